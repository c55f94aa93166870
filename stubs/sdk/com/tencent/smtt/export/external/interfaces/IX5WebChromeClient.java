// Stand-in for the X5 web view SDK's (com.tencent.smtt) IX5WebChromeClient: only its CustomViewCallback.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
