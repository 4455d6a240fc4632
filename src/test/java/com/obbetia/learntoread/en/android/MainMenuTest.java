/*
 * These tests launch the activity, optionally mark an update as available before the menu is
 * built, and drive the main menu by tapping actors on its stage. Results are read from private
 * fields, from the activity shadow's started Intents, and from counted sound plays. Each tap waits
 * a given number of milliseconds of frames, sized so panel and dialog animations finish before
 * anything is asserted. countPlays swaps a loaded Sound inside the asset manager's internal map
 * for a proxy, so clicks on speakers can be counted without audio.
 */
package com.obbetia.learntoread.en.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.ObjectMap;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.billing.Game;
import app.game.MenuScreen;
import app.menu.AdLoadingScreen;
import app.menu.MainMenuScreen;

// The main menu's flows, tapped through the game View as a user would.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MainMenuTest {
	private AndroidLauncher launcher;
	private Game game;
	private MainMenuScreen menu;

	private void launch(boolean updateAvailable) throws Exception {
		launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		game = (Game) Start.field(launcher, "game");
		// The flag is set before the menu appears, so the menu is built with the update button.
		if (updateAvailable) game.setUpdateAvailable(true);
		assertTrue("main menu shown", Start.waitForScreen(game, MainMenuScreen.class, 8000));
		menu = (MainMenuScreen) game.getScreenManager().getCurrentScreen();
	}


	// Taps the centre of the menu's actor in the named field, then lets ms of frames pass.
	private void tap(String name, long ms) throws Exception {
		// The menu's stage is passed along so the tap is placed in that stage's coordinates.
		Start.tap(launcher, get("stage"), get(name), 0.5f);
		Start.frames(ms);
	}

	@SuppressWarnings("unchecked")
	private <T> T get(String name) throws Exception {
		return (T) Start.field(menu, name);
	}

	private String message() throws Exception {
		return ((Label) get("messageLabel")).getText().toString();
	}

	private String nextUrl() {
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		assertNotNull("an Intent was started", intent);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// Callers use this only after something should have opened a page. A null Intent fails the
		// assertion above.
		return intent.getDataString();
	}

	// Swaps the loaded sound at path for one that counts its plays.
	@SuppressWarnings("unchecked")
	private int[] countPlays(String path) throws Exception {
		assertNotNull(path + " looked up", game.assets.manager.get(path, Sound.class, false));
		// The manager's "assets" map goes from type to path to a holder. Replacing the holder's
		// "object" means every later get for that path returns the proxy.
		Object holder = ((ObjectMap<Class<?>, ObjectMap<String, Object>>) Start.field(game.assets.manager, "assets")).get(Sound.class).get(path);
		Field object = holder.getClass().getDeclaredField("object");
		object.setAccessible(true);
		int[] plays = {0};
		object.set(holder, Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[]{Sound.class}, (proxy, m, args) -> {
			if (m.getName().equals("play")) plays[0]++;
			// play returns a long, so the proxy returns 0L for long methods and null for the rest.
			return m.getReturnType() == long.class ? 0L : null;
		}));
		return plays;
	}

	@Test
	public void gamesButtonPlaysTransitionThenLoadsTheMathsMenu() throws Exception {
		launch(false);
		// No frames are waited here because waitForScreen below does the waiting.
		tap("gamesButton", 0);
		assertTrue("loading screen", Start.waitForScreen(game, AdLoadingScreen.class, 3000));
		float height = ((Stage) get("stage")).getHeight();
		assertEquals(-height / 2, ((Actor) get("transitionTop")).getHeight(), 0.01f);
		// While the transition runs, the top cover has a negative height of half the stage and the
		// bottom cover a positive one.
		assertEquals(height / 2, ((Actor) get("transitionBottom")).getHeight(), 0.01f);
		assertTrue("maths menu", Start.waitForScreen(game, MenuScreen.class, 6000));
	}

	@Test
	public void infoPanelShowsAboutAndFaqTabsAndCloses() throws Exception {
		launch(false);
		tap("infoButton", 2300);
		Table panel = get("infoPanel");
		Table content = get("infoContent");
		Stage stage = get("stage");
		assertTrue(panel.isVisible());
		// The open panel is centred vertically and then lowered by 40.
		assertEquals(stage.getHeight() / 2 - panel.getHeight() / 2 - 40, panel.getY(), 0.5f);
		assertTrue(content.getChildren().contains(get("infoLabel"), true));
		assertTrue(((Label) get("infoLabel")).getText().toString().startsWith("Charlie's Classroom\n\n(c) 2015 - 2023 Example Studio"));

		tap("faqTab", 200);
		List<String> questions = new ArrayList<>();
		for (Actor a : content.getChildren())
			if (a instanceof Label l && l.getText().toString().matches("\\d\\. .*")) questions.add(l.getText().toString());
		assertEquals(7, questions.size());
		assertEquals("7. How to send feedback or suggestion?", questions.get(6));
		// The cells are captured so the test can show that tapping the tab already shown keeps the
		// same cells.
		List<Object> cells = Arrays.asList(content.getCells().toArray(Object.class));
		tap("faqTab", 200);
		assertEquals("the tab shown is not rebuilt", cells, Arrays.asList(content.getCells().toArray(Object.class)));

		tap("closeButton", 1800);
		assertFalse(panel.isVisible());
		// A closed panel rests at the stage height, above the visible area.
		assertEquals(stage.getHeight(), panel.getY(), 0.5f);
	}

	@Test
	public void exitAsksThenOkEndsTheActivity() throws Exception {
		launch(false);
		// Without an update, the button is never added to the stage.
		assertNull("no update button without an update", ((Actor) get("updateButton")).getStage());
		tap("exitButton", 2300);
		assertEquals("Close application?", message());
		assertTrue(((Actor) get("dialogPanel")).isVisible());
		tap("okButton", 1000);
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void rateAndUpdateShowTheirDialogs() throws Exception {
		launch(true);
		tap("rateButton", 2300);
		assertEquals("Please rate Charlie's Classroom app on Playstore\n\nClick button below to give rate and review on Playstore.", message());
		tap("okButton", 2600);
		assertEquals("https://play.google.com/store/apps/details?id=com.example.learntoread", nextUrl());
		// OK opens the store page and closes the dialog.
		assertFalse(((Actor) get("dialogPanel")).isVisible());

		assertNotNull("update button on the menu", ((Actor) get("updateButton")).getStage());
		tap("updateButton", 2300);
		assertEquals("Update is available.\n\nClick OK button to update", message());
		assertTrue(((Actor) get("dialogPanel")).isVisible());
	}

	@Test
	public void whatsappPasscodeKeepsDialogOnWrongAnswerAndOpensLinkOnRightOne() throws Exception {
		launch(false);
		tap("whatsappButton", 2300);
		Actor dialog = get("dialogPanel");
		float shownY = dialog.getY();
		assertTrue(message().startsWith("Hi, please send your feedbacks to our Whatsapp Number"));
		// The answer is factorA × factorB + addend. For example, (3 × 4) + 5 gives 17.
		int answer = (int) get("factorA") * (int) get("factorB") + (int) get("addend");
		assertEquals("(" + get("factorA") + " x " + get("factorB") + ") + " + get("addend") + " = ?", ((Label) get("questionLabel")).getText().toString());

		// The answer field does not yet hold the right value, so OK keeps the dialog in place and
		// starts nothing.
		tap("okButton", 1000);
		assertTrue(dialog.isVisible());
		assertEquals(shownY, dialog.getY(), 0.01f);
		assertNull(shadowOf(launcher).getNextStartedActivity());

		TextButton field = get("answerField");
		// The direction is chosen by comparing the field with the answer. The assertion below
		// shows that seven steps reach it.
		String step = Integer.parseInt(field.getText().toString()) < answer ? "incrementButton" : "decrementButton";
		for (int i = 0; i < 7; i++) tap(step, 0);
		assertEquals(String.valueOf(answer), field.getText().toString());
		tap("okButton", 2600);
		assertEquals("https://wa.me/+10000000000?text=Hi Example Studio", nextUrl());
		// The right answer opens the chat link and closes the dialog.
		assertFalse(dialog.isVisible());
	}

	@Test
	public void accentPanelPlaysSamplesTicksOneBoxAndSetsBadgeOnClose() throws Exception {
		launch(false);
		// The two accents' samples are counted separately, so each speaker tap can be checked on
		// its own.
		int[] uk = countPlays("sndogg-uk/himynameischarlie.ogg");
		int[] us = countPlays("sndogg-us/himynameischarlie.ogg");
		tap("settingsButton", 2300);
		assertTrue(((Actor) get("settingsPanel")).isVisible());

		tap("britishSpeaker", 100);
		tap("americanSpeaker", 100);
		assertEquals(1, uk[0]);
		assertEquals(1, us[0]);

		Button british = get("britishButton"), american = get("americanButton");
		tap("americanButton", 100);
		// The ticked box reports itself as disabled, so only one accent can be ticked at a time.
		assertEquals("American alone ticked", List.of(true, false), List.of(british.isDisabled(), american.isDisabled()));
		tap("britishButton", 100);
		assertEquals("British alone ticked", List.of(false, true), List.of(british.isDisabled(), american.isDisabled()));

		tap("closeButton", 1800);
		assertFalse(((Actor) get("settingsPanel")).isVisible());
		// Closing the panel loads the click sound from the current accent's folder.
		assertTrue("voices of the current accent loaded", game.assets.manager.isLoaded(game.getSoundFolder() + "/click2.ogg"));
		// The badge's disabled state follows the saved English type: it is disabled exactly when
		// the type is "0".
		assertEquals(game.getSettingsTwo().getEnglishType().equals("0"), ((Button) get("languageBadge")).isDisabled());
	}
}
