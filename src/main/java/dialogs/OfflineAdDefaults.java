/*
 * Holds one constant copied from offline.OfflineAdConfig, so both names stay equal.
 */
package dialogs;

/** MultiplicationScreen's style id for the game's "how to play" info dialog. */
public final class OfflineAdDefaults {
	public static final int DIALOG_STYLE = offline.OfflineAdConfig.MESSAGE_STYLE_INFO;
}
