/*
 * Builds a screen of ten scrollable division tables, one per divisor from 1 to 10, with an eye
 * button per table that hides or shows its quotient column. show() loads assets, builds the
 * backgrounds, tables and buttons, wires input and starts timed animations, while render() and
 * update() drive the stage every frame. handleEvent() reacts to game events for ads, clicks, input
 * and exit. The play button fades the stage out and switches screens by the game's exit mode, the
 * info button fans the toggle and help buttons out or back, and the toggle button slides the
 * game's math table in from the right.
 */
package app.game;

import app.billing.AdConfig;
import app.billing.ConsentParams;
import app.billing.Game;
import app.menu.AdLoadingScreen;
import app.veltatia.VeltaTiaKeys;
import app.veltatia.VeltaTiaLabels;
import app.veltatia.VeltaTiaScreen;
import app.screen.BaseScreen;
import app.settings.SettingsKeys;
import app.promo.PromoBanner;
import app.ui.ScreenAssets;

import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

import game.farm.MessageDialog;
import game.farm.TextureHolder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;






public class GameScreen2 extends BaseScreen {
	private ScreenAssets screenAssets;
	private Stage stage;
	private ImageButton playButton;
	private ImageButton infoButton;
	private ScrollPane scroller;
	private TextureHolder particleActor;
	private ParticleEffect particleEffect;
	private Image crescentImage, skyImage, boxImage;
	/**
	 * menuOpen is flipped only by togglePanel; disposed is set in dispose() and read by delayed
	 * runnables that may fire later.
	 */
	private boolean disposed = false, showScore = false,panelHidden = true, menuOpen = false;
	private float screenWidth, screenHeight;
	private BitmapFont font;
	private Label.LabelStyle labelStyle;
	private Label scoreLabel;
	private String scorePrefix;

	private Group overlayLayer, overlay;
	private InputAdapter inputAdapter;
	private InputMultiplexer inputMultiplexer;
	private ImageButton eyeImage;
	private Table eyeGroup;
	/**
	 * Shared by the play and help buttons: the first tap on either clears it, and only
	 * Game.EVENT_ENABLE_CLICK in handleEvent sets it back, so both stay inert until that event
	 * arrives.
	 */
	private boolean canClick = true;
	private PromoBanner promoBanner;
	private Sound clickSound;
	private Game game;
	private ConsentParams consentParams;
	private MessageDialog adDialog;
	private Table mainTable;
	private ImageButton toggleButton, helpButton;
	private ImageButton iconButton;

	private MathTableScreen mathTable;
	private int gameMode=0;
	/**
	 * Filled in show() in table order: tableGroups and eyeButtons hold one entry per table (index
	 * = table number), cellLabels holds 50 per table, so label (line j, cell k) of table i sits at
	 * i * 50 + j * 5 + k.
	 */
	private Array<Table> tableGroups = new Array<Table>();
	private Array<Label> cellLabels = new Array<Label>();
	private Array<ImageButton> eyeButtons = new Array<ImageButton>();
	private boolean eventReceived = false, eventHandled = false,inputEnabled = true;
	private AdConfig adConfig;
	/**
	 * Hides the banner at once; show() later calls updateAdScreen, which shows it again unless the
	 * purchases are ad-free.
	 */
	public GameScreen2(Game g,AdConfig adConfig,ConsentParams consentParams) {
		this.game = g;
		this.consentParams = consentParams;
		this.adConfig = adConfig;
		adConfig.hideBannerAd();
	}

