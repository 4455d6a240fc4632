/*
 * Loads strings.properties as UTF-8 into a Properties table and looks texts up with a two-step
 * fallback; load must run before get, or every lookup returns its own key.
 */
package app.billing;

import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

import com.badlogic.gdx.Gdx;

/**
 * The game's texts by key, read from strings.properties in the assets. A variant index above 0
 * asks for the local-language text (key.N); the English text is used when there is none.
 */
public class Strings {
	public static final String FILE = "strings.properties";
	private final Properties texts = new Properties();

	/** Reads the file again (also after the language changed). */
	public void load() {
		// Cleared first so keys dropped from the file do not survive a reload; if reading fails,
		// the table stays empty.
		texts.clear();
		try (Reader reader = Gdx.files.internal(FILE).reader("UTF-8")) {
			texts.load(reader);
		} catch (IOException e) {
			Gdx.app.error("Strings", "cannot read " + FILE, e);
		}
	}

	public String get(String key, int variant) {
		// For key "premium" and variant 2 it tries "premium.2", then "premium", and finally
		// returns "premium" itself; a variant of 0 or below skips the first step.
		String text = variant > 0 ? texts.getProperty(key + "." + variant) : null;
		return text != null ? text : texts.getProperty(key, key);
	}

	public String getLocalized(String key, int variant) {
		return get(key, variant);
	}

	public String format(String key, int variant) {
		return get(key, variant);
	}

	public String getValue(String key, int variant) {
		return get(key, variant);
	}

}
