package app.promo;

import com.badlogic.gdx.graphics.Color;

import app.billing.Game;

/** The store overlay: the premium offer and the result of a purchase or a restore. */
public class PromoBanner extends s1.r_2 {
	private final Game game;
	private final s1.i_2 statusLabel;
	private final s1.i_2 messageLabel;

	public PromoBanner(Game game, s1.i_2.a_2 labelStyle) {
		this.game = game;
		statusLabel = new s1.i_2("", labelStyle);
		messageLabel = new s1.i_2("", labelStyle);
		messageLabel.setColor(Color.YELLOW);
		add(statusLabel).row();
		add(messageLabel);
		refresh(false);
	}

	/** Shows whether premium is owned, or its price. */
	public void refresh(boolean restored) {
		statusLabel.setText(game.getPurchases().isPurchased(game.getPremiumSku()) ? "Premium" : game.getSubMonthlyPrice());
	}

	public void showMessage(int type, String message) {
		messageLabel.setText(message);
	}
}
