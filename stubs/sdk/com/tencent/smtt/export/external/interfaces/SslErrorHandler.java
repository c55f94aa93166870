// Stand-in for the X5 web view SDK's (com.tencent.smtt) SslErrorHandler: answers a certificate error.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void cancel();
}
