/*
 * Stand-in for the colour picker library that no registry serves: the builder of a dialog that
 * shows the colour wheel and hands the picked colour to its positive button's listener.
 */
package com.b.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.b.a.c_2;

public class b_2 {
    private final AlertDialog.Builder builder;
    private final c_2 wheel;

    private b_2(Context context) {
        builder = new AlertDialog.Builder(context);
        wheel = new c_2(context);
        builder.setView(wheel);
    }

    public static b_2 a(Context context) {
        return new b_2(context);
    }

    /** Title. */
    public b_2 a(String title) {
        builder.setTitle(title);
        return this;
    }

    /** The colour the wheel starts at. */
    public b_2 a(int initialColor) {
        wheel.setSelectedColor(initialColor);
        return this;
    }

    /** Wheel type; FLOWER, the only one, is the wheel of dots that c_2 draws. */
    public b_2 a(c_2.a_2 wheelType) {
        return this;
    }

    /** Density: how many rings of dots the wheel has. */
    public b_2 b(int density) {
        wheel.setDensity(density);
        return this;
    }

    /** Positive button, handing on the picked colour. */
    public b_2 a(String text, final a_2 listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int color = wheel.getSelectedColor();
                listener.a(dialog, color, new Integer[]{color});
            }
        });
        return this;
    }

    /** Negative button. */
    public b_2 a(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog a() {
        return builder.create();
    }
}
