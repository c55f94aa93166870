/*
 * Confirmation screen that shows the "amount" and "time" string extras sent by
 * ExtractionMoneyActivityNew; the acknowledge button just finishes it.
 */
package tv.aniu.dzlc.wgp.user;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.wgp.R;

public class ExtractionResultActivity extends BaseActivity {

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_extraction_result;
    }

    private void onKnowClick(View view) {
        finish();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        setTitleText("提现结果");
        String amount = getIntent().getStringExtra("amount");
        String time = getIntent().getStringExtra("time");
        TextView tamount = findViewById(R.id.result_amount);
        TextView ttime = findViewById(R.id.result_time);
        // The amount arrives already normalised by the form, so an input of ".5" shows as
        // "0.5元提现申请已提交".
        tamount.setText(amount + "元提现申请已提交");
        ttime.setText(time);
        findViewById(R.id.result_know).setOnClickListener(this::onKnowClick);

    }
}
