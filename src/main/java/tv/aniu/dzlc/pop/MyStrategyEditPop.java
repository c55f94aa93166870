/*
 * Shows a small popup as soon as it is constructed, anchored below the given view and shifted 20dp
 * to the left. It offers edit, rename and delete. Each option closes the popup and passes the
 * clicked view to one shared listener, which can tell the options apart by view id.
 */
package tv.aniu.dzlc.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.DisplayUtil;

public class MyStrategyEditPop {


    public MyStrategyEditPop(Context context, View view,  View.OnClickListener onClickListener) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.pop_my_strategy_edit, null);

        // With wrap-content size and outside touch enabled, a tap outside the popup closes it.
        PopupWindow popupWindow = new PopupWindow(convertView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // The negative x offset moves the popup 20dp, converted to pixels, to the left of the
        // anchor's left edge.
        popupWindow.showAsDropDown(view, -DisplayUtil.dip2px(20), 0);

        //编辑组合
        convertView.findViewById(R.id.pop_edit_zb).setOnClickListener(v ->{
            popupWindow.dismiss();
            onClickListener.onClick(v);
        });
        //重命名
        convertView.findViewById(R.id.pop_rename).setOnClickListener(v ->{
            popupWindow.dismiss();
            onClickListener.onClick(v);
        });
        //删除
        convertView.findViewById(R.id.pop_delete).setOnClickListener(v ->{
            popupWindow.dismiss();
            onClickListener.onClick(v);
        });
    }
}
