// Stand-in for the unavailable com.lmiot.tiblebarlibrary library: the same title bar as the
// yyviewsdklibrary stand-in (back icon, centred title from the layout's android:text, menu icon),
// reporting clicks to this library's own listener type.
package com.lmiot.tiblebarlibrary;

import android.content.Context;
import android.util.AttributeSet;

import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class LmiotTitleBar extends TitleBarView {

    public LmiotTitleBar(Context context) {
        super(context);
    }

    public LmiotTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LmiotTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface onItemClickListener extends TitleBarView.onItemClickListener {
    }
}
