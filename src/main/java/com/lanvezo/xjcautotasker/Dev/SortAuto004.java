/*
 * Shows every stored automation task in a vertical list where the user can toggle whether each
 * task is shown and choose a sort order. onResume and the sort popup both call showListView, which
 * loads all AutoBean rows through AutoBeanSqlUtil and installs a new AutoAdapter over that list.
 * Each row's shown flag lives in DataUtil, keyed by the task ID, and is read again on every bind
 * and every tap. A move reported by the RecyclerView goes through sortData, which reorders the
 * adapter's list, renumbers every row and writes the whole list back to the database.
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

public class SortAuto004 extends BaseActivity {

    TitleBarView mIdTitleBar;
    SwipeMenuRecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * This is replaced on every showListView call, so the move listener always acts on the adapter
     * that is currently installed.
     */
    private AutoAdapter mAutoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and initView must run before
        // setTitle and setDrag because both use the fields it fills.
        setContentView(R.layout.tt_sort_list);
        initView();
        setTitle();
        setDrag();
    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
                //菜单按钮点击
                String titles[] = new String[]{"按时间正序", "按时间倒序", "按名称正序", "按名称倒序"};
                // The four options are, in order, by time ascending, by time descending, by name
                // ascending and by name descending, so the popup position runs from 0 to 3 in that
                // order.
                YYSDK.getInstance().showPopup(SortAuto004.this, titles, null, v, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // Only the chosen index is saved here, and the list is then reloaded from
                        // the database. Any sorting by that index happens outside this class.
                        DataUtil.setAutoSortNum(MyApp.getContext(), position);
                        showListView();
                    }
                });

            }

            @Override
            public void onTitleClick(View v) {
                //标题点击
            }
        });
    }

    private void setDrag() {

        // Adds a transparent 10dp gap between rows, converted to pixels for the current screen
        // density.
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.transparent), -1, DpUtil.dip2px(MyApp.getContext(), 10), 99);
        mRecyclerView.addItemDecoration(itemDecoration);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setFocusable(false);
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // Builds one right-side item with the rm text, 120 pixels wide, filling the row
                // height and white on the accent colour.
                SwipeMenuItem swipeRightMenuItem = new SwipeMenuItem(SortAuto004.this);
                swipeRightMenuItem.setText(R.string.rm);
                swipeRightMenuItem.setWidth(120);
                swipeRightMenuItem.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                swipeRightMenuItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenuItem.setTextColor(Color.WHITE);
                rightMenu.addMenuItem(swipeRightMenuItem);

            }


        };
        //添加点击
        SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // Closes the open menu before the bridge is read so that the row springs back.
                menuBridge.closeMenu();
                // 菜单在Item中的方向：左或右。
                int direction = menuBridge.getDirection();
                // Item的Position。
                int adapterPosition = menuBridge.getAdapterPosition();
                // 菜单的Position。
                int menuPosition = menuBridge.getPosition();

            }
        };
        // Both swipe-to-dismiss and long-press drag are switched off here.
        mRecyclerView.setItemViewSwipeEnabled(false);//滑动删除关闭
        mRecyclerView.setLongPressDragEnabled(false);
        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        OnItemMoveListener mItemMoveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                // Hands the two adapter positions to sortData. Returning true tells the library
                // that the move was handled, so it animates the swap.
                mAutoAdapter.sortData(fromPosition, toPosition);
                return true;// 返回true表示处理了并可以换位置，返回false表示你没有处理并不能换位置。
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
        showListView();
    }

    public void showListView() {

        // Reads every row from the database on each call, so changes saved elsewhere appear when
        // the activity resumes.
        List<AutoBean> list = AutoBeanSqlUtil.getInstance().searchAll();
        // A fresh adapter replaces any earlier one, and the list it gets is the one that sortData
        // later reorders and saves.
        mAutoAdapter = new AutoAdapter(list);
        mRecyclerView.setAdapter(mAutoAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);//禁止嵌套滑动
    }

    private void initView() {

        mIdTitleBar = findViewById(R.id.id_title_bar);
        mRecyclerView = findViewById(R.id.recyclerView);

    }

    /**
     * Binds AutoBean rows to item_auto_sort views. It has one view type, and it reorders and saves
     * its list in place when rows move.
     */
    public class AutoAdapter extends RecyclerView.Adapter {
        private List<AutoBean> mList;

        public AutoAdapter(List<AutoBean> list) {
            mList = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AutoViewHolder(View.inflate(SortAuto004.this, R.layout.item_auto_sort, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AutoViewHolder myHolder = (AutoViewHolder) holder;
            // Throws if mList is null. getItemCount returns 0 in that case, so this method is
            // never reached with a null list.
            AutoBean autoBean = mList.get(position);

            // A shown task gets the checked icon at full opacity, and a hidden one gets the
            // unchecked icon at 30% opacity.
            if (DataUtil.getShowAuto(MyApp.getInstance(), autoBean.getAutoID())) {
                myHolder.checked.setVisibility(View.VISIBLE);
                myHolder.unchecked.setVisibility(View.GONE);
                myHolder.itemView.setAlpha(1);
            } else {
                myHolder.checked.setVisibility(View.GONE);
                myHolder.unchecked.setVisibility(View.VISIBLE);
                myHolder.itemView.setAlpha(0.3f);
            }

            // The row icon comes from the task's execute type, and Glide loads it into the rounded
            // image.
            ExecuteTypeEnum executeType = AutoUtils.getExecuteType(autoBean.getAutoType());
            Glide.with(SortAuto004.this).load(executeType.getImg()).into(myHolder.autoImg);
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the stored flag again on each tap instead of the value seen at bind
                    // time. It then saves the opposite value and updates this row directly without
                    // rebinding it.
                    if (DataUtil.getShowAuto(MyApp.getInstance(), autoBean.getAutoID())) {
                        DataUtil.setShowAuto(MyApp.getInstance(), autoBean.getAutoID(), false);

                        myHolder.checked.setVisibility(View.GONE);
                        myHolder.unchecked.setVisibility(View.VISIBLE);
                        myHolder.itemView.setAlpha(0.3f);
                    } else {
                        DataUtil.setShowAuto(MyApp.getInstance(), autoBean.getAutoID(), true);

                        myHolder.checked.setVisibility(View.VISIBLE);
                        myHolder.unchecked.setVisibility(View.GONE);
                        myHolder.itemView.setAlpha(1);
                    }
                }
            });
            String autoName = autoBean.getAutoName();
            myHolder.name.setText(autoName);
            int repeatNum = autoBean.getRepeatNum();
            // A stored repeat count of 0 is shown as 1, so 0 and 1 display the same.
            if (repeatNum == 0) {
                repeatNum = 1;
            }
            // A count of -1 shows the wx string in place of a number. For example, 5 shows as r_tt
            // + "5" + ts.
            myHolder.repeat.setText(getString(R.string.r_tt) + (repeatNum == -1 ? getString(R.string.wx) : repeatNum + "") + getString(R.string.ts));
            myHolder.time.setText(getString(R.string.cr_t) + autoBean.getCreateTime());
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public int getItemCount() {
            // Returns 0 when the list is null, so an empty or missing result shows no rows.
            return mList == null ? 0 : mList.size();
        }

        /**
         * 数据排序
         */
        public void sortData(int fromPosition, int toPosition) {
            // Any exception is caught and printed, so a bad position leaves the list, the screen
            // and the database unchanged.
            try {
                // Swaps the two entries. For neighbouring rows during a drag, such as 2 and 3,
                // this matches the one-step move that notifyItemMoved animates.
                Collections.swap(mList, fromPosition, toPosition);
                notifyItemMoved(fromPosition, toPosition);

                for (int i = 0; i < mList.size(); i++) {
                    // Renumbers every row from size+1 downwards, so the first row gets the largest
                    // number. With 3 rows the values are 4, 3 and 2.
                    mList.get(i).setSortNum(mList.size() + 1 - i);
                }
                // Writes the whole renumbered list back through addList after every single move.
                AutoBeanSqlUtil.getInstance().addList(mList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Looks up the row's child views once when it is created, so binding only sets their
         * content.
         */
        private class AutoViewHolder extends RecyclerView.ViewHolder {
            RoundedImageView autoImg;
            ImageView checked, unchecked;
            TextView name, repeat, time;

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
    }


}
