/*
 * Shows a bottom-anchored dialog listing a store's red packets, passed in through its arguments.
 * Each row shows the amount, the store name, a minimum-spend remark and a claim button styled by
 * status. Tapping an unclaimed packet calls the claim service. On a "true" reply the row is marked
 * claimed, an UpdateRedPacketEvent carrying the row position is posted on the default EventBus,
 * and the list is rebound.
 */
package com.braberel.activity.business;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.R;
import com.braberel.domain.StoreRedPacketPool;
import com.braberel.net.BusinessCircleService;
import com.braberel.uamautil.common.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class BusinessRedPacketFragment extends DialogFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private List<StoreRedPacketPool> list;
    private BaseQuickAdapter mAdapter;
    private String storeName;

    /**
     * The list is cast to Serializable, so callers must pass a serializable List implementation
     * such as ArrayList, or the cast throws ClassCastException.
     */
    public static BusinessRedPacketFragment newInstance(String storeName,List<StoreRedPacketPool> data) {
        Bundle args = new Bundle();
        BusinessRedPacketFragment fragment = new BusinessRedPacketFragment();
        args.putSerializable("data", (Serializable) data);
        args.putString("storeName",storeName);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflating and binding here ensures mRecyclerView exists before onActivityCreated
        // configures it. The window is then pinned to the bottom at full width.
        Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.business_red_packet_fragment, null);
        ButterKnife.bind(this, view);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            list = (List<StoreRedPacketPool>) getArguments().getSerializable("data");
            // A missing store name becomes "" so the row text is never null.
            storeName = getArguments().getString("storeName","");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Missing data falls back to an empty list, so the dialog shows no rows instead of failing
        // in the adapter.
        if (list == null) {
            list = new ArrayList<StoreRedPacketPool>();
        }
        mAdapter = new BaseQuickAdapter<StoreRedPacketPool>(R.layout.business_red_packet_item,list) {
            @Override
            protected void convert(final BaseViewHolder baseViewHolder, final StoreRedPacketPool storeRedPacketPool) {
                baseViewHolder.setText(R.id.money, storeRedPacketPool.getMoney())
                        .setText(R.id.store,storeName)
                        .setText(R.id.remark,storeRedPacketPool.getMinMoneyStr());
                // Status "1" means claimed and gets the claimed label on a grey background; every
                // other status shows the claim label on red. A null status throws here.
                boolean isGet = storeRedPacketPool.getStatus().equals("1");
                baseViewHolder.setText(R.id.get_btn,isGet?"已领":"领取");
                baseViewHolder.setBackgroundRes(R.id.get_btn,isGet?R.drawable.common_d8_180dp:R.drawable.common_red_180dp);
                baseViewHolder.setOnClickListener(R.id.get_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only status "0" sends a request; taps on claimed packets or any other
                        // status are ignored.
                        if (storeRedPacketPool.getStatus().equals("0")) {
                            // The holder's position at click time is used both to look up the pool
                            // id and to update that same row after the reply.
                            final int position = baseViewHolder.getAdapterPosition();
                            String id = list.get(position).getRedPacketPoolId();
                            AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(BusinessCircleService.class).drawStoreRedPacketByRedPacketPool(id), new SimpleRetrofitCallback<SimpleResp<String>>() {
                                @Override
                                public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                                    super.onSuccess(call, response);
                                    // Success is judged by the response data being exactly the
                                    // string "true"; anything else shows the failure toast.
                                    if (response.getData().equals("true")) {
                                        ToastUtil.show(getActivity(),"领取成功");
                                        // Updating the status before rebinding lets the row redraw
                                        // with the claimed label, while the posted event tells
                                        // subscribers which position changed.
                                        list.get(position).setStatus("1");
                                        UpdateRedPacketEvent event = new UpdateRedPacketEvent();
                                        event.position = position;
                                        EventBus.getDefault().post(event);
                                        update();

                                    } else {
                                        ToastUtil.show(getActivity(),"领取失败");
                                    }
                                }

                                @Override
                                public void onError(Call<SimpleResp<String>> call, String errorCode, String msg) {
                                    super.onError(call, errorCode, msg);
                                    ToastUtil.show(getActivity(),"领取失败");

                                }
                            });
                        }
                    }
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);
    }

    private void update() {
        // Rebinding the same list makes the adapter redraw every row from the updated statuses.
        mAdapter.setNewData(list);
    }

    @OnClick(R.id.dialog_close_btn)
    public void close() {
        this.dismiss();
    }
}
