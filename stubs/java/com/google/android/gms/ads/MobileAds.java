/* Stand-in for the ad SDK's initialisation. It only logs the app id. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static void initialize(Context context, String appId) {
        Log.i("Ads", "initialize " + appId);
    }
}
