// Stand-in: play-services Task under the name the launcher imports; a task that completed successfully, or one cancelled
// (made without a result). Its listeners are reached through the tasks library's dispatchers in f4.
package app.sched;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Executor;

public class j_2<T> extends f4.Task {
    private final T result;
    private final boolean canceled;

    public j_2(T result) {
        this.result = result;
        this.canceled = false;
    }

    // a cancelled task
    public j_2() {
        this.result = null;
        this.canceled = true;
    }

    // addOnCompleteListener(Activity, OnCompleteListener): the listener runs on the main looper
    public j_2<T> b(Activity activity, e_2<T> listener) {
        Handler main = new Handler(Looper.getMainLooper());
        Executor mainThread = runnable -> {
            Log.i("Tasks", "task handed on by " + runnable.getClass().getName());
            main.post(runnable);
        };
        a(mainThread, task -> listener.a(this));
        return this;
    }

    // isCanceled
    public boolean m() {
        return canceled;
    }

    // isSuccessful
    public boolean o() {
        return !canceled;
    }

    // getResult
    public T l() {
        return result;
    }
}
