// Stand-in: minified Mobile Ads ResponseInfo.
package m2;

public class t_2 {
    // the SDK's internal factory from the remote ad's response info (null when the remote call failed); the stand-in keeps no id
    public static t_2 e(u2.m2_2 info) {
        return new t_2();
    }

    // getResponseId
    public String c() {
        return null;
    }
}
