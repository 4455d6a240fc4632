/*
 * Text button that turns its current position and size into fresh Rectangles for drop tests, and
 * stores a tile index set from outside.
 */
package game.farm;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/** A syllable tile of the word maker, with the rectangles used to drop it into a slot. */
public class BoundedLabel extends TextButton {
	/** How far around the tile a dragged tile still counts as touching it. */
	private static final float TOUCH_MARGIN = 10;
	private int tileIndex;

	public BoundedLabel(String text, com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle style) {
		super(text, style);
	}

	public void setTileIndex(int tileIndex) {
		this.tileIndex = tileIndex;
	}

	/** The tile's rectangle in its parent's coordinates. */
	public Rectangle getBounds() {
		// A new Rectangle is built on each call, so a caller may change the result without moving
		// the tile.
		return new Rectangle(getX(), getY(), getWidth(), getHeight());
	}

	/** The tile's rectangle grown by the touch margin. */
	public Rectangle getTouchBounds() {
		// Example: a 100 by 40 tile at (20, 30) gives a rectangle at (10, 20) sized 120 by 60.
		return new Rectangle(getX() - TOUCH_MARGIN, getY() - TOUCH_MARGIN, getWidth() + 2 * TOUCH_MARGIN,
				getHeight() + 2 * TOUCH_MARGIN);
	}
}
