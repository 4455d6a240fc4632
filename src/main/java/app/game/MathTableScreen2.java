package app.game;

import app.billing.AdConfig;
import app.billing.ConsentParams;
import app.billing.Game;
import app.menu.AdLoadingScreen;
import app.veltatia.VeltaTiaScreen;
import app.veltatia.VeltaTiaStyles;
import app.veltatia.VeltaTiaText;
import app.rules.RuleTable;
import app.screen.BaseScreen;
import app.settings.Sounds;
import app.ui.UiSkin;
import game.farm.AdDialog;
import game.farm.TextureHolder;
import q0.m_2;
import q1.e_2;
import q1.f_2;
import q1.h_2;
import s1.g_2;
import s1.i_2;
import s1.l_2;
import s1.r_2;
import t1.d_2;
import u1.a_2;
import z0.c_2;

public class MathTableScreen2 extends BaseScreen {


  private r_2 rowsGroup;
  private c_2 font;
  private l_2 scroller;
  private i_2.a_2 cellStyle;
  private g_2 eyeButton;
  private z0.g_2 assets;
  private TextureHolder messageBox;
  private MathTableScreen mathTable;
  private s1.f_2 crescentImage;
  private RuleTable ruleTable;
  private e_2 overlay;
  private AdDialog adDialog;
  private e_2 popupLayer;
  private h_2 stage;

  private g_2 startButton;
  private q0.l_2 inputHandler;
  private m_2 inputMux;
  private UiSkin textures;
  private u0.b_2 clickSound;
  private s1.f_2 skyImage;
  private s1.f_2 boxImage;
  private float screenWidth;
  private float screenHeight;
  private i_2 statusLabel;
  private String labelPrefix;
  private g_2 menuButton;
  private g_2 resetButton;
  private boolean inputEnabled = true;
  private boolean soundEnabled = false;

  private boolean resetHidden = true;
  private boolean menuOpen = false;
  private int level = 0;
  private boolean disposed = false;
  private g_2 infoButton;
  private g_2 soundButton;
  private r_2 rootGroup;
  private a_2<r_2> rows = new a_2<>();
  private a_2<i_2> cells = new a_2<>();
  private a_2<g_2> eyeButtons = new a_2<>();
  private boolean pendingRefresh = false;
  private boolean pendingUpdate = false;
  private boolean inputActive = true;
  private ConsentParams adManager;
  private AdConfig navigator;
  private Game game;

  public MathTableScreen2(Game game, AdConfig mobileController, ConsentParams adManager) {
    super();
    this.game = game;
    this.adManager = adManager;
    this.navigator = mobileController;
    this.navigator.release();
  }

  private void openNextScreen() {
    // The navigator is cleared before the screen changes. The constructor and goHome() call
    // release() instead.
    navigator.clear();

    stage.V(r1.a_2.F(r1.a_2.i((float)0.5), r1.a_2.A(new Runnable() {

      @Override public void run () {
        // Type 0 and type 1 both open MenuScreen, but type 1 waits for navigator.runWhenReady
        // first. Type 3 opens the offline ad screen. Any other type opens nothing, and startButton
        // stays locked because inputEnabled is already false.
        if (game.getScreenType() == 0) {
          game.getScreenChanger().changeScreen(new MenuScreen(game,navigator, adManager),
              new AdLoadingScreen(game,"Loading..",-1,true, navigator,adManager));
        } else if (game.getScreenType() == 3) {
          game.getScreenChanger().changeScreen(new VeltaTiaScreen(game, navigator,adManager, Game.OFFLINE_AD),
              new AdLoadingScreen(game,"Loading..",-1,true, navigator,adManager));
        } else if (game.getScreenType() == 1) {
          navigator.runWhenReady(new Runnable() {
            @Override public void run () {
              game.getScreenChanger()
                  .changeScreen(new MenuScreen(game, navigator, adManager),
                      new AdLoadingScreen(game,"Loading..",-1,true, navigator, adManager));
            }
          });
        }
      }
    })));

  }

