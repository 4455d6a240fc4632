/*
 * Builds a multiplication-table screen: ten rows of ten equations, each row with an eye button
 * that hides or shows its products, shown in a horizontally scrolling pane over layered
 * backgrounds. create loads assets, builds the stage in draw order and wires the listeners. render
 * and update then advance the stage actions, the sparkle particles and the crescent's scroll
 * parallax. keyDown receives game event codes that restore input, show the banner or bonus panel,
 * track interstitial state and can trigger navigation. The flags inputEnabled, ready and disposed
 * are shared between the listeners, those events and delayed stage actions; the play tap leaves
 * through openNextScreen, which picks the next screen from the game's launch mode.
 */
package app.game;

import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import config.Settings;
import app.billing.AdConfig;
import app.billing.ConsentParams;
import app.billing.Game;
import dialogs.OfflineAdDefaults;
import dialogs.OfflineAdMessages;
import app.veltatia.VeltaTiaScreen;
import app.menu.AdLoadingScreen;
import panels.BonusPanel;
import app.screen.BaseScreen;
import skin.UiAssets;
import widgets.AdLayer;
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
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class MultiplicationScreen extends BaseScreen
{
	private BonusPanel bonusPanel;
	private Game game;
	private Label.LabelStyle labelStyle;
	private Label scoreLabel;
	private MathTableScreen mathTable;
	private ParticleEffect sparkleEffect;
	private Table tableGroup;
	private Table eyeGroup;

	private InputAdapter inputHandler;
	private InputMultiplexer inputMultiplexer;
	private ScrollPane scrollPane;
	private UiAssets assets;
	private Sound sound;
	private AdConfig adConfig;
	private AdLayer adLayer;

	private String prefix;
	private float screenWidth;
	private float screenHeight;
	private ImageButton playButton, cardButton, musicButton, hintButton,
			helpButton, eyeImage;
	private Image skyImage,boxImage, crescentImage;
	private Stage stage;

	private BitmapFont font;
	/**
	 * Cleared by the play and help taps so each acts once; only EVENT_ENABLE_INPUT in keyDown sets
	 * it back to true.
	 */
	private boolean inputEnabled = true;
	private boolean showFps = false;
	private boolean hintVisible = true;
	private boolean menuOpen = false;
	/**
	 * Set in dispose; delayed runnables such as the ad prompt and pulseCard check it before
	 * touching actors.
	 */
	private boolean disposed = false;
	private boolean adShown=false;
	private boolean needsRefresh=false;
	private boolean ready=true;

	/**
	 * Parsed from prefs in create. A value of 0 makes the help dialog fetch its strings with
	 * game.getLanguage(); any other value uses index 0.
	 */
	private int level = 0;
	private ConsentParams consentParams;

	private Group adPromptLayer,overlayTable;
	private TextureHolder sparkleActor;
	/**
	 * One Table per multiplication row, ten in all, laid side by side inside eyeGroup.
	 */
	private Array<Table> rowGroups = new Array<>();
	/**
	 * All 500 cell labels in build order, 50 per row and 5 per equation, so row r, column c, cell
	 * i sits at r*50 + c*5 + i; for example, r=2, c=3, i=4 gives 119.
	 */
	private Array<Label> cellLabels = new Array<>();
	/**
	 * One eye button per row, added in row order, so the index in this array equals the row number
	 * stored in the button's name.
	 */
	private Array<ImageButton> eyeButtons = new Array<>();

	/**
	 * Hides the banner as soon as the screen is constructed; showAdsIfAllowed at the end of create
	 * decides whether it comes back.
	 */
	public MultiplicationScreen(Game game, AdConfig adConfig,
                                ConsentParams consentParams) {
		this.game = game;
		this.consentParams = consentParams;
		this.adConfig = adConfig;
		adConfig.hideBannerAd();
	}

	/**
	 * Preloads an interstitial before the 0.5 s stage fade, so one can be ready when launch mode 1
	 * waits on runAfterInterstitial. Reached from the play button's bounce sequence and from
	 * EVENT_PLAY in keyDown.
	 */
	private void openNextScreen ()
	{
		adConfig.preloadInterstitialAd();
		stage.addAction ( Actions.sequence ( Actions.fadeOut ( 0.5f ), Actions.run ( new Runnable ( ) {
												@Override public void run ( ) {
													// Modes 0 and 3 switch screens at once, and mode 1
													// waits for runAfterInterstitial. Any other launch mode
													// leaves this screen showing, with input still off
													// from the play tap.
													if ( game.getLaunchMode() == 0 ) {
														game.getScreenManager()
																.showScreen ( new MenuScreen ( game, adConfig, consentParams ),
																		new AdLoadingScreen ( game, "Loading..", -1, true, adConfig, consentParams ) );
													} else if ( game.getLaunchMode() == 3 ) {
														game.getScreenManager()
																.showScreen ( new VeltaTiaScreen ( game, adConfig, consentParams, Game.veltaTiaType ),
																		new AdLoadingScreen ( game, "Loading..",
																				-1, true, adConfig, consentParams ) );
													} else if ( game.getLaunchMode() == 1 ) {
														adConfig.runAfterInterstitial ( new Runnable ( ) {
															@Override public void run ( ) {
																game.getScreenManager()
																		.showScreen ( new MenuScreen ( game, adConfig, consentParams ),
																				new AdLoadingScreen ( game, "Loading..",
																						-1, true, adConfig, consentParams ) );
															}
														} );
													}
												}
											}
										)
								)
		);
	}

	/**
	 * Attaches the game's shared ad layer to adPromptLayer, then waits 40 s when the platform is 2
	 * and game.getAdDelay() seconds otherwise. After that it shows a prompt at the play button's
	 * position, using a message id and localized text that depend on the platform. create calls it
	 * only when purchase features are disabled for this platform.
	 */
	private void showAdPrompt ()
	{
		adLayer = game.getAdLayer();
		adPromptLayer.addActor ( adLayer );
		adPromptLayer.addAction ( Actions.sequence ( Actions.delay (  (game.getPlatform() ==2) ? 40.0f : game.getAdDelay() ), Actions.run ( new Runnable ( ) {
											@Override public void run ( ) {
												// The delay can outlast this screen, so the prompt
												// is skipped once dispose has run.
												if ( ! disposed ) {
													if ( game.getPlatform() == 2 ) {
														adLayer.showPrompt ( OfflineAdMessages.IOS_MESSAGE_ID,
																game.getStrings().getLocalized ( "veltaTiaTextIOS", 0 ),
																playButton.getX(), playButton.getY() );
													} else {
														adLayer.showPrompt ( OfflineAdMessages.MESSAGE_ID,
																game.getStrings().getLocalized ( "continueAfterAd", 0 ),
																playButton.getX(), playButton.getY());							}
												}
											}
										}
								)
						)
		);

	}

	/**
	 * Maps a cell position within one equation to its text: 0 gives row+1, 1 gives "x", 2 gives
	 * col+1, 3 gives "=", and any other index gives the product. For example, row 2 and col 4 give
	 * "3", "x", "5", "=", "15".
	 */
	private String cellText(int row, int col, int index)
	{
		if (index == 1) return "x";
		if (index == 3)
		{
            return "=";
        }
		if (index == 2)
		{
            return String.valueOf(col + 1);
        }
		if (index == 0)
		{
            return String.valueOf(row + 1);
        }
		return String.valueOf((col + 1) * (row + 1));
	}
	/**
	 * The card hops up 4 units and, after 0.3 s, drops by the play button's height plus 4, so its
	 * net drop equals that height. In parallel, after 0.4 s it scales to 0.7 and then snaps to
	 * scale 0, which hides it again. animateIntro schedules it 14 s after the card appears.
	 */
	private void pulseCard() {
		if (disposed)
			return;
		cardButton.addAction(
				Actions
						.parallel(Actions
										.sequence(Actions
														.moveBy(
																0f, 4f,
																0.1f,
																Interpolation.exp10Out),
												Actions.delay(0.3f),
												Actions.moveBy(
														0f,
														-playButton
																.getHeight()
																- 4f,
														0.3f,
														Interpolation.pow4Out)),
								Actions
										.sequence(Actions
														.delay(0.4f),
												Actions
														.scaleTo(
																0.7f,
																0.7f,
																0.3f,
																Interpolation.pow4Out),
												Actions.scaleTo(0f,
														0f))));
	}
	/**
	 * Only hides the banner; the help button calls it right after opening the info dialog.
	 */
	private void releaseAds ()
	{
		adConfig.hideBannerAd();
	}

	/**
	 * The intro runs only while the app-opened count from prefs is 3 or less; parseInt throws
	 * NumberFormatException on a non-numeric value. After 1.5 s the card, which create left at
	 * scale 0 centred on the play button, rises above it and grows from 0.7 to full size. It then
	 * waits 14 s before pulseCard hides it.
	 */
	private void animateIntro() {

		if (Integer.parseInt(game.prefs.getAppOpened()) > 3)
			return;
		cardButton.addAction(Actions.parallel(
				Actions.sequence(
						Actions.delay(1.5f), Actions.moveBy(0f, playButton.getHeight() + 1f, 0.5f, Interpolation.exp10Out),
						Actions.delay(0.25f), Actions.moveBy(0f, -5f, 0.25f, Interpolation.pow4Out)),
				Actions.sequence(Actions.delay(1.5f), Actions.scaleTo(0.7f, 0.7f), Actions.scaleTo(1f,1f, 0.5f, Interpolation.exp10Out),
						Actions.delay(14f),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								pulseCard();
							}
						}))

		));
	}

	/**
	 * Purchase settings enabled for this platform hide the banner, otherwise it is shown. Runs at
	 * the end of create and again on EVENT_PURCHASES_UPDATED.
	 */
	private void showAdsIfAllowed ()
	{
		if ( consentParams.getPurchaseSettings ( ).isEnabled ( game.getPlatform() ) )
			adConfig.hideBannerAd ( );
		else
			adConfig.showBannerAd ( );
	}

	/**
	 * Opening spins the music button through 360 degrees and fans the hint and help buttons out to
	 * its left. Closing spins it back and pulls both buttons onto the music button's position. The
	 * music button's listener disables it before calling here, and the run at the end of each move
	 * re-enables it, so taps wait for the animation to finish.
	 */
	private void toggleMenu() {
		if (!menuOpen) {
			menuOpen = true;
			// Starting both buttons at -90 degrees lets the following +90 rotation end with them
			// upright.
			hintButton.setRotation(-90f);
			helpButton.setRotation(-90f);
			musicButton.addAction(
					Actions.parallel(
							Actions.rotateBy(360f, 0.8f, Interpolation.exp10Out),
							Actions.run(new Runnable() {
								public void run() {
									// The inner Runnable runs as soon as the parallel starts, so
									// these moves begin alongside the spin. Targets use the
									// current positions: with a width of 80 at x 600, hint goes to
									// 510 (600-80-10) and help to 420 (600-160-20).
									hintButton
											.addAction(Actions
															.parallel(Actions
																			.rotateBy(90f, 0.8f,
																					Interpolation.exp10Out),
																	Actions.scaleTo(1f,
																			1f, 0.8f,
																			Interpolation.exp10Out),
																	Actions.sequence(
																			Actions.moveTo(hintButton
																							.getX()
																							- hintButton
																							.getWidth()
																							- 10f,
																					hintButton
																							.getY(),
																					0.8f,
																					Interpolation.exp10Out),
																			Actions.run(new Runnable() {
																				public void run() {
																					musicButton
																							.setDisabled(false);
																				}
																			}))));
									helpButton
											.addAction(Actions
															.parallel(Actions
																			.rotateBy(90f, 0.8f,
																					Interpolation.exp10Out),
																	Actions.scaleTo(1f,
																			1f, 0.8f,
																			Interpolation.exp10Out),
																	Actions.sequence(
																			Actions.moveTo(helpButton
																							.getX()
																							- helpButton
																							.getWidth()
																							* 2 - 20f,
																					helpButton
																							.getY(),
																					0.8f,
																					Interpolation.exp10Out),
																			Actions.run(new Runnable() {
																				public void run() {
																					musicButton
																							.setDisabled(false);
																				}
																			}))));
								}
							})));
		} else {
			menuOpen = false;
			musicButton
					.addAction(Actions
							.parallel(Actions
											.rotateBy(360 * -1f, 0.8f,
													Interpolation.exp10Out),
									Actions.run(new Runnable() {
										public void run() {
											// Closing shrinks both buttons to 0.95 and moves them
											// back under the music button, using the exp10In curve
											// where opening used exp10Out.
											hintButton
													.addAction(Actions
																	.parallel(Actions
																					.rotateBy(90 * -1f, 0.8f,
																							Interpolation.exp10Out),
																			Actions.scaleTo(
																					0.95f,
																					0.95f,
																					0.8f,
																					Interpolation.exp10In),
																			Actions.sequence(
																					Actions.moveTo(
																							musicButton
																									.getX(),
																							musicButton
																									.getY(),
																							0.8f,
																							Interpolation.exp10In),
																					Actions.run(new Runnable() {
																						public void run() {
																							musicButton
																									.setDisabled(false);
																						}
																					}))));
											helpButton
													.addAction(Actions
																	.parallel(Actions
																					.rotateBy(90 * -1f, 0.8f,
																							Interpolation.exp10Out),
																			Actions.scaleTo(
																					0.95f,
																					0.95f,
																					0.8f,
																					Interpolation.exp10In),
																			Actions.sequence(
																					Actions.moveTo(
																							musicButton
																									.getX(),
																							musicButton
																									.getY(),
																							0.8f,
																							Interpolation.exp10In),
																					Actions.run(new Runnable() {
																						public void run() {
																							musicButton
																									.setDisabled(false);
																						}
																					}))));
										}
									})));
		}
	}

	private void onOptionSelected(int option) {
	}

	/**
	 * Slides the shared math table from wherever it sits so that its left edge reaches mid-screen,
	 * over 0.6 s after the given delay. For example, with a width of 800 it moves from 820, where
	 * create parked it, to 400. create calls it with a 2 s delay and the hint button with none.
	 */
	public void showTable(float delay) {
		System.out.println("mathTable.getX():" + mathTable.getX());
		mathTable.addAction(Actions.sequence(
				Actions.delay(delay),
				Actions.moveTo(screenWidth / 2,
						mathTable.getY(),
						0.6f, Interpolation.pow5Out)));
	}

	/**
	 * Order matters: textures and sounds are loaded synchronously with finishLoading before the
	 * skin regions, fonts and click sound are read. The StretchViewport makes screenWidth and
	 * screenHeight world units rather than pixels.
	 */
	@Override
	public void create() {

		level = Integer.parseInt(game.prefs.getLevel());
		game.loader.loadTextures();
		game.loader.loadSounds();
		game.loader.manager.finishLoading();
		// A showConsole value of "0", in any case, keeps the score label off the stage; any other
		// value adds it and makes update refresh it.
		if (game.prefs.getShowConsole().equalsIgnoreCase("0"))
			showFps = false;
		else
			showFps = true;
		level = Integer.parseInt(game.prefs.getLevel());
		assets = new UiAssets(game);
		stage = new Stage(new StretchViewport(game.getWorldWidth(), game.getWorldHeight()));
		game.loader.manager.finishLoading();
		screenWidth = stage.getWidth();
		screenHeight = stage.getHeight();
		sparkleEffect = new ParticleEffect();
		// The particle file's images are looked up from the internal root directory.
		sparkleEffect.load(Gdx.files.internal("sparklingstar.pe"), Gdx.files.internal(""));
		// The sparkle emitter is placed at the horizontal centre of the bottom edge.
		sparkleActor = new TextureHolder(sparkleEffect, (int)(screenWidth/2), 0);
		sparkleActor.setOrigin(1);
		sparkleActor.setEmitterSize(0, 300);
		crescentImage = new Image(game.getSkin().getRegion(("crescent")));
		crescentImage.setPosition(40, screenHeight-crescentImage.getHeight()-40);
		FreeTypeFontGenerator gen = new FreeTypeFontGenerator(Gdx.files.internal("ttf/Cloudy.ttf"));
		FreeTypeFontGenerator.FreeTypeFontParameter params = new FreeTypeFontGenerator.FreeTypeFontParameter();
		// The font is 24 px when game features are enabled for this platform and 20 px otherwise.
		// The generator is disposed right after generateFont, since the generated font no longer
		// needs it.
		params.size = game.getFeatures().isEnabled(game.getPlatform()) ? 24 : 20;
		font = gen.generateFont(params);
		gen.dispose();
		labelStyle = new Label.LabelStyle();
		labelStyle.font = font;
		// Shared by eyeImage and every row's eye button: the open-eye drawable when up, the
		// closed-eye drawable when checked.
		ImageButton.ImageButtonStyle eyeStyle = new ImageButton.ImageButtonStyle();
		eyeStyle.up = game.getSkin().getDrawable("eyeOpen");
		eyeStyle.checked = game.getSkin().getDrawable("eyeClosed");
		eyeImage = new ImageButton(eyeStyle);

		tableGroup = new Table();
		tableGroup.setSize(screenWidth, screenHeight);
		eyeGroup = new Table();
		// Padding of screenWidth-100 on both sides leaves empty scroll room around the rows. For
		// example, a width of 800 gives 700 on each side, and the delayed setScrollX(700) then
		// brings the first row into view.
		eyeGroup.padLeft(screenWidth-100);
		eyeGroup.padRight(screenWidth-100);
		// Each row gets a rounded, tinted Table holding one line of five labels per multiplier.
		// Its last line is four empty cells plus the eye button, so the button sits under the
		// product column. Labels are appended in the same order cellText indexes them.
		for(int r=0; r<10; r++){
			rowGroups.add(new Table());
			rowGroups.peek().setBackground(game.getSkin().getDrawable("rounded35"));
			rowGroups.peek().setColor(Game.palette.color("027b9e",0.9f));
			rowGroups.peek().padTop(20f);
			rowGroups.peek().padBottom(20f);
			for (int col = 0; col < 10; col++) {
				for(int index=0; index < 5; index++){
					cellLabels.add(new Label(cellText(r,col,index), labelStyle));
					// 8 is the libGDX Align.left flag.
					cellLabels.peek().setAlignment(8);
					rowGroups.peek().add(cellLabels.peek()).left().padLeft(6).padRight(6);
				}
				rowGroups.peek().row();
				if (col == 9) {
					eyeButtons.add(new ImageButton(eyeStyle));
					eyeButtons.peek().setName(String.valueOf(r));
					// Final copy of r for the listener; eyeButtons.get(r) is the button just
					// added, because exactly one is added per row.
					final int row = r;
					// On touchUp it hides all ten product labels of this row when the button is
					// checked and shows them otherwise.
					eyeButtons.get(r).addListener(new ClickListener() {
						public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
							super.touchUp(event, x, y, pointer, button);
							if(eyeButtons.get(row).isChecked()){
								eyeButtons.get(row).setChecked(true);
							}else{
								eyeButtons.get(row).setChecked(false);
							}
							System.out.println("eyes: "+eyeButtons.get(row).getName());
							// each row has 10 equations of 5 cells; the 5th cell holds the product
							for(int i=1; i<11; i++){
								// Worked example: for row 2, i=1 gives 1*5-1 + 2*50 = 104 and i=10
								// gives 49 + 100 = 149. For row 9, i=10 gives 499, the last label.
								// The number parsed from getName() must be 0 to 9, or get(num) leaves
								// the 500 labels.
								int num = i*5-1 + (Integer.parseInt(eyeButtons.get(row).getName()))*50;
								if(eyeButtons.get(row).isChecked()) {
									cellLabels.get(num).addAction(Actions.hide());
								}else{
									cellLabels.get(num).addAction(Actions.show());
								}
							}
						}
					});

					// Four empty cells shift the eye button into the fifth, product, column.
					rowGroups.peek().add().padLeft(6).padRight(6);
					rowGroups.peek().add().padLeft(6).padRight(6);
					rowGroups.peek().add().padLeft(6).padRight(6);
					rowGroups.peek().add().padLeft(6).padRight(6);
					rowGroups.peek().add(eyeButtons.peek()).padLeft(6).padRight(6).padTop(10);
					rowGroups.peek().row();
				}
			}
			// Rows are added without row() calls, so they line up horizontally and the pane
			// scrolls sideways.
			eyeGroup.add(rowGroups.peek()).padLeft(10).padRight(10);
		}
		// The math table is a shared game object; it is sized to the screen and parked 20 units
		// past the right edge until showTable slides it in.
		mathTable = game.getMathTable();
		mathTable.setSize(screenWidth, screenHeight);
		mathTable.setX(screenWidth + 20);
		scrollPane = new ScrollPane ( eyeGroup, assets.getScrollStyle() );
		scrollPane.setFlickScroll(true);
		scrollPane.setClamp(false);
		scrollPane.setSmoothScrolling(true);
		scrollPane.setFadeScrollBars(true);
		// Overscroll is off horizontally and on vertically.
		scrollPane.setOverscroll(false,true);
		scrollPane.setVariableSizeKnobs(false);

		// The 1 s delay matches the stage's own 1 s wait before fading in, so the jump to the
		// first row happens while the stage is still transparent.
		scrollPane.addAction(Actions.sequence(
				Actions.delay(1.0f),
				Actions.run(new Runnable() {
							  @Override public void run ( ) {
								  scrollPane.setScrollX(screenWidth-100);
							  }
						  }
						)));
		tableGroup.add ( scrollPane ).height ( screenHeight );

		// boxImage is added to the stage before skyImage, so the tinted sky gradient draws over
		// the tinted white box, and both fill the screen.
		skyImage = new Image ( game.getSkin().getRegion ( "skyGradation") );
		skyImage.setSize ( screenWidth, screenHeight );
		skyImage.setPosition ( 0, 0 );
		skyImage.setColor ( Color.valueOf ( "673d96" ) );
		boxImage = new Image ( game.getSkin().getRegion ( "boxWhite") );
		boxImage.setSize ( screenWidth, screenHeight );
		boxImage.setPosition ( 0, 0 );
		boxImage.setColor ( Color.valueOf ( "b275f6" ) );
		// Passing false to get makes it return null instead of throwing when the click sound is
		// not loaded, which is why every play call checks sound for null.
		sound = game.loader.manager.get ( Settings.CLICK_SOUND, Sound.class , false);

		playButton = new ImageButton ( assets.getPlayStyle ( ) );
		playButton.setOrigin ( 1 );
		playButton.setTransform ( true );
		playButton.addListener ( new ClickListener ( )
				{
					@Override public boolean touchDown ( InputEvent e, float x, float y, int p, int m)
					{
						// inputEnabled makes the tap one-shot, and the help button clears the same
						// flag. Both stay blocked until keyDown gets EVENT_ENABLE_INPUT, the only
						// place it is set back to true.
						if (! playButton.isDisabled() && inputEnabled) {
							inputEnabled = false;
							if ( sound != null )
							{
								sound.play ( );
							}
							// A press squash to 0.85, then a 0.7 s bounce back to full size, runs
							// before openNextScreen, so the screen change starts only after the
							// animation.
							playButton.addAction ( Actions.sequence ( Actions.scaleTo ( 0.85f, 0.85f ),
											Actions.scaleTo ( 1.0f, 1.0f, 0.7f, Interpolation.bounceOut ),
											Actions.run ( new Runnable ( )
												{
													@Override public void run ( )
													{
														openNextScreen ( );
													}
												}
											)
									)
							);
							return super.touchDown ( e, x, y, p, m );
						} else {
							return super.touchDown ( e, x, y, p, m );
						}
					}

				}
		);
		playButton.setPosition ( 20, 20 );
		playButton.setDisabled ( false );
		playButton.setPosition ( 20, 20 );
		cardButton = new ImageButton ( assets.getCardStyle ( ) );
		// Centres the card on the play button using both sizes. Scale 0 keeps it invisible until
		// animateIntro grows it.
		cardButton.setPosition ( playButton.getX ( ) + playButton.getWidth ( ) / 2 - cardButton.getWidth ( ) / 2,
				playButton.getY ( ) + playButton.getHeight ( ) / 2 - cardButton.getHeight ( ) / 2 );

		cardButton.setScale ( 0f );
		cardButton.setTransform ( true );
		cardButton.setOrigin ( 1 );
		// The card shows its checked look only when the stored level string is "0".
		if ( game.prefs.getLevel ( ).equalsIgnoreCase("0") )
		{
			cardButton.setChecked ( true );
		} else
		{
			cardButton.setChecked ( false );
		}
		cardButton.setDisabled ( true );
		musicButton = new ImageButton ( assets.getMusicStyle ( ) );
		musicButton.setOrigin ( 1 );
		musicButton.setTransform ( true );
		// The button disables itself before toggleMenu; a tap during the animation only reaches
		// super.touchDown.
		musicButton.addListener ( new ClickListener ( )
				{
					@Override public boolean touchDown ( InputEvent e, float x, float y, int p, int m )
					{
						if (musicButton.isDisabled()) {
							return super.touchDown ( e, x, y, p, m );
						} else {
							musicButton.setDisabled ( true );
							if ( sound != null )
							{
								sound.play ( );
							}
							toggleMenu ( );
							return super.touchDown ( e, x, y, p, m );
						}
					}
				}
		);
		// Music, hint and help all start at the same bottom-right spot, 20 units from the edges;
		// toggleMenu fans hint and help out from it.
		musicButton.setPosition ( screenWidth - musicButton.getWidth ( ) - 20, 20.0f );

		hintButton = new ImageButton ( assets.getHintStyle ( ) );
		hintButton.setOrigin ( 1 );
		hintButton.setTransform ( true );
		hintButton.addListener ( new ClickListener ( )
		{
			@Override
			public boolean touchDown ( InputEvent e, float x,
							   float y, int p, int m ) {
				if ( sound != null ) {
					sound.play ( );
				}
				onOptionSelected(0);
				showTable(0.0f);
				return super.touchDown ( e, x, y, p, m );
			}
		}
		);

		hintButton.setPosition ( screenWidth- hintButton.getWidth() - 20, 20.0f );

		if (hintVisible) {
			hintButton.setDisabled(false);
		} else {
			hintButton.setDisabled(true);
		}

		helpButton = new ImageButton(game.getHelpStyle());
		helpButton.setOrigin(1);
		helpButton.setTransform(true);
		// Acts on touchUp and only while inputEnabled is true. After a bounce it opens the info
		// dialog with localized title and body, then hides the banner.
		helpButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				if (!inputEnabled)
					return;
				inputEnabled = false;
				if (sound != null) {
					sound.play();
				}
				onOptionSelected(1);
				helpButton.addAction(Actions.sequence(Actions.scaleTo(0.85f, 0.85f), Actions
										.scaleTo(1f, 1f, 0.7f, Interpolation.bounceOut),
								Actions.run(new Runnable() {
									@Override
									public void run() {
										game.getInfoDialog()
												.show(
														0,
														game.getStrings().getLocalized(
																"gameWordMakerInfoTitle",
																(level == 0) ? game
																		.getLanguage()
																		: 0),
														game.getStrings().getLocalized(
																"LearningMath",
																(level == 0) ? game
																		.getLanguage()
																		: 0),
														OfflineAdDefaults.DIALOG_STYLE
												);
										releaseAds();
									}
								})));
				super.touchUp(event, x, y, pointer,
						button);
			}
		});

		helpButton.setPosition ( screenWidth - helpButton.getWidth ( ) - 20, 20.0f );
		// Placed after the stage in the multiplexer, so it receives only keys the stage does not
		// consume; it returns false, leaving them unhandled.
		inputHandler = new InputAdapter ( )
		{
			@Override public boolean keyDown ( int k )
			{
				playButton.isDisabled();
				return false;
			}
		};

		inputMultiplexer = new InputMultiplexer ( );
		adPromptLayer = new Group ( );
		overlayTable = new Group ( );
		overlayTable.setPosition ( 0, 0 );
		// Draw order follows the add order: backgrounds, crescent, sparkles, scrolling rows, card,
		// ad prompt layer and buttons first. The math table, overlay, info dialog, popup and bonus
		// panel are added later, so they draw on top.
		stage.addActor ( boxImage );
		stage.addActor ( skyImage );
		stage.addActor ( crescentImage );
		stage.addActor ( sparkleActor );
		stage.addActor ( tableGroup );
		stage.addActor ( cardButton);
		stage.addActor ( adPromptLayer );
		stage.addActor ( playButton );
		// The help button, showAdPrompt and the banner in keyDown all depend on the features being
		// disabled for this platform. showAdsIfAllowed uses the same test to choose hideBannerAd or
		// showBannerAd.
		if ( ! consentParams.getPurchaseSettings().isEnabled ( game.getPlatform() ))
		{
			stage.addActor ( helpButton );
		}
		stage.addActor ( hintButton );
		stage.addActor ( musicButton );
		stage.addActor ( mathTable );
		stage.addActor ( game.getOverlay ( ) );
		stage.addActor ( game.getInfoDialog ( ) );
		// The info dialog is added but hidden until the help button shows it.
		game.getInfoDialog().hide();
		stage.addActor ( overlayTable );
		overlayTable.addActor ( game.getPopup(  ) );
		bonusPanel = game.getBonusPanel();
		stage.addActor ( bonusPanel );
		scoreLabel = game.getScoreLabel();
		if ( showFps )
			stage.addActor ( scoreLabel );

		if (!consentParams.getPurchaseSettings ().isEnabled ( game.getPlatform() ))
		{
			showAdPrompt();
		}
		// Touch events reach the stage first. Catching BACK keeps the platform's back key from
		// taking its default action.
		Gdx.input.setInputProcessor ( null );
		inputMultiplexer.addProcessor ( stage );
		inputMultiplexer.addProcessor ( inputHandler );
		Gdx.input.setInputProcessor ( inputMultiplexer );
		Gdx.input.setCatchKey ( Input.Keys.BACK, true );

		prefix = game.getScorePrefix();
		// Stage alpha drops to 0 at once, holds for 1 s, then fades in over 1.8 s. The analytics
		// event is logged 4 s later, about 6.8 s after create, provided the stage keeps acting.
		stage.addAction ( Actions.sequence ( Actions.fadeOut (0.0f), Actions.delay( 1.0f),
								Actions.fadeIn(1.8f, Interpolation.linear), Actions.delay(4.0f),

								Actions.run(new Runnable() {
									@Override
									public void run() {
										adConfig.logAnalyticsEvent("TableMultiplication");
									}
								})
				));
		showAdsIfAllowed();
		animateIntro();
		// Called once here, so the screen starts with menuOpen true. The next musicButton tap runs
		// the other branch.
		toggleMenu();
		// The math table starts sliding in 2 s after create, during the stage's fade-in.
		showTable(2.0f);

	}

	/**
	 * Sets disposed before releasing the font, particle effect, screen assets, loaded textures and
	 * sounds, and the stage.
	 */
	@Override public void dispose ( )
	{
		sparkleEffect.dispose();
		disposed = true;
		font.dispose();
		assets.dispose ( );
		game.loader.unloadTextures ( );
		game.loader.unloadSounds ( );
		stage.dispose ( );
	}

	/**
	 * Receives game event codes rather than raw keys. Each test is independent, so a code runs
	 * only the branches it matches.
	 */
	@Override public void keyDown ( int keyCode)
	{
		// The banner is shown only when game features are disabled for this platform.
		if (keyCode	== Game.EVENT_SHOW_BANNER){
			if (! game.getFeatures().isEnabled(game.getPlatform())){
				game.getBanner().show();
			}
		}
		if ( keyCode == Game.EVENT_PLAY)
		{
			openNextScreen ( );
		}
		// The back event hides the shared popup and tells the math table its settings may have
		// changed.
		if (keyCode == Game.EVENT_BACK){
			game.getPopup().setState ( Game.STATE_HIDDEN);
			mathTable.onSettingsChanged();
		}
		if (keyCode == Game.EVENT_OPEN_BONUS ){
			bonusPanel.show ( 0 );
		}
		adShown=true;
		needsRefresh= true;
		if ( keyCode == Game.EVENT_ENABLE_INPUT) {
			inputEnabled = true;
		}
		if ( keyCode == Game.EVENT_REWARDED_AD_SHOWN)
		{
			Gdx.app.log ( "IAB", "POST_REWARDED_AD_SHOW" );
			game.getPopup().setState ( Game.STATE_HIDDEN );
		}
		if (keyCode == Game.EVENT_INTERSTITIAL_SHOWN)
		{
			// ready stays false until 30 after EVENT_INTERSTITIAL_CLOSED. If adPromptLayer is null at
			// that point, it stays false.
			ready = false;
		}
		if (keyCode == Game.EVENT_INTERSTITIAL_CLOSED)
		{
			if ( adPromptLayer != null )
			{
				adPromptLayer.addAction ( Actions.sequence(Actions.delay ( 30.0f ), Actions.run ( new Runnable ( )
										{
											@Override public void run ( )
											{
												ready = true;
											}
										}
								)
						)
				);
			}
		}
		if (keyCode == Game.EVENT_PURCHASES_UPDATED)
		{
			showAdsIfAllowed ( );
		}
	}

	@Override public void pause ( )
	{

	}

	/**
	 * Actions such as the fades, slides and delays advance only here, so they run while the screen
	 * is rendered.
	 */
	@Override public void render ( )
	{
		stage.act ( Gdx.graphics.getDeltaTime ( ) );

		stage.draw ( );
	}

	/**
	 * Passing true recentres the camera on the new viewport size.
	 */
	@Override public void resize ( int width, int height )
	{
		stage.getViewport ( ).update ( width, height, true );
	}

	/**
	 * finishLoading blocks until any assets still queued in the manager have finished loading.
	 */
	@Override public void resume ( )
	{
		game.loader.manager.update ( );
		game.loader.manager.finishLoading ( );
	}

	/**
	 * Advances the sparkle particles each frame and refreshes the score text when the console flag
	 * is set.
	 */
	@Override public void update ( )
	{
		sparkleActor.update(Gdx.graphics.getDeltaTime ( ));
		// The same showFps flag decides whether scoreLabel was added to the stage in create.
		if ( showFps ) scoreLabel.setText ( prefix + game.getScore ( ) );
		if (scrollPane.isFlinging() || scrollPane.isPanning()){
			// Worked example: getScrollPercentX() = 0.5 gives 40 + 30 = 70. The base of 40 matches the first
			// value used when the crescent was placed in create.
			crescentImage.setX(40+scrollPane.getScrollPercentX()*60);
		}
	}
}
