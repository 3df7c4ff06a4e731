// Stand-in for the unavailable com.youyi.yyhttplibrary library (an HTTP client SDK): init keeps its
// arguments; no network is used.
package com.youyi.yyhttplibrary.Core;

import android.content.Context;

public class YYHttpSDK {
    private static final YYHttpSDK ourInstance = new YYHttpSDK();
    private Context mContext;
    private String mVersion;
    private String mImei;

    public static YYHttpSDK getInstance() {
        return ourInstance;
    }

    private YYHttpSDK() {
    }

    public void init(Context context, String version, String imei) {
        mContext = context;
        mVersion = version;
        mImei = imei;
    }
}
