package com.braberel.activity.neighbour;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.constants.UrlConstants;
import com.braberel.listen.MyOnClickListener;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.belvabex.common.constant.DataConstants;

import org.json.JSONObject;

/**
 * description: 邻里圈发表动态
 */
@Route(path = "/uama_neighbours/NeighbourUploadActivity")
public class NeighbourUploadActivity extends BaseActivity {
    /**
     * Publishes a post to the neighbour group neighborClubId. topicType and childType come from the
     * caller (the group's page sends topic type 8, child type 0 for a review and 2 for a call-up)
     * and are sent as they are, with the group as objId, the field the group's list filters on.
     */
    private EditText upload_content;
    private String neighborClubId;
    private int topicType, childType;

    @Override
    protected int getLayoutId() {
        return R.layout.neighbour_upload_layout;
    }

    @Override
    protected void setupViews() {
        neighborClubId = getIntent().getStringExtra("neighborClubId");
        topicType = getIntent().getIntExtra("topicType", 8);
        childType = getIntent().getIntExtra("childType", 0);
        upload_content = (EditText) findViewById(R.id.upload_content);
        StyleUtil.customStyleWithRightText(this, getIntent().getStringExtra("title"), getString(R.string.publish),
                new MyOnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tool.isFastDoubleClick()) {
                            return;
                        }
                        // Text that is only whitespace counts as empty.
                        String content = upload_content.getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            ToastUtil.show(mContext, R.string.mu_neigh_upload_no_content);
                        } else {
                            publish(content);
                        }
                    }
                });
    }

    @Override
    protected void initialized() {
    }

    private void publish(String content) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("topicType", String.valueOf(topicType));
        params.put("childType", String.valueOf(childType));
        if (!TextUtils.isEmpty(neighborClubId)) {
            params.put("objId", neighborClubId);
        }
        params.put("communityId", DataConstants.getCommunityId());
        params.put("topicContent", content);
        post(UrlConstants.fomatUrl(UrlConstants.INSERT_NEIGHBOUR), params, true);
    }

    @Override
    protected boolean requestSuccess(JSONObject result, String url) {
        if (super.requestSuccess(result, url)) {
            // isFresh tells the group's page (request 253) to reload its list from the first page.
            Intent intent = new Intent();
            intent.putExtra("isFresh", true);
            setResult(Activity.RESULT_OK, intent);
            ToastUtil.show(mContext, R.string.mu_neigh_upload_success);
            finish();
        }
        return false;
    }
}
