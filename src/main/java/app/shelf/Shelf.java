package app.shelf;

import app.billing.Game;
import app.promo.PromoBanner;

/** The store overlay under the name GameScreen2 uses. */
public class Shelf extends PromoBanner {
	public Shelf(Game game) {
		super(game);
	}
}
