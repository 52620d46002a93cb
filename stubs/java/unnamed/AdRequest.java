/* Stand-in for the ad SDK's ad request, which no registry here serves. It carries nothing. */
package unnamed;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
