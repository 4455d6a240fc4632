package app.menu;

import app.billing.AdConfig;
import app.billing.ConsentParams;
import app.billing.Game;
import app.dialog.MessageType;
import app.dialog.NoticeType;
import game.balloon.GameScreen;
import app.game.MenuScreen;
import app.lesson.LessonScreen;
import app.promo.PromoBanner;
import app.lesson.StarMenuScreen;
import app.screen.BaseScreen;
import app.ui.CharacterAssets;
import app.ui.MenuSkin;
import app.util.ColorUtil;
import app.widget.AnimatedCharacter;
import app.widget.PanelTable;
import app.widget.ParticleActor;

import java.text.DecimalFormat;

import q0.m_2;
import q1.h_2;
import s1.e_2;
import s1.f_2;
import s1.g_2;
import s1.i_2;
import s1.l_2;
import s1.r_2;
import s1.s_2;
import s1.y_2;
import z0.o_2;

/**
 * The main menu screen. Nothing is built in the constructor: show() creates the stage first, then
 * the widgets that need its size and the loaded menu assets. The info, settings and dialog
 * overlays share one inputEnabled gate and one currentState.
 */
public class MainMenuScreen extends BaseScreen {
	private g_2 rateButton;
	private u1.a_2<g_2> buttonList;
	private g_2 settingsHeader;
	private g_2 infoButton;
	private i_2 britishLabel;
	private r_2 mainMenuTable;
	private i_2 americanLabel;
	private f_2 dimOverlay;
	private g_2 britishButton;
	private PanelTable infoContent;
	private f_2 fadeImage;
	private g_2 americanButton;
	private PanelTable infoPanel;
	private g_2 consentButton;
	private l_2 settingsScroll;
	private PanelTable scoreContent;
	private t1.l_2 dragListener;
	private g_2 britishSpeaker;
	private PanelTable scorePanel;
	private int screenWidth;
	private g_2 americanSpeaker;
	private g_2 aboutTab;
	private int screenHeight;
	private g_2 faqTab;
	private i_2 musicAuthorLink;
	private q1.e_2 infoGroup;
	private i_2 sfxAuthorLink;
	private g_2 debugTab;
	private l_2 infoScroll;
	private i_2 infoLabel;
	private int appVersion;
	private g_2 languageBadge;
	private i_2[] adTitles;
	private PromoBanner promoBanner;
	private g_2 balloonButton;
	private i_2[] adLabels;
	private f_2 footerImage;
	private i_2[] adDescriptions;
	private String[] adUrls;
	private f_2[] adImages;
	private f_2 rateImage;
	private g_2[] adButtons;
	private DecimalFormat decimalFormat;
	private y_2[] adTextGroups;
	private i_2 musicCreditLabel;
	private r_2[] adRows;
	private f_2 closeButton;
	private i_2 sfxCreditLabel;
	private f_2 dialogHeader;
	private String osdPrefix;
	private i_2 privacyTitleLabel;
	private f_2 noticeHeader;
	private i_2 osdLabel;
	private i_2 privacyLink;
	private f_2 gamesHeader;
	private s_2 onScreenDisplayButton;
	private f_2 transitionTop;
	private String packageName;
	private String[] adKeys;
	private f_2 transitionBottom;
	private f_2 hintImage;
	private h_2 stage;
	private g_2 moreGamesButton;
	private String[] promoEntries;
	private g_2 lessonButton;
	private f_2 premiumBadge;
	private g_2 gamesButton;
	private PanelTable dialogContent;
	private f_2 bottomImage;
	private PanelTable dialogPanel;
	private l_2 dialogScroll;
	private m_2 inputChain;
	private f_2 okButton;
	private g_2 playStoreButton;
	private q0.l_2 keyHandler;
	private f_2 dialogCloseButton;
	private f_2 promoCountBadge;
	private MenuSkin skin;
	private i_2 questionLabel;
	private i_2 promoCountLabel;
	private u0.b_2 clickSound;
	private g_2 updateButton;
	private g_2 shopButton;
	private s_2 decrementButton;
	private s_2 answerField;
	private f_2 logoImage;
	private e_2 answerGroup;
	private o_2[] cloudRegions;
	private int factorA;
	private f_2 updateHeader;
	private u1.a_2<f_2> cloudImages;
	private int factorB;
	private String whatsappNumber;
	private int addend;
	private i_2 whatsappLabel;
	private s_2 incrementButton;
	private e_2 whatsappGroup;
	private i_2 whatsappNumberLabel;
	private float stageWidth;
	private s_2 copyButton;
	private float stageHeight;
	private g_2 exitButton;
	private g_2 facebookButton;
	private AnimatedCharacter character;
	private g_2 whatsappButton;
	private CharacterAssets characterAssets;
	private i_2 messageLabel;
	private f_2 promoImage;
	private f_2 backgroundImage;
	private q1.e_2 overlayGroup;
	private g_2 modeButton;
	private z0.g_2 particleEffect;
	private u1.a_2<r_2> tableList;
	private g_2 settingsButton;
	private ParticleActor particleActor;
	private u1.a_2<i_2> labelList;
	private PanelTable settingsContent;
	private u0.b_2 clickCluckSound;
	private u1.a_2<i_2> tooltipList;
	private PanelTable settingsPanel;
	/**
	 * Clouds move left by this amount on each update() call, so their drift speed follows the
	 * update rate, not elapsed time.
	 */
	float scrollSpeed = 0.2F;
	/**
	 * Clouds sit at stageHeight minus this value, and all three share that height.
	 */
	private float cloudBaseOffset = 240.0F;
	private String aboutText = "";
	private String[] faqTexts = {"1. How to remove ads?",
			"Ads can be removed by purchasing Premium/Pro Version on Shop Menu. By purchasing Premium/Pro Version user also unlocks all Premium/Pro Features",
			"2. How does the Score System work on Lessons Menu?",
			"+1 poin = Entering Alphabet/Syllables/Sentences Menu\n\n+1 poin = 5x Click on balloon on Alphabet Menu\n\n+1 point = 5x clicks on button  on Syllables Menu\n\n+1-3 points = Play the words",
			"3. How does score system work on Games Menu?",
			"+1 point = Question answered more than 3.5 seconds (red timer less than a half)\n\n+2 points = Question answered less than 3.5 seconds (the red timer filled more than a half)",
			"4. How to reset game scores?",
			"Go to Games Menu, click Points button, click the 'X' icon next to \"All Points:\" and then answer passcode",
			"5. How to delete bonuses?",
			"Go to Zoo Menu, tap on Settings button, and choose Delete",
			"6. How to add Extra Animals int the Zoo?",
			"Go to Shop Menu, choose Extra animals and tap on buy button.",
			"7. How to send feedback or suggestion?",
			"Feedback and suggestion can be sent to our email: support@studio.example"};
	/**
	 * This array is sized from faqTexts when the object is built, so faqTexts must stay declared
	 * above it. buildInfoPanel fills the labels.
	 */
	private i_2[] faqLabels = new i_2[faqTexts.length];
	private boolean infoOpen = false;
	private boolean adminMode = false;
	/**
	 * Extra gaps past the right edge where a wrapped cloud restarts. One is picked at random so
	 * the clouds don't come back in step.
	 */
	private int[] xOffsets = {100, 130, 280, 410};
	private boolean scoreOpen = false;
	private boolean settingsOpen = false;
	/**
	 * Values for currentState. STATE_HIDDEN (0) means no overlay panel is open. The OK button runs
	 * pendingMode only in that state.
	 */
	private int STATE_HIDDEN = 0;
	private int STATE_INFO = 1;
	private int STATE_CONFIRM = 2;
	private int STATE_SETTINGS = 3;
	private int currentState = 0;
	private int versionIndex = 0;
	private boolean dialogOpen = false;
	private boolean passcodeRequired = false;
	private boolean soundFlag = false;
	/**
	 * Starts at -1 so the first showInfoTab call (tab 1, from buildInfoPanel) passes the same-tab
	 * check. That call also takes the one-time size and position branch.
	 */
	private int currentTab = -1;
	/**
	 * Action code for performDialogAction. Each button sets it just before showDialog: 0 for rate
	 * or games, 4 update, 5 exit, 9 and 10 for the two feedback dialogs.
	 */
	private int pendingMode = 0;
	private int tapCount = 0;
	/**
	 * This is the shared tap gate. A button clears it before its press animation, so a second tap
	 * or another button can't start a second flow. The Runnable that ends the panel or dialog
	 * animation sets it back to true.
	 */
	private boolean inputEnabled = true;
	private boolean displayOn = false;
	private String savedStatus = "0";
	private e_2 spareGroup = new e_2();
	private boolean updateAvailable = false;
	/**
	 * Codes passed to playTransition and then to openScreen. openScreen has no branch for
	 * SCREEN_EXTRA, so that code switches to nothing.
	 */
	private int SCREEN_LESSON = 0;
	private int SCREEN_GAMES = 1;
	private int SCREEN_MENU = 2;
	private int SCREEN_EXTRA = 3;
	private int SCREEN_BALLOON = 4;
	private float pendingOffset = 0.0F;
	private y_2 dialogHeaderGroup = new y_2();
	/**
	 * This text is put in front of the remote promo list before splitting on '#'. When it holds
	 * entries it must end with '#'. Otherwise its last entry and the first remote entry join into
	 * one.
	 */
	private String promoPrefix = "";
	int zeroIndex = 0, oneIndex = 1, twoIndex = 2;
	final Game game;
	private ConsentParams consent;
	private AdConfig adConfig;
	private final int variant;

	/**
	 * The constructor only stores the collaborators. Widgets, assets and the stage are created in
	 * show().
	 */
	public MainMenuScreen(Game game, AdConfig adConfig, ConsentParams consent, int variant) {
		super();
		this.game = game;
		this.consent = consent;
		this.adConfig = adConfig;
		this.variant = variant;
	}

	// Builds one row per promo entry; an entry is "title*description*url"
	private void buildPromoRows() {
		// The arrays are sized from the entry count even when no row gets built. Splitting an
		// empty string gives one empty entry, and the length check below treats that as no promos.
		String[] entries = this.promoEntries;
		adImages = new f_2[entries.length];
		adTitles = new i_2[entries.length];
		adLabels = new i_2[entries.length];
		adDescriptions = new i_2[entries.length];
		adUrls = new String[entries.length];
		adButtons = new g_2[entries.length];
		adTextGroups = new y_2[entries.length];
		adRows = new r_2[entries.length];
		adKeys = new String[entries.length];
		if (entries != null && entries[0].length() > 1) {
			for (int index = 0; index < promoEntries.length; index++) {
				// Each entry needs at least three '*'-separated parts, or this throws
				// ArrayIndexOutOfBoundsException. The third part is both the link opened by the
				// button and the key for the row image.
				String[] parts = promoEntries[index].split("\\*");
				adTitles[index] = new i_2(parts[0], skin.getSmallLabelStyle());
				adTitles[index].P0(8);
				adLabels[index] = new i_2("ADVERTISEMENT", skin.getSmallLabelStyle());
				adLabels[index].P0(8);
				adDescriptions[index] = new i_2(parts[1], skin.getDescriptionStyle());
				adDescriptions[index].P0(8);
				adDescriptions[index].W0(true);
				adUrls[index] = new String(parts[2]);
				adImages[index] = new f_2(skin.getAdImage(parts[2]));
				adButtons[index] = new g_2(skin.getInstallButtonStyle());
				// This copies the loop index for the anonymous listener, which can only capture
				// effectively final locals.
				final int row = index;
				adButtons[index].n(new t1.d_2() {
					@Override
					public void k(q1.f_2 event, float x, float y, int pointer, int button) {
						q0.i_2.f.a(adUrls[row]);
						super.k(event, x, y, pointer, button);
					}
				});
				adTextGroups[index] = new y_2();
				adTextGroups[index].I0(adTitles[index]);
				adTextGroups[index].I0(adDescriptions[index]);
				adTextGroups[index].h1(8);
				adTextGroups[index].i1();
				adRows[index] = new r_2();
				adRows[index].F1(skin.getAdRowBackground(index));
				adRows[index].i1(adLabels[index]).E(150.0F).p(5.0F).e(3).a(8).y();
				adRows[index].i1(adImages[index]).p(5.0F);
				adRows[index].i1(adTextGroups[index]).E(220.0F).p(5.0F);
				adRows[index].i1(adButtons[index]).D().p(5.0F);
			}
			// The badge text is the number of entries. For example, 'A*a*x#B*b*y' gives '2'.
			promoCountLabel.U0(String.valueOf(promoEntries.length));
		}
		// A count of '0' means no rows were built and the label still holds its buildMenu text. In
		// that case the same action is applied to both the label and the badge.
		if (promoCountLabel.N0().toString().equalsIgnoreCase("0")) {
			promoCountLabel.l(r1.a_2.l());
			promoCountBadge.l(r1.a_2.l());
		}
	}

