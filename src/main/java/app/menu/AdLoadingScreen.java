/*
 * Shows an animated picture between screens and, when conditions allow, runs an interstitial ad
 * before handing over to the navigator. create() picks the picture, sounds and texts from
 * loadingIndex, decides once whether an interstitial applies, and starts an action sequence whose
 * last step sets ready. render() advances those actions by frame time while update() counts its
 * own calls. When the count reaches targetDelay and ready holds, update() calls prepare() once and
 * pumps the asset manager. After loading completes it starts the proceed step a single time,
 * either directly or through the interstitial.
 */
package app.menu;

import app.billing.AdConfig;
import app.billing.ConsentParams;
import app.billing.Game;

import app.settings.TextUtil;

import app.screen.BaseScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;







public class AdLoadingScreen
extends BaseScreen {
    private Image boxImage;
    private Stage stage;
    private String screenName;
    private Image loadingImage;
    private Image loadingText;
    private Image continueText;
    private Image messageImage;
    private Sound elephantSound;
    private Sound cameraSound;
    private float elapsed = 0.0f;
    private float delay = 0.0f;
    /**
     * At 0.01 per call, 1.5 takes about 150 update() calls; create() lowers it to 0.1, about 10
     * calls, for a negative loadingIndex.
     */
    private float targetDelay = 1.5f;
    private int loadingIndex;
    /**
     * Set by the last step of the picture's action sequence, or at once in create() when
     * loadingIndex is negative.
     */
    private boolean ready = false;
    /**
     * Guards the single prepare() call and freezes elapsed once set.
     */
    private boolean shown = false;
    /**
     * Keeps the proceed step from starting more than once.
     */
    private boolean started = false;
    private boolean interstitial = false;
    private boolean withAd;
    private Image defaultRect;
    private String musicSetting;
    private boolean soundOn;
    private AdConfig ads;
    private ConsentParams consentParams;
    final Game game;
    private Label.LabelStyle labelStyle;
    private Label label;
    private Group textGroup;

    public AdLoadingScreen(Game game, String screenName, int loadingIndex, boolean withAd, AdConfig adConfig, ConsentParams consentParams) {
        this.ads = adConfig;
        this.consentParams = consentParams;
        this.game = game;
        this.screenName = screenName;
        this.loadingIndex = loadingIndex;
        this.withAd = withAd;
    }

    private void reset() {
    }

    /**
     * Copies the game's monthly subscription price into the second settings only when it is longer
     * than 3 characters; for example "$4.99" is copied, while "" or "abc" is not. Both outcomes
     * are logged at error level under the IAB tag.
     */
    private void updateMonthlyPrice() {
        if (!this.game.getSubMonthlyPrice().isEmpty() && this.game.getSubMonthlyPrice().length() > 3) {
            Gdx.app.error("IAB", "Sub Monthly Price has been updated");
            this.game.getSettingsTwo().setMonthlyPrice(this.game.getSubMonthlyPrice());
        } else {
            Gdx.app.error("IAB", "Not updated Sub Monthly Price, already updated");
        }
    }

    @Override
    public void create() {
        // Only index 7 loads this sound and only index 11 loads the camera one. With false, get()
        // returns null rather than throwing when the asset is not loaded, hence the null checks in
        // the runnables.
        if (this.loadingIndex == 7) {
            this.elephantSound = this.game.assets.manager.get(this.game.getVoicePath() + "/animals/elephant" + this.game.getSoundExtension(), Sound.class, false);
        }
        if (this.loadingIndex == 11) {
            this.cameraSound = this.game.assets.manager.get(this.game.getSoundPath() + "/camera" + this.game.getSoundExtension(), Sound.class, false);
        }
        // "#" is stripped first, so "#0" also gives soundOn false. Any other value, ignoring case,
        // gives true.
        this.musicSetting = this.game.getUserData().getMusic().replaceAll("#", "");
        this.soundOn = !this.musicSetting.equalsIgnoreCase("0");
        // StretchViewport fixes the world size and stretches it to the window, so the sizes below
        // are world units; render(), resize() and update() need this stage, so create() must run
        // first.
        this.stage = new Stage(new StretchViewport(this.game.getWorldWidth(), this.game.getWorldHeight()));
        this.labelStyle = new Label.LabelStyle();
        this.labelStyle.font = Game.fontCache.getFont(18, TextUtil.robotoFontPath);
        this.labelStyle.background = this.game.getSkin().getDrawable("tutupBlackUp");
        this.label = new Label("Pelajaran akan dilanjutkan setelah iklan", this.labelStyle);
        this.label.setPosition(this.stage.getWidth() / 2.0f - this.label.getWidth() / 2.0f, 20.0f);
        if (this.loadingIndex >= 0) {
            this.boxImage = new Image(this.game.getSkin().getRegion("boxWhite"));
            this.boxImage.setColor(Color.BLACK);
            this.boxImage.setSize(this.stage.getWidth() + 40.0f, this.stage.getHeight() + 40.0f);
            // The region name is built from the index, so index 7 reads "loadingImage7".
            this.loadingImage = new Image(this.game.getSkin().getRegion("loadingImage" + String.valueOf(this.loadingIndex)));
            this.loadingImage.setPosition(this.stage.getWidth() / 2.0f - this.loadingImage.getWidth() / 2.0f, this.stage.getHeight() / 2.0f - this.loadingImage.getHeight() / 2.0f);
            this.loadingImage.setOrigin(Align.center);
            // Starting at scale 0 around a centered origin lets the first scaleTo action grow the
            // picture out from its middle.
            this.loadingImage.setScale(0.0f);
            // A rectangle with the picture's exact bounds, kept at scale 0; only the index 11
            // sequence animates it, as a brief flash over the picture.
            this.defaultRect = new Image(this.game.getSkin().getRegion("default-rect"));
            this.defaultRect.setSize(this.loadingImage.getWidth(), this.loadingImage.getHeight());
            this.defaultRect.setPosition(this.stage.getWidth() / 2.0f - this.loadingImage.getWidth() / 2.0f, this.stage.getHeight() / 2.0f - this.loadingImage.getHeight() / 2.0f);
            this.defaultRect.setOrigin(Align.center);
            this.defaultRect.setScale(0.0f);
            if (this.game.prefs.getLanguage().equalsIgnoreCase("0")) {
                this.loadingText = new Image(this.game.getSkin().getRegion("loading"));
                this.continueText = new Image(this.game.getSkin().getRegion("continueAfterAd"));
            } else {
                this.loadingText = new Image(this.game.getSkin().getRegion("loading"));
                this.continueText = new Image(this.game.getSkin().getRegion("continueAfterAdEN"));
            }
            // stage.getWidth() minus getWidth() minus 20. With 800 and 120, x is 660.
            this.loadingText.setPosition(this.stage.getWidth() - this.loadingText.getWidth() - 20.0f, 20.0f);
            this.loadingText.setOrigin(Align.center);
            this.continueText.setPosition(this.stage.getWidth() / 2.0f - this.continueText.getWidth() / 2.0f, 20.0f);
            this.continueText.setOrigin(Align.center);
            this.textGroup = new Group();
            // Any one of these keeps the plain loading text: ads off, an app-open count of 2 or
            // less, no interstitial loaded, or index 11. For example appOpened "3", ads on, an ad
            // loaded and index 5 choose the interstitial. parseInt runs only when ads are on and
            // throws on a non-numeric count.
            if (!this.game.isAdsEnabled() || Integer.parseInt(this.game.getUserData().getAppOpened()) <= 2 || !this.game.getAdManager().isInterstitialLoaded() || this.loadingIndex == 11) {
                this.interstitial = false;
                this.textGroup.addActor(this.loadingText);
            } else {
                this.interstitial = true;
                this.textGroup.addActor(this.continueText);
                // The black box is added only on this path and before the picture, so it draws
                // beneath it; it fades from alpha 0 to 0.9 over 2.5 seconds.
                this.stage.addActor(this.boxImage);
                this.boxImage.addAction(Actions.sequence(Actions.alpha(0.0f, 0.0f), Actions.alpha(0.9f, 2.5f, Interpolation.linear)));
            }
            this.stage.addActor(this.loadingImage);
            this.stage.addActor(this.defaultRect);
            this.stage.addActor(this.textGroup);
            this.messageImage = this.game.prefs.getLanguage().equalsIgnoreCase("0") ? new Image(this.game.getSkin().getRegion("message")) : new Image(this.game.getSkin().getRegion("messageEN"));
            // Placed 20 units below the picture: with the picture at y 200 and a message 50 high,
            // y is 130.
            this.messageImage.setPosition(this.stage.getWidth() / 2.0f - this.messageImage.getWidth() / 2.0f, this.loadingImage.getY() - this.messageImage.getHeight() - 20.0f);
            // Only indices 7 to 10 show the message, and only when the purchase settings do not
            // contain the game's product id.
            if (this.loadingIndex >= 7 && this.loadingIndex < 11) {
                if (!this.consentParams.getPurchaseSettings().contains(this.game.getProductId())) {
                    this.stage.addActor(this.messageImage);
                }
            }
            System.out.println("loadingImageCode--------------: " + this.loadingIndex);
            // Both sequences grow the picture to 1.15 in 0.6 seconds and settle it at 1.0 in 0.15.
            // Index 11 then flashes, tilts 3 degrees and sets ready after 0.6+0.15+0.2+0.8+0.3+0.9
            // = 2.95 seconds; the others set ready after 0.95. These are frame seconds from
            // stage.act(), not update() calls.
            Action action = this.loadingIndex == 11 ? Actions.sequence(Actions.scaleTo(1.15f, 1.15f, 0.6f, Interpolation.pow3Out), Actions.scaleTo(1.0f, 1.0f, 0.15f, Interpolation.pow3Out), Actions.delay(0.2f), Actions.run(new Runnable(){

                @Override
                public void run() {
                    // Jumps to alpha 0.2, then in 0.1 seconds rises to 0.6 while scaling to 0.95
                    // by 0.9, then fades out in 0.1 seconds.
                    AdLoadingScreen.this.defaultRect.addAction(Actions.sequence(Actions.alpha(0.2f), Actions.parallel(Actions.alpha(0.6f, 0.1f, Interpolation.pow5Out), Actions.scaleTo(0.95f, 0.9f, 0.1f, Interpolation.pow5Out)), Actions.alpha(0.0f, 0.1f, Interpolation.pow5Out)));
                    // Plays only when index 11 loaded the sound and soundOn holds.
                    if (AdLoadingScreen.this.cameraSound != null && AdLoadingScreen.this.soundOn) {
                        System.out.println("cekrek");
                        AdLoadingScreen.this.cameraSound.play(0.2f);
                    }
                }
            }), Actions.delay(0.8f), Actions.rotateBy(3.0f, 0.3f, Interpolation.pow3Out), Actions.delay(0.9f), Actions.run(new Runnable(){

                @Override
                public void run() {
                    if (AdLoadingScreen.this.withAd) {
                    }
                    AdLoadingScreen.this.ready = true;
                }
            })) : Actions.sequence(Actions.scaleTo(1.15f, 1.15f, 0.6f, Interpolation.pow3Out), Actions.scaleTo(1.0f, 1.0f, 0.15f, Interpolation.pow3Out), Actions.delay(0.0f), Actions.delay(0.2f), Actions.run(new Runnable(){

                @Override
                public void run() {
                    // Needs withAd, the index 7 sound and soundOn. ready is set regardless.
                    if (AdLoadingScreen.this.withAd && AdLoadingScreen.this.elephantSound != null && AdLoadingScreen.this.soundOn) {
                        AdLoadingScreen.this.elephantSound.play(0.1f);
                    }
                    AdLoadingScreen.this.ready = true;
                }
            }));
            // The actions run only while render() calls stage.act(), so ready depends on frames
            // being rendered.
            this.loadingImage.addAction(action);
        } else {
            // A negative index shows nothing and is ready at once, leaving only about 10 update()
            // calls before moving on.
            this.targetDelay = 0.1f;
            this.ready = true;
        }
        this.updateMonthlyPrice();
    }

    @Override
    public void dispose() {
        if (this.labelStyle == null) {
            this.labelStyle.font.dispose();
        }
        this.stage.dispose();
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
        this.stage.act(Gdx.graphics.getDeltaTime());
        this.stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        this.stage.getViewport().update(width, height, true);
    }

    @Override
    public void resume() {
        this.game.assets.manager.update();
        this.game.assets.manager.finishLoading();
    }

    @Override
    public void update() {
        // Once the intro animation is done and the assets are loaded, shows the interstitial if due and moves on
        if (!this.shown) {
            this.elapsed = (float)((double)this.elapsed + 0.01);
        }
        // Both the call count and the end of the animation are needed; a slow animation holds this
        // back even after elapsed passes targetDelay.
        if (this.elapsed >= this.targetDelay && this.ready) {
            if (!this.shown) {
                this.shown = true;
                this.game.getNavigator().prepare();
            }
            this.game.assets.manager.update();
            if (this.game.assets.manager.getProgress() >= 1.0f) {
                // Also a fixed 0.01 per call. Passing 0.1f takes roughly 10 calls after getProgress() first
                // reaches 1.0f.
                this.delay = (float)((double)this.delay + 0.01);
                if (this.delay > 0.1f && !this.started) {
                    this.started = true;
                    if (this.interstitial) {
                        // proceed() is handed over as a callback, so the move to the next screen
                        // waits until AdConfig runs it.
                        this.ads.runAfterInterstitial(new Runnable(){

                            @Override
                            public void run() {
                                AdLoadingScreen.this.game.getNavigator().proceed();
                            }
                        });
                    } else {
                        Gdx.app.log("IAB", "LoadingScreen > not showing interstitial because still in delay or appOpen less than =<1: " + this.game.getUserData().getAppOpened());
                        this.game.getNavigator().proceed();
                    }
                }
            }
        }
    }

}
