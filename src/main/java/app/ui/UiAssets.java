package app.ui;

import app.billing.Game;
import q0.Gdx;
import y0.Color;
import y0.Texture;
import z0.BitmapFont;
import app.graphics.TextureAtlas;
import app.graphics.TextureRegion;
import s1.ImageButton;
import s1.Label;
import app.scene.ui.Skin;
import app.scene.ui.Slider;
import s1.TextButton;

/**
 * Builds every UI style, font and region once, in the constructor, and hands out the same
 * instances through getters, so changing a returned style changes it for every caller. Lookups
 * draw on two skins: the local skin built from "skin/belajar.pack", and the game's shared skin
 * from game.getSkin(). Only the local skin is released in dispose().
 */
public class UiAssets {

    private final Game game;
    private final TextureAtlas mainAtlas;
    private final Skin skin;

    private final ImageButton.ImageButtonStyle sheepButtonStyle;
    private final ImageButton.ImageButtonStyle cowButtonStyle;
    private final ImageButton.ImageButtonStyle zebraButtonStyle;
    private final ImageButton.ImageButtonStyle lionButtonStyle;
    private final ImageButton.ImageButtonStyle giraffeButtonStyle;
    private final ImageButton.ImageButtonStyle elephantButtonStyle;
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
    private Slider.SliderStyle sliderStyle;
    private BitmapFont font18White;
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
    private z0.f_2 beachTexture;
    private final TextureRegion beachSkyRegion;
    private final TextureRegion blueSkyRegion;
    private final TextureRegion uiDefaultRect;
    private final t1.i_2 keyboardBaseImage;
    private final t1.i_2 recWhiteImage;
    private final TextureRegion shipRegion;
    private final TextureAtlas waveAtlas;
    private final TextureRegion waveRegion;
    private final TextureRegion[] cloudRegions;
    private final BitmapFont tonduFont16;
    private final Label.LabelStyle tonduTextButtonStyle;
    private final z0.e_2 helper;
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
    private final t1.i_2 gradePanelWordList;
    private final t1.i_2 dialogSolidImage;
    private final ImageButton.ImageButtonStyle moverStyle;
    private final t1.i_2 defaultRectBImage;
    private final t1.i_2 gradePanelWordListBackground;

    private BitmapFont gradePanelFont;

    private final Label.LabelStyle gradePanelTextButtonStyle;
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
    private z0.f_2 settingsPanelPatch;
    private com.badlogic.gdx.scenes.scene2d.utils.Drawable[] resultBackgrounds;
    private com.badlogic.gdx.scenes.scene2d.utils.Drawable headerBackground;

