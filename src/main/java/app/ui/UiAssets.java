/*
 * Builds, once at construction, the texture regions, nine-patches, bitmap fonts and scene2d widget
 * styles that the menu, lesson and balloon screens draw with. It draws on two skins: a local Skin
 * filled from the "skin/belajar.pack" atlas held by game.assets.manager, and the skin returned by
 * game.getSkin(). It also reads fonts from internal .fnt files and takes one region from a second
 * "skin/wave.pack" atlas. Getters hand out the stored instances themselves, and many of them are
 * aliases for one object, so a change made through one accessor shows in every widget that uses
 * that object. dispose() releases the local skin, both atlases and the fonts this class loaded,
 * and afterwards some getters return null.
 */
package app.ui;

import app.billing.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

/**
 * Fields fall into three groups: objects resolved from the local skin, objects borrowed from
 * game.getSkin(), and BitmapFonts this class loads itself and releases in dispose().
 */
public class UiAssets {

    private final Game game;
    /**
     * The atlas behind the local skin, fetched from the game's asset manager rather than loaded
     * here; dispose() calls dispose() on it directly.
     */
    private final TextureAtlas mainAtlas;
    /**
     * A Skin built only over mainAtlas and separate from game.getSkin(); lookups written as
     * skin.getX(...) resolve names against this atlas alone.
     */
    private final Skin skin;

    /**
     * The six animal styles pair an enabled image with a "d"-suffixed image, which ImageButton
     * shows while the button is disabled.
     */
    private final ImageButton.ImageButtonStyle sheepButtonStyle;
    private final ImageButton.ImageButtonStyle cowButtonStyle;
    private final ImageButton.ImageButtonStyle zebraButtonStyle;
    private final ImageButton.ImageButtonStyle lionButtonStyle;
    private final ImageButton.ImageButtonStyle giraffeButtonStyle;
    private final ImageButton.ImageButtonStyle elephantButtonStyle;
    /**
     * Not final because dispose() sets it to null; playButtonStyle(), learningButtonStyle() and
     * getButton01Style() all return this field, so after dispose() they return null.
     */
    private ImageButton.ImageButtonStyle button01Style;
    private final ImageButton.ImageButtonStyle button02Style;
    private final ImageButton.ImageButtonStyle button03Style;
    private final ImageButton.ImageButtonStyle button05Style;
    private final ImageButton.ImageButtonStyle shoutStyle;
    private final ImageButton.ImageButtonStyle button06Style;
    private final ImageButton.ImageButtonStyle button07Style;
    private final ImageButton.ImageButtonStyle button08Style;

    private final ImageButton.ImageButtonStyle button14Style;
    private final ImageButton.ImageButtonStyle button15Style;
    private final ImageButton.ImageButtonStyle button16Style;

    private final ImageButton.ImageButtonStyle button09Style;
    private final ImageButton.ImageButtonStyle button10Style;
    private final ImageButton.ImageButtonStyle button15ToggleStyle;
    private final ImageButton.ImageButtonStyle mediaPlayer01Style;
    private final ImageButton.ImageButtonStyle mediaPlayer02Style;
    private final ImageButton.ImageButtonStyle mediaPlayer03Style;
    private final ImageButton.ImageButtonStyle mediaPlayer04Style;
    /**
     * Not final because dispose() sets it to null, after which getSliderStyle() returns null.
     */
    private Slider.SliderStyle sliderStyle;
    private BitmapFont font18White;
    /**
     * Not final because dispose() sets it to null, after which getKeyboardStyle18() returns null.
     */
    private TextButton.TextButtonStyle keyboardStyle18;
    private final BitmapFont font14White;
    private final TextButton.TextButtonStyle keyboardStyle14;
    private final BitmapFont  font22Black;
    private final TextButton.TextButtonStyle keyboardStyle22Black;
    private final BitmapFont  font150WhiteOutline;
    private final TextButton.TextButtonStyle balloonStyle;
    private final BitmapFont font26Black;
    private final TextButton.TextButtonStyle letterSyllableStyle;
    private final BitmapFont robotFont14;
    private final TextButton.TextButtonStyle tooltipStyle;
    private final TextButton.TextButtonStyle tooltipStyleAlt;
    private NinePatch beachPatch;
    private final TextureRegion beachSkyRegion;
    private final TextureRegion blueSkyRegion;
    private final TextureRegion uiDefaultRect;
    private final NinePatchDrawable keyboardBaseImage;
    private final NinePatchDrawable recWhiteImage;
    private final TextureRegion shipRegion;
    private final TextureAtlas waveAtlas;
    private final TextureRegion waveRegion;
    /**
     * Two entries: index 0 holds "cloud5" and index 1 holds "cloud4", both taken from
     * game.getSkin(); cloud() reads only index 0.
     */
    private final TextureRegion[] cloudRegions;
    private final BitmapFont tonduFont16;
    private final Label.LabelStyle tonduLabelStyle;
    private final GlyphLayout glyphLayout;
    private final TextureRegion plusOneRegion;
    private final TextureRegion plusTwoRegion;
    private final TextureRegion plusThreeRegion;
    private final TextureRegion plusFourRegion;
    private final TextureRegion animatedCircleRegion;
    private final TextureRegion animalThumbnailBaseRegion;
    private final TextureRegion atlasDefaultRect;
    private final ImageButton.ImageButtonStyle gradeSettingsIconStyle;
    private final BitmapFont font22White;
    private final BitmapFont font16White;
    private final TextButton.TextButtonStyle gradeSettingsStyle;
    private final TextButton.TextButtonStyle phoneticLetterStyle;
    private final NinePatchDrawable gradePanelWordList;
    private final NinePatchDrawable dialogSolidImage;
    private final ImageButton.ImageButtonStyle moverStyle;
    private final NinePatchDrawable defaultRectBImage;
    private final NinePatchDrawable gradePanelWordListBackground;

    private BitmapFont gradePanelFont;

    private final Label.LabelStyle gradePanelLabelStyle;
    private final TextButton.TextButtonStyle gradeStyle;
    private final TextButton.TextButtonStyle gradePrimerStyle;
    private final TextButton.TextButtonStyle gradeOneStyle;
    private final TextButton.TextButtonStyle gradeTwoStyle;
    private final TextButton.TextButtonStyle gradeThreeStyle;
    private final TextButton.TextButtonStyle gradeNounsStyle;
    private TextButton.TextButtonStyle premiumIconStyle;
    private final ImageButton.ImageButtonStyle maxPanelStyle;
    private final ImageButton.ImageButtonStyle minPanelStyle;
    private ImageButton.ImageButtonStyle btInfoStyle;
    private final ImageButton.ImageButtonStyle max10Style;
    private final ImageButton.ImageButtonStyle max20Style;
    private final ImageButton.ImageButtonStyle max99Style;
    private final ImageButton.ImageButtonStyle backButtonStyle;
    private final TextButton.TextButtonStyle keyboardStyle26;

