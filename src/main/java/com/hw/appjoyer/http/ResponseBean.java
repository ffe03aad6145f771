package com.hw.appjoyer.http;

import java.io.Serializable;

/**
 * One reply as it travels to a screen: a ResponseMessage code, a message and the decoded body.
 */
public class ResponseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private int code;
	private String msg;
	private String result;

	/**
	 * Leaves code 0 and msg and result null.
	 */
	public ResponseBean() {
	}

	public ResponseBean(int code, String msg, String result) {
		this.code = code;
		this.msg = msg;
		this.result = result;
	}

	public int getCode() {
		return code;
	}

	/**
	 * The decoded body; null for a bean made with the empty constructor.
	 */
	public String getResult() {
		return result;
	}
}
