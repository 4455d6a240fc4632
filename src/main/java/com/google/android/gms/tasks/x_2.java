/*
 * Delivers a task's cancellation to an OnCanceledListener on a given executor; c() clears the
 * listener so later deliveries are dropped.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

final class x_2
implements g0_2 {
    private final Object b = new Object();
    private final Executor a;
    private OnCanceledListener c;

    public x_2(Executor executor, OnCanceledListener listener) {
        this.a = executor;
        this.c = listener;
    }

    static OnCanceledListener a(x_2 owner) {
        return owner.c;
    }

    static Object d(x_2 owner) {
        return owner.b;
    }

    @Override
    public final void b(Task task) {
        // Only tasks for which isCanceled() holds are handed to the listener, on the executor
        if (task.isCanceled()) {
            synchronized (this.b) {
                if (this.c == null) {
                    return;
                }
            }
            // The lock is dropped before execute(), so c() can clear the listener in between; w_2
            // checks it again under the same lock.
            this.a.execute(new w_2(this));
            return;
        }
    }

    @Override
    public final void c() {
        synchronized (this.b) {
            this.c = null;
        }
    }
}
