package app.game;

import app.ads.AdView;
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

import n1.o_2;

import q0.m_2;

import s1.i_2;
import s1.l_2;
import s1.r_2;

import u1.t0_2;

/**
 * Menu screen with five option buttons, a play button, a sound toggle and a quit button. Every tap
 * handler clears inputEnabled before its press animation, so further taps are ignored until
 * showMessageDialog's completion sets it back to true.
 */
public class MenuScreen extends BaseScreen {
    private s1.f_2 background;
    private s1.f_2 fieldBackground;
    private s1.g_2 quitButton;
    private u0.b_2 toggleSound;
    u0.b_2 tapSound;
    private u0.b_2 secondarySound;
    private s1.f_2 mascotImage;
    private PausableImage messageDialog;
    private s1.f_2 closeButton;
    private i_2 messageLabel;
    private s1.f_2 messageBackground;
    private s1.f_2 backdrop;
    private q1.e_2 effectGroup;
    private s1.g_2 soundToggle;
    private GridAnimation confettiEffect;
    private s1.f_2 footerImage;
    private String title = "";
    private float viewHeight;
    private float viewWidth;
    n1.b_2<o_2> movementPath = new n1.b_2<>();
    /**
     * At 0.05 per unit returned by q0.i_2.b.h(), elapsed goes from 0 to 1, one full pass along
     * movementPath, after 20 units.
     */
    private float movementSpeed = 0.05F;
    private o_2 pathPosition = new o_2();
    private o_2 pathResult = new o_2();
    private long lastTime = 0L;
    /**
     * The first mascot pass waits 5,000,000,000 on the t0_2 clock. After each pass, update()
     * raises this to 60,000,000,000, twelve times as long.
     */
    private long delayNanos = 5000000000L;
    boolean inputEnabled = true;
    private int deviceWidthPx;
    private int deviceHeightPx;
    boolean soundMuted;
    private float elapsed;
    private boolean timerEnabled = false;
    private boolean firstRun = true;
    private boolean disposed = false;
    private q0.l_2 inputAdapter;
    private int mode = 0;
    private s1.g_2 helpButton;
    private boolean messageShown = false;
    private boolean loaded = false;
    private l_2 optionScroll;
    private l_2 bottomScroll;
    u1.a_2<s1.g_2> optionButtons = new u1.a_2<>();
    private u1.a_2<i_2> optionLabels = new u1.a_2<>();
    private s1.g_2 playButton;
    /**
     * Mode ids are one-based: option button i opens id i + 1, so index 0 is modeNumbers and index
     * 4 is modeDivision.
     */
    private int modeNumbers = 1;
    private int modeAddition = 2;
    private int modeSubtraction = 3;
    private int modeMultiplication = 4;
    private int modeDivision = 5;
    private int modeQuit = 6;
    private Game game;
    private ConsentParams platformServices;
    private AdConfig navigator;
    private z0.g_2 storage;
    private TextureHolder progressBar;

    public MenuScreen(Game game, AdConfig navigator, ConsentParams platformServices) {
        this.game = game;
        this.platformServices = platformServices;
        this.navigator = navigator;
    }

    /**
     * Runs after the play button's press animation. It releases navigator and unloads the menu
     * assets before the delayed change to MainMenuScreen is scheduled.
     */
    private void startGame() {
        navigator.release();

        game.assets.unloadMenu();
        stage.V(r1.a_2.F(r1.a_2.i(.5F), r1.a_2.A(new Runnable() {
            @Override
            public void run() {
                game.getScreenManager().changeScreen(new MainMenuScreen(game, navigator, platformServices, -1), new AdLoadingScreen(game, "Loading..", -1, true, navigator, platformServices));
            }
        })));

    }


    private m_2 inputMultiplexer;
    private AdView adView;
    private UiAssets skinAssets;
    private s1.f_2 flashTop;
    private s1.f_2 flashBottom;
    private s1.f_2 levelIcon;
    private i_2 scoreLabel;
    private String scorePrefix;

