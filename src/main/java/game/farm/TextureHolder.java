/*
 * Actor wrapper that places a particle effect at a fixed point, steps it from act and draws it in
 * draw. A frame-id guard lets it be acted from more than one place without speeding the effect up.
 */
package game.farm;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;

/** An actor that draws a particle effect placed at the given point. */
public class TextureHolder extends com.badlogic.gdx.scenes.scene2d.Actor {
	private final ParticleEffect effect;
	/**
	 * Starts at -1 so the first act call always steps.
	 */
	private long steppedFrame = -1;

	public TextureHolder(ParticleEffect effect, int x, int y) {
		this.effect = effect;
		// Both the effect and the actor get the point, but moving the actor later does not move
		// the effect, since draw paints the effect at its own position.
		effect.setPosition(x, y);
		setPosition(x, y);
	}

	public ParticleEffect getEffect() {
		return effect;
	}

	public void start() {
		effect.start();
	}

	/** Sets the width and height of the area every emitter spawns its particles in. */
	public void setEmitterSize(int width, int height) {
		for (ParticleEmitter emitter : effect.getEmitters()) {
			// Only the high value of each spawn range changes; the low value stays as the effect
			// itself set it.
			emitter.getSpawnWidth().setHigh(width);
			emitter.getSpawnHeight().setHigh(height);
		}
	}

	public void setRange(int width, int height) {
		setEmitterSize(width, height);
	}

	/**
	 * Steps the effect. The screens call this every frame and the stage acts the actor too, so the
	 * effect is stepped at most once a frame.
	 */
	@Override
	public void act(float delta) {
		super.act(delta);
		// Example: an act from the screen and one from the stage in frame 42 step once, because
		// the second call finds 42 already stored.
		if (steppedFrame != Gdx.graphics.getFrameId()) {
			steppedFrame = Gdx.graphics.getFrameId();
			effect.update(delta);
		}
	}

	public void update(float delta) {
		act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		effect.draw(batch);
	}
}
