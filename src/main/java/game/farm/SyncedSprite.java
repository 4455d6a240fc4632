/*
 * A plain Image of the given region with no behaviour added; it moves only where its owner
 * positions it.
 */
package game.farm;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/** The caret that marks where a dragged syllable tile will drop. */
public class SyncedSprite extends Image {
	public SyncedSprite(TextureRegion region) {
		super(region);
	}
}
