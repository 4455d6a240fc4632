/*
 * Builds and drives the main menu: show() loads the menu assets and waits for them, fetches the
 * click sounds, then buildMenu() creates the buttons and calls buildInfoPanel() and buildDialog(),
 * and buildSettingsPanel() runs after that; finally everything is stacked on one Stage fed by an
 * InputMultiplexer. The menu buttons share one inputEnabled flag: a tap clears it, plays a short
 * bounce, then starts a screen transition, a panel or a modal dialog, and the end of each open or
 * close animation sets it back. currentState, scoreOpen, settingsOpen and dialogOpen tell update()
 * which panel's close button and tabs to pin each frame, and tell the close button which hide path
 * to take. The dialog stores a pendingMode that performDialogAction() runs on OK, and some dialogs
 * first require an arithmetic passcode entered with plus and minus buttons. Clouds, the rotating
 * character and a particle actor are animated every frame by update().
 */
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

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * Screen whose actors are all built in show() rather than in the constructor, so every widget
 * field below is null until show() has run.
 */
public class MainMenuScreen extends BaseScreen {
	private ImageButton rateButton;
	private Array<ImageButton> buttonList;
	private ImageButton settingsHeader;
	private ImageButton infoButton;
	private Label britishLabel;
	private Table mainMenuTable;
	private Label americanLabel;
	private Image dimOverlay;
	private ImageButton britishButton;
	private PanelTable infoContent;
	private Image fadeImage;
	private ImageButton americanButton;
	private PanelTable infoPanel;
	private ImageButton consentButton;
	private ScrollPane settingsScroll;
	private PanelTable scoreContent;
	private TextureRegionDrawable dragListener;
	private ImageButton britishSpeaker;
	private PanelTable scorePanel;
	private int screenWidth;
	private ImageButton americanSpeaker;
	private ImageButton aboutTab;
	private int screenHeight;
	private ImageButton faqTab;
	private Label musicAuthorLink;
	private Group infoGroup;
	private Label sfxAuthorLink;
	private ImageButton debugTab;
	private ScrollPane infoScroll;
	private Label infoLabel;
	private int appVersion;
	private ImageButton languageBadge;
	private Label[] adTitles;
	private PromoBanner promoBanner;
	private ImageButton balloonButton;
	private Label[] adLabels;
	private Image footerImage;
	private Label[] adDescriptions;
	private String[] adUrls;
	private Image[] adImages;
	private Image rateImage;
	private ImageButton[] adButtons;
	private DecimalFormat decimalFormat;
	private VerticalGroup[] adTextGroups;
	private Label musicCreditLabel;
	private Table[] adRows;
	private Image closeButton;
	private Label sfxCreditLabel;
	private Image dialogHeader;
	private String osdPrefix;
	private Label privacyTitleLabel;
	private Image noticeHeader;
	private Label osdLabel;
	private Label privacyLink;
	private Image gamesHeader;
	private TextButton onScreenDisplayButton;
	private Image transitionTop;
	private String packageName;
	private String[] adKeys;
	private Image transitionBottom;
	private Image hintImage;
	private Stage stage;
	private ImageButton moreGamesButton;
	private String[] promoEntries;
	private ImageButton lessonButton;
	private Image premiumBadge;
	private ImageButton gamesButton;
	private PanelTable dialogContent;
	private Image bottomImage;
	private PanelTable dialogPanel;
	private ScrollPane dialogScroll;
	private InputMultiplexer inputChain;
	private Image okButton;
	private ImageButton playStoreButton;
	private InputAdapter keyHandler;
	private Image dialogCloseButton;
	private Image promoCountBadge;
	private MenuSkin skin;
	private Label questionLabel;
	private Label promoCountLabel;
	private Sound clickSound;
	private ImageButton updateButton;
	private ImageButton shopButton;
	private TextButton decrementButton;
	private TextButton answerField;
	private Image logoImage;
	private HorizontalGroup answerGroup;
	private TextureRegion[] cloudRegions;
	private int factorA;
	private Image updateHeader;
	private Array<Image> cloudImages;
	private int factorB;
	private String whatsappNumber;
	private int addend;
	private Label whatsappLabel;
	private TextButton incrementButton;
	private HorizontalGroup whatsappGroup;
	private Label whatsappNumberLabel;
	private float stageWidth;
	private TextButton copyButton;
	private float stageHeight;
	private ImageButton exitButton;
	private ImageButton facebookButton;
	private AnimatedCharacter character;
	private ImageButton whatsappButton;
	private CharacterAssets characterAssets;
	private Label messageLabel;
	private Image promoImage;
	private Image backgroundImage;
	private Group overlayGroup;
	private ImageButton modeButton;
	private ParticleEffect particleEffect;
	private Array<Table> tableList;
	private ImageButton settingsButton;
	private ParticleActor particleActor;
	private Array<Label> labelList;
	private PanelTable settingsContent;
	private Sound clickCluckSound;
	private Array<Label> tooltipList;
	private PanelTable settingsPanel;
	/**
	 * Distance in stage units that each cloud moves left per update() call.
	 */
	float scrollSpeed = 0.2F;
	/**
	 * Clouds are placed this far below the top of the stage.
	 */
	private float cloudBaseOffset = 240.0F;
	private String aboutText = "";
	/**
	 * Entries alternate question, answer, question, answer; buildInfoPanel() and the FAQ tab pick
	 * label style and spacing by even or odd index, so the array must keep an even length.
	 */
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
	 * One label per faqTexts entry, filled by buildInfoPanel() before showInfoTab(2) can add them.
	 */
	private Label[] faqLabels = new Label[faqTexts.length];
	private boolean infoOpen = false;
	private boolean adminMode = false;
	/**
	 * Extra distance past the right edge at which a cloud reappears; update() picks one entry at
	 * random for each respawn.
	 */
	private int[] xOffsets = {100, 130, 280, 410};
	private boolean scoreOpen = false;
	private boolean settingsOpen = false;
	/**
	 * Values held by currentState; update() and the close button read it to decide which panel is
	 * open.
	 */
	private int STATE_HIDDEN = 0;
	private int STATE_INFO = 1;
	private int STATE_SCORE = 2;
	private int STATE_SETTINGS = 3;
	/**
	 * Starts as STATE_HIDDEN; showInfoPanel() and showSettingPanel() set it, and the close
	 * button's final callbacks set it back.
	 */
	private int currentState = 0;
	private int versionIndex = 0;
	private boolean dialogOpen = false;
	/**
	 * Set by showDialog(); the OK handler only checks the answer when this is true.
	 */
	private boolean passcodeRequired = false;
	private boolean musicOn = false;
	/**
	 * -1 means no tab has been built yet, which makes showInfoTab() size and park the info panel
	 * on its first call.
	 */
	private int currentTab = -1;
	/**
	 * Action code handed to performDialogAction() when OK is accepted: 0 rate, 4 update, 5 exit, 9
	 * and 10 the two feedback pages.
	 */
	private int pendingMode = 0;
	/**
	 * Counts taps on the debug tab; reset when a dialog is closed and after the seventh tap.
	 */
	private int tapCount = 0;
	/**
	 * Shared gate for all menu buttons: cleared on an accepted tap, restored at the end of the
	 * animation that the tap started.
	 */
	private boolean inputEnabled = true;
	/**
	 * Mirrors the stored show-console preference; update() only refreshes the on-screen text while
	 * it is true.
	 */
	private boolean displayOn = false;
	private String versionCodeText = "0";
	private HorizontalGroup spareGroup = new HorizontalGroup();
	private boolean updateAvailable = false;
	/**
	 * Screen ids passed to playTransition() and then openScreen().
	 */
	private int SCREEN_LESSON = 0;
	private int SCREEN_GAMES = 1;
	private int SCREEN_STAR_MENU = 2;
	private int SCREEN_EXTRA = 3;
	private int SCREEN_BALLOON = 4;
	private float pendingOffset = 0.0F;
	private VerticalGroup dialogHeaderGroup = new VerticalGroup();
	private String promoPrefix = "";
	int zeroIndex = 0, oneIndex = 1, twoIndex = 2;
	final Game game;
	private ConsentParams consent;
	private AdConfig adConfig;
	private final int variant;

