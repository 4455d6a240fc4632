/*
 * Actor that builds up scaled time in advance() and picks a frame from it when drawn. Nothing
 * moves unless the owner calls advance each frame, since act is not overridden.
 */
package game.farm;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** A frame animation (the sound-on indicator); advance() steps it once per rendered frame. */
public class GridAnimation extends com.badlogic.gdx.scenes.scene2d.Actor {
	/** Frames a second at speed 1. */
	private static final float FRAME_RATE = 10;
	private final TextureRegion[] frames;
	private final float speed;
	private float time;

	public GridAnimation(TextureRegion[] frames, float speed) {
		this.frames = frames;
		this.speed = speed;
		// Size comes from the first frame, so the array must hold at least one region.
		setSize(frames[0].getRegionWidth(), frames[0].getRegionHeight());
	}

	public void advance() {
		time += Gdx.graphics.getDeltaTime() * speed;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// Example: time 1.25 at 10 frames a second gives index 12, which wraps to frame 0 with 4
		// frames.
		batch.draw(frames[(int) (time * FRAME_RATE) % frames.length], getX(), getY(), getOriginX(), getOriginY(),
				getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}
}
