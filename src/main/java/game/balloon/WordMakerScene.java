/*
 * Runs a phrase-building game screen. Each question takes a '^'-separated phrase for the current
 * level and mixes its syllables with random ones into eight tiles at the top, and the player drags
 * tiles into the drop zone in the order that spells the phrase. create builds the stage and
 * listeners but asks no question; the next button drives nextQuestion, createQuestion and
 * layoutTiles, and the landing of the last tile starts playInstruction, whose music ends in
 * replaySyllables and playSyllables. The check button compares the joined table-tile names with
 * the phrase, replays them through the narrator and appends a digit to answerLog, which saveScore
 * stores and create reads back to rebuild the correct-answer count and level. Most input is gated
 * by the shared allowAction flag, and tile names of the form text#index carry each tile's syllable
 * and slot between the drag handlers and placeTileAt.
 */
package game.balloon;

import app.promo.PromoBanner;
import game.farm.ContinuePrompt;
import game.farm.BoundedLabel;
import game.farm.Clock;
import game.farm.PhonemeActor;
import game.farm.ShaderSprite;
import game.farm.SyncedSprite;

import app.settings.AssetPaths;
import app.settings.GameUtils;
import app.settings.SettingsStore;

import app.screen.BaseScreen;

import app.ui.AssetFactory;
import app.ui.UiLayer;

import app.menu.AdLoadingScreen;

import app.veltatia.AdIds;
import app.veltatia.VeltaTiaScreen;
import app.veltatia.TitleIcons;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.StringBuilder;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.StretchViewport;









import app.billing.AdConfig;
import app.billing.ConsentParams;
import app.billing.Game;

/**
 * Screen lifecycle: create builds the whole stage once, render acts and draws it each frame,
 * update runs the session timer and the narrator, keyDown receives ad, purchase and back events as
 * numeric codes, and dispose releases the loaded assets and the stage.
 */
public class WordMakerScene extends BaseScreen {
	private Button glowNotify;
	private Image question;
	private Button checkButton;
	private Button rotateButton;
	private Button cornerButton;
	private Button infoButton;
	private Image questionIcon;
	private TextButton infoLabel;
	private Image dropZone;
	private TextButton tutorialLabel;
	private Image mascot;
	private TextButton caseLabel;
	private Button repeatButton;
	private Label debugLabel;
	private Button nextButton;
	private PromoBanner promoBanner;
	/**
	 * Tiles of the current question in layout order; each tile's drag listener captures its
	 * position here and uses it to look up both the tile and its entry in tileHomes.
	 */
	private Array<BoundedLabel> syllableTiles;
	private Array<Vector2> spareTiles;
	private Group spareGroup;
	/**
	 * Holds the continue prompt and carries the delayed actions for it and for restoring
	 * offlineAdAllowed.
	 */
	private Group adLayer;
	private Group rootGroup;
	private ContinuePrompt continuePrompt;
	/**
	 * Resting spot above the table for each tile, at the same index as syllableTiles; a tile
	 * dropped outside the table or onto a full table slides back here.
	 */
	private Array<Vector2> tileHomes;
	private Group rewardLayer;
	private SyncedSprite dropPointer;
	private ShapeRenderer shapeRenderer;
	private Button caseButton;
	private Music longInstruction;
	private Music shortInstruction;
	/**
	 * The current phrase split on '^'; replaySyllables copies it for playback after every
	 * instruction track.
	 */
	private String[] currentSyllables;
	private Stage stage;
	/**
	 * Set by the check button and cleared at the end of playSyllables or by replaySyllables; while
	 * it is set, each playback step scales the matching table tile.
	 */
	private boolean highlightTableTiles;
	private Button homeButton;
	private Sound successSound;
	/**
	 * The tile under the finger, moved into dragLayer for the drag; isTableFull and
	 * updateTableTargets read its width and touch bounds, and it keeps pointing at the last tile
	 * after release.
	 */
	private BoundedLabel draggedTile;
	private InputAdapter backKeyHandler;
	private InputMultiplexer inputMultiplexer;
	private AssetFactory assetFactory;
	private Image headerPanel;
	private Sound clickSound;
	private UiLayer uiLayer;
	private Sound noteSound;
	private PhonemeActor narrator;
	private String currentQuestion;
	private Image topBar;
	private Label dropHint;
	private Image bottomBar;
	private Sound cheerSound;
	private TextButton repeatLabel;
	private TextButton nextLabel;
	private float screenWidth;
	private Button tutorialButton;
	private float screenHeight;
	private Group extraLayer;
	private Label versionLabel;
	private Image middlePanel;
	private String deviceId;
	/**
	 * Raw syllables of the current tiles, used as keys to load their sounds in layoutTiles and to
	 * unload them in nextQuestion and dispose; null until the first question is laid out.
	 */
	String[] syllableIds;
	private Clock clock;
	private TextButton levelLabel;
	float fadeRate = 0.2f;
	private long startNanos = 0L;
	private boolean timeUp = false;
	/**
	 * update compares the time since startNanos with this limit; create replaces the 14-second
	 * default with a value derived from the config's app-opened setting.
	 */
	private long timeLimitNanos = 14000000000L;
	/**
	 * Main input gate read by every tile and button listener; playbacks and button animations
	 * clear it, and it is set again at the end of playSyllables, by the delayed start action in
	 * create, or by the resume event in keyDown.
	 */
	private boolean allowAction = false;
	private boolean showDebugInfo = false;
	private float userScore = 1.71f;
	private boolean menuOpen = false;
	private float slideX = 20;
	private float slideY = 30;
	private int languageMode = 0;
	private boolean disposed = false;
	/**
	 * Holds only the tile being dragged. Adding a tile here removes it from topTiles or
	 * tableTiles, and all three groups sit at the stage origin, so the tile keeps its screen
	 * position when it changes group.
	 */
	private Group dragLayer = new Group();
	/**
	 * Tiles placed in the drop zone; child order is the answer order that the check button joins.
	 */
	private Group tableTiles = new Group();
	/**
	 * Tiles still waiting above the table; the colour of its first child doubles as the lock that
	 * the drag handlers check.
	 */
	private Group topTiles = new Group();
	private String[] sampleWords = {"Ba^ga^si", "Ba^ha^sa", "Ba^ha^ya", "Ba^la^da", "Ba^li^ho", "Ba^so^ka", "Ba^ta^ko"};
	private StringBuilder answerBuilder = new StringBuilder();
	private boolean upperCase = false;
	/**
	 * Questions answered correctly, rebuilt in create from the saved log and raised at most once
	 * per question; updateLevel maps it to the difficulty.
	 */
	private int correctAnswerCounter = 0;
	private int questionsAsked = 0;
	/**
	 * Spoken by playCheerVoice in order from index 0.
	 */
	private String[] cheerSyllables = {"ha", "lah", "ta"};
	private Array<Image> openningAds = new Array<Image>();

	//here we create level 1 to 4
	private final String[] level1Words = new String[]{
			"i^did", "i^see", "help^me", "you^see", "come^here"
			, "go^for^it", "up^and^down", "i^can^help^you"
			, "where^is^my^toy", "blue^and^yellow", "where^is^my^dog", "can^you^find^it"
			, "we^run^every^day", "one^two^and^three", "my^father^is^a^farmer"
	};
	private final String[] level2Words = new String[]{
			"get^well^soon", "she^is^pretty", "have^a^good^day", "what^did^he^say", "yes^i^do^like^it"
			, "we^will^see^you^soon", "we^will^have^a^party", "stop^it", "over^there", "once^again"
			, "let^it^fly", "do^you^want^some", "where^are^you^going", "when^is^her^birthday"

	};
	private final String[] level3Words = new String[]{
			"i^will^take^it", "thank^you^once^again", "i^know^how^to^open^it", "they^went^to^new^school", "we^walk^here^every^morning"
			, "i^am^going^to^ask^it^again", "the^bird^will^fly^to^the^nest", "right^there", "can^you^write", "i^can^run^fast"
			, "i^eat^very^fast", "sit^down^please", "what^is^your^name", "i^have^been^there"

	};
	private final String[] level4Words = new String[]{

			  "pull^door^to^open", "did^you^wash^the^car", "which^one^do^you^like" ,
			  "would^you^play^with^us", "we^wish^you^all^the^best" ,
			  "i^saw^a^squirrel^then^it^ran" , "why^do^you^always^sleep^there"
			 , "hold^on" , "hot^water" , "try^it^again" , "it^is^warm^here",
			  "she^made^me^laugh" , "i^can^draw^a^bird" , "how^far^away^is^it",
			  "i^made^it^by^myself" , "can^we^play^together",
			  "be^kind^to^every^one" ,
			  "shall^we^start^it^now" , "may^i^sing^a^song^for^you",
			  "please^keep^this^floor^clean" , "i^think^the^small^one^is^better"


	};

	/**
	 * One digit per question: 1 for a correct first check, 2 for a wrong first check, and 3 for a
	 * question left without any check; saveScore writes 9 when nothing has been recorded yet.
	 */
	private StringBuilder answerLog = new StringBuilder();
	private int level_1_id = 1;
	private int level_2_id = 2;
	private int level_3_id = 3;
	/**
	 * Set after the first check of a question so that later checks append no further digit; the
	 * next button resets it.
	 */
	private boolean answerLogged = false;
	private int total_questions_have_been_asked = 0;
	private int sessionQuestionCount = 0;
	private Array<ShaderSprite> listAction = new Array<ShaderSprite>();
	/**
	 * Upper bounds of correct answers for levels 1, 2 and 3; updateLevel puts any count above
	 * level_3 at level 4.
	 */
	private int level_1 = 10;
	private int level_2 = 20;
	private int level_3 = 30;
	private boolean offlineAdAllowed = true;
	private boolean answeredCorrectly = false;
	private boolean questionFinished = false;
	private int syllableIndex = 0;
	/**
	 * The list that playSyllables steps through; its recursive call always passes this field, and
	 * both callers fill it before starting.
	 */
	private Array<String> syllableTexts = new Array<String>();
	private boolean answerChecked = false;
	/**
	 * Every syllable of the phrases up to the current level, rebuilt by loadMasterTiles and
	 * shuffled in createQuestion.
	 */
	private Array<String> masterTiles = new Array<String>();
	private Rectangle overlapPoint = new Rectangle();
	/**
	 * Table slot where the dragged tile would be inserted; -1 means it has no slot and goes back
	 * to its home on release.
	 */
	private int targetSlot = 0;
	private boolean draggingTile = false;
	private Vector2 dragStart = new Vector2();
	private boolean overlapsTarget = false;
	private int cheerIndex = 0;
	private String previousQuestion = "";
	/**
	 * Raised by createQuestion and lowered after the first correct check, so repeated correct
	 * checks of one question add to correctAnswerCounter only once.
	 */
	private boolean needsScoreIncrement = false;
	/**
	 * Texts of the eight tiles: the phrase syllables plus random ones, shuffled; entry i feeds
	 * tile i.
	 */
	public Array<String> answerList = new Array<String>();
	/**
	 * Tiles per question; the longest phrase in the four lists has seven syllables, so at least
	 * one random tile is always added, and layoutTiles places four tiles on each side.
	 */
	private int tileCount = 8;
	private int level = 1;
	/**
	 * True while a question's tiles are on screen; the repeat button needs it, and nextQuestion
	 * uses it to decide whether old tiles must be cleared first.
	 */
	private boolean openQuestion = false;
	public Array<String> syllableList = new Array<String>();
	private float tableWidth = 0;
	private Vector2 leftPosition = new Vector2();
	private Vector2 rightPosition = new Vector2();
	private Vector2 touchStart = new Vector2();
	/**
	 * Colour of tiles that may not be dragged; the drag handlers compare the first top tile's
	 * colour string with the same hex digits plus full alpha to detect this state.
	 */
	private Color tileColor = Game.utils.color("732600", 1);
	/**
	 * Result of isTableFull at touch-down or after a drop; while it is set, releasing a tile sends
	 * the tile home instead of onto the table.
	 */
	private boolean tableFull = false;
	private boolean dragFlag = false;
	/**
	 * Vertical distance each tile drops from its start above the screen to its home; set in
	 * layoutTiles.
	 */
	private float tableY = 0;
	/**
	 * Codes that showCaption uses to pick the caption for a button.
	 */
	private int nextButtonIndex = 0;
	private int repeatButtonIndex = 1;
	private int caseButtonIndex = 2;
	private int infoButtonIndex = 3;
	private int tutorialButtonIndex = 4;
	private Game game;
	private ConsentParams consentParams;
	private AdConfig adConfig;

