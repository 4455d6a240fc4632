package app.popup;

import app.billing.Game;
import app.promo.PromoBanner;

/** The store overlay under the name StarMenuScreen uses. */
public class SceneHost extends PromoBanner {
	public SceneHost(Game game) {
		super(game);
	}
}