  private void showAdPrompt() {
    adDialog = game.createAdDialog();
    overlay.I0(adDialog);
    overlay.l(r1.a_2.F(r1.a_2.e(game.getPlatform() == 2 ? (float)40 : game.getDelay()), r1.a_2.A(new Runnable() {
      @Override public void run () {
        // This runnable fires later, so a dispose() that happened first must stop it from showing
        // the dialog on a disposed screen.
        if (disposed) return;
        if (game.getPlatform() == 2) {
          adDialog.show(VeltaTiaText.IOS_TEXT, game.getLocalizedStrings().getLocalized("veltaTiaTextIOS",0), startButton.M(), startButton.O());
        } else {
          adDialog.show(VeltaTiaText.DEFAULT_TEXT, game.getLocalizedStrings().getLocalized("continueAfterAd",0), startButton.M(), startButton.O());
        }
      }
    })));
  }

  // Text of one cell in a subtraction row: minuend, "-", subtrahend, "=", difference
  private String cellSymbol(int r, int c, int type) {
    // For row r and column c the row reads (r+1+c) - (r+1) = c. For example, r=2, c=3 gives "6",
    // "-", "3", "=", "3".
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
    // Types 0 to 3 are handled above, so only type 4 (or any other value) falls through to the
    // difference. That difference always equals c.
    if (type == 2) {
      return String.valueOf(rhs);
    }
    // lhs
    if (type == 0) return String.valueOf(lhs);
    return String.valueOf(lhs - rhs);
  }
  private void bounceLabel() {
    // Like the ad prompt, this can run from a queued runnable after dispose(), so it returns
    // early.
    if (disposed) return;

    soundButton.l(r1.a_2.s(
        r1.a_2.G(r1.a_2.n(0f, (float)4, (float)0.1, n1.g_2.C), r1.a_2.e(0.3f), r1.a_2.n(0f,- startButton.B() -4,0.3f,n1.g_2.t)),
        r1.a_2.G(r1.a_2.e((float)0.4), r1.a_2.D((float)0.7,(float)0.7,(float)0.3,n1.g_2.t), r1.a_2.B(0,0)
        )));
  }

