/*
 * Passes each task handed to b() to an OnCompleteListener through a given executor; after c()
 * clears the listener, b() posts nothing and an already posted y_2 skips the call.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

final class z_2
implements g0_2 {
    private final Object b = new Object();
    private final Executor a;
    private OnCompleteListener c;

    public z_2(Executor executor, OnCompleteListener listener) {
        this.a = executor;
        this.c = listener;
    }

    static OnCompleteListener a(z_2 owner) {
        return owner.c;
    }

    static Object d(z_2 owner) {
        return owner.b;
    }

    @Override
    public final void b(Task task) {
        // Hands every task to the listener on the executor, unless the listener was cleared
        synchronized (this.b) {
            if (this.c == null) {
                return;
            }
        }
        // The check and the post are not atomic, so y_2 checks the listener again under the lock.
        this.a.execute(new y_2(this, task));
    }

    @Override
    public final void c() {
        synchronized (this.b) {
            this.c = null;
        }
    }
}
