package game.farm;

import app.billing.Game;

/** The continue-after-the-ad prompt under the name GameScreen2 uses. */
public class MessageDialog extends ContinuePrompt {
	public MessageDialog(Game game) {
		super(game);
	}
}
