// Stand-in for the NativeX SDK's OnAdEvent: hears an ad event with its message.
package com.nativex.monetization.listeners;

import com.nativex.monetization.enums.AdEvent;

public interface OnAdEvent extends OnAdEventBase {
	void onEvent(AdEvent event, String message);
}
