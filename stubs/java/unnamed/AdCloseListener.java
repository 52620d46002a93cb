/* Stand-in for the ad SDK's ad listener, which no registry here serves. */
package unnamed;

public abstract class AdCloseListener {
    public abstract void onAdLoaded();
}
