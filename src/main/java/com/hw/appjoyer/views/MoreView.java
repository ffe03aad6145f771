/*
 * Shows the "more" page: two email fields (gift card and PayPal) that are stored in UserPreference
 * and synced to the server, plus rows that open the detail, contact, help and rating screens.
 * Typing a valid email stores it in preferences. Losing focus then sends the stored value through
 * Netmanager.filloutUserInfo, but only while the matching isDoneInfo flag is not "1". The server
 * reply arrives on handler, which toasts the awarded points, sets the done flags so later focus
 * changes stop syncing, and may ask MainActivity to refresh points.
 */
package com.hw.appjoyer.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hw.appjoyer.ContactActivity;
import com.hw.appjoyer.DetailActivity;
import com.hw.appjoyer.HelpActivity;
import com.hw.appjoyer.MainActivity;
import com.hw.appjoyer.R;
import com.hw.appjoyer.http.ResponseBean;
import com.hw.appjoyer.netmanager.NetManagerImpl;
import com.hw.appjoyer.netmanager.Netmanager;
import com.hw.appjoyer.utils.RegExpValidatorUtils;
import com.hw.appjoyer.utils.UserPreference;

import org.json.JSONObject;

public class MoreView extends LinearLayout implements View.OnClickListener {

	private MainActivity mContext;
	private TextView tv_pay_info_edit, tv_gift_info_edit;
	private EditText et_gift_email, et_paypal_email;
	private Netmanager netmanager;

