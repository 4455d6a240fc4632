/*
 * Runs a sentence-reading lesson. show loads assets, restores the saved speed, case, font,
 * auto-scroll setting and progress counters, builds every actor, and then loads the first book of
 * '#'-separated sentences into rows of tappable word buttons. Playback is a chain of scene2d
 * actions queued on wordButtons[0]: advanceWord maps the running syllable position to a button,
 * playSyllable colours that syllable, plays its sound and mouth animation, then calls advanceWord
 * again or ends the run and awards points through addProgress. Listeners and runnables share the
 * fields busy, canTap, playMode and disposed, which hold taps back while loads, popups and
 * animations run. Locked books open a purchase preview instead of loading, and exitScreen saves
 * settings and counters before switching screens.
 */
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

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.StretchViewport;






/**
 * Nearly all state sits in fields that listeners, action runnables and update() read and write.
 * The scene2d actions queued here run later inside stage.act, so a runnable sees whatever the
 * fields hold when it fires, not what they held when it was queued.
 */
public class LessonScreen extends BaseScreen {
    private String infoPrefix;
    private Image closeButton;
    private Label debugLabel;
    private Label messageLabel;
    private Image bgLeft;
    private MessagePanel messagePanel;
    private Image bgCenter;
    private Image premiumLockIcon;
    private Image bgRight;
    private float screenHeight;
    private Image messageBackground;
    private float screenWidth;
    private TextButton bookPanel;
    private DriftingSprite driftingSprite;
    private ImageButton panelToggle;
    private WaveStrip waveStrip;
    private int bookButtonCount;
    private Array<ImageButton> bookButtons;
    private ImageButton fontButton;
    private float contentHeight;
    private NoticePanel noticePanel;
    private ImageButton autoScrollButton;
    private Group adGroup;
    private ContinuePrompt continuePrompt;
    private Table sentenceTable;
    private int displayWidth;
    private WordButton[] wordButtons;
    private int displayHeight;
    private ScrollPane sentenceScroll;
    Image loadingSpinner;
    private Array<Label> labelCache;
    private TextButton autoScrollLabel;
    private String[] previewSentences;
    private TextButton speedLabel;
    private Label[] previewLabels;
    private TextButton pausedLabel;
    private String soundKey;
    private HorizontalGroup controlGroup;
    private TextButton capsLabel;
    private HashMap audioFolders;
    private ImageButton menuButton;
    private Sound completeSound;
    private Stage stage;
    private ImageButton speedButton;
    private ImageButton backButton;
    private ImageButton learnedIcon;
    private InputAdapter keyHandler;
    private ImageButton reviewedIcon;
    private InputMultiplexer inputMultiplexer;
    private Image wordHighlight;
    private int learnedCount;
    private int reviewedCount;
    private ImageButton caseButton;
    private String[] sentences;
    private ImageButton restartButton;
    private String[] wordTokens;
    private ImageButton playButton;
    private String[] allWords;
    private Label learnedCountLabel;
    private Array<Sound> wordSounds;
    private String[] uniqueWords;
    private Label reviewedCountLabel;
    private Table bookTable;
    private Image learnedBarBg;
    private Table bookGrid;
    private Image learnedBar;
    private ScrollPane bookScroll;
    private Image reviewedBarBg;
    private SkinFactory skinFactory;
    private Image reviewedBar;
    private Sound clickSound;
    private Image plusOneImage;
    private Image footerBg;
    private String[] indexParts;
    private Image plusTwoImage;
    private String[] sentenceWords;
    private Image plusThreeImage;
    private Sound rewardSound;
    private CharacterAtlas characterAtlas;
    private Image learnedFrame;
    private PhonemeAnimator phonemeAnimator;
    private Image reviewedFrame;
    private Sound tapSound;
    private String currentSyllable;
    private Image sparkle;
    private Table readingTable;
    private Image backgroundImage;
    private String[] syllables;
    private ImageButton offscreenArrow;
    private Image horizonImage;
    private Image dimOverlay;
    private Group overlayGroup;
    /**
     * Read by every text builder (markWord, resetWordText, playSyllable, applyCase) and by
     * loadBook, which upper- or lower-cases the whole book string before splitting it.
     */
    private boolean upperCase = false;
    private String spokenWord = "";
    private String lastWord = "";
    private int lessonIndex = 0;
    /**
     * The three reading speeds, in seconds. exitScreen, cycleSpeed, showSettingToast, playSyllable
     * and togglePlayback compare readingDelay with these fields using ==, which works because
     * every assignment to readingDelay copies one of them.
     */
    private float delayNormal = 2.2F;
    private float delayFast = 1.2F;
    private float delayFastest = 0.5F;
    /**
     * The current speed. It is the wait before and after each syllable in playSyllable, and also
     * the first wait when playback starts from idle.
     */
    private float readingDelay = 2.2F;
    /**
     * The values playMode takes: idle means ready at a word, paused means the chain on
     * wordButtons[0] has been flagged paused, and playing means a chain is running. The book,
     * menu, case, speed and restart listeners all check playMode.
     */
    private int modeIdle = 0;
    private int modePaused = 1;
    private int modePlaying = 2;
    private int modeDone = 3;
    private int playMode = 0;
    /**
     * The running syllable position across the whole book, from 0 up to allWords.length.
     * advanceWord turns it into a button index through positionToButton and then increments it.
     * Reaching allWords.length ends a run.
     */
    private int wordPosition = 0;
    /**
     * The index into bookButtons of the loaded book. It stays -1 until show selects book 0, and
     * the restart and play listeners ignore taps while it is negative.
     */
    private int selectedBook = -1;
    private int sentenceCount = 0;
    float cloudSpeed = 0.2F;

    /**
     * Each string is one book. Sentences end in '#' and words are separated by spaces; loadBook
     * also treats '^' as a syllable break and '=' as a space inside one word button. Book button
     * i, for i below sentenceData.length, loads sentenceData[i].
     */
    private String[] sentenceData = {
            "i see#help me#you see#come here#go for it#up and down#i can help you#",
            "where is my toy?#blue and yellow#where is my dog?#can you find it#we run every day#one two and three#my father is a farmer#"
    };

    /**
     * These books follow the free ones. Button index b loads premiumData[b - sentenceData.length],
     * so with two free books, button 4 reads premiumData[2].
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

    /**
     * Looked up only when a book button is named "special", in loadBook and in showPremiumPreview.
     */
    private String[] specialData = {
            "always about",
            "before better",
            "always done",
            "come clean baby"
    };

    /**
     * The button currently being read. update() places wordHighlight over
     * wordButtons[currentWordIndex] on every frame.
     */
    private int currentWordIndex = 0;
    /**
     * The syllable of the current word being read. -1 means none has been read yet, so the first
     * advanceWord on the same button raises it to 0.
     */
    private int syllableIndex = -1;
    /**
     * The button read on the previous step. advanceWord compares the new button with it to decide
     * between moving to the next syllable and starting a new word at syllable 0.
     */
    private int previousWordIndex = 0;
    /**
     * The row width for sentence groups. show sets it to 280 before any book loads, and loadBook
     * sizes each row to rowWidth - 30, so rows are 250 wide.
     */
    private float rowWidth = 420.0F;
    private boolean menuExpanded = false;
    /**
     * Blocks book, word, play, restart, menu, case, speed, auto-scroll, back and font taps while a
     * book loads or a popup opens. show and BookButtonListener set it; the end of loadBook's
     * fade-in or of showMessage's slide clears it.
     */
    private boolean busy = false;
    private boolean lessonEnd = false;
    /**
     * A scratch buffer shared by the markup strings of word labels and the "position$word"
     * entries. Each user clears it with setLength(0) first, so two builds must not be interleaved.
     */
    private com.badlogic.gdx.utils.StringBuilder wordBuffer = new com.badlogic.gdx.utils.StringBuilder();
    // button index -> "start position$word"
    private HashMap<Integer, String> buttonEntries = new HashMap<>();
    // syllable position -> button index
    private HashMap<Integer, Integer> positionToButton = new HashMap<>();
    /**
     * Maps a syllable's sound key to its index in wordSounds. The key is the lower-cased text with
     * '?' and '!' removed and '=' turned into a space. loadBook fills this map in the same loop
     * that appends to wordSounds.
     */
    private HashMap<String, Integer> soundIndex = new HashMap<>();
    /**
     * Holds one HorizontalGroup per sentence, named with its sentence number. That name serves as
     * the row number for auto-scroll and tells advanceWord when the next syllable belongs to
     * another sentence. A non-empty list tells loadBook that an earlier book is still loaded.
     */
    private Array<HorizontalGroup> sentenceGroups = new Array<>();
    /**
     * Colour markup placed inside word labels: black for plain text, orange for the first syllable
     * in markWord, and red for the syllable being spoken in playSyllable.
     */
    final private String blackTag = "[#000000]";
    final private String orangeTag = "[#f17c00]";
    final private String redTag = "[#f50029]";
    private int startPosition = 0;
    /**
     * A scratch list in playSyllable that holds the word's syllables with the red tag and its
     * closing "[]" spliced in.
     */
    private Array<String> highlights = new Array<>();
    private Color highlightColor = new Color(0.94509804F, 0.4862745F, 0.0F, 1.0F);
    /**
     * A fully transparent colour that update() gives to wordHighlight while the current word is
     * scrolled out of the reading area.
     */
    private Color hiddenColor = new Color(0.003921569F, 0.003921569F, 1.0F, 0.0F);
    private long adTimerStart = 0L;
    /**
     * Nanoseconds, compared with TimeUtils.timeSinceNanos in update(): 20000000000 ns is 20
     * seconds.
     */
    private long adInterval = 20000000000L;
    private boolean adReady = false;
    private int autoScroll = 1;
    /**
     * Seconds added after a syllable in playSyllable. It is 0.7 when advanceWord finds that the
     * next syllable's button sits in another sentence group, and 0 otherwise.
     */
    private float extraDelay = 0.0F;
    private int nextWordIndex = 0;
    private int scoreBuffer = 0;
    /**
     * The target for each of the two counters. show replaces the 50 with game.getProgressGoal(),
     * and both counters are clamped to it.
     */
    private int progressGoal = 50;
    private float maxOffset = 0.0F;
    /**
     * Gates back, font, close and panel-toggle taps. The tap sets it to false, and it returns to
     * true when the animation it triggered ends (cycleFont, togglePanel, showMessage,
     * hideMessage).
     */
    private boolean canTap = true;
    private boolean debugVisible = false;
    /**
     * True while the purchase popup is up. update() then keeps closeButton and messageBackground
     * pinned to messagePanel's top corner while the panel slides.
     */
    private boolean popupShown = false;
    private int savedProgress = 0;
    /**
     * True after togglePanel has slid the book table up out of view. exitScreen hides bookTable
     * when it is set.
     */
    private boolean panelCollapsed = false;
    private Color activeTint = new Color(538976511);
    private Color inactiveTint = new Color(-1740279553);
    /**
     * Set first in dispose(). Loading, text and animation methods and several runnables return
     * early when it is set, so a runnable queued before dispose does nothing if it runs
     * afterwards.
     */
    private boolean disposed = false;
    private int fontIndex = 0;
    /**
     * Cleared by the ad-opened event and set again 20 seconds after the ad-closed event. In exit
     * mode 3, exitScreen goes to VeltaTiaScreen only while it is true.
     */
    private boolean veltaTiaAllowed = true;
    /**
     * The number of syllables spoken since the last restart or award. When a run finishes, it
     * decides whether 1, 2 or 3 points are awarded.
     */
    private int playedSyllables = 0;
    /**
     * Reused by localToStage so that no new vector is created per call; the vector it returns is
     * this same object.
     */
    private Vector2 offsetInit = new Vector2(0.0F, 0.0F);
    private Vector2 scaleInit = new Vector2(0.0F, 0.0F);
    final Game game;
    private ConsentParams consentParams;
    private AdConfig adConfig;

    /**
     * Only stores the collaborators; show() builds all actors, assets and listeners.
     */
    public LessonScreen(Game game, AdConfig adConfig, ConsentParams consentParams) {
        this.game = game;
        this.consentParams = consentParams;
        this.adConfig = adConfig;
    }

    /**
     * Queues one step on wordButtons[0], the actor that carries the whole playback chain, so
     * clearing that button's actions stops the reading. Example with "hel^lo you": positions 0 and
     * 1 map to button 0 and position 2 to button 1. At position 1 the button equals
     * previousWordIndex, so syllableIndex goes from 0 to 1 and "lo" is read. At position 2 the
     * button changes, so syllableIndex resets to 0.
     */
    private void advanceWord() {
        wordButtons[0].addAction(Actions.sequence(Actions.run(new Runnable() {
            @Override
            public void run() {
                currentWordIndex = positionToButton.get(wordPosition);
                // The last button has no following syllable, so extraDelay keeps its earlier value
                // for it. Any other button's last syllable always has a next position in
                // positionToButton.
                if (currentWordIndex < wordButtons.length - 1) {
                    nextWordIndex = positionToButton.get(wordPosition + 1);
                    // an extra pause when the next word belongs to another sentence
                    if (wordButtons[currentWordIndex].getParent().getName().equalsIgnoreCase(wordButtons[nextWordIndex].getParent().getName())) {
                        extraDelay = 0.0F;
                    } else {
                        extraDelay = 0.7F;
                    }
                }
                if (currentWordIndex == previousWordIndex) {
                    syllableIndex++;
                } else {
                    previousWordIndex = currentWordIndex;
                    syllableIndex = 0;
                }
                playSyllable(syllableIndex, currentWordIndex);
                // Incremented after playSyllable has queued its actions. Those actions test
                // wordPosition >= allWords.length later, so they see the already advanced value.
                wordPosition++;
            }
        })));
    }

