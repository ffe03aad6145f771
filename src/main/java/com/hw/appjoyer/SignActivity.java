/*
 * Runs the daily check-in screen. On each start it reads the stored done flag, the comma-separated
 * per-day rewards and the check-in count, then fills the reward table and the next-reward line.
 * Tapping the button asks the network manager to sign in and passes the handler. The handler
 * parses the JSON reply, stores the new count, and by its Result code shows a toast, a rate dialog
 * or a dialog that leads to the offer wall. Its finally block cancels the network progress
 * indicator whatever the reply.
 */
package com.hw.appjoyer;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hw.appjoyer.http.ResponseBean;
import com.hw.appjoyer.netmanager.NetManagerImpl;
import com.hw.appjoyer.netmanager.Netmanager;
import com.hw.appjoyer.utils.UserPreference;
import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.enums.NativeXAdPlacement;
import com.nativex.monetization.listeners.OnAdEvent;

import org.json.JSONObject;

public class SignActivity extends BaseActivity implements View.OnClickListener{

	
	private ImageView iv_back;
	/**
	 * tv_sign is the check-in button, tv_point_descrition holds the full day-by-day reward table,
	 * and tv_sign_info shows the reward the next check-in would give.
	 */
	private TextView tv_sign,tv_point_descrition;
	private TextView tv_sign_info;
	
