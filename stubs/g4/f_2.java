// Stand-in: minified UMP UserMessagingPlatform; consent is not required and no form is ever available.
package g4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class f_2 {
    // getConsentInformation
    public static c_2 a(Context context) {
        return new c_2();
    }

    // loadConsentForm: there is no form, so the load ends in the failure listener
    public static void b(Context context, b_2 success, a_2 failure) {
        new Handler(Looper.getMainLooper()).post(() -> failure.a(new e_2()));
    }

    // OnConsentFormLoadSuccessListener
    public interface b_2 {
        void b(g4.b_2 form);
    }

    // OnConsentFormLoadFailureListener
    public interface a_2 {
        void a(e_2 error);
    }
}
