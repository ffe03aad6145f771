// Stand-in for the NativeX SDK's AdInfo, the details of a served ad. The stand-in network serves
// no ad, so none is ever made.
package com.nativex.monetization.mraid;

public class AdInfo {
}
