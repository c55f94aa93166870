// Stand-in for the Meizu (Flyme) account and pay SDK IMzSystemPayService: the Flyme system pay service.
package com.meizu.account.pay.service;

import android.os.Bundle;
import android.os.RemoteException;

public interface IMzSystemPayService {
    void pay(Bundle request, IMzSystemPayResponse response) throws RemoteException;
}
