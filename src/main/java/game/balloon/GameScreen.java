/*
 * Runs the menu hub screen: it builds a stage with a background, a particle effect, a sparkle that
 * flies along a curve, a sound toggle and a scrollable grid of six buttons. Three buttons close
 * two shutter panels and hand over to a game scene through transitionToMode and openMode. The
 * other three dim the screen and slide in a results card, whose figures updateScoreLabels reads
 * from stored answer strings; a reset on that card must first pass an addition question in a
 * second dialog. The shared canInteract flag admits one tap at a time: each tap clears it, and the
 * end of the animation it starts, or a Game.EVENT_ACTION_DONE event in keyDown, sets it again.
 * currentState records which overlay is on top, so the close icon knows what to dismiss, and
 * create must run before update and render, which use what it builds.
 */
package game.balloon;

import app.billing.AdConfig;
import app.billing.ConsentParams;
import app.billing.Game;
import app.menu.AdLoadingScreen;
import app.menu.MainMenuScreen;
import app.settings.SettingsStore;
import app.settings.SoundPaths;
import app.settings.TextUtil;
import app.ui.UiAssets;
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
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import game.farm.GridAnimation;
import game.farm.PausableImage;
import game.farm.PremiumLockButton;
import game.farm.TextureHolder;
import app.promo.PromoBanner;
import app.screen.BaseScreen;

public class GameScreen extends BaseScreen {

    private Stage stage;
    private InputAdapter keyHandler;
    private InputMultiplexer inputMultiplexer;
    private UiAssets assets;
    private Image backgroundImage;
    /**
     * Stage size in world units, cached in create; every layout position below is computed from
     * these two values.
     */
    private float screenHeight;
    private float screenWidth;
    private int stageWidth;
    private int stageHeight;

    /**
     * resultPanel is the framed results card, scoresPanel is the two-column table of cells
     * scrolled inside it, and dialogPanel holds the addition question shown before a reset.
     */
    private PausableImage resultPanel, scoresPanel, dialogPanel;
    private Image topSlidePanel, bottomSlidePanel, topBanner, sparkleImage, closeButton, submitButton, cancelButton;
    private ImageButton musicToggle,
            modeOneButton,
            exitButton, gameOneButton, gameTwoButton, gameThreeButton;

    private Label titleLabel, trialLabel, messageLabel, questionLabel, versionLabel;
    private ScrollPane menuList;

    private TextButton
            decrementButton, valueField, incrementButton,
            resetScoresButton;

    private Table menuGroup, buttonGroup;
    private HorizontalGroup answerRow;

    /**
     * versionPrefix is put in front of the version number each frame while showVersion is set.
     */
    private String versionPrefix, pendingText = "";

    /**
     * Sixteen cells form a two-column table. Even indices are labels and odd indices are values;
     * 3, 5 and 7 hold the overall totals and 11, 13 and 15 hold the totals for the last ten
     * answers.
     */
    private TextButton[] cells;

    /**
     * While true, update pins cancelButton to the dialog's top-right corner. requestReset sets it;
     * only the cancel path clears it.
     */
    private boolean confirmActive = false;
    /**
     * One-tap gate shared by every animated button: a tap clears it and the end of the animation
     * it starts sets it again.
     */
    private boolean canInteract = true;
    private boolean showVersion = false;
    private boolean isPaused = false;
    private boolean soundOn = true;

    /**
     * Scaled to 0 to hide it while sound is off, and back to 1 when sound is on.
     */
    private GridAnimation soundIcon;
    private ParticleEffect particleEffect;
    private TextureHolder particleActor;
    private Image logoImage;
    private float elapsedTime;
    /**
     * Replaced in create by a three-point curve across the screen, along which the sparkle flies.
     */
    private Bezier<Vector2> curvePath = new Bezier<>();

    private Group layoutGroup;

    /**
     * Fraction of the curve covered per second of play.
     */
    private float timeStep = 0.05f;
    private Vector2 pathPoint = new Vector2();
    private Vector2 pathTangent = new Vector2();
    /**
     * The first sparkle pass starts 5 seconds after create; the end of each pass raises the wait
     * to 60 seconds.
     */
    private long lastPassNanos = 0, passDelayNanos = 5000000000L;

    private Array<Image> pendingActions;
    /**
     * The two numbers of the reset question; the submit button compares their sum with the chosen
     * answer.
     */
    private int addendA;
    private int addendB;

    private ImageButton startRoundButton;


    private Sound pressSound, errorSound, clickSound;

    private Image boardPanel;

    private PremiumLockButton modeTwoButton, modeThreeButton;

    /**
     * stateHidden means no overlay, stateResults means results are shown, and stateConfirm means
     * the passcode dialog is over the results. The action codes are the values applyAction
     * accepts. pendingAction stays -1 until a reset is requested.
     */
    private int selectedLevel = 1, stateHidden = 0, stateResults = 1, stateConfirm = 2,
            currentState = stateHidden, actionResetScores1 = 0, actionClearBonus1 = 1, actionResetScores2 = 2, actionClearBonus2 = 3,
            actionResetScores3 = 4, actionResetBonus3 = 5, pendingAction = -1;


    private PromoBanner promoBanner;

    /**
     * Set by refreshLockStatus. The mode-two tap handler reads modeTwoLockStatus to decide between
     * the promo banner and starting the game.
     */
    int modeTwoLockStatus = PremiumLockButton.STATUS_TRIAL, modeThreeLockStatus = PremiumLockButton.STATUS_TRIAL;

    /**
     * Codes passed through transitionToMode to openMode, which picks the scene by comparing
     * against them.
     */
    private int modeOne = 0, modeTwo = 1, modeFour = 2, modeThree = 3;

    /**
     * Initializes the Screen.
     */
    public GameScreen(Game app, AdConfig adConfig, ConsentParams consentParams) {
        // Only stores references; create builds the stage and every widget.
        this.app = app;
        this.consentParams = consentParams;
        this.adConfig = adConfig;
    }

