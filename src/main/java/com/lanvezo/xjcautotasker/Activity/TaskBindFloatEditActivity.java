/*
 * Edits what one trigger runs: the activity reads the "actionFlag" extra, shows a readable label
 * for it in the title bar, and lays out five tabs over a ViewPager. Each page is a
 * ChoseFloatFragment built with this activity, the same flag and the tab index. The flag is stored
 * in a field because the pager adapter reads it later, when it creates each page. The page-change
 * listener only logs the selected index.
 */
package com.lanvezo.xjcautotasker.Activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.lanvezo.xjcautotasker.FloatMain.ChoseFloatFragment;
import com.lanvezo.xjcautotasker.R;
import com.lanvezo.xjcautotasker.Util.LogUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/**
 * 任务绑定悬浮球编辑
 */

public class TaskBindFloatEditActivity extends BaseActivity {
    private static final String TAG = "TaskBindFloatEditActivity";
    TabLayout mTabLayout;
    ViewPager mIdViewpager;
    TitleBarView mIdTitleBar;

    private String mActionFlag;
    private MyPagerAdpater adpater;
    /**
     * Tab order sets both the page count and each page's title, and index i is the position handed
     * to the fragment on that page.
     */
    private int[] tabs = {R.string.sys_user,
            R.string.sys_control,
            R.string.sys_set,
            R.string.user_app,
            R.string.kuai};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tt_float_edit);
        initView();
        // Must be set before the adapter is attached, since getItem passes mActionFlag into every
        // fragment it creates.
        mActionFlag = getIntent().getStringExtra("actionFlag");
        mIdTitleBar.setTitle(getBindName(mActionFlag));
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });
        adpater = new MyPagerAdpater(getSupportFragmentManager());
        // With five tabs, a limit of four keeps every page alive, so switching tabs never rebuilds
        // a fragment.
        mIdViewpager.setOffscreenPageLimit(4);
        mIdViewpager.setAdapter(adpater);
        // Called after setAdapter so the tabs are created from the adapter's getPageTitle values.
        mTabLayout.setupWithViewPager(mIdViewpager);
        mTabLayout.setTabTextColors(getResources().getColor(R.color.text_gray), getResources().getColor(R.color.colorAccent));
        mIdViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.d(TAG, "position:" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * A null or empty flag gives an empty title, and any flag not listed gives the fallback label;
     * for example "long_home" maps to the long-press Home label.
     */
    private String getBindName(String actionFlag) {
        if (TextUtils.isEmpty(actionFlag)) {
            return "";
        }
        switch (actionFlag) {
            case "as_button":
                return "无障碍小人";
            case "shake":
                return "摇一摇";
            case "click":
                return "单击悬浮球";
            case "up":
                return "上滑悬浮球";
            case "down":
                return "下滑悬浮球";
            case "left":
                return "左滑悬浮球";
            case "right":
                return "右滑悬浮球";
            case "bind_icon":
                return "长按应用图标";
            case "bind_shortcut":
                return "通知栏快捷图标";
            case "long_back":
                return "长按返回键";
            case "long_home":
                return "长按Home键";
            case "long_recent":
                return "长按最近任务键";
            case "vlume_up":
                return "短按音量+";
            case "vlume_up_long":
                return "长按音量+";
            case "vlume_down":
                return "短按音量-";
            case "vlume_down_long":
                return "长按音量-";
            default:
                return "未知动作";
        }
    }

    /**
     * Must run after setContentView, otherwise findViewById returns null for these views.
     */
    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mTabLayout = findViewById(R.id.tab_layout);
        mIdViewpager = findViewById(R.id.id_viewpager);
    }

    class MyPagerAdpater extends FragmentPagerAdapter {

        public MyPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the fragment manager has no fragment yet
            // for that position.
            return new ChoseFloatFragment(TaskBindFloatEditActivity.this, mActionFlag, position);
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position indexes tabs directly, so it must stay below getCount().
            return getString(tabs[position]);
        }
    }
}
