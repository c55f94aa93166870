/*
 * Builds the points-center screen and fills it from four independent requests: the score, this
 * week's sign-in records, the mission list and today's completion counts. reload() fires all four
 * on each resume and after a successful sign-in. Each callback updates only its own views, so the
 * responses may arrive in any order. The mission tabs switch scoreType and refetch only the list.
 * Every callback returns early once the activity is finishing, so no view is touched after the
 * screen is closed.
 */
package tv.aniu.dzlc.integral;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.IntegralBean;
import tv.aniu.dzlc.bean.IntegralDetailBean;
import tv.aniu.dzlc.bean.MyIntegralScoreBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.user.UserManager;

/**
 * 积分中心：我的积分、本周签到与签到按钮、积分任务（今日 / 全部），入口到积分明细与积分商城。
 * 带 showGuide 打开时显示第三步引导。
 */
public class IntegralCenterActivity extends BaseActivity {
    private TextView scoreTv, signTv, missionTodayTv, missionAllTv;
    private SignAdapter signAdapter;
    private IntegralMissionAdapter missionAdapter;
    /**
     * Refilled in place by getMissions rather than replaced; the field is final and is the list
     * the mission adapter was built with.
     */
    private final List<IntegralBean> missions = new ArrayList<>();
    /** "1" lists the daily missions, null all of them. */
    private String scoreType = "1";

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_integral_center;
    }

    @Override
    public void initView() {
        setTitleText("积分中心");
        scoreTv = findViewById(R.id.my_integral_score);
        signTv = findViewById(R.id.integral_sign);
        missionTodayTv = findViewById(R.id.integral_mission_today);
        missionAllTv = findViewById(R.id.integral_mission_all);
        scoreTv.setOnClickListener(this);
        signTv.setOnClickListener(this);
        missionTodayTv.setOnClickListener(this);
        missionAllTv.setOnClickListener(this);
        findViewById(R.id.integral_product_more).setOnClickListener(this);

        RecyclerView signRecycler = findViewById(R.id.integral_sign_recycler);
        // Seven columns, one for each weekday of the sign-in strip.
        signRecycler.setLayoutManager(new GridLayoutManager(this, 7));
        signAdapter = new SignAdapter(this);
        signRecycler.setAdapter(signAdapter);

        RecyclerView missionRecycler = findViewById(R.id.integral_mission_recycler);
        missionRecycler.setLayoutManager(new LinearLayoutManager(this));
        missionAdapter = new IntegralMissionAdapter(this, missions);
        missionRecycler.setAdapter(missionAdapter);

        // addIntegral only awards codes whose counts init() has loaded.
        IntegralUtils.init();
        if (getIntent().getBooleanExtra("showGuide", false)) {
            new IntegralGuideDialog(this, IntegralGuideDialog.STEP_THREE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume means that coming back from the detail or mall screen shows
        // current figures.
        reload();
    }

    @Override
    public void reload() {
        // None of these requests waits on another's result.
        getScore();
        getWeekSign();
        getMissions();
        getTodayCompleted();
    }

    @Override
    public void onClick(View view) {
        // The base class sees the click first; the id then picks the action, and ids not listed
        // here do nothing further.
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.my_integral_score) {
            startActivity(new Intent(this, MyIntegralActivity.class));
        } else if (id == R.id.integral_product_more) {
            startActivity(new Intent(this, IntegralProductActivity.class));
        } else if (id == R.id.integral_sign) {
            sign();
        } else if (id == R.id.integral_mission_today || id == R.id.integral_mission_all) {
            // The today tab sets scoreType to "1" and the all tab sets it to null. The selected
            // states follow from that, so exactly one tab looks selected, and only the mission
            // list is refetched, not the counts.
            scoreType = id == R.id.integral_mission_today ? "1" : null;
            missionTodayTv.setSelected(scoreType != null);
            missionAllTv.setSelected(scoreType == null);
            getMissions();
        }
    }

    private void sign() {
        // Signing is a points award under the sign-in code. On success everything reloads, so the
        // score, the strip and the button reflect the new record; on failure the server's message
        // is shown.
        IntegralUtils.addIntegral(IntegralUtils.SIGN_MISSION, new Callback4Data<String>() {
            @Override
            public void onResponse(String data) {
                if (isFinishing()) return;
                toast("签到成功");
                reload();
            }

            @Override
            public void onError(@NotNull BaseResponse response) {
                if (isFinishing()) return;
                toast(response.getMsg());
            }
        });
    }

    private void getScore() {
        HashMap<String, String> params = new HashMap<>();
        // The score is requested for the logged-in user's id.
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getMyIntegral(params)
                .execute(new Callback4Data<MyIntegralScoreBean>() {
                    @Override
                    public void onResponse(MyIntegralScoreBean data) {
                        if (isFinishing() || data == null) return;
                        scoreTv.setText(data.getIntegralCount());
                    }
                });
    }

    /**
     * This week's sign-in records mark the strip; a record from today disables the button.
     */
    private void getWeekSign() {
        // Making Monday the first day of the week before moving to Monday keeps the date inside
        // the current Monday-to-Sunday week: on a Sunday it goes back six days instead of forward
        // one.
        Calendar monday = Calendar.getInstance();
        monday.setFirstDayOfWeek(Calendar.MONDAY);
        monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        HashMap<String, String> params = new HashMap<>();
        params.put("integralCode", IntegralUtils.SIGN_MISSION);
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("startTime", DateUtils.getDayStart(monday.getTime()));
        params.put("endTime", DateUtils.getDayEnd(new Date()));
        // A page size of 10 is larger than the seven days the range spans.
        params.put("pageNo", "1");
        params.put("pageSize", "10");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getIntegralDetail(params)
                .execute(new Callback4Data<IntegralDetailBean>() {
                    @Override
                    public void onResponse(IntegralDetailBean data) {
                        if (isFinishing() || data == null) return;
                        List<IntegralDetailBean.DetailBean> list = data.getList();
                        // The strip gets the list as it came back, null included; the button state
                        // is worked out separately below.
                        signAdapter.setList(list);
                        boolean signedToday = false;
                        if (list != null) {
                            for (IntegralDetailBean.DetailBean bean : list) {
                                // Each record's createTime is parsed with FORMAT_DAY_T and
                                // compared with the current day, and any match means today is
                                // already signed.
                                if (DateUtils.isSameDay(DateUtils.stringToDate(bean.getCreateTime(), DateUtils.FORMAT_DAY_T), new Date())) {
                                    signedToday = true;
                                }
                            }
                        }
                        // Example: records from Monday and today disable the button and show 已签到,
                        // while an empty or null list enables it and shows 签到.
                        signTv.setEnabled(!signedToday);
                        signTv.setText(signedToday ? "已签到" : "签到");
                    }
                });
    }

    private void getMissions() {
        HashMap<String, String> params = new HashMap<>();
        // With scoreType null the key is left out entirely, so the request carries no scoreType
        // filter.
        if (scoreType != null) {
            params.put("scoreType", scoreType);
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getIntegral(params)
                .execute(new Callback4Data<List<IntegralBean>>() {
                    @Override
                    public void onResponse(List<IntegralBean> data) {
                        if (isFinishing()) return;
                        // The list is cleared even when data is null, so a null response empties
                        // it instead of leaving the other tab's missions on screen.
                        missions.clear();
                        if (data != null) {
                            missions.addAll(data);
                        }
                        missionAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Counts today's records per mission code, so each mission shows how often it was done.
     */
    private void getTodayCompleted() {
        HashMap<String, String> params = new HashMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        // Both bounds are today, so only records created today are counted, up to 100 in one page.
        params.put("startTime", DateUtils.getDayStart(new Date()));
        params.put("endTime", DateUtils.getDayEnd(new Date()));
        params.put("pageNo", "1");
        params.put("pageSize", "100");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getIntegralDetail(params)
                .execute(new Callback4Data<IntegralDetailBean>() {
                    @Override
                    public void onResponse(IntegralDetailBean data) {
                        if (isFinishing() || data == null || data.getList() == null) return;
                        HashMap<String, Integer> counts = new HashMap<>();
                        for (IntegralDetailBean.DetailBean bean : data.getList()) {
                            // Tally per integralCode: three records with the same code give that
                            // code 3, and a code with no record today is absent from the map.
                            Integer count = counts.get(bean.getIntegralCode());
                            counts.put(bean.getIntegralCode(), count == null ? 1 : count + 1);
                        }
                        missionAdapter.setCompleteMap(counts);
                    }
                });
    }
}
