/*
 * Lists volunteer jobs for one typeId, fetched page by page with a form POST and parsed from JSON,
 * with pull-to-refresh and load-more. requestData sends the request, and the overridden
 * requestSuccess picks out this URL's reply, passes each new page to updateData and then calls
 * loadComplete. The isClear field, set on the refresh and load-more paths, decides whether
 * updateData replaces or extends infos. The adapter reports apply taps through applyClick while
 * the fragment is resumed, and the chosen position is kept so onActivityResult can mark that job
 * as registered.
 */
package com.braberel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.autonomy.VolunteerApplyUpload;
import com.braberel.adapter.VolunteerApplyAdapter;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.VolunteerJobInfo;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.ViewUtils;
import com.braberel.view.LoadMoreListView;
import com.belvabex.common.view.UamaRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VolunteerApplyFragment extends BaseFragment implements LoadMoreListView.OnLoadMoreListener, VolunteerApplyAdapter.VolunteerApplyListener {

    private LoadMoreListView listView;
    List<VolunteerJobInfo> infos;
    private VolunteerApplyAdapter adapter;
    /**
     * Each instance keeps its own flag. updateData reads it to replace or append
     * rows.
     */
    private boolean isClear;
    UamaRefreshView uamaRefreshView;
    LinearLayout layout;
    FrameLayout all_layout;
    View rootView;
    /**
     * Empty until onCreate reads the arguments, and sent as the typeId parameter.
     */
    String typeId = "";
    /**
     * Index of the job whose apply screen was last opened; -1 means none.
     */
    private int applyPosition = -1;

    /**
     * The id is stored under the key "type", which onCreate reads back into typeId.
     */
    public static VolunteerApplyFragment newInstance(String id) {
        VolunteerApplyFragment fragment = new VolunteerApplyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            typeId = bundle.getString("type");
        }
    }

    /**
     * showDialog is passed on to post; the first load asks for it, while refresh and load-more
     * pass false.
     */
    public void requestData(boolean showDialog) {
        RequestParams params = new RequestParams();
        addCommonParams(params);

        params.put("typeId", typeId);
        listView.addPageParams(params);
        // The reply arrives in requestSuccess, which recognises it by building the same URL
        // string.
        post(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryVolunteerJobsList"), params, showDialog);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.volunteers_apply_list, container, false);

        all_layout = (FrameLayout) rootView.findViewById(R.id.all_layout);
        layout = (LinearLayout) inflater.inflate(R.layout.no_show, null);
        infos = new ArrayList<VolunteerJobInfo>();
        adapter = new VolunteerApplyAdapter(mActivity.getApplicationContext(), infos);
        initRefresh();

        listView = (LoadMoreListView) rootView.findViewById(R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is looked up by the click's id cast to int, so a negative id or an empty
                // list ends the click before any lookup.
                if (id < 0 || infos.size() == 0) return;
                VolunteerJobInfo volunteerJobInfo = infos.get((int) id);
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", volunteerJobInfo);
                bundle.putInt("from", 1);
            }
        });
        isClear = true;
        requestData(true);
        return rootView;
    }

    private void initRefresh() {
        uamaRefreshView = (UamaRefreshView) rootView.findViewById(R.id.material_style_ptr_frame);
        uamaRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isClear = true;
                listView.resetPage();
                requestData(false);
            }
        });
    }

    @Override
    protected boolean requestSuccess(final JSONObject response, String url) {

        // Parsing happens only when the base class accepts the response; the refresh indicator is
        // completed afterwards in every case, other URLs included.
        if (super.requestSuccess(response, url)) {
            String json = JSONHelper.getString(response, "data");
            if (url.equals(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryVolunteerJobsList"))) {
                try {
                    JSONObject dataObj = new JSONObject(json);
                    // When isNextPage is false the rows are left as they are and load-more is
                    // turned off; loadComplete runs in both branches.
                    if (listView.isNextPage(dataObj)) {
                        listView.setCanLoadMore(true);
                        updateData(dataObj);
                    } else {
                        listView.setCanLoadMore(false);
                    }
                    loadComplete();
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    adapter.notifyDataSetChanged();
                    listView.onLoadMoreComplete();
                }
            }
        }
        uamaRefreshView.refreshComplete();
        return false;
    }

    private void updateData(JSONObject dataObj) throws JSONException {

        if (isClear)
            infos.clear();
        // listView reads its paging state from the same dataObj before the new rows are appended.
        listView.changePage(dataObj);
        JSONArray data = dataObj.getJSONArray("resultList");
        for (int i = 0; i < data.length(); i++) {
            VolunteerJobInfo info = VolunteerJobInfo.buildBean((JSONObject) data.get(i));
            infos.add(info);
        }

        if (infos.size() == 0) {                           //判断数据是否为空
            ViewUtils.addView(mActivity, all_layout, layout, R.mipmap.no_data_view, R.string.no_volunteer_job);
        } else {
            ViewUtils.removeView(all_layout, layout);
        }
    }

    /**
     * Same order as after each successful parse: advance listView's paging, redraw the rows, then
     * end the load-more state.
     */
    private void loadComplete() {
        listView.addPage();
        adapter.notifyDataSetChanged();
        listView.onLoadMoreComplete();
    }

    @Override
    public void onLoadMore() {
        // Load-more appends the next page and shows no dialog.
        isClear = false;

        requestData(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 matches applyClick; the bounds check keeps the update valid if the list
        // was refreshed or shortened while the apply screen was open.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            // 报名成功
            if (applyPosition >= 0 && applyPosition < infos.size()) {
                infos.get(applyPosition).setIsRegistered(1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void requestFailure(String erroMsg) {
        super.requestFailure(erroMsg);
        uamaRefreshView.refreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This fragment acts as the adapter's listener only between onResume and onPause.
        if (adapter != null) {
            adapter.registerListener(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.removeListener();
        }
    }

    @Override
    public void applyClick(int position) {
        // Any exception, such as a position outside infos, is printed and the tap is dropped;
        // applyPosition has already been set by then.
        try {
            applyPosition = position;
            Intent intent = new Intent();
            intent.setClass(mActivity, VolunteerApplyUpload.class);
            Bundle bundle = new Bundle();
            VolunteerJobInfo info = infos.get(position);
            bundle.putSerializable("VolunteerJobInfo", info);
            intent.putExtras(bundle);
            startActivityForResult(intent, 10);
            LotuseeAndUmengUtils.onV40Event(getContext(), "neighbor_voluteer_apply_sign_click");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
