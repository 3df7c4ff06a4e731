// Stand-in for the unavailable com.xiaoyi.intentsdklibrary library: an overlay window that shows one
// view for a given time and then removes it (the tap circle and the swipe path).
package com.xiaoyi.intentsdklibrary.SDK.FloatView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

abstract class TimedOverlaySDK {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };
    private View mView;

    void showFor(Context context, View view, WindowManager.LayoutParams params, int ms) {
        hide();
        if (NormalTopViewSDK.addOverlay(context, view, params)) {
            mView = view;
            mHandler.postDelayed(mHideRunnable, ms);
        }
    }

    public void hide() {
        mHandler.removeCallbacks(mHideRunnable);
        NormalTopViewSDK.removeOverlay(mView);
        mView = null;
    }
}
