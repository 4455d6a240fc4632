package app.lesson;

import app.billing.AdConfig;
import app.billing.ConsentParams;
import app.billing.Game;

import app.menu.AdLoadingScreen;

import app.veltatia.VeltaTiaScreen;

import app.screen.BaseScreen;

import app.settings.AssetPaths;
import app.settings.ColorUtil;
import app.settings.ZooSettings;

import app.ui.CharacterAssets;
import app.ui.UiAssets;

import game.farm.PhonemeAnimator;
import game.farm.ScaledLoopActor;
import game.farm.WaveStrip;

import java.text.DecimalFormat;

import q0.l_2;
import q0.m_2;

import q1.h_2;

import r1.j_2;
import r1.n_2;

import s1.i_2;
import s1.r_2;
import s1.s_2;

import u1.t0_2;

/**
 * Alphabet lesson. Letter cards scroll past while a character speaks each letter by name, by
 * phonics, or both. Passes and taps earn stars toward two panels, letter name first and then
 * phonics.
 */
public class LearningScreen extends BaseScreen {
    private i_2 letterNameCountLabel;
    private i_2 phonicsCountLabel;
    private s1.f_2 plusOneImage;
    private s1.f_2 plusTwoImage;
    private s1.f_2 letterNameBarBackground;
    private s1.f_2 letterNameBarFill;
    private s1.f_2 phonicsBarBackground;
    private s1.f_2 phonicsBarFill;
    private int letterNameStars;
    private s1.g_2 stopButton;
    private int phonicsStars;
    private s1.g_2 playButton;
    private s1.e_2 controlGroup;
    private y0.b_2[] letterColors;
    private s1.f_2 plusThreeImage;
    private u0.b_2 starSound;
    private s1.f_2 letterNamePanel;
    /**
     * Lowercase letters in the order of the current pass, rebuilt by loadLetterOrder.
     */
    public u1.a_2<String> letterOrder;
    private s1.f_2 phonicsPanel;
    private s1.f_2 starBurst;
    // index 0 is the incoming letter, index 1 the one on screen
    private u1.a_2<s_2> letterCards;
    private s1.f_2 background;
    private s_2 frontLetter;
    private s_2 backLetter;
    private s1.f_2 hillStrip;
    private q1.e_2 letterGroup;
    private s1.g_2 randomButton;
    private i_2 fpsLabel;
    private String fpsPrefix;
    private s1.g_2 panelToggleButton;
    private DecimalFormat decimalFormat;
    private s_2 panelTitle;
    private s1.f_2 decorLeft;
    private h_2 stage;
    private s1.f_2 decorCenter;
    private s1.g_2 shoutButton;
    private h_2 letterStage;
    private s1.f_2 decorRight;
    private String voiceMode;
    private s1.g_2 backButton;
    private float worldHeight;
    private q1.e_2 delayGroup;
    private l_2 keyAdapter;
    private float worldWidth;
    private q1.e_2 overlayGroup;
    private m_2 inputMultiplexer;
    private s_2[] letterButtons;
    private ScaledLoopActor cloud;
    private boolean upperCase;
    private WaveStrip wave;
    private s1.g_2 capsButton;
    private String currentLetter;
    private int orderIndex;
    private u0.b_2 letterNameSound;
    private u0.b_2 shoutSound;
    private u0.b_2 phonicsSound;
    private int displayWidth;
    private int displayHeight;
    private r_2 settingsPanel;
    private r_2 letterTable;
    private s_2 randomHint;
    private s1.l_2 letterScroll;
    private s_2 speedHint;
    private UiAssets ui;
    private s_2 capsHint;
    private u0.b_2 clickSound;
    private u0.b_2 finishSound;
    private s1.f_2 groundStrip;
    private s1.g_2 readingModeButton;
    private s_2 readingModeHint;
    private CharacterAssets characterAssets;
    private boolean speaking;
    private PhonemeAnimator character;
    private s_2 pausedLabel;
    private s_2 shoutHint;
    private s1.g_2 speedButton;
    private s1.g_2 settingsButton;
    private s1.g_2 letterNameStarButton;
    private s1.g_2 phonicsStarButton;
    private int letterButtonSize = 61;
    private boolean settingsOpen = false;
    /**
     * slowDuration is compared with == elsewhere, so scrollDuration must only ever be set from
     * these fields.
     */
    private float slowDuration = 1.8F;
    private float mediumDuration = 0.8F;
    private float fastDuration = 0.8F;
    private float scrollDuration = 1.8F;
    private int randomMode = 0;
    // lesson states: idle, paused, playing
    private int stateIdle = 0;
    private int statePaused = 1;
    private int statePlaying = 2;
    private int state = 0;
    private boolean paused = false;
    public final String[] letters = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r",
            "s", "t", "u", "v", "w", "x", "y", "z"};
    /**
     * Set during the intro slide and during letter-button presses. The panel toggle and
     * reading-mode button check it.
     */
    private boolean inputLocked = false;
    float decorSpeed = 0.2F;
    private long adTimerStart = 0L;
    private long adInterval = 20000000000L;
    private boolean adReady = false;
    private int readingMode = 0;
    private int spareCounter = 0;
    /**
     * Progress toward a tap award, in steps of 0.2.
     */
    private float tapProgress = 0.0F;
    /**
     * Replaced by game.getStarGoal() in show(). It caps each panel's count.
     */
    private int starGoal = 50;
    /**
     * Cleared while back or a panel slide is in progress, and set again when the panel slide
     * finishes.
     */
    private boolean backEnabled = true;
    private boolean showFps = false;
    private int selectedLetter = 0;
    private boolean panelHidden = false;
    private y0.b_2 panelTitleColor = new y0.b_2(new y0.b_2(538976511));
    private y0.b_2 toggleActiveColor = new y0.b_2(new y0.b_2(-1740279553));
    private boolean disposed = false;
    private boolean inputReady = false;
    private boolean practiceAllowed = true;
    private q1.b_2 speechActor = new q1.e_2();
    /**
     * Index in letterOrder of the letter queued on the incoming card. It resets to 1 after each
     * pass or stop.
     */
    private int nextLetterIndex = 1;
    /**
     * True once the current card's sound has started. Stop uses it to decide whether to finish the
     * card's move.
     */
    private boolean letterSpoken = false;
    /**
     * Letters spoken since the last award or stop. It decides the pass award of 1, 2 or 3 stars.
     */
    private int loopCount = 0;
    final Game game;
    private ConsentParams iap;
    private AdConfig ads;

    public LearningScreen(Game game, AdConfig ads, ConsentParams iap) {
        this.game = game;
        this.iap = iap;
        this.ads = ads;
    }

    private void addStars(int amount) {
        // loopCount is zeroed on every award, including tap awards, so the next pass counts its
        // spoken letters from scratch.
        loopCount = 0;
        int nameStars = letterNameStars;
        int phonics = phonicsStars;
        int goal = starGoal;
        // The early return fires only when both panels are full, because each total is capped at
        // starGoal. With a goal of 50, 50 + 50 >= 100 stops it, while 50 + 49 still lets the
        // phonics panel take the award.
        if (nameStars + phonics >= goal * 2) {
            return;
        }
        // Stars fill the letter-name panel first and only then the phonics panel. An award that
        // overshoots is clamped to the goal and the excess is not carried over: with goal 50, 49 +
        // 3 gives 50 letter-name stars and the phonics panel still gains nothing.
        if (nameStars < goal) {
            if ((letterNameStars = nameStars + amount) >= goal) {
                letterNameStars = goal;
                letterNameStarButton.Q1(false);
            }
            letterNameCountLabel.U0(String.valueOf(letterNameStars) + "/" + starGoal);
            letterNameCountLabel.K0();
            letterNameCountLabel.r0(letterNamePanel.M() + letterNamePanel.L() / 2.0F - letterNameCountLabel.L() / 2.0F,
                    letterNamePanel.O() - 15.0F);
            // Fill width is (background width - 2) × stars / goal, which leaves a 1-unit inset
            // matching the +1 offset in show(). With a 120-wide background and 25/50 stars, the
            // width is 118 × 0.5 = 59. The float cast stops 25/50 becoming 0.
            letterNameBarFill.w0((letterNameBarBackground.L() - 2.0F) * ((float) letterNameStars / starGoal),
                    letterNameBarBackground.B() - 2.0F);
            showPlusPopup(amount, 1);
        } else {
            if ((phonicsStars = phonics + amount) >= goal) {
                phonicsStars = goal;
                phonicsStarButton.Q1(false);
            }
            phonicsCountLabel.U0(String.valueOf(phonicsStars) + "/" + starGoal);
            phonicsCountLabel.K0();
            phonicsCountLabel.r0(phonicsPanel.M() + phonicsPanel.L() / 2.0F - phonicsCountLabel.L() / 2.0F,
                    phonicsPanel.O() - 15.0F);
            // The phonics fill takes its height from the letter-name background. Both backgrounds
            // are sized 12 high in show(), so the values match.
            phonicsBarFill.w0((phonicsBarBackground.L() - 2.0F) * ((float) phonicsStars / starGoal),
                    letterNameBarBackground.B() - 2.0F);
            showPlusPopup(amount, 2);
        }
        game.prefs.setPointPair(1, String.valueOf(letterNameStars), String.valueOf(letterNameStars));
    }

    private void animateStarButton(q1.b_2 button, int panel) {
        starBurst.q();
        starBurst.t0(0.0F);
        float scaleX = button.H() + 0.05F;
        float scaleY = button.H() + 0.05F;
        n1.g_2.q_2 bounceIn = n1.g_2.R;
        r1.m_2 grow = r1.a_2.D(scaleX, scaleY, 0.3F, bounceIn);
        r1.c_2 hold = r1.a_2.e(0.6F);
        n1.g_2.z_2 settle = n1.g_2.w;
        button.l(r1.a_2.G(grow, hold, r1.a_2.D(0.7F, 0.7F, 0.2F, settle)));
        // The burst plays only when the panel that just received stars is exactly at the goal. For
        // panel 1 the burst stays where show() put it, on the letter-name star button.
        if (letterNameStars == starGoal && panel == 1) {
            if (panel == 2) {
                starBurst.r0(phonicsStarButton.M(), phonicsStarButton.O());
            }
            starSound.f();
            starBurst.l(r1.a_2.G(r1.a_2.D(0.75F, 0.75F, 0.0F, bounceIn), r1.a_2.y(720.0F, 1.2F),
                    r1.a_2.D(0.0F, 0.0F, 0.2F, settle)));
        }
        // Finishing the phonics panel also logs the completion event and moves the burst onto the
        // phonics star button.
        if (phonicsStars == starGoal && panel == 2) {
            if (panel == 2) {
                ads.setAdUnit("LearningAlphabetFinished");
                starBurst.r0(phonicsStarButton.M(), phonicsStarButton.O());
            }
            starSound.f();
            starBurst.l(r1.a_2.G(r1.a_2.D(0.75F, 0.75F, 0.0F, bounceIn), r1.a_2.y(720.0F, 1.2F),
                    r1.a_2.D(0.0F, 0.0F, 0.2F, settle)));
        }
    }

    /**
     * Only amounts 1, 2 and 3 have a popup image. Any other amount shows nothing and skips
     * animateStarButton.
     */
    private void showPlusPopup(int amount, int panel) {
        if (amount == 1) {
            plusOneImage.n0(1);
            s1.g_2 starButton;
            if (panel == 1) {
                // The y term reduces to O() + B()/2 - B()/2 = O(), so the popup starts level with
                // the star button's O().
                plusOneImage.r0(letterNameStarButton.M() + letterNameStarButton.L() / 2.0F - plusOneImage.L() / 2.0F,
                        letterNameStarButton.O() + letterNameStarButton.B() / 2.0F - letterNameStarButton.B() / 2.0F);
                letterNameStarButton.q();
                starButton = letterNameStarButton;
            } else {
                plusOneImage.r0(phonicsStarButton.M() + phonicsStarButton.L() / 2.0F - plusOneImage.L() / 2.0F,
                        phonicsStarButton.O() + phonicsStarButton.B() / 2.0F - phonicsStarButton.B() / 2.0F);
                phonicsStarButton.q();
                starButton = phonicsStarButton;
            }
            animateStarButton(starButton, panel);
            plusOneImage.l(r1.a_2.I(r1.a_2.g(0.0F), r1.a_2.e(0.7F), r1.a_2.D(0.65F, 0.65F, 0.1F, n1.g_2.C),
                    r1.a_2.e(1.0F), r1.a_2.s(r1.a_2.n(0.0F, -80.0F, 1.5F, n1.g_2.a), r1.a_2.j(1.3F, n1.g_2.v))));
        }
        if (amount == 2) {
            plusTwoImage.n0(1);
            s1.g_2 starButton;
            if (panel == 1) {
                plusTwoImage.r0(letterNameStarButton.M() + letterNameStarButton.L() / 2.0F - plusTwoImage.L() / 2.0F,
                        letterNameStarButton.O() + letterNameStarButton.B() / 2.0F - letterNameStarButton.B() / 2.0F);
                letterNameStarButton.q();
                starButton = letterNameStarButton;
            } else {
                plusTwoImage.r0(phonicsStarButton.M() + phonicsStarButton.L() / 2.0F - plusTwoImage.L() / 2.0F,
                        phonicsStarButton.O() + phonicsStarButton.B() / 2.0F - phonicsStarButton.B() / 2.0F);
                phonicsStarButton.q();
                starButton = phonicsStarButton;
            }
            animateStarButton(starButton, panel);
            plusTwoImage.l(r1.a_2.I(r1.a_2.g(0.0F), r1.a_2.e(0.7F), r1.a_2.D(0.65F, 0.65F, 0.1F, n1.g_2.C),
                    r1.a_2.e(1.0F), r1.a_2.s(r1.a_2.n(0.0F, -80.0F, 1.5F, n1.g_2.a), r1.a_2.j(1.3F, n1.g_2.v))));
        }
        if (amount == 3) {
            plusThreeImage.n0(1);
            s1.g_2 starButton;
            if (panel == 1) {
                plusThreeImage.r0(letterNameStarButton.M() + letterNameStarButton.L() / 2.0F - plusThreeImage.L() / 2.0F,
                        letterNameStarButton.O() + letterNameStarButton.B() / 2.0F - letterNameStarButton.B() / 2.0F);
                letterNameStarButton.q();
                starButton = letterNameStarButton;
            } else {
                plusThreeImage.r0(phonicsStarButton.M() + phonicsStarButton.L() / 2.0F - plusThreeImage.L() / 2.0F,
                        phonicsStarButton.O() + phonicsStarButton.B() / 2.0F - phonicsStarButton.B() / 2.0F);
                phonicsStarButton.q();
                starButton = phonicsStarButton;
            }
            animateStarButton(starButton, panel);
            plusThreeImage.l(r1.a_2.I(r1.a_2.g(0.0F), r1.a_2.e(0.7F), r1.a_2.D(0.65F, 0.65F, 0.1F, n1.g_2.C),
                    r1.a_2.e(1.0F), r1.a_2.s(r1.a_2.n(0.0F, -80.0F, 1.5F, n1.g_2.a), r1.a_2.j(1.3F, n1.g_2.v))));
        }
    }

    /**
     * Rebuilds letterOrder for a pass. Mode 0 is alphabetical and any other mode shuffles. The
     * result decides which letter the incoming card (letterCards[0]) shows next. The method always
     * returns true, and the play handler starts the pass on that result.
     */
    private boolean loadLetterOrder(int mode) {
        letterOrder.clear();
        s_2 card;
        String text;
        if (mode == 0) {
            for (int i = 0; i < letters.length; i++) {
                letterOrder.g(letters[i]);
            }
            // letterOrder holds the lowercase entries of letters, so the on-screen text is
            // lowercased before the lookup. In upper-case mode the search would otherwise miss.
            int index = letterOrder.y(letterCards.get(1).W1().toString().toLowerCase(), false);
            orderIndex = index;
            // When the letter on screen is the last one (index 25, "z"), there is nothing to
            // queue. The method returns without touching the incoming card or nextLetterIndex. The
            // play handler does not start a sequential pass from "z" for this reason.
            if (index >= letters.length - 1) {
                return true;
            }
            // nextLetterIndex points at the entry queued on the incoming card. With "c" on screen
            // (index 2) it becomes 3 and the card shows "d" in the current case.
            nextLetterIndex = index + 1;
            if (!upperCase) {
                card = letterCards.get(0);
                text = letterOrder.get(orderIndex + 1).toLowerCase();
            } else {
                card = letterCards.get(0);
                text = letterOrder.get(orderIndex + 1).toUpperCase();
            }
        } else {
            // The loop reads shuffled[i] for every i below letters.length, so the permutation must
            // supply at least 26 entries.
            int[] shuffled = Game.RANDOM.shuffledRange(0, letters.length - 1);
            for (int i = 0; i < letters.length; i++) {
                letterOrder.g(letters[shuffled[i]]);
            }
            // The shown letter is looked up in the shuffled list, and then E() and z(0, …) are
            // applied with that index and that text. nextLetterIndex 1 makes the pass continue
            // from the second entry.
            int index = orderIndex = letterOrder.y(letterCards.get(1).W1().toString().toLowerCase(), false);
            letterOrder.E(index);
            letterOrder.z(0, letterCards.get(1).W1().toString());
            nextLetterIndex = 1;
            if (!upperCase) {
                card = letterCards.get(0);
                text = letterOrder.get(1).toLowerCase();
            } else {
                card = letterCards.get(0);
                text = letterOrder.get(1).toUpperCase();
            }
        }
        card.Y1(text);
        return true;
    }

    private void exitLesson() {
        if (panelHidden) {
            settingsPanel.l(r1.a_2.l());
        }
        ads.release();
        // The voice choice is saved on exit, independently of the lesson settings string.
        game.getVoicePrefs().setShout(voiceMode);
        ZooSettings settings = game.getSettings();
        // Each value is written as "0", "1" or "2", the same strings show() compares when reading
        // lesson settings back. Speed is "0" only when scrollDuration is the slow value.
        String speedValue = scrollDuration == slowDuration ? String.valueOf(0) : String.valueOf(1);
        String caseValue = upperCase ? String.valueOf(1) : String.valueOf(0);
        String randomValue = String.valueOf(randomMode);
        String modeValue;
        if (readingMode == 0) {
            modeValue = String.valueOf(0);
        } else if (readingMode == 1) {
            modeValue = String.valueOf(1);
        } else {
            modeValue = String.valueOf(2);
        }
        settings.setSettingGroup(1, speedValue, caseValue, randomValue, "", modeValue,
                String.valueOf(letterNameStars), String.valueOf(phonicsStars), "", "", "", "0");
        letterGroup.l(r1.a_2.i(0.5F));
        stage.V(r1.a_2.F(r1.a_2.i(0.5F), r1.a_2.A(new Runnable() {
            @Override
            public void run() {
                // The exit target picks the next screen: 0 goes to the menu, 3 goes to practice
                // (or the menu when practiceAllowed is false), and 1 shows an interstitial and
                // then the menu. Any other value leaves the screen unchanged.
                if (game.getExitTarget() == 0) {
                    game.getScreenManager().changeScreen(new StarMenuScreen(game, ads, iap),
                            new AdLoadingScreen(game, "Loading..", -1, true, ads, iap));
                    return;
                }
                if (game.getExitTarget() == 3) {
                    if (practiceAllowed) {
                        game.getScreenManager().changeScreen(new VeltaTiaScreen(game, ads, iap, 1),
                                new AdLoadingScreen(game, "Loading..", -1, true, ads, iap));
                        return;
                    }
                    game.getScreenManager().changeScreen(new StarMenuScreen(game, ads, iap),
                            new AdLoadingScreen(game, "Loading..", -1, true, ads, iap));
                    return;
                }
                if (game.getExitTarget() == 1) {
                    ads.runWhenReady(new Runnable() {
                        @Override
                        public void run() {
                            game.getScreenManager().changeScreen(new StarMenuScreen(game, ads, iap),
                                    new AdLoadingScreen(game, "Loading..", -1, true, ads, iap));
                        }
                    });
                }
            }
        })));
    }

    private void updateControls() {
        s1.g_2 button;
        s1.g_2.a_2 style;
        // Playing sets the flag on all four option buttons and idle clears it. Paused clears caps
        // and speed, sets reading mode, and leaves the random button's flag as it was.
        if (state == statePlaying) {
            capsButton.Q1(true);
            speedButton.Q1(true);
            randomButton.Q1(true);
            readingModeButton.Q1(true);
            button = playButton;
            style = ui.pauseStyle();
        } else if (state == statePaused) {
            capsButton.Q1(false);
            speedButton.Q1(false);
            readingModeButton.Q1(true);
            button = playButton;
            style = ui.resumeStyle();
        } else {
            capsButton.Q1(false);
            speedButton.Q1(false);
            randomButton.Q1(false);
            readingModeButton.Q1(false);
            button = playButton;
            style = ui.playStyle();
        }
        button.R1(style);
    }

    private boolean applyLetterCase() {
        for (int i = 0; i < letterButtons.length; i++) {
            s_2 button;
            String text;
            if (upperCase) {
                capsButton.R1(ui.capsOnStyle());
                button = letterButtons[i];
                text = letters[i].toUpperCase();
            } else {
                capsButton.R1(ui.capsOffStyle());
                button = letterButtons[i];
                text = letters[i].toLowerCase();
            }
            button.Y1(text);
        }
        s_2 card;
        String text;
        if (upperCase) {
            frontLetter.Y1(frontLetter.W1().toString().toUpperCase());
            card = backLetter;
            text = card.W1().toString().toUpperCase();
        } else {
            frontLetter.Y1(frontLetter.W1().toString().toLowerCase());
            card = backLetter;
            text = card.W1().toString().toLowerCase();
        }
        card.Y1(text);
        return true;
    }

    private void cycleReadingMode() {
        // Reading mode cycles 0 → 1 → 2 → 0.
        if (readingMode == 0) {
            readingMode = 1;
            showHint(3);
            readingModeButton.R1(ui.readingModeStyle(1));
        } else {
            int nextMode;
            if (readingMode == 1) {
                nextMode = 2;
            } else {
                nextMode = 0;
            }
            readingMode = nextMode;
            showHint(3);
            readingModeButton.R1(ui.readingModeStyle(nextMode));
        }
    }

    private void updateRandomButton() {
        s1.g_2 button;
        s1.g_2.a_2 style;
        if (randomMode == 1) {
            button = randomButton;
            style = ui.randomOnStyle();
        } else {
            button = randomButton;
            style = ui.randomOffStyle();
        }
        button.R1(style);
    }

    private void toggleSpeed() {
        int speedLevel;
        // The == compare on floats works only because scrollDuration is ever assigned just
        // slowDuration or fastDuration.
        if (scrollDuration == slowDuration) {
            scrollDuration = fastDuration;
            speedLevel = 2;
        } else {
            scrollDuration = slowDuration;
            speedLevel = 1;
        }
        speedButton.R1(ui.speedStyle(speedLevel));
    }

    private boolean setAllLettersChecked(boolean checked) {
        for (int i = 0; i < letterButtons.length; i++) {
            letterButtons[i].Q1(checked);
            String hex;
            if (checked) {
                hex = "aef5fc";
            } else {
                hex = "59ecfb";
            }
            letterButtons[i].i0(ColorUtil.fromHex(hex, 1.0F));
        }
        return true;
    }

    /**
     * Exactly one letter button gets Q1(true) and the light colour. All others get Q1(false) and
     * the base colour.
     */
    private boolean selectLetter(int index) {
        selectedLetter = index;
        for (int i = 0; i < letterButtons.length; i++) {
            String hex;
            if (i == index) {
                letterButtons[i].Q1(true);
                hex = "aef5fc";
            } else {
                letterButtons[i].Q1(false);
                hex = "59ecfb";
            }
            letterButtons[i].i0(ColorUtil.fromHex(hex, 1.0F));
        }
        return true;
    }

    /**
     * Matching ignores case. An unknown letter returns 0, which selects "a".
     */
    private int indexOfLetter(String letter) {
        for (int i = 0; i < letters.length; i++) {
            if (letters[i].equalsIgnoreCase(letter)) {
                return i;
            }
        }
        return 0;
    }

    // mouth shape shown by the character while the letter is spoken
    private String mouthShapeFor(char letter, boolean phonics) {
        // Phonics table: b c d e g p t v z give "e"; a h y u give "a"; l n give "l"; o gives "o";
        // f gives "u"; i gives "i"; m gives "m". So 's' gives "e".
        if (phonics) {
            if (letter != 'b' && letter != 'c' && letter != 'd' && letter != 'e' && letter != 'g' && letter != 'p'
                    && letter != 't' && letter != 'v' && letter != 'z') {
                if (letter != 'a' && letter != 'h' && letter != 'y' && letter != 'u') {
                    if (letter != 'l' && letter != 'n') {
                        if (letter == 'o') {
                            return "o";
                        }
                        if (letter == 'f') {
                            return "u";
                        }
                        if (letter != 'i' && letter != 'o') {
                            if (letter == 'm') {
                                return "m";
                            }
                            return "e";
                        }
                        return "i";
                    }
                    return "l";
                }
                return "a";
            }
            return "e";
        }
        // Letter-name table: b c d e g p t v z give "i"; r x h give "a"; o gives "o"; u gives "u";
        // m gives "m"; everything else gives "e". So 'f' gives "e".
        if (letter != 'b' && letter != 'c' && letter != 'd' && letter != 'e' && letter != 'g' && letter != 'p'
                && letter != 't' && letter != 'v' && letter != 'z') {
            if (letter != 'r' && letter != 'x' && letter != 'h') {
                if (letter == 'o') {
                    return "o";
                }
                if (letter == 'u') {
                    return "u";
                }
                if (letter == 'm') {
                    return "m";
                }
                return "e";
            }
            return "a";
        }
        return "i";
    }

    private void togglePanel() {
        // Panel actions queued after dispose would touch disposed stages, so toggling stops once
        // disposed is set.
        if (disposed) {
            return;
        }
        panelToggleButton.Q1(true);
        panelToggleButton.S1().i0(toggleActiveColor);
        q1.b_2 button;
        r1.l_2 slide;
        r1.c_2 wait;
        j_2 turn;
        Runnable finish;
        if (panelHidden) {
            button = panelToggleButton;
            slide = r1.a_2.A(new Runnable() {
                @Override
                public void run() {
                    // Both directions move by B() - 30, so each slide undoes the other and the
                    // panel returns to where it was.
                    settingsPanel.l(r1.a_2.n(0.0F, -(settingsPanel.B() - 30.0F), 0.8F, n1.g_2.C));
                }
            });
            wait = r1.a_2.e(0.8F);
            turn = r1.a_2.x(-180.0F, 0.4F, n1.g_2.F);
            finish = new Runnable() {
                @Override
                public void run() {
                    panelToggleButton.R1(ui.panelHideStyle());
                    panelToggleButton.S1().i0(panelTitleColor);
                    panelToggleButton.g1();
                    panelToggleButton.Q1(false);
                    panelHidden = false;
                    backEnabled = true;
                }
            };
        } else {
            button = panelToggleButton;
            slide = r1.a_2.A(new Runnable() {
                @Override
                public void run() {
                    settingsPanel.l(r1.a_2.n(0.0F, settingsPanel.B() - 30.0F, 0.8F, n1.g_2.B));
                }
            });
            wait = r1.a_2.e(0.8F);
            turn = r1.a_2.x(180.0F, 0.4F, n1.g_2.F);
            finish = new Runnable() {
                @Override
                public void run() {
                    panelToggleButton.R1(ui.panelShowStyle());
                    panelToggleButton.S1().i0(panelTitleColor);
                    panelToggleButton.g1();
                    panelToggleButton.Q1(false);
                    panelHidden = true;
                    backEnabled = true;
                }
            };
        }
        // panelHidden and backEnabled change only in the finish runnable, after the slide, the
        // wait and the turn have run.
        button.l(r1.a_2.H(slide, wait, turn, r1.a_2.A(finish)));
    }

    private void playNextLetter() {
        ((q1.b_2) letterGroup.U0().get(1)).l(r1.a_2.J(r1.a_2.A(new Runnable() {
            @Override
            public void run() {
                speakLetter();
                loopCount++;
            }
        }), r1.a_2.e(readingMode == 2 ? 4.5F : 0.5F),
                r1.a_2.q(((q1.b_2) letterGroup.U0().get(1)).M(), stage.n0(), scrollDuration, n1.g_2.o),
                r1.a_2.A(new Runnable() {
            @Override
            public void run() {
                letterSpoken = false;
                // nextLetterIndex stops at letters.length - 1 (25), so get() never reads past the
                // 26 entries. Once the last entry is queued, the moved card keeps its old text.
                if (nextLetterIndex < letters.length - 1) {
                    nextLetterIndex++;
                    s_2 card = letterCards.get(1);
                    String text;
                    if (upperCase) {
                        text = letterOrder.get(nextLetterIndex).toUpperCase();
                    } else {
                        text = letterOrder.get(nextLetterIndex).toLowerCase();
                    }
                    card.Y1(text);
                }
                ((q1.b_2) letterGroup.U0().get(1)).r();
                q1.b_2 movedCard = (q1.b_2) letterGroup.U0().get(1);
                // The card that just moved away gets a new random colour before it returns.
                movedCard.i0(letterColors[Game.RANDOM.range(0, letterColors.length)]);
                ((q1.b_2) letterGroup.U0().get(0)).n(new LetterTapListener());
                ((q1.b_2) letterGroup.U0().get(0)).l(r1.a_2.D(1.0F, 1.0F, scrollDuration, n1.g_2.o));
                ((q1.b_2) letterGroup.U0().get(0)).H0();
                ((q1.b_2) letterGroup.U0().get(0))
                        .r0(stage.r0() / 2.0F - frontLetter.L() / 2.0F,
                        stage.n0() / 2.0F - frontLetter.B() / 2.0F + 40.0F);
                ((q1.b_2) letterGroup.U0().get(0)).u0(0.7F);
                // After J(), index 1 is read as the letter now on screen, as the letterCards field
                // comment describes.
                letterCards.J();
                currentLetter = letterCards.get(1).W1().toString().toLowerCase();
                shoutSound = null;
                // The path uses the lowercased current letter, so upper-case display still
                // requests the same sound files as lower-case.
                shoutSound = game.resources.manager.u(game.getAssetRoot() + "/abc/abcshout/" + currentLetter
                        + game.getSoundExtension(), u0.b_2.class);
                letterNameSound = null;
                letterNameSound = game.resources.manager.u(game.getAssetRoot() + "/abc/" + currentLetter
                        + game.getSoundExtension(), u0.b_2.class);
                phonicsSound = game.resources.manager.u(game.getAssetRoot() + "/phonetics/" + currentLetter
                        + game.getSoundExtension(), u0.b_2.class);
            }
        }), r1.a_2.e(0.8F), r1.a_2.A(new Runnable() {
            @Override
            public void run() {
                currentLetter = letterCards.get(1).W1().toString().toLowerCase();
                // A pass ends when the letter now on screen equals the last entry of letterOrder.
                // In random mode this is the last shuffled letter, not necessarily "z".
                if (!currentLetter.equalsIgnoreCase(letterOrder.get(letters.length - 1))) {
                    playNextLetter();
                } else {
                    speakLetter();
                    character.l(r1.a_2.H(r1.a_2.e(readingMode != 2 ? 2.0F : 4.0F), r1.a_2.A(new Runnable() {
                        @Override
                        public void run() {
                            finishSound.f();
                            character.setState(1, 1);
                        }
                    }), r1.a_2.e(1.5F), r1.a_2.A(new Runnable() {
                        @Override
                        public void run() {
                            playButton.R1(ui.playStyle());
                            speechActor.q();
                            state = stateIdle;
                            // These resets make the next Play start over. The index returns to 1
                            // and the incoming card shows "a", so a finished sequential pass wraps
                            // to the start.
                            nextLetterIndex = 1;
                            letterCards.get(0).Y1("a");
                            updateControls();
                            setAllLettersChecked(false);
                            selectLetter(indexOfLetter(letterCards.get(1).W1().toString()));
                            // The award depends on how many letters were spoken since the last
                            // award or stop. 0–5 letters earn 1 star, 6–15 earn 2 and more than 15
                            // earn 3. A pass that speaks 10 letters therefore earns 2.
                            if (loopCount <= 5) {
                                addStars(1);
                            } else {
                                int amount;
                                if (loopCount > 5 && loopCount <= 15) {
                                    amount = 2;
                                } else {
                                    amount = 3;
                                }
                                addStars(amount);
                            }
                            character.setState(0, 1);
                        }
                    })));
                }
            }
        })));
    }

    private void speakLetter() {
        System.out.println("readingModeStatus: " + readingMode);
        q1.b_2 target;
        n_2 action;
        // Mode 2 applies only when the card text does not start with a digit. A digit in mode 2
        // reaches the else branch, where readingMode matches neither 0 nor 1, and the method
        // returns without sound or animation.
        if (readingMode == 2 && !Character.isDigit(letterCards.get(1).W1().charAt(0))) {
            target = speechActor;
            action = r1.a_2.J(r1.a_2.A(new Runnable() {
                @Override
                public void run() {
                    speaking = true;
                    String shape = mouthShapeFor(letterCards.get(1).W1().toString().toLowerCase().charAt(0), false);
                    character.setMouth(shape, Game.RANDOM.nextFloat());
                    letterNameSound.f();
                }
            }), r1.a_2.e(letterCards.get(1).W1().toString().equalsIgnoreCase("w") ? 1.4F : 1.0F),
                    r1.a_2.A(new Runnable() {
                @Override
                public void run() {
                    character.setMouth("e", Game.RANDOM.nextFloat());
                }
            }), r1.a_2.e(1.5F), r1.a_2.A(new Runnable() {
                @Override
                public void run() {
                    char letter;
                    // "u", "o" and "a" use the phonics mouth shape of 'r'. mouthShapeFor('r',
                    // true) falls through every test to "e", so these three vowels show "e" during
                    // their phonics sound.
                    if (!letterCards.get(1).W1().toString().equalsIgnoreCase("u")
                            && !letterCards.get(1).W1().toString().equalsIgnoreCase("o")
                            && !letterCards.get(1).W1().toString().equalsIgnoreCase("a")) {
                        letter = letterCards.get(1).W1().toString().toLowerCase().charAt(0);
                    } else {
                        letter = 'r';
                    }
                    String shape = mouthShapeFor(letter, true);
                    character.setMouth(shape, Game.RANDOM.nextFloat());
                    phonicsSound.f();
                    letterSpoken = true;
                    speaking = false;
                }
            }), r1.a_2.e(0.5F), r1.a_2.A(new Runnable() {
                @Override
                public void run() {
                    if (state == stateIdle) {
                        character.setState(0, 1);
                    }
                }
            }));
        } else {
            r1.l_2 speak;
            r1.c_2 wait;
            Runnable finish;
            if (readingMode == 0) {
                target = speechActor;
                speak = r1.a_2.A(new Runnable() {
                    @Override
                    public void run() {
                        String shape = mouthShapeFor(letterCards.get(1).W1().toString().toLowerCase().charAt(0), false);
                        character.setMouth(shape, Game.RANDOM.nextFloat());
                        (voiceMode.equalsIgnoreCase("0") ? letterNameSound : shoutSound).f();
                        letterSpoken = true;
                    }
                });
                wait = r1.a_2.e(0.5F);
                finish = new Runnable() {
                    @Override
                    public void run() {
                        speaking = false;
                        if (state == stateIdle) {
                            character.setState(0, 1);
                        }
                    }
                };
            } else {
                if (readingMode != 1) {
                    return;
                }
                target = speechActor;
                speak = r1.a_2.A(new Runnable() {
                    @Override
                    public void run() {
                        char letter;
                        if (!letterCards.get(1).W1().toString().equalsIgnoreCase("u")
                                && !letterCards.get(1).W1().toString().equalsIgnoreCase("o")
                                && !letterCards.get(1).W1().toString().equalsIgnoreCase("a")) {
                            letter = letterCards.get(1).W1().toString().toLowerCase().charAt(0);
                        } else {
                            letter = 'r';
                        }
                        String shape = mouthShapeFor(letter, true);
                        character.setMouth(shape, Game.RANDOM.nextFloat());
                        phonicsSound.f();
                        letterSpoken = true;
                        speaking = false;
                    }
                });
                wait = r1.a_2.e(0.5F);
                finish = new Runnable() {
                    @Override
                    public void run() {
                        speaking = false;
                        if (state == stateIdle) {
                            character.setState(0, 1);
                        }
                    }
                };
            }
            action = r1.a_2.G(speak, wait, r1.a_2.A(finish));
        }
        target.l(action);
    }

    /**
     * The premium check comes first, so a purchased game hides the banner even when one is ready.
     */
    private void updateBanner() {
        if (iap.getPreferences().isPurchased(game.getPremiumSku())) {
            ads.release();
        } else if (ads.isBannerLoaded()) {
            ads.pause();
        }
    }

    private void toggleSettings() {
        q1.b_2 button;
        j_2 spin;
        Runnable afterSpin;
        if (!settingsOpen) {
            settingsOpen = true;
            capsButton.t0(-90.0F);
            speedButton.t0(-90.0F);
            randomButton.t0(-90.0F);
            button = settingsButton;
            spin = r1.a_2.x(360.0F, 0.8F, n1.g_2.C);
            afterSpin = new Runnable() {
                @Override
                public void run() {
                    n1.g_2.w_2 ease = n1.g_2.C;
                    // Opening spreads the buttons left in steps of L() + 10: caps at one step,
                    // speed at two and random at three. With L() 60, random ends 210 left of where
                    // it started.
                    capsButton.l(r1.a_2.t(r1.a_2.x(90.0F, 0.8F, ease), r1.a_2.D(1.0F, 1.0F, 0.8F, ease),
                            r1.a_2.q(capsButton.M() - capsButton.L() - 10.0F, capsButton.O(), 0.8F, ease)));
                    speedButton.l(r1.a_2.t(r1.a_2.x(90.0F, 0.8F, ease), r1.a_2.D(1.0F, 1.0F, 0.8F, ease),
                            r1.a_2.q(speedButton.M() - speedButton.L() * 2.0F - 20.0F, speedButton.O(), 0.8F, ease)));
                    randomButton.l(r1.a_2.t(r1.a_2.x(90.0F, 0.8F, ease), r1.a_2.D(1.0F, 1.0F, 0.8F, ease),
                            r1.a_2.F(r1.a_2.q(randomButton.M() - randomButton.L() * 3.0F - 30.0F, randomButton.O(), 0.8F, ease),
                            r1.a_2.A(new Runnable() {
                        @Override
                        public void run() {
                            // This runs after the random button's move, the last of the three, so
                            // the settings button's Q1(true) from the tap lasts through the whole
                            // fan-out.
                            settingsButton.Q1(false);
                        }
                    }))));
                }
            };
        } else {
            settingsOpen = false;
            button = settingsButton;
            spin = r1.a_2.x(-360.0F, 0.8F, n1.g_2.C);
            afterSpin = new Runnable() {
                @Override
                public void run() {
                    n1.g_2.v_2 easeOut = n1.g_2.B;
                    capsButton.l(r1.a_2.t(r1.a_2.x(-90.0F, 0.8F, easeOut), r1.a_2.D(0.95F, 0.95F, 0.8F, easeOut),
                            r1.a_2.q(settingsButton.M(), settingsButton.O(), 0.8F, easeOut)));
                    n1.g_2.w_2 ease = n1.g_2.C;
                    speedButton.l(r1.a_2.t(r1.a_2.x(-90.0F, 0.8F, ease), r1.a_2.D(0.95F, 0.95F, 0.8F, easeOut),
                            r1.a_2.q(settingsButton.M(), settingsButton.O(), 0.8F, easeOut)));
                    randomButton.l(r1.a_2.t(r1.a_2.x(-90.0F, 0.8F, ease), r1.a_2.D(0.95F, 0.95F, 0.8F, easeOut),
                            r1.a_2.F(r1.a_2.q(settingsButton.M(), settingsButton.O(), 0.8F, easeOut), r1.a_2.A(new Runnable() {
                        @Override
                        public void run() {
                            settingsButton.Q1(false);
                        }
                    }))));
                }
            };
        }
        button.l(r1.a_2.s(spin, r1.a_2.A(afterSpin)));
    }

    private void showPausedLabel(boolean show) {
        q1.b_2 label;
        q1.a_2 action;
        if (show) {
            pausedLabel.q();
            label = pausedLabel;
            n1.g_2 linear = n1.g_2.a;
            action = r1.a_2.k(r1.a_2.H(r1.a_2.d(1.0F, 0.5F, linear), r1.a_2.e(2.0F), r1.a_2.d(0.0F, 0.5F, linear),
                    r1.a_2.e(1.0F)));
        } else {
            pausedLabel.q();
            label = pausedLabel;
            action = r1.a_2.E(r1.a_2.d(0.0F, 0.5F, n1.g_2.a));
        }
        label.l(action);
    }

    private void showHint(int which) {
        if (which == 0) {
            String text;
            if (randomMode == 1) {
                text = "Random ON";
            } else {
                text = "Random OFF";
            }
            randomHint.Y1(text);
            randomHint.q();
            // The x matches the centre of the random button's open slot: settings x - 30 - 3·L() +
            // L()/2. With L() 60 this is settings x - 180, and the hint is centred on it.
            randomHint.r0(settingsButton.M() - 30.0F - randomButton.L() * 3.0F + randomButton.L() / 2.0F
                    - randomHint.L() / 2.0F, randomButton.O() + randomButton.B());
            randomHint.l(r1.a_2.J(r1.a_2.l(), r1.a_2.K(), r1.a_2.g(1.0F), r1.a_2.e(1.0F),
                    r1.a_2.s(r1.a_2.m(0.0F, 50.0F, 1.0F), r1.a_2.i(1.0F)), r1.a_2.l()));
        }
        if (which == 1) {
            String text;
            if (scrollDuration == slowDuration) {
                text = "Speed 1x";
            } else {
                text = "Speed 2x";
            }
            speedHint.Y1(text);
            speedHint.q();
            speedHint.r0(settingsButton.M() - 20.0F - speedButton.L() * 2.0F + speedButton.L() / 2.0F
                    - speedHint.L() / 2.0F, speedButton.O() + speedButton.B());
            speedHint.l(r1.a_2.J(r1.a_2.l(), r1.a_2.K(), r1.a_2.g(1.0F), r1.a_2.e(1.0F),
                    r1.a_2.s(r1.a_2.m(0.0F, 50.0F, 1.0F), r1.a_2.i(1.0F)), r1.a_2.l()));
        }
        if (which == 2) {
            String text;
            if (upperCase) {
                text = "Cap ON";
            } else {
                text = "Cap OFF";
            }
            capsHint.Y1(text);
            capsHint.q();
            capsHint.r0(settingsButton.M() - 10.0F - capsButton.L() * 1.0F + capsButton.L() / 2.0F
                    - capsHint.L() / 2.0F, capsButton.O() + capsButton.B());
            capsHint.l(r1.a_2.J(r1.a_2.l(), r1.a_2.K(), r1.a_2.g(1.0F), r1.a_2.e(1.0F),
                    r1.a_2.s(r1.a_2.m(0.0F, 50.0F, 1.0F), r1.a_2.i(1.0F)), r1.a_2.l()));
        }
        if (which == 3) {
            String text;
            if (readingMode == 0) {
                text = "Letter Name";
            } else if (readingMode == 1) {
                text = "Phonics";
            } else {
                text = "LN + Phonics";
            }
            readingModeHint.Y1(text);
            readingModeHint.q();
            readingModeHint.r0(readingModeButton.M() + readingModeButton.L() / 2.0F - readingModeHint.L() / 2.0F,
                    readingModeButton.O() + readingModeButton.B());
            readingModeHint.l(r1.a_2.J(r1.a_2.l(), r1.a_2.K(), r1.a_2.g(1.0F), r1.a_2.e(1.0F),
                    r1.a_2.s(r1.a_2.m(0.0F, 50.0F, 1.0F), r1.a_2.i(1.0F)), r1.a_2.l()));
        }
        if (which == 4) {
            String text;
            if (voiceMode.equalsIgnoreCase("0")) {
                text = "Normal Voice";
            } else {
                text = "Shout Out!";
            }
            shoutHint.Y1(text);
            shoutHint.g1();
            shoutHint.q();
            shoutHint.r0(shoutButton.M() + shoutButton.L() / 2.0F - shoutHint.L() / 2.0F,
                    shoutButton.O() + shoutButton.B());
            shoutHint.l(r1.a_2.J(r1.a_2.l(), r1.a_2.K(), r1.a_2.g(1.0F), r1.a_2.e(1.0F),
                    r1.a_2.s(r1.a_2.m(0.0F, 50.0F, 1.0F), r1.a_2.i(1.0F)), r1.a_2.l()));
        }
    }

    @Override
    public void show() {
        game.resources.loadLessonTextures();
        game.resources.loadButtonTextures();
        game.resources.loadCharacterTextures();
        game.resources.loadBackgroundTextures();
        game.resources.loadFonts();
        game.resources.loadSounds();
        game.resources.loadPhoneticSounds();
        game.resources.manager.r();
        displayWidth = game.getDisplayWidth();
        displayHeight = game.getDisplayHeight();
        stage = new h_2(new x1.b_2(game.getWorldWidth(), game.getWorldHeight()));
        letterStage = new h_2(new x1.b_2(game.getWorldWidth(), game.getWorldHeight()));
        inputReady = true;
        worldHeight = stage.n0();
        worldWidth = stage.r0();
        if (game.prefs.getShowConsole().equalsIgnoreCase("0")) {
            showFps = false;
        } else {
            showFps = true;
        }
        starGoal = game.getStarGoal();
        // Progress is a "#"-separated string, and fields 1 and 2 hold the letter-name and phonics
        // counts. A missing field throws ArrayIndexOutOfBoundsException and a non-number throws
        // NumberFormatException.
        String[] progress = game.getSettings().buildSummary().split("#");
        letterNameStars = Integer.parseInt(progress[1]);
        phonicsStars = Integer.parseInt(progress[2]);
        // Stored counts are clamped to the current goal, so a goal lower than the saved count
        // never produces a bar wider than its background.
        if (letterNameStars > game.getStarGoal()) {
            letterNameStars = game.getStarGoal();
        }
        if (phonicsStars > game.getStarGoal()) {
            phonicsStars = game.getStarGoal();
        }
        updateBanner();
        decimalFormat = new DecimalFormat("#.#");
        adTimerStart = t0_2.b();
        // Slots 4 and 5 hold the same colour, so random picks land on it from two indices.
        letterColors = new y0.b_2[6];
        letterColors[0] = ColorUtil.fromHex("F66262", 1.0F);
        letterColors[1] = ColorUtil.fromHex("F162F6", 1.0F);
        letterColors[2] = ColorUtil.fromHex("6270F6", 1.0F);
        letterColors[3] = ColorUtil.fromHex("3EDD0D", 1.0F);
        letterColors[4] = ColorUtil.fromHex("FEBA28", 1.0F);
        letterColors[5] = ColorUtil.fromHex("FEBA28", 1.0F);
        ui = new UiAssets(game);
        letterNamePanel = new s1.f_2(ui.starPanel());
        letterNamePanel.r0(10.0F, worldHeight - letterNamePanel.B() - 16.0F);
        phonicsPanel = new s1.f_2(ui.starPanel());
        phonicsPanel.r0(letterNamePanel.M() + letterNamePanel.L() + 5.0F, worldHeight - phonicsPanel.B() - 16.0F);
        letterNameStarButton = new s1.g_2(ui.letterNameStarStyle());
        letterNameStarButton.r0(letterNamePanel.M() + letterNamePanel.L() / 2.0F - letterNameStarButton.L() / 2.0F,
                letterNamePanel.O() + 12.0F);
        letterNameStarButton.u0(0.7F);
        letterNameStarButton.c1(true);
        letterNameStarButton.n0(1);
        letterNameStarButton.Q1(true);
        if (letterNameStars >= starGoal) {
            letterNameStarButton.Q1(false);
        }
        phonicsStarButton = new s1.g_2(ui.phonicsStarStyle());
        phonicsStarButton.r0(phonicsPanel.M() + phonicsPanel.L() / 2.0F - phonicsStarButton.L() / 2.0F,
                phonicsPanel.O() + 12.0F);
        phonicsStarButton.u0(0.7F);
        phonicsStarButton.c1(true);
        phonicsStarButton.n0(1);
        phonicsStarButton.Q1(true);
        if (phonicsStars >= starGoal) {
            phonicsStarButton.Q1(false);
        }
        starBurst = new s1.f_2(ui.starBurst());
        starBurst.r0(letterNameStarButton.M(), letterNameStarButton.O());
        starBurst.u0(0.0F);
        starBurst.n0(1);
        letterNameCountLabel = new i_2(String.valueOf(letterNameStars) + "/" + starGoal, ui.countLabelStyle());
        letterNameCountLabel.r0(letterNamePanel.M() + letterNamePanel.L() / 2.0F - letterNameCountLabel.L() / 2.0F,
                letterNamePanel.O() - 15.0F);
        phonicsCountLabel = new i_2(String.valueOf(phonicsStars) + "/" + starGoal, ui.countLabelStyle());
        phonicsCountLabel.r0(phonicsPanel.M() + phonicsPanel.L() / 2.0F - phonicsCountLabel.L() / 2.0F,
                phonicsPanel.O() - 15.0F);
        letterNameBarBackground = new s1.f_2(ui.progressBarBackground());
        letterNameBarBackground.w0(letterNamePanel.L() * 0.6F, 12.0F);
        letterNameBarBackground.r0(letterNamePanel.M() + letterNamePanel.L() / 2.0F - letterNameBarBackground.L() / 2.0F,
                letterNamePanel.O() + 10.0F);
        letterNameBarFill = new s1.f_2(ui.progressBarFill());
        y0.b_2 fillColor = y0.b_2.E;
        letterNameBarFill.i0(fillColor);
        // Same formula as in addStars. The float cast matters here too, or any count below the
        // goal draws an empty bar.
        letterNameBarFill.w0((letterNameBarBackground.L() - 2.0F) * ((float) letterNameStars / starGoal),
                letterNameBarBackground.B() - 2.0F);
        letterNameBarFill.r0(letterNameBarBackground.M() + 1.0F, letterNameBarBackground.O() + 1.0F);
        phonicsBarBackground = new s1.f_2(ui.progressBarBackground());
        phonicsBarBackground.w0(phonicsPanel.L() * 0.6F, 12.0F);
        phonicsBarBackground.r0(phonicsPanel.M() + phonicsPanel.L() / 2.0F - phonicsBarBackground.L() / 2.0F,
                phonicsPanel.O() + 10.0F);
        phonicsBarFill = new s1.f_2(ui.progressBarFill());
        phonicsBarFill.i0(fillColor);
        phonicsBarFill.w0((phonicsBarBackground.L() - 2.0F) * ((float) phonicsStars / starGoal),
                phonicsBarBackground.B() - 2.0F);
        phonicsBarFill.r0(phonicsBarBackground.M() + 1.0F, phonicsBarBackground.O() + 1.0F);
        plusOneImage = new s1.f_2(ui.plusOne());
        plusOneImage.n0(1);
        plusOneImage.r0(letterNameStarButton.M() + letterNameStarButton.L() / 2.0F - plusOneImage.L() / 2.0F,
                letterNameStarButton.O() + letterNameStarButton.B() - plusOneImage.B() / 2.0F);
        plusOneImage.u0(0.0F);
        plusTwoImage = new s1.f_2(ui.plusTwo());
        plusTwoImage.n0(1);
        plusTwoImage.r0(letterNameStarButton.M() + letterNameStarButton.L() / 2.0F - plusTwoImage.L() / 2.0F,
                letterNameStarButton.O() + letterNameStarButton.B() - plusTwoImage.B() / 2.0F);
        plusTwoImage.u0(0.0F);
        plusThreeImage = new s1.f_2(ui.plusThree());
        plusThreeImage.n0(1);
        plusThreeImage.r0(letterNameStarButton.M() + letterNameStarButton.L() / 2.0F - plusThreeImage.L() / 2.0F,
                letterNameStarButton.O() + letterNameStarButton.B() - plusThreeImage.B() / 2.0F);
        plusThreeImage.u0(0.0F);
        clickSound = game.resources.manager.u(AssetPaths.CLICK_SOUND, u0.b_2.class);
        finishSound = game.resources.manager.u(AssetPaths.FINISH_SOUND, u0.b_2.class);
        starSound = game.resources.manager.u(AssetPaths.STAR_SOUND, u0.b_2.class);
        // Fields 0–3 are speed, case, random and reading mode. Anything other than "0" counts as
        // on, and for mode anything other than "0" or "1" means mode 2.
        String[] lessonSettings = game.getSettings().buildSettingsGroup(1).split("#");
        scrollDuration = lessonSettings[0].equalsIgnoreCase("0") ? slowDuration : fastDuration;
        if (lessonSettings[1].equalsIgnoreCase("0")) {
            upperCase = false;
        } else {
            upperCase = true;
        }
        if (lessonSettings[2].equalsIgnoreCase("0")) {
            randomMode = 0;
        } else {
            randomMode = 1;
        }
        if (lessonSettings[3].equalsIgnoreCase("0")) {
            readingMode = 0;
        } else if (lessonSettings[3].equalsIgnoreCase("1")) {
            readingMode = 1;
        } else {
            readingMode = 2;
        }
        letterOrder = new u1.a_2<>();
        characterAssets = new CharacterAssets(game);
        character = new PhonemeAnimator(characterAssets.atlas(), game.getCharacterSkin());
        character.n(new t1.d_2() {
            @Override
            public void k(q1.f_2 event, float x, float y, int pointer, int button) {
                System.out.println("Gdx.graphics.getSafeInsetTop(): " + q0.i_2.b.g());
                System.out.println("Gdx.graphics.getSafeInsetRight(): " + q0.i_2.b.c());
                System.out.println("Gdx.graphics.getSafeInsetBottom(): " + q0.i_2.b.l());
                System.out.println("Gdx.graphics.getSafeInsetLeft(): " + q0.i_2.b.a());
                super.k(event, x, y, pointer, button);
            }
        });
        stopButton = new s1.g_2(ui.stopStyle());
        playButton = new s1.g_2(ui.playStyle());
        controlGroup = new s1.e_2();
        controlGroup.I0(stopButton);
        controlGroup.I0(playButton);
        stopButton.n(new t1.d_2() {
            @Override
            public void k(q1.f_2 event, float x, float y, int pointer, int button) {
                clickSound.f();
                // Stop acts only while playing or paused. If the current letter has already been
                // spoken, the moving card finishes its move and the next letter's sounds are
                // loaded before the controls return. Otherwise everything resets at once.
                if (state != stateIdle && !stopButton.L1()) {
                    playButton.R1(ui.pauseStyle());
                    playButton.Q1(true);
                    stopButton.Q1(true);
                    frontLetter.q();
                    backLetter.q();
                    paused = false;
                    character.setState(0, 1);
                    speechActor.q();
                    speaking = false;
                    if (letterSpoken) {
                        ((q1.b_2) letterGroup.U0().get(1))
                                .l(r1.a_2.H(r1.a_2.q(((q1.b_2) letterGroup.U0().get(1)).M(), stage.n0(), scrollDuration,
                                n1.g_2.o), r1.a_2.A(new Runnable() {
                            @Override
                            public void run() {
                                ((q1.b_2) letterGroup.U0().get(0)).l(r1.a_2.D(1.0F, 1.0F, 0.3F, n1.g_2.o));
                                ((q1.b_2) letterGroup.U0().get(0)).H0();
                                letterCards.J();
                                ((q1.b_2) letterGroup.U0().get(0))
                                        .r0(stage.r0() / 2.0F - frontLetter.L() / 2.0F,
                                        stage.n0() / 2.0F - frontLetter.B() / 2.0F + 40.0F);
                                ((q1.b_2) letterGroup.U0().get(0)).u0(0.7F);
                                currentLetter = letterCards.get(1).W1().toString().toLowerCase();
                                shoutSound = null;
                                shoutSound = game.resources.manager.u(game.getAssetRoot() + "/abc/abcshout/" + currentLetter
                                        + game.getSoundExtension(), u0.b_2.class);
                                letterNameSound = null;
                                letterNameSound = game.resources.manager.u(game.getAssetRoot() + "/abc/" + currentLetter
                                        + game.getSoundExtension(), u0.b_2.class);
                                phonicsSound = game.resources.manager.u(game.getAssetRoot() + "/phonetics/" + currentLetter
                                        + game.getSoundExtension(), u0.b_2.class);
                                ((q1.b_2) letterGroup.U0().get(1)).n(new LetterTapListener());
                            }
                        }), r1.a_2.e(scrollDuration), r1.a_2.A(new Runnable() {
                            @Override
                            public void run() {
                                playButton.R1(ui.playStyle());
                                playButton.Q1(false);
                                stopButton.Q1(false);
                                // With "z" on screen, the incoming card is reset to "a" so the
                                // next sequential pass starts from the beginning.
                                if (letterCards.get(1).W1().toString().equalsIgnoreCase("z")) {
                                    letterCards.get(0).Y1("a");
                                }
                                updateControls();
                                setAllLettersChecked(false);
                                selectLetter(indexOfLetter(letterCards.get(1).W1().toString()));
                            }
                        })));
                    } else {
                        playButton.R1(ui.playStyle());
                        playButton.Q1(false);
                        stopButton.Q1(false);
                        state = stateIdle;
                        if (letterCards.get(1).W1().toString().equalsIgnoreCase("z")) {
                            letterCards.get(0).Y1("a");
                        }
                        updateControls();
                        setAllLettersChecked(false);
                        selectLetter(indexOfLetter(letterCards.get(1).W1().toString()));
                    }
                    // These run right after either branch. state is idle while the delayed part of
                    // the first branch is still running, and loopCount 0 means letters spoken
                    // before the stop count toward no award.
                    state = stateIdle;
                    nextLetterIndex = 1;
                    showPausedLabel(false);
                    loopCount = 0;
                    super.k(event, x, y, pointer, button);
                    return;
                }
                super.k(event, x, y, pointer, button);
            }
        });
        playButton.n(new t1.d_2() {
            @Override
            public void k(q1.f_2 event, float x, float y, int pointer, int button) {
                clickSound.f();
                if (playButton.L1()) {
                    super.k(event, x, y, pointer, button);
                    return;
                }
                // Play cycles three ways: playing pauses, paused resumes and idle starts a new
                // pass.
                if (state == statePlaying) {
                    paused = true;
                    state = statePaused;
                    showPausedLabel(true);
                    character.setState(0, 1);
                } else {
                    if (state != statePaused) {
                        speechActor.q();
                        speaking = false;
                        // A sequential pass cannot start from "z" (see loadLetterOrder), so Play
                        // with "z" shown only speaks it and stays idle.
                        if (randomMode == 0 && letterCards.get(1).W1().toString().equalsIgnoreCase("z")) {
                            speakLetter();
                        } else {
                            paused = false;
                            state = statePlaying;
                            showPausedLabel(false);
                            // The second argument is 0 at slow speed and 1 otherwise. This matches
                            // the resume call below even though that condition is written the
                            // other way round.
                            character.setState(6, scrollDuration != slowDuration ? 1 : 0);
                            updateControls();
                            // During a pass every letter button gets Q1(true) and the light
                            // colour, so none stands out as selected.
                            setAllLettersChecked(true);
                            if (loadLetterOrder(randomMode)) {
                                character.q();
                                playNextLetter();
                            }
                        }
                        super.k(event, x, y, pointer, button);
                        return;
                    }
                    paused = false;
                    state = statePlaying;
                    showPausedLabel(false);
                    character.setState(6, scrollDuration == slowDuration ? 0 : 1);
                }
                updateControls();
                super.k(event, x, y, pointer, button);
            }
        });
        capsButton = upperCase ? new s1.g_2(ui.capsOnStyle()) : new s1.g_2(ui.capsOffStyle());
        capsButton.c1(true);
        capsButton.n0(1);
        capsButton.d0(-90.0F);
        capsButton.u0(0.95F);
        capsButton.n(new t1.d_2() {
            @Override
            public void k(q1.f_2 event, float x, float y, int pointer, int button) {
                // Caps, speed and random toggles act only while not playing, so a running pass
                // keeps its settings.
                if (state != statePlaying && !capsButton.L1()) {
                    clickSound.f();
                    upperCase = !upperCase;
                    if (applyLetterCase()) {
                        updateControls();
                    }
                    showHint(2);
                    super.k(event, x, y, pointer, button);
                    return;
                }
                super.k(event, x, y, pointer, button);
            }
        });
        speedButton = scrollDuration == slowDuration ? new s1.g_2(ui.speedStyle(1)) : new s1.g_2(ui.speedStyle(2));
        speedButton.c1(true);
        speedButton.n0(1);
        speedButton.d0(-90.0F);
        speedButton.u0(0.95F);
        speedButton.n(new t1.d_2() {
            @Override
            public void k(q1.f_2 event, float x, float y, int pointer, int button) {
                if (state != statePlaying && !speedButton.L1()) {
                    toggleSpeed();
                    showHint(1);
                    clickSound.f();
                    super.k(event, x, y, pointer, button);
                    return;
                }
                super.k(event, x, y, pointer, button);
            }
        });
        randomButton = new s1.g_2(ui.randomOffStyle());
        randomButton.c1(true);
        randomButton.n0(1);
        randomButton.d0(-90.0F);
        randomButton.u0(0.95F);
        randomButton.n(new t1.d_2() {
            @Override
            public void k(q1.f_2 event, float x, float y, int pointer, int button) {
                if (state != statePlaying && !randomButton.L1()) {
                    if (randomMode == 0) {
                        randomMode = 1;
                    } else {
                        randomMode = 0;
                    }
                    updateRandomButton();
                    showHint(0);
                    clickSound.f();
                    super.k(event, x, y, pointer, button);
                    return;
                }
                super.k(event, x, y, pointer, button);
            }
        });
        updateRandomButton();
        settingsButton = new s1.g_2(ui.settingsStyle());
        settingsButton.c1(true);
        settingsButton.n0(1);
        settingsButton.n(new t1.d_2() {
            @Override
            public void k(q1.f_2 event, float x, float y, int pointer, int button) {
                if (settingsButton.L1()) {
                    super.k(event, x, y, pointer, button);
                    return;
                }
                settingsButton.Q1(true);
                clickSound.f();
                toggleSettings();
                super.k(event, x, y, pointer, button);
            }
        });
        // The three option buttons start stacked on the settings button. toggleSettings fans them
        // out from there.
        settingsButton.r0(stage.r0() - settingsButton.L() - 30.0F, 20.0F);
        capsButton.r0(stage.r0() - capsButton.L() - 30.0F, 20.0F);
        speedButton.r0(stage.r0() - speedButton.L() - 30.0F, 20.0F);
        randomButton.r0(stage.r0() - randomButton.L() - 30.0F, 20.0F);
        readingModeButton = readingMode == 0 ? new s1.g_2(ui.readingModeStyle(0))
                : readingMode == 1 ? new s1.g_2(ui.readingModeStyle(1)) : new s1.g_2(ui.readingModeStyle(2));
        readingModeButton.n0(1);
        readingModeButton.c1(true);
        readingModeButton.n(new t1.d_2() {
            @Override
            public boolean i(q1.f_2 event, float x, float y, int pointer, int button) {
                System.out.println(inputLocked);
                System.out.println(readingModeButton.L1());
                if (!inputLocked && !readingModeButton.L1()) {
                    return super.i(event, x, y, pointer, button);
                }
                return super.i(event, x, y, pointer, button);
            }

            @Override
            public void k(q1.f_2 event, float x, float y, int pointer, int button) {
                if (!inputLocked && !readingModeButton.L1()) {
                    clickSound.f();
                    readingModeButton.l(r1.a_2.G(r1.a_2.B(0.85F, 0.85F), r1.a_2.D(1.0F, 1.0F, 0.7F, n1.g_2.R),
                            r1.a_2.A(new Runnable() {
                        @Override
                        public void run() {
                            cycleReadingMode();
                        }
                    })));
                    super.k(event, x, y, pointer, button);
                    return;
                }
                super.k(event, x, y, pointer, button);
            }
        });
        controlGroup.r0(stage.r0() / 2.0F - (stopButton.L() + playButton.L()) / 2.0F, 50.0F);
        randomHint = new s_2("Random ON", ui.hintStyle());
        randomHint.r0(randomButton.M() - 30.0F - randomButton.L() * 3.0F + randomButton.L() / 2.0F - randomHint.L() / 2.0F,
                randomButton.O() + randomButton.B());
        randomHint.i0(new y0.b_2(ColorUtil.fromHex("fdf064", 0.5F)));
        randomHint.l(r1.a_2.l());
        speedHint = new s_2("Speed 1x", ui.hintStyle());
        speedHint.r0(speedButton.M() - 20.0F - speedButton.L() * 2.0F + speedButton.L() / 2.0F - speedHint.L() / 2.0F,
                speedButton.O() + speedButton.B());
        speedHint.i0(new y0.b_2(ColorUtil.fromHex("fdf064", 0.5F)));
        speedHint.l(r1.a_2.l());
        capsHint = new s_2("Cap ON", ui.hintStyle());
        capsHint.r0(capsButton.M() - 10.0F - capsButton.L() * 1.0F + capsButton.L() / 2.0F - capsHint.L() / 2.0F,
                capsButton.O() + capsButton.B());
        capsHint.i0(new y0.b_2(ColorUtil.fromHex("fdf064", 0.5F)));
        capsHint.l(r1.a_2.l());
        readingModeHint = new s_2("Letter Name", ui.hintStyle());
        readingModeHint.r0(readingModeButton.M() + readingModeButton.L() / 2.0F - readingModeHint.L() / 2.0F,
                readingModeButton.O() + readingModeButton.B());
        readingModeHint.i0(new y0.b_2(ColorUtil.fromHex("fdf064", 0.5F)));
        readingModeHint.l(r1.a_2.l());
        pausedLabel = new s_2(" Paused ", ui.pausedStyle());
        pausedLabel.r0(controlGroup.M() + playButton.L() - pausedLabel.L() / 2.0F, controlGroup.O() + pausedLabel.B());
        pausedLabel.i0(new y0.b_2(ColorUtil.fromHex("f56f6f", 0.8F)));
        pausedLabel.l(r1.a_2.c(0.0F, 0.0F));
        cloud = new ScaledLoopActor(ui.cloud(), 1.0F);
        cloud.u0(4.0F);
        cloud.r0(worldWidth, 96.0F);
        groundStrip = new s1.f_2(ui.groundStrip());
        groundStrip.w0(stage.r0(), groundStrip.B());
        groundStrip.r0(0.0F, 0.0F);
        wave = new WaveStrip(ui.wave(), 1.0F);
        wave.w0(worldWidth, wave.B());
        wave.r0(0.0F, groundStrip.O() + groundStrip.B());
        hillStrip = new s1.f_2(ui.hillStrip());
        hillStrip.w0(stage.r0(), hillStrip.B());
        hillStrip.r0(0.0F, wave.O() + wave.B());
        background = new s1.f_2(ui.background());
        background.w0(stage.r0(), stage.n0() - groundStrip.B() - wave.B());
        background.r0(0.0F, wave.O() + wave.B());
        // The initial sounds are for "a", matching the front card's starting letter.
        letterNameSound = game.resources.manager.u(game.getAssetRoot() + "/abc/a" + game.getSoundExtension(), u0.b_2.class);
        shoutSound = game.resources.manager.u(game.getAssetRoot() + "/abc/abcshout/a" + game.getSoundExtension(),
                u0.b_2.class);
        phonicsSound = game.resources.manager.u(game.getAssetRoot() + "/phonetics/a" + game.getSoundExtension(), u0.b_2.class);
        keyAdapter = new l_2() {
            @Override
            public boolean A(int keycode) {
                return false;
            }
        };
        inputMultiplexer = new m_2();
        backButton = new s1.g_2(ui.backStyle());
        backButton.n0(1);
        backButton.c1(true);
        backButton.n(new t1.d_2() {
            @Override
            public boolean i(q1.f_2 event, float x, float y, int pointer, int button) {
                // Only the first pointer (pointer <= 0) is honoured. backEnabled is cleared
                // immediately, so further taps during the button animation cannot call exitLesson
                // twice.
                if (pointer <= 0 && backEnabled) {
                    backEnabled = false;
                    clickSound.f();
                    backButton.l(r1.a_2.G(r1.a_2.B(0.85F, 0.85F), r1.a_2.D(1.0F, 1.0F, 0.7F, n1.g_2.R),
                            r1.a_2.A(new Runnable() {
                        @Override
                        public void run() {
                            exitLesson();
                        }
                    })));
                    return super.i(event, x, y, pointer, button);
                }
                return super.i(event, x, y, pointer, button);
            }
        });
        backButton.r0(20.0F, 20.0F);
        readingModeButton.r0(backButton.M() + backButton.L() + 20.0F, backButton.O());
        character.r0(30.0F, backButton.O() + backButton.B() - 40.0F);
        voiceMode = game.getVoicePrefs().getShout();
        shoutButton = new s1.g_2(ui.shoutStyle());
        shoutButton.c1(true);
        shoutButton.n0(1);
        shoutButton.n(new t1.d_2() {
            // voiceMode "1" means shout and "0" means normal. In show(), the "0" setting goes with
            // Q1(true) on this button.
            @Override
            public void k(q1.f_2 event, float x, float y, int pointer, int button) {
                if (shoutButton.L1()) {
                    shoutButton.Q1(false);
                    voiceMode = "1";
                } else {
                    shoutButton.Q1(true);
                    voiceMode = "0";
                }
                clickSound.f();
                shoutButton.l(r1.a_2.G(r1.a_2.B(0.85F, 0.85F), r1.a_2.D(1.0F, 1.0F, 0.7F, n1.g_2.R),
                        r1.a_2.A(new Runnable() {
                    @Override
                    public void run() {
                        showHint(4);
                    }
                })));
                super.k(event, x, y, pointer, button);
            }
        });
        if (voiceMode.equalsIgnoreCase("0")) {
            shoutButton.Q1(true);
        } else {
            shoutButton.Q1(false);
        }
        shoutButton.r0(backButton.M() + backButton.L() + 20.0F, 20.0F);
        shoutHint = new s_2(" Shout! ", ui.hintStyle());
        shoutHint.r0(shoutButton.M() + shoutButton.L() - shoutHint.L() / 2.0F, shoutButton.O() + shoutHint.B());
        shoutHint.i0(new y0.b_2(ColorUtil.fromHex("fdf064", 0.5F)));
        shoutHint.l(r1.a_2.c(0.0F, 0.0F));
        settingsPanel = new r_2();
        settingsPanel.F1(new t1.i_2(ui.panelBackground()));
        settingsPanel.A0(185.0F);
        settingsPanel.k0(260.0F);
        settingsPanel.G1();
        settingsPanel.D1(0.0F);
        // The notch width is subtracted so the panel's right edge stays clear of the notch.
        settingsPanel.r0(stage.r0() - settingsPanel.L() - 20.0F - game.getNotchWidth(), worldHeight);
        frontLetter = new s_2(upperCase ? letters[0].toUpperCase() : letters[0].toLowerCase(), ui.bigLetterStyle());
        frontLetter.n0(1);
        frontLetter.c1(true);
        frontLetter.n(new LetterTapListener());
        frontLetter.U1().t(30.0F);
        frontLetter.i0(letterColors[Game.RANDOM.range(0, letterColors.length)]);
        frontLetter.r0(stage.r0() / 2.0F - frontLetter.L() / 2.0F, stage.n0() / 2.0F - frontLetter.B() / 2.0F + 40.0F);
        backLetter = new s_2(upperCase ? letters[1].toUpperCase() : letters[1].toLowerCase(), ui.bigLetterStyle());
        backLetter.n0(1);
        backLetter.c1(true);
        backLetter.U1().t(30.0F);
        backLetter.i0(letterColors[Game.RANDOM.range(0, letterColors.length)]);
        // The back card is centred using frontLetter's size, so both cards sit at the same spot,
        // 40 above the stage centre.
        backLetter.r0(stage.r0() / 2.0F - frontLetter.L() / 2.0F, stage.n0() / 2.0F - frontLetter.B() / 2.0F + 40.0F);
        backLetter.u0(0.7F);
        // The insertion order matches letterGroup below, so letterGroup.U0().get(1) and
        // letterCards.get(1) both start on frontLetter.
        letterCards = new u1.a_2<>();
        letterCards.g(backLetter);
        letterCards.g(frontLetter);
        letterGroup = new q1.e_2();
        letterGroup.I0(backLetter);
        letterGroup.I0(frontLetter);
        // The first order is built in random mode with "a" on screen, so the incoming card starts
        // with a shuffled letter rather than "b".
        loadLetterOrder(1);
        decorLeft = new s1.f_2(ui.decorDrawables()[0]);
        decorCenter = new s1.f_2(ui.decorDrawables()[1]);
        decorRight = new s1.f_2(ui.decorDrawables()[0]);
        decorLeft.r0(0.0F, hillStrip.O() + hillStrip.B() - decorLeft.B() / 2.0F);
        decorCenter.r0(worldWidth / 2.0F - decorCenter.L() / 2.0F, hillStrip.O() + hillStrip.B() - decorLeft.B() / 2.0F);
        decorRight.r0(worldWidth - decorRight.L(), hillStrip.O() + hillStrip.B() - decorLeft.B() / 2.0F);
        decorLeft.i0(new y0.b_2(1.0F, 1.0F, 1.0F, 0.4F));
        decorCenter.i0(new y0.b_2(1.0F, 1.0F, 1.0F, 0.4F));
        decorRight.i0(new y0.b_2(1.0F, 1.0F, 1.0F, 0.4F));
        panelTitle = new s_2("", ui.panelTitleStyle());
        panelTitle.U1().t(66.0F);
        panelTitle.T1().i0(panelTitleColor);
        float titleHeight;
        // The header is 80 high when no banner can appear (premium bought or banner disabled) and
        // 145 otherwise. The list panel below shrinks by the same amount.
        if (iap.getPreferences().isPurchased(game.getPremiumSku()) || game.getAdBanner().isDisabled()) {
            titleHeight = 80.0F;
        } else {
            titleHeight = 145.0F;
        }
        panelTitle.w0(185.0F, titleHeight);
        panelTitle.U1().w(panelTitle.B());
        System.out.println("NOTCH: " + game.getNotchWidth());
        panelTitle.r0(stage.r0() - panelTitle.L() - 20.0F - game.getNotchWidth(), worldHeight - panelTitle.B());
        settingsPanel = new r_2();
        settingsPanel.F1(new t1.i_2(ui.panelBackground()));
        settingsPanel.A0(panelTitle.L());
        // Panel height is the world height minus the header and the space taken by the settings
        // button. With a world height of 480, a 145 header and a button top at 80, that gives 255.
        settingsPanel.k0(worldHeight - panelTitle.B() - settingsButton.O() - settingsButton.B());
        settingsPanel.G1();
        settingsPanel.D1(0.0F);
        settingsPanel.r0(panelTitle.M(), panelTitle.O());
        panelToggleButton = new s1.g_2(ui.panelHideStyle());
        panelToggleButton.r0(panelTitle.M() + panelTitle.L() - panelToggleButton.L() - 10.0F, panelTitle.O() + 10.0F);
        panelToggleButton.u0(1.0F);
        panelToggleButton.n0(1);
        panelToggleButton.c1(true);
        panelToggleButton.S1().i0(panelTitleColor);
        panelToggleButton.n(new t1.d_2() {
            @Override
            public void k(q1.f_2 event, float x, float y, int pointer, int button) {
                // Back is blocked while the panel slides. The finish runnable in togglePanel sets
                // backEnabled again.
                if (!inputLocked && !panelToggleButton.L1() && !disposed) {
                    backEnabled = false;
                    clickSound.f();
                    togglePanel();
                    super.k(event, x, y, pointer, button);
                    return;
                }
                super.k(event, x, y, pointer, button);
            }
        });
        delayGroup = new q1.e_2();
        overlayGroup = new q1.e_2();
        overlayGroup.r0(0.0F, 0.0F);
        fpsLabel = game.getFpsLabel();
        stage.W(background);
        stage.W(hillStrip);
        stage.W(groundStrip);
        stage.W(wave);
        stage.W(decorLeft);
        stage.W(decorCenter);
        stage.W(decorRight);
        stage.W(cloud);
        letterStage.W(letterGroup);
        letterStage.W(speechActor);
        stage.W(character);
        stage.W(delayGroup);
        stage.W(backButton);
        stage.W(shoutButton);
        stage.W(capsButton);
        stage.W(speedButton);
        stage.W(randomButton);
        stage.W(settingsButton);
        stage.W(randomHint);
        stage.W(speedHint);
        stage.W(capsHint);
        stage.W(readingModeHint);
        stage.W(pausedLabel);
        stage.W(shoutHint);
        stage.W(settingsPanel);
        stage.W(panelTitle);
        stage.W(panelToggleButton);
        stage.W(controlGroup);
        stage.W(letterNameBarBackground);
        stage.W(phonicsBarBackground);
        stage.W(letterNameBarFill);
        stage.W(phonicsBarFill);
        stage.W(letterNamePanel);
        stage.W(phonicsPanel);
        stage.W(starBurst);
        stage.W(letterNameStarButton);
        stage.W(phonicsStarButton);
        stage.W(letterNameCountLabel);
        stage.W(phonicsCountLabel);
        stage.W(plusOneImage);
        stage.W(plusTwoImage);
        stage.W(plusThreeImage);
        letterStage.W(overlayGroup);
        overlayGroup.I0(game.getOverlayActor());
        iap.getPreferences().isPurchased(game.getPremiumSku());
        if (showFps) {
            stage.W(fpsLabel);
        }
        letterButtons = new s_2[letters.length];
        letterTable = new r_2();
        letterButtons = new s_2[letters.length];
        letterButtonSize = 60;
        // letter grid, two buttons per row
        int column = 0;
        for (int i = 0; i < letters.length; i++) {
            letterButtons[i] = new s_2(letters[i], ui.letterButtonStyle());
            s_2 button;
            String text;
            if (upperCase) {
                button = letterButtons[i];
                text = letters[i].toUpperCase();
            } else {
                button = letterButtons[i];
                text = letters[i].toLowerCase();
            }
            button.Y1(text);
            letterButtons[i].r();
            letterButtons[i].c1(true);
            letterButtons[i].n0(1);
            letterButtons[i].w0(letterButtonSize, letterButtonSize);
            letterButtons[i].n(new LetterButtonListener(i));
            letterButtons[i].i0(ColorUtil.fromHex("59ecfb", 1.0F));
            if (i % 2 == 0) {
                letterTable.i1(letterButtons[i]).B(5.0F).E(letterButtonSize).l(letterButtonSize).v(0.0F);
            } else {
                letterTable.i1(letterButtons[i]).B(5.0F).E(letterButtonSize).l(letterButtonSize);
            }
            if (++column == 2) {
                letterTable.C1(0.0F).E1();
                column = 0;
            }
        }
        letterScroll = new s1.l_2(letterTable, ui.scrollPaneStyle());
        letterScroll.D1(true);
        letterScroll.B1(false);
        letterScroll.K1(true);
        letterScroll.C1(false);
        letterScroll.E1(false, true);
        letterScroll.L1(false);
        letterScroll.t1().f = game.getSkin().s("knobBook");
        letterScroll.t1().e = game.getSkin().s("blank");
        settingsPanel.i1(letterScroll).E(settingsPanel.L() + 5.0F).l(settingsPanel.B() - 35.0F).w(20.0F).t(20.0F).u(5.0F);
        q0.i_2.d.i(null);
        // Processors are added in order stage, letterStage, keyAdapter, so stage sees input before
        // the letter cards.
        inputMultiplexer.c();
        inputMultiplexer.b(stage);
        inputMultiplexer.b(letterStage);
        inputMultiplexer.b(keyAdapter);
        q0.i_2.d.i(inputMultiplexer);
        q0.i_2.d.b(true);
        stage.V(r1.a_2.H(r1.a_2.b(0.0F), r1.a_2.g(0.4F), r1.a_2.e(10.0F), r1.a_2.A(new Runnable() {
            @Override
            public void run() {
                ads.setAdUnit("LearningAlphabet");
            }
        })));
        letterGroup.l(r1.a_2.F(r1.a_2.b(0.0F), r1.a_2.g(0.8F)));
        updateControls();
        character.setState(0, 1);
        fpsPrefix = game.getFpsPrefix();
        selectLetter(0);
        // Input stays locked until the settings panel's intro slide finishes and the final
        // runnable clears it.
        inputLocked = true;
        // A welcome star is queued 3 units after show() unless both panels are already full.
        if (letterNameStars + phonicsStars < starGoal * 2) {
            cloud.l(r1.a_2.F(r1.a_2.e(3.0F), r1.a_2.A(new Runnable() {
                @Override
                public void run() {
                    addStars(1);
                }
            })));
        }
        settingsPanel.l(r1.a_2.G(r1.a_2.e(0.5F), r1.a_2.n(0.0F, -(settingsPanel.B() - 20.0F), 0.8F, n1.g_2.C),
                r1.a_2.A(new Runnable() {
            @Override
            public void run() {
                inputLocked = false;
            }
        })));
    }

    @Override
    public void dispose() {
        disposed = true;
        // A sound field can be null when no sound was loaded into it, so each is checked before
        // d().
        if (letterNameSound != null) {
            letterNameSound.d();
        }
        if (shoutSound != null) {
            shoutSound.d();
        }
        if (phonicsSound != null) {
            phonicsSound.d();
        }
        game.resources.unloadLessonTextures();
        game.resources.unloadButtonTextures();
        game.resources.unloadCharacterTextures();
        game.resources.unloadBackgroundTextures();
        game.resources.unloadFonts();
        game.resources.unloadSounds();
        game.resources.unloadPhoneticSounds();
        ui.dispose();
        characterAssets.dispose();
        stage.d();
        letterStage.d();
    }

    @Override
    public void onPlatformEvent(int event) {
        // The banner is shown only for players without the premium purchase.
        if (event == Game.EVENT_SHOW_BANNER && !game.getPurchases().isPurchased(game.getPremiumSku())) {
            game.getAdBanner().show();
        }
        if (inputReady) {
            if (event == Game.EVENT_INPUT_ATTACH) {
                // Attach inserts stage at position 0 and detach removes whatever is at position 0.
                // The two must stay paired, or detach removes a different processor.
                inputMultiplexer.a(0, stage);
            }
            if (event == Game.EVENT_INPUT_DETACH) {
                inputMultiplexer.d(0);
            }
        }
        if (event == Game.EVENT_INTERSTITIAL_SHOWN) {
            // Practice is blocked from the moment an interstitial shows until 20 units after it
            // closes (see below). Exit target 3 falls back to the menu in that window.
            practiceAllowed = false;
        }
        if (event == Game.EVENT_INTERSTITIAL_CLOSED) {
            if (delayGroup != null) {
                // delayGroup is null until show() builds it, so a close event before that cannot
                // restore practiceAllowed.
                delayGroup.l(r1.a_2.F(r1.a_2.e(20.0F), r1.a_2.A(new Runnable() {
                    @Override
                    public void run() {
                        practiceAllowed = true;
                    }
                })));
            }
        }
    }

    @Override
    public void pause() {}

    @Override
    public void render() {
        // While paused, letterStage is not advanced, so the letter cards and speechActor (both on
        // letterStage) freeze. The main stage and the character keep running.
        if (!paused) {
            letterStage.T(q0.i_2.b.h());
        }
        stage.T(q0.i_2.b.h());
        stage.f0();
        letterStage.f0();
    }

    @Override
    public void resize(int width, int height) {
        stage.q0().n(width, height, true);
        letterStage.q0().n(width, height, true);
    }

    @Override
    public void resume() {
        game.resources.manager.o0();
        game.resources.manager.r();
    }

    @Override
    public void update() {
        // Once adInterval has elapsed since adTimerStart, adReady is set. Nothing here clears it,
        // so this triggers once per screen.
        if (!adReady && t0_2.c(adTimerStart) > adInterval) {
            q0.i_2.a.f("IAB", "AD READY 2");
            adReady = true;
            adTimerStart = t0_2.b();
        }
        if (showFps) {
            fpsLabel.U0(fpsPrefix + game.getFpsText());
        }
        // Decorations drift 0.2 units and the cloud 0.05 units per update call, not scaled by
        // frame time. Once one has moved its full L() past the left edge, it wraps to the right.
        // The side decorations wrap to worldWidth + L(), the centre one to worldWidth, and the
        // cloud to worldWidth + 100.
        decorLeft.r0(decorLeft.M() - decorSpeed, decorLeft.O());
        if (decorLeft.M() <= -decorLeft.L()) {
            decorLeft.r0(worldWidth + decorLeft.L(), decorLeft.O());
        }
        decorCenter.r0(decorCenter.M() - decorSpeed, decorCenter.O());
        if (decorCenter.M() <= -decorCenter.L()) {
            decorCenter.r0(worldWidth, decorCenter.O());
        }
        decorRight.r0(decorRight.M() - decorSpeed, decorRight.O());
        if (decorRight.M() <= -decorRight.L()) {
            decorRight.r0(worldWidth + decorRight.L(), decorRight.O());
        }
        character.tick();
        cloud.scroll();
        cloud.r0(cloud.M() - 0.05F, cloud.O());
        if (cloud.M() <= -cloud.L()) {
            cloud.r0(worldWidth + 100.0F, cloud.O());
        }
        wave.scroll();
    }

    class LetterTapListener extends t1.d_2 {
        @Override
        public boolean i(q1.f_2 event, float x, float y, int pointer, int button) {
            // Only the primary button (0) is accepted. Higher buttons return false before the
            // listener handles the press.
            if (button > 0) {
                return false;
            }
            return super.i(event, x, y, pointer, button);
        }

        @Override
        public void k(q1.f_2 event, float x, float y, int pointer, int button) {
            // Taps speak only while idle and not already speaking. speaking is set here and
            // cleared by the runnables speakLetter queues.
            if (state != statePlaying && state != statePaused && !speaking) {
                speaking = true;
                character.setState(6, scrollDuration == slowDuration ? 0 : 1);
                ((q1.b_2) letterGroup.U0().get(1))
                        .l(r1.a_2.F(r1.a_2.B(0.98F, 0.98F), r1.a_2.D(1.0F, 1.0F, 0.5F, n1.g_2.P)));
                // Each idle tap adds 0.2. In float arithmetic the sum reaches 1.0 on the fifth
                // tap, which awards one star and restarts the count.
                tapProgress += 0.2F;
                if (tapProgress >= 1.0F) {
                    addStars(1);
                    tapProgress = 0.0F;
                }
                speakLetter();
                super.k(event, x, y, pointer, button);
                return;
            }
            super.k(event, x, y, pointer, button);
        }
    }

    class LetterButtonListener extends t1.d_2 {
        int index;

        public LetterButtonListener(int index) {
            this.index = index;
        }

        @Override
        public boolean i(q1.f_2 event, float x, float y, int pointer, int button) {
            if (state != statePlaying && state != statePaused && !inputLocked && !speaking) {
                return super.i(event, x, y, pointer, button);
            }
            return super.i(event, x, y, pointer, button);
        }

        @Override
        public void k(q1.f_2 event, float x, float y, int pointer, int button) {
            if (state != statePlaying && state != statePaused && !speaking) {
                // Re-selecting the current letter does nothing. A new letter sets inputLocked
                // until the press animation and the 0.8 hold have run. During that time the panel
                // toggle and reading-mode button ignore taps.
                if (index == selectedLetter) {
                    super.k(event, x, y, pointer, button);
                    return;
                }
                inputLocked = true;
                selectedLetter = index;
                selectLetter(index);
                clickSound.f();
                letterButtons[index]
                        .l(r1.a_2.I(r1.a_2.B(0.9F, 0.9F), r1.a_2.D(1.0F, 1.0F, 0.5F, n1.g_2.C),
                        r1.a_2.A(new Runnable() {
                    @Override
                    public void run() {
                        String shown = letterCards.get(1).W1().toString();
                        // The sounds are reloaded only when the on-screen letter actually changes.
                        // The path uses the lowercase entry from letters, so case mode never
                        // alters the file requested.
                        if (!shown.equalsIgnoreCase(letters[index])) {
                            s_2 card;
                            String text;
                            if (upperCase) {
                                card = letterCards.get(1);
                                text = letters[index].toUpperCase();
                            } else {
                                card = letterCards.get(1);
                                text = letters[index].toLowerCase();
                            }
                            card.Y1(text);
                            letterNameSound = null;
                            shoutSound = null;
                            shoutSound = game.resources.manager.u(game.getAssetRoot() + "/abc/abcshout/" + letters[index]
                                    + game.getSoundExtension(), u0.b_2.class);
                            letterNameSound = game.resources.manager.u(game.getAssetRoot() + "/abc/" + letters[index]
                                    + game.getSoundExtension(), u0.b_2.class);
                            phonicsSound = game.resources.manager.u(game.getAssetRoot() + "/phonetics/" + letters[index]
                                    + game.getSoundExtension(), u0.b_2.class);
                        }
                    }
                }), r1.a_2.e(0.8F), r1.a_2.A(new Runnable() {
                    @Override
                    public void run() {
                        inputLocked = false;
                    }
                })));
                super.k(event, x, y, pointer, button);
                return;
            }
            super.k(event, x, y, pointer, button);
        }
    }
}
