// Stand-in for the NativeX SDK's AdEvent: the ad events that the app's listeners switch on. The
// stand-in network only ever reports NO_AD.
package com.nativex.monetization.enums;

public enum AdEvent {
	ALREADY_FETCHED, ALREADY_SHOWN, BEFORE_DISPLAY, DISMISSED, DISPLAYED, DOWNLOADING, ERROR,
	EXPIRED, FETCHED, NO_AD, USER_NAVIGATES_OUT_OF_APP
}
