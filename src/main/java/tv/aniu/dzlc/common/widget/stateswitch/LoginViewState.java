/*
 * Builds the prompt in code on each show, as a centred vertical column of a tip text and a
 * tappable login text, then hands it to the layout to replace any earlier state view.
 */
package tv.aniu.dzlc.common.widget.stateswitch;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.aniu.dzlc.common.R;

/**
 * Asks the user to log in; the login button (id login) goes to the listener.
 */
public class LoginViewState implements ViewState {
    private final View.OnClickListener mListener;

    public LoginViewState(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void show(StateLayout layout) {
        LinearLayout view = new LinearLayout(layout.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        TextView tip = new TextView(layout.getContext());
        tip.setText("登录后查看");
        view.addView(tip);
        TextView login = new TextView(layout.getContext());
        login.setId(R.id.login);
        login.setText("登录");
        login.setTextColor(0xFF931111);
        // The padding is in pixels, so the touch area varies with screen density.
        login.setPadding(40, 20, 40, 20);
        login.setOnClickListener(mListener);
        view.addView(login);
        layout.showStateView(view);
    }
}