    // Values of the screens that use this class (menus, learning screen, balloon hub). The styles
    // below set the real libGDX fields, so they also work on the real-named widgets.
    private TextureRegion whitePixel;
    private TextureRegion closeIcon;
    private TextureRegion submitIcon;
    private TextureRegion mascotRegion;
    private TextureRegion[] confettiFrames;
    private TextureRegion[] soundFrames;
    private Label.LabelStyle messageLabelStyle;
    private Label.LabelStyle trialLabelStyle;
    private com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle scrollPaneStyle;
    private ImageButton.ImageButtonStyle soundToggleStyle;
    private ImageButton.ImageButtonStyle[] optionButtonStyles;
    private ImageButton.ImageButtonStyle startStyle;
    private ImageButton.ImageButtonStyle exitStyle;
    private ImageButton.ImageButtonStyle modeOneStyle;
    private ImageButton.ImageButtonStyle gameOneStyle;
    private ImageButton.ImageButtonStyle modeTwoStyle;
    private ImageButton.ImageButtonStyle gameTwoStyle;
    private ImageButton.ImageButtonStyle modeThreeStyle;
    private ImageButton.ImageButtonStyle gameThreeStyle;
    private TextButton.TextButtonStyle inputStyle;
    private TextButton.TextButtonStyle decrementStyle;
    private TextButton.TextButtonStyle valueStyle;
    private TextButton.TextButtonStyle incrementStyle;
    private TextButton.TextButtonStyle cellStyle;
    private NinePatch settingsPanelPatch;
    /**
     * Index 0 comes from "ssgamesbg0" and index 1 from "ssgamesbg1"; getBlueBackground,
     * getPinkBackground and getBackgroundAt read from this array.
     */
    private com.badlogic.gdx.scenes.scene2d.utils.Drawable[] resultBackgrounds;
    private com.badlogic.gdx.scenes.scene2d.utils.Drawable headerBackground;

