// Stand-in for the unavailable com.lmiot.floatviewsdklibrary library: shows and hides the float
// menu ball (a FloatView overlay window at the right edge of the screen) and holds the listener
// that receives its gestures.
package com.lmiot.floatviewsdklibrary.SDK;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import com.lmiot.floatviewsdklibrary.View.FloatView;

public class YYFloatButton {
    private static FloatView sFloatView;
    private static WindowManager sWindowManager;
    private static OnDirectListenerRightTime sListener;

    public static void show(Context context) {
        if (sFloatView != null) {
            return;
        }
        Context app = context.getApplicationContext();
        sWindowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        int size = (int) (50 * app.getResources().getDisplayMetrics().density);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        lp.format = PixelFormat.TRANSLUCENT;
        lp.gravity = Gravity.TOP | Gravity.END;
        lp.x = 0;
        lp.y = app.getResources().getDisplayMetrics().heightPixels / 3;
        lp.width = size;
        lp.height = size;
        FloatView view = new FloatView(app);
        sWindowManager.addView(view, lp);
        sFloatView = view;
    }

    public static void hide() {
        if (sFloatView != null) {
            sWindowManager.removeView(sFloatView);
            sFloatView = null;
        }
    }

    public static void setmOnDirectListenerRightTime(OnDirectListenerRightTime listener) {
        sListener = listener;
    }

    // Read by the ball when a gesture ends.
    public static OnDirectListenerRightTime getmOnDirectListenerRightTime() {
        return sListener;
    }

    public interface OnDirectListenerRightTime {
        void result(boolean isLong, FloatView.Mode mode);
    }
}
