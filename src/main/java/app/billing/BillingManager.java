/*
 * Connects to Google Play Billing, loads product details for three in-app products and two
 * subscriptions, launches purchase flows and restores owned items into PurchaseSettings. The
 * constructor builds the client with this object as its purchase listener. Once the first
 * connection succeeds, it queries details and owned purchases. Every Play call goes through
 * runWhenConnected, which runs the work at once when the connected flag is set and otherwise
 * starts a connection and runs the work on success. Finished flows arrive in onPurchasesUpdated,
 * which acknowledges them and re-queries owned items through QueryInappTask and QuerySubsTask. The
 * listeners of those tasks verify signatures against the key rebuilt by mergeKeyString.
 */
package app.billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.StringBuilder;


import settings.PurchaseSettings;
import security.PurchaseVerifier;

public class BillingManager implements PurchasesUpdatedListener {
    /**
     * Read in list order by mergeKeyString on every signature check, so the order of the parts
     * decides the rebuilt key.
     */
    public List keyParts;
    PurchaseSettings purchaseStore;
    Game game;
    PurchaseVerifier verifier;
    BillingClient billingClient;
    /**
     * Product IDs sent one per request by querySkuDetails and querySubsDetails. Both lists are
     * filled in the constructor before startConnection, so the first connection callback already
     * sees them.
     */
    List inappSkus = new ArrayList<String>();
    List subsSkus = new ArrayList<String>();
    /**
     * Written only by the listener built in startConnection. runWhenConnected reads it to choose
     * between using the client directly and reconnecting first.
     */
    private boolean connected = false;
    /**
     * Filled asynchronously by the detail queries. purchase() launches a flow only when all five
     * are non-null, so one missing product blocks purchases of the other four as well.
     */
    ProductDetails premiumDetails = null;
    ProductDetails cerdasDetails = null;
    ProductDetails animalsDetails = null;
    ProductDetails monthlySubsDetails = null;
    ProductDetails yearlySubsDetails = null;
    private final Activity activity;

