// Stand-in for the Bramelio WeChat pay plugin (com.bramelio.wechatpay) ResourceLoader: loads a picture the plugin ships in its assets.
package com.bramelio.wechatpay.plugin.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public class ResourceLoader {
    /** The asset's picture, or null when the asset cannot be read. */
    public static Drawable loadDrawable(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return Drawable.createFromStream(in, name);
        } catch (IOException e) {
            return null;
        }
    }
}
