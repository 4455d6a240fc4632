// Stand-in: play-services Task under the name the launcher imports; always a task that completed successfully.
package app.sched;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class j_2<T> {
    private final T result;

    public j_2(T result) {
        this.result = result;
    }

    // addOnCompleteListener(Activity, OnCompleteListener)
    public j_2<T> b(Activity activity, e_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
        return this;
    }

    // isSuccessful
    public boolean o() {
        return true;
    }

    // getResult
    public T l() {
        return result;
    }
}
