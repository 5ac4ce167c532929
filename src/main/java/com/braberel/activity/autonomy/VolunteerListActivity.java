/*
 * Shows a big-title screen whose tabs are volunteer types fetched from the server for the subject
 * id passed in the intent. initialized() sets the title and posts the type query. requestSuccess
 * turns each entry of the response's data array into a TypeInfo and one VolunteerFragment for that
 * type, in the same order, and then wires the pager, the tab strip and the big title container
 * together. onKeyDown gives the fragment on the current page the first chance at each key event.
 */
package com.braberel.activity.autonomy;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.TypeInfo;
import com.braberel.fragment.VolunteerFragment;
import com.braberel.utils.JSONHelper;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.view.UMTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 志愿者列表: the volunteers of each volunteer type, one tab (VolunteerFragment) a type. Opened
 * with the subject's name ("subjectName", the title) and id ("subjectId").
 */
@Route(path = "/uama_neighbours/VolunteerListActivity")
public class VolunteerListActivity extends BaseActivity {
    private UMTabLayout umTabLayout;
    private ViewPager mPager;
    /**
     * infos and fragmentsList grow in step, so index i of each belongs to the same type, and the
     * tab titles and pager pages rely on that pairing.
     */
    private final List<TypeInfo> infos = new ArrayList<>();
    private final ArrayList<Fragment> fragmentsList = new ArrayList<>();

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.volunteer_list;
    }

    @Override
    protected void setupViews() {
        umTabLayout = findViewById(R.id.um_tab);
        umTabLayout.setSelectedIndicatorColors(ContextCompat.getColor(getContext(), R.color.common_tab_indicator));
        mPager = findViewById(R.id.vPager);
    }

    @Override
    protected void initialized() {
        String subjectName = getIntent().getStringExtra("subjectName");
        // A missing or empty subjectName falls back to the stock volunteer list title.
        setBitTitle(TextUtils.isEmpty(subjectName) ? getString(R.string.volunteer_list_title) : subjectName);
        mTitleBar.customStyleWithLeft(this, "");
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("subjectId", getIntent().getStringExtra("subjectId"));
        post(UrlConstants.fomatUrl(UrlConstants.QUERY_VOLUNTEER_TYPE), params, true);
    }

    @Override
    protected boolean requestSuccess(JSONObject object, String url) {
        // Only the volunteer type query builds tabs here; responses to other URLs pass this block
        // by.
        if (super.requestSuccess(object, url) && url.equals(UrlConstants.fomatUrl(UrlConstants.QUERY_VOLUNTEER_TYPE))) {
            try {
                // The data value is read as a string and parsed again as a JSON array. A malformed
                // value throws JSONException, which is caught below, and then the adapter is never
                // set.
                JSONArray array = new JSONArray(JSONHelper.getString(object, "data"));
                for (int i = 0; i < array.length(); i++) {
                    TypeInfo info = TypeInfo.buildBean((JSONObject) array.get(i));
                    infos.add(info);
                    fragmentsList.add(VolunteerFragment.newInstance(info.getTypeId()));
                }
                // Titles follow list order. For example, types [A, B] give tabs titled A and then
                // B over fragments 0 and 1.
                String[] titles = new String[infos.size()];
                for (int i = 0; i < infos.size(); i++) {
                    titles[i] = infos.get(i).getTypeName();
                }
                mPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragmentsList, titles));
                umTabLayout.setViewPage(mPager);
                mBigTitleContainer.setTabView(umTabLayout);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /** A volunteer's card open on the current tab closes first. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no types loaded there is no fragment to ask, so the key goes straight to the base
        // activity.
        if (!fragmentsList.isEmpty()) {
            // The cast holds because requestSuccess adds only VolunteerFragment instances. The
            // pager's current index matches the list index because the adapter was built from this
            // same list.
            VolunteerFragment fragment = (VolunteerFragment) fragmentsList.get(mPager.getCurrentItem());
            if (fragment.onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
