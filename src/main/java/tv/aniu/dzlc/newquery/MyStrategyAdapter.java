/*
 * Shows the user's saved strategies, each with a name, a stock count and an average yield, plus an
 * edit menu. The menu offers changing the strategy's conditions, renaming it or deleting it.
 * Rename and delete send requests through AnztApi and update the local list only in the success
 * callback. Deleting the last row calls the listener's onEmpty. Changing conditions opens
 * QuickSelectStockActivity with the strategy id and its conditions as JSON, including entries
 * built from envChecks.
 */
package tv.aniu.dzlc.newquery;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.MyStrategyBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.widget.pop.NoticeDialog;
import tv.aniu.dzlc.common.widget.pop.TitleEditDialog;
import tv.aniu.dzlc.pop.MyStrategyEditPop;
import tv.aniu.dzlc.user.UserManager;

/**
 * Description: 我的策略Adapter
 */
public class MyStrategyAdapter extends BaseRecyclerAdapter<MyStrategyBean.Selection> {
    /**
     * May be null; deleteStrategy checks for null before calling onEmpty.
     */
    private OnStrategyDeleteListener listener;

    public MyStrategyAdapter(Context context, List<MyStrategyBean.Selection> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_my_strategy;
    }

    public void setListener(OnStrategyDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(final RecyclerViewHolder holder, final int position, int itemViewType, final MyStrategyBean.Selection data) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the first row gets a 20 dp top margin. Every row gets 16 dp on the sides and
        // bottom. New params are set on every bind, so a reused first-row view does not keep the
        // extra margin.
        if (position == 0) {
            layoutParams.topMargin = DisplayUtil.dip2px(20);
        } else {
            layoutParams.topMargin = 0;
        }

        layoutParams.leftMargin = DisplayUtil.dip2px(16);
        layoutParams.rightMargin = DisplayUtil.dip2px(16);
        layoutParams.bottomMargin = DisplayUtil.dip2px(16);
        holder.itemView.setLayoutParams(layoutParams);

        TextView tvName = holder.getView(R.id.item_strategy_name);
        TextView tvRate = holder.getView(R.id.item_strategy_avg);
        TextView tvStockNum = holder.getView(R.id.item_strategy_stoke_count);
        ImageView ivEdit = holder.getView(R.id.item_strategy_edit);
        tvName.setText(data.getName());
        tvStockNum.setText(String.format(mContext.getString(R.string.strategy_stocks_num), data.getStockCount()));
        // A yield starting with "-" uses color_199D19_100, and any other value uses
        // color_B10000_100.
        if (data.getAvgYield().startsWith("-")) {
            tvRate.setTextColor(mContext.getResources().getColor(R.color.color_199D19_100));
        } else {
            tvRate.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
        }
        tvRate.setText(data.getAvgYield());

        ivEdit.setOnClickListener(v -> showEditPop(data, holder, v));
    }

    private void showEditPop(MyStrategyBean.Selection data, RecyclerViewHolder holder, View v) {
        new MyStrategyEditPop(mContext, v, view -> onEditMenuClick(data, holder, view));
    }

    private void onEditMenuClick(MyStrategyBean.Selection data, RecyclerViewHolder holder, View view) {
        int id = view.getId();
        if (id == R.id.pop_edit_zb) {
            startToChangeZb(data);
        } else if (id == R.id.pop_rename) {
            // The layout position is read when the menu item is tapped, so later changes to the
            // list are taken into account.
            rename(data, holder.getLayoutPosition());
        } else if (id == R.id.pop_delete) {
            NoticeDialog dialog = new NoticeDialog(mContext);
            dialog.setCancelable(false);
            dialog.setTitleText(R.string.sure_strategy_delete);
            // Deletion starts only after the dialog's positive button is pressed, and the dialog
            // cannot be dismissed by cancelling.
            dialog.setPositiveListener(v -> onDeleteConfirmed(data, holder, v));
            dialog.show();
        }
    }

    private void onDeleteConfirmed(MyStrategyBean.Selection data, RecyclerViewHolder holder, View v) {
        deleteStrategy(data.getSelectionId(), holder.getLayoutPosition());
    }

