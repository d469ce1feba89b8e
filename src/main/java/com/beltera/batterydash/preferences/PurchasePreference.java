/*
 * Replaces the standard preference row with the pref_purchase layout and wires its button to start
 * an in-app purchase. The purchase is launched through the static billing helper, current activity
 * and purchase listener held by SettingsActivity. Any exception thrown while launching is caught
 * and reported as a short toast.
 */
package com.beltera.batterydash.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.beltera.batterydash.R;
import com.beltera.batterydash.SettingsActivity;

/**
 * A preference type that shows a button to start the premium purchase.
 */
public class PurchasePreference extends Preference
{
    public PurchasePreference(Context context)
    {
        super(context);
    }

    public PurchasePreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public PurchasePreference(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onBindView(View view)
    {
        // The button is looked up in the view inflated by onCreateView.
        Button purchaseButton = (Button) view.findViewById(R.id.purchase_button);
        purchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The same "premium_upgrade" string is passed both as the item and as the
                    // final argument. The result is delivered to
                    // SettingsFragment.purchaseListener.
                    SettingsActivity.billingHelper.launchPurchaseFlow(SettingsActivity.currentActivity,
                            "premium_upgrade", 10001,   SettingsActivity.SettingsFragment.purchaseListener, "premium_upgrade");
                } catch (Exception e) {
                    // The catch covers any Exception, including failures from the static fields
                    // being unset, and only shows a message.
                    Toast.makeText(view.getContext(), view.getContext().getString(R.string.pref_purchase_error), Toast.LENGTH_SHORT).show();
                }
            }
        });

        super.onBindView(view);
    }

    @Override
    protected View onCreateView(ViewGroup parent)
    {
        // The base view is created and then discarded in favor of the custom pref_purchase layout.
        super.onCreateView(parent);

        // The custom layout is inflated without attaching it, because the preference framework
        // attaches the returned view itself.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.pref_purchase, parent, false);

        return view;
    }
}
