/*
 * Table bubble holding one label drawn with a font loaded for this instance. showPrompt sets the
 * text, sizes and places the bubble, then runs a fade-in, a wait and a fade-out. A tap and the end
 * of the wait both go through hide. The owner must call release when done, because only release
 * disposes the font. show, showOffer, showMessage and showAd all lead to showPrompt and behave the
 * same.
 */
package game.farm;

import app.billing.Game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * The "continue after the ad" bubble. A screen adds it to a layer and, after the game's delay,
 * shows it above one of its buttons; it fades away after a while or when tapped.
 */
public class ContinuePrompt extends Table {
	/** Kind of the prompt: the normal text, or the text for platform 2. */
	public static final int CONTINUE = 0;
	public static final int IOS_OFFLINE = 1;
	/**
	 * Seconds the bubble stays fully shown after its 0.3 second fade-in and before the fade-out
	 * starts.
	 */
	private static final float SHOWN_SECONDS = 6;

	private final BitmapFont font;
	private final Label label;

	public ContinuePrompt(Game game) {
		// Each prompt loads its own copy of the font from the internal assets, so every instance
		// must be released to free it.
		font = new BitmapFont(Gdx.files.internal("skin/fonts/cloudy16white.fnt"));
		label = new Label("", new LabelStyle(font, null));
		setBackground(game.getSkin().getDrawable("dialog"));
		pad(16);
		add(label);
		// Starts hidden; it becomes visible only through showPrompt.
		setVisible(false);
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				hide();
			}
		});
	}

	/** Shows the text in a bubble just above the point (x, y), inside the stage. */
	public void showPrompt(int kind, String text, float x, float y) {
		label.setText(text);
		// Packing first sets width and height from the new text, which the clamping below needs.
		pack();
		// Without a stage the right edge is set to x plus the width, so the clamp leaves x
		// unchanged except that a negative x becomes 0.
		float right = getStage() != null ? getStage().getWidth() : x + getWidth();
		// Example: stage width 800, bubble width 200 and x 700 give min(700, 600) = 600, so the
		// bubble ends at the stage edge; it sits 70 above y.
		setPosition(Math.max(0, Math.min(x, right - getWidth())), y + 70);
		// Cancels any running fade or pending hide from an earlier call, so the new timer starts
		// fresh.
		clearActions();
		// Alpha is reset to 0 so the fade-in starts from transparent even when an earlier fade was
		// cut off halfway.
		getColor().a = 0;
		setVisible(true);
		toFront();
		addAction(Actions.sequence(Actions.fadeIn(0.3f), Actions.delay(SHOWN_SECONDS), Actions.run(this::hide)));
	}

	public void showOffer(int kind, String text, float x, float y) {
		showPrompt(kind, text, x, y);
	}

	public void showMessage(int kind, String text, float x, float y) {
		showPrompt(kind, text, x, y);
	}

	public void show(int kind, String text, float x, float y) {
		showPrompt(kind, text, x, y);
	}

	public void showAd(int kind, String text, float x, float y) {
		showPrompt(kind, text, x, y);
	}

	private void hide() {
		// Clears the pending delayed hide, so a tap during the wait does not fade the bubble out
		// twice.
		clearActions();
		addAction(Actions.sequence(Actions.fadeOut(0.3f), Actions.visible(false)));
	}

	/** Takes the prompt off its layer and frees its font. */
	public void release() {
		clearActions();
		remove();
		font.dispose();
	}
}
