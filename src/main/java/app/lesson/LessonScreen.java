package app.lesson;

import game.farm.ContinuePrompt;
import game.farm.DriftingSprite;
import game.farm.MessagePanel;
import game.farm.PhonemeAnimator;
import game.farm.WaveStrip;
import game.farm.WordButton;

import app.billing.AdConfig;
import app.billing.ConsentParams;
import app.billing.Game;
import app.dialog.NoticePanel;
import app.menu.AdLoadingScreen;
import app.veltatia.VeltaTiaResources;
import app.veltatia.VeltaTiaScreen;
import app.screen.BaseScreen;
import app.settings.AssetKeys;
import app.settings.ColorUtil;
import app.settings.ZooSettings;
import app.ui.CharacterAtlas;
import app.ui.SkinFactory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import n1.o_2;

import q0.m_2;

import q1.h_2;

import r1.j_2;

import s1.i_2;
import s1.l_2;
import s1.r_2;
import s1.s_2;

import u1.q0_2;
import u1.t0_2;

/**
 * Lesson screen that reads sentence books aloud one syllable at a time. It colours the syllable
 * being spoken, lets the reader tap words to jump, and counts "learned" and "reviewed" points up
 * to progressGoal each.
 */
public class LessonScreen extends BaseScreen {
    private String infoPrefix;
    private s1.f_2 closeButton;
    private i_2 debugLabel;
    private i_2 messageLabel;
    private s1.f_2 bgLeft;
    private MessagePanel messagePanel;
    private s1.f_2 bgCenter;
    private s1.f_2 premiumLockIcon;
    private s1.f_2 bgRight;
    private float screenHeight;
    private s1.f_2 messageBackground;
    private float screenWidth;
    private s_2 bookPanel;
    private DriftingSprite driftingSprite;
    private s1.g_2 panelToggle;
    private WaveStrip waveStrip;
    private int bookButtonCount;
    private u1.a_2<s1.g_2> bookButtons;
    private s1.g_2 fontButton;
    private float contentHeight;
    private NoticePanel noticePanel;
    private s1.g_2 autoScrollButton;
    private q1.e_2 adGroup;
    private ContinuePrompt continuePrompt;
    private r_2 sentenceTable;
    private int displayWidth;
    private WordButton[] wordButtons;
    private int displayHeight;
    private l_2 sentenceScroll;
    s1.f_2 loadingSpinner;
    private u1.a_2<i_2> labelCache;
    private s_2 autoScrollLabel;
    private String[] previewSentences;
    private s_2 speedLabel;
    private i_2[] previewLabels;
    private s_2 pausedLabel;
    private String soundKey;
    private s1.e_2 controlGroup;
    private s_2 capsLabel;
    private HashMap audioFolders;
    private s1.g_2 menuButton;
    private u0.b_2 completeSound;
    private h_2 stage;
    private s1.g_2 speedButton;
    private s1.g_2 backButton;
    private s1.g_2 learnedIcon;
    private q0.l_2 keyHandler;
    private s1.g_2 reviewedIcon;
    private m_2 inputMultiplexer;
    private s1.f_2 wordHighlight;
    private int learnedCount;
    private int reviewedCount;
    private s1.g_2 caseButton;
    private String[] sentences;
    private s1.g_2 restartButton;
    private String[] wordTokens;
    private s1.g_2 playButton;
    private String[] allWords;
    private i_2 learnedCountLabel;
    private u1.a_2<u0.b_2> wordSounds;
    private String[] uniqueWords;
    private i_2 reviewedCountLabel;
    private r_2 bookTable;
    private s1.f_2 learnedBarBg;
    private r_2 bookGrid;
    private s1.f_2 learnedBar;
    private l_2 bookScroll;
    private s1.f_2 reviewedBarBg;
    private SkinFactory skinFactory;
    private s1.f_2 reviewedBar;
    private u0.b_2 clickSound;
    private s1.f_2 plusOneImage;
    private s1.f_2 footerBg;
    private String[] indexParts;
    private s1.f_2 plusTwoImage;
    private String[] sentenceWords;
    private s1.f_2 plusThreeImage;
    private u0.b_2 rewardSound;
    private CharacterAtlas characterAtlas;
    private s1.f_2 learnedFrame;
    private PhonemeAnimator phonemeAnimator;
    private s1.f_2 reviewedFrame;
    private u0.b_2 tapSound;
    private String currentSyllable;
    private s1.f_2 sparkle;
    private r_2 readingTable;
    private s1.f_2 backgroundImage;
    private String[] syllables;
    private s1.g_2 offscreenArrow;
    private s1.f_2 horizonImage;
    private s1.f_2 dimOverlay;
    private q1.e_2 overlayGroup;
    private boolean upperCase = false;
    private String spokenWord = "";
    private String lastWord = "";
    private int lessonIndex = 0;
    /**
     * readingDelay is only ever assigned one of these three fields, or the equal literal 2.2F
     * above. That is why the exact float == comparisons against them elsewhere are reliable.
     */
    private float delayNormal = 2.2F;
    private float delayFast = 1.2F;
    private float delayFastest = 0.5F;
    private float readingDelay = 2.2F;
    private int modeIdle = 0;
    private int modePaused = 1;
    private int modePlaying = 2;
    private int modeDone = 3;
    /**
     * Holds modeIdle, modePaused or modePlaying. The code compares against the fields, not the
     * literals.
     */
    private int playMode = 0;
    private int wordPosition = 0;
    private int selectedBook = -1;
    private int sentenceCount = 0;
    float cloudSpeed = 0.2F;

    /**
     * Each string is one book. '#' ends a sentence, a space separates words, '^' splits a word
     * into syllables and '=' is shown as a space inside a word. A trailing '#' adds no empty
     * sentence because String.split drops trailing empty strings.
     */
    private String[] sentenceData = {
            "i see#help me#you see#come here#go for it#up and down#i can help you#",
            "where is my toy?#blue and yellow#where is my dog?#can you find it#we run every day#one two and three#my father is a farmer#"
    };

    /**
     * Premium books come after the default books, so premium book b reads premiumData[b -
     * sentenceData.length]. With two default books, book 2 reads premiumData[0].
     */
    private String[] premiumData = {
            "i am here#he said so#good night#who is that?#it was funny#look at that#there you go#",
            "get well soon#she is pretty#have a good day#what did he say?#yes i do like it#we will see you soon#we will have a party#",
            "stop it#over there#once again#let it fly#do you want some?#where are you going?#when is her birthday?#",
            "i will take it#thank you once again#i know how to open it#they went to new school#we walk here every morning#i am going to ask it again#the bird will fly to the nest#",
            "right there#can you write?#i can run fast#i eat very fast#sit down please#what is your name?#i have been there#",
            "pull door to open#did you wash the car?#which one do you like?#would you play with us?#we wish you all the best#i saw a squirrel then it ran#why do you always sleep there?#",
            "hold on#hot water#try it again#it is warm here#she made me laugh#i can draw a bird#how far away is it?#",
            "i made it by myself#can we play together?#be kind to every one#shall we start it now?#may i sing a song for you#please keep this floor clean#i think the small one is better#"
    };

    private String[] specialData = {
            "always about",
            "before better",
            "always done",
            "come clean baby"
    };

    /**
     * syllableIndex starts at -1 because advanceWord increments it when the word hasn't changed.
     * With currentWordIndex and previousWordIndex both 0, the first step therefore reads syllable
     * 0. Every reset below puts the three back to 0, -1 and 0 together.
     */
    private int currentWordIndex = 0;
    private int syllableIndex = -1;
    private int previousWordIndex = 0;
    private float rowWidth = 420.0F;
    private boolean menuExpanded = false;
    private boolean busy = false;
    private boolean lessonEnd = false;
    private q0_2 wordBuffer = new q0_2();
    // button index -> "start position$word"
    private HashMap<Integer, String> buttonEntries = new HashMap<>();
    // syllable position -> button index
    private HashMap<Integer, Integer> positionToButton = new HashMap<>();
    /**
     * Normalised word ("?" and "!" removed, "=" to space, lower case) mapped to its index in
     * wordSounds. It is rebuilt by every loadBook.
     */
    private HashMap<String, Integer> soundIndex = new HashMap<>();
    /**
     * One group per sentence, named with the sentence index. advanceWord and playSyllable read
     * that name back.
     */
    private u1.a_2<s1.e_2> sentenceGroups = new u1.a_2<>();
    final private String blackTag = "[#000000]";
    final private String orangeTag = "[#f17c00]";
    final private String redTag = "[#f50029]";
    private int startPosition = 0;
    /**
     * Scratch list rebuilt on every playSyllable call: one entry per syllable plus the two colour
     * markers.
     */
    private u1.a_2<String> highlights = new u1.a_2<>();
    private y0.b_2 highlightColor = new y0.b_2(0.94509804F, 0.4862745F, 0.0F, 1.0F);
    private y0.b_2 hiddenColor = new y0.b_2(0.003921569F, 0.003921569F, 1.0F, 0.0F);
    private long adTimerStart = 0L;
    private long adInterval = 20000000000L;
    private boolean adReady = false;
    /**
     * 1 means auto scroll on, 0 means off. The value is saved and restored as "1" or "0".
     */
    private int autoScroll = 1;
    /**
     * Extra wait added after a word when the next word starts a new sentence. It is set in
     * advanceWord.
     */
    private float extraDelay = 0.0F;
    private int nextWordIndex = 0;
    private int scoreBuffer = 0;
    /**
     * Replaced from game.getProgressGoal() in show.
     */
    private int progressGoal = 50;
    private float maxOffset = 0.0F;
    /**
     * Cleared by the back, font, close and panel buttons when tapped. It is restored only when
     * their animation or action finishes, so a second tap is ignored meanwhile.
     */
    private boolean canTap = true;
    private boolean debugVisible = false;
    private boolean popupShown = false;
    private int savedProgress = 0;
    private boolean panelCollapsed = false;
    private y0.b_2 activeTint = new y0.b_2(new y0.b_2(538976511));
    private y0.b_2 inactiveTint = new y0.b_2(new y0.b_2(-1740279553));
    /**
     * Set first in dispose. Queued runnables check it so they stop once the screen is gone.
     */
    private boolean disposed = false;
    private int fontIndex = 0;
    /**
     * Turned off while an ad is open and back on some time after it closes. exitScreen reads it
     * for exit mode 3.
     */
    private boolean veltaTiaAllowed = true;
    /**
     * Syllables spoken in the current run. It sets the points awarded at the end and is reset by
     * addProgress and restartReading.
     */
    private int playedSyllables = 0;
    private o_2 offsetInit = new o_2(0.0F, 0.0F);
    private o_2 scaleInit = new o_2(0.0F, 0.0F);
    final Game game;
    private ConsentParams consentParams;
    private AdConfig adConfig;

    public LessonScreen(Game game, AdConfig adConfig, ConsentParams consentParams) {
        this.game = game;
        this.consentParams = consentParams;
        this.adConfig = adConfig;
    }

    /**
     * Reads the syllable at wordPosition, then moves wordPosition on by one. The work is queued on
     * wordButtons[0], the same button that carries the timing chain in playSyllable, so pausing
     * that button pauses reading.
     */
    private void advanceWord() {
        wordButtons[0].l(r1.a_2.E(r1.a_2.A(new Runnable() {
            @Override
            public void run() {
                currentWordIndex = positionToButton.get(wordPosition);
                // Only looked up when a later button exists. The last position has no successor in
                // positionToButton, and unboxing a missing entry would throw.
                if (currentWordIndex < wordButtons.length - 1) {
                    nextWordIndex = positionToButton.get(wordPosition + 1);
                    // an extra pause when the next word belongs to another sentence
                    if (wordButtons[currentWordIndex].F().C().equalsIgnoreCase(wordButtons[nextWordIndex].F().C())) {
                        extraDelay = 0.0F;
                    } else {
                        extraDelay = 0.7F;
                    }
                }
                // The same button as last time means the next syllable of the same word. A new
                // button starts again at syllable 0.
                if (currentWordIndex == previousWordIndex) {
                    syllableIndex++;
                } else {
                    previousWordIndex = currentWordIndex;
                    syllableIndex = 0;
                }
                playSyllable(syllableIndex, currentWordIndex);
                wordPosition++;
            }
        })));
    }

    /**
     * Puts a word back to plain black text in the current case and font. It returns false, and
     * does nothing, once the screen is disposed.
     */
    private boolean resetWordText(int index, String text, int nextIndex) {
        if (disposed) {
            return false;
        }
        wordBuffer.I(0);
        wordBuffer.m(blackTag);
        wordBuffer.m(text);
        wordButtons[index].T1().T0(skinFactory.labelStyle(fontIndex));
        wordButtons[index].Y1((upperCase ? Game.textHelper.localize(wordBuffer.toString()).replaceAll("\\=", " ").toUpperCase()
                : Game.textHelper.localize(wordBuffer.toString()).replaceAll("\\=", " ").toLowerCase()).trim());
        return true;
    }

