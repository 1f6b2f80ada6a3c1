/*
 * One instance is made per tab row, each holding its fixed tab number, so one class serves all
 * three rows through selectTab.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

import android.view.View;

/**
 * A click on one of the three tabs.
 */
class BleLightsTabClickListener implements View.OnClickListener {
    final BleLightsActivity activity;
    final int tab;

    BleLightsTabClickListener(BleLightsActivity activity, int tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        activity.selectTab(tab);
    }
}
