package com.hw.appjoyer.netmanager;

import android.content.Context;
import android.os.Handler;

/**
 * Request API. Every call takes the calling context, a Handler that receives the result, whether
 * to show a loading dialog, and whether that dialog can be cancelled.
 */
public interface Netmanager {
	/**
	 * 每日签到
	 * @param activity 调用该方法的activity
	 * @param handler 访问完毕后的回调
	 * @param isShowProgressDialog 是否显示网络加载框（加载等待框）
	 * @param progressCancelable 网络加载框(加载等待框)是否可以取消
	 */
	public void signin(Context activity, Handler handler,
					   boolean isShowProgressDialog, boolean progressCancelable);
	/**
	 * 根据电话号码，查询返回的归属地，外加运营商
	 * @param activity 调用该方法的activity
	 * @param handler 访问完毕后的回调
	 * @param isShowProgressDialog 是否显示网络加载框（加载等待框）
	 * @param progressCancelable 网络加载框(加载等待框)是否可以取消
	 */
	public void searchPhoneAddress(Context activity, Handler handler,
								   boolean isShowProgressDialog, boolean progressCancelable, String phoneNumber);
	/**
	 * 获得点数兑换paypal现金选项表
	 * @param activity 调用该方法的activity
	 * @param handler 访问完毕后的回调
	 * @param isShowProgressDialog 是否显示网络加载框（加载等待框）
	 * @param progressCancelable 网络加载框(加载等待框)是否可以取消
	 */
	public void pricelist(Context activity, Handler handler,
						  boolean isShowProgressDialog, boolean progressCancelable,String adver_group, String channel, String countryId);
	/**
	 * 获得游戏排行记录 的部分积分记录
	 * @param activity 调用该方法的activity
	 * @param handler 访问完毕后的回调
	 * @param isShowProgressDialog 是否显示网络加载框（加载等待框）
	 * @param progressCancelable 网络加载框(加载等待框)是否可以取消
	 */
public void gameinfo(Context activity, Handler handler,
						  boolean isShowProgressDialog, boolean progressCancelable);
	
/**
 * 兑换PayPal 现金
 * @param activity 调用该方法的activity
 * @param handler 访问完毕后的回调
 * @param isShowProgressDialog 是否显示网络加载框（加载等待框）
 * @param progressCancelable 网络加载框(加载等待框)是否可以取消
 * @param pay_account 兑换的Paypal 账号
 * @param account_type 该账号是paypal 还是omo 类型(0--paypal 1--omo)
 */
	public void payH(Context activity, Handler handler,
					 boolean isShowProgressDialog, boolean progressCancelable,
					 String adver_group, String channel, String packageName, String do_url, String pay_account, String account_type, String userId, String point, String oname, String oaddr, String ocity, String ostate, String ozipcode, String ocountry);
	/**
	 *用于分享任务之后，查看用户输入的邀请码是否有效
	 * @param activity 调用该方法的activity
	 * @param handler 访问完毕后的回调
	 * @param isShowProgressDialog 是否显示网络加载框（加载等待框）
	 * @param progressCancelable 网络加载框(加载等待框)是否可以取消
	 */
	public void inviteUser(Context activity, Handler handler,
						   boolean isShowProgressDialog, boolean progressCancelable, String invitCode);

	/**
	 * 获取用户的余礼券，人民币，邀请好友个数
	 * @param activity 调用该方法的activity
	 * @param handler 访问完毕后的回调
	 * @param isShowProgressDialog 是否显示网络加载框（加载等待框）
	 * @param progressCancelable 网络加载框(加载等待框)是否可以取消
	 */
	public void show(Context activity, Handler handler,
					 boolean isShowProgressDialog, boolean progressCancelable);

	/**
	 * Same dialog and Handler rules as the other calls, for the given userId.
	 */
	public void shake(Context activity, Handler handler,
					  boolean isShowProgressDialog, boolean progressCancelable, String userId);
	/**
	 * @param activity 调用该方法的activity
	 * @param handler 访问完毕后的回调
	 * @param isShowProgressDialog 是否显示网络加载框（加载等待框）
	 * @param progressCancelable 网络加载框(加载等待框)是否可以取消
	 */
	public void wallClick(Context activity, Handler handler,
						  boolean isShowProgressDialog, boolean progressCancelable, String userId, String point);

	/**
	 * 点数换现金
	 * @param activity 调用该方法的activity
	 * @param handler 访问完毕后的回调
	 * @param isShowProgressDialog 是否显示网络加载框（加载等待框）
	 * @param progressCancelable 网络加载框(加载等待框)是否可以取消
	 */
	public void change(Context activity, Handler handler,
					   boolean isShowProgressDialog, boolean progressCancelable,
					   String countrycode, String crcode);

