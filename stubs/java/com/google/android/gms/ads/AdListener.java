/*
 * Stand-in for the ad SDK's ad listener. The ad service behind the SDK isn't rebuilt here, so
 * the stand-ins never fetch or draw an ad.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