    /**
     * Resets the reading state at once, then reloads the book after readingTable's queued action.
     */
    private boolean switchBook(final int bookIndex) {
        if (disposed) {
            return false;
        }
        currentWordIndex = 0;
        syllableIndex = -1;
        previousWordIndex = 0;
        playMode = modeIdle;
        wordPosition = 0;
        for (int i = 0; i < wordButtons.length; i++) {
            wordButtons[i].q();
        }
        wordHighlight.l(r1.a_2.l());
        // By the time loadBook runs the indices are already 0. Its use of
        // wordButtons[currentWordIndex] therefore stays inside the new array even when the new
        // book has fewer words.
        readingTable.l(r1.a_2.F(r1.a_2.i(0.8F), r1.a_2.A(new Runnable() {
            @Override
            public void run() {
                loadBook(bookIndex);
            }
        })));
        return true;
    }

    /**
     * Shows the sentences of a locked book in the message panel, then the purchase message.
     */
    private void showPremiumPreview(int bookIndex) {
        if (disposed) {
            return;
        }
        previewLabels = null;
        // Maps the book index to its data array in the same way loadBook does.
        if (bookButtons.get(bookIndex).C().equalsIgnoreCase("premium")) {
            previewSentences = premiumData[bookIndex - sentenceData.length].split("#");
        } else if (bookButtons.get(bookIndex).C().equalsIgnoreCase("special")) {
            if (consentParams.getPreferences().hasPremium(game.getPremiumSku())) {
                previewSentences = specialData[bookIndex - sentenceData.length - premiumData.length].split("#");
            } else {
                previewSentences = specialData[bookIndex - sentenceData.length].split("#");
            }
        } else {
            previewSentences = sentenceData[bookIndex].split("#");
        }
        previewLabels = new i_2[previewSentences.length];
        messagePanel.N0();
        for (int i = 0; i < previewSentences.length; i++) {
            previewLabels[i] = new i_2(previewSentences[i], skinFactory.labelStyle(0));
            previewLabels[i].P0(8);
            previewLabels[i].i0(y0.b_2.i);
            messagePanel.i1(previewLabels[i]).a(8).t(10.0F).E(messagePanel.L() - 60.0F).y();
            // stop adding rows once they no longer fit in the panel
            if (previewLabels[0].B() * i + i * 10 > messagePanel.B() - 60.0F) {
                break;
            }
        }
        // The purchase message goes below the sentences; N0 took its label out of the panel.
        messagePanel.i1(messageLabel).E(messagePanel.L() - 60.0F);
        // dimOverlay is otherwise kept at 0x0 (see createMessagePanel and the close button), so it
        // is sized to the screen before it fades in.
        dimOverlay.w0(screenWidth, screenHeight);
        float width = screenWidth;
        dimOverlay.l(r1.a_2.H(r1.a_2.b(0.0F), r1.a_2.L(width, width), r1.a_2.d(0.8F, 0.6F, n1.g_2.F), r1.a_2.A(new Runnable() {
            @Override
            public void run() {
                popupShown = true;
                showMessage("premium", "Buy Premium on Shop Menu to activate Premium Features");
            }
        })));
    }

    /**
     * contentHeight is rows times row height, so the result is row / rows. With 7 sentences, row 3
     * gives 3/7, about 0.43. contentHeight is set in the play listener, the only path that starts
     * reading.
     */
    private float scrollOffsetFor(float row) {
        return row * wordButtons[0].B() / contentHeight;
    }

    /**
     * Premium owners never see the banner. Others see it only once it has loaded.
     */
    private void updateBanner() {
        if (consentParams.getPreferences().hasPremium(game.getPremiumSku())) {
            adConfig.release();
        } else if (adConfig.isBannerLoaded()) {
            adConfig.pause();
        }
    }

    /**
     * Opens or closes the fan of case, speed and auto-scroll buttons. The menu button spins first,
     * then the runnable moves the three buttons.
     */
    private void toggleMenu() {
        j_2 rotation;
        Runnable runnable;
        if (!menuExpanded) {
            menuExpanded = true;
            caseButton.t0(-90.0F);
            speedButton.t0(-90.0F);
            autoScrollButton.t0(-90.0F);
            rotation = r1.a_2.x(360.0F, 0.8F, n1.g_2.C);
            runnable = new Runnable() {
                @Override
                public void run() {
                    n1.g_2.w_2 interpolation = n1.g_2.C;
                    // Expanded targets sit 1, 2 and 3 button widths plus 10, 20 and 30 to the left
                    // of the menu button. With a 60-wide button that is 70, 140 and 210 to the
                    // left. showSettingToast uses the same offsets, so change both together.
                    caseButton.l(r1.a_2.t(r1.a_2.x(90.0F, 0.8F, interpolation), r1.a_2.D(1.0F, 1.0F, 0.8F, interpolation),
                            r1.a_2.q(caseButton.M() - caseButton.L() - 10.0F, caseButton.O(), 0.8F, interpolation)));
                    speedButton.l(r1.a_2.t(r1.a_2.x(90.0F, 0.8F, interpolation), r1.a_2.D(1.0F, 1.0F, 0.8F, interpolation),
                            r1.a_2.q(speedButton.M() - speedButton.L() * 2.0F - 20.0F, speedButton.O(), 0.8F, interpolation)));
                    autoScrollButton.l(r1.a_2.t(r1.a_2.x(90.0F, 0.8F, interpolation), r1.a_2.D(1.0F, 1.0F, 0.8F, interpolation),
                            r1.a_2.F(r1.a_2.q(autoScrollButton.M() - autoScrollButton.L() * 3.0F - 30.0F, autoScrollButton.O(),
                                    0.8F, interpolation), r1.a_2.A(new Runnable() {
                        @Override
                        public void run() {
                            // Placed at the end of the last of the three moves, not after the
                            // spin. This pairs with the menuButton.Q1(true) in the menu listener,
                            // whose check on L1() keeps a second toggle out until the moves are
                            // done.
                            menuButton.Q1(false);
                        }
                    }))));
                }
            };
        } else {
            menuExpanded = false;
            rotation = r1.a_2.x(-360.0F, 0.8F, n1.g_2.C);
            runnable = new Runnable() {
                @Override
                public void run() {
                    n1.g_2.v_2 slide = n1.g_2.B;
                    caseButton.l(r1.a_2.t(r1.a_2.x(-90.0F, 0.8F, slide), r1.a_2.D(0.95F, 0.95F, 0.8F, slide),
                            r1.a_2.q(menuButton.M(), menuButton.O(), 0.8F, slide)));
                    n1.g_2.w_2 spin = n1.g_2.C;
                    speedButton.l(r1.a_2.t(r1.a_2.x(-90.0F, 0.8F, spin), r1.a_2.D(0.95F, 0.95F, 0.8F, slide),
                            r1.a_2.q(menuButton.M(), menuButton.O(), 0.8F, slide)));
                    autoScrollButton.l(r1.a_2.t(r1.a_2.x(-90.0F, 0.8F, spin), r1.a_2.D(0.95F, 0.95F, 0.8F, slide),
                            r1.a_2.F(r1.a_2.q(menuButton.M(), menuButton.O(), 0.8F, slide), r1.a_2.A(new Runnable() {
                        @Override
                        public void run() {
                            menuButton.Q1(false);
                        }
                    }))));
                }
            };
        }
        // The spin runs before the buttons move.
        menuButton.l(r1.a_2.s(rotation, r1.a_2.A(runnable)));
    }

    /**
     * When shown, the paused label fades in and out repeatedly until hidden again.
     */
    private void showPausedLabel(boolean show) {
        if (show) {
            pausedLabel.q();
            n1.g_2 fade = n1.g_2.a;
            pausedLabel.l(r1.a_2.k(r1.a_2.H(r1.a_2.d(1.0F, 0.5F, fade), r1.a_2.e(2.0F), r1.a_2.d(0.0F, 0.5F, fade), r1.a_2.e(1.0F))));
        } else {
            pausedLabel.q();
            pausedLabel.l(r1.a_2.E(r1.a_2.d(0.0F, 0.5F, n1.g_2.a)));
        }
    }

    /**
     * Setting 0 is auto scroll, 1 is speed and 2 is case. Each label is centred above its expanded
     * button.
     */
    private void showSettingToast(int setting) {
        if (setting == 0) {
            String text;
            if (autoScroll == 1) {
                text = "Auto Scroll ON";
            } else {
                text = "Auto Scroll OFF";
            }
            autoScrollLabel.Y1(text);
            autoScrollLabel.q();
            // x = menu x - 30 - 3 widths + half a width - half the label, which centres the label
            // over the auto-scroll button's expanded place from toggleMenu.
            autoScrollLabel.r0(menuButton.M() - 30.0F - autoScrollButton.L() * 3.0F + autoScrollButton.L() / 2.0F - autoScrollLabel.L() / 2.0F,
                    autoScrollButton.O() + autoScrollButton.B());
            autoScrollLabel.l(r1.a_2.J(r1.a_2.l(), r1.a_2.K(), r1.a_2.g(1.0F), r1.a_2.e(1.0F),
                    r1.a_2.s(r1.a_2.m(0.0F, 50.0F, 1.0F), r1.a_2.i(1.0F)), r1.a_2.l()));
        }
        if (setting == 1) {
            System.out.println("readingMode: " + readingDelay);
            float delay = readingDelay;
            // Exact float comparison is safe because readingDelay only ever holds one of the three
            // delay fields.
            if (delay == delayNormal) {
                speedLabel.Y1("Speed 1x");
            } else if (delay == delayFast) {
                speedLabel.Y1("Speed 2x");
            } else if (delay == delayFastest) {
                speedLabel.Y1("Speed 3x");
            }
            speedLabel.q();
            speedLabel.r0(menuButton.M() - 20.0F - speedButton.L() * 2.0F + speedButton.L() / 2.0F - speedLabel.L() / 2.0F,
                    speedButton.O() + speedButton.B());
            speedLabel.l(r1.a_2.J(r1.a_2.l(), r1.a_2.K(), r1.a_2.g(1.0F), r1.a_2.e(1.0F),
                    r1.a_2.s(r1.a_2.m(0.0F, 50.0F, 1.0F), r1.a_2.i(1.0F)), r1.a_2.l()));
        }
        if (setting == 2) {
            String text;
            if (upperCase) {
                text = "Cap ON";
            } else {
                text = "Cap OFF";
            }
            capsLabel.Y1(text);
            capsLabel.q();
            capsLabel.r0(menuButton.M() - 10.0F - caseButton.L() * 1.0F + caseButton.L() / 2.0F - capsLabel.L() / 2.0F,
                    caseButton.O() + caseButton.B());
            capsLabel.l(r1.a_2.J(r1.a_2.l(), r1.a_2.K(), r1.a_2.g(1.0F), r1.a_2.e(1.0F),
                    r1.a_2.s(r1.a_2.m(0.0F, 50.0F, 1.0F), r1.a_2.i(1.0F)), r1.a_2.l()));
        }
    }

    /**
     * Returns reading to the first word without changing the book.
     */
    private void restartReading(int nextIndex) {
        wordButtons[currentWordIndex].q();
        wordButtons[0].q();
        playButton.Q1(false);
        playButton.O1(false);
        playedSyllables = 0;
        int previous = previousWordIndex;
        // The rest is skipped when resetWordText returns false, which happens once the screen is
        // disposed.
        if (resetWordText(previous, Game.textHelper.localize(wordTokens[previous].replaceAll("\\=", " ").replaceAll("\\^", "")), nextIndex)) {
            playMode = modeIdle;
            currentWordIndex = 0;
            previousWordIndex = 0;
            wordPosition = 0;
            markWord(0);
            wordButtons[0].setPaused(false);
            if (autoScroll == 1) {
                sentenceScroll.G1(0.0F);
            }
            wordHighlight.r0(-100.0F, -100.0F);
            phonemeAnimator.playAnimation(0, 1);
            showPausedLabel(false);
            syllableIndex = -1;
            menuButton.Q1(false);
            updatePlayState();
        }
    }

