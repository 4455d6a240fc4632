package app.rules;

import app.billing.Game;
import app.promo.PromoBanner;

/** The store overlay under the name MathTableScreen2 uses. */
public class RuleTable extends PromoBanner {
	public RuleTable(Game game) {
		super(game);
	}
}
