package app.promo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.billing.Game;

/**
 * The store overlay every screen gets from Game: the premium offer with its price (or "Premium"
 * once owned), a buy button that starts the purchase, a close button, and the result of a purchase
 * or a restore. It covers the stage while open, so taps do not reach the screen below.
 */
public class PromoBanner extends s1.r_2 {
	private final Game game;
	private final Drawable offerBackground;
	private final Drawable ownedBackground;
	private final s1.r_2 offer;
	private final s1.g_2 buyButton;
	private final s1.i_2 statusLabel;
	private final s1.i_2 messageLabel;

	public PromoBanner(Game game) {
		this.game = game;
		// Game keeps the overlay for its whole life, so it has its own menu atlas and font rather
		// than those the main menu releases when it closes.
		TextureAtlas menuAtlas = new TextureAtlas(Gdx.files.internal("skin/menu.pack"));
		LabelStyle labelStyle = new LabelStyle(new BitmapFont(Gdx.files.internal("skin/fonts/cloudy16white.fnt")), null);
		offerBackground = new TextureRegionDrawable(menuAtlas.findRegion("iapPremiumBG"));
		ownedBackground = new TextureRegionDrawable(menuAtlas.findRegion("iapPremiumPurchasedBG"));
		statusLabel = new s1.i_2("", labelStyle);
		messageLabel = new s1.i_2("", labelStyle);
		messageLabel.setColor(Color.YELLOW);

		ImageButtonStyle buyStyle = new ImageButtonStyle();
		buyStyle.imageUp = new TextureRegionDrawable(menuAtlas.findRegion("btBeli"));
		buyButton = new s1.g_2(buyStyle);
		buyButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.getBilling().startPurchase();
			}
		});
		ImageButtonStyle closeStyle = new ImageButtonStyle();
		closeStyle.imageUp = game.getSkin().getDrawable("closeButton");
		s1.g_2 closeButton = new s1.g_2(closeStyle);
		closeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				close();
			}
		});

		offer = new s1.r_2();
		offer.add(statusLabel);
		s1.r_2 panel = new s1.r_2();
		panel.setBackground(new NinePatchDrawable(menuAtlas.createPatch("store")));
		panel.pad(24);
		panel.add(new s1.f_2(menuAtlas.findRegion("storeTitle"))).expandX();
		panel.add(closeButton).top().right().row();
		panel.add(offer).size(240, 120).colspan(2).padTop(10).row();
		panel.add(buyButton).colspan(2).padTop(10).row();
		panel.add(messageLabel).colspan(2).padTop(10);

		setFillParent(true);
		setTouchable(Touchable.enabled);
		setBackground(game.getSkin().newDrawable("blank", new Color(0, 0, 0, 0.6f)));
		add(panel);
		refresh(false);
		setClosed(true);
	}

	/** Shows whether premium is owned, or its price and the buy button. */
	public void refresh(boolean restored) {
		boolean owned = game.getPurchases().isPurchased(game.getPremiumSku());
		statusLabel.setText(owned ? "Premium" : game.getSubMonthlyPrice());
		offer.setBackground(owned ? ownedBackground : offerBackground);
		buyButton.setVisible(!owned);
	}

	public void showMessage(int type, String message) {
		messageLabel.setText(message);
	}

	/** A closed overlay is neither drawn nor touched. */
	public void setClosed(boolean closed) {
		setVisible(!closed);
	}

	/** Opens the store on its premium page (the only page, 0) with a short fade. */
	public void open(int page) {
		refresh(false);
		messageLabel.setText("");
		clearActions();
		getColor().a = 0;
		setClosed(false);
		toFront();
		addAction(Actions.fadeIn(0.3f));
	}

	private void close() {
		clearActions();
		addAction(Actions.sequence(Actions.fadeOut(0.3f), Actions.run(() -> setClosed(true))));
	}

	public void show(int page) {
		open(page);
	}

	public void reset(int page) {
		open(page);
	}

	public void removeItem(int page) {
		open(page);
	}

	public void showAd(int page) {
		open(page);
	}

	public void setState(int page) {
		open(page);
	}

	public void activate(int page) {
		open(page);
	}

	public void F1(int page) {
		open(page);
	}
}
