// Stand-in: minified Play Billing QueryPurchasesParams; keeps the product type asked for.
package p0;

public class h_2 {
    public final String type;

    private h_2(String type) {
        this.type = type;
    }

    // newBuilder
    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private String type;

        // setProductType
        public Builder b(String productType) {
            type = productType;
            return this;
        }

        // build
        public h_2 a() {
            return new h_2(type);
        }
    }
}
