// Stand-in: Play Billing Purchase; read from the purchase JSON and its signature, as the real class does. Stand-ins never make one.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    private final String json;
    private final String signature;
    private final JSONObject o;

    public Purchase(String json, String signature) throws JSONException {
        this.json = json;
        this.signature = signature;
        this.o = new JSONObject(json);
    }

    // getOriginalJson
    public String a() {
        return json;
    }

    // getProducts
    public List<String> b() {
        ArrayList<String> ids = new ArrayList<>();
        JSONArray arr = o.optJSONArray("productIds");
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) ids.add(arr.optString(i));
        } else if (o.has("productId")) {
            ids.add(o.optString("productId"));
        }
        return ids;
    }

    // getPurchaseState: 1 PURCHASED, 2 PENDING (JSON state 4)
    public int c() {
        return o.optInt("purchaseState", 1) == 4 ? 2 : 1;
    }

    // getPurchaseTime
    public long d() {
        return o.optLong("purchaseTime");
    }

    // getPurchaseToken
    public String e() {
        return o.optString("token", o.optString("purchaseToken"));
    }

    // getSignature
    public String f() {
        return signature;
    }

    // getSkus
    public ArrayList<String> g() {
        return new ArrayList<>(b());
    }

    // isAcknowledged
    public boolean h() {
        return o.optBoolean("acknowledged", true);
    }
}
