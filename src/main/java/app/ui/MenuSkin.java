/*
 * Builds and holds the visual resources for the menu screens. It loads a texture atlas through the
 * app's asset loader and fills a scene2d Skin private to this class from it. It reads five bitmap
 * fonts from internal files and assembles label, text-button, image-button, scroll-pane and
 * nine-patch styles, mixing regions from the private skin with regions from the shared skin
 * returned by app.getSkin(). All of this happens once in the constructor, so the shared skin must
 * already hold its named regions by then. Screens read the prepared objects through getters, many
 * of which appear twice under a second name that returns the same instance. dispose() frees the
 * private skin, the atlas and the fonts, after which styles built on them must not be drawn.
 */
package app.ui;

import app.billing.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

/**
 * All loading happens eagerly in the constructor and no method reloads or replaces anything, so
 * each field a getter returns is set once construction completes; the non-final fields are
 * likewise assigned only there.
 */
public class MenuSkin {

    private final Game app;
    /**
     * The menu atlas; its regions are registered into the private skin in the constructor, and
     * dispose() releases it directly.
     */
    private final TextureAtlas menuPack;
    /**
     * A skin holding only regions from menuPack, kept apart from app.getSkin(); a name must exist
     * in the particular skin it is requested from, or the lookup throws.
     */
    private final Skin skin;
    /**
     * Fonts created here from internal .fnt files and owned by this object; label and button
     * styles keep references to them, so those styles are usable only until dispose().
     */
    private final BitmapFont font16;
    private final BitmapFont font14, robotFont14;
    private final Label.LabelStyle font16LabelStyle;
    private final Label.LabelStyle infoLabelStyle;
    private final Label.LabelStyle labelStyle14;
    private final Label.LabelStyle labelStyle14Alt;
    private final TextButton.TextButtonStyle consoleToggleStyle;

    private final TextButton.TextButtonStyle copyTextStyle;

    private ImageButton.ImageButtonStyle menuButtonStyle, menuButtonStyle03;
    private final ImageButton.ImageButtonStyle infoButtonStyle;
    private ImageButton.ImageButtonStyle rateButtonStyle;
    private final ImageButton.ImageButtonStyle controlButtonStyle;
    private final ImageButton.ImageButtonStyle musicButtonStyle;
    private final ImageButton.ImageButtonStyle zooButtonStyle;

    private TextureRegion bgDrawable0, bgDrawable1;
    private final TextureRegion bgDrawable2;
    private TextureRegion appTitleDrawable;
    private TextureRegion premiumLogoDrawable;
    private final TextureRegion rateTitleDrawable;
    private final TextureRegion moreGamesTitleDrawable;
    private final TextureRegion noTitleDrawable;
    private final TextureRegion updateTitleDrawable;
    private NinePatchDrawable dialogBox;
    private final     ScrollPane.ScrollPaneStyle windowStyle;

    private final ImageButton.ImageButtonStyle tab1Style;
    private final ImageButton.ImageButtonStyle tab2Style;
    private final ImageButton.ImageButtonStyle tab3Style;

    private final NinePatchDrawable tabContentOneBox;
    private final NinePatchDrawable tabContentTwoBox;
    private final NinePatchDrawable tabContentThreeBox;

    private final NinePatchDrawable storeBox;
    private final TextureRegion storeTitleDrawable;

    private final TextureRegion rateDrawable;
    private final BitmapFont font12;
    private final Label.LabelStyle font12LabelStyle;
    private final Label.LabelStyle labelStyle12Alt;
    private final TextureRegion closeButtonDrawable;
    private final NinePatchDrawable dialogBoxAlt;
    private final TextureRegion iyaDrawable;
    /**
     * Two status images: index 0 holds the "refreshed" region and index 1 the "nointernet" region.
     */
    private final TextureRegion[] refreshStatusDrawables;
    private final TextureRegion instagramDrawable;
    private final TextureRegion versionDrawable;
    private final ImageButton.ImageButtonStyle flagButtonStyle;
    private final ImageButton.ImageButtonStyle refreshButtonStyle;
    private final Label.LabelStyle labelStyle16Info;
    private final BitmapFont font24;
    private final TextButton.TextButtonStyle code01Style;
    private final TextButton.TextButtonStyle code02Style;
    private final TextButton.TextButtonStyle code03Style;
    private final ImageButton.ImageButtonStyle buyButtonStyle;

