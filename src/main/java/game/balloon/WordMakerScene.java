package game.balloon;

import game.farm.AdScreen;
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

import n1.Interpolation;
import n1.Intersector;

import n6.RewardController;

import q0.Gdx;
import q0.InputMultiplexer;

import q1.Actor;
import q1.Group;
import q1.InputEvent;
import q1.Stage;

import r1.Actions;

import s1.Button;
import s1.Image;
import s1.Label;
import s1.TextButton;

import u0.Music;
import u0.Sound;

import u1.Array;
import u1.TimeUtils;

import y0.Color;

import app.billing.AdConfig;
import app.billing.ConsentParams;
import app.billing.Game;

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
	private RewardController rewardController;
	private Array<BoundedLabel> syllableTiles;
	private Array<n1.o_2> spareTiles;
	private Group spareGroup;
	private Group adLayer;
	private Group rootGroup;
	private AdScreen continueAdScreen;
	private Array<n1.o_2> tileHomes;
	private Group rewardLayer;
	private SyncedSprite dropPointer;
	private l1.o_2 viewport;
	private Button caseButton;
	private Music longInstruction;
	private Music shortInstruction;
	private String[] currentSyllables;
	private Stage stage;
	private boolean hasNextRound;
	private Button helpButton;
	private Sound successSound;
	private BoundedLabel draggedTile;
	private q0.l_2 backKeyHandler;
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
	private Sound failSound;
	private TextButton repeatLabel;
	private TextButton nextLabel;
	private float screenWidth;
	private Button tutorialButton;
	private float screenHeight;
	private Group extraLayer;
	private Label versionLabel;
	private Image middlePanel;
	private String deviceId;
	String[] syllableIds;
	private Clock clock;
	private TextButton levelLabel;
	float fadeRate = 0.2f;
	private long startNanos = 0L;
	private boolean timeUp = false;
	private long timeLimitNanos = 14000000000L;
	private boolean allowAction = false;
	private boolean showDebugInfo = false;
	private float userScore = 1.71f;
	private boolean flipped = false;
	private float slideX = 20;
	private float slideY = 30;
	private int editorModeIndex = 0;
	private boolean disposed = false;
	private Group tableGroup = new Group();
	private Group tableTiles = new Group();
	private Group topTiles = new Group();
	private String[] sampleWords = {"Ba^ga^si", "Ba^ha^sa", "Ba^ha^ya", "Ba^la^da", "Ba^li^ho", "Ba^so^ka", "Ba^ta^ko"};
	private u1.q0_2 answerBuilder = new u1.q0_2();
	private boolean upperCase = false;
	private int correctAnswerCounter = 0;
	private int questionsAsked = 0;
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

	private u1.q0_2 answerLog = new u1.q0_2();
	private int level_1_id = 1;
	private int level_2_id = 2;
	private int level_3_id = 3;
	private boolean wrongAnswer_correct_same = false;
	private int total_questions_have_been_asked = 0;
	private int sessionQuestionCount = 0;
	private Array<ShaderSprite> listAction = new Array<ShaderSprite>();
	private int level_1 = 10;
	private int level_2 = 20;
	private int level_3 = 30;
	private boolean soundOn = true;
	private boolean answeredCorrectly = false;
	private boolean questionFinished = false;
	private int tileIndex = 0;
	private Array<String> syllableTexts = new Array<String>();
	private boolean answerChecked = false;
	private Array<String> masterTiles = new Array<String>();
	private n1.n_2 overlapPoint = new n1.n_2();
	private int targetSlot = 0;
	private boolean draggingTile = false;
	private n1.o_2 dragStart = new n1.o_2();
	private boolean overlapsTarget = false;
	private int nameIndex = 0;
	private String previousQuestion = "";
	private boolean needsScoreIncrement = false;
	public Array<String> answerList = new Array<String>();
	private int tileCount = 8;
	private int level = 1;
	private boolean openQuestion = false;
	public Array<String> syllableList = new Array<String>();
	private float tableWidth = 0;
	private n1.o_2 leftPosition = new n1.o_2();
	private n1.o_2 rightPosition = new n1.o_2();
	private n1.o_2 touchStart = new n1.o_2();
	private Color tileColor = Game.utils.color("732600", 1);
	private boolean tableFull = false;
	private boolean dragFlag = false;
	private float tableY = 0;
	private int nextButtonIndex = 0;
	private int repeatButtonIndex = 1;
	private int caseButtonIndex = 2;
	private int infoButtonIndex = 3;
	private int tutorialButtonIndex = 4;
	private Game game;
	private ConsentParams adManager;
	private AdConfig screenHost;

	public WordMakerScene(final Game game, final AdConfig localiserFactory, final ConsentParams preferencesStore) {
		this.game = game;
		adManager = preferencesStore;
		screenHost = localiserFactory;
		// The host is released at once; updateMusicState at the end of create either releases it
		// again or shows the banner.
		localiserFactory.release();
	}

	private void saveScore() {

		// The slot never receives an empty log, because an empty answerLog gets "9" first. The
		// marker stays, so later codes follow it, as in "91". Loading strips every 9 from the
		// correct count.
		if (answerLog.toString().length() == 0) {
			answerLog.m("9");
		}
		game.getSettingsTwo().setBonus(SettingsStore.SLOT_ID, "0", answerLog.toString());
	}

	/**
	 * With equals true, the pointer goes to the end of the last table tile and x and y are
	 * ignored. An empty table leaves the pointer where it is.
	 */
	private void movePointer(float x, float y, boolean equals) {
		if (equals) {
			if (tableTiles.U0().n > 0) {
				dropPointer.r0(((Actor) tableTiles.U0().get(tableTiles.U0().n - 1)).M() + ((Actor) tableTiles.U0().get(tableTiles.U0().n - 1)).L(),((Actor) tableTiles.U0().get(tableTiles.U0().n - 1)).O());
			}
		} else {
			dropPointer.r0(x, y);
		}
	}

	private void updateLevel() {
		// Thresholds are inclusive: counts 0 to 10 give level 1, 11 to 20 give level 2, 21 to 30
		// give level 3, and 31 or more give level 4.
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
			level = 1;
		}

		// The bounce fires on counts 0, 10, 20 and 30, while the level itself switches at 11, 21
		// and 31.
		if (correctAnswerCounter == 0 || correctAnswerCounter == level_1 || correctAnswerCounter == level_2 || correctAnswerCounter == level_3)
			bounceLevelLabel();

		levelLabel.Y1(String.valueOf(level));
	}

	void startPulse() {

		// The pulse is skipped above difficulty 3. closeNavigator runs at the end of the second
		// chain.
		if(Integer.parseInt(this.game.config.getAppOpened()) > 3)
			return;

				this.glowNotify.l(
						Actions.s(
								Actions.H(
										Actions.e(1.5f),
										Actions.n(0, this.helpButton.B() + 1f, 0.5f, Interpolation.C),
										Actions.e(0.25f),
										Actions.n(0, -5, 0.25f, Interpolation.t)
								),

								Actions.I(
										Actions.e(1.5f),
										Actions.B(.7f, .7f),
										Actions.D(1f, 1f, 0.5f, Interpolation.C),
										Actions.e(14f),
										Actions.A(new Runnable() {
											@Override
											public void run() {

												closeNavigator();
											}

										})


								)
						)
				);

	}

	/**
	 * Unlocked modes release screenHost and locked modes show the banner. keyDown repeats this on
	 * every purchase change.
	 */
	private void updateMusicState() {
		if (adManager.getPreferences().isUnlocked(game.getMode())) {
			screenHost.release();
		} else {
			screenHost.pause();
		}
	}

	/**
	 * Each call alternates direction using flipped. The rotate button is released only after the
	 * tutorial button's animation ends.
	 */
	void toggleRotate() {
		if (!flipped) {
			flipped = true;
			this.caseButton.t0(-90);
			this.tutorialButton.t0(-90);
			this.tutorialButton.t0(-90);

			this.rotateButton.l(Actions.s(
					Actions.x(360f, .8f, Interpolation.C),
					Actions.A(new Runnable() {
						@Override
						public void run() {

							caseButton.l(Actions.t(
									Actions.x(90f, .8f, Interpolation.C),
									Actions.D(1, 1, .8f, Interpolation.C),
									Actions.q(
											caseButton.M() - caseButton.L() - 10,
											caseButton.O(),
											.8f, Interpolation.C
									)
							));
							infoButton.l(Actions.t(
									Actions.x(90f, .8f, Interpolation.C),
									Actions.D(1, 1, .8f, Interpolation.C),
									Actions.q(
											infoButton.M() - infoButton.L() * 2 - 20,
											infoButton.O(),
											.8f, Interpolation.C
									)
							));

							tutorialButton.l(Actions.t(
									Actions.x(90f, .8f, Interpolation.C),
									Actions.D(1, 1, .8f, Interpolation.C),
									Actions.F(
											Actions.q(
													tutorialButton.M(),
													tutorialButton.O() + tutorialButton.B() + 10,
													.8f, Interpolation.C
											),
											Actions.A(new Runnable() {
												@Override
												public void run() {
													rotateButton.Q1(false);
												}
											})
									)

							));

						}
					})));
		} else {
			flipped = false;
			this.rotateButton.l(Actions.s(
					Actions.x(-360f, .8f, Interpolation.C),
					Actions.A(new Runnable() {
						@Override
						public void run() {

							caseButton.l(Actions.t(
									Actions.x(-90f, .8f, Interpolation.B),
									Actions.D(.95f, .95f, .8f, Interpolation.B),
									Actions.q(
											rotateButton.M(),
											rotateButton.O(),
											.8f, Interpolation.B
									)

							));

							infoButton.l(Actions.t(
									Actions.x(-90f, .8f, Interpolation.C),
									Actions.D(.95f, .95f, .8f, Interpolation.B),
									Actions.q(
											rotateButton.M(),
											rotateButton.O(),
											.8f, Interpolation.B
									)
							));

							tutorialButton.l(Actions.t(
									Actions.x(-90f, .8f, Interpolation.C),
									Actions.D(.95f, .95f, .8f, Interpolation.B),
									Actions.F(Actions.q(
											rotateButton.M(),
											rotateButton.O(),
											.8f, Interpolation.B
									),Actions.A(new Runnable() {
										@Override
										public void run() {
											rotateButton.Q1(false);
										}
									}))
							));

						}


					})));


		}


	}

	private void bounceButton(int buttonID) {

		if (buttonID == nextButtonIndex) {
			nextLabel.q();
			nextLabel.r0(nextButton.M() + nextButton.L() / 2 - nextLabel.L() / 2, nextButton.O() + nextButton.B());
			nextLabel.l(Actions.J(Actions.l(),
					Actions.K(),
					Actions.g(1.0f),
					Actions.e(1),
					Actions.s(
							Actions.m(0f, 50f, 1f),
							Actions.i(1f)
					),
					Actions.l()
			));
		}

		if (buttonID == repeatButtonIndex) {
			repeatLabel.q();

			repeatLabel.r0(repeatButton.M() + repeatButton.L() / 2 - repeatLabel.L() / 2, repeatButton.O() + repeatButton.B());
			repeatLabel.l(Actions.J(Actions.l(),
					Actions.K(),
					Actions.g(1.0f),
					Actions.e(1),
					Actions.s(
							Actions.m(0f, 50f, 1f),
							Actions.i(1f)
					),
					Actions.l()

			));
		}

		if (buttonID == caseButtonIndex) {
			caseLabel.q();
			caseLabel.r0(caseButton.M() + caseButton.L() / 2 - caseLabel.L() / 2, caseButton.O() + caseButton.B());
			caseLabel.l(Actions.J(Actions.l(),
					Actions.K(),
					Actions.g(1.0f),
					Actions.e(1),
					Actions.s(
							Actions.m(0f, 50f, 1f),
							Actions.i(1f)
					),
					Actions.l()
			));
		}

		if (buttonID == infoButtonIndex) {
			infoLabel.q();
			infoLabel.r0(infoButton.M() + infoButton.L() / 2 - infoLabel.L() / 2, infoButton.O() + infoButton.B());
			infoLabel.l(Actions.J(Actions.l(),
					Actions.K(),
					Actions.g(1.0f),
					Actions.e(1),
					Actions.s(
							Actions.m(0f, 50f, 1f),
							Actions.i(1f)
					),
					Actions.l()
			));
		}

		if (buttonID == tutorialButtonIndex) {
			tutorialLabel.q();
			tutorialLabel.r0(tutorialButton.M() + tutorialButton.L() / 2 - tutorialLabel.L() / 2, tutorialButton.O() + tutorialButton.B());
			tutorialLabel.l(Actions.J(Actions.l(),
					Actions.K(),
					Actions.g(1.0f),
					Actions.e(1),
					Actions.s(
							Actions.m(0f, 50f, 1f),
							Actions.i(1f)
					),
					Actions.l()
			));
		}

	}

	private void bounceLevelLabel() {
		levelLabel.l(Actions.F(
				Actions.C(1.1f, 1.1f, .2f),
				Actions.D(1, 1, 0.3f, Interpolation.R)

		));
	}

	/**
	 * The flag only picks the instruction track: true plays longInstruction and false plays
	 * shortInstruction. Both tracks call replaySyllables when they complete, so the question's
	 * syllables are spoken afterwards.
	 */
	private void onAnswered(boolean correct) {

		System.out.println("askTheQuestion: " + correct);

		System.out.println("currect_seesion_total_question: " + this.sessionQuestionCount);
		this.questionFinished = true;
		this.allowAction = false;

		if (correct) {
			this.longInstruction.f();
		} else {
			this.shortInstruction.f();
		}

		playCheerVoice();

		questionsAsked++;
	}

	private void exitToMenu() {

		if (this.game.isPopupShown()) {
			this.game.getPopup().hide();
		}

		if (this.game.isOverlayShown()) {
			this.game.getOverlay().hide();
		}
		screenHost.release();

		saveScore();

		stage.V(Actions.F(Actions.i(0.5f), Actions.A(new Runnable() {
			@Override
			public void run() {
				// Exit targets other than 0, 1 and 3 leave the faded stage in place with no new
				// screen.
				if (game.getExitTarget() == 0) {
					game.getScreenManager().showScreen(new GameScreen(game, screenHost, adManager),
							new AdLoadingScreen(game, "Loading..", -1, true, screenHost, adManager));
					return;
				}
				if (game.getExitTarget() == 3) {
					// soundOn is false from the moment an interstitial is shown until 10 s after
					// it closes. Exiting within that window goes to the main menu instead of the
					// offline ad.
					if (soundOn) {
						game.getScreenManager().showScreen(new VeltaTiaScreen(game, screenHost, adManager, Game.AD_AFTER_GAME),
								new AdLoadingScreen(game, "Loading..", -1, true, screenHost, adManager));
						return;
					}
					game.getScreenManager().showScreen(new GameScreen(game, screenHost, adManager),
							new AdLoadingScreen(game, "Loading..", -1, true, screenHost, adManager));
					return;
				}
				if (game.getExitTarget() == 1) {
					screenHost.runWhenReady(new Runnable() {
						@Override
						public void run() {
							game.getScreenManager().showScreen(new GameScreen(game, screenHost, adManager),
									new AdLoadingScreen(game, "Loading..", -1, true, screenHost, adManager));
						}
					});
				}
			}
		})));
	}

	private void setTilesInteractive(boolean booleanVal) {

		for (int i = 0; i < topTiles.U0().n; i++) {
			((Actor) topTiles.U0().get(i)).i0(booleanVal ? Color.i : this.tileColor);
		}

		for (int i = 0; i < tableTiles.U0().n; i++) {
			((Actor) tableTiles.U0().get(i)).i0(Color.i);
		}
	}

	private void toggleLetterCase() {

		System.out.println("upperCase: " + this.upperCase);
		// There is nothing to change before the first deal. Only the displayed text changes; tile
		// names keep the original syllable, so answers and sound lookups are unaffected.
		if (syllableTiles.n == 0) {
			return;
		}

		if (upperCase) {
			// set to lowercase

			upperCase = false;

			for (int i = 0; i < tableGroup.U0().n; i++) {
				TextButton tile = (BoundedLabel) tableGroup.U0().get(i);
				tile.Y1(tile.W1().toString().toLowerCase());
			}
			for (int i = 0; i < tableTiles.U0().n; i++) {
				TextButton tile = (BoundedLabel) tableTiles.U0().get(i);
				tile.Y1(tile.W1().toString().toLowerCase());
			}

			for (int i = 0; i < topTiles.U0().n; i++) {
				TextButton tile = (BoundedLabel) topTiles.U0().get(i);
				tile.Y1(tile.W1().toString().toLowerCase());
			}

			// assetFactory is disposed in dispose, hence the check before asking it for a style.
			if (disposed) return;
			this.caseButton.R1(this.assetFactory.lowerCaseStyle());


		} else {
			upperCase = true;
			for (int i = 0; i < tableGroup.U0().n; i++) {
				TextButton tile = (BoundedLabel) tableGroup.U0().get(i);
				tile.Y1(tile.W1().toString().toUpperCase());
			}

			for (int i = 0; i < tableTiles.U0().n; i++) {
				TextButton tile = (BoundedLabel) tableTiles.U0().get(i);
				tile.Y1(tile.W1().toString().toUpperCase());
			}

			for (int i = 0; i < topTiles.U0().n; i++) {
				TextButton tile = (BoundedLabel) topTiles.U0().get(i);
				tile.Y1(tile.W1().toString().toUpperCase());
			}
			if (disposed) return;
			this.caseButton.R1(this.assetFactory.upperCaseStyle());

		}
	}

	private void playCheerVoice() {

		narrator.l(Actions.G(

				Actions.A(new Runnable() {
					@Override
					public void run() {
						narrator.playAnimation(3, 1);
						narrator.speak(cheerSyllables[nameIndex].toLowerCase(), Game.utils.voiceSpeed());
						nameIndex++;
					}
				}),
				Actions.e(.5f),
				Actions.A(new Runnable() {
					@Override
					public void run() {
						// With three cheer syllables, playback stops when nameIndex reaches 2.
						// Each call therefore speaks the first two and then resets nameIndex to 0.
						if (nameIndex >= cheerSyllables.length - 1) {
							nameIndex = 0;
						} else {
							playCheerVoice();
						}
					}
				})
		));


	}

	private String makeTileId(String answer, String string) {
		return answer + "#" + string;
	}

	private void showContinueAd() {
		continueAdScreen = game.createContinueAd();
		adLayer.I0(continueAdScreen);
		this.adLayer.l(Actions.F(
				Actions.e(this.game.getContinueAdDelay()),
				Actions.A(new Runnable() {
					@Override
					public void run() {
						// The ad appears after getContinueAdDelay() only if the screen is still
						// alive.
						if (!disposed) {
							continueAdScreen.showAd(AdIds.CONTINUE_AFTER_AD,
									game.getStrings().get("continueAfterAd", 0)
									, helpButton.M(),
									helpButton.O());
						}
					}
				})
		));
	}

	// collects every syllable of the current level and all easier ones
	private void loadMasterTiles(int maxLevel) {
		// Levels are cumulative, so level 3 gets every syllable of levels 1 to 3.
		masterTiles.clear();
		for (int i = 0; i < level1Words.length; i++) {
			String[] parts = level1Words[i].split("\\^");
			for (int j = 0; j < parts.length; j++) {
				masterTiles.g(parts[j]);
			}
		}
		if (maxLevel == 1) {
			return;
		}
		for (int i = 0; i < level2Words.length; i++) {
			String[] parts = level2Words[i].split("\\^");
			for (int j = 0; j < parts.length; j++) {
				masterTiles.g(parts[j]);
			}
		}
		if (maxLevel == 2) {
			return;
		}
		for (int i = 0; i < level3Words.length; i++) {
			String[] parts = level3Words[i].split("\\^");
			for (int j = 0; j < parts.length; j++) {
				masterTiles.g(parts[j]);
			}
		}
		if (maxLevel == 3) {
			return;
		}
		for (int i = 0; i < level4Words.length; i++) {
			String[] parts = level4Words[i].split("\\^");
			for (int j = 0; j < parts.length; j++) {
				masterTiles.g(parts[j]);
			}
		}
	}

	private void layoutTiles(final int count) {
		syllableIds = new String[count];
		allowAction = false;
		syllableTiles.clear();
		topTiles.p();
		tableTiles.p();
		tableGroup.p();
		tileHomes.clear();
		// Tiles start 150 above screenHeight and slide down by tableY to their home position.
		leftPosition.n = (int) screenHeight + 150;
		rightPosition.n = (int) screenHeight + 150;
		for (int i = 0; i < count; i++) {
			String text = Game.utils.stripDiacritics(upperCase ? answerList.get(i).toUpperCase() : answerList.get(i).toLowerCase());
			syllableTiles.g(new BoundedLabel(text, assetFactory.tileStyle()));
			syllableIds[i] = answerList.get(i);
			syllableTiles.get(i).setTileIndex(i);
			dropHint.l(Actions.d(0, 1, Interpolation.w));
			syllableTiles.get(i).r0(0, screenHeight);
			tileHomes.g(new n1.o_2());
			syllableTiles.get(i).c1(true);
			syllableTiles.get(i).l0(makeTileId(answerList.get(i), String.valueOf(i)));
			syllableTiles.get(i).U1().u(5).v(5);
			syllableTiles.get(i).n0(1);
			syllableTiles.get(i).g1();
			syllableTiles.get(i).Q1(true);
			syllableTiles.get(i).i0(tileColor);
			topTiles.I0(syllableTiles.get(i));
			((Actor) topTiles.U0().get(i)).l0(makeTileId(answerList.get(i), String.valueOf(i)));
			final int p = i;
			syllableTiles.get(i).n(new t1.d_2() {
				@Override
				public boolean i(InputEvent event, float x, float y, int pointer, int button) {
					// The first top tile's colour text works as a lock. While it matches, touch
					// down, drag and up all return before changing any state.
					if (topTiles.U0().n > 0
							&& ((Actor) topTiles.U0().get(0)).z().toString().equalsIgnoreCase("732600ff")) {
						return super.i(event, x, y, pointer, button);
					}
					// Only the first pointer can drag a tile.
					if (pointer > 0) {
						return super.i(event, x, y, pointer, button);
					}
					if (!allowAction) {
						return super.i(event, x, y, pointer, button);
					}
					if (syllableTiles.get(p).L1()) {
						return super.i(event, x, y, pointer, button);
					}
					isTableFull();
					dragStart.m = (int) syllableTiles.get(p).M();
					dragStart.n = (int) syllableTiles.get(p).O();
					draggedTile = syllableTiles.get(p);
					draggingTile = true;
					tableGroup.I0(draggedTile);
					touchStart.k(x, y);
					if (draggedTile != null) {
						draggedTile.i0(tileColor);
					}
					dropHint.K0();
					dropHint.n0(1);
					dropHint.r0(dropZone.M() + dropZone.L() / 2 - dropHint.L() / 2,
							dropZone.O() + dropZone.B() / 2 - dropHint.B() / 2);
					if (isTableFull()) {
						tableFull = true;
						dropHint.U0(game.getStrings().get("drophereFull", editorModeIndex == 0 ? game.getLanguage() : 0));
						dropHint.K0();
						dropHint.n0(1);
						dropHint.r0(dropZone.M() + dropZone.L() / 2 - dropHint.L() / 2,
								dropZone.O() + dropZone.B() / 2 - dropHint.B() / 2);
						dropHint.l(Actions.q(dropZone.M() + dropZone.L() / 2 - dropHint.L() / 2,
								dropZone.O() - dropHint.B() - 6, .6f, Interpolation.w));
					} else {
						tableFull = false;
						dropHint.U0(game.getStrings().get("drophere", editorModeIndex == 0 ? game.getLanguage() : 0));
						dropHint.K0();
						dropHint.n0(1);
						dropHint.r0(dropZone.M() + dropZone.L() / 2 - dropHint.L() / 2,
								dropZone.O() + dropZone.B() / 2 - dropHint.B() / 2);
					}
					dropHint.l(Actions.d(.45f, 1, Interpolation.w));
					if (isOverDropZone(draggedTile)) {
						// A tile that is already over the zone when pressed takes its own name
						// suffix as the target slot.
						targetSlot = tileIndexOf(draggedTile);
						dropPointer.r0(draggedTile.M(), draggedTile.O());
						dropPointer.l(Actions.c(1, .3f));
						dropZone.l(Actions.d(.8f, 1, Interpolation.w));
					} else {
						targetSlot = -1;
						movePointer(0, 0, true);
						dropZone.l(Actions.d(.4f, 1, Interpolation.w));
					}
					return super.i(event, x, y, pointer, button);
				}

				@Override
				public void j(InputEvent event, float x, float y, int pointer) {
					super.j(event, x, y, pointer);
					if (topTiles.U0().n > 0
							&& ((Actor) topTiles.U0().get(0)).z().toString().equalsIgnoreCase("732600ff")) {
						return;
					}
					if (pointer > 0) {
						return;
					}
					if (!allowAction) {
						return;
					}
					if (syllableTiles.get(p).L1()) {
						return;
					}
					// Drag moves stop while tableGroup holds more than one actor.
					if (tableGroup.U0().n > 1) {
						return;
					}
					if (draggedTile != null || draggingTile) {
						draggedTile.r0(draggedTile.M() + x - draggedTile.L() / 2,
								draggedTile.O() + y - draggedTile.B() / 2);
					}
					if (isOverDropZone(draggedTile)) {
						dropPointer.l(Actions.b(1));
						dropZone.l(Actions.d(.6f, 1, Interpolation.w));
						updateTableTargets();
					} else {
						dropZone.l(Actions.d(.5f, 1, Interpolation.w));
					}
				}

				@Override
				public void k(InputEvent event, float x, float y, int pointer, int button) {
					super.k(event, x, y, pointer, button);
					if (topTiles.U0().n > 0
							&& ((Actor) topTiles.U0().get(0)).z().toString().equalsIgnoreCase("732600ff")) {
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
					if (syllableTiles.get(p).L1()) {
						return;
					}
					draggingTile = false;
					dragFlag = false;
					dropZone.i0(Color.e);
					dropZone.l(Actions.d(.3f, 1, Interpolation.i));
					dropHint.l(Actions.d(0, 1, Interpolation.w));
					// A full table refuses the drop: the tile goes back home and the table is
					// re-laid without it.
					if (tableFull) {
						topTiles.I0(draggedTile);
						tableGroup.N0();
						draggedTile.l(Actions.q(tileHomes.get(p).m, tileHomes.get(p).n, .6f, Interpolation.O));
						if (draggedTile != null) {
							draggedTile.i0(Color.i);
						}
						placeTileAt(-1);
						return;
					}
					// a tap without moving plays the syllable
					if (Math.round(x) == Math.round(touchStart.m) && Math.round(y) == Math.round(touchStart.n)
							&& game.assets.manager.u(game.getSoundFolder() + "/"
							+ game.getSyllableFolders().get(answerList.get(p).trim() + game.getSoundExtension()) + "/"
							+ answerList.get(p).toLowerCase().trim() + game.getSoundExtension(), Sound.class) != null) {
						// The path built here is soundFolder, then the folder found for the
						// trimmed syllable plus extension, then the lowercase syllable plus
						// extension. The check above ensures the sound is loaded before it plays.
						game.assets.manager.u(game.getSoundFolder() + "/"
								+ game.getSyllableFolders().get(answerList.get(p).trim() + game.getSoundExtension()) + "/"
								+ answerList.get(p).toLowerCase().trim() + game.getSoundExtension(), Sound.class).f();
						narrator.speak(Game.utils.normalizeSyllable(answerList.get(p)).toLowerCase().trim(), Game.utils.voiceSpeed());
					}
					draggingTile = false;
					// targetSlot stays -1 when the drag started outside the zone and no later move
					// over the zone set it; such a drop sends the tile home.
					if (isOverDropZone(draggedTile) && targetSlot >= 0) {
						placeTileAt(targetSlot);
					} else if (draggedTile != null) {
						topTiles.I0(draggedTile);
						tableGroup.N0();
						draggedTile.l(Actions.q(tileHomes.get(p).m, tileHomes.get(p).n, .6f, Interpolation.O));
						placeTileAt(-1);
					}
					if (draggedTile != null) {
						draggedTile.i0(Color.i);
					}
					dropHint.l(Actions.q(dropZone.M() + dropZone.L() / 2 - dropHint.L() / 2,
							dropZone.O() + dropZone.B() / 2 - dropHint.B() / 2, .6f, Interpolation.w));
				}
			});
			// the first four tiles stack leftwards from the left anchor, the rest rightwards from the right anchor
			float tileX;
			if (i < 4) {
				if (i < 2) {
					// Tiles 0 and 1 form the first row left of leftPosition.m, and 2 and 3 form
					// the row below; each tile sits to the left of the one before it. Tiles 4–5
					// and 6–7 mirror this rightwards from rightPosition.m. With a screenWidth of
					// 1280 the anchors are 560 and 720, leaving a 160-unit gap between the two
					// sides.
					tileX = (i == 0 ? leftPosition.m : syllableTiles.get(i - 1).M()) - syllableTiles.get(i).L();
					syllableTiles.get(i).r0(tileX, leftPosition.n - syllableTiles.peek().B());
				} else {
					tileX = (i == 2 ? leftPosition.m : syllableTiles.get(i - 1).M()) - syllableTiles.get(i).L();
					syllableTiles.get(i).r0(tileX, syllableTiles.get(0).O() - syllableTiles.get(i).B());
				}
			} else if (i >= 6) {
				if (i == 6) {
					tileX = rightPosition.m;
				} else {
					tileX = syllableTiles.get(i - 1).M() + syllableTiles.get(i - 1).L();
				}
				syllableTiles.get(i).r0(tileX, syllableTiles.get(0).O() - syllableTiles.get(i).B());
			} else {
				if (i == 4) {
					tileX = rightPosition.m;
				} else {
					tileX = syllableTiles.get(i - 1).M() + syllableTiles.get(i - 1).L();
				}
				syllableTiles.get(i).r0(tileX, rightPosition.n - syllableTiles.peek().B());
			}
			// tableY is screenHeight minus question.O() + question.B(), then minus 25 for layout
			// types up to 1, or plus 15 otherwise.
			tableY = game.getLayoutType() <= 1 ? screenHeight - question.O() - question.B() - 25 : screenHeight - question.O() - question.B() + 15;
			syllableTiles.get(i).g0(syllableTiles.get(i).M(), syllableTiles.get(i).O(), syllableTiles.get(i).L(), syllableTiles.get(i).B());
			// The home is the start position lowered by tableY, and touchUp sends rejected tiles
			// back here.
			tileHomes.get(i).k((int) syllableTiles.get(i).M(), (int) syllableTiles.get(i).O() - tableY);
			final int m = i;
			syllableTiles.get(i)
					.l(Actions.G(Actions.e(.6f), Actions.q(tileHomes.get(i).m, syllableTiles.get(i).O() - tableY, .5f, Interpolation.O),
					Actions.A(new Runnable() {
				@Override
				public void run() {
					syllableTiles.get(m).Q1(false);
					// Only the last tile's landing finishes the deal. The first question of a
					// session plays the long instruction and later questions play the short one.
					if (m == count - 1) {
						narrator.playAnimation(0, 1);
						if (sessionQuestionCount > 1) {
							onAnswered(false);
						} else {
							onAnswered(true);
						}
						System.out.println("currect_seesion_total_question:vvvv " + sessionQuestionCount);
					}
				}
			})));
		}
		// syllableIds must still name the sounds loaded here, since nextQuestion and dispose
		// unload by the same array.
		game.assets.loadSyllableSounds(syllableIds);
		game.assets.manager.r();
		System.out.println("Question: " + currentQuestion);
		System.out.println("masterSyllablesString: " + answerList.n);
		System.out.println("masterSyllables: " + syllableTiles.n);
	}

	private int tileIndexOf(Actor tile){
		 // Tile names are "text#index" from makeTileId, so syllable text containing '#' would
		 // break both parsers. After placeTileAt runs, the suffix of a table tile is its table
		 // slot, not its original index.
		 return Integer.parseInt(tile.C().split("#")[1]);
	}

	private String tileTextOf(Actor tile){
		return tile.C().split("#")[0];
	}

	/**
	 * The disposed guard is needed because this runs from a delayed action that can outlive the
	 * screen.
	 */
	private void closeNavigator() {
		if (disposed) {
			return;
		}
		glowNotify.l(Actions.s(
				Actions.G(
						Actions.n(0, 4, .1f, Interpolation.C),
						Actions.e(.3f),
						Actions.n(0, -helpButton.B() - 4, .3f, Interpolation.t)
				),
				Actions.G(
						Actions.e(.4f),
						Actions.D(.7f, .7f, .3f, Interpolation.t),
						Actions.B(0, 0)
				)
		));
	}

	/**
	 * This only releases screenHost; no screen change happens here.
	 */
	private void goToMenu() {

		this.screenHost.release();


	}

	private boolean isOverDropZone(Actor actor) {
		if (actor == null) {
			return false;
		}

		Actor dropActor = dropZone;
		if (actor.M() + actor.L() > dropActor.M() && actor.M() < dropActor.M() + dropActor.L() && actor.O() < dropActor.O() + dropActor.B() && actor.O() + actor.B() > dropActor.O()) {
			this.overlapsTarget = true;
			return true;
		}
		this.overlapsTarget = false;
		return false;
	}


	private boolean isTableFull() {

		if (tableTiles.U0().isEmpty()) return false;

		// The total is the first table tile's M(), plus every table tile's L(), plus the dragged
		// tile's L(). For example, 300 + 80 + 100 + 90 = 570 against a drop zone ending at 560
		// counts as full. An empty table is never full; a non-empty one needs draggedTile set.
		tableWidth = ((Actor) tableTiles.U0().get(0)).M();

		for (int i1 = 0; i1 < tableTiles.U0().n; i1++) {
			tableWidth += ((Actor) tableTiles.U0().get(i1)).L();
		}

		tableWidth += draggedTile.L();
		float list = this.dropZone.M();
		list += this.dropZone.L();

		if (tableWidth > this.dropZone.M() + this.dropZone.L()) {
			System.out.println("PENUH");
			return true;
		} else {
			return false;
		}


	}

	private void replaySyllables() {

		syllableTexts.clear();
		for (int i = 0; i < currentSyllables.length; i++) {


			syllableTexts.g(currentSyllables[i]);


		}

		hasNextRound = false;
		// questionsAsked counts every replay as well as each onAnswered call.
		questionsAsked++;

		playSyllables(syllableTexts);

	}

	private int updateTableTargets() {

		// The method always returns 0. Its real outcome is the targetSlot it leaves behind and the
		// pointer position.
		if (tableTiles.U0().n == 0) targetSlot = 0;
		for (int i = 0; i < tableTiles.U0().n; ++i) {
			BoundedLabel tile = (BoundedLabel) tableTiles.U0().get(i);

			if (Intersector.a(tile.getBounds(), draggedTile.getTouchBounds(), overlapPoint)) {
				// On overlap, the slot after this tile is chosen when this comparison holds,
				// otherwise the slot before it. The pointer moves to the matching side of the
				// tile.
				if (draggedTile.getTouchBounds().d() > tile.getBounds().d() + tile.getBounds().c() / 2) {
					dropPointer.r0(tile.M() + tile.L(), tile.O());
					targetSlot = i + 1;
				} else {
					dropPointer.r0(tile.M(), tile.O());
					targetSlot = i;
				}


			} else if (draggedTile.getTouchBounds().m > (((Actor) tableTiles.U0().get(tableTiles.U0().n - 1)).M() + ((Actor) tableTiles.U0().get(tableTiles.U0().n - 1)).L())) {
				// A touch beyond the last table tile's M() + L() targets the end of the table.
				targetSlot = tableTiles.U0().n;
				movePointer(0, 0, true);
			}

		}

		return 0;
	}

	private void placeTileAt(int i) {
		System.out.println("onTouchUp, i: " + i);

		Actor actor;

		// A negative i skips the J0 call, so the method only renumbers and re-lays the tiles
		// already on the table.
		if (i >= 0) {
			tableTiles.J0(i, draggedTile);
		}
		boolean tableIsFull = false;

		// Table tiles are renamed after their current position, so tileIndexOf follows their order
		// on the table.
		for (int c = 0; c < tableTiles.U0().n; c++) {
			actor = (Actor) tableTiles.U0().get(c);

			((Actor) tableTiles.U0().get(c)).l0(tileTextOf(actor)+"#"+String.valueOf(c));
		}

		tableGroup.N0();
		float r = 0;
		// Each table tile moves to dropZone.M() plus the L() of every tile before it. With
		// dropZone.M() at 200 and L() values of 80 and 100, the tiles go to 200 and 280.
		for (int c = 0; c < tableTiles.U0().n; c++) {

			if (c >= 0) {
				r += ((Actor) tableTiles.U0().get(c)).L();


				((Actor) tableTiles.U0().get(c)).l(Actions.q(dropZone.M()+ r - ((Actor) tableTiles.U0().get(c)).L(), dropZone.O(), 0.45f, Interpolation.O));
			}
		}

		dropPointer.l(Actions.c(0, 1));

		tableFull = isTableFull() ? true : tableIsFull;

	}

	private void playSyllables(final Array<String> syllables) {
		// tileIndex is shared across the recursive calls and must be 0 when a fresh run starts. It
		// is reset once the whole list has been spoken.
		questionFinished = true;
		allowAction = false;
		final Array<String> list = syllables;
		checkButton.q();


		narrator.playAnimation(3, 1);
		checkButton.l(Actions.G(
				Actions.A(new Runnable() {
					@Override
					public void run() {

						if (game.assets.manager.u(game.getSoundFolder() + "/" + game.getSyllableFolders().get(list.get(tileIndex).trim() + game.getSoundExtension()) + "/" + list.get(tileIndex).toLowerCase().trim() + game.getSoundExtension(), Sound.class) != null) {
							game.assets.manager.u(game.getSoundFolder() + "/" + game.getSyllableFolders().get(list.get(tileIndex).trim() + game.getSoundExtension()) + "/" + list.get(tileIndex).toLowerCase().trim() + game.getSoundExtension(), Sound.class).f();

							narrator.speak(list.get(tileIndex).toLowerCase(), Game.utils.voiceSpeed());
						}


						// hasNextRound is set only by the check button, whose list is built from
						// the table tiles, so tileIndex stays within the table here.
						// replaySyllables clears the flag because currentSyllables need not match
						// the table.
						if (hasNextRound) {
							((Actor) tableTiles.U0().get(tileIndex)).l(Actions.F(Actions.D(1.2f, 1.2f, 0.2f, Interpolation.w), Actions.e(0.5f)));


						}
						tileIndex++;
					}
				}),
				Actions.e(0.8f),
				Actions.A(new Runnable() {
					@Override
					public void run() {


						// Once the last syllable has been spoken the run ends; otherwise the
						// method calls itself for the next one. The recursive call passes
						// syllableTexts, which is the list every caller hands in.
						if (tileIndex >= list.n) {
							tileIndex = 0;
							if (hasNextRound) {
								for (int i = 0; i < tableTiles.U0().n; i++) {
									((Actor) tableTiles.U0().get(i)).l(Actions.D(1f, 1f, .4f, Interpolation.w));
								}
							}
							hasNextRound = false;

							// A checked answer plays narrator animation 1 and the cheer sound when
							// right, or animation 2 when wrong. Input is re-enabled only after
							// those delays; without a check, input returns at once.
							if (answerChecked) {


								if (answeredCorrectly) {


									if (successSound != null) {

										narrator.l(Actions.I(
												Actions.A(new Runnable() {
													@Override
													public void run() {
														narrator.playAnimation(1, 1);
														failSound.f();

													}
												}),
												Actions.e(1.7f),

												Actions.A(new Runnable() {
													@Override
													public void run() {

														narrator.playAnimation(0, 1);

													}
												}),
												Actions.e(.5f),
												Actions.A(new Runnable() {
													@Override
													public void run() {

														allowAction = true;
														setTilesInteractive(true);


													}
												})

										));

									}


								} else {

									narrator.l(Actions.I(
											Actions.A(new Runnable() {
												@Override
												public void run() {

													narrator.playAnimation(2, 1);

												}
											}),
											Actions.e(1.3f),
											Actions.A(new Runnable() {
												@Override
												public void run() {

													narrator.playAnimation(0, 1);

												}
											}),
											Actions.e(.5f),
											Actions.A(new Runnable() {
												@Override
												public void run() {

													allowAction = true;
													setTilesInteractive(true);


												}
											})

									));

								}


							} else {

								narrator.playAnimation(0, 1);
								System.out.println("end of syllables__________________");
								allowAction = true;
								setTilesInteractive(true);


							}

							// These flags are cleared only when a run ends. A new check during
							// playback cannot start, because allowAction stays false.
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

	public void nextQuestion() {

		allowAction = false;

		leftPosition.m = (int) screenWidth / 2 - 80;
		leftPosition.n = (int) screenHeight - 70;
		this.rightPosition.m = (int) screenWidth / 2 + 80;
		this.rightPosition.n = (int) screenHeight - 70;

		// With a question on screen, the old tiles slide off first and the new deal starts after
		// 0.2 s. openQuestion is set true again a second later.
		if (openQuestion) {

			// Unloading has to come before createQuestion, because layoutTiles replaces
			// syllableIds.
			game.assets.unloadSyllableSounds(syllableIds);

			game.assets.manager.r();


			question.l(Actions.I(
					Actions.A(new Runnable() {
						@Override
						public void run() {
							// move the old tiles out of the screen
							for (int i = 0; i < syllableTiles.n; i++) {
								syllableTiles.get(i).l(Actions.q(syllableTiles.get(i).M(), screenHeight + 10, .4f, Interpolation.w));
							}
						}
					}),
					Actions.e(0.2f),
					Actions.A(new Runnable() {
						@Override
						public void run() {
							openQuestion = false;
							dropPointer.r0(dropZone.M(), dropZone.O());
							createQuestion();
						}
					}),
					Actions.e(1),
					Actions.A(new Runnable() {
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

	@Override
	public void create() {

		this.viewport = new l1.o_2();

		timeLimitNanos = Game.utils.delayForCount(Integer.parseInt(this.game.config.getAppOpened()));
		editorModeIndex = Integer.parseInt(game.config.getLanguageMode());
		userScore = this.game.getUserScore();
		startNanos = TimeUtils.b();

		game.assets.loadTileAssets();
		game.assets.loadVoiceAssets();
		game.assets.loadUiAssets();
		game.assets.loadSoundAssets();

		if (this.game.config.getShowConsole().equalsIgnoreCase("0")) {
			this.showDebugInfo = false;
		} else {
			this.showDebugInfo = true;
		}
		game.assets.manager.r();

		spareGroup = new Group();
		this.longInstruction = Gdx.c.j(Gdx.e.a(AssetPaths.INSTRUCTION_LONG));
		this.longInstruction.v(new Music.OnCompletionListener() {
			@Override
			public void a(final Music music) {

				replaySyllables();


			}
		});
		this.shortInstruction = Gdx.c.j(Gdx.e.a(AssetPaths.INSTRUCTION_SHORT));
		this.shortInstruction.v(new Music.OnCompletionListener() {
			@Override
			public void a(final Music music) {

				replaySyllables();


			}
		});
		successSound = game.assets.manager.u(AssetPaths.SUCCESS_SOUND,
				Sound.class);
		failSound = game.assets.manager.u(AssetPaths.CHEER_SOUND,
				Sound.class);



		this.assetFactory = new AssetFactory(this.game);
		stage = new Stage(new x1.b_2(this.game.getWorldWidth(), this.game.getWorldHeight()));
		this.game.assets.manager.r();

		screenWidth = stage.r0();
		screenHeight = stage.n0();

		int x_to_watch_one_ad_to_unlock_a_mode = Integer.parseInt(this.game.getSettingsTwo().getGameThreeThreshold()) ;
		int credit_starting_number = Integer.parseInt(this.game.getSettingsTwo().getGameThreePlayed()) ;

		// Credits go up by one when the mode is locked, and the new total is stored only in mode
		// 2.
		if(!this.adManager.getPreferences().isUnlocked(this.game.getMode())) {
			credit_starting_number++;
		}

		if(this.game.getMode() == 2) {
			this.game.getSettingsTwo().setGameThreePlayed(String.valueOf(credit_starting_number));
		}

		String tempString = this.game.getSettingsTwo().getBonusScores(SettingsStore.SLOT_ID);
		String[] tempString2 = tempString.split("#");
		// The stored slot must hold '#' followed by the answer log, because index 1 is read
		// without a length check. A log of just "9" is the empty-log marker that saveScore writes,
		// and it loads back as an empty log.
		String scoresArray = (tempString2[1].equalsIgnoreCase("9") ? "" : tempString2[1]);
		answerLog.m(scoresArray);
		total_questions_have_been_asked = tempString2[1].length();

		if (tempString2[1] != null && !tempString2[1].isEmpty()) {

			// Every code except 2, 3 and 9 counts as a correct answer. A stored "1213" leaves
			// "11", which gives 2 correct, while total_questions_have_been_asked becomes 4.
			correctAnswerCounter = (tempString2[1].replaceAll("3", "").replaceAll("2", "").replaceAll("9", "").length());
		}

		System.out.println("tempString[1]: " + tempString2[1]);
		System.out.println("scoresArray array: " + answerLog.toString());
		System.out.println("total_questions_have_been_asked: " + this.total_questions_have_been_asked);
		System.out.println("correctAnswerCounter: " + correctAnswerCounter);


		startNanos = TimeUtils.b();

		topBar = new Image(assetFactory.plainDrawable());
		topBar.w0(screenWidth + 40, screenHeight * .5f);
		topBar.r0(0, 0);
		topBar.i0(Game.utils.color("527680", 1));

		bottomBar = new Image(assetFactory.plainDrawable());
		bottomBar.w0(screenWidth, screenHeight * .5f);
		bottomBar.r0(0, topBar.B());
		bottomBar.i0(Game.utils.color("a6d1da", 1));

		middlePanel = new Image(assetFactory.patternDrawable());
		middlePanel.w0(bottomBar.L(), bottomBar.B());
		middlePanel.r0(0, topBar.B());
		middlePanel.i0(Game.utils.color("b5d7e3", 1));

		question = new Image(assetFactory.questionPanel());

		dropHint = new Label("D R O P  H E R E", assetFactory.labelStyle());
		dropHint.l(Actions.d(0, 1, Interpolation.w));

		debugLabel = new Label("", assetFactory.labelStyle());

		question.w0(screenWidth * .85f, 200);
		question.r0(screenWidth / 2 - question.L() / 2, 60);
		question.i0(Game.utils.color("c9a084", 1));

		headerPanel = new Image(assetFactory.roundedPanel());
		headerPanel.w0(question.L() - 100, (question.O() + 15));
		headerPanel.r0(screenWidth / 2 - headerPanel.L() / 2, 0);
		headerPanel.i0(Color.i);

		dropZone = new Image(assetFactory.roundedPanel());
		dropZone.u0(1);

		dropZone.k0(62);

		dropZone.A0(question.L() * 0.7f);
		dropZone.i0(Color.e);

		mascot = new Image(assetFactory.mascot());


		this.clock = new Clock(game);
		clock.l(Actions.b(0.3f));
		levelLabel = new TextButton("1", assetFactory.levelButtonStyle());
		levelLabel.U1().w(5);
		levelLabel.U1().v(1);
		levelLabel.c1(true);
		levelLabel.n0(1);

		updateLevel();

		dropZone.r0(screenWidth / 2 - dropZone.L() / 2, question.O() + question.B() / 2 - dropZone.B() / 2 + 10);
		dropHint.r0(dropZone.M() + dropZone.L() / 2 - dropHint.L() / 2, dropZone.O() + dropZone.B() / 2 - dropHint.B() / 2);


		dropZone.l(Actions.d(0.3f, 5, Interpolation.w));

		dropPointer = new SyncedSprite(assetFactory.pointerDrawable());

		dropPointer.w0(4, 50);
		dropPointer.i0(Color.E);
		dropPointer.k0(dropZone.B());
		dropPointer.g0(dropPointer.M(), dropPointer.O(), dropPointer.L(), dropPointer.B());


		syllableTiles = new Array<BoundedLabel>();
		spareTiles = new Array<n1.o_2>();
		tileHomes = new Array<n1.o_2>();

		rootGroup = new Group();
		rootGroup.w0(screenWidth, screenHeight);
		rootGroup.r0(0, 0);

		loadMasterTiles(level);


		uiLayer = new UiLayer(this.game);


		narrator = new PhonemeActor(uiLayer.getContent());

		narrator.n(new t1.d_2() {
			@Override
			public void k(final InputEvent event, final float x, final float y, final int pointer, final int button) {
				super.k(event, x, y, pointer, button);


				if (showDebugInfo) {

					debugLabel.R0(0.6f);
					debugLabel.i0(Color.D);
					debugLabel.r0(20, screenHeight / 2);
					String tempOption = "";
					tempOption += "groupSyllablesOnTop: " + topTiles.U0().n + "\n";
					tempOption += "groupSyllablesOnTable: " + tableTiles.U0().n + "\n";
					tempOption += "groupActorOnFinger: " + tableGroup.U0().n + "\n";
					tempOption += "correctAnswerCounter: " + correctAnswerCounter;

					debugLabel.U0(tempOption);
				}
			}
		});

		narrator.r0(question.M() + question.L() / 2 - narrator.L() / 2, question.O() + question.B() - 35);
		questionIcon = new Image(assetFactory.questionIcon());
		questionIcon.r0(question.M() + question.L() / 2 - this.questionIcon.L() / 2, question.O() + question.B() - 30);
		this.questionIcon.n(new t1.d_2() {
			@Override
			public void k(final InputEvent event, final float x, final float y, final int pointer, final int button) {
				super.k(event, x, y, pointer, button);
			}
		});
		clickSound = game.assets.manager.u(AssetPaths.CLICK_SOUND,
				Sound.class);
		noteSound = game.assets.manager.u(AssetPaths.NOTE_SOUND,
				Sound.class);


		cornerButton = new Button(assetFactory.cornerButtonStyle());
		cornerButton.n0(1);
		cornerButton.c1(true);
		cornerButton.n(new t1.d_2() {
			@Override
			public void k(final InputEvent event, final float x, final float y, final int pointer, final int button) {
				super.k(event, x, y, pointer, button);
			}
		});
		cornerButton.r0(screenWidth - cornerButton.L() - 20, 20);


		checkButton = new Button(assetFactory.checkButtonStyle());

		checkButton.n0(1);
		checkButton.c1(true);
		checkButton.i0(Color.D);


		checkButton.n(new t1.d_2() {
			@Override
			public boolean i(final InputEvent event, final float x, final float y, final int pointer, final int button) {
				boolean allowed = allowAction;
				return super.i(event, x, y, pointer, button);
			}

			@Override
			public void k(final InputEvent event, final float x, final float y, final int pointer, final int button) {
				super.k(event, x, y, pointer, button);
				if (!allowAction)
					return;

				if (tableTiles.U0().isEmpty()) {
					return;
				}

				// The answer is the table tiles' name texts joined together, compared
				// case-insensitively with the question minus its '^' marks. So "help^me" expects
				// "helpme", and any split that joins to the same letters also passes. The names
				// come from answerList, not the displayed text, so the case toggle never changes
				// the result.
				String nameQuest = currentQuestion.replaceAll("\\^", "").toLowerCase();
				answerBuilder.clear();
				syllableTexts.clear();

				for (int i = 0; i < tableTiles.U0().n; i++) {
					BoundedLabel labelPart = ((BoundedLabel) tableTiles.U0().get(i));
					syllableTexts.g(tileTextOf((Actor) tableTiles.U0().get(i)));
					answerBuilder.m(tileTextOf((Actor) tableTiles.U0().get(i)));

				}

				hasNextRound = true;
				System.out.println("qquetion: " + nameQuest);
				System.out.println("sbuil.toString(): " + answerBuilder.toString());


				answerChecked = true;
				if (answerBuilder.toString().trim().equalsIgnoreCase(nameQuest)) {
					System.out.println("yay the same");
					answeredCorrectly = true;

					// needsScoreIncrement is set once per createQuestion. Repeated correct checks
					// of one question therefore raise correctAnswerCounter, and possibly the
					// level, at most once.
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

				playSyllables(syllableTexts);
				setTilesInteractive(false);
				// handle saving log
				if (wrongAnswer_correct_same == false) {

					if (answeredCorrectly) {
						answerLog.m("1");
					} else {
						answerLog.m("2");
					}

					saveScore();
				}

				wrongAnswer_correct_same = true;

			}
		});

		checkButton.r0(question.M() + question.L() - checkButton.L() - 40, dropZone.O() + dropZone.B() / 2 - checkButton.B() / 2);


		nextButton = new Button(assetFactory.nextButtonStyle());

		nextButton.n0(1);
		nextButton.c1(true);
		nextButton.n(new t1.d_2() {
			@Override
			public boolean i(final InputEvent event, final float x, final float y, final int pointer, final int button) {
				System.out.println("allowAction: " + allowAction);
				System.out.println("openQuestion: " + openQuestion);
				boolean allowed = allowAction;
				return super.i(event, x, y, pointer, button);
			}

			@Override
			public void k(final InputEvent event, final float x, final float y, final int pointer, final int button) {
				super.k(event, x, y, pointer, button);

				if (!allowAction)
					return;

				// Input is cleared at once so a second tap during the press animation cannot start
				// another question.
				allowAction = false;

				if (clickSound != null) {
					clickSound.f();
				}

				mascot.u0(0);

				// A question left without any check is logged as "3". sessionQuestionCount is 0
				// before the first question exists, so the very first Next press neither logs nor
				// saves.
				if (sessionQuestionCount > 0 && !wrongAnswer_correct_same) {
					answerLog.m("3");
				}

				if (sessionQuestionCount > 0) {
					saveScore();
				}

				wrongAnswer_correct_same = false;
				total_questions_have_been_asked += 1;

				bounceButton(nextButtonIndex);


				nextButton.l(Actions.G(

						Actions.B(.9f, .9f),
						Actions.D(1, 1, .7f, Interpolation.R),
						Actions.A(new Runnable() {
							@Override
							public void run() {

								questionsAsked = 0;

								for (int j = 0; j < tableTiles.U0().n; j++) {
									((Actor) tableTiles.U0().get(j)).q();
								}
								for (int j = 0; j < topTiles.U0().n; j++) {
									((Actor) topTiles.U0().get(j)).q();
								}

								questionsAsked = 0;
								setTilesInteractive(false);

								nextQuestion();


							}
						})
				));


			}
		});

		nextButton.r0(screenWidth / 2 - nextButton.L() / 2, 20);


		repeatButton = new Button(assetFactory.repeatButtonStyle());
		repeatButton.n0(1);
		repeatButton.c1(true);
		repeatButton.n(new t1.d_2() {
			@Override
			public void k(final InputEvent event, final float x, final float y, final int pointer, final int button) {
				super.k(event, x, y, pointer, button);

				// Repeat needs an open question, free input and tiles still on top. It replays
				// through onAnswered(false), which means the short instruction followed by
				// replaySyllables.
				if (!openQuestion)
					return;
				if (!allowAction)
					return;
				if (topTiles.U0().isEmpty()) {
					return;
				}
				if (clickSound != null) {
					clickSound.f();
				}

				bounceButton(repeatButtonIndex);

				repeatButton.l(Actions.F(
						Actions.x(-360f, .8f, Interpolation.o),
						Actions.A(new Runnable() {
							@Override
							public void run() {
								allowAction = false;
								setTilesInteractive(false);

								onAnswered(false);

							}
						})
				));

			}
		});
		repeatButton.r0(nextButton.M() - repeatButton.L() - 20, 20);


		this.helpButton = new Button(assetFactory.helpButtonStyle());
		helpButton.n0(1);
		helpButton.c1(true);

		helpButton.n(new t1.d_2() {
			@Override
			public boolean i(final InputEvent event, final float x, final float y, final int pointer, final int button) {

				// This acts on touch down, and after the press animation it leaves through
				// exitToMenu.
				if (helpButton.L1() == true || !allowAction) {
					return super.i(event, x, y, pointer, button);
				}


				allowAction = false;

				if (clickSound != null) {
					clickSound.f();
				}

				helpButton.l(Actions.G(

						Actions.B(.9f, .9f),
						Actions.D(1, 1, .7f, Interpolation.R),
						Actions.A(new Runnable() {
							@Override
							public void run() {

								exitToMenu();
							}
						})

				));

				return super.i(event, x, y, pointer, button);
			}


		});

		helpButton.r0(20, 20);
		helpButton.Q1(false);


		rotateButton = new Button(assetFactory.menuButtonStyle());
		rotateButton.c1(true);
		rotateButton.n0(1);
		rotateButton.n(new t1.d_2() {
			@Override
			public void k(final InputEvent event, final float x, final float y, final int pointer, final int button) {

				if (rotateButton.L1() == true || disposed) {
					super.k(event, x, y, pointer, button);
					return;
				}
				// Q1(true) here pairs with the Q1(false) at the end of each toggleRotate chain.
				// Taps are ignored while L1() returns true.
				rotateButton.Q1(true);

				clickSound.f();

				toggleRotate();

				super.k(event, x, y, pointer, button);

			}
		});
		rotateButton.r0(stage.r0() - rotateButton.L() - 30, 20);

		caseButton = new Button(assetFactory.upperCaseStyle());
		caseButton.c1(true);
		caseButton.n0(1);
		caseButton.n(new t1.d_2() {
			@Override
			public void k(final InputEvent event, final float x, final float y, final int pointer, final int button) {
				super.k(event, x, y, pointer, button);
				// The caption bounces even while input is blocked; the case toggle itself needs
				// allowAction.
				bounceButton(caseButtonIndex);
				if (!allowAction)
					return;

				if (clickSound != null) {
					clickSound.f();
				}

				toggleLetterCase();

			}
		});
		if (!disposed) {
			if (upperCase) {
				this.caseButton.R1(this.assetFactory.upperCaseStyle());
			} else {
				this.caseButton.R1(this.assetFactory.lowerCaseStyle());
			}
		}
		caseButton.r0(helpButton.M() + helpButton.L() + 20, 20);


		tutorialButton = new Button(assetFactory.tutorialButtonStyle());
		tutorialButton.n0(1);
		tutorialButton.c1(true);
		tutorialButton.n(new t1.d_2() {
			@Override
			public void k(final InputEvent event, final float x, final float y, final int pointer, final int button) {
				super.k(event, x, y, pointer, button);
				if (!allowAction)
					return;
				allowAction = false;
				bounceButton(tutorialButtonIndex);

				if (clickSound != null) {
					clickSound.f();
				}
				tutorialButton.l(Actions.G(

						Actions.B(.9f, .9f),
						Actions.D(1, 1, .7f, Interpolation.R),
						Actions.A(new Runnable() {
							@Override
							public void run() {
								// go to tutorial

								game.getOverlay().open(0, "ke Youtube.", game.getSettingsTwo().getTutorialVideoUrl());
								goToMenu();

							}

						})

				));

			}

		});

		tutorialButton.r0(caseButton.M() + caseButton.L() + 20, 20);


		infoButton = new Button(assetFactory.infoButtonStyle());
		infoButton.n0(1);
		infoButton.d0(-90);
		infoButton.c1(true);

		infoButton.n(new t1.d_2() {
			@Override
			public void k(final InputEvent event, final float x, final float y, final int pointer, final int button) {
				super.k(event, x, y, pointer, button);

				if (!allowAction)
					return;
				allowAction = false;

				if (clickSound != null) {
					clickSound.f();
				}
				bounceButton(infoButtonIndex);
				infoButton.l(Actions.G(

						Actions.B(.9f, .9f),
						Actions.D(1, 1, .7f, Interpolation.R),
						Actions.A(new Runnable() {
							@Override
							public void run() {

								// go to info

								String headerText = game.getStrings().get("gameWordMakerInfoTitle", (editorModeIndex == 0? game.getLanguage(): 0));
								String sub = game.getStrings().get("gameWordMakerInfo", (editorModeIndex == 0? game.getLanguage(): 0));

								game.getPopup().show(0, headerText, sub, TitleIcons.WORD_MAKER);
								goToMenu();
							}
						})

				));
			}

		});


		tutorialButton.r0(caseButton.M() + caseButton.L() + 20, 20);
		// These lines override the earlier positions. All three buttons get rotateButton's
		// formula, stage.r0() minus L() minus 30 at 20, so they sit under it until toggleRotate
		// moves them out.
		caseButton.r0(stage.r0() - caseButton.L() - 30, 20);
		tutorialButton.r0(stage.r0() - tutorialButton.L() - 30, 20);
		infoButton.r0(stage.r0() - infoButton.L() - 30, 20);

		mascot.n0(1);
		mascot.d0(-90);
		mascot.r0(nextButton.M() + nextButton.L() + 10, nextButton.O() + 6);
		mascot.n(new t1.d_2() {
			@Override
			public void k(final InputEvent event, final float x, final float y, final int pointer, final int button) {
				super.k(event, x, y, pointer, button);

				mascot.q();
				mascot.l(Actions.F(

						Actions.j(1, Interpolation.w),
						Actions.B(0, 0)
				));


			}

		});


		glowNotify = new Button(assetFactory.glowButtonStyle());
		glowNotify.r0(helpButton.M() + helpButton.L() / 2 - glowNotify.L() / 2, helpButton.O() + helpButton.B() / 2 - glowNotify.B() / 2);
		glowNotify.u0(0);
		glowNotify.c1(true);
		glowNotify.n0(1);


		repeatLabel = new TextButton("Repeat", assetFactory.captionStyle());
		repeatLabel.r0(repeatButton.M() + repeatButton.L() / 2 - repeatLabel.L() / 2, repeatButton.O() + repeatButton.B() + 7);
		repeatLabel.i0(new Color(GameUtils.hexToColor("fdf064", 0.5f)));
		repeatLabel.l(Actions.l());

		nextLabel = new TextButton("Next", assetFactory.captionStyle());
		nextLabel.r0(nextButton.M() + nextButton.L() / 2 - nextLabel.L() / 2, nextButton.O() + nextButton.B() + 7);
		nextLabel.i0(new Color(GameUtils.hexToColor("fdf064", 0.5f)));
		nextLabel.l(Actions.l());

		infoLabel = new TextButton("Info", assetFactory.captionStyle());
		infoLabel.r0(infoButton.M() + infoButton.L() / 2 - infoLabel.L() / 2, infoButton.O() + infoButton.B() + 7);
		infoLabel.i0(new Color(GameUtils.hexToColor("fdf064", 0.5f)));
		infoLabel.l(Actions.l());

		caseLabel = new TextButton("Change\nLetters Case", assetFactory.captionStyle());
		caseLabel.r0(caseButton.M() + caseButton.L() / 2 - caseLabel.L() / 2, caseButton.O() + caseButton.B() + 7);
		caseLabel.i0(new Color(GameUtils.hexToColor("fdf064", 0.5f)));
		caseLabel.l(Actions.l());

		tutorialLabel = new TextButton("Watch Tutorial\non Youtube", assetFactory.captionStyle());
		tutorialLabel.r0(tutorialButton.M() + tutorialButton.L() / 2 - tutorialLabel.L() / 2, tutorialButton.O() + tutorialButton.B() + 7);
		tutorialLabel.i0(new Color(GameUtils.hexToColor("fdf064", 0.5f)));
		tutorialLabel.l(Actions.l());
		if(game.config.getLanguageMode().equalsIgnoreCase("0")) {
			glowNotify.O1(true);
		}
		else   {
			glowNotify.O1(false);

		}

		this.backKeyHandler = new q0.l_2() {
			@Override
			public boolean A(final int keycode) {
				helpButton.L1();
				return false;
			}
		};

		this.inputMultiplexer = new InputMultiplexer();

		adLayer = new Group();
		rewardLayer = new Group();
		rewardLayer.r0(0, 0);

		stage.W(topBar);
		stage.W(bottomBar);
		stage.W(middlePanel);


		clock.r0(screenWidth - 25 - clock.L(), screenHeight - 25 - clock.B());
		levelLabel.r0(20, screenHeight - 25 - levelLabel.B());
		stage.W(levelLabel);
		stage.W(headerPanel);
		stage.W(question);
		stage.W(dropHint);
		stage.W(narrator);
		stage.W(checkButton);
		stage.W(dropZone);
		stage.W(topTiles);
		stage.W(tableTiles);
		stage.W(this.tableGroup);

		this.narrator.l(Actions.F(

				Actions.e(2f), Actions.A(new Runnable() {
					@Override
					public void run() {
						// Input opens 2 s after create. With openQuestion false, the first Next
						// deals straight away without an outgoing animation.
						allowAction = true;
						openQuestion = false;
						mascot.l(Actions.k((Actions.F(
								Actions.m(-10, 0f, 0.5f), Actions.m(10, 0f, 0.5f))
						)));

					}
				})
		));

		extraLayer = new Group();
		stage.W(dropPointer);
		stage.W(glowNotify);
		stage.W(adLayer);
		stage.W(caseButton);
		stage.W(tutorialButton);
		// infoButton is added only in locked modes.
		if(!this.adManager.getPreferences().isUnlocked(this.game.getMode())) {
			stage.W(infoButton);
		}
		stage.W(rotateButton);
		stage.W(helpButton);
		stage.W(repeatButton);
		stage.W(nextButton);
		// The mascot is added only while the correct count is 5 or less.
		if (correctAnswerCounter <= 5) {
			stage.W(mascot);
		}
		stage.W(repeatLabel);
		stage.W(nextLabel);
		stage.W(caseLabel);
		stage.W(infoLabel);
		stage.W(tutorialLabel);

		stage.W(this.game.getOverlay());
		stage.W(this.game.getPopup());
		stage.W(extraLayer);
		stage.W(rewardLayer);


		rewardLayer.I0(this.game.getRewardPanel());


		rewardController = game.getRewardController();

		stage.W(rewardController);

		if(!this.adManager.getPreferences().isUnlocked(this.game.getMode())){
			showContinueAd();
		}
		versionLabel = game.getDebugLabel();


		dropPointer.r0(dropZone.M(), dropZone.O());

		if (showDebugInfo) {
			stage.W(debugLabel);
			stage.W(versionLabel);
		}

		Gdx.d.i(null);
		inputMultiplexer.b(stage);
		this.inputMultiplexer.b(this.backKeyHandler);

		Gdx.d.i(inputMultiplexer);
		Gdx.d.g(4, true);


		this.deviceId = game.getDeviceId();

		stage.V(
				Actions.I(
						Actions.i(0),
						Actions.e(1f),
						Actions.h(1.8f, Interpolation.a),

						Actions.e(8),
						Actions.A(new Runnable() {
							@Override
							public void run() {
								screenHost.setAdUnit("GameWordMaker");

							}
						})

				)
		);


		this.startPulse();


		this.updateMusicState();


	}

	@Override
	public void dispose() {

		// This is set first because delayed callbacks check disposed before touching the ad
		// screen, the case button style or the help button.
		disposed = true;

		this.clock.release();

		if (this.continueAdScreen != null) {
			this.continueAdScreen.release();

		}
		this.assetFactory.dispose();
		this.longInstruction.d();
		this.shortInstruction.d();
		this.game.assets.unloadTileAssets();
		this.game.assets.unloadVoiceAssets();
		this.game.assets.unloadUiAssets();
		this.game.assets.unloadSoundAssets();


		// This unloads the syllableIds of the last deal from layoutTiles.
		this.game.assets.unloadSyllableSounds(syllableIds);
		this.stage.d();


	}

	@Override
	public void keyDown(final int keycode) {

		// The banner is shown only for locked modes.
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
			rewardController.showAd(0);
		}

		if (keycode == Game.EVENT_RESUME) {

			allowAction = true;
		}

		if (keycode == Game.EVENT_REWARDED_SHOWN) {

			Gdx.a.f("IAB", "POST_REWARDED_AD_SHOW");

			this.game.getRewardPanel().refresh(Game.REWARD_REFRESH);

		}
		if (keycode == Game.EVENT_INTERSTITIAL_SHOWN) {
			this.soundOn = false;

		}
		if (keycode == Game.EVENT_INTERSTITIAL_CLOSED) {

			if(adLayer != null) {
				// soundOn returns 10 s after the interstitial closes; this gates the exit target 3
				// path.
				adLayer.l(Actions.F(Actions.e(10), Actions.A(new Runnable() {
					@Override
					public void run() {
						soundOn = true;
					}
				})));
			}
		}

		if (keycode == Game.EVENT_PURCHASE_CHANGED) {

			updateMusicState();
		}

	}


	@Override
	public void pause() {
	}

	@Override
	public void render() {
		this.stage.T(Gdx.b.h());
		this.stage.f0();
	}

	@Override
	public void resize(int w, int h) {
		this.stage.q0().n(w, h, true);
	}

	@Override
	public void resume() {
		this.game.assets.manager.o0();
		this.game.assets.manager.r();
	}

	@Override
	public void update() {
		// timeUp is never cleared, so onTimeUp fires at most once per screen. It receives whole
		// seconds, e.g. 14000000000 ns gives 14.
		if (!this.timeUp && TimeUtils.c(this.startNanos) > this.timeLimitNanos) {
			this.timeUp = true;
			this.startNanos = TimeUtils.b();
			this.game.onTimeUp(this.timeLimitNanos / 1000000000L);
		}
		narrator.tick();
	}


	public void createQuestion() {

		System.out.println("createQuestion");
		loadMasterTiles(this.level);
		leftPosition.m = (int) screenWidth / 2 - 80;
		leftPosition.n = (int) screenHeight - 70;
		this.rightPosition.m = (int) screenWidth / 2 + 80;
		this.rightPosition.n = (int) screenHeight - 70;

		sessionQuestionCount++;
		answerList.clear();
		previousQuestion = previousQuestion.isEmpty() ? "initialPreviousQuestion" : currentQuestion.replace("\\^", "");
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
		answerList.k(currentSyllables);

		masterTiles.L();

		// fill the remaining tiles with random distractor syllables
		for (int i = 0; i < tileCount - currentSyllables.length; i++) {
			answerList.g(
					level == 1 ? game.randomSyllable().replaceAll(game.getSoundExtension(), "") : game.randomSyllable()
			);
		}

		answerList.L();


		System.out.println("---createQuestion---: " + currentQuestion);
		for (int i = 0; i < answerList.n; i++) {
			System.out.println("-->> " + answerList.get(i));
		}


		openQuestion = true;
		layoutTiles(tileCount);

	}

}
