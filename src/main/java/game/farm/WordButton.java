/*
 * Text button that skips act while paused, so its actions and its label's keep their progress
 * until it is resumed; it still draws.
 */
package game.farm;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/** A word of the reading; its action chain stops while it is paused and goes on from the same step afterwards. */
public class WordButton extends TextButton {
	private boolean paused;

	public WordButton(String text, TextButtonStyle style) {
		super(text, style);
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	@Override
	public void act(float delta) {
		if (!paused) {
			super.act(delta);
		}
	}
}
