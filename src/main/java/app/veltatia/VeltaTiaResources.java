/*
 * CONTINUE_ICON re-exports ContinuePrompt.CONTINUE; the class holds nothing else.
 */
package app.veltatia;

/** LessonScreen's continue-prompt kind. */
public final class VeltaTiaResources {
	public static final int CONTINUE_ICON = game.farm.ContinuePrompt.CONTINUE;
}
