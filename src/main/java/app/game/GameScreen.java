/*
 * Builds and runs a screen of addition tables. show() creates ten tables, one for each first
 * addend from 1 to 10, each listing ten sums, and lays them side by side in a horizontally
 * scrolling board; each table has an eye button that shows or hides its sums. Around the board it
 * places a start button that fades the stage and hands over to another screen, and a settings
 * button that fans the menu and info buttons out and back. It also adds a math table that slides
 * in from the right, an intro animation for a music toggle and a delayed ad prompt. onEvent
 * updates flags and overlays and can trigger the same screen switch as the start button. show()
 * must run before render(), update() and the event branches that use the actors it creates.
 */
package app.game;

import game.farm.AdPromptBox;
import game.farm.TextureHolder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;

import com.badlogic.gdx.audio.Sound;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

import com.badlogic.gdx.math.Interpolation;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import com.badlogic.gdx.utils.viewport.StretchViewport;

import app.billing.AdConfig;
import app.billing.ConsentParams;
import app.billing.Game;

import app.screen.BaseScreen;
import factory.ImageFactory;
import app.menu.AdLoadingScreen;
import app.veltatia.VeltaTiaScreen;
import hud.HudOverlay;
import sounds.SoundPaths;
import offline.OfflineAdConfig;
import offline.OfflineAdMessages;

public class GameScreen extends BaseScreen {

    private ScrollPane scrollPane;
    private Image sky, crescent, boxWhite;
    private Group adPromptLayer;
    private Button startButton, menuButton, musicToggle, settingsButton, infoButton;
    private Label fpsLabel;
    private Label.LabelStyle labelStyle;
    /**
     * Read once in show() to decide whether menuButton starts enabled.
     */
    private boolean menuVisible = true;
    private AdPromptBox adPopup;
    private String labelPrefix;
    private MathTableScreen mathTable;
    private InputMultiplexer multiplexer;
    private InputAdapter inputListener;
    private Table board;
    /**
     * One table per first addend, built in show() and added side by side to board.
     */
    private Array<Table> row = new Array<>();
    /**
     * Every cell label in creation order: 5 parts per line, 10 lines per table and 10 tables, 500
     * in all. The label for table i, line j and part k sits at index i*50 + j*5 + k, and the eye
     * listeners depend on this layout.
     */
    private Array<Label> labels = new Array<>();
    /**
     * One button per table, added in the same order as row, so index i is the toggle for table i.
     * Its name is that index as text.
     */
    private Array<Button> eyeButtons = new Array<>();
    private Stage stage;
    private BitmapFont font;
    /**
     * Shared by startButton and infoButton. Whichever is tapped first clears it, which blocks
     * both, and only EVENT_ENABLE_INPUT in onEvent sets it again.
     */
    private boolean inputsEnabled = true;
    /**
     * Set in dispose(). Delayed runnables check it before they touch actors.
     */
    private boolean disposed;
    private boolean showFps;
    private TextureHolder pinkEffect;

    private ParticleEffect sparkleEffect;

    /**
     * settingsOpen records whether the menu and info buttons are fanned out. canShow is cleared by
     * EVENT_BLOCK_ADS and set again 30 s after an EVENT_ADS_COOLDOWN.
     */
    private boolean settingsOpen = false, event, gotMessage, canShow = true;

    /**
     * The stage's virtual size, taken in show(). All layout uses these values, not the window size
     * that resize() receives.
     */
    private float width, height;

    /**
     * Parsed from the music-state setting, so a non-numeric value throws NumberFormatException.
     * The info message uses it to pick which index it passes to the localized strings.
     */
    private int level;
    private Game game;
    private ConsentParams consentParams;
    private AdConfig adConfig;
    private HudOverlay storeOverlay;
    private Group overlayLayer;

    private Button eyesOnTestingBtn;
    private Table root;
    private ImageFactory imageFactory;
    private Sound clicksound;


    /**
     * Starts an interstitial load as soon as the screen is constructed, so a load is already under
     * way before show() builds anything. The three references are kept for the screens that
     * openNextScreen creates later.
     */
    public GameScreen(Game game, AdConfig adConfig, ConsentParams consentParams) {
        this.game = game;
        this.consentParams = consentParams;
        this.adConfig = adConfig;
        this.adConfig.loadInterstitialAd();

    }

