// Stand-in for the unavailable com.xiaoyi.intentsdklibrary library: EventBus event carrying the tip of the running step.
package com.xiaoyi.intentsdklibrary.Bean;

public class TopTipBean {
    private String tip;

    public TopTipBean(String tip) {
        this.tip = tip;
    }

    public String getTip() {
        return tip;
    }
}
