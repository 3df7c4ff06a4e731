/*
 * Lists the stored automations that DataUtil marks as shown, and turns user input into navigation
 * or run commands. A tap posts a START command on EventBus for the running app to act on. A long
 * press opens AddAutoTaskActivity in edit mode with the automation's ID, and the title-bar menu
 * opens it in new mode. onCreate initialises the app and ad wrapper and requests the menu float
 * before wiring the views. onResume rebuilds the list from the database, and mList is the one list
 * that both the click handlers and the adapter index by position.
 */
package com.lanvezo.xjcautotasker.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvezo.xjcautotasker.App.MyApp;
import com.lanvezo.xjcautotasker.Auto.AutoUtils;
import com.lanvezo.xjcautotasker.Auto.ExecuteTypeEnum;
import com.lanvezo.xjcautotasker.Bean.DoAutoBean;
import com.lanvezo.xjcautotasker.Bean.InitFloatBean;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBean;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBeanSqlUtil;
import com.lanvezo.xjcautotasker.R;
import com.lanvezo.xjcautotasker.Util.Constants;
import com.lanvezo.xjcautotasker.Util.DataUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher and main list: the shown automations; tap runs, long press edits, the menu adds.
 * The "flag" extra ("auto", after saving) needs no handling.
 */
public class MainActivityNew extends BaseActivity {
    TitleBarView mIdTitleBar;
    ListView mIdListview;
    /**
     * Replaced rather than cleared on each refresh. The adapter and the listeners read this field
     * at call time, so they always see the newest list.
     */
    private List<AutoBean> mList = new ArrayList<>();
    private AutoAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        MyApp.getInstance().init();
        MyApp.getInstance().initAD();
        // The float ball is set up only here.
        EventBus.getDefault().post(new InitFloatBean(InitFloatBean.FloatType.menu));
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdListview = findViewById(R.id.id_listview);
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
                Intent intent = new Intent(MainActivityNew.this, AddAutoTaskActivity.class);
                intent.putExtra("flag", "new");
                startActivity(intent);
            }
        });
        mAdapter = new AutoAdapter();
        mIdListview.setAdapter(mAdapter);
        mIdListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sends type START with this automation, no single action and step 0. The list
                // position maps straight to mList because the adapter shows mList in order.
                EventBus.getDefault().post(new DoAutoBean(Constants.DOAUTO_TYPE_START, mList.get(position), null, 0));
            }
        });
        mIdListview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivityNew.this, AddAutoTaskActivity.class);
                intent.putExtra("flag", "edit");
                // Only the automation ID is passed, so the edit screen reloads the record itself
                // and does not depend on this list position.
                intent.putExtra("autoID", mList.get(position).getAutoID());
                startActivity(intent);
                // Returning true consumes the long press, so the item click does not also fire and
                // start the automation.
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here, and not only in onCreate, makes automations added or edited in
        // AddAutoTaskActivity appear once the user returns.
        showListView();
    }

    /**
     * Filters every stored automation through its show flag. For example, three stored automations
     * with one hidden give a two-row list.
     */
    private void showListView() {
        mList = new ArrayList<>();
        for (AutoBean autoBean : AutoBeanSqlUtil.getInstance().searchAll()) {
            if (DataUtil.getShowAuto(this, autoBean.getAutoID())) {
                mList.add(autoBean);
            }
        }
        // The adapter keeps no copy of its own and reads mList directly, so notifying it is enough
        // to redraw.
        mAdapter.notifyDataSetChanged();
    }

    private class AutoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the ID, so IDs are not stable across refreshes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled. Every view in the row is set below, so a reused row never keeps
            // data from another automation.
            if (convertView == null) {
                convertView = View.inflate(MainActivityNew.this, R.layout.item_main_auto, null);
            }
            AutoBean autoBean = mList.get(position);
            // A null or unknown autoType falls back to click in getExecuteType, so the icon and
            // the type name always resolve.
            ExecuteTypeEnum typeEnum = AutoUtils.getExecuteType(autoBean.getAutoType());
            ((ImageView) convertView.findViewById(R.id.id_img)).setImageResource(typeEnum.getImg());
            ((TextView) convertView.findViewById(R.id.id_name)).setText(autoBean.getAutoName());
            ((TextView) convertView.findViewById(R.id.id_detail)).setText(typeEnum.getName());
            return convertView;
        }
    }
}
