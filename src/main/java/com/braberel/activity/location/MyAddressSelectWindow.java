/*
 * Lets the user pick an area level by level across up to four tabs, each tab holding the list for
 * one level. On start it either loads the top level or, when an areaId extra is given, rebuilds
 * every level with its selected entries. The fields listTotal, tvs, mResult, ids and curTab are
 * all indexed by tab and are kept in step. Tapping a non-leaf item fills its tab, advances curTab
 * and fetches the next level. Tapping a leaf, or any item on the last allowed tab, returns the
 * joined names and the area id as the result, posts an event and closes. Tapping an earlier tab
 * trims the state back to that tab.
 */
package com.braberel.activity.location;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.Area;
import com.braberel.domain.AreaList;
import com.braberel.net.service.HouseService;
import com.belvabex.common.event.SelectLocationEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 逐级选择地址区域
 */
@Route(path = "/shushu_life/MyAddressSelectWindow")
public class MyAddressSelectWindow extends BaseActivity implements View.OnClickListener{

    /**
     * Cursor images under the four tabs, filled in initialized(); index i marks tab i.
     */
    ImageView[] ivs;
    /**
     * 重设线条
     * @param curTab
     */
    private void setTabsLine(int curTab) {
        // Hides every cursor first so only the one for curTab stays visible; curTab must be below
        // max or the array lookup throws.
        for (ImageView iv : ivs) {
            iv.setVisibility(View.INVISIBLE);
        }
        ivs[curTab].setVisibility(View.VISIBLE);
    }

    private RecyclerView recyclerView;
    private MineAddressSelectPopAdapter mAdapter;

    private  final static int max = 4; // 最大的等级数

    /**
     * Chosen name per tab: null for tabs never reached and "" for tabs cleared by setTabsClick;
     * the join on item click appends only the non-null entries.
     */
    String[] mResult;
    String[] ids;
    String areaId = "";

