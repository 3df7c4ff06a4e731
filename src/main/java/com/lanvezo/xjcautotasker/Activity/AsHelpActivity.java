/*
 * Shows a static help layout under a title bar. onCreate sets the layout, binds the title bar,
 * then makes its back button finish the screen. Menu and title taps on the bar do nothing.
 */
package com.lanvezo.xjcautotasker.Activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanvezo.xjcautotasker.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class AsHelpActivity extends BaseActivity {

    @Bind(R.id.id_title_bar)
    TitleBarView mIdTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tt_as_help);
        // Binding comes after setContentView so the title bar exists when it is looked up. The
        // listener below would fail on a null field otherwise.
        ButterKnife.bind(this);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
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
}
