/*
 * Shows a dialog that lists stock groups, with a footer row for adding a new group. Callers set
 * the title, message, button text, colour and items before the views are set up. The confirm
 * button passes the items list to OnAdapterSelectClickListener, and the footer passes its click to
 * the listener given to setAddListener. Both listeners have to be set before their views are
 * tapped.
 */
package tv.aniu.dzlc.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import tv.aniu.dzlc.bean.SelfSelectTabsBean;
import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.main.adapter.SelectGroupListAdapter;

public class MoveStocksListDialog extends BaseDialog {
    private int title;
    private String content;
    public TextView mMessageView, mTitleView, confirm_tv;
    private int color, msg;
    public RecyclerView recyclerView;
    public List<SelfSelectTabsBean.DataBean> items;
    private int layoutId;

    public MoveStocksListDialog(Context context) {
        super(context, false);
        setCanceledOnTouchOutside(true);
    }

    /**
     * 复用布局
     *
     * @param context
     * @param resId
     */
    public MoveStocksListDialog(Context context, int resId) {
        this(context);
        this.layoutId = resId;
    }

    @Override
    public int getContentId() {
        // A layout id of 0 selects the default notice-list layout; a custom layout must contain
        // the same view ids that initView looks up.
        return layoutId != 0 ? layoutId : R.layout.dialog_notice_list;
    }

    @Override
    public void initView() {
        super.initView();
        mTitleView = findViewById(R.id.title_tv);
        recyclerView = findViewById(R.id.recyclerView);
        confirm_tv = findViewById(R.id.confirm_tv);
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the same list object that was given to setList.
                onAdapterSelectClickListener.OnAdapterSelectClickListener(items);
            }
        });
        mMessageView = findViewById(R.id.msg_tv);

        mTitleView.setText(title);

        // A message resource id of 0 hides the message view.
        if (msg == 0) {
            mMessageView.setVisibility(View.GONE);
        } else {
            mMessageView.setVisibility(View.VISIBLE);
            mMessageView.setText(msg);
        }
        if (0 != color)
            confirm_tv.setTextColor(color);
        if (null != content)
            confirm_tv.setText(content);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter is a local variable, so the dialog keeps no reference to it after this
        // method.
        BaseQuickAdapter<SelfSelectTabsBean.DataBean, BaseViewHolder> selectTabAdapter = new SelectGroupListAdapter();
        selectTabAdapter.setList(items);

        // 添加新分组
        View footView = View.inflate(getContext(), R.layout.item_foot_select_group, null);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹起新增分组框
                mNegativeButtonListener.onClick(v);
            }
        });

        // The footer is attached before the adapter is set on the RecyclerView, so it appears on
        // the first layout pass.
        selectTabAdapter.addFooterView(footView);
        recyclerView.setAdapter(selectTabAdapter);
    }

    public void setList(List<SelfSelectTabsBean.DataBean> items) {
        this.items = items;
    }

    public void setTitleText(int resId) {
        title = resId;
    }

    public void setMessage(int res) {
        msg = res;
    }

    public void setBtnColor(int color) {
        this.color = color;
    }

    public void setBtnContent(String content) {
        this.content = content;
    }

    /**
     * Receives the items list when the confirm button is tapped.
     */
    private OnAdapterSelectClickListener onAdapterSelectClickListener;

    public void setOnAdapterSelectClickListener(OnAdapterSelectClickListener onAdapterSelectClickListener) {
        this.onAdapterSelectClickListener = onAdapterSelectClickListener;
    }

    public interface OnAdapterSelectClickListener {
        void OnAdapterSelectClickListener(List<SelfSelectTabsBean.DataBean> items);
    }


    /**
     * Called with the footer view when the add-group row is tapped.
     */
    private View.OnClickListener mNegativeButtonListener;

    /**
     * 新增分组
     *
     * @param onClickListener
     */
    public void setAddListener(View.OnClickListener onClickListener) {
        this.mNegativeButtonListener = onClickListener;
    }
}
