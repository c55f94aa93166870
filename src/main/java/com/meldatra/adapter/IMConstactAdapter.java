/*
 * Binds each Child contact into a list row: the child's dzcjName holds a JSON object whose
 * dzcjName and dzcjIcon keys give the shown name and avatar URL. The avatar is drawn in grayscale
 * unless online_status is "1", and mood picks the online or offline label. A long press on the row
 * opens a confirm dialog with setCancelable(false). Confirming calls XmppUtil.removeUser with the
 * contact's username@serviceName, removes the item from the adapter, deletes the matching Session
 * through SessionDao and its messages through ChatMsgDao, and then sends a broadcast.
 */
package com.meldatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.meldatra.WeChatApplication;
import com.meldatra.bean.Child;
import com.meldatra.bean.Session;
import com.meldatra.db.ChatMsgDao;
import com.meldatra.db.SessionDao;
import com.meldatra.gif.BlackWhiteTransformation;
import com.meldatra.util.XmppUtil;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.widget.pop.NoticeDialog;
import tv.aniu.dzlc.user.UserManager;

public class IMConstactAdapter extends BaseQuickAdapter<Child, BaseViewHolder> implements LoadMoreModule {


    /**
     * Rows use fragment_constact_child; rl is registered with the base adapter as a child
     * long-click view, while convert also attaches its own long-click listener to rl.
     */
    public IMConstactAdapter() {
        super(R.layout.fragment_constact_child);
        addChildLongClickViewIds(R.id.rl);
    }



    /**
     * Static grayscale loader used for offline avatars; an Activity that is already destroyed gets
     * no request, while any other Context type always loads.
     */
    public static void loadBlackWhite(Context context, String url, ImageView imageView) {
        if (context instanceof Activity) {//防止activity被回收时glide错误
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) {
                return;
            }
        }
        RequestOptions requestOptions = new RequestOptions().transforms(new BlackWhiteTransformation());//处理成黑白
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, Child child) {
        // The recycled row is cleared first, so bindings skipped below keep nothing of the
        // previous contact.
        holder.setText(R.id.contact_list_item_name, "");
        ImageView iconView = holder.getView(R.id.icon);
        // Clearing the Glide target cancels any load still pending for this reused view, so a late
        // image from an earlier contact cannot land in it.
        Glide.with(iconView).clear(iconView);
        iconView.setImageDrawable(null);
        holder.getView(R.id.rl).setOnLongClickListener(null);
        try {
            // If the string is not valid JSON or lacks dzcjName or dzcjIcon, a JSONException jumps
            // to the catch and the rest of the binding is skipped, leaving the row blank with no
            // long-click listener.
            JSONObject jsonObject = new JSONObject(child.getDzcjName());
            Log.e("AAAAAAAASSSSSSSSSSS", new Gson().toJson(child));
            holder.setText(R.id.contact_list_item_name, jsonObject.getString("dzcjName"));

            ImageView imageView = holder.getView(R.id.icon);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showShortText("13123");
                }
            });
            holder.getView(R.id.rl).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    final NoticeDialog dialog = new NoticeDialog(getContext());
                    dialog.setTitleText(R.string.delete_friend);
                    dialog.setCancelable(false);
                    dialog.setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Steps run in this order: roster removal, adapter removal, then local
                            // cleanup keyed by from = contact username and to = current user uid,
                            // then the broadcast.
                            XmppUtil.removeUser(WeChatApplication.xmppConnection.getRoster(), child.getUsername() + "@" + WeChatApplication.xmppConnection.getServiceName());
                            remove(child);
                            SessionDao dao = new SessionDao(getContext());
                            ChatMsgDao chatMsgDao = new ChatMsgDao(getContext());
                            Session session = new Session();
                            session.setFrom(child.getUsername());
                            session.setTo(UserManager.getInstance().getAniuUid());
                            dao.deleteSession(session);
                            // Only rows with msg_from equal to the contact and msg_to equal to the
                            // current user are deleted here.
                            chatMsgDao.deleteAllMsg(session.getFrom(), session.getTo());

                            Intent intent = new Intent("com.android.qq.addfriend");
                            getContext().sendBroadcast(intent);
                        }
                    });
                    dialog.show();
                    return false;
                }
            });
            // Only online_status exactly "1" gets the full-colour avatar; null, empty, "0" or any
            // other value takes the grayscale path.
            if (TextUtils.isEmpty(child.getOnline_status()) || !child.getOnline_status().equals("1")) {
                loadBlackWhite(getContext(), jsonObject.getString("dzcjIcon"), imageView);
            } else {
                Glide.with(getContext()).load(jsonObject.getString("dzcjIcon")).into(imageView);
            }
            TextView stateTextView = holder.getView(R.id.cpntact_list_item_state);
            // The label follows mood, not online_status; calling equals on the literal means a
            // null mood shows the offline label instead of throwing.
            if ("在线".equals(child.getMood())) {
                stateTextView.setText("[在线]");
                stateTextView.setTextColor(0xFF2D80FC);
            } else {
                stateTextView.setText("[离线]");
                stateTextView.setTextColor(0xFF797979);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
