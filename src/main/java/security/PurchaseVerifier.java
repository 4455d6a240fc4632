/*
 * verifyPurchase turns a Base64 X.509 key and a Base64 signature into a yes or no for signed
 * purchase data. notifyResult and onProductActivated log outcomes under the IAB tag, and
 * notifyResult also passes a message to the game's store screen on the main thread. Only
 * notifyResult uses the game.
 */
package security;

import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import app.billing.Game;

/**
 * Checks Play purchase signatures and reports purchase outcomes. notifyResult codes: 1 failed or
 * already owned, 3 success, 7 cancelled.
 */
public class PurchaseVerifier {
    private final Game game;

    public PurchaseVerifier(Game game) {
        this.game = game;
    }

    /** SHA1withRSA check of signedData against the Base64 X.509 public key; false on any failure. */
    public boolean verifyPurchase(String base64Key, String signedData, String signature) {
        // Empty signed data is allowed through, but an empty key or signature fails at once
        // without logging.
        if (base64Key == null || signedData == null || signature == null || base64Key.isEmpty() || signature.isEmpty()) {
            return false;
        }
        try {
            // Base64 decoding errors and key parsing errors throw and land in the catch below, so
            // malformed input gives false.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(base64Key)));
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            // The data is hashed as UTF-8 bytes, so it must be the exact string that was signed.
            sig.update(signedData.getBytes(StandardCharsets.UTF_8));
            return sig.verify(Base64.getDecoder().decode(signature));
        } catch (Exception e) {
            Log.e("IAB", "Purchase signature check failed: " + e);
            return false;
        }
    }

    /** Logs the outcome and shows it on the open store overlay (7, cancelled, has no message of its own). */
    public void notifyResult(int code, String message) {
        Log.i("IAB", "Purchase result " + code + ": " + message);
        String text = code == 7 ? game.getStrings().get("purchaseCancelled", 0) : message;
        // Posted through runOnMain because the store screen is UI; if no store screen is open, the
        // message is only logged.
        game.runOnMain(() -> {
            if (game.getStoreScreen() != null) game.getStoreScreen().showMessage(code, text);
        });
    }

    public void onProductActivated(String product) {
        Log.i("IAB", "Product activated: " + product);
    }
}
