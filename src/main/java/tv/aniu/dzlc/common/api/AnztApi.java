/*
 * Declares the Retrofit service interface the app calls its HTTP back ends through: each abstract
 * method maps to one endpoint, and Retrofit builds the implementation at runtime. Retrofit turns
 * each argument into a query parameter, form field, path segment or multipart part according to
 * its annotation. Each method's RCall type argument is the body type the converter decodes into,
 * mostly one of the Response4 wrappers or BaseResponse, with a few bare beans, lists, strings or
 * objects. Relative paths resolve against the Retrofit base URL, while paths written as full https
 * addresses go to their own host whatever the base is. Some server paths are declared twice with
 * different result types, so a server-side change to such a path affects both methods.
 */
package tv.aniu.dzlc.common.api;

import com.alibaba.fastjson.JSONArray;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import okhttp3.MultipartBody;

import tv.aniu.dzlc.bean.APPUpdataBean;
import tv.aniu.dzlc.bean.Adbean;
import tv.aniu.dzlc.bean.AliyunVoiceTokenBean;
import tv.aniu.dzlc.bean.AllGpInfoBean;
import tv.aniu.dzlc.bean.AnchorAlbum;
import tv.aniu.dzlc.bean.AnchorCourse;
import tv.aniu.dzlc.bean.AnchorSSContent;
import tv.aniu.dzlc.bean.AnchorShouShou;
import tv.aniu.dzlc.bean.AniuLivingBean;
import tv.aniu.dzlc.bean.AnswerBean;
import tv.aniu.dzlc.bean.ArticleChildSchoolBean;
import tv.aniu.dzlc.bean.ArticleRecommendBean;
import tv.aniu.dzlc.bean.AssessmentResult;
import tv.aniu.dzlc.bean.AttentionGuestBean;
import tv.aniu.dzlc.bean.Banner;
import tv.aniu.dzlc.bean.ClassesBean;
import tv.aniu.dzlc.bean.Combine;
import tv.aniu.dzlc.bean.CombineCount;
import tv.aniu.dzlc.bean.CommentGuestBean;
import tv.aniu.dzlc.bean.Contract;
import tv.aniu.dzlc.bean.ContractCount;
import tv.aniu.dzlc.bean.CpllectionClassBean;
import tv.aniu.dzlc.bean.CreateOrderBean;
import tv.aniu.dzlc.bean.DZCJHomeTabsBean;
import tv.aniu.dzlc.bean.NorroRioBean;
import tv.aniu.dzlc.bean.DiscountBean;
import tv.aniu.dzlc.bean.DiscussRecommendBean;
import tv.aniu.dzlc.bean.DzcjReviewBean;
import tv.aniu.dzlc.bean.ExchangeRecordBean;
import tv.aniu.dzlc.bean.FastDiscussBean;
import tv.aniu.dzlc.bean.FastRecommendClassBean;
import tv.aniu.dzlc.bean.FeedBackBean;
import tv.aniu.dzlc.bean.FindInformationBean;
import tv.aniu.dzlc.bean.FollowInvest;
import tv.aniu.dzlc.bean.GuestUserBean;
import tv.aniu.dzlc.bean.HomeSearchPublicClass;
import tv.aniu.dzlc.bean.HomeTopDataBean;
import tv.aniu.dzlc.bean.IMSearchUserInfoBean;
import tv.aniu.dzlc.bean.InfoColumnBean;
import tv.aniu.dzlc.bean.InformationBannerBean;
import tv.aniu.dzlc.bean.IntegralBean;
import tv.aniu.dzlc.bean.IntegralDetailBean;
import tv.aniu.dzlc.bean.IntegralProductBean;
import tv.aniu.dzlc.bean.InvestBean;
import tv.aniu.dzlc.bean.InvestHome;
import tv.aniu.dzlc.bean.JinGuBaoBean;
import tv.aniu.dzlc.bean.LiveChatBean;
import tv.aniu.dzlc.bean.MainPrgBean;
import tv.aniu.dzlc.bean.MegListBean;
import tv.aniu.dzlc.bean.MyIntegralBean;
import tv.aniu.dzlc.bean.MyIntegralScoreBean;
import tv.aniu.dzlc.bean.MyQuestionBean;
import tv.aniu.dzlc.bean.MySpecialCourseBean;
import tv.aniu.dzlc.bean.MyStrategyBean;
import tv.aniu.dzlc.bean.NewAnswerBean;
import tv.aniu.dzlc.bean.NewBondListBean;
import tv.aniu.dzlc.bean.NewBondStockBean;
import tv.aniu.dzlc.bean.NewGuestBean;
import tv.aniu.dzlc.bean.NewGuestInfoBean;
import tv.aniu.dzlc.bean.NewOrderBean;
import tv.aniu.dzlc.bean.NewStockListBean;
import tv.aniu.dzlc.bean.NewXgResultBean;
import tv.aniu.dzlc.bean.NewsBean;
import tv.aniu.dzlc.bean.PlateChoseBean;
import tv.aniu.dzlc.bean.ProUserBean;
import tv.aniu.dzlc.bean.ProductFlowBean;
import tv.aniu.dzlc.bean.ProductUserBean;
import tv.aniu.dzlc.bean.Question;
import tv.aniu.dzlc.bean.QuestionMoneyBean;
import tv.aniu.dzlc.bean.QuestionProfitBean;
import tv.aniu.dzlc.bean.QuickSelectStockFactor;
import tv.aniu.dzlc.bean.RecommendStrategyBean;
import tv.aniu.dzlc.bean.RecommendStrategyDetailBean;
import tv.aniu.dzlc.bean.ReplayBean;
import tv.aniu.dzlc.bean.SaySayBean;
import tv.aniu.dzlc.bean.SearchWelfareBean;
import tv.aniu.dzlc.bean.SelfSelectTabsBean;
import tv.aniu.dzlc.bean.SignProcess;
import tv.aniu.dzlc.bean.SpecialSourceBean;
import tv.aniu.dzlc.bean.StockByNamesBean;
import tv.aniu.dzlc.bean.TeacherLiveInfo;
import tv.aniu.dzlc.bean.TextBanner;
import tv.aniu.dzlc.bean.TranscriptBean;
import tv.aniu.dzlc.bean.UgcLivingAdBean;
import tv.aniu.dzlc.bean.UninterestedTagsBean;
import tv.aniu.dzlc.bean.UpStockBean;
import tv.aniu.dzlc.bean.UserAuthority;
import tv.aniu.dzlc.bean.UserDiscountCountBean;
import tv.aniu.dzlc.bean.VideoSchoolListBean;
import tv.aniu.dzlc.bean.ZQXSMoney;
import tv.aniu.dzlc.bean.ZnzgData;
import tv.aniu.dzlc.common.bean.CCContentBean;
import tv.aniu.dzlc.common.bean.CollegeItemBean;
import tv.aniu.dzlc.common.bean.CountRespose;
import tv.aniu.dzlc.common.bean.DZCJReplayData;
import tv.aniu.dzlc.common.bean.LHDSBean;
import tv.aniu.dzlc.common.bean.Lable;
import tv.aniu.dzlc.common.bean.SbBean;
import tv.aniu.dzlc.common.bean.TranscriptItemBean;
import tv.aniu.dzlc.common.bean.TranscriptsOtherBean;
import tv.aniu.dzlc.common.bean.UserAddress;
import tv.aniu.dzlc.common.bean.UserEvaluationLevelBean;
import tv.aniu.dzlc.common.bean.VideoUrlBean;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.okhttp.response.Response4ContentList;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.common.http.okhttp.response.Response4List;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Map;
import tv.aniu.dzlc.common.http.okhttp.response.Response4MapList;
import tv.aniu.dzlc.common.http.retrofit.calladapter.RCall;
import tv.aniu.dzlc.user.bean.PersonalInfo;
import tv.aniu.dzlc.wintrader.SearchData;

