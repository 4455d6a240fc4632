/*
 * Tests the balloon hub (GameScreen) and the word maker (WordMakerScene) under Robolectric: launch
 * starts the activity at the main menu, taps go through the screen's stage, and drags go through
 * the game view in screen pixels. waitForScreen refreshes screen after every wait, and get reads
 * private fields of that screen by name. The word maker's answer log sits in settings slot SLOT_ID
 * after a '#'; openWordMaker seeds it and log reads it back. set and recorder replace audio fields
 * with proxies that write each call into a list.
 */
package com.obbetia.learntoread.en.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.billing.Game;
import app.menu.AdLoadingScreen;
import app.menu.MainMenuScreen;
import app.promo.PromoBanner;
import app.screen.BaseScreen;
import app.settings.SettingsStore;
import app.settings.SoundPaths;
import game.balloon.CounterGameScene;
import game.balloon.GameScreen;
import game.balloon.WordMakerScene;
import game.farm.BoundedLabel;

// The balloon hub and the word maker, played through the game View.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BalloonHubTest {
	private ActivityController<AndroidLauncher> controller;
	private AndroidLauncher launcher;
	private Game game;
	private BaseScreen screen;

	private void launch() throws Exception {
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		launcher = controller.get();
		game = (Game) Start.field(launcher, "game");
		assertTrue("main menu shown", waitForScreen(MainMenuScreen.class, 8000));
	}

	private boolean waitForScreen(Class<?> type, long ms) throws Exception {
		boolean shown = Start.waitForScreen(game, type, ms);
		// Reassigned even when the wait times out, so after a failed wait get reads whatever
		// screen is current.
		screen = game.getScreenManager().getCurrentScreen();
		return shown;
	}

	// The main menu's Balloon button, as a user reaches the hub.
	private void openHub() throws Exception {
		tap("balloonButton", 0);
		assertTrue("hub shown", waitForScreen(GameScreen.class, 8000));
		Start.frames(500);
	}

	// A word maker made with the running game over a saved log (the hub's mode button is played in hubJobs).
	private void openWordMaker(String log) throws Exception {
		// Written before the scene is built, so the new scene reads this log; log later reads the
		// part after '#'.
		game.getSettingsTwo().setBonus(SettingsStore.SLOT_ID, "0", log);
		game.getScreenManager().showScreen(new WordMakerScene(game, launcher, launcher),
				new AdLoadingScreen(game, "Loading..", 2, true, launcher, launcher));
		assertTrue("word maker shown", waitForScreen(WordMakerScene.class, 8000));
		waitForInput(3000);
	}

	private void waitForInput(long ms) throws Exception {
		// Polls allowAction in 100 ms steps for up to ms, then fails if input is still closed.
		for (long t = 0; t < ms && !(boolean) get("allowAction"); t += 100) {
			Start.frames(100);
		}
		assertTrue("input open", get("allowAction"));
	}

	@SuppressWarnings("unchecked")
	private <T> T get(String name) throws Exception {
		return (T) Start.field(screen, name);
	}

	private Vector2 onScreen(Actor actor, float x, float y) throws Exception {
		// Actor-local point to stage, then to screen pixels, which the drag gesture on the view
		// needs.
		return ((Stage) get("stage")).stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(x, y)));
	}

	private void tap(Actor actor, long ms) throws Exception {
		Start.tap(launcher, get("stage"), actor, 0.5f);
		Start.frames(ms);
	}

	private void tap(String name, long ms) throws Exception {
		tap((Actor) get(name), ms);
	}

	// Drags a tile by its centre to a point given in the drop zone's own coordinates.
	private void drag(Actor tile, float zoneX, float zoneY) throws Exception {
		Vector2 from = onScreen(tile, tile.getWidth() / 2, tile.getHeight() / 2);
		Vector2 to = onScreen(get("dropZone"), zoneX, zoneY);
		Start.drag(Start.gameView(launcher.getWindow().getDecorView()), from.x, from.y, to.x, to.y);
		Start.frames(700);
	}

	// Drops a tile after the last one in the row.
	private void append(Actor tile) throws Exception {
		Actor zone = get("dropZone");
		// 5 units inside the zone's right edge at mid-height, so the tile lands after the row's
		// last tile.
		drag(tile, zone.getWidth() - 5, zone.getHeight() / 2);
	}

	private BoundedLabel topTile(String syllable) throws Exception {
		for (Actor a : ((Group) get("topTiles")).getChildren()) {
			// Tile names are syllable#suffix; the first whose part before '#' matches is returned,
			// and no match throws.
			if (a.getName().split("#")[0].equals(syllable)) return (BoundedLabel) a;
		}
		throw new AssertionError("no tile " + syllable);
	}

	private int count(String group) throws Exception {
		return ((Group) get(group)).getChildren().size;
	}

	private void next() throws Exception {
		tap("nextButton", 1500);
		waitForInput(8000);
	}

	// Puts the question's syllables into the row in order.
	private void buildAnswer() throws Exception {
		// currentQuestion holds syllables split by '^', so ab^cd appends ab, then cd.
		for (String syllable : ((String) get("currentQuestion")).split("\\^")) {
			append(topTile(syllable));
		}
	}

	private String cell(int i) throws Exception {
		// Board layout seen in the tests: 0 and 8 are headings; 3, 5 and 7 count marks 1, 2 and 3
		// over all, and 11, 13 and 15 over the last ten.
		return ((TextButton[]) get("cells"))[i].getText().toString();
	}

	private String log() {
		return game.getSettingsTwo().getBonusScores(SettingsStore.SLOT_ID).split("#")[1];
	}

	static void set(Object o, String name, Object value) throws Exception {
		// Walks from the object's class up through its superclasses and sets the first field so
		// named, so fields declared in a superclass are found too; none anywhere throws
		// NoSuchFieldException.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				f.set(o, value);
				return;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	// A stand-in of an audio type that writes "name method" into calls for each call.
	static <T> T recorder(Class<T> type, List<String> calls, String name) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, m, args) -> {
			calls.add(name + " " + m.getName());
			Class<?> r = m.getReturnType();
			// Typed zero or false answers keep callers of long, boolean and float methods, such as
			// Sound.play or Music.isPlaying, from unboxing null.
			return r == long.class ? 0L : r == boolean.class ? false : r == float.class ? 0f : null;
		}));
	}

	@Test
	public void hubOpensTheWordMakerTogglesSoundAndStartReturnsToTheMainMenu() throws Exception {
		launch();
		openHub();
		for (String button : new String[] {"modeOneButton", "modeTwoButton", "modeThreeButton", "gameOneButton", "gameTwoButton", "gameThreeButton"}) {
			assertTrue(button, ((Actor) get(button)).getStage() != null && ((Actor) get(button)).isVisible());
		}
		// Each musicToggle tap flips soundOn, with soundIcon's x scale at 0 while off and 1 while
		// on.
		tap("musicToggle", 100);
		assertFalse(get("soundOn"));
		assertEquals(0, ((Actor) get("soundIcon")).getScaleX(), 0);
		tap("musicToggle", 100);
		assertTrue(get("soundOn"));
		assertEquals(1, ((Actor) get("soundIcon")).getScaleX(), 0);
		tap("startRoundButton", 0);
		assertTrue("main menu again", waitForScreen(MainMenuScreen.class, 8000));
		openHub();
		tap("modeThreeButton", 0);
		assertTrue("word maker", waitForScreen(WordMakerScene.class, 8000));
	}

	// Sound off silences the buttons, and a second tap on mode two while it opens is ignored.
	@Test
	public void soundOffSilencesTheButtonsAndModeTwoOpensOnce() throws Exception {
		launch();
		openHub();
		List<String> calls = new ArrayList<>();
		set(screen, "clickSound", recorder(Sound.class, calls, "click"));
		tap("musicToggle", 100);
		tap("modeTwoButton", 0);
		assertEquals("sound off", List.of(), calls);
		tap("musicToggle", 100);
		// The first mode-two tap is already opening the next screen, so this one plays no click
		// even with sound back on.
		tap("modeTwoButton", 0);
		assertEquals("the second tap is ignored", List.of(), calls);
		assertTrue("mode two", waitForScreen(CounterGameScene.class, 8000));
	}

	// Back from the background, the hub's sounds and pictures are still loaded and its buttons work.
	@Test
	public void theHubKeepsItsAssetsOverAPause() throws Exception {
		launch();
		openHub();
		// Pausing and resuming the activity must leave CLICK_SOUND loaded and the game-one board
		// working.
		controller.pause().resume();
		Start.frames(300);
		assertTrue(game.resources.assets.isLoaded(SoundPaths.CLICK_SOUND));
		tap("gameOneButton", 2500);
		assertEquals("ALL POINTS:", cell(0));
	}

	// Game mode 2 is the edition with trial modes; unpaid, its locked modes open the store and stay.
	@Test
	public void lockedModeShowsTheLockAndStays() throws Exception {
		launch();
		set(game, "platformId", 2);
		openHub();
		Actor lock = (Actor) Start.field(get("modeThreeButton"), "lock");
		assertTrue("lock badge", lock.isVisible());
		PromoBanner store = get("promoBanner");
		tap("modeThreeButton", 3000);
		assertTrue("store shown", store.isVisible());
		assertTrue(screen == game.getScreenManager().getCurrentScreen());
		// The store is hidden by hand and the done event fired before mode two is tried.
		store.setVisible(false);
		screen.dispatchEvent(Game.EVENT_ACTION_DONE);
		tap("modeTwoButton", 3000);
		assertTrue("store shown", store.isVisible());
		assertTrue(screen == game.getScreenManager().getCurrentScreen());
	}

	// Game 1 reads its marks from the settings, game 3 from the word maker's slot; the last ten stay 0 under 10 marks.
	@Test
	public void gameButtonsCountAllAndLastTenMarks() throws Exception {
		launch();
		// 112233111123 has six 1s, three 2s and three 3s; its last ten, 2233111123, have four,
		// three and three.
		game.progress.setBonusPair(1, "0", "112233111123");
		// 1213 gives 2 1 1 over all, and with under ten marks the last-ten row stays 0 0 0.
		game.getSettingsTwo().setBonus(SettingsStore.SLOT_ID, "0", "1213");
		openHub();
		tap("gameOneButton", 2500);
		assertEquals("ALL POINTS:", cell(0));
		assertEquals("6 3 3", cell(3) + " " + cell(5) + " " + cell(7));
		assertEquals("10 LAST QUESTIONS:", cell(8));
		assertEquals("4 3 3", cell(11) + " " + cell(13) + " " + cell(15));
		tap("closeButton", 3500);
		assertEquals(0, ((Actor) get("boardPanel")).getWidth(), 0);
		tap("gameThreeButton", 2500);
		assertEquals("2 1 1", cell(3) + " " + cell(5) + " " + cell(7));
		assertEquals("0 0 0", cell(11) + " " + cell(13) + " " + cell(15));
	}

	@Test
	public void resetAsksThePasscodeAndKeepsTheDialogOnAWrongAnswer() throws Exception {
		launch();
		game.getSettingsTwo().setBonus(SettingsStore.SLOT_ID, "0", "1213");
		openHub();
		tap("gameThreeButton", 2500);
		tap("resetScoresButton", 1500);
		assertEquals("Reset all points?\nAnswer passcode to continue", ((Label) get("messageLabel")).getText().toString());
		// The passcode is the sum of the two addends the screen shows in questionLabel.
		int sum = (int) get("addendA") + (int) get("addendB");
		assertEquals(get("addendA") + " + " + get("addendB") + " = ?", ((Label) get("questionLabel")).getText().toString());
		// Submitting the starting value is expected to be wrong: state stays 2 and the log keeps
		// 1213.
		tap("submitButton", 1500);
		assertEquals("wrong answer keeps the dialog", 2, (int) get("currentState"));
		assertEquals("1213", log());
		// The value is stepped up by one per tap until it reaches the sum; a correct submit moves
		// state to 1 and resets the log to 9, which counts as none of 1, 2 or 3.
		TextButton value = get("valueField");
		while (Integer.parseInt(value.getText().toString()) < sum) tap("incrementButton", 50);
		tap("submitButton", 3000);
		assertEquals(1, (int) get("currentState"));
		assertEquals("9", log());
		assertEquals("0 0 0", cell(3) + " " + cell(5) + " " + cell(7));
	}

	@Test
	public void nextDealsASentenceOfItsLevelAndLogsAnUncheckedOneAsMissed() throws Exception {
		launch();
		// From log 9, the first Next deals a level-1 sentence over 8 top tiles; a second Next
		// without a check replaces 9 with 3, the mark for a missed question.
		openWordMaker("9");
		next();
		String question = get("currentQuestion");
		assertTrue(question, java.util.Arrays.asList((String[]) get("level1Words")).contains(question));
		assertEquals(8, count("topTiles"));
		for (String syllable : question.split("\\^")) topTile(syllable);
		assertEquals("the first Next logs nothing", "9", log());
		next();
		assertEquals("3", log());
	}

	@Test
	public void tilesPlayWhenTappedGoHomeOutsideAndAFullRowRefusesMore() throws Exception {
		launch();
		openWordMaker("9");
		next();
		BoundedLabel tile = (BoundedLabel) ((Group) get("topTiles")).getChildren().get(0);
		float homeX = tile.getX(), homeY = tile.getY();
		// A tap hands the tile's syllable to the narrator's speech field.
		tap(tile, 0);
		assertEquals(tile.getName().split("#")[0], Start.field(get("narrator"), "speech"));
		Start.frames(700);
		// Dropped 150 units below the zone, the tile returns to topTiles at its home position
		// within 1 unit.
		drag(tile, ((Actor) get("dropZone")).getWidth() / 2, -150);
		assertTrue("back on top", tile.getParent() == get("topTiles"));
		assertEquals(homeX, tile.getX(), 1);
		assertEquals(homeY, tile.getY(), 1);
		int before;
		// Appends the first top tile until the row stops growing; before is then the full row
		// size, and those tiles have left the 8 on top.
		do {
			before = count("tableTiles");
			append(((Group) get("topTiles")).getChildren().get(0));
		} while (count("tableTiles") > before);
		assertTrue("some tiles went in", before >= 4);
		assertEquals(game.getStrings().get("drophereFull", 0), ((Label) get("dropHint")).getText().toString());
		assertEquals(8 - before, count("topTiles"));
	}

	// The row is compared with the sentence without its '^', in any letter case, and counted once per question.
	@Test
	public void checkComparesTheRowWithTheSentenceAndLogsOncePerQuestion() throws Exception {
		launch();
		openWordMaker("9");
		next();
		// With log 9, an empty-row check logs nothing; a row starting with a wrong tile logs 2 and
		// replaces the 9.
		tap("checkButton", 300);
		assertEquals("an empty row does nothing", "9", log());
		String question = get("currentQuestion");
		String first = question.split("\\^")[0];
		for (Actor a : ((Group) get("topTiles")).getChildren()) {
			if (!a.getName().startsWith(first + "#")) {
				append(a);
				break;
			}
		}
		tap("checkButton", 300);
		assertEquals("wrong", "2", log());
		waitForInput(10000);
		drag(((Group) get("tableTiles")).getChildren().get(0), 0, -150);
		buildAnswer();
		set(screen, "currentQuestion", question.toUpperCase());
		// The stored question was just upper-cased, so a match shows the check ignores letter
		// case; as this question's second check, it counts a correct answer but logs nothing new.
		tap("checkButton", 300);
		assertTrue(get("answeredCorrectly"));
		assertEquals(1, (int) get("correctAnswerCounter"));
		assertEquals("logged once per question", "2", log());
		waitForInput(10000);
		next();
		buildAnswer();
		tap("checkButton", 300);
		// A fresh question answered right appends 1, giving 21; checking again changes neither the
		// counter nor the log.
		assertEquals("right", "21", log());
		assertEquals(2, (int) get("correctAnswerCounter"));
		waitForInput(10000);
		tap("checkButton", 300);
		assertEquals("once per question", 2, (int) get("correctAnswerCounter"));
		assertEquals("21", log());
	}

	private String levelFor(int correct) throws Exception {
		// A log of correct 1s, then 23; create runs on a scene never shown, just to read
		// levelLabel, and dispose frees it.
		game.getSettingsTwo().setBonus(SettingsStore.SLOT_ID, "0", "1".repeat(correct) + "23");
		WordMakerScene maker = new WordMakerScene(game, launcher, launcher);
		maker.create();
		String level = ((TextButton) Start.field(maker, "levelLabel")).getText().toString();
		maker.dispose();
		return level;
	}

	@Test
	public void levelTiersFollowTheSavedCorrectCountAndALockedModeStaysAtOne() throws Exception {
		launch();
		// Unpaid stays at 1 even with 31 correct; paid, each ten correct lift a tier: 10 gives 1,
		// 11 gives 2, 21 gives 3, 31 gives 4.
		assertEquals("locked", "1", levelFor(31));
		game.getPurchases().setPremiumActive(true, null);
		assertEquals("1", levelFor(10));
		assertEquals("2", levelFor(11));
		assertEquals("2", levelFor(20));
		assertEquals("3", levelFor(21));
		assertEquals("3", levelFor(30));
		assertEquals("4", levelFor(31));
	}

	@Test
	public void repeatCaseTutorialAndInfoWork() throws Exception {
		launch();
		openWordMaker("9");
		tap("repeatButton", 1500);
		// With no question dealt, repeat leaves input open; after Next it closes input while the
		// sentence replays.
		assertTrue("no question yet: nothing", get("allowAction"));
		next();
		tap("repeatButton", 1200);
		assertFalse("replaying", get("allowAction"));
		waitForInput(10000);
		tap("rotateButton", 3000);
		tap("caseButton", 300);
		assertTrue(get("upperCase"));
		for (Actor a : ((Group) get("topTiles")).getChildren()) {
			String name = a.getName().split("#")[0];
			assertEquals(name.toUpperCase(), ((TextButton) a).getText().toString());
		}
		tap("tutorialButton", 1500);
		Group overlay = game.getOverlay();
		assertTrue(overlay.isVisible());
		assertFalse(get("allowAction"));
		// Tapping the tutorial overlay hides it and reopens input; the info popup, shown while
		// locked, does the same.
		tap(overlay, 100);
		assertFalse(overlay.isVisible());
		assertTrue("input back after the dialog", get("allowAction"));
		assertTrue("info only while locked", ((Actor) get("infoButton")).getStage() != null);
		tap("infoButton", 1500);
		Group popup = game.getPopup();
		assertTrue(popup.isVisible());
		tap(popup, 100);
		assertTrue(get("allowAction"));
	}

	@Test
	public void homeAndBackSaveTheLogReleaseTheTracksAndTheHubShowsIt() throws Exception {
		launch();
		openWordMaker("9");
		// Two Nexts leave log 3, one missed question, which the hub's game-three board shows as 0
		// 0 1.
		next();
		next();
		List<String> calls = new ArrayList<>();
		for (String track : new String[] {"longInstruction", "shortInstruction"}) {
			set(screen, track, recorder(Music.class, calls, track));
		}
		// Home must dispose both instruction tracks, long then short, on the way to the hub.
		tap("homeButton", 0);
		assertTrue("hub", waitForScreen(GameScreen.class, 8000));
		assertEquals("both instruction tracks released", List.of("longInstruction dispose", "shortInstruction dispose"), calls);
		Start.frames(500);
		tap("gameThreeButton", 2500);
		assertEquals("0 0 1", cell(3) + " " + cell(5) + " " + cell(7));
		openWordMaker("1");
		// Back with no question answered returns to the hub and keeps log 1 as seeded.
		screen.postEvent(Game.EVENT_BACK);
		assertTrue("hub", waitForScreen(GameScreen.class, 8000));
		assertEquals("1", log());
	}
}
