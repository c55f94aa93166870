/*
 * Shows one adviser's profile page: a collapsing header with avatar, certificate number, intro and
 * formatted counts, plus three tabs of that adviser's content. initView binds the views and then
 * starts both the profile request and the tab setup, using the same "guestId" intent extra. The
 * profile response is stored in guestInfo, which the follow buttons read and flip. A follow click
 * updates both buttons at once and then sends the new state to the server.
 */
package tv.aniu.dzlc.wgp.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import tv.aniu.dzlc.aniutranscripts.AniuTranscriptsFragment;
import tv.aniu.dzlc.bean.NewGuestInfoBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.fastDiscuss.FastDiscussFragment;
import tv.aniu.dzlc.integral.IntegralUtils;
import tv.aniu.dzlc.main.adapter.TitleViewPagerAdapter;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.weidgt.NoScrollViewPager;
import tv.aniu.dzlc.wgp.R;
import tv.aniu.dzlc.wgp.utils.StringUtils;

public class GuestHomePageActivity extends BaseActivity {

    private NoScrollViewPager viewPager;
    private TabLayout tabLayout;
    private TextView titleSubscribe;
    private AppBarLayout appBarLayout;
    private TextView name, subscribe;
    private ImageView guestImg;
    private TextView number, goods;
    private TextView popularity;
    private TextView money;
    private TextView funs;
    private TextView intro;
    /**
     * Tab titles and their fragments are added in the same order, so title i belongs with fragment
     * i.
     */
    private ArrayList<String> stringArrayList = new ArrayList<>();
    private ArrayList<BaseFragment> arrayLisFragment = new ArrayList<>();
    /**
     * Stays null until the profile response arrives; the click handler and setSubscribeStatus
     * depend on it being set.
     */
    private NewGuestInfoBean guestInfo;


    /**
     * Runs on every header offset change; the first branch is the fully collapsed case, where the
     * offset's absolute value equals the total scroll range.
     */
    private void updateTitleSubscribeVisibility(AppBarLayout appBarLayout, int verticalOffset) {
        // 标题栏关注按钮在折叠与展开两种状态下都隐藏
        if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
            titleSubscribe.setVisibility(View.GONE);
        } else {
            titleSubscribe.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the requested state as a string, "1" to follow and anything else otherwise, for the
     * given adviser and the current user.
     */
    private void doSubscribe(final int attention, String aniuUid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("advisorAniuUid", aniuUid);
        map.put("userAniuUid", UserManager.getInstance().getAniuUid());
        map.put("subscribe", String.valueOf(attention));
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .subscribeGuest(map)
                .execute(new Callback4Data<String>() {
                    @Override
                    public void onResponse(String result) {
                        super.onResponse(result);
                        // Points for following are added only in the success callback and only
                        // when following; unfollowing adds none.
                        if (attention == 1) {
                            IntegralUtils.addIntegral("FOLLOW", null);
                        }
                    }
                });
    }

    /**
     * Compacts a count into units of ten thousand (万); null or empty input shows "0".
     */
    private String formatNumber(String value) {
        if (value == null || value.isEmpty()) return "0";
        // Values of up to four characters are shown unchanged, so "9999" stays "9999".
        if (value.length() <= 4) return value;
        BigDecimal bigDecimal = new BigDecimal(value);
        // Dividing by 10000 always gives a finite decimal, so divide needs no rounding mode here.
        // Example: "12345" becomes 1.2345, rounds half up to 1.23, and is shown as "1.23万". Text
        // that is not a number makes the BigDecimal constructor throw NumberFormatException.
        BigDecimal result = bigDecimal.divide(new BigDecimal(10000));
        result = result.setScale(2, BigDecimal.ROUND_HALF_UP);
        return result.toPlainString() + "万";
    }

    /**
     * Shows the loading dialog, requests the adviser's profile and fills the header from the
     * response.
     */
    private void getGuestInfo(String guestId) {
        loadingDialog();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("aniuUid", guestId);
        // The user's id is sent only when logged in, presumably so the response's attention flag
        // can reflect that user's follow state.
        if (UserManager.getInstance().isLogined()) {
            params.put("userAniuUid", UserManager.getInstance().getAniuUid());
        }
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .getGuestInfo(params)
                .execute(new Callback4Data<NewGuestInfoBean>() {
                    @Override
                    public void onResponse(NewGuestInfoBean newGuestInfoBean) {
                        super.onResponse(newGuestInfoBean);

                        // Saved before the views are filled so that setSubscribeStatus and later
                        // clicks can read it.
                        guestInfo = newGuestInfoBean;

                        Glide.with(activity).load(newGuestInfoBean.getAvatar())
                                .into(guestImg);
                        name.setText(newGuestInfoBean.getUserName());
                        number.setText("证书编号：" + newGuestInfoBean.getCertificateCode());
                        intro.setText(StringUtils.buildBoldText(newGuestInfoBean.getDetails(), "投顾简介："));
                        popularity.setText(formatNumber(newGuestInfoBean.getReadCount()));
                        money.setText(formatNumber(newGuestInfoBean.getReward()));
                        funs.setText(formatNumber(newGuestInfoBean.getAttCount()));
                        goods.setText(newGuestInfoBean.getSkilledField());
                        // Must come after guestInfo is assigned, because setSubscribeStatus reads
                        // its attention flag.
                        setSubscribeStatus();
                    }
                });
    }


    /**
     * Each of the three fragments is built from the same adviser id.
     */
    private void initViewPager(String guestId) {
        stringArrayList.add("说说");
        stringArrayList.add("掌评");
        stringArrayList.add("问答");

        arrayLisFragment.add(AniuTranscriptsFragment.getInstance(guestId));
        arrayLisFragment.add(FastDiscussFragment.getInstance(guestId));
        arrayLisFragment.add(FindAskFragment.getInstance(guestId));


        viewPager.setAdapter(
                new TitleViewPagerAdapter(
                    getSupportFragmentManager(),
                    arrayLisFragment,
                    stringArrayList
                )
        );

        // Runs after the adapter is set so the tabs can take their titles from it.
        tabLayout.setupWithViewPager(viewPager);
    }


    /**
     * Shared by the title and header follow buttons. Logged-out users are sent to login, and
     * clicks before the profile loads are ignored.
     */
    private View.OnClickListener subscribeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!UserManager.getInstance().isLogined()) {
                LoginManager.getInstance().showLogin(activity);
                return;
            }

