/*
 * Builds an invite panel that shows the user's id as an invite code above a four-row list of share
 * channels: Facebook, Google Plus, SMS and Email. The constructor inflates invite_view, fills lst
 * from the parallel names and drawables arrays, and attaches InviteAdapter. The invite code is
 * filled in only when refreshUserId is called. A tap on a row reaches onItemClick, which reads the
 * share text, link and app name from ShareConfig. It then dispatches by row position to a Facebook
 * share dialog, a Google+ intent, or an SMS or mail composer.
 */
package com.hw.appjoyer.views;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.widget.FacebookDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.plus.PlusShare;
import com.hw.appjoyer.MainActivity;
import com.hw.appjoyer.R;
import com.hw.appjoyer.utils.ShareConfig;
import com.hw.appjoyer.utils.UserPreference;
import com.hw.appjoyer.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InviteFriendsView extends LinearLayout implements
		AdapterView.OnItemClickListener {

	/**
	 * onItemClick casts this to MainActivity, so this view must be created with a MainActivity.
	 */
	private Context mContext;
	private ListView mListView;
	private TextView invitTextView;
	private TextView inviteTipTextView;
	private InviteAdapter mAdapter;
	private List<HashMap<String, Object>> lst = new ArrayList<HashMap<String, Object>>();
	/**
	 * initData reads names and drawables by the same index, so both arrays must keep the same
	 * length and order. That order also decides which onItemClick case each row triggers.
	 */
	private String names[] = { "Facebook", "Google Plus",
			"SMS", "Email" };
	private int drawables[] = { R.drawable.facebook_icon,
			R.drawable.gooleplus_icon, R.drawable.sms_icon,
			R.drawable.email_icon };

	public InviteFriendsView(Context context) {
		super(context);
		this.mContext = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.invite_view, this);
		
		invitTextView = (TextView) findViewById(R.id.invite_code);
		
		inviteTipTextView = (TextView) findViewById(R.id.invite_tip);
		
		mListView = (ListView) findViewById(R.id.invite_listv);

		initData();
		mAdapter = new InviteAdapter();
		mListView.setAdapter(mAdapter);

		// getText() is cast to Spannable, so the invite_tip text must be held as spannable text;
		// otherwise this throws ClassCastException.
		Utils.highlightContent(mContext, (Spannable) inviteTipTextView.getText(),
				R.color.rwdpoint);
		
		mListView.setOnItemClickListener(this);
		
	}

	public void refreshUserId(){
		// The stored id is read at call time, so the code shown follows the preference each time
		// this is called.
		String userid = UserPreference.getPreference(mContext,UserPreference.userId);
		invitTextView.setText(userid);
	}
	
	
	private void initData() {
		for (int i = 0; i < names.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			// Each map holds the label under "name" and the drawable id, autoboxed to Integer,
			// under "pic".
			map.put("name", names[i]);
			map.put("pic", drawables[i]);
			lst.add(map);
		}
	}

	private class InviteAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return lst.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Every row is inflated fresh from lst, and convertView is ignored.
			return new InviteItemView(position);
		}
	}

	private class InviteItemView extends LinearLayout {
		private TextView inviteTextView;
		private ImageView inviteImageView;

		public InviteItemView(int posi) {
			super(InviteFriendsView.this.mContext);
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			inflater.inflate(R.layout.invite_itemview, this);

			inviteTextView = (TextView) findViewById(R.id.invite_itemname);
			inviteImageView = (ImageView) findViewById(R.id.invite_itemimg);

			// The boxed drawable id is turned back into an int through toString and
			// Integer.valueOf.
			inviteImageView.setImageResource(Integer.valueOf(lst.get(posi)
					.get("pic").toString()));
			inviteTextView.setText(lst.get(posi).get("name").toString());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The share text, link and app name are read on every tap, whichever channel is chosen.
		String shareContent = ShareConfig.getShareContent(mContext);
		String shareLinkURL = ShareConfig.getShareLink();
		String appName = ShareConfig.getAPP_ShareName(mContext);
		
		MainActivity activity = (MainActivity) mContext;
		
		switch (position) {
		case 0:
			// Facebook sharing goes ahead only if a share dialog can be shown. The dialog carries
			// the link, uses the app name as both application name and title, and uses
			// shareContent as the caption.
			boolean bb= FacebookDialog.canPresentShareDialog(activity,FacebookDialog.ShareDialogFeature.SHARE_DIALOG);
			if(bb){
				activity.showProgressDialog();
				FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(
						activity).setLink(shareLinkURL).setApplicationName(appName)
						.setName(appName).setCaption(shareContent).build();
				// The call returned by present() is passed to trackPendingDialogCall on the static
				// MainActivity.uiHelper.
				MainActivity.uiHelper.trackPendingDialogCall(shareDialog.present());
			}else{
				Toast.makeText(activity, "Facebook app is not installed", Toast.LENGTH_SHORT).show();
			}
			break;
		case 1:
			// The share goes ahead only when Play Services reports SUCCESS. The result comes back
			// to the activity under request code GOOGLE_CODE.
			if(GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext) == ConnectionResult.SUCCESS){
				activity.showProgressDialog();
				Intent shareIntent = getGooglePlusShareIntent(mContext, shareContent, shareLinkURL);
				((Activity)mContext).startActivityForResult(shareIntent, ShareConfig.GOOGLE_CODE);
			}else{
				Toast.makeText(mContext, "Google+ app is not installed", Toast.LENGTH_SHORT).show();
			}
			break;
		case 2:
			// shareLinkURL is passed but not used by either intent builder.
			Intent smsIntent = getSMSShareIntent(mContext, shareContent, shareLinkURL); 
			// startActivity throws ActivityNotFoundException when no app handles the smsto:
			// intent; the catch turns this into a toast.
			try {
				mContext.startActivity(smsIntent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(mContext, "SMS app is not installed", Toast.LENGTH_SHORT).show();
			}
			break;
		case 3:
			Intent emailIntent = getEmailShareIntent(mContext, shareContent, shareLinkURL); 
			// The email case handles a missing handler the same way, with its own toast.
			try {
				mContext.startActivity(emailIntent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(mContext, "Email app is not installed", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
	
	private Intent getGooglePlusShareIntent(Context ctx,String content,String linkUrl) {   
        // The Google+ intent sends the text as plain text and the link as its content URL.
        // Uri.parse receives whatever ShareConfig.getShareLink returns.
        return new PlusShare.Builder(ctx)  
                .setType("text/plain").setText(content)
                .setContentUrl(Uri.parse(linkUrl))  
                .getIntent();  
	}
	
	private Intent getSMSIntent(Context ctx,String content,String linkUrl){
		Intent intent = new Intent(Intent.ACTION_SEND); 
		intent.setType("text/plain"); 
		intent.putExtra(Intent.EXTRA_TEXT, content);
		return intent;
	}
	
	private Intent getSMSShareIntent(Context ctx,String content,String linkUrl){
		// smsto: with no number opens a messaging composer with no recipient, and the sms_body
		// extra pre-fills the message.
		Uri smsToUri = Uri.parse("smsto:");
		Intent mIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
		mIntent.putExtra("sms_body", content);
		return mIntent;
	}
	
	private Intent getEmailShareIntent(Context ctx,String content,String linkUrl){
		// ACTION_SENDTO with a bare mailto: address is resolved only by apps that handle mailto,
		// with no recipient filled in. The subject is the app_name string and the body is the
		// share content.
		String name = ctx.getString(R.string.app_name);
		Intent intent = new Intent(Intent.ACTION_SENDTO); 
		intent.setData(Uri.parse("mailto:"));  
		intent.putExtra(Intent.EXTRA_SUBJECT, name); 
		intent.putExtra(Intent.EXTRA_TEXT, content);
		return intent;
	}
}
