package tv.aniu.dzlc.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A user's badges in one line: level ("Lv3"), verified ("V") and licensed ("持证"); gone when the
 * user has none.
 */
public class LevelView extends AppCompatTextView {

    public LevelView(Context context) {
        super(context);
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(int level, int auth, int qualification) {
        StringBuilder badges = new StringBuilder();
        if (level > 0) {
            badges.append("Lv").append(level);
        }
        if (auth > 0) {
            badges.append(badges.length() > 0 ? " " : "").append("V");
        }
        if (qualification > 0) {
            badges.append(badges.length() > 0 ? " " : "").append("持证");
        }
        setText(badges);
        setVisibility(badges.length() > 0 ? VISIBLE : GONE);
    }
}
