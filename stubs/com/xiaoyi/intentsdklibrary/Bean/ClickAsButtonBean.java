// Stand-in for the unavailable com.xiaoyi.intentsdklibrary library: EventBus event posted when the accessibility button is tapped.
package com.xiaoyi.intentsdklibrary.Bean;

public class ClickAsButtonBean {

    public ClickAsButtonBean() {
    }
}
