/*
 * Dialog with a single text field whose hint and text can be preset before or after its views
 * exist, and whose current content is read back with getEditText.
 */
package tv.aniu.dzlc.common.widget.pop;

import android.content.Context;
import android.widget.EditText;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.base.BaseDialog;

public class EditDialog extends BaseDialog {
    private EditText mEditText;
    private String text;
    private String hint;

    public EditDialog(Context context) {
        super(context);
    }

    @Override
    public int getContentId() {
        return R.layout.dialog_edit;
    }

    public String getEditText() {
        return mEditText.getText().toString();
    }

    @Override
    public void initView() {
        super.initView();
        mEditText = (EditText) findViewById(R.id.et_url);
        mEditText.setHint(hint == null ? "" : hint);//hint是提示文字内容
        mEditText.setText(text == null ? "" : text);//text是输入文字
    }

    public void setHint(String hint) {
        this.hint = hint;
        // Before initView the value is only stored, and initView applies it with null turned into
        // an empty string; afterwards it goes to the field at once, null included.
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
}
