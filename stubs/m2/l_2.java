// Stand-in: minified Mobile Ads LoadAdError.
package m2;

public class l_2 extends a_2 {
    public l_2(int code, String message, a_2 cause) {
        super(code, message, cause);
    }

    // the failure every stand-in load reports: code 3 (no fill)
    public static l_2 noAd() {
        return new l_2(3, "No ad loaded: ads are not available here", new a_2(3, "No fill", null));
    }

    // getResponseInfo
    public t_2 g() {
        return new t_2();
    }
}
