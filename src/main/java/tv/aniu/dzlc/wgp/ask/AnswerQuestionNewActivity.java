/*
 * Lets the signed-in user answer a question with up to two recorded voice clips and publish them.
 * initView binds the views and calls initData, which fills the question and answerer header from
 * the serialized "wgInfo" extra. Each recording from RecordAudioDialog is uploaded by saveRecord;
 * the string the server returns is stored with the local path and duration in outPathList, and
 * initAnswerLayout redraws the clip rows from that list. Clips play through a PlayUtils created on
 * first play, whose callbacks update whichever label playTextView points at. Publishing sends the
 * comma-joined remote paths and durations to saveAnswer and closes the screen on success.
 */
package tv.aniu.dzlc.wgp.ask;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.bean.NewAnswerBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.LogUtils;
import tv.aniu.dzlc.common.util.Tools;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wgp.R;
import tv.aniu.dzlc.wgp.utils.PlayUtils;
import tv.aniu.dzlc.wgp.utils.StringUtils;
import tv.aniu.dzlc.wgp.view.RecordAudioDialog;
import tv.aniu.dzlc.wgp.view.SaveAnswerSuccessDialog;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;

public class AnswerQuestionNewActivity extends BaseActivity {

    /**
     * Bounds for the clip label width, passed to DisplayUtil.dip2px as dp values.
     */
    private static final double MIN_WIDTH = 80.0;
    private static final double MAX_WIDTH = 200.0;
    /**
     * Request code for the record-audio permission request made in initView.
     */
    private static final int GET_RECODE_AUDIO = 1;

