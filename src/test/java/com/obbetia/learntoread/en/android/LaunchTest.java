package com.obbetia.learntoread.en.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.billing.Game;
import app.menu.LoadingScreen;
import app.menu.MainMenuScreen;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	@Test
	public void loadingScreenReachesItsEnd() throws Exception {
		AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		Start.frames(1000);
		Game game = (Game) field(launcher, "game");
		LoadingScreen loading = (LoadingScreen) game.getScreenManager().getCurrentScreen();
		assertEquals(false, field(loading, "finished"));
		Start.frames(4000);
		assertEquals(1f, game.assets.manager.Y(), 0f);
		assertTrue((Boolean) field(loading, "finished"));
		assertTrue(game.getScreenManager().getCurrentScreen() instanceof MainMenuScreen);
	}
}