    /**
     * Every lookup below runs eagerly. The libGDX Skin getters throw a GdxRuntimeException for an
     * unknown name, so a single missing or misspelled region name stops construction; there is no
     * partial object.
     */
    public UiAssets(Game game) {
        this.game = game;

        // The atlas has to be available from game.assets.manager by the time this constructor
        // runs, because nothing here loads it.
        mainAtlas = game.assets.manager.get("skin/belajar.pack", TextureAtlas.class);
        skin = new Skin();
        // addRegions registers each region of the atlas under its own name, which is what lets the
        // later getDrawable, getRegion and getPatch calls find them by name.
        skin.addRegions(mainAtlas);

        sheepButtonStyle = new ImageButton.ImageButtonStyle();
        sheepButtonStyle.imageUp = skin.getDrawable("sheep");
        sheepButtonStyle.imageDisabled = skin.getDrawable("sheepd");


        cowButtonStyle = new ImageButton.ImageButtonStyle();
        cowButtonStyle.imageUp = skin.getDrawable("cow");
        cowButtonStyle.imageDisabled = skin.getDrawable("cowd");

        zebraButtonStyle = new ImageButton.ImageButtonStyle();
        zebraButtonStyle.imageUp = skin.getDrawable("zebra");
        zebraButtonStyle.imageDisabled = skin.getDrawable("zebrad");

        lionButtonStyle = new ImageButton.ImageButtonStyle();
        lionButtonStyle.imageUp = skin.getDrawable("lion");
        lionButtonStyle.imageDisabled = skin.getDrawable("liond");

        giraffeButtonStyle = new ImageButton.ImageButtonStyle();
        giraffeButtonStyle.imageUp = skin.getDrawable("giraffe");
        giraffeButtonStyle.imageDisabled = skin.getDrawable("giraffed");

        elephantButtonStyle = new ImageButton.ImageButtonStyle();
        elephantButtonStyle.imageUp = skin.getDrawable("elephant");
        elephantButtonStyle.imageDisabled = skin.getDrawable("elephantd");

        button01Style = new ImageButton.ImageButtonStyle();
        // From here on the control buttons resolve their names in game.getSkin() instead of the
        // local skin, so these names have to exist in the game's skin.
        button01Style.imageUp = game.getSkin().getDrawable("controlbuttons01");
        button01Style.imageDisabled = game.getSkin().getDrawable("controlbuttons01d");

        button02Style = new ImageButton.ImageButtonStyle();
        button02Style.imageUp = game.getSkin().getDrawable("controlbuttons02");
        button02Style.imageDisabled = game.getSkin().getDrawable("controlbuttons02d");

        button03Style = new ImageButton.ImageButtonStyle();
        button03Style.imageUp = game.getSkin().getDrawable("controlbuttons03");
        button03Style.imageDisabled = game.getSkin().getDrawable("controlbuttons03d");

        button05Style = new ImageButton.ImageButtonStyle();
        button05Style.imageUp = game.getSkin().getDrawable("controlbuttons05");
        button05Style.imageDisabled = game.getSkin().getDrawable("controlbuttons05d");

        shoutStyle = new ImageButton.ImageButtonStyle();
        shoutStyle.imageUp = game.getSkin().getDrawable("shout");
        shoutStyle.imageDisabled = game.getSkin().getDrawable("shoutd");

        button06Style = new ImageButton.ImageButtonStyle();
        button06Style.imageUp = game.getSkin().getDrawable("controlbuttons06");
        button06Style.imageDisabled = game.getSkin().getDrawable("controlbuttons06d");

        button07Style = new ImageButton.ImageButtonStyle();
        button07Style.imageUp = game.getSkin().getDrawable("controlbuttons07");
        button07Style.imageDisabled = game.getSkin().getDrawable("controlbuttons07d");

        button08Style = new ImageButton.ImageButtonStyle();
        button08Style.imageUp = game.getSkin().getDrawable("controlbuttons08");
        button08Style.imageDisabled = game.getSkin().getDrawable("controlbuttons08d");

        button14Style = new ImageButton.ImageButtonStyle();
        button14Style.imageUp = game.getSkin().getDrawable("controlbuttons14");
        button14Style.imageDisabled = game.getSkin().getDrawable("controlbuttons14d");

        button15Style = new ImageButton.ImageButtonStyle();
        button15Style.imageUp = game.getSkin().getDrawable("controlbuttons15");
        button15Style.imageDisabled = game.getSkin().getDrawable("controlbuttons15d");

        button16Style = new ImageButton.ImageButtonStyle();
        button16Style.imageUp = game.getSkin().getDrawable("controlbuttons16");
        button16Style.imageDisabled = game.getSkin().getDrawable("controlbuttons16d");

        button09Style = new ImageButton.ImageButtonStyle();
        button09Style.imageUp = game.getSkin().getDrawable("controlbuttons09");
        button09Style.imageDisabled = game.getSkin().getDrawable("controlbuttons09d");

        button10Style = new ImageButton.ImageButtonStyle();
        button10Style.imageUp = game.getSkin().getDrawable("controlbuttons10");
        button10Style.imageDisabled = game.getSkin().getDrawable("controlbuttons10d");

        // Uses the same up image as button15Style but shows the controlbuttons14 up image while
        // disabled, so a widget built with it switches pictures when it is enabled or disabled;
        // randomOnStyle() returns it.
        button15ToggleStyle = new ImageButton.ImageButtonStyle();
        button15ToggleStyle.imageUp = game.getSkin().getDrawable("controlbuttons15");
        button15ToggleStyle.imageDisabled = game.getSkin().getDrawable("controlbuttons14");

        mediaPlayer01Style = new ImageButton.ImageButtonStyle();
        mediaPlayer01Style.imageUp = skin.getDrawable("mediaPlayer01");
        mediaPlayer01Style.imageDisabled = skin.getDrawable("mediaPlayer01d");

        mediaPlayer02Style = new ImageButton.ImageButtonStyle();
        mediaPlayer02Style.imageUp = skin.getDrawable("mediaPlayer02");
        mediaPlayer02Style.imageDisabled = skin.getDrawable("mediaPlayer03d");

        mediaPlayer03Style = new ImageButton.ImageButtonStyle();
        mediaPlayer03Style.imageUp = skin.getDrawable("mediaPlayer03");
        mediaPlayer03Style.imageDisabled = skin.getDrawable("mediaPlayer03d");

        mediaPlayer04Style = new ImageButton.ImageButtonStyle();
        mediaPlayer04Style.imageUp = skin.getDrawable("mediaPlayer04");
        mediaPlayer04Style.imageDisabled = skin.getDrawable("mediaPlayer04d");

        // The knob itself is the "blank" drawable, the part of the track before the knob uses
        // "knob" and the part after it uses "default-rect". All four come from game.getSkin().
        sliderStyle = new Slider.SliderStyle();
        sliderStyle.knob = game.getSkin().getDrawable("blank");
        sliderStyle.disabledKnob = game.getSkin().getDrawable("blank");
        sliderStyle.knobBefore = game.getSkin().getDrawable("knob");
        sliderStyle.knobAfter = game.getSkin().getDrawable("default-rect");

        // A Linear min and mag filter on the font's page texture smooths the glyphs when they are
        // drawn scaled. Each font load below is followed by the same filter call, and each font
        // loaded here is disposed in dispose().
        font18White = new BitmapFont(Gdx.files.internal("skin/fonts/cloudy18white.fnt"));
        font18White.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        keyboardStyle18 = new TextButton.TextButtonStyle();
        keyboardStyle18.font = font18White;
        // fontColor tints the glyphs, so this white font is drawn as black text on the key.
        keyboardStyle18.fontColor = Color.BLACK;
        // up, down and disabled all use the "keyboard" drawable, so the key background stays the
        // same when it is pressed or disabled.
        keyboardStyle18.up = skin.getDrawable("keyboard");
        keyboardStyle18.down = skin.getDrawable("keyboard");
        keyboardStyle18.disabled = skin.getDrawable("keyboard");

        font14White = new BitmapFont(Gdx.files.internal("skin/fonts/cloudy14white.fnt"));
        font14White.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        keyboardStyle14 = new TextButton.TextButtonStyle();
        keyboardStyle14.font = font14White;
        keyboardStyle14.fontColor = Color.BLACK;
        keyboardStyle14.up = skin.getDrawable("keyboard");
        keyboardStyle14.down = skin.getDrawable("keyboard");
        keyboardStyle14.disabled = skin.getDrawable("keyboard");

        // The 22 black and 26 black keyboard styles leave fontColor unset, unlike the 18 and 14 white
        // ones, which set fontColor to Color.BLACK.
        font22Black = new BitmapFont(Gdx.files.internal("skin/fonts/cloudy22black.fnt"));
        font22Black.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        keyboardStyle22Black = new TextButton.TextButtonStyle();
        keyboardStyle22Black.font = font22Black;
        keyboardStyle22Black.up = skin.getDrawable("keyboard");
        keyboardStyle22Black.down = skin.getDrawable("keyboard");
        keyboardStyle22Black.disabled = skin.getDrawable("keyboard");

        // Only font and up are set, so the large outlined font is drawn over the "balloon"
        // drawable with no separate pressed or disabled background.
        font150WhiteOutline = new BitmapFont(Gdx.files.internal("skin/fonts/cloudy150whiteOL.fnt"));
        font150WhiteOutline.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        balloonStyle = new TextButton.TextButtonStyle();
        balloonStyle.font = font150WhiteOutline;
        balloonStyle.up = skin.getDrawable("balloon");


        font26Black = new BitmapFont(Gdx.files.internal("skin/fonts/cloudy26black.fnt"));
        font26Black.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        letterSyllableStyle = new TextButton.TextButtonStyle();
        letterSyllableStyle.font = font26Black;
        letterSyllableStyle.up = skin.getDrawable("letterSyllable");
        letterSyllableStyle.down = skin.getDrawable("letterSyllable");
        letterSyllableStyle.disabled = skin.getDrawable("letterSyllable");


        robotFont14 = new BitmapFont(Gdx.files.internal("skin/fonts/robot14Whirte.fnt"));
        robotFont14.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The background for all three states comes from game.getSkin() while the font is loaded
        // by this class, so the style mixes a borrowed drawable with an owned font.
        tooltipStyle = new TextButton.TextButtonStyle();
        tooltipStyle.font = robotFont14;
        tooltipStyle.fontColor = Color.BLACK;
        tooltipStyle.up = game.getSkin().getDrawable("tooltips");
        tooltipStyle.down = game.getSkin().getDrawable("tooltips");
        tooltipStyle.disabled = game.getSkin().getDrawable("tooltips");

        // Same as tooltipStyle except that fontColor is left unset. That field is the only difference
        // between the two.
        tooltipStyleAlt = new TextButton.TextButtonStyle();
        tooltipStyleAlt.font = robotFont14;
        tooltipStyleAlt.up = game.getSkin().getDrawable("tooltips");
        tooltipStyleAlt.down = game.getSkin().getDrawable("tooltips");
        tooltipStyleAlt.disabled = game.getSkin().getDrawable("tooltips");

        // getPatch returns a NinePatch, not a Drawable; getBeachPatch() hands it out as it is.
        beachPatch = skin.getPatch("beach");
        beachSkyRegion = skin.getRegion("beachSky");
        blueSkyRegion = skin.getRegion("blueSky");
        uiDefaultRect = game.getSkin().getRegion("default-rect");

        // Wrapping a NinePatch in a NinePatchDrawable lets scene2d use it as a background that
        // stretches to any widget size.
        keyboardBaseImage = new NinePatchDrawable(skin.getPatch("keyboardBase"));
        recWhiteImage = new NinePatchDrawable(skin.getPatch("recwhiteOL"));

        shipRegion = skin.getRegion("ship");

        // A second atlas, also expected to be loaded already in the asset manager; dispose()
        // releases it along with mainAtlas.
        waveAtlas = game.assets.manager.get("skin/wave.pack", TextureAtlas.class);

        // Unlike the Skin getters, TextureAtlas.findRegion returns null for an unknown name
        // instead of throwing, so a missing "wave" only shows up later, in whatever draws
        // getWaveRegion() or wave().
        waveRegion = waveAtlas.findRegion("wave");

        cloudRegions = new TextureRegion[2];
        cloudRegions[0] = game.getSkin().getRegion("cloud5");
        cloudRegions[1] = game.getSkin().getRegion("cloud4");


        // The only LabelStyle with this font; optionLabelStyle, categoryLabelStyle,
        // countLabelStyle, getTonduLabelStyle and the font of trialLabelStyle all go back to it.
        tonduFont16 = new BitmapFont(Gdx.files.internal("skin/fonts/tondu16whiteOLOrange.fnt"));
        tonduFont16.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        tonduLabelStyle = new Label.LabelStyle();
        tonduLabelStyle.font = tonduFont16;

        glyphLayout = new GlyphLayout();

        // These four regions are reused later as confettiFrames, and plusOne and plusTwo also
        // serve as the two levelIcon results.
        plusOneRegion = skin.getRegion("plusOne");
        plusTwoRegion = skin.getRegion("plusTwo");
        plusThreeRegion = skin.getRegion("plusThree");
        plusFourRegion = skin.getRegion("plusFour");

        animatedCircleRegion = skin.getRegion("animatedCircle");
        animalThumbnailBaseRegion = skin.getRegion("animalThumbnailBase");

        // "default-rect" is looked up a second time here, in the local skin, while uiDefaultRect
        // took it from game.getSkin(). The two can be different images, so footer(), groundStrip()
        // and progressBarFill() may not match topBar() or hillStrip().
        atlasDefaultRect = skin.getRegion("default-rect");

        gradeSettingsIconStyle = new ImageButton.ImageButtonStyle();
        gradeSettingsIconStyle.imageUp = skin.getDrawable("gradeSettingsIcon");
        gradeSettingsIconStyle.imageDisabled = skin.getDrawable("gradeSettingsIcond");

        font22White = new BitmapFont(Gdx.files.internal("skin/fonts/cloudy22white.fnt"));
        font22White.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        font16White = new BitmapFont(Gdx.files.internal("skin/fonts/cloudy16white.fnt"));
        font16White.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // font16White, loaded just above, is shared by this style, all six grade styles and
        // messageLabelStyle.
        gradeSettingsStyle = new TextButton.TextButtonStyle();
        gradeSettingsStyle.font = font16White;
        gradeSettingsStyle.up = skin.getDrawable("gradeSettings");
        gradeSettingsStyle.down = skin.getDrawable("gradeSettings");
        gradeSettingsStyle.disabled = skin.getDrawable("gradeSettings");

        // Uses the same up and down as letterSyllableStyle, but a white 22 font with fontColor set and
        // "phoneticButton" for disabled.
        phoneticLetterStyle = new TextButton.TextButtonStyle();
        phoneticLetterStyle.font = font22White;
        phoneticLetterStyle.fontColor = Color.BLACK;
        phoneticLetterStyle.up = skin.getDrawable("letterSyllable");
        phoneticLetterStyle.down = skin.getDrawable("letterSyllable");
        phoneticLetterStyle.disabled = skin.getDrawable("phoneticButton");

        // This and gradePanelWordListBackground are two separate NinePatchDrawable instances built from the
        // same "gradePanelWordList" name, so they do not share state.
        gradePanelWordList = new NinePatchDrawable(skin.getPatch("gradePanelWordList"));

        // From game.getSkin(); dialogBackground(), getDialogBackground() and getDialogSolidImage()
        // all return this one instance.
        dialogSolidImage = new NinePatchDrawable(game.getSkin().getPatch("dialogSolid"));

        moverStyle = new ImageButton.ImageButtonStyle();
        moverStyle.imageUp = skin.getDrawable("mover");
        moverStyle.imageDisabled = skin.getDrawable("moverd");

        // Built from the local skin's "default-rectb" patch.
        defaultRectBImage = new NinePatchDrawable(skin.getPatch("default-rectb"));

        gradePanelWordListBackground = new NinePatchDrawable(skin.getPatch("gradePanelWordList"));

        // Loads the same .fnt file as font14White but as a separate BitmapFont. The markup flag
        // set on this copy therefore does not change how text drawn with font14White is parsed,
        // and dispose() releases the two independently.
        gradePanelFont = new BitmapFont(Gdx.files.internal("skin/fonts/cloudy14white.fnt"));
        gradePanelFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // With markup enabled, libGDX parses bracketed color tags in label text such as [RED], so
        // panel text can switch colors mid-string, and literal brackets have to be escaped as [[.
        gradePanelFont.getData().markupEnabled = true;
        gradePanelLabelStyle = new Label.LabelStyle();
        gradePanelLabelStyle.font = gradePanelFont;
        gradePanelLabelStyle.fontColor = Color.BLACK;
        // The label background is taken with getDrawable from the same "gradePanelWordList" name
        // used for the two NinePatchDrawable fields above.
        gradePanelLabelStyle.background = skin.getDrawable("gradePanelWordList");

        // Indexes 0 and 1 of getGradeStyleByIndex use "graded" for checked. Indexes 2 to 5 (One, Two,
        // Three, Nouns) use "gradedPremium".
        gradeStyle = new TextButton.TextButtonStyle();
        // The six grade styles set up and checked but no down or disabled; while a button is
        // checked its checked drawable replaces up, for example for the selected grade in a group
        // of toggles.
        gradeStyle.font = font16White;
        gradeStyle.fontColor = Color.BLACK;
        gradeStyle.up = skin.getDrawable("grade");
        gradeStyle.checked = skin.getDrawable("graded");

        gradePrimerStyle = new TextButton.TextButtonStyle();
        gradePrimerStyle.font = font16White;
        gradePrimerStyle.fontColor = Color.BLACK;
        gradePrimerStyle.up = skin.getDrawable("gradePrimer");
        gradePrimerStyle.checked = skin.getDrawable("graded");

        gradeOneStyle = new TextButton.TextButtonStyle();
        gradeOneStyle.font = font16White;
        gradeOneStyle.fontColor = Color.BLACK;
        gradeOneStyle.up = skin.getDrawable("gradeOne");
        // From grade One on, the checked image is "gradedPremium" rather than "graded", so the
        // premium grades look different when selected.
        gradeOneStyle.checked = skin.getDrawable("gradedPremium");

        gradeTwoStyle = new TextButton.TextButtonStyle();
        gradeTwoStyle.font = font16White;
        gradeTwoStyle.fontColor = Color.BLACK;
        gradeTwoStyle.up = skin.getDrawable("gradeTwo");
        gradeTwoStyle.checked = skin.getDrawable("gradedPremium");

        gradeThreeStyle = new TextButton.TextButtonStyle();
        gradeThreeStyle.font = font16White;
        gradeThreeStyle.fontColor = Color.BLACK;
        gradeThreeStyle.up = skin.getDrawable("gradeThree");
        gradeThreeStyle.checked = skin.getDrawable("gradedPremium");

        gradeNounsStyle = new TextButton.TextButtonStyle();
        gradeNounsStyle.font = font16White;
        gradeNounsStyle.fontColor = Color.BLACK;
        gradeNounsStyle.up = skin.getDrawable("gradeNouns");
        gradeNounsStyle.checked = skin.getDrawable("gradedPremium");

        // The disabled background is "blank" from game.getSkin(), while up and down come from the
        // local skin.
        premiumIconStyle = new TextButton.TextButtonStyle();
        premiumIconStyle.font = font14White;
        premiumIconStyle.fontColor = Color.BLACK;
        premiumIconStyle.up = skin.getDrawable("premiumIconDesc");
        premiumIconStyle.down = skin.getDrawable("premiumIconDesc");
        premiumIconStyle.disabled = game.getSkin().getDrawable("blank");


        // up and disabled use the same image, so disabling the panel button does not change how it
        // looks; the same holds for minPanelStyle and btInfoStyle.
        maxPanelStyle = new ImageButton.ImageButtonStyle();
        maxPanelStyle.imageUp = skin.getDrawable("maxPanel");
        maxPanelStyle.imageDisabled = skin.getDrawable("maxPanel");

        minPanelStyle = new ImageButton.ImageButtonStyle();
        minPanelStyle.imageUp = skin.getDrawable("minPanel");
        minPanelStyle.imageDisabled = skin.getDrawable("minPanel");

        btInfoStyle = new ImageButton.ImageButtonStyle();
        btInfoStyle.imageUp = game.getSkin().getDrawable("btInfo");
        btInfoStyle.imageDisabled = game.getSkin().getDrawable("btInfo");

        // Chosen by getMaxButtonStyleByIndex: index 0 gives max10, 1 gives max20 and 2 gives
        // max99.
        max10Style = new ImageButton.ImageButtonStyle();
        max10Style.imageUp = game.getSkin().getDrawable("max10");
        max10Style.imageDisabled = game.getSkin().getDrawable("max10d");
        max20Style = new ImageButton.ImageButtonStyle();
        max20Style.imageUp = game.getSkin().getDrawable("max20");
        max20Style.imageDisabled = game.getSkin().getDrawable("max20d");

        max99Style = new ImageButton.ImageButtonStyle();
        max99Style.imageUp = game.getSkin().getDrawable("max99");
        max99Style.imageDisabled = game.getSkin().getDrawable("max99d");

        // No imageDisabled is set; imageChecked swaps the picture to "backButton" while the button
        // is checked, and "backButtonEN" shows otherwise.
        backButtonStyle = new ImageButton.ImageButtonStyle();
        backButtonStyle.imageUp = game.getSkin().getDrawable("backButtonEN");
        backButtonStyle.imageChecked = game.getSkin().getDrawable("backButton");

        // Shares font26Black with letterSyllableStyle and, like it, sets no fontColor.
        keyboardStyle26 = new TextButton.TextButtonStyle();
        keyboardStyle26.font = font26Black;
        keyboardStyle26.up = skin.getDrawable("keyboard");
        keyboardStyle26.down = skin.getDrawable("keyboard");
        keyboardStyle26.disabled = skin.getDrawable("keyboard");

        // From here the constructor fills the fields used by the newer accessor names, mostly by
        // reusing objects built above.
        whitePixel = game.getSkin().getRegion("boxWhite");
        closeIcon = game.getSkin().getRegion("closeButton");
        submitIcon = game.getSkin().getRegion("done");
        mascotRegion = game.getSkin().getRegion("loadingImage0");
        // This has to stay after the plus regions are assigned; moved above them, the array would
        // hold four nulls because Java copies the current field values into the array.
        confettiFrames = new TextureRegion[] {plusOneRegion, plusTwoRegion, plusThreeRegion, plusFourRegion};
        // A one-frame array holding the same region that cursor(), spotlight(), starBurst() and
        // getSparkle() return.
        soundFrames = new TextureRegion[] {animatedCircleRegion};

        // font16White without a fontColor; getLabelStyle() returns this same LabelStyle.
        messageLabelStyle = new Label.LabelStyle();
        messageLabelStyle.font = font16White;
        trialLabelStyle = new Label.LabelStyle();
        trialLabelStyle.font = tonduFont16;

        // Only the vertical scroll knob is set, so scroll panes built with it draw no background
        // and no horizontal knob.
        scrollPaneStyle = new com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle();
        scrollPaneStyle.vScrollKnob = game.getSkin().getDrawable("knob");

        // "musicOn" is shown while enabled and "musicOff" while disabled, so the sound state is
        // shown by enabling or disabling the button; soundButtonStyle, soundToggleStyle and
        // getMusicStyle share this instance.
        soundToggleStyle = imageStyle(game.getSkin(), "musicOn", "musicOff");
        // These five are new style objects, separate from sheepButtonStyle and the other animal
        // fields even though they use the same drawables, so changing one of them does not affect
        // the other.
        optionButtonStyles = new ImageButton.ImageButtonStyle[] {imageStyle(skin, "sheep", "sheepd"),
                imageStyle(skin, "cow", "cowd"), imageStyle(skin, "zebra", "zebrad"),
                imageStyle(skin, "lion", "liond"), imageStyle(skin, "giraffe", "giraffed")};
        // A separate instance with the same drawables as button01Style, so it is not nulled by
        // dispose() and changes to one do not reach the other.
        startStyle = imageStyle(game.getSkin(), "controlbuttons01", "controlbuttons01d");
        exitStyle = imageStyle(game.getSkin(), "controlbuttons02", "controlbuttons02d");
        modeOneStyle = imageStyle(skin, "cow", "cowd");
        gameOneStyle = imageStyle(game.getSkin(), "controlbuttons06", "controlbuttons06d");
        modeTwoStyle = imageStyle(skin, "zebra", "zebrad");
        gameTwoStyle = imageStyle(game.getSkin(), "controlbuttons07", "controlbuttons07d");
        modeThreeStyle = imageStyle(skin, "lion", "liond");
        gameThreeStyle = imageStyle(game.getSkin(), "controlbuttons08", "controlbuttons08d");

        // These styles set only a font and an up drawable; see textStyle for what that means when
        // a button is pressed or disabled.
        inputStyle = textStyle(font18White, skin.getDrawable("keyboard"));
        decrementStyle = textStyle(font22White, game.getSkin().getDrawable("code01"));
        valueStyle = textStyle(font22White, game.getSkin().getDrawable("code02"));
        incrementStyle = textStyle(font22White, game.getSkin().getDrawable("code03"));
        cellStyle = textStyle(font22Black, skin.getDrawable("keyboard"));

        settingsPanelPatch = game.getSkin().getPatch("settingsPanel");
        // Both drawables come from game.getSkin(); the order sets which index getBackgroundAt maps
        // to which image.
        resultBackgrounds = new com.badlogic.gdx.scenes.scene2d.utils.Drawable[] {
                game.getSkin().getDrawable("ssgamesbg0"), game.getSkin().getDrawable("ssgamesbg1")};
        headerBackground = game.getSkin().getDrawable("default-rectyello");
    }

