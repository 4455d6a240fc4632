// Stand-in: Play Billing QueryProductDetailsParams and its Product; they keep the products asked for.
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsParams {
    final List<QueryProductDetailsParams.Product> products;

    private QueryProductDetailsParams(List<QueryProductDetailsParams.Product> products) {
        this.products = products;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private List<QueryProductDetailsParams.Product> products;

        public Builder setProductList(List list) {
            products = list;
            return this;
        }

        /**
         * Builds without checks: a null or empty list passes here, which Play Billing rejects with
         * an IllegalArgumentException.
         */
        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams(products);
        }
    }

    public static class Product {
        final String id;
        final String type;

        private Product(String id, String type) {
            this.id = id;
            this.type = type;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private String id;
            private String type;

            public Builder setProductId(String productId) {
                id = productId;
                return this;
            }

            public Builder setProductType(String productType) {
                type = productType;
                return this;
            }

            /**
             * A missing id or type is kept as null here; Play Billing throws when either is not
             * set.
             */
            public QueryProductDetailsParams.Product build() {
                return new QueryProductDetailsParams.Product(id, type);
            }
        }
    }
}
