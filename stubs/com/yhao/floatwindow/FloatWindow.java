// Stand-in for the unavailable com.yhao.floatwindow library: a static registry of draggable
// overlay windows keyed by tag. A window is added through WindowManager at the position saved in
// FloatUtil; a drag moves it, saves the new x/y and posts ChangeViewXYBean. Taps and long presses
// still reach the view's own listeners.
package com.yhao.floatwindow;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class FloatWindow {
    private static final Map<String, IFloatWindow> sWindows = new HashMap<>();

    public static Builder with(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public static IFloatWindow get(String tag) {
        return sWindows.get(tag);
    }

    public static void destroy(String tag) {
        IFloatWindow window = sWindows.remove(tag);
        if (window != null) {
            window.hide();
        }
    }

    public static class Builder {
        private final Context mContext;
        private View mView;
        private String mTag;
        private int mWidth = WindowManager.LayoutParams.WRAP_CONTENT;
        private int mHeight = WindowManager.LayoutParams.WRAP_CONTENT;

        Builder(Context context) {
            mContext = context;
        }

        public Builder setView(View view) { mView = view; return this; }
        public Builder setTag(String tag) { mTag = tag; return this; }
        public Builder setWidth(int width) { mWidth = width; return this; }
        public Builder setHeight(int height) { mHeight = height; return this; }
        // Move type, desktop flag and move animation are accepted; windows stay where they are dropped.
        public Builder setMoveType(int moveType) { return this; }
        /**
         * The real library uses this flag to keep the window on screen while the app is in the
         * background; this stub ignores it, so a window stays added until hide() or destroy()
         * removes it.
         */
        public Builder setDesktopShow(boolean show) { return this; }
        public Builder setMoveStyle(long duration, TimeInterpolator interpolator) { return this; }

        public void build() {
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            lp.format = PixelFormat.TRANSLUCENT;
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.x = (int) FloatUtil.getFloatX(mContext, mTag);
            lp.y = (int) FloatUtil.getFloatY(mContext, mTag);
            lp.width = mWidth;
            lp.height = mHeight;
            IFloatWindow window = new IFloatWindow(mContext, mView, mTag, lp);
            sWindows.put(mTag, window);
            window.show();
        }
    }

    // Handle of one window; hide() removes it from WindowManager, show() adds it back.
    public static class IFloatWindow {
        private final Context mContext;
        private final View mView;
        private final String mTag;
        private final WindowManager.LayoutParams mParams;
        private final WindowManager mWindowManager;
        private boolean mShowing;

        IFloatWindow(Context context, View view, String tag, WindowManager.LayoutParams params) {
            mContext = context;
            mView = view;
            mTag = tag;
            mParams = params;
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            mView.setOnTouchListener(new DragListener());
        }

        public void show() {
            if (!mShowing) {
                mWindowManager.addView(mView, mParams);
                mShowing = true;
            }
        }

        public void hide() {
            if (mShowing) {
                mWindowManager.removeView(mView);
                mShowing = false;
            }
        }

        public void updateSize(int width, int height) {
            mParams.width = width;
            mParams.height = height;
            if (mShowing) {
                mWindowManager.updateViewLayout(mView, mParams);
            }
        }

        public boolean isShowing() {
            return mShowing;
        }

        public View getView() {
            return mView;
        }

        private class DragListener implements View.OnTouchListener {
            private final int mSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
            private float mDownRawX, mDownRawY;
            private int mDownX, mDownY;
            private boolean mDragging;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownRawX = event.getRawX();
                        mDownRawY = event.getRawY();
                        mDownX = mParams.x;
                        mDownY = mParams.y;
                        mDragging = false;
                        // A view without click listeners would not get the rest of the gesture.
                        return !v.isClickable() && !v.isLongClickable();
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - mDownRawX;
                        float dy = event.getRawY() - mDownRawY;
                        if (!mDragging && Math.max(Math.abs(dx), Math.abs(dy)) > mSlop) {
                            mDragging = true;
                            // Cancel the view's pending click and long press.
                            MotionEvent cancel = MotionEvent.obtain(event);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            v.onTouchEvent(cancel);
                            cancel.recycle();
                        }
                        if (mDragging) {
                            mParams.x = mDownX + (int) dx;
                            mParams.y = mDownY + (int) dy;
                            if (mShowing) {
                                mWindowManager.updateViewLayout(mView, mParams);
                            }
                        }
                        return mDragging;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (mDragging) {
                            mDragging = false;
                            FloatUtil.setFloatXY(mContext, mTag, mParams.x, mParams.y);
                            EventBus.getDefault().post(new ChangeViewXYBean(mTag));
                            return true;
                        }
                        return false;
                }
                return mDragging;
            }
        }
    }
}
