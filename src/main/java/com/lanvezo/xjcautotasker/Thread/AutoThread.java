/*
 * Runs automation steps on a background thread. Each step posts a tip, waits its delay and then
 * performs its action, either through ActionAsSDK or by nesting further steps for loops, branches
 * and sub-automations. Pause, resume and stop come from other threads through volatile flags and a
 * shared lock that waitPause and sleepMs wait on. Progress goes to SDK.nowNum and SDK.allNum, and
 * stop, goto, pause and resume steps post DoAutoBean events.
 */
package com.lanvezo.xjcautotasker.Thread;

import android.text.TextUtils;

import com.lanvezo.xjcautotasker.ActionDetailBean.DetailBean;
import com.lanvezo.xjcautotasker.App.MyApp;
import com.lanvezo.xjcautotasker.Bean.DoAutoBean;
import com.lanvezo.xjcautotasker.Bean.IfBean;
import com.lanvezo.xjcautotasker.Bean.SQL.ActionBean;
import com.lanvezo.xjcautotasker.Bean.SQL.ActionBeanSqlUtil;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBean;
import com.lanvezo.xjcautotasker.Method.ChoseActionUtil;
import com.lanvezo.xjcautotasker.Util.Constants;
import com.lanvezo.xjcautotasker.Util.LogUtil;
import com.lanvezo.xjcautotasker.Util.LoopUtils;
import com.xiaoyi.intentsdklibrary.Bean.TopTipBean;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.xiaoyi.intentsdklibrary.SDK.SDK;
import com.yhao.floatwindow.FloatUtil;
import com.youyi.yyviewsdklibrary.ArrayGson;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The run engine. type "auto" runs the automation's actions with its repeat count (starting at
 * gotoNum when not -1, counting from MyApp.mFinishNum), "action" runs actionBean once and
 * "actionlist" runs ChoseActionUtil.mActionList once. Posts DoAutoBean 104 when done.
 */
public class AutoThread extends Thread {
    private static final String TAG = "AutoThread";

    private final String mType;
    private final AutoBean mAutoBean;
    private final ActionBean mActionBean;
    private final int mGotoNum;
    /**
     * resumeThread and stopThread notify this lock, so waitPause and sleepMs wake at once instead
     * of waiting for their timeout.
     */
    private final Object mLock = new Object();
    private final Random mRandom = new Random();
    private volatile boolean mPause;
    // mStop: stopped from outside; mEnd: ended by its own stop/goto action. Neither posts 104.
    private volatile boolean mStop;
    private volatile boolean mEnd;

    public AutoThread(String type, AutoBean autoBean, ActionBean actionBean, int gotoNum) {
        mType = type;
        mAutoBean = autoBean;
        mActionBean = actionBean;
        mGotoNum = gotoNum;
    }

    /**
     * Only sets the flag. The run blocks at its next waitPause, which comes before each step and
     * around each delay.
     */
    public void pauseThread() {
        mPause = true;
    }

    public void resumeThread() {
        mPause = false;
        synchronized (mLock) {
            mLock.notifyAll();
        }
    }

    /**
     * The flag is read between steps and inside loops and waits. It does not interrupt a call
     * already under way.
     */
    public void stopThread() {
        mStop = true;
        synchronized (mLock) {
            mLock.notifyAll();
        }
    }

