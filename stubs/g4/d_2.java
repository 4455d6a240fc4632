// Stand-in: minified UMP ConsentRequestParameters.
package g4;

public class d_2 {
    // Builder
    public static class a_2 {
        // setTagForUnderAgeOfConsent
        public a_2 b(boolean underAge) {
            return this;
        }

        // build
        public d_2 a() {
            return new d_2();
        }
    }
}
