// Stand-in for the unavailable com.xiaoyi.intentsdklibrary library: the rectangle overlay. The app
// never shows one (it only hides it when a run stops), so there is nothing to remove.
package com.xiaoyi.intentsdklibrary.SDK.FloatView;

public class RectViewSDK {
    private static final RectViewSDK ourInstance = new RectViewSDK();

    public static RectViewSDK getInstance() {
        return ourInstance;
    }

    private RectViewSDK() {
    }

    public void hide() {
    }
}
