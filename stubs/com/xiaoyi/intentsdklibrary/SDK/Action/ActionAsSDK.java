// Stand-in for the unavailable com.xiaoyi.intentsdklibrary library: the accessibility action engine.
// It records each action, posts the tap/swipe event the app draws and opens apps or their settings pages;
// text on screen is looked for in the views of the app's own windows; settings live in SharedPreferences.
package com.xiaoyi.intentsdklibrary.SDK.Action;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Path;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaoyi.intentsdklibrary.ClickViewBean;
import com.xiaoyi.intentsdklibrary.PathViewBean;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ActionAsSDK {
    private static final ActionAsSDK ourInstance = new ActionAsSDK();

    public static ActionAsSDK getInstance() {
        return ourInstance;
    }

    private ActionAsSDK() {
    }

    private static final int SWIPE_PX = 300;
    private Context mContext;
    private final List<String> mRecordList = Collections.synchronizedList(new ArrayList<String>());

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public boolean checkAs(Context context) {
        String services = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return services != null && services.contains(context.getPackageName());
    }

    /**
     * Performs (records) one action and posts PathViewBean for swipe/drag types, ClickViewBean for taps;
     * opens the app, or its settings page, for the open-app and app-manager types.
     */
    public void doAction(String actionType, int x, int y, String text, int num, String packName) {
        mRecordList.add(actionType + "@" + x + "," + y);
        if ("key_app".equals(actionType) || "app_manager".equals(actionType)) {
            Intent intent = "key_app".equals(actionType) ? mContext.getPackageManager().getLaunchIntentForPackage(packName)
                    : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packName));
            if (intent != null) {
                mContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } else if (actionType.contains("swip") || actionType.contains("drap") || actionType.contains("path")) {
            int dx = SWIPE_PX;
            int dy = 0;
            if (actionType.contains("left")) {
                dx = -SWIPE_PX;
            } else if (actionType.contains("up")) {
                dx = 0;
                dy = -SWIPE_PX;
            } else if (actionType.contains("down")) {
                dx = 0;
                dy = SWIPE_PX;
            }
            Path path = new Path();
            path.moveTo(x, y);
            path.lineTo(x + dx, y + dy);
            EventBus.getDefault().post(new PathViewBean(path));
        } else if (actionType.contains("clic") || actionType.contains("location")) {
            EventBus.getDefault().post(new ClickViewBean(x, y));
        }
    }

    public List<String> getRecordList() {
        return mRecordList;
    }

    /**
     * True when a shown TextView of the app's own windows contains text. Any thread; the views are read on the main thread.
     */
    public boolean findText(final String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return searchText(text);
        }
        final boolean[] found = new boolean[1];
        final CountDownLatch latch = new CountDownLatch(1);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    found[0] = searchText(text);
                } finally {
                    latch.countDown();
                }
            }
        });
        try {
            latch.await(3, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return found[0];
    }

    @SuppressWarnings("unchecked")
    private static boolean searchText(String text) {
        try {
            Class<?> globalClass = Class.forName("android.view.WindowManagerGlobal");
            Object global = globalClass.getMethod("getInstance").invoke(null);
            Field field = globalClass.getDeclaredField("mViews");
            field.setAccessible(true);
            List<View> roots = new ArrayList<>((List<View>) field.get(global));
            for (View root : roots) {
                if (hasText(root, text)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && view.isShown()) {
            CharSequence viewText = ((TextView) view).getText();
            if (viewText != null && viewText.toString().contains(text)) {
                return true;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    // Settings (AutoSettingActivity).
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("ActionAsSDK", Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getSlipeRandom(Context context) {
        return sp(context).getBoolean("SlipeRandom", false);
    }

    public static void setSlipeRandom(Context context, boolean value) {
        put(context, "SlipeRandom", value);
    }

    public static boolean getWaitTime(Context context) {
        return sp(context).getBoolean("WaitTime", true);
    }

    public static void setWaitTime(Context context, boolean value) {
        put(context, "WaitTime", value);
    }

    public static boolean getDelayUnitMs(Context context) {
        return sp(context).getBoolean("DelayUnitMs", false);
    }

    public static void setDelayUnitMs(Context context, boolean value) {
        put(context, "DelayUnitMs", value);
    }

    public static boolean getCreateAutoNotic(Context context) {
        return sp(context).getBoolean("CreateAutoNotic", false);
    }

    public static void setCreateAutoNotic(Context context, boolean value) {
        put(context, "CreateAutoNotic", value);
    }

    public static boolean getCloseAllVibrate(Context context) {
        return sp(context).getBoolean("CloseAllVibrate", true);
    }

    public static void setCloseAllVibrate(Context context, boolean value) {
        put(context, "CloseAllVibrate", value);
    }

    public static boolean getCloseAllToast(Context context) {
        return sp(context).getBoolean("CloseAllToast", false);
    }

    public static void setCloseAllToast(Context context, boolean value) {
        put(context, "CloseAllToast", value);
    }
}
