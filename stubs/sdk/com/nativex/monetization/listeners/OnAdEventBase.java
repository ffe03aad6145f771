// Stand-in for the NativeX SDK's OnAdEventBase: the common type of the ad event listeners that
// MonetizationManager's fetchAd and showAd take.
package com.nativex.monetization.listeners;

public interface OnAdEventBase {
}
