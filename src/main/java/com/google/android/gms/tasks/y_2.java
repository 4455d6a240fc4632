/*
 * Runnable posted by z_2 that, under z_2's lock, passes its stored task to onComplete() if the
 * listener is still set.
 */
package com.google.android.gms.tasks;

final class y_2
implements Runnable {
    final z_2 n;
    final Task m;

    y_2(z_2 owner, Task task) {
        this.n = owner;
        this.m = task;
    }

    @Override
    public final void run() {
        synchronized (z_2.d(this.n)) {
            if (z_2.a(this.n) != null) {
                z_2.a(this.n).onComplete(this.m);
            }
        }
    }
}
