/*
 * Shows a centered, full-width dialog where the user types a report reason for a house and
 * organization, then sends it to doOrgComplaint. newInstance stores both ids in the fragment
 * arguments, and report reads them back when it builds the Form body. A blank reason only shows a
 * toast. A successful request closes the dialog, and an error shows the server message while the
 * dialog stays open.
 */
package com.braberel.activity.location;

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
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.net.service.OrderService;
import com.braberel.uamautil.common.ToastUtil;

import retrofit2.Call;

public class MineReportFragment extends DialogFragment {

    /**
     * Filled when onCreateDialog binds the inflated view; before that it is null.
     */
    @BindView(R.id.report)
    EditText mReportView;

    /**
     * Keeps the ids in the arguments Bundle, which Android restores when it recreates the
     * fragment, so report always reads them from getArguments.
     */
    public static MineReportFragment newInstance(final String houseId, final String orgId) {
        MineReportFragment fragment = new MineReportFragment();
        Bundle bundle = new Bundle();
        bundle.putString("houseId", houseId);
        bundle.putString("orgId", orgId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mine_address_report_fragment, null);
        // Binding has to come before the dialog is shown, because the report and cancel clicks are
        // wired by this call.
        ButterKnife.bind(this, view);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The dialog spans the full width and is centered vertically.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }

    @OnClick(R.id.report_ok)
    public void report() {
        // The text is trimmed, so a reason made only of spaces counts as empty and no request is
        // sent.
        String reportReason = mReportView.getText().toString().trim();
        if (TextUtils.isEmpty(reportReason)) {
            ToastUtil.show(getActivity(), R.string.input_report_reason);
            return;
        }
        Form form = new Form();
        // getArguments is non-null only when the fragment was created through newInstance.
        form.houseId = getArguments().getString("houseId");
        form.orgId = getArguments().getString("orgId");
        form.reportReason = reportReason;
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(OrderService.class).doOrgComplaint(form), new SimpleRetrofitCallback<SimpleResp>() {
            @Override
            public void onSuccess(final Call<SimpleResp> call, final SimpleResp response) {
                ToastUtil.show(getContext(), R.string.report_success);
                // The dialog closes only on success; on error the typed reason stays so the user
                // can try again.
                dismiss();
            }

            @Override
            public void onError(Call<SimpleResp> call, String errorCode, String msg) {
                ToastUtil.show(getContext(), msg);
            }
        });
    }

    @OnClick(R.id.report_cancel)
    public void cancel() {
        dismiss();
    }

    /**
     * The request body, holding the two ids from the arguments and the trimmed reason.
     */
    public class Form {
        String houseId;
        String orgId;
        String reportReason;
    }

}
