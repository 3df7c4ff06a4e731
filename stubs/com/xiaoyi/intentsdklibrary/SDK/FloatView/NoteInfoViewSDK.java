// Stand-in for the unavailable com.xiaoyi.intentsdklibrary library: the overlay to pick an on-screen
// element. A full-screen translucent window with "选择控件"; a tap reports an empty ViewBean and closes it.
package com.xiaoyi.intentsdklibrary.SDK.FloatView;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiaoyi.intentsdklibrary.Bean.ViewBean;

public class NoteInfoViewSDK {
    private static final NoteInfoViewSDK ourInstance = new NoteInfoViewSDK();

    public static NoteInfoViewSDK getInstance() {
        return ourInstance;
    }

    private NoteInfoViewSDK() {
    }

    private View mView;

    public void chose(Context context, FindViewType findViewType, final OnChoseViewListener listener) {
        if (mView != null) {
            return;
        }
        FrameLayout root = new FrameLayout(context.getApplicationContext());
        root.setContentDescription("NoteInfoViewSDK");
        root.setBackgroundColor(0x55000000);
        TextView textView = new TextView(context.getApplicationContext());
        textView.setText("选择控件");
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(18);
        root.addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NormalTopViewSDK.removeOverlay(mView);
                mView = null;
                if (listener != null) {
                    listener.result(new ViewBean(), "");
                }
            }
        });
        WindowManager.LayoutParams params = NormalTopViewSDK.overlayParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        if (NormalTopViewSDK.addOverlay(context, root, params)) {
            mView = root;
        }
    }

    public boolean isShowing() {
        return mView != null;
    }

    public enum FindViewType {
        ALL
    }

    public interface OnChoseViewListener {
        void result(ViewBean bean, String x);
    }
}
