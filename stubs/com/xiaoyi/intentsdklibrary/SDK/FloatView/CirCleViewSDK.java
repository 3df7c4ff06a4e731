// Stand-in for the unavailable com.xiaoyi.intentsdklibrary library: draws a small circle at a tap
// point as an overlay window and removes it after the given time.
package com.xiaoyi.intentsdklibrary.SDK.FloatView;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.WindowManager;

public class CirCleViewSDK extends TimedOverlaySDK {
    private static final CirCleViewSDK ourInstance = new CirCleViewSDK();

    public static CirCleViewSDK getInstance() {
        return ourInstance;
    }

    private CirCleViewSDK() {
    }

    public void show(Context context, int x, int y, int ms) {
        int size = (int) (30 * context.getResources().getDisplayMetrics().density);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0x88FF4081);
        View view = new View(context.getApplicationContext());
        view.setContentDescription("CirCleViewSDK");
        view.setBackground(circle);
        WindowManager.LayoutParams params = NormalTopViewSDK.overlayParams(size, size, false);
        params.x = x - size / 2;
        params.y = y - size / 2;
        showFor(context, view, params, ms);
    }
}
