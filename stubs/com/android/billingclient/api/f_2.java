// Stand-in: minified Play Billing QueryProductDetailsParams and its Product (b_2).
package com.android.billingclient.api;

import java.util.List;

public class f_2 {
    // newBuilder
    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        // setProductList
        public Builder b(List list) {
            return this;
        }

        // build
        public f_2 a() {
            return new f_2();
        }
    }

    public static class b_2 {
        // newBuilder
        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            // setProductId
            public Builder b(String productId) {
                return this;
            }

            // setProductType
            public Builder c(String productType) {
                return this;
            }

            // build
            public b_2 a() {
                return new b_2();
            }
        }
    }
}