    /**
     * Adds points to the learned counter until it reaches the goal, then to the reviewed counter.
     * Both are capped at progressGoal.
     */
    private void addProgress(int points) {
        playedSyllables = 0;
        int learned = this.learnedCount;
        int reviewed = this.reviewedCount;
        int goal = this.progressGoal;
        // Both counters full: nothing changes and no points are shown.
        if (learned + reviewed >= goal * 2) {
            return;
        }
        int target;
        // Points beyond the goal are not carried over. With goal 50, learned 49 plus 3 gives 50,
        // and reviewed stays unchanged.
        if (learned < goal) {
            if ((this.learnedCount = learned + points) >= goal) {
                this.learnedCount = goal;
                learnedIcon.Q1(false);
            }
            learnedCountLabel.U0(String.valueOf(this.learnedCount) + "/" + this.progressGoal);
            learnedCountLabel.K0();
            learnedCountLabel.r0(learnedFrame.M() + learnedFrame.L() / 2.0F - learnedCountLabel.L() / 2.0F, learnedFrame.O() - 15.0F);
            // The bar is inset 1 pixel on each side of its background. With a 100-wide background
            // and 25 of 50, the width is 98 * 0.5 = 49.
            learnedBar.w0((learnedBarBg.L() - 2.0F) * ((float) this.learnedCount / this.progressGoal), learnedBarBg.B() - 2.0F);
            target = 1;
        } else {
            if ((this.reviewedCount = reviewed + points) >= goal) {
                this.reviewedCount = goal;
                reviewedIcon.Q1(false);
            }
            reviewedCountLabel.U0(String.valueOf(this.reviewedCount) + "/" + this.progressGoal);
            reviewedCountLabel.K0();
            reviewedCountLabel.r0(reviewedFrame.M() + reviewedFrame.L() / 2.0F - reviewedCountLabel.L() / 2.0F, reviewedFrame.O() - 15.0F);
            reviewedBar.w0((reviewedBarBg.L() - 2.0F) * ((float) this.reviewedCount / this.progressGoal), learnedBarBg.B() - 2.0F);
            target = 2;
        }
        showPoints(points, target);
        // Sends both counters after every change, not only the one that moved.
        game.prefs.setPointPair(3, String.valueOf(this.learnedCount), String.valueOf(this.reviewedCount));
    }

    /**
     * Bounces the icon that just received points. It adds the sparkle and reward sound only on the
     * add that fills a counter. Learned reaches the goal with target 1 only once, because later
     * points go to reviewed; once reviewed fills, addProgress returns early.
     */
    private void animateIcon(q1.b_2 icon, int target) {
        sparkle.q();
        sparkle.t0(0.0F);
        float scaleX = icon.H() + 0.05F;
        float scaleY = icon.H() + 0.05F;
        n1.g_2.q_2 bounce = n1.g_2.R;
        r1.m_2 grow = r1.a_2.D(scaleX, scaleY, 0.3F, bounce);
        r1.c_2 hold = r1.a_2.e(0.6F);
        n1.g_2.z_2 shrink = n1.g_2.w;
        icon.l(r1.a_2.G(grow, hold, r1.a_2.D(0.7F, 0.7F, 0.2F, shrink)));
        if (learnedCount == progressGoal && target == 1) {
            if (target == 2) {
                sparkle.r0(reviewedIcon.M(), reviewedIcon.O());
            }
            rewardSound.f();
            sparkle.l(r1.a_2.G(r1.a_2.D(0.75F, 0.75F, 0.0F, bounce), r1.a_2.y(720.0F, 1.2F), r1.a_2.D(0.0F, 0.0F, 0.2F, shrink)));
        }
        if (reviewedCount == progressGoal && target == 2) {
            if (target == 2) {
                adConfig.setAdUnit("LearningSentencesFinished");
                sparkle.r0(reviewedIcon.M(), reviewedIcon.O());
            }
            rewardSound.f();
            sparkle.l(r1.a_2.G(r1.a_2.D(0.75F, 0.75F, 0.0F, bounce), r1.a_2.y(720.0F, 1.2F), r1.a_2.D(0.0F, 0.0F, 0.2F, shrink)));
        }
    }

    /**
     * Only 1, 2 or 3 points show an image; any other value animates nothing.
     */
    private void showPoints(int points, int target) {
        if (points == 1) {
            plusOneImage.n0(1);
            s1.g_2 icon;
            if (target == 1) {
                plusOneImage.r0(learnedIcon.M() + learnedIcon.L() / 2.0F - plusOneImage.L() / 2.0F,
                        learnedIcon.O() + learnedIcon.B() / 2.0F - learnedIcon.B() / 2.0F);
                learnedIcon.q();
                icon = learnedIcon;
            } else {
                plusOneImage.r0(reviewedIcon.M() + reviewedIcon.L() / 2.0F - plusOneImage.L() / 2.0F,
                        reviewedIcon.O() + reviewedIcon.B() / 2.0F - reviewedIcon.B() / 2.0F);
                reviewedIcon.q();
                icon = reviewedIcon;
            }
            animateIcon(icon, target);
            plusOneImage.l(r1.a_2.I(r1.a_2.g(0.0F), r1.a_2.e(0.7F), r1.a_2.D(0.65F, 0.65F, 0.1F, n1.g_2.C), r1.a_2.e(1.0F),
                    r1.a_2.s(r1.a_2.n(0.0F, -80.0F, 1.5F, n1.g_2.a), r1.a_2.j(1.3F, n1.g_2.v))));
        }
        if (points == 2) {
            plusTwoImage.n0(1);
            s1.g_2 icon;
            if (target == 1) {
                plusTwoImage.r0(learnedIcon.M() + learnedIcon.L() / 2.0F - plusTwoImage.L() / 2.0F,
                        learnedIcon.O() + learnedIcon.B() / 2.0F - learnedIcon.B() / 2.0F);
                learnedIcon.q();
                icon = learnedIcon;
            } else {
                plusTwoImage.r0(reviewedIcon.M() + reviewedIcon.L() / 2.0F - plusTwoImage.L() / 2.0F,
                        reviewedIcon.O() + reviewedIcon.B() / 2.0F - reviewedIcon.B() / 2.0F);
                reviewedIcon.q();
                icon = reviewedIcon;
            }
            animateIcon(icon, target);
            plusTwoImage.l(r1.a_2.I(r1.a_2.g(0.0F), r1.a_2.e(0.7F), r1.a_2.D(0.65F, 0.65F, 0.1F, n1.g_2.C), r1.a_2.e(1.0F),
                    r1.a_2.s(r1.a_2.n(0.0F, -80.0F, 1.5F, n1.g_2.a), r1.a_2.j(1.3F, n1.g_2.v))));
        }
        if (points == 3) {
            plusThreeImage.n0(1);
            s1.g_2 icon;
            if (target == 1) {
                plusThreeImage.r0(learnedIcon.M() + learnedIcon.L() / 2.0F - plusThreeImage.L() / 2.0F,
                        learnedIcon.O() + learnedIcon.B() / 2.0F - learnedIcon.B() / 2.0F);
                learnedIcon.q();
                icon = learnedIcon;
            } else {
                plusThreeImage.r0(reviewedIcon.M() + reviewedIcon.L() / 2.0F - plusThreeImage.L() / 2.0F,
                        reviewedIcon.O() + reviewedIcon.B() / 2.0F - reviewedIcon.B() / 2.0F);
                reviewedIcon.q();
                icon = reviewedIcon;
            }
            animateIcon(icon, target);
            plusThreeImage.l(r1.a_2.I(r1.a_2.g(0.0F), r1.a_2.e(0.7F), r1.a_2.D(0.65F, 0.65F, 0.1F, n1.g_2.C), r1.a_2.e(1.0F),
                    r1.a_2.s(r1.a_2.n(0.0F, -80.0F, 1.5F, n1.g_2.a), r1.a_2.j(1.3F, n1.g_2.v))));
        }
    }

