package app.billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import g4.e_2;

/**
 * Starts the consent info update from the constructor, using the given Activity and Context, so
 * creating this class triggers the request.
 */
public class ConsentManager {

    private g4.c_2 consentInfo;
    private g4.d_2 params;
    private Activity activity;
    private Context context;
    g4.b_2 consentForm;

    public ConsentManager(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;

        params = new g4.d_2
                .a_2()
                .b(true)
                .a();

        consentInfo = g4.f_2.a(context);

        // On failure it only logs; nothing retries the update.
        consentInfo.c(activity, params,
                new g4.c_2.b_2() {
                    @Override
                    public void a() {
                        // The consent information state was updated.
                        // You are now ready to check if a form is available.
                        Log.e("IAB", "onConsentInfoUpdateSuccess | getConsentStatus: " + consentInfo.a());
                        // When a() returns 3 no form is loaded; otherwise a form loads only if b()
                        // is true.
                        if (consentInfo.a() == 3) {
                            Log.e("IAB", "onConsentFormDismissed");
                        } else if (consentInfo.b()) {
                            Log.e("IAB", "onConsentInfoUpdateSuccess > loadForm");
                            c();
                        } else
                            Log.e("IAB", "isConsentFormAvailable: FALSE. getConsentStatus: " + consentInfo.a());
                    }
                },
                new g4.c_2.a_2() {
                    @Override
                    public void a(e_2 formError) {
                        Log.e("IAB", "onConsentInfoUpdateFailure");
                    }
                });
    }

    /**
     * Each call loads a new form and replaces consentForm, but shows it only while a() returns 2.
     */
    public void c() {
        g4.f_2.b(context,
                new g4.f_2.b_2() {
                    @Override
                    public void b(g4.b_2 consentForm) {
                        ConsentManager.this.consentForm = consentForm;
                        if (consentInfo.a() == 2) {
                            consentForm.a(activity,
                                    new g4.b_2.a_2() {
                                        @Override
                                        public void a(e_2 formError) {
                                            // Handle dismissal by reloading form.
                                            if (consentInfo.a() == 3) {
                                                Log.e("IAB", "onConsentFormDismissed");
                                            }
                                            // Reloads after every dismissal, so while a() still
                                            // returns 2 the form is shown again.
                                            c();
                                        }
                                    });
                        }
                    }
                },
                new g4.f_2.a_2() {
                    // After a load error, consentForm keeps whatever form was stored before.
                    @Override
                    public void a(e_2 loadError) {
                        // Load errors are ignored.
                    }
                });
    }
}
