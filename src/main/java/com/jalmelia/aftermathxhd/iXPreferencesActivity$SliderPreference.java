package com.jalmelia.aftermathxhd;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

/**
 * Stores an int from 0 to 100 under its key and shows it as a seek bar in the widget frame.
 */
public class iXPreferencesActivity$SliderPreference extends Preference implements SeekBar.OnSeekBarChangeListener {

    private int progress;

    @Override
    protected View onCreateView(ViewGroup parent) {
        View view = super.onCreateView(parent);
        ViewGroup widget = (ViewGroup)view.findViewById(android.R.id.widget_frame);
        widget.setVisibility(View.VISIBLE);
        View seekBarLayout = LayoutInflater.from(getContext()).inflate(R.layout.slider_preference, widget, true);
        SeekBar seekBar = (SeekBar)seekBarLayout.findViewById(R.id.slider);
        // This range matches the clamping in onGetDefaultValue.
        seekBar.setMax(100);
        seekBar.setProgress(this.progress);
        seekBar.setOnSeekBarChangeListener(this);
        return view;
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // A missing default becomes 50. Out-of-range values are clamped, so 150 becomes 100 and -5
        // becomes 0.
        int value = a.getInt(index, 50);
        if (value < 0) value = 0;
        else if (value > 100) value = 100;
        return value;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.progress = progress;
        // Every movement is persisted immediately, not only on release. notifyChanged rebinds the
        // view.
        persistInt(this.progress);
        notifyChanged();
    }

    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // A null default becomes 50. When restoring, the stored value wins; otherwise the default
        // is written out.
        progress = (defaultValue != null) ? (Integer)defaultValue : 50;
        if (!restoreValue) {
            persistInt(progress);
        } else {
            progress = getPersistedInt(progress);
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {}

    public void onStopTrackingTouch(SeekBar seekBar) {}

    public iXPreferencesActivity$SliderPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
