// Stand-in for the ad SDK's interstitial listener (names as its callers use them).
package b.a.b;

public interface i {
    void a(c_2 ad);

    void a(String error);

    void a();

    void b(c_2 ad);

    void c(c_2 ad);
}
