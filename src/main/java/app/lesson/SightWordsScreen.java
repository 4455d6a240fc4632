/*
 * Runs a word-reading lesson. show() builds the screen and merges a built-in phonetic list with
 * the lines of sightwords.txt into per-grade word lists. buildRanges cuts the chosen grade into
 * ranges of eight, and each range is shown as tiles that fly from the mascot along Bezier curves.
 * The tiles are then spelled one after another or spoken when tapped. update() drives the tile
 * flights and flips between entrance and exit passes, while the listeners coordinate through the
 * shared busy, canInteract, state and animating flags. Points fill two bars that are saved on
 * every gain, and exitLesson saves the settings before switching screens according to the game's
 * exit mode.
 */
package app.lesson;

import actors.AdPanel;
import actors.DriftingCloud;
import actors.Mascot;
import actors.PanelTable;
import actors.ParticleActor;
import game.farm.PausableGroup;
import game.farm.WaveStrip;

import app.veltatia.VeltaTiaScreen;
import activities.AdDialog;

import assets.LessonAssets;
import assets.MascotAssets;

import app.billing.ConsentParams;
import app.billing.AdConfig;
import core.MainGame;

import java.util.Arrays;
import java.util.HashMap;

import app.menu.AdLoadingScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer20;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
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
import com.badlogic.gdx.utils.StringBuilder;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import overlays.PromoOverlay;




import app.screen.BaseScreen;


import util.ColorUtil;
import util.SoundPaths;

/**
 * render() only advances and draws the stage. The lesson's own per-frame logic is in the separate
 * update() override, and much of the behaviour runs as scene2d action chains queued by the methods
 * below.
 */
public class SightWordsScreen extends BaseScreen {
    private Sound finishSound;
    private TextButton pausedLabel;
    private ImmediateModeRenderer20 renderer;
    private ImageButton speedButton;
    private TextButton[] gradeButtons;
    private ImageButton settingsButton;
    private ImageButton firstRewardIcon;
    private ButtonGroup<TextButton> gradeButtonGroup;
    private ImageButton secondRewardIcon;
    private Label gradeWordsLabel;
    private int firstProgress;
    private PanelTable gradeButtonTable;
    private int secondProgress;
    /**
     * Per-tile countdown in seconds before that tile starts moving along its curve. update()
     * subtracts the frame time from it, and resetDelays refills it with the staggered start times
     * after each pass.
     */
    private float[] timer;
    private Label firstProgressLabel;
    private ParticleEffect starEffect;
    private Label secondProgressLabel;
    private ParticleActor starEffectActor;
    private Image firstBarBackground;
    private ParticleEffect donutEffect;
    private ImageButton stopButton;
    private Image firstBarFill;
    private ParticleActor donutEffectActor;
    private ImageButton playButton;
    private Image secondBarBackground;
    private ScrollPane gradeWordsScroll;
    private HorizontalGroup controlGroup;
    private Image secondBarFill;
    private TextButton premiumNotice;
    private Image plusOneImage;
    private Sound selectSound;
    private Image plusTwoImage;
    private Image plusThreeImage;
    private Sound rewardSound;
    private Image firstRewardFrame;
    private ImageButton panelToggleButton;
    private Image secondRewardFrame;
    private Image rewardBurst;
    /**
     * Holds the four row tables, and through them every word tile, so pauseLesson and the stop and
     * play listeners freeze or release the spelling actions by pausing this one group.
     */
    private PausableGroup wordLayer;
    private Image backgroundFill;
    private PromoOverlay promoOverlay;
    private Group adLayer;
    private AdPanel adPanel;
    private Group popupLayer;
    /**
     * TimeUtils nano timestamp that update() compares with adjustDelay while adjusting is set.
     */
    private long adjustTimer;
    private Stage stage;
    private ImageButton backButton;
    private InputAdapter inputAdapter;
    private TextButton gradeHeader;
    private InputMultiplexer multiplexer;
    private Group fadeLayer;
    private ImageButton gradeMenuButton;
    private String[] sourceWords;
    /**
     * The grade 0 list, chosen in show() according to the premium purchase and also stored as
     * entry 0 of wordLists.
     */
    String[] words;
    private Image dimmer;
    private Image closeButton;
    private float rowOffset;
    private TextButton[] rangeButtons;
    private Image ground;
    private PanelTable gradePopup;
    private boolean showCaps;
    private Label debugLabel;
    /**
     * Bottom y of each row, from the top row down. computeRowPositions rebuilds it and
     * layoutWordTiles applies it to the row tables.
     */
    private float[] rowY;
    private ImageButton capsButton;
    private String debugPrefix;
    /**
     * The four row tables built in buildWordTiles. Row r holds tiles 2r and 2r + 1.
     */
    private Array<PanelTable> rowTables;
    private Table rangePanel;
    private Image hillLeft;
    /**
     * Word tiles in row order. Their number is fixed when buildWordTiles runs, while total can
     * later be lower for a shorter range, so loops that must cover every tile use wordTiles.size
     * instead of total.
     */
    private Array<TextButton> wordTiles;
    private Table rangeTable;
    private Image hillMiddle;
    /**
     * One cover per row, created in buildWordTiles. focusRow disables them and resetWordTiles
     * enables them again.
     */
    private Array<ImageButton> tileCovers;
    private ScrollPane rangeScroll;
    private Image hillRight;
    private LessonAssets assets;
    private Sound clickSound;
    private float worldHeight;
    private Image skyStrip;
    private float worldWidth;
    private DriftingCloud cloud;
    private WaveStrip wave;
    /**
     * Words of the current range in list order. loadRangeWords fills it, and the audio calls that
     * load, stop and unload word sounds are all given this array.
     */
    private String[] selectedWords;
    private MascotAssets mascotAssets;
    private Sound wordSound;
    private Mascot mascot;
    private int buttonSize;
    private int panelWidth;
    private int layoutWidth;
    /**
     * Per-tile progress along its curve, counting up by frame time towards 1. update() passes it
     * through easeOutCubic to get the curve parameter.
     */
    private float[] elapsed;
    private String[] rangeBounds;
    private int layoutHeight;
    private TextButton speedLabel;
    private Image highlight;
    private TextButton capsLabel;
    /**
     * The initial five labels only size rangeButtons in show(). buildRangeButtons replaces the
     * array from the current word list before any button is created.
     */
    String[] ranges = {"bad - car", "find - in", "is - my", "not - the", "three - you"};
    /**
     * Index 0 holds words, and each later index holds one line of sightwords.txt, so gradeIndex
     * selects an entry directly.
     */
    Array<String[]> wordLists = new Array<>();
    private int rowCounter = 0;
    private String caseText = "";
    private int lastRow = 0;
    /**
     * Label of the range now shown. RangeButtonListener compares it with ranges, ignoring case, so
     * that taps on the current range are dropped.
     */
    private String currentRange = "at";
    /**
     * True while the caps and speed buttons are fanned out. toggleSettings flips it at the start
     * of each animation, not at the end.
     */
    private boolean settingsOpen = false;
    /**
     * currentSpeed is compared by == with normalSpeed, so any value other than exactly 1.0 counts
     * as fast.
     */
    private float normalSpeed = 1.0F;
    /**
     * Only ever compared with normalSpeed. spellNextWord, the mascot calls and the saved setting
     * all test equality, and no duration is multiplied by this value.
     */
    private float fastSpeed = 0.3F;
    private float currentSpeed = 1.0F;
    // lesson states
    private int stateIdle = 0;
    private int statePaused = 1;
    private int statePlaying = 2;
    /**
     * Holds one of stateIdle, statePaused or statePlaying. The play, stop, caps, speed, grade menu
     * and range listeners all branch on it, and updateControlState maps it to button styles.
     */
    private int state = 0;
    /**
     * 15 cells = 5 rows × 3 columns, as filled by computeGrid.
     */
    private float[] gridX = new float[15];
    private float[] gridY = new float[15];
    /**
     * computeGrid recomputes this from the stage width, so the starting value is replaced before
     * it is read.
     */
    private float gridOffsetX = 190.0F;
    /**
     * show() replaces this with the stage height minus 105 or 140 before computeGrid reads it.
     */
    private float gridTop = 370.0F;
    private float gridCurve = 20.0F;
    private float gridShift = 0.0F;
    private float cellWidth = 54.0F;
    private float lastCellWidth = 74.0F;
    private float cellHeight = 54.0F;
    private float[] altGridX = new float[15];
    private float[] altGridY = new float[15];
    /**
     * show() replaces this with the stage width minus 250.
     */
    private float altGridLeft = 800.0F;
    private float altGridTop = 370.0F;
    private float altGridSpacing = 100.0F;
    private float altGridScale = 0.3F;
    /**
     * buildWordTiles reads only entries 0 and 4, giving even rows and odd rows different tile
     * colours.
     */
    private Color[] tileColors = {new Color(0.99607843F, 0.58431375F, 0.6392157F, 1.0F),
            new Color(0.8509804F, 0.6392157F, 0.9411765F, 1.0F), new Color(0.6392157F, 0.92941177F, 0.9411765F, 1.0F),
            new Color(0.99607843F, 0.98039216F, 0.8627451F, 1.0F),
            new Color(0.99607843F, 0.98039216F, 0.8627451F, 1.0F)};
    private Color[] accentColors = {new Color(0.9372549F, 0.47058824F, 0.47058824F, 1.0F),
            new Color(0.8117647F, 0.48235294F, 0.9490196F, 1.0F),
            new Color(0.40392157F, 0.8392157F, 0.85490197F, 1.0F),
            new Color(0.47843137F, 0.94509804F, 0.4509804F, 1.0F),
            new Color(0.9372549F, 0.88235295F, 0.42352942F, 1.0F)};
    /**
     * The main input gate: most listeners and the back event do nothing while it is true. It is
     * set for the intro, for range and grade swaps and for each spoken word. It is cleared when an
     * entrance pass ends in update() or when speakWord finishes.
     */
    private boolean busy = false;
    /**
     * Units moved per update call. update() does not scale this by frame time, so the hills drift
     * faster at higher frame rates.
     */
    float hillSpeed = 0.2F;
    private long adTimer = 0L;
    /**
     * In nanoseconds, matching TimeUtils.nanoTime, so this is 20 seconds.
     */
    private long adInterval = 20000000000L;
    private boolean adReady = false;
    private int tapCount = 0;
    /**
     * show() replaces this with game.getMaxProgress() before any bar or label is built.
     */
    private int maxProgress = 50;
    /**
     * Fraction of a point earned by tapping words. speakWord adds to it and turns it into a whole
     * point in its closing step.
     */
    private float tapReward = 0.0F;
    /**
     * Second input gate, used by the back button, the back event, the grade menu, the close button
     * and the panel toggle. Each of these clears it on use, and the popup and panel animations set
     * it back when they end.
     */
    private boolean canInteract = true;
    private boolean showDebug = false;
    private boolean adjusting = false;
    /**
     * In nanoseconds, so update() waits 0.4 seconds after adjustTimer before focusing the row.
     */
    private long adjustDelay = 400000000L;
    private boolean adjusted = false;
    /**
     * True from the moment the grade popup starts to show until hideGradePopup ends. While it
     * holds, update() keeps the close button pinned to the popup and WordTileListener ignores
     * taps.
     */
    private boolean popupOpen = false;
    private boolean noticeOpen = false;
    /**
     * Direction of the next tile pass: true for the flight from the mascot to the slots, false for
     * the flight back. It starts true so that the intro pass is an entrance, and update() flips it
     * whenever a pass ends.
     */
    private boolean wordsIncoming = true;
    private boolean wordsOutgoing = false;
    /**
     * One three-point curve per tile, rebuilt by buildPaths for the current direction and sampled
     * every frame by update().
     */
    private Array<Bezier<Vector2>> splines = new Array<>();
    private Array<Vector2> slot0Points = new Array<>();
    private Array<Vector2> slot1Points = new Array<>();
    private Array<Vector2> slot2Points = new Array<>();
    private Array<Vector2> slot3Points = new Array<>();
    private Array<Vector2> slot4Points = new Array<>();
    private Array<Vector2> slot5Points = new Array<>();
    private Array<Vector2> slot6Points = new Array<>();
    private Array<Vector2> slot7Points = new Array<>();
    /**
     * Point on the mascot, 61% across its width and 36.5% up its height, where every tile curve
     * starts or ends.
     */
    private Vector2 anchor = new Vector2();
    private Array<Vector2> pathPositions = new Array<>();
    private Array<Vector2> pathTangents = new Array<>();
    /**
     * True while update() is moving tiles. startWordsEntrance or startWordsExit sets it, and
     * update() clears it when the last tile finishes its pass.
     */
    private boolean animating = false;
    private float tolerance = 0.01F;
    private String[] gradeKeys = {"preprimer", "primer", "firstgrade", "secondgrade", "thirdgrade", "nouns"};
    private String[] gradeNames = {"Phonetic Words", "Primer", "1st Grade", "2nd Grade", "3rd Grade", "Nouns"};
    private boolean rangePanelRaised = false;
    /**
     * Built from packed RGBA8888 ints, the form taken by libGDX's Color(int) constructor.
     * togglePanel dims the panel and grade buttons with the second tint and restores them with
     * this one.
     */
    private Color activeTint = new Color(538976511);
    private Color inactiveTint = new Color(-1740279553);
    private boolean exiting = false;
    private boolean adsAllowed = true;
    private boolean ignoreInput = false;
    /**
     * Number of words left after the full ranges. buildRanges uses it to decide whether a shorter
     * last range exists and where that range ends.
     */
    private int remainderCount = 0;
    /**
     * Eight words per range matches the eight slot point lists that buildPaths handles.
     */
    private int wordsPerRange = 8;
    private int selectedIndex = 0;
    /**
     * Row indexes from 0 to rows - 1 in order, refilled by each computeRowPositions call.
     */
    private Array<Integer> layoutOrder = new Array<>();
    private int tilePadding = 5;
    Group tipsGroup = new Group();
    private int rowCount = 5;
    private int rowHeight = 64;
    /**
     * libGDX StringBuilder shared by buildWordTiles and joinWords. Each of them empties it before
     * building.
     */
    private StringBuilder sb = new StringBuilder();
    /**
     * Stage-space centre of each tile's slot, appended by layoutWordTiles during the intro.
     * buildPaths reads the entries by tile index on every later pass.
     */
    private Array<Vector2> slotPositions = new Array<>();
    /**
     * Index into wordLists and gradeButtons. It is restored from the saved lesson settings in
     * show() and written back in exitLesson.
     */
    private int gradeIndex = 0;
    /**
     * The label that loadRangeWords parses. buildRangeButtons sets it from the first button before
     * the first load, and the range listener changes it during a swap.
     */
    private String rangeText = "apple - bird";
    private int rangeStart = 0;
    private int rangeEnd = 0;
    /**
     * total sizes the per-tile arrays in show() before any range is loaded, and is reset by every
     * loadRangeWords.
     */
    private int total = 8;
    private int tappedRow = 0;
    private int line_index = 0;
    private int spellIndex = 0;
    String[] extraWords = new String[5];
    private float extraOffset = 0.0F;
    private Vector2 extraPoint = new Vector2();
    private int focusedRow = 0;
    /**
     * Shared game object through which sound loading, preferences, ads, billing and screen
     * switching all go.
     */
    final app.billing.Game game;
    private ConsentParams consent;
    private AdConfig adConfig;

    /**
     * Only stores the collaborators. Every actor, sound and piece of saved state is created later,
     * in show().
     */
    public SightWordsScreen(app.billing.Game game, AdConfig adConfig, ConsentParams consent) {
        this.game = game;
        this.consent = consent;
        this.adConfig = adConfig;
    }

    /**
     * Pausing keeps the current spell step. Resuming from statePaused continues it without
     * restarting.
     */
    private void pauseLesson() {
        // wordLayer holds every tile, so pausing it holds the spelling chain at whatever action it
        // is running.
        wordLayer.setPaused(true);
        state = statePaused;
        showPausedLabel(true);
        mascot.playAnimation(0, 1);
        // With state now paused, updateControlState re-enables caps and speed and gives the play
        // button the resume style.
        updateControlState();
    }

