package game.farm;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** The animated character under the name ClockScreen uses. */
public class AnswerPad extends app.widget.AnimatedCharacter {
	public AnswerPad(TextureRegion[] frames, int x, int y) {
		super(frames, x, y);
	}
}
