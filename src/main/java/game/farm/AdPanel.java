/*
 * Adds nothing to ContinuePrompt, so each instance loads and must release its own font.
 */
package game.farm;

import app.billing.Game;

/** The continue-after-the-ad prompt under the name ClockScreen uses. */
public class AdPanel extends ContinuePrompt {
	public AdPanel(Game game) {
		super(game);
	}
}
