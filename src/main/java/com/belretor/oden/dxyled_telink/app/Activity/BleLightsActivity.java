/*
 * Hosts the connected light's screen: a title, three tab rows and a content area that shows the
 * light or scene fragment. Tab clicks reach selectTab through BleLightsTabClickListener. Renaming
 * takes a round trip: the dialog broadcasts ACTION_CHANGE_TITLE, and BleLightsChangeTitleReceiver
 * then calls changeTitle. The title field must hold the name before initViews runs.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belretor.oden.dxyled_telink.R;
import com.belretor.oden.dxyled_telink.app.roomlight.FieldViewFragment;
import com.belretor.oden.dxyled_telink.app.roomlight.RoomLightFragmentImpl;
import com.belretor.oden.dxyled_telink.app.view.CustomDialog;
import com.belretor.oden.dxyled_telink.core.PreferenceStore;

/**
 * The light screen: the light tab, the scene tab and the setting tab, which opens the alarms.
 */
public class BleLightsActivity extends Activity {

    PreferenceStore preferenceStore;
    CustomDialog dialog;
    /**
     * The name in the header; changeTitle updates this field and the header together.
     */
    String title;
    View sceneView;
    View settingView;
    View lightView;
    TextView lightText;
    TextView sceneText;
    TextView settingText;
    TextView titleText;
    ImageView backButton;
    ImageView menuButton;
    RelativeLayout lightLayout;
    RelativeLayout sceneLayout;
    RelativeLayout settingLayout;

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    void initViews() {
        titleText.setText(title);
        lightLayout.setOnClickListener(new BleLightsTabClickListener(this, 0));
        sceneLayout.setOnClickListener(new BleLightsTabClickListener(this, 1));
        settingLayout.setOnClickListener(new BleLightsTabClickListener(this, 2));
        selectTab(0);
    }

    /** 0 light, 1 scene, 2 setting. */
    void selectTab(int tab) {
        // The setting tab only opens the alarm list, so the visible tab and fragment stay as they
        // were.
        if (tab == 2) {
            startActivity(new Intent(this, AlarmSetActivity_.class));
            return;
        }
        lightView.setVisibility(tab == 0 ? View.VISIBLE : View.INVISIBLE);
        sceneView.setVisibility(tab == 1 ? View.VISIBLE : View.INVISIBLE);
        // Each switch creates a new fragment, and any tab other than 0 shows FieldViewFragment.
        getFragmentManager().beginTransaction()
                .replace(R.id.fl_content, tab == 0 ? new RoomLightFragmentImpl() : new FieldViewFragment())
                .commit();
    }

    void showTitleDialog() {
        EditText titleEdit = new EditText(this);
        // The box starts with the current title, so the user edits it instead of retyping it.
        titleEdit.setText(title);
        new AlertDialog.Builder(this)
                .setTitle(R.string.change_title)
                .setView(titleEdit)
                .setPositiveButton(android.R.string.ok, new BleLightsTitleDialogListener(this, titleEdit))
                .show();
    }

    void changeTitle(String newTitle) {
        title = newTitle;
        titleText.setText(title);
    }
}
