/*
 * Lists the user's TV boxes and lets each one be renamed, or a new one be added. The infos list is
 * shared with the adapter. getTvBoxData, called at startup, on pull-to-refresh and after a
 * successful rename, refills it and notifies the adapter. Each row's edit area opens
 * EditeTVBoxNameDialog, and the confirmed name goes to updateStbName with that row's recordId. The
 * bottom view opens the capture screen through a route, passing a "strMain" extra.
 */
package com.belvabex.mine.tvbox;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.ListCommonAdapter;
import com.belvabex.common.commonAdapter.ListCommonViewHolder;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.MyListView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.MyTVBoxInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@Route(path = "/uama_mine/MyTVBoxActivity")
public class MyTVBoxActivity extends NormalBigTitleActivity implements UamaRefreshView.OnRefreshListener {
    @BindView(R2.id.refresh_recycler_view)
    MyListView recyclerView;
    /**
     * Assigned once in initialized. getTvBoxData calls notifyDataSetChanged on it, so it must
     * exist before the first load.
     */
    ListCommonAdapter mAdapter;
    /**
     * Passed to the adapter at construction and only ever cleared and refilled in place, never
     * reassigned.
     */
    List<MyTVBoxInfo> infos = new ArrayList<>();
    @BindView(R2.id.uama_refresh_view)
    UamaRefreshView uamaRefreshView;
    @BindView(R2.id.loadView)
    LoadView loadView;

    @Override
    public int getContentLayoutId() {
        return R.layout.mine_activity_my_tv_box;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.mine_tv_box);
    }

    @Override
    public int getBottomLayoutId() {
        return R.layout.mine_view_my_box_bottom_btn;
    }

    @Override
    protected void initialized() {
        // Registers this activity so that a pull on the refresh view calls onRefresh, which
        // reloads the list.
        uamaRefreshView.addOnRefreshListener(this);
        recyclerView.setAdapter(mAdapter = new ListCommonAdapter<MyTVBoxInfo>(this, infos, R.layout.mine_item_my_tvbox) {
            @Override
            public void convert(ListCommonViewHolder holder, MyTVBoxInfo temple, int index) {
                final TextView tvName = holder.getView(R.id.tv_box_name);
                TextView tvBoxID = holder.getView(R.id.tv_box_ID);
                TextView tvAddress = holder.getView(R.id.tv_address);
                tvName.setText(temple.getStbName());
                tvBoxID.setText(temple.getStbid());
                tvAddress.setText(temple.getAddress());
                LinearLayout layout_edit = holder.getView(R.id.layout_edit);

                layout_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logs an analytics event before the dialog opens.
                        LotuseeAndUmengUtils.onEvent(mContext,"mine_TV_box_bind_click");
                      final  MyTVBoxInfo temple2=temple;
                        //弹框
                        EditeTVBoxNameDialog.ShowShareMenuDialog(mContext, temple.getStbName(), new EditeTVBoxNameDialog.DialogConfirmClickListener() {
                            @Override
                            public void confirm(String name) {
                                // Identifies the box by its recordId rather than the stbid
                                // displayed on the row.
                                updateStbName(temple2.getRecordId(), name);
                            }
                        });
                    }
                });
            }
        });

        recyclerView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return false;
            }
        });

        //添加电视盒取景器
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("strMain","main");
                ArouterUtils.startActivity("/uama_main/CaptureActivity",bundle);
            }
        });
        // Comes after the adapter is set, because the load's success callback notifies mAdapter.
        getTvBoxData();
    }

    /**
     * 编辑电视盒名称
     *
     * @param name
     */
    private void updateStbName(String recordId, String name) {
        // On success the whole list is fetched again instead of patching the edited row, so the
        // name shown comes from the new response.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ApiService.class).updateStbName(recordId, name),
                new SimpleRetrofitCallback<SimpleListResp>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp> call, SimpleListResp response) {
                        super.onSuccess(call, response);
                        ToastUtil.show(mContext, "编辑成功");
                        getTvBoxData();
                    }

                    @Override
                    public void onError(Call<SimpleListResp> call, BaseResp errorInfo) {
                        super.onError(call, errorInfo);
                    }
                });
    }

    /**
     * 获取我的电视盒列表
     */
    private void getTvBoxData() {
        // A progress dialog is shown on every load, including pull-to-refresh, and is cancelled in
        // both onSuccess and onError.
        ProgressDialogUtils.showProgress(this);
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ApiService.class).getMyTVBox(),
                new SimpleRetrofitCallback<SimpleListResp<MyTVBoxInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<MyTVBoxInfo>> call, SimpleListResp<MyTVBoxInfo> response) {
                        super.onSuccess(call, response);
                        ProgressDialogUtils.cancelProgress();
                        // Both callbacks mark the refresh as complete, whether or not the load
                        // came from a pull.
                        uamaRefreshView.refreshComplete();
                        // Null data leaves the old rows and the load view's state unchanged. An
                        // empty list shows the no-data state: for example, 0 boxes calls
                        // loadCompleteNoDataAttr.
                        if (response.getData() != null) {
                            infos.clear();
                            infos.addAll(response.getData());
                            if (CollectionUtils.hasData(infos)) {
                                loadView.loadComplete();
                            } else {
                                loadView.loadCompleteNoDataAttr();
                            }
                        }
                        // Runs even when data is null, so the list redraws from whatever infos
                        // currently holds.
                        mAdapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onError(Call<SimpleListResp<MyTVBoxInfo>> call, BaseResp response) {
                        super.onError(call, response);
                        ProgressDialogUtils.cancelProgress();
                        // On error the existing rows stay and the load view is left unchanged.
                        uamaRefreshView.refreshComplete();
                    }
                });
    }


    @Override
    public void onRefresh() {
        getTvBoxData();
    }
}