	/**
	 * Rebuilds the info panel for tab 1 (about), 2 (FAQ) or 3 (debug values). Asking for the tab
	 * already shown does nothing, so content is rebuilt only when the tab changes.
	 */
	private void showInfoTab(int tab) {
		if (tab == currentTab) {
			return;
		}
		infoPanel.p();
		infoContent.p();
		infoContent.G1();
		infoContent.D1(20.0F);
		infoContent.A1(20.0F);
		inputEnabled = true;
		// This is only true on the very first call, since currentTab starts at -1. It fixes the
		// panel at 502 x 250 and puts it at y = stageHeight, the same height hideInfoPanel sends
		// it back to.
		if (currentTab <= 0) {
			infoPanel.w0(502.0F, 250.0F);
			infoPanel.r0(stageWidth / 2.0F - infoPanel.L() / 2.0F, stageHeight);
		}
		if (tab == 1) {
			currentTab = 1;
			debugTab.Q1(true);
			faqTab.Q1(true);
			aboutTab.Q1(false);
			debugTab.H0();
			faqTab.H0();
			infoPanel.H0();
			aboutTab.H0();
			infoScroll.t1().f = game.getSkin().s("knobYellow");
			infoScroll.t1().e = game.getSkin().s("scrollYellow");
			infoPanel.F1(skin.getAboutBackground());
			infoLabel.U0(aboutText);
			infoContent.i1(infoLabel).E(infoPanel.L() - 120.0F).D().y();
			// The feedback number row is added only when the remote config gave a number.
			if (!whatsappNumber.equalsIgnoreCase("")) {
				infoContent.i1(whatsappLabel).E(infoPanel.L() - 120.0F).D().w(20.0F).t(0.0F).y();
				infoContent.i1(whatsappGroup).E(infoPanel.L() - 120.0F).D().w(20.0F).t(0.0F).y();
			}
			// Platform 2 gets no privacy link. show() also leaves out the WhatsApp, rate and
			// update buttons on that platform.
			if (game.getPlatform() != 2) {
				infoContent.i1(privacyLink).E(privacyLink.L()).a(8).D().w(20.0F).t(0.0F).y();
			}
			infoPanel.D1(0.0F);
			infoPanel.i1(infoScroll).E(infoPanel.L() - 75.0F).l(infoPanel.B() - 60.0F);
			infoPanel.E1();
			// The tabs sit along the panel's top: about is 38 in from the panel's x, and each next
			// tab is placed 0.9 of its own L() further right. update() repeats this every frame
			// while the info panel is open.
			aboutTab.r0(infoPanel.M() + 38.0F, infoPanel.O() + infoPanel.B() - 13.0F);
			faqTab.r0(aboutTab.M() + faqTab.L() * 0.9F, aboutTab.O());
			debugTab.r0(faqTab.M() + debugTab.L() * 0.9F, aboutTab.O());
		}
		if (tab == 2) {
			currentTab = 2;
			debugTab.Q1(true);
			faqTab.Q1(false);
			aboutTab.Q1(true);
			debugTab.H0();
			aboutTab.H0();
			infoPanel.H0();
			faqTab.H0();
			infoScroll.t1().f = game.getSkin().s("knobBlue");
			infoScroll.t1().e = game.getSkin().s("scrollBlue");
			infoPanel.F1(skin.getFaqBackground());
			infoPanel.D1(0.0F);
			infoPanel.i1(infoScroll).E(infoPanel.L() - 75.0F).l(infoPanel.B() - 60.0F);
			infoPanel.E1();
			// Questions (even indexes) and answers (odd) get different t() values. faqTexts must
			// stay in question/answer pairs for this split to hold.
			for (int index = 0; index < faqTexts.length; index++) {
				if (index % 2 == 0) {
					infoContent.i1(faqLabels[index]).a(8).E(infoPanel.L() - 120.0F).t(5.0F).D().y();
				} else {
					infoContent.i1(faqLabels[index]).a(8).E(infoPanel.L() - 120.0F).D().t(30.0F).y();
				}
			}
			aboutTab.r0(infoPanel.M() + 38.0F, infoPanel.O() + infoPanel.B() - 13.0F);
			faqTab.r0(aboutTab.M() + faqTab.L() * 0.9F, aboutTab.O());
			debugTab.r0(faqTab.M() + debugTab.L() * 0.9F, aboutTab.O());
		}
		if (tab == 3) {
			currentTab = 3;
			// Only the debug tab sets infoContent to 510 x 250. Tabs 1 and 2 keep whatever size
			// was set last.
			infoContent.w0(510.0F, 250.0F);
			faqTab.Q1(true);
			aboutTab.Q1(true);
			debugTab.Q1(false);
			aboutTab.H0();
			faqTab.H0();
			infoPanel.H0();
			debugTab.H0();
			infoScroll.t1().f = game.getSkin().s("knobPink");
			infoScroll.t1().e = game.getSkin().s("scrollPink");
			infoPanel.F1(skin.getDebugBackground());
			infoPanel.D1(0.0F);
			infoPanel.i1(infoScroll).E(infoPanel.L() - 75.0F).l(infoPanel.B() - 60.0F);
			infoPanel.E1();
			// These values are read when the tab opens. They don't refresh while it stays open.
			String debugText = "Width: " + Game.VIRTUAL_WIDTH + "\nHeight: " + Game.VIRTUAL_HEIGHT + "\nDevWidth: "
					+ q0.i_2.b.getWidth() + "\nDevHeight: " + q0.i_2.b.getHeight() + "\nScreenRatioType: "
					+ game.getScreenRatioType() + "\n\n\nAppOpen: " + game.getAppOpenCounter().getAppOpened() + "\n";
			infoLabel.U0(debugText);
			infoContent.i1(infoLabel).E(infoPanel.L() - 120.0F).D().y();
			infoContent.i1(onScreenDisplayButton).E(infoPanel.L() - 130.0F).w(10.0F);
			aboutTab.r0(infoPanel.M() + 38.0F, infoPanel.O() + infoPanel.B() - 12.0F);
			faqTab.r0(aboutTab.M() + faqTab.L() * 0.9F, aboutTab.O());
			debugTab.r0(faqTab.M() + debugTab.L() * 0.9F, aboutTab.O());
		}
	}

	// Two bars close over the screen, then the chosen screen opens
	private void playTransition(final int screen) {
		transitionTop.w0(stageWidth, 0.0F);
		transitionTop.r0(0.0F, stageHeight);
		transitionBottom.w0(stageWidth, 0.0F);
		transitionBottom.r0(0.0F, 0.0F);
		transitionTop.l(r1.a_2.N(stageWidth, -stageHeight / 2.0F, 0.5F, n1.g_2.o));
		transitionBottom.l(r1.a_2.G(r1.a_2.N(stageWidth, stageHeight / 2.0F, 0.5F, n1.g_2.o), r1.a_2.e(0.3F),
				r1.a_2.A(new Runnable() {
					@Override
					public void run() {
						openScreen(screen);
					}
				})));
	}

