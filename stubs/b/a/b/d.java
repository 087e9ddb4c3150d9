// Stand-in for the ad SDK's configuration and its builder (names as its callers use them).
package b.a.b;

public class d {
    public String appId;
    public String publisherId;
    public String apiKey;
    public String placementId;
    public int logLevel;

    public static class a_2 {
        private final d config = new d();

        public a_2 a(String appId) {
            config.appId = appId;
            return this;
        }

        public a_2 b(String apiKey) {
            config.apiKey = apiKey;
            return this;
        }

        public a_2 c(String publisherId) {
            config.publisherId = publisherId;
            return this;
        }

        public a_2 d(String placementId) {
            config.placementId = placementId;
            return this;
        }

        public a_2 a(int logLevel) {
            config.logLevel = logLevel;
            return this;
        }

        public d a() {
            return config;
        }
    }
}
