/*
 * Lets a user search resumes by keyword for the organization passed in the orgId extra, shows the
 * results page by page, and lets them mark a resume as not matching or pay its reward from the
 * organization balance. initialized wires the list and the keyboard search action, then asks
 * whether the organization has a payment password. search fills dataList, and setData draws each
 * row and attaches its click handlers. Paying goes through requestBalance, which reads the row
 * stored in resumeBean, compares the balance with the reward, then asks for the password.
 */
package com.braberel.activity.server.headhunter;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.arraytype.ListUtils;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.datatype.StringUtils;
import com.braberel.view.PromptBuilderDialog;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.MoneyPayResultInfo;
import com.belvabex.common.entity.ResumeBean;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.net.CommonService;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.SecureUtils;
import com.belvabex.common.utils.StatusBarCompat;
import com.belvabex.common.utils.TipAlertDialog;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.SimpleDividerItemDecoration;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.organization.mine.di.AccountInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 简历自选搜索页
 *
 */
public class ResumeSearchActivity extends BaseActivity {

  @BindView(R.id.iv_search_hint)
  ImageView ivSearchHint;
  @BindView(R.id.et_job_search)
  EditText etJobSearch;
  @BindView(R.id.rcv_job_search)
  RefreshRecyclerView rcvJobSearch;
  @BindView(R.id.empty_view)
  LoadView emptyView;

