/*
 * Lists the resumes recommended for one organization, page by page, and lets the user mark a
 * resume as unmatched or pay its reward from the organization balance. initialized builds the
 * adapter over dataList, starts checkOrgHasPayPassword and calls onRefresh; getResumeList loads
 * pages into dataList, and setData renders each row from its orderStatus and actionType. Paying
 * runs requestBalance, then a password dialog, then the payment call, with the tapped bean shared
 * through resumeBean. A successful unmatch or payment updates that bean's actionType and redraws
 * the rows, and returning from the search screen with result 1992 reloads the list.
 */
package com.braberel.activity.server.headhunter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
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
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.entity.MoneyPayResultInfo;
import com.belvabex.common.entity.ResumeBean;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.net.CommonService;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.SecureUtils;
import com.belvabex.common.utils.TipAlertDialog;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.organization.mine.di.AccountInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 微猎-简历页面
 */

public class ResumeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swf_resume)
    SwipeRefreshLayout swfResume;
    @BindView(R.id.rcv_resume)
    RefreshRecyclerView rcvResume;
    @BindView(R.id.empty_view)
    LoadView emptyView;
    @BindView(R.id.fl_search)
    TextView flSearch;

    /**
     * Organization id from the arguments bundle; it scopes the list, the balance, the account
     * check and the search screen.
     */
    private String orgId;
    /**
     * Next page to request; onRefresh resets it to 1, and each successful response that carries a
     * result list advances it by one.
     */
    private int curPage;
    private ServiceService serviceService;
    private List<ResumeBean> dataList;
    /**
     * Latest parsed organization balance, which is also sent with the payment request.
     */
    private double balance;
    /**
     * The row whose pay button was tapped last; the balance and payment callbacks read this field
     * at the time they run.
     */
    private ResumeBean resumeBean;
    /**
     * False until checkOrgHasPayPassword's response sets it, so a pay tap before then shows the
     * no-password tip.
     */
    private boolean orgHasPayPassword;

    /**
     * Callers create the fragment here so that orgId travels in the arguments bundle that
     * initialized reads.
     */
    public static ResumeFragment newInstance(String orgId) {
        ResumeFragment fragment = new ResumeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orgId", orgId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_resume;
    }

    @Override
    protected void initialized() {

        if (getArguments() != null) {
            orgId = getArguments().getString("orgId");
        }

        // The adapter is built over this list; rows are redrawn by rcvResume.notifyData after it
        // changes, and setData also looks back into it by position.
        dataList = new ArrayList<>();
        swfResume.setOnRefreshListener(this);
        rcvResume.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        rcvResume.setAdapter(new RecycleCommonAdapter<ResumeBean>(getContext(), dataList, R.layout.resume_valid_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, ResumeBean bean, int i) {
                setData(holder, bean, i);
            }
        });
        // Scrolling to the end asks for curPage, which already points one past the last page
        // loaded.
        rcvResume.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getResumeList();
            }
        });
        serviceService = RetrofitManager.createService(ServiceService.class);
        checkOrgHasPayPassword();

        // onRefresh performs the first load after the 100 ms delay it schedules.
        onRefresh();
    }

    private void setData(RecycleCommonViewHolder holder, final ResumeBean item, int position) {
        // orderStatus 0 uses the valid layout with the candidate's details, while statuses 1 and 2
        // use the compact invalid layout; for valid rows the actionType switch then chooses
        // between action buttons and a status icon.
        if (item.getOrderStatus() == 0) {
            holder.setText(R.id.resume_valid_name, item.getPositionName())
                    .setText(R.id.resume_valid_money, item.getSalary())
                    .setText(R.id.resume_valid_candidate, item.getName())
                    .setText(R.id.resume_valid_work, item.getJobLife() + getString(R.string.year))
                    .setText(R.id.resume_valid_major, item.getMajor())
                    .setText(R.id.resume_valid_referrer, getString(R.string.referrer) + item.getRecommendName())
                    .setText(R.id.resume_valid_referrer_money, String.format(getString(R.string.award_count), item.getReward()))
                    .setViewVisible(R.id.ll_invalid_group, false)
                    .setViewVisible(R.id.rl_valid_group, true)
                    .setViewVisible(R.id.rl_invalid_hint_group, false);
            // Values 0 and unknown show the unmatch and pay actions. Value 1 (set by disable) and
            // value 2 (set after payment) hide the actions with INVISIBLE, which keeps their
            // space, and show the matching status icon.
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
            holder.setText(R.id.resume_invalid_referrer, item.getRecommendName())
                    .setText(R.id.resume_invalid_candidate, item.getName())
                    .setText(R.id.resume_invalid_money, item.getReward() + getString(R.string.china_money_yuan))
                    .setViewVisible(R.id.ll_invalid_group, true)
                    .setViewVisible(R.id.rl_valid_group, false);

            // The invalid hint header appears only above the first invalid row that follows a
            // valid one, or at the top. For orderStatus values 0, 0, 1, 2 it shows at position 2
            // only.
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

        // Tapping a row opens the detail screen only for a valid row whose actions are still open;
        // unmatched, paid and invalid rows ignore the tap.
        holder.setOnItemClickListener(new OnRecycleItemClickListener() {
            @Override
            public void itemClick() {
                if (item.getOrderStatus() == 1 || item.getOrderStatus() == 2) {
                    return;
                }
                if (item.getActionType() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString(ResumeDetailActivity.ID, item.getResumeId());
                    ArouterUtils.startActivity("/uama_main/ResumeDetailActivity", bundle);
                }
            }
        });
        // Unmatching asks for confirmation first; only the dialog's success callback calls
        // disable.
        holder.getView(R.id.tv_un_matching).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TipAlertDialog.showTip(mContext, null, null, getString(R.string.resume_not_match), new SuccessListener() {
                    @Override
                    public void success() {
                        disable(item);
                    }
                });
            }
        });
        holder.getView(R.id.tv_valid_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored in the field because requestBalance takes no argument and its nested
                // callbacks need the bean.
                resumeBean = item;
                requestBalance();
            }
        });
    }

    @OnClick(R.id.fl_search)
    public void onViewClicked() {
        Intent intent = new Intent(getContext(), ResumeSearchActivity.class);
        intent.putExtra("orgId", orgId);
        // Request code 1991 pairs with the check in onActivityResult.
        startActivityForResult(intent, 1991);
    }

    @Override
    public void onRefresh() {
        // The spinner, the reset to page 1 and the request all happen after a 100 ms delay rather
        // than at once.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                swfResume.setRefreshing(true);
                curPage = 1;
                getResumeList();
            }
        });
    }

    private void getResumeList() {
        // Requests page curPage for orgId with 20 items per page.
        AdvancedRetrofitHelper.enqueue(this, serviceService.getResumeList(null, orgId, curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<ResumeBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<ResumeBean>> call, SimplePagedListResp<ResumeBean> resp) {
                // Both spinners stop before the data check, so they stop even when the response
                // carries no list.
                swfResume.setRefreshing(false);
                rcvResume.loadMoreComplete();
                if (resp.getData() != null && resp.getData().getResultList() != null) {
                    // Page 1 replaces the list, so a refresh drops the old rows; later pages
                    // append to it.
                    if (curPage == 1) {
                        dataList.clear();
                    }
                    // Without paging info, load-more is turned off; otherwise it follows the
                    // server's hasMore flag.
                    if (resp.getData().getPageResult() == null) {
                        rcvResume.setCanLoadMore(false);
                    } else {
                        rcvResume.setCanLoadMore(resp.getData().getPageResult().isHasMore());
                    }
                    dataList.addAll(resp.getData().getResultList());
                    curPage++;
                    rcvResume.notifyData();
                }
                // The empty view reflects the whole list, not this page, so an empty later page
                // keeps the existing rows visible.
                if (!ListUtils.hasData(dataList)) {
                    emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_resume);
                } else {
                    emptyView.loadComplete();
                }

            }

            @Override
            public void onError(Call<SimplePagedListResp<ResumeBean>> call, String errorCode, String errorMessage) {
                swfResume.setRefreshing(false);
                rcvResume.loadMoreComplete();
                // A failed request leaves curPage and dataList unchanged, so the next load-more
                // asks for the same page again.
                if (!ListUtils.hasData(dataList)) {
                    emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_resume);
                } else {
                    emptyView.loadComplete();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result from the search screen leaves the list as it is.
        if (requestCode == 1991 && resultCode == 1992) {
            onRefresh();
        }
    }

    //标记为不匹配
    private void disable(final ResumeBean resumeBean) {
        // The progress dialog closes in both callbacks; on failure the row keeps its actions.
        ProgressDialogUtils.showProgress(getContext());

        AdvancedRetrofitHelper.enqueue(this, serviceService.disableResume(resumeBean.getId()), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                ProgressDialogUtils.cancelProgress();
                // Updating the bean in place and redrawing switches the row to the unmatched icon
                // without reloading the list.
                resumeBean.setActionType(1);
                rcvResume.notifyData();
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String errorMessage) {
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    public void requestBalance() {
        // Payment needs the organization to have a payment password; without one the tip explains
        // this and no request is sent.
        if (!orgHasPayPassword) {
            TipAlertDialog.showTip(getContext(), getString(R.string.no_pay_password), getString(R.string.i_know), getString(R.string.resume_pay_no_password));
            return;
        }
        // This dialog is cancelled before the password prompt, when the balance is short or when
        // the balance request fails; the payment call shows it again until its onEnd.
        ProgressDialogUtils.showProgress(mContext, getString(R.string.paying));

        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(CommonService.class).getOrgMoney(orgId), new SimpleRetrofitCallback<SimpleResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> resp) {
                try {
                    // An unparsable or null balance counts as 0, so any positive reward then fails
                    // the check below.
                    balance = Double.parseDouble(resp.getData());
                } catch (NumberFormatException | NullPointerException e) {
                    balance = 0;
                }
                int reward;
                try {
                    // The reward must be a whole-number string: 150 gives 150, while 150.5, text
                    // or null fall back to 0, which any balance of 0 or more covers.
                    reward = Integer.parseInt(resumeBean.getReward());
                } catch (Exception e) {
                    reward = 0;
                }
                // With a balance of 100.0 and a reward of 150, 100.0 < 150 and the shortfall tip
                // appears; with 200.0 the password prompt follows instead.
                if (balance < reward) {
                    ProgressDialogUtils.cancelProgress();
                    TipAlertDialog.showTip(getContext(), getString(R.string.no_pay_org_enough_money), getString(R.string.i_know), getString(R.string.resume_pay_no_money));
                    return;
                }
                ProgressDialogUtils.cancelProgress();
                MessageDialog.showPasswordDialog(mContext, "", false, new MessageDialog.DialogPasswordCompeletedListener() {
                    @Override
                    public void confirm(int which, String password) {
                        // Only which 0 starts the payment; other values close the dialog without a
                        // request.
                        if (which == 0) {
                            ProgressDialogUtils.showProgress(mContext, getString(R.string.paying));
                            // The password is joined with Constants.KEY and hashed by
                            // SecureUtils.getSHA before sending. The request also carries the
                            // balance as formatted text, the reward as text and the resume's id.
                            AdvancedRetrofitHelper.enqueue(mContext, serviceService.resumePayByBalance(SecureUtils.getSHA(password + Constants.KEY),
                                    StringUtils.doubleToString(balance), String.valueOf(resumeBean.getReward()), resumeBean.getId()), new SimpleRetrofitCallback<SimpleResp<MoneyPayResultInfo>>() {
                                @Override
                                public void onSuccess(Call<SimpleResp<MoneyPayResultInfo>> call, SimpleResp<MoneyPayResultInfo> resp) {
                                    super.onSuccess(call, resp);
                                    // A response without data returns here without changing the
                                    // row.
                                    if (resp == null || resp.getData() == null) {
                                        return;
                                    }
                                    // Status 1 means paid, and the row switches to the paid icon;
                                    // any other status shows the server's message in a dialog.
                                    if (resp.getData().getStatus() != 1) {
                                        new PromptBuilderDialog(mContext)
                                                .setContent(resp.getData().getPasswordWrongMsg())
                                                .setPositive(R.string.i_know)
                                                .show();
                                    } else {
                                        resumeBean.setActionType(2);
                                        rcvResume.notifyData();
                                    }
                                }

                                @Override
                                public void onError(Call<SimpleResp<MoneyPayResultInfo>> call, BaseResp resp) {
                                    super.onError(call, resp);
                                    ToastUtil.show(mContext, R.string.checkout_counter_on_alipay_failure);
                                }

                                @Override
                                public void onEnd(Call<SimpleResp<MoneyPayResultInfo>> call) {
                                    super.onEnd(call);
                                    ProgressDialogUtils.cancelProgress();
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onError(Call<SimpleResp<String>> call, BaseResp resp) {
                // A failed balance request resets the balance and closes the dialog without
                // showing any message.
                balance = 0;
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    private void checkOrgHasPayPassword() {
        // Runs once from initialized; a response without data leaves orgHasPayPassword false.
        AdvancedRetrofitHelper.enqueue(this, serviceService.getOrgAccountHome(orgId), new SimpleRetrofitCallback<SimpleResp<AccountInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<AccountInfo>> call, SimpleResp<AccountInfo> resp) {
                super.onSuccess(call, resp);
                if (resp == null || resp.getData() == null) {
                    return;
                }
                orgHasPayPassword = resp.getData().getOrgSetPaymentPassword();
            }
        });
    }
}
