/*
 * Wraps one libGDX AssetManager and groups the paths each screen queues and releases, building
 * sound paths from Game's sound folder and extension. create() must run first, because it makes
 * the manager and fixes the voice folder that every voice path uses. The load methods only queue,
 * so the manager must finish loading before anything is fetched; load(path, type) is the one call
 * that blocks. The unload methods skip paths that are not loaded and keep the boot reference of
 * the game atlas. Many public methods are other names that queue or release the same group, such
 * as the ten that act only on the game atlas.
 */
package app.billing;

import java.util.HashMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

import app.settings.AssetPaths;
import com.badlogic.gdx.assets.AssetManager;

/**
 * The game's asset manager and the groups of assets each screen queues and releases. Each group
 * holds the paths the screens then fetch with manager.get(.., false)/get(..); unloading skips what is not
 * loaded, and the game atlas keeps its boot reference. Screens reach this one object as
 * game.assets, audio, loader, resources, platform, context and c.
 */
public class Assets {
	public static final String GAME_SKIN = "skin/game.pack";
	public static final String MENU_SKIN = "skin/menu.pack";
	public static final String UI_SKIN = "skin/belajar.pack";
	public static final String WAVE_SKIN = "skin/wave.pack";
	/**
	 * File names under watch/ that loadClockScreen queues, one sound for each spoken time word.
	 */
	private static final String[] CLOCK_WORDS = {"oh", "one", "two", "three", "four", "five", "six", "seven", "eight",
			"nine", "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen", "seventeen", "eighteen",
			"nineteen", "twenty", "thirty", "fourty", "fifty", "minute", "minutes", "past", "to", "oclock", "its"};
	/**
	 * The 26 letters behind the letter paths and the consonant-vowel syllable keys that create()
	 * builds.
	 */
	private static final String LETTERS = "abcdefghijklmnopqrstuvwxyz";
	private static final String SYLLABLE_FOLDER = "syllables";

	/**
	 * Null until create() runs.
	 */
	public AssetManager manager;
	/** Other names of manager. */
	public AssetManager assets, assetManager;
	/** This holder, as MenuSkin reaches it (assets.loader.load). */
	public final Assets loader = this;
	private final Game game;
	/**
	 * Maps a syllable file name, with its extension, to its sub-folder. It is filled once in
	 * create() and read by wordPaths and syllablePaths.
	 */
	private final HashMap<String, String> audioFolders = new HashMap<>();
	/**
	 * The sound folder the voice paths were built with; reloadVoices compares it with the current
	 * folder to detect an accent change.
	 */
	private String voiceFolder;

	public Assets(Game game) {
		this.game = game;
	}

	/** Makes the asset manager; needs Gdx.files, so it runs in Game.create(). */
	public void create() {
		// All three names point to one manager, so loads and unloads made through any of them
		// share the same reference counts.
		manager = assets = assetManager = new AssetManager();
		voiceFolder = getSoundFolder();
		String ext = game.getSoundExtension();
		// Pairs every letter with each vowel: 26 times 5 gives 130 keys, such as ba.ogg or ee.ogg,
		// all mapped to the syllables folder.
		for (int i = 0; i < LETTERS.length(); i++) {
			for (int j = 0; j < "aeiou".length(); j++) {
				audioFolders.put(LETTERS.charAt(i) + "" + "aeiou".charAt(j) + ext, SYLLABLE_FOLDER);
			}
		}
	}

	public <T> T load(String path, Class<T> type) {
		// finishLoading blocks until every queued asset is done, not just this path, so any group
		// still pending also finishes here.
		manager.load(path, type);
		manager.finishLoading();
		return manager.get(path, type);
	}

	private void queue(Class<?> type, String... paths) {
		for (String path : paths) {
			manager.load(path, type);
		}
	}

	private void unload(String... paths) {
		for (String path : paths) {
			// A path that is not loaded is skipped, so unloading a group that was never queued
			// does nothing. The game atlas is released only while it holds more than one
			// reference, so the reference taken at boot stays and Game's skin keeps its textures.
			if (manager.isLoaded(path) && (!path.equals(GAME_SKIN) || manager.getReferenceCount(path) > 1)) {
				manager.unload(path);
			}
		}
	}

