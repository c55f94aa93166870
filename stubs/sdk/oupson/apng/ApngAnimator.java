// Stand-in for the oupson APNG animator: a plain renderer that shows the image's default (first) frame, without animating.
package oupson.apng;

import android.content.Context;
import android.widget.ImageView;

public class ApngAnimator {
    private int mResId;
    private ImageView mImageView;

    public ApngAnimator(Context context) {
    }

    public void load(int resId) {
        mResId = resId;
        if (mImageView != null) mImageView.setImageResource(resId);
    }

    public void loadInto(ImageView imageView) {
        mImageView = imageView;
        if (mResId != 0) imageView.setImageResource(mResId);
    }

    public void pause() {
    }
}
