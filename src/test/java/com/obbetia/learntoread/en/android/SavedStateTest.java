/*
 * Launches the app, writes values through the menu and the settings objects, then finishes and
 * destroys the activity and launches again to read them back from the save files in the app's
 * files directory. A second test drives SettingsStore and ZooSettings directly. It pins their
 * defaults, the slot that holds bonus data, the longest value that reads back, and how empty
 * values behave. restart reuses launch, so controller and game refer to the new activity
 * afterwards.
 */
package com.obbetia.learntoread.en.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import app.billing.Game;
import app.menu.MainMenuScreen;
import app.settings.SettingsStore;
import app.settings.ZooSettings;

// Saved state: the two save files, read back after the program starts again.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SavedStateTest {
	private ActivityController<AndroidLauncher> controller;
	private Game game;

	private void launch() throws Exception {
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		game = (Game) Start.field(controller.get(), "game");
		assertTrue("main menu shown", Start.waitForScreen(game, MainMenuScreen.class, 8000));
	}

	// Taps the centre of the main menu's actor in the named field, then lets ms of frames pass.
	private void tapMenu(String name, long ms) throws Exception {
		Object menu = game.getScreenManager().getCurrentScreen();
		Start.tap(controller.get(), (Stage) Start.field(menu, "stage"), (Actor) Start.field(menu, name), 0.5f);
		Start.frames(ms);
	}

	private void restart() throws Exception {
		controller.get().finish();
		// The activity finishes and goes through pause, stop and destroy before a new one is
		// built, so the second launch has to read the files again.
		controller.pause().stop().destroy();
		launch();
	}

	@Test
	public void whatTheScreensSaveIsReadBackAfterARestart() throws Exception {
		launch();
		File files = controller.get().getFilesDir();
		assertTrue(new File(files, "settingsTwo.sav").exists());
		assertTrue(new File(files, "ltrwb.sav").exists());
		// A relative File resolves against the working directory, so this shows the save went only
		// to the files directory.
		assertFalse("nothing written to the working directory", new File("settingsTwo.sav").exists());
		// the remote-config fetch reached the launcher through the tasks library's dispatcher
		String log = ShadowLog.getLogs().toString();
		assertTrue(log.contains("task handed on by com.google.android.gms.tasks.y_2"));
		// The success line must come after the hand-off line. If it is missing, indexOf returns -1
		// and the check fails.
		assertTrue(log.indexOf("remoteConfigMessage() Successful") > log.indexOf("task handed on by com.google.android.gms.tasks.y_2"));

		// the accent picked in the main menu's settings, and, as the alphabet's back, its stars, the word maker's log and the sentence reader's points save them
		tapMenu("settingsButton", 2300);
		tapMenu("britishButton", 100);
		// The group and the point pairs are set through game's objects; the accent is chosen by
		// taps in the settings screen.
		game.getSettings().setSettingGroup(1, "2", "1", "1", "", "2", "3", "4", "", "", "", "0");
		game.prefs.setPointPair(1, "5", "5");
		game.getSettingsTwo().setBonus(SettingsStore.SLOT_ID, "0", "1213");
		game.prefs.setPointPair(3, "6", "7");
		restart();
		assertEquals("0", game.getSettingsTwo().getEnglishType());
		// After the restart, group 1 is built from the saved group values together with section
		// 1's point pair.
		assertEquals("2#1#1#2#5#5", game.getSettings().buildSettingsGroup(1));
		assertEquals("0#1213", game.getSettingsTwo().getBonusScores(SettingsStore.SLOT_ID));
		String[] summary = game.getSettings().buildSummary().split("#");
		// Summary fields 1 and 2 come from section 1's pair, and fields 7 and 8 from section 3's.
		assertEquals(Arrays.asList("CHARLIE'S", "5", "5", "6", "7"), Arrays.asList(summary[0], summary[1], summary[2], summary[7], summary[8]));
	}

	@Test
	public void settingsStoreAndZooSettingsRules() throws Exception {
		launch();
		// SettingsStore: a missing file gets the defaults; only slot 3 holds the bonus and scores
		Gdx.files.local("settingsTwo.sav").delete();
		// With the file deleted, the constructor writes it again with the defaults.
		SettingsStore store = new SettingsStore(game);
		assertTrue(Gdx.files.local("settingsTwo.sav").exists());
		assertEquals("0#9", store.getBonusScores(3));
		assertEquals("", store.getBonusScores(2));
		store.setBonus(2, "ab%cd", "1");
		store.setBonus(3, "ab%cd%e", "12");
		assertEquals("ab%cd%e#12", store.getBonusScores(3));
		assertEquals(3, store.countBonusParts(3));
		// The write to slot 2 is dropped. countBonusParts splits on '%', so "ab%cd%e" gives 3, and
		// the empty slot 2 gives 0.
		assertEquals(0, store.countBonusParts(2));
		store.resetBonus(3);
		store.resetScores3(3);
		assertEquals("0#9", new SettingsStore(game).getBonusScores(3));
		char[] log = new char[9999];
		Arrays.fill(log, '1');
		store.setBonus(3, "0", new String(log));
		// A 9999-character log reads back as 10001 characters: "0", '#' and the log. One more
		// character and the reload gives only the defaults.
		assertEquals(9999 + 2, new SettingsStore(game).getBonusScores(3).length());
		store.setBonus(3, "0", new String(log) + "2");
		assertEquals("0#9", new SettingsStore(game).getBonusScores(3));
		// an empty value is saved as a key with nothing after it, and read back as empty
		store.setBonus(3, "", "12");
		assertEquals("#12", new SettingsStore(game).getBonusScores(3));

		// ZooSettings: default points are the point value less 2 unless the console flag is "1"
		ZooSettings zoo = new ZooSettings(game);
		zoo.setDefaultPoints();
		assertEquals("CHARLIE'S#8#8#8#8#8#8#8#8", zoo.buildSummary().substring(0, 25));
		// Before the console flag is set, slot 1 counts 9 items; after it is set and the defaults
		// are applied again, slot 2 counts 10.
		assertEquals(9, zoo.countBonusItems(1));
		zoo.setShowConsole("1");
		zoo.setDefaultPoints();
		assertEquals(10, zoo.countBonusItems(2));
		// sections 3 and 4 of setPointPair are the reverse of the settings groups'
		zoo.setPointPair(3, "1", "2");
		zoo.setPointPair(4, "3", "4");
		assertEquals("0#0#1#2#0#1#0", zoo.buildSettingsGroup(4));
		assertEquals("0#0#3#4#0", zoo.buildSettingsGroup(3));
		zoo.setBonusPair(1, "ab%cd%", "7");
		assertEquals("ab%cd%#7", zoo.buildBonusString(1));
		// "ab%cd%" counts 2 items, so a trailing '%' adds none, unlike "ab%cd%e" in SettingsStore.
		assertEquals(2, zoo.countBonusItems(1));
		zoo.clearBonus(1);
		zoo.resetScores(1);
		// Clear and reset are saved, since a fresh ZooSettings reads the defaults "0#9".
		assertEquals("0#9", new ZooSettings(game).buildBonusString(1));
		// an empty name is stored as given and read back as the default
		zoo.restoreAll("", "1", "2", "3", "4", "5", "6", "7", "8", "0", "1", "1", "-1", "2", "-1", "-1", "-1", "-1", "-1");
		// The summary is read through a new ZooSettings, so it reflects what restoreAll saved.
		assertEquals("CHARLIE'S#1#2#3#4#5#6#7#8#0#1#2#1#1#1#1#1", new ZooSettings(game).buildSummary());
	}
}
