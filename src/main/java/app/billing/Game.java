/*
 * Runs the libGDX lifecycle for the whole game and is the object every screen reaches for
 * settings, assets, texts, ads and purchases. create() builds the settings stores, queues the boot
 * assets, starts the screen manager and asks for remote config. onAssetsLoaded() must run next,
 * before the skin, the texts or the mouth-frame map can be used. The launcher feeds remote-config
 * and billing results back through the setters, and sendEvent passes state changes to the current
 * screen as event codes. Most getters are other names that return the first member of their group;
 * dialogs are built once on first use, while store and ad-prompt widgets are new on every call.
 */
package app.billing;

import java.util.ArrayList;
import java.util.HashMap;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import actors.AdPanel;
import app.dialog.NoticePanel;
import app.game.MathTableScreen;
import app.menu.LoadingScreen;
import app.menu.MainMenuScreen;
import app.promo.PromoBanner;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import app.screen.ScreenManager;
import app.settings.SettingsStore;
import app.settings.TextUtil;
import app.veltatia.RestoreDialog;
import game.farm.AdDialog;
import game.farm.AdPromptBox;
import game.farm.ContinuePrompt;
import game.farm.MessageDialog;
import hud.HudOverlay;
import overlays.PromoOverlay;
import panels.BonusPanel;
import widgets.AdLayer;

/**
 * The libGDX listener of the whole game: it owns the settings, the assets and the screen manager,
 * and holds the values the launcher receives from billing and remote config. The screens reach
 * most members under several names; the first one of each group does the work.
 */
public class Game implements ApplicationListener, GameConstants {
	/**
	 * The fixed world size that screens lay out in; getNotchWidth scales pixels to this width.
	 */
	public static final float VIRTUAL_WIDTH = 800f;
	public static final float VIRTUAL_HEIGHT = 480f;
	/** Event sent to the current screen after a rewarded ad was shown. */
	public static final int REWARD_BONUS = EVENT_REWARDED_AD_SHOWN;

	/**
	 * Built with this Game before create(), but its manager exists only after assets.create().
	 */
	public final Assets assets = new Assets(this);
	/** Other names of assets. */
	public final Assets audio = assets, loader = assets, resources = assets, context = assets;
	/** The saved settings under the names the screens use. */
	public GameSettings prefs, settings, config, progress;
	public boolean restoreDialogHasShown;
	private final AdConfig adConfig;
	private final ConsentParams consentParams;
	private final int platformId;
	private final AdFacade ads;
	private final BillingFacade billing;
	private final Strings strings = new Strings();
	private ScreenManager screenManager;
	private PromoBanner promoBanner;
	private SettingsStore settingsTwo;
	private Skin skin;
	private GameDialog linkDialog, infoDialog, overlay, notificationDialog, obsoleteDialog;
	private RestoreDialog restoreDialog;
	private ImageButton.ImageButtonStyle infoButtonStyle, youtubeButtonStyle;
	/**
	 * Maps a letter to a mouth frame; filled by onAssetsLoaded and empty before then.
	 */
	private final HashMap<String, Integer> phonemes = new HashMap<>();
	private boolean initialized;
	private boolean fontLoaded;
	private boolean debugMode;
	private boolean inputEnabled = true;
	private boolean notificationShown;
	private boolean lessonActive;
	private boolean remoteConfigFetched;
	private boolean updateAvailable;
	private boolean obsolete;
	private boolean showMidInterstitialAd;
	/**
	 * Seconds between interstitials, 60 by default; the launcher can replace it through
	 * setInterstitialAdDelay.
	 */
	private long interstitialAdDelay = 60;
	/**
	 * Time of the last ad in milliseconds. It is set in create(), so the first interstitial also
	 * waits the full delay.
	 */
	private long lastAdTime;
	private long delayBetweenInterstitial;
	private int mainLessonsDelay;
	private String promoPremium = "";
	private String subMonthlyPrice = "";

	/**
	 * Only stores the launcher's objects; nothing that touches Gdx runs until create().
	 */
	public Game(AdConfig adConfig, ConsentParams consentParams, int platform) {
		this.adConfig = adConfig;
		this.consentParams = consentParams;
		this.platformId = platform;
		ads = new AdFacade(adConfig);
		billing = new BillingFacade(this, consentParams);
	}

