/*
 * Runs the app's main screen: a three-page ViewPager of rewards, offer wall and more pages,
 * switched by three bottom tab views whose pressed state follows the selected page. On resume it
 * may start a NativeX session from a stored sud value. It then asks the server for the user's
 * details (show), or first for the tui flag when keyShow is not "1", with that reply chaining the
 * show request. Replies arrive on mHandler, which stores the returned fields in UserPreference,
 * refreshes the pages that depend on them and syncs the point balance shown in the header. Each
 * lifecycle call and activity result is also forwarded to the Facebook UiLifecycleHelper.
 */
package com.hw.appjoyer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.hw.appjoyer.bean.TongBuBean;
import com.hw.appjoyer.bean.TuiBean;
import com.hw.appjoyer.bean.UserDetailBean;
import com.hw.appjoyer.http.ResponseBean;
import com.hw.appjoyer.netmanager.NetManagerImpl;
import com.hw.appjoyer.netmanager.NetManagerMsgCode;
import com.hw.appjoyer.utils.DeviceInfoUtils;
import com.hw.appjoyer.utils.Loger;
import com.hw.appjoyer.utils.ShareConfig;
import com.hw.appjoyer.utils.UserPreference;
import com.hw.appjoyer.utils.Utils;
import com.hw.appjoyer.views.InviteFriendsView;
import com.hw.appjoyer.views.MoreView;
import com.hw.appjoyer.views.NagtiView;
import com.hw.appjoyer.views.OfferWallsView;
import com.hw.appjoyer.views.OfferWallsView2;
import com.hw.appjoyer.views.RewardsView;
import com.hw.appjoyer.views.UpdateAlertDialog;
import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.enums.NativeXAdPlacement;
import com.nativex.monetization.listeners.OnAdEventV2;
import com.nativex.monetization.listeners.SessionListener;
import com.nativex.monetization.mraid.AdInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener,
		ViewPager.OnPageChangeListener, SessionListener, OnAdEventV2 {
	/**
	 * Created anew in every onCreate; because it is static, it holds the helper of the most
	 * recently created instance.
	 */
	public static UiLifecycleHelper uiHelper;
	private NagtiView pointsView;
	private NagtiView giftsView;
	private NagtiView moreView;
	private UpdateAlertDialog dialog;
	public TextView userPointView;
	private TextView tv_point_usd;
	private InviteFriendsView mFriendsView;
	private ViewPager mPager;
	/**
	 * Page views in pager order; indexes 0, 1 and 2 must match the tab ids in onClick and the
	 * cases in onPageSelected.
	 */
	private List<View> list = new ArrayList<View>();
	private MainPagerAdapter mAdapter;
	private RewardsView mRewardsView;
	private OfferWallsView mWallsView;
	private MoreView mMoreView;
	private NetManagerImpl netManager;
	public static boolean isOpenWall = false;
	private OfferWallsView2 mWallsView2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		uiHelper = new UiLifecycleHelper(this, null);
		uiHelper.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		pointsView = (NagtiView) findViewById(R.id.include_points);
		giftsView = (NagtiView) findViewById(R.id.include_gift);
		moreView = (NagtiView) findViewById(R.id.include_more);
		pointsView.setOnClickListener(this);
		giftsView.setOnClickListener(this);
		moreView.setOnClickListener(this);
		giftsView.setText("Get Points");
		giftsView.setImage(R.drawable.get_points, R.drawable.get_points_press);
		giftsView
				.setTextColor(
						getResources().getColor(R.color.nagti_normal),
						getResources().getColor(R.color.nagti_press));
		pointsView.setText("Rewards");
		pointsView.setImage(R.drawable.gift, R.drawable.gift_press);
		pointsView
				.setTextColor(
						getResources().getColor(R.color.nagti_normal),
						getResources().getColor(R.color.nagti_press));
		moreView.setText("More");
		moreView.setImage(R.drawable.more, R.drawable.more_press);
		moreView.setTextColor(getResources().getColor(R.color.nagti_normal),
				getResources().getColor(R.color.nagti_press));
		mPager = (ViewPager) findViewById(R.id.main_viewpager);
		userPointView = (TextView) findViewById(R.id.userpoint);
		tv_point_usd=(TextView) findViewById(R.id.tv_point_usd);
		mRewardsView = new RewardsView(this);
		mWallsView = new OfferWallsView(this);
		mWallsView2 = new OfferWallsView2(this);
		mMoreView = new MoreView(this);
		// The add order fixes page positions: rewards is page 0, OfferWallsView2 is page 1 and
		// MoreView is page 2; mWallsView is not a page here.
		list.add(mRewardsView);
		list.add(mWallsView2);
		list.add(mMoreView);
		mAdapter = new MainPagerAdapter();
		mPager.setAdapter(mAdapter);
		mPager.setOnPageChangeListener(this);
		netManager = new NetManagerImpl(this);
		// Shows the cached balance without animation, so the header has a value before the point
		// sync replies.
		showUserPointWithAnimation(false);
		ShareConfig.getKeyHash(this);

		// Page 0 starts selected, so its tab is pressed here to match.
		pointsView.setCurrentState(NagtiView.PRESS);
		giftsView.setCurrentState(NagtiView.NORMAL);
		moreView.setCurrentState(NagtiView.NORMAL);

		// Relies on the static UserDetailBean.Version filled by an earlier parse; when it is
		// empty, no dialog is shown.
		checkUpdate();

	}

	/**
	 * Reads the cached point and USD strings and does nothing when the point string is empty. It
	 * animates only when asked to and when the displayed text differs: showing "120" with "150"
	 * cached and true passed sets and animates; with "120" cached it only sets the text.
	 */
	private  void showUserPointWithAnimation(boolean isNeedAnimation){
		String userpoint = UserPreference.getPreference(this,
				UserPreference.userPoint);
		String usdpoint = UserPreference.getPreference(this,
				UserPreference.usdPoint);
		if (!TextUtils.isEmpty(userpoint)) {
			if (!userPointView.getText().toString().trim().equals(userpoint)&&isNeedAnimation) {
				userPointView.setText(userpoint);
				tv_point_usd.setText("Equal $"+point2Usd(usdpoint));
				userPointView
				.startAnimation(AnimationUtils
						.loadAnimation(
								getApplicationContext(),
								R.anim.anim_user_point));
			}else{
				userPointView.setText(userpoint);
				tv_point_usd.setText("Equal $"+point2Usd(usdpoint));
			}
		}
	}
	/**
	 * Called with the cached USD value, not the point count; Utils.dealPointString does the
	 * formatting.
	 */
	private String point2Usd(String userpoint){
		return Utils.dealPointString(userpoint);
	}
	/**
	 * Shows the update dialog only when the server version is non-empty, differs from the
	 * installed version name and checkAppVersionUpdate reports it as newer. Every other path
	 * cancels a dialog that is still showing from an earlier check.
	 */
	private void checkUpdate() {
		if (UserDetailBean.Version != null&&UserDetailBean.Version.length()>0) {
			if (!UserDetailBean.Version.equals(Utils
					.getAppVersionName(MainActivity.this))) {
				if (Utils.checkAppVersionUpdate(
						Utils.getAppVersionName(MainActivity.this),
						UserDetailBean.Version)) {
					dialog = new UpdateAlertDialog(MainActivity.this,
							UserDetailBean.UpdateVersionMsg,
							UserDetailBean.UpdateUrl);
					dialog.show();
				} else {
					if (dialog != null) {
						if (dialog.isShowing()) {
							dialog.cancel();
						}
					}
				}
			} else {
				if (dialog != null) {
					if (dialog.isShowing()) {
						dialog.cancel();
					}
				}
			}
		} else {
			if (dialog != null) {
				if (dialog.isShowing()) {
					dialog.cancel();
				}
			}
		}
	}

	@Override
	protected void onResume() {
		// Order here: NativeX session, server request, point sync, then Facebook helper and Umeng
		// analytics resume.
		super.onResume();
		String sud=UserPreference.getPreference(MainActivity.this,
	UserPreference.sudTag);
		// A session is started only when a sud was stored by an earlier show reply; otherwise the
		// SHOW_CODE handler starts one once the server returns Sud.
		if(!sud.equals("")&&sud!=null){
			MonetizationManager.createSession(MainActivity.this,
					"YOUR_NATIVEX_APP_ID", sud, this);
			MonetizationManager.disableLegacyDeviceIdentifiers(true);
			MonetizationManager.enableLogging(true);
		}
		
		
		// keyShow holds the result saved from the tui reply; once it is "1", the tui step is
		// skipped and show is requested directly.
		if (UserPreference.getPreference(MainActivity.this,
				UserPreference.keyShow).equals("1")) {
			netManager.show(this, this.mHandler, false, false);
		} else {
			netManager.tui(this, this.mHandler, false, false);
		}
		// Sent alongside the show or tui request, using whatever userId is stored at this point.
		tongbuPoint();
		uiHelper.onResume();
		MobclickAgent.onResume(MainActivity.this);
	}

	/**
	 * Requests a point sync for the stored user id; the reply is handled under TONGBU_CODE.
	 */
	public void tongbuPoint() {
		String userid = UserPreference.getPreference(MainActivity.this,
				UserPreference.userId);
		netManager.tongbu(this, this.mHandler, userid, false, false);
	}

	/**
	 * Receives network replies on the main thread; each message carries a ResponseBean under the
	 * "result" key.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case NetManagerMsgCode.TUI_CODE:

				// Saves the tui result as keyShow and sets tuigFlag to "1", then chains the show
				// request with this same handler.
				TuiBean tuiBean = new TuiBean(
						(ResponseBean) msg.getData().getSerializable("result"));
				UserPreference.savePreference(MainActivity.this,
						UserPreference.keyShow, tuiBean.getResult());
				UserPreference.savePreference(MainActivity.this,
						UserPreference.tuigFlag, "1");
				netManager.show(MainActivity.this, this, false, false);
				break;
			case NetManagerMsgCode.SHOW_CODE:
				String macAddr = DeviceInfoUtils.getMacAddress(MainActivity.this);
				ResponseBean bean = (ResponseBean) msg.getData().getSerializable("result");
				UserDetailBean.parseJson(bean.getResult(),macAddr);
				// Only result "1" stores user details; "0" and any other value skip storage, and
				// every show reply then falls through into the point sync case.
				if (UserDetailBean.result.equals("0")) {
				}else if(UserDetailBean.result.equals("1")) {
					UserPreference.savePreference(MainActivity.this,UserPreference.userId,
							UserDetailBean.userid);
					String sud=UserPreference.getPreference(MainActivity.this,
							UserPreference.sudTag);
					// Starts a session only if onResume did not, that is when no sud was stored
					// yet; the new Sud is then saved for the next resume.
					if(sud.equals("")||sud==null){
						MonetizationManager.createSession(MainActivity.this,
								"YOUR_NATIVEX_APP_ID", UserDetailBean.Sud, MainActivity.this);
					}
					UserPreference.savePreference(MainActivity.this,
							UserPreference.sudTag, UserDetailBean.Sud);
					if (mFriendsView != null) {
						mFriendsView.refreshUserId();
					}
					UserPreference.savePreference(MainActivity.this,
							UserPreference.sudTag, UserDetailBean.Sud);
					// Starts a separate point sync for the new user id; its reply arrives later as
					// TONGBU_CODE.
					netManager.tongbu(MainActivity.this,
							MainActivity.this.mHandler, UserDetailBean.userid,false,false);
					UserPreference.savePreference(MainActivity.this,
							UserPreference.tuigFlag,
							UserDetailBean.tuiguangFlag);
					// Sets the invite layout on mWallsView from the same tuiguangFlag just stored.
					mWallsView.setInviteLayoutVisible(UserDetailBean.tuiguangFlag);
					UserPreference.savePreference(MainActivity.this,
							UserPreference.signDone,
							UserDetailBean.isSignined);
					UserPreference.savePreference(MainActivity.this,
							UserPreference.isDownloaded,
							UserDetailBean.isDownloaded);
					UserPreference.savePreference(MainActivity.this,
							UserPreference.signPoints,
							UserDetailBean.signPoints);
					UserPreference.savePreference(MainActivity.this,
							UserPreference.signTimes, UserDetailBean.signTimes);
					UserPreference.savePreference(MainActivity.this,
							UserPreference.isSysInfoEnable,
							UserDetailBean.isMessageEnable);
					UserPreference.savePreference(MainActivity.this,
							UserPreference.sysInfoText,
							UserDetailBean.messageText);
					UserPreference.savePreference(MainActivity.this,
							UserPreference.androidUrl,
							UserDetailBean.getAndroidUrl());
					UserPreference.savePreference(MainActivity.this,
							UserPreference.iosUrl,
							UserDetailBean.getIosUrl());
					// Refreshes the offer wall page after the new preferences are saved.
					mWallsView2.updateData();
				}
				// no break: continues into the point sync case
			case NetManagerMsgCode.TONGBU_CODE:
				// When this is reached through the fall-through, the show reply's bean is read
				// here as a point sync reply. Sets the static UserDetailBean.point, caches point
				// and USD values, animates the header if the value changed, shows a toast when a
				// NativeX score is present and reloads the rewards page.
				TongBuBean tongBuBean = new TongBuBean(
						(ResponseBean) msg.getData().getSerializable("result"));
				UserDetailBean.point = tongBuBean.getPoint();
				UserPreference.savePreference(MainActivity.this,
						UserPreference.userPoint, tongBuBean.getPoint());
				UserPreference.savePreference(MainActivity.this,
						UserPreference.usdPoint, tongBuBean.getUsdPoint());
				showUserPointWithAnimation(true);
				if (!TextUtils.isEmpty(tongBuBean.getNativexScore())) {
					Toast.makeText(
							MainActivity.this,
							"Successfully obtained "
									+ tongBuBean.getNativexScore()
									+ " points of Nativex",
							Toast.LENGTH_SHORT).show();
				}
				mRewardsView.loadData();
				break;
			}

		};
	};

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Forwarded so the Facebook helper can keep pending dialog state across recreation.
		uiHelper.onSaveInstanceState(outState);
	}

	@Override
	protected void onPause() {
		super.onPause();
		uiHelper.onPause();
		MobclickAgent.onPause(MainActivity.this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases NativeX before the Facebook helper is destroyed.
		MonetizationManager.release();
		uiHelper.onDestroy();
	}

	@Override
	public void onClick(View v) {

		// Maps each tab to its page index; onPageSelected then updates the pressed states.
		switch (v.getId()) {
		case R.id.include_points:
			mPager.setCurrentItem(0);
			break;
		case R.id.include_gift:
			mPager.setCurrentItem(1);
			break;
		case R.id.include_more:
			mPager.setCurrentItem(2);
			break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The Google+ share result only hides the progress dialog; the result is still passed to the
		// Facebook helper below.
		if (requestCode == ShareConfig.GOOGLE_CODE) {
			hiddenProgressDialog();
		}
		// Both Facebook callbacks hide the progress dialog; errors are only logged.
		uiHelper.onActivityResult(requestCode, resultCode, data,
				new FacebookDialog.Callback() {
					@Override
					public void onError(
							FacebookDialog.PendingCall pendingCall,
							Exception error, Bundle data) {
						Loger.e("Activity",
								String.format("Error: %s", error.toString()));
						hiddenProgressDialog();
					}

					@Override
					public void onComplete(
							FacebookDialog.PendingCall pendingCall, Bundle data) {
						hiddenProgressDialog();
						
						// Only logged.
						boolean didComplete = FacebookDialog
								.getNativeDialogDidComplete(data);
						String completionGesture = FacebookDialog
								.getNativeDialogCompletionGesture(data);
						String postId = FacebookDialog
								.getNativeDialogPostId(data);
						Loger.i("Activity", "Success!___data:"
								+ Boolean.toString(didComplete)
								+ "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014" + completionGesture
								+ "____" + postId
								);
					}
				});
	}

	/**
	 * Serves the fixed views in list. instantiateItem adds the view at child index 0 and returns
	 * the view itself as the page key, which is why isViewFromObject compares identity.
	 */
	private class MainPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(list.get(position), 0);
			return list.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view from the container only; it stays in list and is added again when
			// its page returns.
			container.removeView(list.get(position));
		}

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/**
	 * Presses exactly one tab for pages 0 to 2; selecting page 2 may also show the guide overlay.
	 */
	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			pointsView.setCurrentState(NagtiView.PRESS);
			giftsView.setCurrentState(NagtiView.NORMAL);
			moreView.setCurrentState(NagtiView.NORMAL);
			break;
		case 1:
			pointsView.setCurrentState(NagtiView.NORMAL);
			giftsView.setCurrentState(NagtiView.PRESS);
			moreView.setCurrentState(NagtiView.NORMAL);
			break;
		case 2:
			pointsView.setCurrentState(NagtiView.NORMAL);
			giftsView.setCurrentState(NagtiView.NORMAL);
			moreView.setCurrentState(NagtiView.PRESS);
			checkIfNeedFillOutInfoGuideView();
			break;
		}
	}

	/**
	 * Shows the guide once: the flag is saved as "1" before the overlay appears, so later visits
	 * to page 2 skip it. Taps step the tag from "1" to "2" to "3": the first tap shows
	 * more_guide_2, the second more_guide_3 and the third hides the overlay.
	 */
	private void checkIfNeedFillOutInfoGuideView() {
		String isNeed = UserPreference.getPreference(this, UserPreference.isNeedInfoGuide);
		if(TextUtils.isEmpty(isNeed) || !"1".equals(isNeed)){
			UserPreference.savePreference(this, UserPreference.isNeedInfoGuide, "1");
			final ImageView ivInfoGuide = (ImageView) findViewById(R.id.iv_info_guide);
			ivInfoGuide.setVisibility(View.VISIBLE);
			ivInfoGuide.setTag("1");
			ivInfoGuide.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String index = (String) v.getTag();
					if(index.equals("1")){
						ivInfoGuide.setTag("2");
						ivInfoGuide.setImageResource(R.drawable.more_guide_2);
					}else if(index.equals("2")){
						ivInfoGuide.setTag("3");
						ivInfoGuide.setImageResource(R.drawable.more_guide_3);
					}else{
						ivInfoGuide.setVisibility(View.GONE);
					}
				}
			});
		}
	}

	/**
	 * Ad events are received but ignored.
	 */
	@Override
	public void onEvent(AdEvent arg0, AdInfo arg1, String arg2) {

	}

	/**
	 * Gives other code access to the pager, for example to change the page.
	 */
	public ViewPager getViewPager() {
		return mPager;
	}

	/**
	 * Fetches a Main_Menu_Screen ad, with this activity as event listener, only after the session
	 * is created successfully; when it fails, nothing is fetched.
	 */
	@Override
	public void createSessionCompleted(boolean status, boolean arg1, String arg2)
	{
		if (status) {
			MonetizationManager.fetchAd(this,
					NativeXAdPlacement.Main_Menu_Screen, this);
		}
	}
}
