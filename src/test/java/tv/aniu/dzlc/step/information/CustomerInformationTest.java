/*
 * Exercises the customer information form, a RecyclerView whose rows are addressed by adapter
 * position. open logs in and waits for the form to load, row, type and fill enter data, and submit
 * taps the submit row and returns the latest toast. One test submits a valid form, follows the
 * success screen into the product flow and reopens the form to see the data kept. The other
 * submits repeatedly to hit each validation message in turn. Each open call resets the fields a
 * and form.
 */
package tv.aniu.dzlc.step.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.TestApp;
import tv.aniu.dzlc.step.Screen;
import tv.aniu.dzlc.weidgt.ProductFlowDialog;

/** The customer information form - input, option, address and checkbox rows - its checks, and what follows. */
@RunWith(RobolectricTestRunner.class)
public class CustomerInformationTest {

    private InformationActivity a;
    private RecyclerView form;

    private InformationActivity open(String mobile) {
        TestApp.loginAs(mobile);
        a = TestApp.<InformationActivity>open("app://informationactivity").get();
        form = a.findViewById(R.id.layout_information_list);
        TestApp.await(() -> Screen.text(form).contains("13800") && Screen.text(form).contains("提交"));
        return a;
    }

    /**
     * Screen.text is read before the lookup because findViewHolderForAdapterPosition gives null
     * for a position with no bound view.
     */
    private View row(int position) {
        Screen.text(form);
        return form.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Focus is cleared and requested again before setText, so the input is the focused view when
     * its text changes.
     */
    private void type(int position, String text) {
        EditText input = row(position).findViewById(R.id.tv_content);
        input.clearFocus();
        input.requestFocus();
        input.setText(text);
    }

    /**
     * Fills every required row except email and the confirmation box. Row 4's first choice opens a
     * dialog that must be confirmed.
     */
    private void fill(String idNumber) {
        type(0, "孙雨桐");
        type(1, idNumber);
        Screen.tap(form, "女");
        ((ViewGroup) row(4).findViewById(R.id.tv_orther_content)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        Screen.tap(form, "职员");
        Screen.tap(form, "10-50万");
        Screen.tap(form, "股票");
    }

    private String submit() {
        Screen.tap(form, "提交");
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aFilledFormIsKeptAndTheServiceFlowGoesOn() {
        open("13800001032");
        fill("11010519491231002X");
        type(5, "syt@example.com");
        ((CheckBox) row(9).findViewById(R.id.cb_guarantee)).setChecked(true);
        submit();
        TestApp.await(a::isFinishing);

        InformationSuccessActivity done = TestApp.<InformationSuccessActivity>start(Screen.started(a)).get();
        TestApp.await(() -> done.findViewById(R.id.btn_go).getVisibility() == View.VISIBLE);
        Screen.tap(done.findViewById(R.id.btn_go));
        TestApp.await(() -> ShadowDialog.getLatestDialog() instanceof ProductFlowDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        Intent next = Screen.started(done);
        assertEquals("app://contractactivity", next.getDataString());

        // Opening the form again for the same user shows the saved ID number and email. The
        // confirmation row is gone once the information is on file.
        open("13800001032");
        TestApp.await(() -> Screen.text(form).contains("11010519491231002X"));
        String shown = Screen.text(form);
        assertTrue(shown, shown.contains("11010519491231002X") && shown.contains("syt@example.com"));
        assertFalse(shown.contains("我确认以上信息真实有效"));
    }

    @Test
    public void theFormChecksConfirmationIdNumberAndRequiredFields() {
        open("13800009501");
        // The checks come in a fixed order: first the unticked box, then a badly formed ID number,
        // then an empty required row, since email is never typed here. Each step fixes only the
        // previous error.
        assertEquals(a.getString(R.string.check_ensure_hint), submit());
        ((CheckBox) row(9).findViewById(R.id.cb_guarantee)).setChecked(true);
        fill("110105194912310021");
        // The two ID numbers differ only in the last character. Only the one ending in X passes
        // the format check.
        assertEquals(a.getString(R.string.idcard_format_error), submit());
        type(1, "11010519491231002X");
        assertEquals(a.getString(R.string.check_null_information_hint), submit());
        assertFalse(a.isFinishing());
    }
}
