/*
 * Builds the tappable list of reward entries and routes taps on them to the right screen. The view
 * inflates a ListView and fills it from initListData with three or four OfferWallInfo rows. Each
 * row's type number (1 to 4) chooses both how the adapter draws it and what a click does. Types 1
 * to 3 start another activity. Type 4 sets MainActivity.isOpenWall and opens a NativeX ad
 * placement behind a progress dialog. updateData rebuilds the rows after the constructor's first
 * build.
 */
package com.hw.appjoyer.views;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hw.appjoyer.InputCodeActivity;
import com.hw.appjoyer.InviteActivity;
import com.hw.appjoyer.MainActivity;
import com.hw.appjoyer.R;
import com.hw.appjoyer.SignActivity;
import com.hw.appjoyer.bean.OfferWallInfo;
import com.hw.appjoyer.utils.UserPreference;
import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.enums.NativeXAdPlacement;
import com.nativex.monetization.listeners.OnAdEvent;

import java.util.ArrayList;

public class OfferWallsView2 extends LinearLayout {

	private ListView lv;
	private OfferWallAdapter offerWallAdapter;
	private ArrayList<OfferWallInfo> list;
	private MainActivity mContext;
	@SuppressWarnings("deprecation")
	private ProgressDialog progressDialog;
	
	public OfferWallsView2(MainActivity context){
		super(context);
		mContext=context;
		LayoutInflater.from(mContext).inflate(R.layout.offerwalls_view_2, this);
		lv = (ListView) findViewById(R.id.lv_offerwall);

		//添加类型项
		initListData();
	}
	
	/**
	 * Does nothing until the constructor has run initListData, because offerWallAdapter is null
	 * before then. initListData already installs a fresh adapter, so the notify call acts on that
	 * new adapter.
	 */
	public void updateData(){
		if(offerWallAdapter!=null){
			initListData();
			offerWallAdapter.notifyDataSetChanged();
		}
	}
	
