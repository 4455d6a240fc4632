/*
 * Builds and runs a scene2d menu screen. create loads the menu assets and lays out a strip of
 * lesson buttons above a strip of category buttons, each in its own scroll pane. It stacks the
 * background, an animated cursor, the message dialog, a padlock layer and two transition panels on
 * one Stage. Every button shares the pressOnce gate: the first accepted press plays a bounce,
 * calls playTransition, and once the panels close, openScreen hands a new screen and an
 * AdLoadingScreen to the screen manager. For level 2 without a purchase, three buttons are dimmed
 * and padlocked, and buttons with a level check show promoBanner instead. keyDown turns buy and
 * unlock events into a purchase request or restored buttons, and update moves the cursor along a
 * Bezier path every frame and refreshes the indicator, particles and version label.
 */
package app.lesson;

import app.screen.BaseScreen;

import app.menu.AdLoadingScreen;
import app.menu.MainMenuScreen;
import app.game.ClockScreen;

import game.farm.GridAnimation;
import game.farm.PausableImage;
import game.farm.TextureHolder;

import app.ui.UiAssets;
import app.assets.Assets;

import app.billing.AdConfig;
import app.billing.ConsentParams;
import app.billing.Game;

import com.badlogic.gdx.Gdx;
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
import com.badlogic.gdx.scenes.scene2d.Touchable;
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

import app.promo.PromoBanner;










/**
 * Menu screen that lets the user navigate to the lessons and category games.
 * Entries that are locked for the current level show a padlock.
 */

public  class StarMenuScreen extends BaseScreen {
    /**
     * Loaded from an effect file in create and released in dispose; backgroundParticles draws it
     * on the stage.
     */
    private ParticleEffect backgroundEffect;
    private TextureHolder backgroundParticles;
    private Sound menuMusic, hitSound;
    private Image cursorImage;
    /**
     * Position along cursorPath from 0 to 1. update advances it each frame of a pass and subtracts
     * 1 at the end of the pass instead of resetting it to 0.
     */
    private float pathProgress;
    private Image pad, spotlight;
    private Image dialogBg;
    private Label messageLabel;
    private PausableImage messageBox;
    private Image closeIcon;
    /**
     * While true, update pins closeIcon to the corner of messageBox every frame; hideMessage sets
     * it back to false.
     */
    private boolean closeIconVisible = false;
    private ImageButton backButton;
    /**
     * Holds one Image per padlock added by showPadlocks; peek() always returns the one just added,
     * which the setters that follow configure.
     */
    private Array<Image> padlocks;
    private Stage stage;
    private InputAdapter keyHandler;
    /**
     * Parent of the padlock images, added straight to the stage above mainFlow, so clearing its
     * children removes every padlock at once.
     */
    private Group padlockTable;
    private InputMultiplexer inputMultiplexer;
    private PromoBanner promoBanner;
    private UiAssets uiAssets;
    private Sound clickSound;
    private Image bg;
    private float worldHeight, worldWidth;
    private ImageButton learningButton, soundToggle;
    private ImageButton clockButton;
    private Table mainFlow;
    private Table buttonFlow;
    private ScrollPane scrollFlow;
    private ImageButton practiceButton;
    private Image verticalLineImage;
    private Image topImage;
    private Image leftPanel, rightPanel;
    private ImageButton speechButton, aboutButton, sentencesButton;
    private GridAnimation soundIndicator;
    private Image logo;
    private Table categoryFlow;
    private ScrollPane categoryScroll;
    private ImageButton fruitsButton, colorButton, animalsButton;
    private ImageButton categoryButton4, categoryButton5, categoryButton6;
    private Label colorlabel, fruitsLabel, animalsLabel, transportLabel, vegetablesLabel, stuffLabel, shapesLabel;
    /**
     * Replaced in create by a three-point curve built from the world size; this empty instance
     * only keeps the field non-null until then.
     */
    Bezier<Vector2> cursorPath = new Bezier<Vector2>();
    private float cursorSpeed = .05f;
    private Vector2 point = new Vector2();
    private Vector2 cursorTangent = new Vector2();
    /**
     * Nanosecond timestamp from TimeUtils.nanoTime(), set in create and again after each cursor
     * pass; update waits until timeout has elapsed since it.
     */
    private long time = 0;
    /**
     * The first cursor pass waits 5_000_000_000 as measured by TimeUtils.timeSinceNanos(time). After every
     * pass, update raises it to 60_000_000_000, twelve times longer. Both values exceed the int
     * range, so the L suffix is required.
     */
    private long timeout = 5000000000L;
    /**
     * Single-use gate shared by every button. The first accepted press sets it false, so no second
     * transition, exit or close can start, and only hideMessage sets it true again. Presses
     * redirected to promoBanner return before clearing it, so the gate stays open.
     */
    private boolean pressOnce = true;
    /**
     * Set in create from the console setting; when true the version label is added to the stage
     * and its text is refreshed in update.
     */
    private boolean showVersion = false;
    /**
     * Tracks whether menu music is wanted. The sound toggle flips it and scales soundIndicator to
     * 0 or 1 to match.
     */
    private boolean soundOn = true;
    /**
     * Screen ids passed through playTransition to openScreen, which compares them with ==.
     * categoryKey1 and categoryKey2 are also handed to CategoryScreen as its argument, so their
     * values matter beyond being distinct.
     */
    private int sightWordsKey = 1;
    private int alphabetKey = 2;
    private int sentencesKey = 3;
    private int clockKey = 4;
    private int practiceKey = 5;
    private int extraLessonKey = 6;
    private int scifiKey = 7;
    private int cardKey = 8;
    private int spareKey1 = 9;
    private int spareKey2 = 10;
    private int spareKey3 = 11;
    private int spareKey4 = 12;
    private int categoryKey1 = 13;
    private int categoryKey2 = 14;
    private int categoryKey3 = 15;
    private int categoryKey4 = 16;
    private int categoryKey5 = 17;
    private int categoryKey6 = 18;
    private Label versionLabel;
    private String versionString;
    /**
     * Shared game object; this screen reads its assets, config, level, skin, screen manager,
     * banner and billing.
     */
    final Game game;
    private ConsentParams consentParams;
    private AdConfig adConfig;

