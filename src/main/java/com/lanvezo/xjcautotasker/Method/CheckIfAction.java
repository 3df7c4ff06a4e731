/*
 * Tests whether a text can be found through ActionAsSDK, either once or, for the wait types, by
 * polling. The result is always handed to the listener on the calling thread, so wait types block
 * the caller for up to num seconds.
 */
package com.lanvezo.xjcautotasker.Method;

import android.text.TextUtils;

import com.lanvezo.xjcautotasker.Bean.IfBean;
import com.lanvezo.xjcautotasker.Util.Constants;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.xiaoyi.intentsdklibrary.SDK.SDK;

/**
 * Checks a condition and reports it on the calling thread before check returns.
 */
public class CheckIfAction {
    private static final CheckIfAction ourInstance = new CheckIfAction();

    public static CheckIfAction getInstance() {
        return ourInstance;
    }

    private CheckIfAction() {
    }

    public interface OnResultListener {
        void result(boolean isMatch);
    }

    /**
     * Any exception, including a null ifBean or an interrupted sleep, is caught and reported as
     * false. The listener is still called, and an empty text also gives false.
     */
    public void check(IfBean ifBean, OnResultListener listener) {
        boolean match = false;
        try {
            String text = ifBean.getText();
            if (!TextUtils.isEmpty(text)) {
                if (isWaitType(ifBean.getType())) {
                    // Polls every 500 ms for up to num seconds, or until the run stops.
                    long end = System.currentTimeMillis() + Math.max(0, ifBean.getNum()) * 1000L;
                    while (true) {
                        if (ActionAsSDK.getInstance().findText(text)) {
                            match = true;
                            break;
                        }
                        if (!SDK.isRunning || System.currentTimeMillis() >= end) {
                            break;
                        }
                        Thread.sleep(500);
                    }
                } else {
                    match = ActionAsSDK.getInstance().findText(text);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (listener != null) {
            listener.result(match);
        }
    }

    private boolean isWaitType(String type) {
        return Constants.ACTION_TYPE_IF_WAIT_TEXT.equals(type)
                || Constants.ACTION_TYPE_VIEW_FIND_TEXT_WAIT.equals(type)
                || Constants.ACTION_TYPE_VIEW_FIND_ID_WAIT.equals(type)
                || Constants.ACTION_TYPE_VIEW_FIND_ID_WAIT_HAND.equals(type)
                || Constants.ACTION_TYPE_VIEW_WAIT_AND_CLICK_ID.equals(type);
    }
}
