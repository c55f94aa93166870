/*
 * Bottom-anchored, full-width dialog, shown from its constructor, that displays a price and three
 * buttons. Each button dismisses the dialog and reports a pay-type code with the unchanged price
 * string to the listener.
 */
package tv.aniu.dzlc.wgp.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.wgp.R;

public class PaymentChoseDialog {


    public PaymentChoseDialog(Context context, String price, OnPayTypeChoseListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_payment_wg, null);
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(contentView);

        // These attributes are edited in place before show(), so the window opens at the bottom,
        // full width and 265dp tall.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DisplayUtil.dip2px(265);
        dialog.setCanceledOnTouchOutside(false);
        // With back and outside taps disabled, the dialog can only close through one of the three
        // buttons, so the listener always gets a choice.
        dialog.setCancelable(false);
        dialog.show();

        TextView cashText = contentView.findViewById(R.id.dialog_payment_cash);
        cashText.setText(price + "元");

        // pay types: 0 = WeChat, 1 = Alipay, 2 = closed
        contentView.findViewById(R.id.dialog_payment_close).setOnClickListener(view -> {
            dialog.dismiss();
            listener.onPayTypeChose(2, price);
        });
        contentView.findViewById(R.id.dialog_payment_wx).setOnClickListener(view -> {
            dialog.dismiss();
            listener.onPayTypeChose(0, price);
        });
        contentView.findViewById(R.id.dialog_payment_ali).setOnClickListener(view -> {
            dialog.dismiss();
            listener.onPayTypeChose(1, price);
        });
    }


    public interface OnPayTypeChoseListener {
        void onPayTypeChose(int type, String price);
    }
}
