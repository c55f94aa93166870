/*
 * When the suggested-comment dialog reports finish, adds one to "commentcount" in the bean's trans
 * JSON, stores it back with Gson, and rebinds the row at the position AutoCommentsCallback
 * captured.
 */
package tv.aniu.dzlc.aniutranscripts;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.google.gson.Gson;

import tv.aniu.dzlc.pop.AutoCommentsListDialog;

public class AutoCommentsFinishListener implements AutoCommentsListDialog.OnFinishListener {
    public final AutoCommentsCallback callback;

    public AutoCommentsFinishListener(AutoCommentsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void finishListener() {
        if (!TextUtils.isEmpty(callback.bean.getTrans())) {
            JSONObject res = JSON.parseObject(callback.bean.getTrans());
            // For example, "commentcount":"4" becomes 5. An empty trans skips both the update and
            // the rebind.
            res.put("commentcount", Integer.parseInt(res.getString("commentcount")) + 1);
            Gson gson = new Gson();
            callback.bean.setTrans(gson.toJson(res));
            callback.adapter.notifyItemChanged(callback.position);
        }
    }
}
