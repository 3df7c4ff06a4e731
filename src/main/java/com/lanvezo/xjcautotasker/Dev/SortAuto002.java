/*
 * Shows every stored automation task in a vertical list where each row can be tapped to toggle a
 * per-task show flag and rows can be reordered by moves. onCreate binds the views, wires the title
 * bar and configures the list. Each time the screen returns, onResume reloads all tasks through
 * showListView into a fresh AutoAdapter. Picking an option from the title-bar popup stores the
 * chosen index as a sort setting and reloads the list. A move reported by the list goes through
 * sortData, which swaps two entries, renumbers every entry's sort number from its new index and
 * writes the whole list back to storage.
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

public class SortAuto002 extends BaseActivity {


    TitleBarView mIdTitleBar;
    SwipeMenuRecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Replaced by showListView on each reload; the move listener reads this field when the event
     * fires, so moves go to the adapter attached by the latest reload.
     */
    private AutoAdapter mAutoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because its lookups search this content view.
        setContentView(R.layout.tt_sort_list);
        initView();
        // setTitle and setDrag both use the views found by initView, so they must run after it.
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
                // The index of the picked entry (0 to 3) is what gets stored, not the label text.
                final String[] mItem = {"按时间正序","按时间倒序","按名称正序","按名称倒序"};
                YYSDK.getInstance().showPopup(SortAuto002.this, mItem, null, v, new OnSelectListener() {
                    @Override
                    public void onSelect(int position,String string) {
                        // Stores the chosen index, then reloads from storage; how the index
                        // affects the order is decided outside this class.
                        DataUtil.setAutoSortNum(MyApp.getContext(),position);
                        showListView();
                    }
                });
            }
        });
    }

    /**
     * Configures layout, decoration and touch listeners once; the adapter itself is attached later
     * by showListView.
     */
    private void setDrag(){
        //分割线
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.transparent), -1, DpUtil.dip2px(MyApp.getContext(),10), 99);
        // The colour is transparent, so the decoration only spaces rows apart, using 10 dp
        // converted to pixels.
        mRecyclerView.addItemDecoration(itemDecoration);
        mLayoutManager = new LinearLayoutManager(SortAuto002.this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setFocusable(false);
        SwipeMenuCreator mMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // Builds one right-side item filling the row height, 120 wide, with white text on
                // the accent colour.
                SwipeMenuItem mDeleteItem = new SwipeMenuItem(SortAuto002.this)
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

        // Row swiping and long-press dragging are both switched off, so the list itself starts
        // neither gesture.
        mRecyclerView.setItemViewSwipeEnabled(false);
        mRecyclerView.setLongPressDragEnabled(false);
        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);

        OnItemMoveListener mItemMoveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a layout is
                // pending; sortData then throws inside its try and that move is dropped.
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
        // Reloading on every resume picks up tasks changed elsewhere and replaces any in-memory
        // order with the stored one.
        showListView();
    }

    /**
     * Attaches a new adapter over a new query result, so nothing from the previous adapter or its
     * list carries over.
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
     * Binds a list of AutoBean to rows; the list is held by reference, so swaps in sortData
     * reorder the object returned by searchAll.
     */
    public class AutoAdapter extends RecyclerView.Adapter {

        private List<AutoBean> mList;

        public AutoAdapter(List<AutoBean> mList) {
            this.mList = mList;
        }

        /**
         * A single row type, so every holder is an AutoViewHolder and the cast in onBindViewHolder
         * holds.
         */
        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so layout_* attributes on the item's root are not applied
            // and the layout manager supplies default params.
            View view = View.inflate(SortAuto002.this, R.layout.item_auto_sort, null);
            return new AutoViewHolder(view);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AutoViewHolder autoViewHolder = (AutoViewHolder) holder;
            final AutoBean autoBean = mList.get(position);
            // The flag is stored per task ID outside the bean, so it survives reloads; true shows
            // the checked icon at full opacity, false the unchecked icon at 30% opacity.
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
                    .with(SortAuto002.this)
                    .load(mExecuteTypeEnum.getImg())
                    .into(autoViewHolder.autoImg);
            // A new listener is set on every bind, replacing the one left from the holder's
            // previous item.
            autoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the stored flag again instead of the isShow captured at bind, so
                    // repeated taps keep alternating true, false, true.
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
            // A count of zero is shown as 1.
            if(repeatNum==0){
                repeatNum = 1;
            }
            // -1 shows the R.string.wx text in place of a count; otherwise the number is used,
            // e.g. repeatNum 5 gives r_tt + "5" + ts.
            String repeatTimes = getString(R.string.r_tt)+(repeatNum == -1?getString(R.string.wx):""+repeatNum)+getString(R.string.ts);
            autoViewHolder.repeat.setText(repeatTimes);
            autoViewHolder.time.setText(getString(R.string.cr_t)+autoBean.getCreateTime());
        }


        @Override
        public int getItemCount() {
            // A null list from storage yields an empty list instead of a crash.
            return mList == null ? 0 : mList.size();
        }


        /**
         * Caches the six child views of one row so binding does not search the view tree again.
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
                // Swapping exchanges only the two entries: moving from 0 to 2 over [A,B,C] gives
                // [C,B,A], with B left in place.
                Collections.swap(mList, fromPosition, toPosition);
                // Tells the list the row moved so it can animate without a full rebind.
                notifyItemMoved(fromPosition, toPosition);
                // Renumbers every entry as size + 1 - i; for three entries, indexes 0, 1, 2 get 4,
                // 3, 2, so higher numbers sit nearer the top and the smallest is 2.
                for (int i=0;i<mList.size();i++){
                    AutoBean autoBean = mList.get(i);
                    autoBean.setSortNum(mList.size()+1-i);
                }
                // Writes the whole renumbered list back; an exception from the swap, notify or
                // write is printed and the rest of the move is skipped, while steps already done
                // remain.
                AutoBeanSqlUtil.getInstance().addList(mList);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
