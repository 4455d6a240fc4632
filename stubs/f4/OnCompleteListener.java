// Stand-in: the play-services tasks library's OnCompleteListener (minified f4).
package f4;

public interface OnCompleteListener {
    void onComplete(Task task);
}
