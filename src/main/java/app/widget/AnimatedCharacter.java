/*
 * Draws one frame of an array, chosen by elapsed time. The caller calls advance() each frame to
 * add that frame's delta, and draw() turns the total into a frame index that wraps around.
 */
package app.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** A decorative character that cycles through its frames, one step per advance() call. */
public class AnimatedCharacter extends com.badlogic.gdx.scenes.scene2d.Actor {
	/** Seconds each frame is shown. */
	private static final float FRAME_TIME = 0.15f;
	private final TextureRegion[] frames;
	private float time;

	public AnimatedCharacter(TextureRegion[] frames, int x, int y) {
		this.frames = frames;
		// The size comes from the first frame, so the array must be non-empty and every frame is
		// drawn at that size.
		setBounds(x, y, frames[0].getRegionWidth(), frames[0].getRegionHeight());
	}

	/** Advances the animation by the frame's delta time. */
	public void advance() {
		time += Gdx.graphics.getDeltaTime();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		// Multiplying alpha by parentAlpha makes the character fade along with its group.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// Time divided by FRAME_TIME picks the frame: 0.40 s gives 2, and with 12 frames 1.90 s
		// gives 12, which wraps to 0.
		batch.draw(frames[(int) (time / FRAME_TIME) % frames.length], getX(), getY(), getOriginX(), getOriginY(),
				getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}
}
