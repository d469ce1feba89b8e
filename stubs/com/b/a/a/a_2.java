/*
 * Stand-in for the colour picker library that no registry serves: the listener of the dialog's
 * positive button.
 */
package com.b.a.a;

import android.content.DialogInterface;

public interface a_2 {
    /** Called with the picked colour; allColors holds every colour picked in the dialog. */
    void a(DialogInterface dialog, int colorChosen, Integer[] allColors);
}