    /**
     * Builds a new style on each call and resolves both names in the skin passed in, so callers
     * choose between the local skin and game.getSkin(); an unknown name throws from getDrawable.
     */
    private ImageButton.ImageButtonStyle imageStyle(Skin from, String up, String disabled) {
        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        style.imageUp = from.getDrawable(up);
        style.imageDisabled = from.getDrawable(disabled);
        return style;
    }

    /**
     * Sets only font and up, leaving down, disabled and fontColor null; a libGDX Button falls back
     * to up when no down or disabled drawable is set, so these buttons keep one background in all
     * states.
     */
    private TextButton.TextButtonStyle textStyle(BitmapFont font, com.badlogic.gdx.scenes.scene2d.utils.Drawable up) {
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        style.font = font;
        style.up = up;
        return style;
    }

    // app/game/MenuScreen, app/lesson/StarMenuScreen and app/lesson/LearningScreen
    public TextureRegion whitePixel() {
        return whitePixel;
    }

    public Label.LabelStyle messageLabelStyle() {
        return messageLabelStyle;
    }

    /**
     * Returns the same instance as getDialogBackground() and getDialogSolidImage().
     */
    public Drawable dialogBackground() {
        return dialogSolidImage;
    }

    /**
     * The blue sky region, the same object that getBackground() and getBlueSkyRegion() return.
     */
    public TextureRegion background() {
        return blueSkyRegion;
    }

