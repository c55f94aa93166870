/*
 * Shows each emoji item by treating its string as a drawable resource name and loading that
 * drawable into the row image.
 */
package tv.aniu.dzlc.main.live;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;

public class EmojiAdapter extends BaseRecyclerAdapter<String> {

    public EmojiAdapter(Context context, List<String> mDatas) {
        super(context, mDatas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.ugc_item_emoji;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, String item) {
        ImageView iv = holder.getView(R.id.iv_emoji);

        // The name is resolved at runtime, and getIdentifier returns 0 when the package has no
        // drawable of that name.
        int resId = mContext.getResources().getIdentifier(item, "drawable",
                mContext.getPackageName());
        // Unknown names skip loading, so the row image is left untouched.
        if (resId != 0) {
            Glide.with(mContext).load(ContextCompat.getDrawable(mContext, resId)).into(iv);
        }
    }

}
