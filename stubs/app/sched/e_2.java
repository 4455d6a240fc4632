// Stand-in: play-services OnCompleteListener under the name the launcher imports.
package app.sched;

public interface e_2<T> {
    void a(j_2<T> task);
}
