/*
 * Stand-in for the app store's billing service, which is not rebuilt here. It answers unpaid: a
 * purchase goes through only for a product that a test itself has marked as owned.
 */
package billing;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class BillingHelper {
    public interface OnPurchaseFinishedListener {
        void onPurchaseFinished(String sku, boolean paid);
    }

    private final Set<String> owned = new HashSet<>();

    public boolean isOwned(String sku) {
        return owned.contains(sku);
    }

    /** For tests only: the store answers paid for this product from now on. */
    public void setOwned(String sku) {
        owned.add(sku);
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnPurchaseFinishedListener listener, String extraData) {
        listener.onPurchaseFinished(sku, isOwned(sku));
    }
}
