/*
 * Stores five strings through its setters and writes them into the inherited title and message
 * views when initView runs, so every setter must be called before the dialog builds its views.
 */
package tv.aniu.dzlc.common.widget.pop;

import android.content.Context;
import android.view.View;

/**
 * Notice of an achievement: the title, then date, type, content and result as lines of the
 * message.
 */
public class AchievementDialog extends NoticeDialog {
    private String mTitle, mTime, mType, mContent, mResult;

    public AchievementDialog(Context context) {
        super(context);
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setTime(String time) {
        mTime = time;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setResult(String result) {
        mResult = result;
    }

    @Override
    public void initView() {
        super.initView();
        mTitleView.setText(mTitle);
        mMessageView.setVisibility(View.VISIBLE);
        // Each label is followed by its value on its own line; a value that was never set prints
        // as an empty string, not as "null".
        mMessageView.setText(String.format("时间：%s\n类型：%s\n内容：%s\n结果：%s",
                nonNull(mTime), nonNull(mType), nonNull(mContent), nonNull(mResult)));
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }
}
