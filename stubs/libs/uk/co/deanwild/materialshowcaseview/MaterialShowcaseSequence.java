// Stand-in for MaterialShowcaseView, not served at a version the sources can use: shows its items
// one after another and reports each dismissal. A sequence with an id remembers how far it got
// and goes on from there, so it is shown once.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseSequence {
    private static final String PREFS_NAME = "material_showcaseview_prefs";
    private final Activity activity;
    private final String sequenceId;
    private final List<MaterialShowcaseView> items = new ArrayList<>();
    private ShowcaseConfig config = new ShowcaseConfig();
    private OnSequenceItemDismissedListener onItemDismissedListener;
    private SharedPreferences preferences;
    private int position;

    public interface OnSequenceItemDismissedListener {
        void onDismiss(MaterialShowcaseView itemView, int position);
    }

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        this.activity = activity;
        this.sequenceId = sequenceId;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    /**
     * The item points at targetView; the overlay shows content and a button with dismissText.
     */
    public MaterialShowcaseSequence addSequenceItem(View targetView, String content, String dismissText) {
        items.add(new MaterialShowcaseView(activity, targetView, content, dismissText));
        return this;
    }

    public void setOnItemDismissedListener(OnSequenceItemDismissedListener listener) {
        onItemDismissedListener = listener;
    }

    public void start() {
        preferences = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        position = preferences.getInt(sequenceId, 0);
        showNext();
    }

    private void showNext() {
        if (position < items.size()) {
            items.get(position).show(this, config.delay);
        }
    }

    void onItemDismissed(MaterialShowcaseView itemView) {
        int dismissed = position++;
        preferences.edit().putInt(sequenceId, position).apply();
        if (onItemDismissedListener != null) {
            onItemDismissedListener.onDismiss(itemView, dismissed);
        }
        showNext();
    }
}
