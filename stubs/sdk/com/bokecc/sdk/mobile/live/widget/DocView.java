// Stand-in for the CC live SDK (com.bokecc) DocView: the view the room's document pages are shown in (plain: no document
// is drawn).
package com.bokecc.sdk.mobile.live.widget;

import android.content.Context;
import android.view.View;

public class DocView extends View {
    private boolean scrollable = true;

    public DocView(Context context) {
        super(context);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
