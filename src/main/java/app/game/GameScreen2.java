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
import app.shelf.Shelf;
import app.ui.ScreenAssets;

import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

import game.farm.MessageDialog;
import game.farm.TextureHolder;

import q0.m_2;

import q1.e_2;
import q1.f_2;
import q1.h_2;

import r1.a_2;
import r1.j_2;

import s1.g_2;
import s1.i_2;
import s1.l_2;
import s1.r_2;

import t1.d_2;

import z0.c_2;

/**
 * Division-table screen: ten tables of ten lines each inside a scroller, a side panel of buttons,
 * and a math table that slides in from the right edge.
 */
public class GameScreen2 extends BaseScreen {
	private ScreenAssets screenAssets;
	private h_2 stage;
	private g_2 playButton;
	private g_2 infoButton;
	private l_2 scroller;
	private TextureHolder particleActor;
	private z0.g_2 particleEffect;
	private s1.f_2 crescentImage, skyImage, boxImage;
	private boolean disposed = false, showScore = false,panelHidden = true, menuOpen = false;
	private float screenWidth, screenHeight;
	private c_2 font;
	private i_2.a_2 labelStyle;
	private i_2 scoreLabel;
	private String scorePrefix;

	private e_2 rootTable, overlay;
	private q0.l_2 inputAdapter;
	private m_2 inputMultiplexer;
	private g_2 eyeImage;
	private r_2 eyeGroup;
	private boolean canClick = true;
	private Shelf shelf;
	private u0.b_2 clickSound;
	private Game game;
	private ConsentParams consentParams;
	private MessageDialog adDialog;
	private r_2 mainTable;
	private g_2 toggleButton, helpButton;
	private g_2 iconButton;

	private MathTableScreen mathTable;
	private int gameMode=0;
	private u1.a_2<r_2> eyeGroups = new u1.a_2<r_2>();
	private u1.a_2<i_2> eyes = new u1.a_2<i_2>();
	private u1.a_2<g_2> eyeButtons = new u1.a_2<g_2>();
	private boolean eventReceived = false, eventHandled = false,inputEnabled = true;
	private AdConfig adConfig;
	public GameScreen2(Game g,AdConfig adConfig,ConsentParams consentParams) {
		this.game = g;
		this.consentParams = consentParams;
		this.adConfig = adConfig;
		adConfig.release();
	}

