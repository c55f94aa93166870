/*
 * Confirmation screen after a signature is accepted. When the "number" extra is present, it shows
 * a five-second countdown driven by Handler messages that each schedule the next one, then opens
 * the order screen and finishes. Without it, the countdown is hidden and the button reads as a
 * link to the orders. The submit button opens the order screen at once, and the header close just
 * finishes.
 */
package tv.aniu.dzlc.step.contract;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.step.order.OrderActivity;

public class SignSuccessActivity extends BaseActivity {

    private TextView tvCountDown;

    private String orderNumber;

    /**
     * Seconds left to show. The initial 5 is displayed first, then 4, 3, 2 and 1 a second apart,
     * and the message after 1 calls gotoPage, about five seconds in total.
     */
    private int timerDuration = 5;

    private static final int MSG_REFRESH_CODE_TIME = 0X99;

    /**
     * Each countdown message schedules the next, one second later. Once the activity is finishing,
     * the callback returns without rescheduling, which ends the chain after the user leaves early.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override public boolean handleMessage(Message msg) {

            if (isFinishing()) {
                return false;
            }
            switch (msg.what) {
                case MSG_REFRESH_CODE_TIME:
                    if (timerDuration > 1) {
                        timerDuration -= 1;
                        tvCountDown.setText(getResources().getString(R.string.seconds_count_down, timerDuration));
                        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_CODE_TIME, 1000);
                    } else {
                        gotoPage();
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    /**
     * Only checked for emptiness in initView, to choose between the countdown and the plain
     * check-order button.
     */
    private String serialno;

    /**
     * Finishing after starting OrderActivity takes this screen off the back stack, and any pending
     * countdown message then hits the isFinishing guard.
     */
    private void gotoPage() {
        Intent intent = new Intent(this, OrderActivity.class);
        startActivity(intent);
        finish();
    }

    @Override public void beforeViews() {
        super.beforeViews();
        Intent intent = getIntent();
        serialno = intent.getStringExtra("number");
        orderNumber = intent.getStringExtra("orderNumber");
    }

    @Override public int getContentViewResourceId() {
        return R.layout.activity_sign_success;
    }

    @Override public void initView() {
        setTitleText(getResources().getString(R.string.sign_success));
        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setTextColor(ContextCompat.getColor(this, R.color.color_4180FF_100));
        tvRight.setText(getResources().getText(R.string.ss_colse));
        tvRight.setOnClickListener(this);
        findViewById(R.id.activity_header_back).setVisibility(View.INVISIBLE);
        findViewById(R.id.tv_contact_service).setOnClickListener(this);
        TextView tvNext = findViewById(R.id.tv_submit);
        tvNext.setOnClickListener(this);
        tvCountDown = findViewById(R.id.tv_count_down);
        if (!TextUtils.isEmpty(this.serialno)) {
            tvCountDown.setText(getResources().getString(R.string.seconds_count_down, timerDuration));
            // The first decrement comes one second after the initial value is shown.
            mHandler.sendEmptyMessageDelayed(MSG_REFRESH_CODE_TIME, 1000);
            tvNext.setText(getResources().getString(R.string.right_go));
        } else {
            this.tvCountDown.setVisibility(View.GONE);
            tvNext.setText(getResources().getString(R.string.check_order));
        }
    }

    @Override public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.tv_right) {
            finish();
        } else if (viewId == R.id.tv_contact_service) {
            // Same fixed contact URL as in the process screen, opened through
            // AppUtils.openBrowser.
            String user = "123456789";
            String url = "mqqapi://card/show_pslcard?uin=" + user + "&account_flag=0&card_type=crm";
            AppUtils.openBrowser(this, url);
        } else if (viewId == R.id.tv_submit) {
            gotoPage();
        }
    }
}
