// Stand-in for the unavailable com.xiaoyi.intentsdklibrary library: what a tap on the top tip/pause window asks for.
package com.xiaoyi.intentsdklibrary.Bean;

public enum TopClickType {
    PAUSE, RESUME, EXIT, SHOW
}
