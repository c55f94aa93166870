// Stand-in for the Meizu (Flyme) account and pay SDK BaseController: runs one payment through the Flyme system pay service. No such service exists
// here, so every payment ends with onServiceException (unpaid).
package com.meizu.account.pay;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import com.meizu.account.pay.service.IMzSystemPayResponse;
import com.meizu.account.pay.service.IMzSystemPayService;

public abstract class BaseController implements IPayController {
    protected Activity mActivity;

    public BaseController(Activity activity) {
        mActivity = activity;
    }

    public abstract void onServiceError(int errcode, String errmsg);

    public abstract void onServiceException();

    public abstract void onServiceResult(Bundle data);

    public abstract void onStartRequest(IMzSystemPayService service, IMzSystemPayResponse response) throws RemoteException;

    /** Asks the system pay service to pay; it cannot be reached here. */
    void startPay() {
        onServiceException();
    }

    public void releaseInfo() {
        mActivity = null;
    }

    @Override
    public void releasePay() {
        releaseInfo();
    }
}