	/**
	 * Only stores the collaborators; all actors are built later in show().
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
		String[] entries = this.promoEntries;
		adImages = new Image[entries.length];
		adTitles = new Label[entries.length];
		adLabels = new Label[entries.length];
		adDescriptions = new Label[entries.length];
		adUrls = new String[entries.length];
		adButtons = new ImageButton[entries.length];
		adTextGroups = new VerticalGroup[entries.length];
		adRows = new Table[entries.length];
		adKeys = new String[entries.length];
		// Rows are built only when the first entry has more than one character; otherwise the row
		// arrays stay filled with nulls and the count label keeps its previous text.
		if (entries != null && entries[0].length() > 1) {
			for (int index = 0; index < promoEntries.length; index++) {
				// The split pattern is a regex, so the asterisk is escaped; parts[2] serves both
				// as the link opened by the install button and as the key passed to
				// skin.getAdImage().
				String[] parts = promoEntries[index].split("\\*");
				adTitles[index] = new Label(parts[0], skin.getSmallLabelStyle());
				adTitles[index].setAlignment(Align.left);
				adLabels[index] = new Label("ADVERTISEMENT", skin.getSmallLabelStyle());
				adLabels[index].setAlignment(Align.left);
				adDescriptions[index] = new Label(parts[1], skin.getDescriptionStyle());
				adDescriptions[index].setAlignment(Align.left);
				adDescriptions[index].setWrap(true);
				adUrls[index] = new String(parts[2]);
				adImages[index] = new Image(skin.getAdImage(parts[2]));
				adButtons[index] = new ImageButton(skin.getInstallButtonStyle());
				// Copied into a final local so the click listener opens the URL of its own row.
				final int row = index;
				adButtons[index].addListener(new ClickListener() {
					@Override
					public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
						Gdx.net.openURI(adUrls[row]);
						super.touchUp(event, x, y, pointer, button);
					}
				});
				adTextGroups[index] = new VerticalGroup();
				adTextGroups[index].addActor(adTitles[index]);
				adTextGroups[index].addActor(adDescriptions[index]);
				adTextGroups[index].align(Align.left);
				adTextGroups[index].columnLeft();
				adRows[index] = new Table();
				adRows[index].setBackground(skin.getAdRowBackground(index));
				// First table row is the ADVERTISEMENT caption spanning all three columns; the
				// second row holds the image, the title/description column of 220 wide, and the
				// install button aligned to the top.
				adRows[index].add(adLabels[index]).width(150.0F).pad(5.0F).colspan(3).align(Align.left).row();
				adRows[index].add(adImages[index]).pad(5.0F);
				adRows[index].add(adTextGroups[index]).width(220.0F).pad(5.0F);
				adRows[index].add(adButtons[index]).top().pad(5.0F);
			}
			// For example, a config string "a*b*c#d*e*f" gives two entries, so the badge reads 2.
			promoCountLabel.setText(String.valueOf(promoEntries.length));
		}
		// The label still reads "0" only when no rows were built, since buildMenu() created it
		// with that text; the badge and its number are then hidden.
		if (promoCountLabel.getText().toString().equalsIgnoreCase("0")) {
			promoCountLabel.addAction(Actions.hide());
			promoCountBadge.addAction(Actions.hide());
		}
	}

	/**
	 * Rebuilds the info panel for tab 1 (about), 2 (FAQ) or 3 (debug); asking for the tab already
	 * shown does nothing.
	 */
	private void showInfoTab(int tab) {
		if (tab == currentTab) {
			return;
		}
		// Both tables are emptied so the tab's own rows and the scroll pane can be added fresh.
		infoPanel.clear();
		infoContent.clear();
		infoContent.top();
		infoContent.padTop(20.0F);
		infoContent.padBottom(20.0F);
		inputEnabled = true;
		// Only on the first build (currentTab is -1) is the panel sized to 502 x 250 and parked
		// just above the stage top; later tab switches keep wherever showInfoPanel() moved it.
		// With an 800-wide stage it is parked at x = 400 - 251 = 149.
		if (currentTab <= 0) {
			infoPanel.setSize(502.0F, 250.0F);
			infoPanel.setPosition(stageWidth / 2.0F - infoPanel.getWidth() / 2.0F, stageHeight);
		}
		// The selected tab is the only one left enabled; the other two are brought to front first,
		// then the panel, then the selected tab, so it draws over the panel edge while the others
		// sit behind it.
		if (tab == 1) {
			currentTab = 1;
			debugTab.setDisabled(true);
			faqTab.setDisabled(true);
			aboutTab.setDisabled(false);
			debugTab.toFront();
			faqTab.toFront();
			infoPanel.toFront();
			aboutTab.toFront();
			// The scroll bar colour follows the tab: yellow here, blue for FAQ, pink for debug.
			infoScroll.getStyle().vScrollKnob = game.getSkin().getDrawable("knobYellow");
			infoScroll.getStyle().vScroll = game.getSkin().getDrawable("scrollYellow");
			infoPanel.setBackground(skin.getAboutBackground());
			infoLabel.setText(aboutText);
			// Content width is the panel width minus 120, for example 502 - 120 = 382.
			infoContent.add(infoLabel).width(infoPanel.getWidth() - 120.0F).top().row();
			// The contact lines appear only when the config supplied a number.
			if (!whatsappNumber.equalsIgnoreCase("")) {
				infoContent.add(whatsappLabel).width(infoPanel.getWidth() - 120.0F).top().padTop(20.0F).padBottom(0.0F).row();
				infoContent.add(whatsappGroup).width(infoPanel.getWidth() - 120.0F).top().padTop(20.0F).padBottom(0.0F).row();
			}
			// The privacy link row is left out on platform 2.
			if (game.getPlatform() != 2) {
				infoContent.add(privacyLink).width(privacyLink.getWidth()).align(Align.left).top().padTop(20.0F).padBottom(0.0F).row();
			}
			infoPanel.padTop(0.0F);
			// The scroll pane fills the panel less 75 in width and 60 in height, for example 427 x
			// 190.
			infoPanel.add(infoScroll).width(infoPanel.getWidth() - 75.0F).height(infoPanel.getHeight() - 60.0F);
			infoPanel.row();
			// The tabs sit along the panel's top: about is 38 in from the panel's x, and each next
			// tab is placed 0.9 of its own getWidth() further right. update() repeats this every frame
			// while the info panel is open.
			aboutTab.setPosition(infoPanel.getX() + 38.0F, infoPanel.getY() + infoPanel.getHeight() - 13.0F);
			faqTab.setPosition(aboutTab.getX() + faqTab.getWidth() * 0.9F, aboutTab.getY());
			debugTab.setPosition(faqTab.getX() + debugTab.getWidth() * 0.9F, aboutTab.getY());
		}
		if (tab == 2) {
			currentTab = 2;
			debugTab.setDisabled(true);
			faqTab.setDisabled(false);
			aboutTab.setDisabled(true);
			debugTab.toFront();
			aboutTab.toFront();
			infoPanel.toFront();
			faqTab.toFront();
			infoScroll.getStyle().vScrollKnob = game.getSkin().getDrawable("knobBlue");
			infoScroll.getStyle().vScroll = game.getSkin().getDrawable("scrollBlue");
			infoPanel.setBackground(skin.getFaqBackground());
			infoPanel.padTop(0.0F);
			infoPanel.add(infoScroll).width(infoPanel.getWidth() - 75.0F).height(infoPanel.getHeight() - 60.0F);
			infoPanel.row();
			// Questions (even indexes) and answers (odd) get different padBottom() values. faqTexts must
			// stay in question/answer pairs for this split to hold.
			for (int index = 0; index < faqTexts.length; index++) {
				if (index % 2 == 0) {
					infoContent.add(faqLabels[index]).align(Align.left).width(infoPanel.getWidth() - 120.0F).padBottom(5.0F).top().row();
				} else {
					infoContent.add(faqLabels[index]).align(Align.left).width(infoPanel.getWidth() - 120.0F).top().padBottom(30.0F).row();
				}
			}
			aboutTab.setPosition(infoPanel.getX() + 38.0F, infoPanel.getY() + infoPanel.getHeight() - 13.0F);
			faqTab.setPosition(aboutTab.getX() + faqTab.getWidth() * 0.9F, aboutTab.getY());
			debugTab.setPosition(faqTab.getX() + debugTab.getWidth() * 0.9F, aboutTab.getY());
		}
		if (tab == 3) {
			currentTab = 3;
			// The debug tab also resizes the content table to 510 x 250.
			infoContent.setSize(510.0F, 250.0F);
			faqTab.setDisabled(true);
			aboutTab.setDisabled(true);
			debugTab.setDisabled(false);
			aboutTab.toFront();
			faqTab.toFront();
			infoPanel.toFront();
			debugTab.toFront();
			infoScroll.getStyle().vScrollKnob = game.getSkin().getDrawable("knobPink");
			infoScroll.getStyle().vScroll = game.getSkin().getDrawable("scrollPink");
			infoPanel.setBackground(skin.getDebugBackground());
			infoPanel.padTop(0.0F);
			infoPanel.add(infoScroll).width(infoPanel.getWidth() - 75.0F).height(infoPanel.getHeight() - 60.0F);
			infoPanel.row();
			// Debug text lists the virtual size, the device's real size, the screen ratio type and
			// the app-open counter.
			String debugText = "Width: " + Game.VIRTUAL_WIDTH + "\nHeight: " + Game.VIRTUAL_HEIGHT + "\nDevWidth: "
					+ Gdx.graphics.getWidth() + "\nDevHeight: " + Gdx.graphics.getHeight() + "\nScreenRatioType: "
					+ game.getScreenRatioType() + "\n\n\nAppOpen: " + game.getAppOpenCounter().getAppOpened() + "\n";
			infoLabel.setText(debugText);
			infoContent.add(infoLabel).width(infoPanel.getWidth() - 120.0F).top().row();
			// The on-screen display toggle is only reachable from this tab.
			infoContent.add(onScreenDisplayButton).width(infoPanel.getWidth() - 130.0F).padTop(10.0F);
			aboutTab.setPosition(infoPanel.getX() + 38.0F, infoPanel.getY() + infoPanel.getHeight() - 12.0F);
			faqTab.setPosition(aboutTab.getX() + faqTab.getWidth() * 0.9F, aboutTab.getY());
			debugTab.setPosition(faqTab.getX() + debugTab.getWidth() * 0.9F, aboutTab.getY());
		}
	}