	/**
	 * 通过POST的方法去将下载的应用以及下载的时间等相关信息上传给服务器
	 * @param activity 调用该方法的activity
	 * @param handler 访问完毕后的回调
	 * @param isShowProgressDialog 是否显示网络加载框（加载等待框）
	 * @param progressCancelable 网络加载框(加载等待框)是否可以取消
	 */
	public void tongbu(Context activity, Handler handler, String downloadinfo,
					   boolean isShowProgressDialog, boolean progressCancelable);

	/**
	 * 游戏版本信息
	 * @param activity 调用该方法的activity
	 * @param handler 访问完毕后的回调
	 * @param isShowProgressDialog 是否显示网络加载框（加载等待框）
	 * @param progressCancelable 网络加载框(加载等待框)是否可以取消
	 */
    public void GameServersInfo(Context activity, Handler handler, boolean isShowProgressDialog, boolean progressCancelable, String appversion);

	/**
	 * 获取推广地址
	 * @param activity 调用该方法的activity
	 * @param handler 访问完毕后的回调
	 * @param isShowProgressDialog 是否显示网络加载框（加载等待框）
	 * @param progressCancelable 网络加载框(加载等待框)是否可以取消
	 */
	public void tui(Context activity, Handler handler,
					boolean isShowProgressDialog, boolean progressCancelable);

	/**
	 * 填写用户信息
	 * @param activity 调用该方法的activity
	 * @param handler 访问完毕后的回调
	 * @param isShowProgressDialog 是否显示网络加载框（加载等待框）
	 * @param progressCancelable 网络加载框(加载等待框)是否可以取消
	 */
	public void filloutUserInfo(Context activity, Handler handler,
								boolean isShowProgressDialog, boolean progressCancelable,
								String phone, String email);

	/**
	 * 获得用户点数兑换现金记录
	 * @param activity 调用该方法的activity
	 * @param handler 访问完毕后的回调
	 * @param isShowProgressDialog 是否显示网络加载框（加载等待框）
	 * @param progressCancelable 网络加载框(加载等待框)是否可以取消
	 */
	public void userExchangeMoneyList(Context activity, Handler handler,
									  boolean isShowProgressDialog, boolean progressCancelable, String userId, String pageSize);

	/**
	 *  获得用户下载应用的积分列表
	 * @param activity 调用该方法的activity
	 * @param handler 访问完毕后的回调
	 * @param isShowProgressDialog 是否显示网络加载框（加载等待框）
	 * @param progressCancelable 网络加载框(加载等待框)是否可以取消
	 */
	public void userDownAppPointList(Context activity, Handler handler,
									 boolean isShowProgressDialog, boolean progressCancelable, String userId, String pageSize);
	/**
	 * 获取文章列表
	 * @param activity 调用该方法的activity
	 * @param handler 访问完毕后的回调
	 * @param isShowProgressDialog 是否显示网络加载框（加载等待框）
	 * @param progressCancelable 网络加载框(加载等待框)是否可以取消
	 */
	public void postList(Context activity, Handler handler,
						 boolean isShowProgressDialog, boolean progressCancelable);
	/**
	 * order is passed as an int, unlike the string arguments used elsewhere.
	 */
	public void UserPointOrder(Context context, Handler handler, boolean isShowProgressDialog, boolean progressCancelable, int order);
	/**
	 * userId and shareType are passed through as strings. The result comes back on the Handler.
	 */
	public void shareJifen(Context context, Handler handler, boolean isShowProgressDialog, boolean progressCancelable,
						   String userId, String shareType);

	/**
	 * The next five calls take user, channel and product identifiers. The argument order differs
	 * between them, so check each signature before calling.
	 */
	public void UserPointExchangeMoney(Context context, Handler handler, boolean isShowProgressDialog, boolean progressCancelable,
									   String countryStr, String channelid, String productF, String userId);
	public void UserPointExchangeMoneyList(Context context, Handler handler, boolean isShowProgressDialog, boolean progressCancelable,
										   String userId, String countryStr, String pkg);
	public void UserPayDetail(Context context, Handler handler, boolean isShowProgressDialog, boolean progressCancelable,
							  String userId, String productF, String channelid);
	public void UserRewardPointDetail(Context context, Handler handler, boolean isShowProgressDialog, boolean progressCancelable,
									  String userId, String channelid,String productF);
	public void UserPointDetail(Context context, Handler handler, boolean isShowProgressDialog, boolean progressCancelable,
								String userId, String channelid,String productF);
	/**
	 * 取消网络加载框
	 * @param activity 调用该方法的activity
	 *
	 * */
	public void cancelProgress(Context activity);

}
