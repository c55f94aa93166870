/*
 * Binds only each quick comment's content text into its row; the adapter keeps no click handling
 * or state of its own.
 */
package tv.aniu.dzlc.main.find.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.bean.HomeCommentsBean;

/**
 * 快捷评论列表，每行一条可一键发送的评论
 */
public class AutoCommentsListAdapter extends BaseQuickAdapter<HomeCommentsBean.DataBean, BaseViewHolder> {

    public AutoCommentsListAdapter() {
        super(R.layout.item_auto_comments);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, HomeCommentsBean.DataBean item) {
        holder.setText(R.id.tv_content, item.getContent());
    }
}
