// Stand-in for the NativeX SDK's OnAdEventV2: hears an ad event with the ad's info (null when
// there is no ad) and its message.
package com.nativex.monetization.listeners;

import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.mraid.AdInfo;

public interface OnAdEventV2 extends OnAdEventBase {
	void onEvent(AdEvent event, AdInfo adInfo, String message);
}
