/*
 * Reuses the date-picker layout, hides its month and day wheels, and maps the remaining wheel's
 * indices 0..n-1 onto the SparseArray's entries in key order. The setters only store values, so
 * the title, range and starting key must be set before initView builds the wheel. getValue then
 * turns the wheel index back into a key.
 */
package tv.aniu.dzlc.common.widget.pop;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.base.BaseDialog;

/**
 * Picks one entry of a SparseArray on a single wheel (the first wheel of dialog_date_picker);
 * getValue gives the chosen entry's key.
 */
public class SinglePickerDialog extends BaseDialog {
    private NumberPicker mPicker;
    private SparseArray<String> mRange = new SparseArray<>();
    private int mTitle;
    private int mValue;

    public SinglePickerDialog(Context context) {
        super(context);
    }

    @Override
    public int getContentId() {
        return R.layout.dialog_date_picker;
    }

    public void setTitleText(int title) {
        mTitle = title;
    }

    public void setRange(SparseArray<String> range) {
        mRange = range;
    }

    /**
     * Key of the entry shown first.
     */
    public void setValue(int value) {
        mValue = value;
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.title_tv)).setText(mTitle);
        findViewById(R.id.month_np).setVisibility(View.GONE);
        findViewById(R.id.day_np).setVisibility(View.GONE);
        mPicker = findViewById(R.id.year_np);
        String[] names = new String[mRange.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = mRange.valueAt(i);
        }
        mPicker.setMinValue(0);
        mPicker.setMaxValue(names.length - 1);
        mPicker.setDisplayedValues(names);
        mPicker.setWrapSelectorWheel(false);
        // indexOfKey returns a negative number for an absent key, so an unknown start value falls
        // back to the first entry; for example, keys {5, 10, 20} with value 10 select index 1.
        mPicker.setValue(Math.max(mRange.indexOfKey(mValue), 0));
    }

    /**
     * Key of the chosen entry.
     */
    public int getValue() {
        // With keys {5, 10, 20}, wheel index 2 gives back 20.
        return mRange.keyAt(mPicker.getValue());
    }
}
