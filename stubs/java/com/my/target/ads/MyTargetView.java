/*
 * Stand-in for the myTarget ads SDK (com.my.target:mytarget-sdk, not served by the Maven registry).
 * Only the members the ad-quality SDK calls; no ad is ever loaded.
 */
package com.my.target.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.my.target.common.models.IAdLoadingError;

/** Stand-in: the banner view; it never loads, so its listener hears no events. */
public class MyTargetView extends FrameLayout {
    private MyTargetViewListener listener;

    public MyTargetView(Context context) {
        super(context);
    }

    public MyTargetViewListener getListener() {
        return listener;
    }

    public void setListener(MyTargetViewListener listener) {
        this.listener = listener;
    }

    public interface MyTargetViewListener {
        void onLoad(MyTargetView ad);

        void onNoAd(IAdLoadingError error, MyTargetView ad);

        void onShow(MyTargetView ad);

        void onClick(MyTargetView ad);
    }
}