    /**
     * The row with this selection id is removed, and only after the server reports
     * success. If the list is then empty, the listener's onEmpty runs.
     */
    private void deleteStrategy(String selectId, int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("selectionId", selectId);
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).deleteStrategy(params).execute(new Callback4Data<String>() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                // Removes the row whose selection id matches, wherever it now sits.
                for (int i = 0; i < mData.size(); i++) {
                    if (TextUtils.equals(selectId, mData.get(i).getSelectionId())) {
                        mData.remove(i);
                        break;
                    }
                }
                // The whole list is refreshed because the removed row's index is only known from
                // the loop above.
                notifyDataSetChanged();
                if (mData.isEmpty() && listener != null) {
                    listener.onEmpty();
                }
            }
        });
    }

    private void rename(MyStrategyBean.Selection data, int position) {
        TitleEditDialog dialog = new TitleEditDialog(mContext);
        dialog.setHint("最多8个中文字符");
        dialog.setTitle("请输入策略名称");
        // The dialog limits input to 8 characters, and submitRename checks the same limit again.
        dialog.setMaxLength(8);
        dialog.setBtnColor(0xFF457EF4);
        dialog.setPositiveListener(v -> submitRename(dialog, data, position, v));
        dialog.show();
    }

    private void submitRename(TitleEditDialog dialog, MyStrategyBean.Selection data, int position, View v) {
        final String name = dialog.getEditText();
        // An empty name or one longer than 8 characters shows a toast and returns, which leaves
        // the dialog open and sends no request.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortText("策略名称不能为空");
            return;
        }

        if (name.length() > 8) {
            ToastUtil.showShortText("名称过长,请重新输入");
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("selectionId", data.getSelectionId());
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("name", name);

        RetrofitHelper.getInstance().getNewApi(AnztApi.class).modifyStrategy(params).execute(new Callback4Data<String>() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                // The local name changes only after the server accepts it. The row at the position
                // captured when the menu was opened is then redrawn.
                data.setName(name);
                notifyItemChanged(position);
            }
        });
    }

    private void startToChangeZb(MyStrategyBean.Selection data) {
        Intent intent = new Intent(mContext, QuickSelectStockActivity.class);
        intent.putExtra("id", data.getSelectionId());
        // The list is a new ArrayList, but the maps inside it are the ones held by data. Adding
        // the "id" key therefore also changes the strategy's own condition maps.
        List<HashMap<String, String>> conds = new ArrayList<>(data.getConds());
        for (HashMap<String, String> hashMap : conds) {
            hashMap.put("id", hashMap.get("zbId"));
        }
        String envChecks = data.getEnvChecks();
        if (envChecks != null && !envChecks.isEmpty()) {
            // envChecks is split on commas. "noLimit" and "noST" each add a condition map with
            // typeId "0", and other tokens are ignored. For example, "noST,noLimit" appends the
            // noST map and then the noLimit map.
            String[] envArray = envChecks.split(",");
            for (String s : envArray) {
                if (s.equals("noLimit")) {
                    HashMap<String, String> noLimitMap = new HashMap<>();
                    noLimitMap.put("id", "noLimit");
                    noLimitMap.put("name", "涨跌停剔除");
                    noLimitMap.put("typeId", "0");
                    conds.add(noLimitMap);
                } else if (s.equals("noST")) {
                    HashMap<String, String> noSTMap = new HashMap<>();
                    noSTMap.put("id", "noST");
                    noSTMap.put("name", "ST剔除");
                    noSTMap.put("typeId", "0");
                    conds.add(noSTMap);
                }
            }
            intent.putExtra("data", new Gson().toJson(conds));
            mContext.startActivity(intent);
        } else {
            // With no envChecks, only the copied conditions are sent. Both branches pass the list
            // as JSON in the "data" extra.
            intent.putExtra("data", new Gson().toJson(conds));
            mContext.startActivity(intent);
        }
    }

    /**
     * Implemented by the fragment that owns the list; it is told when the list becomes empty after
     * a deletion.
     */
    public interface OnStrategyDeleteListener {
        void onEmpty();
    }
}
