// Stand-in for the X5 web view SDK's (com.tencent.smtt) WebResourceRequest: a request the page makes.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();
}
