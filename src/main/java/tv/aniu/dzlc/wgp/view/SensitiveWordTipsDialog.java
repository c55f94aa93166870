/*
 * Shows a centred dialog listing the sensitive words found; it closes through its confirm button,
 * and touching outside does not close it.
 */
package tv.aniu.dzlc.wgp.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.wgp.R;

/**
 * 敏感词提示
 */
public class SensitiveWordTipsDialog {



    public SensitiveWordTipsDialog(Context context, String words) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sensitive_word, null);
        final Dialog desDialog = new Dialog(context, R.style.dialog);
        desDialog.setContentView(view);
        WindowManager.LayoutParams layoutParams = desDialog.getWindow().getAttributes();
        layoutParams.width = DisplayUtil.dip2px(312);
        layoutParams.height = DisplayUtil.dip2px(239);
        layoutParams.gravity = Gravity.CENTER;
        desDialog.setCanceledOnTouchOutside(false);
        desDialog.show();

        TextView tvDes = view.findViewById(R.id.dialog_sensitive_words);
        // The words are shown after a fixed prefix exactly as passed in, with no joining or
        // escaping.
        tvDes.setText("敏感内容：" + words);

        // Only the confirm button dismisses the dialog in code; the lambda captures the dialog
        // because the constructor keeps no field for it.
        view.findViewById(R.id.confirm_tv).setOnClickListener(v -> {
            desDialog.dismiss();
        });
    }
}