	/**
	 * The switch waits for a 0.5 second stage fade-out. Exit mode 0 goes straight to the menu, 3
	 * to the VeltaTia screen in offline-ad mode, and 1 to the menu only after the interstitial
	 * finishes; for any other value nothing is switched and the stage stays faded out.
	 */
	private void advanceScreen() {
		adConfig.hideBannerAd();
		stage.addAction(Actions.sequence(Actions.fadeOut(0.5f), Actions.run(new Runnable() {
			@Override
			public void run() {
								if(game.getExitMode()  == 0) {
									game.getScreenManager().switchScreen(
											new MenuScreen(game,adConfig,consentParams),
											new AdLoadingScreen(game,"Loading..",-1,true,adConfig,consentParams));

								}else if (game.getExitMode() == 3){
							game.getScreenManager().switchScreen(
							new VeltaTiaScreen(game,adConfig,consentParams,Game.MODE_OFFLINE_AD),
									new AdLoadingScreen(game,"Loading..",-1,true,adConfig,consentParams));
						} else if (game.getExitMode() == 1) {
									// The menu switch is deferred into the interstitial callback,
									// so the screen change happens only when runAfterInterstitial
									// runs it.
									adConfig.runAfterInterstitial(new Runnable() {
										@Override
										public void run() {
											game.getScreenManager().switchScreen(
													new MenuScreen(game,adConfig,consentParams),
													new AdLoadingScreen(game,"Loading..",-1,true,adConfig,consentParams));
										}
									});
						}
			}
		})));
	}

	/**
	 * The dialog is parented to overlay, so the delayed action on overlay and the dialog are both
	 * dropped with this screen's stage.
	 */
	private void showAdDialog() {

		adDialog = game.getMessageDialog();
		overlay.addActor(adDialog);

		// Platform 2 waits a fixed 40 seconds and shows the iOS offline text; every other platform
		// waits game.getAdDelay() and shows the continue text. Both anchor the message at the play
		// button's position.
		overlay.addAction(Actions.sequence(Actions.delay(game.getPlatform() == 2 ? 40f : game.getAdDelay()),Actions.run(new Runnable() {
			@Override
			public void run() {
				// The delay can outlast the screen, so nothing is shown once dispose() has run.
				if(!disposed) {
					if (game.getPlatform() == 2) {
						adDialog.showMessage(VeltaTiaKeys.IOS_OFFLINE_MESSAGE,
								game.getStrings().get("veltaTiaTextIOS",
										0), playButton.getX(),
								playButton.getY());
					} else {
						adDialog.showMessage(VeltaTiaKeys.CONTINUE_MESSAGE, game.getStrings().get("continueAfterAd", 0),
								playButton.getX(), playButton.getY());
					}
				}
			}
		})));
	}

	/**
	 * Shared running state for cellText: show() sets increment to the table's divisor (i + 1) and
	 * resets accumulator to 0 before each table, and each line's choice-0 call must come before
	 * its choice-4 call because only choice 0 advances accumulator.
	 */
	int increment = 0;
	int accumulator = 0;
	// Text of one cell of a division line: dividend : divisor = quotient
	private String cellText(int row, int col,int choice) {
		if(choice==1)return ":";
    if(choice==3)return "=";
		// The row argument is the table index, so this is the divisor; for table 2 it is "3".
		if(choice==2)return String.valueOf(row + 1);
		if(choice==0){
		return String.valueOf  ( accumulator+=increment);
		}else{
			    return String.valueOf((accumulator /(row + 1)));

		}
	}

	/**
	 * Runs from a delayed action started in playIntro, hence the disposed check.
	 */
	private void bounceIcon() {
		if(disposed) return;
		iconButton.addAction(
				Actions.parallel(
						Actions.sequence(
								Actions.moveBy(0, 4, 0.1f, Interpolation.exp10Out),
								Actions.delay(0.3f),
								Actions.moveBy(0, -playButton.getHeight() - 4, 0.3f, Interpolation.pow4Out)
						),
						Actions.sequence(
								Actions.delay(0.4f),
								Actions.scaleTo(.7f, .7f, .3f, Interpolation.pow4Out),
								Actions.scaleTo(0, 0)
						)
				)
		);
	}

	private void releaseAds() {
			adConfig.hideBannerAd();

	}

