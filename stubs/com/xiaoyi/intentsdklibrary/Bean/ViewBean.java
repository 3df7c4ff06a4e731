// Stand-in for the unavailable com.xiaoyi.intentsdklibrary library: a view picked with NoteInfoViewSDK.
package com.xiaoyi.intentsdklibrary.Bean;

public class ViewBean {

    public ViewBean() {
    }
}
