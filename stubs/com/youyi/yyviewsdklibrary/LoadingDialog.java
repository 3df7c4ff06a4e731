// Stand-in for the unavailable com.youyi.yyviewsdklibrary library: a modal loading dialog
// (spinner and message); hidden() closes the one shown last.
package com.youyi.yyviewsdklibrary;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog {
    private static Dialog mDialog;

    public enum DialogType {
        CENTER
    }

    public static void show(Context context, DialogType type, boolean cancelable, String msg) {
        hidden();
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText(msg);
        layout.addView(textView);
        mDialog.setContentView(layout);
        mDialog.setCancelable(cancelable);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        mDialog.show();
    }

    public static void hidden() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
