/*
 * A do-nothing implementation of AdConfig. Each query returns a fixed value: empty strings, false,
 * a fixed version string, and true only from isBannerBlocked. Each command does nothing, except
 * showInterstitialAd, which prints a line. The constructor parses the defaults string into the
 * settings map.
 */
package app.billing;

import java.util.HashMap;
import com.badlogic.gdx.utils.Array;

public class DefaultAdConfig implements AdConfig {
    private Array<String> pendingItems = new Array<>();
    private final HashMap<String, String> settings = new HashMap<>();
    /**
     * Entries are separated by '#'. String.split drops the trailing empty element, so this gives
     * two "key=value" entries.
     */
    private final String[] defaults = "obsolete=false#promo=true#".split("#");

    @Override
    public String getWhatsappNumber() {
        return "";
    }

    @Override
    public String getGamesUrl() {
        return "";
    }

    @Override
    public void openFacebookPage(String pageUrl, String webUrl) {
    }

    @Override
    public void logAnalyticsEvent(String eventName) {
    }

    @Override
    public boolean isAdReady() {
        return false;
    }

    @Override
    public void preloadInterstitialAd() {
    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    public void showRewardedAd(String screenName) {
    }

    @Override
    public void loadBannerAd() {
    }

    @Override
    public void showBannerAd() {
    }

    @Override
    public boolean isBannerBlocked() {
        // The only query here that returns true, so callers see banners as blocked.
        return true;
    }

    @Override
    public void hideBannerAd() {
    }

    @Override
    public void loadInterstitialAd() {
    }

    @Override
    public void runAfterInterstitial(Runnable runnable) {
    }

    @Override
    public void showInterstitialAd() {
        // Only writes to standard output; no ad is shown.
        System.out.println("showInterstitialAdMidLesson");
    }

    @Override
    public String getLatestVersionCode() {
        // A fixed value; fetchRemoteConfig does nothing, so this never changes.
        return "32";
    }

    @Override
    public void fetchRemoteConfig() {
    }

    @Override
    public boolean isBannerLoaded() {
        return false;
    }

    public DefaultAdConfig() {
        settings.clear();


        for (int i = 0; i < defaults.length; i++) {
            // For example, "promo=true" becomes key "promo" and value "true". An entry without '='
            // makes split[1] throw ArrayIndexOutOfBoundsException, and a repeated key keeps its
            // last value.
            String[] split = defaults[i].split("=");
            settings.put(split[0],split[1]);
        }

    }

}