	/**
	 * Builds the shared message dialog once, and showDialog refills it for each use.
	 * buildPromoRows inside it uses promoCountLabel and promoCountBadge, so buildMenu must create
	 * those first.
	 */
	private void buildDialog() {
		// Remote promos are added after promoPrefix. With no remote list, only promoPrefix is
		// split. Example: prefix '' and remote 'A*a*x#B*b*y' give two entries.
		if (!adConfig.getGamesUrl().equalsIgnoreCase("")) {
			promoEntries = (promoPrefix + adConfig.getGamesUrl()).split("#");
		} else {
			promoEntries = promoPrefix.split("#");
		}
		dialogContent = new PanelTable();
		dialogHeader = new f_2(skin.getDialogHeader());
		gamesHeader = new f_2(skin.getGamesHeader());
		updateHeader = new f_2(skin.getUpdateHeader());
		noticeHeader = new f_2(skin.getNoticeHeader());
		dialogHeaderGroup.I0(dialogHeader);
		buildPromoRows();
		messageLabel = new i_2("Message", skin.getMessageLabelStyle());
		messageLabel.P0(2);
		messageLabel.W0(true);
		messageLabel.i0(y0.b_2.i);
		rateImage = new f_2(skin.getRateImage());
		rateImage.n0(1);
		// These are placeholder values. showDialog draws new factors and a new addend before any
		// question is shown.
		factorA = Game.TOOLS.randomInt(5, 10);
		factorB = Game.TOOLS.randomInt(5, 10);
		questionLabel = new i_2("7 + 7 = ?", skin.getMessageLabelStyle());
		questionLabel.P0(1);
		questionLabel.i0(y0.b_2.i);
		okButton = new f_2(skin.getOkButtonImage());
		okButton.n0(1);
		okButton.n(new t1.d_2() {
			@Override
			public void k(q1.f_2 event, float x, float y, int pointer, int button) {
				// Only the first pointer counts, and inputEnabled blocks a second tap while the
				// press animation runs.
				if (pointer <= 0 && inputEnabled) {
					inputEnabled = false;
					clickSound.f();
					okButton.l(r1.a_2.G(r1.a_2.B(0.95F, 0.95F), r1.a_2.D(1.0F, 1.0F, 0.8F, n1.g_2.R),
							r1.a_2.A(new Runnable() {
								@Override
								public void run() {
									if (passcodeRequired) {
										// The answer check needs the field text to equal factorA *
										// factorB + addend, e.g. (6 x 3) + 3 = 21. A wrong answer
										// turns input back on and leaves the dialog up.
										// Integer.parseInt throws on text that isn't a whole
										// number.
										if (factorA * factorB + addend != Integer.parseInt(answerField.W1().toString())) {
											inputEnabled = true;
											return;
										}
										// With another panel's state still set, a right answer
										// only closes the dialog for that state and calls
										// afterPasscode. pendingMode is not run on this path.
										if (currentState != STATE_HIDDEN) {
											closeDialog(currentState);
											afterPasscode();
											return;
										}
									} else if (currentState != STATE_HIDDEN) {
										return;
									}
									// With no panel open, the dialog closes with the overlay fade
									// and then the stored action runs.
									closeDialog(STATE_HIDDEN);
									performDialogAction(pendingMode);
								}
							})));
				}
				super.k(event, x, y, pointer, button);
			}
		});
		dialogCloseButton = new f_2(skin.getCloseImage());
		dialogCloseButton.n0(1);
		// The button is parked at the top-right corner point. update() moves it to the dialog's
		// corner while dialogOpen is set.
		dialogCloseButton.r0(stageWidth, stageHeight);
		dialogCloseButton.n(new t1.d_2() {
			@Override
			public void k(q1.f_2 event, float x, float y, int pointer, int button) {
				if (pointer <= 0 && inputEnabled) {
					inputEnabled = false;
					clickSound.f();
					dialogCloseButton.l(r1.a_2.G(r1.a_2.B(0.95F, 0.95F), r1.a_2.D(1.0F, 1.0F, 0.8F, n1.g_2.R),
							r1.a_2.A(new Runnable() {
								@Override
								public void run() {
									// Closing a dialog also restarts the debug-tab tap count.
									tapCount = 0;
									closeDialog(currentState);
								}
							})));
				}
				super.k(event, x, y, pointer, button);
			}
		});
		dialogPanel = new PanelTable();
		dialogPanel.F1(skin.getDialogBackground());
		dialogPanel.w0(520.0F, 340.0F);
		dialogPanel.D1(0.0F);
		dialogPanel.A1(0.0F);
		dialogPanel.c1(true);
		dialogPanel.n0(4);
		// The dialog starts 10 above stageHeight, the same spot closeDialog slides it back to.
		dialogPanel.r0(stageWidth / 2.0F - dialogPanel.L() / 2.0F, stageHeight + 10.0F);
		dialogPanel.u0(0.0F);
		dialogPanel.c1(true);
		dialogPanel.n0(4);
		dialogPanel.r0(stageWidth / 2.0F - dialogPanel.L() / 2.0F, stageHeight + 10.0F);
		dialogScroll = new l_2(dialogContent, skin.getScrollPaneStyle());
		dialogScroll.D1(true);
		dialogScroll.B1(false);
		dialogScroll.K1(true);
		dialogScroll.C1(false);
		dialogScroll.E1(false, true);
		dialogScroll.L1(false);
		decrementButton = new s_2("", skin.getDecrementStyle());
		decrementButton.n(new t1.d_2() {
			@Override
			public void k(q1.f_2 event, float x, float y, int pointer, int button) {
				// The lower limit is 1. At 1 or below, the tap only reaches the base listener.
				if (Integer.parseInt(answerField.W1().toString()) <= 1) {
					super.k(event, x, y, pointer, button);
					return;
				}
				clickCluckSound.f();
				answerField.Y1(String.valueOf(Integer.parseInt(answerField.W1().toString()) - 1));
				super.k(event, x, y, pointer, button);
			}
		});
		// The field starts at '7', and showDialog replaces it before the dialog appears.
		answerField = new s_2("7", skin.getAnswerFieldStyle());
		incrementButton = new s_2("", skin.getIncrementStyle());
		incrementButton.n(new t1.d_2() {
			@Override
			public void k(q1.f_2 event, float x, float y, int pointer, int button) {
				// The upper limit is 40, matching the cap showDialog puts on the start value.
				if (Integer.parseInt(answerField.W1().toString()) >= 40) {
					super.k(event, x, y, pointer, button);
					return;
				}
				clickCluckSound.f();
				answerField.Y1(String.valueOf(Integer.parseInt(answerField.W1().toString()) + 1));
				super.k(event, x, y, pointer, button);
			}
		});
		answerGroup = new e_2();
		answerGroup.I0(decrementButton);
		answerGroup.I0(answerField);
		answerGroup.I0(incrementButton);
		dialogPanel.G1();
		dialogPanel.i1(dialogHeaderGroup).t(14.0F).D().y();
		dialogPanel.i1(dialogScroll).l(220.0F).E(480.0F).D().t(5.0F).y();
		dialogPanel.i1(okButton).t(0.0F);
		dialogPanel.H1(true);
		dialogContent.H1(true);
	}

	/**
	 * Creates the info overlay: about text, feedback row, credit and privacy labels, FAQ labels
	 * and the three tabs. It ends by showing tab 1.
	 */
	private void buildInfoPanel() {
		aboutText = "Charlie's Classroom\n\n(c) 2015 - 2023 Example Studio\n\nTwitter: @examplestudio\n\nEmail: support@studio.example";
		infoLabel = new i_2("Hello", skin.getInfoLabelStyle());
		infoLabel.W0(true);
		infoLabel.P0(8);
		infoLabel.i0(y0.b_2.i);
		playStoreButton = new g_2(skin.getPlayStoreStyle());
		playStoreButton.n(new t1.d_2() {
			@Override
			public void k(q1.f_2 event, float x, float y, int pointer, int button) {
				q0.i_2.f.a("https://play.google.com/store/apps/details?id=com.example.learntoread");
				super.k(event, x, y, pointer, button);
			}
		});
		playStoreButton.Q1(true);
		int latestVersion;
		// For the remote latest version, an empty or unparseable value counts as 0, and 0 never
		// marks an update. Example: remote '42' with installed code 40 sets updateAvailable.
		if (!adConfig.getVersion().equalsIgnoreCase("")) {
			try {
				latestVersion = Integer.parseInt(adConfig.getVersion());
			} catch (Exception e) {
				latestVersion = 0;
			}
		} else {
			latestVersion = 0;
		}
		if (latestVersion > 0 && latestVersion > consent.getStatus()) {
			updateAvailable = true;
		}
		if (!adConfig.getWhatsappNumber().equalsIgnoreCase("")) {
			whatsappNumber = adConfig.getWhatsappNumber();
		} else {
			whatsappNumber = "";
		}
		whatsappLabel = new i_2("We need your feedbacks. Please send your feedbacks to our Whatsapp no.:",
				skin.getInfoLabelStyle());
		whatsappLabel.W0(true);
		whatsappLabel.P0(8);
		whatsappLabel.i0(y0.b_2.i);
		whatsappNumberLabel = new i_2(whatsappNumber + "   ", skin.getInfoLabelStyle());
		whatsappNumberLabel.i0(y0.b_2.i);
		copyButton = new s_2("  COPY  ", skin.getCopyButtonStyle());
		copyButton.n0(1);
		copyButton.n(new t1.d_2() {
			@Override
			public boolean i(q1.f_2 event, float x, float y, int pointer, int button) {
				if (!inputEnabled) {
					return super.i(event, x, y, pointer, button);
				}
				whatsappNumberLabel.i0(y0.b_2.g);
				return super.i(event, x, y, pointer, button);
			}

			@Override
			public void k(q1.f_2 event, float x, float y, int pointer, int button) {
				if (!inputEnabled) {
					super.k(event, x, y, pointer, button);
					return;
				}
				clickCluckSound.f();
				q0.i_2.a.M().a(whatsappNumber);
				whatsappNumberLabel.i0(y0.b_2.i);
				super.k(event, x, y, pointer, button);
			}
		});
		whatsappGroup = new e_2();
		whatsappGroup.I0(whatsappNumberLabel);
		whatsappGroup.I0(copyButton);
		musicCreditLabel = new i_2("Background music created by", skin.getInfoLabelStyle());
		musicCreditLabel.W0(true);
		musicCreditLabel.P0(8);
		musicCreditLabel.i0(y0.b_2.i);
		sfxCreditLabel = new i_2("Bonus SFX created by", skin.getInfoLabelStyle());
		sfxCreditLabel.W0(true);
		sfxCreditLabel.P0(8);
		sfxCreditLabel.i0(y0.b_2.i);
		privacyTitleLabel = new i_2("Privacy Policy", skin.getInfoLabelStyle());
		privacyTitleLabel.W0(true);
		privacyTitleLabel.P0(8);
		privacyTitleLabel.i0(y0.b_2.i);
		privacyLink = new i_2("Privacy Policy", skin.getInfoLabelStyle());
		privacyLink.W0(true);
		privacyLink.P0(8);
		privacyLink.i0(y0.b_2.l);
		privacyLink.n(new t1.d_2() {
			@Override
			public void l(q1.f_2 event, float x, float y) {
				q0.i_2.f.a("https://studio.example/privacy-policy");
			}
		});
		musicAuthorLink = new i_2("Jamie Carter", skin.getInfoLabelStyle());
		musicAuthorLink.W0(true);
		musicAuthorLink.P0(8);
		musicAuthorLink.i0(y0.b_2.l);
		musicAuthorLink.n(new t1.d_2() {
			@Override
			public void l(q1.f_2 event, float x, float y) {
				q0.i_2.f.a("https://music.example/users/jamie");
			}
		});
		sfxAuthorLink = new i_2("Soundsmith", skin.getInfoLabelStyle());
		sfxAuthorLink.W0(true);
		sfxAuthorLink.P0(8);
		sfxAuthorLink.i0(y0.b_2.l);
		sfxAuthorLink.n(new t1.d_2() {
			@Override
			public void l(q1.f_2 event, float x, float y) {
				q0.i_2.f.a("https://sfx.example/people/soundsmith/sounds/320655/");
			}
		});
		// Even entries are questions, odd entries are answers
		for (int index = 0; index < faqLabels.length; index++) {
			if (index % 2 == 0) {
				faqLabels[index] = new i_2(faqTexts[index], skin.getQuestionLabelStyle());
				faqLabels[index].i0(ColorUtil.fromHex("e5dbc3", 1.0F));
			} else {
				faqLabels[index] = new i_2(faqTexts[index], skin.getSmallLabelStyle());
			}
			faqLabels[index].P0(8);
			faqLabels[index].W0(true);
		}
		infoPanel = new PanelTable();
		infoPanel.c1(true);
		infoPanel.n0(4);
		infoContent = new PanelTable();
		aboutTab = new g_2(skin.getAboutTabStyle());
		aboutTab.n(new t1.d_2() {
			@Override
			public void k(q1.f_2 event, float x, float y, int pointer, int button) {
				showInfoTab(1);
				super.k(event, x, y, pointer, button);
			}
		});
		faqTab = new g_2(skin.getFaqTabStyle());
		faqTab.n(new t1.d_2() {
			@Override
			public void k(q1.f_2 event, float x, float y, int pointer, int button) {
				showInfoTab(2);
				super.k(event, x, y, pointer, button);
			}
		});
		debugTab = new g_2(skin.getDebugTabStyle());
		debugTab.n(new t1.d_2() {
			@Override
			public void k(q1.f_2 event, float x, float y, int pointer, int button) {
				showInfoTab(3);
				// The count keeps running across openings of the panel. Only reaching seven or
				// closing a dialog resets it.
				tapCount++;
				// Seven taps on the debug tab turn on debug mode
				if (tapCount >= 7) {
					clickSound.f();
					game.enableDebug();
					tapCount = 0;
				}
				super.k(event, x, y, pointer, button);
			}
		});
		infoGroup = new q1.e_2();
		infoGroup.I0(debugTab);
		infoGroup.I0(faqTab);
		infoGroup.I0(infoPanel);
		infoGroup.I0(aboutTab);
		infoScroll = new l_2(infoContent, skin.getScrollPaneStyle());
		infoScroll.D1(true);
		infoScroll.B1(false);
		infoScroll.K1(true);
		infoScroll.C1(false);
		infoScroll.E1(false, true);
		infoScroll.L1(false);
		// Tab 1 is built up front so the panel has content and a size before its first opening.
		showInfoTab(1);
		infoContent.H1(true);
		infoPanel.H1(true);
	}

