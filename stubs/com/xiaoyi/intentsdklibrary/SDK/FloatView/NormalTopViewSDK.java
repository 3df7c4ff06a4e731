// Stand-in for the unavailable com.xiaoyi.intentsdklibrary library: a plain tip bar at the top of
// the screen (overlay window). Also holds the overlay helpers the other float views of this package use.
package com.xiaoyi.intentsdklibrary.SDK.FloatView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public class NormalTopViewSDK {
    private static final NormalTopViewSDK ourInstance = new NormalTopViewSDK();

    public static NormalTopViewSDK getInstance() {
        return ourInstance;
    }

    private NormalTopViewSDK() {
    }

    private TextView mView;

    public void show(Context context, String tip) {
        if (mView == null) {
            TextView view = tipView(context, "NormalTopViewSDK");
            if (addOverlay(context, view, overlayParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, false))) {
                mView = view;
            }
        }
        if (mView != null) {
            mView.setText(tip);
        }
    }

    public void hide() {
        removeOverlay(mView);
        mView = null;
    }

    static TextView tipView(Context context, String name) {
        TextView view = new TextView(context.getApplicationContext());
        view.setContentDescription(name);
        view.setBackgroundColor(0xCC000000);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    static WindowManager.LayoutParams overlayParams(int width, int height, boolean touchable) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | (touchable ? 0 : WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.TOP | Gravity.START;
        params.width = width;
        params.height = height;
        return params;
    }

    /** Adds the view as an overlay window; false when the window cannot be added (no overlay permission). */
    static boolean addOverlay(Context context, View view, WindowManager.LayoutParams params) {
        try {
            windowManager(view).addView(view, params);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    static void removeOverlay(View view) {
        if (view == null) {
            return;
        }
        try {
            windowManager(view).removeView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static WindowManager windowManager(View view) {
        return (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
    }
}
