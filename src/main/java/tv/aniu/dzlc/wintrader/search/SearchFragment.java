/*
 * Shows one tab of search results: the SearchData supplied by the host through DataCallback is
 * flattened into SearchBean rows (section headers, items and "more" rows), and taps on them open
 * details. The tab type from the arguments picks which sections handleRespose builds. A stock's or
 * plate's watch toggle either removes it with deleteSelf or starts the add flow: getGroupListData,
 * then GroupListCallback opens a MoveStocksListDialog whose listeners call moveStock or
 * showAddDialog, and a confirmed name goes through confirmNewGroup and creatGroup back to
 * getGroupListData. tabsList and dataBean are written by GroupListCallback.
 */
package tv.aniu.dzlc.wintrader.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.aniutranscripts.TranscriptDetailActivity;
import tv.aniu.dzlc.bean.SelfSelectTabsBean;
import tv.aniu.dzlc.bean.SortHeadBean;
import tv.aniu.dzlc.bean.StockParams;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.widget.pop.TitleEditDialog;
import tv.aniu.dzlc.fastDiscuss.FastDiscussDetailActivity;
import tv.aniu.dzlc.integral.IntegralUtils;
import tv.aniu.dzlc.pop.MoveStocksListDialog;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.wintrader.SearchData;
import tv.aniu.dzlc.wintrader.WTConstant;
import tv.aniu.dzlc.wintrader.bean.SearchBean;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;
import tv.aniu.dzlc.wintrader.https.callback.SBCallBack;

public class SearchFragment extends BaseRecyclerFragment<SearchBean>
{
    /**
     * Tab types stored in the "type" argument and switched on in handleRespose; they are compared
     * with the type field, not with SearchBean row types.
     */
    public final static int TYPE_COMPREHENSIVE = 0;
    public final static int TYPE_STOCK = 1;
    public final static int TYPE_EXPERT = 2;
    public final static int TYPE_COURSE = 3;
    public final static int TYPE_PLATE = 4;
    public final static int TYPE_TRANSCRIPTS = 5;
    public final static int TYPE_NEWS = 6;
    public final static int TYPE_KuaiPing = 7;

    /**
     * Supplies keyword and results and receives tab switches. It is set by newInstance and not
     * kept in the arguments Bundle, so a fragment recreated by the system holds null here; every
     * use in this class checks for null first.
     */
    public DataCallback mDataCallback;
    /**
     * Tab type from the "type" argument; stays 0, TYPE_COMPREHENSIVE, when onCreate finds no
     * arguments.
     */
    public int type;



    /**
     * Handles a tap on a result row: records the current keyword through saveHisStock, opens the
     * target for the row's SearchBean type, then reports an analytics action. openUrl doubles as
     * the flag for that report: branches that set it are reported at the end, while header rows,
     * the "more" row and unknown types leave it empty and return early.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (null != mDataCallback) {
            mDataCallback.saveHisStock(mDataCallback.getKeyText());
        }
        String openUrl = "";
        String showActionName = null;
        SearchBean sb = mData.get(position);
        switch (sb.getType()) {
            case SearchBean.TYPE_STOCK: /*股票*/
                SearchData.AniuGpjbxxesBean bean = sb.getStock();
                openUrl = "股票-" + bean.getGpdm();
                showActionName = bean.getGpmc();

