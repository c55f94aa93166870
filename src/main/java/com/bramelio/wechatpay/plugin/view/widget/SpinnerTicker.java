/*
 * Keeps a SpinnerView turning: each run steps the view's angle, redraws it, and posts itself again
 * after the view's delay, but only while the view is still attached.
 */
package com.bramelio.wechatpay.plugin.view.widget;

public final class SpinnerTicker implements Runnable{
    public final SpinnerView owner;

    public SpinnerTicker(SpinnerView view){
        owner = view;
    }

    @Override
    public final void run(){
        // Advance the spinner by 30 degrees and wrap around at a full turn
        SpinnerView.setSpinAngle(owner, SpinnerView.getSpinAngle(owner) + 3F * 10F);
        SpinnerView spinnerview = owner;
        // For example, 350 plus 30 gives 380, which is stored as 20; exactly 360 becomes 0.
        SpinnerView.setSpinAngle(spinnerview, SpinnerView.getSpinAngle(owner) < 36F * 10F ? SpinnerView.getSpinAngle(owner) : SpinnerView.getSpinAngle(owner) - 36F * 10F);
        owner.invalidate();
        // Once the view detaches, the chain ends here because nothing is reposted.
        if(SpinnerView.isAttached(owner))
            owner.postDelayed(this, SpinnerView.getDelay(owner));
    }
}
