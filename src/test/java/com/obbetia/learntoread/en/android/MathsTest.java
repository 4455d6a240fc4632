/*
 * Drives the real launcher under Robolectric from the main menu into the maths menu, then through
 * each of its four table screens and the counting board on the addition screen. Private fields are
 * read by reflection through Start.field, and actors are tapped or dragged at their screen
 * centres. Every test begins with launchToMathsMenu, which fills controller, launcher and game;
 * every helper reads those fields, so none may run before it. The TABLES rows hold each screen's
 * field names, so one loop can run the same steps on all four screens. Each pass ends back on the
 * maths menu, which the next open needs.
 */
package com.obbetia.learntoread.en.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.billing.Game;
import app.billing.GameDialog;
import app.game.GameScreen;
import app.game.GameScreen2;
import app.game.MathTableScreen;
import app.game.MathTableScreen2;
import app.game.MenuScreen;
import app.game.MultiplicationScreen;
import app.menu.AdLoadingScreen;
import app.menu.MainMenuScreen;
import app.screen.BaseScreen;

// The maths menu, its four table screens and the counting-ball board, played from the main menu's Games button.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MathsTest {
	// One table screen: its menu option, class, the fields of its labels, back, help and input gate, and its lines 0, middle and 99.
	private record Tables(int option, Class<?> screen, String labels, String back, String help, String gate, int middle, String... lines) {
	}

	/**
	 * Rows are walked in order. option indexes optionButtons, where index 0 is the button kept off
	 * the menu. middle is a line index into ten tables of ten lines, worked out as table times 10
	 * plus row: addition's 24 is table 2, row 4, which reads "3 + 5 = 8".
	 */
	private static final Tables[] TABLES = {
			new Tables(1, GameScreen.class, "labels", "startButton", "infoButton", "inputsEnabled", 24, "1 + 1 = 2", "3 + 5 = 8", "10 + 10 = 20"),
			new Tables(2, MathTableScreen2.class, "cells", "startButton", "infoButton", "inputEnabled", 23, "1 - 1 = 0", "6 - 3 = 3", "19 - 10 = 9"),
			new Tables(3, MultiplicationScreen.class, "cellLabels", "playButton", "helpButton", "inputEnabled", 26, "1 x 1 = 1", "3 x 7 = 21", "10 x 10 = 100"),
			new Tables(4, GameScreen2.class, "cellLabels", "playButton", "helpButton", "canClick", 21, "1 : 1 = 1", "6 : 3 = 2", "100 : 10 = 10"),
	};

	/**
	 * Set by launchToMathsMenu and read by every helper below. JUnit makes a new instance for each
	 * test, so each test works on its own activity.
	 */
	private ActivityController<AndroidLauncher> controller;
	private AndroidLauncher launcher;
	private Game game;

	private void launchToMathsMenu() throws Exception {
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		launcher = controller.get();
		// The Game is private to the launcher, so it is read by reflection; every screen wait and
		// current() go through it.
		game = (Game) Start.field(launcher, "game");
		assertTrue("main menu shown", waitFor(MainMenuScreen.class, 8000));
		// The wait must come first, because get reads gamesButton from whatever screen is current
		// at that moment.
		tap(get(current(), "gamesButton"), 0);
		assertTrue("maths menu", waitFor(MenuScreen.class, 9000));
	}

	private BaseScreen current() {
		// Read anew on every call, because a tap can change which screen is current.
		return game.getScreenManager().getCurrentScreen();
	}

	private boolean waitFor(Class<?> screen, long ms) throws Exception {
		// Returns false on timeout instead of failing, so callers wrap it in assertTrue with their
		// own message.
		return Start.waitForScreen(game, screen, ms);
	}

	// Taps a maths menu option and waits for its table screen, seen through the loader, then lets ms of frames pass.
	private BaseScreen open(Tables tables, long ms) throws Exception {
		// Read from the current screen, so open only works while the maths menu is showing.
		Array<Button> options = get(current(), "optionButtons");
		tap(options.get(tables.option), 0);
		// Each table screen is reached through AdLoadingScreen. The loader is waited for first,
		// then up to 8 s for the table screen itself.
		assertTrue("loading screen", waitFor(AdLoadingScreen.class, 4000));
		assertTrue(tables.screen.getSimpleName(), waitFor(tables.screen, 8000));
		Start.frames(ms);
		return current();
	}

	// Taps the table screen's back button (start or play) and waits for the maths menu.
	private void back(BaseScreen screen, Tables tables) throws Exception {
		tap(get(screen, tables.back), 0);
		assertTrue("back to the maths menu", waitFor(MenuScreen.class, 8000));
	}

	private Vector2 centre(Actor actor) {
		// Maps the actor's middle from local to stage to screen coordinates, the space Start.drag
		// works in; in libGDX screen y grows downward, unlike stage y.
		return actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
	}

	private void tap(Actor actor, long ms) throws Exception {
		// With ms of 0 no frames run here, and the caller does its own waiting, usually with
		// waitFor.
		Start.tap(launcher, actor, 0.5f);
		Start.frames(ms);
	}

	// Drags from the actor's centre by dx, dy screen pixels (y down).
	private void drag(Actor actor, float dx, float dy, long ms) throws Exception {
		Vector2 p = centre(actor);
		// The drag goes to the game's view inside the window's decor view. Since screen y is down,
		// dx and dy of -400 move the actor left and up on the stage.
		Start.drag(Start.gameView(launcher.getWindow().getDecorView()), p.x, p.y, p.x + dx, p.y + dy);
		Start.frames(ms);
	}

	/**
	 * The cast is unchecked and takes the type the caller assigns to, so a wrong declared type
	 * fails only with a ClassCastException at that assignment.
	 */
	@SuppressWarnings("unchecked")
	private <T> T get(Object owner, String name) throws Exception {
		return (T) Start.field(owner, name);
	}

	private static String line(Array<? extends Label> labels, int index) {
		StringBuilder text = new StringBuilder();
		for (int k = 0; k < 5; k++) text.append(k == 0 ? "" : " ").append(labels.get(index * 5 + k).getText());
		return text.toString();
	}

	// Whether the ten results of one table are shown; they always change together.
	private static boolean resultsShown(Array<? extends Label> labels, int table) {
		int shown = 0;
		// A table is ten lines, so fifty labels, and row p's result is that line's fifth label, at
		// table * 50 + p * 5 - 1. For table 1, p = 1 gives label 54 and p = 10 gives label 99.
		for (int p = 1; p <= 10; p++) if (labels.get(table * 50 + p * 5 - 1).isVisible()) shown++;
		// A partial count fails here, so a return of false always means that no result is shown.
		assertTrue("all or none shown: " + shown, shown == 0 || shown == 10);
		return shown == 10;
	}

	@Test
	public void mathsMenuShowsFourOptionsTogglesSoundAndPlayReturnsToTheMainMenu() throws Exception {
		launchToMathsMenu();
		MenuScreen menu = (MenuScreen) current();
		Array<Button> options = get(menu, "optionButtons");
		Array<Label> labels = get(menu, "optionLabels");
		// Option 0 and the quit button exist in their fields but sit on no stage, so getStage is
		// null for both.
		assertNull("Numbers is not on the menu", options.get(0).getStage());
		assertNull("Quit is not on the menu", ((Actor) get(menu, "quitButton")).getStage());
		String[] names = {"Addition\nTables", "Subtraction\nTables", "Multiplication\nTables", "Division\nTables"};
		for (int i = 1; i <= 4; i++) {
			assertNotNull(options.get(i).getStage());
			assertEquals(names[i - 1], labels.get(i).getText().toString());
		}

		Button sound = get(menu, "soundToggle");
		// The disabled look stands for sound on. It starts disabled with soundMuted false, and
		// each tap flips both.
		assertTrue(sound.isDisabled());
		tap(sound, 100);
		assertFalse(sound.isDisabled());
		assertTrue((Boolean) get(menu, "soundMuted"));
		tap(sound, 100);
		assertTrue(sound.isDisabled());
		assertFalse((Boolean) get(menu, "soundMuted"));

		List<String> calls = new ArrayList<>();
		// The recorder replaces tapSound only after sound is back on. The third tap mutes again,
		// and the final check requires that neither that tap nor Play reached the recorder.
		BalloonHubTest.set(menu, "tapSound", BalloonHubTest.recorder(Sound.class, calls, "tap"));
		tap(sound, 100);
		tap(get(menu, "playButton"), 0);
		assertTrue("Play returns to the main menu", waitFor(MainMenuScreen.class, 8000));
		assertEquals("sound off: no tap sound", List.of(), calls);
	}

	// The quit button's row is not on the menu; the step its press animation ends with returns to the main menu.
	@Test
	public void quitReturnsToTheMainMenu() throws Exception {
		launchToMathsMenu();
		// openMode is private, so it is called by reflection with the modeQuit value read from the
		// menu, the same step the quit press's animation ends with.
		Method openMode = MenuScreen.class.getDeclaredMethod("openMode", int.class);
		openMode.setAccessible(true);
		openMode.invoke(current(), (Integer) get(current(), "modeQuit"));
		assertTrue("quit returns to the main menu", waitFor(MainMenuScreen.class, 8000));
	}

	// Back from the background twice, the addition tables keep their stage and their eyes work.
	@Test
	public void additionTablesStayWholeOverPauses() throws Exception {
		launchToMathsMenu();
		BaseScreen screen = open(TABLES[0], 2000);
		// Two full pause and resume cycles on the activity. The label and eye checks then show
		// that the stage and its input survived them.
		controller.pause().resume();
		controller.pause().resume();
		Start.frames(300);
		Array<Label> labels = get(screen, "labels");
		assertNotNull("still on the stage", labels.get(5).getStage());
		Array<Button> eyes = get(screen, "eyeButtons");
		tap(eyes.get(1), 200);
		assertTrue("the eye answers", eyes.get(1).isChecked());
	}

	@Test
	public void eachOptionOpensItsTablesWhoseEyeTogglesResultsAndBackReturns() throws Exception {
		launchToMathsMenu();
		for (Tables tables : TABLES) {
			BaseScreen screen = open(tables, 2000);
			Array<Label> labels = get(screen, tables.labels);
			// Ten tables of ten lines of five labels.
			assertEquals(500, labels.size);
			// The first line of the first table, a line of the third table, and the last line of
			// the last table.
			int[] lines = {0, tables.middle, 99};
			for (int i = 0; i < 3; i++) assertEquals(tables.lines[i], line(labels, lines[i]));

			// Addition shows the results while its eye is checked; the other three hide them.
			boolean addition = tables.screen == GameScreen.class;
			Array<Button> eyes = get(screen, "eyeButtons");
			assertEquals(10, eyes.size);
			// Every table starts with its results shown, and table 1 is the second table. Addition
			// keeps them on the first tap and hides them on the second. The other screens hide
			// them on the first tap and bring them back on the second.
			assertTrue(resultsShown(labels, 1));
			tap(eyes.get(1), 200);
			assertTrue(eyes.get(1).isChecked());
			assertEquals(addition, resultsShown(labels, 1));
			tap(eyes.get(1), 200);
			assertEquals(!addition, resultsShown(labels, 1));
			// Table 2 is checked last to show that only the tapped table changed.
			assertTrue("other tables keep their results", resultsShown(labels, 2));

			back(screen, tables);
		}
	}

	@Test
	public void helpDialogOpensAndClosesAndBackWaitsForTheEventItsCloseSends() throws Exception {
		launchToMathsMenu();
		for (Tables tables : TABLES) {
			BaseScreen screen = open(tables, 2000);
			// 1200 ms lets the dialog open before its fields are read.
			tap(get(screen, tables.help), 1200);
			GameDialog dialog = game.getInfoDialog();
			assertTrue(dialog.isVisible());
			assertEquals("How to play", ((Label) get(dialog, "title")).getText().toString());
			assertTrue(((Label) get(dialog, "text")).getText().toString().startsWith("Tap the eye under a table"));
			// gate names each screen's input flag. Opening help clears it, and back depends on it
			// too.
			assertFalse("help and back share one gate", (Boolean) get(screen, tables.gate));

			tap(get(screen, tables.back), 1500);
			// While the gate is false, the back tap does not leave: after 1.5 s the current screen
			// is still the same object.
			assertSame("back is blocked", screen, current());
			// The event is sent straight to the screen. The gate stays false, so only the dialog's
			// own close sets it again.
			screen.dispatchEvent(Game.EVENT_AD_CLOSED);
			assertFalse("an interstitial closing does not re-enable it", (Boolean) get(screen, tables.gate));

			tap(dialog, 100);
			assertFalse(dialog.isVisible());
			assertTrue("closing the dialog re-enables back", (Boolean) get(screen, tables.gate));
			back(screen, tables);
		}
	}

	@Test
	public void countingBoardSlidesInItsBallsDragInsideAndItsToolsWork() throws Exception {
		launchToMathsMenu();
		// Opened with no extra frames, so the board's start position is read before it moves.
		BaseScreen screen = open(TABLES[0], 0);
		MathTableScreen board = get(screen, "mathTable");
		float width = board.getStage().getWidth();
		// The board starts 20 past the stage's right edge. The 3.5 s of frames cover the delay and
		// the slide to half the width.
		assertEquals(width + 20, board.getX(), 0.5f);
		Start.frames(3500);
		assertEquals("slides in 2 s after entry", width / 2, board.getX(), 0.5f);

		Array<Button> balls = get(board, "balls");
		assertEquals("7 balls while not purchased", 7, balls.size);
		Actor area = get(board, "ballArea");
		Button ball = balls.get(0);
		// A drag far up and left leaves the ball held at the area's bounds: x at 20 left of the
		// area's x, and its top at the area's top less bottomMargin.
		drag(ball, -400, -400, 100);
		assertEquals("held at the area's left", area.getX() - 20, ball.getX(), 0.5f);
		assertEquals("held under the area's top", area.getY() + area.getHeight() - (Integer) get(board, "bottomMargin"), ball.getY() + ball.getHeight(), 0.5f);

		tap(get(board, "refreshButton"), 1000);
		// Refresh puts the first ball back on the grid at x 10 and y topMargin.
		assertEquals("re-gridded", 10, ball.getX(), 0.5f);
		assertEquals((Integer) get(board, "topMargin"), ball.getY(), 0.5f);

		tap(get(board, "toggleButton"), 600);
		// The colour change is read through each ball button's disabled state.
		for (Button b : balls) assertTrue("every ball recoloured", b.isDisabled());

		Label info = get(board, "infoPanel");
		tap(get(board, "infoButton"), 800);
		assertEquals("Drag the balls to count. Tap the colour button to change their colour.", info.getText().toString());
		assertEquals("info moved into view", 20, info.getY(), 0.5f);

		drag(get(board, "moveButton"), -400, 0, 100);
		assertEquals("the handle moves the board, x at least 120", 120, board.getX(), 0.5f);
		tap(get(board, "closeButton"), 1000);
		// Close sends the board to or past the right edge; the menu button then brings it back to
		// half the stage width.
		assertTrue("closed off the right edge", board.getX() >= width);
		tap(get(screen, "menuButton"), 1000);
		assertEquals("the menu button slides it back in", width / 2, board.getX(), 0.5f);

		// The 7/50 gate: a rebuild changes nothing until the premium product is purchased (the test's own call).
		board.onSettingsChanged();
		// balls is the Array read earlier, so its size shows each rebuild: 7 before the purchase
		// and 50 after, with bottomMargin then 40.
		assertEquals(7, balls.size);
		game.getPurchases().setPremiumActive(true, game.settings);
		board.onSettingsChanged();
		assertEquals(50, balls.size);
		assertEquals(40, (int) (Integer) get(board, "bottomMargin"));
	}
}