    private final Drawable iapPremiumBox;
    private final Drawable iapPremiumPurchasedBox;
    private final Drawable iapSpecialBox;
    private final Drawable iapSpecialPurchasedBox;
    private final Drawable iapAnimalsBox;
    private final Drawable iapAnimalsPurchasedBox;
    
 
    private final TextureRegion boxWhiteDrawable;
    private final TextureRegion hotDrawable;
    private final TextureRegion redCircleDrawable;
    private final TextureRegion separatorDrawable;
    private final TextureRegion gameIcon0Drawable;
    private final TextureRegion gameIcon1Drawable;
    private final TextureRegion gameIcon2Drawable;
    private final TextureRegion gameIcon99Drawable;
    private final ImageButton.ImageButtonStyle installButtonStyle;
    private final ImageButton.ImageButtonStyle moreGamesButtonStyle;
    private final ImageButton.ImageButtonStyle updateStyle;
    private final ImageButton.ImageButtonStyle updateButtonStyle;
    private final ImageButton.ImageButtonStyle exitButtonStyle;
    private final ImageButton.ImageButtonStyle facebookButtonStyle;
    private final ImageButton.ImageButtonStyle whatsappButtonStyle;
    private final ImageButton.ImageButtonStyle mathButtonStyle;
    private final ImageButton.ImageButtonStyle settingsButtonStyle;
    private final ImageButton.ImageButtonStyle radioButtonStyle;

    private final NinePatchDrawable settingsPanelBox;


    private final ImageButton.ImageButtonStyle languageButtonStyle;
    private final ImageButton.ImageButtonStyle nextPageButtonStyle;
    /**
     * Package-private and handed out as the same array by getCloudDrawables(), so a caller that
     * replaces an entry changes what later callers of that getter see.
     */
    TextureRegion[] cloudDrawables;
    private final NinePatchDrawable ssGamesBg1Box, ssGamesBg0Box;
    /**
     * Copies of the three cloud regions made at the end of the constructor, so a caller can alter
     * one of these without touching the region objects in cloudDrawables.
     */
    private TextureRegion[] cloudRegions;

    public ImageButton.ImageButtonStyle getRateButtonStyle() {
        return rateButtonStyle;
    }

    public ImageButton.ImageButtonStyle getSettingsButtonStyle() {
        return settingsButtonStyle;
    }

    public ImageButton.ImageButtonStyle getControlButtonStyle() {
        return controlButtonStyle;
    }

    public ImageButton.ImageButtonStyle getZooButtonStyle() {
        return zooButtonStyle;
    }

    public Label.LabelStyle getFont16LabelStyle() {
        return font16LabelStyle;
    }

    public Label.LabelStyle getLabelStyle14() {
        return labelStyle14;
    }

    public Label.LabelStyle getInfoLabelStyle() {
        return infoLabelStyle;
    }

    public Label.LabelStyle getLabelStyle16Info() {
		return labelStyle16Info;
	}

	public ImageButton.ImageButtonStyle getExitButtonStyle() {
        return exitButtonStyle;
    }

    public ImageButton.ImageButtonStyle getFacebookButtonStyle() {
		return facebookButtonStyle;
	}

	public ImageButton.ImageButtonStyle getMoreGamesButtonStyle() {
        return moreGamesButtonStyle;
    }

	public ImageButton.ImageButtonStyle getUpdateStyle() {
        return updateStyle;
    }

	public ImageButton.ImageButtonStyle getUpdateButtonStyle() {
        return updateButtonStyle;
    }

	public ImageButton.ImageButtonStyle getWhatsappButtonStyle() {
		return whatsappButtonStyle;
	}

    public ImageButton.ImageButtonStyle getNextPageButtonStyle() {
		return nextPageButtonStyle;
	}

    public TextureRegion getPremiumLogoDrawable() {
        return premiumLogoDrawable;
    }


    public ImageButton.ImageButtonStyle getRadioButtonStyle() {
        return radioButtonStyle;
    }

    public TextureRegion getRedCircleDrawable() {
        return redCircleDrawable;
    }

    /**
     * Traced: index 0 and any out-of-range value such as 2 or -1 return the drawable built from
     * "ssgamesbg1", and only index 1 returns the one built from "ssgamesbg0"; no index value
     * throws.
     */
    public NinePatchDrawable getSsGamesBox(int index) {
        // Index 1 selects the second background; any other index falls back to the first
        if (index == 0) {
            return ssGamesBg1Box;
        }
        else if (index == 1) {
            return ssGamesBg0Box;
        }
        else {
            return ssGamesBg1Box;
        }
    }

    public ScrollPane.ScrollPaneStyle getWindowStyle() {
        return windowStyle;
    }

    public NinePatchDrawable getSettingsPanelBox() {
        return settingsPanelBox;
    }

    public TextButton.TextButtonStyle getConsoleToggleStyle() {
		return consoleToggleStyle;
	}

	public TextButton.TextButtonStyle getCopyTextStyle() {
		return copyTextStyle;
	}

    public TextButton.TextButtonStyle getCode01Style() {
        return code01Style;
    }

    public TextButton.TextButtonStyle getCode02Style() {
        return code02Style;
    }

