/*
 * Adds a header with the top three advisors above the list inherited from AniuTranscriptsFragment.
 * initView inflates the header, and initHeadView binds its views and click listeners, then
 * immediately calls getTopGuest. getTopGuest requests the same advisor list as AllGuestActivity
 * and fills up to three slots through initGuestInfo. Each filled slot stores its NewGuestBean as
 * the layout's tag. onClick reads that tag to log an event and open the advisor's home page, while
 * the "all" button opens AllGuestActivity instead. Every click reaches the parent's handler first.
 */
package tv.aniu.dzlc.guest;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.aniutranscripts.AniuTranscriptsFragment;
import tv.aniu.dzlc.bean.NewGuestBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.widget.CircleImageView;
import tv.aniu.dzlc.user.NzUtils;

/**
 * wgp版发现Fragment中投顾部分页面
 */
public class WgpFindGuestFragment extends AniuTranscriptsFragment {
    /**
     * The three slot layouts are both click targets and holders of their advisor's bean via
     * setTag.
     */
    private ConstraintLayout topLayout, secLayout, thirdLayout;
    private CircleImageView topHead, secondHead, thirdHead;
    private TextView topName, secondName, thirdName, topPraise, secondPraise, thirdPraise;

    @Override
    public void initView(View layout) {
        super.initView(layout);
        // Inflated with no parent, so the header root's XML layout params are not applied.
        View header = LayoutInflater.from(mContext).inflate(R.layout.layout_wgp_find_guest_head, null);
        initHeadView(header);
        mAdapter.addHeaderView(header);
    }

    private void initHeadView(View header) {
        header.findViewById(R.id.top_guest_all).setOnClickListener(this);
        topLayout = header.findViewById(R.id.top_guest_layout);
        topLayout.setOnClickListener(this);
        topHead = header.findViewById(R.id.top_guest_head);
        topName = header.findViewById(R.id.top_guest_name);
        topPraise = header.findViewById(R.id.top_guest_praise);
        secLayout = header.findViewById(R.id.second_guest_layout);
        secLayout.setOnClickListener(this);
        secondHead = header.findViewById(R.id.second_guest_head);
        secondName = header.findViewById(R.id.second_guest_name);
        secondPraise = header.findViewById(R.id.second_guest_praise);
        thirdLayout = header.findViewById(R.id.third_guest_layout);
        thirdLayout.setOnClickListener(this);
        thirdHead = header.findViewById(R.id.third_guest_head);
        thirdName = header.findViewById(R.id.third_guest_name);
        thirdPraise = header.findViewById(R.id.third_guest_praise);
        // The fetch starts only after all slot views are assigned, so the callback can write into
        // them. Unlike AllGuestActivity, it sends no user parameter.
        getTopGuest();
    }

    private void getTopGuest() {
        ArrayMap<String, String> param = new ArrayMap<>();
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .askGuestNew(param)
                .execute(new Callback4Data<List<NewGuestBean>>("cache_expert") {
                    @Override
                    public void onResponse(List<NewGuestBean> data) {
                        if (data == null) {
                            return;
                        }
                        // 接口可能返回不足三位投顾
                        if (data.size() > 0) {
                            // A response with two entries fills only the first two slots. The
                            // third keeps its layout defaults and a null tag, so clicks on it are
                            // ignored.
                            initGuestInfo(0, data.get(0));
                        }
                        if (data.size() > 1) {
                            initGuestInfo(1, data.get(1));
                        }
                        if (data.size() > 2) {
                            initGuestInfo(2, data.get(2));
                        }
                    }
                });
    }

    /**
     * i selects the slot: 0 is the top slot, 1 is the second, and any other value writes to the
     * third.
     */
    private void initGuestInfo(int i, NewGuestBean data) {
        switch (i) {
            case 0:
                topLayout.setTag(data);
                topName.setText(data.getAdvisorName());
                // Appends the suffix to praiseRate, so for example "98" is shown as "98%赞美率".
                topPraise.setText(data.getPraiseRate() + "%赞美率");
                Glide.with(mContext)
                        .load(data.getAvatar())
                        .placeholder(ContextCompat.getDrawable(mContext, R.drawable.img_default_head))
                        .transform(new CircleCrop())
                        .into(topHead);
                break;
            case 1:
                secLayout.setTag(data);
                secondName.setText(data.getAdvisorName());
                secondPraise.setText(data.getPraiseRate() + "%赞美率");
                Glide.with(mContext).load(data.getAvatar())
                        .placeholder(ContextCompat.getDrawable(mContext, R.drawable.img_default_head))
                        .transform(new CircleCrop())
                        .into(secondHead);
                break;
            default:
                thirdLayout.setTag(data);
                thirdName.setText(data.getAdvisorName());
                thirdPraise.setText(data.getPraiseRate() + "%赞美率");
                Glide.with(mContext).load(data.getAvatar())
                        .placeholder(ContextCompat.getDrawable(mContext, R.drawable.img_default_head))
                        .transform(new CircleCrop())
                        .into(thirdHead);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs before the double-tap guard, so the parent sees every click, even
        // ones dropped below as too fast.
        super.onClick(v);
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // The "all" entry logs an event only for variant 3, then always opens the full list
        // screen.
        if (v.getId() == R.id.top_guest_all) {
            if (2 == AppUtils.appName()) {
            } else if (3 == AppUtils.appName()) {
                // 点击明星投顾
                NzUtils.pushAction("UDE_2GBWY46XM", "发现", "Tab列表区");
            }
            startActivity(new Intent(mContext, AllGuestActivity.class));
        } else if (v.getId() == R.id.top_guest_layout || v.getId() == R.id.second_guest_layout ||
                v.getId() == R.id.third_guest_layout) {
            // A slot left unfilled by a short or failed response has no tag, so a click on it does
            // nothing.
            if (v.getTag() == null) {
                return;
            }
            NewGuestBean tag = (NewGuestBean) v.getTag();
            // The same six strings go out with both event codes; only the code depends on the app
            // variant.
            String[] params = new String[]{"发现", "Tab列表区", "说说", "投顾", tag.getAniuUid(), tag.getAdvisorName()};
            if (2 == AppUtils.appName()) {
                NzUtils.pushAction("UDE_2D7YS2KIV", params);
            } else if (3 == AppUtils.appName()) {
                NzUtils.pushAction("UDE_2Q513S8MG", params);
            }
            Bundle bundle = new Bundle();
            bundle.putString("guestId", tag.getAniuUid());
            // getId is stored directly under "uid", the same key AllGuestActivity fills with
            // String.valueOf of the id.
            bundle.putString("uid", tag.getId());
            startToGuestHome(bundle);
        }
    }

    private void startToGuestHome(Bundle bundle) {
        // Opens the same "<APPLABEL>://guest_home" scheme URL that AllGuestActivity uses, with the
        // guestId and uid bundle.
        IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "guest_home"), bundle);
    }
}