	@Override
	public void create() {
		// settingsTwo must exist before assets.create(), which reads the accent through
		// getSoundFolder to fix the voice folder.
		settingsTwo = new SettingsStore(this);
		prefs = settings = config = progress = new GameSettings(this);
		// The open count that getExitMode and getAdDelay read.
		settings.incrementAppOpened();
		lastAdTime = System.currentTimeMillis();
		assets.create();
		// These calls only queue the boot atlas and sounds; the manager still has to finish
		// loading before onAssetsLoaded can fetch the atlas.
		assets.loadSkin();
		assets.loadLoadingSounds();
		assets.loadMenu();
		assets.loadCommonSounds();
		screenManager = new ScreenManager(this);
		screenManager.changeScreen(new MainMenuScreen(this, adConfig, consentParams, -1),
				new LoadingScreen(this, adConfig, consentParams));
		// Set only after the screen manager exists.
		initialized = true;
		// Remote config is fetched once, while the boot assets load, so that the first menu shows its result.
		adConfig.fetchRemoteConfig();
	}

	/** Runs once the boot assets are loaded, before the first screen is prepared. */
	public void onAssetsLoaded() {
		// manager.get throws unless the game atlas has finished loading, so this must run after
		// the boot assets are in.
		skin = new Skin(assets.manager.get(Assets.GAME_SKIN, TextureAtlas.class));
		strings.load();
		// Group 0 gives each vowel its own frame, a to u as 1 to 5. Each later group i shares
		// frame 5 + i, so b, m and p get 6, r gets 10, and w and q get 11. Letters that are in no
		// group have no entry.
		String[] mouths = {"aeiou", "bmp", "fv", "ldnt", "csxz", "r", "wq"};
		for (int i = 0; i < mouths.length; i++) {
			for (char letter : mouths[i].toCharArray()) {
				phonemes.put(String.valueOf(letter), i == 0 ? 1 + "aeiou".indexOf(letter) : 5 + i);
			}
		}
	}

	@Override
	public void render() {
		// Clears to opaque black every frame, before the current screen updates and draws.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		screenManager.update();
		screenManager.render();
	}

	@Override
	public void resize(int width, int height) {
		screenManager.resize(width, height);
	}

	@Override
	public void pause() {
		screenManager.pause();
	}

	@Override
	public void resume() {
		screenManager.resume();
	}

	@Override
	public void dispose() {
		// The screens are disposed first; disposing the manager then frees every asset it still
		// holds.
		screenManager.dispose();
		assets.manager.dispose();
	}

	/** Sends an event code to the current screen (on the GL thread). */
	private void sendEvent(int event) {
		// Events sent before create(), or while there is no current screen, are dropped.
		if (screenManager != null && screenManager.getCurrentScreen() != null) {
			screenManager.getCurrentScreen().postEvent(event);
		}
	}

	// Screen navigation

	public ScreenManager getScreenManager() {
		return screenManager;
	}

	public ScreenManager getNavigator() {
		return screenManager;
	}

	public ScreenManager getScreenChanger() { return getScreenManager(); }
	public ScreenManager getScreenSwitcher() { return getScreenManager(); }
	public ScreenManager getTransitioner() { return getScreenManager(); }

	/**
	 * How a lesson or game screen is left: 0 straight to its menu, 1 after an interstitial (loaded, or
	 * asked for by remote config's showMidInterstitialAdTwo: none loaded goes on at once), 3 through
	 * the offline-ad screen. Ads only for non-premium players from the third start on, once the delay
	 * since the last ad has passed.
	 */
	public int getExitMode() {
		// On the second open the count is 2, so the result is 0. The result is also 0 for premium
		// players, on platform 2, or within interstitialAdDelay seconds of the last ad. The open
		// count is parsed, so a non-numeric value throws NumberFormatException.
		if (!isAdsEnabled() || Integer.parseInt(settings.getAppOpened()) < 3 || !isInterstitialDelayPassed()) {
			return 0;
		}
		// Once the third open is reached and the delay is over, the result is 1 when an
		// interstitial is ready or remote config asks for one, and 3 otherwise; it is never 2.
		return adConfig.isAdReady() || showMidInterstitialAd ? 1 : 3;
	}

	public int getExitTarget() { return getExitMode(); }
	public int getReturnTarget() { return getExitMode(); }
	public int getCurrentScreenId() { return getExitMode(); }
	public int getScreenType() { return getExitMode(); }
	public int getLaunchMode() { return getExitMode(); }

