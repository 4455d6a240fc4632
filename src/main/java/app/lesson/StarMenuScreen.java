package app.lesson;

import app.screen.BaseScreen;

import app.menu.AdLoadingScreen;
import app.menu.MainMenuScreen;
import app.game.ClockScreen;

import game.farm.GridAnimation;
import game.farm.PausableImage;
import game.farm.TextureHolder;

import app.ui.UiAssets;
import app.assets.Assets;

import app.billing.AdConfig;
import app.billing.ConsentParams;
import app.billing.Game;

import n1.Bezier;
import n1.Interpolation;
import n1.Vector2;

import app.popup.SceneHost;

import q0.Gdx;
import q0.InputAdapter;
import q0.InputMultiplexer;

import q1.Group;
import q1.InputEvent;
import q1.Stage;
import q1.Touchable;

import r1.Actions;

import s1.Image;
import s1.ImageButton;
import s1.Label;
import s1.ScrollPane;
import s1.Table;

import t1.ClickListener;

import u0.Sound;

import u1.Array;
import u1.TimeUtils;

import y0.Color;

import z0.ParticleEffect;

/**
 * Menu screen that lets the user navigate to the lessons and category games.
 * Entries that are locked for the current level show a padlock.
 */

public  class StarMenuScreen extends BaseScreen {
    private ParticleEffect backgroundScene;
    private TextureHolder backgroundParticles;
    private Sound menuMusic, hitSound;
    private Image cursorImage;
    private float pathProgress;
    private Image pad, spotlight;
    private Image dialogBg;
    private Label messageLabel;
    private PausableImage messageBox;
    private Image closeIcon;
    private boolean closeIconVisible = false;
    private ImageButton backButton;
    private Array<Image> padlocks;
    private Stage stage;
    private InputAdapter keyHandler;
    private Group padlockTable;
    private InputMultiplexer inputMultiplexer;
    private SceneHost messageScene;
    private UiAssets manager;
    private Sound soundSound;
    private Image bg;
    private float HEIGHT, WIDTH;
    private ImageButton learningButton, soundToggle;
    private ImageButton clockButton;
    private Table mainFlow;
    private Table buttonFlow;
    private ScrollPane scrollFlow;
    private ImageButton practiceButton;
    private Image verticalLineImage;
    private Image topImage;
    private Image leftPanel, rightPanel;
    private ImageButton speechButton, aboutButton, privacyButton;
    private GridAnimation soundIndicator;
    private Image logo;
    private Table categoryFlow;
    private ScrollPane playPadScroll;
    private ImageButton cardButton, colorButton, scifiButton;
    private ImageButton categoryButton4, categoryButton5, categoryButton6;
    private Label colorlabel, fruitsLabel, animalsLabel, transportLabel, vegetablesLabel, stuffLabel, shapesLabel;
    Bezier<Vector2> spl = new Bezier<Vector2>();
    private float path = .05f;
    private Vector2 point = new Vector2();
    private Vector2 point2 = new Vector2();
    private long time = 0;
    /**
     * The first cursor pass waits 5_000_000_000 as measured by TimeUtils.c(time). After every
     * pass, update raises it to 60_000_000_000, twelve times longer. Both values exceed the int
     * range, so the L suffix is required.
     */
    private long timeout = 5000000000L;
    /**
     * pressOnce is one flag shared by every button and the close icon. The first accepted tap
     * clears it, which blocks every other tap. Only hideMessage sets it back to true. A locked
     * entry returns before clearing it, so the lock message can be shown again on the next tap.
     */
    private boolean pressOnce = true;
    private boolean showVersion = false;
    private boolean soundOn = true;
    private int usersKey = 1;
    private int prefsKey = 2;
    private int soundKey = 3;
    private int pmKey = 4;
    private int practiceKey = 5;
    private int colorKey = 6;
    private int scifiKey = 7;
    private int cardKey = 8;
    private int spareKey1 = 9;
    private int spareKey2 = 10;
    private int spareKey3 = 11;
    private int spareKey4 = 12;
    private int categoryKey1 = 13;
    private int categoryKey2 = 14;
    private int categoryKey3 = 15;
    private int categoryKey4 = 16;
    private int categoryKey5 = 17;
    private int categoryKey6 = 18;
    private Label LearningVersion;
    private String versionString;
    final Game game;
    private ConsentParams adsConfig;
    private AdConfig menuAdScene;

    // Constructor
    public StarMenuScreen(final Game AppName, AdConfig menuInterface, ConsentParams deviceIdInterface) {
        game = AppName;
        adsConfig = deviceIdInterface;
        menuAdScene = menuInterface;

    }

