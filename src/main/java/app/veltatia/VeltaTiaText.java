/*
 * DEFAULT_TEXT and IOS_TEXT copy ContinuePrompt.CONTINUE and ContinuePrompt.IOS_OFFLINE
 * respectively.
 */
package app.veltatia;

/** MathTableScreen2's continue-prompt kinds. */
public final class VeltaTiaText {
	public static final int DEFAULT_TEXT = game.farm.ContinuePrompt.CONTINUE;
	public static final int IOS_TEXT = game.farm.ContinuePrompt.IOS_OFFLINE;
}
