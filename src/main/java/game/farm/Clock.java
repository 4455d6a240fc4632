/*
 * Actor whose release() cancels its pending actions and detaches it from its parent.
 */
package game.farm;

import app.billing.Game;

/** The word maker's timer badge; release() stops it. */
public class Clock extends com.badlogic.gdx.scenes.scene2d.Actor {
	public Clock(Game game) {
	}

	public void release() {
		clearActions();
		remove();
	}
}
