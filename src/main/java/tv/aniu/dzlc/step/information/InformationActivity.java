/*
 * Collects customer information through a RecyclerView form built from string-array resources,
 * then verifies identity and submits it. initView builds formList and formMap, attaches
 * InformationAdapter, loads the phone number and, outside the "zqxsProcess" flow, earlier answers
 * keyed into formMap. The adapter calls clickSubmit, which checks the confirmation box, the ID
 * number and required fields, then calls authentication. Only a "0" response code leads to
 * submitInformation, which posts the non-empty values as JSON and opens
 * InformationSuccessActivity. processType, read from the "process" extra, picks the required set
 * and whether history loads.
 */
package tv.aniu.dzlc.step.information;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.CustomerForm;
import tv.aniu.dzlc.bean.CustomerInfo;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.bean.UserEvaluationLevelBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Map;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.listener.OnDataChangedListener;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.bean.UserInfo;
import tv.aniu.dzlc.user.login.LoginManager;

/**
 * 客户信息采集
 */
public class InformationActivity extends BaseActivity implements InformationAdapter.OnSubmitListener {
    /**
     * Ordered forms shown by the adapter: one per resource entry plus a trailing submit row. It is
     * also the source for validation and submission.
     */
    private List<CustomerForm> formList = new ArrayList<>();
    /**
     * The same forms indexed by key, so server fields can be written into them. The submit row is
     * not in this map.
     */
    private Map<String, CustomerForm> formMap = new androidx.collection.ArrayMap<>();
    private InformationAdapter mAdapter;
    /**
     * Error layout shown when offline, or when loading fails with a code other than "E210010". The
     * refresh button re-runs getData.
     */
    private View errorView;
    /**
     * Stays null when the activity is started without extras, which selects the longer required
     * set and enables history loading.
     */
    private String processType;

    /**
     * 刷新当前页面
     */
    private void onRefreshClick(View v) {
        getData();
    }


