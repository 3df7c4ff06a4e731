// Stand-in for the unavailable com.xiaoyi.intentsdklibrary library: a key event reported by EvenSDK.onKeyEvent.
package com.xiaoyi.intentsdklibrary;

public class KeyClickBean {
    private KeyClickType keyClickType;

    public KeyClickBean(KeyClickType keyClickType) {
        this.keyClickType = keyClickType;
    }

    public KeyClickType getKeyClickType() {
        return keyClickType;
    }

    public enum KeyClickType {
        Volume_Up_Action_Down, Volume_Up_Action_Up, Volume_Down_Action_Down, Volume_Down_Action_Up,
        Home_Action_Down, Home_Action_Up, HomeLongClick,
        Back_Action_Down, Back_Action_Up, BackLongClick,
        Recent_Action_Down, Recent_Action_Up, RecentLongClick
    }
}
