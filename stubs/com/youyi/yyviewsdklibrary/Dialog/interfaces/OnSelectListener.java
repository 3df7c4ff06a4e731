// Stand-in for the unavailable com.youyi.yyviewsdklibrary library: the callback of YYSDK's list menu and popup.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
