/*
 * Builds one tab page per volunteer type. setupViews requests the type list. requestSuccess turns
 * each array element into a TypeInfo in infos, then setPagerData creates one
 * VolunteerApplyFragment per type id, with titles in the same order. It wires the pager to the tab
 * strip and places the strip in the title container. Each page selection records an analytics
 * event with that type's id and name.
 */
package com.braberel.activity.autonomy;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.TypeInfo;
import com.braberel.fragment.VolunteerApplyFragment;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.utils.MapUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UMTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 志愿者报名列表，按类型分页展示
 */
@Route(path = "/uama_neighbours/VolunteerApplyListActivity")
public class VolunteerApplyListActivity extends BaseActivity {
    private LayoutInflater mInflater;
    /**
     * One fragment per volunteer type, in the same order as infos, so one pager position indexes
     * both lists.
     */
    private ArrayList<Fragment> fragmentsList;
    private UMTabLayout umTabLayout;
    private ViewPager mPager;
    private List<TypeInfo> infos;

    @Override
    protected void setupViews() {
        umTabLayout = findViewById(R.id.um_tab);
        umTabLayout.setSelectedIndicatorColors(ContextCompat.getColor(getContext(), R.color.common_tab_indicator));
        mPager = findViewById(R.id.vPager);
        infos = new ArrayList<>();
        // The type list is fetched as soon as the views are found; the pager is built only when
        // the list arrives.
        requestData(true);

    }

    @Override
    protected void initialized() {
        setBitTitle(getString(R.string.neighbours_volunteer_jobs));
        mTitleBar.customStyleWithLeft(this,"");
    }

    private void requestData(boolean showLoading) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        post(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryVolunteerType"), params, showLoading);
    }

    @Override
    protected boolean requestSuccess(JSONObject object, String url) {
        if (super.requestSuccess(object, url)) {
            String data = JSONHelper.getString(object, "data");
            if (url.equals(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryVolunteerType"))) {
                try {
                    // Each element becomes a TypeInfo appended to infos. A parse error stops the
                    // loop, keeping any types already added, and skips setPagerData, so no tabs
                    // appear.
                    JSONArray array = new JSONArray(data);
                    for (int i = 0; i < array.length(); i++) {
                        TypeInfo info = TypeInfo.buildBean((JSONObject) array.get(i));
                        infos.add(info);
                    }
                    setPagerData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        return false;
    }

    @Override
    protected void requestFailure(String errorMsg) {
        super.requestFailure(errorMsg);
    }

    private void setPagerData() {
        fragmentsList = new ArrayList<>();
        for (int i = 0; i < infos.size(); i++) {
            VolunteerApplyFragment fragment = VolunteerApplyFragment.newInstance(infos.get(i).getTypeId());
            fragmentsList.add(fragment);
        }
        // Fragments and titles come from the same list, so tab i shows the name of type i.
        mPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragmentsList, getTitles(infos)));
        mPager.addOnPageChangeListener(new MyOnPageChangeListener());
        umTabLayout.setViewPage(mPager);
        mBigTitleContainer.setTabView(umTabLayout);
    }
    /**
     * Returns null, not an empty array, when the list is null or empty; otherwise it returns one
     * type name per entry.
     */
    public String[] getTitles(List<TypeInfo> titles) {
        String[] tempTitles = null;
        if (titles != null && titles.size() > 0) {
            tempTitles = new String[titles.size()];
            for (int i = 0; i < titles.size(); i++) {
                tempTitles[i] = titles.get(i).getTypeName();
            }
        }
        return tempTitles;
    }
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int pos) {
            // Every selected page is reported for analytics.
            recordLotusee(pos);
        }

    }
    private void recordLotusee(int pos) {
        // Guards against a position past the loaded types. Example: with 3 types, pos 3 returns
        // without recording.
        if(infos == null || infos.size() <= 0 || pos >= infos.size())
            return;
        String typeId = StringUtils.newString(infos.get(pos).getTypeId());
        String typeName = StringUtils.newString(infos.get(pos).getTypeName());
        HashMap<String, String> map = MapUtils.getHashMap();
        map.put("typeId", typeId);
        map.put("typeName", typeName);
        // Sends typeId and typeName, each passed through StringUtils.newString, under the
        // neighbor_voluteer_apply_type_click event.
        LotuseeAndUmengUtils.onV40MapEvent(this, "neighbor_voluteer_apply_type_click", map);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.volunteer_list;
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }
}
