/*
 * Base dialog that inflates a subclass layout through its host BaseActivity and widens its window
 * to full width, with horizontal padding of margin dp. It also wires optional confirm and cancel
 * views. Button texts, listeners and single mode are read in initView during onCreate, so they
 * must be set before the first show. Each button dismisses the dialog before its listener runs.
 */
package tv.aniu.dzlc.common.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.widget.RefreshDialog;

public abstract class BaseDialog extends Dialog {
    public TextView positiveButton, negativeButton;
    public BaseActivity mActivity;
    public View contentView;
    private boolean single;
    private int positiveId;
    private int negativeId;
    public View.OnClickListener mPositiveButtonListener;
    private View.OnClickListener mNegativeButtonListener;
    /**
     * Horizontal inset in dp on each side: 41 by default, 62 from the constructor given
     * verticalScreen false, or any nonzero value passed in.
     */
    public int margin = 41;
    private RefreshDialog progressDialog;

    public BaseDialog(Context context, boolean verticalScreen) {
        this(context);
        if (!verticalScreen) {
            margin = 62;
        }
    }

    public BaseDialog(Context context, int margin) {
        this(context);
        // A margin of 0 keeps the default of 41 rather than removing the inset.
        if (margin != 0) {
            this.margin = margin;
        }
    }

    public BaseDialog(Context context) {
        super(context, R.style.dialog);
        // The context must be a BaseActivity, otherwise this cast throws.
        mActivity = (BaseActivity) context;
    }

    public abstract int getContentId();


    private void onPositiveClick(View view) {
        // The dialog is dismissed first, then the optional listener runs with the clicked view.
        dismiss();
        if (mPositiveButtonListener != null) {
            mPositiveButtonListener.onClick(view);
        }
    }

    private void onNegativeClick(View view) {
        dismiss();
        if (mNegativeButtonListener != null) {
            mNegativeButtonListener.onClick(view);
        }
    }

    public void closeLoadingDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void dismiss() {
        // Dismissing only while showing makes a second call do nothing.
        if (isShowing()) {
            super.dismiss();
        }
    }

    public void initView() {
        positiveButton = findViewById(R.id.confirm_tv);
        negativeButton = findViewById(R.id.cancel_tv);
        if (positiveButton != null) {
            // A text id of 0 means none was set, so the shared confirm string is used.
            positiveButton.setText(positiveId == 0 ? R.string.confirm : positiveId);
            positiveButton.setOnClickListener(this::onPositiveClick);
        }
        if (negativeButton != null) {
            // Single mode hides the cancel view and leaves it without a listener; the confirm view
            // then runs the single listener.
            if (single) {
                negativeButton.setVisibility(View.GONE);
            } else {
                negativeButton.setText(negativeId == 0 ? R.string.cancel : negativeId);
                negativeButton.setOnClickListener(this::onNegativeClick);
            }
        }
    }

    public void loadingDialog() {
        loadingDialog(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = mActivity.getLayoutInflater().inflate(getContentId(), null);
        setContentView(contentView);
        // A NoSuchMethodError from these window calls is caught and printed, so initView still
        // runs.
        try {
            Window window = getWindow();
            if (window != null) {
                // With margin 41, the decor gets dip2px(41) pixels of padding left and right.
                // MATCH_PARENT width then makes the dialog span the screen minus those insets, and
                // height follows the content.
                window.getDecorView().setPadding(DisplayUtil.dip2px(margin), 0, DisplayUtil.dip2px(margin), 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;  //宽度
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;  //高度
                window.setAttributes(lp);
            }

        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
        initView();
    }

    public void setNegativeListener(View.OnClickListener mNegativeButtonListener) {
        this.mNegativeButtonListener = mNegativeButtonListener;
    }

    public void setNegativeText(int text) {
        this.negativeId = text;
    }

    public void setPositiveListener(View.OnClickListener mPositiveButtonListener) {
        this.mPositiveButtonListener = mPositiveButtonListener;
    }

    public void setPositiveText(int text) {
        this.positiveId = text;
    }

    /**
     * Turns on single mode: the cancel view is hidden and this listener is attached to the confirm
     * view.
     */
    public void setSingleListener(View.OnClickListener listener) {
        single = true;
        this.mPositiveButtonListener = listener;
    }


    @Override
    public void show() {
        // Showing is skipped when the host activity is null or finishing.
        if (mActivity != null && !mActivity.isFinishing()) {
            super.show();
        }
    }

    public void loadingDialog(String text) {
        // This loading dialog belongs to the dialog itself, separate from the host activity's, and
        // is created once and then reused.
        if (progressDialog == null) {
            if (mActivity != null) {
                progressDialog = new RefreshDialog(mActivity);
            }
        }
        if (progressDialog.isShowing()) {
            return;
        }
        progressDialog.setLoadingText(text);
        progressDialog.show();
    }
}
