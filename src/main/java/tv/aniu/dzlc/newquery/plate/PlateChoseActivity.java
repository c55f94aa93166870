/*
 * Plate picker screen that holds the chosen plates in four lists keyed by board type and shows
 * their total in countText. Plates checked in the JSON extra are filed into those lists first,
 * then five PlateAllFragment pages are built: one for all plates and one each for types "4", "2",
 * "1" and "3". The up and down buttons set the direction to "1" or "2", restyle themselves and
 * push the direction to every page. Pages edit the lists through getPlateList and refresh the
 * total through updateChoseNumber.
 */
package tv.aniu.dzlc.newquery.plate;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.PlateChoseBean;
import tv.aniu.dzlc.bean.QuickSelectStockFactor;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.widget.NoScrollViewPager;
import tv.aniu.dzlc.main.adapter.NormalViewPagerAdapter;

public class PlateChoseActivity extends BaseActivity {

    public static final String KEY_DATA = "data";
    public static final String KEY_DIRECTION = "indexDirection";

    private TextView upText;
    private TextView downText;
    private TabLayout tabLayout;

    private TextView countText;
    private NoScrollViewPager viewPager;
    private final ArrayList<BaseFragment> list = new ArrayList<>();

    private String indexDirection;
    /**
     * Chosen plates per board type; the pages edit these lists in place.
     */
    private final List<PlateChoseBean.PlateBean> themeList = new ArrayList<>();
    private final List<PlateChoseBean.PlateBean> industryList = new ArrayList<>();
    private final List<PlateChoseBean.PlateBean> regionList = new ArrayList<>();
    private final List<PlateChoseBean.PlateBean> exponentList = new ArrayList<>();

    /**
     * Keeps only entries marked checked, converting each to a PlateBean flagged chosen and filing
     * it by its board type turned into a string.
     */
    private void analysisJson(String json) {
        if (json == null || json.isEmpty()) {
            return;
        }

        List<QuickSelectStockFactor.DataBean.ListBean> listBeans =
                JSON.parseArray(json, QuickSelectStockFactor.DataBean.ListBean.class);

        for (QuickSelectStockFactor.DataBean.ListBean bean : listBeans) {
            if (!bean.isCheck()) {
                continue;
            }

            PlateChoseBean.PlateBean plateBean = PlateChoseBean.format(bean);
            plateBean.setChose(true);
            getPlateList(String.valueOf(bean.getBoardType())).add(plateBean);
        }
        updateChoseNumber();
    }

    /**
     * Maps "2", "3" and "4" to their lists and any other value, "1" included, to industryList.
     * type must be non-null, since switching on a null String throws NullPointerException.
     */
    public List<PlateChoseBean.PlateBean> getPlateList(String type) {
        switch (type) {
            case "2":
                return themeList;

            case "3":
                return regionList;

            case "4":
                return exponentList;

            default:
                return industryList;
        }
    }

    /**
     * Each page gets the direction in its arguments and, once created, through a fresh load
     * starting from page 1.
     */
    private void updateFragmentData() {
        for (BaseFragment fragment : list) {
            PlateAllFragment pageFragment = (PlateAllFragment) fragment;
            // A page reads its direction from its arguments when its view is built.
            pageFragment.getArguments().putString(KEY_DIRECTION, indexDirection);
            // A page the pager has not created yet has no host and loads when it is shown.
            if (pageFragment.getActivity() == null) {
                continue;
            }
            pageFragment.updateDirection(indexDirection);
        }
    }

    private void updateTextStyle() {
        // Direction "1" highlights the up button; any other value highlights the down button.
        if (indexDirection.equals("1")) {
            upText.setSelected(true);
            upText.setTextColor(getResources().getColor(R.color.color_FFFFFF_100));
            downText.setSelected(false);
            downText.setTextColor(getResources().getColor(R.color.color_C03C33_100));

        } else {
            downText.setSelected(true);
            downText.setTextColor(getResources().getColor(R.color.color_FFFFFF_100));
            upText.setSelected(false);
            upText.setTextColor(getResources().getColor(R.color.color_199D19_100));
        }
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.activtiy_plate_chose;
    }

    @Override
    public void initView() {
        setTitleText("选择板块");
        upText = findViewById(R.id.plate_chose_up);
        upText.setSelected(true);
        upText.setOnClickListener(this);
        downText = findViewById(R.id.plate_chose_down);
        downText.setOnClickListener(this);
        countText = findViewById(R.id.plate_chose_count);
        findViewById(R.id.plate_chose_confirm).setOnClickListener(this);

        tabLayout = findViewById(R.id.plate_chose_tab);
        viewPager = findViewById(R.id.plate_chose_pager);

        tabLayout.setupWithViewPager(viewPager);

        // countText must be found before this, since loading the extra updates the count; the call
        // after it sets the count even when the extra is empty and analysisJson returns early.
        analysisJson(getIntent().getStringExtra(KEY_DATA));
        updateChoseNumber();
        indexDirection = getIntent().getStringExtra(KEY_DIRECTION);
        // A missing or empty direction falls back to "1", the up direction.
        if (indexDirection == null || indexDirection.isEmpty()) {
            indexDirection = "1";
        }
        updateTextStyle();

        ArrayList<String> titleList = new ArrayList<>(Arrays.asList("全部", "指数", "主题", "行业", "地域"));
        list.add(PlateAllFragment.getInstance(null, indexDirection));
        list.add(PlateAllFragment.getInstance("4", indexDirection));
        list.add(PlateAllFragment.getInstance("2", indexDirection));
        list.add(PlateAllFragment.getInstance("1", indexDirection));
        list.add(PlateAllFragment.getInstance("3", indexDirection));

        // Keeps up to three pages on each side of the current one; with five pages, a page further
        // away may not be created yet, which updateFragmentData allows for.
        viewPager.setOffscreenPageLimit(3);
        NormalViewPagerAdapter adapter = new NormalViewPagerAdapter(getSupportFragmentManager(), list, titleList);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Rapid repeat taps are ignored.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();

        if (id == R.id.plate_chose_up) {
            // 上涨
            if (upText.isSelected()) {
                return;
            }
            indexDirection = "1";
            updateTextStyle();
            updateFragmentData();

        } else if (id == R.id.plate_chose_down) {
            // 下跌
            if (downText.isSelected()) {
                return;
            }
            indexDirection = "2";
            updateTextStyle();
            updateFragmentData();

        } else if (id == R.id.plate_chose_confirm) {
            // 确认
            onBackPressed();
        }
    }

    public void updateChoseNumber() {
        // The total over all four lists: two theme plates and one industry plate, for example,
        // show 3.
        int size = industryList.size() + themeList.size() + regionList.size() + exponentList.size();
        countText.setText(Html.fromHtml("已选 <font color='#C03C33'>" + size + "</font> 个条件"));
    }
}