	/**
	 * Accent settings, with one speaker, label and checkbox row each for British (accent 0) and
	 * American (accent 1). This runs after buildMenu because it uses skin.
	 */
	private void buildSettingsPanel() {
		settingsContent = new PanelTable();
		settingsPanel = new PanelTable();
		settingsHeader = new g_2(skin.getSettingsTitleStyle());
		britishSpeaker = new g_2(skin.getSpeakerStyle());
		britishSpeaker.c1(true);
		britishSpeaker.n0(1);
		britishSpeaker.u0(0.6F);
		britishSpeaker.n(new t1.d_2() {
			@Override
			public void k(q1.f_2 event, float x, float y, int pointer, int button) {
				super.k(event, x, y, pointer, button);
				String path;
				// Platform 2 reads the mp3 sound folders and every other platform the ogg ones.
				// The file extension comes from getSoundExtension either way.
				if (game.getPlatform() == 2) {
					path = "sndmp3-uk/himynameischarlie";
				} else {
					path = "sndogg-uk/himynameischarlie";
				}
				// A null lookup skips playback instead of calling f() on null.
				if (game.assets.manager.u(path + game.getSoundExtension(), u0.b_2.class) == null) {
					return;
				}
				game.assets.manager.u(path + game.getSoundExtension(), u0.b_2.class).f();
			}
		});
		americanSpeaker = new g_2(skin.getSpeakerStyle());
		americanSpeaker.c1(true);
		americanSpeaker.n0(1);
		americanSpeaker.u0(0.6F);
		americanSpeaker.n(new t1.d_2() {
			@Override
			public void k(q1.f_2 event, float x, float y, int pointer, int button) {
				super.k(event, x, y, pointer, button);
				String path;
				if (game.getPlatform() == 2) {
					path = "sndmp3-us/himynameischarlie";
				} else {
					path = "sndogg-us/himynameischarlie";
				}
				if (game.assets.manager.u(path + game.getSoundExtension(), u0.b_2.class) == null) {
					return;
				}
				game.assets.manager.u(path + game.getSoundExtension(), u0.b_2.class).f();
			}
		});
		britishLabel = new i_2("British English", skin.getSmallLabelStyle());
		britishLabel.P0(8);
		americanLabel = new i_2("American English", skin.getSmallLabelStyle());
		americanLabel.P0(8);
		britishButton = new g_2(skin.getCheckboxStyle());
		britishButton.n(new t1.d_2() {
			@Override
			public boolean i(q1.f_2 event, float x, float y, int pointer, int button) {
				britishButton.L1();
				return super.i(event, x, y, pointer, button);
			}

			@Override
			public void k(q1.f_2 event, float x, float y, int pointer, int button) {
				if (!britishButton.L1()) {
					super.k(event, x, y, pointer, button);
					return;
				}
				selectAccent(0);
				super.k(event, x, y, pointer, button);
			}
		});
		britishButton.Q1(true);
		americanButton = new g_2(skin.getCheckboxStyle());
		americanButton.n(new t1.d_2() {
			@Override
			public boolean i(q1.f_2 event, float x, float y, int pointer, int button) {
				americanButton.L1();
				return super.i(event, x, y, pointer, button);
			}

			@Override
			public void k(q1.f_2 event, float x, float y, int pointer, int button) {
				if (!americanButton.L1()) {
					super.k(event, x, y, pointer, button);
					return;
				}
				selectAccent(1);
				super.k(event, x, y, pointer, button);
			}
		});
		americanButton.Q1(true);
		settingsPanel.p();
		settingsContent.p();
		settingsContent.G1();
		settingsPanel.w0(543.0F, 340.0F);
		settingsPanel.c1(true);
		settingsPanel.n0(1);
		settingsContent.i1(settingsHeader).e(3).t(20.0F).w(30.0F).y();
		settingsContent.i1(britishSpeaker).a(8).E(60.0F).t(0.0F);
		settingsContent.i1(britishLabel).a(8).k().t(0.0F);
		settingsContent.i1(britishButton).a(16).t(0.0F).y();
		settingsContent.i1(americanSpeaker).a(8).E(60.0F).t(0.0F);
		settingsContent.i1(americanLabel).a(8).t(0.0F);
		settingsContent.i1(americanButton).a(16).t(0.0F).y();
		settingsScroll = new l_2(settingsContent, skin.getScrollPaneStyle());
		settingsScroll.D1(true);
		settingsScroll.B1(false);
		settingsScroll.K1(true);
		settingsScroll.C1(false);
		settingsScroll.E1(false, true);
		settingsScroll.L1(false);
		settingsPanel.r0(stageWidth / 2.0F - settingsPanel.L() / 2.0F, stageHeight);
		settingsScroll.t1().f = game.getSkin().s("knobBlue");
		settingsPanel.F1(skin.getSettingsBackground());
		settingsPanel.i1(settingsScroll).l(settingsPanel.B() - 120.0F).E(settingsPanel.L() - 80.0F).w(10.0F).y();
		settingsContent.H1(true);
		settingsPanel.H1(true);
		// The stored accent must parse as an int. Values other than 0 and 1 leave the checkboxes
		// as built and skip setVisited.
		selectAccent(Integer.parseInt(game.getSettingsTwo().getEnglishType()));
	}

