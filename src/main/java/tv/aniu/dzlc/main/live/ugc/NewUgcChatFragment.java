/*
 * Shows the live interaction chat as a pull-to-refresh list, and lets a logged-in user post
 * messages, send a fixed like message, share the room and see their own avatar. getData loads a
 * page of up to 50 messages. It is run again by a repeating timer whose interval comes from
 * getRefreshTime, by tapping the error view, and each time the speak popup closes. The popup is
 * built once in showSpeakLayout and then reused. Its release button goes through releaseMessage,
 * checkSpeak and speak, and a successful post dismisses the popup, which reloads the list.
 * EventBus registration in initView is paired with unregistering in onDestroy, where the timer is
 * also cancelled.
 */
package tv.aniu.dzlc.main.live.ugc;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import ugc.live.core.util.UgcCountTimer;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.LiveChatBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.listener.MyTextWatcher;
import tv.aniu.dzlc.common.listener.SoftKeyBoardListener;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.widget.pop.H5NoticeDialog;
import tv.aniu.dzlc.common.widget.pop.ShareDialog;
import tv.aniu.dzlc.main.live.NewUgcChatAdapter;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

public class NewUgcChatFragment extends BaseRecyclerFragment<LiveChatBean.DataBean> {

    /**
     * Polling interval in milliseconds. It stays 60000 until getRefreshTime replaces it with the
     * server's value in seconds times 1000, so a reply of 30 gives 30000.
     */
    private int REFRESH_TIME = 60 * 1000;

    private View mNetWorkErrorView;
    private ImageView avatar;
    /**
     * Fixed text posted by the like button; speak checks messages for its leading phrase to decide
     * whether to show the like toast.
     */
    private static final String ZAN = "为您点赞!/bq155//bq155//bq155/";
    /**
     * Built lazily on the first showSpeakLayout call and kept for reuse, so messageValue and
     * messageClear stay null until then.
     */
    private PopupWindow speakLayout;
    private EditText messageValue;
    /**
     * Repeating reload timer; null before the interval arrives and after destroyTimeCount.
     */
    private UgcCountTimer ugcTimeCount;
    private TextView messageClear;

    @Override
    public int getContentViewResourceId() {
        return R.layout.fragment_ugc_chat;
    }

    public static NewUgcChatFragment newInstance() {
        return new NewUgcChatFragment();
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);

        avatar = contentView.findViewById(R.id.img_cur_avatar);
        mNetWorkErrorView = contentView.findViewById(R.id.layout_ugc_anchor_error);
        mNetWorkErrorView.setOnClickListener(this);
        contentView.findViewById(R.id.img_cur_avatar).setOnClickListener(this);
        contentView.findViewById(R.id.img_awesome).setOnClickListener(this);
        contentView.findViewById(R.id.img_share).setOnClickListener(this);
        contentView.findViewById(R.id.ll_speak).setOnClickListener(this);

        // Loads the avatar immediately; onEvent repeats this when a userUpdated event arrives.
        refreshUser();

        // Guarded so a second initView on the same instance does not attempt a second
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        getRefreshTime();
        // Hiding the keyboard also closes the speak popup, and the popup's dismiss listener then
        // reloads the list.
        new SoftKeyBoardListener(getActivity())
                .setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardHide(int height) {
                        if (speakLayout != null) {
                            speakLayout.dismiss();
                        }
                    }

