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

public class MultiplicationScreen extends BaseScreen
{
	private BonusPanel bonusPanel;
	private Game game;
	private s1.i_2.a_2 labelStyle;
	private s1.i_2 scoreLabel;
	private MathTableScreen mathTable;
	private z0.g_2 sceneStage;
	private s1.r_2 tableGroup;
	private s1.r_2 eyeGroup;

	private q0.l_2 inputHandler;
	private q0.m_2 inputMultiplexer;
	private s1.l_2 scrollPane;
	private UiAssets assets;
	private u0.b_2 sound;
	private AdConfig screenRouter;
	private AdLayer adLayer;

	private String prefix;
	private float screenWidth;
	private float screenHeight;
	private s1.g_2 playButton, cardButton, musicButton, hintButton,
			helpButton, eyeImage;
	private s1.f_2 skyImage,boxImage, crescentImage;
	private q1.h_2 stage;

	private z0.c_2 font;
	private boolean inputEnabled = true;
	private boolean soundEnabled = false;
	private boolean hintVisible = true;
	private boolean flipped = false;
	private boolean disposed = false;
	private boolean adShown=false;
	private boolean needsRefresh=false;
	private boolean ready=true;

	private int level = 0;
	private ConsentParams userProfile;

	private q1.e_2 flashGroup,overlayTable;
	private TextureHolder titleLabel;
	private u1.a_2<s1.r_2> rowGroups = new u1.a_2<>();
	private u1.a_2<s1.i_2> cellLabels = new u1.a_2<>();
	private u1.a_2<s1.g_2> eyeButtons = new u1.a_2<>();

	/**
	 * The router is released as soon as the screen is built.
	 */
	public MultiplicationScreen(Game game, AdConfig adManager,
                                ConsentParams consentConfig) {
		this.game = game;
		this.userProfile = consentConfig;
		this.screenRouter = adManager;
		adManager.release();
	}

	private void openNextScreen ()
	{
		// The router is cleared before the delayed switch, so it is cleared even for launch modes
		// that never switch.
		screenRouter.clear();
		stage.V ( r1.a_2.F ( r1.a_2.i ( 0.5f ), r1.a_2.A ( new Runnable ( ) {
												@Override public void run ( ) {
													// Modes 0 and 3 switch screens at once, and mode 1
													// waits for runWhenReady. Any other launch mode
													// leaves this screen showing, with input still off
													// from the play tap.
													if ( game.getLaunchMode() == 0 ) {
														game.getScreenManager()
																.showScreen ( new MenuScreen ( game, screenRouter, userProfile ),
																		new AdLoadingScreen ( game, "Loading..", -1, true, screenRouter, userProfile ) );
													} else if ( game.getLaunchMode() == 3 ) {
														game.getScreenManager()
																.showScreen ( new VeltaTiaScreen ( game, screenRouter, userProfile, Game.veltaTiaType ),
																		new AdLoadingScreen ( game, "Loading..",
																				-1, true, screenRouter, userProfile ) );
													} else if ( game.getLaunchMode() == 1 ) {
														screenRouter.runWhenReady ( new Runnable ( ) {
															@Override public void run ( ) {
																game.getScreenManager()
																		.showScreen ( new MenuScreen ( game, screenRouter, userProfile ),
																				new AdLoadingScreen ( game, "Loading..",
																						-1, true, screenRouter, userProfile ) );
															}
														} );
													}
												}
											}
										)
								)
		);
	}

	private void showAdPrompt ()
	{
		adLayer = game.getAdLayer();
		flashGroup.I0 ( adLayer );
		// Platform 2 uses a fixed 40 instead of game.getAdDelay(). The same check picks the iOS
		// message id and text key below.
		flashGroup.l ( r1.a_2.F ( r1.a_2.e (  (game.getPlatform() ==2) ? 40.0f : game.getAdDelay() ), r1.a_2.A ( new Runnable ( ) {
											@Override public void run ( ) {
												// The prompt is dropped once dispose has set
												// disposed, since this callback can outlive the
												// screen.
												if ( ! disposed ) {
													if ( game.getPlatform() == 2 ) {
														adLayer.showPrompt ( OfflineAdMessages.IOS_MESSAGE_ID,
																game.getStrings().getLocalized ( "veltaTiaTextIOS", 0 ),
																playButton.M(), playButton.O() );
													} else {
														adLayer.showPrompt ( OfflineAdMessages.MESSAGE_ID,
																game.getStrings().getLocalized ( "continueAfterAd", 0 ),
																playButton.M(), playButton.O());							}
												}
											}
										}
								)
						)
		);

	}

