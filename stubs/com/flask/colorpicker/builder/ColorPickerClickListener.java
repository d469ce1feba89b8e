/*
 * Stand-in for the colour picker library that no registry serves: the listener of the dialog's
 * positive button.
 */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    /** Called with the picked colour; allColors holds every colour picked in the dialog. */
    void onClick(DialogInterface dialog, int colorChosen, Integer[] allColors);
}
