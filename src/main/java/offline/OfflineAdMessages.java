/*
 * Copies ContinuePrompt's two prompt kinds into constants, so the values always match the
 * prompt's.
 */
package offline;

/** GameScreen's continue-prompt kinds. */
public final class OfflineAdMessages {
	public static final int CONTINUE_AFTER_AD = game.farm.ContinuePrompt.CONTINUE;
	public static final int IOS_OFFLINE = game.farm.ContinuePrompt.IOS_OFFLINE;
}
