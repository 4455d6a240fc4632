package app.billing;

/**
 * Ad settings and lifecycle operations; DefaultAdConfig implements them with fixed return values
 * and empty methods.
 */
public interface AdConfig {
    String getWhatsappNumber();

    String getGamesUrl();

    void setParameter(String key, String value);

    void setAdUnit(String adUnit);

    boolean isAdReady();

    void clear();

    boolean isTestMode();

    void setUserAgent(String userAgent);

    void refresh();

    void pause();

    boolean isAdsEnabled();

    void release();

    void stop();

    void runWhenReady(Runnable runnable);

    void showInterstitialAd();

    String getVersion();

    void dismiss();

    boolean isBannerLoaded();
}