	/**
	 * Built in onCreate and used twice: to start the sign-in request and, in the handler, to
	 * cancel that request's progress indicator.
	 */
	private Netmanager netmanager; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_activity);
		
		tv_sign_info = (TextView) findViewById(R.id.tv_sign_info);
		tv_sign = (TextView) findViewById(R.id.tv_sign);
		tv_point_descrition = (TextView) findViewById(R.id.tv_point_descrition);
		iv_back = (ImageView) findViewById(R.id.sign_back);
		iv_back.setOnClickListener(this);
		tv_sign.setOnClickListener(this);
		netmanager = new NetManagerImpl(this);
	}

	/**
	 * Opened only when a successful reply reports SigninTimes "1". "Now" opens a web page with a
	 * VIEW intent before closing the dialog.
	 */
	protected void openRateDialog(){
		openDialog("Write a Review", "Love DineroTree?Rate us!", "Now", "Later", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();        
				intent.setAction("android.intent.action.VIEW");    
				Uri content_url = Uri.parse("http://goo.gl/bcgBHY");   
				intent.setData(content_url);  
				startActivity(intent);
				closeDialog();
			}
		}, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				closeDialog();
			}
		});
	}
	
	/**
	 * Opened when the server answers Result "3"; "Go" opens the offer wall through showAd.
	 */
	private void openDownloadDialog(){
		openDialog(
				"Tips",
				"Dear User,Welcom back! There are lots of new offers available, have a try and Check-In!",
				"Go", "Later", new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showAd();
						closeDialog();
					}
				}, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						closeDialog();
					}
				});
	}
	protected void showAd(){
		// The indeterminate dialog is cancelable so the user can back out. Only the DISPLAYED
		// event closes it; every other ad event is just logged.
		final AlertDialog progressDialog = ProgressDialog.show(this, "Tip", "loading offerwall...", true); 
		progressDialog.setCancelable(true);
		MonetizationManager.showAd(this, NativeXAdPlacement.Main_Menu_Screen,
				new OnAdEvent() {
					@Override
					public void onEvent(AdEvent eventType, String message) {
						switch (eventType) {
						case ALREADY_FETCHED:
							Log.i("OfferWallView", "ALREADY_FETCHED");
							break;
						case DOWNLOADING:
							Log.i("OfferWallView", "DOWNLOADING");
							break;
						case ALREADY_SHOWN:
							Log.i("OfferWallView", "ALREADY_SHOWN");
							break;
						case FETCHED:
							Log.i("OfferWallView", "FETCHED");
							break;
						case BEFORE_DISPLAY:
							Log.i("OfferWallView", "BEFORE_DISPLAY");
							break;
						case DISPLAYED:
							Log.i("OfferWallView", "DISPLAYED");
							progressDialog.cancel();
							break;
						case EXPIRED:
							Log.i("OfferWallView", "EXPIRED");
							break;
						case USER_NAVIGATES_OUT_OF_APP:
							Log.i("OfferWallView",
									"USER_NAVIGATES_OUT_OF_APP");
							break;
						case DISMISSED:
							Log.i("OfferWallView", "DISMISSED");
							break;
						case ERROR:
							Log.i("OfferWallView", "ERROR");
							break;
						case NO_AD:
							Log.i("OfferWallView", "NO_AD");
							break;
						}
					}
				});
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();
		// A stored flag of "1" greys out the button. setSignInfo runs either way, so the text
		// refreshes each time the screen returns to view.
		String flag = UserPreference.getPreference(SignActivity.this, UserPreference.signDone);
		if ("1".equals(flag)){
			disableSignButton();
		}
		setSignInfo();
	}
	
	
	private void setSignInfo(){
		String points = UserPreference.getPreference(this, UserPreference.signPoints);
		String currentTimes = UserPreference.getPreference(this, UserPreference.signTimes);
		if(points!=null){
			// For example, "10,20,30" builds the lines Day 1, Day 2 and Day 3, then "Up to 30
			// points".
			String[] pointsString = points.split(",");
			if(pointsString!=null&&pointsString.length>0){
				SpannableStringBuilder ssb = new SpannableStringBuilder();
				for(int i=0;i<pointsString.length;i++){
					// The font tags colour the amount, and the markup is only interpreted when the
					// joined string passes through Html.fromHtml.
					SpannableString ss =new SpannableString("Day " + (i+1) + ": Reward <font color='#ed9e40'>"+pointsString[i]+"</font> points<br/>");
					ssb.append(ss);
				}
				SpannableString lastSs =new SpannableString("Up to <font color='#ed9e40'>"+pointsString[pointsString.length-1]+"</font> points per Check-In.<br/>");
				ssb.append(lastSs);
				tv_point_descrition.setText(Html.fromHtml(ssb.toString()));
			}
		// This branch sits inside the points check, so no next-reward line is shown without a
		// stored reward list.
		if(currentTimes!=null){
			// An empty stored count is treated as zero check-ins.
			if(currentTimes.equals("")){
				currentTimes = "0";
			}
			int index = Integer.parseInt(currentTimes);
			String s = "";
			// The count indexes the next day's reward. With "10,20,30", a count of 1 shows 20, and
			// a count of 5 runs past the end and clamps to the last value, 30.
			if(index>=pointsString.length){
				s = pointsString[pointsString.length-1]; 
			}else{
				s = pointsString[index]; 
			}
			String text = "After Check-in,You can get <font color='#ed9e40'>"+s+"</font> Points free.";
			tv_sign_info.setText(Html.fromHtml(text));
		}
		}
	}
	
	private void disableSignButton(){
		tv_sign.setText("Done");
		tv_sign.setEnabled(false);
		tv_sign.setBackgroundResource(R.drawable.sign_img_done);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.sign_back:
			finish();
			break;
		case R.id.tv_sign:
			// The reply comes back as a Message to the handler below rather than as a return
			// value.
			netmanager.signin(this, handler, true,true);
			break;
		}
	}
	
	/**
	 * Created during field initialisation on the main thread, so handleMessage runs there and can
	 * touch views and show dialogs.
	 */
	private Handler handler =new Handler(){
		public void handleMessage(Message msg) {
			try {
				// Expects a serializable ResponseBean under "result" whose body is JSON. A missing
				// bean or bad JSON is caught silently, but finally still cancels the progress.
				ResponseBean bean = (ResponseBean)msg.getData().getSerializable("result");
				String result = bean.getResult();
				JSONObject jObj = new JSONObject(result);
				String resultString = jObj.optString("Result", "");
				// An empty or missing Result returns early. The finally block still runs, but the
				// super call at the end is skipped.
				if(TextUtils.isEmpty(resultString))return;
				// Result "1" is success. It stores SigninTimes as the new count that setSignInfo
				// later reads, then disables the button.
				if("1".equals(resultString)){
					String signTimes = jObj.optString("SigninTimes", "0");
					UserPreference.savePreference(SignActivity.this, UserPreference.signTimes, signTimes);
					jObj.optString("Point", "0");
					// Only the very first check-in triggers the rate prompt; the toast and button
					// change follow either way.
					if(jObj.optString("SigninTimes", "").equals("1")){
						openRateDialog();
					}
					Toast.makeText(SignActivity.this, "Done", Toast.LENGTH_SHORT).show();
					disableSignButton();
				}else if("2".equals(resultString)){
					Toast.makeText(SignActivity.this, "Already signed", Toast.LENGTH_SHORT).show();
					disableSignButton();
				}else if("3".equals(resultString)){
					openDownloadDialog();
				}else{
					Toast.makeText(SignActivity.this, "error", Toast.LENGTH_SHORT).show();
				}
				Log.i("SignActivity", result);
			} catch (Exception e) {
			}finally{
				netmanager.cancelProgress(SignActivity.this);
			}
			super.handleMessage(msg);
		}
	};
	
}
