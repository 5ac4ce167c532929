/*
 * Lets the user view and edit a saved invoice. It picks the personal or enterprise form from the
 * "type" extra and hands that fragment the LifeOrderInvoice from the "invoice" extra. submission
 * is the NewInvoiceInterface callback: it takes an edited invoice and posts its fields to the
 * update endpoint, using the id saved in initialized. initialized must therefore run before any
 * submission, since it also creates apiService. Either way the screen closes: with RESULT_OK on
 * success, or after a failure toast otherwise.
 */
package com.belvabex.invoice;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.LifeOrderInvoice;
import com.belvabex.common.view.TitleBar;
import com.belvabex.invoice.fragment.EnterpriseInvoiceFragment;
import com.belvabex.invoice.fragment.PersonalInvoiceFragment;
import com.belvabex.invoice.interfaces.NewInvoiceInterface;
import com.belvabex.invoice.service.InvoiceService;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 描述：
 * 发票信息查看、修改的页面
 * 调用方法 intent 携带两个信息 分别是 type 1 - 是个人发票 其他 - 是企业发票
 * putExtra("invoice", LifeOrderInvoice) 要查看的发票
 * putExtra("type", type);
 *
 */
public class ViewInvoiceInfoActivity extends BaseActivity implements NewInvoiceInterface{

    @BindView(com.belvabex.update.R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.container)
    FrameLayout container;

    /**
     * Id of the invoice that opened the screen, read in initialized; submission sends this value
     * as "id" rather than any id on the invoice passed back to it.
     */
    private String id;
    private InvoiceService apiService;

    @Override
    protected void initialized() {
        titleBar.setTitle(R.string.invoice_information_title);
        apiService = RetrofitManager.createService(InvoiceService.class);
        // A missing "type" extra reads as -1, which opens the enterprise form, as does any value
        // other than PERSONAL_INVOICE.
        int type = getIntent().getIntExtra("type", -1);
        // The "invoice" extra is required: without it invoice is null and getId throws a
        // NullPointerException.
        LifeOrderInvoice invoice = (LifeOrderInvoice) getIntent().getSerializableExtra("invoice");
        id = invoice.getId();
        Bundle bundle = new Bundle();
        // The chosen fragment receives the invoice in its arguments under the key "data".
        bundle.putSerializable("data", invoice);
        if(InvoiceInfoActivity.PERSONAL_INVOICE == type){
            PersonalInvoiceFragment personalInvoiceFragment = new PersonalInvoiceFragment();
            personalInvoiceFragment.setArguments(bundle);
            // commitAllowingStateLoss lets the add go through even after state has been saved, at
            // the cost that the transaction can be lost if the activity is later restored.
            getSupportFragmentManager().beginTransaction().add(R.id.container, personalInvoiceFragment).commitAllowingStateLoss();
        }else {
            EnterpriseInvoiceFragment enterpriseInvoiceFragment = new EnterpriseInvoiceFragment();
            enterpriseInvoiceFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.container, enterpriseInvoiceFragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_invoice;
    }

    @Override
    public void submission(LifeOrderInvoice invoice) {
        // Retrofit's @FieldMap rejects null values, which is why each optional field is checked
        // first; invoiceType and id are put without a check, so both must be non-null.
        HashMap<String, String> params = new HashMap<>();
        params.put("invoiceType",invoice.getInvoiceType());
        if (invoice.getOrderId() != null){
            // The invoice's order id is sent under the form key "orgId".
            params.put("orgId",invoice.getOrderId());
        }
        if (invoice.getCompanyName() != null) {
            params.put("companyName", invoice.getCompanyName());
        }
        if (invoice.getTaxpayerNumber() != null) {
            params.put("taxpayerNumber", invoice.getTaxpayerNumber());
        }
        if (invoice.getRegisteredAddress() != null) {
            params.put("registeredAddress", invoice.getRegisteredAddress());
        }
        if (invoice.getRegisteredPhone() != null) {
            params.put("registeredPhone", invoice.getRegisteredPhone());
        }
        if (invoice.getBank() != null) {
            params.put("bank", invoice.getBank());
        }
        if (invoice.getBankAccount() != null) {
            params.put("bankAccount", invoice.getBankAccount());
        }
        if (invoice.getUserName() != null) {
            params.put("userName", invoice.getUserName());
        }
        if (invoice.getUserPhone() != null) {
            params.put("userPhone", invoice.getUserPhone());
        }
        if (invoice.getUserEmail() != null) {
            params.put("userEmail", invoice.getUserEmail());
        }
        if (invoice.getInvoiceTitle() != null) {
            params.put("invoiceTitle", invoice.getInvoiceTitle());
        }
        params.put("id",id);
        // The request runs asynchronously; the callbacks below run after submission has returned.
        AdvancedRetrofitHelper.enqueue(this, apiService.upDataInvoice(params), new SimpleRetrofitCallback<SimpleResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                super.onSuccess(call, response);
                ToastUtil.show(mContext, R.string.modification_submit_successfully);
                // setResult comes before finish so the caller sees RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onEnd(Call<SimpleResp<String>> call) {
                super.onEnd(call);
            }

            @Override
            public void onError(Call<SimpleResp<String>> call, String code, String msg) {
                super.onError(call, code, msg);
                // No result is set on this path, so the caller receives the default
                // RESULT_CANCELED.
                ToastUtil.show(mContext, R.string.modification_submit_failed);
                finish();
            }
        });
    }
}