    @Override
    public void run() {
        try {
            if ("auto".equals(mType)) {
                runAuto();
            } else if ("action".equals(mType)) {
                // A single action runs as a one-step run: total 1, index 0.
                if (mActionBean != null) {
                    SDK.allNum = 1;
                    SDK.nowNum = 0;
                    doStep(mActionBean);
                }
            } else if ("actionlist".equals(mType)) {
                List<ActionBean> list = ChoseActionUtil.mActionList;
                // Runs on a copy, so edits to mActionList during the run do not change the steps
                // being run.
                runList(list == null ? new ArrayList<ActionBean>() : new ArrayList<>(list), 0, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also reached after an exception, so a failed run still reports as finished unless it was
        // stopped or ended.
        if (running()) {
            EventBus.getDefault().post(new DoAutoBean(Constants.DOAUTO_TYPE_STOP, null, null, 0));
        }
    }

    private boolean running() {
        return !mStop && !mEnd;
    }

    private void runAuto() {
        if (mAutoBean == null) {
            return;
        }
        List<ActionBean> list = ActionBeanSqlUtil.getInstance().searchByID(mAutoBean.getAutoID());
        // Without an enabled action, a pass would do nothing and never sleep, so a repeat-forever
        // automation would spin. Such an automation returns at once.
        boolean hasEnabled = false;
        for (ActionBean bean : list) {
            hasEnabled |= bean.getEnable();
        }
        if (!hasEnabled) {
            return;
        }
        int total;
        if (mAutoBean.getIsRandomRepeat()) {
            int min = Math.min(mAutoBean.getRandomMin(), mAutoBean.getRandomMax());
            int max = Math.max(mAutoBean.getRandomMin(), mAutoBean.getRandomMax());
            // Inclusive random count, with bounds swapped if they are entered reversed. Min 2 and
            // max 5 give 2 + nextInt(4), which is 2 to 5 passes.
            total = min + mRandom.nextInt(max - min + 1);
        } else {
            total = mAutoBean.getRepeatNum() == 0 ? 1 : mAutoBean.getRepeatNum();
        }
        // Counting resumes from MyApp.mFinishNum, so passes finished before a goto restart still
        // count. Total 3 with mFinishNum 1 leaves two passes.
        int done = MyApp.mFinishNum;
        // An out-of-range or negative goto index starts at the first step. The start index applies
        // to the first pass only.
        int start = mGotoNum >= 0 && mGotoNum < list.size() ? mGotoNum : 0;
        // total -1 repeats forever.
        while (running() && (total < 0 || done < total)) {
            runList(list, start, true);
            start = 0;
            if (!running()) {
                break;
            }
            // A pass counts only when it reached its end without a stop or goto.
            done++;
            MyApp.mFinishNum = done;
        }
    }

    // Top-level lists set SDK.nowNum/allNum; nested ones (key_auto, lists) do not.
    private void runList(List<ActionBean> list, int start, boolean top) {
        if (list == null) {
            return;
        }
        // Disabled and null entries are skipped without a wait or delay. nowNum still uses the raw
        // index, and allNum counts skipped entries too.
        for (int i = start; i < list.size() && running(); i++) {
            ActionBean bean = list.get(i);
            if (bean == null || !bean.getEnable()) {
                continue;
            }
            waitPause();
            if (top) {
                SDK.allNum = list.size();
                SDK.nowNum = i;
            }
            doStep(bean);
        }
    }

    // Tip, delay (the time before the step), then the action. A paused run posts no tip until resumed.
    private void doStep(ActionBean bean) {
        waitPause();
        if (bean == null || !running()) {
            return;
        }
        String name = bean.getActionName();
        EventBus.getDefault().post(new TopTipBean(name == null ? "" : name));
        // running() is checked again after the delay and pause, so a stop during the delay skips
        // the action.
        sleepMs(delayMs(bean));
        waitPause();
        if (running()) {
            perform(bean);
        }
    }

    private long delayMs(ActionBean bean) {
        String unit = bean.getUnit();
        // An empty unit falls back to the global ms setting; otherwise only "s" means seconds.
        // Delay 3 with unit "s" gives 3000 ms, and with any other unit 3 ms.
        boolean ms = TextUtils.isEmpty(unit) ? FloatUtil.getAutoMs(MyApp.getContext()) : !"s".equals(unit);
        return ms ? bean.getDelay() : bean.getDelay() * 1000L;
    }

    private void waitPause() {
        synchronized (mLock) {
            // Nothing here notifies the lock when SDK.pause changes, so the 200 ms timeout
            // re-checks it. An interrupt ends the wait at once.
            while ((mPause || SDK.pause) && !mStop) {
                try {
                    mLock.wait(200);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private void sleepMs(long ms) {
        long end = System.currentTimeMillis() + ms;
        synchronized (mLock) {
            // Loops because the wait can return early, for example on a notify from resumeThread,
            // and recomputes the time left each round. A zero or negative ms returns without
            // waiting.
            while (!mStop) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    break;
                }
                try {
                    mLock.wait(left);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private boolean judge(String type, DetailBean detail) {
        return LoopUtils.judgeAciton(new IfBean(type, detail.getText(), detail.getNum()));
    }

    private void perform(ActionBean bean) {
        String type = bean.getActionType() == null ? "" : bean.getActionType();
        DetailBean detail = null;
        try {
            detail = new ArrayGson().fromJson(bean.getDetail(), DetailBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unparseable or empty detail JSON leaves an empty DetailBean, so its fields keep their
        // defaults.
        if (detail == null) {
            detail = new DetailBean();
        }
        int num = detail.getNum();
        LogUtil.d(TAG, "perform:" + type);
        switch (type) {
            case Constants.ACTION_TYPE_DO_INSIGN_AUTO:
                if (!TextUtils.isEmpty(detail.getAutoID())) {
                    // The other automation's enabled actions run once, nested, without its repeat
                    // settings.
                    runList(ActionBeanSqlUtil.getInstance().searchByID(detail.getAutoID()), 0, false);
                }
                break;
            case Constants.ACTION_TYPE_ACLIST:
                runList(detail.getActionBeanList(), 0, false);
                break;
            case Constants.ACTION_TYPE_IF_TEXT:
            case Constants.ACTION_TYPE_IF_TEXT_RECT:
            case Constants.ACTION_TYPE_IF_WAIT_TEXT:
                // The chosen branch runs through doStep, so it gets its own tip and delay. A null
                // branch does nothing.
                doStep(judge(type, detail) ? detail.getIFActionBean() : detail.getElseActionBean());
                break;
            case Constants.ACTION_TYPE_IF_FOR:
                for (int i = 0; i < num && running(); i++) {
                    doStep(detail.getDoActonBean());
                }
                break;
            case Constants.ACTION_TYPE_IF_FOR_RANDOM:
                // Runs 1 to num times at random: num 3 gives 1 + nextInt(3), so 1 to 3 runs. A num
                // of 0 or less runs nothing.
                int times = num > 0 ? 1 + mRandom.nextInt(num) : 0;
                for (int i = 0; i < times && running(); i++) {
                    doStep(detail.getDoActonBean());
                }
                break;
            case Constants.ACTION_TYPE_IF_FOR_PLUS:
                for (int i = 0; i < num && running(); i++) {
                    runList(detail.getActionBeanList(), 0, false);
                }
                break;
            case Constants.ACTION_TYPE_IF_FOR_BREAK:
                // The condition is re-checked before every pass, so the loop ends at the first
                // false result or after num passes.
                for (int i = 0; i < num && running() && judge(type, detail); i++) {
                    doStep(detail.getDoActonBean());
                }
                break;
            case Constants.ACTION_TYPE_IF_WHILE:
                while (running() && judge(type, detail)) {
                    doStep(detail.getDoActonBean());
                }
                break;
            case Constants.ACTION_TYPE_IF_WAIT:
                while (running() && !judge(type, detail)) {
                    sleepMs(500);
                }
                // doStep checks running() itself, so a stop during the wait skips this step.
                doStep(detail.getDoActonBean());
                break;
            case Constants.ACTION_TYPE_IF_GOTO:
            case Constants.ACTION_TYPE_IF_PLUS_GOTO:
                // Restart from step num (0-based index), keeping MyApp.mFinishNum.
                if ("auto".equals(mType)) {
                    // mEnd unwinds every loop of this thread without a stop event. In the action
                    // and actionlist modes, a goto step does nothing.
                    mEnd = true;
                    EventBus.getDefault().post(new DoAutoBean(Constants.DOAUTO_TYPE_GOTO, mAutoBean, null, num));
                }
                break;
            case Constants.ACTION_TYPE_STOP_AUTO:
                // Set before posting, so run() does not post a second stop.
                mEnd = true;
                EventBus.getDefault().post(new DoAutoBean(Constants.DOAUTO_TYPE_STOP, null, null, 0));
                break;
            case Constants.ACTION_TYPE_PAUSE_AUTO:
                // The thread then blocks at its next waitPause until resumeThread is called.
                mPause = true;
                EventBus.getDefault().post(new DoAutoBean(Constants.DOAUTO_TYPE_PAUSE, null, null, 0));
                break;
            case Constants.ACTION_TYPE_REUSME_AUTO:
                EventBus.getDefault().post(new DoAutoBean(Constants.DOAUTO_TYPE_RESUME, null, null, 0));
                break;
            case Constants.ACTION_TYPE_EMPTY_ACTION:
                break;
            case Constants.ACTION_TYPE_RANDOM_DELAY_TIME:
                // Waits 1 to num whole seconds. Num 5 gives 1 to 5 s, and num 0 or less gives
                // exactly 1 s.
                sleepMs(1000L * (1 + mRandom.nextInt(Math.max(1, num))));
                break;
            default:
                // Every other type goes to ActionAsSDK with the detail's position, text, num and
                // package.
                ActionAsSDK.getInstance().doAction(type, detail.getX(), detail.getY(), detail.getText(), num, detail.getPackName());
                break;
        }
    }
}
