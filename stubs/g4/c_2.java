// Stand-in: minified UMP ConsentInformation; the update succeeds with status NOT_REQUIRED and no form.
package g4;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class c_2 {
    // requestConsentInfoUpdate
    public void c(Activity activity, d_2 params, b_2 success, a_2 failure) {
        new Handler(Looper.getMainLooper()).post(success::a);
    }

    // getConsentStatus: 1 = NOT_REQUIRED
    public int a() {
        return 1;
    }

    // isConsentFormAvailable
    public boolean b() {
        return false;
    }

    // OnConsentInfoUpdateSuccessListener
    public interface b_2 {
        void a();
    }

    // OnConsentInfoUpdateFailureListener
    public interface a_2 {
        void a(e_2 error);
    }
}
