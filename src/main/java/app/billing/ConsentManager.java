/*
 * Requests a consent information update as soon as it is constructed, and loads a consent form
 * when the update succeeds and a form is available. loadConsentForm stores each loaded form and
 * shows it on the activity while the status is 2. Each dismissal calls loadConsentForm again, so
 * the form keeps reappearing until the status changes or a load fails. The listeners read
 * consentInfo after the constructor has assigned it, so that field must be set before the request
 * is made.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class ConsentManager {

    private ConsentInformation consentInfo;
    private ConsentRequestParameters params;
    private Activity activity;
    private Context context;
    /**
     * Holds the most recently loaded form; each successful load overwrites it, even when the form
     * is not shown.
     */
    ConsentForm consentForm;

    public ConsentManager(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;

        // The under-age tag is set on the single params object, which is used for the one update
        // request.
        params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(true)
                .build();

        // Must be assigned before requestConsentInfoUpdate, because the success listener reads
        // consentInfo.
        consentInfo = UserMessagingPlatform.getConsentInformation(context);

        // The result arrives through exactly one of the two listeners passed here.
        consentInfo.requestConsentInfoUpdate(activity, params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // The consent information state was updated.
                        // You are now ready to check if a form is available.
                        Log.e("IAB", "onConsentInfoUpdateSuccess | getConsentStatus: " + consentInfo.getConsentStatus());
                        // When getConsentStatus() returns 3 no form is loaded; otherwise a form loads only if
                        // isConsentFormAvailable() is true.
                        if (consentInfo.getConsentStatus() == 3) {
                            Log.e("IAB", "onConsentFormDismissed");
                        } else if (consentInfo.isConsentFormAvailable()) {
                            Log.e("IAB", "onConsentInfoUpdateSuccess > loadForm");
                            // Starts the load, show and dismiss cycle of loadConsentForm.
                            loadConsentForm();
                        } else
                            Log.e("IAB", "isConsentFormAvailable: FALSE. getConsentStatus: " + consentInfo.getConsentStatus());
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        // On failure nothing is loaded or shown, and no retry follows unless
                        // loadConsentForm is called from elsewhere.
                        Log.e("IAB", "onConsentInfoUpdateFailure");
                    }
                });
    }

    /**
     * Each call loads a new form and replaces consentForm, but shows it only while getConsentStatus() returns 2.
     */
    public void loadConsentForm() {
        UserMessagingPlatform.loadConsentForm(context,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        // Stored before the status check, so a form that is not shown still
                        // replaces the previous one.
                        ConsentManager.this.consentForm = consentForm;
                        if (consentInfo.getConsentStatus() == 2) {
                            // The parameter consentForm shadows the field but is the same object
                            // that was just stored.
                            consentForm.show(activity,
                                    new ConsentForm.OnConsentFormDismissedListener() {
                                        @Override
                                        public void onConsentFormDismissed(FormError formError) {
                                            // Handle dismissal by reloading form.
                                            if (consentInfo.getConsentStatus() == 3) {
                                                // This only logs; execution still falls through to
                                                // the reload below.
                                                Log.e("IAB", "onConsentFormDismissed");
                                            }
                                            // Reloads after every dismissal, so while getConsentStatus() still
                                            // returns 2 the form is shown again.
                                            loadConsentForm();
                                        }
                                    });
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    // A load failure ends the reload cycle, because nothing here calls
                    // loadConsentForm again.
                    @Override
                    public void onConsentFormLoadFailure(FormError loadError) {
                        // Load errors are ignored.
                    }
                });
    }
}
