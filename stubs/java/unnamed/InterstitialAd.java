/*
 * Stand-in for the ad SDK's full-screen ad, which no registry here serves. It never loads or shows
 * an ad: it logs each request under the tag "Ads", and isLoaded is always false.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "interstitial loadAd " + adUnitId);
    }

    public void setAdListener(AdCloseListener listener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
