/*
 * Extends the saved ZooSettings with constant answers for values it has no field for. Every mode,
 * language, level, music and ad-flag getter returns getLanguageMode's "1", and getAdDuration
 * returns "5". The visited mark is held only in memory.
 */
package app.billing;

import app.settings.ZooSettings;

/**
 * The game's saved settings (ZooSettings) under the object names the screens use (prefs, settings,
 * config, progress, getSettings(), getUserData(), getProgressStore()), with the few values the save
 * file has no field for.
 */
public class GameSettings extends ZooSettings {
	private String visited = "0";

	public GameSettings(Game game) {
		super(game);
	}

	/** "0" picks the local-language texts and images, anything else English; the texts are English. */
	public String getLanguageMode() {
		return "1";
	}

	public String getLanguage() {
		// Delegates, so a change to getLanguageMode changes all six of these getters at once.
		return getLanguageMode();
	}

	public String getLevel() {
		return getLanguageMode();
	}

	public String getMode() {
		return getLanguageMode();
	}

	public String getGameMode() {
		return getLanguageMode();
	}

	public String getMusicState() {
		return getLanguageMode();
	}

	public String getAdFlag() {
		return getLanguageMode();
	}

	/** Upper bound (seconds) of the offline-ad countdown. */
	public String getAdDuration() {
		return "5";
	}

	/** Marks that the accent settings were opened; kept for this run only. */
	public void setVisited(String visited) {
		this.visited = visited;
	}
}
