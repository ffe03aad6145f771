/*
 * Offer-wall page with a one-entry list that opens the NativeX offer wall, and an invite-code form
 * whose visibility follows the tuigFlag preference. Selecting the entry or calling showOfferWalls
 * opens a cancelable progress dialog and asks MonetizationManager to show the Main_Menu_Screen
 * placement, with this view as listener. onEvent closes the dialog once the ad is displayed.
 * Submitting a code calls inviteUser, and mHandler reads the reply, toasts the outcome and, on
 * success, has MainActivity refresh points.
 */
package com.hw.appjoyer.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hw.appjoyer.MainActivity;
import com.hw.appjoyer.R;
import com.hw.appjoyer.bean.InviteBean;
import com.hw.appjoyer.http.ResponseBean;
import com.hw.appjoyer.netmanager.NetManagerImpl;
import com.hw.appjoyer.netmanager.NetManagerMsgCode;
import com.hw.appjoyer.utils.UserPreference;
import com.hw.appjoyer.utils.Utils;
import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.enums.NativeXAdPlacement;
import com.nativex.monetization.listeners.OnAdEvent;

import java.util.ArrayList;
import java.util.List;

public class OfferWallsView extends LinearLayout implements View.OnClickListener,AdapterView.OnItemClickListener, OnAdEvent  {

	private MainActivity mContext;
	/**
	 * Titles for the list rows. initData adds exactly one, so the adapter reports a single row.
	 */
	private List<String> wallList = new ArrayList<String>();
	private ListView mListView;
	private EditText inviteCodeText;
	private Button enterBtn;
	private NetManagerImpl netManager;
	private LinearLayout inviteLayout;
	private ProgressDialog progressDialog;
	private OfferWallAdapter mAdapter;
	
	public OfferWallsView(MainActivity context) {
		super(context);
		this.mContext = context;
		 LayoutInflater infla = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	     infla.inflate(R.layout.offerwalls_view, this);
	     inviteCodeText = (EditText) findViewById(R.id.offerwall_invitecode);
	     enterBtn = (Button) findViewById(R.id.offerwall_enter);
	     mListView = (ListView) findViewById(R.id.offerwall_listv);
	     inviteLayout = (LinearLayout) findViewById(R.id.invite_layout);
	     String tuiguangTag = UserPreference.getPreference(mContext, UserPreference.tuigFlag);
	     if(tuiguangTag.equals("") && tuiguangTag == null){	    	
	     }else{
	    	 // Only "1" shows the invite form; any other stored value hides it.
	    	 // setInviteLayoutVisible applies the same rule later.
	    	 int visible = tuiguangTag.equals("1") ? View.VISIBLE : View.GONE;
	    	 inviteLayout.setVisibility(visible);
	     }	
	    

	     // Must run before the adapter is attached, because getCount and the row views read
	     // wallList.
	     initData();
	     mAdapter = new OfferWallAdapter();
	     mListView.setAdapter(mAdapter);
	     mListView.setOnItemClickListener(this);
	     enterBtn.setOnClickListener(this);
	     // Created after the click listener is set, but it is only used when the button is
	     // pressed, so it exists by then.
	     netManager = new NetManagerImpl(context);
	        
	     TextView reward_tip = (TextView) findViewById(R.id.reward_tip);
	     Utils.highlightContent(mContext, (Spannable) reward_tip.getText() , R.color.rwdpoint);
	}
	
	public void setInviteLayoutVisible(String tag){
		// tag must be non-null. "1" shows the form, and anything else hides it.
		int visble = tag.equals("1") ? View.VISIBLE : View.GONE;
		inviteLayout.setVisibility(visble);		
	}
	
	private void initData(){
		String name = mContext.getString(R.string.app_name);
		wallList.add(name + " Offers");
	}
	
	/**
	 * 用户输入邀请码后，提交后台验证。
	 */
	@Override
	public void onClick(View v) {
		if(enterBtn == v){
			// The code is sent untrimmed, and only the exact empty string is rejected locally, so
			// a code made of spaces still goes to the server.
			String inviteCode = inviteCodeText.getText().toString();
			if(!inviteCode.equals(""))
			netManager.inviteUser(mContext, mHandler, true,false,inviteCode);
			else
				Toast.makeText(mContext, "empty data!", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A dialog is shown for any tapped position, but only position 0 starts an ad; with one
		// row, that is the only case. It is cancelable so the user can close it if the wall never
		// displays.
		progressDialog = ProgressDialog.show(mContext, "Tip","loading offerwall...", true); 
		progressDialog.setCancelable(true);
		switch (position) {
		case 0:
			 
			MonetizationManager.showAd(mContext,  NativeXAdPlacement.Main_Menu_Screen,this);
			break;
		}
	}
	
	public void showOfferWalls(){
		// Same path as tapping the first row, but callable from outside the list. Each call
		// replaces progressDialog, so onEvent dismisses only the latest dialog.
		progressDialog = ProgressDialog.show(mContext, "Tip","loading offerwall...", true); 
		progressDialog.setCancelable(true);
		MonetizationManager.showAd(mContext,  NativeXAdPlacement.Main_Menu_Screen,this);
		
	}
	
	/**
	 * 验证邀请码回调
	 */
	private Handler mHandler =new Handler(){
		// new Handler() binds to the looper of the thread that constructs this view, so replies
		// are handled on that thread.
		public void handleMessage(Message msg) {
			switch (msg.what) {			
			case NetManagerMsgCode.INTVITE_USER:
				// Closes the progress that netManager showed for the request before the reply is
				// read.
				netManager.cancelProgress(mContext);
				Bundle data = msg.getData();
				ResponseBean responseBean = (ResponseBean) data.getSerializable("result");
				InviteBean inviteBean = new InviteBean(responseBean.getResult());
			     InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			     // Hides the soft keyboard after the invite code is submitted.
			     imm.hideSoftInputFromWindow(inviteCodeText.getWindowToken(), 0);
				// Result codes: "1" is success and triggers a points refresh, "2" means the ID
				// does not exist, and anything else is a generic failure.
				if(inviteBean.getResult().equals("1")){	
					Toast.makeText(mContext, "success!", Toast.LENGTH_SHORT).show();
					//tongbu the point
					mContext.tongbuPoint();
					
				}else if(inviteBean.getResult().equals("2")){
					Toast.makeText(mContext, "ID not exist!", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(mContext, "failed! ID error", Toast.LENGTH_SHORT).show();
				}
				break;
			}			
		};
	};
	
	/**
	 * 自定义offerwall列表项view
	 */
	private class OfferWallItemView extends LinearLayout{

		private TextView offerWallView;
		/**
		 * Each row is inflated fresh from offerwall_itemview and labelled with wallList.get(posi).
		 * An index past the list size throws.
		 */
		public OfferWallItemView(int posi) {
			super(OfferWallsView.this.mContext);
			 LayoutInflater infla = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		     infla.inflate(R.layout.offerwall_itemview, this);
			offerWallView = (TextView) findViewById(R.id.offerwall_item);
			offerWallView.setText(wallList.get(posi));
		}
		
	}

	private class OfferWallAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return wallList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the title; getItemId does the same.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Builds a new row on every call without reusing convertView, which is fine for a
			// one-item list.
			return new OfferWallItemView(position);
		}}

	@Override
	public void onEvent(AdEvent event, String message) {
		// Only DISPLAYED is handled. Other events leave the dialog open until the user cancels it.
		switch (event) {
		case DISPLAYED:
			progressDialog.dismiss();
			break;			
		}
	}

}
