/*
 * WORD_MAKER is OfflineAdConfig.MESSAGE_STYLE_INFO under another name and nothing more.
 */
package app.veltatia;

/** WordMakerScene's style id for the game's "how to play" info dialog. */
public final class TitleIcons {
	public static final int WORD_MAKER = offline.OfflineAdConfig.MESSAGE_STYLE_INFO;
}
