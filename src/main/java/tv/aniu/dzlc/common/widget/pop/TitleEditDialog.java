/*
 * A dialog with a title and a single length-limited text field, whose title, hint, text and max
 * length can be set before or after its views exist. Each setter saves the value and also applies
 * it at once if initView has already found the views; initView then applies whatever was saved.
 * The limit defaults to 6 chars, and getEditText can only be called after initView.
 */
package tv.aniu.dzlc.common.widget.pop;

import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.base.BaseDialog;

public class TitleEditDialog extends BaseDialog {
    public TextView title_tv;
    private EditText mEditText;
    public TextView confirm_tv;
    private String title;
    private String hint;
    private String text;
    /**
     * Applied as an InputFilter.LengthFilter, so typing or pasting is cut at 6 chars unless
     * setMaxLength is called.
     */
    private int maxLength = 6;
    /**
     * Zero means no setBtnColor call, and the confirm text keeps the color from the layout.
     */
    private int color;

    /**
     * Only read in initView, so calling it after the views are built has no effect on the button.
     */
    public void setBtnColor(int color) {
        this.color = color;
    }

    /**
     * mEditText is only set in initView, so calling this earlier throws NullPointerException.
     */
    public String getEditText() {
        return mEditText.getText().toString();
    }

    public TitleEditDialog(Context context) {
        super(context);
    }

    @Override
    public int getContentId() {
        return R.layout.dialog_title_edit;
    }

    @Override
    public void initView() {
        super.initView();
        title_tv = (TextView) findViewById(R.id.tv_title);
        mEditText = (EditText) findViewById(R.id.et_url);
        if (title != null) {
            title_tv.setText(title);
        }
        mEditText.setHint(hint == null ? "" : hint);
        mEditText.setText(text != null ? text : "");
        // setFilters replaces every filter on the field, so this length filter is the only one.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        confirm_tv = (TextView) findViewById(R.id.confirm_tv);
        if (color != 0) {
            confirm_tv.setTextColor(color);
        }
    }

    public void setTitle(String title) {
        this.title = title;
        if (title_tv != null) {
            title_tv.setText(title);
        }
    }

    public void setHint(String hint) {
        this.hint = hint;
        if (mEditText != null) {
            mEditText.setHint(hint);
        }
    }

    public void setText(String text) {
        this.text = text;
        if (mEditText != null) {
            mEditText.setText(text);
        }
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        if (mEditText != null) {
            // Text already longer than the new limit is not trimmed, because the filter only
            // checks later edits.
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }
}
