/*
 * Drives the all-services screen: it loads the user's own apps and the catalogue of apps grouped
 * into categories, shows one category at a time, and lets a logged-in user edit their own app
 * list. getServerList fills mineApps, allApps and the category names in types. Every later click
 * or page change reads these lists together with selectIndex, the open category. currentClickType
 * switches the click handlers between opening an app and editing; in edit mode own apps are
 * removed and catalogue apps are added, up to nine. The edit button toggles the mode, and on
 * leaving edit mode it uploads the new list, returning to the complete state only after the upload
 * succeeds.
 */
package com.belvabex.xflc.home.server;

import android.content.Context;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.DataCacheManager;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.log.LMLog;
import com.belvabex.xflc.MainFramentService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class AllServerPresenter extends AllServerContract.Presenter {


    /**
     * 当前状态完成
     */
    private static final int TYPE_COMPLETE = 0;
    /**
     * 当前状态编辑
     */
    public static final int TYPE_EDIT = 1;
    /**
     * 当前页面的状态
     */
    private int currentClickType = TYPE_COMPLETE;

    /**
     * 当前选择的位置
     */
    private int selectIndex = 0;
    /**
     * Apps shown in the user's own section; in edit mode clicks change this list in place, and
     * after a successful save it refers to the list that was uploaded.
     */
    private List<IconBean> mineApps = new ArrayList<>();
    /**
     * Copy of mineApps taken when edit mode starts, before any add or remove.
     */
    private List<IconBean> editBeforeMineApps = new ArrayList<>();
    /**
     * Catalogue categories from the server; an entry may be null, which is why each access checks
     * it.
     */
    private List<AllServerResp.AllAppsBean> allApps = new ArrayList<>();
    /**
     * Category names in allApps order, so an index into types matches the same index into allApps.
     */
    private List<String> types = new ArrayList<>();

    private MainFramentService apiService;

    @Inject
    public AllServerPresenter() {
        // The Retrofit service is created once here and reused by every request this presenter
        // makes.
        apiService = RetrofitManager.createService(MainFramentService.class);
    }

    @Override
    protected void getServerList() {

        AdvancedRetrofitHelper.enqueue(this, apiService.getAllAppsList(), new SimpleRetrofitCallback<SimpleResp<AllServerResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<AllServerResp>> call, SimpleResp<AllServerResp> response) {

                AllServerResp resp = response.getData();
                // A response without data leaves every list and the view unchanged.
                if (resp == null) {
                    return;
                }

                // Each list is replaced only when the response carries data for it, so an empty or
                // missing list in the reply keeps what an earlier load put there.
                if (CollectionUtils.hasData(resp.getMineApps())) {
                    mineApps.clear();
                    mineApps.addAll(resp.getMineApps());
                }
                if (CollectionUtils.hasData(resp.getAllApps())) {
                    allApps.clear();
                    allApps.addAll(resp.getAllApps());
                }


                if (CollectionUtils.hasData(mineApps)) {
                    getView().setMyAppVisible();
                    getView().setMyAppView(mineApps);
                } else {
                    getView().setMyAppEmptyView();
                }

                // selectIndex is kept across reloads, so the tab that was open stays selected
                // after a refresh while that tab still exists.
                if (CollectionUtils.hasData(allApps)) {
                    // Clamps the open category to the last one if the catalogue shrank, e.g.
                    // selectIndex 5 with 3 categories becomes 2.
                    if (selectIndex >= allApps.size()) {
                        selectIndex = allApps.size() - 1;
                    }
                    // types is rebuilt from scratch on each load so it holds only the names from
                    // this response.
                    types.clear();
                    if (allApps.get(selectIndex) != null) {
                        getView().setServerList(allApps.get(selectIndex).getList(), mineApps);
                    }
                    // Null categories add an empty name to types.
                    for (AllServerResp.AllAppsBean obj : allApps) {
                        types.add(obj != null ? obj.getName() : "");
                    }
                    getView().setServerType(types, selectIndex);
                }

            }
        });

    }

    @Override
    protected int getStatus() {
        return currentClickType;
    }

    @Override
    protected void editButtonClick(Context context, List<IconBean> infos) {
        // Without a login the button does nothing and the mode stays as it is.
        if (!RolesUtil.isLogin()) {
            return;
        }
        // Entering edit mode only switches state and snapshots the list; no request is made.
        if (currentClickType == TYPE_COMPLETE) {
            currentClickType = TYPE_EDIT;
            editBeforeMineApps.clear();
            editBeforeMineApps.addAll(mineApps);
            getView().setViewEditeStatus();

        } else {
            // Leaving edit mode uploads infos; the switch back to TYPE_COMPLETE happens in the
            // success callback, so a failed upload leaves the screen in edit mode.
            setMineApps(context, infos);
            if (CollectionUtils.hasData(infos)) {
                // The analytics value is the custom names joined by commas, e.g. names A and B
                // build "A," then "A,B," and cutting the last character gives "A,B". The list is
                // non-empty here, so there is always a trailing comma to cut. The event is sent as
                // soon as the upload is queued, not after it succeeds.
                String str = "";
                for (IconBean iconBean : infos) {
                    str += iconBean.getCustomName() + ",";
                }
                str = str.substring(0, str.length() - 1);
                LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_all_app_done_click", "appinfo", str);
            }
        }
    }

    /**
     * Sends infos to the server as one JSON string built with Gson, with a progress dialog shown
     * until the reply; a null infos sends nothing and leaves the mode unchanged.
     */
    private void setMineApps(Context context, List<IconBean> infos) {
        if (infos != null) {
            Gson gson = new Gson();
            final String data = gson.toJson(infos);
            ProgressDialogUtils.showProgress(context);

            AdvancedRetrofitHelper.enqueue(this, apiService.setMineApps(data), new SimpleRetrofitCallback<SimpleResp>() {
                @Override
                public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                    ProgressDialogUtils.cancelProgress();
                    currentClickType = TYPE_COMPLETE;
                    // mineApps now points to the infos list itself, so later edits change that
                    // same list object.
                    mineApps = infos;
                    if (CollectionUtils.hasData(mineApps)) {
                        getView().setMyAppVisible();
                    } else {
                        getView().setMyAppEmptyView();
                    }
                    getView().setViewNomal();
                    // On success the saved list is also stored in DataCacheManager, and a REFRESH
                    // MainHomeFragment event is posted on the default EventBus for its
                    // subscribers.
                    DataCacheManager.getInstance().setMineAppHistory(infos);
                    EventBus.getDefault().post(new EventUtils.MainHomeFragment(EventUtils.MainHomeFragment.REFRESH));
                }

                @Override
                public void onError(Call<SimpleResp> call, String showMsg, String responseString) {
                    super.onError(call, showMsg, responseString);
                    // On failure only the dialog is closed; the mode and mineApps keep their
                    // edited values.
                    ProgressDialogUtils.cancelProgress();
                }
            });

        }
    }

    @Override
    protected void myAppItemClick(int position) {
        // position indexes mineApps as the view shows it; in complete mode that app is opened, in
        // edit mode it is removed and the view gets the shortened list.
        if (currentClickType == TYPE_COMPLETE) {
            getView().jumpServer(mineApps.get(position));
        } else {
            LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_all_app_delete_click", "subId", mineApps.get(position).getSubRelationId());
            mineApps.remove(position);
            getView().changeMyApps(mineApps);
        }
    }


    @Override
    protected void allServerItemClick(int position) {
        if (currentClickType == TYPE_COMPLETE) {
            if (allApps.get(selectIndex) != null) {
                IconBean item = allApps.get(selectIndex).getList().get(position);
                getView().jumpServer(item);
                LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_all_app_item_click", "name", item.getCustomName());
            }

        } else {
            // An app whose subId already appears in mineApps is not added twice; own entries with
            // an empty subId never count as a match. If this lookup throws, the exception is only
            // logged and the add step below still runs.
            try {
                for (IconBean bean : mineApps) {
                    if (!TextUtils.isEmpty(bean.getSubId()) && bean.getSubId().equals(allApps.get(selectIndex).getList().get(position).getSubId())) {
                        return;
                    }
                }
            } catch (Exception e) {
                LMLog.e(e.getMessage());
            }

            // At most nine own apps: with 8 in the list one more is added, and with 9 a toast is
            // shown instead.
            if (mineApps.size() < 9) {
                if (allApps.get(selectIndex) != null) {
                    mineApps.add((allApps.get(selectIndex).getList()).get(position));
                    LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_all_app_add_click", "subId", allApps.get(selectIndex).getList().get(position).getSubRelationId());
                }
                getView().setMyAppVisible();
                getView().changeMyApps(mineApps);
            } else {
                ToastUtil.show(mContext, R.string.max_apps_added_in_main_page_tip);
            }

        }
    }

    @Override
    protected void serverTypeItemClick(int position) {
        // position is not range-checked, so the caller must pass an index inside allApps; it
        // becomes the open category used by later item clicks and paging.
        this.selectIndex = position;
        if (allApps.get(position) != null) {
            getView().setServerList(allApps.get(position).getList(), mineApps);
        }
        getView().setServerType(types, position);

        // types is filled only by getServerList, so before the catalogue has loaded the analytics
        // event is skipped.
        if (CollectionUtils.hasData(types)) {
            LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_all_app_type_click", "name", types.get(position));
        }
    }

    @Override
    protected void onPageIndexAdd() {
        // Moves right only when a next category exists, e.g. with 4 categories index 2 moves to 3,
        // while at 3 the difference is 1 and nothing changes.
        if (allApps.size() - selectIndex > 1) {
            selectIndex = selectIndex + 1;
            if (allApps.get(selectIndex) != null) {
                getView().setServerList(allApps.get(selectIndex).getList(), mineApps);

            }
            getView().setServerType(types, selectIndex);
        }

    }

    @Override
    protected void onPageIndexMinus() {
        // At index 0 nothing moves, and show() below is still called because the result is the
        // first category.
        if (selectIndex != 0) {
            selectIndex = selectIndex - 1;
            if (allApps.get(selectIndex) != null) {
                getView().setServerList(allApps.get(selectIndex).getList(), mineApps);
            }
            getView().setServerType(types, selectIndex);
        }

        //如果是在第一页面，所有服务就显示出来
        if (selectIndex == 0) {
            getView().show();
        }

    }
}