    @Override
    public void create() {
        // Blocks until the asset manager has finished loading, so the get calls below find the
        // sounds already loaded.
        app.resources.load();
        app.resources.assets.finishLoading();

        stageWidth = app.getScreenWidth();
        stageHeight = app.getScreenHeight();


        pressSound = app.resources.assets.get(SoundPaths.PRESS_SOUND, Sound.class);

        errorSound = app.resources.assets.get(SoundPaths.ERROR_SOUND, Sound.class);

        // The second argument is the directory the effect's images are loaded from, here the
        // internal root.
        particleEffect = new ParticleEffect();
        particleEffect.load(Gdx.files.internal("starmenu.pe"),
                Gdx.files.internal(""));

        // Wraps the effect as an actor so the stage draws it; update advances it each frame.
        particleActor =
                new TextureHolder(particleEffect, 0, 0);
        particleActor.setOrigin(Align.center);
        particleActor.setEmitterSize(0,300);

        assets = new UiAssets(app);

        // StretchViewport stretches the world size to fill the window, so positions below are in
        // world units whatever the device size.
        stage = new Stage(new StretchViewport(app.getWorldWidth(), app.getWorldHeight()));

        // Remember to cache stage height and width.
        screenHeight = stage.getHeight();
        screenWidth = stage.getWidth();

        versionPrefix = app.getVersionPrefix();

        // The version label is shown for any console setting except "0", compared without regard
        // to case.
        if( app.progress.getShowConsole().equalsIgnoreCase("0")) {

            showVersion = false;
        }
        else {
            showVersion = true;
        }

        updateAdState();

        clickSound = app.resources.assets.get(SoundPaths.CLICK_SOUND, Sound.class);

        // Full-screen dimming layer. It starts transparent and sized 0 by 0 so it neither shows
        // nor catches taps; the three game buttons enlarge it to the screen plus 40 and fade it to
        // 0.8 alpha.
        boardPanel = new Image(assets.getPanelRegion());
        boardPanel.setColor(new Color(0,0,0,0));
        boardPanel.setSize(0,0);
        boardPanel.setOrigin(Align.center);

        backgroundImage = new Image(assets.getBackground());
        backgroundImage.setSize(stage.getWidth(), stage.getHeight());
        backgroundImage.setPosition(0, 0);

        topBanner = new Image(assets.getTopBanner());
        topBanner.setSize(stage.getWidth(), topBanner.getHeight());
        topBanner.setPosition(0, 0);

        musicToggle = new ImageButton(assets.getMusicStyle());
        // Placed at 75 percent of the stage width, on the bottom edge.
        musicToggle.setPosition(((screenWidth * 75) / 100),  0);
        // Flips soundOn, which every sound call in this screen checks. Turning sound on plays
        // pressSound as feedback; turning it off plays nothing. The listener uses soundIcon, which
        // is created just below, but it can only fire on a tap after create has finished.
        musicToggle.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (soundOn) {
                    musicToggle.setChecked(true);
                    soundOn = false;
                    soundIcon.setScale(0);
                } else {
                    pressSound.play(0.8f);
                    musicToggle.setChecked(false);
                    soundOn = true;
                    soundIcon.setScale(1);
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });

        soundIcon = new GridAnimation(assets.getSoundAnimation(),1f);
        // Sits just above the toggle, 27 units in from its right edge.
        soundIcon.setPosition(musicToggle.getX() + musicToggle.getWidth() - 27, musicToggle.getY() + musicToggle.getHeight());

        logoImage = new Image(assets.getLogo());
        // Top-right corner with a 40-unit margin on both sides.
        logoImage.setPosition(screenWidth - logoImage.getWidth() - 40, screenHeight - logoImage.getHeight() - 40);

        sparkleImage = new Image(assets.getSparkle());
        sparkleImage.setOrigin(Align.center);
        sparkleImage.setPosition(0, 0);

        // With three points the curve is quadratic: it starts at (0, 100), bends toward 60 percent
        // of the width and 80 percent of the height, and ends on the right edge at 70 percent of
        // the height.
        curvePath = new Bezier<Vector2>(
                new Vector2(0, 100), new Vector2(screenWidth * 0.6f, screenHeight * 0.8f),
                new Vector2(screenWidth, screenHeight * 0.7f)
                );

        // Starts the wait before the first sparkle pass; update compares against this time.
        lastPassNanos = TimeUtils.nanoTime();

