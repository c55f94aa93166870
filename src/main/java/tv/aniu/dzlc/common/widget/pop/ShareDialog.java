/*
 * Shows a bottom-anchored share sheet and sends the content described by a Bundle to WeChat chat
 * or timeline, WeChat Work, QQ, or the clipboard. The constructor reads every share field from the
 * Bundle once, trims the description, and wires all buttons to onClick. onClick notifies the
 * optional listener, picks a link or image share from the Bundle's "type" int, and then always
 * dismisses the dialog. WeChat link shares go through shareToWx; image shares go through
 * WXsharePic, which loads the image asynchronously and sends from the loader callback after the
 * dialog is already gone.
 */
package tv.aniu.dzlc.common.widget.pop;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.BaseConstant;
import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.imageloader.ImageLoadOption;
import tv.aniu.dzlc.common.imageloader.ImageLoader;
import tv.aniu.dzlc.common.listener.BaseUIListener;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.FileUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.util.WWShareUtils;

public class ShareDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    /**
     * Kept for onClick, which reads its "type" int on every click to choose between a link share
     * and an image share.
     */
    public Bundle bundle;
    private String shareTitle;
    private String shareDescription;
    private String shareUrl;
    private String shareWbUrl;
    private String pageUrl;
    private final String imageUrl;
    private OnShareBtnClickListener listener;

    /**
     * The type argument only affects layout: 1 hides the copy-link and QQ buttons, 2 hides the
     * title bar, and any other value shows everything. The bundle must carry a non-null
     * "shareDescription", because its length() is called unchecked.
     */
    public ShareDialog(Context context, Bundle bundle, int type) {
        super(context, R.style.bottomDialog);
        setContentView(R.layout.dialog_share);
        this.mContext = context;
        this.bundle = bundle;

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Width is the full display width and height wraps the content, so the sheet spans the
        // bottom edge set by the gravity below.
        window.setLayout(DisplayUtil.getDisplayWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出位置
        window.setGravity(Gravity.BOTTOM);

        shareTitle = bundle.getString("shareTitle");
        shareDescription = bundle.getString("shareDescription");
        shareUrl = bundle.getString("shareUrl");
        shareWbUrl = bundle.getString("shareWbUrl");
        pageUrl = bundle.getString("pageUrl");
        imageUrl = bundle.getString("imageUrl");

        // Caps the description at 50 chars; an 80-char description keeps only chars 0 to 49, and
        // one of 50 or fewer is left as is.
        if (shareDescription.length() > 50) {
            shareDescription = shareDescription.substring(0, 50);
        }

        // 初始化视图
        View titleLayout = findViewById(R.id.dialog_share_title_layout);
        View btnCancel = findViewById(R.id.dialog_share_btn_cancel);
        View btnWeixin = findViewById(R.id.dialog_share_btn_weixin);
        View btnWxCircle = findViewById(R.id.dialog_share_btn_wxgroup);
        View btnWorkWX = findViewById(R.id.dialog_share_btn_ww);
        View btnQQ = findViewById(R.id.dialog_share_btn_qq);
        View btnCopyUrl = findViewById(R.id.dialog_share_btn_copy_url);
        btnCancel.setOnClickListener(this);
        btnWeixin.setOnClickListener(this);
        btnWxCircle.setOnClickListener(this);
        btnWorkWX.setOnClickListener(this);
        btnQQ.setOnClickListener(this);
        btnCopyUrl.setOnClickListener(this);

        if (type == 1) {
            btnCopyUrl.setVisibility(View.GONE);
            btnQQ.setVisibility(View.GONE);
        } else if (type == 2) {
            titleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 图片转为字节数组
     */
    private byte[] bmpToByteArray(final Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        bitmap.recycle();
        byte[] result = output.toByteArray();
        FileUtil.close(output);
        return result;
    }

    /**
     * Builds a WeChat webpage message with the app icon as its thumbnail, and sends it to the
     * scene given by type.
     */
    private void shareToWx(String imageUrl, String title, String description, String pageUrl, int type) {
        IWXAPI wxAPI = WXAPIFactory.createWXAPI(getContext(), BaseApp.Config.WX_APP_ID);
        // When AppUtils.checkWeChatEnv returns true, nothing is sent.
        if (AppUtils.checkWeChatEnv(wxAPI, BaseApp.Config.WX_APP_ID)) {
            return;
        }
        WXWebpageObject object = new WXWebpageObject();
        object.webpageUrl = pageUrl;

        WXMediaMessage message = new WXMediaMessage(object);
        message.title = title;
        message.description = description;

        Bitmap logo = BitmapFactory.decodeResource(mContext.getResources(), BaseApp.Config.APPICON);
        message.thumbData = bmpToByteArray(logo);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in millis makes each request's transaction id differ from earlier ones.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // In the WeChat SDK, scene 0 is a chat session and 1 is the timeline, matching the two
        // WeChat buttons in onClick.
        req.scene = type;
        wxAPI.sendReq(req);
    }

    /**
     * Returns before the image is loaded; the request is built and sent later in onSuccess, using
     * the captured wxAPI and type.
     */
    public void WXsharePic(final int type, String imagePath) {
        final IWXAPI wxAPI = WXAPIFactory.createWXAPI(getContext(), BaseApp.Config.WX_APP_ID);
        if (AppUtils.checkWeChatEnv(wxAPI, BaseApp.Config.WX_APP_ID)) {
            return;
        }
        ImageLoader.with(mContext)
                .url(imagePath)
                .asBitmap(new ImageLoadOption.OnBitmapListener() {
                    @Override
                    public void onFail() {
                        ToastUtil.showShortText("分享失败,请稍后重试");
                    }

                    @Override
                    public void onSuccess(Bitmap resource) {
                        // The full loaded bitmap is the shared image, and only the scaled copy
                        // goes through bmpToByteArray, so resource itself is never recycled here.
                        WXImageObject wxImageObject = new WXImageObject(resource);
                        WXMediaMessage message = new WXMediaMessage();
                        message.mediaObject = wxImageObject;
                        // The 200x200 thumbnail is always a separate bitmap, because resource
                        // belongs to the loader and the thumbnail is recycled after compression.
                        Bitmap thumd = Bitmap.createScaledBitmap(resource, 200, 200, true);
                        if (thumd == resource) {
                            thumd = resource.copy(Bitmap.Config.ARGB_8888, false);
                        }
                        message.thumbData = bmpToByteArray(thumd);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "webpage" + System.currentTimeMillis();
                        req.message = message;
                        req.scene = type;
                        wxAPI.sendReq(req);

                    }
                });
    }

    /**
     * Each branch calls the listener first, if one is set, and then starts the share. The cancel
     * button matches no branch and only reaches dismiss.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.dialog_share_btn_weixin) {
            if (listener != null) listener.onShareBtnClick(shareTitle, "微信", "微信");
            // A "type" of 0, or no "type" key at all, means a link share; any other value shares
            // imageUrl as a picture.
            if (bundle.getInt("type") == 0) {
                // Set before each WeChat link share; the image path leaves it unchanged.
                BaseConstant.WX_RESPONSE_TYPE = 2;
                shareToWx(imageUrl, shareTitle, shareDescription, shareUrl, 0);
            } else {
                WXsharePic(0, imageUrl);
            }

        } else if (id == R.id.dialog_share_btn_wxgroup) {
            if (listener != null) listener.onShareBtnClick(shareTitle, "微信", "微信朋友圈");
            if (bundle.getInt("type") == 0) {
                BaseConstant.WX_RESPONSE_TYPE = 2;
                shareToWx(imageUrl, shareTitle, shareDescription, shareUrl, 1);
            } else {
                WXsharePic(1, imageUrl);
            }
        } else if (id == R.id.dialog_share_btn_ww) {
            if (listener != null) listener.onShareBtnClick(shareTitle, "企业微信", "企业微信");
            if (bundle.getInt("type") == 0) {
                Bitmap logo = BitmapFactory.decodeResource(mContext.getResources(), BaseApp.Config.APPICON);
                bmpToByteArray(logo);
                WWShareUtils.getInstance(mContext).shareLink(shareTitle, shareDescription, shareUrl, null);
            } else {
                WWShareUtils.getInstance(mContext).sharePic(imageUrl);
            }
        } else if (id == R.id.dialog_share_btn_qq) {
            if (listener != null) {
                listener.onShareBtnClick(shareTitle, "QQ", "QQ");
            }
            // This local Bundle hides the field of the same name, so the dialog's own bundle is
            // not changed.
            Bundle bundle = new Bundle();
            bundle.putInt("req_type", 1);
            bundle.putString("title", shareTitle);
            bundle.putString("summary", shareDescription);
            //这条分享消息被好友点击后的跳转URL。
            bundle.putString("targetUrl", shareUrl);
            //分享的图片URL
            bundle.putString("imageUrl", "");
            bundle.putString("appName", mContext.getString(R.string.app_name));
            Tencent mTencent = Tencent.createInstance(BaseApp.Config.QQ_APP_ID, BaseApp.getInstance());
            // mContext must be an Activity here, or the cast throws ClassCastException.
            mTencent.shareToQQ((Activity) mContext, bundle, new BaseUIListener(mContext));

        } else if (id == R.id.dialog_share_btn_copy_url) {
            if (listener != null) listener.onShareBtnClick(shareTitle, "复制剪贴板", "复制剪贴板");
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies pageUrl, not the shareUrl used by the other channels.
            ClipData clip = ClipData.newPlainText("Label", pageUrl);
            clipboard.setPrimaryClip(clip);

            ToastUtil.showShortText("已复制到剪贴板");
        }
        // Runs after every click, so the dialog closes even while an image share is still loading.
        dismiss();
    }

    /**
     * Passing null turns off the callbacks, since each branch checks for null first.
     */
    public void setListener(OnShareBtnClickListener listener) {
        this.listener = listener;
    }

    public interface OnShareBtnClickListener {
        /**
         * type is the platform and typeName the channel. For WeChat they differ, for example "微信"
         * with "微信朋友圈"; for the other buttons both are the same string.
         */
        void onShareBtnClick(String title, String type, String typeName);
    }

}