	/**
	 * Builds a path under the current voice folder. For example, camera gives sndogg-uk/camera.ogg
	 * with the British accent on any platform other than 2.
	 */
	private String voice(String name) {
		return voiceFolder + "/" + name + game.getSoundExtension();
	}

	private String[] voices(String prefix, String[] names) {
		String[] paths = new String[names.length];
		for (int i = 0; i < names.length; i++) {
			paths[i] = voice(prefix + names[i]);
		}
		return paths;
	}

	private String[] letters(String prefix) {
		// Splitting on the empty string gives the 26 single letters, so letters("abc/") yields
		// sndogg-uk/abc/a.ogg through sndogg-uk/abc/z.ogg.
		return voices(prefix, LETTERS.split(""));
	}

	public String getSoundFolder() {
		return game.getSoundFolder();
	}

	/** Sound file (with extension) to the sub-folder of the sound folder it lives in. */
	public HashMap<String, String> getAudioFolders() {
		return audioFolders;
	}

	/** Length of a word's sound in milliseconds (1 s when the file is missing). */
	public float getDuration(String word) {
		// Looks under extrastuff/ in the voice folder and returns the value from
		// Game.utils.getOggDuration as a float; a missing file gives 1000.
		FileHandle file = Gdx.files.internal(voice("extrastuff/" + word));
		return file.exists() ? (float) Game.utils.getOggDuration(file) : 1000;
	}

	public void stopAll() {
		// Stops every loaded Sound, whichever group queued it.
		for (Sound sound : manager.getAll(Sound.class, new Array<>())) {
			sound.stop();
		}
	}

	// Boot: the game atlas and the loading screens' sounds
	public void loadSkin() {
		queue(TextureAtlas.class, GAME_SKIN);
	}

	public void loadLoadingSounds() {
		queue(Sound.class, voice("animals/elephant"), voice("camera"));
	}

	/** After an accent change: the folder-dependent sounds again from the new folder. */
	public void reloadVoices() {
		// An unchanged folder means there is nothing to reload.
		if (getSoundFolder().equals(voiceFolder)) {
			return;
		}
		// These four sounds are unloaded before voiceFolder changes, because voice() builds its
		// paths from that field and must still name the old files.
		unload(voice("animals/elephant"), voice("camera"), voice("click2"), voice("clickCluck"));
		voiceFolder = getSoundFolder();
		// Queues the same four sounds under the new folder, then blocks until they, and anything
		// else queued, have loaded.
		loadLoadingSounds();
		loadCommonSounds();
		manager.finishLoading();
	}

	// Menus: the menu atlases (MenuSkin loads its own reference of menu.pack, released by disposeMenu)
	public void loadMenu() {
		queue(TextureAtlas.class, MENU_SKIN, UI_SKIN, WAVE_SKIN);
	}

	public void unloadMenu() {
		unload(MENU_SKIN, UI_SKIN, WAVE_SKIN);
	}

	public void disposeMenu() {
		unload(MENU_SKIN);
	}

	/** The accent panel's two samples, from the British and the American folder. */
	private String[] menuSounds() {
		// Names both accents whichever one is chosen, so these paths do not follow voiceFolder.
		// For example, platform 2 gives sndmp3-uk/himynameischarlie.mp3 and
		// sndmp3-us/himynameischarlie.mp3.
		String folder = "snd" + (game.getPlatform() == 2 ? "mp3" : "ogg");
		return new String[] {folder + "-uk/himynameischarlie" + game.getSoundExtension(),
				folder + "-us/himynameischarlie" + game.getSoundExtension()};
	}

	public void loadMenuSounds() {
		queue(Sound.class, menuSounds());
	}

	public void unloadMenuSounds() {
		unload(menuSounds());
	}

	public void loadCommonSounds() {
		queue(Sound.class, voice("click2"), voice("clickCluck"));
	}

	public void unloadCommonSounds() {
		unload(voice("click2"), voice("clickCluck"));
	}