    private static String[] PERMISSION_AUDIO = {
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * Recorded clips in display order: index 0 feeds the answer1 row and index 1 the answer2 row.
     * The answer_btn check keeps a new recording from starting once two are held.
     */
    private List<OutPathBean> outPathList = new ArrayList<>();
    private LinearLayout answer1Layout;
    private LinearLayout answer2Layout;
    private ImageView answer1Bg;
    private ImageView answer2Bg;
    private TextView answer1;
    private TextView answer2;
    private ImageView answer1Delete;
    private ImageView answer2Delete;
    private ImageView questionHead;
    private TextView questionName;
    private TextView questionContent;
    private TextView questionTime;
    private TextView answerTime;
    private ImageView answerHead;
    private TextView answerName;
    private NewAnswerBean newWgInfo;
    private PlayUtils playUtils;
    /**
     * Label of the clip last started; the PlayUtils callbacks write progress into it. It stays
     * null until the first clip is tapped.
     */
    private TextView playTextView;
    private ConstraintLayout answerLayout;
    private final StringUtils.OnKeywordClickListner keywordClickListener =
            symbol -> openStockDetail(symbol);

    private void openStockDetail(String symbol) {
        Intent intent = new Intent(this, AssembleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("symbol", symbol);
        bundle.putString("name", symbol);
        // Market is chosen from the first digit only, e.g. "600000" gives market 0 and "000001"
        // gives market 1. The symbol is also sent as the display name.
        if (symbol.startsWith("6")) {
            bundle.putInt("market", 0);
        } else {
            bundle.putInt("market", 1);
        }
        bundle.putInt("type", 0);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void saveRecordIfNotEmpty(String path, int time) {
        // An empty path skips the upload; a null path would throw NullPointerException here.
        if (path.isEmpty()) {
            return;
        }

        saveRecord(path, time);
    }

    /**
     * The duration is in whole seconds. For example, 45 gives "45″" and 75 gives "1′15″".
     */
    private String getDuration(int duration) {
        String time;
        int minutes = duration / 60;
        if (minutes == 0) {
            time = duration + "″";
        } else {
            // Seconds are not zero-padded, so 65 gives "1′5″".
            time = minutes + "′" + duration % 60 + "″";
        }
        return time;
    }

    private void getPlayUtils() {
        // Setup for the shared player: the listener keeps playTextView's text and icon in step
        // with playback.
        playUtils = new PlayUtils();
        playUtils.setAudioModel(this);
        playUtils.setOnPlayListener(new PlayUtils.OnPlayListener() {
            @Override
            public void onDownloadStart() {
            }

            @Override
            public void onPlayStart() {
                playTextView.setText("0″");
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onPlaying(long duration) {
                setLeftAnimDrawable(playTextView, R.drawable.voice_icon);
                // The callback duration is in milliseconds, e.g. 83500 becomes 83 s and shows
                // "1′23″".
                int seconds = (int) (duration / 1000);
                int minutes = seconds / 60;
                if (minutes == 0) {
                    playTextView.setText(seconds + "″");
                } else {
                    playTextView.setText(minutes + "′" + seconds % 60 + "″");
                }
            }

            @Override
            public void onPlayComplete(long duration) {
                // On completion the animated icon is swapped back for the idle one and the last
                // reported time stays on the label.
                setLeftDrawable(playTextView, R.drawable.ic_voice_free);
                int seconds = (int) (duration / 1000);
                int minutes = seconds / 60;
                if (minutes == 0) {
                    playTextView.setText(seconds + "″");
                } else {
                    playTextView.setText(minutes + "′" + seconds % 60 + "″");
                }
            }

            @Override
            public void onPlayPause() {
            }

            @Override
            public void onPlayResume() {
            }
        });
    }

    private double getVoiceTvWidth(String duration) {
        // Whatever Tools.mul returns is clamped to 80..200, e.g. 45 becomes 80 and 250 becomes
        // 200.
        double width = Tools.mul("3", duration);
        if (width < MIN_WIDTH) {
            width = MIN_WIDTH;
        }
        if (width > MAX_WIDTH) {
            width = MAX_WIDTH;
        }
        return width;
    }

    private void initAnswerLayout() {
        // With no clips the whole answer block is hidden, so the remaining steps only run when at
        // least one clip exists.
        if (outPathList.size() == 0) {
            answerLayout.setVisibility(View.GONE);
            return;
        }
        // The answer time is the current time at each redraw, not the time of upload.
        answerTime.setText(DateUtils.formatLongDate(String.valueOf(System.currentTimeMillis())));
        answerLayout.setVisibility(View.VISIBLE);
        OutPathBean bean1 = outPathList.get(0);
        answer1.setText(getDuration(bean1.getDuration()));
        // The background and the label get the same width and a 36 dp height, each through its own
        // params object so the two views don't share one.
        FrameLayout.LayoutParams param1 = new FrameLayout.LayoutParams(DisplayUtil.dip2px(getVoiceTvWidth(bean1.getDurationString())),
                DisplayUtil.dip2px(36.0));
        answer1Bg.setLayoutParams(param1);
        FrameLayout.LayoutParams param2 = new FrameLayout.LayoutParams(DisplayUtil.dip2px(getVoiceTvWidth(bean1.getDurationString())),
                DisplayUtil.dip2px(36.0));
        answer1.setLayoutParams(param2);

        // With one clip the second row is hidden; the first row's visibility is never changed
        // here.
        if (outPathList.size() == 1) {
            answer2Layout.setVisibility(View.GONE);
            return;
        }
        OutPathBean bean2 = outPathList.get(1);
        answer2Layout.setVisibility(View.VISIBLE);
        answer2.setText(getDuration(bean2.getDuration()));
        FrameLayout.LayoutParams param3 = new FrameLayout.LayoutParams(DisplayUtil.dip2px(getVoiceTvWidth(bean2.getDurationString())),
                DisplayUtil.dip2px(36.0));
        answer2Bg.setLayoutParams(param3);
        FrameLayout.LayoutParams param4 = new FrameLayout.LayoutParams(DisplayUtil.dip2px(getVoiceTvWidth(bean2.getDurationString())),
                DisplayUtil.dip2px(36.0));
        answer2.setLayoutParams(param4);
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        newWgInfo = (NewAnswerBean) getIntent().getSerializableExtra("wgInfo");
        // Without the question extra the screen finishes at once so nothing below dereferences a
        // null bean; initView still carries on after this returns.
        if (newWgInfo == null) {
            finish();
            return;
        }
        questionName.setText(newWgInfo.getQuestionerName());
        // Occurrences of the question's symbol become clickable spans that call openStockDetail;
        // LinkMovementMethod on the next line is what lets those spans receive taps.
        questionContent.setText(StringUtils.buildCanClickText(newWgInfo.getContent(), newWgInfo.getSymbol(), keywordClickListener));
        questionContent.setMovementMethod(LinkMovementMethod.getInstance());
        questionTime.setText(DateUtils.formatLongDate(newWgInfo.getCreateTime()));
        Glide.with(this).load(newWgInfo.getQuestionerAvatar()).into(questionHead);

        Glide.with(this).load(UserManager.getInstance().getAvatar()).into(answerHead);
        // The answerer line is the user's title, a space, then the nickname.
        answerName.setText(UserManager.getInstance().getUser().getTitle() + " " + UserManager.getInstance().getNickname());

    }

    private void setLeftAnimDrawable(TextView tv, int id) {
        // The resource must inflate to an AnimationDrawable or this cast throws
        // ClassCastException.
        AnimationDrawable anim = (AnimationDrawable) getResources().getDrawable(id);
        // Compound drawables set with setCompoundDrawables need explicit bounds; the intrinsic
        // minimum size is used.
        anim.setBounds(0, 0, anim.getMinimumWidth(), anim.getMinimumHeight());
        tv.setCompoundDrawables(anim, null, null, null);
        anim.start();
    }

    private void setLeftDrawable(TextView view, int id) {
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_answer_question_new;
    }

    @Override
    public void initView() {
        answerLayout = findViewById(R.id.answer_layout);

        answer1Layout = findViewById(R.id.listen_answer_voice_1);
        answer2Layout = findViewById(R.id.listen_answer_voice_2);
        answer1Bg = findViewById(R.id.listen_voice_1_img);
        answer2Bg = findViewById(R.id.listen_voice_2_img);
        questionHead = findViewById(R.id.questioner_avatar);
        questionName = findViewById(R.id.questioner_name);
        questionContent = findViewById(R.id.questioner_content);
        questionTime = findViewById(R.id.questioner_time);
        answerTime = findViewById(R.id.answer_time);
        answerHead = findViewById(R.id.listen_answer_head);
        answerName = findViewById(R.id.listen_answer_name);
        answer1Delete = findViewById(R.id.answer_delete_1);
        answer2Delete = findViewById(R.id.answer_delete_2);
        answer1 = findViewById(R.id.listen_voice_1);
        answer2 = findViewById(R.id.listen_voice_2);
        setTitle("回答");
        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setTextColor(getResources().getColor(R.color.color_457EF4_100));
        tvRight.setText("发布回答");
        tvRight.setOnClickListener(this);
        findViewById(R.id.answer_btn).setOnClickListener(this);
        answer1.setOnClickListener(this);
        answer2.setOnClickListener(this);
        answer1Delete.setOnClickListener(this);
        answer2Delete.setOnClickListener(this);

        initData();

        // A request is made only when verifyAudioPermissions reports the permission missing on API
        // 23 or later.
        if (verifyAudioPermissions()) {
            ActivityCompat.requestPermissions(this, PERMISSION_AUDIO, GET_RECODE_AUDIO);
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        final int id = v.getId();

        if (id == R.id.tv_right) {
            // Publishing needs at least one uploaded clip, which also keeps answerQuestion from
            // reading an empty list.
            if (outPathList.size() == 0) {
                toast("请先回答");
                return;
            }
            answerQuestion();
        } else if (id == R.id.answer_btn) {
            // The cap of two is checked when the recorder opens, since only two clip rows exist.
            if (outPathList.size() >= 2) {
                toast("回答最多两条");
                return;
            }
            RecordAudioDialog dialog = new RecordAudioDialog(this);
            dialog.setListener((path, time) -> saveRecordIfNotEmpty(path, time));
            dialog.show();
        } else if (id == R.id.answer_delete_1) {
            if (outPathList.size() > 0) {
                // Removing index 0 shifts a second clip down to index 0, so initAnswerLayout then
                // shows it in the first row and hides the second.
                outPathList.remove(0);
            }
            // Playback is stopped only if the deleted row's label is the one the player is
            // updating.
            if (playTextView == answer1) {
                setLeftDrawable(answer1, R.drawable.ic_voice_free);
                playUtils.stopBefore();
            }
            initAnswerLayout();

        } else if (id == R.id.answer_delete_2) {
            if (outPathList.size() > 1) {
                outPathList.remove(1);
            }
            if (playTextView == answer2) {
                setLeftDrawable(answer2, R.drawable.ic_voice_free);
                playUtils.stopBefore();
            }
            initAnswerLayout();
        } else if (id == R.id.listen_voice_1) {
            if (playUtils == null) {
                // The player is created lazily on the first tap of either clip.
                getPlayUtils();
            }
            // playTextView is set before playVoice so the player callbacks write into this label.
            playTextView = answer1;
            playUtils.playVoice(outPathList.get(0).getPath());

            // The other row is reset to the idle icon so only one label shows the playing
            // animation.
            setLeftDrawable(answer2, R.drawable.ic_voice_free);
            setLeftAnimDrawable(answer1, R.drawable.voice_icon);
        } else if (id == R.id.listen_voice_2) {
            if (playUtils == null) {
                getPlayUtils();
            }
            playTextView = answer2;
            playUtils.playVoice(outPathList.get(1).getPath());

            setLeftDrawable(answer1, R.drawable.ic_voice_free);
            setLeftAnimDrawable(answer2, R.drawable.voice_icon);
        }
    }

    public void answerQuestion() {
        toast("发布中，请稍后");
        loadingDialog();
        String wavPath;
        String duration;
        // Two clips are sent as comma-joined pairs in list order, e.g. durations 12 and 75 give
        // "12,75"; with one clip the single values are sent.
        if (outPathList.size() == 2) {
            wavPath = outPathList.get(0).getRemotePath() + "," + outPathList.get(1).getRemotePath();
            duration = outPathList.get(0).getDurationString() + "," + outPathList.get(1).getDurationString();
        } else {
            wavPath = outPathList.get(0).getRemotePath();
            duration = outPathList.get(0).getDurationString();
        }

        // TreeMap keeps the parameters in key order: answeredAniuUid, longness, questionId, reply.
        TreeMap<String, String> map = new TreeMap<>();

        map.put("questionId", newWgInfo.getId());
        map.put("answeredAniuUid", UserManager.getInstance().getAniuUid());
        map.put("reply", wavPath);
        map.put("longness", duration);

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .saveAnswer(map).execute(new Callback4Data<String>() {
            @Override
            public void onAfter() {
                // Closes the loading dialog opened at the start of this method.
                super.onAfter();
                AnswerQuestionNewActivity.this.closeLoadingDialog();
            }

            @Override
            public void onError(@NotNull BaseResponse response) {
                AnswerQuestionNewActivity.this.toast(response.getMsg());
            }

            @Override
            public void onResponse(String data) {
                // On success the screen closes; the upload results are not kept.
                AnswerQuestionNewActivity.this.toast("发布成功");
                AnswerQuestionNewActivity.this.finish();
            }

        });
    }

    public void saveRecord(String outPath, int duration) {
        // outPath is the local recording; duration is the seconds value from the dialog, later
        // shown by getDuration and sent as "longness".
        File file = new File(outPath);
        if (!file.exists()) {
            toast("文件不存在，请修改文件路径");
            return;
        }

        // This loading dialog is closed in onAfter of the upload callback.
        loadingDialog();

        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/jpeg"), file);

        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .upload(body).execute(new Callback4Data<String>() {
            @Override
            public void onAfter() {
                super.onAfter();
                AnswerQuestionNewActivity.this.closeLoadingDialog();
            }

            @Override
            public void onError(@NotNull BaseResponse response) {
                // No error toast is shown once the screen is finishing.
                if (AnswerQuestionNewActivity.this.isFinishing()) {
                    return;
                }

                LogUtils.e(response.getMsg());
                AnswerQuestionNewActivity.this.toast(response.getMsg());
            }

            @Override
            public void onResponse(String data) {
                super.onResponse(data);
                // The returned string is the clip's remote path used when publishing; a blank or
                // null result adds no clip and shows no dialog.
                if (Tools.isNoBlankAndNoNull(data)) {
                    // The local path is kept for playback and the remote one for publishing.
                    outPathList.add(new OutPathBean(outPath, data, duration));

                    initAnswerLayout();
                    SaveAnswerSuccessDialog.showDialog(AnswerQuestionNewActivity.this.activity);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Playback is stopped before the activity is torn down; playUtils is null if no clip was
        // ever played.
        if (playUtils != null) {
            playUtils.stopBefore();
        }
        super.onDestroy();
    }

    /**
     * Returns true only when a request is needed: on API 23 or later with RECORD_AUDIO not
     * granted. Below API 23 it always returns false.
     */
    public boolean verifyAudioPermissions() {
        int permission = ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO");

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permission != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * One uploaded clip: the local file path for playback, the string returned by the upload for
     * publishing, and the length in seconds. As an inner class it keeps a reference to the
     * activity.
     */
    public class OutPathBean {
        private String path;
        private String remotePath;
        private int duration;

        public OutPathBean(String path, String remotePath, int duration) {
            this.path = path;
            this.remotePath = remotePath;
            this.duration = duration;
        }

        public int getDuration() {
            return duration;
        }

        /**
         * Used both in the comma-joined "longness" value and as the input for the label width.
         */
        public String getDurationString() {
            return String.valueOf(duration);
        }

        public String getPath() {
            return path;
        }

        public String getRemotePath() {
            return remotePath;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setRemotePath(String remotePath) {
            this.remotePath = remotePath;
        }
    }

}
