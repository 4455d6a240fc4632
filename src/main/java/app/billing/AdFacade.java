/*
 * Passes each ad call to the AdConfig given at construction and keeps no state of its own. Some
 * methods are other names: showBanner runs show, and isDisabled is the negation of isBannerLoaded,
 * so a banner that has not loaded yet counts as disabled.
 */
package app.billing;

/** The ad calls the screens make through Game (getAdManager(), getBanner(), ...), on the launcher's AdConfig. */
public class AdFacade {
	private final AdConfig adConfig;

	public AdFacade(AdConfig adConfig) {
		this.adConfig = adConfig;
	}

	public boolean isInterstitialLoaded() {
		return adConfig.isAdReady();
	}

	public void showInterstitial() {
		adConfig.showInterstitialAd();
	}

	/** Loads the banner. */
	public void refresh() {
		adConfig.loadBannerAd();
	}

	/** Shows the banner (the launcher shows it only when loaded and not premium). */
	public void show() {
		adConfig.showBannerAd();
	}

	public void showBanner() {
		show();
	}

	public void hide() {
		adConfig.hideBannerAd();
	}

	public boolean isBannerLoaded() {
		return adConfig.isBannerLoaded();
	}

	public boolean isDisabled() {
		return !isBannerLoaded();
	}
}
