/*
 * Builds and shows a dialog from dialog_no_vip as soon as it is constructed; the object keeps no
 * reference to it. The cancel view only dismisses the dialog. The buy view dismisses it and then
 * passes the click to the caller's listener.
 */
package tv.aniu.dzlc.main.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.DisplayUtil;

public class NoVipDialog {
	
	
	public NoVipDialog(Context context,View.OnClickListener listener ){
		 View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_no_vip,null);
		 final Dialog dialog = new Dialog(context,R.style.dialog);
		 dialog.setContentView(inflate);
		 WindowManager.LayoutParams params =dialog.getWindow().getAttributes();
		 // The width is 80 percent of the display width, so 1080 px gives 864. The height wraps
		 // the content.
		 params.width = (int) (DisplayUtil.getDisplayWidth()*0.8);
		 params.height= WindowManager.LayoutParams.WRAP_CONTENT;
		 dialog.setCanceledOnTouchOutside(true);
		 dialog.show();
		 inflate.findViewById(R.id.no_vip_cancel).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		 inflate.findViewById(R.id.no_vip_buy).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// The listener runs after dismiss, so it receives the clicked view while the
					// dialog is already closing.
					listener.onClick(v);
				}
			});
		 
	}

}
