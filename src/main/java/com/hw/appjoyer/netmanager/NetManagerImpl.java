/*
 * Builds and sends the app's backend requests, one public method per endpoint. Each method
 * normalizes the MAC captured at construction, builds an HttpCusHeader from the stored device
 * values, and signs a method-specific concatenation of its arguments with securityStr. It then
 * posts a list of key-value fields through a new HttpPostThread2. Replies come back through that
 * thread's callback, which puts the ResponseBean in a Bundle under the key result and sends it to
 * the caller's Handler, with msg.what naming the request (or, in shake, wallClick and shareJifen,
 * the server's own code). The only mutable state shared between calls is httpPostThread, which
 * each request overwrites, so cancelProgress always acts on the request started most recently.
 */
package com.hw.appjoyer.netmanager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.hw.appjoyer.R;
import com.hw.appjoyer.bean.PriceBean;
import com.hw.appjoyer.enrypt.MD5Encrypt;
import com.hw.appjoyer.http.HttpCusHeader;
import com.hw.appjoyer.http.HttpPostRequestParameter;
import com.hw.appjoyer.http.HttpPostThread2;
import com.hw.appjoyer.http.KeyValueBean;
import com.hw.appjoyer.http.ResponseBean;
import com.hw.appjoyer.utils.DeviceInfoUtils;
import com.hw.appjoyer.utils.UserPreference;
import com.hw.appjoyer.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Every endpoint method repeats the same sequence: normalize the MAC, build the header, compute
 * the sign, register the callback, fill the field list, then call doStart. A new endpoint is added
 * by copying that sequence and changing the signed string, the fields, the page and the message
 * code.
 */
public class NetManagerImpl implements Netmanager {
	/**
	 * Raw MAC as DeviceInfoUtils returned it, possibly null. Each request checks for null first,
	 * then strips the colons and upper-cases it, so this field itself is never sent in its raw
	 * form.
	 */
	private String macAdress;
	private String systemVersionName;
	private String selfVersion;
	/**
	 * Holds only the request thread started last. Each request method replaces it, so earlier
	 * threads can no longer be reached from here. It stays null until the first request method
	 * runs.
	 */
	private HttpPostThread2 httpPostThread;
	/**
	 * These empty-string initializers are always replaced in the constructor, so after
	 * construction each field holds whatever its DeviceInfoUtils call returned, including null.
	 */
	private String imei = "";
	private String mBoard = "";
	private String mJkj = "";
	private String mDt = "";

	/**
	 * Reads every device value once. Later requests reuse this snapshot, so a network or IP change
	 * after construction does not reach mJkj or the headers until a new instance is created.
	 */
	public NetManagerImpl(Context context) {
		macAdress = DeviceInfoUtils.getMacAddress(context);
		systemVersionName = DeviceInfoUtils.getDeviceVersion();
		selfVersion = DeviceInfoUtils.getAppVersionName(context);
		imei = DeviceInfoUtils.getImei(context);
		mBoard = DeviceInfoUtils.getBoard();
		mJkj = String.format("%s,%s", DeviceInfoUtils.getconWifi(context), DeviceInfoUtils.getLocalIP());
		mDt = DeviceInfoUtils.getProduction();
	}

	@Override
	public void cancelProgress(Context context) {
		// Requires that some request method has run first, because httpPostThread is null until
		// then. The call reaches only the latest request thread.
		httpPostThread.cancelProgress(context);
	}

