/*
 * Form dialog that collects a name, an ID number and a phone number. Fields are filled from the
 * bean when it is already authorized; otherwise only the phone is filled from UserManager. Confirm
 * passes the three values to the listener from setOnItemClickClickListener once name and ID are
 * non-empty and the phone matches the stored masked mobile. initView reads bean, so the
 * bean-taking constructor must be used.
 */
package tv.aniu.dzlc.weidgt;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.bean.UserEvaluationLevelBean;
import tv.aniu.dzlc.user.UserManager;

public class ThreeFactorCheckDialog extends BaseDialog {
   public Context context;
   public UserEvaluationLevelBean.DataBean bean;
   public EditText et_name;
   public EditText et_id_num;
   public EditText tv_phone;
    public ThreeFactorCheckDialog(Context context, UserEvaluationLevelBean.DataBean bean) {
        super(context);
        this.bean=bean;
        this.context=context;
    }
    @Override
    public int getContentId() {
        return R.layout.dialog_three_factor_check;
    }
    @Override
    public void initView() {
        setCancelable(false);
        super.initView();
      et_name = findViewById(R.id.et_name);
      et_id_num = findViewById(R.id.et_id_num);
      tv_phone = findViewById(R.id.tv_phone);
        if (bean.isAuth()){
            // The ""+ concatenation turns a null getter result into the text "null" instead of
            // failing.
            et_name.setText(""+bean.getAuthName());
            et_id_num.setText(""+bean.getAuthIdNumber());
            tv_phone.setText(""+bean.getAuthMobile());
        }else{
            tv_phone.setText(UserManager.getInstance().getMobile());
        }
        findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone field is not checked for emptiness; if name or ID is empty the tap
                // does nothing.
                if (!TextUtils.isEmpty(et_name.getText().toString())&&!TextUtils.isEmpty(et_id_num.getText().toString())){
                    try {
                        // The stored mobile hides its middle digits with "****". Swapping that for
                        // a comma and splitting gives the visible prefix and suffix, e.g.
                        // 138****5678 gives 138 and 5678, and the typed phone must start and end
                        // with them.
                        String authMobile =UserManager.getInstance().getMobile().replace("****",",");
                        String frontPhone=authMobile.split(",")[0];
                        String backPhone=authMobile.split(",")[1];
                        String phoneNum=tv_phone.getText().toString();
                        if(!phoneNum.startsWith(frontPhone)||!phoneNum.endsWith(backPhone)){
                            return;
                        }
                    }catch (Exception e){

                    }
                    onTOPClickClickListener.OnItemClick(et_name.getText().toString(),et_id_num.getText().toString(),tv_phone.getText().toString());
                }
            }
        });
    }
    private OnItemClickClickListener onTOPClickClickListener;
    public void setOnItemClickClickListener(OnItemClickClickListener onTOPClickClickListener) {
        this.onTOPClickClickListener = onTOPClickClickListener;
    }

    /**
     * This constructor and the next leave bean and context unset.
     */
    public ThreeFactorCheckDialog(Context context, boolean cancelable) {
        super(context, cancelable);
    }

    public ThreeFactorCheckDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnItemClickClickListener {
        void OnItemClick(String name,String idNumber,String phone);
    }
}
