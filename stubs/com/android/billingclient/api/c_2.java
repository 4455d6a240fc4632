// Stand-in: minified Play Billing BillingFlowParams and its ProductDetailsParams (b_2).
package com.android.billingclient.api;

import java.util.List;

public class c_2 {
    // newBuilder
    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        // setProductDetailsParamsList
        public Builder b(List list) {
            return this;
        }

        // build
        public c_2 a() {
            return new c_2();
        }
    }

    public static class b_2 {
        // newBuilder
        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            // setProductDetails
            public Builder c(e_2 details) {
                return this;
            }

            // setOfferToken
            public Builder b(String offerToken) {
                return this;
            }

            // build
            public b_2 a() {
                return new b_2();
            }
        }
    }
}