    /**
     * switchScreen(mode) runs from the last step of flashBottom's chain, so the screen changes
     * only after that chain finishes.
     */
    final void openMode(final int mode) {
        flashTop.w0(viewWidth, 0);
        flashTop.r0(0, viewHeight);
        flashBottom.w0(viewWidth, 0);
        flashBottom.r0(0, 0);
        flashTop.l(r1.a_2.N(viewWidth, -viewHeight / 2, .5F, n1.g_2.o));
        flashBottom.l(r1.a_2.G(r1.a_2.N(viewWidth, viewHeight / 2, .5F, n1.g_2.o), r1.a_2.e(.3F), r1.a_2.A(new Runnable() {
            @Override
            public void run() {
                switchScreen(mode);
            }
        })));
    }


    /**
     * Needs viewWidth, viewHeight and skinAssets set first, because the dialog and close button
     * are placed from them. The dialog starts at viewHeight + 50, and showMessageDialog moves it
     * to viewHeight + 10.
     */
    private void buildMessageDialog() {
        // Layer between background and dialog
        messageBackground = new s1.f_2(skinAssets.whitePixel());
        messageBackground.i0(new y0.b_2(0, 0, 0, 0.0F));
        messageBackground.w0(0, 0);

        messageLabel = new i_2("Message", skinAssets.messageLabelStyle());
        messageLabel.P0(1);
        messageLabel.i0(y0.b_2.i);
        messageLabel.W0(true);
        // The dialog box
        messageDialog = new PausableImage();
        messageDialog.F1(skinAssets.dialogBackground());
        messageDialog.w0(420, 280);
        messageDialog.c1(true);
        messageDialog.n0(4);
        messageDialog.r0(viewWidth / 2 - messageDialog.L() / 2, viewHeight + 50);
        messageDialog.u0(0.0F);

        messageDialog.D1(10.0F);
        messageDialog.i1(messageLabel).l(85).E(300).t(5.0F);

        closeButton = new s1.f_2(game.getAtlas().A("closeButton"));
        closeButton.n0(1);
        closeButton.r0(viewWidth, viewHeight);
        closeButton.n(new t1.d_2() {
            @Override
            public void k(q1.f_2 event, float x, float y, int pointer, int button) {
                // A tap while input is off is passed on and does nothing else.
                if (!inputEnabled) {
                    super.k(event, x, y, pointer, button);
                    return;
                }
                inputEnabled = false;
                if (!soundMuted) tapSound.f();
                closeButton.l(r1.a_2.G(r1.a_2.B(.95F, .95F), r1.a_2.D(1, 1, .8F, n1.g_2.R),
                        r1.a_2.A(new Runnable() {
                            @Override
                            public void run() {
                                showMessageDialog();
                                messageBackground.l(r1.a_2.F(r1.a_2.e(1.3F), r1.a_2.A(new Runnable() {
                                    @Override
                                    public void run() {
                                        messageBackground.l(r1.a_2.F(r1.a_2.d(0, 0.8f, n1.g_2.F), r1.a_2.L(0, 0)));
                                    }
                                })));

                            }
                        })));
                super.k(event, x, y, pointer, button);
            }
        });
    }

    /**
     * Ids 1 to 3 pass Game.tools.random(2, 5) to AdLoadingScreen, and ids 4 and 5 pass a fixed 2.
     * The quit id returns to the main menu as play does. Any other id matches no branch and leaves
     * the current screen in place.
     */
    private void switchScreen(int buttonId) {
        if (buttonId == modeNumbers) {
            game.getScreenManager().changeScreen(new NumbersScreen(game, navigator, platformServices), new AdLoadingScreen(game, "Loading..", Game.tools.random(2, 5), true, navigator, platformServices));

        } else if (buttonId == this.modeAddition) {
            game.getScreenManager().changeScreen(new GameScreen(game, navigator, platformServices), new AdLoadingScreen(game, "Loading..", Game.tools.random(2, 5), true, navigator, platformServices));

        } else if (buttonId == this.modeSubtraction) {
            game.getScreenManager().changeScreen(new MathTableScreen2(game, navigator, platformServices), new AdLoadingScreen(game, "Loading..", Game.tools.random(2, 5), true, navigator, platformServices));

        } else if (buttonId == this.modeMultiplication) {
            game.getScreenManager().changeScreen(new MultiplicationScreen(game, navigator, platformServices), new AdLoadingScreen(game, "Loading..", 2, true, navigator, platformServices));

        } else if (buttonId == this.modeDivision) {
            game.getScreenManager().changeScreen(new GameScreen2(game, navigator, platformServices), new AdLoadingScreen(game, "Loading..", 2, true, navigator, platformServices));

        } else if (buttonId == this.modeQuit) {
            startGame();
        }
    }


