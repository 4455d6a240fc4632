// Stand-in: Play Billing BillingFlowParams and its ProductDetailsParams.
package com.android.billingclient.api;

import java.util.List;

public class BillingFlowParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * The list is ignored and kept nowhere, unlike Play Billing, whose params carry the chosen
         * products into the purchase flow.
         */
        public Builder setProductDetailsParamsList(List list) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }

    public static class ProductDetailsParams {
        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            public Builder setProductDetails(ProductDetails details) {
                return this;
            }

            public Builder setOfferToken(String offerToken) {
                return this;
            }

            public BillingFlowParams.ProductDetailsParams build() {
                return new BillingFlowParams.ProductDetailsParams();
            }
        }
    }
}
