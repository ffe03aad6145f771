/*
 * Builds a GET URL by appending query pairs to a base address, copies the HttpCusHeader map onto
 * the client, optionally shows a ProgressDialog, and hands the result to CallBack. doStart stores
 * the URL and the dialog flags in fields before showProgress reads them, so the flags apply to
 * each call separately. Each instance keeps one client and one resultBean across calls, so headers
 * added by an earlier doStart stay on the client for later requests.
 */
package com.hw.appjoyer.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.URLDecoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * Wraps one AsyncHttpClient per instance: sends a GET with headers and query parameters, then
 * hands the decoded body to the CallBack, or an empty NETERROR one when the request or its
 * decoding fails.
 */
public class HttpPostThread2 {
	private static final String TAG = "HttpHelper";
	private ProgressDialog progressDialog;
	private boolean isShowProgressDialog;
	private boolean progressCancelable = false;
	private String progressTitle = "tip";
	private String progressText = "loading...";
	private HttpCusHeader httpNetHeader;
	private Context activity;
	private Handler mHandler;
	/**
	 * Reused across responses: when a decoded body is the literal text "null", onSuccess passes
	 * this bean on unchanged, either the initial bean or the last successful one.
	 */
	private ResponseBean resultBean = new ResponseBean();
	private String mhttpUrl;
	private CallBack mCallBack;
	private AsyncHttpClient mHttpClient;
	public interface CallBack{
		void setResponse(ResponseBean msg);
	}
	public HttpPostThread2(Context activity, HttpCusHeader httpNetHeader, CallBack callBack){
		this.httpNetHeader = httpNetHeader;
		this.activity = activity;
		this.mCallBack = callBack;
		mHttpClient = new AsyncHttpClient();
	}
	private void showProgress(Context activity) {
		if (isShowProgressDialog) {
			progressDialog = ProgressDialog.show(activity, progressTitle,
					progressText, true);
			progressDialog.setCancelable(progressCancelable);
		}
	}
	/**
	 * Cancels only if the last doStart asked for a dialog, and relies on showProgress having
	 * created progressDialog before this is called.
	 */
	public void cancelProgress(Context activity){
		if (isShowProgressDialog) {
			progressDialog.cancel();
		}
	}

	public void doStart(HttpPostRequestParameter httpPostRequestParameter,
						String httpUrl, boolean isShowProgressDialog, boolean progressCancelable) {
		// Reset from the argument on every call, so query strings from earlier calls never pile
		// up.
		mhttpUrl = httpUrl;
		this.isShowProgressDialog = isShowProgressDialog;
		this.progressCancelable = progressCancelable;
		showProgress(activity);

		if (httpPostRequestParameter != null) {
			List<KeyValueBean> keyValueBeans = httpPostRequestParameter
					.getKeyValueBeans();
			for (int i = 0; i < keyValueBeans.size(); i++) {
				if(i==0){
					mhttpUrl+=String.format("?%s=%s",
							keyValueBeans.get(i).getKey(),
							keyValueBeans.get(i).getValue());
				}else{
					mhttpUrl+=String.format("&%s=%s",
							keyValueBeans.get(i).getKey(),
							keyValueBeans.get(i).getValue());
				}

			}
		}
		// httpNetHeader and its map must be non-null, or this throws before any request is sent.
		Map<String, String> map = this.httpNetHeader.getHeaderMap();
		Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, String> entry = it.next();
			mHttpClient.addHeader(entry.getKey(), entry.getValue());
		}
		// Applies an 8000 ms timeout to requests made by this client.
		mHttpClient.setTimeout(8000);
		mHttpClient.get(activity, mhttpUrl, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String resultStr;
				try {
					// The body is read as UTF-8 and then URL-decoded. A null body or a malformed
					// escape throws into the catch below, which reports NETERROR with an empty
					// body.
					resultStr = new String(responseBody, "UTF-8");
					resultStr = URLDecoder.decode(resultStr);
					if (null != resultStr && !resultStr.equals("null")) {
						resultBean = new ResponseBean(ResponseMessage.NETOK,
								null, resultStr);
					}
					// The progress dialog is not dismissed here; callers must call cancelProgress
					// themselves.
					mCallBack.setResponse(resultBean);
				} catch (Exception e) {
					e.printStackTrace();
					mCallBack.setResponse(new ResponseBean(ResponseMessage.NETERROR, null, ""));
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
								  Throwable arg3) {
				// Status, headers, body and cause are all ignored, so every failure, timeouts
				// included, reaches the callback as NETERROR with an empty body.
				mCallBack.setResponse(new ResponseBean(ResponseMessage.NETERROR, null, ""));
			}
		});
	}
}
