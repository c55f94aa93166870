/*
 * Shows a 30dp spinner bitmap that turns in place. Attaching to a window sets the attached flag
 * and posts a SpinnerTicker, which updates the rotation field through the static accessors and
 * reposts itself while the flag holds. Each draw rotates the canvas about the view centre by that
 * angle.
 */
package com.bramelio.wechatpay.plugin.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

public final class SpinnerView extends ImageView implements SpinnerSpeed{
    private float rotation;
    private int delay;
    private boolean attached;
    private Runnable spinRunnable;

    public SpinnerView(Context context){
        super(context);
        Context context1 = getContext();
        Bitmap bitmap;
        // The cast requires the loader to return a BitmapDrawable; any other drawable throws
        // ClassCastException here.
        bitmap = ((BitmapDrawable)ResourceLoader.loadDrawable(context1, "kprogresshud_spinner.png")).getBitmap();
        setImageBitmap(Bitmap.createScaledBitmap(bitmap, DensityUtil.dpToPx(context1, 30F), DensityUtil.dpToPx(context1, 30F), true));
        // Default gap between 30-degree steps, in milliseconds.
        delay = 100;
        spinRunnable = new SpinnerTicker(this);
    }

    public static float getSpinAngle(SpinnerView view){
        return view.rotation;
    }

    public static void setSpinAngle(SpinnerView view, float v){
        view.rotation = v;
    }

    public static boolean isAttached(SpinnerView view){
        return view.attached;
    }

    public static int getDelay(SpinnerView view){
        return view.delay;
    }

    @Override
    public final void onAttachedToWindow(){
        super.onAttachedToWindow();
        attached = true;
        post(spinRunnable);
    }

    @Override
    public final void onDetachedFromWindow(){
        // Clearing the flag does not remove an already posted ticker, so one more step may still
        // run.
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas){
        // The rotation must come before super.onDraw so the image is painted onto the rotated
        // canvas.
        canvas.rotate(rotation, getWidth() / 2, getHeight() / 2);
        super.onDraw(canvas);
    }

    /**
     * Speed 1 gives 83 ms and speed 2 gives 41 after truncation; a speed of 0 yields
     * Integer.MAX_VALUE.
     */
    @Override
    public final void setSpeed(float f){
        // Frame delay in milliseconds shrinks as the speed grows
        delay = (int)(83F / f);
    }
}
