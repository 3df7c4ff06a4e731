/*
 * Builds untitled dialogs from a layout resource through the shared build helper. That helper also
 * sets an overlay window type whenever the context is not an Activity. The public create methods
 * adjust the window (bottom sheet, or blocking outside touches) and show it before returning.
 * showSureDialog fills a two-button layout whose buttons dismiss the dialog and then report the
 * choice to an optional listener. showAsTipDialog uses it to send the user to the accessibility
 * settings.
 */
package com.lanvezo.xjcautotasker.Util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvezo.xjcautotasker.R;

/**
 * Dialog factory. The create…Dailog methods return the dialog already showing.
 */
public class LayoutDialogUtil {

    public static Dialog createBottomDailog(Context context, int layoutRes) {
        Dialog dialog = build(context, layoutRes);
        Window window = dialog.getWindow();
        // The white background, bottom gravity and MATCH_PARENT width make the dialog sit at the
        // bottom as a full-width sheet, with its height following the content.
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        return dialog;
    }

    public static Dialog createSysDailog(Context context, int layoutRes) {
        Dialog dialog = build(context, layoutRes);
        // Only touches outside are blocked; the back key still cancels, because setCancelable
        // keeps the Dialog default of true.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public static Dialog createDailog(Context context, int layoutRes) {
        Dialog dialog = build(context, layoutRes);
        dialog.show();
        return dialog;
    }

    private static Dialog build(Context context, int layoutRes) {
        Dialog dialog = new Dialog(context);
        // Android requires window features to be requested before setContentView, so this order
        // must stay.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutRes);
        // The window type has to be set before show(); every caller shows the dialog only after
        // build returns.
        setOverlayType(context, dialog);
        return dialog;
    }

    // Dialogs shown from a non-Activity context need an overlay window type.
    static void setOverlayType(Context context, Dialog dialog) {
        if (context instanceof Activity) {
            return;
        }
        // From Android O, TYPE_SYSTEM_ALERT is no longer allowed for overlays and
        // TYPE_APPLICATION_OVERLAY replaces it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
    }

    public static void showSureDialog(Context context, String title, String msg, boolean cancelable
            , boolean canceledOnTouchOutside, String cancelText, String sureText
            , final OnResultClickListener listener) {
        final Dialog dialog = build(context, R.layout.dialog_sure);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        ((TextView) dialog.findViewById(R.id.id_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.id_msg)).setText(msg);
        TextView cancel = dialog.findViewById(R.id.id_cancel);
        TextView sure = dialog.findViewById(R.id.id_sure);
        cancel.setText(cancelText);
        sure.setText(sureText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so a listener that starts
                // another screen does not leave this dialog on top.
                dialog.dismiss();
                // A null listener is allowed; then both buttons only dismiss.
                if (listener != null) {
                    listener.result(false);
                }
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.result(true);
                }
            }
        });
        dialog.show();
    }

    public static void showAsTipDialog(final Context context) {
        showSureDialog(context, "温馨提示", "该功能需要无障碍服务，请先在系统设置中开启本应用的无障碍服务。"
                , true, true, "取消", "去开启", new OnResultClickListener() {
                    @Override
                    public void result(boolean isConfirm) {
                        if (isConfirm) {
                            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                            // NEW_TASK is needed because the context may be a non-Activity
                            // context, such as the application.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Receives true from the sure button and false from the cancel button; cancelling by back or
     * by an outside touch does not call it.
     */
    public interface OnResultClickListener {
        void result(boolean isConfirm);
    }
}
