/*
 * Maps a persisted int in the range -50 to 50 onto a SeekBar from 0 to 100 and back. Binding
 * positions the bar from the stored value. Each progress change then converts, displays, persists
 * and reports the new value. valueText is found in onCreateView and used by updateValueText, so
 * the view must be created before it is bound.
 */
package com.beltera.batterydash.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.beltera.batterydash.R;

import java.util.Locale;

/**
 * A preference type that can display a SeekBar to adjust an Integer setting.
 */
public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener
{
    /**
     * The value references for the seekbar
     */
    private static final int interval = 1;
    /**
     * Found in onCreateView and reused for every text update.
     */
    private TextView valueText;

    public SeekBarPreference(Context context)
    {
        super(context);
    }

    public SeekBarPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SeekBarPreference(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Formats the value in the default locale, so the digits follow the user's locale.
     */
    private void updateValueText(int value)
    {
        valueText.setText(String.format(Locale.getDefault(), "%d", value));
    }

    @Override
    protected void onBindView(View view)
    {
        final SeekBar seekBar = (SeekBar) view.findViewById(R.id.seekBar);
        // A maximum of 100 with an offset of 50 gives 101 positions, centred on zero.
        seekBar.setMax(100);

        // With nothing stored, the value defaults to 0, which puts the bar at the centre position
        // 50.
        int value = getPersistedInt(0);
        // For example, a stored -20 gives progress (-20 / 1) + 50 = 30.
        seekBar.setProgress((value / interval) + 50);
        updateValueText(value);

        // The listener is attached after setProgress, so positioning the bar during bind does not
        // persist or report the value again.
        seekBar.setOnSeekBarChangeListener(this);

        super.onBindView(view);
    }

    @Override
    protected View onCreateView(ViewGroup parent)
    {
        super.onCreateView(parent);

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.pref_slider, parent, false);

        valueText = (TextView) view.findViewById(R.id.value);

        return view;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Reverses the bind mapping: progress 75 becomes (75 - 50) * 1 = 25.
        int value = (progress - 50 ) * interval;

        updateValueText(value);
        // Every change is persisted, including ones not made by the user, because fromUser is not
        // checked. The listener's return value is ignored.
        persistInt(value);
        callChangeListener(value);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {

    }
}
