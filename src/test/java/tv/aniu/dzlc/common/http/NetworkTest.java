package tv.aniu.dzlc.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bokecc.livemodule.utils.LiveModuleApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.bean.Adbean;
import tv.aniu.dzlc.bean.SelfSelectTabsBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.user.login.LoginApi;
import tv.aniu.dzlc.user.login.LoginApiOld;

/** Every request path of the app reaches the server stand-in, and replies and failures reach the callbacks. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /** Records what a callback heard; done after onAfter, which always comes last. */
    static class Heard<T> extends RetrofitCallBack<T> {
        /**
         * Replies are appended in order and the tests read the first; an empty list makes get(0)
         * throw and fails the test.
         */
        final List<Object> replies = new ArrayList<>();
        BaseResponse error;
        /**
         * Set by onAfter, and polled by await after each run of the main looper.
         */
        boolean done;

        @Override
        public void onResponse(T t) {
            replies.add(t);
        }

        @Override
        public void onError(BaseResponse response) {
            error = response;
        }

        @Override
        public void onAfter() {
            done = true;
        }
    }

    /**
     * Blocks for up to 30 s until onAfter has run, then returns the same Heard so that a check can
     * read it in one expression.
     */
    private <T> Heard<T> await(Heard<T> heard) {
        TestApp.await(() -> heard.done);
        return heard;
    }

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void eachApiGetsParsedRepliesFromTheStandIn() {
        RetrofitHelper http = RetrofitHelper.getInstance();
        Map<String, String> ad = new TreeMap<>();
        ad.put("id", "47");
        Heard<Object> ads = new Heard<>();
        http.getNewApi(AnztApi.class).searchAdvertise(ad).execute(ads);
        // The advertise reply is parsed as a Response4List, whose data must be a non-empty list
        // for id 47.
        assertFalse(((List<?>) ((tv.aniu.dzlc.common.http.okhttp.response.Response4List<?>) await(ads).replies.get(0)).getData()).isEmpty());

        Heard<Object> stock = new Heard<>();
        http.getStockApi(StockApi.class).getStockSimpleInfo("600000").execute(stock);
        assertNotNull(await(stock).replies.get(0));

        Heard<Object> head = new Heard<>();
        http.getNewApi(SelfSelectApi.class).getHead(new HashMap<>()).execute(head);
        assertNotNull(await(head).replies.get(0));

        Heard<Object> code = new Heard<>();
        http.getNewApi(LoginApi.class).sendCode("13800001009", "login").execute(code);
        assertNull(await(code).error);
        assertNotNull(TestApp.server().sentCode("13800001009"));

        Heard<Object> xs = new Heard<>();
        http.getApi(LoginApiOld.class).getXsInfo("u1001").execute(xs);
        assertNotNull(await(xs).replies.get(0));

        Heard<Object> living = new Heard<>();
        HashMap<String, String> room = new HashMap<>();
        room.put("userid", "cc_wgp");
        room.put("roomid", "r1");
        http.getApi(AniuApi.class).getAniuLivingUrl(room).execute(living);
        assertTrue(((tv.aniu.dzlc.bean.AniuLivingBean) await(living).replies.get(0)).getResult().endsWith("r1.m3u8"));

        Heard<Object> chat = new Heard<>();
        http.getNewApi(LiveModuleApi.class).newqueryQuestion(new HashMap<>()).execute(chat);
        assertNotNull(await(chat).replies.get(0));

        // Index 0 records a non-empty parsed list whose first group has a name, and index 1
        // records that onAfter ran.
        boolean[] okhttp = new boolean[2];
        TreeMap<String, String> params = new TreeMap<>();
        params.put("aniuUid", "u1001");
        // Callback4List parses the reply's list into DataBean items before onResponse sees them.
        OkHttpUtils.get().url("https://quote.example/algoquote-api/api/v2/getGroup2").signNoneParams(params).build()
                .execute(new tv.aniu.dzlc.common.http.okhttp.callback.Callback4List<SelfSelectTabsBean.DataBean>(
                        SelfSelectTabsBean.DataBean.class) {
                    @Override
                    public void onResponse(List<SelfSelectTabsBean.DataBean> response) {
                        okhttp[0] = !response.isEmpty() && response.get(0).getName() != null;
                    }

                    @Override
                    public void onAfter() {
                        okhttp[1] = true;
                    }
                });
        TestApp.await(() -> okhttp[1]);
        // Checked only after onAfter, which follows onResponse.
        assertTrue(okhttp[0]);
    }

    @Test
    public void aFailedEnvelopeGoesToOnErrorWithTheServersMessage() {
        Map<String, String> login = new HashMap<>();
        login.put("loginType", "mobile");
        login.put("mobile", "13800001001");
        login.put("code", "000000x");
        List<Object> replies = new ArrayList<>();
        BaseResponse[] error = new BaseResponse[1];
        boolean[] done = new boolean[1];
        RetrofitHelper.getInstance().getNewApi(LoginApi.class).aniuLogin(login)
                .execute(new tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data<Object>() {
                    @Override
                    public void onResponse(Object data) {
                        replies.add(data);
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        error[0] = response;
                    }

                    @Override
                    public void onAfter() {
                        done[0] = true;
                    }
                });
        TestApp.await(() -> done[0]);
        assertTrue(replies.isEmpty());
        // The error carries the server's message unchanged.
        assertEquals("验证码错误", error[0].getMsg());
    }

    @Test
    public void aCancelledRequestHearsOnlyOnAfter() {
        Map<String, String> ad = new TreeMap<>();
        ad.put("id", "47");
        Heard<Object> heard = new Heard<>();
        // The request is tagged splash so that cancelTag right after can drop it; onAfter still
        // runs, which lets await return.
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).searchAdvertise(ad).execute("splash", heard);
        RetrofitHelper.getInstance().cancelTag("splash");
        await(heard);
        // A cancelled call hears neither a reply nor an error.
        assertTrue(heard.replies.isEmpty());
        assertNull(heard.error);
    }
}