            // 投顾信息尚未加载完成
            if (guestInfo == null) {
                return;
            }

            // Flips the local attention flag between 1 and 0; any value other than 1 is treated as
            // not followed.
            if (guestInfo.getAttention() == 1) {
                guestInfo.setAttention(0);
            } else {
                guestInfo.setAttention(1);
            }

            // The buttons change before the request is sent, and doSubscribe then reads the
            // flipped value.
            setSubscribeStatus();

            doSubscribe(guestInfo.getAttention(), guestInfo.getAniuUid());
        }
    };


    /**
     * Gives both follow buttons the same look: an outlined "已关注" when attention is 1, otherwise a
     * solid "+关注" with white text.
     */
    private void setSubscribeStatus() {
        if (guestInfo.getAttention() == 1) {
            titleSubscribe.setText("已关注");
            titleSubscribe.setTextColor(getResources().getColor(R.color.color_B10000_100));
            titleSubscribe.setBackgroundResource(R.drawable.bg_stroke_2_b10000);

            subscribe.setText("已关注");
            subscribe.setTextColor(getResources().getColor(R.color.color_B10000_100));
            subscribe.setBackgroundResource(R.drawable.bg_stroke_2_b10000);
        } else {
            titleSubscribe.setText("+关注");
            titleSubscribe.setTextColor(getResources().getColor(R.color.color_FFFFFF_100));
            titleSubscribe.setBackgroundResource(R.drawable.bg_solid_2_b10000);

            subscribe.setText("+关注");
            subscribe.setTextColor(getResources().getColor(R.color.color_FFFFFF_100));
            subscribe.setBackgroundResource(R.drawable.bg_solid_2_b10000);
        }
    }


    /*---------------- 下面是Activity声明周期常用方法  start -----------------*/
    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_guest_home_page;
    }

    @Override
    public void initView() {
        tabLayout = findViewById(R.id.guest_home_page_tab);
        viewPager = findViewById(R.id.guest_home_page_pager);
        titleSubscribe = findViewById(R.id.guest_home_page_title_subscribe);
        appBarLayout = findViewById(R.id.guest_home_page_appbar);
        name = findViewById(R.id.guest_home_page_name);
        subscribe = findViewById(R.id.guest_home_page_subscribe);
        guestImg = findViewById(R.id.guest_home_page_img);
        number = findViewById(R.id.guest_home_page_number);
        goods = findViewById(R.id.guest_home_page_goods);
        popularity = findViewById(R.id.guest_home_page_popularity);
        money = findViewById(R.id.guest_home_page_money);
        funs = findViewById(R.id.guest_home_page_funs);
        intro = findViewById(R.id.guest_home_page_intro);

        // Re-evaluates the title follow button on every scroll step of the header.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> updateTitleSubscribeVisibility(appBarLayout, verticalOffset));
        titleSubscribe.setOnClickListener(subscribeClick);
        subscribe.setOnClickListener(subscribeClick);

        // getStringExtra returns null if the extra is missing, and that null is passed to both the
        // request and the fragments.
        String guestId = getIntent().getStringExtra("guestId");
        getGuestInfo(guestId);
        initViewPager(guestId);
    }

}
