/*
 * Lists the camera groups returned for the current subject and the owner's address, and records a
 * view each time a camera in a group is clicked. onCreateView reads the subject id, wires the
 * adapter's click listener and sends the list request. Both requests go through the base post
 * without a dialog, and every answer comes back to requestSuccess, which acts only on the list
 * url.
 */
package com.braberel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.adapter.EagleEyeCheckedGroupAdapter;
import com.braberel.constants.UrlConstants;
import com.braberel.utils.JSONHelper;
import com.belvabex.common.constant.DataConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import uama.eagle.eye.activity.EZCameraGroupInfo;

/**
 * 鹰眼服务：本人已开通（已审核）的摄像头分组；点开一个摄像头播放，并记下该分组的查看次数。
 */
public class EagleEyeCheckedFragment extends BaseFragment {

    private static final String SUBJECT_ID = "subjectId";

    /**
     * The adapter is given this list; requestSuccess clears and refills the same list in place,
     * then notifies the adapter.
     */
    private final List<EZCameraGroupInfo> groups = new ArrayList<>();
    private EagleEyeCheckedGroupAdapter adapter;
    private String subjectId;

    public static EagleEyeCheckedFragment newInstance(String subjectId) {
        EagleEyeCheckedFragment fragment = new EagleEyeCheckedFragment();
        Bundle args = new Bundle();
        args.putString(SUBJECT_ID, subjectId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.eagle_eye_checked_fragment, container, false);
        // Without arguments the id is empty text; getString can still return null if the key was
        // never put.
        subjectId = getArguments() == null ? "" : getArguments().getString(SUBJECT_ID);
        adapter = new EagleEyeCheckedGroupAdapter(groups, mContext, null);
        adapter.registVideoClickListener(new EagleEyeCheckedGroupAdapter.VideoClickListener() {
            @Override
            public void videoClick(String groupId) {
                RequestParams params = new RequestParams();
                addCommonParams(params);
                params.put("groupId", groupId);
                // The view-count answer also reaches requestSuccess, but its url does not match
                // the list url, so only the base handling applies: a toast unless the status is
                // 100.
                post(UrlConstants.fomatUrl(UrlConstants.UPDATA_EAGLE_VIEW_VOUNT), params);
            }
        });
        ((ListView) view.findViewById(R.id.eagle_checked_list)).setAdapter(adapter);
        requestData();
        return view;
    }

    private void requestData() {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("subid", subjectId);
        params.put("addressId", DataConstants.getCurrentAssetBean().getOwnerAssetId());
        post(UrlConstants.fomatUrl(UrlConstants.QUERY_EAGLE_CHECKED_LIST), params);
    }

    @Override
    protected boolean requestSuccess(JSONObject result, String url) {
        // super runs first for every answer, closing any dialog and showing the server message on
        // failure, before the url is checked.
        if (super.requestSuccess(result, url)
                && url.equals(UrlConstants.fomatUrl(UrlConstants.QUERY_EAGLE_CHECKED_LIST))) {
            List<EZCameraGroupInfo> list = new Gson().fromJson(JSONHelper.getString(result, "data"),
                    new TypeToken<List<EZCameraGroupInfo>>() {
                    }.getType());
            groups.clear();
            // A null parse result leaves the list cleared and the adapter shows no groups.
            if (list != null) {
                groups.addAll(list);
            }
            adapter.notifyDataSetChanged();
        }
        return false;
    }
}
