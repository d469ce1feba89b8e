/*
 * Launcher activity that reads whether premium is owned, starts the battery service and shows the
 * preference screen. A paid purchase sets the shared premium flag and unlocks the theme and color
 * preferences in place.
 */
package com.beltera.batterydash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.widget.Toast;

import com.beltera.batterydash.preferences.ColorPickerPreference;
import com.beltera.batterydash.preferences.ThemePickerPreference;

import billing.BillingHelper;

/**
 * Launcher activity: starts the monitor service and shows the settings screen.
 */
public class SettingsActivity extends Activity {
    public static final String PREMIUM_SKU = "premium_upgrade";

    /**
     * These static references are set again on each onCreate, and the billing helper is created
     * fresh each time.
     */
    public static Activity currentActivity;
    public static BillingHelper billingHelper;

    private static boolean premium;

    /**
     * Whether premium is owned; locked themes and the color lock depend on it.
     */
    public static boolean getDelegate() {
        return premium;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
        billingHelper = new BillingHelper();
        // Premium is read once per creation; afterwards only the purchase listener changes it, and
        // only to true.
        premium = billingHelper.isOwned(PREMIUM_SKU);

        // Starting a service that is already running only delivers another start command, so
        // recreating the activity does not add a second overlay.
        startService(new Intent(this, BatteryMonitorService.class));

        // On recreation the fragment manager restores the existing fragment, so adding another
        // would stack two screens.
        if (savedInstanceState == null)
            getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
    }

    public static class SettingsFragment extends PreferenceFragment {
        public static BillingHelper.OnPurchaseFinishedListener purchaseListener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences);

            // Kept in a static field so purchase code elsewhere can reach it. An unpaid result
            // shows an error toast and changes nothing.
            purchaseListener = new BillingHelper.OnPurchaseFinishedListener() {
                @Override
                public void onPurchaseFinished(String sku, boolean paid) {
                    if (!paid) {
                        Toast.makeText(getActivity(), R.string.pref_purchase_error, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    premium = true;
                    ((ThemePickerPreference) findPreference(BatteryMonitorService.PREF_THEME)).unlockAll();
                    ((ColorPickerPreference) findPreference("colorCustom")).hideLockIcon();
                }
            };
        }
    }
}
