// Stand-in: Mobile Ads ResponseInfo.
package com.google.android.gms.ads;

public class ResponseInfo {
    // the SDK's internal factory from the remote ad's response info (null when the remote call failed); the stand-in keeps no id
    public static ResponseInfo e(u2.m2_2 info) {
        return new ResponseInfo();
    }

    public String getResponseId() {
        return null;
    }
}
