/*
 * Integer status codes carried in ResponseBean; HttpPostThread2 sets only NETOK or NETERROR.
 */
package com.hw.appjoyer.http;

public class ResponseMessage {
	/**
	 * Receivers compare these by value, so every code must stay distinct.
	 */
	public static final int NETERROR=1;//网络错误
	public static final int NETOK=2;//网络提交成功
	public static final int SOCKET_TIMEOUT_EXCEPTION=3;
	public static final int ILLEGAL_ARGUMENT_EXCEPTION=4;// url错误
	public static final int CONNECT_TIMEOUT_EXCEPTION=5;// 客户端网络连接问题
	public static final int UNSUPPORTED_ENCODEING_EXCEPTION=6;// 提交参数错误
	public static final int CONNECT_EXCEPTION=7;
	public static final int CLIENT_PROTOL_EXCEPTION=8;
	public static final int IO_EXCEPTION=9;
	public static final int RECOMMEND = 10;//推荐

}
