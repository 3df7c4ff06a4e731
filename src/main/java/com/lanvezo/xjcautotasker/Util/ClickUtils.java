/*
 * Gives tap feedback as a short vibration. Click and onlyVibrate vibrate for 30 ms, and only when
 * the auto-vibrate setting is on. justVibrate(context) vibrates for 60 ms whatever that setting
 * is. Every path ends in the private overload, where the global close-all switch takes priority.
 */
package com.lanvezo.xjcautotasker.Util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.yhao.floatwindow.FloatUtil;

/**
 * Tap feedback by vibration, following the vibrate settings.
 */
public class ClickUtils {

    public static void onlyVibrate(Context context) {
        if (FloatUtil.getAutoVibrate(context)) {
            justVibrate(context, 30);
        }
    }

    public static void justVibrate(Context context) {
        justVibrate(context, 60);
    }

    public static void Click(Context context) {
        onlyVibrate(context);
    }

    // "Close all vibration" silences every vibration.
    private static void justVibrate(Context context, long ms) {
        if (ActionAsSDK.getCloseAllVibrate(context)) {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            return;
        }
        // API 26+ uses a one-shot VibrationEffect at the default amplitude. Older devices use the
        // millisecond vibrate call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(ms);
        }
    }
}
