/*
 * Lets the user confirm redeeming points for a PayPal cash-out or a gift card described by the
 * PriceBean passed in the Intent extra "pBean". onCreate wires the views, and onStart fills in the
 * explanation, the prefilled email and the card image according to the goods type ID. Submitting
 * checks the inputs, then either shows a server-supplied message first (when
 * UserDetailBean.isMessageEnable is "1") or calls netManager.exchangeMoney directly. The reply
 * comes back through mHandler, which parses the JSON, stores the new point balance on success and
 * shows a result dialog. A not-enough-points reply offers to open a NativeX offer wall.
 */
package com.hw.appjoyer;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hw.appjoyer.bean.PriceBean;
import com.hw.appjoyer.bean.UserDetailBean;
import com.hw.appjoyer.http.ResponseBean;
import com.hw.appjoyer.netmanager.NetManagerImpl;
import com.hw.appjoyer.netmanager.NetManagerMsgCode;
import com.hw.appjoyer.utils.Loger;
import com.hw.appjoyer.utils.UserPreference;
import com.hw.appjoyer.utils.Utils;
import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.enums.NativeXAdPlacement;
import com.nativex.monetization.listeners.OnAdEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class PayConfirmActivity extends BaseActivity implements View.OnClickListener{
	private ImageView iv_invite_img;
	private EditText et_input_email;
	private EditText et_input_frist_name;
	private EditText et_input_last_name;
	private TextView tv_invite_info,tv_redeem_gift_info;
	private TextView tv_submit;
	private NetManagerImpl netManager;
	/**
	 * Item being redeemed. Its goods type ID drives the wording, the prefilled email and the
	 * image, and the whole bean is sent with the exchange request.
	 */
	private PriceBean pbean;
	/**
	 * Shared by both dialog builders: each new dialog overwrites this field, and every button
	 * listener dismisses whatever dialog the field holds when clicked.
	 */
	AlertDialog dialog = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_redeem);
		findViewById(R.id.iv_back).setOnClickListener(this);
		Intent i = getIntent();
		if(i==null){
			finish();
		}
		pbean = (PriceBean) i.getSerializableExtra("pBean");
		((TextView)findViewById(R.id.tv_title)).setText("$"+pbean.getXianjia()+" "+pbean.getGoodsTypeName());
		et_input_frist_name = (EditText)findViewById(R.id.et_input_frist_name);
		et_input_last_name = (EditText)findViewById(R.id.et_input_last_name);
		et_input_email = (EditText)findViewById(R.id.et_input_email);
		iv_invite_img = (ImageView)findViewById(R.id.iv_invite_img);
		tv_invite_info  = (TextView)findViewById(R.id.tv_invite_info);
		tv_redeem_gift_info = (TextView)findViewById(R.id.tv_redeem_gift_info);
		tv_submit = (TextView)findViewById(R.id.tv_submit);
		tv_submit.setOnClickListener(this);
		netManager = new NetManagerImpl(this);
	}

	@Override
	protected void onStart() {
		 // onStart runs every time the screen becomes visible, so a non-empty stored email is
		 // written back into the field then, replacing anything the user had typed.
		 initGiftCardInfo();
		 initGiftCardImage();
		super.onStart();
	}

	private void initGiftCardInfo(){
		String info = "";
		String email ="";
		// Type "0" gets the PayPal cash-out wording and the stored PayPal email. Any other type
		// shows its point cost in orange and prefills the account email instead.
		if(pbean.getGoodsTypeID().equals("0")){
			info = "Please Input your PayPal account and your name, Your points will be converted into cash and desposited into your PayPal account within 48 hours.";
			email = UserPreference.getPreference(this, UserPreference.paypal_email);
		}else{
			info = "Cost <font color='#ed9e40'>"+pbean.getPoint()+"</font> Pionts to redeem this Gift card, Please Notice that this gift-card can use in USA only.";
			email  = UserPreference.getPreference(this, UserPreference.user_email);
		}
		if(!TextUtils.isEmpty(info))
		tv_invite_info.setText(Html.fromHtml(info));
		if(!TextUtils.isEmpty(email)) et_input_email.setText(email);
		
	}
	
  /**
   * Picks the image and extra info text by goods type ID. For "0" and "2" the info line is hidden.
   * An ID not listed, such as "3", leaves the layout's default image and text untouched.
   */
  private void initGiftCardImage(){
	  if("0".equals(pbean.getGoodsTypeID())){
		  tv_redeem_gift_info.setVisibility(View.GONE);
		  iv_invite_img.setImageResource(R.drawable.pay);
	  }else if("1".equals(pbean.getGoodsTypeID())){
		  iv_invite_img.setImageResource(R.drawable.am);
		  tv_redeem_gift_info.setText(getResources().getText(R.string.amazon_gift_info));
	  }else if("2".equals(pbean.getGoodsTypeID())){
		  tv_redeem_gift_info.setVisibility(View.GONE);
		  iv_invite_img.setImageResource(R.drawable.egift);
	  }else if("4".equals(pbean.getGoodsTypeID())){
		  iv_invite_img.setImageResource(R.drawable.applebees);
		  tv_redeem_gift_info.setText(getResources().getText(R.string.applebee_gift_info));
	  }else if("5".equals(pbean.getGoodsTypeID())){
		  iv_invite_img.setImageResource(R.drawable.am3t);
		  tv_redeem_gift_info.setText(getResources().getText(R.string.tmobile_gift_info));
	  }else if("6".equals(pbean.getGoodsTypeID())){
		  iv_invite_img.setImageResource(R.drawable.att);
		  tv_redeem_gift_info.setText(getResources().getText(R.string.att_gift_info));
	  }else if("7".equals(pbean.getGoodsTypeID())){
		  iv_invite_img.setImageResource(R.drawable.burgerking);
		  tv_redeem_gift_info.setText(getResources().getText(R.string.burger_king_gift_info));
	  }else if("8".equals(pbean.getGoodsTypeID())){
		  iv_invite_img.setImageResource(R.drawable.dominos);
		  tv_redeem_gift_info.setText(getResources().getText(R.string.domino_gift_info));
	  }else if("9".equals(pbean.getGoodsTypeID())){
		  iv_invite_img.setImageResource(R.drawable.facebook);
		  tv_redeem_gift_info.setText(getResources().getText(R.string.facebook_gift_info));
	  }else if("10".equals(pbean.getGoodsTypeID())){
		  iv_invite_img.setImageResource(R.drawable.fandango);
		  tv_redeem_gift_info.setText(getResources().getText(R.string.fandango_gift_info));
	  }else if("11".equals(pbean.getGoodsTypeID())){
		  iv_invite_img.setImageResource(R.drawable.itunes);
		  tv_redeem_gift_info.setText(getResources().getText(R.string.itunes_gift_info));
	  }else if("12".equals(pbean.getGoodsTypeID())){
		  iv_invite_img.setImageResource(R.drawable.skype);
		  tv_redeem_gift_info.setText(getResources().getText(R.string.skype_gift_info));
	  }else if("13".equals(pbean.getGoodsTypeID())){
		  iv_invite_img.setImageResource(R.drawable.starbucks);
		  tv_redeem_gift_info.setText(getResources().getText(R.string.starbucks_gift_info));
	  }else if("14".equals(pbean.getGoodsTypeID())){
		  iv_invite_img.setImageResource(R.drawable.xbox);
		  tv_redeem_gift_info.setText(getResources().getText(R.string.xbox_gift_info));
	  }
	  
  }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_submit:
			String account = et_input_email.getText().toString();
			String name = et_input_frist_name.getText().toString();
			String nameLast = et_input_last_name.getText().toString();
			// The checks run in order: email empty, last name empty, first name empty, then email
			// format. Only the first failure is shown, and both name checks use the same message.
			if (TextUtils.isEmpty(account)) {
				showInvalidDialg(getString(R.string.input_email), null);
			}else if(TextUtils.isEmpty(nameLast)){
				showInvalidDialg(getString(R.string.input_name), null);
			}else if(TextUtils.isEmpty(name)){
				showInvalidDialg(getString(R.string.input_name), null);
			} else if (!Utils.isEmail(account)) {
				showInvalidDialg(getString(R.string.invalid_email), null);
			} else {
				// When the flag is "1", the exchange is sent only after the user taps "Go" in the
				// message dialog. Otherwise it is sent at once, and the reply arrives in mHandler
				// under EXCHANGE_MONEY.
				if(UserDetailBean.isMessageEnable.equals("1")){
					openSysInfoDialog(account, name, nameLast);
				}else{
					netManager.exchangeMoney(this, mHandler, true, false,
							UserPreference.getPreference(this, UserPreference.userId),
							account, pbean, name, nameLast);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The handler is bound to the looper of the thread that builds the activity, so replies are
	 * handled on the UI thread, where dialogs may be shown.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// result of the exchange request
			case NetManagerMsgCode.EXCHANGE_MONEY:
				// The progress indicator is closed before parsing, so it is gone even when the
				// reply is malformed.
				netManager.cancelProgress(PayConfirmActivity.this);
				ResponseBean responseBean = (ResponseBean) msg.getData().getSerializable("result");
				Loger.d("tag", "ex----" + responseBean.getResult());
				JSONObject json;
				try {
					// Expects an int "result" and a string "point". For example,
					// {"result":1,"point":"120"} saves "120" as the balance and shows success.
					// Because "point" is read before the result is checked, a reply with a missing
					// or non-numeric point ends in the catch and shows "failed", whatever its
					// result code.
					json = new JSONObject(responseBean.getResult());
					int result = json.getInt("result");
					long points = Long.parseLong(json.getString("point"));
					String tip = "failed";
					boolean has_success = false;
					// 1 means success, 2 means not enough points and 3 means a time limit. Any
					// other code keeps the default "failed" tip.
					switch (result) {
					case 1:
						tip = "Your application has been submitted.We will deal with as soom as possible";
						has_success = true;
						break;
					case 2:
						tip = "No Enough Points";
						break;
					case 3:
						tip = "exchange time limits";
						break;
					default:
						break;
					}

					if (has_success) {
						// The balance is stored as text, so points 120 is saved as "120".
						UserPreference.savePreference(PayConfirmActivity.this,
								UserPreference.userPoint, points + "");
						
						showInvalidDialg(tip, "Success!");
					} else if (result == 2) {
						showNoEnoughPointsDialg(tip);
					} else {
						showInvalidDialg(tip, null);
					}

				} catch (JSONException | NumberFormatException e) {
					e.printStackTrace();
					showInvalidDialg("failed", null);
				}

				break;

			default:
				break;
			}
		};
	};

	/**
	 * Builds a custom two-button dialog. "Get points" dismisses it and then opens the offer wall,
	 * and cancel only dismisses it.
	 */
	private void showNoEnoughPointsDialg(String content) {
		dialog = new AlertDialog.Builder(this).create();
		// The content view is replaced after show(), because AlertDialog installs its own default
		// layout when first shown.
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		// Colour 0 is fully transparent, so only the custom layout's own background is visible.
		// Clearing FLAG_ALT_FOCUSABLE_IM lets the window work with the soft keyboard.
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setContentView(R.layout.noenopointdialog);
		window.findViewById(R.id.btn_cancle).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		window.findViewById(R.id.btn_getpoints).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						showOfferWalls();
					}
				});
	}

	/**
	 * The title is set only when non-empty. Validation errors pass null and keep the layout's
	 * default title, while a successful exchange passes "Success!".
	 */
	private void showInvalidDialg(String content, String title) {
		dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setContentView(R.layout.invaliddialog);
		TextView msg = (TextView) window.findViewById(R.id.msg);
		msg.setText(content);
		TextView tx_title = (TextView) window.findViewById(R.id.title);
		if (!TextUtils.isEmpty(title))
			tx_title.setText(title);
		window.findViewById(R.id.btn_ok).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
	
	}
	
	
	/**
	 * The loading dialog is closed by code only on the DISPLAYED event. After ERROR or NO_AD it
	 * stays up until the user cancels it, which setCancelable allows.
	 */
	public void showOfferWalls() {
		final ProgressDialog progressDialog = ProgressDialog.show(this, "Tip",
				"loading offerwall...", true);
		progressDialog.setCancelable(true);
		// Requests the ad for the Main_Menu_Screen placement, and every event is reported to the
		// listener below.
		MonetizationManager.showAd(this, NativeXAdPlacement.Main_Menu_Screen, new OnAdEvent() {
			@Override
			public void onEvent(AdEvent adEvent, String s) {
				switch (adEvent) {
				// Logs each ad event; the loading dialog closes once the ad is displayed.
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
					Log.i("OfferWallView", "USER_NAVIGATES_OUT_OF_APP");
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
				default:
					break;
				}
			}
		});
	}
	
	/**
	 * The parameters are final so the "Go" listener can capture them. "Go" sends the same exchange
	 * request as the direct path and then closes the dialog, while "Later" closes it without
	 * sending anything.
	 */
	private void openSysInfoDialog(final String account,final String name,final String nameLast){
		openDialog("Tips",UserDetailBean.messageText,"Go","Later", new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				netManager.exchangeMoney(PayConfirmActivity.this, mHandler, true, false,
                UserPreference.getPreference(PayConfirmActivity.this, UserPreference.userId),
                account, pbean, name, nameLast);
				closeDialog();
			}
		}, new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			  closeDialog();
			}
		});
	}
}
