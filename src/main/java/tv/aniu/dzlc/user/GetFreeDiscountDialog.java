/*
 * Constructing the object inflates and shows the discount dialog at once, and nothing is kept in
 * fields. Each button dismisses the dialog and reports the choice to the listener: true for ask
 * now, false for ask later. Touching outside cancels it without calling the listener, which must
 * be non-null.
 */
package tv.aniu.dzlc.user;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 立获优惠
 */

public class GetFreeDiscountDialog {
    public GetFreeDiscountDialog(Context context, OnBtnClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_get_discount, null);
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        view.findViewById(R.id.dialog_discount_ask_now).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick(true);
        });
        view.findViewById(R.id.dialog_discount_ask_later).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick(false);
        });
    }

    public interface OnBtnClickListener {
        void onClick(boolean isAsk);
    }
}
