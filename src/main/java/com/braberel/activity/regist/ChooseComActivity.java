/*
 * Loads the community list once, lets the user pick a community from the sticky list or from
 * CommSearchActivity, then pages through that community's rooms of the given houseType. roomLoad
 * guards the room loading: each new pick raises it, and answers for an older pick are dropped, so
 * rooms holds one community's rooms. communities and rooms are shared by the adapters, the network
 * callbacks and the search result. Tapping a room posts it as JSON and finishes.
 */
package com.braberel.activity.regist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.StickyComListAdapter;
import com.braberel.domain.CommunityInfo;
import com.braberel.net.service.CommunityService;
import com.belvabex.common.entity.UserAddressBean;
import com.belvabex.common.event.SelectAddressInfoEvent;
import com.belvabex.common.view.TitleBar;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import retrofit2.Call;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 选择小区和房屋：先选小区（可搜索），再选该小区里 houseType 类型的房屋；选定后发出
 * SelectAddressInfoEvent(houseType, 房屋的 JSON) 并关闭。
 */
@Route(path = "/uama_main/ChooseComActivity")
public class ChooseComActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches to the search screen's answer.
     */
    private static final int REQUEST_SEARCH = 1;
    /**
     * A page returning this many rooms or more makes loadRooms ask for the next page.
     */
    private static final int ROOM_PAGE_SIZE = 100;

    private String houseType;
    private CommunityService service;
    private final ArrayList<CommunityInfo> communities = new ArrayList<>();
    /**
     * Kept parallel to roomAdapter's items, so row i of the room list is rooms.get(i).
     */
    private final List<UserAddressBean> rooms = new ArrayList<>();
    private StickyComListAdapter comAdapter;
    private ArrayAdapter<String> roomAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.choose_com;
    }

    @Override
    protected void setupViews() {
        ((TitleBar) findViewById(R.id.title_bar)).customStyleWithLeft(this, getString(R.string.choose_com_title));
        StickyListHeadersListView lvCommunity = (StickyListHeadersListView) findViewById(R.id.lv_choose_com);
        comAdapter = new StickyComListAdapter(this, communities, new StickyComListAdapter.OnItemViewClickListener() {
            @Override
            public void click(int position) {
                chooseCommunity(position);
            }
        });
        lvCommunity.setAdapter(comAdapter);

        ListView lvRoom = (ListView) findViewById(R.id.lv_choose_room);
        // The adapter owns its own list of names, rebuilt from rooms after each page.
        roomAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lvRoom.setAdapter(roomAdapter);
        lvRoom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes rooms directly, which holds because roomAdapter is
                // always rebuilt from rooms in the same order.
                EventBus.getDefault().post(new SelectAddressInfoEvent(houseType, new Gson().toJson(rooms.get(position))));
                finish();
            }
        });

        findViewById(R.id.tv_choose_com_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The whole list goes to the search screen; its "select" answer is read back as an
                // index into this same list.
                bundle.putSerializable("infos", communities);
                qStartActivityForResult(CommSearchActivity.class, bundle, REQUEST_SEARCH);
            }
        });
    }

    @Override
    protected void initialized() {
        houseType = getIntent().getStringExtra("houseType");
        // Kept in a field for loadRooms.
        service = RetrofitManager.createService(CommunityService.class);
        AdvancedRetrofitHelper.enqueue(this, service.queryCommunity(), new SimpleRetrofitCallback<SimpleListResp<CommunityInfo>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<CommunityInfo>> call, SimpleListResp<CommunityInfo> resp) {
                // Cleared first, so a repeated answer does not duplicate communities.
                communities.clear();
                if (resp.getData() != null) {
                    communities.addAll(resp.getData());
                }
                comAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Room load generation: it starts at 0, and the first pick makes it 1.
     */
    private int roomLoad;

    private void chooseCommunity(int position) {
        comAdapter.setSelect(position);
        ((TextView) findViewById(R.id.tv_choose_room_title)).setText(
                getString(R.string.choose_com_room_of, communities.get(position).getCommunityName()));
        // Pre-increment gives this pick a new number before its request goes out. Picking A makes
        // it 1; picking B before A's pages arrive makes it 2, so A's answers (load 1) are dropped.
        loadRooms(position, 1, ++roomLoad);
    }

    private void loadRooms(final int position, final int page, final int load) {
        // The community id is read now, when the request is made, from the current list.
        AdvancedRetrofitHelper.enqueue(this,
                service.queryUnitRoom(communities.get(position).getCommunityId(), houseType, page, ROOM_PAGE_SIZE),
                new SimpleRetrofitCallback<SimplePagedListResp<UserAddressBean>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<UserAddressBean>> call, SimplePagedListResp<UserAddressBean> resp) {
                        // An answer for an older pick is ignored, and so is its further paging.
                        if (load != roomLoad) {
                            return;
                        }
                        // Page 1 starts a fresh list; later pages append to it.
                        if (page == 1) {
                            rooms.clear();
                        }
                        // Missing data or a missing result list counts as an empty page, which
                        // also ends the paging.
                        List<UserAddressBean> list = resp.getData() != null ? resp.getData().getResultList() : null;
                        if (list != null) {
                            rooms.addAll(list);
                        }
                        List<String> names = new ArrayList<>();
                        for (UserAddressBean room : rooms) {
                            names.add(room.getDetailName());
                        }
                        // Rebuilt whole rather than appended, keeping row positions aligned with
                        // rooms.
                        roomAdapter.clear();
                        roomAdapter.addAll(names);
                        // With 230 rooms, pages of 100, 100 and 30 arrive, and the 30 stops it.
                        // With exactly 200, a third request comes back empty and stops. Each page
                        // is asked for only after the previous one arrives, so pages append in
                        // order.
                        if (list != null && list.size() >= ROOM_PAGE_SIZE) {
                            loadRooms(position, page + 1, load);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SEARCH && resultCode == RESULT_OK && data != null) {
            // The default -1 means no pick. Out-of-range values are ignored, for example after the
            // community list was reloaded shorter.
            int select = data.getIntExtra("select", -1);
            if (select >= 0 && select < communities.size()) {
                chooseCommunity(select);
            }
        }
    }
}
