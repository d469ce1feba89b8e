/*
 * Settings preference that shows a grid of theme cards, stores the chosen theme's numeric id as a
 * string, and keeps some cards disabled unless SettingsActivity.getDelegate() returns true.
 * onCreateView inflates the picker layout and creates empty view lists. onBindView then fills
 * those lists and gives every card a click handler that calls setSelectedTheme, which persists the
 * id and notifies the change listener. unlockAll enables every collected card and hides every
 * collected lock view, so it has an effect only after a bind. onSetInitialValue runs
 * setSelectedTheme once at start, with the persisted string or the default.
 */
package com.beltera.batterydash.preferences;

import android.content.Context;
import android.preference.Preference;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltera.batterydash.R;
import com.beltera.batterydash.SettingsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThemePickerPreference extends Preference {
    /**
     * Cards found in the last onBindView, in the map's iteration order; null until onCreateView
     * has run.
     */
    private List<CardView> cardViews;
    /**
     * Views named by lockIds, which unlockAll hides all together.
     */
    private List<View> lockViews;

    /**
     * Theme id as a decimal string, so theme 7 is "7"; null until onSetInitialValue or a click
     * sets it.
     */
    private String selectedTheme;

    // Theme id mapped to its button id and whether the theme is locked until unlocked
    private Map<Integer, Pair<Integer, Boolean>> themeButtons = new HashMap<Integer, Pair<Integer, Boolean>>() {{
            // Ids 0 to 18 each appear once; a HashMap keeps no insertion order, so this grouping
            // does not decide the bind order.
            put(14, new Pair<>(R.id.pref_theme_hidden_button, false));

            put(0, new Pair<>(R.id.pref_theme_rounded_button, false));
            put(1, new Pair<>(R.id.pref_theme_oval_button, false));
            put(2, new Pair<>(R.id.pref_theme_out_button, false));
            put(3, new Pair<>(R.id.pref_theme_line_button, false));
            put(4, new Pair<>(R.id.pref_theme_status_bar_button, false));
            put(6, new Pair<>(R.id.pref_theme_vertical_line_button, false));
            put(7, new Pair<>(R.id.pref_theme_wave_button, false));
            put(8, new Pair<>(R.id.pref_theme_mini_button, false));
            put(12, new Pair<>(R.id.pref_theme_oval_transparent_button, false));
            put(13, new Pair<>(R.id.pref_theme_naked_transparent_button, false));
            put(15, new Pair<>(R.id.pref_theme_square_grid_button, false));
            put(18, new Pair<>(R.id.pref_theme_step_bar_button, false));

            // The six locked themes. lockIds also holds six lock views, but nothing pairs a lock
            // with its card, so all are unlocked at once.
            put(16, new Pair<>(R.id.pref_theme_hive_button, true));
            put(11, new Pair<>(R.id.pref_theme_dots_button, true));
            put(17, new Pair<>(R.id.pref_theme_dot_loader_button, true));
            put(9, new Pair<>(R.id.pref_theme_wave_status_bar_button, true));
            put(10, new Pair<>(R.id.pref_theme_out_bars_button, true));
            put(5, new Pair<>(R.id.pref_theme_big_rounded_button, true));
        }};

    /**
     * Lock overlay ids, looked up again in each bound layout.
     */
    private List<Integer> lockIds = Arrays.asList(R.id.pref_theme_hive_lock, R.id.pref_theme_dots_lock, R.id.pref_theme_dots_loader_lock,
            R.id.pref_theme_wave_status_bar_lock, R.id.pref_theme_out_bars_lock, R.id.pref_theme_big_rounded_lock);

    public ThemePickerPreference(Context context) {
        super(context);
    }

    public ThemePickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemePickerPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getSelectedTheme() {
        return selectedTheme;
    }

    /**
     * Stores the id, writes it to this preference's persisted storage, then passes it to the
     * change listener; card clicks and onSetInitialValue both come through here.
     */
    public void setSelectedTheme(String theme) {
        this.selectedTheme = theme;
        persistString(selectedTheme);
        callChangeListener(this.selectedTheme);
    }

    /**
     * The null checks let this run before onCreateView; the lists hold views only after
     * onBindView, so an earlier call changes nothing.
     */
    public void unlockAll(){
        if(cardViews != null){
            for(CardView cardView: cardViews){
                cardView.setEnabled(true);
                cardView.setClickable(true);
            }
        }
        if(lockViews != null){
            for(View lockView: lockViews){
                lockView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Relies on onCreateView having created cardViews and lockViews; a bind before that throws on
     * clear.
     */
    @Override
    protected void onBindView(View view) {
        // Each bind collects the views of the layout it binds, dropping those of an earlier bind.
        lockViews.clear();
        cardViews.clear();
        for(Integer lockId: lockIds){
            View lockView = view.findViewById(lockId);
            lockViews.add(lockView);
        }

        for(Map.Entry<Integer, Pair<Integer,Boolean>> set:
                themeButtons.entrySet()) {

            final int themeId = set.getKey();
            Pair<Integer, Boolean> pair = set.getValue();
            int themeButtonId = pair.first;
            // The cast assumes every button id names a CardView in the picker layout.
            CardView cardView = (CardView)view.findViewById(themeButtonId);

            // The listener captures themeId, so clicking the card for id 7 selects "7".
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String theme = String.valueOf(themeId);
                    setSelectedTheme(theme);
                }
            });

            // Disabling must come after setOnClickListener, which makes a view clickable again;
            // locked cards stay inert unless the delegate flag is true.
            if(pair.second && !SettingsActivity.getDelegate()){
                cardView.setEnabled(false);
                cardView.setClickable(false);
            }

            cardViews.add(cardView);
        }

        // When the flag is true, this re-enables all cards and hides the lock views; when it is
        // false, the lock views keep the visibility the layout gives them.
        if(SettingsActivity.getDelegate()){
            unlockAll();
        }

        super.onBindView(view);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        // The base view is discarded and only the picker layout is returned, inflated unattached
        // so the parent adds it itself.
        super.onCreateView(parent);

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View layout = layoutInflater.inflate(R.layout.pref_theme_picker, parent, false);

        // New lists for each created view; onBindView clears them and needs them to be non-null.
        cardViews = new ArrayList<>();
        lockViews = new ArrayList<>();

        return layout;
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        // On restore, the fallback is the current selectedTheme, which is null on first run;
        // otherwise defaultValue must be a String. Either way setSelectedTheme persists it again,
        // so a default of "0" writes "0".
        setSelectedTheme(restorePersistedValue ? getPersistedString(selectedTheme) : (String) defaultValue);
    }
}
