/*
 * Both constants copy ContinuePrompt values, CONTINUE and IOS_OFFLINE, under new names.
 */
package app.veltatia;

/** GameScreen2's continue-prompt kinds. */
public final class VeltaTiaKeys {
	public static final int CONTINUE_MESSAGE = game.farm.ContinuePrompt.CONTINUE;
	public static final int IOS_OFFLINE_MESSAGE = game.farm.ContinuePrompt.IOS_OFFLINE;
}
