/*
 * Keeps one BitmapFont for each size and path, keyed as size:path; for example, size 18 with path
 * p uses the key "18:p". On a miss, TextUtil generates the font and it is stored, so later calls
 * with the same pair get that same instance.
 */
package app.billing;

import java.util.HashMap;

import app.settings.TextUtil;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/** FreeType fonts made by TextUtil.generateFont, made once per size and font file. */
public class FontCache {
	private final TextUtil utils;
	private final HashMap<String, BitmapFont> fonts = new HashMap<>();

	public FontCache(TextUtil utils) {
		this.utils = utils;
	}

	public BitmapFont getFont(int size, String path) {
		String key = size + ":" + path;
		BitmapFont font = fonts.get(key);
		if (font == null) {
			font = utils.generateFont(size, path);
			fonts.put(key, font);
		}
		return font;
	}

}
