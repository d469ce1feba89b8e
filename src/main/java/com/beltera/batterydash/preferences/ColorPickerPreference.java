/*
 * Shows six custom dash color swatches and a restore-defaults button. Binding loads the stored
 * colors through DashView into static fields, paints each CardView swatch, and wires each swatch
 * to a color picker dialog. Picking a color saves that color's own int key in the default
 * SharedPreferences and repaints the swatch. It then persists one JSON-style string holding all
 * six colors and passes it to the change listener. The static fields are shared by every instance
 * and every dialog callback. onCreateView runs before onBindView, and that is what makes the lock
 * icon available to hideLockIcon.
 */
package com.beltera.batterydash.preferences;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beltera.batterydash.R;
import com.beltera.batterydash.SettingsActivity;
import com.beltera.batterydash.views.DashView;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.util.Locale;

/**
 * A preference type that lets the user pick the custom dash colors.
 */
public class ColorPickerPreference extends Preference
{
    /**
     * Static, so every instance and callback shares one set. Each bind reloads them from DashView,
     * and each picker or restore callback overwrites them. Every serialized string is built from
     * all six fields as they stand when it is formatted.
     */
    private static int chargingColor;
    private static int highColor;
    private static int mediumColor;
    private static int lowColor;
    private static int textColor;
    private static int backgroundColor;

    /**
     * Assigned only in onCreateView, so it stays null until the custom layout has been inflated.
     */
    private ImageView lockIcon;
    /**
     * The swatch views are kept as fields so the restore-defaults callback can repaint all six at
     * once, not just the one that was clicked.
     */
    private CardView chargingButton;
    private CardView highButton;
    private CardView mediumButton;
    private CardView lowButton;
    private CardView textButton;
    private CardView backgroundButton;

    public ColorPickerPreference(Context context)
    {
        super(context);
    }