  private void goHome() {
    navigator.release();
  }
  @Override
  public void create()
  {
    // The level setting must be an integer string, or parseInt throws NumberFormatException. It is
    // parsed again after asset loading.
    level  = Integer.parseInt(game.settings.getLevel());
    game.platform.init();
    game.platform.loadAssets();
    game.platform.assetManager.r();
    // Only "0", in any case, turns this flag off; every other value turns it on. The flag decides
    // whether statusLabel is added to the stage and updated.
    if (game.settings.getShowConsole().equalsIgnoreCase("0")) soundEnabled = false;
    else soundEnabled = true;
    level  = Integer.parseInt(game.settings.getLevel());


    textures = new UiSkin(game);
    stage = new h_2(new x1.b_2(game.getWorldWidth(),game.getWorldHeight()));
    game.platform.assetManager.r();
    screenWidth = stage.r0();
    screenHeight = stage.n0();
    assets = new z0.g_2();
    assets.l(q0.i_2.e.a("sparklingstar.pe"),
        q0.i_2.e.a(""));
    messageBox =  new TextureHolder(assets, 
        (int)(screenWidth/2), 0);
    messageBox.start();
    messageBox.n0(1);
    messageBox.setRange(0,300);

    crescentImage = new s1.f_2(game.getAtlas().A("crescent"));
    crescentImage.r0(40, screenHeight - crescentImage.B() - 40f);

    com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator gen = new com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator(q0.i_2.e.a("ttf/Cloudy.ttf"));
    com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter p = new com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter();
    // Font size is 24 when purchased on this platform, 20 otherwise.
    p.size = game.getPurchases().isPurchased(game.getPlatform()) ? 24 : 20;
    font = new z0.c_2(gen.generateFont(p));
    // The generator is only needed to build the font, so it is freed at once. The font itself
    // lives until dispose().
    gen.dispose();
    cellStyle = new i_2.a_2();
    cellStyle.a = font;
    g_2.a_2 eyeStyle = new g_2.a_2();
    eyeStyle.a = game.getAtlas().s("eyeOpen");
    eyeStyle.f = game.getAtlas().s("eyeClosed");
    this.eyeButton = new g_2(eyeStyle);
    rootGroup = new r_2();
    rootGroup.w0(screenWidth,screenHeight);
    rowsGroup = new r_2();
    rowsGroup.B1(screenWidth-100f);
    rowsGroup.C1(screenWidth-100f);
    // This builds 10 rows × 10 columns × 5 cell types = 500 cells, added row by row, so a row's
    // cells start at index row*50. rows and eyeButtons are indexed by the same row number.
    for (int rIndex=0; rIndex < 10; rIndex++) {
      rows.g(new r_2());
      rows.peek().F1(game.getAtlas().s("rounded35"));
      rows.peek().i0(Game.PALETTE.hexToColor("027b9e", .9f));
      rows.peek().D1(20);
      rows.peek().A1(20);
      for (int cIndex = 0; cIndex < 10; cIndex++) {
        for (int type = 0; type < 5; type++) {
          // Types 0 to 4 produce minuend, "-", subtrahend, "=", difference, in that order.
          cells.g(new i_2(cellSymbol(rIndex, cIndex,type),cellStyle));
          cells.peek().P0(8);
          rows.peek().i1(cells.peek()).n().u(6).v(6);
        }
        rows.peek().E1();
        if (cIndex == 9) {
          eyeButtons.g(new g_2(eyeStyle));
          // The row number is stored as the button's name string and read back below to find that
          // row's cells.
          eyeButtons.peek().l0(String.valueOf(rIndex));
          // The loop variable is copied into a final local so the listener keeps its own row.
          final int row = rIndex;
          eyeButtons.get(row).n(new d_2() {
            @Override
            public void k(f_2 event, float x, float y, int pointer, int button) {
              super.k(event, x, y, pointer, button);
                if (eyeButtons.get(row).K1()) {
                  eyeButtons.get(row).O1(true);
                } else {
                  eyeButtons.get(row).O1(false);
                }
              System.out.println("eyes: "+eyeButtons.get(row).C());
              // Each row holds 50 cells; the fifth cell of every group is the difference
              for (int j = 1; j < 11; j++) {
                if (eyeButtons.get(row).K1()) {
                  // j*5-1 runs through 4, 9, …, 49, the type-4 cell of each column. For example,
                  // row 2, j=3 gives 14 + 100 = 114.
                  cells.get(j * 5 - 1 + Integer.parseInt(eyeButtons.get(row).C())*50).l(r1.a_2.l());
                } else {
                  cells.get(j * 5 - 1 + Integer.parseInt(eyeButtons.get(row).C())*50).l(r1.a_2.K());
                }
              }
            }
          });
          rows.peek().h1().u(6).v(6);
          rows.peek().h1().u(6).v(6);
          rows.peek().h1().u(6).v(6);
          rows.peek().h1().u(6).v(6);
          rows.peek().i1(eyeButtons.peek()).u(6).v(6).w(10);
          rows.peek().E1();
        }
      }
      rowsGroup.i1(rows.peek()).u(10).v(10);
    }
    mathTable = game.createMathTable();
    mathTable.w0(screenWidth,screenHeight);
    mathTable.B0(screenWidth + 20);
    scroller = new l_2(rowsGroup, textures.getScrollStyle());
    scroller.D1(true);
    scroller.B1(false);
    scroller.K1(true);
    scroller.C1(true);
    scroller.E1(false, true);
    scroller.L1(false);
    // The scroller is adjusted in a runnable here rather than immediately.
    scroller.l(r1.a_2.F(r1.a_2.e(1f), r1.a_2.A(new Runnable() {
      @Override
      public void run() {
        scroller.H1(screenWidth-100f);
      }
    })));
    rootGroup.i1(scroller).l(screenHeight);


    skyImage = new s1.f_2(game.getAtlas().A("skyGradation"));
    skyImage.w0(screenWidth, screenHeight);
    skyImage.r0(0,0);
    skyImage.i0(y0.b_2.n("673d96"));

    boxImage = new s1.f_2(game.getAtlas().A("boxWhite"));
    boxImage.w0(screenWidth, screenHeight);
    boxImage.r0(0,0);
    boxImage.i0(y0.b_2.n("b275f6"));

    clickSound = game.platform.assetManager.u(Sounds.CLICK,u0.b_2.class);


    startButton = new g_2(textures.getStartStyle());
    startButton.n0(1);
    startButton.c1(true);

    startButton.n(new d_2() {
      @Override
      public boolean i(f_2 event, float x, float y, int pointer, int button) {
        // inputEnabled blocks a second tap from starting navigation twice. It only becomes true
        // again on the AD_READY keycode.
        if (startButton.L1() || !inputEnabled) return super.i(event, x, y, pointer, button);
        inputEnabled = false;
        if (clickSound != null) clickSound.f();
        startButton.l(r1.a_2.G(r1.a_2.B((float)0.85,(float)0.85),
            r1.a_2.D((float)1,(float)1,(float)0.7, n1.g_2.R),
            r1.a_2.A(new Runnable() {
              @Override public void run () {
                openNextScreen();
              }
            })));
        return super.i(event, x, y, pointer, button);
      }
    });
    startButton.r0(20,20);
    startButton.Q1(false);
    startButton.r0(20,20);
    soundButton = new g_2(textures.getSoundStyle());
    soundButton.r0(startButton.M() + startButton.L()/2 - soundButton.L()/2,
        startButton.O() + startButton.B()/2 - soundButton.B()/2);
    soundButton.u0(0);
    soundButton.c1(true);
    soundButton.n0(1);
    // The level setting is compared to "0" as a string here but parsed as an int above.
    if (game.settings.getLevel().equalsIgnoreCase("0")) {
      soundButton.O1(true);
    } else soundButton.O1(false);
    soundButton.Q1(true);
    menuButton = new g_2(textures.getMenuStyle());
    menuButton.n0(1);
    menuButton.c1(true);

    menuButton.n(new d_2() {
      @Override
      public boolean i(f_2 event, float x, float y, int pointer, int button) {
        if (menuButton.L1()) return super.i(event, x, y, pointer, button);
        menuButton.Q1(true);
        if (clickSound != null) clickSound.f();
        toggleMenu();
        return super.i(event, x, y, pointer, button);
      }
    });
    menuButton.r0(screenWidth-menuButton.L() - 20,20);

    resetButton = new g_2(textures.getResetStyle());
    resetButton.n0(1);
    resetButton.c1(true);

    resetButton.n(new d_2() {
      @Override
      public boolean i(f_2 event, float x, float y, int pointer, int button) {
        if (clickSound != null) clickSound.f();
        onOption(0);
        scrollTable(0f);
        return super.i(event, x, y, pointer, button);
      }
    });
    resetButton.r0(screenWidth-resetButton.L() - 20,20);
    // resetHidden starts true and is never changed in this class, so this always takes the first
    // branch.
    if (resetHidden) {
      resetButton.Q1(false);
    } else {
      resetButton.Q1(true);
    }

    infoButton = new g_2(game.getInfoIcon());
    infoButton.n0(1);
    infoButton.c1(true);

    infoButton.n(new d_2() {
      @Override
      public void k(f_2 event, float x, float y, int pointer, int button) {
        super.k(event, x, y, pointer, button);
        // This shares the inputEnabled lock with startButton, so either button blocks the other
        // until AD_READY.
        if (!inputEnabled) return;
        inputEnabled = false;
        if (clickSound != null) clickSound.f();
        onOption(1);
        infoButton.l(r1.a_2.G(r1.a_2.B(0.85f,0.85f),
            r1.a_2.D(1,1,0.7f, n1.g_2.R),
            r1.a_2.A(new Runnable() {
              @Override public void run () {
                // The title and text use the language index only when level is 0; otherwise index
                // 0 is used.
                game.getDialogs().showMessage(0,game.getLocalizedStrings().getLocalized("gameWordMakerInfoTitle",level == 0 ? game.getLanguageIndex() : 0),
                    game.getLocalizedStrings().getLocalized("LearningMath",level == 0 ? game.getLanguageIndex() : 0),VeltaTiaStyles.DIALOG);
                goHome();
              }
            })));

        super.k(event, x, y, pointer, button);
      }
    });
    infoButton.r0(screenWidth-infoButton.L() - 20,20);

    inputHandler = new q0.l_2() {
      @Override
      public boolean A(int keycode) {
        startButton.L1();
        return false;
      }
    };
    inputMux = new m_2();

    overlay = new e_2();

    popupLayer = new e_2();
    popupLayer.r0(0,0);

    stage.W(boxImage);
    stage.W(skyImage);
    stage.W(crescentImage);
    stage.W(messageBox);
    stage.W(rootGroup);
    stage.W(soundButton);
    stage.W(overlay);
    stage.W(startButton);

    // The info button and the ad prompt below only appear when the player has not purchased on
    // this platform.
    if (!adManager.getPreferences().isPurchased(game.getPlatform())) stage.W(infoButton);
    stage.W(resetButton);
    stage.W(menuButton);
    stage.W(mathTable);
    stage.W(game.getHeader());

    stage.W(game.getDialogs());
    game.getDialogs().hide();

    stage.W(popupLayer);
    popupLayer.I0(game.getOverlay());
      ruleTable = game.getRuleTable();
      stage.W(ruleTable);

    statusLabel = game.createStatusLabel();
    // The label is only on the stage when soundEnabled is true, and update() only sets its text in
    // that case.
    if (soundEnabled) {
      stage.W(statusLabel);
    }
    if (!adManager.getPreferences().isPurchased(game.getPlatform())) {
      showAdPrompt();
    }
    q0.i_2.d.i(null);
    inputMux.b(stage);
    inputMux.b(inputHandler);
    q0.i_2.d.i(inputMux);
    q0.i_2.d.g(4, true);


    labelPrefix = game.getLabelPrefix();

    stage.V(r1.a_2.I(r1.a_2.i(0f), r1.a_2.e(1f),
        r1.a_2.h((float)1.8, n1.g_2.a), r1.a_2.e(4f),
        r1.a_2.A(new Runnable() {
          @Override public void run () {
            navigator.setAdUnit("TableSubtraction");
          }
        })));
    // The last steps run in this order: pick the ad state, start the intro, open the menu, then
    // move the table in after 2.
    chooseNextScreen();
    playIntro();
    toggleMenu();
    scrollTable((float)2.0);
  }



