// Stand-in: minified Play Billing QueryPurchasesParams.
package p0;

public class h_2 {
    // newBuilder
    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        // setProductType
        public Builder b(String productType) {
            return this;
        }

        // build
        public h_2 a() {
            return new h_2();
        }
    }
}
