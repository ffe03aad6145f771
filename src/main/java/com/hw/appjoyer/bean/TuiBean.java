package com.hw.appjoyer.bean;

import android.text.TextUtils;

import com.hw.appjoyer.http.ResponseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reply of tui.aspx, {"result":"1"}; result stays "" when the reply can't be read.
 */
public class TuiBean {
	private String result = "";

	public TuiBean(ResponseBean responseBean) {
		// A null bean or an empty body leaves result "" without any parsing.
		if (responseBean != null && !TextUtils.isEmpty(responseBean.getResult())) {
			try {
				// getString takes a number too and gives its text, so 1 and "1" both read as "1".
				result = new JSONObject(responseBean.getResult()).getString("result");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public String getResult() {
		return result;
	}
}