	/** 1 while a lesson screen is shown, 0 when it is left. */
	public void setScreenId(int id) {
		// Any id other than 1 clears the flag.
		lessonActive = id == 1;
	}

	/** The store overlay, or null while none was built. */
	public PromoBanner getStoreScreen() {
		return promoBanner;
	}

	// Platform and app state

	public int getPlatform() {
		return platformId;
	}

	public int getGameMode() { return getPlatform(); }
	public int getMode() { return getPlatform(); }
	public int getEdition() { return getPlatform(); }
	public int getLevel() { return getPlatform(); }

	public boolean isInitialized() {
		return initialized;
	}

	public void setFontLoaded(boolean fontLoaded) {
		this.fontLoaded = fontLoaded;
	}

	public boolean isAndroidIdEnabled() {
		return true;
	}

	public int getVersionCode() {
		return consentParams.getVersionCode();
	}

	/** The launcher's package, shown in the info panel. */
	public String getPackageName() {
		// Takes the package of the AdConfig object's runtime class.
		return adConfig.getClass().getPackage().getName();
	}

	public String getDeviceId() {
		return "";
	}

	public boolean isDebugMode() {
		return debugMode;
	}

	public void enableDebug() {
		debugMode = true;
	}

	/** Reads the texts again after the accent changed. */
	public void reloadLanguage() {
		strings.load();
	}

	/** End of the main menu's show(): the price notice was offered. */
	public void onMenuShown() {
		notificationShown = true;
	}

	public boolean isNotificationShown() {
		return notificationShown;
	}

	public void runOnMain(Runnable runnable) {
		Gdx.app.postRunnable(runnable);
	}

	public void setInputEnabled(boolean enabled) {
		inputEnabled = enabled;
	}

	/** The lesson timer ran out: have an interstitial ready for the next exit. */
	public void onTimeUp(long seconds) {
		adConfig.preloadInterstitialAd();
	}

	// Assets, skin and sounds

	public Skin getSkin() {
		return skin;
	}

	public Skin getAtlas() { return getSkin(); }

	public Assets getAudio() {
		return assets;
	}

	public String getSoundExtension() {
		// Platform 2 uses mp3 and every other platform uses ogg; getSoundFolder and Assets' menu
		// sounds follow the same rule.
		return platformId == 2 ? ".mp3" : ".ogg";
	}

	public String getAudioExtension() { return getSoundExtension(); }
	public String getSoundExt() { return getSoundExtension(); }
	public String getExtension() { return getSoundExtension(); }

	public String getSoundFolder() {
		// English type "1" picks the US folder. Anything else, or a store that does not exist yet
		// before create(), picks the UK folder; for example, platform 2 with type "1" gives
		// sndmp3-us.
		String accent = settingsTwo != null && settingsTwo.getEnglishType().equals("1") ? "us" : "uk";
		return "snd" + (platformId == 2 ? "mp3" : "ogg") + "-" + accent;
	}

	public String getAudioPath() { return getSoundFolder(); }
	public String getAudioFolder() { return getSoundFolder(); }
	public String getSoundDir() { return getSoundFolder(); }
	public String getPath() { return getSoundFolder(); }
	public String getAssetRoot() { return getSoundFolder(); }
	public String getVoicePath() { return getSoundFolder(); }
	public String getSoundPath() { return getSoundFolder(); }

	public HashMap<String, String> getSyllableFolders() {
		return assets.getAudioFolders();
	}

	public String randomSyllable() {
		// Copies the syllable keys into a new list on each call; the pick depends on
		// utils.randomInRange and on the map's iteration order.
		ArrayList<String> syllables = new ArrayList<>(getSyllableFolders().keySet());
		return syllables.get(utils.randomInRange(0, syllables.size()));
	}

	/** Letter to the mascot's mouth frame (0..11). */
	public HashMap<String, Integer> getPhonemeMap() {
		return phonemes;
	}

	public HashMap<String, Integer> getCharacterSkin() { return getPhonemeMap(); }
	public HashMap<String, Integer> getMascotAnimations() { return getPhonemeMap(); }

	// Sizes

	public float getWorldWidth() {
		return VIRTUAL_WIDTH;
	}

	public float getWorldHeight() {
		return VIRTUAL_HEIGHT;
	}

