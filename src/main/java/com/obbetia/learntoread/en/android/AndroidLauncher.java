package com.obbetia.learntoread.en.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Base64Coder;


import billing.PurchaseSettings;

import app.billing.AdConfig;
import app.billing.BillingManager;
import app.billing.ConsentManager;
import app.billing.ConsentParams;
import app.billing.Game;

public class AndroidLauncher extends AndroidApplication implements AdConfig, ConsentParams {

    private String gamesUrl = "";
    private String newVersionCode = "";
    private String bannerAdsOff = "";
    private String whatsappNumber = "";
    private boolean wifiConnected, mobileConnected;
    private String lastMessage = "";
    private int appOpenCount = 0, sessionCount = 0;
    private String deviceId;
    private RewardedAd rewardedAd;
    private int retryCount = 0;
    private int loadAttemptCount = 0;
    private Array<String> testDeviceIds = new Array<>();
    private String testTag = "TSTR";
    private String testKey = "TSTR";
    private PurchaseSettings purchaseSettings;
    private ConsentManager consentManager;
    //GAME
    private Game game;

    private PackageInfo packageInfo;
    //ADVERTS
    private RelativeLayout.LayoutParams bannerLayoutParams;
    private RelativeLayout rootLayout;
    AdView bannerAdView;

    InterstitialAd interstitialAd;
    private Runnable pendingAction;
    private static FirebaseAnalytics firebaseAnalytics;
    private Bundle analyticsParams;
    private FirebaseRemoteConfig remoteConfig;
    private String[] allDataParts;
    private String[] currentKeyValue;
    private final HashMap<String, String> remoteConfigValues = new HashMap<>();
    private BillingManager billingManager;
    private FirebaseCrashlytics crashlytics;
    private boolean premiumFlag = false;
    private boolean blockBannerAd = true;
    private boolean bannerAdLoaded = false;
    public List publicKeyParts = new ArrayList<>();

    @SuppressLint("ShowToast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();

        consentManager = new ConsentManager(this, this);

        loadPublicKeyParts();

        purchaseSettings = new PurchaseSettings(publicKeyParts, "USD");

        purchaseSettings.enableSubscriptionProduct(false, 1);
        purchaseSettings.enableConsumableProduct(false, 1);
        purchaseSettings.enableNonConsumableProduct(false, 1);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        analyticsParams = new Bundle();
        crashlytics = FirebaseCrashlytics.getInstance();
        // CREATING DEFAULT CONFIG PARAMS
        final HashMap<String, Object> defaultParams = new HashMap<String, Object>();
        defaultParams.put("new_version_code", "");
        defaultParams.put("games", "");
        defaultParams.put("whatsapp_no", "");
        defaultParams.put("banner_ads_off", "");
        defaultParams.put("obsolete", "");
        defaultParams.put("all_datas",
                "obsolete=false#getTurnOnAdDelay=10-14-16-18-20#promo=false#bannerAdOnMenus=false#bannerAdOnLessons=false#interstitialAdDelay=60#");
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(10L).build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(defaultParams);

        View gameView = initializeForView(game = new Game(this, this, 1), cfg);
        deviceId = "123456789";
        if (game.isAndroidIdEnabled()) {
            deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        rootLayout = new RelativeLayout(this);
        rootLayout.addView(gameView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        bannerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        bannerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        setupBannerAd();

        billingManager = new BillingManager(AndroidLauncher.this, purchaseSettings, game);
    }

    @Override
    public void onDestroy() {
        billingManager.endConnection();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void setupBannerAd() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        RequestConfiguration configuration = new RequestConfiguration.Builder()
                .setTagForChildDirectedTreatment(1)
                .build();
        MobileAds.setRequestConfiguration(configuration);
        bannerAdView = new AdView(this);
        bannerAdView.setVisibility(View.INVISIBLE);
        bannerAdView.setBackgroundColor(Color.BLACK);
        bannerAdView.setAdUnitId(decodeConfigString(""));
        rootLayout.addView(bannerAdView, bannerLayoutParams);
        setContentView(rootLayout);

        bannerAdView.setAdSize(new AdSize(300, 50));
    }

    @Override
    public boolean isBannerBlocked() {
        return blockBannerAd;
    }

    public void showToast(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AndroidLauncher.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void hideBannerAd() {
        if (bannerAdView.getVisibility() == View.INVISIBLE)
            return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerAdView.setVisibility(View.INVISIBLE);
            }
        });

    }

