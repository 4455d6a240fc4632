/*
 * Ownership checks read Game.getPurchases(), while purchase and restore calls go to the
 * ConsentParams given at construction. The premium product id always comes from
 * Game.getPremiumSku(), so isPremiumUnlocked and startPurchase always refer to the same product;
 * requestPurchase is another name for startPurchase.
 */
package app.billing;

/** Purchase actions the screens start through Game.getBilling(); the launcher's ConsentParams does the billing. */
public class BillingFacade {
	private final Game game;
	private final ConsentParams consentParams;

	public BillingFacade(Game game, ConsentParams consentParams) {
		this.game = game;
		this.consentParams = consentParams;
	}

	public boolean isPurchased(String sku) {
		return game.getPurchases().isPurchased(sku);
	}

	public boolean isPremiumUnlocked() {
		return isPurchased(game.getPremiumSku());
	}

	/** Starts the store purchase of the premium product. */
	public void startPurchase() {
		consentParams.purchase(game.getPremiumSku(), "");
	}

	public void requestPurchase() {
		startPurchase();
	}

	/** Queries the products and the owned purchases again. */
	public void restorePurchases(boolean first, boolean silent) {
		consentParams.restorePurchases(first, silent);
	}
}