	/**
	 * Builds the five cells of the equation "row+1 x col+1 = product" from zero-based row and col.
	 * Indices 0 to 3 give the factors and signs, and any other index gives the product. Example:
	 * row 2, col 6 gives "3", "x", "7", "=", "21".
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
	private void pulseCard() {
		// This returns once dispose has run, because it can be reached from a delayed intro
		// callback.
		if (disposed)
			return;
		cardButton.l(
				r1.a_2
						.s(r1.a_2
										.G(r1.a_2
														.n(
																0f, 4f,
																0.1f,
																n1.g_2.C),
												r1.a_2.e(0.3f),
												r1.a_2.n(
														0f,
														-playButton
																.B()
																- 4f,
														0.3f,
														n1.g_2.t)),
								r1.a_2
										.G(r1.a_2
														.e(0.4f),
												r1.a_2
														.D(
																0.7f,
																0.7f,
																0.3f,
																n1.g_2.t),
												r1.a_2.B(0f,
														0f))));
	}
	private void showNextScreen ()
	{
		screenRouter.release();
	}

	private void animateIntro() {

		// The intro only plays while the play count is 3 or less. A non-numeric count makes
		// parseInt throw.
		if (Integer.parseInt(game.prefs.getAppOpened()) > 3)
			return;
		// The intro ends by chaining pulseCard.
		cardButton.l(r1.a_2.s(
				r1.a_2.H(
						r1.a_2.e(1.5f), r1.a_2.n(0f, playButton.B() + 1f, 0.5f, n1.g_2.C),
						r1.a_2.e(0.25f), r1.a_2.n(0f, -5f, 0.25f, n1.g_2.t)),
				r1.a_2.I(r1.a_2.e(1.5f), r1.a_2.B(0.7f, 0.7f), r1.a_2.D(1f,1f, 0.5f, n1.g_2.C),
						r1.a_2.e(14f),
						r1.a_2.A(new Runnable() {
							@Override
							public void run() {
								pulseCard();
							}
						}))

		));
	}

	private void showAdsIfAllowed ()
	{
		// Re-run on EVENT_PURCHASES_UPDATED, so the router follows the current purchase state.
		if ( userProfile.getPreferences ( ).isEnabled ( game.getPlatform() ) )
			screenRouter.release ( );
		else
			screenRouter.pause ( );
	}

	private void toggleMenu() {
		if (!flipped) {
			flipped = true;
			hintButton.t0(-90f);
			helpButton.t0(-90f);
			musicButton.l(
					r1.a_2.s(
							r1.a_2.x(360f, 0.8f, n1.g_2.C),
							r1.a_2.A(new Runnable() {
								public void run() {
									hintButton
											.l(r1.a_2
															.t(r1.a_2
																			.x(90f, 0.8f,
																					n1.g_2.C),
																	r1.a_2.D(1f,
																			1f, 0.8f,
																			n1.g_2.C),
																	r1.a_2.F(
																			r1.a_2.q(hintButton
																							.M()
																							- hintButton
																							.L()
																							- 10f,
																					hintButton
																							.O(),
																					0.8f,
																					n1.g_2.C),
																			r1.a_2.A(new Runnable() {
																				public void run() {
																					musicButton
																							.Q1(false);
																				}
																			}))));
									helpButton
											.l(r1.a_2
															.t(r1.a_2
																			.x(90f, 0.8f,
																					n1.g_2.C),
																	r1.a_2.D(1f,
																			1f, 0.8f,
																			n1.g_2.C),
																	r1.a_2.F(
																			r1.a_2.q(helpButton
																							.M()
																							- helpButton
																							.L()
																							* 2 - 20f,
																					helpButton
																							.O(),
																					0.8f,
																					n1.g_2.C),
																			r1.a_2.A(new Runnable() {
																				public void run() {
																					musicButton
																							.Q1(false);
																				}
																			}))));
								}
							})));
		} else {
			// The closing branch applies the negated amounts of the opening branch (-360 and -90
			// against 360 and 90).
			flipped = false;
			musicButton
					.l(r1.a_2
							.s(r1.a_2
											.x(360 * -1f, 0.8f,
													n1.g_2.C),
									r1.a_2.A(new Runnable() {
										public void run() {
											hintButton
													.l(r1.a_2
																	.t(r1.a_2
																					.x(90 * -1f, 0.8f,
																							n1.g_2.C),
																			r1.a_2.D(
																					0.95f,
																					0.95f,
																					0.8f,
																					n1.g_2.B),
																			r1.a_2.F(
																					r1.a_2.q(
																							musicButton
																									.M(),
																							musicButton
																									.O(),
																							0.8f,
																							n1.g_2.B),
																					r1.a_2.A(new Runnable() {
																						public void run() {
																							musicButton
																									.Q1(false);
																						}
																					}))));
											helpButton
													.l(r1.a_2
																	.t(r1.a_2
																					.x(90 * -1f, 0.8f,
																							n1.g_2.C),
																			r1.a_2.D(
																					0.95f,
																					0.95f,
																					0.8f,
																					n1.g_2.B),
																			r1.a_2.F(
																					r1.a_2.q(
																							musicButton
																									.M(),
																							musicButton
																									.O(),
																							0.8f,
																							n1.g_2.B),
																					r1.a_2.A(new Runnable() {
																						public void run() {
																							musicButton
																									.Q1(false);
																						}
																					}))));
										}
									})));
		}
	}

	private void onOptionSelected(int option) {
	}

	/**
	 * create calls this with a 2.0 delay and the hint button with 0.
	 */
	public void showTable(float delay) {
		System.out.println("mathTable.getX():" + mathTable.M());
		mathTable.l(r1.a_2.F(
				r1.a_2.e(delay),
				r1.a_2.q(screenWidth / 2,
						mathTable.O(),
						0.6f, n1.g_2.w)));
	}

