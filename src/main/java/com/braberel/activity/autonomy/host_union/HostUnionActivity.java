/*
 * Lists the community's union members in a ListView under a big title, and shows an empty-state
 * view when the list comes back empty. setupViews hands the adapter the infos list and prepares
 * the no-data layout. initialized posts the member request. requestSuccess refills infos in place
 * with the parsed members and then attaches or detaches the no-data layout inside all_layout.
 */
package com.braberel.activity.autonomy.host_union;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.HostUnionAdapter;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.UnionMemberInfo;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The community's trade union: its members, each with his post, what he is good at and his praise.
 */
@Route(path = "/uama_neighbours/HostUnionActivity")
public class HostUnionActivity extends BaseActivity {
    private final List<UnionMemberInfo> infos = new ArrayList<>();
    private HostUnionAdapter adapter;
    private FrameLayout all_layout;
    private LinearLayout layout;

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.host_union_layout;
    }

    @Override
    protected void setupViews() {
        setBitTitle(getString(R.string.host_union_title));
        mTitleBar.customStyleWithLeft(this, "");
        all_layout = (FrameLayout) findViewById(R.id.all_layout);
        // The no-data layout is inflated once with no parent and reused. It is only attached to
        // all_layout while the list is empty.
        layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.no_show, null);
        adapter = new HostUnionAdapter(this, infos);
        ((ListView) findViewById(R.id.host_union_list)).setAdapter(adapter);
    }

    @Override
    protected void initialized() {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        post(UrlConstants.fomatUrl(UrlConstants.GET_UNION_MEMBER), params, true);
    }

    @Override
    protected boolean requestSuccess(JSONObject result, String url) {
        if (super.requestSuccess(result, url) && url.equals(UrlConstants.fomatUrl(UrlConstants.GET_UNION_MEMBER))) {
            // Gson maps the data string to a list of members. A null result leaves the list
            // cleared instead of failing.
            List<UnionMemberInfo> members = new Gson().fromJson(JSONHelper.getString(result, "data"),
                    new TypeToken<List<UnionMemberInfo>>() {
                    }.getType());
            // The list is cleared before the add, so a repeated response replaces the rows instead
            // of appending to them.
            infos.clear();
            if (members != null) {
                infos.addAll(members);
            }
            adapter.notifyDataSetChanged();
            // Both the empty and the filled case are handled each time, so the hint disappears
            // once members arrive.
            if (infos.isEmpty()) {
                ViewUtils.addView(this, all_layout, layout, R.mipmap.no_data_view, R.string.host_union_no_member);
            } else {
                ViewUtils.removeView(all_layout, layout);
            }
        }
        return false;
    }
}
