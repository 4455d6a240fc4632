/*
 * Re-exports ContinuePrompt.CONTINUE, so it always equals that value.
 */
package app.veltatia;

/** ClockScreen's continue-prompt kind. */
public final class AdTypes {
	public static final int CONTINUE = game.farm.ContinuePrompt.CONTINUE;
}