    // Constructor
    public StarMenuScreen(final Game game, AdConfig adConfig, ConsentParams consentParams) {
        // Only stores references. The stage, actors and assets exist only after create runs, so
        // render, update, resize and dispose depend on create having been called first.
        this.game = game;
        this.consentParams = consentParams;
        this.adConfig = adConfig;

    }

    /**
     * Called from the back button once its bounce has finished. The stage fades to alpha 0 over
     * 0.5 seconds, and only when the fade completes are the main menu and its AdLoadingScreen
     * handed to the screen manager.
     */
    private void exitToMainMenu() {


        // The menu assets stay while the stage fades out; dispose unloads them.

        stage.addAction(Actions.sequence(Actions.fadeOut(0.5f), Actions.run(new Runnable() {
            @Override
            public void run() {
                game.getScreenManager().changeScreen(new MainMenuScreen(game, adConfig, consentParams, -1), new AdLoadingScreen(game, "Loading..", -1, true, adConfig, consentParams));
            }
        })));
    }

    // Slides the two colored panels over the screen, then opens the chosen screen
    private void playTransition(int screenKey) {
        // Both panels start with zero height, leftPanel on the top edge and rightPanel on the
        // bottom edge, so every call starts the closing animation from an open screen.
        leftPanel.setSize(worldWidth, 0.0f);
        leftPanel.setPosition(0.0f, worldHeight);
        rightPanel.setSize(worldWidth, 0.0f);
        rightPanel.setPosition(0.0f, 0.0f);
        // leftPanel is given a negative height, so it grows downward from worldHeight while
        // rightPanel grows upward from 0. Both reach the middle after 0.5 seconds; in a 480-high
        // world they meet at y = 240.
        leftPanel.addAction(Actions.sizeTo(worldWidth, -worldHeight / 2.0f, 0.5f, Interpolation.pow3Out));
        // Only the rightPanel sequence carries the follow-up: 0.5 s of growth plus a 0.3 s pause.
        // openScreen therefore runs about 0.8 s after the call, with both panels covering the
        // screen.
        rightPanel.addAction(Actions.sequence(Actions.sizeTo(worldWidth, worldHeight / 2.0f, 0.5f, Interpolation.pow3Out), Actions.delay(0.3f), Actions.run(new Runnable() {
            @Override
            public void run() {
                openScreen(screenKey);
            }
        })));
    }

    /**
     * id is compared with the key fields by ==, so the keys must stay distinct. Each match builds
     * a new target screen plus a loading screen, both receiving the same game, adConfig and
     * consentParams.
     */
    private void openScreen(int id) {

        if (id == sightWordsKey) {

            game.getScreenManager().changeScreen(new SightWordsScreen(game, adConfig, consentParams), new AdLoadingScreen(game, "Loading..", 2, true, adConfig, consentParams));
        } else if (id == alphabetKey) {
            game.getScreenManager().changeScreen(new LearningScreen(game, adConfig, consentParams), new AdLoadingScreen(game, "Loading..", 2, true, adConfig, consentParams));
        } else if (id == extraLessonKey) {
            game.getScreenManager().changeScreen(new ExtraLessonScreen(game, adConfig, consentParams), new AdLoadingScreen(game, "Loading..", 2, true, adConfig, consentParams));
        } else if (id == sentencesKey) {
            game.getScreenManager().changeScreen(new LessonScreen(game, adConfig, consentParams), new AdLoadingScreen(game, "Loading..", 2, true, adConfig, consentParams));
        } else if (id == clockKey) {
            game.getScreenManager().changeScreen(new ClockScreen(game, adConfig, consentParams), new AdLoadingScreen(game, "Loading..", 2, true, adConfig, consentParams));
        } else if (id == practiceKey) {

            game.getScreenManager().changeScreen(new PracticeScreen(game, adConfig, consentParams), new AdLoadingScreen(game, "Loading..", 2, true, adConfig, consentParams));

        } else if (id == categoryKey1) {
            // CategoryScreen receives the key value itself, 13 here and 14 in the next branch.
            game.getScreenManager().changeScreen(new CategoryScreen(game, adConfig, consentParams, categoryKey1), new AdLoadingScreen(game, "Loading..", 2, true, adConfig, consentParams));
        } else if (id == categoryKey2) {
            game.getScreenManager().changeScreen(new CategoryScreen(game, adConfig, consentParams, categoryKey2), new AdLoadingScreen(game, "Loading..", 2, true, adConfig, consentParams));
        }


    }