    public TextureRegion fieldBackground() {
        return beachSkyRegion;
    }

    /**
     * The same region as fieldBackground() and getBeachSkyRegion().
     */
    public TextureRegion backdrop() {
        return beachSkyRegion;
    }

    /**
     * The local-skin "default-rect", not the game-skin one returned by topBar().
     */
    public TextureRegion footer() {
        return atlasDefaultRect;
    }

    public TextureRegion mascot() {
        return mascotRegion;
    }

    public TextureRegion[] confettiFrames() {
        return confettiFrames;
    }

    public ImageButton.ImageButtonStyle soundButtonStyle() {
        return soundToggleStyle;
    }

    /**
     * Shares button01Style with learningButtonStyle() and getButton01Style(), and returns null
     * after dispose().
     */
    public ImageButton.ImageButtonStyle playButtonStyle() {
        return button01Style;
    }

    public ImageButton.ImageButtonStyle helpButtonStyle() {
        return btInfoStyle;
    }

    /**
     * backButtonStyle is also returned by backButtonStyle(), backStyle() and getBackButtonStyle().
     */
    public ImageButton.ImageButtonStyle quitButtonStyle() {
        return backButtonStyle;
    }

    /** Five styles, one for each mode button. */
    public ImageButton.ImageButtonStyle[] optionButtonStyles() {
        return optionButtonStyles;
    }

