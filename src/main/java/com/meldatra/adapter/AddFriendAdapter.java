/*
 * Feeds a ListView with the user search results, reusing the conversation row layout. Rows whose
 * badges don't apply are hidden, and each Session fills in the avatar, name and account.
 */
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

import java.util.List;

import tv.aniu.dzlc.R;

/**
 * Users found by the add-friend search: avatar, name and account, in the conversation row layout.
 */
public class AddFriendAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<Session> users;

    public AddFriendAdapter(Context context, List<Session> users) {
        this.mContext = context;
        this.users = users;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Hides tips and ivNewMsg only when the row is first inflated; reused rows keep them
            // hidden because no path shows them again.
            convertView = View.inflate(mContext, R.layout.fragment_news_item, null);
            convertView.findViewById(R.id.tips).setVisibility(View.GONE);
            convertView.findViewById(R.id.ivNewMsg).setVisibility(View.GONE);
        }
        Session user = users.get(position);
        ImageView head = convertView.findViewById(R.id.user_head);
        // With no icon URL the row shows the built-in ibl drawable; otherwise Glide loads the URL
        // into the view.
        if (TextUtils.isEmpty(user.getDzcjIcon())) {
            head.setImageResource(R.drawable.ibl);
        } else {
            Glide.with(mContext).load(user.getDzcjIcon()).into(head);
        }
        ((TextView) convertView.findViewById(R.id.user_name)).setText(TextUtils.isEmpty(user.getDzcjName()) ? user.getFrom() : user.getDzcjName());
        ((TextView) convertView.findViewById(R.id.content)).setText(user.getFrom());
        // The name falls back to the account from getFrom when dzcjName is empty, and the second
        // line always shows that account.
        return convertView;
    }
}
