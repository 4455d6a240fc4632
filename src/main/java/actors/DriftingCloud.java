/*
 * Only renames game.farm.WaveStrip: the constructor passes the texture region and speed to it
 * unchanged.
 */
package actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** The looping strip under the name SightWordsScreen uses for its cloud. */
public class DriftingCloud extends game.farm.WaveStrip {
	public DriftingCloud(TextureRegion region, float speed) {
		super(region, speed);
	}
}
