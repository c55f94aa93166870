package tv.aniu.dzlc.pop;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.AppUtils;

public class LivingLineDialog {
    private Dialog dialog;
    private OnLineChangeListener changeListener;
    private Context mContext;
    private LinearLayout layout1, layout2, layout3;
    private TextView textView1, textView2, textView3;
    private ImageView check1, check2, check3;

    public LivingLineDialog(Context context, OnLineChangeListener onLineChangeListener) {
        changeListener = onLineChangeListener;
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_living_line, null);
        initView(view);
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        // Width, height and gravity are set on the window's attribute object, so the dialog spans
        // the screen width at the bottom.
        WindowManager.LayoutParams layout = dialog.getWindow().getAttributes();
        layout.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layout.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layout.gravity = Gravity.BOTTOM;
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Returns false and changes nothing when the row is already selected, so picking the current
     * line again fires no callback. Otherwise it clears all three rows and highlights this one.
     */
    private boolean checkLayout(LinearLayout lineLayout, TextView textView, ImageView imgView) {

        if (lineLayout.isSelected())
            return false;

        resetAllTab();

        lineLayout.setSelected(true);
        textView.setTextColor(mContext.getResources().getColor(R.color.color_806000_100));
        imgView.setImageResource(R.mipmap.check);
        return true;
    }

    private void initView(View view) {
        layout1 = view.findViewById(R.id.living_line_layout_1);
        textView1 = view.findViewById(R.id.living_line_layout_1_text);
        check1 = view.findViewById(R.id.living_line_layout_1_check);
        layout2 = view.findViewById(R.id.living_line_layout_2);
        textView2 = view.findViewById(R.id.living_line_layout_2_text);
        check2 = view.findViewById(R.id.living_line_layout_2_check);
        layout3 = view.findViewById(R.id.living_line_layout_3);
        textView3 = view.findViewById(R.id.living_line_layout_3_text);
        check3 = view.findViewById(R.id.living_line_layout_3_check);
        checkLayout(layout1, textView1, check1);
        view.findViewById(R.id.living_line_cancel).setOnClickListener(this::onClick);
        view.findViewById(R.id.living_line_layout_1).setOnClickListener(this::onClick);
        view.findViewById(R.id.living_line_layout_2).setOnClickListener(this::onClick);
        view.findViewById(R.id.living_line_layout_3).setOnClickListener(this::onClick);
    }

    /**
     * Sets all three rows back to unselected grey text and the unchecked icon, so at most one row
     * stays highlighted.
     */
    private void resetAllTab() {
        layout1.setSelected(false);
        textView1.setTextColor(mContext.getResources().getColor(R.color.color_666666_100));
        check1.setImageResource(R.drawable.uncheck);


        layout2.setSelected(false);
        textView2.setTextColor(mContext.getResources().getColor(R.color.color_666666_100));
        check2.setImageResource(R.drawable.uncheck);


        layout3.setSelected(false);
        textView3.setTextColor(mContext.getResources().getColor(R.color.color_666666_100));
        check3.setImageResource(R.drawable.uncheck);
    }

    /**
     * Every branch closes the dialog first; the listener is called only when checkLayout reports a
     * real change of line.
     */
    public void onClick(View view) {
        if (AppUtils.isFastDoubleClick())
            return;
        int id = view.getId();
        if (id == R.id.living_line_cancel) {
            dialog.dismiss();
            return;

        } else if (id == R.id.living_line_layout_1) {
            dialog.dismiss();
            if (checkLayout(layout1, textView1, check1))
                changeListener.onLineChange("https://video.stream.example/live/main/playlist.m3u8", 1);
            return;

        } else if (id == R.id.living_line_layout_2) {
            dialog.dismiss();
            if (checkLayout(layout2, textView2, check2))
                changeListener.onLineChange("https://cdn2.stream.example/live/backup.m3u8", 2);
            return;

        } else if (id == R.id.living_line_layout_3) {
            dialog.dismiss();
            if (checkLayout(layout3, textView3, check3))
                changeListener.onLineChange("https://cdn3.stream.example/stream/live/playlist.m3u8", 3);
            return;

        } else {
            return;
        }
    }

    public void show() {
        dialog.show();
    }

    public interface OnLineChangeListener {
        void onLineChange(String url, int line);
    }
}
