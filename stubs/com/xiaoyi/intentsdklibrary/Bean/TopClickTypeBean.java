// Stand-in for the unavailable com.xiaoyi.intentsdklibrary library: EventBus event for a top-window command with a message.
package com.xiaoyi.intentsdklibrary.Bean;

public class TopClickTypeBean {
    private TopClickType topClickType;
    private String msg;

    public TopClickTypeBean(TopClickType topClickType, String msg) {
        this.topClickType = topClickType;
        this.msg = msg;
    }

    public TopClickType getTopClickType() {
        return topClickType;
    }

    public String getMsg() {
        return msg;
    }
}
