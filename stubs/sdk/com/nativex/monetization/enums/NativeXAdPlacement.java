// Stand-in for the NativeX SDK's NativeXAdPlacement: the one placement the app asks for.
package com.nativex.monetization.enums;

public enum NativeXAdPlacement {
	Main_Menu_Screen
}