    /**
     * Requests the next interstitial and fades the whole stage out over 0.5 s. The target screen
     * is chosen from the current screen id when the fade ends, not when the button was tapped.
     */
    private void openNextScreen() {
        adConfig.preloadInterstitialAd();

        stage.addAction(Actions.sequence(
                Actions.fadeOut(0.5f),
                Actions.run(new Runnable() {
                    public void run() {
                        // Screen ids 0 and 3 switch as soon as the fade ends. Id 1 waits on
                        // runAfterInterstitial. For any other id, the stage stays faded out and no switch
                        // follows.
                        if (game.getCurrentScreenId() == 0) {
                            // Ids 0 and 1 both lead to MenuScreen, and id 3 leads to
                            // VeltaTiaScreen in offline mode. Each target is passed with a new
                            // AdLoadingScreen that shows "Loading..".
                            game.getScreenChanger().changeScreen(
                                    new MenuScreen(
                                            game,
                                            adConfig,
                                            consentParams),
                                    new AdLoadingScreen(
                                            game,
                                            "Loading..",
                                            -1,
                                            true,
                                            adConfig,
                                            consentParams));
                        } else if (game.getCurrentScreenId() == 3) {
                            game.getScreenChanger().changeScreen(
                                    new VeltaTiaScreen(
                                            game,
                                            adConfig,
                                            consentParams,
                                            Game.OFFLINE_SCREEN_MODE),
                                    new AdLoadingScreen(
                                            game,
                                            "Loading..",
                                            -1,
                                            true,
                                            adConfig,
                                            consentParams));
                        } else if (game.getCurrentScreenId() == 1) {
                            // For id 1 the switch is handed to adConfig as a callback, so adConfig
                            // decides when it runs, not the fade.
                            adConfig.runAfterInterstitial(new Runnable() {
                                public void run() {

                                    game.getScreenChanger().changeScreen(
                                            new MenuScreen(
                                                    game,
                                                    adConfig,
                                                    consentParams),
                                            new AdLoadingScreen(
                                                    game,
                                                    "Loading..",
                                                    -1,
                                                    true,
                                                    adConfig,
                                                    consentParams));
                                }
                            });
                        }
                    }
                }
                )));

    }

    /**
     * Each call adds a new prompt from game to adPromptLayer. The prompt waits 40 s on platform 2,
     * or the game's machine delay on any other platform. It then opens at startButton's x and y as
     * read when the delay ends.
     */
    private void showAdPrompt() {

        adPopup = game.createAdPrompt();
        adPromptLayer.addActor(adPopup);

        adPromptLayer.addAction(Actions.sequence(
                Actions.delay(game.getPlatform() == 2 ? 40f : game.getMachinePlatformDelay()),


                Actions.run(new Runnable() {

                    public void run() {


                        // dispose() sets disposed and releases the stage. The delayed action can
                        // still fire after that, so it must not touch the prompt.
                        if (!disposed) {

                            // Platform 2 gets the IOS_OFFLINE message with the "veltaTiaTextIOS"
                            // text. Every other platform gets CONTINUE_AFTER_AD with
                            // "continueAfterAd".
                            if (game.getPlatform() == 2)
                                adPopup.showPrompt(
                                        OfflineAdMessages.IOS_OFFLINE,
                                        game.getStrings().getLocalized("veltaTiaTextIOS", 0),
                                        startButton.getX(),
                                        startButton.getY());
                            else

                                adPopup.showPrompt(
                                        OfflineAdMessages.CONTINUE_AFTER_AD,
                                        game.getStrings().getLocalized("continueAfterAd", 0),
                                        startButton.getX(),
                                        startButton.getY());


                        }


                    }
                })));
    }

    /**
     * Returns one of the five parts of a line "a + b = c". blockIndex 0 is the first addend row+1,
     * 1 is "+", 2 is the second addend col+1 and 3 is "=". Any other index, which is 4 in show(),
     * gives the sum. For row 2 and col 4 the parts are "3", "+", "5", "=", "8".
     */
    private String cellText(int row, int col, int blockIndex) {

        if(blockIndex==1) return "+";
        else if(blockIndex==3) return "=";
        else if (blockIndex == 2) return String.valueOf(col+1);
        else if (blockIndex == 0) return String.valueOf(row+1);
        return String.valueOf(col+1+row+1);//result
    }


    /**
     * The toggle bounces up 4 units, waits, then drops by the button height plus 4 over 0.3 s.
     * From 0.4 s it shrinks to 0.7 and then snaps to scale 0, so it ends invisible. Counting
     * playIntro's rise of height+1 and its dip of 5, the toggle ends 4 units below where show()
     * centred it.
     */
    private void hideMusicToggle() {


        // This runs from a delayed action, which can fire after dispose() has released the stage.
        if (disposed) return;
        musicToggle.addAction(
                Actions.parallel(
                        Actions.sequence(
                                Actions.moveBy(0, 4f, 0.1f, Interpolation.exp10Out),
                                Actions.delay(0.3f),
                                Actions.moveBy(0, -startButton.getHeight() - 4, 0.3f, Interpolation.pow4Out)
                        ),
                        Actions.sequence(
                                Actions.delay(0.4f),
                                Actions.scaleTo(0.7f, 0.7f, 0.3f, Interpolation.pow4Out),
                                Actions.scaleTo(0f, 0f)
                        )
                )
        );
    }