/**
 * Holds no state besides the constant below, and declares no call order of its own; sequences such
 * as create, query and delete order are driven by callers.
 */
public interface AnztApi {
    /**
     * Retrofit rejects a base URL that does not end in a slash. With a host-only base like this
     * one, "other/x" and "/other/x" resolve to the same address, so the mixed leading slashes
     * below make no difference here; under a base with a deeper path, the slashed ones would jump
     * to the host root.
     */
    String API = "https://anzt.aniu.tv/";

    @GET("other/answer/queryAnswerById")
    RCall<Response4Data<AnswerBean>> getAnswerById(@QueryMap Map<String, String> params);

    /**
     * Hits the same server path as searchProUsers just below, but decodes the body as
     * Response4Data of CommentGuestBean rather than as a content list, so a change to the server's
     * response shape affects both methods differently.
     */
    @GET("/search/productuserapi/searchProUsers")
    RCall<Response4Data<CommentGuestBean>> getCommentGuest(@QueryMap Map<String, String> params);

    /**
     * Shares its endpoint with getCommentGuest; this variant yields the ContentBean items through
     * Response4ContentList, so callers skip unwrapping the outer DataBean themselves.
     */
    @GET("search/productuserapi/searchProUsers")
    RCall<Response4ContentList<ProUserBean.DataBean.ContentBean>> searchProUsers(@QueryMap Map<String, String> params);

    /**
     * The ids the server looks up travel in the query map; the answer is wrapped as a single
     * GuestUserBean, not a list.
     */
    @GET("search/productuserapi/searchUserByIds")
    RCall<Response4Data<GuestUserBean>> getUserInfo(@QueryMap Map<String, String> params);

    /**
     * Returns the guests the user follows, wrapped as one AttentionGuestBean rather than as a list
     * wrapper.
     */
    @GET("/search/prouserapi/searchMyGuests")
    RCall<Response4Data<AttentionGuestBean>> getMyGuestUser(@QueryMap Map<String, String> params);

