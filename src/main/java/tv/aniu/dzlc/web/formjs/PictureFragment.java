/*
 * Shows one image in a draggable photo view and finishes the host activity when the view reports a
 * drag-out exit. The image string comes from newInstance, which keeps it both in a field and in
 * the arguments bundle. initView loads the string as a URL when URLUtil accepts it, and otherwise
 * decodes it as Base64 image bytes.
 */
package tv.aniu.dzlc.web.formjs;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.URLUtil;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.imageloader.ImageLoader;
import tv.aniu.dzlc.common.util.LogUtils;
import tv.aniu.dzlc.wintrader.widget.DragPhotoView;

public class PictureFragment extends BaseFragment {

    private static final String ARG_URL = "url";

    /**
     * Only newInstance sets this, so it is null after the system recreates the fragment;
     * finishOnExit then falls back to getActivity().
     */
    private BaseActivity mActivity;
    private String url;

    private void finishOnExit(DragPhotoView dragPhotoView, float x, float y, float endX, float endY) {
        (mActivity != null ? mActivity : getActivity()).finish();
    }

    public static PictureFragment newInstance(BaseActivity activity, String url) {
        PictureFragment fragment = new PictureFragment();
        fragment.mActivity = activity;
        fragment.url = url;
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.img_browse;
    }

    @Override
    public void initView(View root) {
        // The field is lost when the fragment is recreated, but the arguments bundle survives, so
        // the value is restored from it.
        if (url == null && getArguments() != null) {
            url = getArguments().getString(ARG_URL);
        }
        DragPhotoView dragPhotoView = root.findViewById(R.id.mPhoneview);
        dragPhotoView.setOnExitListener((photoView, x, y, endX, endY) ->
                finishOnExit(photoView, x, y, endX, endY));
        if (URLUtil.isValidUrl(url)) {
            ImageLoader.with(this).url(url).into(dragPhotoView);
        } else {
            try {
                byte[] data = Base64.decode(url, Base64.DEFAULT);
                ImageLoader.with(this).bytes(data).into(dragPhotoView);
            } catch (Exception e) {
                LogUtils.d(url);
            }
        }
    }
}
