/*
 * Shows a searchable, paged list of parking slots and returns the slot the user taps to the
 * calling activity as a result. initialized() reads the current selection from the intent, sets up
 * the adapter, loads page one, and wires search, pull-to-refresh and load-more, all of which call
 * getParkingAddressList. That method keeps pageIndex and the parkingCarAddressList copy in step
 * with the adapter's own data. The row logic reads that copy to decide where block headings go.
 * For users with no association, a separate request fills a hint with a slot count.
 */
package com.braberel.activity.server.park;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hangzhou.jin.customview.JRecyclerView;
import com.braberel.R;
import com.braberel.domain.ParkingCarAddressBean;
import com.braberel.net.service.ServiceService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.EditTextUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 进入页面已经选好了车位，现在选择的车位不做限制
 */
public class ParkingChooseAddressActivity extends BaseActivity {
  @BindView(com.belvabex.update.R.id.title_bar)
  TitleBar titleBar;
  @BindView(R.id.hint)
  RelativeLayout hintLayout;
  @BindView(R.id.go_link)
  TextView goLink;
  @BindView(R.id.parking_num)
  TextView parkingNum;
  @BindView(R.id.tx_search)
  EditTextWithDel etSearch;
  @BindView(R.id.recycler_view)
  JRecyclerView recyclerView;

  /**
   * Copy of the rows shown by the adapter, read only by isBlockNameVisible. It is refreshed or
   * appended in the same response handler that updates the adapter.
   */
  List<ParkingCarAddressBean> parkingCarAddressList;
  BaseQuickAdapter mAdapter;
  /**
   * id and roomNumId identify the currently selected slot. key is the search text sent with each
   * request, and it stays empty until a search is made.
   */
  String id, roomNumId, key = "";
  /**
   * Next page to request, counting from 1. It is reset on refresh and advanced after each handled
   * response.
   */
  private int pageIndex = 1;

  @Override
  protected int getLayoutId() {
    return R.layout.park_choose_address_layout;
  }

