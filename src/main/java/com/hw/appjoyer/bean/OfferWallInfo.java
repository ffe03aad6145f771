package com.hw.appjoyer.bean;

/**
 * One row of the Get Points list: its text and its type (1 invitation code, 2 daily reward,
 * 3 invite friends, 4 offers).
 */
public class OfferWallInfo {
	private String text;
	/**
	 * One of the four codes in the class comment; 0 until set.
	 */
	private int type;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