    public TextButton.TextButtonStyle getCode03Style() {
        return code03Style;
    }

    /**
     * Releases only what this class created: the private skin, the menu atlas and the five fonts.
     * Regions and patches fetched from app.getSkin() stay with that shared skin and are not
     * touched here.
     */
    public void dispose() {
        skin.dispose();
        menuPack.dispose();
        font16.dispose();
        font14.dispose();
        font24.dispose();
        font12.dispose();


        robotFont14.dispose();

    }

    public ImageButton.ImageButtonStyle getTab1Style() {
        return tab1Style;
    }


    public TextureRegion getAppTitleDrawable() {
        return appTitleDrawable;
    }

    public NinePatchDrawable getTabContentOneBox() {
        return tabContentOneBox;
    }

    public TextureRegion getBgDrawable0() {
        return bgDrawable0;
    }

    public ImageButton.ImageButtonStyle getTab2Style() {
        return tab2Style;
    }

    /**
     * Example: 4, 0 and any negative value give the bg1 region, while 5 and 12 give bg2;
     * getBottomImage routes through here, whereas getBackground returns bg0 whatever the ratio.
     */
    public TextureRegion getBgDrawable(int screenRatioType) {
        // Values below 5 use the bg1 region, all others bg2
        if (screenRatioType < 5) {
            return bgDrawable1;
        }
        else {
            return bgDrawable2;
        }
    }

    public NinePatchDrawable getTabContentTwoBox() {
        return tabContentTwoBox;
    }

    public ImageButton.ImageButtonStyle getInstallButtonStyle() {
        return installButtonStyle;
    }

    public ImageButton.ImageButtonStyle getTab3Style() {
        return tab3Style;
    }

    public TextureRegion getCloseButtonDrawable() {
        return closeButtonDrawable;
    }


    public NinePatchDrawable getTabContentThreeBox() {
        return tabContentThreeBox;
    }

    public TextureRegion[] getCloudDrawables() {
        return cloudDrawables;
    }

    public TextureRegion getVersionDrawable() {
        return versionDrawable;
    }

    public NinePatchDrawable getDialogBoxAlt() {
        return dialogBoxAlt;
    }

    public TextureRegion getBoxWhiteDrawable() {
        return boxWhiteDrawable;
    }

    public TextureRegion getNoTitleDrawable() {
        return noTitleDrawable;
    }

    public TextureRegion getMoreGamesTitleDrawable() {
        return moreGamesTitleDrawable;
    }

	public TextureRegion getRateTitleDrawable() {
        return rateTitleDrawable;
    }

    public TextureRegion getUpdateTitleDrawable() {
        return updateTitleDrawable;
    }
    
    public ImageButton.ImageButtonStyle getLanguageButtonStyle() {
        return languageButtonStyle;
    }

	public ImageButton.ImageButtonStyle getFlagButtonStyle() {
        return flagButtonStyle;
    }

    public Label.LabelStyle getLabelStyle12Alt() {
		return labelStyle12Alt;
	}


    public Label.LabelStyle getFont12LabelStyle() {
        return font12LabelStyle;
    }

    public TextureRegion getHotDrawable() {
        return hotDrawable;
    }

    /**
     * Matching is case-insensitive but whole-string, so a link with an extra query parameter or a
     * trailing slash gets the generic icon. The first two links differ only by a suffix, and since
     * equality is exact, the order of the checks does not change the outcome. A null argument
     * throws NullPointerException from the first equalsIgnoreCase call.
     */
    public TextureRegion getGameIconForUrl(String s) {
        // Known store links get their own icon, anything else the generic one
        if (s.equalsIgnoreCase("https://play.google.com/store/apps/details"
                + "?id=com.sampledev.learntoread.en.android.android")) {
            return gameIcon1Drawable;
        }
        else if (s.equalsIgnoreCase("https://play.google.com/store/apps/details"
                + "?id=com.sampledev.learntoread.en.android")) {
            return gameIcon0Drawable;
        }
        else if (s.equalsIgnoreCase("https://play.google.com/store/apps/details"
                + "?id=com.sampledev.englishgrammartube")) {
            return gameIcon2Drawable;
        }
        else {
            return gameIcon99Drawable;
        }
    }

    public TextureRegion getIyaDrawable() {
        return iyaDrawable;
    }

    public TextureRegion getRateDrawable() {
        return rateDrawable;
    }

    public ImageButton.ImageButtonStyle getRefreshButtonStyle() {
        return refreshButtonStyle;
    }

    /**
     * Only 0 and 1 are valid; any other index throws ArrayIndexOutOfBoundsException, and
     * getFadeImage forwards its index here unchanged.
     */
    public TextureRegion getRefreshStatusDrawable(int index) {
        return refreshStatusDrawables[index];
    }