                Intent stockIntent = new Intent(mContext, AssembleActivity.class);
                Bundle b = new Bundle();
                b.putString("symbol",bean.getGpdm());
                b.putString("name",bean.getGpmc());
                // Market flag from the first digit of the stock code: a code starting with "6"
                // gives 0, any other gives 1, e.g. "600123" gives 0 and "000123" gives 1;
                // moveStock applies the same rule.
                if (bean.getGpdm().startsWith("6")){
                    b.putInt("market",0);
                }else {
                    b.putInt("market",1);
                }
                //普通股票0
                //板块3
                b.putInt("type",WTConstant.TYPE_STOCK);
                stockIntent.putExtras(b);
                startActivityForResult(stockIntent,105);
                break;
            case SearchBean.TYPE_EXPERT: /*专家*/
                SearchData.ProductUsersBean expertBean = sb.getExpert();
                showActionName = expertBean.getUserNickname();
                Bundle guestArgs = new Bundle();
                guestArgs.putString("guestId",expertBean.getAniuUid());
                guestArgs.putString("uid", String.valueOf(expertBean.getId()));
                IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "guest_home"),guestArgs);
                openUrl = "砖家";
                break;
            case SearchBean.TYPE_COURSE: /*课程*/
                SearchData.PrgSchedulesBean courseBean = sb.getCourse();
                showActionName = courseBean.getPrgSubject();
                // Course page URL is DZ_HOST plus a relative path, with classId as id and the
                // course's stype as type.
                IntentUtil.openActivity(mContext, AppConstant.DZ_HOST + "android/CourseDetail.html?id=" + courseBean.getClassId() + "&type=" + courseBean.getStype());
                openUrl = "课程";
                break;
            case SearchBean.TYPE_PLATE: /*板块*/
                SearchData.IndexBasePeriodsBean plateBean = sb.getPlate();
                openUrl = "板块-" + plateBean.getIndexcode();
                showActionName = plateBean.getIndexname();


                Intent plateIntent = new Intent(mContext, AssembleActivity.class);
                Bundle plateArgs = new Bundle();
                plateArgs.putString("symbol",plateBean.getIndexcode());
                plateArgs.putString("name",plateBean.getIndexname());
                // Plates use a different rule than stocks: an index code starting with "000" gives
                // market 0 and anything else 1, e.g. "000123" gives 0 and "399123" gives 1.
                if (plateBean.getIndexcode().startsWith("000")) {
                    plateArgs.putInt("market", 0);
                }else {
                    plateArgs.putInt("market", 1);
                }
                //普通股票0
                //板块3
                plateArgs.putInt("type", WTConstant.TYPE_INDEX);
                plateIntent.putExtras(plateArgs);
                startActivityForResult(plateIntent,105);
                break;
            case SearchBean.TYPE_TRANSCRIPTS: /*说说*/
                SearchData.TranscriptsBean transcriptsBean = sb.getTranscripts();
                showActionName = transcriptsBean.getTitle();
                getContext().startActivity(new Intent(getContext(), TranscriptDetailActivity.class)
                        .putExtra("id",String.valueOf(transcriptsBean.getId())));
                openUrl = "说说";
                break;
            case SearchBean.TYPE_NEWS: /*新闻*/
                SearchData.NewsBean newsBean = sb.getNews();
                showActionName = newsBean.getTitle();
                IntentUtil.openActivity(mContext, AppConstant.DZ_HOST+"stock/stockInformation.html?id="+newsBean.getId());
                openUrl = "新闻";
                break;
            // Review rows leave showActionName null, so the report below sends null as its last
            // parameter.
            case SearchBean.TYPE_DIAN_PING:/*点评*/
                startActivity(new Intent(activity, FastDiscussDetailActivity.class)
                        .putExtra("id", String.valueOf(sb.getDianPing().getId())));
                openUrl = "点评";
                break;
            // A "more" row is added only by the comprehensive tab. It reports its own action and
            // keeps openUrl empty, so the shared report below is skipped.
            case SearchBean.TYPE_BOTTOM:
                if (null != mDataCallback)
                {
                    /*点击更多*/
                    showActionName = null;
                    String[] moreParams = {"全局搜索", "搜索预览区", "点击更多", "",
                            String.valueOf(sb.getType()), showActionName};
                    if (1 == AppUtils.appName()) {
                        NzUtils.pushAction("UDE_273YCUBIT", moreParams);
                    } else if (2 == AppUtils.appName()) {
                        NzUtils.pushAction("UDE_2RW2RVRH6", moreParams);
                    }

                    // Three items always sit between a section header and its "more" row, so the
                    // row just above is the last item of that section and its SearchBean type
                    // tells the host which tab to select.
                    mDataCallback.selectTab(mData.get(position - 1).getType());
                }
                break;
            default:
                break;
        }

        // Rows that opened nothing trackable stop here.
        if (openUrl.isEmpty()) {
            return;
        }
        String[] actionParams = {"全局搜索", "搜索预览区", "点击内容", openUrl,
                String.valueOf(sb.getType()), showActionName};
        // The event id depends on AppUtils.appName(): 1 and 2 each have their own id, and any
        // other value sends nothing; the other tracking calls follow the same pattern.
        if (1 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_273YCUBIT", actionParams);
        } else if (2 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2RW2RVRH6", actionParams);
        }
    }

    /**
     * Groups shown in the move dialog. GroupListCallback replaces this list with each non-empty
     * server response, filters it in place and hands the same list object to the dialog.
     */
    public List<SelfSelectTabsBean.DataBean> tabsList = new ArrayList<>();
    /**
     * The group named "全部" found in a group list; GroupListCallback marks it checked and puts it
     * first. It is kept between responses.
     */
    public SelfSelectTabsBean.DataBean dataBean;
    /**
     * 创建新组
     */
    private void creatGroup(String name, final int position ,final int type ,final String symbol) {
        // Creates a group with a name already checked by confirmNewGroup. On success it posts a
        // "refresh" event for other subscribers and calls getGroupListData again, so the move
        // dialog reopens with the new group in it. The loading dialog is closed on every outcome
        // here, while getGroupListData itself shows none.
        loadingDialog();
        // TreeMap keeps the request parameters sorted by key when they are handed to
        // signNoneParams.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        map.put("name", name);
        OkHttpUtils.get()
                .url("https://quote.example/algoquote-api/api/v2/createGroup")
                .signNoneParams(map)
                .build()
                .execute(new SBCallBack<String>(String.class) {
                    @Override
                    public void onResponse(String response) {
                        SortHeadBean model = GsonUtils.getObject(response, SortHeadBean.class);
                        // A response that fails to parse or reports failure does nothing beyond
                        // closing the loading dialog.
                        if (model != null && model.isSuccess()) {
                            BaseEventBusBean event = new BaseEventBusBean();
                            event.tag = "refresh";
                            EventBus.getDefault().post(event);
                            getGroupListData(position ,type ,symbol);
                        }
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        closeLoadingDialog();

                    }
                });

    }

    /**
     * 删除当前自选
     */
    private void deleteSelf(final int position, final int type, String code) {
        // Removes one stock or plate from the user's watch groups. The request carries a
        // one-element JSON array of StockParams, with stocktype TYPE_INDEX for plates and
        // TYPE_STOCK otherwise plus the code, URL-encoded as UTF-8, together with deleteAll=1. On
        // success the row at position gets zxg 0 and is redrawn so its toggle shows the item as
        // not added.
        List<StockParams> list=new ArrayList<>();
        StockParams stockParams=new StockParams();
        if (type==SearchBean.TYPE_PLATE){
            stockParams.setStocktype(""+String.valueOf(WTConstant.TYPE_INDEX));
        }else {
            stockParams.setStocktype(""+String.valueOf(WTConstant.TYPE_STOCK));
        }

        stockParams.setSymbol(code);
        list.add(stockParams);
        TreeMap<String, String> map = new TreeMap<>();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        map.put("deleteAll","1");
        try {
            map.put("stocks",URLEncoder.encode(new Gson().toJson(list),"UTF-8"));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        OkHttpUtils.get()
                .url("https://quote.example/algoquote-api/api/v2/deleteStockFromGroup2")
                .signNoneParams(map)
                .build()
                .execute(new SBCallBack<String>(String.class) {
                    @Override
                    public void onResponse(String response) {
                        SortHeadBean model = GsonUtils.getObject(response, SortHeadBean.class);
                        // The response can arrive after the fragment is detached; it then returns
                        // before touching the adapter or showing a toast.
                        if (null==getContext()){
                            return;
                        }
                        try {
                            if (model != null && model.isSuccess()) {
                                BaseEventBusBean event = new BaseEventBusBean();
                                event.tag = "refresh";
                                EventBus.getDefault().post(event);
                                // type decides which bean of the row is reset; any exception while
                                // updating the row is caught below and reported with the same
                                // failure toast as a server error.
                                if (SearchBean.TYPE_STOCK==(type)){
                                    mAdapter.getItemAtPosition(position).getStock().setZxg(0);
                                }else {
                                    mAdapter.getItemAtPosition(position).getPlate().setZxg(0);
                                }
                                mAdapter.notifyItemChanged(position);
                                SearchFragment.this.toast("删除自选股成功");
                            }else {
                                SearchFragment.this.toast("删除自选股失败,请稍后重试");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            SearchFragment.this.toast("删除自选股失败,请稍后重试");
                        }

                    }

                    @Override
                    public void onError(BaseResponse response) {
                        SearchFragment.this.toast("删除自选股失败,请稍后重试");

                    }
                });
    }


    /**
     * Only type goes into the arguments and so survives recreation; the callback is set directly
     * on the instance.
     */
    public static SearchFragment newInstance(int type, DataCallback dataCallback)
    {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        fragment.mDataCallback = dataCallback;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (null == args)
        { return; }
        type = args.getInt("type");
    }

    /**
     * The adapter shares mData, so rows rebuilt by handleRespose appear once notifyDataSetChanged
     * runs.
     */
    @Override
    public BaseRecyclerAdapter<SearchBean> initAdapter()
    {
        return new SearchAdapter(mContext, mData);
    }

    /**
     * Turns off pull-to-refresh, as results are only supplied through getData, sets the
     * empty-state layout and text, and wires the watch toggle on stock and plate rows.
     */
    @Override
    public void initView(View view)
    {
        super.initView(view);
        mPtrRecyclerView.canRefresh = false;
        mStateLayout.setEmptyLayoutRes(R.layout.empty_textview);
        mStateLayout.setEmptyText(getString(R.string.no_search_info_reinput));

        ((SearchAdapter) mAdapter).setOnStockClickClickListener(new SearchAdapter.OnStockClickClickListener() {
            @Override
            public void OnStockClick(int position, int type) {
                // A guest is sent to login and nothing else happens; a fast repeat tap is rejected
                // with a toast before any request.
                if(!UserManager.getInstance().isLogined()) {
                    LoginManager.getInstance().showLogin(mContext);
                    return;
                }
                if(AppUtils.isMyFastDoubleClick()) {
                    toast("请勿快速点击");
                    return;
                }
                //股票
                if (type==SearchBean.TYPE_STOCK){
                    //自选状态1表示自选过，0表示未自选过
                    SearchData.AniuGpjbxxesBean stock = mAdapter.getItemAtPosition(position).getStock();
                    // zxg 0 starts the add flow through the group dialog; any other value removes
                    // the item right away with deleteSelf.
                    int zxg = stock.getZxg();
                    if(zxg==0) {
                        //自选股票
                        String[] actionParams = {"全局搜索", "搜索预览区", "", "",
                                stock.getGpdm(), stock.getGpmc()};
                        if (1 == AppUtils.appName()) {
                            NzUtils.pushAction("UDE_2CVYHXFKX", actionParams);
                        } else if (2 == AppUtils.appName()) {
                            NzUtils.pushAction("UDE_2EBQGYWPL", actionParams);
                        }
                        // The code travels with position and type through GroupListCallback to
                        // moveStock, which checks it against the row before marking it added.
                        getGroupListData(position, type, stock.getGpdm());
                    }else {
                        deleteSelf(position, type, stock.getGpdm());
                    }
                }else if (type==SearchBean.TYPE_PLATE){
                    //板块
                    SearchData.IndexBasePeriodsBean plate = mAdapter.getItemAtPosition(position).getPlate();
                    int zxg = plate.getZxg();
                    if(zxg==0) {
                        //自选板块
                        String[] actionParams = {"全局搜索", "搜索预览区", "",
                                plate.getIndextype(), plate.getIndexcode(), plate.getIndexname()};
                        if (1 == AppUtils.appName()) {
                            NzUtils.pushAction("UDE_24AMGNLQL", actionParams);
                        } else if (2 == AppUtils.appName()) {
                            NzUtils.pushAction("UDE_2YYHCUNGU", actionParams);
                        }
                        getGroupListData(position, type, plate.getIndexcode());
                    }else {
                        deleteSelf(position, type, plate.getIndexcode());
                    }
                }
            }
        });
    }

    /**
     * Loads synchronously from the host: the keyword and the SearchData it holds go straight to
     * handleRespose, and no request is made here. Without a callback nothing is shown. canLoadMore
     * is cleared because all results arrive in one piece.
     */
    @Override
    public void getData()
    {
        if (null != mDataCallback)
        {
            handleRespose(mDataCallback.getKeyText(), mDataCallback.callGetData());
        }
        canLoadMore = false;
    }

    /**
     * The base class's deferred first load goes through getData like any other load.
     */
    @Override
    public void lazyLoad()
    {
        getData();
    }

    @Override
    public void handleOnRequestError()
    {
        super.handleOnRequestError();
    }

    /**
     * Rebuilds mData from data for the current tab type. It returns unchanged when the host is
     * finishing or the fragment is detached, before the view exists, or for null data. News and
     * plates are always read; experts, courses, transcripts and reviews are read only when
     * AppUtils.appName() is 1, otherwise they stay empty lists and their sections are left out.
     */
    public void handleRespose(String serchKey, SearchData data)
    {
        if (isHostFinishOrSelfDetach() || !isCreateView || null == data)
        { return; }
        mData.clear();
        List<SearchData.ProductUsersBean> expert = new ArrayList<>();
        List<SearchData.PrgSchedulesBean> courseVos = new ArrayList<>();
        List<SearchData.TranscriptsBean> prRecommendationses = new ArrayList<>();
        List<SearchData.NewsBean> news = data.getNews(); /*新闻*/
        List<SearchData.DianPing> dianPings = new ArrayList<>();

        List<SearchData.IndexBasePeriodsBean> indexBasePeriodsBeans =  data.getIndexBasePeriods(); /*板块*/

        if (AppUtils.appName() == 1) {
            expert = data.getProductUsers(); /*专家*/
            courseVos = data.getPrgSchedules(); /*课程*/
            prRecommendationses = data.getTranscripts();/*说说*/
            dianPings = data.getDianPings();
        }
        // One counter shared by all section loops; each loop resets it.
        int i = 0;
        switch (type) {
            // The comprehensive tab lists stocks, plates, experts, courses, transcripts and news
            // in that order, never reviews. Each non-empty section gets a header, at most three
            // items and, when more exist, a TYPE_BOTTOM row: 5 stocks give a header, 3 stock rows
            // and a "more" row, 5 rows in all, while exactly 3 give 4 rows and no "more" row.
            case TYPE_COMPREHENSIVE: /*综合*/
                List<SearchData.AniuGpjbxxesBean> stock = data.getAniuGpjbxxes(); /*股票*/
                if (!CollectionUtils.isEmpty(stock)) {
                    SearchBean sbTitle = new SearchBean();
                    sbTitle.setType(SearchBean.TYPE_HEAD);
                    sbTitle.setContent(mContext.getString(R.string.stock));
                    mData.add(sbTitle);
                    int size = Math.min(stock.size(), 3);
                    for (i = 0; i < size; i++) {
                        SearchData.AniuGpjbxxesBean bean = stock.get(i);
                        SearchBean sb = new SearchBean();
                        sb.setType(SearchBean.TYPE_STOCK);
                        sb.setStock(bean);
                        mData.add(sb);
                    }

                    if (stock.size() > 3) {
                        SearchBean sbM = new SearchBean();
                        sbM.setType(SearchBean.TYPE_BOTTOM);
                        sbM.setContent(mContext.getString(R.string.view_more_stock));
                        mData.add(sbM);
                    }

                }

                if (!CollectionUtils.isEmpty(indexBasePeriodsBeans)) {
                    SearchBean sbTitle = new SearchBean();
                    sbTitle.setType(SearchBean.TYPE_HEAD);
                    sbTitle.setContent(mContext.getString(R.string.plate));
                    mData.add(sbTitle);
                    int size = Math.min(indexBasePeriodsBeans.size(), 3);
                    for (i = 0; i < size; i++) {
                        SearchData.IndexBasePeriodsBean bean = indexBasePeriodsBeans.get(i);
                        SearchBean sb = new SearchBean();
                        sb.setType(SearchBean.TYPE_PLATE);
                        sb.setPlate(bean);
                        mData.add(sb);
                    }

                    if (indexBasePeriodsBeans.size() > 3) {
                        SearchBean sbM = new SearchBean();
                        sbM.setType(SearchBean.TYPE_BOTTOM);
                        sbM.setContent(mContext.getString(R.string.view_more_index));
                        mData.add(sbM);
                    }
                }

                if (!CollectionUtils.isEmpty(expert)) {
                    SearchBean sbTitle = new SearchBean();
                    sbTitle.setType(SearchBean.TYPE_HEAD);
                    sbTitle.setContent(mContext.getString(R.string.expert));
                    mData.add(sbTitle);
                    int size = Math.min(expert.size(), 3);
                    for (i = 0; i < size; i++) {
                        SearchData.ProductUsersBean bean = expert.get(i);
                        SearchBean sb = new SearchBean();
                        sb.setType(SearchBean.TYPE_EXPERT);
                        sb.setExpert(bean);
                        mData.add(sb);
                    }

                    if (expert.size() > 3) {
                        SearchBean sbM = new SearchBean();
                        sbM.setType(SearchBean.TYPE_BOTTOM);
                        sbM.setContent(mContext.getString(R.string.view_more_expert));
                        mData.add(sbM);
                    }
                }

                if (!CollectionUtils.isEmpty(courseVos)) {
                    SearchBean sbTitle = new SearchBean();
                    sbTitle.setType(SearchBean.TYPE_HEAD);
                    sbTitle.setContent(mContext.getString(R.string.course));
                    mData.add(sbTitle);
                    int size = Math.min(courseVos.size(), 3);
                    for (i = 0; i < size; i++) {
                        SearchData.PrgSchedulesBean bean = courseVos.get(i);
                        SearchBean sb = new SearchBean();
                        sb.setType(SearchBean.TYPE_COURSE);
                        sb.setCourse(bean);
                        mData.add(sb);
                    }

                    if (courseVos.size() > 3) {
                        SearchBean sbM = new SearchBean();
                        sbM.setType(SearchBean.TYPE_BOTTOM);
                        sbM.setContent(mContext.getString(R.string.view_more_course));
                        mData.add(sbM);
                    }
                }

                if (!CollectionUtils.isEmpty(prRecommendationses)) {
                    SearchBean sbTitle = new SearchBean();
                    sbTitle.setType(SearchBean.TYPE_HEAD);
                    sbTitle.setContent(mContext.getString(R.string.transcripts));
                    mData.add(sbTitle);
                    int size = Math.min(prRecommendationses.size(), 3);
                    for (i = 0; i < size; i++) {
                        SearchData.TranscriptsBean bean = prRecommendationses.get(i);
                        SearchBean sb = new SearchBean();
                        sb.setType(SearchBean.TYPE_TRANSCRIPTS);
                        sb.setTranscripts(bean);
                        mData.add(sb);
                    }

                    if (prRecommendationses.size() > 3) {
                        SearchBean sbM = new SearchBean();
                        sbM.setType(SearchBean.TYPE_BOTTOM);
                        sbM.setContent(mContext.getString(R.string.view_more_transcripts));
                        mData.add(sbM);
                    }
                }

                if (!CollectionUtils.isEmpty(news)) {
                    SearchBean sbTitle = new SearchBean();
                    sbTitle.setType(SearchBean.TYPE_HEAD);
                    sbTitle.setContent(mContext.getString(R.string.news));
                    mData.add(sbTitle);
                    int size = Math.min(news.size(), 3);
                    for (i = 0; i < size; i++) {
                        SearchData.NewsBean bean = news.get(i);
                        SearchBean sb = new SearchBean();
                        sb.setType(SearchBean.TYPE_NEWS);
                        sb.setNews(bean);
                        mData.add(sb);
                    }

                    if (news.size() > 3) {
                        SearchBean sbM = new SearchBean();
                        sbM.setType(SearchBean.TYPE_BOTTOM);
                        sbM.setContent(mContext.getString(R.string.view_more_news));
                        mData.add(sbM);
                    }
                }
                break;
            // Single-section tabs list every item under one header and never add a "more" row.
            case TYPE_STOCK: /*股票*/
                List<SearchData.AniuGpjbxxesBean> stocks = data.getAniuGpjbxxes(); /*股票*/
                if (!CollectionUtils.isEmpty(stocks)) {
                    SearchBean sbTitle = new SearchBean();
                    sbTitle.setType(SearchBean.TYPE_HEAD);
                    sbTitle.setContent(mContext.getString(R.string.stock));
                    mData.add(sbTitle);
                    for (i = 0; i < stocks.size(); i++) {
                        SearchData.AniuGpjbxxesBean bean = stocks.get(i);
                        SearchBean sb = new SearchBean();
                        sb.setType(SearchBean.TYPE_STOCK);
                        sb.setStock(bean);
                        mData.add(sb);
                    }
                }
                break;
            case TYPE_EXPERT: /*专家*/
                if (!CollectionUtils.isEmpty(expert)) {
                    SearchBean sbTitle = new SearchBean();
                    sbTitle.setType(SearchBean.TYPE_HEAD);
                    sbTitle.setContent(mContext.getString(R.string.expert));
                    mData.add(sbTitle);
                    for (i = 0; i < expert.size(); i++) {
                        SearchData.ProductUsersBean bean = expert.get(i);
                        SearchBean sb = new SearchBean();
                        sb.setType(SearchBean.TYPE_EXPERT);
                        sb.setExpert(bean);
                        mData.add(sb);
                    }
                }
                break;
            case TYPE_COURSE: /*课程*/
                if (!CollectionUtils.isEmpty(courseVos)) {
                    SearchBean sbTitle = new SearchBean();
                    sbTitle.setType(SearchBean.TYPE_HEAD);
                    sbTitle.setContent(mContext.getString(R.string.course));
                    mData.add(sbTitle);
                    for (i = 0; i < courseVos.size(); i++) {
                        SearchData.PrgSchedulesBean bean = courseVos.get(i);
                        SearchBean sb = new SearchBean();
                        sb.setType(SearchBean.TYPE_COURSE);
                        sb.setCourse(bean);
                        mData.add(sb);
                    }
                }
                break;
            case TYPE_PLATE: /*板块*/
                if (!CollectionUtils.isEmpty(indexBasePeriodsBeans)) {
                    SearchBean sbTitle = new SearchBean();
                    sbTitle.setType(SearchBean.TYPE_HEAD);
                    sbTitle.setContent(mContext.getString(R.string.plate));
                    mData.add(sbTitle);
                    for (i = 0; i < indexBasePeriodsBeans.size(); i++) {
                        SearchData.IndexBasePeriodsBean bean = indexBasePeriodsBeans.get(i);
                        SearchBean sb = new SearchBean();
                        sb.setType(SearchBean.TYPE_PLATE);
                        sb.setPlate(bean);
                        mData.add(sb);
                    }
                }
                break;
            case TYPE_TRANSCRIPTS: /*说说*/
                if (!CollectionUtils.isEmpty(prRecommendationses)) {
                    SearchBean sbTitle = new SearchBean();
                    sbTitle.setType(SearchBean.TYPE_HEAD);
                    sbTitle.setContent(mContext.getString(R.string.transcripts));
                    mData.add(sbTitle);
                    for (i = 0; i < prRecommendationses.size(); i++) {
                        SearchData.TranscriptsBean bean = prRecommendationses.get(i);
                        SearchBean sb = new SearchBean();
                        sb.setType(SearchBean.TYPE_TRANSCRIPTS);
                        sb.setTranscripts(bean);
                        mData.add(sb);
                    }
                }
                break;
            case TYPE_NEWS: /*新闻*/
                if (!CollectionUtils.isEmpty(news)) {
                    SearchBean sbTitle = new SearchBean();
                    sbTitle.setType(SearchBean.TYPE_HEAD);
                    sbTitle.setContent(mContext.getString(R.string.news));
                    mData.add(sbTitle);
                    for (i = 0; i < news.size(); i++) {
                        SearchData.NewsBean bean = news.get(i);
                        SearchBean sb = new SearchBean();
                        sb.setType(SearchBean.TYPE_NEWS);
                        sb.setNews(bean);
                        mData.add(sb);
                    }
                }
                break;
            // Reviews appear only on this tab.
            case TYPE_KuaiPing:
                if(!CollectionUtils.isEmpty(dianPings)) {
                    SearchBean sbTitle = new SearchBean();
                    sbTitle.setType(SearchBean.TYPE_HEAD);
                    sbTitle.setContent(mContext.getString(R.string.dianping));
                    mData.add(sbTitle);
                    for(i = 0; i < dianPings.size(); i++) {
                        SearchData.DianPing bean = dianPings.get(i);
                        SearchBean sb = new SearchBean();
                        sb.setType(SearchBean.TYPE_DIAN_PING);
                        sb.setDianPing(bean);
                        mData.add(sb);
                    }
                }
                break;
        }

        // No rows at all, which includes an unknown tab type, shows the empty state; the keyword
        // then goes to the adapter before the full redraw.
        setCurrentState(mData.size() == 0 ? mEmptyState : mNormalState);
        ((SearchAdapter) mAdapter).setKeyText(serchKey);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Host-side source of search state: callGetData returns the results to show, and null is
     * ignored by handleRespose; getKeyText gives the keyword; saveHisStock receives that keyword
     * on each row tap; selectTab receives the SearchBean item type of the section whose "more" row
     * was tapped.
     */
    public interface DataCallback
    {
        SearchData callGetData();

        String getKeyText();

        void saveHisStock(String keyText);

        void selectTab(int type);
    }


    /**
     * 创建新组
     */
    private void confirmNewGroup(final TitleEditDialog dialog , final int position, final int type, final String symbol, View sender) {
        // Validates the name typed into the group dialog before creating the group: an empty name
        // or one longer than 6 chars is rejected with a toast. length() counts UTF-16 units, so
        // six Chinese characters pass and seven fail, matching the hint set in showAddDialog.
        String groupName = dialog.getEditText();
        if (TextUtils.isEmpty(groupName)) {
            toast("分组名称不能为空");
            return;
        }
        if (groupName .length()>6){
            toast("名称过长,请重新添加");
            return;
        }
        creatGroup(groupName,position,type,symbol);

    }

    /**
     * 弹窗添加分组
     */
    final  void  showAddDialog(final int position ,final int type ,final String symbol){
        // Asks for a new group name; reached from the move dialog's add button through
        // AddGroupClickListener, which has already dismissed that dialog. position, type and
        // symbol are carried through confirmNewGroup and creatGroup so the refreshed group list
        // still targets the same row. It uses the same setBtnColor value as the move dialog.
        TitleEditDialog dialog = new TitleEditDialog(mContext);
        dialog.setHint("最多6个中文字符");
        dialog.setTitle("请输入分组名称");
        dialog.setBtnColor(-12222732);
        dialog.setPositiveListener(view -> confirmNewGroup(dialog,position, type, symbol, view));
        dialog.show();
    }

    /**
     * 获取分组信息
     */
    private void getGroupListData(final int position ,final int type ,final String symbol) {
        // Fetches the user's watch groups without a loading dialog. The response goes to a
        // GroupListCallback that keeps position, type and symbol, so the move dialog it opens can
        // later call moveStock for the same row.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        OkHttpUtils.get()
                .url("https://quote.example/algoquote-api/api/v2/getGroup2")
                .signNoneParams(map)
                .build()
                .execute(new GroupListCallback(this, SelfSelectTabsBean.DataBean.class,symbol,type,position));
    }

    /**
     * 移动股票到指定组
     */
    final void moveStock(List<Integer> ids, String code, final MoveStocksListDialog dialog, final int type, final int position){
        // Adds a stock or plate to the group ids chosen in the move dialog. For stocks market
        // comes from the code, "6..." giving 0 and anything else 1; stocktype is TYPE_INDEX for
        // plates and TYPE_STOCK otherwise; id is the JSON array of ids. E.g. stock "600123" with
        // ids [2, 5] sends market "0", symbol "600123" and id "[2,5]".
        TreeMap<String, String> map = new TreeMap<>();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());

        if (type==SearchBean.TYPE_STOCK){
            if (code.toString().startsWith("6")){
                map.put("market", String.valueOf(0));
            }else {
                map.put("market", String.valueOf(1));
            }
        }

        if (type==SearchBean.TYPE_PLATE){
            map.put("stocktype",String.valueOf(WTConstant.TYPE_INDEX));
        }else {
            map.put("stocktype",String.valueOf(WTConstant.TYPE_STOCK));
        }
        map.put("symbol", code);
        // This runs after the stock branch, so market is set exactly once for any type.
        if (type!=SearchBean.TYPE_STOCK){
            map.put("market","0");
        }
        map.put("id", new Gson().toJson(ids));
        OkHttpUtils.get()
                .url("https://quote.example/algoquote-api/api/v2/addStockToGroup2")
                .signNoneParams(map)
                .build()
                .execute(new SBCallBack<String>(String.class) {
                    @Override
                    public void onResponse(String response) {
                        closeLoadingDialog();
                        try {
                            SortHeadBean model = GsonUtils.getObject(response, SortHeadBean.class);
                            // On success it awards points by type, ADDSTOCK or ADDINDEX, posts a
                            // "refresh" event and marks the row as added.
                            if (model != null && model.isSuccess()) {
                                if (type==SearchBean.TYPE_STOCK){
                                    IntegralUtils.addIntegral("ADDSTOCK",null);
                                }else {
                                    IntegralUtils.addIntegral("ADDINDEX",null);
                                }
                                BaseEventBusBean event = new BaseEventBusBean();
                                event.tag = "refresh";
                                EventBus.getDefault().post(event);
                                toast("添加自选股成功");
                                // The row at position gets zxg 1 only if it still holds the same
                                // code, so a list rebuilt by a newer search in the meantime keeps
                                // its state; the row is redrawn either way.
                                SearchBean item = mAdapter.getItemAtPosition(position);
                                if (SearchBean.TYPE_STOCK==(type)){
                                    if (item != null && item.getStock() != null && code.equals(item.getStock().getGpdm())) {
                                        item.getStock().setZxg(1);
                                    }
                                }else {
                                    if (item != null && item.getPlate() != null && code.equals(item.getPlate().getIndexcode())) {
                                        item.getPlate().setZxg(1);
                                    }
                                }
                                mAdapter.notifyItemChanged(position);
                            } else {
                                toast("添加自选股失败，请稍后再试");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The move dialog is dismissed after any response that reaches onResponse,
                        // success, failure or exception; onError leaves it open.
                        dialog.dismiss();
                    }

                    // A request failure only shows a toast and closes the loading dialog.
                    @Override
                    public void onError(BaseResponse response) {
                        toast("添加自选股失败，请稍后再试");
                        closeLoadingDialog();

                    }
                });
    }

}
