/*
 * Runs an alphabet lesson screen on libGDX scene2d. Two large letter cards trade places as a pass
 * scrolls through the alphabet, a character changes mouth shapes while letter-name, shout or
 * phonics sounds play, and two star tracks fill toward starGoal. show() loads every asset group,
 * reads saved progress and lesson settings, then builds a scenery-and-controls stage and a
 * separate letter stage joined in one input multiplexer. A pass is a chain of scene2d actions: the
 * play button calls loadLetterOrder() and playNextLetter(), which speaks the shown card, scrolls
 * it away, swaps the cards and calls itself until the last letter, then awards one to three stars
 * through addStars(). Pausing works by render() no longer acting the letter stage, and state,
 * speaking, letterCards and nextLetterIndex are shared by the listeners and action callbacks.
 */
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

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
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
 * Every actor, sound and stage used below is created in show(), so only the fields with
 * initialisers hold values before it runs.
 */
public class LearningScreen extends BaseScreen {
    private Label letterNameCountLabel;
    private Label phonicsCountLabel;
    private Image plusOneImage;
    private Image plusTwoImage;
    private Image letterNameBarBackground;
    private Image letterNameBarFill;
    private Image phonicsBarBackground;
    private Image phonicsBarFill;
    /**
     * Stars on the first track. show() reads it from the saved summary and clamps it to starGoal,
     * and addStars() keeps it at or below starGoal.
     */
    private int letterNameStars;
    private ImageButton stopButton;
    /**
     * Stars on the second track. addStars() only adds here once letterNameStars has reached
     * starGoal.
     */
    private int phonicsStars;
    private ImageButton playButton;
    private HorizontalGroup controlGroup;
    /**
     * Six card tints filled in show(). A card gets a random one from Game.RANDOM.range(0,
     * letterColors.length) when it is created and each time it moves back behind the other card.
     */
    private Color[] letterColors;
    private Image plusThreeImage;
    private Sound starSound;
    private Image letterNamePanel;
    /**
     * Letter sequence for the current pass, rebuilt by loadLetterOrder(). playNextLetter() reads
     * it at nextLetterIndex and treats its last entry as the end of the pass.
     */
    public Array<String> letterOrder;
    private Image phonicsPanel;
    /**
     * Burst image kept at scale 0 until animateStarButton() spins it up when a track reaches
     * starGoal.
     */
    private Image starBurst;
    // index 0 is the incoming letter, index 1 the one on screen
    private Array<TextButton> letterCards;
    private Image background;
    /**
     * frontLetter and backLetter are the two card actors. Which one is on screen changes on every
     * swap, so the current card is read through letterCards or the letterGroup children by index
     * rather than through these fields.
     */
    private TextButton frontLetter;
    private TextButton backLetter;
    private Image hillStrip;
    /**
     * Parent of the two cards. Child 1 draws on top and is the card being spoken, and the
     * toFront() calls during a swap change which card sits at each index.
     */
    private Group letterGroup;
    private ImageButton randomButton;
    private Label fpsLabel;
    private String fpsPrefix;
    private ImageButton panelToggleButton;
    private DecimalFormat decimalFormat;
    private TextButton panelTitle;
    private Image decorLeft;
    /**
     * Holds scenery, controls, star panels and the character. render() acts it every frame, even
     * while paused.
     */
    private Stage stage;
    private Image decorCenter;
    private ImageButton shoutButton;
    /**
     * Holds the cards, speechActor and the overlay group. render() skips acting it while paused,
     * which freezes card and speech actions mid-way, and draws it after stage so the cards sit on
     * top.
     */
    private Stage letterStage;
    private Image decorRight;
    /**
     * Voice setting from game.getVoicePrefs(). In letter-name mode speakLetter() plays shoutSound
     * unless this is "0", and exitLesson() stores it back.
     */
    private String voiceMode;
    private ImageButton backButton;
    private float worldHeight;
    /**
     * Empty group on stage whose only job is to run the 20 s timer that restores veltaTiaAllowed
     * after an interstitial closes.
     */
    private Group delayGroup;
    private InputAdapter keyAdapter;
    private float worldWidth;
    private Group overlayGroup;
    private InputMultiplexer inputMultiplexer;
    /**
     * One button per entry of letters, at the same index. selectLetter() and
     * setAllLettersDisabled() restyle them, and LetterButtonListener(i) maps a tap back to
     * letters[i].
     */
    private TextButton[] letterButtons;
    private ScaledLoopActor cloud;
    /**
     * Case for every letter shown. Card texts are recased from it when they are set, and
     * applyLetterCase() recases what is already on screen.
     */
    private boolean upperCase;
    private WaveStrip wave;
    private ImageButton capsButton;
    /**
     * Lower-case text of the card on screen. It is refreshed after each swap and used to build the
     * sound asset paths.
     */
    private String currentLetter;
    /**
     * Position of the shown card in letterOrder, as found by loadLetterOrder().
     */
    private int orderIndex;
    private Sound letterNameSound;
    private Sound shoutSound;
    private Sound phonicsSound;
    private int displayWidth;
    private int displayHeight;
    private Table letterPanel;
    private Table letterTable;
    private TextButton randomHint;
    private ScrollPane letterScroll;
    private TextButton speedHint;
    private UiAssets ui;
    private TextButton capsHint;
    private Sound clickSound;
    private Sound finishSound;
    private Image groundStrip;
    private ImageButton readingModeButton;
    private TextButton readingModeHint;
    private CharacterAssets characterAssets;
    /**
     * True while a tap-started or letter-name-plus-phonics speech is running. The tap and
     * letter-button listeners ignore taps while it is set.
     */
    private boolean speaking;
    private PhonemeAnimator character;
    private TextButton pausedLabel;
    private TextButton shoutHint;
    private ImageButton speedButton;
    private ImageButton settingsButton;
    private ImageButton letterNameStarButton;
    private ImageButton phonicsStarButton;
    /**
     * show() sets this to 60 just before the letter grid is built, and the grid sizes each square
     * button from it.
     */
    private int letterButtonSize = 61;
    private boolean settingsOpen = false;
    private float slowDuration = 1.8F;
    private float mediumDuration = 0.8F;
    private float fastDuration = 0.8F;
    /**
     * scrollDuration starts equal to slowDuration and is only ever set to slowDuration or
     * fastDuration. Code therefore treats "equal to slowDuration" as slow and anything else as
     * fast, which means 1.8 s versus 0.8 s per card scroll.
     */
    private float scrollDuration = 1.8F;
    private int randomMode = 0;
    // lesson states: idle, paused, playing
    private int stateIdle = 0;
    private int statePaused = 1;
    private int statePlaying = 2;
    private int state = 0;
    /**
     * Set only by the play button's pause branch, and cleared on resume, start and stop. render()
     * checks it to freeze letterStage.
     */
    private boolean paused = false;
    public final String[] letters = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r",
            "s", "t", "u", "v", "w", "x", "y", "z"};
    /**
     * Blocks the panel toggle and the reading-mode button. show() keeps it set until the letter
     * panel has slid in, and a letter-button tap sets it for the bounce plus 0.8 s.
     */
    private boolean inputLocked = false;
    float decorSpeed = 0.2F;
    private long adTimerStart = 0L;
    /**
     * 20,000,000,000 ns is 20 s. update() compares the time since adTimerStart with this.
     */
    private long adInterval = 20000000000L;
    private boolean adReady = false;
    /**
     * 0 is letter name, 1 is phonics and 2 is letter name then phonics, matching the hint texts in
     * showHint(3).
     */
    private int readingMode = 0;
    private int spareCounter = 0;
    /**
     * Each idle tap on the card adds 0.2. In float arithmetic the fifth tap reaches exactly 1.0,
     * which awards one star and resets this to 0.
     */
    private float tapProgress = 0.0F;
    /**
     * Stars needed per track. show() replaces the 50 with game.getStarGoal() before any star is
     * shown.
     */
    private int starGoal = 50;
    /**
     * Guards the back button so one press starts one exit. A panel-toggle tap also clears it until
     * togglePanel() finishes.
     */
    private boolean backEnabled = true;
    private boolean showFps = false;
    /**
     * Index into letters of the highlighted grid button. A letter-button tap on this index is
     * ignored.
     */
    private int selectedLetter = 0;
    /**
     * True while the letter panel is slid up. togglePanel() flips it in its final step, and
     * exitLesson() hides the panel outright when it is set.
     */
    private boolean panelHidden = false;
    private Color panelTitleColor = new Color(538976511);
    private Color toggleActiveColor = new Color(-1740279553);
    /**
     * Set first thing in dispose(). togglePanel() and the toggle listener stop when it is set.
     */
    private boolean disposed = false;
    /**
     * Set in show() once the stages exist. onPlatformEvent() only edits inputMultiplexer after
     * that.
     */
    private boolean inputReady = false;
    /**
     * Cleared when an interstitial is shown and set again 20 s after it closes. While it is false,
     * exitLesson() sends exit target 3 to the menu instead of VeltaTiaScreen.
     */
    private boolean veltaTiaAllowed = true;
    /**
     * Bare group on letterStage that carries the speech action sequences.
     * speechActor.clearActions() therefore cancels any speech still pending, and pausing freezes
     * it.
     */
    private Actor speechActor = new Group();
    /**
     * Index in letterOrder of the letter on the card behind. playNextLetter() advances it before
     * relabelling, and a finished or stopped pass resets it to 1.
     */
    private int nextLetterIndex = 1;
    /**
     * Set once the current card's sound has started. The stop button uses it to decide whether to
     * finish the card swap before going idle.
     */
    private boolean letterSpoken = false;
    /**
     * Counts the speakLetter() calls made at the head of each playNextLetter() step. The end of a
     * pass turns this count into a 1, 2 or 3 star award.
     */
    private int spokenLetters = 0;
    final Game game;
    private ConsentParams iap;
    private AdConfig ads;

    /**
     * Only stores the collaborators. The screen must be shown before any other method runs, since
     * show() builds everything those methods touch.
     */
    public LearningScreen(Game game, AdConfig ads, ConsentParams iap) {
        this.game = game;
        this.iap = iap;
        this.ads = ads;
    }

    /**
     * Adds amount to the first track until it reaches starGoal, and to the second track after
     * that, then updates the matching count label, bar and plus-popup. Example with starGoal 50:
     * 48 first-track stars plus 3 gives 51, which is clamped to 50 and enables the star button.
     * The popup still shows +3, and nothing spills into the second track.
     */
    private void addStars(int amount) {
        // spokenLetters is zeroed on every award, including tap awards, so the next pass counts its
        // spoken letters from scratch.
        spokenLetters = 0;
        // The totals are read before the update, so the branch below depends on the counts before
        // this award.
        int nameStars = letterNameStars;
        int phonics = phonicsStars;
        int goal = starGoal;
        // With both tracks full (for example 50 + 50 >= 100) there is no change, no popup and no
        // save.
        if (nameStars + phonics >= goal * 2) {
            return;
        }
        if (nameStars < goal) {
            if ((letterNameStars = nameStars + amount) >= goal) {
                letterNameStars = goal;
                letterNameStarButton.setDisabled(false);
            }
            letterNameCountLabel.setText(String.valueOf(letterNameStars) + "/" + starGoal);
            letterNameCountLabel.pack();
            // Re-centres the label under its panel after pack(), since the text width changes as
            // the count grows, for example from "9/50" to "10/50".
            letterNameCountLabel.setPosition(letterNamePanel.getX() + letterNamePanel.getWidth() / 2.0F - letterNameCountLabel.getWidth() / 2.0F,
                    letterNamePanel.getY() - 15.0F);
            // The fill keeps a 1-unit inset on each side, so its width is (bar width - 2) × stars
            // / goal. A 90-wide bar at 25 of 50 stars gives a fill 44 wide.
            letterNameBarFill.setSize((letterNameBarBackground.getWidth() - 2.0F) * ((float) letterNameStars / starGoal),
                    letterNameBarBackground.getHeight() - 2.0F);
            showPlusPopup(amount, 1);
        } else {
            if ((phonicsStars = phonics + amount) >= goal) {
                phonicsStars = goal;
                phonicsStarButton.setDisabled(false);
            }
            phonicsCountLabel.setText(String.valueOf(phonicsStars) + "/" + starGoal);
            phonicsCountLabel.pack();
            phonicsCountLabel.setPosition(phonicsPanel.getX() + phonicsPanel.getWidth() / 2.0F - phonicsCountLabel.getWidth() / 2.0F,
                    phonicsPanel.getY() - 15.0F);
            phonicsBarFill.setSize((phonicsBarBackground.getWidth() - 2.0F) * ((float) phonicsStars / starGoal),
                    letterNameBarBackground.getHeight() - 2.0F);
            showPlusPopup(amount, 2);
        }
        game.prefs.setPointPair(1, String.valueOf(letterNameStars), String.valueOf(letterNameStars));
    }

    /**
     * Bounces the star button that received stars. When that button's track is full, it runs the
     * celebration: the star sound plus a burst that jumps to scale 0.75, turns to 720 degrees (two
     * turns) in 1.2 s and shrinks away in 0.2 s. Only the second track's case logs the analytics
     * event and moves the burst onto its button. The first track's case leaves the burst where it
     * is, which show() set over the first star button.
     */
    private void animateStarButton(Actor button, int panel) {
        // Clearing the actions and the rotation first makes rotateTo(720) give two full turns even
        // when a previous burst was cut short.
        starBurst.clearActions();
        starBurst.setRotation(0.0F);
        // Grows from the current scale (0.7 at rest) to 0.75, holds 0.6 s, then settles back to
        // the resting 0.7 in 0.2 s.
        float scaleX = button.getScaleX() + 0.05F;
        float scaleY = button.getScaleX() + 0.05F;
        Interpolation.BounceOut bounce = Interpolation.bounceOut;
        ScaleToAction grow = Actions.scaleTo(scaleX, scaleY, 0.3F, bounce);
        DelayAction hold = Actions.delay(0.6F);
        Interpolation.PowOut settle = Interpolation.pow5Out;
        button.addAction(Actions.sequence(grow, hold, Actions.scaleTo(0.7F, 0.7F, 0.2F, settle)));
        if (letterNameStars == starGoal && panel == 1) {
            if (panel == 2) {
                starBurst.setPosition(phonicsStarButton.getX(), phonicsStarButton.getY());
            }
            starSound.play();
            starBurst.addAction(Actions.sequence(Actions.scaleTo(0.75F, 0.75F, 0.0F, bounce), Actions.rotateTo(720.0F, 1.2F),
                    Actions.scaleTo(0.0F, 0.0F, 0.2F, settle)));
        }
        if (phonicsStars == starGoal && panel == 2) {
            if (panel == 2) {
                ads.logAnalyticsEvent("LearningAlphabetFinished");
                starBurst.setPosition(phonicsStarButton.getX(), phonicsStarButton.getY());
            }
            starSound.play();
            starBurst.addAction(Actions.sequence(Actions.scaleTo(0.75F, 0.75F, 0.0F, bounce), Actions.rotateTo(720.0F, 1.2F),
                    Actions.scaleTo(0.0F, 0.0F, 0.2F, settle)));
        }
    }

    /**
     * Places the +1, +2 or +3 image centred on the rewarded star button and plays its popup. The
     * image shows at once, waits 0.7 s, scales to 0.65 in 0.1 s and holds 1 s, then drifts 80 down
     * over 1.5 s while fading over 1.3 s. Amounts other than 1, 2 or 3 show no popup and skip the
     * button bounce. The position is set on every call because the previous run left the image 80
     * below it.
     */
    private void showPlusPopup(int amount, int panel) {
        if (amount == 1) {
            // Origin 1 is Align.center, so the scale-up grows from the image's middle.
            plusOneImage.setOrigin(1);
            ImageButton starButton;
            if (panel == 1) {
                // The y term reduces to getY() + getHeight()/2 - getHeight()/2 = getY(), so the popup starts level with
                // the star button's getY().
                plusOneImage.setPosition(letterNameStarButton.getX() + letterNameStarButton.getWidth() / 2.0F - plusOneImage.getWidth() / 2.0F,
                        letterNameStarButton.getY() + letterNameStarButton.getHeight() / 2.0F - letterNameStarButton.getHeight() / 2.0F);
                // Cancelling the button's running bounce lets animateStarButton() restart it from
                // the current scale.
                letterNameStarButton.clearActions();
                starButton = letterNameStarButton;
            } else {
                plusOneImage.setPosition(phonicsStarButton.getX() + phonicsStarButton.getWidth() / 2.0F - plusOneImage.getWidth() / 2.0F,
                        phonicsStarButton.getY() + phonicsStarButton.getHeight() / 2.0F - phonicsStarButton.getHeight() / 2.0F);
                phonicsStarButton.clearActions();
                starButton = phonicsStarButton;
            }
            animateStarButton(starButton, panel);
            plusOneImage.addAction(Actions.sequence(Actions.fadeIn(0.0F), Actions.delay(0.7F), Actions.scaleTo(0.65F, 0.65F, 0.1F, Interpolation.exp10Out),
                    Actions.delay(1.0F), Actions.parallel(Actions.moveBy(0.0F, -80.0F, 1.5F, Interpolation.linear), Actions.fadeOut(1.3F, Interpolation.pow5In))));
        }
        if (amount == 2) {
            plusTwoImage.setOrigin(1);
            ImageButton starButton;
            if (panel == 1) {
                plusTwoImage.setPosition(letterNameStarButton.getX() + letterNameStarButton.getWidth() / 2.0F - plusTwoImage.getWidth() / 2.0F,
                        letterNameStarButton.getY() + letterNameStarButton.getHeight() / 2.0F - letterNameStarButton.getHeight() / 2.0F);
                letterNameStarButton.clearActions();
                starButton = letterNameStarButton;
            } else {
                plusTwoImage.setPosition(phonicsStarButton.getX() + phonicsStarButton.getWidth() / 2.0F - plusTwoImage.getWidth() / 2.0F,
                        phonicsStarButton.getY() + phonicsStarButton.getHeight() / 2.0F - phonicsStarButton.getHeight() / 2.0F);
                phonicsStarButton.clearActions();
                starButton = phonicsStarButton;
            }
            animateStarButton(starButton, panel);
            plusTwoImage.addAction(Actions.sequence(Actions.fadeIn(0.0F), Actions.delay(0.7F), Actions.scaleTo(0.65F, 0.65F, 0.1F, Interpolation.exp10Out),
                    Actions.delay(1.0F), Actions.parallel(Actions.moveBy(0.0F, -80.0F, 1.5F, Interpolation.linear), Actions.fadeOut(1.3F, Interpolation.pow5In))));
        }
        if (amount == 3) {
            plusThreeImage.setOrigin(1);
            ImageButton starButton;
            if (panel == 1) {
                plusThreeImage.setPosition(letterNameStarButton.getX() + letterNameStarButton.getWidth() / 2.0F - plusThreeImage.getWidth() / 2.0F,
                        letterNameStarButton.getY() + letterNameStarButton.getHeight() / 2.0F - letterNameStarButton.getHeight() / 2.0F);
                letterNameStarButton.clearActions();
                starButton = letterNameStarButton;
            } else {
                plusThreeImage.setPosition(phonicsStarButton.getX() + phonicsStarButton.getWidth() / 2.0F - plusThreeImage.getWidth() / 2.0F,
                        phonicsStarButton.getY() + phonicsStarButton.getHeight() / 2.0F - phonicsStarButton.getHeight() / 2.0F);
                phonicsStarButton.clearActions();
                starButton = phonicsStarButton;
            }
            animateStarButton(starButton, panel);
            plusThreeImage.addAction(Actions.sequence(Actions.fadeIn(0.0F), Actions.delay(0.7F), Actions.scaleTo(0.65F, 0.65F, 0.1F, Interpolation.exp10Out),
                    Actions.delay(1.0F), Actions.parallel(Actions.moveBy(0.0F, -80.0F, 1.5F, Interpolation.linear), Actions.fadeOut(1.3F, Interpolation.pow5In))));
        }
    }

    /**
     * Fills letterOrder for a new pass and sets the incoming card, always starting from whichever
     * card is on screen. Mode 0 keeps a-to-z order, and any other mode shuffles and then moves the
     * shown letter to the front. show() also calls it once with mode 1 while "a" is on screen.
     */
    private boolean loadLetterOrder(int mode) {
        letterOrder.clear();
        if (mode == 0) {
            for (int i = 0; i < letters.length; i++) {
                letterOrder.add(letters[i]);
            }
            // Finds the shown card's letter. For example, "c" gives 2, so nextLetterIndex becomes
            // 3 and the incoming card shows "d".
            int index = letterOrder.indexOf(letterCards.get(1).getText().toString().toLowerCase(), false);
            orderIndex = index;
            // When "z" is shown (index 25) there is no next letter, so the method returns before
            // touching nextLetterIndex or the incoming card. The play button does not start a pass
            // from "z" in this mode.
            if (index >= letters.length - 1) {
                return true;
            }
            nextLetterIndex = index + 1;
            letterCards.get(0).setText(upperCase ? letterOrder.get(orderIndex + 1).toUpperCase() : letterOrder.get(orderIndex + 1).toLowerCase());
        } else {
            // Game.RANDOM.shuffledRange() supplies the indices into letters that make up the
            // shuffled pass.
            int[] shuffled = Game.RANDOM.shuffledRange(0, letters.length - 1);
            for (int i = 0; i < letters.length; i++) {
                letterOrder.add(letters[shuffled[i]]);
            }
            // The shown letter is looked up in the shuffled list, and then removeIndex() and insert(0, …) are
            // applied with that index and that text. nextLetterIndex 1 makes the pass continue
            // from the second entry.
            int index = orderIndex = letterOrder.indexOf(letterCards.get(1).getText().toString().toLowerCase(), false);
            letterOrder.removeIndex(index);
            letterOrder.insert(0, letterCards.get(1).getText().toString());
            nextLetterIndex = 1;
            // The incoming card gets entry 1, the first letter after the shown one.
            letterCards.get(0).setText(upperCase ? letterOrder.get(1).toUpperCase() : letterOrder.get(1).toLowerCase());
        }
        return true;
    }

    /**
     * Saves the voice mode and lesson settings and fades both the card group and the stage out
     * over 0.5 s. Only then does it pick the next screen from game.getExitTarget(). It is reached
     * from the back button, whose handler clears backEnabled first.
     */
    private void exitLesson() {
        if (panelHidden) {
            letterPanel.addAction(Actions.hide());
        }
        // Hides the banner before leaving the screen.
        ads.hideBannerAd();
        game.getVoicePrefs().setShout(voiceMode);
        ZooSettings settings = game.getSettings();
        // Written as "0" for slow and "1" for fast, the tokens show() compares lessonSettings[0]
        // with.
        String speedValue = scrollDuration == slowDuration ? String.valueOf(0) : String.valueOf(1);
        // "1" is upper case and "0" is lower case, matching what show() reads back.
        String caseValue = upperCase ? String.valueOf(1) : String.valueOf(0);
        String randomValue = String.valueOf(randomMode);
        String modeValue;
        // The mode is stored as "0", "1" or "2". show() maps "0" and "1" back and reads any other
        // token as mode 2.
        if (readingMode == 0) {
            modeValue = String.valueOf(0);
        } else if (readingMode == 1) {
            modeValue = String.valueOf(1);
        } else {
            modeValue = String.valueOf(2);
        }
        // The two star counts go into the same settings group, after the flags.
        settings.setSettingGroup(1, speedValue, caseValue, randomValue, "", modeValue,
                String.valueOf(letterNameStars), String.valueOf(phonicsStars), "", "", "", "0");
        letterGroup.addAction(Actions.fadeOut(0.5F));
        stage.addAction(Actions.sequence(Actions.fadeOut(0.5F), Actions.run(new Runnable() {
            @Override
            public void run() {
                // The exit target picks the next screen: 0 goes to the menu, 3 goes to practice
                // (or the menu when veltaTiaAllowed is false), and 1 shows an interstitial and
                // then the menu. Any other value leaves the screen unchanged.
                if (game.getExitTarget() == 0) {
                    game.getScreenManager().changeScreen(new StarMenuScreen(game, ads, iap),
                            new AdLoadingScreen(game, "Loading..", -1, true, ads, iap));
                    return;
                }
                if (game.getExitTarget() == 3) {
                    if (veltaTiaAllowed) {
                        game.getScreenManager().changeScreen(new VeltaTiaScreen(game, ads, iap, 1),
                                new AdLoadingScreen(game, "Loading..", -1, true, ads, iap));
                        return;
                    }
                    game.getScreenManager().changeScreen(new StarMenuScreen(game, ads, iap),
                            new AdLoadingScreen(game, "Loading..", -1, true, ads, iap));
                    return;
                }
                if (game.getExitTarget() == 1) {
                    ads.runAfterInterstitial(new Runnable() {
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

    /**
     * Sets which settings buttons are enabled, and which icon the play button shows, for the
     * current state. Playing locks caps, speed, random and reading mode and shows pause. Paused
     * frees caps and speed, keeps reading mode locked and shows resume. Idle frees all four and
     * shows play. The paused branch leaves randomButton as it was, so after a pause during a pass
     * it stays disabled.
     */
    private void updateControls() {
        ImageButton.ImageButtonStyle style;
        if (state == statePlaying) {
            capsButton.setDisabled(true);
            speedButton.setDisabled(true);
            randomButton.setDisabled(true);
            readingModeButton.setDisabled(true);
            style = ui.pauseStyle();
        } else if (state == statePaused) {
            capsButton.setDisabled(false);
            speedButton.setDisabled(false);
            readingModeButton.setDisabled(true);
            style = ui.resumeStyle();
        } else {
            capsButton.setDisabled(false);
            speedButton.setDisabled(false);
            randomButton.setDisabled(false);
            readingModeButton.setDisabled(false);
            style = ui.playStyle();
        }
        playButton.setStyle(style);
    }

    /**
     * Recases every grid button from letters[] and the text already on both cards, and sets the
     * caps icon to match. letterOrder is left as it is, since relabelling recases each entry as it
     * is read.
     */
    private boolean applyLetterCase() {
        for (int i = 0; i < letterButtons.length; i++) {
            if (upperCase) {
                capsButton.setStyle(ui.capsOnStyle());
            } else {
                capsButton.setStyle(ui.capsOffStyle());
            }
            letterButtons[i].setText(upperCase ? letters[i].toUpperCase() : letters[i].toLowerCase());
        }
        if (upperCase) {
            frontLetter.setText(frontLetter.getText().toString().toUpperCase());
        } else {
            frontLetter.setText(frontLetter.getText().toString().toLowerCase());
        }
        backLetter.setText(upperCase ? backLetter.getText().toString().toUpperCase() : backLetter.getText().toString().toLowerCase());
        return true;
    }

    /**
     * Cycles the reading mode 0 → 1 → 2 → 0, then shows the new mode's hint and icon. showHint(3)
     * runs after the update, so its text names the new mode. The reading-mode button calls this
     * when its bounce ends.
     */
    private void cycleReadingMode() {
        if (readingMode == 0) {
            readingMode = 1;
            showHint(3);
            readingModeButton.setStyle(ui.readingModeStyle(1));
        } else {
            int nextMode;
            if (readingMode == 1) {
                nextMode = 2;
            } else {
                nextMode = 0;
            }
            readingMode = nextMode;
            showHint(3);
            readingModeButton.setStyle(ui.readingModeStyle(nextMode));
        }
    }

    /**
     * The random icon shows on for mode 1 and off for mode 0.
     */
    private void updateRandomButton() {
        randomButton.setStyle(randomMode == 1 ? ui.randomOnStyle() : ui.randomOffStyle());
    }

    /**
     * Swaps between slow (1.8 s) and fast (0.8 s) scrolling. The icon level is 1 for slow and 2
     * for fast, the same icons show() picks. The speed hint reads scrollDuration after this, so it
     * names the new speed.
     */
    private void toggleSpeed() {
        int speedLevel;
        if (scrollDuration == slowDuration) {
            scrollDuration = fastDuration;
            speedLevel = 2;
        } else {
            scrollDuration = slowDuration;
            speedLevel = 1;
        }
        speedButton.setStyle(ui.speedStyle(speedLevel));
    }

    /**
     * Puts every grid button in the same state and colour: disabled and light during a pass,
     * enabled and base colour when idle.
     */
    private boolean setAllLettersDisabled(boolean disabled) {
        for (int i = 0; i < letterButtons.length; i++) {
            letterButtons[i].setDisabled(disabled);
            String hex;
            if (disabled) {
                hex = "aef5fc";
            } else {
                hex = "59ecfb";
            }
            letterButtons[i].setColor(ColorUtil.fromHex(hex, 1.0F));
        }
        return true;
    }

    /**
     * Exactly one letter button gets setDisabled(true) and the light colour. All others get setDisabled(false) and
     * the base colour.
     */
    private boolean selectLetter(int index) {
        selectedLetter = index;
        for (int i = 0; i < letterButtons.length; i++) {
            String hex;
            if (i == index) {
                letterButtons[i].setDisabled(true);
                hex = "aef5fc";
            } else {
                letterButtons[i].setDisabled(false);
                hex = "59ecfb";
            }
            letterButtons[i].setColor(ColorUtil.fromHex(hex, 1.0F));
        }
        return true;
    }

    /**
     * Case-insensitive lookup of a letter in letters. Text that matches no entry, such as a digit,
     * gives 0, so the "a" button would be selected.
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

    /**
     * Slides the letter panel up or back down by its height minus 30 over 0.8 s and waits for
     * that. It then turns the toggle arrow 180 degrees in 0.4 s, swaps the arrow icon, restores
     * its colour, re-enables it and flips panelHidden. The toggle stays disabled and tinted with
     * toggleActiveColor for the whole 1.2 s. backEnabled, which the toggle listener clears, is
     * only restored in the final step.
     */
    private void togglePanel() {
        if (disposed) {
            return;
        }
        // Disabled first so a second tap during the 1.2 s sequence is rejected by the listener's
        // isDisabled() check.
        panelToggleButton.setDisabled(true);
        panelToggleButton.getImage().setColor(toggleActiveColor);
        RunnableAction slide;
        DelayAction wait;
        RotateByAction turn;
        Runnable finish;
        if (panelHidden) {
            // The slide runs as its own action on letterPanel, started from this sequence on the
            // toggle button, so the delay below is what waits for it to end.
            slide = Actions.run(new Runnable() {
                @Override
                public void run() {
                    // Both directions move by getHeight() - 30, so each slide undoes the other and the
                    // panel returns to where it was.
                    letterPanel.addAction(Actions.moveBy(0.0F, -(letterPanel.getHeight() - 30.0F), 0.8F, Interpolation.exp10Out));
                }
            });
            wait = Actions.delay(0.8F);
            turn = Actions.rotateBy(-180.0F, 0.4F, Interpolation.exp5Out);
            finish = new Runnable() {
                @Override
                public void run() {
                    panelToggleButton.setStyle(ui.panelHideStyle());
                    panelToggleButton.getImage().setColor(panelTitleColor);
                    panelToggleButton.pack();
                    panelToggleButton.setDisabled(false);
                    panelHidden = false;
                    backEnabled = true;
                }
            };
        } else {
            slide = Actions.run(new Runnable() {
                @Override
                public void run() {
                    letterPanel.addAction(Actions.moveBy(0.0F, letterPanel.getHeight() - 30.0F, 0.8F, Interpolation.exp10In));
                }
            });
            wait = Actions.delay(0.8F);
            turn = Actions.rotateBy(180.0F, 0.4F, Interpolation.exp5Out);
            finish = new Runnable() {
                @Override
                public void run() {
                    panelToggleButton.setStyle(ui.panelShowStyle());
                    panelToggleButton.getImage().setColor(panelTitleColor);
                    panelToggleButton.pack();
                    panelToggleButton.setDisabled(false);
                    panelHidden = true;
                    backEnabled = true;
                }
            };
        }
        panelToggleButton.addAction(Actions.sequence(slide, wait, turn, Actions.run(finish)));
    }

    /**
     * Runs one step of a pass on the card at letterGroup child 1. It speaks the card, waits,
     * scrolls the card up to the stage's top edge over scrollDuration, swaps the cards, waits 0.8
     * s, then either recurses or finishes. The actions live on the card actor, so clearing the
     * cards' actions (as the stop button does) ends the chain. Example: from "a" in a-to-z order,
     * the steps speak a through y and count 25 letters, and "z" then ends the pass with the 3-star
     * award.
     */
    private void playNextLetter() {
        letterGroup.getChildren().get(1).addAction(Actions.sequence(Actions.run(new Runnable() {
            @Override
            public void run() {
                // The speech is queued on speechActor and runs alongside this sequence. Mode 2's
                // 4.5 s delay covers its 1.0 + 1.5 + 0.5 = 3.0 s speech sequence (3.4 s for "w"),
                // while other modes wait 0.5 s.
                speakLetter();
                spokenLetters++;
            }
        }), Actions.delay(readingMode == 2 ? 4.5F : 0.5F),
                Actions.moveTo(letterGroup.getChildren().get(1).getX(), stage.getHeight(), scrollDuration, Interpolation.pow3Out),
                Actions.run(new Runnable() {
            @Override
            public void run() {
                letterSpoken = false;
                // Keeps nextLetterIndex at most 25, the last index of a 26-entry order. Once it is
                // there, the card that left keeps its old text.
                if (nextLetterIndex < letters.length - 1) {
                    nextLetterIndex++;
                    // Before the reverse below, letterCards.get(1) is still the card that just
                    // scrolled away. It is relabelled with the letter after the incoming one: with
                    // "c" gone and "d" arriving, it gets "e".
                    TextButton card = letterCards.get(1);
                    String text;
                    if (upperCase) {
                        text = letterOrder.get(nextLetterIndex).toUpperCase();
                    } else {
                        text = letterOrder.get(nextLetterIndex).toLowerCase();
                    }
                    card.setText(text);
                }
                // The departed card loses the tap listener and gets a new random tint. The
                // arriving card (child 0) gets the listener and grows from 0.7 to full size.
                letterGroup.getChildren().get(1).clearListeners();
                Actor movedCard = letterGroup.getChildren().get(1);
                movedCard.setColor(letterColors[Game.RANDOM.range(0, letterColors.length)]);
                letterGroup.getChildren().get(0).addListener(new LetterTapListener());
                letterGroup.getChildren().get(0).addAction(Actions.scaleTo(1.0F, 1.0F, scrollDuration, Interpolation.pow3Out));
                // toFront() moves the arriving card to child 1, which shifts the departed card to
                // child 0. The next two lines therefore park the departed card back at the centre,
                // at scale 0.7, behind the new one.
                letterGroup.getChildren().get(0).toFront();
                letterGroup.getChildren().get(0)
                        .setPosition(stage.getWidth() / 2.0F - frontLetter.getWidth() / 2.0F,
                        stage.getHeight() / 2.0F - frontLetter.getHeight() / 2.0F + 40.0F);
                letterGroup.getChildren().get(0).setScale(0.7F);
                // After reverse(), index 1 is read as the letter now on screen, as the letterCards field
                // comment describes.
                letterCards.reverse();
                currentLetter = letterCards.get(1).getText().toString().toLowerCase();
                shoutSound = null;
                // Looks up the new letter's three sounds by path: the asset root plus
                // "/abc/abcshout/", "/abc/" or "/phonetics/", then the letter and the sound
                // extension.
                shoutSound = game.resources.manager.get(game.getAssetRoot() + "/abc/abcshout/" + currentLetter
                        + game.getSoundExtension(), Sound.class, false);
                letterNameSound = null;
                letterNameSound = game.resources.manager.get(game.getAssetRoot() + "/abc/" + currentLetter
                        + game.getSoundExtension(), Sound.class, false);
                phonicsSound = game.resources.manager.get(game.getAssetRoot() + "/phonetics/" + currentLetter
                        + game.getSoundExtension(), Sound.class, false);
            }
        }), Actions.delay(0.8F), Actions.run(new Runnable() {
            @Override
            public void run() {
                currentLetter = letterCards.get(1).getText().toString().toLowerCase();
                // The pass ends when the on-screen letter equals the last entry of letterOrder,
                // compared without case.
                if (!currentLetter.equalsIgnoreCase(letterOrder.get(letters.length - 1))) {
                    playNextLetter();
                } else {
                    // The last letter is spoken here, outside the counted step, so it adds nothing
                    // to spokenLetters.
                    speakLetter();
                    // The finish sound waits 2 s (4 s in mode 2) for the last letter's speech. The
                    // character then changes state, and 1.5 s later the screen returns to idle.
                    character.addAction(Actions.sequence(Actions.delay(readingMode != 2 ? 2.0F : 4.0F), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            finishSound.play();
                            character.setState(1, 1);
                        }
                    }), Actions.delay(1.5F), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            playButton.setStyle(ui.playStyle());
                            speechActor.clearActions();
                            state = stateIdle;
                            nextLetterIndex = 1;
                            // The incoming card is reset to lower-case "a". A later
                            // loadLetterOrder() overwrites it before the next pass starts.
                            letterCards.get(0).setText("a");
                            updateControls();
                            setAllLettersDisabled(false);
                            selectLetter(indexOfLetter(letterCards.get(1).getText().toString()));
                            // Awards stars by the letters counted since the last award or stop: up
                            // to 5 gives 1 star, 6 to 15 gives 2, and more gives 3. Starting at
                            // "u" in order counts u to y, 5 letters, for 1 star; starting at "t"
                            // counts 6 for 2 stars.
                            if (spokenLetters <= 5) {
                                addStars(1);
                            } else {
                                int amount;
                                if (spokenLetters > 5 && spokenLetters <= 15) {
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

    /**
     * Queues one letter's speech on speechActor for the card at letterCards.get(1), reading that
     * card afresh in each step. Mode 2 says the name, then after 1.0 s (1.4 s for "w") shows a
     * neutral "e" mouth, after 1.5 s more plays the phonics sound, and 0.5 s later resets an idle
     * character. Mode 0 plays the name or shout sound and mode 1 the phonics sound, each resetting
     * after 0.5 s. Any other mode queues nothing.
     */
    private void speakLetter() {
        System.out.println("readingModeStatus: " + readingMode);
        SequenceAction action;
        // A card whose first character is a digit goes to the single-sound branch even in mode 2.
        if (readingMode == 2 && !Character.isDigit(letterCards.get(1).getText().charAt(0))) {
            action = Actions.sequence(Actions.run(new Runnable() {
                @Override
                public void run() {
                    speaking = true;
                    String shape = mouthShapeFor(letterCards.get(1).getText().toString().toLowerCase().charAt(0), false);
                    character.setMouth(shape, Game.RANDOM.nextFloat());
                    letterNameSound.play();
                }
            }), Actions.delay(letterCards.get(1).getText().toString().equalsIgnoreCase("w") ? 1.4F : 1.0F),
                    Actions.run(new Runnable() {
                @Override
                public void run() {
                    character.setMouth("e", Game.RANDOM.nextFloat());
                }
            }), Actions.delay(1.5F), Actions.run(new Runnable() {
                @Override
                public void run() {
                    char letter;
                    // a, o and u are passed as 'r', so mouthShapeFor() gives them the default "e"
                    // shape instead of their own phonics mappings.
                    if (!letterCards.get(1).getText().toString().equalsIgnoreCase("u")
                            && !letterCards.get(1).getText().toString().equalsIgnoreCase("o")
                            && !letterCards.get(1).getText().toString().equalsIgnoreCase("a")) {
                        letter = letterCards.get(1).getText().toString().toLowerCase().charAt(0);
                    } else {
                        letter = 'r';
                    }
                    String shape = mouthShapeFor(letter, true);
                    character.setMouth(shape, Game.RANDOM.nextFloat());
                    phonicsSound.play();
                    // letterSpoken is set only once the phonics sound starts, so a stop before
                    // that point skips the card swap.
                    letterSpoken = true;
                    speaking = false;
                }
            }), Actions.delay(0.5F), Actions.run(new Runnable() {
                @Override
                public void run() {
                    if (state == stateIdle) {
                        character.setState(0, 1);
                    }
                }
            }));
        } else {
            RunnableAction speak;
            DelayAction wait;
            Runnable finish;
            if (readingMode == 0) {
                speak = Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        String shape = mouthShapeFor(letterCards.get(1).getText().toString().toLowerCase().charAt(0), false);
                        character.setMouth(shape, Game.RANDOM.nextFloat());
                        (voiceMode.equalsIgnoreCase("0") ? letterNameSound : shoutSound).play();
                        letterSpoken = true;
                    }
                });
                wait = Actions.delay(0.5F);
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
                speak = Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        char letter;
                        if (!letterCards.get(1).getText().toString().equalsIgnoreCase("u")
                                && !letterCards.get(1).getText().toString().equalsIgnoreCase("o")
                                && !letterCards.get(1).getText().toString().equalsIgnoreCase("a")) {
                            letter = letterCards.get(1).getText().toString().toLowerCase().charAt(0);
                        } else {
                            letter = 'r';
                        }
                        String shape = mouthShapeFor(letter, true);
                        character.setMouth(shape, Game.RANDOM.nextFloat());
                        phonicsSound.play();
                        letterSpoken = true;
                        speaking = false;
                    }
                });
                wait = Actions.delay(0.5F);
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
            action = Actions.sequence(speak, wait, Actions.run(finish));
        }
        // speechActor is on letterStage, so this sequence pauses with it and is dropped by
        // speechActor.clearActions().
        speechActor.addAction(action);
    }

    /**
     * Premium owners never see the banner. Others see it only once ads reports it loaded.
     */
    private void updateBanner() {
        if (iap.getPurchaseSettings().isPurchased(game.getPremiumSku())) {
            ads.hideBannerAd();
        } else if (ads.isBannerLoaded()) {
            ads.showBannerAd();
        }
    }

    /**
     * Opens or closes the fan of caps, speed and random buttons under the settings button. Opening
     * resets them to -90 degrees and spins the settings button 360 degrees over 0.8 s. In
     * parallel, each of the three turns 90 degrees to upright, scales to 1 and slides left to its
     * slot. Closing spins back and returns all three to the settings button's position at scale
     * 0.95 and -90 degrees.
     */
    private void toggleSettings() {
        RotateByAction spin;
        Runnable afterSpin;
        if (!settingsOpen) {
            settingsOpen = true;
            capsButton.setRotation(-90.0F);
            speedButton.setRotation(-90.0F);
            randomButton.setRotation(-90.0F);
            spin = Actions.rotateBy(360.0F, 0.8F, Interpolation.exp10Out);
            afterSpin = new Runnable() {
                @Override
                public void run() {
                    Interpolation.ExpOut ease = Interpolation.exp10Out;
                    // Opening spreads the buttons left in steps of getWidth() + 10: caps at one step,
                    // speed at two and random at three. With getWidth() 60, random ends 210 left of where
                    // it started.
                    capsButton.addAction(Actions.parallel(Actions.rotateBy(90.0F, 0.8F, ease), Actions.scaleTo(1.0F, 1.0F, 0.8F, ease),
                            Actions.moveTo(capsButton.getX() - capsButton.getWidth() - 10.0F, capsButton.getY(), 0.8F, ease)));
                    speedButton.addAction(Actions.parallel(Actions.rotateBy(90.0F, 0.8F, ease), Actions.scaleTo(1.0F, 1.0F, 0.8F, ease),
                            Actions.moveTo(speedButton.getX() - speedButton.getWidth() * 2.0F - 20.0F, speedButton.getY(), 0.8F, ease)));
                    randomButton.addAction(Actions.parallel(Actions.rotateBy(90.0F, 0.8F, ease), Actions.scaleTo(1.0F, 1.0F, 0.8F, ease),
                            Actions.sequence(Actions.moveTo(randomButton.getX() - randomButton.getWidth() * 3.0F - 30.0F, randomButton.getY(), 0.8F, ease),
                            Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            // This runs after the random button's move, the last of the three, so
                            // the settings button's setDisabled(true) from the tap lasts through the whole
                            // fan-out.
                            settingsButton.setDisabled(false);
                        }
                    }))));
                }
            };
        } else {
            settingsOpen = false;
            spin = Actions.rotateBy(-360.0F, 0.8F, Interpolation.exp10Out);
            afterSpin = new Runnable() {
                @Override
                public void run() {
                    Interpolation.ExpIn easeIn = Interpolation.exp10In;
                    capsButton.addAction(Actions.parallel(Actions.rotateBy(-90.0F, 0.8F, easeIn), Actions.scaleTo(0.95F, 0.95F, 0.8F, easeIn),
                            Actions.moveTo(settingsButton.getX(), settingsButton.getY(), 0.8F, easeIn)));
                    Interpolation.ExpOut ease = Interpolation.exp10Out;
                    speedButton.addAction(Actions.parallel(Actions.rotateBy(-90.0F, 0.8F, ease), Actions.scaleTo(0.95F, 0.95F, 0.8F, easeIn),
                            Actions.moveTo(settingsButton.getX(), settingsButton.getY(), 0.8F, easeIn)));
                    randomButton.addAction(Actions.parallel(Actions.rotateBy(-90.0F, 0.8F, ease), Actions.scaleTo(0.95F, 0.95F, 0.8F, easeIn),
                            Actions.sequence(Actions.moveTo(settingsButton.getX(), settingsButton.getY(), 0.8F, easeIn), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            settingsButton.setDisabled(false);
                        }
                    }))));
                }
            };
        }
        // Actions.parallel starts the spin and runs afterSpin on the same first frame, so the fan
        // movement happens during the spin rather than after it.
        settingsButton.addAction(Actions.parallel(spin, Actions.run(afterSpin)));
    }

    /**
     * When shown, the label repeats a 4 s cycle forever: fade in 0.5 s, hold 2 s, fade out 0.5 s,
     * wait 1 s. When hidden, the loop is cancelled and the label fades to 0 in 0.5 s. pausedLabel
     * is on stage, so it keeps animating while letterStage is frozen.
     */
    private void showPausedLabel(boolean show) {
        Action action;
        if (show) {
            pausedLabel.clearActions();
            Interpolation linear = Interpolation.linear;
            action = Actions.forever(Actions.sequence(Actions.alpha(1.0F, 0.5F, linear), Actions.delay(2.0F), Actions.alpha(0.0F, 0.5F, linear),
                    Actions.delay(1.0F)));
        } else {
            pausedLabel.clearActions();
            action = Actions.sequence(Actions.alpha(0.0F, 0.5F, Interpolation.linear));
        }
        pausedLabel.addAction(action);
    }

    /**
     * Flashes one hint: 0 is random, 1 speed, 2 caps, 3 reading mode and 4 voice. Each case sets
     * its text, places the hint above its button's slot, and runs hide, show, a 1 s fade-in, a 1 s
     * hold, a 1 s rise of 50 while fading, then hide again, about 3 s in all. The clearActions()
     * call first restarts the flash on a quick second tap.
     */
    private void showHint(int which) {
        if (which == 0) {
            String text;
            if (randomMode == 1) {
                text = "Random ON";
            } else {
                text = "Random OFF";
            }
            randomHint.setText(text);
            randomHint.clearActions();
            // The x matches the centre of the random button's open slot: settings x - 30 - 3·getWidth() +
            // getWidth()/2. With getWidth() 60 this is settings x - 180, and the hint is centred on it.
            randomHint.setPosition(settingsButton.getX() - 30.0F - randomButton.getWidth() * 3.0F + randomButton.getWidth() / 2.0F
                    - randomHint.getWidth() / 2.0F, randomButton.getY() + randomButton.getHeight());
            randomHint.addAction(Actions.sequence(Actions.hide(), Actions.show(), Actions.fadeIn(1.0F), Actions.delay(1.0F),
                    Actions.parallel(Actions.moveBy(0.0F, 50.0F, 1.0F), Actions.fadeOut(1.0F)), Actions.hide()));
        }
        if (which == 1) {
            String text;
            if (scrollDuration == slowDuration) {
                text = "Speed 1x";
            } else {
                text = "Speed 2x";
            }
            speedHint.setText(text);
            speedHint.clearActions();
            // Speed slot centre is settings x - 20 - 2·width + width/2. With width 60 that is
            // settings x - 110, the middle of the slot at x - 140 that toggleSettings() moves
            // speed to.
            speedHint.setPosition(settingsButton.getX() - 20.0F - speedButton.getWidth() * 2.0F + speedButton.getWidth() / 2.0F
                    - speedHint.getWidth() / 2.0F, speedButton.getY() + speedButton.getHeight());
            speedHint.addAction(Actions.sequence(Actions.hide(), Actions.show(), Actions.fadeIn(1.0F), Actions.delay(1.0F),
                    Actions.parallel(Actions.moveBy(0.0F, 50.0F, 1.0F), Actions.fadeOut(1.0F)), Actions.hide()));
        }
        if (which == 2) {
            String text;
            if (upperCase) {
                text = "Cap ON";
            } else {
                text = "Cap OFF";
            }
            capsHint.setText(text);
            capsHint.clearActions();
            // Caps slot centre is settings x - 10 - width + width/2. With width 60 that is
            // settings x - 40, the middle of the caps slot at x - 70.
            capsHint.setPosition(settingsButton.getX() - 10.0F - capsButton.getWidth() * 1.0F + capsButton.getWidth() / 2.0F
                    - capsHint.getWidth() / 2.0F, capsButton.getY() + capsButton.getHeight());
            capsHint.addAction(Actions.sequence(Actions.hide(), Actions.show(), Actions.fadeIn(1.0F), Actions.delay(1.0F),
                    Actions.parallel(Actions.moveBy(0.0F, 50.0F, 1.0F), Actions.fadeOut(1.0F)), Actions.hide()));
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
            readingModeHint.setText(text);
            readingModeHint.clearActions();
            readingModeHint.setPosition(readingModeButton.getX() + readingModeButton.getWidth() / 2.0F - readingModeHint.getWidth() / 2.0F,
                    readingModeButton.getY() + readingModeButton.getHeight());
            readingModeHint.addAction(Actions.sequence(Actions.hide(), Actions.show(), Actions.fadeIn(1.0F), Actions.delay(1.0F),
                    Actions.parallel(Actions.moveBy(0.0F, 50.0F, 1.0F), Actions.fadeOut(1.0F)), Actions.hide()));
        }
        if (which == 4) {
            String text;
            if (voiceMode.equalsIgnoreCase("0")) {
                text = "Normal Voice";
            } else {
                text = "Shout Out!";
            }
            shoutHint.setText(text);
            // pack() resizes this hint to its new text before it is centred over shoutButton.
            shoutHint.pack();
            shoutHint.clearActions();
            shoutHint.setPosition(shoutButton.getX() + shoutButton.getWidth() / 2.0F - shoutHint.getWidth() / 2.0F,
                    shoutButton.getY() + shoutButton.getHeight());
            shoutHint.addAction(Actions.sequence(Actions.hide(), Actions.show(), Actions.fadeIn(1.0F), Actions.delay(1.0F),
                    Actions.parallel(Actions.moveBy(0.0F, 50.0F, 1.0F), Actions.fadeOut(1.0F)), Actions.hide()));
        }
    }

    /**
     * Builds the whole screen each time it is shown, and the order of steps matters. Assets are
     * loaded and finished first so every manager.get() below can return them. Saved progress and
     * settings are read before the buttons that show them are created, and the card pair and
     * letterCards exist before loadLetterOrder(1). The input multiplexer is installed only once
     * both stages hold their actors, and the method ends with the entry animations and the
     * inputLocked window.
     */
    @Override
    public void show() {
        game.resources.loadLessonTextures();
        game.resources.loadButtonTextures();
        game.resources.loadCharacterTextures();
        game.resources.loadBackgroundTextures();
        game.resources.loadFonts();
        game.resources.loadSounds();
        game.resources.loadPhoneticSounds();
        // finishLoading() blocks until every group queued above is loaded, so the get() calls in
        // the rest of this method find their assets.
        game.resources.manager.finishLoading();
        displayWidth = game.getDisplayWidth();
        displayHeight = game.getDisplayHeight();
        // Both stages use the same StretchViewport world size, so a coordinate means the same spot
        // on each and the letter stage lines up when drawn over the other.
        stage = new Stage(new StretchViewport(game.getWorldWidth(), game.getWorldHeight()));
        letterStage = new Stage(new StretchViewport(game.getWorldWidth(), game.getWorldHeight()));
        inputReady = true;
        worldHeight = stage.getHeight();
        worldWidth = stage.getWidth();
        // A console setting of "0" keeps the frame-rate label off the stage.
        if (game.prefs.getShowConsole().equalsIgnoreCase("0")) {
            showFps = false;
        } else {
            showFps = true;
        }
        starGoal = game.getStarGoal();
        // The "#"-separated summary holds the first-track count at index 1 and the second at index
        // 2. Integer.parseInt() throws if either is not a whole number.
        String[] progress = game.getSettings().buildSummary().split("#");
        letterNameStars = Integer.parseInt(progress[1]);
        phonicsStars = Integer.parseInt(progress[2]);
        // Saved counts above the current goal are clamped, so 60 with a goal of 50 loads as 50.
        if (letterNameStars > game.getStarGoal()) {
            letterNameStars = game.getStarGoal();
        }
        if (phonicsStars > game.getStarGoal()) {
            phonicsStars = game.getStarGoal();
        }
        updateBanner();
        decimalFormat = new DecimalFormat("#.#");
        adTimerStart = TimeUtils.nanoTime();
        letterColors = new Color[6];
        letterColors[0] = ColorUtil.fromHex("F66262", 1.0F);
        letterColors[1] = ColorUtil.fromHex("F162F6", 1.0F);
        letterColors[2] = ColorUtil.fromHex("6270F6", 1.0F);
        letterColors[3] = ColorUtil.fromHex("3EDD0D", 1.0F);
        letterColors[4] = ColorUtil.fromHex("FEBA28", 1.0F);
        letterColors[5] = ColorUtil.fromHex("FEBA28", 1.0F);
        ui = new UiAssets(game);
        letterNamePanel = new Image(ui.starPanel());
        // Both panels sit along the top edge: the first 10 in from the left and 16 below the top,
        // the second 5 to its right.
        letterNamePanel.setPosition(10.0F, worldHeight - letterNamePanel.getHeight() - 16.0F);
        phonicsPanel = new Image(ui.starPanel());
        phonicsPanel.setPosition(letterNamePanel.getX() + letterNamePanel.getWidth() + 5.0F, worldHeight - phonicsPanel.getHeight() - 16.0F);
        letterNameStarButton = new ImageButton(ui.letterNameStarStyle());
        letterNameStarButton.setPosition(letterNamePanel.getX() + letterNamePanel.getWidth() / 2.0F - letterNameStarButton.getWidth() / 2.0F,
                letterNamePanel.getY() + 12.0F);
        // Star buttons rest at scale 0.7 about their centres. Transform is turned on so the scale
        // and bounce actions are drawn.
        letterNameStarButton.setScale(0.7F);
        letterNameStarButton.setTransform(true);
        letterNameStarButton.setOrigin(1);
        // A star button stays disabled until its track reaches starGoal, and addStars() enables it
        // at that moment.
        letterNameStarButton.setDisabled(true);
        if (letterNameStars >= starGoal) {
            letterNameStarButton.setDisabled(false);
        }
        phonicsStarButton = new ImageButton(ui.phonicsStarStyle());
        phonicsStarButton.setPosition(phonicsPanel.getX() + phonicsPanel.getWidth() / 2.0F - phonicsStarButton.getWidth() / 2.0F,
                phonicsPanel.getY() + 12.0F);
        phonicsStarButton.setScale(0.7F);
        phonicsStarButton.setTransform(true);
        phonicsStarButton.setOrigin(1);
        phonicsStarButton.setDisabled(true);
        if (phonicsStars >= starGoal) {
            phonicsStarButton.setDisabled(false);
        }
        starBurst = new Image(ui.starBurst());
        starBurst.setPosition(letterNameStarButton.getX(), letterNameStarButton.getY());
        // Scale 0 keeps the burst invisible until animateStarButton() sets it to 0.75.
        starBurst.setScale(0.0F);
        starBurst.setOrigin(1);
        // Count labels read "stars/goal" centred 15 below their panel, the same placement
        // addStars() restores after each change.
        letterNameCountLabel = new Label(String.valueOf(letterNameStars) + "/" + starGoal, ui.countLabelStyle());
        letterNameCountLabel.setPosition(letterNamePanel.getX() + letterNamePanel.getWidth() / 2.0F - letterNameCountLabel.getWidth() / 2.0F,
                letterNamePanel.getY() - 15.0F);
        phonicsCountLabel = new Label(String.valueOf(phonicsStars) + "/" + starGoal, ui.countLabelStyle());
        phonicsCountLabel.setPosition(phonicsPanel.getX() + phonicsPanel.getWidth() / 2.0F - phonicsCountLabel.getWidth() / 2.0F,
                phonicsPanel.getY() - 15.0F);
        letterNameBarBackground = new Image(ui.progressBarBackground());
        // Each bar is 60% of its panel's width and 12 tall, centred 10 above the panel's bottom.
        // The fill sits 1 unit inside it on every side.
        letterNameBarBackground.setSize(letterNamePanel.getWidth() * 0.6F, 12.0F);
        letterNameBarBackground.setPosition(letterNamePanel.getX() + letterNamePanel.getWidth() / 2.0F - letterNameBarBackground.getWidth() / 2.0F,
                letterNamePanel.getY() + 10.0F);
        letterNameBarFill = new Image(ui.progressBarFill());
        Color fillColor = Color.RED;
        letterNameBarFill.setColor(fillColor);
        // Uses the same width rule as addStars(): (bar width - 2) × stars / starGoal.
        letterNameBarFill.setSize((letterNameBarBackground.getWidth() - 2.0F) * ((float) letterNameStars / starGoal),
                letterNameBarBackground.getHeight() - 2.0F);
        letterNameBarFill.setPosition(letterNameBarBackground.getX() + 1.0F, letterNameBarBackground.getY() + 1.0F);
        phonicsBarBackground = new Image(ui.progressBarBackground());
        phonicsBarBackground.setSize(phonicsPanel.getWidth() * 0.6F, 12.0F);
        phonicsBarBackground.setPosition(phonicsPanel.getX() + phonicsPanel.getWidth() / 2.0F - phonicsBarBackground.getWidth() / 2.0F,
                phonicsPanel.getY() + 10.0F);
        phonicsBarFill = new Image(ui.progressBarFill());
        phonicsBarFill.setColor(fillColor);
        phonicsBarFill.setSize((phonicsBarBackground.getWidth() - 2.0F) * ((float) phonicsStars / starGoal),
                phonicsBarBackground.getHeight() - 2.0F);
        phonicsBarFill.setPosition(phonicsBarBackground.getX() + 1.0F, phonicsBarBackground.getY() + 1.0F);
        plusOneImage = new Image(ui.plusOne());
        plusOneImage.setOrigin(1);
        plusOneImage.setPosition(letterNameStarButton.getX() + letterNameStarButton.getWidth() / 2.0F - plusOneImage.getWidth() / 2.0F,
                letterNameStarButton.getY() + letterNameStarButton.getHeight() - plusOneImage.getHeight() / 2.0F);
        // Popups start at scale 0 and first appear when showPlusPopup() scales them up.
        plusOneImage.setScale(0.0F);
        plusTwoImage = new Image(ui.plusTwo());
        plusTwoImage.setOrigin(1);
        plusTwoImage.setPosition(letterNameStarButton.getX() + letterNameStarButton.getWidth() / 2.0F - plusTwoImage.getWidth() / 2.0F,
                letterNameStarButton.getY() + letterNameStarButton.getHeight() - plusTwoImage.getHeight() / 2.0F);
        plusTwoImage.setScale(0.0F);
        plusThreeImage = new Image(ui.plusThree());
        plusThreeImage.setOrigin(1);
        plusThreeImage.setPosition(letterNameStarButton.getX() + letterNameStarButton.getWidth() / 2.0F - plusThreeImage.getWidth() / 2.0F,
                letterNameStarButton.getY() + letterNameStarButton.getHeight() - plusThreeImage.getHeight() / 2.0F);
        plusThreeImage.setScale(0.0F);
        clickSound = game.resources.manager.get(AssetPaths.CLICK_SOUND, Sound.class, false);
        finishSound = game.resources.manager.get(AssetPaths.FINISH_SOUND, Sound.class, false);
        starSound = game.resources.manager.get(AssetPaths.STAR_SOUND, Sound.class, false);
        // Reads group 1 of the lesson settings, "#"-separated: index 0 is speed, 1 case, 2 random
        // and 3 reading mode, each compared as a "0" or "1" token. Any index-3 token other than
        // "0" or "1" gives mode 2.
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
        letterOrder = new Array<>();
        characterAssets = new CharacterAssets(game);
        character = new PhonemeAnimator(characterAssets.frames(), game.getCharacterSkin());
        // Prints the four safe-area insets on each tap of the character. It changes no state.
        character.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                System.out.println("Gdx.graphics.getSafeInsetTop(): " + Gdx.graphics.getSafeInsetTop());
                System.out.println("Gdx.graphics.getSafeInsetRight(): " + Gdx.graphics.getSafeInsetRight());
                System.out.println("Gdx.graphics.getSafeInsetBottom(): " + Gdx.graphics.getSafeInsetBottom());
                System.out.println("Gdx.graphics.getSafeInsetLeft(): " + Gdx.graphics.getSafeInsetLeft());
                super.touchUp(event, x, y, pointer, button);
            }
        });
        stopButton = new ImageButton(ui.stopStyle());
        playButton = new ImageButton(ui.playStyle());
        controlGroup = new HorizontalGroup();
        controlGroup.addActor(stopButton);
        controlGroup.addActor(playButton);
        // Stop acts only during a pass, whether playing or paused. It locks both buttons, clears
        // the cards' actions (which ends the playNextLetter() chain), unpauses letterStage, quiets
        // the character and cancels pending speech. If the shown letter was already spoken, it
        // finishes the swap so the next letter ends up on screen. Otherwise it returns to idle at
        // once.
        stopButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                clickSound.play();
                if (state != stateIdle && !stopButton.isDisabled()) {
                    playButton.setStyle(ui.pauseStyle());
                    playButton.setDisabled(true);
                    stopButton.setDisabled(true);
                    frontLetter.clearActions();
                    backLetter.clearActions();
                    // Unpausing lets letterStage act again, which the swap animation below needs
                    // in order to run.
                    paused = false;
                    character.setState(0, 1);
                    speechActor.clearActions();
                    speaking = false;
                    if (letterSpoken) {
                        // The swap mirrors playNextLetter() without relabelling. The shown card
                        // scrolls up, the waiting card grows to full size and moves to the front,
                        // and the departed card is parked at scale 0.7 behind it.
                        letterGroup.getChildren().get(1)
                                .addAction(Actions.sequence(Actions.moveTo(letterGroup.getChildren().get(1).getX(), stage.getHeight(), scrollDuration,
                                Interpolation.pow3Out), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                letterGroup.getChildren().get(0).addAction(Actions.scaleTo(1.0F, 1.0F, 0.3F, Interpolation.pow3Out));
                                letterGroup.getChildren().get(0).toFront();
                                letterCards.reverse();
                                letterGroup.getChildren().get(0)
                                        .setPosition(stage.getWidth() / 2.0F - frontLetter.getWidth() / 2.0F,
                                        stage.getHeight() / 2.0F - frontLetter.getHeight() / 2.0F + 40.0F);
                                letterGroup.getChildren().get(0).setScale(0.7F);
                                currentLetter = letterCards.get(1).getText().toString().toLowerCase();
                                shoutSound = null;
                                shoutSound = game.resources.manager.get(game.getAssetRoot() + "/abc/abcshout/" + currentLetter
                                        + game.getSoundExtension(), Sound.class, false);
                                letterNameSound = null;
                                letterNameSound = game.resources.manager.get(game.getAssetRoot() + "/abc/" + currentLetter
                                        + game.getSoundExtension(), Sound.class, false);
                                phonicsSound = game.resources.manager.get(game.getAssetRoot() + "/phonetics/" + currentLetter
                                        + game.getSoundExtension(), Sound.class, false);
                                letterGroup.getChildren().get(1).addListener(new LetterTapListener());
                            }
                        }), Actions.delay(scrollDuration), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                // After a further scrollDuration, the buttons unlock and the grid
                                // is enabled with the new letter highlighted.
                                playButton.setStyle(ui.playStyle());
                                playButton.setDisabled(false);
                                stopButton.setDisabled(false);
                                // When "z" ends up shown, the waiting card is reset to "a".
                                if (letterCards.get(1).getText().toString().equalsIgnoreCase("z")) {
                                    letterCards.get(0).setText("a");
                                }
                                updateControls();
                                setAllLettersDisabled(false);
                                selectLetter(indexOfLetter(letterCards.get(1).getText().toString()));
                            }
                        })));
                    } else {
                        playButton.setStyle(ui.playStyle());
                        playButton.setDisabled(false);
                        stopButton.setDisabled(false);
                        state = stateIdle;
                        if (letterCards.get(1).getText().toString().equalsIgnoreCase("z")) {
                            letterCards.get(0).setText("a");
                        }
                        updateControls();
                        setAllLettersDisabled(false);
                        selectLetter(indexOfLetter(letterCards.get(1).getText().toString()));
                    }
                    // These run right after either branch. state is idle while the delayed part of
                    // the first branch is still running, and spokenLetters 0 means letters spoken
                    // before the stop count toward no award.
                    state = stateIdle;
                    nextLetterIndex = 1;
                    showPausedLabel(false);
                    spokenLetters = 0;
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });
        // Play toggles between playing and paused during a pass, and starts a pass when idle.
        // Pause sets paused so render() freezes the cards and speech, and resume clears it. The
        // character goes to state 0 on pause and to state 6 on resume, with 1 for fast speed and 0
        // for slow.
        playButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                clickSound.play();
                // The stop listener disables this button until its swap finishes, so taps in that
                // window only play the click.
                if (playButton.isDisabled()) {
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }
                if (state == statePlaying) {
                    paused = true;
                    state = statePaused;
                    showPausedLabel(true);
                    character.setState(0, 1);
                } else {
                    if (state != statePaused) {
                        speechActor.clearActions();
                        speaking = false;
                        // In a-to-z order a pass cannot start from "z", because loadLetterOrder(0)
                        // has no next letter. A tap there only speaks "z", and the screen stays
                        // idle.
                        if (randomMode == 0 && letterCards.get(1).getText().toString().equalsIgnoreCase("z")) {
                            speakLetter();
                        } else {
                            paused = false;
                            state = statePlaying;
                            showPausedLabel(false);
                            character.setState(6, scrollDuration != slowDuration ? 1 : 0);
                            updateControls();
                            // During a pass every letter button gets setDisabled(true) and the light
                            // colour, so none stands out as selected.
                            setAllLettersDisabled(true);
                            // loadLetterOrder() returns true on every path, so the pass starts
                            // once the character's actions are cleared.
                            if (loadLetterOrder(randomMode)) {
                                character.clearActions();
                                playNextLetter();
                            }
                        }
                        super.touchUp(event, x, y, pointer, button);
                        return;
                    }
                    paused = false;
                    state = statePlaying;
                    showPausedLabel(false);
                    character.setState(6, scrollDuration == slowDuration ? 0 : 1);
                }
                updateControls();
                super.touchUp(event, x, y, pointer, button);
            }
        });
        capsButton = upperCase ? new ImageButton(ui.capsOnStyle()) : new ImageButton(ui.capsOffStyle());
        capsButton.setTransform(true);
        capsButton.setOrigin(1);
        capsButton.rotateBy(-90.0F);
        capsButton.setScale(0.95F);
        // Case can change while idle or paused, when caps is enabled. Cards relabelled later in
        // the pass take the new case from upperCase.
        capsButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (state != statePlaying && !capsButton.isDisabled()) {
                    clickSound.play();
                    upperCase = !upperCase;
                    if (applyLetterCase()) {
                        updateControls();
                    }
                    showHint(2);
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });
        // Icon level 1 means slow and 2 means fast, as in toggleSpeed().
        speedButton = scrollDuration == slowDuration ? new ImageButton(ui.speedStyle(1)) : new ImageButton(ui.speedStyle(2));
        speedButton.setTransform(true);
        speedButton.setOrigin(1);
        speedButton.rotateBy(-90.0F);
        speedButton.setScale(0.95F);
        speedButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (state != statePlaying && !speedButton.isDisabled()) {
                    toggleSpeed();
                    showHint(1);
                    clickSound.play();
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });
        // Created with the off icon. updateRandomButton() below switches it to match the loaded
        // randomMode.
        randomButton = new ImageButton(ui.randomOffStyle());
        randomButton.setTransform(true);
        randomButton.setOrigin(1);
        randomButton.rotateBy(-90.0F);
        randomButton.setScale(0.95F);
        randomButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (state != statePlaying && !randomButton.isDisabled()) {
                    if (randomMode == 0) {
                        randomMode = 1;
                    } else {
                        randomMode = 0;
                    }
                    updateRandomButton();
                    showHint(0);
                    clickSound.play();
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });
        updateRandomButton();
        settingsButton = new ImageButton(ui.settingsStyle());
        settingsButton.setTransform(true);
        settingsButton.setOrigin(1);
        // The settings button disables itself before animating, and the fan's last action
        // re-enables it, so taps mid-animation are ignored.
        settingsButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (settingsButton.isDisabled()) {
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }
                settingsButton.setDisabled(true);
                clickSound.play();
                toggleSettings();
                super.touchUp(event, x, y, pointer, button);
            }
        });
        // All four buttons start at the same spot, 30 in from the right edge and 20 up. Caps,
        // speed and random sit under the settings button, which is added to stage after them and
        // so draws on top, until toggleSettings() fans them out.
        settingsButton.setPosition(stage.getWidth() - settingsButton.getWidth() - 30.0F, 20.0F);
        capsButton.setPosition(stage.getWidth() - capsButton.getWidth() - 30.0F, 20.0F);
        speedButton.setPosition(stage.getWidth() - speedButton.getWidth() - 30.0F, 20.0F);
        randomButton.setPosition(stage.getWidth() - randomButton.getWidth() - 30.0F, 20.0F);
        readingModeButton = readingMode == 0 ? new ImageButton(ui.readingModeStyle(0))
                : readingMode == 1 ? new ImageButton(ui.readingModeStyle(1)) : new ImageButton(ui.readingModeStyle(2));
        readingModeButton.setOrigin(1);
        readingModeButton.setTransform(true);
        readingModeButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                System.out.println(inputLocked);
                System.out.println(readingModeButton.isDisabled());
                if (!inputLocked && !readingModeButton.isDisabled()) {
                    return super.touchDown(event, x, y, pointer, button);
                }
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The mode only changes when the 0.7 s bounce ends, through cycleReadingMode().
                if (!inputLocked && !readingModeButton.isDisabled()) {
                    clickSound.play();
                    readingModeButton.addAction(Actions.sequence(Actions.scaleTo(0.85F, 0.85F), Actions.scaleTo(1.0F, 1.0F, 0.7F, Interpolation.bounceOut),
                            Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            cycleReadingMode();
                        }
                    })));
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });
        // Stop and play sit side by side, centred horizontally and 50 up.
        controlGroup.setPosition(stage.getWidth() / 2.0F - (stopButton.getWidth() + playButton.getWidth()) / 2.0F, 50.0F);
        randomHint = new TextButton("Random ON", ui.hintStyle());
        randomHint.setPosition(randomButton.getX() - 30.0F - randomButton.getWidth() * 3.0F + randomButton.getWidth() / 2.0F - randomHint.getWidth() / 2.0F,
                randomButton.getY() + randomButton.getHeight());
        // Hints start hidden, with a half-transparent tint.
        randomHint.setColor(ColorUtil.fromHex("fdf064", 0.5F));
        randomHint.addAction(Actions.hide());
        speedHint = new TextButton("Speed 1x", ui.hintStyle());
        speedHint.setPosition(speedButton.getX() - 20.0F - speedButton.getWidth() * 2.0F + speedButton.getWidth() / 2.0F - speedHint.getWidth() / 2.0F,
                speedButton.getY() + speedButton.getHeight());
        speedHint.setColor(ColorUtil.fromHex("fdf064", 0.5F));
        speedHint.addAction(Actions.hide());
        capsHint = new TextButton("Cap ON", ui.hintStyle());
        capsHint.setPosition(capsButton.getX() - 10.0F - capsButton.getWidth() * 1.0F + capsButton.getWidth() / 2.0F - capsHint.getWidth() / 2.0F,
                capsButton.getY() + capsButton.getHeight());
        capsHint.setColor(ColorUtil.fromHex("fdf064", 0.5F));
        capsHint.addAction(Actions.hide());
        readingModeHint = new TextButton("Letter Name", ui.hintStyle());
        readingModeHint.setPosition(readingModeButton.getX() + readingModeButton.getWidth() / 2.0F - readingModeHint.getWidth() / 2.0F,
                readingModeButton.getY() + readingModeButton.getHeight());
        readingModeHint.setColor(ColorUtil.fromHex("fdf064", 0.5F));
        readingModeHint.addAction(Actions.hide());
        pausedLabel = new TextButton(" Paused ", ui.pausedStyle());
        // When stop and play are the same width, x + play width is the seam between them. The
        // label is centred over that seam, one label height above the group.
        pausedLabel.setPosition(controlGroup.getX() + playButton.getWidth() - pausedLabel.getWidth() / 2.0F, controlGroup.getY() + pausedLabel.getHeight());
        pausedLabel.setColor(ColorUtil.fromHex("f56f6f", 0.8F));
        pausedLabel.addAction(Actions.alpha(0.0F, 0.0F));
        // The cloud is drawn at 4× scale, starts at the right edge of the world, and drifts left
        // in update().
        cloud = new ScaledLoopActor(ui.cloud(), 1.0F);
        cloud.setScale(4.0F);
        cloud.setPosition(worldWidth, 96.0F);
        // Scenery is laid out bottom-up: ground at y 0, the wave on top of the ground, and the
        // hill and background on top of the wave. The background's height (world height minus
        // ground and wave) makes it reach the top edge. It is added to stage first, so the hill
        // draws over it.
        groundStrip = new Image(ui.groundStrip());
        groundStrip.setSize(stage.getWidth(), groundStrip.getHeight());
        groundStrip.setPosition(0.0F, 0.0F);
        wave = new WaveStrip(ui.wave(), 1.0F);
        wave.setSize(worldWidth, wave.getHeight());
        wave.setPosition(0.0F, groundStrip.getY() + groundStrip.getHeight());
        hillStrip = new Image(ui.hillStrip());
        hillStrip.setSize(stage.getWidth(), hillStrip.getHeight());
        hillStrip.setPosition(0.0F, wave.getY() + wave.getHeight());
        background = new Image(ui.background());
        background.setSize(stage.getWidth(), stage.getHeight() - groundStrip.getHeight() - wave.getHeight());
        background.setPosition(0.0F, wave.getY() + wave.getHeight());
        // The initial sounds are for "a", the letter frontLetter starts with. loadLetterOrder(1)
        // below keeps that card's letter in front.
        letterNameSound = game.resources.manager.get(game.getAssetRoot() + "/abc/a" + game.getSoundExtension(), Sound.class, false);
        shoutSound = game.resources.manager.get(game.getAssetRoot() + "/abc/abcshout/a" + game.getSoundExtension(),
                Sound.class, false);
        phonicsSound = game.resources.manager.get(game.getAssetRoot() + "/phonetics/a" + game.getSoundExtension(), Sound.class, false);
        // Returns false for every key, so this adapter consumes no key event.
        keyAdapter = new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                return false;
            }
        };
        inputMultiplexer = new InputMultiplexer();
        backButton = new ImageButton(ui.backStyle());
        backButton.setOrigin(1);
        backButton.setTransform(true);
        // Accepts only pointer 0 and only while backEnabled is set. After a 0.7 s bounce it calls
        // exitLesson(), and backEnabled stays false so further presses do nothing.
        backButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (pointer <= 0 && backEnabled) {
                    backEnabled = false;
                    clickSound.play();
                    backButton.addAction(Actions.sequence(Actions.scaleTo(0.85F, 0.85F), Actions.scaleTo(1.0F, 1.0F, 0.7F, Interpolation.bounceOut),
                            Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            exitLesson();
                        }
                    })));
                    return super.touchDown(event, x, y, pointer, button);
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        backButton.setPosition(20.0F, 20.0F);
        readingModeButton.setPosition(backButton.getX() + backButton.getWidth() + 20.0F, backButton.getY());
        // The character stands near the left edge, its y 40 below the back button's top.
        character.setPosition(30.0F, backButton.getY() + backButton.getHeight() - 40.0F);
        voiceMode = game.getVoicePrefs().getShout();
        shoutButton = new ImageButton(ui.shoutStyle());
        shoutButton.setTransform(true);
        shoutButton.setOrigin(1);
        // Each tap flips voiceMode and the button's disabled look at once, bounces the button for
        // 0.7 s, and then shows the voice hint.
        shoutButton.addListener(new ClickListener() {
            // voiceMode "1" means shout and "0" means normal. In show(), the "0" setting goes with
            // setDisabled(true) on this button.
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (shoutButton.isDisabled()) {
                    shoutButton.setDisabled(false);
                    voiceMode = "1";
                } else {
                    shoutButton.setDisabled(true);
                    voiceMode = "0";
                }
                clickSound.play();
                shoutButton.addAction(Actions.sequence(Actions.scaleTo(0.85F, 0.85F), Actions.scaleTo(1.0F, 1.0F, 0.7F, Interpolation.bounceOut),
                        Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        showHint(4);
                    }
                })));
                super.touchUp(event, x, y, pointer, button);
            }
        });
        if (voiceMode.equalsIgnoreCase("0")) {
            shoutButton.setDisabled(true);
        } else {
            shoutButton.setDisabled(false);
        }
        shoutButton.setPosition(backButton.getX() + backButton.getWidth() + 20.0F, 20.0F);
        shoutHint = new TextButton(" Shout! ", ui.hintStyle());
        shoutHint.setPosition(shoutButton.getX() + shoutButton.getWidth() - shoutHint.getWidth() / 2.0F, shoutButton.getY() + shoutHint.getHeight());
        shoutHint.setColor(ColorUtil.fromHex("fdf064", 0.5F));
        shoutHint.addAction(Actions.alpha(0.0F, 0.0F));
        letterPanel = new Table();
        letterPanel.setBackground(new NinePatchDrawable(ui.panelBackground()));
        letterPanel.setWidth(185.0F);
        letterPanel.setHeight(260.0F);
        letterPanel.top();
        letterPanel.padTop(0.0F);
        letterPanel.setPosition(stage.getWidth() - letterPanel.getWidth() - 20.0F - game.getNotchWidth(), worldHeight);
        // frontLetter starts as "a" at full scale on top, with the only tap listener. backLetter
        // starts as "b" at scale 0.7 behind it, both centred 40 above the stage's middle.
        frontLetter = new TextButton(upperCase ? letters[0].toUpperCase() : letters[0].toLowerCase(), ui.bigLetterStyle());
        frontLetter.setOrigin(1);
        frontLetter.setTransform(true);
        frontLetter.addListener(new LetterTapListener());
        frontLetter.getLabelCell().padBottom(30.0F);
        frontLetter.setColor(letterColors[Game.RANDOM.range(0, letterColors.length)]);
        frontLetter.setPosition(stage.getWidth() / 2.0F - frontLetter.getWidth() / 2.0F, stage.getHeight() / 2.0F - frontLetter.getHeight() / 2.0F + 40.0F);
        backLetter = new TextButton(upperCase ? letters[1].toUpperCase() : letters[1].toLowerCase(), ui.bigLetterStyle());
        backLetter.setOrigin(1);
        backLetter.setTransform(true);
        backLetter.getLabelCell().padBottom(30.0F);
        backLetter.setColor(letterColors[Game.RANDOM.range(0, letterColors.length)]);
        backLetter.setPosition(stage.getWidth() / 2.0F - frontLetter.getWidth() / 2.0F, stage.getHeight() / 2.0F - frontLetter.getHeight() / 2.0F + 40.0F);
        backLetter.setScale(0.7F);
        // The insertion order matches letterGroup below, so letterGroup.getChildren().get(1) and
        // letterCards.get(1) both start on frontLetter.
        letterCards = new Array<>();
        letterCards.add(backLetter);
        letterCards.add(frontLetter);
        letterGroup = new Group();
        letterGroup.addActor(backLetter);
        letterGroup.addActor(frontLetter);
        // This call always uses mode 1, whatever randomMode holds. The play button rebuilds the
        // order from randomMode before any pass.
        loadLetterOrder(1);
        decorLeft = new Image(ui.decorDrawables()[0]);
        decorCenter = new Image(ui.decorDrawables()[1]);
        decorRight = new Image(ui.decorDrawables()[0]);
        decorLeft.setPosition(0.0F, hillStrip.getY() + hillStrip.getHeight() - decorLeft.getHeight() / 2.0F);
        decorCenter.setPosition(worldWidth / 2.0F - decorCenter.getWidth() / 2.0F, hillStrip.getY() + hillStrip.getHeight() - decorLeft.getHeight() / 2.0F);
        decorRight.setPosition(worldWidth - decorRight.getWidth(), hillStrip.getY() + hillStrip.getHeight() - decorLeft.getHeight() / 2.0F);
        decorLeft.setColor(new Color(1.0F, 1.0F, 1.0F, 0.4F));
        decorCenter.setColor(new Color(1.0F, 1.0F, 1.0F, 0.4F));
        decorRight.setColor(new Color(1.0F, 1.0F, 1.0F, 0.4F));
        panelTitle = new TextButton("", ui.panelTitleStyle());
        panelTitle.getLabelCell().padBottom(66.0F);
        panelTitle.getLabel().setColor(panelTitleColor);
        float titleHeight;
        // The title block is 80 tall when premium is owned or the banner is disabled, and 145
        // otherwise. The letter panel's height below is derived from it.
        if (iap.getPurchaseSettings().isPurchased(game.getPremiumSku()) || game.getAdBanner().isDisabled()) {
            titleHeight = 80.0F;
        } else {
            titleHeight = 145.0F;
        }
        panelTitle.setSize(185.0F, titleHeight);
        panelTitle.getLabelCell().padTop(panelTitle.getHeight());
        System.out.println("NOTCH: " + game.getNotchWidth());
        // The title sits at the top right, 20 in from the right edge plus game.getNotchWidth().
        panelTitle.setPosition(stage.getWidth() - panelTitle.getWidth() - 20.0F - game.getNotchWidth(), worldHeight - panelTitle.getHeight());
        letterPanel = new Table();
        letterPanel.setBackground(new NinePatchDrawable(ui.panelBackground()));
        letterPanel.setWidth(panelTitle.getWidth());
        // The panel spans from the settings button's top up to the title's bottom. Example: world
        // height 480, a 145-tall title and a 60-tall settings button at y 20 give 480 - 145 - 20 -
        // 60 = 255.
        letterPanel.setHeight(worldHeight - panelTitle.getHeight() - settingsButton.getY() - settingsButton.getHeight());
        letterPanel.top();
        letterPanel.padTop(0.0F);
        // It starts with its bottom at the title's bottom, so it begins above and behind the
        // title. The slide at the end of show() brings it down.
        letterPanel.setPosition(panelTitle.getX(), panelTitle.getY());
        panelToggleButton = new ImageButton(ui.panelHideStyle());
        // The toggle sits 10 in from the title's right edge and 10 up from its bottom.
        panelToggleButton.setPosition(panelTitle.getX() + panelTitle.getWidth() - panelToggleButton.getWidth() - 10.0F, panelTitle.getY() + 10.0F);
        panelToggleButton.setScale(1.0F);
        panelToggleButton.setOrigin(1);
        panelToggleButton.setTransform(true);
        panelToggleButton.getImage().setColor(panelTitleColor);
        // Ignored while inputLocked, while a slide runs (the button is then disabled), or after
        // dispose(). It clears backEnabled until togglePanel() finishes.
        panelToggleButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!inputLocked && !panelToggleButton.isDisabled() && !disposed) {
                    backEnabled = false;
                    clickSound.play();
                    togglePanel();
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });
        delayGroup = new Group();
        overlayGroup = new Group();
        overlayGroup.setPosition(0.0F, 0.0F);
        fpsLabel = game.getFpsLabel();
        // stage draws in insertion order, so this list sets the layering. Scenery comes first,
        // then the character, the corner and settings buttons, the hints, the letter panel with
        // its title and toggle, and the play controls. The bars come next with the star panels
        // over them, and the burst, star buttons, counts and popups draw on top.
        stage.addActor(background);
        stage.addActor(hillStrip);
        stage.addActor(groundStrip);
        stage.addActor(wave);
        stage.addActor(decorLeft);
        stage.addActor(decorCenter);
        stage.addActor(decorRight);
        stage.addActor(cloud);
        // letterStage holds only the card group, speechActor and the overlay group.
        letterStage.addActor(letterGroup);
        letterStage.addActor(speechActor);
        stage.addActor(character);
        stage.addActor(delayGroup);
        stage.addActor(backButton);
        stage.addActor(shoutButton);
        stage.addActor(capsButton);
        stage.addActor(speedButton);
        stage.addActor(randomButton);
        stage.addActor(settingsButton);
        stage.addActor(randomHint);
        stage.addActor(speedHint);
        stage.addActor(capsHint);
        stage.addActor(readingModeHint);
        stage.addActor(pausedLabel);
        stage.addActor(shoutHint);
        stage.addActor(letterPanel);
        stage.addActor(panelTitle);
        stage.addActor(panelToggleButton);
        stage.addActor(controlGroup);
        stage.addActor(letterNameBarBackground);
        stage.addActor(phonicsBarBackground);
        stage.addActor(letterNameBarFill);
        stage.addActor(phonicsBarFill);
        stage.addActor(letterNamePanel);
        stage.addActor(phonicsPanel);
        stage.addActor(starBurst);
        stage.addActor(letterNameStarButton);
        stage.addActor(phonicsStarButton);
        stage.addActor(letterNameCountLabel);
        stage.addActor(phonicsCountLabel);
        stage.addActor(plusOneImage);
        stage.addActor(plusTwoImage);
        stage.addActor(plusThreeImage);
        letterStage.addActor(overlayGroup);
        // The game's overlay actor is added last to letterStage, so it draws above the cards.
        overlayGroup.addActor(game.getOverlayActor());
        iap.getPurchaseSettings().isPurchased(game.getPremiumSku());
        if (showFps) {
            stage.addActor(fpsLabel);
        }
        letterButtons = new TextButton[letters.length];
        letterTable = new Table();
        letterButtonSize = 60;
        // letter grid, two buttons per row
        int column = 0;
        for (int i = 0; i < letters.length; i++) {
            letterButtons[i] = new TextButton(letters[i], ui.letterButtonStyle());
            letterButtons[i].setText(upperCase ? letters[i].toUpperCase() : letters[i].toLowerCase());
            // Removes the button's own ClickListener, so taps never toggle its checked state and
            // LetterButtonListener is its only handler.
            letterButtons[i].clearListeners();
            letterButtons[i].setTransform(true);
            letterButtons[i].setOrigin(1);
            letterButtons[i].setSize(letterButtonSize, letterButtonSize);
            letterButtons[i].addListener(new LetterButtonListener(i));
            letterButtons[i].setColor(ColorUtil.fromHex("59ecfb", 1.0F));
            if (i % 2 == 0) {
                letterTable.add(letterButtons[i]).space(5.0F).width(letterButtonSize).height(letterButtonSize).padRight(0.0F);
            } else {
                letterTable.add(letterButtons[i]).space(5.0F).width(letterButtonSize).height(letterButtonSize);
            }
            // Every second button closes the row, so 26 letters make 13 rows.
            if (++column == 2) {
                letterTable.padRight(0.0F).row();
                column = 0;
            }
        }
        // The scroll pane uses flick scrolling, vertical overscroll only and a fixed-size knob,
        // with the skin's "knobBook" and "blank" drawables for knob and track.
        letterScroll = new ScrollPane(letterTable, ui.scrollPaneStyle());
        letterScroll.setFlickScroll(true);
        letterScroll.setClamp(false);
        letterScroll.setSmoothScrolling(true);
        letterScroll.setFadeScrollBars(false);
        letterScroll.setOverscroll(false, true);
        letterScroll.setVariableSizeKnobs(false);
        letterScroll.getStyle().vScrollKnob = game.getSkin().getDrawable("knobBook");
        letterScroll.getStyle().vScroll = game.getSkin().getDrawable("blank");
        // The pane is 5 wider than the panel and 35 shorter, with 20 padding top and bottom and 5
        // on the left.
        letterPanel.add(letterScroll).width(letterPanel.getWidth() + 5.0F).height(letterPanel.getHeight() - 35.0F).padTop(20.0F).padBottom(20.0F).padLeft(5.0F);
        // Input goes to stage first, then letterStage, then the key adapter. onPlatformEvent()
        // adds and removes stage at index 0.
        Gdx.input.setInputProcessor(null);
        inputMultiplexer.clear();
        inputMultiplexer.addProcessor(stage);
        inputMultiplexer.addProcessor(letterStage);
        inputMultiplexer.addProcessor(keyAdapter);
        Gdx.input.setInputProcessor(inputMultiplexer);
        // Catching the back key means the system does not act on it, and keyAdapter returns false
        // for it.
        Gdx.input.setCatchBackKey(true);
        // Fades the stage in over 0.4 s, then logs the "LearningAlphabet" analytics event 10 s
        // later.
        stage.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.fadeIn(0.4F), Actions.delay(10.0F), Actions.run(new Runnable() {
            @Override
            public void run() {
                ads.logAnalyticsEvent("LearningAlphabet");
            }
        })));
        // The cards fade in over 0.8 s.
        letterGroup.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.fadeIn(0.8F)));
        updateControls();
        character.setState(0, 1);
        fpsPrefix = game.getFpsPrefix();
        // Highlights "a", the letter on screen.
        selectLetter(0);
        // inputLocked stays true until the panel's slide-in ends, 0.5 s + 0.8 s = 1.3 s after
        // show().
        inputLocked = true;
        // If either track still has room, one star is awarded 3 s after entering, with the cloud
        // actor running the delay.
        if (letterNameStars + phonicsStars < starGoal * 2) {
            cloud.addAction(Actions.sequence(Actions.delay(3.0F), Actions.run(new Runnable() {
                @Override
                public void run() {
                    addStars(1);
                }
            })));
        }
        // The panel drops by its height minus 20, for example 235 for a 255-tall panel, which
        // leaves 20 of it behind the title.
        letterPanel.addAction(Actions.sequence(Actions.delay(0.5F), Actions.moveBy(0.0F, -(letterPanel.getHeight() - 20.0F), 0.8F, Interpolation.exp10Out),
                Actions.run(new Runnable() {
            @Override
            public void run() {
                inputLocked = false;
            }
        })));
    }

    /**
     * Marks the screen disposed and frees the three current-letter sounds. It then unloads each
     * asset group show() loaded, and disposes the UI and character helpers and both stages.
     */
    @Override
    public void dispose() {
        disposed = true;
        // A sound field can be null when no sound was loaded into it, so each is checked before
        // dispose().
        if (letterNameSound != null) {
            letterNameSound.dispose();
        }
        if (shoutSound != null) {
            shoutSound.dispose();
        }
        if (phonicsSound != null) {
            phonicsSound.dispose();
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
        stage.dispose();
        letterStage.dispose();
    }

    /**
     * Shows the banner for non-premium users. Once show() has run, it also re-attaches or detaches
     * stage at multiplexer index 0. It tracks interstitials through veltaTiaAllowed.
     */
    @Override
    public void onPlatformEvent(int event) {
        if (event == Game.EVENT_SHOW_BANNER && !game.getPurchases().isPurchased(game.getPremiumSku())) {
            game.getAdBanner().show();
        }
        if (inputReady) {
            if (event == Game.EVENT_INPUT_ATTACH) {
                // Attach puts stage at index 0 so it gets input first. Detach removes whatever
                // sits at index 0.
                inputMultiplexer.addProcessor(0, stage);
            }
            if (event == Game.EVENT_INPUT_DETACH) {
                inputMultiplexer.removeProcessor(0);
            }
        }
        if (event == Game.EVENT_INTERSTITIAL_SHOWN) {
            veltaTiaAllowed = false;
        }
        if (event == Game.EVENT_INTERSTITIAL_CLOSED) {
            if (delayGroup != null) {
                // delayGroup is null until show() builds it, so a close event before that cannot
                // restore veltaTiaAllowed.
                delayGroup.addAction(Actions.sequence(Actions.delay(20.0F), Actions.run(new Runnable() {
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

    /**
     * Acts letterStage only when not paused, then acts stage, then draws stage and letterStage in
     * that order. The cards therefore draw over everything on stage and stop mid-move while
     * paused.
     */
    @Override
    public void render() {
        if (!paused) {
            letterStage.act(Gdx.graphics.getDeltaTime());
        }
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
        letterStage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // The true argument re-centres each camera on its world after a resize.
        stage.getViewport().update(width, height, true);
        letterStage.getViewport().update(width, height, true);
    }

    /**
     * Lets the asset manager catch up and blocks until loading finishes, so assets are ready again
     * before the next frame.
     */
    @Override
    public void resume() {
        game.resources.manager.update();
        game.resources.manager.finishLoading();
    }

    /**
     * Per-call upkeep: the ad timer, the frame-rate text, drifting scenery, and the character,
     * cloud and wave's own tick and scroll.
     */
    @Override
    public void update() {
        // Once 20 s have passed since show(), adReady is set and the timer restarts. From then on
        // the !adReady test skips this block.
        if (!adReady && TimeUtils.timeSinceNanos(adTimerStart) > adInterval) {
            Gdx.app.log("IAB", "AD READY 2");
            adReady = true;
            adTimerStart = TimeUtils.nanoTime();
        }
        if (showFps) {
            fpsLabel.setText(fpsPrefix + game.getFpsText());
        }
        // Decorations drift 0.2 units and the cloud 0.05 units per update call, not scaled by
        // frame time. Once one has moved its full getWidth() past the left edge, it wraps to the right.
        // The side decorations wrap to worldWidth + getWidth(), the centre one to worldWidth, and the
        // cloud to worldWidth + 100.
        decorLeft.setPosition(decorLeft.getX() - decorSpeed, decorLeft.getY());
        if (decorLeft.getX() <= -decorLeft.getWidth()) {
            decorLeft.setPosition(worldWidth + decorLeft.getWidth(), decorLeft.getY());
        }
        decorCenter.setPosition(decorCenter.getX() - decorSpeed, decorCenter.getY());
        if (decorCenter.getX() <= -decorCenter.getWidth()) {
            decorCenter.setPosition(worldWidth, decorCenter.getY());
        }
        decorRight.setPosition(decorRight.getX() - decorSpeed, decorRight.getY());
        if (decorRight.getX() <= -decorRight.getWidth()) {
            decorRight.setPosition(worldWidth + decorRight.getWidth(), decorRight.getY());
        }
        character.tick();
        cloud.scroll();
        // The cloud moves 0.05 per call, a quarter of decorSpeed.
        cloud.setPosition(cloud.getX() - 0.05F, cloud.getY());
        if (cloud.getX() <= -cloud.getWidth()) {
            cloud.setPosition(worldWidth + 100.0F, cloud.getY());
        }
        wave.scroll();
    }

    /**
     * Attached to whichever card is on screen. A tap while idle and not speaking plays the card's
     * speech, squashes the card to 0.98 and bounces it back in 0.5 s, and adds 0.2 to tapProgress.
     */
    class LetterTapListener extends ClickListener {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Only the primary button (0) can start a click. Other mouse buttons return false and
            // are not handled.
            if (button > 0) {
                return false;
            }
            return super.touchDown(event, x, y, pointer, button);
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            if (state != statePlaying && state != statePaused && !speaking) {
                // speaking blocks further taps until speakLetter()'s finishing step clears it.
                speaking = true;
                character.setState(6, scrollDuration == slowDuration ? 0 : 1);
                letterGroup.getChildren().get(1)
                        .addAction(Actions.sequence(Actions.scaleTo(0.98F, 0.98F), Actions.scaleTo(1.0F, 1.0F, 0.5F, Interpolation.bounce)));
                tapProgress += 0.2F;
                if (tapProgress >= 1.0F) {
                    addStars(1);
                    tapProgress = 0.0F;
                }
                speakLetter();
                super.touchUp(event, x, y, pointer, button);
                return;
            }
            super.touchUp(event, x, y, pointer, button);
        }
    }

    /**
     * Grid button handler that carries the index into letters of its own button.
     */
    class LetterButtonListener extends ClickListener {
        int index;

        public LetterButtonListener(int index) {
            this.index = index;
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            if (state != statePlaying && state != statePaused && !inputLocked && !speaking) {
                return super.touchDown(event, x, y, pointer, button);
            }
            return super.touchDown(event, x, y, pointer, button);
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            // Taps count only when idle and not speaking, and a tap on the letter already
            // highlighted does nothing.
            if (state != statePlaying && state != statePaused && !speaking) {
                if (index == selectedLetter) {
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }
                // Setting inputLocked here blocks the panel toggle and the reading-mode button for
                // about 1.3 s: the 0.5 s bounce plus the 0.8 s delay.
                inputLocked = true;
                selectedLetter = index;
                selectLetter(index);
                clickSound.play();
                letterButtons[index]
                        .addAction(Actions.sequence(Actions.scaleTo(0.9F, 0.9F), Actions.scaleTo(1.0F, 1.0F, 0.5F, Interpolation.exp10Out),
                        Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // Only a letter different from the one shown relabels the on-screen card
                        // and looks up its three sounds.
                        String shown = letterCards.get(1).getText().toString();
                        if (!shown.equalsIgnoreCase(letters[index])) {
                            letterCards.get(1).setText(upperCase ? letters[index].toUpperCase() : letters[index].toLowerCase());
                            letterNameSound = null;
                            shoutSound = null;
                            shoutSound = game.resources.manager.get(game.getAssetRoot() + "/abc/abcshout/" + letters[index]
                                    + game.getSoundExtension(), Sound.class, false);
                            letterNameSound = game.resources.manager.get(game.getAssetRoot() + "/abc/" + letters[index]
                                    + game.getSoundExtension(), Sound.class, false);
                            phonicsSound = game.resources.manager.get(game.getAssetRoot() + "/phonetics/" + letters[index]
                                    + game.getSoundExtension(), Sound.class, false);
                        }
                    }
                }), Actions.delay(0.8F), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        inputLocked = false;
                    }
                })));
                super.touchUp(event, x, y, pointer, button);
                return;
            }
            super.touchUp(event, x, y, pointer, button);
        }
    }
}
