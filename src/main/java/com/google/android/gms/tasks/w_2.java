/*
 * Runnable posted by x_2 that, under x_2's lock, calls onCanceled() on its listener if still set.
 */
package com.google.android.gms.tasks;

final class w_2
implements Runnable {
    final x_2 m;

    w_2(x_2 owner) {
        this.m = owner;
    }

    @Override
    public final void run() {
        synchronized (x_2.d(this.m)) {
            if (x_2.a(this.m) != null) {
                x_2.a(this.m).onCanceled();
            }
        }
    }
}
