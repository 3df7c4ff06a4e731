/*
 * Shows the about screen, a title bar whose back button closes the screen, plus two links that
 * each open the in-app web page screen. bind in onCreate fills the view fields and wires the link
 * clicks to onViewClicked. The handler picks a page by the clicked view's id and passes a display
 * title and a URL under the service host as intent extras. Menu and title taps on the bar do
 * nothing.
 */
package com.lanvezo.xjcautotasker.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvezo.xjcautotasker.AD.ADSDK;
import com.lanvezo.xjcautotasker.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class AboutUsActivity extends AppCompatActivity {

    @Bind(R.id.id_title_bar)
    TitleBarView mIdTitleBar;
    @Bind(R.id.id_private)
    TextView mIdPrivate;
    @Bind(R.id.id_server)
    TextView mIdServer;
    /**
     * Reused by each link click: every click builds a fresh intent and overwrites this field
     * before starting it.
     */
    private Intent mIntent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taskat_about_us);
        // Must run after setContentView, because binding looks the views up in the layout that
        // call inflated.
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

    /**
     * Both links share this handler, and the switch tells them apart by view id. Any other id
     * falls through and does nothing.
     */
    @OnClick({R.id.id_private, R.id.id_server})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_private://隐私
                mIntent = new Intent(this,WebViewActivity.class);
                mIntent.putExtra("title","《隐私政策》");
                // The page address is the shared host with a fixed path appended. The web screen
                // reads the "title" and "url" extras.
                mIntent.putExtra("url", ADSDK.HOST+"/private.html");
                startActivity(mIntent);
                break;
            case R.id.id_server://服务
                mIntent = new Intent(this,WebViewActivity.class);
                mIntent.putExtra("title","《服务协议》");
                mIntent.putExtra("url",ADSDK.HOST+"/server.html");
                startActivity(mIntent);
                break;
        }
    }
}
