// Stand-in for the ad SDK's interstitial ad: valid until it has been shown.
package b.a.b;

public class c_2 {
    public final String unitId;
    public int shown;

    public c_2(String unitId) {
        this.unitId = unitId;
    }

    public boolean isValid() {
        return shown == 0;
    }
}
