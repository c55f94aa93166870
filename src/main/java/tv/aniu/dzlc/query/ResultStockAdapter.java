/*
 * Binds stock search results into rows showing name, code, price and a color-coded change, and
 * lets a logged-in user add a row's stock to their self-selected list. A tap on a row's add icon
 * passes a double-click guard and a login check, then sends a network request. Only a successful
 * response flips the bean's flag, posts a "refresh" event on the default EventBus and rebinds that
 * one row, so the icon follows the bean rather than the tap.
 */
package tv.aniu.dzlc.query;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.SearchStockBean;
import tv.aniu.dzlc.bean.SortHeadBean;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.util.StringUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.integral.IntegralUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.wintrader.https.callback.SBCallBack;

public class ResultStockAdapter extends BaseRecyclerAdapter<SearchStockBean> {
    /**
     * Resolved once in the constructor so every bind reuses the same color ints.
     */
    private int colorRed, colorGreen, colorGray;

    public ResultStockAdapter(Context context, List<SearchStockBean> datas) {
        super(context, datas);
        colorRed = ContextCompat.getColor(mContext, R.color.color_C03C33_100);
        colorGreen = ContextCompat.getColor(mContext, R.color.color_30A630_100);
        colorGray = ContextCompat.getColor(mContext, R.color.color_898B95_100);
    }

    /**
     * Swaps the backing list reference without any notify call, so rows change only after the
     * caller refreshes the adapter.
     */
    public void changeData(List<SearchStockBean> datas) {
        mData = datas;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.layout_resut_stock;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final int position, int itemViewType, final SearchStockBean bean) {
        TextView stock_name = holder.getView(R.id.tv_name);
        TextView stock_code = holder.getView(R.id.tv_code);
        TextView stock_price = holder.getView(R.id.tv_new_price);
        TextView stock_up = holder.getView(R.id.tv_new_up);
        ImageView iv_addSelf = holder.getView(R.id.iv_add_self);
        // The selected state mirrors isSelfStock, so a rebound row shows the bean's current flag.
        iv_addSelf.setSelected(bean.isSelfStock());
        // An empty name or code leaves whatever text the view already holds.
        if (!TextUtils.isEmpty(bean.getName())) {
            stock_name.setText(bean.getName());
        }
        if (!TextUtils.isEmpty(bean.getCode())) {
            stock_code.setText(bean.getCode());
        }
        stock_price.setText(StringUtil.long2(bean.getNewPrice()));
        String newUp = bean.getNewUp();

        // A leading "-" shows green, exactly "0.00%" gray, anything else red with a "+" prefix
        // (for example "1.23%" shows "+1.23%"). An empty value clears the text and shows gray.
        if (!TextUtils.isEmpty(newUp)) {
            if (newUp.startsWith("-")) {
                stock_up.setTextColor(colorGreen);
            } else if (TextUtils.equals("0.00%", newUp)) {
                stock_up.setTextColor(colorGray);
            } else {
                newUp = "+" + newUp;
                stock_up.setTextColor(colorRed);
            }
            stock_up.setText(newUp);
        } else {
            stock_up.setText("");
            stock_up.setTextColor(colorGray);
        }
        // The handler captures this bind's bean and position, which changeSelfStock later uses to
        // set the flag and rebind the row.
        iv_addSelf.setOnClickListener(v -> {
            onAddSelfClick(bean, position, v);
        });
    }

    /**
     * Rapid repeat taps are dropped by the shared double-click check, and a logged-out user gets
     * the login prompt instead of a request.
     */
    private void onAddSelfClick(SearchStockBean bean, int position, View v) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(mContext);
            return;
        }
        changeSelfStock(bean, position);
    }

    /**
     * Sends the add request only when the bean is not yet a self stock; a tap on an already-added
     * stock returns without a request.
     */
    private void changeSelfStock(SearchStockBean bean, int position) {
        String code = bean.getCode();
        if (!bean.isSelfStock()) {
            // A TreeMap holds the request parameters sorted by key: aniuUid, market, stocktype,
            // symbol.
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("aniuUid", UserManager.getInstance().getAniuUid());
            // The market comes from the code's first character: "600000" sends market "0", while
            // "000001" or any other start sends "1".
            if (bean.getCode().startsWith("6")) {
                treeMap.put("market", "0");
            } else {
                treeMap.put("market", "1");
            }
            treeMap.put("stocktype", "0");
            treeMap.put("symbol", code);
            OkHttpUtils.get()
                    .url("https://stockapi.example/algoquote-api/api/v2/addStockToGroup2")
                    .signNoneParams(treeMap)
                    .build()
                    .execute(new SBCallBack<String>(String.class) {
                        @Override
                        public void onResponse(String s) {
                            try {
                                // A null parse result and isSuccess false both show the failure
                                // toast; a thrown exception is only printed, so the user then sees
                                // no message.
                                SortHeadBean sortHeadBean = GsonUtils.getObject(s, SortHeadBean.class);
                                if (sortHeadBean != null && sortHeadBean.isSuccess()) {
                                    //添加积分数据采集
                                    IntegralUtils.addIntegral("ADDSTOCK", null);
                                    //发送刷新事件
                                    BaseEventBusBean baseEventBusBean = new BaseEventBusBean();
                                    baseEventBusBean.tag = "refresh";
                                    EventBus.getDefault().post(baseEventBusBean);
                                    //修改本地自选股数据
                                    bean.setSelfStock(!bean.isSelfStock());
                                    //刷新当前条目
                                    notifyItemChanged(position);
                                } else {
                                    //添加自选失败
                                    ToastUtil.showLongText("添加自选股失败，请稍后再试");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Request errors show the same failure toast and leave the bean and row
                        // unchanged.
                        @Override
                        public void onError(BaseResponse baseResponse) {
                            //添加自选失败
                            ToastUtil.showLongText("添加自选股失败，请稍后再试");
                        }
                    });
        }
    }
}
