/*
 * Builds and runs a game-mode menu on a scene2d Stage: show() loads the menu and common asset
 * groups synchronously, lays out the option, play, quit, help and sound buttons plus a message
 * dialog, and routes input through a multiplexer, while dispose() unloads the same groups. The
 * option, play, quit and close handlers each check and clear the shared inputEnabled flag before
 * their press animation, so further taps on those buttons are ignored while one is running. An
 * option tap reaches openMode(index + 1), which closes two flash bars over the screen and then
 * lets switchScreen pick the next screen by id. update() moves a mascot along a Bezier curve after
 * a timed delay, keeps the close button pinned to the dialog and advances the effects.
 */
package app.game;

import app.promo.PromoBanner;
import app.billing.AdConfig;
import app.billing.ConsentParams;
import app.billing.Game;
import app.menu.AdLoadingScreen;
import app.menu.MainMenuScreen;
import app.screen.BaseScreen;
import app.settings.AssetPaths;
import app.ui.UiAssets;

import game.farm.GridAnimation;
import game.farm.PausableImage;
import game.farm.TextureHolder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.StretchViewport;




public class MenuScreen extends BaseScreen {
    private Image background;
    private Image fieldBackground;
    private ImageButton quitButton;
    private Sound toggleSound;
    /**
     * Package-private because OptionClickListener plays it; it is only assigned in show(), after
     * the listeners are attached, which works because they play it only at tap time.
     */
    Sound tapSound;
    private Sound secondarySound;
    private Image mascotImage;
    private PausableImage messageDialog;
    private Image closeButton;
    private Label messageLabel;
    private Image messageBackground;
    private Image backdrop;
    private Group effectGroup;
    private ImageButton soundToggle;
    private GridAnimation confettiEffect;
    private Image footerImage;
    private String title = "";
    private float viewHeight;
    private float viewWidth;
    /**
     * Replaced in show() by a three-point curve from (0, 100) through (0.6 × viewWidth, 0.8 ×
     * viewHeight) to (viewWidth, 0.7 × viewHeight); this empty one is never sampled before then.
     */
    Bezier<Vector2> movementPath = new Bezier<>();
    /**
     * At 0.05 per unit returned by Gdx.graphics.getDeltaTime(), elapsed goes from 0 to 1, one full pass along
     * movementPath, after 20 units.
     */
    private float movementSpeed = 0.05F;
    /**
     * Output vectors that update() hands to valueAt and derivativeAt on every moving frame, so the
     * curve is sampled without new allocations.
     */
    private Vector2 pathPosition = new Vector2();
    private Vector2 pathTangent = new Vector2();
    /**
     * Nano timestamp that the mascot delay is measured from; set when show() runs and again at the
     * end of every pass.
     */
    private long lastTime = 0L;
    /**
     * The first mascot pass waits 5,000,000,000 on the TimeUtils nano clock. After each pass, update()
     * raises this to 60,000,000,000, twelve times as long.
     */
    private long delayNanos = 5000000000L;
    /**
     * Shared gate read and cleared by every menu button handler, including OptionClickListener,
     * which is why it is package-private; only the end callback of showMessageDialog sets it back
     * to true.
     */
    boolean inputEnabled = true;
    private int deviceWidthPx;
    private int deviceHeightPx;
    /**
     * True means taps are silent; reset to false on each show() and flipped by the sound toggle.
     */
    boolean soundMuted;
    /**
     * Curve parameter of the current pass. update() samples the curve before checking for wrap, so
     * on the last frame of a pass valueAt can see a value slightly above 1.
     */
    private float elapsed;
    /**
     * Set from the console preference in show(); when true, scoreLabel is added to the stage and
     * its text is refreshed in update().
     */
    private boolean showFps = false;
    private boolean firstRun = true;
    /**
     * Set first thing in dispose() so the help-button bounce, which fires from an action queued
     * long after the intro started, does nothing on a disposed screen.
     */
    private boolean disposed = false;
    private InputAdapter inputAdapter;
    /**
     * Parsed from preferences in show(); 0 enables the option buttons and picks labelsEasy, and
     * the value also selects the level icon.
     */
    private int mode = 0;
    private ImageButton helpButton;
    /**
     * While true, update() keeps the close button on the dialog's corner; the dialog's hide
     * callback clears it.
     */
    private boolean messageShown = false;
    private boolean loaded = false;
    private ScrollPane optionScroll;
    private ScrollPane bottomScroll;
    /**
     * Package-private so OptionClickListener can animate the tapped button by its index; index i
     * opens mode id i + 1.
     */
    Array<ImageButton> optionButtons = new Array<>();
    private Array<Label> optionLabels = new Array<>();
    private ImageButton playButton;
    /**
     * Mode ids compared in switchScreen: 1 to 5 are reached by option indices 0 to 4 plus one, and
     * 6 by the quit button.
     */
    private int modeNumbers = 1;
    private int modeAddition = 2;
    private int modeSubtraction = 3;
    private int modeMultiplication = 4;
    private int modeDivision = 5;
    private int modeQuit = 6;
    private Game game;
    private ConsentParams consentParams;
    private AdConfig adConfig;
    private ParticleEffect sparkleEffect;
    private TextureHolder sparkleActor;

