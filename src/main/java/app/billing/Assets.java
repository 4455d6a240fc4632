package app.billing;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/** The game's asset manager and the groups of assets each screen queues and releases. */
public class Assets {
	public static final String GAME_SKIN = "skin/game.pack";
	public static final String MENU_SKIN = "skin/menu.pack";

	public r0.d_2 manager;
	private final Game game;

	public Assets(Game game) {
		this.game = game;
	}

	public <T> T load(String path, Class<T> type) {
		manager.load(path, type);
		manager.finishLoading();
		return manager.get(path, type);
	}

	public String getSoundFolder() {
		return game.getSoundFolder();
	}

	public void loadSkin() {
		manager.load(GAME_SKIN, TextureAtlas.class);
	}

	public void loadMenu() {
		manager.load(MENU_SKIN, TextureAtlas.class);
	}

	public void loadCommonSounds() {
		manager.load(getSoundFolder() + "/click2" + game.getSoundExtension(), Sound.class);
		manager.load(getSoundFolder() + "/clickCluck" + game.getSoundExtension(), Sound.class);
	}
}
