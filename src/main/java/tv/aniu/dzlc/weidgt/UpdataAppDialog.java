/*
 * App-update prompt that shows the version name and release notes from the bean. The go button
 * opens the bean's market URL with an ACTION_VIEW intent on the host activity, then notifies the
 * listener if one is set.
 */
package tv.aniu.dzlc.weidgt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.APPUpdataBean;
import tv.aniu.dzlc.common.base.BaseDialog;

public class UpdataAppDialog extends BaseDialog {
   public Context context;
   public APPUpdataBean.DataBean bean;
   public TextView tv_version;
   public TextView tvdes;
    public UpdataAppDialog(Context context, APPUpdataBean.DataBean bean) {
        super(context);
        this.bean=bean;
        this.context=context;
    }
    @Override
    public int getContentId() {
        return R.layout.dialog_app_updata;
    }
    @Override
    public void initView() {
        super.initView();
        // A later setOnClickListener call on the same view replaces this listener, so taps run the
        // handler set further down.
        findViewById(R.id.tv_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUpdataClickClickListener.OnUpdataClick();
            }
        });
        tv_version=findViewById(R.id.tv_version);
        tv_version.setText(bean.getEditionName());
        tvdes=findViewById(R.id.tvdes);
        tvdes.setText(bean.getContent());
        findViewById(R.id.tv_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The system picks the activity that handles the parsed URI.
                Uri uri = Uri.parse(bean.getMarketUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                mActivity.startActivity(intent);
                // The listener is optional; the market page still opens without it.
                if (onUpdataClickClickListener != null) {
                    onUpdataClickClickListener.OnUpdataClick();
                }
            }
        });
    }

    private OnUpdataClickClickListener onUpdataClickClickListener;
    public void setOnItemClickClickListener(OnUpdataClickClickListener onUpdataClickClickListener) {
        this.onUpdataClickClickListener = onUpdataClickClickListener;
    }
    public interface OnUpdataClickClickListener {
       void OnUpdataClick();
    }
}
