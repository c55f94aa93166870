/*
 * Binds live course entries to list rows. Each row's image is sized to half the screen width at a
 * 16:9 ratio, then filled with the guest's avatar and name, the room name and a start-end time
 * range. When guest info is missing, the image and name are reset so a recycled row does not keep
 * old values.
 */
package tv.aniu.dzlc.main.live.ugc;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.LiveBean;
import tv.aniu.dzlc.bean.TeacherBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.imageloader.ImageLoader;
import tv.aniu.dzlc.common.util.DisplayUtil;

public class UgcLiveAdapter extends BaseRecyclerAdapter<LiveBean> {
    public UgcLiveAdapter(Context context, List<LiveBean> mData) {
        super(context, mData);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_live_course;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, LiveBean item) {
        ImageView ivAvatar = holder.getView(R.id.iv_img);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvRoom = holder.getView(R.id.tv_room);
        TextView tvTime = holder.getView(R.id.tv_time);
        TeacherBean guestInfo = item.getGuestInfo();

        // Half the display width with a 16:9 height. For example, a display 1080 px wide gives w =
        // 540 and h = 540 * 9 / 16 = 303 after integer division.
        int w = DisplayUtil.getDisplayWidth() / 2;
        int h = w * 9 / 16;
        ViewGroup.LayoutParams lp = ivAvatar.getLayoutParams();
        lp.width = w;
        lp.height = h;
        ivAvatar.setLayoutParams(lp);

        // Image and guest name are bound from guest info when present, otherwise reset.
        if (guestInfo != null) {
            ImageLoader.with(mContext)
                    .url(guestInfo.getAvatar())
                    .error(R.drawable.course_placeholder)
                    .into(ivAvatar);
            tvName.setText(guestInfo.getName());
        } else {
            ivAvatar.setImageResource(R.drawable.course_placeholder);
            tvName.setText("");
        }

        tvRoom.setText(item.getName());

        String startTime = item.getStartTime();
        String endTime = item.getEndTime();

        StringBuilder builder = new StringBuilder();
        // Strings longer than 16 characters are cut to characters 11 to 15, which for a yyyy-MM-dd
        // HH:mm:ss value is HH:mm. Shorter or empty values are appended unchanged.
        if (!TextUtils.isEmpty(startTime) && startTime.length() > 16) {
            builder.append(startTime.substring(11, 16));
        } else {
            builder.append(startTime);
        }
        builder.append("-");

        // The end time follows the same rule, giving text such as 09:30-11:00.
        if (!TextUtils.isEmpty(endTime) && endTime.length() > 16) {
            builder.append(endTime.substring(11, 16));
        } else {
            builder.append(endTime);
        }

        tvTime.setText(builder.toString());
    }
}
