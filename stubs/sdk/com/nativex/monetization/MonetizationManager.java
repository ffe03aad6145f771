// Stand-in for the NativeX monetization SDK's MonetizationManager: an ad network that serves
// nothing. createSession reports a successful session to its SessionListener; fetchAd and showAd
// report NO_AD to the listener given. Every callback comes later on the main thread, as the
// network's would; release drops the callbacks not yet delivered.
package com.nativex.monetization;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.enums.NativeXAdPlacement;
import com.nativex.monetization.listeners.OnAdEvent;
import com.nativex.monetization.listeners.OnAdEventBase;
import com.nativex.monetization.listeners.OnAdEventV2;
import com.nativex.monetization.listeners.SessionListener;

import java.util.UUID;

public class MonetizationManager {
	private static final String TAG = "MonetizationManager";
	private static boolean logging;
	/** Bumped by release; a callback posted before it is dropped. */
	private static int releases;

	public static void createSession(Context context, String appId, String publisherUserId,
			final SessionListener listener) {
		final String sessionId = UUID.randomUUID().toString();
		log("session " + sessionId + " for " + publisherUserId);
		post(new Runnable() {
			@Override
			public void run() {
				listener.createSessionCompleted(true, false, sessionId);
			}
		});
	}

	public static void disableLegacyDeviceIdentifiers(boolean disable) {
	}

	public static void enableLogging(boolean enable) {
		logging = enable;
	}

	public static void fetchAd(Context context, NativeXAdPlacement placement, OnAdEventBase listener) {
		noAd(placement, listener);
	}

	public static void showAd(Context context, NativeXAdPlacement placement, OnAdEventBase listener) {
		noAd(placement, listener);
	}

	public static void release() {
		releases++;
	}

	private static void noAd(NativeXAdPlacement placement, final OnAdEventBase listener) {
		final String message = "no ad for " + placement;
		log(message);
		post(new Runnable() {
			@Override
			public void run() {
				if (listener instanceof OnAdEventV2) {
					((OnAdEventV2) listener).onEvent(AdEvent.NO_AD, null, message);
				} else if (listener instanceof OnAdEvent) {
					((OnAdEvent) listener).onEvent(AdEvent.NO_AD, message);
				}
			}
		});
	}

	private static void post(final Runnable callback) {
		final int at = releases;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (at == releases) {
					callback.run();
				}
			}
		});
	}

	private static void log(String message) {
		if (logging) {
			Log.i(TAG, message);
		}
	}
}
