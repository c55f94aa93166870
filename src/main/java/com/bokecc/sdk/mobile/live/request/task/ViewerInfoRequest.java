/*
 * Rebuilds a live room's history for a viewer. The constructor sends userid, roomid and the
 * viewer's key. onParserBody reads the meta object and returns null unless isPublishing is "1".
 * Otherwise it fills a LiveHistory with broadcasts, questions, answers and chat sorted by numeric
 * time, the last page change, the last animation, and the raw draw array. The viewer's id links
 * question ownership to private answers, so questions must be parsed before answers.
 */
package com.bokecc.sdk.mobile.live.request.task;

import com.bokecc.sdk.mobile.live.request.base.ApiRequest;
import com.bokecc.sdk.mobile.live.request.base.RequestCallback;
import com.bokecc.sdk.mobile.live.data.request.model.LiveHistory;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PageInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageAnimation;

import lib.core.common.http.listener.RequestListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewerInfoRequest extends ApiRequest<LiveHistory> implements RequestListener {

    private final String tag = ViewerInfoRequest.class.getSimpleName();

    /**
     * Kept for onParserBody, which matches its id against question authors.
     */
    private final Viewer viewer;

    public ViewerInfoRequest(String userId, String roomId, Viewer viewer, RequestCallback<LiveHistory> callback) {
        super(callback);
        this.viewer = viewer;
        Map<String, String> params = new HashMap<>();
        params.put("userid", userId);
        params.put("roomid", roomId);
        // viewer must be non-null, since getKey is called during construction.
        params.put("key", viewer.getKey());
        onGet("https://view.csslcloud.net/api/view/info", params, this);
    }

    @Override
    public Object onParserBody(JSONObject json) throws Exception {
        LiveHistory liveHistory = new LiveHistory();

        // getJSONObject and getString throw a JSONException when meta or isPublishing is missing,
        // unlike the optional arrays read below.
        JSONObject meta = json.getJSONObject("meta");
        String isPublishing = meta.getString("isPublishing");
        // Any isPublishing value other than "1", including "0", ends the parse with a null result
        // and skips every section below.
        if (!"1".equals(isPublishing)) {
            ELog.d(tag, "parseHistoryInfoJsonObject isPublishing:" + isPublishing);
            return null;
        }

        //恢复广播数据
        JSONArray broadcast = meta.optJSONArray("broadcast");
        if (broadcast != null && broadcast.length() > 0) {
            ArrayList<BroadCastMsg> broadCastMsgs = new ArrayList<>();
            // A bad entry stops the loop but keeps the messages parsed before it, so the history
            // gets a partial list.
            try {
                for (int i = 0; i < broadcast.length(); i++) {
                    BroadCastMsg broadCastMsg = new BroadCastMsg(broadcast.getJSONObject(i));
                    broadCastMsgs.add(broadCastMsg);
                }
            } catch (JSONException e) {
                ELog.e(tag, "parseHistoryBroadcast error");
            }
            if (broadCastMsgs.size() > 1) {
                // Collections.sort is stable, so messages with equal times keep their server
                // order.
                Collections.sort(broadCastMsgs, new Comparator<BroadCastMsg>() {
                    @Override
                    public int compare(BroadCastMsg o1, BroadCastMsg o2) {
                        // A non-numeric time is logged and treated as equal, like the later comparators.
                        try {
                            // Times are compared as ints, so "9" sorts before "10", unlike string
                            // order; a time such as "12.5" or one beyond int range makes valueOf
                            // throw.
                            Integer a = Integer.valueOf(o1.getTime());
                            Integer b = Integer.valueOf(o2.getTime());
                            return a.compareTo(b);
                        } catch (Exception e) {
                            ELog.e(tag, "sort BroadCastMsg error o1 = " + o1.toString() + "  o2 = " + o2.toString());
                        }
                        return 0;
                    }
                });
            }
            liveHistory.setBroadcastMsgs(broadCastMsgs);
        }

        //提问
        //记录观众自己提问的id，用于筛选私有回答
        List<String> selfQuestions = new ArrayList<>();

        JSONArray questionArray = meta.optJSONArray("question");
        if (questionArray != null && questionArray.length() > 0) {
            List<Question> qs = new ArrayList<>();
            // A malformed question entry throws out of the whole parse, unlike broadcasts, whose
            // errors are caught.
            for (int i = 0; i < questionArray.length(); i++) {
                Question item = new Question();
                item.setHistoryQuestion(questionArray.getJSONObject(i));
                qs.add(item);
                // viewer.getId() must be non-null here; a null question user id only makes equals
                // return false.
                if (viewer.getId().equals(item.getQuestionUserId())) {
                    selfQuestions.add(item.getId());
                }
            }
            //进行排序。
            if (qs.size() > 1) {
                Collections.sort(qs, new Comparator<Question>() {
                    @Override
                    public int compare(Question o1, Question o2) {
                        try {
                            Integer a = Integer.valueOf(o1.getTime());
                            Integer b = Integer.valueOf(o2.getTime());
                            return a.compareTo(b);
                        } catch (Exception e) {
                            ELog.e(tag, "sort questions error o1 = " + o1.toString() + "  o2 = " + o2.toString());
                        }
                        return 0;
                    }
                });
            }
            liveHistory.setQuestions(qs);
        }


        //互动回答
        JSONArray answer = meta.optJSONArray("answer");
        // Unlike the other sections, an empty answer array is still set, giving the history an
        // empty list rather than none.
        if (answer != null) {
            List<Answer> answerList = new ArrayList<>();
            for (int i = 0; i < answer.length(); i++) {

                // isPrivate and encryptId are required, and a missing one throws out of the whole
                // parse.
                int isPrivate = answer.getJSONObject(i).getInt("isPrivate");
                String encryptId = answer.getJSONObject(i).getString("encryptId");

                //如果是私有回答，判断一下是否是回答自己的提问。
                if (isPrivate != 1 || selfQuestions.contains(encryptId)) {
                    Answer item = new Answer();
                    item.setHistoryAnswer((JSONObject) answer.get(i));
                    answerList.add(item);
                }
            }
            //进行排序。
            Collections.sort(answerList, new Comparator<Answer>() {
                @Override
                public int compare(Answer o1, Answer o2) {
                    try {
                        Integer a = Integer.valueOf(o1.getReceiveTime());
                        Integer b = Integer.valueOf(o2.getReceiveTime());
                        return a.compareTo(b);
                    } catch (Exception e) {
                        ELog.e(tag, "sort Answer error o1 = " + o1.toString() + "  o2 = " + o2.toString());
                    }
                    return 0;
                }
            });
            liveHistory.setAnswers(answerList);
        }

        //恢复聊天
        JSONArray chatLog = meta.optJSONArray("chatLog");
        // Chat entries are parsed without a catch, so a malformed entry throws out of the whole
        // parse.
        if (chatLog != null && chatLog.length() > 0) {
            ArrayList<ChatMessage> chatMessageList = new ArrayList<>();
            for (int i = 0; i < chatLog.length(); i++) {
                ChatMessage item = new ChatMessage();
                item.setHistoryChat(chatLog.getJSONObject(i));
                chatMessageList.add(item);
            }
            //排序
            Collections.sort(chatMessageList, new Comparator<ChatMessage>() {
                @Override
                public int compare(ChatMessage o1, ChatMessage o2) {
                    try {
                        Integer a = Integer.valueOf(o1.getTime());
                        Integer b = Integer.valueOf(o2.getTime());
                        return a.compareTo(b);
                    } catch (Exception e) {
                        ELog.e(tag, "sort ChatMessage error o1 = " + o1.toString() + "  o2 = " + o2.toString());
                    }
                    return 0;
                }
            });
            liveHistory.setChatMessages(chatMessageList);
        }

        //直播时 ppt, 取最后一个翻页信息
        JSONArray pageChange = meta.optJSONArray("pageChange");
        if (pageChange != null) {
            try {
                if (pageChange.length() > 0) {
                    // Only the final entry of the array is parsed; the raw entry text is also kept
                    // on the PageInfo through setJsonString.
                    JSONObject pageChangeJSONObject = pageChange.getJSONObject(pageChange.length() - 1);
                    PageInfo pageInfo = new PageInfo();
                    pageInfo.setHistoryPageInfo(pageChangeJSONObject, true);
                    pageInfo.setJsonString(pageChangeJSONObject.toString());
                    liveHistory.setPageInfo(pageInfo);
                }
            } catch (JSONException e) {
                ELog.e(tag, String.format("historyPageChange:%s", e.toString()));
            }
        }

        //动画。 取最后一个动画数据
        JSONArray animationArray = meta.optJSONArray("animation");
        if (animationArray != null) {
            try {
                if (animationArray.length() > 0) {
                    // As with page changes, only the last animation entry is used, and a parse
                    // error leaves the animation unset.
                    JSONObject animationObject = animationArray.getJSONObject(animationArray.length() - 1);
                    ReplayStaticPageAnimation replayStaticPageAnimation = new ReplayStaticPageAnimation(animationObject);
                    liveHistory.setAnimation(replayStaticPageAnimation);
                }
            } catch (JSONException e) {
                ELog.e(tag, String.format("historyAnimation:%s", e.toString()));
            }
        }

        //画笔数据
        JSONArray drawArray = meta.optJSONArray("draw");
        if (drawArray != null) {
            // Draw data is kept unparsed as the array's JSON text; an empty array is still stored
            // as "[]".
            liveHistory.setDrawJson(drawArray.toString());
        }

        // Sections whose arrays are absent leave the matching LiveHistory fields unset.
        return liveHistory;
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMsg) {
        callback.onFailure(errorCode, errorMsg);
    }

    @Override
    public void onRequestSuccess(Object object) {
        callback.onSuccess((LiveHistory) object);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onHandleCode(int code, String message, Object object) {
        // Returning false lets finishTask dispatch to onRequestSuccess or onRequestFailed.
        return false;
    }
}
