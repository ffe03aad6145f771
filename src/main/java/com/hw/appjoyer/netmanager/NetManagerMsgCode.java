/*
 * Integer identifiers for the request kinds Netmanager offers. Receivers can tell replies apart
 * only by value, so no two codes may be equal, and all 24 here are distinct.
 */
package com.hw.appjoyer.netmanager;

public class NetManagerMsgCode {

	public static final int SIGN_IN = 1000112;		//每日签到
	public static final int TUI_CODE = 1000111;		//获取推广地址
	public static final int FILL_OUT_INFO= 1000113; //填写用户信息
	public static final int CHANGE = 1000999;      //积分兑换表
	/**
	 * Codes have seven, eight or nine digits and follow no order, so a new code only needs an
	 * unused value.
	 */
	public static final int SEARCH_PHONE = 100011111;//根据电话号码，查询返回的归属地
	public static final int COUNTRY_LIST = 100011112; // 获得各个需要提交用户信息的国家表
	public static final int EXCHANGE_MONEY = 100011113; //兑换PayPal现金的接口
	public static final int USER_EXCHANGE_LIST = 10001114; //用户点数兑换现金记录
	public static final int USER_DOWNAPP_LIST = 10001115;//用户任务下载记录
	public static final int PRICE_LIST=1000444; 
	public static final int GAMEINFO=1000888;//游戏记录   
	public static final int INTVITE_USER=100012313; //任务分享输入的邀请码调此接口
	public static final int USERPAYDETAIL=1000777; // 兑换记录
	public static final int PAYH_CODE=1000555;
	public static final int POST_LIST=1000666; // 获取文章列表
	public static final int TONGBU_CODE=1000333;
	public static final int SHOW_CODE=1000222;
	/**
	 * Differs from SEARCH_PHONE's 100011111 by a single digit, so be careful when searching by
	 * value.
	 */
	public static final int UserRewardPointDetail=10001111;//用户邀请好友任务列表回调
	public static final int UserPointOrder=10002222; //激活 未激活任务接口
	public static final int UserPointDetail=10003333;//任务积分记录接口
	public static final int UserPointExchangeMoneyList=10004444;//兑换 列表
	public static final int UserPointExchangeMoney=10005555; //兑换PayPal 现金 
	public static final int SHARE_JIFEN=10009999; //分享奖励积分 
	public static final int GameServersInfo=10006666;//获取版本号
}
