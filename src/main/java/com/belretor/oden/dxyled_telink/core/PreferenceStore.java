/*
 * Typed access to the private "PreferenceStore" preferences file through the androidannotations
 * helper. Each method returns a field bound to one key, and that field's default applies while the
 * key is unset.
 */
package com.belretor.oden.dxyled_telink.core;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;

public class PreferenceStore extends SharedPreferencesHelper {

    public PreferenceStore(Context context) {
        super(context.getSharedPreferences("PreferenceStore", Context.MODE_PRIVATE));
    }

    /**
     * Defaults: lightMode 0, brightness 100, colorTemp 255, lightOn true.
     */
    public IntPrefField lightMode() {
        return intField("lightMode", 0);
    }

    public IntPrefField brightness() {
        return intField("brightness", 100);
    }

    public IntPrefField colorTemp() {
        return intField("colorTemp", 255);
    }

    public BooleanPrefField lightOn() {
        return booleanField("lightOn", true);
    }
}
