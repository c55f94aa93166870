/*
 * Shows the signed-in user's profile (name, title, details, avatar and price) and lets the user
 * change the price and save it. Title and details are copied into read-only inputs with character
 * counters. Only the price field reacts to taps: it opens GuestPricePop, and the tag of the chosen
 * item becomes the price text. Saving posts the price, and half of it as the listen price, to
 * wgGuestSave. On success the cached UserInfo gets the new price, is saved and broadcast through
 * UserManager, and the screen closes.
 */
package tv.aniu.dzlc.wgp.ask;

import android.annotation.SuppressLint;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import androidx.collection.ArrayMap;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.util.Tools;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.bean.UserInfo;
import tv.aniu.dzlc.wgp.R;
import tv.aniu.dzlc.wgp.utils.MaxInputTextWatcher;
import tv.aniu.dzlc.wgp.view.GuestPricePop;

public class EditInfoActivity extends BaseActivity {
    private ImageView ivExpertAvatar;
    private TextView tvExpertName;
    private TextView tvExpertTitle;
    private TextView tvExpertSubtitle;
    private TextView etPrice;

    private EditText etUserTitle;
    private EditText etSubtitle;
    private TextView tvTitleCount;
    private TextView tvSubtitleCount;
    private TextView tvTitleError;
    private TextView tvSubtitleError;

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_edit_info;
    }

    @Override
    public void initView() {
        setTitleText(R.string.edit_info);
        // The QR-code and edit views are hidden on this screen.
        findViewById(R.id.tvQRcode).setVisibility(View.GONE);
        findViewById(R.id.tvEdit).setVisibility(View.GONE);
        tvExpertName = findViewById(R.id.tvExpertName);
        tvExpertTitle = findViewById(R.id.tvExpertTitle);
        tvExpertSubtitle = findViewById(R.id.tvExpertSubtitle);
        ivExpertAvatar = findViewById(R.id.headImg);
        findViewById(R.id.btnSave).setOnClickListener(this);
        etPrice = findViewById(R.id.etPrice);
        etUserTitle = findViewById(R.id.etUserTitle);
        etSubtitle = findViewById(R.id.etSubtitle);
        tvTitleCount = findViewById(R.id.tvTitleCount);
        tvSubtitleCount = findViewById(R.id.tvSubtitleCount);
        tvTitleError = findViewById(R.id.tvTitleError);
        tvSubtitleError = findViewById(R.id.tvSubtitleError);

        // Title and subtitle accept no typing and take no focus, so they only show what initData
        // writes. Their counters still get watchers.
        etSubtitle.setInputType(InputType.TYPE_NULL);
        etSubtitle.setFocusable(false);
        etUserTitle.setFocusable(false);
        etUserTitle.setInputType(InputType.TYPE_NULL);
        // Each watcher is given its field, its counter view and a limit: 18 for the title and 100
        // for the subtitle.
        MaxInputTextWatcher titleWatcher = new MaxInputTextWatcher(this, etUserTitle, tvTitleCount, 18);
        etUserTitle.addTextChangedListener(titleWatcher);
        MaxInputTextWatcher subtitleWatcher = new MaxInputTextWatcher(this, etSubtitle, tvSubtitleCount, 100);
        etSubtitle.addTextChangedListener(subtitleWatcher);

        // The price is never typed. Tapping the field opens the price picker instead.
        etPrice.setOnClickListener(view -> showPricePop(view));
        initData();
    }

    private void showPricePop(View view) {
        // The picker's callback receives the chosen view, and that view's tag, turned into a
        // string, becomes the new price text.
        new GuestPricePop(activity, etPrice, (v) -> {
            etPrice.setText(v.getTag() + "");
        });
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        // Fills the form from UserManager's current user. Title and details go both to the header
        // texts and to the read-only inputs.
        UserInfo info = UserManager.getInstance().getUser();
        tvExpertName.setText(info.getNickname());
        tvExpertTitle.setText(info.getTitle());
        tvExpertSubtitle.setText(info.getDetails());
        Glide.with(this).load(info.getAvatar()).into(ivExpertAvatar);
        etPrice.setText(info.getPrice());
        etUserTitle.setText(info.getTitle());
        etSubtitle.setText(info.getDetails());
        // Counters are written as length/limit followed by 字; for example, a 7-character title
        // shows 7/18字.
        tvTitleCount.setText(etUserTitle.getText().length() + "/18字");
        tvSubtitleCount.setText(etSubtitle.getText().length() + "/100字");
    }

    private void saveData() {
        // The loading dialog opens before the network check, so the no-network path must close it
        // before returning.
        loadingDialog();
        if (!NetworkUtil.isNetworkAvailable(true)) {
            closeLoadingDialog();
            return;
        }
        // priceS is captured once and reused in the success callback, so the stored price is the
        // one that was sent even if the field changes during the request.
        String priceS = etPrice.getText().toString();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("price", priceS);
        // listenPrice is the price halved through Tools.div; for example, a price of 10 asks for
        // 10 divided by "2".
        params.put("listenPrice", Tools.div(priceS, "2"));
        params.put("sort", "50");//默认为50

        RetrofitHelper.getInstance().getNewApi(AnztApi.class).wgGuestSave(params)
                .execute(new Callback4Data<String>() {
                    @Override
                    public void onAfter() {
                        // Callbacks can arrive after the activity has started finishing, and the
                        // guard skips UI work then.
                        if (isFinishing()) return;
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(@NotNull BaseResponse errorResponse) {
                        if (isFinishing()) return;
                        toast(errorResponse.getMsg());
                    }

                    @Override
                    public void onResponse(String response) {
                        // Writes the sent price into the cached user, persists it and calls
                        // postUpdateUser, then closes the screen. Only the price is written back
                        // because only the price was sent.
                        closeLoadingDialog();
                        toast("修改成功");
                        UserInfo info = UserManager.getInstance().getUser();
                        info.setPrice(priceS);
                        UserManager.getInstance().saveUser(info);
                        UserManager.getInstance().postUpdateUser();
                        finish();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.btnSave) {
            // Error labels are cleared on each save tap. An empty price ends the tap with no
            // request and no message.
            tvTitleError.setVisibility(View.GONE);
            tvSubtitleError.setVisibility(View.GONE);
            if (TextUtils.isEmpty(etPrice.getText().toString())) {
                return;
            }
            saveData();
        }
    }
}
