/*
 * Prepares the screen shown by FlashActivity. It creates the PreferenceStore and removes the title
 * bar before the base onCreate, then inflates the introduction layout. The class implements
 * HasViews but not OnViewChangedListener, and it registers no listener, so its setContentView
 * notifications bind no views and attach no handlers. Any view handling must be done by the base
 * class itself.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.belretor.oden.dxyled_telink.R;
import com.belretor.oden.dxyled_telink.core.PreferenceStore;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FlashActivity_ extends FlashActivity implements HasViews {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.introduction);
    }

    private void init_(Bundle savedInstanceState) {
        // The store exists before super.onCreate, so the base onCreate can read preferences.
        preferenceStore = new PreferenceStore(this);
        // The feature request must come before the setContentView call in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

}
