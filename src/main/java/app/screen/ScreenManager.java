/*
 * Keeps the current screen plus a pending request, a loading screen and a target. changeScreen
 * only records the request; update applies it on the next frame by disposing the current screen
 * and making the loading screen current. The loading screen then calls prepare to create and show
 * the target, and proceed to dispose itself and hand over. initialize runs prepare once at boot,
 * after Game.onAssetsLoaded.
 */
package app.screen;

import com.badlogic.gdx.Gdx;

import app.billing.Game;

/**
 * Shows one screen at a time. A change first shows the loading screen, which prepares the target
 * and then proceeds to it. Changes are applied at the start of the next frame, because callers
 * run inside an action of the screen that is left.
 */
public class ScreenManager {
	private final Game game;
	private BaseScreen current;
	private BaseScreen loading;
	private BaseScreen target;
	private BaseScreen requestedTarget;
	private BaseScreen requestedLoading;
	private boolean requested;

	public ScreenManager(Game game) {
		this.game = game;
	}

	public BaseScreen getCurrentScreen() {
		return current;
	}

	public void changeScreen(BaseScreen target, BaseScreen loading) {
		// Only recorded: a second request before the next update overwrites this one, so only the
		// last change is applied.
		requestedTarget = target;
		requestedLoading = loading;
		requested = true;
	}

	public void switchScreen(BaseScreen target, BaseScreen loading) {
		changeScreen(target, loading);
	}

	public void showScreen(BaseScreen target, BaseScreen loading) {
		changeScreen(target, loading);
	}

	public void switchTo(BaseScreen target, BaseScreen loading) {
		changeScreen(target, loading);
	}

	public void transitionTo(BaseScreen target, BaseScreen loading) {
		changeScreen(target, loading);
	}

	/** Once, after the boot assets are loaded. */
	public void initialize() {
		game.onAssetsLoaded();
		prepare();
	}

	public void prepare() {
		// Does nothing when no target is pending, e.g. when called again after proceed.
		if (target != null) {
			target.create();
			target.show();
		}
	}

	public void proceed() {
		if (target == null) {
			return;
		}
		// The loading screen is disposed here, not in update, because it stays current until the
		// target is ready.
		if (loading != null) {
			loading.hide();
			loading.dispose();
			loading = null;
		}
		current = target;
		target = null;
		// prepare showed the target but never resized it; this gives it the real window size
		// before its first render.
		current.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}

	public void update() {
		if (requested) {
			requested = false;
			if (current != null) {
				current.hide();
				current.dispose();
			}
			// The loading screen becomes current at once and is also kept in loading, so proceed
			// can dispose it later.
			current = loading = requestedLoading;
			target = requestedTarget;
			// create, then show, then resize: the same order that prepare and proceed keep for the
			// target.
			current.create();
			current.show();
			current.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		}
		if (current != null) {
			current.update();
		}
	}

	public void render() {
		if (current != null) {
			current.render();
		}
	}

	public void resize(int width, int height) {
		if (current != null) {
			current.resize(width, height);
		}
	}

	public void pause() {
		if (current != null) {
			current.pause();
		}
	}

	public void resume() {
		if (current != null) {
			current.resume();
		}
	}

	public void dispose() {
		if (current != null) {
			current.hide();
			current.dispose();
		}
	}
}
