/*
 * Shows the cities the server returns for fromType as a single-choice list and returns the tapped
 * one. initialized wires the list before calling requestData. The reply fills cityList and
 * cityNames in one loop, so a row position indexes cityList directly. The cityId passed in is
 * checked only once the reply arrives.
 */
package com.braberel.activity.server;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.domain.CityInfo;
import com.braberel.net.service.ServiceService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.base.SimpleBigTitleHelper;
import com.belvabex.common.view.BigTitleContainer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The cities where an ETC card is handled (ETCBranchSiteActivity, request 10). The city passed in
 * (cityId) is marked; a tapped city comes back as cityId, cityName and the fromType passed in, with
 * RESULT_OK, and its service points are chosen next (ChooseBranchActivity).
 */
@Route(path = "/uama_bulter/ChooseCityActivity")
public class ChooseCityActivity extends BaseActivity {
    private ListView lv_city;
    /**
     * Parallel to cityNames: row i shows cityNames.get(i) for cityList.get(i).
     */
    private final List<CityInfo> cityList = new ArrayList<>();
    private final List<String> cityNames = new ArrayList<>();
    /**
     * Wraps cityNames itself, so changing that list and calling notifyDataSetChanged updates the
     * rows.
     */
    private ArrayAdapter<String> adapter;
    String cityId;
    String fromType;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View getRootView() {
        BigTitleContainer container = new BigTitleContainer(this);
        new SimpleBigTitleHelper(container, getString(R.string.select_location_choose_city), R.layout.etc_choose_job);
        return container;
    }

    @Override
    protected void initialized() {
        lv_city = (ListView) findViewById(R.id.lv_card_style);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, cityNames);
        lv_city.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lv_city.setAdapter(adapter);
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Valid because cityNames is built from cityList in the same order.
                CityInfo info = cityList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("cityId", info.getCityId());
                bundle.putString("cityName", info.getCityName());
                // fromType is returned unchanged, exactly as it came in.
                bundle.putString("fromType", fromType);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Both must be read before requestData, which sends fromType and compares its reply to
        // cityId.
        cityId = getIntent().getStringExtra("cityId");
        fromType = getIntent().getStringExtra("fromType");
        requestData();
    }

    private void requestData() {
        ServiceService service = RetrofitManager.createService(ServiceService.class);
        AdvancedRetrofitHelper.enqueue(this, service.queryCity(fromType), new SimpleRetrofitCallback<SimpleResp<List<CityInfo>>>() {
            @Override
            public void onSuccess(Call<SimpleResp<List<CityInfo>>> call, SimpleResp<List<CityInfo>> response) {
                // A reply without data leaves the current list as it is.
                if (response.getData() == null) {
                    return;
                }
                cityList.clear();
                cityList.addAll(response.getData());
                cityNames.clear();
                for (int i = 0; i < cityList.size(); i++) {
                    cityNames.add(cityList.get(i).getCityName());
                    // When no cityId was passed in, no row ever matches and none is checked.
                    if (cityList.get(i).getCityId().equals(cityId)) {
                        lv_city.setItemChecked(i, true);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