    /**
     * Scheduled from the end of the intro chain, which can complete after dispose() has run. The
     * disposed check makes that late call return without touching helpButton.
     */
    private void bounceHelpButton() {
        if (disposed) return;

        helpButton.l(r1.a_2.s(
                r1.a_2.G(r1.a_2.n(0, 4, .1F, n1.g_2.C), r1.a_2.e(.3F), r1.a_2.n(0, -playButton.B() - 4, .3F, n1.g_2.t)),
                r1.a_2.G(r1.a_2.e(.4F), r1.a_2.D(.7F, .7F, .3F, n1.g_2.t), r1.a_2.B(0, 0))));

    }

    /**
     * The completion step is the only place on this screen that sets inputEnabled back to true, so
     * taps stay blocked until this animation ends.
     */
    private void showMessageDialog() {
        messageDialog.l(
                r1.a_2.F(r1.a_2.q(messageDialog.M(),
                        viewHeight + 10,
                        .8F,
                        n1.g_2.C),
                        r1.a_2.A(new Runnable() {
                            @Override
                            public void run() {
                                messageDialog.H1(true);
                                messageShown = false;
                                inputEnabled = true;

                            }
                        })));
    }

    private void playIntroAnimation() {
        // Only played during the first few visits
        int currentVisits = Integer.parseInt(game.prefs.getAppOpened());

        // Visits 0 to 5 get the intro; from 6 on it is skipped.
        if (currentVisits > 5) return;
        helpButton.l(r1.a_2.s(
                r1.a_2.H(r1.a_2.e(1.5F), r1.a_2.n(0, playButton.B() + 1, .5F, n1.g_2.C),
                        r1.a_2.e(.25F), r1.a_2.n(0, -5, .25F, n1.g_2.t)
                ),
                r1.a_2.I(r1.a_2.e(1.5F),
                        r1.a_2.B(0.7F, 0.7F),
                        r1.a_2.D(1, 1, .5F, n1.g_2.C)
                        , r1.a_2.e(14),
                        r1.a_2.A(new Runnable() {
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
        // the same manager after r().
        game.assets.loadMenu();
        game.assets.loadCommon();
        game.assets.manager.r();
        toggleSound = game.assets.manager.u(AssetPaths.SOUND_TOGGLE, u0.b_2.class);
        secondarySound = game.assets.manager.u(AssetPaths.SOUND_SECONDARY, u0.b_2.class);
        skinAssets = new UiAssets(game);

        // stage must exist before viewHeight and viewWidth are read, since everything below is
        // sized and placed from them.
        stage = new q1.h_2(new x1.b_2(game.getWorldWidth(), game.getWorldHeight()));
        loaded = true;

        viewHeight = stage.n0();
        viewWidth = stage.r0();

        // Only "0" turns the timer off; any other value turns it on. A null flag would throw here.
        if (game.prefs.getShowConsole().equalsIgnoreCase("0")) {
            timerEnabled = false;
        } else timerEnabled = true;
        // Must parse as an int, or NumberFormatException is thrown. Mode 0 selects the
        // option-button state, help-button state, labels and level icon set further down.
        mode = Integer.parseInt(game.prefs.getMode());

        // Ad routing runs before the UI is built, using the billing state at the moment show()
        // starts.
        routeToAdOrMenu();


        storage = new z0.g_2();

        storage.l(q0.i_2.e.a("sparklingstar.pe"), q0.i_2.e.a(""));
        progressBar = new TextureHolder(storage, (int) (viewWidth / 2), 0);
        progressBar.n0(1);
        progressBar.setEffectPosition(0, 300);
        tapSound = game.assets.manager.u(AssetPaths.SOUND_TAP, u0.b_2.class);

        // Build background
        background = new s1.f_2(skinAssets.background());
        background.w0(stage.r0(), stage.n0());
        background.r0(0, 0);

        fieldBackground = new s1.f_2(skinAssets.fieldBackground());
        fieldBackground.w0(stage.r0(), fieldBackground.B());
        fieldBackground.r0(0, 0);

        if (skinAssets == null) {
            q0.i_2.a.g("IAB", "mySkin == NULLL:34323 " + getClass().getSimpleName());
            System.out.println("mySkin == NULLL:34323 " + getClass().getSimpleName());
        }
        soundMuted = false;

        soundToggle = new s1.g_2(skinAssets.soundButtonStyle());
        soundToggle.Q1(true);
        soundToggle.c1(true);

        soundToggle.u0(0.7F);
        soundToggle.r0(viewWidth - soundToggle.L() - 100F, 42F);
        soundToggle.n(new t1.d_2() {
            @Override
            public void k(q1.f_2 event, float x, float y, int pointer, int button) {
                super.k(event, x, y, pointer, button);
                if (soundToggle.L1()) {
                    soundToggle.Q1(false);
                    toggleSound.f();
                    soundMuted = true;
                } else {
                    soundToggle.Q1(true);
                    soundMuted = false;
                }

            }
        });
        confettiEffect = new GridAnimation(skinAssets.confettiFrames(), 1.0F);
        confettiEffect.r0(soundToggle.M() + soundToggle.L() - 27, soundToggle.O() + soundToggle.B());

        footerImage = new s1.f_2(skinAssets.footer());

        footerImage.r0(viewWidth - footerImage.L() - 40F, viewHeight - footerImage.B() - 40F);

        game.getBilling().isPurchased(game.getProductId());

        footerImage.l(r1.a_2.b(0.8F));

        mascotImage = new s1.f_2(skinAssets.mascot());
        mascotImage.n0(1);
        mascotImage.r0(0, 0);

        // Three control points scaled to the view. With an 800 x 480 view they are (0, 100), (480,
        // 384) and (800, 336).
        movementPath = new n1.b_2<>(new o_2[]{new o_2(0, 100), new o_2(viewWidth * 0.6F, viewHeight * .8F),

                new o_2(viewWidth, viewHeight * .7F)});
        // The mascot delay counts from here, so the first pass begins delayNanos after show().
        lastTime = t0_2.b();

        floatingSprites = new u1.a_2<>();

        // Returns false for every key code, so this adapter never consumes a key.
        inputAdapter = new q0.l_2() {
            @Override
            public boolean A(int keyCode) {
                return false;
            }
        };


        inputMultiplexer = new m_2();


        playButton = new s1.g_2(skinAssets.playButtonStyle());

        playButton.n0(1);

        playButton.c1(true);
        playButton.n(new t1.d_2() {
            @Override
            public boolean i(q1.f_2 event, float x, float y, int pointer, int button) {
                if (!inputEnabled) {
                    return super.i(event, x, y, pointer, button);
                }
                inputEnabled = false;
                if (!soundMuted) tapSound.f();

                playButton.l(r1.a_2.G(r1.a_2.B(.95F, .95F), r1.a_2.D(1, 1, .7F, n1.g_2.R),
                        r1.a_2.A(new Runnable() {
                            @Override
                            public void run() {
                                startGame();
                            }
                        })));
                return super.i(event, x, y, pointer, button);
            }
        });
        playButton.r0(20, 20);

        helpButton = new s1.g_2(skinAssets.helpButtonStyle());
        helpButton.r0(playButton.M() + playButton.L() / 2 - helpButton.L() / 2,
                playButton.O() + playButton.B() / 2 - helpButton.B() / 2);
        helpButton.u0(0);
        helpButton.c1(true);
        helpButton.n0(1);


        if (game.prefs.getMode().equalsIgnoreCase("0")) {
            helpButton.O1(true);
        } else {
            helpButton.O1(false);
        }

        helpButton.Q1(true);

        quitButton = new s1.g_2(skinAssets.quitButtonStyle());

        quitButton.n0(1);

        quitButton.c1(true);

        quitButton.n(new t1.d_2() {
            @Override
            public void k(q1.f_2 event, float x, float y, int pointer, int button) {
                super.k(event, x, y, pointer, button);
                if (!inputEnabled) {

                    return;
                }
                if (!soundMuted) tapSound.f();

                inputEnabled = false;
                quitButton.l(r1.a_2.G(r1.a_2.B(.95F, .95F), r1.a_2.D(1, 1, .8F, n1.g_2.R),
                        r1.a_2.A(new Runnable() {
                            @Override
                            public void run() {
                                openMode(modeQuit);
                            }
                        })));
                super.k(event, x, y, pointer, button);
            }
        });

        backdrop = new s1.f_2(skinAssets.backdrop());
        rootGroup = new r_2();

        rootGroup.A0(viewWidth);
        rootGroup.k0(viewHeight);

        optionGroup = new r_2();
        bottomGroup = new r_2();

        // optionButtonStyles() must supply at least five entries. All five buttons are kept in
        // optionButtons so that index i lines up with mode id i + 1.
        for (int i = 0; i < 5; i++) {
            optionButtons.g(new s1.g_2(skinAssets.optionButtonStyles()[i]));
            optionButtons.get(i).n0(1);
            optionButtons.get(i).n0(1);
            optionButtons.get(i).c1(true);

            optionButtons.get(i).Q1(!(mode == 0));

            optionButtons.get(i).n(new OptionClickListener(this, i));

            if (i > 0) {
                optionGroup.i1(optionButtons.peek())
                        .v(25)
                        .u(25)
                        .t(10F);
            }
        }

        optionGroup.E1();
        String[] labelsEasy = {"Numbers", "Addition\nTables", "Subtraction\nTables", "Multiplication\nTables", "Division\nTables"};

        String[] labelsHard = {"Numbers", "Addition\nTables", "Subtraction\nTables", "Multiplication\nTables", "Division\nTables"};

        // One label per button, so both label arrays need at least optionButtons.n (five) entries.
        for (int i = 0; i < optionButtons.n; i++) {
            optionLabels.g(new i_2(Game.tools.translate(mode == 0 ? labelsEasy[i] : labelsHard[i]), skinAssets.optionLabelStyle()));
            optionLabels.peek().W0(true);
            optionLabels.peek().P0(1);
            if (i > 0)
                optionGroup.i1(optionLabels.peek()).E(optionLabels.peek().L());

        }

        optionScroll = new l_2(optionGroup, skinAssets.scrollPaneStyle());
        optionScroll.D1(true);
        optionScroll.B1(false);
        optionScroll.K1(true);
        optionScroll.C1(true);
        optionScroll.E1(false, true);
        optionScroll.L1(false);

        effectGroup = new q1.e_2();

        levelIcon = new s1.f_2(skinAssets.levelIcon(mode));

        bottomGroup.i1(quitButton).y();
        bottomGroup.i1(levelIcon).a(2);
        bottomScroll = new l_2(bottomGroup, skinAssets.scrollPaneStyle());
        bottomScroll.D1(true);
        bottomScroll.B1(false);
        bottomScroll.K1(true);
        bottomScroll.C1(true);
        bottomScroll.E1(false, true);
        bottomScroll.L1(false);

        rootGroup.i1(optionScroll).E(rootGroup.L()).w(30).y();

        rootGroup.r0(0, 0);

        buildMessageDialog();

        stage.W(background);
        stage.W(mascotImage);
        stage.W(fieldBackground);
        stage.W(progressBar);
        stage.W(footerImage);
        stage.W(soundToggle);
        stage.W(helpButton);
        stage.W(playButton);
        stage.W(rootGroup);


        stage.W(effectGroup);
        stage.W(messageBackground);
        stage.W(messageDialog);

        stage.W(closeButton);


        flashTop = new s1.f_2(skinAssets.whitePixel());
        flashTop.i0(new y0.b_2(147 / 255F, 243 / 255F, 167 / 255F, 1.0F));
        flashTop.w0(0, 0);

        flashBottom = new s1.f_2(skinAssets.whitePixel());
        flashBottom.i0(new y0.b_2(147 / 255F, 243 / 255F, 167 / 255F, 1.0F));
        flashBottom.w0(0, 0);

        stage.W(flashTop);
        stage.W(flashBottom);

        adView = game.getAdView();
        stage.W(adView);

        scoreLabel = game.getScoreLabel();
        // scoreLabel is added only when the timer is on, and update() refreshes its text only in
        // that same case.
        if (timerEnabled)
            stage.W(scoreLabel);
        scorePrefix = (game.getScorePrefix());

        stage.X(new t1.d_2() {
            @Override
            public boolean i(q1.f_2 event, float x, float y, int pointer, int button) {
                return super.i(event, x, y, pointer, button);
            }
        });

        q0.i_2.d.i(null);

        // stage is added ahead of inputAdapter, which consumes no keys.
        inputMultiplexer.b(stage);
        inputMultiplexer.b(inputAdapter);


        q0.i_2.d.i(inputMultiplexer);
        // Catch the back key
        q0.i_2.d.g(4, true);

        stage.V(r1.a_2.F(
                r1.a_2.b(0f),
                r1.a_2.g(0.4f)
        ));

        playIntroAnimation();


    }

    /**
     * If the product is not purchased and the ad is not loaded yet, nothing is shown and show()
     * carries on.
     */
    private void routeToAdOrMenu() {
        // Purchased: release the ad; otherwise show it once it is ready
        if (platformServices.getPreferences().isPurchased(game.getProductId()))
            navigator.release();

        else if (navigator.isBannerLoaded()) navigator.pause();
    }

    @Override
    public void dispose() {
        // disposed is set first so that callbacks still queued, such as bounceHelpButton, return
        // early.
        disposed = true;

        game.assets.unloadMenu();
        game.assets.unloadCommon();
        skinAssets.dispose();
        storage.d();
        stage.d();
    }

    @Override
    public void handleAction(int action) {
        q0.i_2.a.g("IAB", "fromMainActivityfromMainActivity MyGDX");

        // Only the not-purchased case acts; a purchase leaves the banner as it is.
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
        stage.T(q0.i_2.b.h());

        stage.f0();
    }

    @Override
    public void resize(int width, int height) {
        stage.q0().n(width, height, true);
    }

    @Override
    public void resume() {
        game.assets.manager.o0();
        game.assets.manager.r();
    }

    @Override
    public void update() {
        // Move the mascot along the curve once the delay has passed
        if (t0_2.c(lastTime) > delayNanos) {

            elapsed += movementSpeed * q0.i_2.b.h();
            movementPath.j(pathPosition, elapsed);
            movementPath.c(pathResult, elapsed);
            mascotImage.t0(pathResult.g());
            mascotImage.r0(pathPosition.m, pathPosition.n);
            // Subtracting 1 keeps the overshoot instead of zeroing it: elapsed 1.02 starts the
            // next pass at 0.02.
            if (elapsed >= 1) {

                elapsed -= 1;
                lastTime = t0_2.b();
                // Parks the mascot at -100, -100 until the next pass starts.
                mascotImage.r0(-100, -100);
                delayNanos = 60000000000L;

            }

        }


        // The close button follows the dialog's position only while messageShown is true.
        if (messageShown) {
            closeButton.r0(messageDialog.M() + messageDialog.L() - (closeButton.L() * .7F),
                    messageDialog.O() + messageDialog.B()
                            * messageDialog.I()
                            - (closeButton.B() * 0.9F));

        }


        confettiEffect.advance();

        progressBar.k(q0.i_2.b.h());
        if (timerEnabled)
            scoreLabel.U0(scorePrefix + game.getScore());


    }

    private r_2 bottomGroup;
    private r_2 optionGroup;
    private q1.h_2 stage;
    private u1.a_2<s1.f_2> floatingSprites;
    private r_2 rootGroup;
}
