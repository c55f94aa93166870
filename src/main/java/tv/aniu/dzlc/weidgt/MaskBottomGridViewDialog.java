/*
 * Base for a bottom sheet that lists article tags in a three-column grid under a fixed title,
 * leaving tap handling to subclasses through onDiaLogItemClick. Callers must pass tags with
 * setData before the dialog is first shown, because onCreate gives a new adapter whatever list is
 * current at that moment. setViewLocation stretches the window to full width and pushes it to the
 * bottom of the screen.
 */
package tv.aniu.dzlc.weidgt;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.bean.CollegeItemBean;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.main.view.GridSpaceItemDecoration;
import tv.aniu.dzlc.school.SchoolMaskGridListAdapter;

public abstract class MaskBottomGridViewDialog extends Dialog {
    public RecyclerView mRecyclerView;
    public TextView tvTitle;
    private Activity activity;
    /**
     * Starts empty, so a dialog shown without setData displays an empty grid.
     */
    public List<CollegeItemBean.DataBean.SecondLevelArticleTagsBean> articleTags = new ArrayList<>();

    public MaskBottomGridViewDialog(Activity context) {
        super(context, R.style.ActionSheetDialogStyle);
        activity = context;
    }

    /**
     * 设置Window显示的位置
     */
    private void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();
        // 获取屏幕宽、高用
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.x = 0; // 新位置X坐标
        // Y is set to the full screen height so the window sits as low as allowed; its height
        // wraps the grid.
        lp.y = height; // 新位置Y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        onWindowAttributesChanged(lp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_school2);
        setViewLocation();
        setCanceledOnTouchOutside(true);
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("屏蔽");
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        // Items are separated by 15 dp gaps across the three columns.
        mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(DisplayUtil.dip2px(15)));
        BaseQuickAdapter<CollegeItemBean.DataBean.SecondLevelArticleTagsBean, BaseViewHolder> mAdapter = new SchoolMaskGridListAdapter();
        // The adapter takes articleTags as it stands now. A later setData replaces the field's
        // reference but does not reach this adapter.
        mAdapter.setList(articleTags);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                onDiaLogItemClick(adapter, view, position);
            }
        });
    }

    public void setData(List<CollegeItemBean.DataBean.SecondLevelArticleTagsBean> data) {
        // Only stores the reference, so call it before the first show for onCreate to pick it up.
        articleTags = data;
    }

    /**
     * Receives the adapter, the tapped view and its position; the dialog is not dismissed for the
     * subclass.
     */
    public abstract void onDiaLogItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);

}
