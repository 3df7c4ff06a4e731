/*
 * Central application object: onCreate registers it on the default EventBus, and init(), called
 * later from elsewhere, sets up the databases, screen size, key and screen listeners and a wake
 * lock. The @Subscribe handlers run on the main thread and turn posted beans into work. That work
 * includes starting, pausing, resuming or stopping one AutoThread run, building and toggling
 * floating windows, copying text, sending media keys and showing tips. The handlers share the
 * static SDK flags (pause, isRunning, nowNum, allNum) with the run, plus this object's current
 * thread, current run type and bean, and the pause-panel views. Several handlers post beans that
 * another handler here receives, such as TopClickTypeBean, InitFloatBean and DoAutoBean. Each
 * start path stops the previous thread before creating a new one, so at most one AutoThread is
 * referenced at a time.
 */
package com.lanvezo.xjcautotasker.App;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.lanvezo.xjcautotasker.AD.ADSDK;
import com.lanvezo.xjcautotasker.Activity.AddAutoTaskActivity;
import com.lanvezo.xjcautotasker.Activity.MainActivityNew;
import com.lanvezo.xjcautotasker.Bean.ControkeyBean;
import com.lanvezo.xjcautotasker.Bean.DelayEndTime;
import com.lanvezo.xjcautotasker.Bean.DoAutoBean;
import com.lanvezo.xjcautotasker.Bean.InitFloatBean;
import com.lanvezo.xjcautotasker.Bean.MediaTypeBean;
import com.lanvezo.xjcautotasker.Bean.ResetBean;
import com.lanvezo.xjcautotasker.Bean.ResloveViewBean;
import com.lanvezo.xjcautotasker.Bean.ResumeActivityBean;
import com.lanvezo.xjcautotasker.Bean.ResumeActivityBeanImg;
import com.lanvezo.xjcautotasker.Bean.SQL.ActionBean;
import com.lanvezo.xjcautotasker.Bean.SQL.ActionBeanSqlUtil;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBean;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBeanSqlUtil;
import com.lanvezo.xjcautotasker.Bean.SQL.FGBeanSqlUtil;
import com.lanvezo.xjcautotasker.Bean.SQL.FriendBeanSqlUtil;
import com.lanvezo.xjcautotasker.Bean.SQL.GroupBeanSqlUtil;
import com.lanvezo.xjcautotasker.Bean.SQL.NoticBeanSqlUtil;
import com.lanvezo.xjcautotasker.Bean.SetFloatBean;
import com.lanvezo.xjcautotasker.Method.BindActionUtil;
import com.lanvezo.xjcautotasker.Method.ChoseActionUtil;
import com.lanvezo.xjcautotasker.R;
import com.lanvezo.xjcautotasker.Thread.AutoThread;
import com.lanvezo.xjcautotasker.Util.AlarmUtil;
import com.lanvezo.xjcautotasker.Util.CheckUtil;
import com.lanvezo.xjcautotasker.Util.ClickUtils;
import com.lanvezo.xjcautotasker.Util.Constants;
import com.lanvezo.xjcautotasker.Util.DataUtil;
import com.lanvezo.xjcautotasker.Util.DpUtil;
import com.lanvezo.xjcautotasker.Util.FloatManager;
import com.lanvezo.xjcautotasker.Util.LayoutDialogUtil;
import com.lanvezo.xjcautotasker.Util.LogUtil;
import com.lanvezo.xjcautotasker.Util.PhoneUtil;
import com.lmiot.floatviewsdklibrary.SDK.YYFloatButton;
import com.lmiot.floatviewsdklibrary.View.FloatView;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.xiaoyi.intentsdklibrary.Bean.AppBeanSqlUtil;
import com.xiaoyi.intentsdklibrary.Bean.AsToastBean;
import com.xiaoyi.intentsdklibrary.Bean.ClickAsButtonBean;
import com.xiaoyi.intentsdklibrary.Bean.CopyBean;
import com.xiaoyi.intentsdklibrary.Bean.MsgBeanSqlUtil;
import com.xiaoyi.intentsdklibrary.Bean.ShareBeanSqlUtil;
import com.xiaoyi.intentsdklibrary.Bean.TopClickType;
import com.xiaoyi.intentsdklibrary.Bean.TopClickTypeBean;
import com.xiaoyi.intentsdklibrary.Bean.TopTipBean;
import com.xiaoyi.intentsdklibrary.Bean.ViewBean;
import com.xiaoyi.intentsdklibrary.ClickViewBean;
import com.xiaoyi.intentsdklibrary.KeyClickBean;
import com.xiaoyi.intentsdklibrary.PathViewBean;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.xiaoyi.intentsdklibrary.SDK.Event.EvenSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.CirCleViewSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.NormalTopViewSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.NoteInfoViewSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.PathViewSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.RectViewSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.TopViewSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.TopViewSDKShort;
import com.xiaoyi.intentsdklibrary.SDK.SDK;
import com.yhao.floatwindow.ChangViewBean;
import com.yhao.floatwindow.ChangeViewXYBean;
import com.yhao.floatwindow.FloatUtil;
import com.yhao.floatwindow.FloatWindow;
import com.youyi.yyhttplibrary.Core.YYHttpSDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyscreencutlibrary.ShowMainActivity;
import com.youyi.yyviewsdklibrary.ArrayGson;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyApp extends Application {
    private static final String TAG = "MyApp";
    /**
     * Application context stored in onCreate; getContext() returns null if called before that.
     */
    private static Context mContext;
    /**
     * Set in onCreate and returned by getInstance(); the start methods reach
     * stopThread/startThread through it.
     */
    private static MyApp instance;
    /**
     * Set true by startAuto, startAction, startActionList and resumeAuto; set false only at the
     * end of stopAuto, and stays true if stopAuto throws before that point.
     */
    public static boolean isRunAuto = false;
    /**
     * Created and acquired without a timeout in init(); released only by exit().
     */
    private PowerManager.WakeLock mWakeLock;
    /**
     * Pixel sizes read once by setWidthAndHeight during init(); both are 0 until init() has run.
     */
    public static int mWidth;
    public static int mHeight;
    /**
     * Activities add and remove themselves through addActivity/removeActivity; exit() finishes
     * every entry and finishActivity matches entries by class name.
     */
    private List<Activity> activityList = new LinkedList();
    /**
     * The one thread this object drives; startThread replaces it and stopThread clears it, so
     * pause/resume are no-ops while it is null.
     */
    private AutoThread mAutoThread;
    private static Set<Integer> mSetAll;
    /**
     * Set to true on every init() call, even when a later step in init() throws.
     */
    public static boolean mIsInit;
    private Runtime mRuntime;
    private AudioManager mAudioManager;
    /**
     * Finish count of the latest startThread call, which the GOTO branch of the DoAutoBean handler
     * passes on so a jump keeps the current count.
     */
    public static int mFinishNum;
    /**
     * Pause and resume icons of the pause panel; they are null until setFloatViewPause runs, which
     * is why every user null-checks them. Only one of the two is visible at a time.
     */
    private ImageView mPauseResume;
    private ImageView mPausePause;
    private TextView mPauseStep;
    private TextView mPauseTip;
    private ImageView mPauseExit;
    private String mTrackPath;
    /**
     * Root view of the pause floating window, replaced each time setFloatViewPause rebuilds it.
     */
    public View mPauseInflate;
    /**
     * Set to "set" when a start hides the floating button; stopAuto shows the button again only
     * when this is non-empty, then clears it.
     */
    private String mSetFlag;
    /**
     * Action bean of the last DOAUTO_TYPE_START_ACTION request; its name is used in pause/resume
     * tips whenever mTypeNow is not DOAUTO_TYPE_START.
     */
    private ActionBean mActionBeanNow;
    /**
     * Timer and task for the delayed stop, both created by the DelayEndTime handler and cancelled
     * and nulled by stopTimerDelay.
     */
    private TimerTask mTimerTaskDelay;
    private Timer mTimerDelay;
    /**
     * Seconds counted by the delay task; reset to 0 before each schedule and incremented on the
     * Timer thread.
     */
    private int mTimeNum;
    /**
     * Debounce flag for the menu CLICK gesture; it is true for 2000 ms after an accepted click.
     */
    private boolean mHasClick;
    /**
     * Created lazily by the first caller and bound to that thread's Looper; it is shared by the
     * click debounce and the long-press check.
     */
    private Handler mHandler;
    /**
     * Control name to post if a key is still held when the 1000 ms check fires; an empty string
     * means no pending long press.
     */
    private String mKeyDownFLag = "";
    /**
     * Top tip dialog built once by showAlretDialog and reused; a long press on the menu dismisses
     * it and drops it, so the next tip builds a new one.
     */
    private Dialog mDialogDirect;
    private TextView mTip;
    /**
     * The long-press check posted by startCheck; it is kept so the next key press can cancel it.
     */
    private Runnable mLongPressCheck;
    /**
     * Auto bean of the current or last auto run; every auto-start branch of the DoAutoBean handler
     * overwrites it.
     */
    public static AutoBean mAutoBeanNow;
    /**
     * Holds DOAUTO_TYPE_START, DOAUTO_TYPE_START_ACTION or DOAUTO_TYPE_START_ACTION_LIST. The
     * GOTO, FROM_REPEAT and FROM_NUM branches also store DOAUTO_TYPE_START, which makes
     * pause/resume tips use the auto name.
     */
    private int mTypeNow;
    /**
     * Keeps YYSDK and YYPerUtils initialisation to the first init() call; the rest of init() runs
     * on every call.
     */
    private boolean mHasSet;
    private Intent mIntent;
    /**
     * Coordinate label inside the action floating view; it is null until setActionView runs.
     */
    private TextView mViewXY;
    /**
     * When set, a long press on the action floating view vibrates and passes the view's stored
     * coordinates to it.
     */
    public static OnActionViewLongClickListener mOnActionViewLongClickListener;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics are set before anything else, so the code that follows, including EventBus
        // handlers, can use getInstance() and getContext().
        instance = this;
        mContext = getApplicationContext();
        closeAndroidPDialog();
        // EventBus throws when the same subscriber is registered twice, so the check keeps a
        // repeated onCreate call harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Called with true each time the volume-down key goes down, before the long-press check
     * starts.
     */
    public static OnDialogShowClickListener onDialogShowClickListener;

    public interface OnDialogShowClickListener {
        void result(boolean isVlumeDown);
    }

    /**
     * Can be called more than once. Only the YYSDK/YYPerUtils step is guarded, so later calls
     * repeat the table setup, listener registration and wake-lock creation.
     */
    public void init() {
        if (!mHasSet) {
            mHasSet = true;
            YYSDK.getInstance().init(this);
            YYPerUtils.initContext(this);
        }
        mIsInit = true;
        // One try covers every step, so an exception stops the rest. For example, a failing table
        // init means setListen never runs and the hardware keys are not mapped.
        try {
            ZXingLibrary.initDisplayOpinion(this);
            // The table helpers are initialised before the listeners and alarm start, so later
            // events can query the tables.
            AutoBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());//初始化自动化表数据
            ActionBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());//初始化动作表数据
            GroupBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());//初始化分组表数据
            FriendBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());//初始化好友表数据
            FGBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());//初始化分组ID表数据
            AppBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());//初始化APP表数据
            NoticBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());//初始化通知表数据
            MsgBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());//初始化消息表数据
            ShareBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());//初始化分享表数据

            reslovePorvideFile();
            setWidthAndHeight();
            ZXingLibrary.initDisplayOpinion(this);
            AlarmUtil.startTimerAlarm();
            // Registers the hardware-key and screen-off listeners that feed ControkeyBean and
            // DoAutoBean posts.
            setListen();
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            // The lock is held with no timeout until exit() releases it, keeping the CPU awake
            // while runs are triggered from the background.
            mWakeLock = pm.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK |
                            PowerManager.ACQUIRE_CAUSES_WAKEUP, "com.lanvezo.xjcautotasker:MyWakelockTag");
            mWakeLock.acquire();
            YYHttpSDK.getInstance().init(getContext(), ADSDK.nowCheckVersion, PhoneUtil.getIMEI(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept separate from init() so ad setup can be started on its own; any failure is only
     * printed.
     */
    public void initAD() {
        try {
            ADSDK.getInstance().init(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭安卓P的非SDK接口警告弹窗
     */
    private void closeAndroidPDialog() {
        // The two reflective blocks have separate try blocks, so a failure in the first does not
        // skip the second.
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // currentActivityThread is static, so invoke receives null as its target. Setting
            // mHiddenApiWarningShown to true on the returned object marks the hidden-API warning
            // as already shown.
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解决7.0及以上文件Uri暴露的问题
     */
    private void reslovePorvideFile() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }
    }

    /**
     * Returns the application context stored in onCreate; null before onCreate.
     */
    public static Context getContext() {
        return mContext;
    }


    /**
     * The deprecated Display getters give the pixel size at the moment init() runs; nothing here
     * updates the fields later.
     */
    private void setWidthAndHeight() {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // 得到屏幕的高度
        mHeight = display.getHeight();
        // 得到屏幕的宽度
        mWidth = display.getWidth();
        LogUtil.d(TAG, "width:" + mWidth);
        LogUtil.d(TAG, "height:" + mHeight);
    }


    /**
     * Returns the object stored in onCreate; null before onCreate.
     */
    public static MyApp getInstance() {
        return instance;
    }

    /**
     * No duplicate check: adding the same activity twice keeps two entries, and exit() finishes it
     * twice.
     */
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * List.remove drops only the first matching entry.
     */
    public void removeActivity(Activity activity) {
        try {
            activityList.remove(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes every tracked activity, releases the wake lock if init() created one, lets EvenSDK
     * tear down, and then ends the process. System.exit means none of the code that called exit()
     * continues.
     */
    public void exit() {
        try {
            Iterator iterator = activityList.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Activity act = (Activity) iterator.next();
                act.finish();
            }
            if (mWakeLock != null) {
                mWakeLock.release();
            }
            EvenSDK.getInstance().onDestory();
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭指定的Activity
     *
     * @param cla
     */
    public void finishActivity(Class cla) {
        // Matches by substring of the ComponentName string, so the simple name "MainActivity"
        // would also match MainActivityNew. Matched activities are finished but stay in
        // activityList until they remove themselves.
        Iterator iterator = activityList.iterator();
        while (true) {
            if (iterator.hasNext()) {
                Activity activity = (Activity) iterator.next();
                String name = activity.getComponentName().toString();
                if (name.contains(cla.getSimpleName())) {
                    activity.finish();
                }
            } else {
                break;
            }
        }
    }

    /**
     * Does not stop an earlier thread itself; startAuto, startAction and startActionList call
     * stopThread first. mFinishNum is stored before the thread starts so the GOTO path can read
     * it.
     */
    public void startThread(String type, AutoBean autoBean, ActionBean actionBean,int gotoNum,int finishNum) {
        mFinishNum = finishNum;
        mAutoThread = new AutoThread(type, autoBean, actionBean,gotoNum);
        mAutoThread.start();
    }

    public void pauseThread() {
        if (mAutoThread != null) {
            mAutoThread.pauseThread();
        }
    }

    public void resumeThread() {
        if (mAutoThread != null) {
            mAutoThread.resumeThread();
        }
    }

    /**
     * The finally block clears the reference even if stopThread throws, so later pause/resume
     * calls cannot reach a thread that may be half-stopped.
     */
    public void stopThread() {
        try {
            if (mAutoThread != null) {
                mAutoThread.stopThread();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mAutoThread = null;
        }
    }

    /**
     * Always shows the success toast. When the bean asks for the setting check,
     * AddAutoTaskActivity opens only if FloatUtil.getChangeData returns true; otherwise it always
     * opens. NEW_TASK is needed because it starts from the application context.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResumeActivityBean bean) {
        ToastUtil.success("添加成功！");
        if (bean.isJudgeSetting()) {
            boolean result = FloatUtil.getChangeData(getContext());//判断设置了没有
            if (result) {
                mIntent = new Intent(getContext(), AddAutoTaskActivity.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
            }
        } else {
            mIntent = new Intent(getContext(), AddAutoTaskActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mIntent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResumeActivityBeanImg img) {
        ToastUtil.success("添加成功！");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mIntent = new Intent(getContext(), AddAutoTaskActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mIntent);
            return;
        }
        if (img.isJudgeSetting()) {
            boolean result = FloatUtil.getChangeData(getContext());//判断设置了没有
            if (result) {
                mIntent = new Intent(getContext(), AddAutoTaskActivity.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
            }
        } else {
            mIntent = new Intent(getContext(), AddAutoTaskActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mIntent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClickAsButtonBean bean) {
        // Ignored unless the floatPeople setting is on; otherwise it runs whatever action is bound
        // under the key "as_button".
        boolean floatPeople = FloatUtil.getFloatPeople(getContext());
        if (!floatPeople) return;
        BindActionUtil.resloveAction(getContext(), "as_button");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResetBean bean) {
        // Confirming calls exit(), which finishes the activities and ends the process. Cancelling
        // only closes the dialog.
        LayoutDialogUtil.showSureDialog(getContext(), "温馨提示", "您的ID已经重置完成，请手动重启APP，谢谢～", true, true, "取消", "重启APP", new LayoutDialogUtil.OnResultClickListener() {


            @Override
            public void result(boolean isConfirm) {
                if (isConfirm) {
                    getInstance().exit();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AsToastBean bean) {
        ToastUtil.warning(bean.getValue());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InitFloatBean bean) {
        // Builds the requested floating window; the SetFloatBean handler posts this bean when the
        // window does not exist yet. Other float types are ignored here.
        switch (bean.getFloatType()) {
            case menu:
                setFloatViewListener();
                break;
            case pause:
                setFloatViewPause();
                break;
            case action:
                setActionView();
                break;
        }
    }

    private void setActionView() {
        try {
            // The old window with the same tag is destroyed first, so a rebuild does not leave two
            // action views on screen.
            FloatWindow.destroy("actionView");
            View actionView = null;
            actionView = View.inflate(getContext(), R.layout.layout_action, null);
            mViewXY = actionView.findViewById(R.id.id_view_xy);
            // The label starts with the stored coordinates cast to int; the ChangeViewXYBean
            // handler keeps it updated after moves.
            int x = (int) FloatUtil.getFloatX(getContext(), "actionView");
            int y = (int) FloatUtil.getFloatY(getContext(), "actionView");
            mViewXY.setText(x + "," + y);
            int num = getFloatPointWidth();
            FloatWindow
                    .with(getApplicationContext())
                    .setView(actionView)
                    .setTag("actionView")
                    .setWidth(num)                               //设置控件宽高
                    .setHeight(num)
                    .setMoveType(3)
                    .setDesktopShow(true)                        //桌面显示
                    .setMoveStyle(500, new AccelerateInterpolator())
                    .build();
            // The view is hidden right after it is built; FloatManager and the SetFloatBean
            // handler decide when it is shown.
            FloatManager.hide(InitFloatBean.FloatType.action);
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showChosDialog();
                }
            });
            actionView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnActionViewLongClickListener != null) {
                        ClickUtils.justVibrate(getContext());
                        int xl = (int) FloatUtil.getFloatX(getContext(), "actionView");
                        int yl = (int) FloatUtil.getFloatY(getContext(), "actionView");
                        mOnActionViewLongClickListener.result(xl, yl);
                    }
                    // Returning true consumes the long press, so the click listener does not also
                    // open the chooser.
                    return true;
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangViewBean bean) {
        // Only "actionView" is handled; it resizes the existing window to the current size setting
        // and does nothing if the window has not been built.
        switch (bean.getViewName()) {
            case "actionView":
                if (FloatWindow.get("actionView") != null) {
                    int num = getFloatPointWidth();
                    FloatWindow.get("actionView").updateSize(num, num);
                }
                break;
        }
    }

    /**
     * Maps the stored percent linearly onto 20 to 50 dp with integer division, then converts to
     * pixels. For example, 50 gives 30*50/100 = 15, so 35 dp, and 33 gives 990/100 = 9, so 29 dp.
     * 0 gives 20 dp and 100 gives 50 dp.
     */
    private int getFloatPointWidth() {
        //计算实际大小、浮标就一个，直接放这里计算
        int percent = FloatUtil.getFloatPoint(getContext());
        int FLOAT_MIN = 20;
        int FLOAT_MAX = 50;
        int dis = FLOAT_MAX - FLOAT_MIN;
        int num = dis * percent / 100;
        num = FLOAT_MIN + num;
        return DpUtil.dip2px(getContext(), num);
    }

    /**
     * Vibrates, then opens the action chooser; a click on the action floating view calls this.
     */
    public void showChosDialog() {
        ClickUtils.onlyVibrate(this);
        ChoseActionUtil.getInstance().showChoseDialog();
    }

    /**
     * 设置暂停的浮窗
     */
    private void setFloatViewPause() {
        // Destroys and re-inflates the panel, then rebinds every mPause field to the new views.
        // Click and long press on each icon do the same thing. The pause and resume icons swap
        // visibility at once and post a TopClickTypeBean, which the handler below turns into
        // pauseAuto, resumeAuto or stopAuto.
        try {
            FloatWindow.destroy("floatViewPause");
            mPauseInflate = View.inflate(getContext(), R.layout.layout_float_pause, null);
            FloatWindow
                    .with(getApplicationContext())
                    .setView(mPauseInflate)
                    .setTag("floatViewPause")
                    .setMoveType(3)
                    .setDesktopShow(true)                        //桌面显示
                    .setMoveStyle(500, new AccelerateInterpolator())
                    .build();
            mPausePause = mPauseInflate.findViewById(R.id.id_pause);
            mPauseResume = mPauseInflate.findViewById(R.id.id_play);
            mPauseExit = mPauseInflate.findViewById(R.id.id_exit);
            mPauseTip = mPauseInflate.findViewById(R.id.id_tip);
            mPauseStep = mPauseInflate.findViewById(R.id.id_step);
            mPausePause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.onlyVibrate(getContext());
                    mPausePause.setVisibility(View.GONE);
                    mPauseResume.setVisibility(View.VISIBLE);
                    // Posting instead of calling pauseAuto directly sends the panel through the
                    // same handler that other senders of TopClickTypeBean use.
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.PAUSE, ""));
                }
            });
            mPausePause.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClickUtils.onlyVibrate(getContext());
                    mPausePause.setVisibility(View.GONE);
                    mPauseResume.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.PAUSE, ""));
                    // Returns true so the long press is consumed and the click listener does not
                    // post PAUSE a second time.
                    return true;
                }
            });
            mPauseResume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.onlyVibrate(getContext());
                    mPauseResume.setVisibility(View.GONE);
                    mPausePause.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.RESUME, ""));
                }
            });
            mPauseResume.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClickUtils.onlyVibrate(getContext());
                    mPauseResume.setVisibility(View.GONE);
                    mPausePause.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.RESUME, ""));
                    return true;
                }
            });
            mPauseExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.onlyVibrate(getContext());
                    // EXIT reaches stopAuto through the TopClickTypeBean handler; the panel itself
                    // is hidden there.
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.EXIT, ""));
                }
            });
            mPauseExit.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClickUtils.onlyVibrate(getContext());
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.EXIT, ""));
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TopClickTypeBean bean) {
        // PAUSE, RESUME and EXIT drive the run, and SHOW refreshes and shows the pause panel with
        // the bean's message.
        switch (bean.getTopClickType()) {
            case PAUSE:
                pauseAuto();
                break;
            case RESUME:
                resumeAuto();
                break;
            case SHOW:
                showPause(bean);
                break;
            case EXIT:
                stopAuto();
                break;
        }

    }

    /**
     * Picks the icon from SDK.pause, so the panel matches the run even when the state changed
     * elsewhere. SDK.nowNum is shown plus one and capped at SDK.allNum: with nowNum 2 and allNum 5
     * it reads （3/5）, and nowNum 4 or higher reads （5/5）.
     */
    private void showPause(TopClickTypeBean bean) {
        try {
            if (mPauseInflate != null) {
                mPauseInflate.setVisibility(View.VISIBLE);
            }

            if (!SDK.pause) {//还没暂停
                if (mPauseResume != null) {
                    mPauseResume.setVisibility(View.GONE);
                }
                if (mPausePause != null) {
                    mPausePause.setVisibility(View.VISIBLE);
                }
            } else {
                if (mPauseResume != null) {
                    mPauseResume.setVisibility(View.VISIBLE);
                }
                if (mPausePause != null) {
                    mPausePause.setVisibility(View.GONE);
                }
            }
            if (mPauseTip != null) {
                mPauseTip.setText(bean.getMsg());
            }
            if (mPauseStep != null) {
                int newNum = SDK.nowNum + 1;
                int allNum = SDK.allNum;
                if (newNum >= allNum) {
                    mPauseStep.setText("（" + allNum + "/" + allNum + "）");
                } else {
                    mPauseStep.setText("（" + newNum + "/" + allNum + "）");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the panel is still shown if updating a label throws.
        FloatManager.show(InitFloatBean.FloatType.pause);
    }

    /**
     * 设置菜单的显示和隐藏
     */
    private void setFloatViewListener() {
        // The button is shown only when the setting is on, but the direction listener is
        // registered in either case.
        if (FloatUtil.getShowFlow(getContext())) {
            YYFloatButton.show(getContext());
        }
        YYFloatButton.setmOnDirectListenerRightTime(new YYFloatButton.OnDirectListenerRightTime() {
            @Override
            public void result(final boolean isLong, FloatView.Mode mode) {
                Log.d(TAG, "mode111:" + mode + ":" + isLong);
                String name = "";
                String flag = "";
                // Each gesture sets a display name and a flag; the flag is the key both for the
                // stored binding and for BindActionUtil.
                switch (mode) {
                    case UP:
                        flag = "up";
                        name = getString(R.string.up);
                        break;
                    case DOWN:
                        name = getString(R.string.down);
                        flag = "down";
                        break;
                    case LEFT:
                        name = getString(R.string.left);
                        flag = "left";
                        break;
                    case RIGHT:
                        name = getString(R.string.right);
                        flag = "right";
                        break;
                    case CLICK:
                        // 2秒内重复点击不再触发
                        if (!mHasClick) {
                            mHasClick = true;
                            if (mHandler == null) {
                                mHandler = new Handler();
                            }
                            // A second CLICK within 2000 ms skips this block, leaving name and
                            // flag empty. A short press then shows a tip without a direction name,
                            // and a long press only dismisses the dialog.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mHasClick = false;
                                }
                            }, 2000);
                            name = getString(R.string.click);
                            flag = "click";
                        }
                        break;
                    case NONE:
                        // NONE returns before any lookup, so no tip is shown and no action runs.
                        return;
                }
                // The stored value is an ActionBean in JSON. An empty value leaves the label as
                // the not_edit string, and for example "up" with nothing bound shows the up string
                // followed by that text.
                String resultData = DataUtil.getDirectData(getContext(), flag);
                String actionName = getString(R.string.not_edit);
                if (!TextUtils.isEmpty(resultData)) {
                    ArrayGson gson = new ArrayGson();
                    ActionBean bean = gson.fromJson(resultData, ActionBean.class);
                    actionName = bean.getActionName();
                }
                // A short gesture only shows which action is bound; only a long gesture runs it.
                if (!isLong) {
                    showAlretDialog(name + ":" + actionName);
                    return;
                }
                // Closing and dropping the tip dialog before running the action means the next
                // short gesture builds a new dialog.
                if (mDialogDirect != null) {
                    if (mDialogDirect.isShowing()) {
                        mDialogDirect.dismiss();
                    }
                    mDialogDirect = null;
                }
                // An empty flag, from a debounced click, runs nothing.
                if (!TextUtils.isEmpty(flag)) {
                    BindActionUtil.resloveAction(getContext(), flag);
                }
            }
        });
    }

    /**
     * Builds the dialog once and then only updates its text. The overlay window type is set only
     * when CheckUtil.checkOp passes, using TYPE_APPLICATION_OVERLAY from API 26 on and
     * TYPE_SYSTEM_ALERT below that. Any exception from building or showing it is printed.
     */
    private void showAlretDialog(String str) {
        try {
            if (mDialogDirect == null) {
                mDialogDirect = new Dialog(getContext());
                mDialogDirect.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏，须在setContentView之前
                mDialogDirect.setContentView(R.layout.dv_top_tip);
                mTip = mDialogDirect.findViewById(R.id.id_top_tip);
                Window window = mDialogDirect.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                window.setGravity(Gravity.TOP);
                if (CheckUtil.checkOp(this)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                    } else {
                        window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    }
                }
                // Full width and content height, pinned to the top of the screen by the gravity
                // set above.
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度
                window.setAttributes(lp);
            }
            // Looks the text view up again when the dialog exists but mTip was not set.
            if (mTip == null) {
                mTip = mDialogDirect.findViewById(R.id.id_top_tip);
            }
            mTip.setText(str);
            mDialogDirect.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ControkeyBean bean) {
        // Key strings come from setListen ("vlume_up", "long_back" and so on) or from other
        // senders, and are resolved to the action bound under that key.
        String key = bean.getKeyValue();
        BindActionUtil.resloveAction(getContext(), key);
    }

    /**
     * 显示或者隐藏浮标及其他的功能
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SetFloatBean bean) {
        // The setting is saved before the window is touched, so a window built later reads the new
        // value. For pause and action, a missing window is built by posting InitFloatBean. A
        // missing swipeView is not built, and menu is ignored in both directions.
        InitFloatBean.FloatType floatType = bean.getFloatType();
        boolean isShow = bean.isShow();
        if (isShow) {
            switch (floatType) {
                case menu:
                    break;
                case pause:
                    FloatUtil.setShowPause(true);
                    if (FloatWindow.get("floatViewPause") != null) {
                        FloatWindow.get("floatViewPause").show();
                    } else {
                        // EventBus delivers a MAIN subscriber immediately when the post comes from
                        // the main thread, so the window is built before this handler returns.
                        EventBus.getDefault().post(new InitFloatBean(floatType));
                    }
                    break;
                case swipPlus:
                    FloatUtil.setSwipe(true);
                    if (FloatWindow.get("swipeView") != null) {
                        FloatWindow.get("swipeView").show();
                    }
                    break;
                case action:
                    FloatUtil.setEdit(true);
                    if (FloatWindow.get("actionView") != null) {
                        FloatWindow.get("actionView").show();
                    } else {
                        EventBus.getDefault().post(new InitFloatBean(floatType));
                    }
                    break;
            }
        } else {
            switch (floatType) {
                case menu:
                    break;
                case pause:
                    FloatUtil.setShowPause(false);
                    if (FloatWindow.get("floatViewPause") != null) {
                        FloatWindow.get("floatViewPause").hide();
                    }
                    break;
                case swipPlus:
                    FloatUtil.setSwipe(false);
                    if (FloatWindow.get("swipeView") != null) {
                        FloatWindow.get("swipeView").hide();
                    }
                    break;
                case action:
                    FloatUtil.setEdit(false);
                    if (FloatWindow.get("actionView") != null) {
                        FloatWindow.get("actionView").hide();
                    }
                    break;
            }
        }
    }

    /**
     * 复制文字到粘贴板
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CopyBean bean) {
        try {
            // Puts the bean's text on the clipboard as plain text; any failure, such as a null
            // text, is printed and ignored.
            String text = bean.getText();
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", text);
            cmb.setPrimaryClip(clipData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理控制音乐事件
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MediaTypeBean bean) {
        // The runtime and audio manager are fetched on first use and cached.
        if (mRuntime == null) {
            mRuntime = Runtime.getRuntime();
        }
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        try {
            switch (bean.getMediaType()) {
                case paly:
                    // Each media case runs the shell input command with the key code written here.
                    // exec returns without waiting, so the command's result is never checked, and
                    // only an IOException from starting it is caught.
                    mRuntime.exec("input keyevent 126");
                    break;
                case pause:
                    mRuntime.exec("input keyevent 85");
                    break;
                case pre:
                    mRuntime.exec("input keyevent 88");
                    break;
                case next:
                    mRuntime.exec("input keyevent 87");
                    break;
                case volume_up:
                    // Volume cases change the music stream by one step and show the system volume
                    // UI; they use AudioManager, not the shell command.
                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                    break;
                case volume_down:
                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 更新浮标的坐标显示
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeViewXYBean bean) {
        try {
            // Updates the label only for "actionView" when the show-coordinates setting is on. If
            // the action view was never built, mViewXY is null and the exception is caught.
            String tag = bean.getTag();
            if (tag.equals("actionView") && FloatUtil.getViewXY(this)) {
                int x = (int) FloatUtil.getFloatX(getContext(), "actionView");
                int y = (int) FloatUtil.getFloatY(getContext(), "actionView");

                mViewXY.setText(x + "," + y);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the coordinate label; it does nothing before setActionView has built the label.
     */
    public void showVieXY(boolean isShow) {
        try {
            if (mViewXY != null) {
                mViewXY.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择界面控件
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResloveViewBean bean) {
        // When ActionAsSDK.checkAs fails, the tip dialog is shown and nothing else runs. Otherwise
        // the view picker starts with FindViewType.ALL and an empty callback, so this handler does
        // nothing with the chosen view.
        boolean result = ActionAsSDK.getInstance().checkAs(getContext());
        if (!result) {
            LayoutDialogUtil.showAsTipDialog(getContext());
            return;
        }
        NoteInfoViewSDK.getInstance().chose(getContext(), NoteInfoViewSDK.FindViewType.ALL, new NoteInfoViewSDK.OnChoseViewListener() {
            @Override
            public void result(ViewBean bean, String x) {
            }
        });
    }

    private void reginstReceive() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ExecuteAuto");
        filter.addAction("StopAuto");
        filter.addAction("CloseAutoNotic");
        filter.addAction("CloseFloatNotic");
        filter.addAction("FloatShow");
        filter.addAction("FloatHide");
        filter.addAction("com.lmiot.autotool_list");
        filter.addAction("com.lmiot.autotool_wx_zxing");
        filter.addAction("com.lmiot.autotool_zfb_zxing");
        filter.addAction("com.lmiot.autotool_zfb_fu");
        filter.addAction("com.lmiot.autotool_zfb_shou");
    }


    private void showFloatNotic() {
        boolean result = FloatUtil.getShowFlow(this);
        Intent intenttouming;
        if (result) {
            intenttouming = new Intent("FloatHide");
        } else {
            intenttouming = new Intent("FloatShow");
        }
        PendingIntent pendingtouming = PendingIntent.getBroadcast(this, 12, intenttouming, PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.item_notic_float);
        //点击关闭通知
        Intent intentclose = new Intent("CloseFloatNotic");
        PendingIntent pendingclose = PendingIntent.getBroadcast(this, 12, intentclose, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setImageViewResource(R.id.id_auto_edit, result ? R.drawable.switch_on : R.drawable.switch_off);
        remoteViews.setTextViewText(R.id.id_name, getString(result ? R.string.yk01 : R.string.yk02));
        remoteViews.setTextViewText(R.id.id_detail, getString(result ? R.string.yk03 : R.string.yk04));
        remoteViews.setImageViewResource(R.id.id_auto_edit, result ? R.drawable.switch_on : R.drawable.switch_off);
        remoteViews.setOnClickPendingIntent(R.id.id_main, pendingtouming);
        remoteViews.setOnClickPendingIntent(R.id.id_exit, pendingclose);
    }

    /**
     * 添加按键监听
     */
    private void setListen() {
        // Key presses become control names. Volume keys post a short name on release or a long
        // name after 1000 ms held. Home, back and recent only clear the flag on release, so they
        // post only long names, either from startCheck or from their own LongClick events. For
        // example, back held 1.5 s posts "long_back" once, and back released after 0.4 s posts
        // nothing.
        EvenSDK.getInstance().setOnKeyClickListener(new EvenSDK.OnKeyClickListener() {
            @Override
            public void onResult(KeyClickBean bean) {
                if (bean != null) {
                    switch (bean.getKeyClickType()) {
                        case Volume_Up_Action_Down:
                            mKeyDownFLag = "vlume_up_long";
                            startCheck();
                            break;
                        case Volume_Up_Action_Up:
                            // Releasing a volume key posts the short-press key only when the
                            // 1-second check has not already posted the long-press key, which
                            // clears the flag.
                            if (!TextUtils.isEmpty(mKeyDownFLag)) {
                                EventBus.getDefault().post(new ControkeyBean("vlume_up"));
                            }
                            mKeyDownFLag = "";
                            break;
                        case Volume_Down_Action_Down:
                            mKeyDownFLag = "vlume_down_long";
                            // The listener is told about each volume-down press before the
                            // long-press check is scheduled.
                            if (onDialogShowClickListener != null) {
                                onDialogShowClickListener.result(true);
                            }
                            startCheck();
                            break;
                        case Volume_Down_Action_Up:
                            if (!TextUtils.isEmpty(mKeyDownFLag)) {
                                EventBus.getDefault().post(new ControkeyBean("vlume_down"));
                            }
                            mKeyDownFLag = "";
                            break;
                        case HomeLongClick:
                            // The SDK's own long-click event posts "long_home" directly. If the
                            // 1000 ms check also fired while the key was held, the name can be
                            // posted twice.
                            EventBus.getDefault().post(new ControkeyBean("long_home"));
                            break;
                        case Home_Action_Up:
                            mKeyDownFLag = "";
                            break;
                        case Home_Action_Down:
                            mKeyDownFLag = "long_home";
                            startCheck();
                            break;
                        case Back_Action_Down:
                            mKeyDownFLag = "long_back";
                            startCheck();
                            break;
                        case Back_Action_Up:
                            mKeyDownFLag = "";
                            break;
                        case BackLongClick:
                            EventBus.getDefault().post(new ControkeyBean("long_back"));
                            break;
                        case Recent_Action_Down:
                            mKeyDownFLag = "long_recent";
                            startCheck();
                            break;
                        case Recent_Action_Up:
                            mKeyDownFLag = "";
                            break;
                        case RecentLongClick:
                            EventBus.getDefault().post(new ControkeyBean("long_recent"));
                            break;
                    }
                }
            }
        });
        // Only SCREEN_OFF is handled; other screen events are ignored.
        EvenSDK.getInstance().setOnScreenListener(getContext(), new EvenSDK.onScreenEventListener() {
            @Override
            public void onResult(EvenSDK.ScreenType screenType) {
                switch (screenType) {
                    case SCREEN_OFF:
                        // Screen off stops the automation only when the lock-stop setting is on;
                        boolean lockStop = FloatUtil.getLockStop(getContext());
                        if (lockStop) {
                            // The stop is posted instead of calling stopAuto, so it runs on the
                            // main thread through the DoAutoBean handler.
                            EventBus.getDefault().post(new DoAutoBean(Constants.DOAUTO_TYPE_STOP, null, null,0));
                        }
                        break;
                }
            }
        });
    }

    /**
     * 按键按下1秒后仍未抬起则按长按处理
     */
    private void startCheck() {
        // Cancels the previous pending check first, so only the key pressed last can fire. A press
        // on one key followed by a press on another within 1000 ms reports only the second.
        try {
            if (mHandler == null) {
                mHandler = new Handler();
            }
            if (mLongPressCheck != null) {
                mHandler.removeCallbacks(mLongPressCheck);
            }
            mLongPressCheck = null;
            mLongPressCheck = new Runnable() {
                @Override
                public void run() {
                    // The key-up handlers clear mKeyDownFLag, so a key released within the 1000 ms
                    // posts nothing here. A key still held after 1000 ms posts the stored name,
                    // e.g. "long_back", and clears it, so its release posts no short press.
                    if (!TextUtils.isEmpty(mKeyDownFLag)) {
                        EventBus.getDefault().post(new ControkeyBean(mKeyDownFLag));
                        mKeyDownFLag = "";
                    }
                }
            };
            mHandler.postDelayed(mLongPressCheck, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理外部传进来的任务
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DoAutoBean bean) {
        // Every start branch stores the current type and bean, then starts a run. For GOTO,
        // gotoNum is the step to jump to and mFinishNum carries the count over. FROM_REPEAT reads
        // gotoNum as the finish count and starts from -1. FROM_NUM starts at gotoNum with a finish
        // count of 0. PAUSE and RESUME also pause or resume both top tip views before the thread.
        int type = bean.getType();
        LogUtil.d(TAG, "DoAutoBeantype:" + type);
        switch (type) {
            case Constants.DOAUTO_TYPE_START://执行自动化
                mTypeNow = Constants.DOAUTO_TYPE_START;
                mAutoBeanNow = bean.getAutoBean();
                startAuto(mAutoBeanNow, -1,0);
                break;
            case Constants.DOAUTO_TYPE_START_ACTION://执行动作
                mTypeNow = Constants.DOAUTO_TYPE_START_ACTION;
                mActionBeanNow = bean.getActionBean();
                startAction(mActionBeanNow, -1,0);
                break;
            case Constants.DOAUTO_TYPE_STOP:
                stopAuto();
                break;
            case Constants.DOAUTO_TYPE_PAUSE:
                TopViewSDK.getInstance().pause();
                TopViewSDKShort.getInstance().pause();
                pauseAuto();
                break;
            case Constants.DOAUTO_TYPE_RESUME:
                TopViewSDK.getInstance().resume();
                TopViewSDKShort.getInstance().resume();
                resumeAuto();
                break;
            case Constants.DOAUTO_TYPE_START_ACTION_LIST://执行播放列表
                mTypeNow = Constants.DOAUTO_TYPE_START_ACTION_LIST;
                // The action list is started with a null bean; AutoThread only gets the type
                // "actionlist".
                startActionList(null, -1,0);
                break;
            case Constants.DOAUTO_TYPE_GOTO:
                mTypeNow = Constants.DOAUTO_TYPE_START;
                mAutoBeanNow = bean.getAutoBean();
                int gotoNum = bean.getGotoNum();
                startAuto(mAutoBeanNow, gotoNum,mFinishNum);
                break;
            case Constants.DOAUTO_TYPE_START_FROM_REPEAT:
                mTypeNow = Constants.DOAUTO_TYPE_START;
                mAutoBeanNow = bean.getAutoBean();
                int finishNum = bean.getGotoNum();
                startAuto(mAutoBeanNow, -1,finishNum);
                break;
            case Constants.DOAUTO_TYPE_START_FROM_NUM:
                mTypeNow = Constants.DOAUTO_TYPE_START;
                mAutoBeanNow = bean.getAutoBean();
                int gotoNum3 = bean.getGotoNum();
                startAuto(mAutoBeanNow, gotoNum3,0);
                break;
        }
    }

    /**
     * Clears the pause flag and stops any earlier thread before preparing the SDKs and starting a
     * new "auto" thread with the given step and finish count. The float button is hidden only when
     * both the show and hide-while-running settings are on, and mSetFlag records that so stopAuto
     * can show it again.
     */
    private void startAuto(AutoBean autoBean, int gotoNum,int finishNum) {
        SDK.pause = false;
        getInstance().stopThread();
        ActionAsSDK.getInstance().init(getApplicationContext());
        ActionNormalSDK.getInstance().wakeUp(this);
        EventBus.getDefault().post(new TopTipBean(getString(R.string.mb29)));
        SDK.isRunning = true;
        if (FloatUtil.getShowFlow(this)) {//开启了
            boolean hide = FloatUtil.getHideFloat(this);
            if (hide) {
                mSetFlag = "set";
                YYFloatButton.hide();
            }
        }
        isRunAuto = true;
        getInstance().startThread("auto", autoBean, null,gotoNum,finishNum);
    }

    private boolean findVIPAction(AutoBean autoBean) {
        // Returns true at the first action of the auto whose type maps to a VIP ActionEnum; an
        // auto with no actions returns false.
        List<ActionBean> dataLight = ActionBeanSqlUtil.getInstance().searchByID(autoBean.getAutoID());
        if (dataLight.size() > 0) {
            for (ActionBean activeData : dataLight) {
                Constants.ActionEnum data = findEnum(activeData.getActionType());
                if (data.isVip()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Linear search over the enum by type string; returns null when no constant has that type.
     */
    private Constants.ActionEnum findEnum(String type) {
        Constants.ActionEnum[] ae = Constants.ActionEnum.values();
        for (Constants.ActionEnum data : ae) {
            if (data.getType().equals(type)) {
                return data;
            }
        }
        return null;
    }

    /**
     * SDK.pause is set before the thread is paused, so code reading the flag sees the pause at
     * once. The tip uses the auto name for DOAUTO_TYPE_START and the last action name otherwise,
     * and no tip is posted when that bean is null. The icons are swapped here too, covering pauses
     * that do not come from the panel.
     */
    private void pauseAuto() {
        SDK.pause = true;
        LogUtil.d(TAG, "暂停自动化");
        getInstance().pauseThread();
        if (mTypeNow == Constants.DOAUTO_TYPE_START) {
            if (null != mAutoBeanNow) {
                EventBus.getDefault().post(new TopTipBean("暂停中：" + mAutoBeanNow.getAutoName()));
            }
        } else {
            if (null != mActionBeanNow) {
                EventBus.getDefault().post(new TopTipBean("暂停中：" + mActionBeanNow.getActionName()));
            }
        }
        try {
            if (mPausePause != null) {
                mPausePause.setVisibility(View.GONE);
            }
            if (mPauseResume != null) {
                mPauseResume.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 恢复自动化
     */
    private void resumeAuto() {
        // Mirror of pauseAuto: clears SDK.pause, sets isRunAuto to true again, resumes the thread,
        // posts a resume tip and restores the pause icon.
        SDK.pause = false;
        LogUtil.d(TAG, "恢复自动化");
        isRunAuto = true;
        getInstance().resumeThread();
        if (mTypeNow == Constants.DOAUTO_TYPE_START) {
            if (null != mAutoBeanNow) {
                EventBus.getDefault().post(new TopTipBean("恢复执行：" + mAutoBeanNow.getAutoName()));
            }
        } else {
            if (null != mActionBeanNow) {
                EventBus.getDefault().post(new TopTipBean("恢复执行：" + mActionBeanNow.getActionName()));
            }
        }
        try {
            if (mPauseResume != null) {
                mPauseResume.setVisibility(View.GONE);
            }
            if (mPausePause != null) {
                mPausePause.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始执行action
     *
     * @param bean
     */
    private void startAction(ActionBean bean, int gotoNum,int finishNum) {
        // Same sequence as startAuto, but the thread gets the type "action" and the ActionBean
        // instead of an AutoBean.
        SDK.pause = false;
        getInstance().stopThread();
        ActionAsSDK.getInstance().init(getApplicationContext());
        ActionNormalSDK.getInstance().wakeUp(this);
        EventBus.getDefault().post(new TopTipBean(getString(R.string.mb29)));
        SDK.isRunning = true;
        if (FloatUtil.getShowFlow(this)) {//开启了
            boolean hide = FloatUtil.getHideFloat(this);
            if (hide) {
                mSetFlag = "set";
                YYFloatButton.hide();
            }
        }
        isRunAuto = true;
        getInstance().startThread("action", null, bean,gotoNum,finishNum);
    }

    /**
     * Same sequence as startAuto with the type "actionlist"; the DoAutoBean handler always passes
     * a null bean, -1 and 0.
     */
    private void startActionList(ActionBean bean, int gotoNum,int finishNum) {
        SDK.pause = false;
        getInstance().stopThread();
        ActionAsSDK.getInstance().init(getApplicationContext());
        ActionNormalSDK.getInstance().wakeUp(this);
        EventBus.getDefault().post(new TopTipBean(getString(R.string.mb29)));
        SDK.isRunning = true;
        if (FloatUtil.getShowFlow(this)) {//开启了
            boolean hide = FloatUtil.getHideFloat(this);
            if (hide) {
                mSetFlag = "set";
                YYFloatButton.hide();
            }
        }
        isRunAuto = true;
        getInstance().startThread("actionlist", null, bean,gotoNum,finishNum);
    }

    /**
     * 关闭正在运行的自动化
     */
    private void stopAuto() {
        // Hides the panel and cancels any delayed stop first. ClickUtils.Click runs and the toast
        // shows, unless the close-all-toast setting is on, only when SDK.isRunning was set, so a
        // repeated stop is quiet. It then hides every overlay view and restores the float button
        // if a start hid it. The thread is stopped last, and isRunAuto is cleared only if nothing
        // earlier in the second try threw.
        try {
            if (mPauseInflate != null) {
                mPauseInflate.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        FloatManager.hide(InitFloatBean.FloatType.pause);
        stopTimerDelay();
        SDK.pause = false;
        try {
            if (SDK.isRunning) {
                ClickUtils.Click(this);
                boolean isToast = ActionAsSDK.getCloseAllToast(this);
                if (!isToast) {
                    ToastUtil.info(getString(R.string.hstt));
                }
            }
            SDK.isRunning = false;
            CirCleViewSDK.getInstance().hide();
            TopViewSDK.getInstance().hide();
            TopViewSDKShort.getInstance().hide();
            NormalTopViewSDK.getInstance().hide();
            RectViewSDK.getInstance().hide();
            PathViewSDK.getInstance().hide();
            FloatManager.hide(InitFloatBean.FloatType.pause);
            if (!TextUtils.isEmpty(mSetFlag)) {
                mSetFlag = null;
                YYFloatButton.show(getContext());
            }
            Map<String, String> mapNotic = DataUtil.getNoticTextAutoMap();
            Map<String, String> mapScreen = DataUtil.getScreenTextAutoMap();
            // Each non-empty notice or screen text map adds one more ClickUtils.Click call; a null
            // or empty map adds none.
            if (mapNotic != null && mapNotic.size() > 0) {
                ClickUtils.Click(this);
            }
            if (mapScreen != null && mapScreen.size() > 0) {
                ClickUtils.Click(this);
            }
            getInstance().stopThread();
            isRunAuto = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示常规提示
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TopTipBean bean) {
        // The tip style setting selects the view: 1 NormalTopViewSDK, 2 TopViewSDKShort, 3
        // TopViewSDK, and 4 the pause panel through a SHOW click bean. Any other value shows
        // nothing, and every style shows only while SDK.isRunning is true.
        int type = FloatUtil.getTopTip(this);
        switch (type) {
            case 1:
                if (SDK.isRunning) {
                    NormalTopViewSDK.getInstance().show(getContext(), bean.getTip());
                }
                break;
            case 2:
                if (SDK.isRunning) {
                    TopViewSDKShort.getInstance().show(getContext(), bean.getTip());
                }
                break;
            case 3:
                if (SDK.isRunning) {
                    TopViewSDK.getInstance().show(getContext(), bean.getTip());
                }
                break;
            case 4:
                if (SDK.isRunning) {
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.SHOW, bean.getTip()));
                }
                break;
        }

    }


    /**
     * 显示点击的点
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClickViewBean bean) {
        // Marks the clicked point with a circle only when the click-view setting is on; the last
        // argument is passed to CirCleViewSDK unchanged.
        boolean click = FloatUtil.getClickView(this);
        if (click) {
            CirCleViewSDK.getInstance().show(MyApp.getContext(), bean.getX(), bean.getY(), 100);
        }
    }

    /**
     * 显示滑动的路径
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PathViewBean bean) {
        // Shares the click-view setting with the ClickViewBean handler, so one switch controls
        // both the click circles and the swipe paths.
        boolean click = FloatUtil.getClickView(this);
        if (click) {
            PathViewSDK.getInstance().show(MyApp.getContext(), bean.getPath(), 200);
        }
    }

    /**
     * 延时停止自动化
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DelayEndTime bean) {
        // Replaces any running delay timer, then converts the time to seconds. For example, 1 h 2
        // min 3 s gives 3600 + 120 + 3 = 3723 ticks. The toast shows the three parts as given, not
        // normalised, so 0 h 90 min shows 90 minutes.
        stopTimerDelay();
        mTimeNum = 0;
        int hour = bean.getHour();
        int min = bean.getMin();
        int second = bean.getSecond();
        int allTime = hour * 60 * 60 + min * 60 + second;
        ToastUtil.info("将在：" + hour + "小时" + min + "分" + second + "秒后停止");
        mTimerDelay = new Timer();
        mTimerTaskDelay = new TimerTask() {
            @Override
            public void run() {
                mTimeNum += 1;
                if (mTimeNum >= allTime) {
                    if (SDK.isRunning) {
                        EventBus.getDefault().post(new DoAutoBean(Constants.DOAUTO_TYPE_STOP, null, null,0));
                    }
                }
            }
        };
        // Ticks every 1000 ms after a first 1000 ms delay, on the Timer thread, so the stop is
        // posted about allTime seconds from now. A total of 0 still waits one tick. Once the
        // count is reached, every tick posts a stop while SDK.isRunning is true, until stopAuto
        // cancels this timer.
        mTimerDelay.schedule(mTimerTaskDelay, 1000, 1000);
    }

    /**
     * Cancels and clears the task and the timer, so calling it with nothing scheduled, as stopAuto
     * often does, is a no-op.
     */
    private void stopTimerDelay() {
        if (mTimerTaskDelay != null) {
            mTimerTaskDelay.cancel();
            mTimerTaskDelay = null;
        }
        if (mTimerDelay != null) {
            mTimerDelay.cancel();
            mTimerDelay = null;
        }
    }

    /**
     * 显示应用程序
     *
     * @param activity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowMainActivity activity) {
        // On API 29 and above it tries to bring an existing task forward; below that, or if
        // anything throws, it starts MainActivityNew in a new task.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                bring2Front();
                return;
            }
            mIntent = new Intent(getContext(), MainActivityNew.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
            mIntent = new Intent(getContext(), MainActivityNew.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(mIntent);
        }
    }

    /**
     * 将本应用的任务移到前台（跳过截图和取色界面），
     * 找不到时启动主界面
     */
    private void bring2Front() {
        // Checks at most 3 running tasks and takes the first one from this package whose top
        // activity is not ScreenShortActivity or ScreenColorActivity, moving it to the front with
        // home behind it. If no task qualifies, it starts MainActivityNew instead.
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(3);
        boolean isExist = false;
        ComponentName topActivity;

        for (ActivityManager.RunningTaskInfo taskInfo : tasks) {
            topActivity = taskInfo.topActivity;

            if (TextUtils.equals(getPackageName(), topActivity.getPackageName())) {
                String className = topActivity.getClassName();
                if (className.contains("ScreenShortActivity") || className.contains("ScreenColorActivity")) {
                    continue;
                }
                activityManager.moveTaskToFront(taskInfo.id, ActivityManager.MOVE_TASK_WITH_HOME);
                isExist = true;
                break;
            }
        }

        if (!isExist) {
            mIntent = new Intent(getContext(), MainActivityNew.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(mIntent);
        }
    }

    /**
     * Receives the action floating view's stored coordinates, cast to int, when the view is
     * long-pressed.
     */
    public interface OnActionViewLongClickListener {
        void result(int x, int y);
    }
}