    public UiAssets(Game game) {
        this.game = game;

        // Both atlases ("skin/belajar.pack" here and "skin/wave.pack" below) come from the game's
        // asset manager, so they must be available there before this class is constructed.
        // dispose() still releases both of them directly.
        mainAtlas = game.assets.manager.get("skin/belajar.pack", TextureAtlas.class);
        skin = new Skin();
        skin.l(mainAtlas);

        sheepButtonStyle = new ImageButton.ImageButtonStyle();
        sheepButtonStyle.p = skin.s("sheep");
        sheepButtonStyle.s = skin.s("sheepd");


        cowButtonStyle = new ImageButton.ImageButtonStyle();
        cowButtonStyle.p = skin.s("cow");
        cowButtonStyle.s = skin.s("cowd");

        zebraButtonStyle = new ImageButton.ImageButtonStyle();
        zebraButtonStyle.p = skin.s("zebra");
        zebraButtonStyle.s = skin.s("zebrad");

        lionButtonStyle = new ImageButton.ImageButtonStyle();
        lionButtonStyle.p = skin.s("lion");
        lionButtonStyle.s = skin.s("liond");

        giraffeButtonStyle = new ImageButton.ImageButtonStyle();
        giraffeButtonStyle.p = skin.s("giraffe");
        giraffeButtonStyle.s = skin.s("giraffed");

        elephantButtonStyle = new ImageButton.ImageButtonStyle();
        elephantButtonStyle.p = skin.s("elephant");
        elephantButtonStyle.s = skin.s("elephantd");

        // From here on, control buttons, the slider, tooltips, clouds, the info, max and back
        // buttons, "dialogSolid" and the premium "blank" drawable come from game.getSkin(), not
        // the local skin. Keep each new lookup on the skin that holds its name.
        button01Style = new ImageButton.ImageButtonStyle();
        button01Style.p = game.getSkin().s("controlbuttons01");
        button01Style.s = game.getSkin().s("controlbuttons01d");

        button02Style = new ImageButton.ImageButtonStyle();
        button02Style.p = game.getSkin().s("controlbuttons02");
        button02Style.s = game.getSkin().s("controlbuttons02d");

        button03Style = new ImageButton.ImageButtonStyle();
        button03Style.p = game.getSkin().s("controlbuttons03");
        button03Style.s = game.getSkin().s("controlbuttons03d");

        button05Style = new ImageButton.ImageButtonStyle();
        button05Style.p = game.getSkin().s("controlbuttons05");
        button05Style.s = game.getSkin().s("controlbuttons05d");

        shoutStyle = new ImageButton.ImageButtonStyle();
        shoutStyle.p = game.getSkin().s("shout");
        shoutStyle.s = game.getSkin().s("shoutd");

        button06Style = new ImageButton.ImageButtonStyle();
        button06Style.p = game.getSkin().s("controlbuttons06");
        button06Style.s = game.getSkin().s("controlbuttons06d");

        button07Style = new ImageButton.ImageButtonStyle();
        button07Style.p = game.getSkin().s("controlbuttons07");
        button07Style.s = game.getSkin().s("controlbuttons07d");

        button08Style = new ImageButton.ImageButtonStyle();
        button08Style.p = game.getSkin().s("controlbuttons08");
        button08Style.s = game.getSkin().s("controlbuttons08d");

        button14Style = new ImageButton.ImageButtonStyle();
        button14Style.p = game.getSkin().s("controlbuttons14");
        button14Style.s = game.getSkin().s("controlbuttons14d");

        button15Style = new ImageButton.ImageButtonStyle();
        button15Style.p = game.getSkin().s("controlbuttons15");
        button15Style.s = game.getSkin().s("controlbuttons15d");

        button16Style = new ImageButton.ImageButtonStyle();
        button16Style.p = game.getSkin().s("controlbuttons16");
        button16Style.s = game.getSkin().s("controlbuttons16d");

        button09Style = new ImageButton.ImageButtonStyle();
        button09Style.p = game.getSkin().s("controlbuttons09");
        button09Style.s = game.getSkin().s("controlbuttons09d");

        button10Style = new ImageButton.ImageButtonStyle();
        button10Style.p = game.getSkin().s("controlbuttons10");
        button10Style.s = game.getSkin().s("controlbuttons10d");

        // Pairs two different control-button names, "controlbuttons15" and "controlbuttons14",
        // instead of a name and its "d" variant like the styles above.
        button15ToggleStyle = new ImageButton.ImageButtonStyle();
        button15ToggleStyle.p = game.getSkin().s("controlbuttons15");
        button15ToggleStyle.s = game.getSkin().s("controlbuttons14");

        mediaPlayer01Style = new ImageButton.ImageButtonStyle();
        mediaPlayer01Style.p = skin.s("mediaPlayer01");
        mediaPlayer01Style.s = skin.s("mediaPlayer01d");

        mediaPlayer02Style = new ImageButton.ImageButtonStyle();
        mediaPlayer02Style.p = skin.s("mediaPlayer02");
        mediaPlayer02Style.s = skin.s("mediaPlayer03d");

        mediaPlayer03Style = new ImageButton.ImageButtonStyle();
        mediaPlayer03Style.p = skin.s("mediaPlayer03");
        mediaPlayer03Style.s = skin.s("mediaPlayer03d");

        mediaPlayer04Style = new ImageButton.ImageButtonStyle();
        mediaPlayer04Style.p = skin.s("mediaPlayer04");
        mediaPlayer04Style.s = skin.s("mediaPlayer04d");

        sliderStyle = new Slider.SliderStyle();
        sliderStyle.c = game.getSkin().s("blank");
        sliderStyle.d = game.getSkin().s("blank");
        sliderStyle.e = game.getSkin().s("knob");
        sliderStyle.f = game.getSkin().s("default-rect");

        // Each font below is loaded and given Linear filtering right after loading. Every font
        // created in this constructor has a matching call in dispose(), so a new font field needs
        // one there too.
        font18White = new BitmapFont(Gdx.e.a("skin/fonts/cloudy18white.fnt"));
        font18White.u().f().A(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        keyboardStyle18 = new TextButton.TextButtonStyle();
        keyboardStyle18.p = font18White;
        keyboardStyle18.q = Color.i;
        keyboardStyle18.a = skin.s("keyboard");
        keyboardStyle18.b = skin.s("keyboard");
        keyboardStyle18.e = skin.s("keyboard");

        font14White = new BitmapFont(Gdx.e.a("skin/fonts/cloudy14white.fnt"));
        font14White.u().f().A(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        keyboardStyle14 = new TextButton.TextButtonStyle();
        keyboardStyle14.p = font14White;
        keyboardStyle14.q = Color.i;
        keyboardStyle14.a = skin.s("keyboard");
        keyboardStyle14.b = skin.s("keyboard");
        keyboardStyle14.e = skin.s("keyboard");

        // The 22 black and 26 black keyboard styles leave q unset, unlike the 18 and 14 white
        // ones, which set q to Color.i.
        font22Black = new BitmapFont(Gdx.e.a("skin/fonts/cloudy22black.fnt"));
        font22Black.u().f().A(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        keyboardStyle22Black = new TextButton.TextButtonStyle();
        keyboardStyle22Black.p = font22Black;
        keyboardStyle22Black.a = skin.s("keyboard");
        keyboardStyle22Black.b = skin.s("keyboard");
        keyboardStyle22Black.e = skin.s("keyboard");

        font150WhiteOutline = new BitmapFont(Gdx.e.a("skin/fonts/cloudy150whiteOL.fnt"));
        font150WhiteOutline.u().f().A(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        balloonStyle = new TextButton.TextButtonStyle();
        balloonStyle.p = font150WhiteOutline;
        balloonStyle.a = skin.s("balloon");


        font26Black = new BitmapFont(Gdx.e.a("skin/fonts/cloudy26black.fnt"));
        font26Black.u().f().A(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        letterSyllableStyle = new TextButton.TextButtonStyle();
        letterSyllableStyle.p = font26Black;
        letterSyllableStyle.a = skin.s("letterSyllable");
        letterSyllableStyle.b = skin.s("letterSyllable");
        letterSyllableStyle.e = skin.s("letterSyllable");


        // robotFont14 is shared by tooltipStyle and tooltipStyleAlt. It is released once in
        // dispose().
        robotFont14 = new BitmapFont(Gdx.e.a("skin/fonts/robot14Whirte.fnt"));
        robotFont14.u().f().A(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        tooltipStyle = new TextButton.TextButtonStyle();
        tooltipStyle.p = robotFont14;
        tooltipStyle.q = Color.i;
        tooltipStyle.a = game.getSkin().s("tooltips");
        tooltipStyle.b = game.getSkin().s("tooltips");
        tooltipStyle.e = game.getSkin().s("tooltips");

        // Same as tooltipStyle except that q is left unset. That field is the only difference
        // between the two.
        tooltipStyleAlt = new TextButton.TextButtonStyle();
        tooltipStyleAlt.p = robotFont14;
        tooltipStyleAlt.a = game.getSkin().s("tooltips");
        tooltipStyleAlt.b = game.getSkin().s("tooltips");
        tooltipStyleAlt.e = game.getSkin().s("tooltips");

        beachTexture = skin.z("beach");
        beachSkyRegion = skin.A("beachSky");
        blueSkyRegion = skin.A("blueSky");
        // Same "default-rect" name as atlasDefaultRect, but looked up in game.getSkin().
        // atlasDefaultRect uses the local skin, so the two may differ.
        uiDefaultRect = game.getSkin().A("default-rect");

        keyboardBaseImage = new t1.i_2(skin.z("keyboardBase"));
        t1.i_2 keyboardBaseImage2 = new t1.i_2(skin.z("recwhiteOL"));
        recWhiteImage = keyboardBaseImage2;

        shipRegion = skin.A("ship");

        waveAtlas = game.assets.manager.get("skin/wave.pack", TextureAtlas.class);

        waveRegion = waveAtlas.k("wave");

        // Fixed order: index 0 is "cloud5" and index 1 is "cloud4". The getter returns this array
        // itself, so writing to an entry changes it for all callers.
        cloudRegions = new TextureRegion[2];
        cloudRegions[0] = game.getSkin().A("cloud5");
        cloudRegions[1] = game.getSkin().A("cloud4");


        tonduFont16 = new BitmapFont(Gdx.e.a("skin/fonts/tondu16whiteOLOrange.fnt"));
        tonduFont16.u().f().A(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        tonduTextButtonStyle = new Label.LabelStyle();
        tonduTextButtonStyle.a = tonduFont16;

        helper = new z0.e_2();

        plusOneRegion = skin.A("plusOne");
        plusTwoRegion = skin.A("plusTwo");
        plusThreeRegion = skin.A("plusThree");
        plusFourRegion = skin.A("plusFour");

        animatedCircleRegion = skin.A("animatedCircle");
        animalThumbnailBaseRegion = skin.A("animalThumbnailBase");

        atlasDefaultRect = skin.A("default-rect");

        gradeSettingsIconStyle = new ImageButton.ImageButtonStyle();
        gradeSettingsIconStyle.p = skin.s("gradeSettingsIcon");
        gradeSettingsIconStyle.s = skin.s("gradeSettingsIcond");

        font22White = new BitmapFont(Gdx.e.a("skin/fonts/cloudy22white.fnt"));
        font22White.u().f().A(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        font16White = new BitmapFont(Gdx.e.a("skin/fonts/cloudy16white.fnt"));
        font16White.u().f().A(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        gradeSettingsStyle = new TextButton.TextButtonStyle();
        gradeSettingsStyle.p = font16White;
        gradeSettingsStyle.a = skin.s("gradeSettings");
        gradeSettingsStyle.b = skin.s("gradeSettings");
        gradeSettingsStyle.e = skin.s("gradeSettings");

        // Uses the same a and b as letterSyllableStyle, but a white 22 font with q set and
        // "phoneticButton" for e.
        phoneticLetterStyle = new TextButton.TextButtonStyle();
        phoneticLetterStyle.p = font22White;
        phoneticLetterStyle.q = Color.i;
        phoneticLetterStyle.a = skin.s("letterSyllable");
        phoneticLetterStyle.b = skin.s("letterSyllable");
        phoneticLetterStyle.e = skin.s("phoneticButton");

        // This and gradePanelWordListBackground are two separate t1.i_2 instances built from the
        // same "gradePanelWordList" name, so they do not share state.
        t1.i_2 recBlackImage1 = new t1.i_2(skin.z("gradePanelWordList"));
        gradePanelWordList = recBlackImage1;

        t1.i_2 recBlackImage = new t1.i_2(game.getSkin().z("dialogSolid"));
        dialogSolidImage = recBlackImage;

        moverStyle = new ImageButton.ImageButtonStyle();
        moverStyle.p = skin.s("mover");
        moverStyle.s = skin.s("moverd");

        t1.i_2 recBlackImage2 = new t1.i_2(skin.z("default-rectb"));
        defaultRectBImage = recBlackImage2;

        t1.i_2 gradePanelWordListBackground1 = new t1.i_2(skin.z("gradePanelWordList"));
        gradePanelWordListBackground = gradePanelWordListBackground1;

        gradePanelFont = new BitmapFont(Gdx.e.a("skin/fonts/cloudy14white.fnt"));
        gradePanelFont.u().f().A(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        gradePanelFont.getData().markupEnabled = true;
        gradePanelTextButtonStyle = new Label.LabelStyle();
        gradePanelTextButtonStyle.a = gradePanelFont;
        gradePanelTextButtonStyle.b = Color.i;
        gradePanelTextButtonStyle.c = skin.s("gradePanelWordList");

        // Indexes 0 and 1 of getGradeStyleByIndex use "graded" for f. Indexes 2 to 5 (One, Two,
        // Three, Nouns) use "gradedPremium".
        gradeStyle = new TextButton.TextButtonStyle();
        gradeStyle.p = font16White;
        gradeStyle.q = Color.i;
        gradeStyle.a = skin.s("grade");
        gradeStyle.f = skin.s("graded");

        gradePrimerStyle = new TextButton.TextButtonStyle();
        gradePrimerStyle.p = font16White;
        gradePrimerStyle.q = Color.i;
        gradePrimerStyle.a = skin.s("gradePrimer");
        gradePrimerStyle.f = skin.s("graded");

        gradeOneStyle = new TextButton.TextButtonStyle();
        gradeOneStyle.p = font16White;
        gradeOneStyle.q = Color.i;
        gradeOneStyle.a = skin.s("gradeOne");
        gradeOneStyle.f = skin.s("gradedPremium");

        gradeTwoStyle = new TextButton.TextButtonStyle();
        gradeTwoStyle.p = font16White;
        gradeTwoStyle.q = Color.i;
        gradeTwoStyle.a = skin.s("gradeTwo");
        gradeTwoStyle.f = skin.s("gradedPremium");

        gradeThreeStyle = new TextButton.TextButtonStyle();
        gradeThreeStyle.p = font16White;
        gradeThreeStyle.q = Color.i;
        gradeThreeStyle.a = skin.s("gradeThree");
        gradeThreeStyle.f = skin.s("gradedPremium");

        gradeNounsStyle = new TextButton.TextButtonStyle();
        gradeNounsStyle.p = font16White;
        gradeNounsStyle.q = Color.i;
        gradeNounsStyle.a = skin.s("gradeNouns");
        gradeNounsStyle.f = skin.s("gradedPremium");

        premiumIconStyle = new TextButton.TextButtonStyle();
        premiumIconStyle.p = font14White;
        premiumIconStyle.q = Color.i;
        premiumIconStyle.a = skin.s("premiumIconDesc");
        premiumIconStyle.b = skin.s("premiumIconDesc");
        premiumIconStyle.e = game.getSkin().s("blank");


        maxPanelStyle = new ImageButton.ImageButtonStyle();
        maxPanelStyle.p = skin.s("maxPanel");
        maxPanelStyle.s = skin.s("maxPanel");

        minPanelStyle = new ImageButton.ImageButtonStyle();
        minPanelStyle.p = skin.s("minPanel");
        minPanelStyle.s = skin.s("minPanel");

        btInfoStyle = new ImageButton.ImageButtonStyle();
        btInfoStyle.p = game.getSkin().s("btInfo");
        btInfoStyle.s = game.getSkin().s("btInfo");

        max10Style = new ImageButton.ImageButtonStyle();
        max10Style.p = game.getSkin().s("max10");
        max10Style.s = game.getSkin().s("max10d");
        max20Style = new ImageButton.ImageButtonStyle();
        max20Style.p = game.getSkin().s("max20");
        max20Style.s = game.getSkin().s("max20d");

        max99Style = new ImageButton.ImageButtonStyle();
        max99Style.p = game.getSkin().s("max99");
        max99Style.s = game.getSkin().s("max99d");

        backButtonStyle = new ImageButton.ImageButtonStyle();
        backButtonStyle.p = game.getSkin().s("backButtonEN");
        backButtonStyle.t = game.getSkin().s("backButton");

        // Shares the font26Black instance with letterSyllableStyle, so releasing that font affects
        // both styles.
        keyboardStyle26 = new TextButton.TextButtonStyle();
        keyboardStyle26.p = font26Black;
        keyboardStyle26.a = skin.s("keyboard");
        keyboardStyle26.b = skin.s("keyboard");
        keyboardStyle26.e = skin.s("keyboard");

        whitePixel = game.getSkin().A("boxWhite");
        closeIcon = game.getSkin().A("closeButton");
        submitIcon = game.getSkin().A("done");
        mascotRegion = game.getSkin().A("loadingImage0");
        confettiFrames = new TextureRegion[] {plusOneRegion, plusTwoRegion, plusThreeRegion, plusFourRegion};
        soundFrames = new TextureRegion[] {animatedCircleRegion};

        messageLabelStyle = new Label.LabelStyle();
        messageLabelStyle.font = font16White;
        trialLabelStyle = new Label.LabelStyle();
        trialLabelStyle.font = tonduFont16;

        scrollPaneStyle = new com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle();
        scrollPaneStyle.vScrollKnob = game.getSkin().s("knob");

        soundToggleStyle = imageStyle(game.getSkin(), "musicOn", "musicOff");
        optionButtonStyles = new ImageButton.ImageButtonStyle[] {imageStyle(skin, "sheep", "sheepd"),
                imageStyle(skin, "cow", "cowd"), imageStyle(skin, "zebra", "zebrad"),
                imageStyle(skin, "lion", "liond"), imageStyle(skin, "giraffe", "giraffed")};
        startStyle = imageStyle(game.getSkin(), "controlbuttons01", "controlbuttons01d");
        exitStyle = imageStyle(game.getSkin(), "controlbuttons02", "controlbuttons02d");
        modeOneStyle = imageStyle(skin, "cow", "cowd");
        gameOneStyle = imageStyle(game.getSkin(), "controlbuttons06", "controlbuttons06d");
        modeTwoStyle = imageStyle(skin, "zebra", "zebrad");
        gameTwoStyle = imageStyle(game.getSkin(), "controlbuttons07", "controlbuttons07d");
        modeThreeStyle = imageStyle(skin, "lion", "liond");
        gameThreeStyle = imageStyle(game.getSkin(), "controlbuttons08", "controlbuttons08d");

        inputStyle = textStyle(font18White, skin.s("keyboard"));
        decrementStyle = textStyle(font22White, game.getSkin().s("code01"));
        valueStyle = textStyle(font22White, game.getSkin().s("code02"));
        incrementStyle = textStyle(font22White, game.getSkin().s("code03"));
        cellStyle = textStyle(font22Black, skin.s("keyboard"));

        settingsPanelPatch = game.getSkin().z("settingsPanel");
        resultBackgrounds = new com.badlogic.gdx.scenes.scene2d.utils.Drawable[] {
                game.getSkin().s("ssgamesbg0"), game.getSkin().s("ssgamesbg1")};
        headerBackground = game.getSkin().s("default-rectyello");
    }

    private ImageButton.ImageButtonStyle imageStyle(Skin from, String up, String disabled) {
        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        style.imageUp = from.s(up);
        style.imageDisabled = from.s(disabled);
        return style;
    }

    private TextButton.TextButtonStyle textStyle(BitmapFont font, com.badlogic.gdx.scenes.scene2d.utils.Drawable up) {
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        style.font = font;
        style.up = up;
        return style;
    }

    // app/game/MenuScreen, app/lesson/StarMenuScreen and app/lesson/LearningScreen (minified widgets)
    public TextureRegion whitePixel() {
        return whitePixel;
    }

    public Label.LabelStyle messageLabelStyle() {
        return messageLabelStyle;
    }

    public t1.f_2 dialogBackground() {
        return dialogSolidImage;
    }

    public TextureRegion background() {
        return blueSkyRegion;
    }

    public TextureRegion fieldBackground() {
        return beachSkyRegion;
    }

    public TextureRegion backdrop() {
        return beachSkyRegion;
    }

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

    public ImageButton.ImageButtonStyle playButtonStyle() {
        return button01Style;
    }

    public ImageButton.ImageButtonStyle helpButtonStyle() {
        return btInfoStyle;
    }

    public ImageButton.ImageButtonStyle quitButtonStyle() {
        return backButtonStyle;
    }

    /** Five styles, one for each mode button. */
    public ImageButton.ImageButtonStyle[] optionButtonStyles() {
        return optionButtonStyles;
    }

    public Label.LabelStyle optionLabelStyle() {
        return tonduTextButtonStyle;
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

    public ImageButton.ImageButtonStyle soundToggleStyle() {
        return soundToggleStyle;
    }

    public TextureRegion[] soundIndicatorDrawable() {
        return soundFrames;
    }

    public TextureRegion logo() {
        return shipRegion;
    }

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
        return tonduTextButtonStyle;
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
        return tonduTextButtonStyle;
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

    /** The settings panel's nine-patch, for a new t1.i_2 background. */
    public z0.f_2 panelBackground() {
        return settingsPanelPatch;
    }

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

    public TextureRegion getSubmitStyle() {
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

    public com.badlogic.gdx.scenes.scene2d.utils.Drawable getBlueBackground() {
        return resultBackgrounds[0];
    }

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
     * Levels 1, 2 and 3 map to button06, button07 and button08. Any other value, including 0 and
     * negatives, falls back to button06.
     */
    public ImageButton.ImageButtonStyle getButtonStyleByLevel(int level) {

        if(level==1) return button06Style;
        else if(level==2) return button07Style;
        else if(level==3) return button08Style;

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
     * Index 0 is the base grade style, and 1 to 5 are Primer, One, Two, Three and Nouns. Every
     * field checked here is final and assigned in the constructor. Any index outside 0 to 5
     * returns gradeStyle, the same as index 0.
     */
    public TextButton.TextButtonStyle getGradeStyleByIndex(int index) {



        if(index==0 && gradeStyle!=null){

            return gradeStyle;
        }

        if(index==1 && gradePrimerStyle!=null) return gradePrimerStyle;
        if(index==2 && gradeOneStyle!=null) return gradeOneStyle;
        if(index==3 && gradeTwoStyle!=null) return gradeTwoStyle;
        if(index==4 && gradeThreeStyle!=null) return gradeThreeStyle;
        if(index==5 && gradeNounsStyle!=null) return gradeNounsStyle;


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
     * Releases the local skin, both atlases and every font the constructor created. Only
     * button01Style, sliderStyle and keyboardStyle18 are set to null. The other getters still
     * return their objects afterwards, so nothing from this instance should be used after this
     * call. game.getSkin() is not released here.
     */
    public void dispose() {
        skin.d();
        mainAtlas.d();
        button01Style = null;
        sliderStyle = null;
        keyboardStyle18 = null;
        waveAtlas.d();
        tonduFont16.d();
        font18White.d();
        font26Black.d();
        robotFont14.d();
        gradePanelFont.d();
        font150WhiteOutline.d();
        font22White.d();
        font16White.d();
        font14White.d();
        font22Black.d();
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

    public t1.i_2 getRecWhiteImage() {
        return recWhiteImage;
    }

    public z0.f_2 getBeachTexture() {
        return beachTexture;
    }

    public TextureRegion getBeachSkyRegion() {
        return beachSkyRegion;
    }

    public TextureRegion getBlueSkyRegion() {
        return blueSkyRegion;
    }

    public t1.i_2 getKeyboardBaseImage() {
        return keyboardBaseImage;
    }

    /**
     * Returns the internal array, not a copy.
     */
    public TextureRegion[] getCloudRegions() {
        return cloudRegions;
    }

    /**
     * The field is declared as t1.i_2 but returned as t1.f_2, so its type must stay assignable to
     * t1.f_2.
     */
    public t1.f_2 getDialogSolidImage() {
        return dialogSolidImage;
    }

    public Label.LabelStyle getTonduTextButtonStyle() {
        return tonduTextButtonStyle;
    }

    public Label.LabelStyle getGradePanelTextButtonStyle() {
        return gradePanelTextButtonStyle;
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
     * Index 0, 1 and 2 map to the 10, 20 and 99 styles. Any other index falls back to max10Style.
     * Each call prints the index to standard output.
     */
    public ImageButton.ImageButtonStyle getMaxButtonStyleByIndex(int index) {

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
     * Index 0, 1 and 2 map to button14, button15 and button16. Any other index, including
     * negatives, returns button14Style.
     */
    public ImageButton.ImageButtonStyle getButton14StyleByIndex(int index) {

        if(index==0) return button14Style;
        else if(index==1) return button15Style;
        else if(index==2) return button16Style;

        return button14Style;

    }
}