	/**
	 * The icon starts at scale 0, centred on the play button. After 1.5 seconds it rises by the
	 * play button's height plus 1, settles 5 down and grows from 0.7 to full size; 14 seconds
	 * later bounceIcon drops it back and shrinks it to 0.
	 */
	private void playIntro() {

			// Returns before any animation when the stored app-opened count is above 3, so the
			// intro plays only while the count is 3 or less; a non-numeric value makes parseInt
			// throw.
			if(Integer.parseInt(game.settings.getAppOpened()) > 3)return;
		iconButton.addAction(
				Actions.parallel(
						Actions.sequence(
								Actions.delay(1.5f),
								Actions.moveBy(0, playButton.getHeight() + 1, 0.5f, Interpolation.exp10Out),
								Actions.delay(0.25f),
								Actions.moveBy(0, -5, 0.25f, Interpolation.pow4Out)
						),
						Actions.sequence(
								Actions.delay(1.5f),
								Actions.scaleTo(.7f, .7f),
								Actions.scaleTo(1f, 1f, 0.5f, Interpolation.exp10Out),
								Actions.delay(14f),
								Actions.run(
										new Runnable() {
											@Override
											public void run() {
												bounceIcon();
											}
										}
								)
						)
				)
		);
	}

	/**
	 * Ad-free status is checked for the current platform; also called on
	 * Game.EVENT_AD_STATUS_CHANGED so the banner follows changes while the screen is up.
	 */
	private void updateAdScreen() {
		if (consentParams.getPurchaseSettings().isAdFree(game.getPlatform())) {
			adConfig.hideBannerAd();
		} else {
			adConfig.showBannerAd();
		}
	}
	/**
	 * Each call flips menuOpen. On opening, the two buttons start turned -90 and rotate back to 0
	 * while sliding left of the info button: toggle by its width + 10, help by twice its width +
	 * 20, so they sit side by side. On closing, both slide back onto the info button. Every slide
	 * ends with infoButton.setDisabled(false), the counterpart of setDisabled(true) in the info click handler, which
	 * skips togglePanel while isDisabled() is true. So a new toggle waits for the slide to finish.
	 */
	private void togglePanel() {
		Actor targetActor;
		RotateByAction rotationAction;
		Runnable onComplete;

		if (!menuOpen) { // Opening the menu
			menuOpen = true; // Set the menu to open state
			// Initialize the button rotations immediately
			toggleButton.setRotation(-90); // Rotate toggleButton
			helpButton.setRotation(-90);    // Rotate helpButton
			targetActor = infoButton;
			rotationAction = Actions.rotateBy(360, 0.8f, Interpolation.exp10Out); // Rotate infoButton

			// The slide targets are read when this runnable runs, after the 0.8 second info spin,
			// from the buttons' positions at that moment; both start stacked on the info button,
			// so toggle ends at info x minus its width minus 10.
			onComplete = new Runnable() {
				@Override
				public void run() {
					// Rotate and move buttons when opening
					toggleButton.addAction(
							Actions.parallel(
									Actions.rotateBy(90, 0.8f, Interpolation.exp10Out), // Rotate toggleButton
									Actions.scaleTo(1f, 1f, 0.8f, Interpolation.exp10Out),
									Actions.sequence(
											Actions.moveTo(toggleButton.getX() - toggleButton.getWidth() - 10, toggleButton.getY(), 0.8f, Interpolation.exp10Out), // Move toggleButton to the left
											Actions.run(new Runnable() {
												@Override
												public void run() {
													infoButton.setDisabled(false);
												}
											})
									)
							)
					);

					helpButton.addAction(
							Actions.parallel(
									Actions.rotateBy(90, 0.8f, Interpolation.exp10Out), // Rotate helpButton
									Actions.scaleTo(1f, 1f, 0.8f, Interpolation.exp10Out),
									Actions.sequence(
											Actions.moveTo(helpButton.getX() - (helpButton.getWidth() * 2) - 20, helpButton.getY(), 0.8f, Interpolation.exp10Out),
											Actions.run(new Runnable() {
												@Override
												public void run() {
													infoButton.setDisabled(false);
												}
											})
									)
							)
					);
				}
			};
		} else { // Closing the menu
			menuOpen = false; // Set the menu to closed state
			targetActor = infoButton;

			// Rotate infoButton back
			rotationAction = Actions.rotateBy(-360, 0.8f, Interpolation.exp10Out);
			// Closing aims both buttons at the info button's position and scales them to 0.95
			// rather than hiding them, so they stay stacked under the info button.
			onComplete = new Runnable() {
				@Override
				public void run() {
					toggleButton.addAction(
							Actions.parallel(
									Actions.rotateBy(-90, 0.8f, Interpolation.exp10Out), // Rotate toggleButton back
									Actions.scaleTo(.95f, .95f, 0.8f, Interpolation.exp10In),
									Actions.sequence(
											Actions.moveTo(infoButton.getX(), infoButton.getY(), 0.8f, Interpolation.exp10In), // Move toggleButton back to the right
											Actions.run(new Runnable() {
												@Override
												public void run() {
													infoButton.setDisabled(false);
												}
											})
									)
							)
					);
					helpButton.addAction(
							Actions.parallel(
									Actions.rotateBy(-90, 0.8f, Interpolation.exp10Out), // Rotate helpButton back
									Actions.scaleTo(.95f, .95f, 0.8f, Interpolation.exp10In),
									Actions.sequence(
											Actions.moveTo(infoButton.getX(), infoButton.getY(), 0.8f, Interpolation.exp10In),
											Actions.run(new Runnable() {
												@Override
												public void run() {
													infoButton.setDisabled(false);
												}
											})
									)
							)
					);
				}
			};
		}
		// Execute the rotation action followed by the onComplete runnable
		targetActor.addAction(Actions.sequence(rotationAction, Actions.run(onComplete)));
	}




