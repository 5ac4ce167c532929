/*
 * Lists the branches for a city from `queryNetPoint(cityId, fromType)` and returns the chosen one.
 * `initialized` wires the list, reads the city and type extras, then requests data. A successful
 * response replaces `branchInfoList` and preselects any row matching the "pointId" extra. Tapping
 * a row returns RESULT_OK with the city, type, point id and description.
 */
package com.braberel.activity.server;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.adapter.BranchAdapter;
import com.braberel.domain.BranchInfo;
import com.braberel.net.service.ServiceService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.base.SimpleBigTitleHelper;
import com.belvabex.common.view.BigTitleContainer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@Route(path = "/uama_bulter/ChooseBranchActivity")
public class ChooseBranchActivity extends BaseActivity {
    private ListView lv_branch;
    private List<BranchInfo> branchInfoList=new ArrayList<>();
    BranchAdapter adapter;
    String cityId;
    String cityName;
    String fromType;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View getRootView() {
        // The content is built here by wrapping layout etc_choose_job under a big title.
        BigTitleContainer container = new BigTitleContainer(this);
        new SimpleBigTitleHelper(container, getString(R.string.branch), R.layout.etc_choose_job);
        return container;
    }

    @Override
    protected void initialized() {
        lv_branch=(ListView)findViewById(R.id.lv_card_style);
        adapter=new BranchAdapter(this,branchInfoList);
        lv_branch.setAdapter(adapter);
        lv_branch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index straight into `branchInfoList` because the adapter was built
                // over the same list.
                BranchInfo info=branchInfoList.get(position);
                adapter.setSelect(position);
                adapter.notifyDataSetChanged();
                Bundle bundle=new Bundle();
                bundle.putString("cityId",cityId);
                bundle.putString("cityName",cityName);
                bundle.putString("fromType",fromType);
                bundle.putString("pointId",info.getPointId());
                bundle.putString("pointDesc",info.getPointDesc());
                Intent intent = new Intent();
                intent.putExtras(bundle);
                // The result echoes the city and fromType passed in, along with the chosen point.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Read before `requestData`, so the query and any later click result carry these values;
        // `getExtras` must not be null.
        Bundle bundle=getIntent().getExtras();
        cityId=bundle.getString("cityId");
        cityName=bundle.getString("cityName");
        fromType=bundle.getString("fromType");
        requestData();
    }

    private void requestData(){
        ServiceService service= RetrofitManager.createService(ServiceService.class);
        AdvancedRetrofitHelper.enqueue(this, service.queryNetPoint(cityId,fromType), new SimpleRetrofitCallback<SimpleResp<List<BranchInfo>>>() {
            @Override
            public void onSuccess(Call<SimpleResp<List<BranchInfo>>> call, SimpleResp<List<BranchInfo>> response) {
                // Each success replaces the whole list rather than appending.
                branchInfoList.clear();
                branchInfoList.addAll(response.getData());
                updateBranchs();
            }
        });
    }

    private void updateBranchs(){
        if(getIntent().hasExtra("pointId")){
            String pointId=getIntent().getStringExtra("pointId");
            for(int i=0;i<branchInfoList.size();i++){
                // The item's id is compared against the extra. With no break, the last match wins,
                // and no match leaves the adapter selection unchanged.
                if(branchInfoList.get(i).getPointId().equals(pointId)){
                    adapter.setSelect(i);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}