    /**
     * Hides ads, saves the reading settings and counters, then switches screens after a stage
     * action.
     */
    private void exitScreen() {
        if (game.hasBannerView()) {
            game.getBannerView().hide();
        }
        if (game.hasOverlayView()) {
            game.getOverlayView().hide();
        }
        adConfig.release();
        if (panelCollapsed) {
            bookTable.l(r1.a_2.l());
        }
        ZooSettings store = game.getProgressStore();
        float delay = readingDelay;
        // Speed is stored as "0", "1" or "2", and caps as "1" or "0". show decodes them the same
        // way through load(4).
        store.setSettingGroup(4, delay == delayNormal ? String.valueOf(0) : delay == delayFast ? String.valueOf(1) : String.valueOf(2),
                upperCase ? String.valueOf(1) : String.valueOf(0), String.valueOf(-1), String.valueOf(autoScroll), "",
                String.valueOf(learnedCount), String.valueOf(reviewedCount), "", "", String.valueOf(savedProgress), String.valueOf(fontIndex));
        stage.V(r1.a_2.F(r1.a_2.i(0.5F), r1.a_2.A(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < bookButtons.n; i++) {
                    bookButtons.get(i).r();
                }
                // Mode 0 goes straight to the lesson menu. Mode 3 shows the offline ad screen
                // unless an ad has just been open. Mode 1 shows an interstitial and switches in
                // its callback.
                if (game.getExitMode() == 0) {
                    game.getScreenManager().switchScreen(new StarMenuScreen(game, adConfig, consentParams),
                            new AdLoadingScreen(game, "Loading..", -1, true, adConfig, consentParams));
                    return;
                }
                if (game.getExitMode() == 3) {
                    if (veltaTiaAllowed) {
                        game.getScreenManager().switchScreen(new VeltaTiaScreen(game, adConfig, consentParams, 1),
                                new AdLoadingScreen(game, "Loading..", -1, true, adConfig, consentParams));
                        return;
                    }
                    game.getScreenManager().switchScreen(new StarMenuScreen(game, adConfig, consentParams),
                            new AdLoadingScreen(game, "Loading..", -1, true, adConfig, consentParams));
                    return;
                }
                if (game.getExitMode() == 1) {
                    adConfig.runWhenReady(new Runnable() {
                        @Override
                        public void run() {
                            game.getScreenManager().switchScreen(new StarMenuScreen(game, adConfig, consentParams),
                                    new AdLoadingScreen(game, "Loading..", -1, true, adConfig, consentParams));
                        }
                    });
                }
            }
        })));
    }

    private void updateAutoScrollIcon() {
        s1.g_2.a_2 style;
        if (autoScroll == 1) {
            style = skinFactory.autoScrollOnStyle();
        } else {
            style = skinFactory.autoScrollOffStyle();
        }
        autoScrollButton.R1(style);
    }

    /**
     * The play button shows pause while playing, resume while paused and play otherwise. The three
     * menu buttons receive Q1(true) only while playing.
     */
    private void updatePlayState() {
        int mode = playMode;
        s1.g_2.a_2 style;
        if (mode == modePlaying) {
            caseButton.Q1(true);
            speedButton.Q1(true);
            autoScrollButton.Q1(true);
            style = skinFactory.pauseStyle();
        } else if (mode == modePaused) {
            caseButton.Q1(false);
            autoScrollButton.Q1(false);
            speedButton.Q1(false);
            style = skinFactory.resumeStyle();
        } else {
            caseButton.Q1(false);
            speedButton.Q1(false);
            autoScrollButton.Q1(false);
            style = skinFactory.playStyle();
        }
        playButton.R1(style);
    }

    /**
     * Changes only the text shown on the buttons. The data arrays take the new case on the next
     * loadBook. It returns false when there are no buttons, so the caller skips updatePlayState.
     */
    private boolean applyCase() {
        if (wordButtons != null && wordButtons.length != 0) {
            for (int i = 0; i < wordButtons.length; i++) {
                s1.g_2.a_2 style;
                if (upperCase) {
                    String text = lastWord = wordButtons[i].T1().N0().toString();
                    wordButtons[i].Y1(text.toUpperCase());
                    style = skinFactory.upperCaseStyle();
                } else {
                    String text = lastWord = wordButtons[i].T1().N0().toString();
                    wordButtons[i].Y1(text.toLowerCase());
                    style = skinFactory.lowerCaseActiveStyle();
                }
                caseButton.R1(style);
            }
            return true;
        }
        return false;
    }

    private void cycleFont() {
        if (disposed) {
            return;
        }
        // fontIndex cycles 0, 1, 2, 0.
        if (++fontIndex >= 3) {
            fontIndex = 0;
        }
        for (int i = 0; i < wordButtons.length; i++) {
            wordButtons[i].T1().T0(skinFactory.labelStyle(fontIndex));
            wordButtons[i].g1();
        }
        wordHighlight.w0(wordButtons[currentWordIndex].L(), wordHighlight.B());
        // Restores the canTap cleared by the font button listener.
        canTap = true;
    }

    /**
     * Cycles the speed 1x to 2x to 3x and back (2.2, 1.2 and 0.5), and updates the icon and toast.
     */
    private void cycleSpeed() {
        float delay = readingDelay;
        float normal = delayNormal;
        s1.g_2.a_2 style;
        if (delay == normal) {
            readingDelay = delayFast;
            style = skinFactory.speedStyle(1);
        } else {
            int level;
            if (delay == delayFast) {
                readingDelay = delayFastest;
                level = 2;
            } else {
                readingDelay = normal;
                level = 0;
            }
            style = skinFactory.speedStyle(level);
        }
        speedButton.R1(style);
        showSettingToast(1);
    }

    /**
     * The panel starts above the screen at screenHeight + 50. showMessage slides it to the centre
     * and hideMessage slides it back above the top.
     */
    private void createMessagePanel() {
        (dimOverlay = new s1.f_2(skinFactory.whitePixel())).i0(new y0.b_2(0.0F, 0.0F, 0.0F, 0.0F));
        dimOverlay.w0(0.0F, 0.0F);
        (messageLabel = new i_2("Message", skinFactory.messageLabelStyle())).P0(1);
        messageLabel.i0(y0.b_2.i);
        messageLabel.W0(true);
        (messagePanel = new MessagePanel()).F1(skinFactory.dialogBackground());
        messagePanel.w0(524.0F, 260.0F);
        messagePanel.c1(true);
        messagePanel.n0(4);
        messagePanel.r0(screenWidth / 2.0F - messagePanel.L() / 2.0F, screenHeight + 50.0F);
        messagePanel.u0(0.0F);
        messagePanel.A1(30.0F);
        messagePanel.D1(30.0F);
        messagePanel.i1(messageLabel).l(85.0F).E(300.0F).t(5.0F);
        (messageBackground = new s1.f_2(skinFactory.messageBackground())).r0(screenWidth, screenHeight);
        messageBackground.u0(0.0F);
        (closeButton = new s1.f_2(game.getSkin().A("closeButton"))).n0(1);
        closeButton.r0(screenWidth, screenHeight);
        closeButton.n(new t1.d_2() {
            @Override
            public void k(q1.f_2 event, float x, float y, int pointer, int button) {
                // Ignored until the previous close or open has finished.
                if (!canTap) {
                    super.k(event, x, y, pointer, button);
                    return;
                }
                canTap = false;
                clickSound.f();
                closeButton.l(r1.a_2.G(r1.a_2.B(0.95F, 0.95F), r1.a_2.D(1.0F, 1.0F, 0.8F, n1.g_2.R),
                        r1.a_2.A(new Runnable() {
                    @Override
                    public void run() {
                        hideMessage();
                        dimOverlay.l(r1.a_2.F(r1.a_2.e(1.3F), r1.a_2.A(new Runnable() {
                            @Override
                            public void run() {
                                dimOverlay.l(r1.a_2.F(r1.a_2.d(0.0F, 0.8F, n1.g_2.F), r1.a_2.L(0.0F, 0.0F)));
                            }
                        })));
                    }
                })));
                super.k(event, x, y, pointer, button);
            }
        });
    }

    /**
     * Shows the continue prompt after game.getContinueDelay(). The disposed check covers the
     * screen being left before the delay runs out.
     */
    private void showContinuePrompt() {
        ContinuePrompt prompt = continuePrompt = game.getContinuePrompt();
        adGroup.I0(prompt);
        adGroup.l(r1.a_2.F(r1.a_2.e(game.getContinueDelay()), r1.a_2.A(new Runnable() {
            @Override
            public void run() {
                if (!disposed) {
                    continuePrompt.show(VeltaTiaResources.CONTINUE_ICON, game.getBundle().format("continueAfterAd", 0),
                            backButton.M(), backButton.O());
                }
            }
        })));
    }

    /**
     * Exactly one book button receives Q1(true): the selected one.
     */
    private void selectBookButton(int index) {
        for (int i = 0; i < bookButtons.n; i++) {
            bookButtons.get(i).Q1(false);
        }
        bookButtons.get(index).Q1(true);
    }

    /**
     * canTap and popupShown are restored only when the slide-out has finished. Until then update
     * keeps the close button following the panel.
     */
    private void hideMessage() {
        messagePanel.l(r1.a_2.F(r1.a_2.q(messagePanel.M(), screenHeight + 10.0F, 0.8F, n1.g_2.C), r1.a_2.A(new Runnable() {
            @Override
            public void run() {
                messageBackground.u0(0.0F);
                messageBackground.q();
                messagePanel.H1(true);
                canTap = true;
                popupShown = false;
            }
        })));
    }

    /**
     * audioFolders is keyed by the word plus the audio extension, e.g. "dog" plus the extension.
     */
    private boolean hasCustomAudio(String word) {
        if (audioFolders.containsKey(word + game.getAudioExtension())) {
            return true;
        }
        return false;
    }

    /**
     * When idle, a tap moves the starting word. While playing or paused it moves wordPosition, so
     * the running chain continues from the tapped word at its next step.
     */
    private void onWordTapped(int index) {
        int mode = playMode;
        if (mode != modePlaying && mode != modePaused) {
            if (mode == modeIdle) {
                syllableIndex = -1;
                // The entry is "position$word". For "2$help", reading starts at syllable position
                // 2.
                wordPosition = startPosition = Integer.parseInt((indexParts = buttonEntries.get(Integer.valueOf(index)).split("\\$"))[0]);
                int previous = previousWordIndex;
                resetWordText(previous, Game.textHelper.localize(wordTokens[previous].replaceAll("\\=", " ").replaceAll("\\^", "")), -1);
                previousWordIndex = index;
                currentWordIndex = index;
                markWord(index);
            }
        } else {
            wordPosition = startPosition = Integer.parseInt((indexParts = buttonEntries.get(Integer.valueOf(index)).split("\\$"))[0]);
            syllableIndex = -1;
            // The old current word is remembered as previous so that advanceWord sees a different
            // button and restarts at syllable 0.
            int previous = currentWordIndex;
            previousWordIndex = previous;
            currentWordIndex = index;
            resetWordText(previous, Game.textHelper.localize(wordTokens[previous].replaceAll("\\=", " ").replaceAll("\\^", "")), currentWordIndex);
            wordHighlight.w0(wordButtons[currentWordIndex].L(), wordHighlight.B());
        }
        updatePlayState();
    }

    // colours the first syllable of the word orange
    private boolean markWord(int index) {
        if (disposed) {
            return false;
        }
        // For "ta^ble" this builds "[#f17c00]ta[#000000]ble"; a one-syllable word is all orange.
        syllables = wordTokens[index].split("\\^");
        wordBuffer.I(0);
        wordBuffer.m(orangeTag);
        for (int i = 0; i < syllables.length; i++) {
            wordBuffer.m(syllables[i]);
            if (i == 0) {
                wordBuffer.m(blackTag);
            }
        }
        wordButtons[index].T1().T0(skinFactory.labelStyle(fontIndex));
        wordButtons[index].T1()
                .U0((upperCase ? Game.textHelper.localize(wordBuffer.toString()).replaceAll("\\=", " ").toUpperCase()
                : Game.textHelper.localize(wordBuffer.toString().toString()).replaceAll("\\=", " ").toLowerCase()).trim());
        wordHighlight.w0(wordButtons[index].L(), wordHighlight.B());
        return true;
    }

    private void placeArrow(boolean above) {
        if (above) {
            offscreenArrow.r0(screenWidth / 2.0F - offscreenArrow.L() / 2.0F, readingTable.O() + readingTable.B());
        } else {
            offscreenArrow.r0(screenWidth / 2.0F - offscreenArrow.L() / 2.0F, readingTable.O() - offscreenArrow.B() - 2.0F);
        }
    }

    /**
     * Shows one syllable in red, waits, plays its sound, waits again, then either advances or
     * finishes the book.
     */
    private void playSyllable(int syllable, int wordIndex) {
        if (disposed) {
            return;
        }
        this.highlights.clear();
        syllables = wordTokens[wordIndex].split("\\^");
        lastWord.trim();
        playedSyllables++;
        // Reading moves forward one button at a time, so only the button just before this one
        // needs its colouring removed.
        if (wordIndex > 0) {
            int previous = wordIndex - 1;
            resetWordText(previous, Game.textHelper.localize(wordTokens[previous]).replaceAll("\\=", " ").replaceAll("\\^", ""), -1);
        }
        wordBuffer.I(0);
        wordBuffer.m(blackTag);
        for (int i = 0; i < syllables.length; i++) {
            String part = currentSyllable = syllables[i];
            this.highlights.g(Game.textHelper.localize(part));
        }
        spokenWord = lastWord = syllables[syllable];
        // wrap the spoken syllable in a red colour tag
        this.highlights.z(syllable, redTag);
        // The redTag insert shifts later entries by one, hence the +2. For syllables [ta, ble,
        // top] and syllable 1: [ta, red, ble, [], top].
        this.highlights.z(syllable + 2, "[]");
        for (int i = 0; i < this.highlights.n; i++) {
            wordBuffer.m(this.highlights.get(i));
        }
        wordHighlight.w0(wordButtons[currentWordIndex].L(), wordHighlight.B());
        wordButtons[wordIndex].T1().T0(skinFactory.labelStyle(fontIndex));
        wordButtons[wordIndex].T1()
                .U0((upperCase ? wordBuffer.toString().replaceAll("\\=", " ").toUpperCase()
                : wordBuffer.toString().toString().replaceAll("\\=", " ").toLowerCase()).trim());
        q1.b_2 first = wordButtons[0];
        // Any value other than the normal or fast delay waits delayFastest.
        float delay = readingDelay;
        float wait = delayNormal;
        if (delay != wait) {
            wait = delayFast;
            if (delay != wait) {
                wait = delayFastest;
            }
        }
        r1.c_2 waitAction = r1.a_2.e(wait);
        r1.l_2 speakAction = r1.a_2.A(new Runnable() {
            @Override
            public void run() {
                System.out.println("---> " + spokenWord);
                // The key must be normalised exactly as loadBook builds soundIndex keys, or the
                // lookup finds no entry.
                wordSounds.get(soundIndex.get(spokenWord.replaceAll("\\?", "")
                        .replaceAll("\\!", "").replaceAll("\\=", " ").toLowerCase())).f();
                String word = spokenWord.replaceAll("\\?", "").replaceAll("\\!", "").replaceAll("\\=", " ").toLowerCase();
                phonemeAnimator.speak(word, Game.textHelper.getLanguage());
                if (autoScroll == 1) {
                    // Scrolls to the row of the current word's sentence, parsed from its group
                    // name.
                    sentenceScroll.G1(scrollOffsetFor(Integer.parseInt(wordButtons[currentWordIndex].F().C())));
                }
            }
        });
        float delayAfter = readingDelay;
        float waitAfter = delayNormal;
        if (delayAfter != waitAfter) {
            waitAfter = delayFast;
            if (delayAfter != waitAfter) {
                waitAfter = delayFastest;
            }
        }
        // The order is wait, speak, then wait plus extraDelay. At 1x, crossing into a new sentence
        // waits 2.2, speaks, then waits 2.2 + 0.7.
        first.l(r1.a_2.H(waitAction, speakAction, r1.a_2.e(waitAfter + extraDelay), r1.a_2.A(new Runnable() {
            @Override
            public void run() {
                // allWords has one entry per syllable position, so this is true after the last
                // syllable of the book.
                if (wordPosition >= allWords.length) {
                    wordButtons[currentWordIndex].l(r1.a_2.F(r1.a_2.e(1.0F), r1.a_2.A(new Runnable() {
                        @Override
                        public void run() {
                            completeSound.f();
                            phonemeAnimator.playAnimation(1, 1);
                            phonemeAnimator.l(r1.a_2.F(r1.a_2.e(1.5F), r1.a_2.A(new Runnable() {
                                @Override
                                public void run() {
                                    playMode = modeIdle;
                                    wordPosition = 0;
                                    previousWordIndex = 0;
                                    syllableIndex = -1;
                                    wordHighlight.r0(-100.0F, -100.0F);
                                    playButton.Q1(false);
                                    updatePlayState();
                                    phonemeAnimator.playAnimation(0, 1);
                                    // more syllables read in the run earn more points
                                    if (playedSyllables <= 5) {
                                        addProgress(1);
                                    } else {
                                        int points;
                                        if (playedSyllables > 5 && playedSyllables <= 20) {
                                            points = 2;
                                        } else {
                                            points = 3;
                                        }
                                        addProgress(points);
                                    }
                                    int current = currentWordIndex;
                                    // Marks word 0 again so that the next play starts from the
                                    // top.
                                    if (resetWordText(current,
                                            Game.textHelper.localize(wordTokens[currentWordIndex].replaceAll("\\=", " ").replaceAll("\\^", "")),
                                            0)) {
                                        currentWordIndex = 0;
                                        wordHighlight.w0(wordButtons[currentWordIndex].L(), wordHighlight.B());
                                        markWord(0);
                                        if (autoScroll == 1) {
                                            sentenceScroll.G1(0.0F);
                                        }
                                        playButton.Q1(false);
                                        playButton.O1(false);
                                    }
                                }
                            })));
                        }
                    })));
                } else {
                    advanceWord();
                }
            }
        })));
    }

    /**
     * Slides the book table between its open place and its tucked place above the screen edge.
     * panelCollapsed flips only in the finish runnable, after the move and the flip.
     */
    private void togglePanel() {
        if (disposed) {
            return;
        }
        panelToggle.Q1(true);
        panelToggle.S1().i0(inactiveTint);
        r1.l_2 move;
        r1.c_2 hold;
        j_2 flip;
        Runnable finish;
        if (panelCollapsed) {
            move = r1.a_2.A(new Runnable() {
                @Override
                public void run() {
                    // The open position is the same one show animates to on entry.
                    bookTable.l(r1.a_2.q(bookTable.M(), screenHeight - bookPanel.B() - bookTable.B() + 20.0F, 0.8F,
                            n1.g_2.C));
                }
            });
            hold = r1.a_2.e(0.8F);
            flip = r1.a_2.x(-180.0F, 0.4F, n1.g_2.F);
            finish = new Runnable() {
                @Override
                public void run() {
                    panelToggle.R1(skinFactory.collapseStyle());
                    panelToggle.S1().i0(activeTint);
                    panelToggle.g1();
                    panelToggle.Q1(false);
                    panelCollapsed = false;
                    canTap = true;
                }
            };
        } else {
            move = r1.a_2.A(new Runnable() {
                @Override
                public void run() {
                    bookTable.l(r1.a_2.q(bookTable.M(), screenHeight - bookPanel.B() - 5.0F, 0.8F, n1.g_2.B));
                }
            });
            hold = r1.a_2.e(0.8F);
            flip = r1.a_2.x(180.0F, 0.4F, n1.g_2.F);
            finish = new Runnable() {
                @Override
                public void run() {
                    panelToggle.R1(skinFactory.expandStyle());
                    panelToggle.S1().i0(activeTint);
                    panelToggle.g1();
                    panelToggle.Q1(false);
                    panelCollapsed = true;
                    canTap = true;
                }
            };
        }
        // The move is started inside a runnable, so the hold covers its time before the toggle
        // flips.
        panelToggle.l(r1.a_2.H(move, hold, flip, r1.a_2.A(finish)));
    }

    /**
     * Halts the chain queued on wordButtons[0]; togglePlayback resumes it from the same step.
     */
    private void pauseReading() {
        wordButtons[0].setPaused(true);
        playMode = modePaused;
        playButton.O1(true);
        updatePlayState();
        phonemeAnimator.playAnimation(0, 1);
        showPausedLabel(true);
    }

    private void togglePlayback() {
        int mode = playMode;
        int playing = modePlaying;
        if (mode == playing) {
            pauseReading();
        } else {
            int idleAnimation = 0;
            if (mode == modePaused) {
                wordButtons[0].setPaused(false);
                playMode = modePlaying;
                showPausedLabel(false);
                float delay = readingDelay;
                // The second argument is 0, 1 or 2 for 1x, 2x or 3x.
                phonemeAnimator.playAnimation(6, delay != delayNormal ? delay == delayFast ? 1 : 2 : idleAnimation);
                updatePlayState();
            } else if (mode == modeIdle) {
                playMode = playing;
                updatePlayState();
                // The first syllable is read after one readingDelay.
                wordButtons[0].l(r1.a_2.F(r1.a_2.e(readingDelay), r1.a_2.A(new Runnable() {
                    @Override
                    public void run() {
                        phonemeAnimator.playAnimation(6, readingDelay == delayNormal ? 0 : readingDelay == delayFast ? 1 : 2);
                        phonemeAnimator.q();
                        advanceWord();
                    }
                })));
            }
        }
    }

    /**
     * Slides the panel in and clears busy and canTap when it arrives, which also ends the block
     * set by a book tap that opened a preview.
     */
    public void showMessage(String title, String message) {
        messageBackground.u0(1.0F);
        messageBackground.l(r1.a_2.G(r1.a_2.b(0.1F), r1.a_2.e(1.0F), r1.a_2.d(1.0F, 0.5F, n1.g_2.a)));
        messagePanel.H1(false);
        messageLabel.U0(message);
        messagePanel.l(r1.a_2.G(r1.a_2.B(1.0F, 1.0F),
                r1.a_2.q(screenWidth / 2.0F - messagePanel.L() / 2.0F, screenHeight / 2.0F - messagePanel.B() / 2.0F, 0.8F, n1.g_2.C),
                r1.a_2.A(new Runnable() {
            @Override
            public void run() {
                canTap = true;
                busy = false;
            }
        })));
    }

    /**
     * Rebuilds every per-book structure for bookIndex and returns its distinct syllables. The book
     * is taken in the current case.
     */
    public String[] loadBook(int bookIndex) {
        syllables = null;
        wordBuffer.I(0);
        // sentenceGroups is empty only before the first load, so words are unloaded only when an
        // earlier book loaded them.
        if (sentenceGroups.n != 0) {
            game.assets.unloadWords(this.uniqueWords);
        }
        buttonEntries.clear();
        positionToButton.clear();
        soundIndex.clear();
        sentenceGroups.clear();
        labelCache.clear();
        wordSounds.clear();
        System.out.println("bookno: " + bookIndex);
        if (bookButtons.get(bookIndex).C().equalsIgnoreCase("premium")) {
            // For "i see#help me#": sentences = [i see, help me] and wordTokens = [i, see, help,
            // me]. allWords also splits on '^', so "ta^ble" is one token but two allWords entries.
            sentences = (upperCase ? premiumData[bookIndex - sentenceData.length].toUpperCase() : premiumData[bookIndex - sentenceData.length].toLowerCase()).split("#");
            wordTokens = (upperCase ? premiumData[bookIndex - sentenceData.length].toUpperCase() : premiumData[bookIndex - sentenceData.length].toLowerCase()).split("[ #]");
            allWords = (upperCase ? premiumData[bookIndex - sentenceData.length].toUpperCase().trim() : premiumData[bookIndex - sentenceData.length].toLowerCase()).split(" |#|\\^");
            // A HashSet gives no fixed order. wordSounds is filled below in this same order, which
            // keeps soundIndex values valid.
            this.uniqueWords = new HashSet<>(Arrays.asList(allWords)).toArray(new String[0]);
        } else if (bookButtons.get(bookIndex).C().equalsIgnoreCase("special")) {
            sentences = (upperCase ? specialData[bookIndex - 10].toUpperCase() : specialData[bookIndex - 10].toLowerCase()).split("#");
            wordTokens = (upperCase ? specialData[bookIndex - 10].toUpperCase() : specialData[bookIndex - 10].toLowerCase()).split("[ #]");
            allWords = (upperCase ? specialData[bookIndex - 10].toUpperCase().trim() : specialData[bookIndex - 10].toLowerCase()).split(" |#|\\^");
            this.uniqueWords = new HashSet<>(Arrays.asList(allWords)).toArray(new String[0]);
        } else {
            sentences = (upperCase ? sentenceData[bookIndex].toUpperCase() : sentenceData[bookIndex].toLowerCase()).split("#");
            wordTokens = (upperCase ? sentenceData[bookIndex].toUpperCase() : sentenceData[bookIndex].toLowerCase()).split("[ #]");
            allWords = (upperCase ? sentenceData[bookIndex].toUpperCase().trim() : sentenceData[bookIndex].toLowerCase()).split(" |#|\\^");
            this.uniqueWords = new HashSet<>(Arrays.asList(allWords)).toArray(new String[0]);
        }
        sentenceCount = sentences.length;
        if (wordButtons != null) {
            for (int i = 0; i < wordButtons.length; i++) {
                wordButtons[i].r();
                wordButtons[i].p();
                wordButtons[i] = null;
            }
            wordButtons = null;
        }
        // One button per word token, so button index and wordTokens index always match.
        wordButtons = new WordButton[wordTokens.length];
        int position = 0;
        int buttonIndex = 0;
        // For "ta^ble top", button 0 gets "0$ta^ble" and positions 0 and 1 both map to it; button
        // 1 gets "2$top" and position 2.
        for (int sentence = 0; sentence < sentences.length; sentence++) {
            sentenceGroups.g(new s1.e_2());
            sentenceGroups.peek().l0(String.valueOf(sentence));
            this.sentenceWords = sentences[sentence].split(" ");
            for (int word = 0; word < this.sentenceWords.length; word++) {
                lastWord = this.sentenceWords[word].replaceAll("\\=", " ");
                indexParts = this.sentenceWords[word].split("\\^");
                wordBuffer.I(0);
                wordBuffer.d(position);
                wordBuffer.m("$");
                for (int part = 0; part < indexParts.length; part++) {
                    positionToButton.put(position, buttonIndex);
                    position++;
                }
                wordBuffer.m(this.sentenceWords[word]);
                buttonEntries.put(buttonIndex, wordBuffer.toString());
                if (!disposed) {
                    wordButtons[buttonIndex] = new WordButton("[#000000]" + Game.textHelper.localize(lastWord), skinFactory.wordButtonStyle(fontIndex));
                }
                wordButtons[buttonIndex].c1(true);
                wordButtons[buttonIndex].U1().p(5.0F);
                // The button name is its index. It is the same index WordButtonListener passes to
                // onWordTapped.
                wordButtons[buttonIndex].l0(String.valueOf(buttonIndex));
                wordButtons[buttonIndex].n(new WordButtonListener(buttonIndex));
                sentenceGroups.get(sentence).I0(wordButtons[buttonIndex]);
                sentenceGroups.get(sentence).j1(10.0F);
                buttonIndex++;
            }
        }
        // Words are loaded and manager.r() is called before the sound lookups below; keep this
        // order.
        game.assets.loadWords(this.uniqueWords);
        game.assets.manager.r();
        for (int i = 0; i < this.uniqueWords.length; i++) {
            soundKey = this.uniqueWords[i].replaceAll("\\?", "").replaceAll("\\!", "").replaceAll("\\=", " ").toLowerCase();
            soundIndex.put(this.uniqueWords[i].replaceAll("\\?", "").replaceAll("\\!", "").replaceAll("\\=", " ").toLowerCase(), i);
            u1.a_2 sounds;
            r0.d_2 manager;
            StringBuilder builder;
            String separator;
            // With audio folder A and extension E, "dog" loads A/phonetics/dogE. When audioFolders
            // has "dogE", it loads A/<that entry>/dogE instead.
            if (hasCustomAudio(soundKey)) {
                sounds = wordSounds;
                manager = game.assets.manager;
                builder = new StringBuilder();
                builder.append(game.getAudioFolder());
                separator = "/";
                builder.append("/");
                builder.append(audioFolders.get(soundKey + game.getAudioExtension()));
            } else {
                sounds = wordSounds;
                manager = game.assets.manager;
                builder = new StringBuilder();
                builder.append(game.getAudioFolder());
                separator = "/phonetics/";
            }
            sounds.g(manager.u(builder.append(separator).append(soundKey).append("").append(game.getAudioExtension()).toString(), u0.b_2.class));
        }
        sentenceTable.q();
        sentenceTable.l(r1.a_2.c(1.0F, 0.0F));
        sentenceTable.N0();
        sentenceTable.l1(10);
        float padding;
        // Smaller device sizes get a narrower left padding.
        if (game.getDeviceSize() < 5) {
            padding = 150.0F;
        } else {
            padding = 180.0F;
        }
        sentenceTable.B1(padding);
        sentenceTable.A1(108.0F);
        for (int i = 0; i < sentences.length; i++) {
            sentenceTable.i1(sentenceGroups.get(i)).a(8).E(rowWidth - 30.0F).u(0.0F).y();
        }
        // Marks the first word even before play, so the reader sees where reading will start.
        markWord(0);
        updatePlayState();
        menuButton.Q1(false);
        wordHighlight.w0(wordButtons[currentWordIndex].L(), wordHighlight.B());
        readingTable.l(r1.a_2.G(r1.a_2.e(0.25F), r1.a_2.h(1.5F, n1.g_2.o), r1.a_2.A(new Runnable() {
            @Override
            public void run() {
                sentenceScroll.G1(0.0F);
                loadingSpinner.l(r1.a_2.G(r1.a_2.i(0.2F), r1.a_2.l(), r1.a_2.A(new Runnable() {
                    @Override
                    public void run() {
                        wordHighlight.l(r1.a_2.K());
                        wordHighlight.w0(wordButtons[currentWordIndex].L(), wordHighlight.B());
                        if (bookButtons.get(selectedBook).C().equalsIgnoreCase("premium")
                                && !consentParams.getPreferences().hasPremium(game.getPremiumSku())) {
                            sentenceTable.l(r1.a_2.c(0.02F, 3.0F));
                        }
                    }
                })));
                // Clears the busy set by show or by a book tap, once the reading table's action is
                // done.
                busy = false;
            }
        })));
        infoPrefix = game.getInfoPrefix();
        return this.uniqueWords;
    }

    @Override
    public void show() {
        game.assets.loadCommonAssets();
        game.assets.loadUiAssets();
        game.assets.loadSoundAssets();
        game.assets.manager.r();
        audioFolders = game.assets.getAudioFolders();
        displayWidth = game.getDisplayWidth();
        displayHeight = game.getDisplayHeight();
        float worldWidth = game.getWorldWidth();
        float worldHeight = game.getWorldHeight();
        x1.b_2 viewport = new x1.b_2(worldWidth, worldHeight);
        stage = new h_2(viewport);
        skinFactory = new SkinFactory(game);
        clickSound = game.assets.manager.u(AssetKeys.CLICK_SOUND, u0.b_2.class);
        tapSound = game.assets.manager.u(AssetKeys.TAP_SOUND, u0.b_2.class);
        completeSound = game.assets.manager.u(AssetKeys.COMPLETE_SOUND, u0.b_2.class);
        rewardSound = game.assets.manager.u(AssetKeys.REWARD_SOUND, u0.b_2.class);
        screenHeight = stage.n0();
        screenWidth = stage.r0();
        // Any debug flag other than "0" adds the debug label.
        if (game.prefs.getShowConsole().equalsIgnoreCase("0")) {
            debugVisible = false;
        } else {
            debugVisible = true;
        }
        this.progressGoal = game.getProgressGoal();
        // Fields 7 and 8 hold the learned and reviewed counts.
        String[] summary = game.getProgressStore().buildSummary().split("#");
        learnedCount = Integer.parseInt(summary[7]);
        reviewedCount = Integer.parseInt(summary[8]);
        // Stored counts above the current goal are cut down so that bars never exceed their
        // background.
        if (learnedCount > game.getProgressGoal()) {
            learnedCount = game.getProgressGoal();
        }
        if (reviewedCount > game.getProgressGoal()) {
            reviewedCount = game.getProgressGoal();
        }
        updateBanner();
        inputMultiplexer = new m_2();
        adTimerStart = t0_2.b();
        String[] settings = game.getProgressStore().buildSettingsGroup(4).split("#");
        // "0" is 1x and "1" is 2x; any other value is 3x.
        readingDelay = settings[0].equalsIgnoreCase("0") ? delayNormal : settings[0].equalsIgnoreCase("1") ? delayFast : delayFastest;
        if (settings[1].equalsIgnoreCase("0")) {
            upperCase = false;
        } else {
            upperCase = true;
        }
        savedProgress = Integer.parseInt(settings[4]);
        fontIndex = Integer.parseInt(settings[6]);
        if (settings[5].equalsIgnoreCase("0")) {
            autoScroll = 0;
        } else {
            autoScroll = 1;
        }
        z0.o_2 frameRegion = skinFactory.progressFrame();
        s1.f_2 frame = new s1.f_2(frameRegion);
        learnedFrame = frame;
        frame.r0(10.0F, screenHeight - frame.B() - 16.0F);
        z0.o_2 secondFrameRegion = skinFactory.progressFrame();
        (reviewedFrame = new s1.f_2(secondFrameRegion)).r0(learnedFrame.M() + learnedFrame.L() + 5.0F, screenHeight - reviewedFrame.B() - 16.0F);
        (learnedIcon = new s1.g_2(skinFactory.learnedIconStyle())).r0(learnedFrame.M() + learnedFrame.L() / 2.0F - learnedIcon.L() / 2.0F, learnedFrame.O() + 12.0F);
        learnedIcon.u0(0.7F);
        learnedIcon.c1(true);
        learnedIcon.n0(1);
        learnedIcon.Q1(true);
        // A counter that is already full starts with Q1(false), as addProgress sets on filling.
        if (learnedCount >= this.progressGoal) {
            learnedIcon.Q1(false);
        }
        (reviewedIcon = new s1.g_2(skinFactory.reviewedIconStyle())).r0(reviewedFrame.M() + reviewedFrame.L() / 2.0F - reviewedIcon.L() / 2.0F, reviewedFrame.O() + 12.0F);
        reviewedIcon.u0(0.7F);
        reviewedIcon.c1(true);
        reviewedIcon.n0(1);
        reviewedIcon.Q1(true);
        if (reviewedCount >= this.progressGoal) {
            reviewedIcon.Q1(false);
        }
        z0.o_2 sparkleRegion = skinFactory.sparkleRegion();
        (sparkle = new s1.f_2(sparkleRegion)).r0(learnedIcon.M(), learnedIcon.O());
        sparkle.u0(0.0F);
        sparkle.n0(1);
        (learnedCountLabel = new i_2(String.valueOf(learnedCount) + "/" + this.progressGoal, skinFactory.counterLabelStyle()))
                .r0(learnedFrame.M() + learnedFrame.L() / 2.0F - learnedCountLabel.L() / 2.0F, learnedFrame.O() - 15.0F);
        (reviewedCountLabel = new i_2(String.valueOf(reviewedCount) + "/" + this.progressGoal, skinFactory.counterLabelStyle()))
                .r0(reviewedFrame.M() + reviewedFrame.L() / 2.0F - reviewedCountLabel.L() / 2.0F, reviewedFrame.O() - 15.0F);
        t1.i_2 barBackground = skinFactory.progressBarBackground();
        (learnedBarBg = new s1.f_2(barBackground)).w0(learnedFrame.L() * 0.6F, 12.0F);
        learnedBarBg.r0(learnedFrame.M() + learnedFrame.L() / 2.0F - learnedBarBg.L() / 2.0F, learnedFrame.O() + 10.0F);
        z0.o_2 pixel = skinFactory.whitePixel();
        s1.f_2 bar = learnedBar = new s1.f_2(pixel);
        y0.b_2 barColor = y0.b_2.E;
        bar.i0(barColor);
        learnedBar.w0((learnedBarBg.L() - 2.0F) * ((float) learnedCount / this.progressGoal), learnedBarBg.B() - 2.0F);
        learnedBar.r0(learnedBarBg.M() + 1.0F, learnedBarBg.O() + 1.0F);
        t1.i_2 secondBarBackground = skinFactory.progressBarBackground();
        (reviewedBarBg = new s1.f_2(secondBarBackground)).w0(reviewedFrame.L() * 0.6F, 12.0F);
        reviewedBarBg.r0(reviewedFrame.M() + reviewedFrame.L() / 2.0F - reviewedBarBg.L() / 2.0F, reviewedFrame.O() + 10.0F);
        z0.o_2 secondPixel = skinFactory.whitePixel();
        (reviewedBar = new s1.f_2(secondPixel)).i0(barColor);
        reviewedBar.w0((reviewedBarBg.L() - 2.0F) * ((float) reviewedCount / this.progressGoal), reviewedBarBg.B() - 2.0F);
        reviewedBar.r0(reviewedBarBg.M() + 1.0F, reviewedBarBg.O() + 1.0F);
        z0.o_2 plusOneRegion = skinFactory.plusOneRegion();
        (plusOneImage = new s1.f_2(plusOneRegion)).n0(1);
        plusOneImage.r0(learnedIcon.M() + learnedIcon.L() / 2.0F - plusOneImage.L() / 2.0F, learnedIcon.O() + learnedIcon.B() - plusOneImage.B() / 2.0F);
        plusOneImage.u0(0.0F);
        z0.o_2 plusTwoRegion = skinFactory.plusTwoRegion();
        (plusTwoImage = new s1.f_2(plusTwoRegion)).n0(1);
        plusTwoImage.r0(learnedIcon.M() + learnedIcon.L() / 2.0F - plusTwoImage.L() / 2.0F, learnedIcon.O() + learnedIcon.B() - plusTwoImage.B() / 2.0F);
        plusTwoImage.u0(0.0F);
        z0.o_2 plusThreeRegion = skinFactory.plusThreeRegion();
        (plusThreeImage = new s1.f_2(plusThreeRegion)).n0(1);
        plusThreeImage.r0(learnedIcon.M() + learnedIcon.L() / 2.0F - plusThreeImage.L() / 2.0F, learnedIcon.O() + learnedIcon.B() - plusThreeImage.B() / 2.0F);
        plusThreeImage.u0(0.0F);
        restartButton = new s1.g_2(skinFactory.restartStyle());
        playButton = new s1.g_2(skinFactory.playStyle());
        (controlGroup = new s1.e_2()).I0(restartButton);
        controlGroup.I0(playButton);
        restartButton.n(new t1.d_2() {
            @Override
            public void k(q1.f_2 event, float x, float y, int pointer, int button) {
                // Ignored before a book is selected and while a load or message is in progress. An
                // unowned premium book shows the purchase message instead.
                if (selectedBook >= 0 && !busy) {
                    clickSound.f();
                    if (bookButtons.get(selectedBook).C().equalsIgnoreCase("premium")
                            && !consentParams.getPreferences().hasPremium(game.getPremiumSku())) {
                        dimOverlay.w0(screenWidth, screenHeight);
                        dimOverlay.l(r1.a_2.H(r1.a_2.b(0.0F), r1.a_2.L(screenWidth, screenWidth),
                                r1.a_2.d(0.8F, 0.6F, n1.g_2.F), r1.a_2.A(new Runnable() {
                            @Override
                            public void run() {
                                popupShown = true;
                                showMessage("premium", "Buy Premium Version on Shop Menu to activate Premium Features");
                            }
                        })));
                    } else {
                        restartReading(0);
                    }
                    super.k(event, x, y, pointer, button);
                    return;
                }
                super.k(event, x, y, pointer, button);
            }
        });
        playButton.n(new t1.d_2() {
            @Override
            public void k(q1.f_2 event, float x, float y, int pointer, int button) {
                if (selectedBook >= 0 && !busy) {
                    clickSound.f();
                    if (bookButtons.get(selectedBook).C().equalsIgnoreCase("premium")
                            && !consentParams.getPreferences().hasPremium(game.getPremiumSku())) {
                        dimOverlay.w0(screenWidth, screenHeight);
                        dimOverlay.l(r1.a_2.H(r1.a_2.b(0.0F), r1.a_2.L(screenWidth, screenWidth),
                                r1.a_2.d(0.8F, 0.6F, n1.g_2.F), r1.a_2.A(new Runnable() {
                            @Override
                            public void run() {
                                popupShown = true;
                                showMessage("premium", "Buy Premium Version on Shop Menu to activate Premium Features");
                            }
                        })));
                    } else {
                        // Set here because reading can only start through this listener;
                        // scrollOffsetFor divides by it.
                        contentHeight = sentences.length * wordButtons[0].B();
                        togglePlayback();
                    }
                    super.k(event, x, y, pointer, button);
                    return;
                }
                super.k(event, x, y, pointer, button);
            }
        });
        z0.f_2 highlightPatch = skinFactory.highlightPatch();
        (wordHighlight = new s1.f_2(highlightPatch)).i0(highlightColor);
        wordHighlight.r0(-100.0F, -100.0F);
        z0.o_2 driftRegion = skinFactory.driftRegion();
        driftingSprite = new DriftingSprite(driftRegion, 1.0F);
        z0.o_2[] frames = (characterAtlas = new CharacterAtlas(game)).getFrames();
        HashMap phonemes = game.getPhonemeMap();
        (phonemeAnimator = new PhonemeAnimator(frames, phonemes)).u0(1.0F);
        phonemeAnimator.n(new t1.d_2() {
            @Override
            public void k(q1.f_2 event, float x, float y, int pointer, int button) {
                super.k(event, x, y, pointer, button);
            }
        });
        q1.i_2 disabled = q1.i_2.disabled;
        phonemeAnimator.y0(disabled);
        caseButton = upperCase ? new s1.g_2(skinFactory.upperCaseStyle()) : new s1.g_2(skinFactory.lowerCaseStyle());
        caseButton.c1(true);
        caseButton.n0(1);
        caseButton.d0(-90.0F);
        caseButton.u0(0.95F);
        caseButton.n(new t1.d_2() {
            @Override
            public void k(q1.f_2 event, float x, float y, int pointer, int button) {
                // Allowed when idle or paused, never while playing.
                if (playMode != modePlaying && !busy) {
                    if (wordButtons != null && wordButtons.length != 0) {
                        clickSound.f();
                        if (upperCase) {
                            upperCase = false;
                        } else {
                            upperCase = true;
                        }
                        if (applyCase()) {
                            updatePlayState();
                        }
                        showSettingToast(2);
                        super.k(event, x, y, pointer, button);
                        return;
                    }
                    super.k(event, x, y, pointer, button);
                    return;
                }
                super.k(event, x, y, pointer, button);
            }
        });
        (speedButton = new s1.g_2(skinFactory.speedStyle(Integer.parseInt(settings[0])))).c1(true);
        speedButton.n0(1);
        speedButton.d0(-90.0F);
        speedButton.u0(0.95F);
        speedButton.n(new t1.d_2() {
            @Override
            public void k(q1.f_2 event, float x, float y, int pointer, int button) {
                if (playMode != modePlaying && !busy && !speedButton.L1()) {
                    if (wordButtons != null && wordButtons.length != 0) {
                        cycleSpeed();
                        clickSound.f();
                        super.k(event, x, y, pointer, button);
                        return;
                    }
                    super.k(event, x, y, pointer, button);
                    return;
                }
                super.k(event, x, y, pointer, button);
            }
        });
        (autoScrollButton = new s1.g_2(skinFactory.autoScrollOnStyle())).c1(true);
        autoScrollButton.n0(1);
        autoScrollButton.d0(-90.0F);
        autoScrollButton.u0(0.95F);
        autoScrollButton.n(new t1.d_2() {
            @Override
            public void k(q1.f_2 event, float x, float y, int pointer, int button) {
                if (playMode != modePlaying && !autoScrollButton.L1() && !busy) {
                    if (autoScroll == 0) {
                        autoScroll = 1;
                    } else {
                        autoScroll = 0;
                    }
                    updateAutoScrollIcon();
                    showSettingToast(0);
                    clickSound.f();
                    super.k(event, x, y, pointer, button);
                    return;
                }
                super.k(event, x, y, pointer, button);
            }
        });
        updateAutoScrollIcon();
        (menuButton = new s1.g_2(skinFactory.menuButtonStyle())).c1(true);
        menuButton.n0(1);
        menuButton.n(new t1.d_2() {
            @Override
            public void k(q1.f_2 event, float x, float y, int pointer, int button) {
                if (!menuButton.L1() && !busy) {
                    menuButton.Q1(true);
                    clickSound.f();
                    toggleMenu();
                    super.k(event, x, y, pointer, button);
                    return;
                }
                super.k(event, x, y, pointer, button);
            }
        });
        if (playMode == modePaused) {
            menuButton.Q1(false);
        } else {
            menuButton.Q1(true);
        }
        // Overrides the 420 default; sentence rows in loadBook use rowWidth - 30, which is 250.
        rowWidth = 280.0F;
        driftingSprite.u0(4.0F);
        driftingSprite.r0(screenWidth, 96.0F);
        z0.f_2 footerPatch = skinFactory.footerPatch();
        (footerBg = new s1.f_2(footerPatch)).w0(stage.r0(), footerBg.B());
        footerBg.r0(0.0F, 0.0F);
        z0.o_2 waveRegion = skinFactory.waveRegion();
        WaveStrip strip = new WaveStrip(waveRegion, 1.0F);
        waveStrip = strip;
        strip.w0(screenWidth, strip.B());
        waveStrip.r0(0.0F, footerBg.O() + footerBg.B());
        z0.o_2 spinnerRegion = skinFactory.spinnerRegion();
        (loadingSpinner = new s1.f_2(spinnerRegion)).n0(1);
        loadingSpinner.r0(screenWidth / 2.0F - loadingSpinner.L() / 2.0F, screenHeight / 2.0F - loadingSpinner.B() / 2.0F);
        loadingSpinner.l(r1.a_2.k(r1.a_2.v(7.0F)));
        z0.o_2 horizonRegion = skinFactory.horizonRegion();
        (horizonImage = new s1.f_2(horizonRegion)).w0(stage.r0(), horizonImage.B());
        horizonImage.r0(0.0F, waveStrip.O() + waveStrip.B());
        z0.o_2 backgroundRegion = skinFactory.backgroundRegion();
        (backgroundImage = new s1.f_2(backgroundRegion)).w0(stage.r0(), stage.n0() - footerBg.B() - waveStrip.B());
        backgroundImage.r0(0.0F, waveStrip.O() + waveStrip.B());
        controlGroup.r0(stage.r0() / 2.0F - (restartButton.L() + playButton.L()) / 2.0F, 50.0F);
        z0.o_2 lockRegion = game.getSkin().A("premiumlock");
        (premiumLockIcon = new s1.f_2(lockRegion)).n0(1);
        premiumLockIcon.r0(stage.r0() / 2.0F - premiumLockIcon.L() / 2.0F, 19.0F);
        premiumLockIcon.l(r1.a_2.l());
        premiumLockIcon.y0(disabled);
        (offscreenArrow = new s1.g_2(skinFactory.arrowStyle())).n0(1);
        offscreenArrow.r0(-100.0F, -100.0F);
        n1.g_2 fade = n1.g_2.a;
        offscreenArrow.l(r1.a_2.k(r1.a_2.F(r1.a_2.d(0.0F, 0.8F, fade), r1.a_2.d(1.0F, 0.8F, fade))));
        wordSounds = new u1.a_2<>();
        keyHandler = new q0.l_2() {
            @Override
            public boolean A(int keycode) {
                return false;
            }
        };
        (backButton = new s1.g_2(skinFactory.backButtonStyle())).n0(1);
        backButton.c1(true);
        backButton.n(new t1.d_2() {
            @Override
            public boolean i(q1.f_2 event, float x, float y, int pointer, int button) {
                if (pointer <= 0 && canTap && !busy) {
                    canTap = false;
                    clickSound.f();
                    backButton.l(r1.a_2.G(r1.a_2.B(0.85F, 0.85F), r1.a_2.D(1.0F, 1.0F, 0.7F, n1.g_2.R),
                            r1.a_2.A(new Runnable() {
                        @Override
                        public void run() {
                            exitScreen();
                        }
                    })));
                    return super.i(event, x, y, pointer, button);
                }
                return super.i(event, x, y, pointer, button);
            }
        });
        backButton.r0(20.0F, 20.0F);
        (fontButton = new s1.g_2(skinFactory.fontButtonStyle())).n0(1);
        fontButton.c1(true);
        fontButton.n(new t1.d_2() {
            @Override
            public boolean i(q1.f_2 event, float x, float y, int pointer, int button) {
                if (!backButton.L1() && canTap && !busy && !disposed) {
                    canTap = false;
                    clickSound.f();
                    fontButton.l(r1.a_2.G(r1.a_2.B(0.85F, 0.85F), r1.a_2.D(1.0F, 1.0F, 0.7F, n1.g_2.R),
                            r1.a_2.A(new Runnable() {
                        @Override
                        public void run() {
                            cycleFont();
                        }
                    })));
                    return super.i(event, x, y, pointer, button);
                }
                return super.i(event, x, y, pointer, button);
            }
        });
        fontButton.r0(backButton.M() + backButton.L() + 20.0F, 20.0F);
        phonemeAnimator.r0(30.0F, backButton.O() + backButton.B() - 40.0F);
        bookTable = new r_2();
        (readingTable = new r_2()).A0(stage.r0());
        float readingHeight;
        if (consentParams.getPreferences().hasPremium(game.getPremiumSku())) {
            readingHeight = screenHeight - 100.0F - 50.0F;
        } else if (game.getDeviceSize() <= 1) {
            readingHeight = 380.0F;
        } else {
            readingHeight = 280.0F;
        }
        readingTable.k0(readingHeight);
        readingTable.G1();
        readingTable.D1(0.0F);
        readingTable.r0(0.0F, 100.0F);
        z0.o_2 leftRegion = skinFactory.cloudRegions()[0];
        bgLeft = new s1.f_2(leftRegion);
        z0.o_2 centerRegion = skinFactory.cloudRegions()[1];
        bgCenter = new s1.f_2(centerRegion);
        z0.o_2 rightRegion = skinFactory.cloudRegions()[0];
        bgRight = new s1.f_2(rightRegion);
        bgLeft.r0(0.0F, horizonImage.O() + horizonImage.B() - bgLeft.B() / 2.0F);
        bgCenter.r0(screenWidth / 2.0F - bgCenter.L() / 2.0F, horizonImage.O() + horizonImage.B() - bgLeft.B() / 2.0F);
        bgRight.r0(screenWidth - bgRight.L(), horizonImage.O() + horizonImage.B() - bgLeft.B() / 2.0F);
        bgLeft.i0(new y0.b_2(1.0F, 1.0F, 1.0F, 0.2F));
        bgCenter.i0(new y0.b_2(1.0F, 1.0F, 1.0F, 0.2F));
        bgRight.i0(new y0.b_2(1.0F, 1.0F, 1.0F, 0.2F));
        stage.W(backgroundImage);
        stage.W(horizonImage);
        stage.W(footerBg);
        stage.W(waveStrip);
        stage.W(bgLeft);
        stage.W(bgCenter);
        stage.W(bgRight);
        stage.W(driftingSprite);
        stage.W(readingTable);
        stage.W(wordHighlight);
        stage.W(phonemeAnimator);
        stage.W(bookTable);
        bookGrid = new r_2();
        bookButtons = new u1.a_2<>();
        bookButtonCount = 0;
        for (int i = 0; i < sentenceData.length; i++) {
            bookButtons.g(new s1.g_2(skinFactory.bookStyle(i)));
            bookButtons.peek().r();
            bookButtons.peek().l0("default");
            bookButtons.peek().c1(true);
            bookButtons.peek().n0(1);
            q1.b_2 book = bookButtons.peek();
            // bookButtonCount is 0 here and equals the default count in the next loop. Each
            // listener's index therefore equals the button's position in bookButtons.
            int index = bookButtonCount + i;
            book.n(new BookButtonListener(index));
            bookButtons.peek().u0(0.9F);
        }
        bookButtonCount = bookButtons.n;
        for (int i = 0; i < premiumData.length; i++) {
            bookButtons.g(new s1.g_2(skinFactory.premiumBookStyle(i)));
            bookButtons.peek().r();
            q1.b_2 book = bookButtons.peek();
            int index = bookButtonCount + i;
            book.n(new BookButtonListener(index));
            bookButtons.peek().l0("premium");
            bookButtons.peek().c1(true);
            bookButtons.peek().n0(1);
            bookButtons.peek().u0(0.9F);
        }
        bookButtonCount = bookButtons.n;
        // two books per row
        int column = 0;
        // Even positions start a row and each second button ends it. With 2 default and 8 premium
        // books there are 5 rows, and row padding is 0 because the count exceeds 8.
        for (int i = 0; i < bookButtonCount; i++) {
            (i % 2 == 0 ? bookGrid.i1(bookButtons.get(i)).a(8).E(60.0F).l(72.0F).u(6.0F)
                    : bookGrid.i1(bookButtons.get(i)).a(8).E(60.0F).l(72.0F).u(0.0F)).w(0.0F).t(0.0F);
            if (++column == 2) {
                (bookButtonCount > 8 ? bookGrid.C1(0.0F) : bookGrid.C1(8.0F)).E1();
                column = 0;
            }
        }
        l_2.d_2 bookScrollStyle = skinFactory.bookScrollStyle();
        (bookScroll = new l_2(bookGrid, bookScrollStyle)).D1(true);
        bookScroll.B1(false);
        bookScroll.K1(true);
        bookScroll.C1(false);
        bookScroll.E1(false, true);
        bookScroll.L1(false);
        bookScroll.t1().f = game.getSkin().s("knobBook");
        bookScroll.t1().e = game.getSkin().s("blank");
        menuButton.r0(screenWidth - menuButton.L() - 20.0F, 20.0F);
        caseButton.r0(menuButton.M(), menuButton.O());
        caseButton.u0(0.95F);
        speedButton.r0(menuButton.M(), menuButton.O());
        autoScrollButton.r0(menuButton.M(), menuButton.O());
        caseButton.u0(0.95F);
        (autoScrollLabel = new s_2("Auto Scroll ON", skinFactory.toastLabelStyle()))
                .r0(autoScrollButton.M() - 30.0F - autoScrollButton.L() * 3.0F + autoScrollButton.L() / 2.0F - autoScrollLabel.L() / 2.0F,
                        autoScrollButton.O() + autoScrollButton.B());
        y0.b_2 autoScrollColor = ColorUtil.fromHex("fdf064", 0.5F);
        autoScrollLabel.i0(new y0.b_2(autoScrollColor));
        autoScrollLabel.l(r1.a_2.l());
        (speedLabel = new s_2("Speed 1x", skinFactory.toastLabelStyle()))
                .r0(speedButton.M() - 20.0F - speedButton.L() * 2.0F + speedButton.L() / 2.0F - speedLabel.L() / 2.0F,
                        speedButton.O() + speedButton.B());
        y0.b_2 speedColor = ColorUtil.fromHex("fdf064", 0.5F);
        speedLabel.i0(new y0.b_2(speedColor));
        speedLabel.l(r1.a_2.l());
        (capsLabel = new s_2("Cap ON", skinFactory.toastLabelStyle()))
                .r0(caseButton.M() - 10.0F - caseButton.L() * 1.0F + caseButton.L() / 2.0F - capsLabel.L() / 2.0F, caseButton.O() + caseButton.B());
        y0.b_2 capsColor = ColorUtil.fromHex("fdf064", 0.5F);
        capsLabel.i0(new y0.b_2(capsColor));
        capsLabel.l(r1.a_2.l());
        (pausedLabel = new s_2(" Paused ", skinFactory.pausedLabelStyle()))
                .r0(controlGroup.M() + playButton.L() - pausedLabel.L() / 2.0F, controlGroup.O() + pausedLabel.B());
        y0.b_2 pausedColor = ColorUtil.fromHex("f56f6f", 0.8F);
        pausedLabel.i0(new y0.b_2(pausedColor));
        pausedLabel.l(r1.a_2.c(0.0F, 0.0F));
        (sentenceTable = new r_2()).A0(0.0F);
        labelCache = new u1.a_2<>();
        l_2.d_2 sentenceScrollStyle = skinFactory.sentenceScrollStyle();
        (sentenceScroll = new l_2(sentenceTable, sentenceScrollStyle)).D1(true);
        sentenceScroll.B1(false);
        sentenceScroll.K1(true);
        sentenceScroll.C1(false);
        sentenceScroll.E1(false, true);
        sentenceScroll.L1(false);
        sentenceScroll.t1().f = game.getSkin().s("blank");
        sentenceScroll.t1().e = game.getSkin().s("blank");
        readingTable.i1(sentenceScroll).E(readingTable.L()).l(readingTable.B());
        createMessagePanel();
        (bookPanel = new s_2("", skinFactory.panelButtonStyle())).U1().t(66.0F);
        bookPanel.T1().i0(activeTint);
        boolean premium = consentParams.getPreferences().hasPremium(game.getPremiumSku());
        float panelWidth = 185.0F;
        float panelHeight;
        // A shorter panel when premium is owned or the ad helper is showing.
        if (premium || game.getAdHelper().isShowing()) {
            panelHeight = 80.0F;
        } else {
            panelHeight = 145.0F;
        }
        bookPanel.w0(185.0F, panelHeight);
        if (game.getDeviceSize() < 5) {
            panelWidth = 155.0F;
        }
        bookPanel.A0(panelWidth);
        bookPanel.U1().w(bookPanel.B());
        // Right-aligned 20 in from the edge, clear of game.getRightInset().
        bookPanel.r0(stage.r0() - bookPanel.L() - 20.0F - game.getRightInset(), screenHeight - bookPanel.B());
        t1.i_2 panelBackground = skinFactory.panelBackground();
        bookTable.F1(new t1.i_2(panelBackground));
        bookTable.A0(bookPanel.L());
        bookTable.k0(screenHeight - bookPanel.B() - menuButton.O() - menuButton.B());
        bookTable.G1();
        bookTable.D1(0.0F);
        bookTable.r0(bookPanel.M(), bookPanel.O());
        bookTable.i1(bookScroll).E(bookTable.L()).l(bookTable.B() - 30.0F).w(10.0F).t(20.0F).a(8).u(10.0F);
        (panelToggle = new s1.g_2(skinFactory.collapseStyle())).n(new t1.d_2() {
            @Override
            public void k(q1.f_2 event, float x, float y, int pointer, int button) {
                if (canTap && !panelToggle.L1() && !disposed) {
                    canTap = false;
                    clickSound.f();
                    togglePanel();
                    super.k(event, x, y, pointer, button);
                    return;
                }
                super.k(event, x, y, pointer, button);
            }
        });
        panelToggle.r0(bookPanel.M() + bookPanel.L() - panelToggle.L(), bookPanel.O() + 10.0F);
        panelToggle.u0(1.0F);
        panelToggle.n0(1);
        panelToggle.c1(true);
        panelToggle.S1().i0(activeTint);
        panelToggle.g1();
        adGroup = new q1.e_2();
        (overlayGroup = new q1.e_2()).r0(0.0F, 0.0F);
        stage.W(bookPanel);
        stage.W(panelToggle);
        stage.W(offscreenArrow);
        stage.W(controlGroup);
        stage.W(premiumLockIcon);
        stage.W(adGroup);
        stage.W(backButton);
        stage.W(fontButton);
        stage.W(speedButton);
        stage.W(autoScrollButton);
        stage.W(caseButton);
        stage.W(menuButton);
        stage.W(autoScrollLabel);
        stage.W(capsLabel);
        stage.W(pausedLabel);
        stage.W(speedLabel);
        stage.W(loadingSpinner);
        stage.W(learnedBarBg);
        stage.W(reviewedBarBg);
        stage.W(learnedBar);
        stage.W(reviewedBar);
        stage.W(learnedFrame);
        stage.W(reviewedFrame);
        stage.W(sparkle);
        stage.W(learnedIcon);
        stage.W(reviewedIcon);
        stage.W(learnedCountLabel);
        stage.W(reviewedCountLabel);
        stage.W(plusOneImage);
        stage.W(plusTwoImage);
        stage.W(plusThreeImage);
        stage.W(dimOverlay);
        stage.W(messagePanel);
        stage.W(closeButton);
        stage.W(messageBackground);
        stage.W(overlayGroup);
        overlayGroup.I0(game.getOverlay());
        NoticePanel notice = noticePanel = game.getNoticePanel();
        stage.W(notice);
        // Only players without premium get the continue prompt.
        if (!consentParams.getPreferences().hasPremium(game.getPremiumSku())) {
            showContinuePrompt();
        }
        i_2 label = debugLabel = game.getDebugLabel();
        if (debugVisible) {
            stage.W(label);
        }
        // The processor is cleared and rebuilt each time the screen shows: stage first, then
        // keyHandler.
        q0.i_2.d.i(null);
        inputMultiplexer.c();
        inputMultiplexer.b(stage);
        inputMultiplexer.b(keyHandler);
        q0.i_2.d.i(inputMultiplexer);
        q0.i_2.d.b(true);
        stage.V(r1.a_2.H(r1.a_2.b(0.0F), r1.a_2.g(0.4F), r1.a_2.e(10.0F), r1.a_2.A(new Runnable() {
            @Override
            public void run() {
                adConfig.setAdUnit("LearningSentences");
            }
        })));
        updatePlayState();
        phonemeAnimator.playAnimation(0, 1);
        System.out.println("Loaded Assets on Suku Kata: " + game.assets.manager.V());
        // Blocks book, play and menu taps until the first loadBook finishes.
        busy = true;
        selectedBook = 0;
        selectBookButton(0);
        infoPrefix = game.getInfoPrefix();
        // Opening the screen earns one point, queued on driftingSprite, unless both counters are
        // already full.
        if (learnedCount + reviewedCount < this.progressGoal * 2) {
            driftingSprite.l(r1.a_2.F(r1.a_2.e(3.0F), r1.a_2.A(new Runnable() {
                @Override
                public void run() {
                    addProgress(1);
                }
            })));
        }
        bookTable.l(r1.a_2.G(r1.a_2.e(0.7F), r1.a_2.q(bookTable.M(), screenHeight - bookPanel.B() - bookTable.B() + 20.0F, 0.8F, n1.g_2.F),
                r1.a_2.A(new Runnable() {
            @Override
            public void run() {
                // On the first show wordButtons is still null, so book 0 is loaded directly once
                // the book table has slid in.
                if (wordButtons == null) {
                    loadBook(0);
                } else {
                    switchBook(0);
                }
            }
        })));
    }

    /**
     * disposed is set before anything is released so that queued runnables bail out.
     */
    @Override
    public void dispose() {
        disposed = true;
        String[] words = this.uniqueWords;
        if (words != null) {
            game.assets.unloadWords(words);
        }
        skinFactory.dispose();
        characterAtlas.dispose();
        game.assets.unloadCommonAssets();
        game.assets.unloadUiAssets();
        game.assets.unloadSoundAssets();
        stage.d();
    }

    @Override
    public void handleEvent(int event) {
        if (event == Game.EVENT_SHOW_AD && !game.getBilling().isPurchased(game.getPremiumSku())) {
            game.getAdHelper().show();
        }
        if (event == Game.EVENT_BACK) {
            exitScreen();
        }
        if (event == Game.EVENT_SHOW_OVERLAY) {
            game.getOverlay().showState(Game.OVERLAY_STATE);
        }
        if (event == Game.EVENT_OPEN_NOTICE) {
            noticePanel.open(0);
        }
        // Only a reading that is actually playing gets paused.
        if (event == Game.EVENT_PAUSE && playMode == modePlaying) {
            pauseReading();
        }
        if (event == Game.EVENT_REWARDED_SHOWN) {
            q0.i_2.a.f("IAB", "POST_REWARDED_AD_SHOW");
            game.getOverlay().showState(Game.OVERLAY_STATE);
        }
        // No offline ad screen while an ad is open. The flag returns only after adGroup's wait
        // once the ad closes.
        if (event == Game.EVENT_AD_OPENED) {
            veltaTiaAllowed = false;
        }
        if (event == Game.EVENT_AD_CLOSED) {
            q1.b_2 group = adGroup;
            if (group != null) {
                group.l(r1.a_2.F(r1.a_2.e(20.0F), r1.a_2.A(new Runnable() {
                    @Override
                    public void run() {
                        veltaTiaAllowed = true;
                    }
                })));
            }
        }
    }

    @Override
    public void pause() {}

    @Override
    public void render() {
        stage.T(q0.i_2.b.h());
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

    @Override
    public void update() {
        // adReady is set once adInterval has passed since adTimerStart and is never set back to
        // false here.
        if (!adReady && t0_2.c(adTimerStart) > adInterval * 1L) {
            q0.i_2.a.f("IAB", "AD READY 2");
            adReady = true;
            adTimerStart = t0_2.b();
        }
        if (debugVisible) {
            debugLabel.U0(infoPrefix + game.getInfoSuffix());
        }
        // While the popup is up, the close button and background follow the panel as it slides.
        if (popupShown) {
            closeButton.r0(messagePanel.M() + messagePanel.L() - closeButton.L() * 0.55F,
                    messagePanel.O() + messagePanel.B() * messagePanel.I() - closeButton.B() * 0.55F);
            messageBackground.r0(messagePanel.M(), messagePanel.O() + 40.0F);
        }
        // The left cloud wraps to screenWidth plus its width; the other two wrap to screenWidth.
        bgLeft.r0(bgLeft.M() - cloudSpeed, bgLeft.O());
        if (bgLeft.M() <= -bgLeft.L()) {
            bgLeft.r0(screenWidth + bgLeft.L(), bgLeft.O());
        }
        bgCenter.r0(bgCenter.M() - cloudSpeed, bgCenter.O());
        if (bgCenter.M() <= -bgCenter.L()) {
            bgCenter.r0(screenWidth, bgCenter.O());
        }
        bgRight.r0(bgRight.M() - cloudSpeed, bgRight.O());
        if (bgRight.M() <= -bgRight.L()) {
            bgRight.r0(screenWidth, bgRight.O());
        }
        phonemeAnimator.update();
        waveStrip.update();
        driftingSprite.update();
        // Moves 0.05 per update and re-enters 100 past the right edge.
        driftingSprite.r0(driftingSprite.M() - 0.05F, driftingSprite.O());
        if (driftingSprite.M() <= -driftingSprite.L()) {
            driftingSprite.r0(screenWidth + 100.0F, driftingSprite.O());
        }
        // The highlight follows the current word every frame. Above or below the reading table it
        // turns transparent and the arrow points to it.
        if (selectedBook >= 0) {
            WordButton[] buttons = wordButtons;
            if (buttons != null) {
                wordHighlight.r0(localToStage(buttons[currentWordIndex]).m, localToStage(wordButtons[currentWordIndex]).n);
                // point an arrow at the highlighted word when it is scrolled out of view
                if (wordHighlight.O() > readingTable.O() + readingTable.B()) {
                    wordHighlight.i0(hiddenColor);
                    placeArrow(true);
                    offscreenArrow.Q1(false);
                } else if (wordHighlight.O() + wordHighlight.B() < readingTable.O()) {
                    wordHighlight.i0(hiddenColor);
                    placeArrow(false);
                    offscreenArrow.Q1(true);
                } else {
                    offscreenArrow.r0(-100.0F, -100.0F);
                    wordHighlight.i0(y0.b_2.E);
                }
            }
        }
    }

    public o_2 localToStage(q1.b_2 actor) {
        return actor.W(offsetInit.k(0.0F, 0.0F));
    }

    /**
     * bookIndex is the button's position in bookButtons, fixed at creation.
     */
    class BookButtonListener extends t1.d_2 {
        int bookIndex = 0;

        public BookButtonListener(int bookIndex) {
            System.out.println("created: " + bookIndex);
            this.bookIndex = bookIndex;
        }

        @Override
        public void k(q1.f_2 event, float x, float y, int pointer, int button) {
            // Book changes are refused while playing or paused, while busy, and for the book
            // already selected.
            if (!disposed && !bookScroll.x1() && !busy && playMode != modePlaying && playMode != modePaused
                    && bookIndex != selectedBook) {
                clickSound.f();
                busy = true;
                bookButtons.get(bookIndex)
                        .l(r1.a_2.G(r1.a_2.B(0.85F, 0.85F), r1.a_2.D(0.9F, 0.9F, 0.7F, n1.g_2.R),
                        r1.a_2.A(new Runnable() {
                    @Override
                    public void run() {
                        // Locked books only get a preview. busy stays set until showMessage clears
                        // it.
                        if (bookButtons.get(bookIndex).C().equalsIgnoreCase("premium")
                                && !consentParams.getPreferences().hasPremium(game.getPremiumSku()) || bookButtons.get(bookIndex).C()
                                .equalsIgnoreCase("special") && !consentParams.getPreferences().hasSpecial(game.getPremiumSku())) {
                            showPremiumPreview(bookIndex);
                        } else {
                            selectedBook = bookIndex;
                            selectBookButton(bookIndex);
                            bookButtons.get(bookIndex).Q1(true);
                            if (wordButtons == null) {
                                loadBook(bookIndex);
                            } else {
                                switchBook(bookIndex);
                            }
                        }
                    }
                })));
                super.k(event, x, y, pointer, button);
                return;
            }
            super.k(event, x, y, pointer, button);
        }
    }

    /**
     * Taps are ignored while busy; they work while reading and move the reading position.
     */
    class WordButtonListener extends t1.d_2 {
        int wordIndex;

        public WordButtonListener(int wordIndex) {
            this.wordIndex = wordIndex;
        }

        @Override
        public void k(q1.f_2 event, float x, float y, int pointer, int button) {
            if (!bookScroll.x1() && !busy) {
                tapSound.f();
                onWordTapped(wordIndex);
                super.k(event, x, y, pointer, button);
                return;
            }
            super.k(event, x, y, pointer, button);
        }
    }
}
