/*
 * Lets the user search for and pick a stock or board to compare against. getData fills allList
 * from the "stoke" cache, or if that is empty, from two chained requests: all stocks first, then
 * all boards. mList is the filtered list the adapter displays, and the text watcher rebuilds it
 * from allList on every edit. Picking a row returns its name, its code and whether it is a stock
 * through setResult, then finishes. initView must create mAdapter before it calls getData, because
 * getData notifies the adapter.
 */
package tv.aniu.dzlc.wintrader.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.AllGpInfoBean;
import tv.aniu.dzlc.bean.ChoseCompareStokeBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.bean.RResponse4Data;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.StockApi;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.listener.MyTextWatcher;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.SharedPreferencesUtil;

public class CompareStockChoseActivity extends BaseActivity {

    private EditText editText;
    private ImageView scrollTop;
    private ImageView clearImg;
    private TextView choseStoke;
    private RecyclerView recyclerView;
    private CompareStockAdapter mAdapter;

    /**
     * chosePosition is reset to 0 on every text change and read when the choose layout is clicked.
     */
    private int chosePosition = 0;
    /**
     * Once the last visible row index reaches 30 while scrolling is idle, the scroll-to-top button
     * appears.
     */
    private int visibleHeight = 30;
    /**
     * mList is the list handed to the adapter. It is final and only changed in place, then
     * followed by notifyDataSetChanged.
     */
    private final List<ChoseCompareStokeBean> mList = new ArrayList<>();
    /**
     * allList holds every entry unfiltered and is the source for each search.
     */
    private final List<ChoseCompareStokeBean> allList = new ArrayList<>();

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_chose_compare_stock;
    }

    public void getData() {

        // Use the cached stock list if there is one
        List<ChoseCompareStokeBean> listData = SharedPreferencesUtil.getListData("stoke", ChoseCompareStokeBean.class);

        if (!listData.isEmpty()) {
            // The cached path adds no leading "无" row, unlike the network path below.
            allList.addAll(listData);
            mList.addAll(allList);
            mAdapter.notifyDataSetChanged();
            return;
        }

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getAllGp()
                .execute(new Callback4Data<AllGpInfoBean>() {

                    @Override
                    public void onResponse(final AllGpInfoBean allGpInfo) {
                        // Boards are requested only after the stock list arrives, so allList holds
                        // the stocks first and the boards after them.
                        allList.addAll(allGpInfo.getList());
                        RetrofitHelper.getInstance().getStockApi(StockApi.class)
                                .getAllBk()
                                .execute(new RetrofitCallBack<RResponse4Data<List<ChoseCompareStokeBean>>>() {
                                    @Override
                                    public void onResponse(RResponse4Data<List<ChoseCompareStokeBean>> boards) {
                                        allList.addAll(boards.getData());
                                        // A "无" entry is put ahead of all the real entries in the
                                        // displayed list.
                                        mList.add(new ChoseCompareStokeBean("无",true));
                                        mList.addAll(allList);
                                        mAdapter.notifyDataSetChanged();
                                        // The combined list is cached so later visits skip the
                                        // network. The timestamp is saved only when
                                        // AppUtils.judgeAfterTime() is true.
                                        SharedPreferencesUtil.putListData("stoke",allList);
                                        if (AppUtils.judgeAfterTime()){
                                            SharedPreferencesUtil.putData("stock_time", System.currentTimeMillis());
                                        }
                                    }
                                });
                    }
                });
    }

    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME actions can arrive with a null event, so the key check is guarded. Send or Enter
        // hides the keyboard and consumes the event.
        if (actionId == EditorInfo.IME_ACTION_SEND ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            hideIme();
            return true;
        }
        return false;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initView() {
        setTitleText("股票选择");
        editText = findViewById(R.id.compare_stoke_edit);
        editText.setOnEditorActionListener(this::handleEditorAction);

        editText.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Each edit resets the choice and rebuilds mList from scratch.
                chosePosition = 0;
                mList.clear();
                // The text is upper-cased and trimmed before matching. Empty text matches every
                // entry, since contains("") is always true, so clearing the box shows all of
                // allList without the "无" row.
                String text = editable.toString().toUpperCase(Locale.CHINA).trim();

                if (TextUtils.isEmpty(text)) {   //搜索为0个字的时候
                    clearImg.setVisibility(View.GONE);
                } else {
                    clearImg.setVisibility(View.VISIBLE);
                }

                for (ChoseCompareStokeBean stock : allList) {
                    // The else-if chain adds each entry at most once, even when its code, name and
                    // pyjc all contain the text.
                    if (stock.getGpdm().contains(text)) { //输入的是代码
                        mList.add(stock);
                    } else if (stock.getGpmc().contains(text)) { //输入的是名称
                        mList.add(stock);
                    } else if (stock.getPyjc().contains(text)) {
                        mList.add(stock);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });


        scrollTop = findViewById(R.id.stoke_scroll_top);
        scrollTop.setOnClickListener(this);
        clearImg = findViewById(R.id.compare_stoke_edit_clear);
        clearImg.setOnClickListener(this);
        findViewById(R.id.compare_stoke_cancel).setOnClickListener(this);
        choseStoke = findViewById(R.id.compare_chose_stoke);
        findViewById(R.id.compare_chose_layout).setOnClickListener(this);
        recyclerView = findViewById(R.id.compare_stoke_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Visibility is checked only when scrolling stops, not on every frame.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                if (lastVisiblePosition >= visibleHeight) {
                    scrollTop.setVisibility(View.VISIBLE);
                } else {
                    scrollTop.setVisibility(View.GONE);
                }
            }
        });
        // The adapter is created before getData runs below, because both data paths call
        // notifyDataSetChanged on it.
        mAdapter = new CompareStockAdapter(this, mList);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((view, position) -> returnChosenStock(view, position));

        getData();
    }

    private void returnChosenStock(View view, int position) {
        // position indexes the current filtered mList, not allList.
        ChoseCompareStokeBean itemData = mList.get(position);
        Intent intent=getIntent();
        intent.putExtra("name",itemData.getGpmc());
        intent.putExtra("code",itemData.getGpdm());
        // An entry with an empty category is reported as a stock; one with a category, as a board.
        intent.putExtra("isStoke",TextUtils.isEmpty(itemData.getLb()));
        setResult(RESULT_OK,intent);
        finish();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideIme();
        setResult(RESULT_CANCELED);
        finish();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A click that follows another too quickly is ignored.
        if (AppUtils.isFastDoubleClick()) return;
        int id = v.getId();
        if (id == R.id.stoke_scroll_top) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Jumps straight to the first row and hides the button at once, without waiting for
            // the scroll listener.
            layoutManager.scrollToPositionWithOffset(0, 0);
            scrollTop.setVisibility(View.GONE);
        } else if (id == R.id.compare_stoke_cancel) {
            // Clearing the text fires the watcher, which restores the full list.
            editText.setText("");
        } else if (id == R.id.compare_stoke_edit_clear) {
            editText.setText("");
        } else if (id == R.id.compare_chose_layout) {
            // The choose layout works only while choseStoke is visible; otherwise a toast asks the
            // user to choose a stock or board first.
            if (choseStoke.getVisibility()!=View.VISIBLE){
                toast("请先选择对比的股票或板块");
                return;
            }
            // This returns the entry at chosePosition in the current filtered list.
            ChoseCompareStokeBean itemData = mList.get(chosePosition);
            Intent intent=getIntent();
            intent.putExtra("name",itemData.getGpmc());
            intent.putExtra("code",itemData.getGpdm());
            intent.putExtra("isStoke",TextUtils.isEmpty(itemData.getLb()));
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    private void hideIme() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The service lookup may return null, so the keyboard is hidden only when a manager is
        // available.
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

}
