package n6;

import java.util.List;

/** Minified name of the purchase state (ConsentParams.getPreferences()); the work is in settings.PurchaseSettings. */
public class a_2 extends settings.PurchaseSettings {
    public a_2(List keyParts, String currency) {
        super(keyParts, currency);
    }
}