    public ImageButton.ImageButtonStyle getMathButtonStyle() {
        return mathButtonStyle;
    }

    public ImageButton.ImageButtonStyle getMenuButtonStyle() {
        return menuButtonStyle;
    }

    public ImageButton.ImageButtonStyle getMenuButtonStyle03() {
        return menuButtonStyle03;
    }

    public ImageButton.ImageButtonStyle getInfoButtonStyle() {
        return infoButtonStyle;
    }

    // The main menu's names for the values above.
    public TextureRegion getBackground() {
        return bgDrawable0;
    }

    public TextureRegion getBottomImage(int screenRatioType) {
        return getBgDrawable(screenRatioType);
    }

    public TextureRegion getLogo() {
        return appTitleDrawable;
    }

    public TextureRegion getPremiumBadge() {
        return premiumLogoDrawable;
    }

    public TextureRegion getFooterImage() {
        return versionDrawable;
    }

    public TextureRegion getBlankImage() {
        return boxWhiteDrawable;
    }

    public TextureRegion getCloseImage() {
        return closeButtonDrawable;
    }

    public TextureRegion getHintImage() {
        return hotDrawable;
    }

    public TextureRegion getCountBadge() {
        return redCircleDrawable;
    }

    public TextureRegion getRateImage() {
        return rateDrawable;
    }

    public TextureRegion getOkButtonImage() {
        return iyaDrawable;
    }

    public TextureRegion getFadeImage(int index) {
        return getRefreshStatusDrawable(index);
    }

    /**
     * Delegates, so the same exact-match rule and null behaviour as getGameIconForUrl apply.
     */
    public TextureRegion getAdImage(String url) {
        return getGameIconForUrl(url);
    }

    public TextureRegion getDialogHeader() {
        return rateTitleDrawable;
    }

    public TextureRegion getGamesHeader() {
        return moreGamesTitleDrawable;
    }

    public TextureRegion getUpdateHeader() {
        return updateTitleDrawable;
    }

    public TextureRegion getNoticeHeader() {
        return noTitleDrawable;
    }

    public TextureRegion[] getCloudRegions() {
        return cloudRegions;
    }

    public NinePatchDrawable getDialogBackground() {
        return dialogBox;
    }

    public NinePatchDrawable getSettingsBackground() {
        return settingsPanelBox;
    }

    public NinePatchDrawable getAboutBackground() {
        return tabContentOneBox;
    }

    public NinePatchDrawable getFaqBackground() {
        return tabContentTwoBox;
    }

    public NinePatchDrawable getDebugBackground() {
        return tabContentThreeBox;
    }

    /**
     * Same index rule as getSsGamesBox: only 1 selects the other background.
     */
    public NinePatchDrawable getAdRowBackground(int index) {
        return getSsGamesBox(index);
    }

    public ScrollPane.ScrollPaneStyle getScrollPaneStyle() {
        return windowStyle;
    }

    public ImageButton.ImageButtonStyle getLessonButtonStyle() {
        return menuButtonStyle;
    }

    public ImageButton.ImageButtonStyle getGamesButtonStyle() {
        return mathButtonStyle;
    }

    public ImageButton.ImageButtonStyle getModeButtonStyle() {
        return menuButtonStyle03;
    }

    public ImageButton.ImageButtonStyle getBalloonButtonStyle() {
        return zooButtonStyle;
    }

    public ImageButton.ImageButtonStyle getShopButtonStyle() {
        return buyButtonStyle;
    }

    public ImageButton.ImageButtonStyle getAboutTabStyle() {
        return tab1Style;
    }

    public ImageButton.ImageButtonStyle getFaqTabStyle() {
        return tab2Style;
    }

    public ImageButton.ImageButtonStyle getDebugTabStyle() {
        return tab3Style;
    }

    public ImageButton.ImageButtonStyle getCheckboxStyle() {
        return radioButtonStyle;
    }

    public ImageButton.ImageButtonStyle getSpeakerStyle() {
        return musicButtonStyle;
    }

    public ImageButton.ImageButtonStyle getSettingsTitleStyle() {
        return flagButtonStyle;
    }

    public ImageButton.ImageButtonStyle getLanguageBadgeStyle() {
        return languageButtonStyle;
    }

    public ImageButton.ImageButtonStyle getConsentButtonStyle() {
        return refreshButtonStyle;
    }

    public ImageButton.ImageButtonStyle getPlayStoreStyle() {
        return updateStyle;
    }

    public TextButton.TextButtonStyle getOsdButtonStyle() {
        return consoleToggleStyle;
    }

    public TextButton.TextButtonStyle getCopyButtonStyle() {
        return copyTextStyle;
    }

    public TextButton.TextButtonStyle getDecrementStyle() {
        return code01Style;
    }

