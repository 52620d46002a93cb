/* Stand-in for the ad SDK's initialisation, which no registry here serves. It only logs the app id. */
package unnamed;

import android.content.Context;
import android.util.Log;

public class AdsInitializer {
    public static void initialize(Context context, String appId) {
        Log.i("Ads", "initialize " + appId);
    }
}
