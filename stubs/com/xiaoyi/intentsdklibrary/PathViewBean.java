// Stand-in for the unavailable com.xiaoyi.intentsdklibrary library: EventBus event posted when the action SDK swipes along a path.
package com.xiaoyi.intentsdklibrary;

import android.graphics.Path;

public class PathViewBean {
    private Path path;

    public PathViewBean(Path path) {
        this.path = path;
    }

    public Path getPath() {
        return path;
    }
}
