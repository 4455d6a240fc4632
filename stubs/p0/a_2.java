// Stand-in: minified Play Billing AcknowledgePurchaseParams.
package p0;

public class a_2 {
    // newBuilder
    public static Builder b() {
        return new Builder();
    }

    public static class Builder {
        // setPurchaseToken
        public Builder b(String token) {
            return this;
        }

        // build
        public a_2 a() {
            return new a_2();
        }
    }
}