	// The star menu, the balloon hub and the alphabet lesson draw from the lesson atlases (UiAssets)
	public void loadMenuAssets() {
		queue(TextureAtlas.class, UI_SKIN, WAVE_SKIN);
		queue(Sound.class, AssetPaths.MENU_MUSIC, AssetPaths.HIT_SOUND, AssetPaths.CLICK_SOUND);
	}

	public void unloadMenuAssets() {
		unload(UI_SKIN, WAVE_SKIN, AssetPaths.MENU_MUSIC, AssetPaths.HIT_SOUND, AssetPaths.CLICK_SOUND);
	}

	public void load() {
		queue(TextureAtlas.class, UI_SKIN, WAVE_SKIN);
		queue(Sound.class, AssetPaths.PRESS_SOUND, AssetPaths.ERROR_SOUND, AssetPaths.CLICK_SOUND);
	}

	public void release() {
		unload(UI_SKIN, WAVE_SKIN, AssetPaths.PRESS_SOUND, AssetPaths.ERROR_SOUND, AssetPaths.CLICK_SOUND);
	}

	public void loadLessonTextures() {
		queue(TextureAtlas.class, UI_SKIN, WAVE_SKIN);
	}

	public void unloadLessonTextures() {
		unload(UI_SKIN, WAVE_SKIN);
	}

	// Textures the screens draw through Game.getSkin(): the game atlas
	public void loadTextures() {
		queue(TextureAtlas.class, GAME_SKIN);
	}

	public void unloadTextures() {
		unload(GAME_SKIN);
	}

	/**
	 * Each of these other names queues or releases only the game atlas, and the release side
	 * leaves its boot reference in place.
	 */
	public void loadScreenAssets() { loadTextures(); }
	public void unloadScreenAssets() { unloadTextures(); }
	public void loadUiAssets() { loadTextures(); }
	public void unloadUiAssets() { unloadTextures(); }
	public void loadTileAssets() { loadTextures(); }
	public void unloadTileAssets() { unloadTextures(); }
	public void loadButtonTextures() { loadTextures(); }
	public void unloadButtonTextures() { unloadTextures(); }
	public void loadCharacterTextures() { loadTextures(); }
	public void unloadCharacterTextures() { unloadTextures(); }
	public void loadBackgroundTextures() { loadTextures(); }
	public void unloadBackgroundTextures() { unloadTextures(); }
	public void reset() { loadTextures(); }
	public void loadAssets() { loadTextures(); }
	public void onDispose() { unloadTextures(); }

	/** The fonts are FreeType fonts (Game.fontCache): nothing to queue. */
	public void loadFonts() {
	}

	public void unloadFonts() {
	}

	// Click and tap sounds of the lessons and games
	public void loadCommon() {
		queue(Sound.class, AssetPaths.CLICK_SOUND, AssetPaths.TAP_SOUND);
	}

	public void unloadCommon() {
		unload(AssetPaths.CLICK_SOUND, AssetPaths.TAP_SOUND);
	}

	public void loadCommonAssets() { loadCommon(); }
	public void unloadCommonAssets() { unloadCommon(); }
	public void loadUiSounds() { loadCommon(); }
	public void unloadUiSounds() { unloadCommon(); }
	public void loadVoiceAssets() { loadCommon(); }
	public void unloadVoiceAssets() { unloadCommon(); }
	public void prepare() { loadCommon(); }
	public void init() { loadCommon(); }
	public void onHide() { unloadCommon(); }

	// Reward and result sounds
	public void loadSoundAssets() {
		queue(Sound.class, AssetPaths.COMPLETE_SOUND, AssetPaths.REWARD_SOUND, AssetPaths.SUCCESS_SOUND,
				AssetPaths.CHEER_SOUND, AssetPaths.NOTE_SOUND);
	}

	public void unloadSoundAssets() {
		unload(AssetPaths.COMPLETE_SOUND, AssetPaths.REWARD_SOUND, AssetPaths.SUCCESS_SOUND, AssetPaths.CHEER_SOUND,
				AssetPaths.NOTE_SOUND);
	}

	public void loadEffectSounds() { loadSoundAssets(); }
	public void unloadEffectSounds() { unloadSoundAssets(); }

