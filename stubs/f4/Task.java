// Stand-in: the play-services tasks library's Task (minified f4); app.sched.j_2 extends it. Its tasks are finished when made, so a
// listener's dispatcher is handed the task as soon as the listener is added.
package f4;

import java.util.concurrent.Executor;

public abstract class Task {
    // isCanceled
    public abstract boolean m();

    // addOnCanceledListener(Executor, OnCanceledListener); the dispatcher's c() removes the listener
    public g0_2 a(Executor executor, OnCanceledListener listener) {
        return dispatch(new x_2(executor, listener));
    }

    // addOnCompleteListener(Executor, OnCompleteListener)
    public g0_2 a(Executor executor, OnCompleteListener listener) {
        return dispatch(new z_2(executor, listener));
    }

    private g0_2 dispatch(g0_2 dispatcher) {
        dispatcher.b(this);
        return dispatcher;
    }
}
