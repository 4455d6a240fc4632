/*
 * Declares the ad, analytics and remote-config operations the app calls: queries report ad,
 * banner, network and version state, and commands load, show or hide banner, interstitial and
 * rewarded ads.
 */
package app.billing;

public interface AdConfig {
    String getWhatsappNumber();

    String getGamesUrl();

    void openFacebookPage(String pageUrl, String webUrl);

    void logAnalyticsEvent(String eventName);

    boolean isAdReady();

    void preloadInterstitialAd();

    boolean isNetworkConnected();

    void showRewardedAd(String screenName);

    void loadBannerAd();

    void showBannerAd();

    boolean isBannerBlocked();

    void hideBannerAd();

    void loadInterstitialAd();

    void runAfterInterstitial(Runnable runnable);

    void showInterstitialAd();

    String getLatestVersionCode();

    void fetchRemoteConfig();

    boolean isBannerLoaded();
}