        // Returns false so key events carry on past it; it sits after the stage in the
        // multiplexer.
        keyHandler = new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {

                return false;
            }
        };

        inputMultiplexer = new InputMultiplexer();

        pendingActions = new Array<>();

        startRoundButton = new ImageButton(assets.getStartStyle());
        startRoundButton.setOrigin(Align.center);
        startRoundButton.setTransform(true);
        // Uses touchDown, so it fires on press rather than release. canInteract is not set back
        // afterwards because the screen fades out and hands over to the main menu.
        startRoundButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // Even when blocked the event still goes to super, so the ClickListener keeps its
                // pressed state in step.
                if(!canInteract) return super.touchDown( event, x, y, pointer, button);

                canInteract = false;

                if (soundOn) clickSound.play();

                // Bounce: an instant shrink to 95 percent, then an elastic return over 0.7
                // seconds, then the action runs.
                startRoundButton.addAction(Actions.sequence(Actions.scaleTo(0.95f,0.95f),
                        Actions.scaleTo(1f,1f, 0.7f, Interpolation.elastic),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                openMainMenu();
                            }
                        })));


                return super.touchDown(event, x, y, pointer, button);
            }
        });
        startRoundButton.setPosition(20,20);

        exitButton = new ImageButton(assets.getExitStyle());
        exitButton.setPosition(screenWidth - 20 - exitButton.getWidth(), 20);
        exitButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Only the first pointer plays the sound; taps from a second finger are ignored.
                if (pointer > 0)
                    return;

                if (soundOn) errorSound.play();

                super.touchUp(event, x, y, pointer, button);
            }
        });

        modeOneButton = new ImageButton(assets.getModeOneStyle());
        modeOneButton.setOrigin(Align.center);
        modeOneButton.setTransform(true);
        modeOneButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // super.touchUp runs before the gate check, so the ClickListener's pressed state
                // is reset even for a blocked tap.
                super.touchUp(event, x, y, pointer, button);


                if(!canInteract) return;

                canInteract = false;

                if (soundOn) clickSound.play();

                modeOneButton.addAction(Actions.sequence(Actions.scaleTo(0.95f,0.95f),
                        Actions.scaleTo(1f,1f, 0.8f, Interpolation.elastic),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                transitionToMode(modeOne);
                            }
                        })));
            }
        });

        gameOneButton = new ImageButton(assets.getGameOneStyle());
        gameOneButton.setOrigin(Align.center);
        gameOneButton.setTransform(true);
        gameOneButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                if (!canInteract) return;

                canInteract = false;
                if (soundOn) clickSound.play();

                gameOneButton.addAction(Actions.sequence(Actions.scaleTo(0.95f,0.95f),
                        Actions.scaleTo(1f,1f, 0.8f, Interpolation.elastic),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {

                                // The board is enlarged before its fade so it covers the menu and
                                // catches taps, and currentState is set first so the close icon
                                // treats the results as the top layer.
                                boardPanel.setSize(screenWidth + 40, screenHeight + 40);
                                currentState = stateResults;

                                selectedLevel = 1;
                                // Fades the board to 0.8 alpha over 0.8 seconds; only then does
                                // the results card start sliding in.
                                boardPanel.addAction(Actions.sequence(
                                Actions.alpha(0.8f,0.8f,Interpolation.fade),

                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {

                                        showResults(selectedLevel);
                                    }
                                })));

                            }
                        })));

            }
        });


        modeTwoButton = new PremiumLockButton(app, assets.getModeTwoStyle(), assets);
        modeTwoButton.setOrigin(Align.center);
        modeTwoButton.setTransform(true);
        modeTwoButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                if (!canInteract) return;

                canInteract = false;

                if (soundOn) clickSound.play();

                // In game mode 2 with the trial status, the promo banner opens instead of the
                // game. canInteract stays false on this branch; keyDown sets it again on
                // Game.EVENT_ACTION_DONE.
                if(app.getGameMode()==2 && modeTwoLockStatus == PremiumLockButton.STATUS_TRIAL){

                    promoBanner.activate(0);

                return;
                }

                modeTwoButton.addAction(Actions.sequence(Actions.scaleTo(0.95f,0.95f),
                        Actions.scaleTo(1f,1f, 0.8f, Interpolation.elastic),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                transitionToMode(modeTwo);

                            }
                        })));

            }
        });

        gameTwoButton = new ImageButton(assets.getGameTwoStyle());
        gameTwoButton.setOrigin(Align.center);
        gameTwoButton.setTransform(true);
        gameTwoButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                if (!canInteract) return;

                canInteract = false;
                if (soundOn) clickSound.play();

                gameTwoButton.addAction(Actions.sequence(Actions.scaleTo(0.95f,0.95f),
                        Actions.scaleTo(1f,1f, 0.8f, Interpolation.elastic),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {

                                // Same flow as the first game button, for level 2.
                                boardPanel.setSize(screenWidth + 40, screenHeight + 40);
                                currentState = stateResults;

                                selectedLevel = 2;
                                boardPanel.addAction(Actions.sequence(
                                Actions.alpha(0.8f,0.8f,Interpolation.fade),

                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {

                                        showResults(selectedLevel);
                                    }
                                })));

                            }
                        })));

            }
        });


        modeThreeButton = new PremiumLockButton(app, assets.getModeThreeStyle(), assets);
        modeThreeButton.setOrigin(Align.center);
        modeThreeButton.setName("buttonGameThree");
        modeThreeButton.setTransform(true);
        modeThreeButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                if(canInteract==false) return;

                if (soundOn) clickSound.play();

                canInteract = false;


                // In game mode 2 this button asks the purchase settings directly whether the mode
                // is unlocked, instead of reading a lock status, and opens the promo banner when
                // it is not.
                if(app.getGameMode()==2 && !consentParams.getPurchaseSettings().isUnlocked(app.getGameMode())
                        && !consentParams.getPurchaseSettings().isUnlocked(app.getGameMode())  ){

                    promoBanner.activate(0);

                    return;
                }

                int lock= modeTwoLockStatus;
                if(app.getGameMode()!=2) lock= modeThreeLockStatus;

                if(lock ==PremiumLockButton.STATUS_NONE ) {}

                modeThreeButton.addAction(Actions.sequence(Actions.scaleTo(0.95f,0.95f),
                        Actions.scaleTo(1f,1f, 0.8f, Interpolation.elastic),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                transitionToMode(modeThree);
                            }
                        })));

            }
        });

        gameThreeButton = new ImageButton(assets.getGameThreeStyle());
        gameThreeButton.setOrigin(Align.center);
        gameThreeButton.setTransform(true);
        gameThreeButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                if (!canInteract) return;

                canInteract = false;
                if (soundOn) clickSound.play();

                gameThreeButton.addAction(Actions.sequence(Actions.scaleTo(0.95f,0.95f),
                        Actions.scaleTo(1f,1f, 0.8f, Interpolation.elastic),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {

                                // Same flow as the first game button, for level 3.
                                boardPanel.setSize(screenWidth + 40, screenHeight + 40);
                                currentState = stateResults;

                                selectedLevel = 3;
                                boardPanel.addAction(Actions.sequence(
                                Actions.alpha(0.8f,0.8f,Interpolation.fade),

                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {

                                        showResults(selectedLevel);
                                    }
                                })));

                            }
                        })));

            }
        });


        // Its text comes from the app store under the key "deleteScores". showResults adds it to
        // the scores table only when there are points to reset, and gives it one listener per
        // showing.
        resetScoresButton = new TextButton( app.getStore().getValue("deleteScores",0), assets.getInputStyle());




        // The text shows games played against the threshold for game two. Scale 0 and disabled
        // touch keep it from showing or catching taps.
        trialLabel = new Label("Free Trial: 0/5", assets.getTrialLabelStyle());
        trialLabel.setText("Free Trial: "+app.getSettingsTwo().getGameTwoPlayed()+"/"+app.getSettingsTwo().getGameTwoThreshold());

        trialLabel.setScale(0);
        trialLabel.setTouchable(Touchable.disabled);

        // Actors added later are drawn on top and get touches first, so this order sets the
        // layering: background, effects, banner and logo, then the sound controls.
        stage.addActor(backgroundImage);

        stage.addActor(particleActor);
        stage.addActor(sparkleImage);
        stage.addActor(topBanner);
        stage.addActor(logoImage);
        stage.addActor(soundIcon);
        stage.addActor(musicToggle);

        menuGroup = new Table();

        buttonGroup = new Table();

        // Two rows of three: the mode buttons on top and the game (results) buttons below.
        buttonGroup.add(modeOneButton).padBottom(10f);

        buttonGroup.add(modeTwoButton).padBottom(10f);
        buttonGroup.add(modeThreeButton).padBottom(10f).row();
        buttonGroup.add(gameOneButton).padBottom(10f).padRight(10);
        buttonGroup.add(gameTwoButton).padBottom(10f).padRight(10);
        buttonGroup.add(gameThreeButton).padBottom(10f).padRight(10).row();


        menuList = new ScrollPane(buttonGroup, assets.getScrollStyle());
        menuList.setClamp(true);
        menuList.setSmoothScrolling(false);
        menuList.setFadeScrollBars(true);
        menuList.setFlickScroll(false);
        // Disables horizontal scrolling only; with flick scrolling off, the pane scrolls by
        // dragging its bar.
        menuList.setScrollingDisabled(true,false);
        menuList.setVariableSizeKnobs(false);
        menuList.getStyle().hScroll = app.getSkin().getDrawable("knobGameTwo");

        layoutGroup = new Group();
        menuGroup.add(menuList).colspan(1);

        menuGroup.setWidth(screenWidth);
        // Full stage width, 180 units shorter than the stage, centred on both axes.
        menuGroup.setHeight(screenHeight - 180);
        menuGroup.setPosition(screenWidth / 2 - menuGroup.getWidth() / 2, screenHeight / 2 - menuGroup.getHeight() / 2);

        stage.addActor(menuGroup);

        stage.addActor(startRoundButton);
        stage.addActor(exitButton);

        // Added after the menu and bottom buttons so that, once enlarged, the board covers them
        // and takes their taps.
        stage.addActor(boardPanel);

        titleLabel = new Label("Title", assets.getLabelStyle());
        titleLabel.setAlignment(Align.center);

        closeButton = new Image(assets.getCloseIcon());
        // Dismisses whichever overlay is on top, as currentState records: the dialog first,
        // otherwise the results card.
        closeButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                if(!canInteract)  {
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }

                canInteract = false;

                if (soundOn) clickSound.play();

                closeButton.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f),
                        Actions.scaleTo(1f, 1f, 0.8f, Interpolation.elastic),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {

                                if (currentState == stateConfirm){

                                    // The 1.3-second delay starts together with the 0.8-second
                                    // slide in hideConfirmation, so the layers are reordered about
                                    // 0.5 seconds after the dialog has left.
                                    hideConfirmation();
                                    boardPanel.addAction(Actions.sequence(
                                            Actions.delay(1.3f),
                                            Actions.run(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The board, then the card, then the icon are
                                                    // brought forward, so the results card is again the
                                                    // top layer above the board.
                                                    boardPanel.toFront();
                                                    resultPanel.toFront();
                                                    closeButton.toFront();

                                                    currentState = stateResults;
                                                    dialogPanel.setScale(0);

                                                }
                                            })
                                    ));
                                }
                                else if (currentState == stateResults){

                                    // After the card leaves, the board fades out and is shrunk to
                                    // 0 by 0 so taps reach the menu again.
                                    hideResultPanel();
                                    boardPanel.addAction(Actions.sequence(
                                            Actions.delay(1.3f),
                                            Actions.alpha(0f,0.8f,Interpolation.fade),
                                            Actions.run(new Runnable() {
                                                @Override
                                                public void run() {
                                                    boardPanel.setSize(0,0);
                                                    currentState = stateHidden;
                                                }
                                            })
                                     ));
                                }

                            }
                        })));

                super.touchUp(event, x, y, pointer, button);
            }
        });

        messageLabel = new Label("Message", assets.getLabelStyle());
        messageLabel.setAlignment(Align.top);
        messageLabel.setColor(Color.BLACK);

        // Placeholder text; showConfirmation replaces it with the generated question.
        questionLabel = new Label("7 + 7 = ?", assets.getLabelStyle());
        questionLabel.setAlignment(Align.center);
        questionLabel.setColor(Color.BLACK);

        submitButton = new Image(assets.getSubmitIcon());
        submitButton.setOrigin(Align.center);
        // Checks the chosen answer against addendA plus addendB. A wrong answer sets canInteract
        // again and leaves the dialog open with the same question.
        submitButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                if(!canInteract)  {
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }

                canInteract = false;

                if (soundOn) clickSound.play();

                submitButton.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f),
                        Actions.scaleTo(1f, 1f, 0.8f, Interpolation.elastic),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {

                                // valueField only ever holds "7" or a number written by the plus
                                // and minus buttons, so the parse gets digits. For example, with 6
                                // and 8 the answer 14 passes.
                                if(addendA+addendB==Integer.parseInt(valueField.getText().toString()))
                                {
                                    // pendingAction was set by requestReset. applyAction
                                    // always returns true, so a correct answer always closes the
                                    // dialog.
                                    if(applyAction(pendingAction)){

                                        hideConfirmation();
                                        boardPanel.addAction(Actions.sequence(
                                                Actions.delay(1.3f),
                                                Actions.run(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        resultPanel.toFront();
                                                        closeButton.toFront();

                                                        currentState = stateResults;

                                                    }
                                                })
                                        ));

                                        // Input stays disabled until the dialog's slide-out in
                                        // hideConfirmation finishes.
                                        return;

                                    }

                                }

                                // Wrong-answer path: input is re-enabled at once and nothing else
                                // changes.
                                canInteract = true;

                                return;

                            }
                        })));

                super.touchUp(event, x, y, pointer, button);
            }
        });

        cancelButton = new Image(assets.getCloseIcon());
        cancelButton.setOrigin(Align.center);
        // Parked at the stage's top-right corner; update moves it onto the dialog while
        // confirmActive is set.
        cancelButton.setPosition(screenWidth, screenHeight);
        // Closes the dialog without running pendingAction, then restores the results card as the
        // top layer.
        cancelButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                if(!canInteract)  {
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }

                canInteract = false;

                if (soundOn) clickSound.play();

                cancelButton.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f),
                        Actions.scaleTo(1f, 1f, 0.8f, Interpolation.elastic),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {

                                hideConfirmation();
                                boardPanel.addAction(Actions.sequence(
                                        Actions.delay(1.3f),
                                                Actions.run(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        // Cleared only after the delay, so update keeps the
                                                        // icon on the dialog during the slide-out.
                                                        confirmActive = false;
                                                        resultPanel.toFront();
                                                        closeButton.toFront();

                                                        currentState = stateResults;
                                                    }
                                                })
                                                ));


                            }
                        })));

                super.touchUp(event, x, y, pointer, button);
            }
        });

        scoresPanel = new PausableImage();

        resultPanel = new PausableImage();
        resultPanel.setTransform(true);
        resultPanel.setOrigin(Align.center);

        dialogPanel = new PausableImage();
        // Origin at the bottom, parked just above the top edge at scale 0; showConfirmation scales
        // it to 1 and slides it to the centre.
        dialogPanel.setBackground(assets.getBlueBackground());

        dialogPanel.setSize(420, 280);
        dialogPanel.setTransform(true);

        dialogPanel.setPadding(0);
        dialogPanel.setSpacing(0);
        dialogPanel.setOrigin(Align.bottom);
        dialogPanel.setPosition(screenWidth / 2 - dialogPanel.getWidth() / 2, screenHeight);
        dialogPanel.setScale(0);



        decrementButton = new TextButton( "", assets.getDecrementStyle());
        decrementButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // Lower bound of 1: at 1 the tap is ignored, so 2 goes to 1 and then stays at 1.
                if(Integer.parseInt(valueField.getText().toString())<=1) {
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }

               // errorSound serves as the tick for each step.
               if (soundOn) errorSound.play();

                valueField.setText( String.valueOf(Integer.parseInt(valueField.getText().toString()) - 1));
                super.touchUp(event, x, y, pointer, button);

            }
        });

        valueField = new TextButton( "7", assets.getValueStyle());

        incrementButton = new TextButton( "", assets.getIncrementStyle());
        incrementButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // Upper bound of 20: at 20 the tap is ignored.
                if(Integer.parseInt(valueField.getText().toString())>= 20) {
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }

                if (soundOn) errorSound.play();
                valueField.setText( String.valueOf(Integer.parseInt(valueField.getText().toString()) + 1));
                super.touchUp(event, x, y, pointer, button);

            }
        });


        // Minus button, current value and plus button side by side; showConfirmation puts this row
        // into the dialog. The value is not reset between dialogs.
        answerRow = new HorizontalGroup();
        answerRow.addActor(decrementButton);
        answerRow.addActor(valueField);
        answerRow.addActor(incrementButton);

        cells = new TextButton[16];

        for(int i=0; i< cells.length;i++)
        {
            // Every cell starts as "0" with a left-aligned black label; labels are set below and
            // values are overwritten by updateScoreLabels.
            cells[i] = new TextButton( "0", assets.getCellStyle());
            cells[i].getLabel().setAlignment(Align.left);
            cells[i].setColor(Color.BLACK);
        }
        cells[0].setText("ALL POINTS:");
        cells[1].setText("");
        // Cell 1 is the right half of the first header row and gets the header background.
        cells[1].setBackground(assets.getHeaderBackground());

        cells[2].setText("Correct: ");
        cells[3].setText("0");
        cells[4].setText("Incorrect:");
        cells[5].setText("0");
        cells[6].setText("Missed:");
        cells[7].setText("0");
        cells[8].setText("10 LAST QUESTIONS:");
        cells[9].setText("");
        cells[10].setText("Correct:");
        cells[11].setText("0");
        cells[12].setText("Incorrect:");
        cells[13].setText("0");
        cells[14].setText("Missed:");
        cells[15].setText("0");

        // Reusing the field does not remove the menu pane, which menuGroup still holds. This pane
        // scrolls vertically only, as its vScroll knobs set in showResults show.
        menuList = new ScrollPane(scoresPanel, assets.getScrollStyle());
        menuList.setClamp(true);
        menuList.setSmoothScrolling(false);
        menuList.setFadeScrollBars(true);
        menuList.setFlickScroll(false);
        menuList.setScrollingDisabled(true,false);
        menuList.setVariableSizeKnobs(false);

        // All three panels start hidden; showResults and showConfirmation reveal them.
        resultPanel.setHidden(true);
        scoresPanel.setHidden(true);
        dialogPanel.setHidden(true);

        stage.addActor(resultPanel);
        stage.addActor(closeButton);
        stage.addActor(dialogPanel);
        stage.addActor(cancelButton);

        // Only the first placement; update recomputes it every frame from the card's position and
        // scale.
        closeButton.setPosition( resultPanel.getX() + resultPanel.getWidth(), resultPanel.getY() + resultPanel.getHeight());

        topSlidePanel = new Image(assets.getPanelRegion());
        // Mint shutters used by transitionToMode, kept at 0 by 0 until then.
        topSlidePanel.setColor(new Color(147f / 255f, 243f / 255f, 167f / 255f, 1.0f));
        topSlidePanel.setSize(0, 0);

        bottomSlidePanel = new Image(assets.getPanelRegion());
        bottomSlidePanel.setColor(new Color(147f / 255f, 243f / 255f, 167f / 255f, 1.0f));
        bottomSlidePanel.setSize(0, 0);

        stage.addActor(topSlidePanel);
        stage.addActor(bottomSlidePanel);

        // Added after the panels, so the banner draws above them and gets touches first.
        promoBanner = app.getPromoBanner();
        stage.addActor( promoBanner);

        versionLabel = app.getVersionLabel();
        if(showVersion) stage.addActor(versionLabel);


        stage.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                return super.touchDown(event, x, y, pointer, button);
            }
        });

        // Clears any earlier processor, then sends input to the stage first and to keyHandler
        // second.
        Gdx.input.setInputProcessor(null);

        inputMultiplexer.clear();
        inputMultiplexer.addProcessor(stage);
        inputMultiplexer.addProcessor(keyHandler);

        Gdx.input.setInputProcessor(inputMultiplexer);
        // Catches the back key so it does not leave the app on its own.
        Gdx.input.setCatchBackKey(true);

        // Fade in the stage.
        stage.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.4f)));

        // Plays the press sound once, 3 seconds after the screen opens, if sound is still on.
        musicToggle.addAction(Actions.sequence(
                Actions.delay(3f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        if (soundOn) pressSound.play(0.6f);
                    }
                })
        ));

        // Runs last, once both lock buttons exist.
        refreshLockStatus();

    }

    @Override
    public void dispose() {
        // Release all resources for this screen.
       app.resources.release();
        // Frees the effect, the screen's UI assets and the stage, after the app resources are
        // released.
        particleEffect.dispose();

        assets.dispose();
        stage.dispose();
    }

    @Override
    public void pause() {

    }

    @Override
    public void render() {

        // Advances every actor's actions by the frame time, then draws.
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // The final true re-centres the camera on the world after the window changes size.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void resume() {
        // Lets the asset manager reload anything it needs after a pause and blocks until it has
        // finished.
        app.resources.assets.update();
        app.resources.assets.finishLoading();

    }

    /**
     * The app delivers its events here as codes compared against Game constants; three are
     * handled, and each is checked on its own, so a code may match more than one.
     */
    @Override
    public void keyDown(int keycode) {


        // Shows the ad banner only while the current game mode is still locked.
        if (keycode == Game.EVENT_LOCK_CHECK && !app.getPurchasePreferences().isUnlocked(app.getGameMode())) {
            app.getAdManager().showBanner();
        }


        if(keycode == Game.EVENT_ACTION_DONE) {
            canInteract = true;
        }


        // A purchase update refreshes the lock buttons only when the current mode is now unlocked.
        if (keycode == Game.EVENT_PURCHASE_UPDATED ) {
            if (consentParams.getPurchaseSettings().isUnlocked(app.getGameMode())) {
                   refreshLockStatus();
            }
        }

    }

    @Override
    public void update() {

        float delta = Gdx.graphics.getDeltaTime();

        // Pins the close icon to the card's top-right corner: x is the right edge minus 55 percent
        // of the icon's width, and y is the top edge, using scaleY, minus the icon's height. For a
        // card at x 100 and 503 wide with a 40-wide icon, x is 100 + 503 - 22 = 581.
        float posX=resultPanel.getX() + resultPanel.getWidth() - closeButton.getWidth() * 0.55f;
        float posY = resultPanel.getY() + resultPanel.getHeight() * resultPanel.getScaleY() - closeButton.getHeight();
        closeButton.setPosition( posX, posY);


        if( confirmActive ) {
            // Same corner rule for the cancel icon on the dialog.
            float posX2 = dialogPanel.getX() + dialogPanel.getWidth() - cancelButton.getWidth() * 0.55f;
            float posY2 = dialogPanel.getY() + dialogPanel.getHeight() * dialogPanel.getScaleY() - cancelButton.getHeight();

            cancelButton.setPosition(posX2, posY2);

        }

        // Sparkle animation along the curve.

        if (TimeUtils.timeSinceNanos(lastPassNanos) > passDelayNanos) {
            // Once the wait has passed, this runs every frame, because lastPassNanos is reset
            // only when a pass ends. The curve parameter grows by timeStep per second of play. At
            // 0.05 per second, one pass takes 20 seconds, about 1200 frames at 60 fps.
            elapsedTime += timeStep *delta;
            // valueAt and derivativeAt fill the reused vectors with the point and the direction at
            // the current parameter, without new objects each frame.
            curvePath.valueAt(pathPoint, elapsedTime);
            curvePath.derivativeAt(pathTangent, elapsedTime);

            // Set the rotation based on the movement direction.
            sparkleImage.setRotation(pathTangent.angle());

            // Update sprite position.
            sparkleImage.setPosition(pathPoint.x, pathPoint.y);

            // Wraps by subtracting, so a small overshoot carries over: 1.02 becomes 0.02. The
            // sparkle is parked off-screen at (-100, -100) and the next pass waits 60 seconds.
            if (elapsedTime >= 1f) {
                elapsedTime -= 1f;  // Restart the path.
                lastPassNanos = TimeUtils.nanoTime();
                sparkleImage.setPosition(-100,-100);
                passDelayNanos = 60000000000L;
            }
        }

        // Steps the sound icon's frame animation and the particle effect once per update.
        soundIcon.advance();

        particleActor.update(delta);

        // Rewritten each frame, so a change to the version number shows without rebuilding the
        // label.
        if (showVersion) {
            versionLabel.setText(versionPrefix + app.getVersionNumber());
        }

    }


    /**
     * Closes two shutters, then opens the mode. The top panel starts on the top edge with height 0
     * and grows to minus half the height, so it extends downward, while the bottom panel grows
     * upward to half. openMode runs after 0.5 seconds of growth and a 0.3-second pause;
     * canInteract is not set again because the screen is replaced.
     */
    private void transitionToMode(final int mode) {

        topSlidePanel.setSize(screenWidth, 0);
        topSlidePanel.setPosition(0, screenHeight);

        bottomSlidePanel.setSize(screenWidth, 0);
        bottomSlidePanel.setPosition(0, 0);

        topSlidePanel.addAction(Actions.sizeTo(screenWidth, -screenHeight / 2, 0.5f, Interpolation.smooth));

        bottomSlidePanel.addAction(Actions.sequence(
                Actions.sizeTo(screenWidth, screenHeight / 2, 0.5f, Interpolation.smooth),
                Actions.delay(0.3f),  // Delay before opening the mode
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        openMode(mode);
                    }
                })
        ));
    }

    /**
     * Brings the board, dialog and cancel icon above the results card so the dialog becomes the
     * top layer, and records the action that a correct answer will run.
     */
    private void requestReset( int actionCode) {

        System.out.println("deleteCode: "+actionCode);


        if (soundOn) clickSound.play();
        boardPanel.toFront();
        dialogPanel.toFront();
        cancelButton.toFront();



        confirmActive = true;
        currentState = stateConfirm;
        pendingAction = actionCode;
        showConfirmation("C O N F I R M A T I O N", "Reset all points?\nAnswer passcode to continue");
    }

    /**
     * Each code maps to one store call, and a code matching none of them changes nothing. The
     * labels are refreshed for selectedLevel either way, and the result is always true.
     */
    private boolean applyAction(int actionType) {

        if(actionType == actionResetScores1) app.progress.resetScores( 1);
        if(actionType == actionClearBonus1) app.progress.clearBonus( 1);

        if(actionType == actionResetScores2) app.progress.resetScores( 2);
        if(actionType == actionClearBonus2) app.progress.clearBonus( 2);

        if(actionType == actionResetScores3) app.getSettingsTwo().resetScores3( SettingsStore.SLOT_ID);
        if(actionType == actionResetBonus3) app.getSettingsTwo().resetBonus( SettingsStore.SLOT_ID);

        updateScoreLabels( selectedLevel);

        return true;

    }

    /**
     * Fades the whole stage out over 0.5 seconds before handing over to the main menu behind a
     * loading screen.
     */
    private void openMainMenu() {
        stage.addAction(Actions.sequence(Actions.fadeOut(0.5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        app.getTransitioner().transitionTo(
                                new MainMenuScreen(app, adConfig, consentParams, -1),
                                new AdLoadingScreen(app, "Loading..", -1, true, adConfig, consentParams));
                    }
                })));
    }

    /**
     * Each mode code maps to one scene and a loading screen with its own text and number.
     */
    private void openMode(int mode) {

        if (mode == modeOne) {
            app.getTransitioner().transitionTo(new BalloonGameScene(app, adConfig, consentParams), new AdLoadingScreen(app, "Cargando..", 1, true, adConfig, consentParams));
        }
        else if (mode == modeTwo) {
            app.getTransitioner().transitionTo(new CounterGameScene(app, adConfig, consentParams), new AdLoadingScreen(app, "Cargando..", 2, true, adConfig, consentParams));
        }
        else if (mode == modeThree) {
            app.getTransitioner().transitionTo(new WordMakerScene(app, adConfig, consentParams), new AdLoadingScreen(app, "Loading..", 2, true, adConfig, consentParams));
        }



    }




    /**
     * Displays a confirmation dialog with the specified title and message.
     *
     * @param title   The title to display on the confirmation dialog
     * @param message The message to display on the confirmation dialog
     */
    public void showConfirmation(String title, String message) {

       // The dialog's rows are rebuilt on every call, so clearing first keeps the widgets from
       // being added twice.
       dialogPanel.clear();

       dialogPanel.setHidden(false);

       // The banner is hidden while the dialog is open.
       releaseAds();

       titleLabel.setText(title);
       messageLabel.setText(message);
       messageLabel.setWrap(true);

       // A new question each time the dialog opens.
       addendA = Game.textUtil.randomInRange(5, 10);
       addendB = Game.textUtil.randomInRange(5, 10);


       questionLabel.setText(addendA + " + " + addendB + " = ?");

       dialogPanel.setBackground(assets.getDialogBackground());
       dialogPanel.setPadding(55);

       dialogPanel.row();
       dialogPanel.add(messageLabel).height(85f).width(280f).padTop(5f);
       dialogPanel.row();
       dialogPanel.add(questionLabel).padTop(0);
       dialogPanel.row();
       dialogPanel.add(answerRow).padTop(20f);
       dialogPanel.row();
       dialogPanel.add(submitButton).align(Align.center).width(submitButton.getWidth()).padLeft(10f).padRight(0).padTop(0).padBottom(5f).height(submitButton.getHeight());


       // Scales to 1 at once and then slides to the centre over 0.8 seconds, 30 units lower while
       // the current mode is not unlocked. canInteract is set again only when the slide ends.
       dialogPanel.addAction(Actions.sequence(
          Actions.scaleTo(1f, 1f),
          Actions.moveTo(screenWidth / 2 - dialogPanel.getWidth() / 2, screenHeight / 2 - dialogPanel.getHeight() / 2  - ( consentParams.getPurchaseSettings().isUnlocked( app.getGameMode()) ? 0: 30 ), 0.8f, Interpolation.sine),
               Actions.run(new Runnable() {
                  @Override
                  public void run() {
                      canInteract = true;
                   }
               })));


    }


    /**
     * Sets both lock buttons from the game mode: mode 2 shows the trial status unless it is
     * unlocked, and modes 0 and 1 show no lock. Any other mode keeps the current statuses. Both
     * buttons always get the same status here.
     */
    private void refreshLockStatus(){

        System.out.println("setGamesLockingStatus");


        // Integer.parseInt throws NumberFormatException if any stored count is not a whole number,
        // before any status changes.
        Integer.parseInt(app.getSettingsTwo().getGameTwoPlayed());
        Integer.parseInt(app.getSettingsTwo().getGameTwoThreshold());

        Integer.parseInt(app.getSettingsTwo().getGameThreePlayed());
        Integer.parseInt(app.getSettingsTwo().getGameThreeThreshold());

        int status;

        if(app.getGameMode()==2){

            if( !app.getPurchases().getSettings().isUnlocked( 2 ) ) {

                status= PremiumLockButton.STATUS_TRIAL;
            }
            else {

                status= PremiumLockButton.STATUS_NONE;
            }

        }
        else if(app.getGameMode()==0){

            app.getPurchases().getSettings().isUnlocked( 0 );
            status= PremiumLockButton.STATUS_NONE;

        }
        else if(app.getGameMode()==1){

            app.getPurchases().getSettings().isUnlocked( 1 );
            status= PremiumLockButton.STATUS_NONE;

        }
        else {

            // Unknown modes only re-send the existing statuses with the current play counts.
            modeTwoButton.setStatus(modeTwoLockStatus, app.getSettingsTwo().getGameTwoPlayed());
            modeThreeButton.setStatus(modeThreeLockStatus, app.getSettingsTwo().getGameThreePlayed() );
            return;
        }

        modeTwoLockStatus= status;
        modeThreeLockStatus= status;


        modeTwoButton.setStatus(modeTwoLockStatus, app.getSettingsTwo().getGameTwoPlayed());
        modeThreeButton.setStatus(modeThreeLockStatus, app.getSettingsTwo().getGameThreePlayed() );

    }
    /**
     * An unlocked game mode releases adConfig. Otherwise adConfig is paused, but only
     * when an ad is ready; with no ad ready, nothing happens.
     */
    private void updateAdState() {
        // An unlocked mode returns before isAdReady is checked.
        if(consentParams.getPurchaseSettings().isUnlocked(app.getGameMode())){
            adConfig.hideBannerAd();

            return;
        }

        if (!adConfig.isAdReady()) {

            return;
        }

        adConfig.showBannerAd();
    }

    private void hideConfirmation(){

        // Slides the dialog 10 units above the top edge over 0.8 seconds, keeping its x, then
        // hides it and re-enables input.
        dialogPanel.addAction(Actions.sequence(
                Actions.moveTo(  dialogPanel.getX(),  screenHeight + 10, 0.8f, Interpolation.sine),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {

                        dialogPanel.setHidden(true);
                        canInteract = true;
                    }
                })));

    }
    /**
     * Slides the results panel off the top edge, runs updateAdState again, hides both panels and
     * re-enables input.
     */
    private void hideResultPanel(){

        resultPanel.addAction(Actions.sequence(
                Actions.moveTo(  resultPanel.getX(),  screenHeight, 0.8f, Interpolation.sine),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {

                        updateAdState();

                        resultPanel.setHidden(true);
                        scoresPanel.setHidden(true);
                        canInteract = true;

                    }
                })));

    }
    /**
     * Called whenever a panel opens, so no banner shows over it.
     */
    private void releaseAds() {

        adConfig.hideBannerAd();

    }

    /**
     * Fills the six value cells from a stored record split on '#'; the second segment holds one
     * character per answer and the record needs at least two segments. Levels 1 and 2 read from
     * app.progress, level 3 from the second settings. For "1231", deleting the other marks leaves
     * 2 correct, 1 incorrect and 1 missed, 4 in all; since that is shorter than 10, the last-ten
     * counts are 0.
     */
    private void updateScoreLabels(int level){

        pendingRounds=0;

        String[] segments;
        int itemCount;

       if(level < 3){

           segments = app.progress.buildBonusString(level).split("#");
           itemCount = app.progress.countBonusItems(level);
       }else {
           segments = app.getSettingsTwo().getBonusScores(level).split("#");
           itemCount = app.getSettingsTwo().countBonusParts(level);
       }

        bonusItemCount = itemCount;

        // A second segment of exactly "9" means no answers, so every count is 0.
        if(segments[1].equalsIgnoreCase("9")){

            correctPointsA=0;
            incorrectPointsA=0;
            missedPointsA=0;
            pointsTotalA = 0;
            lastTenCorrect=0;
            lastTenIncorrect=0;
            lastTenMissed=0;

        }

        else {
            // '1' marks a correct answer, '2' an incorrect one, '3' a missed one and '9' an empty record.
            correctPointsA = segments[1].replaceAll("2", "").replaceAll("3", "").replaceAll("9", "").length();
            incorrectPointsA = segments[1].replaceAll("1", "").replaceAll("3", "").replaceAll("9", "").length();
            missedPointsA = segments[1].replaceAll("1", "").replaceAll("2", "").replaceAll("9", "").length();


            pointsTotalA = correctPointsA + incorrectPointsA + missedPointsA;


            // Counts only the final ten characters. For "111122223339" they are "1122223339",
            // giving 2 correct, 4 incorrect and 3 missed.
            if (segments[1].length() >= 10) {
                lastTenCorrect = segments[1].substring(segments[1].length() - 10, segments[1].length()).replaceAll("2", "").replaceAll("3", "").replaceAll("9", "").length();
                lastTenIncorrect = segments[1].substring(segments[1].length() - 10, segments[1].length()).replaceAll("1", "").replaceAll("3", "").replaceAll("9", "").length();
                lastTenMissed = segments[1].substring(segments[1].length() - 10, segments[1].length()).replaceAll("1", "").replaceAll("2", "").replaceAll("9", "").length();
            }
            else{

                lastTenCorrect = 0;
                lastTenIncorrect = 0;
                lastTenMissed = 0;

            }

        }


        cells[3].setText(""  + (correctPointsA) );
        cells[5].setText( "" + (incorrectPointsA) );
        cells[7].setText( "" + (missedPointsA) );

        cells[11].setText( "" + (lastTenCorrect) );
        cells[13].setText( "" + (lastTenIncorrect) );
        cells[15].setText( "" + (lastTenMissed) );

    }

    /**
     * Rebuilds the results card from scratch for the level, parks it just above the top edge and
     * slides it in; canInteract is set again when it arrives.
     */
    private void showResults(int level) {

        selectedLevel = level;
        pendingRounds = 0;

        releaseAds();

        resultPanel.setHidden(false);
        scoresPanel.setHidden(false);

        // Both tables are emptied first because every showing re-adds the cells and the scroll
        // pane.
        scoresPanel.clear();
        resultPanel.clearChildren();
        resultPanel.reset();

        resultPanel.setPadding(50);
        resultPanel.setSpacing(0);


        // Fixed size of 503 by 300; the inner pane below is sized from these numbers, such as 503
        // - 200 = 303 for label cells.
        resultPanel.setSize(503f, 300f);
        resultPanel.setPosition(screenWidth / 2 - resultPanel.getWidth() / 2, screenHeight + 10);



        scoresPanel.setPadding(20);
        scoresPanel.setSpacing(20);

        updateScoreLabels( level);

        // The reset button appears only when there is at least one answer to remove.
        if(pointsTotalA>0) {
            scoresPanel.add(resetScoresButton).expandX().colspan(2).padTop(8F).row();
        }

        // Listeners are cleared before the level's listener is added, so each showing has exactly
        // one reset handler.
        resetScoresButton.clearListeners();

        for(int i=0; i< cells.length;i++)
        {

            // Header cells get the darker tint and all other cells the lighter one; the colours
            // are the same for every level.
            if( i==0 || i==1 || i==8 || i==9 || i==16) {

                if( level==2) cells[i].setColor(TextUtil.hexToColor("e3d0a4",1f));
                if( level==1) cells[i].setColor(TextUtil.hexToColor("e3d0a4",1f));
                if( level==3) cells[i].setColor(TextUtil.hexToColor("e3d0a4",1f));

            }else{

                if( i==4 || i==5 ||  i==12 || i==13 ) {

                    if( level==2) cells[i].setColor(TextUtil.hexToColor("efe3c7",1f));
                    if( level==1) cells[i].setColor(TextUtil.hexToColor("efe3c7",1f));
                    if( level==3) cells[i].setColor(TextUtil.hexToColor("efe3c7",1f));

                    cells[i].getLabelCell().padLeft(20f);

                }else{

                    if( level==2) cells[i].setColor(TextUtil.hexToColor("efe3c7",1f));
                    if( level==1) cells[i].setColor(TextUtil.hexToColor("efe3c7",1f));
                    if( level==3) cells[i].setColor(TextUtil.hexToColor("efe3c7",1f));

                    cells[i].getLabelCell().padLeft(20f);
                }

            }

            // Even cells are left-aligned labels 303 units wide; odd cells are 60-unit
            // right-aligned values that end a row. The "Missed" rows 6/7 and 14/15 get an extra 20
            // units above them.
            if((i % 2)==0){

                cells[i].getLabelCell().align(Align.left);


                if(i==6 || i==14) {

                    scoresPanel.add(cells[i]).align(Align.left).width(resultPanel.getWidth() - 200).padTop(20f);

                }else{

                    scoresPanel.add(cells[i]).align(Align.left).width(resultPanel.getWidth() - 200);
                }



            }else{

                cells[i].getLabelCell().padBottom(20f);

                cells[i].getLabelCell().align(Align.right);

                if(i==7 || i==15) {

                    scoresPanel.add(cells[i]).align(Align.right).width(60f).padTop(20f);

                }else{

                    scoresPanel.add(cells[i]).align(Align.right).width(60f);
                }
                        scoresPanel.row();

            }
        }

        if(level == 1) {

            menuList.getStyle().vScrollKnob = app.getSkin().getDrawable("knobPink");
            menuList.getStyle().vScroll = app.getSkin().getDrawable("scrollPink");
            resultPanel.setBackground(assets.getPinkBackground());

            resultPanel.row();


            // The pane is 220 by 448 inside the 300 by 503 card; level 3 uses 216 by 413 to fit
            // its background.
            resultPanel.add(menuList).height(resultPanel.getHeight() - 80f).colspan(2).width(resultPanel.getWidth() - 55f).padTop(0f);
            // At level 1, a confirmed reset runs actionResetScores1, which applyAction turns into
            // app.progress.addScore(1).
            resetScoresButton.addListener(new ClickListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);

                    if(pointsTotalA<1 ) return;
                    requestReset(actionResetScores1);

                }

            });


        }

        if(level == 2) {
            menuList.getStyle().vScrollKnob = app.getSkin().getDrawable("knobBlue");
            menuList.getStyle().vScroll = app.getSkin().getDrawable("scrollBlue");
            resultPanel.setBackground(assets.getBlueBackground());


            resultPanel.row();
            resultPanel.add(menuList).height(resultPanel.getHeight() - 80f).colspan(2).width(resultPanel.getWidth() - 55f).padTop(0f);
            resultPanel.row();
            resetScoresButton.addListener(new ClickListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);

                    if(pointsTotalA<1 ) return;
                    // At level 2, a confirmed reset runs actionResetScores2, which becomes
                    // app.progress.addScore(2).
                    requestReset(actionResetScores2);

                }

            });




        }

        if(level == 3) {

            menuList.getStyle().vScrollKnob = app.getSkin().getDrawable("knobBlue");
            menuList.getStyle().vScroll = app.getSkin().getDrawable("scrollBlue");
            resultPanel.setBackground(assets.getBackgroundAt(0));


            resultPanel.row();
            resultPanel.add(menuList).height(resultPanel.getHeight() - 84f).colspan(2).width(resultPanel.getWidth() - 90f).padTop(0f);
            resultPanel.row();
            resetScoresButton.addListener(new ClickListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);

                    if(pointsTotalA<1 ) return;

                    // At level 3, a confirmed reset runs actionResetScores3, which becomes
                    // resetScores3(SettingsStore.SLOT_ID).
                    requestReset(actionResetScores3);

                }

            });
        }

        // Scales to 1 at once, then slides to y = screenHeight / 2 - 150, 30 units lower while the
        // mode is not unlocked.
        resultPanel.addAction(Actions.sequence(

                Actions.scaleTo(1f, 1f),
                Actions.moveTo(resultPanel.getX(), screenHeight / 2 - resultPanel.getHeight() / 2 -( consentParams.getPurchaseSettings().isUnlocked( app.getGameMode()) ? 0: 30 ), 0.8f, Interpolation.sine),

                Actions.run(new Runnable() {
                    @Override
                    public void run() {

                        canInteract = true;

                    }
                })));

    }


    /**
     * Totals written by updateScoreLabels; pointsTotalA decides whether the reset button is shown
     * and whether its tap does anything.
     */
    private int lastTenCorrect=0,  lastTenIncorrect=0,  lastTenMissed=0,
            bonusItemCount=0, pointsTotalA=0, correctPointsA=0, incorrectPointsA=0, missedPointsA=0;

    int pendingRounds=0;

    final Game app;

    /**
     * Both are set in the constructor and passed on to every screen this one opens.
     */
    private ConsentParams consentParams;
    private AdConfig adConfig;


}