    // Create
    @Override
    public void create() {
        // Menu assets are queued, and finishLoading blocks until every queued asset is ready, so
        // the get calls below can run straight away.
        game.assets.loadMenuAssets();
        game.assets.manager.finishLoading();
        // Passing false as the last argument makes AssetManager.get return null instead of
        // throwing when the asset is not loaded.
        menuMusic = game.assets.manager.get(Assets.MENU_MUSIC, Sound.class, false);
        hitSound = game.assets.manager.get(Assets.HIT_SOUND, Sound.class, false);

        uiAssets = new UiAssets(game);

        // StretchViewport keeps the world size from game and stretches it to the window.
        // worldWidth and worldHeight therefore equal the game's world size, and every layout below
        // is in those units.
        stage = new Stage(new StretchViewport(game.getWorldWidth(), game.getWorldHeight()));
        worldHeight = stage.getHeight();
        worldWidth = stage.getWidth();

        // Only the text "0", compared without regard to case, hides the version; any other value
        // shows it.
        if (game.config.getShowConsole().equalsIgnoreCase("0")) {
            showVersion = false;
        } else {
            showVersion = true;
        }
        // updateBanner only touches adConfig. It calls hideBannerAd when the current level is
        // unlocked, showBannerAd when the level is locked and test mode is on, and nothing otherwise. The
        // menuMusic call comes from the action queued at the end of create.
        updateBanner();


        backgroundEffect = new ParticleEffect();
        // The effect file is read from internal storage, and the empty second path makes the
        // effect's images resolve from the internal root.
        backgroundEffect.load(Gdx.files.internal("starmenu.pe"), Gdx.files.internal(""));

        // Given the effect and added to the stage as an actor; update advances it by the frame
        // delta every frame.
        backgroundParticles = new TextureHolder(backgroundEffect, 0, 0);
        backgroundParticles.setOrigin(1);
        backgroundParticles.setEmitterSize(0, 300);

        clickSound = game.assets.manager.get(Assets.CLICK_SOUND, Sound.class, false);

        bg = new Image(uiAssets.background());
        // bg is sized to the whole stage, so it fills the world whatever the texture's size.
        bg.setSize(stage.getWidth(), stage.getHeight());


        bg.setPosition(0, 0);


        topImage = new Image(uiAssets.topBar());
        // topImage is stretched to the full width but keeps its texture height, anchored at y = 0.
        topImage.setSize(stage.getWidth(), topImage.getHeight());
        topImage.setPosition(0, 0);
        soundToggle = new ImageButton(uiAssets.soundToggleStyle());

        // Placed at 75 percent of the width on the bottom edge, e.g. x = 600 in an 800-wide world.
        soundToggle.setPosition(worldWidth * 75 / 100, 0);

        // The listener reads soundIndicator when clicked, not when registered, so it relies on the
        // assignment below having run before any click arrives. Turning sound off stops menuMusic;
        // turning it back on plays it again.
        soundToggle.addListener(new ClickListener() {


            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The first click disables the button and stops the music; the next click
                // re-enables it and plays at volume 0.8. The disabled look of the button therefore
                // marks muted sound.
                if (soundOn) {
                    soundToggle.setDisabled(true);

                    soundOn = false;
                    menuMusic.stop();
                    soundIndicator.setScale(0.0f);
                } else {
                    menuMusic.play(0.8f);

                    soundToggle.setDisabled(false);

                    soundOn = true;
                    soundIndicator.setScale(1.0f);
                }

                super.touchUp(event, x, y, pointer, button);
            }
        });

        soundIndicator = new GridAnimation(uiAssets.soundIndicatorDrawable(),  1f);


        // The indicator sits 27 units left of the toggle's right edge, on top of the toggle. It
        // reads the toggle's position and size, so it must come after the toggle is created.
        soundIndicator.setPosition(soundToggle.getX() + soundToggle.getWidth() - 27, soundToggle.getY() + soundToggle.getHeight());
        logo = new Image(uiAssets.logo());

        // Top-right corner with a 40-unit margin; in an 800x480 world a 200x100 logo lands at
        // (560, 340).
        logo.setPosition(worldWidth - logo.getWidth() - 40, worldHeight - logo.getHeight() - 40);
        verticalLineImage = new Image(uiAssets.verticalLine());
        cursorImage = new Image(uiAssets.cursor());
        cursorImage.setOrigin(1);
        cursorImage.setPosition(0, 0);
        // Three control points give a quadratic Bezier from (0, 100) to (worldWidth, 0.7 * worldHeight),
        // pulled toward (0.6 * worldWidth, 0.8 * worldHeight). For an 800x480 world the middle point is
        // (480, 384) and the end is (800, 336).
        cursorPath = new Bezier<Vector2>(new Vector2[]{new Vector2(0, 100), new Vector2(worldWidth * .6f, worldHeight * .8f), new Vector2(worldWidth, worldHeight * .7f)});
        // Starting the clock here makes the first cursor pass begin once timeout has elapsed after
        // create.
        time = TimeUtils.nanoTime();
        // keyDown returns false, so every key is reported as unhandled. This handler is added
        // after the stage in the multiplexer, so the stage sees input first.
        keyHandler = new InputAdapter() {


            @Override
            public boolean keyDown(int keycode) {

                return false;
            }
        };
        inputMultiplexer = new InputMultiplexer();
        // Starts empty; showPadlocks appends to it.
        padlocks = new Array<>();
        backButton = new ImageButton(uiAssets.backButtonStyle());
        backButton.setOrigin(1);
        // Transform must be on for the scale actions below to draw the widget scaled; the bounce
        // then scales it about the origin set above.
        backButton.setTransform(true);


