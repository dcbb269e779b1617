package com.prironex.mountainphotoframes;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts, in the app's SharedPreferences, how often each screen was left. The screen stages its
 * count plus one when it opens and applies it when it is left.
 */
public class PreferenceStore {

    static final String PREFERENCES_NAME = "PreferenceStore";

    private final SharedPreferences preferences;
    // The screen's class name is its key.
    private final String key;
    private SharedPreferences.Editor pendingEdit;

    public PreferenceStore(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        key = context.getClass().getName();
    }

    public void prepare() {
        pendingEdit = preferences.edit().putInt(key, preferences.getInt(key, 0) + 1);
    }

    public boolean isReady() {
        return pendingEdit != null;
    }

    public void perform() {
        pendingEdit.apply();
        pendingEdit = null;
    }
}
