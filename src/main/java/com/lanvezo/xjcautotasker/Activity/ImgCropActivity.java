/*
 * Lets the user open the system image picker from a choose button and receives the picked result
 * in onActivityResult. onCreate binds the views, wires the title bar, and reads an "imgPath"
 * string extra from the launching intent. The back button, the menu button and the hardware back
 * key all finish the screen and call the edit dialog utility's resume step. A picker result is
 * matched by request code 1001, and a cancelled result returns early.
 */
package com.lanvezo.xjcautotasker.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvezo.xjcautotasker.R;
import com.lanvezo.xjcautotasker.Util.EditDialogUtil;
import com.lanvezo.xjcautotasker.Util.LogUtil;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;

public class ImgCropActivity extends BaseActivity {
    @Bind(R.id.id_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_chose)
    TextView mIdChose;
    private Intent mIntent;
    /**
     * Holds the "imgPath" extra as launched, and stays null when the extra is absent.
     */
    private String mImgPath;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tt_img_crop);
        ButterKnife.bind(this);
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                // The back and menu buttons behave the same: close this screen, then let the edit
                // dialog utility restore its state.
                finish();
                EditDialogUtil.resumeData();
            }

            @Override
            public void onMenuClick(View v) {
                finish();
                EditDialogUtil.resumeData();
            }

            @Override
            public void onTitleClick(View v) {

            }
        });

        mImgPath = getIntent().getStringExtra("imgPath");
        TextUtils.isEmpty(mImgPath);
    }

    @OnClick({R.id.id_chose})
    public void onViewClicked() {
        mIntent = new Intent();
        /* 开启Pictures画面Type设定为image */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        } else{
            mIntent.setAction(Intent.ACTION_GET_CONTENT);
        }
        mIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The request code 1001 must match the check in onActivityResult, or the result is
        // ignored.
        startActivityForResult(Intent.createChooser(mIntent, "选择图片"), 1001);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("ImgCropActivity","requestCode:"+requestCode+"："+resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // A dismissed chooser returns here.
        if (resultCode == RESULT_CANCELED){
            return;
        }
        if (requestCode == 1001) {
            // Any exception in this block is only printed, including one from a null data intent,
            // so a bad result never crashes the screen.
            try {
                //data里就包含着返回的图片Uri路径
                data.getData();
                LogUtil.d("ImgCropActivity","设置图片");
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the same close-and-restore steps as the title bar. The event is still
        // passed to super afterwards.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            EditDialogUtil.resumeData();
        }
        return super.onKeyDown(keyCode, event);
    }
}
