// Stand-in for the unavailable com.yhao.floatwindow library: event posted by FloatWindow after
// the window with this tag was dragged and its new x/y saved in FloatUtil.
package com.yhao.floatwindow;

public class ChangeViewXYBean {
    private String tag;

    public ChangeViewXYBean(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
