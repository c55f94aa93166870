/*
 * Full-width popup for picking a discount coupon from a list. The constructor copies the given
 * list into mList, which DiscountAdapter shows in selection mode. Tapping a row marks it and
 * stores its bean in checkBean, while the "not use" row clears the adapter selection and
 * checkBean. Confirm dismisses the popup and passes checkBean to the listener, so setListener must
 * be called before the user can confirm. When the list is empty, the recycler is replaced by a
 * no-data panel whose link opens the invite page.
 */
package tv.aniu.dzlc.wgp.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.bean.DiscountBean;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.SpannableStringUtils;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.wgp.R;
import tv.aniu.dzlc.wgp.user.DiscountAdapter;

public class DiscountChoseDialog {


    private DiscountAdapter adapter;
    private PopupWindow popupWindow;
    private RecyclerView ptrRecyclerView;
    /**
     * The adapter is built on this same list object, so setList refills it in place and notifies
     * the adapter instead of replacing the reference.
     */
    private List<DiscountBean> mList = new ArrayList<>();
    /**
     * Current choice; null means no coupon, either nothing was tapped yet or "not use" was picked.
     */
    private DiscountBean checkBean;
    private OnDialogConfirmListener listener;
    private LinearLayout emptyLayout;
    private ImageView notImg;

    public DiscountChoseDialog(Context context, List<DiscountBean> list) {
        mList.addAll(list);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_discount_choose, null);
        // The popup fills the width and is 58dp shorter than the display height.
        popupWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getDisplayHeight() - DisplayUtil.dip2px(58));
        // Taps outside the popup do not close it; it closes through cancel, confirm or dismiss().
        popupWindow.setOutsideTouchable(false);

        dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(this::onClick);
        dialogView.findViewById(R.id.dialog_confirm).setOnClickListener(this::onClick);
        dialogView.findViewById(R.id.dialog_not_use).setOnClickListener(this::onClick);

        notImg = dialogView.findViewById(R.id.dialog_not_use_img);

        ptrRecyclerView = dialogView.findViewById(R.id.dialog_recycler);
        ptrRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new DiscountAdapter(context, mList);
        adapter.setNeedChose(true);
        adapter.setOnItemClickListener(this::onItemClick);
        ptrRecyclerView.setAdapter(adapter);

        emptyLayout = (LinearLayout) dialogView.findViewById(R.id.dialog_no_data);
        TextView noDataText = dialogView.findViewById(R.id.dialog_no_data_text);

        // Tapping the link records a tracking action and opens the invite screen, ignoring rapid
        // repeat taps.
        SpannableStringBuilder msg = new SpannableStringUtils.Builder("邀请好友，拿更多问股券 >>")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (AppUtils.isFastDoubleClick())
                            return;

                        NzUtils.pushAction("UDE_237P40BQK", "问股", "在线提问");
                        IntentUtil.openActivity(context, AppConstant.WGP_ASK_INVITE);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(context.getResources().getColor(R.color.color_3D73FF_100));
                        ds.setUnderlineText(true);
                    }
                }).build();

        noDataText.setText(msg);
        // LinkMovementMethod is what lets the ClickableSpan in this text receive taps.
        noDataText.setMovementMethod(LinkMovementMethod.getInstance());
        noDataText.setTextColor(context.getResources().getColor(R.color.color_3D73FF_100));
        noDataText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        noDataText.getPaint().setAntiAlias(true);


        // Initial visibility follows the same empty/non-empty rule that setList applies later.
        if (list.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            ptrRecyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            ptrRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void onClick(View view) {
        int id = view.getId();
        if (id == R.id.dialog_cancel) {
            popupWindow.dismiss();
        } else if (id == R.id.dialog_confirm) {
            popupWindow.dismiss();
            // checkBean may be null here, meaning "not use" was chosen or no row was tapped.
            listener.onConfirm(checkBean);
        } else if (id == R.id.dialog_not_use) {
            if (adapter != null) {
                adapter.resetChoseIndex();
            }

            // Checking "not use" goes with clearing the adapter's selection, and onItemClick does
            // the reverse. This way a row choice and "not use" are never marked together.
            notImg.setImageResource(R.mipmap.check);
            checkBean = null;
        }
    }

    private void onItemClick(View view, int position) {
        adapter.setChoseIndex(position);
        notImg.setImageResource(R.drawable.discount_uncheck);
        // position indexes mList, the same list the adapter displays, so it matches the tapped
        // row.
        checkBean = mList.get(position);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void setList(List<DiscountBean> list) {
        mList.clear();
        mList.addAll(list);
        if (mList.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            ptrRecyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            ptrRecyclerView.setVisibility(View.VISIBLE);
        }

        // Without this notify, the adapter would keep drawing rows from the old contents.
        adapter.notifyDataSetChanged();
    }

    public void setListener(OnDialogConfirmListener listener) {
        this.listener = listener;
    }

    public void show(View view) {
        // The negative y offset of one full display height moves the popup up from its usual
        // drop-down spot below the anchor.
        popupWindow.showAsDropDown(view, 0, -DisplayUtil.getDisplayHeight());
    }

    public interface OnDialogConfirmListener {
        void onConfirm(DiscountBean checkBean);
    }
}
