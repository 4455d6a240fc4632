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
		adConfig.refresh();
	}

	/** Shows the banner (the launcher shows it only when loaded and not premium). */
	public void show() {
		adConfig.pause();
	}

	public void showBanner() {
		show();
	}

	public void pause() {
		show();
	}

	public void hide() {
		adConfig.release();
	}

	public boolean isShowing() {
		return adConfig.isBannerLoaded();
	}

	public boolean isDisabled() {
		return !isShowing();
	}
}
