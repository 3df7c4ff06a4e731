/*
 * Runs a chain of list dialogs. The first lists every ActionEnum; picking one either adds it at
 * once or, for automation and app actions, opens a second list to choose the target. Each pick
 * builds a DetailBean aimed at the action window, wraps it in an ActionBean and places it in the
 * shared mActionList at the insert point kept in DataUtil.mInsertNum. It then renumbers the list
 * and posts ResumeActivityBean. All dialogs use MyApp's context.
 */
package com.lanvezo.xjcautotasker.Method;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanvezo.xjcautotasker.ActionDetailBean.DetailBean;
import com.lanvezo.xjcautotasker.App.MyApp;
import com.lanvezo.xjcautotasker.Bean.ResumeActivityBean;
import com.lanvezo.xjcautotasker.Bean.SQL.ActionBean;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBean;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBeanSqlUtil;
import com.lanvezo.xjcautotasker.R;
import com.lanvezo.xjcautotasker.Util.Constants;
import com.lanvezo.xjcautotasker.Util.DataUtil;
import com.lanvezo.xjcautotasker.Util.DpUtil;
import com.lanvezo.xjcautotasker.Util.LayoutDialogUtil;
import com.lanvezo.xjcautotasker.Util.TimeUtils;
import com.yhao.floatwindow.FloatUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The action picker opened from the action float window. A pick becomes an ActionBean aimed at
 * the window's centre, inserted into mActionList.
 */
public class ChoseActionUtil {
    private static final ChoseActionUtil ourInstance = new ChoseActionUtil();

    public static ChoseActionUtil getInstance() {
        return ourInstance;
    }

    // The working action list of the automation being edited.
    public static List<ActionBean> mActionList = new ArrayList<>();

    private ChoseActionUtil() {
    }

    /**
     * Swaps in a new list rather than clearing the old one, so a reference taken earlier keeps its
     * actions.
     */
    public void clearData() {
        mActionList = new ArrayList<>();
    }

    /**
     * Rows are built in the same order as actionEnums, so the clicked row index is also the index
     * into that array.
     */
    public void showChoseDialog() {
        final Context context = MyApp.getContext();
        final Constants.ActionEnum[] actionEnums = Constants.ActionEnum.values();
        final List<Row> rows = new ArrayList<>();
        for (Constants.ActionEnum ae : actionEnums) {
            rows.add(new Row(ae.getImg(), null, ae.getName(), ae.getDetail()));
        }
        showList(context, "选择动作", "action_list", rows, new OnRowClickListener() {
            @Override
            public void click(int position) {
                choseAction(context, actionEnums[position]);
            }
        });
    }