    @Override
    public void loadInterstitialAd() {
        Log.e("IAB", "loadInterstitialAd");
        if (purchaseSettings.isPurchased(game.getPremiumSku())) {
            Log.e("IAB", "Cancelling Loading Interstitial Ad because it's PREMIUM Version");
            return;
        }
        if (Integer.parseInt(game.getSettings().getAppOpened()) < 3) {
            Log.e("IAB", "loadInterstitialAd > cancel > mygdxgame.getSettings().getAppOpened()) < 3: " + game.getSettings().getAppOpened());
            return;
        }
        if (!game.isInterstitialDelayPassed()) {
            Log.e("IAB", "loadInterstitialAd .isInterstitialDelayPassed? NOT YET.. return");
            return;
        }

        if (interstitialAd != null) {
            Log.e("IAB", "AndroidLauncher.this.interstitialAd != null RETURN");
            return;
        }
        pendingAction = null;
        runOnUiThread(new Runnable() {
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();
                Log.e("IAB", "<<----InterstitialAd trying to load ---->>");
                InterstitialAd.load(AndroidLauncher.this, decodeConfigString(""), adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                Log.e("IAB", loadAdError.getMessage());

                                interstitialAd = null;

                            }

                            @Override
                            public void onAdLoaded(InterstitialAd loadedInterstitialAd) {
                                interstitialAd = loadedInterstitialAd;
                                Log.e("IAB", "<<----InterstitialAd onAdLoaded---->> YES LOADED!");
                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        interstitialAd = null;
                                        runPendingAction();
                                        game.resetAdTimer();
                                        game.resumeAfterAd();
                                        Log.d("TAG", "The ad was dismissed.");
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        interstitialAd = null;
                                        Log.d("TAG", "The ad failed to show.");
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        Log.d("TAG", "The ad was shown.");
                                    }

                                });


                            }

                        }
                );
            }
        });

    }

    @Override
    public void runAfterInterstitial(Runnable action) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (action != null) {
                    pendingAction = action;
                }
                if (interstitialAd != null) {
                    interstitialAd.show(AndroidLauncher.this);

                } else {
                    runPendingAction();
                }
            }
        });
    }

    @Override
    public void showInterstitialAd() {
        runOnUiThread(new Runnable() {
            public void run() {
                if (interstitialAd != null) {
                    interstitialAd.show(AndroidLauncher.this);
                }
            }
        });
    }

    @Override
    public String getLatestVersionCode() {
        if (newVersionCode == null) newVersionCode = "";
        return newVersionCode;
    }

    @Override
    public String getWhatsappNumber() {
        if (whatsappNumber == null) whatsappNumber = "";
        return whatsappNumber;
    }

    @Override
    public String getGamesUrl() {
        if (gamesUrl == null) gamesUrl = "";
        return gamesUrl;
    }

    @Override
    public int getVersionCode() {
        packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return packageInfo.versionCode;
    }

    private void loadPublicKeyParts() {
        publicKeyParts.add("TUlJQklqQU5CZ2txaGtpRzl3MEJBUUVGQUFPQ0FROEFNSUlCQ2dLQ0FRRUFpWWY=");
        publicKeyParts.add("K3NZSg==");
        publicKeyParts.add("KzlqTjJudWhERDZIYjNaNmlaQXRyUWkxcnQzVmNsQzNTUGZBYVNVUlF4bTk3UlpJZXoxNm5WN3d3OVRZMGhBMlFRN0dxMjhOWUpnOWs1Yk1jQmJyNEt1QktwbjJFTm55");
        publicKeyParts.add("K3FkaGNraDF0eA==");
        publicKeyParts.add("K3J5Vkw4aU15bkJ3SkZsczc=");
        publicKeyParts.add("K2pPZTdSNkpUcnY2VU04MUFyeDVzaXdUVXdtQ0RzT3BHRVViS2IwNUxYR2NRcklUREZFdVZhYTlEd2tja25mc0VtbGd0QkJRdENZMkVNR2JQd0VDMnJXSkZaYlpqV29hb0g=");
        publicKeyParts.add("Kytwb1FHRTFkMmswVzFkdE5ueFJsMFlhWmF2S0hyQnQzVXJNYURNSDZwQWNNVE1SYTlGYzFPaG9rOWlYMHNLL1NoS3Z2eEszdEJoMG5wWEZxL1lHQVZYVWJhekNLdnVCQ1FQdzgxQTU1STQxdzg2VnF3SURBUUFC");
        Log.i("IAB", "myPublicKey Loading BANNER Ad because it's PREMIUM Version === " + publicKeyParts.size());
        Log.e("IAB", "myPublicKey Loading BANNER Ad because it's PREMIUM Version = e == " + publicKeyParts.size());
    }

    private String decodeConfigString(String encoded) {
        return Base64Coder.decodeString(encoded);
    }

    @Override
    public void fetchRemoteConfig() {

        if (remoteConfig == null)
            return;
        if (game.isRemoteConfigFetched())
            return;
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful()) {
                    boolean updated = task.getResult();
                    processRemoteConfig("SUCCESS");
                    game.setRemoteConfigFetched(true);
                    Log.i("IAB", "remoteConfigMessage() Successful");
                } else {
                    processRemoteConfig("FAILED");
                }
            }
        });
    }

    private void processRemoteConfig(final String status) {
        Log.e("IAB", "Androidlauncher > processData ---- ");
        if (!remoteConfig.getString("all_datas").equalsIgnoreCase("") && remoteConfig.getString("all_datas") != null) {
            Log.e("IAB", "processData > all_datas: " + remoteConfig.getString("all_datas"));
            allDataParts = remoteConfig.getString("all_datas").split("#");
            remoteConfigValues.clear();
            for (int i = 0; i < allDataParts.length; i++) {
                currentKeyValue = allDataParts[i].split("=");
                if (currentKeyValue.length < 2) {
                    continue;
                }
                remoteConfigValues.put(currentKeyValue[0], currentKeyValue[1]);

                if (currentKeyValue[0].equalsIgnoreCase("interstitialAdDelay")) {
                    try {
                        game.setInterstitialAdDelay(Long.valueOf(currentKeyValue[1]));
                    } catch (Exception ex) {
                    }
                }
                if (currentKeyValue[0].equalsIgnoreCase("getTurnOnAdDelay")) {
                    String[] delayArray = currentKeyValue[1].split("-");
                    long[] delays = new long[5];
                    try {
                        for (int j = 0; j < 5; j++) {
                            delays[j] = Long.valueOf(delayArray[j]) * 1000000000L;
                        }
                        game.setTurnOnAdDelays(delays);
                    } catch (Exception ex) {
                    }
                }

                if (currentKeyValue[0].equalsIgnoreCase("veltaTiaDelays")) {
                    String[] delayArray = currentKeyValue[1].split("-");
                    int[] delays = new int[5];
                    if (delayArray.length != 5) {
                        continue;
                    }
                    try {
                        for (int j = 0; j < 5; j++) {
                            delays[j] = Integer.valueOf(delayArray[j]);
                        }
                        game.setVeltaTiaDelays(delays);
                    } catch (Exception ex) {

                    }
                }

            }
        }
        if (!remoteConfig.getString("new_version_code").equalsIgnoreCase("")) {
            newVersionCode = remoteConfig.getString("new_version_code");
            try {
                int latestVersionsCode = Integer.parseInt(newVersionCode);
                if (latestVersionsCode > getVersionCode()) {
                    game.setUpdateAvailable(true);
                }
            } catch (Exception ex) {
            }
        }

        if (!remoteConfig.getString("games").equalsIgnoreCase("") && remoteConfig.getString("games") != null) {
            gamesUrl = remoteConfig.getString("games");
        }
        if (!remoteConfig.getString("whatsapp_no").equalsIgnoreCase("") && remoteConfig.getString("whatsapp_no") != null) {
            whatsappNumber = remoteConfig.getString("whatsapp_no");
        }
        if (!remoteConfig.getString("banner_ads_off").equalsIgnoreCase("") && remoteConfig.getString("banner_ads_off") != null) {
            bannerAdsOff = remoteConfig.getString("banner_ads_off");
        }
        if (!remoteConfig.getString("banner_ads_off").equalsIgnoreCase("") && remoteConfig.getString("banner_ads_off") != null) {
            bannerAdsOff = remoteConfig.getString("banner_ads_off");
        }
        if (!remoteConfig.getString("promoPremium").equalsIgnoreCase("") && remoteConfig.getString("promoPremium") != null) {
            game.setPromoPremium(remoteConfig.getString("promoPremium"));
        }
        if (!remoteConfig.getString("mainLessonsDelay").equalsIgnoreCase("") && remoteConfig.getString("mainLessonsDelay") != null) {
            try {
                game.setMainLessonsDelay(Integer.parseInt(remoteConfig.getString("mainLessonsDelay")));
            } catch (Exception ex) {
            }
        }
        game.setShowMidInterstitialAdTwo(remoteConfig.getBoolean("showMidInterstitialAdTwo"));
        blockBannerAd = remoteConfig.getBoolean("blockBannerAd");
        game.setDelayBetweenInterstitial(remoteConfig.getLong("delayBetweenInterstitial"));

        final String[] obsoleteArr = remoteConfig.getString("obsolete").split("%");
        for (int i = 0; i < obsoleteArr.length; i++) {
            try {
                int obsoleteVersionCode = Integer.parseInt(obsoleteArr[i]);
                if (obsoleteVersionCode == getVersionCode()) {
                    game.setObsolete(true);
                    return;
                }
            } catch (Exception ex) {
                Log.e("IAB", "ProcessData > Integer.parseInt(obsoleteVersion[i]");
            }
        }
    }

    public void runPendingAction() {
        if (pendingAction != null) {
            Gdx.app.postRunnable(pendingAction);
        }
    }

    @Override
    public boolean isAdReady() {
        return interstitialAd != null;
    }

    @Override
    public void preloadInterstitialAd() {
        Log.v("IAB", "----->> preCacheInterstitialAd <<-----");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd == null) {
                    Log.v("IAB", "trying preCacheInterstitialAd YES");
                    loadInterstitialAd();
                } else {
                    Log.v("IAB", "preCacheInterstitialAd cancelled beacuse interstitial not null (loaded)");
                }
            }
        });
    }


    @Override
    public boolean isNetworkConnected() {
        wifiConnected = mobileConnected = false;
        ConnectivityManager cmanager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfos = cmanager.getAllNetworkInfo();
        for (NetworkInfo networkInfo : networkInfos) {
            if (networkInfo.getTypeName().equalsIgnoreCase("WIFI"))
                if (networkInfo.isConnected())
                    wifiConnected = true;
            if (networkInfo.getTypeName().equalsIgnoreCase("MOBILE"))
                if (networkInfo.isConnected())
                    mobileConnected = true;
        }
        return wifiConnected || mobileConnected;
    }

    @Override
    public void logBreadcrumb(final String message) {
        crashlytics.log(message);
    }

    @Override
    public void showRewardedAd(final String menuName) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (rewardedAd != null) {
                    rewardedAd.show(AndroidLauncher.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            int rewardAmount = rewardItem.getAmount();

                            Log.e("IAB", "menuName or className: " + menuName);
                            Log.e("IAB", "mygdxgame.getScreenManager().getCurrentScreen(): " + game.getScreenManager().getCurrentScreen().getClass().getSimpleName());
                            Gdx.app.error("IAB", "onUserEarnedReward");
                            game.getScreenManager().getCurrentScreen().postEvent(rewardAmount);
                            game.getScreenManager().getCurrentScreen().postEvent(Game.REWARD_BONUS);

                        }
                    });
                } else {
                    Log.i("IAB", "showRewardedVideoAds() > mRewardedAd == null");
                    if (!isNetworkConnected())
                        showToast("No internet connection");
                    else
                        showToast("Ad is not available");
                    loadRewardedVideoAd();
                }
            }
        });
    }

    @Override
    public void openFacebookPage(String pageUrl, String webUrl) {
        logAnalyticsEvent("facebook");
        Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl));
        try {
            getPackageManager().getPackageInfo("com.facebook.katana", 0);
        } catch (PackageManager.NameNotFoundException e) {
            facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
        }
        startActivity(facebookIntent);
    }

    @Override
    public void restorePurchases(boolean bannerAdsOpacity, boolean silent) {
        billingManager.querySkuDetails();
        billingManager.querySubsDetails();
        billingManager.queryInappPurchases(false, silent);
        billingManager.querySubsPurchases(false, silent);
    }

    @Override
    public void purchase(String sku, String value) {
        billingManager.purchase(sku);
    }

    @Override
    public void logAnalyticsEvent(String eventName) {
        analyticsParams.clear();
        analyticsParams.putInt("value", 1);
        firebaseAnalytics.logEvent(eventName, analyticsParams);
    }

    @Override
    public PurchaseSettings getPurchaseSettings() {
        return purchaseSettings;
    }

    @Override
    public boolean isBannerLoaded() {
        return bannerAdLoaded;
    }

    @Override
    public boolean isFirstRating() {
        return true;
    }

    @Override
    public void showConsentForm(boolean firstFlag, boolean secondFlag) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                consentManager.loadConsentForm();
            }
        });
    }

    @Override
    public void loadBannerAd() {
        Log.e("IAB", "loadBannerAd() > blockBannerAd_RC: " + blockBannerAd);
        if (purchaseSettings.isPurchased(game.getPremiumSku())) {
            Log.e("IAB", "Cancelling Loading BANNER Ad because it's PREMIUM Version");
            return;
        }
        if (blockBannerAd) {
            Log.d("IAB", "Cancel loadBannerAd (1st Check): reason; blockBannerAd_RC: " + blockBannerAd);
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!blockBannerAd) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    Log.e("IAB", "loadBannerAd: in progress : blockBannerAd_RC: " + blockBannerAd);
                    bannerAdView.loadAd(adRequest);
                    bannerAdView.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.e("IAB", "loadBannerAd() > onAdFailedToLoad: " + loadAdError.getMessage());
                            Log.e("IAB", "loadBannerAd() > getResponseId: " + (loadAdError.getResponseInfo() != null ? loadAdError.getResponseInfo().getResponseId() : null));
                            Log.e("IAB", "loadBannerAd() > getCause().getCode(): " + (loadAdError.getCause() != null ? loadAdError.getCause().getCode() : null));
                        }

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdClosed() {
                        }

                        @Override
                        public void onAdLoaded() {
                            bannerAdLoaded = true;
                            showBannerAd();
                            Log.e("IAB", "loadBannerAd() > onAdLoaded");
                        }

                        @Override
                        public void onAdOpened() {
                        }
                    });
                } else {
                    Log.d("IAB", "Cancel loadBannerAd (2nd Check): reason; blockBannerAd_RC: " + blockBannerAd);
                }
            }
        });
    }

    @Override
    public void showBannerAd() {
        Log.e("IAB", "showBannerAd() -----------> blockBannerAd_RC: " + blockBannerAd);
        Runnable showBanner;
        if (purchaseSettings.isPurchased(game.getPremiumSku())) {
            showBanner = new Runnable() {
                @Override
                public void run() {
                    Log.e("IAB", "showBannerAd() > BLOCK by because premium");
                    bannerAdView.setVisibility(View.INVISIBLE);
                }
            };
        } else if (blockBannerAd) {
            showBanner = new Runnable() {
                @Override
                public void run() {
                    Log.e("IAB", "showBannerAd() > BLOCK by Remote Config parameter: blockBannerAd_RC: " + blockBannerAd);
                    bannerAdView.setVisibility(View.INVISIBLE);
                }
            };
        } else if (!bannerAdLoaded) {
            Log.e("IAB", "!bannerAdLoaded (false) ");
            showBanner = new Runnable() {
                @Override
                public void run() {
                    Log.e("IAB", "showBannerAd() > BLOCK by Remote Config parameter: blockBannerAd");
                    bannerAdView.setVisibility(View.INVISIBLE);
                }
            };
        } else {
            showBanner = new Runnable() {
                public void run() {
                    Log.e("IAB", "showBannerAd() > VISIBLE");
                    bannerAdView.setVisibility(View.VISIBLE);
                }
            };

        }

        runOnUiThread(showBanner);
    }

    public void loadRewardedVideoAd() {
        Log.d("IAB", "<<----loadRewardedVideoAds---->>");
        if (purchaseSettings.isPurchased(game.getPremiumSku())) {
            Log.d("IAB", "loadRewardedVideoAds Return. It's Premium");
            return;
        }
        if (rewardedAd != null) {
            Log.i("IAB", "mRewardedAd != null RETURN");
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();
                Log.d("IAB", "loadRewarededVideoAds: isTestDevice? " + adRequest.isTestDevice(AndroidLauncher.this));
                RewardedAd.load(AndroidLauncher.this, decodeConfigString(""), adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("IAB", "loadRewarededVideoAds: " + loadAdError.getMessage());
                        rewardedAd = null;
                    }
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                        Log.d("IAB", "((--- loadRewarededVideoAds Ad was loaded. --))");
                        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                rewardedAd = null;
                                game.resetAdTimer();
                                game.resumeAfterAd();
                                Log.d("IAB", "loadRewarededVideoAds Ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                rewardedAd = null;
                                Log.d("IAB", "loadRewarededVideoAds Ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("IAB", "loadRewarededVideoAds Ad was shown.");
                                rewardedAd = null;
                            }

                        });

                    }
                });

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