	@Override
	public void create() {

		level = Integer.parseInt(game.prefs.getLevel());
		game.loader.loadTextures();
		game.loader.loadSounds();
		game.loader.manager.r();
		// Only the exact value "0", in any case, turns this off. Any other stored value turns it
		// on.
		if (game.prefs.getShowConsole().equalsIgnoreCase("0"))
			soundEnabled = false;
		else
			soundEnabled = true;
		level = Integer.parseInt(game.prefs.getLevel());
		assets = new UiAssets(game);
		stage = new q1.h_2(new x1.b_2(game.getWorldWidth(), game.getWorldHeight()));
		game.loader.manager.r();
		screenWidth = stage.r0();
		screenHeight = stage.n0();
		sceneStage = new z0.g_2();
		sceneStage.l(q0.i_2.e.a("sparklingstar.pe"), q0.i_2.e.a(""));
		titleLabel = new TextureHolder(sceneStage, (int)(screenWidth/2), 0);
		titleLabel.n0(1);
		titleLabel.setSize(0, 300);
		crescentImage = new s1.f_2(game.getSkin().A(("crescent")));
		crescentImage.r0(40, screenHeight-crescentImage.B()-40);
		FreeTypeFontGenerator gen = new FreeTypeFontGenerator(q0.i_2.e.a("ttf/Cloudy.ttf"));
		FreeTypeFontGenerator.FreeTypeFontParameter params = new FreeTypeFontGenerator.FreeTypeFontParameter();
		// The font size is 24 when the features are enabled for this platform, otherwise 20.
		params.size = game.getFeatures().isEnabled(game.getPlatform()) ? 24 : 20;
		font = new z0.c_2(gen.generateFont(params));
		// The generator is only needed to build the font, which is released separately in dispose.
		gen.dispose();
		labelStyle = new s1.i_2.a_2();
		labelStyle.a = font;
		s1.g_2.a_2 eyeStyle = new s1.g_2.a_2();
		eyeStyle.a = game.getSkin().s("eyeOpen");
		eyeStyle.f = game.getSkin().s("eyeClosed");
		eyeImage = new s1.g_2(eyeStyle);

		tableGroup = new s1.r_2();
		tableGroup.w0(screenWidth, screenHeight);
		eyeGroup = new s1.r_2();
		eyeGroup.B1(screenWidth-100);
		eyeGroup.C1(screenWidth-100);
		// Labels are appended row, then column, then cell, so a cell's position in cellLabels is
		// r*50 + col*5 + index. The eye-button handler depends on this order.
		for(int r=0; r<10; r++){
			rowGroups.g(new s1.r_2());
			rowGroups.peek().F1(game.getSkin().s("rounded35"));
			rowGroups.peek().i0(Game.palette.color("027b9e",0.9f));
			rowGroups.peek().D1(20f);
			rowGroups.peek().A1(20f);
			for (int col = 0; col < 10; col++) {
				for(int index=0; index < 5; index++){
					cellLabels.g(new s1.i_2(cellText(r,col,index), labelStyle));
					cellLabels.peek().P0(8);
					rowGroups.peek().i1(cellLabels.peek()).n().u(6).v(6);
				}
				rowGroups.peek().E1();
				// One eye button is added per row, after its last column, so eyeButtons.get(r) is
				// that row's button.
				if (col == 9) {
					eyeButtons.g(new s1.g_2(eyeStyle));
					eyeButtons.peek().l0(String.valueOf(r));
					// A final copy is needed so the listener can capture the loop row.
					final int row = r;
					eyeButtons.get(r).n(new t1.d_2() {
						public void k(q1.f_2 event, float x, float y, int pointer, int button) {
							super.k(event, x, y, pointer, button);
							if(eyeButtons.get(row).K1()){
								eyeButtons.get(row).O1(true);
							}else{
								eyeButtons.get(row).O1(false);
							}
							System.out.println("eyes: "+eyeButtons.get(row).C());
							// each row has 10 equations of 5 cells; the 5th cell holds the product
							for(int i=1; i<11; i++){
								// Worked example: for row 2, i=1 gives 1*5-1 + 2*50 = 104 and i=10
								// gives 49 + 100 = 149. For row 9, i=10 gives 499, the last label.
								// The number parsed from C() must be 0 to 9, or get(num) leaves
								// the 500 labels.
								int num = i*5-1 + (Integer.parseInt(eyeButtons.get(row).C()))*50;
								if(eyeButtons.get(row).K1()) {
									cellLabels.get(num).l(r1.a_2.l());
								}else{
									cellLabels.get(num).l(r1.a_2.K());
								}
							}
						}
					});

					rowGroups.peek().h1().u(6).v(6);
					rowGroups.peek().h1().u(6).v(6);
					rowGroups.peek().h1().u(6).v(6);
					rowGroups.peek().h1().u(6).v(6);
					rowGroups.peek().i1(eyeButtons.peek()).u(6).v(6).w(10);
					rowGroups.peek().E1();
				}
			}
			eyeGroup.i1(rowGroups.peek()).u(10).v(10);
		}
		mathTable = game.getMathTable();
		mathTable.w0(screenWidth, screenHeight);
		mathTable.B0(screenWidth + 20);
		scrollPane = new s1.l_2 ( eyeGroup, assets.getScrollStyle() );
		scrollPane.D1(true);
		scrollPane.B1(false);
		scrollPane.K1(true);
		scrollPane.C1(true);
		scrollPane.E1(false,true);
		scrollPane.L1(false);

		scrollPane.l(r1.a_2.F(
				r1.a_2.e(1.0f),
				r1.a_2.A(new Runnable() {
							  @Override public void run ( ) {
								  scrollPane.H1(screenWidth-100);
							  }
						  }
						)));
		tableGroup.i1 ( scrollPane ).l ( screenHeight );

		skyImage = new s1.f_2 ( game.getSkin().A ( "skyGradation") );
		skyImage.w0 ( screenWidth, screenHeight );
		skyImage.r0 ( 0, 0 );
		skyImage.i0 ( y0.b_2.n ( "673d96" ) );
		boxImage = new s1.f_2 ( game.getSkin().A ( "boxWhite") );
		boxImage.w0 ( screenWidth, screenHeight );
		boxImage.r0 ( 0, 0 );
		boxImage.i0 ( y0.b_2.n ( "b275f6" ) );
		sound = game.loader.manager.u ( Settings.CLICK_SOUND, u0.b_2.class );

		playButton = new s1.g_2 ( assets.getPlayStyle ( ) );
		playButton.n0 ( 1 );
		playButton.c1 ( true );
		playButton.n ( new t1.d_2 ( )
				{
					@Override public boolean i ( q1.f_2 e, float x, float y, int p, int m)
					{
						// inputEnabled makes the tap one-shot, and the help button clears the same
						// flag. Both stay blocked until keyDown gets EVENT_ENABLE_INPUT, the only
						// place it is set back to true.
						if (! playButton.L1() && inputEnabled) {
							inputEnabled = false;
							if ( sound != null )
							{
								sound.f ( );
							}
							playButton.l ( r1.a_2.G ( r1.a_2.B ( 0.85f, 0.85f ),
											r1.a_2.D ( 1.0f, 1.0f, 0.7f, n1.g_2.R ),
											r1.a_2.A ( new Runnable ( )
												{
													@Override public void run ( )
													{
														openNextScreen ( );
													}
												}
											)
									)
							);
							return super.i ( e, x, y, p, m );
						} else {
							return super.i ( e, x, y, p, m );
						}
					}

				}
		);
		playButton.r0 ( 20, 20 );
		playButton.Q1 ( false );
		playButton.r0 ( 20, 20 );
		cardButton = new s1.g_2 ( assets.getCardStyle ( ) );
		cardButton.r0 ( playButton.M ( ) + playButton.L ( ) / 2 - cardButton.L ( ) / 2,
				playButton.O ( ) + playButton.B ( ) / 2 - cardButton.B ( ) / 2 );

		cardButton.u0 ( 0f );
		cardButton.c1 ( true );
		cardButton.n0 ( 1 );
		// The level is compared as the string "0" here, while the field level holds the parsed
		// number.
		if ( game.prefs.getLevel ( ).equalsIgnoreCase("0") )
		{
			cardButton.O1 ( true );
		} else
		{
			cardButton.O1 ( false );
		}
		cardButton.Q1 ( true );
		musicButton = new s1.g_2 ( assets.getMusicStyle ( ) );
		musicButton.n0 ( 1 );
		musicButton.c1 ( true );
		musicButton.n ( new t1.d_2 ( )
				{
					@Override public boolean i ( q1.f_2 e, float x, float y, int p, int m )
					{
						if (musicButton.L1()) {
							return super.i ( e, x, y, p, m );
						} else {
							musicButton.Q1 ( true );
							if ( sound != null )
							{
								sound.f ( );
							}
							toggleMenu ( );
							return super.i ( e, x, y, p, m );
						}
					}
				}
		);
		musicButton.r0 ( screenWidth - musicButton.L ( ) - 20, 20.0f );

		hintButton = new s1.g_2 ( assets.getHintStyle ( ) );
		hintButton.n0 ( 1 );
		hintButton.c1 ( true );
		hintButton.n ( new t1.d_2 ( )
		{
			@Override
			public boolean i ( q1.f_2 e, float x,
							   float y, int p, int m ) {
				if ( sound != null ) {
					sound.f ( );
				}
				onOptionSelected(0);
				showTable(0.0f);
				return super.i ( e, x, y, p, m );
			}
		}
		);

		hintButton.r0 ( screenWidth- hintButton.L() - 20, 20.0f );

		if (hintVisible) {
			hintButton.Q1(false);
		} else {
			hintButton.Q1(true);
		}

		helpButton = new s1.g_2(game.getHelpStyle());
		helpButton.n0(1);
		helpButton.c1(true);
		helpButton.n(new t1.d_2() {
			@Override
			public void k(q1.f_2 event, float x, float y, int pointer, int button) {
				super.k(event, x, y, pointer, button);
				if (!inputEnabled)
					return;
				inputEnabled = false;
				if (sound != null) {
					sound.f();
				}
				onOptionSelected(1);
				helpButton.l(r1.a_2.G(r1.a_2.B(0.85f, 0.85f), r1.a_2
										.D(1f, 1f, 0.7f, n1.g_2.R),
								r1.a_2.A(new Runnable() {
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
										// This only releases the router and does not change the
										// screen.
										showNextScreen();
									}
								})));
				super.k(event, x, y, pointer,
						button);
			}
		});