    /**
     * Only requests a new interstitial load. infoButton calls this after its message is shown.
     */
    private void stopAds() {
        adConfig.loadInterstitialAd();
    }


    /**
     * Runs once from show(). musicToggle stays disabled throughout, so this animation only shows
     * the toggle and then hides it again.
     */
    private void playIntro() {


        // The stored app-open count must parse as an integer; the intro plays only while it is 3
        // or less.
        if (Integer.parseInt(game.settings.getAppOpened()) > 3) return;
        // musicToggle is centred on startButton at scale 0. After 1.5 s it rises by the button
        // height and grows to full size. It stays for 14 s, and then hideMusicToggle tucks it away.
        musicToggle.addAction(
                Actions.parallel(
                        Actions.sequence(Actions.delay(1.5f),
                                Actions.moveBy(0, startButton.getHeight() + 1, 0.5f, Interpolation.exp10Out),
                                Actions.delay(0.25f),
                                Actions.moveBy(0, -5f, 0.25f, Interpolation.pow4Out)
                        ),
                        Actions.sequence(
                                Actions.delay(1.5f),
                                Actions.scaleTo(0.7f, 0.7f),
                                Actions.scaleTo(1, 1, 0.5f, Interpolation.exp10Out),
                                Actions.delay(14),

                                Actions.run(new Runnable() {

                                    public void run() {

                                        hideMusicToggle();

                                    }
                                })


                        )
                )
        );
    }

    /**
     * Chooses by the purchase settings for the current platform: if they are enabled it loads an
     * interstitial, otherwise it shows a banner. Called at the end of show() and on
     * EVENT_REFRESH_ADS.
     */
    private void refreshAdState() {
        if (consentParams.getPurchaseSettings()
                .isEnabledFor(game.getPlatform()))
            adConfig.loadInterstitialAd();
        else adConfig.showBannerAd();
    }


