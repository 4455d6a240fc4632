// Stand-in: minified UMP ConsentForm (never made: no form is available).
package g4;

import android.app.Activity;

public interface b_2 {
    // show
    void a(Activity activity, a_2 listener);

    // OnConsentFormDismissedListener
    interface a_2 {
        void a(e_2 error);
    }
}
