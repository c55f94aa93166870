/*
 * Lets the user pick K-line display settings and keeps them in shared preferences under
 * "klineTarget" as Gson JSON. beforeViews loads the saved KlineTargetBean, or a fresh one when
 * nothing is stored. initView draws the current choices from that bean, and onClick updates the
 * bean and the highlight views together. The bean is written back only when back is pressed, which
 * also returns RESULT_OK. Three independent choices are held: dataStatus (0 or 1), mainTarget (0
 * or 1) and indexTarget (0 to 3).
 */
package tv.aniu.dzlc.wintrader.detail;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.KlineTargetBean;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.util.SharedPreferencesUtil;

public class ModifyKlineTargetActivity extends BaseActivity {
    private TextView beforeState;
    private TextView afterState;
    /**
     * Working copy of the settings. Every tap edits it, and onBackPressed serialises it whole.
     */
    private KlineTargetBean targetBean;

    /**
     * Check marks for the main-chart choices, shown for mainTarget 0 and 1 respectively.
     */
    private ImageView maChose;
    private ImageView bollChose;
    /**
     * Check marks for the index choices, matched to indexTarget as vol 0, macd 1, kdj 2 and nc 3
     * (see getIndexChose).
     */
    private ImageView volChose;
    private ImageView ncChose;
    private ImageView macdChose;
    private ImageView kdjChose;

    @Override
    public void beforeViews() {
        super.beforeViews();
        // An empty string is the default when the key is absent, so a first run takes the new-bean
        // branch and gets the bean's own defaults.
        String json = (String) SharedPreferencesUtil.getData("klineTarget", "");
        if (TextUtils.isEmpty(json)) {
            targetBean = new KlineTargetBean();
        } else {
            targetBean = GsonUtils.getObject(json, KlineTargetBean.class);
        }
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_modify_kline_target;
    }

    @Override
    public void initView() {
        setTitleText("K线设置");
        beforeState = (TextView) findViewById(R.id.state_before);
        afterState = (TextView) findViewById(R.id.state_after);
        maChose = (ImageView) findViewById(R.id.main_ma_chose);
        bollChose = (ImageView) findViewById(R.id.main_boll_chose);
        volChose = (ImageView) findViewById(R.id.index_vol_chose);
        ncChose = (ImageView) findViewById(R.id.index_nc_chose);
        macdChose = (ImageView) findViewById(R.id.index_macd_chose);
        kdjChose = (ImageView) findViewById(R.id.index_kdj_chose);

        // dataStatus 0 highlights the before tab and any other value highlights the after tab,
        // using the same styling that onClick applies.
        if (targetBean.getDataStatus() == 0) {
            beforeState.setBackgroundResource(R.drawable.shape_white_bg);
            beforeState.setTextColor(getResources().getColor(R.color.color_212121_100));
            afterState.setBackground(null);
            afterState.setTextColor(getResources().getColor(R.color.color_5E5E5E_100));
        } else {
            afterState.setBackgroundResource(R.drawable.shape_white_bg);
            afterState.setTextColor(getResources().getColor(R.color.color_212121_100));
            beforeState.setBackground(null);
            beforeState.setTextColor(getResources().getColor(R.color.color_5E5E5E_100));
        }

        // A mainTarget other than 0 or 1 leaves both marks hidden.
        maChose.setVisibility(targetBean.getMainTarget() == 0 ? View.VISIBLE : View.INVISIBLE);
        bollChose.setVisibility(targetBean.getMainTarget() == 1 ? View.VISIBLE : View.INVISIBLE);

        // A stored value outside 0 to 3 shows none of the four index marks.
        volChose.setVisibility(targetBean.getIndexTarget() == 0 ? View.VISIBLE : View.GONE);
        macdChose.setVisibility(targetBean.getIndexTarget() == 1 ? View.VISIBLE : View.GONE);
        kdjChose.setVisibility(targetBean.getIndexTarget() == 2 ? View.VISIBLE : View.GONE);
        ncChose.setVisibility(targetBean.getIndexTarget() == 3 ? View.VISIBLE : View.GONE);

        // Taps on the state tabs and on each option row, not on the check icons themselves, are
        // routed to onClick.
        beforeState.setOnClickListener(this);
        afterState.setOnClickListener(this);
        findViewById(R.id.main_ma_layout).setOnClickListener(this);
        findViewById(R.id.main_boll_layout).setOnClickListener(this);

        findViewById(R.id.index_vol_layout).setOnClickListener(this);
        findViewById(R.id.index_macd_layout).setOnClickListener(this);
        findViewById(R.id.index_kdj_layout).setOnClickListener(this);
        findViewById(R.id.index_nc_layout).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // This is the only place the settings are saved, so changes made in onClick persist only
        // when the screen is left through back. RESULT_OK is returned whether or not anything
        // changed.
        SharedPreferencesUtil.putData("klineTarget", new Gson().toJson(targetBean));
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A tap that arrives too soon after the previous one is dropped before any state changes.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.state_before) {
            targetBean.setDataStatus(0);
            beforeState.setBackgroundResource(R.drawable.shape_white_bg);
            beforeState.setTextColor(getResources().getColor(R.color.color_212121_100));

            afterState.setBackground(null);
            afterState.setTextColor(getResources().getColor(R.color.color_5E5E5E_100));
        } else if (id == R.id.state_after) {
            targetBean.setDataStatus(1);
            afterState.setBackgroundResource(R.drawable.shape_white_bg);
            afterState.setTextColor(getResources().getColor(R.color.color_212121_100));

            beforeState.setBackground(null);
            beforeState.setTextColor(getResources().getColor(R.color.color_5E5E5E_100));
        } else if (id == R.id.main_ma_layout) {
            targetBean.setMainTarget(0);
            bollChose.setVisibility(View.INVISIBLE);
            maChose.setVisibility(View.VISIBLE);
        } else if (id == R.id.main_boll_layout) {
            targetBean.setMainTarget(1);
            bollChose.setVisibility(View.VISIBLE);
            maChose.setVisibility(View.INVISIBLE);
        } else if (id == R.id.index_vol_layout) {
            // The old mark is found from the stored index before that index is overwritten, so
            // setIndexTarget must come after this line. For example, switching from macd (1) to
            // vol hides macdChose and then shows volChose.
            getIndexChose(targetBean.getIndexTarget()).setVisibility(View.INVISIBLE);
            targetBean.setIndexTarget(0);
            volChose.setVisibility(View.VISIBLE);
        } else if (id == R.id.index_macd_layout) {
            getIndexChose(targetBean.getIndexTarget()).setVisibility(View.INVISIBLE);
            targetBean.setIndexTarget(1);
            macdChose.setVisibility(View.VISIBLE);
        } else if (id == R.id.index_kdj_layout) {
            getIndexChose(targetBean.getIndexTarget()).setVisibility(View.INVISIBLE);
            targetBean.setIndexTarget(2);
            kdjChose.setVisibility(View.VISIBLE);
        } else if (id == R.id.index_nc_layout) {
            getIndexChose(targetBean.getIndexTarget()).setVisibility(View.INVISIBLE);
            targetBean.setIndexTarget(3);
            ncChose.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps an indexTarget value to its check mark. Both 3 and any unknown value map to ncChose, so
     * for an out-of-range stored value the next switch hides the nc mark.
     */
    private View getIndexChose(int index) {
        switch (index) {
            case 0:
                return volChose;
            case 1:
                return macdChose;
            case 2:
                return kdjChose;
            case 3:
            default:
                return ncChose;
        }
    }
}
