// Stand-in: Play Billing QueryPurchasesParams; keeps the product type asked for.
package com.android.billingclient.api;

public class QueryPurchasesParams {
    public final String type;

    private QueryPurchasesParams(String type) {
        this.type = type;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String type;

        public Builder setProductType(String productType) {
            type = productType;
            return this;
        }

        /**
         * A null type passes here; Play Billing's build throws when none is set.
         */
        public QueryPurchasesParams build() {
            return new QueryPurchasesParams(type);
        }
    }
}
