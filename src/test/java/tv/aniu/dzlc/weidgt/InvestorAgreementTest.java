/*
 * Walks through a new user's first question. Submitting in AskOnlineActivity shows a
 * WenGuPiaoCheckDialog. Confirming without ticking the box only produces a toast, while ticking
 * and then confirming closes the dialog and marks the local user as confirmed. The test then asks
 * the server itself, through AnztApi.hasConfirmedNew with productType 199, and expects true, so
 * the consent must have been stored remotely as well as locally.
 */
package tv.aniu.dzlc.weidgt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.step.Screen;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wgp.ask.AskOnlineActivity;

/** Before the first question the investor agreements must be ticked and confirmed with the server, once. */
@RunWith(RobolectricTestRunner.class)
public class InvestorAgreementTest {

    @Test
    public void theFirstQuestionAsksForConsentOnce() {
        TestApp.loginAs("13800009701");
        // The id picks the adviser; the wait for the adviser's name shows the screen has loaded
        // its data before a question is typed.
        AskOnlineActivity ask = TestApp.<AskOnlineActivity>start(new Intent(RuntimeEnvironment.getApplication(),
                AskOnlineActivity.class).putExtra("id", "a2001")).get();
        TestApp.await(() -> Screen.text(ask).contains("陈明远"));
        ((EditText) ask.findViewById(R.id.etQuestion)).setText("中报行情下券商板块还能持有吗？");
        Screen.tap(ask.findViewById(R.id.btnSubmit));

        WenGuPiaoCheckDialog consent = (WenGuPiaoCheckDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof WenGuPiaoCheckDialog).findFirst().get();
        assertTrue(Screen.text(consent.getWindow().getDecorView()).contains("《问股票风险揭示书》"));
        // With the box unticked, confirm must only toast; the dialog stays open for the next step.
        consent.findViewById(R.id.confirm_tv).performClick();
        assertEquals("请同意协议", ShadowToast.getTextOfLatestToast());

        ((CheckBox) consent.findViewById(R.id.cbAgree)).setChecked(true);
        Screen.tap(consent.findViewById(R.id.confirm_tv));
        TestApp.await(() -> !consent.isShowing());
        // The local user's flag is set by the time the dialog has closed.
        assertTrue(UserManager.getInstance().getUser().isConfirmed());

        // The query carries the same uid, so a true reply can only come from the consent just
        // given.
        HashMap<String, String> asked = new HashMap<>();
        asked.put("aniuUid", UserManager.getInstance().getAniuUid());
        asked.put("productType", "199");
        // A one-element array lets the anonymous callback hand its value out; null means no reply
        // yet, which the wait below depends on.
        Boolean[] kept = new Boolean[1];
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).hasConfirmedNew(asked).execute(new Callback4Data<Boolean>() {
            @Override
            public void onResponse(Boolean confirmed) {
                kept[0] = confirmed;
            }
        });
        TestApp.await(() -> kept[0] != null);
        assertTrue("the server kept the consent", kept[0]);
    }
}
