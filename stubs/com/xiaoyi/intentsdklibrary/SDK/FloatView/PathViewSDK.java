// Stand-in for the unavailable com.xiaoyi.intentsdklibrary library: draws a swipe path on a
// full-screen overlay window and removes it after the given time.
package com.xiaoyi.intentsdklibrary.SDK.FloatView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.WindowManager;

public class PathViewSDK extends TimedOverlaySDK {
    private static final PathViewSDK ourInstance = new PathViewSDK();

    public static PathViewSDK getInstance() {
        return ourInstance;
    }

    private PathViewSDK() {
    }

    public void show(Context context, final Path path, int ms) {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0x88FF4081);
        View view = new View(context.getApplicationContext()) {
            @Override
            protected void onDraw(Canvas canvas) {
                canvas.drawPath(path, paint);
            }
        };
        view.setContentDescription("PathViewSDK");
        WindowManager.LayoutParams params = NormalTopViewSDK.overlayParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, false);
        showFor(context, view, params, ms);
    }
}
