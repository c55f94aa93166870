/*
 * Bottom sheet shown for a list row's close button, letting a logged-in user hide content. One
 * choice sends a ban request built from the row and hands the reply to BanResultCallback. Another
 * opens the fragment's secondary-tag picker for the same row. The dialog keeps the fragment link,
 * row index and row bean that both paths and the callback read.
 */
package tv.aniu.dzlc.school;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.util.TreeMap;

import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.bean.CollegeItemBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.weidgt.DialogBottom;

public class BanTagDialog extends DialogBottom {
    public final CloseClickListener closeClickListener;
    public final int position;
    public final CollegeItemBean.DataBean clickedBean;

    public BanTagDialog(CloseClickListener closeClickListener, Activity context, CollegeItemBean.DataBean item, int type, int position, CollegeItemBean.DataBean clickedBean) {
        super(context, item, type);
        this.closeClickListener = closeClickListener;
        this.position = position;
        this.clickedBean = clickedBean;
    }

    @Override
    public void LL1Select() {
        // Passes the row index on so that a later tag ban can remove this same row.
        closeClickListener.fragment.showMaskDialog(position, clickedBean.getSecondLevelArticleTags());
    }

    @Override
    public void LL2Select() {
    }

    @Override
    public void LLSelect() {

        TreeMap<String, String> map = new TreeMap<>();
        // Rows without a video id are banned by their main tag with tagType 1. Video rows instead
        // send the teacher's name and uid and the content type as videoType, with no tagType.
        if (TextUtils.isEmpty(clickedBean.getIdOfVideo())) {
            map.put("tagId", clickedBean.getMainTag());
            map.put("viewerAniuUid", UserManager.getInstance().getUser().getAniuUid());
            map.put("tagType", "1");
        } else {
            map.put("tagId", clickedBean.getMainTag());
            map.put("viewerAniuUid", UserManager.getInstance().getUser().getAniuUid());
            map.put("teacherName", clickedBean.getVideoTeacherName());
            map.put("teacherAniuUid", clickedBean.getVideoTeacherAniuUid());
            map.put("videoType", clickedBean.getContentType());
        }
        Log.e("dddd", new Gson().toJson(map));
        // Opened before the request; BanResultCallback.onAfter closes it.
        closeClickListener.fragment.loadingDialog();
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .banInfo(map)
                .execute(new BanResultCallback(this));
    }


}
