// Stand-in for the unavailable com.xiaoyi.intentsdklibrary library: the run state shared by the app and the SDK.
package com.xiaoyi.intentsdklibrary.SDK;

public class SDK {
    public static boolean pause;
    public static boolean isRunning;
    public static int nowNum;
    public static int allNum;
}
