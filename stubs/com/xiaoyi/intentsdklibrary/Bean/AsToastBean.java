// Stand-in for the unavailable com.xiaoyi.intentsdklibrary library: EventBus event asking the app to show a warning toast.
package com.xiaoyi.intentsdklibrary.Bean;

public class AsToastBean {
    private String value;

    public AsToastBean(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
