/*
 * Reports whether an active network exists and is connected, and answers false when none is
 * active.
 */
package com.hw.appjoyer.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetHelper {

	/**
	 * 检测网络是否存在使用情况
	 * @param mContext
	 * @return
	 */
	public static boolean IsHaveInternet(Context mContext){        
		boolean resoult;
		try{               
			ConnectivityManager manger = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netWrokinfo=manger.getActiveNetworkInfo();   
			resoult=netWrokinfo !=null&&netWrokinfo.isConnected();
		}catch(Exception e){
			// Any exception, such as one from a null context, is treated as no connection.
			return false;

		}     
		return resoult;   
	}
}
