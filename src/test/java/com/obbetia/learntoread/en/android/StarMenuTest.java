/*
 * Drives the app's AndroidLauncher under Robolectric at an 800 by 480 landscape configuration,
 * taps scene2d actors and reads private fields to check the star menu, category and lesson
 * screens. Each test must call launch first, because it fills launcher and game; starMenu and
 * lesson then tap a named button on the current screen and wait for the screen it opens. Waiting,
 * tapping and field access come from Start: frames advances the looper and also real time for the
 * asset loader, while idle advances only the looper clock, which suits the long reading runs.
 * Counting Sound proxies replace real audio, so a test can assert how often a sound was played or
 * stopped.
 */
package com.obbetia.learntoread.en.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.billing.Game;
import app.lesson.CategoryScreen;
import app.lesson.ExtraLessonScreen;
import app.lesson.Lesson;
import app.lesson.LessonScreen;
import app.lesson.PracticeScreen;
import app.lesson.SightWordsScreen;
import app.lesson.StarMenuScreen;
import app.menu.AdLoadingScreen;
import app.menu.MainMenuScreen;
import app.wordgame.WordScene;

// The star menu, the sentence reader and the word categories, played from the launcher.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StarMenuTest {
	/**
	 * Null until launch runs; every helper below reads it or game, so no helper works before
	 * launch.
	 */
	private AndroidLauncher launcher;
	private Game game;

	private void launch() throws Exception {
		Start.noNetwork();
		launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		// Start.field searches the launcher's class and its superclasses and gives null if no
		// field is named game, which would make the wait below throw.
		game = (Game) Start.field(launcher, "game");
		assertNotNull("main menu shown", screen(MainMenuScreen.class, 8000));
	}

	// The current screen once it is of the class asked, waiting up to ms; null if it never is.
	private <T> T screen(Class<T> type, long ms) throws Exception {
		// The boolean that waitForScreen returns is ignored; the instance check below turns a
		// timeout into null instead.
		Start.waitForScreen(game, type, ms);
		Object current = game.getScreenManager().getCurrentScreen();
		return type.isInstance(current) ? type.cast(current) : null;
	}

	private StarMenuScreen starMenu() throws Exception {
		// modeButton is read from whatever screen is current, so this helper expects to be called
		// while the main menu is shown.
		tap(get(game.getScreenManager().getCurrentScreen(), "modeButton"), 0);
		StarMenuScreen menu = screen(StarMenuScreen.class, 9000);
		assertNotNull("star menu shown", menu);
		Start.frames(500);
		return menu;
	}

	private LessonScreen lesson() throws Exception {
		tap(get(game.getScreenManager().getCurrentScreen(), "lessonButton"), 0);
		LessonScreen lesson = screen(LessonScreen.class, 9000);
		assertNotNull("lesson shown", lesson);
		// The 4000 ms of frames let book 0 load; busy must be false by then, or the reader is
		// still loading.
		Start.frames(4000);
		assertFalse("book 0 loaded", (boolean) get(lesson, "busy"));
		return lesson;
	}

	// Taps the centre of an actor on the current screen, then lets ms of frames pass.
	private void tap(Object target, long ms) throws Exception {
		// An fx of 0.5 aims at the horizontal centre, and Start.tap always uses half the height,
		// so the tap lands on the middle of the actor.
		Start.tap(launcher, (Actor) target, 0.5f);
		Start.frames(ms);
	}

	@SuppressWarnings("unchecked")
	private static <T> T get(Object owner, String name) throws Exception {
		// The cast is unchecked, so a wrong type only fails where the caller assigns it; a missing
		// field gives null, and an unboxing such as (boolean) get(...) then throws
		// NullPointerException.
		return (T) Start.field(owner, name);
	}

	// Puts a sound in the asset manager at path that counts how often it is played.
	private int[] plays(String path) throws Exception {
		int[] count = {0};
		// A sound already loaded at path is unloaded first, so that the proxy added below is the
		// asset registered under path.
		if (game.assets.manager.isLoaded(path)) game.assets.manager.unload(path);
		// addAsset is not public in AssetManager, so it is reached by reflection; it registers the
		// object as loaded under path without any file being read.
		Method add = AssetManager.class.getDeclaredMethod("addAsset", String.class, Class.class, Object.class);
		add.setAccessible(true);
		add.invoke(game.assets.manager, path, Sound.class, Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[]{Sound.class}, (proxy, m, args) -> {
			if (m.getName().equals("play")) count[0]++;
			// long covers the sound id that play returns; every other method gets null, which
			// suits the void ones.
			return m.getReturnType() == long.class ? 0L : null;
		}));
		// A one-element array, so that the lambda can change the count and the caller reads
		// count[0] after its taps.
		return count;
	}

	private static String text(Object label) {
		// Anything that is neither a TextButton nor a Label throws ClassCastException.
		return label instanceof TextButton b ? b.getText().toString() : ((Label) label).getText().toString();
	}

	// Each button of the star menu opens its screen through the loader; the destinations' back buttons return.
	@Test
	public void starMenuButtonsOpenTheirScreens() throws Exception {
		launch();
		StarMenuScreen menu = starMenu();
		Object[][] entries = {{"aboutButton", ExtraLessonScreen.class}, {"practiceButton", PracticeScreen.class},
				{"fruitsButton", CategoryScreen.class}, {"animalsButton", CategoryScreen.class}};
		// keys line up with entries by index and are checked only when the target is a
		// CategoryScreen: fruitsButton must open key 13, animalsButton key 14.
		int[] keys = {0, 15, 13, 14};
		for (int i = 0; i < entries.length; i++) {
			tap(get(menu, (String) entries[i][0]), 0);
			assertNotNull("loader after " + entries[i][0], screen(AdLoadingScreen.class, 3000));
			Object target = screen((Class<?>) entries[i][1], 6000);
			assertNotNull(entries[i][0] + " opens " + entries[i][1], target);
			if (target instanceof CategoryScreen) assertEquals(keys[i], (int) get(target, "categoryKey"));
			// peek gives the last child of the stage root, which these screens hold as their back
			// button, so tapping it must return to the star menu.
			Group stage = ((com.badlogic.gdx.scenes.scene2d.Stage) get(target, "stage")).getRoot();
			tap(stage.getChildren().peek(), 0);
			// menu is read again after each return, and the next button is taken from the screen
			// shown then.
			menu = screen(StarMenuScreen.class, 6000);
			assertNotNull("back to the star menu", menu);
			Start.frames(500);
		}
		tap(get(menu, "learningButton"), 0);
		assertNotNull(screen(SightWordsScreen.class, 9000));
	}

	// The star menu's lock: at level 2, while not purchased, About, Privacy and Animals carry padlocks and open the store instead; unlocking clears them.
	@Test
	public void atLevel2LockedButtonsShowTheStoreAndStayUntilUnlocked() throws Exception {
		launch();
		// platformId is set on the game before the star menu is built, so the menu is built at
		// level 2.
		Field level = Game.class.getDeclaredField("platformId");
		level.setAccessible(true);
		level.setInt(game, 2);
		StarMenuScreen menu = starMenu();
		Group padlocks = get(menu, "padlockTable");
		// Three padlocks, one for each of the three buttons checked just below; the same Group is
		// checked again after unlocking.
		assertEquals(3, padlocks.getChildren().size);
		for (String locked : new String[] {"aboutButton", "sentencesButton", "animalsButton"})
			assertEquals(locked, 0.4f, ((Actor) get(menu, locked)).getColor().a, 0.01f);
		assertEquals(1f, ((Actor) get(menu, "fruitsButton")).getColor().a, 0.01f);

		// The 3000 ms after the tap give the promo banner time to appear.
		tap(get(menu, "aboutButton"), 3000);
		assertTrue("store shown", ((Actor) get(menu, "promoBanner")).isVisible());
		assertTrue("stays", game.getScreenManager().getCurrentScreen() == menu);
		assertTrue("other buttons stay usable", (boolean) get(menu, "pressOnce"));

		// Premium is set first and EVENT_UNLOCKED is then sent straight to the menu, so the menu
		// refreshes without a purchase flow; the padlocks group is emptied in place.
		launcher.getPurchaseSettings().setPremiumActive(true, null);
		menu.dispatchEvent(Game.EVENT_UNLOCKED);
		assertEquals(0, padlocks.getChildren().size);
		assertEquals(1f, ((Actor) get(menu, "aboutButton")).getColor().a, 0.01f);
		assertEquals("restored to white, not black", 1f, ((Actor) get(menu, "animalsButton")).getColor().r, 0.01f);
	}

	// The sound toggle stops the music and hides its indicator, then shows it; back keeps the menu's assets while it fades, then returns to the main menu.
	@Test
	public void soundToggleHidesAndShowsItsIndicatorAndBackReturnsToTheMainMenu() throws Exception {
		launch();
		StarMenuScreen menu = starMenu();
		Actor indicator = get(menu, "soundIndicator");
		int[] stops = {0};
		// menuMusic is replaced after the menu is built, so only stop calls made from here on are
		// counted.
		Field music = StarMenuScreen.class.getDeclaredField("menuMusic");
		music.setAccessible(true);
		music.set(menu, (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[]{Sound.class}, (proxy, m, args) -> {
			if (m.getName().equals("stop")) stops[0]++;
			return m.getReturnType() == long.class ? 0L : null;
		}));
		tap(get(menu, "soundToggle"), 100);
		// A scale of 0 is how the indicator is hidden; a second tap brings it back to 1.
		assertEquals(0f, indicator.getScaleX(), 0f);
		assertEquals("music stopped", 1, stops[0]);
		tap(get(menu, "soundToggle"), 100);
		assertEquals(1f, indicator.getScaleX(), 0f);
		tap(get(menu, "backButton"), 0);
		boolean kept = true;
		// Polls every 50 ms for up to 3000 ms while the menu is still current; kept is ANDed over
		// every poll, so a single poll with the music unloaded fails the test, and if the menu has
		// already gone, the loop never runs and kept stays true.
		for (int t = 0; t < 3000 && game.getScreenManager().getCurrentScreen() == menu; t += 50) {
			kept &= game.assets.manager.isLoaded(app.settings.AssetPaths.MENU_MUSIC);
			Start.frames(50);
		}
		assertTrue("menu assets kept while the menu fades out", kept);
		assertNotNull(screen(MainMenuScreen.class, 9000));
	}

	// A category lists its words with pictures; a tapped picture plays the word, then the parts play; the icon only for listed animals.
	@Test
	public void categoryRowsPlayTheWordThenItsPartsAndTheAnimalSound() throws Exception {
		launch();
		tap(get(starMenu(), "animalsButton"), 0);
		CategoryScreen animals = screen(CategoryScreen.class, 9000);
		assertNotNull(animals);
		List<WordScene> rows = new ArrayList<>();
		// The stage root's first child must be a ScrollPane holding a Group whose children are all
		// WordScene rows; any other shape throws ClassCastException.
		for (Actor row : ((Group) ((com.badlogic.gdx.scenes.scene2d.ui.ScrollPane) ((com.badlogic.gdx.scenes.scene2d.Stage) get(animals, "stage")).getRoot().getChild(0)).getActor()).getChildren())
			rows.add((WordScene) row);
		assertEquals(6, rows.size());
		WordScene tiger = rows.get(0);
		Actor picture = get(tiger, "mainImage");
		assertEquals("tiger", picture.getName());
		List<Object> parts = new ArrayList<>();
		for (Object part : (Iterable<?>) get(tiger, "wordLabels")) parts.add(text(part));
		assertEquals(List.of("ti", "ger"), parts);

		String folder = game.getPath();
		// Three counters, all under the game's folder: the word and its part under extrastuff, and
		// the animal sound under animals.
		int[] word = plays(folder + "/extrastuff/tiger.ogg"), ti = plays(folder + "/extrastuff/ti.ogg"), roar = plays(folder + "/animals/tiger.ogg");
		Actor tiLabel = ((com.badlogic.gdx.utils.Array<Actor>) get(tiger, "wordLabels")).get(0);
		tap(picture, 100);
		assertEquals(1, word[0]);
		// Right after the picture plays, the screen stays IDLE, so the first part tap is not
		// played; after 800 ms it is ACTIVE, and the second tap plays ti once.
		assertEquals(Lesson.STATE_IDLE, animals.getState());
		tap(tiLabel, 0);
		assertEquals("parts wait for the word", 0, ti[0]);
		Start.frames(800);
		assertEquals(Lesson.STATE_ACTIVE, animals.getState());
		tap(tiLabel, 0);
		assertEquals(1, ti[0]);
		tap(get(tiger, "animalSoundButton"), 600);
		assertEquals(1, roar[0]);
		assertTrue("tiger has its icon", ((Actor) get(tiger, "animalSoundButton")).getParent() == tiger);
		// rows.get(4) is the zebra row; its sound button exists but was never added to the row, so
		// its parent is null.
		assertTrue("zebra has none", ((Actor) get(rows.get(4), "animalSoundButton")).getParent() == null);
	}

	private static boolean red(TextButton word) {
		// A word that contains this colour markup is the one being read.
		return word.getText().toString().contains("[#f50029]");
	}

	// Book 0 loads on entry (+1 point after 3 s); Play reads it word by word and adds 2 points for its 18 syllables.
	@Test
	public void lessonLoadsBookZeroAndPlayReadsItWordByWordForPoints() throws Exception {
		launch();
		LessonScreen lesson = lesson();
		TextButton[] words = get(lesson, "wordButtons");
		assertEquals(18, words.length);
		assertEquals("1/10", text(get(lesson, "learnedCountLabel")));

		tap(get(lesson, "playButton"), 0);
		// The waits use the looper clock only: after 2300 ms the first word is red, and 4400 ms
		// later the second is red and the first is not.
		Start.idle(2300);
		assertTrue("first word read", red(words[0]));
		Start.idle(4400);
		assertTrue("then the second", red(words[1]) && !red(words[0]));
		// 90000 ms is enough for all 18 words; a playMode of 0 means reading has stopped.
		Start.idle(90000);
		assertEquals("idle again", 0, (int) get(lesson, "playMode"));
		// 1 point on entry plus 2 points for 18 syllables gives 3/10.
		assertEquals("3/10", text(get(lesson, "learnedCountLabel")));
	}

	// The points tiers: up to 5 syllables read earn 1, up to 20 earn 2 (above), more earn 3; another free book builds its words.
	@Test
	public void pointsFollowTheSyllablesReadAndAnotherFreeBookLoads() throws Exception {
		launch();
		LessonScreen lesson = lesson();
		TextButton[] words = get(lesson, "wordButtons");
		// Reading starts from the tapped word, so only the last words are read: 2 syllables, which
		// earn 1 point, taking 1/10 to 2/10.
		tap(words[16], 100);
		assertTrue("tapped word marked", words[16].getText().toString().startsWith("[#f17c00]help"));
		tap(get(lesson, "playButton"), 0);
		Start.idle(20000);
		assertEquals("2 syllables: 1 point", "2/10", text(get(lesson, "learnedCountLabel")));

		// Index 1 of bookButtons is a free book; 5000 ms of idle is enough to build its 28 words.
		tap(((com.badlogic.gdx.utils.Array<Actor>) get(lesson, "bookButtons")).get(1), 0);
		Start.idle(5000);
		words = get(lesson, "wordButtons");
		assertEquals(28, words.length);
		assertTrue(words[0].getText().toString().contains("where"));
		tap(get(lesson, "playButton"), 0);
		Start.idle(150000);
		// 28 syllables is above 20, so it earns 3 points: 2 + 3 gives 5/10.
		assertEquals("28 syllables: 3 points", "5/10", text(get(lesson, "learnedCountLabel")));
	}

	// The reader's check: a premium book only previews and asks for premium; a word tapped while reading is read next.
	@Test
	public void premiumBookAsksForPremiumAndATappedWordIsReadNext() throws Exception {
		launch();
		LessonScreen lesson = lesson();
		// Index 2 is a premium book: the message shows, and selectedBook and the words stay those
		// of book 0.
		tap(((com.badlogic.gdx.utils.Array<Actor>) get(lesson, "bookButtons")).get(2), 3000);
		assertEquals("Buy Premium on Shop Menu to activate Premium Features", text(get(lesson, "messageLabel")));
		assertTrue("shown in the panel", ((Actor) get(lesson, "messageLabel")).getParent() == get(lesson, "messagePanel"));
		assertEquals(0, (int) get(lesson, "selectedBook"));
		TextButton[] words = get(lesson, "wordButtons");
		assertEquals("book 0 stays", 18, words.length);

		// The message panel is closed before Play is tapped.
		tap(get(lesson, "closeButton"), 3000);
		tap(get(lesson, "playButton"), 0);
		Start.idle(2300);
		// Word 10 is tapped 2300 ms into reading; within the next 4500 ms it is the word shown in
		// red.
		tap(words[10], 0);
		Start.idle(4500);
		assertTrue("the tapped word is read", red(words[10]));
	}

	// Case, Speed and Auto-scroll show their hints and are refused while playing; the font cycles; back saves them for the next entry.
	@Test
	public void readerSettingsShowHintsAreRefusedWhilePlayingAndAreSavedOnBack() throws Exception {
		launch();
		LessonScreen lesson = lesson();
		tap(get(lesson, "menuButton"), 2000);
		// Three parallel arrays: each button, the hint it shows, and the hint's text after one
		// tap.
		String[] buttons = {"caseButton", "speedButton", "autoScrollButton"}, hints = {"capsLabel", "speedLabel", "autoScrollLabel"};
		String[] shown = {"Cap ON", "Speed 2x", "Auto Scroll OFF"};
		for (int i = 0; i < 3; i++) {
			tap(get(lesson, buttons[i]), 100);
			assertTrue(hints[i] + " shown", ((Actor) get(lesson, hints[i])).isVisible());
			assertEquals(shown[i], text(get(lesson, hints[i])));
		}
		tap(get(lesson, "fontButton"), 1000);
		assertEquals(1, (int) get(lesson, "fontIndex"));

		// The open fan covers the play button: it is closed, and opened again once reading runs.
		tap(get(lesson, "menuButton"), 2000);
		tap(get(lesson, "playButton"), 100);
		tap(get(lesson, "menuButton"), 2000);
		assertEquals("reading", 2, (int) get(lesson, "playMode"));
		// Tapped while reading, none of the three changes: the values stay those set in the first
		// round.
		for (String button : buttons) tap(get(lesson, button), 100);
		assertEquals("case kept", true, get(lesson, "upperCase"));
		assertEquals("speed kept", 1.2f, (float) get(lesson, "readingDelay"), 0f);
		assertEquals("auto-scroll kept", 0, (int) get(lesson, "autoScroll"));

		tap(get(lesson, "backButton"), 0);
		StarMenuScreen menu = screen(StarMenuScreen.class, 9000);
		assertNotNull("back to the star menu", menu);
		Start.frames(500);
		// The values read back here match the first round, which shows that back saved them and
		// the new lesson screen loaded them.
		tap(get(menu, "sentencesButton"), 0);
		lesson = screen(LessonScreen.class, 9000);
		assertNotNull("the star menu's Privacy opens the lesson", lesson);
		assertEquals(true, get(lesson, "upperCase"));
		assertEquals(1.2f, (float) get(lesson, "readingDelay"), 0f);
		assertEquals(0, (int) get(lesson, "autoScroll"));
		assertEquals(1, (int) get(lesson, "fontIndex"));
	}
}
