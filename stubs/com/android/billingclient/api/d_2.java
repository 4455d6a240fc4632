// Stand-in: minified Play Billing BillingResult (response code and debug message).
package com.android.billingclient.api;

public class d_2 {
    private final int code;
    private final String message;

    public d_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    // getDebugMessage
    public String a() {
        return message;
    }

    // getResponseCode
    public int b() {
        return code;
    }
}
