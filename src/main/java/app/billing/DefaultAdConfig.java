package app.billing;

import java.util.HashMap;
import com.badlogic.gdx.utils.Array;

public class DefaultAdConfig implements AdConfig {
    private Array<String> pendingItems = new Array<>();
    private final HashMap<String, String> settings = new HashMap<>();
    /**
     * String.split drops the trailing empty piece, so this yields two entries: "obsolete=false"
     * and "promo=true".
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
    public void setParameter(String key, String value) {
    }

    @Override
    public void setAdUnit(String adUnit) {
    }

    @Override
    public boolean isAdReady() {
        return false;
    }

    @Override
    public void clear() {
    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public void setUserAgent(String userAgent) {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void pause() {
    }

    @Override
    public boolean isAdsEnabled() {
        return true;
    }

    @Override
    public void release() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void runWhenReady(Runnable runnable) {
    }

    @Override
    public void showInterstitialAd() {
        System.out.println("showInterstitialAdMidLesson");
    }

    @Override
    public String getVersion() {
        return "32";
    }

    @Override
    public void dismiss() {
    }

    @Override
    public boolean isBannerLoaded() {
        return false;
    }

    public DefaultAdConfig() {
        settings.clear();


        // Each entry needs an '=', or split[1] throws. Text after a second '=' is dropped, and a
        // repeated key keeps the last value.
        for (int i = 0; i < defaults.length; i++) {
            String[] split = defaults[i].split("=");
            settings.put(split[0],split[1]);
        }

    }

}