    public TextButton.TextButtonStyle getAnswerFieldStyle() {
        return code02Style;
    }

    public TextButton.TextButtonStyle getIncrementStyle() {
        return code03Style;
    }

    public Label.LabelStyle getMessageLabelStyle() {
        return font16LabelStyle;
    }

    public Label.LabelStyle getQuestionLabelStyle() {
        return labelStyle16Info;
    }

    public Label.LabelStyle getSmallLabelStyle() {
        return font12LabelStyle;
    }

    public Label.LabelStyle getDescriptionStyle() {
        return labelStyle12Alt;
    }

    public Label.LabelStyle getCountLabelStyle() {
        return labelStyle14Alt;
    }

    /**
     * The order of steps matters where a step reads an earlier result: addRegions must fill the
     * private skin before its first lookup, each font must exist before the styles that reference
     * it, and cloudDrawables must be filled before cloudRegions copies it. Any region, drawable or
     * patch name missing from the skin it is asked of throws during construction, leaving no
     * partly built object.
     */
    public MenuSkin(Game app) {
        this.app = app;

        // Cargamos el Atlas con las imagenes
        menuPack = app.assets.loader.load("skin/menu.pack", TextureAtlas.class);
        
        // Y los asociamos al skin
        skin = new Skin();
        // Registering the regions under their atlas names is what lets the later getRegion,
        // getDrawable and getPatch calls on skin resolve.
        skin.addRegions(menuPack);

        font16 =
                new BitmapFont(
                        Gdx.files.internal("skin/fonts/cloudy16white.fnt"));
        // Linear min and mag filtering smooths the glyphs when the font is drawn scaled; font14,
        // robotFont14 and font12 get the same setting, while font24 further down uses Nearest.
        font16.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);

