package tv.aniu.dzlc.common.widget.ptrlib.header;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;

/**
 * Pull-to-refresh header: arrow, "pull down / release / refreshing" text and last update time.
 */
public class PtrSimpleHeader extends PtrClassicDefaultHeader {

    public PtrSimpleHeader(Context context) {
        super(context);
    }

    public PtrSimpleHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
