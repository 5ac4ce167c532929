/*
 * Shows one loan product's bank department, with its icon, name, address, phone and two tabs of
 * loan content, liquidity and mortgage. initialized reads the product id from the LEND_PRODUCT_ID
 * extra, creates the service, sets the title and requests the product. The response fills the
 * header views, stores the phone number and builds the tab pager. Tapping the phone text dials the
 * stored number.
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
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braberel.R;
import com.braberel.utils.StringUtils;
import com.belvabex.allapp.fragment.EnterprisePolicyDetailFragment;
import com.belvabex.allapp.resp.LoanDetailsResp;
import com.belvabex.allapp.service.EnterpriseService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.life.home.CustomFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class BankLendDetailActivity extends BaseActivity {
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

    private FragmentPagerAdapter mAdapter;
    private List<String> tittleList = new ArrayList<>();
    private List<Fragment> contentList = new ArrayList<>();
    private EnterpriseService apiService;
    /**
     * Set when the response arrives, at the same point where mTvPhone is made visible.
     */
    private String phone;
    private String productId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_detail;
    }

    @Override
    protected void initialized() {
        // The id is passed through StringUtils.newString before it is used in the request.
        productId = StringUtils.newString(getIntent().getStringExtra(BankLendActivity.LEND_PRODUCT_ID));
        apiService = RetrofitManager.createService(EnterpriseService.class);
        title.setTitle(getResources().getString(R.string.loans_detail));
        getLendData();
    }

    @OnClick(R.id.tv_phone)
    public void onViewClicked() {
        // Dials the number stored from the last successful response.
        new PhoneUtils(mContext).makeCall(StringUtils.newString(""), StringUtils.newString(phone));
    }

    private void getLendData() {
        AdvancedRetrofitHelper.enqueue(this, apiService.getLendProduct(productId),
                new SimpleRetrofitCallback<SimpleResp<LoanDetailsResp>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<LoanDetailsResp>> call, SimpleResp<LoanDetailsResp> resp) {
                        super.onSuccess(call, resp);
                        try {
                            mTvPhone.setVisibility(View.VISIBLE);
                            phone = resp.getData().getConnection();
                            mTvTel.setText("TEL:" + resp.getData().getConnection());
                            mSdvBankIcon.setImageURI(StringUtils.newString(resp.getData().getIcon()));
                            mTvDepartmentName.setText(resp.getData().getDepartmentName());
                            mTvDepartmentAddress.setText(resp.getData().getAddress());
                            // Titles and fragments are paired by index: index 0 is liquidity loans
                            // with the float-money content, index 1 is mortgage loans with the
                            // mortgage content. Their order must stay matched.
                            tittleList.add(getResources().getString(R.string.liquidity_loans));
                            tittleList.add(getResources().getString(R.string.mortgage_loans));
                            contentList.add(EnterprisePolicyDetailFragment.newInstance(StringUtils.newString(resp.getData().getFloatMoneyLend())));
                            contentList.add(EnterprisePolicyDetailFragment.newInstance(StringUtils.newString(resp.getData().getMortgage())));
                            mAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), tittleList, contentList);
                            mVpLoan.setAdapter(mAdapter);
                            // Called after the adapter is set on the pager, so the tabs take their
                            // titles from that adapter.
                            mTabsLoan.setupWithViewPager(mVpLoan);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<LoanDetailsResp>> call, BaseResp resp) {
                        // Only delegates to the base callback's error handling.
                        super.onError(call, resp);
                    }
                });
    }
}
