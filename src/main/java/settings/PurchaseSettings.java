/*
 * In-memory purchase state keyed by lower-case product id strings. Two maps and two sets hold
 * prices, descriptions, and which products are active or acknowledged, each written through one
 * setter per product. isPurchased lower-cases the id and checks the active set; the premium id is
 * also met by an active monthly or yearly subscription. Every other gate method, keyed by string
 * or int, leads into it. The setters can run in any order, and reading a price or description
 * before its setter runs gives an empty string.
 */
package settings;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.settings.ZooSettings;

/**
 * The game's purchase state: the billing key parts, store prices and descriptions, and which
 * products are active (set only from signature-checked purchases). Also known as n6.PurchaseState and
 * billing.PurchaseSettings, which extend it. Nothing is saved: BillingManager re-reads the
 * owned purchases at every start. The ZooSettings argument of the setters has no field for
 * these values and is not used.
 */
public class PurchaseSettings {
    /**
     * Billing-period codes in ISO 8601 duration form: one month and one year.
     */
    public static final String MONTHLY_BILLING_PERIOD = "P1M";
    public static final String YEARLY_BILLING_PERIOD = "P1Y";

    /**
     * Product ids, all lower-case, which isPurchased relies on because it lower-cases the id it is
     * given before looking it up.
     */
    private static final String PREMIUM = "premium";
    private static final String CERDAS = "sku_cerdas";
    private static final String ANIMALS = "sku_animals";
    private static final String MONTHLY = "premium_subs_autorenewal_monthly";
    private static final String YEARLY = "premium_subs_autorenewal_yearly";

    /**
     * Raw List kept by reference, not copied, so entries changed elsewhere are seen here.
     */
    private final List keyParts;
    private final String currency;
    private boolean subscriptionEnabled, consumableEnabled, nonConsumableEnabled;
    private final Map<String, String> prices = new HashMap<>();
    private final Map<String, String> descriptions = new HashMap<>();
    /**
     * Ids whose active setter was last called with true; a false call removes the id.
     */
    private final Set<String> active = new HashSet<>();
    private final Set<String> acknowledged = new HashSet<>();

    public PurchaseSettings(List keyParts, String currency) {
        this.keyParts = keyParts;
        this.currency = currency;
    }

    /** The same list the launcher filled; BillingManager changes its entries in place. */
    public List getKeyParts() {
        return keyParts;
    }

    /**
     * Only the flag is stored, and a later call overwrites it.
     */
    public void enableSubscriptionProduct(boolean enabled, int count) {
        subscriptionEnabled = enabled;
    }

    public void enableConsumableProduct(boolean enabled, int count) {
        consumableEnabled = enabled;
    }

    public void enableNonConsumableProduct(boolean enabled, int count) {
        nonConsumableEnabled = enabled;
    }

    /** True once a verified purchase of sku is active; the premium id is also unlocked by either premium subscription. */
    public boolean isPurchased(String sku) {
        // Null never counts as purchased.
        if (sku == null) return false;
        String id = sku.toLowerCase(java.util.Locale.ROOT);
        // Example: with only the monthly id active, isPurchased("Premium") is true but
        // isPurchased("sku_animals") is false.
        return active.contains(id) || (id.equals(PREMIUM) && (active.contains(MONTHLY) || active.contains(YEARLY)));
    }

    /**
     * Other names for the same string check, with the same lower-casing and subscription rule.
     */
    public boolean isOwned(String sku) { return isPurchased(sku); }
    public boolean hasPremium(String sku) { return isPurchased(sku); }
    public boolean hasSpecial(String sku) { return isPurchased(sku); }
    public boolean contains(String sku) { return isPurchased(sku); }

    /** Gates keyed by the game's platform, mode or level number: all answer for the premium product. */
    public boolean isPurchased(int key) { return isPurchased(PREMIUM); }
    /**
     * Example: isUnlocked(3) and isUnlocked(0) always give the same answer.
     */
    public boolean isPremium(int key) { return isPurchased(key); }
    public boolean isUnlocked(int key) { return isPurchased(key); }
    public boolean isEnabled(int key) { return isPurchased(key); }
    public boolean isEnabledFor(int key) { return isPurchased(key); }
    public boolean isAdFree(int key) { return isPurchased(key); }

    /** The same purchase state (b.GameScreen reaches it as getPurchases().getSettings()). */
    public PurchaseSettings getSettings() { return this; }

    /**
     * Set semantics make repeated calls with the same value have no further effect.
     */
    private void setActive(String sku, boolean value) {
        if (value) active.add(sku); else active.remove(sku);
    }

    private void setAcknowledged(String sku, boolean value) {
        if (value) acknowledged.add(sku); else acknowledged.remove(sku);
    }

    /**
     * A later call replaces the stored price; a null price is stored as a value and then returned
     * by getPrice instead of "".
     */
    public void setPremiumPrice(String price, ZooSettings settings) { prices.put(PREMIUM, price); }
    public void setCerdasPrice(String price, ZooSettings settings) { prices.put(CERDAS, price); }
    public void setAnimalsPrice(String price, ZooSettings settings) { prices.put(ANIMALS, price); }
    public void setMonthlySubsPrice(String price, ZooSettings settings) { prices.put(MONTHLY, price); }
    public void setYearlySubsPrice(String price, ZooSettings settings) { prices.put(YEARLY, price); }

    /** The store's price and description of a product, "" until its details arrived. */
    public String getPrice(String sku) { return prices.getOrDefault(sku, ""); }
    /**
     * Like getPrice, this looks up the id exactly as passed, without lower-casing, so "Premium"
     * finds nothing.
     */
    public String getDescription(String sku) { return descriptions.getOrDefault(sku, ""); }

    /**
     * One entry per product; a later call replaces the earlier text.
     */
    public void setPremiumDescription(String text, ZooSettings settings) { descriptions.put(PREMIUM, text); }
    public void setCerdasDescription(String text, ZooSettings settings) { descriptions.put(CERDAS, text); }
    public void setAnimalsDescription(String text, ZooSettings settings) { descriptions.put(ANIMALS, text); }
    public void setMonthlySubsDescription(String text, ZooSettings settings) { descriptions.put(MONTHLY, text); }
    public void setYearlySubsDescription(String text, ZooSettings settings) { descriptions.put(YEARLY, text); }

    /**
     * These flags feed isPurchased; the monthly and yearly ones also unlock the premium id.
     */
    public void setPremiumActive(boolean value, ZooSettings settings) { setActive(PREMIUM, value); }
    public void setCerdasActive(boolean value, ZooSettings settings) { setActive(CERDAS, value); }
    public void setAnimalsActive(boolean value, ZooSettings settings) { setActive(ANIMALS, value); }
    public void setMonthlySubsActive(boolean value, ZooSettings settings) { setActive(MONTHLY, value); }
    public void setYearlySubsActive(boolean value, ZooSettings settings) { setActive(YEARLY, value); }

    /**
     * Acknowledged flags live in their own set and do not affect isPurchased.
     */
    public void setPremiumAcknowledged(boolean value) { setAcknowledged(PREMIUM, value); }
    public void setCerdasAcknowledged(boolean value) { setAcknowledged(CERDAS, value); }
    public void setAnimalsAcknowledged(boolean value) { setAcknowledged(ANIMALS, value); }
    public void setMonthlySubsAcknowledged(boolean value) { setAcknowledged(MONTHLY, value); }
    public void setYearlySubsAcknowledged(boolean value) { setAcknowledged(YEARLY, value); }
}
