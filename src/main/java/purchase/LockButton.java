package purchase;

import app.billing.Game;
import app.promo.PromoBanner;

/** The store overlay under the name balloon/GameScreen uses. */
public class LockButton extends PromoBanner {
	public LockButton(Game game) {
		super(game);
	}
}
