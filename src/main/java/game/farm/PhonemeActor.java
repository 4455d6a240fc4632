/*
 * Passes an empty map to PhonemeAnimator, so every spoken letter falls back to mouth frame 1,
 * wrapped by the frame count.
 */
package game.farm;

import java.util.HashMap;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** The talking mascot under the name WordMakerScene uses; it has no phoneme map, so every letter shows the same mouth. */
public class PhonemeActor extends PhonemeAnimator {
	public PhonemeActor(TextureRegion[] frames) {
		super(frames, new HashMap<String, Integer>());
	}
}