	private void onChoice(int num){

	}

	/**
	 * The table sits off screen at x = screenWidth + 20 until this runs; after the delay it slides
	 * over 0.6 seconds to x = screenWidth / 2, covering the right half. Calling it again when it
	 * is already there does not move it.
	 */
	public void showMathTable(float delay){
		System . out.println("mathTable.getX():"+mathTable.getX());
		mathTable.addAction(
		Actions.sequence(
		Actions.delay(delay),
						Actions.moveTo(screenWidth/2,mathTable.getY(), 0.6f, Interpolation.pow5Out)));
	}
	@Override
	public void show() {
		// The game mode is parsed here and again after asset loading, and it picks the language
		// index for the help dialog text.
		gameMode = Integer.parseInt(game.settings.getGameMode());
		// finishLoading blocks until both asset groups are loaded, so the skin regions and the
		// click sound below can be fetched synchronously.
		game.assets.loadCommonAssets();
		game.assets.loadScreenAssets();
		game.assets.manager.finishLoading();
    // Only the exact setting "0" (any case) hides the score label; any other value shows it and
    // makes update() refresh it every frame.
    if(game.settings.getShowConsole().equalsIgnoreCase("0")){
	    showScore = false;
    }else{
    	showScore = true;
    }
		gameMode = Integer.parseInt(game.settings.getGameMode());
		screenAssets = new ScreenAssets(game);
		// The stage uses the game's fixed world size stretched to the window, so screenWidth and
		// screenHeight below are world units, not pixels.
		stage = new Stage(new StretchViewport(game.getWorldWidth(), game.getWorldHeight()));
		game.assets.manager.finishLoading();
		screenWidth  = stage.getWidth();
		screenHeight = stage.getHeight();



		particleEffect = new ParticleEffect();

		particleEffect.load(Gdx.files.internal("sparklingstar.pe"),Gdx.files.internal(""));

		particleActor = new TextureHolder(particleEffect, (int) (screenWidth / 2), 0);
		particleActor.start();
		particleActor.setOrigin(1);
		particleActor.setRange(0,300);

		crescentImage = new Image(game.getSkin().getRegion("crescent"));
		crescentImage.setPosition(40,screenHeight - crescentImage.getHeight()-40);

		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("ttf/Cloudy.ttf"));
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		// Purchased builds get a 24 size font, others 20; the generator is disposed at once, while
		// the generated font is kept and disposed in dispose().
		parameter.size = game.getPurchases().isPurchased(game.getPlatform()) ? 24:20;
		font = generator.generateFont(parameter);
		generator.dispose();
		labelStyle = new Label.LabelStyle();
		labelStyle.font = font;

