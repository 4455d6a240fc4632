package game.farm;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** The caret that marks where a dragged syllable tile will drop. */
public class SyncedSprite extends s1.f_2 {
	public SyncedSprite(TextureRegion region) {
		super(region);
	}
}
