/*
 * Builds the launcher with the default configuration. After 1000 ms of frames the loading screen
 * must still be current and not finished. After 4000 ms more, the asset manager's progress must be
 * full, finished must be true, and the main menu must have replaced the loading screen.
 */
package com.obbetia.learntoread.en.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.billing.Game;
import app.menu.LoadingScreen;
import app.menu.MainMenuScreen;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void loadingScreenReachesItsEnd() throws Exception {
		AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		Start.frames(1000);
		Game game = (Game) Start.field(launcher, "game");
		LoadingScreen loading = (LoadingScreen) game.getScreenManager().getCurrentScreen();
		assertEquals(false, Start.field(loading, "finished"));
		Start.frames(4000);
		assertEquals(1f, game.assets.manager.getProgress(), 0f);
		assertTrue((Boolean) Start.field(loading, "finished"));
		assertTrue(game.getScreenManager().getCurrentScreen() instanceof MainMenuScreen);
	}
}
