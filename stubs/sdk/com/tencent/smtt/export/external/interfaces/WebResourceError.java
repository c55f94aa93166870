// Stand-in for the X5 web view SDK's (com.tencent.smtt) WebResourceError: why a request failed.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
}
