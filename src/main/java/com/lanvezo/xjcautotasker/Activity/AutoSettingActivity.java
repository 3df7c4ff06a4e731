/*
 * A settings screen for the automation app that shows stored options as switches, radio buttons
 * and seek bars, and writes each change straight back through FloatUtil and ActionAsSDK. Views are
 * bound and listeners attached once in onCreate; onResume then reloads every widget from storage,
 * so the screen reflects values changed elsewhere. A title-bar menu opens a dialog that restores
 * defaults and redraws the screen. Helpers also rescale every stored action delay by 1000, ask the
 * system to ignore battery optimization, and import a picked text file as a list of PosBean
 * entries.
 */
package com.lanvezo.xjcautotasker.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanvezo.xjcautotasker.App.MyApp;
import com.lanvezo.xjcautotasker.Bean.PosBean;
import com.lanvezo.xjcautotasker.Bean.SQL.ActionBean;
import com.lanvezo.xjcautotasker.Bean.SQL.ActionBeanSqlUtil;
import com.lanvezo.xjcautotasker.R;
import com.lanvezo.xjcautotasker.Util.DataUtil;
import com.lanvezo.xjcautotasker.Util.DpUtil;
import com.lanvezo.xjcautotasker.Util.EditDialogUtil;
import com.lanvezo.xjcautotasker.Util.FileUtils;
import com.lanvezo.xjcautotasker.Util.LayoutDialogUtil;
import com.lanvezo.xjcautotasker.Util.LogUtil;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.xiaoyi.intentsdklibrary.Utils.ArrayGson;
import com.yhao.floatwindow.ChangViewBean;
import com.yhao.floatwindow.FloatUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Row layouts and their switches both receive clicks; onClick tells them apart by view id, because
 * the two sources need different handling of the switch state.
 */
