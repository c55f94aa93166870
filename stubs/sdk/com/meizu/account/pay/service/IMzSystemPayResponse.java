// Stand-in for the Meizu (Flyme) account and pay SDK IMzSystemPayResponse: where the system pay service sends its answer.
package com.meizu.account.pay.service;

public interface IMzSystemPayResponse {
}