  /**
   * Next page to request. A keyboard search resets it to 1, and it goes up by one after each page
   * that returns a result list.
   */
  private int curPage;
  private String orgId;
  /**
   * Keyword of the current query. Load-more reuses it, so paging continues the same search until
   * the user submits a new one.
   */
  private String key;
  /**
   * The adapter draws from this list directly, so changes show only after
   * rcvJobSearch.notifyData().
   */
  private List<ResumeBean> dataList;
  private ServiceService serviceService;
  /**
   * Row whose pay button was tapped last. requestBalance and its nested callbacks read this field,
   * so it must be set before that call.
   */
  private ResumeBean resumeBean;
  /**
   * Balance from the latest getOrgMoney response. It is 0 when the value is missing, unparsable or
   * the request failed, and it is also sent with the payment request.
   */
  private double balance;
  /**
   * Stays false until the checkOrgHasPayPassword response arrives, so a pay tap before then gets
   * the no-password tip.
   */
  private boolean orgHasPayPassword;
  /**
   * Set after a successful disable, and onBackPressed turns it into result code 1992.
   */
  private boolean isEdited;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_resume_search;
  }

  @Override
  protected void initialized() {
    orgId = getIntent().getStringExtra("orgId");
    StatusBarCompat.compat(this, ContextCompat.getColor(this, R.color.search_gray));
    dataList = new ArrayList<>();
    serviceService = RetrofitManager.createService(ServiceService.class);
    rcvJobSearch.setLayoutManager(new RefreshLinearLayoutManager(this));
    // Each row is drawn by setData with its holder, item and adapter position.
    rcvJobSearch.setAdapter(new RecycleCommonAdapter<ResumeBean>(this, dataList, R.layout.resume_valid_item) {
      @Override
      public void convert(RecycleCommonViewHolder holder, ResumeBean item, int position) {
        ResumeSearchActivity.this.setData(holder, item, position);
      }
    });
    // Load-more requests the page held in curPage with the same key.
    rcvJobSearch.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
      @Override
      public void onLoadMore() {
        search();
      }
    });
    etJobSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action starts a new query from page 1. Returning false leaves the event
        // unconsumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          curPage = 1;
          key = etJobSearch.getText().toString();
          search();
        }
        return false;
      }
    });
    rcvJobSearch.addItemDecoration(new SimpleDividerItemDecoration(mContext));
    // Fetched once at start so requestBalance can decide without waiting for another request.
    checkOrgHasPayPassword();
  }

  private void search() {
    // No request is sent for a null or empty key, which also stops load-more before any search has
    // been made.
    if (TextUtils.isEmpty(key)) {
      return;
    }
    if (DataConstants.getCurrentUser() == null) { return; }
    ProgressDialogUtils.showProgress(this);
    // Requests 20 items per page for key, orgId and curPage.
    AdvancedRetrofitHelper.enqueue(this, serviceService.getResumeList(key, orgId, curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<ResumeBean>>() {
      @Override
      public void onSuccess(Call<SimplePagedListResp<ResumeBean>> call, SimplePagedListResp<ResumeBean> response) {
        ProgressDialogUtils.cancelProgress();
        rcvJobSearch.loadMoreComplete();
        if (response.getData() != null && response.getData().getResultList() != null) {
          // A first page replaces earlier results, and later pages are appended.
          if (curPage == 1) { dataList.clear(); }
          // Without page info, further loading is turned off. Otherwise the server's hasMore flag
          // decides.
          if (response.getData().getPageResult() == null) {
            rcvJobSearch.setCanLoadMore(false);
          } else {
            rcvJobSearch.setCanLoadMore(response.getData().getPageResult().isHasMore());
          }
          dataList.addAll(response.getData().getResultList());
          // The counter advances only when a list arrives, so an error or empty body retries the
          // same page on the next load-more. For example, after pages 1 and 2 succeed, curPage is
          // 3.
          curPage++;
          rcvJobSearch.notifyData();
        }
        // The empty view reflects all of dataList, so a failed later page still shows the rows
        // already loaded.
        if (!ListUtils.hasData(dataList)) {
          emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.search_none);
        } else {
          emptyView.loadComplete();
        }
      }

      @Override
      public void onError(Call<SimplePagedListResp<ResumeBean>> call, String code, String message) {
        ProgressDialogUtils.cancelProgress();
        rcvJobSearch.loadMoreComplete();
        if (!ListUtils.hasData(dataList)) {
          emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.search_none);
        } else {
          emptyView.loadComplete();
        }
      }
    });
  }

  private void setData(RecycleCommonViewHolder holder, final ResumeBean item, int position) {
    // orderStatus 0 fills rl_valid_group and hides the invalid group and its hint heading.
    if (item.getOrderStatus() == 0) {
      holder.setText(R.id.resume_valid_name, item.getPositionName()).setText(R.id.resume_valid_money, item.getSalary()).setText(R.id.resume_valid_candidate, item.getName())
        .setText(R.id.resume_valid_work, item.getJobLife() + getString(R.string.year)).setText(R.id.resume_valid_major, item.getMajor())
        .setText(R.id.resume_valid_referrer, getString(R.string.referrer) + item.getRecommendName())
        .setText(R.id.resume_valid_referrer_money, String.format(getString(R.string.award_count), item.getReward())).setViewVisible(R.id.ll_invalid_group, false)
        .setViewVisible(R.id.rl_valid_group, true).setViewVisible(R.id.rl_invalid_hint_group, false);
      // actionType chooses the right side of the row. 0 and unlisted values show the action
      // buttons. 1 (set after a disable) and 2 (set after a payment) make the buttons invisible
      // but keep their space, and show the matching status image.
      switch (item.getActionType()) {
        case 0:
          holder.getView(R.id.rl_action_group).setVisibility(View.VISIBLE);
          holder.getView(R.id.iv_resume_status).setVisibility(View.GONE);
          break;
        case 1:
          holder.getView(R.id.rl_action_group).setVisibility(View.INVISIBLE);
          holder.getView(R.id.iv_resume_status).setVisibility(View.VISIBLE);
          holder.getView(R.id.iv_resume_status).setBackgroundResource(R.mipmap.resume_un_match);
          break;
        case 2:
          holder.getView(R.id.rl_action_group).setVisibility(View.INVISIBLE);
          holder.getView(R.id.iv_resume_status).setVisibility(View.VISIBLE);
          holder.getView(R.id.iv_resume_status).setBackgroundResource(R.mipmap.resume_pay);
          break;
        default:
          holder.getView(R.id.rl_action_group).setVisibility(View.VISIBLE);
          holder.getView(R.id.iv_resume_status).setVisibility(View.GONE);
          break;
      }
    } else if (item.getOrderStatus() == 1 || item.getOrderStatus() == 2) {
      holder.setText(R.id.resume_invalid_referrer, item.getRecommendName()).setText(R.id.resume_invalid_candidate, item.getName())
        .setText(R.id.resume_invalid_money, item.getReward() + getString(R.string.china_money_yuan))
          .setViewVisible(R.id.ll_invalid_group, true).setViewVisible(R.id.rl_valid_group, false);
      // The hint heading shows only on the first row of a run of status 1 or 2 rows, where that
      // run starts the list or follows a status 0 row. For statuses [0, 1, 2], only index 1 shows
      // it.
      if (position == 0) {
        holder.setViewVisible(R.id.rl_invalid_hint_group, true);
      } else {
        if (dataList.get(position - 1).getOrderStatus() == 0) {
          holder.setViewVisible(R.id.rl_invalid_hint_group, true);
        } else {
          holder.setViewVisible(R.id.rl_invalid_hint_group, false);
        }
      }
    }
    holder.setOnItemClickListener(new OnRecycleItemClickListener() {
      @Override
      public void itemClick() {
        // Rows with orderStatus 1 or 2, or with any actionType other than 0, do not open.
        // Otherwise ResumeDetailActivity receives the resume id under "ID".
        if (item.getOrderStatus() == 1 || item.getOrderStatus() == 2 || item.getActionType() != 0) { return; }
        Intent intent = new Intent(ResumeSearchActivity.this, ResumeDetailActivity.class);
        intent.putExtra("ID", item.getResumeId());
        startActivity(intent);
      }
    });
    // The not-matching button asks for confirmation first, and only the dialog's success callback
    // calls disable.
    holder.getView(R.id.tv_un_matching).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        TipAlertDialog.showTip(mContext, null, getString(R.string.resume_not_match), new SuccessListener() {
          @Override
          public void success() {
            disable(item);
          }
        });
      }
    });
    holder.getView(R.id.tv_valid_pay).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Stored before requestBalance because the balance and payment callbacks read this field
        // rather than a parameter.
        resumeBean = item;
        requestBalance();
      }
    });
  }

  /**
   * Disables the resume on the server using getId rather than getResumeId. On success the row
   * switches to actionType 1 and isEdited is set. An error only closes the progress dialog.
   */
  private void disable(final ResumeBean resumeBean) {
    ProgressDialogUtils.showProgress(mContext);
    AdvancedRetrofitHelper.enqueue(this, serviceService.disableResume(resumeBean.getId()), new SimpleRetrofitCallback<BaseResp>() {
      @Override
      public void onSuccess(Call<BaseResp> call, BaseResp response) {
        ProgressDialogUtils.cancelProgress();
        resumeBean.setActionType(1);
        rcvJobSearch.notifyData();
        isEdited = true;
      }

      @Override
      public void onError(Call<BaseResp> call, String code, String message) {
        ProgressDialogUtils.cancelProgress();
      }
    });
  }

  @OnClick(R.id.tv_cancel_search)
  public void onViewClicked() {
    onBackPressed();
  }

  @Override
  public void onBackPressed() {
    // The result is set only after a disable, and finish is called without super.onBackPressed.
    if (isEdited) { setResult(1992); }
    finish();
  }

  /**
   * 检查企业是否有支付密码
   */
  private void checkOrgHasPayPassword() {
    // orgHasPayPassword changes only in onSuccess with non-null data, so a failed or empty
    // response leaves it false.
    AdvancedRetrofitHelper.enqueue(this, serviceService.getOrgAccountHome(orgId), new SimpleRetrofitCallback<SimpleResp<AccountInfo>>() {
      @Override
      public void onSuccess(Call<SimpleResp<AccountInfo>> call, SimpleResp<AccountInfo> response) {
        super.onSuccess(call, response);
        if (response == null || response.getData() == null) { return; }
        orgHasPayPassword = response.getData().getOrgSetPaymentPassword();
      }
    });
  }

  /**
   * 向后台请求企业余额
   */
  public void requestBalance() {
    // Without a payment password, the flow stops at a tip before any network call.
    if (!orgHasPayPassword) {
      TipAlertDialog.showTip(this, getString(R.string.no_pay_password), getString(R.string.i_know), getString(R.string.resume_pay_no_password));
      return;
    }
    ProgressDialogUtils.showProgress(mContext, getString(R.string.paying));
    AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(CommonService.class).getOrgMoney(orgId), new SimpleRetrofitCallback<SimpleResp<String>>() {
      @Override
      public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
        try {
          // Missing or unparsable balance text counts as 0.
          balance = Double.parseDouble(response.getData());
        } catch (NumberFormatException | NullPointerException e) {
          balance = 0d;
        }
        int reward;
        // A reward that does not parse as a whole number counts as 0. For example, "12.5" becomes
        // 0 and passes the check whenever balance is at least 0.
        try {
          reward = Integer.parseInt(resumeBean.getReward());
        } catch (Exception e) {
          reward = 0;
        }
        // Example: a balance of 150.5 and a reward of 200 give the shortage tip, while a balance
        // of 300 opens the password dialog.
        if (balance < reward) {
          ProgressDialogUtils.cancelProgress();
          TipAlertDialog.showTip(ResumeSearchActivity.this, getString(R.string.no_pay_org_enough_money), getString(R.string.i_know), getString(R.string.resume_pay_no_money));
        } else {
          ProgressDialogUtils.cancelProgress();
          MessageDialog.showPasswordDialog(mContext, "", false, new MessageDialog.DialogPasswordCompeletedListener() {
            @Override
            public void confirm(int isSuccess, String errMsg) {
              // Only isSuccess 0 continues. The errMsg text is joined with Constants.KEY and
              // hashed by SecureUtils.getSHA, then sent with the balance formatted by
              // StringUtils.doubleToString, the reward and the resume id.
              if (isSuccess == 0) {
                ProgressDialogUtils.showProgress(mContext, getString(R.string.paying));
                AdvancedRetrofitHelper.enqueue(mContext, serviceService.resumePayByBalance(SecureUtils.getSHA(errMsg + Constants.KEY), StringUtils.doubleToString(balance), String.valueOf(resumeBean.getReward()), resumeBean.getId()), new SimpleRetrofitCallback<SimpleResp<MoneyPayResultInfo>>() {
                  @Override
                  public void onSuccess(Call<SimpleResp<MoneyPayResultInfo>> call, SimpleResp<MoneyPayResultInfo> response) {
                    super.onSuccess(call, response);
                    if (response == null || response.getData() == null) { return; }
                    // Any status other than 1 shows the server's getPasswordWrongMsg text. Status
                    // 1 sets actionType 2 so the row shows the resume_pay image.
                    if (response.getData().getStatus() != 1) {
                      new PromptBuilderDialog(mContext).setContent(response.getData().getPasswordWrongMsg()).setPositive(R.string.i_know).show();
                    } else {
                      resumeBean.setActionType(2);
                      rcvJobSearch.notifyData();
                    }
                  }

                  @Override
                  public void onError(Call<SimpleResp<MoneyPayResultInfo>> call, BaseResp response) {
                    // A failed payment only adds a toast, and the row keeps its current
                    // actionType.
                    super.onError(call, response);
                    ToastUtil.show(mContext, R.string.checkout_counter_on_alipay_failure);
                  }

                  @Override
                  public void onEnd(Call<SimpleResp<MoneyPayResultInfo>> call) {
                    super.onEnd(call);
                    // This closes the progress dialog opened before the payment request, on
                    // success and error alike.
                    ProgressDialogUtils.cancelProgress();
                  }
                });
              }
            }
          });
        }
      }

      @Override
      public void onError(Call<SimpleResp<String>> call, BaseResp response) {
        // A failed balance request sets balance to 0 and ends the flow without showing a dialog.
        balance = 0d;
        ProgressDialogUtils.cancelProgress();
      }
    });
  }

}
