/*
 * Holds ContinuePrompt.CONTINUE's value; the class only re-exports that one constant.
 */
package app.veltatia;

/** WordMakerScene's continue-prompt kind. */
public final class AdIds {
	public static final int CONTINUE_AFTER_AD = game.farm.ContinuePrompt.CONTINUE;
}
