/*
 * Shows a dialog as soon as it is constructed, with a validity range that starts today and ends 30
 * days later. The "know" button dismisses it, and any dismissal calls the caller's listener with
 * the dialog's root view.
 */
package tv.aniu.dzlc.wgp.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.wgp.R;

public class GetDeductionDiscountDialog {

    public GetDeductionDiscountDialog(Context context, View.OnClickListener listener) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_get_deduction_discount, null);
        TextView timeTv = dialogView.findViewById(R.id.deduction_time);
        timeTv.setText(getTime());

        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(dialogView);
        dialog.show();

        dialogView.findViewById(R.id.deduction_know).setOnClickListener(view -> dialog.dismiss());

        // Hooked to dismissal rather than to the button, so the listener also runs when the dialog
        // is closed another way, such as with the back key.
        dialog.setOnDismissListener(dismissedDialog -> listener.onClick(dialogView));
    }

    private String getTime() {
        SimpleDateFormat format = DateUtils.FORMAT_DAY_DATE;
        String startData = format.format(new Date());
        // The end date comes from DateUtils using 30 and the same format as the start date, so
        // both halves of the range read alike.
        String endData = DateUtils.getCurrentTimeNextDayByFormat(30, format);
        return "有效期：" + startData + "-" + endData;
    }
}
