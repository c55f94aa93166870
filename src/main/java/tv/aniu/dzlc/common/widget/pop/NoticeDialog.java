/*
 * Notice dialog with an optional title, an optional message and a confirm button whose colour and
 * label can be overridden. Setters store values that initView applies once, so they must be called
 * before it runs.
 */
package tv.aniu.dzlc.common.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.base.BaseDialog;

public class NoticeDialog extends BaseDialog{

    public NoticeDialog(Context context) {
        super(context,false);
        setCanceledOnTouchOutside(true);
    }

    public NoticeDialog(Context context,int layoutId){
        this(context);
        this.layoutId = layoutId;
    }

    public TextView mTitleView, mMessageView,confirm_tv;
    private int layoutId;
    private int msg;
    private int title;
    private int color_2;
    private String content;
    @Override
    public int getContentId() {
        // A layoutId of 0 falls back to the default notice layout.
        if (layoutId != 0) {
            return layoutId;
        }
        return R.layout.dialog_notice;
    }

    @Override
    public void initView() {
        super.initView();
        mTitleView = (TextView) findViewById(R.id.title_tv);
        confirm_tv = (TextView)findViewById(R.id.confirm_tv);
        mMessageView = (TextView) findViewById(R.id.msg_tv);
        // Title and message are string resource ids; 0 keeps the layout's own title text, and for
        // the message hides its view.
        if (title != 0){mTitleView.setText(title);};

        if (msg == 0) {
            mMessageView.setVisibility(View.GONE);
        } else {
            mMessageView.setVisibility(View.VISIBLE);
            mMessageView.setText(msg);
        }

        // Colour and label apply independently, each only when non-zero or non-empty; otherwise
        // the layout's own styling and text stay.
        if (color_2 != 0){
            confirm_tv.setTextColor(color_2);
        }
        if (!TextUtils.isEmpty(content)){
            confirm_tv.setText(content);
        }

    }

    public void setBtnColor(int color){
        this.color_2 = color;
    }

    public void setBtnContent(String content){
        this.content = content;
    }

    public void setMessage(int msg) {
        this.msg = msg;
    }

    public void setTitleText(int title) {
        this.title = title;
    }
}
