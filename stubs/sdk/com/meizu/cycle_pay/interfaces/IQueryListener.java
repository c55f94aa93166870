// Stand-in for the Meizu (Flyme) account and pay SDK cycle-pay IQueryListener: the outcome of querying an agreement.
package com.meizu.cycle_pay.interfaces;

import com.meizu.cycle_pay.model.QueryResult;

public interface IQueryListener extends IBaseListener {
    void onBeforeReq();

    void onSuccess(QueryResult result);
}
