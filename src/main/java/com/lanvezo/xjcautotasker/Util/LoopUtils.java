/*
 * Turns asynchronous work into blocking calls. Each screenshot, condition-check and zip method
 * starts a worker thread, stores it in the shared static mThread and joins it, so the caller
 * continues only once that worker ends. For a full-screen capture, setLoopPrepare gives the worker
 * its own Looper and arms an 8-second timeout. The capture callback saves the bitmap and calls
 * quitLoop, or the timeout quits the loop if no callback arrives. Zip methods collect .txt scripts
 * and .png images from two external-storage folders, or follow one script's actions recursively,
 * and pass the list to ZipUtilOld. Results travel from worker to caller through static fields that
 * are reset at the start of each call.
 */
package com.lanvezo.xjcautotasker.Util;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanvezo.xjcautotasker.ActionDetailBean.DetailBean;
import com.lanvezo.xjcautotasker.App.MyApp;
import com.lanvezo.xjcautotasker.Bean.IfBean;
import com.lanvezo.xjcautotasker.Bean.SQL.ActionBean;
import com.lanvezo.xjcautotasker.Bean.SQL.ActionBeanSqlUtil;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBean;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBeanSqlUtil;
import com.lanvezo.xjcautotasker.Method.CheckIfAction;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyviewsdklibrary.ArrayGson;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class LoopUtils {
    private static final String TAG = "LoopUtils";

    /**
     * Holds the most recently started worker; each blocking method overwrites it before start()
     * and join().
     */
    private static Thread mThread;
    /**
     * Bound to the worker's Looper by setLoopPrepare; quitLoop and the timeout both reach that
     * Looper through it.
     */
    private static Handler mhandler;
    /**
     * True from setLoopPrepare until quitLoop, so the timeout quits only a loop that has not
     * already been stopped by the capture callback.
     */
    private static boolean isRunning;

    /**
     * Pending timeout task, kept so that the next startTimerOut can remove it before posting a new
     * one.
     */
    private static Runnable runnable;
    /**
     * Written by the capture callback on the worker and read by cutFull after join().
     */
    private static String mImgPath;
    private static boolean judgeResult;

    private static File fileFolder;
    private static String mImgPathRect;


    /**
     * 截图相关
     */

    /**
     * 全屏截图
     *
     * @return 返回截图保存后的本地路径
     */
    public static String cutFull(String name) {
        LogUtil.d(TAG, "\u622a\u56fe\u7684\u65b9\u5f0f\u627e\u56fe");

        try {
            // Reset first, so a capture that times out or throws makes the method return "" rather
            // than an earlier path.
            mImgPath = "";
            mThread = new Thread() {
                @Override
                public void run() {
                    // The Looper must exist on this thread before the SDK call, so that the
                    // timeout has a queue to run on; Looper.loop() below blocks until quitLoop
                    // runs, and only then can the thread end and join() return.
                    setLoopPrepare();
                    YYScreenCutSDK.getInstance().cutFull(MyApp.getContext(), new YYScreenCutSDK.OnCutListener() {
                        @Override
                        public void result(boolean result, Bitmap bitmap) {
                            // Saving comes before quitLoop, so mImgPath is set before the thread
                            // finishes and join() releases the caller.
                            mImgPath = ImgUtil.saveBitmpToAPPFile(bitmap, name);
                            quitLoop();
                        }
                    });
                    Looper.loop();
                }
            };
            mThread.start();
            mThread.join();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after join(), so it scans whatever path the callback left, which may be "".
        noitcSystem(mImgPath);
        return mImgPath;
    }

    //通知系统媒体库更新
    private static void noitcSystem(String path) {
        // Registers the file as image/jpeg so the system media store picks it up; the completion
        // callback does nothing.
        MediaScannerConnection.scanFile(MyApp.getContext(), new String[]{path}, new String[]{"image/jpeg"},
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
    }


    /**
     * 条件判断
     *
     * @param ifBean
     * @return
     */
    public static boolean judgeAciton(IfBean ifBean) {
        LogUtil.d(TAG, new Gson().toJson(ifBean));
        try {
            // Starts at false, so it stays false if the check never reports a result or the thread
            // throws.
            judgeResult = false;
            mThread = new Thread() {
                @Override
                public void run() {
                    // No Looper is set up here, so the caller sees isMatch only if the callback
                    // runs before this run() returns and the thread ends.
                    CheckIfAction.getInstance().check(ifBean, new CheckIfAction.OnResultListener() {
                        @Override
                        public void result(boolean isMatch) {
                            LogUtil.d(TAG, "isMatch:" + isMatch);
                            judgeResult = isMatch;
                        }
                    });
                }
            };
            mThread.start();
            mThread.join();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Returning from finally means the method returns judgeResult even when join() throws.
            return judgeResult;
        }
    }


    /**
     * 字符串转MD5
     *
     * @param str 源字符串
     * @return
     */
    public static String strToMD5(String str) {
        MessageDigest md5 = null;
        // Stays empty if MessageDigest throws, so a failure returns "".
        String newStr = new String();
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the same text can hash differently
            // under another charset.
            md5.update(str.getBytes());
            byte b[] = md5.digest();
            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Java bytes are signed (-128..127); adding 256 maps a negative byte to 128..255,
                // e.g. -1 becomes 255, which prints as "ff".
                if (i < 0)
                    i += 256;
                // Pads values below 16 to two digits, e.g. 10 becomes "0a", so the 16-byte digest
                // always gives 32 hex characters.
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            newStr = buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newStr;
    }


    //回调压缩完成
    public interface onZipFinishListener {
        void result(String path);
    }


    /**
     * 压缩文件
     *
     * @param zipFile             文件路径
     * @param onZipFinishListener 压缩完成回调
     */
    public static void zipFile(File zipFile, onZipFinishListener onZipFinishListener) {
        // Same blocking pattern as cutFull: the caller waits in join() until the worker has
        // gathered the files and called ZipUtilOld.
        try {
            mThread = new Thread() {
                @Override
                public void run() {
                    try {
                        ArrayList<File> fileArrayList = new ArrayList<>();
                        //获得脚本文件
                        File fileFolder = new File(Environment.getExternalStorageDirectory() + "/AutoToolFileNew");
                        // Creating the folder first means listFiles() runs on an existing
                        // directory; a null result is still handled by the sum check.
                        if (!fileFolder.exists()) {
                            fileFolder.mkdirs();
                        }
                        File[] textFiles = fileFolder.listFiles();
                        int sum = textFiles == null ? 0 : textFiles.length;
                        if (textFiles != null) {
                            for (int i = 0; i < sum; i++) {
                                File f = textFiles[i];
                                // The test is a suffix match on "txt", so any non-directory name
                                // ending in those letters is taken, not only ".txt".
                                if (!f.isDirectory() && f.getName().endsWith("txt")) {
                                    fileArrayList.add(f);
                                }
                            }
                        }

                        //获得脚本快捷方式
                        fileFolder = new File(Environment.getExternalStorageDirectory() + "/AutoToolShortCut");
                        if (!fileFolder.exists()) {
                            fileFolder.mkdirs();
                        }
                        File[] imgFiles = fileFolder.listFiles();
                        int imgSum = imgFiles == null ? 0 : imgFiles.length;
                        if (imgFiles != null) {
                            for (int i = 0; i < imgSum; i++) {
                                File imgFile = imgFiles[i];
                                if (!imgFile.isDirectory() && imgFile.getName().endsWith("png")) {
                                    fileArrayList.add(imgFile);
                                }
                            }
                        }

                        //开始压缩
                        ZipUtilOld.zipFiles(fileArrayList, zipFile.getAbsoluteFile(), new ZipUtilOld.ZipListener() {
                            @Override
                            public void result(boolean isSuccess) {
                                if (isSuccess) {
                                    if (onZipFinishListener != null) {
                                        onZipFinishListener.result(zipFile.getAbsolutePath());
                                    }
                                } else {
                                    ToastUtil.err("\u6587\u4ef6\u538b\u7f29\u5931\u8d25\uff01");
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            mThread.start();
            mThread.join();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 压缩文件
     *
     * @param autoNameList        要压缩脚本名称列表
     * @param zipFile             文件路径
     * @param onZipFinishListener 压缩完成回调
     */
    public static void zipFilePart(Set<String> autoNameList, File zipFile, onZipFinishListener onZipFinishListener) {
        try {
            mThread = new Thread() {
                @Override
                public void run() {
                    try {
                        ArrayList<File> fileArrayList = new ArrayList<>();
                        //获得脚本文件
                        File fileFolder = new File(Environment.getExternalStorageDirectory() + "/AutoToolFileNew");
                        if (!fileFolder.exists()) {
                            fileFolder.mkdirs();
                        }
                        File[] textFiles = fileFolder.listFiles();
                        int sum = textFiles == null ? 0 : textFiles.length;
                        if (textFiles != null) {
                            for (int i = 0; i < sum; i++) {
                                File f = textFiles[i];
                                if (!f.isDirectory() && f.getName().endsWith("txt")) {
                                    // Strips a trailing ".txt" so the name matches a script name,
                                    // e.g. "abc.txt" becomes "abc"; a name ending in "txt" without
                                    // the dot is compared unchanged.
                                    String fileName = f.getName().replaceAll("\\.txt$", "");
                                    if (autoNameList.contains(fileName)) {
                                        fileArrayList.add(f);
                                    }
                                }
                            }
                        }

                        //获得脚本快捷方式
                        fileFolder = new File(Environment.getExternalStorageDirectory() + "/AutoToolShortCut");
                        if (!fileFolder.exists()) {
                            fileFolder.mkdirs();
                        }
                        File[] imgFiles = fileFolder.listFiles();
                        int imgSum = imgFiles == null ? 0 : imgFiles.length;
                        if (imgFiles != null) {
                            for (int i = 0; i < imgSum; i++) {
                                File imgFile = imgFiles[i];
                                // Unlike the scripts, every .png in the shortcut folder is added
                                // whatever autoNameList holds.
                                if (!imgFile.isDirectory() && imgFile.getName().endsWith("png")) {
                                    fileArrayList.add(imgFile);
                                }
                            }
                        }

                        //开始压缩
                        ZipUtilOld.zipFiles(fileArrayList, zipFile.getAbsoluteFile(), new ZipUtilOld.ZipListener() {
                            @Override
                            public void result(boolean isSuccess) {
                                if (isSuccess) {
                                    if (onZipFinishListener != null) {
                                        onZipFinishListener.result(zipFile.getAbsolutePath());
                                    }
                                } else {
                                    ToastUtil.err("\u6587\u4ef6\u538b\u7f29\u5931\u8d25\uff01");
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            mThread.start();
            mThread.join();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 压缩文件
     *
     * @param autoID              脚本id
     * @param onZipFinishListener 压缩完成回调
     */
    public static void zipAuto(String autoID, onZipFinishListener onZipFinishListener) {
        try {
            mThread = new Thread() {
                @Override
                public void run() {
                    try {
                        ArrayList<File> fileArrayList = new ArrayList<>();
                        // Fills the list recursively with this script, every script it references
                        // and their images.
                        addAutoFile(fileArrayList, autoID);
                        LogUtil.d(TAG, "fileArrayList.size():" + fileArrayList.size());
                        //创建压缩file
                        File file = new File(Environment.getExternalStorageDirectory() + "/AutoToolShortCut", "auto.zip");
                        // Created ahead, with its folder, so the output file exists at that path
                        // before zipping.
                        file.getParentFile().mkdirs();
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        //开始压缩
                        ZipUtilOld.zipFiles(fileArrayList, file.getAbsoluteFile(), new ZipUtilOld.ZipListener() {
                            @Override
                            public void result(boolean isSuccess) {
                                if (isSuccess) {
                                    if (onZipFinishListener != null) {
                                        // The listener gets the path of auto.zip; it has no path
                                        // argument of its own.
                                        onZipFinishListener.result(file.getAbsolutePath());
                                    }
                                } else {
                                    ToastUtil.err("\u6587\u4ef6\u538b\u7f29\u5931\u8d25\uff01");
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            mThread.start();
            mThread.join();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adds one script's .txt file and then walks each of its actions. The checkHasAdd test at the
     * top also stops cycles: if script A references B and B references A, the second visit to A
     * finds A.txt already listed and returns.
     */
    private static void addAutoFile(ArrayList<File> fileArrayList, String autoID) throws IOException {
        if (checkHasAdd(fileArrayList, autoID)) {
            return;
        }

        //脚本文件
        File autoFile = new File(Environment.getExternalStorageDirectory() + "/AutoToolFileNew", autoID + ".txt");
        // An empty file is created when it is missing, so the script file is always in the list.
        if (!autoFile.exists()) {
            autoFile.createNewFile();
        }
        fileArrayList.add(autoFile);

        // Loads this script's actions from the database; each is scanned for images and nested
        // scripts.
        List<ActionBean> actionBeanList = ActionBeanSqlUtil.getInstance().searchByID(autoID);
        for (ActionBean actionBean : actionBeanList) {
            findActionFile(fileArrayList, actionBean);
        }
    }


    /**
     * Parses the action's detail JSON and adds its image file. It then recurses into any
     * referenced script through addAutoFile and into the do, if, else and child actions, so nested
     * actions at any depth are scanned.
     */
    private static void findActionFile(ArrayList<File> fileArrayList, ActionBean actionBean) throws IOException {
        String detail = actionBean.getDetail();
        if (!TextUtils.isEmpty(detail)) {
            DetailBean detailBean = new ArrayGson().fromJson(detail, DetailBean.class);
            if (detailBean != null) {
                String imgPath = detailBean.getImgPath();
                if (!TextUtils.isEmpty(imgPath)) {
                    fileArrayList.add(new File(imgPath));
                }
                String autoID = detailBean.getAutoID();
                if (!TextUtils.isEmpty(autoID)) {
                    addAutoFile(fileArrayList, autoID);
                }

                ActionBean doActonBean = detailBean.getDoActonBean();
                if (doActonBean != null) {
                    findActionFile(fileArrayList, doActonBean);
                }
                ActionBean ifActionBean = detailBean.getIFActionBean();
                if (ifActionBean != null) {
                    findActionFile(fileArrayList, ifActionBean);
                }
                ActionBean elseActionBean = detailBean.getElseActionBean();
                if (elseActionBean != null) {
                    findActionFile(fileArrayList, elseActionBean);
                }
                List<ActionBean> actionBeanList = detailBean.getActionBeanList();
                if (actionBeanList != null && actionBeanList.size() > 0) {
                    for (ActionBean childActionBean : actionBeanList) {
                        findActionFile(fileArrayList, childActionBean);
                    }
                }
            }
        }
    }

    /**
     * Checks by file name alone with a linear scan, so "<autoID>.txt" from any folder counts as
     * already added.
     */
    private static boolean checkHasAdd(ArrayList<File> fileArrayList, String autoID) {
        boolean isHasAdd = false;
        for (File file : fileArrayList) {
            if (file.getName().equals(autoID + ".txt")) {
                isHasAdd = true;
                break;
            }
        }
        return isHasAdd;
    }

    public interface onUnZipFinishListener {
        void result(boolean isSuccess);
    }




    /*以下代码为方便线程而设计*/
    private static void setLoopPrepare() {
        // Marks the loop as running before the timeout is armed, so the timeout treats it as
        // active.
        isRunning = true;
        // Looper.prepare() throws if the thread already has a Looper, hence the null check.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        // The handler is bound to this thread's Looper, so both quitLoop and the delayed timeout
        // act on this worker's loop.
        mhandler = new Handler(Looper.myLooper());
        startTimerOut();
    }

    private static void quitLoop() {
        // Cleared before quitting so a later timeout does nothing; quit() makes Looper.loop()
        // return on the worker.
        isRunning = false;
        mhandler.getLooper().quit();
    }

    private static void startTimerOut() {
        try {
            // Removes the previous timeout so that an earlier task does not later quit the new
            // loop.
            if (runnable != null) {
                mhandler.removeCallbacks(runnable);
            }
            runnable = new Runnable() {
                @Override
                public void run() {
                    if (isRunning) {
                        quitLoop();
                    }
                }
            };
            // After 8000 ms the loop is quit if still running, so cutFull returns even when the
            // capture never calls back.
            mhandler.postDelayed(runnable, 8 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 用字符串方式初始化脚本
     *
     * @param autoJson 脚本json
     */
    private static synchronized void initAuto(String autoJson, String autoPassword, String userID) {
        try {
            // A parse failure or missing field falls into the catch, and nothing is added to the
            // database.
            AutoBean autoBean = new Gson().fromJson(autoJson, AutoBean.class);
            // Marks the script as shared when userID differs from this device's IMEI, and records
            // that ID either way.
            autoBean.setIsShareAuto(!userID.equals(PhoneUtil.getIMEI(MyApp.getContext())));
            autoBean.setShareUserID(userID);
            // An empty password means unlocked with an empty stored password; otherwise the script
            // is locked with the given one.
            if (TextUtils.isEmpty(autoPassword)) {
                autoBean.setIsLocked(false);
                autoBean.setPassword("");
            } else {
                autoBean.setIsLocked(true);
                autoBean.setPassword(autoPassword);
            }
            AutoBeanSqlUtil.getInstance().add(autoBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用字符串方式初始化所有动作
     *
     * @param actionListJson 动作列表json
     */
    private static synchronized void initAutoAction(String actionListJson) {
        try {
            List<ActionBean> actionBeanList = new ArrayGson().fromJsonList(actionListJson, ActionBean.class);
            for (int j = 0; j < actionBeanList.size(); j++) {
                // The id is cleared on each action before the list is stored.
                actionBeanList.get(j).setId(null);
                String detail = actionBeanList.get(j).getDetail();
                DetailBean detailBean = new Gson().fromJson(detail, DetailBean.class);
                if (detailBean != null) {
                    String imgPath = detailBean.getImgPath();
                    if (!TextUtils.isEmpty(imgPath)) {
                        //检查图片路径是否需要更正
                        String[] strs = imgPath.split("/");
                        String imgName = strs[strs.length - 1];
                        String path = imgPath.replace(imgName, "");
                        String correctPathStr = new File(Environment.getExternalStorageDirectory() + "/AutoToolShortCut").getAbsolutePath() + "/";
                        if (!path.equals(correctPathStr)) {
                            imgPath = correctPathStr + imgName;
                            detailBean.setImgPath(imgPath);
                            // Only actions whose image path changed have their detail JSON
                            // rewritten.
                            actionBeanList.get(j).setDetail(new Gson().toJson(detailBean));
                        }
                    }
                }
            }
            ActionBeanSqlUtil.getInstance().addList(actionBeanList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    //矩形截图
    public interface OnCutListener {
        void result(boolean isSUccess, String path);
    }

    public static void AllcutByRect(OnCutListener onCutListener) {
        // Captures a user-chosen rectangle and saves it under a name from TimeUtils.createID();
        // the path is passed on together with the success flag, even when the flag is false.
        YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
            @Override
            public void result(boolean isSUccess, Bitmap bitmap) {
                String path = ImgUtil.saveBitmpToAPPFile(bitmap, TimeUtils.createID());
                onCutListener.result(isSUccess, path);
            }
        });
    }


    //获取矩形区域
    public interface OnGetRectListener {
        void result(boolean isSUccess, Rect rect);
    }

    public static void AllgetRectData(OnGetRectListener onGetRectListener) {
        // Passes the selected rectangle and success flag straight to the caller's listener,
        // without capturing or saving an image.
        YYScreenCutSDK.getInstance().getRectData(MyApp.getContext(), null, new YYScreenCutSDK.OnRectListener() {
            @Override
            public void result(boolean isSUccess, Rect rect) {
                onGetRectListener.result(isSUccess, rect);
            }
        });
    }

    /**
     * 录屏相关
     */

    public interface OnRecordListener {
        void result(String path);
    }

}
