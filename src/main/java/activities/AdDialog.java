/*
 * Gives the value of game.farm.ContinuePrompt.CONTINUE a second name, OFFER, in this package.
 */
package activities;

/** SightWordsScreen's prompt kind. */
public final class AdDialog {
	public static final int OFFER = game.farm.ContinuePrompt.CONTINUE;
}
