package app.veltatia;

import app.ui.Resources;
import app.billing.AdConfig;
import app.billing.ConsentParams;
import app.billing.Game;
import app.game.MenuScreen;
import app.lesson.StarMenuScreen;
import app.menu.AdLoadingScreen;
import app.menu.MainMenuScreen;
import app.screen.BaseScreen;
import app.settings.Settings;
import game.balloon.GameScreen;
import game.farm.PausableImage;
import q0.l_2;
import q0.m_2;
import q1.h_2;
import r1.a_2;
import s1.i_2;
import t1.d_2;
import u1.t0_2;
import y0.b_2;

/**
 * Offline interstitial with a countdown. The close button leads to nextScreen only after the
 * countdown reaches zero.
 */
public class VeltaTiaScreen extends BaseScreen {
    final Game game;
    private h_2 stage;
    private PausableImage adPanel;
    private s1.g_2 closeButton;
    private s1.f_2 countdownBg;
    private s1.f_2 twitterLink;
    private s1.f_2 backdrop;
    private u0.b_2 interstitial;
    private Resources resources;
    private s1.f_2 offlineIcon;
    private i_2 adView;
    private i_2 countdownLabel;
    private i_2 nameLabel, descriptionLabel, footerLabel, adLabel;
    private int secondsLeft = 5;
    private i_2 offlineNotice;
    private boolean online = false;
    private m_2 inputMultiplexer;
    private l_2 inputProcessor;
    private float stageWidth, stageHeight;
    private i_2 upgradeLabel;
    private String adId;
    private b_2[] colors = new b_2[]{
            b_2.i,
            b_2.h
    };
    private int colorIndex = 0;
    private ConsentParams consentParams;
    private AdConfig adConfig;
    private int nextScreen;

    public VeltaTiaScreen(Game aGame, AdConfig adConfig, ConsentParams consentParams, int nextScreen) {
        game = aGame;
        this.consentParams = consentParams;
        this.adConfig = adConfig;
        this.nextScreen = nextScreen;
    }

    /**
     * Each known id switches to its screen through an AdLoadingScreen. SCREEN_NONE passes null as
     * the target, and any other id does nothing.
     */
    private void goToScreen(int screenId) {
        System.out.println("goToScreen: " + screenId);

        if (screenId == Game.SCREEN_GAME) {
            game.getTransitioner().switchTo(
                    new GameScreen(game, adConfig, consentParams),
                    new AdLoadingScreen(game, "Loading..",
                            -1,
                            true,
                            adConfig,
                            consentParams
                    ));
            return;
        } else if (screenId == Game.SCREEN_MAIN_MENU) {
            game.getTransitioner().switchTo(
                    new MainMenuScreen(game, adConfig, consentParams, -1),
                    new AdLoadingScreen(game, "Loading..",
                            -1,
                            true,
                            adConfig,
                            consentParams
                    ));

            return;
        } else if (screenId == Game.SCREEN_STAR_MENU) {
            game.getTransitioner().switchTo(
                    new StarMenuScreen(game, adConfig, consentParams),
                    new AdLoadingScreen(game, "Loading..",
                            -1,
                            true,
                            adConfig,
                            consentParams
                    ));
            return;
        } else if (screenId == Game.SCREEN_MENU) {
            game.getTransitioner().switchTo(
                    new MenuScreen(game, adConfig, consentParams),
                    new AdLoadingScreen(game, "Loading..",
                            -1,
                            true,
                            adConfig,
                            consentParams
                    ));
            return;
        } else if (screenId == Game.SCREEN_NONE) {
            game.getTransitioner().switchTo(
                    null,
                    new AdLoadingScreen(game,
                            "Loading..",
                            -1,
                            true,
                            adConfig,
                            consentParams
                    ));

            return;
        }

    }

    /**
     * Sets the labels only when the argument equals the current colorIndex. Both edition branches
     * set the same description.
     */
    private void updateVersionLabel(int colorIndex) {
        if (colorIndex == this.colorIndex) {

            if (game.getEdition() == 2) {
                nameLabel.U0("Pro Version");
            } else {
                nameLabel.U0("Premium Version");
            }
            if (game.getEdition() == 2) {
                descriptionLabel.U0("Activate the Pro/Premium version to remove all ads and unlock all features.");
            } else {
                descriptionLabel.U0("Activate the Pro/Premium version to remove all ads and unlock all features.");
            }


        }

    }

