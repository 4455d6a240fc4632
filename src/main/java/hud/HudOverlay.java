/*
 * Passes the game straight to PromoBanner and adds nothing of its own.
 */
package hud;

import app.billing.Game;
import app.promo.PromoBanner;

/** The store overlay under the name GameScreen uses. */
public class HudOverlay extends PromoBanner {
	public HudOverlay(Game game) {
		super(game);
	}
}
