/*
 * Wraps one replay DocView that fills this LinearLayout with scrolling disabled. Either
 * constructor creates it and hands it to the ReplayViewManager singleton when that singleton
 * exists.
 */
package com.bokecc.livemodule.replay.doc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bokecc.sdk.mobile.live.widget.DocView;

import app.live.module.replay.ReplayViewManager;

public class DocViewContainer extends LinearLayout {
    public Context context;

    public DocView docView;

    public DocViewContainer(Context context) {
        super(context);
        this.context = context;
        initDocView();
    }

    public DocViewContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initDocView();
    }

    /**
     * Final, so the call from the constructors cannot reach a subclass override. Each call adds
     * another DocView, so it is meant to run once per container.
     */
    public final void initDocView() {
        docView = new DocView(context);
        docView.setScrollable(false);
        docView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(docView);
        // A null manager leaves the DocView added but not registered anywhere.
        ReplayViewManager manager = ReplayViewManager.getInstance();
        if (manager != null) {
            manager.setDocView(docView);
        }
    }
}