    public Label.LabelStyle optionLabelStyle() {
        return tonduLabelStyle;
    }

    public com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle scrollPaneStyle() {
        return scrollPaneStyle;
    }

    /** Mode 0 (easy) and any other mode (hard) have their own icon. */
    public TextureRegion levelIcon(int mode) {
        return mode == 0 ? plusOneRegion : plusTwoRegion;
    }

    public TextureRegion topBar() {
        return uiDefaultRect;
    }

    /**
     * Same object as soundButtonStyle() and getMusicStyle().
     */
    public ImageButton.ImageButtonStyle soundToggleStyle() {
        return soundToggleStyle;
    }

    /**
     * Returns the shared one-element array; getSoundAnimation() returns the same array.
     */
    public TextureRegion[] soundIndicatorDrawable() {
        return soundFrames;
    }

    public TextureRegion logo() {
        return shipRegion;
    }

    /**
     * The same game-skin "default-rect" region as topBar() and hillStrip().
     */
    public TextureRegion verticalLine() {
        return uiDefaultRect;
    }

    public TextureRegion cursor() {
        return animatedCircleRegion;
    }

    public ImageButton.ImageButtonStyle backButtonStyle() {
        return backButtonStyle;
    }

    public ImageButton.ImageButtonStyle learningButtonStyle() {
        return button01Style;
    }

    public ImageButton.ImageButtonStyle speechButtonStyle() {
        return shoutStyle;
    }

    public ImageButton.ImageButtonStyle aboutButtonStyle() {
        return btInfoStyle;
    }

    public ImageButton.ImageButtonStyle privacyButtonStyle() {
        return button02Style;
    }

    public ImageButton.ImageButtonStyle clockButtonStyle() {
        return button03Style;
    }

    public ImageButton.ImageButtonStyle practiceButtonStyle() {
        return button05Style;
    }

    public ImageButton.ImageButtonStyle cardButtonStyle() {
        return button06Style;
    }

    public ImageButton.ImageButtonStyle scifiButtonStyle() {
        return button07Style;
    }

    public TextureRegion pad() {
        return animalThumbnailBaseRegion;
    }

    public TextureRegion spotlight() {
        return animatedCircleRegion;
    }

    public Label.LabelStyle categoryLabelStyle() {
        return tonduLabelStyle;
    }

    public ImageButton.ImageButtonStyle playStyle() {
        return mediaPlayer01Style;
    }

    public ImageButton.ImageButtonStyle pauseStyle() {
        return mediaPlayer02Style;
    }

    public ImageButton.ImageButtonStyle resumeStyle() {
        return mediaPlayer03Style;
    }

    public ImageButton.ImageButtonStyle stopStyle() {
        return mediaPlayer04Style;
    }

    public ImageButton.ImageButtonStyle capsOnStyle() {
        return button09Style;
    }

    public ImageButton.ImageButtonStyle capsOffStyle() {
        return button10Style;
    }

    /** Reading modes 0, 1 and 2. */
    public ImageButton.ImageButtonStyle readingModeStyle(int mode) {
        return getButton14StyleByIndex(mode);
    }

    /**
     * Returns button15ToggleStyle, not button15Style; the two share an up image but differ when
     * disabled.
     */
    public ImageButton.ImageButtonStyle randomOnStyle() {
        return button15ToggleStyle;
    }

    public ImageButton.ImageButtonStyle randomOffStyle() {
        return button08Style;
    }

    /** Speed levels 1 and 2. */
    public ImageButton.ImageButtonStyle speedStyle(int level) {
        return getButtonStyleByLevel(level);
    }

    public ImageButton.ImageButtonStyle panelHideStyle() {
        return minPanelStyle;
    }

    public ImageButton.ImageButtonStyle panelShowStyle() {
        return maxPanelStyle;
    }

    public ImageButton.ImageButtonStyle settingsStyle() {
        return gradeSettingsIconStyle;
    }

