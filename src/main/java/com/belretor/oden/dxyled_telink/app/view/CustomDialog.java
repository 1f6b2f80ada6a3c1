/*
 * Dialog whose content is built in code by create rather than from a layout resource; callers show
 * and dismiss it themselves.
 */
package com.belretor.oden.dxyled_telink.app.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belretor.oden.dxyled_telink.R;

/**
 * The "connecting" dialog: a spinner and a line of text.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static CustomDialog create(Context context) {
        CustomDialog dialog = new CustomDialog(context);
        // LinearLayout is horizontal by default, so the spinner and the connecting text sit side
        // by side.
        LinearLayout layout = new LinearLayout(context);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(R.string.connecting);
        layout.addView(text);
        dialog.setContentView(layout);
        return dialog;
    }
}
