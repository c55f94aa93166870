/*
 * Grid dialog listing a row's secondary tags. Tapping one bans that tag for the current viewer and
 * hands the reply to TagBanCallback, which removes the row. The dialog keeps the fragment, the tag
 * list and the row index that the callback reads.
 */
package tv.aniu.dzlc.school;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;
import java.util.TreeMap;

import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.bean.CollegeItemBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.weidgt.MaskBottomGridViewDialog;

public class TagSelectDialog extends MaskBottomGridViewDialog {
    public final SchoolFragment fragment;
    public final List tags;
    public final int position;

    public TagSelectDialog(SchoolFragment fragment, Activity context, List tags, int position) {
        super(context);
        this.fragment = fragment;
        this.tags = tags;
        this.position = position;
    }

    @Override
    public void onDiaLogItemClick(BaseQuickAdapter<?, ?> adapterView, View view,
                                  int tagIndex) {
        if (AppUtils.isFastDoubleClick()) return;
        // The picker is dismissed through the fragment's field, which holds this dialog when
        // showMaskDialog opened it.
        fragment.bottomGridViewDialog.dismiss();
        if (AppUtils.isMyFastDoubleClick()) return;
        fragment.loadingDialog();
        TreeMap<String, String> map = new TreeMap<>();
        // tags is a raw List, so each entry is cast to the tag bean and indexed by the tapped grid
        // position. tagType is 2 here, against 1 in BanTagDialog's main-tag ban.
        map.put("tagId", ((CollegeItemBean.DataBean.SecondLevelArticleTagsBean) tags.get(tagIndex)).getTagId() + "");
        map.put("viewerAniuUid", UserManager.getInstance().getUser().getAniuUid());
        map.put("tagType", "2");
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .banInfo(map)
                .execute(new TagBanCallback(this));
    }


}
