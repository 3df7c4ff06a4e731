// Stand-in for the unavailable com.xiaoyi.intentsdklibrary library: EventBus event posted when the action SDK taps at x,y.
package com.xiaoyi.intentsdklibrary;

public class ClickViewBean {
    private int x;
    private int y;

    public ClickViewBean(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
