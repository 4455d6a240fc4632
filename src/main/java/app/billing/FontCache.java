package app.billing;

import java.util.HashMap;

import app.settings.TextUtil;

/** FreeType fonts made by TextUtil.generateFont, made once per size and font file. */
public class FontCache {
	private final TextUtil utils;
	private final HashMap<String, z0.c_2> fonts = new HashMap<>();

	public FontCache(TextUtil utils) {
		this.utils = utils;
	}

	public z0.c_2 getFont(int size, String path) {
		String key = size + ":" + path;
		z0.c_2 font = fonts.get(key);
		if (font == null) {
			font = utils.generateFont(size, path);
			fonts.put(key, font);
		}
		return font;
	}

	public z0.c_2 f(int size, String path) {
		return getFont(size, path);
	}
}