public class AutoSettingActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AutoSettingActivity";

    /**
     * Each of these rows is made clickable in initView so that a tap anywhere on the row toggles
     * its switch, not just a tap on the switch itself.
     */
    PercentRelativeLayout mIdShowxyLayout;
    PercentRelativeLayout mIdAutoLayout;
    PercentRelativeLayout mIdSetmsLayout;
    PercentRelativeLayout mIdVibrateLayout;
    PercentRelativeLayout mIdShortcutLayout;
    PercentRelativeLayout mIdFloatHideLayout;
    PercentRelativeLayout mIdShowClickviewLayout;
    PercentRelativeLayout mIdLockLayout;
    PercentRelativeLayout mIdAppLayout;
    PercentRelativeLayout mIdCallLayout;
    PercentRelativeLayout mIdRandomLayout;
    PercentRelativeLayout mIdForLayout;
    PercentRelativeLayout mIdDelayLayout;
    PercentRelativeLayout mIdCreatenoticLayout;
    PercentRelativeLayout mIdCloseAllvibrateLayout;
    PercentRelativeLayout mIdCloseToastLayout;
    PercentRelativeLayout mIdSlipLayout;
    PercentRelativeLayout mIdClicktimeLayout;
    /**
     * Preview icon whose width and height follow the float-point seek bar; its layout params are
     * rebuilt on every change.
     */
    ImageView mIdFloatpointImg;
    RadioButton mIdBt2;
    RadioButton mIdBt5;
    RadioButton mIdBt3;
    /**
     * Switches whose checked state mirrors a stored boolean; showAllData loads them and onClick
     * writes them back.
     */
    SwitchCompat mIdShowxySwitch;
    SwitchCompat mIdAutoSwitch;
    SwitchCompat mIdVibrateSwitch;
    SwitchCompat mIdShortcutSwitch;
    SwitchCompat mIdFloatHideSwitch;
    SwitchCompat mIdShowClickviewSwitch;
    SwitchCompat mIdLockSwitch;
    SwitchCompat mIdAppSwitch;
    SwitchCompat mIdCallSwitch;
    RadioButton mIdBt1;
    RadioButton mIdBt4;
    SwitchCompat mIdForSwitch;
    SwitchCompat mIdRandomSwitch;
    SwitchCompat mIdDelaySwitch;
    SwitchCompat mIdCreateSwitch;
    SwitchCompat mIdCloseAllvibrateSwitch;
    SwitchCompat mIdCloseToastSwitch;
    /**
     * Labels that show the matching seek bar value with an "ms" suffix, updated both on load and
     * while dragging.
     */
    TextView mIdSlipValue;
    TextView mIdCicktimeValue;
    SeekBar mIdSlipSeekbar;
    SeekBar mIdClicktimeSeekbar;
    SeekBar mIdFloatpointSeekbar;
    private TitleBarView mIdTitleBar;
    /**
     * Reset dialog kept so that opening it again can dismiss the previous one first, and so that
     * its button handlers can close it.
     */
    private Dialog mDialog;

    /**
     * initView must run first because init and setSeekbar dereference the fields it assigns;
     * stored values are loaded later in onResume rather than here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tt_auto_setting);
        initView();
        init();
        setSeekbar();
    }

    /**
     * Attaches the three seek bar listeners. onProgressChanged fires for user drags and for
     * programmatic setProgress calls alike, so showAllData's loading also passes through these
     * handlers whenever the loaded value differs from the bar's current progress.
     */
    private void setSeekbar() {
        mIdSlipSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Stores the value on every step of the drag, not only when the finger lifts; for
                // example progress 800 is saved and the label reads "800ms".
                FloatUtil.setSlip(AutoSettingActivity.this, i);
                mIdSlipValue.setText(i + "ms");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mIdClicktimeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Same pattern as the slip bar: the stored click time is written immediately and
                // echoed into its label.
                FloatUtil.setClickTime(AutoSettingActivity.this, i);
                mIdCicktimeValue.setText(i + "ms");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mIdFloatpointSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Saves the raw progress, then sizes the preview icon from it.
                FloatUtil.setFloatPoint(AutoSettingActivity.this, i);
                // Integer math maps progress to a size in dp: 0 gives 20dp, 50 gives 20 + 1500/100
                // = 35dp, 33 gives 20 + 990/100 = 29dp because the division truncates.
                int sizeDp = 20 + i * 30 / 100;
                int sizePx = DpUtil.dip2px(AutoSettingActivity.this, sizeDp);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(sizePx, sizePx);
                // New params replace whatever the XML set, so the right alignment and the 80-pixel
                // right margin (raw pixels, not dp) are restated here each time.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.rightMargin = 80;
                mIdFloatpointImg.setLayoutParams(layoutParams);
                // Posts a ChangViewBean tagged "actionView" on the default EventBus so that any
                // subscriber can redraw with the new size.
                EventBus.getDefault().post(new ChangViewBean("actionView"));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Wires the title bar: back closes the screen, and the menu item opens the reset confirmation.
     */
    private void init() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {
                showResetDialog();
            }
        });
    }

    /**
     * Builds the confirmation dialog from dv_reset_layout and hooks its two buttons;
     * LayoutDialogUtil is relied on to create the dialog with that content view.
     */
    private void showResetDialog() {
        // Dismissing the old instance before overwriting mDialog keeps a repeated menu tap from
        // leaving an earlier dialog on screen with no reference to it.
        if (mDialog != null) mDialog.dismiss();
        mDialog = LayoutDialogUtil.createSysDailog(this, R.layout.dv_reset_layout);
        TextView sureView = mDialog.findViewById(R.id.tv_sure);
        TextView cancelView = mDialog.findViewById(R.id.tv_cancel);
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Defaults are written first and then read back by showAllData, so the widgets
                // show exactly what is now stored; the seek bar listeners fire as progress changes
                // and store the same defaults again.
                resetData();
                showAllData();
                mDialog.dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Writes the default for every option this screen shows; switch clicks never fire during the
     * later refresh, because setChecked does not trigger OnClickListener.
     */
    private void resetData() {
        FloatUtil.setAutoMs(this, false);
        FloatUtil.setViewXY(this, true);
        ActionAsSDK.setSlipeRandom(this, false);
        ActionAsSDK.setWaitTime(this, true);
        ActionAsSDK.setDelayUnitMs(this, false);
        ActionAsSDK.setCreateAutoNotic(this, false);
        ActionAsSDK.setCloseAllVibrate(this, true);
        ActionAsSDK.setCloseAllToast(this, false);
        FloatUtil.setAutoVibrate(this, true);
        FloatUtil.setHideFloat(this, false);
        // Top-tip default 4 selects the fourth radio button when showAllData runs.
        FloatUtil.setTopTip(this, 4);
        FloatUtil.setAutoShare(this, false);
        FloatUtil.setLockStop(this, false);
        FloatUtil.setClearAPP(this, true);
        FloatUtil.setPauseCall(this, true);
        FloatUtil.setClickView(this, true);
        // With the default float point of 50, the preview icon returns to 35dp through the formula
        // in showAllData.
        FloatUtil.setSlip(this, 800);
        FloatUtil.setClickTime(this, 10);
        FloatUtil.setFloatPoint(this, 50);
    }

    /**
     * Reloading here, not only in onCreate, refreshes the widgets when the user returns from the
     * file picker or the battery settings screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        showAllData();
    }

    /**
     * Copies each stored value into its widget. Checked state set here does not call onClick, so
     * no switch value is written back, but seek bar progress changes do reach their listeners.
     */
    private void showAllData() {
        mIdAutoSwitch.setChecked(FloatUtil.getAutoMs(this));
        mIdShowxySwitch.setChecked(FloatUtil.getViewXY(this));
        mIdRandomSwitch.setChecked(ActionAsSDK.getSlipeRandom(this));
        mIdForSwitch.setChecked(ActionAsSDK.getWaitTime(this));
        mIdDelaySwitch.setChecked(ActionAsSDK.getDelayUnitMs(this));
        mIdCreateSwitch.setChecked(ActionAsSDK.getCreateAutoNotic(this));
        mIdCloseAllvibrateSwitch.setChecked(ActionAsSDK.getCloseAllVibrate(this));
        mIdCloseToastSwitch.setChecked(ActionAsSDK.getCloseAllToast(this));
        mIdVibrateSwitch.setChecked(FloatUtil.getAutoVibrate(this));
        mIdFloatHideSwitch.setChecked(FloatUtil.getHideFloat(this));
        int topTip = FloatUtil.getTopTip(this);
        // Only values 1 through 5 select a button; any other stored value leaves the radio buttons
        // as the layout created them.
        switch (topTip) {
            case 1:
                mIdBt1.setChecked(true);
                break;
            case 2:
                mIdBt2.setChecked(true);
                break;
            case 3:
                mIdBt3.setChecked(true);
                break;
            case 4:
                mIdBt4.setChecked(true);
                break;
            case 5:
                mIdBt5.setChecked(true);
                break;
        }
        mIdShortcutSwitch.setChecked(FloatUtil.getAutoShare(this));
        mIdLockSwitch.setChecked(FloatUtil.getLockStop(this));
        mIdAppSwitch.setChecked(FloatUtil.getClearAPP(this));
        mIdCallSwitch.setChecked(FloatUtil.getPauseCall(this));
        mIdShowClickviewSwitch.setChecked(FloatUtil.getClickView(this));
        int slip = FloatUtil.getSlip(this);
        // SeekBar clamps progress to its range, so a stored value outside the bar's maximum is
        // shown clamped, and the listener then stores the clamped value; the label below still
        // prints the unclamped stored number.
        mIdSlipSeekbar.setProgress(slip);
        mIdSlipValue.setText(slip + "ms");
        int clickTime = FloatUtil.getClickTime(this);
        mIdCicktimeValue.setText(clickTime + "ms");
        mIdClicktimeSeekbar.setProgress(clickTime);
        int floatPoint = FloatUtil.getFloatPoint(this);
        mIdFloatpointSeekbar.setProgress(floatPoint);
        // Same size formula as the float-point listener, repeated so the icon is correct even when
        // setProgress does not change the progress and the listener stays silent.
        int sizeDp = 20 + floatPoint * 30 / 100;
        int sizePx = DpUtil.dip2px(this, sizeDp);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(sizePx, sizePx);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.rightMargin = 80;
        mIdFloatpointImg.setLayoutParams(layoutParams);
    }

    /**
     * Offers a bottom menu with two bulk conversions over every stored ActionBean delay: entry 0
     * divides by 1000, entry 1 multiplies by 1000; results are saved with addList.
     */
    private void changeMS() {
        List<EditDialogUtil.MenuBean> menus = new ArrayList<>();
        menus.add(new EditDialogUtil.MenuBean(R.drawable.auto_time, "所有时间除以1000"));
        menus.add(new EditDialogUtil.MenuBean(R.drawable.auto_time, "所有时间乘以1000"));
        EditDialogUtil.getInstance().buttomMenuDialog(this, menus, new EditDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int poi) {
                if (poi == 0) {
                    // searchAll loads every stored action, so the conversion applies to all tasks
                    // at once, not just to one task.
                    List<ActionBean> actionBeans = ActionBeanSqlUtil.getInstance().searchAll();
                    for (ActionBean bean : actionBeans) {
                        int delay = bean.getDelay();
                        // A zero delay is skipped so that it stays zero. Otherwise integer
                        // division truncates: 2500 becomes 2, and 500 becomes 0, which is raised
                        // to 1 so a nonzero delay never turns into zero.
                        if (delay != 0) {
                            delay = delay / 1000;
                            if (delay == 0) delay = 1;
                            bean.setDelay(delay);
                        }
                    }
                    // addList receives the full list, including beans whose delay was zero and
                    // left unchanged.
                    ActionBeanSqlUtil.getInstance().addList(actionBeans);
                    ToastUtil.success("转换成功！");
                } else if (poi == 1) {
                    List<ActionBean> actionBeans = ActionBeanSqlUtil.getInstance().searchAll();
                    for (ActionBean bean : actionBeans) {
                        int delay = bean.getDelay();
                        // Multiplying reverses division only for whole seconds: 2 becomes 2000,
                        // but 2500 divided and then multiplied ends as 2000. The product is an
                        // int, so a delay above 2147483 wraps.
                        if (delay != 0) {
                            delay = delay * 1000;
                            bean.setDelay(delay);
                        }
                    }
                    ActionBeanSqlUtil.getInstance().addList(actionBeans);
                    ToastUtil.success("转换成功！");
                }
            }
        });
    }

    //请求忽略电池优化
    public void gotoPowerSet() {
        // Below Android M the check is skipped and hasIgnored stays false, so the request intent
        // is sent on every version; any exception from it is caught and only printed.
        try {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            boolean hasIgnored = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                hasIgnored = pm.isIgnoringBatteryOptimizations(getPackageName());
            }
            LogUtil.d(TAG, "hasIgnored:" + hasIgnored);
            if (!hasIgnored) {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                // The "package:" URI names this app, so the system prompt asks about this package
                // alone.
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //选择TXT文件
    public void openTxtFile() {
        // Opens the system picker limited to openable plain-text documents; the chosen URI returns
        // in onActivityResult under request code 1008, which the two methods must keep in step.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("text/plain");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 1008);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled pick returns a result other than RESULT_OK and is ignored; other request
        // codes fall through to the super call.
        if (requestCode == 1008 && resultCode == RESULT_OK) {
            final Uri uri = data.getData();
            LogUtil.d(TAG, "File Uri: " + uri.toString());

            // Get the path

            String filePath = getFilePathForN(this, uri);

            LogUtil.d(TAG, "文件路径：" + "File: " + filePath);
            // The text is read from the private copy made by getFilePathForN, not from the content
            // URI.
            String resultText = FileUtils.ReadTxtFile(filePath);
            LogUtil.d(TAG, "文本长度：" + (resultText == null ? 0 : resultText.length()));
            // A document that could not be copied or read leaves the stored list as it was.
            if (resultText != null) {
                reslove(resultText);
            }
        }

        // Passed to the superclass afterwards so that any request codes it handles still arrive
        // there.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //把选中的文件复制到应用目录并返回路径
    private String getFilePathForN(Context context, Uri uri) {
        // Copies the picked document into the app's files directory under its display name and
        // returns the copy's path. A failure at any step, including a cursor without a
        // display-name column, prints the trace and returns null; a file with the same name is
        // overwritten.
        try {
            Cursor returnCursor = context.getContentResolver().query(uri, null, null, null, null);
            /*
             * Get the column indexes of the data in the Cursor,
             * * move to the first row in the Cursor, get the data,
             * * and display it.
             * */
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            returnCursor.moveToFirst();
            // Wrapping the display name in File and taking getName keeps only its last path
            // component.
            String name = new File(returnCursor.getString(nameIndex)).getName();
            File file = new File(context.getFilesDir(), name);
            String basePath = context.getFilesDir().getCanonicalPath() + File.separator;
            // Compares canonical paths so that a name which still resolves outside the files
            // directory, for example through "..", is refused with null before anything is
            // written.
            if (!file.getCanonicalPath().startsWith(basePath)) {
                returnCursor.close();
                return null;
            }
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            FileOutputStream outputStream = new FileOutputStream(file);
            int read = 0;
            // The buffer is sized from available(), capped at 1 MiB: 5000 available bytes give a
            // 5000-byte buffer, 3 MiB give 1 MiB. Since available() may report 0, a fallback of
            // 1024 keeps the buffer from being empty.
            int maxBufferSize = 1 * 1024 * 1024;
            int bytesAvailable = inputStream.available();

            int bufferSize = Math.min(bytesAvailable, maxBufferSize);
            if (bufferSize <= 0) bufferSize = 1024;

            final byte[] buffers = new byte[bufferSize];
            // The loop reads until end of stream, so the whole document is copied even when
            // available() underestimated its size.
            while ((read = inputStream.read(buffers)) != -1) {
                outputStream.write(buffers, 0, read);
            }
            returnCursor.close();
            inputStream.close();
            outputStream.close();

            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Turns imported text into PosBean entries, one per line, and stores the whole list as JSON
     * through DataUtil.setPosList.
     */
    private void reslove(String resultText) {
        // Splits on "\n" only, so lines from a file with "\r\n" endings keep a trailing "\r" in
        // their last field. Java's split drops trailing empty strings, so text made only of
        // newlines yields no lines at all.
        String[] split = resultText.split("\\n");
        LogUtil.d(TAG, "文本split.length:" + split.length);
        List<PosBean> posBeans = new ArrayList<>();
        // With zero lines the list stays empty, and an empty JSON list is still stored and the
        // success toast still shows.
        if (split.length > 0)
            for (String s : split) {
                String[] datas = s.split("----");
                // "alice----pw1" gives ("alice", "pw1"); "a----b----c" keeps only "a" and "b";
                // "bob" has no separator and becomes ("bob", ""); a blank line in the middle
                // becomes ("", "").
                if (datas.length >= 2) {
                    posBeans.add(new PosBean(datas[0], datas[1]));
                } else {
                    posBeans.add(new PosBean(s, ""));
                }
            }

        // The application context is passed so that storage does not depend on this activity
        // instance.
        DataUtil.setPosList(MyApp.getContext(), new ArrayGson().toJson(posBeans));
        ToastUtil.success("导入成功！");
    }

    /**
     * Binds every widget by id; these lookups must precede any listener or value setup.
     */
    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdBt1 = findViewById(R.id.id_bt1);
        mIdBt2 = findViewById(R.id.id_bt2);
        mIdBt3 = findViewById(R.id.id_bt3);
        mIdBt4 = findViewById(R.id.id_bt4);
        mIdBt5 = findViewById(R.id.id_bt5);
        mIdShowxySwitch = findViewById(R.id.id_showxy_switch);
        mIdShowxyLayout = findViewById(R.id.id_showxy_layout);
        mIdAutoSwitch = findViewById(R.id.id_auto_switch);
        mIdAutoLayout = findViewById(R.id.id_auto_layout);
        mIdSetmsLayout = findViewById(R.id.id_setms_layout);
        mIdVibrateSwitch = findViewById(R.id.id_vibrate_switch);
        mIdVibrateLayout = findViewById(R.id.id_vibrate_layout);
        mIdShortcutSwitch = findViewById(R.id.id_shortcut_switch);
        mIdShortcutLayout = findViewById(R.id.id_shortcut_layout);
        mIdFloatHideSwitch = findViewById(R.id.id_float_hide_switch);
        mIdFloatHideLayout = findViewById(R.id.id_float_hide_layout);
        mIdShowClickviewSwitch = findViewById(R.id.id_show_clickview_switch);
        mIdShowClickviewLayout = findViewById(R.id.id_show_clickview_layout);

        mIdLockSwitch = findViewById(R.id.id_lock_switch);
        mIdLockLayout = findViewById(R.id.id_lock_layout);
        mIdAppSwitch = findViewById(R.id.id_app_switch);
        mIdAppLayout = findViewById(R.id.id_app_layout);
        mIdCallSwitch = findViewById(R.id.id_call_switch);
        mIdCallLayout = findViewById(R.id.id_call_layout);

        mIdRandomSwitch = findViewById(R.id.id_random_switch);
        mIdRandomLayout = findViewById(R.id.id_random_layout);
        mIdForSwitch = findViewById(R.id.id_for_switch);
        mIdForLayout = findViewById(R.id.id_for_layout);
        mIdDelaySwitch = findViewById(R.id.id_delay_switch);
        mIdDelayLayout = findViewById(R.id.id_delay_layout);
        mIdCreateSwitch = findViewById(R.id.id_create_switch);
        mIdCreatenoticLayout = findViewById(R.id.id_createnotic_layout);

        mIdCloseAllvibrateSwitch = findViewById(R.id.id_close_allvibrate_switch);
        mIdCloseAllvibrateLayout = findViewById(R.id.id_close_allvibrate_layout);
        mIdCloseToastSwitch = findViewById(R.id.id_close_toast_switch);
        mIdCloseToastLayout = findViewById(R.id.id_close_toast_layout);

        mIdSlipValue = findViewById(R.id.id_slip_value);
        mIdSlipSeekbar = findViewById(R.id.id_slip_seekbar);
        mIdSlipLayout = findViewById(R.id.id_slip_layout);
        mIdCicktimeValue = findViewById(R.id.id_cicktime_value);
        mIdClicktimeSeekbar = findViewById(R.id.id_clicktime_seekbar);
        mIdClicktimeLayout = findViewById(R.id.id_clicktime_layout);
        mIdFloatpointImg = findViewById(R.id.id_floatpoint_img);
        mIdFloatpointSeekbar = findViewById(R.id.id_floatpoint_seekbar);

        // The five radio buttons choose the top-tip value; onClick records it only when the
        // clicked button ends up checked.
        mIdBt1.setOnClickListener(this);
        mIdBt2.setOnClickListener(this);
        mIdBt3.setOnClickListener(this);
        mIdBt4.setOnClickListener(this);
        mIdBt5.setOnClickListener(this);

        // Every switch and its row share this activity as listener, so each stored option has two
        // entry points in onClick.
        mIdShowxySwitch.setOnClickListener(this);
        mIdShowxyLayout.setOnClickListener(this);
        mIdAutoSwitch.setOnClickListener(this);
        mIdAutoLayout.setOnClickListener(this);
        mIdSetmsLayout.setOnClickListener(this);
        mIdVibrateSwitch.setOnClickListener(this);
        mIdVibrateLayout.setOnClickListener(this);
        mIdShortcutSwitch.setOnClickListener(this);
        mIdShortcutLayout.setOnClickListener(this);
        mIdFloatHideSwitch.setOnClickListener(this);
        mIdFloatHideLayout.setOnClickListener(this);
        mIdShowClickviewSwitch.setOnClickListener(this);
        mIdShowClickviewLayout.setOnClickListener(this);

        mIdLockSwitch.setOnClickListener(this);
        mIdLockLayout.setOnClickListener(this);
        mIdAppSwitch.setOnClickListener(this);
        mIdAppLayout.setOnClickListener(this);
        mIdCallSwitch.setOnClickListener(this);
        mIdCallLayout.setOnClickListener(this);

        mIdRandomSwitch.setOnClickListener(this);
        mIdRandomLayout.setOnClickListener(this);
        mIdForSwitch.setOnClickListener(this);
        mIdForLayout.setOnClickListener(this);
        mIdDelaySwitch.setOnClickListener(this);
        mIdDelayLayout.setOnClickListener(this);
        mIdCreateSwitch.setOnClickListener(this);
        mIdCreatenoticLayout.setOnClickListener(this);

        mIdCloseAllvibrateSwitch.setOnClickListener(this);
        mIdCloseAllvibrateLayout.setOnClickListener(this);
        mIdCloseToastSwitch.setOnClickListener(this);
        mIdCloseToastLayout.setOnClickListener(this);
    }

    /**
     * Two handling patterns, one per source of the click. A SwitchCompat has already toggled
     * itself when its click arrives, so its current isChecked is the new value and is stored as
     * is. A row does not toggle anything, so its case flips the switch by hand and stores the
     * flipped value.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Row click: a checked switch becomes unchecked and false is stored, and the reverse;
            // the other row cases follow this shape.
            case R.id.id_auto_layout:
                if (mIdAutoSwitch.isChecked()) {
                    mIdAutoSwitch.setChecked(false);
                    FloatUtil.setAutoMs(this, false);
                } else {
                    mIdAutoSwitch.setChecked(true);
                    FloatUtil.setAutoMs(this, true);
                }
                break;
            // Switch click: the state already reflects the tap, so it is written unchanged; the
            // other switch cases follow this shape.
            case R.id.id_auto_switch:
                if (mIdAutoSwitch.isChecked()) {
                    FloatUtil.setAutoMs(this, true);
                } else {
                    FloatUtil.setAutoMs(this, false);
                }
                break;
            // This row has no switch; it opens the delay conversion menu.
            case R.id.id_setms_layout:
                changeMS();
                break;
            case R.id.id_vibrate_switch:
                if (mIdVibrateSwitch.isChecked()) {
                    FloatUtil.setAutoVibrate(this, true);
                } else {
                    FloatUtil.setAutoVibrate(this, false);
                }
                break;
            case R.id.id_vibrate_layout:
                if (mIdVibrateSwitch.isChecked()) {
                    mIdVibrateSwitch.setChecked(false);
                    FloatUtil.setAutoVibrate(this, false);
                } else {
                    mIdVibrateSwitch.setChecked(true);
                    FloatUtil.setAutoVibrate(this, true);
                }
                break;
            case R.id.id_shortcut_switch:
                if (mIdShortcutSwitch.isChecked()) {
                    FloatUtil.setAutoShare(this, true);
                } else {
                    FloatUtil.setAutoShare(this, false);
                }
                break;
            case R.id.id_shortcut_layout:
                if (mIdShortcutSwitch.isChecked()) {
                    mIdShortcutSwitch.setChecked(false);
                    FloatUtil.setAutoShare(this, false);
                } else {
                    mIdShortcutSwitch.setChecked(true);
                    FloatUtil.setAutoShare(this, true);
                }
                break;
            case R.id.id_float_hide_switch:
                if (mIdFloatHideSwitch.isChecked()) {
                    FloatUtil.setHideFloat(this, true);
                } else {
                    FloatUtil.setHideFloat(this, false);
                }
                break;
            case R.id.id_float_hide_layout:
                if (mIdFloatHideSwitch.isChecked()) {
                    mIdFloatHideSwitch.setChecked(false);
                    FloatUtil.setHideFloat(this, false);
                } else {
                    mIdFloatHideSwitch.setChecked(true);
                    FloatUtil.setHideFloat(this, true);
                }
                break;
            case R.id.id_show_clickview_switch:
                if (mIdShowClickviewSwitch.isChecked()) {
                    FloatUtil.setClickView(this, true);
                } else {
                    FloatUtil.setClickView(this, false);
                }
                break;
            case R.id.id_show_clickview_layout:
                if (mIdShowClickviewSwitch.isChecked()) {
                    mIdShowClickviewSwitch.setChecked(false);
                    FloatUtil.setClickView(this, false);
                } else {
                    mIdShowClickviewSwitch.setChecked(true);
                    FloatUtil.setClickView(this, true);
                }
                break;
            case R.id.id_lock_switch:
                if (mIdLockSwitch.isChecked()) {
                    FloatUtil.setLockStop(this, true);
                } else {
                    FloatUtil.setLockStop(this, false);
                }
                break;
            case R.id.id_lock_layout:
                if (mIdLockSwitch.isChecked()) {
                    mIdLockSwitch.setChecked(false);
                    FloatUtil.setLockStop(this, false);
                } else {
                    mIdLockSwitch.setChecked(true);
                    FloatUtil.setLockStop(this, true);
                }
                break;
            case R.id.id_app_switch:
                if (mIdAppSwitch.isChecked()) {
                    FloatUtil.setClearAPP(this, true);
                } else {
                    FloatUtil.setClearAPP(this, false);
                }
                break;
            case R.id.id_app_layout:
                if (mIdAppSwitch.isChecked()) {
                    mIdAppSwitch.setChecked(false);
                    FloatUtil.setClearAPP(this, false);
                } else {
                    mIdAppSwitch.setChecked(true);
                    FloatUtil.setClearAPP(this, true);
                }
                break;
            case R.id.id_call_switch:
                if (mIdCallSwitch.isChecked()) {
                    FloatUtil.setPauseCall(this, true);
                } else {
                    FloatUtil.setPauseCall(this, false);
                }
                break;
            case R.id.id_call_layout:
                if (mIdCallSwitch.isChecked()) {
                    mIdCallSwitch.setChecked(false);
                    FloatUtil.setPauseCall(this, false);
                } else {
                    mIdCallSwitch.setChecked(true);
                    FloatUtil.setPauseCall(this, true);
                }
                break;
            case R.id.id_random_switch:
                if (mIdRandomSwitch.isChecked()) {
                    ActionAsSDK.setSlipeRandom(this, true);
                } else {
                    ActionAsSDK.setSlipeRandom(this, false);
                }
                break;
            case R.id.id_random_layout:
                if (mIdRandomSwitch.isChecked()) {
                    mIdRandomSwitch.setChecked(false);
                    ActionAsSDK.setSlipeRandom(this, false);
                } else {
                    mIdRandomSwitch.setChecked(true);
                    ActionAsSDK.setSlipeRandom(this, true);
                }
                break;
            case R.id.id_for_switch:
                if (mIdForSwitch.isChecked()) {
                    ActionAsSDK.setWaitTime(this, true);
                } else {
                    ActionAsSDK.setWaitTime(this, false);
                }
                break;
            case R.id.id_for_layout:
                if (mIdForSwitch.isChecked()) {
                    mIdForSwitch.setChecked(false);
                    ActionAsSDK.setWaitTime(this, false);
                } else {
                    mIdForSwitch.setChecked(true);
                    ActionAsSDK.setWaitTime(this, true);
                }
                break;
            case R.id.id_delay_switch:
                if (mIdDelaySwitch.isChecked()) {
                    ActionAsSDK.setDelayUnitMs(this, true);
                } else {
                    ActionAsSDK.setDelayUnitMs(this, false);
                }
                break;
            case R.id.id_delay_layout:
                if (mIdDelaySwitch.isChecked()) {
                    mIdDelaySwitch.setChecked(false);
                    ActionAsSDK.setDelayUnitMs(this, false);
                } else {
                    mIdDelaySwitch.setChecked(true);
                    ActionAsSDK.setDelayUnitMs(this, true);
                }
                break;
            case R.id.id_create_switch:
                if (mIdCreateSwitch.isChecked()) {
                    ActionAsSDK.setCreateAutoNotic(this, true);
                } else {
                    ActionAsSDK.setCreateAutoNotic(this, false);
                }
                break;
            case R.id.id_createnotic_layout:
                if (mIdCreateSwitch.isChecked()) {
                    mIdCreateSwitch.setChecked(false);
                    ActionAsSDK.setCreateAutoNotic(this, false);
                } else {
                    mIdCreateSwitch.setChecked(true);
                    ActionAsSDK.setCreateAutoNotic(this, true);
                }
                break;
            case R.id.id_close_allvibrate_switch:
                if (mIdCloseAllvibrateSwitch.isChecked()) {
                    ActionAsSDK.setCloseAllVibrate(this, true);
                } else {
                    ActionAsSDK.setCloseAllVibrate(this, false);
                }
                break;
            case R.id.id_close_allvibrate_layout:
                if (mIdCloseAllvibrateSwitch.isChecked()) {
                    mIdCloseAllvibrateSwitch.setChecked(false);
                    ActionAsSDK.setCloseAllVibrate(this, false);
                } else {
                    mIdCloseAllvibrateSwitch.setChecked(true);
                    ActionAsSDK.setCloseAllVibrate(this, true);
                }
                break;
            case R.id.id_close_toast_switch:
                if (mIdCloseToastSwitch.isChecked()) {
                    ActionAsSDK.setCloseAllToast(this, true);
                } else {
                    ActionAsSDK.setCloseAllToast(this, false);
                }
                break;
            case R.id.id_close_toast_layout:
                if (mIdCloseToastSwitch.isChecked()) {
                    mIdCloseToastSwitch.setChecked(false);
                    ActionAsSDK.setCloseAllToast(this, false);
                } else {
                    mIdCloseToastSwitch.setChecked(true);
                    ActionAsSDK.setCloseAllToast(this, true);
                }
                break;
            case R.id.id_bt1:
                // Tapping an already-checked radio button leaves it checked, so the same value is
                // simply stored again.
                if (mIdBt1.isChecked()) FloatUtil.setTopTip(this, 1);
                break;
            case R.id.id_bt2:
                if (mIdBt2.isChecked()) FloatUtil.setTopTip(this, 2);
                break;
            case R.id.id_bt3:
                if (mIdBt3.isChecked()) FloatUtil.setTopTip(this, 3);
                break;
            case R.id.id_bt4:
                if (mIdBt4.isChecked()) FloatUtil.setTopTip(this, 4);
                break;
            case R.id.id_bt5:
                if (mIdBt5.isChecked()) FloatUtil.setTopTip(this, 5);
                break;
            // Besides storing the flag, both showxy cases call MyApp.showVieXY so that the change
            // applies at once instead of on the next read.
            case R.id.id_showxy_switch:
                if (mIdShowxySwitch.isChecked()) {
                    FloatUtil.setViewXY(this, true);
                    MyApp.getInstance().showVieXY(true);
                } else {
                    FloatUtil.setViewXY(this, false);
                    MyApp.getInstance().showVieXY(false);
                }
                break;
            case R.id.id_showxy_layout:
                if (mIdShowxySwitch.isChecked()) {
                    mIdShowxySwitch.setChecked(false);
                    FloatUtil.setViewXY(this, false);
                    MyApp.getInstance().showVieXY(false);
                } else {
                    mIdShowxySwitch.setChecked(true);
                    FloatUtil.setViewXY(this, true);
                    MyApp.getInstance().showVieXY(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adapter that shows each PosBean as an item_pos row with its user name and password.
     */
    private class PosAapter extends BaseAdapter {
        List<PosBean> mPosBeanList;

        public PosAapter(List<PosBean> pos) {
            mPosBeanList = pos;
        }

        @Override
        public int getCount() {
            return mPosBeanList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns null and id 0 for every position; only getCount and getView carry data.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a new row on each call without reusing the view passed in, then fills both
            // text fields from the entry at position i.
            View v = View.inflate(AutoSettingActivity.this, R.layout.item_pos, null);
            TextView username = v.findViewById(R.id.id_name);
            TextView pass = v.findViewById(R.id.id_pass);
            username.setText(mPosBeanList.get(i).getUserName());
            pass.setText(mPosBeanList.get(i).getPassword());
            return v;
        }
    }
}
