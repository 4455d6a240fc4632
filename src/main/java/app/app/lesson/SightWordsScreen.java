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
import java.util.List;

import app.menu.AdLoadingScreen;

import n1.o_2;

import overlays.PromoOverlay;

import q1.h_2;

import r1.j_2;

import s1.i_2;
import s1.l_2;
import s1.r_2;
import s1.s_2;

import app.screen.BaseScreen;

import u1.q0_2;
import u1.t0_2;

import util.ColorUtil;
import util.SoundPaths;

public class SightWordsScreen extends BaseScreen {
    private u0.b_2 finishSound;
    private s_2 pausedLabel;
    private l1.f_2 renderer;
    private s1.g_2 speedButton;
    private s_2[] gradeButtons;
    private s1.g_2 settingsButton;
    private s1.g_2 firstRewardIcon;
    private s1.b_2<s_2> gradeButtonGroup;
    private s1.g_2 secondRewardIcon;
    private i_2 gradeWordsLabel;
    private int firstProgress;
    private PanelTable gradeButtonTable;
    private int secondProgress;
    private float[] timer;
    private i_2 firstProgressLabel;
    private z0.g_2 starEffect;
    private i_2 secondProgressLabel;
    private ParticleActor starEffectActor;
    private s1.f_2 firstBarBackground;
    private z0.g_2 donutEffect;
    private s1.g_2 stopButton;
    private s1.f_2 firstBarFill;
    private ParticleActor donutEffectActor;
    private s1.g_2 playButton;
    private s1.f_2 secondBarBackground;
    private l_2 gradeWordsScroll;
    private s1.e_2 controlGroup;
    private s1.f_2 secondBarFill;
    private s_2 premiumNotice;
    private s1.f_2 plusOneImage;
    private u0.b_2 selectSound;
    private s1.f_2 plusTwoImage;
    private s1.f_2 plusThreeImage;
    private u0.b_2 rewardSound;
    private s1.f_2 firstRewardFrame;
    private s1.g_2 panelToggleButton;
    private s1.f_2 secondRewardFrame;
    private s1.f_2 rewardBurst;
    private PausableGroup wordLayer;
    private s1.f_2 backgroundFill;
    private PromoOverlay promoOverlay;
    private q1.e_2 adLayer;
    private AdPanel adPanel;
    private q1.e_2 popupLayer;
    private long adjustTimer;
    private h_2 stage;
    private s1.g_2 backButton;
    private q0.l_2 inputAdapter;
    private s_2 gradeHeader;
    private q0.m_2 multiplexer;
    private q1.e_2 fadeLayer;
    private s1.g_2 gradeMenuButton;
    private String[] sourceWords;
    String[] words;
    private s1.f_2 dimmer;
    private s1.f_2 closeButton;
    private float rowOffset;
    private s_2[] rangeButtons;
    private s1.f_2 ground;
    private PanelTable gradePopup;
    private boolean showCaps;
    private i_2 debugLabel;
    private float[] rowY;
    private s1.g_2 capsButton;
    private String debugPrefix;
    private u1.a_2<PanelTable> rowTables;
    private r_2 rangePanel;
    private s1.f_2 hillLeft;
    private u1.a_2<s_2> wordTiles;
    private r_2 rangeTable;
    private s1.f_2 hillMiddle;
    private u1.a_2<s1.g_2> tileCovers;
    private l_2 rangeScroll;
    private s1.f_2 hillRight;
    private LessonAssets assets;
    private u0.b_2 clickSound;
    private float worldHeight;
    private s1.f_2 skyStrip;
    private float worldWidth;
    private DriftingCloud cloud;
    private WaveStrip wave;
    private String[] selectedWords;
    private MascotAssets mascotAssets;
    private u0.b_2 wordSound;
    private Mascot mascot;
    private int buttonSize;
    private int panelWidth;
    private int layoutWidth;
    private float[] elapsed;
    private String[] rangeBounds;
    private int layoutHeight;
    private s_2 speedLabel;
    private s1.f_2 highlight;
    private s_2 capsLabel;
    String[] ranges = {"bad - car", "find - in", "is - my", "not - the", "three - you"};
    u1.a_2<String[]> wordLists = new u1.a_2<>();
    private int rowCounter = 0;
    private String caseText = "";
    private int lastRow = 0;
    private String currentRange = "at";
    private boolean settingsOpen = false;
    /**
     * currentSpeed is compared by == with normalSpeed, so any value other than exactly 1.0 counts
     * as fast.
     */
    private float normalSpeed = 1.0F;
    private float fastSpeed = 0.3F;
    private float currentSpeed = 1.0F;
    // lesson states
    private int stateIdle = 0;
    private int statePaused = 1;
    private int statePlaying = 2;
    private int state = 0;
    /**
     * 15 cells = 5 rows × 3 columns, as filled by computeGrid.
     */
    private float[] gridX = new float[15];
    private float[] gridY = new float[15];
    private float gridOffsetX = 190.0F;
    private float gridTop = 370.0F;
    private float gridCurve = 20.0F;
    private float gridShift = 0.0F;
    private float cellWidth = 54.0F;
    private float lastCellWidth = 74.0F;
    private float cellHeight = 54.0F;
    private float[] altGridX = new float[15];
    private float[] altGridY = new float[15];
    private float altGridLeft = 800.0F;
    private float altGridTop = 370.0F;
    private float altGridSpacing = 100.0F;
    private float altGridScale = 0.3F;
    private y0.b_2[] tileColors = {new y0.b_2(0.99607843F, 0.58431375F, 0.6392157F, 1.0F),
            new y0.b_2(0.8509804F, 0.6392157F, 0.9411765F, 1.0F), new y0.b_2(0.6392157F, 0.92941177F, 0.9411765F, 1.0F),
            new y0.b_2(0.99607843F, 0.98039216F, 0.8627451F, 1.0F),
            new y0.b_2(0.99607843F, 0.98039216F, 0.8627451F, 1.0F)};
    private y0.b_2[] accentColors = {new y0.b_2(0.9372549F, 0.47058824F, 0.47058824F, 1.0F),
            new y0.b_2(0.8117647F, 0.48235294F, 0.9490196F, 1.0F),
            new y0.b_2(0.40392157F, 0.8392157F, 0.85490197F, 1.0F),
            new y0.b_2(0.47843137F, 0.94509804F, 0.4509804F, 1.0F),
            new y0.b_2(0.9372549F, 0.88235295F, 0.42352942F, 1.0F)};
    private boolean busy = false;
    float hillSpeed = 0.2F;
    private long adTimer = 0L;
    private long adInterval = 20000000000L;
    private boolean adReady = false;
    private int tapCount = 0;
    private int maxProgress = 50;
    private float tapReward = 0.0F;
    private boolean canInteract = true;
    private boolean showDebug = false;
    private boolean adjusting = false;
    private long adjustDelay = 400000000L;
    private boolean adjusted = false;
    private boolean popupOpen = false;
    private boolean noticeOpen = false;
    private boolean wordsIncoming = true;
    private boolean wordsOutgoing = false;
    private u1.a_2<n1.b_2<o_2>> splines = new u1.a_2<>();
    private u1.a_2<o_2> slot0Points = new u1.a_2<>();
    private u1.a_2<o_2> slot1Points = new u1.a_2<>();
    private u1.a_2<o_2> slot2Points = new u1.a_2<>();
    private u1.a_2<o_2> slot3Points = new u1.a_2<>();
    private u1.a_2<o_2> slot4Points = new u1.a_2<>();
    private u1.a_2<o_2> slot5Points = new u1.a_2<>();
    private u1.a_2<o_2> slot6Points = new u1.a_2<>();
    private u1.a_2<o_2> slot7Points = new u1.a_2<>();
    private o_2 anchor = new o_2();
    private u1.a_2<o_2> pathPositions = new u1.a_2<>();
    private u1.a_2<o_2> pathTangents = new u1.a_2<>();
    private boolean animating = false;
    private float tolerance = 0.01F;
    private String[] gradeKeys = {"preprimer", "primer", "firstgrade", "secondgrade", "thirdgrade", "nouns"};
    private String[] gradeNames = {"Phonetic Words", "Primer", "1st Grade", "2nd Grade", "3rd Grade", "Nouns"};
    private boolean isClosingOpen = false;
    private y0.b_2 TILE_COLOR = new y0.b_2(new y0.b_2(538976511));
    private y0.b_2 TILE_COLOR_PRESSED = new y0.b_2(new y0.b_2(-1740279553));
    private boolean exiting = false;
    private boolean adsAllowed = true;
    private boolean ignoreInput = false;
    private int remainderCount = 0;
    /**
     * Eight words per range matches the eight slot point lists that buildPaths handles.
     */
    private int wordsPerRow = 8;
    private int selectedIndex = 0;
    private u1.a_2<Integer> layoutOrder = new u1.a_2<>();
    private int tilePadding = 5;
    q1.e_2 tipsGroup = new q1.e_2();
    private int rowCount = 5;
    private int rowHeight = 64;
    private q0_2 sb = new q0_2();
    private u1.a_2<o_2> slotPositions = new u1.a_2<>();
    private int poem_index = 0;
    private String poem_text = "apple - bird";
    private int rangeStart = 0;
    private int rangeEnd = 0;
    /**
     * total sizes the per-tile arrays in show() before any range is loaded, and is reset by every
     * loadRangeWords.
     */
    private int total = 8;
    private int poem_row_index = 0;
    private int line_index = 0;
    private int spellIndex = 0;
    String[] extraWords = new String[5];
    private float extraOffset = 0.0F;
    private o_2 extraPoint = new o_2();
    private int focusedRow = 0;
    final app.billing.Game game;
    private ConsentParams consent;
    private AdConfig adConfig;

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
        wordLayer.setPaused(true);
        state = statePaused;
        showPausedLabel(true);
        mascot.playAnimation(0, 1);
        updateControlState();
    }

    private void startSpelling() {
        for (int index = 0; index < wordTiles.n; index++) {
            wordTiles.get(index).l(r1.a_2.b(0.3F));
        }
        spellIndex = 0;
        spellNextLetter();
    }

    /**
     * Each tap on a tile that plays its sound adds 0.2 to tapReward. After roughly five such taps
     * the closing step grants one point and starts counting again. busy, which WordTileListener
     * set, is cleared only in that closing step.
     */
    private void speakWord(final int tileIndex) {
        wordTiles.get(tileIndex)
                .l(r1.a_2.I(r1.a_2.D(0.9F, 0.9F, 0.1F, n1.g_2.w), r1.a_2.D(1.0F, 1.0F, 0.3F, n1.g_2.R),
                r1.a_2.A(new Runnable() {
            @Override
            public void run() {
                mascot.speak(wordTiles.get(tileIndex).W1().toString(), MainGame.SPEECH.getVoice());
                // A concatenated string is never null, so this branch always runs and the sound
                // lookup always happens.
                if (game.getSoundFolder() + "/phonetics/" + wordTiles.get(tileIndex).C().toLowerCase()
                        + game.getSoundExtension() != null) {
                    wordSound = game.audio.manager.u(game.getSoundFolder() + "/phonetics/"
                            + wordTiles.get(tileIndex).C().toLowerCase() + game.getSoundExtension(), u0.b_2.class);
                    wordSound.f();
                    tapReward += 0.2F;
                }
            }
        }), r1.a_2.e(0.5F), r1.a_2.A(new Runnable() {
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
    private void spellNextLetter() {
        wordTiles.get(spellIndex)
                .l(r1.a_2.J(r1.a_2.e((currentSpeed == normalSpeed ? 0.4F : 0.0F) + 0.4F),
                r1.a_2.c(1.0F, (currentSpeed == normalSpeed ? 0.4F : 0.0F) + 0.2F),
                r1.a_2.C(1.15F, 1.15F, (currentSpeed == normalSpeed ? 0.4F : 0.0F) + 0.2F),
                r1.a_2.e((currentSpeed == normalSpeed ? 0.2F : 0.0F) + 0.3F), r1.a_2.A(new Runnable() {
            @Override
            public void run() {
                if (game.getSoundFolder() + "/phonetics/" + wordTiles.get(spellIndex).C().toLowerCase()
                        + game.getSoundExtension() != null) {
                    // substring(0, 1) needs the tile's C() value to have at least one character.
                    mascot.speak(wordTiles.get(spellIndex).C().substring(0, 1), MainGame.SPEECH.getVoice());
                    wordSound = game.audio.manager.u(game.getSoundFolder() + "/phonetics/"
                            + wordTiles.get(spellIndex).C().toLowerCase() + game.getSoundExtension(), u0.b_2.class);
                    wordSound.f();
                }
            }
        }), r1.a_2.e(currentSpeed == normalSpeed ? 1.5F : 0.7F),
                r1.a_2.C(1.0F, 1.0F, (currentSpeed != normalSpeed ? 0.0F : 0.4F) + 0.2F),
                r1.a_2.e(spellIndex == total - 1 ? 1.2F : 0.0F), r1.a_2.A(new Runnable() {
            @Override
            public void run() {
                // spellIndex is advanced before the recursive call, so the next call works on the
                // next tile. The finished tile's action uses index spellIndex - 1.
                if (spellIndex < total - 1) {
                    spellIndex++;
                    wordTiles.get(spellIndex - 1).l(r1.a_2.c(0.3F, 0.7F));
                    spellNextLetter();
                } else {
                    // After the last tile the lesson returns to idle: the ranges are re-enabled,
                    // the chosen range is reselected and 3 points are granted.
                    line_index = 0;
                    spellIndex = 0;
                    finishSound.f();
                    mascot.playAnimation(1, 1);
                    mascot.l(r1.a_2.F(r1.a_2.e(1.5F), r1.a_2.A(new Runnable() {
                        @Override
                        public void run() {
                            resetWordTiles();
                            setRangeButtonsDisabled(false);
                            selectRangeButton(selectedIndex);
                            state = stateIdle;
                            mascot.playAnimation(0, 1);
                            playButton.Q1(false);
                            playButton.O1(false);
                            updateControlState();
                            gradeMenuButton.Q1(false);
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
        for (int row = 0; row < rowTables.n; row++) {
            tileCovers.get(row).Q1(false);
            n1.g_2 smooth = n1.g_2.w;
            rowTables.get(row).l(r1.a_2.s(r1.a_2.d(1.0F, 0.4F, smooth), r1.a_2.D(1.0F, 1.0F, 0.4F, smooth)));
        }
        for (int index = 0; index < total; index++) {
            wordTiles.get(index).l(r1.a_2.r(r1.a_2.D(1.0F, 1.0F, 0.4F, n1.g_2.w)));
        }
        for (int index = 0; index < wordTiles.n; index++) {
            wordTiles.get(index).l(r1.a_2.r(r1.a_2.d(1.0F, 0.4F, n1.g_2.w)));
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
            gradeHeader.Y1("Phonetic Words");
        }
        if (grade == 1) {
            gradeHeader.Y1("Primer");
        }
        if (grade == 2) {
            gradeHeader.Y1("1st Grade");
        }
        if (grade == 3) {
            gradeHeader.Y1("2nd Grade");
        }
        if (grade == 4) {
            gradeHeader.Y1("3rd Grade");
        }
        if (grade == 5) {
            gradeHeader.Y1("Nouns ");
        }
    }

    /**
     * Rebuilds every range button from a fresh call to buildRanges. It then selects the first
     * button and points poem_text and currentRange at it, so a grade change always restarts from
     * the first range.
     */
    private void buildRangeButtons() {
        for (int index = 0; index < rangeButtons.length; index++) {
            if (rangeButtons[index] != null) {
                rangeButtons[index].p();
            }
        }
        buildRanges();
        rangeTable.p();
        // There must be at least one range, because rangeButtons[0] is read at the end.
        rangeButtons = new s_2[ranges.length];
        for (int index = 0; index < ranges.length; index++) {
            if (!ranges[index].contains("santa") && !ranges[index].contains("christmas")
                    && !ranges[index].contains("squirrel")) {
                rangeButtons[index] = new s_2(ranges[index], assets.getRangeButtonStyle());
            } else {
                rangeButtons[index] = new s_2(ranges[index], assets.getHolidayButtonStyle());
            }
            rangeButtons[index].Y1(showCaps ? ranges[index].toUpperCase() : ranges[index].toLowerCase());
            rangeButtons[index].r();
            rangeButtons[index].l0(String.valueOf(index));
            rangeButtons[index].c1(true);
            rangeButtons[index].n0(1);
            rangeButtons[index].w0(buttonSize, buttonSize);
            rangeButtons[index].n(new RangeButtonListener(index));
            rangeButtons[index].i0(ColorUtil.fromHex("59ecfb", 1.0F));
            // Even-indexed buttons get extra cell settings that odd ones don't.
            if (index % 2 == 0) {
                rangeTable.i1(rangeButtons[index]).B(5.0F).E(buttonSize).l(60.0F).v(0.0F).a(8);
            } else {
                rangeTable.i1(rangeButtons[index]).B(5.0F).E(buttonSize).l(60.0F);
            }
            // rowCounter goes back to 0 after every button, so each button starts a new table row.
            if (++rowCounter == 1) {
                rangeTable.C1(0.0F).E1();
                rowCounter = 0;
            }
        }
        selectRangeButton(0);
        // The label text carries the current caps setting. That is why currentRange is compared
        // with equalsIgnoreCase elsewhere.
        poem_text = rangeButtons[0].W1().toString();
        currentRange = rangeButtons[0].W1().toString();
    }

    /**
     * poem_text must have the form "first - last", with both words present in the current list.
     * indexOf returns the first match. For example, "bat - sat" in the free list gives start 0,
     * end 7 and total 8.
     */
    private void loadRangeWords() {
        rangeBounds = poem_text.toLowerCase().split(" - ");
        List<String> list = Arrays.asList(wordLists.get(poem_index));
        rangeStart = list.indexOf(rangeBounds[0]);
        rangeEnd = Arrays.asList(wordLists.get(poem_index)).indexOf(rangeBounds[1]);
        // total must not exceed the number of tiles built in buildWordTiles (8), because tiles are
        // indexed up to total - 1.
        total = rangeEnd + 1 - rangeStart;
        selectedWords = new String[total];
        for (int index = 0; index < total; index++) {
            selectedWords[index] = wordLists.get(poem_index)[rangeStart + index];
        }
        // This is the row count rounded up, because each row holds two tiles. For example, 8 words
        // give 4 rows and 5 words give 3.
        rowCount = total / 2 + total % 2;
        for (int index = 0; index < total; index++) {
            if (showCaps) {
                wordTiles.get(index).Y1(selectedWords[index].toUpperCase());
            } else {
                wordTiles.get(index).Y1(selectedWords[index].toLowerCase());
            }
            // Only this exact phrase, in any case, gets the range-button style. Every other word
            // gets the normal tile style.
            if (selectedWords[index].equalsIgnoreCase("santa claus")) {
                wordTiles.get(index).R1(assets.getRangeButtonStyle());
            } else {
                wordTiles.get(index).R1(assets.getWordTileStyle());
            }
            wordTiles.get(index).u0(0.0F);
            wordTiles.get(index).l0(selectedWords[index]);
            wordTiles.get(index).r();
            wordTiles.get(index).n(new WordTileListener(index));
        }
        game.audio.loadWordSounds(selectedWords);
        game.audio.manager.r();
    }

    private void updateBanner() {
        if (consent.getPreferences().isOwned(game.getPremiumSku())) {
            adConfig.release();
        } else if (adConfig.isBannerLoaded()) {
            adConfig.pause();
        }
    }

    /**
     * Opening fans the caps button out one button width plus 10 to the left of the settings
     * button, and the speed button two widths plus 20. Closing brings both back to the settings
     * button's position.
     */
    private void toggleSettings() {
        j_2 rotation;
        Runnable runnable;
        if (!settingsOpen) {
            settingsOpen = true;
            capsButton.t0(-90.0F);
            speedButton.t0(-90.0F);
            rotation = r1.a_2.x(360.0F, 0.8F, n1.g_2.C);
            runnable = new Runnable() {
                @Override
                public void run() {
                    n1.g_2 interpolation = n1.g_2.C;
                    capsButton.l(r1.a_2.t(r1.a_2.x(90.0F, 0.8F, interpolation), r1.a_2.D(1.0F, 1.0F, 0.8F, interpolation),
                            r1.a_2.q(capsButton.M() - capsButton.L() - 10.0F, capsButton.O(), 0.8F, interpolation)));
                    speedButton.l(r1.a_2.t(r1.a_2.x(90.0F, 0.8F, interpolation), r1.a_2.D(1.0F, 1.0F, 0.8F, interpolation),
                            r1.a_2.F(r1.a_2.q(speedButton.M() - speedButton.L() * 2.0F - 20.0F, speedButton.O(), 0.8F,
                            interpolation), r1.a_2.A(new Runnable() {
                        @Override
                        public void run() {
                            settingsButton.Q1(false);
                        }
                    }))));
                }
            };
        } else {
            settingsOpen = false;
            rotation = r1.a_2.x(-360.0F, 0.8F, n1.g_2.C);
            runnable = new Runnable() {
                @Override
                public void run() {
                    n1.g_2 interpolation = n1.g_2.B;
                    capsButton.l(r1.a_2.t(r1.a_2.x(-90.0F, 0.8F, interpolation), r1.a_2.D(0.95F, 0.95F, 0.8F, interpolation),
                            r1.a_2.q(settingsButton.M(), settingsButton.O(), 0.8F, interpolation)));
                    speedButton.l(r1.a_2.t(r1.a_2.x(-90.0F, 0.8F, n1.g_2.C), r1.a_2.D(0.95F, 0.95F, 0.8F, interpolation),
                            r1.a_2.F(r1.a_2.q(settingsButton.M(), settingsButton.O(), 0.8F, interpolation),
                            r1.a_2.A(new Runnable() {
                        @Override
                        public void run() {
                            settingsButton.Q1(false);
                        }
                    }))));
                }
            };
        }
        settingsButton.l(r1.a_2.s(rotation, r1.a_2.A(runnable)));
    }

    private void showPausedLabel(boolean visible) {
        q1.a_2 action;
        if (visible) {
            pausedLabel.q();
            n1.g_2 interpolation = n1.g_2.a;
            action = r1.a_2.k(r1.a_2.H(r1.a_2.d(1.0F, 0.5F, interpolation), r1.a_2.e(2.0F),
                    r1.a_2.d(0.0F, 0.5F, interpolation), r1.a_2.e(1.0F)));
        } else {
            pausedLabel.q();
            action = r1.a_2.E(r1.a_2.d(0.0F, 0.5F, n1.g_2.a));
        }
        pausedLabel.l(action);
    }

    /**
     * Hint 0 is speed and hint 1 is caps. Each label is centred over the position its button
     * reaches when the settings fan is open.
     */
    private void showToggleHint(int hint) {
        if (hint == 0) {
            if (currentSpeed == normalSpeed) {
                speedLabel.Y1("Speed 1x");
            } else {
                speedLabel.Y1("Speed 2x");
            }
            speedLabel.q();
            speedLabel.r0(settingsButton.M() - 20.0F - speedButton.L() * 2.0F + speedButton.L() / 2.0F - speedLabel.L() / 2.0F,
                    speedButton.O() + speedButton.B());
            speedLabel.l(r1.a_2.J(r1.a_2.l(), r1.a_2.K(), r1.a_2.g(1.0F), r1.a_2.e(1.0F),
                    r1.a_2.s(r1.a_2.m(0.0F, 50.0F, 1.0F), r1.a_2.i(1.0F)), r1.a_2.l()));
        }
        if (hint == 1) {
            if (showCaps) {
                capsLabel.Y1("Cap ON");
            } else {
                capsLabel.Y1("Cap OFF");
            }
            capsLabel.q();
            capsLabel.r0(settingsButton.M() - 10.0F - capsButton.L() * 1.0F + capsButton.L() / 2.0F - capsLabel.L() / 2.0F,
                    capsButton.O() + capsButton.B());
            capsLabel.l(r1.a_2.J(r1.a_2.l(), r1.a_2.K(), r1.a_2.g(1.0F), r1.a_2.e(1.0F),
                    r1.a_2.s(r1.a_2.m(0.0F, 50.0F, 1.0F), r1.a_2.i(1.0F)), r1.a_2.l()));
        }
    }

    /**
     * Places the rows, records each tile's centre in stage coordinates (parent position plus tile
     * position plus half its size), then parks every tile at the mascot anchor. When
     * getScreenRatio() is below 5, slot centres are moved 50 to the left.
     */
    private void layoutWordTiles(int rows) {
        float freeHeight = worldHeight - backButton.O() - backButton.B();
        rowOffset = (freeHeight - rowTables.get(0).B() * rows) / 2.0F + rowTables.get(0).B();
        computeRowPositions(rows);
        for (int row = 0; row < rowCount; row++) {
            rowTables.get(row).r0(rowTables.get(row).M(), rowY[row]);
        }
        for (int index = 0; index < total; index++) {
            slotPositions.g(new o_2(wordTiles.get(index).F().M() + wordTiles.get(index).M() + wordTiles.get(index).L() / 2.0F
                    - (game.getScreenRatio() < 5 ? 50 : 0),
                    wordTiles.get(index).F().O() + wordTiles.get(index).O() + wordTiles.get(index).B() / 2.0F));
        }
        // buildPaths needs the slot centres just recorded and the current anchor, so it must run
        // between those two loops.
        buildPaths();
        for (int index = 0; index < wordTiles.n; index++) {
            wordTiles.get(index).r0(anchor.m - wordTiles.get(index).F().M() - wordTiles.get(index).L() / 2.0F,
                    anchor.n - wordTiles.get(index).F().O() - wordTiles.get(index).B() / 2.0F);
            wordTiles.get(index).u0(0.2F);
        }
    }

    // Splits the word list into "first - last" ranges of wordsPerRow words
    private boolean buildRanges() {
        if (poem_index == 0) {
            // sourceWords is reassigned here only for grade 0. For other grades it keeps whatever
            // it held before.
            sourceWords = words;
        }
        remainderCount = sourceWords.length % wordsPerRow;
        int fullGroups = sourceWords.length / wordsPerRow;
        ranges = new String[remainderCount != 0 ? fullGroups + 1 : fullGroups];
        int start = 0;
        for (int index = 0; index < ranges.length; index++) {
            if (remainderCount != 0 && index == ranges.length - 1) {
                // The last, shorter range ends remainderCount - 1 words after its start, instead
                // of wordsPerRow - 1.
                ranges[index] = sourceWords[start] + " - " + sourceWords[remainderCount - 1 + start];
            } else {
                ranges[index] = sourceWords[start] + " - " + sourceWords[wordsPerRow - 1 + start];
            }
            start += wordsPerRow;
        }
        return true;
    }

    private boolean clearMascotActions() {
        mascot.q();
        return true;
    }

    /**
     * The words are loaded at once. The tiles start moving 1.0 later, when animating is set.
     */
    private void startWordsEntrance() {
        loadRangeWords();
        donutEffectActor.getEffect().U();
        mascot.l(r1.a_2.F(r1.a_2.e(1.0F), r1.a_2.A(new Runnable() {
            @Override
            public void run() {
                for (int index = 0; index < total; index++) {
                    wordTiles.get(index).u0(0.0F);
                    wordTiles.get(index).t0(0.0F);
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
            if ((firstProgress = first + amount) >= max) {
                firstProgress = max;
                firstRewardIcon.Q1(false);
            }
            firstProgressLabel.U0(String.valueOf(firstProgress) + "/" + maxProgress);
            firstProgressLabel.K0();
            firstProgressLabel.r0(firstRewardFrame.M() + firstRewardFrame.L() / 2.0F - firstProgressLabel.L() / 2.0F,
                    firstRewardFrame.O() - 15.0F);
            // The fill is inset by 1 on each side, hence the 2 subtracted. For example, a 100-wide
            // background at 25/50 gives (100 - 2) * 0.5 = 49.
            firstBarFill.w0((firstBarBackground.L() - 2.0F) * ((float) firstProgress / maxProgress), firstBarBackground.B() - 2.0F);
            showPlusImage(amount, 1);
        } else {
            if ((secondProgress = second + amount) >= max) {
                secondProgress = max;
                secondRewardIcon.Q1(false);
            }
            secondProgressLabel.U0(String.valueOf(secondProgress) + "/" + maxProgress);
            secondProgressLabel.K0();
            secondProgressLabel.r0(secondRewardFrame.M() + secondRewardFrame.L() / 2.0F - secondProgressLabel.L() / 2.0F,
                    secondRewardFrame.O() - 15.0F);
            // Both bar backgrounds are created 12 high in show(), so the first bar's height gives
            // the same fill height here.
            secondBarFill.w0((secondBarBackground.L() - 2.0F) * ((float) secondProgress / maxProgress), firstBarBackground.B() - 2.0F);
            showPlusImage(amount, 2);
        }
        // Progress is saved on every gain, not only on exit.
        game.prefs.setPointPair(4, String.valueOf(firstProgress), String.valueOf(secondProgress));
    }

    private void pulseWordTiles(String range) {
        for (int index = 0; index < total; index++) {
            wordTiles.get(index)
                    .l(r1.a_2.G(r1.a_2.D(1.1F, 1.1F, 0.4F, n1.g_2.R), r1.a_2.e(0.3F),
                    r1.a_2.D(1.0F, 1.0F, 0.3F, n1.g_2.w)));
        }
    }

    /**
     * The sound and burst play only when the bar named by bar has just reached the maximum.
     * Completing the second bar also logs the finish event.
     */
    private void celebrateIcon(q1.b_2 icon, int bar) {
        rewardBurst.q();
        rewardBurst.t0(0.0F);
        float scaleX = icon.H() + 0.05F;
        float scaleY = icon.H() + 0.05F;
        n1.g_2 bounce = n1.g_2.R;
        n1.g_2 smooth = n1.g_2.w;
        icon.l(r1.a_2.G(r1.a_2.D(scaleX, scaleY, 0.3F, bounce), r1.a_2.e(0.6F), r1.a_2.D(0.7F, 0.7F, 0.2F, smooth)));
        if (firstProgress == maxProgress && bar == 1) {
            if (bar == 2) {
                rewardBurst.r0(secondRewardIcon.M(), secondRewardIcon.O());
            }
            rewardSound.f();
            rewardBurst.l(r1.a_2.G(r1.a_2.D(0.75F, 0.75F, 0.0F, bounce), r1.a_2.y(720.0F, 1.2F),
                    r1.a_2.D(0.0F, 0.0F, 0.2F, smooth)));
        }
        if (secondProgress == maxProgress && bar == 2) {
            if (bar == 2) {
                adConfig.setAdUnit("LearningSightWordsFinished");
                rewardBurst.r0(secondRewardIcon.M(), secondRewardIcon.O());
            }
            rewardSound.f();
            rewardBurst.l(r1.a_2.G(r1.a_2.D(0.75F, 0.75F, 0.0F, bounce), r1.a_2.y(720.0F, 1.2F),
                    r1.a_2.D(0.0F, 0.0F, 0.2F, smooth)));
        }
    }

    /**
     * Only gains of 1, 2 or 3 have an image. Any other amount shows nothing and celebrates
     * nothing. The y works out to the icon's own bottom edge.
     */
    private void showPlusImage(int amount, int bar) {
        if (amount == 1) {
            plusOneImage.n0(1);
            s1.g_2 icon;
            if (bar == 1) {
                plusOneImage.r0(firstRewardIcon.M() + firstRewardIcon.L() / 2.0F - plusOneImage.L() / 2.0F,
                        firstRewardIcon.O() + firstRewardIcon.B() / 2.0F - firstRewardIcon.B() / 2.0F);
                firstRewardIcon.q();
                icon = firstRewardIcon;
            } else {
                plusOneImage.r0(secondRewardIcon.M() + secondRewardIcon.L() / 2.0F - plusOneImage.L() / 2.0F,
                        secondRewardIcon.O() + secondRewardIcon.B() / 2.0F - secondRewardIcon.B() / 2.0F);
                secondRewardIcon.q();
                icon = secondRewardIcon;
            }
            celebrateIcon(icon, bar);
            plusOneImage.l(r1.a_2.I(r1.a_2.g(0.0F), r1.a_2.e(0.7F), r1.a_2.D(0.65F, 0.65F, 0.1F, n1.g_2.C), r1.a_2.e(1.0F),
                    r1.a_2.s(r1.a_2.n(0.0F, -80.0F, 1.5F, n1.g_2.a), r1.a_2.j(1.3F, n1.g_2.v))));
        }
        if (amount == 2) {
            plusTwoImage.n0(1);
            s1.g_2 icon;
            if (bar == 1) {
                plusTwoImage.r0(firstRewardIcon.M() + firstRewardIcon.L() / 2.0F - plusTwoImage.L() / 2.0F,
                        firstRewardIcon.O() + firstRewardIcon.B() / 2.0F - firstRewardIcon.B() / 2.0F);
                firstRewardIcon.q();
                icon = firstRewardIcon;
            } else {
                plusTwoImage.r0(secondRewardIcon.M() + secondRewardIcon.L() / 2.0F - plusTwoImage.L() / 2.0F,
                        secondRewardIcon.O() + secondRewardIcon.B() / 2.0F - secondRewardIcon.B() / 2.0F);
                secondRewardIcon.q();
                icon = secondRewardIcon;
            }
            celebrateIcon(icon, bar);
            plusTwoImage.l(r1.a_2.I(r1.a_2.g(0.0F), r1.a_2.e(0.7F), r1.a_2.D(0.65F, 0.65F, 0.1F, n1.g_2.C), r1.a_2.e(1.0F),
                    r1.a_2.s(r1.a_2.n(0.0F, -80.0F, 1.5F, n1.g_2.a), r1.a_2.j(1.3F, n1.g_2.v))));
        }
        if (amount == 3) {
            plusThreeImage.n0(1);
            s1.g_2 icon;
            if (bar == 1) {
                plusThreeImage.r0(firstRewardIcon.M() + firstRewardIcon.L() / 2.0F - plusThreeImage.L() / 2.0F,
                        firstRewardIcon.O() + firstRewardIcon.B() / 2.0F - firstRewardIcon.B() / 2.0F);
                firstRewardIcon.q();
                icon = firstRewardIcon;
            } else {
                plusThreeImage.r0(secondRewardIcon.M() + secondRewardIcon.L() / 2.0F - plusThreeImage.L() / 2.0F,
                        secondRewardIcon.O() + secondRewardIcon.B() / 2.0F - secondRewardIcon.B() / 2.0F);
                secondRewardIcon.q();
                icon = secondRewardIcon;
            }
            celebrateIcon(icon, bar);
            plusThreeImage.l(r1.a_2.I(r1.a_2.g(0.0F), r1.a_2.e(0.7F), r1.a_2.D(0.65F, 0.65F, 0.1F, n1.g_2.C), r1.a_2.e(1.0F),
                    r1.a_2.s(r1.a_2.n(0.0F, -80.0F, 1.5F, n1.g_2.a), r1.a_2.j(1.3F, n1.g_2.v))));
        }
    }

    /**
     * Every row except row is dimmed to rowAlpha, with its two tiles at tileAlpha and tileScale.
     * Row row is restored to 1. Row r owns tiles 2r and 2r + 1, so all 8 tiles must exist.
     */
    private void focusRow(int row, float rowAlpha, float tileAlpha, float tileScale) {
        for (int index = 0; index < tileCovers.n; index++) {
            tileCovers.get(index).Q1(true);
            n1.g_2 fade = n1.g_2.a;
            if (index != row) {
                rowTables.get(index).l(r1.a_2.d(rowAlpha, 0.4F, fade));
                for (int column = 0; column < 2; column++) {
                    int tile = index * 2 + column;
                    wordTiles.get(tile).n0(1);
                    wordTiles.get(tile).l(r1.a_2.D(tileScale, tileScale, 0.4F, fade));
                    wordTiles.get(tile).l(r1.a_2.d(tileAlpha, 0.4F, fade));
                }
            } else {
                rowTables.get(index).l(r1.a_2.d(1.0F, 0.4F, fade));
                for (int column = 0; column < 2; column++) {
                    int tile = index * 2 + column;
                    wordTiles.get(tile).n0(1);
                    wordTiles.get(tile).l(r1.a_2.D(1.0F, 1.0F, 0.4F, fade));
                    wordTiles.get(tile).l(r1.a_2.d(1.0F, 0.4F, fade));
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
        if (game.hasBanner()) {
            game.getBanner().hide();
        }
        if (game.hasNativeAd()) {
            game.getNativeAd().hide();
        }
        adConfig.release();
        if (isClosingOpen) {
            rangePanel.l(r1.a_2.l());
        }
        // Speed is saved as "0" for normal and "1" for fast, and caps as "1" when on, matching
        // what show() parses.
        game.getProgressStore().setSettingGroup(3, currentSpeed == normalSpeed ? String.valueOf(0) : String.valueOf(1),
                showCaps ? String.valueOf(1) : String.valueOf(0), "", "", "0", String.valueOf(firstProgress),
                String.valueOf(secondProgress), "0", String.valueOf(poem_index), "", "0");
        fadeLayer.l(r1.a_2.i(0.5F));
        stage.V(r1.a_2.F(r1.a_2.i(0.5F), r1.a_2.A(new Runnable() {
            @Override
            public void run() {
                for (int index = 0; index < rangeButtons.length; index++) {
                    rangeButtons[index].r();
                }
                if (clearMascotActions()) {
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
                        adConfig.runWhenReady(new Runnable() {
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
        rowOffset = (worldHeight - backButton.O() - backButton.B() - rowHeight * rows) / 2.0F + 16.0F;
        layoutOrder.clear();
        rowY = new float[rows];
        for (int index = 0; index < rowY.length; index++) {
            float top = worldHeight - rowOffset;
            rowY[index] = top - rowHeight - rowHeight * index;
            layoutOrder.g(index);
        }
    }

    private void updateControlState() {
        if (state == statePlaying) {
            capsButton.Q1(true);
            speedButton.Q1(true);
            playButton.R1(assets.getPauseButtonStyle());
        } else if (state == statePaused) {
            capsButton.Q1(false);
            speedButton.Q1(false);
            playButton.R1(assets.getResumeButtonStyle());
        } else {
            capsButton.Q1(false);
            speedButton.Q1(false);
            playButton.R1(assets.getPlayButtonStyle());
        }
    }

    /**
     * Range labels are rebuilt from ranges each time, and tile labels from their own text, so
     * repeated toggles never compound.
     */
    private boolean applyCase() {
        for (int index = 0; index < ranges.length; index++) {
            if (showCaps) {
                capsButton.R1(assets.getCapsOnStyle());
                rangeButtons[index].Y1(ranges[index].toUpperCase());
            } else {
                capsButton.R1(assets.getCapsOffStyle());
                rangeButtons[index].Y1(ranges[index].toLowerCase());
            }
        }
        for (int index = 0; index < wordTiles.n; index++) {
            String text = wordTiles.get(index).W1().toString();
            caseText = showCaps ? text.toUpperCase() : text.toLowerCase();
            wordTiles.get(index).Y1(caseText);
        }
        return true;
    }

    private void toggleSpeed() {
        if (currentSpeed == normalSpeed) {
            currentSpeed = fastSpeed;
            speedButton.R1(assets.getSpeedButtonStyle(2));
        } else {
            currentSpeed = normalSpeed;
            speedButton.R1(assets.getSpeedButtonStyle(1));
        }
    }

    // Curves between the mascot's mouth and each tile slot
    private void buildPaths() {
        anchor.k(mascot.M() + mascot.L() * 0.61F, mascot.O() + mascot.B() * 0.365F);
        // Only indexes 0 to 7 are handled because there are eight slot point lists. This matches
        // wordsPerRow = 8, the most words a range can hold. Each list needs the two points that
        // show() adds before this runs.
        if (!wordsIncoming) {
            // slotPositions must already hold an entry for every index below total.
            // layoutWordTiles fills them before calling this.
            for (int index = 0; index < total; index++) {
                wordTiles.get(index).n0(1);
                if (index == 0) {
                    slot0Points.get(0).k(slotPositions.get(0).m, slotPositions.get(0).n);
                    slot0Points.get(1).k(anchor.m + 50.0F, slot0Points.get(0).n + 100.0F);
                    splines.get(index).h(new o_2[]{slot0Points.get(0), slot0Points.get(1), anchor});
                }
                if (index == 1) {
                    slot1Points.get(0).k(slotPositions.get(1).m, slotPositions.get(1).n);
                    slot1Points.get(1).k(anchor.m + 50.0F, slot0Points.get(0).n + 100.0F);
                    splines.get(index).h(new o_2[]{slot1Points.get(0), slot1Points.get(1), anchor});
                }
                if (index == 2) {
                    slot2Points.get(0).k(slotPositions.get(2).m, slotPositions.get(2).n);
                    slot2Points.get(1).k(anchor.m + 50.0F, slot0Points.get(0).n + 100.0F);
                    splines.get(index).h(new o_2[]{slot2Points.get(0), slot2Points.get(1), anchor});
                }
                if (index == 3) {
                    slot3Points.get(0).k(slotPositions.get(3).m, slotPositions.get(3).n);
                    slot3Points.get(1).k(anchor.m + 50.0F, slot0Points.get(0).n + 100.0F);
                    splines.get(index).h(new o_2[]{slot3Points.get(0), slot3Points.get(1), anchor});
                }
                if (index == 4) {
                    slot4Points.get(0).k(slotPositions.get(4).m, slotPositions.get(4).n);
                    slot4Points.get(1).k(anchor.m + 50.0F, slot0Points.get(0).n + 100.0F);
                    splines.get(index).h(new o_2[]{slot4Points.get(0), slot4Points.get(1), anchor});
                }
                if (index == 5) {
                    slot5Points.get(0).k(slotPositions.get(5).m, slotPositions.get(5).n);
                    slot5Points.get(1).k(anchor.m + 50.0F, slot0Points.get(0).n + 100.0F);
                    splines.get(index).h(new o_2[]{slot5Points.get(0), slot5Points.get(1), anchor});
                }
                if (index == 6) {
                    slot6Points.get(0).k(slotPositions.get(6).m, slotPositions.get(6).n);
                    slot6Points.get(1).k(anchor.m + 50.0F, slot0Points.get(0).n + 100.0F);
                    splines.get(index).h(new o_2[]{slot6Points.get(0), slot6Points.get(1), anchor});
                }
                if (index == 7) {
                    slot7Points.get(0).k(slotPositions.get(7).m, slotPositions.get(7).n);
                    slot7Points.get(1).k(anchor.m + 50.0F, slot0Points.get(0).n + 100.0F);
                    splines.get(index).h(new o_2[]{slot7Points.get(0), slot7Points.get(1), anchor});
                }
            }
        } else {
            for (int index = 0; index < total; index++) {
                wordTiles.get(index).n0(1);
                if (index == 0) {
                    slot0Points.get(1).k(slotPositions.get(0).m, slotPositions.get(0).n);
                    slot0Points.get(0).k(slot0Points.get(1).m - 40.0F, anchor.n - 70.0F);
                    splines.get(index).h(new o_2[]{anchor, slot0Points.get(0), slot0Points.get(1)});
                }
                if (index == 1) {
                    slot1Points.get(1).k(slotPositions.get(1).m, slotPositions.get(1).n);
                    slot1Points.get(0).k(slot1Points.get(1).m - 40.0F, anchor.n - 70.0F);
                    splines.get(index).h(new o_2[]{anchor, slot1Points.get(0), slot1Points.get(1)});
                }
                if (index == 2) {
                    slot2Points.get(1).k(slotPositions.get(2).m, slotPositions.get(2).n);
                    slot2Points.get(0).k(slot2Points.get(1).m - 40.0F, anchor.n - 70.0F);
                    splines.get(index).h(new o_2[]{anchor, slot2Points.get(0), slot2Points.get(1)});
                }
                if (index == 3) {
                    slot3Points.get(1).k(slotPositions.get(3).m, slotPositions.get(3).n);
                    slot3Points.get(0).k(slot3Points.get(1).m - 40.0F, anchor.n - 70.0F);
                    splines.get(index).h(new o_2[]{anchor, slot3Points.get(0), slot3Points.get(1)});
                }
                if (index == 4) {
                    slot4Points.get(1).k(slotPositions.get(4).m, slotPositions.get(4).n);
                    slot4Points.get(0).k(slot4Points.get(1).m - 40.0F, anchor.n - 70.0F);
                    splines.get(index).h(new o_2[]{anchor, slot4Points.get(0), slot4Points.get(1)});
                }
                if (index == 5) {
                    slot5Points.get(1).k(slotPositions.get(5).m, slotPositions.get(5).n);
                    slot5Points.get(0).k(slot5Points.get(1).m - 40.0F, anchor.n - 70.0F);
                    splines.get(index).h(new o_2[]{anchor, slot5Points.get(0), slot5Points.get(1)});
                }
                if (index == 6) {
                    slot6Points.get(1).k(slotPositions.get(6).m, slotPositions.get(6).n);
                    slot6Points.get(0).k(slot6Points.get(1).m - 40.0F, anchor.n - 70.0F);
                    splines.get(index).h(new o_2[]{anchor, slot6Points.get(0), slot6Points.get(1)});
                }
                if (index == 7) {
                    slot7Points.get(1).k(slotPositions.get(7).m, slotPositions.get(7).n);
                    slot7Points.get(0).k(slot7Points.get(1).m - 40.0F, anchor.n - 70.0F);
                    splines.get(index).h(new o_2[]{anchor, slot7Points.get(0), slot7Points.get(1)});
                }
            }
        }
    }

    /**
     * The popup starts fully transparent, 50 above the top edge. showGradePopup slides it in and
     * hideGradePopup slides it back out.
     */
    private void buildGradePopup() {
        (dimmer = new s1.f_2(assets.getWhitePixel())).i0(new y0.b_2(0.0F, 0.0F, 0.0F, 0.0F));
        dimmer.w0(0.0F, 0.0F);
        (gradePopup = new PanelTable()).F1(assets.getPopupBackground());
        gradePopup.w0(600.0F, 350.0F);
        gradePopup.c1(true);
        gradePopup.n0(4);
        gradePopup.r0(worldWidth / 2.0F - gradePopup.L() / 2.0F, worldHeight + 50.0F);
        gradePopup.u0(0.0F);
        gradePopup.D1(10.0F);
        (gradeWordsLabel = new i_2("null", assets.getGradeWordsLabelStyle())).W0(true);
        gradeWordsLabel.P0(10);
        (premiumNotice = new s_2("Premium version only", assets.getNoticeStyle())).l1(8);
        gradeButtonGroup = new s1.b_2<>();
        (gradeButtonTable = new PanelTable()).k0(160.0F);
        gradeButtonGroup.d(1);
        gradeButtonGroup.e(1);
        gradeButtons = new s_2[6];
        for (int index = 0; index < gradeButtons.length; index++) {
            System.out.println("buttonGrades.length: " + gradeButtons.length);
            gradeButtons[index] = new s_2(gradeNames[index], assets.getGradeButtonStyle(index));
            gradeButtons[index].T1().P0(8);
            gradeButtons[index].B1(10.0F);
            gradeButtons[index].U1().u(5.0F);
            gradeButtons[index].A0(200.0F);
            final int grade = index;
            gradeButtons[index].n(new t1.d_2() {
                @Override
                public void k(q1.f_2 event, float x, float y, int pointer, int button) {
                    gradeWordsLabel.U0(joinWords(grade));
                    System.out.println("finalI1: " + grade);
                    selectSound.f();
                    // Grades 0 and 1 are free. Any higher grade shows the premium notice.
                    if (grade > 1) {
                        premiumNotice.Q1(false);
                        premiumNotice.Y1("Premium version only");
                        System.out.println("finassssslI1: " + grade);
                        premiumNotice.g1();
                    } else {
                        premiumNotice.Q1(true);
                        premiumNotice.Y1("");
                    }
                    super.k(event, x, y, pointer, button);
                }
            });
            gradeButtonGroup.a(gradeButtons[index]);
            gradeButtonTable.i1(gradeButtons[index]).a(8).t(3.0F).E(180.0F).y();
        }
        (gradeWordsScroll = new l_2(gradeWordsLabel, assets.getScrollStyle())).D1(true);
        gradeWordsScroll.B1(false);
        gradeWordsScroll.K1(true);
        gradeWordsScroll.C1(false);
        gradeWordsScroll.E1(false, true);
        gradeWordsScroll.L1(false);
        gradeWordsScroll.t1().f = game.getSkin().s("knobBook");
        gradeWordsScroll.t1().e = game.getSkin().s("blank");
        gradePopup.i1(gradeButtonTable).a(8).E(180.0F).u(10.0F).v(10.0F).w(15.0F).a(2);
        s1.c_2 scrollCell = gradePopup.i1(gradeWordsScroll).E(gradePopup.L() - gradeButtons[0].L() - 50.0F);
        // The scroll area is as tall as all six grade buttons plus 3 for each.
        scrollCell.l(gradeButtons.length * gradeButtons[0].B() + gradeButtons.length * 3).a(10).v(8.0F).w(15.0F).y();
        gradePopup.h1().a(16).E(10.0F).v(9.0F);
        gradePopup.i1(premiumNotice).a(16).v(9.0F);
        gradeWordsLabel.U0(joinWords(0));
        s1.a_2 selected;
        if (consent.getPreferences().isOwned(game.getPremiumSku())) {
            selected = gradeButtons[poem_index];
        } else {
            // Without the purchase, a saved grade above 0 highlights grade 0.
            selected = poem_index > 0 ? gradeButtons[0] : gradeButtons[poem_index];
        }
        selected.O1(true);
        if (gradeButtons[0].K1() || gradeButtons[1].K1()) {
            premiumNotice.Q1(true);
            premiumNotice.Y1("");
        }
        (closeButton = new s1.f_2(game.getSkin().A("closeButton"))).n0(1);
        closeButton.r0(worldWidth, worldHeight);
        closeButton.n(new t1.d_2() {
            @Override
            public void k(q1.f_2 event, float x, float y, int pointer, int button) {
                if (!canInteract) {
                    super.k(event, x, y, pointer, button);
                    return;
                }
                canInteract = false;
                clickSound.f();
                closeButton.l(r1.a_2.G(r1.a_2.B(0.95F, 0.95F), r1.a_2.D(1.0F, 1.0F, 0.8F, n1.g_2.R),
                        r1.a_2.A(new Runnable() {
                    @Override
                    public void run() {
                        hideGradePopup();
                        dimmer.l(r1.a_2.F(r1.a_2.e(1.3F), r1.a_2.A(new Runnable() {
                            @Override
                            public void run() {
                                dimmer.l(r1.a_2.F(r1.a_2.d(0.0F, 0.8F, n1.g_2.F), r1.a_2.L(0.0F, 0.0F)));
                                if (consent.getPreferences().isOwned(game.getPremiumSku())) {
                                    // Owners switch to any grade whose group c() value differs
                                    // from poem_index. The old word sounds are unloaded first,
                                    // because unloading uses the current selectedWords and grade.
                                    if (gradeButtonGroup.c() != poem_index) {
                                        game.audio.unloadWordSounds(selectedWords, poem_index);
                                        poem_index = gradeButtonGroup.c();
                                        updateGradeTitle(poem_index);
                                        buildRangeButtons();
                                        busy = true;
                                        gradeMenuButton.Q1(true);
                                        startWordsExit();
                                    }
                                } else {
                                    // Without the purchase, only a change to grade 0 is applied.
                                    // Choosing a higher grade re-highlights the current grade.
                                    if (gradeButtonGroup.c() < 1 && gradeButtonGroup.c() != poem_index) {
                                        game.audio.unloadWordSounds(selectedWords, poem_index);
                                        poem_index = gradeButtonGroup.c();
                                        updateGradeTitle(poem_index);
                                        buildRangeButtons();
                                        busy = true;
                                        gradeMenuButton.Q1(true);
                                        startWordsExit();
                                    }
                                    if (gradeButtonGroup.c() > 0) {
                                        premiumNotice.Q1(true);
                                        premiumNotice.Y1("");
                                        gradeButtons[poem_index].O1(true);
                                    }
                                }
                            }
                        })));
                    }
                })));
                super.k(event, x, y, pointer, button);
            }
        });
    }

    /**
     * After getAdDelay() the offer is shown, unless dispose() has already set exiting.
     */
    private void setupAdPanel() {
        adPanel = game.getAdPanel();
        adLayer.I0(adPanel);
        adLayer.l(r1.a_2.F(r1.a_2.e(game.getAdDelay()), r1.a_2.A(new Runnable() {
            @Override
            public void run() {
                if (!exiting) {
                    adPanel.showOffer(AdDialog.OFFER, game.getTexts().get("continueAfterAd", 0), backButton.M(),
                            backButton.O());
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
        wordTiles = new u1.a_2<>();
        for (int index = 0; index < total; index++) {
            wordTiles.g(new s_2(" ", assets.getLetterTileStyle()));
            wordTiles.peek().n0(1);
            wordTiles.peek().c1(true);
        }
        rowTables = new u1.a_2<>();
        tileCovers = new u1.a_2<>();
        for (int row = 0; row < 4; row++) {
            rowTables.g(new PanelTable());
            sb.I(0);
            rowTables.peek().l0(String.valueOf(row));
            for (int column = 0; column < 3; column++) {
                if (column == 2) {
                    tileCovers.g(new s1.g_2(assets.getTileCoverStyle()));
                } else {
                    // Even rows use tileColors[0] and odd rows use tileColors[4], so neighbouring
                    // rows alternate.
                    if (row % 2 == 0) {
                        wordTiles.get(row * 2 + column).i0(tileColors[0]);
                    } else {
                        wordTiles.get(row * 2 + column).i0(tileColors[4]);
                    }
                    // sb is shared with joinWords, so it is cleared at the start of each row
                    // before the row's name is built.
                    sb.m(row * 3 + column + "-");
                    s1.c_2 cell = rowTables.peek().i1(wordTiles.get(row * 2 + column));
                    float padLeft = 0.0F;
                    s1.c_2 paddedCell = cell.E(column == 2 ? 0.0F : 140.0F).a(1).w(tilePadding).t(tilePadding);
                    if (column == 0) {
                        padLeft = 10.0F;
                    }
                    paddedCell.v(padLeft);
                }
            }
            rowTables.peek().w0(260.0F, rowHeight);
            // Rows start at the top edge, centred horizontally. layoutWordTiles moves them to
            // their final y.
            rowTables.peek().r0(worldWidth / 2.0F - rowTables.peek().L() / 2.0F, worldHeight);
            rowTables.peek().l0(sb.toString());
            rowTables.peek().n0(12);
            tileCovers.get(row).l(r1.a_2.i(0.3F));
            wordLayer.I0(rowTables.peek());
        }
        loadRangeWords();
    }

    /**
     * Disabled buttons get the same colour as the selected one in selectRangeButton.
     */
    private boolean setRangeButtonsDisabled(boolean disabled) {
        for (int index = 0; index < rangeButtons.length; index++) {
            rangeButtons[index].Q1(disabled);
            if (disabled) {
                rangeButtons[index].i0(ColorUtil.fromHex("aef5fc", 1.0F));
            } else {
                rangeButtons[index].i0(ColorUtil.fromHex("59ecfb", 1.0F));
            }
        }
        return true;
    }

    private boolean selectRangeButton(int selected) {
        for (int index = 0; index < rangeButtons.length; index++) {
            if (index == selected) {
                rangeButtons[index].Q1(true);
                rangeButtons[index].i0(ColorUtil.fromHex("aef5fc", 1.0F));
            } else {
                rangeButtons[index].Q1(false);
                rangeButtons[index].i0(ColorUtil.fromHex("59ecfb", 1.0F));
            }
        }
        return true;
    }

    /**
     * animating is only set, never reset, here. update() clears it when the exit pass ends.
     */
    private void startWordsExit() {
        starEffectActor.getEffect().U();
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
                gridY[cell] = gridTop - row * cellHeight - gridShift;
            }
            gridShift += 2.0F;
        }
        float width = stage.r0();
        // For example, a stage 800 wide gives (800 - (0 + 188 + 74)) / 2 = 269 added to every x.
        gridOffsetX = (width - (gridX[0] + (gridX[2] + lastCellWidth))) / 2.0F;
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
        sb.I(0);
        for (int index = 0; index < wordLists.get(list).length; index++) {
            if (index < wordLists.get(list).length - 1) {
                sb.m(wordLists.get(list)[index] + ", ");
            } else {
                sb.m(wordLists.get(list)[index] + ".");
            }
        }
        return sb.toString();
    }

    private void hideGradePopup() {
        gradePopup.l(r1.a_2.F(r1.a_2.q(gradePopup.M(), worldHeight + 10.0F, 0.8F, n1.g_2.C), r1.a_2.A(new Runnable() {
            @Override
            public void run() {
                gradePopup.H1(true);
                canInteract = true;
                popupOpen = false;
            }
        })));
    }

    /**
     * isClosingOpen true means the range panel is currently raised by its height minus 30. Each
     * tap moves it the other way, and after 0.8 plus a 0.4 flip the button style, colours and
     * canInteract are restored.
     */
    private void togglePanel() {
        if (exiting) {
            return;
        }
        panelToggleButton.Q1(true);
        panelToggleButton.S1().i0(TILE_COLOR_PRESSED);
        gradeMenuButton.S1().i0(TILE_COLOR_PRESSED);
        r1.l_2 slide;
        r1.c_2 delay;
        j_2 flip;
        Runnable finish;
        if (isClosingOpen) {
            slide = r1.a_2.A(new Runnable() {
                @Override
                public void run() {
                    rangePanel.l(r1.a_2.n(0.0F, -(rangePanel.B() - 30.0F), 0.8F, n1.g_2.C));
                }
            });
            delay = r1.a_2.e(0.8F);
            flip = r1.a_2.x(-180.0F, 0.4F, n1.g_2.F);
            finish = new Runnable() {
                @Override
                public void run() {
                    panelToggleButton.R1(assets.getPanelCollapsedStyle());
                    panelToggleButton.S1().i0(TILE_COLOR);
                    gradeMenuButton.S1().i0(TILE_COLOR);
                    panelToggleButton.g1();
                    panelToggleButton.Q1(false);
                    isClosingOpen = false;
                    canInteract = true;
                }
            };
        } else {
            slide = r1.a_2.A(new Runnable() {
                @Override
                public void run() {
                    rangePanel.l(r1.a_2.n(0.0F, rangePanel.B() - 30.0F, 0.8F, n1.g_2.B));
                }
            });
            delay = r1.a_2.e(0.8F);
            flip = r1.a_2.x(180.0F, 0.4F, n1.g_2.F);
            finish = new Runnable() {
                @Override
                public void run() {
                    panelToggleButton.R1(assets.getPanelExpandedStyle());
                    panelToggleButton.S1().i0(TILE_COLOR);
                    gradeMenuButton.S1().i0(TILE_COLOR);
                    panelToggleButton.g1();
                    panelToggleButton.Q1(false);
                    isClosingOpen = true;
                    canInteract = true;
                }
            };
        }
        panelToggleButton.l(r1.a_2.H(slide, delay, flip, r1.a_2.A(finish)));
    }

    /**
     * Non-owners see the popup 30 below centre.
     */
    public void showGradePopup(String key, String message) {
        gradePopup.H1(false);
        gradePopup.l(r1.a_2.G(r1.a_2.B(1.0F, 1.0F),
                r1.a_2.q(worldWidth / 2.0F - gradePopup.L() / 2.0F, worldHeight / 2.0F - gradePopup.B() / 2.0F
                - (!consent.getPreferences().isOwned(game.getPremiumSku()) ? 30 : 0), 0.8F, n1.g_2.C),
                r1.a_2.A(new Runnable() {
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
     * exist before the word tiles, because loadRangeWords reads poem_text, which buildRangeButtons
     * sets. The intro chain at the end leaves busy true until the first entrance finishes in
     * update().
     */
    @Override
    public void show() {
        renderer = new l1.f_2(false, false, 0);
        timer = new float[total];
        elapsed = new float[total];
        // One spline and one position/tangent pair per tile. update() and buildPaths use the same
        // indexes, so these must cover at least as many entries as total ever reaches.
        for (int index = 0; index < total; index++) {
            splines.g(new n1.b_2<>());
            pathPositions.g(new o_2());
            pathTangents.g(new o_2());
            elapsed[index] = 0.0F;
        }
        resetDelays();
        // Two points per slot: the curve's middle point and the slot end. buildPaths reads get(0)
        // and get(1) of each list.
        for (int index = 0; index < 2; index++) {
            slot0Points.g(new o_2());
            slot1Points.g(new o_2());
            slot2Points.g(new o_2());
            slot3Points.g(new o_2());
            slot4Points.g(new o_2());
            slot5Points.g(new o_2());
            slot6Points.g(new o_2());
            slot7Points.g(new o_2());
        }
        game.audio.loadCommonSounds();
        game.audio.loadUiSounds();
        game.audio.loadEffectSounds();
        game.audio.loadPhoneticSounds();
        game.audio.manager.r();
        layoutWidth = game.getLayoutWidth();
        layoutHeight = game.getLayoutHeight();
        if (!consent.getPreferences().isOwned(game.getPremiumSku())) {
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
        float viewportWidth = game.getWorldWidth();
        float viewportHeight = game.getWorldHeight();
        x1.b_2 viewport = new x1.b_2(viewportWidth, viewportHeight);
        stage = new h_2(viewport);
        wordLayer = new PausableGroup();
        debugPrefix = game.getDebugPrefix();
        wordLists.g(words);
        // Grades 1 to 5 (Primer to Nouns) are the sight-word lists in sightwords.txt, one grade a line.
        for (String grade : q0.i_2.e.a("sightwords.txt").readString().split("\n")) {
            wordLists.g(grade.split(","));
        }
        maxProgress = game.getMaxProgress();
        String[] scores = game.getProgressStore().buildSummary().split("#");
        String[] lesson = game.getProgressStore().buildSettingsGroup(3).split("#");
        if (consent.getPreferences().isOwned(game.getPremiumSku())) {
            // lesson[4] is the saved grade. Without the premium purchase, a saved grade above 1
            // falls back to 0, while grades 0 and 1 are kept. The value later indexes
            // gradeButtons, so it must stay within 0 to 5.
            poem_index = Integer.parseInt(lesson[4]);
        } else if (Integer.parseInt(lesson[4]) > 1) {
            poem_index = 0;
        } else {
            poem_index = Integer.parseInt(lesson[4]);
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
        worldHeight = stage.n0();
        worldWidth = stage.r0();
        (starEffect = new z0.g_2()).l(q0.i_2.e.a("starlearning.pe"), q0.i_2.e.a(""));
        (starEffectActor = new ParticleActor(starEffect, 100, 100)).setOffset(0, 0);
        (donutEffect = new z0.g_2()).l(q0.i_2.e.a("starlearningdonut.pe"), q0.i_2.e.a(""));
        (donutEffectActor = new ParticleActor(donutEffect, 100, 100)).setOffset(0, 0);
        if (game.prefs.getShowConsole().equalsIgnoreCase("0")) {
            showDebug = false;
        } else {
            showDebug = true;
        }
        updateBanner();
        adTimer = t0_2.b();
        assets = new LessonAssets(game);
        clickSound = game.audio.manager.u(SoundPaths.CLICK, u0.b_2.class);
        finishSound = game.audio.manager.u(SoundPaths.COMPLETE, u0.b_2.class);
        rewardSound = game.audio.manager.u(SoundPaths.REWARD, u0.b_2.class);
        selectSound = game.audio.manager.u(SoundPaths.SELECT, u0.b_2.class);
        firstRewardFrame = new s1.f_2(assets.getRewardFrame());
        firstRewardFrame.r0(10.0F, worldHeight - firstRewardFrame.B() - 16.0F);
        (secondRewardFrame = new s1.f_2(assets.getRewardFrame())).r0(firstRewardFrame.M() + firstRewardFrame.L() + 5.0F,
                worldHeight - secondRewardFrame.B() - 16.0F);
        (firstRewardIcon = new s1.g_2(assets.getFirstRewardStyle())).r0(firstRewardFrame.M() + firstRewardFrame.L() / 2.0F
                - firstRewardIcon.L() / 2.0F, firstRewardFrame.O() + 12.0F);
        firstRewardIcon.u0(0.7F);
        firstRewardIcon.c1(true);
        firstRewardIcon.n0(1);
        firstRewardIcon.Q1(true);
        if (firstProgress >= maxProgress) {
            firstRewardIcon.Q1(false);
        }
        (secondRewardIcon = new s1.g_2(assets.getSecondRewardStyle())).r0(secondRewardFrame.M() + secondRewardFrame.L() / 2.0F
                - secondRewardIcon.L() / 2.0F, secondRewardFrame.O() + 12.0F);
        secondRewardIcon.u0(0.7F);
        secondRewardIcon.c1(true);
        secondRewardIcon.n0(1);
        secondRewardIcon.Q1(true);
        if (secondProgress >= maxProgress) {
            secondRewardIcon.Q1(false);
        }
        (rewardBurst = new s1.f_2(assets.getRewardBurst())).r0(firstRewardIcon.M(), firstRewardIcon.O());
        rewardBurst.u0(0.0F);
        rewardBurst.n0(1);
        (firstProgressLabel = new i_2(String.valueOf(firstProgress) + "/" + maxProgress, assets.getProgressLabelStyle()))
                .r0(firstRewardFrame.M() + firstRewardFrame.L() / 2.0F - firstProgressLabel.L() / 2.0F, firstRewardFrame.O() - 15.0F);
        (secondProgressLabel = new i_2(String.valueOf(secondProgress) + "/" + maxProgress, assets.getProgressLabelStyle()))
                .r0(secondRewardFrame.M() + secondRewardFrame.L() / 2.0F - secondProgressLabel.L() / 2.0F,
                secondRewardFrame.O() - 15.0F);
        (firstBarBackground = new s1.f_2(assets.getBarBackground())).w0(firstRewardFrame.L() * 0.6F, 12.0F);
        firstBarBackground.r0(firstRewardFrame.M() + firstRewardFrame.L() / 2.0F - firstBarBackground.L() / 2.0F,
                firstRewardFrame.O() + 10.0F);
        firstBarFill = new s1.f_2(assets.getWhitePixel());
        y0.b_2 fillColor = y0.b_2.E;
        firstBarFill.i0(fillColor);
        firstBarFill.w0((firstBarBackground.L() - 2.0F) * ((float) firstProgress / maxProgress), firstBarBackground.B() - 2.0F);
        firstBarFill.r0(firstBarBackground.M() + 1.0F, firstBarBackground.O() + 1.0F);
        (secondBarBackground = new s1.f_2(assets.getBarBackground())).w0(secondRewardFrame.L() * 0.6F, 12.0F);
        secondBarBackground.r0(secondRewardFrame.M() + secondRewardFrame.L() / 2.0F - secondBarBackground.L() / 2.0F,
                secondRewardFrame.O() + 10.0F);
        (secondBarFill = new s1.f_2(assets.getWhitePixel())).i0(fillColor);
        secondBarFill.w0((secondBarBackground.L() - 2.0F) * ((float) secondProgress / maxProgress),
                secondBarBackground.B() - 2.0F);
        secondBarFill.r0(secondBarBackground.M() + 1.0F, secondBarBackground.O() + 1.0F);
        (plusOneImage = new s1.f_2(assets.getPlusOne())).n0(1);
        plusOneImage.r0(firstRewardIcon.M() + firstRewardIcon.L() / 2.0F - plusOneImage.L() / 2.0F,
                firstRewardIcon.O() + firstRewardIcon.B() - plusOneImage.B() / 2.0F);
        plusOneImage.u0(0.0F);
        (plusTwoImage = new s1.f_2(assets.getPlusTwo())).n0(1);
        plusTwoImage.r0(firstRewardIcon.M() + firstRewardIcon.L() / 2.0F - plusTwoImage.L() / 2.0F,
                firstRewardIcon.O() + firstRewardIcon.B() - plusTwoImage.B() / 2.0F);
        plusTwoImage.u0(0.0F);
        (plusThreeImage = new s1.f_2(assets.getPlusThree())).n0(1);
        plusThreeImage.r0(firstRewardIcon.M() + firstRewardIcon.L() / 2.0F - plusThreeImage.L() / 2.0F,
                firstRewardIcon.O() + firstRewardIcon.B() - plusThreeImage.B() / 2.0F);
        plusThreeImage.u0(0.0F);
        float top;
        float offset;
        if (consent.getPreferences().isOwned(game.getPremiumSku())) {
            top = stage.n0();
            offset = 105.0F;
        } else {
            top = stage.n0();
            offset = 140.0F;
        }
        // Owners get a grid top 105 below the stage top and others 140.
        gridTop = top - offset;
        altGridLeft = stage.r0() - 250.0F;
        z0.o_2[] frames = (mascotAssets = new MascotAssets(game)).getFrames();
        HashMap animations = game.getMascotAnimations();
        (mascot = new Mascot(frames, animations)).u0(1.1F);
        mascot.n(new t1.d_2() {
            @Override
            public void k(q1.f_2 event, float x, float y, int pointer, int button) {
                super.k(event, x, y, pointer, button);
            }
        });
        mascot.playAnimation(7, 1);
        mascot.setExpression(0);
        stopButton = new s1.g_2(assets.getStopButtonStyle());
        playButton = new s1.g_2(assets.getPlayButtonStyle());
        (controlGroup = new s1.e_2()).I0(stopButton);
        controlGroup.I0(playButton);
        stopButton.n(new t1.d_2() {
            @Override
            public void k(q1.f_2 event, float x, float y, int pointer, int button) {
                if (busy) {
                    super.k(event, x, y, pointer, button);
                    return;
                }
                clickSound.f();
                wordLayer.setPaused(false);
                // Stopping clears every tile, stops the current sound and returns to idle with the
                // ranges re-enabled.
                for (int index = 0; index < wordTiles.n; index++) {
                    wordTiles.get(index).q();
                }
                if (wordSound != null) {
                    wordSound.stop();
                }
                resetWordTiles();
                setRangeButtonsDisabled(false);
                playButton.Q1(false);
                state = stateIdle;
                mascot.playAnimation(0, 1);
                showPausedLabel(false);
                line_index = 0;
                updateControlState();
                gradeMenuButton.Q1(false);
                super.k(event, x, y, pointer, button);
            }
        });
        playButton.n(new t1.d_2() {
            @Override
            public void k(q1.f_2 event, float x, float y, int pointer, int button) {
                if (busy) {
                    super.k(event, x, y, pointer, button);
                    return;
                }
                clickSound.f();
                if (state == statePlaying) {
                    pauseLesson();
                } else if (state == statePaused) {
                    wordLayer.setPaused(false);
                    state = statePlaying;
                    showPausedLabel(false);
                    mascot.playAnimation(6, currentSpeed == normalSpeed ? 0 : 1);
                    updateControlState();
                } else {
                    state = statePlaying;
                    showPausedLabel(false);
                    mascot.playAnimation(6, currentSpeed == normalSpeed ? 0 : 1);
                    setRangeButtonsDisabled(true);
                    line_index = 0;
                    updateControlState();
                    gradeMenuButton.Q1(true);
                    mascot.q();
                    startSpelling();
                }
                super.k(event, x, y, pointer, button);
            }
        });
        capsButton = showCaps ? new s1.g_2(assets.getCapsOnStyle()) : new s1.g_2(assets.getCapsOffStyle());
        capsButton.c1(true);
        capsButton.n0(1);
        // The caps and speed buttons start turned -90 so that the opening fan's +90 turn brings
        // them upright.
        capsButton.d0(-90.0F);
        capsButton.u0(0.95F);
        capsButton.n(new t1.d_2() {
            @Override
            public void k(q1.f_2 event, float x, float y, int pointer, int button) {
                if (state != statePlaying && !busy) {
                    clickSound.f();
                    if (showCaps) {
                        showCaps = false;
                    } else {
                        showCaps = true;
                    }
                    if (applyCase()) {
                        updateControlState();
                    }
                    showToggleHint(1);
                    super.k(event, x, y, pointer, button);
                    return;
                }
                super.k(event, x, y, pointer, button);
            }
        });
        speedButton = currentSpeed == normalSpeed ? new s1.g_2(assets.getSpeedButtonStyle(1))
                : new s1.g_2(assets.getSpeedButtonStyle(2));
        speedButton.c1(true);
        speedButton.n0(1);
        speedButton.d0(-90.0F);
        speedButton.u0(0.95F);
        speedButton.n(new t1.d_2() {
            @Override
            public void k(q1.f_2 event, float x, float y, int pointer, int button) {
                if (state != statePlaying && !busy) {
                    toggleSpeed();
                    showToggleHint(0);
                    clickSound.f();
                    super.k(event, x, y, pointer, button);
                    return;
                }
                super.k(event, x, y, pointer, button);
            }
        });
        (settingsButton = new s1.g_2(assets.getSettingsButtonStyle())).c1(true);
        settingsButton.n0(1);
        settingsButton.n(new t1.d_2() {
            @Override
            public void k(q1.f_2 event, float x, float y, int pointer, int button) {
                if (!settingsButton.L1() && !busy) {
                    settingsButton.Q1(true);
                    clickSound.f();
                    toggleSettings();
                    super.k(event, x, y, pointer, button);
                    return;
                }
                super.k(event, x, y, pointer, button);
            }
        });
        settingsButton.r0(stage.r0() - settingsButton.L() - 30.0F, 20.0F);
        capsButton.r0(stage.r0() - capsButton.L() - 30.0F, 20.0F);
        speedButton.r0(stage.r0() - speedButton.L() - 30.0F, 20.0F);
        (cloud = new DriftingCloud(assets.getCloud(), 1.0F)).u0(4.0F);
        cloud.r0(worldWidth, 96.0F);
        (skyStrip = new s1.f_2(assets.getSkyPatch())).w0(stage.r0(), skyStrip.B());
        skyStrip.r0(0.0F, 0.0F);
        wave = new WaveStrip(assets.getWave(), 1.0F);
        wave.w0(worldWidth, wave.B());
        wave.r0(0.0F, skyStrip.O() + skyStrip.B());
        (ground = new s1.f_2(assets.getGround())).w0(stage.r0(), ground.B());
        ground.r0(0.0F, wave.O() + wave.B());
        (backgroundFill = new s1.f_2(assets.getBackgroundFill())).w0(stage.r0(), stage.n0() - skyStrip.B() - wave.B());
        backgroundFill.r0(0.0F, wave.O() + wave.B());
        controlGroup.r0(stage.r0() / 2.0F - (stopButton.L() + playButton.L()) / 2.0F, 50.0F);
        highlight = new s1.f_2(assets.getHighlight());
        inputAdapter = new q0.l_2() {
            @Override
            public boolean A(int keycode) {
                return false;
            }
        };
        multiplexer = new q0.m_2();
        (backButton = new s1.g_2(assets.getBackButtonStyle())).n0(1);
        backButton.c1(true);
        backButton.n(new t1.d_2() {
            @Override
            public boolean i(q1.f_2 event, float x, float y, int pointer, int button) {
                if (!busy && canInteract) {
                    canInteract = false;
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
        mascot.r0(30.0F, backButton.O() + backButton.B() - 40.0F);
        highlight.i0(new y0.b_2(0.050980393F, 0.73333335F, 0.7411765F, 0.3F));
        highlight.w0(457.0F, 55.0F);
        (speedLabel = new s_2("Speed 1x", assets.getHintStyle()))
                .r0(speedButton.M() - 20.0F - speedButton.L() * 2.0F + speedButton.L() / 2.0F - speedLabel.L() / 2.0F,
                speedButton.O() + speedButton.B());
        speedLabel.i0(new y0.b_2(ColorUtil.fromHex("fdf064", 0.5F)));
        speedLabel.l(r1.a_2.l());
        (capsLabel = new s_2("Cap ON", assets.getHintStyle())).r0(capsButton.M() - 10.0F - capsButton.L() * 1.0F
                + capsButton.L() / 2.0F - capsLabel.L() / 2.0F, capsButton.O() + capsButton.B());
        capsLabel.i0(new y0.b_2(ColorUtil.fromHex("fdf064", 0.5F)));
        capsLabel.l(r1.a_2.l());
        (pausedLabel = new s_2(" Paused ", assets.getBannerStyle())).r0(controlGroup.M() + playButton.L()
                - pausedLabel.L() / 2.0F, controlGroup.O() + pausedLabel.B());
        pausedLabel.i0(new y0.b_2(ColorUtil.fromHex("f56f6f", 0.8F)));
        pausedLabel.l(r1.a_2.c(0.0F, 0.0F));
        buildGradePopup();
        (gradeHeader = new s_2("I", assets.getHeaderStyle())).U1().q(0.0F, 0.0F, 66.0F, 0.0F);
        gradeHeader.T1().i0(TILE_COLOR);
        gradeMenuButton = new s1.g_2(assets.getGradeMenuStyle());
        panelToggleButton = new s1.g_2(assets.getPanelCollapsedStyle());
        float headerHeight;
        if (consent.getPreferences().isOwned(game.getPremiumSku()) || game.getBilling().isPremiumUnlocked()) {
            headerHeight = 80.0F;
        } else {
            headerHeight = 145.0F;
        }
        gradeHeader.w0(240.0F, headerHeight);
        gradeHeader.U1().w(gradeHeader.B());
        gradeHeader.r0(stage.r0() - gradeHeader.L() - 20.0F - game.getRightInset(), worldHeight - gradeHeader.B());
        rangePanel = new r_2();
        rangePanel.F1(new t1.i_2(assets.getPanelBackground()));
        rangePanel.A0(gradeHeader.L());
        rangePanel.k0(worldHeight - gradeHeader.B() - settingsButton.O() - settingsButton.B());
        rangePanel.G1();
        rangePanel.D1(0.0F);
        rangePanel.r0(gradeHeader.M(), gradeHeader.O());
        gradeMenuButton.r0(gradeHeader.M() + 10.0F, worldHeight - gradeHeader.B() + 10.0F);
        gradeMenuButton.u0(1.0F);
        gradeMenuButton.c1(true);
        gradeMenuButton.n0(1);
        gradeMenuButton.S1().i0(TILE_COLOR);
        gradeMenuButton.n(new t1.d_2() {
            @Override
            public void k(q1.f_2 event, float x, float y, int pointer, int button) {
                if (!busy && canInteract && state != statePlaying && state != statePaused) {
                    canInteract = false;
                    clickSound.f();
                    dimmer.w0(worldWidth, worldHeight);
                    dimmer.l(r1.a_2.H(r1.a_2.b(0.0F), r1.a_2.L(worldWidth, worldWidth),
                            r1.a_2.d(0.8F, 0.6F, n1.g_2.F), r1.a_2.A(new Runnable() {
                        @Override
                        public void run() {
                            popupOpen = true;
                            showGradePopup("premium",
                                    "Compre Paquete Premium en el men\u00fa de la Tienda para desbloquear todos los libros Premium.");
                        }
                    })));
                    super.k(event, x, y, pointer, button);
                    return;
                }
                super.k(event, x, y, pointer, button);
            }
        });
        panelToggleButton.r0(gradeHeader.M() + gradeHeader.L() - gradeMenuButton.L() - 0.0F, gradeHeader.O() + 10.0F);
        panelToggleButton.u0(1.0F);
        panelToggleButton.n0(1);
        panelToggleButton.c1(true);
        panelToggleButton.S1().i0(TILE_COLOR);
        panelToggleButton.n(new t1.d_2() {
            @Override
            public void k(q1.f_2 event, float x, float y, int pointer, int button) {
                if (!busy && canInteract && !panelToggleButton.L1() && !exiting) {
                    canInteract = false;
                    clickSound.f();
                    togglePanel();
                    super.k(event, x, y, pointer, button);
                    return;
                }
                super.k(event, x, y, pointer, button);
            }
        });
        updateGradeTitle(poem_index);
        gradeMenuButton.n(new t1.d_2() {
            @Override
            public void k(q1.f_2 event, float x, float y, int pointer, int button) {
                if (!busy && canInteract) {
                    canInteract = false;
                    clickSound.f();
                    dimmer.w0(worldWidth, worldHeight);
                    dimmer.l(r1.a_2.H(r1.a_2.b(0.0F), r1.a_2.L(worldWidth, worldWidth),
                            r1.a_2.d(0.8F, 0.6F, n1.g_2.F), r1.a_2.A(new Runnable() {
                        @Override
                        public void run() {
                            popupOpen = true;
                            showGradePopup("premium", "Buy Premium Version on Shop Menu to activate Premium Features");
                        }
                    })));
                    super.k(event, x, y, pointer, button);
                    return;
                }
                super.k(event, x, y, pointer, button);
            }
        });
        computeButtonSize();
        computeGrid();
        hillLeft = new s1.f_2(assets.getHills()[0]);
        hillMiddle = new s1.f_2(assets.getHills()[1]);
        hillRight = new s1.f_2(assets.getHills()[0]);
        hillLeft.r0(0.0F, ground.O() + ground.B() - hillLeft.B() / 2.0F);
        hillMiddle.r0(worldWidth / 2.0F - hillMiddle.L() / 2.0F, ground.O() + ground.B() - hillLeft.B() / 2.0F);
        hillRight.r0(worldWidth - hillRight.L(), ground.O() + ground.B() - hillLeft.B() / 2.0F);
        hillLeft.i0(new y0.b_2(1.0F, 1.0F, 1.0F, 0.4F));
        hillMiddle.i0(new y0.b_2(1.0F, 1.0F, 1.0F, 0.4F));
        hillRight.i0(new y0.b_2(1.0F, 1.0F, 1.0F, 0.4F));
        adLayer = new q1.e_2();
        (popupLayer = new q1.e_2()).r0(0.0F, 0.0F);
        stage.W(backgroundFill);
        stage.W(ground);
        stage.W(wave);
        stage.W(skyStrip);
        stage.W(cloud);
        stage.W(hillLeft);
        stage.W(hillMiddle);
        stage.W(hillRight);
        fadeLayer = new q1.e_2();
        rangeButtons = new s_2[ranges.length];
        rangeTable = new r_2();
        // This overrides the 61 that computeButtonSize set a few lines earlier, so range buttons
        // are built 190 units square.
        buttonSize = 190;
        buildRangeButtons();
        (rangeScroll = new l_2(rangeTable, assets.getScrollStyle())).D1(true);
        rangeScroll.B1(false);
        rangeScroll.K1(true);
        rangeScroll.C1(false);
        rangeScroll.E1(false, true);
        rangeScroll.L1(false);
        rangeScroll.t1().f = game.getSkin().s("knobBook");
        rangeScroll.t1().e = game.getSkin().s("blank");
        rangePanel.i1(rangeScroll).E(rangePanel.L() + 5.0F).l(rangePanel.B() - 35.0F).w(20.0F).t(20.0F).u(5.0F);
        // The rowCount argument is ignored. buildWordTiles always lays out four rows, and the
        // tiles it creates equal the total (8) set when show() began.
        buildWordTiles(rowCount);
        stage.W(wordLayer);
        stage.W(mascot);
        stage.W(starEffectActor);
        stage.W(donutEffectActor);
        // Both effects sit at the mascot point 61% across that buildPaths uses as its anchor, at
        // slightly different heights.
        starEffectActor.getEffect().T(mascot.M() + mascot.L() * 0.61F, mascot.O() + mascot.B() * 0.355F);
        donutEffectActor.getEffect().T(mascot.M() + mascot.L() * 0.61F, mascot.O() + mascot.B() * 0.38F);
        stage.W(rangePanel);
        stage.W(gradeHeader);
        stage.W(panelToggleButton);
        stage.W(gradeMenuButton);
        stage.W(adLayer);
        stage.W(backButton);
        stage.W(capsButton);
        stage.W(speedButton);
        stage.W(settingsButton);
        stage.W(capsLabel);
        stage.W(pausedLabel);
        stage.W(speedLabel);
        stage.W(controlGroup);
        stage.W(firstBarBackground);
        stage.W(secondBarBackground);
        stage.W(firstBarFill);
        stage.W(secondBarFill);
        stage.W(firstRewardFrame);
        stage.W(secondRewardFrame);
        stage.W(rewardBurst);
        stage.W(firstRewardIcon);
        stage.W(secondRewardIcon);
        stage.W(firstProgressLabel);
        stage.W(secondProgressLabel);
        stage.W(plusOneImage);
        stage.W(plusTwoImage);
        stage.W(plusThreeImage);
        stage.W(dimmer);
        stage.W(gradePopup);
        stage.W(closeButton);
        stage.W(popupLayer);
        popupLayer.I0(game.getPopupLayer());
        promoOverlay = game.getPromoOverlay();
        stage.W(promoOverlay);
        if (!consent.getPreferences().isOwned(game.getPremiumSku())) {
            setupAdPanel();
        }
        debugLabel = game.getDebugLabel();
        if (showDebug) {
            stage.W(debugLabel);
        }
        // Input goes to the stage first and then to inputAdapter, whose A() returns false.
        q0.i_2.d.i(null);
        multiplexer.c();
        multiplexer.b(stage);
        multiplexer.b(inputAdapter);
        q0.i_2.d.i(multiplexer);
        q0.i_2.d.g(4, true);
        stage.V(r1.a_2.H(r1.a_2.b(0.0F), r1.a_2.g(0.4F), r1.a_2.e(10.0F), r1.a_2.A(new Runnable() {
            @Override
            public void run() {
                adConfig.setAdUnit("LearningSightWords");
            }
        })));
        fadeLayer.l(r1.a_2.F(r1.a_2.b(0.0F), r1.a_2.g(0.8F)));
        updateControlState();
        debugPrefix = game.getDebugPrefix();
        System.out.println("LearningSightWords");
        // Opening the lesson grants one point 3 units after start, unless both bars are already
        // full.
        if (firstProgress + secondProgress < maxProgress * 2) {
            cloud.l(r1.a_2.F(r1.a_2.e(3.0F), r1.a_2.A(new Runnable() {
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
        gradeMenuButton.Q1(true);
        // The intro runs in sequence: the header slides into place, then the range panel slides
        // down by its height minus 20, then the tiles are laid out and the entrance starts.
        gradeHeader.l(r1.a_2.F(r1.a_2.q(gradeHeader.M(), worldHeight - gradeHeader.B(), 0.6F, n1.g_2.C),
                r1.a_2.A(new Runnable() {
            @Override
            public void run() {
                rangePanel.l(r1.a_2.F(r1.a_2.n(0.0F, -(rangePanel.B() - 20.0F), 0.8F, n1.g_2.C),
                        r1.a_2.A(new Runnable() {
                    @Override
                    public void run() {
                        gradeMenuButton.l(r1.a_2.D(1.0F, 1.0F, 0.8F, n1.g_2.R));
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
        game.audio.unloadWordSounds(selectedWords, poem_index);
        starEffect.d();
        donutEffect.d();
        game.audio.unloadCommonSounds();
        game.audio.unloadUiSounds();
        game.audio.unloadEffectSounds();
        game.audio.unloadPhoneticSounds();
        assets.dispose();
        mascotAssets.dispose();
        renderer.dispose();
        stage.d();
    }

    @Override
    public void onEvent(int event) {
        if (event == MainGame.EVENT_PURCHASE && !game.getOwnedItems().isOwned(game.getPremiumSku())) {
            game.getBilling().startPurchase();
        }
        // The back event is taken as the back button takes it: once, and only while input is open.
        if (event == MainGame.EVENT_BACK && !busy && canInteract) {
            canInteract = false;
            exitLesson();
        }
        if (event == MainGame.EVENT_POPUP_DONE) {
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
            q0.i_2.a.f("IAB", "POST_REWARDED_AD_SHOW");
            game.getPopupLayer().close(MainGame.POPUP_REWARD);
        }
        if (event == MainGame.EVENT_AD_OPENED) {
            adsAllowed = false;
        }
        // adsAllowed returns 20 units after an ad closes. Until then, exit mode 3 goes to the menu
        // instead.
        if (event == MainGame.EVENT_AD_CLOSED) {
            if (adLayer != null) {
                adLayer.l(r1.a_2.F(r1.a_2.e(20.0F), r1.a_2.A(new Runnable() {
                    @Override
                    public void run() {
                        adsAllowed = true;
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
        game.audio.manager.o0();
        game.audio.manager.r();
    }

    @Override
    public void update() {
        // Marks ads ready once more than adInterval has passed on the t0_2 clock since adTimer,
        // then restarts the count.
        if (!adReady && t0_2.c(adTimer) > adInterval * 1L) {
            q0.i_2.a.f("IAB", "AD READY 2");
            adReady = true;
            adTimer = t0_2.b();
        }
        // Fires once per adjusting request, after adjustDelay, and dims every row except
        // focusedRow to 0.35.
        if (adjusting && t0_2.c(adjustTimer) > adjustDelay * 1L) {
            focusRow(focusedRow, 0.35F, 0.35F, 0.9F);
            System.out.println("adjusting");
            adjusted = true;
            adjusting = false;
            clickSound.f();
            adjustTimer = t0_2.b();
        }
        if (showDebug) {
            debugLabel.U0(debugPrefix + game.getFps());
        }
        mascot.update();
        starEffectActor.update(q0.i_2.b.h());
        donutEffectActor.update(q0.i_2.b.h());
        cloud.scroll();
        wave.scroll();
        // The cloud drifts 0.05 per update and re-enters 100 beyond the right edge once fully off
        // the left.
        cloud.r0(cloud.M() - 0.05F, cloud.O());
        if (cloud.M() <= -cloud.L()) {
            cloud.r0(worldWidth + 100.0F, cloud.O());
        }
        // The left hill re-enters a full width beyond the right edge. The other two re-enter at
        // the edge itself.
        hillLeft.r0(hillLeft.M() - hillSpeed, hillLeft.O());
        if (hillLeft.M() <= -hillLeft.L()) {
            hillLeft.r0(worldWidth + hillLeft.L(), hillLeft.O());
        }
        hillMiddle.r0(hillMiddle.M() - hillSpeed, hillMiddle.O());
        if (hillMiddle.M() <= -hillMiddle.L()) {
            hillMiddle.r0(worldWidth, hillMiddle.O());
        }
        hillRight.r0(hillRight.M() - hillSpeed, hillRight.O());
        if (hillRight.M() <= -hillRight.L()) {
            hillRight.r0(worldWidth, hillRight.O());
        }
        // The close button follows the popup only while popupOpen is set.
        if (popupOpen) {
            closeButton.r0(gradePopup.M() + gradePopup.L() - closeButton.L() * 0.7F,
                    gradePopup.O() + gradePopup.B() * gradePopup.I() - closeButton.B() * 0.9F);
        }
        // Moves the tiles along their curves, each one after its own delay
        if (animating) {
            for (int index = 0; index < total; index++) {
                if (timer[index] > 0.0F) {
                    timer[index] -= q0.i_2.b.h();
                }
                if (timer[index] <= 0.0F) {
                    if (elapsed[index] < 1.0F) {
                        elapsed[index] += q0.i_2.b.h();
                        splines.get(index).j(pathPositions.get(index), MainGame.EASING.easeOutCubic(elapsed[index], 0.0F, 1.0F, 1.0F));
                        splines.get(index).c(pathTangents.get(index), MainGame.EASING.easeOutCubic(elapsed[index], 0.0F, 1.0F, 1.0F));
                        wordTiles.get(index)
                                .r0(pathPositions.get(index).m - wordTiles.get(index).F().M() - wordTiles.get(index).L() / 2.0F,
                                pathPositions.get(index).n - wordTiles.get(index).F().O() - wordTiles.get(index).B() / 2.0F);
                        if (wordsIncoming) {
                            wordTiles.get(index).u0(MainGame.EASING.easeOutCubic(elapsed[index], 0.0F, 1.0F, 1.0F));
                        } else {
                            // On the way out, the first ease call gets 0.13 where the entrance
                            // passes 0.0. The t0 value starts at 7 minus the easeBack result.
                            wordTiles.get(index).u0(1.0F - MainGame.EASING.easeOutCubic(elapsed[index], 0.13F, 1.0F, 1.0F));
                            wordTiles.get(index).t0(7.0F - MainGame.EASING.linear(elapsed[index], 0.0F, 1.0F, 1.0F));
                        }
                    }
                }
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
                        // That entrance reloads the words from poem_text, which the range listener
                        // has already changed.
                        if (wordsIncoming) {
                            busy = false;
                            wordsIncoming = false;
                            gradeMenuButton.Q1(false);
                            mascot.playAnimation(0, 1);
                            for (int tile = 0; tile < wordTiles.n; tile++) {
                                wordTiles.get(tile).t0(0.0F);
                            }
                        } else {
                            for (int tile = 0; tile < wordTiles.n; tile++) {
                                wordTiles.get(tile).u0(0.0F);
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
    class RangeButtonListener extends t1.d_2 {
        int index;

        public RangeButtonListener(int index) {
            this.index = index;
        }

        @Override
        public boolean i(q1.f_2 event, float x, float y, int pointer, int button) {
            if (state != statePlaying && state != statePaused && !busy) {
                if (currentRange.equalsIgnoreCase(ranges[index])) {
                    return super.i(event, x, y, pointer, button);
                }
                rangeButtons[index].l(r1.a_2.s(r1.a_2.B(0.9F, 0.9F), r1.a_2.A(new Runnable() {
                    @Override
                    public void run() {}
                })));
                return super.i(event, x, y, pointer, button);
            }
            return super.i(event, x, y, pointer, button);
        }

        @Override
        public void k(q1.f_2 event, float x, float y, int pointer, int button) {
            if (state != statePlaying && state != statePaused && !busy) {
                if (currentRange.equalsIgnoreCase(ranges[index])) {
                    super.k(event, x, y, pointer, button);
                    return;
                }
                // busy is set first so further taps are ignored until the swap finishes. poem_text
                // changes only in the first step of the action chain. The exit starts 1.2 later,
                // and the entrance after the exit loads the new words.
                busy = true;
                game.audio.stopWordSounds(selectedWords);
                currentRange = ranges[index];
                selectedIndex = index;
                selectRangeButton(selectedIndex);
                gradeMenuButton.Q1(true);
                clickSound.f();
                if (clearMascotActions()) {
                    rangeButtons[index].l(r1.a_2.I(r1.a_2.D(1.0F, 1.0F, 0.5F, n1.g_2.C), r1.a_2.A(new Runnable() {
                        @Override
                        public void run() {
                            poem_text = rangeButtons[index].W1().toString();
                            pulseWordTiles(rangeButtons[index].W1().toString());
                        }
                    }), r1.a_2.e(1.2F), r1.a_2.A(new Runnable() {
                        @Override
                        public void run() {
                            startWordsExit();
                        }
                    }), r1.a_2.e(0.6F)));
                }
                super.k(event, x, y, pointer, button);
                return;
            }
            super.k(event, x, y, pointer, button);
        }
    }

    /**
     * Word taps are ignored while the range list reports x1() true, while spelling plays or is
     * paused, while busy, or while the grade popup is open.
     */
    class WordTileListener extends t1.d_2 {
        int index;

        public WordTileListener(int index) {
            this.index = index;
        }

        @Override
        public boolean i(q1.f_2 event, float x, float y, int pointer, int button) {
            if (state != statePlaying && state != statePaused && !busy && !popupOpen) {
                wordTiles.get(index).C();
                return super.i(event, x, y, pointer, button);
            }
            return super.i(event, x, y, pointer, button);
        }

        @Override
        public void k(q1.f_2 event, float x, float y, int pointer, int button) {
            if (rangeScroll.x1()) {
                super.k(event, x, y, pointer, button);
                return;
            }
            if (state != statePlaying && state != statePaused && !busy && !popupOpen) {
                // busy is cleared by the closing step of speakWord, so only one word is spoken at
                // a time.
                busy = true;
                if (clearMascotActions()) {
                    // Dividing by 3 follows the three cells per row in buildWordTiles, not the two
                    // tiles in each row.
                    poem_row_index = index / 3;
                    if (lastRow != poem_row_index) {
                        lastRow = poem_row_index;
                    }
                    mascot.playAnimation(6, currentSpeed == normalSpeed ? 0 : 1);
                    speakWord(index);
                }
                super.k(event, x, y, pointer, button);
                return;
            }
            super.k(event, x, y, pointer, button);
        }
    }
}
