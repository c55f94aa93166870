/*
 * Holds one mutable View reference, replaced through setView.
 */
package app.view;

import android.view.View;

/**
 * 视图句柄封装
 */

public class ViewWrapper {
    public View view;

    public void setView(View view) {
        this.view = view;
    }
}
