/*
 * While paused the group skips act entirely, so neither its own actions nor its children's
 * advance; drawing goes on as usual.
 */
package game.farm;

import com.badlogic.gdx.scenes.scene2d.Group;

/** A group whose actions stop while it is paused and go on from the same step afterwards. */
public class PausableGroup extends Group {
	private boolean paused;

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	@Override
	public void act(float delta) {
		if (!paused) {
			super.act(delta);
		}
	}
}
