/*
 * Adds no behaviour: its one constructor passes the Game straight to the game.farm.AdPanel
 * constructor.
 */
package actors;

import app.billing.Game;

/** The continue-after-the-ad prompt under the name SightWordsScreen uses; a game.farm.AdPanel, so core.MainGame can override getAdPanel() with it. */
public class AdPanel extends game.farm.AdPanel {
	public AdPanel(Game game) {
		super(game);
	}
}
