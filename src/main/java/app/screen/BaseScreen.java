/*
 * Empty lifecycle and event hooks for ScreenManager and Game to call, plus a dispatcher that
 * forwards each event code to all six event entries in turn.
 */
package app.screen;

import com.badlogic.gdx.Gdx;

/**
 * The one base of every screen. The ScreenManager drives the lifecycle; each screen overrides the
 * members it uses. The int-event entry has one name per screen, so all of them are declared here.
 */
public abstract class BaseScreen {
	public void create() {
	}

	public void show() {
	}

	public void update() {
	}

	public void render() {
	}

	public void resize(int width, int height) {
	}

	public void pause() {
	}

	public void pause(int mode) {
	}

	public void resume() {
	}

	public void hide() {
	}

	public void dispose() {
	}

	public void keyDown(int code) {
	}

	public void onEvent(int code) {
	}

	public void handleEvent(int code) {
	}

	public void onMessage(int code) {
	}

	public void handleAction(int code) {
	}

	public void onPlatformEvent(int code) {
	}

	/** Hands an event code to whichever entry the screen overrides; runs on the render thread. */
	public final void dispatchEvent(int code) {
		// Every entry is called in this fixed order, so a screen that overrides two of them
		// receives the same code twice.
		keyDown(code);
		onEvent(code);
		handleEvent(code);
		onMessage(code);
		handleAction(code);
		onPlatformEvent(code);
	}

	/** Called from the Android UI thread: the event is handed on in the next frame. */
	public void postEvent(final int code) {
		// postRunnable queues the call for the render thread's next frame, so screen state is
		// changed only on that thread.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				dispatchEvent(code);
			}
		});
	}
}