		ImageButton.ImageButtonStyle imageButtonStyle = new ImageButton.ImageButtonStyle();
		imageButtonStyle.up = game.getSkin().getDrawable("eyeOpen");
		imageButtonStyle.checked = game.getSkin().getDrawable("eyeClosed");
		eyeImage = new ImageButton(imageButtonStyle);

		mainTable = new Table();

		mainTable.setSize(screenWidth, screenHeight);

		eyeGroup = new Table();
		// The equal side padding leaves screenWidth - 100 of empty space before the first table,
		// which the delayed setScrollX below scrolls past so the first table starts at the left
		// edge.
		eyeGroup.padLeft(screenWidth - 100);
		eyeGroup.padRight(screenWidth - 100);
		// Each table appends exactly 50 labels (10 lines of 5 cells) to cellLabels, in order. The
		// quotient lookup in the eye button handler depends on this count.
		for (int i = 0; i < 10; i++) {
			tableGroups.add(new Table());
			tableGroups.peek().setBackground(game.getSkin().getDrawable("rounded35"));
			tableGroups.peek().setColor(Game.COLORS.hexToColor("027b9e", 0.9f));
			tableGroups.peek().padTop(20f);
			tableGroups.peek().padBottom(20f);
			// Setting increment to i + 1 and accumulator to 0 here is what makes cellText produce
			// table i's divisor and dividends.
			increment++;
			accumulator = 0;
			// Copied into an effectively final local so the click listener keeps its own table
			// index.
			int index = i;
			for (int j = 0; j < 10; j++) {
				for (int k = 0; k < 5; k++) {
					cellLabels.add(new Label(cellText(i, j,k), labelStyle));
					// 16 is right alignment, so the numbers line up on their right edges within
					// each column.
					cellLabels.peek().setAlignment(16);
					tableGroups.peek().add(cellLabels.peek()).left().padLeft(6).padRight(6);
				}
				tableGroups.peek().row();
				if(j == 9) {
					eyeButtons.add(new ImageButton(imageButtonStyle));
					// The name holds the table index as text; the handler parses it back to find
					// that table's block of 50 labels.
					eyeButtons.peek().setName(String.valueOf((i)));
					eyeButtons.get(i).addListener(new ClickListener() {
						@Override
						public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
							super.touchUp(event, x, y, pointer, button);
							// The handler reads the button's checked state after the click:
							// checked hides every quotient label of the table, unchecked shows
							// them again. For table 2, j = 1 gives index 4 + 100 = 104, the
							// quotient of its first line.
							if(eyeButtons.get(index).isChecked()) {
								eyeButtons.get(index).setChecked(true);
							}else{
								eyeButtons.get(index).setChecked(false);
							}
							System.out.println("eyes: " + eyeButtons.get(index).getName());
							// Shows or hides the quotient column of this table
							for(int j = 1;j<(10+1);j++) {
								if(eyeButtons.get(index).isChecked()) {
									cellLabels.get((j * 5 - 1) + (Integer.parseInt(eyeButtons.get(index).getName()) * 50)).addAction(Actions.hide());
								}else{
									cellLabels.get((j * 5 - 1) + (Integer.parseInt(eyeButtons.get(index).getName()) * 50)).addAction(Actions.show());
								}
							}


						}
					});
					// Four empty cells push the eye button into the fifth column, under the
					// quotients it controls.
					tableGroups.peek().add().padLeft(6).padRight(6);
					tableGroups.peek().add().padLeft(6).padRight(6);
					tableGroups.peek().add().padLeft(6).padRight(6);
					tableGroups.peek().add().padLeft(6).padRight(6);
					tableGroups.peek().add(eyeButtons.peek()).padLeft(6).padRight(6).padTop(10f);
					tableGroups.peek().row();
				}
			}



