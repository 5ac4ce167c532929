/*
 * Lists ETC card types from `queryCardType` and returns the picked type. On success the list is
 * filled and the row whose type id equals the "cardId" extra is preselected. A tap returns
 * RESULT_OK with cardId and cardName, taken from the type id and name. As the `EtcListen`, it lets
 * the adapter call `queryCardInfo`, which opens `CardInfoActivity` with a description. The
 * listener is registered in `onResume` and removed in `onPause`, so the adapter only calls back
 * while the screen is in the foreground.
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
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.EtcCardAdapter;
import com.braberel.domain.EtcCardInfo;
import com.braberel.listen.EtcListen;
import com.braberel.net.service.ServiceService;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@Route(path = "/uama_bulter/ChooseCardActivity")
public class ChooseCardActivity extends BaseActivity implements EtcListen {
    String cardId;
    EtcCardAdapter adapter;
    ListView lv_card_style;
    List<EtcCardInfo> cardInfos=new ArrayList<>();

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft(this,getString(R.string.card_choose));
        lv_card_style=(ListView) findViewById(R.id.lv_card_style);
        adapter=new EtcCardAdapter(this,cardInfos);
        lv_card_style.setAdapter(adapter);
        lv_card_style.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the row before closing; the result carries the type's id and name under
                // the keys the caller reads as card fields.
                adapter.setSelect(position);
                adapter.notifyDataSetChanged();
                EtcCardInfo info=cardInfos.get(position);
                Bundle bundle=new Bundle();
                bundle.putString("cardId",info.getTypeId());
                bundle.putString("cardName",info.getTypeName());
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void requestData(){
        ServiceService serviceService = RetrofitManager.createService(ServiceService.class);
        AdvancedRetrofitHelper.enqueue(this, serviceService.queryCardType(), new SimpleRetrofitCallback<SimpleListResp<EtcCardInfo>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<EtcCardInfo>> call, SimpleListResp<EtcCardInfo> response) {
                // Calls up to the library callback so its default handling still runs alongside
                // the list update.
                super.onSuccess(call, response);
                List<EtcCardInfo> infoList=response.getData();
                // A null or empty response leaves the previous list and selection in place instead
                // of clearing them.
                if(CollectionUtils.hasData(infoList)){
                    cardInfos.clear();
                    cardInfos.addAll(infoList);
                    updateCards();
                }
            }

            @Override
            public void onError(Call<SimpleListResp<EtcCardInfo>> call, BaseResp response) {
                super.onError(call, response);
            }
        });
    }
    @Override
    protected void initialized() {
        Bundle bundle=getIntent().getExtras();
        // Without the extra, `cardId` stays null; the `equals` check in `updateCards` is then
        // false for every row and nothing is preselected.
        if(bundle.containsKey("cardId")){
            cardId=bundle.getString("cardId");
        }
        requestData();
    }

    private void updateCards(){
        int size=cardInfos.size();
        for(int i=0;i<size;i++){
            EtcCardInfo info=cardInfos.get(i);
            // With no break, the last matching type wins if ids repeat.
            if(info.getTypeId().equals(cardId)){
                adapter.setSelect(i);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        // Skips registration when no adapter exists yet.
        if(adapter!=null){
            adapter.regiestListener(this);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        adapter.removeListener();
        super.onPause();
    }

    @Override
    public void queryCardInfo(String descr,String cardName) {
        Bundle bundle=new Bundle();
        bundle.putString("content",descr);
        bundle.putString("cardName",cardName);
        qStartActivity(CardInfoActivity.class,bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.etc_choose_card;
    }
}