		helpButton.r0 ( screenWidth - helpButton.L ( ) - 20, 20.0f );
		inputHandler = new q0.l_2 ( )
		{
			// Returning false leaves every key unconsumed.
			@Override public boolean A ( int k )
			{
				playButton.L1();
				return false;
			}
		};

		inputMultiplexer = new q0.m_2 ( );
		flashGroup = new q1.e_2 ( );
		overlayTable = new q1.e_2 ( );
		overlayTable.r0 ( 0, 0 );
		stage.W ( boxImage );
		stage.W ( skyImage );
		stage.W ( crescentImage );
		stage.W ( titleLabel );
		stage.W ( tableGroup );
		stage.W ( cardButton);
		stage.W ( flashGroup );
		stage.W ( playButton );
		// The help button, showAdPrompt and the banner in keyDown all depend on the features being
		// disabled for this platform. showAdsIfAllowed uses the same test to choose release or
		// pause.
		if ( ! userProfile.getPreferences().isEnabled ( game.getPlatform() ))
		{
			stage.W ( helpButton );
		}
		stage.W ( hintButton );
		stage.W ( musicButton );
		stage.W ( mathTable );
		stage.W ( game.getOverlay ( ) );
		stage.W ( game.getInfoDialog ( ) );
		game.getInfoDialog().hide();
		stage.W ( overlayTable );
		overlayTable.I0 ( game.getPopup(  ) );
		bonusPanel = game.getBonusPanel();
		stage.W ( bonusPanel );
		scoreLabel = game.getScoreLabel();
		if ( soundEnabled )
			stage.W ( scoreLabel );