			eyeGroup.add(tableGroups.peek()).padLeft(10f).padRight(10f);
		}
		// The math table comes from the game and is shared, so this screen only sizes it, parks it
		// off screen to the right and adds it to the stage.
		mathTable = game.getMathTable();
		mathTable.setSize(screenWidth, screenHeight);
		mathTable.setX(screenWidth + 20);
		scroller = new ScrollPane( eyeGroup ,screenAssets.getScrollStyle());
		scroller.setFlickScroll(true);
		scroller.setClamp(false);
		scroller.setSmoothScrolling(true);
		scroller.setFadeScrollBars(true);
		scroller.setOverscroll(false, true);
		scroller.setVariableSizeKnobs(false);
		// Delayed by a second, so the scroll position is set after the pane has been laid out.
		scroller.addAction(Actions.sequence(Actions .delay(1.0f), Actions .run(new Runnable() {
			@Override
			public void run() {
				scroller.setScrollX(screenWidth-100);
			}
		})));

		mainTable.add(scroller).height(screenHeight);

		skyImage = new Image(game.getSkin().getRegion("skyGradation"));
		skyImage.setSize(screenWidth, screenHeight);
		skyImage.setPosition(0, 0);
		skyImage.setColor(Color.valueOf("673d96"));

		boxImage = new Image(game.getSkin().getRegion("boxWhite"));
		boxImage.setSize(screenWidth, screenHeight);
		boxImage.setPosition(0, 0);
		boxImage.setColor(Color.valueOf("b275f6"));


		clickSound = game.assets.manager.get(SettingsKeys.CLICK_SOUND,Sound.class, false);


		playButton = new ImageButton(screenAssets.getPlayStyle());
		playButton.setOrigin(1);
		playButton.setTransform(true);
		// The tap sound and a short bounce play before advanceScreen runs, and canClick blocks
		// repeat taps; playButton.isDisabled() is checked first, but this class never disables it.
		playButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if(!playButton.isDisabled()) {
					if(canClick) {
						canClick = false;
						if (clickSound != null) {
							clickSound.play();
						}
								playButton.addAction(Actions.sequence(Actions.scaleTo(.85f, .85f),
										Actions.scaleTo(1, 1, .7f, Interpolation.bounceOut),
										Actions.run(new Runnable() {
											@Override
											public void run() {
												advanceScreen();
											}
										})
								));
							}
					return super.touchDown(event, x, y, pointer, button);
				}

				return super.touchDown(event, x, y, pointer, button);
			}
		});
		playButton.setPosition(20, 20);
		playButton.setDisabled(false);
		playButton.setPosition(20, 20);


		iconButton = new ImageButton(screenAssets.getIconStyle());
		// Centres the icon on the play button so the intro animations rise from and fall back into
		// it.
		iconButton.setPosition(playButton.getX() + (playButton.getWidth()/2) - (iconButton.getWidth()/2) , playButton.getY() + (playButton.getHeight()/2) - (iconButton.getHeight()/2));
		iconButton.setScale(0);
		iconButton.setTransform(true);
		iconButton.setOrigin(1);
		if(game.settings.getGameMode().equalsIgnoreCase("0")){
			iconButton.setChecked(true);
		} else {
			iconButton.setChecked(false);
		}
		// Disabled so the icon only shows the game mode through its checked state (checked when
		// mode is "0") and ignores taps.
		iconButton.setDisabled(true);

		infoButton = new ImageButton(screenAssets.getInfoStyle());
		infoButton.setOrigin(1);
		infoButton.setTransform(true);
		infoButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if(!infoButton.isDisabled()) {
					infoButton.setDisabled(true);
					if (clickSound != null) {
						clickSound.play();
					}

					togglePanel();
				}
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		// Toggle and help are placed at this same spot, so while the menu is closed all three
		// buttons sit stacked in the bottom-right corner.
		infoButton.setPosition(screenWidth - infoButton.getWidth() - 20, 20);

		toggleButton = new ImageButton(screenAssets.getToggleStyle());
		toggleButton.setOrigin(1);
		toggleButton.setTransform(true);
		toggleButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (clickSound != null) {
					clickSound.play();
				}
				onChoice(0);


				showMathTable(0);

				return super.touchDown(event, x, y, pointer, button);
			}
		});
		toggleButton.setPosition(screenWidth - toggleButton.getWidth() - 20, 20);

		if(panelHidden)toggleButton.setDisabled(false);
		else toggleButton.setDisabled(true);
		helpButton = new ImageButton(game.getHelpButtonStyle());
		helpButton.setOrigin(1);
		helpButton.setTransform(true);
		helpButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				// Shares the play button's canClick gate, so a help tap also blocks the play
				// button until Game.EVENT_ENABLE_CLICK.
				if(!canClick) return;
				canClick = false;
				if (clickSound != null) {
					clickSound.play();
				}
				onChoice(1);

						helpButton.addAction(Actions.sequence(Actions.scaleTo(.85f, .85f),
								Actions.scaleTo(1, 1, .7f, Interpolation.bounceOut),
								Actions.run(new Runnable() {
									@Override
									public void run() {
										// Opens after the bounce finishes; title and body come
										// from the game's strings, in the game's language when
										// game mode is 0 and at index 0 otherwise.
										game.getInfoDialog().showInfo(
													0,
													game.getStrings().get(
															"gameWordMakerInfoTitle",
															gameMode == 0 ? game.getLanguage() : 0
													),
													game.getStrings().get(
															"LearningMath",
															gameMode == 0 ? game.getLanguage() : 0
													),
													VeltaTiaLabels.INFO
											);

										releaseAds();
									}
								})
						));


				super.touchUp(event, x, y, pointer, button);
			}
		});
		helpButton.setPosition(screenWidth - helpButton.getWidth() - 20, 20);


		// Placed after the stage in the multiplexer and returns false, so key presses not handled
		// by the stage are passed on unhandled.
		inputAdapter = new InputAdapter() {
			@Override
			public boolean keyDown(int keycode) {
				playButton.isDisabled();

				return false;
			}
		};


		inputMultiplexer = new InputMultiplexer();

		overlay = new Group();

		overlayLayer = new Group();
		overlayLayer.setPosition(0, 0);

		// Actors are added back to front: backgrounds first, then dialogs, store overlay and score label
		// on top. The help button is added only when the purchases are not ad-free.
		stage.addActor(boxImage);
		stage.addActor(skyImage);
		stage.addActor(crescentImage);
		stage.addActor(particleActor);
		stage.addActor(mainTable);
		stage.addActor(iconButton);
		stage.addActor(overlay);

			stage.addActor(playButton);
		if(!consentParams.getPurchaseSettings().isAdFree(game.getPlatform())) {
			stage.addActor(helpButton);

		}
		stage.addActor(toggleButton);
		stage.addActor(infoButton);
		stage.addActor(mathTable);
		stage.addActor(game.getFrontLayer());
		stage.addActor(game.getInfoDialog());

		game.getInfoDialog().hide();
		stage.addActor(overlayLayer);

		overlayLayer.addActor(game.getBackgroundOverlay());

		promoBanner = game.getPromoBanner();
		stage.addActor(promoBanner);

		scoreLabel = game.getScoreLabel();
		if(showScore) stage.addActor(scoreLabel);

		if (!consentParams.getPurchaseSettings().isAdFree(game.getPlatform())) {
			showAdDialog();
		}

		// Clears the old processor before building the multiplexer, so no input reaches the
		// previous screen's handler during the switch.
		Gdx.input.setInputProcessor(null);
		inputMultiplexer.addProcessor(stage);
		inputMultiplexer.addProcessor(inputAdapter);
		Gdx.input.setInputProcessor(inputMultiplexer);
		// Catches the Android back key so it reaches the stage and adapter instead of closing the
		// app.
		Gdx.input.setCatchKey(Input.Keys.BACK,true);



		scorePrefix = game.getScorePrefix();



		// fadeOut(0) hides the stage at once, it fades in over 1.8 seconds after a 1 second wait,
		// and the analytics event is logged 4 seconds later, about 6.8 seconds after show.
		stage.addAction(
				Actions.sequence(
						Actions.fadeOut(0f),
						Actions.delay(1),
						Actions.fadeIn(1.8f, Interpolation.linear),
						Actions.delay(4f),
						Actions.run(
								new Runnable() {
									@Override
									public void run() {
										adConfig.logAnalyticsEvent("TableDivision");
									}
								}
						)
				)
		);

		updateAdScreen();

		playIntro();
		// menuOpen starts false, so this call fans the toggle and help buttons out as the screen
		// opens.
		togglePanel();

			// The math table slides in 2 seconds after show, while the stage is still fading in.
			showMathTable(2);


	}

	@Override
	public void dispose() {
		particleEffect.dispose();
		// Set before the rest of the teardown so the delayed ad-dialog and icon-bounce runnables
		// do nothing if they fire afterwards.
		disposed = true;
		font.dispose();
		screenAssets.dispose();
		game.assets.unloadScreenAssets();
		game.assets.unloadCommonAssets();

		// The stage is disposed last, after the assets are unloaded.
		stage.dispose();
	}

	@Override
	public void handleEvent(int handleEventType) {

		// Each check below is an independent if, and eventReceived and eventHandled are set for
		// every event type, not only the ones matched here.
		if(handleEventType == Game.EVENT_REFRESH_AD) {
			if(!game.getPurchases().isPurchased(game.getPlatform())) {
				game.getAdManager().refresh();
			}
		}
		if (handleEventType  == Game.EVENT_EXIT){
			advanceScreen();
		}
		if (handleEventType  == Game.EVENT_HIDE_BACKGROUND){
			game.getBackgroundOverlay().setState(Game.BACKGROUND_HIDDEN);
			mathTable.onSettingsChanged();
		}
		if (handleEventType  == Game.EVENT_CLEAR_SHELF){
			promoBanner.open(0);
		}
		eventReceived = true;
		eventHandled = true;
		if (handleEventType  == Game.EVENT_ENABLE_CLICK){
			canClick = true;
		}
	 	if (handleEventType  == Game.EVENT_REWARDED_AD_SHOWN){

			Gdx.app.log("IAB", "POST_REWARDED_AD_SHOW");
			game.getBackgroundOverlay().setState(Game.BACKGROUND_HIDDEN);

		}
		if (handleEventType  == Game.EVENT_INPUT_OFF) {
			inputEnabled = false;

		}
		if (handleEventType  == Game.EVENT_INPUT_ON) {
			// Input is marked enabled again only 30 seconds after this event, through an action on
			// overlay, so it depends on the stage still acting.
			if(overlay!=null)
			overlay.addAction(Actions.sequence(Actions .delay(30), Actions .run(new Runnable() {
				@Override
				public void run() {
					inputEnabled = true;

				}
			})));
		}

		if (handleEventType  == Game.EVENT_AD_STATUS_CHANGED) {
			updateAdScreen();
		}

	}

	@Override
	public void pause() {
	}

	@Override
	public void render() {
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {

		// Passing true recentres the camera, so the stretched world stays aligned with the window
		// after a resize.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void resume() {
		game.assets.manager.update();
		// Blocks until any assets queued while paused are loaded again, before the next frame
		// draws.
		game.assets.manager.finishLoading();
	}

	@Override
	public void update() {
		// The particle actor is advanced here as well as by stage.act in render.
		particleActor.update(Gdx.graphics.getDeltaTime());
		if(showScore) scoreLabel.setText(scorePrefix + game.getScore());
		// The crescent's y follows the scroller as 40 + 60 * scroller.getScrollPercentX(); a getScrollPercentX() of
		// 0.5 places it at 70.
		if(scroller.isFlinging() || scroller.isPanning()) {
			crescentImage.setX(
					(scroller.getScrollPercentX() * 60) + 40
			);
		}
	}

}