    public ImageButton.ImageButtonStyle backStyle() {
        return backButtonStyle;
    }

    public ImageButton.ImageButtonStyle shoutStyle() {
        return shoutStyle;
    }

    public ImageButton.ImageButtonStyle letterNameStarStyle() {
        return button02Style;
    }

    public ImageButton.ImageButtonStyle phonicsStarStyle() {
        return button03Style;
    }

    public TextureRegion starPanel() {
        return animalThumbnailBaseRegion;
    }

    public TextureRegion starBurst() {
        return animatedCircleRegion;
    }

    public Label.LabelStyle countLabelStyle() {
        return tonduLabelStyle;
    }

    public TextureRegion progressBarBackground() {
        return uiDefaultRect;
    }

    public TextureRegion progressBarFill() {
        return atlasDefaultRect;
    }

    public TextureRegion plusOne() {
        return plusOneRegion;
    }

    public TextureRegion plusTwo() {
        return plusTwoRegion;
    }

    public TextureRegion plusThree() {
        return plusThreeRegion;
    }

    public TextButton.TextButtonStyle hintStyle() {
        return tooltipStyle;
    }

    public TextButton.TextButtonStyle pausedStyle() {
        return tooltipStyleAlt;
    }

    public TextButton.TextButtonStyle bigLetterStyle() {
        return letterSyllableStyle;
    }

    public TextButton.TextButtonStyle panelTitleStyle() {
        return gradeSettingsStyle;
    }

    public TextButton.TextButtonStyle letterButtonStyle() {
        return phoneticLetterStyle;
    }

    /**
     * Always index 0 of cloudRegions, the "cloud5" region.
     */
    public TextureRegion cloud() {
        return cloudRegions[0];
    }

    public TextureRegion wave() {
        return waveRegion;
    }

    public TextureRegion groundStrip() {
        return atlasDefaultRect;
    }

    public TextureRegion hillStrip() {
        return uiDefaultRect;
    }

    /** The settings panel's nine-patch, for a new NinePatchDrawable background. */
    public NinePatch panelBackground() {
        return settingsPanelPatch;
    }

    /**
     * Returns the cloudRegions array itself, the same array as getCloudRegions(); writing into it
     * also changes what cloud() returns for index 0.
     */
    public TextureRegion[] decorDrawables() {
        return cloudRegions;
    }

    // game/balloon/GameScreen (real-named widgets)
    public TextureRegion getPanelRegion() {
        return whitePixel;
    }

    public TextureRegion getBackground() {
        return blueSkyRegion;
    }

    public TextureRegion getTopBanner() {
        return uiDefaultRect;
    }

    public TextureRegion getLogo() {
        return shipRegion;
    }

    public TextureRegion getSparkle() {
        return animatedCircleRegion;
    }

    public TextureRegion getCloseIcon() {
        return closeIcon;
    }

    public TextureRegion getSubmitIcon() {
        return submitIcon;
    }

    public TextureRegion[] getSoundAnimation() {
        return soundFrames;
    }

    public ImageButton.ImageButtonStyle getMusicStyle() {
        return soundToggleStyle;
    }

    public ImageButton.ImageButtonStyle getStartStyle() {
        return startStyle;
    }

    public ImageButton.ImageButtonStyle getExitStyle() {
        return exitStyle;
    }

    public ImageButton.ImageButtonStyle getModeOneStyle() {
        return modeOneStyle;
    }

    public ImageButton.ImageButtonStyle getGameOneStyle() {
        return gameOneStyle;
    }

    public ImageButton.ImageButtonStyle getModeTwoStyle() {
        return modeTwoStyle;
    }

    public ImageButton.ImageButtonStyle getGameTwoStyle() {
        return gameTwoStyle;
    }

    public ImageButton.ImageButtonStyle getModeThreeStyle() {
        return modeThreeStyle;
    }

    public ImageButton.ImageButtonStyle getGameThreeStyle() {
        return gameThreeStyle;
    }

    public TextButton.TextButtonStyle getInputStyle() {
        return inputStyle;
    }

    public TextButton.TextButtonStyle getDecrementStyle() {
        return decrementStyle;
    }

    public TextButton.TextButtonStyle getValueStyle() {
        return valueStyle;
    }

    public TextButton.TextButtonStyle getIncrementStyle() {
        return incrementStyle;
    }

    public TextButton.TextButtonStyle getCellStyle() {
        return cellStyle;
    }

    public Label.LabelStyle getTrialLabelStyle() {
        return trialLabelStyle;
    }

    public Label.LabelStyle getLabelStyle() {
        return messageLabelStyle;
    }

    public com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle getScrollStyle() {
        return scrollPaneStyle;
    }

    public com.badlogic.gdx.scenes.scene2d.utils.Drawable getDialogBackground() {
        return dialogSolidImage;
    }

    public com.badlogic.gdx.scenes.scene2d.utils.Drawable getHeaderBackground() {
        return headerBackground;
    }

    /**
     * Fixed index 0 of resultBackgrounds.
     */
    public com.badlogic.gdx.scenes.scene2d.utils.Drawable getBlueBackground() {
        return resultBackgrounds[0];
    }

    /**
     * Fixed index 1 of resultBackgrounds.
     */
    public com.badlogic.gdx.scenes.scene2d.utils.Drawable getPinkBackground() {
        return resultBackgrounds[1];
    }

    /** Index 0 is the blue background and 1 the pink one. */
    public com.badlogic.gdx.scenes.scene2d.utils.Drawable getBackgroundAt(int index) {
        return resultBackgrounds[index];
    }

    public ImageButton.ImageButtonStyle getButton10Style() {
        return button10Style;
    }

    public ImageButton.ImageButtonStyle getButton09Style() {
        return button09Style;
    }

    /**
     * Maps a level number to a control-button style; unknown levels do not throw but fall back to
     * the level-1 style.
     */
    public ImageButton.ImageButtonStyle getButtonStyleByLevel(int level) {

        // 1 gives controlbuttons06, 2 gives controlbuttons07 and 3 gives controlbuttons08.
        if(level==1) return button06Style;
        else if(level==2) return button07Style;
        else if(level==3) return button08Style;

        // Reached for any level outside 1 to 3, for example 0 or 4.
        return button06Style;
    }

    public ImageButton.ImageButtonStyle getBackButtonStyle() {
        return backButtonStyle;
    }

    public ImageButton.ImageButtonStyle getCowButtonStyle() {
        return cowButtonStyle;
    }

    public ImageButton.ImageButtonStyle getBtInfoStyle() {
        return btInfoStyle;
    }

    public ImageButton.ImageButtonStyle getLionButtonStyle() {
        return lionButtonStyle;
    }

    public ImageButton.ImageButtonStyle getMoverStyle() {
        return moverStyle;
    }

    public ImageButton.ImageButtonStyle getSheepButtonStyle() {
        return sheepButtonStyle;
    }

    public ImageButton.ImageButtonStyle getZebraButtonStyle() {
        return zebraButtonStyle;
    }

