// Stand-in for Google Play services' GooglePlayServicesNotAvailableException: thrown when the
// services are missing, as they are on this device.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {

	public GooglePlayServicesNotAvailableException(int errorCode) {
		// No errorCode field here.
		super("Google Play services not available, code " + errorCode);
	}
}
