/*
 * DIALOG re-exports OfflineAdConfig.MESSAGE_STYLE_INFO; the class holds nothing else.
 */
package app.veltatia;

/** MathTableScreen2's style id for the game's "how to play" info dialog. */
public final class VeltaTiaStyles {
	public static final int DIALOG = offline.OfflineAdConfig.MESSAGE_STYLE_INFO;
}
