// Stand-in: the play-services tasks library's OnCanceledListener (minified f4).
package f4;

public interface OnCanceledListener {
    void onCanceled();
}
