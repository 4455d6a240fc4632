// Stand-in: minified Play Billing BillingClient; connects at once, finds no products and no purchases.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class a_2 {
    private final p0.g_2 purchasesUpdated;
    private boolean ready;

    private a_2(p0.g_2 purchasesUpdated) {
        this.purchasesUpdated = purchasesUpdated;
    }

    // newBuilder(Context)
    public static Builder e(Context context) {
        return new Builder();
    }

    // startConnection
    public void h(p0.d_2 listener) {
        post(() -> {
            ready = true;
            listener.a(new d_2(0, ""));
        });
    }

    // isReady
    public boolean c() {
        return ready;
    }

    // endConnection
    public void b() {
        ready = false;
    }

    // queryProductDetailsAsync: no products
    public void f(f_2 params, p0.e_2 listener) {
        post(() -> listener.a(new d_2(0, ""), new ArrayList<>()));
    }

    // queryPurchasesAsync: no purchases
    public void g(p0.h_2 params, p0.f_2 listener) {
        post(() -> listener.a(new d_2(0, ""), new ArrayList<>()));
    }

    // launchBillingFlow: no store here, the flow ends as cancelled by the user
    public d_2 d(Activity activity, c_2 params) {
        post(() -> purchasesUpdated.a(new d_2(1, "No store available"), null));
        return new d_2(0, "");
    }

    // acknowledgePurchase
    public void a(p0.a_2 params, p0.b_2 listener) {
        post(() -> listener.a(new d_2(0, "")));
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static class Builder {
        private p0.g_2 listener;

        // setListener
        public Builder c(p0.g_2 listener) {
            this.listener = listener;
            return this;
        }

        // enablePendingPurchases
        public Builder b() {
            return this;
        }

        // build
        public a_2 a() {
            return new a_2(listener);
        }
    }
}
