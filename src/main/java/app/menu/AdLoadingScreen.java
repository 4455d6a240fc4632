package app.menu;

import app.billing.AdConfig;
import app.billing.ConsentParams;
import app.billing.Game;

import app.settings.TextUtil;

import app.screen.BaseScreen;

import n1.Interpolation;

import q0.Gdx;

import q1.Action;
import q1.Group;
import q1.Stage;

import r1.Actions;

import s1.Image;
import s1.Label;

import u0.Sound;

import y0.Color;

public class AdLoadingScreen
extends BaseScreen {
    private Image boxImage;
    private Stage stage;
    private String screenName;
    private Image loadingImage;
    private Image loadingText;
    private Image continueText;
    private Image messageImage;
    private Sound elephantAnim;
    private Sound cameraAnim;
    private float elapsed = 0.0f;
    private float delay = 0.0f;
    private float targetDelay = 1.5f;
    private int loadingIndex;
    private boolean ready = false;
    private boolean shown = false;
    private boolean started = false;
    private boolean interstitial = false;
    private boolean withAd;
    private Image defaultRect;
    private String code;
    private boolean hasSub;
    private AdConfig ads;
    private ConsentParams gameData;
    final Game game;
    private Label.LabelStyle labelStyle;
    private Label label;
    private Group table;

    public AdLoadingScreen(Game game, String screenName, int loadingIndex, boolean withAd, AdConfig adConfig, ConsentParams consentParams) {
        this.ads = adConfig;
        this.gameData = consentParams;
        this.game = game;
        this.screenName = screenName;
        this.loadingIndex = loadingIndex;
        this.withAd = withAd;
    }

    private void reset() {
    }

    private void updateMonthlyPrice() {
        // Only strings longer than 3 characters reach the store. Empty and shorter ones are just
        // logged.
        if (!this.game.getSubMonthlyPrice().isEmpty() && this.game.getSubMonthlyPrice().length() > 3) {
            Gdx.a.g("IAB", "Sub Monthly Price has been updated");
            this.game.getSettingsTwo().setMonthlyPrice(this.game.getSubMonthlyPrice());
        } else {
            Gdx.a.g("IAB", "Not updated Sub Monthly Price, already updated");
        }
    }

    @Override
    public void create() {
        // Sounds are fetched only for indices 7 and 11. For other indices they stay null, which
        // the runnables check.
        if (this.loadingIndex == 7) {
            this.elephantAnim = this.game.assets.manager.u(this.game.getVoicePath() + "/animals/elephant" + this.game.getSoundExtension(), Sound.class);
        }
        if (this.loadingIndex == 11) {
            this.cameraAnim = this.game.assets.manager.u(this.game.getSoundPath() + "/camera" + this.game.getSoundExtension(), Sound.class);
        }
        // "#" is stripped first, so "#0" also gives hasSub false. Any other value, ignoring case,
        // gives true.
        this.code = this.game.getUserData().getMusic().replaceAll("#", "");
        this.hasSub = !this.code.equalsIgnoreCase("0");
        this.stage = new Stage(new x1.b_2(this.game.getWorldWidth(), this.game.getWorldHeight()));
        this.labelStyle = new Label.LabelStyle();
        this.labelStyle.a = Game.fontCache.getFont(18, TextUtil.robotoFontPath);
        this.labelStyle.c = this.game.getSkin().s("tutupBlackUp");
        this.label = new Label("Pelajaran akan dilanjutkan setelah iklan", this.labelStyle);
        this.label.r0(this.stage.r0() / 2.0f - this.label.L() / 2.0f, 20.0f);
        // A negative index builds no images, sets ready at once and shortens targetDelay to 0.1f.
        if (this.loadingIndex >= 0) {
            this.boxImage = new Image(this.game.getSkin().A("boxWhite"));
            this.boxImage.i0(Color.i);
            // 40 larger than the stage on each axis.
            this.boxImage.w0(this.stage.r0() + 40.0f, this.stage.n0() + 40.0f);
            this.loadingImage = new Image(this.game.getSkin().A("loadingImage" + String.valueOf(this.loadingIndex)));
            this.loadingImage.r0(this.stage.r0() / 2.0f - this.loadingImage.L() / 2.0f, this.stage.n0() / 2.0f - this.loadingImage.B() / 2.0f);
            this.loadingImage.n0(1);
            this.loadingImage.u0(0.0f);
            this.defaultRect = new Image(this.game.getSkin().A("default-rect"));
            this.defaultRect.w0(this.loadingImage.L(), this.loadingImage.B());
            this.defaultRect.r0(this.stage.r0() / 2.0f - this.loadingImage.L() / 2.0f, this.stage.n0() / 2.0f - this.loadingImage.B() / 2.0f);
            this.defaultRect.n0(1);
            this.defaultRect.u0(0.0f);
            // Language "0" picks the non-EN continue and message images. The loading image is the
            // same for both.
            if (this.game.prefs.getLanguage().equalsIgnoreCase("0")) {
                this.loadingText = new Image(this.game.getSkin().A("loading"));
                this.continueText = new Image(this.game.getSkin().A("continueAfterAd"));
            } else {
                this.loadingText = new Image(this.game.getSkin().A("loading"));
                this.continueText = new Image(this.game.getSkin().A("continueAfterAdEN"));
            }
            // r0() minus L() minus 20. With 800 and 120, x is 660.
            this.loadingText.r0(this.stage.r0() - this.loadingText.L() - 20.0f, 20.0f);
            this.loadingText.n0(1);
            this.continueText.r0(this.stage.r0() / 2.0f - this.continueText.L() / 2.0f, 20.0f);
            this.continueText.n0(1);
            this.table = new Group();
            // Interstitial only if ads are enabled, the open count exceeds 2, one is loaded and
            // the index is not 11. parseInt throws NumberFormatException on a non-numeric count.
            if (!this.game.isAdsEnabled() || Integer.parseInt(this.game.getUserData().getAppOpened()) <= 2 || !this.game.getAdManager().isInterstitialLoaded() || this.loadingIndex == 11) {
                this.interstitial = false;
                this.table.I0(this.loadingText);
            } else {
                this.interstitial = true;
                this.table.I0(this.continueText);
                this.stage.W(this.boxImage);
                // The box is added to the stage only on the interstitial path.
                this.boxImage.l(Actions.F(Actions.c(0.0f, 0.0f), Actions.d(0.9f, 2.5f, Interpolation.a)));
            }
            this.stage.W(this.loadingImage);
            this.stage.W(this.defaultRect);
            this.stage.W(this.table);
            this.messageImage = this.game.prefs.getLanguage().equalsIgnoreCase("0") ? new Image(this.game.getSkin().A("message")) : new Image(this.game.getSkin().A("messageEN"));
            this.messageImage.r0(this.stage.r0() / 2.0f - this.messageImage.L() / 2.0f, this.loadingImage.O() - this.messageImage.B() - 20.0f);
            // The message shows only for indices 7 to 10, and only when the product id is not
            // among the purchases.
            if (this.loadingIndex >= 7 && this.loadingIndex < 11) {
                this.messageImage.r0(this.stage.r0() / 2.0f - this.messageImage.L() / 2.0f, this.loadingImage.O() - this.messageImage.B() - 20.0f);
                if (!this.gameData.getPreferences().contains(this.game.getProductId())) {
                    this.stage.W(this.messageImage);
                }
            }
            System.out.println("loadingImageCode--------------: " + this.loadingIndex);
            // Index 11 runs a longer sequence whose final runnable sets ready. Every other index
            // sets ready from its single runnable.
            Action action = this.loadingIndex == 11 ? Actions.J(Actions.D(1.15f, 1.15f, 0.6f, Interpolation.o), Actions.D(1.0f, 1.0f, 0.15f, Interpolation.o), Actions.e(0.2f), Actions.A(new Runnable(){

                @Override
                public void run() {
                    AdLoadingScreen.this.defaultRect.l(Actions.G(Actions.b(0.2f), Actions.s(Actions.d(0.6f, 0.1f, Interpolation.w), Actions.D(0.95f, 0.9f, 0.1f, Interpolation.w)), Actions.d(0.0f, 0.1f, Interpolation.w)));
                    // Plays only when index 11 loaded the sound and hasSub holds.
                    if (AdLoadingScreen.this.cameraAnim != null && AdLoadingScreen.this.hasSub) {
                        System.out.println("cekrek");
                        AdLoadingScreen.this.cameraAnim.o(0.2f);
                    }
                }
            }), Actions.e(0.8f), Actions.x(3.0f, 0.3f, Interpolation.o), Actions.e(0.9f), Actions.A(new Runnable(){

                @Override
                public void run() {
                    if (AdLoadingScreen.this.withAd) {
                    }
                    AdLoadingScreen.this.ready = true;
                }
            })) : Actions.I(Actions.D(1.15f, 1.15f, 0.6f, Interpolation.o), Actions.D(1.0f, 1.0f, 0.15f, Interpolation.o), Actions.e(0.0f), Actions.e(0.2f), Actions.A(new Runnable(){

                @Override
                public void run() {
                    // Needs withAd, the index 7 sound and hasSub. ready is set regardless.
                    if (AdLoadingScreen.this.withAd && AdLoadingScreen.this.elephantAnim != null && AdLoadingScreen.this.hasSub) {
                        AdLoadingScreen.this.elephantAnim.o(0.1f);
                    }
                    AdLoadingScreen.this.ready = true;
                }
            }));
            this.loadingImage.l(action);
        } else {
            this.targetDelay = 0.1f;
            this.ready = true;
        }
        this.updateMonthlyPrice();
    }

    @Override
    public void dispose() {
        if (this.labelStyle == null) {
            this.labelStyle.a.d();
        }
        this.stage.d();
    }

    @Override
    public void keyDown(int keyCode) {
        if (keyCode == Game.KEY_BACK) {
            this.reset();
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void render() {
        this.stage.T(Gdx.b.h());
        this.stage.f0();
    }

    @Override
    public void resize(int width, int height) {
        this.stage.q0().n(width, height, true);
    }

    @Override
    public void resume() {
        this.game.assets.manager.o0();
        this.game.assets.manager.r();
    }

    @Override
    public void update() {
        // Once the intro animation is done and the assets are loaded, shows the interstitial if due and moves on
        if (!this.shown) {
            // elapsed grows a fixed 0.01 per call, independent of frame time. So 1.5f takes about
            // 150 calls and 0.1f about 10.
            this.elapsed = (float)((double)this.elapsed + 0.01);
        }
        if (this.elapsed >= this.targetDelay && this.ready) {
            // shown latches, so prepare() runs once and elapsed stops growing.
            if (!this.shown) {
                this.shown = true;
                this.game.getNavigator().prepare();
            }
            this.game.assets.manager.o0();
            if (this.game.assets.manager.Y() >= 1.0f) {
                // Also a fixed 0.01 per call. Passing 0.1f takes roughly 10 calls after Y() first
                // reaches 1.0f.
                this.delay = (float)((double)this.delay + 0.01);
                // started makes sure only one of the two proceed paths fires, and only once.
                if (this.delay > 0.1f && !this.started) {
                    this.started = true;
                    if (this.interstitial) {
                        // On this path proceed() runs from the ad callback rather than directly.
                        this.ads.runWhenReady(new Runnable(){

                            @Override
                            public void run() {
                                AdLoadingScreen.this.game.getNavigator().proceed();
                            }
                        });
                    } else {
                        Gdx.a.f("IAB", "LoadingScreen > not showing interstitial because still in delay or appOpen less than =<1: " + this.game.getUserData().getAppOpened());
                        this.game.getNavigator().proceed();
                    }
                }
            }
        }
    }

}
