// Stand-in for the X5 web view SDK's (com.tencent.smtt) JsResult: the answer to a page's alert.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void cancel();
}
