/*
 * Drives the alphabet lesson (LearningScreen) and the sight-words lesson (SightWordsScreen) under
 * Robolectric, entering them through the main menu and star menu by real taps. open stores the
 * shown lesson in screen, and get, set, state and the text helpers read or write that screen's
 * private fields by name, so open must run again after a test leaves a lesson. record swaps a
 * folder's loaded sounds for proxies that append each file's base name to spoken, so tests can
 * assert what was said and in what order.
 */
package com.obbetia.learntoread.en.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.billing.Game;
import app.lesson.LearningScreen;
import app.lesson.SightWordsScreen;
import app.lesson.StarMenuScreen;
import app.menu.MainMenuScreen;

// The alphabet and sight words, with their back, reached as a user
// does: main menu, mode button, star menu, then the speech (alphabet) or learning (sight words) button.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class AlphabetSightWordsTest {
	private AndroidLauncher launcher;
	private Game game;
	private Object screen;
	private final List<String> spoken = new ArrayList<>();

	// Launches the app and opens the star menu's lesson in the named button.
	private void enter(String button) throws Exception {
		Start.noNetwork();
		launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		game = (Game) Start.field(launcher, "game");
		assertTrue("main menu", Start.waitForScreen(game, MainMenuScreen.class, 10000));
		tap(Start.field(game.getScreenManager().getCurrentScreen(), "modeButton"));
		assertTrue("star menu", Start.waitForScreen(game, StarMenuScreen.class, 10000));
		open(button);
	}

	// From the star menu. The alphabet's welcome star comes 3 s after entry; sight words take input
	// once the tiles' entrance is over.
	private void open(String button) throws Exception {
		tap(Start.field(game.getScreenManager().getCurrentScreen(), button));
		// Only speechButton maps to the alphabet lesson; any other button name must open sight
		// words.
		Class<?> type = button.equals("speechButton") ? LearningScreen.class : SightWordsScreen.class;
		assertTrue("lesson shown", Start.waitForScreen(game, type, 10000));
		screen = game.getScreenManager().getCurrentScreen();
		if (type == LearningScreen.class) {
			// The /abc/ match also takes the abcshout subfolder. The screen fetched its first
			// letter's sounds before record ran, so both fields are pointed at the manager's
			// wrapped entries to get a recorded too.
			record("/abc/");
			String root = game.getAssetRoot() + "/abc/";
			set("letterNameSound", game.assets.manager.get(root + "a" + game.getSoundExtension(), Sound.class, false));
			set("shoutSound", game.assets.manager.get(root + "abcshout/a" + game.getSoundExtension(), Sound.class, false));
			// 3500 ms covers the 3 s welcome star, so the count label reads 1/10 when a test
			// starts.
			Start.idle(3500);
			return;
		}
		// Waits in 100 ms steps for at least 3500 ms and until busy clears, up to 15000 ms; busy
		// clearing at 2000 still waits to 3500, and busy still set at 15000 fails the assert.
		for (long t = 0; t < 15000 && ((Boolean) get("busy") || t < 3500); t += 100) Start.idle(100);
		assertFalse("intro over", (Boolean) get("busy"));
	}

	private void tap(Object actor) throws Exception {
		Start.tap(launcher, (Actor) actor, 0.5f);
	}

	// The fanned-out random button lies partly under the play button.
	private void tap(Object actor, float fx) throws Exception {
		// fx sets where across the actor the tap lands; the one-argument overload uses the centre,
		// 0.5.
		Start.tap(launcher, (Actor) actor, fx);
	}

	private void tap(String name, long ms) throws Exception {
		tap(get(name));
		Start.idle(ms);
	}

	@SuppressWarnings("unchecked")
	private <T> T get(String name) throws Exception {
		return (T) Start.field(screen, name);
	}

	private void set(String name, Object value) throws Exception {
		// getDeclaredField looks only at the screen's own class, so an inherited field throws
		// NoSuchFieldException.
		Field f = screen.getClass().getDeclaredField(name);
		f.setAccessible(true);
		f.set(screen, value);
	}

	static String text(Object o) {
		return (o instanceof TextButton b ? b.getText() : ((Label) o).getText()).toString();
	}

	private String text(String name) throws Exception {
		return text((Object) get(name));
	}

	private int state() throws Exception {
		// Tests read 0 as no pass running, 1 as paused and 2 as playing.
		return (Integer) get("state");
	}

	private void runUntilIdle(long ms) throws Exception {
		for (long t = 0; t < ms && state() != 0; t += 100) Start.idle(100);
		assertEquals("pass over", 0, state());
	}

	private String card() throws Exception {
		// Element 1 of letterCards is the letter the tests treat as current: a on entry, z after a
		// full pass.
		return text(((Array<?>) get("letterCards")).get(1));
	}

	private String tiles() throws Exception {
		List<String> words = new ArrayList<>();
		for (Object tile : (Array<?>) get("wordTiles")) words.add(text(tile));
		return String.join(" ", words);
	}

	// The count label in label gains nothing from the first four taps.
	private void tapFiveTimes(Object actor, String label, long gap) throws Exception {
		// Checked before each tap, so the change from the fifth tap is left for the caller to
		// assert.
		String before = text(label);
		for (int i = 1; i <= 5; i++) {
			assertEquals("no bonus before the fifth tap", before, text(label));
			tap(actor);
			Start.idle(gap);
		}
	}

	// Each loaded sound under folder notes its name in spoken when played; the screens fetch them as they speak.
	private void record(String folder) throws Exception {
		record(game, folder, spoken);
	}

	@SuppressWarnings("unchecked")
	static void record(Game game, String folder, List<String> played) throws Exception {
		// AssetManager's private assets map is keyed by type, then by file name; its values are
		// holders whose object field is the loaded Sound.
		ObjectMap<String, Object> sounds = ((ObjectMap<Class<?>, ObjectMap<String, Object>>) Start.field(game.assets.manager, "assets")).get(Sound.class);
		for (ObjectMap.Entry<String, Object> e : sounds) {
			if (!e.key.contains(folder)) continue;
			// A path ending in /abc/a plus an extension is recorded as a.
			String name = e.key.substring(e.key.lastIndexOf('/') + 1, e.key.lastIndexOf('.'));
			Field object = e.value.getClass().getDeclaredField("object");
			object.setAccessible(true);
			// Later manager.get calls return the proxy, but a Sound a screen fetched earlier stays
			// unrecorded. Only play is logged; it gets 0 as its id, and other calls get null.
			object.set(e.value, Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[]{Sound.class}, (proxy, m, args) -> {
				if (m.getName().equals("play")) played.add(name);
				return m.getReturnType() == long.class ? 0L : null;
			}));
		}
	}

	@Test
	public void playRollsThroughTheLettersSpeakingEachAndAwardsThreeStars() throws Exception {
		// From a, one pass speaks all 26 letters and ends on z, lifting the label from the welcome
		// star's 1/10 to 4/10.
		enter("speechButton");
		assertEquals("welcome star", "1/10", text("letterNameCountLabel"));
		assertEquals("a", card());
		tap("playButton", 0);
		assertEquals(2, state());
		runUntilIdle(90000);
		assertEquals("abcdefghijklmnopqrstuvwxyz", String.join("", spoken));
		assertEquals("z", card());
		assertEquals("more than 15 letters: 3 stars", "4/10", text("letterNameCountLabel"));
		assertEquals("0/10", text("phonicsCountLabel"));
	}

	@Test
	public void passesOfFiveOrSixLettersEarnOneOrTwoStars() throws Exception {
		enter("speechButton");
		ScrollPane list = get("letterScroll");
		// updateVisualScroll jumps the list to the bottom at once, so letterButtons[20], u when a
		// is 0, is on screen when tapped.
		list.setScrollPercentY(1);
		list.updateVisualScroll();
		Start.idle(100);
		tap(((Object[]) get("letterButtons"))[20]);
		Start.idle(1500);
		assertEquals("picked in the side list", "u", card());
		tap("playButton", 0);
		runUntilIdle(30000);
		// From u six letters are spoken, scored as 5 for one star (1/10 to 2/10); from t the pass
		// scores 6 for two (2/10 to 4/10).
		assertEquals("uvwxyz", String.join("", spoken));
		assertEquals("5 letters: 1 star", "2/10", text("letterNameCountLabel"));
		tap(((Object[]) get("letterButtons"))[19]);
		Start.idle(1500);
		assertEquals("t", card());
		tap("playButton", 0);
		runUntilIdle(30000);
		assertEquals("6 letters: 2 stars", "4/10", text("letterNameCountLabel"));
	}

	@Test
	public void tappingTheCardSpeaksItAndEveryFifthTapAddsAStar() throws Exception {
		// Five card taps say a five times and add a star; once e is picked in the side list, the
		// same card says e.
		enter("speechButton");
		Object front = get("frontLetter");
		tapFiveTimes(front, "letterNameCountLabel", 700);
		assertEquals("aaaaa", String.join("", spoken));
		assertEquals("fifth tap", "2/10", text("letterNameCountLabel"));
		Object e = ((Object[]) get("letterButtons"))[4];
		tap(e);
		Start.idle(1500);
		assertEquals("e", card());
		tap(e);
		Start.idle(1500);
		assertFalse("re-picking the same letter does nothing", (Boolean) get("inputLocked"));
		tap(front);
		Start.idle(700);
		assertEquals("aaaaae", String.join("", spoken));
	}

	// A reading mode saved as phonics is read back; a tap on the card then says the letter's phonics sound.
	@Test
	public void aSavedPhonicsModeIsReadBackAndATapSaysThePhonicsSound() throws Exception {
		enter("speechButton");
		tap("backButton", 1000);
		assertTrue("back to the star menu", Start.waitForScreen(game, StarMenuScreen.class, 10000));
		// Group 1 is rewritten while the lesson is closed, so the next open reads it and
		// readingMode comes back as 1.
		game.getSettings().setSettingGroup(1, "0", "0", "0", "", "1", "0", "0", "", "", "", "0");
		open("speechButton");
		assertEquals(1, (int) (Integer) get("readingMode"));
		// Phonics sounds live under /phonetics/; phonicsSound is re-pointed for the same reason as
		// the letter sounds in open.
		record("/phonetics/");
		set("phonicsSound", game.assets.manager.get(game.getAssetRoot() + "/phonetics/a" + game.getSoundExtension(), Sound.class, false));
		spoken.clear();
		tap(get("frontLetter"));
		Start.idle(700);
		assertEquals("a", String.join("", spoken));
	}

	@Test
	public void whilePlayingSettingsAreRefusedPlayPausesAndStopEndsThePass() throws Exception {
		enter("speechButton");
		// With a pass running, the caps, speed and random taps that follow must all be refused.
		tap("settingsButton", 3000);
		tap("playButton", 500);
		tap("capsButton", 300);
		tap("speedButton", 300);
		tap(get("randomButton"), 0.9f);
		Start.idle(300);
		assertFalse(get("upperCase"));
		assertEquals(0, (int) (Integer) get("randomMode"));
		assertEquals(0.8f, (Float) get("scrollDuration"), 0.001f);
		assertFalse("no hint while playing", ((Actor) get("capsHint")).isVisible());
		// Play toggles the pass between 2 and 1; stop mid-pass awards nothing.
		tap("playButton", 300);
		assertEquals("paused", 1, state());
		tap("playButton", 300);
		assertEquals("resumed", 2, state());
		tap("stopButton", 3000);
		assertEquals(0, state());
		assertEquals("stopped before the pass end: no stars", "1/10", text("letterNameCountLabel"));
	}

	@Test
	public void settingsShowHintsAndBackSavesThemForTheNextEntry() throws Exception {
		enter("speechButton");
		tap("settingsButton", 3000);
		tap("capsButton", 300);
		assertEquals("Cap ON", text("capsHint"));
		assertEquals("A", ((TextButton) ((Object[]) get("letterButtons"))[0]).getText().toString());
		tap("speedButton", 300);
		assertEquals("Speed 1x", text("speedHint"));
		tap(get("randomButton"), 0.9f);
		Start.idle(300);
		assertEquals(1, (int) (Integer) get("randomMode"));
		assertEquals("Random ON", text("randomHint"));
		// Voice mode comes from the voice prefs, so it is read first and the flipped value is
		// expected whichever it starts as.
		String voice = get("voiceMode");
		tap("shoutButton", 1000);
		String other = voice.equals("0") ? "1" : "0";
		assertEquals(other, (String) get("voiceMode"));
		assertEquals(other.equals("0") ? "Normal Voice" : "Shout Out!", text("shoutHint"));
		tap("backButton", 1000);
		assertTrue("back to the star menu", Start.waitForScreen(game, StarMenuScreen.class, 10000));
		assertEquals(other, game.getVoicePrefs().getShout());
		// buildSettingsGroup(1) joins group 1 with '#'; this is the state this test's taps leave
		// behind, saved by back.
		assertEquals("0#1#1#0#1#0", game.getSettings().buildSettingsGroup(1));
		open("speechButton");
		assertTrue("caps read back", (Boolean) get("upperCase"));
		assertEquals(1, (int) (Integer) get("randomMode"));
		assertEquals(1.8f, (Float) get("scrollDuration"), 0.001f);
		assertEquals(other, (String) get("voiceMode"));
		// One saved star plus this entry's welcome star makes 2.
		assertEquals("stars read back, plus the welcome star", "2/10", text("letterNameCountLabel"));
	}

	@Test
	public void rangeBringsInItsWordsPlaySpeaksEachAndTilesEarnPoints() throws Exception {
		enter("learningButton");
		assertEquals("bat cat fat hat mat pat rat sat", tiles());
		assertEquals("welcome point", "1/10", text("firstProgressLabel"));
		// Range button 1 swaps bat to sat for ban to van; 6000 ms covers the exchange.
		tap(((Object[]) get("rangeButtons"))[1]);
		Start.idle(6000);
		assertEquals("ban - van", (String) get("currentRange"));
		assertEquals("ban can fan man pan ran tan van", tiles());
		record("/phonetics/");
		tap("playButton", 1000);
		assertEquals(2, state());
		Object first = ((Array<?>) get("wordTiles")).get(0);
		// A tile tapped during play must not speak, so spoken ends as exactly the eight words the
		// pass lit.
		tap(first);
		for (long t = 0; t < 60000 && state() != 0; t += 100) Start.idle(100);
		assertEquals("pass over", 0, state());
		assertEquals("lit in turn; the tap while playing said nothing", "ban can fan man pan ran tan van", String.join(" ", spoken));
		assertEquals("3 points at the end", "4/10", text("firstProgressLabel"));
		spoken.clear();
		tapFiveTimes(first, "firstProgressLabel", 1000);
		assertEquals("ban ban ban ban ban", String.join(" ", spoken));
		assertEquals("fifth tap", "5/10", text("firstProgressLabel"));
	}

	@Test
	public void gradeMenuListsEachGradesWordsAndKeepsPremiumGradesLocked() throws Exception {
		enter("learningButton");
		tap("gradeMenuButton", 2000);
		Object[] grades = get("gradeButtons");
		// Grade 1 shows an empty notice; grades 3 and 5 still list their words but show the
		// premium notice.
		tap(grades[1]);
		Start.idle(500);
		assertTrue(text("gradeWordsLabel").startsWith("a, and, away, big, blue,"));
		assertEquals("grade 1 is free", "", text("premiumNotice"));
		tap(grades[5]);
		Start.idle(500);
		assertTrue(text("gradeWordsLabel").endsWith("window, wood."));
		assertEquals("Premium version only", text("premiumNotice"));
		tap(grades[3]);
		Start.idle(500);
		assertTrue(text("gradeWordsLabel").startsWith("always, around,"));
		assertEquals("Premium version only", text("premiumNotice"));
		// Closing unpurchased leaves gradeIndex at 0, the Phonetic Words header and the first
		// range, and 4000 ms is long enough for canInteract to return.
		tap("closeButton", 4000);
		assertEquals("not applied while not purchased", 0, (int) (Integer) get("gradeIndex"));
		assertEquals("Phonetic Words", text("gradeHeader"));
		assertEquals("bat cat fat hat mat pat rat sat", tiles());
		assertTrue("the popup has closed", (Boolean) get("canInteract"));
	}

	@Test
	public void capsAndSpeedShowHintsAreRefusedWhilePlayingAndBackSavesThem() throws Exception {
		enter("learningButton");
		tap("settingsButton", 3000);
		tap("playButton", 500);
		tap("capsButton", 300);
		tap("speedButton", 300);
		assertFalse("refused while playing", (Boolean) get("showCaps"));
		assertEquals(1.0f, (Float) get("currentSpeed"), 0.001f);
		tap("playButton", 300);
		tap(((Array<?>) get("wordTiles")).get(0));
		Start.idle(1000);
		// A tile tapped while paused says nothing and leaves stop usable.
		tap("stopButton", 1000);
		assertEquals(0, state());
		// Stopped, caps and speed are accepted: the tiles turn to capitals and the hint reads
		// Speed 2x.
		tap("capsButton", 300);
		assertEquals("Cap ON", text("capsLabel"));
		assertEquals("BAT CAT FAT HAT MAT PAT RAT SAT", tiles());
		tap("speedButton", 300);
		assertEquals("Speed 2x", text("speedLabel"));
		tap("backButton", 1000);
		assertTrue("back to the star menu", Start.waitForScreen(game, StarMenuScreen.class, 10000));
		assertEquals("speed, caps, points, grade", "1#1#1#0#0", game.getSettings().buildSettingsGroup(3));
		open("learningButton");
		assertTrue("caps read back", (Boolean) get("showCaps"));
		// Speed 2x reads back as a currentSpeed of 0.3, against 1.0 before the tap; one saved
		// point plus this entry's welcome point gives 2/10.
		assertEquals(0.3f, (Float) get("currentSpeed"), 0.001f);
		assertEquals("points read back, plus the welcome point", "2/10", text("firstProgressLabel"));
	}
}
