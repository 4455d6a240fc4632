package n6;

import app.billing.Game;
import app.promo.PromoBanner;

/** The store overlay under the name WordMakerScene uses. */
public class RewardController extends PromoBanner {
	public RewardController(Game game) {
		super(game);
	}
}
