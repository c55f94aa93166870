/*
 * Notice dialog with a title, an optional message, a confirm button and a checkbox whose changes
 * go to a listener from the caller. Values and the listener are stored by setters and applied in
 * initView, so all must be set before it runs; later calls do not reach the shown views.
 */
package tv.aniu.dzlc.common.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.base.BaseDialog;

public class NoticeCheckDialog extends BaseDialog{

    public NoticeCheckDialog(Context context) {
        super(context,false);
        setCanceledOnTouchOutside(true);
    }
    public boolean tag = true;
    public NoticeCheckDialog(Context context,int layoutId){
        this(context);
        this.layoutId = layoutId;
    }

    public TextView mTitleView, mMessageView,confirm_tv;
    public CheckBox checkbox;
    public LinearLayout llCheck;
    private int layoutId;
    private int color;
    private int msg;
    private int title;
    private String content;
    private CompoundButton.OnCheckedChangeListener mNegativeButtonListener;

    public void setcheckVisible(boolean tag){
        this.tag = tag;
    }

    @Override
    public int getContentId() {
        // 0 means no layout was given; a replacement layout needs the same view ids that initView
        // looks up.
        if (layoutId != 0) {
            return layoutId;
        }
        return R.layout.dialog_check_notice;
    }


    @Override
    public void initView() {
        super.initView();
        mTitleView = (TextView) findViewById(R.id.title_tv);
        llCheck = (LinearLayout) findViewById(R.id.llCheck);
        checkbox = (CheckBox) findViewById(R.id.checkbox);
        // The listener is attached once here, so one set after initView is never attached.
        checkbox.setOnCheckedChangeListener(mNegativeButtonListener);
        confirm_tv = (TextView)findViewById(R.id.confirm_tv);
        mMessageView = (TextView) findViewById(R.id.msg_tv);
        mTitleView.setText(title);


        // 0 hides the message; any other value is used as a string resource id.
        if (msg == 0) {
            mMessageView.setVisibility(View.GONE);
        } else {
            mMessageView.setVisibility(View.VISIBLE);
            mMessageView.setText(msg);
        }

        // The button label changes only together with the colour: content set without a non-zero
        // colour is never shown.
        if (color != 0){
            confirm_tv.setTextColor(color);
            confirm_tv.setText(content);
        }
    }

    public void setBtnColor(int color){
        this.color = color;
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

    public void setCheckistener(CompoundButton.OnCheckedChangeListener listener){
        mNegativeButtonListener = listener;
    }
}