	public float getViewWidth() { return getWorldWidth(); }
	public float getViewHeight() { return getWorldHeight(); }
	public int getScreenWidth() { return (int) getWorldWidth(); }
	public int getScreenHeight() { return (int) getWorldHeight(); }

	public int getDisplayWidth() {
		return Gdx.graphics.getWidth();
	}

	public int getDisplayHeight() {
		return Gdx.graphics.getHeight();
	}

	public int getLayoutWidth() { return getDisplayWidth(); }
	public int getLayoutHeight() { return getDisplayHeight(); }

	/** Aspect-ratio class of the display: 0 for 4:3 up to 5 for 2:1 and longer. */
	public int getScreenRatioType() {
		// Divides width by height, each at least 1, so a zero size never divides by zero, and
		// portrait sizes come out below 1, giving 0. The result counts how many limits the ratio
		// reaches: 1920x1080 is about 1.78, past 1.4, 1.55 and 1.7 but under 1.85, so 3; 800x600
		// is 1.33, so 0.
		float ratio = Math.max(Gdx.graphics.getWidth(), 1f) / Math.max(Gdx.graphics.getHeight(), 1f);
		float[] limits = {1.4f, 1.55f, 1.7f, 1.85f, 2f};
		int type = 0;
		while (type < limits.length && ratio >= limits[type]) {
			type++;
		}
		return type;
	}

	public int getScreenRatio() { return getScreenRatioType(); }
	public int getDeviceSize() { return getScreenRatioType(); }
	public int getSizeClass() { return getScreenRatioType(); }
	public int getLayoutType() { return getScreenRatioType(); }

	/** Scale of the clock face. */
	public float getScaleFactor() {
		return 1.71f;
	}


	/** Right safe-area inset (a notch) in world units. */
	public float getNotchWidth() {
		// Scales the pixel inset by 800 over the screen width; for example, an 80-pixel inset on a
		// 1600-pixel-wide screen is 40 world units.
		return Gdx.graphics.getSafeInsetRight() * getWorldWidth() / Math.max(Gdx.graphics.getWidth(), 1);
	}

	public float getRightInset() { return getNotchWidth(); }

	// Settings

	public GameSettings getSettings() {
		return settings;
	}

	public GameSettings getUserData() { return getSettings(); }
	public GameSettings getAppOpenCounter() { return getSettings(); }
	public GameSettings getProgressStore() { return getSettings(); }

	public SettingsStore getSettingsTwo() {
		return settingsTwo;
	}

	public SettingsStore getVoicePrefs() { return getSettingsTwo(); }
	public SettingsStore getLinks() { return getSettingsTwo(); }

	public int getPointValue() {
		return 10;
	}

	public int getProgressGoal() { return getPointValue(); }
	public int getMaxProgress() { return getPointValue(); }
	public int getStarGoal() { return getPointValue(); }

	// Texts

	public Strings getStrings() {
		return strings;
	}

	public Strings getLocalizedStrings() { return getStrings(); }
	public Strings getTexts() { return getStrings(); }
	public Strings getBundle() { return getStrings(); }
	public Strings getStore() { return getStrings(); }

	/** Text variant of the local language (asked for when the language mode is "0"). */
	public int getLanguage() {
		return 1;
	}

	public int getLanguageIndex() { return getLanguage(); }
	public int getLevelIndex() { return getLanguage(); }

	/** The language mode as a number (0 = local language). */
	public int getLanguageModeNumber() {
		// Parsed on every call, so the stored mode must be numeric.
		return Integer.parseInt(settings.getLanguageMode());
	}

	public StringBuilder getRestoreMessage() {
		return new StringBuilder();
	}

	// Purchases

	public String getPremiumSku() {
		return "premium";
	}

	public String getPremiumId() { return getPremiumSku(); }
	public String getProductId() { return getPremiumSku(); }

	/** The verified purchases (the launcher's PurchaseSettings). */
	public n6.PurchaseState getPurchases() {
		return consentParams.getPurchaseSettings();
	}

	public n6.PurchaseState getPurchasePreferences() { return getPurchases(); }
	public n6.PurchaseState getOwnedItems() { return getPurchases(); }
	public n6.PurchaseState getPurchaseState() { return getPurchases(); }
	public n6.PurchaseState getLevelUnlocks() { return getPurchases(); }
	public n6.PurchaseState getFeatures() { return getPurchases(); }
	public n6.PurchaseState getFeatureFlags() { return getPurchases(); }

