/*
 * Actor that keeps a horizontal offset advanced by scroll() and draws its region repeatedly from
 * that offset, cutting the tiles at both ends to the actor's width.
 */
package game.farm;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** A region repeated across the actor's width, whose pattern slides left by the speed on every scroll(). */
public class WaveStrip extends com.badlogic.gdx.scenes.scene2d.Actor {
	private final TextureRegion region;
	/**
	 * Scratch region reused for each cut tile, so draw allocates nothing.
	 */
	private final TextureRegion part = new TextureRegion();
	private final float speed;
	private float offset;

	public WaveStrip(TextureRegion region, float speed) {
		this.region = region;
		this.speed = speed;
		// The width starts as one tile; a wider width repeats the pattern.
		setSize(region.getRegionWidth(), region.getRegionHeight());
	}

	public void scroll() {
		// Example: tile width 100, speed 30 and offset 90 give a new offset of 20.
		offset = (offset + speed) % region.getRegionWidth();
	}

	public void update() {
		scroll();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		int tileWidth = region.getRegionWidth();
		// Each tile is cut to the part that lies inside the actor's width.
		for (float x = -offset; x < getWidth(); x += tileWidth) {
			float start = Math.max(x, 0);
			float end = Math.min(x + tileWidth, getWidth());
			// Example: offset 20 and actor width 250 draw the tile at x -20 cut to pixels 20 to
			// 100, the one at 80 whole, and the one at 180 cut to pixels 0 to 70.
			part.setRegion(region, (int) (start - x), 0, (int) (end - start), region.getRegionHeight());
			// The origin is shifted by start, so rotation and scale pivot around the actor's own
			// origin for every tile.
			batch.draw(part, getX() + start, getY(), getOriginX() - start, getOriginY(), end - start, getHeight(),
					getScaleX(), getScaleY(), getRotation());
		}
	}
}