    /**
     * Starts a spelling run from tile 0. Every tile is first dimmed to 0.3, so each tile that
     * spellNextWord brings to full alpha stands out from the rest.
     */
    private void startSpelling() {
        for (int index = 0; index < wordTiles.size; index++) {
            wordTiles.get(index).addAction(Actions.alpha(0.3F));
        }
        spellIndex = 0;
        spellNextWord();
    }

    /**
     * Each tap on a tile that plays its sound adds 0.2 to tapReward. After roughly five such taps
     * the closing step grants one point and starts counting again. busy, which WordTileListener
     * set, is cleared only in that closing step.
     */
    private void speakWord(final int tileIndex) {
        // The tile dips to 0.9 and bounces back to 1 before the word is spoken, and all of this is
        // one action chain on the tile, so busy stays set until its last step.
        wordTiles.get(tileIndex)
                .addAction(Actions.sequence(Actions.scaleTo(0.9F, 0.9F, 0.1F, Interpolation.pow5Out), Actions.scaleTo(1.0F, 1.0F, 0.3F, Interpolation.bounceOut),
                Actions.run(new Runnable() {
            @Override
            public void run() {
                // The mascot speaks the tile's label, which follows the caps setting, while the
                // sound file is looked up by the tile's name, which keeps the word as it was
                // loaded.
                mascot.speak(wordTiles.get(tileIndex).getText().toString(), MainGame.SPEECH.getVoice());
                // A concatenated string is never null, so this branch always runs and the sound
                // lookup always happens.
                if (game.getSoundFolder() + "/phonetics/" + wordTiles.get(tileIndex).getName().toLowerCase()
                        + game.getSoundExtension() != null) {
                    wordSound = game.audio.manager.get(game.getSoundFolder() + "/phonetics/"
                            + wordTiles.get(tileIndex).getName().toLowerCase() + game.getSoundExtension(), Sound.class, false);
                    wordSound.play();
                    tapReward += 0.2F;
                }
            }
        }), Actions.delay(0.5F), Actions.run(new Runnable() {
            @Override
            public void run() {
                if (tapReward >= 1.0F) {
                    addProgress(1);
                    tapReward = 0.0F;
                }
                mascot.playAnimation(0, 1);
                busy = false;
            }
        })));
    }

