/*
 * Builds the passcode dialog's visuals from the shared skin returned by app.getSkin(), plus three
 * bitmap fonts it loads itself. The constructor calls initFontsAndLabels, initBoxes and
 * initButtons, then assembles a scroll-pane style. Each init method assigns fields that getters or
 * public fields expose. The init methods are public, and calling one again creates new objects
 * that replace the fields.
 */
package app.ui;

import app.billing.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

public class PasscodeSkin {

	private Game app;
	/**
	 * Set from app.getSkin() before any init method runs; every lookup in this class goes through
	 * it, so a missing name throws during construction.
	 */
	private final Skin skin;
	private ImageButton.ImageButtonStyle closePasscodeButtonStyle;

	private Drawable yellowRectDrawable;
	public NinePatchDrawable defaultRectBox;
	private Drawable blueRectDrawable;
	private NinePatch passcodeDialogDrawable;
	/**
	 * Public fields set in initFontsAndLabels; of the fonts and label styles, only
	 * roboto55LabelStyle also has a getter.
	 */
	public BitmapFont roboto55Font, robotoBold55Font, robot14Font;
	public Label.LabelStyle roboto55LabelStyle, robotoBold55LabelStyle,
			robot14LabelStyle, robot14LabelStyleAlt;
	public ScrollPane.ScrollPaneStyle windowStyle;

	public PasscodeSkin(Game app) {
		this.app = app;
		this.skin = app.getSkin();
		// The three init methods read only the skin field, not each other's results, so their
		// relative order is free, but skin must be assigned first.
		initFontsAndLabels();
		initBoxes();
		initButtons();
		windowStyle = new ScrollPane.ScrollPaneStyle();
		
		windowStyle.hScroll =skin.getDrawable("blank");
		windowStyle.hScrollKnob = skin.getDrawable("blank");
		windowStyle.vScroll = skin.getDrawable("default-rect");

		        
		        
		// vScroll is assigned twice; the second value ("blank") is the one kept
		windowStyle.vScroll = skin.getDrawable("blank");
        
        
        windowStyle.vScrollKnob = skin.getDrawable("default-rect");
	}

	public void initFontsAndLabels() {

		roboto55Font = new BitmapFont(
				Gdx.files.internal("skin/fonts/roboto55.fnt"));
		roboto55Font.getRegion().getTexture()
				.setFilter(Texture.TextureFilter.Linear,
						Texture.TextureFilter.Linear);

		robotoBold55Font = new BitmapFont(
				Gdx.files.internal("skin/fonts/robotoBold55.fnt"));
		robotoBold55Font.getRegion().getTexture()
				.setFilter(Texture.TextureFilter.Linear,
						Texture.TextureFilter.Linear);

		robot14Font = new BitmapFont(
				Gdx.files.internal("skin/fonts/robot14Whirte.fnt"));
		robot14Font.getRegion().getTexture()
				.setFilter(Texture.TextureFilter.Linear,
						Texture.TextureFilter.Linear);
		// robot14LabelStyle leaves fontColor unset, while robot14LabelStyleAlt draws the same font
		// dark gray.
		robot14LabelStyle = new Label.LabelStyle();
		robot14LabelStyle.font = robot14Font;

		roboto55LabelStyle = new Label.LabelStyle();
		roboto55LabelStyle.font = roboto55Font;

		robotoBold55LabelStyle = new Label.LabelStyle();
		robotoBold55LabelStyle.font = robotoBold55Font;

		robot14LabelStyleAlt = new Label.LabelStyle();
		robot14LabelStyleAlt.font = robot14Font;
		robot14LabelStyleAlt.fontColor = Color.DARK_GRAY;

	}

	public void initButtons() {
		// Only up and down backgrounds are set, so a disabled button keeps the up drawable.
		closePasscodeButtonStyle = new ImageButton.ImageButtonStyle();
		closePasscodeButtonStyle.up = skin
				.getDrawable("closeAnsweringPasscodeUp");
		closePasscodeButtonStyle.down = skin
				.getDrawable("closeAnsweringPasscodeDown");
	}

	public void initBoxes() {
		defaultRectBox = new NinePatchDrawable(
				skin.getPatch("default-rect"));
		// Kept as a raw NinePatch rather than wrapped like defaultRectBox; the blue and yellow
		// rects use getDrawable, which returns whatever drawable kind the skin holds for those
		// names.
		passcodeDialogDrawable = skin.getPatch("dialogPasscode");
		blueRectDrawable = skin.getDrawable("default-rectb");
		yellowRectDrawable = skin.getDrawable("default-rectyello");
	}

	public Drawable getBlueRectDrawable() {
		return blueRectDrawable;
	}

	public Drawable getYellowRectDrawable() {
		return yellowRectDrawable;
	}

	public NinePatch getPasscodeDialogDrawable() {
		return passcodeDialogDrawable;
	}

	public Label.LabelStyle getRoboto55LabelStyle() {
		return roboto55LabelStyle;
	}

	public NinePatchDrawable getDefaultRectBox() {
		return defaultRectBox;
	}

	public ScrollPane.ScrollPaneStyle getWindowStyle() {
		return windowStyle;
	}

	public ImageButton.ImageButtonStyle getClosePasscodeButtonStyle() {
		return closePasscodeButtonStyle;
	}

}
