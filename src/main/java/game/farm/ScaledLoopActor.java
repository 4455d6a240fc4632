/*
 * Adds nothing to WaveStrip: the region and the per-scroll speed pass straight through.
 */
package game.farm;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** The looping strip under the name LearningScreen uses for its cloud. */
public class ScaledLoopActor extends WaveStrip {
	public ScaledLoopActor(TextureRegion region, float speed) {
		super(region, speed);
	}
}
