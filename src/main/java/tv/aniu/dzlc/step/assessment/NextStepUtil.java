package tv.aniu.dzlc.step.assessment;

import android.app.Activity;
import android.content.Intent;

import tv.aniu.dzlc.step.contract.ContractActivity;
import tv.aniu.dzlc.step.contract.ContractDetailActivity;
import tv.aniu.dzlc.step.contract.SignProcessActivity;
import tv.aniu.dzlc.step.information.InformationActivity;

/**
 * Opens the screen for the next step of the signing process and closes the current one. Status
 * ranges as in SignProcessActivity: 0 edit customer info; 1-4 sign the first agreement; 5 risk
 * assessment; 6-9 sign the assessment; 10-17 sign the contract. Within each signing range the
 * "sign" and "sign again" states open the signing screen, the others (generating, checking) the
 * process overview.
 */
public class NextStepUtil {

    public static void onNext(Activity activity, int status, String contractNo) {
        Intent intent;
        if (status == 0) {
            intent = new Intent(activity, InformationActivity.class).putExtra("process", "anztProcess");
        } else if (status == 5) {
            intent = new Intent(activity, AssessmentActivity.class).putExtra("process", "anztProcess");
        } else if (status == 2 || status == 3 || status == 7 || status == 8) {
            intent = new Intent(activity, ContractDetailActivity.class).putExtra("number", contractNo);
        } else if (status == 11 || status == 12 || status == 15 || status == 16) {
            intent = new Intent(activity, ContractActivity.class);
        } else {
            // No single order is known here: an empty number tracks all of the user's signing.
            intent = new Intent(activity, SignProcessActivity.class).putExtra("number", "");
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