	// The alphabet lesson's sounds: click, finish, star and each letter's name and shout
	public void loadSounds() {
		// 55 sounds in all: three effects, 26 letter names and 26 shouts.
		queue(Sound.class, AssetPaths.CLICK_SOUND, AssetPaths.COMPLETE_SOUND, AssetPaths.STAR_SOUND);
		queue(Sound.class, letters("abc/"));
		queue(Sound.class, letters("abc/abcshout/"));
	}

	public void unloadSounds() {
		unload(AssetPaths.CLICK_SOUND, AssetPaths.COMPLETE_SOUND, AssetPaths.STAR_SOUND);
		unload(letters("abc/"));
		unload(letters("abc/abcshout/"));
	}

	// The clock lesson: tick and the spoken time words
	public void loadClockScreen() {
		queue(Sound.class, AssetPaths.TICK_SOUND);
		// Thirty time words, each under watch/ in the voice folder, such as watch/twelve.
		queue(Sound.class, voices("watch/", CLOCK_WORDS));
	}

	public void unloadClockScreen() {
		unload(AssetPaths.TICK_SOUND);
		unload(voices("watch/", CLOCK_WORDS));
	}

	// Sight words: each word's and letter's phonetic sound
	public void loadPhoneticSounds() {
		queue(Sound.class, letters("phonetics/"));
	}

	public void unloadPhoneticSounds() {
		unload(letters("phonetics/"));
	}

	private String[] phonetics(String[] words) {
		String[] names = new String[words.length];
		for (int i = 0; i < words.length; i++) {
			// Lowercasing means Cat and cat share one file, sndogg-uk/phonetics/cat.ogg.
			names[i] = words[i].toLowerCase();
		}
		return voices("phonetics/", names);
	}

	public void loadWordSounds(String[] words) {
		queue(Sound.class, phonetics(words));
	}

	public void unloadWordSounds(String[] words, int grade) {
		unload(phonetics(words));
	}

	public void stopWordSounds(String[] words) {
		for (String path : phonetics(words)) {
			// Only sounds that are already loaded are stopped; the rest are skipped rather than
			// fetched.
			if (manager.isLoaded(path)) {
				manager.get(path, Sound.class).stop();
			}
		}
	}

	// Sentence lesson: each word from its own folder, else from phonetics (as LessonScreen fetches them)
	private String[] wordPaths(String[] words) {
		String[] paths = new String[words.length];
		for (int i = 0; i < words.length; i++) {
			// Strips ? and !, turns = into a space and lowercases, so Ba? becomes ba. A key found
			// in audioFolders, such as ba.ogg, uses that folder and gives
			// sndogg-uk/syllables/ba.ogg. Any other word, such as cat, goes to phonetics/cat.
			String key = words[i].replaceAll("\\?", "").replaceAll("\\!", "").replaceAll("\\=", " ").toLowerCase();
			String folder = audioFolders.get(key + game.getSoundExtension());
			paths[i] = voice((folder != null ? folder + "/" : "phonetics/") + key);
		}
		return paths;
	}

	public void loadWords(String[] words) {
		queue(Sound.class, wordPaths(words));
	}

	public void unloadWords(String[] words) {
		unload(wordPaths(words));
	}

	// Word maker: each syllable from its folder (none before the first question)
	private String[] syllablePaths(String[] syllables) {
		// A null list, before the first question, gives no paths, so load and unload do nothing.
		if (syllables == null) {
			return new String[0];
		}
		String[] paths = new String[syllables.length];
		for (int i = 0; i < syllables.length; i++) {
			// The folder is looked up with the trimmed syllable as written, and the file name is
			// its lowercase form. For example, " ba " gives the key ba.ogg and the path
			// sndogg-uk/syllables/ba.
			paths[i] = voice(audioFolders.get(syllables[i].trim() + game.getSoundExtension()) + "/"
					+ syllables[i].toLowerCase().trim());
		}
		return paths;
	}

	public void loadSyllableSounds(String[] syllables) {
		queue(Sound.class, syllablePaths(syllables));
	}

	public void unloadSyllableSounds(String[] syllables) {
		unload(syllablePaths(syllables));
	}
}