    private void startLoading() {


        // The menu assets stay while the stage fades out; dispose unloads them.

        stage.V(Actions.F(Actions.i(0.5f), Actions.A(new Runnable() {
            @Override
            public void run() {
                game.getScreenManager().changeScreen(new MainMenuScreen(game, menuAdScene, adsConfig, -1), new AdLoadingScreen(game, "Loading..", -1, true, menuAdScene, adsConfig));
            }
        })));
    }

    // Slides the two colored panels over the screen, then opens the chosen screen
    private void playTransition(int screenKey) {
        leftPanel.w0(WIDTH, 0.0f);
        leftPanel.r0(0.0f, HEIGHT);
        rightPanel.w0(WIDTH, 0.0f);
        rightPanel.r0(0.0f, 0.0f);
        leftPanel.l(Actions.N(WIDTH, -HEIGHT / 2.0f, 0.5f, Interpolation.o));
        rightPanel.l(Actions.G(Actions.N(WIDTH, HEIGHT / 2.0f, 0.5f, Interpolation.o), Actions.e(0.3f), Actions.A(new Runnable() {
            @Override
            public void run() {
                // screenKey is captured by the anonymous Runnable, which Java allows only because
                // the parameter is never reassigned. openScreen runs only from the right panel's
                // sequence, because the left panel's sequence has no runnable.
                openScreen(screenKey);
            }
        })));
    }

    /**
     * id is compared with the key fields by ==, so the keys must stay distinct. Each match builds
     * a new target screen plus a loading screen, both receiving the same game, menuAdScene and
     * adsConfig.
     */
    private void openScreen(int id) {

        if (id == usersKey) {

            game.getScreenManager().changeScreen(new SightWordsScreen(game, menuAdScene, adsConfig), new AdLoadingScreen(game, "Loading..", 2, true, menuAdScene, adsConfig));
        } else if (id == prefsKey) {
            game.getScreenManager().changeScreen(new LearningScreen(game, menuAdScene, adsConfig), new AdLoadingScreen(game, "Loading..", 2, true, menuAdScene, adsConfig));
        } else if (id == colorKey) {
            game.getScreenManager().changeScreen(new ExtraLessonScreen(game, menuAdScene, adsConfig), new AdLoadingScreen(game, "Loading..", 2, true, menuAdScene, adsConfig));
        } else if (id == soundKey) {
            game.getScreenManager().changeScreen(new LessonScreen(game, menuAdScene, adsConfig), new AdLoadingScreen(game, "Loading..", 2, true, menuAdScene, adsConfig));
        } else if (id == pmKey) {
            game.getScreenManager().changeScreen(new ClockScreen(game, menuAdScene, adsConfig), new AdLoadingScreen(game, "Loading..", 2, true, menuAdScene, adsConfig));
        } else if (id == practiceKey) {

            game.getScreenManager().changeScreen(new PracticeScreen(game, menuAdScene, adsConfig), new AdLoadingScreen(game, "Loading..", 2, true, menuAdScene, adsConfig));

        } else if (id == categoryKey1) {
            // The matched key itself is passed to CategoryScreen, so the values of categoryKey1
            // and categoryKey2 are part of what that screen receives.
            game.getScreenManager().changeScreen(new CategoryScreen(game, menuAdScene, adsConfig, categoryKey1), new AdLoadingScreen(game, "Loading..", 2, true, menuAdScene, adsConfig));
        } else if (id == categoryKey2) {
            game.getScreenManager().changeScreen(new CategoryScreen(game, menuAdScene, adsConfig, categoryKey2), new AdLoadingScreen(game, "Loading..", 2, true, menuAdScene, adsConfig));
        }


    }


    // Create
    @Override
    public void create() {
        game.assets.loadMenuAssets();
        game.assets.manager.r();
        menuMusic = game.assets.manager.u(Assets.MENU_MUSIC, Sound.class);
        hitSound = game.assets.manager.u(Assets.HIT_SOUND, Sound.class);

        manager = new UiAssets(game);

        stage = new Stage(new x1.b_2(game.getWorldWidth(), game.getWorldHeight()));
        HEIGHT = stage.n0();
        WIDTH = stage.r0();

        // Any flag other than "0", in any letter case, shows the version label. getVersionFlag
        // must not return null, since equalsIgnoreCase is called on its result.
        if (game.config.getShowConsole().equalsIgnoreCase("0")) {
            showVersion = false;
        } else {
            showVersion = true;
        }
        // playMenuMusic only touches menuAdScene. It calls release when the current level is
        // unlocked, pause when the level is locked and test mode is on, and nothing otherwise. The
        // menuMusic call comes from the action queued at the end of create.
        playMenuMusic();


        backgroundScene = new ParticleEffect();
        backgroundScene.l(Gdx.e.a("starmenu.pe"), Gdx.e.a(""));

        backgroundParticles = new TextureHolder(backgroundScene, 0, 0);
        backgroundParticles.n0(1);
        backgroundParticles.setSize(0, 300);

        soundSound = game.assets.manager.u(Assets.CLICK_SOUND, Sound.class);

        bg = new Image(manager.background());
        bg.w0(stage.r0(), stage.n0());


        bg.r0(0, 0);


        topImage = new Image(manager.topBar());
        topImage.w0(stage.r0(), topImage.B());
        topImage.r0(0, 0);
        soundToggle = new ImageButton(manager.soundToggleStyle());

        soundToggle.r0(WIDTH * 75 / 100, 0);

        // The listener reads soundIndicator when clicked, not when registered, so it relies on the
        // assignment below having run before any click arrives. Turning sound off stops menuMusic;
        // turning it back on plays it again.
        soundToggle.n(new ClickListener() {


            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                if (soundOn) {
                    soundToggle.Q1(true);

                    soundOn = false;
                    menuMusic.stop();
                    soundIndicator.u0(0.0f);
                } else {
                    menuMusic.o(0.8f);

                    soundToggle.Q1(false);

                    soundOn = true;
                    soundIndicator.u0(1.0f);
                }

                super.k(event, x, y, pointer, button);
            }
        });

