/*
 * Shows a comment-entry dialog whose title, tip, hint and script callback come from a JSON string.
 * On submit it hands the listener a "javascript:" URL that calls that callback with the typed
 * text. The constructor looks up the views and applies the config. onClick closes the dialog,
 * schedules the keyboard to hide, and builds the URL only for the submit button.
 */
package tv.aniu.dzlc.weidgt;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.listener.OnDataChangedListener;

public class JsCommentDialog extends BaseDialog implements View.OnClickListener {
    private OnDataChangedListener<String> mListener;
    private EditText editComment;
    private InputMethodManager imm;
    /**
     * Function name from the config, spliced verbatim into the script URL; it stays null when the
     * JSON does not parse to an object.
     */
    private String callback;

    public JsCommentDialog(Context context, String title, OnDataChangedListener<String> listener) {
        super(context);
        mListener = listener;
        imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        setCanceledOnTouchOutside(true);
        TextView tvTitle = findViewById(R.id.title);
        TextView tvTip = findViewById(R.id.tip);
        editComment = findViewById(R.id.edit_comment);
        findViewById(R.id.img_comment_cancel).setOnClickListener(this);
        findViewById(R.id.img_comment_submit).setOnClickListener(this);
        CommentConfig commentConfig = JSON.parseObject(title, CommentConfig.class);
        if (commentConfig == null) return;
        // Each text is applied only when non-empty, so the layout's defaults remain otherwise.
        if (!TextUtils.isEmpty(commentConfig.title)) tvTitle.setText(commentConfig.title);
        if (!TextUtils.isEmpty(commentConfig.tip)) tvTip.setText(commentConfig.tip);
        if (!TextUtils.isEmpty(commentConfig.hint)) editComment.setHint(commentConfig.hint);
        callback = commentConfig.callback;
    }

    @Override
    public int getContentId() {
        return R.layout.layout_comment;
    }


    private void hideKeyboard() {
        imm.hideSoftInputFromWindow(editComment.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        // Keyboard hiding is deferred 20 ms on a Handler for the current thread and runs for both
        // buttons.
        new Handler().postDelayed(() -> hideKeyboard(), 20);
        // Example: callback onComment and typed text hi yield javascript:onComment("hi"); the
        // dialog is dismissed before the listener is called.
        if (v.getId() == R.id.img_comment_submit) {
            dismiss();
            // the comment text is passed to the page as a quoted string literal
            if (mListener != null)
                mListener.onDataChanged("javascript:" + callback + "(" + JSON.toJSONString(editComment.getText().toString()) + ");");
        } else {
            dismiss();
        }
    }

    public class CommentConfig {
        public String title;
        public String hint;
        public String tip;
        public String callback;//回调方法
    }
}
