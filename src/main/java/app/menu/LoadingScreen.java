package app.menu;

import java.text.DecimalFormat;

import app.screen.BaseScreen;

import q0.Gdx;

import q1.Stage;

import s1.Image;
import s1.Label;

import y0.Color;
import y0.Texture;

import z0.BitmapFont;

import app.billing.AdConfig;
import app.billing.ConsentParams;
import app.billing.Game;

public class LoadingScreen
extends BaseScreen {
    private Texture logo;
    private Stage stage;
    private Image logoImage;
    private Texture loadingBar;
    private Texture loadingBarCover;
    private Image loadingBarImage;
    private Image loadingBarCoverImage;
    private Label loadingLabel;
    private BitmapFont font;
    private Label.LabelStyle labelStyle;
    private DecimalFormat percentFormat;
    private float progress = 0.0f;
    private boolean loaded = false;
    private boolean finished = false;
    private boolean fontReady = false;
    private Texture background;
    private Image backgroundImage;
    final Game game;
    private AdConfig ads;
    private ConsentParams gameData;

    public LoadingScreen(Game game, AdConfig adConfig, ConsentParams consentParams) {
        this.game = game;
        this.ads = adConfig;
        this.gameData = consentParams;
    }

    @Override
    public void create() {
        this.stage = new Stage(new x1.b_2(this.game.getWorldWidth(), this.game.getWorldHeight()));
        // Pattern "#" keeps no fraction digits and rounds half-even, so 37.5 gives "38" and 36.5
        // gives "36".
        this.percentFormat = new DecimalFormat("#");
        this.logo = new Texture(Gdx.e.a("img/logo.png"));
        this.logo.A(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.loadingBar = new Texture(Gdx.e.a("img/loadingBar.png"));
        this.loadingBar.A(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.loadingBarCover = new Texture(Gdx.e.a("img/loadingBarCover.png"));
        this.loadingBarCover.A(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.background = new Texture(Gdx.e.a("img/bg.png"));
        this.background.A(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.backgroundImage = new Image(this.background);
        this.backgroundImage.i0(Color.e);
        this.backgroundImage.w0(this.stage.r0(), this.stage.n0());
        this.logoImage = new Image(this.logo);
        this.logoImage.n0(1);
        // Half of stage.r0() minus half of L(), and the same with n0() and B(). With 800 and 300,
        // x is 250.
        this.logoImage.r0(this.stage.r0() / 2.0f - this.logoImage.L() / 2.0f, this.stage.n0() / 2.0f - this.logoImage.B() / 2.0f);
        this.loadingBarCoverImage = new Image(this.loadingBarCover);
        this.loadingBarCoverImage.n0(1);
        this.loadingBarCoverImage.i0(Color.h);
        // x is computed the same way as for the logo. y is a fixed 60.0f rather than derived from
        // the stage.
        this.loadingBarCoverImage.r0(this.stage.r0() / 2.0f - this.loadingBarCoverImage.L() / 2.0f, 60.0f);
        this.loadingBarImage = new Image(this.loadingBar);
        // Starts at 1 by 4. update() then sets the first size from the stage and Y() on every
        // call.
        this.loadingBarImage.w0(1.0f, 4.0f);
        this.loadingBarImage.i0(Color.n("fea026"));
        this.stage.W(this.backgroundImage);
        this.stage.W(this.logoImage);
        this.stage.W(this.loadingBarImage);
        this.stage.W(this.loadingBarCoverImage);
        // If any step throws, fontReady stays false and the catch reports false. font may already
        // be set while the label and style stay null.
        try {
            this.font = new BitmapFont(Gdx.e.a("skin/fonts/cloudy22white.fnt"));
            this.font.u().f().A(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            this.labelStyle = new Label.LabelStyle(this.font, Color.e);
            this.loadingLabel = new Label("Loading.. 0%", this.labelStyle);
            this.loadingLabel.R0(0.8f);
            this.loadingLabel.P0(1);
            this.loadingLabel.r0(this.stage.r0() / 2.0f - this.loadingLabel.L() / 2.0f, this.loadingBarCoverImage.O() - 30.0f);
            this.stage.W(this.loadingLabel);
            // Set only after every step above succeeded, so true means the whole label setup
            // completed.
            this.fontReady = true;
            this.game.setFontLoaded(true);
        }
        catch (Exception e) {
            this.game.setFontLoaded(this.fontReady);
        }
    }

    @Override
    public void dispose() {
        this.background.d();
        this.logo.d();
        this.loadingBar.d();
        this.loadingBarCover.d();
        // null when the BitmapFont constructor in create() threw.
        if (this.font != null) {
            this.font.d();
        }
        this.stage.d();
    }

    @Override
    public void keyDown(int keyCode) {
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
        // Recreates only members that are still null, and the font here comes from a different
        // file than in create().
        if (this.font == null) {
            this.font = new BitmapFont(Gdx.e.a("skin3/fonts/tondu20white.fnt"));
        }
        if (this.logo == null) {
            this.logo = new Texture(Gdx.e.a("img/logo.png"));
        }
        if (this.loadingBar == null) {
            this.loadingBar = new Texture(Gdx.e.a("img/loadingBar.png"));
        }
        if (this.loadingBarCover == null) {
            this.loadingBarCover = new Texture(Gdx.e.a("img/loadingBarCover.png"));
        }
        this.game.assets.manager.o0();
        this.game.assets.manager.r();
    }

    @Override
    public void update() {
        // After a short minimum time, moves on once all assets are loaded
        this.progress += Gdx.b.h();
        if (this.progress >= 2.0f) {
            this.game.assets.manager.o0();
            // loaded and finished latch, so initialize() and proceed() run at most once.
            if (this.game.assets.manager.Y() >= 1.0f && !this.loaded && this.game.isInitialized()) {
                this.loaded = true;
                if (!this.finished) {
                    this.finished = true;
                    this.game.getNavigator().initialize();
                    this.game.getNavigator().proceed();
                }
            }
        }
        // Runs on every call, even before the 2.0f threshold. With r0() 800 and Y() 0.5, the value
        // is 400.
        this.loadingBarImage.A0(this.stage.r0() * this.game.assets.manager.Y());
        if (this.fontReady) {
            this.loadingLabel.U0("Loading.. " + this.percentFormat.format(this.game.assets.manager.Y() * 100.0f) + "%");
        }
    }
}
