/*
 * Builds the rows for one tab from the action enum, the installed launcher apps or the saved
 * automations, and shows them in a ListView. A tap turns the chosen row into a JSON ActionBean
 * stored under the fragment's flag. The tab index and flag travel in the fragment arguments, which
 * onCreateView reads before loadList. bind then closes the host activity.
 */
package com.lanvezo.xjcautotasker.FloatMain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanvezo.xjcautotasker.ActionDetailBean.DetailBean;
import com.lanvezo.xjcautotasker.Bean.SQL.ActionBean;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBean;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBeanSqlUtil;
import com.lanvezo.xjcautotasker.R;
import com.lanvezo.xjcautotasker.Util.Constants;
import com.lanvezo.xjcautotasker.Util.DataUtil;
import com.lanvezo.xjcautotasker.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of TaskBindFloatEditActivity: lists the entries of its category; a tap binds the
 * entry to actionFlag (DataUtil direct data, read by MyApp and BindActionUtil) and closes the screen.
 * Tabs: 0 tool_*, 1 key_and sys_ actions that need no position, 2 setting_*, 3 apps, 4 automations.
 */
public class ChoseFloatFragment extends Fragment {
    /**
     * Reset from getContext() in onCreateView, so a context passed to the constructor is only used
     * until the view is created.
     */
    private Context mContext;
    private String mActionFlag;
    private int mPosition;
    /**
     * The adapter and the click handler both index this list, so it must be filled by loadList
     * before the adapter is set.
     */
    private List<Item> mList = new ArrayList<>();

    public ChoseFloatFragment() {
    }

    /**
     * Also copies the flag and tab into the arguments, so a fragment recreated through the empty
     * constructor gets them back in onCreateView.
     */
    public ChoseFloatFragment(Context context, String actionFlag, int position) {
        mContext = context;
        mActionFlag = actionFlag;
        mPosition = position;
        Bundle bundle = new Bundle();
        bundle.putString("actionFlag", actionFlag);
        bundle.putInt("position", position);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            mActionFlag = getArguments().getString("actionFlag");
            mPosition = getArguments().getInt("position");
        }
        mContext = getContext();
        View view = inflater.inflate(R.layout.fragment_chose_float, container, false);
        ListView listView = view.findViewById(R.id.id_listview);
        loadList();
        listView.setAdapter(new ItemAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                bind(mList.get(position));
            }
        });
        return view;
    }

    private void loadList() {
        // A fresh list each call, so no rows from an earlier load remain.
        mList = new ArrayList<>();
        switch (mPosition) {
            case 0:
            case 1:
            case 2:
                // Tabs 0 to 2 share one pass over every ActionEnum and differ only in the inTab
                // filter. Enum order sets row order.
                for (Constants.ActionEnum actionEnum : Constants.ActionEnum.values()) {
                    if (inTab(actionEnum.getType())) {
                        mList.add(new Item(actionEnum.getName(), actionEnum.getType(), actionEnum.getImg(), null, null, null));
                    }
                }
                break;
            case 3:
                PackageManager pm = mContext.getPackageManager();
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // One row per launcher activity, so a package with two launcher activities gives
                // two rows. These rows carry a Drawable icon and image resource 0.
                for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
                    mList.add(new Item(info.loadLabel(pm).toString(), Constants.ACTION_TYPE_OPEN_APP_NEW, 0,
                            info.loadIcon(pm), info.activityInfo.packageName, null));
                }
                break;
            case 4:
                // Each saved automation becomes a row of type ACTION_TYPE_DO_INSIGN_AUTO carrying
                // its autoID. AutoThread later uses that ID to run the automation's actions.
                for (AutoBean autoBean : AutoBeanSqlUtil.getInstance().searchAll()) {
                    mList.add(new Item(autoBean.getAutoName(), Constants.ACTION_TYPE_DO_INSIGN_AUTO,
                            R.drawable.play_auto_blue, null, null, autoBean.getAutoID()));
                }
                break;
        }
    }

    /**
     * Filter for tabs 0 to 2, and any other tab index gives false. In tab 1, for example, a key_
     * type containing "click" fails the pattern test, while a key_ type without any listed word
     * passes unless it is one of the three excluded names.
     */
    private boolean inTab(String type) {
        switch (mPosition) {
            case 0:
                return type.startsWith("tool_");
            case 1:
                // key_/sys_ types, minus those aimed at a position or text and those needing a target (tabs 3, 4).
                return (type.startsWith("key_") || type.startsWith("sys_"))
                        && !type.matches(".*(location|click|swip|drap|path|input|ipro|text).*")
                        && !type.equals("key_app") && !type.equals("key_closeapp") && !type.equals("key_auto");
            case 2:
                return type.startsWith("setting_");
        }
        return false;
    }

    /**
     * Only packName and autoID are set on the DetailBean, so an action bound here carries no
     * position or text. The JSON replaces whatever was stored under mActionFlag before. finish is
     * skipped when the fragment is no longer attached to an activity.
     */
    private void bind(Item item) {
        DetailBean detailBean = new DetailBean();
        detailBean.setPackName(item.packName);
        detailBean.setAutoID(item.autoID);
        String detailJson = new Gson().toJson(detailBean);
        ActionBean actionBean = new ActionBean(null, TimeUtils.createActionID(), item.name, item.type, 0, 0,
                detailJson, TimeUtils.createDay(), "", "", "", "", true, "", "", "");
        DataUtil.setDirectData(mContext, mActionFlag, new Gson().toJson(actionBean));
        ToastUtil.success("绑定成功");
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * App rows use icon and packName, automation rows use autoID, and enum rows use img. Unused
     * fields stay null or 0.
     */
    private static class Item {
        String name;
        String type;
        int img;
        Drawable icon;
        String packName;
        String autoID;

        Item(String name, String type, int img, Drawable icon, String packName, String autoID) {
            this.name = name;
            this.type = type;
            this.img = img;
            this.icon = icon;
            this.packName = packName;
            this.autoID = autoID;
        }
    }

    private class ItemAdapter extends BaseAdapter {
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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row view. The image and name are both set below, so nothing from
            // its earlier row shows.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_chose_float, null);
            }
            Item item = mList.get(position);
            ImageView img = convertView.findViewById(R.id.id_img);
            if (item.icon != null) {
                img.setImageDrawable(item.icon);
            } else {
                img.setImageResource(item.img);
            }
            ((TextView) convertView.findViewById(R.id.id_name)).setText(item.name);
            return convertView;
        }
    }
}