	public WordMakerScene(final Game game, final AdConfig adConfig, final ConsentParams consentParams) {
		this.game = game;
		this.consentParams = consentParams;
		this.adConfig = adConfig;
		// The host is released at once; updateAdState at the end of create either releases it
		// again or shows the banner.
		adConfig.hideBannerAd();
	}

	/**
	 * Stores answerLog under SLOT_ID. An empty log is written as the single digit 9, which create
	 * reads back as an empty log; the 9 also stays in answerLog, so digits added later follow it,
	 * as in 91.
	 */
	private void saveScore() {

		if (answerLog.toString().length() == 0) {
			answerLog.append("9");
		}
		game.getSettingsTwo().setBonus(SettingsStore.SLOT_ID, "0", answerLog.toString());
	}

	/**
	 * With toTableEnd the red pointer moves just right of the last table tile and x and y are
	 * ignored; on an empty table it stays where it was. Otherwise it goes to x, y.
	 */
	private void movePointer(float x, float y, boolean toTableEnd) {
		if (toTableEnd) {
			if (tableTiles.getChildren().size > 0) {
				dropPointer.setPosition(tableTiles.getChildren().get(tableTiles.getChildren().size - 1).getX() + tableTiles.getChildren().get(tableTiles.getChildren().size - 1).getWidth(),tableTiles.getChildren().get(tableTiles.getChildren().size - 1).getY());
			}
		} else {
			dropPointer.setPosition(x, y);
		}
	}

	/**
	 * Level 1 covers 0 to 10 correct answers, level 2 covers 11 to 20, level 3 covers 21 to 30 and
	 * level 4 anything above; 15, for example, gives level 2.
	 */
	private void updateLevel() {
		if (correctAnswerCounter <= level_1) {
			level = 1;
		} else if (correctAnswerCounter > level_1 && correctAnswerCounter <= level_2) {
			level = 2;
		} else if (correctAnswerCounter > level_2 && correctAnswerCounter <= level_3) {
			level = 3;
		} else {
			level = 4;
		}

		//check the mode
		if(!this.game.getPurchases().isUnlocked(this.game.getMode()))
		{
			// A mode that is not unlocked stays at level 1 whatever the count.
			level = 1;
		}

		// The label bounces at 0 and at the last count of each band, so at 10 it bounces while
		// still showing level 1.
		if (correctAnswerCounter == 0 || correctAnswerCounter == level_1 || correctAnswerCounter == level_2 || correctAnswerCounter == level_3)
			bounceLevelLabel();

		levelLabel.setText(String.valueOf(level));
	}

	/**
	 * glowNotify starts at scale 0, centred on the home button. After 1.5 s it rises by the home
	 * button's height plus 1, settles 5 down and grows from 0.7 to full size; 14 s later
	 * hideGlowNotify shrinks it and moves it back down.
	 */
	void startPulse() {

		// The pulse is skipped above difficulty 3. hideGlowNotify runs at the end of the second
		// chain.
		if(Integer.parseInt(this.game.config.getAppOpened()) > 3)
			return;

				this.glowNotify.addAction(
						Actions.parallel(
								Actions.sequence(
										Actions.delay(1.5f),
										Actions.moveBy(0, this.homeButton.getHeight() + 1f, 0.5f, Interpolation.exp10Out),
										Actions.delay(0.25f),
										Actions.moveBy(0, -5, 0.25f, Interpolation.pow4Out)
								),

								Actions.sequence(
										Actions.delay(1.5f),
										Actions.scaleTo(.7f, .7f),
										Actions.scaleTo(1f, 1f, 0.5f, Interpolation.exp10Out),
										Actions.delay(14f),
										Actions.run(new Runnable() {
											@Override
											public void run() {

												hideGlowNotify();
											}

										})


								)
						)
				);

	}

	/**
	 * Unlocked modes release adConfig and locked modes show the banner. keyDown repeats this on
	 * every purchase change.
	 */
	private void updateAdState() {
		if (consentParams.getPurchaseSettings().isUnlocked(game.getMode())) {
			adConfig.hideBannerAd();
		} else {
			adConfig.showBannerAd();
		}
	}

	/**
	 * Each call alternates direction using menuOpen. The rotate button is released only after the
	 * tutorial button's animation ends.
	 */
	void toggleMenu() {
		// Opening turns the case and tutorial buttons to -90 degrees, matching the info button's
		// starting angle from create, so the +90 turn below leaves each one upright.
		if (!menuOpen) {
			menuOpen = true;
			this.caseButton.setRotation(-90);
			this.tutorialButton.setRotation(-90);
			this.tutorialButton.setRotation(-90);

			// The run action inside the parallel completes on the first frame, so the three
			// buttons start fanning out while the menu button is still spinning rather than after
			// it.
			this.rotateButton.addAction(Actions.parallel(
					Actions.rotateBy(360f, .8f, Interpolation.exp10Out),
					Actions.run(new Runnable() {
						@Override
						public void run() {

							// Targets are read from the buttons' current spots, which equal the
							// menu button's spot because rotateButton stays disabled until the
							// previous toggle ends. With that button at x 1170 and buttons 80
							// wide, the case button goes to 1080 and the info button to 990, and
							// the tutorial button rises by its height plus 10.
							caseButton.addAction(Actions.parallel(
									Actions.rotateBy(90f, .8f, Interpolation.exp10Out),
									Actions.scaleTo(1, 1, .8f, Interpolation.exp10Out),
									Actions.moveTo(
											caseButton.getX() - caseButton.getWidth() - 10,
											caseButton.getY(),
											.8f, Interpolation.exp10Out
									)
							));
							infoButton.addAction(Actions.parallel(
									Actions.rotateBy(90f, .8f, Interpolation.exp10Out),
									Actions.scaleTo(1, 1, .8f, Interpolation.exp10Out),
									Actions.moveTo(
											infoButton.getX() - infoButton.getWidth() * 2 - 20,
											infoButton.getY(),
											.8f, Interpolation.exp10Out
									)
							));

							tutorialButton.addAction(Actions.parallel(
									Actions.rotateBy(90f, .8f, Interpolation.exp10Out),
									Actions.scaleTo(1, 1, .8f, Interpolation.exp10Out),
									Actions.sequence(
											Actions.moveTo(
													tutorialButton.getX(),
													tutorialButton.getY() + tutorialButton.getHeight() + 10,
													.8f, Interpolation.exp10Out
											),
											Actions.run(new Runnable() {
												@Override
												public void run() {
													rotateButton.setDisabled(false);
												}
											})
									)

							));

						}
					})));
		} else {
			// Closing sends all three buttons back onto the menu button, turned -90 degrees and at
			// 0.95 scale, where they sit under it because rotateButton is added to the stage after
			// them.
			menuOpen = false;
			this.rotateButton.addAction(Actions.parallel(
					Actions.rotateBy(-360f, .8f, Interpolation.exp10Out),
					Actions.run(new Runnable() {
						@Override
						public void run() {

							caseButton.addAction(Actions.parallel(
									Actions.rotateBy(-90f, .8f, Interpolation.exp10In),
									Actions.scaleTo(.95f, .95f, .8f, Interpolation.exp10In),
									Actions.moveTo(
											rotateButton.getX(),
											rotateButton.getY(),
											.8f, Interpolation.exp10In
									)

							));

							infoButton.addAction(Actions.parallel(
									Actions.rotateBy(-90f, .8f, Interpolation.exp10Out),
									Actions.scaleTo(.95f, .95f, .8f, Interpolation.exp10In),
									Actions.moveTo(
											rotateButton.getX(),
											rotateButton.getY(),
											.8f, Interpolation.exp10In
									)
							));

							tutorialButton.addAction(Actions.parallel(
									Actions.rotateBy(-90f, .8f, Interpolation.exp10Out),
									Actions.scaleTo(.95f, .95f, .8f, Interpolation.exp10In),
									Actions.sequence(Actions.moveTo(
											rotateButton.getX(),
											rotateButton.getY(),
											.8f, Interpolation.exp10In
									),Actions.run(new Runnable() {
										@Override
										public void run() {
											rotateButton.setDisabled(false);
										}
									}))
							));

						}


					})));


		}


	}

	/**
	 * Each branch clears the caption's running actions so a repeated tap restarts it. It then
	 * re-centres the caption over the button's current top, which follows the fanned-out menu
	 * buttons and undoes the previous 50-unit rise. The caption fades in over 1 s, holds 1 s,
	 * rises 50 while fading out over 1 s, then hides. An unmatched id does nothing.
	 */
	private void showCaption(int buttonID) {

		if (buttonID == nextButtonIndex) {
			nextLabel.clearActions();
			nextLabel.setPosition(nextButton.getX() + nextButton.getWidth() / 2 - nextLabel.getWidth() / 2, nextButton.getY() + nextButton.getHeight());
			nextLabel.addAction(Actions.sequence(Actions.hide(),
					Actions.show(),
					Actions.fadeIn(1.0f),
					Actions.delay(1),
					Actions.parallel(
							Actions.moveBy(0f, 50f, 1f),
							Actions.fadeOut(1f)
					),
					Actions.hide()
			));
		}

		if (buttonID == repeatButtonIndex) {
			repeatLabel.clearActions();

			repeatLabel.setPosition(repeatButton.getX() + repeatButton.getWidth() / 2 - repeatLabel.getWidth() / 2, repeatButton.getY() + repeatButton.getHeight());
			repeatLabel.addAction(Actions.sequence(Actions.hide(),
					Actions.show(),
					Actions.fadeIn(1.0f),
					Actions.delay(1),
					Actions.parallel(
							Actions.moveBy(0f, 50f, 1f),
							Actions.fadeOut(1f)
					),
					Actions.hide()

			));
		}

		if (buttonID == caseButtonIndex) {
			caseLabel.clearActions();
			caseLabel.setPosition(caseButton.getX() + caseButton.getWidth() / 2 - caseLabel.getWidth() / 2, caseButton.getY() + caseButton.getHeight());
			caseLabel.addAction(Actions.sequence(Actions.hide(),
					Actions.show(),
					Actions.fadeIn(1.0f),
					Actions.delay(1),
					Actions.parallel(
							Actions.moveBy(0f, 50f, 1f),
							Actions.fadeOut(1f)
					),
					Actions.hide()
			));
		}

		if (buttonID == infoButtonIndex) {
			infoLabel.clearActions();
			infoLabel.setPosition(infoButton.getX() + infoButton.getWidth() / 2 - infoLabel.getWidth() / 2, infoButton.getY() + infoButton.getHeight());
			infoLabel.addAction(Actions.sequence(Actions.hide(),
					Actions.show(),
					Actions.fadeIn(1.0f),
					Actions.delay(1),
					Actions.parallel(
							Actions.moveBy(0f, 50f, 1f),
							Actions.fadeOut(1f)
					),
					Actions.hide()
			));
		}

		if (buttonID == tutorialButtonIndex) {
			tutorialLabel.clearActions();
			tutorialLabel.setPosition(tutorialButton.getX() + tutorialButton.getWidth() / 2 - tutorialLabel.getWidth() / 2, tutorialButton.getY() + tutorialButton.getHeight());
			tutorialLabel.addAction(Actions.sequence(Actions.hide(),
					Actions.show(),
					Actions.fadeIn(1.0f),
					Actions.delay(1),
					Actions.parallel(
							Actions.moveBy(0f, 50f, 1f),
							Actions.fadeOut(1f)
					),
					Actions.hide()
			));
		}

	}