	// Two bars close over the screen, then the chosen screen opens
	private void playTransition(final int screen) {
		// Both bars start at zero height, the top one anchored at the stage top and the bottom one
		// at y 0.
		transitionTop.setSize(stageWidth, 0.0F);
		transitionTop.setPosition(0.0F, stageHeight);
		transitionBottom.setSize(stageWidth, 0.0F);
		transitionBottom.setPosition(0.0F, 0.0F);
		// The top bar grows to a negative height so it extends downward; with a stage 480 high the
		// top bar covers 480 to 240 and the bottom bar 0 to 240 when they meet.
		transitionTop.addAction(Actions.sizeTo(stageWidth, -stageHeight / 2.0F, 0.5F, Interpolation.pow3Out));
		// Only the bottom bar's sequence carries the callback, so openScreen() runs after the 0.5
		// s close plus a 0.3 s hold, 0.8 s after the tap's bounce.
		transitionBottom.addAction(Actions.sequence(Actions.sizeTo(stageWidth, stageHeight / 2.0F, 0.5F, Interpolation.pow3Out), Actions.delay(0.3F),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						openScreen(screen);
					}
				})));
	}

	private void buildDialog() {
		// Promo entries are separated by '#'; the config's games string, when not blank, is
		// appended to promoPrefix before splitting.
		if (!adConfig.getGamesUrl().equalsIgnoreCase("")) {
			promoEntries = (promoPrefix + adConfig.getGamesUrl()).split("#");
		} else {
			promoEntries = promoPrefix.split("#");
		}
		dialogContent = new PanelTable();
		dialogHeader = new Image(skin.getDialogHeader());
		gamesHeader = new Image(skin.getGamesHeader());
		updateHeader = new Image(skin.getUpdateHeader());
		noticeHeader = new Image(skin.getNoticeHeader());
		// The header group starts with the generic header; showDialog() swaps in the header that
		// matches each dialog type.
		dialogHeaderGroup.addActor(dialogHeader);
		// Must run after buildMenu() has created promoCountLabel and promoCountBadge, which
		// buildPromoRows() updates or hides.
		buildPromoRows();
		messageLabel = new Label("Message", skin.getMessageLabelStyle());
		messageLabel.setAlignment(Align.top);
		messageLabel.setWrap(true);
		messageLabel.setColor(Color.BLACK);
		rateImage = new Image(skin.getRateImage());
		rateImage.setOrigin(Align.center);
		// Placeholder operands; showDialog() draws new factors and an addend every time a dialog
		// opens.
		factorA = Game.TOOLS.randomInt(5, 10);
		factorB = Game.TOOLS.randomInt(5, 10);
		questionLabel = new Label("7 + 7 = ?", skin.getMessageLabelStyle());
		questionLabel.setAlignment(Align.center);
		questionLabel.setColor(Color.BLACK);
		okButton = new Image(skin.getOkButtonImage());
		okButton.setOrigin(Align.center);
		okButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Only the first pointer is accepted, and clearing inputEnabled blocks repeat taps
				// until the bounce and the chosen path finish.
				if (pointer <= 0 && inputEnabled) {
					inputEnabled = false;
					clickSound.play();
					okButton.addAction(Actions.sequence(Actions.scaleTo(0.95F, 0.95F), Actions.scaleTo(1.0F, 1.0F, 0.8F, Interpolation.bounceOut),
							Actions.run(new Runnable() {
								@Override
								public void run() {
									// With a passcode, a wrong sum re-enables input and leaves the
									// dialog open; for example (4 x 3) + 2 needs the field to read
									// 14.
									if (passcodeRequired) {
										if (factorA * factorB + addend != Integer.parseInt(answerField.getText().toString())) {
											inputEnabled = true;
											return;
										}
										// A correct answer while a panel is open closes the dialog
										// back into that panel's state and ends here.
										if (currentState != STATE_HIDDEN) {
											closeDialog(currentState);
											afterPasscode();
											return;
										}
									} else if (currentState != STATE_HIDDEN) {
										return;
									}
									// From the plain menu the dialog slides away and the pending
									// action starts at once, without waiting for the slide.
									closeDialog(STATE_HIDDEN);
									performDialogAction(pendingMode);
								}
							})));
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		dialogCloseButton = new Image(skin.getCloseImage());
		dialogCloseButton.setOrigin(Align.center);
		// Parked at the stage's top-right corner; update() pins it to the dialog's corner only
		// while dialogOpen is true.
		dialogCloseButton.setPosition(stageWidth, stageHeight);
		dialogCloseButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (pointer <= 0 && inputEnabled) {
					inputEnabled = false;
					clickSound.play();
					dialogCloseButton.addAction(Actions.sequence(Actions.scaleTo(0.95F, 0.95F), Actions.scaleTo(1.0F, 1.0F, 0.8F, Interpolation.bounceOut),
							Actions.run(new Runnable() {
								@Override
								public void run() {
									// Closing a dialog also resets the debug-tab tap count.
									tapCount = 0;
									closeDialog(currentState);
								}
							})));
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		dialogPanel = new PanelTable();
		dialogPanel.setBackground(skin.getDialogBackground());
		// The dialog starts 520 x 340 at scale 0, 10 above the stage top and scaling about its
		// bottom edge; showDialog() sets scale 1 and slides it to the centre.
		dialogPanel.setSize(520.0F, 340.0F);
		dialogPanel.padTop(0.0F);
		dialogPanel.padBottom(0.0F);
		dialogPanel.setTransform(true);
		dialogPanel.setOrigin(Align.bottom);
		dialogPanel.setPosition(stageWidth / 2.0F - dialogPanel.getWidth() / 2.0F, stageHeight + 10.0F);
		dialogPanel.setScale(0.0F);
		// Same scroll setup as the info and settings panes: flick scrolling, no clamping, vertical
		// overscroll only, fixed knob size and bars always visible.
		dialogScroll = new ScrollPane(dialogContent, skin.getScrollPaneStyle());
		dialogScroll.setFlickScroll(true);
		dialogScroll.setClamp(false);
		dialogScroll.setSmoothScrolling(true);
		dialogScroll.setFadeScrollBars(false);
		dialogScroll.setOverscroll(false, true);
		dialogScroll.setVariableSizeKnobs(false);
		decrementButton = new TextButton("", skin.getDecrementStyle());
		decrementButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// The answer cannot go below 1 by tapping minus; a tap at 1 only passes the event
				// on.
				if (Integer.parseInt(answerField.getText().toString()) <= 1) {
					super.touchUp(event, x, y, pointer, button);
					return;
				}
				clickCluckSound.play();
				answerField.setText(String.valueOf(Integer.parseInt(answerField.getText().toString()) - 1));
				super.touchUp(event, x, y, pointer, button);
			}
		});
		// The answer field is a TextButton used as a number display; the plus, minus and OK
		// handlers all parse its text.
		answerField = new TextButton("7", skin.getAnswerFieldStyle());
		incrementButton = new TextButton("", skin.getIncrementStyle());
		incrementButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// The answer cannot go above 40 by tapping plus, matching the cap that
				// showDialog() applies to the starting value.
				if (Integer.parseInt(answerField.getText().toString()) >= 40) {
					super.touchUp(event, x, y, pointer, button);
					return;
				}
				clickCluckSound.play();
				answerField.setText(String.valueOf(Integer.parseInt(answerField.getText().toString()) + 1));
				super.touchUp(event, x, y, pointer, button);
			}
		});
		answerGroup = new HorizontalGroup();
		answerGroup.addActor(decrementButton);
		answerGroup.addActor(answerField);
		answerGroup.addActor(incrementButton);
		// Dialog layout from the top: header group, a 480 x 220 scroll area for the content, then
		// the OK button.
		dialogPanel.top();
		dialogPanel.add(dialogHeaderGroup).padBottom(14.0F).top().row();
		dialogPanel.add(dialogScroll).height(220.0F).width(480.0F).top().padBottom(5.0F).row();
		dialogPanel.add(okButton).padBottom(0.0F);
		// Stays hidden until showDialog() fills and reveals it.
		dialogPanel.setHidden(true);
		dialogContent.setHidden(true);
	}

	private void buildInfoPanel() {
		aboutText = "Charlie's Classroom\n\n(c) 2015 - 2023 Example Studio\n\nTwitter: @examplestudio\n\nEmail: support@studio.example";
		infoLabel = new Label("Hello", skin.getInfoLabelStyle());
		infoLabel.setWrap(true);
		infoLabel.setAlignment(Align.left);
		infoLabel.setColor(Color.BLACK);
		playStoreButton = new ImageButton(skin.getPlayStoreStyle());
		playStoreButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.learntoread");
				super.touchUp(event, x, y, pointer, button);
			}
		});
		playStoreButton.setDisabled(true);
		int latestVersion;
		// A blank or non-numeric latest version code counts as 0.
		if (!adConfig.getLatestVersionCode().equalsIgnoreCase("")) {
			try {
				latestVersion = Integer.parseInt(adConfig.getLatestVersionCode());
			} catch (Exception e) {
				latestVersion = 0;
			}
		} else {
			latestVersion = 0;
		}
		// An update counts as available only for a positive code above the installed one, for
		// example latest 57 against installed 55.
		if (latestVersion > 0 && latestVersion > consent.getVersionCode()) {
			updateAvailable = true;
		}
		// Left as an empty string when the config has no number; showInfoTab() then skips the
		// contact rows.
		if (!adConfig.getWhatsappNumber().equalsIgnoreCase("")) {
			whatsappNumber = adConfig.getWhatsappNumber();
		} else {
			whatsappNumber = "";
		}
		whatsappLabel = new Label("We need your feedbacks. Please send your feedbacks to our Whatsapp no.:",
				skin.getInfoLabelStyle());
		whatsappLabel.setWrap(true);
		whatsappLabel.setAlignment(Align.left);
		whatsappLabel.setColor(Color.BLACK);
		// Trailing spaces keep the number apart from the COPY button in the same horizontal group.
		whatsappNumberLabel = new Label(whatsappNumber + "   ", skin.getInfoLabelStyle());
		whatsappNumberLabel.setColor(Color.BLACK);
		copyButton = new TextButton("  COPY  ", skin.getCopyButtonStyle());
		copyButton.setOrigin(Align.center);
		copyButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (!inputEnabled) {
					return super.touchDown(event, x, y, pointer, button);
				}
				whatsappNumberLabel.setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (!inputEnabled) {
					super.touchUp(event, x, y, pointer, button);
					return;
				}
				clickCluckSound.play();
				Gdx.app.getClipboard().setContents(whatsappNumber);
				whatsappNumberLabel.setColor(Color.BLACK);
				super.touchUp(event, x, y, pointer, button);
			}
		});
		whatsappGroup = new HorizontalGroup();
		whatsappGroup.addActor(whatsappNumberLabel);
		whatsappGroup.addActor(copyButton);
		musicCreditLabel = new Label("Background music created by", skin.getInfoLabelStyle());
		musicCreditLabel.setWrap(true);
		musicCreditLabel.setAlignment(Align.left);
		musicCreditLabel.setColor(Color.BLACK);
		sfxCreditLabel = new Label("Bonus SFX created by", skin.getInfoLabelStyle());
		sfxCreditLabel.setWrap(true);
		sfxCreditLabel.setAlignment(Align.left);
		sfxCreditLabel.setColor(Color.BLACK);
		privacyTitleLabel = new Label("Privacy Policy", skin.getInfoLabelStyle());
		privacyTitleLabel.setWrap(true);
		privacyTitleLabel.setAlignment(Align.left);
		privacyTitleLabel.setColor(Color.BLACK);
		privacyLink = new Label("Privacy Policy", skin.getInfoLabelStyle());
		privacyLink.setWrap(true);
		privacyLink.setAlignment(Align.left);
		privacyLink.setColor(Color.BLUE);
		// These labels act as links, each opening its URI on a full click.
		privacyLink.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Gdx.net.openURI("https://studio.example/privacy-policy");
			}
		});
		musicAuthorLink = new Label("Jamie Carter", skin.getInfoLabelStyle());
		musicAuthorLink.setWrap(true);
		musicAuthorLink.setAlignment(Align.left);
		musicAuthorLink.setColor(Color.BLUE);
		musicAuthorLink.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Gdx.net.openURI("https://music.example/users/jamie");
			}
		});
		sfxAuthorLink = new Label("Soundsmith", skin.getInfoLabelStyle());
		sfxAuthorLink.setWrap(true);
		sfxAuthorLink.setAlignment(Align.left);
		sfxAuthorLink.setColor(Color.BLUE);
		sfxAuthorLink.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Gdx.net.openURI("https://sfx.example/people/soundsmith/sounds/320655/");
			}
		});
		// Even entries are questions, odd entries are answers
		for (int index = 0; index < faqLabels.length; index++) {
			if (index % 2 == 0) {
				faqLabels[index] = new Label(faqTexts[index], skin.getQuestionLabelStyle());
				// Questions get their own style and a light tint; answers use the small label
				// style.
				faqLabels[index].setColor(ColorUtil.fromHex("e5dbc3", 1.0F));
			} else {
				faqLabels[index] = new Label(faqTexts[index], skin.getSmallLabelStyle());
			}
			faqLabels[index].setAlignment(Align.left);
			faqLabels[index].setWrap(true);
		}
		infoPanel = new PanelTable();
		// Transform is on so the panel's scale actions render; the origin is its bottom edge.
		infoPanel.setTransform(true);
		infoPanel.setOrigin(Align.bottom);
		infoContent = new PanelTable();
		aboutTab = new ImageButton(skin.getAboutTabStyle());
		aboutTab.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				showInfoTab(1);
				super.touchUp(event, x, y, pointer, button);
			}
		});
		faqTab = new ImageButton(skin.getFaqTabStyle());
		faqTab.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				showInfoTab(2);
				super.touchUp(event, x, y, pointer, button);
			}
		});
		debugTab = new ImageButton(skin.getDebugTabStyle());
		debugTab.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				showInfoTab(3);
				// Counted on every tap, even when showInfoTab() returns early because the debug
				// tab is already showing.
				tapCount++;
				// Seven taps on the debug tab turn on debug mode
				if (tapCount >= 7) {
					clickSound.play();
					game.enableDebug();
					tapCount = 0;
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		// Initial draw order inside the group: debug tab, FAQ tab, panel, about tab; showInfoTab()
		// reorders them per tab.
		infoGroup = new Group();
		infoGroup.addActor(debugTab);
		infoGroup.addActor(faqTab);
		infoGroup.addActor(infoPanel);
		infoGroup.addActor(aboutTab);
		// Created before showInfoTab(1) below, which adds this pane to the panel.
		infoScroll = new ScrollPane(infoContent, skin.getScrollPaneStyle());
		infoScroll.setFlickScroll(true);
		infoScroll.setClamp(false);
		infoScroll.setSmoothScrolling(true);
		infoScroll.setFadeScrollBars(false);
		infoScroll.setOverscroll(false, true);
		infoScroll.setVariableSizeKnobs(false);
		// Builds the about tab once so the panel is sized and parked, then hides it until
		// showInfoPanel().
		showInfoTab(1);
		infoContent.setHidden(true);
		infoPanel.setHidden(true);
	}

	private void buildSettingsPanel() {
		settingsContent = new PanelTable();
		settingsPanel = new PanelTable();
		settingsHeader = new ImageButton(skin.getSettingsTitleStyle());
		britishSpeaker = new ImageButton(skin.getSpeakerStyle());
		// Speaker buttons are drawn at 0.6 scale about their centre.
		britishSpeaker.setTransform(true);
		britishSpeaker.setOrigin(Align.center);
		britishSpeaker.setScale(0.6F);
		britishSpeaker.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				String path;
				// Platform 2 reads the mp3 voice folder and others the ogg folder; the game's
				// sound extension is then appended. The American speaker does the same with the US
				// folders.
				if (game.getPlatform() == 2) {
					path = "sndmp3-uk/himynameischarlie";
				} else {
					path = "sndogg-uk/himynameischarlie";
				}
				// A null lookup skips playback instead of calling play() on null.
				if (game.assets.manager.get(path + game.getSoundExtension(), Sound.class, false) == null) {
					return;
				}
				game.assets.manager.get(path + game.getSoundExtension(), Sound.class, false).play();
			}
		});
		americanSpeaker = new ImageButton(skin.getSpeakerStyle());
		americanSpeaker.setTransform(true);
		americanSpeaker.setOrigin(Align.center);
		americanSpeaker.setScale(0.6F);
		americanSpeaker.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				String path;
				if (game.getPlatform() == 2) {
					path = "sndmp3-us/himynameischarlie";
				} else {
					path = "sndogg-us/himynameischarlie";
				}
				if (game.assets.manager.get(path + game.getSoundExtension(), Sound.class, false) == null) {
					return;
				}
				game.assets.manager.get(path + game.getSoundExtension(), Sound.class, false).play();
			}
		});
		britishLabel = new Label("British English", skin.getSmallLabelStyle());
		britishLabel.setAlignment(Align.left);
		americanLabel = new Label("American English", skin.getSmallLabelStyle());
		americanLabel.setAlignment(Align.left);
		britishButton = new ImageButton(skin.getCheckboxStyle());
		britishButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// The checkbox that selectAccent() left enabled is the current choice; a tap only
				// switches accent when it lands on the disabled one. For example, with British
				// selected, tapping the American box calls selectAccent(1).
				britishButton.isDisabled();
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (!britishButton.isDisabled()) {
					super.touchUp(event, x, y, pointer, button);
					return;
				}
				selectAccent(0);
				super.touchUp(event, x, y, pointer, button);
			}
		});
		// Both boxes start disabled; the selectAccent() call at the end of this method enables the
		// saved choice.
		britishButton.setDisabled(true);
		americanButton = new ImageButton(skin.getCheckboxStyle());
		americanButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				americanButton.isDisabled();
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (!americanButton.isDisabled()) {
					super.touchUp(event, x, y, pointer, button);
					return;
				}
				selectAccent(1);
				super.touchUp(event, x, y, pointer, button);
			}
		});
		americanButton.setDisabled(true);
		settingsPanel.clear();
		settingsContent.clear();
		settingsContent.top();
		// Settings panel is 543 x 340 and scales about its centre.
		settingsPanel.setSize(543.0F, 340.0F);
		settingsPanel.setTransform(true);
		settingsPanel.setOrigin(Align.center);
		// The title spans the three columns: speaker, label, checkbox.
		settingsContent.add(settingsHeader).colspan(3).padBottom(20.0F).padTop(30.0F).row();
		settingsContent.add(britishSpeaker).align(Align.left).width(60.0F).padBottom(0.0F);
		settingsContent.add(britishLabel).align(Align.left).fillX().padBottom(0.0F);
		settingsContent.add(britishButton).align(Align.right).padBottom(0.0F).row();
		settingsContent.add(americanSpeaker).align(Align.left).width(60.0F).padBottom(0.0F);
		settingsContent.add(americanLabel).align(Align.left).padBottom(0.0F);
		settingsContent.add(americanButton).align(Align.right).padBottom(0.0F).row();
		settingsScroll = new ScrollPane(settingsContent, skin.getScrollPaneStyle());
		settingsScroll.setFlickScroll(true);
		settingsScroll.setClamp(false);
		settingsScroll.setSmoothScrolling(true);
		settingsScroll.setFadeScrollBars(false);
		settingsScroll.setOverscroll(false, true);
		settingsScroll.setVariableSizeKnobs(false);
		// Parked just above the stage top until showSettingPanel() slides it in.
		settingsPanel.setPosition(stageWidth / 2.0F - settingsPanel.getWidth() / 2.0F, stageHeight);
		settingsScroll.getStyle().vScrollKnob = game.getSkin().getDrawable("knobBlue");
		settingsPanel.setBackground(skin.getSettingsBackground());
		// The scroll pane takes the panel size less 120 in height and 80 in width, so 463 x 220.
		settingsPanel.add(settingsScroll).height(settingsPanel.getHeight() - 120.0F).width(settingsPanel.getWidth() - 80.0F).padTop(10.0F).row();
		settingsContent.setHidden(true);
		settingsPanel.setHidden(true);
		// Restores the stored accent; a stored value other than 0 or 1 makes selectAccent()
		// return, leaving both boxes disabled.
		selectAccent(Integer.parseInt(game.getSettingsTwo().getEnglishType()));
	}

	private void buildMenu() {
		particleEffect = new ParticleEffect();
		// The effect's images are looked up relative to the internal root.
		particleEffect.load(Gdx.files.internal("starmenu.pe"), Gdx.files.internal(""));
		particleActor = new ParticleActor(particleEffect, 0, 0);
		tableList = new Array<>();
		labelList = new Array<>();
		tooltipList = new Array<>();
		buttonList = new Array<>();
		// The skin must exist before any widget below, and before buildSettingsPanel(), which
		// show() calls after this method.
		skin = new MenuSkin(game);
		fadeImage = new Image(skin.getFadeImage(0));
		fadeImage.setOrigin(Align.center);
		fadeImage.setPosition(stageWidth / 2.0F - fadeImage.getWidth() / 2.0F, 10.0F);
		// Starts fully transparent and hidden.
		fadeImage.addAction(Actions.sequence(Actions.fadeOut(0.0F), Actions.hide()));
		dragListener = new TextureRegionDrawable();
		consentButton = new ImageButton(skin.getConsentButtonStyle());
		consentButton.setTransform(true);
		consentButton.setOrigin(Align.center);
		consentButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// The button disables itself on use, so the consent form opens once per tap until
				// closeDialog() or the score close path enables it again.
				if (consentButton.isDisabled()) {
					super.touchUp(event, x, y, pointer, button);
					return;
				}
				consentButton.setDisabled(true);
				clickSound.play();
				consentButton.addAction(Actions.sequence(Actions.scaleTo(0.95F, 0.95F), Actions.scaleTo(1.0F, 1.0F, 0.7F, Interpolation.bounceOut),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								consent.showConsentForm(false, false);
							}
						})));
				super.touchUp(event, x, y, pointer, button);
			}
		});
		cloudRegions = skin.getCloudRegions();
		characterAssets = new CharacterAssets(game);
		// The overlay is black with alpha 0 and size 0, so it neither shows nor takes touches
		// until a button grows it to the stage size plus 20 and fades it to 0.8.
		dimOverlay = new Image(skin.getBlankImage());
		dimOverlay.setColor(new Color(0.0F, 0.0F, 0.0F, 0.0F));
		dimOverlay.setSize(0.0F, 0.0F);
		dimOverlay.setOrigin(Align.center);
		character = new AnimatedCharacter(characterAssets.getFrames(), (int) stageWidth - 200, (int) stageHeight - 200);
		character.setPosition(20.0F, stageHeight - 130.0F);
		character.setOrigin(Align.center);
		// An instant rotateBy inside forever turns the character 0.5 degrees on each stage act.
		character.addAction(Actions.forever(Actions.rotateBy(0.5F)));
		character.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Gdx.app.log("IAB", "--------------------------------------------------");
				Gdx.app.log("IAB", "isInterstitialLoaded? " + adConfig.isAdReady());
				Gdx.app.log("IAB", "appOpen: " + game.getAppOpenCounter().getAppOpened());
				Gdx.app.log("IAB", "showMidInterstitialAd_RC: " + game.getShowMidInterstitialAd());
				Gdx.app.log("IAB", "getMainLessonsDelay: " + game.getMainLessonsDelay());
				Gdx.app.log("IAB", "getDelayBetweenInterstitial: " + game.getDelayBetweenInterstitial());
				adminMode = true;
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				Gdx.app.log("IAB", "--------------------------------------------------");
				Gdx.app.log("IAB", "isInterstitialLoaded? " + adConfig.isAdReady());
				Gdx.app.log("IAB", "appOpen: " + game.getAppOpenCounter().getAppOpened());
				Gdx.app.log("IAB", "showMidInterstitialAd_RC: " + game.getShowMidInterstitialAd());
				Gdx.app.log("IAB", "getMainLessonsDelay: " + game.getMainLessonsDelay());
				Gdx.app.log("IAB", "getDelayBetweenInterstitial: " + game.getDelayBetweenInterstitial());
				adminMode = false;
				super.touchUp(event, x, y, pointer, button);
			}
		});
		cloudImages = new Array<>();
		cloudImages.add(new Image(cloudRegions[0]));
		cloudImages.add(new Image(cloudRegions[1]));
		cloudImages.add(new Image(cloudRegions[2]));
		// Three clouds start at x 100, 600 and 1000, all at 240 below the stage top and at 0.4
		// scale.
		cloudImages.get(0).setPosition(100.0F, stageHeight - cloudBaseOffset);
		cloudImages.get(1).setPosition(600.0F, stageHeight - cloudBaseOffset);
		cloudImages.get(2).setPosition(1000.0F, stageHeight - cloudBaseOffset);
		cloudImages.get(0).setOrigin(Align.center);
		cloudImages.get(1).setOrigin(Align.center);
		cloudImages.get(2).setOrigin(Align.center);
		cloudImages.get(0).setScale(0.4F);
		cloudImages.get(1).setScale(0.4F);
		cloudImages.get(2).setScale(0.4F);
		lessonButton = new ImageButton(skin.getLessonButtonStyle());
		lessonButton.setOrigin(Align.center);
		lessonButton.setTransform(true);
		lessonButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Every menu button uses the same gate: first pointer only, the button not already
				// isDisabled(), and inputEnabled set. The info, settings and shop buttons accept pointers
				// 0 to 2.
				if (pointer <= 0 && !lessonButton.isDisabled() && inputEnabled) {
					inputEnabled = false;
					// The button stays disabled because the screen is replaced after the
					// transition.
					lessonButton.setDisabled(true);
					clickSound.play();
					lessonButton.addAction(Actions.sequence(Actions.scaleTo(0.95F, 0.95F), Actions.scaleTo(1.0F, 1.0F, 0.7F, Interpolation.bounceOut),
							Actions.run(new Runnable() {
								@Override
								public void run() {
									playTransition(SCREEN_LESSON);
								}
							})));
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		gamesButton = new ImageButton(skin.getGamesButtonStyle());
		gamesButton.setOrigin(Align.center);
		gamesButton.setTransform(true);
		gamesButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (pointer <= 0 && !gamesButton.isDisabled() && inputEnabled) {
					inputEnabled = false;
					gamesButton.setDisabled(true);
					clickSound.play();
					gamesButton.addAction(Actions.sequence(Actions.scaleTo(0.95F, 0.95F), Actions.scaleTo(1.0F, 1.0F, 0.7F, Interpolation.bounceOut),
							Actions.run(new Runnable() {
								@Override
								public void run() {
									playTransition(SCREEN_GAMES);
								}
							})));
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		modeButton = new ImageButton(skin.getModeButtonStyle());
		modeButton.setOrigin(Align.center);
		modeButton.setTransform(true);
		modeButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (pointer <= 0 && !modeButton.isDisabled() && inputEnabled) {
					inputEnabled = false;
					modeButton.setDisabled(true);
					clickSound.play();
					modeButton.addAction(Actions.sequence(Actions.scaleTo(0.95F, 0.95F), Actions.scaleTo(1.0F, 1.0F, 0.7F, Interpolation.bounceOut),
							Actions.run(new Runnable() {
								@Override
								public void run() {
									playTransition(SCREEN_STAR_MENU);
								}
							})));
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		balloonButton = new ImageButton(skin.getBalloonButtonStyle());
		balloonButton.setOrigin(Align.center);
		balloonButton.setTransform(true);
		balloonButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (pointer <= 0 && !balloonButton.isDisabled() && inputEnabled) {
					inputEnabled = false;
					balloonButton.setDisabled(true);
					clickSound.play();
					balloonButton.addAction(Actions.sequence(Actions.scaleTo(0.95F, 0.95F), Actions.scaleTo(1.0F, 1.0F, 0.7F, Interpolation.bounceOut),
							Actions.run(new Runnable() {
								@Override
								public void run() {
									playTransition(SCREEN_BALLOON);
								}
							})));
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		infoButton = new ImageButton(skin.getInfoButtonStyle());
		infoButton.setOrigin(Align.center);
		infoButton.setTransform(true);
		infoButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// After the bounce, the overlay fills the stage and fades to 0.8 alpha over 0.6 s,
				// and only then does showInfoPanel() start the slide.
				if (pointer <= 2 && !infoButton.isDisabled() && inputEnabled) {
					inputEnabled = false;
					infoButton.setDisabled(true);
					clickSound.play();
					infoButton.addAction(Actions.sequence(Actions.scaleTo(0.95F, 0.95F), Actions.scaleTo(1.0F, 1.0F, 0.7F, Interpolation.bounceOut),
							Actions.run(new Runnable() {
								@Override
								public void run() {
									dimOverlay.setSize(stageWidth + 20.0F, stageHeight + 20.0F);
									dimOverlay.addAction(Actions.sequence(Actions.alpha(0.8F, 0.6F, Interpolation.pow5Out), Actions.run(new Runnable() {
										@Override
										public void run() {
											showInfoPanel();
										}
									})));
								}
							})));
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		settingsButton = new ImageButton(skin.getSettingsButtonStyle());
		settingsButton.setOrigin(Align.center);
		settingsButton.setTransform(true);
		settingsButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (pointer <= 2 && !settingsButton.isDisabled() && inputEnabled) {
					inputEnabled = false;
					settingsButton.setDisabled(true);
					clickSound.play();
					settingsButton.addAction(Actions.sequence(Actions.scaleTo(0.95F, 0.95F), Actions.scaleTo(1.0F, 1.0F, 0.7F, Interpolation.bounceOut),
							Actions.run(new Runnable() {
								@Override
								public void run() {
									// showSettingPanel() runs its own overlay fade, so this
									// handler does not touch dimOverlay.
									showSettingPanel();
								}
							})));
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		shopButton = new ImageButton(skin.getShopButtonStyle());
		shopButton.setOrigin(Align.center);
		shopButton.setTransform(true);
		shopButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// The shop button never disables itself; showStorePanel() restores input straight
				// away.
				if (pointer <= 2 && !shopButton.isDisabled() && inputEnabled) {
					inputEnabled = false;
					clickSound.play();
					shopButton.addAction(Actions.sequence(Actions.scaleTo(0.95F, 0.95F), Actions.scaleTo(1.0F, 1.0F, 0.7F, Interpolation.bounceOut),
							Actions.run(new Runnable() {
								@Override
								public void run() {
									showStorePanel();
								}
							})));
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		exitButton = new ImageButton(skin.getExitButtonStyle());
		exitButton.setOrigin(Align.center);
		exitButton.setTransform(true);
		// Bottom-right corner, 20 in from both edges; the two feedback buttons use the same spot,
		// 20 left of this one.
		exitButton.setPosition(stageWidth - 20.0F - exitButton.getWidth(), 20.0F);
		exitButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (pointer <= 0 && inputEnabled) {
					inputEnabled = false;
					clickSound.play();
					exitButton.addAction(Actions.sequence(Actions.scaleTo(0.95F, 0.95F), Actions.scaleTo(1.0F, 1.0F, 0.7F, Interpolation.bounceOut),
							Actions.run(new Runnable() {
								@Override
								public void run() {
									dimOverlay.setSize(stageWidth + 20.0F, stageHeight + 20.0F);
									dimOverlay.addAction(Actions.sequence(Actions.alpha(0.8F, 0.6F, Interpolation.pow5Out), Actions.run(new Runnable() {
										@Override
										public void run() {
											// Code 5 makes performDialogAction() exit the
											// application once OK is pressed.
											pendingMode = 5;
											showDialog("exit", "Close application?", false);
										}
									})));
								}
							})));
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		facebookButton = new ImageButton(skin.getFacebookButtonStyle());
		facebookButton.setOrigin(Align.center);
		facebookButton.setTransform(true);
		facebookButton.setPosition(exitButton.getX() - facebookButton.getWidth() - 20.0F, 20.0F);
		facebookButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (pointer <= 0 && inputEnabled) {
					inputEnabled = false;
					clickSound.play();
					facebookButton.addAction(Actions.sequence(Actions.scaleTo(0.95F, 0.95F), Actions.scaleTo(1.0F, 1.0F, 0.7F, Interpolation.bounceOut),
							Actions.run(new Runnable() {
								@Override
								public void run() {
									dimOverlay.setSize(stageWidth + 20.0F, stageHeight + 20.0F);
									dimOverlay.addAction(Actions.sequence(Actions.alpha(0.8F, 0.6F, Interpolation.pow5Out), Actions.run(new Runnable() {
										@Override
										public void run() {
											// Passcode-protected dialog; a correct answer leads to
											// action 9.
											pendingMode = 9;
											showDialog("facebook",
													"Please send your feedbacks to Charlie's Classroom Facebook Fanpage\n\nAnswer the passcode and click OK button to visit Facebook Fanpage",
													true);
										}
									})));
								}
							})));
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		whatsappButton = new ImageButton(skin.getWhatsappButtonStyle());
		whatsappButton.setOrigin(Align.center);
		whatsappButton.setTransform(true);
		whatsappButton.setPosition(exitButton.getX() - whatsappButton.getWidth() - 20.0F, 20.0F);
		whatsappButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (pointer <= 0 && inputEnabled) {
					inputEnabled = false;
					clickSound.play();
					whatsappButton.addAction(Actions.sequence(Actions.scaleTo(0.95F, 0.95F), Actions.scaleTo(1.0F, 1.0F, 0.7F, Interpolation.bounceOut),
							Actions.run(new Runnable() {
								@Override
								public void run() {
									dimOverlay.setSize(stageWidth + 20.0F, stageHeight + 20.0F);
									dimOverlay.addAction(Actions.sequence(Actions.alpha(0.8F, 0.6F, Interpolation.pow5Out), Actions.run(new Runnable() {
										@Override
										public void run() {
											// Passcode-protected dialog; a correct answer leads to
											// action 10.
											pendingMode = 10;
											showDialog("Whatsapp",
													"Hi, please send your feedbacks to our Whatsapp Number\n\nAnswer the passcode and click OK button to continue",
													true);
										}
									})));
								}
							})));
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		backgroundImage = new Image(skin.getBackground());
		bottomImage = new Image(skin.getBottomImage(game.getScreenRatioType()));
		// Background fills the stage; the bottom strip is stretched to the stage width at its own
		// height.
		backgroundImage.setSize(stage.getWidth(), stage.getHeight());
		backgroundImage.setPosition(0.0F, 0.0F);
		bottomImage.setSize(stage.getWidth(), bottomImage.getHeight());
		bottomImage.setPosition(0.0F, 0.0F);
		particleActor.setOrigin(Align.center);
		particleActor.setEmitterSize(0, 300);
		logoImage = new Image(skin.getLogo());
		logoImage.setOrigin(Align.center);
		logoImage.setScale(1.0F);
		premiumBadge = new Image(skin.getPremiumBadge());
		premiumBadge.setOrigin(Align.center);
		// The premium badge is visible only to premium users.
		if (!consent.getPurchaseSettings().isPremium(game.getPlatform())) {
			premiumBadge.addAction(Actions.hide());
		}
		footerImage = new Image(skin.getFooterImage());
		footerImage.setOrigin(Align.center);
		footerImage.setScale(1.0F);
		languageBadge = new ImageButton(skin.getLanguageBadgeStyle());
		languageBadge.setOrigin(Align.center);
		languageBadge.setPosition(stageWidth - 15.0F - languageBadge.getWidth(), stageHeight - 15.0F - languageBadge.getHeight());
		// Badge state mirrors the accent setting: disabled for "0", enabled otherwise;
		// hideSettingsPanel() repeats this after a change.
		if (game.getSettingsTwo().getEnglishType().equalsIgnoreCase("0")) {
			languageBadge.setDisabled(true);
		} else {
			languageBadge.setDisabled(false);
		}
		// Created here so buildDialog(), called at the end of this method, can set or hide them.
		promoCountBadge = new Image(skin.getCountBadge());
		promoCountLabel = new Label("0", skin.getCountLabelStyle());
		moreGamesButton = new ImageButton(skin.getMoreGamesButtonStyle());
		moreGamesButton.setOrigin(Align.center);
		moreGamesButton.setTransform(true);
		moreGamesButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (pointer <= 0 && inputEnabled) {
					inputEnabled = false;
					clickSound.play();
					moreGamesButton.addAction(Actions.sequence(Actions.scaleTo(0.95F, 0.95F), Actions.scaleTo(1.0F, 1.0F, 0.7F, Interpolation.bounceOut),
							Actions.run(new Runnable() {
								@Override
								public void run() {
									dimOverlay.setSize(stageWidth + 20.0F, stageHeight + 20.0F);
									dimOverlay.addAction(Actions.sequence(Actions.alpha(0.8F, 0.6F, Interpolation.pow5Out), Actions.run(new Runnable() {
										@Override
										public void run() {
											// Code 0 is stored, but the games layout hides OK, so
											// this dialog is left through its close button.
											pendingMode = 0;
											showDialog("games",
													"Feedbacks and suggestions please send to:\n\nemail: support@studio.example",
													false);
										}
									})));
								}
							})));
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		rateButton = new ImageButton(skin.getRateButtonStyle());
		rateButton.setOrigin(Align.center);
		rateButton.setTransform(true);
		rateButton.setPosition(20.0F, 20.0F);
		rateButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (pointer <= 0 && inputEnabled) {
					inputEnabled = false;
					clickSound.play();
					rateButton.addAction(Actions.sequence(Actions.scaleTo(0.95F, 0.95F), Actions.scaleTo(1.0F, 1.0F, 0.7F, Interpolation.bounceOut),
							Actions.run(new Runnable() {
								@Override
								public void run() {
									dimOverlay.setSize(stageWidth + 20.0F, stageHeight + 20.0F);
									dimOverlay.addAction(Actions.sequence(Actions.alpha(0.8F, 0.6F, Interpolation.pow5Out), Actions.run(new Runnable() {
										@Override
										public void run() {
											// Code 0 opens the store page and, on a first rating,
											// records it in prefs.
											pendingMode = 0;
											showDialog("rate",
													"Please rate Charlie's Classroom app on Playstore\n\nClick button below to give rate and review on Playstore.",
													false);
										}
									})));
								}
							})));
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		updateButton = new ImageButton(skin.getUpdateButtonStyle());
		updateButton.setOrigin(Align.center);
		updateButton.setTransform(true);
		// Placed 20 right of the rate button at the bottom-left.
		updateButton.setPosition(rateButton.getX() + rateButton.getWidth() + 20.0F, 20.0F);
		updateButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (pointer <= 0 && inputEnabled) {
					inputEnabled = false;
					clickSound.play();
					updateButton.addAction(Actions.sequence(Actions.scaleTo(0.95F, 0.95F), Actions.scaleTo(1.0F, 1.0F, 0.7F, Interpolation.bounceOut),
							Actions.run(new Runnable() {
								@Override
								public void run() {
									dimOverlay.setSize(stageWidth + 20.0F, stageHeight + 20.0F);
									dimOverlay.addAction(Actions.sequence(Actions.alpha(0.8F, 0.6F, Interpolation.pow5Out), Actions.run(new Runnable() {
										@Override
										public void run() {
											// Code 4 opens the store page.
											pendingMode = 4;
											showDialog("update", "Update is available.\n\nClick OK button to update", false);
										}
									})));
								}
							})));
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		// Layout: the logo (left out in debug mode), the title actor, a column of the four mode
		// buttons, then a row of shop, info and settings.
		mainMenuTable = new PanelTable();
		promoImage = new Image(game.getSkin().getRegion("promo"));
		promoImage.setScale(0.0F);
		Table modeRow = new PanelTable();
		modeRow.add(lessonButton).padBottom(10.0F).padRight(0.0F).row();
		modeRow.add(gamesButton).padBottom(10.0F).padLeft(0.0F).row();
		modeRow.add(modeButton).padRight(0.0F).padBottom(10.0F).row();
		modeRow.add(balloonButton).pad(0.0F, 0.0F, 10.0F, 0.0F).row();
		Table actionRow = new PanelTable();
		actionRow.add(shopButton).pad(0.0F, 15.0F, 0.0F, 10.0F);
		actionRow.add(infoButton).pad(0.0F, 10.0F, 0.0F, 15.0F);
		actionRow.add(settingsButton).pad(0.0F, 10.0F, 0.0F, 15.0F);
		if (!game.isDebugMode()) {
			mainMenuTable.add(logoImage).width(logoImage.getWidth()).pad(0.0F, 20.0F, 0.0F, 20.0F).row();
		}
		mainMenuTable.add(game.getTitleActor()).padRight(20.0F).align(Align.right).row();
		mainMenuTable.add(modeRow).padBottom(15.0F).align(Align.center).row();
		mainMenuTable.add(actionRow);
		// The table is as wide as the logo and 400 high, centred on the stage; the premium badge
		// sits 20 below its bottom edge.
		mainMenuTable.setSize(logoImage.getWidth(), 400.0F);
		mainMenuTable.setPosition(stageWidth / 2.0F - mainMenuTable.getWidth() / 2.0F, stageHeight / 2.0F - mainMenuTable.getHeight() / 2.0F);
		premiumBadge.setPosition(stageWidth / 2.0F - premiumBadge.getWidth() / 2.0F, mainMenuTable.getY() - 20.0F);
		onScreenDisplayButton = new TextButton("On Screen Display", skin.getOsdButtonStyle());
		onScreenDisplayButton.getLabel().setAlignment(Align.left);
		onScreenDisplayButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Flips displayOn, stores "1" or "0" as the console preference and shows or hides
				// osdLabel; the button's disabled state mirrors the off state. osdLabel is
				// assigned in show() after this method runs, before any tap can reach this.
				if (displayOn) {
					displayOn = false;
					game.prefs.setShowConsole("0");
					onScreenDisplayButton.setDisabled(true);
					osdLabel.addAction(Actions.hide());
				} else {
					displayOn = true;
					game.prefs.setShowConsole("1");
					onScreenDisplayButton.setDisabled(false);
					osdLabel.addAction(Actions.show());
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		hintImage = new Image(skin.getHintImage());
		hintImage.setPosition(stageWidth, stageHeight);
		// The origin is near the top centre, so the rocking of 8 degrees each way every 0.8 s
		// swings the image from the top.
		hintImage.setOrigin(hintImage.getWidth() / 2.0F, hintImage.getHeight() - 10.0F);
		hintImage.addAction(Actions.forever(Actions.sequence(Actions.rotateBy(8.0F, 0.8F, Interpolation.bounceOut), Actions.rotateBy(-8.0F, 0.8F, Interpolation.bounceOut))));
		closeButton = new Image(skin.getCloseImage());
		closeButton.setOrigin(Align.center);
		// Parked off-screen at the top-right corner until update() pins it to the open panel.
		closeButton.setPosition(stageWidth, stageHeight);
		closeButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (pointer <= 0 && inputEnabled) {
					inputEnabled = false;
					clickSound.play();
					// For the score panel the consent button and every button in buttonList are
					// disabled before the slide starts.
					if (scoreOpen) {
						consentButton.setDisabled(true);
						for (int index = 0; index < buttonList.size; index++) {
							buttonList.get(index).setDisabled(true);
						}
					}
					closeButton.addAction(Actions.sequence(Actions.scaleTo(0.95F, 0.95F), Actions.scaleTo(1.0F, 1.0F, 0.8F, Interpolation.bounceOut),
							Actions.run(new Runnable() {
								@Override
								public void run() {
									// The branch order is score, then settings, then info.
									if (scoreOpen) {
										if (!hideScorePanel()) {
											return;
										}
										// The overlay waits for the 0.8 s slide, fades out over
										// 0.6 s, then shrinks to 0 x 0 and goes to the back so it
										// stops taking touches.
										dimOverlay.addAction(Actions.sequence(Actions.delay(0.8F), Actions.alpha(0.0F, 0.6F, Interpolation.exp5Out),
												Actions.run(new Runnable() {
													@Override
													public void run() {
														dimOverlay.setSize(0.0F, 0.0F);
														dimOverlay.toBack();
														consentButton.setDisabled(false);
														currentState = STATE_HIDDEN;
													}
												})));
									} else if (settingsOpen) {
										if (!hideSettingsPanel()) {
											return;
										}
										// The settings path waits 0.6 s instead of 0.8 s before
										// fading the overlay.
										dimOverlay.addAction(Actions.sequence(Actions.delay(0.6F), Actions.alpha(0.0F, 0.6F, Interpolation.exp5Out),
												Actions.run(new Runnable() {
													@Override
													public void run() {
														dimOverlay.setSize(0.0F, 0.0F);
														dimOverlay.toBack();
														currentState = STATE_HIDDEN;
													}
												})));
									} else {
										if (!hideInfoPanel()) {
											return;
										}
										dimOverlay.addAction(Actions.sequence(Actions.delay(0.8F), Actions.alpha(0.0F, 0.6F, Interpolation.exp5Out),
												Actions.run(new Runnable() {
													@Override
													public void run() {
														dimOverlay.setSize(0.0F, 0.0F);
														dimOverlay.toBack();
														currentState = STATE_HIDDEN;
														// The debug tab is not reopened next time
														showInfoTab(currentTab == 3 ? 1 : currentTab);
													}
												})));
									}
								}
							})));
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		// Both builders need the buttons, labels and skin created above; buildDialog() also needs
		// the promo badge and count label.
		buildInfoPanel();
		buildDialog();
	}

	/**
	 * Saves musicOn, then swaps screens behind a LoadingScreen. Lesson, games and reading unload
	 * the menu assets and sounds first. The balloon screen keeps them and passes 11 instead of -1
	 * to its loader.
	 */
	private void openScreen(int screen) {
		// The music flag is saved before any screen change.
		game.prefs.setMusic(musicOn ? "1" : "0");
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
		} else if (screen == SCREEN_STAR_MENU) {
			game.assets.unloadMenu();
			game.assets.unloadMenuSounds();
			game.getScreenManager().changeScreen(new StarMenuScreen(game, adConfig, consent),
					new AdLoadingScreen(game, "Loading..", -1, true, adConfig, consent));
		}
	}

	private void hideBanner() {
		adConfig.hideBannerAd();
	}

	/**
	 * Slides the dialog back to 10 above stageHeight. STATE_SCORE keeps the overlay, while
	 * STATE_HIDDEN also fades it and resets it to 0 x 0. Any other state does nothing here.
	 */
	private void closeDialog(int state) {
		// The score path slides the dialog away, then brings the score panel, its close button and
		// the hint above it and collapses the dialog to scale 0.
		if (state == STATE_SCORE) {
			dialogPanel.addAction(Actions.sequence(Actions.moveTo(stageWidth / 2.0F - dialogPanel.getWidth() / 2.0F, stageHeight + 10.0F, 0.8F, Interpolation.exp10Out),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							updateBanner();
							scorePanel.toFront();
							closeButton.toFront();
							hintImage.toFront();
							dialogPanel.setScale(0.0F);
							dialogOpen = false;
							dialogPanel.setHidden(true);
							dialogContent.setHidden(true);
							inputEnabled = true;
						}
					})));
		}
		// The menu path fades the overlay only after the slide ends plus 0.2 s; input comes back
		// in the last step.
		if (state == STATE_HIDDEN) {
			dialogPanel.addAction(Actions.sequence(Actions.moveTo(stageWidth / 2.0F - dialogPanel.getWidth() / 2.0F, stageHeight + 10.0F, 0.8F, Interpolation.exp10Out),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							dimOverlay.addAction(Actions.sequence(Actions.delay(0.2F), Actions.alpha(0.0F, 0.6F, Interpolation.exp5Out), Actions.run(new Runnable() {
								@Override
								public void run() {
									updateBanner();
									dimOverlay.setSize(0.0F, 0.0F);
									dimOverlay.toBack();
									consentButton.setDisabled(false);
									dialogPanel.setHidden(true);
									dialogContent.setHidden(true);
									inputEnabled = true;
								}
							})));
						}
					})));
		}
	}

	private boolean hideInfoPanel() {
		System.out.println("hideInfoPanel");
		// Slides straight up to the stage top over 0.8 s at the same x; the callback hides the
		// tables, enables the info button again and restores input.
		infoPanel.addAction(Actions.sequence(Actions.moveTo(infoPanel.getX(), stageHeight, 0.8F, Interpolation.exp10Out), Actions.run(new Runnable() {
			@Override
			public void run() {
				updateBanner();
				infoContent.setHidden(true);
				infoPanel.setHidden(true);
				infoButton.setDisabled(false);
				inputEnabled = true;
			}
		})));
		return true;
	}

	private boolean hideSettingsPanel() {
		settingsPanel.addAction(Actions.sequence(Actions.moveTo(settingsPanel.getX(), stageHeight, 0.8F, Interpolation.exp10Out), Actions.run(new Runnable() {
			@Override
			public void run() {
				updateBanner();
				settingsContent.setHidden(true);
				settingsPanel.setHidden(true);
				settingsButton.setDisabled(false);
				inputEnabled = true;
				// Voices and language are reloaded so an accent picked in the panel takes effect,
				// and then the badge is synced to it.
				game.assets.reloadVoices();
				game.reloadLanguage();
				if (game.getSettingsTwo().getEnglishType().equalsIgnoreCase("0")) {
					languageBadge.setDisabled(true);
				} else {
					languageBadge.setDisabled(false);
				}
			}
		})));
		return true;
	}

	private boolean hideScorePanel() {
		// The consent button is collapsed at once, before the slide.
		consentButton.setScale(0.0F);
		scorePanel.addAction(Actions.sequence(Actions.moveTo(scorePanel.getX(), stageHeight, 0.8F, Interpolation.exp10Out), Actions.run(new Runnable() {
			@Override
			public void run() {
				shopButton.setDisabled(false);
				scoreContent.setHidden(true);
				scorePanel.setHidden(true);
				inputEnabled = true;
			}
		})));
		return true;
	}

	/**
	 * Maps a pendingMode code to its outward action; codes without a branch open the same social
	 * page as code 1, without logging the analytics event.
	 */
	private void performDialogAction(int action) {
		String url = "https://play.google.com/store/apps/details?id=com.example.learntoread";
		if (action == 0) {
			if (consent.isFirstRating()) {
				game.prefs.setRate(1);
			}
			Gdx.net.openURI(url);
		} else if (action == 1) {
			Gdx.net.openURI("https://social.example/learntoread");
			adConfig.logAnalyticsEvent("instagram");
		} else if (action == 4) {
			Gdx.net.openURI(url);
		} else if (action == 9) {
			adConfig.openFacebookPage("fb://page/100000000000000", "https://social.example/learntoread-page/");
		} else if (action == 10) {
			Gdx.net.openURI("https://wa.me/+10000000000?text=Hi Example Studio");
		} else if (action == 5) {
			Gdx.app.exit();
		} else {
			Gdx.net.openURI("https://social.example/learntoread");
		}
	}

	private void selectAccent(int accent) {
		// Only 0 and 1 are accepted; any other value returns before anything is saved.
		if (accent == 0) {
			britishButton.setDisabled(false);
			americanButton.setDisabled(true);
		} else {
			if (accent != 1) {
				return;
			}
			britishButton.setDisabled(true);
			americanButton.setDisabled(false);
		}
		// The choice is stored as "0" or "1" and the visited flag is set.
		game.getSettingsTwo().setEnglishType(String.valueOf(accent));
		game.prefs.setVisited("1");
	}

	private void updateBanner() {
		// Premium users always lose the banner; others get it only if one has loaded, and
		// otherwise nothing changes.
		if (consent.getPurchaseSettings().isPremium(game.getPlatform())) {
			adConfig.hideBannerAd();
		} else if (adConfig.isBannerLoaded()) {
			adConfig.showBannerAd();
		}
	}

	private void showDialog(String type, String message, boolean requirePasscode) {
		// Each call rebuilds the content from empty and hides the banner while the dialog is open.
		dialogContent.clear();
		hideBanner();
		dialogPanel.setHidden(false);
		dialogContent.setHidden(false);
		passcodeRequired = requirePasscode;
		// '#' in a message becomes a line break.
		messageLabel.setText(message.replaceAll("#", "\n"));
		// Passcode question: (a x b) + c, answer field starts 7 away from the result
		factorA = Game.TOOLS.randomInt(3, 8);
		factorB = Game.TOOLS.randomInt(2, 4);
		addend = Game.TOOLS.randomInt(2, 4);
		questionLabel.setText("(" + factorA + " x " + factorB + ") + " + addend + " = ?");
		// The start value sits 7 away from the answer, so it is never correct as shown: 6 x 3 + 2
		// = 20 starts at 13, while 3 x 2 + 2 = 8 starts at 15. The result is then capped to 40 and
		// floored at 0.
		int startValue = factorA * factorB + addend;
		if (startValue >= 20) {
			startValue -= 7;
		} else {
			startValue += 7;
		}
		if (startValue > 40) {
			startValue = 40;
		}
		answerField.setText(String.valueOf(startValue < 0 ? 0 : startValue));
		questionLabel.setAlignment(Align.center);
		questionLabel.setColor(Color.BLACK);
		if (requirePasscode) {
			// The two feedback types get the notice header and a 400-wide centred message, 110
			// high here and 120 high with 20 under the question for the other; every other
			// passcode type uses the next branch.
			if (!type.equalsIgnoreCase("rate") && type.equalsIgnoreCase("facebook")) {
				dialogHeaderGroup.clearChildren();
				dialogContent.padTop(0.0F);
				messageLabel.setWidth(400.0F);
				dialogHeaderGroup.addActor(noticeHeader);
				dialogContent.top();
				messageLabel.pack();
				messageLabel.setAlignment(Align.center);
				dialogContent.add(messageLabel).padTop(0.0F).height(110.0F).width(400.0F).padBottom(0.0F).align(Align.top);
				dialogContent.row();
				dialogContent.add(questionLabel).padBottom(0.0F);
				dialogContent.row();
				dialogContent.add(answerGroup).padBottom(0.0F);
			} else if (!type.equalsIgnoreCase("rate") && type.equalsIgnoreCase("Whatsapp")) {
				dialogHeaderGroup.clearChildren();
				dialogContent.padTop(0.0F);
				messageLabel.setWidth(400.0F);
				dialogHeaderGroup.addActor(noticeHeader);
				dialogContent.top();
				messageLabel.pack();
				messageLabel.setAlignment(Align.center);
				dialogContent.add(messageLabel).padTop(0.0F).height(120.0F).width(400.0F).padBottom(0.0F).align(Align.top);
				dialogContent.row();
				dialogContent.add(questionLabel).padBottom(20.0F);
				dialogContent.row();
				dialogContent.add(answerGroup).padBottom(0.0F);
			} else {
				// Passcode dialogs of type rate add the rate image under the generic header; other
				// types use the notice header; both show a 300-wide message above the question and
				// answer row.
				if (type.equalsIgnoreCase("rate")) {
					dialogHeaderGroup.clearChildren();
					dialogHeaderGroup.addActor(dialogHeader);
					dialogContent.padTop(10.0F);
					dialogContent.add(rateImage).height(rateImage.getHeight()).row();
				} else {
					dialogHeaderGroup.clearChildren();
					dialogHeaderGroup.addActor(noticeHeader);
					dialogContent.padTop(10.0F);
				}
				messageLabel.setAlignment(Align.top);
				dialogContent.add(messageLabel).padBottom(0.0F).height(105.0F).width(300.0F);
				dialogContent.row();
				dialogContent.add(questionLabel).padBottom(0.0F);
				dialogContent.row();
				dialogContent.add(answerGroup).padBottom(15.0F);
			}
			dialogContent.row();
			okButton.addAction(Actions.show());
		} else if (type.equalsIgnoreCase("rate")) {
			dialogHeaderGroup.clearChildren();
			dialogHeaderGroup.addActor(dialogHeader);
			dialogContent.top();
			dialogContent.add(rateImage).height(rateImage.getHeight()).row();
			messageLabel.setAlignment(Align.center);
			dialogContent.add(messageLabel).padBottom(0.0F).height(130.0F).width(300.0F).padBottom(30.0F);
			dialogContent.row();
			okButton.addAction(Actions.show());
		} else if (type.equalsIgnoreCase("games")) {
			dialogContent.top();
			dialogHeaderGroup.clearChildren();
			dialogHeaderGroup.addActor(gamesHeader);
			dialogContent.padTop(10.0F);
			// The games layout lists one promo row per entry and hides OK; rows are null when
			// buildPromoRows() built none.
			if (promoEntries != null) {
				for (int index = 0; index < promoEntries.length; index++) {
					dialogContent.add(adRows[index]).padBottom(10.0F).row();
				}
			}
			okButton.addAction(Actions.hide());
		} else if (type.equalsIgnoreCase("update") || type.equalsIgnoreCase("exit")) {
			dialogHeaderGroup.clearChildren();
			dialogHeaderGroup.addActor(type.equalsIgnoreCase("update") ? updateHeader : noticeHeader);
			dialogContent.top();
			dialogContent.padTop(30.0F);
			messageLabel.setAlignment(Align.center);
			dialogContent.add(messageLabel).padBottom(0.0F).height(100.0F).width(300.0F).padBottom(30.0F);
			dialogContent.row();
			okButton.addAction(Actions.show());
		} else {
			dialogHeaderGroup.clearChildren();
			dialogHeaderGroup.addActor(dialogHeader);
			dialogContent.padTop(10.0F);
			messageLabel.setAlignment(Align.center);
			dialogContent.add(messageLabel).padBottom(20.0F).height(195.0F).width(300.0F);
			dialogContent.row();
		}
		// Overlay, dialog and its close button are raised in that order, so the dialog draws above
		// any open panel.
		dimOverlay.toFront();
		dialogPanel.toFront();
		dialogCloseButton.toFront();
		dialogOpen = true;
		// Scale snaps to 1, then the dialog slides to the centre over 0.8 s, 30 lower for
		// non-premium users; on an 800 x 480 stage that is x 140 and y 240 - 170 - 30 = 40.
		dialogPanel.addAction(Actions.sequence(Actions.scaleTo(1.0F, 1.0F),
				Actions.moveTo(stageWidth / 2.0F - dialogPanel.getWidth() / 2.0F, stageHeight / 2.0F - dialogPanel.getHeight() / 2.0F
						- (!consent.getPurchaseSettings().isPremium(game.getPlatform()) ? 30 : 0), 0.8F, Interpolation.exp10Out),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						// Input is restored only when the slide has finished.
						inputEnabled = true;
					}
				})));
	}

	private boolean showInfoPanel() {
		infoContent.setHidden(false);
		infoPanel.setHidden(false);
		hideBanner();
		// adminMode, set by debug mode or by holding the character, decides whether the debug tab
		// is shown, and logs an analytics event when it is.
		if (adminMode) {
			debugTab.addAction(Actions.show());
			adConfig.logAnalyticsEvent("adminPanelShown");
		} else {
			debugTab.addAction(Actions.hide());
		}
		scoreOpen = false;
		settingsOpen = false;
		currentState = STATE_INFO;
		// Slides to the centre, 40 lower for non-premium users; a 502 x 250 panel on 800 x 480
		// lands at x 149, y 240 - 125 - 40 = 75.
		infoPanel.addAction(Actions.sequence(Actions.scaleTo(1.0F, 1.0F),
				Actions.moveTo(stageWidth / 2.0F - infoPanel.getWidth() / 2.0F, stageHeight / 2.0F - infoPanel.getHeight() / 2.0F
						- (!consent.getPurchaseSettings().isPremium(game.getPlatform()) ? 40 : 0), 0.8F, Interpolation.exp10Out),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						inputEnabled = true;
					}
				})));
		return true;
	}

	private boolean showStorePanel() {
		hideBanner();
		// The store is the shared promo banner opened at index 0; input is restored at once
		// because nothing here animates.
		promoBanner.setClosed(false);
		promoBanner.open(0);
		adConfig.logAnalyticsEvent("showStorePanel");
		inputEnabled = true;
		return true;
	}

	private void afterPasscode() {}

	private boolean showSettingPanel() {
		System.out.println("----showSettingPanel: " + game.getAppOpenCounter().getAppOpened());
		settingsContent.setHidden(false);
		settingsPanel.setHidden(false);
		hideBanner();
		// The overlay fades in first, and only its callback sets the state flags and slides the
		// settings panel in, 30 lower for non-premium users.
		dimOverlay.setSize(stageWidth + 20.0F, stageHeight + 20.0F);
		dimOverlay.addAction(Actions.sequence(Actions.alpha(0.8F, 0.6F, Interpolation.pow5Out), Actions.run(new Runnable() {
			@Override
			public void run() {
				scoreOpen = false;
				settingsOpen = true;
				currentState = STATE_SETTINGS;
				settingsPanel.addAction(Actions.sequence(Actions.scaleTo(1.0F, 1.0F),
						Actions.moveTo(stageWidth / 2.0F - settingsPanel.getWidth() / 2.0F, stageHeight / 2.0F - settingsPanel.getHeight() / 2.0F
								- (!consent.getPurchaseSettings().isPremium(game.getPlatform()) ? 30 : 0), 0.8F, Interpolation.exp10Out),
						Actions.run(new Runnable() {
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
		// Debug mode starts with adminMode on, so the debug tab is shown without holding the
		// character.
		adminMode = game.isDebugMode();
		screenWidth = game.getScreenWidth();
		screenHeight = game.getScreenHeight();
		decimalFormat = new DecimalFormat("#.#");
		packageName = game.getPackageName();
		appVersion = Gdx.app.getVersion();
		try {
			// Falls back to "0" if the version code cannot be read.
			versionCodeText = String.valueOf(consent.getVersionCode());
		} catch (Exception e) {
			versionCodeText = "0";
		}
		// All layout uses the stage's world size, stretched to the window, not the device pixels.
		stage = new Stage(new StretchViewport(game.getWorldWidth(), game.getWorldHeight()));
		stageWidth = stage.getWidth();
		stageHeight = stage.getHeight();
		if (game.prefs.getShowConsole().equalsIgnoreCase("0")) {
			displayOn = false;
		} else {
			displayOn = true;
		}
		// The click sounds are fetched only after these loads and manager.finishLoading(). buildMenu's
		// listeners play them.
		game.assets.loadMenu();
		game.assets.loadMenuSounds();
		game.assets.loadCommonSounds();
		game.assets.manager.finishLoading();
		clickSound = game.assets.manager.get(game.assets.getSoundFolder() + "/click2" + game.getSoundExtension(), Sound.class, false);
		clickCluckSound = game.assets.manager.get(game.assets.getSoundFolder() + "/clickCluck" + game.getSoundExtension(),
				Sound.class, false);
		buildMenu();
		// Returns false for every key so key events pass on to the stage.
		keyHandler = new InputAdapter() {
			@Override
			public boolean keyUp(int keycode) {
				return false;
			}
		};
		updateBanner();
		// Runs after buildMenu() because it needs the skin and the shared sounds.
		buildSettingsPanel();
		transitionTop = new Image(skin.getBlankImage());
		// Both transition bars get the same opaque colour and stay at 0 x 0 until
		// playTransition().
		transitionTop.setColor(new Color(0.5764706F, 0.9529412F, 0.654902F, 1.0F));
		transitionTop.setSize(0.0F, 0.0F);
		transitionBottom = new Image(skin.getBlankImage());
		transitionBottom.setColor(new Color(0.5764706F, 0.9529412F, 0.654902F, 1.0F));
		transitionBottom.setSize(0.0F, 0.0F);
		spareGroup.setOrigin(Align.bottomLeft);
		spareGroup.setPosition(20.0F, 20.0F);
		// Overlay group draw order: dim layer, info group, settings panel, dialog, close button,
		// and the hint only for non-premium users.
		overlayGroup = new Group();
		overlayGroup.addActor(dimOverlay);
		overlayGroup.addActor(infoGroup);
		overlayGroup.addActor(settingsPanel);
		overlayGroup.addActor(dialogPanel);
		overlayGroup.addActor(closeButton);
		if (!consent.getPurchaseSettings().isPremium(game.getPlatform())) {
			overlayGroup.addActor(hintImage);
		}
		// Actors are added back to front: background, particles, character, clouds, bottom strip,
		// then the menu table.
		stage.addActor(backgroundImage);
		stage.addActor(particleActor);
		stage.addActor(character);
		stage.addActor(cloudImages.get(0));
		stage.addActor(cloudImages.get(1));
		stage.addActor(cloudImages.get(2));
		stage.addActor(bottomImage);
		stage.addActor(mainMenuTable);
		if (!consent.getPurchaseSettings().isPremium(game.getPlatform())) {
			stage.addActor(promoImage);
		}
		// Waits 0.5 s so the shop button has a stage position, then centres promoImage over it, 10
		// below its stage y, and pops it in with a bounce after 0.3 s.
		shopButton.addAction(Actions.delay(0.5F, Actions.run(new Runnable() {
			@Override
			public void run() {
				if (game.getPlatform() == 2
						? game.hasPromo() && !consent.getPurchaseSettings().isPremium(game.getPlatform())
						: game.getPromoFlag(0).equalsIgnoreCase("x") || game.getPromoFlag(1).equalsIgnoreCase("x")
								|| game.getPromoFlag(2).equalsIgnoreCase("x")
										&& !consent.getPurchaseSettings().isPremium(game.getPlatform())) {
					promoImage.setScale(1.0F);
					promoImage.setOrigin(Align.center);
					float promoX = Game.TOOLS.stagePosition(shopButton).x + shopButton.getWidth() / 2.0F - promoImage.getWidth() / 2.0F;
					promoImage.setPosition(promoX, Game.TOOLS.stagePosition(shopButton).y - 10.0F);
					promoImage.addAction(Actions.sequence(Actions.scaleTo(0.0F, 0.0F), Actions.delay(0.3F), Actions.scaleTo(1.0F, 1.0F, 0.6F, Interpolation.bounceOut)));
				}
			}
		})));
		stage.addActor(premiumBadge);
		stage.addActor(exitButton);
		// The feedback, rate and update buttons are added only off platform 2; the update button
		// also needs game.isUpdateAvailable().
		if (game.getPlatform() != 2) {
			stage.addActor(whatsappButton);
		}
		if (game.getPlatform() != 2) {
			stage.addActor(rateButton);
		}
		if (game.getPlatform() != 2 && game.isUpdateAvailable()) {
			stage.addActor(updateButton);
		}
		// The overlay group, dialog close button, fade image, transition bars and OSD label go
		// last so they draw above the menu, with the bars covering everything else.
		stage.addActor(overlayGroup);
		stage.addActor(dialogCloseButton);
		stage.addActor(fadeImage);
		stage.addActor(transitionTop);
		stage.addActor(transitionBottom);
		osdLabel = game.getOsdLabel();
		osdLabel.setTouchable(Touchable.disabled);
		stage.addActor(osdLabel);
		if (!displayOn) {
			onScreenDisplayButton.setDisabled(true);
			osdLabel.addAction(Actions.hide());
		}
		// The key handler sits before the stage in the multiplexer, and the back key is caught so
		// the platform does not act on it.
		inputChain = new InputMultiplexer();
		Gdx.input.setInputProcessor(null);
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
		inputChain.clear();
		inputChain.addProcessor(keyHandler);
		inputChain.addProcessor(stage);
		Gdx.input.setInputProcessor(inputChain);
		stage.addAction(Actions.moveTo(0.0F, 0.0F));
		game.prefs.setVisited("1");
		// The price notice appears only when not yet shown, for non-premium users off platform 2
		// whose open count is above 1; it opens 0.6 s later through an action on the menu table.
		if (!game.isNotificationShown() && !consent.getPurchaseSettings().isPremium(game.getPlatform())
				&& game.getPlatform() != 2 && Integer.parseInt(game.getAppOpenCounter().getAppOpened()) > 1) {
			stage.addActor(game.getNotificationDialog());
			mainMenuTable.addAction(Actions.sequence(Actions.delay(0.6F), Actions.run(new Runnable() {
				@Override
				public void run() {
					game.getNotificationDialog().show("notificationPrice", NoticeType.PRICE);
				}
			})));
		}
		promoBanner = game.getPromoBanner();
		stage.addActor(promoBanner);
		// On platform 2 the restore dialog appears once when the stored premium setting is 1.
		if (game.getPlatform() == 2) {
			if (!game.restoreDialogHasShown && game.getSettingsTwo().getPremium() == 1) {
				stage.addActor(game.getRestoreDialog());
				mainMenuTable.addAction(Actions.sequence(Actions.delay(0.6F), Actions.run(new Runnable() {
					@Override
					public void run() {
						game.getRestoreDialog().show("restoreMessage", 1);
					}
				})));
			}
		}
		System.out.println("mygdxgame.restoreDialogHasShown: " + game.restoreDialogHasShown);
		System.out.println("mygdxgame.getSettingsTwo().getPremium(): " + game.getSettingsTwo().getPremium());
		// The obsolete-version message opens 0.2 s after show() off platform 2.
		if (game.getPlatform() != 2 && game.isObsolete()) {
			stage.addActor(game.getObsoleteDialog());
			mainMenuTable.addAction(Actions.sequence(Actions.delay(0.2F), Actions.run(new Runnable() {
				@Override
				public void run() {
					game.getObsoleteDialog().show("obsoleteMessage", MessageType.OBSOLETE);
				}
			})));
		}
		osdPrefix = game.getOsdPrefix();
		adConfig.preloadInterstitialAd();
		consent.logBreadcrumb("menuState");
		game.onMenuShown();
	}

	@Override
	public void dispose() {
		// Frees the skin, the particle effect, the menu assets and finally the stage.
		skin.dispose();
		particleEffect.dispose();
		game.assets.disposeMenu();
		stage.dispose();
	}

	@Override
	public void onEvent(int event) {
		// A loaded ad shows the banner only for non-premium users.
		if (event == Game.EVENT_AD_LOADED && !game.getPurchaseState().isPremium(game.getPlatform())) {
			game.getAdHandler().showBanner();
		}
		if (event == Game.EVENT_OPEN_STORE) {
			showStorePanel();
		}
		if (event == Game.EVENT_RESTORE_DONE && game.getRestoreDialog() != null) {
			// A purchase count other than "0" or empty marks the user premium and lets the restore
			// dialog finish; otherwise it reports the restored status.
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
		// Advances actions by the frame's delta before drawing.
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// The true argument re-centres the camera on the world after a resize.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void resume() {
		// Blocks until any queued assets finish loading again after the app resumes.
		game.assets.manager.update();
		game.assets.manager.finishLoading();
	}

	@Override
	public void update() {
		// Keep the close button on the corner of the open panel
		if (currentState == STATE_SCORE) {
			// The close button overhangs the right edge by 40 percent of its width, and its y
			// follows the panel's current scaleY, so it tracks the scale animation too.
			closeButton.setPosition(scorePanel.getX() + scorePanel.getWidth() - closeButton.getWidth() * 0.6F,
					scorePanel.getY() + scorePanel.getHeight() * scorePanel.getScaleY() - closeButton.getHeight() * 1.0F);
			// The hint sits at the top-right of the first table in tableList, offset down by 1.1
			// times its own height.
			if (!consent.getPurchaseSettings().isPremium(game.getPlatform())) {
				float hintX = Game.TOOLS.stagePosition(tableList.get(0)).x + tableList.get(0).getWidth() - hintImage.getWidth();
				float hintTop = Game.TOOLS.stagePosition(tableList.get(0)).y + tableList.get(0).getHeight();
				hintImage.setPosition(hintX, hintTop - hintImage.getHeight() * 1.1F);
			}
		} else if (currentState != STATE_SETTINGS) {
			if (currentState == STATE_INFO) {
				// The info panel uses 0.45 of the button height instead of 1.0; for a panel at x
				// 149, 502 wide, and a 60-wide button, x = 149 + 502 - 36 = 615.
				closeButton.setPosition(infoPanel.getX() + infoPanel.getWidth() - closeButton.getWidth() * 0.6F,
						infoPanel.getY() + infoPanel.getHeight() * infoPanel.getScaleY() - closeButton.getHeight() * 0.45F);
				aboutTab.setPosition(infoPanel.getX() + 38.0F, infoPanel.getY() + infoPanel.getHeight() * infoPanel.getScaleY() - 13.0F);
				faqTab.setPosition(aboutTab.getX() + faqTab.getWidth() * 0.9F, aboutTab.getY());
				debugTab.setPosition(faqTab.getX() + debugTab.getWidth() * 0.9F, aboutTab.getY());
			}
		} else {
			closeButton.setPosition(settingsPanel.getX() + settingsPanel.getWidth() - closeButton.getWidth() * 0.6F,
					settingsPanel.getY() + settingsPanel.getHeight() * settingsPanel.getScaleY() - closeButton.getHeight() * 1.0F);
		}
		if (dialogOpen) {
			// Pinned each frame only while a dialog is open, so it follows the slide in.
			dialogCloseButton.setPosition(dialogPanel.getX() + dialogPanel.getWidth() - dialogCloseButton.getWidth() * 0.6F,
					dialogPanel.getY() + dialogPanel.getHeight() * dialogPanel.getScaleY() - dialogCloseButton.getHeight() * 1.0F);
		}
		if (displayOn) {
			// The OSD text is refreshed every frame only while the display is on.
			osdLabel.setText(osdPrefix + game.getOsdText());
		}
		character.advance();
		particleActor.update(Gdx.graphics.getDeltaTime());
		// Clouds drift left and fade in as they cross the screen
		for (int index = 0; index < cloudImages.size; index++) {
			cloudImages.get(index).setPosition(cloudImages.get(index).getX() - scrollSpeed, cloudImages.get(index).getY());
			if (cloudImages.get(index).getX() <= stageWidth) {
				// Scale grows from 0.4 at the right edge to 0.8 at x 0; with an 800-wide stage a
				// cloud at x 400 is 0.6. Clouds still beyond the right edge keep their scale.
				cloudImages.get(index).setScale((stageWidth - cloudImages.get(index).getX()) * 0.4F / stageWidth + 0.4F);
			}
		}
		// A cloud that left the screen starts again past the right edge
		for (int index = 0; index < cloudImages.size; index++) {
			// Compares with the cloud's unscaled width, then places it at the right edge plus a
			// random offset and resets it to 0.4.
			if (cloudImages.get(index).getX() < -cloudImages.get(index).getWidth()) {
				cloudImages.get(index).setPosition(stageWidth + xOffsets[Game.TOOLS.randomInt(0, xOffsets.length)],
						cloudImages.get(index).getY());
				cloudImages.get(index).setScale(0.4F);
			}
		}
	}
}
