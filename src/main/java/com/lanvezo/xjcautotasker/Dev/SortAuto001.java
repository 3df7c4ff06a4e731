/*
 * Shows every saved AutoBean as a card that toggles whether that auto is shown. The screen also
 * offers a title-bar menu that stores a sort choice and reloads the list. onCreate binds the
 * views, then wires the title bar and configures the RecyclerView. onResume and the sort menu both
 * call showListView, which loads all beans from AutoBeanSqlUtil and installs a fresh AutoAdapter.
 * The move listener forwards item moves to the current adapter's sortData. sortData swaps the two
 * rows, renumbers every bean's sortNum, and saves the whole list back to the database.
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

/**
 * Activity holding the title bar, the swipe-menu list, and the adapter the move listener acts on.
 */
public class SortAuto001 extends BaseActivity {

    TitleBarView mIdTitleBar;
    SwipeMenuRecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Replaced on every showListView call; onItemMove always acts on the newest instance.
     */
    private AutoAdapter mAutoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tt_sort_list);
        // initView must run first, because setTitle and setDrag use the views it looks up.
        initView();

        setTitle();

        setDrag();
    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {
                // The popup index, 0 to 3 in this label order, is what gets stored as the sort
                // setting.
                String[] pMenus = new String[]{"按时间正序", "按时间倒序", "按名称正序", "按名称倒序"};
                YYSDK.getInstance().showPopup(SortAuto001.this, pMenus, null, view, new OnSelectListener() {
                    @Override
                    public void onSelect(int customPosition, String customValue) {
                        // The choice is persisted before the reload, so showListView reads the
                        // data after the new setting is in place.
                        DataUtil.setAutoSortNum(MyApp.getContext(), customPosition);
                        showListView();
                    }
                });
            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }

    private void setDrag() {
                /*
                    DefaultItemDecoration是默认的Item分割线，包括颜色和粗细。
                 */
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.transparent), -1, DpUtil.dip2px(MyApp.getContext(), 10), 99);
        mRecyclerView.addItemDecoration(itemDecoration);
        // 垂直线性排列
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // 禁止focus
        mRecyclerView.setFocusable(false);

        /*
                   右侧的Item Menu构建器。
         */
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {

                // 各种文字和图标属性设置。
                SwipeMenuItem swipeMenuItem = new SwipeMenuItem(SortAuto001.this);
                swipeMenuItem.setText(R.string.rm);
                swipeMenuItem.setWidth(120);
                swipeMenuItem.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                swipeMenuItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeMenuItem.setTextColor(Color.WHITE);
                rightMenu.addMenuItem(swipeMenuItem);// 在Item右侧添加一个菜单。
            }
        };
        // 菜单点击监听。
        SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // 先关闭菜单。
                menuBridge.closeMenu();

                int direction = menuBridge.getDirection();// 左侧还是右侧菜单。
                int adapterPosition = menuBridge.getAdapterPosition();// RecyclerView的Item的position。
                int menuPosition = menuBridge.getPosition();// 菜单在RecyclerView的Item中的Position；
            }
        };

        // 禁用侧滑
        mRecyclerView.setItemViewSwipeEnabled(false);
        //禁止item长按拖动
        mRecyclerView.setLongPressDragEnabled(false);

        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);

        //拖动监听
        OnItemMoveListener onItemMoveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                /*
                    当Item被拖转的时候被回调
                    *@param srcHolder             要拖转的ViewHolder。
                    *@param targetHolder          目标位置的ViewHolder。
                    *@return true表示处理了并可以换位置，否则false。
                 */
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                mAutoAdapter.sortData(fromPosition, toPosition);
                // Returning true tells the list to accept the move every time; any failure inside
                // sortData is only logged.
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                /*
                    当Item滑动删除的时候被调用。
                 */
                int adapterPosition = srcHolder.getAdapterPosition();
            }
        };
        //禁用长按拖动
        mRecyclerView.setLongPressDragEnabled(false);
        mRecyclerView.setOnItemMoveListener(onItemMoveListener);// 监听拖拽，更新UI。
        mRecyclerView.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so toggles or edits made elsewhere show up, and
        // the adapter exists before any move.
        showListView();

    }

    public void showListView() {
        // Rebuilds the adapter from scratch instead of updating the old one, which resets the
        // scroll state.
        List<AutoBean> autoList = AutoBeanSqlUtil.getInstance().searchAll();
        mAutoAdapter = new AutoAdapter(autoList);
        mRecyclerView.setAdapter(mAutoAdapter);
        // Disables nested scrolling so the list does not fight a scrolling parent for touch
        // events.
        mRecyclerView.setNestedScrollingEnabled(false);

    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mRecyclerView = findViewById(R.id.recyclerView);
    }

    public class AutoAdapter extends RecyclerView.Adapter {
        /**
         * Holds the same bean objects that sortData renumbers and saves, so the list order is what
         * gets persisted.
         */
        private List<AutoBean> mList;

        public AutoAdapter(List<AutoBean> mList) {
            this.mList = mList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflated with no parent, so the root's layout params come from the RecyclerView
            // rather than the item XML.
            View view = View.inflate(SortAuto001.this, R.layout.item_auto_sort, null);
            return new AutoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final AutoViewHolder autoViewHolder = (AutoViewHolder) holder;
            final AutoBean autoBean = mList.get(position);

            // The stored show flag for this auto ID picks the icon: checked at full opacity, or
            // unchecked dimmed to 0.3.
            if (DataUtil.getShowAuto(MyApp.getInstance(), autoBean.getAutoID())) {
                autoViewHolder.checked.setVisibility(View.VISIBLE);
                autoViewHolder.unchecked.setVisibility(View.GONE);
                autoViewHolder.itemView.setAlpha(1f);

            } else {
                autoViewHolder.checked.setVisibility(View.GONE);
                autoViewHolder.unchecked.setVisibility(View.VISIBLE);
                autoViewHolder.itemView.setAlpha(0.3f);
            }

            // The icon is chosen from the auto's execute type, mapped through AutoUtils.
            ExecuteTypeEnum aTypeEnum = AutoUtils.getExecuteType(autoBean.getAutoType());
            Glide.with(SortAuto001.this).load(aTypeEnum.getImg()).into(autoViewHolder.autoImg);

            autoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is read again from storage at click time, then flipped and saved,
                    // and the row's looks are updated to match without a rebind.
                    if (DataUtil.getShowAuto(MyApp.getInstance(), autoBean.getAutoID())) {
                        DataUtil.setShowAuto(MyApp.getInstance(), autoBean.getAutoID(), false);
                        autoViewHolder.checked.setVisibility(View.GONE);
                        autoViewHolder.unchecked.setVisibility(View.VISIBLE);
                        autoViewHolder.itemView.setAlpha(0.3f);

                    } else {
                        DataUtil.setShowAuto(MyApp.getInstance(), autoBean.getAutoID(), true);
                        autoViewHolder.checked.setVisibility(View.VISIBLE);
                        autoViewHolder.unchecked.setVisibility(View.GONE);
                        autoViewHolder.itemView.setAlpha(1f);

                    }
                }
            });

            String name = autoBean.getAutoName();
            autoViewHolder.name.setText(name);

            int num = autoBean.getRepeatNum();
            // A stored repeat count of 0 is shown as 1.
            if (num == 0) {
                num = 1;
            }
            String repeatStr = num + "";
            // A count of -1 shows the R.string.wx text instead of a number. For example, 5 shows
            // r_tt + "5" + ts.
            if (num == -1) {
                repeatStr = getString(R.string.wx);
            }
            autoViewHolder.repeat.setText(getString(R.string.r_tt) + repeatStr + getString(R.string.ts));
            autoViewHolder.time.setText(getString(R.string.cr_t) + autoBean.getCreateTime());

        }

        @Override
        public int getItemCount() {
            // A null list from the database shows as empty instead of crashing.
            if (mList == null) {
                return 0;
            }
            return mList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Every row uses the single item_auto_sort layout.
            return 0;
        }

        /**
         * 交换位置
         */
        public void sortData(int fromPosition, int toPosition) {
            try {
                // Only the two positions trade places, and notifyItemMoved animates the same
                // change in the view.
                Collections.swap(mList, fromPosition, toPosition);
                notifyItemMoved(fromPosition, toPosition);

                // Earlier rows get larger numbers: with 3 items, positions 0, 1, 2 get sortNum 4,
                // 3, 2.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSortNum(mList.size() + 1 - i);
                }
                //保存排序结果
                AutoBeanSqlUtil.getInstance().addList(mList);

            } catch (Exception e) {
                // Errors are printed and swallowed, such as an out-of-range index or a failed
                // save, so the view may already show a move that was not saved.
                e.printStackTrace();
            }
        }


        private class AutoViewHolder extends RecyclerView.ViewHolder {

            ImageView checked;
            ImageView unchecked;
            RoundedImageView autoImg;
            TextView name;
            TextView repeat;
            TextView time;

            public AutoViewHolder(View itemView) {
                super(itemView);

                // Looks up every row's views once per holder, so onBindViewHolder does no
                // findViewById calls.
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
