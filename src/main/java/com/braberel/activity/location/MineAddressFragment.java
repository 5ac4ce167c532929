/*
 * Bottom-sheet dialog offering edit, delete, set-as-default or cancel for one receiver address.
 * newInstance() packs the address and its organization flag into the arguments. onCreateDialog()
 * binds the views, reads the address back into item, and shows the community or the normal button
 * group. A successful delete or default change posts EditMyReceiverAddressEvent so
 * MineAddressActivity reloads its list. edit, del and cancel close the sheet at once, while change
 * closes it only on success.
 */
package com.braberel.activity.location;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.R;
import com.braberel.listen.MyDialogOnClickListener;
import com.braberel.net.service.HouseService;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.dlg.DialogBuilder;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.utils.ArouterUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class MineAddressFragment extends DialogFragment {


    /**
     * Argument key for the organization flag, which picks the button group shown.
     */
    public static final String IS_COMMUNITY = "IS_COMMUNITY";
    /**
     * Argument key for the address itself, which must be Serializable to go into the Bundle.
     */
    public static final String MyReceiverAddress = "MyReceiverAddress";
    @BindView(R.id.normal_layout)
    LinearLayout mNormalLayout;
    @BindView(R.id.community_layout)
    LinearLayout mCommunityLayout;
    /**
     * Set in onCreateDialog(). The click handlers read it, so they depend on the dialog having
     * been created.
     */
    private MyReceiverAddress item;

    public static MineAddressFragment newInstance(MyReceiverAddress address) {
        MineAddressFragment fragment = new MineAddressFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_COMMUNITY, address.isOrgAddress());
        args.putSerializable(MyReceiverAddress, address);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The fragment builds its own Dialog with DialogStyle and the inflated layout instead of
        // supplying a content view.
        Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mine_address_fragment, null);
        // Binding has to come before the visibility calls below, which use the two bound layouts.
        ButterKnife.bind(this, view);
        item = (MyReceiverAddress) getArguments().getSerializable(MyReceiverAddress);
        boolean isCommunity = getArguments().getBoolean(IS_COMMUNITY);

        // Organization addresses show community_layout and hide normal_layout; other addresses do
        // the reverse.
        mNormalLayout.setVisibility(isCommunity ? View.GONE : View.VISIBLE);
        mCommunityLayout.setVisibility(isCommunity ? View.VISIBLE : View.GONE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // BOTTOM gravity with MATCH_PARENT width pins the dialog to the bottom edge at full screen
        // width.
        params.gravity = Gravity.BOTTOM;
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return dialog;
    }

    @OnClick(com.braberel.R.id.edit)
    public void edit() {
        Bundle bundle = new Bundle();
        // Opens the same screen as the activity's add button, but passes the current address under
        // addressInfo.
        bundle.putSerializable("addressInfo", item);
        ArouterUtils.startActivity("/uama_main/MyReceiverAddressAddActivity", bundle);
        dismiss();
    }

    @OnClick(com.braberel.R.id.del)
    public void del() {
        // Taken before dismiss() so the toasts in the request callbacks still have a context after
        // the fragment leaves its activity.
        final Context appContext = getContext().getApplicationContext();
        // The sheet closes first, and the confirmation dialog is shown on the activity in its
        // place.
        dismiss();
        DialogBuilder.showDialog(getActivity(), getString(R.string.tips), getString(R.string.location_sure_del_address),
                getActivity().getString(R.string.common_confirm), new MyDialogOnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The delete request is sent only from the confirm button; the cancel
                        // button just closes the confirmation dialog.
                        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(HouseService.class)
                                .removeReceiveAddr(item.getAddrId()), new SimpleRetrofitCallback<BaseResp>() {
                            @Override
                            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                                super.onSuccess(call, response);
                                ToastUtil.show(appContext, R.string.delete_success);
                                // Reaches MineAddressActivity.onDataSynEvent, which reloads the
                                // list without the deleted address.
                                EventBus.getDefault().post(new EventUtils.EditMyReceiverAddressEvent());
                                dismiss();
                            }

                            @Override
                            public void onError(Call<BaseResp> call, String code, String message) {
                                super.onError(call, code, message);
                                ToastUtil.show(appContext, message);
                            }
                        });
                    }
                }, getString(R.string.common_cancel), new MyDialogOnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }
        );
    }

    @OnClick(com.braberel.R.id.change)
    public void change() {
        // Local community data and events change only on success. On error the sheet stays open
        // and the server's message is shown.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class)
                        .updateDefaultAddress(item.getOrgId(), item.getHouseId()),
                new SimpleRetrofitCallback<BaseResp>() {
                    // These overrides do not call super, so SimpleRetrofitCallback's own end and
                    // error handling does not run for this request.
                    @Override
                    public void onEnd(Call<BaseResp> call) {

                    }

                    @Override
                    public void onError(Call<BaseResp> call, String code, String message) {
                        ToastUtil.show(getContext(), message);
                    }

                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        String oldCommunityId = item.getCommunityId();
                        ToastUtil.show(getContext(), com.braberel.R.string.location_change_ok);
                        // The stored community is updated from this address's community, house and
                        // organization before either event is posted.
                        DataConstants.updateCommunity(oldCommunityId, item.getCommunityName(), item.getHouseId(), item.getOrgId());
                        EventBus.getDefault().post(new EventUtils.EditMyReceiverAddressEvent());
                        // EditMyReceiverAddressEvent reloads MineAddressActivity, while
                        // ChangeUserOrgAddress goes to any other subscriber of the organization
                        // change.
                        EventBus.getDefault().post(new EventUtils.ChangeUserOrgAddress());
                        dismiss();
                    }
                });
    }

    @OnClick(com.braberel.R.id.cancel)
    public void cancel() {
        // Closes the sheet without sending any request.
        dismiss();
    }
}
