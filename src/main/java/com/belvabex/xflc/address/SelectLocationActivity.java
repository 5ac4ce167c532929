/*
 * Screen where the user picks a place on a map. A one-shot location fix, or a city chosen in the
 * area picker and delivered as an EventBus event, sets the search city and moves the camera. Each
 * time the camera stops, places near the centre fill the list under the map. Typing a keyword
 * shows a results list limited to that city, and stale results are discarded. Picking from either
 * list finishes with RESULT_OK and an Intent built by backWith.
 */
package com.belvabex.xflc.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.uamautil.listener.SuccessListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.belvabex.common.commonAdapter.ListCommonAdapter;
import com.belvabex.common.commonAdapter.ListCommonViewHolder;
import com.belvabex.common.constant.ActivityPath;
import com.belvabex.common.event.SelectLocationEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * description :在地图上选择位置
 * 地图随镜头移动列出中心周边的地点，也可在所选城市内按关键字搜索；选中的地点连同省市区、
 * 区域编码和经纬度交回调用方（resultStr、AreaAddr、areaCode、longitude、latitude）。
 */
@Route(path = "/shushu_life/SelectLocationActivity")
public class SelectLocationActivity extends BaseActivity implements AMapLocationListener, AMap.OnCameraChangeListener {
    /** 周边地点的搜索半径（米） */
    private static final int NEARBY_RADIUS = 1000;
    /**
     * Zoom level used for every programmatic camera move.
     */
    private static final float ZOOM = 16f;

