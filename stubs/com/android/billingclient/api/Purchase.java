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

    public String getOriginalJson() {
        return json;
    }

    public List<String> getProducts() {
        ArrayList<String> ids = new ArrayList<>();
        JSONArray arr = o.optJSONArray("productIds");
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) ids.add(arr.optString(i));
        } else if (o.has("productId")) {
            ids.add(o.optString("productId"));
        }
        return ids;
    }

    // 1 PURCHASED, 2 PENDING (JSON state 4)
    public int getPurchaseState() {
        return o.optInt("purchaseState", 1) == 4 ? 2 : 1;
    }

    public long getPurchaseTime() {
        return o.optLong("purchaseTime");
    }

    public String getPurchaseToken() {
        return o.optString("token", o.optString("purchaseToken"));
    }

    public String getSignature() {
        return signature;
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>(getProducts());
    }

    public boolean isAcknowledged() {
        return o.optBoolean("acknowledged", true);
    }
}
