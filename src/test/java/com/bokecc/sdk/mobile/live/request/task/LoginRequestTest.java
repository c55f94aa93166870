/*
 * Logs into a room and then sends a lottery commit against the local test server, turning each
 * callback into a string and checking the two results in order.
 */
package com.bokecc.sdk.mobile.live.request.task;

import static org.junit.Assert.assertEquals;

import com.bokecc.sdk.mobile.live.data.request.model.LoginResult;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.request.base.RequestCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.aniu.dzlc.TestApp;

/** Unused by app code: CC room requests through the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginRequestTest {

    /**
     * Turns every callback into one string in the list: a LoginResult gives its room name, any
     * other success its string value, and a failure its error message, so success and failure can
     * be checked together.
     */
    private static <T> RequestCallback<T> into(List<String> out) {
        return new RequestCallback<T>() {
            public void onSuccess(T result) {
                out.add(result instanceof LoginResult ? ((LoginResult) result).getRoomInfo().getName() : String.valueOf(result));
            }

            public void onFailure(int errorCode, String errorMsg) {
                out.add(errorMsg);
            }
        };
    }

    @Test
    public void roomLoginThenLotteryCommitWithoutLottery() {
        // The server has to be up before the first request is built.
        TestApp.server();
        List<String> out = new ArrayList<>();
        LoginInfo info = new LoginInfo();
        info.setUserId("cc-user");
        info.setRoomId("room1");
        new LoginRequest(info, into(out));
        // Requests answer on another thread, so the test waits for each result before it starts
        // the next request.
        TestApp.await(() -> out.size() == 1);
        new LotteryCommitRequest("acc", "room1", "lot1", "tok", Collections.emptyList(), into(out));
        TestApp.await(() -> out.size() == 2);
        // The second entry is the commit's message for a room with no lottery running.
        assertEquals(List.of("投顾直播间", "当前没有进行中的抽奖"), out);
    }
}
