/*
 * Shows the details of one finance product and lets the user call its contact number. The product
 * id comes from the "manageProductId" intent extra, and initialized() sends a single request
 * through EnterpriseService. On success the callback fills the header views and keeps the contact
 * number in phone. It then builds two tabs, each backed by an EnterprisePolicyDetailFragment that
 * receives one text from the response, and reveals the phone view. Tapping that view dials
 * whatever number phone holds at that moment, so it depends on the response having arrived.
 */
package com.belvabex.allapp;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braberel.R;
import com.braberel.utils.StringUtils;
import com.belvabex.allapp.fragment.EnterprisePolicyDetailFragment;
import com.belvabex.allapp.resp.FinancialDetailsResp;
import com.belvabex.allapp.service.EnterpriseService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.life.home.CustomFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class EnterpriseFinancialDetailActivity extends BaseActivity {

    @BindView(R.id.sdv_bank_icon)
    SimpleDraweeView mSdvBankIcon;
    @BindView(R.id.tv_department_name)
    TextView mTvDepartmentName;
    @BindView(R.id.tv_tel)
    TextView mTvTel;
    @BindView(R.id.tv_department_address)
    TextView mTvDepartmentAddress;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tabs_loan)
    TabLayout mTabsLoan;
    @BindView(R.id.vp_loan)
    ViewPager mVpLoan;
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.ll_bank)
    LinearLayout llBank;
    /**
     * Created once in initialized() and used by getFinancialData(), so initialized() must run
     * before any request is made.
     */
    private EnterpriseService apiService;
    private String productId;
    /**
     * Tab titles, kept index-aligned with contentList so the adapter pairs title i with fragment
     * i.
     */
    private List<String> tittleList = new ArrayList<>();
    private List<Fragment> contentList = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;
    /**
     * Starts as an empty string and is only replaced inside onSuccess, so a tap before a
     * successful response passes this initial value to the dialer.
     */
    private String phone = "";

    @Override
    protected void initialized() {
        // Key must match the extra that FinancialDepartmentListActivity puts when one of its items
        // is clicked.
        productId = StringUtils.newString(getIntent().getStringExtra("manageProductId"));
        title.setTitle(getResources().getString(R.string.finance_detail));
        apiService = RetrofitManager.createService(EnterpriseService.class);
        getFinancialData();
    }

    @OnClick(R.id.tv_phone)
    public void onViewClicked() {
        new PhoneUtils(mContext).makeCall(StringUtils.newString(""), StringUtils.newString(phone));
    }

    private void getFinancialData() {
        AdvancedRetrofitHelper.enqueue(this, apiService.getFinanceProduct(productId), new SimpleRetrofitCallback<SimpleResp<FinancialDetailsResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<FinancialDetailsResp>> call, SimpleResp<FinancialDetailsResp> resp) {
                // Any exception while filling the views, for example a NullPointerException when
                // resp.getData() returns null, is caught and passed to onError with an empty error
                // code and the exception text.
                try {
                    phone = StringUtils.newString(resp.getData().getConnection());
                    mTvTel.setText("TEL:" + resp.getData().getConnection());
                    mSdvBankIcon.setImageURI(StringUtils.newString(resp.getData().getIcon()));
                    mTvDepartmentName.setText(resp.getData().getDepartmentName());
                    mTvDepartmentAddress.setText(resp.getData().getAddress());
                    // Titles and fragments are appended in the same order: index 0 is the steady
                    // tab showing getStable(), and index 1 is the cautious tab showing
                    // getCareful().
                    tittleList.add(getResources().getString(R.string.steady_finance));
                    tittleList.add(getResources().getString(R.string.cautious_finance));
                    contentList.add(EnterprisePolicyDetailFragment.newInstance(StringUtils.newString(resp.getData().getStable())));
                    contentList.add(EnterprisePolicyDetailFragment.newInstance(StringUtils.newString(resp.getData().getCareful())));
                    mAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), tittleList, contentList);
                    // The adapter is set before setupWithViewPager so the TabLayout can build its
                    // tabs from the pager's pages and titles.
                    mVpLoan.setAdapter(mAdapter);
                    mTabsLoan.setupWithViewPager(mVpLoan);
                    // The phone view is made visible here, after the response has filled the screen
                    // and phone has been assigned from it.
                    mTvPhone.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println(e.toString());
                    onError(call, "", e.toString());
                }
            }

            @Override
            public void onError(Call<SimpleResp<FinancialDetailsResp>> call, String errorCode, String errorMessage) {
                // Error handling is left entirely to the parent callback, and the screen keeps
                // whatever it showed before.
                super.onError(call, errorCode, errorMessage);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_detail;
    }
}
