/*
 * These tests enter the clock lesson the way a user does and check its hands, labels, spoken
 * sentence and saved digital setting through ClockScreen's private fields. enter() must run first
 * in every test. It turns the network off, sets the digital-clock setting to "1", and then taps
 * through the menus, waiting up to 10 s for each screen. Waits use Start.idle. sentenceAt writes
 * hrs and mm directly and calls the private buildSentence, so times outside the shuffle and
 * plus/minus bounds can be checked too.
 */
package com.obbetia.learntoread.en.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.billing.Game;
import app.game.ClockScreen;
import app.lesson.StarMenuScreen;
import app.menu.MainMenuScreen;
import com.badlogic.gdx.audio.Sound;

// The clock lesson and its back, reached as a user does: main menu, mode button,
// star menu, clock button. Helpers are Start's and AlphabetSightWordsTest's.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ClockTest {
	private AndroidLauncher launcher;
	private Game game;
	private ClockScreen clock;

	private void enter() throws Exception {
		Start.noNetwork();
		launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		game = (Game) Start.field(launcher, "game");
		// A user who keeps the digital clock on (the saved setting starts at 0, off).
		game.settings.setShowDigitalClock("1");
		assertTrue("main menu", Start.waitForScreen(game, MainMenuScreen.class, 10000));
		Start.tap(launcher, (Actor) Start.field(game.getScreenManager().getCurrentScreen(), "modeButton"), 0.5f);
		assertTrue("star menu", Start.waitForScreen(game, StarMenuScreen.class, 10000));
		Start.tap(launcher, (Actor) Start.field(game.getScreenManager().getCurrentScreen(), "clockButton"), 0.5f);
		assertTrue("clock", Start.waitForScreen(game, ClockScreen.class, 10000));
		clock = (ClockScreen) game.getScreenManager().getCurrentScreen();
		// The 2 s lets the clock screen finish appearing before any field is read.
		Start.idle(2000);
	}

	// Taps at fx of the actor's width (the fanned-out info button lies partly under shuffle).
	private void tap(String name, float fx, long ms) throws Exception {
		// fx is a fraction of the actor's width: 0.5 is the centre and 0.9 is near the right edge.
		Start.tap(launcher, (Actor) get(name), fx);
		Start.idle(ms);
	}

	private void tap(String name, long ms) throws Exception {
		tap(name, 0.5f, ms);
	}

	@SuppressWarnings("unchecked")
	private <T> T get(String name) throws Exception {
		// The cast is unchecked, so a wrong T fails at the caller with a ClassCastException.
		return (T) Start.field(clock, name);
	}

	private int hrs() throws Exception {
		return (Integer) get("hrs");
	}

	private int mm() throws Exception {
		return (Integer) get("mm");
	}

	private String text(String name) throws Exception {
		return AlphabetSightWordsTest.text(get(name));
	}

	private String sentence() throws Exception {
		// The sentence reflects the last time the words array was built.
		return String.join(" ", (String[]) get("words"));
	}

	private String sentenceAt(int h, int m) throws Exception {
		set("hrs", h);
		set("mm", m);
		// The method is called after hrs and mm are written, so the words are built from the new
		// time.
		Method build = ClockScreen.class.getDeclaredMethod("buildSentence");
		build.setAccessible(true);
		build.invoke(clock);
		return sentence();
	}

	private void set(String name, Object value) throws Exception {
		// The field is looked up on ClockScreen itself, not on the runtime class.
		java.lang.reflect.Field f = ClockScreen.class.getDeclaredField(name);
		f.setAccessible(true);
		f.set(clock, value);
	}

	private float minuteHand() throws Exception {
		// The rotation is in degrees. Each minute turns the hand by -6, so 20 minutes gives -120.
		return ((Actor) get("minuteHand")).getRotation();
	}

	@Test
	public void shuffleTurnsTheHandsToAFreeTimeAndTheLabelsFollow() throws Exception {
		enter();
		// The question button opens the fanned buttons, and the info button then lies partly under
		// shuffle. That is why shuffle is tapped at 0.9 of its width.
		tap("questionButton", 3000);
		for (int i = 0; i < 6; i++) {
			tap("shuffleButton", 0.9f, 100);
			assertTrue("the Shuffle hint", ((Actor) get("shuffleLabel")).isVisible());
			float turning = minuteHand();
			clock.pause();
			// Pausing in the middle of a turn must leave the hand where it is.
			assertEquals("pausing the app does not move the stage", turning, minuteHand(), 0);
			Start.idle(1500);
			assertTrue("free hours 3-6: " + hrs(), hrs() >= 3 && hrs() <= 6);
			assertTrue("free minutes 15-30: " + mm(), mm() >= 15 && mm() <= 30);
			// For example, 25 minutes puts the minute hand at -150 degrees.
			assertEquals("the hands turned", -mm() * 6, minuteHand(), 0.01f);
			assertEquals(hrs() + " : " + mm(), text("digitalLabel"));
			// The hour word comes from ones[hrs], so hour 4 ends the sentence with "past " +
			// ones[4].
			assertTrue(sentence(), sentence().startsWith("its ") && sentence().endsWith(" past " + ((String[]) get("ones"))[hrs()]));
		}
	}

	@Test
	public void modeToggleAndPlusMinusMoveTheHandsWithinTheFreeBounds() throws Exception {
		enter();
		// Shuffled minutes start between 15 and 30, so at most 15 steps reach the cap. Seventeen
		// taps are enough from any start.
		for (int i = 0; i < 17; i++) tap("plusButton", 300);
		assertEquals("plus stops at 30 minutes", 30, mm());
		assertEquals(hrs() + " : 30", text("digitalLabel"));
		for (int i = 0; i < 17; i++) tap("minusButton", 300);
		assertEquals("minus stops at 15 minutes", 15, mm());
		assertTrue(sentence().startsWith("its fifteen past "));
		// The toggle moves plus and minus to the hour, and the label shows it.
		tap("modeToggle", 1000);
		assertEquals("Adjust Hour", text("adjustLabel"));
		// Hours stay between 3 and 6, so four taps reach either end from anywhere in that range.
		for (int i = 0; i < 4; i++) tap("plusButton", 300);
		assertEquals("plus stops at hour 6", 6, hrs());
		assertEquals("6 : 15", text("digitalLabel"));
		assertEquals("its fifteen past six", sentence());
		for (int i = 0; i < 4; i++) tap("minusButton", 300);
		assertEquals("minus stops at hour 3", 3, hrs());
		assertEquals(15, mm());
		tap("modeToggle", 1000);
		assertEquals("Adjust Minute", text("adjustLabel"));
		tap("plusButton", 300);
		assertEquals("minute mode again", 16, mm());
	}

	@Test
	public void playSpeaksTheSentenceWordByWordAndTheSentenceSaysPastToOrOclock() throws Exception {
		enter();
		// Past the half hour the sentence counts to the next hour, so 4:45 becomes "fifteen to
		// five". At 12:50 the next hour wraps to one.
		assertEquals("its fifteen to five", sentenceAt(4, 45));
		assertEquals("its ten to one", sentenceAt(12, 50));
		assertEquals("its four oclock", sentenceAt(4, 0));
		// One minute takes the singular "minute". Other values such as 23 take "minutes".
		assertEquals("its one minute past three", sentenceAt(3, 1));
		assertEquals("its twenty three minutes past four", sentenceAt(4, 23));
		List<String> spoken = new ArrayList<>();
		AlphabetSightWordsTest.record(game, "/watch/", spoken);
		@SuppressWarnings("unchecked")
		java.util.Map<String, Object> sounds = get("wordSounds");
		// The key set is copied before the loop, so put does not run while the map's own key view
		// is being iterated.
		for (String word : new ArrayList<>(sounds.keySet())) {
			// Each word's sound is the one loaded for that word under /watch/, so the recorder
			// hears the words in order.
			sounds.put(word, game.assets.manager.get(game.getAudioPath() + "/watch/" + word + game.getAudioExtension(), Sound.class, false));
		}
		// 8 s is long enough for all six words to play.
		tap("playButton", 8000);
		assertEquals("its twenty three minutes past four", String.join(" ", spoken));
		assertFalse("done", (Boolean) get("busy"));
		spoken.clear();
		tap("playButton", 500);
		// The second tap comes 500 ms after the first and stops playback after one word.
		tap("playButton", 3000);
		assertEquals("a second tap stops it", 1, spoken.size());
		assertFalse((Boolean) get("busy"));
		// The word index goes back to 0, so the next play starts from the first word.
		assertEquals("and starts over next time", 0, (int) (Integer) get("wordIndex"));
	}

	@Test
	public void digitalLabelInfoAndYoutubeDialogsThenBackSavesTheDigitalSettingForTheNextVisit() throws Exception {
		enter();
		// The first tap turns the digital clock off, which leaves only ":" in the label.
		tap("digitalLabel", 500);
		assertEquals("Digital OFF", text("digitalHint"));
		assertEquals(":", text("digitalLabel"));
		tap("questionButton", 3000);
		// The info button is tapped at 0.2 of its width because its right part lies under shuffle.
		tap("infoButton", 0.2f, 2000);
		Actor info = game.getInfoDialog();
		assertTrue("info dialog", info.isVisible());
		// Input to the clock stays off while the dialog is open.
		assertFalse((Boolean) get("canInteract"));
		Start.tap(launcher, info, 0.5f);
		Start.idle(500);
		assertFalse("closed", info.isVisible());
		assertTrue("input back", (Boolean) get("canInteract"));
		tap("youtubeButton", 2000);
		Actor link = game.getLinkDialog();
		assertTrue("link dialog", link.isVisible());
		Start.tap(launcher, link, 0.5f);
		Start.idle(500);
		assertFalse(link.isVisible());
		tap("digitalLabel", 500);
		assertEquals("Digital ON", text("digitalHint"));
		// The setting is turned off again before leaving, so the saved value should be "0".
		tap("digitalLabel", 500);
		tap("backButton", 1500);
		assertTrue("back to the star menu", Start.waitForScreen(game, StarMenuScreen.class, 10000));
		assertEquals("0", game.settings.getShowDigitalClock());
		Start.tap(launcher, (Actor) Start.field(game.getScreenManager().getCurrentScreen(), "clockButton"), 0.5f);
		assertTrue("clock again", Start.waitForScreen(game, ClockScreen.class, 10000));
		clock = (ClockScreen) game.getScreenManager().getCurrentScreen();
		Start.idle(2000);
		// On return the screen reads the saved "0", not the "1" that enter() set.
		assertEquals("the saved setting holds on return", ":", text("digitalLabel"));
	}
}
