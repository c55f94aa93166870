package app.live.module.widget;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

/**
 * The room description of a live or replay room; the description is HTML.
 */
public class RoomDescView extends TextView {

    public RoomDescView(Context context, String desc) {
        super(context);
        setText(desc == null ? "" : Html.fromHtml(desc));
    }
}
