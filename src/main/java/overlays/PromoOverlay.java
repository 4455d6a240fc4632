/*
 * Passes the game straight to PromoBanner and adds no behaviour of its own.
 */
package overlays;

import app.billing.Game;
import app.promo.PromoBanner;

/** The store overlay under the name SightWordsScreen uses. */
public class PromoOverlay extends PromoBanner {
	public PromoOverlay(Game game) {
		super(game);
	}
}
