/*
 * Builds the sheet in code in onCreate: a white vertical list of four full-width text rows, the
 * first naming the item's main tag. Each row dismisses the dialog and then runs its action; the
 * cancel row has no action. Subclasses supply the three actions, and the window is pinned to the
 * bottom at full width once the content is set.
 */
package tv.aniu.dzlc.weidgt;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.bean.CollegeItemBean;

/**
 * Bottom sheet of a list row's "not interested" choices: its main tag (LLSelect), other tags
 * (LL1Select), poor content (LL2Select), and cancel. Each choice closes the sheet first.
 */
public abstract class DialogBottom extends Dialog {
    /**
     * Read in onCreate for the first row's label, so it must be non-null by the time the dialog is
     * shown.
     */
    private final CollegeItemBean.DataBean item;

    public DialogBottom(Activity context, CollegeItemBean.DataBean item, int type) {
        super(context, R.style.ActionSheetDialogStyle);
        this.item = item;
    }

    public abstract void LLSelect();

    public abstract void LL1Select();

    public abstract void LL2Select();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        addChoice(layout, "不想看：" + item.getMainTagName(), this::LLSelect);
        addChoice(layout, "屏蔽标签", this::LL1Select);
        addChoice(layout, "内容质量差", this::LL2Select);
        // A null action makes this row only dismiss the sheet.
        addChoice(layout, "取消", null);
        setContentView(layout);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // getWindow can return null; gravity and size are applied only when a window exists.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void addChoice(LinearLayout layout, String text, Runnable action) {
        TextView choice = new TextView(getContext());
        choice.setText(text);
        choice.setGravity(Gravity.CENTER);
        // 14 dp converted to pixels: on a density-3 screen, 14 * 3 = 42 px on every side, and the
        // cast drops any fraction.
        int padding = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        choice.setPadding(padding, padding, padding, padding);
        choice.setOnClickListener((View v) -> {
            // Dismiss runs before the action, so an action that opens another dialog does so with
            // this sheet already closing.
            dismiss();
            if (action != null) {
                action.run();
            }
        });
        layout.addView(choice, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
