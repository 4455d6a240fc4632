// Stand-in: minified FirebaseRemoteConfigSettings.
package u5;

public class n_2 {
    // Builder
    public static class b_2 {
        // setMinimumFetchIntervalInSeconds
        public b_2 d(long seconds) {
            return this;
        }

        // build
        public n_2 c() {
            return new n_2();
        }
    }
}
