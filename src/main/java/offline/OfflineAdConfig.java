/*
 * One constant, also read by dialogs.OfflineAdDefaults, so both names hold the same value.
 */
package offline;

/** GameScreen's style id for the game's "how to play" info dialog (last argument of its show call). */
public final class OfflineAdConfig {
	public static final int MESSAGE_STYLE_INFO = 1;
}
