/*
 * Runs a timed offline interstitial: a promo panel on a backdrop, a per-second countdown in the
 * top-left corner, and a close button that appears only after the count reaches zero. Pressing
 * close hands off to the screen id given at construction, through goToScreen and an
 * AdLoadingScreen transition. show() builds the stage and installs an input multiplexer, update()
 * drives the countdown from nanoTime, and render() draws. hide() disposes the stage and resources
 * and unloads the common assets that show() loaded, so show() must run before update(), render()
 * or hide().
 */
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
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class VeltaTiaScreen extends BaseScreen {
    final Game game;
    private Stage stage;
    private PausableImage adPanel;
    private ImageButton closeButton;
    private Image countdownBg;
    private Image twitterLink;
    private Image backdrop;
    private Sound clickSound;
    private Resources resources;
    private Image offlineIcon;
    private Label osdLabel;
    private Label countdownLabel;
    private Label nameLabel, descriptionLabel, footerLabel, adLabel;
    /**
     * Counts down to zero in update(); the close listener refuses to leave while it is above zero.
     */
    private int secondsLeft = 5;
    private Label offlineNotice;
    /**
     * Set in show() from the console preference; only "0" turns it off.
     */
    private boolean osdOn = false;
    private InputMultiplexer inputMultiplexer;
    private InputAdapter inputProcessor;
    private float stageHeight, stageWidth;
    private Label upgradeLabel;
    private String osdPrefix;
    private Color[] colors = new Color[]{
            Color.BLACK,
            Color.DARK_GRAY
    };
    private int colorIndex = 0;
    private ConsentParams consentParams;
    private AdConfig adConfig;
    /**
     * Destination id passed to goToScreen when the close button is pressed.
     */
    private int nextScreen;

    public VeltaTiaScreen(Game aGame, AdConfig adConfig, ConsentParams consentParams, int nextScreen) {
        game = aGame;
        this.consentParams = consentParams;
        this.adConfig = adConfig;
        this.nextScreen = nextScreen;
    }

    /**
     * Each known id builds its target screen with the same adConfig and consentParams and passes a
     * fresh AdLoadingScreen to the transitioner; SCREEN_NONE passes null as the target, and an id
     * that matches no branch switches nothing.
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
     * Acts only when the argument equals the stored colorIndex; show() passes colorIndex itself,
     * so the name label always becomes "Pro Version" for edition 2 and "Premium Version"
     * otherwise.
     */
    private void updateVersionLabel(int colorIndex) {
        if (colorIndex == this.colorIndex) {

            if (game.getEdition() == 2) {
                nameLabel.setText("Pro Version");
            } else {
                nameLabel.setText("Premium Version");
            }
            if (game.getEdition() == 2) {
                descriptionLabel.setText("Activate the Pro/Premium version to remove all ads and unlock all features.");
            } else {
                descriptionLabel.setText("Activate the Pro/Premium version to remove all ads and unlock all features.");
            }


        }

    }

    @Override
    public void show() {
        secondsLeft = Game.RANDOM.randomInt(Integer.parseInt(game.prefs.getAdDuration()));
        // Edition 0 gets a 1-second countdown and every other edition 3 seconds.
        if (game.getEdition() == 0) {
            secondsLeft = 1;
        } else {
            secondsLeft = 3;
        }
        // The close button's click sound: the screen left before this one released its own.
        game.loader.loadCommon();
        // Blocks until every queued asset is loaded, so the lookup of the click sound below finds
        // it.
        game.loader.manager.finishLoading();
        // Starts the first one-second interval of the countdown from the moment the screen is
        // shown.
        lastTick = TimeUtils.nanoTime();
        resources = new Resources(game);
        // The stretch viewport keeps the layout in screen-size units and scales it to whatever the
        // window is resized to.
        stage = new Stage(new StretchViewport(game.getScreenWidth(), game.getScreenHeight()));
        clickSound = game.loader.manager.get(Settings.CLICK_SOUND, Sound.class, false);
        stageHeight = stage.getHeight();
        stageWidth = stage.getWidth();

        if (game.prefs.getShowConsole().equalsIgnoreCase("0")) {
            osdOn = false;
        } else {
            osdOn = true;
        }

        adConfig.logAnalyticsEvent("offlineInterstitial");

        twitterLink = new Image(resources.getTwitterIcon());
        // Anchored to the bottom-right corner of the stage.
        twitterLink.setPosition(stageWidth - twitterLink.getWidth(), 0);
        twitterLink.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                Gdx.net.openURI("https://twitter.com/exampledev");
                super.touchUp(event, x, y, pointer, button);

            }
        });
        // 20 larger than the stage and centred, so the backdrop overhangs each edge by 10.
        backdrop = new Image(resources.getBackdrop());
        backdrop.setSize(
                stageWidth + 20,
                stageHeight + 20
        );
        backdrop.setPosition(game.getScreenWidth() / 2 - backdrop.getWidth() / 2, game.getScreenHeight() / 2 - backdrop.getHeight() / 2);
        backdrop.setColor(colors[Game.RANDOM.randomInRange(0, colors.length)]);
        // keyDown returns false, so key events are never consumed here.
        inputProcessor = new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                return false;
            }
        };

        inputMultiplexer = new InputMultiplexer();
        osdLabel = game.getAdLabel();
        // update() writes osdLabel's text only while osdOn.
        if (osdOn) {

            stage.addActor(osdLabel);
        }
        osdPrefix = game.getAdText();

        closeButton = new ImageButton(resources.getCloseButtonStyle());
        closeButton.setTransform(true);

        closeButton.setSize(50, 50);
        closeButton.setOrigin(Align.center);
        // 28 from the left and top edges: with a 50-high button, y is stageHeight - 78.
        closeButton.setPosition(28, stageHeight - 28 - closeButton.getHeight());

        closeButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Only leave once the countdown has finished
                if (!closeButton.isDisabled() && secondsLeft <= 0) {

                    clickSound.play();
                    // Disabling before the 0.1 s press animation makes a second tap ignored, so
                    // the screen switch is requested once.
                    closeButton.setDisabled(true);
                    closeButton.addAction(Actions.sequence(
                            Actions.scaleTo(0.95f, 0.95f, 0.1f, Interpolation.exp10Out),
                            Actions.run(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            goToScreen(nextScreen);
                                        }
                                    }
                            )));

                    // super.touchUp runs on both paths, so the base listener still sees every click,
                    // including early ones that do not leave the screen.
                    super.touchUp(event, x, y, pointer, button);

                } else {
                    super.touchUp(event, x, y, pointer, button);
                }
            }
        });
        // Starts hidden, and a hidden actor takes no touches; update() shows it 2 s after the
        // count reaches zero.
        closeButton.addAction(Actions.hide());

        countdownBg = new Image(resources.getCountdownBackground());

        // The counter sits exactly where the close button will later appear.
        countdownBg.setPosition(
                closeButton.getX(),
                closeButton.getY()
        );

        countdownLabel = new Label(String.valueOf(secondsLeft), resources.getCountdownStyle());

        countdownLabel.setPosition(
                countdownBg.getX() + countdownBg.getWidth() / 2 - countdownLabel.getWidth() / 2,
                countdownBg.getY() + countdownBg.getHeight() / 2 - countdownLabel.getHeight() / 2
        );


        offlineNotice = new Label("[OFFLINE AD] Please support us by not skipping ads\nTurn on internet connection or buy Premium Version on Shop Menu to remove all ads.", resources.getNoticeStyle());


        adLabel = new Label("ADVERTISEMENT", resources.getSmallLabelStyle());
        adLabel.setColor(Color.WHITE);
        adLabel.setAlignment(Align.topRight);
        adLabel.setPosition(stageWidth - adLabel.getWidth() - 20, stageHeight - adLabel.getHeight() - 20);

        nameLabel = new Label("Membaca Bersama Arif", resources.getTextStyle());
        nameLabel.setColor(Color.BLACK);
        nameLabel.setWrap(true);
        nameLabel.setAlignment(Align.center);

        descriptionLabel = new Label("Let's learn reading in English. Install Charlie's Classroom on Google Playstore. It's effective & fun!", resources.getTextStyle());
        descriptionLabel.setColor(Color.BLACK);
        descriptionLabel.setWrap(true);
        descriptionLabel.setAlignment(Align.center);
        footerLabel = new Label("Membaca Bersama Arif", resources.getTextStyle());
        footerLabel.setColor(Color.BLACK);
        footerLabel.setWrap(true);
        footerLabel.setAlignment(Align.right);
        // Edition 2 gets the Pro wording and every other edition the internet/Premium wording; the
        // label sits 20 from the bottom-left corner.
        if (game.getEdition() == 2) {
            upgradeLabel = new Label("Activate the Pro version to remove this message", resources.getSmallLabelStyle());
        } else {
            upgradeLabel = new Label("Turn internet on to remove this message or activate Premium version", resources.getSmallLabelStyle());
        }
        upgradeLabel.setColor(Color.WHITE);
        upgradeLabel.setWrap(true);
        upgradeLabel.setAlignment(Align.topLeft);
        upgradeLabel.setPosition(
                20,
                20
        );
        offlineIcon = new Image(game.getAtlas().getRegion("VeltaTiaIconNew"));

        updateVersionLabel(colorIndex);

        adPanel = new PausableImage();
        // Larger size classes get a proportional panel, for example 1280 by 720 gives 768 by 468;
        // smaller ones get a fixed 600 by 350.
        if (game.getSizeClass() > 1) {
            adPanel.setSize(
                    stage.getWidth() * 0.6f,
                    stage.getHeight() * 0.65f
            );
        } else {
            adPanel.setSize(
                    600,
                    350
            );
        }


        adPanel.setPosition(
                ((stage.getWidth() / 2) - adPanel.getWidth() / 2),
                ((stage.getHeight() / 2) - adPanel.getHeight() / 2)
        );

        adPanel.padTop(20);
        adPanel.padBottom(20);
        // Both text rows take adPanel.getWidth() - 100, so they follow whichever size branch ran above.
        adPanel.add(nameLabel).height(40).align(Align.center).width(adPanel.getWidth() - 20 * 5).padBottom(10).row();
        adPanel.add(offlineIcon).row();
        adPanel.add(descriptionLabel).align(Align.center).height(70).width(adPanel.getWidth() - 20 * 5).fillX().expandX().row();


        adPanel.setBackground(game.getAtlas().getDrawable("VeltaTiaBG"));
        // The panel starts at 0.9 scale and, after 5.5 s of delay, bounces to full size over 1 s.
        adPanel.setScale(0.9f);
        adPanel.addAction(
                Actions.sequence(
                        Actions.delay(0.5f),
                        Actions.scaleTo(0.9f, 0.9f, 0),
                        Actions.delay(5),
                        Actions.scaleTo(1, 1, 1, Interpolation.bounceOut),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                            }
                        })));
        // Actors draw in the order they are added, so the backdrop is at the back and the close
        // button and the console label are on top.
        stage.addActor(backdrop);
        stage.addActor(adPanel);

        stage.addActor(countdownBg);

        stage.addActor(countdownLabel);

        stage.addActor(upgradeLabel);

        stage.addActor(closeButton);
        stage.addActor(osdLabel);


        // The stage comes first in the multiplexer, so it handles touches before the key adapter
        // sees anything.
        Gdx.input.setInputProcessor(null);
        inputMultiplexer.clear();
        inputMultiplexer.addProcessor(stage);
        inputMultiplexer.addProcessor(inputProcessor);
        Gdx.input.setInputProcessor(inputMultiplexer);
        // The back key is caught by the app instead of going to the system, so it cannot leave
        // this screen.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);


    }

    @Override
    public void hide() {
        // Pairs with the loading in show(): unloadCommon releases the shared assets loaded there.
        resources.dispose();
        stage.dispose();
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

        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true re-centres the camera so the stretched layout stays aligned after a resize.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void dispose() {
        // Processes the asset manager's queue and blocks until all pending loads finish.
        game.loader.manager.update();
        game.loader.manager.finishLoading();
    }

    /**
     * nanoTime stamp of the last countdown step, reset after each step.
     */
    private long lastTick;

    @Override
    public void update() {

        if (osdOn) {
            // Rebuilt every update from the fixed prefix and the game's current suffix.
            osdLabel.setText(osdPrefix + game.getAdSuffix());
        }

        // Count down once per second; at zero fade out the counter and reveal the close button
        if (secondsLeft > 0) {
            // lastTick is reset only after a step, so each step waits a little over one second.
            // With 3 seconds the label reads 2, 1 and 0 after about 1, 2 and 3 s.
            if (TimeUtils.timeSinceNanos(lastTick) > 1000000000L) {
                countdownLabel.setText(String.valueOf(--secondsLeft));
                countdownLabel.pack();
                countdownLabel.setPosition(
                        countdownBg.getX() + countdownBg.getWidth() / 2 - countdownLabel.getWidth() / 2,
                        countdownBg.getY() + countdownBg.getHeight() / 2 - countdownLabel.getHeight() / 2
                );
                // At zero the counter and its background fade out over 1 s after a 1 s delay, and
                // the close button appears at 2 s, as the fade ends; with a 3-second count the
                // user can leave after about 5 s.
                if (secondsLeft == 0) {

                    countdownBg.addAction(Actions.sequence(
                            Actions.delay(1), Actions.fadeOut(1)
                    ));

                    countdownLabel.addAction(Actions.sequence(
                            Actions.delay(1), Actions.fadeOut(1)
                    ));

                    closeButton.addAction(Actions.sequence(Actions.delay(2), Actions.show()));
                }
                lastTick = TimeUtils.nanoTime();
            }
        }

    }
}
