// Stand-in: the play-services tasks library's Task; a task that completed successfully, or one cancelled (made without a
// result). Its tasks are finished when made, so a listener's dispatcher (x_2, z_2) is handed the task as soon as the
// listener is added.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Executor;

public class Task<T> {
    private final T result;
    private final boolean canceled;

    public Task(T result) {
        this.result = result;
        this.canceled = false;
    }

    // a cancelled task
    public Task() {
        this.result = null;
        this.canceled = true;
    }

    // the listener runs on the main looper
    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        // The activity is ignored here, while the library also removes the listener when that
        // activity stops.
        Handler main = new Handler(Looper.getMainLooper());
        Executor mainThread = runnable -> {
            Log.i("Tasks", "task handed on by " + runnable.getClass().getName());
            main.post(runnable);
        };
        addOnCompleteListener(mainThread, task -> listener.onComplete(this));
        return this;
    }

    // the dispatcher's c() removes the listener
    public g0_2 addOnCanceledListener(Executor executor, OnCanceledListener listener) {
        return dispatch(new x_2(executor, listener));
    }

    public g0_2 addOnCompleteListener(Executor executor, OnCompleteListener<T> listener) {
        return dispatch(new z_2(executor, listener));
    }

    private g0_2 dispatch(g0_2 dispatcher) {
        dispatcher.b(this);
        return dispatcher;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean isSuccessful() {
        return !canceled;
    }

    public T getResult() {
        // A cancelled task gives null here, unlike the library, which throws
        // CancellationException.
        return result;
    }
}