    /**
     * The Response4Data here is a raw type, so its payload is bound to no bean class and callers
     * must inspect or cast it themselves, as with the other raw-wrapper methods below.
     */
    @GET("search/trans/getAutoComments")
    RCall<Response4Data> getAutoComments(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("search/transcriptEdit/editComment")
    RCall<Response4Data> editComment(@Field("tabId") String tabId, @Field("userId") String userId, @Field("content") String content);

    @FormUrlEncoded
    @POST("search/transcriptEdit/editTscharge")
    RCall<Response4Data> editTscharge(@FieldMap Map<String, String> params);

    //点赞文章
    @GET("interaction/Rest/api/updown/up")
    RCall<Response4Data> editUp(@QueryMap Map<String, String> params);

    //取消点赞文章
    @GET("interaction/Rest/api/updown/down")
    RCall<Response4Data> editDown(@QueryMap Map<String, String> params);

    //查看全部图谱
    @GET("product/portfolioSearchSuggestion")
    RCall<Response4List<Lable>> searchSuggestion(@QueryMap Map<String, String> params);

    @GET("/search/njxyHome/page")
    RCall<Response4Map<JSONArray>> njdxHome(@Query("aniuuid") String aniuuid);

    /**
     * Uses the same ClassesBean item type as changeCourses and searchCourse, so one list adapter
     * can render all three results.
     */
    @GET("/search/myCoursesApi/myCourse")
    RCall<Response4List<ClassesBean>> myCourses(@QueryMap Map<String, String> params);

    /**
     * Fetches a fresh batch of courses for the home page; parameters come through the query map,
     * with the null rule above.
     */
    @GET("/search/njxyHome/changeCourses")
    RCall<Response4List<ClassesBean>> changeCourses(@QueryMap Map<String, String> params);

    //课程收藏列表
    @GET("search/prgScheduleApi/getCollection")
    RCall<Response4ContentList<CpllectionClassBean.DataBean.ContentBean>> getCourseCollectList(@QueryMap Map<String, String> params);

    //去除课程
    @GET("/search/myCoursesApi/hideClass")
    RCall<Response4Data<String>> hideClass(@QueryMap Map<String, String> params);

    /**
     * Takes only the user id and answers with an SbBean inside Response4Data.
     */
    @GET("/search/myCoursesApi/isOnLive")
    RCall<Response4Data<SbBean>> isOnLive(@Query("aniuuid") String aniuuid);

    //用户等级
    @GET("crm/customer/getStatusOfCustomerInfo")
    RCall<Response4Data<UserEvaluationLevelBean.DataBean>> getStatusOfCustomerInfo(@QueryMap Map<String, String> params);

    /**
     * The query name here is spelled aniuUid, while njdxHome and isOnLive send aniuuid; servers
     * match names exactly, so the spelling in each annotation must be kept as written.
     */
    @GET("crm/customer/getCustomerInfo")
    RCall<Response4Map<String>> getCustomerInfo(@Query("aniuUid") String aniuUid);

    /**
     * Returns a BaseResponse with no typed payload, so callers can only read the status fields
     * that wrapper carries.
     */
    @FormUrlEncoded
    @POST("/crm/customer/authentication")
    RCall<BaseResponse> authentication(@FieldMap Map<String, String> params);

    //上传客户评估信息
    @FormUrlEncoded
    @POST("crm/customer/submitCustomerInfo")
    RCall<Response4Data> inputCustomerInfo(@Field("aniuUid") String aniuuid, @Field("customerInfo") String customer, @Field("autoConfirm") boolean autoConfirm);

    //风险评估结果
    @GET("userapi/paper/getAssessmentResult")
    RCall<Response4Data<AssessmentResult>> getAssessmentResult(@Query("aniuUid") String aniuuid);

    /**
     * Supplies the questions whose answers are later sent through postAssessment; both use the
     * userapi paper path.
     */
    @GET("userapi/paper/getRiskQuestionnaire")
    RCall<Response4List<Question>> getRiskQuestionnaire(@QueryMap Map<String, String> params);

    /**
     * Answers travel in the query string of a GET, and Retrofit percent-encodes them; the result
     * uses the same AssessmentResult type that getAssessmentResult returns.
     */
    @GET("/userapi/paper/postAssessment2")
    RCall<Response4Data<AssessmentResult>> postAssessment(@QueryMap Map<String, String> params);

    //查询已签约列表
    @GET("crm/contract/getContractListV2")
    RCall<Response4List<Contract>> getContractList(@QueryMap Map<String, String> params);

    //获取签约信息
    @GET("crm/contract/getContractIntro")
    RCall<Response4Data<Contract>> getContractIntro(@QueryMap Map<String, String> params);

    //--获取签约步骤
    @GET("crm/contract/getContractNextStep")
    RCall<Response4Data<SignProcess>> getContractNextStep(@QueryMap Map<String, String> params);

    /**
     * Only the user id is sent; the count comes back as a ContractCount bean.
     */
    @GET("crm/contract/getContractCount")
    RCall<Response4Data<ContractCount>> getContractCount(@Query("aniuUid") String aniuuid);

    //确认合同
    @FormUrlEncoded
    @POST("/crm/contract/confirmContract")
    RCall<Response4Map<String>> confirmContract(@Field("aniuUid") String aniuUid, @Field("contractNo") String contractno);

    /**
     * Posts the agreement confirmation as form fields; the Boolean payload reports the server's
     * answer, and hasConfirmedNew below reads the same state back.
     */
    @FormUrlEncoded
    @POST("/crm/agreement/confirm")
    RCall<Response4Data<Boolean>> confirmNew(@FieldMap Map<String, String> params);

    /**
     * Shares the agreement path prefix with confirmNew; callers can check this Boolean before
     * offering confirmation again.
     */
    @GET("crm/agreement/hasConfirmed")
    RCall<Response4Data<Boolean>> hasConfirmedNew(@QueryMap Map<String, String> params);

    //用户权限
    @GET("/right/userAuthority/getUserAuthority")
    RCall<Response4Data<UserAuthority.DataBean>> getUserAuthority(@QueryMap HashMap<String, String> params);

    //个人信息
    @GET("/userapi/address/getPersonalInfo")
    RCall<Response4Data<PersonalInfo>> getPersonalInfo(@Query("userId") int id);

    /**
     * Despite writing data, this is a GET, so every address field is placed in the query string,
     * percent-encoded by Retrofit; the saved UserAddress comes back in the response.
     */
    @GET("/userapi/address/saveOrUpdateForApp")
    RCall<Response4Data<UserAddress>> saveOrUpdateForApp(@QueryMap Map<String, String> params);

    //签约详情
    @GET("crm/contract/getContractDetail")
    RCall<Response4List<String>> getContractDetail(@QueryMap Map<String, String> params);

    //查询投资风格右侧gp
    @GET("https://stockapi2.aniu.com/aniu-algoquote-api/api/v2/getGroup2")
    RCall<Response4List<SelfSelectTabsBean.DataBean>> getGroupStock(@QueryMap Map<String, String> params);

    //标签查询
    @GET("product/searchCount")
    RCall<Response4Data<Integer>> searchCount(@Query("labels") String labels);

    //查询所有gp
    @GET("search/gpjbxx/searchAllGpjbxx?")
    RCall<Response4Data<AllGpInfoBean>> getAllGp();

    /**
     * The payload is declared as Object, so the decoded shape is whatever the converter produces
     * and callers must check it before use.
     */
    @FormUrlEncoded
    @POST("/payment/Rest/api/payment/createMixPayment")
    RCall<Response4Data<Object>> toPayment(@FieldMap Map<String, String> params);

    /**
     * The fixed pageNo=1 and pageSize=1 stay in the relative URL and Retrofit appends token after
     * them, giving pageNo=1&pageSize=1&token=abc for token "abc"; a null token leaves just the two
     * fixed parameters.
     */
    @GET("payment/Rest/api/shoppingCart/searchMyCart?pageNo=1&pageSize=1")
    RCall<Response4Data<CountRespose>> searchMyCart(@Query("token") String token);

    /**
     * The Java argument named id is sent under the query name ids; a null argument omits that
     * parameter.
     */
    @GET("product/deleteSubscription")
    RCall<BaseResponse> deleteSubscription(@Query("aniuUid") String aniuUid, @Query("ids") String id);

    /**
     * Returns InvestBean items, the same item type as portfolioSearch and mySubscription.
     */
    @GET("product/home/recommend")
    RCall<Response4List<InvestBean>> recommend(@Query("aniuUid") String aniuuid);

    //超市点拨投资页面服务套餐入口
    @GET("product/strategy/iwantinvest")
    RCall<Response4Data<FollowInvest>> iwantinvest();

    //组合筛选
    @GET("product/filter/portfolioFilter")
    RCall<Response4Data<FollowInvest>> portfolioFilter();

    /**
     * Takes no parameters; the navigation and carousel data arrive as one InvestHome bean.
     */
    @GET("product/home/carouselAndNavigation")
    RCall<Response4Data<InvestHome>> carouselAndNavigation();

    /**
     * Search filters come through the query map, and the list shares the InvestBean item type used
     * by recommend.
     */
    @GET("product/portfolioSearch")
    RCall<Response4List<InvestBean>> portfolioSearch(@QueryMap Map<String, String> params);

    @GET("product/home/carouselAndNavigation/{name}?")
    RCall<Response4Data<HomeTopDataBean.DataBean>> getHomeTopData(@Path("name") String name, @QueryMap Map<String, String> params);

    /**
     * Lists the user's subscriptions as InvestBean items, matching the type of the portfolio
     * search results.
     */
    @GET("product/subscribe/mySubscription")
    RCall<Response4List<InvestBean>> mySubscription(@QueryMap Map<String, String> params);

    //banner
    @GET("product/toDoBanner")
    RCall<Response4List<TextBanner>> toDoBanner(@Query("aniuUid") String aniuUid);

    //流程
    @FormUrlEncoded
    @POST("crm/compliance/getFlows")
    RCall<Response4List<ProductFlowBean.DataBean>> getProductFlow(@FieldMap Map<String, String> params);

    //金股宝服务包
    @GET("product/servicePackage/queryServicePackageByAniuUid")
    RCall<Response4List<JinGuBaoBean.DataBean>> queryServicePackageByAniuUid(@QueryMap Map<String, String> params);

    /**
     * The coupons come as a List inside Response4Data rather than through Response4List, the same
     * layout getOverdueCouponList uses, so both unwrap the same way.
     */
    @GET("right/coupons/getUserCouponList")
    RCall<Response4Data<List<DiscountBean>>> getDiscountList(@QueryMap Map<String, String> params);

    //不可用优惠券
    @GET("right/coupons/getUnavailableCoupons")
    RCall<Response4Data<List<DiscountBean>>> getOverdueCouponList(@QueryMap Map<String, String> params);

    //优惠券张数
    @GET("right/coupons/getUserCouponNumbers")
    RCall<Response4Data<UserDiscountCountBean>> getDiscountCount(@QueryMap Map<String, String> params);

    //获取汇生接口
    @FormUrlEncoded
    @POST("behavior/event/notify-app")
    RCall<String> notifyApp(@FieldMap Map<String, String> params);
    //评论
    @FormUrlEncoded
    @POST("interaction/Rest/api/comment/save")
    RCall<Response4Data<LiveChatBean.DataBean>> save(@FieldMap Map<String, String> params);
    //查询评论
    @GET("interaction/Rest/api/comment/query")
    RCall<Response4List<LiveChatBean.DataBean>> newqueryQuestion(@QueryMap Map<String, String> params);

    //查询资讯栏目
    @GET("search/informationColumn/queryColumn")
    RCall<Response4Data<InfoColumnBean>> getInfoColumnData();

    //查询资讯列表
    @GET("search/informationNews/searchByKeyWord")
    RCall<Response4Data<FindInformationBean>> getInfoListData(@QueryMap Map<String, String> params);

    //查询资讯置顶banner
    @GET("search/informationNews/queryNewsFront")
    RCall<Response4Data<InformationBannerBean>> getInfoBannerData(@QueryMap Map<String, String> params);

    /**
     * Returns college news items as CollegeItemBean.DataBean elements in a Response4List.
     */
    @GET("search/investmentApi/getNewsList")
    RCall<Response4List<CollegeItemBean.DataBean>> getNewsList(@QueryMap Map<String, String> params);

    /**
     * Reads the tags the user marked uninterested; unblock below takes such tags back off that
     * list.
     */
    @GET("/search/investmentApi/college/getUninterestedTags")
    RCall<Response4Data<UninterestedTagsBean.DataBean>> getUninterestedTags(@QueryMap Map<String, String> params);

    /**
     * The String payload is the server's reply to removing a block; parameters come through the
     * query map.
     */
    @GET("/search/investmentApi/college/unblock")
    RCall<Response4Data<String>> unblock(@QueryMap Map<String, String> params);

    /**
     * Uses the TranscriptsOtherBean.DataBean result type also used by searchConcernedAttTrans and
     * searchGuestCerts, so the three share parsing.
     */
    @GET("search/anzt/searchCerts")
    RCall<Response4Data<TranscriptsOtherBean.DataBean>> searchCerts(@QueryMap Map<String, String> params);

    /**
     * 私募留痕
     */
    @GET("search/transcriptApi/searchByAniuUid")
    RCall<Response4Data<AnchorSSContent<AnchorShouShou>> > searchHomeGuestCerts(@QueryMap Map<String, String> params);

    /**
     * Between the two methods that both hit transcriptApi/searchByAniuUid: searchHomeGuestCerts
     * reads it as AnchorSSContent of AnchorShouShou and searchGuestCerts as
     * TranscriptsOtherBean.DataBean.
     */
    @GET("search/transcriptApi/searchAttTrans")
    RCall<Response4Data<TranscriptsOtherBean.DataBean>> searchConcernedAttTrans(@QueryMap Map<String, String> params);

    /**
     * 留痕信息
     */
    @GET("search/transcriptApi/searchByAniuUid")
    RCall<Response4Data<TranscriptsOtherBean.DataBean>> searchGuestCerts(@QueryMap Map<String, String> params);

    /**
     * Returns the nested TransBean rather than the TranscriptBean.DataBean that
     * searchAniuTranscripts returns.
     */
    @GET("search/transcriptApi/searchatAll")
    RCall<Response4Data<TranscriptBean.DataBean.TransBean>> searchTranscriptsByTag(@QueryMap Map<String, String> params);

    //保存菜单
    @FormUrlEncoded
    @POST("search/menu/saveMenus")
    RCall<Response4Data<Object>> saveMenus(@FieldMap Map<String, String> params);

    /**
     * Reads back the menus stored through saveMenus above, as a DZCJHomeTabsBean.DataBean.
     */
    @GET("search/menu/searchMenus")
    RCall<Response4Data<DZCJHomeTabsBean.DataBean>> searchMenus(@QueryMap Map<String, String> params);


    /**
     * 见证人留痕记录     留痕信息
     */
    @GET("search/transcriptApi/searchAniuTranscripts")
    RCall<Response4Data<TranscriptBean.DataBean>> searchAniuTranscripts(@QueryMap Map<String, String> params);
    /**
     * 见证人留痕记录     精选信息
     */
    @GET("search/transjpApi/searchJpTrans")
    RCall<Response4Data<TranscriptBean.DataBean>> searchDelicateTranscripts(@QueryMap Map<String, String> params);


    /**
     * 见证人留痕详情
     */
    @GET("search/transcriptApi/searchById")
    RCall<Response4Data<TranscriptItemBean>> getTranscriptDetail(@QueryMap Map<String, String> params);


    /**
     * Takes no parameters; the current live host comes back as a TeacherLiveInfo.
     */
    @GET("/search/programapi/searchLiveMan")
    RCall<Response4Data<TeacherLiveInfo>> getLiveMan();


    /**
     * A null title drops the only query parameter instead of sending an empty one.
     */
    @GET("search/ccVideo/getMainPrg")
    RCall<Response4Data<MainPrgBean>> getMainPrg(@Query("title") String title);

    /*
     * 点拨查询banner
     * */
    @GET("search/informationNews/queryNewsFront")
    RCall<Response4Data<InformationBannerBean>> getDelicateBanner(@QueryMap Map<String, String> params);

    //搜索课程
    @GET("/search/searchCourse/search")
    RCall<Response4List<ClassesBean>> searchCourse(@QueryMap Map<String, String> params);

    /**
     * 查询视频
     */
    @GET("/search/ccVideo/searchByTeacherNew")
    RCall<Response4Data<AnchorSSContent<AnchorCourse>>> searchbyteacherNew(@QueryMap Map<String,String> param);

    /**
     * 查询专辑
     */
    @GET("/search/vodpkg/queryByTeacher")
    RCall<Response4Data<AnchorSSContent<AnchorAlbum>>> querybyteacher(@QueryMap Map<String,String> param);


    @Multipart
    @POST("fileupload/file/upload")
    RCall<Response4Data> upload(@Part MultipartBody.Part file);


    /**
     * 上传快评
     */

    @FormUrlEncoded
    @POST("/userapi/feedback/save")
    RCall<Object> submitFeedBack(@FieldMap Map<String, String> params);


    /**
     * 快评查询
     */
    @GET("/userapi/feedback/search")
    RCall<Response4Data<FeedBackBean.DataBean>> getFeedBack(@QueryMap Map<String, String> params);

    /**
     * 点赞
     */
    @GET("other/questionPraise/addPraise")
    RCall<Response4Data<String>> addPraise(@QueryMap Map<String, String> params);

    /**
     * 取消点赞
     */
    @GET("other/questionPraise/delPraise")
    RCall<Response4Data<String>> delPraise(@QueryMap Map<String, String> params);

    /**
     * 提交认证
     */
    @FormUrlEncoded
    @POST("/userapi/feedback/banInfo")
    RCall<BaseResponse> banInfo(@FieldMap Map<String, String> params);

    /**
     * 金股通客户电子签名
     */
    @Multipart
    @POST("/crm/contract/postSign")
    RCall<Response4Map<String>> postSign(@Query("aniuUid") String aniuUid, @Query("contractNo") String contractNo, @Part MultipartBody.Part sign);

    /**
     * 旧版精选问题
     */
    @GET("other/question/queryQuestionByListener")
    RCall<Response4Data<List<NewAnswerBean>>> getMyListen(@QueryMap Map<String, String> params);

    /**
     * The listen record is saved through a GET, so every value goes into the query string.
     */
    @GET("/other/listen/saveListen")
    RCall<Response4Data<String>> listenSave(@QueryMap Map<String, String> params);

    /**
     * 分析
     */
    @GET("https://record.dzcj.tv/article_ai.php")
    RCall<List<ArticleRecommendBean>> getRecommend(@QueryMap HashMap<String, String> params);

    /**
     * 分析
     */
    @GET("https://record.dzcj.tv/article_kuaiping_ai.php")
    RCall<List<DiscussRecommendBean>> getRecommendDiscuss(@QueryMap HashMap<String, String> params);

    /**
     * The course list arrives as a List inside Response4Data, not through Response4List.
     */
    @GET("search/course/getOwnCourseList")
    RCall<Response4Data<List<MySpecialCourseBean>>> getMyCourseData(@QueryMap Map<String, String> params);

    /**
     * Looks up course types by teacher id, taken from the query map, and returns one
     * SpecialSourceBean.
     */
    @GET("search/prgScheduleApi/searchTypeByTeacherId")
    RCall<Response4Data<SpecialSourceBean>> getSpecialCourseData(@QueryMap Map<String, String> params);

    /**
     * Lists news entries; norroRioDetail below fetches one entry by id.
     */
    @GET("search/transcriptApi/searchNews")
    RCall<Response4Data<NorroRioBean>> getNorroRioData(@QueryMap Map<String, String> params);

    /**
     * Takes a HashMap, so callers must pass a HashMap rather than any Map; the detail decodes into
     * the TranscriptItemBean type also used by getTranscriptDetail.
     */
    @GET("search/transcriptApi/searchNewsById")
    RCall<Response4Data<TranscriptItemBean>> norroRioDetail(@QueryMap HashMap<String, String> params);

    /**
     * The annotation holds a full URL on a separate host, as getGroupStock does, so Retrofit
     * ignores the base URL for both and moving the base leaves them where they are.
     */
    @GET("https://stockapi2.aniu.com/aniu-algoquote-api/api/v2/queryStockByNames")
    RCall<Response4Data<List<StockByNamesBean.DataBean>>> queryStockByNames(@QueryMap Map<String, String> params);

    /**
     * 查询问题单是否过期
     */
    @GET("other/question/queryQuestionById")
    RCall<Response4Data<NewAnswerBean>> getQuestionById(@QueryMap Map<String, String> params);

    /**
     * Returns answered questions as a List of NewAnswerBean inside Response4Data, the same layout
     * as getMyListen and queryGuestQuestion.
     */
    @GET("other/question/queryQuestion")
    RCall<Response4Data<List<NewAnswerBean>>> newQueryAnswered(@QueryMap Map<String, String> params);

    /**
     * An answer is saved through a GET, so its text travels percent-encoded in the query string.
     */
    @GET("other/answer/saveAnswer")
    RCall<Response4Data<String>> saveAnswer(@QueryMap Map<String, String> params);

    /**
     * 撤销/提醒
     */
    @GET("search/course/remindOrCancel")
    RCall<Response4Data<String>> remindCourse(@QueryMap Map<String, String> params);

    /**
     * 旧版课程回放
     */
    @GET("search/programapi/searchProgramsByType")
    RCall<Response4List<DZCJReplayData.DataBean>> queryCurrentDatePrg(@QueryMap Map<String, String> params);

    /**
     * Shares DZCJReplayData.DataBean items with queryCurrentDatePrg, so both replay lists can feed
     * one adapter.
     */
    @GET("/search/programapi/searchPrograms")
    RCall<Response4List<DZCJReplayData.DataBean>> queryDzcjReplayData(@QueryMap Map<String, String> params);

    /**
     * Pages through the video packages; paging keys come through the query map.
     */
    @GET("/search/vodpkg/queryPage")
    RCall<Response4Data<DzcjReviewBean>> queryDzcjReviewData(@QueryMap Map<String, String> params);

    /**
     * Lists live programmes as one ReplayBean inside Response4Data.
     */
    @GET("/search/programapi/searchLiveList")
    RCall<Response4Data<ReplayBean>> queryCcLive(@QueryMap Map<String, String> params);

    //查询知乎专栏
    @GET("other/question/queryQuestionByAdvisor")
    RCall<Response4Data<List<NewAnswerBean>>> queryGuestQuestion(@QueryMap Map<String, String> params);

    /**
     * 提交问题
     */
    @GET("other/question/saveQuestion")
    RCall<Response4Data<String>> saveQuestion(@QueryMap Map<String, String> params);

    /**
     * 获取问题发起人信息
     */
    @GET("other/question/queryQuestionByUser")
    RCall<Response4Data<List<MyQuestionBean>>> getMyQuestions(@QueryMap Map<String, String> params);

    /**
     * Returns the advisors the user can ask, as NewGuestBean elements.
     */
    @GET("other/advisor/queryAdvisor?")
    RCall<Response4Data<List<NewGuestBean>>> askGuestNew(@QueryMap Map<String, String> params);

    /**
     * 获取问题是否关注问题解答人
     */
    @GET("other/advisor/subscribeAdvisor")
    RCall<Response4Data<String>> subscribeGuest(@QueryMap Map<String, String> params);

    /**
     * The advisor is saved through a GET, and the String payload carries the server reply.
     */
    @GET("other/advisor/saveAdvisor")
    RCall<Response4Data<String>> wgGuestSave(@QueryMap Map<String, String> params);

    /**
     * 自动提问查询用户权限
     */
    @GET("/right/userAuthority/getUserAuthority")
    RCall<Response4Data> queryProductRight(@QueryMap Map<String, String> params);

    //阅读量
    @GET("search/transcriptEdit/editReadCount")
    RCall<Response4Data<String>> editReadCount(@QueryMap Map<String, String> params);

    /**
     * 快评查询
     */
    @GET("search/kuaipingapi/searchKuaipings")
    RCall<Response4Data<FastDiscussBean.DataBean>> getFastDiscuss(@QueryMap Map<String, String> params);

    /**
     * Returns the same FastDiscussBean.DataBean type as getFastDiscuss, filtered by the guest's
     * id, so both lists parse alike.
     */
    @GET("search/kuaipingapi/searchKuaipingsByUid")
    RCall<Response4Data<FastDiscussBean.DataBean>> getGuestFastDiscuss(@QueryMap Map<String, String> params);

    /**
     * Recommends classes for the detail screen as one FastRecommendClassBean.
     */
    @GET("search/ccVideo/njdxRecommend")
    RCall<Response4Data<FastRecommendClassBean>> getFastDetailClass(@QueryMap Map<String, String> params);

    /**
     * A single quick comment decodes into the nested KuaipingBean, not the list-level DataBean.
     */
    @GET("search/kuaipingapi/searchKuaipingById")
    RCall<Response4Data<FastDiscussBean.DataBean.KuaipingBean>> getFastDiscussById(@QueryMap Map<String, String> params);

    /**
     * Guest details come back as one NewGuestInfoBean.
     */
    @GET("search/prouserapi/searchTgMsg")
    RCall<Response4Data<NewGuestInfoBean>> getGuestInfo(@QueryMap Map<String, String> params);

    /**
     * Uses the same NewsBean.DataBean result type as myNews below, though the two paths differ on
     * the server.
     */
    @GET("/sms/msg/query")
    RCall<Response4Data<NewsBean.DataBean>> getMyNews(@QueryMap Map<String, String> params);

    /**
     * The companion of getMyNews: the result type is the same, but the request goes to the
     * queryZnx path.
     */
    @GET("/sms/msg/queryZnx")
    RCall<Response4Data<NewsBean.DataBean>> myNews(@QueryMap Map<String, String> params);

    //修改关注
    @GET("search/transcriptEdit/editAttention")
    RCall<Response4Data> editAttention(@QueryMap Map<String, String> params);

    //修改收藏
    @GET("search/transcriptEdit/editCollect")
    RCall<Response4Data> editCollect(@QueryMap Map<String, String> params);

    //修改涨跌
    @GET("search/transcriptEdit/editUpAndDown")
    RCall<Response4Data> editUpAndDown(@QueryMap Map<String, String> params);

    //直播播放地址
    @GET("/search/ccVideo/getccPlayUrlForAndroid")
    RCall<Response4Data<VideoUrlBean.DataBean>> getccplayurl(@QueryMap Map<String, String> params);

    /**
     * page is a primitive int, so it is always sent, as its decimal string; null aniuUid or
     * deviceId values are left out of the URL.
     */
    @GET("search/advertiseapi/doDialog")
    RCall<Response4Data<Banner>> doDialog(@Query("page") int page, @Query("aniuUid") String aniuUid, @Query("deviceId") String deviceId);

    /**
     * Ads for the living page arrive as UgcLivingAdBean.DataBean elements in a Response4List.
     */
    @GET("/search/advertiseapi/getAdForApp")
    RCall<Response4List<UgcLivingAdBean.DataBean>> getLivingAd(@QueryMap Map<String, String> params);

    /**
     * 获取自己的服务
     */
    @GET("/userapi/zqxs/searchCodeByAniuUid")
    RCall<Response4Data<Object>> searchCodeByAniuUid(@QueryMap Map<String, String> params);

    /**
     * 申请提现
     */
    @GET("/userapi/wgp/askForWgExtractCash")
    RCall<BaseResponse> askForWgExtractCash(@QueryMap Map<String, String> params);

    /**
     * 知乎专栏投资点拨
     */
    @GET("search/investmentApi/searchInvestments")
    RCall<Response4Data<ArticleChildSchoolBean.DataBean>> searchInvestments(@QueryMap Map<String, String> params);

    /**
     * 仓位建议
     */
    @GET("datacenter/diagnose/getDiagnose")
    RCall<ZnzgData> chart(@QueryMap Map<String, String> params);

    /**
     * 各种权益数量
     */
    @GET("/userapi/zqxs/searchWelfare")
    RCall<Response4Data<SearchWelfareBean.DataBean>> searchWelfare(@QueryMap Map<String, String> params);

    /**
     * 上证信数探主界面
     */
    @GET("/userapi/zqxs/searchProfitList")
    RCall<Response4Data<ZQXSMoney>> searchWelfareItems(@QueryMap Map<String, String> params);

    /**
     * Mirrors askForWgExtractCash above, on the zqxs path; both return a BaseResponse with status
     * only.
     */
    @GET("/userapi/zqxs/askForExtractCash")
    RCall<BaseResponse> askForExtractCash(@QueryMap Map<String, String> params);

    /**
     * Needs a HashMap argument; the play address comes back inside an AniuLivingBean.
     */
    @GET("/search/prgScheduleApi/getDhsOnlineOrRBC")
    RCall<Response4Data<AniuLivingBean>> getAniuPlayUrl(@QueryMap HashMap<String, String> params);

    /**
     * Returns the question earnings summary; getQuestionMoneyList below lists the detail rows.
     */
    @GET("other/extract/getExtract")
    RCall<Response4Data<QuestionMoneyBean>> getQuestionMoney(@QueryMap Map<String, String> params);

    /**
     * Rows arrive as a List of QuestionProfitBean inside Response4Data.
     */
    @GET("other/extract/getProfitDetail")
    RCall<Response4Data<List<QuestionProfitBean>>> getQuestionMoneyList(@QueryMap Map<String, String> params);

    /**
     * 查询服务是否过期
     */
    @GET("right/getMsgList")
    RCall<Response4Data<List<MegListBean>>> getMsgList(@QueryMap Map<String, String> params);

    /**
     * Creates the order from form fields; the CreateOrderBean it returns is what callers go on to
     * query or delete through the next two methods.
     */
    @FormUrlEncoded
    @POST("payment/Rest/api/order/createOrder")
    RCall<Response4Data<CreateOrderBean>> createQuestionOrder(@FieldMap Map<String, String> params);

    /**
     * Form POST like createQuestionOrder; the order state decodes into NewOrderBean.DataBean.
     */
    @FormUrlEncoded
    @POST("payment/Rest/api/order/queryOrder")
    RCall<Response4Data<NewOrderBean.DataBean>> queryOrder(@FieldMap Map<String, String> params);

    /**
     * The payload is declared Object, so callers rely on the wrapper's status rather than a typed
     * body.
     */
    @FormUrlEncoded
    @POST("payment/Rest/api/order/delOrder")
    RCall<Response4Data<Object>> delOrder(@FieldMap Map<String, String> params);

    /**
     * Looks up one video package by id and returns CCContentBean.DataBean.
     */
    @GET("/search/vodpkg/findOne")
    RCall<Response4Data<CCContentBean.DataBean>> searchVodById(@QueryMap Map<String, String> params);


    /**
     * Takes only the user id; the portfolio count comes back as a CombineCount.
     */
    @GET("product/bought/getMyPortfolioCount")
    RCall<Response4Data<CombineCount>> getMyPortfolioCount(@Query("aniuUid") String aniuUid);

    /**
     * Lists the purchased portfolios that getMyPortfolioCount counts.
     */
    @GET("product/bought/getMyPortfolioList")
    RCall<Response4List<Combine>> getMyPortfolioList(@QueryMap Map<String, String> params);

    /**
     * 搜索用户信息
     */
    @GET("/userapi/userapi/searchUserInfoByAniuUid")
    RCall<Response4Data<IMSearchUserInfoBean.DataBean>> searchUserInfoByAniuUid(@QueryMap Map<String, String> params);

    /**
     * Returns the update package information as APPUpdataBean.DataBean.
     */
    @GET("userapi/package/queryPackageUrl")
    RCall<Response4Data<APPUpdataBean.DataBean>> queryPackageUrl(@QueryMap Map<String, String> params);

    /**
     * Uses the VideoUrlBean.DataBean result type also returned by getccplayurl, so both play paths
     * parse the same way.
     */
    @GET("/search/dianbo/getPlayUrl")
    RCall<Response4Data<VideoUrlBean.DataBean>> getPlayUrl(@QueryMap Map<String, String> params);

    /**
     * Records a screenshot through a GET; the raw wrapper leaves the payload untyped.
     */
    @GET("product/screenshotLog/addScreenshotLog")
    RCall<Response4Data> addScreenshotLog(@QueryMap Map<String, String> params);

    /**
     * Feedback goes as form fields in a POST, and the reply is a BaseResponse with status only.
     */
    @FormUrlEncoded
    @POST("/userapi/feedback/giveFeedback")
    RCall<BaseResponse> giveFeedback(@FieldMap Map<String, String> params);

    /**
     * 我的收藏
     */
    @GET("/search/transcriptApi/searchCollects")
    RCall<Response4Data<SaySayBean.DataBean>> getSaySayCollectList(@QueryMap Map<String, String> params);

    /**
     * 专辑搜索
     */
    @GET("search/prgScheduleApi/searchForLabel")
    RCall<Response4Data<VideoSchoolListBean.DataBean>> searchForLabel(@QueryMap Map<String, String> params);

    /**
     * 搜索心仪嘉宾
     */
    @GET("/search/productuserapi/searchUserByNameAll")
    RCall<Response4Data<CommentGuestBean>> searchGuestByName(@QueryMap Map<String, String> params);

    /**
     * 关注和取关心仪嘉宾
     */
    @GET("search/productuserapi/searchAttProductUser")
    RCall<Response4Data<ProductUserBean.DataBean>> searchAttProductUser(@QueryMap Map<String, String> params);

    /**
     * Overall search results decode into SearchData from the wintrader package.
     */
    @GET("/overallsearch/aniuSearch")
    RCall<Response4Data<SearchData>> aniuSearch(@QueryMap Map<String, String> params);

    /**
     * Returns stock hints for home search as a HomeSearchPublicClass.
     */
    @GET("search/prgScheduleApi/searchStockTips")
    RCall<Response4Data<HomeSearchPublicClass>> searchStockTips(@QueryMap Map<String, String> params);

    /**
     * Takes no parameters; the token bean comes back inside Response4Data.
     */
    @GET("product/token/aliyunVoiceToken")
    RCall<Response4Data<AliyunVoiceTokenBean>> aliyunVoiceToken();

    /**
     * A null aniuuid drops the parameter; the labels arrive in the Response4MapList wrapper.
     */
    @GET("search/courseapi/searchCourseLabels")
    RCall<Response4MapList<Lable>> courseLabels(@Query("aniuuid") String aniuuid);

    /**
     * Needs a HashMap, like most of the ksxg methods that follow.
     */
    @GET("/datacenter/ksxg/getXgResult")
    RCall<Response4Data<NewXgResultBean>> getXgResult(@QueryMap HashMap<String, String> params);

    /**
     * The fixed query hdlx=hdlx stays in the path, so every call sends it and the method takes no
     * arguments.
     */
    @GET("/behavior/hdlx/getHdlx?hdlx=hdlx")
    RCall<Response4Data<String>> getHdlx();

    /**
     * Ad items come back as Adbean elements in a Response4List.
     */
    @GET("/search/advertiseapi/searchAdvertise")
    RCall<Response4List<Adbean>> searchAdvertise(@QueryMap Map<String, String> params);

    /**
     * Returns the index data as one PlateChoseBean.
     */
    @GET("/datacenter/ksxg/getIndex")
    RCall<Response4Data<PlateChoseBean>> getIndex(@QueryMap HashMap<String, String> params);

    /**
     * Factor items arrive as QuickSelectStockFactor.DataBean elements.
     */
    @GET("/datacenter/ksxg/getZb")
    RCall<Response4List<QuickSelectStockFactor.DataBean>> getZb(@QueryMap Map<String, String> params);

    /**
     * Returns one strategy's result as a RecommendStrategyDetailBean.
     */
    @GET("/datacenter/ksxg/getStrategyResult")
    RCall<Response4Data<RecommendStrategyDetailBean>> getStrategyResult(@QueryMap HashMap<String, String> params);

    /**
     * Takes no parameters; the strategies come as a List inside Response4Data.
     */
    @GET("/datacenter/ksxg/getStrategy")
    RCall<Response4Data<List<RecommendStrategyBean>>> getRecommendStrategy();

    /**
     * Reads the saved selection that createStrategy, modifyStrategy and deleteStrategy below
     * change.
     */
    @GET("/datacenter/ksxg/getMySelection")
    RCall<Response4Data<MyStrategyBean>> getMyStrategy(@QueryMap HashMap<String, String> params);

    /**
     * Saving runs through a GET, so the whole condition set travels percent-encoded in the query
     * string; the String payload is the server's reply.
     */
    @GET("/datacenter/ksxg/saveXgCondition")
    RCall<Response4Data<String>> createStrategy(@QueryMap HashMap<String, String> params);

    /**
     * Same shape as createStrategy: HashMap query parameters in, String payload back.
     */
    @GET("/datacenter/ksxg/modifyMySelection")
    RCall<Response4Data<String>> modifyStrategy(@QueryMap HashMap<String, String> params);

    /**
     * Deletes a saved selection through a GET, returning a String payload like the two methods
     * above.
     */
    @GET("/datacenter/ksxg/delMySelection")
    RCall<Response4Data<String>> deleteStrategy(@QueryMap HashMap<String, String> params);

    /**
     * Returns the authority data as LHDSBean.DataBean.
     */
    @GET("product/userAuthority/queryUserAuthority")
    RCall<Response4Data<LHDSBean.DataBean>> queryUserAuthority(@QueryMap Map<String, String> params);

    /**
     * New stock data decodes into NewStockListBean.DataBean.
     */
    @GET("datacenter/xgxz/getXgfx")
    RCall<Response4Data<NewStockListBean.DataBean>> getXgfx(@QueryMap Map<String, String> params);

    /**
     * Takes no parameters and returns one NewBondStockBean.
     */
    @GET("datacenter/xgxz/getJrdx")
    RCall<Response4Data<NewBondStockBean>> getNewBondStockData();

    /**
     * Bond list data decodes into NewBondListBean.DataBean.
     */
    @GET("datacenter/xgxz/getKzzfx")
    RCall<Response4Data<NewBondListBean.DataBean>> getKzzfx(@QueryMap Map<String, String> params);

    /**
     * Limit-up stocks arrive as one UpStockBean.
     */
    @GET("datacenter/stockMarket/queryLimitUpStock")
    RCall<Response4Data<UpStockBean>> getUpStock(@QueryMap Map<String, String> params);

    //积分
    @FormUrlEncoded
    @POST("develop/integral/addIntegral")
    RCall<Response4Data> addIntegral(@FieldMap HashMap<String, String> params);

    /**
     * Like every integral method here it is a form POST whose fields come from a HashMap, so null
     * entries throw while the request is built.
     */
    @FormUrlEncoded
    @POST("develop/integral/searchUserIntegralTypes")
    RCall<Response4Data<List<IntegralBean>>> getIntegral(@FieldMap HashMap<String, String> params);

    /**
     * Detail rows decode into one IntegralDetailBean rather than a list.
     */
    @FormUrlEncoded
    @POST("develop/integral/searchUserIntegralDetails")
    RCall<Response4Data<IntegralDetailBean>> getIntegralDetail(@FieldMap HashMap<String, String> params);

    /**
     * Returns the user's score as a MyIntegralScoreBean.
     */
    @FormUrlEncoded
    @POST("develop/integral/myIntegral")
    RCall<Response4Data<MyIntegralScoreBean>> getMyIntegral(@FieldMap HashMap<String, String> params);

    /**
     * Returns the score history as a MyIntegralBean.
     */
    @FormUrlEncoded
    @POST("develop/integral/myIntegralDetail")
    RCall<Response4Data<MyIntegralBean>> getMyIntegralDetail(@FieldMap HashMap<String, String> params);

    /**
     * Lists redeemable products as one IntegralProductBean.
     */
    @FormUrlEncoded
    @POST("develop/integral/searchChanges")
    RCall<Response4Data<IntegralProductBean>> searchProduct(@FieldMap HashMap<String, String> params);

    /**
     * Redeems a product; the String payload is the server's reply.
     */
    @FormUrlEncoded
    @POST("develop/integral/integralChange")
    RCall<Response4Data<String>> exchangeProduct(@FieldMap HashMap<String, String> params);

    /**
     * Lists past redemptions as an ExchangeRecordBean.
     */
    @FormUrlEncoded
    @POST("develop/integral/myIntegralExChange")
    RCall<Response4Data<ExchangeRecordBean>> getMyExchangeRecord(@FieldMap HashMap<String, String> params);
}
