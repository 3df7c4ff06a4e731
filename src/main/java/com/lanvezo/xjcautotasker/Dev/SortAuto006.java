/*
 * An Android screen that lists every stored AutoBean record from AutoBeanSqlUtil in a vertical
 * list. Each row shows an icon, name, repeat count, creation time and a checked or unchecked mark.
 * The mark comes from a per-ID flag in DataUtil, and tapping a row flips that flag. The title-bar
 * menu saves a sort choice and reloads the list, and onResume also reloads it, so each reload
 * builds a fresh AutoAdapter over a new query result. A move callback swaps two rows, renumbers
 * every record's sortNum and writes the whole list back to storage.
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

public class SortAuto006 extends BaseActivity {

    /**
     * Both view fields are filled by initView and are null until then.
     */
    TitleBarView mIdTitleBar;
    SwipeMenuRecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Replaced on every showListView call, so the move listener always reaches the adapter that is
     * currently shown.
     */
    private AutoAdapter mAutoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tt_sort_list);
        // initView must run first, because setTitle and setDrag dereference mIdTitleBar and
        // mRecyclerView.
        initView();
        setTitle();
        // The adapter is not attached here; onResume, which follows onCreate, calls showListView
        // to load and attach the data.
        setDrag();
    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            public void onBackClick(View v) {
                finish();
            }

            public void onMenuClick(View v) {
                // The four menu entries are fixed; their position, not their text, is what gets
                // saved.
                String[] titles = new String[]{"按时间正序","按时间倒序","按名称正序","按名称倒序"};
                YYSDK.getInstance().showPopup(SortAuto006.this,titles,null,v, new OnSelectListener() {
                    @Override
                    public void onSelect(int index, String text) {
                        // index is the chosen entry's position in titles, from 0 to 3. It is saved
                        // before the reload, so the list is read after the setting changes.
                        DataUtil.setAutoSortNum(MyApp.getContext(), index);
                        showListView();
                    }
                });
            }

            public void onTitleClick(View v) {
            }
        });
    }

    private void setDrag() {
        // Adds transparent gaps between rows, with the 10dp height converted to pixels for the
        // current screen density.
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.transparent), -1, DpUtil.dip2px(MyApp.getContext(), 10), 99);
        mRecyclerView.addItemDecoration(itemDecoration);
        //设置布局管理器
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.setFocusable(false);

        //设置左滑 右滑菜单
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {

                // When the library calls this creator, it adds one right-hand item using the
                // R.string.rm text, 120 wide, full row height and white text on colorAccent.
                SwipeMenuItem deleteItem = new SwipeMenuItem(SortAuto006.this);
                deleteItem.setText(R.string.rm);
                //设置按键宽度
                deleteItem.setWidth(120);
                //设置按键背景色
                deleteItem.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setTextColor(Color.WHITE);
                swipeRightMenu.addMenuItem(deleteItem);
            }
        };

        //菜单点击监听
        SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                //关闭菜单
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection();
                int adapterPosition = menuBridge.getAdapterPosition();
                //菜单功能索引，上下左右position
                int position = menuBridge.getPosition();
            }
        };
        // Swipe-to-dismiss and long-press dragging are both switched off on the list.
        mRecyclerView.setItemViewSwipeEnabled(false);
        mRecyclerView.setLongPressDragEnabled(false);

        //添加监听
        mRecyclerView.setSwipeMenuItemClickListener(swipeMenuItemClickListener);

        OnItemMoveListener onItemMoveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // An adapter position can be -1 (RecyclerView.NO_POSITION) while a holder is
                // detached; sortData then throws inside its own try block and saves nothing.
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                mAutoAdapter.sortData(fromPosition,toPosition);
                // Returning true reports the move as done, since sortData has already updated the
                // data and notified the adapter.
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                // item的消失
                int position = srcHolder.getAdapterPosition();
            }
        };

        //设置拖拽监听
        mRecyclerView.setLongPressDragEnabled(false);
        mRecyclerView.setOnItemMoveListener(onItemMoveListener);

        OnItemStateChangedListener onItemStateChangedListener = new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder srcHolder, int actionState) {
            }
        };

        // 当Item被拖拽的时候。Item swiped Drop的时候
        mRecyclerView.setOnItemStateChangedListener(onItemStateChangedListener);
    }

    @Override
    public void onResume() { //重写onResume()方法
        // Reloading on every resume means changes made on other screens appear when the user
        // returns.
        super.onResume();
        //在该方法中调用刷新数据的方法
        showListView();
    }

    public void showListView() {
        // The adapter keeps this same list object, so sortData reorders and saves exactly the
        // records shown. An empty result gives zero rows.
        List<AutoBean> beanList = AutoBeanSqlUtil.getInstance().searchAll();
        mAutoAdapter = new AutoAdapter(beanList);
        mRecyclerView.setAdapter(mAutoAdapter);
        // Nested scrolling is turned off, so the list does not forward its scroll events to a
        // scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
    }


    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mRecyclerView = findViewById(R.id.recyclerView);
    }

    /**
     * There is a single row type, so every row is inflated from item_auto_sort and bound by the
     * same code.
     */
    public class AutoAdapter extends RecyclerView.Adapter {

        private List<AutoBean> mList;

        public AutoAdapter(List<AutoBean> list) {
            this.mList = list;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
            View view = View.inflate(SortAuto006.this, R.layout.item_auto_sort, null);
            return new AutoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            final AutoViewHolder autoViewHolder = (AutoViewHolder) viewHolder;
            // The bean is captured as final so the click listener below toggles the record bound
            // here.
            final AutoBean autoBean = mList.get(position);
            // The shown state comes from DataUtil keyed by auto ID, not from the bean. A checked
            // row is fully opaque, and an unchecked one is faded to 0.3 alpha.
            if(DataUtil.getShowAuto(MyApp.getInstance(),autoBean.getAutoID())){
                autoViewHolder.checked.setVisibility(View.VISIBLE);
                autoViewHolder.unchecked.setVisibility(View.GONE);
                autoViewHolder.itemView.setAlpha(1.0f);
            }else{
                autoViewHolder.checked.setVisibility(View.GONE);
                autoViewHolder.unchecked.setVisibility(View.VISIBLE);
                autoViewHolder.itemView.setAlpha(0.3f);
            }
            // The icon is chosen from the execute type derived from the bean's autoType, and Glide
            // loads it into the rounded image view.
            ExecuteTypeEnum executeType = AutoUtils.getExecuteType(autoBean.getAutoType());
            Glide.with(SortAuto006.this).load(executeType.getImg()).into(autoViewHolder.autoImg);
            autoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap rereads the stored flag and writes its opposite. For example,
                    // stored true becomes false, the checked mark is hidden, and the row fades to
                    // 0.3, with no adapter notification.
                    if(DataUtil.getShowAuto(MyApp.getInstance(),autoBean.getAutoID())){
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
            String name = autoBean.getAutoName();
            autoViewHolder.name.setText(name);
            int repeatNum = autoBean.getRepeatNum();
            // A stored 0 is shown as 1. A value of -1 shows the R.string.wx text in place of a
            // number, and any other value is shown as digits. For example, 3 gives r_tt + "3" +
            // ts.
            if (repeatNum == 0) repeatNum = 1;
            autoViewHolder.repeat.setText(getString(R.string.r_tt) + ((repeatNum == -1) ? getString(R.string.wx) : "" + repeatNum) + getString(R.string.ts));
            autoViewHolder.time.setText(getString(R.string.cr_t) + autoBean.getCreateTime());
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows, so onBindViewHolder never indexes into it.
            return mList == null ? 0 : mList.size();
        }

        /**
         * Swaps the two entries, animates the move, and then renumbers every record in descending
         * order as size+1-i. With three records, the first gets 4, the second 3 and the last 2.
         * The whole list is then saved through addList. Any exception, such as an index of -1, is
         * caught and printed, and nothing is stored.
         */
        public void sortData(int fromPosition, int toPosition){
            try {
                Collections.swap(mList, fromPosition, toPosition);
                notifyItemMoved(fromPosition, toPosition);
                // Renumbering covers the whole list, not just the two swapped rows, so all stored
                // sortNum values match the on-screen order after each move.
                for(int i=0;i<mList.size();i++){
                    AutoBean bean = mList.get(i);
                    bean.setSortNum(mList.size()+1-i);
                }
                AutoBeanSqlUtil.getInstance().addList(mList);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * Looks up each child view once, when the row is created, so binding does not search the
         * layout again.
         */
        private class AutoViewHolder extends RecyclerView.ViewHolder {

            RoundedImageView autoImg;
            ImageView checked,unchecked;
            TextView name, repeat, time;

            public AutoViewHolder(View view) {
                super(view);
                autoImg = view.findViewById(R.id.id_img);
                checked = view.findViewById(R.id.checked);
                unchecked = view.findViewById(R.id.unchecked);
                name = view.findViewById(R.id.id_name);
                repeat = view.findViewById(R.id.id_repeat);
                time = view.findViewById(R.id.id_time);
            }
        }
    }

}
