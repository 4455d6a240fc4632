package app.ads;

import app.billing.Game;
import app.promo.PromoBanner;

/** The store overlay under the name MenuScreen uses. */
public class AdView extends PromoBanner {
	public AdView(Game game) {
		super(game);
	}
}
