// Stand-in for the unavailable com.xiaoyi.intentsdklibrary library: the short top tip (style 2) with a paused state
// (overlay window; the text turns yellow while paused).
package com.xiaoyi.intentsdklibrary.SDK.FloatView;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

public class TopViewSDKShort {
    private static final TopViewSDKShort ourInstance = new TopViewSDKShort();

    public static TopViewSDKShort getInstance() {
        return ourInstance;
    }

    private TopViewSDKShort() {
    }

    private TextView mView;
    private boolean mPaused;

    public void show(Context context, String tip) {
        if (mView == null) {
            TextView view = NormalTopViewSDK.tipView(context, "TopViewSDKShort");
            view.setSingleLine(true);
            view.setEllipsize(TextUtils.TruncateAt.END);
            WindowManager.LayoutParams params = NormalTopViewSDK.overlayParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            if (NormalTopViewSDK.addOverlay(context, view, params)) {
                mView = view;
            }
        }
        if (mView != null) {
            mView.setText(tip);
            mView.setTextColor(mPaused ? Color.YELLOW : Color.WHITE);
        }
    }

    public void hide() {
        NormalTopViewSDK.removeOverlay(mView);
        mView = null;
        mPaused = false;
    }

    public void pause() {
        mPaused = true;
        if (mView != null) {
            mView.setTextColor(Color.YELLOW);
        }
    }

    public void resume() {
        mPaused = false;
        if (mView != null) {
            mView.setTextColor(Color.WHITE);
        }
    }
}
