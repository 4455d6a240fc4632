// Stand-in: the play-services tasks library's internal task-listener dispatcher interface, which x_2 and z_2 implement.
package com.google.android.gms.tasks;

public interface g0_2 {
    // hands the finished task to the listener, on the listener's executor
    void b(Task task);

    // drops the listener; runnables already queued then do nothing
    void c();
}
