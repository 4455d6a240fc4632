// Stand-in: minified Mobile Ads AdView; an empty View whose loads always fail.
package m2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class h_2 extends View {
    private c_2 listener;

    public h_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String id) {
    }

    public void setAdSize(g_2 size) {
    }

    // loadAd: the listener is read when the failure is delivered, as it may be set after this call
    public void b(f_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.f(l_2.noAd());
        });
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }
}
