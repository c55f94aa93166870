/*
 * Wraps the listener in a TextWatcher that forwards only onTextChanged, passing the whole current
 * text. Each call adds another watcher, so calling setOnTextChangedListener twice leaves both
 * listeners notified.
 */
package tv.aniu.dzlc.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that reports each text change to one OnTextChangedListener.
 */
public class MyEditText extends AppCompatEditText {

    public interface OnTextChangedListener {
        void onTextChanged(CharSequence text);
    }

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTextChangedListener(final OnTextChangedListener listener) {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This fires for every change, including text set from code, and s already holds
                // the new text.
                listener.onTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