    /**
     * Order matters: the SKU lists and the client must exist before startConnection, because its
     * callback uses both. Owned purchases are queried with isSilent true, so a restore at startup
     * triggers no activation callbacks and no restore message.
     */
    public BillingManager(Activity activity, PurchaseSettings purchaseSettings, Game game) {
        this.activity = activity;
        this.purchaseStore = purchaseSettings;
        this.game = game;

        keyParts = purchaseSettings.getKeyParts();

        // odd-indexed key parts are kept with swapped letter case
        for (int i = 0; i < keyParts.size(); i++) {
            if (i % 2 != 0) {
                keyParts.set(i, swapLetterCase(keyParts.get(i).toString()));
            }
        }

        // Shared with the purchase listeners for signature checks, and used here to report flow
        // results by numeric code.
        verifier = new PurchaseVerifier(game);
        inappSkus.add("premium");

        inappSkus.add("sku_cerdas");
        inappSkus.add("sku_animals");

        subsSkus.add("premium_subs_autorenewal_monthly");
        subsSkus.add("premium_subs_autorenewal_yearly");
        // Registering this object as listener routes every purchase flow result to
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(activity)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        startConnection(new Runnable() {
            @Override
            public void run() {
                querySkuDetails();
                querySubsDetails();
                queryInappPurchases(false, true);
                querySubsPurchases(false, true);
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        Log.e("IAB", "onPurchasesUpdated:");
        switch (billingResult.getResponseCode()) {
            case 0:
                // An OK response can still carry a null list; that case is reported as a failure
                // instead of reaching handlePurchases.
                if (list == null) {
                    Log.i("IAB", "Null Purchase List Returned from OK response!");
                    verifier.notifyResult(1,
                            "Null Purchase List Returned from OK response!");
                } else {
                    handlePurchases(list);
                }
                break;
            case 1:
                Log.i("IAB", "onPurchasesUpdated:");
                Log.e("IAB", "onPurchasesUpdatede:");
                verifier.notifyResult(7, "");
                break;
            case 7:
                Log.i("IAB", "onPurchasesUpdated: The user already owns this item");
                verifier.notifyResult(1, "The user already owns this item");
                break;
            case 5:
                Log.i("IAB", "Developer error means that Google Play does not recognize the configuration. If you are just getting started, make sure you have configured the application correctly in the Google Play Console. The SKU product ID must match and the APK you are using must be signed with release keys.");
                verifier.notifyResult(1, "Developer error");
                break;
            default:
                Log.i("IAB",
                        "BillingResult [" + billingResult.getResponseCode() + "]: " + billingResult.getDebugMessage());
        }
    }

    /**
     * Acknowledgements complete asynchronously, so the queries started right after may still see
     * these purchases as unacknowledged. In that case the query listeners acknowledge again or
     * record the state. The success notice is sent without waiting for either step.
     */
    private void handlePurchases(List<com.android.billingclient.api.Purchase> purchases) {
        for (int i = 0; i < purchases.size(); i++) {
            acknowledgePurchase(purchases.get(i));
        }
        // Each re-query first resets its active flags to false; the listeners then set them again
        // only for purchases whose signature verifies.
        queryInappPurchases(false, true);
        querySubsPurchases(false, true);
        verifier.notifyResult(3, "Purchasing successfully. Thank you!");
    }

    /**
     * The client is released and nulled only when isReady() returns true; otherwise it is left as is.
     * connected is not changed here.
     */
    public void endConnection() {
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    /**
     * Starts the Play purchase flow for one of the five product IDs, matched ignoring case. If
     * details are not all loaded, it only starts the missing detail query and returns, so the
     * caller has to try again after that query completes. Example: after in-app details load but
     * before subscription details, purchase("premium") calls querySubsDetails and launches
     * nothing.
     */
    public void purchase(String sku) {//BUY SKUs PRODUCT
        Log.e("IAB", "-- purchase -- " + sku);


        if (premiumDetails != null && cerdasDetails != null && animalsDetails != null && monthlySubsDetails != null && yearlySubsDetails != null) {
            Log.e("IAB", "-- purchase -34234cc3- " + sku);
            ImmutableList productDetailsParamsList = null;
            if (sku.equalsIgnoreCase("premium")) {
                productDetailsParamsList =
                        ImmutableList.of(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                        // details loaded by querySkuDetails()
                                        .setProductDetails(premiumDetails)
                                        .build()
                        );
            }
            if (sku.equalsIgnoreCase("sku_animals")) {
                productDetailsParamsList =
                        ImmutableList.of(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                        // details loaded by querySkuDetails()
                                        .setProductDetails(animalsDetails)
                                        .build()
                        );
            }
            if (sku.equalsIgnoreCase("sku_cerdas")) {
                productDetailsParamsList =
                        ImmutableList.of(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                        // details loaded by querySkuDetails()
                                        .setProductDetails(cerdasDetails)
                                        .build()
                        );
            }
            if (sku.equalsIgnoreCase("premium_subs_autorenewal_monthly")) {


                productDetailsParamsList =
                        ImmutableList.of(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                        // details loaded by querySubsDetails()
                                        .setProductDetails(monthlySubsDetails)
                        // offer token of the first subscription offer
                        .setOfferToken(monthlySubsDetails.getSubscriptionOfferDetails().get(0).getOfferToken())
                                        .build()
                        );

            }
            if (sku.equalsIgnoreCase("premium_subs_autorenewal_yearly")) {
                productDetailsParamsList =
                        ImmutableList.of(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                        // details loaded by querySubsDetails()
                                        .setProductDetails(yearlySubsDetails)
                        // offer token of the first subscription offer
                        .setOfferToken(yearlySubsDetails.getSubscriptionOfferDetails().get(0).getOfferToken())
                                        .build()
                        );

            }

            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();
            // Launching through runWhenConnected re-establishes a dropped connection first. The
            // result of the flow arrives later in onPurchasesUpdated, not here.
            runWhenConnected(new Runnable() {
                @Override
                public void run() {
                    billingClient.launchBillingFlow(activity, purchaseParams);
                }
            });
        } else if (premiumDetails != null && cerdasDetails != null && animalsDetails != null) {
            Log.e("IAB", "-- purchase -querySkuDetailsAsyncSubs- " + sku);
            querySubsDetails();
        } else {
            querySkuDetails();
            Log.e("IAB", "-- purchase -querySkuDetailsAsync- " + sku);

        }
    }



    /**
     * Sends one details request per in-app SKU. Each callback matches the returned product ID and
     * stores that product's details, formatted price and description into PurchaseSettings. A
     * callback with a non-zero code leaves the earlier details unchanged.
     */
    public void querySkuDetails() {
        Log.v("IAB", "-- querySkuDetailsAsync --");
        // one product details query per in-app SKU
        for (int i = 0; i < inappSkus.size(); i++) {
            final ImmutableList productList =
                    ImmutableList.of(
                            QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(inappSkus.get(i).toString())
                                    .setProductType("inapp")
                                    .build()
                    );
            final QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productList).build();


            runWhenConnected(new Runnable() {
                @Override
                public void run() {
                    billingClient.queryProductDetailsAsync(
                            params,
                            new ProductDetailsResponseListener() {
                                @Override
                                public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                                    Log.i("IAB", "-- querySkuDetailsAsync --?? Process the result getResponseCode " + billingResult.getResponseCode());
                                    Log.i("IAB", "-- querySkuDetailsAsync --?? Process the result productDetailsList.size " + productDetailsList.size());

                                    // Only code 0 is processed. The callbacks for the three
                                    // requests may arrive in any order, and each one fills only
                                    // the field whose ID it returned.
                                    if (billingResult.getResponseCode() == 0) {
                                        for (int i = 0; i < productDetailsList.size(); i++) {
                                            Log.i("IAB", "getProductId: " + productDetailsList.get(i).getProductId());
                                            Log.i("IAB", "getName: " + productDetailsList.get(i).getName());
                                            Log.i("IAB", "getPriceAmountMicros: " + productDetailsList.get(i).getOneTimePurchaseOfferDetails().getPriceAmountMicros());
                                            Log.i("IAB", "getFormattedPrice: " + productDetailsList.get(i).getOneTimePurchaseOfferDetails().getFormattedPrice());
                                            Log.i("IAB", "getPriceCurrencyCode: " + productDetailsList.get(i).getOneTimePurchaseOfferDetails().getPriceCurrencyCode());
                                            if (productDetailsList.get(i).getProductId().equalsIgnoreCase("premium")) {//CHECK IAP EXIST IN GOOGLE SERVER OR NOT
                                                premiumDetails = productDetailsList.get(i);
                                                Log.i("IAB", "-- querySkuDetailsAsync --?? ");
                                                purchaseStore.setPremiumPrice(productDetailsList.get(i).getOneTimePurchaseOfferDetails().getFormattedPrice(), game.getSettings());
                                                purchaseStore.setPremiumDescription(productDetailsList.get(i).getDescription(), game.getSettings());

                                                // The premium price is copied to the second settings
                                                // object when it exists, and to game.setPremiumPrice
                                                // otherwise. In both cases the copy happens only
                                                // when the formatted price is longer than three
                                                // characters: a four-character price string is used,
                                                // a three-character one is dropped.
                                                if (game.getSettingsTwo() != null && productDetailsList.get(i).getOneTimePurchaseOfferDetails().getFormattedPrice().length() > 3) {
                                                    game.getSettingsTwo().setMonthlyPrice(productDetailsList.get(i).getOneTimePurchaseOfferDetails().getFormattedPrice());
                                                } else {
                                                    Log.e("IAB", "myGdxGame.getSettingsTwo() MIGHT NULL ");
                                                    if (productDetailsList.get(i).getOneTimePurchaseOfferDetails().getFormattedPrice().length() > 3) {
                                                        game.setPremiumPrice(productDetailsList.get(i).getOneTimePurchaseOfferDetails().getFormattedPrice());
                                                    }

                                                }
                                            }
                                            if (productDetailsList.get(i).getProductId().equalsIgnoreCase("sku_animals")) {//CHECK IAP EXIST IN GOOGLE SERVER OR NOT
                                                animalsDetails = productDetailsList.get(i);
                                                Log.i("IAB", "-- querySkuDetailsAsync --?? ");
                                                purchaseStore.setAnimalsPrice(productDetailsList.get(i).getOneTimePurchaseOfferDetails().getFormattedPrice(), game.getSettings());
                                                purchaseStore.setAnimalsDescription(productDetailsList.get(i).getDescription(), game.getSettings());
                                            }
                                            if (productDetailsList.get(i).getProductId().equalsIgnoreCase("sku_cerdas")) {//CHECK IAP EXIST IN GOOGLE SERVER OR NOT
                                                cerdasDetails = productDetailsList.get(i);
                                                Log.i("IAB", "-- querySkuDetailsAsync --?? YES PREMIUM");
                                                purchaseStore.setCerdasPrice(productDetailsList.get(i).getOneTimePurchaseOfferDetails().getFormattedPrice(), game.getSettings());
                                                purchaseStore.setCerdasDescription(productDetailsList.get(i).getDescription(), game.getSettings());
                                            }
                                        }
                                    }
                                }
                            }
                    );
                }
            });

        }
    }

    /**
     * Works like querySkuDetails for the two subscriptions. A product's details are stored only
     * when one of its pricing phases has the billing period constant that PurchaseSettings defines
     * for that product, and the saved price is that phase's formatted price. After each OK
     * response the store screen is refreshed through game.runOnMain.
     */
    public void querySubsDetails() {

        Log.e("IAB", "-- queryProductDetailsAsyncSubs --");
        // one product details query per subscription SKU
        for (int i = 0; i < subsSkus.size(); i++) {
            final ImmutableList productList =
                    ImmutableList.of(
                            QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(subsSkus.get(i).toString())
                                    .setProductType("subs")
                                    .build()
                    );
            final QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productList).build();


            runWhenConnected(new Runnable() {
                @Override
                public void run() {
                    billingClient.queryProductDetailsAsync(
                            params,
                            new ProductDetailsResponseListener() {
                                @Override
                                public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                                    Log.i("IAB", "-- querySkuDetailsAsyncSubs --?? Process the result getResponseCode " + billingResult.getResponseCode());
                                    Log.i("IAB", "-- querySkuDetailsAsyncSubs --?? Process the result productDetailsList.size " + productDetailsList.size());

                                    if (billingResult.getResponseCode() == 0) {
                                        for (int i = 0; i < productDetailsList.size(); i++) {
                                            Log.i("IAB", "getProductId Subs: " + productDetailsList.get(i).getProductId());
                                            Log.i("IAB", "getName Subs: " + productDetailsList.get(i).getName());
                                            List<ProductDetails.SubscriptionOfferDetails> offerDetails = productDetailsList.get(i).getSubscriptionOfferDetails();
                                            // This loop only logs offer tokens; the second pass
                                            // over the same offers does the matching.
                                            for (int j = 0; j < offerDetails.size(); j++) {

                                                Log.i("IAB", productDetailsList.get(i).getProductId() + " getOfferToken" + offerDetails.get(j).getOfferToken());

                                            }
                                            List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = productDetailsList.get(i).getSubscriptionOfferDetails();
                                            for (int j = 0; j < subscriptionOfferDetails.size(); j++) {

                                                List<ProductDetails.PricingPhase> pricingPhaseList = subscriptionOfferDetails.get(j).getPricingPhases().getPricingPhaseList();
                                                Log.i("IAB", "subscriptionOfferDetails.sizeee(): " + subscriptionOfferDetails.size());

                                                for (int k = 0; k < pricingPhaseList.size(); k++) {
                                                    Log.i("IAB", k + " pricingPhaseList getBillingPeriod: " + pricingPhaseList.get(k).getBillingPeriod());
                                                    Log.i("IAB", k + " pricingPhaseList getFormattedPrice: " + pricingPhaseList.get(k).getFormattedPrice());
                                                    Log.i("IAB", k + " pricingPhaseList getPriceCurrencyCode: " + pricingPhaseList.get(k).getPriceCurrencyCode());
                                                    Log.i("IAB", k + " pricingPhaseList getPriceAmountMicros: " + pricingPhaseList.get(k).getPriceAmountMicros());
                                                    Log.i("IAB", k + " pricingPhaseList getBillingCycleCount: " + pricingPhaseList.get(k).getBillingCycleCount());
                                                    Log.i("IAB", k + " pricingPhaseList getRecurrenceMode: " + pricingPhaseList.get(k).getRecurrenceMode());
                                                    // If several offers contain a matching phase, the
                                                    // last one visited sets the saved price; the details
                                                    // object stored is the same for each of them.
                                                    if (productDetailsList.get(i).getProductId().equalsIgnoreCase("premium_subs_autorenewal_monthly") && pricingPhaseList.get(k).getBillingPeriod().equalsIgnoreCase(PurchaseSettings.MONTHLY_BILLING_PERIOD)) {//CHECK IAP EXIST IN GOOGLE SERVER OR NOT
                                                        Log.i("IAB", k + " productDetailsSubsMonthly 345345: " + pricingPhaseList.get(k).getRecurrenceMode());
                                                        monthlySubsDetails = productDetailsList.get(i);

                                                        purchaseStore.setMonthlySubsPrice(pricingPhaseList.get(k).getFormattedPrice(), game.getSettings());
                                                        purchaseStore.setMonthlySubsDescription(productDetailsList.get(i).getDescription(), game.getSettings());
                                                    }
                                                    if (productDetailsList.get(i).getProductId().equalsIgnoreCase("premium_subs_autorenewal_yearly") && pricingPhaseList.get(k).getBillingPeriod().equalsIgnoreCase(PurchaseSettings.YEARLY_BILLING_PERIOD)) {//CHECK IAP EXIST IN GOOGLE SERVER OR NOT
                                                        yearlySubsDetails = productDetailsList.get(i);

                                                        purchaseStore.setYearlySubsPrice(pricingPhaseList.get(k).getFormattedPrice(), game.getSettings());
                                                        purchaseStore.setYearlySubsDescription(productDetailsList.get(i).getDescription(), game.getSettings());
                                                    }
                                                }


                                            }

                                        }
                                        game.runOnMain(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (game.getStoreScreen() != null) {
                                                    game.getStoreScreen().refresh(false);
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                    );
                }
            });

        }
    }

    /**
     * Clears both subscription active flags before querying, so a subscription that is no longer
     * returned, or that fails verification, stays inactive. isSilent travels with the task and
     * suppresses activation callbacks and the restore message.
     */
    public void querySubsPurchases(boolean isFromSet, boolean isSilent) {
        Log.e("IAB", "queryPurchases()");
        purchaseStore.setMonthlySubsActive(false, game.getSettings());
        purchaseStore.setYearlySubsActive(false, game.getSettings());


        runWhenConnected(new QuerySubsTask(this, isSilent));

    }

    /**
     * Clears all three in-app active flags first; InappPurchasesListener sets back only those
     * whose purchase signature verifies.
     */
    public void queryInappPurchases(boolean isFromSet, boolean isSilent) {
        Log.e("IAB", "queryPurchases()");
        purchaseStore.setPremiumActive(false, game.getSettings());
        purchaseStore.setCerdasActive(false, game.getSettings());
        purchaseStore.setAnimalsActive(false, game.getSettings());

        runWhenConnected(new QueryInappTask(this, isSilent));

    }

    /**
     * Rebuilds the key from keyParts in list order. Odd parts are swapped back here, undoing the
     * swap made in the constructor. Each part passes through Base64Coder.decodeString before being appended.
     * Called once per matched product during purchase queries.
     */
    final String mergeKeyString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keyParts.size(); i++) {
            if (i % 2 == 0) {
                sb.append(Base64Coder.decodeString(keyParts.get(i).toString()));
            } else {
                sb.append(Base64Coder.decodeString(swapLetterCase(keyParts.get(i).toString())));
            }
        }
        Gdx.app.error("IAB", "mergeBase64String: " + sb.toString());
        return sb.toString();
    }

    /**
     * Returns its argument unchanged after logging, so any comparison through it behaves like a
     * direct comparison with the plain ID.
     */
    final String decodeSku(String mySKU) {
        Log.e("IAB", "decode: " + mySKU);
        return mySKU;
    }

    /**
     * Works on the bytes of the platform default charset and flips only A–Z and a–z by adding or
     * subtracting 32, leaving every other byte unchanged. Applying it twice returns the input.
     * Example: 'b' (98) minus 32 gives 'B' (66), so "aB3=" becomes "Ab3=".
     */
    private String swapLetterCase(String s) {
        byte[] bytes = s.getBytes();
        for (int i = 0; i < bytes.length; i++) {
            byte c = bytes[i];
            if (c >= 'A' && c <= 'Z') {
                bytes[i] = (byte) (c + ('a' - 'A'));
            } else if (c >= 'a' && c <= 'z') {
                bytes[i] = (byte) (c - ('a' - 'A'));
            }
        }
        return new String(bytes);
    }

    /**
     * While disconnected, each call starts its own connection attempt, and the runnable runs only
     * if that setup returns 0; a failed setup drops the runnable without retry. Example:
     * querySkuDetails with three SKUs starts three attempts.
     */
    private void runWhenConnected(Runnable runnable) {
        if (connected) {
            runnable.run();
        } else {
            startConnection(runnable);
        }
    }

    /**
     * connected becomes true only on a 0 setup result, and false when onBillingServiceDisconnected() is called on the
     * listener. onConnected may be null.
     */
    public void startConnection(Runnable onConnected) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                // After a disconnect, the next runWhenConnected call reconnects instead of using
                // the client directly.
                connected = false;
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    connected = true;
                    Log.v("IAB", "Billing Successfully Setup");
                    if (onConnected != null) onConnected.run();
                }
            }
        });
    }


    /**
     * The acknowledgement is built from the purchase's getPurchaseToken() value; its result is handled in
     * acknowledgeIfPurchased.
     */
    final void acknowledgePurchase(Purchase purchase) {
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
        billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                billingResult -> acknowledgeIfPurchased(purchase, billingResult));
    }

    /**
     * Nothing is stored unless the result is 0. For each product in getSkus() whose purchase has getPurchaseState() ==
     * 1, the acknowledged flag is set to this Purchase object's isAcknowledged(), not forced to true.
     */
    private void acknowledgeIfPurchased(Purchase purchase, BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            // getSkus lists every product of the purchase, so one purchase can set several
            // acknowledged flags. Purchase state 1 means purchased.
            for (String sku : purchase.getSkus()) {

                if (sku.equalsIgnoreCase(decodeSku("premium"))) {
                    if (purchase.getPurchaseState() == 1) {
                        purchaseStore.setPremiumAcknowledged(purchase.isAcknowledged());
                        Log.i("IAB", "acknowledgePurchase: SKU: " + decodeSku("premium") + " isAcknowledged: " + purchase.isAcknowledged());

                    }
                }
                if (sku.equalsIgnoreCase(decodeSku("premium_subs_autorenewal_monthly"))
                ) {

                    if (purchase.getPurchaseState() == 1) {
                        purchaseStore.setMonthlySubsAcknowledged(purchase.isAcknowledged());
                        Log.i("IAB", "acknowledgePurchase: SKU: " + decodeSku("premium_subs_autorenewal_monthly") + " isAcknowledged: " + purchase.isAcknowledged());

                    }


                }
                if (sku.equalsIgnoreCase(decodeSku("premium_subs_autorenewal_yearly")) ) {

                    if (purchase.getPurchaseState() == 1) {
                        purchaseStore.setYearlySubsAcknowledged(purchase.isAcknowledged());
                        Log.i("IAB", "acknowledgePurchase: SKU: " + decodeSku("premium_subs_autorenewal_yearly") + " isAcknowledged: " + purchase.isAcknowledged());

                    }


                }
                if (sku.equalsIgnoreCase(decodeSku("sku_cerdas"))) {

                    if (purchase.getPurchaseState() == 1) {
                        purchaseStore.setCerdasAcknowledged(purchase.isAcknowledged());
                        Log.i("IAB", "acknowledgePurchase: SKU: " + decodeSku("sku_cerdas") + " isAcknowledged: " + purchase.isAcknowledged());

                    }
                }
                if (sku.equalsIgnoreCase(decodeSku("sku_animals"))) {

                    if (purchase.getPurchaseState() == 1) {
                        purchaseStore.setAnimalsAcknowledged(purchase.isAcknowledged());
                        Log.i("IAB", "acknowledgePurchase: SKU: " + decodeSku("sku_animals") + " isAcknowledged: " + purchase.isAcknowledged());

                    }
                }
            }
        }
    }

}