	public ConsentParams getConsentParams() {
		return consentParams;
	}

	public BillingFacade getBilling() {
		return billing;
	}

	/**
	 * Stored as the monthly price that getSubMonthlyPrice returns.
	 */
	public void setPremiumPrice(String price) {
		subMonthlyPrice = price;
	}

	public String getSubMonthlyPrice() {
		return subMonthlyPrice;
	}

	/** Purchases or prices changed: the current screen refreshes. */
	public void updatePurchaseState(String sku) {
		sendEvent(EVENT_PURCHASES_UPDATED);
	}

	/** End of a purchases query; an open restore dialog gets the count of owned products. */
	public void onSubscriptionsRestored() {
		// Screens hear about the change even when no restore dialog is open.
		updatePurchaseState("");
		if (restoreDialog != null && restoreDialog.isShowing()) {
			// Counts each PromoBanner.SKUS product that the purchase state reports as owned, for
			// example 2 of 3, and passes the count to the dialog as text before telling the
			// screen.
			int owned = 0;
			for (String sku : PromoBanner.SKUS) {
				owned += getPurchases().isPurchased(sku) ? 1 : 0;
			}
			restoreDialog.purchaseCount = String.valueOf(owned);
			sendEvent(EVENT_RESTORE_DONE);
		}
	}

	public RestoreDialog getRestoreDialog() {
		// Built on first use and kept, so every caller shares one restore dialog.
		if (restoreDialog == null) {
			restoreDialog = new RestoreDialog(this);
		}
		return restoreDialog;
	}

	// Ads and remote config

	public AdFacade getAdManager() {
		return ads;
	}

	public AdFacade getAds() { return getAdManager(); }
	public AdFacade getAdHandler() { return getAdManager(); }
	public AdFacade getAdHelper() { return getAdManager(); }
	public AdFacade getAdBanner() { return getAdManager(); }
	public AdFacade getBanner() { return getAdManager(); }
	public AdFacade getBannerView() { return getAdManager(); }
	public AdFacade getNativeAd() { return getAdManager(); }
	public AdFacade getOverlayView() { return getAdManager(); }

	public boolean hasBanner() {
		return ads.isBannerLoaded();
	}

	public boolean hasBannerView() { return hasBanner(); }
	public boolean hasNativeAd() { return hasBanner(); }
	public boolean hasOverlayView() { return hasBanner(); }

	/** Interstitials only for non-premium players, not on platform 2. */
	public boolean isAdsEnabled() {
		// Premium ownership is checked against the verified purchases on every call, so a restore
		// takes effect at once.
		return platformId != 2 && !getPurchases().isPurchased(getPremiumSku());
	}

	public boolean isInterstitialDelayPassed() {
		// lastAdTime is in milliseconds and the delay is in seconds; with the default of 60, the
		// check passes 60000 ms after the last reset.
		return System.currentTimeMillis() - lastAdTime >= interstitialAdDelay * 1000L;
	}

	public void resetAdTimer() {
		// Restarts the interstitial wait, so getExitMode returns 0 until the delay has passed
		// again.
		lastAdTime = System.currentTimeMillis();
	}

	/** An interstitial or rewarded ad was closed. */
	public void resumeAfterAd() {
		sendEvent(EVENT_AD_CLOSED);
	}

	/** Seconds before the "continue after the ad" prompt: the remote-config delay for this app-open count. */
	public float getAdDelay() {
		// The delay for the current open count is divided by 1e9, so a stored 3000000000 gives 3
		// seconds; the open count is parsed as a number.
		return utils.delayForCount(Integer.parseInt(settings.getAppOpened())) / 1000000000f;
	}

	public float getDelay() { return getAdDelay(); }
	public float getMachinePlatformDelay() { return getAdDelay(); }
	public float getContinueDelay() { return getAdDelay(); }
	public float getContinueAdDelay() { return getAdDelay(); }

	public void setInterstitialAdDelay(Long seconds) {
		interstitialAdDelay = seconds;
	}

	public void setTurnOnAdDelays(long[] delays) {
		utils.setDelays(delays);
	}

	public void setVeltaTiaDelays(int[] delays) {
		utils.setSizes(delays);
	}

	public boolean isRemoteConfigFetched() {
		return remoteConfigFetched;
	}

