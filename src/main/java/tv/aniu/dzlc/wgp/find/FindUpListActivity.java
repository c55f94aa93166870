/*
 * Lists rising stocks from AnztApi.getUpStock in pages of 30, with three tiers decided by the
 * cached user state. A user who has not finished the risk assessment sees only the first stock
 * plus a tips footer. A finished user without zqxs access sees at most three stocks plus a footer
 * with a purchase button. A user with access gets the full paged list and pull-to-refresh. The
 * assessment and purchase flows are left through flags, and onResume reads those flags to re-check
 * status and reload.
 */
package tv.aniu.dzlc.wgp.find;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.bean.UpStockBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.bean.UserEvaluationLevelBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.bean.UserInfo;
import tv.aniu.dzlc.wgp.R;

public class FindUpListActivity extends BaseRecyclerActivity<UpStockBean.UpStock> {

    /**
     * Each flag is set just before leaving for the assessment app or the purchase page, and
     * cleared in onResume, so the re-check runs only after returning from that flow.
     */
    private boolean isStartToCicInfo = false;
    private boolean isStartToBuy = false;

    /**
     * Builds an implicit intent whose action is BaseApp.Config.APPLICATION_ID and resolves it
     * first. If no activity matches, a toast is shown and the flag stays unset, so onResume does
     * no check.
     */
    private void launchAssessmentApp() {
        Intent intent = new Intent(BaseApp.Config.APPLICATION_ID);
        intent.setData(Uri.parse("app://assessment"));
        if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            // 非Activity上下文启动时需要新任务标记
            if (getBaseContext() instanceof Application) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            isStartToCicInfo = true;
            startActivity(intent);
        } else {
            ToastUtil.showLongText(getString(tv.aniu.dzlc.common.R.string.app_not_install));
        }
    }

    /**
     * 当得到用户最新信息，刷新页面
     */
    private void onUserInfoUpdated(UserInfo info) {
        int zqxs = UserManager.getInstance().getZqxs();
        int auth = UserManager.getInstance().getAuth();
        int tryZqxs = UserManager.getInstance().getUser().getTryZqxs();
        // This is the same test as isZqxs, so refresh is re-enabled and the list reloaded only
        // once access is granted; otherwise the page is left as it was.
        if ((zqxs == 1 && auth == 1) || tryZqxs == 1) {
            mPtrRecyclerView.canRefresh = isZqxs();
            getData();
        }
    }

    /**
     * A new view is built on each load, because getData removes the old footer and adds a fresh
     * one every time.
     */
    private View getNormalFoot() {
        TextView textView = new TextView(activity);
        textView.setText(R.string.find_up_tips);
        textView.setTextSize(13);
        textView.setTextColor(getResources().getColor(R.color.color_5E5E5E_100));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        int margin = DisplayUtil.dip2px(16.0);
        layoutParams.setMargins(margin, margin, margin, margin);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    private View getZqxsFoot() {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_find_up_foot, null);

        view.findViewById(R.id.up_foot_buy_zqxs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before leaving, so onResume refreshes the user's access state on return.
                isStartToBuy = true;
                NzUtils.pushAction("UDE_2P44UR8HL", "发现", "今日热搜", "购买增强选时");
                IntentUtil.openActivity(activity, AppConstant.WGP_HOST + "/wgp_vue/TimingSelection.html?index=" + 1);
            }
        });
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        int margin = DisplayUtil.dip2px(16.0);
        layoutParams.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * 检测风评是否完成
     */
    private void isFinishRiskAssessment() {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getStatusOfCustomerInfo(map)
                .execute(new Callback4Data<UserEvaluationLevelBean.DataBean>() {
                    @Override
                    public void onResponse(UserEvaluationLevelBean.DataBean data) {
                        // Only a completed survey changes anything: the cached user is marked
                        // finished, so getData leaves the one-item tier, and the list reloads. An
                        // unfinished result leaves the page untouched.
                        if (data.isFinishedWjdc()) {
                            UserManager.getInstance().getUser().setFinishedCicInfo(true);
                            getData();
                        }
                    }
                });
    }

    private boolean isZqxs() {
        int zqxs = UserManager.getInstance().getZqxs();
        int auth = UserManager.getInstance().getAuth();
        int tryZqxs = UserManager.getInstance().getUser().getTryZqxs();
        return (zqxs == 1 && auth == 1) || tryZqxs == 1;
    }

    @Override
    public void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pNo", String.valueOf(page));
        params.put("pSize", "30");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getUpStock(params).execute(new Callback4Data<UpStockBean>() {
            @Override
            public void onResponse(UpStockBean data) {
                if (page == 1) {
                    mData.clear();
                }
                if (!UserManager.getInstance().getUser().isFinishedCicInfo()) {
                    // 风评未完成，显示一条数据
                    if (!data.getList().isEmpty()) {
                        mData.add(data.getList().get(0));
                    }
                    // The footer is replaced rather than added, so repeated loads never stack
                    // footers; load-more is off in both limited tiers.
                    mAdapter.removeFooterView();
                    mAdapter.addFooterView(getNormalFoot());
                    mAdapter.notifyDataSetChanged();
                    canLoadMore = false;
                } else if (!isZqxs()) {
                    // 非增强选时 最多显示三条数据
                    if (data.getList().size() >= 3) {
                        // For example, 10 results keep items 0 to 2, while 2 results keep both.
                        mData.addAll(data.getList().subList(0, 3));
                    } else {
                        mData.addAll(data.getList());
                    }
                    mAdapter.removeFooterView();
                    mAdapter.addFooterView(getZqxsFoot());
                    mAdapter.notifyDataSetChanged();
                    canLoadMore = false;
                } else {
                    // 正常显示数据
                    mData.addAll(data.getList());
                    mAdapter.removeFooterView();
                    mAdapter.addFooterView(getNormalFoot());
                    // More loads while fewer than count items are held: with count 75, 30 and then
                    // 60 keep it on, and 75 after page 3 turns it off.
                    canLoadMore = mData.size() < data.getCount();
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                closeLoadingDialog();
                mPtrRecyclerView.onRefreshComplete();
                // Runs after success or failure, ending the dialog and refresh; the footer status
                // gets the inverse of canLoadMore.
                mPtrRecyclerView.setFooterViewStatus(!canLoadMore);
            }
        });
    }

    @Override
    public BaseRecyclerAdapter<UpStockBean.UpStock> initAdapter() {
        FindUpAdapter adapter = new FindUpAdapter(this, mData, true);
        // The adapter's risk button routes here to start the assessment.
        adapter.setListener(() -> {
            launchAssessmentApp();
        });
        return adapter;
    }

    @Override
    public void initView() {
        super.initView();
        setTitleText("今日热搜");
        mPtrRecyclerView.setPrtBgColor(R.color.color_FFFFFF_100);
        // Pull-to-refresh is offered only to users with access; onUserInfoUpdated turns it on if
        // they gain access later.
        mPtrRecyclerView.canRefresh = isZqxs();
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Buying takes precedence: if both flags are set, only the user refresh runs, and
        // isStartToCicInfo stays set until a later resume.
        if (isStartToBuy) {
            isStartToBuy = false;
            // 更新用户信息，获取最新的权限状态
            UserManager.getInstance().updateUser(info -> onUserInfoUpdated(info));
        } else if (isStartToCicInfo) {
            // 检测风评评定是否完成
            isFinishRiskAssessment();
            isStartToCicInfo = false;
        }
    }
}
