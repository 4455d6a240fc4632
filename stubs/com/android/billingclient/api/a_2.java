// Stand-in: minified Play Billing BillingClient; connects at once, lists one product per id asked for,
// ends every purchase flow as cancelled by the user, and owns only the purchases a test hands it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class a_2 {
    private final p0.g_2 purchasesUpdated;
    private boolean ready;
    private final Map<String, List<Purchase>> owned = new HashMap<>();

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

    // queryProductDetailsAsync: one product per id, in-app ones with a one-time offer, subscriptions
    // with one offer whose single pricing phase renews monthly or yearly
    public void f(f_2 params, p0.e_2 listener) {
        List<e_2> list = new ArrayList<>();
        for (f_2.b_2 p : params.products) {
            boolean yearly = p.id.endsWith("yearly");
            String price = p.type.equals("inapp") ? "$1.99" : yearly ? "$7.99" : "$0.99";
            long micros = Math.round(Double.parseDouble(price.substring(1)) * 1000000);
            Offer offer = p.type.equals("inapp") ? new Offer(price, micros, "USD") : null;
            List<e_2.d_2> subs = new ArrayList<>();
            if (p.type.equals("subs")) {
                Phase phase = new Phase(0, yearly ? "P1Y" : "P1M", price, micros, "USD", 1);
                subs.add(new SubsOffer("offer-" + p.id, () -> List.of(phase)));
            }
            list.add(new Details("Stand-in store item", p.id, offer, p.id, subs));
        }
        post(() -> listener.a(new d_2(0, ""), list));
    }

    // queryPurchasesAsync: only what a test handed over with addOwnedPurchase
    public void g(p0.h_2 params, p0.f_2 listener) {
        List<Purchase> list = new ArrayList<>(owned.getOrDefault(params.type, new ArrayList<>()));
        post(() -> listener.a(new d_2(0, ""), list));
    }

    // Not in the library: a test's own call makes the store report this purchase of type
    // "inapp" or "subs" as owned. The client never makes a purchase itself.
    public void addOwnedPurchase(String type, Purchase purchase) {
        owned.computeIfAbsent(type, t -> new ArrayList<>()).add(purchase);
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

    private record Details(String a, String b, e_2.a_2 c, String d, List<e_2.d_2> f) implements e_2 {
    }

    private record Offer(String a, long b, String c) implements e_2.a_2 {
    }

    private record Phase(int a, String b, String c, long d, String e, int f) implements e_2.b_2 {
    }

    private record SubsOffer(String a, e_2.c_2 b) implements e_2.d_2 {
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