	/**
	 * The screen switch runs as the last step of a stage action sequence. Exit mode 0 goes to the
	 * menu and 3 to the offline ad screen. Mode 1 reaches the menu only through the interstitial's
	 * callback. Any other mode leaves this screen in place.
	 */
	private void advanceScreen() {
		adConfig.release();
		stage.V(a_2.F(a_2.i(0.5f), a_2.A(new Runnable() {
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
									adConfig.runWhenReady(new Runnable() {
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

	private void showAdDialog() {

		adDialog = game.getMessageDialog();
		overlay.I0(adDialog);

		// Platform 2 waits a fixed 40 seconds and the others use game.getAdDelay(). The runnable
		// checks disposed because the wait can outlast the screen. The dialog is placed at the
		// play button's position.
		overlay.l(a_2.F(a_2.e(game.getPlatform() == 2 ? 40f : game.getAdDelay()),a_2.A(new Runnable() {
			@Override
			public void run() {
				if(!disposed) {
					if (game.getPlatform() == 2) {
						adDialog.showMessage(VeltaTiaKeys.IOS_OFFLINE_MESSAGE,
								game.getStrings().get("veltaTiaTextIOS",
										0), playButton.M(),
								playButton.O());
					} else {
						adDialog.showMessage(VeltaTiaKeys.CONTINUE_MESSAGE, game.getStrings().get("continueAfterAd", 0),
								playButton.M(), playButton.O());
					}
				}
			}
		})));
	}

	int increment = 0;
	int accumulator = 0;
	// Text of one cell of a division line: dividend : divisor = quotient
	private String cellText(int row, int col,int choice) {
		if(choice==1)return ":";
    if(choice==3)return "=";
		if(choice==2)return String.valueOf(row + 1);
		// Dividend: each call adds increment to accumulator, so for table i (increment i+1) line j
		// yields (j+1)*(i+1). Choice 4 reads the value this call leaves behind, so choice 0 must
		// run first within a line, as the k loop does.
		if(choice==0){
		return String.valueOf  ( accumulator+=increment);
		}else{
			    return String.valueOf((accumulator /(row + 1)));

		}
	}

	/**
	 * Runs from a delayed action started in popCrescent, hence the disposed check.
	 */
	private void bounceIcon() {
		if(disposed) return;
		iconButton.l(
				a_2.s(
						a_2.G(
								a_2.n(0, 4, 0.1f, n1.g_2.C),
								a_2.e(0.3f),
								a_2.n(0, -playButton.B() - 4, 0.3f, n1.g_2.t)
						),
						a_2.G(
								a_2.e(0.4f),
								a_2.D(.7f, .7f, .3f, n1.g_2.t),
								a_2.B(0, 0)
						)
				)
		);
	}

	private void showMenu() {
			adConfig.release();

	}

	private void popCrescent() {

			// Only play counts up to 3 animate the icon. A non-numeric play count throws
			// NumberFormatException.
			if(Integer.parseInt(game.settings.getAppOpened()) > 3)return;
		// After the 14-second wait at the end of the second branch, bounceIcon() runs once.
		iconButton.l(
				a_2.s(
						a_2.H(
								a_2.e(1.5f),
								a_2.n(0, playButton.B() + 1, 0.5f, n1.g_2.C),
								a_2.e(0.25f),
								a_2.n(0, -5, 0.25f, n1.g_2.t)
						),
						a_2.I(
								a_2.e(1.5f),
								a_2.B(.7f, .7f),
								a_2.D(1f, 1f, 0.5f, n1.g_2.C),
								a_2.e(14f),
								a_2.A(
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

	private void updateAdScreen() {
		if (consentParams.getPreferences().isAdFree(game.getPlatform())) {
			adConfig.release();
		} else {
			adConfig.pause();
		}
	}
	/**
	 * Each call flips menuOpen. On opening, the two buttons start turned -90 and rotate back to 0
	 * while sliding left of the info button: toggle by its width + 10, help by twice its width +
	 * 20, so they sit side by side. On closing, both slide back onto the info button. Every slide
	 * ends with infoButton.Q1(false), the counterpart of Q1(true) in the info click handler, which
	 * skips togglePanel while L1() is true. So a new toggle waits for the slide to finish.
	 */
	private void togglePanel() {
		q1.b_2 targetActor;
		j_2 rotationAction;
		Runnable onComplete;

		if (!menuOpen) { // Opening the menu
			menuOpen = true; // Set the menu to open state
			// Initialize the button rotations immediately
			toggleButton.t0(-90); // Rotate toggleButton
			helpButton.t0(-90);    // Rotate helpButton
			targetActor = infoButton;
			rotationAction = a_2.x(360, 0.8f, n1.g_2.C); // Rotate infoButton

			onComplete = new Runnable() {
				@Override
				public void run() {
					// Rotate and move buttons when opening
					toggleButton.l(
							a_2.t(
									a_2.x(90, 0.8f, n1.g_2.C), // Rotate toggleButton
									a_2.D(1f, 1f, 0.8f, n1.g_2.C),
									a_2.F(
											a_2.q(toggleButton.M() - toggleButton.L() - 10, toggleButton.O(), 0.8f, n1.g_2.C), // Move toggleButton to the left
											a_2.A(new Runnable() {
												@Override
												public void run() {
													infoButton.Q1(false);
												}
											})
									)
							)
					);

					helpButton.l(
							a_2.t(
									a_2.x(90, 0.8f, n1.g_2.C), // Rotate helpButton
									a_2.D(1f, 1f, 0.8f, n1.g_2.C),
									a_2.F(
											a_2.q(helpButton.M() - (helpButton.L() * 2) - 20, helpButton.O(), 0.8f, n1.g_2.C),
											a_2.A(new Runnable() {
												@Override
												public void run() {
													infoButton.Q1(false);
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
			rotationAction = a_2.x(-360, 0.8f, n1.g_2.C);
			onComplete = new Runnable() {
				@Override
				public void run() {
					toggleButton.l(
							a_2.t(
									a_2.x(-90, 0.8f, n1.g_2.C), // Rotate toggleButton back
									a_2.D(.95f, .95f, 0.8f, n1.g_2.B),
									a_2.F(
											a_2.q(infoButton.M(), infoButton.O(), 0.8f, n1.g_2.B), // Move toggleButton back to the right
											a_2.A(new Runnable() {
												@Override
												public void run() {
													infoButton.Q1(false);
												}
											})
									)
							)
					);
					helpButton.l(
							a_2.t(
									a_2.x(-90, 0.8f, n1.g_2.C), // Rotate helpButton back
									a_2.D(.95f, .95f, 0.8f, n1.g_2.B),
									a_2.F(
											a_2.q(infoButton.M(), infoButton.O(), 0.8f, n1.g_2.B),
											a_2.A(new Runnable() {
												@Override
												public void run() {
													infoButton.Q1(false);
												}
											})
									)
							)
					);
				}
			};
		}
		// Execute the rotation action followed by the onComplete runnable
		targetActor.l(a_2.F(rotationAction, a_2.A(onComplete)));
	}




	private void onChoice(int num){

	}

	/**
	 * The math table starts at screenWidth + 20, off the right edge. This slides it to x =
	 * screenWidth / 2 over 0.6 s, after delay seconds.
	 */
	public void showMathTable(float delay){
		System . out.println("mathTable.getX():"+mathTable.M());
		mathTable.l(
		a_2.F(
		a_2.e(delay),
						a_2.q(screenWidth/2,mathTable.O(), 0.6f, n1.g_2.w)));
	}
	@Override
	public void show() {
		// parseInt throws on a non-numeric mode setting.
		gameMode = Integer.parseInt(game.settings.getGameMode());
		game.assets.loadCommonAssets();
		game.assets.loadScreenAssets();
		game.assets.manager.r();
    // Any score mode other than "0" shows the score. The label is added to the stage and updated
    // in update() only when showScore is set.
    if(game.settings.getShowConsole().equalsIgnoreCase("0")){
	    showScore = false;
    }else{
    	showScore = true;
    }
		gameMode = Integer.parseInt(game.settings.getGameMode());
		screenAssets = new ScreenAssets(game);
		x1.b_2 viewport = new x1.b_2(game.getWorldWidth() ,game.getWorldHeight() );

		stage = new h_2(viewport);
		game.assets.manager.r();
		screenWidth  = stage.r0();
		screenHeight = stage.n0();



		particleEffect = new z0.g_2();

		particleEffect.l(q0.i_2.e.a("sparklingstar.pe"),q0.i_2.e.a(""));

		particleActor = new TextureHolder(particleEffect, (int) (screenWidth / 2), 0);
		particleActor.start();
		particleActor.n0(1);
		particleActor.setRange(0,300);

		crescentImage = new s1.f_2(game.getSkin().A("crescent"));
		crescentImage.r0(40,screenHeight - crescentImage.B()-40);

		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(q0.i_2.e.a("ttf/Cloudy.ttf"));
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		// Font size is 24 on tablets and 20 otherwise. The generator is released right after
		// building the font; the font itself is released in dispose().
		parameter.size = game.getDevice().isTablet(game.getPlatform()) ? 24:20;
		font = new z0.c_2(generator.generateFont(parameter));
		generator.dispose();
		labelStyle = new i_2.a_2();
		labelStyle.a = font;

		g_2.a_2 imageButtonStyle = new g_2.a_2();
		imageButtonStyle.a = game.getSkin().s("eyeOpen");
		imageButtonStyle.f = game.getSkin().s("eyeClosed");
		eyeImage = new g_2(imageButtonStyle);

		mainTable = new r_2();

		mainTable.w0(screenWidth, screenHeight);

		eyeGroup = new r_2();
		eyeGroup.B1(screenWidth - 100);
		eyeGroup.C1(screenWidth - 100);
		// Each table appends exactly 50 labels (10 lines of 5 cells) to eyes, in order. The
		// quotient lookup in the eye button handler depends on this count.
		for (int i = 0; i < 10; i++) {
			eyeGroups.g(new r_2());
			eyeGroups.peek().F1(game.getSkin().s("rounded35"));
			eyeGroups.peek().i0(Game.COLORS.hexToColor("027b9e", 0.9f));
			eyeGroups.peek().D1(20f);
			eyeGroups.peek().A1(20f);
			// increment becomes i+1 for table i. Resetting accumulator makes the dividends start
			// at i+1.
			increment++;
			accumulator = 0;
			// Copy of i for the listener below, which runs after the loop has finished.
			int index = i;
			for (int j = 0; j < 10; j++) {
				for (int k = 0; k < 5; k++) {
					eyes.g(new i_2(cellText(i, j,k), labelStyle));
					eyes.peek().P0(16);
					eyeGroups.peek().i1(eyes.peek()).n().u(6).v(6);
				}
				eyeGroups.peek().E1();
				if(j == 9) {
					eyeButtons.g(new g_2(imageButtonStyle));
					// The button's name is its table index; the handler parses it back to find
					// that table's labels.
					eyeButtons.peek().l0(String.valueOf((i)));
					eyeButtons.get(i).n(new d_2() {
						@Override
						public void k(f_2 event, float x, float y, int pointer, int button) {
							super.k(event, x, y, pointer, button);
							if(eyeButtons.get(index).K1()) {
								eyeButtons.get(index).O1(true);
							}else{
								eyeButtons.get(index).O1(false);
							}
							System.out.println("eyes: " + eyeButtons.get(index).C());
							// Shows or hides the quotient column of this table
							for(int j = 1;j<(10+1);j++) {
								if(eyeButtons.get(index).K1()) {
									eyes.get((j * 5 - 1) + (Integer.parseInt(eyeButtons.get(index).C()) * 50)).l(a_2.l());
								}else{
									eyes.get((j * 5 - 1) + (Integer.parseInt(eyeButtons.get(index).C()) * 50)).l(a_2.K());
								}
							}


						}
					});
					// Four empty cells place the button under the fifth, quotient, column.
					eyeGroups.peek().h1().u(6).v(6);
					eyeGroups.peek().h1().u(6).v(6);
					eyeGroups.peek().h1().u(6).v(6);
					eyeGroups.peek().h1().u(6).v(6);
					eyeGroups.peek().i1(eyeButtons.peek()).u(6).v(6).w(10f);
					eyeGroups.peek().E1();
				}
			}



			eyeGroup.i1(eyeGroups.peek()).u(10f).v(10f);
		}
		mathTable = game.getMathTable();
		mathTable.w0(screenWidth, screenHeight);
		mathTable.B0(screenWidth + 20);
		scroller = new l_2( eyeGroup ,screenAssets.getScrollStyle());
		scroller.D1(true);
		scroller.B1(false);
		scroller.K1(true);
		scroller.C1(true);
		scroller.E1(false, true);
		scroller.L1(false);
		scroller.l(a_2.F(a_2 .e(1.0f), a_2 .A(new Runnable() {
			@Override
			public void run() {
				scroller.H1(screenWidth-100);
			}
		})));

		mainTable.i1(scroller).l(screenHeight);

		skyImage = new s1.f_2(game.getSkin().A("skyGradation"));
		skyImage.w0(screenWidth, screenHeight);
		skyImage.r0(0, 0);
		skyImage.i0(y0.b_2.n("673d96"));

		boxImage = new s1.f_2(game.getSkin().A("boxWhite"));
		boxImage.w0(screenWidth, screenHeight);
		boxImage.r0(0, 0);
		boxImage.i0(y0.b_2.n("b275f6"));


		clickSound = game.assets.manager.u(SettingsKeys.CLICK_SOUND,u0.b_2.class);


		playButton = new g_2(screenAssets.getPlayStyle());
		playButton.n0(1);
		playButton.c1(true);
		playButton.n(new d_2() {
			@Override
			public boolean i(f_2 event, float x, float y, int pointer, int button) {
				// canClick is cleared on the first tap, so a second tap can't start another exit.
				// Only EVENT_ENABLE_CLICK in handleEvent sets it back. The help button shares the
				// flag, so tapping either one blocks the other.
				if(!playButton.L1()) {
					if(canClick) {
						canClick = false;
						if (clickSound != null) {
							clickSound.f();
						}
								playButton.l(a_2.G(a_2.B(.85f, .85f),
										a_2.D(1, 1, .7f, n1.g_2.R),
										a_2.A(new Runnable() {
											@Override
											public void run() {
												advanceScreen();
											}
										})
								));
							}
					return super.i(event, x, y, pointer, button);
				}

				return super.i(event, x, y, pointer, button);
			}
		});
		playButton.r0(20, 20);
		playButton.Q1(false);
		playButton.r0(20, 20);


		iconButton = new g_2(screenAssets.getIconStyle());
		// Centres the icon on the play button: play at x 20 with width 100 and icon width 40 gives
		// x 50.
		iconButton.r0(playButton.M() + (playButton.L()/2) - (iconButton.L()/2) , playButton.O() + (playButton.B()/2) - (iconButton.B()/2));
		iconButton.u0(0);
		iconButton.c1(true);
		iconButton.n0(1);
		if(game.settings.getGameMode().equalsIgnoreCase("0")){
			iconButton.O1(true);
		} else {
			iconButton.O1(false);
		}
		iconButton.Q1(true);

		infoButton = new g_2(screenAssets.getInfoStyle());
		infoButton.n0(1);
		infoButton.c1(true);
		infoButton.n(new d_2() {
			@Override
			public boolean i(f_2 event, float x, float y, int pointer, int button) {
				if(!infoButton.L1()) {
					infoButton.Q1(true);
					if (clickSound != null) {
						clickSound.f();
					}

					togglePanel();
				}
				return super.i(event, x, y, pointer, button);
			}
		});
		infoButton.r0(screenWidth - infoButton.L() - 20, 20);

		toggleButton = new g_2(screenAssets.getToggleStyle());
		toggleButton.n0(1);
		toggleButton.c1(true);
		toggleButton.n(new d_2() {
			@Override
			public boolean i(f_2 event, float x, float y, int pointer, int button) {
				if (clickSound != null) {
					clickSound.f();
				}
				onChoice(0);


				showMathTable(0);

				return super.i(event, x, y, pointer, button);
			}
		});
		toggleButton.r0(screenWidth - toggleButton.L() - 20, 20);

		if(panelHidden)toggleButton.Q1(false);
		else toggleButton.Q1(true);
		helpButton = new g_2(game.getHelpButtonStyle());
		helpButton.n0(1);
		helpButton.c1(true);
		helpButton.n(new d_2() {
			@Override
			public void k(f_2 event, float x, float y, int pointer, int button) {
				super.k(event, x, y, pointer, button);
				if(!canClick) return;
				canClick = false;
				if (clickSound != null) {
					clickSound.f();
				}
				onChoice(1);

						helpButton.l(a_2.G(a_2.B(.85f, .85f),
								a_2.D(1, 1, .7f, n1.g_2.R),
								a_2.A(new Runnable() {
									@Override
									public void run() {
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

										showMenu();
									}
								})
						));


				super.k(event, x, y, pointer, button);
			}
		});
		helpButton.r0(screenWidth - helpButton.L() - 20, 20);


		inputAdapter = new q0.l_2() {
			@Override
			public boolean A(int keycode) {
				playButton.L1();

				return false;
			}
		};


		inputMultiplexer = new m_2();

		overlay = new e_2();

		rootTable = new e_2();
		rootTable.r0(0, 0);

		// Actors are added back to front: backgrounds first, then dialogs, shelf and score label
		// on top. The help button is added only when the purchases are not ad-free.
		stage.W(boxImage);
		stage.W(skyImage);
		stage.W(crescentImage);
		stage.W(particleActor);
		stage.W(mainTable);
		stage.W(iconButton);
		stage.W(overlay);

			stage.W(playButton);
		if(!consentParams.getPreferences().isAdFree(game.getPlatform())) {
			stage.W(helpButton);

		}
		stage.W(toggleButton);
		stage.W(infoButton);
		stage.W(mathTable);
		stage.W(game.getFrontLayer());
		stage.W(game.getInfoDialog());

		game.getInfoDialog().hide();
		stage.W(rootTable);

		rootTable.I0(game.getBackgroundOverlay());

		shelf = game.getShelf();
		stage.W(shelf);

		scoreLabel = game.getScoreLabel();
		if(showScore) stage.W(scoreLabel);

		if (!consentParams.getPreferences().isAdFree(game.getPlatform())) {
			showAdDialog();
		}

		q0.i_2.d.i(null);
		// The stage is registered before inputAdapter, so it receives events first.
		inputMultiplexer.b(stage);
		inputMultiplexer.b(inputAdapter);
		q0.i_2.d.i(inputMultiplexer);
		q0.i_2.d.g(4,true);



		scorePrefix = game.getScorePrefix();



		stage.V(
				a_2.I(
						a_2.i(0f),
						a_2.e(1),
						a_2.h(1.8f, n1.g_2.a),
						a_2.e(4f),
						a_2.A(
								new Runnable() {
									@Override
									public void run() {
										adConfig.setAdUnit("TableDivision");
									}
								}
						)
				)
		);

		updateAdScreen();

		// Since menuOpen starts false, this call opens the panel.
		popCrescent();
		togglePanel();

			showMathTable(2);


	}

	@Override
	public void dispose() {
		particleEffect.d();
		// The delayed runnables from showAdDialog and bounceIcon check this flag.
		disposed = true;
		font.d();
		screenAssets.dispose();
		game.assets.unloadScreenAssets();
		game.assets.unloadCommonAssets();

		stage.d();
	}

	@Override
	public void handleEvent(int handleEventType) {

		if(handleEventType == Game.EVENT_REFRESH_AD) {
			// Ad refresh is skipped on tablets.
			if(!game.getDevice().isTablet(game.getPlatform())) {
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
			shelf.removeItem(0);
		}
		// These two flags are set for every event type, not only the ones handled above.
		eventReceived = true;
		eventHandled = true;
		if (handleEventType  == Game.EVENT_ENABLE_CLICK){
			canClick = true;
		}
	 	if (handleEventType  == Game.EVENT_REWARDED_AD_SHOWN){

			q0.i_2.a.f("IAB", "POST_REWARDED_AD_SHOW");
			game.getBackgroundOverlay().setState(Game.BACKGROUND_HIDDEN);

		}
		if (handleEventType  == Game.EVENT_INPUT_OFF) {
			inputEnabled = false;

		}
		// overlay is null until show() has run. Input returns only after a 30-second delay.
		if (handleEventType  == Game.EVENT_INPUT_ON) {
			if(overlay!=null)
			overlay.l(a_2.F(a_2 .e(30), a_2 .A(new Runnable() {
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
		particleActor.update(q0.i_2.b.h());
		if(showScore) scoreLabel.U0(scorePrefix + game.getScore());
		// The crescent's y follows the scroller as 40 + 60 * scroller.r1(); an r1() of 0.5 places
		// it at 70.
		if(scroller.w1() || scroller.x1()) {
			crescentImage.B0(
					(scroller.r1() * 60) + 40
			);
		}
	}

}