	public void setRemoteConfigFetched(boolean fetched) {
		remoteConfigFetched = fetched;
	}

	public void setUpdateAvailable(boolean available) {
		updateAvailable = available;
	}

	public boolean isUpdateAvailable() {
		return updateAvailable;
	}

	public void setObsolete(boolean obsolete) {
		this.obsolete = obsolete;
	}

	public boolean isObsolete() {
		return obsolete;
	}

	public void setPromoPremium(String promoPremium) {
		this.promoPremium = promoPremium;
	}

	public boolean hasPromo() {
		return !promoPremium.isEmpty();
	}

	/** Character i of the remote promo string ("x" marks a promo), or "". */
	public String getPromoFlag(int i) {
		// An index past the end gives "". For example, with "x.x", index 2 gives "x" and index 5
		// gives "".
		return i < promoPremium.length() ? String.valueOf(promoPremium.charAt(i)) : "";
	}

	public void setMainLessonsDelay(int delay) {
		mainLessonsDelay = delay;
	}

	public int getMainLessonsDelay() {
		return mainLessonsDelay;
	}

	public void setShowMidInterstitialAdTwo(boolean show) {
		showMidInterstitialAd = show;
	}

	public boolean getShowMidInterstitialAd() {
		return showMidInterstitialAd;
	}

	public void setDelayBetweenInterstitial(long delay) {
		delayBetweenInterstitial = delay;
	}

	public long getDelayBetweenInterstitial() {
		return delayBetweenInterstitial;
	}

	// Widgets handed to the screens

	/** The link dialog (one per game; a screen adds it to its stage). */
	public GameDialog getLinkDialog() {
		// Built on first call and kept, and other names such as getTopBar return this same
		// instance. The other dialog getters follow the same pattern, each with its own field.
		if (linkDialog == null) {
			linkDialog = new GameDialog(this);
		}
		return linkDialog;
	}

	public GameDialog getTopBar() { return getLinkDialog(); }
	public GameDialog getFrontLayer() { return getLinkDialog(); }
	public GameDialog getHeader() { return getLinkDialog(); }

	public boolean isLinkDialogOpen() {
		return getLinkDialog().isOpen();
	}

	public GameDialog getInfoDialog() {
		if (infoDialog == null) {
			infoDialog = new GameDialog(this);
		}
		return infoDialog;
	}

	public GameDialog getMessageBox() { return getInfoDialog(); }
	public GameDialog getDialogs() { return getInfoDialog(); }
	public GameDialog getPopup() { return getInfoDialog(); }

	public boolean isInfoDialogOpen() {
		return getInfoDialog().isOpen();
	}

	public boolean isPopupShown() { return isInfoDialogOpen(); }

	/** The reward overlay; WordMakerScene also opens its tutorial link on it. */
	public GameDialog getOverlay() {
		if (overlay == null) {
			overlay = new GameDialog(this);
		}
		return overlay;
	}

	public GameDialog getBackgroundOverlay() { return getOverlay(); }
	public GameDialog getPopupLayer() { return getOverlay(); }
	public GameDialog getRewardPanel() { return getOverlay(); }
	public GameDialog getOverlayActor() { return getOverlay(); }

	public boolean isOverlayShown() {
		return getOverlay().isOpen();
	}

	public GameDialog getNotificationDialog() {
		if (notificationDialog == null) {
			notificationDialog = new GameDialog(this);
		}
		return notificationDialog;
	}

	public GameDialog getObsoleteDialog() {
		if (obsoleteDialog == null) {
			obsoleteDialog = new GameDialog(this);
		}
		return obsoleteDialog;
	}

	// The store overlay under each screen's name: a new one for each screen, which is then the store screen

	private <T extends PromoBanner> T store(T panel) {
		// Each call builds a new panel and records it, so getStoreScreen returns the one handed
		// out most recently.
		promoBanner = panel;
		return panel;
	}

	public PromoBanner getPromoBanner() { return store(new PromoBanner(this)); }
	public BonusPanel getBonusPanel() { return store(new BonusPanel(this)); }
	public NoticePanel getNoticePanel() { return store(new NoticePanel(this)); }
	public PromoOverlay getPromoOverlay() { return store(new PromoOverlay(this)); }
	public HudOverlay createHudOverlay() { return store(new HudOverlay(this)); }

	// The "continue after the ad" prompt under each screen's name: a new one for each screen