	/**
	 * Builds all main menu actors. It needs the stage size and click sounds from show(). It ends
	 * with buildInfoPanel and buildDialog, which depend on skin and the widgets made here.
	 */
	private void buildMenu() {
		particleEffect = new z0.g_2();
		particleEffect.l(q0.i_2.e.a("starmenu.pe"), q0.i_2.e.a(""));
		particleActor = new ParticleActor(particleEffect, 0, 0);
		tableList = new u1.a_2<>();
		labelList = new u1.a_2<>();
		tooltipList = new u1.a_2<>();
		buttonList = new u1.a_2<>();
		skin = new MenuSkin(game);
		fadeImage = new f_2(skin.getFadeImage(0));
		fadeImage.n0(1);
		fadeImage.r0(stageWidth / 2.0F - fadeImage.L() / 2.0F, 10.0F);
		fadeImage.l(r1.a_2.F(r1.a_2.i(0.0F), r1.a_2.l()));
		dragListener = new t1.l_2();
		consentButton = new g_2(skin.getConsentButtonStyle());
		consentButton.c1(true);
		consentButton.n0(1);
		consentButton.n(new t1.d_2() {
			@Override
			public void k(q1.f_2 event, float x, float y, int pointer, int button) {
				if (consentButton.L1()) {
					super.k(event, x, y, pointer, button);
					return;
				}
				consentButton.Q1(true);
				clickSound.f();
				consentButton.l(r1.a_2.G(r1.a_2.B(0.95F, 0.95F), r1.a_2.D(1.0F, 1.0F, 0.7F, n1.g_2.R),
						r1.a_2.A(new Runnable() {
							@Override
							public void run() {
								consent.showConsentForm(false, false);
							}
						})));
				super.k(event, x, y, pointer, button);
			}
		});
		cloudRegions = skin.getCloudRegions();
		characterAssets = new CharacterAssets(game);
		dimOverlay = new f_2(skin.getBlankImage());
		dimOverlay.i0(new y0.b_2(0.0F, 0.0F, 0.0F, 0.0F));
		dimOverlay.w0(0.0F, 0.0F);
		dimOverlay.n0(1);
		dimOverlay.n0(1);
		character = new AnimatedCharacter(characterAssets.getFrames(), (int) stageWidth - 200, (int) stageHeight - 200);
		character.r0(20.0F, stageHeight - 130.0F);
		character.n0(1);
		character.l(r1.a_2.k(r1.a_2.v(0.5F)));
		character.n(new t1.d_2() {
			@Override
			public boolean i(q1.f_2 event, float x, float y, int pointer, int button) {
				// adminMode is set true in the character's first callback and false in the second.
				// showInfoPanel reads it to choose the debug tab's action, and show() seeds it
				// from debug mode.
				q0.i_2.a.f("IAB", "--------------------------------------------------");
				q0.i_2.a.f("IAB", "isInterstitialLoaded? " + adConfig.isAdReady());
				q0.i_2.a.f("IAB", "appOpen: " + game.getAppOpenCounter().getAppOpened());
				q0.i_2.a.f("IAB", "showMidInterstitialAd_RC: " + game.getShowMidInterstitialAd());
				q0.i_2.a.f("IAB", "getMainLessonsDelay: " + game.getMainLessonsDelay());
				q0.i_2.a.f("IAB", "getDelayBetweenInterstitial: " + game.getDelayBetweenInterstitial());
				adminMode = true;
				return super.i(event, x, y, pointer, button);
			}

			@Override
			public void k(q1.f_2 event, float x, float y, int pointer, int button) {
				q0.i_2.a.f("IAB", "--------------------------------------------------");
				q0.i_2.a.f("IAB", "isInterstitialLoaded? " + adConfig.isAdReady());
				q0.i_2.a.f("IAB", "appOpen: " + game.getAppOpenCounter().getAppOpened());
				q0.i_2.a.f("IAB", "showMidInterstitialAd_RC: " + game.getShowMidInterstitialAd());
				q0.i_2.a.f("IAB", "getMainLessonsDelay: " + game.getMainLessonsDelay());
				q0.i_2.a.f("IAB", "getDelayBetweenInterstitial: " + game.getDelayBetweenInterstitial());
				adminMode = false;
				super.k(event, x, y, pointer, button);
			}
		});
		cloudImages = new u1.a_2<>();
		cloudImages.g(new f_2(cloudRegions[0]));
		cloudImages.g(new f_2(cloudRegions[1]));
		cloudImages.g(new f_2(cloudRegions[2]));
		// Clouds start at x 100, 600 and 1000 with alpha 0.4, and update() moves and fades them
		// from there.
		cloudImages.get(0).r0(100.0F, stageHeight - cloudBaseOffset);
		cloudImages.get(1).r0(600.0F, stageHeight - cloudBaseOffset);
		cloudImages.get(2).r0(1000.0F, stageHeight - cloudBaseOffset);
		cloudImages.get(0).n0(1);
		cloudImages.get(1).n0(1);
		cloudImages.get(2).n0(1);
		cloudImages.get(0).u0(0.4F);
		cloudImages.get(1).u0(0.4F);
		cloudImages.get(2).u0(0.4F);
		lessonButton = new g_2(skin.getLessonButtonStyle());
		lessonButton.n0(1);
		lessonButton.c1(true);
		lessonButton.n(new t1.d_2() {
			@Override
			public void k(q1.f_2 event, float x, float y, int pointer, int button) {
				// Every menu button uses the same gate: first pointer only, the button not already
				// L1(), and inputEnabled set. The info, settings and shop buttons accept pointers
				// 0 to 2.
				if (pointer <= 0 && !lessonButton.L1() && inputEnabled) {
					inputEnabled = false;
					lessonButton.Q1(true);
					clickSound.f();
					lessonButton.l(r1.a_2.G(r1.a_2.B(0.95F, 0.95F), r1.a_2.D(1.0F, 1.0F, 0.7F, n1.g_2.R),
							r1.a_2.A(new Runnable() {
								@Override
								public void run() {
									playTransition(SCREEN_LESSON);
								}
							})));
				}
				super.k(event, x, y, pointer, button);
			}
		});
		gamesButton = new g_2(skin.getGamesButtonStyle());
		gamesButton.n0(1);
		gamesButton.c1(true);
		gamesButton.n(new t1.d_2() {
			@Override
			public void k(q1.f_2 event, float x, float y, int pointer, int button) {
				if (pointer <= 0 && !gamesButton.L1() && inputEnabled) {
					inputEnabled = false;
					gamesButton.Q1(true);
					clickSound.f();
					gamesButton.l(r1.a_2.G(r1.a_2.B(0.95F, 0.95F), r1.a_2.D(1.0F, 1.0F, 0.7F, n1.g_2.R),
							r1.a_2.A(new Runnable() {
								@Override
								public void run() {
									playTransition(SCREEN_GAMES);
								}
							})));
				}
				super.k(event, x, y, pointer, button);
			}
		});
		modeButton = new g_2(skin.getModeButtonStyle());
		modeButton.n0(1);
		modeButton.c1(true);
		modeButton.n(new t1.d_2() {
			@Override
			public void k(q1.f_2 event, float x, float y, int pointer, int button) {
				if (pointer <= 0 && !modeButton.L1() && inputEnabled) {
					inputEnabled = false;
					modeButton.Q1(true);
					clickSound.f();
					modeButton.l(r1.a_2.G(r1.a_2.B(0.95F, 0.95F), r1.a_2.D(1.0F, 1.0F, 0.7F, n1.g_2.R),
							r1.a_2.A(new Runnable() {
								@Override
								public void run() {
									playTransition(SCREEN_MENU);
								}
							})));
				}
				super.k(event, x, y, pointer, button);
			}
		});
		balloonButton = new g_2(skin.getBalloonButtonStyle());
		balloonButton.n0(1);
		balloonButton.c1(true);
		balloonButton.n(new t1.d_2() {
			@Override
			public void k(q1.f_2 event, float x, float y, int pointer, int button) {
				if (pointer <= 0 && !balloonButton.L1() && inputEnabled) {
					inputEnabled = false;
					balloonButton.Q1(true);
					clickSound.f();
					balloonButton.l(r1.a_2.G(r1.a_2.B(0.95F, 0.95F), r1.a_2.D(1.0F, 1.0F, 0.7F, n1.g_2.R),
							r1.a_2.A(new Runnable() {
								@Override
								public void run() {
									playTransition(SCREEN_BALLOON);
								}
							})));
				}
				super.k(event, x, y, pointer, button);
			}
		});
		infoButton = new g_2(skin.getInfoButtonStyle());
		infoButton.n0(1);
		infoButton.c1(true);
		infoButton.n(new t1.d_2() {
			@Override
			public void k(q1.f_2 event, float x, float y, int pointer, int button) {
				if (pointer <= 2 && !infoButton.L1() && inputEnabled) {
					inputEnabled = false;
					infoButton.Q1(true);
					clickSound.f();
					infoButton.l(r1.a_2.G(r1.a_2.B(0.95F, 0.95F), r1.a_2.D(1.0F, 1.0F, 0.7F, n1.g_2.R),
							r1.a_2.A(new Runnable() {
								@Override
								public void run() {
									// The overlay gets the stage size plus 20 before it fades in.
									// The close paths set it back to 0 x 0.
									dimOverlay.w0(stageWidth + 20.0F, stageHeight + 20.0F);
									dimOverlay.l(r1.a_2.F(r1.a_2.d(0.8F, 0.6F, n1.g_2.w), r1.a_2.A(new Runnable() {
										@Override
										public void run() {
											showInfoPanel();
										}
									})));
								}
							})));
				}
				super.k(event, x, y, pointer, button);
			}
		});
		settingsButton = new g_2(skin.getSettingsButtonStyle());
		settingsButton.n0(1);
		settingsButton.c1(true);
		settingsButton.n(new t1.d_2() {
			@Override
			public void k(q1.f_2 event, float x, float y, int pointer, int button) {
				if (pointer <= 2 && !settingsButton.L1() && inputEnabled) {
					inputEnabled = false;
					settingsButton.Q1(true);
					clickSound.f();
					settingsButton.l(r1.a_2.G(r1.a_2.B(0.95F, 0.95F), r1.a_2.D(1.0F, 1.0F, 0.7F, n1.g_2.R),
							r1.a_2.A(new Runnable() {
								@Override
								public void run() {
									showSettingPanel();
								}
							})));
				}
				super.k(event, x, y, pointer, button);
			}
		});
		shopButton = new g_2(skin.getShopButtonStyle());
		shopButton.n0(1);
		shopButton.c1(true);
		shopButton.n(new t1.d_2() {
			@Override
			public void k(q1.f_2 event, float x, float y, int pointer, int button) {
				if (pointer <= 2 && !shopButton.L1() && inputEnabled) {
					inputEnabled = false;
					clickSound.f();
					shopButton.l(r1.a_2.G(r1.a_2.B(0.95F, 0.95F), r1.a_2.D(1.0F, 1.0F, 0.7F, n1.g_2.R),
							r1.a_2.A(new Runnable() {
								@Override
								public void run() {
									showStorePanel();
								}
							})));
				}
				super.k(event, x, y, pointer, button);
			}
		});
		exitButton = new g_2(skin.getExitButtonStyle());
		exitButton.n0(1);
		exitButton.c1(true);
		exitButton.r0(stageWidth - 20.0F - exitButton.L(), 20.0F);
		exitButton.n(new t1.d_2() {
			@Override
			public void k(q1.f_2 event, float x, float y, int pointer, int button) {
				if (pointer <= 0 && inputEnabled) {
					inputEnabled = false;
					clickSound.f();
					exitButton.l(r1.a_2.G(r1.a_2.B(0.95F, 0.95F), r1.a_2.D(1.0F, 1.0F, 0.7F, n1.g_2.R),
							r1.a_2.A(new Runnable() {
								@Override
								public void run() {
									dimOverlay.w0(stageWidth + 20.0F, stageHeight + 20.0F);
									dimOverlay.l(r1.a_2.F(r1.a_2.d(0.8F, 0.6F, n1.g_2.w), r1.a_2.A(new Runnable() {
										@Override
										public void run() {
											// pendingMode is set before showDialog so the OK
											// button runs the matching action.
											pendingMode = 5;
											showDialog("exit", "Close application?", false);
										}
									})));
								}
							})));
				}
				super.k(event, x, y, pointer, button);
			}
		});
		facebookButton = new g_2(skin.getFacebookButtonStyle());
		facebookButton.n0(1);
		facebookButton.c1(true);
		facebookButton.r0(exitButton.M() - facebookButton.L() - 20.0F, 20.0F);
		facebookButton.n(new t1.d_2() {
			@Override
			public void k(q1.f_2 event, float x, float y, int pointer, int button) {
				if (pointer <= 0 && inputEnabled) {
					inputEnabled = false;
					clickSound.f();
					facebookButton.l(r1.a_2.G(r1.a_2.B(0.95F, 0.95F), r1.a_2.D(1.0F, 1.0F, 0.7F, n1.g_2.R),
							r1.a_2.A(new Runnable() {
								@Override
								public void run() {
									dimOverlay.w0(stageWidth + 20.0F, stageHeight + 20.0F);
									dimOverlay.l(r1.a_2.F(r1.a_2.d(0.8F, 0.6F, n1.g_2.w), r1.a_2.A(new Runnable() {
										@Override
										public void run() {
											pendingMode = 9;
											showDialog("facebook",
													"Please send your feedbacks to Charlie's Classroom Facebook Fanpage\n\nAnswer the passcode and click OK button to visit Facebook Fanpage",
													true);
										}
									})));
								}
							})));
				}
				super.k(event, x, y, pointer, button);
			}
		});
		whatsappButton = new g_2(skin.getWhatsappButtonStyle());
		whatsappButton.n0(1);
		whatsappButton.c1(true);
		whatsappButton.r0(exitButton.M() - whatsappButton.L() - 20.0F, 20.0F);
		whatsappButton.n(new t1.d_2() {
			@Override
			public void k(q1.f_2 event, float x, float y, int pointer, int button) {
				if (pointer <= 0 && inputEnabled) {
					inputEnabled = false;
					clickSound.f();
					whatsappButton.l(r1.a_2.G(r1.a_2.B(0.95F, 0.95F), r1.a_2.D(1.0F, 1.0F, 0.7F, n1.g_2.R),
							r1.a_2.A(new Runnable() {
								@Override
								public void run() {
									dimOverlay.w0(stageWidth + 20.0F, stageHeight + 20.0F);
									dimOverlay.l(r1.a_2.F(r1.a_2.d(0.8F, 0.6F, n1.g_2.w), r1.a_2.A(new Runnable() {
										@Override
										public void run() {
											pendingMode = 10;
											showDialog("Whatsapp",
													"Hi, please send your feedbacks to our Whatsapp Number\n\nAnswer the passcode and click OK button to continue",
													true);
										}
									})));
								}
							})));
				}
				super.k(event, x, y, pointer, button);
			}
		});
		backgroundImage = new f_2(skin.getBackground());
		bottomImage = new f_2(skin.getBottomImage(game.getScreenRatioType()));
		backgroundImage.w0(stage.r0(), stage.n0());
		backgroundImage.r0(0.0F, 0.0F);
		bottomImage.w0(stage.r0(), bottomImage.B());
		bottomImage.r0(0.0F, 0.0F);
		particleActor.n0(1);
		particleActor.J0(0, 300);
		logoImage = new f_2(skin.getLogo());
		logoImage.n0(1);
		logoImage.u0(1.0F);
		premiumBadge = new f_2(skin.getPremiumBadge());
		premiumBadge.n0(1);
		if (!consent.getPreferences().isPremium(game.getPlatform())) {
			premiumBadge.l(r1.a_2.l());
		}
		footerImage = new f_2(skin.getFooterImage());
		footerImage.n0(1);
		footerImage.u0(1.0F);
		languageBadge = new g_2(skin.getLanguageBadgeStyle());
		languageBadge.n0(1);
		languageBadge.r0(stageWidth - 15.0F - languageBadge.L(), stageHeight - 15.0F - languageBadge.B());
		// Accent '0' gives the badge one state and any other value the other. hideSettingsPanel
		// repeats this after a change.
		if (game.getSettingsTwo().getEnglishType().equalsIgnoreCase("0")) {
			languageBadge.Q1(true);
		} else {
			languageBadge.Q1(false);
		}
		promoCountBadge = new f_2(skin.getCountBadge());
		promoCountLabel = new i_2("0", skin.getCountLabelStyle());
		moreGamesButton = new g_2(skin.getMoreGamesButtonStyle());
		moreGamesButton.n0(1);
		moreGamesButton.c1(true);
		moreGamesButton.n(new t1.d_2() {
			@Override
			public void k(q1.f_2 event, float x, float y, int pointer, int button) {
				if (pointer <= 0 && inputEnabled) {
					inputEnabled = false;
					clickSound.f();
					moreGamesButton.l(r1.a_2.G(r1.a_2.B(0.95F, 0.95F), r1.a_2.D(1.0F, 1.0F, 0.7F, n1.g_2.R),
							r1.a_2.A(new Runnable() {
								@Override
								public void run() {
									dimOverlay.w0(stageWidth + 20.0F, stageHeight + 20.0F);
									dimOverlay.l(r1.a_2.F(r1.a_2.d(0.8F, 0.6F, n1.g_2.w), r1.a_2.A(new Runnable() {
										@Override
										public void run() {
											pendingMode = 0;
											showDialog("games",
													"Feedbacks and suggestions please send to:\n\nemail: support@studio.example",
													false);
										}
									})));
								}
							})));
				}
				super.k(event, x, y, pointer, button);
			}
		});
		rateButton = new g_2(skin.getRateButtonStyle());
		rateButton.n0(1);
		rateButton.c1(true);
		rateButton.r0(20.0F, 20.0F);
		rateButton.n(new t1.d_2() {
			@Override
			public void k(q1.f_2 event, float x, float y, int pointer, int button) {
				if (pointer <= 0 && inputEnabled) {
					inputEnabled = false;
					clickSound.f();
					rateButton.l(r1.a_2.G(r1.a_2.B(0.95F, 0.95F), r1.a_2.D(1.0F, 1.0F, 0.7F, n1.g_2.R),
							r1.a_2.A(new Runnable() {
								@Override
								public void run() {
									dimOverlay.w0(stageWidth + 20.0F, stageHeight + 20.0F);
									dimOverlay.l(r1.a_2.F(r1.a_2.d(0.8F, 0.6F, n1.g_2.w), r1.a_2.A(new Runnable() {
										@Override
										public void run() {
											pendingMode = 0;
											showDialog("rate",
													"Please rate Charlie's Classroom app on Playstore\n\nClick button below to give rate and review on Playstore.",
													false);
										}
									})));
								}
							})));
				}
				super.k(event, x, y, pointer, button);
			}
		});
		updateButton = new g_2(skin.getUpdateButtonStyle());
		updateButton.n0(1);
		updateButton.c1(true);
		updateButton.r0(rateButton.M() + rateButton.L() + 20.0F, 20.0F);
		updateButton.n(new t1.d_2() {
			@Override
			public void k(q1.f_2 event, float x, float y, int pointer, int button) {
				if (pointer <= 0 && inputEnabled) {
					inputEnabled = false;
					clickSound.f();
					updateButton.l(r1.a_2.G(r1.a_2.B(0.95F, 0.95F), r1.a_2.D(1.0F, 1.0F, 0.7F, n1.g_2.R),
							r1.a_2.A(new Runnable() {
								@Override
								public void run() {
									dimOverlay.w0(stageWidth + 20.0F, stageHeight + 20.0F);
									dimOverlay.l(r1.a_2.F(r1.a_2.d(0.8F, 0.6F, n1.g_2.w), r1.a_2.A(new Runnable() {
										@Override
										public void run() {
											pendingMode = 4;
											showDialog("update", "Update is available.\n\nClick OK button to update", false);
										}
									})));
								}
							})));
				}
				super.k(event, x, y, pointer, button);
			}
		});
		mainMenuTable = new PanelTable();
		promoImage = new f_2(game.getSkin().A("promo"));
		promoImage.u0(0.0F);
		r_2 modeRow = new PanelTable();
		modeRow.i1(lessonButton).t(10.0F).v(0.0F).y();
		modeRow.i1(gamesButton).t(10.0F).u(0.0F).y();
		modeRow.i1(modeButton).v(0.0F).t(10.0F).y();
		modeRow.i1(balloonButton).q(0.0F, 0.0F, 10.0F, 0.0F).y();
		r_2 actionRow = new PanelTable();
		actionRow.i1(shopButton).q(0.0F, 15.0F, 0.0F, 10.0F);
		actionRow.i1(infoButton).q(0.0F, 10.0F, 0.0F, 15.0F);
		actionRow.i1(settingsButton).q(0.0F, 10.0F, 0.0F, 15.0F);
		// The logo row is left out in debug mode, but mainMenuTable still takes its width from
		// logoImage.
		if (!game.isDebugMode()) {
			mainMenuTable.i1(logoImage).E(logoImage.L()).q(0.0F, 20.0F, 0.0F, 20.0F).y();
		}
		mainMenuTable.i1(game.getTitleActor()).v(20.0F).a(16).y();
		mainMenuTable.i1(modeRow).t(15.0F).a(1).y();
		mainMenuTable.i1(actionRow);
		mainMenuTable.w0(logoImage.L(), 400.0F);
		mainMenuTable.r0(stageWidth / 2.0F - mainMenuTable.L() / 2.0F, stageHeight / 2.0F - mainMenuTable.B() / 2.0F);
		premiumBadge.r0(stageWidth / 2.0F - premiumBadge.L() / 2.0F, mainMenuTable.O() - 20.0F);
		onScreenDisplayButton = new s_2("On Screen Display", skin.getOsdButtonStyle());
		onScreenDisplayButton.T1().P0(8);
		onScreenDisplayButton.n(new t1.d_2() {
			@Override
			public void k(q1.f_2 event, float x, float y, int pointer, int button) {
				// The OSD preference is stored as '1' or '0', and show() treats anything but '0'
				// as on.
				if (displayOn) {
					displayOn = false;
					game.prefs.setShowConsole("0");
					onScreenDisplayButton.Q1(true);
					osdLabel.l(r1.a_2.l());
				} else {
					displayOn = true;
					game.prefs.setShowConsole("1");
					onScreenDisplayButton.Q1(false);
					osdLabel.l(r1.a_2.K());
				}
				super.k(event, x, y, pointer, button);
			}
		});
		hintImage = new f_2(skin.getHintImage());
		hintImage.r0(stageWidth, stageHeight);
		hintImage.m0(hintImage.L() / 2.0F, hintImage.B() - 10.0F);
		hintImage.l(r1.a_2.k(r1.a_2.F(r1.a_2.x(8.0F, 0.8F, n1.g_2.R), r1.a_2.x(-8.0F, 0.8F, n1.g_2.R))));
		closeButton = new f_2(skin.getCloseImage());
		closeButton.n0(1);
		closeButton.r0(stageWidth, stageHeight);
		closeButton.n(new t1.d_2() {
			@Override
			public void k(q1.f_2 event, float x, float y, int pointer, int button) {
				if (pointer <= 0 && inputEnabled) {
					inputEnabled = false;
					clickSound.f();
					if (scoreOpen) {
						consentButton.Q1(true);
						for (int index = 0; index < buttonList.n; index++) {
							buttonList.get(index).Q1(true);
						}
					}
					closeButton.l(r1.a_2.G(r1.a_2.B(0.95F, 0.95F), r1.a_2.D(1.0F, 1.0F, 0.8F, n1.g_2.R),
							r1.a_2.A(new Runnable() {
								@Override
								public void run() {
									// There are three panel branches. Each fades the overlay and
									// returns currentState to STATE_HIDDEN once the fade is done.
									if (scoreOpen) {
										if (!hideScorePanel()) {
											return;
										}
										dimOverlay.l(r1.a_2.G(r1.a_2.e(0.8F), r1.a_2.d(0.0F, 0.6F, n1.g_2.F),
												r1.a_2.A(new Runnable() {
													@Override
													public void run() {
														dimOverlay.w0(0.0F, 0.0F);
														dimOverlay.G0();
														consentButton.Q1(false);
														currentState = STATE_HIDDEN;
													}
												})));
									} else if (settingsOpen) {
										if (!hideSettingsPanel()) {
											return;
										}
										dimOverlay.l(r1.a_2.G(r1.a_2.e(0.6F), r1.a_2.d(0.0F, 0.6F, n1.g_2.F),
												r1.a_2.A(new Runnable() {
													@Override
													public void run() {
														dimOverlay.w0(0.0F, 0.0F);
														dimOverlay.G0();
														currentState = STATE_HIDDEN;
													}
												})));
									} else {
										if (!hideInfoPanel()) {
											return;
										}
										dimOverlay.l(r1.a_2.G(r1.a_2.e(0.8F), r1.a_2.d(0.0F, 0.6F, n1.g_2.F),
												r1.a_2.A(new Runnable() {
													@Override
													public void run() {
														dimOverlay.w0(0.0F, 0.0F);
														dimOverlay.G0();
														// After hiding, the info panel goes back to tab 1 if
														// the debug tab was open. For tabs 1 and 2,
														// showInfoTab returns at once.
														currentState = STATE_HIDDEN;
														// The debug tab is not reopened next time
														showInfoTab(currentTab == 3 ? 1 : currentTab);
													}
												})));
									}
								}
							})));
				}
				super.k(event, x, y, pointer, button);
			}
		});
		buildInfoPanel();
		buildDialog();
	}