    /**
     * Only stores the collaborators; stage and every actor are created in show(), so render,
     * resize, update and dispose assume show() has already run.
     */
    public MenuScreen(Game game, AdConfig adConfig, ConsentParams consentParams) {
        this.game = game;
        this.consentParams = consentParams;
        this.adConfig = adConfig;
    }

    /**
     * Runs after the play button's press animation. It releases adConfig and unloads the menu
     * assets before the delayed change to MainMenuScreen is scheduled.
     */
    private void returnToMainMenu() {
        // Called from the play button directly and, through openMode and switchScreen, from the
        // quit button.
        adConfig.hideBannerAd();

        game.assets.unloadMenu();
        // The screen change is queued on the stage, so it runs only once the half-second fade-out
        // has finished.
        stage.addAction(Actions.sequence(Actions.fadeOut(.5F), Actions.run(new Runnable() {
            @Override
            public void run() {
                game.getScreenManager().changeScreen(new MainMenuScreen(game, adConfig, consentParams, -1), new AdLoadingScreen(game, "Loading..", -1, true, adConfig, consentParams));
            }
        })));

    }


    private InputMultiplexer inputMultiplexer;
    private PromoBanner promoBanner;
    private UiAssets skinAssets;
    private Image flashTop;
    private Image flashBottom;
    private Image levelIcon;
    private Label scoreLabel;
    private String scorePrefix;

    /**
     * Each call first resets both bars to zero height at the top and bottom edges, then grows them
     * toward the middle over 0.5 s. flashTop gets a negative height, so it spans downward from the
     * top edge: with viewHeight 720 it covers 720 down to 360 while flashBottom covers 0 to 360.
     * Only flashBottom's sequence carries the follow-up, so switchScreen runs once, 0.8 s after
     * the call; mode is final because the anonymous Runnable captures it.
     */
    final void openMode(final int mode) {
        flashTop.setSize(viewWidth, 0);
        flashTop.setPosition(0, viewHeight);
        flashBottom.setSize(viewWidth, 0);
        flashBottom.setPosition(0, 0);
        flashTop.addAction(Actions.sizeTo(viewWidth, -viewHeight / 2, .5F, Interpolation.pow3Out));
        flashBottom.addAction(Actions.sequence(Actions.sizeTo(viewWidth, viewHeight / 2, .5F, Interpolation.pow3Out), Actions.delay(.3F), Actions.run(new Runnable() {
            @Override
            public void run() {
                switchScreen(mode);
            }
        })));
    }


