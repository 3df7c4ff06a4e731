// Stand-in for the unavailable com.youyi.yyviewsdklibrary library: a title bar with a back icon at the left, a centred
// title (initially the layout's android:text) and a menu icon at the right; clicks go to the listener.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TitleBarView extends RelativeLayout {
    private ImageView mBack;
    private TextView mTitle;
    private ImageView mMenu;
    private onItemClickListener mOnItemClickListener;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        int pad = size / 4;

        mBack = new ImageView(context);
        mBack.setImageResource(android.R.drawable.ic_menu_revert);
        mBack.setPadding(pad, pad, pad, pad);
        mBack.setContentDescription("back");
        LayoutParams backParams = new LayoutParams(size, size);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(mBack, backParams);

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setContentDescription("title");
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mTitle.setText(array.getString(0));
        array.recycle();
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTitle, titleParams);

        mMenu = new ImageView(context);
        mMenu.setImageResource(android.R.drawable.ic_menu_more);
        mMenu.setPadding(pad, pad, pad, pad);
        mMenu.setContentDescription("menu");
        LayoutParams menuParams = new LayoutParams(size, size);
        menuParams.addRule(ALIGN_PARENT_RIGHT);
        menuParams.addRule(CENTER_VERTICAL);
        addView(mMenu, menuParams);

        mBack.setOnClickListener(mClickListener);
        mTitle.setOnClickListener(mClickListener);
        mMenu.setOnClickListener(mClickListener);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private final OnClickListener mClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener == null) {
                return;
            }
            if (v == mBack) {
                mOnItemClickListener.onBackClick(v);
            } else if (v == mTitle) {
                mOnItemClickListener.onTitleClick(v);
            } else {
                mOnItemClickListener.onMenuClick(v);
            }
        }
    };

    public interface onItemClickListener {
        void onBackClick(View v);

        void onTitleClick(View v);

        void onMenuClick(View v);
    }
}
