/*
 * Shows one contract's details for the "number" intent extra and lets the user either confirm its
 * information or go on to sign it. initView puts item_contract_detail into a non-refreshing
 * PtrScrollView and calls getData, which fetches the contract via getContractIntro; setContract
 * then fills the status, contract, party A and party B fields. The sign button's text, set by
 * setContract, later decides in onClick whether confirmContract runs or SignatureActivity opens. A
 * successful confirmation runs getProductFlow, which either finishes or offers the next unfinished
 * product-flow step. From onCreate to onDestroy the activity is registered on EventBus and
 * finishes on a Bundle event whose action is -1.
 */
package tv.aniu.dzlc.step.contract;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.widget.NestedScrollView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.Contract;
import tv.aniu.dzlc.bean.ContractParty;
import tv.aniu.dzlc.bean.ProductFlowBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Map;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.widget.pop.NoticeDialog;
import tv.aniu.dzlc.common.widget.ptrlib.widget.PtrScrollView;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.weidgt.ProductFlowDialog;

/**
 * 合同详情
 */
public class ContractDetailActivity extends BaseActivity {
    /**
     * Assigned only in setContract. Their button lives in mContentView, which stays GONE until a
     * contract loads, so the sign button can be clicked only after setContract has run.
     */
    public TextView tvSign;
    public TextView tv_sign_status;
    private View mContentView;
    private TextView tvNoSignHint;
    /**
     * Taken from the "number" extra. It is sent as contractSer to getContractIntro and to
     * confirmContract, and passed on as "number" to SignatureActivity and ContractPicActivity.
     */
    private String contractNumber;
    private CheckBox cbInformationEnsure;

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_contract_detail;
    }

    @Override
    public void beforeViews() {
        contractNumber = getIntent().getStringExtra("number");

    }

    @SuppressLint("InflateParams")
    @Override
    public void initView() {
        setTitleText(R.string.contract_detail);
        tvNoSignHint = findViewById(R.id.tv_no_sign_hint);
        // Inflated without a parent because PtrScrollView.setContentView attaches it. It stays
        // hidden until a contract arrives, so empty fields never show.
        mContentView = LayoutInflater.from(this).inflate(R.layout.item_contract_detail, null, false);
        mContentView.setVisibility(View.GONE);
        PtrScrollView ptr = findViewById(R.id.ptr_scrollview);
        // Turns off pull-to-refresh on this page; a retry goes through reload().
        ptr.canRefresh = false;
        ptr.setContentView(mContentView);
        NestedScrollView scrollView = ptr.findViewById(R.id.scrollView);
        scrollView.setVerticalScrollBarEnabled(false);
        cbInformationEnsure = mContentView.findViewById(R.id.cb_information_ensure);
        // Both buttons route to this activity's onClick; the sign and view paths there are told
        // apart by view id.
        mContentView.findViewById(R.id.tv_sign).setOnClickListener(this);
        mContentView.findViewById(R.id.tv_watch_contract).setOnClickListener(this);
        getData();
    }

    private void getData() {
        loadingDialog();
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        map.put("contractSer", contractNumber);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getContractIntro(map)
                .execute(new Callback4Data<Contract>() {
                    @Override
                    public void onAfter() {
                        // The callback can run after the activity is finishing, so the loading
                        // dialog is only closed while it is still alive.
                        if (isFinishing()) {
                            return;
                        }
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(@NotNull BaseResponse baseResponse) {
                        if (isFinishing()) {
                            return;
                        }
                        // On error the no-sign hint is hidden and the base activity moves to
                        // mErrorState, from which reload() calls getData again.
                        tvNoSignHint.setVisibility(View.GONE);
                        setCurrentState(mErrorState);
                        toast(baseResponse.getMsg());
                    }

                    @Override
                    public void onResponse(Contract contract) {
                        if (isFinishing()) {
                            return;
                        }

                        // A null contract leaves the content hidden and the state unchanged; only
                        // onAfter's dialog close takes effect.
                        if (contract != null) {
                            setCurrentState(mNormalState);
                            mContentView.setVisibility(View.VISIBLE);
                            setContract(contract);
                        }
                    }
                });

    }

    private String getText(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * 填充页面数据
     *
     * @param contract contract
     */
    private void setContract(Contract contract) {
        String contractName = contract.getContractName();
        tvSign = mContentView.findViewById(R.id.tv_sign);
        tv_sign_status = mContentView.findViewById(R.id.tv_sign_status);
        // contractOpType 为 "1" 时为信息确认，否则为签署
        if (contract.contractOpType.equals("1")) {
            tvSign.setText("确认");
            // confirmStatus "1" means already confirmed: the button and checkbox are hidden, so
            // confirmation cannot be sent again from this screen.
            if (contract.confirmStatus.equals("1")) {
                tvSign.setVisibility(View.GONE);
                findViewById(R.id.cb_information_ensure).setVisibility(View.GONE);
                tv_sign_status.setText("已确认");
            } else {
                tv_sign_status.setText("待确认");
            }
        } else {
            tvSign.setText("签署");
            if (contract.getStatus() == 1 || contract.getStatus() == 2 || contract.getStatus() == 4) {//已签名,审核中,作废
                tvSign.setVisibility(View.GONE);
                findViewById(R.id.cb_information_ensure).setVisibility(View.GONE);
                tv_sign_status.setText("已签署");
            }
            // This chain overwrites the label set just above. For example, status 2 ends as "审核中",
            // not "已签署". Status 3 keeps the button visible, and a value outside 0 to 4 leaves the
            // label from the layout.
            if (contract.getStatus() == 0) {
                tv_sign_status.setText("未签署");
            } else if (contract.getStatus() == 1) {
                tv_sign_status.setText("已签署");
            } else if (contract.getStatus() == 2) {
                tv_sign_status.setText("审核中");
            } else if (contract.getStatus() == 3) {
                tv_sign_status.setText("签署失败");
            } else if (contract.getStatus() == 4) {
                tv_sign_status.setText("已作废");
            }
        }

        //合同信息
        TextView tvContractName = mContentView.findViewById(R.id.tv_contract_name);
        TextView tvOrganizer = mContentView.findViewById(R.id.tv_organizer);
        TextView tvTerm = mContentView.findViewById(R.id.tv_term);
        TextView tvContractNumber = mContentView.findViewById(R.id.tv_contract_number);
        TextView tvContractTime = mContentView.findViewById(R.id.tv_contract_time);
        //查看合同
        mContentView.findViewById(R.id.tv_watch_contract).setOnClickListener(this);

        tvContractName.setText(getText(contractName));
        // The checkbox label embeds the contract name, or an empty string when there is none.
        cbInformationEnsure.setText(getResources().getString(R.string.read_confirm_contract, getText(contractName)));
        tvOrganizer.setText(getResources().getString(R.string.organizer, getText(contract.getOrganizer())));
        // Without a term the whole row is hidden instead of showing an empty label.
        if (!TextUtils.isEmpty(contract.getTerm())) {
            tvTerm.setText(getResources().getString(R.string.service_term, contract.getTerm()));
        } else {
            tvTerm.setVisibility(View.GONE);
        }
        tvContractNumber.setText(getResources().getString(R.string.contract_number, getText(contract.getContractNo())));
        tvContractTime.setText(getResources().getString(R.string.contract_time, getText(contract.getTime())));

        //甲方信息
        ContractParty partyA = contract.getPartyA();
        //乙方信息
        ContractParty partyB = contract.getPartyB();

        // When a party object is null its block keeps the layout's default texts.
        if (partyA != null) {
            TextView tvPlanAName = mContentView.findViewById(R.id.tv_plan_a_name);
            TextView tvPlanATel = mContentView.findViewById(R.id.tv_plan_a_tel);
            TextView tvPlanALicense = mContentView.findViewById(R.id.tv_plan_a_license);
            TextView tvPlanAAgencyCode = mContentView.findViewById(R.id.tv_plan_a_agency_code);
            tvPlanAName.setText(getText(partyA.getName()));
            tvPlanATel.setText(getResources().getString(R.string.plan_a_tel, getText(partyA.getPhone())));
            tvPlanALicense.setText(getResources().getString(R.string.plan_a_license, getText(partyA.getLicense())));
            tvPlanAAgencyCode.setText(getResources().getString(R.string.plan_a_agency_code, getText(partyA.getOrgCode())));
        }

        if (partyB != null) {
            TextView tvPlanBName = mContentView.findViewById(R.id.tv_plan_b_name);
            TextView tvPlanBTel = mContentView.findViewById(R.id.tv_plan_b_tel);
            TextView tvPlanBIdNum = mContentView.findViewById(R.id.tv_plan_b_id_num);
            TextView tvPlanBEmail = mContentView.findViewById(R.id.tv_plan_b_eamail);

            tvPlanBName.setText(getText(partyB.getName()));
            tvPlanBTel.setText(getResources().getString(R.string.plan_b_tel, getText(partyB.getPhone())));
            tvPlanBIdNum.setText(getResources().getString(R.string.plan_b_id_num, getText(partyB.getIdCard())));
            tvPlanBEmail.setText(getResources().getString(R.string.plan_b_eamail, getText(partyB.getEmail())));
        }


    }

    @Override
    public void reload() {
        getData();
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first; the sign and view buttons are handled after it.
        super.onClick(v);

        int id = v.getId();
        if (id == R.id.tv_sign) {
            // The checkbox must be ticked before both confirming and signing, so an unticked box
            // always shows this reminder before the double-click guard.
            if (!cbInformationEnsure.isChecked()) {
                toast("请确认协议");
                return;
            }
            if (AppUtils.isFastDoubleClick()) {
                toast("请勿重复点击");
                return;
            }
            // The mode is read back from the button text set in setContract, so these literals
            // must match the ones written there.
            String contractOpType = tvSign.getText().toString();
            if (contractOpType.equals("确认")) {
                confirmContract();
                return;
            }

            if (!cbInformationEnsure.isChecked()) {
                NoticeDialog noticeDialog = new NoticeDialog(this);
                noticeDialog.setTitleText(R.string.wait);
                noticeDialog.setPositiveText(R.string.know);
                noticeDialog.setSingleListener(button -> noticeDialog.dismiss());
                noticeDialog.show();
                return;
            }
            Intent signIntent = new Intent(this, SignatureActivity.class);
            signIntent.putExtra("number", contractNumber);
            startActivity(signIntent);
            // Finishing removes the detail screen from the back stack once signing starts.
            finish();
        } else if (id == R.id.tv_watch_contract) {
            Intent intent = new Intent(this, ContractPicActivity.class);
            intent.putExtra("number", contractNumber);
            startActivity(intent);
        }
    }

    //信息确认接口
    private void confirmContract() {
        // The dialog opened here is closed in onAfter. On success getProductFlow runs, and its own
        // onAfter closes the dialog again.
        loadingDialog();
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .confirmContract(UserManager.getInstance().getAniuUid(), contractNumber)
                .execute(new RetrofitCallBack<Response4Map<String>>() {
                    @Override
                    public void onAfter() {
                        if (isFinishing()) {
                            return;
                        }
                        closeLoadingDialog();
                    }

                    @Override
                    public void onResponse(Response4Map<String> response4Map) {
                        // Only an ok response moves on to the product flow; a non-ok body does
                        // nothing here.
                        if (response4Map != null && response4Map.isOk()) {
                            getProductFlow();
                        }
                    }

                    @Override
                    public void onError(BaseResponse baseResponse) {
                        if (isFinishing()) {
                            return;
                        }
                        toast(baseResponse.getMsg());
                    }
                });
    }

    public void getProductFlow() {
        // With no network it returns without a request.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            return;
        }
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getProductFlow(map).execute(new Callback4List<ProductFlowBean.DataBean>() {
            @Override
            public void onResponse(List<ProductFlowBean.DataBean> dataBeanList) {
                // A null or empty list means no steps remain: the user is told and the page
                // closes.
                if (null == dataBeanList || dataBeanList.size() <= 0) {
                    toast("流程处理完毕");
                    finish();
                    return;
                }
                // Only the first entry that is not allDone opens a dialog, and the break keeps it
                // to a single dialog.
                for (int i = 0; i < dataBeanList.size(); i++) {
                    if (!dataBeanList.get(i).isAllDone()) {
                        ProductFlowDialog productFlowDialog = new ProductFlowDialog(activity);
                        productFlowDialog.show();
                        productFlowDialog.setNegativeListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                productFlowDialog.dismiss();
                                // Declining closes both the dialog and this page.
                                finish();
                            }
                        });
                        productFlowDialog.setPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The positive button scans the list again and opens the first
                                // unfinished step. It passes a "step" value built from
                                // getNodeType() + getOpType() and that entry's order detail
                                // number, then closes this page.
                                for (int i = 0; i < dataBeanList.size(); i++) {
                                    if (!dataBeanList.get(i).isAllDone()) {
                                        Bundle data = new Bundle();
                                        data.putString("step", dataBeanList.get(i).getNodeType() + dataBeanList.get(i).getOpType());
                                        data.putString("orderDetailNumber", dataBeanList.get(i).getOrderDetailNumber());
                                        IntentUtil.openProductFlowActivity(activity, data);
                                        finish();
                                        break;
                                    }
                                }
                            }
                        });
                        break;
                    }
                }
            }

            // Errors are ignored here; the loading dialog is still closed by onAfter.
            @Override
            public void onError(@NotNull BaseResponse baseResponse) {

            }

            @Override
            public void onAfter() {
                closeLoadingDialog();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle bundle) {
        // Any Bundle posted on the default bus arrives here. Only action -1 closes the page; a
        // bundle without that key reads 0 and does nothing.
        if (bundle == null) return;
        if (bundle.getInt("action") == -1) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching the activity while it
        // tears down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
