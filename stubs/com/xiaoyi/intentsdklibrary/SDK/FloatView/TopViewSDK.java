// Stand-in for the unavailable com.xiaoyi.intentsdklibrary library: the top tip bar (style 3) with a paused state
// (overlay window; the text turns yellow while paused). TopViewSDKShort is its short form.
package com.xiaoyi.intentsdklibrary.SDK.FloatView;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

public class TopViewSDK {
    private static final TopViewSDK ourInstance = new TopViewSDK(false);

    public static TopViewSDK getInstance() {
        return ourInstance;
    }

    private final boolean mShort;

    TopViewSDK(boolean isShort) {
        mShort = isShort;
    }

    private TextView mView;
    private boolean mPaused;

    public void show(Context context, String tip) {
        if (mView == null) {
            TextView view = NormalTopViewSDK.tipView(context, getClass().getSimpleName());
            WindowManager.LayoutParams params = NormalTopViewSDK.overlayParams(mShort ? WindowManager.LayoutParams.WRAP_CONTENT
                    : WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
            if (mShort) {
                view.setSingleLine(true);
                view.setEllipsize(TextUtils.TruncateAt.END);
                params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            }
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
