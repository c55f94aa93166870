/*
 * Notice dialog with a title, an optional message and two buttons whose labels can be replaced.
 * Setters only store values; initView looks up the views and applies them, so the setters must run
 * before it.
 */
package tv.aniu.dzlc.common.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.base.BaseDialog;

public class H5NoticeDialog extends BaseDialog{

    public H5NoticeDialog(Context context) {
        super(context,false);
        setCanceledOnTouchOutside(true);
    }

    public H5NoticeDialog(Context context,int layoutId){
        this(context);
        this.layoutId = layoutId;
    }

    public TextView mTitleView, mMessageView,cancel_tv,confirm_tv;
    private int layoutId;
    private int msg;
    private String title;
    private String btn1,btn2;

    @Override
    public int getContentId() {
        // A layoutId of 0 means none was passed, so the default layout is used; a custom layout
        // still needs the title, message and both button ids, since initView uses them without
        // null checks.
        if (layoutId != 0) {
            return layoutId;
        }
        return R.layout.dialog_h5_notice;
    }

    @Override
    public void initView() {
        super.initView();
        mTitleView = (TextView) findViewById(R.id.title_tv);
        cancel_tv = (TextView)findViewById(R.id.cancel_tv);
        confirm_tv = (TextView)findViewById(R.id.confirm_tv);
        // Null or empty labels keep the text defined in the layout.
        if (!TextUtils.isEmpty(btn1)){
            cancel_tv.setText(btn1);
        }
        if (!TextUtils.isEmpty(btn2)){
            confirm_tv.setText(btn2);
        }
        mMessageView = (TextView) findViewById(R.id.msg_tv);
        mTitleView.setText(title);
        // msg is a string resource id; 0 hides the message view entirely.
        if (msg == 0) {
            mMessageView.setVisibility(View.GONE);
        } else {
            mMessageView.setVisibility(View.VISIBLE);
            mMessageView.setText(msg);
        }
    }

    public void setBtnText1(String btn1){
        this.btn1 = btn1;
    }

    public void setBtnText2(String btn2){
        this.btn2 = btn2;
    }

    public void setMessage(int msg) {
        this.msg = msg;
    }

    public void setTitleText(String title) {
        this.title = title;
    }

}