    /**
     * The request carries the uid, name and idNumber. The mobile it sends comes from UserManager
     * rather than the phone parameter. a1, a2 and a3 are only carried through to
     * submitInformation.
     */
    private void authentication(String name ,String idCard ,String phone ,final String a1 , final String a2 , final String a3){
        TreeMap<String, String> params = new TreeMap<>();
        params.put("aniuUid", UserManager.getInstance().getUser().getAniuUid());
        params.put("name", name);
        params.put("idNumber", idCard);
        params.put("mobile", UserManager.getInstance().getMobile());
        loadingDialog();
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).authentication(params).execute(new RetrofitCallBack<BaseResponse>(){
            @Override
            public void onResponse(BaseResponse response) {
                // Only code "0" proceeds to submission; any other code reaching onResponse does
                // nothing further here.
                if("0".equals(response.getCode())){
                    submitInformation(a1 , a2 , a3);
                }
            }

            @Override
            public void onError(BaseResponse response) {
                super.onError(response);
                ToastUtil.showShortText(response.getMsg());
                // The dialog is closed only on error. onAfter is empty, so on success the dialog
                // stays up while submitInformation takes over.
                closeLoadingDialog();
            }

            @Override
            public void onAfter() {
            }
        });



    }
    /**
     * 数据获取
     * 不是开户流程就查询历史录入记录
     */
    private void getData() {

        // In the "zqxsProcess" flow no history is loaded and fillVerifiedIdentity is not called,
        // so the form starts blank apart from the phone.
        if (TextUtils.equals("zqxsProcess", processType)) {
            return;
        }

        loadingDialog();
        //断网提示
        if (!NetworkUtil.isNetworkAvailable(true)) {
            closeLoadingDialog();
            errorView.setVisibility(View.VISIBLE);
            return;
        }
        String aniuUid = UserManager.getInstance().getAniuUid();
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getCustomerInfo(aniuUid).execute(new Callback4Map<String>(CustomerInfo.class.getSimpleName()) {
            @Override
            public void onResponse(LinkedHashMap<String, String> data) {

                // The isFinishing guards in these callbacks keep a late response from touching the
                // views of a closing activity.
                if (isFinishing()) {
                    return;
                }
                Log.e("1312321321", "customer info fields: " + (data == null ? 0 : data.size()));
                // This starts a separate request. Its name and ID values reach the adapter
                // whenever that response arrives, independently of the loop below.
                fillVerifiedIdentity();
                errorView.setVisibility(View.GONE);
                boolean anyFieldFilled = false;
                if (data != null) {
                    // Only keys that match a form are copied; unknown or empty keys are skipped.
                    // For example, {"k1":"", "k2":"x"}, where both are form keys, sets both values
                    // and, because "x" is non-empty, locks the form.
                    for (Map.Entry<String, String> entry : data.entrySet()) {
                        if (!TextUtils.isEmpty(entry.getKey())) {
                            if (formMap.get(entry.getKey()) != null) {
                                CustomerForm form = formMap.get(entry.getKey());
                                if (form != null) {
                                    form.setValue(entry.getValue());
                                }
                                if (!anyFieldFilled) {
                                    anyFieldFilled = !TextUtils.isEmpty(entry.getValue());
                                }
                            }
                        }
                    }
                    // Once any matching field holds a value, the adapter becomes non-editable. A
                    // response with only empty values leaves the form editable.
                    if (anyFieldFilled) {
                        mAdapter.setProhibitEdit();
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfter() {
                if (isFinishing()) {
                    return;
                }
                closeLoadingDialog();
            }

            @Override
            public void onError(@NotNull BaseResponse response) {
                if (isFinishing()) {
                    return;
                }
                fillVerifiedIdentity();
                // Code "E210010" gets neither a toast nor the error view, so the blank form stays
                // usable. The verified identity is still filled in.
                if (!"E210010".equals(response.getCode())) {
                    toast(response.getMsg());
                    errorView.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * A cached mobile is used directly. Otherwise the user is fetched with the token, and the
     * mobile is stored in UserManager before it is shown.
     */
    private void getPersonalInfo() {
        if (!TextUtils.isEmpty(UserManager.getInstance().getMobile())) {
            mAdapter.setPhoneNumber(UserManager.getInstance().getMobile());
            mAdapter.notifyDataSetChanged();
            return;
        }
        LoginManager.getInstance().getUser(UserManager.getInstance().getToken(), new OnDataChangedListener<UserInfo>() {
            @Override
            public void onDataChanged(UserInfo data) {
                UserManager.getInstance().getUser().setMobile(data.getMobile());
                mAdapter.setPhoneNumber(data.getMobile());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 初始化表单
     */
    private void initFormList() {
        //1.必填项   0.非必填
        int[] required = TextUtils.equals("zqxsProcess", processType) ?
                new int[]{1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0} : new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0};
        // required is indexed in parallel with these arrays. In the "zqxsProcess" flow the first
        // seven forms are mandatory; otherwise the first nine are. The types array must have at
        // most fifteen entries, or required[i] throws.
        List<String> types = Arrays.asList(getResources().getStringArray(R.array.customer_form_type));
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.customer_form_title));
        List<String> keys = Arrays.asList(getResources().getStringArray(R.array.customer_form_key));
        TypedArray options = getResources().obtainTypedArray(R.array.customer_form_option);

        CustomerForm form;
        for (int i = 0; i < types.size(); i++) {
            List<String> optionList = null;
            // getResourceId returns the default -1 when an entry has no array resource, and such
            // forms get null options.
            if (options.getResourceId(i, -1) != -1) {
                optionList = Arrays.asList(getResources().getStringArray(options.getResourceId(i, -1)));
            }
            form = new CustomerForm(required[i], types.get(i), titles.get(i), keys.get(i), optionList);
            formList.add(form);
            formMap.put(keys.get(i), form);
        }
        // The TypedArray is recycled only after its last read in the loop.
        options.recycle();
        // The trailing submit row makes formList one entry longer than formMap and the resource
        // arrays.
        formList.add(new CustomerForm(getResources().getString(R.string.info_submit)));
    }

    // 用已认证的姓名和身份证号填充表单
    private void fillVerifiedIdentity() {
        // Uses the same status request as EvaluationSuccessActivity. An empty authIdNumber or
        // authName leaves the adapter's current value untouched.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("aniuUid" , UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getStatusOfCustomerInfo(map).execute(new Callback4Data<UserEvaluationLevelBean.DataBean>(){
            @Override
            public void onResponse(UserEvaluationLevelBean.DataBean data) {
                if (!TextUtils.isEmpty(data.getAuthIdNumber())) {
                    mAdapter.setIDNum(data.getAuthIdNumber() + "");
                }
                if (!TextUtils.isEmpty(data.getAuthName())) {
                    mAdapter.setUserName(data.getAuthName() + "");
                }
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void beforeViews() {
        // processType must be set before initFormList and getData read it.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        processType = bundle.getString("process");
    }

    /**
     * @param isChecked 是否已勾选确认
     */
    @Override
    public void clickSubmit(boolean isChecked,final String a1 , final String  a2 , final String a3) {
        // An unchecked confirmation stops submission before any field is examined.
        if (!isChecked) {
            ToastUtil.showLongText(R.string.check_ensure_hint);
            return;
        }
        for (CustomerForm data : formList) {
            // The "IDNum" form is validated whether or not it is marked required.
            if (TextUtils.equals("IDNum", data.getKey())) {
                if (!IdcardValidator.isValidatedAllIdcard(data.getValue())) {
                    ToastUtil.showLongText(R.string.idcard_format_error);
                    return;
                }
            }
            if (data.getRequired() == 1) {
                if (TextUtils.isEmpty(data.getValue())) {
                    // Phone is exempt because the mobile is taken from UserManager. The loop stops
                    // at the first missing field, after switching the adapter to show hints.
                    if (!TextUtils.equals(data.getKey(),"phone")) {
                        ToastUtil.showLongText(R.string.check_null_information_hint);
                        mAdapter.setShowHint();
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
        // The first two forms' values are sent as name and ID number, so the resource arrays must
        // keep those two fields first.
        authentication(formList.get(0).getValue() , formList.get(1).getValue() , UserManager.getInstance().getMobile() , a1 ,a2 ,a3);
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_information_edit;
    }

    @Override
    public void initView() {
        setTitleText(R.string.edit_customer_info);
        TextView msg = findViewById(R.id.tv_information_warn);
        Drawable warn = ContextCompat.getDrawable(getBaseContext(), R.drawable.img_warn);
        if (warn != null) {
            // 设置图片宽高
            warn.setBounds(0, 0, warn.getMinimumWidth(), warn.getMinimumHeight());
            String srcStr = msg.getText().toString();
            SpannableString spannableString = new SpannableString(srcStr);
            // "$img" is a placeholder in the warning text, and its four characters are replaced by
            // the drawable. Text without it is left unchanged.
            int begin = srcStr.indexOf("$img");
            ImageSpan imageSpan = new ImageSpan(warn, ImageSpan.ALIGN_BASELINE);
            if (begin >= 0) {
                spannableString.setSpan(imageSpan, begin, begin + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                msg.setText(spannableString);
            }
        }

        RecyclerView recyclerView = findViewById(R.id.layout_information_list);
        errorView = findViewById(R.id.stub_view_error);
        findViewById(R.id.refresh).setOnClickListener(v -> onRefreshClick(v));
        // Forms must exist before the adapter is built over formList. The adapter must exist
        // before getPersonalInfo and getData, whose callbacks use mAdapter.
        initFormList();
        mAdapter = new InformationAdapter(this, formList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setSubmitInformation(this);
        getPersonalInfo();
        getData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard matters because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Action -1 closes this screen. The "refresh" entry is written into the received bundle
        // object itself.
        if (bundle.getInt("action") == -1) {
            bundle.putString("refresh", "refresh");
            finish();
        }
    }

    /**
     * 信息录入
     */
    public void submitInformation(String a1 , String  a2 , String a3) {
        loadingDialog();
        // A raw key-to-value map that fastjson serializes into the JSON string sent below.
        SimpleArrayMap formDataMap = new androidx.collection.ArrayMap();
        for (CustomerForm data : formList) {
            // Empty values and the phone form are left out. For example, forms holding "A", "" and
            // a phone number yield a map with only the "A" entry.
            if (!TextUtils.isEmpty(data.getValue())) {
                if(!TextUtils.equals(data.getKey(),"phone")){
                    formDataMap.put(data.getKey(), data.getValue());
                }
            }
        }
        // a1, a2 and a3 are added under add1, add2 and add3, each only when non-empty.
        if(!TextUtils.isEmpty(a1)){
            formDataMap.put("add1" , a1);
        }if(!TextUtils.isEmpty(a2)){
            formDataMap.put("add2" , a2);
        }if(!TextUtils.isEmpty(a3)){
            formDataMap.put("add3" , a3);
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).inputCustomerInfo(UserManager.getInstance().getAniuUid() , JSON.toJSONString(formDataMap) , true).execute(new Callback4Data<Response4Data>() {
            @Override
            public void onResponse(Response4Data data) {
                if (isFinishing()) {
                    return;
                }
                // On success, the success screen replaces this one.
                Intent intent = new Intent(InformationActivity.this, InformationSuccessActivity.class);
                startActivity(intent);
                finish();
            }
            @Override
            public void onAfter() {
                if (isFinishing()) {
                    return;
                }
                closeLoadingDialog();
            }

            @Override
            public void onError(@NotNull BaseResponse response) {
                if (isFinishing()) {
                    return;
                }
                // Errors with an empty message are silent; onAfter still closes the dialog.
                if (!TextUtils.isEmpty(response.getMsg())) {
                    toast(response.getMsg());
                }
            }
        });
    }

}
