/*
 * Dialog that shows a fixed layout and adds no behavior beyond being non-cancelable; the context
 * and bean are kept in public fields for callers.
 */
package tv.aniu.dzlc.weidgt;

import android.content.Context;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.bean.UserEvaluationLevelBean;

public class ProductFlowDialog extends BaseDialog {
   public Context context;
   public UserEvaluationLevelBean.DataBean bean;

   public ProductFlowDialog(Context context, UserEvaluationLevelBean.DataBean bean) {
       super(context);
       this.bean=bean;
       this.context=context;
   }
    @Override
    public int getContentId() {
        return R.layout.dialog_get_product_flow;
    }
    @Override
    public void initView() {
        // Back presses will not dismiss the dialog.
        setCancelable(false);
        super.initView();

    }

   public ProductFlowDialog(Context context) {
       super(context);
       this.context=context;
   }

   /**
    * This constructor and the next leave context and bean unset.
    */
   public ProductFlowDialog(Context context, boolean cancelable) {
       super(context, cancelable);
   }

   public ProductFlowDialog(Context context, int themeResId) {
       super(context, themeResId);
   }

}
