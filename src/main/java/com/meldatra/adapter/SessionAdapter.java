package com.meldatra.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meldatra.bean.Session;
import com.meldatra.util.ExpressionUtil;
import com.meldatra.view.CircleImageView;

import java.util.List;

import tv.aniu.dzlc.R;

/**
 * ListView adapter for sessions. Row views are cached in a Holder stored as the view tag.
 */
public class SessionAdapter extends BaseAdapter {
    private List<Session> lists;
    private Context mContext;

    public SessionAdapter(Context mContext, List<Session> lists) {
        this.mContext = mContext;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        // A null list shows as empty. getItem and getView still index the list directly.
        return lists != null ? lists.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder h;
        // Inflates only when there is no recycled view. Otherwise it reuses the cached Holder.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.fragment_news_item, null);
            h = new Holder();
            h.iv = convertView.findViewById(R.id.user_head);
            h.tv_name = convertView.findViewById(R.id.user_name);
            h.tv_tips = convertView.findViewById(R.id.tips);
            h.tv_content = convertView.findViewById(R.id.content);
            h.tv_time = convertView.findViewById(R.id.tv_time);
            h.ivNewMsg = convertView.findViewById(R.id.ivNewMsg);
            convertView.setTag(h);
        } else {
            h = (Holder) convertView.getTag();
        }
        Session session = lists.get(position);
        // type must be non-null. Friend-request sessions show the tips label and a fixed icon.
        // Others load dzcjIcon.
        if (session.getType().equals("msg_type_add_friend")) {
            h.tv_tips.setVisibility(View.VISIBLE);
            h.iv.setImageResource(R.drawable.ibl);
        } else {
            h.tv_tips.setVisibility(View.GONE);

            Glide.with(mContext).load(session.getDzcjIcon()).into(h.iv);
        }
        h.tv_name.setText(session.getDzcjName());
        // Null content is parsed as an empty string.
        h.tv_content.setText(ExpressionUtil.prase(mContext, h.tv_content, session.getContent() == null ? "" : session.getContent()));
        h.tv_time.setText(session.getTime());
        // notReadCount is a decimal number as text. "3" shows the badge, while "0", null or empty
        // hide it. Non-numeric text throws NumberFormatException.
        if (!TextUtils.isEmpty(session.getNotReadCount()) && Integer.parseInt(session.getNotReadCount()) > 0) {
            h.ivNewMsg.setVisibility(View.VISIBLE);
        } else {
            h.ivNewMsg.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class Holder {
        public CircleImageView iv;
        public ImageView ivNewMsg;
        public TextView tv_content;
        public TextView tv_name;
        public TextView tv_time;
        public TextView tv_tips;
    }

}
