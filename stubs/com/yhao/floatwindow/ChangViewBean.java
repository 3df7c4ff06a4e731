// Stand-in for the unavailable com.yhao.floatwindow library: event asking for a float window
// (by name) to be redrawn, e.g. after its size setting changed.
package com.yhao.floatwindow;

public class ChangViewBean {
    private String viewName;

    public ChangViewBean(String viewName) {
        this.viewName = viewName;
    }

    public String getViewName() {
        return viewName;
    }
}
