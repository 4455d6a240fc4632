/*
 * Passes the game straight to PromoBanner and adds no state or behaviour.
 */
package panels;

import app.billing.Game;
import app.promo.PromoBanner;

/** The store overlay under the name MultiplicationScreen uses. */
public class BonusPanel extends PromoBanner {
	public BonusPanel(Game game) {
		super(game);
	}
}