    private void choseAction(Context context, final Constants.ActionEnum actionEnum) {
        // Made before any second dialog and captured by its click handler, so the aimed point is
        // the window position at the time of the first pick.
        final DetailBean detailBean = createDetail(context);
        switch (actionEnum.getType()) {
            case Constants.ACTION_TYPE_DO_INSIGN_AUTO:
                final List<AutoBean> autoBeans = AutoBeanSqlUtil.getInstance().searchAll();
                // With no saved automations, a warning toast shows and nothing is added.
                if (autoBeans.isEmpty()) {
                    ToastUtil.warning("暂无自动化可选！");
                    return;
                }
                List<Row> autoRows = new ArrayList<>();
                for (AutoBean autoBean : autoBeans) {
                    autoRows.add(new Row(R.drawable.play_auto_blue, null, autoBean.getAutoName(), ""));
                }
                showList(context, "选择自动化", "auto_list", autoRows, new OnRowClickListener() {
                    @Override
                    public void click(int position) {
                        // autoRows was built from autoBeans in order, so the same index picks the
                        // automation.
                        AutoBean autoBean = autoBeans.get(position);
                        detailBean.setAutoID(autoBean.getAutoID());
                        addAction(autoBean.getAutoName(), actionEnum.getType(), detailBean);
                    }
                });
                break;
            case Constants.ACTION_TYPE_OPEN_APP_NEW:
            case Constants.ACTION_TYPE_CLOSE_APP:
            case Constants.ACTION_TYPE_MANAGER_APP:
                // Open, close and manage app actions share one launcher-app list. The picked
                // package goes into the DetailBean, and the app label becomes the action name.
                PackageManager pm = context.getPackageManager();
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                final List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);
                final List<Row> appRows = new ArrayList<>();
                for (ResolveInfo info : apps) {
                    appRows.add(new Row(0, info, info.loadLabel(pm).toString(), info.activityInfo.packageName));
                }
                showList(context, "选择应用", "app_list", appRows, new OnRowClickListener() {
                    @Override
                    public void click(int position) {
                        detailBean.setPackName(apps.get(position).activityInfo.packageName);
                        addAction(appRows.get(position).name, actionEnum.getType(), detailBean);
                    }
                });
                break;
            default:
                // All other types are added at once, with the enum's name as the action name.
                addAction(actionEnum.getName(), actionEnum.getType(), detailBean);
                break;
        }
    }

    // The aimed position is the centre of the action window.
    private DetailBean createDetail(Context context) {
        // The window side uses integer arithmetic on the FloatUtil size setting. A setting of 50
        // gives 20 + 50 * 30 / 100 = 35 dp, converted to px, and half of it is added to the
        // window's left and top.
        int size = DpUtil.dip2px(context, 20 + FloatUtil.getFloatPoint(context) * 30 / 100);
        DetailBean detailBean = new DetailBean();
        detailBean.setX((int) FloatUtil.getFloatX(context, "actionView") + size / 2);
        detailBean.setY((int) FloatUtil.getFloatY(context, "actionView") + size / 2);
        return detailBean;
    }

    /**
     * When DataUtil.mInsertNum is 0 or more, the action goes right after that index, clamped to
     * the list end. The index then moves forward so the next pick lands after this one. For
     * example, with three actions and mInsertNum 0, the first pick goes to index 1 and the second
     * to index 2. A negative mInsertNum appends.
     */
    private void addAction(String name, String type, DetailBean detailBean) {
        ActionBean actionBean = new ActionBean(null, TimeUtils.createActionID(), name, type, 1
                , mActionList.size(), new Gson().toJson(detailBean), TimeUtils.createDay(), DataUtil.getAutoID()
                , "", "", "", true, "", "", "");
        if (DataUtil.mInsertNum >= 0) {
            mActionList.add(Math.min(DataUtil.mInsertNum + 1, mActionList.size()), actionBean);
            DataUtil.mInsertNum++;
        } else {
            mActionList.add(actionBean);
        }
        // Renumbers every action so its sort number equals its list index after the insert.
        for (int i = 0; i < mActionList.size(); i++) {
            mActionList.get(i).setSortNum(i);
        }
        EventBus.getDefault().post(new ResumeActivityBean(false));
    }

    /**
     * Shows one list dialog with a title, a cancel button and the given rows. The description
     * string is set as the ListView's content description, which differs for each kind of list.
     */
    private void showList(Context context, String title, String description, final List<Row> rows
            , final OnRowClickListener listener) {
        final Dialog dialog = LayoutDialogUtil.createDailog(context, R.layout.dialog_chose_action);
        ((TextView) dialog.findViewById(R.id.id_title)).setText(title);
        dialog.findViewById(R.id.id_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ListView listView = dialog.findViewById(R.id.id_listview);
        listView.setContentDescription(description);
        listView.setAdapter(new RowAdapter(context, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissed before the listener runs, so picking a row always closes this dialog,
                // even when the listener opens another one.
                dialog.dismiss();
                listener.click(position);
            }
        });
    }

    private interface OnRowClickListener {
        void click(int position);
    }

    /**
     * App rows carry the ResolveInfo and get their icon from it. Other rows use imgRes.
     */
    private static class Row {
        final int imgRes;
        final ResolveInfo app;
        final String name;
        final String detail;

        Row(int imgRes, ResolveInfo app, String name, String detail) {
            this.imgRes = imgRes;
            this.app = app;
            this.name = name;
            this.detail = detail;
        }
    }

    private static class RowAdapter extends BaseAdapter {
        private final Context mContext;
        private final List<Row> mRows;

        RowAdapter(Context context, List<Row> rows) {
            mContext = context;
            mRows = rows;
        }

        @Override
        public int getCount() {
            return mRows.size();
        }

        @Override
        public Object getItem(int position) {
            return mRows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when given. Every view field is set below, so a recycled row
            // shows nothing from its earlier row.
            View view = convertView != null ? convertView : View.inflate(mContext, R.layout.item_chose_action, null);
            Row row = mRows.get(position);
            ImageView img = view.findViewById(R.id.id_img);
            if (row.app != null) {
                img.setImageDrawable(row.app.loadIcon(mContext.getPackageManager()));
            } else {
                img.setImageResource(row.imgRes);
            }
            ((TextView) view.findViewById(R.id.id_name)).setText(row.name);
            TextView detail = view.findViewById(R.id.id_detail);
            detail.setText(row.detail);
            // Hides the detail line when detail is null or empty, as for automation rows, whose
            // detail is an empty string.
            detail.setVisibility(row.detail == null || row.detail.isEmpty() ? View.GONE : View.VISIBLE);
            return view;
        }
    }
}
