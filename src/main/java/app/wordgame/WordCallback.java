/*
 * Has a single abstract method, so a lambda can serve as the callback.
 */
package app.wordgame;

/** Told by WordScene when the whole word has been played. */
public interface WordCallback {
	void onFinished(boolean readyToPlay);
}
