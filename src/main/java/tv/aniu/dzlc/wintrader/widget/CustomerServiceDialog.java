/*
 * Dialog showing a phone number passed in. The constructor stores the number and then calls
 * show(). initView puts the number in its text view, makes the close button dismiss, and makes the
 * dial button dismiss and open the dialer with a tel: URI.
 */
package tv.aniu.dzlc.wintrader.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseDialog;

/**
 * 客服电话弹框：创建即显示号码，点拨打打开拨号界面
 */
public class CustomerServiceDialog extends BaseDialog {
    private final String phone;

    public CustomerServiceDialog(Activity activity, String phone) {
        super(activity);
        this.phone = phone;
        show();
    }

    @Override
    public int getContentId() {
        return R.layout.dialog_customer_service;
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_phone_number)).setText(phone);
        findViewById(R.id.customer_service_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.customer_service_btn).setOnClickListener(v -> {
            dismiss();
            // ACTION_DIAL only fills in the dialer; the user still places the call, so no call
            // permission is needed.
            getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        });
    }
}
