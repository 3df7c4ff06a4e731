/*
 * Lets the user pick how a task is triggered, from a bottom-sheet list of ExecuteTypeEnum values.
 * addExecuteMethod stores the current type, its JSON settings and the context in this singleton,
 * then builds the dialog. The list adapter and choseExecuteType read those fields later. Tapping a
 * row sends the chosen type through choseExecuteType, which may open a further editor. The
 * caller's listener then gets the type and its JSON, and the dialog is dismissed. Because the
 * state is shared, addExecuteMethod must be called before any row is tapped, and each new call
 * replaces what the last one stored.
 */
package com.lanvezo.xjcautotasker.Auto;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvezo.xjcautotasker.Bean.TimerBean;
import com.lanvezo.xjcautotasker.R;
import com.lanvezo.xjcautotasker.Util.EditDialogUtil;
import com.lanvezo.xjcautotasker.Util.LayoutDialogUtil;
import com.youyi.yyviewsdklibrary.ArrayGson;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 命令辅助类
 */

public class ExecuteSDK {
    /**
     * Created eagerly once, so every caller shares the same current type, JSON, context and
     * dialog.
     */
    private static final ExecuteSDK ourInstance = new ExecuteSDK();

    public static ExecuteSDK getInstance() {
        return ourInstance;
    }

    private ExecuteTypeEnum mExecuteTypeEnumNow;
    private String mExecuteJsonNow;
    private Context mContext;
    private Dialog mDialogButtom;

    private ExecuteSDK() {
    }

    public void addExecuteMethod(Context context, ExecuteTypeEnum executeTypeEnum, String jsonObject, OnExecuteListener responseListener) {
        mExecuteTypeEnumNow = executeTypeEnum;
        mExecuteJsonNow = jsonObject;
        mContext = context;
        // Any dialog left from an earlier call is dismissed and dropped, so at most one sheet is
        // tracked at a time.
        if (mDialogButtom != null) {
            if (mDialogButtom.isShowing()) {
                mDialogButtom.dismiss();
            }
            mDialogButtom = null;
        }
        mDialogButtom = LayoutDialogUtil.createBottomDailog(context,
                R.layout.taskdg_chose_execute);
        ImageView idCancel = mDialogButtom.findViewById(R.id.id_cancel);
        ListView idListView = mDialogButtom.findViewById(R.id.id_listview);
        idCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogButtom.dismiss();
            }
        });
        // Only constants whose show flag is true are listed; both current constants have it set,
        // so both appear.
        ExecuteTypeEnum[] executeTypes = ExecuteTypeEnum.values();
        List<ExecuteTypeEnum> executeTypeEnums = new ArrayList<>();
        for (ExecuteTypeEnum ete : executeTypes) {
            if (ete.isShow()) {
                executeTypeEnums.add(ete);
            }
        }

        idListView.setAdapter(new ExecutAdapter(executeTypeEnums,responseListener));
    }

    private class ExecutAdapter extends BaseAdapter {
        private List<ExecuteTypeEnum> mList;
        private OnExecuteListener mOnExecuteListener;

        public ExecutAdapter(List<ExecuteTypeEnum> list,OnExecuteListener onExecuteListener) {
            mList = list;
            mOnExecuteListener = onExecuteListener;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; convertView is not reused.
            View rootView = View.inflate(mContext, R.layout.taskem_execute, null);
            TextView idName = rootView.findViewById(R.id.id_name);
            TextView idDetail = rootView.findViewById(R.id.id_detail);
            RoundedImageView idImg = rootView.findViewById(R.id.id_img);
            final ImageView idChose = rootView.findViewById(R.id.id_chose);
            ImageView idUnchose = rootView.findViewById(R.id.id_unchose);
            ExecuteTypeEnum typeEnum = mList.get(position);
            idName.setText(typeEnum.getName());
            idDetail.setText(typeEnum.getDetail());
            Glide.with(mContext).load(typeEnum.getImg()).into(idImg);
            // The "chosen" mark is visible only on the row equal to the stored current type; when
            // no current type is stored, every row shows the "unchosen" mark.
            if (mExecuteTypeEnumNow != null) {
                if (mExecuteTypeEnumNow.equals(typeEnum)) {
                    idChose.setVisibility(View.VISIBLE);
                    idUnchose.setVisibility(View.GONE);
                } else {
                    idChose.setVisibility(View.GONE);
                    idUnchose.setVisibility(View.VISIBLE);
                }
            } else {
                idChose.setVisibility(View.GONE);
                idUnchose.setVisibility(View.VISIBLE);
            }
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The caller's listener is told only on success, but the sheet is dismissed
                    // whenever the inner callback fires. For "time", that happens only after the
                    // time-list editor returns.
                    getInstance().choseExecuteType(typeEnum, new OnExecuteListener() {
                        @Override
                        public void result(boolean succ, ExecuteTypeEnum executeTypeEnum, String executeJsonObject) {
                            if (succ){
                                mOnExecuteListener.result(true,executeTypeEnum,executeJsonObject);
                            }
                            mDialogButtom.dismiss();
                        }
                    });
                }
            });
            return rootView;
        }
    }

    /**
     * 选择命令的类型
     */
    private void choseExecuteType(final ExecuteTypeEnum executeTypeEnum, final OnExecuteListener onExecuteListener) {
        // Stored JSON is kept only when the same type is picked again. For example, with "time"
        // current and "click" tapped, click receives "" instead of the time settings.
        String json = mExecuteJsonNow;
        if (!executeTypeEnum.equals(mExecuteTypeEnumNow)) {
            json = "";
        }
        switch (executeTypeEnum) {
            case click:
                onExecuteListener.result(true, executeTypeEnum, json);
                break;
            case time:
                // The time-list editor starts from json; a null result is turned into an empty
                // list before it is serialized, so the listener always gets a serialized list.
                EditDialogUtil.getInstance().showTimeList(mContext, json, new EditDialogUtil.OnTimeListListener() {
                    @Override
                    public void result(List<TimerBean> timerBeans) {
                        List<TimerBean> list = timerBeans;
                        if (timerBeans == null) {
                            list = new ArrayList<>();
                        }
                        onExecuteListener.result(true, executeTypeEnum, new ArrayGson().toJson(list));
                    }
                });
                break;
        }
    }

    /**
     * succ tells whether a type was chosen; executeJsonObject holds that type's settings ("" for
     * click, a serialized timer list for time).
     */
    public interface OnExecuteListener {
        void result(boolean succ, ExecuteTypeEnum executeTypeEnum, String executeJsonObject);
    }

}
