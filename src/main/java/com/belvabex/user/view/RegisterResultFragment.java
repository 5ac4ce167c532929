/*
 * Shows a confirmation dialog with a name and an organization, and on confirm sends the
 * registration parameters given to newInstance to one of two UserService calls. newInstance packs
 * the map and the flags into the arguments bundle. onCreateDialog inflates and binds the layout,
 * fills both text views and reads isQrCode, and ok uses that flag to pick the request. A response
 * with status "100" stores any non-empty token and alias and posts an AutoLoginEvent carrying
 * isComplete. Any other status shows the response message as a toast.
 */
package com.belvabex.user.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.event.AutoLoginEvent;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.user.api.UserService;
import com.belvabex.user.entity.LoginResp;

import java.io.Serializable;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class RegisterResultFragment extends DialogFragment {

    @BindView(R.layout.choose_list_item_)
    TextView name;
    @BindView(com.belvabex.user.R.layout.common_two_choose_view)
    TextView org;

    /**
     * Read from the arguments in onCreateDialog, so it holds the caller's value only after the
     * dialog has been created.
     */
    boolean isQrCode = false;

    public static RegisterResultFragment newInstance(Map<String, String> ret, String name,String org, boolean isQrCode,boolean isComplete) {

        RegisterResultFragment fragment = new RegisterResultFragment();
        Bundle bundle = new Bundle();
        // The map is stored as Serializable, so the caller must pass a serializable Map
        // implementation such as HashMap.
        bundle.putSerializable("params", (Serializable) ret);
        bundle.putString("name", name);
        bundle.putBoolean("isComplete", isComplete);
        bundle.putString("org", org);
        bundle.putBoolean("isQrCode", isQrCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), com.belvabex.user.R.style.DialogStyle);
        View view = LayoutInflater.from(getContext()).inflate(com.belvabex.user.R.layout.user_register_result_fragment, null);
        // Binding must happen before name and org are used below.
        ButterKnife.bind(this,view);
        name.setText(getArguments().getString("name"));
        org.setText(getArguments().getString("org"));
        isQrCode = getArguments().getBoolean("isQrCode",false);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Centers the dialog window on screen.
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        return dialog;
    }

    @OnClick(com.belvabex.user.R.id.cancel)
    public void cancel(){
        dismiss();
    }

    @OnClick(com.belvabex.user.R.id.ok)
    public void ok(){
        // Reads back the same map that newInstance stored in the arguments.
        Map ret = (Map)getArguments().getSerializable("params");
        Call<LoginResp> perfect;
        if(isQrCode){
            perfect = RetrofitManager.createService(UserService.class).userRegisterApplyOrgQrCode(ret);
        }else{
            // Only the non-QR path adds role "1" to the parameters before calling
            // perfectOwnerInfo.
            ret.put("role","1");
            perfect = RetrofitManager.createService(UserService.class).perfectOwnerInfo(ret);
        }
        AdvancedRetrofitHelper.enqueue(this, perfect, new SimpleRetrofitCallback<LoginResp>() {
            @Override
            public void onSuccess(Call<LoginResp> call, LoginResp resp) {
                super.onSuccess(call, resp);
                // Only status "100" counts as success; any other status shows the server's message
                // instead.
                if ("100".equals(resp.getStatus())) {
                    if (resp.getData() != null) {
                        // A null or empty token or alias leaves the stored value unchanged.
                        if (!TextUtils.isEmpty(resp.getData().token))
                            PreferenceUtils.putToken(resp.getData().token);
                        if (!TextUtils.isEmpty(resp.getData().alias))
                            PreferenceUtils.putAlias(resp.getData().alias);
                    }
                    // isComplete passes unchanged from newInstance to the event's subscribers.
                    AutoLoginEvent  event = new AutoLoginEvent(getArguments().getBoolean("isComplete"));
                    EventBus.getDefault().post(event);
                } else {
                    ToastUtil.show(getContext(), resp.getMsg());
                }
            }
        });
    }
}
