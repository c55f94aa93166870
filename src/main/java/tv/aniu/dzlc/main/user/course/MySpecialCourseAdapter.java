/*
 * Binds each course row: teacher line, title, rounded cover loaded with Glide, a tag grid, the
 * live or reminder section and the remind button. Tags come from splitting the course's trans text
 * on "#!" and are shown in a nested three-column grid by SpecialCourseLabelAdapter. The remind
 * button is active only for courses not yet booked; a tap goes to the listener the activity set.
 * After a successful booking the activity updates the bean and refreshes the row, so the next bind
 * shows the booked icon with no click handler.
 */
package tv.aniu.dzlc.main.user.course;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.Arrays;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.MySpecialCourseBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.GlideRoundTransform;

public class MySpecialCourseAdapter extends BaseRecyclerAdapter<MySpecialCourseBean> {

    /**
     * Stays null until setListener is called; doRemind drops taps while it is unset.
     */
    private onItemChildClickListener listener;
    public RequestOptions options;

    public MySpecialCourseAdapter(Context context, List<MySpecialCourseBean> list) {
        super(context, list);
        // Built once and shared by every row: centre crop, the same placeholder for loading and
        // for errors, no disk cache, and corners rounded by GlideRoundTransform(4).
        options = new RequestOptions().centerCrop()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu).priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideRoundTransform(4));
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_my_special_course;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int layoutPosition, int viewType, final MySpecialCourseBean bean) {
        TextView author = holder.getView(R.id.my_source_author);
        TextView name = holder.getView(R.id.my_source_name);
        ImageView cover = holder.getView(R.id.my_source_cover);
        RecyclerView recyclerView = holder.getView(R.id.my_source_label);
        LinearLayout livingLayout = holder.getView(R.id.my_source_living_layout);
        LinearLayout remindLayout = holder.getView(R.id.my_source_remind_layout);
        ImageButton remindBtn = holder.getView(R.id.my_source_remind_btn);
        TextView remindTimer = holder.getView(R.id.my_source_living_time);
        // 赋值
        author.setText(bean.getTeachername() + " | 阿牛投顾");
        name.setText(bean.getPrgsubject());
        Glide.with(mContext).load(bean.getIconaddress()).apply(options).into(cover);

        // A new layout manager and label adapter are created on every bind, so a recycled row
        // always shows the current course's tags.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Example: "A#!B#!C" gives three labels that fill one grid row; text without "#!" gives a
        // single label.
        List<String> trans = Arrays.asList(bean.getTrans().split("#!"));
        SpecialCourseLabelAdapter adapter = new SpecialCourseLabelAdapter(mContext, trans);
        recyclerView.setAdapter(adapter);

        // 判断是否正在直播
        if (bean.getLiving() == 0) {
            livingLayout.setVisibility(View.GONE);
            remindLayout.setVisibility(View.VISIBLE);

        } else {
            livingLayout.setVisibility(View.VISIBLE);
            remindLayout.setVisibility(View.GONE);
        }

        // Same rule as the calendar start time in the activity: getFirstLiving 0 shows the next
        // live time, otherwise the first live date.
        if (bean.getFirstLiving() == 0) {
            remindTimer.setText("下次开播：" + bean.getNextLivingTimeStr());
        } else {
            remindTimer.setText("首播日期：" + bean.getFirstLivingTimeStr());
        }

        //  判断是否有事件提醒
        if (bean.getRemindStatus() == 0) {
            remindBtn.setImageResource(R.drawable.ic_item_special_remind);
            // The bound layoutPosition is captured here and passed up as the row to update.
            remindBtn.setOnClickListener(v -> onRemindButtonClick(bean, layoutPosition, v));
        } else {
            remindBtn.setImageResource(R.drawable.ic_item_special_reminded);
            // The listener has to be cleared because a recycled view may still hold the handler
            // from an unbooked course it showed before.
            remindBtn.setOnClickListener(null);
        }
    }

    private void onRemindButtonClick(final MySpecialCourseBean bean, int position, View v) {
        // This button only books, so remindOrCancel is always 1 here; cancelling (0) never comes
        // from this path.
        doRemind(bean.getClassid(), 1, position);
    }

    private void doRemind(String classId, int remindOrCancel, int position) {
        if (listener == null) {
            return;
        }
        listener.onChildRemindClick(position, classId, remindOrCancel);
    }


    public void setListener(MySpecialCourseAdapter.onItemChildClickListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the activity, which checks calendar permission and then performs the booking.
     */
    public interface onItemChildClickListener {
        /**
         * 提醒的点击事件
         *
         * @param remindOrCancel 是否取消预约0-是 1-否
         */
        void onChildRemindClick(int position, String classId, int remindOrCancel);
    }


    /**
     * Fills the tag grid; each item's root view is the TextView itself.
     */
    public static class SpecialCourseLabelAdapter extends BaseRecyclerAdapter<String> {

        public SpecialCourseLabelAdapter(Context context, List<String> list) { super(context, list);}

        @Override public int getItemLayoutId(int viewType) {return R.layout.course_textview;}

        @Override public void convert(RecyclerViewHolder holder, int layoutPosition, int viewType, String item) {
            TextView textView = (TextView) holder.itemView;
            textView.setText(item);
            // Every label is a fixed 56 by 19 dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dip2px(56.0), DisplayUtil.dip2px(19.0));
            // With three columns, positions 0 to 2 divide to 0 and get no top margin. From
            // position 3 on (3/3 = 1) each label gets 4 dp of space above it.
            if (layoutPosition / 3 != 0) {
                params.topMargin = DisplayUtil.dip2px(4.0);
            }
            textView.setLayoutParams(params);
        }
    }
}
