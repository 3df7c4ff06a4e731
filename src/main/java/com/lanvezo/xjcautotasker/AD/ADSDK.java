// Plain stand-in for the app's ad SDK wrapper: no ad SDK is available, so no ads are shown;
// HOST points at this machine.
package com.lanvezo.xjcautotasker.AD;

import android.content.Context;

public class ADSDK {
    public static String HOST = "http://localhost";
    public static String nowCheckVersion = "";

    private static final ADSDK ourInstance = new ADSDK();

    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    public void init(Context context) {
    }

    /**
     * No ad is shown: the listener is called at once with false.
     */
    public void showAD(Context context, boolean isVip, OnADFinishListener listener) {
        if (listener != null) {
            listener.result(false);
        }
    }

    public interface OnADFinishListener {
        void result(boolean show);
    }
}