	/**
	 * Saves soundFlag, then swaps screens behind a LoadingScreen. Lesson, games and reading unload
	 * the menu assets and sounds first. The balloon screen keeps them and passes 11 instead of -1
	 * to its loader.
	 */
	private void openScreen(int screen) {
		game.prefs.setMusic(soundFlag ? "1" : "0");
		if (screen == SCREEN_LESSON) {
			game.assets.unloadMenu();
			game.assets.unloadMenuSounds();
			game.getScreenManager().changeScreen(new LessonScreen(game, adConfig, consent),
					new AdLoadingScreen(game, "Loading..", -1, true, adConfig, consent));
		} else if (screen == SCREEN_GAMES) {
			game.assets.unloadMenu();
			game.assets.unloadMenuSounds();
			game.getScreenManager().changeScreen(new MenuScreen(game, adConfig, consent),
					new AdLoadingScreen(game, "Loading..", -1, true, adConfig, consent));
		} else if (screen == SCREEN_BALLOON) {
			game.getScreenManager().changeScreen(new GameScreen(game, adConfig, consent),
					new AdLoadingScreen(game, "Loading..", 11, true, adConfig, consent));
		} else if (screen == SCREEN_MENU) {
			game.assets.unloadMenu();
			game.assets.unloadMenuSounds();
			game.getScreenManager().changeScreen(new StarMenuScreen(game, adConfig, consent),
					new AdLoadingScreen(game, "Loading..", -1, true, adConfig, consent));
		}
	}

	private void hideBanner() {
		adConfig.release();
	}

	/**
	 * Slides the dialog back to 10 above stageHeight. STATE_CONFIRM keeps the overlay, while
	 * STATE_HIDDEN also fades it and resets it to 0 x 0. Any other state does nothing here.
	 */
	private void closeDialog(int state) {
		if (state == STATE_CONFIRM) {
			dialogPanel.l(r1.a_2.F(r1.a_2.q(stageWidth / 2.0F - dialogPanel.L() / 2.0F, stageHeight + 10.0F, 0.8F, n1.g_2.C),
					r1.a_2.A(new Runnable() {
						@Override
						public void run() {
							updateBanner();
							scorePanel.H0();
							closeButton.H0();
							hintImage.H0();
							dialogPanel.u0(0.0F);
							dialogOpen = false;
							dialogPanel.H1(true);
							dialogContent.H1(true);
							inputEnabled = true;
						}
					})));
		}
		if (state == STATE_HIDDEN) {
			dialogPanel.l(r1.a_2.F(r1.a_2.q(stageWidth / 2.0F - dialogPanel.L() / 2.0F, stageHeight + 10.0F, 0.8F, n1.g_2.C),
					r1.a_2.A(new Runnable() {
						@Override
						public void run() {
							dimOverlay.l(r1.a_2.G(r1.a_2.e(0.2F), r1.a_2.d(0.0F, 0.6F, n1.g_2.F), r1.a_2.A(new Runnable() {
								@Override
								public void run() {
									updateBanner();
									dimOverlay.w0(0.0F, 0.0F);
									dimOverlay.G0();
									consentButton.Q1(false);
									dialogPanel.H1(true);
									dialogContent.H1(true);
									inputEnabled = true;
								}
							})));
						}
					})));
		}
	}

	private boolean hideInfoPanel() {
		System.out.println("hideInfoPanel");
		infoPanel.l(r1.a_2.F(r1.a_2.q(infoPanel.M(), stageHeight, 0.8F, n1.g_2.C), r1.a_2.A(new Runnable() {
			@Override
			public void run() {
				updateBanner();
				infoContent.H1(true);
				infoPanel.H1(true);
				infoButton.Q1(false);
				inputEnabled = true;
			}
		})));
		return true;
	}

	private boolean hideSettingsPanel() {
		settingsPanel.l(r1.a_2.F(r1.a_2.q(settingsPanel.M(), stageHeight, 0.8F, n1.g_2.C), r1.a_2.A(new Runnable() {
			@Override
			public void run() {
				updateBanner();
				settingsContent.H1(true);
				settingsPanel.H1(true);
				settingsButton.Q1(false);
				inputEnabled = true;
				game.assets.reloadVoices();
				game.reloadLanguage();
				if (game.getSettingsTwo().getEnglishType().equalsIgnoreCase("0")) {
					languageBadge.Q1(true);
				} else {
					languageBadge.Q1(false);
				}
			}
		})));
		return true;
	}