        // Used only by copyTextStyle; PasscodeSkin loads its own separate BitmapFont from the same
        // file, so freeing one leaves the other intact.
        robotFont14 = new BitmapFont(
                Gdx.files.internal("skin/fonts/robot14Whirte.fnt"));
        robotFont14.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);

        font14 = new BitmapFont(
                Gdx.files.internal("skin/fonts/cloudy14white.fnt"));
        font14.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);

        // fontColor is left unset, so no style colour is applied to the glyphs, unlike the black
        // and white variants below that share fonts with it.
        font16LabelStyle = new Label.LabelStyle();
        font16LabelStyle.font = font16;

        infoLabelStyle = new Label.LabelStyle();
        infoLabelStyle.font = font16;
        infoLabelStyle.fontColor = Color.BLACK;
        // A Label using this style draws its black text over the stretched "faqBG" patch.
        infoLabelStyle.background = new NinePatchDrawable(
                skin.getPatch("faqBG"));

        labelStyle14 = new Label.LabelStyle();
        labelStyle14.font = font14;
        labelStyle14.fontColor = Color.BLACK;

        // White counterpart of labelStyle14 on the same font; it is reachable only through
        // getCountLabelStyle.
        labelStyle14Alt = new Label.LabelStyle();
        labelStyle14Alt.font = font14;
        labelStyle14Alt.fontColor = Color.WHITE;

        // Defines up and disabled patches but no down patch, so a pressed button keeps the up
        // patch; only disabling it switches to the second patch.
        consoleToggleStyle = new TextButton.TextButtonStyle();
        consoleToggleStyle.font = font16;
        consoleToggleStyle.fontColor = Color.BLACK;
        consoleToggleStyle.up = new NinePatchDrawable(skin.getPatch(
                "showConsole"));
        consoleToggleStyle.disabled = new NinePatchDrawable(
                skin.getPatch("showConsoled"));

        // Swaps to the "copyTextDown" patch while pressed; with no disabled patch, a disabled
        // button keeps the up patch.
        copyTextStyle = new TextButton.TextButtonStyle();
        copyTextStyle.font = robotFont14;
        copyTextStyle.fontColor = Color.BLACK;
        copyTextStyle.up = new NinePatchDrawable(skin.getPatch(
                "copyText"));
        copyTextStyle.down = new NinePatchDrawable(
                skin.getPatch("copyTextDown"));

        // imageUp, imageDown and imageDisabled name the same region, so the icon looks the same
        // idle, pressed or disabled; the image fields are drawn as the button's image, and no
        // background patch is set.
        menuButtonStyle = new ImageButton.ImageButtonStyle();
        menuButtonStyle.imageUp = skin.getDrawable("menubuttons01");
        menuButtonStyle.imageDown = skin.getDrawable("menubuttons01");
        menuButtonStyle.imageDisabled = skin.getDrawable("menubuttons01");

        menuButtonStyle03 = new ImageButton.ImageButtonStyle();
        menuButtonStyle03.imageUp = skin.getDrawable("menubuttons03");
        menuButtonStyle03.imageDown = skin.getDrawable("menubuttons03");
        menuButtonStyle03.imageDisabled = skin.getDrawable("menubuttons03");

        // Taken from the shared app skin rather than menuPack; only idle and disabled images are
        // set, so a pressed button still shows imageUp.
        infoButtonStyle = new ImageButton.ImageButtonStyle();
        infoButtonStyle.imageUp = app.getSkin().getDrawable("btInfo");
        infoButtonStyle.imageDisabled = app.getSkin().getDrawable(
                "btInfod");

        rateButtonStyle = new ImageButton.ImageButtonStyle();
        rateButtonStyle.imageUp = skin.getDrawable("ratebutton");
        rateButtonStyle.imageDisabled = skin.getDrawable("ratebutton");

        controlButtonStyle = new ImageButton.ImageButtonStyle();
        controlButtonStyle.imageUp = app.getSkin().getDrawable("controlbuttons11");
        controlButtonStyle.imageDisabled = app.getSkin().getDrawable("controlbuttons11");

        // The disabled image is a different region from imageUp, so toggling the button's disabled
        // flag is what flips it between the two icons; getSpeakerStyle is its only getter.
        musicButtonStyle = new ImageButton.ImageButtonStyle();
        musicButtonStyle.imageUp = app.getSkin().getDrawable("musicOn");

        musicButtonStyle.imageDisabled = app.getSkin().getDrawable("musicOff");

        zooButtonStyle = new ImageButton.ImageButtonStyle();
        zooButtonStyle.imageUp = skin.getDrawable("zoo");
        zooButtonStyle.imageDown = skin.getDrawable("zoo");
        zooButtonStyle.imageDisabled = skin.getDrawable("zoo");

        // bg0 is returned by getBgDrawable0 and getBackground, while bg1 and bg2 are chosen by
        // screenRatioType in getBgDrawable.
        bgDrawable0 = skin.getRegion("bg0");
        bgDrawable1 = skin.getRegion("bg1");
        bgDrawable2 = skin.getRegion("bg2");

        appTitleDrawable = skin.getRegion("appTitle");
        premiumLogoDrawable = skin.getRegion("premiumLogo");

        // These title images come from the shared app skin, so they must be present there before
        // this constructor runs.
        rateTitleDrawable = app.getSkin().getRegion("ratetitle");
        moreGamesTitleDrawable = app.getSkin().getRegion("moregames");
        noTitleDrawable = app.getSkin().getRegion("notitle");
        updateTitleDrawable = app.getSkin().getRegion("updateTitle");

        // Three entries in fixed order; the loop at the end of the constructor sizes cloudRegions
        // from this length.
        cloudDrawables = new TextureRegion[3];
        cloudDrawables[0] = skin.getRegion("cloud1");
        cloudDrawables[1] = skin.getRegion("cloud2");
        cloudDrawables[2] = skin.getRegion("cloud3");

        // dialogBoxAlt is built later from the same "dialog" patch name but as a separate
        // NinePatchDrawable, so getDialogBackground and getDialogBoxAlt hand out distinct objects
        // that draw alike.
        dialogBox = new NinePatchDrawable(
                app.getSkin().getPatch("dialog"));

        // In the end the horizontal track, its knob and the vertical track all use the "blank"
        // drawable, leaving "default-rect" only on the vertical knob; PasscodeSkin builds the same
        // arrangement from its own lookups.
        windowStyle = new ScrollPane.ScrollPaneStyle();
        windowStyle.hScroll = app.getSkin().getDrawable("blank");
        windowStyle.hScrollKnob =
                app.getSkin().getDrawable("blank");
        windowStyle.vScroll = app.getSkin().getDrawable(
                "default-rect");
        // vScroll is assigned twice; the second value ("blank") is the one kept
        windowStyle.vScroll =
                app.getSkin().getDrawable("blank");
        windowStyle.vScrollKnob = app.getSkin().getDrawable(
                "default-rect");

        // These tab styles set up, down and disabled backgrounds rather than images, so the region
        // is stretched to the button size. Up and down share one region, so pressing gives no
        // visual change; only disabling a tab switches it to its "dis" region.
        tab1Style = new ImageButton.ImageButtonStyle();
        tab1Style.up = skin.getDrawable("tab1");
        tab1Style.down = skin.getDrawable("tab1");
        tab1Style.disabled = skin.getDrawable("tab1dis");

        tab2Style = new ImageButton.ImageButtonStyle();
        tab2Style.up = skin.getDrawable("tab2");
        tab2Style.down = skin.getDrawable("tab2");
        tab2Style.disabled = skin.getDrawable("tab2dis");

        tab3Style = new ImageButton.ImageButtonStyle();
        tab3Style.up = skin.getDrawable("tab3");
        tab3Style.down = skin.getDrawable("tab3");
        tab3Style.disabled = skin.getDrawable("tab3dis");

        // The three boxes are also handed out as the About, Faq and Debug backgrounds.
        tabContentOneBox = new NinePatchDrawable(
                skin.getPatch("tabContentOne"));
        tabContentTwoBox = new NinePatchDrawable(
                skin.getPatch("tabContentTwo"));
        tabContentThreeBox = new NinePatchDrawable(
                skin.getPatch("tabContentThree"));

        storeBox = new NinePatchDrawable(
                skin.getPatch("store"));
        storeTitleDrawable = skin.getRegion("storeTitle");

        // Shared by font12LabelStyle, which leaves the colour unset, and labelStyle12Alt, which
        // draws it dark gray.
        font12 =
                new BitmapFont(
                        Gdx.files.internal("skin/fonts/cloudy12white.fnt"));
        font12.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);

        font12LabelStyle = new Label.LabelStyle();
        font12LabelStyle.font = font12;

        labelStyle12Alt = new Label.LabelStyle();
        labelStyle12Alt.font = font12;
        labelStyle12Alt.fontColor = Color.DARK_GRAY;

        closeButtonDrawable = app.getSkin().getRegion("closeButton");
        dialogBoxAlt = new NinePatchDrawable(
                app.getSkin().getPatch("dialog"));

        ssGamesBg1Box = new NinePatchDrawable(
                app.getSkin().getPatch("ssgamesbg1"));
        ssGamesBg0Box = new NinePatchDrawable(
                app.getSkin().getPatch("ssgamesbg0"));

        iyaDrawable = app.getSkin().getRegion("iya");
        refreshStatusDrawables = new TextureRegion[2];
        refreshStatusDrawables[0] = skin.getRegion("refreshed");
        refreshStatusDrawables[1] = skin.getRegion("nointernet");

        instagramDrawable = skin.getRegion("instagram");
        versionDrawable = skin.getRegion("version");

        // Background-based like the tabs; only the disabled state switches from "flagUp" to
        // "flagDown", and getSettingsTitleStyle returns this same object.
        flagButtonStyle = new ImageButton.ImageButtonStyle();
        flagButtonStyle.up = skin.getDrawable("flagUp");
        flagButtonStyle.disabled = skin.getDrawable("flagDown");

        // Idle and pressed look identical; only the disabled state uses the "refreshd" region.
        refreshButtonStyle = new ImageButton.ImageButtonStyle();
        refreshButtonStyle.up = skin.getDrawable("refresh");
        refreshButtonStyle.down = skin.getDrawable("refresh");
        refreshButtonStyle.disabled = skin.getDrawable("refreshd");

        labelStyle16Info = new Label.LabelStyle();
        labelStyle16Info.font = font16;
        labelStyle16Info.fontColor = Color.BLACK;

        font24 = new BitmapFont(
                Gdx.files.internal("skin/fonts/cloudy24.fnt"));
        // Nearest filtering, unlike the other fonts here, samples single texels, so glyph edges
        // stay hard instead of blended when drawn scaled.
        font24.getRegion().getTexture().setFilter(Texture.TextureFilter.Nearest,
                Texture.TextureFilter.Nearest);

        // All three code styles share font24. Styles 01 and 03 each have a pressed patch, while 02
        // has the same patch for up and disabled and no down patch, so it looks the same idle,
        // pressed or disabled.
        code01Style = new TextButton.TextButtonStyle();
        code01Style.font = font24;
        code01Style.up = new NinePatchDrawable(app.getSkin().getPatch("code01"));
        code01Style.down = new NinePatchDrawable(app.getSkin().getPatch("code01d"));

        code02Style = new TextButton.TextButtonStyle();
        code02Style.font = font24;
        code02Style.up = new NinePatchDrawable(app.getSkin().getPatch("code02"));
        code02Style.disabled = new NinePatchDrawable(app.getSkin().getPatch("code02"));

        
        code03Style = new TextButton.TextButtonStyle();
        code03Style.font = font24;
        code03Style.up = new NinePatchDrawable(app.getSkin().getPatch("code03"));
        code03Style.down = new NinePatchDrawable(app.getSkin().getPatch("code03d"));

        // The same region for every state, so the buy button never changes look; it is handed out
        // by getShopButtonStyle.
        buyButtonStyle = new ImageButton.ImageButtonStyle();
        buyButtonStyle.up = skin.getDrawable("btBeli");
        buyButtonStyle.down = skin.getDrawable("btBeli");
        buyButtonStyle.disabled = skin.getDrawable("btBeli");

        iapPremiumBox = skin.getDrawable("iapPremiumBG");
        iapPremiumPurchasedBox = skin.getDrawable("iapPremiumPurchasedBG");
        iapSpecialBox = skin.getDrawable("iapSpecialBG");
        iapSpecialPurchasedBox = skin.getDrawable("iapSpecialPurchasedBG");
        iapAnimalsBox = skin.getDrawable("iapAnimalsBG");
        iapAnimalsPurchasedBox = skin.getDrawable("iapAnimalsPurchasedBG");

        rateDrawable = skin.getRegion("rate");
        redCircleDrawable = skin.getRegion("redCircle");
        boxWhiteDrawable = app.getSkin().getRegion("boxWhite");
        hotDrawable = app.getSkin().getRegion("hot");
        separatorDrawable = app.getSkin().getRegion("separator");
        gameIcon0Drawable = app.getSkin().getRegion("gameIcon0");
        gameIcon1Drawable = app.getSkin().getRegion("gameIcon1");
        gameIcon2Drawable = app.getSkin().getRegion("gameIcon2");
        gameIcon99Drawable = app.getSkin().getRegion("gameIcon99");

        // Background fields with one region for every state, stretched to the button's size.
        installButtonStyle = new ImageButton.ImageButtonStyle();
        installButtonStyle.up = app.getSkin().getDrawable("installButton");
        installButtonStyle.down = app.getSkin().getDrawable("installButton");
        installButtonStyle.disabled = app.getSkin().getDrawable("installButton");

        moreGamesButtonStyle = new ImageButton.ImageButtonStyle();
        moreGamesButtonStyle.imageUp = skin.getDrawable("moreGamesIcon");
        moreGamesButtonStyle.imageDisabled = skin.getDrawable("moreGamesIcon");

        updateStyle = new ImageButton.ImageButtonStyle();
        updateStyle.imageUp = skin.getDrawable("update");
        updateStyle.imageDisabled = skin.getDrawable("update");

        updateButtonStyle = new ImageButton.ImageButtonStyle();
        updateButtonStyle.imageUp = skin.getDrawable("updateButton");
        updateButtonStyle.imageDisabled = skin.getDrawable("updateButton");

        exitButtonStyle = new ImageButton.ImageButtonStyle();
        exitButtonStyle.imageUp = skin.getDrawable("exitButton");
        exitButtonStyle.imageDisabled = skin.getDrawable("exitButton");

        facebookButtonStyle = new ImageButton.ImageButtonStyle();
        facebookButtonStyle.imageUp = skin.getDrawable("facebookButton");
        facebookButtonStyle.imageDisabled = skin.getDrawable("facebookButton");

        whatsappButtonStyle = new ImageButton.ImageButtonStyle();
        whatsappButtonStyle.imageUp = skin.getDrawable("whatsappButton");
        whatsappButtonStyle.imageDown = skin.getDrawable("whatsappButton");
        whatsappButtonStyle.imageDisabled = skin.getDrawable("whatsappButton");

        // Only imageUp is set, so pressing or disabling leaves the icon unchanged;
        // getGamesButtonStyle returns this same object.
        mathButtonStyle = new ImageButton.ImageButtonStyle();
        mathButtonStyle.imageUp = skin.getDrawable("math");

        settingsButtonStyle = new ImageButton.ImageButtonStyle();
        settingsButtonStyle.imageUp = app.getSkin().getDrawable("controlbuttons05");
        settingsButtonStyle.imageDisabled = app.getSkin().getDrawable(
                "controlbuttons05d");

        // down and disabled share "radioButtonSmalld", so a pressed button and a disabled one look
        // alike; getCheckboxStyle returns the same object.
        radioButtonStyle = new ImageButton.ImageButtonStyle();
        radioButtonStyle.up = app.getSkin().getDrawable("radioButtonSmall");
        radioButtonStyle.down = app.getSkin().getDrawable("radioButtonSmalld");
        radioButtonStyle.disabled = app.getSkin().getDrawable("radioButtonSmalld");

        settingsPanelBox = new NinePatchDrawable(
                app.getSkin().getPatch("settingsPanel"));

        // Only the disabled state changes the look, from "UILanguage" to "UILanguageEN".
        languageButtonStyle = new ImageButton.ImageButtonStyle();
        languageButtonStyle.up = skin.getDrawable("UILanguage");
        languageButtonStyle.disabled = skin.getDrawable("UILanguageEN");

        nextPageButtonStyle = new ImageButton.ImageButtonStyle();
        nextPageButtonStyle.up = app.getSkin().getDrawable("nextPageUp");

        cloudRegions = new TextureRegion[cloudDrawables.length];
        for (int i = 0; i < cloudDrawables.length; i++) {
            // new TextureRegion(region) copies the texture reference and coordinates into a fresh
            // object, so each copy shares the texture but not the region state.
            cloudRegions[i] = new TextureRegion(cloudDrawables[i]);
        }
    }

}