	/**
	 * Posts From, To, UserID and sign without a connectivity check. The user id comes from
	 * UserPreference rather than from an argument.
	 */
	@Override
	public void userExchangeMoneyList(final Context context,// 上下文Context,toast用的
									  final Handler handler,// 网络回调Handler
									  boolean isShowProgressDialog,// 是否开启进度条
									  boolean progressCancelable,// 进度条是否可取消
									  String fromId,// 来自
									  String toID// 去向
	) {
		// Reads the stored user id once, so the signed string and the UserID field use the same
		// value.
		final String userid = UserPreference.getPreference(context, UserPreference.userId);
		String macaddr = "";
		String signFinal = "";
		// Normalizes the MAC for the header; for example, aa:bb:cc:dd:ee:ff becomes AABBCCDDEEFF.
		// A null MAC leaves macaddr as the empty string.
		if (macAdress != null) {
			macaddr = macAdress.replace(":", "").toUpperCase();
		}

		// This method, userDownAppPointList and tui build the header with 1000111. Every other
		// method here passes 1000222.
		final HttpCusHeader header = new HttpCusHeader(mBoard, macaddr, mJkj, mDt, systemVersionName, selfVersion, imei,
				1000111);

		try {
			// Signs userid + fromId + toID joined without separators; for example, 42, 0 and 10
			// give 42010. If securityStr throws, signFinal keeps its empty initial value and the
			// request is still sent. A null part appears in the string as the text null.
			signFinal = header.securityStr(userid + fromId + toID);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// A fresh thread object is created for each call. It receives the same header instance
		// that produced the sign, and its anonymous callback captures the caller's handler.
		httpPostThread = new HttpPostThread2(context, header, new HttpPostThread2.CallBack() {

			@Override
			public void setResponse(ResponseBean bean) {
				// Handler.sendMessage queues this Message on the handler's looper. The receiver
				// switches on msg.what and reads the bean back with getSerializable("result").
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putSerializable("result", bean);
				msg.what = NetManagerMsgCode.USER_EXCHANGE_LIST;
				msg.setData(bundle);
				handler.sendMessage(msg);
			}

		});

		// Fields are added in this order and the endpoint receives exactly these key names. The
		// sign is sent alongside the plain values it was computed from.
		ArrayList<KeyValueBean> keyValueBeans = new ArrayList<KeyValueBean>();
		KeyValueBean parameter1 = new KeyValueBean("From", fromId);
		KeyValueBean parameter2 = new KeyValueBean("To", toID);
		KeyValueBean parameter3 = new KeyValueBean("UserID", userid);
		KeyValueBean parameter4 = new KeyValueBean("sign", signFinal);
		keyValueBeans.add(parameter1);
		keyValueBeans.add(parameter2);
		keyValueBeans.add(parameter3);
		keyValueBeans.add(parameter4);
		// The list is wrapped as it stands, so every field must be added before this line.
		HttpPostRequestParameter parameter = new HttpPostRequestParameter(keyValueBeans);
		// The progress flags pass through unchanged, so the caller decides whether a dialog
		// appears and whether it can be cancelled.
		httpPostThread.doStart(parameter, "http://web.backend.example/UserPointExchangeMoneyList.aspx",
				isShowProgressDialog, progressCancelable);
	}

	/**
	 * Same flow, signed string and fields as userExchangeMoneyList. It differs only in the page
	 * and in the USER_DOWNAPP_LIST code.
	 */
	@Override
	public void userDownAppPointList(final Context context,// 上下文Context,toast用的
									 final Handler handler,// 网络回调Handler
									 boolean isShowProgressDialog,// 是否开启进度条
									 boolean progressCancelable,// 进度条是否可取消
									 String fromId,// 来自
									 String toID// 去向
	) {
		final String userid = UserPreference.getPreference(context, UserPreference.userId);
		String macaddr = "";
		String signFinal = "";
		if (macAdress != null) {
			macaddr = macAdress.replace(":", "").toUpperCase();
		}

		final HttpCusHeader header = new HttpCusHeader(mBoard, macaddr, mJkj, mDt, systemVersionName, selfVersion, imei,
				1000111);

		try {
			signFinal = header.securityStr(userid + fromId + toID);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		httpPostThread = new HttpPostThread2(context, header, new HttpPostThread2.CallBack() {
			@Override
			public void setResponse(ResponseBean bean) {
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putSerializable("result", bean);
				// On a Handler shared with userExchangeMoneyList, this code is the only thing that
				// tells the two replies apart.
				msg.what = NetManagerMsgCode.USER_DOWNAPP_LIST;
				msg.setData(bundle);
				handler.sendMessage(msg);
			}

		});

		ArrayList<KeyValueBean> keyValueBeans = new ArrayList<KeyValueBean>();
		KeyValueBean parameter1 = new KeyValueBean("From", fromId);
		KeyValueBean parameter2 = new KeyValueBean("To", toID);
		KeyValueBean parameter3 = new KeyValueBean("UserID", userid);
		KeyValueBean parameter4 = new KeyValueBean("sign", signFinal);
		keyValueBeans.add(parameter1);
		keyValueBeans.add(parameter2);
		keyValueBeans.add(parameter3);
		keyValueBeans.add(parameter4);
		HttpPostRequestParameter parameter = new HttpPostRequestParameter(keyValueBeans);
		httpPostThread.doStart(parameter, "http://web.backend.example/UserAppDownloadDetail.aspx", isShowProgressDialog,
				progressCancelable);
	}

	/**
	 * Sends a single sign field without a connectivity check. The signed input comes from the
	 * header built just above, not from any argument.
	 */
	@Override
	public void tui(Context activity, // 上下文Context,toast用的
					final Handler handler, // 网络回调Handler
					boolean isShowProgressDialog, // 是否开启进度条
					boolean progressCancelable // 进度条是否可取消
	) {
		String macaddr = "";
		String signFinal = "";
		if (macAdress != null) {
			macaddr = macAdress.replace(":", "").toUpperCase();
		}
		final HttpCusHeader header = new HttpCusHeader(mBoard, macaddr, mJkj, mDt, systemVersionName, selfVersion, imei,
				1000111);
		try {
			// Signs whatever header.getSign() returns. Changing the header arguments can therefore
			// change this sign.
			signFinal = header.securityStr(header.getSign());

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		httpPostThread = new HttpPostThread2(activity, header, new HttpPostThread2.CallBack() {

			@Override
			public void setResponse(ResponseBean bean) {
				// 数据处理，更新界面
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putSerializable("result", bean);
				// TUI_CODE lets the receiving Handler pick out this reply.
				msg.what = NetManagerMsgCode.TUI_CODE;
				msg.setData(bundle);
				handler.sendMessage(msg);
			}

		});
		ArrayList<KeyValueBean> keyValueBeans = new ArrayList<KeyValueBean>();
		KeyValueBean parameter4 = new KeyValueBean("sign", signFinal);
		keyValueBeans.add(parameter4);
		HttpPostRequestParameter parameter = new HttpPostRequestParameter(keyValueBeans);
		httpPostThread.doStart(parameter, "http://web.backend.example/tui.aspx", isShowProgressDialog,
				progressCancelable);
	}

	/**
	 * Same shape as tui. The differences are that the header is built with 1000222, the reply is
	 * tagged SHOW_CODE, and the page is show1.
	 */
	@Override
	public void show(Context activity, // 上下文Context,toast用的
					 final Handler handler, // 网络回调Handler
					 boolean isShowProgressDialog, // 是否开启进度条
					 boolean progressCancelable // 进度条是否可取消
	) {
		String macaddr = "";
		String signFinal = "";
		if (macAdress != null) {
			macaddr = macAdress.replace(":", "").toUpperCase();
		}
		final HttpCusHeader header = new HttpCusHeader(mBoard, macaddr, mJkj, mDt, systemVersionName, selfVersion, imei,
				1000222);
		try {
			// The signed input again comes from the header itself, here the one built with
			// 1000222.
			signFinal = header.securityStr(header.getSign());

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		httpPostThread = new HttpPostThread2(activity, header, new HttpPostThread2.CallBack() {

			@Override
			public void setResponse(ResponseBean bean) {
				// 数据处理，更新界面
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putSerializable("result", bean);
				msg.what = NetManagerMsgCode.SHOW_CODE;
				msg.setData(bundle);
				handler.sendMessage(msg);
			}

		});
		ArrayList<KeyValueBean> keyValueBeans = new ArrayList<KeyValueBean>();
		KeyValueBean parameter1 = new KeyValueBean("sign", signFinal);
		keyValueBeans.add(parameter1);
		HttpPostRequestParameter parameter = new HttpPostRequestParameter(keyValueBeans);
		httpPostThread.doStart(parameter, "http://web.backend.example/show1.aspx", isShowProgressDialog,
				progressCancelable);
	}

	/**
	 * synchronized holds this instance's lock for the whole build-and-start sequence. No other
	 * method here takes that lock, so it serializes only concurrent tongbu calls against each
	 * other.
	 */
	@Override
	public synchronized void tongbu(Context activity, final Handler handler, String userId,
			boolean isShowProgressDialog, boolean progressCancelable) {
		String macaddr = "";
		String signFinal = "";
		if (macAdress != null) {
			macaddr = macAdress.replace(":", "").toUpperCase();
		}
		// Hashes the normalized MAC, after the colons are stripped and the letters upper-cased, so
		// the hash depends on that exact form.
		MD5Encrypt md5Encrypt = new MD5Encrypt();
		String md5Macdr = md5Encrypt.get32Md5(macaddr);
		final HttpCusHeader header = new HttpCusHeader(mBoard, macaddr, mJkj, mDt, systemVersionName, selfVersion, imei,
				1000222);
		try {
			// Concatenation order is the MAC hash, imei, mBoard, userId, then
			// header.getbeforeKx(). Reordering any part changes the sign, and a null imei or
			// userId enters the string as the text null.
			signFinal = header.securityStr(md5Macdr + imei + mBoard + userId + header.getbeforeKx());

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		httpPostThread = new HttpPostThread2(activity, header, new HttpPostThread2.CallBack() {
			@Override
			public void setResponse(ResponseBean bean) {
				// 数据处理，更新界面
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putSerializable("result", bean);
				msg.what = NetManagerMsgCode.TONGBU_CODE;
				msg.setData(bundle);
				handler.sendMessage(msg);
			}
		});
		ArrayList<KeyValueBean> keyValueBeans = new ArrayList<KeyValueBean>();
		// Only UserID and sign become fields. The device values that fed the sign reach
		// HttpPostThread2 only through the header object.
		KeyValueBean parameter1 = new KeyValueBean("UserID", userId);
		KeyValueBean parameter3 = new KeyValueBean("sign", signFinal);
		keyValueBeans.add(parameter1);
		keyValueBeans.add(parameter3);
		HttpPostRequestParameter parameter = new HttpPostRequestParameter(keyValueBeans);
		httpPostThread.doStart(parameter, "http://web.backend.example/tongbu.aspx", isShowProgressDialog,
				progressCancelable);
	}

	/**
	 * Checks Utils.isNet first. When it reports no connection, a toast is shown, nothing is sent
	 * and the Handler receives no message. Otherwise it posts an empty field list with no sign.
	 */
	public void countryList(Context activity, // 上下文Context,toast用的
			final Handler handler, // 网络回调Handler
			boolean isShowProgressDialog, // 是否开启进度条
			boolean progressCancelable, // 进度条是否可取消
			String phoneNum, String location, String CommodityType) {
		if (Utils.isNet(activity)) {
			String macaddr = "";
			if (macAdress != null) {
				macaddr = macAdress.replace(":", "").toUpperCase();
			}
			final HttpCusHeader header = new HttpCusHeader(mBoard, macaddr, mJkj, mDt, systemVersionName, selfVersion,
					imei, 1000222);
			httpPostThread = new HttpPostThread2(activity, header, new HttpPostThread2.CallBack() {

				@Override
				public void setResponse(ResponseBean bean) {
					// 数据处理，更新界面
					Message msg = new Message();
					Bundle bundle = new Bundle();
					bundle.putSerializable("result", bean);
					msg.what = NetManagerMsgCode.COUNTRY_LIST;
					msg.setData(bundle);
					handler.sendMessage(msg);
				}

			});
			ArrayList<KeyValueBean> keyValueBeans = new ArrayList<KeyValueBean>();
			// The empty list is still wrapped and handed to doStart, so the request carries the
			// header but no fields.
			HttpPostRequestParameter parameter = new HttpPostRequestParameter(keyValueBeans);
			httpPostThread.doStart(parameter, "http://web.backend.example/CountryList.aspx", isShowProgressDialog,
					progressCancelable);
		} else {
			showNetError(activity);
		}
	}

	/**
	 * Checks connectivity, then signs countryId alone. IsDebug is always posted as the literal 0.
	 */
	@Override
	public void pricelist(Context activity, // 上下文Context,toast用的
			final Handler handler, // 网络回调Handler
			boolean isShowProgressDialog, // 是否开启进度条
			boolean progressCancelable, // 进度条是否可取消
			String phoneNum, String location, String countryId) {
		if (Utils.isNet(activity)) {
			String signFinal = "";
			String macaddr = "";
			if (macAdress != null) {
				macaddr = macAdress.replace(":", "").toUpperCase();
			}
			final HttpCusHeader header = new HttpCusHeader(mBoard, macaddr, mJkj, mDt, systemVersionName, selfVersion,
					imei, 1000222);
			try {
				// The whole signed input is countryId, passed to securityStr without any
				// concatenation.
				signFinal = header.securityStr(countryId);

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			httpPostThread = new HttpPostThread2(activity, header, new HttpPostThread2.CallBack() {

				@Override
				public void setResponse(ResponseBean bean) {
					// 数据处理，更新界面
					Message msg = new Message();
					Bundle bundle = new Bundle();
					bundle.putSerializable("result", bean);
					msg.what = NetManagerMsgCode.PRICE_LIST;
					msg.setData(bundle);
					handler.sendMessage(msg);
				}

			});
			ArrayList<KeyValueBean> keyValueBeans = new ArrayList<KeyValueBean>();
			KeyValueBean parameter3 = new KeyValueBean("CountryID", countryId);
			KeyValueBean parameter4 = new KeyValueBean("sign", signFinal);
			// This value is fixed and does not depend on any argument.
			KeyValueBean parameter5 = new KeyValueBean("IsDebug", "0");
			keyValueBeans.add(parameter3);
			keyValueBeans.add(parameter4);
			keyValueBeans.add(parameter5);
			HttpPostRequestParameter parameter = new HttpPostRequestParameter(keyValueBeans);
			httpPostThread.doStart(parameter, "http://web.backend.example/pricelist.aspx", isShowProgressDialog,
					progressCancelable);
		} else {
			showNetError(activity);
		}
	}

	/**
	 * priceBean is dereferenced both for the sign and for the fields, so it must be non-null. The
	 * offline case shows the neterrortip toast and sends nothing.
	 */
	public void exchangeMoney(Context activity, // 上下文Context,toast用的
			final Handler handler, // 网络回调Handler
			boolean isShowProgressDialog, // 是否开启进度条
			boolean progressCancelable, // 进度条是否可取消
			String userId, String account, PriceBean priceBean, String name,String nameLast) {
		if (Utils.isNet(activity)) {
			String signFinal = "";
			String macaddr = "";
			if (macAdress != null) {
				macaddr = macAdress.replace(":", "").toUpperCase();
			}
			final HttpCusHeader header = new HttpCusHeader(mBoard, macaddr, mJkj, mDt, systemVersionName, selfVersion,
					imei, 1000222);
			try {
				// Signs userId, account, getYuanjia, getXianjia, getGoodsTypeID, getCountryID,
				// name and nameLast in that order, with no separators. The field list puts sign
				// before FirstName and LastName, and that placement does not affect the sign.
				signFinal = header.securityStr(userId + account + priceBean.getYuanjia() + priceBean.getXianjia()
						+ priceBean.getGoodsTypeID() + priceBean.getCountryID() + name+nameLast);

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			httpPostThread = new HttpPostThread2(activity, header, new HttpPostThread2.CallBack() {

				@Override
				public void setResponse(ResponseBean bean) {
					// 数据处理，更新界面
					Message msg = new Message();
					Bundle bundle = new Bundle();
					bundle.putSerializable("result", bean);
					msg.what = NetManagerMsgCode.EXCHANGE_MONEY;
					msg.setData(bundle);
					handler.sendMessage(msg);
				}

			});
			ArrayList<KeyValueBean> keyValueBeans = new ArrayList<KeyValueBean>();
			keyValueBeans.add(new KeyValueBean("UserID", userId));
			keyValueBeans.add(new KeyValueBean("Account", account));
			keyValueBeans.add(new KeyValueBean("yuanjia", priceBean.getYuanjia()));
			keyValueBeans.add(new KeyValueBean("xianjia", priceBean.getXianjia()));
			keyValueBeans.add(new KeyValueBean("GoodsTypeID", priceBean.getGoodsTypeID()));
			keyValueBeans.add(new KeyValueBean("CountryID", priceBean.getCountryID()));
			// sign sits between CountryID and FirstName in the posted order. Moving it changes
			// only the field order, not the signed value.
			keyValueBeans.add(new KeyValueBean("sign", signFinal));
			keyValueBeans.add(new KeyValueBean("FirstName", name));
			keyValueBeans.add(new KeyValueBean("LastName", nameLast));
			HttpPostRequestParameter parameter = new HttpPostRequestParameter(keyValueBeans);
			httpPostThread.doStart(parameter, "http://web.backend.example/UserPointExchangeMoney.aspx",
					isShowProgressDialog, progressCancelable);
		} else {
			showNetError(activity);
		}
	}

	/**
	 * Signs fourteen arguments in an order that differs from the posted field list. The offline
	 * case shows the neterrortip toast and sends nothing.
	 */
	@Override
	public void payH(Context activity, // 上下文Context,toast用的
			final Handler handler, // 网络回调Handler
			boolean isShowProgressDialog, // 是否开启进度条
			boolean progressCancelable, // 进度条是否可取消
			String UserID, String CardID, String CardName, String GameName, String PhoneNum, String YuanJia,
			String XianJia, String OfeiJia, String PayType, String ZhifuType, String JiaoyiType, String game_userid,
			String game_area, String game_srv) {
		if (Utils.isNet(activity)) {
			String signFinal = "";
			String macaddr = "";
			if (macAdress != null) {
				macaddr = macAdress.replace(":", "").toUpperCase();
			}
			final HttpCusHeader header = new HttpCusHeader(mBoard, macaddr, mJkj, mDt, systemVersionName, selfVersion,
					imei, 1000222);
			try {
				String str = UserID + PhoneNum + PayType + YuanJia + XianJia + OfeiJia + ZhifuType + JiaoyiType + CardID
						+ CardName + GameName + game_userid + game_area + game_srv;
				// Signed order is UserID, PhoneNum, PayType, YuanJia, XianJia, OfeiJia, ZhifuType,
				// JiaoyiType, CardID, CardName, GameName, game_userid, game_area, game_srv. The
				// fields below start with CardID, so adding a value means editing this
				// concatenation and the list separately.
				signFinal = header.securityStr(UserID + PhoneNum + PayType + YuanJia + XianJia + OfeiJia + ZhifuType
						+ JiaoyiType + CardID + CardName + GameName + game_userid + game_area + game_srv);

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			httpPostThread = new HttpPostThread2(activity, header, new HttpPostThread2.CallBack() {

				@Override
				public void setResponse(ResponseBean bean) {
					// 数据处理，更新界面
					Message msg = new Message();
					Bundle bundle = new Bundle();
					bundle.putSerializable("result", bean);
					msg.what = NetManagerMsgCode.PAYH_CODE;
					msg.setData(bundle);
					handler.sendMessage(msg);
				}

			});
			// Fifteen fields are posted: the fourteen arguments under their own names, then sign
			// last.
			ArrayList<KeyValueBean> keyValueBeans = new ArrayList<KeyValueBean>();
			KeyValueBean parameter1 = new KeyValueBean("UserID", UserID);
			KeyValueBean parameter2 = new KeyValueBean("CardID", CardID);
			KeyValueBean parameter3 = new KeyValueBean("CardName", CardName);
			KeyValueBean parameter4 = new KeyValueBean("GameName", GameName);
			KeyValueBean parameter5 = new KeyValueBean("PhoneNum", PhoneNum);
			KeyValueBean parameter6 = new KeyValueBean("YuanJia", YuanJia);
			KeyValueBean parameter7 = new KeyValueBean("XianJia", XianJia);
			KeyValueBean parameter8 = new KeyValueBean("OfeiJia", OfeiJia);
			KeyValueBean parameter9 = new KeyValueBean("PayType", PayType);
			KeyValueBean parameter10 = new KeyValueBean("ZhifuType", ZhifuType);
			KeyValueBean parameter11 = new KeyValueBean("JiaoyiType", JiaoyiType);
			KeyValueBean parameter12 = new KeyValueBean("game_userid", game_userid);
			KeyValueBean parameter13 = new KeyValueBean("game_area", game_area);
			KeyValueBean parameter14 = new KeyValueBean("game_srv", game_srv);
			KeyValueBean parameter15 = new KeyValueBean("sign", signFinal);
			keyValueBeans.add(parameter1);
			keyValueBeans.add(parameter2);
			keyValueBeans.add(parameter3);
			keyValueBeans.add(parameter4);
			keyValueBeans.add(parameter5);
			keyValueBeans.add(parameter6);
			keyValueBeans.add(parameter7);
			keyValueBeans.add(parameter8);
			keyValueBeans.add(parameter9);
			keyValueBeans.add(parameter10);
			keyValueBeans.add(parameter11);
			keyValueBeans.add(parameter12);
			keyValueBeans.add(parameter13);
			keyValueBeans.add(parameter14);
			keyValueBeans.add(parameter15);
			HttpPostRequestParameter parameter = new HttpPostRequestParameter(keyValueBeans);
			httpPostThread.doStart(parameter, "http://web.backend.example/payH.aspx", isShowProgressDialog,
					progressCancelable);
		} else {
			showNetError(activity);
		}
	}

	/**
	 * Runs without a connectivity check and posts no fields and no sign. Only the header
	 * identifies the device, and the reply is tagged POST_LIST.
	 */
	@Override
	public void postList(Context activity, // 上下文Context,toast用的
						 final Handler handler, // 网络回调Handler
						 boolean isShowProgressDialog, // 是否开启进度条
						 boolean progressCancelable // 进度条是否可取消
	) {
		String macaddr = "";
		if (macAdress != null) {
			macaddr = macAdress.replace(":", "").toUpperCase();
		}

		final HttpCusHeader header = new HttpCusHeader(mBoard, macaddr, mJkj, mDt, systemVersionName, selfVersion, imei,
				1000222);

		httpPostThread = new HttpPostThread2(activity, header, new HttpPostThread2.CallBack() {
			@Override
			public void setResponse(ResponseBean bean) {
				// 数据处理，更新界面
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putSerializable("result", bean);
				msg.what = NetManagerMsgCode.POST_LIST;
				msg.setData(bundle);
				handler.sendMessage(msg);
			}

		});
		ArrayList<KeyValueBean> keyValueBeans = new ArrayList<KeyValueBean>();
		HttpPostRequestParameter parameter = new HttpPostRequestParameter(keyValueBeans);
		httpPostThread.doStart(parameter, "http://web.backend.example/postlist.aspx", isShowProgressDialog,
				progressCancelable);
	}

	/**
	 * The signed input is userid alone, while From, To and UserID are posted as fields next to it.
	 */
	@Override
	public void UserPayDetail(Context activity, // 上下文Context,toast用的
			final Handler handler, // 网络回调Handler
			boolean isShowProgressDialog, // 是否开启进度条
			boolean progressCancelable, // 进度条是否可取消
			String From, String To, String userid) {
		if (Utils.isNet(activity)) {
			String signFinal = "";
			String macaddr = "";
			if (macAdress != null) {
				macaddr = macAdress.replace(":", "").toUpperCase();
			}
			final HttpCusHeader header = new HttpCusHeader(mBoard, macaddr, mJkj, mDt, systemVersionName, selfVersion,
					imei, 1000222);
			try {
				// From and To are not part of this string, so changing them leaves the sign
				// unchanged.
				signFinal = header.securityStr(userid);

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			httpPostThread = new HttpPostThread2(activity, header, new HttpPostThread2.CallBack() {

				@Override
				public void setResponse(ResponseBean bean) {
					// 数据处理，更新界面
					Message msg = new Message();
					Bundle bundle = new Bundle();
					bundle.putSerializable("result", bean);
					msg.what = NetManagerMsgCode.USERPAYDETAIL;
					msg.setData(bundle);
					handler.sendMessage(msg);
				}

			});
			ArrayList<KeyValueBean> keyValueBeans = new ArrayList<KeyValueBean>();
			KeyValueBean parameter1 = new KeyValueBean("From", From);
			KeyValueBean parameter2 = new KeyValueBean("To", To);
			KeyValueBean parameter3 = new KeyValueBean("UserID", userid);
			KeyValueBean parameter4 = new KeyValueBean("sign", signFinal);
			keyValueBeans.add(parameter1);
			keyValueBeans.add(parameter2);
			keyValueBeans.add(parameter3);
			keyValueBeans.add(parameter4);
			HttpPostRequestParameter parameter = new HttpPostRequestParameter(keyValueBeans);
			httpPostThread.doStart(parameter, "http://web.backend.example/UserPayDetail.aspx", isShowProgressDialog,
					progressCancelable);
		} else {
			// Offline handling here uses a fixed message instead of showNetError's string
			// resource, so editing neterrortip does not change what this method shows.
			Toast.makeText(activity, "请检查网络连接状况！", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Runs without a connectivity check. Signs UserId alone and posts sign and UserID.
	 */
	@Override
	public void shake(Context context, // 上下文Context,toast用的
			final Handler handler, // 网络回调Handler
			boolean isShowProgressDialog, // 是否开启进度条
			boolean progressCancelable,// 进度条是否可取消
			String UserId) {
		String signFinal = "";
		String macaddr = "";
		if (macAdress != null) {
			macaddr = macAdress.replace(":", "").toUpperCase();
		}
		final HttpCusHeader header = new HttpCusHeader(mBoard, macaddr, mJkj, mDt, systemVersionName, selfVersion, imei,
				1000222);
		try {
			signFinal = header.securityStr(UserId);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		httpPostThread = new HttpPostThread2(context, header, new HttpPostThread2.CallBack() {
			@Override
			public void setResponse(ResponseBean bean) {
				// 数据处理，更新界面
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putSerializable("result", bean);
				// msg.what comes from the server's code rather than a request constant. bean must
				// be non-null here, and a Handler that also serves wallClick or shareJifen cannot
				// tell those replies apart by msg.what.
				msg.what = bean.getCode();
				msg.setData(bundle);
				handler.sendMessage(msg);
			}

		});
		ArrayList<KeyValueBean> keyValueBeans = new ArrayList<KeyValueBean>();
		KeyValueBean parameter2 = new KeyValueBean("sign", signFinal);
		KeyValueBean parameter4 = new KeyValueBean("UserID", UserId);
		keyValueBeans.add(parameter2);
		keyValueBeans.add(parameter4);
		HttpPostRequestParameter parameter = new HttpPostRequestParameter(keyValueBeans);
		httpPostThread.doStart(parameter, "http://web.backend.example/shake.aspx", isShowProgressDialog,
				progressCancelable);
	}

	/**
	 * Runs without a connectivity check. Signs UserId + pointType, and the reply's what code is
	 * taken from bean.getCode().
	 */
	@Override
	public void wallClick(Context context, // 上下文Context,toast用的
			final Handler handler, // 网络回调Handler
			boolean isShowProgressDialog, // 是否开启进度条
			boolean progressCancelable,// 进度条是否可取消
			String UserId, String pointType) {
		String signFinal = "";
		String macaddr = "";
		if (macAdress != null) {
			macaddr = macAdress.replace(":", "").toUpperCase();
		}
		final HttpCusHeader header = new HttpCusHeader(mBoard, macaddr, mJkj, mDt, systemVersionName, selfVersion, imei,
				1000222);
		try {
			signFinal = header.securityStr(UserId + pointType);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		httpPostThread = new HttpPostThread2(context, header, new HttpPostThread2.CallBack() {
			@Override
			public void setResponse(ResponseBean bean) {
				// 数据处理，更新界面
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putSerializable("result", bean);
				msg.what = bean.getCode();
				msg.setData(bundle);
				handler.sendMessage(msg);
			}

		});
		ArrayList<KeyValueBean> keyValueBeans = new ArrayList<KeyValueBean>();
		KeyValueBean parameter2 = new KeyValueBean("sign", signFinal);
		KeyValueBean parameter3 = new KeyValueBean("PointType", pointType);
		// The key is spelled lowercase userid here, unlike UserID in most requests, and the
		// endpoint sees it exactly as written.
		KeyValueBean parameter4 = new KeyValueBean("userid", UserId);
		keyValueBeans.add(parameter2);
		keyValueBeans.add(parameter3);
		keyValueBeans.add(parameter4);
		HttpPostRequestParameter parameter = new HttpPostRequestParameter(keyValueBeans);
		httpPostThread.doStart(parameter, "http://web.backend.example/WallClick.aspx", isShowProgressDialog,
				progressCancelable);
	}

	/**
	 * Runs without a connectivity check. Signs userid, then header.getbeforeKx(), then type, and
	 * posts Type and UserId with the server's code as msg.what.
	 */
	@Override
	public void shareJifen(Context context, // 上下文Context,toast用的
			final Handler handler, // 网络回调Handler
			boolean isShowProgressDialog, // 是否开启进度条
			boolean progressCancelable, String userid, String type) {
		String signFinal = "";
		String macaddr = "";
		if (macAdress != null) {
			macaddr = macAdress.replace(":", "").toUpperCase();
		}
		final HttpCusHeader header = new HttpCusHeader(mBoard, macaddr, mJkj, mDt, systemVersionName, selfVersion, imei,
				1000222);
		try {
			// getbeforeKx() sits between the user id and type, so the header's value becomes part
			// of the signed string.
			signFinal = header.securityStr(userid + header.getbeforeKx() + type);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		httpPostThread = new HttpPostThread2(context, header, new HttpPostThread2.CallBack() {
			@Override
			public void setResponse(ResponseBean bean) {
				// 数据处理，更新界面
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putSerializable("result", bean);
				msg.what = bean.getCode();
				msg.setData(bundle);
				handler.sendMessage(msg);
			}

		});
		ArrayList<KeyValueBean> keyValueBeans = new ArrayList<KeyValueBean>();
		KeyValueBean parameter2 = new KeyValueBean("sign", signFinal);
		KeyValueBean parameter3 = new KeyValueBean("Type", type);
		// The key is written UserId, a third spelling after UserID and userid, and must stay as
		// is.
		KeyValueBean parameter4 = new KeyValueBean("UserId", userid);
		keyValueBeans.add(parameter2);
		keyValueBeans.add(parameter3);
		keyValueBeans.add(parameter4);
		HttpPostRequestParameter parameter = new HttpPostRequestParameter(keyValueBeans);
		httpPostThread.doStart(parameter, "http://web.backend.example/jifen1.aspx", isShowProgressDialog,
				progressCancelable);
	}

	/**
	 * Checks connectivity, then posts no fields and no sign. The reply is tagged GAMEINFO.
	 */
	@Override
	public void gameinfo(Context activity, // 上下文Context,toast用的
			final Handler handler, // 网络回调Handler
			boolean isShowProgressDialog, // 是否开启进度条
			boolean progressCancelable// 进度条是否可取消
	) {
		if (Utils.isNet(activity)) {
			String macaddr = "";
			if (macAdress != null) {
				macaddr = macAdress.replace(":", "").toUpperCase();
			}
			final HttpCusHeader header = new HttpCusHeader(mBoard, macaddr, mJkj, mDt, systemVersionName, selfVersion,
					imei, 1000222);
			httpPostThread = new HttpPostThread2(activity, header, new HttpPostThread2.CallBack() {

				@Override
				public void setResponse(ResponseBean bean) {
					// 数据处理，更新界面
					Message msg = new Message();
					Bundle bundle = new Bundle();
					bundle.putSerializable("result", bean);
					msg.what = NetManagerMsgCode.GAMEINFO;
					msg.setData(bundle);
					handler.sendMessage(msg);
				}

			});
			ArrayList<KeyValueBean> keyValueBeans = new ArrayList<KeyValueBean>();
			HttpPostRequestParameter parameter = new HttpPostRequestParameter(keyValueBeans);
			httpPostThread.doStart(parameter, "http://web.backend.example/gamesinfo.aspx", isShowProgressDialog,
					progressCancelable);
		} else {
			showNetError(activity);
		}

	}

	/**
	 * Checks connectivity, then signs UserId + nickname. The offline case shows the neterrortip
	 * toast and sends nothing.
	 */
	@Override
	public void change(Context activity, // 上下文Context,toast用的
			final Handler handler, // 网络回调Handler
			boolean isShowProgressDialog, // 是否开启进度条
			boolean progressCancelable,// 进度条是否可取消
			String UserId, String nickname) {
		if (Utils.isNet(activity)) {
			String signFinal = "";
			String macaddr = "";
			if (macAdress != null) {
				macaddr = macAdress.replace(":", "").toUpperCase();
			}
			final HttpCusHeader header = new HttpCusHeader(mBoard, macaddr, mJkj, mDt, systemVersionName, selfVersion,
					imei, 1000222);
			try {
				signFinal = header.securityStr(UserId + nickname);

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			httpPostThread = new HttpPostThread2(activity, header, new HttpPostThread2.CallBack() {

				@Override
				public void setResponse(ResponseBean bean) {
					// 数据处理，更新界面
					Message msg = new Message();
					Bundle bundle = new Bundle();
					bundle.putSerializable("result", bean);
					msg.what = NetManagerMsgCode.CHANGE;
					msg.setData(bundle);
					handler.sendMessage(msg);
				}

			});
			ArrayList<KeyValueBean> keyValueBeans = new ArrayList<KeyValueBean>();
			KeyValueBean parameter1 = new KeyValueBean("nickname", nickname);
			// newphone, Pwd and Account are always posted as empty strings. Only nickname and
			// userid ever carry caller values from this method.
			KeyValueBean parameter2 = new KeyValueBean("newphone", "");
			KeyValueBean parameter3 = new KeyValueBean("Pwd", "");
			KeyValueBean parameter4 = new KeyValueBean("Account", "");
			KeyValueBean parameter5 = new KeyValueBean("userid", UserId);
			KeyValueBean parameter6 = new KeyValueBean("sign", signFinal);
			keyValueBeans.add(parameter1);
			keyValueBeans.add(parameter2);
			keyValueBeans.add(parameter3);
			keyValueBeans.add(parameter4);
			keyValueBeans.add(parameter5);
			keyValueBeans.add(parameter6);
			HttpPostRequestParameter parameter = new HttpPostRequestParameter(keyValueBeans);
			httpPostThread.doStart(parameter, "http://web.backend.example/change.aspx", isShowProgressDialog,
					progressCancelable);
		} else {
			showNetError(activity);
		}
	}

	/**
	 * Checks connectivity and posts From, To and UserID without any sign. The reply is tagged
	 * UserRewardPointDetail.
	 */
	@Override
	public void UserRewardPointDetail(Context activity, // 上下文Context,toast用的
			final Handler handler, // 网络回调Handler
			boolean isShowProgressDialog, // 是否开启进度条
			boolean progressCancelable,// 进度条是否可取消
			String from, String to, String userid) {

		if (Utils.isNet(activity)) {
			String macaddr = "";
			if (macAdress != null) {
				macaddr = macAdress.replace(":", "").toUpperCase();
			}
			final HttpCusHeader header = new HttpCusHeader(mBoard, macaddr, mJkj, mDt, systemVersionName, selfVersion,
					imei, 1000222);
			httpPostThread = new HttpPostThread2(activity, header, new HttpPostThread2.CallBack() {

				@Override
				public void setResponse(ResponseBean bean) {
					// 数据处理，更新界面
					Message msg = new Message();
					Bundle bundle = new Bundle();
					bundle.putSerializable("result", bean);
					msg.what = NetManagerMsgCode.UserRewardPointDetail;
					msg.setData(bundle);
					handler.sendMessage(msg);
				}

			});
			ArrayList<KeyValueBean> keyValueBeans = new ArrayList<KeyValueBean>();
			KeyValueBean parameter1 = new KeyValueBean("From", from);
			KeyValueBean parameter2 = new KeyValueBean("To", to);
			KeyValueBean parameter3 = new KeyValueBean("UserID", userid);
			keyValueBeans.add(parameter1);
			keyValueBeans.add(parameter2);
			keyValueBeans.add(parameter3);
			HttpPostRequestParameter parameter = new HttpPostRequestParameter(keyValueBeans);
			httpPostThread.doStart(parameter, "http://web.backend.example/UserRewardPointDetail.aspx",
					isShowProgressDialog, progressCancelable);
		} else {
			showNetError(activity);
		}

	}

	/**
	 * Checks connectivity and posts no fields. The flag selects which of three pages the request
	 * goes to.
	 */
	@Override
	public void UserPointOrder(Context activity, // 上下文Context,toast用的
			final Handler handler, // 网络回调Handler
			boolean isShowProgressDialog, // 是否开启进度条
			boolean progressCancelable,// 进度条是否可取消
			int flag) {
		if (Utils.isNet(activity)) {
			String macaddr = "";
			if (macAdress != null) {
				macaddr = macAdress.replace(":", "").toUpperCase();
			}
			final HttpCusHeader header = new HttpCusHeader(mBoard, macaddr, mJkj, mDt, systemVersionName, selfVersion,
					imei, 1000222);
			httpPostThread = new HttpPostThread2(activity, header, new HttpPostThread2.CallBack() {

				@Override
				public void setResponse(ResponseBean bean) {
					// 数据处理，更新界面
					Message msg = new Message();
					Bundle bundle = new Bundle();
					bundle.putSerializable("result", bean);
					msg.what = NetManagerMsgCode.UserPointOrder;
					msg.setData(bundle);
					handler.sendMessage(msg);
				}

			});
			ArrayList<KeyValueBean> keyValueBeans = new ArrayList<KeyValueBean>();
			HttpPostRequestParameter parameter = new HttpPostRequestParameter(keyValueBeans);
			String url = "";
			// flag 0 goes to UserPointOrderWeek and 1 to UserPointOrder. Any other value, such as
			// 2 or -1, falls to UserPointOrderTuiGuang. All three replies carry the same
			// UserPointOrder code.
			switch (flag) {
			case 0:
				url = "http://web.backend.example/UserPointOrderWeek.aspx";
				break;
			case 1:
				url = "http://web.backend.example/UserPointOrder.aspx";
				break;
			default:
				url = "http://web.backend.example/UserPointOrderTuiGuang.aspx";
				break;
			}
			httpPostThread.doStart(parameter, url, isShowProgressDialog, progressCancelable);
		} else {
			showNetError(activity);
		}

	}

	/**
	 * Uses the same page as userExchangeMoneyList but takes userid as an argument, signs only
	 * userid and builds the header with 1000222. From and To are posted outside the sign.
	 */
	@Override
	public void UserPointExchangeMoneyList(Context activity, // 上下文Context,toast用的
			final Handler handler, // 网络回调Handler
			boolean isShowProgressDialog, // 是否开启进度条
			boolean progressCancelable,// 进度条是否可取消
			String from, String to, String userid) {
		if (Utils.isNet(activity)) {
			String signFinal = "";
			String macaddr = "";
			if (macAdress != null) {
				macaddr = macAdress.replace(":", "").toUpperCase();
			}
			final HttpCusHeader header = new HttpCusHeader(mBoard, macaddr, mJkj, mDt, systemVersionName, selfVersion,
					imei, 1000222);
			try {
				signFinal = header.securityStr(userid);

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			httpPostThread = new HttpPostThread2(activity, header, new HttpPostThread2.CallBack() {

				@Override
				public void setResponse(ResponseBean bean) {
					// 数据处理，更新界面
					Message msg = new Message();
					Bundle bundle = new Bundle();
					bundle.putSerializable("result", bean);
					msg.what = NetManagerMsgCode.USERPAYDETAIL;
					msg.setData(bundle);
					handler.sendMessage(msg);
				}

			});
			ArrayList<KeyValueBean> keyValueBeans = new ArrayList<KeyValueBean>();
			KeyValueBean parameter1 = new KeyValueBean("From", from);
			KeyValueBean parameter2 = new KeyValueBean("To", to);
			KeyValueBean parameter3 = new KeyValueBean("UserID", userid);
			KeyValueBean parameter4 = new KeyValueBean("sign", signFinal);
			keyValueBeans.add(parameter1);
			keyValueBeans.add(parameter2);
			keyValueBeans.add(parameter3);
			keyValueBeans.add(parameter4);
			HttpPostRequestParameter parameter = new HttpPostRequestParameter(keyValueBeans);
			httpPostThread.doStart(parameter, "http://web.backend.example/UserPointExchangeMoneyList.aspx",
					isShowProgressDialog, progressCancelable);
		} else {
			showNetError(activity);
		}

	}

	/**
	 * Checks connectivity, signs userid alone, and posts From, To, UserID and sign. The reply is
	 * tagged UserPointDetail.
	 */
	@Override
	public void UserPointDetail(Context activity, // 上下文Context,toast用的
			final Handler handler, // 网络回调Handler
			boolean isShowProgressDialog, // 是否开启进度条
			boolean progressCancelable,// 进度条是否可取消
			String from, String to, String userid) {
		if (Utils.isNet(activity)) {
			String signFinal = "";
			String macaddr = "";
			if (macAdress != null) {
				macaddr = macAdress.replace(":", "").toUpperCase();
			}
			final HttpCusHeader header = new HttpCusHeader(mBoard, macaddr, mJkj, mDt, systemVersionName, selfVersion,
					imei, 1000222);
			try {
				signFinal = header.securityStr(userid);

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			httpPostThread = new HttpPostThread2(activity, header, new HttpPostThread2.CallBack() {

				@Override
				public void setResponse(ResponseBean bean) {
					// 数据处理，更新界面
					Message msg = new Message();
					Bundle bundle = new Bundle();
					bundle.putSerializable("result", bean);
					msg.what = NetManagerMsgCode.UserPointDetail;
					msg.setData(bundle);
					handler.sendMessage(msg);
				}

			});
			ArrayList<KeyValueBean> keyValueBeans = new ArrayList<KeyValueBean>();
			KeyValueBean parameter1 = new KeyValueBean("From", from);
			KeyValueBean parameter2 = new KeyValueBean("To", to);
			KeyValueBean parameter3 = new KeyValueBean("UserID", userid);
			KeyValueBean parameter4 = new KeyValueBean("sign", signFinal);
			keyValueBeans.add(parameter1);
			keyValueBeans.add(parameter2);
			keyValueBeans.add(parameter3);
			keyValueBeans.add(parameter4);
			HttpPostRequestParameter parameter = new HttpPostRequestParameter(keyValueBeans);
			httpPostThread.doStart(parameter, "http://web.backend.example/UserPointDetail.aspx", isShowProgressDialog,
					progressCancelable);
		} else {
			showNetError(activity);
		}
	}

	@Override
	public void inviteUser(Context context, // 上下文Context,toast用的
			final Handler handler, // 网络回调Handler
			boolean isShowProgressDialog, // 是否开启进度条
			boolean progressCancelable,// 进度条是否可取消
			String parentid) {
		// The inviting side's id comes from stored preferences, while parentid comes from the
		// caller.
		String userId = UserPreference.getPreference(context, UserPreference.userId);
		String macDr = "";
		String signFinal = "";
		if (macAdress != null) {
			macDr = macAdress.replace(":", "").toUpperCase();
		}
		MD5Encrypt md5Encrypt = new MD5Encrypt();
		// Same MAC hash as in tongbu, computed over the colon-stripped, upper-cased form. The
		// header itself still receives the plain normalized MAC.
		String md5Macdr = md5Encrypt.get32Md5(macDr);

		final HttpCusHeader header = new HttpCusHeader(mBoard, macDr, mJkj, mDt, systemVersionName, selfVersion, imei,
				1000222);
		try {
			// Signs userId, the MAC hash and parentid in that order. A null part enters the string
			// as the text null.
			signFinal = header.securityStr(userId + md5Macdr + parentid);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		httpPostThread = new HttpPostThread2(context, header, new HttpPostThread2.CallBack() {

			@Override
			public void setResponse(ResponseBean bean) {
				// 数据处理，更新界面
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putSerializable("result", bean);
				msg.what = NetManagerMsgCode.INTVITE_USER;
				msg.setData(bundle);
				handler.sendMessage(msg);
			}

		});
		ArrayList<KeyValueBean> keyValueBeans = new ArrayList<KeyValueBean>();
		KeyValueBean parameter1 = new KeyValueBean("UserID", userId);
		KeyValueBean parameter2 = new KeyValueBean("ParentUserid", parentid);
		KeyValueBean parameter3 = new KeyValueBean("sign", signFinal);
		keyValueBeans.add(parameter1);
		keyValueBeans.add(parameter2);
		keyValueBeans.add(parameter3);
		HttpPostRequestParameter parameter = new HttpPostRequestParameter(keyValueBeans);
		httpPostThread.doStart(parameter, "http://web.backend.example/invite.aspx", isShowProgressDialog,
				progressCancelable);
	}

	/**
	 * Uses the same page as exchangeMoney but posts only four value fields plus sign. The sign
	 * covers UserID + Account + yuanjia + xianjia.
	 */
	@Override
	public void UserPointExchangeMoney(Context context, // 上下文Context,toast用的
			final Handler handler, // 网络回调Handler
			boolean isShowProgressDialog, // 是否开启进度条
			boolean progressCancelable,// 进度条是否可取消
			String UserID, String Account, String yuanjia, String xianjia) {
		if (Utils.isNet(context)) {
			String signFinal = "";
			String macaddr = "";
			if (macAdress != null) {
				macaddr = macAdress.replace(":", "").toUpperCase();
			}
			final HttpCusHeader header = new HttpCusHeader(mBoard, macaddr, mJkj, mDt, systemVersionName, selfVersion,
					imei, 1000222);
			try {
				signFinal = header.securityStr(UserID + Account + yuanjia + xianjia);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			httpPostThread = new HttpPostThread2(context, header, new HttpPostThread2.CallBack() {

				@Override
				public void setResponse(ResponseBean bean) {
					// 数据处理，更新界面
					Message msg = new Message();
					Bundle bundle = new Bundle();
					bundle.putSerializable("result", bean);
					msg.what = NetManagerMsgCode.UserPointExchangeMoney;
					msg.setData(bundle);
					handler.sendMessage(msg);
				}

			});
			ArrayList<KeyValueBean> keyValueBeans = new ArrayList<KeyValueBean>();
			KeyValueBean parameter1 = new KeyValueBean("UserID", UserID);
			KeyValueBean parameter2 = new KeyValueBean("Account", Account);
			KeyValueBean parameter3 = new KeyValueBean("yuanjia", yuanjia);
			KeyValueBean parameter4 = new KeyValueBean("xianjia", xianjia);
			KeyValueBean parameter5 = new KeyValueBean("sign", signFinal);
			keyValueBeans.add(parameter1);
			keyValueBeans.add(parameter2);
			keyValueBeans.add(parameter3);
			keyValueBeans.add(parameter4);
			keyValueBeans.add(parameter5);
			HttpPostRequestParameter parameter = new HttpPostRequestParameter(keyValueBeans);
			httpPostThread.doStart(parameter, "http://web.backend.example/UserPointExchangeMoney.aspx",
					isShowProgressDialog, progressCancelable);
		} else {
			showNetError(context);
		}

	}

	/**
	 * Checks connectivity and posts only GameID, with no sign. The reply is tagged
	 * GameServersInfo.
	 */
	@Override
	public void GameServersInfo(Context context, // 上下文Context,toast用的
			final Handler handler, // 网络回调Handler
			boolean isShowProgressDialog, // 是否开启进度条
			boolean progressCancelable,// 进度条是否可取消
			String GameID) {
		if (Utils.isNet(context)) {
			String macaddr = "";
			if (macAdress != null) {
				macaddr = macAdress.replace(":", "").toUpperCase();
			}
			final HttpCusHeader header = new HttpCusHeader(mBoard, macaddr, mJkj, mDt, systemVersionName, selfVersion,
					imei, 1000222);
			httpPostThread = new HttpPostThread2(context, header, new HttpPostThread2.CallBack() {

				@Override
				public void setResponse(ResponseBean bean) {
					// 数据处理，更新界面
					Message msg = new Message();
					Bundle bundle = new Bundle();
					bundle.putSerializable("result", bean);
					msg.what = NetManagerMsgCode.GameServersInfo;
					msg.setData(bundle);
					handler.sendMessage(msg);
				}

			});
			ArrayList<KeyValueBean> keyValueBeans = new ArrayList<KeyValueBean>();
			KeyValueBean parameter1 = new KeyValueBean("GameID", GameID);
			keyValueBeans.add(parameter1);
			HttpPostRequestParameter parameter = new HttpPostRequestParameter(keyValueBeans);
			httpPostThread.doStart(parameter, "http://web.backend.example/GameServersInfo.aspx", isShowProgressDialog,
					progressCancelable);
		} else {
			showNetError(context);
		}
	}

	/**
	 * Posts the number under the key mobilenum to an external lookup host instead of the app
	 * backend. The same device header is still attached, and the reply is tagged SEARCH_PHONE.
	 */
	@Override
	public void searchPhoneAddress(Context context, // 上下文Context,toast用的
								   final Handler handler, // 网络回调Handler
								   boolean isShowProgressDialog, // 是否开启进度条
								   boolean progressCancelable,// 进度条是否可取消
								   String phoneNum) {
		if (Utils.isNet(context)) {
			String macaddr = "";
			if (macAdress != null) {
				macaddr = macAdress.replace(":", "").toUpperCase();
			}
			final HttpCusHeader header = new HttpCusHeader(mBoard, macaddr, mJkj, mDt, systemVersionName, selfVersion,
					imei, 1000222);
			httpPostThread = new HttpPostThread2(context, header, new HttpPostThread2.CallBack() {

				@Override
				public void setResponse(ResponseBean bean) {
					// 数据处理，更新界面
					Message msg = new Message();
					Bundle bundle = new Bundle();
					bundle.putSerializable("result", bean);
					msg.what = NetManagerMsgCode.SEARCH_PHONE;
					msg.setData(bundle);
					handler.sendMessage(msg);
				}

			});
			ArrayList<KeyValueBean> keyValueBeans = new ArrayList<KeyValueBean>();
			KeyValueBean parameter1 = new KeyValueBean("mobilenum", phoneNum);
			keyValueBeans.add(parameter1);
			HttpPostRequestParameter parameter = new HttpPostRequestParameter(keyValueBeans);
			httpPostThread.doStart(parameter, "http://api2.ofpay.com/mobinfo.do", isShowProgressDialog,
					progressCancelable);
		} else {
			showNetError(context);
		}
	}

	/**
	 * Shared offline feedback: a short toast with the neterrortip string. It sends no Handler
	 * message, so a caller waiting for a reply receives none.
	 */
	private void showNetError(Context ctx) {
		Toast.makeText(ctx, ctx.getString(R.string.neterrortip), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Checks connectivity, reads the user id from preferences, signs it alone, and posts UserID
	 * and sign to Signin.
	 */
	@Override
	public void signin(Context activity, // 上下文Context,toast用的
			final Handler handler, // 网络回调Handler
			boolean isShowProgressDialog, // 是否开启进度条
			boolean progressCancelable // 进度条是否可取消
	) {
		if (Utils.isNet(activity)) {
			String signFinal = "";
			String macaddr = "";
			if (macAdress != null) {
				macaddr = macAdress.replace(":", "").toUpperCase();
			}
			// The stored id is read only after the connectivity check passes, so the offline case
			// never touches preferences.
			String userid = UserPreference.getPreference(activity, UserPreference.userId);
			final HttpCusHeader header = new HttpCusHeader(mBoard, macaddr, mJkj, mDt, systemVersionName, selfVersion,
					imei, 1000222);
			try {
				signFinal = header.securityStr(userid);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			httpPostThread = new HttpPostThread2(activity, header, new HttpPostThread2.CallBack() {
				@Override
				public void setResponse(ResponseBean bean) {
					// 数据处理，更新界面
					Message msg = new Message();
					Bundle bundle = new Bundle();
					bundle.putSerializable("result", bean);
					msg.what = NetManagerMsgCode.SIGN_IN;
					msg.setData(bundle);
					handler.sendMessage(msg);
				}

			});
			ArrayList<KeyValueBean> keyValueBeans = new ArrayList<KeyValueBean>();
			KeyValueBean parameter3 = new KeyValueBean("UserID", userid);
			KeyValueBean parameter4 = new KeyValueBean("sign", signFinal);
			keyValueBeans.add(parameter3);
			keyValueBeans.add(parameter4);
			HttpPostRequestParameter parameter = new HttpPostRequestParameter(keyValueBeans);
			httpPostThread.doStart(parameter, "http://web.backend.example/Signin.aspx", isShowProgressDialog,
					progressCancelable);
		} else {
			showNetError(activity);
		}

	}

	/**
	 * Checks connectivity, reads the user id from preferences, and signs userid + account + email
	 * in that order.
	 */
	@Override
	public void filloutUserInfo(Context activity, // 上下文Context,toast用的
			final Handler handler, // 网络回调Handler
			boolean isShowProgressDialog, // 是否开启进度条
			boolean progressCancelable,// 进度条是否可取消
			String account, String email) {
		if (Utils.isNet(activity)) {
			String signFinal = "";
			String macaddr = "";
			if (macAdress != null) {
				macaddr = macAdress.replace(":", "").toUpperCase();
			}
			String userid = UserPreference.getPreference(activity, UserPreference.userId);
			final HttpCusHeader header = new HttpCusHeader(mBoard, macaddr, mJkj, mDt, systemVersionName, selfVersion,
					imei, 1000222);
			try {
				// Email is last in the signed string, as it is among the value fields below.
				signFinal = header.securityStr(userid + account + email);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			httpPostThread = new HttpPostThread2(activity, header, new HttpPostThread2.CallBack() {
				@Override
				public void setResponse(ResponseBean bean) {
					// 数据处理，更新界面
					Message msg = new Message();
					Bundle bundle = new Bundle();
					bundle.putSerializable("result", bean);
					msg.what = NetManagerMsgCode.FILL_OUT_INFO;
					msg.setData(bundle);
					handler.sendMessage(msg);
				}
			});
			ArrayList<KeyValueBean> keyValueBeans = new ArrayList<KeyValueBean>();
			KeyValueBean parameter1 = new KeyValueBean("UserID", userid);
			KeyValueBean parameter2 = new KeyValueBean("Account", account);
			KeyValueBean parameter3 = new KeyValueBean("Email", email);
			KeyValueBean parameter4 = new KeyValueBean("sign", signFinal);
			keyValueBeans.add(parameter1);
			keyValueBeans.add(parameter2);
			keyValueBeans.add(parameter3);
			keyValueBeans.add(parameter4);
			HttpPostRequestParameter parameter = new HttpPostRequestParameter(keyValueBeans);
			// The reply is tagged FILL_OUT_INFO. In the offline branch only the toast appears.
			httpPostThread.doStart(parameter, "http://web.backend.example/wanshan.aspx", isShowProgressDialog,
					progressCancelable);
		} else {
			showNetError(activity);
		}

	}

}