	/**
	 * Scales around the centre because create set transform and a centre origin on levelLabel: up
	 * to 1.1 in 0.2 s, then back to 1 with a bounce in 0.3 s.
	 */
	private void bounceLevelLabel() {
		levelLabel.addAction(Actions.sequence(
				Actions.scaleTo(1.1f, 1.1f, .2f),
				Actions.scaleTo(1, 1, 0.3f, Interpolation.bounceOut)

		));
	}

	/**
	 * Called when the last tile of a question lands, with the long track for the first question of
	 * the session and the short one after, and by the repeat button, always with the short one. It
	 * locks input; the track's completion listener from create then calls replaySyllables, which
	 * speaks the phrase and later unlocks input. playCheerVoice runs alongside the music.
	 */
	private void playInstruction(boolean playLong) {

		System.out.println("askTheQuestion: " + playLong);

		System.out.println("currect_seesion_total_question: " + this.sessionQuestionCount);
		this.questionFinished = true;
		this.allowAction = false;

		if (playLong) {
			this.longInstruction.play();
		} else {
			this.shortInstruction.play();
		}

		playCheerVoice();

		questionsAsked++;
	}

	/**
	 * Closes any popup or overlay, hides the banner and saves the log before the 0.5 s fade. Exit
	 * target 0 goes straight to GameScreen, 3 goes to the VeltaTiaScreen ad when offlineAdAllowed,
	 * and 1 goes to GameScreen only inside adConfig's after-interstitial callback.
	 */
	private void exitToMenu() {

		if (this.game.isPopupShown()) {
			this.game.getPopup().hide();
		}

		if (this.game.isOverlayShown()) {
			this.game.getOverlay().hide();
		}
		adConfig.hideBannerAd();

		saveScore();

		stage.addAction(Actions.sequence(Actions.fadeOut(0.5f), Actions.run(new Runnable() {
			@Override
			public void run() {
				if (game.getExitTarget() == 0) {
					game.getScreenManager().showScreen(new GameScreen(game, adConfig, consentParams),
							new AdLoadingScreen(game, "Loading..", -1, true, adConfig, consentParams));
					return;
				}
				if (game.getExitTarget() == 3) {
					// offlineAdAllowed is false from the moment an interstitial is shown until 10 s after
					// it closes. Exiting within that window goes to the main menu instead of the
					// offline ad.
					if (offlineAdAllowed) {
						game.getScreenManager().showScreen(new VeltaTiaScreen(game, adConfig, consentParams, Game.AD_AFTER_GAME),
								new AdLoadingScreen(game, "Loading..", -1, true, adConfig, consentParams));
						return;
					}
					game.getScreenManager().showScreen(new GameScreen(game, adConfig, consentParams),
							new AdLoadingScreen(game, "Loading..", -1, true, adConfig, consentParams));
					return;
				}
				if (game.getExitTarget() == 1) {
					adConfig.runAfterInterstitial(new Runnable() {
						@Override
						public void run() {
							game.getScreenManager().showScreen(new GameScreen(game, adConfig, consentParams),
									new AdLoadingScreen(game, "Loading..", -1, true, adConfig, consentParams));
						}
					});
				}
			}
		})));
	}

	/**
	 * Top tiles turn black when interactive and take tileColor when not; the drag handlers read
	 * that colour on the first top tile as their lock, so this call is what enables or blocks
	 * dragging. Table tiles are always black, so the lock depends only on the top row and does not
	 * apply once that row is empty.
	 */
	private void setTilesInteractive(boolean interactive) {

		for (int i = 0; i < topTiles.getChildren().size; i++) {
			topTiles.getChildren().get(i).setColor(interactive ? Color.BLACK : this.tileColor);
		}

		for (int i = 0; i < tableTiles.getChildren().size; i++) {
			tableTiles.getChildren().get(i).setColor(Color.BLACK);
		}
	}

	/**
	 * Only the shown text changes; tile names keep the original syllable, and the check button
	 * reads names, so the case never affects the answer. layoutTiles reads upperCase, so the next
	 * question's tiles keep the chosen case. Nothing happens before the first question, while
	 * syllableTiles is empty.
	 */
	private void toggleLetterCase() {

		System.out.println("upperCase: " + this.upperCase);
		if (syllableTiles.size == 0) {
			return;
		}

		if (upperCase) {
			// set to lowercase

			upperCase = false;

			for (int i = 0; i < dragLayer.getChildren().size; i++) {
				TextButton tile = (BoundedLabel) dragLayer.getChildren().get(i);
				tile.setText(tile.getText().toString().toLowerCase());
			}
			for (int i = 0; i < tableTiles.getChildren().size; i++) {
				TextButton tile = (BoundedLabel) tableTiles.getChildren().get(i);
				tile.setText(tile.getText().toString().toLowerCase());
			}

			for (int i = 0; i < topTiles.getChildren().size; i++) {
				TextButton tile = (BoundedLabel) topTiles.getChildren().get(i);
				tile.setText(tile.getText().toString().toLowerCase());
			}

			if (disposed) return;
			this.caseButton.setStyle(this.assetFactory.lowerCaseStyle());


		} else {
			upperCase = true;
			for (int i = 0; i < dragLayer.getChildren().size; i++) {
				TextButton tile = (BoundedLabel) dragLayer.getChildren().get(i);
				tile.setText(tile.getText().toString().toUpperCase());
			}

			for (int i = 0; i < tableTiles.getChildren().size; i++) {
				TextButton tile = (BoundedLabel) tableTiles.getChildren().get(i);
				tile.setText(tile.getText().toString().toUpperCase());
			}

			for (int i = 0; i < topTiles.getChildren().size; i++) {
				TextButton tile = (BoundedLabel) topTiles.getChildren().get(i);
				tile.setText(tile.getText().toString().toUpperCase());
			}
			if (disposed) return;
			this.caseButton.setStyle(this.assetFactory.upperCaseStyle());

		}
	}

