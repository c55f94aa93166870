/*
 * Starts an image load bound to a Context or a Fragment by wrapping Glide's RequestManager for
 * that owner in a new ImageLoadOption.
 */
package tv.aniu.dzlc.common.imageloader;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * Entry to image loading (Glide): ImageLoader.with(owner).url(url).into(imageView).
 */
public class ImageLoader {

    public static ImageLoadOption with(Context context) {
        return new ImageLoadOption(Glide.with(context));
    }

    /**
     * Glide ties these requests to the fragment's lifecycle, rather than the activity's.
     */
    public static ImageLoadOption with(Fragment fragment) {
        return new ImageLoadOption(Glide.with(fragment));
    }
}