    /**
     * Flips settingsOpen and spins settingsButton a full turn, forward to open and backward to
     * close. Because onFinishAction is wrapped in Actions.run inside a parallel with the spin, it
     * runs on the first act, so the side buttons move while settingsButton is still turning. The
     * touch handler disables settingsButton first; the end of each button's 0.8 s move enables it
     * again.
     */
    private void toggleSettings() {
        Action rotationAction;
        Runnable onFinishAction;

        if (!settingsOpen) {


            settingsOpen = true;
            // Resetting both to -90 makes the +90 turn below end upright at 0. Closing turns them
            // back to -90, and they stay there until the next opening.
            menuButton.setRotation(-90);
            infoButton.setRotation(-90);
            rotationAction = Actions.rotateBy(360, 0.8f, Interpolation.exp10Out);
            onFinishAction = new Runnable() {
                public void run() {
                    // The target is computed from menuButton's x when the action is built. With a
                    // stage width of 480 and a 64-wide button at 480-64-20 = 396, it moves to
                    // 396-64-10 = 322.
                    menuButton.addAction(
                            Actions.parallel(
                                    Actions.rotateBy(90, 0.8f, Interpolation.exp10Out),
                                    Actions.scaleTo(1, 1, 0.8f, Interpolation.exp10Out),

                                    Actions.sequence(
                                            Actions.moveTo(
                                                    menuButton.getX() - menuButton.getWidth() - 10f,
                                                    menuButton.getY(),
                                                    0.8f,
                                                    Interpolation.exp10Out),

                                            Actions.run(new Runnable() {
                                                @Override
                                                public void run() {
                                                    settingsButton.setDisabled(false);
                                                }
                                            }))
                            ));

                    // Moves left by twice its width plus 20. In the same example it goes from 396
                    // to 396-128-20 = 248, so the three buttons sit at 248, 322 and 396, each 10
                    // units apart.
                    infoButton.addAction(Actions.parallel(
                            Actions.rotateBy(90, 0.8f, Interpolation.exp10Out),
                            Actions.scaleTo(1, 1, 0.8f, Interpolation.exp10Out),

                            Actions.sequence(
                                    Actions.moveTo(
                                            infoButton.getX() - (infoButton.getWidth() * 2f) - 20f,
                                            infoButton.getY(),
                                            0.8f,
                                            Interpolation.exp10Out),

                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            settingsButton.setDisabled(false);
                                        }
                                    }))
                    ));
                }
            };
        } else {
            settingsOpen = false;
            rotationAction = Actions.rotateBy(-360, 0.8f, Interpolation.exp10Out);
            onFinishAction = new Runnable() {
                public void run() {

                    // Both buttons slide back onto settingsButton's position, shrink to 0.95 and
                    // turn back by 90. settingsButton is added to the stage after them, so it is
                    // drawn on top and covers them.
                    menuButton.addAction(
                            Actions.parallel(
                                    Actions.rotateBy(-90, 0.8f, Interpolation.exp10Out),
                                    Actions.scaleTo(0.95f, 0.95f, 0.8f, Interpolation.exp10In),
                                    Actions.sequence(
                                            Actions.moveTo(settingsButton.getX(), settingsButton.getY(), 0.8f, Interpolation.exp10In),
                                            Actions.run(new Runnable() {
                                                @Override
                                                public void run() {
                                                    settingsButton.setDisabled(false);
                                                }
                                            }))
                            ));

                    infoButton.addAction(Actions.parallel(
                            Actions.rotateBy(-90, 0.8f, Interpolation.exp10Out),
                            Actions.scaleTo(0.95f, 0.95f, 0.8f, Interpolation.exp10In),
                            Actions.sequence(
                                    Actions.moveTo(settingsButton.getX(), settingsButton.getY(), 0.8f, Interpolation.exp10In),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            settingsButton.setDisabled(false);
                                        }
                                    }))
                    ));
                }
            };
        }
        // The spin and the runnable run together, and settingsButton stays disabled until a move
        // sequence above enables it.
        settingsButton.addAction(Actions.parallel(rotationAction, Actions.run(onFinishAction)));
    }


    private void handleMenuChoice(int buttonId) {
    }

    /**
     * show() places mathTable at width+20, just past the right edge. This slides it to x = width/2
     * after updateDelay, over 0.6 s, keeping the y it had when called, so it covers the right half
     * of the stage. With a width of 480 it travels from 500 to 240. Nothing here moves it back.
     */
    public void updateMathTable(float updateDelay) {

        System.out.println("mathTable.getX():" + mathTable.getX());
        mathTable.addAction(Actions.sequence(
                Actions.delay(updateDelay),
                Actions.moveTo(width / 2, mathTable.getY(),  0.6f, Interpolation.pow5Out)
        ));
    }

    @Override
    public void show() {
        level=Integer.parseInt(game.settings.getMusicState());
        // finishLoading blocks until the asset queue is empty, so the sound lookup later in show()
        // finds its asset already loaded.
        game.assets.prepare();
        game.assets.reset();
        game.assets.assets.finishLoading();

        // showFps is false only when the sound state is exactly "0", ignoring case.
        if (game.settings.getShowConsole().equalsIgnoreCase("0"))
            showFps = false;
        else
            showFps = true;

        level = Integer.parseInt(game.settings.getMusicState());
        imageFactory = new ImageFactory(game);


        // A StretchViewport keeps the game's virtual size and stretches it to any window. width
        // and height are read back from the stage, so all positions below are in virtual units.
        stage = new Stage(new StretchViewport(game.getViewWidth(), game.getViewHeight()));
        game.assets.assets.finishLoading();
        width = stage.getWidth();
        height = stage.getHeight();

        // The effect file is loaded with its images resolved against the internal root. It is
        // wrapped in a TextureHolder at the bottom centre of the stage.
        sparkleEffect = new ParticleEffect();
        sparkleEffect.load(Gdx.files.internal("sparklingstar.pe"), Gdx.files.internal(""));
        pinkEffect = new TextureHolder(sparkleEffect, (int) (width / 2), 0);
        pinkEffect.start();
        pinkEffect.setOrigin(Align.center);
        pinkEffect.setEmitterSize(0, 300);


        crescent = new Image(game.getAtlas().getRegion("crescent"));
        // Places the crescent 40 units in from the top-left corner. update() later moves its x
        // between 40 and 100 as the board scrolls.
        crescent.setPosition(40, height - crescent.getHeight() - 40);
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("ttf/Cloudy.ttf"));   // Load the .ttf file from assets
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();  // Create the parameters for the font
        // The font is 24 when the feature flags are on for this platform, otherwise 20.
        parameter.size = (game.getFeatureFlags().isEnabledFor(game.getPlatform())) ? 24 : 20;  // Set the text size
        font = generator.generateFont(parameter);                                  // Generate the BitmapFont
        // The generated font does not depend on the generator, so the generator can be released
        // here. font itself is released in dispose().
        generator.dispose();
        labelStyle = new Label.LabelStyle();
        labelStyle.font = font;

        Button.ButtonStyle eyeStyle = new Button.ButtonStyle();
        eyeStyle.up = game.getAtlas().getDrawable("eyeOpen");
        eyeStyle.checked = game.getAtlas().getDrawable("eyeClosed");
        eyesOnTestingBtn = new Button(eyeStyle);
        root = new Table();
        root.setSize(width, height);
        board = new Table();
        // Both sides are padded by width-100, so the scrollable content reaches far past the
        // tables. The delayed scroll below moves the view by the same amount.
        board.padLeft(width - 100);
        board.padRight(width - 100);
        // Each table i covers the first addend i+1 and holds 10 lines j, each of 5 cells k.
        for (int i = 0; i < 10; i++) {
            row.add(new Table());
            row.peek().setBackground(game.getAtlas().getDrawable("rounded35"));

            row.peek().setColor(Game.PALETTE.color("027b9e", 0.9f));
            row.peek().padTop(20);
            row.peek().padBottom(20);

            for (int j = 0; j < 10; j++) {
                for (int k = 0; k < 5; k++) {
                    // Labels are added in i, j, k order, which gives the index rule that the eye
                    // listeners use.
                    labels.add(new Label(cellText(i, j, k), labelStyle));
                    labels.peek().setAlignment(Align.left);
                    row.peek().add(labels.peek()).left().padLeft(6f).padRight(6f);
                }
                row.peek().row();

                // After the tenth line of each table, a last line is added that holds the table's
                // eye button.
                if (j == 9) {

                    eyeButtons.add(new Button(eyeStyle));
                    eyeButtons.peek().setName(String.valueOf(i));
                    // A final copy is needed because the anonymous listener cannot capture the
                    // changing loop variable, and it runs long after the loop ends.
                    final int rowIdx = i;
                    // get(i) is the button just added, since exactly one button is added for each
                    // i, in order.
                    eyeButtons.get(i).addListener(new ClickListener() {
                        @Override
                        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                            super.touchUp(event, x, y, pointer, button);

                            if (eyeButtons.get(rowIdx).isChecked()) {
                                eyeButtons.get(rowIdx).setChecked(true);
                            } else {
                                eyeButtons.get(rowIdx).setChecked(false);
                            }

                            System.out.println("eyes: " + eyeButtons.get(rowIdx).getName());

                            // shows or hides the result label of each line in this table
                            for (int p = 1; p < 11; p++) {
                                if (eyeButtons.get(rowIdx).isChecked()) {

                                    // The index (p*5)-1 + table*50 is the sum label of line p-1.
                                    // The table number comes from the button's name, which equals
                                    // rowIdx. For table 2, p=1 gives 104 and p=10 gives 149. The
                                    // show or hide takes effect on the label's next act.
                                    labels.get((p * 5) - 1 + (Integer.parseInt(eyeButtons.get(rowIdx).getName()) * 50)).addAction(Actions.show());
                                } else {

                                    labels.get((p * 5) - 1 + (Integer.parseInt(eyeButtons.get(rowIdx).getName()) * 50)).addAction(Actions.hide());
                                }
                            }
                        }
                    });

                    // Four empty cells push the eye button into the fifth column, under the sums.
                    row.peek().add().padLeft(6f).padRight(6f);
                    row.peek().add().padLeft(6f).padRight(6f);
                    row.peek().add().padLeft(6f).padRight(6f);
                    row.peek().add().padLeft(6f).padRight(6f);
                    row.peek().add(eyeButtons.peek()).padLeft(6f).padRight(6f).padTop(10f);
                }
                row.peek().row();

            }

            // Tables are added without row(), so they share one row and sit side by side, which is
            // why the pane scrolls horizontally.
            board.add(row.peek()).padLeft(10f).padRight(10f);

        }



        mathTable = game.createMathTable();
        mathTable.setSize(width, height);
        // Starts off-screen to the right until updateMathTable slides it in.
        mathTable.setX(width + 20);
        scrollPane = new ScrollPane(board, imageFactory.getScrollPaneStyle());
        scrollPane.setFlickScroll(true);
        scrollPane.setClamp(false);
        scrollPane.setSmoothScrolling(true);
        scrollPane.setFadeScrollBars(true);
        // Overscroll is allowed vertically only.
        scrollPane.setOverscroll(false, true);
        scrollPane.setVariableSizeKnobs(false);
        // After 1 s the scroll x is set to width-100, the same as the board's left padding, so the
        // view opens with the first table at the left edge.
        scrollPane.addAction(Actions.sequence(
                Actions.delay(1),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        scrollPane.setScrollX(width - 100);
                    }
                })
        ));
        // The scroll pane's cell gets the full stage height.
        root.add(scrollPane).height(height);


        sky = new Image(game.getAtlas().getRegion("skyGradation"));
        sky.setSize(width, height);
        sky.setPosition(0, 0);
        sky.setColor(Color.valueOf("673d96"));

        boxWhite = new Image(game.getAtlas().getRegion("boxWhite"));
        boxWhite.setSize(width, height);
        boxWhite.setPosition(0, 0);
        boxWhite.setColor(Color.valueOf("b275f6"));
        clicksound = game.assets.assets.get(SoundPaths.CLICK, Sound.class);


        startButton = new Button(imageFactory.getStartButtonStyle());
        startButton.setOrigin(Align.center);
        startButton.setTransform(true);
        startButton.addListener(
                new ClickListener() {

                    @Override
                    public boolean touchDown(InputEvent event, float x,
                                             float y, int pointer, int button) {

                        // A disabled button still passes the touch to super, but it neither
                        // bounces nor switches screens.
                        if (!startButton.isDisabled()) {

                            if (inputsEnabled) {
                                // The flag is cleared on the first touch, so repeated taps during
                                // the 0.7 s bounce start the game only once. infoButton
                                // shares this flag, and only EVENT_ENABLE_INPUT sets it back.
                                inputsEnabled = false;
                                if (clicksound != null) clicksound.play();
                                startButton.addAction(Actions.sequence(
                                        Actions.scaleTo(0.85f, 0.85f),
                                        Actions.scaleTo(
                                1, 1, 0.7f, Interpolation.bounceOut),


                                        Actions.run(new Runnable() {

                                            public void run() {
                                                // Runs only after the 0.7 s bounce ends, so the
                                                // screen fade starts once the button is back at full
                                                // size.
                                                openNextScreen();
                                            }
                                        })));

                            }
                        }

                        // Returns super's result, so ClickListener keeps tracking the press.
                        return super.touchDown(event, x, y, pointer, button);

                    }
                });

        startButton.setPosition(20f, 20);
        startButton.setDisabled(false);
        startButton.setPosition(20f, 20);

        musicToggle = new Button(imageFactory.getMusicToggleStyle());
        // Centres the toggle over startButton. With startButton at x 20 and 100 wide, and the
        // toggle 60 wide, x is 20+50-30 = 40.
        musicToggle.setPosition(startButton.getX() + (startButton.getWidth() / 2) - (musicToggle.getWidth() / 2),
                startButton.getY() + (startButton.getHeight() / 2) - (musicToggle.getHeight() / 2));

        musicToggle.setScale(0);
        musicToggle.setTransform(true);
        musicToggle.setOrigin(Align.center);
        // Checked when the music state is "0". The toggle is disabled below, so taps cannot change
        // it.
        if (game.settings.getMusicState().equalsIgnoreCase("0")) {
            musicToggle.setChecked(true);
        } else {
            musicToggle.setChecked(false);
        }
        musicToggle.setDisabled(true);

        settingsButton = new Button(imageFactory.getSettingsButtonStyle());
        settingsButton.setOrigin(Align.center);
        settingsButton.setTransform(true);
        settingsButton.addListener(
                new ClickListener() {

                    @Override
                    public boolean touchDown(InputEvent event, float x,
                                             float y, int pointer, int button) {

                        if (settingsButton.isDisabled()) {
                            return super.touchDown(event, x, y, pointer, button);
                        } else {
                            // Disabling first means a second tap during the animation only reaches
                            // super, until a move sequence in toggleSettings enables it again.
                            settingsButton.setDisabled(true);
                            if (clicksound != null) clicksound.play();
                            toggleSettings();

                            return super.touchDown(event, x, y, pointer, button);
                        }
                    }
                });

        // settingsButton, menuButton and infoButton all start 20 units in from the bottom-right
        // corner, stacked under settingsButton.
        settingsButton.setPosition(width - settingsButton.getWidth() - 20, 20);
        menuButton = new Button(imageFactory.getMenuButtonStyle());
        menuButton.setOrigin(Align.center);
        menuButton.setTransform(true);
        menuButton.addListener(
                new ClickListener() {

                    @Override
                    public boolean touchDown(InputEvent event, float x,
                                             float y, int pointer, int button) {
                        // Plays the click and slides mathTable in with no delay.
                        // handleMenuChoice(0) does nothing.
                        if (clicksound != null) clicksound.play();
                        handleMenuChoice(0);
                        updateMathTable(0.0f);
                        return super.touchDown(event, x, y, pointer, button);
                    }
                });

        menuButton.setPosition(width - menuButton.getWidth() - 20, 20);
        if (menuVisible) {
            menuButton.setDisabled(false);
        } else {
            menuButton.setDisabled(true);
        }

        // The button's style comes from game's platform icon.
        infoButton = new Button(game.getPlatformIcon());
        infoButton.setOrigin(Align.center);
        infoButton.setTransform(true);

        infoButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Unlike startButton, this acts on touchUp, and it shares inputsEnabled, so after
                // either button is tapped both stay blocked until EVENT_ENABLE_INPUT.
                if (!inputsEnabled) return;
                inputsEnabled = false;
                if (clicksound != null) clicksound.play();

                handleMenuChoice(1);

                infoButton.addAction(Actions.sequence(Actions.scaleTo(0.85f, 0.85f),
                        Actions.scaleTo(1, 1, 0.7f, Interpolation.bounceOut),
                        Actions.run(new Runnable() {

                            public void run() {

                                // The index passed to the localized strings is game's level index
                                // only when level is 0, and 0 otherwise.
                                game.getMessageBox().showMessage(0,
                                        game.getStrings().getLocalized("gameWordMakerInfoTitle",
                                                (level == 0) ? game.getLevelIndex() : 0),
                                        game.getStrings().getLocalized("LearningMath",
                                                (level == 0) ? game.getLevelIndex() : 0), OfflineAdConfig.MESSAGE_STYLE_INFO);


                                stopAds();

                            }
                        }))
                );
                super.touchUp(event, x, y, pointer, button);
            }
        });
        infoButton.setPosition(width - infoButton.getWidth() - 20, 20);
        inputListener = new InputAdapter() {
            // Returns false for every key, so no key is consumed here. Together with the BACK
            // catch below, the back key neither leaves the app nor triggers anything in this
            // class.
            public boolean keyDown(int keyCode) {

                if (startButton.isDisabled()) {

                    return false;
                }


                return false;

            }
        };
        // The stage is added first, so it sees each event before inputListener.
        multiplexer = new InputMultiplexer();
        adPromptLayer = new Group();
        overlayLayer = new Group();
        overlayLayer.setPosition(0, 0);

        // Actors are drawn in the order they are added, later ones on top: the backgrounds,
        // crescent, particles and board come first, then the buttons, mathTable over them, and
        // then the top bar, message box and overlays.
        stage.addActor(boxWhite);
        stage.addActor(sky);
        stage.addActor(crescent);
        stage.addActor(pinkEffect);
        stage.addActor(root);

        stage.addActor(musicToggle);
        stage.addActor(adPromptLayer);
        stage.addActor(startButton);
        // infoButton is added only when the purchase settings are off for this platform.
        if (!consentParams.getPurchaseSettings().isEnabledFor(game.getPlatform()))
            stage.addActor(infoButton);

        stage.addActor(menuButton);
        stage.addActor(settingsButton);
        stage.addActor(mathTable);

        stage.addActor(game.getTopBar());
        stage.addActor(game.getMessageBox());

        // refreshLayout runs after the message box is on the stage.
        game.getMessageBox().refreshLayout();


        stage.addActor(overlayLayer);
        overlayLayer.addActor(game.getOverlay());

        storeOverlay = game.createHudOverlay();
        stage.addActor(storeOverlay);

        fpsLabel = game.createTimerLabel();
        // The timer label is added only when showFps is true. update() uses the same check before
        // setting its text.
        if (showFps)
            stage.addActor(fpsLabel);


        // The ad prompt appears only when the preferences are off for this platform.
        // infoButton uses the same condition.
        if (!consentParams.getPurchaseSettings()
                .isEnabledFor(game.getPlatform()))
            showAdPrompt();

        // The old processor is cleared before the multiplexer is filled and installed.
        Gdx.input.setInputProcessor(null);
        multiplexer.addProcessor(stage);
        multiplexer.addProcessor(inputListener);


        Gdx.input.setInputProcessor(multiplexer);
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        // Read once. update() puts it in front of the timer value each frame.
        labelPrefix = game.getLabelPrefixText();

        // The stage drops to alpha 0 at once, holds for 1 s, fades in over 1.8 s and waits 4 s
        // more. The analytics event is logged about 6.8 s after show(), and only while the stage
        // keeps acting.
        stage.addAction(Actions.sequence(
                Actions.fadeOut(0),
                Actions.delay(1),
                Actions.fadeIn(1.8f, Interpolation.linear),

                Actions.delay(4),
                Actions.run(new Runnable() {
                    public void run() {
                        adConfig.logAnalyticsEvent("TableAddition");
                    }
                })
        ));


        // The ad state is refreshed before the intro and before the math table slides in 2 s
        // later.
        refreshAdState();


        playIntro();
        // settingsOpen is still false here, so this call fans the buttons out on entry.
        // menuButton, infoButton and settingsButton all start at the bottom-right corner, 20
        // in from the edge.
        toggleSettings();
        updateMathTable(2.0f);

    }

    @Override
    public void dispose() {

        // disposed is set before the stage is released, so a delayed runnable that still fires
        // returns without touching actors.
        sparkleEffect.dispose();
        disposed = true;
        font.dispose();
        imageFactory.dispose();
        // Unloads the common assets and textures that show() relied on.
        game.assets.unloadCommon();
        game.assets.unloadTextures();


        stage.dispose();
    }

    @Override
    public void pause() {

    }


    @Override
    public void onEvent(int eventId) {


        // Each id is checked in its own if statement. event and gotMessage are set for every id,
        // whatever it is.
        if (eventId == Game.EVENT_STOP_AUDIO) {
            // Stops all audio only when the feature flags are off for this platform.
            if (!game.getFeatureFlags().isEnabledFor(
                    game.getPlatform())) {
                game.getAudio().stopAll();

            }
        }


        if (eventId == Game.EVENT_START_GAME) {
            // Same screen switch as the start button, but without the bounce or the inputsEnabled
            // check.
            openNextScreen();
        }
        if (eventId == Game.EVENT_REFRESH_TABLE) {
            // Tells the overlay to update and passes the settings change to mathTable.
            game.getOverlay().sendEvent(Game.EVENT_OVERLAY_UPDATE);

            mathTable.onSettingsChanged();


        }
        if (eventId == Game.EVENT_RESET_HUD) {
            // Puts the store overlay back to state 0.
            storeOverlay.setState(0);
        }

        event = true;
        gotMessage = true;

        if (eventId == Game.EVENT_ENABLE_INPUT) {

            // Re-arms both startButton and infoButton.
            inputsEnabled = true;

        }
        if (eventId == Game.EVENT_REWARDED_AD_SHOWN) {

            Gdx.app.log("IAB", "POST_REWARDED_AD_SHOW");
            game.getOverlay().sendEvent(Game.EVENT_OVERLAY_UPDATE);

        }
        if (eventId == Game.EVENT_BLOCK_ADS) {

            // canShow is set here and by the cooldown timer below; nothing in this class reads it.
            canShow = false;


        }
        if (eventId == Game.EVENT_ADS_COOLDOWN) {
            // onEvent can arrive before show() has built adPromptLayer.
            if (adPromptLayer != null) {
                // Each cooldown event queues its own 30 s timer on adPromptLayer. The timer
                // advances only while the stage acts in render().
                adPromptLayer.addAction(
                        Actions.sequence(
                                Actions.delay(30),
                                Actions.run(
                                        new Runnable() {
                                            public void run() {
                                                canShow = true;


                                            }
                                        })));
            }
        }


        if (eventId == Game.EVENT_REFRESH_ADS) {


            // Picks between the interstitial load and the banner again, by the current purchase
            // settings.
            refreshAdState();

        }
    }

    @Override
    public void render() {
        // Actions and listeners are advanced with the frame's delta before drawing, so each frame
        // shows the updated state.
        stage.act(Gdx.graphics.getDeltaTime());


        // Draw everything on the stage

        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Update the viewport so UI scales correctly
        stage.getViewport().update(width, height, true);
    }


    @Override
    public void resume() {
        // update() moves the asset queue forward, and finishLoading then blocks until every queued
        // asset has loaded.
        game.assets.assets.update();
        game.assets.assets.finishLoading();


    }

    @Override
    public void update() {


        // The effect is advanced here with the frame delta, in addition to the stage's own act in
        // render().
        pinkEffect.act(Gdx.graphics.getDeltaTime());


        // fpsLabel is on the stage only when showFps is true, so it is written only in that case.
        if (showFps) {
            fpsLabel.setText(labelPrefix + game.getTimerValue());
        }

        if (scrollPane.isFlinging() || scrollPane.isPanning()) {

            // Moves the crescent in parallax: x = percent * 60 + 40, from 40 at the left end to
            // 100 at the right, and 70 at half way. It runs only while the user flings or pans, so
            // the delayed scroll in show() leaves the crescent where it is.
            crescent.setX(scrollPane.getScrollPercentX() * 60 + 40);

        }
    }


}
