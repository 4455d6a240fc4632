/*
 * A single reusable popup Table. Every show variant funnels into display, which sets the title and
 * message and clears any link; show then sizes, centres and raises the dialog. A tap opens the
 * stored link if there is one, hides the dialog and posts MSG_DIALOG_CLOSED to whichever screen is
 * current. Besides that tap, only hide, dismiss and the setState family close it. Title and
 * message share one 22-point font style.
 */
package app.billing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import app.settings.TextUtil;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * The dialog Game hands to the screens: the link dialog, the info dialog, the notices and the
 * reward overlay. It stays hidden until shown; a tap closes it, opening its link first if it has
 * one. A screen adds it to its own stage.
 */
public class GameDialog extends Table {
	private final Game game;
	private final Label title;
	private final Label text;
	private String url;

	public GameDialog(Game game) {
		this.game = game;
		Label.LabelStyle style = new Label.LabelStyle(Game.fontCache.getFont(22, TextUtil.robotoFontPath), Color.WHITE);
		title = new Label("", style);
		text = new Label("", style);
		text.setWrap(true);
		text.setAlignment(Align.center);
		setBackground(game.getSkin().getDrawable("dialog"));
		pad(30);
		add(title).row();
		// The message wraps inside a cell 60% of the world width, so in a world 800 wide a long
		// message breaks at 480 units and the dialog grows taller instead of wider.
		add(text).width(game.getWorldWidth() * 0.6f).padTop(15);
		setVisible(false);
		// A tap anywhere on it closes it (a Table alone takes touches only on its labels).
		setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// url is set only by the link form of show; every other entry passes through
				// display, which sets it back to null.
				if (url != null) {
					Gdx.net.openURI(url);
				}
				// Hidden before the screen is told, so when the deferred MSG_DIALOG_CLOSED reaches
				// it next frame, isOpen already reports false.
				hide();
				// A closed dialog gives the screen its input back (event 5, GameConstants E5).
				game.getScreenManager().getCurrentScreen().postEvent(Game.MSG_DIALOG_CLOSED);
			}
		});
	}

	/** Shows a title and a message; kind and style choose nothing yet. */
	public void display(int kind, String titleText, String message, int style) {
		title.setText(titleText);
		text.setText(message);
		// Cleared on every display so a link from an earlier link dialog cannot carry over into a
		// plain message.
		url = null;
		show();
	}

	public void showInfo(int kind, String titleText, String message, int style) {
		display(kind, titleText, message, style);
	}

	public void showMessage(int kind, String titleText, String message, int style) {
		display(kind, titleText, message, style);
	}

	public void show(int kind, String titleText, String message, int style) {
		display(kind, titleText, message, style);
	}

	/** The link dialog: a tap opens url. */
	public void show(int kind, String message, String url) {
		display(kind, "", message, 0);
		// Set after display, because display resets url to null.
		this.url = url;
	}

	public void open(int kind, String message, String url) {
		show(kind, message, url);
	}

	/** A notice whose text is the strings entry key. */
	public void show(String key, int type) {
		// Variant 0 asks Strings for the base text; an unknown key shows the key itself.
		display(type, "", game.getStrings().get(key, 0), 0);
	}

	public void show() {
		// Layout comes first because the new text changes the packed size, and centring needs that
		// size.
		refreshLayout();
		setVisible(true);
		// Raised so it draws above the actors added after it and takes touches before them.
		toFront();
	}

	public void hide() {
		setVisible(false);
	}

	public void dismiss() {
		hide();
	}

	public boolean isOpen() {
		return isVisible();
	}

	/** Centres the dialog on the world. */
	public void refreshLayout() {
		pack();
		// Centres on the world, not the window: in a world 800 by 480, a packed size of 520 by 200
		// is placed at 140, 140.
		setPosition((game.getWorldWidth() - getWidth()) / 2, (game.getWorldHeight() - getHeight()) / 2);
	}

	/** The reward overlay gets a state when the reward arrived: it closes. */
	public void setState(int state) {
		// Any state closes it; the value is not read.
		hide();
	}

	public void sendEvent(int state) {
		setState(state);
	}

	public void showState(int state) {
		setState(state);
	}

	public void close(int state) {
		setState(state);
	}

	public void refresh(int state) {
		setState(state);
	}
}
