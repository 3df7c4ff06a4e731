package com.lanvezo.xjcautotasker.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class PhoneUtil {

    /**
     * The device id: ANDROID_ID, or when that is unavailable a UUID created once and kept in
     * SharedPreferences. Never null.
     */
    public static String getIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences sp = context.getSharedPreferences("PhoneUtil", Context.MODE_PRIVATE);
        id = sp.getString("uuid", "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("uuid", id).apply();
        }
        return id;
    }
}
