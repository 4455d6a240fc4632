package app.billing;

/**
 * Consent settings contract; restorePurchases sets both boolean flags in one call.
 */
public interface ConsentParams {
    int getVersionCode();

    void restorePurchases(boolean firstFlag, boolean silent);

    void purchase(String sku, String value);

    boolean isNetworkConnected();

    void logBreadcrumb(String message);

    n6.PurchaseState getPurchaseSettings();

    boolean isFirstRating();

    void showConsentForm(boolean firstFlag, boolean secondFlag);
}