    /**
     * Returns false once disposed, so callers skip the state resets that follow. Otherwise it
     * rebuilds the label as plain black text in the current font and case. Callers strip '^' from
     * the token first, so syllable breaks disappear, and '=' becomes a space here.
     */
    private boolean resetWordText(int index, String text, int nextIndex) {
        if (disposed) {
            return false;
        }
        wordBuffer.setLength(0);
        wordBuffer.append(blackTag);
        wordBuffer.append(text);
        wordButtons[index].getLabel().setStyle(skinFactory.labelStyle(fontIndex));
        // Example: with upperCase on, "[#000000]where=is" becomes "[#000000]WHERE IS"; the tag
        // itself has no letters to change.
        wordButtons[index].setText((upperCase ? Game.textHelper.withoutDiacritics(wordBuffer.toString()).replaceAll("\\=", " ").toUpperCase()
                : Game.textHelper.withoutDiacritics(wordBuffer.toString()).replaceAll("\\=", " ").toLowerCase()).trim());
        return true;
    }

    /**
     * Stops any playback chain by clearing every word button's actions and returns the reading
     * state to idle at position 0. It then fades the reading table out over 0.8 s before loadBook
     * rebuilds it; loadBook's fade-in clears busy. When disposed, it returns false and changes
     * nothing.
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
            wordButtons[i].clearActions();
        }
        wordHighlight.addAction(Actions.hide());
        readingTable.addAction(Actions.sequence(Actions.fadeOut(0.8F), Actions.run(new Runnable() {
            @Override
            public void run() {
                loadBook(bookIndex);
            }
        })));
        return true;
    }

    /**
     * Opens the purchase popup for a locked book. The tapped button's name chooses which array and
     * offset supply the sentences. The sentences fill messagePanel until they run out of room, the
     * purchase text is appended, and after the dim overlay fades in, showMessage slides the panel
     * in and clears busy.
     */
    private void showPremiumPreview(int bookIndex) {
        if (disposed) {
            return;
        }
        previewLabels = null;
        if (bookButtons.get(bookIndex).getName().equalsIgnoreCase("premium")) {
            previewSentences = premiumData[bookIndex - sentenceData.length].split("#");
        } else if (bookButtons.get(bookIndex).getName().equalsIgnoreCase("special")) {
            if (consentParams.getPurchaseSettings().hasPremium(game.getPremiumSku())) {
                previewSentences = specialData[bookIndex - sentenceData.length - premiumData.length].split("#");
            } else {
                previewSentences = specialData[bookIndex - sentenceData.length].split("#");
            }
        } else {
            previewSentences = sentenceData[bookIndex].split("#");
        }
        previewLabels = new Label[previewSentences.length];
        messagePanel.clearChildren();
        // Each row is added before the check, so the row that first overflows is still shown. With
        // 30-unit labels and the 260-unit panel the limit is 200: i = 5 gives 150 + 50 = 200 and
        // continues, while i = 6 gives 240 and stops after seven rows.
        for (int i = 0; i < previewSentences.length; i++) {
            previewLabels[i] = new Label(previewSentences[i], skinFactory.labelStyle(0));
            // 8 is Align.left, so preview sentences line up along the left edge of their cells.
            previewLabels[i].setAlignment(8);
            previewLabels[i].setColor(Color.BLACK);
            messagePanel.add(previewLabels[i]).align(8).padBottom(10.0F).width(messagePanel.getWidth() - 60.0F).row();
            // stop adding rows once they no longer fit in the panel
            if (previewLabels[0].getHeight() * i + i * 10 > messagePanel.getHeight() - 60.0F) {
                break;
            }
        }
        // The purchase message goes below the sentences; clearChildren took its label out of the panel.
        messagePanel.add(messageLabel).width(messagePanel.getWidth() - 60.0F);
        // From here the overlay covers the stage until the close button shrinks it back to zero
        // size. The popup flag and message wait for the 0.6 s fade to 0.8 alpha.
        dimOverlay.setSize(screenWidth, screenHeight);
        dimOverlay.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.sizeTo(screenWidth, screenWidth), Actions.alpha(0.8F, 0.6F, Interpolation.exp5Out), Actions.run(new Runnable() {
            @Override
            public void run() {
                popupShown = true;
                showMessage("premium", "Buy Premium on Shop Menu to activate Premium Features");
            }
        })));
    }

    /**
     * Converts a sentence row number into a scroll percentage: row * buttonHeight /
     * (sentences.length * buttonHeight), which is row / sentence count. With seven sentences, row
     * 3 gives about 0.43. contentHeight is set only by the play listener, which always runs before
     * any spoken syllable calls this.
     */
    private float scrollOffsetFor(float row) {
        return row * wordButtons[0].getHeight() / contentHeight;
    }

    /**
     * Premium owners never see the banner. Others see it only once it has loaded; while it is
     * still loading nothing happens.
     */
    private void updateBanner() {
        if (consentParams.getPurchaseSettings().hasPremium(game.getPremiumSku())) {
            adConfig.hideBannerAd();
        } else if (adConfig.isBannerLoaded()) {
            adConfig.showBannerAd();
        }
    }

    /**
     * Expands or folds the three setting buttons around the menu button. menuButton spins 360
     * degrees while a runnable, started at the same moment, moves the buttons. Expanding places
     * case, speed and auto-scroll 1, 2 and 3 button widths to the left with 10-unit gaps and turns
     * them upright. Folding sends all three back onto menuButton at 0.95 scale, turned back by 90
     * degrees.
     */
    private void toggleMenu() {
        RotateByAction rotation;
        Runnable runnable;
        if (!menuExpanded) {
            menuExpanded = true;
            // Starting from -90 makes the +90 turn below end at 0 degrees.
            caseButton.setRotation(-90.0F);
            speedButton.setRotation(-90.0F);
            autoScrollButton.setRotation(-90.0F);
            rotation = Actions.rotateBy(360.0F, 0.8F, Interpolation.exp10Out);
            runnable = new Runnable() {
                @Override
                public void run() {
                    Interpolation.ExpOut interpolation = Interpolation.exp10Out;
                    // The move targets are read from the buttons' positions when this runnable
                    // starts. While folded, the buttons sit at menuButton's position, so each
                    // target is measured from there.
                    caseButton.addAction(Actions.parallel(Actions.rotateBy(90.0F, 0.8F, interpolation), Actions.scaleTo(1.0F, 1.0F, 0.8F, interpolation),
                            Actions.moveTo(caseButton.getX() - caseButton.getWidth() - 10.0F, caseButton.getY(), 0.8F, interpolation)));
                    speedButton.addAction(Actions.parallel(Actions.rotateBy(90.0F, 0.8F, interpolation), Actions.scaleTo(1.0F, 1.0F, 0.8F, interpolation),
                            Actions.moveTo(speedButton.getX() - speedButton.getWidth() * 2.0F - 20.0F, speedButton.getY(), 0.8F, interpolation)));
                    autoScrollButton.addAction(Actions.parallel(Actions.rotateBy(90.0F, 0.8F, interpolation), Actions.scaleTo(1.0F, 1.0F, 0.8F, interpolation),
                            Actions.sequence(Actions.moveTo(autoScrollButton.getX() - autoScrollButton.getWidth() * 3.0F - 30.0F, autoScrollButton.getY(),
                                    0.8F, interpolation), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            // Placed at the end of the last of the three moves, not after the
                            // spin. This pairs with the menuButton.setDisabled(true) in the menu listener,
                            // whose check on isDisabled() keeps a second toggle out until the moves are
                            // done.
                            menuButton.setDisabled(false);
                        }
                    }))));
                }
            };
        } else {
            menuExpanded = false;
            rotation = Actions.rotateBy(-360.0F, 0.8F, Interpolation.exp10Out);
            runnable = new Runnable() {
                @Override
                public void run() {
                    Interpolation.ExpIn slide = Interpolation.exp10In;
                    // Folding uses exp10In for the slide, so the buttons accelerate into
                    // menuButton, while speed and auto-scroll keep the exp10Out spin.
                    caseButton.addAction(Actions.parallel(Actions.rotateBy(-90.0F, 0.8F, slide), Actions.scaleTo(0.95F, 0.95F, 0.8F, slide),
                            Actions.moveTo(menuButton.getX(), menuButton.getY(), 0.8F, slide)));
                    Interpolation.ExpOut spin = Interpolation.exp10Out;
                    speedButton.addAction(Actions.parallel(Actions.rotateBy(-90.0F, 0.8F, spin), Actions.scaleTo(0.95F, 0.95F, 0.8F, slide),
                            Actions.moveTo(menuButton.getX(), menuButton.getY(), 0.8F, slide)));
                    autoScrollButton.addAction(Actions.parallel(Actions.rotateBy(-90.0F, 0.8F, spin), Actions.scaleTo(0.95F, 0.95F, 0.8F, slide),
                            Actions.sequence(Actions.moveTo(menuButton.getX(), menuButton.getY(), 0.8F, slide), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            menuButton.setDisabled(false);
                        }
                    }))));
                }
            };
        }
        // Actions.run inside parallel executes at once, so the buttons start moving while
        // menuButton is still spinning.
        menuButton.addAction(Actions.parallel(rotation, Actions.run(runnable)));
    }

    /**
     * Showing starts an endless cycle: fade in for 0.5 s, hold 2 s, fade out for 0.5 s, wait 1 s.
     * Hiding clears that cycle first, because the forever action would otherwise fade the label
     * back in.
     */
    private void showPausedLabel(boolean show) {
        if (show) {
            pausedLabel.clearActions();
            Interpolation fade = Interpolation.linear;
            pausedLabel.addAction(Actions.forever(Actions.sequence(Actions.alpha(1.0F, 0.5F, fade), Actions.delay(2.0F), Actions.alpha(0.0F, 0.5F, fade), Actions.delay(1.0F))));
        } else {
            pausedLabel.clearActions();
            pausedLabel.addAction(Actions.sequence(Actions.alpha(0.0F, 0.5F, Interpolation.linear)));
        }
    }

    /**
     * Setting 0 is auto-scroll, 1 is speed and 2 is upper case. Each toast is centred above the
     * spot its button occupies when the menu is expanded; for example, the auto-scroll label's
     * centre is menuButton.x - 30 - 3w + w/2. It fades in, holds, then drifts 50 units up while
     * fading out. Calling setPosition each time undoes the previous drift.
     */
    private void showSettingToast(int setting) {
        if (setting == 0) {
            String text;
            if (autoScroll == 1) {
                text = "Auto Scroll ON";
            } else {
                text = "Auto Scroll OFF";
            }
            autoScrollLabel.setText(text);
            autoScrollLabel.clearActions();
            autoScrollLabel.setPosition(menuButton.getX() - 30.0F - autoScrollButton.getWidth() * 3.0F + autoScrollButton.getWidth() / 2.0F - autoScrollLabel.getWidth() / 2.0F,
                    autoScrollButton.getY() + autoScrollButton.getHeight());
            autoScrollLabel.addAction(Actions.sequence(Actions.hide(), Actions.show(), Actions.fadeIn(1.0F), Actions.delay(1.0F),
                    Actions.parallel(Actions.moveBy(0.0F, 50.0F, 1.0F), Actions.fadeOut(1.0F)), Actions.hide()));
        }
        if (setting == 1) {
            System.out.println("readingMode: " + readingDelay);
            float delay = readingDelay;
            // Exact float comparison is enough here because readingDelay is only ever assigned
            // from these same three fields.
            if (delay == delayNormal) {
                speedLabel.setText("Speed 1x");
            } else if (delay == delayFast) {
                speedLabel.setText("Speed 2x");
            } else if (delay == delayFastest) {
                speedLabel.setText("Speed 3x");
            }
            speedLabel.clearActions();
            speedLabel.setPosition(menuButton.getX() - 20.0F - speedButton.getWidth() * 2.0F + speedButton.getWidth() / 2.0F - speedLabel.getWidth() / 2.0F,
                    speedButton.getY() + speedButton.getHeight());
            speedLabel.addAction(Actions.sequence(Actions.hide(), Actions.show(), Actions.fadeIn(1.0F), Actions.delay(1.0F),
                    Actions.parallel(Actions.moveBy(0.0F, 50.0F, 1.0F), Actions.fadeOut(1.0F)), Actions.hide()));
        }
        if (setting == 2) {
            String text;
            if (upperCase) {
                text = "Cap ON";
            } else {
                text = "Cap OFF";
            }
            capsLabel.setText(text);
            capsLabel.clearActions();
            capsLabel.setPosition(menuButton.getX() - 10.0F - caseButton.getWidth() * 1.0F + caseButton.getWidth() / 2.0F - capsLabel.getWidth() / 2.0F,
                    caseButton.getY() + caseButton.getHeight());
            capsLabel.addAction(Actions.sequence(Actions.hide(), Actions.show(), Actions.fadeIn(1.0F), Actions.delay(1.0F),
                    Actions.parallel(Actions.moveBy(0.0F, 50.0F, 1.0F), Actions.fadeOut(1.0F)), Actions.hide()));
        }
    }

    /**
     * Stops the playback chain held on wordButtons[0] and the current button's actions, then
     * returns to idle at the first word: first syllable marked, scroll at the top, paused label
     * hidden, menu re-enabled. When resetWordText reports the screen disposed, every step after
     * the text reset is skipped. Called by the restart button.
     */
    private void restartReading(int nextIndex) {
        wordButtons[currentWordIndex].clearActions();
        wordButtons[0].clearActions();
        playButton.setDisabled(false);
        playButton.setChecked(false);
        playedSyllables = 0;
        int previous = previousWordIndex;
        if (resetWordText(previous, Game.textHelper.withoutDiacritics(wordTokens[previous].replaceAll("\\=", " ").replaceAll("\\^", "")), nextIndex)) {
            playMode = modeIdle;
            currentWordIndex = 0;
            previousWordIndex = 0;
            wordPosition = 0;
            markWord(0);
            // Lifts the pause flag that pauseReading put on wordButtons[0], which would otherwise
            // still be set when the next run is queued there.
            wordButtons[0].setPaused(false);
            if (autoScroll == 1) {
                sentenceScroll.setScrollPercentY(0.0F);
            }
            wordHighlight.setPosition(-100.0F, -100.0F);
            // The same animation call that pauseReading and the end of a run make.
            phonemeAnimator.playAnimation(0, 1);
            showPausedLabel(false);
            syllableIndex = -1;
            menuButton.setDisabled(false);
            updatePlayState();
        }
    }

    /**
     * Adds points to the first counter until it reaches progressGoal, then to the second; once
     * both are full it returns at once. Each counter is clamped to the goal and its icon is
     * enabled when it fills, so points beyond the goal are dropped rather than carried over.
     * Example with goal 50: learned 49 plus 3 gives 52, clamped to 50, and the next award goes to
     * reviewed.
     */
    private void addProgress(int points) {
        playedSyllables = 0;
        int learned = this.learnedCount;
        int reviewed = this.reviewedCount;
        int goal = this.progressGoal;
        if (learned + reviewed >= goal * 2) {
            return;
        }
        int target;
        if (learned < goal) {
            if ((this.learnedCount = learned + points) >= goal) {
                this.learnedCount = goal;
                learnedIcon.setDisabled(false);
            }
            learnedCountLabel.setText(String.valueOf(this.learnedCount) + "/" + this.progressGoal);
            learnedCountLabel.pack();
            learnedCountLabel.setPosition(learnedFrame.getX() + learnedFrame.getWidth() / 2.0F - learnedCountLabel.getWidth() / 2.0F, learnedFrame.getY() - 15.0F);
            // The bar width is the background's inner width times the filled fraction. With a
            // 100-unit background, 25 of 50 gives 98 * 0.5 = 49.
            learnedBar.setSize((learnedBarBg.getWidth() - 2.0F) * ((float) this.learnedCount / this.progressGoal), learnedBarBg.getHeight() - 2.0F);
            target = 1;
        } else {
            if ((this.reviewedCount = reviewed + points) >= goal) {
                this.reviewedCount = goal;
                reviewedIcon.setDisabled(false);
            }
            reviewedCountLabel.setText(String.valueOf(this.reviewedCount) + "/" + this.progressGoal);
            reviewedCountLabel.pack();
            reviewedCountLabel.setPosition(reviewedFrame.getX() + reviewedFrame.getWidth() / 2.0F - reviewedCountLabel.getWidth() / 2.0F, reviewedFrame.getY() - 15.0F);
            reviewedBar.setSize((reviewedBarBg.getWidth() - 2.0F) * ((float) this.reviewedCount / this.progressGoal), learnedBarBg.getHeight() - 2.0F);
            target = 2;
        }
        showPoints(points, target);
        // Both counts are written on every award, as well as in exitScreen.
        game.prefs.setPointPair(3, String.valueOf(this.learnedCount), String.valueOf(this.reviewedCount));
    }

    /**
     * Bounces the icon to its current scale plus 0.05, holds 0.6 s and settles at 0.7. The sparkle
     * spins two full turns (rotation reset to 0, then rotateTo 720) only when the matching counter
     * equals the goal. addProgress reaches a counter at its goal only on the call that fills it,
     * so this happens once per counter. The sparkle sits where show put it, on learnedIcon, until
     * the reviewed counter fills and moves it.
     */
    private void animateIcon(Actor icon, int target) {
        sparkle.clearActions();
        sparkle.setRotation(0.0F);
        float scaleX = icon.getScaleX() + 0.05F;
        float scaleY = icon.getScaleX() + 0.05F;
        Interpolation.BounceOut bounce = Interpolation.bounceOut;
        ScaleToAction grow = Actions.scaleTo(scaleX, scaleY, 0.3F, bounce);
        DelayAction hold = Actions.delay(0.6F);
        Interpolation.PowOut shrink = Interpolation.pow5Out;
        icon.addAction(Actions.sequence(grow, hold, Actions.scaleTo(0.7F, 0.7F, 0.2F, shrink)));
        if (learnedCount == progressGoal && target == 1) {
            if (target == 2) {
                sparkle.setPosition(reviewedIcon.getX(), reviewedIcon.getY());
            }
            rewardSound.play();
            sparkle.addAction(Actions.sequence(Actions.scaleTo(0.75F, 0.75F, 0.0F, bounce), Actions.rotateTo(720.0F, 1.2F), Actions.scaleTo(0.0F, 0.0F, 0.2F, shrink)));
        }
        // Filling the second counter also logs an analytics event before the sparkle plays.
        if (reviewedCount == progressGoal && target == 2) {
            if (target == 2) {
                adConfig.logAnalyticsEvent("LearningSentencesFinished");
                sparkle.setPosition(reviewedIcon.getX(), reviewedIcon.getY());
            }
            rewardSound.play();
            sparkle.addAction(Actions.sequence(Actions.scaleTo(0.75F, 0.75F, 0.0F, bounce), Actions.rotateTo(720.0F, 1.2F), Actions.scaleTo(0.0F, 0.0F, 0.2F, shrink)));
        }
    }

    /**
     * Shows the +1, +2 or +3 image for the award, centred horizontally on the counter's icon at
     * its bottom edge. After 0.7 s the image pops to 0.65 scale, then drops 80 units while fading.
     * Other point values show nothing. The images start at scale 0 in show, so this scaleTo makes
     * them visible, and fadeIn(0) restores the alpha that the previous fade-out left at 0.
     */
    private void showPoints(int points, int target) {
        if (points == 1) {
            plusOneImage.setOrigin(1);
            ImageButton icon;
            if (target == 1) {
                plusOneImage.setPosition(learnedIcon.getX() + learnedIcon.getWidth() / 2.0F - plusOneImage.getWidth() / 2.0F,
                        learnedIcon.getY() + learnedIcon.getHeight() / 2.0F - learnedIcon.getHeight() / 2.0F);
                // Clears any bounce still running from an earlier award, so animateIcon starts
                // from the icon's current scale.
                learnedIcon.clearActions();
                icon = learnedIcon;
            } else {
                plusOneImage.setPosition(reviewedIcon.getX() + reviewedIcon.getWidth() / 2.0F - plusOneImage.getWidth() / 2.0F,
                        reviewedIcon.getY() + reviewedIcon.getHeight() / 2.0F - reviewedIcon.getHeight() / 2.0F);
                reviewedIcon.clearActions();
                icon = reviewedIcon;
            }
            animateIcon(icon, target);
            plusOneImage.addAction(Actions.sequence(Actions.fadeIn(0.0F), Actions.delay(0.7F), Actions.scaleTo(0.65F, 0.65F, 0.1F, Interpolation.exp10Out), Actions.delay(1.0F),
                    Actions.parallel(Actions.moveBy(0.0F, -80.0F, 1.5F, Interpolation.linear), Actions.fadeOut(1.3F, Interpolation.pow5In))));
        }
        if (points == 2) {
            plusTwoImage.setOrigin(1);
            ImageButton icon;
            if (target == 1) {
                plusTwoImage.setPosition(learnedIcon.getX() + learnedIcon.getWidth() / 2.0F - plusTwoImage.getWidth() / 2.0F,
                        learnedIcon.getY() + learnedIcon.getHeight() / 2.0F - learnedIcon.getHeight() / 2.0F);
                learnedIcon.clearActions();
                icon = learnedIcon;
            } else {
                plusTwoImage.setPosition(reviewedIcon.getX() + reviewedIcon.getWidth() / 2.0F - plusTwoImage.getWidth() / 2.0F,
                        reviewedIcon.getY() + reviewedIcon.getHeight() / 2.0F - reviewedIcon.getHeight() / 2.0F);
                reviewedIcon.clearActions();
                icon = reviewedIcon;
            }
            animateIcon(icon, target);
            plusTwoImage.addAction(Actions.sequence(Actions.fadeIn(0.0F), Actions.delay(0.7F), Actions.scaleTo(0.65F, 0.65F, 0.1F, Interpolation.exp10Out), Actions.delay(1.0F),
                    Actions.parallel(Actions.moveBy(0.0F, -80.0F, 1.5F, Interpolation.linear), Actions.fadeOut(1.3F, Interpolation.pow5In))));
        }
        if (points == 3) {
            plusThreeImage.setOrigin(1);
            ImageButton icon;
            if (target == 1) {
                plusThreeImage.setPosition(learnedIcon.getX() + learnedIcon.getWidth() / 2.0F - plusThreeImage.getWidth() / 2.0F,
                        learnedIcon.getY() + learnedIcon.getHeight() / 2.0F - learnedIcon.getHeight() / 2.0F);
                learnedIcon.clearActions();
                icon = learnedIcon;
            } else {
                plusThreeImage.setPosition(reviewedIcon.getX() + reviewedIcon.getWidth() / 2.0F - plusThreeImage.getWidth() / 2.0F,
                        reviewedIcon.getY() + reviewedIcon.getHeight() / 2.0F - reviewedIcon.getHeight() / 2.0F);
                reviewedIcon.clearActions();
                icon = reviewedIcon;
            }
            animateIcon(icon, target);
            plusThreeImage.addAction(Actions.sequence(Actions.fadeIn(0.0F), Actions.delay(0.7F), Actions.scaleTo(0.65F, 0.65F, 0.1F, Interpolation.exp10Out), Actions.delay(1.0F),
                    Actions.parallel(Actions.moveBy(0.0F, -80.0F, 1.5F, Interpolation.linear), Actions.fadeOut(1.3F, Interpolation.pow5In))));
        }
    }

    /**
     * Leaves the screen. It hides the ad views, writes speed, case, auto-scroll, both counters,
     * savedProgress and font into settings group 4, and fades the stage out over 0.5 s. Then it
     * switches screens by game.getExitMode(): 0 goes to StarMenuScreen; 3 goes to VeltaTiaScreen
     * while veltaTiaAllowed and to StarMenuScreen otherwise; 1 goes to StarMenuScreen after the
     * interstitial callback.
     */
    private void exitScreen() {
        if (game.hasBannerView()) {
            game.getBannerView().hide();
        }
        if (game.hasOverlayView()) {
            game.getOverlayView().hide();
        }
        adConfig.hideBannerAd();
        if (panelCollapsed) {
            bookTable.addAction(Actions.hide());
        }
        ZooSettings store = game.getProgressStore();
        float delay = readingDelay;
        // Speed is stored as its position among the three speeds (0 normal, 1 fast, 2 fastest).
        // show turns that code back into a delay and also uses it as speedButton's style level.
        store.setSettingGroup(4, delay == delayNormal ? String.valueOf(0) : delay == delayFast ? String.valueOf(1) : String.valueOf(2),
                upperCase ? String.valueOf(1) : String.valueOf(0), String.valueOf(-1), String.valueOf(autoScroll), "",
                String.valueOf(learnedCount), String.valueOf(reviewedCount), "", "", String.valueOf(savedProgress), String.valueOf(fontIndex));
        stage.addAction(Actions.sequence(Actions.fadeOut(0.5F), Actions.run(new Runnable() {
            @Override
            public void run() {
                // The book listeners are removed before the screen switch, so later taps on those
                // buttons do not reach this screen.
                for (int i = 0; i < bookButtons.size; i++) {
                    bookButtons.get(i).clearListeners();
                }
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
                    adConfig.runAfterInterstitial(new Runnable() {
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

    /**
     * The auto-scroll icon follows autoScroll: 1 shows the on style and 0 the off style.
     */
    private void updateAutoScrollIcon() {
        ImageButton.ImageButtonStyle style;
        if (autoScroll == 1) {
            style = skinFactory.autoScrollOnStyle();
        } else {
            style = skinFactory.autoScrollOffStyle();
        }
        autoScrollButton.setStyle(style);
    }

    /**
     * The play button shows pause while playing, resume while paused and play otherwise. The three
     * menu buttons receive setDisabled(true) only while playing.
     */
    private void updatePlayState() {
        int mode = playMode;
        ImageButton.ImageButtonStyle style;
        if (mode == modePlaying) {
            caseButton.setDisabled(true);
            speedButton.setDisabled(true);
            autoScrollButton.setDisabled(true);
            style = skinFactory.pauseStyle();
        } else if (mode == modePaused) {
            caseButton.setDisabled(false);
            autoScrollButton.setDisabled(false);
            speedButton.setDisabled(false);
            style = skinFactory.resumeStyle();
        } else {
            caseButton.setDisabled(false);
            speedButton.setDisabled(false);
            autoScrollButton.setDisabled(false);
            style = skinFactory.playStyle();
        }
        playButton.setStyle(style);
    }

    /**
     * Re-cases every word button's current text, markup tags included. It returns false when no
     * book is loaded, and the case listener then skips updatePlayState. Sound keys are lower-cased
     * in loadBook and playSyllable, so this flag never changes which sound plays.
     */
    private boolean applyCase() {
        if (wordButtons != null && wordButtons.length != 0) {
            for (int i = 0; i < wordButtons.length; i++) {
                ImageButton.ImageButtonStyle style;
                if (upperCase) {
                    String text = lastWord = wordButtons[i].getLabel().getText().toString();
                    wordButtons[i].setText(text.toUpperCase());
                    style = skinFactory.upperCaseStyle();
                } else {
                    String text = lastWord = wordButtons[i].getLabel().getText().toString();
                    wordButtons[i].setText(text.toLowerCase());
                    style = skinFactory.lowerCaseActiveStyle();
                }
                caseButton.setStyle(style);
            }
            return true;
        }
        return false;
    }

    /**
     * Steps fontIndex through 0, 1, 2 and back to 0. It restyles and repacks every word button so
     * widths match the new font, and resizes the highlight to the current word. It runs at the end
     * of the font button's bounce and restores canTap, which that tap cleared.
     */
    private void cycleFont() {
        if (disposed) {
            return;
        }
        if (++fontIndex >= 3) {
            fontIndex = 0;
        }
        for (int i = 0; i < wordButtons.length; i++) {
            wordButtons[i].getLabel().setStyle(skinFactory.labelStyle(fontIndex));
            wordButtons[i].pack();
        }
        wordHighlight.setSize(wordButtons[currentWordIndex].getWidth(), wordHighlight.getHeight());
        canTap = true;
    }

    /**
     * Cycles normal (2.2 s), fast (1.2 s), fastest (0.5 s) and back to normal. The style levels 0,
     * 1 and 2 follow the same order in which exitScreen stores the speed.
     */
    private void cycleSpeed() {
        float delay = readingDelay;
        float normal = delayNormal;
        ImageButton.ImageButtonStyle style;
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
        speedButton.setStyle(style);
        showSettingToast(1);
    }

    /**
     * Builds the popup parts. The dim overlay starts transparent and 0 by 0, so it covers nothing
     * until a popup sizes it. The panel starts above the top edge at scale 0, and showMessage
     * brings it to the centre.
     */
    private void createMessagePanel() {
        (dimOverlay = new Image(skinFactory.whitePixel())).setColor(new Color(0.0F, 0.0F, 0.0F, 0.0F));
        dimOverlay.setSize(0.0F, 0.0F);
        (messageLabel = new Label("Message", skinFactory.messageLabelStyle())).setAlignment(1);
        messageLabel.setColor(Color.BLACK);
        messageLabel.setWrap(true);
        (messagePanel = new MessagePanel()).setBackground(skinFactory.dialogBackground());
        messagePanel.setSize(524.0F, 260.0F);
        messagePanel.setTransform(true);
        // Origin 4 is Align.bottom, so the panel scales about its bottom edge.
        messagePanel.setOrigin(4);
        messagePanel.setPosition(screenWidth / 2.0F - messagePanel.getWidth() / 2.0F, screenHeight + 50.0F);
        messagePanel.setScale(0.0F);
        messagePanel.padBottom(30.0F);
        messagePanel.padTop(30.0F);
        messagePanel.add(messageLabel).height(85.0F).width(300.0F).padBottom(5.0F);
        (messageBackground = new Image(skinFactory.messageBackground())).setPosition(screenWidth, screenHeight);
        messageBackground.setScale(0.0F);
        (closeButton = new Image(game.getSkin().getRegion("closeButton"))).setOrigin(1);
        closeButton.setPosition(screenWidth, screenHeight);
        // A tap is ignored while canTap is false. Otherwise the button bounces, hideMessage slides
        // the panel away, and 1.3 s later the overlay fades out over 0.8 s and shrinks back to
        // zero size.
        closeButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!canTap) {
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }
                canTap = false;
                clickSound.play();
                closeButton.addAction(Actions.sequence(Actions.scaleTo(0.95F, 0.95F), Actions.scaleTo(1.0F, 1.0F, 0.8F, Interpolation.bounceOut),
                        Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        hideMessage();
                        dimOverlay.addAction(Actions.sequence(Actions.delay(1.3F), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                dimOverlay.addAction(Actions.sequence(Actions.alpha(0.0F, 0.8F, Interpolation.exp5Out), Actions.sizeTo(0.0F, 0.0F)));
                            }
                        })));
                    }
                })));
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }

    /**
     * Adds the shared continue prompt to adGroup and shows it beside the back button after
     * game.getContinueDelay() seconds, unless the screen has been disposed by then. show calls
     * this only for users without premium.
     */
    private void showContinuePrompt() {
        continuePrompt = game.getContinuePrompt();
        adGroup.addActor(continuePrompt);
        adGroup.addAction(Actions.sequence(Actions.delay(game.getContinueDelay()), Actions.run(new Runnable() {
            @Override
            public void run() {
                if (!disposed) {
                    continuePrompt.show(VeltaTiaResources.CONTINUE_ICON, game.getBundle().format("continueAfterAd", 0),
                            backButton.getX(), backButton.getY());
                }
            }
        })));
    }

    /**
     * Exactly one book button receives setDisabled(true): the selected one.
     */
    private void selectBookButton(int index) {
        for (int i = 0; i < bookButtons.size; i++) {
            bookButtons.get(i).setDisabled(false);
        }
        bookButtons.get(index).setDisabled(true);
    }

    /**
     * Slides the panel just above the top edge. When the slide ends, it shrinks the background,
     * marks the panel hidden, clears popupShown so update() stops moving closeButton, and
     * re-enables taps.
     */
    private void hideMessage() {
        messagePanel.addAction(Actions.sequence(Actions.moveTo(messagePanel.getX(), screenHeight + 10.0F, 0.8F, Interpolation.exp10Out), Actions.run(new Runnable() {
            @Override
            public void run() {
                messageBackground.setScale(0.0F);
                messageBackground.clearActions();
                messagePanel.setHidden(true);
                canTap = true;
                popupShown = false;
            }
        })));
    }

    /**
     * A word has its own recording when audioFolders holds a key made of the word plus the audio
     * extension. The value under that key names the sub-folder loadBook reads the sound from.
     */
    private boolean hasCustomAudio(String word) {
        if (audioFolders.containsKey(word + game.getAudioExtension())) {
            return true;
        }
        return false;
    }

    /**
     * Redirects reading to the tapped button, jumping wordPosition to the word's first syllable as
     * stored in its "position$word" entry. In idle mode the old coloured word is reset and the
     * tapped one gets its first syllable marked. While playing or paused, the chain on
     * wordButtons[0] keeps running, and its next advanceWord reads the new wordPosition, so the
     * jump happens after the current syllable's wait. Either way the tapped word starts at
     * syllable 0.
     */
    private void onWordTapped(int index) {
        int mode = playMode;
        if (mode != modePlaying && mode != modePaused) {
            if (mode == modeIdle) {
                syllableIndex = -1;
                // For example, the entry "12$where" sets both wordPosition and startPosition to
                // 12.
                wordPosition = startPosition = Integer.parseInt((indexParts = buttonEntries.get(index).split("\\$"))[0]);
                int previous = previousWordIndex;
                resetWordText(previous, Game.textHelper.withoutDiacritics(wordTokens[previous].replaceAll("\\=", " ").replaceAll("\\^", "")), -1);
                previousWordIndex = index;
                currentWordIndex = index;
                markWord(index);
            }
        } else {
            wordPosition = startPosition = Integer.parseInt((indexParts = buttonEntries.get(index).split("\\$"))[0]);
            syllableIndex = -1;
            int previous = currentWordIndex;
            previousWordIndex = previous;
            currentWordIndex = index;
            resetWordText(previous, Game.textHelper.withoutDiacritics(wordTokens[previous].replaceAll("\\=", " ").replaceAll("\\^", "")), currentWordIndex);
            wordHighlight.setSize(wordButtons[currentWordIndex].getWidth(), wordHighlight.getHeight());
        }
        updatePlayState();
    }

    // colours the first syllable of the word orange
    private boolean markWord(int index) {
        if (disposed) {
            return false;
        }
        // The token "hel^lo" splits into hel and lo and is rebuilt as "[#f17c00]hel[#000000]lo",
        // without the '^'. A one-syllable token ends with the black tag and nothing after it, so
        // the whole word is orange.
        syllables = wordTokens[index].split("\\^");
        wordBuffer.setLength(0);
        wordBuffer.append(orangeTag);
        for (int i = 0; i < syllables.length; i++) {
            wordBuffer.append(syllables[i]);
            if (i == 0) {
                wordBuffer.append(blackTag);
            }
        }
        wordButtons[index].getLabel().setStyle(skinFactory.labelStyle(fontIndex));
        wordButtons[index].getLabel()
                .setText((upperCase ? Game.textHelper.withoutDiacritics(wordBuffer.toString()).replaceAll("\\=", " ").toUpperCase()
                : Game.textHelper.withoutDiacritics(wordBuffer.toString()).replaceAll("\\=", " ").toLowerCase()).trim());
        wordHighlight.setSize(wordButtons[index].getWidth(), wordHighlight.getHeight());
        return true;
    }

    /**
     * Centres the blinking arrow horizontally, either on the reading table's top edge or 2 units
     * below its bottom edge, on the side where the current word has scrolled out.
     */
    private void placeArrow(boolean above) {
        if (above) {
            offscreenArrow.setPosition(screenWidth / 2.0F - offscreenArrow.getWidth() / 2.0F, readingTable.getY() + readingTable.getHeight());
        } else {
            offscreenArrow.setPosition(screenWidth / 2.0F - offscreenArrow.getWidth() / 2.0F, readingTable.getY() - offscreenArrow.getHeight() - 2.0F);
        }
    }

    /**
     * Renders one syllable and queues the next step. The button before this one returns to plain
     * text, and the current word is rebuilt with the spoken syllable wrapped in red.
     * wordButtons[0] then gets: a wait; playing that syllable's sound and mouth animation and
     * auto-scrolling to its row; a second wait plus extraDelay; and finally advanceWord, or the
     * end-of-run sequence once the last syllable is done.
     */
    private void playSyllable(int syllable, int wordIndex) {
        if (disposed) {
            return;
        }
        this.highlights.clear();
        syllables = wordTokens[wordIndex].split("\\^");
        lastWord.trim();
        playedSyllables++;
        // In forward reading, the button just before this one is the word read last, so its colour
        // markup is cleared here.
        if (wordIndex > 0) {
            int previous = wordIndex - 1;
            resetWordText(previous, Game.textHelper.withoutDiacritics(wordTokens[previous]).replaceAll("\\=", " ").replaceAll("\\^", ""), -1);
        }
        wordBuffer.setLength(0);
        wordBuffer.append(blackTag);
        for (int i = 0; i < syllables.length; i++) {
            String part = currentSyllable = syllables[i];
            this.highlights.add(Game.textHelper.withoutDiacritics(part));
        }
        // spokenWord holds the syllable, not the whole word, and it is what the speak action below
        // looks up in soundIndex.
        spokenWord = lastWord = syllables[syllable];
        // wrap the spoken syllable in a red colour tag
        this.highlights.insert(syllable, redTag);
        // Example for hel^lo with syllable 1: [hel, lo] becomes [hel, red, lo] and then [hel, red,
        // lo, []], giving "[#000000]hel[#f50029]lo[]". The "[]" returns to the colour in force
        // before the red tag.
        this.highlights.insert(syllable + 2, "[]");
        for (int i = 0; i < this.highlights.size; i++) {
            wordBuffer.append(this.highlights.get(i));
        }
        wordHighlight.setSize(wordButtons[currentWordIndex].getWidth(), wordHighlight.getHeight());
        wordButtons[wordIndex].getLabel().setStyle(skinFactory.labelStyle(fontIndex));
        wordButtons[wordIndex].getLabel()
                .setText((upperCase ? wordBuffer.toString().replaceAll("\\=", " ").toUpperCase()
                : wordBuffer.toString().replaceAll("\\=", " ").toLowerCase()).trim());
        Actor first = wordButtons[0];
        // Picks the wait that matches readingDelay among the three speeds; any other value would
        // fall through to the fastest.
        float delay = readingDelay;
        float wait = delayNormal;
        if (delay != wait) {
            wait = delayFast;
            if (delay != wait) {
                wait = delayFastest;
            }
        }
        DelayAction waitAction = Actions.delay(wait);
        RunnableAction speakAction = Actions.run(new Runnable() {
            @Override
            public void run() {
                System.out.println("---> " + spokenWord);
                // Strips '?' and '!' and turns '=' into a space exactly as loadBook built the
                // keys, so the syllable "dog?" finds the "dog" sound.
                wordSounds.get(soundIndex.get(spokenWord.replaceAll("\\?", "")
                        .replaceAll("\\!", "").replaceAll("\\=", " ").toLowerCase())).play();
                String word = spokenWord.replaceAll("\\?", "").replaceAll("\\!", "").replaceAll("\\=", " ").toLowerCase();
                phonemeAnimator.speak(word, Game.textHelper.getLanguage());
                if (autoScroll == 1) {
                    sentenceScroll.setScrollPercentY(scrollOffsetFor(Integer.parseInt(wordButtons[currentWordIndex].getParent().getName())));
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
        first.addAction(Actions.sequence(waitAction, speakAction, Actions.delay(waitAfter + extraDelay), Actions.run(new Runnable() {
            @Override
            public void run() {
                // After the last syllable, advanceWord has already pushed wordPosition to
                // allWords.length, so this branch ends the run instead of reading further.
                if (wordPosition >= allWords.length) {
                    // One second later the completion sound plays. After a further 1.5 s the
                    // screen returns to idle at word 0 and the points are awarded.
                    wordButtons[currentWordIndex].addAction(Actions.sequence(Actions.delay(1.0F), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            completeSound.play();
                            phonemeAnimator.playAnimation(1, 1);
                            phonemeAnimator.addAction(Actions.sequence(Actions.delay(1.5F), Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    playMode = modeIdle;
                                    wordPosition = 0;
                                    previousWordIndex = 0;
                                    syllableIndex = -1;
                                    wordHighlight.setPosition(-100.0F, -100.0F);
                                    playButton.setDisabled(false);
                                    updatePlayState();
                                    phonemeAnimator.playAnimation(0, 1);
                                    // more syllables read in the run earn more points
                                    if (playedSyllables <= 5) {
                                        addProgress(1);
                                    } else {
                                        int points;
                                        // Example: a run of 7 syllables earns 2 points, and 21 or
                                        // more earn 3. Starting from a tapped word mid-book counts
                                        // only the syllables actually read.
                                        if (playedSyllables > 5 && playedSyllables <= 20) {
                                            points = 2;
                                        } else {
                                            points = 3;
                                        }
                                        addProgress(points);
                                    }
                                    // The last word read has its red markup cleared before word 0
                                    // gets its orange mark and the scroll returns to the top.
                                    int current = currentWordIndex;
                                    if (resetWordText(current,
                                            Game.textHelper.withoutDiacritics(wordTokens[currentWordIndex].replaceAll("\\=", " ").replaceAll("\\^", "")),
                                            0)) {
                                        currentWordIndex = 0;
                                        wordHighlight.setSize(wordButtons[currentWordIndex].getWidth(), wordHighlight.getHeight());
                                        markWord(0);
                                        if (autoScroll == 1) {
                                            sentenceScroll.setScrollPercentY(0.0F);
                                        }
                                        playButton.setDisabled(false);
                                        playButton.setChecked(false);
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
     * Slides the book table between two positions. Open puts the table's top 20 units above
     * bookPanel's bottom edge. Collapsed leaves only 5 units below that edge and the rest above
     * the screen. The toggle stays disabled and tinted throughout. The 0.8 s delay matches the 0.8
     * s slide, so the 180-degree flip starts as the slide ends, and only after the flip are style,
     * tint, flag and canTap restored.
     */
    private void togglePanel() {
        if (disposed) {
            return;
        }
        panelToggle.setDisabled(true);
        panelToggle.getImage().setColor(inactiveTint);
        RunnableAction move;
        DelayAction hold;
        RotateByAction flip;
        Runnable finish;
        if (panelCollapsed) {
            move = Actions.run(new Runnable() {
                @Override
                public void run() {
                    bookTable.addAction(Actions.moveTo(bookTable.getX(), screenHeight - bookPanel.getHeight() - bookTable.getHeight() + 20.0F, 0.8F,
                            Interpolation.exp10Out));
                }
            });
            hold = Actions.delay(0.8F);
            flip = Actions.rotateBy(-180.0F, 0.4F, Interpolation.exp5Out);
            finish = new Runnable() {
                @Override
                public void run() {
                    panelToggle.setStyle(skinFactory.collapseStyle());
                    panelToggle.getImage().setColor(activeTint);
                    panelToggle.pack();
                    panelToggle.setDisabled(false);
                    panelCollapsed = false;
                    canTap = true;
                }
            };
        } else {
            move = Actions.run(new Runnable() {
                @Override
                public void run() {
                    bookTable.addAction(Actions.moveTo(bookTable.getX(), screenHeight - bookPanel.getHeight() - 5.0F, 0.8F, Interpolation.exp10In));
                }
            });
            hold = Actions.delay(0.8F);
            flip = Actions.rotateBy(180.0F, 0.4F, Interpolation.exp5Out);
            finish = new Runnable() {
                @Override
                public void run() {
                    panelToggle.setStyle(skinFactory.expandStyle());
                    panelToggle.getImage().setColor(activeTint);
                    panelToggle.pack();
                    panelToggle.setDisabled(false);
                    panelCollapsed = true;
                    canTap = true;
                }
            };
        }
        panelToggle.addAction(Actions.sequence(move, hold, flip, Actions.run(finish)));
    }

    /**
     * Holds playback: it flags wordButtons[0], which carries the reading chain, as paused,
     * switches the play button to its resume look and starts the blinking paused label. Used by
     * the play button and by the pause event in handleEvent.
     */
    private void pauseReading() {
        wordButtons[0].setPaused(true);
        playMode = modePaused;
        playButton.setChecked(true);
        updatePlayState();
        phonemeAnimator.playAnimation(0, 1);
        showPausedLabel(true);
    }

    /**
     * The play button's logic. Playing pauses. Paused resumes the held chain and restarts the
     * talking animation at speed level 0, 1 or 2. Idle starts a new chain whose first step waits
     * one readingDelay before advanceWord reads the syllable at wordPosition.
     */
    private void togglePlayback() {
        int mode = playMode;
        int playing = modePlaying;
        if (mode == playing) {
            pauseReading();
        } else {
            if (mode == modePaused) {
                wordButtons[0].setPaused(false);
                playMode = modePlaying;
                showPausedLabel(false);
                float delay = readingDelay;
                phonemeAnimator.playAnimation(6, delay != delayNormal ? delay == delayFast ? 1 : 2 : 0);
                updatePlayState();
            } else if (mode == modeIdle) {
                playMode = playing;
                updatePlayState();
                wordButtons[0].addAction(Actions.sequence(Actions.delay(readingDelay), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        phonemeAnimator.playAnimation(6, readingDelay == delayNormal ? 0 : readingDelay == delayFast ? 1 : 2);
                        // Drops actions still queued on the animator, such as the end-of-run
                        // sequence a previous run added to it.
                        phonemeAnimator.clearActions();
                        advanceWord();
                    }
                })));
            }
        }
    }

    /**
     * Puts the message in the label and slides the panel from its current spot to the screen
     * centre over 0.8 s, while the background fades from 0.1 to full after one second. When the
     * slide ends, it clears busy and restores canTap; this is how a book tap that opened the
     * purchase preview gets input back.
     */
    public void showMessage(String title, String message) {
        messageBackground.setScale(1.0F);
        messageBackground.addAction(Actions.sequence(Actions.alpha(0.1F), Actions.delay(1.0F), Actions.alpha(1.0F, 0.5F, Interpolation.linear)));
        messagePanel.setHidden(false);
        messageLabel.setText(message);
        // scaleTo(1, 1) with no duration snaps the panel out of the 0 scale set in
        // createMessagePanel before it slides.
        messagePanel.addAction(Actions.sequence(Actions.scaleTo(1.0F, 1.0F),
                Actions.moveTo(screenWidth / 2.0F - messagePanel.getWidth() / 2.0F, screenHeight / 2.0F - messagePanel.getHeight() / 2.0F, 0.8F, Interpolation.exp10Out),
                Actions.run(new Runnable() {
            @Override
            public void run() {
                canTap = true;
                busy = false;
            }
        })));
    }

    /**
     * Builds the reading view for one book and returns its distinct syllable strings. The book
     * string is cased by upperCase and split three ways: by '#' into sentences, by space or '#'
     * into word tokens (one per button), and by space, '#' or '^' into syllables. String.split
     * drops trailing empty strings, so the final '#' adds no entry. "i see#help me#" gives 2
     * sentences, tokens i, see, help and me, and entries 0$i, 1$see, 2$help and 3$me.
     */
    public String[] loadBook(int bookIndex) {
        syllables = null;
        wordBuffer.setLength(0);
        // The previous book's sound files are unloaded before the maps that point to them are
        // cleared.
        if (sentenceGroups.size != 0) {
            game.assets.unloadWords(this.uniqueWords);
        }
        buttonEntries.clear();
        positionToButton.clear();
        soundIndex.clear();
        sentenceGroups.clear();
        labelCache.clear();
        wordSounds.clear();
        System.out.println("bookno: " + bookIndex);
        if (bookButtons.get(bookIndex).getName().equalsIgnoreCase("premium")) {
            sentences = (upperCase ? premiumData[bookIndex - sentenceData.length].toUpperCase() : premiumData[bookIndex - sentenceData.length].toLowerCase()).split("#");
            wordTokens = (upperCase ? premiumData[bookIndex - sentenceData.length].toUpperCase() : premiumData[bookIndex - sentenceData.length].toLowerCase()).split("[ #]");
            allWords = (upperCase ? premiumData[bookIndex - sentenceData.length].toUpperCase().trim() : premiumData[bookIndex - sentenceData.length].toLowerCase()).split(" |#|\\^");
            this.uniqueWords = new HashSet<>(Arrays.asList(allWords)).toArray(new String[0]);
        } else if (bookButtons.get(bookIndex).getName().equalsIgnoreCase("special")) {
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
        // The old buttons lose their listeners and children before the array is replaced, so taps
        // on them can no longer reach the new book's maps.
        if (wordButtons != null) {
            for (int i = 0; i < wordButtons.length; i++) {
                wordButtons[i].clearListeners();
                wordButtons[i].clear();
                wordButtons[i] = null;
            }
            wordButtons = null;
        }
        wordButtons = new WordButton[wordTokens.length];
        int position = 0;
        int buttonIndex = 0;
        // Syllable positions run across the whole book, while button indices count words. A word
        // with n '^'-separated parts takes n entries in positionToButton but only one button.
        for (int sentence = 0; sentence < sentences.length; sentence++) {
            sentenceGroups.add(new HorizontalGroup());
            sentenceGroups.peek().setName(String.valueOf(sentence));
            this.sentenceWords = sentences[sentence].split(" ");
            for (int word = 0; word < this.sentenceWords.length; word++) {
                lastWord = this.sentenceWords[word].replaceAll("\\=", " ");
                indexParts = this.sentenceWords[word].split("\\^");
                wordBuffer.setLength(0);
                wordBuffer.append(position);
                wordBuffer.append("$");
                for (int part = 0; part < indexParts.length; part++) {
                    positionToButton.put(position, buttonIndex);
                    position++;
                }
                wordBuffer.append(this.sentenceWords[word]);
                buttonEntries.put(buttonIndex, wordBuffer.toString());
                if (!disposed) {
                    wordButtons[buttonIndex] = new WordButton("[#000000]" + Game.textHelper.withoutDiacritics(lastWord), skinFactory.wordButtonStyle(fontIndex));
                }
                wordButtons[buttonIndex].setTransform(true);
                wordButtons[buttonIndex].getLabelCell().pad(5.0F);
                wordButtons[buttonIndex].setName(String.valueOf(buttonIndex));
                wordButtons[buttonIndex].addListener(new WordButtonListener(buttonIndex));
                sentenceGroups.get(sentence).addActor(wordButtons[buttonIndex]);
                sentenceGroups.get(sentence).space(10.0F);
                buttonIndex++;
            }
        }
        // Words are loaded and manager.finishLoading() is called before the sound lookups below; keep this
        // order.
        game.assets.loadWords(this.uniqueWords);
        game.assets.manager.finishLoading();
        // For each distinct syllable, soundIndex maps its key to the wordSounds slot appended in
        // the same iteration. The path is the audio folder, then either the word's own sub-folder
        // from audioFolders or "phonetics", then the key plus the extension. Example: the key
        // "dog" with no entry of its own reads audioFolder/phonetics/dog plus the extension.
        // finishLoading above must already have run for manager.get to find it.
        for (int i = 0; i < this.uniqueWords.length; i++) {
            soundKey = this.uniqueWords[i].replaceAll("\\?", "").replaceAll("\\!", "").replaceAll("\\=", " ").toLowerCase();
            soundIndex.put(this.uniqueWords[i].replaceAll("\\?", "").replaceAll("\\!", "").replaceAll("\\=", " ").toLowerCase(), i);
            StringBuilder builder;
            String separator;
            if (hasCustomAudio(soundKey)) {
                builder = new StringBuilder();
                builder.append(game.getAudioFolder());
                separator = "/";
                builder.append("/");
                builder.append(audioFolders.get(soundKey + game.getAudioExtension()));
            } else {
                builder = new StringBuilder();
                builder.append(game.getAudioFolder());
                separator = "/phonetics/";
            }
            wordSounds.add(game.assets.manager.get(builder.append(separator).append(soundKey).append(game.getAudioExtension()).toString(), Sound.class, false));
        }
        // Makes the table fully opaque again, undoing the near-invisible alpha a locked premium
        // book leaves on it.
        sentenceTable.clearActions();
        sentenceTable.addAction(Actions.alpha(1.0F, 0.0F));
        sentenceTable.clearChildren();
        sentenceTable.align(10);
        float padding;
        if (game.getDeviceSize() < 5) {
            padding = 150.0F;
        } else {
            padding = 180.0F;
        }
        sentenceTable.padLeft(padding);
        sentenceTable.padBottom(108.0F);
        for (int i = 0; i < sentences.length; i++) {
            sentenceTable.add(sentenceGroups.get(i)).align(8).width(rowWidth - 30.0F).padLeft(0.0F).row();
        }
        // Word 0 is marked and the menu button enabled here; show leaves the menu button disabled
        // until the first book is built.
        markWord(0);
        updatePlayState();
        menuButton.setDisabled(false);
        wordHighlight.setSize(wordButtons[currentWordIndex].getWidth(), wordHighlight.getHeight());
        // The fade-in sequence: after 0.25 s the table fades in over 1.5 s, then the scroll
        // returns to the top and busy is cleared, which re-enables taps. Next the spinner fades
        // out and the highlight appears. Content of a locked premium book is then faded almost to
        // invisible over 3 s. That check reads selectedBook, so callers must set selectedBook
        // before loading.
        readingTable.addAction(Actions.sequence(Actions.delay(0.25F), Actions.fadeIn(1.5F, Interpolation.pow3Out), Actions.run(new Runnable() {
            @Override
            public void run() {
                sentenceScroll.setScrollPercentY(0.0F);
                loadingSpinner.addAction(Actions.sequence(Actions.fadeOut(0.2F), Actions.hide(), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        wordHighlight.addAction(Actions.show());
                        wordHighlight.setSize(wordButtons[currentWordIndex].getWidth(), wordHighlight.getHeight());
                        if (bookButtons.get(selectedBook).getName().equalsIgnoreCase("premium")
                                && !consentParams.getPurchaseSettings().hasPremium(game.getPremiumSku())) {
                            sentenceTable.addAction(Actions.alpha(0.02F, 3.0F));
                        }
                    }
                })));
                busy = false;
            }
        })));
        infoPrefix = game.getInfoPrefix();
        return this.uniqueWords;
    }

    /**
     * Loads all assets synchronously, restores progress and settings, and builds every actor and
     * listener. It stacks the actors on the stage (later addActor calls draw on top) and routes
     * input through the stage. Finally it slides the book panel down and loads book 0. busy stays
     * true from here until that load's fade-in ends.
     */
    @Override
    public void show() {
        game.assets.loadCommonAssets();
        game.assets.loadUiAssets();
        game.assets.loadSoundAssets();
        // finishLoading blocks until the queued assets are in, so the manager.get calls below can
        // find them.
        game.assets.manager.finishLoading();
        audioFolders = game.assets.getAudioFolders();
        displayWidth = game.getDisplayWidth();
        displayHeight = game.getDisplayHeight();
        stage = new Stage(new StretchViewport(game.getWorldWidth(), game.getWorldHeight()));
        skinFactory = new SkinFactory(game);
        clickSound = game.assets.manager.get(AssetKeys.CLICK_SOUND, Sound.class, false);
        tapSound = game.assets.manager.get(AssetKeys.TAP_SOUND, Sound.class, false);
        completeSound = game.assets.manager.get(AssetKeys.COMPLETE_SOUND, Sound.class, false);
        rewardSound = game.assets.manager.get(AssetKeys.REWARD_SOUND, Sound.class, false);
        screenHeight = stage.getHeight();
        screenWidth = stage.getWidth();
        if (game.prefs.getShowConsole().equalsIgnoreCase("0")) {
            debugVisible = false;
        } else {
            debugVisible = true;
        }
        this.progressGoal = game.getProgressGoal();
        String[] summary = game.getProgressStore().buildSummary().split("#");
        // The counters come from fields 7 and 8 of the '#'-separated summary and are clamped to
        // the goal, so the bars never draw wider than their background.
        learnedCount = Integer.parseInt(summary[7]);
        reviewedCount = Integer.parseInt(summary[8]);
        if (learnedCount > game.getProgressGoal()) {
            learnedCount = game.getProgressGoal();
        }
        if (reviewedCount > game.getProgressGoal()) {
            reviewedCount = game.getProgressGoal();
        }
        updateBanner();
        inputMultiplexer = new InputMultiplexer();
        adTimerStart = TimeUtils.nanoTime();
        String[] settings = game.getProgressStore().buildSettingsGroup(4).split("#");
        // The stored speed code: "0" is normal, "1" fast and anything else fastest. The same code
        // is parsed again below to choose speedButton's style.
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
        (learnedFrame = new Image(skinFactory.progressFrame())).setPosition(10.0F, screenHeight - learnedFrame.getHeight() - 16.0F);
        (reviewedFrame = new Image(skinFactory.progressFrame())).setPosition(learnedFrame.getX() + learnedFrame.getWidth() + 5.0F, screenHeight - reviewedFrame.getHeight() - 16.0F);
        (learnedIcon = new ImageButton(skinFactory.learnedIconStyle())).setPosition(learnedFrame.getX() + learnedFrame.getWidth() / 2.0F - learnedIcon.getWidth() / 2.0F, learnedFrame.getY() + 12.0F);
        learnedIcon.setScale(0.7F);
        learnedIcon.setTransform(true);
        // Origin 1 is Align.center, so the bounce in animateIcon grows the icon about its middle.
        learnedIcon.setOrigin(1);
        learnedIcon.setDisabled(true);
        // A counter that is already full starts with setDisabled(false), as addProgress sets on filling.
        if (learnedCount >= this.progressGoal) {
            learnedIcon.setDisabled(false);
        }
        (reviewedIcon = new ImageButton(skinFactory.reviewedIconStyle())).setPosition(reviewedFrame.getX() + reviewedFrame.getWidth() / 2.0F - reviewedIcon.getWidth() / 2.0F, reviewedFrame.getY() + 12.0F);
        reviewedIcon.setScale(0.7F);
        reviewedIcon.setTransform(true);
        reviewedIcon.setOrigin(1);
        reviewedIcon.setDisabled(true);
        if (reviewedCount >= this.progressGoal) {
            reviewedIcon.setDisabled(false);
        }
        (sparkle = new Image(skinFactory.sparkleRegion())).setPosition(learnedIcon.getX(), learnedIcon.getY());
        sparkle.setScale(0.0F);
        sparkle.setOrigin(1);
        (learnedCountLabel = new Label(String.valueOf(learnedCount) + "/" + this.progressGoal, skinFactory.counterLabelStyle()))
                .setPosition(learnedFrame.getX() + learnedFrame.getWidth() / 2.0F - learnedCountLabel.getWidth() / 2.0F, learnedFrame.getY() - 15.0F);
        (reviewedCountLabel = new Label(String.valueOf(reviewedCount) + "/" + this.progressGoal, skinFactory.counterLabelStyle()))
                .setPosition(reviewedFrame.getX() + reviewedFrame.getWidth() / 2.0F - reviewedCountLabel.getWidth() / 2.0F, reviewedFrame.getY() - 15.0F);
        (learnedBarBg = new Image(skinFactory.progressBarBackground())).setSize(learnedFrame.getWidth() * 0.6F, 12.0F);
        learnedBarBg.setPosition(learnedFrame.getX() + learnedFrame.getWidth() / 2.0F - learnedBarBg.getWidth() / 2.0F, learnedFrame.getY() + 10.0F);
        learnedBar = new Image(skinFactory.whitePixel());
        Color barColor = Color.RED;
        learnedBar.setColor(barColor);
        // The initial bar width uses the same formula as addProgress: the background's inner width
        // times count over goal.
        learnedBar.setSize((learnedBarBg.getWidth() - 2.0F) * ((float) learnedCount / this.progressGoal), learnedBarBg.getHeight() - 2.0F);
        learnedBar.setPosition(learnedBarBg.getX() + 1.0F, learnedBarBg.getY() + 1.0F);
        (reviewedBarBg = new Image(skinFactory.progressBarBackground())).setSize(reviewedFrame.getWidth() * 0.6F, 12.0F);
        reviewedBarBg.setPosition(reviewedFrame.getX() + reviewedFrame.getWidth() / 2.0F - reviewedBarBg.getWidth() / 2.0F, reviewedFrame.getY() + 10.0F);
        (reviewedBar = new Image(skinFactory.whitePixel())).setColor(barColor);
        reviewedBar.setSize((reviewedBarBg.getWidth() - 2.0F) * ((float) reviewedCount / this.progressGoal), reviewedBarBg.getHeight() - 2.0F);
        reviewedBar.setPosition(reviewedBarBg.getX() + 1.0F, reviewedBarBg.getY() + 1.0F);
        (plusOneImage = new Image(skinFactory.plusOneRegion())).setOrigin(1);
        plusOneImage.setPosition(learnedIcon.getX() + learnedIcon.getWidth() / 2.0F - plusOneImage.getWidth() / 2.0F, learnedIcon.getY() + learnedIcon.getHeight() - plusOneImage.getHeight() / 2.0F);
        plusOneImage.setScale(0.0F);
        (plusTwoImage = new Image(skinFactory.plusTwoRegion())).setOrigin(1);
        plusTwoImage.setPosition(learnedIcon.getX() + learnedIcon.getWidth() / 2.0F - plusTwoImage.getWidth() / 2.0F, learnedIcon.getY() + learnedIcon.getHeight() - plusTwoImage.getHeight() / 2.0F);
        plusTwoImage.setScale(0.0F);
        (plusThreeImage = new Image(skinFactory.plusThreeRegion())).setOrigin(1);
        plusThreeImage.setPosition(learnedIcon.getX() + learnedIcon.getWidth() / 2.0F - plusThreeImage.getWidth() / 2.0F, learnedIcon.getY() + learnedIcon.getHeight() - plusThreeImage.getHeight() / 2.0F);
        plusThreeImage.setScale(0.0F);
        restartButton = new ImageButton(skinFactory.restartStyle());
        playButton = new ImageButton(skinFactory.playStyle());
        (controlGroup = new HorizontalGroup()).addActor(restartButton);
        controlGroup.addActor(playButton);
        restartButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Restart and play share a guard: a book must be selected and nothing may be
                // loading. For a locked premium book they show the purchase popup instead, and the
                // overlay's 0.6 s fade runs before showMessage.
                if (selectedBook >= 0 && !busy) {
                    clickSound.play();
                    if (bookButtons.get(selectedBook).getName().equalsIgnoreCase("premium")
                            && !consentParams.getPurchaseSettings().hasPremium(game.getPremiumSku())) {
                        dimOverlay.setSize(screenWidth, screenHeight);
                        dimOverlay.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.sizeTo(screenWidth, screenWidth),
                                Actions.alpha(0.8F, 0.6F, Interpolation.exp5Out), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                popupShown = true;
                                showMessage("premium", "Buy Premium Version on Shop Menu to activate Premium Features");
                            }
                        })));
                    } else {
                        restartReading(0);
                    }
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });
        playButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (selectedBook >= 0 && !busy) {
                    clickSound.play();
                    if (bookButtons.get(selectedBook).getName().equalsIgnoreCase("premium")
                            && !consentParams.getPurchaseSettings().hasPremium(game.getPremiumSku())) {
                        dimOverlay.setSize(screenWidth, screenHeight);
                        dimOverlay.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.sizeTo(screenWidth, screenWidth),
                                Actions.alpha(0.8F, 0.6F, Interpolation.exp5Out), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                popupShown = true;
                                showMessage("premium", "Buy Premium Version on Shop Menu to activate Premium Features");
                            }
                        })));
                    } else {
                        // contentHeight is set here, before playback starts, because
                        // scrollOffsetFor divides by it on every spoken syllable.
                        contentHeight = sentences.length * wordButtons[0].getHeight();
                        togglePlayback();
                    }
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });
        (wordHighlight = new Image(skinFactory.highlightPatch())).setColor(highlightColor);
        // The highlight stays at -100, -100 until update() moves it onto the current word once a
        // book is selected.
        wordHighlight.setPosition(-100.0F, -100.0F);
        driftingSprite = new DriftingSprite(skinFactory.driftRegion(), 1.0F);
        TextureRegion[] frames = (characterAtlas = new CharacterAtlas(game)).getFrames();
        HashMap phonemes = game.getPhonemeMap();
        (phonemeAnimator = new PhonemeAnimator(frames, phonemes)).setScale(1.0F);
        phonemeAnimator.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
            }
        });
        Touchable disabled = Touchable.disabled;
        // The animator is set to ignore touches, so taps on it pass to the actors beneath.
        phonemeAnimator.setTouchable(disabled);
        // Case, speed and auto-scroll start folded, turned -90 degrees at 0.95 scale and later
        // placed on menuButton; toggleMenu unfolds them.
        caseButton = upperCase ? new ImageButton(skinFactory.upperCaseStyle()) : new ImageButton(skinFactory.lowerCaseStyle());
        caseButton.setTransform(true);
        caseButton.setOrigin(1);
        caseButton.rotateBy(-90.0F);
        caseButton.setScale(0.95F);
        // Acts only when not playing, not loading and with a book built. It flips upperCase,
        // re-cases the labels and shows the toast.
        caseButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (playMode != modePlaying && !busy) {
                    if (wordButtons != null && wordButtons.length != 0) {
                        clickSound.play();
                        if (upperCase) {
                            upperCase = false;
                        } else {
                            upperCase = true;
                        }
                        if (applyCase()) {
                            updatePlayState();
                        }
                        showSettingToast(2);
                        super.touchUp(event, x, y, pointer, button);
                        return;
                    }
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });
        (speedButton = new ImageButton(skinFactory.speedStyle(Integer.parseInt(settings[0])))).setTransform(true);
        // speedButton's style level comes straight from the stored speed code, so that code must
        // parse as 0, 1 or 2.
        speedButton.setOrigin(1);
        speedButton.rotateBy(-90.0F);
        speedButton.setScale(0.95F);
        speedButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (playMode != modePlaying && !busy && !speedButton.isDisabled()) {
                    if (wordButtons != null && wordButtons.length != 0) {
                        cycleSpeed();
                        clickSound.play();
                        super.touchUp(event, x, y, pointer, button);
                        return;
                    }
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });
        (autoScrollButton = new ImageButton(skinFactory.autoScrollOnStyle())).setTransform(true);
        autoScrollButton.setOrigin(1);
        autoScrollButton.rotateBy(-90.0F);
        autoScrollButton.setScale(0.95F);
        autoScrollButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (playMode != modePlaying && !autoScrollButton.isDisabled() && !busy) {
                    if (autoScroll == 0) {
                        autoScroll = 1;
                    } else {
                        autoScroll = 0;
                    }
                    updateAutoScrollIcon();
                    showSettingToast(0);
                    clickSound.play();
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });
        // Replaces the on style the button was created with when the saved setting is off.
        updateAutoScrollIcon();
        (menuButton = new ImageButton(skinFactory.menuButtonStyle())).setTransform(true);
        menuButton.setOrigin(1);
        menuButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!menuButton.isDisabled() && !busy) {
                    menuButton.setDisabled(true);
                    clickSound.play();
                    toggleMenu();
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });
        // playMode is still idle at this point, so the menu button starts disabled; loadBook
        // enables it once the first book is ready.
        if (playMode == modePaused) {
            menuButton.setDisabled(false);
        } else {
            menuButton.setDisabled(true);
        }
        rowWidth = 280.0F;
        driftingSprite.setScale(4.0F);
        driftingSprite.setPosition(screenWidth, 96.0F);
        (footerBg = new Image(skinFactory.footerPatch())).setSize(stage.getWidth(), footerBg.getHeight());
        footerBg.setPosition(0.0F, 0.0F);
        waveStrip = new WaveStrip(skinFactory.waveRegion(), 1.0F);
        waveStrip.setSize(screenWidth, waveStrip.getHeight());
        waveStrip.setPosition(0.0F, footerBg.getY() + footerBg.getHeight());
        (loadingSpinner = new Image(skinFactory.spinnerRegion())).setOrigin(1);
        loadingSpinner.setPosition(screenWidth / 2.0F - loadingSpinner.getWidth() / 2.0F, screenHeight / 2.0F - loadingSpinner.getHeight() / 2.0F);
        // rotateBy with no duration completes on each act, so the spinner turns 7 degrees per
        // frame until loadBook fades and hides it.
        loadingSpinner.addAction(Actions.forever(Actions.rotateBy(7.0F)));
        (horizonImage = new Image(skinFactory.horizonRegion())).setSize(stage.getWidth(), horizonImage.getHeight());
        horizonImage.setPosition(0.0F, waveStrip.getY() + waveStrip.getHeight());
        (backgroundImage = new Image(skinFactory.backgroundRegion())).setSize(stage.getWidth(), stage.getHeight() - footerBg.getHeight() - waveStrip.getHeight());
        backgroundImage.setPosition(0.0F, waveStrip.getY() + waveStrip.getHeight());
        controlGroup.setPosition(stage.getWidth() / 2.0F - (restartButton.getWidth() + playButton.getWidth()) / 2.0F, 50.0F);
        (premiumLockIcon = new Image(game.getSkin().getRegion("premiumlock"))).setOrigin(1);
        premiumLockIcon.setPosition(stage.getWidth() / 2.0F - premiumLockIcon.getWidth() / 2.0F, 19.0F);
        premiumLockIcon.addAction(Actions.hide());
        premiumLockIcon.setTouchable(disabled);
        (offscreenArrow = new ImageButton(skinFactory.arrowStyle())).setOrigin(1);
        offscreenArrow.setPosition(-100.0F, -100.0F);
        Interpolation fade = Interpolation.linear;
        offscreenArrow.addAction(Actions.forever(Actions.sequence(Actions.alpha(0.0F, 0.8F, fade), Actions.alpha(1.0F, 0.8F, fade))));
        wordSounds = new Array<>();
        // Returns false for every key, so key events are never consumed here.
        keyHandler = new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                return false;
            }
        };
        (backButton = new ImageButton(skinFactory.backButtonStyle())).setOrigin(1);
        backButton.setTransform(true);
        // Only pointer 0 can start the exit. canTap stays false afterwards because the screen is
        // being left.
        backButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (pointer <= 0 && canTap && !busy) {
                    canTap = false;
                    clickSound.play();
                    backButton.addAction(Actions.sequence(Actions.scaleTo(0.85F, 0.85F), Actions.scaleTo(1.0F, 1.0F, 0.7F, Interpolation.bounceOut),
                            Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            exitScreen();
                        }
                    })));
                    return super.touchDown(event, x, y, pointer, button);
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        backButton.setPosition(20.0F, 20.0F);
        (fontButton = new ImageButton(skinFactory.fontButtonStyle())).setOrigin(1);
        fontButton.setTransform(true);
        fontButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The font change waits for the bounce to finish; cycleFont then restores canTap.
                if (!backButton.isDisabled() && canTap && !busy && !disposed) {
                    canTap = false;
                    clickSound.play();
                    fontButton.addAction(Actions.sequence(Actions.scaleTo(0.85F, 0.85F), Actions.scaleTo(1.0F, 1.0F, 0.7F, Interpolation.bounceOut),
                            Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            cycleFont();
                        }
                    })));
                    return super.touchDown(event, x, y, pointer, button);
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        fontButton.setPosition(backButton.getX() + backButton.getWidth() + 20.0F, 20.0F);
        phonemeAnimator.setPosition(30.0F, backButton.getY() + backButton.getHeight() - 40.0F);
        bookTable = new Table();
        (readingTable = new Table()).setWidth(stage.getWidth());
        float readingHeight;
        if (consentParams.getPurchaseSettings().hasPremium(game.getPremiumSku())) {
            readingHeight = screenHeight - 100.0F - 50.0F;
        } else if (game.getDeviceSize() <= 1) {
            readingHeight = 380.0F;
        } else {
            readingHeight = 280.0F;
        }
        readingTable.setHeight(readingHeight);
        readingTable.top();
        readingTable.padTop(0.0F);
        readingTable.setPosition(0.0F, 100.0F);
        bgLeft = new Image(skinFactory.cloudRegions()[0]);
        bgCenter = new Image(skinFactory.cloudRegions()[1]);
        bgRight = new Image(skinFactory.cloudRegions()[0]);
        bgLeft.setPosition(0.0F, horizonImage.getY() + horizonImage.getHeight() - bgLeft.getHeight() / 2.0F);
        bgCenter.setPosition(screenWidth / 2.0F - bgCenter.getWidth() / 2.0F, horizonImage.getY() + horizonImage.getHeight() - bgLeft.getHeight() / 2.0F);
        bgRight.setPosition(screenWidth - bgRight.getWidth(), horizonImage.getY() + horizonImage.getHeight() - bgLeft.getHeight() / 2.0F);
        bgLeft.setColor(new Color(1.0F, 1.0F, 1.0F, 0.2F));
        bgCenter.setColor(new Color(1.0F, 1.0F, 1.0F, 0.2F));
        bgRight.setColor(new Color(1.0F, 1.0F, 1.0F, 0.2F));
        stage.addActor(backgroundImage);
        stage.addActor(horizonImage);
        stage.addActor(footerBg);
        stage.addActor(waveStrip);
        stage.addActor(bgLeft);
        stage.addActor(bgCenter);
        stage.addActor(bgRight);
        stage.addActor(driftingSprite);
        stage.addActor(readingTable);
        stage.addActor(wordHighlight);
        stage.addActor(phonemeAnimator);
        stage.addActor(bookTable);
        bookGrid = new Table();
        bookButtons = new Array<>();
        bookButtonCount = 0;
        // Book buttons are indexed in order: the free books first, one per sentenceData entry and
        // named "default", then one per premiumData entry, named "premium". Each listener receives
        // its index in bookButtons, which loadBook and showPremiumPreview turn back into an array
        // offset.
        for (int i = 0; i < sentenceData.length; i++) {
            bookButtons.add(new ImageButton(skinFactory.bookStyle(i)));
            bookButtons.peek().clearListeners();
            bookButtons.peek().setName("default");
            bookButtons.peek().setTransform(true);
            bookButtons.peek().setOrigin(1);
            bookButtons.peek().addListener(new BookButtonListener(bookButtonCount + i));
            bookButtons.peek().setScale(0.9F);
        }
        bookButtonCount = bookButtons.size;
        for (int i = 0; i < premiumData.length; i++) {
            bookButtons.add(new ImageButton(skinFactory.premiumBookStyle(i)));
            bookButtons.peek().clearListeners();
            bookButtons.peek().addListener(new BookButtonListener(bookButtonCount + i));
            bookButtons.peek().setName("premium");
            bookButtons.peek().setTransform(true);
            bookButtons.peek().setOrigin(1);
            bookButtons.peek().setScale(0.9F);
        }
        bookButtonCount = bookButtons.size;
        // two books per row
        int column = 0;
        // Lays the buttons out two per row. With 2 free and 8 premium books there are 10 buttons
        // in 5 rows, and because that is more than 8, the grid gets no right padding.
        for (int i = 0; i < bookButtonCount; i++) {
            (i % 2 == 0 ? bookGrid.add(bookButtons.get(i)).align(8).width(60.0F).height(72.0F).padLeft(6.0F)
                    : bookGrid.add(bookButtons.get(i)).align(8).width(60.0F).height(72.0F).padLeft(0.0F)).padTop(0.0F).padBottom(0.0F);
            if (++column == 2) {
                (bookButtonCount > 8 ? bookGrid.padRight(0.0F) : bookGrid.padRight(8.0F)).row();
                column = 0;
            }
        }
        (bookScroll = new ScrollPane(bookGrid, skinFactory.bookScrollStyle())).setFlickScroll(true);
        bookScroll.setClamp(false);
        bookScroll.setSmoothScrolling(true);
        bookScroll.setFadeScrollBars(false);
        bookScroll.setOverscroll(false, true);
        bookScroll.setVariableSizeKnobs(false);
        bookScroll.getStyle().vScrollKnob = game.getSkin().getDrawable("knobBook");
        bookScroll.getStyle().vScroll = game.getSkin().getDrawable("blank");
        menuButton.setPosition(screenWidth - menuButton.getWidth() - 20.0F, 20.0F);
        caseButton.setPosition(menuButton.getX(), menuButton.getY());
        caseButton.setScale(0.95F);
        speedButton.setPosition(menuButton.getX(), menuButton.getY());
        autoScrollButton.setPosition(menuButton.getX(), menuButton.getY());
        caseButton.setScale(0.95F);
        (autoScrollLabel = new TextButton("Auto Scroll ON", skinFactory.toastLabelStyle()))
                .setPosition(autoScrollButton.getX() - 30.0F - autoScrollButton.getWidth() * 3.0F + autoScrollButton.getWidth() / 2.0F - autoScrollLabel.getWidth() / 2.0F,
                        autoScrollButton.getY() + autoScrollButton.getHeight());
        autoScrollLabel.setColor(ColorUtil.fromHex("fdf064", 0.5F));
        autoScrollLabel.addAction(Actions.hide());
        (speedLabel = new TextButton("Speed 1x", skinFactory.toastLabelStyle()))
                .setPosition(speedButton.getX() - 20.0F - speedButton.getWidth() * 2.0F + speedButton.getWidth() / 2.0F - speedLabel.getWidth() / 2.0F,
                        speedButton.getY() + speedButton.getHeight());
        speedLabel.setColor(ColorUtil.fromHex("fdf064", 0.5F));
        speedLabel.addAction(Actions.hide());
        (capsLabel = new TextButton("Cap ON", skinFactory.toastLabelStyle()))
                .setPosition(caseButton.getX() - 10.0F - caseButton.getWidth() * 1.0F + caseButton.getWidth() / 2.0F - capsLabel.getWidth() / 2.0F, caseButton.getY() + caseButton.getHeight());
        capsLabel.setColor(ColorUtil.fromHex("fdf064", 0.5F));
        capsLabel.addAction(Actions.hide());
        (pausedLabel = new TextButton(" Paused ", skinFactory.pausedLabelStyle()))
                .setPosition(controlGroup.getX() + playButton.getWidth() - pausedLabel.getWidth() / 2.0F, controlGroup.getY() + pausedLabel.getHeight());
        pausedLabel.setColor(ColorUtil.fromHex("f56f6f", 0.8F));
        pausedLabel.addAction(Actions.alpha(0.0F, 0.0F));
        (sentenceTable = new Table()).setWidth(0.0F);
        labelCache = new Array<>();
        (sentenceScroll = new ScrollPane(sentenceTable, skinFactory.sentenceScrollStyle())).setFlickScroll(true);
        sentenceScroll.setClamp(false);
        sentenceScroll.setSmoothScrolling(true);
        sentenceScroll.setFadeScrollBars(false);
        sentenceScroll.setOverscroll(false, true);
        sentenceScroll.setVariableSizeKnobs(false);
        sentenceScroll.getStyle().vScrollKnob = game.getSkin().getDrawable("blank");
        sentenceScroll.getStyle().vScroll = game.getSkin().getDrawable("blank");
        readingTable.add(sentenceScroll).width(readingTable.getWidth()).height(readingTable.getHeight());
        createMessagePanel();
        (bookPanel = new TextButton("", skinFactory.panelButtonStyle())).getLabelCell().padBottom(66.0F);
        bookPanel.getLabel().setColor(activeTint);
        boolean premium = consentParams.getPurchaseSettings().hasPremium(game.getPremiumSku());
        float panelWidth = 185.0F;
        float panelHeight;
        if (premium || game.getAdHelper().isBannerLoaded()) {
            panelHeight = 80.0F;
        } else {
            panelHeight = 145.0F;
        }
        bookPanel.setSize(185.0F, panelHeight);
        if (game.getDeviceSize() < 5) {
            panelWidth = 155.0F;
        }
        bookPanel.setWidth(panelWidth);
        bookPanel.getLabelCell().padTop(bookPanel.getHeight());
        bookPanel.setPosition(stage.getWidth() - bookPanel.getWidth() - 20.0F - game.getRightInset(), screenHeight - bookPanel.getHeight());
        bookTable.setBackground(new NinePatchDrawable(skinFactory.panelBackground()));
        bookTable.setWidth(bookPanel.getWidth());
        // The table spans from the top of menuButton up to bookPanel's bottom edge.
        bookTable.setHeight(screenHeight - bookPanel.getHeight() - menuButton.getY() - menuButton.getHeight());
        bookTable.top();
        bookTable.padTop(0.0F);
        // The table starts at bookPanel's position, lying above that panel's bottom edge, and the
        // action at the end of show slides it down to its open position.
        bookTable.setPosition(bookPanel.getX(), bookPanel.getY());
        bookTable.add(bookScroll).width(bookTable.getWidth()).height(bookTable.getHeight() - 30.0F).padTop(10.0F).padBottom(20.0F).align(8).padLeft(10.0F);
        (panelToggle = new ImageButton(skinFactory.collapseStyle())).addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (canTap && !panelToggle.isDisabled() && !disposed) {
                    canTap = false;
                    clickSound.play();
                    togglePanel();
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });
        panelToggle.setPosition(bookPanel.getX() + bookPanel.getWidth() - panelToggle.getWidth(), bookPanel.getY() + 10.0F);
        panelToggle.setScale(1.0F);
        panelToggle.setOrigin(1);
        panelToggle.setTransform(true);
        panelToggle.getImage().setColor(activeTint);
        panelToggle.pack();
        adGroup = new Group();
        (overlayGroup = new Group()).setPosition(0.0F, 0.0F);
        // Actors added later draw over earlier ones, so the popup parts, overlays and notice panel
        // are added last to sit above everything else.
        stage.addActor(bookPanel);
        stage.addActor(panelToggle);
        stage.addActor(offscreenArrow);
        stage.addActor(controlGroup);
        stage.addActor(premiumLockIcon);
        stage.addActor(adGroup);
        stage.addActor(backButton);
        stage.addActor(fontButton);
        stage.addActor(speedButton);
        stage.addActor(autoScrollButton);
        stage.addActor(caseButton);
        stage.addActor(menuButton);
        stage.addActor(autoScrollLabel);
        stage.addActor(capsLabel);
        stage.addActor(pausedLabel);
        stage.addActor(speedLabel);
        stage.addActor(loadingSpinner);
        stage.addActor(learnedBarBg);
        stage.addActor(reviewedBarBg);
        stage.addActor(learnedBar);
        stage.addActor(reviewedBar);
        stage.addActor(learnedFrame);
        stage.addActor(reviewedFrame);
        stage.addActor(sparkle);
        stage.addActor(learnedIcon);
        stage.addActor(reviewedIcon);
        stage.addActor(learnedCountLabel);
        stage.addActor(reviewedCountLabel);
        stage.addActor(plusOneImage);
        stage.addActor(plusTwoImage);
        stage.addActor(plusThreeImage);
        stage.addActor(dimOverlay);
        stage.addActor(messagePanel);
        stage.addActor(closeButton);
        stage.addActor(messageBackground);
        stage.addActor(overlayGroup);
        overlayGroup.addActor(game.getOverlay());
        noticePanel = game.getNoticePanel();
        stage.addActor(noticePanel);
        if (!consentParams.getPurchaseSettings().hasPremium(game.getPremiumSku())) {
            showContinuePrompt();
        }
        debugLabel = game.getDebugLabel();
        if (debugVisible) {
            stage.addActor(debugLabel);
        }
        // Input goes to the stage first and then to keyHandler.
        Gdx.input.setInputProcessor(null);
        inputMultiplexer.clear();
        inputMultiplexer.addProcessor(stage);
        inputMultiplexer.addProcessor(keyHandler);
        Gdx.input.setInputProcessor(inputMultiplexer);
        Gdx.input.setCatchBackKey(true);
        // The stage fades in from transparent over 0.4 s, and the analytics event is logged after
        // a further 10 seconds.
        stage.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.fadeIn(0.4F), Actions.delay(10.0F), Actions.run(new Runnable() {
            @Override
            public void run() {
                adConfig.logAnalyticsEvent("LearningSentences");
            }
        })));
        updatePlayState();
        phonemeAnimator.playAnimation(0, 1);
        System.out.println("Loaded Assets on Suku Kata: " + game.assets.manager.getLoadedAssets());
        // busy blocks input until loadBook's fade-in clears it. Book 0 is selected now because the
        // end of loadBook reads selectedBook.
        busy = true;
        selectedBook = 0;
        selectBookButton(0);
        infoPrefix = game.getInfoPrefix();
        // Entering while either counter is below the goal earns one point 3 seconds in.
        if (learnedCount + reviewedCount < this.progressGoal * 2) {
            driftingSprite.addAction(Actions.sequence(Actions.delay(3.0F), Actions.run(new Runnable() {
                @Override
                public void run() {
                    addProgress(1);
                }
            })));
        }
        // After 0.7 s the book table slides down into view, and only then is book 0 built;
        // switchBook is used instead when buttons already exist.
        bookTable.addAction(Actions.sequence(Actions.delay(0.7F), Actions.moveTo(bookTable.getX(), screenHeight - bookPanel.getHeight() - bookTable.getHeight() + 20.0F, 0.8F, Interpolation.exp5Out),
                Actions.run(new Runnable() {
            @Override
            public void run() {
                if (wordButtons == null) {
                    loadBook(0);
                } else {
                    switchBook(0);
                }
            }
        })));
    }

    /**
     * disposed is set first so any queued runnable that checks it does nothing. The current book's
     * sounds are unloaded along with the shared asset groups, and the stage is disposed last.
     */
    @Override
    public void dispose() {
        disposed = true;
        if (uniqueWords != null) {
            game.assets.unloadWords(uniqueWords);
        }
        skinFactory.dispose();
        characterAtlas.dispose();
        game.assets.unloadCommonAssets();
        game.assets.unloadUiAssets();
        game.assets.unloadSoundAssets();
        stage.dispose();
    }

    /**
     * Handles events from the game. The ad is shown only to non-buyers, back exits the same way
     * the back button does, and pause holds playback only while playing. Ad open and close toggle
     * veltaTiaAllowed, with a 20 s delay on adGroup before it is restored.
     */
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
        if (event == Game.EVENT_PAUSE && playMode == modePlaying) {
            pauseReading();
        }
        if (event == Game.EVENT_REWARDED_SHOWN) {
            Gdx.app.log("IAB", "POST_REWARDED_AD_SHOW");
            game.getOverlay().showState(Game.OVERLAY_STATE);
        }
        if (event == Game.EVENT_AD_OPENED) {
            veltaTiaAllowed = false;
        }
        if (event == Game.EVENT_AD_CLOSED) {
            if (adGroup != null) {
                adGroup.addAction(Actions.sequence(Actions.delay(20.0F), Actions.run(new Runnable() {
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
        // Advances every action, including the playback chain, by the frame time and then draws.
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true recentres the camera on the stretched world.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void resume() {
        // Blocks on the asset manager after a resume so any assets still queued are loaded before
        // the next frame.
        game.assets.manager.update();
        game.assets.manager.finishLoading();
    }

    @Override
    public void update() {
        // Once 20 s have passed without the ad being ready, adReady is set and the timer restarts.
        if (!adReady && TimeUtils.timeSinceNanos(adTimerStart) > adInterval) {
            Gdx.app.log("IAB", "AD READY 2");
            adReady = true;
            adTimerStart = TimeUtils.nanoTime();
        }
        if (debugVisible) {
            debugLabel.setText(infoPrefix + game.getInfoSuffix());
        }
        if (popupShown) {
            closeButton.setPosition(messagePanel.getX() + messagePanel.getWidth() - closeButton.getWidth() * 0.55F,
                    messagePanel.getY() + messagePanel.getHeight() * messagePanel.getScaleY() - closeButton.getHeight() * 0.55F);
            messageBackground.setPosition(messagePanel.getX(), messagePanel.getY() + 40.0F);
        }
        // Each cloud moves cloudSpeed units left per call. Once it is fully past the left edge it
        // wraps to the right edge, with bgLeft placed one width further out.
        bgLeft.setPosition(bgLeft.getX() - cloudSpeed, bgLeft.getY());
        if (bgLeft.getX() <= -bgLeft.getWidth()) {
            bgLeft.setPosition(screenWidth + bgLeft.getWidth(), bgLeft.getY());
        }
        bgCenter.setPosition(bgCenter.getX() - cloudSpeed, bgCenter.getY());
        if (bgCenter.getX() <= -bgCenter.getWidth()) {
            bgCenter.setPosition(screenWidth, bgCenter.getY());
        }
        bgRight.setPosition(bgRight.getX() - cloudSpeed, bgRight.getY());
        if (bgRight.getX() <= -bgRight.getWidth()) {
            bgRight.setPosition(screenWidth, bgRight.getY());
        }
        phonemeAnimator.update();
        waveStrip.update();
        driftingSprite.update();
        driftingSprite.setPosition(driftingSprite.getX() - 0.05F, driftingSprite.getY());
        if (driftingSprite.getX() <= -driftingSprite.getWidth()) {
            driftingSprite.setPosition(screenWidth + 100.0F, driftingSprite.getY());
        }
        if (selectedBook >= 0) {
            if (wordButtons != null) {
                // The highlight follows the current button in stage coordinates every frame, so
                // scrolling, font changes and reflow are picked up without any other update.
                wordHighlight.setPosition(localToStage(wordButtons[currentWordIndex]).x, localToStage(wordButtons[currentWordIndex]).y);
                // point an arrow at the highlighted word when it is scrolled out of view
                if (wordHighlight.getY() > readingTable.getY() + readingTable.getHeight()) {
                    wordHighlight.setColor(hiddenColor);
                    placeArrow(true);
                    offscreenArrow.setDisabled(false);
                } else if (wordHighlight.getY() + wordHighlight.getHeight() < readingTable.getY()) {
                    wordHighlight.setColor(hiddenColor);
                    placeArrow(false);
                    offscreenArrow.setDisabled(true);
                } else {
                    // Back in view: the arrow is parked off-screen and the highlight turns red,
                    // replacing the orange it was created with.
                    offscreenArrow.setPosition(-100.0F, -100.0F);
                    wordHighlight.setColor(Color.RED);
                }
            }
        }
    }

    /**
     * Returns the shared offsetInit vector, set to the actor's origin in stage coordinates. The
     * next call overwrites it, so read the result before calling again, as update() does for x and
     * then for y.
     */
    public Vector2 localToStage(Actor actor) {
        return actor.localToStageCoordinates(offsetInit.set(0.0F, 0.0F));
    }

    /**
     * Tap handler for one book, holding that book's index in bookButtons.
     */
    class BookButtonListener extends ClickListener {
        int bookIndex = 0;

        public BookButtonListener(int bookIndex) {
            System.out.println("created: " + bookIndex);
            this.bookIndex = bookIndex;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            // A tap counts only when the screen is not disposed, the book list is not being
            // dragged, nothing is loading, reading is neither playing nor paused, and the book
            // differs from the current one. busy is set here and cleared either by loadBook's
            // fade-in or by showMessage.
            if (!disposed && !bookScroll.isPanning() && !busy && playMode != modePlaying && playMode != modePaused
                    && bookIndex != selectedBook) {
                clickSound.play();
                busy = true;
                bookButtons.get(bookIndex)
                        .addAction(Actions.sequence(Actions.scaleTo(0.85F, 0.85F), Actions.scaleTo(0.9F, 0.9F, 0.7F, Interpolation.bounceOut),
                        Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // A locked premium or special book opens the preview popup and leaves
                        // selectedBook unchanged. Any other book becomes selected and loads, with
                        // switchBook fading out the previous book first.
                        if (bookButtons.get(bookIndex).getName().equalsIgnoreCase("premium")
                                && !consentParams.getPurchaseSettings().hasPremium(game.getPremiumSku()) || bookButtons.get(bookIndex).getName()
                                .equalsIgnoreCase("special") && !consentParams.getPurchaseSettings().hasSpecial(game.getPremiumSku())) {
                            showPremiumPreview(bookIndex);
                        } else {
                            selectedBook = bookIndex;
                            selectBookButton(bookIndex);
                            bookButtons.get(bookIndex).setDisabled(true);
                            if (wordButtons == null) {
                                loadBook(bookIndex);
                            } else {
                                switchBook(bookIndex);
                            }
                        }
                    }
                })));
                super.touchUp(event, x, y, pointer, button);
                return;
            }
            super.touchUp(event, x, y, pointer, button);
        }
    }

    /**
     * Tap handler for one word button, holding its button index, which is also its key in
     * buttonEntries.
     */
    class WordButtonListener extends ClickListener {
        int wordIndex;

        public WordButtonListener(int wordIndex) {
            this.wordIndex = wordIndex;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            // Taps are ignored while the book list is being dragged or a load is running.
            if (!bookScroll.isPanning() && !busy) {
                tapSound.play();
                onWordTapped(wordIndex);
                super.touchUp(event, x, y, pointer, button);
                return;
            }
            super.touchUp(event, x, y, pointer, button);
        }
    }
}
