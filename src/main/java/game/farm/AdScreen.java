package game.farm;

import app.billing.Game;

/** The continue-after-the-ad prompt under the name WordMakerScene uses. */
public class AdScreen extends ContinuePrompt {
	public AdScreen(Game game) {
		super(game);
	}
}
