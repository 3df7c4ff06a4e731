/*
 * Edits one automation: a name, an ordered list of actions, a repeat setting, an execution trigger
 * and an optional notification record. init reads the intent extras. In edit mode it loads the
 * stored AutoBean and its ActionBeans, and keeps a JSON snapshot of those actions so exit can put
 * them back. The action list is shared by reference through ChoseActionUtil.mActionList: this
 * screen writes its list there after each change, and freshActionData reads it back when a
 * ResumeActivityBean or ResumeActivityBeanImg event arrives. saveData writes the actions, then the
 * AutoBean, then the notification record, and closes the screen.
 */
package com.lanvezo.xjcautotasker.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lanvezo.xjcautotasker.AD.ADSDK;
import com.lanvezo.xjcautotasker.ActionDetailBean.DetailBean;
import com.lanvezo.xjcautotasker.App.MyApp;
import com.lanvezo.xjcautotasker.Auto.AutoUtils;
import com.lanvezo.xjcautotasker.Auto.ExecuteSDK;
import com.lanvezo.xjcautotasker.Auto.ExecuteTypeEnum;
import com.lanvezo.xjcautotasker.Bean.InitFloatBean;
import com.lanvezo.xjcautotasker.Bean.ResumeActivityBean;
import com.lanvezo.xjcautotasker.Bean.ResumeActivityBeanImg;
import com.lanvezo.xjcautotasker.Bean.SQL.ActionBean;
import com.lanvezo.xjcautotasker.Bean.SQL.ActionBeanSqlUtil;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBean;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBeanSqlUtil;
import com.lanvezo.xjcautotasker.Bean.SQL.GroupBean;
import com.lanvezo.xjcautotasker.Bean.SQL.NoticBean;
import com.lanvezo.xjcautotasker.Bean.SQL.NoticBeanSqlUtil;
import com.lanvezo.xjcautotasker.Bean.TimerBean;
import com.lanvezo.xjcautotasker.Method.ChoseActionUtil;
import com.lanvezo.xjcautotasker.R;
import com.lanvezo.xjcautotasker.Util.AlarmUtil;
import com.lanvezo.xjcautotasker.Util.ClickUtils;
import com.lanvezo.xjcautotasker.Util.Constants;
import com.lanvezo.xjcautotasker.Util.DataUtil;
import com.lanvezo.xjcautotasker.Util.EditDialogUtil;
import com.lanvezo.xjcautotasker.Util.FloatManager;
import com.lanvezo.xjcautotasker.Util.LayoutDialogUtil;
import com.lanvezo.xjcautotasker.Util.StateBarUtil;
import com.lanvezo.xjcautotasker.Util.TimeUtils;
import com.xiaoyi.intentsdklibrary.CheckUtil;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.yhao.floatwindow.FloatUtil;
import com.youyi.yyviewsdklibrary.ArrayGson;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The screen also implements View.OnClickListener, and initView registers the activity as the
 * click listener for the header buttons and setting rows.
 */
