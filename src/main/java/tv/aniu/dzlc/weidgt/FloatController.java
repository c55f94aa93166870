/*
 * Player controller for a floating window. It supplies no layout resource and, after the base
 * controller's own set-up, adds a single PipControlView as its control component.
 */
package tv.aniu.dzlc.weidgt;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.GestureVideoController;

/**
 * Controller of the floating player window: only the compact PipControlView.
 */
public class FloatController extends GestureVideoController {

    public FloatController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 instead of a layout resource; the controls come from initView alone.
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        addControlComponent(new PipControlView(getContext()));
    }
}