        soundIndicator = new GridAnimation(manager.soundIndicatorDrawable(),  1f);


        // The position is computed from soundToggle's values, so soundToggle must be positioned
        // first.
        soundIndicator.r0(soundToggle.M() + soundToggle.L() - 27, soundToggle.O() + soundToggle.B());
        logo = new Image(manager.logo());

        logo.r0(WIDTH - logo.L() - 40, HEIGHT - logo.B() - 40);
        verticalLineImage = new Image(manager.verticalLine());
        cursorImage = new Image(manager.cursor());
        cursorImage.n0(1);
        cursorImage.r0(0, 0);
        // Three control points give a quadratic Bezier from (0, 100) to (WIDTH, 0.7 * HEIGHT),
        // pulled toward (0.6 * WIDTH, 0.8 * HEIGHT). For an 800x480 world the middle point is
        // (480, 384) and the end is (800, 336).
        spl = new Bezier<Vector2>(new Vector2[]{new Vector2(0, 100), new Vector2(WIDTH * .6f, HEIGHT * .8f), new Vector2(WIDTH, HEIGHT * .7f)});
        time = TimeUtils.b();
        keyHandler = new InputAdapter() {


            @Override
            public boolean A(int keycode) {

                return false;
            }
        };
        inputMultiplexer = new InputMultiplexer();
        padlocks = new Array<>();
        backButton = new ImageButton(manager.backButtonStyle());
        backButton.n0(1);
        backButton.c1(true);


        backButton.n(new ClickListener() {


            @Override
            public boolean i(InputEvent event, float x, float y, int pointer, int button) {
                if (!pressOnce) {
                    return super.i(event, x, y, pointer, button);
                }
                pressOnce = false;
                soundSound.f();
                backButton.l(Actions.G(Actions.B(.95f, .95f), Actions.D(1f, 1f, .7f, Interpolation.R), Actions.A(new Runnable() {
                    @Override
                    public void run() {

                        startLoading();
                    }
                })));

                return super.i(event, x, y, pointer, button);
            }
        });
        backButton.r0(20, 20);


        learningButton = new ImageButton(manager.learningButtonStyle());
        learningButton.n0(1);
        learningButton.c1(true);


