// Stand-in: minified Play Billing QueryProductDetailsParams and its Product (b_2); they keep the products asked for.
package com.android.billingclient.api;

import java.util.List;

public class f_2 {
    final List<b_2> products;

    private f_2(List<b_2> products) {
        this.products = products;
    }

    // newBuilder
    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private List<b_2> products;

        // setProductList
        public Builder b(List list) {
            products = list;
            return this;
        }

        // build
        public f_2 a() {
            return new f_2(products);
        }
    }

    public static class b_2 {
        final String id;
        final String type;

        private b_2(String id, String type) {
            this.id = id;
            this.type = type;
        }

        // newBuilder
        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            private String id;
            private String type;

            // setProductId
            public Builder b(String productId) {
                id = productId;
                return this;
            }

            // setProductType
            public Builder c(String productType) {
                type = productType;
                return this;
            }

            // build
            public b_2 a() {
                return new b_2(id, type);
            }
        }
    }
}
