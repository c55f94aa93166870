/*
 * Shows the discovery page's navigation entries as a four-column grid and routes taps on them.
 * getInstance stores the entry list as a serializable argument, and initView reads it back, binds
 * it through WgpTopAdapter and adds row spacing. Each tap is first reported through
 * jinGangStatistics. The entry is then either opened as a link with IntentUtil or, for the
 * "yuansheng" type, sent by its url scheme to a reflected dialog, an activity, or a fragment
 * hosted in TopHomeActivity.
 */
package tv.aniu.dzlc.tophome;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.HomeTopDataBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.dzcjtask.DzcjTask;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.user.NzUtils;

/**
 * 发现页金刚区
 */
public class FindJinGangFragment extends BaseFragment {
    /**
     * Number of grid columns; the item decoration also divides by it to find which row a child is
     * in.
     */
    private final static int SPAN_COUNT = 4;

    /**
     * The list is cast to Serializable, so it must be a Serializable implementation such as
     * ArrayList, or the cast throws ClassCastException.
     */
    public static FindJinGangFragment getInstance(List<HomeTopDataBean.DataBean.NaviBean> data) {
        FindJinGangFragment fragment = new FindJinGangFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.fragment_jingang;
    }

    /**
     * 金刚位埋点
     *
     * @param position 位置
     */
    private void jinGangStatistics(HomeTopDataBean.DataBean.NaviBean navi, int position) {
        // Reporting is handed to DzcjTask, and the callable returns null because no result is
        // used. The six strings keep this order, and NzUtils.pushAction maps them onto attributes
        // 1 to 6.
        DzcjTask.withoutContext()
                .assign(() -> {
                    String[] params = new String[]{"发现页", "金刚区", navi.getUrlType(), navi.getVersion(), String.valueOf(position), navi.getNavigationName()};
                    // The event code depends only on AppUtils.appName(): values 1 and 3 each have
                    // their own code, and every other value shares the last one.
                    int appName = AppUtils.appName();
                    String pushAction;
                    if (1 == appName) {
                        pushAction = "UDE_2EMD9KHB7";
                    } else if (3 == appName) {
                        pushAction = "UDE_2GTH1EGT4";
                    } else {
                        pushAction = "UDE_2RBGQUNMF";
                    }
                    NzUtils.pushAction(pushAction, params);
                    return null;
                })
                .execute();
    }

    @Override
    public void initView(View view) {
        // Without arguments there is no list to show, so the view stays empty.
        if (getArguments() == null) {
            return;
        }
        // Extra space under the first row, added only when appName() is 2. It is computed once
        // here and captured by the decoration.
        final int bottomOffset = AppUtils.appName() == 2 ? DisplayUtil.dip2px(12) : 0;
        List<HomeTopDataBean.DataBean.NaviBean> list = (List<HomeTopDataBean.DataBean.NaviBean>) getArguments().getSerializable("data");
        // The root view of fragment_jingang must be the RecyclerView itself.
        RecyclerView mRecycler = (RecyclerView) view;
        mRecycler.setLayoutManager(new GridLayoutManager(mContext, SPAN_COUNT));
        mRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildLayoutPosition(view);
                // Example: position 5 gives row 5 / 4 = 1, so it gets 12dp of top spacing.
                // Positions 0 to 3 form row 0 and get no top spacing, only the optional bottom
                // offset.
                int row = position / SPAN_COUNT;
                if (row == 0) {
                    outRect.top = 0;
                    outRect.bottom = bottomOffset;
                } else {
                    outRect.top = DisplayUtil.dip2px(12);
                }
            }
        });
        BaseQuickAdapter<HomeTopDataBean.DataBean.NaviBean, BaseViewHolder> adapter = new WgpTopAdapter(list);
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Rapid repeated taps are dropped before any tracking or navigation happens.
                if (AppUtils.isMyFastDoubleClick()) {
                    return;
                }
                // This is the same list the adapter was built from, so position indexes it
                // directly.
                HomeTopDataBean.DataBean.NaviBean bean = list.get(position);
                jinGangStatistics(bean, position);
                // Any type other than "yuansheng" is opened as a link through IntentUtil.
                // getUrlType() must be non-null here.
                if (!bean.getUrlType().equals("yuansheng")) {
                    IntentUtil.openActivity(mContext, bean.getUrl());
                    return;
                }
                // yuansheng
                String originalURL = bean.getUrl();
                String dialogPrefix = "dialog://";
                String activityPrefix = "activity://";
                String fragmentPrefix = "fragment://";
                // String.replace removes every occurrence of the prefix, not only the leading one,
                // so a class name that contains it would be altered.
                if (originalURL.startsWith(dialogPrefix)) {
                    String className = originalURL.replace(dialogPrefix, "");
                    showDialogByName(className);
                } else if (originalURL.startsWith(activityPrefix)) {
                    String className = originalURL.replace(activityPrefix, "");
                    startActivityByClassName(className, bean.getNavigationName());
                } else {
                    // fragment
                    String className = originalURL.replace(fragmentPrefix, "");
                    mContext.startActivity(new Intent(mContext, TopHomeActivity.class)
                            .putExtra("tag", false)
                            .putExtra(TopHomeActivity.CLASS_NAME, className)
                            .putExtra("title", bean.getNavigationName()));
                }
            }
        });
    }

    /**
     * Builds the named class through its public constructor that takes one Context. The instance
     * is not kept, so anything it shows must happen inside that constructor. Each reflection
     * failure is only logged.
     */
    private void showDialogByName(String className) {
        try {
            Constructor<?> constructor = Class.forName(className)
                    .getConstructor(new Class[]{Context.class});
            constructor.newInstance(new Object[]{mContext});
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * newInstance runs before startActivity, so the class needs an accessible no-argument
     * constructor; otherwise the exception is logged and no activity starts. The entry's title
     * travels under the "name" extra.
     */
    private void startActivityByClassName(String className, String title) {
        try {
            Class clazz = Class.forName(className);
            clazz.newInstance();
            mContext.startActivity(new Intent(mContext, clazz).putExtra("name", title));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
    }
}