	//添加类型项
		private void initListData() {
			list = new ArrayList<OfferWallInfo>();
			// The invitation-code row is added only when the tuigFlag preference is anything other
			// than "0". The list therefore holds four rows or, without it, three.
			if(!UserPreference.getPreference(mContext, UserPreference.tuigFlag).equals("0")){
				OfferWallInfo inputInfo = new OfferWallInfo();
				inputInfo.setText("Input Invitation Code");
				inputInfo.setType(1);
				list.add(inputInfo);
			}
			OfferWallInfo dailyInfo = new OfferWallInfo();
			dailyInfo.setText("Daily Reward");
			dailyInfo.setType(2);
			list.add(dailyInfo);

			OfferWallInfo friendInfo = new OfferWallInfo();
			friendInfo.setText("Invite Friends & Earn Points");
			friendInfo.setType(3);
			list.add(friendInfo);
			
			OfferWallInfo offerWall1Info = new OfferWallInfo();
			offerWall1Info.setText("DineroTree Offers");
			offerWall1Info.setType(4);
			list.add(offerWall1Info);
			
			// Each rebuild replaces both the adapter and the click listener, so the ListView is
			// rebound to the newly built list field.
			offerWallAdapter=new OfferWallAdapter();
			lv.setAdapter(offerWallAdapter);
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					OfferWallInfo adInfo = (OfferWallInfo) lv.getItemAtPosition(position);

					// Dispatch uses the row's type rather than its position, because positions
					// shift by one when the invitation row is left out.
					switch (adInfo.getType()) {
					case 1:
						Intent intent = new Intent(OfferWallsView2.this.mContext,
								InputCodeActivity.class);
						OfferWallsView2.this.mContext.startActivity(intent);
						break;
					case 2:
						intent = new Intent(OfferWallsView2.this.mContext,
								SignActivity.class);
						OfferWallsView2.this.mContext.startActivity(intent);
						break;
					case 3:
						intent=new Intent(OfferWallsView2.this.mContext,InviteActivity.class);
						OfferWallsView2.this.mContext.startActivity(intent);
						break;
					case 4:
						// The flag is set before the wall opens so that the next getView of the
						// type-4 row stops its animation.
						MainActivity.isOpenWall=true;
						OfferWallsView2.this.showOfferWalls();
						break;
					}
				}
			});

		}

		public void showOfferWalls() {
			//显示加载框
			progressDialog = ProgressDialog.show(mContext, "Tip", "loading offerwall...", true);
			progressDialog.setCancelable(true);
			MonetizationManager.showAd(mContext, NativeXAdPlacement.Main_Menu_Screen, new OnAdEvent() {

				@SuppressWarnings("deprecation")
				@Override
				public void onEvent(AdEvent event, String message) {
					switch (event) {
					case ALREADY_FETCHED:
						Log.i("OfferWallView","ALREADY_FETCHED");
						break;
					case DOWNLOADING:
						Log.i("OfferWallView","DOWNLOADING");
						break;
					case ALREADY_SHOWN:
						Log.i("OfferWallView","ALREADY_SHOWN");
						break;
					case FETCHED:
						Log.i("OfferWallView","FETCHED");
						break;
					case BEFORE_DISPLAY:
						Log.i("OfferWallView","BEFORE_DISPLAY");
						break;
					case DISPLAYED:
						Log.i("OfferWallView","DISPLAYED");
						progressDialog.cancel();
						break;
					case EXPIRED:
						Log.i("OfferWallView","EXPIRED");
						break;
					case USER_NAVIGATES_OUT_OF_APP:
						Log.i("OfferWallView","USER_NAVIGATES_OUT_OF_APP");
						break;
					case DISMISSED:
						Log.i("OfferWallView","DISMISSED");
						break;
					case ERROR:
						Log.i("OfferWallView","ERROR");
						break;
					case NO_AD:
						Log.i("OfferWallView","NO_AD");
						break;
					default:
						break;
					}
				}
			});
		}

		/**
		 * Reads the outer list field directly. Item ids are just row positions.
		 */
		private class OfferWallAdapter extends BaseAdapter {
			@Override
			public int getCount() {
				return list.size();
			}

			@Override
			public Object getItem(int position) {
				return list.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A new row is inflated on every call and convertView is ignored, so hidden panels
				// or background colours set for one type never leak into a reused row of another
				// type.
				View view = LayoutInflater.from(mContext)
						.inflate(R.layout.offerwall_itemview_2, null);
				OfferWallInfo oInfo = list.get(position);
				ImageView iv = (ImageView) view.findViewById(R.id.iv_offerwall_img);
				TextView tv = (TextView) view.findViewById(R.id.tv_offerwall_text);
				tv.setText(oInfo.getText());

				RelativeLayout rl_offerwall_arrow=(RelativeLayout) view.findViewById(R.id.rl_offerwall_arrow);
				RelativeLayout rl_offerwall_description=(RelativeLayout) view.findViewById(R.id.rl_offerwall_description);
				switch (oInfo.getType()) {
				case 1:
					rl_offerwall_arrow.setVisibility(View.GONE);
					iv.setImageResource(R.drawable.input_invite_img);
					break;
				case 2:
					//设置背景色
					view.setBackgroundColor(mContext.getResources().getColor(R.color.sing_bg));
					rl_offerwall_arrow.setVisibility(View.GONE);
					//显示图片帧动画
					AnimationDrawable frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.signpoints_anim);
					iv.setBackgroundDrawable(frameAnim);
					// The sign-in animation runs while the signDone preference is not "1" and is
					// stopped once it is.
					if (frameAnim != null && !frameAnim.isRunning()) {
						if(!UserPreference.getPreference(mContext, UserPreference.signDone).equals("1")){
							frameAnim.start();
						}else{
							frameAnim.stop();
						}
					}
					
					TextView point=(TextView) view.findViewById(R.id.iv_offerwall_point);
					try{
						// Sums the comma-separated signPoints values. For example, "100,200,50" is
						// split into three parts and totalled to show "+350". If any part fails to
						// parse, such as a word or an empty piece, "+500" is shown instead. A null
						// value leaves the text as the layout sets it.
						String points=UserPreference.getPreference(mContext, UserPreference.signPoints);
						if(points!=null){
							int total=0;
							String[] pointArr=points.split(",");
							for(int i=0;i<pointArr.length;i++){
								total+=Integer.parseInt(pointArr[i]);
							}
							point.setText("+"+total);
						}
					}catch(Exception ex){
						point.setText("+500");
					}
					break;
				case 3:
					rl_offerwall_description.setVisibility(View.GONE);
					iv.setImageResource(R.drawable.invite_friend_img);
					break;
				case 4:
					rl_offerwall_description.setVisibility(View.GONE);
					//显示图片帧动画
					AnimationDrawable offWallAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.offwall_anim);
					iv.setBackgroundDrawable(offWallAnim);
					if (offWallAnim != null && !offWallAnim.isRunning()) {
						// The offer-wall animation keeps running until isOpenWall becomes true,
						// which the click handler sets when this row is tapped.
						if(!MainActivity.isOpenWall){
							offWallAnim.start();
						}else{
							offWallAnim.stop();
						}
					}
					break;
				}
				return view;
			}
		}
}