		if (!userProfile.getPreferences ().isEnabled ( game.getPlatform() ))
		{
			showAdPrompt();
		}
		// Input is cleared first, and stage is added before inputHandler, so stage is the first of
		// the two in the multiplexer.
		q0.i_2.d.i ( null );
		inputMultiplexer.b ( stage );
		inputMultiplexer.b ( inputHandler );
		q0.i_2.d.i ( inputMultiplexer );
		q0.i_2.d.g ( 4, true );

		prefix = game.getScorePrefix();
		stage.V ( r1.a_2.I ( r1.a_2.i (0.0f), r1.a_2.e( 1.0f),
								r1.a_2.h(1.8f, n1.g_2.a), r1.a_2.e(4.0f),

								r1.a_2.A(new Runnable() {
									@Override
									public void run() {
										screenRouter.setAdUnit("TableMultiplication");
									}
								})
				));
		showAdsIfAllowed();
		animateIntro();
		// Called once here, so the screen starts with flipped true. The next musicButton tap runs
		// the other branch.
		toggleMenu();
		showTable(2.0f);

	}

	/**
	 * disposed is set before the resources are released, so callbacks that check it (showAdPrompt,
	 * pulseCard) stop once this has run.
	 */
	@Override public void dispose ( )
	{
		sceneStage.d();
		disposed = true;
		font.d();
		assets.dispose ( );
		game.loader.unloadTextures ( );
		game.loader.unloadSounds ( );
		stage.d ( );
	}

	@Override public void keyDown ( int keyCode)
	{
		if (keyCode	== Game.EVENT_SHOW_BANNER){
			if (! game.getFeatures().isEnabled(game.getPlatform())){
				game.getBanner().show();
			}
		}
		if ( keyCode == Game.EVENT_PLAY)
		{
			openNextScreen ( );
		}
		if (keyCode == Game.EVENT_BACK){
			game.getPopup().setState ( Game.STATE_HIDDEN);
			mathTable.onSettingsChanged();
		}
		if (keyCode == Game.EVENT_OPEN_BONUS ){
			bonusPanel.show ( 0 );
		}
		// These two flags are set for every key code, not only ad events.
		adShown=true;
		needsRefresh= true;
		if ( keyCode == Game.EVENT_ENABLE_INPUT) {
			// This is the only place that re-enables the play and help taps.
			inputEnabled = true;
		}
		if ( keyCode == Game.EVENT_REWARDED_AD_SHOWN)
		{
			q0.i_2.a.f ( "IAB", "POST_REWARDED_AD_SHOW" );
			game.getPopup().setState ( Game.STATE_HIDDEN );
		}
		if (keyCode == Game.EVENT_INTERSTITIAL_SHOWN)
		{
			// ready stays false until 30 after EVENT_INTERSTITIAL_CLOSED. If flashGroup is null at
			// that point, it stays false.
			ready = false;
		}
		if (keyCode == Game.EVENT_INTERSTITIAL_CLOSED)
		{
			if ( flashGroup != null )
			{
				flashGroup.l ( r1.a_2.F(r1.a_2.e ( 30.0f ), r1.a_2.A ( new Runnable ( )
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

	@Override public void render ( )
	{
		stage.T ( q0.i_2.b.h ( ) );

		stage.f0 ( );
	}

	@Override public void resize ( int width, int height )
	{
		stage.q0 ( ).n ( width, height, true );
	}

	@Override public void resume ( )
	{
		game.loader.manager.o0 ( );
		game.loader.manager.r ( );
	}

	@Override public void update ( )
	{
		titleLabel.k(q0.i_2.b.h ( ));
		// The same soundEnabled flag decides whether scoreLabel was added to the stage in create.
		if ( soundEnabled ) scoreLabel.U0 ( prefix + game.getScore ( ) );
		if (scrollPane.w1() || scrollPane.x1()){
			// Worked example: r1() = 0.5 gives 40 + 30 = 70. The base of 40 matches the first
			// value used when the crescent was placed in create.
			crescentImage.B0(40+scrollPane.r1()*60);
		}
	}
}
