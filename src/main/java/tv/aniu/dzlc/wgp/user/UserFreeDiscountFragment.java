/*
 * Lists one type of the user's discount coupons, the type fixed by the int stored in the
 * fragment's arguments. initAdapter reads that int, sets the type string that getData sends, and
 * adds a footer link to where more coupons of that type can be earned. getData requests the
 * coupons for the current page and refills or extends the shared list. It runs whenever the
 * fragment becomes visible once its view exists.
 */
package tv.aniu.dzlc.wgp.user;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.bean.DiscountBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.SpannableStringUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wgp.MainActivity;
import tv.aniu.dzlc.wgp.R;

public class UserFreeDiscountFragment extends BaseRecyclerFragment<DiscountBean> {

    public static final int FREE_TYPE = 0, DEDUCTION_TYPE = 1;
    /**
     * Request value for the coupon type, set by initAdapter; until then it is the empty string.
     */
    private String type = "";

    @Override
    public void onItemClick(View v, int position) {
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mPtrRecyclerView.setPrtBgColor(R.color.color_FFFFFF_100);
    }

    /**
     * Stores the type in the arguments, where initAdapter and the footer click read it; pass
     * FREE_TYPE or DEDUCTION_TYPE.
     */
    public static UserFreeDiscountFragment getFragment(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        UserFreeDiscountFragment f = new UserFreeDiscountFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void getData() {
        // A request that comes too soon after the last one, while the list already has data,
        // only ends the refresh state and returns.
        if (!mData.isEmpty() && AppUtils.isMyLongFastDoubleClick()) {
            mPtrRecyclerView.onRefreshComplete();
            return;
        }
        loadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        // Sends whatever initAdapter stored in type.
        params.put("type", type);
        params.put("page", String.valueOf(page));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getDiscountList(params)
                .execute(new Callback4Data<List<DiscountBean>>() {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        mPtrRecyclerView.onRefreshComplete();
                        closeLoadingDialog();
                    }

                    @Override
                    public void onResponse(List<DiscountBean> data) {
                        // A null reply leaves the list unchanged; onAfter still ends the refresh
                        // and closes the dialog.
                        if (data == null) return;
                        // Page 1 replaces the list, and later pages are appended.
                        if (page == 1)
                            mData.clear();
                        mData.addAll(data);
                        // canLoadMore is cleared after every reply, so this list never marks more
                        // pages as available.
                        canLoadMore = false;
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public BaseRecyclerAdapter<DiscountBean> initAdapter() {
        BaseRecyclerAdapter<DiscountBean> adapter = new DiscountAdapter(getContext(), mData);
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(15);
        textView.setPadding(0, DisplayUtil.dip2px(24), 0, DisplayUtil.dip2px(16));
        final String content;
        // Missing arguments count as the free type, the same default the footer click uses.
        if (getArguments() == null || getArguments().getInt("type") == FREE_TYPE) {
            type = "wengu";
            content = "邀请好友，拿更多问股券 >>";
        } else {
            type = "dikou";
            content = "去提问，拿更多抵扣券 >>";
        }
        // The whole footer text is one clickable span. The free type opens the invite screen, and
        // the other type returns to MainActivity with content 4, clearing activities above it.
        textView.setText(new SpannableStringUtils.Builder(content).setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (AppUtils.isFastDoubleClick())
                    return;
                if (getArguments() == null || getArguments().getInt("type") == FREE_TYPE) {
                    IntentUtil.openActivity(mContext, AppConstant.WGP_ASK_INVITE);
                } else {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("content", 4);
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.color_3D73FF_100));
                ds.setUnderlineText(true);
            }
        }).build());

        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setTextColor(mContext.getResources().getColor(R.color.color_3D73FF_100));
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
        adapter.addFooterView(textView);
        return adapter;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // isCreateView keeps a visibility change from loading before the views exist.
        if (isCreateView && visible) {
            getData();
        }
    }
}
