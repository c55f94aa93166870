/*
 * Binds the list of point missions, each row showing name, rule, score, frequency and one of three
 * status labels, and sends the user to the screen where a mission can be done. Progress comes
 * separately through setCompleteMap, a code-to-count map merged into the adapter. Every bind reads
 * that map to switch a row between go, in progress and done. Missions with score type 6 never show
 * the go button and never navigate.
 */
package tv.aniu.dzlc.integral;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.IntegralBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.StringUtil;

public class IntegralMissionAdapter extends BaseRecyclerAdapter<IntegralBean> {

    /**
     * Number of completions per integral code; entries are only added or overwritten, never
     * removed, so a code keeps its last reported count.
     */
    private HashMap<String, Integer> map = new HashMap<>();

    public IntegralMissionAdapter(Context context, List<IntegralBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_integral_mission;
    }

    /**
     * A null or empty map changes nothing and triggers no redraw; otherwise its entries are merged
     * and every row is rebound.
     */
    public void setCompleteMap(HashMap<String, Integer> m) {
        if (m != null && !m.isEmpty()) {
            this.map.putAll(m);
            notifyDataSetChanged();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecyclerViewHolder holder, final int position, int itemViewType, final IntegralBean item) {
        TextView missionName = (TextView) holder.getView(R.id.item_mission_name);
        TextView rule = (TextView) holder.getView(R.id.item_mission_desc);
        TextView score = (TextView) holder.getView(R.id.item_mission_score);
        TextView already = (TextView) holder.getView(R.id.item_mission_finish);
        TextView doing = (TextView) holder.getView(R.id.item_mission_doing);
        TextView go = (TextView) holder.getView(R.id.item_mission_no);
        TextView frequency = (TextView) holder.getView(R.id.item_mission_frequency);
        missionName.setText(item.getIntegralName());
        rule.setText(item.getRemark());
        // Shows the score with a plus sign and the 分 unit, formatted by StringUtil.double2String.
        score.setText("+" + StringUtil.double2String(item.getScore()) + "分");
        frequency.setText(getFrequency(item.getScoreLimit(), item.getScoreType()));
        if ("6".equals(item.getScoreType())) {
            go.setVisibility(View.GONE);
        } else {
            go.setVisibility(View.VISIBLE);
        }
        // Both status labels are reset to hidden on each bind, because a recycled row may still
        // carry the state of an earlier item.
        already.setVisibility(View.GONE);
        doing.setVisibility(View.GONE);
        go.setOnClickListener(view -> onGoClicked(item, view));
        doing.setOnClickListener(view -> onDoingClicked(item, view));
        // A row with a count overrides the default. A count of 3 with a scoreLimit of "3" shows
        // the finished label, while 2 with "3" shows the doing label as 2/3. scoreLimit must parse
        // as an integer here, or Integer.parseInt throws.
        if (map != null && !map.isEmpty() && map.containsKey(item.getIntegralCode())) {
            int complete = map.get(item.getIntegralCode());
            int limit = Integer.parseInt(item.getScoreLimit());
            if (complete >= limit) {    //已完成
                go.setVisibility(View.GONE);
                already.setVisibility(View.VISIBLE);
                doing.setVisibility(View.GONE);
            } else {  //进行中
                go.setVisibility(View.GONE);
                already.setVisibility(View.GONE);
                doing.setVisibility(View.VISIBLE);
                doing.setText(complete + "/" + limit);
            }
        }

    }

    private void onDoingClicked(IntegralBean item, View view) {
        doCompleteMission(item);
    }

    private void onGoClicked(IntegralBean item, View view) {
        doCompleteMission(item);
    }

    /**
     * Both the go and the in-progress labels land here, and type 6 returns at once. Read, follow,
     * reply, share, like and video missions open the main route with content 0. Adding an index or
     * a stock opens the hq route with content 3. Any other code, such as SIGN, does nothing.
     */
    private void doCompleteMission(IntegralBean item) {
        if (item.getScoreType().equals("6")) {
            return;
        }
        Bundle b = new Bundle();
        switch (item.getIntegralCode()) {
            case IntegralUtils.READ_MISSION:
            case IntegralUtils.FOLLOW_MISSION:
            case IntegralUtils.REPLY_MISSION:
            case IntegralUtils.SHARE_MISSION:
            case IntegralUtils.LIKE_MISSION:
            case IntegralUtils.VIDEO_MISSION:
                b.putInt("content", 0);
                IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "main"), b);
                break;
            case IntegralUtils.ADD_INDEX_MISSION:
            case IntegralUtils.ADD_STOCK_MISSION:
                b.putInt("content", 3);
                IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "hq"), b);
                break;
        }
    }

    /**
     * Builds the frequency label from limit and score type: limit "5" with type "1" gives 5次/天 and
     * with type "7" gives 共5次. Type 6 ignores the limit, and unlisted types such as 4 give an
     * empty string.
     */
    private String getFrequency(String limit, String scoreType) {
        switch (scoreType) {
            case "1":
                return limit + "次/天";
            case "2":
                return limit + "次/小时";
            case "3":
                return limit + "次/月";
            case "5":
                return limit + "次/年";
            case "6":
                return "无限制";
            case "7":
                return "共" + limit + "次";
            default:
                return "";

        }
    }
}
