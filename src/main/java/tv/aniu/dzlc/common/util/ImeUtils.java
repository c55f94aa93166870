/*
 * Soft keyboard helpers that show the keyboard for a view, hide it when a touch lands outside the
 * focused text field, and clear the input method manager's references to a finishing activity's
 * views. Each one gets the InputMethodManager from the given context, and a missing service makes
 * it skip the keyboard call.
 */
package tv.aniu.dzlc.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Field;

/**
 * Soft keyboard helpers.
 */
public class ImeUtils {

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void showIme(View view) {
        // The view needs focus for the input method to attach to it.
        view.requestFocus();
        InputMethodManager imm = imm(view.getContext());
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * On a touch down outside the focused text field, hides the keyboard and returns true.
     */
    public static boolean hideImeOutside(Activity activity, MotionEvent ev) {
        // Only the down event decides, so the later move and up events of the same gesture always
        // return false.
        if (ev.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        View focus = activity.getCurrentFocus();
        if (!(focus instanceof EditText)) {
            return false;
        }
        Rect rect = new Rect();
        focus.getGlobalVisibleRect(rect);
        // Raw coordinates are screen-based, like the global visible rect, so the two can be
        // compared directly; a touch inside the field leaves the keyboard open.
        if (rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
            return false;
        }
        InputMethodManager imm = imm(activity);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        // Also takes the cursor out of the field after the keyboard is hidden.
        focus.clearFocus();
        return true;
    }

    /**
     * Clears the input method manager's references to views of the finishing activity, so it
     * does not keep the activity alive.
     */
    public static void fixInputMethodManagerLeak(Context context) {
        InputMethodManager imm = imm(context);
        if (imm == null) {
            return;
        }
        // These are private framework fields read by reflection; a field that is absent or
        // inaccessible on a device throws, the empty catch swallows it, and the loop goes on to
        // the next name.
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                // Only views that belong to this context are cleared, so a field pointing at
                // another window's view is left alone.
                if (value instanceof View && ((View) value).getContext() == context) {
                    field.set(imm, null);
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
