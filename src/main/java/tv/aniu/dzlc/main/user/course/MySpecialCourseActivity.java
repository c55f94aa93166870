/*
 * Lists the user's courses, opens a course's detail page on tap and lets the user book a reminder
 * that is also written to the device calendar. getData fetches the courses with a source chosen by
 * app variant. The adapter's remind button calls onChildRemindClick. If calendar write permission
 * is missing, the row is saved in clickPosition and permission is requested, and
 * onRequestPermissionsResult resumes from that row. doRemind sends the booking to the server and,
 * separately, adds or deletes the matching calendar event straight away.
 */
package tv.aniu.dzlc.main.user.course;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.bean.MySpecialCourseBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.CalendarReminderUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.user.UserManager;

public class MySpecialCourseActivity extends BaseRecyclerActivity<MySpecialCourseBean> {
    /**
     * Request code that ties the calendar permission request to its result in
     * onRequestPermissionsResult.
     */
    private int REQUEST_CALENDAR = 10001;
    /**
     * Starts at -1 and only gets a row index when a remind tap has to wait for permission; the
     * permission callback reads it to resume.
     */
    private int clickPosition = -1;

    @Override
    public void initView() {
        super.initView();
        setTitleText("我的课程");
    }

    @Override
    public void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        map.put("stype", "3");
        // The source follows AppUtils.appName: 2 gives anzt, 3 gives wgp, and any other value
        // falls back to dzcj.
        if(AppUtils.appName() == 2){
            map.put("source", "anzt");
        }else if(3 == AppUtils.appName()){
            map.put("source", "wgp");
        }else{
            map.put("source", "dzcj");
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getMyCourseData(map).execute(new Callback4Data<List<MySpecialCourseBean>>() {
            @Override
            public void onAfter() {
                super.onAfter();
                closeLoadingDialog();
                // The state and refresh indicator are settled here, so they update even when
                // onResponse returns early.
                setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                mPtrRecyclerView.onRefreshComplete();
            }

            @Override
            public void onResponse(List<MySpecialCourseBean> response) {
                super.onResponse(response);
                // A null or empty result leaves mData and canLoadMore as they were, even on page
                // 1.
                if (response == null || response.isEmpty()) return;
                if (page == 1) {
                    mData.clear();
                }
                mData.addAll(response);
                mAdapter.notifyDataSetChanged();
                // More pages are allowed only when a full page came back: with pageSize 10, 10
                // rows keep canLoadMore true and 7 rows make it false.
                canLoadMore = response.size() < pageSize ? false : true;
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        if (AppUtils.isFastDoubleClick()) return;

        // appName 2 opens the detail page under AN_HOST; every other value opens the page under
        // WGP_HOST. Both pages take the row's classid.
        if(AppUtils.appName() == 2){
            IntentUtil.openActivity(this, AppConstant.AN_HOST + "anzt/CourseDetail.html?id=" + mData.get(position).getClassid());
        }else{
            IntentUtil.openActivity(this, AppConstant.WGP_HOST + "wgp_vue/TzkCourseDetail.html?id=" + mData.get(position).getClassid());
        }
    }


    @Override
    public BaseRecyclerAdapter<MySpecialCourseBean> initAdapter() {
        MySpecialCourseAdapter adapter = new MySpecialCourseAdapter(this, mData);
        adapter.setListener(new MySpecialCourseAdapter.onItemChildClickListener() {
            @Override
            public void onChildRemindClick(int position, String classId, int remindOrCancel) {
                // Only WRITE_CALENDAR is checked, but both calendar permissions are requested
                // together.
                if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                    clickPosition = position;
                    androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, REQUEST_CALENDAR);
                } else {
                    doRemind(position, classId, remindOrCancel);

                }
            }
        });
        return adapter;
    }

    /**
     * 预约提醒
     *
     * @param classId       直播主键id
     * @param remindOrCancel 是否取消预约0-是 1-否
     */
    private void doRemind(int position, String classId, int remindOrCancel) {
        // The row's bean is read once, so the server callback and the calendar step work on the
        // same object.
        MySpecialCourseBean bean = mData.get(position);
        HashMap<String, String> map = new HashMap<>();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        map.put("classId", classId);
        map.put("remindOrCancel", String.valueOf(remindOrCancel));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).remindCourse(map).execute(new Callback4Data<String>() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                // On success the new status is stored on the bean and only that row is redrawn,
                // which swaps the button to the booked icon in the adapter.
                bean.setRemindStatus(remindOrCancel);
                mAdapter.notifyItemChanged(position);
            }
        });

        //  添加或者取消日历事件
        if (remindOrCancel == 0) {
            // Calendar events are matched by the course subject, which is also the event key used
            // when adding.
            CalendarReminderUtils.deleteCalendarEvent(activity, bean.getPrgsubject());
        } else {
            String title = bean.getTeachername() + "的" + bean.getPrgsubject() + "课程直播";
            // The start time follows the adapter's timer text: getFirstLiving 0 uses the next live
            // time, and any other value uses the first live time.
            String startTime = bean.getFirstLiving() == 0 ? bean.getNextLivingTimeStr() : bean.getFirstLivingTimeStr();
            CalendarReminderUtils.addCalendarEvent(activity, bean.getPrgsubject(), title, DateUtils.getTimeToLong(startTime), 0);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CALENDAR) {
            // grantResults[0] belongs to WRITE_CALENDAR, the first permission in the request.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                MySpecialCourseBean bean = mData.get(clickPosition);
                // The action is rebuilt from the stored status: 0 becomes 1 (book) and anything
                // else becomes 0. Since the button only fires for status 0, this matches the
                // original tap's value of 1.
                doRemind(clickPosition, bean.getClassid(), bean.getRemindStatus() == 0 ? 1 : 0);
            } else {
                // On refusal only a toast is shown; nothing is sent and no calendar event is
                // written.
                ToastUtil.showShortText("您拒绝添加日历提醒");
            }
        }
    }
}
