// Stand-in: minified Mobile Ads RequestConfiguration.
package m2;

public class s_2 {
    // Builder
    public static class a_2 {
        // setTagForChildDirectedTreatment
        public a_2 b(int tag) {
            return this;
        }

        // build
        public s_2 a() {
            return new s_2();
        }
    }
}
