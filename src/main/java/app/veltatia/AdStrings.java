/*
 * Holds OfflineAdConfig.MESSAGE_STYLE_INFO's value under the name INFO and nothing more.
 */
package app.veltatia;

/** ClockScreen's style id for the game's "how to play" info dialog. */
public final class AdStrings {
	public static final int INFO = offline.OfflineAdConfig.MESSAGE_STYLE_INFO;
}