	private boolean hideScorePanel() {
		consentButton.u0(0.0F);
		scorePanel.l(r1.a_2.F(r1.a_2.q(scorePanel.M(), stageHeight, 0.8F, n1.g_2.C), r1.a_2.A(new Runnable() {
			@Override
			public void run() {
				shopButton.Q1(false);
				scoreContent.H1(true);
				scorePanel.H1(true);
				inputEnabled = true;
			}
		})));
		return true;
	}

	/**
	 * Runs the action chosen by pendingMode. 0 records the first rating before passing the store
	 * address, and 4 passes the same address. Any code not listed falls back to the social page.
	 */
	private void performDialogAction(int action) {
		String url = "https://play.google.com/store/apps/details?id=com.example.learntoread";
		if (action == 0) {
			if (consent.isFirstRating()) {
				game.prefs.setRate(1);
			}
			q0.i_2.f.a(url);
		} else if (action == 1) {
			q0.i_2.f.a("https://social.example/learntoread");
			adConfig.setAdUnit("instagram");
		} else if (action == 4) {
			q0.i_2.f.a(url);
		} else if (action == 9) {
			adConfig.setParameter("fb://page/100000000000000", "https://social.example/learntoread-page/");
		} else if (action == 10) {
			q0.i_2.f.a("https://wa.me/+10000000000?text=Hi Example Studio");
		} else if (action == 5) {
			q0.i_2.a.j();
		} else {
			q0.i_2.f.a("https://social.example/learntoread");
		}
	}

	/**
	 * Ticks one accent checkbox and marks the settings as visited. Any value other than 0 or 1
	 * returns before setVisited.
	 */
	private void selectAccent(int accent) {
		if (accent == 0) {
			britishButton.Q1(false);
			americanButton.Q1(true);
		} else {
			if (accent != 1) {
				return;
			}
			britishButton.Q1(true);
			americanButton.Q1(false);
		}
		game.getSettingsTwo().setEnglishType(String.valueOf(accent));
		game.prefs.setVisited("1");
	}

	/**
	 * Premium users never get the banner shown here. Others get it only once it has loaded.
	 */
	private void updateBanner() {
		if (consent.getPreferences().isPremium(game.getPlatform())) {
			adConfig.release();
		} else if (adConfig.isBannerLoaded()) {
			adConfig.pause();
		}
	}

	private void showDialog(String type, String message, boolean requirePasscode) {
		dialogContent.p();
		hideBanner();
		dialogPanel.H1(false);
		dialogContent.H1(false);
		passcodeRequired = requirePasscode;
		// Callers may write '#' for a line break in the message.
		messageLabel.U0(message.replaceAll("#", "\n"));
		// Passcode question: (a x b) + c, answer field starts 7 away from the result
		factorA = Game.TOOLS.randomInt(3, 8);
		factorB = Game.TOOLS.randomInt(2, 4);
		addend = Game.TOOLS.randomInt(2, 4);
		questionLabel.U0("(" + factorA + " x " + factorB + ") + " + addend + " = ?");
		// The start value sits 7 below the answer when the answer is 20 or more, and 7 above
		// otherwise, so it never equals the answer and the user must always change it. Example: (6
		// x 3) + 3 = 21 starts at 14, and (3 x 2) + 2 = 8 starts at 15.
		int startValue = factorA * factorB + addend;
		if (startValue >= 20) {
			startValue -= 7;
		} else {
			startValue += 7;
		}
		// The start value is capped at 40, the same limit the increment button stops at, and
		// floored at 0 just below.
		if (startValue > 40) {
			startValue = 40;
		}
		answerField.Y1(String.valueOf(startValue < 0 ? 0 : startValue));
		questionLabel.P0(1);
		questionLabel.i0(y0.b_2.i);
		if (requirePasscode) {
			// 'facebook' and 'Whatsapp' get the notice header and a 400-wide message. Any other
			// passcode type falls through to the last branch.
			if (!type.equalsIgnoreCase("rate") && type.equalsIgnoreCase("facebook")) {
				dialogHeaderGroup.N0();
				dialogContent.D1(0.0F);
				messageLabel.A0(400.0F);
				dialogHeaderGroup.I0(noticeHeader);
				dialogContent.G1();
				messageLabel.K0();
				messageLabel.P0(1);
				dialogContent.i1(messageLabel).w(0.0F).l(110.0F).E(400.0F).t(0.0F).a(2);
				dialogContent.E1();
				dialogContent.i1(questionLabel).t(0.0F);
				dialogContent.E1();
				dialogContent.i1(answerGroup).t(0.0F);
			} else if (!type.equalsIgnoreCase("rate") && type.equalsIgnoreCase("Whatsapp")) {
				dialogHeaderGroup.N0();
				dialogContent.D1(0.0F);
				messageLabel.A0(400.0F);
				dialogHeaderGroup.I0(noticeHeader);
				dialogContent.G1();
				messageLabel.K0();
				messageLabel.P0(1);
				dialogContent.i1(messageLabel).w(0.0F).l(120.0F).E(400.0F).t(0.0F).a(2);
				dialogContent.E1();
				dialogContent.i1(questionLabel).t(20.0F);
				dialogContent.E1();
				dialogContent.i1(answerGroup).t(0.0F);
			} else {
				if (type.equalsIgnoreCase("rate")) {
					dialogHeaderGroup.N0();
					dialogHeaderGroup.I0(dialogHeader);
					dialogContent.D1(10.0F);
					dialogContent.i1(rateImage).l(rateImage.B()).y();
				} else {
					dialogHeaderGroup.N0();
					dialogHeaderGroup.I0(noticeHeader);
					dialogContent.D1(10.0F);
				}
				messageLabel.P0(2);
				dialogContent.i1(messageLabel).t(0.0F).l(105.0F).E(300.0F);
				dialogContent.E1();
				dialogContent.i1(questionLabel).t(0.0F);
				dialogContent.E1();
				dialogContent.i1(answerGroup).t(15.0F);
			}
			dialogContent.E1();
			okButton.l(r1.a_2.K());
		} else if (type.equalsIgnoreCase("rate")) {
			dialogHeaderGroup.N0();
			dialogHeaderGroup.I0(dialogHeader);
			dialogContent.G1();
			dialogContent.i1(rateImage).l(rateImage.B()).y();
			messageLabel.P0(1);
			dialogContent.i1(messageLabel).t(0.0F).l(130.0F).E(300.0F).t(30.0F);
			dialogContent.E1();
			okButton.l(r1.a_2.K());
		} else if (type.equalsIgnoreCase("games")) {
			dialogContent.G1();
			dialogHeaderGroup.N0();
			dialogHeaderGroup.I0(gamesHeader);
			dialogContent.D1(10.0F);
			if (promoEntries != null) {
				for (int index = 0; index < promoEntries.length; index++) {
					dialogContent.i1(adRows[index]).t(10.0F).y();
				}
			}
			okButton.l(r1.a_2.l());
		} else if (type.equalsIgnoreCase("update") || type.equalsIgnoreCase("exit")) {
			dialogHeaderGroup.N0();
			dialogHeaderGroup.I0(type.equalsIgnoreCase("update") ? updateHeader : noticeHeader);
			dialogContent.G1();
			dialogContent.D1(30.0F);
			messageLabel.P0(1);
			dialogContent.i1(messageLabel).t(0.0F).l(100.0F).E(300.0F).t(30.0F);
			dialogContent.E1();
			okButton.l(r1.a_2.K());
		} else {
			dialogHeaderGroup.N0();
			dialogHeaderGroup.I0(dialogHeader);
			dialogContent.D1(10.0F);
			messageLabel.P0(1);
			dialogContent.i1(messageLabel).t(20.0F).l(195.0F).E(300.0F);
			dialogContent.E1();
		}
		dimOverlay.H0();
		dialogPanel.H0();
		dialogCloseButton.H0();
		dialogOpen = true;
		// The dialog drops to the stage centre, 30 lower for non-premium users. Input reopens only
		// when the move ends.
		dialogPanel.l(r1.a_2.G(r1.a_2.B(1.0F, 1.0F),
				r1.a_2.q(stageWidth / 2.0F - dialogPanel.L() / 2.0F, stageHeight / 2.0F - dialogPanel.B() / 2.0F
						- (!consent.getPreferences().isPremium(game.getPlatform()) ? 30 : 0), 0.8F, n1.g_2.C),
				r1.a_2.A(new Runnable() {
					@Override
					public void run() {
						inputEnabled = true;
					}
				})));
	}

	/**
	 * Opens the info overlay. adminMode picks the debug tab's action and logs the admin event. The
	 * panel lands 40 below centre for non-premium users, and input reopens when it arrives.
	 */
	private boolean showInfoPanel() {
		infoContent.H1(false);
		infoPanel.H1(false);
		hideBanner();
		if (adminMode) {
			debugTab.l(r1.a_2.K());
			adConfig.setAdUnit("adminPanelShown");
		} else {
			debugTab.l(r1.a_2.l());
		}
		scoreOpen = false;
		settingsOpen = false;
		currentState = STATE_INFO;
		infoPanel.l(r1.a_2.G(r1.a_2.B(1.0F, 1.0F),
				r1.a_2.q(stageWidth / 2.0F - infoPanel.L() / 2.0F, stageHeight / 2.0F - infoPanel.B() / 2.0F
						- (!consent.getPreferences().isPremium(game.getPlatform()) ? 40 : 0), 0.8F, n1.g_2.C),
				r1.a_2.A(new Runnable() {
					@Override
					public void run() {
						inputEnabled = true;
					}
				})));
		return true;
	}

	/**
	 * The store opens through promoBanner. Input is re-enabled at once because this path has no
	 * slide animation.
	 */
	private boolean showStorePanel() {
		hideBanner();
		promoBanner.setClosed(false);
		promoBanner.open(0);
		adConfig.setAdUnit("showStorePanel");
		inputEnabled = true;
		return true;
	}

	private void afterPasscode() {}

	/**
	 * The overlay fades in first. The settings flags and state change only after that, and input
	 * reopens when the panel lands.
	 */
	private boolean showSettingPanel() {
		System.out.println("----showSettingPanel: " + game.getAppOpenCounter().getAppOpened());
		settingsContent.H1(false);
		settingsPanel.H1(false);
		hideBanner();
		dimOverlay.w0(stageWidth + 20.0F, stageHeight + 20.0F);
		dimOverlay.l(r1.a_2.F(r1.a_2.d(0.8F, 0.6F, n1.g_2.w), r1.a_2.A(new Runnable() {
			@Override
			public void run() {
				scoreOpen = false;
				settingsOpen = true;
				currentState = STATE_SETTINGS;
				settingsPanel.l(r1.a_2.G(r1.a_2.B(1.0F, 1.0F),
						r1.a_2.q(stageWidth / 2.0F - settingsPanel.L() / 2.0F, stageHeight / 2.0F - settingsPanel.B() / 2.0F
								- (!consent.getPreferences().isPremium(game.getPlatform()) ? 30 : 0), 0.8F, n1.g_2.C),
						r1.a_2.A(new Runnable() {
							@Override
							public void run() {
								inputEnabled = true;
							}
						})));
			}
		})));
		return true;
	}

