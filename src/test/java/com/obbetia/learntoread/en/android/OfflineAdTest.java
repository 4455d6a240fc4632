/*
 * Checks ad-related flows with the network off. It covers the offline ad shown when a lesson is
 * left, the interstitial path that skips it, the purchase-restore dialog on the main menu, the
 * continue prompt in a lesson and the promo picture on the loader. Remote values are set on
 * FirebaseRemoteConfig before launch, so the starting game can read them. They are cleared after
 * each test, along with the premium flag, so one test's values do not reach the next. With the
 * app-open count that launch sets, they decide the exit mode that a test then asserts.
 */
package com.obbetia.learntoread.en.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import app.billing.Game;
import app.lesson.LessonScreen;
import app.lesson.StarMenuScreen;
import app.menu.AdLoadingScreen;
import app.menu.MainMenuScreen;
import app.screen.BaseScreen;
import app.veltatia.RestoreDialog;
import app.veltatia.VeltaTiaScreen;
import game.farm.ContinuePrompt;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

// The offline ad, the restore dialog, the continue-after-ad prompt and the promo on the loader.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class OfflineAdTest {
	/**
	 * Key=value pairs joined by '#'. The trailing '#' lets a test append one more pair, and the
	 * continue-prompt test replaces the delay list in place.
	 */
	private static final String DEFAULT_DATAS = "obsolete=false#getTurnOnAdDelay=10-14-16-18-20#promo=false#bannerAdOnMenus=false#bannerAdOnLessons=false#";
	private AndroidLauncher launcher;
	private Game game;

	@After
	public void clearRemoteValuesAndPremiumFlag() {
		// Runs after a failed test too; game is still null when launch did not get as far as
		// reading it.
		if (game != null) game.getSettingsTwo().setPremium("0");
		FirebaseRemoteConfig.getInstance().setValue("all_datas", null);
		FirebaseRemoteConfig.getInstance().setValue("showMidInterstitialAdTwo", null);
	}

	// Starts the app; opens = the app-open count it has reached (the count each start adds one to).
	private void launch(int opens) throws Exception {
		// Called before the activity is built, so the start already sees no network.
		Start.noNetwork();
		launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		game = (Game) Start.field(launcher, "game");
		Start.frames(16);
		// launch(3) adds two increments to the one the start made; launch(1) adds none.
		for (int i = 1; i < opens; i++) game.getSettings().incrementAppOpened();
	}

	private BaseScreen waitForScreen(Class<?> screen, long ms) throws Exception {
		assertTrue(screen.getSimpleName() + " shown", Start.waitForScreen(game, screen, ms));
		return game.getScreenManager().getCurrentScreen();
	}

	@SuppressWarnings("unchecked")
	private static <T> T get(Object owner, String name) throws Exception {
		return (T) Start.field(owner, name);
	}

	// Taps the centre of the actor in the named field of the screen (or of holder), then lets ms of frames pass.
	private void tap(BaseScreen screen, Object holder, String name, long ms) throws Exception {
		// Taps in the given screen's stage, so an actor held by a dialog on that stage is still
		// found at the right coordinates.
		Start.tap(launcher, get(screen, "stage"), get(holder, name), 0.5f);
		Start.frames(ms);
	}

	private BaseScreen openLesson() throws Exception {
		BaseScreen menu = waitForScreen(MainMenuScreen.class, 8000);
		tap(menu, menu, "lessonButton", 0);
		BaseScreen lesson = waitForScreen(LessonScreen.class, 8000);
		Start.frames(4500);
		return lesson;
	}

	private static String text(Object label) {
		return ((Label) label).getText().toString();
	}

	@Test
	public void leavingALessonInModeThreeShowsTheOfflineAdThatClosesOnlyAfterItsCountdown() throws Exception {
		FirebaseRemoteConfig.getInstance().setValue("all_datas", DEFAULT_DATAS + "interstitialAdDelay=0#");
		// With interstitialAdDelay=0 and three opens, the exit mode is 3, which leads to the
		// offline ad.
		launch(3);
		BaseScreen lesson = openLesson();
		assertEquals(3, game.getExitMode());
		tap(lesson, lesson, "backButton", 0);
		VeltaTiaScreen ad = (VeltaTiaScreen) waitForScreen(VeltaTiaScreen.class, 5000);

		Actor panel = get(ad, "adPanel");
		assertSame(get(ad, "stage"), panel.getStage());
		assertEquals("Premium Version", text(get(ad, "nameLabel")));
		// The countdown starts at 3 with close hidden. A tap on close 1.5 s later still leaves the
		// ad as the current screen.
		assertEquals("3", text(get(ad, "countdownLabel")));
		Actor close = get(ad, "closeButton");
		assertFalse("close hidden while counting", close.isVisible());
		tap(ad, ad, "closeButton", 1500);
		assertSame("a tap before 0 does nothing", ad, game.getScreenManager().getCurrentScreen());

		// About 3.5 s after that tap the label reads 0. Close only shows after 2 s more, and only
		// then does a tap lead on to the star menu.
		Start.frames(2000);
		assertEquals("0", text(get(ad, "countdownLabel")));
		Start.frames(2000);
		assertTrue("close shown after 0", close.isVisible());
		tap(ad, ad, "closeButton", 0);
		waitForScreen(StarMenuScreen.class, 6000);
	}

	@Test
	public void leavingALessonInModeOneAsksForAnInterstitialAndGoesOnAtOnce() throws Exception {
		FirebaseRemoteConfig.getInstance().setValue("all_datas", DEFAULT_DATAS + "interstitialAdDelay=0#");
		// The same delay and open count with showMidInterstitialAdTwo set give exit mode 1
		// instead.
		FirebaseRemoteConfig.getInstance().setValue("showMidInterstitialAdTwo", "true");
		launch(3);
		BaseScreen lesson = openLesson();
		assertEquals(1, game.getExitMode());
		tap(lesson, lesson, "backButton", 0);
		// Polls in 100 ms steps for up to 6 s and fails if the offline ad ever becomes current.
		// The wait of 0 after it only asserts that the star menu was reached.
		for (int t = 0; t < 6000 && !(game.getScreenManager().getCurrentScreen() instanceof StarMenuScreen); t += 100) {
			assertFalse("no offline ad", game.getScreenManager().getCurrentScreen() instanceof VeltaTiaScreen);
			Start.frames(100);
		}
		waitForScreen(StarMenuScreen.class, 0);
	}

	@Test
	public void restoreDialogOnPlatformTwoReportsZeroPurchasesAndClosesBackToTheMenu() throws Exception {
		launch(1);
		// An iOS build passes platform 2 to Game; a restored purchase saved PREMIUM=1 before.
		ReflectionHelpers.setField(game, "platformId", 2);
		game.getSettingsTwo().setPremium("1");
		BaseScreen menu = waitForScreen(MainMenuScreen.class, 8000);
		Start.frames(1500);
		RestoreDialog dialog = game.getRestoreDialog();
		// The dialog is placed on the menu's own stage and is already showing 1.5 s after the menu
		// appears.
		assertSame(get(menu, "stage"), dialog.getStage());
		assertTrue(dialog.isShowing());
		assertEquals(game.getStrings().get("restoreMessage", 0), text(get(dialog, "messageLabel")));

		tap(menu, dialog, "restoreButton", 300);
		assertEquals(game.getStrings().get("restoringPurchase", 0), text(get(dialog, "messageLabel")));
		// After the restore tap, the message changes and the spinner is added to iconGroup. 2.5 s
		// later the count, 0 here, is shown on a second line.
		assertTrue("spinner shown", ((Group) get(dialog, "iconGroup")).getChildren().contains(get(dialog, "loadingIcon"), true));
		Start.frames(2500);
		assertEquals(game.getStrings().get("purchaseRestored", 0) + "\n0 purchase(s)", text(get(dialog, "messageLabel")));

		tap(menu, dialog, "closeButton", 1500);
		assertFalse(dialog.isShowing());
		Stage stage = get(menu, "stage");
		Actor exit = get(menu, "exitButton");
		Vector2 p = exit.localToStageCoordinates(new Vector2(exit.getWidth() / 2, exit.getHeight() / 2));
		// stage.hit at the exit button's centre lands inside that button, so no dialog layer is
		// left above the menu.
		assertTrue("the menu takes taps again", stage.hit(p.x, p.y, true).isDescendantOf(exit));

		// The menu is entered again through a fresh loader, and after the same 1.5 s the dialog
		// stays hidden.
		game.getScreenManager().changeScreen(new MainMenuScreen(game, launcher, launcher, -1), new AdLoadingScreen(game, "Loading..", -1, true, launcher, launcher));
		waitForScreen(AdLoadingScreen.class, 3000);
		waitForScreen(MainMenuScreen.class, 8000);
		Start.frames(1500);
		assertFalse("offered once", dialog.isShowing());
	}

	@Test
	public void restoreCountOfZeroOrEmptyShowsTheCountAndANumberShowsDone() throws Exception {
		launch(1);
		MainMenuScreen menu = (MainMenuScreen) waitForScreen(MainMenuScreen.class, 8000);
		RestoreDialog dialog = game.getRestoreDialog();
		game.getSettingsTwo().setPremium("0");
		Group icons = get(dialog, "iconGroup");
		String restored = game.getStrings().get("purchaseRestored", 0);

		dialog.purchaseCount = "";
		// The event is sent to the menu directly, with no real restore, so purchaseCount alone
		// decides the outcome.
		menu.onEvent(Game.EVENT_RESTORE_DONE);
		// An empty count leaves just a space before "purchase(s)", adds no icon, and keeps premium
		// at 0.
		assertEquals(restored + "\n purchase(s)", text(get(dialog, "messageLabel")));
		assertEquals(0, icons.getChildren().size);
		assertEquals(0, game.getSettingsTwo().getPremium());

		dialog.purchaseCount = "2";
		menu.onEvent(Game.EVENT_RESTORE_DONE);
		// A count of "2" shows the plain restored message with the done icon and sets premium to
		// 1.
		assertEquals(restored, text(get(dialog, "messageLabel")));
		assertTrue("done icon", icons.getChildren().contains(get(dialog, "doneIcon"), true));
		assertEquals(1, game.getSettingsTwo().getPremium());
	}

	@Test
	public void continuePromptShowsNearTheBackButtonAfterTheDelayAndNotOnceTheLessonIsLeft() throws Exception {
		// Every entry of the delay list is set to 7, and with one open the prompt appears within
		// the lesson's first 7.5 s.
		FirebaseRemoteConfig.getInstance().setValue("all_datas", DEFAULT_DATAS.replace("10-14-16-18-20", "7-7-7-7-7"));
		launch(1);
		BaseScreen lesson = openLesson();
		ContinuePrompt prompt = get(lesson, "continuePrompt");
		assertFalse("hidden before the delay", prompt.isVisible());
		Start.frames(3000);
		assertTrue("shown after the delay", prompt.isVisible());
		assertEquals("Watch a short video to continue", text(((Group) prompt).getChildren().first()));
		Actor back = get(lesson, "backButton");
		// Lined up with the back button's x to within 1, and placed less than 100 above its y.
		assertEquals(back.getX(), prompt.getX(), 1);
		assertTrue("just above the back button", prompt.getY() > back.getY() && prompt.getY() < back.getY() + 100);

		tap(lesson, lesson, "backButton", 0);
		waitForScreen(StarMenuScreen.class, 6000);
		// A second lesson, entered through a loader, is left after 4.5 s. Its prompt, kept from
		// before leaving, is still hidden 3 s later.
		game.getScreenManager().changeScreen(new LessonScreen(game, launcher, launcher), new AdLoadingScreen(game, "Loading..", -1, true, launcher, launcher));
		lesson = waitForScreen(LessonScreen.class, 6000);
		prompt = get(lesson, "continuePrompt");
		Start.frames(4500);
		tap(lesson, lesson, "backButton", 0);
		waitForScreen(StarMenuScreen.class, 6000);
		Start.frames(3000);
		assertFalse("not shown after the lesson was left", prompt.isVisible());
	}

	@Test
	public void loaderWithPictureSevenToTenShowsThePromoWhileNotPurchased() throws Exception {
		launch(1);
		waitForScreen(MainMenuScreen.class, 8000);
		// Picture 7 puts messageImage on the loader's stage and picture 6 does not. Each pass
		// returns to the main menu before the next one starts.
		for (int index : new int[] {7, 6}) {
			game.getScreenManager().changeScreen(new MainMenuScreen(game, launcher, launcher, -1), new AdLoadingScreen(game, "Loading..", index, true, launcher, launcher));
			BaseScreen loader = waitForScreen(AdLoadingScreen.class, 3000);
			Start.frames(300);
			Actor promo = get(loader, "messageImage");
			assertEquals("promo with picture " + index, index == 7, promo.getStage() != null);
			waitForScreen(MainMenuScreen.class, 8000);
		}
	}
}
