// Stand-in for the NativeX monetization SDK's MonetizationManager: an ad network that serves
// nothing. createSession reports a successful session to its SessionListener; fetchAd and showAd
// report NO_AD to the listener given. Every callback comes later on the main thread, as the
// network's would.
package com.nativex.monetization;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.enums.NativeXAdPlacement;
import com.nativex.monetization.listeners.OnAdEvent;
import com.nativex.monetization.listeners.OnAdEventBase;
import com.nativex.monetization.listeners.OnAdEventV2;
import com.nativex.monetization.listeners.SessionListener;

import java.util.UUID;

public class MonetizationManager {

	public static void createSession(Context context, String appId, String publisherUserId,
			final SessionListener listener) {
		final String sessionId = UUID.randomUUID().toString();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.createSessionCompleted(true, false, sessionId);
			}
		});
	}

	public static void disableLegacyDeviceIdentifiers(boolean disable) {
	}

	public static void enableLogging(boolean enable) {
	}

	public static void fetchAd(Context context, NativeXAdPlacement placement, OnAdEventBase listener) {
		noAd(placement, listener);
	}

	public static void showAd(Context context, NativeXAdPlacement placement, OnAdEventBase listener) {
		noAd(placement, listener);
	}

	public static void release() {
	}

	private static void noAd(NativeXAdPlacement placement, final OnAdEventBase listener) {
		final String message = "no ad for " + placement;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// A null listener, or one of neither type, fails here on the main thread, after
				// fetchAd or showAd has returned.
				if (listener instanceof OnAdEventV2) {
					((OnAdEventV2) listener).onEvent(AdEvent.NO_AD, null, message);
				} else {
					((OnAdEvent) listener).onEvent(AdEvent.NO_AD, message);
				}
			}
		});
	}
}
