/*
 * Pops up an image that opens a link when tapped, with a close button beside it. Both choices are
 * recorded through NzUtils.pushAction under an event id picked per app in initView. setData
 * supplies the image, link and name, and initView reads them, so setData must come first. Closing
 * is animated: dismiss shrinks and fades the content over 300 ms and only then closes the window.
 */
package tv.aniu.dzlc.weidgt;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.listener.MyAnimationListener;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.user.NzUtils;

public class PictureDialog extends BaseDialog {
    private String img;
    private String url;
    private String name;
    /**
     * Chosen in initView from AppUtils.appName(); both click handlers pass it along with their
     * action label.
     */
    private String eventStr;

    public PictureDialog(Context context) {
        super(context);
        margin = 0;
    }

    private void onPositiveClick(View v) {
        dismiss();
        NzUtils.pushAction(eventStr, "发现", "弹窗", name, "查看");
        IntentUtil.openActivity(mActivity, url);
    }

    private void onNegativeClick(View v) {
        NzUtils.pushAction(eventStr, "发现", "弹窗", name, "取消");
        dismiss();
    }

    public void setData(String img, String url, String name) {
        this.img = img;
        this.url = url;
        // An empty name falls back to the image address, so the recorded action still has a label.
        this.name = TextUtils.isEmpty(name) ? img : name;
    }

    @Override
    public void dismiss() {
        AnimationSet set = new AnimationSet(true);
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.2f);
        ScaleAnimation scale = new ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f, Animation
                .RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(scale);
        set.addAnimation(alpha);
        set.setDuration(300);
        // Keeps the shrunk, faded state after the animation ends so the content does not flash
        // back before it is hidden.
        set.setFillAfter(true);
        set.setAnimationListener(new MyAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                contentView.setVisibility(View.GONE);
                PictureDialog.super.dismiss();
            }
        });
        contentView.startAnimation(set);
    }

    @Override
    public int getContentId() {
        return R.layout.dialog_pic;
    }

    @Override
    public void initView() {
        super.initView();
        switch (AppUtils.appName()) {
            case 1:
                eventStr = "UDE_2BWRHGALK";
                break;
            case 2:
                eventStr = "UDE_2D5EE5A50";
                break;
            default: //默认
                eventStr = "UDE_2OJ5VCVCW";
                break;
        }



        // The image is 80% of the display width, e.g. 864 px on a 1080 px screen, and its height
        // follows the loaded picture.
        int width = (int) (0.8 * DisplayUtil.getDisplayWidth());
        ImageView img = findViewById(R.id.img);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER;
        img.setLayoutParams(param);
        Glide.with(mActivity)
                .load(this.img)
                .into(img);
        img.setOnClickListener(this::onPositiveClick);
        findViewById(R.id.close).setOnClickListener(this::onNegativeClick);
        // Touches outside do nothing, leaving only the two controls and the back key to close the
        // dialog.
        setCanceledOnTouchOutside(false);
    }
}