	public AdPromptBox createAdPrompt() { return new AdPromptBox(this); }
	public AdLayer getAdLayer() { return new AdLayer(this); }
	public AdPanel getAdPanel() { return new AdPanel(this); }
	public MessageDialog getMessageDialog() { return new MessageDialog(this); }
	public AdDialog createAdDialog() { return new AdDialog(this); }
	public ContinuePrompt getContinuePrompt() { return new ContinuePrompt(this); }

	public MathTableScreen getMathTable() {
		return new MathTableScreen(this);
	}

	public MathTableScreen createMathTable() { return getMathTable(); }

	/** The main menu's title line. */
	public Label getTitleActor() {
		// The label gets a new style on the size-18 Roboto font from fontCache.
		return label(strings.get("appTitle", 0));
	}

	/** Style of the info and help buttons. */
	public ImageButton.ImageButtonStyle getInfoButtonStyle() {
		if (infoButtonStyle == null) {
			// Reads drawables from skin, so onAssetsLoaded must have run first; the style is built
			// once and shared by every other name.
			infoButtonStyle = new ImageButton.ImageButtonStyle(skin.getDrawable("btInfo"), skin.getDrawable("btInfod"),
					null, null, null, null);
		}
		return infoButtonStyle;
	}

	public ImageButton.ImageButtonStyle getHelpButtonStyle() { return getInfoButtonStyle(); }
	public ImageButton.ImageButtonStyle getHelpStyle() { return getInfoButtonStyle(); }
	public ImageButton.ImageButtonStyle getInfoIcon() { return getInfoButtonStyle(); }
	public ImageButton.ImageButtonStyle getPlatformIcon() { return getInfoButtonStyle(); }

	/** Style of the button that opens the tutorial video. */
	public ImageButton.ImageButtonStyle getYoutubeButtonStyle() {
		if (youtubeButtonStyle == null) {
			youtubeButtonStyle = new ImageButton.ImageButtonStyle(skin.getDrawable("nextPageUp"), null, null, null,
					null, null);
		}
		return youtubeButtonStyle;
	}

	// The on-screen display (frame rate), shown while the console setting is on

	private Label label(String text) {
		return new Label(text, new Label.LabelStyle(fontCache.getFont(18, TextUtil.robotoFontPath), Color.WHITE));
	}

	public Label getOsdLabel() {
		// Returns a new, empty label at (10, 10) on every call, so each screen has its own.
		Label osd = label("");
		osd.setPosition(10, 10);
		return osd;
	}

	public Label getDebugLabel() { return getOsdLabel(); }
	public Label getFpsLabel() { return getOsdLabel(); }
	public Label getInfoLabel() { return getOsdLabel(); }
	public Label getScoreLabel() { return getOsdLabel(); }
	public Label getVersionLabel() { return getOsdLabel(); }
	public Label getAdLabel() { return getOsdLabel(); }
	public Label createStatusLabel() { return getOsdLabel(); }
	public Label createTimerLabel() { return getOsdLabel(); }

	public String getOsdPrefix() {
		return "FPS: ";
	}

	public String getDebugPrefix() { return getOsdPrefix(); }
	public String getFpsPrefix() { return getOsdPrefix(); }
	public String getInfoPrefix() { return getOsdPrefix(); }
	public String getInfoText() { return getOsdPrefix(); }
	public String getLabelPrefix() { return getOsdPrefix(); }
	public String getLabelPrefixText() { return getOsdPrefix(); }
	public String getScorePrefix() { return getOsdPrefix(); }
	public String getVersionPrefix() { return getOsdPrefix(); }
	public String getVersionText() { return getOsdPrefix(); }
	public String getAdText() { return getOsdPrefix(); }

	public String getOsdText() {
		// Frames per second as text, meant to follow the "FPS: " prefix.
		return String.valueOf(Gdx.graphics.getFramesPerSecond());
	}

	public String getFps() { return getOsdText(); }
	public String getFpsText() { return getOsdText(); }
	public String getInfoSuffix() { return getOsdText(); }
	public String getInfoValue() { return getOsdText(); }
	public String getTimerValue() { return getOsdText(); }
	public String getScore() { return getOsdText(); }
	public String getVersion() { return getOsdText(); }
	public String getVersionNumber() { return getOsdText(); }
	public String getVersionSuffix() { return getOsdText(); }
	public String getAdSuffix() { return getOsdText(); }
}
