/*
 * Shows a startup splash with a logo, a progress bar and a percentage label while the shared asset
 * manager loads, then initializes and starts the navigator. create() loads its own textures and
 * font straight from internal files, outside the manager. update() widens the bar from
 * getProgress() on every call. After at least 2 seconds of frame time it pumps the manager and
 * hands over once loading is complete and the game reports itself initialized. loaded and finished
 * keep that hand-off to one time.
 */
package app.menu;

import java.text.DecimalFormat;

import app.screen.BaseScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;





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
    /**
     * Sums frame seconds, unlike the call counter in AdLoadingScreen.
     */
    private float elapsed = 0.0f;
    private boolean loaded = false;
    private boolean finished = false;
    private boolean fontReady = false;
    private Texture background;
    private Image backgroundImage;
    final Game game;
    private AdConfig ads;
    private ConsentParams consentParams;

    public LoadingScreen(Game game, AdConfig adConfig, ConsentParams consentParams) {
        this.game = game;
        this.ads = adConfig;
        this.consentParams = consentParams;
    }

    @Override
    public void create() {
        this.stage = new Stage(new StretchViewport(this.game.getWorldWidth(), this.game.getWorldHeight()));
        // Pattern "#" prints no decimals, rounding half-even: 45.6 becomes "46".
        this.percentFormat = new DecimalFormat("#");
        this.logo = new Texture(Gdx.files.internal("img/logo.png"));
        this.logo.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.loadingBar = new Texture(Gdx.files.internal("img/loadingBar.png"));
        this.loadingBar.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.loadingBarCover = new Texture(Gdx.files.internal("img/loadingBarCover.png"));
        this.loadingBarCover.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.background = new Texture(Gdx.files.internal("img/bg.png"));
        this.background.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.backgroundImage = new Image(this.background);
        this.backgroundImage.setColor(Color.WHITE);
        this.backgroundImage.setSize(this.stage.getWidth(), this.stage.getHeight());
        this.logoImage = new Image(this.logo);
        this.logoImage.setOrigin(Align.center);
        // Half of stage.getWidth() minus half of getWidth(), and the same with stage.getHeight() and getHeight(). With
        // 800 and 300, x is 250.
        this.logoImage.setPosition(this.stage.getWidth() / 2.0f - this.logoImage.getWidth() / 2.0f, this.stage.getHeight() / 2.0f - this.logoImage.getHeight() / 2.0f);
        this.loadingBarCoverImage = new Image(this.loadingBarCover);
        this.loadingBarCoverImage.setOrigin(Align.center);
        this.loadingBarCoverImage.setColor(Color.DARK_GRAY);
        this.loadingBarCoverImage.setPosition(this.stage.getWidth() / 2.0f - this.loadingBarCoverImage.getWidth() / 2.0f, 60.0f);
        // Never positioned, so the bar sits at the stage's lower left and grows rightward from x
        // 0.
        this.loadingBarImage = new Image(this.loadingBar);
        // Starts at 1 by 4. update() then sets the first size from the stage and getProgress() on every
        // call.
        this.loadingBarImage.setSize(1.0f, 4.0f);
        // Six hex digits give RGB with full alpha.
        this.loadingBarImage.setColor(Color.valueOf("fea026"));
        // Adding order is drawing order, so the cover frame draws over the bar.
        this.stage.addActor(this.backgroundImage);
        this.stage.addActor(this.logoImage);
        this.stage.addActor(this.loadingBarImage);
        this.stage.addActor(this.loadingBarCoverImage);
        // Any failure here is caught; fontReady is set only after the label is on the stage, so
        // the catch reports false for failures before that point and update() then never touches
        // the label.
        try {
            this.font = new BitmapFont(Gdx.files.internal("skin/fonts/cloudy22white.fnt"));
            this.font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            this.labelStyle = new Label.LabelStyle(this.font, Color.WHITE);
            this.loadingLabel = new Label("Loading.. 0%", this.labelStyle);
            this.loadingLabel.setFontScale(0.8f);
            this.loadingLabel.setAlignment(Align.center);
            // Centered and 30 units below the cover: with the cover at y 60, the label sits at y
            // 30.
            this.loadingLabel.setPosition(this.stage.getWidth() / 2.0f - this.loadingLabel.getWidth() / 2.0f, this.loadingBarCoverImage.getY() - 30.0f);
            this.stage.addActor(this.loadingLabel);
            this.fontReady = true;
            this.game.setFontLoaded(true);
        }
        catch (Exception e) {
            this.game.setFontLoaded(this.fontReady);
        }
    }

    @Override
    public void dispose() {
        this.background.dispose();
        this.logo.dispose();
        this.loadingBar.dispose();
        this.loadingBarCover.dispose();
        // The font may be null when its load failed in create().
        if (this.font != null) {
            this.font.dispose();
        }
        this.stage.dispose();
    }

    @Override
    public void keyDown(int keyCode) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void render() {
        this.stage.act(Gdx.graphics.getDeltaTime());
        this.stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // true recenters the camera on the fixed world after a resize.
        this.stage.getViewport().update(width, height, true);
    }

    @Override
    public void resume() {
        // Recreates only fields that are still null. A font made here comes from a different file
        // and is not given to any label, and fontReady stays as it was.
        if (this.font == null) {
            this.font = new BitmapFont(Gdx.files.internal("skin3/fonts/tondu20white.fnt"));
        }
        if (this.logo == null) {
            this.logo = new Texture(Gdx.files.internal("img/logo.png"));
        }
        if (this.loadingBar == null) {
            this.loadingBar = new Texture(Gdx.files.internal("img/loadingBar.png"));
        }
        if (this.loadingBarCover == null) {
            this.loadingBarCover = new Texture(Gdx.files.internal("img/loadingBarCover.png"));
        }
        this.game.assets.manager.update();
        // finishLoading() blocks until every asset queued so far is loaded.
        this.game.assets.manager.finishLoading();
    }

    @Override
    public void update() {
        // After a short minimum time, moves on once all assets are loaded
        this.elapsed += Gdx.graphics.getDeltaTime();
        if (this.elapsed >= 2.0f) {
            this.game.assets.manager.update();
            // Needs full progress, the game initialized, and loaded still false; with both flags,
            // initialize() and proceed() run together at most once.
            if (this.game.assets.manager.getProgress() >= 1.0f && !this.loaded && this.game.isInitialized()) {
                this.loaded = true;
                if (!this.finished) {
                    this.finished = true;
                    this.game.getNavigator().initialize();
                    this.game.getNavigator().proceed();
                }
            }
        }
        // Runs on every call, even before the 2.0f threshold. With getWidth() 800 and getProgress() 0.5, the value
        // is 400.
        this.loadingBarImage.setWidth(this.stage.getWidth() * this.game.assets.manager.getProgress());
        if (this.fontReady) {
            // Example: progress 0.456 shows "Loading.. 46%".
            this.loadingLabel.setText("Loading.. " + this.percentFormat.format(this.game.assets.manager.getProgress() * 100.0f) + "%");
        }
    }
}
