/*
 * Shows a teacher's avatar, name and intro, plus a button that follows or unfollows that teacher.
 * Only the constructor that takes a TeacherBean produces content; the other two leave the layout
 * empty. Clicking the button sends an editAttention request. When the request succeeds, the
 * button's selected state and the bean's isFollow value are both flipped, so the next click sends
 * the opposite request.
 */
package tv.aniu.dzlc.main.live.livedetail;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.TeacherBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.imageloader.ImageLoader;
import tv.aniu.dzlc.integral.IntegralUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

public class IntroComponent extends LinearLayout {

    /**
     * A null bean makes initIntroView a no-op. After each successful request, isFollow is set to 1
     * for followed and 0 otherwise.
     */
    private TeacherBean teacherBean;

    /**
     * No bean is set before initIntroView runs, so this view inflates nothing.
     */
    public IntroComponent(Context context) {
        super(context);
        initIntroView();
    }

    public IntroComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initIntroView();
    }

    public IntroComponent(Context context, TeacherBean teacherBean) {
        super(context);
        this.teacherBean = teacherBean;
        initIntroView();
    }

    /**
     * Opens login instead of sending anything when no user is logged in. The button's selected
     * state decides whether a follow or a cancel request is sent.
     */
    private void toggleFollow(TextView btnFollow, View v) {
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(getContext());
            return;
        }
        // a selected button means the user does not follow the teacher yet
        if (btnFollow.isSelected()) {
            // Disabling the button blocks repeated taps while the request is in flight; it is
            // re-enabled in onAfter.
            btnFollow.setEnabled(false);
            btnFollow.setText(R.string.following);
            Map<String, String> map = new HashMap<>();
            Log.e("dddd", new Gson().toJson(teacherBean));
            map.put("guestId", teacherBean.getUid() + "");
            map.put("guestAniuUid", teacherBean.getAniuUid() + "");
            map.put("userId", UserManager.getInstance().getId() + "");
            map.put("aniuUid", UserManager.getInstance().getAniuUid());
            // This follow branch sends type 0, while the cancel branch sends type 1. Only this
            // branch also awards FOLLOW integral points on success.
            map.put("type", "0");
            RetrofitHelper.getInstance().getApi(AnztApi.class).editAttention(map).execute(new Callback4Data<Object>() {
                @Override
                public void onAfter() {
                    btnFollow.setEnabled(true);
                    // The label is recomputed from the selected state, so if onResponse did not
                    // flip the selection, the original label comes back.
                    btnFollow.setText(btnFollow.isSelected() ? R.string.add_follow : R.string.cancel_follow);
                }

                @Override
                public void onResponse(Object object) {
                    btnFollow.setSelected(!btnFollow.isSelected());
                    // Keeps the bean in step with the button, using the same mapping initIntroView
                    // reads. For example, selected false after a successful follow gives isFollow
                    // 1.
                    teacherBean.setIsFollow(btnFollow.isSelected() ? 0 : 1);
                    IntegralUtils.addIntegral("FOLLOW", null);
                }
            });
        } else {
            btnFollow.setEnabled(false);
            btnFollow.setText(R.string.canceling);
            Map<String, String> map = new HashMap<>();
            Log.e("dddd", new Gson().toJson(teacherBean));
            map.put("guestId", teacherBean.getUid() + "");
            map.put("guestAniuUid", teacherBean.getAniuUid() + "");
            map.put("userId", UserManager.getInstance().getId() + "");
            map.put("aniuUid", UserManager.getInstance().getAniuUid());
            map.put("type", "1");
            RetrofitHelper.getInstance().getApi(AnztApi.class).editAttention(map).execute(new Callback4Data<Object>() {
                @Override
                public void onAfter() {
                    btnFollow.setEnabled(true);
                    btnFollow.setText(btnFollow.isSelected() ? R.string.add_follow : R.string.cancel_follow);
                }

                @Override
                public void onResponse(Object object) {
                    btnFollow.setSelected(!btnFollow.isSelected());
                    teacherBean.setIsFollow(btnFollow.isSelected() ? 0 : 1);
                }
            });
        }

    }

    /**
     * Inflates ll_intro into this layout and fills it from teacherBean.
     */
    public void initIntroView() {
        if (teacherBean == null) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.ll_intro, this, true);
        ImageView ivImg = findViewById(R.id.iv_teacher);
        TextView btnTeacher = findViewById(R.id.tv_teacher);
        TextView btnFollow = findViewById(R.id.tv_follow);
        TextView tvInfo = findViewById(R.id.tv_intro);
        ImageLoader.with(getContext()).url(teacherBean.getAvatar()).error(R.drawable.default_user_icon).into(ivImg);
        btnTeacher.setText(teacherBean.getName());
        // Only 1 counts as followed; any other value shows the add-follow state.
        if (teacherBean.getIsFollow() == 1) {
            btnFollow.setText(R.string.cancel_follow);
            btnFollow.setSelected(false);
        } else {
            btnFollow.setSelected(true);
            btnFollow.setText(R.string.add_follow);
        }
        btnFollow.setOnClickListener(v -> toggleFollow(btnFollow, v));
        tvInfo.setText(teacherBean.getIntro());
    }
}
