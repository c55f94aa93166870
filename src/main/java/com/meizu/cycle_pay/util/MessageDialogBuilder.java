package com.meizu.cycle_pay.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.meizu.open.pay.R;

/**
 * Collects title, message, icon, buttons, custom view and listeners through chained setters, then
 * turns them into an AlertDialog.Builder only when create or show is called. The setters just
 * store values; build decides what to apply, leaving out empty text, missing listeners and icon
 * ids below 1. show displays the dialog pinned to the bottom of the screen, but only for an
 * Activity that is not finishing.
 */
public class MessageDialogBuilder {

    private Context mContext;
    private String mTitle;
    private String mMessage;
    private int mIconId;
    private String mOkText;
    private String mCancleText;

    private View mCustomView;
    private DialogInterface.OnCancelListener mCancleListener;
    private DialogInterface.OnClickListener mOnclickOK;
    private DialogInterface.OnClickListener mOnclickCancel;
    private DialogInterface.OnDismissListener mDismissListener;

    private MessageDialogBuilder(Context context) {
        mContext = context;
    }

    /**
     * Empty title or message and a null custom view are left out rather than set as blank.
     */
    private AlertDialog.Builder build() {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        if (!TextUtils.isEmpty(mTitle)) {
            builder.setTitle(mTitle);
        }

        // The default 0 and the -1 set by reset both fail this test, so no icon is set.
        if (mIconId > 0) {
            builder.setIcon(mIconId);
        }

        if (!TextUtils.isEmpty(mMessage)) {
            builder.setMessage(mMessage);
        }

        if (mCustomView != null) {
            builder.setView(mCustomView);
        }

        // The positive button is always added, even with a null listener, in which case tapping it
        // only closes the dialog. Its text falls back to the ok string resource.
        builder.setPositiveButton(TextUtils.isEmpty(mOkText) ? mContext.getString(R.string.ok) : mOkText, mOnclickOK);

        // The negative button exists only if a cancel click listener was given; cancel text alone
        // adds nothing.
        if (mOnclickCancel != null) {
            builder.setNegativeButton(TextUtils.isEmpty(mCancleText) ? mContext.getString(R.string.cancelString) : mCancleText, mOnclickCancel);
        }

        if (mCancleListener != null) {
            builder.setOnCancelListener(mCancleListener);
        }

        if (mDismissListener != null) {
            // On devices older than API 17 the dismiss listener is silently not attached.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                builder.setOnDismissListener(mDismissListener);
            }
        }

        // Always cancelable, so back or an outside tap closes the dialog and fires the cancel
        // listener, not either button's click listener.
        builder.setCancelable(true);
        return builder;
    }

    public static MessageDialogBuilder from(Context context) {
        return new MessageDialogBuilder(context);
    }

    public AlertDialog create() {
        return build().create();
    }

    /**
     * Clears every setting so the same builder can describe a new dialog; the context is kept.
     */
    public void reset() {
        mTitle = "";
        mMessage = "";
        mIconId = -1;
        mOkText = "";
        mCancleText = "";
        mCustomView = null;
        mCancleListener = null;
        mOnclickOK = null;
        mOnclickCancel = null;
        mDismissListener = null;
    }

    /**
     * Uses the cancelString resource as the label; the two-argument overload takes a label, and an
     * empty one still falls back to that resource in build.
     */
    public MessageDialogBuilder setCancelButton(DialogInterface.OnClickListener listener) {
        mCancleText = mContext.getString(R.string.cancelString);
        mOnclickCancel = listener;
        return this;
    }


    public MessageDialogBuilder setCancelButton(String cancelText, DialogInterface.OnClickListener listener) {
        mCancleText = cancelText;
        mOnclickCancel = listener;
        return this;
    }

    public MessageDialogBuilder setCancelListener(DialogInterface.OnCancelListener listener) {
        mCancleListener = listener;
        return this;
    }

    public MessageDialogBuilder setCustomView(View customView) {
        mCustomView = customView;
        return this;
    }

    public MessageDialogBuilder setDismissListener(DialogInterface.OnDismissListener listener) {
        mDismissListener = listener;
        return this;
    }

    public MessageDialogBuilder setIconId(int id) {
        mIconId = id;
        return this;
    }

    public MessageDialogBuilder setMessage(String message) {
        mMessage = message;
        return this;
    }

    /**
     * Same pattern as setCancelButton: the label comes from the ok string resource.
     */
    public MessageDialogBuilder setOkButton(DialogInterface.OnClickListener listener) {
        mOkText = mContext.getString(R.string.ok);
        mOnclickOK = listener;
        return this;
    }

    public MessageDialogBuilder setOkButton(String okText, DialogInterface.OnClickListener listener) {
        mOkText = okText;
        mOnclickOK = listener;
        return this;
    }

    public MessageDialogBuilder setTitle(String title) {
        mTitle = title;
        return this;
    }

    /**
     * Returns null without creating anything for a non-Activity context or a finishing Activity.
     * The gravity is applied after show, once the window is available.
     */
    @SuppressWarnings("UnusedReturnValue")
    public AlertDialog show() {
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            AlertDialog dialog = create();
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
            }
            return dialog;
        }
        return null;
    }


}
