/*
 * Image button that adds a lock image and a label as child actors and places them in its top-right
 * corner. setStatus switches both on or off and places them again each time, since the label's
 * width changes with its text.
 */
package game.farm;

import app.billing.Game;
import app.ui.UiAssets;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/** A game-mode button that carries a lock badge and the number of free plays while the mode is on trial. */
public class PremiumLockButton extends ImageButton {
	public static final int STATUS_NONE = 0;
	public static final int STATUS_TRIAL = 1;

	private final Image lock;
	private final Label playedLabel;

	public PremiumLockButton(Game app, ImageButtonStyle style, UiAssets assets) {
		super(style);
		lock = new Image(app.getSkin().getRegion("premiumlocksmall"));
		playedLabel = new Label("", assets.getTrialLabelStyle());
		addActor(lock);
		addActor(playedLabel);
		// Starts with both the lock and the label hidden and empty.
		setStatus(STATUS_NONE, "");
	}

	/** Shows the lock and the plays used so far while on trial; hides both otherwise. */
	public void setStatus(int status, String played) {
		boolean trial = status == STATUS_TRIAL;
		lock.setVisible(trial);
		playedLabel.setVisible(trial);
		playedLabel.setText(played);
		playedLabel.pack();
		// Placed from the preferred size, so the lock sits in the corner of the button's natural
		// size and not of a stretched layout size.
		lock.setPosition(getPrefWidth() - lock.getWidth(), getPrefHeight() - lock.getHeight());
		// The label sits directly left of the lock, on the same bottom edge.
		playedLabel.setPosition(lock.getX() - playedLabel.getWidth(), lock.getY());
	}
}
