package com.lanvezo.xjcautotasker.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lanvezo.xjcautotasker.App.MyApp;

/**
 * Base of the app's screens: keeps MyApp's activity list (exit, finishActivity) up to date.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        MyApp.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