    @Override
    public void show() {
        // getAdDuration() must parse as an integer, or Integer.parseInt throws before any of the
        // screen is built.
        secondsLeft = Game.RANDOM.randomInt(Integer.parseInt(game.prefs.getAdDuration()));
        // Edition 0 counts down from 1, every other edition from 3.
        if (game.getEdition() == 0) {
            secondsLeft = 1;
        } else {
            secondsLeft = 3;
        }
        // The close button's click sound: the screen left before this one released its own.
        game.loader.loadCommon();
        game.loader.manager.r();
        // Taken here so the first decrement in update() waits a full interval after show().
        lastTick = t0_2.b();
        resources = new Resources(game);
        stage = new h_2(new x1.b_2(game.getScreenWidth(), game.getScreenHeight()));
        interstitial = game.loader.manager.u(Settings.CLICK_SOUND, u0.b_2.class);
        stageWidth = stage.n0();
        stageHeight = stage.r0();

        // Only the exact string "0" means offline. Any other value, including an empty one, counts
        // as online.
        if (game.prefs.getShowConsole().equalsIgnoreCase("0")) {
            online = false;
        } else {
            online = true;
        }

        adConfig.setAdUnit("offlineInterstitial");

        twitterLink = new s1.f_2(resources.getTwitterIcon());
        twitterLink.r0(stageHeight - twitterLink.L(), 0);
        twitterLink.n(new d_2() {
            @Override
            public void k(q1.f_2 event, float x, float y, int pointer, int button) {

                q0.i_2.f.a("https://twitter.com/exampledev");
                super.k(event, x, y, pointer, button);

            }
        });
        backdrop = new s1.f_2(resources.getBackdrop());
        backdrop.w0(
                stageHeight + 20,
                stageWidth + 20
        );
        backdrop.r0(game.getScreenWidth() / 2 - backdrop.L() / 2, game.getScreenHeight() / 2 - backdrop.B() / 2);
        backdrop.i0(colors[Game.RANDOM.randomInRange(0, colors.length)]);
        inputProcessor = new l_2() {
            @Override
            public boolean A(int keycode) {
                return false;
            }
        };

        inputMultiplexer = new m_2();
        adView = game.getAdLabel();
        // update() writes adView's text only while online.
        if (online) {

            stage.W(adView);
        }
        adId = game.getAdText();

        closeButton = new s1.g_2(resources.getCloseButtonStyle());
        closeButton.c1(true);

        closeButton.w0(50, 50);
        closeButton.n0(1);
        closeButton.r0(28, stageWidth - 28 - closeButton.B());

        closeButton.n(new d_2() {
            @Override
            public void k(q1.f_2 event, float x, float y, int pointer, int button) {
                // Only leave once the countdown has finished
                if (!closeButton.L1() && secondsLeft <= 0) {

                    interstitial.f();
                    closeButton.Q1(true);
                    closeButton.l(a_2.F(
                            a_2.D(0.95f, 0.95f, 0.1f, n1.g_2.C),
                            a_2.A(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            goToScreen(nextScreen);
                                        }
                                    }
                            )));

                    // super.k runs on both paths, so the base listener still sees every click,
                    // including early ones that do not leave the screen.
                    super.k(event, x, y, pointer, button);

                } else {
                    super.k(event, x, y, pointer, button);
                }
            }
        });
        closeButton.l(a_2.l());

        countdownBg = new s1.f_2(resources.getCountdownBackground());

        countdownBg.r0(
                closeButton.M(),
                closeButton.O()
        );

        // The label starts from secondsLeft, so secondsLeft must be set before this line.
        countdownLabel = new i_2(String.valueOf(secondsLeft), resources.getCountdownStyle());

        countdownLabel.r0(
                countdownBg.M() + countdownBg.L() / 2 - countdownLabel.L() / 2,
                countdownBg.O() + countdownBg.B() / 2 - countdownLabel.B() / 2
        );


        offlineNotice = new i_2("[OFFLINE AD] Please support us by not skipping ads\nTurn on internet connection or buy Premium Version on Shop Menu to remove all ads.", resources.getNoticeStyle());


        adLabel = new i_2("ADVERTISEMENT", resources.getSmallLabelStyle());
        adLabel.i0(b_2.e);
        adLabel.P0(18);
        adLabel.r0(stageHeight - adLabel.L() - 20, stageWidth - adLabel.B() - 20);

        nameLabel = new i_2("Membaca Bersama Arif", resources.getTextStyle());
        nameLabel.i0(b_2.i);
        nameLabel.W0(true);
        nameLabel.P0(1);

        descriptionLabel = new i_2("Let's learn reading in English. Install Charlie's Classroom on Google Playstore. It's effective & fun!", resources.getTextStyle());
        descriptionLabel.i0(b_2.i);
        descriptionLabel.W0(true);
        descriptionLabel.P0(1);
        footerLabel = new i_2("Membaca Bersama Arif", resources.getTextStyle());
        footerLabel.i0(b_2.i);
        footerLabel.W0(true);
        footerLabel.P0(16);
        if (game.getEdition() == 2) {
            upgradeLabel = new i_2("Activate the Pro version to remove this message", resources.getSmallLabelStyle());
        } else {
            upgradeLabel = new i_2("Turn internet on to remove this message or activate Premium version", resources.getSmallLabelStyle());
        }
        upgradeLabel.i0(b_2.e);
        upgradeLabel.W0(true);
        upgradeLabel.P0(10);
        upgradeLabel.r0(
                20,
                20
        );
        offlineIcon = new s1.f_2(game.getAtlas().A("VeltaTiaIconNew"));

        // Called with the field itself, so the equality check inside always passes here.
        updateVersionLabel(colorIndex);

        adPanel = new PausableImage();
        // Size classes above 1 derive the panel size from the stage. All others use the fixed 600
        // by 350.
        if (game.getSizeClass() > 1) {
            adPanel.w0(
                    stage.r0() * 0.6f,
                    stage.n0() * 0.65f
            );
        } else {
            adPanel.w0(
                    600,
                    350
            );
        }


        adPanel.r0(
                ((stage.r0() / 2) - adPanel.L() / 2),
                ((stage.n0() / 2) - adPanel.B() / 2)
        );

        adPanel.D1(20);
        adPanel.A1(20);
        // Both text rows take adPanel.L() - 100, so they follow whichever size branch ran above.
        adPanel.i1(nameLabel).l(40).a(1).E(adPanel.L() - 20 * 5).t(10).y();
        adPanel.i1(offlineIcon).y();
        adPanel.i1(descriptionLabel).a(1).l(70).E(adPanel.L() - 20 * 5).k().h().y();


        adPanel.F1(game.getAtlas().s("VeltaTiaBG"));
        adPanel.u0(0.9f);
        adPanel.l(
                a_2.I(
                        a_2.e(0.5f),
                        a_2.C(0.9f, 0.9f, 0),
                        a_2.e(5),
                        a_2.D(1, 1, 1, n1.g_2.R),
                        a_2.A(new Runnable() {
                            @Override
                            public void run() {
                            }
                        })));
        stage.W(backdrop);
        stage.W(adPanel);

        stage.W(countdownBg);

        stage.W(countdownLabel);

        stage.W(upgradeLabel);

        stage.W(closeButton);
        stage.W(adView);


        // The stage is added first, then inputProcessor, whose key handler returns false for every
        // keycode.
        q0.i_2.d.i(null);
        inputMultiplexer.c();
        inputMultiplexer.b(stage);
        inputMultiplexer.b(inputProcessor);
        q0.i_2.d.i(inputMultiplexer);
        q0.i_2.d.g(4, true);


    }

    /**
     * Disposes the resources and stage made in show(). A later show() creates new ones.
     */
    @Override
    public void hide() {
        resources.dispose();
        stage.d();
        game.loader.unloadCommon();

    }

    @Override
    public void pause(int mode) {

    }

    @Override
    public void resume() {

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
    public void dispose() {
        game.loader.manager.o0();
        game.loader.manager.r();
    }

    private long lastTick;

    @Override
    public void update() {

        // The ad text is rewritten every frame while online.
        if (online) {
            adView.U0(adId + game.getAdSuffix());
        }

        // Count down once per second; at zero fade out the counter and reveal the close button
        if (secondsLeft > 0) {
            // lastTick is reset only after a decrement, so each step needs another interval over
            // 1000000000. A long stall still removes only one step per call. Starting from 3,
            // three steps reach 0.
            if (t0_2.c(lastTick) > 1000000000L) {
                countdownLabel.U0(String.valueOf(--secondsLeft));
                countdownLabel.K0();
                countdownLabel.r0(
                        countdownBg.M() + countdownBg.L() / 2 - countdownLabel.L() / 2,
                        countdownBg.O() + countdownBg.B() / 2 - countdownLabel.B() / 2
                );
                // Runs once, on the step that reaches zero. Both counter pieces get the same
                // chain, and the close button gets its own chain with a 2 step first.
                if (secondsLeft == 0) {

                    countdownBg.l(a_2.F(
                            a_2.e(1), a_2.i(1)
                    ));

                    countdownLabel.l(a_2.F(
                            a_2.e(1), a_2.i(1)
                    ));

                    closeButton.l(a_2.F(a_2.e(2), a_2.K()));
                }
                lastTick = t0_2.b();
            }
        }

    }
}
