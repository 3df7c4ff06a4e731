// Stand-in for the unavailable com.lmiot.floatviewsdklibrary library: the float menu ball. A
// touch that moves over 30 px reports its main direction, otherwise CLICK; held over 800 ms it is
// a long gesture. The result goes to YYFloatButton's listener.
package com.lmiot.floatviewsdklibrary.View;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.lmiot.floatviewsdklibrary.SDK.YYFloatButton;

public class FloatView extends View {
    private static final int MOVE_THRESHOLD = 30;
    private static final long LONG_TIME = 800;
    private float mDownX, mDownY;
    private long mDownTime;

    public enum Mode { UP, DOWN, LEFT, RIGHT, CLICK, NONE }

    public FloatView(Context context) {
        super(context);
        GradientDrawable ball = new GradientDrawable();
        ball.setShape(GradientDrawable.OVAL);
        ball.setColor(Color.argb(160, 60, 60, 60));
        ball.setStroke((int) (3 * context.getResources().getDisplayMetrics().density), Color.WHITE);
        setBackground(ball);
        setContentDescription("float_ball");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mDownTime = event.getEventTime();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                Mode mode;
                if (Math.max(Math.abs(dx), Math.abs(dy)) > MOVE_THRESHOLD) {
                    if (Math.abs(dx) > Math.abs(dy)) {
                        mode = dx < 0 ? Mode.LEFT : Mode.RIGHT;
                    } else {
                        mode = dy < 0 ? Mode.UP : Mode.DOWN;
                    }
                } else {
                    mode = Mode.CLICK;
                }
                boolean isLong = event.getEventTime() - mDownTime > LONG_TIME;
                YYFloatButton.OnDirectListenerRightTime listener = YYFloatButton.getmOnDirectListenerRightTime();
                if (listener != null) {
                    listener.result(isLong, mode);
                }
                return true;
        }
        return true;
    }
}