        learningButton.n(new ClickListener() {


            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                if (!pressOnce) {
                    super.k(event, x, y, pointer, button);
                    return;
                }
                pressOnce = false;
                soundSound.f();
                learningButton.l(Actions.G(Actions.B(.95f, .95f), Actions.D(1f, 1f, .8f, Interpolation.R), Actions.A(new Runnable() {
                    @Override
                    public void run() {

                        playTransition(usersKey);
                    }
                })));

                super.k(event, x, y, pointer, button);
            }
        });


        speechButton = new ImageButton(manager.speechButtonStyle());
        speechButton.n0(1);
        speechButton.c1(true);

        speechButton.n(new ClickListener() {

            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                if (!pressOnce) {
                    super.k(event, x, y, pointer, button);
                    return;
                }
                pressOnce = false;
                soundSound.f();
                speechButton.l(Actions.G(Actions.B(.95f, .95f), Actions.D(1f, 1f, .8f, Interpolation.R), Actions.A(new Runnable() {
                    @Override
                    public void run() {

                        playTransition(prefsKey);
                    }
                })));

                super.k(event, x, y, pointer, button);
            }
        });



        aboutButton = new ImageButton(manager.aboutButtonStyle());
        aboutButton.n0(1);
        aboutButton.c1(true);


        aboutButton.n(new ClickListener() {


            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                super.k(event, x, y, pointer, button);
                if (!pressOnce) {
                    super.k(event, x, y, pointer, button);
                    return;
                }
                soundSound.f();
                // Only level 2 blocks this entry, and only while that level is not unlocked. At
                // levels 0 and 1 the tap goes straight to the transition. The early return leaves
                // pressOnce set, so other buttons stay usable. The privacy, clock, scifi, color
                // and category 4 to 6 buttons apply the same check.
                if (game.getLevel() == 2 && !adsConfig.getPreferences().isUnlocked(game.getLevel()) && !adsConfig.getPreferences().isUnlocked(game.getLevel())) {
                    messageScene.show(0);
                    return;
                }
                pressOnce = false;
                aboutButton.l(Actions.G(Actions.B(.95f, .95f), Actions.D(1f, 1f, .8f, Interpolation.R), Actions.A(new Runnable() {
                    @Override
                    public void run() {

                        playTransition(colorKey);
                    }
                })));

                super.k(event, x, y, pointer, button);
            }
        });


        privacyButton = new ImageButton(manager.privacyButtonStyle());
        privacyButton.n0(1);
        privacyButton.c1(true);


        privacyButton.n(new ClickListener() {


            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                super.k(event, x, y, pointer, button);
                if (!pressOnce) {
                    super.k(event, x, y, pointer, button);
                    return;
                }

                soundSound.f();
                if (game.getLevel() == 2 && !adsConfig.getPreferences().isUnlocked(game.getLevel()) && !adsConfig.getPreferences().isUnlocked(game.getLevel())) {
                    messageScene.show(0);
                    return;
                }
                pressOnce = false;
                privacyButton.l(Actions.G(Actions.B(.95f, .95f), Actions.D(1f, 1f, .8f, Interpolation.R), Actions.A(new Runnable() {
                    @Override
                    public void run() {

                        playTransition(soundKey);
                    }
                })));

                super.k(event, x, y, pointer, button);
            }
        });


        clockButton = new ImageButton(manager.clockButtonStyle());
        clockButton.n0(1);
        clockButton.c1(true);


        clockButton.n(new ClickListener() {


            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                super.k(event, x, y, pointer, button);
                if (!pressOnce) {
                    super.k(event, x, y, pointer, button);
                    return;
                }

                soundSound.f();
                if (game.getLevel() == 2 && !adsConfig.getPreferences().isUnlocked(game.getLevel()) && !adsConfig.getPreferences().isUnlocked(game.getLevel())) {
                    messageScene.show(0);
                    return;
                }
                pressOnce = false;
                clockButton.l(Actions.G(Actions.B(.95f, .95f), Actions.D(1f, 1f, .8f, Interpolation.R), Actions.A(new Runnable() {
                    @Override
                    public void run() {

                        playTransition(pmKey);
                    }
                })));

                super.k(event, x, y, pointer, button);
            }
        });


        practiceButton = new ImageButton(manager.practiceButtonStyle());
        practiceButton.n0(1);
        practiceButton.c1(true);


        practiceButton.n(new ClickListener() {


            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {

                // practiceButton and cardButton have no level check. They only need pressOnce to
                // be set and L1() to be false.
                if (!pressOnce || practiceButton.L1()) {
                    super.k(event, x, y, pointer, button);
                    return;
                }

                pressOnce = false;
                soundSound.f();
                practiceButton.l(Actions.G(Actions.B(.95f, .95f), Actions.D(1f, 1f, .8f, Interpolation.R), Actions.A(new Runnable() {
                    @Override
                    public void run() {

                        playTransition(practiceKey);
                    }
                })));

                super.k(event, x, y, pointer, button);
            }
        });


        cardButton = new ImageButton(manager.cardButtonStyle());
        cardButton.n0(1);
        cardButton.c1(true);


        cardButton.n(new ClickListener() {


            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                super.k(event, x, y, pointer, button);
                if (!pressOnce || cardButton.L1()) {
                    super.k(event, x, y, pointer, button);
                    return;
                }

                soundSound.f();
                pressOnce = false;
                cardButton.l(Actions.G(Actions.B(.95f, .95f), Actions.D(1f, 1f, .8f, Interpolation.R), Actions.A(new Runnable() {
                    @Override
                    public void run() {

                        playTransition(categoryKey1);
                    }
                })));

                super.k(event, x, y, pointer, button);
            }
        });

        scifiButton = new ImageButton(manager.scifiButtonStyle());
        scifiButton.n0(1);
        scifiButton.c1(true);


        scifiButton.n(new ClickListener() {


            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                super.k(event, x, y, pointer, button);
                if (!pressOnce || scifiButton.L1()) {
                    super.k(event, x, y, pointer, button);
                    return;
                }

                soundSound.f();
                if (game.getLevel() == 2 && !adsConfig.getPreferences().isUnlocked(game.getLevel()) && !adsConfig.getPreferences().isUnlocked(game.getLevel())) {
                    messageScene.show(0);
                    return;
                }
                pressOnce = false;
                scifiButton.l(Actions.G(Actions.B(.95f, .95f), Actions.D(1f, 1f, .8f, Interpolation.R), Actions.A(new Runnable() {
                    @Override
                    public void run() {

                        playTransition(categoryKey2);
                    }
                })));

                super.k(event, x, y, pointer, button);
            }
        });

        colorButton = new ImageButton(manager.cardButtonStyle());
        colorButton.n0(1);
        colorButton.c1(true);


        colorButton.n(new ClickListener() {


            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                super.k(event, x, y, pointer, button);
                if (!pressOnce || colorButton.L1()) {
                    super.k(event, x, y, pointer, button);
                    return;
                }

                soundSound.f();
                if (game.getLevel() == 2 && !adsConfig.getPreferences().isUnlocked(game.getLevel()) && !adsConfig.getPreferences().isUnlocked(game.getLevel())) {
                    messageScene.show(0);
                    return;
                }
                pressOnce = false;
                colorButton.l(Actions.G(Actions.B(.95f, .95f), Actions.D(1f, 1f, .8f, Interpolation.R), Actions.A(new Runnable() {
                    @Override
                    public void run() {

                        playTransition(categoryKey3);
                    }
                })));

                super.k(event, x, y, pointer, button);
            }
        });

        categoryButton4 = new ImageButton(manager.cardButtonStyle());
        categoryButton4.n0(1);
        categoryButton4.c1(true);


        categoryButton4.n(new ClickListener() {


            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                super.k(event, x, y, pointer, button);
                if (!pressOnce || categoryButton4.L1()) {
                    super.k(event, x, y, pointer, button);
                    return;
                }

                soundSound.f();
                if (game.getLevel() == 2 && !adsConfig.getPreferences().isUnlocked(game.getLevel()) && !adsConfig.getPreferences().isUnlocked(game.getLevel())) {
                    messageScene.show(0);
                    return;
                }
                pressOnce = false;
                categoryButton4.l(Actions.G(Actions.B(.95f, .95f), Actions.D(1f, 1f, .8f, Interpolation.R), Actions.A(new Runnable() {
                    @Override
                    public void run() {

                        playTransition(categoryKey4);
                    }
                })));

                super.k(event, x, y, pointer, button);
            }
        });

        categoryButton5 = new ImageButton(manager.cardButtonStyle());
        categoryButton5.n0(1);
        categoryButton5.c1(true);


        categoryButton5.n(new ClickListener() {


            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                super.k(event, x, y, pointer, button);
                if (!pressOnce || categoryButton5.L1()) {
                    super.k(event, x, y, pointer, button);
                    return;
                }

                soundSound.f();
                if (game.getLevel() == 2 && !adsConfig.getPreferences().isUnlocked(game.getLevel()) && !adsConfig.getPreferences().isUnlocked(game.getLevel())) {
                    messageScene.show(0);
                    return;
                }
                pressOnce = false;
                categoryButton5.l(Actions.G(Actions.B(.95f, .95f), Actions.D(1f, 1f, .8f, Interpolation.R), Actions.A(new Runnable() {
                    @Override
                    public void run() {

                        playTransition(categoryKey5);
                    }
                })));

                super.k(event, x, y, pointer, button);
            }
        });

        categoryButton6 = new ImageButton(manager.cardButtonStyle());
        categoryButton6.n0(1);
        categoryButton6.c1(true);


        categoryButton6.n(new ClickListener() {


            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                super.k(event, x, y, pointer, button);
                if (!pressOnce || categoryButton6.L1()) {
                    super.k(event, x, y, pointer, button);
                    return;
                }

                soundSound.f();
                if (game.getLevel() == 2 && !adsConfig.getPreferences().isUnlocked(game.getLevel()) && !adsConfig.getPreferences().isUnlocked(game.getLevel())) {
                    messageScene.show(0);
                    return;
                }
                pressOnce = false;
                categoryButton6.l(Actions.G(Actions.B(.95f, .95f), Actions.D(1f, 1f, .8f, Interpolation.R), Actions.A(new Runnable() {
                    @Override
                    public void run() {

                        playTransition(categoryKey6);
                    }
                })));

                super.k(event, x, y, pointer, button);
            }
        });

        mainFlow = new Table();
        mainFlow.A0(WIDTH);
        mainFlow.k0(HEIGHT);

        buttonFlow = new Table();
        categoryFlow = new Table();

        buttonFlow.i1(learningButton).v(20);
        buttonFlow.i1(speechButton).v(20);
        buttonFlow.i1(aboutButton).v(20);
        buttonFlow.i1(clockButton).v(20);
        buttonFlow.i1(privacyButton);

        scrollFlow = new ScrollPane(buttonFlow, manager.scrollPaneStyle());
        scrollFlow.D1(true);
        scrollFlow.B1(false);
        scrollFlow.K1(true);
        scrollFlow.C1(true);
        scrollFlow.E1(false, true);
        scrollFlow.L1(false);
        padlockTable = new Group();
        pad = new Image(manager.pad());
        spotlight = new Image(manager.spotlight());
        colorlabel = new Label(Game.utils.translate("Colors"), manager.categoryLabelStyle());
        colorlabel.W0(true);

        colorlabel.P0(1);
        fruitsLabel = new Label(Game.utils.translate("Fruits"), manager.categoryLabelStyle());
        fruitsLabel.W0(true);

        fruitsLabel.P0(1);

        animalsLabel = new Label(Game.utils.translate("Animals"), manager.categoryLabelStyle());
        animalsLabel.W0(true);

        animalsLabel.P0(1);

        transportLabel = new Label(Game.utils.translate("Transportation"), manager.categoryLabelStyle());
        transportLabel.W0(true);

        transportLabel.P0(1);

        shapesLabel = new Label(Game.utils.translate("Shapes"), manager.categoryLabelStyle());
        shapesLabel.W0(true);

        shapesLabel.P0(1);

        vegetablesLabel = new Label(Game.utils.translate("Vegetables"), manager.categoryLabelStyle());
        vegetablesLabel.W0(true);

        vegetablesLabel.P0(1);

        stuffLabel = new Label(Game.utils.translate("Stuff"), manager.categoryLabelStyle());
        stuffLabel.W0(true);

        stuffLabel.P0(1);

        categoryFlow.i1(practiceButton);
        categoryFlow.i1(cardButton);
        categoryFlow.i1(scifiButton);
        categoryFlow.E1();

        categoryFlow.i1(colorlabel).E(practiceButton.L()).a(2).p(4);
        categoryFlow.i1(fruitsLabel).E(cardButton.L()).a(2).p(4);
        categoryFlow.i1(animalsLabel).E(cardButton.L()).a(2).p(4);


        playPadScroll = new ScrollPane(categoryFlow, manager.scrollPaneStyle());
        playPadScroll.D1(true);
        playPadScroll.B1(false);
        playPadScroll.K1(true);
        playPadScroll.C1(true);
        playPadScroll.E1(false, true);
        playPadScroll.L1(false);


        // The lock check runs from an action rather than inline, so it happens after create has
        // put mainFlow and padlockTable on the stage. showPadlocks reads button positions that
        // depend on that layout.
        padlockTable.l(Actions.F(Actions.e(0), Actions.A(new Runnable() {
            @Override
            public void run() {




                if (game.getLevel() == 2 && !game.getConsentParams().getPreferences().isUnlocked(2)) {
                    showPadlocks();
                }
                if (game.getLevel() == 1 && !game.getConsentParams().getPreferences().isUnlocked(1)) {
                    onLevelLocked();
                }
                if (game.getLevel() == 0 && !game.getConsentParams().getPreferences().isUnlocked(0)) {
                    onLevelLocked();
                }
            }
        })));


        mainFlow.i1(scrollFlow).E(mainFlow.L()).w(30).y();

        mainFlow.i1(verticalLineImage).w(10).t(5).a(1).y();
        mainFlow.i1(playPadScroll).a(1);
        mainFlow.r0(0, 0);

        buildMessageDialog();

        stage.W(bg);
        stage.W(backgroundParticles);
        stage.W(cursorImage);
        stage.W(topImage);
        stage.W(logo);
        stage.W(soundIndicator);
        stage.W(soundToggle);
        stage.W(backButton);
        stage.W(mainFlow);

        stage.W(padlockTable);
        stage.W(dialogBg);
        stage.W(messageBox);
        stage.W(closeIcon);
        leftPanel = new Image(manager.whitePixel());
        // 147/255, 243/255 and 167/255 are about 0.576, 0.953 and 0.655, fully opaque. Both panels
        // use this same color.
        leftPanel.i0(new Color(147f / 255f, 243f / 255f, 167f / 255f, 1f));
        leftPanel.w0(0, 0);

        rightPanel = new Image(manager.whitePixel());
        rightPanel.i0(new Color(147f / 255f, 243f / 255f, 167f / 255f, 1f));
        rightPanel.w0(0, 0);

        stage.W(leftPanel);
        stage.W(rightPanel);

        messageScene = game.getMessageScene();
        stage.W(messageScene);
        LearningVersion = game.getVersionLabel();
        if (showVersion) {
            stage.W(LearningVersion);
        }
        versionString = game.getVersionText();

        stage.X(new ClickListener() {
            @Override
            public boolean i(InputEvent event, float x, float y, int pointer, int button) {
                return super.i(event, x, y, pointer, button);
            }
        });

        Gdx.d.i(null);
        inputMultiplexer.c();
        inputMultiplexer.b(stage);

        inputMultiplexer.b(keyHandler);


        Gdx.d.i(inputMultiplexer);
        Gdx.d.b(true);


        stage.V(Actions.F(Actions.b(0.0f), Actions.g(0.4f)));
        adsConfig.addTestDevice("KSState");

        // The final menuMusic call is queued on soundToggle, so it runs through soundToggle's
        // actions after create has returned. It uses 0.6, while turning sound back on uses 0.8.
        soundToggle.l(Actions.F(Actions.e(3), Actions.A(new Runnable() {
            @Override
            public void run() {
                menuMusic.o(0.6f);
            }
        })));


    }


    // Build Message Dialog
    private void buildMessageDialog() {
        dialogBg = new Image(manager.whitePixel());
        dialogBg.i0(new Color(0, 0, 0, .0f));
        dialogBg.w0(0, 0);
        messageLabel = new Label("Message", manager.messageLabelStyle());
        messageLabel.P0(1);
        messageLabel.i0(Color.i);
        messageLabel.W0(true);

        messageBox = new PausableImage();

        messageBox.F1(manager.dialogBackground());
        messageBox.w0(420, 300);
        messageBox.c1(true);
        messageBox.n0(4);
        // The box starts at y = HEIGHT + 50, above the top of the world, for example 530 for a
        // height of 480. hideMessage sends it back to HEIGHT + 10.
        messageBox.r0(WIDTH / 2 - messageBox.L() / 2, HEIGHT + 50);
        messageBox.u0(0);
        messageBox.D1(10);

        messageBox.i1(messageLabel).l(85).E(300).t(5);

        closeIcon = new Image(game.getSkin().A("closeButton"));
        closeIcon.n0(1);
        closeIcon.r0(WIDTH, HEIGHT);
        closeIcon.n(new ClickListener() {
            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                if (!pressOnce) {
                    super.k(event, x, y, pointer, button);
                    return;
                }
                pressOnce = false;
                soundSound.f();
                closeIcon.l(Actions.G(Actions.B(.95f, .95f), Actions.D(1f, 1f, .8f, Interpolation.R), Actions.A(new Runnable() {
                    @Override
                    public void run() {

                        hideMessage();
                        dialogBg.l(Actions.F(Actions.e(1.3f), Actions.A(new Runnable() {
                            @Override
                            public void run() {
                                dialogBg.l(Actions.F(Actions.d(0, .8f, Interpolation.F), Actions.L(0, 0)));
                            }
                        })));
                    }
                })));

                super.k(event, x, y, pointer, button);
            }
        });

    }


    private void hideMessage() {

        messageBox.l(Actions.F(Actions.q(messageBox.M(), HEIGHT + 10, 0.8f, Interpolation.C), Actions.A(new Runnable() {
            @Override
            public void run() {


                // This is the only place pressOnce returns to true, so buttons stay blocked until
                // the message box has finished leaving. Clearing closeIconVisible stops update
                // from moving the close icon.
                messageBox.setHidden(true);
                closeIconVisible = false;
                pressOnce = true;

            }
        })));
    }


    private void onLevelLocked() {

    }

    private void showPadlocks() {
        padlocks.g(new Image(game.getSkin().A("premiumPadlock")));
        padlocks.peek().M0(12);
        padlocks.peek().y0(Touchable.disabled);
        padlocks.peek().u0(1.0f);
        // Black at 0.4 alpha marks the entry as locked. fadeInButtons and fadeInTileButtons set
        // it back to white at alpha 1.
        aboutButton.i0(Game.utils.hexColor("000000", .4f));
        // The buttons sit inside buttonFlow, categoryFlow and their scroll panes, while
        // padlockTable is passed straight to the stage. For that reason the padlock is placed from
        // stagePosition and not from the button's own values, offset by the difference between the
        // button's and the padlock's L() and B(). The position is taken once, so a padlock does
        // not follow its button if a pane scrolls later.
        padlocks.peek().r0(Game.utils.stagePosition(aboutButton).m + aboutButton.L() - padlocks.peek().L(), Game.utils.stagePosition(aboutButton).n + aboutButton.B() - padlocks.peek().B());

        padlockTable.I0(padlocks.peek());

        padlocks.g(new Image(game.getSkin().A("premiumPadlock")));
        padlocks.peek().M0(12);
        padlocks.peek().y0(Touchable.disabled);
        padlocks.peek().u0(1.0f);

        privacyButton.i0(Game.utils.hexColor("000000", .4f));

        padlocks.peek().r0(Game.utils.stagePosition(privacyButton).m + privacyButton.L() - padlocks.peek().L(), Game.utils.stagePosition(privacyButton).n + privacyButton.B() - padlocks.peek().B());

        padlockTable.I0(padlocks.peek());

        padlocks.g(new Image(game.getSkin().A("premiumPadlock")));
        padlocks.peek().M0(12);
        padlocks.peek().y0(Touchable.disabled);
        scifiButton.i0(Game.utils.hexColor("000000", .4f));

        padlocks.peek().r0(Game.utils.stagePosition(scifiButton).m + scifiButton.L() - padlocks.peek().L(), Game.utils.stagePosition(scifiButton).n + scifiButton.B() - padlocks.peek().B());

        padlockTable.I0(padlocks.peek());

    }

    private void playMenuMusic() {


        if (adsConfig.getPreferences().isUnlocked(game.getLevel())) {

            menuAdScene.release();
        } else if (menuAdScene.isTestMode()) {
            menuAdScene.pause();


        }
    }

    private void fadeInButtons() {

        padlockTable.N0();
        aboutButton.i0(Game.utils.hexColor("ffffff", 1f));
        privacyButton.i0(Game.utils.hexColor("ffffff", 1f));
        clockButton.i0(Game.utils.hexColor("ffffff", 1f));

    }

    private void fadeInTileButtons() {
        padlockTable.N0();
        aboutButton.i0(Game.utils.hexColor("ffffff", 1f));
        privacyButton.i0(Game.utils.hexColor("ffffff", 1f));
        scifiButton.i0(Game.utils.hexColor("ffffff", 1f));

    }


    @Override
    public void dispose() {

        game.assets.unloadMenuAssets();
        manager.dispose();
        backgroundScene.d();
        stage.d();
    }

    // Key down
    @Override
    public void keyDown(int keycode) {
        // A buy event starts a purchase only while the current level is still locked. After
        // unlocking, further buy events do nothing.
        if (keycode == Game.EVENT_BUY && !game.getLevelUnlocks().isUnlocked(game.getLevel())) {
            game.getBilling().requestPurchase();
        }
        // Restoring buttons depends on adsConfig already reporting the level as unlocked when this
        // event arrives. Level 2 restores about, privacy and scifi. Levels 0 and 1 restore about,
        // privacy and clock.
        if (keycode == Game.EVENT_UNLOCKED) {
            if (game.getLevel() == 2 && adsConfig.getPreferences().isUnlocked(game.getLevel())) {
                fadeInTileButtons();
            }
            if (game.getLevel() == 1 && adsConfig.getPreferences().isUnlocked(game.getLevel())) {
                fadeInButtons();
            }
            if (game.getLevel() == 0 && adsConfig.getPreferences().isUnlocked(game.getLevel())) {
                fadeInButtons();
            }


        }


    }


    @Override
    public void pause() {


    }


    @Override
    public void render() {


        stage.T(Gdx.b.h());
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

    // Update
    @Override
    public void update() {

        // time is reset only at the end of a pass, so each wait counts from the end of the
        // previous pass. The first wait counts from the value set in create.
        if (TimeUtils.c(time) > timeout) {

            // path is 0.05, so progress grows by 0.05 times the per-frame value. At 0.02 per frame
            // that adds 0.001, and one pass from 0 to 1 takes 1000 frames.
            pathProgress += path * Gdx.b.h();
            spl.j(point, pathProgress);
            spl.c(point2, pathProgress);

            // Setters
            cursorImage.t0(point2.g());
            cursorImage.r0(point.m, point.n);

            // Off Screen
            if (pathProgress >= 1) {
                // Subtracting 1 instead of setting 0 keeps the overshoot, so 1.03 becomes 0.03 and
                // the next pass starts where this frame ended. The cursor is then parked at (-100,
                // -100) until the next timeout.
                pathProgress--;
                time = TimeUtils.b();
                cursorImage.r0(-100, -100);
                timeout = 60000000000L;
            }
        }
        // While the flag is set, the close icon is repositioned every frame from messageBox's
        // current values, so it follows the box as it moves.
        if (closeIconVisible) {
            closeIcon.r0(messageBox.M() + messageBox.L() - closeIcon.L() * .7f, messageBox.O() + messageBox.B() * messageBox.I() - closeIcon.B() * 1.1f);
        }
        soundIndicator.advance();
        backgroundParticles.k(Gdx.b.h());
        if (showVersion) {
            // The text is rebuilt every frame, so a changed getVersionSuffix shows up without
            // recreating the screen. It uses the same showVersion test that decided whether the
            // label was put on the stage.
            LearningVersion.U0(versionString + game.getVersionSuffix());
        }


    }


}
