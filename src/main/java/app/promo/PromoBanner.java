/*
 * Builds, once in its constructor, a full-stage dimmed Table holding a panel with a title, a close
 * button, a per-product grid driven by SKUS and a message line. The grid's three arrays run
 * parallel to SKUS, and refresh rewrites them from Game's purchase state. open refreshes, clears
 * the message and fades the overlay in; close fades it out and only then hides it. Buy buttons
 * hand their product id to ConsentParams.purchase, and results come back through showMessage and
 * refresh.
 */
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
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * The store overlay every screen gets from Game: one row per product with its name, the store's
 * description and price (or "Owned"), a buy button that starts that product's purchase, a close
 * button, and the result of a purchase or a restore. It covers the stage while open, so taps do not reach the screen below.
 */
public class PromoBanner extends Table {
	private final Game game;
	private final Drawable offerBackground;
	private final Drawable ownedBackground;
	private final Table offer;
	private final Label messageLabel;
	/** The products the store lists, one row each: name and description, price, buy button. */
	public static final String[] SKUS = {"premium", "sku_cerdas", "sku_animals", "premium_subs_autorenewal_monthly",
			"premium_subs_autorenewal_yearly"};
	/**
	 * Indexed like SKUS: entry i of each array belongs to SKUS[i].
	 */
	private final Label[] productLabels = new Label[SKUS.length];
	private final Label[] priceLabels = new Label[SKUS.length];
	private final ImageButton[] buyButtons = new ImageButton[SKUS.length];

	public PromoBanner(Game game) {
		this.game = game;
		// Game keeps the overlay for its whole life, so it has its own menu atlas and font rather
		// than those the main menu releases when it closes.
		TextureAtlas menuAtlas = new TextureAtlas(Gdx.files.internal("skin/menu.pack"));
		LabelStyle labelStyle = new LabelStyle(new BitmapFont(Gdx.files.internal("skin/fonts/cloudy16white.fnt")), null);
		offerBackground = new TextureRegionDrawable(menuAtlas.findRegion("iapPremiumBG"));
		ownedBackground = new TextureRegionDrawable(menuAtlas.findRegion("iapPremiumPurchasedBG"));
		messageLabel = new Label("", labelStyle);
		messageLabel.setColor(Color.YELLOW);

		ImageButtonStyle buyStyle = new ImageButtonStyle();
		buyStyle.imageUp = new TextureRegionDrawable(menuAtlas.findRegion("btBeli"));
		ImageButtonStyle closeStyle = new ImageButtonStyle();
		closeStyle.imageUp = game.getSkin().getDrawable("closeButton");
		ImageButton closeButton = new ImageButton(closeStyle);
		closeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				close();
			}
		});

		offer = new Table();
		offer.pad(8);
		for (int i = 0; i < SKUS.length; i++) {
			// Copied into a final local so each listener captures its own product id.
			final String sku = SKUS[i];
			productLabels[i] = new Label("", labelStyle);
			priceLabels[i] = new Label("", labelStyle);
			buyButtons[i] = new ImageButton(buyStyle);
			buyButtons[i].addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					game.getConsentParams().purchase(sku, "");
				}
			});
			// Three cells per product: the label expands and aligns left, pushing price and button
			// to the right edge, and row() ends that product's line.
			offer.add(productLabels[i]).left().expandX();
			offer.add(priceLabels[i]).padLeft(10).padRight(10);
			offer.add(buyButtons[i]).size(60, 24).row();
		}
		Table panel = new Table();
		panel.setBackground(new NinePatchDrawable(menuAtlas.createPatch("store")));
		panel.pad(24);
		panel.add(new Image(menuAtlas.findRegion("storeTitle"))).expandX();
		panel.add(closeButton).top().right().row();
		panel.add(offer).colspan(2).padTop(10).row();
		panel.add(messageLabel).colspan(2).padTop(10);

		setFillParent(true);
		setTouchable(Touchable.enabled);
		// A 60% black tint over the whole stage; with setFillParent and enabled touch, it swallows
		// taps outside the panel.
		setBackground(game.getSkin().newDrawable("blank", new Color(0, 0, 0, 0.6f)));
		add(panel);
		// Filled before the first open, so Game's purchase state, premium id and strings must be
		// ready when the overlay is built.
		refresh(false);
		setClosed(true);
	}

	/** Shows each product's name, description and price from the store, or "Owned" with no buy button. */
	public void refresh(boolean restored) {
		n6.PurchaseState purchases = game.getPurchases();
		// The panel background follows only the premium product: it shows the purchased background
		// once that product is owned, whatever the state of the others.
		offer.setBackground(purchases.isPurchased(game.getPremiumSku()) ? ownedBackground : offerBackground);
		for (int i = 0; i < SKUS.length; i++) {
			boolean owned = purchases.isPurchased(SKUS[i]);
			productLabels[i].setText(game.getStrings().get(SKUS[i], 0) + "\n" + purchases.getDescription(SKUS[i]));
			priceLabels[i].setText(owned ? "Owned" : purchases.getPrice(SKUS[i]));
			// Hidden for an owned product and also while its price is empty, so no purchase starts
			// without a price on screen.
			buyButtons[i].setVisible(!owned && !purchases.getPrice(SKUS[i]).isEmpty());
		}
	}

	public void showMessage(int type, String message) {
		// The type chooses nothing; the text stays until the next open clears it.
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
		// Cancels a running close, whose final step would otherwise hide the overlay that was just
		// reopened.
		clearActions();
		// Alpha goes to 0 before the overlay turns visible, so the fade starts transparent instead
		// of showing one fully opaque frame.
		getColor().a = 0;
		setClosed(false);
		toFront();
		addAction(Actions.fadeIn(0.3f));
	}

	private void close() {
		clearActions();
		// The overlay stays visible and touchable during the 0.3-second fade and is hidden only
		// when the fade ends.
		addAction(Actions.sequence(Actions.fadeOut(0.3f), Actions.run(() -> setClosed(true))));
	}

	public void show(int page) {
		open(page);
	}

	public void reset(int page) {
		open(page);
	}

	public void setState(int page) {
		open(page);
	}

	public void activate(int page) {
		open(page);
	}

}