        // Back reacts in touchDown, so it fires on press rather than release, and it has no level
        // check.
        backButton.addListener(new ClickListener() {


            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Once any press has been accepted, later presses only pass through to
                // ClickListener.
                if (!pressOnce) {
                    return super.touchDown(event, x, y, pointer, button);
                }
                pressOnce = false;
                clickSound.play();
                // scaleTo without a duration shrinks the button to 95 percent at once. The 0.7 s
                // bounce back must finish before exitToMainMenu runs.
                backButton.addAction(Actions.sequence(Actions.scaleTo(.95f, .95f), Actions.scaleTo(1f, 1f, .7f, Interpolation.bounceOut), Actions.run(new Runnable() {
                    @Override
                    public void run() {

                        exitToMainMenu();
                    }
                })));

                return super.touchDown(event, x, y, pointer, button);
            }
        });
        backButton.setPosition(20, 20);


        learningButton = new ImageButton(uiAssets.learningButtonStyle());
        learningButton.setOrigin(1);
        learningButton.setTransform(true);


        learningButton.addListener(new ClickListener() {


            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!pressOnce) {
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }
                // Clearing the gate before the animation stops another button from starting its
                // own transition during the 0.8 s bounce.
                pressOnce = false;
                clickSound.play();
                learningButton.addAction(Actions.sequence(Actions.scaleTo(.95f, .95f), Actions.scaleTo(1f, 1f, .8f, Interpolation.bounceOut), Actions.run(new Runnable() {
                    @Override
                    public void run() {

                        // sightWordsKey leads to SightWordsScreen in openScreen.
                        playTransition(sightWordsKey);
                    }
                })));

                super.touchUp(event, x, y, pointer, button);
            }
        });


        speechButton = new ImageButton(uiAssets.speechButtonStyle());
        speechButton.setOrigin(1);
        speechButton.setTransform(true);

        speechButton.addListener(new ClickListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!pressOnce) {
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }
                pressOnce = false;
                clickSound.play();
                speechButton.addAction(Actions.sequence(Actions.scaleTo(.95f, .95f), Actions.scaleTo(1f, 1f, .8f, Interpolation.bounceOut), Actions.run(new Runnable() {
                    @Override
                    public void run() {

                        // alphabetKey leads to LearningScreen in openScreen.
                        playTransition(alphabetKey);
                    }
                })));

                super.touchUp(event, x, y, pointer, button);
            }
        });



        aboutButton = new ImageButton(uiAssets.aboutButtonStyle());
        aboutButton.setOrigin(1);
        aboutButton.setTransform(true);


        aboutButton.addListener(new ClickListener() {


            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (!pressOnce) {
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }
                clickSound.play();
                // For level 2 without a purchase, a press only plays the click and shows
                // promoBanner. Returning before pressOnce is cleared keeps every button usable
                // afterwards.
                if (game.getLevel() == 2 && !consentParams.getPurchaseSettings().isUnlocked(game.getLevel())) {
                    promoBanner.show(0);
                    return;
                }
                pressOnce = false;
                aboutButton.addAction(Actions.sequence(Actions.scaleTo(.95f, .95f), Actions.scaleTo(1f, 1f, .8f, Interpolation.bounceOut), Actions.run(new Runnable() {
                    @Override
                    public void run() {

                        // extraLessonKey leads to ExtraLessonScreen.
                        playTransition(extraLessonKey);
                    }
                })));

                super.touchUp(event, x, y, pointer, button);
            }
        });


        // Drawn with the privacy style, but this button opens LessonScreen through sentencesKey.
        sentencesButton = new ImageButton(uiAssets.privacyButtonStyle());
        sentencesButton.setOrigin(1);
        sentencesButton.setTransform(true);


        sentencesButton.addListener(new ClickListener() {


            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (!pressOnce) {
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }

                clickSound.play();
                if (game.getLevel() == 2 && !consentParams.getPurchaseSettings().isUnlocked(game.getLevel())) {
                    promoBanner.show(0);
                    return;
                }
                pressOnce = false;
                sentencesButton.addAction(Actions.sequence(Actions.scaleTo(.95f, .95f), Actions.scaleTo(1f, 1f, .8f, Interpolation.bounceOut), Actions.run(new Runnable() {
                    @Override
                    public void run() {

                        playTransition(sentencesKey);
                    }
                })));

                super.touchUp(event, x, y, pointer, button);
            }
        });


        clockButton = new ImageButton(uiAssets.clockButtonStyle());
        clockButton.setOrigin(1);
        clockButton.setTransform(true);


        clockButton.addListener(new ClickListener() {


            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (!pressOnce) {
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }

                clickSound.play();
                // Same level-2 redirect as aboutButton; otherwise clockKey leads to ClockScreen.
                if (game.getLevel() == 2 && !consentParams.getPurchaseSettings().isUnlocked(game.getLevel())) {
                    promoBanner.show(0);
                    return;
                }
                pressOnce = false;
                clockButton.addAction(Actions.sequence(Actions.scaleTo(.95f, .95f), Actions.scaleTo(1f, 1f, .8f, Interpolation.bounceOut), Actions.run(new Runnable() {
                    @Override
                    public void run() {

                        playTransition(clockKey);
                    }
                })));

                super.touchUp(event, x, y, pointer, button);
            }
        });


        practiceButton = new ImageButton(uiAssets.practiceButtonStyle());
        practiceButton.setOrigin(1);
        practiceButton.setTransform(true);


        practiceButton.addListener(new ClickListener() {


            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // practiceButton and fruitsButton have no level check. They only need pressOnce to
                // be set and isDisabled() to be false.
                if (!pressOnce || practiceButton.isDisabled()) {
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }

                pressOnce = false;
                clickSound.play();
                practiceButton.addAction(Actions.sequence(Actions.scaleTo(.95f, .95f), Actions.scaleTo(1f, 1f, .8f, Interpolation.bounceOut), Actions.run(new Runnable() {
                    @Override
                    public void run() {

                        // practiceKey leads to PracticeScreen.
                        playTransition(practiceKey);
                    }
                })));

                super.touchUp(event, x, y, pointer, button);
            }
        });


        // Drawn with the card style; it passes categoryKey1, which openScreen turns into a
        // CategoryScreen.
        fruitsButton = new ImageButton(uiAssets.cardButtonStyle());
        fruitsButton.setOrigin(1);
        fruitsButton.setTransform(true);


        fruitsButton.addListener(new ClickListener() {


            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (!pressOnce || fruitsButton.isDisabled()) {
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }

                clickSound.play();
                pressOnce = false;
                fruitsButton.addAction(Actions.sequence(Actions.scaleTo(.95f, .95f), Actions.scaleTo(1f, 1f, .8f, Interpolation.bounceOut), Actions.run(new Runnable() {
                    @Override
                    public void run() {

                        playTransition(categoryKey1);
                    }
                })));

                super.touchUp(event, x, y, pointer, button);
            }
        });

        // Drawn with the scifi style and leads to categoryKey2; for locked level 2, showPadlocks
        // dims it and adds a padlock.
        animalsButton = new ImageButton(uiAssets.scifiButtonStyle());
        animalsButton.setOrigin(1);
        animalsButton.setTransform(true);


        animalsButton.addListener(new ClickListener() {


            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (!pressOnce || animalsButton.isDisabled()) {
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }

                clickSound.play();
                if (game.getLevel() == 2 && !consentParams.getPurchaseSettings().isUnlocked(game.getLevel())) {
                    promoBanner.show(0);
                    return;
                }
                pressOnce = false;
                animalsButton.addAction(Actions.sequence(Actions.scaleTo(.95f, .95f), Actions.scaleTo(1f, 1f, .8f, Interpolation.bounceOut), Actions.run(new Runnable() {
                    @Override
                    public void run() {

                        playTransition(categoryKey2);
                    }
                })));

                super.touchUp(event, x, y, pointer, button);
            }
        });

        // colorButton, categoryButton4, categoryButton5 and categoryButton6 share the card style
        // and the level-2 redirect. They pass categoryKey3 through categoryKey6 to playTransition.
        colorButton = new ImageButton(uiAssets.cardButtonStyle());
        colorButton.setOrigin(1);
        colorButton.setTransform(true);


        colorButton.addListener(new ClickListener() {


            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (!pressOnce || colorButton.isDisabled()) {
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }

                clickSound.play();
                if (game.getLevel() == 2 && !consentParams.getPurchaseSettings().isUnlocked(game.getLevel())) {
                    promoBanner.show(0);
                    return;
                }
                pressOnce = false;
                colorButton.addAction(Actions.sequence(Actions.scaleTo(.95f, .95f), Actions.scaleTo(1f, 1f, .8f, Interpolation.bounceOut), Actions.run(new Runnable() {
                    @Override
                    public void run() {

                        playTransition(categoryKey3);
                    }
                })));

                super.touchUp(event, x, y, pointer, button);
            }
        });

        categoryButton4 = new ImageButton(uiAssets.cardButtonStyle());
        categoryButton4.setOrigin(1);
        categoryButton4.setTransform(true);


        categoryButton4.addListener(new ClickListener() {


            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (!pressOnce || categoryButton4.isDisabled()) {
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }

                clickSound.play();
                if (game.getLevel() == 2 && !consentParams.getPurchaseSettings().isUnlocked(game.getLevel())) {
                    promoBanner.show(0);
                    return;
                }
                pressOnce = false;
                categoryButton4.addAction(Actions.sequence(Actions.scaleTo(.95f, .95f), Actions.scaleTo(1f, 1f, .8f, Interpolation.bounceOut), Actions.run(new Runnable() {
                    @Override
                    public void run() {

                        playTransition(categoryKey4);
                    }
                })));

                super.touchUp(event, x, y, pointer, button);
            }
        });

        categoryButton5 = new ImageButton(uiAssets.cardButtonStyle());
        categoryButton5.setOrigin(1);
        categoryButton5.setTransform(true);


        categoryButton5.addListener(new ClickListener() {


            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (!pressOnce || categoryButton5.isDisabled()) {
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }

                clickSound.play();
                if (game.getLevel() == 2 && !consentParams.getPurchaseSettings().isUnlocked(game.getLevel())) {
                    promoBanner.show(0);
                    return;
                }
                pressOnce = false;
                categoryButton5.addAction(Actions.sequence(Actions.scaleTo(.95f, .95f), Actions.scaleTo(1f, 1f, .8f, Interpolation.bounceOut), Actions.run(new Runnable() {
                    @Override
                    public void run() {

                        playTransition(categoryKey5);
                    }
                })));

                super.touchUp(event, x, y, pointer, button);
            }
        });

        categoryButton6 = new ImageButton(uiAssets.cardButtonStyle());
        categoryButton6.setOrigin(1);
        categoryButton6.setTransform(true);


        categoryButton6.addListener(new ClickListener() {


            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (!pressOnce || categoryButton6.isDisabled()) {
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }

                clickSound.play();
                if (game.getLevel() == 2 && !consentParams.getPurchaseSettings().isUnlocked(game.getLevel())) {
                    promoBanner.show(0);
                    return;
                }
                pressOnce = false;
                categoryButton6.addAction(Actions.sequence(Actions.scaleTo(.95f, .95f), Actions.scaleTo(1f, 1f, .8f, Interpolation.bounceOut), Actions.run(new Runnable() {
                    @Override
                    public void run() {

                        playTransition(categoryKey6);
                    }
                })));

                super.touchUp(event, x, y, pointer, button);
            }
        });

        mainFlow = new Table();
        mainFlow.setWidth(worldWidth);
        mainFlow.setHeight(worldHeight);

        buttonFlow = new Table();
        categoryFlow = new Table();

        // Five lesson buttons sit in a single row with 20 units between them; the last button has
        // no right padding.
        buttonFlow.add(learningButton).padRight(20);
        buttonFlow.add(speechButton).padRight(20);
        buttonFlow.add(aboutButton).padRight(20);
        buttonFlow.add(clockButton).padRight(20);
        buttonFlow.add(sentencesButton);

        // The lesson row scrolls sideways by flicking when it is wider than the width mainFlow
        // gives the pane.
        scrollFlow = new ScrollPane(buttonFlow, uiAssets.scrollPaneStyle());
        scrollFlow.setFlickScroll(true);
        // With clamping off, flick scrolling may move past the widget bounds. Overscroll is
        // allowed on y but not on x.
        scrollFlow.setClamp(false);
        scrollFlow.setSmoothScrolling(true);
        scrollFlow.setFadeScrollBars(true);
        scrollFlow.setOverscroll(false, true);
        scrollFlow.setVariableSizeKnobs(false);
        padlockTable = new Group();
        pad = new Image(uiAssets.pad());
        spotlight = new Image(uiAssets.spotlight());
        // Labels are title-cased through Game.utils and wrap within the width their cell gives
        // them.
        colorlabel = new Label(Game.utils.titleCase("Colors"), uiAssets.categoryLabelStyle());
        colorlabel.setWrap(true);

        colorlabel.setAlignment(1);
        fruitsLabel = new Label(Game.utils.titleCase("Fruits"), uiAssets.categoryLabelStyle());
        fruitsLabel.setWrap(true);

        fruitsLabel.setAlignment(1);

        animalsLabel = new Label(Game.utils.titleCase("Animals"), uiAssets.categoryLabelStyle());
        animalsLabel.setWrap(true);

        animalsLabel.setAlignment(1);

        transportLabel = new Label(Game.utils.titleCase("Transportation"), uiAssets.categoryLabelStyle());
        transportLabel.setWrap(true);

        transportLabel.setAlignment(1);

        shapesLabel = new Label(Game.utils.titleCase("Shapes"), uiAssets.categoryLabelStyle());
        shapesLabel.setWrap(true);

        shapesLabel.setAlignment(1);

        vegetablesLabel = new Label(Game.utils.titleCase("Vegetables"), uiAssets.categoryLabelStyle());
        vegetablesLabel.setWrap(true);

        vegetablesLabel.setAlignment(1);

        stuffLabel = new Label(Game.utils.titleCase("Stuff"), uiAssets.categoryLabelStyle());
        stuffLabel.setWrap(true);

        stuffLabel.setAlignment(1);

        // categoryFlow holds one row of three buttons (practice, fruits, animals) and a row of
        // labels under them.
        categoryFlow.add(practiceButton);
        categoryFlow.add(fruitsButton);
        categoryFlow.add(animalsButton);
        categoryFlow.row();

        // Each label cell is given its button's width, so a long name wraps instead of widening
        // the column. The label placed under practiceButton is colorlabel.
        categoryFlow.add(colorlabel).width(practiceButton.getWidth()).align(2).pad(4);
        categoryFlow.add(fruitsLabel).width(fruitsButton.getWidth()).align(2).pad(4);
        categoryFlow.add(animalsLabel).width(fruitsButton.getWidth()).align(2).pad(4);


        categoryScroll = new ScrollPane(categoryFlow, uiAssets.scrollPaneStyle());
        categoryScroll.setFlickScroll(true);
        categoryScroll.setClamp(false);
        categoryScroll.setSmoothScrolling(true);
        categoryScroll.setFadeScrollBars(true);
        categoryScroll.setOverscroll(false, true);
        categoryScroll.setVariableSizeKnobs(false);


        // The level check is queued as a zero-delay action, so it runs on the first stage.act
        // after create, when every actor below is already on the stage.
        padlockTable.addAction(Actions.sequence(Actions.delay(0), Actions.run(new Runnable() {
            @Override
            public void run() {




                // These checks read game.getConsentParams() rather than the consentParams field
                // passed to the constructor.
                if (game.getLevel() == 2 && !game.getConsentParams().getPurchaseSettings().isUnlocked(2)) {
                    showPadlocks();
                }
                // Locked levels 1 and 0 go to onLevelLocked instead of showPadlocks.
                if (game.getLevel() == 1 && !game.getConsentParams().getPurchaseSettings().isUnlocked(1)) {
                    onLevelLocked();
                }
                if (game.getLevel() == 0 && !game.getConsentParams().getPurchaseSettings().isUnlocked(0)) {
                    onLevelLocked();
                }
            }
        })));


        // mainFlow stacks three rows: the lesson strip at full world width, 30 units below the top
        // of its cell, then the divider line, then the category strip.
        mainFlow.add(scrollFlow).width(mainFlow.getWidth()).padTop(30).row();

        mainFlow.add(verticalLineImage).padTop(10).padBottom(5).align(1).row();
        mainFlow.add(categoryScroll).align(1);
        mainFlow.setPosition(0, 0);

        buildMessageDialog();

        // Actors are added in draw order, so later ones draw over earlier ones and are hit first
        // by touches. The dialog, transition panels, promo banner and version label therefore
        // cover the menu.
        stage.addActor(bg);
        stage.addActor(backgroundParticles);
        stage.addActor(cursorImage);
        stage.addActor(topImage);
        stage.addActor(logo);
        stage.addActor(soundIndicator);
        stage.addActor(soundToggle);
        stage.addActor(backButton);
        stage.addActor(mainFlow);

        stage.addActor(padlockTable);
        stage.addActor(dialogBg);
        stage.addActor(messageBox);
        stage.addActor(closeIcon);
        // Both panels are tinted copies of a white pixel with zero size until playTransition
        // resizes them.
        leftPanel = new Image(uiAssets.whitePixel());
        leftPanel.setColor(new Color(147f / 255f, 243f / 255f, 167f / 255f, 1f));
        leftPanel.setSize(0, 0);

        rightPanel = new Image(uiAssets.whitePixel());
        rightPanel.setColor(new Color(147f / 255f, 243f / 255f, 167f / 255f, 1f));
        rightPanel.setSize(0, 0);

        stage.addActor(leftPanel);
        stage.addActor(rightPanel);

        // promoBanner and versionLabel come from game and are added to this stage; the banner
        // draws above the transition panels.
        promoBanner = game.getPromoBanner();
        stage.addActor(promoBanner);
        versionLabel = game.getVersionLabel();
        if (showVersion) {
            stage.addActor(versionLabel);
        }
        versionString = game.getVersionText();

        stage.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        // Detaching the processor and clearing the multiplexer before rebuilding it leaves only
        // the stage and keyHandler attached.
        Gdx.input.setInputProcessor(null);
        inputMultiplexer.clear();
        inputMultiplexer.addProcessor(stage);

        inputMultiplexer.addProcessor(keyHandler);


        Gdx.input.setInputProcessor(inputMultiplexer);
        // Catching the back key keeps the Android back button from being handled by the system
        // while this screen is active.
        Gdx.input.setCatchBackKey(true);


        // Stage alpha drops to 0 at once and then rises to full over 0.4 seconds, so the menu
        // fades in.
        stage.addAction(Actions.sequence(Actions.alpha(0.0f), Actions.fadeIn(0.4f)));
        consentParams.logBreadcrumb("KSState");

        // soundToggle only hosts the timer. The music starts at volume 0.6 three seconds after
        // create.
        soundToggle.addAction(Actions.sequence(Actions.delay(3), Actions.run(new Runnable() {
            @Override
            public void run() {
                menuMusic.play(0.6f);
            }
        })));


    }


    // Build Message Dialog
    private void buildMessageDialog() {
        // dialogBg starts as a fully transparent overlay of zero size, so it draws nothing and
        // catches no touches until it is resized.
        dialogBg = new Image(uiAssets.whitePixel());
        dialogBg.setColor(new Color(0, 0, 0, .0f));
        dialogBg.setSize(0, 0);
        messageLabel = new Label("Message", uiAssets.messageLabelStyle());
        messageLabel.setAlignment(1);
        messageLabel.setColor(Color.BLACK);
        messageLabel.setWrap(true);

        messageBox = new PausableImage();

        messageBox.setBackground(uiAssets.dialogBackground());
        messageBox.setSize(420, 300);
        messageBox.setTransform(true);
        messageBox.setOrigin(4);
        // The box starts at y = worldHeight + 50, above the top of the world, for example 530 for a
        // height of 480. hideMessage sends it back to worldHeight + 10.
        messageBox.setPosition(worldWidth / 2 - messageBox.getWidth() / 2, worldHeight + 50);
        // With scale 0 the box draws at no size even though it is on the stage; showing it
        // requires scaling it up.
        messageBox.setScale(0);
        messageBox.padTop(10);

        // messageLabel gets a single 300 by 85 cell with 5 units below it, and the box adds 10
        // units of padding on top.
        messageBox.add(messageLabel).height(85).width(300).padBottom(5);

        closeIcon = new Image(game.getSkin().getRegion("closeButton"));
        closeIcon.setOrigin(1);
        // closeIcon starts at the top-right corner of the world and follows the box only while
        // closeIconVisible is true.
        closeIcon.setPosition(worldWidth, worldHeight);
        closeIcon.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Closing uses the same pressOnce gate as the buttons; hideMessage reopens it once
                // the box has moved away.
                if (!pressOnce) {
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }
                pressOnce = false;
                clickSound.play();
                closeIcon.addAction(Actions.sequence(Actions.scaleTo(.95f, .95f), Actions.scaleTo(1f, 1f, .8f, Interpolation.bounceOut), Actions.run(new Runnable() {
                    @Override
                    public void run() {

                        hideMessage();
                        // After hideMessage starts, the backdrop waits 1.3 s, fades to alpha 0
                        // over 0.8 s, and then shrinks to zero size so it stops covering the menu.
                        dialogBg.addAction(Actions.sequence(Actions.delay(1.3f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                dialogBg.addAction(Actions.sequence(Actions.alpha(0, .8f, Interpolation.exp5Out), Actions.sizeTo(0, 0)));
                            }
                        })));
                    }
                })));

                super.touchUp(event, x, y, pointer, button);
            }
        });

    }


    private void hideMessage() {

        // Slides the box to y = worldHeight + 10 over 0.8 s and keeps its x.
        messageBox.addAction(Actions.sequence(Actions.moveTo(messageBox.getX(), worldHeight + 10, 0.8f, Interpolation.exp10Out), Actions.run(new Runnable() {
            @Override
            public void run() {


                // The box is hidden, the icon released and pressOnce reopened only after the slide
                // finishes, so no button reacts while the box is moving.
                messageBox.setHidden(true);
                closeIconVisible = false;
                pressOnce = true;

            }
        })));
    }


    /**
     * Called by the deferred check for locked levels 0 and 1; its body is empty, so those levels
     * change nothing on screen.
     */
    private void onLevelLocked() {

    }

    /**
     * Runs from the deferred level-2 check. For aboutButton, sentencesButton and animalsButton it
     * dims the button and adds an untouchable padlock to padlockTable, aligned to the button's
     * top-right corner in stage coordinates. Touchable.disabled lets presses reach the button
     * underneath. For example, a 150x150 button at stage (100, 200) with a 40x40 padlock puts the
     * padlock at (210, 310).
     */
    private void showPadlocks() {
        padlocks.add(new Image(game.getSkin().getRegion("premiumPadlock")));
        padlocks.peek().setAlign(12);
        padlocks.peek().setTouchable(Touchable.disabled);
        padlocks.peek().setScale(1.0f);
        // Black at 0.4 alpha marks the entry as locked. unlockButtons and unlockLevelTwoButtons set
        // it back to white at alpha 1.
        aboutButton.setColor(Game.utils.hexColor("000000", .4f));
        // The buttons sit inside buttonFlow, categoryFlow and their scroll panes, while
        // padlockTable is passed straight to the stage. For that reason the padlock is placed from
        // stagePosition and not from the button's own values, offset by the difference between the
        // button's and the padlock's getWidth() and getHeight(). The position is taken once, so a padlock does
        // not follow its button if a pane scrolls later.
        padlocks.peek().setPosition(Game.utils.stagePosition(aboutButton).x + aboutButton.getWidth() - padlocks.peek().getWidth(), Game.utils.stagePosition(aboutButton).y + aboutButton.getHeight() - padlocks.peek().getHeight());

        padlockTable.addActor(padlocks.peek());

        padlocks.add(new Image(game.getSkin().getRegion("premiumPadlock")));
        padlocks.peek().setAlign(12);
        padlocks.peek().setTouchable(Touchable.disabled);
        padlocks.peek().setScale(1.0f);

        sentencesButton.setColor(Game.utils.hexColor("000000", .4f));

        padlocks.peek().setPosition(Game.utils.stagePosition(sentencesButton).x + sentencesButton.getWidth() - padlocks.peek().getWidth(), Game.utils.stagePosition(sentencesButton).y + sentencesButton.getHeight() - padlocks.peek().getHeight());

        padlockTable.addActor(padlocks.peek());

        padlocks.add(new Image(game.getSkin().getRegion("premiumPadlock")));
        padlocks.peek().setAlign(12);
        padlocks.peek().setTouchable(Touchable.disabled);
        animalsButton.setColor(Game.utils.hexColor("000000", .4f));

        padlocks.peek().setPosition(Game.utils.stagePosition(animalsButton).x + animalsButton.getWidth() - padlocks.peek().getWidth(), Game.utils.stagePosition(animalsButton).y + animalsButton.getHeight() - padlocks.peek().getHeight());

        padlockTable.addActor(padlocks.peek());

    }

    private void updateBanner() {


        // The unlock state for game.getLevel() is read through consentParams; isNetworkConnected
        // is consulted only when that level is locked.
        if (consentParams.getPurchaseSettings().isUnlocked(game.getLevel())) {

            adConfig.hideBannerAd();
        } else if (adConfig.isNetworkConnected()) {
            adConfig.showBannerAd();


        }
    }

    /**
     * Called from keyDown for levels 0 and 1. It removes every padlock actor and restores full
     * white on about, sentences and clock.
     */
    private void unlockButtons() {

        padlockTable.clearChildren();
        aboutButton.setColor(Game.utils.hexColor("ffffff", 1f));
        sentencesButton.setColor(Game.utils.hexColor("ffffff", 1f));
        clockButton.setColor(Game.utils.hexColor("ffffff", 1f));

    }

    /**
     * Called from keyDown for level 2. It clears the padlocks and restores the three buttons that
     * showPadlocks dims.
     */
    private void unlockLevelTwoButtons() {
        padlockTable.clearChildren();
        aboutButton.setColor(Game.utils.hexColor("ffffff", 1f));
        sentencesButton.setColor(Game.utils.hexColor("ffffff", 1f));
        animalsButton.setColor(Game.utils.hexColor("ffffff", 1f));

    }


    /**
     * Releases what create made, starting with the menu assets loaded through game.assets; calling
     * it before create would hit null fields.
     */
    @Override
    public void dispose() {

        game.assets.unloadMenuAssets();
        uiAssets.dispose();
        backgroundEffect.dispose();
        stage.dispose();
    }

    // Key down
    @Override
    public void keyDown(int event) {
        // A purchase is requested only when game.getLevelUnlocks() reports the current level as
        // locked. The unlock branch below reads consentParams instead.
        if (event == Game.EVENT_BUY && !game.getLevelUnlocks().isUnlocked(game.getLevel())) {
            game.getBilling().requestPurchase();
        }
        // Restoring buttons depends on consentParams already reporting the level as unlocked when this
        // event arrives. Level 2 restores about, privacy and scifi. Levels 0 and 1 restore about,
        // privacy and clock.
        if (event == Game.EVENT_UNLOCKED) {
            if (game.getLevel() == 2 && consentParams.getPurchaseSettings().isUnlocked(game.getLevel())) {
                unlockLevelTwoButtons();
            }
            if (game.getLevel() == 1 && consentParams.getPurchaseSettings().isUnlocked(game.getLevel())) {
                unlockButtons();
            }
            if (game.getLevel() == 0 && consentParams.getPurchaseSettings().isUnlocked(game.getLevel())) {
                unlockButtons();
            }


        }


    }


    @Override
    public void pause() {


    }


    @Override
    public void render() {


        // Fades, bounces, transitions and the deferred level check all advance in act before the
        // frame is drawn.
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();

    }

    @Override
    public void resize(int width, int height) {


        // Passing true recenters the camera, so the stretched world stays aligned with the window
        // after each resize.
        stage.getViewport().update(width, height, true);

    }

    @Override
    public void resume() {
        // update continues any queued loading, and finishLoading blocks until it completes, so
        // assets are ready before the next frame.
        game.assets.manager.update();
        game.assets.manager.finishLoading();
    }

    // Update
    @Override
    public void update() {

        // Both sides of the comparison are in nanoseconds. Until the wait ends, the cursor stays
        // where create or the last pass left it.
        if (TimeUtils.timeSinceNanos(time) > timeout) {

            // cursorSpeed is 0.05, so progress grows by 0.05 times the per-frame value. At 0.02 per frame
            // that adds 0.001, and one pass from 0 to 1 takes 1000 frames.
            pathProgress += cursorSpeed * Gdx.graphics.getDeltaTime();
            // valueAt fills point with the curve position, and derivativeAt fills cursorTangent
            // with the direction at the same progress; the image is rotated to face along that
            // direction.
            cursorPath.valueAt(point, pathProgress);
            cursorPath.derivativeAt(cursorTangent, pathProgress);

            // Setters
            cursorImage.setRotation(cursorTangent.angleDeg());
            cursorImage.setPosition(point.x, point.y);

            // Off Screen
            if (pathProgress >= 1) {
                // Subtracting 1 keeps the overshoot, so progress 1.002 becomes 0.002 for the next
                // pass, which resumes only after the longer wait.
                pathProgress--;
                time = TimeUtils.nanoTime();
                // Parking the cursor at (-100, -100) keeps it out of view until the next pass.
                cursorImage.setPosition(-100, -100);
                timeout = 60000000000L;
            }
        }
        if (closeIconVisible) {
            // Keeps closeIcon near the top-right of messageBox, using scaleY because the box grows
            // from its origin. For a 420x300 box at (190, 100), scale 1, and a 40x40 icon: x = 190
            // + 420 - 28 = 582, y = 100 + 300 - 44 = 356.
            closeIcon.setPosition(messageBox.getX() + messageBox.getWidth() - closeIcon.getWidth() * .7f, messageBox.getY() + messageBox.getHeight() * messageBox.getScaleY() - closeIcon.getHeight() * 1.1f);
        }
        // The indicator advances every frame even while muted; muting only scales it to 0.
        soundIndicator.advance();
        backgroundParticles.update(Gdx.graphics.getDeltaTime());
        if (showVersion) {
            // The text is rebuilt every frame from versionString plus game.getVersionSuffix(), so
            // a changing suffix appears at once.
            versionLabel.setText(versionString + game.getVersionSuffix());
        }


    }


}
