/*
 * Shows the coupon rule page; the back control finishes the activity.
 */
package tv.aniu.dzlc.wgp.user;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.wgp.R;

public class DiscountRuleActivity extends BaseActivity {

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_discount_rule;
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void initView() {
        findViewById(R.id.discount_rule_back).setOnClickListener(this::onBackClick);
        TextView tcontent = findViewById(R.id.rule_content);
        // The movement method lets long rule text scroll inside the TextView itself.
        tcontent.setMovementMethod(new ScrollingMovementMethod());
    }
}