	/**
	 * Runs on the narrator's action queue, so it plays alongside the instruction music: each step
	 * starts animation 3, speaks the next cheer syllable and waits 0.5 s before deciding whether
	 * to continue.
	 */
	private void playCheerVoice() {

		narrator.addAction(Actions.sequence(

				Actions.run(new Runnable() {
					@Override
					public void run() {
						narrator.playAnimation(3, 1);
						narrator.speak(cheerSyllables[cheerIndex].toLowerCase(), Game.utils.voiceSpeed());
						cheerIndex++;
					}
				}),
				Actions.delay(.5f),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						// With three cheer syllables, playback stops when cheerIndex reaches 2.
						// Each call therefore speaks the first two and then resets cheerIndex to 0.
						if (cheerIndex >= cheerSyllables.length - 1) {
							cheerIndex = 0;
						} else {
							playCheerVoice();
						}
					}
				})
		));


	}

	/**
	 * Tile names have the form text#index, as in ba#3; tileTextOf and tileIndexOf split them back
	 * on '#'.
	 */
	private String makeTileId(String answer, String index) {
		return answer + "#" + index;
	}

	/**
	 * Adds the shared continue prompt to adLayer and, after the game's delay, shows it anchored at
	 * the home button. create calls this only in locked modes; the disposed check covers a delay
	 * that runs out after dispose.
	 */
	private void showContinueAd() {
		continuePrompt = game.getContinuePrompt();
		adLayer.addActor(continuePrompt);
		this.adLayer.addAction(Actions.sequence(
				Actions.delay(this.game.getContinueAdDelay()),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						if (!disposed) {
							continuePrompt.showAd(AdIds.CONTINUE_AFTER_AD,
									game.getStrings().get("continueAfterAd", 0)
									, homeButton.getX(),
									homeButton.getY());
						}
					}
				})
		));
	}

	// collects every syllable of the current level and all easier ones
	private void loadMasterTiles(int maxLevel) {
		// Clearing first keeps repeated calls from piling up. The level is always 1 to 4 here;
		// level 4 passes every early return and adds all four lists.
		masterTiles.clear();
		for (int i = 0; i < level1Words.length; i++) {
			String[] parts = level1Words[i].split("\\^");
			for (int j = 0; j < parts.length; j++) {
				masterTiles.add(parts[j]);
			}
		}
		if (maxLevel == 1) {
			return;
		}
		for (int i = 0; i < level2Words.length; i++) {
			String[] parts = level2Words[i].split("\\^");
			for (int j = 0; j < parts.length; j++) {
				masterTiles.add(parts[j]);
			}
		}
		if (maxLevel == 2) {
			return;
		}
		for (int i = 0; i < level3Words.length; i++) {
			String[] parts = level3Words[i].split("\\^");
			for (int j = 0; j < parts.length; j++) {
				masterTiles.add(parts[j]);
			}
		}
		if (maxLevel == 3) {
			return;
		}
		for (int i = 0; i < level4Words.length; i++) {
			String[] parts = level4Words[i].split("\\^");
			for (int j = 0; j < parts.length; j++) {
				masterTiles.add(parts[j]);
			}
		}
	}

	/**
	 * Rebuilds the tile set for answerList. It clears every tile group, creates count tiles that
	 * are disabled and in tileColor, places them in two banks above the screen, then slides each
	 * down by tableY to its home. Each slide ends by enabling its tile, and the last one also
	 * starts the instruction. The syllable sounds load synchronously at the end, before any tile
	 * can be tapped.
	 */
	private void layoutTiles(final int count) {
		syllableIds = new String[count];
		allowAction = false;
		syllableTiles.clear();
		topTiles.clear();
		tableTiles.clear();
		dragLayer.clear();
		tileHomes.clear();
		// Both anchors start 150 above the top of the screen, so the tiles slide in from out of
		// view; the screenHeight - 70 set by createQuestion is overwritten here.
		leftPosition.y = (int) screenHeight + 150;
		rightPosition.y = (int) screenHeight + 150;
		for (int i = 0; i < count; i++) {
			// Shown text follows the current case and has diacritics stripped; the name set below
			// keeps the raw syllable for the answer check and the sound lookup.
			String text = Game.utils.stripDiacritics(upperCase ? answerList.get(i).toUpperCase() : answerList.get(i).toLowerCase());
			syllableTiles.add(new BoundedLabel(text, assetFactory.tileStyle()));
			syllableIds[i] = answerList.get(i);
			syllableTiles.get(i).setTileIndex(i);
			dropHint.addAction(Actions.alpha(0, 1, Interpolation.pow5Out));
			syllableTiles.get(i).setPosition(0, screenHeight);
			tileHomes.add(new Vector2());
			syllableTiles.get(i).setTransform(true);
			syllableTiles.get(i).setName(makeTileId(answerList.get(i), String.valueOf(i)));
			syllableTiles.get(i).getLabelCell().padLeft(5).padRight(5);
			syllableTiles.get(i).setOrigin(1);
			syllableTiles.get(i).pack();
			syllableTiles.get(i).setDisabled(true);
			syllableTiles.get(i).setColor(tileColor);
			topTiles.addActor(syllableTiles.get(i));
			topTiles.getChildren().get(i).setName(makeTileId(answerList.get(i), String.valueOf(i)));
			final int index = i;
			// All three handlers ignore touches while the tiles are locked by colour, from a
			// second finger, while allowAction is false, or while this tile is still sliding in
			// disabled.
			syllableTiles.get(i).addListener(new ClickListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					if (topTiles.getChildren().size > 0
							&& topTiles.getChildren().get(0).getColor().toString().equalsIgnoreCase("732600ff")) {
						return super.touchDown(event, x, y, pointer, button);
					}
					if (pointer > 0) {
						return super.touchDown(event, x, y, pointer, button);
					}
					if (!allowAction) {
						return super.touchDown(event, x, y, pointer, button);
					}
					if (syllableTiles.get(index).isDisabled()) {
						return super.touchDown(event, x, y, pointer, button);
					}
					isTableFull();
					dragStart.x = (int) syllableTiles.get(index).getX();
					dragStart.y = (int) syllableTiles.get(index).getY();
					draggedTile = syllableTiles.get(index);
					draggingTile = true;
					// Adding to dragLayer takes the tile out of topTiles or tableTiles; if it came
					// from the table, the remaining table tiles keep their old slot names until
					// placeTileAt renumbers them.
					dragLayer.addActor(draggedTile);
					touchStart.set(x, y);
					if (draggedTile != null) {
						draggedTile.setColor(tileColor);
					}
					dropHint.pack();
					dropHint.setOrigin(1);
					dropHint.setPosition(dropZone.getX() + dropZone.getWidth() / 2 - dropHint.getWidth() / 2,
							dropZone.getY() + dropZone.getHeight() / 2 - dropHint.getHeight() / 2);
					// When the table tiles plus this one would pass the drop zone's right edge,
					// the hint shows the full message and slides below the zone; languageMode 0
					// uses the game's language, and any other mode uses string set 0.
					if (isTableFull()) {
						tableFull = true;
						dropHint.setText(game.getStrings().get("drophereFull", languageMode == 0 ? game.getLanguage() : 0));
						dropHint.pack();
						dropHint.setOrigin(1);
						dropHint.setPosition(dropZone.getX() + dropZone.getWidth() / 2 - dropHint.getWidth() / 2,
								dropZone.getY() + dropZone.getHeight() / 2 - dropHint.getHeight() / 2);
						dropHint.addAction(Actions.moveTo(dropZone.getX() + dropZone.getWidth() / 2 - dropHint.getWidth() / 2,
								dropZone.getY() - dropHint.getHeight() - 6, .6f, Interpolation.pow5Out));
					} else {
						tableFull = false;
						dropHint.setText(game.getStrings().get("drophere", languageMode == 0 ? game.getLanguage() : 0));
						dropHint.pack();
						dropHint.setOrigin(1);
						dropHint.setPosition(dropZone.getX() + dropZone.getWidth() / 2 - dropHint.getWidth() / 2,
								dropZone.getY() + dropZone.getHeight() / 2 - dropHint.getHeight() / 2);
					}
					dropHint.addAction(Actions.alpha(.45f, 1, Interpolation.pow5Out));
					// A tile picked up inside the zone takes its current slot from its name as the
					// target, so releasing it without moving puts it back in place; otherwise the
					// target is empty and the pointer marks the end of the table.
					if (isOverDropZone(draggedTile)) {
						targetSlot = tileIndexOf(draggedTile);
						dropPointer.setPosition(draggedTile.getX(), draggedTile.getY());
						dropPointer.addAction(Actions.alpha(1, .3f));
						dropZone.addAction(Actions.alpha(.8f, 1, Interpolation.pow5Out));
					} else {
						targetSlot = -1;
						movePointer(0, 0, true);
						dropZone.addAction(Actions.alpha(.4f, 1, Interpolation.pow5Out));
					}
					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void touchDragged(InputEvent event, float x, float y, int pointer) {
					super.touchDragged(event, x, y, pointer);
					if (topTiles.getChildren().size > 0
							&& topTiles.getChildren().get(0).getColor().toString().equalsIgnoreCase("732600ff")) {
						return;
					}
					if (pointer > 0) {
						return;
					}
					if (!allowAction) {
						return;
					}
					if (syllableTiles.get(index).isDisabled()) {
						return;
					}
					// Drag moves stop while dragLayer holds more than one actor.
					if (dragLayer.getChildren().size > 1) {
						return;
					}
					if (draggedTile != null || draggingTile) {
						// x and y are local to the tile, so this shift keeps its centre under the
						// finger: a tile 80 wide touched at local x 60 moves right by 20.
						draggedTile.setPosition(draggedTile.getX() + x - draggedTile.getWidth() / 2,
								draggedTile.getY() + y - draggedTile.getHeight() / 2);
					}
					if (isOverDropZone(draggedTile)) {
						dropPointer.addAction(Actions.alpha(1));
						dropZone.addAction(Actions.alpha(.6f, 1, Interpolation.pow5Out));
						// While the tile is over the zone, updateTableTargets picks the insertion
						// slot and moves the pointer on every move.
						updateTableTargets();
					} else {
						dropZone.addAction(Actions.alpha(.5f, 1, Interpolation.pow5Out));
					}
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					if (topTiles.getChildren().size > 0
							&& topTiles.getChildren().get(0).getColor().toString().equalsIgnoreCase("732600ff")) {
						return;
					}
					if (pointer > 0) {
						return;
					}
					if (!allowAction) {
						return;
					}
					if (draggedTile == null) {
						return;
					}
					if (syllableTiles.get(index).isDisabled()) {
						return;
					}
					draggingTile = false;
					dragFlag = false;
					dropZone.setColor(Color.WHITE);
					dropZone.addAction(Actions.alpha(.3f, 1, Interpolation.pow2Out));
					dropHint.addAction(Actions.alpha(0, 1, Interpolation.pow5Out));
					// On a full table the tile always goes home; placeTileAt(-1) then closes the
					// gap if the tile was taken off the table.
					if (tableFull) {
						topTiles.addActor(draggedTile);
						dragLayer.clearChildren();
						draggedTile.addAction(Actions.moveTo(tileHomes.get(index).x, tileHomes.get(index).y, .6f, Interpolation.swingOut));
						if (draggedTile != null) {
							draggedTile.setColor(Color.BLACK);
						}
						placeTileAt(-1);
						return;
					}
					// a tap without moving plays the syllable
					if (Math.round(x) == Math.round(touchStart.x) && Math.round(y) == Math.round(touchStart.y)
							&& game.assets.manager.get(game.getSoundFolder() + "/"
							+ game.getSyllableFolders().get(answerList.get(index).trim() + game.getSoundExtension()) + "/"
							+ answerList.get(index).toLowerCase().trim() + game.getSoundExtension(), Sound.class, false) != null) {
						// The sound path joins the sound folder, the folder mapped for the
						// syllable plus extension, and the lower-case syllable plus extension. The
						// null check skips syllables with no loaded sound, and the narrator mouths
						// the normalized syllable.
						game.assets.manager.get(game.getSoundFolder() + "/"
								+ game.getSyllableFolders().get(answerList.get(index).trim() + game.getSoundExtension()) + "/"
								+ answerList.get(index).toLowerCase().trim() + game.getSoundExtension(), Sound.class, false).play();
						narrator.speak(Game.utils.normalizeSyllable(answerList.get(index)).toLowerCase().trim(), Game.utils.voiceSpeed());
					}
					draggingTile = false;
					// A tile released over the zone with a slot is inserted there; anything else
					// returns home, including a drop inside the zone where updateTableTargets
					// found no slot.
					if (isOverDropZone(draggedTile) && targetSlot >= 0) {
						placeTileAt(targetSlot);
					} else if (draggedTile != null) {
						topTiles.addActor(draggedTile);
						dragLayer.clearChildren();
						draggedTile.addAction(Actions.moveTo(tileHomes.get(index).x, tileHomes.get(index).y, .6f, Interpolation.swingOut));
						placeTileAt(-1);
					}
					if (draggedTile != null) {
						draggedTile.setColor(Color.BLACK);
					}
					// The hint drifts back to the zone centre, undoing the slide used for the full
					// message.
					dropHint.addAction(Actions.moveTo(dropZone.getX() + dropZone.getWidth() / 2 - dropHint.getWidth() / 2,
							dropZone.getY() + dropZone.getHeight() / 2 - dropHint.getHeight() / 2, .6f, Interpolation.pow5Out));
				}
			});
			// the first four tiles stack leftwards from the left anchor, the rest rightwards from the right anchor
			float tileX;
			if (i < 4) {
				if (i < 2) {
					// Tiles 0 and 1 form the first row left of leftPosition.x, and 2 and 3 form
					// the row below; each tile sits to the left of the one before it. Tiles 4–5
					// and 6–7 mirror this rightwards from rightPosition.x. With a screenWidth of
					// 1280 the anchors are 560 and 720, leaving a 160-unit gap between the two
					// sides.
					tileX = (i == 0 ? leftPosition.x : syllableTiles.get(i - 1).getX()) - syllableTiles.get(i).getWidth();
					// peek() is the tile just added, so each first-row tile hangs below the anchor
					// by its own height; second-row tiles sit directly under tile 0.
					syllableTiles.get(i).setPosition(tileX, leftPosition.y - syllableTiles.peek().getHeight());
				} else {
					tileX = (i == 2 ? leftPosition.x : syllableTiles.get(i - 1).getX()) - syllableTiles.get(i).getWidth();
					syllableTiles.get(i).setPosition(tileX, syllableTiles.get(0).getY() - syllableTiles.get(i).getHeight());
				}
			} else if (i >= 6) {
				if (i == 6) {
					tileX = rightPosition.x;
				} else {
					tileX = syllableTiles.get(i - 1).getX() + syllableTiles.get(i - 1).getWidth();
				}
				syllableTiles.get(i).setPosition(tileX, syllableTiles.get(0).getY() - syllableTiles.get(i).getHeight());
			} else {
				if (i == 4) {
					tileX = rightPosition.x;
				} else {
					tileX = syllableTiles.get(i - 1).getX() + syllableTiles.get(i - 1).getWidth();
				}
				syllableTiles.get(i).setPosition(tileX, rightPosition.y - syllableTiles.peek().getHeight());
			}
			// tableY is screenHeight minus question.getY() + question.getHeight(), then minus 25 for layout
			// types up to 1, or plus 15 otherwise.
			tableY = game.getLayoutType() <= 1 ? screenHeight - question.getY() - question.getHeight() - 25 : screenHeight - question.getY() - question.getHeight() + 15;
			syllableTiles.get(i).setBounds(syllableTiles.get(i).getX(), syllableTiles.get(i).getY(), syllableTiles.get(i).getWidth(), syllableTiles.get(i).getHeight());
			// Home is the start position moved down by tableY. With the question panel at y 60 and
			// 200 high, tableY on layout types up to 1 is screenHeight - 285, so a first-row tile
			// rests at 435 minus its height (385 for a 50-high tile) whatever the screen height;
			// other layout types give 395 minus the height.
			tileHomes.get(i).set((int) syllableTiles.get(i).getX(), (int) syllableTiles.get(i).getY() - tableY);
			// After 0.6 s the tile swings down to its home in 0.5 s; only then is it enabled, so
			// drags during the slide are ignored.
			syllableTiles.get(i)
					.addAction(Actions.sequence(Actions.delay(.6f), Actions.moveTo(tileHomes.get(i).x, syllableTiles.get(i).getY() - tableY, .5f, Interpolation.swingOut),
					Actions.run(new Runnable() {
				@Override
				public void run() {
					syllableTiles.get(index).setDisabled(false);
					// All slides share the same timing, so the last tile's arrival marks the whole
					// set as landed; the first question of a session, with sessionQuestionCount 1,
					// gets the long instruction and later ones the short.
					if (index == count - 1) {
						narrator.playAnimation(0, 1);
						if (sessionQuestionCount > 1) {
							playInstruction(false);
						} else {
							playInstruction(true);
						}
						System.out.println("currect_seesion_total_question:vvvv " + sessionQuestionCount);
					}
				}
			})));
		}
		// Sounds for this set load synchronously here; the tap handler and playSyllables look them
		// up with required set to false, so a missing sound stays silent.
		game.assets.loadSyllableSounds(syllableIds);
		game.assets.manager.finishLoading();
		System.out.println("Question: " + currentQuestion);
		System.out.println("masterSyllablesString: " + answerList.size);
		System.out.println("masterSyllables: " + syllableTiles.size);
	}

	/**
	 * For a table tile this is its slot, renumbered by placeTileAt; for a tile still on top it is
	 * its layout position. ba#3 gives 3.
	 */
	private int tileIndexOf(Actor tile){
		 return Integer.parseInt(tile.getName().split("#")[1]);
	}

	/**
	 * Returns the raw syllable, ba for ba#3, unaffected by the case button.
	 */
	private String tileTextOf(Actor tile){
		return tile.getName().split("#")[0];
	}

	/**
	 * Reverses startPulse: a 4-unit hop, a drop by the home button's height plus 4, and a shrink
	 * to 0. It runs from a delayed action, so it checks disposed first.
	 */
	private void hideGlowNotify() {
		if (disposed) {
			return;
		}
		glowNotify.addAction(Actions.parallel(
				Actions.sequence(
						Actions.moveBy(0, 4, .1f, Interpolation.exp10Out),
						Actions.delay(.3f),
						Actions.moveBy(0, -homeButton.getHeight() - 4, .3f, Interpolation.pow4Out)
				),
				Actions.sequence(
						Actions.delay(.4f),
						Actions.scaleTo(.7f, .7f, .3f, Interpolation.pow4Out),
						Actions.scaleTo(0, 0)
				)
		));
	}

	/**
	 * This only releases adConfig; no screen change happens here.
	 */
	private void releaseAds() {

		this.adConfig.hideBannerAd();


	}

	/**
	 * Strict axis-aligned overlap of the actor's and the zone's rectangles, all tile groups
	 * sitting at the origin. A tile at x 100 that is 80 wide does not count against a zone
	 * starting at x 180, because the edges only touch. The result is also recorded in
	 * overlapsTarget.
	 */
	private boolean isOverDropZone(Actor actor) {
		if (actor == null) {
			return false;
		}

		Actor dropActor = dropZone;
		if (actor.getX() + actor.getWidth() > dropActor.getX() && actor.getX() < dropActor.getX() + dropActor.getWidth() && actor.getY() < dropActor.getY() + dropActor.getHeight() && actor.getY() + actor.getHeight() > dropActor.getY()) {
			this.overlapsTarget = true;
			return true;
		}
		this.overlapsTarget = false;
		return false;
	}


	/**
	 * The dragged tile sits in dragLayer, not tableTiles, so its width is counted once even when
	 * it was lifted off the table.
	 */
	private boolean isTableFull() {

		if (tableTiles.getChildren().isEmpty()) return false;

		// The total is the first table tile's getX(), plus every table tile's getWidth(), plus the dragged
		// tile's getWidth(). For example, 300 + 80 + 100 + 90 = 570 against a drop zone ending at 560
		// counts as full. An empty table is never full; a non-empty one needs draggedTile set.
		tableWidth = tableTiles.getChildren().get(0).getX();

		for (int i = 0; i < tableTiles.getChildren().size; i++) {
			tableWidth += tableTiles.getChildren().get(i).getWidth();
		}

		tableWidth += draggedTile.getWidth();

		if (tableWidth > this.dropZone.getX() + this.dropZone.getWidth()) {
			System.out.println("PENUH");
			return true;
		} else {
			return false;
		}


	}

	/**
	 * Both instruction tracks call this on completion; it copies the phrase into syllableTexts,
	 * the list that playSyllables steps through.
	 */
	private void replaySyllables() {

		syllableTexts.clear();
		for (int i = 0; i < currentSyllables.length; i++) {


			syllableTexts.add(currentSyllables[i]);


		}

		highlightTableTiles = false;
		// questionsAsked counts every replay as well as each playInstruction call.
		questionsAsked++;

		playSyllables(syllableTexts);

	}

	/**
	 * Walks every table tile, and each one that the dragged tile's touch bounds overlap sets the
	 * slot: after the tile if the touch bounds start past its midpoint, before it otherwise; a
	 * later tile overrides an earlier one. A tile at x 200 and 80 wide has its midpoint at 240, so
	 * touch bounds starting at 250 give slot i + 1. Callers ignore the return value; the result is
	 * targetSlot and the pointer position.
	 */
	private int updateTableTargets() {

		if (tableTiles.getChildren().size == 0) targetSlot = 0;
		for (int i = 0; i < tableTiles.getChildren().size; ++i) {
			BoundedLabel tile = (BoundedLabel) tableTiles.getChildren().get(i);

			if (Intersector.intersectRectangles(tile.getBounds(), draggedTile.getTouchBounds(), overlapPoint)) {
				if (draggedTile.getTouchBounds().getX() > tile.getBounds().getX() + tile.getBounds().getWidth() / 2) {
					dropPointer.setPosition(tile.getX() + tile.getWidth(), tile.getY());
					targetSlot = i + 1;
				} else {
					dropPointer.setPosition(tile.getX(), tile.getY());
					targetSlot = i;
				}


			} else if (draggedTile.getTouchBounds().x > (tableTiles.getChildren().get(tableTiles.getChildren().size - 1).getX() + tableTiles.getChildren().get(tableTiles.getChildren().size - 1).getWidth())) {
				// A touch beyond the last table tile's getX() + getWidth() targets the end of the table.
				targetSlot = tableTiles.getChildren().size;
				movePointer(0, 0, true);
			}

		}

		return 0;
	}

	private void placeTileAt(int i) {
		System.out.println("onTouchUp, i: " + i);

		Actor actor;

		// A negative i skips the addActorAt call, so the method only renumbers and re-lays the tiles
		// already on the table.
		if (i >= 0) {
			tableTiles.addActorAt(i, draggedTile);
		}

		// Renaming gives every table tile its slot as the index part, which touchDown reads back
		// as the target when the tile is picked up again.
		for (int c = 0; c < tableTiles.getChildren().size; c++) {
			actor = tableTiles.getChildren().get(c);

			tableTiles.getChildren().get(c).setName(tileTextOf(actor)+"#"+String.valueOf(c));
		}

		dragLayer.clearChildren();
		float r = 0;
		// Each table tile moves to dropZone.getX() plus the getWidth() of every tile before it. With
		// dropZone.getX() at 200 and getWidth() values of 80 and 100, the tiles go to 200 and 280.
		for (int c = 0; c < tableTiles.getChildren().size; c++) {

			if (c >= 0) {
				r += tableTiles.getChildren().get(c).getWidth();


				tableTiles.getChildren().get(c).addAction(Actions.moveTo(dropZone.getX()+ r - tableTiles.getChildren().get(c).getWidth(), dropZone.getY(), 0.45f, Interpolation.swingOut));
			}
		}

		// The pointer fades out over 1 s once the drop is laid out.
		dropPointer.addAction(Actions.alpha(0, 1));

		tableFull = isTableFull();

	}

	/**
	 * Speaks one syllable per 0.8 s step, chaining itself through actions on checkButton; four
	 * syllables take 3.2 s before the end branch unlocks input. Both callers pass syllableTexts,
	 * which the recursive call also reads.
	 */
	private void playSyllables(final Array<String> syllables) {
		// syllableIndex is shared across the recursive calls and must be 0 when a fresh run starts. It
		// is reset once the whole list has been spoken.
		questionFinished = true;
		allowAction = false;
		// Clearing checkButton's actions drops any step queued by an earlier chain before this one
		// is added.
		checkButton.clearActions();


		narrator.playAnimation(3, 1);
		checkButton.addAction(Actions.sequence(
				Actions.run(new Runnable() {
					@Override
					public void run() {

						// A lookup with required set to false gives null for a syllable whose
						// sound is not loaded; the narrator then stays silent for that step, but
						// the index still advances.
						if (game.assets.manager.get(game.getSoundFolder() + "/" + game.getSyllableFolders().get(syllables.get(syllableIndex).trim() + game.getSoundExtension()) + "/" + syllables.get(syllableIndex).toLowerCase().trim() + game.getSoundExtension(), Sound.class, false) != null) {
							game.assets.manager.get(game.getSoundFolder() + "/" + game.getSyllableFolders().get(syllables.get(syllableIndex).trim() + game.getSoundExtension()) + "/" + syllables.get(syllableIndex).toLowerCase().trim() + game.getSoundExtension(), Sound.class, false).play();

							narrator.speak(syllables.get(syllableIndex).toLowerCase(), Game.utils.voiceSpeed());
						}


						// highlightTableTiles is set only by the check button, whose list is built from
						// the table tiles, so syllableIndex stays within the table here.
						// replaySyllables clears the flag because currentSyllables need not match
						// the table.
						if (highlightTableTiles) {
							tableTiles.getChildren().get(syllableIndex).addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f, Interpolation.pow5Out), Actions.delay(0.5f)));


						}
						syllableIndex++;
					}
				}),
				Actions.delay(0.8f),
				Actions.run(new Runnable() {
					@Override
					public void run() {


						// After the last step the index resets, and answerChecked picks the
						// ending.
						if (syllableIndex >= syllables.size) {
							syllableIndex = 0;
							if (highlightTableTiles) {
								for (int i = 0; i < tableTiles.getChildren().size; i++) {
									tableTiles.getChildren().get(i).addAction(Actions.scaleTo(1f, 1f, .4f, Interpolation.pow5Out));
								}
							}
							highlightTableTiles = false;

							if (answerChecked) {


								if (answeredCorrectly) {


									// A correct answer plays animation 1 with the cheer sound,
									// returns to idle after 1.7 s and unlocks input 0.5 s later;
									// this path runs only when successSound is not null.
									if (successSound != null) {

										narrator.addAction(Actions.sequence(
												Actions.run(new Runnable() {
													@Override
													public void run() {
														narrator.playAnimation(1, 1);
														cheerSound.play();

													}
												}),
												Actions.delay(1.7f),

												Actions.run(new Runnable() {
													@Override
													public void run() {

														narrator.playAnimation(0, 1);

													}
												}),
												Actions.delay(.5f),
												Actions.run(new Runnable() {
													@Override
													public void run() {

														allowAction = true;
														setTilesInteractive(true);


													}
												})

										));

									}


								} else {

									// A wrong answer plays animation 2, returns to idle after 1.3
									// s and unlocks input 0.5 s later.
									narrator.addAction(Actions.sequence(
											Actions.run(new Runnable() {
												@Override
												public void run() {

													narrator.playAnimation(2, 1);

												}
											}),
											Actions.delay(1.3f),
											Actions.run(new Runnable() {
												@Override
												public void run() {

													narrator.playAnimation(0, 1);

												}
											}),
											Actions.delay(.5f),
											Actions.run(new Runnable() {
												@Override
												public void run() {

													allowAction = true;
													setTilesInteractive(true);


												}
											})

									));

								}


							} else {

								// A plain replay returns the narrator to idle and unlocks input at
								// once.
								narrator.playAnimation(0, 1);
								System.out.println("end of syllables__________________");
								allowAction = true;
								setTilesInteractive(true);


							}

							// These resets happen at once, while the delayed narrator endings
							// above are still queued.
							answeredCorrectly = false;
							answerChecked = false;
							questionFinished = false;


							System.out.println("end of syllables");
						} else {

							System.out.println("playSyllablesOnTable RECURSIV");
							playSyllables(syllableTexts);

						}
					}
				})));


	}

	/**
	 * When a question is already shown, its syllable sounds are unloaded, its tiles start sliding
	 * off the top, and 0.2 s later createQuestion replaces them. The first call follows create's
	 * start action, which left openQuestion false, so it builds the first question directly with
	 * nothing to unload.
	 */
	public void nextQuestion() {

		allowAction = false;

		leftPosition.x = (int) screenWidth / 2 - 80;
		leftPosition.y = (int) screenHeight - 70;
		this.rightPosition.x = (int) screenWidth / 2 + 80;
		this.rightPosition.y = (int) screenHeight - 70;

		if (openQuestion) {

			game.assets.unloadSyllableSounds(syllableIds);

			game.assets.manager.finishLoading();


			question.addAction(Actions.sequence(
					Actions.run(new Runnable() {
						@Override
						public void run() {
							// move the old tiles out of the screen
							for (int i = 0; i < syllableTiles.size; i++) {
								// Old tiles head to just above the screen over 0.4 s, but
								// layoutTiles removes them from their groups after 0.2 s.
								syllableTiles.get(i).addAction(Actions.moveTo(syllableTiles.get(i).getX(), screenHeight + 10, .4f, Interpolation.pow5Out));
							}
						}
					}),
					Actions.delay(0.2f),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							openQuestion = false;
							dropPointer.setPosition(dropZone.getX(), dropZone.getY());
							createQuestion();
						}
					}),
					Actions.delay(1),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							openQuestion = true;


						}
					}))
			);

		} else {
			createQuestion();

		}

	}

	/**
	 * Builds the screen in one pass: loads assets synchronously, restores the saved answer log,
	 * lays out panels, buttons and captions, adds actors in drawing order, wires input and starts
	 * the fade-in. No question is created here; after 2 s input opens, and the next button asks
	 * the first question.
	 */
	@Override
	public void create() {

		this.shapeRenderer = new ShapeRenderer();

		// The session time limit comes from the config's app-opened value, and update calls
		// onTimeUp once after it passes.
		timeLimitNanos = Game.utils.delayForCount(Integer.parseInt(this.game.config.getAppOpened()));
		languageMode = Integer.parseInt(game.config.getLanguageMode());
		userScore = this.game.getScaleFactor();
		startNanos = TimeUtils.nanoTime();

		game.assets.loadTileAssets();
		game.assets.loadVoiceAssets();
		game.assets.loadUiAssets();
		game.assets.loadSoundAssets();

		if (this.game.config.getShowConsole().equalsIgnoreCase("0")) {
			this.showDebugInfo = false;
		} else {
			this.showDebugInfo = true;
		}
		// finishLoading blocks until the four asset groups are loaded, so the get calls below find
		// them.
		game.assets.manager.finishLoading();

		spareGroup = new Group();
		this.longInstruction = Gdx.audio.newMusic(Gdx.files.internal(AssetPaths.INSTRUCTION_LONG));
		// When either instruction track finishes, the phrase is spoken through replaySyllables;
		// this is the link from playInstruction to playback.
		this.longInstruction.setOnCompletionListener(new Music.OnCompletionListener() {
			@Override
			public void onCompletion(final Music music) {

				replaySyllables();


			}
		});
		this.shortInstruction = Gdx.audio.newMusic(Gdx.files.internal(AssetPaths.INSTRUCTION_SHORT));
		this.shortInstruction.setOnCompletionListener(new Music.OnCompletionListener() {
			@Override
			public void onCompletion(final Music music) {

				replaySyllables();


			}
		});
		successSound = game.assets.manager.get(AssetPaths.SUCCESS_SOUND,
				Sound.class, false);
		cheerSound = game.assets.manager.get(AssetPaths.CHEER_SOUND,
				Sound.class, false);



		this.assetFactory = new AssetFactory(this.game);
		stage = new Stage(new StretchViewport(this.game.getWorldWidth(), this.game.getWorldHeight()));
		this.game.assets.manager.finishLoading();

		screenWidth = stage.getWidth();
		screenHeight = stage.getHeight();

		int x_to_watch_one_ad_to_unlock_a_mode = Integer.parseInt(this.game.getSettingsTwo().getGameThreeThreshold()) ;
		int credit_starting_number = Integer.parseInt(this.game.getSettingsTwo().getGameThreePlayed()) ;

		// Each visit to a locked mode adds one to the played count, which is stored only for mode
		// 2.
		if(!this.consentParams.getPurchaseSettings().isUnlocked(this.game.getMode())) {
			credit_starting_number++;
		}

		if(this.game.getMode() == 2) {
			this.game.getSettingsTwo().setGameThreePlayed(String.valueOf(credit_starting_number));
		}

		// The stored record is split on '#', and its second part is the answer log. For 1123 the
		// log is kept, total_questions_have_been_asked becomes 4, and correctAnswerCounter becomes
		// 2 after every 3, 2 and 9 is removed; a lone 9 restores as an empty log.
		String[] recordParts = this.game.getSettingsTwo().getBonusScores(SettingsStore.SLOT_ID).split("#");
		String savedLog = (recordParts[1].equalsIgnoreCase("9") ? "" : recordParts[1]);
		answerLog.append(savedLog);
		total_questions_have_been_asked = recordParts[1].length();

		if (recordParts[1] != null && !recordParts[1].isEmpty()) {

			correctAnswerCounter = (recordParts[1].replaceAll("3", "").replaceAll("2", "").replaceAll("9", "").length());
		}

		System.out.println("tempString[1]: " + recordParts[1]);
		System.out.println("scoresArray array: " + answerLog.toString());
		System.out.println("total_questions_have_been_asked: " + this.total_questions_have_been_asked);
		System.out.println("correctAnswerCounter: " + correctAnswerCounter);


		startNanos = TimeUtils.nanoTime();

		// topBar fills the lower half of the stage from y 0, and bottomBar with the patterned
		// middlePanel fills the upper half.
		topBar = new Image(assetFactory.plainDrawable());
		topBar.setSize(screenWidth + 40, screenHeight * .5f);
		topBar.setPosition(0, 0);
		topBar.setColor(Game.utils.color("527680", 1));

		bottomBar = new Image(assetFactory.plainDrawable());
		bottomBar.setSize(screenWidth, screenHeight * .5f);
		bottomBar.setPosition(0, topBar.getHeight());
		bottomBar.setColor(Game.utils.color("a6d1da", 1));

		middlePanel = new Image(assetFactory.patternDrawable());
		middlePanel.setSize(bottomBar.getWidth(), bottomBar.getHeight());
		middlePanel.setPosition(0, topBar.getHeight());
		middlePanel.setColor(Game.utils.color("b5d7e3", 1));

		question = new Image(assetFactory.questionPanel());

		// The drop hint starts transparent; touchDown fades it in and touchUp fades it out.
		dropHint = new Label("D R O P  H E R E", assetFactory.labelStyle());
		dropHint.addAction(Actions.alpha(0, 1, Interpolation.pow5Out));

		debugLabel = new Label("", assetFactory.labelStyle());

		// The question panel's fixed y of 60 and height of 200 also set tableY in layoutTiles and,
		// through it, where the tiles rest.
		question.setSize(screenWidth * .85f, 200);
		question.setPosition(screenWidth / 2 - question.getWidth() / 2, 60);
		question.setColor(Game.utils.color("c9a084", 1));

		headerPanel = new Image(assetFactory.roundedPanel());
		headerPanel.setSize(question.getWidth() - 100, (question.getY() + 15));
		headerPanel.setPosition(screenWidth / 2 - headerPanel.getWidth() / 2, 0);
		headerPanel.setColor(Color.BLACK);

		dropZone = new Image(assetFactory.roundedPanel());
		dropZone.setScale(1);

		dropZone.setHeight(62);

		dropZone.setWidth(question.getWidth() * 0.7f);
		dropZone.setColor(Color.WHITE);

		mascot = new Image(assetFactory.mascot());


		this.clock = new Clock(game);
		clock.addAction(Actions.alpha(0.3f));
		levelLabel = new TextButton("1", assetFactory.levelButtonStyle());
		levelLabel.getLabelCell().padTop(5);
		levelLabel.getLabelCell().padRight(1);
		levelLabel.setTransform(true);
		levelLabel.setOrigin(1);

		// updateLevel sets the label text, so levelLabel is created first; the restored count
		// decides the starting level.
		updateLevel();

		// The drop zone is centred on the panel's middle and raised 10: with the panel at 60 and
		// 200 high and the zone 62 high, its bottom sits at 139.
		dropZone.setPosition(screenWidth / 2 - dropZone.getWidth() / 2, question.getY() + question.getHeight() / 2 - dropZone.getHeight() / 2 + 10);
		dropHint.setPosition(dropZone.getX() + dropZone.getWidth() / 2 - dropHint.getWidth() / 2, dropZone.getY() + dropZone.getHeight() / 2 - dropHint.getHeight() / 2);


		dropZone.addAction(Actions.alpha(0.3f, 5, Interpolation.pow5Out));

		// A 4-wide red bar as tall as the drop zone marks where a dragged tile would be inserted.
		dropPointer = new SyncedSprite(assetFactory.pointerDrawable());

		dropPointer.setSize(4, 50);
		dropPointer.setColor(Color.RED);
		dropPointer.setHeight(dropZone.getHeight());
		dropPointer.setBounds(dropPointer.getX(), dropPointer.getY(), dropPointer.getWidth(), dropPointer.getHeight());


		syllableTiles = new Array<BoundedLabel>();
		spareTiles = new Array<Vector2>();
		tileHomes = new Array<Vector2>();

		rootGroup = new Group();
		rootGroup.setSize(screenWidth, screenHeight);
		rootGroup.setPosition(0, 0);

		loadMasterTiles(level);


		uiLayer = new UiLayer(this.game);


		narrator = new PhonemeActor(uiLayer.getContent());

		narrator.addListener(new ClickListener() {
			@Override
			public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
				super.touchUp(event, x, y, pointer, button);


				// With the console setting on, tapping the narrator shows the sizes of the three
				// tile groups and the correct count.
				if (showDebugInfo) {

					debugLabel.setFontScale(0.6f);
					debugLabel.setColor(Color.FIREBRICK);
					debugLabel.setPosition(20, screenHeight / 2);
					String debugText = "";
					debugText += "groupSyllablesOnTop: " + topTiles.getChildren().size + "\n";
					debugText += "groupSyllablesOnTable: " + tableTiles.getChildren().size + "\n";
					debugText += "groupActorOnFinger: " + dragLayer.getChildren().size + "\n";
					debugText += "correctAnswerCounter: " + correctAnswerCounter;

					debugLabel.setText(debugText);
				}
			}
		});

		narrator.setPosition(question.getX() + question.getWidth() / 2 - narrator.getWidth() / 2, question.getY() + question.getHeight() - 35);
		questionIcon = new Image(assetFactory.questionIcon());
		questionIcon.setPosition(question.getX() + question.getWidth() / 2 - this.questionIcon.getWidth() / 2, question.getY() + question.getHeight() - 30);
		this.questionIcon.addListener(new ClickListener() {
			@Override
			public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
				super.touchUp(event, x, y, pointer, button);
			}
		});
		clickSound = game.assets.manager.get(AssetPaths.CLICK_SOUND,
				Sound.class, false);
		noteSound = game.assets.manager.get(AssetPaths.NOTE_SOUND,
				Sound.class, false);


		cornerButton = new Button(assetFactory.cornerButtonStyle());
		cornerButton.setOrigin(1);
		cornerButton.setTransform(true);
		cornerButton.addListener(new ClickListener() {
			@Override
			public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
				super.touchUp(event, x, y, pointer, button);
			}
		});
		cornerButton.setPosition(screenWidth - cornerButton.getWidth() - 20, 20);


		checkButton = new Button(assetFactory.checkButtonStyle());

		checkButton.setOrigin(1);
		checkButton.setTransform(true);
		checkButton.setColor(Color.FIREBRICK);


		checkButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
				super.touchUp(event, x, y, pointer, button);
				if (!allowAction)
					return;

				if (tableTiles.getChildren().isEmpty()) {
					return;
				}

				// The expected answer is the phrase without separators, and the given answer joins
				// the table tiles' name texts in order. help^me expects helpme, so table tiles
				// help and me match; any tiles whose joined text spells the phrase count, and case
				// is ignored.
				String expectedAnswer = currentQuestion.replaceAll("\\^", "").toLowerCase();
				answerBuilder.clear();
				syllableTexts.clear();

				for (int i = 0; i < tableTiles.getChildren().size; i++) {
					syllableTexts.add(tileTextOf(tableTiles.getChildren().get(i)));
					answerBuilder.append(tileTextOf(tableTiles.getChildren().get(i)));

				}

				highlightTableTiles = true;
				System.out.println("qquetion: " + expectedAnswer);
				System.out.println("sbuil.toString(): " + answerBuilder.toString());


				answerChecked = true;
				if (answerBuilder.toString().trim().equalsIgnoreCase(expectedAnswer)) {
					System.out.println("yay the same");
					answeredCorrectly = true;

					// needsScoreIncrement limits the count to one increase per question; any level
					// change happens inside updateLevel.
					if (needsScoreIncrement == true) {
						correctAnswerCounter++;
						updateLevel();
						needsScoreIncrement = false;
					}

					System.out.println("correctAnswerCounter: " + correctAnswerCounter + " | level: " + level);

				} else {
					answeredCorrectly = false;
					System.out.println("NO different");
				}

				// The playback walks the table texts with highlighting on; tiles lock by colour
				// while it runs, and playSyllables unlocks them at the end.
				playSyllables(syllableTexts);
				setTilesInteractive(false);
				// handle saving log
				if (answerLogged == false) {

					// Only the first check of a question writes a digit and saves the log.
					if (answeredCorrectly) {
						answerLog.append("1");
					} else {
						answerLog.append("2");
					}

					saveScore();
				}

				answerLogged = true;

			}
		});

		// The check button sits at the right end of the panel, vertically centred on the drop
		// zone.
		checkButton.setPosition(question.getX() + question.getWidth() - checkButton.getWidth() - 40, dropZone.getY() + dropZone.getHeight() / 2 - checkButton.getHeight() / 2);


		nextButton = new Button(assetFactory.nextButtonStyle());

		nextButton.setOrigin(1);
		nextButton.setTransform(true);
		nextButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
				System.out.println("allowAction: " + allowAction);
				System.out.println("openQuestion: " + openQuestion);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
				super.touchUp(event, x, y, pointer, button);

				if (!allowAction)
					return;

				allowAction = false;

				if (clickSound != null) {
					clickSound.play();
				}

				mascot.setScale(0);

				// The first press, which only starts the session, logs nothing; later presses log
				// 3 for a question that was never checked and save the log.
				if (sessionQuestionCount > 0 && !answerLogged) {
					answerLog.append("3");
				}

				if (sessionQuestionCount > 0) {
					saveScore();
				}

				answerLogged = false;
				total_questions_have_been_asked += 1;

				showCaption(nextButtonIndex);


				// The question changes after the 0.7 s bounce, once pending tile animations are
				// cleared and the tiles are locked.
				nextButton.addAction(Actions.sequence(

						Actions.scaleTo(.9f, .9f),
						Actions.scaleTo(1, 1, .7f, Interpolation.bounceOut),
						Actions.run(new Runnable() {
							@Override
							public void run() {

								questionsAsked = 0;

								for (int j = 0; j < tableTiles.getChildren().size; j++) {
									tableTiles.getChildren().get(j).clearActions();
								}
								for (int j = 0; j < topTiles.getChildren().size; j++) {
									topTiles.getChildren().get(j).clearActions();
								}

								questionsAsked = 0;
								setTilesInteractive(false);

								nextQuestion();


							}
						})
				));


			}
		});

		nextButton.setPosition(screenWidth / 2 - nextButton.getWidth() / 2, 20);


		repeatButton = new Button(assetFactory.repeatButtonStyle());
		repeatButton.setOrigin(1);
		repeatButton.setTransform(true);
		repeatButton.addListener(new ClickListener() {
			@Override
			public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
				super.touchUp(event, x, y, pointer, button);

				// Repeat needs an open question, free input and tiles still on top. It replays
				// through playInstruction(false), which means the short instruction followed by
				// replaySyllables.
				if (!openQuestion)
					return;
				if (!allowAction)
					return;
				if (topTiles.getChildren().isEmpty()) {
					return;
				}
				if (clickSound != null) {
					clickSound.play();
				}

				showCaption(repeatButtonIndex);

				repeatButton.addAction(Actions.sequence(
						Actions.rotateBy(-360f, .8f, Interpolation.pow3Out),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								allowAction = false;
								setTilesInteractive(false);

								playInstruction(false);

							}
						})
				));

			}
		});
		// The next button is centred at the bottom, and repeat sits 20 to its left.
		repeatButton.setPosition(nextButton.getX() - repeatButton.getWidth() - 20, 20);


		this.homeButton = new Button(assetFactory.helpButtonStyle());
		homeButton.setOrigin(1);
		homeButton.setTransform(true);

		homeButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {

				// The home button acts on touch-down and only while input is free; it locks input
				// and leaves after the bounce.
				if (homeButton.isDisabled() == true || !allowAction) {
					return super.touchDown(event, x, y, pointer, button);
				}


				allowAction = false;

				if (clickSound != null) {
					clickSound.play();
				}

				homeButton.addAction(Actions.sequence(

						Actions.scaleTo(.9f, .9f),
						Actions.scaleTo(1, 1, .7f, Interpolation.bounceOut),
						Actions.run(new Runnable() {
							@Override
							public void run() {

								exitToMenu();
							}
						})

				));

				return super.touchDown(event, x, y, pointer, button);
			}


		});

		homeButton.setPosition(20, 20);
		homeButton.setDisabled(false);


		rotateButton = new Button(assetFactory.menuButtonStyle());
		rotateButton.setTransform(true);
		rotateButton.setOrigin(1);
		rotateButton.addListener(new ClickListener() {
			@Override
			public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {

				if (rotateButton.isDisabled() == true || disposed) {
					super.touchUp(event, x, y, pointer, button);
					return;
				}
				// setDisabled(true) here pairs with the setDisabled(false) at the end of each toggleMenu chain.
				// Taps are ignored while isDisabled() returns true.
				rotateButton.setDisabled(true);

				clickSound.play();

				toggleMenu();

				super.touchUp(event, x, y, pointer, button);

			}
		});
		rotateButton.setPosition(stage.getWidth() - rotateButton.getWidth() - 30, 20);

		caseButton = new Button(assetFactory.upperCaseStyle());
		caseButton.setTransform(true);
		caseButton.setOrigin(1);
		caseButton.addListener(new ClickListener() {
			@Override
			public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
				super.touchUp(event, x, y, pointer, button);
				// The caption shows even while input is locked; the case itself changes only while
				// allowAction is true.
				showCaption(caseButtonIndex);
				if (!allowAction)
					return;

				if (clickSound != null) {
					clickSound.play();
				}

				toggleLetterCase();

			}
		});
		if (!disposed) {
			if (upperCase) {
				this.caseButton.setStyle(this.assetFactory.upperCaseStyle());
			} else {
				this.caseButton.setStyle(this.assetFactory.lowerCaseStyle());
			}
		}
		caseButton.setPosition(homeButton.getX() + homeButton.getWidth() + 20, 20);


		tutorialButton = new Button(assetFactory.tutorialButtonStyle());
		tutorialButton.setOrigin(1);
		tutorialButton.setTransform(true);
		tutorialButton.addListener(new ClickListener() {
			@Override
			public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
				super.touchUp(event, x, y, pointer, button);
				if (!allowAction)
					return;
				// Tutorial and info both leave allowAction false; the resume event in keyDown sets
				// it back.
				allowAction = false;
				showCaption(tutorialButtonIndex);

				if (clickSound != null) {
					clickSound.play();
				}
				tutorialButton.addAction(Actions.sequence(

						Actions.scaleTo(.9f, .9f),
						Actions.scaleTo(1, 1, .7f, Interpolation.bounceOut),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								// go to tutorial

								game.getOverlay().open(0, "ke Youtube.", game.getSettingsTwo().getTutorialVideoUrl());
								releaseAds();

							}

						})

				));

			}

		});

		tutorialButton.setPosition(caseButton.getX() + caseButton.getWidth() + 20, 20);


		infoButton = new Button(assetFactory.infoButtonStyle());
		infoButton.setOrigin(1);
		// The info button starts turned -90 degrees, like the case and tutorial buttons before
		// toggleMenu turns all three upright.
		infoButton.rotateBy(-90);
		infoButton.setTransform(true);

		infoButton.addListener(new ClickListener() {
			@Override
			public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
				super.touchUp(event, x, y, pointer, button);

				if (!allowAction)
					return;
				allowAction = false;

				if (clickSound != null) {
					clickSound.play();
				}
				showCaption(infoButtonIndex);
				infoButton.addAction(Actions.sequence(

						Actions.scaleTo(.9f, .9f),
						Actions.scaleTo(1, 1, .7f, Interpolation.bounceOut),
						Actions.run(new Runnable() {
							@Override
							public void run() {

								// go to info

								String headerText = game.getStrings().get("gameWordMakerInfoTitle", (languageMode == 0? game.getLanguage(): 0));
								String sub = game.getStrings().get("gameWordMakerInfo", (languageMode == 0? game.getLanguage(): 0));

								// The popup text comes from the string table in the game's
								// language when languageMode is 0, and from index 0 otherwise.
								game.getPopup().show(0, headerText, sub, TitleIcons.WORD_MAKER);
								releaseAds();
							}
						})

				));
			}

		});


		tutorialButton.setPosition(caseButton.getX() + caseButton.getWidth() + 20, 20);
		// These lines override the earlier positions. All three buttons get rotateButton's
		// formula, stage.getWidth() minus getWidth() minus 30 at 20, so they sit under it until toggleMenu
		// moves them out.
		caseButton.setPosition(stage.getWidth() - caseButton.getWidth() - 30, 20);
		tutorialButton.setPosition(stage.getWidth() - tutorialButton.getWidth() - 30, 20);
		infoButton.setPosition(stage.getWidth() - infoButton.getWidth() - 30, 20);

		mascot.setOrigin(1);
		mascot.rotateBy(-90);
		// The mascot sits beside the next button and wobbles once input opens; tapping it fades
		// and shrinks it away.
		mascot.setPosition(nextButton.getX() + nextButton.getWidth() + 10, nextButton.getY() + 6);
		mascot.addListener(new ClickListener() {
			@Override
			public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
				super.touchUp(event, x, y, pointer, button);

				mascot.clearActions();
				mascot.addAction(Actions.sequence(

						Actions.fadeOut(1, Interpolation.pow5Out),
						Actions.scaleTo(0, 0)
				));


			}

		});


		glowNotify = new Button(assetFactory.glowButtonStyle());
		glowNotify.setPosition(homeButton.getX() + homeButton.getWidth() / 2 - glowNotify.getWidth() / 2, homeButton.getY() + homeButton.getHeight() / 2 - glowNotify.getHeight() / 2);
		// Scale 0 keeps glowNotify invisible until startPulse grows it.
		glowNotify.setScale(0);
		glowNotify.setTransform(true);
		glowNotify.setOrigin(1);


		repeatLabel = new TextButton("Repeat", assetFactory.captionStyle());
		repeatLabel.setPosition(repeatButton.getX() + repeatButton.getWidth() / 2 - repeatLabel.getWidth() / 2, repeatButton.getY() + repeatButton.getHeight() + 7);
		repeatLabel.setColor(new Color(GameUtils.hexToColor("fdf064", 0.5f)));
		repeatLabel.addAction(Actions.hide());

		nextLabel = new TextButton("Next", assetFactory.captionStyle());
		nextLabel.setPosition(nextButton.getX() + nextButton.getWidth() / 2 - nextLabel.getWidth() / 2, nextButton.getY() + nextButton.getHeight() + 7);
		nextLabel.setColor(new Color(GameUtils.hexToColor("fdf064", 0.5f)));
		nextLabel.addAction(Actions.hide());

		infoLabel = new TextButton("Info", assetFactory.captionStyle());
		infoLabel.setPosition(infoButton.getX() + infoButton.getWidth() / 2 - infoLabel.getWidth() / 2, infoButton.getY() + infoButton.getHeight() + 7);
		infoLabel.setColor(new Color(GameUtils.hexToColor("fdf064", 0.5f)));
		infoLabel.addAction(Actions.hide());

		caseLabel = new TextButton("Change\nLetters Case", assetFactory.captionStyle());
		caseLabel.setPosition(caseButton.getX() + caseButton.getWidth() / 2 - caseLabel.getWidth() / 2, caseButton.getY() + caseButton.getHeight() + 7);
		caseLabel.setColor(new Color(GameUtils.hexToColor("fdf064", 0.5f)));
		caseLabel.addAction(Actions.hide());

		tutorialLabel = new TextButton("Watch Tutorial\non Youtube", assetFactory.captionStyle());
		tutorialLabel.setPosition(tutorialButton.getX() + tutorialButton.getWidth() / 2 - tutorialLabel.getWidth() / 2, tutorialButton.getY() + tutorialButton.getHeight() + 7);
		tutorialLabel.setColor(new Color(GameUtils.hexToColor("fdf064", 0.5f)));
		tutorialLabel.addAction(Actions.hide());
		if(game.config.getLanguageMode().equalsIgnoreCase("0")) {
			glowNotify.setChecked(true);
		}
		else   {
			glowNotify.setChecked(false);

		}

		// Returning false lets every key pass on unhandled.
		this.backKeyHandler = new InputAdapter() {
			@Override
			public boolean keyDown(final int keycode) {
				homeButton.isDisabled();
				return false;
			}
		};

		this.inputMultiplexer = new InputMultiplexer();

		adLayer = new Group();
		rewardLayer = new Group();
		rewardLayer.setPosition(0, 0);

		// Actors draw in the order they are added: the three background panels go first, dragLayer
		// comes after both tile groups so a dragged tile stays above them, and the overlay, popup
		// and reward panel cover the buttons.
		stage.addActor(topBar);
		stage.addActor(bottomBar);
		stage.addActor(middlePanel);


		clock.setPosition(screenWidth - 25 - clock.getWidth(), screenHeight - 25 - clock.getHeight());
		levelLabel.setPosition(20, screenHeight - 25 - levelLabel.getHeight());
		stage.addActor(levelLabel);
		stage.addActor(headerPanel);
		stage.addActor(question);
		stage.addActor(dropHint);
		stage.addActor(narrator);
		stage.addActor(checkButton);
		stage.addActor(dropZone);
		stage.addActor(topTiles);
		stage.addActor(tableTiles);
		stage.addActor(this.dragLayer);

		// Two seconds after start, input opens with no question showing; the next button's first
		// press then asks the first question through nextQuestion.
		this.narrator.addAction(Actions.sequence(

				Actions.delay(2f), Actions.run(new Runnable() {
					@Override
					public void run() {
						allowAction = true;
						openQuestion = false;
						mascot.addAction(Actions.forever((Actions.sequence(
								Actions.moveBy(-10, 0f, 0.5f), Actions.moveBy(10, 0f, 0.5f))
						)));

					}
				})
		));

		extraLayer = new Group();
		stage.addActor(dropPointer);
		stage.addActor(glowNotify);
		stage.addActor(adLayer);
		stage.addActor(caseButton);
		stage.addActor(tutorialButton);
		// The info button is added only in locked modes, but toggleMenu still moves it.
		if(!this.consentParams.getPurchaseSettings().isUnlocked(this.game.getMode())) {
			stage.addActor(infoButton);
		}
		stage.addActor(rotateButton);
		stage.addActor(homeButton);
		stage.addActor(repeatButton);
		stage.addActor(nextButton);
		// The mascot appears only while the restored count is at most 5.
		if (correctAnswerCounter <= 5) {
			stage.addActor(mascot);
		}
		stage.addActor(repeatLabel);
		stage.addActor(nextLabel);
		stage.addActor(caseLabel);
		stage.addActor(infoLabel);
		stage.addActor(tutorialLabel);

		stage.addActor(this.game.getOverlay());
		stage.addActor(this.game.getPopup());
		stage.addActor(extraLayer);
		stage.addActor(rewardLayer);


		rewardLayer.addActor(this.game.getRewardPanel());


		promoBanner = game.getPromoBanner();

		stage.addActor(promoBanner);

		if(!this.consentParams.getPurchaseSettings().isUnlocked(this.game.getMode())){
			showContinueAd();
		}
		versionLabel = game.getDebugLabel();


		dropPointer.setPosition(dropZone.getX(), dropZone.getY());

		if (showDebugInfo) {
			stage.addActor(debugLabel);
			stage.addActor(versionLabel);
		}

		// The stage gets input first, then the back-key handler; catching BACK keeps the key from
		// going to the operating system.
		Gdx.input.setInputProcessor(null);
		inputMultiplexer.addProcessor(stage);
		this.inputMultiplexer.addProcessor(this.backKeyHandler);

		Gdx.input.setInputProcessor(inputMultiplexer);
		Gdx.input.setCatchKey(Input.Keys.BACK, true);


		this.deviceId = game.getDeviceId();

		// The stage starts invisible, fades in over 1.8 s after a 1 s delay, and logs the
		// analytics event 8 s after that.
		stage.addAction(
				Actions.sequence(
						Actions.fadeOut(0),
						Actions.delay(1f),
						Actions.fadeIn(1.8f, Interpolation.linear),

						Actions.delay(8),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								adConfig.logAnalyticsEvent("GameWordMaker");

							}
						})

				)
		);


		this.startPulse();


		this.updateAdState();


	}

	/**
	 * disposed is set first so that delayed runnables which check it skip their work; the four
	 * asset groups and the current question's syllable sounds are unloaded before the stage is
	 * disposed.
	 */
	@Override
	public void dispose() {

		disposed = true;

		this.clock.release();

		if (this.continuePrompt != null) {
			this.continuePrompt.release();

		}
		this.assetFactory.dispose();
		this.longInstruction.dispose();
		this.shortInstruction.dispose();
		this.game.assets.unloadTileAssets();
		this.game.assets.unloadVoiceAssets();
		this.game.assets.unloadUiAssets();
		this.game.assets.unloadSoundAssets();


		this.game.assets.unloadSyllableSounds(syllableIds);
		this.stage.dispose();


	}

	/**
	 * Each check is independent, so a code runs every branch whose constant equals it. The
	 * interstitial events switch offlineAdAllowed, which exitToMenu reads for exit target 3, and
	 * EVENT_RESUME reopens input after the tutorial or info screens.
	 */
	@Override
	public void keyDown(final int keycode) {

		if (keycode == Game.EVENT_SHOW_BANNER && !game.getPurchases().isUnlocked(game.getMode()))

		{
			game.getBanner().show();
		}

		if (keycode == Game.EVENT_BACK) {
			exitToMenu();

		}

		if (keycode == Game.EVENT_REFRESH_REWARD) {
			this.game.getRewardPanel().refresh(Game.REWARD_REFRESH);

		}


		if (keycode == Game.EVENT_SHOW_REWARDED) {
			promoBanner.open(0);
		}

		if (keycode == Game.EVENT_RESUME) {

			allowAction = true;
		}

		if (keycode == Game.EVENT_REWARDED_SHOWN) {

			Gdx.app.log("IAB", "POST_REWARDED_AD_SHOW");

			this.game.getRewardPanel().refresh(Game.REWARD_REFRESH);

		}
		if (keycode == Game.EVENT_INTERSTITIAL_SHOWN) {
			this.offlineAdAllowed = false;

		}
		if (keycode == Game.EVENT_INTERSTITIAL_CLOSED) {

			if(adLayer != null) {
				// offlineAdAllowed returns 10 s after the interstitial closes; this gates the exit target 3
				// path.
				adLayer.addAction(Actions.sequence(Actions.delay(10), Actions.run(new Runnable() {
					@Override
					public void run() {
						offlineAdAllowed = true;
					}
				})));
			}
		}

		if (keycode == Game.EVENT_PURCHASE_CHANGED) {

			updateAdState();
		}

	}


	@Override
	public void pause() {
	}

	@Override
	public void render() {
		this.stage.act(Gdx.graphics.getDeltaTime());
		this.stage.draw();
	}

	@Override
	public void resize(int w, int h) {
		this.stage.getViewport().update(w, h, true);
	}

	/**
	 * After a pause, queued loads are advanced and then finished synchronously before play
	 * continues.
	 */
	@Override
	public void resume() {
		this.game.assets.manager.update();
		this.game.assets.manager.finishLoading();
	}

	/**
	 * The limit fires once: timeUp stays set, and onTimeUp receives whole seconds, 14 for the
	 * 14000000000 ns default. The narrator is ticked every frame regardless.
	 */
	@Override
	public void update() {
		if (!this.timeUp && TimeUtils.timeSinceNanos(this.startNanos) > this.timeLimitNanos) {
			this.timeUp = true;
			this.startNanos = TimeUtils.nanoTime();
			this.game.onTimeUp(this.timeLimitNanos / 1000000000L);
		}
		narrator.tick();
	}


	/**
	 * Picks a random phrase of the current level, splits it on '^' into the answer syllables, pads
	 * answerList with random syllables up to tileCount, shuffles it and lays the tiles out.
	 * sessionQuestionCount rises here, so the first question of a session has count 1 and gets the
	 * long instruction.
	 */
	public void createQuestion() {

		System.out.println("createQuestion");
		loadMasterTiles(this.level);
		leftPosition.x = (int) screenWidth / 2 - 80;
		leftPosition.y = (int) screenHeight - 70;
		this.rightPosition.x = (int) screenWidth / 2 + 80;
		this.rightPosition.y = (int) screenHeight - 70;

		sessionQuestionCount++;
		answerList.clear();
		previousQuestion = previousQuestion.isEmpty() ? "initialPreviousQuestion" : currentQuestion.replace("\\^", "");
		// Each new question may again raise correctAnswerCounter once.
		needsScoreIncrement = true;
		if (level == 1) {
			currentQuestion = level1Words[Game.utils.randomInt(0, level1Words.length - 1)].toLowerCase();
		} else if (level == 2) {
			currentQuestion = this.level2Words[Game.utils.randomInt(0, level2Words.length - 1)].toLowerCase();
		} else if (level == 3) {
			currentQuestion = this.level3Words[Game.utils.randomInt(0, level3Words.length - 1)].toLowerCase();
		} else
			currentQuestion = level4Words[Game.utils.randomInt(0, level4Words.length - 1)].toLowerCase();

		currentSyllables = currentQuestion.split(("\\^"));
		answerList.addAll(currentSyllables);

		masterTiles.shuffle();

		// fill the remaining tiles with random distractor syllables
		for (int i = 0; i < tileCount - currentSyllables.length; i++) {
			answerList.add(
					level == 1 ? game.randomSyllable().replaceAll(game.getSoundExtension(), "") : game.randomSyllable()
			);
		}

		// Shuffling places answer and random syllables at random tile positions; the answer order
		// survives only in currentQuestion.
		answerList.shuffle();


		System.out.println("---createQuestion---: " + currentQuestion);
		for (int i = 0; i < answerList.size; i++) {
			System.out.println("-->> " + answerList.get(i));
		}


		openQuestion = true;
		layoutTiles(tileCount);

	}

}
