/*
 * Shows a tipping dialog where the user picks one of three preset amounts or types their own
 * amount, then submits the tip for a transcript item through the API. The optional title, message
 * and button text or color are stored by setters and applied only when initView builds the views,
 * so they must be set before that. The confirm click works out the amount and calls
 * payNiubiAndSaveCharge, which needs the item from setTabId and a logged-in user. On success
 * either the OnFinishListener runs or, when none is set, an analytics event keyed by pageName is
 * pushed, and then the dialog closes.
 */
package tv.aniu.dzlc.pop;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import java.util.TreeMap;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.bean.TranscriptItemBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;

public class RewardDialog extends BaseDialog {
    /**
     * Custom layout resource id; 0 selects the default layout in getContentId.
     */
    private int layoutId;
    /**
     * String resource ids for the title and message; 0 means not set, which keeps the layout's own
     * title and hides the message view.
     */
    private int title;
    private int msg;
    private int color;
    private String content;
    public TextView mTitleView;
    public TextView mMessageView;
    public CheckBox checkBox1;
    public CheckBox checkBox2;
    public CheckBox checkBox3;
    public EditText et_num;
    public TextView confirm_tv;
    /**
     * Item being tipped; its id and uid become the request's tsId and wUid, so it must be set
     * through setTabId before confirm is pressed.
     */
    public TranscriptItemBean shuoShuoContent;
    private OnFinishListener onFinishListener;
    /**
     * Starts empty rather than null so the equals calls in the success path have a receiver when
     * no page name was passed.
     */
    private String pageName = "";

    public RewardDialog(Context context) {
        super(context, false);
        setCanceledOnTouchOutside(true);
    }

    public RewardDialog(Context context, int layoutId) {
        this(context);
        this.layoutId = layoutId;
    }

    public RewardDialog(Context context, String pageName) {
        this(context);
        this.pageName = pageName;
    }

    @Override
    public int getContentId() {
        // A zero id, as left by the context-only and page-name constructors, falls back to the
        // default layout.
        return layoutId == 0 ? R.layout.dialog_reward_find : layoutId;
    }

    @Override
    public void initView() {
        super.initView();
        mTitleView = findViewById(R.id.title_tv);
        et_num = findViewById(R.id.et_num);
        checkBox1 = findViewById(R.id.checkbox1);
        checkBox2 = findViewById(R.id.checkbox2);
        checkBox3 = findViewById(R.id.checkbox3);
        confirm_tv = findViewById(R.id.confirm_tv);
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isFastDoubleClick()) {
                    ToastUtil.showShortText("请勿快速点击");
                    return;
                }
                // Later checks overwrite earlier ones, but the checkbox listeners keep at most one
                // box checked, so only one preset applies, and the typed text is read only when no
                // box is checked; e.g. box 2 checked with "100" typed gives "30".
                String num = "";
                if (checkBox1.isChecked()) {
                    num = "10";
                }
                if (checkBox2.isChecked()) {
                    num = "30";
                }
                if (checkBox3.isChecked()) {
                    num = "50";
                }
                if (TextUtils.isEmpty(num)) {
                    num = et_num.getText().toString();
                }

                // Reached when no box is checked and the field is empty; typed text is passed on
                // exactly as entered, with no numeric check.
                if (TextUtils.isEmpty(num)) {
                    ToastUtil.showShortText("请选择或输入打赏金额");
                    return;
                }
                payNiubiAndSaveCharge(shuoShuoContent, num + "");
            }
        });
        mMessageView = findViewById(R.id.msg_tv);
        if (title != 0) {
            mTitleView.setText(title);
        }
        if (msg == 0) {
            mMessageView.setVisibility(View.GONE);
        } else {
            mMessageView.setVisibility(View.VISIBLE);
            mMessageView.setText(msg);
        }

        if (color != 0) {
            confirm_tv.setTextColor(color);
        }
        if (content != null) {
            confirm_tv.setText(content);
        }
        // Checking any box unchecks the other two, so the boxes behave like radio buttons;
        // unchecking does nothing, so having no box checked is allowed.
        checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    checkBox2.setChecked(false);
                    checkBox3.setChecked(false);
                }
            }
        });
        checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    checkBox1.setChecked(false);
                    checkBox3.setChecked(false);
                }
            }
        });
        checkBox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    checkBox1.setChecked(false);
                    checkBox2.setChecked(false);
                }
            }
        });
        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkBox1.setChecked(false);
                checkBox2.setChecked(false);
                checkBox3.setChecked(false);
            }
        });
    }

    public void setBtnColor(int color) {
        this.color = color;
    }

    public void setBtnContent(String content) {
        this.content = content;
    }

    /**
     * Applied only in initView; leaving it at 0 hides the message view.
     */
    public void setMessage(int res) {
        msg = res;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setTabId(TranscriptItemBean talkItemBean) {
        this.shuoShuoContent = talkItemBean;
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public void setTitleText(int res) {
        title = res;
    }

    public interface OnFinishListener {
        void finishListener();
    }

    private void payNiubiAndSaveCharge(final TranscriptItemBean data, String fee) {
        loadingDialog();
        // TreeMap keeps the parameters in key order; fee comes from the confirm click and uid from
        // the current user.
        final TreeMap<String, String> maps = new TreeMap<>();
        maps.put("fee", fee + "");
        maps.put("uid", UserManager.getInstance().getUser().getId() + "");
        maps.put("tsId", data.getId() + "");
        maps.put("wUid", data.getUid() + "");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .editTscharge(maps)
                .execute(new RetrofitCallBack<BaseResponse>() {
                    @Override
                    public void onError(BaseResponse baseResponse) {
                        super.onError(baseResponse);
                        ToastUtil.showShortText(baseResponse.getMsg());
                    }

                    @Override
                    public void onAfter() {
                        closeLoadingDialog();
                    }

                    @Override
                    public void onResponse(BaseResponse baseResponse) {
                        // A set listener replaces the analytics push entirely; the dialog is
                        // dismissed and the success toast is shown in both cases.
                        if (onFinishListener != null) {
                            onFinishListener.finishListener();
                        } else {
                            String action = "";
                            // Event fields are the page, a list area that depends on whether
                            // pageName equals "精品说说", a fixed label, and then the item's type, id
                            // and title.
                            String[] desc = {
                                    pageName,
                                    pageName.equals("精品说说") ? "列表区" : "Tab列表区",
                                    "说说",
                                    String.valueOf(data.getType()),
                                    String.valueOf(data.getId()),
                                    data.getTitle()};
                            // The action id depends on AppUtils.appName(): 1 picks one of two ids
                            // by page, 2 picks a single id, and any other value pushes the event
                            // with an empty action.
                            if (AppUtils.appName() == 1) {
                                action = pageName.equals("精品说说") ? "UDE_2QLFIVTHC" : "UDE_2UQBITDOT";
                            } else if (AppUtils.appName() == 2) {
                                action = "UDE_2QIFX1UQN";
                            }
                            NzUtils.pushAction(action, desc);
                        }
                        dismiss();
                        ToastUtil.showShortText("打赏成功");
                    }
                });
    }

}
