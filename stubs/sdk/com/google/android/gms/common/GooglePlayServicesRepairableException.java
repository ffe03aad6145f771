// Stand-in for Google Play services' GooglePlayServicesRepairableException: thrown when the
// services are there but need an update. Never thrown here, since they are missing.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