    // Highlights and pronounces the tiles one after another
    private void spellNextWord() {
        // Each timing adds extra time only at normal speed. At normal speed the tile waits 0.8,
        // brightens over 0.6, grows to 1.15 over 0.6, waits 0.5, plays its sound, waits 1.5 and
        // shrinks over 0.6, 4.6 in all. At fast speed these are 0.4, 0.2, 0.2, 0.3, 0.7 and 0.2,
        // 2.0 in all. The last tile also waits another 1.2.
        wordTiles.get(spellIndex)
                .addAction(Actions.sequence(Actions.delay((currentSpeed == normalSpeed ? 0.4F : 0.0F) + 0.4F),
                Actions.alpha(1.0F, (currentSpeed == normalSpeed ? 0.4F : 0.0F) + 0.2F),
                Actions.scaleTo(1.15F, 1.15F, (currentSpeed == normalSpeed ? 0.4F : 0.0F) + 0.2F),
                Actions.delay((currentSpeed == normalSpeed ? 0.2F : 0.0F) + 0.3F), Actions.run(new Runnable() {
            @Override
            public void run() {
                if (game.getSoundFolder() + "/phonetics/" + wordTiles.get(spellIndex).getName().toLowerCase()
                        + game.getSoundExtension() != null) {
                    // substring(0, 1) needs the tile's getName() value to have at least one character.
                    mascot.speak(wordTiles.get(spellIndex).getName().substring(0, 1), MainGame.SPEECH.getVoice());
                    // The phonetic sound is fetched from the asset manager by the lower-cased tile
                    // name and kept in wordSound so that the stop button can silence it.
                    wordSound = game.audio.manager.get(game.getSoundFolder() + "/phonetics/"
                            + wordTiles.get(spellIndex).getName().toLowerCase() + game.getSoundExtension(), Sound.class, false);
                    wordSound.play();
                }
            }
        }), Actions.delay(currentSpeed == normalSpeed ? 1.5F : 0.7F),
                Actions.scaleTo(1.0F, 1.0F, (currentSpeed != normalSpeed ? 0.0F : 0.4F) + 0.2F),
                Actions.delay(spellIndex == total - 1 ? 1.2F : 0.0F), Actions.run(new Runnable() {
            @Override
            public void run() {
                // spellIndex is advanced before the recursive call, so the next call works on the
                // next tile. The finished tile's action uses index spellIndex - 1.
                if (spellIndex < total - 1) {
                    spellIndex++;
                    // The finished tile fades back to the 0.3 that startSpelling gave every tile,
                    // over 0.7, while the next tile starts its own chain.
                    wordTiles.get(spellIndex - 1).addAction(Actions.alpha(0.3F, 0.7F));
                    spellNextWord();
                } else {
                    // After the last tile the lesson returns to idle: the ranges are re-enabled,
                    // the chosen range is reselected and 3 points are granted.
                    line_index = 0;
                    spellIndex = 0;
                    // The finish sound and the mascot animation play at once, and the reset to
                    // idle waits another 1.5 in the mascot's action queue. That is why the play
                    // listener clears the mascot's actions before starting a new run.
                    finishSound.play();
                    mascot.playAnimation(1, 1);
                    mascot.addAction(Actions.sequence(Actions.delay(1.5F), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            resetWordTiles();
                            setRangeButtonsDisabled(false);
                            selectRangeButton(selectedIndex);
                            state = stateIdle;
                            mascot.playAnimation(0, 1);
                            playButton.setDisabled(false);
                            playButton.setChecked(false);
                            updateControlState();
                            gradeMenuButton.setDisabled(false);
                            addProgress(3);
                        }
                    })));
                }
            }
        })));
    }

    /**
     * Rows and every tile return to alpha 1. Only the first total tiles are scaled back to 1.
     */
    private void resetWordTiles() {
        // Re-enables each row's cover, undoing focusRow, and fades each row back to full alpha and
        // scale over 0.4.
        for (int row = 0; row < rowTables.size; row++) {
            tileCovers.get(row).setDisabled(false);
            Interpolation smooth = Interpolation.pow5Out;
            rowTables.get(row).addAction(Actions.parallel(Actions.alpha(1.0F, 0.4F, smooth), Actions.scaleTo(1.0F, 1.0F, 0.4F, smooth)));
        }
        for (int index = 0; index < total; index++) {
            wordTiles.get(index).addAction(Actions.parallel(Actions.scaleTo(1.0F, 1.0F, 0.4F, Interpolation.pow5Out)));
        }
        for (int index = 0; index < wordTiles.size; index++) {
            wordTiles.get(index).addAction(Actions.parallel(Actions.alpha(1.0F, 0.4F, Interpolation.pow5Out)));
        }
    }

    /**
     * Staggers the start of each tile's move by 0.07. Tile 0 starts at once and tile 7 after 0.49.
     */
    private void resetDelays() {
        for (int index = 0; index < total; index++) {
            timer[index] = index * 0.07F;
        }
    }

    /**
     * Grades 0 to 5 follow gradeNames, except that 5 is written with a trailing space. Any other
     * value leaves the header unchanged.
     */
    private void updateGradeTitle(int grade) {
        if (grade == 0) {
            gradeHeader.setText("Phonetic Words");
        }
        if (grade == 1) {
            gradeHeader.setText("Primer");
        }
        if (grade == 2) {
            gradeHeader.setText("1st Grade");
        }
        if (grade == 3) {
            gradeHeader.setText("2nd Grade");
        }
        if (grade == 4) {
            gradeHeader.setText("3rd Grade");
        }
        if (grade == 5) {
            gradeHeader.setText("Nouns ");
        }
    }

    /**
     * Rebuilds every range button from a fresh call to buildRanges. It then selects the first
     * button and points rangeText and currentRange at it, so a grade change always restarts from
     * the first range.
     */
    private void buildRangeButtons() {
        // Each existing button is cleared before the array is replaced. Slots that were never
        // filled, as on the first call from show(), are skipped.
        for (int index = 0; index < rangeButtons.length; index++) {
            if (rangeButtons[index] != null) {
                rangeButtons[index].clear();
            }
        }
        // buildRanges rebuilds ranges from the current grade, so the new array below has exactly
        // one button for each label.
        buildRanges();
        rangeTable.clear();
        // There must be at least one range, because rangeButtons[0] is read at the end.
        rangeButtons = new TextButton[ranges.length];
        for (int index = 0; index < ranges.length; index++) {
            // Labels naming one of these holiday words get a separate style. Every other label
            // uses the normal range style.
            if (!ranges[index].contains("santa") && !ranges[index].contains("christmas")
                    && !ranges[index].contains("squirrel")) {
                rangeButtons[index] = new TextButton(ranges[index], assets.getRangeButtonStyle());
            } else {
                rangeButtons[index] = new TextButton(ranges[index], assets.getHolidayButtonStyle());
            }
            // The displayed label is cased by showCaps, while ranges keeps the label as
            // buildRanges wrote it, so applyCase can always recase from the original.
            rangeButtons[index].setText(showCaps ? ranges[index].toUpperCase() : ranges[index].toLowerCase());
            rangeButtons[index].clearListeners();
            rangeButtons[index].setName(String.valueOf(index));
            rangeButtons[index].setTransform(true);
            // Origin 1 is Align.center, so the press and release scaling in RangeButtonListener
            // works around the button's centre.
            rangeButtons[index].setOrigin(1);
            rangeButtons[index].setSize(buttonSize, buttonSize);
            rangeButtons[index].addListener(new RangeButtonListener(index));
            rangeButtons[index].setColor(ColorUtil.fromHex("59ecfb", 1.0F));
            // Even-indexed buttons get extra cell settings that odd ones don't.
            if (index % 2 == 0) {
                // Align 8 is Align.left.
                rangeTable.add(rangeButtons[index]).space(5.0F).width(buttonSize).height(60.0F).padRight(0.0F).align(8);
            } else {
                rangeTable.add(rangeButtons[index]).space(5.0F).width(buttonSize).height(60.0F);
            }
            // rowCounter goes back to 0 after every button, so each button starts a new table row.
            if (++rowCounter == 1) {
                rangeTable.padRight(0.0F).row();
                rowCounter = 0;
            }
        }
        selectRangeButton(0);
        // The label text carries the current caps setting. That is why currentRange is compared
        // with equalsIgnoreCase elsewhere.
        rangeText = rangeButtons[0].getText().toString();
        currentRange = rangeButtons[0].getText().toString();
    }

    /**
     * rangeText must have the form "first - last", with both words present in the current list.
     * indexOf returns the first match. For example, "bat - sat" in the free list gives start 0,
     * end 7 and total 8.
     */
    private void loadRangeWords() {
        // split(" - ") needs the separator with a space on each side, exactly as buildRanges
        // writes it, so that both bounds come out as whole words.
        rangeBounds = rangeText.toLowerCase().split(" - ");
        rangeStart = Arrays.asList(wordLists.get(gradeIndex)).indexOf(rangeBounds[0]);
        rangeEnd = Arrays.asList(wordLists.get(gradeIndex)).indexOf(rangeBounds[1]);
        // total must not exceed the number of tiles built in buildWordTiles (8), because tiles are
        // indexed up to total - 1.
        total = rangeEnd + 1 - rangeStart;
        selectedWords = new String[total];
        for (int index = 0; index < total; index++) {
            // Words are copied from the grade list by absolute position rangeStart + index, so the
            // range is taken in list order between its two bounds.
            selectedWords[index] = wordLists.get(gradeIndex)[rangeStart + index];
        }
        // This is the row count rounded up, because each row holds two tiles. For example, 8 words
        // give 4 rows and 5 words give 3.
        rowCount = total / 2 + total % 2;
        for (int index = 0; index < total; index++) {
            if (showCaps) {
                wordTiles.get(index).setText(selectedWords[index].toUpperCase());
            } else {
                wordTiles.get(index).setText(selectedWords[index].toLowerCase());
            }
            // Only this exact phrase, in any case, gets the range-button style. Every other word
            // gets the normal tile style.
            if (selectedWords[index].equalsIgnoreCase("santa claus")) {
                wordTiles.get(index).setStyle(assets.getRangeButtonStyle());
            } else {
                wordTiles.get(index).setStyle(assets.getWordTileStyle());
            }
            // Scale 0 hides each loaded tile until a pass scales it up.
            wordTiles.get(index).setScale(0.0F);
            wordTiles.get(index).setName(selectedWords[index]);
            // Listeners are cleared first so that each tile keeps exactly one WordTileListener,
            // however many times a range is loaded into it.
            wordTiles.get(index).clearListeners();
            wordTiles.get(index).addListener(new WordTileListener(index));
        }
        // finishLoading blocks until everything queued on the asset manager, including whatever
        // loadWordSounds queued, has loaded, so later lookups by manager.get do not wait.
        game.audio.loadWordSounds(selectedWords);
        game.audio.manager.finishLoading();
    }

    /**
     * Owners of the premium item have the banner hidden. For everyone else the banner is shown
     * only once it has loaded, and otherwise it is left as it is.
     */
    private void updateBanner() {
        if (consent.getPurchaseSettings().isOwned(game.getPremiumSku())) {
            adConfig.hideBannerAd();
        } else if (adConfig.isBannerLoaded()) {
            adConfig.showBannerAd();
        }
    }

    /**
     * Opening fans the caps button out one button width plus 10 to the left of the settings
     * button, and the speed button two widths plus 20. Closing brings both back to the settings
     * button's position.
     */
    private void toggleSettings() {
        RotateByAction rotation;
        Runnable runnable;
        // settingsOpen flips at once, before the animation. The settings listener disabled the
        // button before calling here, and only the final run step of the speed button's move
        // re-enables it, so a second toggle cannot start in the middle of the animation.
        if (!settingsOpen) {
            settingsOpen = true;
            // Both buttons are reset to -90 so that the +90 turn during the fan-out always ends
            // upright.
            capsButton.setRotation(-90.0F);
            speedButton.setRotation(-90.0F);
            rotation = Actions.rotateBy(360.0F, 0.8F, Interpolation.exp10Out);
            runnable = new Runnable() {
                @Override
                public void run() {
                    Interpolation interpolation = Interpolation.exp10Out;
                    // For example, with the settings button at x 700 and 64-wide buttons, caps
                    // moves to 700 - 64 - 10 = 626 and speed to 700 - 128 - 20 = 552. The run
                    // executes at once, in parallel with the settings button's full turn.
                    capsButton.addAction(Actions.parallel(Actions.rotateBy(90.0F, 0.8F, interpolation), Actions.scaleTo(1.0F, 1.0F, 0.8F, interpolation),
                            Actions.moveTo(capsButton.getX() - capsButton.getWidth() - 10.0F, capsButton.getY(), 0.8F, interpolation)));
                    speedButton.addAction(Actions.parallel(Actions.rotateBy(90.0F, 0.8F, interpolation), Actions.scaleTo(1.0F, 1.0F, 0.8F, interpolation),
                            Actions.sequence(Actions.moveTo(speedButton.getX() - speedButton.getWidth() * 2.0F - 20.0F, speedButton.getY(), 0.8F,
                            interpolation), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            settingsButton.setDisabled(false);
                        }
                    }))));
                }
            };
        } else {
            settingsOpen = false;
            rotation = Actions.rotateBy(-360.0F, 0.8F, Interpolation.exp10Out);
            runnable = new Runnable() {
                @Override
                public void run() {
                    // Closing eases in and sends both buttons back under the settings button,
                    // shrinking them to the 0.95 scale they start with in show().
                    Interpolation interpolation = Interpolation.exp10In;
                    capsButton.addAction(Actions.parallel(Actions.rotateBy(-90.0F, 0.8F, interpolation), Actions.scaleTo(0.95F, 0.95F, 0.8F, interpolation),
                            Actions.moveTo(settingsButton.getX(), settingsButton.getY(), 0.8F, interpolation)));
                    speedButton.addAction(Actions.parallel(Actions.rotateBy(-90.0F, 0.8F, Interpolation.exp10Out), Actions.scaleTo(0.95F, 0.95F, 0.8F, interpolation),
                            Actions.sequence(Actions.moveTo(settingsButton.getX(), settingsButton.getY(), 0.8F, interpolation),
                            Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            settingsButton.setDisabled(false);
                        }
                    }))));
                }
            };
        }
        settingsButton.addAction(Actions.parallel(rotation, Actions.run(runnable)));
    }

    private void showPausedLabel(boolean visible) {
        Action action;
        // Showing loops forever in a 4-second cycle: fade in over 0.5, stay for 2, fade out over
        // 0.5, wait 1. Any earlier loop is cleared first so that only one loop runs at a time.
        if (visible) {
            pausedLabel.clearActions();
            Interpolation interpolation = Interpolation.linear;
            action = Actions.forever(Actions.sequence(Actions.alpha(1.0F, 0.5F, interpolation), Actions.delay(2.0F),
                    Actions.alpha(0.0F, 0.5F, interpolation), Actions.delay(1.0F)));
        } else {
            pausedLabel.clearActions();
            // Hiding clears the loop and fades the label out over 0.5.
            action = Actions.sequence(Actions.alpha(0.0F, 0.5F, Interpolation.linear));
        }
        pausedLabel.addAction(action);
    }

    /**
     * Hint 0 is speed and hint 1 is caps. Each label is centred over the position its button
     * reaches when the settings fan is open.
     */
    private void showToggleHint(int hint) {
        if (hint == 0) {
            if (currentSpeed == normalSpeed) {
                speedLabel.setText("Speed 1x");
            } else {
                speedLabel.setText("Speed 2x");
            }
            speedLabel.clearActions();
            // For example, with settings at x 700, a 64-wide speed button and an 80-wide label, x
            // = 700 - 20 - 128 + 32 - 40 = 544. This centres the label at 584, the centre of the
            // fanned speed button.
            speedLabel.setPosition(settingsButton.getX() - 20.0F - speedButton.getWidth() * 2.0F + speedButton.getWidth() / 2.0F - speedLabel.getWidth() / 2.0F,
                    speedButton.getY() + speedButton.getHeight());
            // Each hint fades in over 1, holds for 1, then rises 50 while fading over 1 and hides,
            // about 3 in all. Clearing its actions first restarts the hint on repeated taps.
            speedLabel.addAction(Actions.sequence(Actions.hide(), Actions.show(), Actions.fadeIn(1.0F), Actions.delay(1.0F),
                    Actions.parallel(Actions.moveBy(0.0F, 50.0F, 1.0F), Actions.fadeOut(1.0F)), Actions.hide()));
        }
        if (hint == 1) {
            if (showCaps) {
                capsLabel.setText("Cap ON");
            } else {
                capsLabel.setText("Cap OFF");
            }
            capsLabel.clearActions();
            capsLabel.setPosition(settingsButton.getX() - 10.0F - capsButton.getWidth() * 1.0F + capsButton.getWidth() / 2.0F - capsLabel.getWidth() / 2.0F,
                    capsButton.getY() + capsButton.getHeight());
            capsLabel.addAction(Actions.sequence(Actions.hide(), Actions.show(), Actions.fadeIn(1.0F), Actions.delay(1.0F),
                    Actions.parallel(Actions.moveBy(0.0F, 50.0F, 1.0F), Actions.fadeOut(1.0F)), Actions.hide()));
        }
    }

    /**
     * Places the rows, records each tile's centre in stage coordinates (parent position plus tile
     * position plus half its size), then parks every tile at the mascot anchor. When
     * getScreenRatio() is below 5, slot centres are moved 50 to the left.
     */
    private void layoutWordTiles(int rows) {
        // freeHeight is the space above the top edge of the back button.
        float freeHeight = worldHeight - backButton.getY() - backButton.getHeight();
        rowOffset = (freeHeight - rowTables.get(0).getHeight() * rows) / 2.0F + rowTables.get(0).getHeight();
        // computeRowPositions recomputes rowOffset from rowHeight and fills rowY with the given
        // number of rows.
        computeRowPositions(rows);
        // Only the first rowCount rows are moved. For a range of fewer than eight words, the
        // remaining rows stay at the top edge where buildWordTiles put them.
        for (int row = 0; row < rowCount; row++) {
            rowTables.get(row).setPosition(rowTables.get(row).getX(), rowY[row]);
        }
        // Slot centres are recorded after the rows move, so each parent y is already the final row
        // position.
        for (int index = 0; index < total; index++) {
            slotPositions.add(new Vector2(wordTiles.get(index).getParent().getX() + wordTiles.get(index).getX() + wordTiles.get(index).getWidth() / 2.0F
                    - (game.getScreenRatio() < 5 ? 50 : 0),
                    wordTiles.get(index).getParent().getY() + wordTiles.get(index).getY() + wordTiles.get(index).getHeight() / 2.0F));
        }
        // buildPaths needs the slot centres just recorded and the current anchor, so it must run
        // between those two loops.
        buildPaths();
        for (int index = 0; index < wordTiles.size; index++) {
            // The anchor is converted into the tile's parent space and offset by half the tile's
            // size. With the anchor at (200, 150), a row at (270, 300) and a 140 by 54 tile, the
            // tile goes to (-140, -177) and is scaled to 0.2.
            wordTiles.get(index).setPosition(anchor.x - wordTiles.get(index).getParent().getX() - wordTiles.get(index).getWidth() / 2.0F,
                    anchor.y - wordTiles.get(index).getParent().getY() - wordTiles.get(index).getHeight() / 2.0F);
            wordTiles.get(index).setScale(0.2F);
        }
    }

    // Splits the word list into "first - last" ranges of wordsPerRange words
    private boolean buildRanges() {
        if (gradeIndex == 0) {
            // sourceWords is reassigned here only for grade 0. For other grades it keeps whatever
            // it held before.
            sourceWords = words;
        }
        // For example, a 21-word list gives 2 full ranges and a remainder of 5, so 3 ranges, the
        // last running from word 16 to word 20. The 80-word free list gives exactly 10 ranges of
        // 8, and the 160-word premium list gives 20.
        remainderCount = sourceWords.length % wordsPerRange;
        int fullGroups = sourceWords.length / wordsPerRange;
        ranges = new String[remainderCount != 0 ? fullGroups + 1 : fullGroups];
        int start = 0;
        for (int index = 0; index < ranges.length; index++) {
            if (remainderCount != 0 && index == ranges.length - 1) {
                // The last, shorter range ends remainderCount - 1 words after its start, instead
                // of wordsPerRange - 1.
                ranges[index] = sourceWords[start] + " - " + sourceWords[remainderCount - 1 + start];
            } else {
                ranges[index] = sourceWords[start] + " - " + sourceWords[wordsPerRange - 1 + start];
            }
            start += wordsPerRange;
        }
        return true;
    }

    /**
     * Stops every queued mascot action, such as the delayed reset at the end of a spelling run. It
     * always returns true, so callers use it as a condition.
     */
    private boolean clearMascotActions() {
        mascot.clearActions();
        return true;
    }

    /**
     * The words are loaded at once. The tiles start moving 1.0 later, when animating is set.
     */
    private void startWordsEntrance() {
        // Words, labels and listeners are loaded before the delay, and the donut effect starts at
        // once. Tile motion begins only after the 1.0 delay.
        loadRangeWords();
        donutEffectActor.getEffect().start();
        mascot.addAction(Actions.sequence(Actions.delay(1.0F), Actions.run(new Runnable() {
            @Override
            public void run() {
                // Scale and rotation are zeroed because an exit pass leaves the tiles shrunk and
                // tilted.
                for (int index = 0; index < total; index++) {
                    wordTiles.get(index).setScale(0.0F);
                    wordTiles.get(index).setRotation(0.0F);
                }
                mascot.playAnimation(7, 1);
                mascot.setExpression(23);
                animating = true;
            }
        })));
    }

    /**
     * Fills the first bar up to maxProgress before touching the second. A gain that crosses the
     * limit is clamped and its excess is dropped, not carried over. For example, with a max of 50,
     * 49 + 3 gives 50 on the first bar and nothing on the second. Once both bars are full the call
     * returns early and nothing is saved.
     */
    private void addProgress(int amount) {
        int first = firstProgress;
        int second = secondProgress;
        int max = maxProgress;
        // Both bars are full once their sum reaches twice the maximum, because each bar is clamped
        // to the maximum.
        if (first + second >= max * 2) {
            return;
        }
        if (first < max) {
            // The sum is stored first and then clamped. A gain that reaches the maximum also
            // enables that bar's reward icon.
            if ((firstProgress = first + amount) >= max) {
                firstProgress = max;
                firstRewardIcon.setDisabled(false);
            }
            // The label is packed again and recentred under its frame, because its width changes
            // with the number of digits.
            firstProgressLabel.setText(String.valueOf(firstProgress) + "/" + maxProgress);
            firstProgressLabel.pack();
            firstProgressLabel.setPosition(firstRewardFrame.getX() + firstRewardFrame.getWidth() / 2.0F - firstProgressLabel.getWidth() / 2.0F,
                    firstRewardFrame.getY() - 15.0F);
            // The fill is inset by 1 on each side, hence the 2 subtracted. For example, a 100-wide
            // background at 25/50 gives (100 - 2) * 0.5 = 49.
            firstBarFill.setSize((firstBarBackground.getWidth() - 2.0F) * ((float) firstProgress / maxProgress), firstBarBackground.getHeight() - 2.0F);
            // Bar 1 is passed so that the plus image and the celebration go to the first icon.
            showPlusImage(amount, 1);
        } else {
            if ((secondProgress = second + amount) >= max) {
                secondProgress = max;
                secondRewardIcon.setDisabled(false);
            }
            secondProgressLabel.setText(String.valueOf(secondProgress) + "/" + maxProgress);
            secondProgressLabel.pack();
            secondProgressLabel.setPosition(secondRewardFrame.getX() + secondRewardFrame.getWidth() / 2.0F - secondProgressLabel.getWidth() / 2.0F,
                    secondRewardFrame.getY() - 15.0F);
            // Both bar backgrounds are created 12 high in show(), so the first bar's height gives
            // the same fill height here.
            secondBarFill.setSize((secondBarBackground.getWidth() - 2.0F) * ((float) secondProgress / maxProgress), firstBarBackground.getHeight() - 2.0F);
            showPlusImage(amount, 2);
        }
        // Progress is saved on every gain, not only on exit.
        game.prefs.setPointPair(4, String.valueOf(firstProgress), String.valueOf(secondProgress));
    }

    /**
     * Each of the first total tiles bounces up to 1.1 over 0.4, holds for 0.3 and settles back to
     * 1 over 0.3, 1.0 in all.
     */
    private void pulseWordTiles(String range) {
        for (int index = 0; index < total; index++) {
            wordTiles.get(index)
                    .addAction(Actions.sequence(Actions.scaleTo(1.1F, 1.1F, 0.4F, Interpolation.bounceOut), Actions.delay(0.3F),
                    Actions.scaleTo(1.0F, 1.0F, 0.3F, Interpolation.pow5Out)));
        }
    }

    /**
     * The sound and burst play only when the bar named by bar has just reached the maximum.
     * Completing the second bar also logs the finish event.
     */
    private void celebrateIcon(Actor icon, int bar) {
        // The burst's rotation is reset to 0 so that rotateTo 720 gives two full turns every time,
        // not only on the first reward.
        rewardBurst.clearActions();
        rewardBurst.setRotation(0.0F);
        // The icon pops 0.05 above its current scale, to 0.75 from the usual 0.7, then eases back
        // to 0.7 over 0.2, starting 0.9 later.
        float scaleX = icon.getScaleX() + 0.05F;
        float scaleY = icon.getScaleX() + 0.05F;
        Interpolation bounce = Interpolation.bounceOut;
        Interpolation smooth = Interpolation.pow5Out;
        icon.addAction(Actions.sequence(Actions.scaleTo(scaleX, scaleY, 0.3F, bounce), Actions.delay(0.6F), Actions.scaleTo(0.7F, 0.7F, 0.2F, smooth)));
        if (firstProgress == maxProgress && bar == 1) {
            if (bar == 2) {
                rewardBurst.setPosition(secondRewardIcon.getX(), secondRewardIcon.getY());
            }
            // The burst jumps to 0.75 at once, spins for 1.2, then shrinks away over 0.2.
            rewardSound.play();
            rewardBurst.addAction(Actions.sequence(Actions.scaleTo(0.75F, 0.75F, 0.0F, bounce), Actions.rotateTo(720.0F, 1.2F),
                    Actions.scaleTo(0.0F, 0.0F, 0.2F, smooth)));
        }
        if (secondProgress == maxProgress && bar == 2) {
            if (bar == 2) {
                adConfig.logAnalyticsEvent("LearningSightWordsFinished");
                rewardBurst.setPosition(secondRewardIcon.getX(), secondRewardIcon.getY());
            }
            rewardSound.play();
            rewardBurst.addAction(Actions.sequence(Actions.scaleTo(0.75F, 0.75F, 0.0F, bounce), Actions.rotateTo(720.0F, 1.2F),
                    Actions.scaleTo(0.0F, 0.0F, 0.2F, smooth)));
        }
    }

    /**
     * Only gains of 1, 2 or 3 have an image. Any other amount shows nothing and celebrates
     * nothing. The y works out to the icon's own bottom edge.
     */
    private void showPlusImage(int amount, int bar) {
        // Each branch sets the image's position again, which also undoes the 80-unit drop from its
        // previous showing. It then clears the icon's actions so that pops from quick gains do not
        // stack.
        if (amount == 1) {
            plusOneImage.setOrigin(1);
            ImageButton icon;
            if (bar == 1) {
                plusOneImage.setPosition(firstRewardIcon.getX() + firstRewardIcon.getWidth() / 2.0F - plusOneImage.getWidth() / 2.0F,
                        firstRewardIcon.getY() + firstRewardIcon.getHeight() / 2.0F - firstRewardIcon.getHeight() / 2.0F);
                firstRewardIcon.clearActions();
                icon = firstRewardIcon;
            } else {
                plusOneImage.setPosition(secondRewardIcon.getX() + secondRewardIcon.getWidth() / 2.0F - plusOneImage.getWidth() / 2.0F,
                        secondRewardIcon.getY() + secondRewardIcon.getHeight() / 2.0F - secondRewardIcon.getHeight() / 2.0F);
                secondRewardIcon.clearActions();
                icon = secondRewardIcon;
            }
            celebrateIcon(icon, bar);
            // The image reappears at once, waits 0.7, grows to 0.65 over 0.1 (from 0 the first
            // time), waits 1, then drops 80 over 1.5 while fading out over 1.3.
            plusOneImage.addAction(Actions.sequence(Actions.fadeIn(0.0F), Actions.delay(0.7F), Actions.scaleTo(0.65F, 0.65F, 0.1F, Interpolation.exp10Out), Actions.delay(1.0F),
                    Actions.parallel(Actions.moveBy(0.0F, -80.0F, 1.5F, Interpolation.linear), Actions.fadeOut(1.3F, Interpolation.pow5In))));
        }
        if (amount == 2) {
            plusTwoImage.setOrigin(1);
            ImageButton icon;
            if (bar == 1) {
                plusTwoImage.setPosition(firstRewardIcon.getX() + firstRewardIcon.getWidth() / 2.0F - plusTwoImage.getWidth() / 2.0F,
                        firstRewardIcon.getY() + firstRewardIcon.getHeight() / 2.0F - firstRewardIcon.getHeight() / 2.0F);
                firstRewardIcon.clearActions();
                icon = firstRewardIcon;
            } else {
                plusTwoImage.setPosition(secondRewardIcon.getX() + secondRewardIcon.getWidth() / 2.0F - plusTwoImage.getWidth() / 2.0F,
                        secondRewardIcon.getY() + secondRewardIcon.getHeight() / 2.0F - secondRewardIcon.getHeight() / 2.0F);
                secondRewardIcon.clearActions();
                icon = secondRewardIcon;
            }
            celebrateIcon(icon, bar);
            plusTwoImage.addAction(Actions.sequence(Actions.fadeIn(0.0F), Actions.delay(0.7F), Actions.scaleTo(0.65F, 0.65F, 0.1F, Interpolation.exp10Out), Actions.delay(1.0F),
                    Actions.parallel(Actions.moveBy(0.0F, -80.0F, 1.5F, Interpolation.linear), Actions.fadeOut(1.3F, Interpolation.pow5In))));
        }
        if (amount == 3) {
            plusThreeImage.setOrigin(1);
            ImageButton icon;
            if (bar == 1) {
                plusThreeImage.setPosition(firstRewardIcon.getX() + firstRewardIcon.getWidth() / 2.0F - plusThreeImage.getWidth() / 2.0F,
                        firstRewardIcon.getY() + firstRewardIcon.getHeight() / 2.0F - firstRewardIcon.getHeight() / 2.0F);
                firstRewardIcon.clearActions();
                icon = firstRewardIcon;
            } else {
                plusThreeImage.setPosition(secondRewardIcon.getX() + secondRewardIcon.getWidth() / 2.0F - plusThreeImage.getWidth() / 2.0F,
                        secondRewardIcon.getY() + secondRewardIcon.getHeight() / 2.0F - secondRewardIcon.getHeight() / 2.0F);
                secondRewardIcon.clearActions();
                icon = secondRewardIcon;
            }
            celebrateIcon(icon, bar);
            plusThreeImage.addAction(Actions.sequence(Actions.fadeIn(0.0F), Actions.delay(0.7F), Actions.scaleTo(0.65F, 0.65F, 0.1F, Interpolation.exp10Out), Actions.delay(1.0F),
                    Actions.parallel(Actions.moveBy(0.0F, -80.0F, 1.5F, Interpolation.linear), Actions.fadeOut(1.3F, Interpolation.pow5In))));
        }
    }

    /**
     * Every row except row is dimmed to rowAlpha, with its two tiles at tileAlpha and tileScale.
     * Row row is restored to 1. Row r owns tiles 2r and 2r + 1, so all 8 tiles must exist.
     */
    private void focusRow(int row, float rowAlpha, float tileAlpha, float tileScale) {
        // Every row cover is disabled while a row is in focus, and resetWordTiles re-enables them.
        for (int index = 0; index < tileCovers.size; index++) {
            tileCovers.get(index).setDisabled(true);
            Interpolation fade = Interpolation.linear;
            if (index != row) {
                rowTables.get(index).addAction(Actions.alpha(rowAlpha, 0.4F, fade));
                for (int column = 0; column < 2; column++) {
                    // Row index maps to tiles index * 2 and index * 2 + 1. For example, row 3 maps
                    // to tiles 6 and 7.
                    int tile = index * 2 + column;
                    wordTiles.get(tile).setOrigin(1);
                    wordTiles.get(tile).addAction(Actions.scaleTo(tileScale, tileScale, 0.4F, fade));
                    wordTiles.get(tile).addAction(Actions.alpha(tileAlpha, 0.4F, fade));
                }
            } else {
                rowTables.get(index).addAction(Actions.alpha(1.0F, 0.4F, fade));
                for (int column = 0; column < 2; column++) {
                    int tile = index * 2 + column;
                    wordTiles.get(tile).setOrigin(1);
                    wordTiles.get(tile).addAction(Actions.scaleTo(1.0F, 1.0F, 0.4F, fade));
                    wordTiles.get(tile).addAction(Actions.alpha(1.0F, 0.4F, fade));
                }
            }
        }
    }

    /**
     * The lesson is saved before leaving. show() reads speed, caps and grade back from fields 0, 1
     * and 4 of buildSettingsGroup(3). Exit mode 0 goes to the menu. Mode 3 goes to the activity screen, or
     * to the menu while adsAllowed is false. Mode 1 shows an interstitial and then goes to the
     * menu. Any other mode switches nothing.
     */
    private void exitLesson() {
        // Every ad view the game reports is hidden before the fade starts.
        if (game.hasBanner()) {
            game.getBanner().hide();
        }
        if (game.hasNativeAd()) {
            game.getNativeAd().hide();
        }
        adConfig.hideBannerAd();
        // A raised range panel is hidden instead of being slid back.
        if (rangePanelRaised) {
            rangePanel.addAction(Actions.hide());
        }
        // Speed is saved as "0" for normal and "1" for fast, and caps as "1" when on, matching
        // what show() parses.
        game.getProgressStore().setSettingGroup(3, currentSpeed == normalSpeed ? String.valueOf(0) : String.valueOf(1),
                showCaps ? String.valueOf(1) : String.valueOf(0), "", "", "0", String.valueOf(firstProgress),
                String.valueOf(secondProgress), "0", String.valueOf(gradeIndex), "", "0");
        // The fade layer and the stage both fade over 0.5, and the screen switch runs only after
        // the stage fade has finished.
        fadeLayer.addAction(Actions.fadeOut(0.5F));
        stage.addAction(Actions.sequence(Actions.fadeOut(0.5F), Actions.run(new Runnable() {
            @Override
            public void run() {
                for (int index = 0; index < rangeButtons.length; index++) {
                    // Range listeners are removed so that taps during the switch do nothing.
                    rangeButtons[index].clearListeners();
                }
                if (clearMascotActions()) {
                    // Each switch passes both the target screen and a loading screen.
                    if (game.getExitMode() == 0) {
                        game.getScreenSwitcher().switchTo(new StarMenuScreen(game, adConfig, consent),
                                new AdLoadingScreen(game, "Loading..", -1, true, adConfig, consent));
                        return;
                    }
                    if (game.getExitMode() == 3) {
                        if (adsAllowed) {
                            game.getScreenSwitcher().switchTo(new VeltaTiaScreen(game, adConfig, consent, 1),
                                    new AdLoadingScreen(game, "Loading..", -1, true, adConfig, consent));
                            return;
                        }
                        game.getScreenSwitcher().switchTo(new StarMenuScreen(game, adConfig, consent),
                                new AdLoadingScreen(game, "Loading..", -1, true, adConfig, consent));
                        return;
                    }
                    if (game.getExitMode() == 1) {
                        // Mode 1 waits for the interstitial before switching to the menu.
                        adConfig.runAfterInterstitial(new Runnable() {
                            @Override
                            public void run() {
                                game.getScreenSwitcher().switchTo(new StarMenuScreen(game, adConfig, consent),
                                        new AdLoadingScreen(game, "Loading..", -1, true, adConfig, consent));
                            }
                        });
                    }
                }
            }
        })));
    }

    /**
     * (200 - 10 - 6) / 3 is integer division, giving 61.
     */
    private int computeButtonSize() {
        buttonSize = 60;
        panelWidth = 200;
        return buttonSize = (200 - 10 - 6) / 3;
    }

    /**
     * Centres the rows in the space above the back button and adds 16. For example, with a world
     * height of 480, a back button at y 20 and 80 high, and 4 rows of 64: offset = (380 - 256) / 2
     * + 16 = 78, top = 402, and the rows sit at 338, 274, 210, 146.
     */
    private void computeRowPositions(int rows) {
        rowOffset = (worldHeight - backButton.getY() - backButton.getHeight() - rowHeight * rows) / 2.0F + 16.0F;
        layoutOrder.clear();
        rowY = new float[rows];
        for (int index = 0; index < rowY.length; index++) {
            float top = worldHeight - rowOffset;
            rowY[index] = top - rowHeight - rowHeight * index;
            layoutOrder.add(index);
        }
    }

    private void updateControlState() {
        // Caps and speed are locked only while playing. Paused and idle differ only in the play
        // button's style, resume or play.
        if (state == statePlaying) {
            capsButton.setDisabled(true);
            speedButton.setDisabled(true);
            playButton.setStyle(assets.getPauseButtonStyle());
        } else if (state == statePaused) {
            capsButton.setDisabled(false);
            speedButton.setDisabled(false);
            playButton.setStyle(assets.getResumeButtonStyle());
        } else {
            capsButton.setDisabled(false);
            speedButton.setDisabled(false);
            playButton.setStyle(assets.getPlayButtonStyle());
        }
    }

    /**
     * Range labels are rebuilt from ranges each time, and tile labels from their own text, so
     * repeated toggles never compound.
     */
    private boolean applyCase() {
        for (int index = 0; index < ranges.length; index++) {
            if (showCaps) {
                capsButton.setStyle(assets.getCapsOnStyle());
                rangeButtons[index].setText(ranges[index].toUpperCase());
            } else {
                capsButton.setStyle(assets.getCapsOffStyle());
                rangeButtons[index].setText(ranges[index].toLowerCase());
            }
        }
        // Only the labels change. Each tile's name keeps the word as loaded, so sound lookups by
        // getName() are unaffected by the caps setting.
        for (int index = 0; index < wordTiles.size; index++) {
            String text = wordTiles.get(index).getText().toString();
            caseText = showCaps ? text.toUpperCase() : text.toLowerCase();
            wordTiles.get(index).setText(caseText);
        }
        return true;
    }

    private void toggleSpeed() {
        // Style 2 marks fast and style 1 normal, matching how show() picks the speed button's
        // initial style.
        if (currentSpeed == normalSpeed) {
            currentSpeed = fastSpeed;
            speedButton.setStyle(assets.getSpeedButtonStyle(2));
        } else {
            currentSpeed = normalSpeed;
            speedButton.setStyle(assets.getSpeedButtonStyle(1));
        }
    }

    // Curves between the mascot's mouth and each tile slot
    private void buildPaths() {
        // The anchor is recomputed on every call from the mascot's current position and size.
        anchor.set(mascot.getX() + mascot.getWidth() * 0.61F, mascot.getY() + mascot.getHeight() * 0.365F);
        // Only indexes 0 to 7 are handled because there are eight slot point lists. This matches
        // wordsPerRange = 8, the most words a range can hold. Each list needs the two points that
        // show() adds before this runs.
        if (!wordsIncoming) {
            // slotPositions must already hold an entry for every index below total.
            // layoutWordTiles fills them before calling this.
            for (int index = 0; index < total; index++) {
                wordTiles.get(index).setOrigin(1);
                if (index == 0) {
                    // Exit curves run from the slot, through a control point 50 to the right of
                    // the anchor and 100 above tile 0's slot, to the anchor. Every tile reads
                    // slot0Points for that height, so all exit curves share it.
                    slot0Points.get(0).set(slotPositions.get(0).x, slotPositions.get(0).y);
                    slot0Points.get(1).set(anchor.x + 50.0F, slot0Points.get(0).y + 100.0F);
                    splines.get(index).set(new Vector2[]{slot0Points.get(0), slot0Points.get(1), anchor});
                }
                if (index == 1) {
                    slot1Points.get(0).set(slotPositions.get(1).x, slotPositions.get(1).y);
                    slot1Points.get(1).set(anchor.x + 50.0F, slot0Points.get(0).y + 100.0F);
                    splines.get(index).set(new Vector2[]{slot1Points.get(0), slot1Points.get(1), anchor});
                }
                if (index == 2) {
                    slot2Points.get(0).set(slotPositions.get(2).x, slotPositions.get(2).y);
                    slot2Points.get(1).set(anchor.x + 50.0F, slot0Points.get(0).y + 100.0F);
                    splines.get(index).set(new Vector2[]{slot2Points.get(0), slot2Points.get(1), anchor});
                }
                if (index == 3) {
                    slot3Points.get(0).set(slotPositions.get(3).x, slotPositions.get(3).y);
                    slot3Points.get(1).set(anchor.x + 50.0F, slot0Points.get(0).y + 100.0F);
                    splines.get(index).set(new Vector2[]{slot3Points.get(0), slot3Points.get(1), anchor});
                }
                if (index == 4) {
                    slot4Points.get(0).set(slotPositions.get(4).x, slotPositions.get(4).y);
                    slot4Points.get(1).set(anchor.x + 50.0F, slot0Points.get(0).y + 100.0F);
                    splines.get(index).set(new Vector2[]{slot4Points.get(0), slot4Points.get(1), anchor});
                }
                if (index == 5) {
                    slot5Points.get(0).set(slotPositions.get(5).x, slotPositions.get(5).y);
                    slot5Points.get(1).set(anchor.x + 50.0F, slot0Points.get(0).y + 100.0F);
                    splines.get(index).set(new Vector2[]{slot5Points.get(0), slot5Points.get(1), anchor});
                }
                if (index == 6) {
                    slot6Points.get(0).set(slotPositions.get(6).x, slotPositions.get(6).y);
                    slot6Points.get(1).set(anchor.x + 50.0F, slot0Points.get(0).y + 100.0F);
                    splines.get(index).set(new Vector2[]{slot6Points.get(0), slot6Points.get(1), anchor});
                }
                if (index == 7) {
                    slot7Points.get(0).set(slotPositions.get(7).x, slotPositions.get(7).y);
                    slot7Points.get(1).set(anchor.x + 50.0F, slot0Points.get(0).y + 100.0F);
                    splines.get(index).set(new Vector2[]{slot7Points.get(0), slot7Points.get(1), anchor});
                }
            }
        } else {
            for (int index = 0; index < total; index++) {
                wordTiles.get(index).setOrigin(1);
                if (index == 0) {
                    // Entrance curves run from the anchor, through a control point 40 left of the
                    // slot and 70 below the anchor, to the slot centre. For example, with the
                    // anchor at (200, 150) and a slot at (400, 350), the control point is (360,
                    // 80).
                    slot0Points.get(1).set(slotPositions.get(0).x, slotPositions.get(0).y);
                    slot0Points.get(0).set(slot0Points.get(1).x - 40.0F, anchor.y - 70.0F);
                    splines.get(index).set(new Vector2[]{anchor, slot0Points.get(0), slot0Points.get(1)});
                }
                if (index == 1) {
                    slot1Points.get(1).set(slotPositions.get(1).x, slotPositions.get(1).y);
                    slot1Points.get(0).set(slot1Points.get(1).x - 40.0F, anchor.y - 70.0F);
                    splines.get(index).set(new Vector2[]{anchor, slot1Points.get(0), slot1Points.get(1)});
                }
                if (index == 2) {
                    slot2Points.get(1).set(slotPositions.get(2).x, slotPositions.get(2).y);
                    slot2Points.get(0).set(slot2Points.get(1).x - 40.0F, anchor.y - 70.0F);
                    splines.get(index).set(new Vector2[]{anchor, slot2Points.get(0), slot2Points.get(1)});
                }
                if (index == 3) {
                    slot3Points.get(1).set(slotPositions.get(3).x, slotPositions.get(3).y);
                    slot3Points.get(0).set(slot3Points.get(1).x - 40.0F, anchor.y - 70.0F);
                    splines.get(index).set(new Vector2[]{anchor, slot3Points.get(0), slot3Points.get(1)});
                }
                if (index == 4) {
                    slot4Points.get(1).set(slotPositions.get(4).x, slotPositions.get(4).y);
                    slot4Points.get(0).set(slot4Points.get(1).x - 40.0F, anchor.y - 70.0F);
                    splines.get(index).set(new Vector2[]{anchor, slot4Points.get(0), slot4Points.get(1)});
                }
                if (index == 5) {
                    slot5Points.get(1).set(slotPositions.get(5).x, slotPositions.get(5).y);
                    slot5Points.get(0).set(slot5Points.get(1).x - 40.0F, anchor.y - 70.0F);
                    splines.get(index).set(new Vector2[]{anchor, slot5Points.get(0), slot5Points.get(1)});
                }
                if (index == 6) {
                    slot6Points.get(1).set(slotPositions.get(6).x, slotPositions.get(6).y);
                    slot6Points.get(0).set(slot6Points.get(1).x - 40.0F, anchor.y - 70.0F);
                    splines.get(index).set(new Vector2[]{anchor, slot6Points.get(0), slot6Points.get(1)});
                }
                if (index == 7) {
                    slot7Points.get(1).set(slotPositions.get(7).x, slotPositions.get(7).y);
                    slot7Points.get(0).set(slot7Points.get(1).x - 40.0F, anchor.y - 70.0F);
                    splines.get(index).set(new Vector2[]{anchor, slot7Points.get(0), slot7Points.get(1)});
                }
            }
        }
    }

    /**
     * The popup starts fully transparent, 50 above the top edge. showGradePopup slides it in and
     * hideGradePopup slides it back out.
     */
    private void buildGradePopup() {
        (dimmer = new Image(assets.getWhitePixel())).setColor(new Color(0.0F, 0.0F, 0.0F, 0.0F));
        // A dimmer with zero size takes no touches. The grade menu listener sizes it to the world
        // before fading it in.
        dimmer.setSize(0.0F, 0.0F);
        (gradePopup = new PanelTable()).setBackground(assets.getPopupBackground());
        // Origin 4 is Align.bottom, so growing the popup from scale 0 works from its bottom edge.
        gradePopup.setSize(600.0F, 350.0F);
        gradePopup.setTransform(true);
        gradePopup.setOrigin(4);
        gradePopup.setPosition(worldWidth / 2.0F - gradePopup.getWidth() / 2.0F, worldHeight + 50.0F);
        gradePopup.setScale(0.0F);
        gradePopup.padTop(10.0F);
        (gradeWordsLabel = new Label("null", assets.getGradeWordsLabelStyle())).setWrap(true);
        // Alignment 10 is top plus left.
        gradeWordsLabel.setAlignment(10);
        (premiumNotice = new TextButton("Premium version only", assets.getNoticeStyle())).align(8);
        gradeButtonGroup = new ButtonGroup<>();
        (gradeButtonTable = new PanelTable()).setHeight(160.0F);
        // Minimum and maximum check counts of 1 keep exactly one grade button checked at all
        // times.
        gradeButtonGroup.setMaxCheckCount(1);
        gradeButtonGroup.setMinCheckCount(1);
        gradeButtons = new TextButton[6];
        for (int index = 0; index < gradeButtons.length; index++) {
            System.out.println("buttonGrades.length: " + gradeButtons.length);
            gradeButtons[index] = new TextButton(gradeNames[index], assets.getGradeButtonStyle(index));
            gradeButtons[index].getLabel().setAlignment(8);
            gradeButtons[index].padLeft(10.0F);
            gradeButtons[index].getLabelCell().padLeft(5.0F);
            gradeButtons[index].setWidth(200.0F);
            // grade is a final copy of the loop index for use in the listener below.
            final int grade = index;
            gradeButtons[index].addListener(new ClickListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // A tap shows that grade's whole word list, joined by joinWords, in the scroll
                    // pane. The grade itself is applied only when the popup is closed.
                    gradeWordsLabel.setText(joinWords(grade));
                    System.out.println("finalI1: " + grade);
                    selectSound.play();
                    // Grades 0 and 1 are free. Any higher grade shows the premium notice.
                    if (grade > 1) {
                        premiumNotice.setDisabled(false);
                        premiumNotice.setText("Premium version only");
                        System.out.println("finassssslI1: " + grade);
                        premiumNotice.pack();
                    } else {
                        premiumNotice.setDisabled(true);
                        premiumNotice.setText("");
                    }
                    super.touchUp(event, x, y, pointer, button);
                }
            });
            gradeButtonGroup.add(gradeButtons[index]);
            gradeButtonTable.add(gradeButtons[index]).align(8).padBottom(3.0F).width(180.0F).row();
        }
        (gradeWordsScroll = new ScrollPane(gradeWordsLabel, assets.getScrollStyle())).setFlickScroll(true);
        gradeWordsScroll.setClamp(false);
        gradeWordsScroll.setSmoothScrolling(true);
        gradeWordsScroll.setFadeScrollBars(false);
        gradeWordsScroll.setOverscroll(false, true);
        gradeWordsScroll.setVariableSizeKnobs(false);
        gradeWordsScroll.getStyle().vScrollKnob = game.getSkin().getDrawable("knobBook");
        gradeWordsScroll.getStyle().vScroll = game.getSkin().getDrawable("blank");
        gradePopup.add(gradeButtonTable).align(8).width(180.0F).padLeft(10.0F).padRight(10.0F).padTop(15.0F).align(2);
        // The word pane takes the popup width left after the 200-wide grade buttons and 50 of
        // margin, which is 350 for the 600-wide popup.
        Cell scrollCell = gradePopup.add(gradeWordsScroll).width(gradePopup.getWidth() - gradeButtons[0].getWidth() - 50.0F);
        // The scroll area is as tall as all six grade buttons plus 3 for each.
        scrollCell.height(gradeButtons.length * gradeButtons[0].getHeight() + gradeButtons.length * 3).align(10).padRight(8.0F).padTop(15.0F).row();
        gradePopup.add().align(16).width(10.0F).padRight(9.0F);
        gradePopup.add(premiumNotice).align(16).padRight(9.0F);
        gradeWordsLabel.setText(joinWords(0));
        Button selected;
        // Owners see their saved grade checked.
        if (consent.getPurchaseSettings().isOwned(game.getPremiumSku())) {
            selected = gradeButtons[gradeIndex];
        } else {
            // Without the purchase, a saved grade above 0 highlights grade 0.
            selected = gradeIndex > 0 ? gradeButtons[0] : gradeButtons[gradeIndex];
        }
        selected.setChecked(true);
        // When grade 0 or 1 is checked, the premium notice is hidden by disabling it and blanking
        // its text.
        if (gradeButtons[0].isChecked() || gradeButtons[1].isChecked()) {
            premiumNotice.setDisabled(true);
            premiumNotice.setText("");
        }
        (closeButton = new Image(game.getSkin().getRegion("closeButton"))).setOrigin(1);
        // The close button starts at the top-right corner, off screen. update() moves it onto the
        // popup while popupOpen holds.
        closeButton.setPosition(worldWidth, worldHeight);
        closeButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Only one close is handled at a time. hideGradePopup sets canInteract back when
                // the popup has left.
                if (!canInteract) {
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }
                canInteract = false;
                clickSound.play();
                closeButton.addAction(Actions.sequence(Actions.scaleTo(0.95F, 0.95F), Actions.scaleTo(1.0F, 1.0F, 0.8F, Interpolation.bounceOut),
                        Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        hideGradePopup();
                        // The dimmer waits 1.3 after the popup starts to leave, then fades over
                        // 0.8 and returns to zero size so that it stops taking touches.
                        dimmer.addAction(Actions.sequence(Actions.delay(1.3F), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                dimmer.addAction(Actions.sequence(Actions.alpha(0.0F, 0.8F, Interpolation.exp5Out), Actions.sizeTo(0.0F, 0.0F)));
                                if (consent.getPurchaseSettings().isOwned(game.getPremiumSku())) {
                                    // Owners switch to any grade whose group getCheckedIndex() value differs
                                    // from gradeIndex. The old word sounds are unloaded first,
                                    // because unloading uses the current selectedWords and grade.
                                    if (gradeButtonGroup.getCheckedIndex() != gradeIndex) {
                                        game.audio.unloadWordSounds(selectedWords, gradeIndex);
                                        gradeIndex = gradeButtonGroup.getCheckedIndex();
                                        updateGradeTitle(gradeIndex);
                                        buildRangeButtons();
                                        // busy and the disabled menu button stay in place through
                                        // the exit pass and the entrance that follows, until
                                        // update() clears them.
                                        busy = true;
                                        gradeMenuButton.setDisabled(true);
                                        startWordsExit();
                                    }
                                } else {
                                    // Without the purchase, only a change to grade 0 is applied.
                                    // Choosing a higher grade re-highlights the current grade.
                                    if (gradeButtonGroup.getCheckedIndex() < 1 && gradeButtonGroup.getCheckedIndex() != gradeIndex) {
                                        game.audio.unloadWordSounds(selectedWords, gradeIndex);
                                        gradeIndex = gradeButtonGroup.getCheckedIndex();
                                        updateGradeTitle(gradeIndex);
                                        buildRangeButtons();
                                        busy = true;
                                        gradeMenuButton.setDisabled(true);
                                        startWordsExit();
                                    }
                                    if (gradeButtonGroup.getCheckedIndex() > 0) {
                                        premiumNotice.setDisabled(true);
                                        premiumNotice.setText("");
                                        gradeButtons[gradeIndex].setChecked(true);
                                    }
                                }
                            }
                        })));
                    }
                })));
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }

    /**
     * After getAdDelay() the offer is shown, unless dispose() has already set exiting.
     */
    private void setupAdPanel() {
        // The panel comes from the game and is added to adLayer, which also carries the delayed
        // offer action.
        adPanel = game.getAdPanel();
        adLayer.addActor(adPanel);
        adLayer.addAction(Actions.sequence(Actions.delay(game.getAdDelay()), Actions.run(new Runnable() {
            @Override
            public void run() {
                if (!exiting) {
                    // The offer is placed at the back button's position.
                    adPanel.showOffer(AdDialog.OFFER, game.getTexts().get("continueAfterAd", 0), backButton.getX(),
                            backButton.getY());
                }
            }
        })));
    }

    /**
     * Always builds four rows with three cells each. Cells 0 and 1 hold tiles row * 2 and row * 2
     * + 1, and cell 2 holds the row's cover. Tile count equals total at call time, and it must be
     * at least 8 because every row reads two tiles.
     */
    private void buildWordTiles(int rows) {
        computeRowPositions(4);
        wordTiles = new Array<>();
        // One tile is created for each index up to total. With the default of 8, this is exactly
        // the eight tiles that the four rows read.
        for (int index = 0; index < total; index++) {
            wordTiles.add(new TextButton(" ", assets.getLetterTileStyle()));
            wordTiles.peek().setOrigin(1);
            wordTiles.peek().setTransform(true);
        }
        rowTables = new Array<>();
        tileCovers = new Array<>();
        for (int row = 0; row < 4; row++) {
            rowTables.add(new PanelTable());
            sb.setLength(0);
            rowTables.peek().setName(String.valueOf(row));
            for (int column = 0; column < 3; column++) {
                if (column == 2) {
                    // The cover is created but is not added to the row table, so only the two
                    // tiles get cells.
                    tileCovers.add(new ImageButton(assets.getTileCoverStyle()));
                } else {
                    // Even rows use tileColors[0] and odd rows use tileColors[4], so neighbouring
                    // rows alternate.
                    if (row % 2 == 0) {
                        wordTiles.get(row * 2 + column).setColor(tileColors[0]);
                    } else {
                        wordTiles.get(row * 2 + column).setColor(tileColors[4]);
                    }
                    // sb is shared with joinWords, so it is cleared at the start of each row
                    // before the row's name is built.
                    sb.append(row * 3 + column + "-");
                    Cell cell = rowTables.peek().add(wordTiles.get(row * 2 + column));
                    float padRight = 0.0F;
                    Cell paddedCell = cell.width(column == 2 ? 0.0F : 140.0F).align(1).padTop(tilePadding).padBottom(tilePadding);
                    if (column == 0) {
                        // Column 0 gets 10 of right padding, which is the gap between the row's
                        // two tiles.
                        padRight = 10.0F;
                    }
                    paddedCell.padRight(padRight);
                }
            }
            rowTables.peek().setSize(260.0F, rowHeight);
            // Rows start at the top edge, centred horizontally. layoutWordTiles moves them to
            // their final y.
            rowTables.peek().setPosition(worldWidth / 2.0F - rowTables.peek().getWidth() / 2.0F, worldHeight);
            // The name comes from sb: row 0 becomes "0-1-" and row 1 becomes "3-4-", because each
            // row counts three cells.
            rowTables.peek().setName(sb.toString());
            // Origin 12 is Align.bottom plus Align.left.
            rowTables.peek().setOrigin(12);
            tileCovers.get(row).addAction(Actions.fadeOut(0.3F));
            wordLayer.addActor(rowTables.peek());
        }
        // loadRangeWords fills the first total tiles and can lower total for a shorter range.
        loadRangeWords();
    }

    /**
     * Disabled buttons get the same colour as the selected one in selectRangeButton.
     */
    private boolean setRangeButtonsDisabled(boolean disabled) {
        for (int index = 0; index < rangeButtons.length; index++) {
            rangeButtons[index].setDisabled(disabled);
            if (disabled) {
                rangeButtons[index].setColor(ColorUtil.fromHex("aef5fc", 1.0F));
            } else {
                rangeButtons[index].setColor(ColorUtil.fromHex("59ecfb", 1.0F));
            }
        }
        return true;
    }

    private boolean selectRangeButton(int selected) {
        // The selected button is disabled so it cannot be tapped again, and every other button is
        // enabled.
        for (int index = 0; index < rangeButtons.length; index++) {
            if (index == selected) {
                rangeButtons[index].setDisabled(true);
                rangeButtons[index].setColor(ColorUtil.fromHex("aef5fc", 1.0F));
            } else {
                rangeButtons[index].setDisabled(false);
                rangeButtons[index].setColor(ColorUtil.fromHex("59ecfb", 1.0F));
            }
        }
        return true;
    }

    /**
     * animating is only set, never reset, here. update() clears it when the exit pass ends.
     */
    private void startWordsExit() {
        // The star effect and the mascot animation restart on every call, even while a pass is
        // already running.
        starEffectActor.getEffect().start();
        mascot.playAnimation(7, 1);
        mascot.setExpression(0);
        if (animating) {
            return;
        }
        animating = true;
    }

    /**
     * Column x grows by cellWidth plus 20 times the column squared (0, 74, 188). Each row sits
     * cellHeight lower plus 2 more per row. The grid is then centred using the last column's width
     * of 74. gridShift is a field and is never reset, so a second call would push every row
     * further down.
     */
    private void computeGrid() {
        for (int row = 0; row < 5; row++) {
            for (int column = 0; column < 3; column++) {
                int cell = row * 3 + column;
                gridX[cell] = column * cellWidth + gridCurve * (column * column);
                // Row 2, for example, sits 108 below gridTop plus the 4 of shift added after rows
                // 0 and 1, 112 in all.
                gridY[cell] = gridTop - row * cellHeight - gridShift;
            }
            gridShift += 2.0F;
        }
        // For example, a stage 800 wide gives (800 - (0 + 188 + 74)) / 2 = 269 added to every x.
        gridOffsetX = (stage.getWidth() - (gridX[0] + (gridX[2] + lastCellWidth))) / 2.0F;
        System.out.println("-----))) " + gridOffsetX);
        for (int cell = 0; cell < 15; cell++) {
            gridX[cell] += gridOffsetX;
        }
    }

    /**
     * Joins the list as "a, b, c." and reuses the shared sb, clearing it first. An empty list
     * gives an empty string.
     */
    private String joinWords(int list) {
        sb.setLength(0);
        for (int index = 0; index < wordLists.get(list).length; index++) {
            if (index < wordLists.get(list).length - 1) {
                sb.append(wordLists.get(list)[index] + ", ");
            } else {
                sb.append(wordLists.get(list)[index] + ".");
            }
        }
        return sb.toString();
    }

    private void hideGradePopup() {
        // The popup slides to 10 above the top edge over 0.8, then it is hidden and input reopens.
        gradePopup.addAction(Actions.sequence(Actions.moveTo(gradePopup.getX(), worldHeight + 10.0F, 0.8F, Interpolation.exp10Out), Actions.run(new Runnable() {
            @Override
            public void run() {
                gradePopup.setHidden(true);
                canInteract = true;
                popupOpen = false;
            }
        })));
    }

    /**
     * rangePanelRaised true means the range panel is currently raised by its height minus 30. Each
     * tap moves it the other way, and after 0.8 plus a 0.4 flip the button style, colours and
     * canInteract are restored.
     */
    private void togglePanel() {
        // Once dispose() has set exiting, the panel no longer toggles.
        if (exiting) {
            return;
        }
        // Both buttons are dimmed, and the toggle stays disabled until finish runs.
        panelToggleButton.setDisabled(true);
        panelToggleButton.getImage().setColor(inactiveTint);
        gradeMenuButton.getImage().setColor(inactiveTint);
        RunnableAction slide;
        DelayAction delay;
        RotateByAction flip;
        Runnable finish;
        if (rangePanelRaised) {
            slide = Actions.run(new Runnable() {
                @Override
                public void run() {
                    // The slide is started from a run action, so it goes on rangePanel while the
                    // toggle's own sequence waits 0.8 before flipping.
                    rangePanel.addAction(Actions.moveBy(0.0F, -(rangePanel.getHeight() - 30.0F), 0.8F, Interpolation.exp10Out));
                }
            });
            delay = Actions.delay(0.8F);
            flip = Actions.rotateBy(-180.0F, 0.4F, Interpolation.exp5Out);
            finish = new Runnable() {
                @Override
                public void run() {
                    panelToggleButton.setStyle(assets.getPanelCollapsedStyle());
                    panelToggleButton.getImage().setColor(activeTint);
                    gradeMenuButton.getImage().setColor(activeTint);
                    panelToggleButton.pack();
                    panelToggleButton.setDisabled(false);
                    rangePanelRaised = false;
                    canInteract = true;
                }
            };
        } else {
            slide = Actions.run(new Runnable() {
                @Override
                public void run() {
                    rangePanel.addAction(Actions.moveBy(0.0F, rangePanel.getHeight() - 30.0F, 0.8F, Interpolation.exp10In));
                }
            });
            delay = Actions.delay(0.8F);
            // The toggle turns 180 in each direction, so two toggles bring it back to its starting
            // angle.
            flip = Actions.rotateBy(180.0F, 0.4F, Interpolation.exp5Out);
            finish = new Runnable() {
                @Override
                public void run() {
                    panelToggleButton.setStyle(assets.getPanelExpandedStyle());
                    panelToggleButton.getImage().setColor(activeTint);
                    gradeMenuButton.getImage().setColor(activeTint);
                    panelToggleButton.pack();
                    panelToggleButton.setDisabled(false);
                    rangePanelRaised = true;
                    canInteract = true;
                }
            };
        }
        panelToggleButton.addAction(Actions.sequence(slide, delay, flip, Actions.run(finish)));
    }

    /**
     * Non-owners see the popup 30 below centre.
     */
    public void showGradePopup(String key, String message) {
        // The popup is unhidden, snapped to full scale and slid to the centre over 0.8.
        // canInteract reopens when it arrives.
        gradePopup.setHidden(false);
        gradePopup.addAction(Actions.sequence(Actions.scaleTo(1.0F, 1.0F),
                Actions.moveTo(worldWidth / 2.0F - gradePopup.getWidth() / 2.0F, worldHeight / 2.0F - gradePopup.getHeight() / 2.0F
                - (!consent.getPurchaseSettings().isOwned(game.getPremiumSku()) ? 30 : 0), 0.8F, Interpolation.exp10Out),
                Actions.run(new Runnable() {
            @Override
            public void run() {
                canInteract = true;
                noticeOpen = false;
            }
        })));
    }

    /**
     * The setup order matters. timer, elapsed, splines and the path vectors are sized from total
     * while it still holds its default of 8, before any range is loaded. The range buttons must
     * exist before the word tiles, because loadRangeWords reads rangeText, which buildRangeButtons
     * sets. The intro chain at the end leaves busy true until the first entrance finishes in
     * update().
     */
    @Override
    public void show() {
        renderer = new ImmediateModeRenderer20(false, false, 0);
        timer = new float[total];
        elapsed = new float[total];
        // One spline and one position/tangent pair per tile. update() and buildPaths use the same
        // indexes, so these must cover at least as many entries as total ever reaches.
        for (int index = 0; index < total; index++) {
            splines.add(new Bezier<>());
            pathPositions.add(new Vector2());
            pathTangents.add(new Vector2());
            elapsed[index] = 0.0F;
        }
        resetDelays();
        // Two points per slot: the curve's middle point and the slot end. buildPaths reads get(0)
        // and get(1) of each list.
        for (int index = 0; index < 2; index++) {
            slot0Points.add(new Vector2());
            slot1Points.add(new Vector2());
            slot2Points.add(new Vector2());
            slot3Points.add(new Vector2());
            slot4Points.add(new Vector2());
            slot5Points.add(new Vector2());
            slot6Points.add(new Vector2());
            slot7Points.add(new Vector2());
        }
        // All four shared sound groups are queued and then loaded in full before any sound is
        // fetched further down.
        game.audio.loadCommonSounds();
        game.audio.loadUiSounds();
        game.audio.loadEffectSounds();
        game.audio.loadPhoneticSounds();
        game.audio.manager.finishLoading();
        layoutWidth = game.getLayoutWidth();
        layoutHeight = game.getLayoutHeight();
        // Non-owners get the first 80 words, which make 10 ranges of 8. Owners get the 160-word
        // list, which makes 20.
        if (!consent.getPurchaseSettings().isOwned(game.getPremiumSku())) {
            words = new String[]{"bat", "cat", "fat", "hat", "mat", "pat", "rat", "sat", "ban", "can", "fan", "man", "pan",
                    "ran", "tan", "van", "bad", "had", "lad", "mad", "pad", "sad", "cap", "gap", "lap", "map", "nap",
                    "rap", "tap", "bag", "lag", "nag", "rag", "tag", "bar", "car", "far", "mar", "par", "tar", "bed",
                    "fed", "led", "red", "wed", "bet", "get", "jet", "let", "met", "net", "pet", "wet", "beg", "keg",
                    "leg", "peg", "den", "hen", "men", "pen", "ten", "bit", "fit", "hit", "lit", "pit", "sit", "wit",
                    "big", "dig", "fig", "pig", "rig", "wig", "dip", "hip", "lip", "nip", "pip"};
        } else {
            words = new String[]{"bat", "cat", "fat", "hat", "mat", "pat", "rat", "sat", "ban", "can", "fan", "man", "pan",
                    "ran", "tan", "van", "bad", "had", "lad", "mad", "pad", "sad", "cap", "gap", "lap", "map", "nap",
                    "rap", "tap", "bag", "lag", "nag", "rag", "tag", "bar", "car", "far", "mar", "par", "tar", "bed",
                    "fed", "led", "red", "wed", "bet", "get", "jet", "let", "met", "net", "pet", "wet", "beg", "keg",
                    "leg", "peg", "den", "hen", "men", "pen", "ten", "bit", "fit", "hit", "lit", "pit", "sit", "wit",
                    "big", "dig", "fig", "pig", "rig", "wig", "dip", "hip", "lip", "nip", "pip", "sip", "tip", "zip",
                    "bin", "din", "fin", "pin", "sin", "tin", "win", "bid", "did", "lid", "rid", "bib", "fib", "rib",
                    "fix", "mix", "six", "cot", "dot", "got", "hot", "lot", "not", "pot", "rot", "cop", "hop", "mop",
                    "top", "job", "lob", "mob", "rob", "sob", "dog", "fog", "hog", "jog", "cod", "god", "nod", "pod",
                    "rod", "box", "fox", "but", "cut", "gut", "hut", "nut", "rut", "bug", "dug", "hug", "mug", "jug",
                    "rug", "tug", "bun", "fun", "gun", "nun", "pun", "run", "sun", "cub", "pub", "rub", "tub", "cup",
                    "pup", "bud", "cud", "mud", "hum", "gum", "sum"};
        }
        // StretchViewport maps the game's world size onto the whole screen, so all layout below is
        // in world units.
        stage = new Stage(new StretchViewport(game.getWorldWidth(), game.getWorldHeight()));
        wordLayer = new PausableGroup();
        debugPrefix = game.getDebugPrefix();
        wordLists.add(words);
        // Grades 1 to 5 (Primer to Nouns) are the sight-word lists in sightwords.txt, one grade a line.
        for (String grade : Gdx.files.internal("sightwords.txt").readString().split("\n")) {
            wordLists.add(grade.split(","));
        }
        maxProgress = game.getMaxProgress();
        // Both records are "#"-separated strings from the progress store, and their fields are
        // read by position.
        String[] scores = game.getProgressStore().buildSummary().split("#");
        String[] lesson = game.getProgressStore().buildSettingsGroup(3).split("#");
        if (consent.getPurchaseSettings().isOwned(game.getPremiumSku())) {
            // lesson[4] is the saved grade. Without the premium purchase, a saved grade above 1
            // falls back to 0, while grades 0 and 1 are kept. The value later indexes
            // gradeButtons, so it must stay within 0 to 5.
            gradeIndex = Integer.parseInt(lesson[4]);
        } else if (Integer.parseInt(lesson[4]) > 1) {
            gradeIndex = 0;
        } else {
            gradeIndex = Integer.parseInt(lesson[4]);
        }
        if (lesson[1].equalsIgnoreCase("1")) {
            showCaps = true;
        } else {
            showCaps = false;
        }
        // Field 0 of the lesson record holds the speed ("0" means normal, anything else fast), and
        // field 1 holds caps ("1" means on).
        currentSpeed = lesson[0].equalsIgnoreCase("0") ? normalSpeed : fastSpeed;
        // Scores fields 5 and 6 are the two bars. Values above the maximum are clamped so the bar
        // fill below never exceeds its background.
        firstProgress = Integer.parseInt(scores[5]);
        secondProgress = Integer.parseInt(scores[6]);
        if (firstProgress > game.getMaxProgress()) {
            firstProgress = game.getMaxProgress();
        }
        if (secondProgress > game.getMaxProgress()) {
            secondProgress = game.getMaxProgress();
        }
        // All later layout uses these world sizes.
        worldHeight = stage.getHeight();
        worldWidth = stage.getWidth();
        (starEffect = new ParticleEffect()).load(Gdx.files.internal("starlearning.pe"), Gdx.files.internal(""));
        (starEffectActor = new ParticleActor(starEffect, 100, 100)).setEmitterSize(0, 0);
        (donutEffect = new ParticleEffect()).load(Gdx.files.internal("starlearningdonut.pe"), Gdx.files.internal(""));
        (donutEffectActor = new ParticleActor(donutEffect, 100, 100)).setEmitterSize(0, 0);
        // Any console setting other than "0" turns on the frame-rate label.
        if (game.prefs.getShowConsole().equalsIgnoreCase("0")) {
            showDebug = false;
        } else {
            showDebug = true;
        }
        updateBanner();
        // adTimer starts counting here for the ad-ready check in update().
        adTimer = TimeUtils.nanoTime();
        assets = new LessonAssets(game);
        // These four sounds were loaded by the finishLoading call above.
        clickSound = game.audio.manager.get(SoundPaths.CLICK, Sound.class, false);
        finishSound = game.audio.manager.get(SoundPaths.COMPLETE, Sound.class, false);
        rewardSound = game.audio.manager.get(SoundPaths.REWARD, Sound.class, false);
        selectSound = game.audio.manager.get(SoundPaths.SELECT, Sound.class, false);
        firstRewardFrame = new Image(assets.getRewardFrame());
        // The reward frames sit 10 from the left and 16 below the top, with the second frame 5 to
        // the right of the first.
        firstRewardFrame.setPosition(10.0F, worldHeight - firstRewardFrame.getHeight() - 16.0F);
        (secondRewardFrame = new Image(assets.getRewardFrame())).setPosition(firstRewardFrame.getX() + firstRewardFrame.getWidth() + 5.0F,
                worldHeight - secondRewardFrame.getHeight() - 16.0F);
        (firstRewardIcon = new ImageButton(assets.getFirstRewardStyle())).setPosition(firstRewardFrame.getX() + firstRewardFrame.getWidth() / 2.0F
                - firstRewardIcon.getWidth() / 2.0F, firstRewardFrame.getY() + 12.0F);
        firstRewardIcon.setScale(0.7F);
        firstRewardIcon.setTransform(true);
        firstRewardIcon.setOrigin(1);
        // Each reward icon starts disabled and is enabled here only when its saved bar is already
        // full. addProgress enables it later otherwise.
        firstRewardIcon.setDisabled(true);
        if (firstProgress >= maxProgress) {
            firstRewardIcon.setDisabled(false);
        }
        (secondRewardIcon = new ImageButton(assets.getSecondRewardStyle())).setPosition(secondRewardFrame.getX() + secondRewardFrame.getWidth() / 2.0F
                - secondRewardIcon.getWidth() / 2.0F, secondRewardFrame.getY() + 12.0F);
        secondRewardIcon.setScale(0.7F);
        secondRewardIcon.setTransform(true);
        secondRewardIcon.setOrigin(1);
        secondRewardIcon.setDisabled(true);
        if (secondProgress >= maxProgress) {
            secondRewardIcon.setDisabled(false);
        }
        (rewardBurst = new Image(assets.getRewardBurst())).setPosition(firstRewardIcon.getX(), firstRewardIcon.getY());
        // The burst starts at scale 0 and stays invisible until celebrateIcon grows it.
        rewardBurst.setScale(0.0F);
        rewardBurst.setOrigin(1);
        (firstProgressLabel = new Label(String.valueOf(firstProgress) + "/" + maxProgress, assets.getProgressLabelStyle()))
                .setPosition(firstRewardFrame.getX() + firstRewardFrame.getWidth() / 2.0F - firstProgressLabel.getWidth() / 2.0F, firstRewardFrame.getY() - 15.0F);
        (secondProgressLabel = new Label(String.valueOf(secondProgress) + "/" + maxProgress, assets.getProgressLabelStyle()))
                .setPosition(secondRewardFrame.getX() + secondRewardFrame.getWidth() / 2.0F - secondProgressLabel.getWidth() / 2.0F,
                secondRewardFrame.getY() - 15.0F);
        (firstBarBackground = new Image(assets.getBarBackground())).setSize(firstRewardFrame.getWidth() * 0.6F, 12.0F);
        // Each bar background is 60% of its frame's width and 12 high, centred 10 above the
        // frame's bottom.
        firstBarBackground.setPosition(firstRewardFrame.getX() + firstRewardFrame.getWidth() / 2.0F - firstBarBackground.getWidth() / 2.0F,
                firstRewardFrame.getY() + 10.0F);
        firstBarFill = new Image(assets.getWhitePixel());
        Color fillColor = Color.RED;
        firstBarFill.setColor(fillColor);
        // For example, a 100-wide frame gives a 60-wide background, and 25 of 50 points fills (60
        // - 2) * 0.5 = 29.
        firstBarFill.setSize((firstBarBackground.getWidth() - 2.0F) * ((float) firstProgress / maxProgress), firstBarBackground.getHeight() - 2.0F);
        firstBarFill.setPosition(firstBarBackground.getX() + 1.0F, firstBarBackground.getY() + 1.0F);
        (secondBarBackground = new Image(assets.getBarBackground())).setSize(secondRewardFrame.getWidth() * 0.6F, 12.0F);
        secondBarBackground.setPosition(secondRewardFrame.getX() + secondRewardFrame.getWidth() / 2.0F - secondBarBackground.getWidth() / 2.0F,
                secondRewardFrame.getY() + 10.0F);
        (secondBarFill = new Image(assets.getWhitePixel())).setColor(fillColor);
        secondBarFill.setSize((secondBarBackground.getWidth() - 2.0F) * ((float) secondProgress / maxProgress),
                secondBarBackground.getHeight() - 2.0F);
        secondBarFill.setPosition(secondBarBackground.getX() + 1.0F, secondBarBackground.getY() + 1.0F);
        (plusOneImage = new Image(assets.getPlusOne())).setOrigin(1);
        plusOneImage.setPosition(firstRewardIcon.getX() + firstRewardIcon.getWidth() / 2.0F - plusOneImage.getWidth() / 2.0F,
                firstRewardIcon.getY() + firstRewardIcon.getHeight() - plusOneImage.getHeight() / 2.0F);
        // The plus images start at scale 0, and showPlusImage grows them to 0.65.
        plusOneImage.setScale(0.0F);
        (plusTwoImage = new Image(assets.getPlusTwo())).setOrigin(1);
        plusTwoImage.setPosition(firstRewardIcon.getX() + firstRewardIcon.getWidth() / 2.0F - plusTwoImage.getWidth() / 2.0F,
                firstRewardIcon.getY() + firstRewardIcon.getHeight() - plusTwoImage.getHeight() / 2.0F);
        plusTwoImage.setScale(0.0F);
        (plusThreeImage = new Image(assets.getPlusThree())).setOrigin(1);
        plusThreeImage.setPosition(firstRewardIcon.getX() + firstRewardIcon.getWidth() / 2.0F - plusThreeImage.getWidth() / 2.0F,
                firstRewardIcon.getY() + firstRewardIcon.getHeight() - plusThreeImage.getHeight() / 2.0F);
        plusThreeImage.setScale(0.0F);
        // Owners get a grid top 105 below the stage top and others 140.
        gridTop = consent.getPurchaseSettings().isOwned(game.getPremiumSku()) ? stage.getHeight() - 105.0F : stage.getHeight() - 140.0F;
        altGridLeft = stage.getWidth() - 250.0F;
        TextureRegion[] frames = (mascotAssets = new MascotAssets(game)).getFrames();
        HashMap animations = game.getMascotAnimations();
        (mascot = new Mascot(frames, animations)).setScale(1.1F);
        // This listener only passes the release on to ClickListener.
        mascot.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
            }
        });
        mascot.playAnimation(7, 1);
        mascot.setExpression(0);
        stopButton = new ImageButton(assets.getStopButtonStyle());
        playButton = new ImageButton(assets.getPlayButtonStyle());
        (controlGroup = new HorizontalGroup()).addActor(stopButton);
        controlGroup.addActor(playButton);
        stopButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Taps are ignored while busy. Otherwise stop works in any state, including idle.
                if (busy) {
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }
                clickSound.play();
                // The word layer is unpaused before the actions are cleared, so a stop during a
                // pause also releases the group.
                wordLayer.setPaused(false);
                // Stopping clears every tile, stops the current sound and returns to idle with the
                // ranges re-enabled.
                for (int index = 0; index < wordTiles.size; index++) {
                    wordTiles.get(index).clearActions();
                }
                if (wordSound != null) {
                    wordSound.stop();
                }
                resetWordTiles();
                setRangeButtonsDisabled(false);
                playButton.setDisabled(false);
                state = stateIdle;
                mascot.playAnimation(0, 1);
                showPausedLabel(false);
                line_index = 0;
                updateControlState();
                gradeMenuButton.setDisabled(false);
                super.touchUp(event, x, y, pointer, button);
            }
        });
        playButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (busy) {
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }
                clickSound.play();
                // Playing pauses, paused resumes where it stopped, and idle starts a new run from
                // tile 0.
                if (state == statePlaying) {
                    pauseLesson();
                } else if (state == statePaused) {
                    wordLayer.setPaused(false);
                    state = statePlaying;
                    showPausedLabel(false);
                    // The mascot's second argument is 0 at normal speed and 1 at fast speed.
                    mascot.playAnimation(6, currentSpeed == normalSpeed ? 0 : 1);
                    updateControlState();
                } else {
                    state = statePlaying;
                    showPausedLabel(false);
                    mascot.playAnimation(6, currentSpeed == normalSpeed ? 0 : 1);
                    setRangeButtonsDisabled(true);
                    line_index = 0;
                    updateControlState();
                    gradeMenuButton.setDisabled(true);
                    // Queued mascot actions are cleared first, so a pending step from an earlier
                    // run, such as its finishing reset, does not fire during this one.
                    mascot.clearActions();
                    startSpelling();
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });
        // The initial style follows the saved caps setting.
        capsButton = showCaps ? new ImageButton(assets.getCapsOnStyle()) : new ImageButton(assets.getCapsOffStyle());
        capsButton.setTransform(true);
        capsButton.setOrigin(1);
        // The caps and speed buttons start turned -90 so that the opening fan's +90 turn brings
        // them upright.
        capsButton.rotateBy(-90.0F);
        capsButton.setScale(0.95F);
        capsButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Caps can change while idle or paused, but not while playing or busy.
                if (state != statePlaying && !busy) {
                    clickSound.play();
                    if (showCaps) {
                        showCaps = false;
                    } else {
                        showCaps = true;
                    }
                    if (applyCase()) {
                        updateControlState();
                    }
                    showToggleHint(1);
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });
        speedButton = currentSpeed == normalSpeed ? new ImageButton(assets.getSpeedButtonStyle(1))
                : new ImageButton(assets.getSpeedButtonStyle(2));
        speedButton.setTransform(true);
        speedButton.setOrigin(1);
        speedButton.rotateBy(-90.0F);
        speedButton.setScale(0.95F);
        speedButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (state != statePlaying && !busy) {
                    toggleSpeed();
                    showToggleHint(0);
                    clickSound.play();
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });
        (settingsButton = new ImageButton(assets.getSettingsButtonStyle())).setTransform(true);
        settingsButton.setOrigin(1);
        settingsButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The button disables itself before toggling, and toggleSettings re-enables it
                // when the fan animation ends.
                if (!settingsButton.isDisabled() && !busy) {
                    settingsButton.setDisabled(true);
                    clickSound.play();
                    toggleSettings();
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });
        // All three buttons start at the same spot, 30 from the right and 20 up. The settings
        // button is added to the stage after the other two, so it is drawn over them until the fan
        // opens.
        settingsButton.setPosition(stage.getWidth() - settingsButton.getWidth() - 30.0F, 20.0F);
        capsButton.setPosition(stage.getWidth() - capsButton.getWidth() - 30.0F, 20.0F);
        speedButton.setPosition(stage.getWidth() - speedButton.getWidth() - 30.0F, 20.0F);
        (cloud = new DriftingCloud(assets.getCloud(), 1.0F)).setScale(4.0F);
        // The cloud starts at the right edge, and update() drifts it left.
        cloud.setPosition(worldWidth, 96.0F);
        (skyStrip = new Image(assets.getSkyPatch())).setSize(stage.getWidth(), skyStrip.getHeight());
        // The bottom layers stack upward from y 0: sky strip, then wave, then ground.
        skyStrip.setPosition(0.0F, 0.0F);
        wave = new WaveStrip(assets.getWave(), 1.0F);
        wave.setSize(worldWidth, wave.getHeight());
        wave.setPosition(0.0F, skyStrip.getY() + skyStrip.getHeight());
        (ground = new Image(assets.getGround())).setSize(stage.getWidth(), ground.getHeight());
        ground.setPosition(0.0F, wave.getY() + wave.getHeight());
        (backgroundFill = new Image(assets.getBackgroundFill())).setSize(stage.getWidth(), stage.getHeight() - skyStrip.getHeight() - wave.getHeight());
        // backgroundFill starts on top of the wave, level with the ground, and covers the height
        // the sky strip and wave leave.
        backgroundFill.setPosition(0.0F, wave.getY() + wave.getHeight());
        // The stop and play pair is centred horizontally, 50 up.
        controlGroup.setPosition(stage.getWidth() / 2.0F - (stopButton.getWidth() + playButton.getWidth()) / 2.0F, 50.0F);
        highlight = new Image(assets.getHighlight());
        inputAdapter = new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                // Returning false leaves every key unhandled by this adapter.
                return false;
            }
        };
        multiplexer = new InputMultiplexer();
        (backButton = new ImageButton(assets.getBackButtonStyle())).setOrigin(1);
        backButton.setTransform(true);
        backButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (!busy && canInteract) {
                    canInteract = false;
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
        // The mascot sits 30 from the left, 40 below the top edge of the back button.
        mascot.setPosition(30.0F, backButton.getY() + backButton.getHeight() - 40.0F);
        highlight.setColor(new Color(0.050980393F, 0.73333335F, 0.7411765F, 0.3F));
        highlight.setSize(457.0F, 55.0F);
        (speedLabel = new TextButton("Speed 1x", assets.getHintStyle()))
                .setPosition(speedButton.getX() - 20.0F - speedButton.getWidth() * 2.0F + speedButton.getWidth() / 2.0F - speedLabel.getWidth() / 2.0F,
                speedButton.getY() + speedButton.getHeight());
        // Hint labels start hidden, and showToggleHint positions and animates them.
        speedLabel.setColor(ColorUtil.fromHex("fdf064", 0.5F));
        speedLabel.addAction(Actions.hide());
        (capsLabel = new TextButton("Cap ON", assets.getHintStyle())).setPosition(capsButton.getX() - 10.0F - capsButton.getWidth() * 1.0F
                + capsButton.getWidth() / 2.0F - capsLabel.getWidth() / 2.0F, capsButton.getY() + capsButton.getHeight());
        capsLabel.setColor(ColorUtil.fromHex("fdf064", 0.5F));
        capsLabel.addAction(Actions.hide());
        (pausedLabel = new TextButton(" Paused ", assets.getBannerStyle())).setPosition(controlGroup.getX() + playButton.getWidth()
                - pausedLabel.getWidth() / 2.0F, controlGroup.getY() + pausedLabel.getHeight());
        pausedLabel.setColor(ColorUtil.fromHex("f56f6f", 0.8F));
        // The paused label starts fully transparent.
        pausedLabel.addAction(Actions.alpha(0.0F, 0.0F));
        // buildGradePopup creates dimmer, gradePopup and closeButton, which the grade menu
        // listeners and update() use.
        buildGradePopup();
        (gradeHeader = new TextButton("I", assets.getHeaderStyle())).getLabelCell().pad(0.0F, 0.0F, 66.0F, 0.0F);
        gradeHeader.getLabel().setColor(activeTint);
        gradeMenuButton = new ImageButton(assets.getGradeMenuStyle());
        panelToggleButton = new ImageButton(assets.getPanelCollapsedStyle());
        float headerHeight;
        // The header is 80 high for owners, or when billing reports premium unlocked, and 145 high
        // otherwise.
        if (consent.getPurchaseSettings().isOwned(game.getPremiumSku()) || game.getBilling().isPremiumUnlocked()) {
            headerHeight = 80.0F;
        } else {
            headerHeight = 145.0F;
        }
        gradeHeader.setSize(240.0F, headerHeight);
        gradeHeader.getLabelCell().padTop(gradeHeader.getHeight());
        // The header sits at the top-right corner, 20 from the right plus the game's right inset.
        gradeHeader.setPosition(stage.getWidth() - gradeHeader.getWidth() - 20.0F - game.getRightInset(), worldHeight - gradeHeader.getHeight());
        rangePanel = new Table();
        rangePanel.setBackground(new NinePatchDrawable(assets.getPanelBackground()));
        rangePanel.setWidth(gradeHeader.getWidth());
        // The range panel's height spans from the bottom of the header down to the top of the
        // settings button.
        rangePanel.setHeight(worldHeight - gradeHeader.getHeight() - settingsButton.getY() - settingsButton.getHeight());
        rangePanel.top();
        rangePanel.padTop(0.0F);
        // The panel starts behind the header, and the intro slides it down by its height minus 20.
        rangePanel.setPosition(gradeHeader.getX(), gradeHeader.getY());
        gradeMenuButton.setPosition(gradeHeader.getX() + 10.0F, worldHeight - gradeHeader.getHeight() + 10.0F);
        gradeMenuButton.setScale(1.0F);
        gradeMenuButton.setTransform(true);
        gradeMenuButton.setOrigin(1);
        gradeMenuButton.getImage().setColor(activeTint);
        gradeMenuButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Listeners run in the order they were added. When this one passes, it clears
                // canInteract, so the second listener added below does nothing for the same tap.
                if (!busy && canInteract && state != statePlaying && state != statePaused) {
                    canInteract = false;
                    clickSound.play();
                    dimmer.setSize(worldWidth, worldHeight);
                    // The dimmer fades to 0.8 over 0.6 before the popup is shown.
                    dimmer.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.sizeTo(worldWidth, worldWidth),
                            Actions.alpha(0.8F, 0.6F, Interpolation.exp5Out), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            popupOpen = true;
                            showGradePopup("premium",
                                    "Compre Paquete Premium en el men\u00fa de la Tienda para desbloquear todos los libros Premium.");
                        }
                    })));
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });
        // The toggle sits at the header's right edge, 10 above its bottom.
        panelToggleButton.setPosition(gradeHeader.getX() + gradeHeader.getWidth() - gradeMenuButton.getWidth() - 0.0F, gradeHeader.getY() + 10.0F);
        panelToggleButton.setScale(1.0F);
        panelToggleButton.setOrigin(1);
        panelToggleButton.setTransform(true);
        panelToggleButton.getImage().setColor(activeTint);
        panelToggleButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!busy && canInteract && !panelToggleButton.isDisabled() && !exiting) {
                    canInteract = false;
                    clickSound.play();
                    togglePanel();
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });
        // The header shows the saved grade's title.
        updateGradeTitle(gradeIndex);
        gradeMenuButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!busy && canInteract) {
                    canInteract = false;
                    clickSound.play();
                    dimmer.setSize(worldWidth, worldHeight);
                    dimmer.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.sizeTo(worldWidth, worldWidth),
                            Actions.alpha(0.8F, 0.6F, Interpolation.exp5Out), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            popupOpen = true;
                            showGradePopup("premium", "Buy Premium Version on Shop Menu to activate Premium Features");
                        }
                    })));
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });
        computeButtonSize();
        computeGrid();
        // The left and right hills share the first hill texture.
        hillLeft = new Image(assets.getHills()[0]);
        hillMiddle = new Image(assets.getHills()[1]);
        hillRight = new Image(assets.getHills()[0]);
        hillLeft.setPosition(0.0F, ground.getY() + ground.getHeight() - hillLeft.getHeight() / 2.0F);
        // All three hills use the left hill's height for their vertical placement, sunk by half of
        // it below the ground's top.
        hillMiddle.setPosition(worldWidth / 2.0F - hillMiddle.getWidth() / 2.0F, ground.getY() + ground.getHeight() - hillLeft.getHeight() / 2.0F);
        hillRight.setPosition(worldWidth - hillRight.getWidth(), ground.getY() + ground.getHeight() - hillLeft.getHeight() / 2.0F);
        hillLeft.setColor(new Color(1.0F, 1.0F, 1.0F, 0.4F));
        hillMiddle.setColor(new Color(1.0F, 1.0F, 1.0F, 0.4F));
        hillRight.setColor(new Color(1.0F, 1.0F, 1.0F, 0.4F));
        adLayer = new Group();
        (popupLayer = new Group()).setPosition(0.0F, 0.0F);
        // Stage order is draw order: background layers first, then tiles and the mascot, then
        // controls and bars, with the dimmer and popups near the end.
        stage.addActor(backgroundFill);
        stage.addActor(ground);
        stage.addActor(wave);
        stage.addActor(skyStrip);
        stage.addActor(cloud);
        stage.addActor(hillLeft);
        stage.addActor(hillMiddle);
        stage.addActor(hillRight);
        fadeLayer = new Group();
        // rangeButtons is sized from the initial ranges so that buildRangeButtons has an array to
        // walk on its first call.
        rangeButtons = new TextButton[ranges.length];
        rangeTable = new Table();
        // This overrides the 61 that computeButtonSize set a few lines earlier, so range buttons
        // are built 190 units square.
        buttonSize = 190;
        buildRangeButtons();
        (rangeScroll = new ScrollPane(rangeTable, assets.getScrollStyle())).setFlickScroll(true);
        // The range list can be flicked, scrolls smoothly and overscrolls only vertically.
        rangeScroll.setClamp(false);
        rangeScroll.setSmoothScrolling(true);
        rangeScroll.setFadeScrollBars(false);
        rangeScroll.setOverscroll(false, true);
        rangeScroll.setVariableSizeKnobs(false);
        rangeScroll.getStyle().vScrollKnob = game.getSkin().getDrawable("knobBook");
        rangeScroll.getStyle().vScroll = game.getSkin().getDrawable("blank");
        // The scroll pane is 5 wider than the panel and 35 shorter, with 20 of padding above and
        // below.
        rangePanel.add(rangeScroll).width(rangePanel.getWidth() + 5.0F).height(rangePanel.getHeight() - 35.0F).padTop(20.0F).padBottom(20.0F).padLeft(5.0F);
        // The rowCount argument is ignored. buildWordTiles always lays out four rows, and the
        // tiles it creates equal the total (8) set when show() began.
        buildWordTiles(rowCount);
        // wordLayer is added before the mascot, so the tiles are drawn behind it.
        stage.addActor(wordLayer);
        stage.addActor(mascot);
        stage.addActor(starEffectActor);
        stage.addActor(donutEffectActor);
        // Both effects sit at the mascot point 61% across that buildPaths uses as its anchor, at
        // slightly different heights.
        starEffectActor.getEffect().setPosition(mascot.getX() + mascot.getWidth() * 0.61F, mascot.getY() + mascot.getHeight() * 0.355F);
        donutEffectActor.getEffect().setPosition(mascot.getX() + mascot.getWidth() * 0.61F, mascot.getY() + mascot.getHeight() * 0.38F);
        stage.addActor(rangePanel);
        stage.addActor(gradeHeader);
        stage.addActor(panelToggleButton);
        stage.addActor(gradeMenuButton);
        stage.addActor(adLayer);
        stage.addActor(backButton);
        stage.addActor(capsButton);
        stage.addActor(speedButton);
        stage.addActor(settingsButton);
        stage.addActor(capsLabel);
        stage.addActor(pausedLabel);
        stage.addActor(speedLabel);
        stage.addActor(controlGroup);
        stage.addActor(firstBarBackground);
        stage.addActor(secondBarBackground);
        stage.addActor(firstBarFill);
        stage.addActor(secondBarFill);
        stage.addActor(firstRewardFrame);
        stage.addActor(secondRewardFrame);
        stage.addActor(rewardBurst);
        stage.addActor(firstRewardIcon);
        stage.addActor(secondRewardIcon);
        stage.addActor(firstProgressLabel);
        stage.addActor(secondProgressLabel);
        stage.addActor(plusOneImage);
        stage.addActor(plusTwoImage);
        stage.addActor(plusThreeImage);
        // The dimmer, popup and close button are drawn above every control, and only the popup
        // layer, the promo overlay and the debug label come after them.
        stage.addActor(dimmer);
        stage.addActor(gradePopup);
        stage.addActor(closeButton);
        stage.addActor(popupLayer);
        popupLayer.addActor(game.getPopupLayer());
        promoOverlay = game.getPromoOverlay();
        stage.addActor(promoOverlay);
        if (!consent.getPurchaseSettings().isOwned(game.getPremiumSku())) {
            // Only non-owners get the ad panel and its delayed offer.
            setupAdPanel();
        }
        debugLabel = game.getDebugLabel();
        if (showDebug) {
            stage.addActor(debugLabel);
        }
        // Input goes to the stage first and then to inputAdapter, whose keyDown() returns false.
        Gdx.input.setInputProcessor(null);
        multiplexer.clear();
        multiplexer.addProcessor(stage);
        multiplexer.addProcessor(inputAdapter);
        Gdx.input.setInputProcessor(multiplexer);
        // Catching the Back key keeps the system from handling it directly.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        // The stage fades in over 0.4 from transparent, and the analytics event is logged 10
        // later, about 10.4 after show.
        stage.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.fadeIn(0.4F), Actions.delay(10.0F), Actions.run(new Runnable() {
            @Override
            public void run() {
                adConfig.logAnalyticsEvent("LearningSightWords");
            }
        })));
        fadeLayer.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.fadeIn(0.8F)));
        updateControlState();
        debugPrefix = game.getDebugPrefix();
        System.out.println("LearningSightWords");
        // Opening the lesson grants one point 3 units after start, unless both bars are already
        // full.
        if (firstProgress + secondProgress < maxProgress * 2) {
            cloud.addAction(Actions.sequence(Actions.delay(3.0F), Actions.run(new Runnable() {
                @Override
                public void run() {
                    addProgress(1);
                }
            })));
        }
        selectRangeButton(0);
        // busy stays true through the whole intro. update() clears it only when the first entrance
        // pass completes, so taps on ranges, tiles and controls are ignored until then.
        busy = true;
        gradeMenuButton.setDisabled(true);
        // The intro runs in sequence: the header slides into place, then the range panel slides
        // down by its height minus 20, then the tiles are laid out and the entrance starts.
        gradeHeader.addAction(Actions.sequence(Actions.moveTo(gradeHeader.getX(), worldHeight - gradeHeader.getHeight(), 0.6F, Interpolation.exp10Out),
                Actions.run(new Runnable() {
            @Override
            public void run() {
                rangePanel.addAction(Actions.sequence(Actions.moveBy(0.0F, -(rangePanel.getHeight() - 20.0F), 0.8F, Interpolation.exp10Out),
                        Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        gradeMenuButton.addAction(Actions.scaleTo(1.0F, 1.0F, 0.8F, Interpolation.bounceOut));
                        layoutWordTiles(rowCount);
                        startWordsEntrance();
                    }
                })));
            }
        })));
    }

    @Override
    public void dispose() {
        // exiting stops the delayed ad offer and the panel toggle from acting during teardown.
        exiting = true;
        // Word sounds are unloaded by the current selection and grade before the shared sound
        // groups.
        game.audio.unloadWordSounds(selectedWords, gradeIndex);
        starEffect.dispose();
        donutEffect.dispose();
        game.audio.unloadCommonSounds();
        game.audio.unloadUiSounds();
        game.audio.unloadEffectSounds();
        game.audio.unloadPhoneticSounds();
        assets.dispose();
        mascotAssets.dispose();
        renderer.dispose();
        // The stage is disposed last, after the assets its actors draw.
        stage.dispose();
    }

    /**
     * Each branch checks its own event code independently.
     */
    @Override
    public void onEvent(int event) {
        // A purchase request starts billing only if the premium item is not already owned.
        if (event == MainGame.EVENT_PURCHASE && !game.getOwnedItems().isOwned(game.getPremiumSku())) {
            game.getBilling().startPurchase();
        }
        // The back event is taken as the back button takes it: once, and only while input is open.
        if (event == MainGame.EVENT_BACK && !busy && canInteract) {
            canInteract = false;
            exitLesson();
        }
        if (event == MainGame.EVENT_POPUP_DONE) {
            // Closing the reward popup hands control back to the lesson.
            game.getPopupLayer().close(MainGame.POPUP_REWARD);
        }
        if (event == MainGame.EVENT_SHOW_PROMO) {
            promoOverlay.show(0);
        }
        // A pause event only pauses while spelling is playing.
        if (event == MainGame.EVENT_PAUSE && state == statePlaying) {
            pauseLesson();
        }
        if (event == MainGame.EVENT_REWARDED_AD_SHOWN) {
            Gdx.app.log("IAB", "POST_REWARDED_AD_SHOW");
            game.getPopupLayer().close(MainGame.POPUP_REWARD);
        }
        if (event == MainGame.EVENT_AD_OPENED) {
            adsAllowed = false;
        }
        // adsAllowed returns 20 units after an ad closes. Until then, exit mode 3 goes to the menu
        // instead.
        if (event == MainGame.EVENT_AD_CLOSED) {
            // adLayer exists only after show() has run.
            if (adLayer != null) {
                adLayer.addAction(Actions.sequence(Actions.delay(20.0F), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        adsAllowed = true;
                    }
                })));
            }
        }
    }

    /**
     * The lifecycle pause does nothing here. Lesson pausing comes through EVENT_PAUSE in onEvent.
     */
    @Override
    public void pause() {}

    /**
     * Advances every actor and action by the frame time, then draws the stage.
     */
    @Override
    public void render() {
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true recentres the camera on the new viewport.
        stage.getViewport().update(width, height, true);
    }

    /**
     * Continues any queued loads and blocks until all of them have finished.
     */
    @Override
    public void resume() {
        game.audio.manager.update();
        game.audio.manager.finishLoading();
    }

    @Override
    public void update() {
        // Marks ads ready once more than adInterval has passed on the TimeUtils nano clock since adTimer,
        // then restarts the count.
        if (!adReady && TimeUtils.timeSinceNanos(adTimer) > adInterval) {
            Gdx.app.log("IAB", "AD READY 2");
            adReady = true;
            adTimer = TimeUtils.nanoTime();
        }
        // Fires once per adjusting request, after adjustDelay, and dims every row except
        // focusedRow to 0.35.
        if (adjusting && TimeUtils.timeSinceNanos(adjustTimer) > adjustDelay) {
            focusRow(focusedRow, 0.35F, 0.35F, 0.9F);
            System.out.println("adjusting");
            adjusted = true;
            adjusting = false;
            clickSound.play();
            adjustTimer = TimeUtils.nanoTime();
        }
        if (showDebug) {
            debugLabel.setText(debugPrefix + game.getFps());
        }
        // The mascot and both particle effects are advanced by hand here.
        mascot.update();
        starEffectActor.update(Gdx.graphics.getDeltaTime());
        donutEffectActor.update(Gdx.graphics.getDeltaTime());
        cloud.scroll();
        wave.scroll();
        // The cloud drifts 0.05 per update and re-enters 100 beyond the right edge once fully off
        // the left.
        cloud.setPosition(cloud.getX() - 0.05F, cloud.getY());
        if (cloud.getX() <= -cloud.getWidth()) {
            cloud.setPosition(worldWidth + 100.0F, cloud.getY());
        }
        // The left hill re-enters a full width beyond the right edge. The other two re-enter at
        // the edge itself.
        hillLeft.setPosition(hillLeft.getX() - hillSpeed, hillLeft.getY());
        if (hillLeft.getX() <= -hillLeft.getWidth()) {
            hillLeft.setPosition(worldWidth + hillLeft.getWidth(), hillLeft.getY());
        }
        hillMiddle.setPosition(hillMiddle.getX() - hillSpeed, hillMiddle.getY());
        if (hillMiddle.getX() <= -hillMiddle.getWidth()) {
            hillMiddle.setPosition(worldWidth, hillMiddle.getY());
        }
        hillRight.setPosition(hillRight.getX() - hillSpeed, hillRight.getY());
        if (hillRight.getX() <= -hillRight.getWidth()) {
            hillRight.setPosition(worldWidth, hillRight.getY());
        }
        // The close button follows the popup only while popupOpen is set.
        if (popupOpen) {
            closeButton.setPosition(gradePopup.getX() + gradePopup.getWidth() - closeButton.getWidth() * 0.7F,
                    gradePopup.getY() + gradePopup.getHeight() * gradePopup.getScaleY() - closeButton.getHeight() * 0.9F);
        }
        // Moves the tiles along their curves, each one after its own delay
        if (animating) {
            for (int index = 0; index < total; index++) {
                // A tile's timer counts down first, and its elapsed time starts counting only once
                // the timer reaches 0.
                if (timer[index] > 0.0F) {
                    timer[index] -= Gdx.graphics.getDeltaTime();
                }
                if (timer[index] <= 0.0F) {
                    if (elapsed[index] < 1.0F) {
                        elapsed[index] += Gdx.graphics.getDeltaTime();
                        // The eased value, from 0 to 1, is the curve parameter, so tiles move fast
                        // at first and slow down near the end of the curve.
                        splines.get(index).valueAt(pathPositions.get(index), MainGame.EASING.easeOutCubic(elapsed[index], 0.0F, 1.0F, 1.0F));
                        splines.get(index).derivativeAt(pathTangents.get(index), MainGame.EASING.easeOutCubic(elapsed[index], 0.0F, 1.0F, 1.0F));
                        // The curve point is in stage space, so the parent's position and half the
                        // tile's size are subtracted, as layoutWordTiles does.
                        wordTiles.get(index)
                                .setPosition(pathPositions.get(index).x - wordTiles.get(index).getParent().getX() - wordTiles.get(index).getWidth() / 2.0F,
                                pathPositions.get(index).y - wordTiles.get(index).getParent().getY() - wordTiles.get(index).getHeight() / 2.0F);
                        if (wordsIncoming) {
                            // Entering tiles grow from 0 to full size on the same easing curve as
                            // their movement.
                            wordTiles.get(index).setScale(MainGame.EASING.easeOutCubic(elapsed[index], 0.0F, 1.0F, 1.0F));
                        } else {
                            // On the way out, the first ease call gets 0.13 where the entrance
                            // passes 0.0. The setRotation value starts at 7 minus the easeBack result.
                            wordTiles.get(index).setScale(1.0F - MainGame.EASING.easeOutCubic(elapsed[index], 0.13F, 1.0F, 1.0F));
                            wordTiles.get(index).setRotation(7.0F - MainGame.EASING.linear(elapsed[index], 0.0F, 1.0F, 1.0F));
                        }
                    }
                }
                // Only the last tile ends the pass, because it starts last and every tile moves
                // for the same 1.0. For example, tile 7 starts after 0.49, so a full pass takes
                // about 1.49.
                if (index == total - 1) {
                    // Subtracting 1 keeps any overshoot instead of zeroing it. For example, 1.016
                    // becomes 0.016, so the next pass starts very slightly advanced. resetDelays
                    // restores the staggered start times.
                    if (elapsed[total - 1] >= 1.0F) {
                        for (int tile = 0; tile < total; tile++) {
                            elapsed[tile] -= 1.0F;
                        }
                        resetDelays();
                        animating = false;
                        // An entrance that has finished hands control back by clearing busy. An
                        // exit that has finished zeroes every tile and starts the next entrance.
                        // That entrance reloads the words from rangeText, which the range listener
                        // has already changed.
                        if (wordsIncoming) {
                            busy = false;
                            wordsIncoming = false;
                            gradeMenuButton.setDisabled(false);
                            mascot.playAnimation(0, 1);
                            for (int tile = 0; tile < wordTiles.size; tile++) {
                                wordTiles.get(tile).setRotation(0.0F);
                            }
                        } else {
                            for (int tile = 0; tile < wordTiles.size; tile++) {
                                wordTiles.get(tile).setScale(0.0F);
                            }
                            wordsIncoming = true;
                            startWordsEntrance();
                        }
                        // buildPaths runs after wordsIncoming has flipped, so the curves are
                        // rebuilt for the direction of the next pass.
                        buildPaths();
                    }
                }
            }
        }
    }

    /**
     * Range taps are ignored while spelling is playing or paused, while busy, or when the range is
     * already current. The comparison ignores case because button labels follow the caps setting.
     */
    class RangeButtonListener extends ClickListener {
        /**
         * Position of this button in ranges and rangeButtons.
         */
        int index;

        /**
         * The index is fixed when buildRangeButtons creates the listener.
         */
        public RangeButtonListener(int index) {
            this.index = index;
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            if (state != statePlaying && state != statePaused && !busy) {
                if (currentRange.equalsIgnoreCase(ranges[index])) {
                    return super.touchDown(event, x, y, pointer, button);
                }
                // Press feedback: the button snaps to 0.9, and touchUp eases it back to 1.
                rangeButtons[index].addAction(Actions.parallel(Actions.scaleTo(0.9F, 0.9F), Actions.run(new Runnable() {
                    @Override
                    public void run() {}
                })));
                return super.touchDown(event, x, y, pointer, button);
            }
            return super.touchDown(event, x, y, pointer, button);
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            if (state != statePlaying && state != statePaused && !busy) {
                if (currentRange.equalsIgnoreCase(ranges[index])) {
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }
                // busy is set first so further taps are ignored until the swap finishes. rangeText
                // changes only in the first step of the action chain. The exit starts 1.2 later,
                // and the entrance after the exit loads the new words.
                busy = true;
                // Sounds of the outgoing words are stopped before the swap begins.
                game.audio.stopWordSounds(selectedWords);
                currentRange = ranges[index];
                selectedIndex = index;
                selectRangeButton(selectedIndex);
                gradeMenuButton.setDisabled(true);
                clickSound.play();
                if (clearMascotActions()) {
                    // Timing: the button eases back over 0.5, then rangeText changes and the tiles
                    // pulse, and 1.2 later the exit starts, about 1.7 after the release.
                    rangeButtons[index].addAction(Actions.sequence(Actions.scaleTo(1.0F, 1.0F, 0.5F, Interpolation.exp10Out), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            rangeText = rangeButtons[index].getText().toString();
                            pulseWordTiles(rangeButtons[index].getText().toString());
                        }
                    }), Actions.delay(1.2F), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            startWordsExit();
                        }
                    }), Actions.delay(0.6F)));
                }
                super.touchUp(event, x, y, pointer, button);
                return;
            }
            super.touchUp(event, x, y, pointer, button);
        }
    }

    /**
     * Word taps are ignored while the range list reports isPanning() true, while spelling plays or is
     * paused, while busy, or while the grade popup is open.
     */
    class WordTileListener extends ClickListener {
        /**
         * Index of this tile in wordTiles.
         */
        int index;

        /**
         * The index is fixed when loadRangeWords attaches the listener.
         */
        public WordTileListener(int index) {
            this.index = index;
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            if (state != statePlaying && state != statePaused && !busy && !popupOpen) {
                wordTiles.get(index).getName();
                return super.touchDown(event, x, y, pointer, button);
            }
            return super.touchDown(event, x, y, pointer, button);
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            // A release is dropped while rangeScroll reports that it is panning.
            if (rangeScroll.isPanning()) {
                super.touchUp(event, x, y, pointer, button);
                return;
            }
            if (state != statePlaying && state != statePaused && !busy && !popupOpen) {
                // busy is cleared by the closing step of speakWord, so only one word is spoken at
                // a time.
                busy = true;
                if (clearMascotActions()) {
                    // Dividing by 3 follows the three cells per row in buildWordTiles, not the two
                    // tiles in each row.
                    tappedRow = index / 3;
                    if (lastRow != tappedRow) {
                        lastRow = tappedRow;
                    }
                    // The mascot's second argument follows the speed setting, as in the play
                    // listener.
                    mascot.playAnimation(6, currentSpeed == normalSpeed ? 0 : 1);
                    speakWord(index);
                }
                super.touchUp(event, x, y, pointer, button);
                return;
            }
            super.touchUp(event, x, y, pointer, button);
        }
    }
}
