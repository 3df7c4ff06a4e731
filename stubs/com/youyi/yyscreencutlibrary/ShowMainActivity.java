// Stand-in for the unavailable com.youyi.yyscreencutlibrary library: the EventBus event that asks the
// app to come back to the front after a capture.
package com.youyi.yyscreencutlibrary;

public class ShowMainActivity {
    public ShowMainActivity() {
    }
}
