/*
 * Collects one Glide load and then starts it into an ImageView or a bitmap listener. The source is
 * set by url or bytes, and whichever is called last wins; an optional error image can be added.
 * options applies that error image to whichever RequestBuilder the chosen target needs.
 */
package tv.aniu.dzlc.common.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * One image request: the source (url or bytes), an error image, and where the result goes.
 */
public class ImageLoadOption {

    /**
     * Comes from ImageLoader, so the load follows the lifecycle of the Context or Fragment passed
     * there.
     */
    private final RequestManager requestManager;
    private Object source;
    /**
     * 0 means no error image, since options checks it against 0.
     */
    private int errorId;

    ImageLoadOption(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public ImageLoadOption url(String url) {
        this.source = url;
        return this;
    }

    public ImageLoadOption bytes(byte[] data) {
        this.source = data;
        return this;
    }

    /** The image shown when loading fails or there is no source. */
    public ImageLoadOption error(int resId) {
        this.errorId = resId;
        return this;
    }

    private <T> RequestBuilder<T> options(RequestBuilder<T> builder) {
        if (errorId != 0) {
            // Glide shows error when a load fails and fallback when the source is null.
            builder = builder.error(errorId).fallback(errorId);
        }
        return builder;
    }

    public void into(ImageView imageView) {
        // Glide picks the loader by the source's runtime type, String or byte[].
        options(requestManager.load(source)).into(imageView);
    }

    /** Loads the image as a bitmap and hands it to the listener. */
    public void asBitmap(OnBitmapListener listener) {
        // A CustomTarget built without a size asks Glide for the image at its original size.
        options(requestManager.asBitmap().load(source)).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                listener.onSuccess(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // The error image is not passed on; the listener only learns that the load failed.
                listener.onFail();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public interface OnBitmapListener {
        void onSuccess(Bitmap bitmap);

        void onFail();
    }
}