public class AddAutoTaskActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AddAutoTaskActivity";
    ImageView bt_back,bt_save,bt_del;
    TextView bt_add_action;
    TextView tv_action_name,tv_title,tv_repeat,id_execute_name,id_execute_detail;
    ImageView id_execute_edit;
    ImageView id_shouqi;
    LinearLayout id_shouqi_layout,id_name_layout,id_top_layout,id_repeat_layout
            ,id_notic_layout,id_execute_layout,id_top_remain;
    SwipeMenuRecyclerView recycler_view;
    SwitchCompat id_notic_switch;
    RoundedImageView id_execute_img;
    /**
     * mAutoID keys every database call in this class: action rows, the AutoBean, the notification
     * record and DataUtil.setAutoID.
     */
    private String mAutoName,mAutoID;
    private ActionAdapter mActionAdapter;
    private Intent mIntent;
    /**
     * mGroupID falls back to "666" and mFlag to "new" when the intent omits them; mFlag chooses
     * between the new and edit paths in init.
     */
    private String mGroupID,mFlag;
    private GroupBean mGroupBeanChose;
    /**
     * The same list object is assigned to ChoseActionUtil.mActionList after each change, so both
     * sides see every edit; it may be null until showListview or freshActionData runs.
     */
    private List<ActionBean> mActionBeanList;
    private Dialog mDialog;
    /**
     * Creation time passed into the AutoBean at save; a fresh value from TimeUtils.createDay for
     * new automations, the stored createTime when editing.
     */
    private String mTimer;
    /**
     * -1 means unlimited, and 0 is treated as 1 both in showTime and before saving; any other
     * value is a fixed count, capped at 99999 by saveData.
     */
    private int mRepeatTime;
    private boolean mShowNotic;
    private ExecuteTypeEnum mExecuteTypeEnum;
    /**
     * When mIsRandomRepeat is set, showTime shows mRandomMin..mRandomMax instead of mRepeatTime,
     * and all three are saved.
     */
    private boolean mIsRandomRepeat;
    private int mRandomMin,mRandomMax;
    /**
     * mNoSaveActionList is the JSON of the actions as loaded in edit mode; it stays null for new
     * automations, which is how exit tells the two modes apart.
     */
    private String mImgPathChose,mNoSaveActionList;
    /**
     * Trigger detail string stored with the automation; for the time trigger it holds the timer
     * list as JSON.
     */
    private String mAutoTypeDetail = "";

    /**
     * initView must run first because every later step uses the looked-up views. EventBus is
     * registered before init so resume events can reach the handlers. The recycler adapter itself
     * is created in onResume through showListview.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tt_add_auto);
        initView();
        StateBarUtil.immersive(this);
        StateBarUtil.setPadding(this, id_top_remain);
        // The light status bar flag exists only from API 23, so older devices keep the default
        // status bar look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        EventBus.getDefault().register(this);
        init();
        setRecycleView();
        //长按删除
        bt_del.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                delAuto();
                return true;
            }
        });
    }



    /**
     * Sets a divider and drag handling for the action list. Long-press dragging is turned off, so
     * a drag starts only from the sort handle's touch listener set in bingView.
     */
    private void setRecycleView(){
        final DefaultItemDecoration decoration = new DefaultItemDecoration(getResources().getColor(R.color.gray)
                , -1, 1, 99);
        recycler_view.addItemDecoration(decoration);

        //拖动监听
        OnItemMoveListener onItemMoveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // Each move step swaps the two adapter positions and renumbers sortNum through
                // ActionAdapter.sortData, so the data order follows the finger during the drag.
                int fromPosition = srcHolder.getAdapterPosition();
                int targetPosition = targetHolder.getAdapterPosition();
                mActionAdapter.sortData(fromPosition, targetPosition);
                return true;
            }

    @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                int position = srcHolder.getAdapterPosition();
            }
        };

        recycler_view.setLongPressDragEnabled(false);
        recycler_view.setOnItemMoveListener(onItemMoveListener); // 监听拖拽，更新UI。
        recycler_view.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // The idle state ends a drag. The row look is
                // restored, and finally re-sorts and rebinds even if that fails, so the
                // "position:" labels match the new order.
                if(actionState == ItemTouchHelper.ACTION_STATE_IDLE){//拖动结束
                    try {
                        viewHolder.itemView.setAlpha(1f);
                        if(viewHolder.itemView.findViewById(R.id.id_main)!=null) {
                            viewHolder.itemView.findViewById(R.id.id_main).setBackgroundResource(R.drawable._white_5dp);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        showListview();
                    }
                }else if(actionState == ItemTouchHelper.ACTION_STATE_DRAG){//拖动改变
                    try {
                    viewHolder.itemView.setAlpha(0.5f);
                    if(viewHolder.itemView.findViewById(R.id.id_main)!=null) {
                        viewHolder.itemView.findViewById(R.id.id_main).setBackgroundResource(R.drawable.red5dp);
                    }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }



    /**
     * Runs after onCreate and after every return to this screen. The first call creates the
     * adapter; later calls re-sort and refresh the rows.
     */
    @Override
    public void onResume() {
        super.onResume();
        showListview();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Linear scan over Constants.ActionEnum by its type string; returns null for an unknown type,
     * and bingView then shows the default icon view without loading an image.
     */
    private Constants.ActionEnum findEnum(String actionType){
        for(Constants.ActionEnum ae:Constants.ActionEnum.values()){
            if(ae.getType().equals(actionType)){return ae;}
        }
        return null;
    }
    //刷新界面
    private void showListview() {
        //排序
        if(mActionBeanList==null){
            mActionBeanList = new ArrayList<>();
        }
        if(mActionBeanList.size()>0){
            sortData();
        }
        if(mActionAdapter==null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recycler_view.setLayoutManager(linearLayoutManager);

            mActionAdapter = new ActionAdapter();
            recycler_view.setAdapter(mActionAdapter);
        }else{
            mActionAdapter.notifyDataSetChanged();
        }
    }

    //添加新的动作
    private void addActionMethod() {
        if (!CheckUtil.checkOp(this)) {
            ToastUtil.warning("请先打开悬浮窗权限！");
            ActionNormalSDK.getInstance().gotoFloatPermissionSetting(this);
        } else {
            ClickUtils.onlyVibrate(this);
            // The InitFloatBean event is posted before the floating window is shown, whichever
            // branch below runs.
            EventBus.getDefault().post(new InitFloatBean(InitFloatBean.FloatType.action));
            // On first use, a help dialog is shown. Only the confirm button clears the first-show
            // flag and opens the floating window; cancel just dismisses, so the help appears again
            // next time.
            if (FloatUtil.getFirstShow(this)) {
                mDialog = LayoutDialogUtil.createDailog(this, R.layout.dv_help_text);
                TextView tv_sure = mDialog.findViewById(R.id.tv_sure);
                TextView tv_cancel = mDialog.findViewById(R.id.tv_cancel);
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //初始化！
                        FloatUtil.setFirstShow(AddAutoTaskActivity.this,false);
                        // -1 marks a plain add; the insert item in showMoreDialog sets the tapped
                        // row index instead.
                        DataUtil.mInsertNum = -1;
                        FloatManager.show(InitFloatBean.FloatType.action);
                        // Tells DataUtil which automation new actions belong to before the chooser
                        // dialog opens.
                        DataUtil.setAutoID(mAutoID);
                        mDialog.dismiss();
                        MyApp.getInstance().showChosDialog();
                    }
                });
            } else {
                //初始化
                try {
                    DataUtil.mInsertNum = -1;
                    ToastUtil.warning(getString(R.string.drag_tip));
                    DataUtil.setAutoID(mAutoID);
                    FloatManager.show(InitFloatBean.FloatType.action);
                    MyApp.getInstance().showChosDialog();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    //重新排序
    private void sortData(){
        Collections.sort(mActionBeanList, new Comparator<ActionBean>() {
            @Override
            public int compare(ActionBean bean1, ActionBean bean2) {
                if (bean1.getSortNum() > bean2.getSortNum()) {
                    return 1;
                } else if (bean1.getSortNum() == bean2.getSortNum()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
    }



    /**
     * Unregisters from EventBus to match the register call in onCreate, so events stop reaching
     * this activity once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fills the editing state from the intent. Unknown flags fall to the empty default branch and
     * keep the field defaults. In edit mode a missing or unknown autoID leaves the list null and
     * the snapshot unset, so exit restores nothing.
     */
    private void init(){
        mFlag = getIntent().getStringExtra("flag");
        mGroupID = getIntent().getStringExtra("groupID");
        if(TextUtils.isEmpty(mGroupID)){
            mGroupID = "666";
        }
        if(TextUtils.isEmpty(mFlag)){
            mFlag = "new";
        }
        switch (mFlag){
            case "new":
                //new
                mAutoName = getIntent().getStringExtra("autoName");//自动化名称
                mActionBeanList = new ArrayList<>();
                // Clears the shared action state so actions from an earlier automation do not
                // appear in a new one.
                ChoseActionUtil.getInstance().clearData();
                tv_title.setText(getString(R.string.add_auto));
                mAutoID = TimeUtils.createAutoID();
                mTimer = TimeUtils.createDay();
                mExecuteTypeEnum = ExecuteTypeEnum.click;
                mAutoTypeDetail = "";
                mShowNotic = false;
                mAutoTypeDetail = "";
                mRepeatTime = 1;
                mIsRandomRepeat = false;
                break;
            case "edit":
                //edit
                mAutoID = getIntent().getStringExtra("autoID");
                if(!TextUtils.isEmpty(mAutoID)){
                    AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(mAutoID);
                    if(autoBean!=null){
                        mAutoID = autoBean.getAutoID();
                        mRepeatTime = autoBean.getRepeatNum();
                        // Stored repeat counts of 0 are shown and saved as a single run.
                        if(mRepeatTime==0){
                            mRepeatTime = 1;
                        }
                        mIsRandomRepeat = autoBean.getIsRandomRepeat();
                        mRandomMin = autoBean.getRandomMin();
                        mRandomMax = autoBean.getRandomMax();
                        mAutoName = autoBean.getAutoName();
                        mActionBeanList = ActionBeanSqlUtil.getInstance().searchByID(autoBean.getAutoID());
                        // The snapshot is taken before any edit, so exit can rewrite the action
                        // rows to this state.
                        mNoSaveActionList = new Gson().toJson(mActionBeanList);
                        //将之前所有的动作都放入mActionList方便保存
                        ChoseActionUtil.mActionList = mActionBeanList;
                        tv_title.setText(getString(R.string.edit_auto));
                        mTimer = autoBean.getCreateTime();
                        mExecuteTypeEnum = AutoUtils.getExecuteType(autoBean.getAutoType());
                        mAutoTypeDetail = autoBean.getAutoTypeDetail();
                        // The notification switch starts on only when a notification record for
                        // this automation exists.
                        NoticBean noticBean = NoticBeanSqlUtil.getInstance().searchByID(mAutoID);
                        if(noticBean!=null){
                            mShowNotic = true;
                        }
                    }
                }
                break;
                default:
        }
        // An empty name, whether from the intent or the stored record, is replaced by a default
        // label before being shown.
        if(TextUtils.isEmpty(mAutoName)){
            mAutoName = "新自动化";
        }
        tv_action_name.setText(mAutoName);
        showTime();
        showExecute();
        id_notic_switch.setChecked(mShowNotic);
    }

    /**
     * Shows the trigger image and name. A null type falls back to click. The click type hides the
     * detail text and edit button; the time type shows how many timer groups mAutoTypeDetail
     * holds. Other types leave those two views as they were.
     */
    private void showExecute(){
        if(mExecuteTypeEnum==null){
            mExecuteTypeEnum = ExecuteTypeEnum.click;
        }
        if(TextUtils.isEmpty(mAutoTypeDetail)){
            mAutoTypeDetail = "";
        }
        Glide.with(this).load(mExecuteTypeEnum.getImg()).
               into(id_execute_img);
        id_execute_name.setText(mExecuteTypeEnum.getName());


        switch (mExecuteTypeEnum){
            case click:
                id_execute_detail.setVisibility(View.GONE);
                id_execute_edit.setVisibility(View.GONE);
                break;
            case time:
                    id_execute_detail.setVisibility(View.VISIBLE);
                    id_execute_edit.setVisibility(View.VISIBLE);
                    // The count comes from parsing the stored string; for example, a detail
                    // holding 3 timers shows "3组定时".
                    List<TimerBean> timerBeans = AlarmUtil.normalTimeToTimeList(mAutoTypeDetail);
                    id_execute_detail.setText(timerBeans.size()+"组定时");
                    id_execute_edit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                EditDialogUtil.getInstance().showTimeList(AddAutoTaskActivity.this
                                        , mAutoTypeDetail, new EditDialogUtil.OnTimeListListener() {
                                    @Override
                                    public void result(List<TimerBean> timerBeanList) {
                                        if(timerBeanList==null){
                                            timerBeanList = new ArrayList<>();
                                        }
                                        // A null result from the time dialog is stored as an empty
                                        // list, so mAutoTypeDetail stays valid JSON and the label
                                        // reads "0组定时".
                                        mAutoTypeDetail = new ArrayGson().toJson(timerBeanList);
                                        id_execute_detail.setText(timerBeanList.size()+"组定时");
                                    }
                                });
                        }
                    });
                break;
        }


    }


    //显示时间（次数）
    private void showTime(){
        if(mIsRandomRepeat){
            tv_repeat.setText("随机"+mRandomMin+"～"+mRandomMax+"次");
        }else {
            if (mRepeatTime == -1) {
                tv_repeat.setText("无限次");
            }else if(mRepeatTime == 0||mRepeatTime==1) {
                tv_repeat.setText("1次");
            } else {
                tv_repeat.setText(mRepeatTime+"次");
            }
        }
    }

    //保存
    private void saveData(){
        try{
            DataUtil.mInsertNum = -1;
            //隐藏
            FloatManager.hide(InitFloatBean.FloatType.action);
            if (TextUtils.isEmpty(mAutoName)) {
                ToastUtil.warning(getString(R.string.not_empty0));
                return;
            }
            if (mRepeatTime == 0) {
                mRepeatTime = 1;
            }

            // Only large positive counts are rejected; -1 for unlimited passes this check.
            if(mRepeatTime>99999){
                ToastUtil.err("执行次数太大，建议您选择无限次！");
                return;
            }

            // Action rows are written before the AutoBean, under the same mAutoID.
            ActionBeanSqlUtil.getInstance().addList(mAutoID, mActionBeanList);
            //保存内容
            AutoBean autoBean = new AutoBean(null, mAutoID, mExecuteTypeEnum.toString(), mAutoName
                    , mRepeatTime,mAutoTypeDetail, true, mTimer
                    , mGroupID, MyApp.mWidth, MyApp.mHeight, "", "", "", ""
                    , false, "", false, ""
                    , AutoBeanSqlUtil.getInstance().searchAll().size()+1, mIsRandomRepeat,mRandomMin,mRandomMax);
            AutoBeanSqlUtil.getInstance().add(autoBean);
            // The switch state decides whether a notification record is written or removed; its id
            // comes from TimeUtils.getNoticID for this automation.
            if(id_notic_switch.isChecked()){
                NoticBean sentNoticBean = new NoticBean(null,mAutoID,TimeUtils.getNoticID(mAutoID),"","auto","",true);
                NoticBeanSqlUtil.getInstance().add(sentNoticBean);
            }else{
                NoticBeanSqlUtil.getInstance().delByID(mAutoID);
            }
            ToastUtil.success(getString(R.string.auto_save));
            // The count is taken after the add. For example, with 10 automations stored, an ad is
            // shown and the main screen is then opened with flag "auto"; with 11, the screen just
            // finishes.
            if(AutoBeanSqlUtil.getInstance().searchAll().size()%5==0) {
                ADSDK.getInstance().showAD(this, false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean show) {
                        mIntent = new Intent(AddAutoTaskActivity.this, MainActivityNew.class);
                        mIntent.putExtra("flag", "auto");
                        startActivity(mIntent);
                        finish();
                    }
                });
            }else{
                finish();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //删除自动化
    private void delAuto(){
        try{
        AutoBeanSqlUtil.getInstance().delByID(mAutoID);
        MyApp.getInstance().finishActivity(AddAutoTaskActivity.class);
        ToastUtil.warning("自动化已删除！");
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * For back, super is skipped so the default finish does not run; exit decides whether to
     * leave.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Time of the last first back press. It starts at 0, so the first press always shows the hint.
     */
    private long exitTime = 0;

    //退出
    public void exit() {
        try{
        if ((System.currentTimeMillis() - exitTime) > 2000) {//大于2秒
            ToastUtil.info(getString(R.string.c_more));
            exitTime = System.currentTimeMillis();
        } else {
            //两秒内按了两次 隐藏悬浮窗
            DataUtil.mInsertNum = -1;
            FloatManager.hide(InitFloatBean.FloatType.action);

            //如果不是NEW状态
                if (!TextUtils.isEmpty(mNoSaveActionList)) {
                    //恢复item更改状态
                    ArrayList<ActionBean> oldActionList = new ArrayGson().fromJsonList(mNoSaveActionList,ActionBean.class);
                    //删除更改数据
                    ActionBeanSqlUtil.getInstance().delByID(mAutoID);
                    //重新加载
                    ActionBeanSqlUtil.getInstance().addList(oldActionList);
                }

            finish();
        }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread, so the list and adapter can be touched directly. It reloads
     * the shared action list and makes the activity window visible again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  //恢复activity事件
    public void onMessageEvent(ResumeActivityBean event) {
        freshActionData();
        setVisible(true);
    }

    /**
     * Same handling as the ResumeActivityBean handler: reload the shared list and show the window.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  //恢复activity事件
    public void onMessageEvent(ResumeActivityBeanImg event) {
        freshActionData();
        setVisible(true);
    }
    //刷新页面
    private void freshActionData(){
        try {
            //得到数据
            mActionBeanList = ChoseActionUtil.mActionList;
            if (mActionBeanList!=null&&mActionBeanList.size()>0) {
                //重新排序
                sortData();
            }
            if(mActionAdapter!=null){
                mActionAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //添加执行方式
    private void choseAutoType(){
        ExecuteSDK.getInstance().addExecuteMethod(this, mExecuteTypeEnum, mAutoTypeDetail, new ExecuteSDK.OnExecuteListener() {
            @Override
            public void result(boolean success, ExecuteTypeEnum executeTypeEnum, String text) {
                if(success){
                    mExecuteTypeEnum = executeTypeEnum;
                    mAutoTypeDetail = text;
                    showExecute();
                }
            }
        });
    }


    /**
     * Remembers which picture is being chosen, then opens the system content picker for images
     * with request code 1001.
     */
    public void choseImg(String picType) {
        mImgPathChose = picType;
        mIntent = new Intent(Intent.ACTION_GET_CONTENT);
        mIntent.setType("image/*");//选择图片
        startActivityForResult(mIntent, 1001);
    }

    /**
     * Dispatches taps by view id. Views with no case here, such as the switch itself and the edit
     * button, do nothing in this method.
     */
    @Override
    public void onClick(View v) {
            switch (v.getId()){
                case R.id.bt_back:
                    exit();
                    break;
                case R.id.bt_add_action:
                    addActionMethod();
                    break;
                case R.id.bt_del:
                    // The dialog text points to the long-press shortcut registered in onCreate;
                    // only the confirm choice deletes.
                    LayoutDialogUtil.showSureDialog(this, "删除自动化","您确定是否要删除该自动化么？\n(提示：长按删除图标可直接删除，不弹提示)",true, true
                            , "取消", "确定删除", new LayoutDialogUtil.OnResultClickListener() {
                                @Override
                                public void result(boolean sure) {
                                    if(sure){
                                        delAuto();
                                    }
                                }
                            });
                    break;
                case R.id.bt_save:
                    saveData();
                    break;
                case R.id.id_execute_layout:
                    choseAutoType();
                    break;
                case R.id.id_name_layout:
                    EditDialogUtil.getInstance().edit(this, 1, "自动化名称", "请输入自动化名称", mAutoName, new EditDialogUtil.EditMethod() {
                        @Override
                        public void edit(String text) {
                            mAutoName = text;
                            tv_action_name.setText(mAutoName);
                        }
                    },false);
                    break;
                // Tapping the whole row flips the switch; the switch is read only in saveData, so
                // nothing is stored until save.
                case R.id.id_notic_layout:
                    if(id_notic_switch.isChecked()) {
                        id_notic_switch.setChecked(false);
                    }else{
                        id_notic_switch.setChecked(true);
                    }
                    break;
                case R.id.id_repeat_layout:
                    // Menu positions map to: 0 one run, 1 a typed count, 2 a random range, 3
                    // unlimited (-1).
                    String[] menuLs = {"执行1次", "自定次数", "随机执行", "无限循环"};
                    YYSDK.getInstance().showBottomListMenu(this, null, menuLs, new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {
                            switch (position){
                                case 0:
                                    mRepeatTime = 1;
                                    mIsRandomRepeat = false;
                                    showTime();
                                    break;
                                case 1:
                                    mIsRandomRepeat = false;
                                    EditDialogUtil.getInstance().edit(AddAutoTaskActivity.this, 2, "自定义次数"
                                            , "请输入执行次数", "", new EditDialogUtil.EditMethod() {
                                                @Override
                                                public void edit(String text) {
                                                    try{
                                                    // Text that does not parse as an int resets the
                                                    // count to 1 and shows an error toast.
                                                    mRepeatTime = Integer.parseInt(text);
                                                    }catch (Exception e) {
                                                        e.printStackTrace();
                                                        mRepeatTime = 1;
                                                        ToastUtil.err("次数不能大于99999");
                                                    }
                                                    mIsRandomRepeat = false;
                                                    showTime();
                                                }
                                            },true);
                                    break;
                                case 2:
                                    // mRepeatTime is kept as it was; random mode overrides it in
                                    // showTime, and all values are saved.
                                    EditDialogUtil.getInstance().choseMaxAndMin(AddAutoTaskActivity.this, "随机执行次数", new EditDialogUtil.OnMaxMinListener() {
                                        @Override
                                        public void result(int min, int max) {
                                            mRandomMin = min;
                                            mRandomMax = max;
                                            mIsRandomRepeat = true;
                                            showTime();
                                        }
                                    },true);
                                    break;
                                case 3:
                                    mRepeatTime = -1;
                                    mIsRandomRepeat = false;
                                    showTime();
                                    break;
                            }
                        }
                    });
                    break;
                // Collapses or expands the top settings block; the arrow is turned 180 degrees
                // while the block is hidden.
                case R.id.id_shouqi:
                    if(id_top_layout.getVisibility()==View.VISIBLE){
                        id_top_layout.setVisibility(View.GONE);
                        id_shouqi.setRotation(180f);
                    }else{
                        id_top_layout.setVisibility(View.VISIBLE);
                        id_shouqi.setRotation(0f);
                    }
                    break;
            }
    }


    /**
     * Looks up every view in tt_add_auto and registers this activity as their click listener. It
     * must run before any method that touches these fields.
     */
    private void initView() {
        id_top_remain = findViewById(R.id.id_top_remain);
        bt_back = findViewById(R.id.bt_back);
        tv_title = findViewById(R.id.tv_title);
        bt_del = findViewById(R.id.bt_del);
        bt_save = findViewById(R.id.bt_save);
        tv_action_name = findViewById(R.id.tv_action_name);
        id_name_layout = findViewById(R.id.id_name_layout);
        tv_repeat = findViewById(R.id.tv_repeat);
        id_repeat_layout = findViewById(R.id.id_repeat_layout);
        id_notic_switch = findViewById(R.id.id_notic_switch);
        id_notic_layout = findViewById(R.id.id_notic_layout);
        id_execute_img = findViewById(R.id.id_execute_img);
        id_execute_name = findViewById(R.id.id_execute_name);
        id_execute_detail = findViewById(R.id.id_execute_detail);
        id_execute_edit = findViewById(R.id.id_execute_edit);
        id_execute_layout = findViewById(R.id.id_execute_layout);
        id_top_layout = findViewById(R.id.id_top_layout);
        id_shouqi = findViewById(R.id.id_shouqi);
        id_shouqi_layout = findViewById(R.id.id_shouqi_layout);
        recycler_view = findViewById(R.id.recycler_view);
        bt_add_action = findViewById(R.id.bt_add_action);

        bt_back.setOnClickListener(this);
        bt_del.setOnClickListener(this);
        bt_save.setOnClickListener(this);
        id_name_layout.setOnClickListener(this);
        id_repeat_layout.setOnClickListener(this);
        id_notic_switch.setOnClickListener(this);
        id_notic_layout.setOnClickListener(this);
        id_execute_edit.setOnClickListener(this);
        id_execute_layout.setOnClickListener(this);
        id_shouqi.setOnClickListener(this);
        bt_add_action.setOnClickListener(this);
    }

    //点击动作弹出菜单
    private void showMoreDialog(final int index){
        //得到该ActionBean
        final ActionBean actionBean = mActionBeanList.get(index);
        List<EditDialogUtil.MenuBean> menuBeans = new ArrayList<>();
        final boolean on = actionBean.getEnable();
        menuBeans.add(new EditDialogUtil.MenuBean(R.drawable.edit_time,"修改属性"));
        menuBeans.add(new EditDialogUtil.MenuBean(R.drawable.insert,"插入动作"));
        // The label switches between disable and enable according to the row's current state, read
        // once when the menu is built.
        menuBeans.add(new EditDialogUtil.MenuBean(R.drawable.no_use,on?"屏蔽动作":"取消屏蔽"));
        menuBeans.add(new EditDialogUtil.MenuBean(R.drawable.del,"删除该动作"));
        menuBeans.add(new EditDialogUtil.MenuBean(R.drawable.copy,"复制动作到最后"));
        menuBeans.add(new EditDialogUtil.MenuBean(R.drawable.no_use_up,"屏蔽前面所有动作"));
        menuBeans.add(new EditDialogUtil.MenuBean(R.drawable.no_use_down,"屏蔽后面所有动作"));
        menuBeans.add(new EditDialogUtil.MenuBean(R.drawable.no_use_done,"取消屏蔽所有动作"));
        menuBeans.add(new EditDialogUtil.MenuBean(R.drawable.copy,"复制动作到剪切板"));
        menuBeans.add(new EditDialogUtil.MenuBean(R.drawable.past,"粘贴动作到此处"));
        EditDialogUtil.getInstance().buttomMenuDialog(this, menuBeans, new EditDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int num) {
                switch (num){
                    case 0:
                        EditDialogUtil.getInstance().detail(AddAutoTaskActivity.this, actionBean, new EditDialogUtil.OnDetailListener() {
                            @Override
                            public void result(ActionBean actionBean) {
                                try {
                                    // The edited bean replaces the row at the same index;
                                    // freshActionData then reloads and re-sorts from the shared
                                    // list.
                                    mActionBeanList.set(index, actionBean);
                                    if (mActionAdapter != null) {
                                        mActionAdapter.notifyDataSetChanged();
                                    }
                                    freshActionData();
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                        break;
                    case 1:
                        //添加指令在这一个后面
                        DataUtil.mInsertNum = index;
                        ToastUtil.warning(getString(R.string.d_t_o));
                        FloatManager.show(InitFloatBean.FloatType.action);
                        DataUtil.setAutoID(mAutoID);
                        break;
                    case 2:
                        //屏蔽该动作
                        actionBean.setEnable(!on);
                        ChoseActionUtil.mActionList = mActionBeanList;
                        mActionAdapter.notifyDataSetChanged();
                        break;
                    case 3:
                        //删除该条目
                        mActionBeanList.remove(index);
                        ChoseActionUtil.mActionList = mActionBeanList;
                        mActionAdapter.notifyDataSetChanged();
                        break;
                    case 4:
                        //复制动作到最后
                        //更换ID
                        int sz = mActionBeanList.size();
                        ActionBean bean = new ActionBean(null,actionBean.getActionID()+"_"+sz,actionBean.getActionName()
                                ,actionBean.getActionType(),actionBean.getDelay(),sz,actionBean.getDetail(),actionBean.getCreateTime()
                                ,actionBean.getAutoID(),actionBean.getUseTime(),actionBean.getIcon(),actionBean.getColor(),actionBean.getEnable()
                                ,actionBean.getUnit(),actionBean.getUuid(),actionBean.getMark());
                        mActionBeanList.add(bean);
                        ChoseActionUtil.mActionList = mActionBeanList;
                        sortData();
                        mActionAdapter.notifyDataSetChanged();
                        break;
                    case 5:
                        //屏蔽前面所有动作
                        for(int i = 0;i<mActionBeanList.size();i++){
                            if(i<index){
                                mActionBeanList.get(i).setEnable(false);
                            }
                        }
                        ChoseActionUtil.mActionList = mActionBeanList;
                        mActionAdapter.notifyDataSetChanged();
                        break;
                    case 6:
                        //屏蔽后面所有动作
                        for(int i = 0;i<mActionBeanList.size();i++){
                            if(i>index){
                                mActionBeanList.get(i).setEnable(false);
                            }
                        }
                        ChoseActionUtil.mActionList = mActionBeanList;
                        mActionAdapter.notifyDataSetChanged();
                        break;
                    case 7:
                        //取消屏蔽所有动作
                        for(int i = 0;i<mActionBeanList.size();i++){
                            mActionBeanList.get(i).setEnable(true);
                        }
                        ChoseActionUtil.mActionList = mActionBeanList;
                        mActionAdapter.notifyDataSetChanged();
                        break;
                    case 8:
                        //复制动作到剪切板
                        DataUtil.mCopyActionID = actionBean.getActionID();
                        if(ActionBeanSqlUtil.getInstance().searchByActionID(actionBean.getActionID())==null){
                            ActionBeanSqlUtil.getInstance().add(actionBean);
                        }
                        ToastUtil.success("动作复制成功");
                        break;
                    case 9:
                        //粘贴动作到此处
                        if(!TextUtils.isEmpty(DataUtil.mCopyActionID)){
                            ActionBean copiedBean = ActionBeanSqlUtil.getInstance().searchByActionID(DataUtil.mCopyActionID);
                            if(copiedBean==null){
                                ToastUtil.err("动作不存在！");
                                return;
                            }
                            if(copiedBean!=null) {
                                //插入一个Action
                                ActionBean insertBean = new ActionBean(null, TimeUtils.createActionID(),
                                        copiedBean.getActionName(), copiedBean.getActionType(), copiedBean.getDelay(), index
                                        , copiedBean.getDetail(), copiedBean.getCreateTime(), mAutoID, copiedBean.getUseTime(), copiedBean.getIcon()
                                        , copiedBean.getColor(), copiedBean.getEnable(), copiedBean.getUnit(), copiedBean.getUuid(),copiedBean.getMark());
                                mActionBeanList.add(insertBean);
                                ChoseActionUtil.mActionList = mActionBeanList;
                                sortData();
                                mActionAdapter.notifyDataSetChanged();
                                ToastUtil.success("动作粘贴成功！");
                            }
                        }else{
                            ToastUtil.warning("请先复制一个动作到剪切板");
                        }
                        break;
                }
            }
        });
    }


    //adapter
    public class ActionAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view is inflated with a null parent, so the layout gets no parent layout params
            // at inflate time.
            View view = View.inflate(AddAutoTaskActivity.this, R.layout.item_action,null);
            return new ActionAdapter.ActionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            bingView(holder,position);
        }

        //绑定ui
        private void bingView(final RecyclerView.ViewHolder holder, final int position){
            final ActionViewHolder actionViewHolder = (ActionViewHolder)holder;
            final ActionBean actionBean = mActionBeanList.get(position);
            boolean on = actionBean.getEnable();
            actionViewHolder.onBg.setVisibility(on?View.VISIBLE:View.GONE);
            actionViewHolder.offBg.setVisibility(on?View.GONE:View.VISIBLE);
            String unit = actionBean.getUnit();
            if(TextUtils.isEmpty(unit)){
                if(FloatUtil.getAutoMs(MyApp.getContext())){
                    unit = "ms";
                }else{
                    unit = "s";
                }
            }
            if(unit.equals("s")) {
                actionViewHolder.time.setText(actionBean.getDelay()+getString(R.string.sh0));
            }else{
                actionViewHolder.time.setText(actionBean.getDelay()+getString(R.string.mh0));
            }
            actionViewHolder.actionDetail.setText(actionBean.getActionName());
            final String actionType = actionBean.getActionType();
            //显示mark
            String mark = actionBean.getMark();
            if(TextUtils.isEmpty(mark)){
                // This text replaces the action name set a few lines above, so the row shows
                // either the mark or the generated text.
                actionViewHolder.actionDetail.setText(AutoUtils.getInstance().getMarkString(actionBean));
            }else{
                actionViewHolder.actionDetail.setText(mark);
            }
            //详细数据
            String detailJson = actionBean.getDetail();
            DetailBean detailBean = new ArrayGson().fromJson(detailJson,DetailBean.class);
            //自动化名称
            if(actionType.equals("key_auto")){
                // For an action that runs another automation, the row shows that automation's
                // current name, or the action name with a "does not exist" note when the
                // referenced id has no record. Every label is prefixed with the position, for
                // example "0:name".
                AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(detailBean.getAutoID());
                if(autoBean!=null){
                    actionViewHolder.name.setText((position) + ":" + autoBean.getAutoName());
                }else{
                    actionViewHolder.name.setText((position) + ":" + actionBean.getActionName()+"（该自动化不存在)");
                }
            }else{
                actionViewHolder.name.setText((position) + ":" + actionBean.getActionName());
            }

            Constants.ActionEnum actionEnum = findEnum(actionType);
            if(actionEnum!=null){
                switch (actionType){
                    // App actions show the installed app's icon from PackageManager. If the
                    // package cannot be resolved, the exception is printed and the short icon view
                    // keeps whatever drawable it had.
                    case "app_manager":
                    case "key_app":
                    case "key_closeapp":
                        actionViewHolder.img.setVisibility(View.GONE);
                        actionViewHolder.imgShort.setVisibility(View.VISIBLE);
                        try {
                            String packName = detailBean.getPackName();
                            Drawable drawable = getPackageManager().getApplicationIcon(packName);
                            actionViewHolder.imgShort.setImageDrawable(drawable);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    case "key_auto":
                        actionViewHolder.img.setVisibility(View.VISIBLE);
                        actionViewHolder.imgShort.setVisibility(View.GONE);
                        Glide.with(AddAutoTaskActivity.this).load(R.drawable.play_auto).
                                into(actionViewHolder.img);
                        break;
                    default:
                        actionViewHolder.img.setVisibility(View.VISIBLE);
                        actionViewHolder.imgShort.setVisibility(View.GONE);
                        Glide.with(AddAutoTaskActivity.this).load(actionEnum.getImg()).
                                into(actionViewHolder.img);
                        break;
                }

            }else{
                actionViewHolder.img.setVisibility(View.VISIBLE);
                actionViewHolder.imgShort.setVisibility(View.GONE);
            }

            //按下开始拖动
            actionViewHolder.sort.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    recycler_view.startDrag(holder);
                    }
                    return false;
                }
            });

            // Changes the delay and unit on the bean in place and updates only this row's label;
            // the value reaches the database only through saveData.
            actionViewHolder.timeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditDialogUtil.getInstance().editMs(AddAutoTaskActivity.this, getString(R.string.delay_time)
                            , actionBean.getDelay(), actionBean.getUnit(), new EditDialogUtil.EditMethodMs() {
                                @Override
                                public void edit(int ms,String unit) {
                                    try{
                                    actionBean.setDelay(ms);//延时
                                    actionBean.setUnit(unit);
                                    if(actionBean.getUnit().equals("s")) {
                                        actionViewHolder.time.setText(actionBean.getDelay()+getString(R.string.sh0));
                                    }else{
                                        actionViewHolder.time.setText(actionBean.getDelay()+getString(R.string.mh0));
                                    }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            });

            // The click opens the menu for the position captured when this row was bound.
            actionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMoreDialog(position);
                }
            });

            //删除
            actionViewHolder.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除该条目
                    mActionBeanList.remove(position);
                    ChoseActionUtil.mActionList = mActionBeanList;
                    mActionAdapter.notifyDataSetChanged();
                }
            });

            // A long press opens the same detail editor as menu item 0, replacing the bean at the
            // bound position.
            actionViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    EditDialogUtil.getInstance().detail(AddAutoTaskActivity.this, actionBean, new EditDialogUtil.OnDetailListener() {
                        @Override
                        public void result(ActionBean actionBean) {
                            mActionBeanList.set(position, actionBean);
                            if (mActionAdapter != null) {
                                mActionAdapter.notifyDataSetChanged();
                            }
                            freshActionData();
                        }
                    });
                    return true;
                }
            });

        }


        @Override
        public int getItemCount() {
            // A null list counts as empty, so the adapter can be attached before any list exists.
            return mActionBeanList==null?0:mActionBeanList.size();
        }



        //拖动时将数据排序
        public void sortData(int start,int end){
            try{
                Collections.swap(mActionBeanList, start, end);
                notifyItemMoved(start, end);
                //重新排序
                for(int i = 0;i<mActionBeanList.size();i++){
                    mActionBeanList.get(i).setSortNum(i);
                }
            ChoseActionUtil.mActionList = mActionBeanList;
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * Holds the views of one item_action row, looked up once per view holder so binding only
         * sets values and listeners.
         */
        private class ActionViewHolder extends RecyclerView.ViewHolder {
            ImageView img,imgShort,sort,del;
            TextView time,name,actionDetail;
            ImageView onBg,offBg;
            LinearLayout detailLayout,timeLayout;

            public ActionViewHolder(View itemView) {
                super(itemView);
                onBg = itemView.findViewById(R.id.cb_bg) ;
                offBg = itemView.findViewById(R.id.cb_bg_gray);
                img = itemView.findViewById(R.id.id_img) ;
                imgShort = itemView.findViewById(R.id.id_img_short) ;
                sort = itemView.findViewById(R.id.id_sort);
                del = itemView.findViewById(R.id.id_del);
                name = itemView.findViewById(R.id.id_name);
                actionDetail = itemView.findViewById(R.id.id_detail_text) ;
                detailLayout = itemView.findViewById(R.id.id_detail_layout);
                timeLayout = itemView.findViewById(R.id.id_time_layout);
                time = itemView.findViewById(R.id.id_time);
            }
        }
    }
}
