package app.billing;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

import app.menu.LoadingScreen;
import app.promo.PromoBanner;
import app.screen.ScreenManager;
import app.settings.SettingsStore;
import app.settings.ZooSettings;

/**
 * The libGDX listener of the whole game: it owns the settings, the assets and the screen manager,
 * and holds the values the launcher receives from billing and remote config.
 */
public class Game implements ApplicationListener {
	public static final float VIRTUAL_WIDTH = 800f;
	public static final float VIRTUAL_HEIGHT = 480f;
	/** Event sent to the current screen after a rewarded ad was shown. */
	public static final int REWARD_BONUS = 6;

	public final Assets assets = new Assets(this);
	private final AdConfig adConfig;
	private final ConsentParams consentParams;
	private final int platform;
	private ScreenManager screenManager;
	private PromoBanner promoBanner;
	private ZooSettings settings;
	private SettingsStore settingsTwo;
	private boolean initialized;
	private boolean fontLoaded;
	private boolean remoteConfigFetched;
	private boolean updateAvailable;
	private boolean obsolete;
	private boolean showMidInterstitialAd;
	private long interstitialAdDelay = 60;
	private long lastAdTime;
	private long delayBetweenInterstitial;
	private int mainLessonsDelay;
	private String promoPremium = "";
	private String subMonthlyPrice = "";
	private long[] turnOnAdDelays;
	private int[] veltaTiaDelays;

	public Game(AdConfig adConfig, ConsentParams consentParams, int platform) {
		this.adConfig = adConfig;
		this.consentParams = consentParams;
		this.platform = platform;
	}

	@Override
	public void create() {
		settings = new ZooSettings(this);
		settings.incrementAppOpened();
		settingsTwo = new SettingsStore(this);
		lastAdTime = System.currentTimeMillis();
		assets.manager = new r0.d_2();
		assets.loadSkin();
		assets.loadMenu();
		assets.loadCommonSounds();
		screenManager = new ScreenManager(this);
		screenManager.changeScreen(null, new LoadingScreen(this, adConfig, consentParams));
		initialized = true;
	}

	/** Runs once the boot assets are loaded, before the first screen is prepared. */
	public void onAssetsLoaded() {
	}

	@Override
	public void render() {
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
		screenManager.dispose();
		assets.manager.dispose();
	}

	public ScreenManager getScreenManager() {
		return screenManager;
	}

	public ScreenManager getNavigator() {
		return screenManager;
	}

	public float getWorldWidth() {
		return VIRTUAL_WIDTH;
	}

	public float getWorldHeight() {
		return VIRTUAL_HEIGHT;
	}

	public int getPlatform() {
		return platform;
	}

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
		return consentParams.getStatus();
	}

	public ZooSettings getSettings() {
		return settings;
	}

	public SettingsStore getSettingsTwo() {
		return settingsTwo;
	}

	public int getPointValue() {
		return 10;
	}

	public void updatePurchaseState(String sku) {
	}

	public String getSoundExtension() {
		return platform == 2 ? ".mp3" : ".ogg";
	}

	public String getSoundFolder() {
		String accent = settingsTwo != null && settingsTwo.getEnglishType().equals("1") ? "us" : "uk";
		return "snd" + (platform == 2 ? "mp3" : "ogg") + "-" + accent;
	}

	/** The store overlay, or null while none was built. */
	public PromoBanner getStoreScreen() {
		return promoBanner;
	}

	public n6.a_2 getPurchases() {
		return consentParams.getPreferences();
	}

	public String getPremiumSku() {
		return "premium";
	}

	public void runOnMain(Runnable runnable) {
		Gdx.app.postRunnable(runnable);
	}

	public void setPremiumPrice(String price) {
		subMonthlyPrice = price;
	}

	public String getSubMonthlyPrice() {
		return subMonthlyPrice;
	}

	public void onSubscriptionsRestored() {
		updatePurchaseState("");
	}

	public StringBuilder getRestoreMessage() {
		return new StringBuilder();
	}

	public boolean isInterstitialDelayPassed() {
		return System.currentTimeMillis() - lastAdTime >= interstitialAdDelay * 1000L;
	}

	public void resetAdTimer() {
		lastAdTime = System.currentTimeMillis();
	}

	public void resumeAfterAd() {
	}

	public void setInterstitialAdDelay(Long seconds) {
		interstitialAdDelay = seconds;
	}

	public void setTurnOnAdDelays(long[] delays) {
		turnOnAdDelays = delays;
	}

	public void setVeltaTiaDelays(int[] delays) {
		veltaTiaDelays = delays;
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
}
