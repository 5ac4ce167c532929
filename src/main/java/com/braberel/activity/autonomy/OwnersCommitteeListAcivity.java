/*
 * Lists the owners committee members fetched from the server, with email and phone actions below
 * the list. setupViews builds the list over the shared infos list and posts the members request;
 * requestSuccess reads the committee phone and the member array from the response, appends the
 * members and refreshes the adapter. Tapping a member opens a full-screen popup with that member's
 * details; the popup is built on the first tap and reused after that. The back key closes an open
 * popup first. Email opens OwenerCommEmailActivity with type "1" once members are loaded, and
 * phone dials the committee number after a confirmation dialog.
 */
package com.braberel.activity.autonomy;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.OwnerCommUsersAdapter;
import com.braberel.constants.UrlConstants;
import com.braberel.listen.MyOnClickListener;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.braberel.utils.dlg.DialogBuilder;
import com.belvabex.common.entity.UserBean;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.BlurUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.MyListView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.view.RoundCornerImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/uama_neighbours/OwnersCommitteeListAcivity")
public class OwnersCommitteeListAcivity extends BaseActivity implements View.OnClickListener {
    private MyListView listView;
    private TextView email;
    private TextView phone;

    private View popView;
    private PopupWindow popWindow;
    private UamaImageView headPic;
    private TextView name,job,introduce;
    private ImageView closed;
    /**
     * The adapter holds this same list instance, so appending to it and calling
     * notifyDataSetChanged is enough to refresh the rows.
     */
    private List<UserBean> infos;
    OwnerCommUsersAdapter adapter;
    LinearLayout layout;
    FrameLayout all_layout;
    /**
     * Stays empty until a members response supplies its "phone" value.
     */
    String phoneNum = "";
    private RoundCornerImageView blurry;


    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.owners_committee));
        infos = new ArrayList<UserBean>();
        all_layout= (FrameLayout) findViewById(R.id.all_layout);
        layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.no_show, null);
        adapter = new OwnerCommUsersAdapter(getApplicationContext(), infos);
        listView = (MyListView) findViewById(R.id.listview);
        // Removing the divider and setting its height to zero draws the rows with no separators.
        listView.setDivider(null);
        listView.setDividerHeight(0);
        email = (TextView) findViewById(R.id.email);
        phone = (TextView) findViewById(R.id.phone);
        email.setOnClickListener(new MyOnClickListener(this));
        phone.setOnClickListener(new MyOnClickListener(this));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                // The popup and popView are created once and kept, so intOwnerInfo can look up
                // views in popView on every later tap.
                if (popWindow == null) {
                    popView = inflater.inflate(R.layout.popwindow_owner_members, null);
                    popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                // Taps while the popup is open are ignored, so one member's details are never
                // replaced by another's underneath.
                if (popWindow.isShowing()) {
                    return;
                }
                // The popup is centred over all_layout and filled right after it is shown.
                popWindow.showAtLocation(all_layout, Gravity.CENTER, 0, 0);
                intOwnerInfo(position);
                // The analytics map carries the tapped member's id, role and name under the keys
                // memberId, role and Name.
                HashMap<String, String> map = new HashMap<>();
                map.put("memberId", infos.get(position).getUserId());
                map.put("role",infos.get(position).getRole());
                map.put("Name",infos.get(position).getUserName());
                LotuseeAndUmengUtils.onMapEvent(mContext, "Server_Code601_detail", map);
            }
        });
        requestData(true);
    }

    private void intOwnerInfo(int position) {
        // Each call looks up the popup views again and fills them from the member at this position
        // in infos.
        final UserBean bean = infos.get(position);
        closed = (ImageView) popView.findViewById(R.id.closed);
        blurry = (RoundCornerImageView) popView.findViewById(R.id.blurry);
        headPic = (UamaImageView) popView.findViewById(R.id.members_pic);
        name = (TextView) popView.findViewById(R.id.name);
        job = (TextView) popView.findViewById(R.id.job);
        introduce = (TextView) popView.findViewById(R.id.introduce);
        name.setText(StringUtils.newString(bean.getUserName()));
        // The job line formats the member's role into the job_type string resource.
        job.setText(String.format(getString(R.string.job_type),StringUtils.newString(bean.getRole())));
        introduce.setText(StringUtils.newString(bean.getIntroduce()));
        headPic.setImage(bean.getHeadPicName());
        // A random background from BlurUtils is applied on each opening.
        blurry.setImageResource(BlurUtils.getRandomBg());

        closed.setVisibility(View.VISIBLE);
        // A new close listener replaces the previous one on each opening; the close button only
        // dismisses, and the popup is kept for reuse.
        closed.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) return;
                popWindow.dismiss();
            }
        });
    }

    /**
     * 监听后退键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A first back press closes an open popup. A held back key, or back with no popup,
            // finishes the screen. Back key events are reported as handled.
            if (popWindow != null && popWindow.isShowing() && event.getRepeatCount() == 0) {
                popWindow.dismiss();
            } else {
                finish();
            }
            return true;
        }
        // Keys other than back go to the base class.
        return super.onKeyDown(keyCode, event);
    }

    public void requestData(boolean flag) {
        final RequestParams params = new RequestParams();
        // The base class adds its common parameters; flag is passed through to post unchanged.
        addCommonParams(params);
        String url = UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!ownersCommitteeMembers");
        post(url, params, flag);
    }

    @Override
    protected boolean requestSuccess(JSONObject response, String url) {
        if (super.requestSuccess(response, url)) {
            // The "data" field is read as a string and parsed again below as a JSON object.
            String tip = JSONHelper.getString(response, "data");
            // The response URL is compared with the same formatted endpoint, so only the members
            // request is parsed here.
            if (url.equals(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!ownersCommitteeMembers"))) {
                try {
                    JSONObject txObject = new JSONObject(tip);
                    // Parsing stops at the first JSONException, which is caught and ignored: a
                    // missing "phone" key means no members are added, and members added before a
                    // bad entry stay in infos without the adapter being notified.
                    phoneNum = txObject.getString("phone");
                    JSONArray array = txObject.getJSONArray("resultList");
                    // Members are appended without clearing infos first, so another successful
                    // response adds the same members again.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = (JSONObject) array.get(i);
                        UserBean bean = UserBean.buildBean(object);
                        infos.add(bean);
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                }
            }
        }
        return false;
    }

    @Override
    protected void requestFailure(String msg) {
        super.requestFailure(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.owner_commit_list;
    }

    @Override
    protected void initialized() {
    }

    private void gotoDial(String phoneNum){
        try {
            // ACTION_CALL starts the call directly; any exception, including a missing call
            // permission, shows the permission toast instead.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
            startActivity(intent);
        }catch (Exception ex){
            ToastUtil.show(mContext, R.string.uama_common_call_permission);//没有打电话权限
        }
    }

    @Override
    public void onClick(View v) {
        if (Tool.isFastDoubleClick()) return;
        // When AppUtils.isShowAddressExamineToast returns true, neither email nor phone does
        // anything further.
        if(AppUtils.isShowAddressExamineToast(mContext)){
            return;
        }
        int id = v.getId();
        if (id == R.id.email) {
            LotuseeAndUmengUtils.onEvent(mContext, "Server_Code601_mail");
            // Until the members response has added at least one entry, the email action shows a
            // toast instead of opening the form.
            if (infos.size() == 0) {
                ToastUtil.show(mContext, R.string.no_owners_committee_menbers);
                return;
            } else {
                // Both the login check and the identity check must pass, or nothing further
                // happens here.
                if (RolesUtil.loginInterceptor() && RolesUtil.hasIdentity(mContext)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    // Type "1" makes OwenerCommEmailActivity use its owners committee email
                    // wording.
                    qStartActivity(OwenerCommEmailActivity.class, bundle);
                }
            }
        } else if (id == R.id.phone) {
            LotuseeAndUmengUtils.onEvent(mContext, "Server_Code601_phone_click");
            // When Utils.toastCallNoTel returns true for the current phoneNum, the dialog is not
            // shown.
            if(Utils.toastCallNoTel(mContext,phoneNum))return;
            // The confirmation text is the sure_to_call string, then the number, then a full-width
            // question mark.
            DialogBuilder.showDialog(mContext,mContext.getString(R.string.uama_common_sure_to_call) + phoneNum+"？",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    gotoDial(phoneNum);
                    // The confirm event is logged after gotoDial returns, including when gotoDial
                    // only showed its permission toast.
                    LotuseeAndUmengUtils.onEvent(mContext, "Server_Code601_phone_true");
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
    }
}