                    @Override
                    public void keyBoardShow(int height) {

                    }
                });

    }

    private void getRefreshTime() {
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getHdlx()
                .execute(new Callback4Data<String>() {
                    @Override
                    public void onResponse(String data) {
                        // The server sends the interval as text in seconds.
                        REFRESH_TIME = Integer.parseInt(data) * 1000;
                        Log.e("ddddddddddd", REFRESH_TIME + "");

                        // The interval is stored even if the fragment is gone, but the timer is
                        // only started while the fragment is still attached.
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        setUgcTimeCount();
                    }

                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                    }
                });
    }


    @Override
    public void getData() {
        // Offline: the error view replaces the list, and tapping it calls getData again.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            hiddenView(false);
            closeLoadingDialog();
            return;
        }

        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(50));
        // App 1 uses business id 101 and every other app uses 102; speak uses the same split.
        if (AppUtils.appName() == 1) {
            params.put("bizId", "101");
        } else {
            params.put("bizId", "102");
        }

        RetrofitHelper.getInstance().getApi(AnztApi.class)
                .newqueryQuestion(params)
                .execute(new Callback4List<LiveChatBean.DataBean>() {
                    @Override
                    public void onResponse(List<LiveChatBean.DataBean> data) {
                        super.onResponse(data);
                        hiddenView(true);
                        // Page 1 replaces what is shown, while higher pages are appended after it.
                        if (page == 1) {
                            mData.clear();
                        }
                        mData.addAll(data);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAfter() {
                        // Skipped when detached, so no views of a finished host are touched.
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        closeLoadingDialog();
                        mPtrRecyclerView.onRefreshComplete();
                    }
                });
    }

    /**
     * true shows the list and hides the error view, and false does the reverse.
     */
    private void hiddenView(boolean enable) {
        if (enable) {
            mNetWorkErrorView.setVisibility(View.GONE);
            mPtrRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mNetWorkErrorView.setVisibility(View.VISIBLE);
            mPtrRecyclerView.setVisibility(View.GONE);
        }
    }


    @Override
    public BaseRecyclerAdapter<LiveChatBean.DataBean> initAdapter() {
        return new NewUgcChatAdapter(mContext, mData);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onClick(View v) {
        // Repeated taps within the debounce window are dropped before any branch runs.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        // The speak area and the avatar both open the same popup, and both require a logged-in
        // user.
        if (id == R.id.ll_speak) {
            if (!UserManager.getInstance().isLogined()) {
                LoginManager.getInstance().showLogin(mContext);
                return;
            }
            showSpeakLayout();

        } else if (id == R.id.img_share) {//分享
            share();
        } else if (id == R.id.img_awesome) {//点赞
            if (!UserManager.getInstance().isLogined()) {
                LoginManager.getInstance().showLogin(mContext);
                return;
            }

            // Each known app id reports its own analytics action before the like is sent; other
            // ids report nothing.
            if (2 == AppUtils.appName()) {
                NzUtils.pushAction("UDE_2SLSLBJDR", "直播", "互动区");
            } else if (3 == AppUtils.appName()) {
                NzUtils.pushAction("UDE_23QJRE75X", "直播", "互动区");
            } else if (1 == AppUtils.appName()) {
                NzUtils.pushAction("UDE_2YTFUGXIJ", "直播", "互动区");
            }
            checkSpeak(ZAN);
        } else if (id == R.id.img_cur_avatar) {//喊话
            if (!UserManager.getInstance().isLogined()) {
                LoginManager.getInstance().showLogin(mContext);
                return;
            }
            showSpeakLayout();
        } else if (id == R.id.layout_ugc_anchor_error) {
            getData();
        }
        // Reached only by branches that did not return early, so login prompts and dropped double
        // taps skip it.
        super.onClick(v);
    }

    /**
     * Shared gate for typed messages and likes. Login is checked again here because releaseMessage
     * reaches this without going through onClick. With no network, nothing is sent.
     */
    private void checkSpeak(String msg) {
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(mContext);
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(true)) {
            return;
        }
        speak(msg);
    }


    /**
     * Cancel empties the input and closes the popup; the dismiss listener then reloads the list.
     */
    private void onCancelClick(View v) {
        clearMessage();

        if (2 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2H0HAUBJO", "直播", "互动区");
        } else if (3 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2ITHVYSKJ", "直播", "互动区");
        } else if (1 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_22UTNKGA8", "直播", "互动区");
        }


        speakLayout.dismiss();
    }

    private void clearMessage() {
        if (messageValue != null) {
            messageValue.setText("");
        }
    }

    private void onClearClick(View v) {
        clearMessage();
    }

    private void onReleaseClick(View v) {
        releaseMessage();
    }

    /**
     * Empty or whitespace-only text only shows the hint; otherwise the trimmed text is sent.
     */
    private void releaseMessage() {
        String message = messageValue.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            toast(getResources().getString(R.string.message_empty_hint));
            return;
        }

        if (1 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2N6H5XJCE", "直播", "互动区");
        } else {
            NzUtils.pushAction("UDE_2JU0MROJK", "直播", "互动区");
        }

        checkSpeak(messageValue.getText().toString().trim());
    }

    /**
     * 发言
     */
    private void speak(String msg) {
        // String concatenation turns the user ids into text parameters.
        ArrayMap<String, String> kv = new ArrayMap<>();
        kv.put("uid", "" + UserManager.getInstance().getId());
        kv.put("aniuUid", "" + UserManager.getInstance().getAniuUid());
        kv.put("msgType", "2");
        kv.put("content", msg);
        // platForm is added only for app ids 1, 2 and 3; any other id posts without it.
        if (AppUtils.appName() == 3) {
            kv.put("platForm", "app_wg_anzt");
        } else if (AppUtils.appName() == 1) {
            kv.put("platForm", "app_dz_dzcj");
        } else if (AppUtils.appName() == 2) {
            kv.put("platForm", "app_anzt_anzt");
        }

        if (AppUtils.appName() == 1) {
            kv.put("bizId", "101");
        } else {
            kv.put("bizId", "102");
        }

        kv.put("msgSource", "1");

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .save(kv)
                .execute(new Callback4Data<LiveChatBean.DataBean>() {

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                    }

                    @Override
                    public void onResponse(LiveChatBean.DataBean data) {
                        super.onResponse(data);

                        hiddenView(true);

                        // Any notice the server returns with the saved message is shown to the
                        // user.
                        if (!TextUtils.isEmpty(data.notice)) {
                            toast(data.notice);
                        }

                        if (messageValue != null) {
                            messageValue.setText("");
                        }
                        // Any message containing the like phrase, whether typed or sent from the
                        // button, gets the like toast.
                        if (msg.contains("为您点赞")) {
                            toast("点赞成功");
                        }


                        // Closing the popup after a successful post fires its dismiss listener,
                        // which fetches the list again.
                        if (speakLayout != null) {
                            speakLayout.dismiss();
                        }


                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        toast(response.getMsg());
                    }
                });
    }

    /**
     * Cancels and drops the timer, so no tick calls getData after destroy or alongside a
     * replacement timer.
     */
    private void destroyTimeCount() {
        if (ugcTimeCount != null) {
            ugcTimeCount.cancel();
            ugcTimeCount = null;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the subscriber added in initView and stops polling before the base class
        // tears down.
        EventBus.getDefault().unregister(this);
        destroyTimeCount();
        super.onDestroy();
    }

    /**
     * Delivered on the main thread because refreshUser touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle args) {
        if ("userUpdated".equals(args.getString("action"))) {
            refreshUser();
        }
    }

    private void refreshUser() {
        Drawable placeholder = null;

        // The same app-specific placeholder covers loading, a failed load and a null avatar url.
        if (AppUtils.appName() == 1) {
            placeholder = ContextCompat.getDrawable(mContext, R.drawable.ugc_icon_dzcj);
        } else {
            placeholder = ContextCompat.getDrawable(mContext, R.drawable.ugc_icon_anzt);
        }
        String url = UserManager.getInstance().getAvatar();
        Glide.with(mContext).load(url)
                .transform(new CircleCrop())
                .placeholder(placeholder)
                .error(placeholder)
                .fallback(placeholder)
                .into(avatar);

    }

    /**
     * Replaces any existing timer so only one polls at a time. Each tick, every REFRESH_TIME
     * milliseconds, calls getData.
     */
    private void setUgcTimeCount() {
        destroyTimeCount();
        ugcTimeCount = new UgcCountTimer(Integer.MAX_VALUE, REFRESH_TIME);
        ugcTimeCount.setOnCountTickListener(new UgcCountTimer.OnCountTickListener() {
            @Override
            public void onCountTick(long millisUntilFinished) {
                getData();
            }
        });
        ugcTimeCount.start();
    }

    private void share() {
        if (!NetworkUtil.isNetworkAvailable(true)) {
            return;
        }
        Bundle args = new Bundle();

        // Default link and title; app ids 2 and 3 override both.
        String url = "https://live-chat.example/interaction.html#/";
        String title = "云汇 · 直播互动";
        if (AppUtils.appName() == 2) {
            url = "https://room.example/ugc.html#/";
            title = "星投 · 大户室";
        }
        if (AppUtils.appName() == 3) {
            url = "https://stocks.example/ugc.html#/";
            title = "慧选 · 大户室";
        }

        args.putString("shareTitle", title);
        args.putString("shareDescription", "和靠谱的人 一起聊股票");
        args.putString("shareUrl", url);
        args.putString("shareWbUrl", url);
        args.putString("pageUrl", url);
        ShareDialog dialog = new ShareDialog(mContext, args, 1);
        dialog.setListener(new ShareDialog.OnShareBtnClickListener() {
            @Override
            public void onShareBtnClick(String shareDes1, String shareDes2, String appIcon) {

                String action = "";
                if (AppUtils.appName() == 2) {
                    action = "UDE_2O7LEPPTW";
                } else if (AppUtils.appName() == 3) {
                    action = "UDE_2XTIQXLCA";
                } else if (AppUtils.appName() == 1) {
                    action = "UDE_2DGYC2KJH";
                }
                // Unknown app ids report no share analytics.
                if (action.isEmpty()) {
                    return;
                }

                NzUtils.pushAction(action, "直播", "互动区", shareDes1, shareDes2, "", appIcon);
            }

        });
        dialog.show();
    }

    @SuppressLint("InflateParams")
    private void showSpeakLayout() {


        // Built once; later calls reuse the same window, input field and listeners.
        if (speakLayout == null) {
            View view = getLayoutInflater().inflate(R.layout.layout_ugc_speak, null);
            messageValue = view.findViewById(R.id.tv_message_value);
            messageClear = view.findViewById(R.id.tv_clear);
            clearMessage();
            view.findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
            messageClear.setOnClickListener(this::onClearClick);
            view.findViewById(R.id.tv_release).setOnClickListener(this::onReleaseClick);

            // The last argument makes the window focusable so the EditText can receive keyboard
            // input.
            speakLayout = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            speakLayout.setOutsideTouchable(true);
            // Every dismissal reloads the list, whether it comes from cancel, an outside touch,
            // the keyboard hiding or a successful post.
            speakLayout.setOnDismissListener(this::getData);
            speakLayout.setAnimationStyle(R.style.pop_animation);

            messageValue.addTextChangedListener(new MyTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    textViewChange(s);
                }
            });
        }
        // Tapping again while the popup is open closes it instead.
        if (speakLayout.isShowing()) {
            speakLayout.dismiss();
        } else {
            // The offset from the bottom edge is 55dp, raised by the navigation bar height when a
            // bar is detected. For example, 55dp as 165 px plus a 126 px bar gives y = 291.
            int y = (int) this.getResources().getDimension(R.dimen._55dp);

            if (isNavigationBarShow(getActivity().getWindowManager())) {
                y = y + getNavBarHigh();
            }
            speakLayout.showAtLocation(avatar, Gravity.BOTTOM, 0, y);
            showSoftKeyBoard();
        }
    }

    @SuppressLint("PrivateApi")
    private int getNavBarHigh() {
        // Reads the system navigation_bar_height resource id through reflection. Any failure
        // leaves the result at 0, so the popup sits at the base offset.
        int navigationBarHeight = 0;
        try {
            @SuppressLint("PrivateApi") Class dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimens = dimenClass.newInstance();
            Field field = dimenClass.getField("navigation_bar_height");
            int resId = Integer.parseInt(Objects.requireNonNull(field.get(dimens)).toString());
            navigationBarHeight = getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return navigationBarHeight;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean isNavigationBarShow(WindowManager manager) {
        boolean show = false;
        Display display = manager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getRealMetrics(dm);
        int fullHeight = dm.heightPixels;
        int fullWidth = dm.widthPixels;
        DisplayMetrics dm1 = new DisplayMetrics();
        display.getMetrics(dm1);
        int lessHeight = dm1.heightPixels;
        int lessWidth = dm1.widthPixels;
        // A bar is assumed when the usable area is smaller than the real display in either
        // direction. For example, a real height of 2340 against a usable 2208 gives 132 > 0 and
        // returns true.
        if (fullHeight - lessHeight > 0 || fullWidth - lessWidth > 0) {
            show = true;
        }
        return show;
    }

    private void showSoftKeyBoard() {
        if (messageValue == null) {
            return;
        }
        // Posted so it runs on a later pass of the main loop, after showAtLocation has attached
        // the popup.
        messageValue.post(() -> showInputMethod());
    }

    private void showInputMethod() {
        messageValue.requestFocus();
        // Moves the cursor to the end of any text left from a previous open.
        messageValue.setSelection(messageValue.getEditableText().length());
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput flips the keyboard state rather than forcing it open.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void textViewChange(CharSequence s) {
        // The clear button is shown only while the input holds text.
        if (s.length() == 0) {
            messageClear.setVisibility(View.GONE);
        } else {
            messageClear.setVisibility(View.VISIBLE);
        }
    }


    public void showDialog(String msg) {

        H5NoticeDialog dialog = new H5NoticeDialog(mContext);
        // Empty text means no dialog is shown, and the dialog built above goes unused.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        dialog.setBtnText1("再想想");
        dialog.setBtnText2("立即加入");
        dialog.setTitleText(msg);
        dialog.show();
        // The positive button opens the recharge page; the negative one closes the dialog.
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "wgp_vue/RechargeUser.html?index=1#/");
            }
        });
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
