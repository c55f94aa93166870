/*
 * Notice dialog with one text view and a single button whose label the caller sets. The string
 * given to setTitleText fills the message view, and setButtonText's string labels the
 * positiveButton inherited from the base dialog. Both must be set before initView runs.
 */
package tv.aniu.dzlc.common.widget.pop;

import android.content.Context;
import android.widget.TextView;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.base.BaseDialog;

public class OneButtonNoticeDialog extends BaseDialog{

    public OneButtonNoticeDialog(Context context) {
        super(context,false);
        setCanceledOnTouchOutside(true);
    }

    public OneButtonNoticeDialog(Context context,int layoutId){
        this(context);
        this.layoutId = layoutId;
    }

    public TextView mTitleView, mMessageView;
    private int layoutId;
    private int msg;
    private String title;
    private String btnContent;
    @Override
    public int getContentId() {
        // 0 selects the default one-button layout; a custom one still needs a msg_tv view.
        if (layoutId != 0) {
            return layoutId;
        }
        return R.layout.dialog_one_button_notice;
    }

    @Override
    public void initView() {
        super.initView();
        mMessageView = (TextView) findViewById(R.id.msg_tv);
        mMessageView.setText(title);
        positiveButton.setText(btnContent);
    }

    public void setButtonText(String content){
        this.btnContent = content;
    }
    public void setMessage(int msg) {
        this.msg = msg;
    }

    public void setTitleText(String title) {
        this.title = title;
    }
}