  // Plays the intro animation while the stored counter is at most 3
  private void playIntro() {

    // The launch-count setting must parse as an int. The intro plays only while it is 3 or less.
    if (Integer.parseInt(game.settings.getAppOpened()) > 3) return;
    // Intro animations
    soundButton.l(r1.a_2.s(
        r1.a_2.H(r1.a_2.e(1.5f), r1.a_2.n(0f,startButton.B() + 1,.5f, n1.g_2.C),
            r1.a_2.e(0.25f),r1.a_2.n(0f,-5,0.25f, n1.g_2.t)),
        r1.a_2.I(r1.a_2.e(1.5f),r1.a_2.B((float)0.7,(float)0.7),r1.a_2.D(1,1,.5f, n1.g_2.C),
            r1.a_2.e(14), r1.a_2.A(new Runnable() {
              @Override public void run() {
                bounceLabel();
              }
            })
        )));
  }

  // Releases or pauses the ad controller depending on the purchase state
  private void chooseNextScreen() {
    // This also runs again on the AD_REFRESH keycode, so the navigator follows the current
    // purchase state.
    if (adManager.getPreferences().isPurchased(game.getPlatform())) {
      navigator.release();
    } else {
      navigator.pause();
    }
  }
  @Override
  public void dispose()
  {
    assets.d();
    // Runnables that are still queued check this flag and do nothing afterwards.
    disposed = true;
    font.d();
    textures.dispose();
    game.platform.onHide();
    game.platform.onDispose();
    stage.d();
  }

