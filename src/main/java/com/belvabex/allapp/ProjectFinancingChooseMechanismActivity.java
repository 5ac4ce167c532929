/*
 * Fetches a list of institutions from EnterpriseService.getInstitution and shows it in a
 * RecyclerView, with a LoadView as the empty state. initialized builds the service, list and
 * adapter before calling getData, because the callback writes into both. A response with items
 * hides the empty view and fills the adapter. A null or empty one shows the no-data state instead.
 * The adapter reports item clicks back through onChildClickLinstener, which opens either the
 * introduction screen or ProjectFinancingActivity for the chosen institution.
 */
package com.belvabex.allapp;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.belvabex.allapp.adapter.ProjectFinancingChooseMechanismAdapter;
import com.belvabex.allapp.bean.GetInstitutionBean;
import com.belvabex.allapp.service.EnterpriseService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.view.TitleBar;

import java.util.ArrayList;

import retrofit2.Call;

@Route(path = "/uama_main/ProjectFinancingChooseMechanismActivity")
public class ProjectFinancingChooseMechanismActivity extends BaseActivity implements
        ProjectFinancingChooseMechanismAdapter.ChooseMechanismOnClickLinstener{

    /**
     * Only the title bar id comes from com.belvabex.update.R. The other ids come from com.braberel.R, and
     * the binding class follows the same split.
     */
    @BindView(com.belvabex.update.R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.activity_choose_mechanism_recyclerView)
    RecyclerView activityChooseMechanismRecyclerView;
    @BindView(R.id.empty_view)
    LoadView emptyView;
    @BindView(R.id.choose_main_layout)
    LinearLayout chooseMainLayout;
    /**
     * Created in initialized before getData runs, since getData needs it to build the request.
     */
    private EnterpriseService apiService;
    /**
     * Grows only by addAll in onSuccess. If getData ran again, items would be appended to the old
     * ones rather than replacing them.
     */
    private ArrayList<GetInstitutionBean> mList;
    private ProjectFinancingChooseMechanismAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_mechanism;
    }

    @Override
    protected void initialized() {
        titleBar.setTitle(R.string.project_finance_choose_mechanism_title);
        apiService = RetrofitManager.createService(EnterpriseService.class);
        activityChooseMechanismRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<GetInstitutionBean>();
        // The activity passes itself as the adapter's listener, so item clicks come back to
        // onChildClickLinstener.
        adapter = new ProjectFinancingChooseMechanismAdapter(this);
        activityChooseMechanismRecyclerView.setAdapter(adapter);
        getData();
    }

    private void getData() {
        AdvancedRetrofitHelper.enqueue(
                this,
                apiService.getInstitution(),
                new SimpleRetrofitCallback<SimpleListResp<GetInstitutionBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<GetInstitutionBean>> call, SimpleListResp<GetInstitutionBean> response) {
                        super.onSuccess(call, response);
                        // Null and an empty list both take the no-data branch. Three items show
                        // the list, and zero items show the empty view with the default image and
                        // message.
                        if (response.getData() != null && response.getData().size() > 0){
                            emptyView.setVisibility(View.GONE);
                            chooseMainLayout.setVisibility(View.VISIBLE);
                            // The accumulated list, not the response list, is handed to the
                            // adapter. What the adapter shows is whatever mList holds after
                            // appending.
                            mList.addAll(response.getData());
                            adapter.setNewData(mList);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            chooseMainLayout.setVisibility(View.GONE);
                            emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_data_default_message);
                        }
                    }

                    @Override
                    public void onError(Call<SimpleListResp<GetInstitutionBean>> call, String errCode, String msg) {
                        super.onError(call, errCode, msg);
                    }

                    @Override
                    public void onEnd(Call<SimpleListResp<GetInstitutionBean>> call) {
                        super.onEnd(call);
                    }
                }
        );
    }

    @Override
    public void onChildClickLinstener(int viewId, GetInstitutionBean getInstitutionBean) {
        if (viewId == R.id.item_choose_institutionIntroduce){
            Intent intent = new Intent();
            // The email goes under "emailAdr" here and under "email" to ProjectFinancingActivity.
            // ProjectFinancingIntroduceActivity reads "emailAdr" and passes it on as "email", so
            // both paths arrive with the same key.
            intent.putExtra("content", getInstitutionBean.getInstitutionIntroduce());
            // ProjectFinancingIntroduceActivity reads this with getIntExtra and falls back to -1
            // when no int is stored under "id".
            intent.putExtra("id", getInstitutionBean.getId());
            intent.putExtra("emailAdr", getInstitutionBean.getEmail());
            intent.setClass(this, ProjectFinancingIntroduceActivity.class);
            startActivity(intent);
        } else if (viewId == R.id.item_choose_sureBtn){
            Intent intent = new Intent();
            intent.putExtra("id", getInstitutionBean.getId());
            intent.putExtra("email", getInstitutionBean.getEmail());
            intent.setClass(this, ProjectFinancingActivity.class);
            startActivity(intent);
        }
    }
}
