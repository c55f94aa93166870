/*
 * Base for live-item list screens that can refill its list from a cached JSON response and keeps
 * guests' follow state in sync with EventBus bundles. The subscription is registered in onCreate
 * and removed in onDestroy.
 */
package tv.aniu.dzlc.main.live.ugc;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.bean.LiveBean;
import tv.aniu.dzlc.bean.TeacherBean;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.okhttp.response.Response4List;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.ListCacheUtil;

public abstract class BaseUgcListFragment extends BaseRecyclerFragment<LiveBean> {

    public void loadLocalData() {
        // The cache key is the runtime subclass's simple name, so each concrete list reads its own
        // cache file.
        String localJson = ListCacheUtil.getValueFromJsonFile(getClass().getSimpleName());
        Response4List<LiveBean> response = JSON.parseObject(localJson, AppUtils.type(Response4List.class, LiveBean.class));
        // If parsing yields no response, the current list and view state stay as they are.
        if (response == null) {
            return;
        }

        List<LiveBean> data = response.getData();
        if (!mData.isEmpty()) {
            mData.clear();
        }

        mData.clear();
        mData.addAll(data);

        // An empty cached list shows the empty state instead of the normal list.
        setCurrentState(mData.size() == 0 ? mEmptyState : mNormalState);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        inViewPager = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // The int stored under the same "follow_changed" key is the new follow value. It is copied
        // to every item whose guest id matches, so duplicate entries of one guest all update.
        if ("follow_changed".equals(bundle.getString("action"))) {
            String aniuUid = bundle.getString("aniuUid");
            if (aniuUid == null) {
                return;
            }
            for (LiveBean info : mData) {
                TeacherBean guestInfo = info.getGuestInfo();
                if (guestInfo != null && aniuUid.equals(guestInfo.getAniuId())) {
                    guestInfo.setIsFollow(bundle.getInt("follow_changed"));
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
