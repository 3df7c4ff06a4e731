/*
 * Lists all stored automation tasks vertically, letting a tap toggle each task's stored show flag
 * and letting reported moves reorder rows. onCreate finds the views, sets up the title bar and
 * prepares the list, and onResume calls showListView to query every task and attach a new
 * AutoAdapter. A choice from the title-bar popup is saved as a sort setting, after which the list
 * is queried again. Moves reach sortData, which swaps two entries, assigns each entry a sort
 * number from its new position and saves the full list.
 */
package com.lanvezo.xjcautotasker.Dev;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvezo.xjcautotasker.Activity.BaseActivity;
import com.lanvezo.xjcautotasker.App.MyApp;
import com.lanvezo.xjcautotasker.Auto.AutoUtils;
import com.lanvezo.xjcautotasker.Auto.ExecuteTypeEnum;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBean;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBeanSqlUtil;
import com.lanvezo.xjcautotasker.R;
import com.lanvezo.xjcautotasker.Util.DataUtil;
import com.lanvezo.xjcautotasker.Util.DpUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.Collections;
import java.util.List;

public class SortAuto003 extends BaseActivity {


    TitleBarView mIdTitleBar;
    SwipeMenuRecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * showListView swaps in a new instance on each reload; the move listener reads the field at
     * event time, so moves reach the adapter currently attached.
     */
    private AutoAdapter mAutoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, whose lookups search this content view.
        setContentView(R.layout.tt_sort_list);
        initView();
        // Both setup calls use views found by initView, so the order here matters.
        setTitle();
        setDrag();

    }

    private void setTitle(){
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
                // Only the position of the chosen entry (0 to 3) is saved, never the label.
                final String[] mItem = {"按时间正序","按时间倒序","按名称正序","按名称倒序"};
                YYSDK.getInstance().showPopup(SortAuto003.this, mItem, null, v, new OnSelectListener() {
                    @Override
                    public void onSelect(int position,String string) {
                        // Saves the position and queries the list again; how that position shapes
                        // the order is decided outside this class.
                        DataUtil.setAutoSortNum(MyApp.getContext(),position);
                        showListView();
                    }
                });
            }
        });
    }

    /**
     * One-time list setup; no adapter exists yet, since showListView attaches it from onResume.
     */
    private void setDrag(){
        //分割线
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.transparent), -1, DpUtil.dip2px(MyApp.getContext(),10), 99);
        // A transparent colour means the decoration only adds space between rows, derived from 10
        // dp in pixels.
        mRecyclerView.addItemDecoration(itemDecoration);
        mLayoutManager = new LinearLayoutManager(SortAuto003.this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setFocusable(false);
        SwipeMenuCreator mMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // One right-side item: full row height, 120 wide, white text over the accent
                // colour.
                SwipeMenuItem mDeleteItem = new SwipeMenuItem(SortAuto003.this)
                        .setText(R.string.rm)
                        .setWidth(120)
                        .setBackgroundColor(getResources().getColor(R.color.colorAccent))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setTextColor(Color.WHITE);
                rightMenu.addMenuItem(mDeleteItem);
            }
        };
        SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection(); // 菜单的方向（左侧或右侧）。
                int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
                int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
            }
        };

        // Neither row swiping nor long-press dragging is enabled, so the list starts neither
        // gesture on its own.
        mRecyclerView.setItemViewSwipeEnabled(false);
        mRecyclerView.setLongPressDragEnabled(false);
        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);

        OnItemMoveListener mItemMoveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // Either position can be RecyclerView.NO_POSITION (-1) during a pending layout;
                // the swap in sortData then throws, is caught, and nothing moves.
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                mAutoAdapter.sortData(fromPosition,toPosition);

                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                int position = srcHolder.getAdapterPosition();
            }
        };
        mRecyclerView.setLongPressDragEnabled(false);
        mRecyclerView.setOnItemMoveListener(mItemMoveListener);

        mRecyclerView.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Querying on every resume brings in changes made elsewhere and discards any unsaved
        // in-memory order.
        showListView();
    }

    /**
     * Builds a fresh adapter from a fresh query; the previous adapter and its list are dropped.
     */
    public void showListView(){
        List<AutoBean> autoList = AutoBeanSqlUtil.getInstance().searchAll();
        mAutoAdapter = new AutoAdapter(autoList);
        mRecyclerView.setAdapter(mAutoAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mRecyclerView = findViewById(R.id.recyclerView);
    }
    /**
     * Rows come from an AutoBean list kept by reference, so sortData reorders the very list
     * searchAll returned.
     */
    public class AutoAdapter extends RecyclerView.Adapter {

        private List<AutoBean> mList;

        public AutoAdapter(List<AutoBean> mList) {
            this.mList = mList;
        }

        /**
         * Only one view type exists, which keeps the AutoViewHolder cast in onBindViewHolder
         * valid.
         */
        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // No parent is given, so the item root's layout_* attributes are ignored and the
            // layout manager provides default params.
            View view = View.inflate(SortAuto003.this, R.layout.item_auto_sort, null);
            return new AutoViewHolder(view);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AutoViewHolder autoViewHolder = (AutoViewHolder) holder;
            final AutoBean autoBean = mList.get(position);
            // Looked up by task ID rather than read from the bean; true gives the checked icon and
            // full opacity, false the unchecked icon and 0.3 alpha.
            boolean isShow = DataUtil.getShowAuto(MyApp.getInstance(),autoBean.getAutoID());
            if (isShow){
                autoViewHolder.checked.setVisibility(View.VISIBLE);
                autoViewHolder.unchecked.setVisibility(View.GONE);
                autoViewHolder.itemView.setAlpha(1.0f);
            }else{
                autoViewHolder.checked.setVisibility(View.GONE);
                autoViewHolder.unchecked.setVisibility(View.VISIBLE);
                autoViewHolder.itemView.setAlpha(0.3f);
            }
            ExecuteTypeEnum mExecuteTypeEnum = AutoUtils.getExecuteType(autoBean.getAutoType());
            Glide
                    .with(SortAuto003.this)
                    .load(mExecuteTypeEnum.getImg())
                    .into(autoViewHolder.autoImg);
            // Set again on each bind, so a recycled holder drops the listener of the task it
            // showed before.
            autoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads storage at click time instead of using the bind-time isShow, so each
                    // tap flips the current value: false becomes true, then false again.
                    boolean isShow = DataUtil.getShowAuto(MyApp.getInstance(),autoBean.getAutoID());
                    if (isShow){
                        DataUtil.setShowAuto(MyApp.getInstance(),autoBean.getAutoID(),false);
                        autoViewHolder.checked.setVisibility(View.GONE);
                        autoViewHolder.unchecked.setVisibility(View.VISIBLE);
                        autoViewHolder.itemView.setAlpha(0.3f);
                    }else{
                        DataUtil.setShowAuto(MyApp.getInstance(),autoBean.getAutoID(),true);
                        autoViewHolder.checked.setVisibility(View.VISIBLE);
                        autoViewHolder.unchecked.setVisibility(View.GONE);
                        autoViewHolder.itemView.setAlpha(1.0f);
                    }
                }
            });
            String autoName = autoBean.getAutoName();
            autoViewHolder.name.setText(autoName);
            //重复次数
            int repeatNum = autoBean.getRepeatNum();
            // Zero is displayed as 1.
            if(repeatNum==0){
                repeatNum = 1;
            }
            // -1 is shown as the R.string.wx text; any other value appears as digits, e.g. 3 gives
            // r_tt + "3" + ts.
            String repeatTimes = getString(R.string.r_tt)+(repeatNum == -1?getString(R.string.wx):""+repeatNum)+getString(R.string.ts);
            autoViewHolder.repeat.setText(repeatTimes);
            autoViewHolder.time.setText(getString(R.string.cr_t)+autoBean.getCreateTime());
        }


        @Override
        public int getItemCount() {
            // When the query returns null the list is simply empty.
            return mList == null ? 0 : mList.size();
        }


        /**
         * Holds the six row children found once at creation, so binding skips repeated lookups.
         */
        private class AutoViewHolder extends RecyclerView.ViewHolder{
            RoundedImageView autoImg;
            ImageView checked;
            ImageView unchecked;
            TextView name;
            TextView repeat;
            TextView time;
            public AutoViewHolder(View itemView) {
                super(itemView);
                autoImg = itemView.findViewById(R.id.id_img);
                checked = itemView.findViewById(R.id.checked);
                unchecked = itemView.findViewById(R.id.unchecked);
                name = itemView.findViewById(R.id.id_name);
                repeat = itemView.findViewById(R.id.id_repeat);
                time = itemView.findViewById(R.id.id_time);
            }
        }

        public void sortData(int fromPosition, int toPosition) {
            try{
                // Only the two given entries trade places: from 1 to 3 over [A,B,C,D] yields
                // [A,D,C,B].
                Collections.swap(mList, fromPosition, toPosition);
                // Lets the list animate the move instead of redrawing every row.
                notifyItemMoved(fromPosition, toPosition);
                // Each entry gets size + 1 - i; with four entries, indexes 0 to 3 receive 5, 4, 3,
                // 2, so the top row has the largest number.
                for (int i=0;i<mList.size();i++){
                    AutoBean autoBean = mList.get(i);
                    autoBean.setSortNum(mList.size()+1-i);
                }
                // The full list is saved after renumbering; any exception along the way is printed
                // and the remaining steps are skipped, without undoing earlier ones.
                AutoBeanSqlUtil.getInstance().addList(mList);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
