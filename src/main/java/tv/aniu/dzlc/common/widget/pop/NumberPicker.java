/*
 * Lets callers register a listener typed to this subclass; the framework still invokes the
 * platform callback, which the listener interface forwards to the narrower overload.
 */
package tv.aniu.dzlc.common.widget.pop;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Android's NumberPicker whose change listener receives this class.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public interface OnValueChangeListener extends android.widget.NumberPicker.OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);

        @Override
        default void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
            // The cast holds for listeners registered through this class's setter, since the
            // platform passes in the picker the listener was set on.
            onValueChange((NumberPicker) picker, oldVal, newVal);
        }
    }

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        super.setOnValueChangedListener(listener);
    }
}
