// Stand-in: Mobile Ads RequestConfiguration.
package com.google.android.gms.ads;

public class RequestConfiguration {
    public static class Builder {
        /**
         * The tag is ignored here, unlike the library, whose built configuration keeps it.
         */
        public RequestConfiguration.Builder setTagForChildDirectedTreatment(int tag) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
