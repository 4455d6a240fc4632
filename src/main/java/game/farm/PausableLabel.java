/*
 * Adds nothing to WordButton, so it pauses and resumes its actions the same way.
 */
package game.farm;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;

/** A part of a word in WordScene. */
public class PausableLabel extends WordButton {
	public PausableLabel(String text, TextButtonStyle style) {
		super(text, style);
	}
}
