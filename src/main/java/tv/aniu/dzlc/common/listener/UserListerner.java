/*
 * Callback that starts a login from the given context.
 */
package tv.aniu.dzlc.common.listener;

import android.content.Context;

public interface UserListerner {

    void login(Context mContext);
}
