/*
 * Shows three on/off settings whose values are stored through FloatUtil: remote control, remote
 * self-run and local self-run. Each setting has a switch and a surrounding row. onResume reloads
 * all three switches from storage, so the screen reflects the stored values every time it comes to
 * the front. A tap on a row flips its switch and saves the new value. A tap on the switch itself
 * saves the state the switch has already moved to. The title bar's back button finishes the
 * screen.
 */
package com.lanvezo.xjcautotasker.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvezo.xjcautotasker.R;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.yhao.floatwindow.FloatUtil;

public class RemoteSettingActivity extends BaseActivity {

    @Bind(R.id.id_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_remote_switch)
    SwitchCompat mIdRemoteSwitch;
    @Bind(R.id.id_remote_layout)
    RelativeLayout mIdRemoteLayout;
    @Bind(R.id.id_doauto_switch)
    SwitchCompat mIdDoautoSwitch;
    @Bind(R.id.id_doauto_layout)
    RelativeLayout mIdDoautoLayout;
    @Bind(R.id.id_local_switch)
    SwitchCompat mIdLocalSwitch;
    @Bind(R.id.id_local_layout)
    RelativeLayout mIdLocalLayout;
    private static final String TAG = "AutoSettingActivity";
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tt_remote_setting);
        ButterKnife.bind(this);
        // Wiring the title bar here runs once per creation. Loading values is left to onResume.
        initView();
    }

    private void initView() {
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume also covers a return from another screen that may have changed
        // the stored values.
        showAllData();
    }
    /**
     * 显示所有数据
     */
    private void showAllData() {
        // Each switch is set straight from its stored flag, and the stored values are not changed
        // here.
        mIdRemoteSwitch.setChecked(FloatUtil.getRemote(this));
        mIdDoautoSwitch.setChecked(FloatUtil.getRemoteDoAuto(this));
        mIdLocalSwitch.setChecked(FloatUtil.getRemoteDoLocal(this));
    }

    @OnClick({R.id.id_remote_layout, R.id.id_remote_switch, R.id.id_doauto_layout, R.id.id_doauto_switch, R.id.id_local_layout, R.id.id_local_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_remote_layout://远程控制
                // The row tap inverts the switch by hand and then stores the new value. Example: a
                // checked switch becomes unchecked and setRemote stores false. setChecked does not
                // fire the click listener, so this saves only once.
                if(mIdRemoteSwitch.isChecked()){
                    mIdRemoteSwitch.setChecked(false);
                    FloatUtil.setRemote(this,false);
                }else {
                    mIdRemoteSwitch.setChecked(true);
                    FloatUtil.setRemote(this,true);
                }
                break;
            case R.id.id_remote_switch://远程控制
                // The switch has already toggled by this point, so isChecked is the new value.
                // Example: tapping an off switch reads true here, and true is stored.
                if(mIdRemoteSwitch.isChecked()){
                    FloatUtil.setRemote(this,true);
                }else {
                    FloatUtil.setRemote(this,false);
                }
                break;
            case R.id.id_doauto_layout://远程自主
                // This is the same inversion as the remote row, stored through setRemoteDoAuto.
                if(mIdDoautoSwitch.isChecked()){
                    mIdDoautoSwitch.setChecked(false);
                    FloatUtil.setRemoteDoAuto(this,false);
                }else {
                    mIdDoautoSwitch.setChecked(true);
                    FloatUtil.setRemoteDoAuto(this,true);
                }
                break;
            case R.id.id_doauto_switch://远程自主
                // The switch has already flipped itself, so its current state is saved as is.
                if(mIdDoautoSwitch.isChecked()){
                    FloatUtil.setRemoteDoAuto(this,true);
                }else {
                    FloatUtil.setRemoteDoAuto(this,false);
                }
                break;
            case R.id.id_local_layout://本地自主
                // This is the same inversion as the other rows, stored through setRemoteDoLocal.
                if(mIdLocalSwitch.isChecked()){
                    mIdLocalSwitch.setChecked(false);
                    FloatUtil.setRemoteDoLocal(this,false);
                }else {
                    mIdLocalSwitch.setChecked(true);
                    FloatUtil.setRemoteDoLocal(this,true);
                }
                break;
            case R.id.id_local_switch://本地自主
                // This saves the already-flipped state of the local switch.
                if(mIdLocalSwitch.isChecked()){
                    FloatUtil.setRemoteDoLocal(this,true);
                }else {
                    FloatUtil.setRemoteDoLocal(this,false);
                }
                break;
        }
    }
}
