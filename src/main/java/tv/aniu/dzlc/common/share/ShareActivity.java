package tv.aniu.dzlc.common.share;

import android.app.Activity;
import android.os.Bundle;

import tv.aniu.dzlc.common.widget.pop.ShareDialog;

/**
 * Shows the share sheet for the link in its extras (shareTitle, shareDescription, shareUrl,
 * shareWbUrl) and closes when the sheet is dismissed.
 */
public class ShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        if (extras.getString("shareDescription") == null) {
            extras.putString("shareDescription", "");
        }
        ShareDialog dialog = new ShareDialog(this, extras, 0);
        dialog.setOnDismissListener(d -> finish());
        dialog.show();
    }
}
