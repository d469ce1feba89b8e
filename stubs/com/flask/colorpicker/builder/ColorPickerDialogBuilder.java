/*
 * Stand-in for the colour picker library that no registry serves: the builder of a dialog that
 * shows the colour wheel and hands the picked colour to its positive button's listener.
 */
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.flask.colorpicker.ColorPickerView;

public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private final ColorPickerView wheel;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        wheel = new ColorPickerView(context);
        builder.setView(wheel);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    /** The colour the wheel starts at. */
    public ColorPickerDialogBuilder initialColor(int initialColor) {
        wheel.setSelectedColor(initialColor);
        return this;
    }

    /** FLOWER, the only type, is the wheel of dots that ColorPickerView draws. */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        // The argument is ignored in this stub, unlike the library, where the wheel type chooses
        // how the wheel is drawn.
        return this;
    }

    /** How many rings of dots the wheel has. */
    public ColorPickerDialogBuilder density(int density) {
        wheel.setDensity(density);
        return this;
    }

    /** Hands on the picked colour. */
    public ColorPickerDialogBuilder setPositiveButton(String text, final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int color = wheel.getSelectedColor();
                listener.onClick(dialog, color, new Integer[]{color});
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        return builder.create();
    }
}
