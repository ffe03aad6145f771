// Stand-in for the NativeX SDK's SessionListener: hears whether a session started, whether it
// has an offer wall, and its id.
package com.nativex.monetization.listeners;

public interface SessionListener {
	void createSessionCompleted(boolean success, boolean isOfferWallEnabled, String sessionId);
}
