package app.view;

import app.billing.Game;
import app.promo.PromoBanner;

/** The store overlay under the name ClockScreen uses. */
public class SpeechView extends PromoBanner {
	public SpeechView(Game game) {
		super(game);
	}
}