	public MoreView(MainActivity context) {
		super(context);
		this.mContext = context;
		// netmanager is created before the focus listeners are attached because they call it.
		// handler is already assigned here, since field initializers run right after
		// super(context) and before this body.
		netmanager = new NetManagerImpl(mContext);
		LayoutInflater.from(context).inflate(R.layout.more_view, this);
		findViewById(R.id.rl_point_detail).setOnClickListener(this);
		findViewById(R.id.rl_contact).setOnClickListener(this);
		findViewById(R.id.rl_rate).setOnClickListener(this);
		findViewById(R.id.rl_help).setOnClickListener(this);
		et_gift_email = (EditText) findViewById(R.id.et_gift_email);
		et_paypal_email = (EditText) findViewById(R.id.et_paypal_email);

		//giftcard_email失去焦点时同步数据
		et_gift_email.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					// The preference flag gates the sync, not the field text. Once the server has
					// credited this email the flag is "1", and blur no longer calls the server.
					if (!"1".equals(UserPreference.getPreference(mContext,
							UserPreference.isDoneInfoEmail))) {
						//如果未填过此项，则同步
						String userEmail = UserPreference.getPreference(mContext,
								UserPreference.user_email);
						if (!TextUtils.isEmpty(userEmail)) {
							// The gift-card email goes in the last argument, and the PayPal slot
							// is left as "".
							netmanager.filloutUserInfo(mContext, handler,
									false, false, "", userEmail);
						}
					}
				}
			}
		});
		//paypal_email失去焦点时同步数据
		et_paypal_email.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (!"1".equals(UserPreference.getPreference(mContext,
							UserPreference.isDoneInfoPaypal))) {
						//如果未填过此项，则同步
						String paypalEmail = UserPreference.getPreference(mContext,
								UserPreference.paypal_email);
						if (!TextUtils.isEmpty(paypalEmail)) {
							// Mirror of the gift-card call: the PayPal email takes the fifth
							// argument and the last one is "".
							netmanager.filloutUserInfo(mContext, handler,
									false, false, paypalEmail, "");
						}
					}
				}
			}
		});
		//giftcard frame输入变化，则填入SP文件
		et_gift_email.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String giftString = s.toString().trim();
				// Runs on every keystroke. Input that is empty after trimming or fails isEmail
				// leaves the stored value unchanged, so only complete addresses overwrite it.
				if (!TextUtils.isEmpty(giftString)
						&& RegExpValidatorUtils.isEmail(giftString)) {
					UserPreference.savePreference(mContext,
							UserPreference.user_email, giftString);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});

		//paypal frame输入变化，则填入SP文件
		et_paypal_email.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String payString = s.toString().trim();
				// Same rule as the gift-card watcher, writing to paypal_email instead.
				if (!TextUtils.isEmpty(payString)
						&& RegExpValidatorUtils.isEmail(payString)) {
					UserPreference.savePreference(mContext,
							UserPreference.paypal_email, payString);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		tv_pay_info_edit = (TextView) findViewById(R.id.tv_pay_info_edit);
		tv_gift_info_edit = (TextView) findViewById(R.id.tv_gift_info_edit);
		tv_pay_info_edit.setOnClickListener(this);
		tv_gift_info_edit.setOnClickListener(this);
		// initData runs after the watchers are attached. Its setText calls fire onTextChanged and
		// re-save a stored value that passes isEmail, which leaves the saved value the same.
		initData();
	}

	private void initData() {
		String userEmail = UserPreference.getPreference(mContext,
				UserPreference.user_email);
		String paypalEmail = UserPreference.getPreference(mContext,
				UserPreference.paypal_email);
		et_gift_email.setText(userEmail);
		et_paypal_email.setText(paypalEmail);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_gift_info_edit:
			// The edit buttons save any non-empty trimmed text without the isEmail check the
			// watchers apply, and they do not contact the server.
			String giftString = et_gift_email.getText().toString().trim();
			if (!TextUtils.isEmpty(giftString)) {
				UserPreference.savePreference(mContext,
						UserPreference.user_email, giftString);
			}
			break;
		case R.id.tv_pay_info_edit:
			String payString = et_paypal_email.getText().toString().trim();
			if (!TextUtils.isEmpty(payString)) {
				UserPreference.savePreference(mContext,
						UserPreference.paypal_email, payString);
			}
			break;
		case R.id.rl_point_detail:
			mContext.startActivity(new Intent(mContext, DetailActivity.class));
			break;
		case R.id.rl_rate:
			// 启动ACTION_VIEW
			Intent intent = new Intent();
			// This is an implicit intent, so Android picks whichever installed app handles VIEW
			// for this URI.
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse("http://rate.example/app");
			intent.setData(content_url);
			mContext.startActivity(intent);
			break;
		case R.id.rl_contact:
			mContext.startActivity(new Intent(mContext, ContactActivity.class));
			break;
		case R.id.rl_help:
			Intent helpIntent = new Intent(mContext, HelpActivity.class);
			mContext.startActivity(helpIntent);
			break;
	
		default:
			break;
		}
	}

	/**
	 * Bound to the main looper, so toasts and preference writes from the reply run on the UI
	 * thread whichever thread posts the message.
	 */
	private Handler handler = new Handler(getContext().getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			try {
				// Expects a ResponseBean under the "result" key whose body is JSON. A missing bean
				// or an unparsable body throws, is caught below, and the message is dropped.
				ResponseBean bean = (ResponseBean) msg.getData()
						.getSerializable("result");
				String result = bean.getResult();
				JSONObject jObj = new JSONObject(result);
				String resultString = jObj.optString("result", "");
				// A reply with no "result" field, or an empty one, is ignored without a toast, and
				// super.handleMessage is skipped.
				if (TextUtils.isEmpty(resultString)) {
					return;
				}
				if (resultString.equals("1")) {
					// 同步成功，显示点数增加逻辑
					String point1 = jObj.optString("point1", "");
					String point2 = jObj.optString("point2", "");
					// point1 is tied to the PayPal flag and point2 to the email flag. A missing
					// field reads as "" and so counts as non-zero. Example:
					// {"result":"1","point1":"0","point2":"5"} toasts "success point 5" and sets
					// only isDoneInfoEmail.
					if (!"0".equals(point1)) {
						Toast.makeText(mContext, "success point " + point1,
								Toast.LENGTH_SHORT).show();
						UserPreference.savePreference(mContext,
								UserPreference.isDoneInfoPaypal, "1");
						// Only the point1 branch asks MainActivity to refresh points.
						mContext.tongbuPoint();
					}
					if (!"0".equals(point2)) {
						Toast.makeText(mContext, "success point " + point2, Toast.LENGTH_SHORT).show();
						UserPreference.savePreference(mContext,
								UserPreference.isDoneInfoEmail, "1");
					}
				} else if (resultString.equals("0")) {// 失败
					Toast.makeText(mContext, "failed op", Toast.LENGTH_SHORT).show();
				} else { // 用户不存在
					// Any non-empty result other than "1" or "0" lands here.
					Toast.makeText(mContext, "the user not found", Toast.LENGTH_SHORT)
							.show();
				}
			} catch (Exception e) {
			}
			super.handleMessage(msg);
		}
	};
}
