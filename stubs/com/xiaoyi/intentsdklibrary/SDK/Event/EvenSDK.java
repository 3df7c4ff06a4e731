// Stand-in for the unavailable com.xiaoyi.intentsdklibrary library: key events (fed through
// onKeyEvent by the accessibility key filter) and screen on/off events.
package com.xiaoyi.intentsdklibrary.SDK.Event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;

import com.xiaoyi.intentsdklibrary.KeyClickBean;
import com.xiaoyi.intentsdklibrary.KeyClickBean.KeyClickType;

public class EvenSDK {
    private static final EvenSDK ourInstance = new EvenSDK();

    public static EvenSDK getInstance() {
        return ourInstance;
    }

    private EvenSDK() {
    }

    private OnKeyClickListener mOnKeyClickListener;
    private onScreenEventListener mOnScreenEventListener;
    private Context mContext;
    private BroadcastReceiver mScreenReceiver;

    public void setOnKeyClickListener(OnKeyClickListener onKeyClickListener) {
        mOnKeyClickListener = onKeyClickListener;
    }

    public void setOnScreenListener(Context context, onScreenEventListener listener) {
        mOnScreenEventListener = listener;
        if (mScreenReceiver != null) {
            return;
        }
        mContext = context.getApplicationContext();
        mScreenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (mOnScreenEventListener == null) {
                    return;
                }
                if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    mOnScreenEventListener.onResult(ScreenType.SCREEN_OFF);
                } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                    mOnScreenEventListener.onResult(ScreenType.SCREEN_ON);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        mContext.registerReceiver(mScreenReceiver, filter);
    }

    public void onDestory() {
        if (mScreenReceiver != null) {
            mContext.unregisterReceiver(mScreenReceiver);
            mScreenReceiver = null;
        }
    }

    /**
     * Entry for the accessibility key filter: maps the key to a KeyClickBean and calls the listener.
     */
    public void onKeyEvent(KeyEvent event) {
        KeyClickType type = null;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                type = pick(event, KeyClickType.Volume_Up_Action_Down, KeyClickType.Volume_Up_Action_Up, null);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                type = pick(event, KeyClickType.Volume_Down_Action_Down, KeyClickType.Volume_Down_Action_Up, null);
                break;
            case KeyEvent.KEYCODE_HOME:
                type = pick(event, KeyClickType.Home_Action_Down, KeyClickType.Home_Action_Up, KeyClickType.HomeLongClick);
                break;
            case KeyEvent.KEYCODE_BACK:
                type = pick(event, KeyClickType.Back_Action_Down, KeyClickType.Back_Action_Up, KeyClickType.BackLongClick);
                break;
            case KeyEvent.KEYCODE_APP_SWITCH:
                type = pick(event, KeyClickType.Recent_Action_Down, KeyClickType.Recent_Action_Up, KeyClickType.RecentLongClick);
                break;
        }
        if (type != null && mOnKeyClickListener != null) {
            mOnKeyClickListener.onResult(new KeyClickBean(type));
        }
    }

    private static KeyClickType pick(KeyEvent event, KeyClickType down, KeyClickType up, KeyClickType longClick) {
        if (longClick != null && event.isLongPress()) {
            return longClick;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            return down;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            return up;
        }
        return null;
    }

    public interface OnKeyClickListener {
        void onResult(KeyClickBean bean);
    }

    public interface onScreenEventListener {
        void onResult(ScreenType type);
    }

    public enum ScreenType {
        SCREEN_OFF, SCREEN_ON
    }
}
