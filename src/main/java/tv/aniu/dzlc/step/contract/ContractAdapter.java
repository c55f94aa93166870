/*
 * Binds Contract items into a grouped recycler list. Header rows use item_contract_header and show
 * a group's head tag with a fold/unfold control. Child rows use item_contract and show name,
 * number, start time and an optional service term. newHeadInstance builds each header from the
 * contract at that group position in mAllData, and tapping a header's value text hands the header
 * item to the base adapter's toggle. mContext, mAllData, mData and toggle come from
 * BaseRecyclerExAdapter.
 */
package tv.aniu.dzlc.step.contract;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.Contract;
import tv.aniu.dzlc.common.base.BaseRecyclerExAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.CollectionUtils;

public class ContractAdapter extends BaseRecyclerExAdapter<Contract> {
    /**
     * Field initializers run after the super constructor returns, so these rely on mContext being
     * assigned during super(context, datas).
     */
    private int colorRed = ContextCompat.getColor(mContext, R.color.color_931111_100);
    private int colorBlack = ContextCompat.getColor(mContext, R.color.color_4B4F63_100);
    private int colorBrown = ContextCompat.getColor(mContext, R.color.color_8B6B4C_100);
    private int colorBlack666 = ContextCompat.getColor(mContext, R.color.color_666666_100);

    public ContractAdapter(Context context, List<Contract> datas) {
        super(context, datas);
    }

    @Override
    public void convertChild(RecyclerViewHolder holder, int groupPosition, int childPosition, Contract item) {
        TextView tvSignStatus = holder.getView(R.id.tv_sign_status);
        TextView tvContractName = holder.getView(R.id.tv_contract_name);
        TextView tvTerm = holder.getView(R.id.tv_term);
        TextView tvContractNumber = holder.getView(R.id.tv_contract_number);
        TextView tvContractTime = holder.getView(R.id.tv_contract_time);
        TextView tvReviewReject = holder.getView(R.id.tv_review_reject);
        // Each text is reset to "" when the value is empty, so a reused view holder never keeps
        // the previous item's text.
        if (!TextUtils.isEmpty(item.getContractName())) {
            tvContractName.setText(item.getContractName());
        } else {
            tvContractName.setText("");
        }

        if (!TextUtils.isEmpty(item.getContractNo())) {
            tvContractNumber.setText(mContext.getString(R.string.contract_number, item.getContractNo()));
        } else {
            tvContractNumber.setText("");
        }

        if (!TextUtils.isEmpty(item.getTime())) {
            tvContractTime.setText(mContext.getString(R.string.start_time, item.getTime()));
        } else {
            tvContractTime.setText("");
        }

        // The term row is hidden rather than blanked because its text carries a label. Visibility
        // is set in both branches, so a reused row is shown again when the new item has a term.
        if (!TextUtils.isEmpty(item.getTerm())) {
            tvTerm.setVisibility(View.VISIBLE);
            tvTerm.setText(mContext.getString(R.string.service_term, item.getTerm()));
        } else {
            tvTerm.setVisibility(View.GONE);
        }

        // The sign status label is hidden on every child row in this list.
        tvSignStatus.setVisibility(View.GONE);

    }

    @Override
    public int getChildLayoutId(int position) {
        return R.layout.item_contract;
    }

    @Override
    public void convertParent(RecyclerViewHolder holder, int groupPosition, int childPosition, Contract parent) {
        TextView tvKey = holder.getView(R.id.tv_key);
        TextView tvValue = holder.getView(R.id.tv_value);
        tvKey.setText(parent.getHeadTag().toString());
        Drawable arrow;
        // exState 1 shows the unfold text with the up arrow; any other value shows the fold text
        // with the down arrow.
        if (parent.getExState() == 1) {
            tvValue.setText(R.string.unfold);
            arrow = ContextCompat.getDrawable(mContext, R.drawable.icon_dropup);
        } else {
            tvValue.setText(R.string.fold);
            arrow = ContextCompat.getDrawable(mContext, R.drawable.icon_dropdown);
        }
        if (arrow != null) {
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // minimum size before placing it to the right of the text.
            arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
            tvValue.setCompoundDrawables(null, null, arrow, null);
        }
        // Only the value text toggles the group. The row's own listener is cleared, so a reused
        // holder keeps no listener from an earlier binding.
        tvValue.setOnClickListener(v -> onExpandClick(parent, v));
        holder.itemView.setOnClickListener(null);

    }

    private void onExpandClick(Contract parent, View v) {
        toggle(parent);
    }


    @Override
    public int getParentLayoutId(int position) {
        return R.layout.item_contract_header;
    }

    @Override
    public Contract newHeadInstance(int groupPosition) {
        Contract contract = new Contract();
        // With no data the header is a blank Contract. Otherwise only the time is copied from the
        // item at groupPosition in mAllData.
        if (CollectionUtils.isEmpty(mAllData)) {
            return contract;
        }
        Contract ref = mAllData.get(groupPosition);
        contract.setTime(ref.getTime());
        return contract;
    }

    /**
     * Returns the adapter's own mData list, not a separate list.
     */
    public List<Contract> getData() {
        return mData;
    }
}
