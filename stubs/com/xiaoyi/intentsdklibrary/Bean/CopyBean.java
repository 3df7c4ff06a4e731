// Stand-in for the unavailable com.xiaoyi.intentsdklibrary library: EventBus event asking the app to copy a text to the clipboard.
package com.xiaoyi.intentsdklibrary.Bean;

public class CopyBean {
    private String text;

    public CopyBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
