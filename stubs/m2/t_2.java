// Stand-in: minified Mobile Ads ResponseInfo.
package m2;

public class t_2 {
    // getResponseId
    public String c() {
        return null;
    }
}