    public ColorPickerPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ColorPickerPreference(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Builds the picker from the clicked view's context with a flower wheel at density 12, seeded
     * with the color the swatch currently shows. Only the positive button runs colorListener with
     * the chosen color.
     */
    private void showColorDialog(View clickedView, int colorCurrent, ColorPickerClickListener colorListener) {
        ColorPickerDialogBuilder.with(clickedView.getContext())
                .setTitle(clickedView.getContext().getString(R.string.color_dialog_picker_title))
                .initialColor(colorCurrent)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setPositiveButton(clickedView.getContext().getString(R.string.color_dialog_picker_yes),colorListener)
                .setNegativeButton(clickedView.getContext().getString(R.string.color_dialog_picker_no), new DialogInterface.OnClickListener() {
                    // Cancelling the picker leaves every field and stored preference untouched.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .build()
                .show();
    }

    /**
     * The null check covers calls made before onCreateView has found the icon.
     */
    public void hideLockIcon()
    {
        if (lockIcon != null)
            lockIcon.setVisibility(View.GONE);
    }

    @Override
    protected void onBindView(View view)
    {
        // Reloads the stored colors first so the static fields and the swatches below reflect
        // saved values rather than leftovers from an earlier bind.
        DashView.loadPreferences(view.getContext());
        chargingColor = DashView.getChargingColor();
        highColor = DashView.getHighColor();
        mediumColor = DashView.getMediumColor();
        lowColor = DashView.getLowColor();
        textColor = DashView.getTextColor();
        backgroundColor = DashView.getBackgroundColor();
        // One editor is shared by every callback created in this bind. Each commit writes
        // synchronously, so a stored value is in place before the string is formatted and the
        // listener is notified.
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(view.getContext()).edit();

        chargingButton = (CardView) view.findViewById(R.id.pref_color_charging_button);
        // The swatch's card color is the visible indicator of the current color and is kept in
        // step with the field on every change.
        chargingButton.setCardBackgroundColor(chargingColor);
        chargingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View clickedView)
            {
                // The dialog starts from the current static value, so reopening it shows the last
                // color chosen.
                showColorDialog(clickedView,chargingColor, new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int colorChosen, Integer[] allColors) {
                        // The field is updated before formatting so the serialized string carries
                        // the new color.
                        chargingColor = colorChosen;
                        // Each swatch writes its own int key. The restore handler writes the same
                        // six keys together.
                        editor.putInt("colorCustomCharging",colorChosen);
                        editor.commit();
                        ((CardView) clickedView).setCardBackgroundColor(colorChosen);
                        // Locale.ENGLISH keeps the digits ASCII. Colors print as signed ints, so
                        // opaque red 0xFFFF0000 appears as "-65536".
                        String customColor = String.format(Locale.ENGLISH,"{\"charging\":\"%d\", \"high\":\"%d\", \"medium\":\"%d\", \"low\":\"%d\", \"text\":\"%d\", \"background\":\"%d\"}",
                                chargingColor, highColor, mediumColor, lowColor, textColor, backgroundColor);
                        // persistString stores the combined string under this preference's own
                        // key. callChangeListener's return value is ignored, so a listener
                        // returning false does not undo the save.
                        persistString(customColor);
                        callChangeListener(customColor);
                    }
                });
            }
        });

        // Same flow as the charging swatch, but for the high color and the colorCustomHigh key.
        highButton = (CardView) view.findViewById(R.id.pref_color_high_button);
        highButton.setCardBackgroundColor(highColor);
        highButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View clickedView)
            {
                showColorDialog(clickedView,highColor, new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int colorChosen, Integer[] allColors) {
                        // The field is updated before formatting so the string carries the new
                        // high color.
                        highColor = colorChosen;
                        editor.putInt("colorCustomHigh",colorChosen);
                        editor.commit();
                        ((CardView) clickedView).setCardBackgroundColor(colorChosen);
                        String customColor = String.format(Locale.ENGLISH,"{\"charging\":\"%d\", \"high\":\"%d\", \"medium\":\"%d\", \"low\":\"%d\", \"text\":\"%d\", \"background\":\"%d\"}",
                                chargingColor, highColor, mediumColor, lowColor, textColor, backgroundColor);
                        persistString(customColor);
                        callChangeListener(customColor);
                    }
                });
            }
        });

        // Same flow as the charging swatch, but for the medium color and the colorCustomMedium
        // key.
        mediumButton = (CardView) view.findViewById(R.id.pref_color_medium_button);
        mediumButton.setCardBackgroundColor(mediumColor);
        mediumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View clickedView)
            {
                showColorDialog(clickedView,mediumColor, new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int colorChosen, Integer[] allColors) {
                        // The field is updated before formatting so the string carries the new
                        // medium color.
                        mediumColor = colorChosen;
                        editor.putInt("colorCustomMedium",colorChosen);
                        editor.commit();
                        ((CardView) clickedView).setCardBackgroundColor(colorChosen);
                        String customColor = String.format(Locale.ENGLISH,"{\"charging\":\"%d\", \"high\":\"%d\", \"medium\":\"%d\", \"low\":\"%d\", \"text\":\"%d\", \"background\":\"%d\"}",
                                chargingColor, highColor, mediumColor, lowColor, textColor, backgroundColor);
                        persistString(customColor);
                        callChangeListener(customColor);
                    }
                });
            }
        });

        // Same flow as the charging swatch, but for the low color and the colorCustomLow key.
        lowButton = (CardView) view.findViewById(R.id.pref_color_low_button);
        lowButton.setCardBackgroundColor(lowColor);
        lowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View clickedView)
            {
                showColorDialog(clickedView, lowColor, new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int colorChosen, Integer[] allColors) {
                        // The field is updated before formatting so the string carries the new low
                        // color.
                        lowColor = colorChosen;
                        editor.putInt("colorCustomLow",colorChosen);
                        editor.commit();
                        ((CardView) clickedView).setCardBackgroundColor(colorChosen);
                        String customColor = String.format(Locale.ENGLISH,"{\"charging\":\"%d\", \"high\":\"%d\", \"medium\":\"%d\", \"low\":\"%d\", \"text\":\"%d\", \"background\":\"%d\"}",
                                chargingColor, highColor, mediumColor, lowColor, textColor, backgroundColor);
                        persistString(customColor);
                        callChangeListener(customColor);
                    }
                });
            }
        });

        // Same flow as the charging swatch, but for the text color and the colorCustomText key.
        textButton = (CardView) view.findViewById(R.id.pref_color_text_button);
        textButton.setCardBackgroundColor(textColor);
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View clickedView)
            {
                showColorDialog(clickedView,textColor, new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int colorChosen, Integer[] allColors) {
                        // The field is updated before formatting so the string carries the new
                        // text color.
                        textColor = colorChosen;
                        editor.putInt("colorCustomText",colorChosen);
                        editor.commit();
                        ((CardView) clickedView).setCardBackgroundColor(colorChosen);
                        String customColor = String.format(Locale.ENGLISH,"{\"charging\":\"%d\", \"high\":\"%d\", \"medium\":\"%d\", \"low\":\"%d\", \"text\":\"%d\", \"background\":\"%d\"}",
                                chargingColor, highColor, mediumColor, lowColor, textColor, backgroundColor);
                        persistString(customColor);
                        callChangeListener(customColor);
                    }
                });
            }
        });

        // Same flow as the charging swatch, but for the background color and the
        // colorCustomBackground key.
        backgroundButton = (CardView) view.findViewById(R.id.pref_color_background_button);
        backgroundButton.setCardBackgroundColor(backgroundColor);
        backgroundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View clickedView)
            {
                showColorDialog(clickedView,backgroundColor, new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int colorChosen, Integer[] allColors) {
                        // The field is updated before formatting so the string carries the new
                        // background color.
                        backgroundColor = colorChosen;
                        editor.putInt("colorCustomBackground",colorChosen);
                        editor.commit();
                        ((CardView) clickedView).setCardBackgroundColor(colorChosen);
                        String customColor = String.format(Locale.ENGLISH,"{\"charging\":\"%d\", \"high\":\"%d\", \"medium\":\"%d\", \"low\":\"%d\", \"text\":\"%d\", \"background\":\"%d\"}",
                                chargingColor, highColor, mediumColor, lowColor, textColor, backgroundColor);
                        persistString(customColor);
                        callChangeListener(customColor);
                    }
                });
            }
        });

        // The restore button is only needed inside this bind, so it is kept as a local variable.
        CardView restoreDefaultButton = (CardView) view.findViewById(R.id.pref_color_restore_default_button);
        restoreDefaultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView)
            {
                // The confirmation dialog guards the reset. The negative button is given a null
                // listener, so declining changes nothing.
                new android.support.v7.app.AlertDialog.Builder(clickedView.getContext())
                        .setIcon(R.drawable.ic_danger)
                        .setTitle(R.string.color_dialog_restore_default_title)
                            .setMessage(R.string.color_dialog_restore_default_desc)
                        .setPositiveButton(R.string.color_dialog_restore_default_yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // All six fields are reset to DashView's defaults before anything
                                // is written, so the keys, swatches and string all agree.
                                backgroundColor = DashView.getDefaultBackgroundColor();
                                chargingColor = DashView.getDefaultChargingColor();
                                highColor = DashView.getDefaultHighColor();
                                mediumColor = DashView.getDefaultMediumColor();
                                lowColor = DashView.getDefaultLowColor();
                                textColor = DashView.getDefaultTextColor();
                                // All six keys are queued and then saved with a single commit.
                                editor.putInt("colorCustomText",textColor);
                                editor.putInt("colorCustomLow",lowColor);
                                editor.putInt("colorCustomMedium",mediumColor);
                                editor.putInt("colorCustomHigh",highColor);
                                editor.putInt("colorCustomCharging",chargingColor);
                                editor.putInt("colorCustomBackground",backgroundColor);
                                editor.commit();
                                // These are the swatch fields assigned earlier in this bind, so
                                // they are set by the time the dialog can fire.
                                textButton.setCardBackgroundColor(textColor);
                                lowButton.setCardBackgroundColor(lowColor);
                                mediumButton.setCardBackgroundColor(mediumColor);
                                highButton.setCardBackgroundColor(highColor);
                                chargingButton.setCardBackgroundColor(chargingColor);
                                backgroundButton.setCardBackgroundColor(backgroundColor);
                                // The string is built from the freshly reset fields and is
                                // persisted and reported just as a single-color change would be.
                                String customColor = String.format(Locale.ENGLISH,"{\"charging\":\"%d\", \"high\":\"%d\", \"medium\":\"%d\", \"low\":\"%d\", \"text\":\"%d\", \"background\":\"%d\"}",
                                        chargingColor, highColor, mediumColor, lowColor, textColor, backgroundColor);
                                persistString(customColor);
                                callChangeListener(customColor);
                            }
                        })
                        .setNegativeButton(R.string.color_dialog_restore_default_no, null)
                        .show();
            }
        });
        // The lock icon is hidden only when SettingsActivity.getDelegate() returns true.
        if(SettingsActivity.getDelegate())
            hideLockIcon();
        // The base binding runs after the custom wiring.
        super.onBindView(view);
    }

    @Override
    protected View onCreateView(ViewGroup parent)
    {
        // The base view is created and then discarded in favor of the pref_color_picker layout.
        super.onCreateView(parent);

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.pref_color_picker, parent, false);

        // The icon is captured here so hideLockIcon can act on it during or after bind.
        lockIcon = (ImageView) view.findViewById(R.id.ic_lock_blue);

        return view;
    }
}
