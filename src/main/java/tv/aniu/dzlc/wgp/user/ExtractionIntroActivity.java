/*
 * Shows the static withdrawal intro layout; initView adds no views or listeners.
 */
package tv.aniu.dzlc.wgp.user;

import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.wgp.R;

public class ExtractionIntroActivity extends BaseActivity {
    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_extractionintro;
    }

    @Override
    public void initView() {

    }
}
