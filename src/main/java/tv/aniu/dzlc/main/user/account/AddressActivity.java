/*
 * Edits a delivery address. The region is held as three name fields, filled from an incoming
 * "data" UserAddress or from the city picker and shown by showRegion. The other parts live in the
 * edit texts. The right-hand "保存" button runs save, which validates the input, posts everything
 * with the user's id and token, stores the returned address in UserManager and finishes with it as
 * the result.
 */
package tv.aniu.dzlc.main.user.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.bean.Area;
import tv.aniu.dzlc.common.bean.UserAddress;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.weidgt.CityPickerDialog;

/**
 * 收货地址：省市区 + 详细地址、联系人、电话、邮编，保存后把新地址放在 "data" 里返回
 */
public class AddressActivity extends BaseActivity {
    private TextView addressTv;
    private EditText detailEt, linkmanEt, mobileEt, postcodeEt;
    /**
     * The region exists only in these three fields. The address text view just displays them, and
     * save reads them rather than the view.
     */
    private String provinceName, cityName, districtName;

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_address;
    }

    @Override
    public void initView() {
        setTitleText("收货地址");
        setRight("保存");
        addressTv = findViewById(R.id.address_tv);
        detailEt = findViewById(R.id.address_detail_et);
        linkmanEt = findViewById(R.id.linkman_et);
        mobileEt = findViewById(R.id.contact_mobile_et);
        postcodeEt = findViewById(R.id.postcode_et);
        addressTv.setOnClickListener(this);

        // When there is no extra, the form starts empty and the region fields stay null until the
        // picker is used.
        UserAddress address = (UserAddress) getIntent().getSerializableExtra("data");
        if (address != null) {
            provinceName = address.getProvinceName();
            cityName = address.getCityName();
            districtName = address.getDistrictName();
            showRegion();
            detailEt.setText(address.getAddress());
            linkmanEt.setText(address.getLinkman());
            mobileEt.setText(address.getMobile());
            postcodeEt.setText(address.getPostcode());
        }
    }

    private void showRegion() {
        // The text is updated only when a province is set, and the three names are joined with
        // single spaces, e.g. province A, city B, district C shows "A B C".
        if (!TextUtils.isEmpty(provinceName)) {
            addressTv.setText(provinceName + " " + cityName + " " + districtName);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.address_tv) {
            CityPickerDialog picker = new CityPickerDialog(this);
            picker.setTitleText(R.string.address);
            // The listener reads the selection from the picker itself when the positive button is
            // pressed.
            picker.setPositiveListener(v -> onRegionPicked(picker));
            picker.show();
        } else if (id == R.id.tv_right && !AppUtils.isFastDoubleClick()) {
            save();
        }
    }

    private void onRegionPicked(CityPickerDialog picker) {
        Area province = picker.getProvice();
        Area city = picker.getCity();
        Area district = picker.getDistrict();
        // A partial pick leaves the earlier region unchanged; all three levels must be chosen.
        if (province == null || city == null || district == null) return;
        provinceName = province.getName();
        cityName = city.getName();
        districtName = district.getName();
        showRegion();
    }

    private void save() {
        String detail = detailEt.getText().toString().trim();
        String linkman = linkmanEt.getText().toString().trim();
        String mobile = mobileEt.getText().toString().trim();
        // The checks run in on-screen order and stop at the first failure, so only one message is
        // toasted. Only the province name is checked for the region.
        if (TextUtils.isEmpty(provinceName)) {
            toast("请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            toast("请填写详细地址");
            return;
        }
        if (TextUtils.isEmpty(linkman)) {
            toast("请填写联系人");
            return;
        }
        // Only the trimmed length is checked: "13800000000" passes, while "138 0000 0000" (13
        // characters) fails.
        if (mobile.length() != 11) {
            toast("请填写正确的手机号");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(UserManager.getInstance().getId()));
        params.put("token", UserManager.getInstance().getToken());
        params.put("provinceName", provinceName);
        params.put("cityName", cityName);
        params.put("districtName", districtName);
        params.put("address", detail);
        params.put("linkman", linkman);
        params.put("mobile", mobile);
        // The postcode is sent as typed, trimmed, even when empty; it is not validated.
        params.put("postcode", postcodeEt.getText().toString().trim());
        // The loading dialog is closed in onAfter, not in onResponse or onError.
        loadingDialog();
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).saveOrUpdateForApp(params)
                .execute(new Callback4Data<UserAddress>() {
                    @Override
                    public void onResponse(UserAddress address) {
                        // Each callback returns early once the activity is finishing, so nothing
                        // is touched on a closing screen.
                        if (isFinishing()) return;
                        // The cached user address and the result carry the address the server
                        // returned, not the values typed into the form.
                        UserManager.getInstance().setUserAddress(address);
                        setResult(RESULT_OK, new Intent().putExtra("data", address));
                        finish();
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        if (isFinishing()) return;
                        // On failure the screen stays open with its input, so the user can correct
                        // it and save again.
                        toast(response.getMsg());
                    }

                    @Override
                    public void onAfter() {
                        if (isFinishing()) return;
                        closeLoadingDialog();
                    }
                });
    }
}
