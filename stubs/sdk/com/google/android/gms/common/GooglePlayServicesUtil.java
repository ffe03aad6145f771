// Stand-in for Google Play services' GooglePlayServicesUtil. Google Play services are missing on
// this device, so availability is always SERVICE_MISSING.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SERVICE_MISSING;
	}
}