  @Override
  protected void initialized() {
    titleBar.setTitle(R.string.select_carport);
    id = getIntent().getStringExtra("id");
    roomNumId = getIntent().getStringExtra("roomNumId");
    // Both extras are defaulted here, so the equals calls in convert never run on null.
    if (id == null) {
      id = "";
    }
    if (roomNumId == null) {
      roomNumId = "";
    }
    parkingCarAddressList = new ArrayList<>();
    LinearLayoutManager manager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(manager);
    // The adapter starts with no rows and gets all of its data from getParkingAddressList.
    recyclerView.setAdapter(mAdapter = new BaseQuickAdapter<ParkingCarAddressBean>(R.layout.park_car_address_item, new ArrayList<ParkingCarAddressBean>()) {
      @Override
      protected void convert(BaseViewHolder helper, final ParkingCarAddressBean item) {
        TextView carParkingAddress = helper.getView(R.id.tv_build_name);
        TextView detailAddress = helper.getView(R.id.tv_detail_address);
        if (item.getCarParkSlotV() != null) {
          carParkingAddress.setText(item.getCarParkSlotV().getBlockName());
          detailAddress.setText(item.getCarParkSlotV().getRoomNumName());
        }
        // The check mark shows only on the row matching the selection passed in. Both the suit id
        // and the slot roomNumId must equal the intent extras, and a null suit or slot hides it.
        helper.setVisible(R.id.check, item.getCarParkSuitV() != null && item.getCarParkSlotV() != null
                && id.equals(item.getCarParkSuitV().getId())
                && roomNumId.equals(item.getCarParkSlotV().getRoomNumId()));
        // The block name shows only on the first row of a run with the same block, and other rows
        // show a divider instead. For example, blocks A, A, B give a heading, a divider, then a
        // heading.
        if (isBlockNameVisible(helper.getAdapterPosition())) {
          carParkingAddress.setVisibility(View.VISIBLE);
          helper.getView(R.id.commonDividerView).setVisibility(View.GONE);
        } else {
          carParkingAddress.setVisibility(View.GONE);
          helper.getView(R.id.commonDividerView).setVisibility(View.VISIBLE);
        }
        detailAddress.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // 车位地址的点击事件
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The tapped bean is returned under the key ParkingCarAddressBean with RESULT_OK, and
            // the caller reads it back with that key.
            bundle.putSerializable("ParkingCarAddressBean", item);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
          }
        });
      }
    });

    // The first page is requested only after the adapter exists, because the response handler
    // writes to it.
    getParkingAddressList(true);

    etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only the keyboard's search action starts a new query. The typed text becomes key and the
        // list restarts from page one. Returning false leaves the action unconsumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          EditTextUtils.closeKeyboard(ParkingChooseAddressActivity.this);
          key = etSearch.getText().toString();
          getParkingAddressList(true);
        }
        return false;
      }
    });
    recyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        getParkingAddressList(true);
      }
    });
    // The page size of 20 here matches the 20 rows asked for per request in getParkingAddressList.
    mAdapter.openLoadMore(20, true);
    mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        getParkingAddressList(false);
      }
    });
    // The slot-count hint is requested only while the user has no association.
    if (!RolesUtil.hasAssociated()) {
      AdvancedRetrofitHelper.enqueue(
              this,
              RetrofitManager.createService(ServiceService.class).carParkSuitNum("1"),
              new SimpleRetrofitCallback<SimpleResp<String>>() {
                @Override
                public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                  super.onSuccess(call, response);
                  if (response == null || response.getData() == null) {
                    return;
                  }
                  // A value that does not parse as an int leaves num at 0, which hides the hint.
                  // For example, "3" shows the hint with 3 in its text.
                  int num = 0;
                  try {
                    num = Integer.parseInt(response.getData());
                  } catch (Exception e) {
                  }

                  parkingNum.setText(String.format(getString(R.string.need_contract_org_carport), num));
                  // Hidden if the user is associated by the time the response arrives, or if the
                  // count is not positive.
                  hintLayout.setVisibility(RolesUtil.hasAssociated() || num <= 0 ? View.GONE : View.VISIBLE);
                  goLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                      RolesUtil.hasAssociated(mContext);
                    }
                  });
                }
              });
    }

  }

  /**
   * Reads the copy list rather than the adapter, so both must hold the same rows in the same
   * order. It returns true when the row has a non-empty block name and is either the first row,
   * follows a row with no slot, or follows a row with a different block name.
   */
  private boolean isBlockNameVisible(int position) {
    return parkingCarAddressList.get(position).getCarParkSlotV() != null
            && !TextUtils.isEmpty(parkingCarAddressList.get(position).getCarParkSlotV().getBlockName()) && (position == 0 ||
            parkingCarAddressList.get(position - 1).getCarParkSlotV() == null ||
            !parkingCarAddressList.get(position).getCarParkSlotV().getBlockName()
                    .equals(parkingCarAddressList.get(position - 1).getCarParkSlotV().getBlockName()));
  }


  /**
   * isRefresh true restarts from page one and replaces the rows, while false appends the next
   * page. The first load, search, pull-to-refresh and load-more all call this.
   */
  private void getParkingAddressList(final boolean isRefresh) {
    if (isRefresh) {
      pageIndex = 1;
    }
    // A progress dialog is shown for every request, including load-more, and both callbacks cancel
    // it.
    ProgressDialogUtils.showProgress(mContext);
    AdvancedRetrofitHelper.enqueue(
            this,
            RetrofitManager.createService(ServiceService.class).carParkSlot(key, pageIndex, 20),
            new SimpleRetrofitCallback<SimplePagedListResp<ParkingCarAddressBean>>() {
              @Override
              public void onSuccess(Call<SimplePagedListResp<ParkingCarAddressBean>> call, SimplePagedListResp<ParkingCarAddressBean> response) {
                super.onSuccess(call, response);

                // The refresh spinner and progress dialog are stopped before the null check, so a
                // response with no data still ends them.
                recyclerView.setRefreshing(false);
                ProgressDialogUtils.cancelProgress();

                // The list is cleared after the null check, so a refresh that returns no data
                // keeps the backing list in step with the adapter.
                if (response == null || response.getData() == null) {
                  return;
                }
                if (isRefresh) {
                  parkingCarAddressList.clear();
                }
                if (CollectionUtils.hasData(response.getData().getResultList())) {
                  recyclerView.loadComplete();
                  parkingCarAddressList.addAll(response.getData().getResultList());
                  if (isRefresh) {
                    // A refresh replaces the adapter's rows with this page.
                    mAdapter.setNewData(response.getData().getResultList());
                  } else {
                    // A missing page result passes false as hasMore to the adapter.
                    boolean hasMore = false;
                    if (response.getData().getPageResult() != null) {
                      hasMore = response.getData().getPageResult().isHasMore();
                    }
                    mAdapter.notifyDataChangedAfterLoadMore(response.getData().getResultList(), hasMore);
                  }
                } else {
                  if (isRefresh) {
                    // An empty first page clears the rows and shows the no-data view.
                    mAdapter.setNewData(new ArrayList<ParkingCarAddressBean>());
                    recyclerView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_data_parking);
                  } else {
                    // An empty later page tells the adapter there is nothing more to load.
                    mAdapter.notifyDataChangedAfterLoadMore(false);
                    recyclerView.loadComplete();
                  }
                }
                mAdapter.notifyDataSetChanged();
                // Advanced after any response with data, even an empty page. For example, a
                // refresh that loads page 1 leaves pageIndex at 2 for the next load-more.
                pageIndex++;
              }

              @Override
              public void onError(Call<SimplePagedListResp<ParkingCarAddressBean>> call, BaseResp response) {
                // pageIndex is not advanced on error, so the next load-more asks for the same page
                // again.
                super.onError(call, response);
                ProgressDialogUtils.cancelProgress();
                // recyclerView becomes null once the bindings are cleared, so this check skips the
                // list when the callback arrives after unbind.
                if (recyclerView != null) {
                  recyclerView.setRefreshing(false);
                  recyclerView.loadComplete();
                }
              }
            });
  }

}
