/*
 * Searches car brands by name and lists the matches. Pressing search or enter on the keyboard
 * hides the keyboard and queries getCarBrandList with the trimmed text, then replaces the list
 * contents. Tapping a result either opens the brand-type chooser for that brand or posts a
 * CarEvent with the brand name, depending on the tag on the row's arrow view. A CarEvent with
 * number 1 received on the event bus closes the screen; the cancel button also closes it.
 */
package com.belvabex.mine.car;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.CarBrand;
import com.belvabex.mine.car.adapter.MineCarBrandAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Route path under which ArouterUtils can start this screen.
 */
@Route(path = "/uama_mine/MineCarSearchActivity")
public class MineCarSearchActivity extends BaseActivity {
    @BindView(R2.id.key)
    EditTextWithDel mKey;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Results the click handler reads by position; query keeps it the same as the adapter's data
     * by passing the same list to setNewData.
     */
    private List<CarBrand> list;
    private MineCarBrandAdapter mAdapter;
    private ApiService apiService;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_car_search;
    }

    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(ApiService.class);
        list = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts on a separate empty list; before the first successful query there are
        // no rows, so the click handler never indexes the empty field.
        mAdapter = new MineCarBrandAdapter(new ArrayList<CarBrand>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The arrow view's tag must hold a Boolean. false opens the type chooser with the
                // brand's id as superId and its name as brand, and true posts a CarEvent with the
                // brand name and an empty second value.
                if(!(boolean)view.findViewById(R.id.arrow).getTag()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("superId", list.get(position).getId());
                    bundle.putString("brand", list.get(position).getName());
                    ArouterUtils.startActivity("/uama_mine/MineCarChoseBrandTypeActivity", bundle);
                }else {
                    EventBus.getDefault().post(new CarEvent(list.get(position).getName(), ""));
                }
            }
        });
        mKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the IME search action or an enter key event; event can be null for IME
                // actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String brand = mKey.getText().toString().trim();
                    query(brand);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Sends the trimmed text as-is, so an empty box sends an empty brandName.
     */
    private void query(String brand) {
        hideKeyboard(mKey);
        Map<String, String> params = new HashMap<>();
        params.put("brandName", brand);
        AdvancedRetrofitHelper.enqueue(this, apiService.getCarBrandList(params), new SimpleRetrofitCallback<SimpleListResp<CarBrand>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<CarBrand>> call, SimpleListResp<CarBrand> response) {
                List<CarBrand> data = response.getData();
                // Null data leaves the previous results shown; an empty list clears them.
                if (data != null) {
                    list = data;
                    mAdapter.setNewData(list);
                }
            }
        });
    }
    @OnClick(R2.id.cancel)
    public void cancel(View view) {
        hideKeyboard(view);
        finish();
    }

    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateInfo(CarEvent event){
        // Only number 1 closes this screen; any other value is ignored.
        if(event.number == 1){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the activity's whole life, so the event that closes the screen can arrive
        // while another screen is in front.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
