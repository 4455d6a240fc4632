/*
 * Adds nothing to ContinuePrompt, so it shows, fades and releases exactly like it.
 */
package game.farm;

import app.billing.Game;

/** The continue-after-the-ad prompt under the name GameScreen uses. */
public class AdPromptBox extends ContinuePrompt {
	public AdPromptBox(Game game) {
		super(game);
	}
}