    @BindView(R.id.clear)
    ImageView mClearBtn;
    @BindView(R.id.keyWord)
    EditText mSearchText;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.recycler_view_search)
    RecyclerView mRecyclerView;
    @BindView(R.id.city_view)
    TextView mCityTextView;

    /**
     * Map taken from mMapView. It is set in initialized and used by the location and area
     * callbacks.
     */
    private AMap aMap;
    private AMapLocationClient mLocationClient;
    /** 地图中心周边的地点 */
    private final List<PoiItem> nearbyPlaces = new ArrayList<>();
    /**
     * Adapter over nearbyPlaces. That list object is refilled in place and never replaced.
     */
    private ListCommonAdapter<PoiItem> nearbyAdapter;
    private SearchLocationAdapter searchAdapter;
    /**
     * 搜索所在的城市：定位得到的城市名，或在区域选择中选的区域编码；为空时不限城市。
     */
    private String city = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_location;
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view must receive the activity's lifecycle calls, starting with onCreate and its
        // saved state. onResume, onPause and onDestroy below forward the rest.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initialized() {
        setBitTitle(getIntent().getStringExtra("title"));
        // Registers for SelectLocationEvent. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        aMap = mMapView.getMap();
        // Camera callbacks drive the nearby list through onCameraChangeFinish.
        aMap.setOnCameraChangeListener(this);

        nearbyAdapter = new ListCommonAdapter<PoiItem>(mContext, nearbyPlaces, R.layout.select_location_item) {
            @Override
            public void convert(ListCommonViewHolder holder, PoiItem place, int position) {
                holder.setText(R.id.location_title, place.getTitle());
                holder.setText(R.id.location_address, place.getSnippet());
            }
        };
        mListView.setAdapter(nearbyAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into nearbyPlaces because the adapter wraps that
                // list.
                backWith(nearbyAdapter.getItem(position));
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        searchAdapter = new SearchLocationAdapter();
        mRecyclerView.setAdapter(searchAdapter);
        searchAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the search adapter's current data, which setNewData
                // replaces on each accepted search.
                backWith(searchAdapter.getItem(position));
            }
        });

        mSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a new search with surrounding spaces trimmed. Clearing the box
                // hides the results.
                searchKeyWord(s.toString().trim());
            }
        });

        // 城市由逐级选择区域的窗口选出，结果经 SelectLocationEvent 送回
        mCityTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("MAX_TAB_SIZE", 2);
                ArouterUtils.startActivity(ActivityPath.MainConstant.MyAddressSelectWindow, bundle);
            }
        });

        mLocationClient = new AMapLocationClient(mContext);
        // Created whether or not permission is granted, so onDestroy has a client to release even
        // when permission is refused.
        mLocationClient.setLocationListener(this);
        PermissionUtils.checkLocationPermission(mContext, "", new SuccessListener() {
            @Override
            public void success() {
                // Asks for a single high-accuracy fix with address data, which is what supplies
                // the city name read in onLocationChanged.
                AMapLocationClientOption option = new AMapLocationClientOption();
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                option.setNeedAddress(true);
                option.setOnceLocation(true);
                mLocationClient.setLocationOption(option);
                mLocationClient.startLocation();
            }
        });
    }

    /**
     * 定位到了就把城市设为所在城市，地图移到所在位置；定位失败则等用户选择城市或搜索。
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        // Error code 0 means success. On any other code, city keeps its current value and the
        // camera stays put.
        if (location == null || location.getErrorCode() != 0) {
            return;
        }
        // The city name becomes the scope for keyword searches.
        city = location.getCity();
        mCityTextView.setText(location.getCity());
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), ZOOM));
    }

    /**
     * 区域选择的结果：城市改为所选区域，地图移到该区域搜到的第一个地点。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLocationArea(SelectLocationEvent event) {
        // The area id replaces a located city name as the search scope. A location fix that
        // arrives later overwrites it with a city name.
        city = event.getAreaId();
        mCityTextView.setText(event.getLocation());
        // The area's name is searched inside that area to find a point to centre the map on.
        PoiSearch search = new PoiSearch(mContext, new PoiSearch.Query(event.getLocation(), "", city));
        search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // On failure or with no results, the camera stays where it is.
                if (rCode == AMapException.CODE_AMAP_SUCCESS && !result.getPois().isEmpty()) {
                    LatLonPoint point = result.getPois().get(0).getLatLonPoint();
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(point.getLatitude(), point.getLongitude()), ZOOM));
                }
            }
        });
        search.searchPOIAsyn();
    }

    @Override
    public void onCameraChange(CameraPosition position) {
    }

    /**
     * 地图停下后列出中心周边的地点，近的在前。
     */
    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        // Empty keyword, type and city, so only the bound below limits the search.
        PoiSearch search = new PoiSearch(mContext, new PoiSearch.Query("", "", ""));
        // Circle around the new camera target.
        search.setBound(new PoiSearch.SearchBound(new LatLonPoint(position.target.latitude, position.target.longitude), NEARBY_RADIUS));
        search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // On failure the previous list stays. On success it is replaced in place and the
                // adapter is notified.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    nearbyPlaces.clear();
                    nearbyPlaces.addAll(result.getPois());
                    nearbyAdapter.notifyDataSetChanged();
                }
            }
        });
        search.searchPOIAsyn();
    }

    /**
     * 关键字为空时回到地图和周边列表；否则在当前城市内搜索，结果盖在地图上。
     */
    private void searchKeyWord(final String keyWord) {
        // Text that is empty after trimming, such as only spaces, counts as cleared.
        if (TextUtils.isEmpty(keyWord)) {
            mClearBtn.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            // Old results are cleared so the next keyword starts from an empty list.
            searchAdapter.setNewData(null);
            return;
        }
        mClearBtn.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // city may be empty, a located city name, or an area id from the picker.
        PoiSearch search = new PoiSearch(mContext, new PoiSearch.Query(keyWord, "", city));
        search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // 输入已经变了的，旧关键字的结果不再显示
                if (rCode == AMapException.CODE_AMAP_SUCCESS && keyWord.equals(mSearchText.getText().toString().trim())) {
                    searchAdapter.setNewData(result.getPois());
                }
            }
        });
        search.searchPOIAsyn();
    }

    @OnClick(R.id.clear)
    void clear() {
        // Runs through the text watcher, which takes the empty-keyword branch of searchKeyWord.
        mSearchText.setText("");
    }

    /**
     * 把选中的地点交回：名称、省市区（直辖市的省名和市名相同，只写一次）、区域编码和经纬度。
     */
    private void backWith(PoiItem place) {
        // For province P, city C and district D, the value is P+C+D. When P equals C, it is C+D.
        String areaAddr = place.getProvinceName().equals(place.getCityName())
                ? place.getCityName() + place.getAdName()
                : place.getProvinceName() + place.getCityName() + place.getAdName();
        Intent data = new Intent();
        data.putExtra("resultStr", place.getTitle());
        data.putExtra("AreaAddr", areaAddr);
        data.putExtra("areaCode", place.getAdCode());
        data.putExtra("longitude", place.getLatLonPoint().getLongitude());
        data.putExtra("latitude", place.getLatLonPoint().getLatitude());
        // The caller reads these extras in its activity result, and finish closes this screen.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered before the location client and the map view are released.
        EventBus.getDefault().unregister(this);
        mLocationClient.onDestroy();
        mMapView.onDestroy();
    }
}
