// Stand-in for the unavailable com.xiaoyi.intentsdklibrary library: the short top tip (style 2), a
// single centred line; otherwise the same as TopViewSDK.
package com.xiaoyi.intentsdklibrary.SDK.FloatView;

public class TopViewSDKShort extends TopViewSDK {
    private static final TopViewSDKShort ourInstance = new TopViewSDKShort();

    public static TopViewSDKShort getInstance() {
        return ourInstance;
    }

    private TopViewSDKShort() {
        super(true);
    }
}
