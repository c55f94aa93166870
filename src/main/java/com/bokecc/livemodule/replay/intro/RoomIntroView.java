/*
 * Fills a replay intro panel from the replay SDK's room info. It inflates the layout, sets the
 * title to the room name, and puts a RoomDescView built from the room description into the content
 * area. Both constructors do all of this, and loadRoomInfo can be called again later.
 */
package com.bokecc.livemodule.replay.intro;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bokecc.livemodule.R;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;

import app.live.module.widget.RoomDescView;

public class RoomIntroView extends LinearLayout {

    public Context context;
    public TextView titleView;
    public LinearLayout contentLayer;

    public RoomIntroView(Context context) {
        super(context);
        this.context = context;
        loadRoomInfo();
    }

    public RoomIntroView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadRoomInfo();
    }

    public void loadRoomInfo() {
        try {
            LayoutInflater.from(context).inflate(R.layout.portrait_intro_layout, this, true);
            titleView = findViewById(R.id.tv_intro_title);
            contentLayer = findViewById(R.id.content_layer);

            // With no replay instance or no room info, the method returns right after inflation,
            // leaving the layout's default title and content.
            if (DWLiveReplay.getInstance() == null) {
                return;
            }
            if (DWLiveReplay.getInstance().getRoomInfo() == null) {
                return;
            }

            titleView.setText(DWLiveReplay.getInstance().getRoomInfo().getName());

            // Clearing first stops a repeated call from stacking a second description view.
            contentLayer.removeAllViews();
            contentLayer.addView(new RoomDescView(context, DWLiveReplay.getInstance().getRoomInfo().getDesc()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
