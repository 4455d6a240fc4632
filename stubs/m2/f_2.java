// Stand-in: minified Mobile Ads AdRequest.
package m2;

import android.content.Context;

public class f_2 {
    // isTestDevice
    public boolean a(Context context) {
        return false;
    }

    // Builder
    public static class a_2 {
        // build
        public f_2 c() {
            return new f_2();
        }
    }
}
