/*
 * Re-exports ContinuePrompt's two prompt kinds as constants, so callers here pass the prompt's own
 * values.
 */
package dialogs;

/** MultiplicationScreen's continue-prompt kinds. */
public final class OfflineAdMessages {
	public static final int MESSAGE_ID = game.farm.ContinuePrompt.CONTINUE;
	public static final int IOS_MESSAGE_ID = game.farm.ContinuePrompt.IOS_OFFLINE;
}
