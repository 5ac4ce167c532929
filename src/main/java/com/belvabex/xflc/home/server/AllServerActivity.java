/*
 * Screen that lists every service. The top holds the user's own apps in a draggable grid, the left
 * side holds a category list, and the right side holds a three-column service grid. The presenter
 * loads the data and drives the screen through the View callbacks: list setters, edit and normal
 * mode switches, and navigation. Both adapters wrap lists owned by this activity, and the setters
 * refill those lists before notifying the adapters. BounceView scroll callbacks hide and show the
 * two top bars, using the hasPop and hasFinish flags.
 */
package com.belvabex.xflc.home.server;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.BounceView;
import com.braberel.R;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.manager.google.log.Log;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Utils;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.ServerJumpUtils;
import com.belvabex.common.view.MyListView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.xflc.adapter.MyAppAdapter;
import com.belvabex.xflc.widget.DragGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this route path, so ArouterUtils.startActivity calls with the same string open
 * this screen.
 */
@Route(path = "/uama_main/AllServerActivity")
public class AllServerActivity extends MBaseActivity<AllServerContract.View, AllServerPresenter>
        implements AllServerContract.View, View.OnClickListener, BounceView.OnBounceTopOrBottomListener {

    /**
     * Read by the service grid at bind time. Any change to it must be followed by
     * allAdapter.notifyDataSetChanged so visible cells rebind.
     */
    boolean isEdite;

    private LinearLayout mineAppEmptyView;

    private TextView tvSearch;

    private DragGridView myAppGridView;

    /**
     * MyAppAdapter is built around this list. setMyAppView refills the same object, while
     * changeMyApps replaces the reference with the adapter's own list.
     */
    List<IconBean> myApps = new ArrayList<>();

    RecycleCommonAdapter allAdapter;
    MyListView listviewServerType;
    ListCommonAdapter leftTypeAdapter;
    RecyclerView recycleAllServer;

    List<IconBean> classDataList = new ArrayList<>();
    List<String> typeList = new ArrayList<>();
    MyAppAdapter myAppAdapter;

    private TextView tvEdit;
    long time;
    FrameLayout Layout2;
    LinearLayout Layout1;
    /**
     * -1 means no category is highlighted until setServerType supplies an index.
     */
    int current = -1;
    boolean canChange = false;
    /**
     * hasPop is true while the top bars are visible. hasFinish is false from a successful hide
     * until the next actionUp.
     */
    boolean hasPop = true;
    boolean hasFinish = true;

    @Override
    protected void initialized() {
        Layout1 = (LinearLayout) findViewById(R.id.top_layout1);
        Layout2 = (FrameLayout) findViewById(R.id.top_layout2);
        layoutBack = (LinearLayout) findViewById(R.id.layout_back);
        myAppGridView = (DragGridView) findViewById(R.id.userGridView);
        listviewServerType = (MyListView) findViewById(R.id.listview_server_type);
        bounceView = (BounceView) findViewById(R.id.bounceView);
        bounceView.addOnScrollListener(this);
        recycleAllServer = (RecyclerView) findViewById(R.id.recycle_all_server);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycleAllServer.setLayoutManager(gridLayoutManager);
        // Turns off nested scrolling for the grid, so it does not scroll on its own inside the
        // enclosing BounceView.
        recycleAllServer.setNestedScrollingEnabled(false);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        layoutBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        mineAppEmptyView = (LinearLayout) findViewById(R.id.mine_app_empty_view);
        tvEdit = (TextView) findViewById(R.id.tv_edit);
        tvEdit.setOnClickListener(this);

        myAppAdapter = new MyAppAdapter(this, myApps);
        allAdapter = new RecycleCommonAdapter<IconBean>(this, classDataList, R.layout.item_server_icon) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final IconBean item, final int position) {
                TextView tv = (TextView) holder.getView(R.id.tv_server_name);
                ImageView ivAddOrDelete = (ImageView) holder.getView(R.id.iv_add_or_delete);
                UamaImageView ivServerIcon = (UamaImageView) holder.getView(R.id.iv_icon);
                tv.setText(item.getCustomName());

                ivServerIcon.setImage(item.getIconUrl());     //图片
                // In edit mode every service shows a badge. It starts as the add icon and switches
                // to the added icon when any of the user's apps has the same subId. Outside edit
                // mode the badge is hidden.
                if (isEdite) {
                    ivAddOrDelete.setVisibility(View.VISIBLE);
                    ivAddOrDelete.setImageResource(R.mipmap.add_icon_allservice);
                    if (CollectionUtils.hasData(myApps)) {
                        for (IconBean iconBean : myApps) {
                            if (item.getSubId().equals(iconBean.getSubId())) {
                                ivAddOrDelete.setImageResource(R.mipmap.added_icon_allservice);
                                break;
                            }
                        }
                    }
                } else {
                    ivAddOrDelete.setVisibility(View.GONE);
                }

                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // The edit flag is checked at tap time, not bind time. In edit mode the
                        // bound position goes to the presenter; otherwise the service is opened
                        // directly.
                        if (isEdite) {
                            mPresenter.allServerItemClick(position);
                        } else {
                            ServerJumpUtils.qStartActivity(mContext, item);
                        }
                    }
                });
            }
        };
        myAppGridView.setAdapter(myAppAdapter);
        myAppGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPresenter.myAppItemClick(position);
            }
        });
        recycleAllServer.setAdapter(allAdapter);

        leftTypeAdapter = new ListCommonAdapter<String>(this, typeList, R.layout.item_server_type) {
            @Override
            public void convert(ListCommonViewHolder holder, String item, int position) {
                holder.setText(R.id.server_type, item);
                LinearLayout itemLayout = holder.getView(R.id.all_layout);
                View selectView = holder.getView(R.id.icon_select);
                // Only the row whose position equals current gets the white background and visible
                // marker. Other rows are reset because list rows are reused.
                if (current == position) {
                    itemLayout.setBackgroundResource(R.color.white);
                    selectView.setVisibility(View.VISIBLE);
                } else {
                    itemLayout.setBackgroundResource(0);
                    selectView.setVisibility(View.INVISIBLE);
                }


            }
        };
        listviewServerType.setAdapter(leftTypeAdapter);
        listviewServerType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPresenter.serverTypeItemClick(position);
            }
        });

        // Starts the load. The results arrive later through setServerType, setServerList and the
        // my-app callbacks.
        mPresenter.getServerList();
        // Guests never see the edit button. onClick additionally passes through the login
        // interceptor.
        if (!RolesUtil.isLogin()) {
            tvEdit.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initInject() {
        DaggerAllServerComponent.create().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_all_server;
    }

    @Override
    public void setMyAppEmptyView() {
        mineAppEmptyView.setVisibility(View.VISIBLE);
        myAppGridView.setVisibility(View.GONE);
    }

    @Override
    public void setMyAppVisible() {
        mineAppEmptyView.setVisibility(View.GONE);
        myAppGridView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setMyAppView(List<IconBean> myApps) {
        // Clearing and refilling keeps the same list object that MyAppAdapter was constructed
        // with.
        this.myApps.clear();
        this.myApps.addAll(myApps);
        myAppAdapter.notifyDataSetChanged();
    }

    @Override
    public void setServerType(List<String> types, int current) {
        // current is stored before notifying, so the rebound rows highlight the new selection.
        this.current = current;
        typeList.clear();
        typeList.addAll(types);
        leftTypeAdapter.notifyDataSetChanged();
        listviewServerType.setVisibility(View.VISIBLE);
    }

    @Override
    public void setServerList(List<IconBean> classDatas, List<IconBean> hotDatas) {
        classDataList.clear();
        // A null or empty result leaves the grid cleared rather than showing stale services.
        if (CollectionUtils.hasData(classDatas)) {
            classDataList.addAll(classDatas);
        }
        allAdapter.notifyDataSetChanged();
        recycleAllServer.setVisibility(View.VISIBLE);
    }

    @Override
    public void setViewEditeStatus() {
        // isEdite is set before notifyDataSetChanged, so the rebinding shows badges and routes
        // taps to the presenter.
        myAppGridView.setIsDrag(true);
        isEdite = true;
        allAdapter.notifyDataSetChanged();
        myAppAdapter.setEidtStatus(true);
        tvEdit.setText(getString(R.string.main_mime_app_complete));
        mineAppEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void setViewNomal() {
        // The flag is cleared before notifying, so badges disappear and taps open services again.
        isEdite = false;
        allAdapter.notifyDataSetChanged();
        myAppAdapter.setEidtStatus(false);
        myAppGridView.setIsDrag(false);
        tvEdit.setText(getString(R.string.main_mime_app_edite));
    }

    @Override
    public void jumpServer(IconBean iconBean) {
        ServerJumpUtils.qStartActivity(this, iconBean);
    }

    @Override
    public void changeMyApps(List<IconBean> bean) {
        // After the adapter takes the new list, the field is pointed at the adapter's list. The
        // membership checks in allAdapter then compare against what the top grid actually shows.
        myAppAdapter.setMyApps(bean);
        myApps = myAppAdapter.getMyApps();
        allAdapter.notifyDataSetChanged();
    }


    private LinearLayout layoutBack;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                goBack();
                break;
            case R.id.tv_edit:
                // The edit action runs only when the login interceptor returns true. The presenter
                // receives the adapter's current apps, including any drag reordering.
                if (RolesUtil.loginInterceptor()) {
                    LotuseeAndUmengUtils.onV40Event(mContext, "main_all_app_edit_click");
                    this.mPresenter.editButtonClick(this, myAppAdapter.getMyApps());
                }
                break;
            case R.id.tv_search:
                LotuseeAndUmengUtils.onV40Event(mContext, "main_all_app_search_click");
                ArouterUtils.startActivity("/uama_main/HomeSearchActivity");
                break;
        }
    }

    BounceView bounceView;

    /**
     * Scroll paging from BounceView is forwarded unchanged to the presenter.
     */
    @Override
    public void onPageIndexAdd() {
        mPresenter.onPageIndexAdd();
    }

    private boolean isFullRecycleView() {
        int height = bounceView.getMeasuredHeight();
        Log.i("allServe", "rams.height:" + height);
        // Estimates how many grid cells fit: whole 64dp rows in the measured height, minus one,
        // times three columns. For example, a height of 1000px with 64dp equal to 128px gives
        // 1000/128 = 7, then (7 - 1) * 3 = 18, so the method returns true when classDataList holds
        // at least 18 items.
        int raw = (height / Utils.dpToPx(this, 64) - 1) * 3;
        return raw <= classDataList.size();
    }

    @Override
    public void onPageIndexMinus() {
        mPresenter.onPageIndexMinus();
    }

    @Override
    public void actionUp() {
        // Ends the gesture that started with hide, which allows show to run again.
        if (!hasFinish) {
            hasFinish = true;
        }
    }


    @Override
    public boolean hide() {

        // Refuses when the bars are already hidden or the presenter status is 1. Otherwise it
        // hides both bars and marks the gesture unfinished, so show cannot bring them back until
        // actionUp.
        if (!hasPop || mPresenter.getStatus() == 1) {
            return false;
        }
        Layout1.setVisibility(View.GONE);
        Layout2.setVisibility(View.GONE);
        hasPop = false;
        hasFinish = false;
        return true;
    }

    @Override
    public void show() {

        // The bars are restored only when they are hidden and the hiding gesture has ended.
        if (hasPop || !hasFinish) {
            return;
        }
        Layout1.setVisibility(View.VISIBLE);
        Layout2.setVisibility(View.VISIBLE);
        hasPop = true;
    }

    /**
     * Back presses and the back button share goBack, which simply finishes the activity.
     */
    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        finish();
    }
}