    /**
     * Must run after skinAssets, viewWidth and viewHeight are set, since positions are computed
     * from them; show() calls it after building the stage and buttons.
     */
    private void buildMessageDialog() {
        // Layer between background and dialog
        messageBackground = new Image(skinAssets.whitePixel());
        // Fully transparent black at zero size, so this layer neither shows nor covers anything
        // until it is resized elsewhere.
        messageBackground.setColor(new Color(0, 0, 0, 0.0F));
        messageBackground.setSize(0, 0);

        messageLabel = new Label("Message", skinAssets.messageLabelStyle());
        // 1 is the libGDX Align.center constant, used here and for the other origins and
        // alignments set to 1.
        messageLabel.setAlignment(1);
        messageLabel.setColor(Color.BLACK);
        messageLabel.setWrap(true);
        // The dialog box
        messageDialog = new PausableImage();
        messageDialog.setBackground(skinAssets.dialogBackground());
        messageDialog.setSize(420, 280);
        messageDialog.setTransform(true);
        // 4 is Align.bottom, so scaling grows the box from its bottom edge.
        messageDialog.setOrigin(4);
        // Starts horizontally centered and 50 units above the top edge at scale 0, so it is
        // invisible until moved and scaled.
        messageDialog.setPosition(viewWidth / 2 - messageDialog.getWidth() / 2, viewHeight + 50);
        messageDialog.setScale(0.0F);

        messageDialog.padTop(10.0F);
        messageDialog.add(messageLabel).height(85).width(300).padBottom(5.0F);

        closeButton = new Image(game.getAtlas().getRegion("closeButton"));
        closeButton.setOrigin(1);
        // Starts at the top-right corner; update() moves it with the dialog only while
        // messageShown is true.
        closeButton.setPosition(viewWidth, viewHeight);
        closeButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // When input is blocked the tap is passed to ClickListener and otherwise ignored.
                if (!inputEnabled) {
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }
                inputEnabled = false;
                if (!soundMuted) tapSound.play();
                closeButton.addAction(Actions.sequence(Actions.scaleTo(.95F, .95F), Actions.scaleTo(1, 1, .8F, Interpolation.bounceOut),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                // showMessageDialog restores inputEnabled when its slide ends; in
                                // parallel the backing layer waits 1.3 s, then fades to alpha 0
                                // over 0.8 s and shrinks back to zero size.
                                showMessageDialog();
                                messageBackground.addAction(Actions.sequence(Actions.delay(1.3F), Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        messageBackground.addAction(Actions.sequence(Actions.alpha(0, 0.8f, Interpolation.exp5Out), Actions.sizeTo(0, 0)));
                                    }
                                })));

                            }
                        })));
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }

    /**
     * Ids 1 to 3 pass Game.tools.random(2, 5) to AdLoadingScreen, and ids 4 and 5 pass a fixed 2.
     * The quit id returns to the main menu as play does. Any other id matches no branch and leaves
     * the current screen in place.
     */
    private void switchScreen(int buttonId) {
        // Ids arrive from openMode, after the flash bars have closed. Each branch pairs the target
        // screen with an AdLoadingScreen in one changeScreen call.
        if (buttonId == modeNumbers) {
            game.getScreenManager().changeScreen(new NumbersScreen(game, adConfig, consentParams), new AdLoadingScreen(game, "Loading..", Game.tools.random(2, 5), true, adConfig, consentParams));

        } else if (buttonId == this.modeAddition) {
            game.getScreenManager().changeScreen(new GameScreen(game, adConfig, consentParams), new AdLoadingScreen(game, "Loading..", Game.tools.random(2, 5), true, adConfig, consentParams));

        } else if (buttonId == this.modeSubtraction) {
            game.getScreenManager().changeScreen(new MathTableScreen2(game, adConfig, consentParams), new AdLoadingScreen(game, "Loading..", Game.tools.random(2, 5), true, adConfig, consentParams));

        } else if (buttonId == this.modeMultiplication) {
            game.getScreenManager().changeScreen(new MultiplicationScreen(game, adConfig, consentParams), new AdLoadingScreen(game, "Loading..", 2, true, adConfig, consentParams));

        } else if (buttonId == this.modeDivision) {
            game.getScreenManager().changeScreen(new GameScreen2(game, adConfig, consentParams), new AdLoadingScreen(game, "Loading..", 2, true, adConfig, consentParams));

        } else if (buttonId == this.modeQuit) {
            returnToMainMenu();
        }
    }


    /**
     * Reached from playIntroAnimation about 16 s after the intro starts, so the disposed check
     * keeps it from animating a screen that has already gone.
     */
    private void bounceHelpButton() {
        if (disposed) return;

        // Rises 4 units, then drops by the play button height plus 4 while shrinking to 0.7 and
        // snapping to scale 0. With the intro's net rise of height − 4, the button ends 4 units
        // below where it started: for height 100, +101 − 5 + 4 − 104 = −4.
        helpButton.addAction(Actions.parallel(
                Actions.sequence(Actions.moveBy(0, 4, .1F, Interpolation.exp10Out), Actions.delay(.3F), Actions.moveBy(0, -playButton.getHeight() - 4, .3F, Interpolation.pow4Out)),
                Actions.sequence(Actions.delay(.4F), Actions.scaleTo(.7F, .7F, .3F, Interpolation.pow4Out), Actions.scaleTo(0, 0))));

    }

    private void showMessageDialog() {
        // Moves the dialog to 10 units above the top edge over 0.8 s, then hides it, clears
        // messageShown and re-enables input for every menu button.
        messageDialog.addAction(
                Actions.sequence(Actions.moveTo(messageDialog.getX(),
                        viewHeight + 10,
                        .8F,
                        Interpolation.exp10Out),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                messageDialog.setHidden(true);
                                messageShown = false;
                                inputEnabled = true;

                            }
                        })));
    }

    private void playIntroAnimation() {
        // Only played during the first few visits
        int currentVisits = Integer.parseInt(game.prefs.getAppOpened());

        // With a count above 5 the help button stays at scale 0, centered on and drawn beneath the
        // play button.
        if (currentVisits > 5) return;
        // After 1.5 s the button rises by the play button height plus 1 and settles 5 lower, while
        // it pops from 0.7 to full scale; after 14 more seconds bounceHelpButton takes it away
        // again.
        helpButton.addAction(Actions.parallel(
                Actions.sequence(Actions.delay(1.5F), Actions.moveBy(0, playButton.getHeight() + 1, .5F, Interpolation.exp10Out),
                        Actions.delay(.25F), Actions.moveBy(0, -5, .25F, Interpolation.pow4Out)
                ),
                Actions.sequence(Actions.delay(1.5F),
                        Actions.scaleTo(0.7F, 0.7F),
                        Actions.scaleTo(1, 1, .5F, Interpolation.exp10Out)
                        , Actions.delay(14),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                bounceHelpButton();
                            }
                        })
                )));
    }

    @Override
    public void show() {

        deviceWidthPx = game.getScreenWidth();
        deviceHeightPx = game.getScreenHeight();
        // These are the same two groups that dispose() unloads. The sounds below are fetched from
        // the same manager after finishLoading().
        game.assets.loadMenu();
        game.assets.loadCommon();
        // Blocks until every queued asset is loaded, so the get calls that follow find the sounds
        // in memory.
        game.assets.manager.finishLoading();
        // With required set to false, AssetManager.get returns null instead of throwing when the
        // asset is not loaded.
        toggleSound = game.assets.manager.get(AssetPaths.SOUND_TOGGLE, Sound.class, false);
        secondarySound = game.assets.manager.get(AssetPaths.SOUND_SECONDARY, Sound.class, false);
        skinAssets = new UiAssets(game);

        // viewWidth and viewHeight are read back from this stage, so all layout below is in world
        // units, which StretchViewport maps onto any window size.
        stage = new Stage(new StretchViewport(game.getWorldWidth(), game.getWorldHeight()));
        loaded = true;

        viewHeight = stage.getHeight();
        viewWidth = stage.getWidth();

        // Any value other than "0", in any case, turns the score label on.
        if (game.prefs.getShowConsole().equalsIgnoreCase("0")) {
            showFps = false;
        } else showFps = true;
        mode = Integer.parseInt(game.prefs.getMode());

        updateAdState();


        sparkleEffect = new ParticleEffect();

        // The second file handle is the directory the effect's images are resolved from.
        sparkleEffect.load(Gdx.files.internal("sparklingstar.pe"), Gdx.files.internal(""));
        sparkleActor = new TextureHolder(sparkleEffect, (int) (viewWidth / 2), 0);
        sparkleActor.setOrigin(1);
        sparkleActor.setEmitterSize(0, 300);
        tapSound = game.assets.manager.get(AssetPaths.SOUND_TAP, Sound.class, false);

        // Build background
        background = new Image(skinAssets.background());
        background.setSize(stage.getWidth(), stage.getHeight());
        background.setPosition(0, 0);

        fieldBackground = new Image(skinAssets.fieldBackground());
        // Stretched to the stage width but kept at its own height, so it forms a strip along the
        // bottom edge.
        fieldBackground.setSize(stage.getWidth(), fieldBackground.getHeight());
        fieldBackground.setPosition(0, 0);

        if (skinAssets == null) {
            Gdx.app.error("IAB", "mySkin == NULLL:34323 " + getClass().getSimpleName());
            System.out.println("mySkin == NULLL:34323 " + getClass().getSimpleName());
        }
        // isDisabled doubles as the sound state: the toggle starts disabled, meaning sound on.
        soundMuted = false;

        soundToggle = new ImageButton(skinAssets.soundButtonStyle());
        soundToggle.setDisabled(true);
        soundToggle.setTransform(true);

        soundToggle.setScale(0.7F);
        soundToggle.setPosition(viewWidth - soundToggle.getWidth() - 100F, 42F);
        soundToggle.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // A tap on the disabled state mutes and plays toggleSound as feedback; a tap on
                // the enabled state unmutes silently.
                if (soundToggle.isDisabled()) {
                    soundToggle.setDisabled(false);
                    toggleSound.play();
                    soundMuted = true;
                } else {
                    soundToggle.setDisabled(true);
                    soundMuted = false;
                }

            }
        });
        confettiEffect = new GridAnimation(skinAssets.confettiFrames(), 1.0F);
        // Placed at the sound toggle's top-right, 27 units in from its right edge; update()
        // advances it every frame.
        confettiEffect.setPosition(soundToggle.getX() + soundToggle.getWidth() - 27, soundToggle.getY() + soundToggle.getHeight());

        footerImage = new Image(skinAssets.footer());

        // Top-right corner, 40 units in from both edges.
        footerImage.setPosition(viewWidth - footerImage.getWidth() - 40F, viewHeight - footerImage.getHeight() - 40F);

        game.getBilling().isPurchased(game.getProductId());

        footerImage.addAction(Actions.alpha(0.8F));

        mascotImage = new Image(skinAssets.mascot());
        // Centered origin so the rotation that update() applies pivots the mascot around its
        // middle.
        mascotImage.setOrigin(1);
        mascotImage.setPosition(0, 0);

        // For a 1280 × 720 world the control points are (0, 100), (768, 576) and (1280, 504).
        movementPath = new Bezier<>(new Vector2[]{new Vector2(0, 100), new Vector2(viewWidth * 0.6F, viewHeight * .8F),

                new Vector2(viewWidth, viewHeight * .7F)});
        // Starting the clock here makes the first pass begin 5 s after show().
        lastTime = TimeUtils.nanoTime();

        floatingSprites = new Array<>();

        // Sits after the stage in the multiplexer; keyDown returns false for every key, including
        // the caught BACK key, so it consumes nothing.
        inputAdapter = new InputAdapter() {
            @Override
            public boolean keyDown(int keyCode) {
                return false;
            }
        };


        inputMultiplexer = new InputMultiplexer();


        playButton = new ImageButton(skinAssets.playButtonStyle());

        playButton.setOrigin(1);

        playButton.setTransform(true);
        // Acts on touchDown rather than touchUp, so the press animation begins as soon as the
        // finger lands; returning super.touchDown keeps ClickListener's press tracking.
        playButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (!inputEnabled) {
                    return super.touchDown(event, x, y, pointer, button);
                }
                inputEnabled = false;
                if (!soundMuted) tapSound.play();

                playButton.addAction(Actions.sequence(Actions.scaleTo(.95F, .95F), Actions.scaleTo(1, 1, .7F, Interpolation.bounceOut),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                returnToMainMenu();
                            }
                        })));
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        playButton.setPosition(20, 20);

        helpButton = new ImageButton(skinAssets.helpButtonStyle());
        // Centered on the play button; it stays at scale 0 until playIntroAnimation grows it.
        helpButton.setPosition(playButton.getX() + playButton.getWidth() / 2 - helpButton.getWidth() / 2,
                playButton.getY() + playButton.getHeight() / 2 - helpButton.getHeight() / 2);
        helpButton.setScale(0);
        helpButton.setTransform(true);
        helpButton.setOrigin(1);


        if (game.prefs.getMode().equalsIgnoreCase("0")) {
            helpButton.setChecked(true);
        } else {
            helpButton.setChecked(false);
        }

        // Disabled and given no listener, so it only shows state.
        helpButton.setDisabled(true);

        quitButton = new ImageButton(skinAssets.quitButtonStyle());

        quitButton.setOrigin(1);

        quitButton.setTransform(true);

        // Routes through openMode rather than calling returnToMainMenu, so the flash bars close
        // before switchScreen reaches the quit id.
        quitButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (!inputEnabled) {

                    return;
                }
                if (!soundMuted) tapSound.play();

                inputEnabled = false;
                quitButton.addAction(Actions.sequence(Actions.scaleTo(.95F, .95F), Actions.scaleTo(1, 1, .8F, Interpolation.bounceOut),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                openMode(modeQuit);
                            }
                        })));
                super.touchUp(event, x, y, pointer, button);
            }
        });

        backdrop = new Image(skinAssets.backdrop());
        rootGroup = new Table();

        rootGroup.setWidth(viewWidth);
        rootGroup.setHeight(viewHeight);

        optionGroup = new Table();
        bottomGroup = new Table();

        // Five buttons are created from styles 0 to 4 and all are wired, but only indices 1 to 4
        // go into optionGroup; index 0 is never placed in a table.
        for (int i = 0; i < 5; i++) {
            optionButtons.add(new ImageButton(skinAssets.optionButtonStyles()[i]));
            optionButtons.get(i).setOrigin(1);
            optionButtons.get(i).setOrigin(1);
            optionButtons.get(i).setTransform(true);

            // Every option is disabled unless mode is 0.
            optionButtons.get(i).setDisabled(!(mode == 0));

            optionButtons.get(i).addListener(new OptionClickListener(this, i));

            if (i > 0) {
                optionGroup.add(optionButtons.peek())
                        .padRight(25)
                        .padLeft(25)
                        .padBottom(10F);
            }
        }

        // Starts a second row so the four labels fall in the same columns as the four buttons
        // above them.
        optionGroup.row();
        String[] labelsEasy = {"Numbers", "Addition\nTables", "Subtraction\nTables", "Multiplication\nTables", "Division\nTables"};

        // Both arrays hold identical text, so mode changes which array is read but not what is
        // shown.
        String[] labelsHard = {"Numbers", "Addition\nTables", "Subtraction\nTables", "Multiplication\nTables", "Division\nTables"};

        // One label per button, so both label arrays need at least optionButtons.size (five) entries.
        for (int i = 0; i < optionButtons.size; i++) {
            optionLabels.add(new Label(Game.tools.titleCase(mode == 0 ? labelsEasy[i] : labelsHard[i]), skinAssets.optionLabelStyle()));
            optionLabels.peek().setWrap(true);
            optionLabels.peek().setAlignment(1);
            if (i > 0)
                optionGroup.add(optionLabels.peek()).width(optionLabels.peek().getWidth());

        }

        // Flick scrolling with clamping off and overscroll only on the vertical axis.
        optionScroll = new ScrollPane(optionGroup, skinAssets.scrollPaneStyle());
        optionScroll.setFlickScroll(true);
        optionScroll.setClamp(false);
        optionScroll.setSmoothScrolling(true);
        optionScroll.setFadeScrollBars(true);
        optionScroll.setOverscroll(false, true);
        optionScroll.setVariableSizeKnobs(false);

        effectGroup = new Group();

        levelIcon = new Image(skinAssets.levelIcon(mode));

        bottomGroup.add(quitButton).row();
        bottomGroup.add(levelIcon).align(2);
        bottomScroll = new ScrollPane(bottomGroup, skinAssets.scrollPaneStyle());
        bottomScroll.setFlickScroll(true);
        bottomScroll.setClamp(false);
        bottomScroll.setSmoothScrolling(true);
        bottomScroll.setFadeScrollBars(true);
        bottomScroll.setOverscroll(false, true);
        bottomScroll.setVariableSizeKnobs(false);

        // The scroll pane spans the full stage width, 30 units below the top.
        rootGroup.add(optionScroll).width(rootGroup.getWidth()).padTop(30).row();

        rootGroup.setPosition(0, 0);

        buildMessageDialog();

        // Actors draw in the order they are added and later ones receive hits first, so the mascot
        // passes behind fieldBackground while the dialog, close button, flash bars and promo
        // banner sit on top of the menu.
        stage.addActor(background);
        stage.addActor(mascotImage);
        stage.addActor(fieldBackground);
        stage.addActor(sparkleActor);
        stage.addActor(footerImage);
        stage.addActor(soundToggle);
        stage.addActor(helpButton);
        stage.addActor(playButton);
        stage.addActor(rootGroup);


        stage.addActor(effectGroup);
        stage.addActor(messageBackground);
        stage.addActor(messageDialog);

        stage.addActor(closeButton);


        // Both bars share one color and start at zero size; openMode sizes and positions them on
        // each call.
        flashTop = new Image(skinAssets.whitePixel());
        flashTop.setColor(new Color(147 / 255F, 243 / 255F, 167 / 255F, 1.0F));
        flashTop.setSize(0, 0);

        flashBottom = new Image(skinAssets.whitePixel());
        flashBottom.setColor(new Color(147 / 255F, 243 / 255F, 167 / 255F, 1.0F));
        flashBottom.setSize(0, 0);

        // Added after every menu actor so that, once closed, the bars cover the whole menu.
        stage.addActor(flashTop);
        stage.addActor(flashBottom);

        promoBanner = game.getPromoBanner();
        stage.addActor(promoBanner);

        scoreLabel = game.getScoreLabel();
        if (showFps)
            stage.addActor(scoreLabel);
        scorePrefix = (game.getScorePrefix());

        stage.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        Gdx.input.setInputProcessor(null);

        // The stage gets every event first; inputAdapter only sees what the stage does not handle.
        inputMultiplexer.addProcessor(stage);
        inputMultiplexer.addProcessor(inputAdapter);


        Gdx.input.setInputProcessor(inputMultiplexer);
        // Catch the back key
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        // Sets the root alpha to 0 at once, then fades the whole stage in over 0.4 s.
        stage.addAction(Actions.sequence(
                Actions.alpha(0f),
                Actions.fadeIn(0.4f)
        ));

        // Runs last because the intro uses the play button's height and acts on helpButton, both
        // set up above.
        playIntroAnimation();


    }

    private void updateAdState() {
        // Purchased: release the ad; otherwise show it once it is ready
        if (consentParams.getPurchaseSettings().isPurchased(game.getProductId()))
            adConfig.hideBannerAd();

        else if (adConfig.isBannerLoaded()) adConfig.showBannerAd();
    }

    @Override
    public void dispose() {
        // Set before any release, so a pending bounceHelpButton call returns instead of acting on
        // disposed actors.
        disposed = true;

        // Unloads the same two groups show() loaded; skinAssets and sparkleEffect are owned by
        // this screen and released with the stage.
        game.assets.unloadMenu();
        game.assets.unloadCommon();
        skinAssets.dispose();
        sparkleEffect.dispose();
        stage.dispose();
    }

    @Override
    public void handleAction(int action) {
        Gdx.app.error("IAB", "fromMainActivityfromMainActivity MyGDX");

        // Only BILLING_UPDATED has an effect: the banner is shown again when the product is not
        // purchased; any other action is only logged.
        if (action == Game.BILLING_UPDATED) {
            // Recheck premium status
            if (!game.getBilling().isPurchased(game.getProductId())) {
                game.getBanner().show();
            }
        }

    }

    @Override
    public void pause() {

    }

    @Override
    public void render() {
        // Advances all stage actions, such as fades, scales and flash bars, by the frame delta
        // before drawing; update() is not called from here.
        stage.act(Gdx.graphics.getDeltaTime());

        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true recenters the camera, so the world keeps filling the new window size.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void resume() {
        // Blocks until any assets still queued in the manager are loaded before the screen carries
        // on.
        game.assets.manager.update();
        game.assets.manager.finishLoading();
    }

    @Override
    public void update() {
        // Move the mascot along the curve once the delay has passed
        if (TimeUtils.timeSinceNanos(lastTime) > delayNanos) {

            // At 60 frames per second the delta is about 1/60, so elapsed grows by about 0.00083
            // per frame and a pass takes about 1200 frames.
            elapsed += movementSpeed * Gdx.graphics.getDeltaTime();
            movementPath.valueAt(pathPosition, elapsed);
            movementPath.derivativeAt(pathTangent, elapsed);
            // The tangent's angle turns the mascot to face its direction of travel.
            mascotImage.setRotation(pathTangent.angleDeg());
            mascotImage.setPosition(pathPosition.x, pathPosition.y);
            if (elapsed >= 1) {

                // Keeps the overshoot, e.g. 1.0004 becomes 0.0004, then parks the mascot
                // off-screen at (-100, -100) and restarts the clock with the 60 s delay; until
                // that delay passes the mascot is not moved.
                elapsed -= 1;
                lastTime = TimeUtils.nanoTime();
                mascotImage.setPosition(-100, -100);
                delayNanos = 60000000000L;

            }

        }


        if (messageShown) {
            // Pins the button near the dialog's top-right: for a dialog at (430, 200), 420 × 280
            // at scale 1, and a 60 × 60 button, x = 430 + 420 − 42 = 808 and y = 200 + 280 − 54 =
            // 426.
            closeButton.setPosition(messageDialog.getX() + messageDialog.getWidth() - (closeButton.getWidth() * .7F),
                    messageDialog.getY() + messageDialog.getHeight()
                            * messageDialog.getScaleY()
                            - (closeButton.getHeight() * 0.9F));

        }


        confettiEffect.advance();

        sparkleActor.update(Gdx.graphics.getDeltaTime());
        // Rewritten every frame with the game's current score when the label was added in show().
        if (showFps)
            scoreLabel.setText(scorePrefix + game.getScore());


    }

    private Table bottomGroup;
    private Table optionGroup;
    /**
     * Null until show() runs; render, resize and dispose all dereference it.
     */
    private Stage stage;
    private Array<Image> floatingSprites;
    private Table rootGroup;
}
