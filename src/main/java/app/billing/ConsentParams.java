package app.billing;

/**
 * Consent settings contract; setFlags sets both boolean flags in one call.
 */
public interface ConsentParams {
    int getStatus();

    void setFlags(boolean firstFlag, boolean secondFlag);

    void setKeyValue(String key, String value);

    boolean isTestMode();

    void addTestDevice(String deviceId);

    n6.a_2 getPreferences();

    boolean isFirstRating();

    void showConsentForm(boolean firstFlag, boolean secondFlag);
}
