/*
 * Adds nothing to ContinuePrompt, so construction builds the same bubble with its own font.
 */
package game.farm;

import app.billing.Game;

/** The continue-after-the-ad prompt under the name MathTableScreen2 uses. */
public class AdDialog extends ContinuePrompt {
	public AdDialog(Game game) {
		super(game);
	}
}
