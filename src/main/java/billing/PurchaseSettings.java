/*
 * Constructing it runs n6.PurchaseState's constructor with the same key-part list and currency, so
 * both names share one state object.
 */
package billing;

import java.util.List;

/** The launcher's name for the purchase state; the work is in settings.PurchaseSettings. */
public class PurchaseSettings extends n6.PurchaseState {
    public PurchaseSettings(List keyParts, String currency) {
        super(keyParts, currency);
    }
}