    public TextureRegion getUiDefaultRect() {
        return uiDefaultRect;
    }

    public TextButton.TextButtonStyle getPhoneticLetterStyle() {
        return phoneticLetterStyle;
    }

    public TextureRegion getPlusOneRegion() {
        return plusOneRegion;
    }

    public TextureRegion getPlusThreeRegion() {
        return plusThreeRegion;
    }

    public TextureRegion getPlusTwoRegion() {
        return plusTwoRegion;
    }

    public TextButton.TextButtonStyle getPremiumIconStyle() {
        return premiumIconStyle;
    }

    public Slider.SliderStyle getSliderStyle() {
        return sliderStyle;
    }

    public TextureRegion getShipRegion() {
        return shipRegion;
    }

    public TextButton.TextButtonStyle getBalloonStyle() {
        return balloonStyle;
    }

    /**
     * Maps a grade index to one of six styles, 0 (gradeStyle) through 5 (gradeNounsStyle), and
     * never returns a style other than those six.
     */
    public TextButton.TextButtonStyle getGradeStyleByIndex(int index) {



        // Each test pairs an index with a non-null style. An index that matches nothing, such as 6
        // or -1, falls through to the final return.
        if(index==0 && gradeStyle!=null){

            return gradeStyle;
        }

        if(index==1 && gradePrimerStyle!=null) return gradePrimerStyle;
        if(index==2 && gradeOneStyle!=null) return gradeOneStyle;
        if(index==3 && gradeTwoStyle!=null) return gradeTwoStyle;
        if(index==4 && gradeThreeStyle!=null) return gradeThreeStyle;
        if(index==5 && gradeNounsStyle!=null) return gradeNounsStyle;


        // The fallback for any index outside 0 to 5, so a bad index shows the plain grade look
        // instead of failing.
        return gradeStyle;
    }

    public TextButton.TextButtonStyle getKeyboardStyle14() {
        return keyboardStyle14;
    }

    public TextButton.TextButtonStyle getKeyboardStyle18() {
        return keyboardStyle18;
    }

    public TextButton.TextButtonStyle getKeyboardStyle22Black() {
        return keyboardStyle22Black;
    }

    public TextButton.TextButtonStyle getKeyboardStyle26() {
        return keyboardStyle26;
    }

    public TextButton.TextButtonStyle getTooltipStyle() {
        return tooltipStyle;
    }

    public TextButton.TextButtonStyle getTooltipStyleAlt() {
        return tooltipStyleAlt;
    }

    /**
     * Releases what this class loaded or fetched; drawables borrowed from game.getSkin() are not
     * disposed here, because that skin is owned elsewhere.
     */
    public void dispose() {
        // The local skin goes first, then the atlas it was filled from.
        skin.dispose();
        mainAtlas.dispose();
        // Only these three fields are cleared, so their getters return null afterwards, while the
        // other getters still return objects whose textures may now be released.
        button01Style = null;
        sliderStyle = null;
        keyboardStyle18 = null;
        waveAtlas.dispose();
        // Each font loaded in the constructor is disposed here, including gradePanelFont, which is
        // a separate instance from font14White even though both come from the same file.
        tonduFont16.dispose();
        font18White.dispose();
        font26Black.dispose();
        robotFont14.dispose();
        gradePanelFont.dispose();
        font150WhiteOutline.dispose();
        font22White.dispose();
        font16White.dispose();
        font14White.dispose();
        font22Black.dispose();
    }

    public TextureRegion getWaveRegion() {
        return waveRegion;
    }

    public TextureRegion getAnimalThumbnailBaseRegion() {
        return animalThumbnailBaseRegion;
    }

    public TextureRegion getAtlasDefaultRect() {
        return atlasDefaultRect;
    }

    public TextureRegion getAnimatedCircleRegion() {
        return animatedCircleRegion;
    }

    public NinePatchDrawable getRecWhiteImage() {
        return recWhiteImage;
    }

    public NinePatch getBeachPatch() {
        return beachPatch;
    }

    public TextureRegion getBeachSkyRegion() {
        return beachSkyRegion;
    }

    public TextureRegion getBlueSkyRegion() {
        return blueSkyRegion;
    }

    public NinePatchDrawable getKeyboardBaseImage() {
        return keyboardBaseImage;
    }

    public TextureRegion[] getCloudRegions() {
        return cloudRegions;
    }

    public Drawable getDialogSolidImage() {
        return dialogSolidImage;
    }

    public Label.LabelStyle getTonduLabelStyle() {
        return tonduLabelStyle;
    }

    public Label.LabelStyle getGradePanelLabelStyle() {
        return gradePanelLabelStyle;
    }

    public TextButton.TextButtonStyle getGradeSettingsStyle() {
        return gradeSettingsStyle;
    }

    public ImageButton.ImageButtonStyle getGradeSettingsIconStyle() {
        return gradeSettingsIconStyle;
    }

    public ImageButton.ImageButtonStyle getMaxPanelStyle() {
        return maxPanelStyle;
    }

    public ImageButton.ImageButtonStyle getMinPanelStyle() {
        return minPanelStyle;
    }

    public ImageButton.ImageButtonStyle getButton02Style() {
        return button02Style;
    }

    public ImageButton.ImageButtonStyle getButton03Style() {
        return button03Style;
    }

    public ImageButton.ImageButtonStyle getButton01Style() {
        return button01Style;
    }

    public ImageButton.ImageButtonStyle getMediaPlayer04Style() {
        return mediaPlayer04Style;
    }

    public ImageButton.ImageButtonStyle getMediaPlayer03Style() {
        return mediaPlayer03Style;
    }

    public ImageButton.ImageButtonStyle getMediaPlayer02Style() {
        return mediaPlayer02Style;
    }

    public ImageButton.ImageButtonStyle getMediaPlayer01Style() {
        return mediaPlayer01Style;
    }

    /**
     * Maps 0, 1 and 2 to the max10, max20 and max99 styles, with max10 as the fallback for any
     * other index.
     */
    public ImageButton.ImageButtonStyle getMaxButtonStyleByIndex(int index) {

        // Writes the index to standard output on every call.
        System.out.println("getImageButtonMaxNumber: "+index);

        if(index==0) return max10Style;
        else if(index==1) return max20Style;
        else if(index==2) return max99Style;

        return max10Style;
    }

    public ImageButton.ImageButtonStyle getShoutStyle() {
        return shoutStyle;
    }

    public ImageButton.ImageButtonStyle getButton05Style() {
        return button05Style;
    }

    /**
     * Maps 0, 1 and 2 to the controlbuttons14, 15 and 16 styles; readingModeStyle() delegates
     * here.
     */
    public ImageButton.ImageButtonStyle getButton14StyleByIndex(int index) {

        if(index==0) return button14Style;
        else if(index==1) return button15Style;
        else if(index==2) return button16Style;

        // Any index other than 0 to 2, for example -1 or 3, gets button14Style.
        return button14Style;

    }
}
