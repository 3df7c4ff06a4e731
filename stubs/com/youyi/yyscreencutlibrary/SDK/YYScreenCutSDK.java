// Stand-in for the unavailable com.youyi.yyscreencutlibrary library (screen capture is a device
// service): gives at once a plain white bitmap of the screen size; the "picked" rectangle is the
// centre half of the screen.
package com.youyi.yyscreencutlibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;

public class YYScreenCutSDK {
    private static final YYScreenCutSDK ourInstance = new YYScreenCutSDK();

    public static YYScreenCutSDK getInstance() {
        return ourInstance;
    }

    private YYScreenCutSDK() {
    }

    public void cutFull(Context context, OnCutListener listener) {
        listener.result(true, screenBitmap(context));
    }

    public void cutRect(Context context, String tip, OnCutListener listener) {
        Rect rect = centreRect(context);
        listener.result(true, Bitmap.createBitmap(screenBitmap(context), rect.left, rect.top, rect.width(), rect.height()));
    }

    public void getRectData(Context context, String tip, OnRectListener listener) {
        listener.result(true, centreRect(context));
    }

    private Bitmap screenBitmap(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }

    private Rect centreRect(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int w = metrics.widthPixels;
        int h = metrics.heightPixels;
        return new Rect(w / 4, h / 4, w * 3 / 4, h * 3 / 4);
    }

    public interface OnCutListener {
        void result(boolean success, Bitmap bitmap);
    }

    public interface OnRectListener {
        void result(boolean success, Rect rect);
    }
}
