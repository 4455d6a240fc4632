/*
 * INFO re-exports OfflineAdConfig.MESSAGE_STYLE_INFO; the class holds nothing else.
 */
package app.veltatia;

/** GameScreen2's style id for the game's "how to play" info dialog. */
public final class VeltaTiaLabels {
	public static final int INFO = offline.OfflineAdConfig.MESSAGE_STYLE_INFO;
}
