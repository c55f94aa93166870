/*
 * Withdrawal form with amount, account and name fields. One shared watcher rechecks all three
 * fields on every edit. The confirm button is enabled only when none of the fields is empty and
 * the amount is not zero. Confirming opens ExtractionResultActivity with the normalised amount and
 * the current time; no request is sent from this class. The header's right control opens the
 * withdrawal record list.
 */
package tv.aniu.dzlc.wgp.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.Date;

import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.listener.MyTextWatcher;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.wgp.R;

public class ExtractionMoneyActivityNew extends BaseActivity {

    private TextView totalMoney;
    private Button doBtn;

    private EditText moneyEt;
    private EditText aliAccountEt;
    private EditText nameEt;

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_extraction_money;
    }

    /**
     * One instance is attached to all three fields, so an edit in any field re-evaluates every
     * condition; selected and enabled are kept equal, so the button's look always matches whether
     * it can be tapped.
     */
    private MyTextWatcher textWatcher = new MyTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            doBtn.setSelected(!TextUtils.isEmpty(moneyEt.getText().toString())
                    && !TextUtils.isEmpty(nameEt.getText().toString())
                    && !TextUtils.isEmpty(aliAccountEt.getText().toString())
                    && !isZero(moneyEt.getText().toString()));

            doBtn.setEnabled(doBtn.isSelected());
        }
    };

    @Override
    public void initView() {
        float number = getIntent().getFloatExtra("number", 0);

        totalMoney = findViewById(R.id.extraction_total_money);
        totalMoney.setText(String.valueOf(number));

        doBtn = findViewById(R.id.extraction_do);
        // The button starts disabled because the fields start empty and the watcher only runs once
        // text changes.
        doBtn.setEnabled(false);
        doBtn.setOnClickListener(this::onDoClick);

        moneyEt = findViewById(R.id.extraction_amount);
        aliAccountEt = findViewById(R.id.extraction_ali_account);
        nameEt = findViewById(R.id.extraction_name);

        moneyEt.addTextChangedListener(textWatcher);
        aliAccountEt.addTextChangedListener(textWatcher);
        nameEt.addTextChangedListener(textWatcher);

        findViewById(R.id.activity_header_right).setOnClickListener(v -> {
            startActivity(new Intent(activity, ExtractionRecordActivity.class));
        });

    }

    private void onDoClick(View view) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        doExtraction();
    }

    private void doExtraction() {
        // A leading dot gets a zero prefix, so ".5" is passed on as "0.5"; the account and name
        // are read but only the amount and time go into the intent.
        String amount = moneyEt.getText().toString();
        if (!TextUtils.isEmpty(amount) && amount.startsWith(".")) {
            amount = "0" + amount;
        }
        String account = aliAccountEt.getText().toString();
        String name = nameEt.getText().toString();
        startActivity(new Intent(this, ExtractionResultActivity.class)
                .putExtra("amount", amount)
                .putExtra("time", DateUtils.FORMAT_M_D_H_M.format(new Date())));
    }

    /**
     * Empty text counts as zero. compareTo ignores scale, so "0.00" matches zero, whereas
     * BigDecimal.equals would treat it as different from "0". ".0" becomes "0.0" and also counts
     * as zero.
     */
    private boolean isZero(String amount) {
        if (!TextUtils.isEmpty(amount) && amount.startsWith(".")) {
            amount = "0" + amount;
        }
        if (TextUtils.isEmpty(amount)) {
            return true;
        }
        BigDecimal value = new BigDecimal(amount);
        BigDecimal zero = new BigDecimal("0");
        return zero.compareTo(value) == 0;
    }
}