  @Override
  public void keyDown(int keycode) {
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
      ruleTable.reset(0);
    }
    // Both flags are set for every keycode, not only for the ad codes.
    pendingRefresh = true;
    pendingUpdate = true;
    if (keycode == Game.AD_READY) {
      inputEnabled = true;
    }
    if (keycode == Game.AD_SHOWN) {
      q0.i_2.a.f("IAB", "POST_REWARDED_AD_SHOW");
      game.getOverlay().setState(Game.AD_DONE);
    }

    // AD_SKIPPED clears inputActive, and AD_FADE sets it back only after its queued runnable runs
    // on the overlay.
    if (keycode == Game.AD_SKIPPED) {
      inputActive = false;
    }
    // ov is null only if create() never ran.
    if (keycode == Game.AD_FADE) {
      final q1.b_2 ov = overlay;
      if (ov != null) {
        ov.l(r1.a_2.F(r1.a_2.e(30f), r1.a_2.A(new Runnable() {
          @Override
          public void run () {
            inputActive = true;
          }
        })));
      }
    }
    if (keycode == Game.AD_REFRESH) {
      chooseNextScreen();
    }
  }
  @Override
  public void resize(int width, int height) {
    stage.q0().n(width, height, true);
  }
  @Override
  public void resume()
  {
    game.platform.assetManager.o0();
      game.platform.assetManager.r();
  }
  @Override
  public void render()
  {
    stage.T(q0.i_2.b.h());
    stage.f0();
  }


  @Override
  public void pause()
  {
  }
  // Opens or closes the menu, sliding the reset and info buttons out or back
  private void toggleMenu() {
    if (!menuOpen) {
      menuOpen = true;
      resetButton.t0(-90);
      infoButton.t0(-90);
      menuButton.l(r1.a_2.s(r1.a_2.x(360f, 0.8f, n1.g_2.C),
          r1.a_2.A(new Runnable() {
            @Override public void run () {
              // The reset target is one width plus 10 to the left. The info target below is two
              // widths plus 20 to the left, so with equal widths the two buttons end side by side.
              resetButton.l(r1.a_2.t(r1.a_2.x(90f, 0.8f, n1.g_2.C),
                  r1.a_2.D(1,1,.8f, n1.g_2.C),
                  r1.a_2.F(r1.a_2.q(resetButton.M() - resetButton.L() - 10, resetButton.O(), 0.8f, n1.g_2.C),
                      r1.a_2.A(new Runnable() {
                        @Override public void run() {
                          menuButton.Q1(false);
                        }
                      })
                  )));
              infoButton.l(r1.a_2.t(r1.a_2.x(90f, 0.8f, n1.g_2.C),
                  r1.a_2.D(1,1,.8f, n1.g_2.C),
                  r1.a_2.F(r1.a_2.q(infoButton.M() - infoButton.L()*2 - 20, infoButton.O(), 0.8f, n1.g_2.C),
                      r1.a_2.A(new Runnable() {
                        @Override public void run() {
                          menuButton.Q1(false);
                        }
                      })
                      )));
            }
          })));

    } else {
      menuOpen = false;
      menuButton.l(r1.a_2.s(r1.a_2.x(-360f, 0.8f, n1.g_2.C),
          r1.a_2.A(new Runnable() {
            @Override public void run () {
              // When the menu closes, both buttons return to the menu button's current position.
              resetButton.l(r1.a_2.t(r1.a_2.x(-90f, 0.8f, n1.g_2.C),
                  r1.a_2.D(.95f,.95f,.8f, n1.g_2.B),
                  r1.a_2.F(r1.a_2.q(menuButton.M(), menuButton.O(), 0.8f, n1.g_2.B),
                      r1.a_2.A(new Runnable() {
                        @Override public void run() {
                          menuButton.Q1(false);
                        }
                      })
                      )));
              infoButton.l(r1.a_2.t(r1.a_2.x(-90f, 0.8f, n1.g_2.C),
                  r1.a_2.D(.95f,.95f,.8f, n1.g_2.B),
                  r1.a_2.F(r1.a_2.q(menuButton.M(), menuButton.O(), 0.8f, n1.g_2.B),
                      r1.a_2.A(new Runnable() {
                        @Override public void run() {
                          menuButton.Q1(false);
                        }
                      })
                      )));
            }
          })));
    }
  }
  @Override
  public void update() {
    messageBox.update(q0.i_2.b.h());
        if (soundEnabled) statusLabel.U0(labelPrefix +game.getVersion());

    if (scroller.w1() || scroller.x1()) {
        // The x offset follows the scroller value. For example, 0.5 gives 40 + 30 = 70.
        crescentImage.B0(40f + scroller.r1() * 60);
      }
  }

  private void onOption(int i) {

  }
  public void scrollTable(float delay) {
    System.out.println("mathTable.getX():" + mathTable.M());
    mathTable.l(r1.a_2.F(r1.a_2.e(delay), r1.a_2.q((float) (screenWidth/2),mathTable.O(),(float) 0.6,n1.g_2.w)));
  }

}
