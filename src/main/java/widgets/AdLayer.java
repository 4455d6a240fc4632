/*
 * Builds the inherited continue prompt for a Game, adding no behaviour.
 */
package widgets;

import app.billing.Game;

/** The continue-after-the-ad prompt under the name MultiplicationScreen uses. */
public class AdLayer extends game.farm.ContinuePrompt {
	public AdLayer(Game game) {
		super(game);
	}
}
