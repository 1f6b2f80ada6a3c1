/*
 * GridView with only the constructor used when inflating from XML; it adds no behavior.
 */
package com.belretor.oden.dxyled_telink.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGrideView extends GridView {
    public MyGrideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
