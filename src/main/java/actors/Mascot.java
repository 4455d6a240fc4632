/*
 * Only renames game.farm.PhonemeAnimator: the constructor passes the frames and the phoneme map to
 * it unchanged.
 */
package actors;

import java.util.Map;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** The talking mascot under the name SightWordsScreen uses. */
public class Mascot extends game.farm.PhonemeAnimator {
	public Mascot(TextureRegion[] frames, Map<?, ?> phonemes) {
		super(frames, phonemes);
	}
}
