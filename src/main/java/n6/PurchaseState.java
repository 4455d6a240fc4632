/*
 * Forwards the key-part list and currency unchanged to settings.PurchaseSettings and adds no
 * members.
 */
package n6;

import java.util.List;

/** The purchase state (ConsentParams.getPurchaseSettings()); the work is in settings.PurchaseSettings. */
public class PurchaseState extends settings.PurchaseSettings {
    public PurchaseState(List keyParts, String currency) {
        super(keyParts, currency);
    }
}
