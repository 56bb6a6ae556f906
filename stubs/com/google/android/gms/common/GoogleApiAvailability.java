/*
 * Stand-in for Google Play services' availability check on the device: the services count as
 * available when their package is installed.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability s_Instance = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return s_Instance;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        // Installed is enough here; the real check also rejects disabled or outdated services.
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return ConnectionResult.SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }
}