	@Override
	public void show() {
		// adminMode starts from debug mode, and the character listener changes it later.
		adminMode = game.isDebugMode();
		screenWidth = game.getScreenWidth();
		screenHeight = game.getScreenHeight();
		decimalFormat = new DecimalFormat("#.#");
		packageName = game.getPackageName();
		appVersion = q0.i_2.a.N();
		try {
			// The version code is kept as text, or '0' if the lookup throws.
			savedStatus = String.valueOf(consent.getStatus());
		} catch (Exception e) {
			savedStatus = "0";
		}
		// The stage comes first because everything built below reads stageWidth and stageHeight.
		stage = new h_2(new x1.b_2(game.getWorldWidth(), game.getWorldHeight()));
		stageWidth = stage.r0();
		stageHeight = stage.n0();
		if (game.prefs.getShowConsole().equalsIgnoreCase("0")) {
			displayOn = false;
		} else {
			displayOn = true;
		}
		// The click sounds are fetched only after these loads and manager.r(). buildMenu's
		// listeners play them.
		game.assets.loadMenu();
		game.assets.loadMenuSounds();
		game.assets.loadCommonSounds();
		game.assets.manager.r();
		clickSound = game.assets.manager.u(game.assets.getSoundFolder() + "/click2" + game.getSoundExtension(), u0.b_2.class);
		clickCluckSound = game.assets.manager.u(game.assets.getSoundFolder() + "/clickCluck" + game.getSoundExtension(),
				u0.b_2.class);
		buildMenu();
		keyHandler = new q0.l_2() {
			@Override
			public boolean z(int keycode) {
				// Returns false for every key code.
				return false;
			}
		};
		updateBanner();
		// This must follow buildMenu, which creates skin.
		buildSettingsPanel();
		transitionTop = new f_2(skin.getBlankImage());
		transitionTop.i0(new y0.b_2(0.5764706F, 0.9529412F, 0.654902F, 1.0F));
		transitionTop.w0(0.0F, 0.0F);
		transitionBottom = new f_2(skin.getBlankImage());
		transitionBottom.i0(new y0.b_2(0.5764706F, 0.9529412F, 0.654902F, 1.0F));
		transitionBottom.w0(0.0F, 0.0F);
		spareGroup.n0(12);
		spareGroup.r0(20.0F, 20.0F);
		overlayGroup = new q1.e_2();
		overlayGroup.I0(dimOverlay);
		overlayGroup.I0(infoGroup);
		overlayGroup.I0(settingsPanel);
		overlayGroup.I0(dialogPanel);
		overlayGroup.I0(closeButton);
		// The hint image is added only for non-premium users, and update() places it only for them
		// too.
		if (!consent.getPreferences().isPremium(game.getPlatform())) {
			overlayGroup.I0(hintImage);
		}
		stage.W(backgroundImage);
		stage.W(particleActor);
		stage.W(character);
		stage.W(cloudImages.get(0));
		stage.W(cloudImages.get(1));
		stage.W(cloudImages.get(2));
		stage.W(bottomImage);
		stage.W(mainMenuTable);
		if (!consent.getPreferences().isPremium(game.getPlatform())) {
			stage.W(promoImage);
		}
		shopButton.l(r1.a_2.f(0.5F, r1.a_2.A(new Runnable() {
			@Override
			public void run() {
				// On platform 2 the promo image appears when a promo exists and the user is not
				// premium. Other platforms check three promo flags for 'x'.
				if (game.getPlatform() == 2
						? game.hasPromo() && !consent.getPreferences().isPremium(game.getPlatform())
						: game.getPromoFlag(0).equalsIgnoreCase("x") || game.getPromoFlag(1).equalsIgnoreCase("x")
								|| game.getPromoFlag(2).equalsIgnoreCase("x")
										&& !consent.getPreferences().isPremium(game.getPlatform())) {
					promoImage.u0(1.0F);
					promoImage.n0(1);
					float promoX = Game.TOOLS.stagePosition(shopButton).m + shopButton.L() / 2.0F - promoImage.L() / 2.0F;
					promoImage.r0(promoX, Game.TOOLS.stagePosition(shopButton).n - 10.0F);
					promoImage.l(r1.a_2.G(r1.a_2.B(0.0F, 0.0F), r1.a_2.e(0.3F), r1.a_2.D(1.0F, 1.0F, 0.6F, n1.g_2.R)));
				}
			}
		})));
		stage.W(premiumBadge);
		stage.W(exitButton);
		if (game.getPlatform() != 2) {
			stage.W(whatsappButton);
		}
		if (game.getPlatform() != 2) {
			stage.W(rateButton);
		}
		if (game.getPlatform() != 2 && game.isUpdateAvailable()) {
			stage.W(updateButton);
		}
		stage.W(overlayGroup);
		stage.W(dialogCloseButton);
		stage.W(fadeImage);
		stage.W(transitionTop);
		stage.W(transitionBottom);
		osdLabel = game.getOsdLabel();
		osdLabel.y0(q1.i_2.disabled);
		stage.W(osdLabel);
		if (!displayOn) {
			onScreenDisplayButton.Q1(true);
			osdLabel.l(r1.a_2.l());
		}
		inputChain = new m_2();
		q0.i_2.d.i(null);
		q0.i_2.d.g(4, true);
		inputChain.c();
		inputChain.b(keyHandler);
		inputChain.b(stage);
		q0.i_2.d.i(inputChain);
		stage.V(r1.a_2.o(0.0F, 0.0F));
		game.prefs.setVisited("1");
		// The notification shows only when not shown before, the user is non-premium, the platform
		// is not 2, and the app was opened more than once. The open counter must parse as an int.
		if (!game.isNotificationShown() && !consent.getPreferences().isPremium(game.getPlatform())
				&& game.getPlatform() != 2 && Integer.parseInt(game.getAppOpenCounter().getAppOpened()) > 1) {
			stage.W(game.getNotificationDialog());
			mainMenuTable.l(r1.a_2.F(r1.a_2.e(0.6F), r1.a_2.A(new Runnable() {
				@Override
				public void run() {
					game.getNotificationDialog().show("notificationPrice", NoticeType.PRICE);
				}
			})));
		}
		promoBanner = game.getPromoBanner();
		stage.W(promoBanner);
		// Platform 2 only: restore is offered once, when PREMIUM is 1 and the restore dialog has
		// not been shown.
		if (game.getPlatform() == 2) {
			if (!game.restoreDialogHasShown && game.getSettingsTwo().getPremium() == 1) {
				stage.W(game.getRestoreDialog());
				mainMenuTable.l(r1.a_2.F(r1.a_2.e(0.6F), r1.a_2.A(new Runnable() {
					@Override
					public void run() {
						game.getRestoreDialog().show("restoreMessage", 1);
					}
				})));
			}
		}
		System.out.println("mygdxgame.restoreDialogHasShown: " + game.restoreDialogHasShown);
		System.out.println("mygdxgame.getSettingsTwo().getPremium(): " + game.getSettingsTwo().getPremium());
		if (game.getPlatform() != 2 && game.isObsolete()) {
			stage.W(game.getObsoleteDialog());
			mainMenuTable.l(r1.a_2.F(r1.a_2.e(0.2F), r1.a_2.A(new Runnable() {
				@Override
				public void run() {
					game.getObsoleteDialog().show("obsoleteMessage", MessageType.OBSOLETE);
				}
			})));
		}
		osdPrefix = game.getOsdPrefix();
		adConfig.clear();
		consent.addTestDevice("menuState");
		game.onMenuShown();
	}

	@Override
	public void dispose() {
		skin.dispose();
		particleEffect.d();
		game.assets.disposeMenu();
		stage.d();
	}

	@Override
	public void onEvent(int event) {
		if (event == Game.EVENT_AD_LOADED && !game.getPurchaseState().isPremium(game.getPlatform())) {
			game.getAdHandler().showBanner();
		}
		if (event == Game.EVENT_OPEN_STORE) {
			showStorePanel();
		}
		if (event == Game.EVENT_RESTORE_DONE && game.getRestoreDialog() != null) {
			// Any restore result other than '0' or empty counts as a restored purchase and sets
			// PREMIUM to '1'.
			if (!game.getRestoreDialog().getPurchaseCount().equalsIgnoreCase("0")
					&& !game.getRestoreDialog().getPurchaseCount().isEmpty()) {
				game.getSettingsTwo().setPremium("1");
				game.getRestoreDialog().onPurchaseRestored();
			} else {
				game.getRestoreDialog().updateStatus("purchaseRestored");
			}
		}
		if (event == Game.EVENT_RESTORE_FAILED && game.getRestoreDialog() != null) {
			game.getRestoreDialog().updateStatus("restoreFailed");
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
		game.assets.manager.o0();
		game.assets.manager.r();
	}

	@Override
	public void update() {
		// Keep the close button on the corner of the open panel
		if (currentState == STATE_CONFIRM) {
			closeButton.r0(scorePanel.M() + scorePanel.L() - closeButton.L() * 0.6F,
					scorePanel.O() + scorePanel.B() * scorePanel.I() - closeButton.B() * 1.0F);
			if (!consent.getPreferences().isPremium(game.getPlatform())) {
				float hintX = Game.TOOLS.stagePosition(tableList.get(0)).m + tableList.get(0).L() - hintImage.L();
				float hintTop = Game.TOOLS.stagePosition(tableList.get(0)).n + tableList.get(0).B();
				hintImage.r0(hintX, hintTop - hintImage.B() * 1.1F);
			}
		} else if (currentState != STATE_SETTINGS) {
			// The tabs follow the info panel every frame so they stay attached during its slide.
			if (currentState == STATE_INFO) {
				closeButton.r0(infoPanel.M() + infoPanel.L() - closeButton.L() * 0.6F,
						infoPanel.O() + infoPanel.B() * infoPanel.I() - closeButton.B() * 0.45F);
				aboutTab.r0(infoPanel.M() + 38.0F, infoPanel.O() + infoPanel.B() * infoPanel.I() - 13.0F);
				faqTab.r0(aboutTab.M() + faqTab.L() * 0.9F, aboutTab.O());
				debugTab.r0(faqTab.M() + debugTab.L() * 0.9F, aboutTab.O());
			}
		} else {
			closeButton.r0(settingsPanel.M() + settingsPanel.L() - closeButton.L() * 0.6F,
					settingsPanel.O() + settingsPanel.B() * settingsPanel.I() - closeButton.B() * 1.0F);
		}
		if (dialogOpen) {
			dialogCloseButton.r0(dialogPanel.M() + dialogPanel.L() - dialogCloseButton.L() * 0.6F,
					dialogPanel.O() + dialogPanel.B() * dialogPanel.I() - dialogCloseButton.B() * 1.0F);
		}
		// The OSD text is rebuilt every frame, but only while the display is on.
		if (displayOn) {
			osdLabel.U0(osdPrefix + game.getOsdText());
		}
		character.O0();
		particleActor.k(q0.i_2.b.h());
		// Clouds drift left and fade in as they cross the screen
		for (int index = 0; index < cloudImages.n; index++) {
			cloudImages.get(index).r0(cloudImages.get(index).M() - scrollSpeed, cloudImages.get(index).O());
			if (cloudImages.get(index).M() <= stageWidth) {
				// Alpha rises from 0.4 at the right edge to 0.8 at x = 0. Example: stageWidth 800
				// and x 400 give (400 x 0.4 / 800) + 0.4 = 0.6.
				cloudImages.get(index).u0((stageWidth - cloudImages.get(index).M()) * 0.4F / stageWidth + 0.4F);
			}
		}
		// A cloud that left the screen starts again past the right edge
		for (int index = 0; index < cloudImages.n; index++) {
			if (cloudImages.get(index).M() < -cloudImages.get(index).L()) {
				// The cloud restarts at stageWidth plus one xOffsets gap. Alpha resets to 0.4, the
				// value the fade formula gives at the right edge.
				cloudImages.get(index).r0(stageWidth + xOffsets[Game.TOOLS.randomInt(0, xOffsets.length)],
						cloudImages.get(index).O());
				cloudImages.get(index).u0(0.4F);
			}
		}
	}
}