    private RelativeLayout allLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_address_select_pop_pop;
    }

    @Override
    protected void setupViews() {

    }

    /**
     * How many tabs the user may descend through, from the MAX_TAB_SIZE extra (3 when absent); it
     * must not exceed max or curTab would run past the arrays.
     */
    private int maxTabSize;

    @Override
    protected void initialized() {

        areaId = getIntent().getStringExtra("areaId");

        maxTabSize = getIntent().getIntExtra("MAX_TAB_SIZE", 3);
        allLayout = findViewById(R.id.all_layout);
        allLayout.setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linerLayoutManager);
        mAdapter = new MineAddressSelectPopAdapter(mContext, null);
        recyclerView.setAdapter(mAdapter);
        ids = new String[max];
        listTotal = new ArrayList<List<Area>>();
        tvs = new TextView[max];
        ivs = new ImageView[max];
        ivs[0] = findViewById(R.id.cursor1);
        ivs[1] = findViewById(R.id.cursor2);
        ivs[2] = findViewById(R.id.cursor3);
        ivs[3] = findViewById(R.id.cursor4);
        tvs[0] = findViewById(R.id.tabs1);
        tvs[0].setOnClickListener(this);
        tvs[1] = findViewById(R.id.tabs2);
        tvs[1].setOnClickListener(this);
        tvs[2] = findViewById(R.id.tabs3);
        tvs[2].setOnClickListener(this);
        tvs[3] = findViewById(R.id.tabs4);
        tvs[3].setOnClickListener(this);

        mResult = new String[max];
        // Set to "" to match the empty id used for the top-level fetch.
        ids[0] = "";
        setTabsLine(0);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener(){

            @Override
            public void onItemClick(View view, int position) {
                // Ignores taps while the current tab has no stored list yet, for example after
                // curTab advanced and its fetch has not returned.
                if(curTab >= listTotal.size()){
                    return;
                }
                if (position >= listTotal.get(curTab).size()) {
                    return;
                }
                // Descends only when a deeper tab is allowed and isLeaf is "0"; an empty isLeaf
                // counts as a leaf. With maxTabSize 3, a non-leaf on tab 1 opens tab 2, but any
                // item on tab 2 ends the selection.
                if (curTab < maxTabSize - 1 && !TextUtils.isEmpty(listTotal.get(curTab).get(position).getIsLeaf()) && listTotal.get(curTab).get(position).getIsLeaf().equalsIgnoreCase("0")) {
                    String name = listTotal.get(curTab).get(position).getName();
                    mResult[curTab] = name;
                    tvs[curTab].setText(name);
                    String areaId = listTotal.get(curTab).get(position).getAreaId();
                    // curTab advances before the fetch, so getAreaList sees curTab ==
                    // listTotal.size() and appends the new list as this tab's entry.
                    curTab++;
                    tvs[curTab].setVisibility(View.VISIBLE);
                    ids[curTab] = areaId;
                    setTabsLine(curTab);
                    getAreaList(areaId, true);

                } else {

                    mResult[curTab] = listTotal.get(curTab).get(position).getName();
                    // Joins names in tab order without a separator: {"A","B","C",null} gives
                    // "ABC".
                    StringBuilder result = new StringBuilder();
                    for (String s : mResult) {
                        if (s != null) {
                            result.append(s);
                        }
                    }

                    Intent intent = new Intent();
                    intent.putExtra("resultStr", result.toString());
                    String areaId = listTotal.get(curTab).get(position).getAreaId();
                    intent.putExtra("areaId", areaId);
                    setResult(RESULT_OK, intent);

                    //通知选择结果并关闭窗口
                    SelectLocationEvent event = new SelectLocationEvent(getResult(), areaId);
                    // The event gets the deepest chosen name from getResult() plus the full joined
                    // string as detail.
                    event.detail = result.toString();
                    EventBus.getDefault().post(event);
                    finish();
                }
            }
        });

        if (TextUtils.isEmpty(areaId)) {
            getAreaList("", true);
        } else {
            queryDetailAreas(areaId, true);
        }
    }

    /**
     * Scans from the last tab back: {"A","B","",null} returns "B", and nothing chosen returns "".
     */
    private String getResult(){
        for(int i = mResult.length-1; i >=0; i--){
            if(mResult[i]!=null&&!"".equals(mResult[i])){
                return mResult[i];
            }
        }
        return "";
    }
    /**
     * One area list per loaded tab; its size is the number of tabs with data.
     */
    List<List<Area>> listTotal;
    TextView[] tvs;
    /**
     * 获取下级区域列表
     *
     * @param areaId
     * @param isDialog
     */
    private void getAreaList(String areaId, final boolean isDialog) {
        if (isDialog) {
            showProgressWin();
        }

        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(HouseService.class).getAreaList(areaId),
                new SimpleRetrofitCallback<SimpleListResp<Area>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<Area>> call, SimpleListResp<Area> response) {
                super.onSuccess(call, response);
                dismissDig();
                List<Area> listContent = response.getData();
                if (listContent != null && listContent.size()>0) {
                    // Appends only when curTab has no stored list, keeping listTotal index i tied
                    // to tab i; a null or empty response changes nothing.
                    if(curTab>=listTotal.size()) {
                        listTotal.add(listContent);
                    }
                    mAdapter.setNewData(listContent);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Call<SimpleListResp<Area>> call, BaseResp result) {
                super.onError(call, result);
                dismissDig();
            }
        });
    }

    /**
     * 重设当前点击的栏目以及结果
     *
     * @param tab
     */
    private void setTabsClick(int tab) {
        curTab = tab;
        // From the last tab down to the chosen one, labels revert to the prompt and names are
        // cleared; deeper tabs are hidden, the chosen one stays visible.
        for (int i = max - 1; i >= tab; i--) {
            tvs[i].setVisibility(View.INVISIBLE);
            if (i == tab) {
                tvs[i].setVisibility(View.VISIBLE);
            }
            tvs[i].setText(R.string.please_choose);
            mResult[i] = "";
        }
        // Keeps entries 0..tab: with tab 1 and three lists, index 2 is dropped and listTotal[1] is
        // shown again.
        for (int i = listTotal.size() - 1; i > tab; i--) {
            listTotal.remove(i);
        }
        if (listTotal.size() > 0) {
            mAdapter.setNewData(listTotal.get(listTotal.size() - 1));
        }
    }


    /**
     * 解析当前的分区列表，用于回显
     */
    private void queryDetailAreas(String areaId, boolean isShowprogressDialog) {
        if (isShowprogressDialog) {
            showProgressWin();
        }
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(HouseService.class).queryDetailAreas(areaId), new SimpleRetrofitCallback<SimpleListResp<List<AreaList>>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<List<AreaList>>> call, SimpleListResp<List<AreaList>> response) {
                super.onSuccess(call, response);
                dismissDig();
                List<List<AreaList>> listResult = response.getData();
                if (listResult != null && !listResult.isEmpty()) {
                    // One list per level arrives, so the deepest level becomes the current tab.
                    curTab = listResult.size()-1;
                    setTabsLine(curTab);
                    int listindex = 1;
                    int index = 0;
                    // 从后向前遍历listResult
                    for(int i=listResult.size()-1; i >=0; i--){
                        // Walking backwards, the last list fills tab 0 and list 0 fills the
                        // current tab, with index advancing per selected item.
                        List<AreaList> tempList = listResult.get(i);
                        List<Area> listStr = new ArrayList<Area>();
                        for(AreaList areaList : tempList){
                            if(areaList.getIsSelected().equalsIgnoreCase("1")){
                                // List 0 is the current tab: its label shows the prompt while its
                                // name is still kept in mResult.
                                if(i == 0){
                                    tvs[index].setText(R.string.please_choose);
                                }else{
                                    tvs[index].setText(areaList.getName());
                                }
                                tvs[index].setVisibility(View.VISIBLE);
                                // Selected ids of every list but the last go into ids from index
                                // 1: with three levels, list 1 writes ids[1] and list 0 writes
                                // ids[2].
                                if (i < listResult.size() - 1) {
                                    ids[listindex] = areaList.getAreaId();
                                    listindex++;
                                }
                                mResult[index] = areaList.getName();
                                index++;
                            }
                            Area area = Area.parse(areaList);
                            listStr.add(area);
                        }
                        listTotal.add(listStr);
                        mAdapter.setNewData(listTotal.get(listTotal.size()-1));
                    }
                }
            }

            @Override
            public void onError(Call<SimpleListResp<List<AreaList>>> call, BaseResp result) {
                super.onError(call, result);
                dismissDig();
            }
        });
    }




    /**
     * Tab whose list is shown; it indexes tvs, mResult, ids and listTotal.
     */
    private int curTab = 0;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tabs1:
                setTabsClick(0);
                setTabsLine(0);
                break;
            case R.id.tabs2:
                setTabsClick(1);
                setTabsLine(1);
                break;
            case R.id.tabs3:
                setTabsClick(2);
                setTabsLine(2);
                break;
        // Tapping the surrounding layout closes the window without setting a result.
        case R.id.all_layout:
            finish();
            break;
        }
    }
}
