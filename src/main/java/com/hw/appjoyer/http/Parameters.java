/*
 * Shared string constants plus one mutable static array.
 */
package com.hw.appjoyer.http;

public class Parameters {
	public static final String Publication = "Publication";
	public static final String MyRelease = "MyRelease";
	public static final String setCollection = "setCollection";
	public static final String getCollection = "getCollection";
	public static final String myReply = "myReply";
	public static final String Detail = "Detail";
	public static final String DetailReply = "DetailReply";
	public static final String File = "File";
	public static final String Image = "Image";
	/**
	 * A numeric code kept as a string, unlike the word-valued keys around it.
	 */
	public static final String OTRO = "10001";
	public static final String NOTIFICATION = "message";
	/**
	 * Eleven slots, each null until assigned; it is public, static and mutable, so every reader
	 * shares one copy.
	 */
	public static String[] deviceInfo = new String[11];
	public static final String List = "list";
}
