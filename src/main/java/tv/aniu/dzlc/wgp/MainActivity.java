/*
 * Hosts the app's main screen on BaseMainActivity: it supplies the fragments for the home, sub and
 * user slots and relabels the "tab_pro" and "tab_me" buttons with their own text and icon. It also
 * keeps two flags on the logged-in user in step with the server. onResume re-queries only the
 * flags still false for a logged-in user. A "userUpdated" Bundle event re-queries both. Each query
 * is asynchronous and writes its answer into UserManager's user object from its callback, so a
 * check made right after the call still sees the old value.
 */
package tv.aniu.dzlc.wgp;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.ArrayMap;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.bean.UserEvaluationLevelBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.main.BaseMainActivity;
import tv.aniu.dzlc.stocks.market.SuperStocksFragment;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wgp.ask.AskStockNewFragment;
import tv.aniu.dzlc.wgp.find.WGPFindFragment;

public class MainActivity extends BaseMainActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only Bundles whose "action" extra is "userUpdated" trigger work. Both flags are fetched
     * again whatever their cached values are, since the user record may have just changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle b) {
        if ("userUpdated".equals(b.getString("action"))) {
            isFinishRiskAssessment();
            isConsentAgreement();
        }
    }

    @Override
    public Fragment initHomeFragment() {
        return new WGPFindFragment();
    }

    @Override
    public BaseFragment initSubFragment() {
        return new SuperStocksFragment();
    }

    @Override
    public BaseFragment initUserFragment() {
        return new AskStockNewFragment();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both queries send the current aniuUid, so nothing is sent for a logged-out user.
        if (!UserManager.getInstance().isLogined()) {
            return;
        }
        // A flag already true in the cached user is not asked for again. Once the server has
        // reported completion, later resumes make no request for it.
        if (!UserManager.getInstance().getUser().isFinishedCicInfo()) {
            isFinishRiskAssessment();
        }
        if (!UserManager.getInstance().getUser().isConfirmed()) {
            isConsentAgreement();
        }

    }

    /**
     * Sends aniuUid to getStatusOfCustomerInfo. It copies the response's isFinishedWjdc value into
     * the user's finishedCicInfo flag. That is the same flag onResume reads.
     */
    private void isFinishRiskAssessment() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getStatusOfCustomerInfo(params)
                .execute(new Callback4Data<UserEvaluationLevelBean.DataBean>() {
                    @Override
                    public void onResponse(UserEvaluationLevelBean.DataBean dataBean) {
                        UserManager.getInstance().getUser().setFinishedCicInfo(dataBean.isFinishedWjdc());
                    }


                });
    }

    /**
     * Sends aniuUid with productType "199" to hasConfirmedNew. It stores the Boolean result as the
     * user's confirmed flag, which onResume checks before asking again.
     */
    private void isConsentAgreement() {
        HashMap<String, String> params = new HashMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("productType", "199");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).hasConfirmedNew(params)
                .execute(new Callback4Data<Boolean>() {
                    @Override
                    public void onResponse(Boolean dataBean) {
                        UserManager.getInstance().getUser().setConfirmed(dataBean);
                    }
                });
    }

    @Override
    public void initView() {
        // The base layout is built first; the tab views looked up below come from it.
        super.initView();

        TextView tvMarket = findViewById(R.id.tab_pro);
        tvMarket.setText(R.string.tab_name);
        Drawable marketIcon = ContextCompat.getDrawable(this, R.drawable.selector_market);
        if (marketIcon != null) {
            // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set
            // to the icon's minimum size first; without this the icon would have empty bounds and
            // not show.
            marketIcon.setBounds(0, 0, marketIcon.getMinimumWidth(), marketIcon.getMinimumHeight());
            tvMarket.setCompoundDrawables(null, marketIcon, null, null);
        }

        TextView tvUser = findViewById(R.id.tab_me);
        tvUser.setText("问股");
        Drawable askIcon = ContextCompat.getDrawable(this, R.drawable.selector_tab_wen_gu);
        if (askIcon != null) {
            askIcon.setBounds(0, 0, askIcon.getMinimumWidth(), askIcon.getMinimumHeight());
            tvUser.setCompoundDrawables(null, askIcon, null, null);
        }
    }
}
