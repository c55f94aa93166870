/*
 * Binds transcript list rows for a load-more RecyclerView: view type 0 is a text post with vote,
 * comment and reward controls, type 4 is a video post with a sized player area, and types 1 to 3
 * get only the row click. Each bind parses the item's JSON string fields (trans, updowns,
 * readcount) for counts and sets fresh click listeners on the recycled views. Vote taps go through
 * editUpAndDown, which calls the up or down API, then rewrites the bean's trans JSON and rebinds
 * the row. Comment taps fetch suggestions through AutoCommentsCallback. pageName only selects
 * analytics labels.
 */
package tv.aniu.dzlc.aniutranscripts;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.google.gson.Gson;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.bean.TranscriptItemBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.GlideRoundTransform;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.widget.PrepareView;
import tv.aniu.dzlc.integral.IntegralUtils;
import tv.aniu.dzlc.pop.RewardDialog;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

/**
 * The view type of each row comes from the bean's item type through the multi-item base class, and
 * the layouts for those types are registered in initAllTypeViews.
 */
public class AniuTranscriptsMultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<TranscriptItemBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Glide options for the type 4 cover image: center crop, rounded by GlideRoundTransform(5),
     * zhanweitu as placeholder and error image, high priority, no disk cache.
     */
    public RequestOptions options1;
    /**
     * Analytics page label. "精品说说" picks the "列表区" area and its own event codes. Any other value,
     * including the default empty string, uses "Tab列表区".
     */
    private String pageName = "";

    /**
     * Leaves pageName empty, so analytics always take the non-"精品说说" branch.
     */
    public AniuTranscriptsMultipleItemQuickAdapter() {
        super();
        options1 = new RequestOptions().centerCrop().placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new GlideRoundTransform(5));
        // Types must be registered before the first bind, because the base adapter inflates by
        // view type and convert switches on it.
        initAllTypeViews();
    }

    /**
     * Same setup as the no-argument constructor, plus the analytics page label.
     */
    public AniuTranscriptsMultipleItemQuickAdapter(String pageName) {
        super();
        options1 = new RequestOptions().centerCrop().placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new GlideRoundTransform(5));
        this.pageName = pageName;
        initAllTypeViews();
    }

    /**
     * Opens the guest home page with guestId set to the item's aniuuid and uid as a string. A
     * repeat tap inside the fast-double-click window is ignored.
     */
    private void openGuestHome(TranscriptItemBean data, View view) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("guestId", data.getAniuuid());
        bundle.putString("uid", String.valueOf(data.getUid()));
        // The target is a scheme URL of the form "<APPLABEL>://guest_home", built from the app
        // config label.
        IntentUtil.openActivity(getContext(), String.format("%s://%s", BaseApp.Config.APPLABEL, "guest_home"), bundle);
    }


    /**
     * Removes these tags before Html.fromHtml so they add no line breaks; &nbsp; is dropped rather
     * than turned into a space, so "a&nbsp;b" shows as "ab". Content must be non-null.
     */
    private String changeHtml(String html) {
        html = html.replaceAll("<p>", "");
        html = html.replaceAll("<p/>", "");
        html = html.replaceAll("</p>", "");
        html = html.replaceAll("<br/>", "");
        html = html.replaceAll("&nbsp;", "");
        return html;
    }


    /**
     * Sends an up-vote when upAndDown is "0" and a down-vote for any other value. The request uses
     * the current user's id as both userid and uid, the item id as dataId, and dataType "100".
     * Callers show the activity's loading dialog first, and onAfter in both branches closes it. On
     * success the matching count in the bean's trans JSON is raised locally and the row at
     * adapterPosition is rebound, so the count changes without reloading the list.
     */
    final void editUpAndDown(TranscriptItemBean bean, String upAndDown, String uid, int adapterPosition, BaseActivity activity) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", String.valueOf(UserManager.getInstance().getId()));
        map.put("uid", String.valueOf(UserManager.getInstance().getId()));
        map.put("dataId", bean.getId() + "");
        map.put("dataType", "100");
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        if (upAndDown.equals("0")) {
            RetrofitHelper.getInstance().getNewApi(AnztApi.class).editUp(map)
                    .execute(new RetrofitCallBack<BaseResponse>() {
                        @Override

                        public void onResponse(BaseResponse model) {
                            // Analytics properties are page, area and content kind. The event code
                            // depends on the app variant (appName 1 or 2) and, for variant 1, on
                            // the page; other variants send no vote event.
                            String[] pros = new String[]{pageName, pageName.equals("精品说说") ? "列表区" : "Tab列表区", "说说"};
                            if (1 == AppUtils.appName()) {
                                NzUtils.pushAction(pageName.equals("精品说说") ? "UDE_2GXO2GXCK" : "UDE_2TCCWCQV4", pros);
                            } else if (2 == AppUtils.appName()) {
                                NzUtils.pushAction("UDE_2CHDRDL3U", pros);
                            }
                            // Raises "up" in place: trans with "up":"7" is stored back with up 8
                            // via Gson. The rebind makes convert read the new value. An empty
                            // trans skips the local update.
                            if (!TextUtils.isEmpty(bean.getTrans())) {
                                JSONObject res = JSON.parseObject(bean.getTrans());
                                int up = Integer.parseInt(res.getString("up"));
                                res.put("up", up + 1);
                                Gson gson = new Gson();
                                bean.setTrans(gson.toJson(res));
                                notifyItemChanged(adapterPosition);
                            }
                            //app推送
                            Map<String, String> params = new HashMap<>();
                            // Reports the like with behavior code "ZJTHD" and the send time in
                            // milliseconds; Callback4Data handles that reply separately from the
                            // vote result.
                            params.put("sendTime", String.valueOf(System.currentTimeMillis()));
                            params.put("aniuuid", UserManager.getInstance().getAniuUid());
                            params.put("behaviorCode", "ZJTHD");
                            RetrofitHelper.getInstance().getNewApi(AnztApi.class).notifyApp(params)
                                    .execute(new Callback4Data());
                            // Only the up-vote path adds "LIKE" points and sends the behavior
                            // report.
                            IntegralUtils.addIntegral("LIKE", null);
                        }

                        @Override
                        public void onAfter() {
                            super.onAfter();
                            ((BaseActivity) getContext()).closeLoadingDialog();
                        }

                        @Override
                        public void onError(BaseResponse error) {
                            super.onError(error);
                            // On failure the server message is shown as a toast and the bean is
                            // left unchanged.
                            ToastUtil.showShortText(error.getMsg());
                        }
                    });
        } else {
            // Down-vote path: it uses the same request map and its own event codes, and only
            // "down" in trans is raised.
            RetrofitHelper.getInstance().getNewApi(AnztApi.class).editDown(map)
                    .execute(new RetrofitCallBack<BaseResponse>() {
                        @Override
                        public void onResponse(BaseResponse model) {
                            String[] pros = new String[]{pageName, pageName.equals("精品说说") ? "列表区" : "Tab列表区", "说说"};
                            if (1 == AppUtils.appName()) {
                                NzUtils.pushAction(pageName.equals("精品说说") ? "UDE_2URVFMYUO" : "UDE_2B4JG0QHW", pros);
                            } else if (2 == AppUtils.appName()) {
                                NzUtils.pushAction("UDE_2JGPP45UN", pros);
                            }
                            if (!TextUtils.isEmpty(bean.getTrans())) {
                                JSONObject res = JSON.parseObject(bean.getTrans());
                                int down = Integer.parseInt(res.getString("down"));
                                res.put("down", down + 1);
                                Gson gson = new Gson();
                                bean.setTrans(gson.toJson(res));
                                notifyItemChanged(adapterPosition);
                            }
                        }

                        @Override
                        public void onAfter() {
                            super.onAfter();
                            ((BaseActivity) getContext()).closeLoadingDialog();
                        }

                        @Override
                        public void onError(BaseResponse error) {
                            super.onError(error);
                            ToastUtil.showShortText(error.getMsg());
                        }
                    });
        }
    }


    /**
     * Asks for five suggested comments (num "5", jsonpCallback "callback") for this row.
     * AutoCommentsCallback shows them, and when the dialog reports finish it raises the comment
     * count at adapterPosition.
     */
    private void getAutoComments(TranscriptItemBean bean, int adapterPosition) {
        Map<String, String> map = new TreeMap<>();
        map.put("jsonpCallback", "callback");
        map.put("num", "5");

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getAutoComments(map)
                .execute(new AutoCommentsCallback(this, bean, adapterPosition));
    }

    /**
     * Turns a FORMAT_DATE_TIME string into relative text: under a minute (or a future time) gives
     * "刚刚", then whole minutes, hours or days, truncated by integer division. From 15 days on it
     * uses the FORMAT_DAY_DATE_TIME form. For example, 5,400,000 ms ago is past the hour bound,
     * and 5,400,000 / 3,600,000 = 1 gives "1小时前". If parsing throws, the input string is returned
     * unchanged.
     */
    private String getTranscriptsTimeText(String insertDate) {
        String ret = insertDate;
        try {
            Date insertTime = DateUtils.FORMAT_DATE_TIME.parse(insertDate);
            long insertMillis = insertTime.getTime();
            long currentMillis = System.currentTimeMillis();
            long delTime = currentMillis - insertMillis;
            if (delTime < 60 * 1000) {
                ret = "刚刚";
            } else if (delTime < 60 * 60 * 1000) {
                ret = delTime / (60 * 1000) + "分钟前";
            } else if (delTime < 60 * 60 * 24 * 1000) {
                ret = delTime / (60 * 60 * 1000) + "小时前";
            } else if (delTime < 60 * 60 * 24 * 15 * 1000) {
                ret = delTime / (60 * 60 * 24 * 1000) + "天前";
            } else {
                ret = DateUtils.FORMAT_DAY_DATE_TIME.format(new Date(insertMillis));
            }
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Maps each view type to a layout: 0 and 4 use transcript layouts, and 1 to 3 use school
     * layouts. Registering prepare_view as a child click view sends taps on the video cover to the
     * adapter's item-child-click listener instead of the row click.
     */
    private void initAllTypeViews() {
        addItemType(0, R.layout.item_transcripts_img0);
        addItemType(1, R.layout.item_school_img1);
        addItemType(2, R.layout.item_school_img2);
        addItemType(3, R.layout.item_school_img3);
        addItemType(4, R.layout.item_transcripts_video);
        addChildClickViewIds(R.id.prepare_view);
    }


    @Override
    public void convert(BaseViewHolder holder, TranscriptItemBean transcriptItemBean) {
        // Row tap for every view type sends an analytics event with page, area, view type, id and
        // title, then opens TranscriptDetailActivity with the id as the string extra "id". appName
        // values other than 1 and 2 use a third event code.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                String[] pros = new String[]{pageName, pageName.equals("精品说说") ? "列表区" : "Tab列表区", "说说", String.valueOf(holder.getItemViewType()), String.valueOf(transcriptItemBean.getId()), transcriptItemBean.getTitle()};
                if (AppUtils.appName() == 1) {
                    NzUtils.pushAction(pageName.equals("精品说说") ? "UDE_2OW3Z9GZ4" : "UDE_2M3EN3F6F", pros);
                } else if (AppUtils.appName() == 2) {
                    NzUtils.pushAction("UDE_2QKLEE9RZ", pros);
                } else {
                    NzUtils.pushAction("UDE_2WSSNVNHH", pros);
                }
                getContext().startActivity(new Intent(getContext(), TranscriptDetailActivity.class).putExtra("id", String.valueOf(transcriptItemBean.getId())));
            }
        });
        switch (holder.getItemViewType()) {
            case 0:
                // Any userlevel other than 1 sets the VIP badge to GONE, so a recycled row does
                // not keep it.
                if (transcriptItemBean.getUserlevel() == 1) {
                    holder.setVisible(R.id.iv_vip, true);
                } else {
                    holder.setGone(R.id.iv_vip, true);
                }
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_title = holder.getView(R.id.tv_title);
                TextView tv_praise_value = holder.getView(R.id.tv_praise_value);
                TextView tv_content = holder.getView(R.id.tv_content);
                TextView tv_time = holder.getView(R.id.tv_time);
                TextView tv_zan = holder.getView(R.id.tv_zan);
                TextView tv_cai = holder.getView(R.id.tv_cai);
                TextView tv_comment = holder.getView(R.id.tv_comment);
                ImageView ivHeader = holder.getView(R.id.iv_header);
                //显示赞贬数量
                if (!TextUtils.isEmpty(transcriptItemBean.getTrans())) {
                    JSONObject res = JSON.parseObject(transcriptItemBean.getTrans());
                    String up = res.getString("up");
                    String down = res.getString("down");
                    tv_zan.setText(up);
                    tv_cai.setText(down);
                }

                // praiserate is a fraction: "0.876" × 100 = 87.6, which rounds to 88 and shows
                // "88%". A missing or empty rate makes parseDouble throw; the exception is caught
                // and the text is left empty.
                String rate = "";
                if (!TextUtils.isEmpty(transcriptItemBean.getUpdowns())) {
                    JSONObject res = JSON.parseObject(transcriptItemBean.getUpdowns());
                    rate = res.getString("praiserate");
                }
                String praiseValue = "";
                try {
                    praiseValue = Math.round(Double.parseDouble(rate) * 100) + "%";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tv_praise_value.setText(praiseValue);
                tv_name.setText(transcriptItemBean.getUname());
                tv_title.setText(transcriptItemBean.getTitle());
                // The tags are stripped first, then Html.fromHtml decodes the rest and toString
                // drops styling, so the view gets plain text.
                tv_content.setText(Html.fromHtml(changeHtml(transcriptItemBean.getContent())).toString());
                tv_time.setText(getTranscriptsTimeText(transcriptItemBean.getInsertdate()));
                // The avatar is circle-cropped, with ugc_icon_anzt shown while loading, on error,
                // and as the fallback when the URL is null.
                Glide.with(getContext()).load(transcriptItemBean.getUface()).transform(new CircleCrop()).placeholder(R.drawable.ugc_icon_anzt).error(R.drawable.ugc_icon_anzt).fallback(R.drawable.ugc_icon_anzt).into(ivHeader);
                if (!TextUtils.isEmpty(transcriptItemBean.getTrans())) {
                    JSONObject res = JSON.parseObject(transcriptItemBean.getTrans());
                    String commentcount = res.getString("commentcount");
                    tv_comment.setText(commentcount);
                }
                ImageView img0 = holder.getView(R.id.iv);
                // emotion 0 hides the icon. Otherwise bands pick the image: 30 and up shows
                // emotion1, 22 up to 30 emotion2, 6 up to 22 emotion3, and anything lower,
                // negatives included, emotion4. For example, 25 shows emotion2.
                if (transcriptItemBean.emotion != 0) {
                    img0.setVisibility(View.VISIBLE);
                    if (transcriptItemBean.emotion >= 30) {
                        Glide.with(getContext()).load(R.mipmap.emotion1).into(img0);
                    } else if (transcriptItemBean.emotion >= 22) {
                        Glide.with(getContext()).load(R.mipmap.emotion2).into(img0);
                    } else if (transcriptItemBean.emotion >= 6) {
                        Glide.with(getContext()).load(R.mipmap.emotion3).into(img0);
                    } else {
                        Glide.with(getContext()).load(R.mipmap.emotion4).into(img0);
                    }
                } else {
                    img0.setVisibility(View.GONE);
                }
                // Up-vote: a logged-out user is sent to login, then a fast repeat tap is dropped.
                // Otherwise the loading dialog is shown before editUpAndDown, and its onAfter
                // closes it. The position is read at tap time, so it follows rows inserted or
                // removed above.
                holder.getView(R.id.tv_zan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserManager.getInstance().isLogined()) {
                            LoginManager.getInstance().showLogin(getContext());
                            return;
                        }
                        if (AppUtils.isMyFastDoubleClick()) {
                            return;
                        }
                        BaseActivity activity = (BaseActivity) getContext();
                        activity.loadingDialog();
                        editUpAndDown(transcriptItemBean, "0", UserManager.getInstance().getId() + "", holder.getAdapterPosition(), activity);

                    }
                });
                // Down-vote asks for confirmation first. DownVoteClickListener keeps this holder
                // so the position is read when the user confirms.
                holder.getView(R.id.tv_cai).setOnClickListener(new DownVoteClickListener(this, transcriptItemBean, holder));
                // The comment count opens the auto-comment picker for this row.
                tv_comment.setOnClickListener(v -> getAutoComments(transcriptItemBean, holder.getAdapterPosition()));
                // Reward: here the double-tap check runs before the login check. RewardDialog
                // receives pageName and the whole bean through setTabId.
                holder.getView(R.id.tv_shang).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppUtils.isMyFastDoubleClick()) {
                            return;
                        }
                        if (!UserManager.getInstance().isLogined()) {
                            LoginManager.getInstance().showLogin(getContext());
                            return;
                        }
                        RewardDialog dialog = new RewardDialog(getContext(),pageName);
                        dialog.setBtnContent("立即打赏");
                        dialog.setTabId(transcriptItemBean);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    }
                });
                //头像跳转
                ivHeader.setOnClickListener(view -> {
                    openGuestHome(transcriptItemBean, view);
                });
                break;
            case 4:
                // Video row; it uses the same emotion bands as type 0.
                ImageView img = holder.getView(R.id.iv);
                if (transcriptItemBean.emotion != 0) {
                    img.setVisibility(View.VISIBLE);
                    if (transcriptItemBean.emotion >= 30) {
                        Glide.with(getContext()).load(R.mipmap.emotion1).into(img);
                    } else if (transcriptItemBean.emotion >= 22) {
                        Glide.with(getContext()).load(R.mipmap.emotion2).into(img);
                    } else if (transcriptItemBean.emotion >= 6) {
                        Glide.with(getContext()).load(R.mipmap.emotion3).into(img);
                    } else {
                        Glide.with(getContext()).load(R.mipmap.emotion4).into(img);
                    }
                } else {
                    img.setVisibility(View.GONE);
                }
                // Status badges appear only for appName 1. qualification 1 shows "顾"; userauth 2
                // shows "砖" and 7 shows "官"; any other value sets that badge to GONE. Other app
                // variants hide both badges.
                if (1 == AppUtils.appName()) {
                    if (transcriptItemBean.getQualification() == 1) {
                        holder.setVisible(R.id.tv_status1, true);
                        holder.setText(R.id.tv_status1, "顾");
                    } else {
                        holder.setGone(R.id.tv_status1, true);
                    }
                    if (transcriptItemBean.getUserauth() == 2) {
                        holder.setVisible(R.id.tv_status2, true);
                        holder.setText(R.id.tv_status2, "砖");
                    } else if (transcriptItemBean.getUserauth() == 7) {
                        holder.setVisible(R.id.tv_status2, true);
                        holder.setText(R.id.tv_status2, "官");
                    }else{
                        holder.setGone(R.id.tv_status2,true);
                    }
                } else {
                    holder.setGone(R.id.tv_status1, true);
                    holder.setGone(R.id.tv_status2, true);
                }

                ImageView iv_user_icon = holder.getView(R.id.iv_user_icon);
                // This is a plain avatar load, with no crop or placeholder, unlike type 0.
                Glide.with(getContext()).load(transcriptItemBean.getUface()).into(iv_user_icon);
                holder.setText(R.id.tvName, transcriptItemBean.getUname());

                // Removes every occurrence of the user name and the full-width colon "：" from the
                // title, so "name：text" becomes "text". If the title or name is null, the
                // exception is caught and tvTitle keeps its old text.
                try {
                    holder.setText(R.id.tvTitle, transcriptItemBean.getTitle().replace(transcriptItemBean.getUname(), "").replace("：", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.setText(R.id.tvTime, getTranscriptsTimeText(transcriptItemBean.getInsertdate()));
                // The player area is the screen width minus 32 dp, kept at 16:9. For example, 1080
                // px with 32 dp = 96 px gives 984 wide; 984 / 16 truncates to 61, and 61 × 9 gives
                // 549 high. The cast requires the container's parent to be a LinearLayout.
                FrameLayout player_container = holder.getView(R.id.player_container);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) player_container.getLayoutParams();
                int displayWidth = DisplayUtil.getDisplayWidth();
                layoutParams.width = displayWidth - DisplayUtil.dip2px(32);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                layoutParams.height = (displayWidth - DisplayUtil.dip2px(32)) / 16 * 9;
                player_container.setLayoutParams(layoutParams);
                PrepareView prepareView = holder.getView(R.id.prepare_view);
                ImageView thumb = prepareView.findViewById(R.id.thumb);
                // The cover uses thumbnail when present and kpcover otherwise, both with options1.
                if (TextUtils.isEmpty(transcriptItemBean.getThumbnail())) {
                    Glide.with(getContext()).load(transcriptItemBean.getKpcover()).apply(options1).into(thumb);
                } else {
                    Glide.with(getContext()).load(transcriptItemBean.getThumbnail()).apply(options1).into(thumb);
                }
                //显示赞贬数量
                if (!TextUtils.isEmpty(transcriptItemBean.getTrans())) {
                    JSONObject json = JSON.parseObject(transcriptItemBean.getTrans());
                    String up = json.getString("up");//顶
                    holder.setText(R.id.tv_zan, up);
                }
                // readcount is a JSON string, and its "rctsv" field is shown as the play count.
                if (!TextUtils.isEmpty(transcriptItemBean.getReadcount())) {
                    JSONObject js = JSON.parseObject(transcriptItemBean.getReadcount());
                    String rctsv = js.getString("rctsv");
                    holder.setText(R.id.tv_video_play_num, rctsv);
                }
                // Same up-vote flow as type 0: login check, double-tap guard, loading dialog, then
                // editUpAndDown.
                holder.getView(R.id.tv_zan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserManager.getInstance().isLogined()) {
                            LoginManager.getInstance().showLogin(getContext());
                            return;
                        }
                        if (AppUtils.isMyFastDoubleClick()) {
                            return;
                        }
                        BaseActivity activity = (BaseActivity) getContext();
                        activity.loadingDialog();
                        editUpAndDown(transcriptItemBean, "0", UserManager.getInstance().getId() + "", holder.getAdapterPosition(), activity);
                    }
                });
                //头像跳转
                iv_user_icon.setOnClickListener(view -> {
                    openGuestHome(transcriptItemBean, view);
                });
                break;
            // Types 1 to 3 bind nothing beyond the row click set above.
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
        }
    }
}
