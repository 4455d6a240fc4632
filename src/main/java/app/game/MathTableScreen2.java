/*
 * Builds and runs a scene2d screen that teaches subtraction. It shows ten rounded panels side by
 * side in a horizontally scrolling pane, each listing ten lines of the form "a - b = c" and an eye
 * toggle that hides or shows that panel's answers. create() loads assets, builds every actor and
 * the input chain, then starts the intro, menu and slide-in animations. render() advances stage
 * actions and update() moves decorations while the table scrolls. The start and info buttons share
 * the inputEnabled lock, which only an AD_READY keycode in keyDown() clears. The start button or
 * an AD_CLOSED keycode fades the stage and hands off to the screen picked by game.getScreenType().
 */
package app.game;

import app.billing.AdConfig;
import app.billing.ConsentParams;
import app.billing.Game;
import app.menu.AdLoadingScreen;
import app.veltatia.VeltaTiaScreen;
import app.veltatia.VeltaTiaStyles;
import app.veltatia.VeltaTiaText;
import app.promo.PromoBanner;
import app.screen.BaseScreen;
import app.settings.Sounds;
import app.ui.UiSkin;
import game.farm.AdDialog;
import game.farm.TextureHolder;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class MathTableScreen2 extends BaseScreen {


  private Table rowsGroup;
  private BitmapFont font;
  private ScrollPane scroller;
  private Label.LabelStyle cellStyle;
  private ImageButton eyeButton;
  private ParticleEffect sparkleEffect;
  private TextureHolder sparkleActor;
  private MathTableScreen mathTable;
  private Image crescentImage;
  private PromoBanner promoBanner;
  private Group overlay;
  private AdDialog adDialog;
  private Group popupLayer;
  private Stage stage;

  private ImageButton startButton;
  private InputAdapter inputHandler;
  private InputMultiplexer inputMux;
  private UiSkin uiSkin;
  private Sound clickSound;
  private Image skyImage;
  private Image boxImage;
  private float screenWidth;
  private float screenHeight;
  private Label statusLabel;
  private String labelPrefix;
  private ImageButton menuButton;
  private ImageButton resetButton;
  /**
   * Shared tap lock: the start and info buttons each set it to false, and only an AD_READY keycode
   * sets it back to true, so after one of those taps both stay locked until that keycode arrives.
   */
  private boolean inputEnabled = true;
  private boolean showFps = false;

  private boolean resetHidden = true;
  /**
   * Starts false, and create() calls toggleMenu() once, so the menu opens as the screen appears.
   */
  private boolean menuOpen = false;
  private int level = 0;
  /**
   * Set by dispose() so that delayed actions, such as the ad prompt and hideSoundButton(), return
   * early instead of touching released actors.
   */
  private boolean disposed = false;
  private ImageButton infoButton;
  private ImageButton soundButton;
  private Table rootGroup;
  private Array<Table> rows = new Array<>();
  /**
   * Flat list of every label in creation order, so row r, line c, part t sits at index r * 50 + c
   * * 5 + t; the eye buttons rely on this layout.
   */
  private Array<Label> cells = new Array<>();
  /**
   * One eye button per row, added in row order, so index i belongs to row i and its name is the
   * same number as text.
   */
  private Array<ImageButton> eyeButtons = new Array<>();
  private boolean pendingRefresh = false;
  private boolean pendingUpdate = false;
  /**
   * Cleared by AD_SKIPPED and set again 30 seconds after AD_FADE.
   */
  private boolean inputActive = true;
  private ConsentParams consentParams;
  private AdConfig adConfig;
  private Game game;

  public MathTableScreen2(Game game, AdConfig adConfig, ConsentParams consentParams) {
    super();
    this.game = game;
    this.consentParams = consentParams;
    this.adConfig = adConfig;
    // Hides the banner until create() runs updateAdState(), which shows it again for users who
    // have not purchased.
    this.adConfig.hideBannerAd();
  }

  private void openNextScreen() {
    // adConfig is cleared before the screen changes. The constructor and releaseAds() call
    // hideBannerAd() instead.
    adConfig.preloadInterstitialAd();

    stage.addAction(Actions.sequence(Actions.fadeOut(0.5f), Actions.run(new Runnable() {

      @Override public void run () {
        // Type 0 and type 1 both open MenuScreen, but type 1 waits for adConfig.runAfterInterstitial
        // first. Type 3 opens the offline ad screen. Any other type opens nothing, and startButton
        // stays locked because inputEnabled is already false.
        if (game.getScreenType() == 0) {
          game.getScreenChanger().changeScreen(new MenuScreen(game,adConfig, consentParams),
              new AdLoadingScreen(game,"Loading..",-1,true, adConfig,consentParams));
        } else if (game.getScreenType() == 3) {
          game.getScreenChanger().changeScreen(new VeltaTiaScreen(game, adConfig,consentParams, Game.OFFLINE_AD),
              new AdLoadingScreen(game,"Loading..",-1,true, adConfig,consentParams));
        } else if (game.getScreenType() == 1) {
          adConfig.runAfterInterstitial(new Runnable() {
            @Override public void run () {
              game.getScreenChanger()
                  .changeScreen(new MenuScreen(game, adConfig, consentParams),
                      new AdLoadingScreen(game,"Loading..",-1,true, adConfig, consentParams));
            }
          });
        }
      }
    })));

  }

  private void showAdPrompt() {
    adDialog = game.createAdDialog();
    overlay.addActor(adDialog);
    // The prompt waits 40 seconds on platform 2 and game.getDelay() seconds elsewhere. Both
    // branches anchor the dialog at the start button's position, and only the text keys differ.
    overlay.addAction(Actions.sequence(Actions.delay(game.getPlatform() == 2 ? 40f : game.getDelay()), Actions.run(new Runnable() {
      @Override public void run () {
        if (disposed) return;
        if (game.getPlatform() == 2) {
          adDialog.show(VeltaTiaText.IOS_TEXT, game.getLocalizedStrings().getLocalized("veltaTiaTextIOS",0), startButton.getX(), startButton.getY());
        } else {
          adDialog.show(VeltaTiaText.DEFAULT_TEXT, game.getLocalizedStrings().getLocalized("continueAfterAd",0), startButton.getX(), startButton.getY());
        }
      }
    })));
  }

  // Text of one cell in a subtraction row: minuend, "-", subtrahend, "=", difference
  private String cellSymbol(int r, int c, int type) {
    // Row r subtracts r + 1 and line c starts from r + 1 + c. For r = 2 and c = 4 that gives 7,
    // "-", 3, "=", 4, so the difference (type 4, the fallthrough) always equals c.
    int lhs = (r + 1 + c);
    int rhs = (r + 1);
    System.out.println("n: "+ lhs);
    System.out.println("m: "+ rhs);
    if (type == 1) {
      return "-";
    }
    if (type == 3) {
      return "=";
    }
    if (type == 2) {
      return String.valueOf(rhs);
    }
    // lhs
    if (type == 0) return String.valueOf(lhs);
    return String.valueOf(lhs - rhs);
  }
  private void hideSoundButton() {
    // Moves the sound button up 4 units, waits, then drops it by the start button's height plus 4
    // and shrinks it to nothing. After playIntro() raised it by height - 4, it ends 4 units below
    // its first spot, scaled to 0.
    if (disposed) return;

    soundButton.addAction(Actions.parallel(
        Actions.sequence(Actions.moveBy(0f, 4f, 0.1f, Interpolation.exp10Out), Actions.delay(0.3f), Actions.moveBy(0f,- startButton.getHeight() -4,0.3f,Interpolation.pow4Out)),
        Actions.sequence(Actions.delay(0.4f), Actions.scaleTo(0.7f,0.7f,0.3f,Interpolation.pow4Out), Actions.scaleTo(0,0)
        )));
  }

  private void releaseAds() {
    adConfig.hideBannerAd();
  }
  @Override
  public void create()
  {
    // parseInt throws NumberFormatException if the stored level is not a whole number, so create()
    // fails before building anything.
    level  = Integer.parseInt(game.settings.getLevel());
    game.assets.init();
    game.assets.loadAssets();
    // finishLoading() blocks until every queued asset is loaded, so the atlas and the click sound
    // can be read synchronously further down.
    game.assets.assetManager.finishLoading();
    if (game.settings.getShowConsole().equalsIgnoreCase("0")) showFps = false;
    else showFps = true;
    level  = Integer.parseInt(game.settings.getLevel());


    uiSkin = new UiSkin(game);
    stage = new Stage(new StretchViewport(game.getWorldWidth(),game.getWorldHeight()));
    game.assets.assetManager.finishLoading();
    screenWidth = stage.getWidth();
    screenHeight = stage.getHeight();
    sparkleEffect = new ParticleEffect();
    sparkleEffect.load(Gdx.files.internal("sparklingstar.pe"),
        Gdx.files.internal(""));
    // The particle actor sits at the horizontal centre of the bottom edge, and start() runs the
    // effect from the first frame.
    sparkleActor =  new TextureHolder(sparkleEffect, 
        (int)(screenWidth/2), 0);
    sparkleActor.start();
    sparkleActor.setOrigin(1);
    sparkleActor.setRange(0,300);

    crescentImage = new Image(game.getAtlas().getRegion("crescent"));
    crescentImage.setPosition(40, screenHeight - crescentImage.getHeight() - 40f);

    com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator gen = new com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator(Gdx.files.internal("ttf/Cloudy.ttf"));
    com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter p = new com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter();
    // Purchased users get a 24 pixel font and others 20. The generator is disposed at once, while
    // the font lives until dispose().
    p.size = game.getPurchases().isPurchased(game.getPlatform()) ? 24 : 20;
    font = gen.generateFont(p);
    gen.dispose();
    cellStyle = new Label.LabelStyle();
    cellStyle.font = font;
    ImageButton.ImageButtonStyle eyeStyle = new ImageButton.ImageButtonStyle();
    eyeStyle.up = game.getAtlas().getDrawable("eyeOpen");
    eyeStyle.checked = game.getAtlas().getDrawable("eyeClosed");
    this.eyeButton = new ImageButton(eyeStyle);
    rootGroup = new Table();
    rootGroup.setSize(screenWidth,screenHeight);
    rowsGroup = new Table();
    // Padding of screen width minus 100 on both sides puts the rows far to the right of the pane's
    // origin. The delayed setScrollX below brings them into view. For example, with an 800 wide
    // world the pad and the scroll target are both 700.
    rowsGroup.padLeft(screenWidth-100f);
    rowsGroup.padRight(screenWidth-100f);
    for (int rIndex=0; rIndex < 10; rIndex++) {
      rows.add(new Table());
      rows.peek().setBackground(game.getAtlas().getDrawable("rounded35"));
      rows.peek().setColor(Game.PALETTE.hexToColor("027b9e", .9f));
      rows.peek().padTop(20);
      rows.peek().padBottom(20);
      // Each row panel gets ten lines of five labels, and after the tenth line one extra line of
      // four empty cells followed by the row's eye button.
      for (int cIndex = 0; cIndex < 10; cIndex++) {
        for (int type = 0; type < 5; type++) {
          cells.add(new Label(cellSymbol(rIndex, cIndex,type),cellStyle));
          // Alignment 8 is Align.left, so numbers of different widths line up on their left edge.
          cells.peek().setAlignment(8);
          rows.peek().add(cells.peek()).left().padLeft(6).padRight(6);
        }
        rows.peek().row();
        if (cIndex == 9) {
          eyeButtons.add(new ImageButton(eyeStyle));
          eyeButtons.peek().setName(String.valueOf(rIndex));
          // Copied to a final local because the anonymous listener must capture the row index,
          // while rIndex keeps changing.
          final int row = rIndex;
          eyeButtons.get(row).addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
              super.touchUp(event, x, y, pointer, button);
                if (eyeButtons.get(row).isChecked()) {
                  eyeButtons.get(row).setChecked(true);
                } else {
                  eyeButtons.get(row).setChecked(false);
                }
              System.out.println("eyes: "+eyeButtons.get(row).getName());
              // Each row holds 50 cells; the fifth cell of every group is the difference
              for (int j = 1; j < 11; j++) {
                if (eyeButtons.get(row).isChecked()) {
                  cells.get(j * 5 - 1 + Integer.parseInt(eyeButtons.get(row).getName())*50).addAction(Actions.hide());
                } else {
                  cells.get(j * 5 - 1 + Integer.parseInt(eyeButtons.get(row).getName())*50).addAction(Actions.show());
                }
              }
            }
          });
          rows.peek().add().padLeft(6).padRight(6);
          rows.peek().add().padLeft(6).padRight(6);
          rows.peek().add().padLeft(6).padRight(6);
          rows.peek().add().padLeft(6).padRight(6);
          rows.peek().add(eyeButtons.peek()).padLeft(6).padRight(6).padTop(10);
          rows.peek().row();
        }
      }
      rowsGroup.add(rows.peek()).padLeft(10).padRight(10);
    }
    mathTable = game.createMathTable();
    mathTable.setSize(screenWidth,screenHeight);
    // The math table starts just off the right edge. scrollTable() later slides it to the middle
    // of the screen.
    mathTable.setX(screenWidth + 20);
    scroller = new ScrollPane(rowsGroup, uiSkin.getScrollStyle());
    scroller.setFlickScroll(true);
    // Clamp off together with vertical overscroll only lets the content spring back vertically,
    // while horizontal flicks stop at the edges.
    scroller.setClamp(false);
    scroller.setSmoothScrolling(true);
    scroller.setFadeScrollBars(true);
    scroller.setOverscroll(false, true);
    scroller.setVariableSizeKnobs(false);
    // The first scroll is delayed by one second, which presumably lets the pane lay out its
    // content before it scrolls.
    scroller.addAction(Actions.sequence(Actions.delay(1f), Actions.run(new Runnable() {
      @Override
      public void run() {
        scroller.setScrollX(screenWidth-100f);
      }
    })));
    rootGroup.add(scroller).height(screenHeight);


    skyImage = new Image(game.getAtlas().getRegion("skyGradation"));
    skyImage.setSize(screenWidth, screenHeight);
    skyImage.setPosition(0,0);
    skyImage.setColor(Color.valueOf("673d96"));

    boxImage = new Image(game.getAtlas().getRegion("boxWhite"));
    boxImage.setSize(screenWidth, screenHeight);
    boxImage.setPosition(0,0);
    boxImage.setColor(Color.valueOf("b275f6"));

    // Passing false keeps get() from throwing if the sound is missing, which is why every play
    // call checks clickSound for null.
    clickSound = game.assets.assetManager.get(Sounds.CLICK,Sound.class, false);


    startButton = new ImageButton(uiSkin.getStartStyle());
    startButton.setOrigin(1);
    startButton.setTransform(true);

    startButton.addListener(new ClickListener() {
      @Override
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // A tap on a disabled or locked button still goes to the ClickListener base so pressed
        // state is tracked, but it starts no transition.
        if (startButton.isDisabled() || !inputEnabled) return super.touchDown(event, x, y, pointer, button);
        inputEnabled = false;
        if (clickSound != null) clickSound.play();
        // The bounce runs for 0.7 seconds before openNextScreen(), so the press animation finishes
        // before the stage starts fading.
        startButton.addAction(Actions.sequence(Actions.scaleTo(0.85f,0.85f),
            Actions.scaleTo(1,1,0.7f, Interpolation.bounceOut),
            Actions.run(new Runnable() {
              @Override public void run () {
                openNextScreen();
              }
            })));
        return super.touchDown(event, x, y, pointer, button);
      }
    });
    startButton.setPosition(20,20);
    startButton.setDisabled(false);
    startButton.setPosition(20,20);
    soundButton = new ImageButton(uiSkin.getSoundStyle());
    // Centres the sound button on the start button. With scale 0 it stays invisible until
    // playIntro() grows and raises it.
    soundButton.setPosition(startButton.getX() + startButton.getWidth()/2 - soundButton.getWidth()/2,
        startButton.getY() + startButton.getHeight()/2 - soundButton.getHeight()/2);
    soundButton.setScale(0);
    soundButton.setTransform(true);
    soundButton.setOrigin(1);
    if (game.settings.getLevel().equalsIgnoreCase("0")) {
      soundButton.setChecked(true);
    } else soundButton.setChecked(false);
    // Disabled so that taps do not flip its checked state, which reflects whether the level
    // setting is "0".
    soundButton.setDisabled(true);
    menuButton = new ImageButton(uiSkin.getMenuStyle());
    menuButton.setOrigin(1);
    menuButton.setTransform(true);

    menuButton.addListener(new ClickListener() {
      @Override
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (menuButton.isDisabled()) return super.touchDown(event, x, y, pointer, button);
        // The menu button stays disabled until toggleMenu()'s slide actions re-enable it, so a
        // second tap cannot start an opposite animation halfway through.
        menuButton.setDisabled(true);
        if (clickSound != null) clickSound.play();
        toggleMenu();
        return super.touchDown(event, x, y, pointer, button);
      }
    });
    menuButton.setPosition(screenWidth-menuButton.getWidth() - 20,20);

    resetButton = new ImageButton(uiSkin.getResetStyle());
    resetButton.setOrigin(1);
    resetButton.setTransform(true);

    resetButton.addListener(new ClickListener() {
      @Override
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (clickSound != null) clickSound.play();
        onOption(0);
        // A zero delay slides the math table in at once. When the table is already centred, the
        // move changes nothing.
        scrollTable(0f);
        return super.touchDown(event, x, y, pointer, button);
      }
    });
    // Reset and info start at the menu button's spot, and toggleMenu() slides them out to the left
    // from there.
    resetButton.setPosition(screenWidth-resetButton.getWidth() - 20,20);
    if (resetHidden) {
      resetButton.setDisabled(false);
    } else {
      resetButton.setDisabled(true);
    }

    infoButton = new ImageButton(game.getInfoIcon());
    infoButton.setOrigin(1);
    infoButton.setTransform(true);

    infoButton.addListener(new ClickListener() {
      @Override
      public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
        // This gate sits in touchUp after super, so the button's own press state still updates
        // while the info action is skipped.
        if (!inputEnabled) return;
        inputEnabled = false;
        if (clickSound != null) clickSound.play();
        onOption(1);
        infoButton.addAction(Actions.sequence(Actions.scaleTo(0.85f,0.85f),
            Actions.scaleTo(1,1,0.7f, Interpolation.bounceOut),
            Actions.run(new Runnable() {
              @Override public void run () {
                // The language index is used only when level is 0, and index 0 otherwise.
                game.getDialogs().showMessage(0,game.getLocalizedStrings().getLocalized("gameWordMakerInfoTitle",level == 0 ? game.getLanguageIndex() : 0),
                    game.getLocalizedStrings().getLocalized("LearningMath",level == 0 ? game.getLanguageIndex() : 0),VeltaTiaStyles.DIALOG);
                releaseAds();
              }
            })));

        super.touchUp(event, x, y, pointer, button);
      }
    });
    infoButton.setPosition(screenWidth-infoButton.getWidth() - 20,20);

    // Returns false for every key, so key events pass on after the stage without being consumed.
    inputHandler = new InputAdapter() {
      @Override
      public boolean keyDown(int keycode) {
        startButton.isDisabled();
        return false;
      }
    };
    inputMux = new InputMultiplexer();

    overlay = new Group();

    popupLayer = new Group();
    popupLayer.setPosition(0,0);

    // Draw order follows insertion: the box and sky are drawn first and behind, and the dialogs,
    // popup layer and promo banner last and on top, which also gives the later actors the first
    // chance at touches.
    stage.addActor(boxImage);
    stage.addActor(skyImage);
    stage.addActor(crescentImage);
    stage.addActor(sparkleActor);
    stage.addActor(rootGroup);
    stage.addActor(soundButton);
    stage.addActor(overlay);
    stage.addActor(startButton);

    // The info button is only placed on the stage for users who have not purchased.
    if (!consentParams.getPurchaseSettings().isPurchased(game.getPlatform())) stage.addActor(infoButton);
    stage.addActor(resetButton);
    stage.addActor(menuButton);
    stage.addActor(mathTable);
    stage.addActor(game.getHeader());

    stage.addActor(game.getDialogs());
    game.getDialogs().hide();

    stage.addActor(popupLayer);
    popupLayer.addActor(game.getOverlay());
      promoBanner = game.getPromoBanner();
      stage.addActor(promoBanner);

    statusLabel = game.createStatusLabel();
    // The label is only on the stage when showFps is true, and update() only sets its text in
    // that case.
    if (showFps) {
      stage.addActor(statusLabel);
    }
    if (!consentParams.getPurchaseSettings().isPurchased(game.getPlatform())) {
      showAdPrompt();
    }
    // The stage comes first in the multiplexer, so UI actors handle input before inputHandler.
    // Catching BACK keeps the platform from acting on that key itself.
    Gdx.input.setInputProcessor(null);
    inputMux.addProcessor(stage);
    inputMux.addProcessor(inputHandler);
    Gdx.input.setInputProcessor(inputMux);
    Gdx.input.setCatchKey(Input.Keys.BACK, true);


    labelPrefix = game.getLabelPrefix();

    // The stage turns transparent at once, fades in over 1.8 seconds after 1 second, and logs the
    // analytics event 4 seconds later, 6.8 seconds after create().
    stage.addAction(Actions.sequence(Actions.fadeOut(0f), Actions.delay(1f),
        Actions.fadeIn(1.8f, Interpolation.linear), Actions.delay(4f),
        Actions.run(new Runnable() {
          @Override public void run () {
            adConfig.logAnalyticsEvent("TableSubtraction");
          }
        })));
    updateAdState();
    playIntro();
    toggleMenu();
    // The two second delay lets the fade in start before the math table slides to the centre.
    scrollTable(2f);
  }



  // Plays the intro animation while the stored counter is at most 3
  private void playIntro() {

    // Returns when the stored counter is above 3. A value that is not a number makes parseInt
    // throw here.
    if (Integer.parseInt(game.settings.getAppOpened()) > 3) return;
    // Intro animations
    soundButton.addAction(Actions.parallel(
        Actions.sequence(Actions.delay(1.5f), Actions.moveBy(0f,startButton.getHeight() + 1,.5f, Interpolation.exp10Out),
            Actions.delay(0.25f),Actions.moveBy(0f,-5,0.25f, Interpolation.pow4Out)),
        Actions.sequence(Actions.delay(1.5f),Actions.scaleTo(0.7f,0.7f),Actions.scaleTo(1,1,.5f, Interpolation.exp10Out),
            Actions.delay(14), Actions.run(new Runnable() {
              @Override public void run() {
                hideSoundButton();
              }
            })
        )));
  }

  // Releases or pauses the ad controller depending on the purchase state
  private void updateAdState() {
    // This also runs again on the AD_REFRESH keycode, so adConfig follows the current
    // purchase state.
    if (consentParams.getPurchaseSettings().isPurchased(game.getPlatform())) {
      adConfig.hideBannerAd();
    } else {
      adConfig.showBannerAd();
    }
  }
  @Override
  public void dispose()
  {
    // Sets disposed only after the particle effect is freed, then releases the generated font, the
    // skin and the stage, which this screen created.
    sparkleEffect.dispose();
    disposed = true;
    font.dispose();
    uiSkin.dispose();
    game.assets.onHide();
    game.assets.onDispose();
    stage.dispose();
  }

  @Override
  public void keyDown(int keycode) {
    // The ad refresh is requested only while nothing is purchased on this platform.
    if (keycode == Game.AD_CHECK && !game.getPurchases().isPurchased(game.getPlatform())) {
      game.getAds().refresh();
    }
    if (keycode == Game.AD_CLOSED) {
      openNextScreen();
    }
    if (keycode == Game.AD_REWARD) {
      game.getOverlay().setState(Game.AD_DONE);
      mathTable.onSettingsChanged();
    }
    if (keycode == Game.AD_RESET) {
      promoBanner.reset(0);
    }
    // Set for every keycode, including ones this method does not otherwise handle.
    pendingRefresh = true;
    pendingUpdate = true;
    if (keycode == Game.AD_READY) {
      inputEnabled = true;
    }
    if (keycode == Game.AD_SHOWN) {
      Gdx.app.log("IAB", "POST_REWARDED_AD_SHOW");
      game.getOverlay().setState(Game.AD_DONE);
    }

    if (keycode == Game.AD_SKIPPED) {
      inputActive = false;
    }
    // overlay is null only if create() never ran.
    if (keycode == Game.AD_FADE) {
      if (overlay != null) {
        overlay.addAction(Actions.sequence(Actions.delay(30f), Actions.run(new Runnable() {
          @Override
          public void run () {
            inputActive = true;
          }
        })));
      }
    }
    if (keycode == Game.AD_REFRESH) {
      updateAdState();
    }
  }
  @Override
  public void resize(int width, int height) {
    // Centres the camera so the StretchViewport keeps the world size fixed and stretches it to the
    // window.
    stage.getViewport().update(width, height, true);
  }
  @Override
  public void resume()
  {
    game.assets.assetManager.update();
      // update() queues any pending asset work, then finishLoading() blocks until it completes.
      game.assets.assetManager.finishLoading();
  }
  @Override
  public void render()
  {
    stage.act(Gdx.graphics.getDeltaTime());
    stage.draw();
  }


  @Override
  public void pause()
  {
  }
  // Opens or closes the menu, sliding the reset and info buttons out or back
  private void toggleMenu() {
    if (!menuOpen) {
      menuOpen = true;
      // Reset and info start rotated by -90 and turn back by 90 while sliding, so they open
      // upright at 0.
      resetButton.setRotation(-90);
      infoButton.setRotation(-90);
      menuButton.addAction(Actions.parallel(Actions.rotateBy(360f, 0.8f, Interpolation.exp10Out),
          Actions.run(new Runnable() {
            @Override public void run () {
              resetButton.addAction(Actions.parallel(Actions.rotateBy(90f, 0.8f, Interpolation.exp10Out),
                  Actions.scaleTo(1,1,.8f, Interpolation.exp10Out),
                  Actions.sequence(Actions.moveTo(resetButton.getX() - resetButton.getWidth() - 10, resetButton.getY(), 0.8f, Interpolation.exp10Out),
                      Actions.run(new Runnable() {
                        @Override public void run() {
                          menuButton.setDisabled(false);
                        }
                      })
                  )));
              infoButton.addAction(Actions.parallel(Actions.rotateBy(90f, 0.8f, Interpolation.exp10Out),
                  Actions.scaleTo(1,1,.8f, Interpolation.exp10Out),
                  Actions.sequence(Actions.moveTo(infoButton.getX() - infoButton.getWidth()*2 - 20, infoButton.getY(), 0.8f, Interpolation.exp10Out),
                      Actions.run(new Runnable() {
                        @Override public void run() {
                          menuButton.setDisabled(false);
                        }
                      })
                      )));
            }
          })));

    } else {
      menuOpen = false;
      menuButton.addAction(Actions.parallel(Actions.rotateBy(-360f, 0.8f, Interpolation.exp10Out),
          Actions.run(new Runnable() {
            @Override public void run () {
              resetButton.addAction(Actions.parallel(Actions.rotateBy(-90f, 0.8f, Interpolation.exp10Out),
                  Actions.scaleTo(.95f,.95f,.8f, Interpolation.exp10In),
                  Actions.sequence(Actions.moveTo(menuButton.getX(), menuButton.getY(), 0.8f, Interpolation.exp10In),
                      Actions.run(new Runnable() {
                        @Override public void run() {
                          menuButton.setDisabled(false);
                        }
                      })
                      )));
              infoButton.addAction(Actions.parallel(Actions.rotateBy(-90f, 0.8f, Interpolation.exp10Out),
                  Actions.scaleTo(.95f,.95f,.8f, Interpolation.exp10In),
                  Actions.sequence(Actions.moveTo(menuButton.getX(), menuButton.getY(), 0.8f, Interpolation.exp10In),
                      Actions.run(new Runnable() {
                        @Override public void run() {
                          menuButton.setDisabled(false);
                        }
                      })
                      )));
            }
          })));
    }
  }
  @Override
  public void update() {
    sparkleActor.update(Gdx.graphics.getDeltaTime());
        // The label text is only set while showFps is true, the same case in which create() put
        // the label on the stage.
        if (showFps) statusLabel.setText(labelPrefix +game.getVersion());

    if (scroller.isFlinging() || scroller.isPanning()) {
        // The crescent moves with the scroll, from x 40 at the far left to x 100 at the far right,
        // and only while the pane is being flung or dragged.
        crescentImage.setX(40f + scroller.getScrollPercentX() * 60);
      }
  }

  private void onOption(int i) {

  }
  public void scrollTable(float delay) {
    System.out.println("mathTable.getX():" + mathTable.getX());
    // The table keeps its y and slides to x equal to half the screen width over 0.6 seconds after
    // the delay. With an 800 wide world, it moves from 820 to 400.
    mathTable.addAction(Actions.sequence(Actions.delay(delay), Actions.moveTo(screenWidth/2,mathTable.getY(),0.6f,Interpolation.pow5Out)));
  }

}
