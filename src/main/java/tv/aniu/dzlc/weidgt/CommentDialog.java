/*
 * Finds the text field and both buttons in initView and wires them. The listener, fixed at
 * construction, receives only trimmed, non-blank text.
 */
package tv.aniu.dzlc.weidgt;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.listener.OnDataChangedListener;

/**
 * Comment box (layout_comment): submit hands the typed text to the listener, cancel closes.
 */
public class CommentDialog extends BaseDialog {
    /**
     * Called after the dialog is dismissed and used directly, so a non-null listener must be
     * passed in.
     */
    private final OnDataChangedListener<String> mListener;
    private EditText editComment;

    public CommentDialog(Context context, OnDataChangedListener<String> listener) {
        super(context);
        mListener = listener;
        setCanceledOnTouchOutside(true);
    }

    @Override
    public int getContentId() {
        return R.layout.layout_comment;
    }

    @Override
    public void initView() {
        super.initView();
        editComment = findViewById(R.id.edit_comment);
        findViewById(R.id.img_comment_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.img_comment_submit).setOnClickListener(this::onSubmit);
    }

    private void onSubmit(View v) {
        String text = editComment.getText().toString().trim();
        // Blank or whitespace-only input is ignored and the dialog stays open.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Dismissing first means the listener runs with this dialog already closing, so it can
        // open another one.
        dismiss();
        mListener.onDataChanged(text);
    }
}
