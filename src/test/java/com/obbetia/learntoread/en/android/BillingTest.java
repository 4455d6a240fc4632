/*
 * These tests drive the Android launcher under Robolectric in a landscape configuration and check
 * billing, the store panel, consent, ads and remote config. They read results from the "IAB" log
 * tag, from private fields reached with Start.field, and from the toast and Intent shadows. Each
 * test calls launch() before anything else. Remote-config values are written before launch()
 * because startup reads them, and clearRemoteValues wipes them after every test. Purchases are
 * built from JSON with a signature that fails verification, so the tests can check acknowledgement
 * and store messages while premium stays locked.
 */
package com.obbetia.learntoread.en.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.ads.MobileAds;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.billing.BillingManager;
import app.billing.Game;
import app.menu.MainMenuScreen;
import app.promo.PromoBanner;

// Billing, the store, consent, ads and remote config, through their stand-ins.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BillingTest {
	/**
	 * These are the keys that clearRemoteValues resets. A test that writes a key missing from this
	 * list leaves it set for later tests, because FirebaseRemoteConfig.getInstance() is reached
	 * statically and the value outlives the test.
	 */
	private static final String[] REMOTE_KEYS = {"new_version_code", "obsolete", "all_datas", "whatsapp_no", "mainLessonsDelay"};
	private AndroidLauncher launcher;
	private Game game;
	private MainMenuScreen menu;
	private BillingManager billing;

	/**
	 * The result of waitForScreen is not checked here. If the menu never appears, the cast on the
	 * next line or the assertNotNull fails instead.
	 */
	private void launch() throws Exception {
		// setup() takes the activity through create, start and resume, so the game and billing
		// manager already exist when their fields are read.
		launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		game = (Game) Start.field(launcher, "game");
		billing = (BillingManager) Start.field(launcher, "billingManager");
		Start.waitForScreen(game, MainMenuScreen.class, 8000);
		menu = (MainMenuScreen) game.getScreenManager().getCurrentScreen();
		assertNotNull("main menu shown", menu);
	}

	@After
	public void clearRemoteValues() {
		// JUnit runs this after every test, including a failed one, so no remote value reaches the
		// next launch.
		for (String key : REMOTE_KEYS) FirebaseRemoteConfig.getInstance().setValue(key, null);
	}

	// Taps the centre of an actor through the game View.
	private void tap(Actor actor, long ms) throws Exception {
		Start.tap(launcher, actor, 0.5f);
		// The frames let the tap's actions and animations finish before the caller asserts
		// anything.
		Start.frames(ms);
	}

	private static boolean logged(String text) {
		// This is a substring match, so a short text also matches longer messages that contain it.
		return ShadowLog.getLogsForTag("IAB").stream().anyMatch(l -> l.msg.contains(text));
	}

	private static long count(String text) {
		// Matching is by substring, so "queryPurchases()" does not match "queryPurchasesSubs() |
		// ...": the text "Subs" follows "queryPurchases", not "()".
		return ShadowLog.getLogsForTag("IAB").stream().filter(l -> l.msg.contains(text)).count();
	}

	private static void set(Object o, String name, Object value) throws Exception {
		// getDeclaredField looks only at the runtime class, so a field declared in a superclass
		// throws NoSuchFieldException.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		f.set(o, value);
	}

	// A purchase as Play reports it, signed with a signature that no key verifies.
	private static Purchase purchase(String sku, boolean acknowledged) throws Exception {
		// The JSON gives the product id, a token "token-" plus the SKU (for example
		// "token-premium"), purchase state 0 and the acknowledged flag. The second argument is the
		// signature.
		return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"token-" + sku + "\",\"purchaseState\":0,\"purchaseTime\":1,\"acknowledged\":" + acknowledged + "}",
				"bm90IGEgc2lnbmF0dXJl");
	}

	private boolean premium() {
		// This is true only when the purchases record lists the game's premium SKU.
		return game.getPurchases().isPurchased(game.getPremiumSku());
	}

	@Test
	public void startSyncsPricesShopListsThemAndBuyingEndsCancelled() throws Exception {
		launch();
		assertTrue(logged("Billing Successfully Setup"));
		assertTrue(logged("getFormattedPrice: $1.99"));
		assertEquals("$1.99", game.getSettingsTwo().getMonthlyPrice());
		assertTrue(logged("queryPurchasesSubs() | purchasesList.size(): 0"));
		assertFalse("premium stays off", premium());
		assertTrue("ads stay on", game.isAdsEnabled());
		// The consent check logs its form availability and status during startup, so the test can
		// read it without tapping anything.
		assertTrue("consent not required, no form", logged("isConsentFormAvailable: FALSE. getConsentStatus: 1"));

		tap((Actor) Start.field(menu, "shopButton"), 1000);
		PromoBanner store = (PromoBanner) Start.field(menu, "promoBanner");
		assertTrue(store.isVisible());
		Label[] prices = (Label[]) Start.field(store, "priceLabels");
		Label[] products = (Label[]) Start.field(store, "productLabels");
		// The five price labels in display order. Index 3 belongs to the monthly subscription, as
		// the tap below shows.
		assertEquals(Arrays.asList("$1.99", "$1.99", "$1.99", "$0.99", "$7.99"), Arrays.stream(prices).map(l -> l.getText().toString()).toList());
		assertEquals("Premium, yearly\nStand-in store item", products[4].getText().toString());

		// Buy button 3 starts the purchase of premium_subs_autorenewal_monthly. The flow ends
		// cancelled, which sets the store message and leaves the prices as they were.
		tap(((Actor[]) Start.field(store, "buyButtons"))[3], 300);
		assertTrue(logged("-- purchase -- premium_subs_autorenewal_monthly"));
		assertEquals("Purchase cancelled", ((Label) Start.field(store, "messageLabel")).getText().toString());
		assertFalse("nothing unlocks", premium());
		assertEquals("$0.99", prices[3].getText().toString());
	}

	@Test
	public void missingDetailStopsThePurchaseAndQueriesAgain() throws Exception {
		launch();
		set(billing, "yearlySubsDetails", null);
		// With yearlySubsDetails cleared, purchase("premium") must not start a billing flow. It
		// logs the query message and fills the details again, and the next three assertions check
		// all of this.
		billing.purchase("premium");
		Start.frames(300);
		assertFalse("no flow started", logged("onPurchasesUpdated"));
		assertTrue(logged("-- purchase -querySkuDetailsAsyncSubs- premium"));
		assertNotNull("details queried again", Start.field(billing, "yearlySubsDetails"));
	}

	@Test
	public void purchaseResultsAcknowledgeAndNotifyButUnverifiedStaysLocked() throws Exception {
		launch();
		PromoBanner store = game.getStoreScreen();
		// Response code 0 is OK in Play Billing. An unacknowledged purchase is acknowledged and
		// the success message is shown, yet verification of the signature fails.
		billing.onPurchasesUpdated(new BillingResult(0, ""), List.of(purchase("premium", false)));
		Start.frames(300);
		assertTrue(logged("acknowledgePurchase: SKU: premium isAcknowledged: false"));
		assertEquals("Purchasing successfully. Thank you!", ((Label) Start.field(store, "messageLabel")).getText().toString());
		assertFalse("the store owns nothing, so nothing unlocks", premium());

		// Code 7 is ITEM_ALREADY_OWNED in Play Billing. With a null list, only the store message
		// changes.
		billing.onPurchasesUpdated(new BillingResult(7, ""), null);
		Start.frames(100);
		assertEquals("The user already owns this item", ((Label) Start.field(store, "messageLabel")).getText().toString());
	}

	@Test
	public void restoreQueriesAgainAcknowledgesOwnedButUnverifiedStaysLocked() throws Exception {
		launch();
		// The baseline is taken first because launch() has already logged its own queries.
		long queries = count("queryPurchases()");
		launcher.restorePurchases(false, true);
		Start.frames(300);
		// One restore adds exactly two "queryPurchases()" lines.
		assertEquals(queries + 2, count("queryPurchases()"));
		// That makes two empty subscription queries in all: one from startup and one from this
		// restore.
		assertEquals(2, count("queryPurchasesSubs() | purchasesList.size(): 0"));
		assertFalse(premium());

		Object client = Start.field(billing, "billingClient");
		// The in-app premium purchase is unacknowledged, while the yearly subscription is already
		// acknowledged. Both are added to the client before the second restore.
		client.getClass().getMethod("addOwnedPurchase", String.class, Purchase.class).invoke(client, "inapp", purchase("premium", false));
		client.getClass().getMethod("addOwnedPurchase", String.class, Purchase.class).invoke(client, "subs", purchase("premium_subs_autorenewal_yearly", true));
		launcher.restorePurchases(false, false);
		Start.frames(300);
		assertTrue(logged("acknowledging pending SKU_PREMIUM acknowledge"));
		assertTrue(logged("acknowledgePurchase: SKU: premium"));
		assertTrue(logged("SKU_PREMIUM_SUBS_AUTORENEWAL_YEARLY Signature: INVALID"));
		// The acknowledged set records the subscription even though its signature fails, so being
		// acknowledged and being unlocked are tracked apart.
		assertTrue("acknowledged subscription recorded", ((Set<?>) Start.field(game.getPurchases(), "acknowledged")).contains("premium_subs_autorenewal_yearly"));
		assertFalse("a purchase that does not verify stays locked", premium());
		assertFalse(game.getPurchases().isPurchased("premium_subs_autorenewal_yearly"));
		assertTrue(game.isAdsEnabled());
	}

	@Test
	public void interstitialBannerAndRewardedWithoutAndWithAnAd() throws Exception {
		// The network is turned off before launch so that the first ad loads fail.
		Start.noNetwork();
		launch();
		// A one-element array lets the lambda record that it ran.
		Runnable[] ran = {null};
		// No interstitial is loaded, so the action runs at once instead of waiting for a
		// dismissal.
		launcher.runAfterInterstitial(() -> ran[0] = () -> {});
		Start.frames(100);
		assertNotNull("no interstitial: the action runs at once", ran[0]);

		launcher.loadBannerAd();
		Start.frames(100);
		assertTrue(logged("onAdFailedToLoad: No ad loaded"));
		// a failure with no underlying cause is logged too
		((AdListener) Start.field(Start.field(launcher, "bannerAdView"), "listener")).onAdFailedToLoad(new LoadAdError(3, "No fill", null));
		// With a null cause, the listener logs "null" for the cause code instead of failing.
		assertTrue(logged("getCause().getCode(): null"));
		launcher.showBannerAd();
		Start.frames(100);
		// After a failed load, showBannerAd leaves the view INVISIBLE.
		assertEquals(View.INVISIBLE, ((View) Start.field(launcher, "bannerAdView")).getVisibility());

		launcher.showRewardedAd("menu");
		Start.frames(100);
		// While offline, a rewarded request shows this toast and then tries another load, which
		// the next line checks.
		assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
		assertTrue("reloaded", logged("loadRewarededVideoAds: No ad loaded"));
		// A connected Wi-Fi NetworkInfo with the type name "WIFI" is registered on the
		// ConnectivityManager shadow, which turns isNetworkConnected() true.
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		assertTrue(launcher.isNetworkConnected());
		launcher.showRewardedAd("menu");
		Start.frames(100);
		// The device is online but no rewarded ad is loaded, so a different toast appears.
		assertEquals("Ad is not available", ShadowToast.getTextOfLatestToast());

		// After fillNextLoad the load yields an ad. Showing it ends with the dismissed log and
		// rewardedAd set back to null, so a shown ad is never shown twice.
		MobileAds.fillNextLoad();
		launcher.loadRewardedVideoAd();
		Start.frames(100);
		assertNotNull(Start.field(launcher, "rewardedAd"));
		launcher.showRewardedAd("menu");
		Start.frames(100);
		assertTrue(logged("loadRewarededVideoAds Ad was dismissed."));
		assertNull(Start.field(launcher, "rewardedAd"));

		MobileAds.fillNextLoad();
		// A zero delay and two more app openings are what let isAdReady() turn true after the load
		// in this test.
		game.setInterstitialAdDelay(0L);
		for (int i = 0; i < 2; i++) game.getSettings().incrementAppOpened();
		launcher.loadInterstitialAd();
		Start.frames(100);
		assertTrue(launcher.isAdReady());
		// The marker is cleared so the next check sees only the run that follows the dismissal.
		ran[0] = null;
		launcher.runAfterInterstitial(() -> ran[0] = () -> {});
		Start.frames(200);
		assertNotNull("the action runs once the ad is dismissed", ran[0]);
		// A shown interstitial is used up, so isAdReady() is false again.
		assertFalse(launcher.isAdReady());
	}

	@Test
	public void launcherHelpersReportNetworkVersionAndOpenThePage() throws Exception {
		Start.noNetwork();
		launch();
		assertFalse(launcher.isNetworkConnected());
		// getVersionCode() must match the installed package's versionCode.
		assertEquals(launcher.getPackageManager().getPackageInfo(launcher.getPackageName(), 0).versionCode, launcher.getVersionCode());
		// No new_version_code was set for this test, so the latest version code comes back as "".
		assertEquals("", launcher.getLatestVersionCode());
		// With no app installed to handle the first URI, the started Intent carries the second
		// argument.
		launcher.openFacebookPage("fb://page/1", "https://social.example/page/");
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		assertEquals("https://social.example/page/", intent.getDataString());
	}

	@Test
	public void remoteConfigSetsDelaysUpdateButtonAndObsoleteDialogOnce() throws Exception {
		FirebaseRemoteConfig remote = FirebaseRemoteConfig.getInstance();
		// Entries are separated by '#', each is key=value, and a list is joined by '-'. Here
		// interstitialAdDelay becomes 30, getTurnOnAdDelay gives getAdDelay() 1, and
		// veltaTiaDelays fills utils.sizes with 6 to 10.
		remote.setValue("all_datas", "interstitialAdDelay=30#getTurnOnAdDelay=1-2-3-4-5#veltaTiaDelays=6-7-8-9-10#");
		// A version code of 99 is above the installed one, so the menu gets its update button.
		remote.setValue("new_version_code", "99");
		// The value after '%' is the installed versionCode, and that is what opens the obsolete
		// dialog in this test.
		remote.setValue("obsolete", "7%" + RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionCode);
		launch();
		assertEquals(30L, Start.field(game, "interstitialAdDelay"));
		assertEquals(1f, game.getAdDelay(), 0.001f);
		assertTrue(Arrays.equals(new int[] {6, 7, 8, 9, 10}, (int[]) Start.field(Game.utils, "sizes")));
		assertNotNull("update button on the menu", ((Actor) Start.field(menu, "updateButton")).getStage());
		// The dialog opens only after the menu has run for a while, hence the 500 ms of frames.
		Start.frames(500);
		assertTrue("obsolete dialog", game.getObsoleteDialog().isOpen());

		launcher.fetchRemoteConfig();
		Start.frames(100);
		// A second fetch does not process the data again, so processData is logged once in all.
		assertEquals("fetched once", 1, count("Androidlauncher > processData"));
	}

	@Test
	public void malformedAllDatasEntriesAreSkipped() throws Exception {
		// The delays are copied before launch so they can be compared afterwards.
		long[] delays = ((long[]) Start.field(Game.utils, "delays")).clone();
		FirebaseRemoteConfig remote = FirebaseRemoteConfig.getInstance();
		// a short delay list, a key without a value and an empty entry are passed over, not the end of the config
		remote.setValue("all_datas", "getTurnOnAdDelay=1-2#interstitialAdDelay=soon#veltaTiaDelays=1-2#noValue=##veltaTiaDelays=4-4-4-4-4#");
		// Neither value is numeric.
		remote.setValue("mainLessonsDelay", "soon");
		remote.setValue("whatsapp_no", "6281234");
		remote.setValue("new_version_code", "99");
		launch();
		assertTrue(game.isUpdateAvailable());
		assertEquals("6281234", launcher.getWhatsappNumber());
		// getTurnOnAdDelay=1-2 has too few values, so the delays stay as they were.
		assertTrue(Arrays.equals(delays, (long[]) Start.field(Game.utils, "delays")));
		// "soon" cannot be parsed, so the interstitial delay keeps 60.
		assertEquals(60L, Start.field(game, "interstitialAdDelay"));
		// The first veltaTiaDelays entry is too short and is skipped, and the later five-value
		// entry is the one that applies.
		assertTrue(Arrays.equals(new int[] {4, 4, 4, 4, 4}, (int[]) Start.field(Game.utils, "sizes")));
		// Without an "obsolete" value, the game is not marked obsolete.
		assertFalse(game.isObsolete());
	}
}
