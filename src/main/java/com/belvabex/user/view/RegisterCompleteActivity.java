/*
 * Collects the rest of the registration details and submits them: real name, sex, identity and a
 * binding target. The target comes from intent extras: a house (houseInfo, also refreshed through
 * onNewIntent), an organization (Organization, also replaced by the company chooser's result) or a
 * scanned QR code (QrCodeInfo). initialized hides or fills the rows that fit the target. submit
 * builds one string map and sends it down each matching path: a request for a house or a
 * house-type code, or a RegisterResultFragment for an organization or an organization-type code.
 * When the isRegisterOrg extra is set, the name and sex rows are hidden and onSubmitOrg sends a
 * RegisterApplyOrgBody instead.
 */
package com.belvabex.user.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.entity.HouseInfo;
import com.belvabex.common.entity.Organization;
import com.belvabex.common.entity.ProjectInfo;
import com.belvabex.common.entity.QrCodeInfo;
import com.belvabex.common.event.AutoLoginEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.happinesscommunity.processor.ActivityInject;
import com.belvabex.user.R;
import com.belvabex.user.R2;
import com.belvabex.user.api.UserService;
import com.belvabex.user.entity.LoginResp;
import com.belvabex.user.entity.RegisterApplyOrgBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

@ActivityInject
@Route(path = "/uama_user/RegisterCompleteActivity")
public class RegisterCompleteActivity extends NormalBigTitleActivity {

    @BindView(R2.id.mChooseView)
    ChooseTwoView mChooseView;
    /**
     * Read from the isComplete extra and passed unchanged to every AutoLoginEvent, to
     * RegisterResultFragment and to the chooser screens.
     */
    private boolean isComplete;
    /**
     * When true, submit hands off to onSubmitOrg, and dealRegisterOrgInfo hides the skip action
     * and the name and sex rows.
     */
    private boolean isRegisterOrg;
    /**
     * Organization to join, set from the launch intent or from the chooser result under request
     * code 1993; when non-null, submit adds orgId and shows RegisterResultFragment.
     */
    private Organization mCompanyInfo;
    /**
     * Set only from the launch intent; while present, the company, family and house rows ignore
     * clicks, and its tag id ("1" or "2") picks both the layout and the submit path.
     */
    private QrCodeInfo mQrCodeInfo;

    @BindView(R2.id.tx_identify_view)
    TextView txIdentifyView;
    @BindView(R2.id.tx_edit_name)
    TextView txEditNameView;
    @BindView(R2.id.tx_project_view)
    TextView txProjectView;
    @BindView(R2.id.tx_company_view)
    TextView txCompanyView;
    @BindView(R2.id.tx_house_view)
    TextView txHouseView;
    @BindView(R2.id.tx_family_view)
    TextView txFamilyView;
    @BindView(R2.id.layout_family)
    LinearLayout mLayoutFamily;
    @BindView(R2.id.tx_family_right)
    ImageView txFamilyRight;
    @BindView(R2.id.tx_house_right)
    ImageView txHouseRight;

    /**
     * House to bind, read in initialized and again in onNewIntent; when non-null, submit requires
     * an identity and sends roomId and role through roomUser.
     */
    private HouseInfo mHouseInfo;
    /**
     * Position of the current identity in the list built by chooseIdentify, or -1 before any
     * match; sent to the list page as SELECT_INDEX and updated from its result.
     */
    int selectIndex = -1;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent matters because updateHouseInfo and submit read
        // communityName, communityId, FamilyOrganizationName and FamilyOrganizationId from
        // getIntent; without this they would still see the first launch's values.
        setIntent(intent);
        mHouseInfo = (HouseInfo) intent.getSerializableExtra("houseInfo");
        updateHouseInfo();
    }

    @Override
    protected void initialized() {
        isRegisterOrg = getIntent().getBooleanExtra("isRegisterOrg", false);

        mBigTitleContainer.setBigHeaderBackgroundColor(ContextCompat.getColor(this, R.color.common_color_back_white));
        mBigTitleContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.common_color_back_white));
        mBigTitleContainer.setBigHeaderTextColor(ContextCompat.getColor(this, R.color.common_color_font_black));
        mBigTitleContainer.setSteepIn();
        mTitleBar.setBgColor(R.color.common_color_back_white);
        mTitleBar.rightTv.setText(mContext.getString(R.string.uama_user_skip));
        mTitleBar.rightTv.setVisibility(View.VISIBLE);
        // Skip stores the scanned code's community, when there is one, as the current community
        // and posts AutoLoginEvent without submitting anything.
        mTitleBar.rightTv.setOnClickListener(view -> {
            if (mQrCodeInfo != null) {
                PreferenceUtils.setCommunityId(mQrCodeInfo.getCommunityId());
                PreferenceUtils.setCommunityName(mQrCodeInfo.getCommunityName());
            }
            EventBus.getDefault().post(new AutoLoginEvent(isComplete));
        });

        // Routed through onBackPressed so the BACK_CHOOSE_PROJECT handling there also applies to
        // the title bar's back area.
        mTitleBar.leftLayout.setOnClickListener(view -> onBackPressed());

        isComplete = getIntent().getBooleanExtra("isComplete", false);
        // Preselects the first sex option; submit sends getChoose() as the sex value, so an
        // untouched picker sends 1.
        mChooseView.setChoose(1);
        mCompanyInfo = (Organization) getIntent().getSerializableExtra("Organization");
        mQrCodeInfo = (QrCodeInfo) getIntent().getSerializableExtra("QrCodeInfo");
        mHouseInfo = (HouseInfo) getIntent().getSerializableExtra("houseInfo");
        // An organization hides the house and identity rows, since submit asks for an identity
        // only when a house is set.
        if (mCompanyInfo != null) {
            findViewById(R.id.relative_house).setVisibility(View.GONE);
            findViewById(R.id.relative_identify).setVisibility(View.GONE);
            txCompanyView.setText(mCompanyInfo.getOrgName());
            txProjectView.setText(getIntent().getStringExtra("communityName"));
        }
        // Runs after the organization block, so a house in the same intent hides the company row
        // again; it runs before the QR block, whose house-type branch shows the family row that
        // updateHouseInfo first hides.
        updateHouseInfo();

        if (mQrCodeInfo != null) {
            // Tag "1" shows only project and organization; the company arrow is removed because
            // chooseCompany ignores clicks while a code is present.
            if (mQrCodeInfo.getTagId().equals("1")) {
                // 公司
                findViewById(R.id.relative_house).setVisibility(View.GONE);
                findViewById(R.id.relative_identify).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.tv_company)).setText(R.string.uama_user_organization);
                txCompanyView.setText(mQrCodeInfo.getOrgName());
                findViewById(R.id.company_arrow).setVisibility(View.GONE);

                txProjectView.setText(mQrCodeInfo.getCommunityName());

            } else if (mQrCodeInfo.getTagId().equals("2")) {
                // 房屋二维码
                findViewById(R.id.relative_company).setVisibility(View.GONE);
                // Tag "2" takes the house and family organization from the code, so the company
                // row is hidden and both arrows removed; the empty hints keep placeholder text
                // from showing.
                txHouseView.setText(mQrCodeInfo.getReflectHouse());
                txHouseView.setHint("");
                txHouseRight.setVisibility(View.GONE);

                txProjectView.setText(mQrCodeInfo.getCommunityName());

                txFamilyView.setText(mQrCodeInfo.getOrgName());
                txFamilyView.setHint("");
                mLayoutFamily.setVisibility(View.VISIBLE);
                txFamilyRight.setVisibility(View.GONE);
            }


        }

        // Called last so that hiding the skip action here wins over the title setup above.
        if (isRegisterOrg) {
            dealRegisterOrgInfo();
        }
    }

    /**
     * Hides the skip action and the name and sex rows, none of which onSubmitOrg reads.
     */
    private void dealRegisterOrgInfo() {
        mTitleBar.rightLayout.setVisibility(View.GONE);
        findViewById(R.id.group_name).setVisibility(View.GONE);
        findViewById(R.id.view_name_line).setVisibility(View.GONE);
        findViewById(R.id.group_sex).setVisibility(View.GONE);
        findViewById(R.id.view_sex_line).setVisibility(View.GONE);

    }

    /**
     * Hides the family row first, so it shows only when a house is set and the
     * FamilyOrganizationName extra is non-empty; a house also hides the company row. Called during
     * setup and from onNewIntent.
     */
    private void updateHouseInfo() {
        mLayoutFamily.setVisibility(View.GONE);
        if (mHouseInfo != null) {
            findViewById(R.id.relative_company).setVisibility(View.GONE);
            txHouseView.setText(mHouseInfo.getHouseAddress());
            txProjectView.setText(getIntent().getStringExtra("communityName"));
            String familyName = getIntent().getStringExtra("FamilyOrganizationName");
            if (!TextUtils.isEmpty(familyName)) {
                txFamilyView.setText(familyName);
                mLayoutFamily.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R2.id.tx_submit)
    public void submit() {
        if (isRegisterOrg) {
            onSubmitOrg();
            return;
        }
        Map<String, String> map = new HashMap<>();

        // A house needs an identity label; IdentifyChooseActivity.getUserIdentity turns that label
        // into the role value sent with the room.
        if (mHouseInfo != null) {
            String houseId = mHouseInfo.getHouseId();
            String identify = txIdentifyView.getText().toString();
            if (TextUtils.isEmpty(identify)) {
                ToastUtil.show(mContext, R.string.uama_user_choose_identity);
                return;
            }

            map.put("communityId", getIntent().getStringExtra("communityId"));
            map.put("roomId", houseId);
            map.put("role", String.valueOf(IdentifyChooseActivity.getUserIdentity(identify)));
        }

        String editName = txEditNameView.getText().toString();
        // Names shorter than two characters stop the submit before any request: "A" shows the
        // real-name hint, "Al" passes. The same text is then sent as both userName and name.
        if (editName == null || editName.length() < 2) {
            ToastUtil.show(mContext, R.string.uama_user_input_real_name);
            return;
        }

        map.put("userName", editName);
        map.put("userId", getIntent().getStringExtra("userId"));
        map.put("sex", mChooseView.getChoose() + "");
        map.put("name", editName);

        // orgId is added only when the FamilyOrganizationId extra is non-empty, so a house without
        // a family group is sent without it.
        if (mHouseInfo != null) {
            String familyOrganizationId = getIntent().getStringExtra("FamilyOrganizationId");
            if (!TextUtils.isEmpty(familyOrganizationId)) {
                map.put("orgId", familyOrganizationId);
            }
            roomUser(map);
        }
        // 公司
        if (mCompanyInfo != null) {
            // No request starts here: the map, name, organization name and false go to
            // RegisterResultFragment, added by tag with no container. commitAllowingStateLoss lets
            // the add proceed after state is saved, and any exception from it is dropped.
            String houseId = getIntent().getStringExtra("houseId");
            if (!TextUtils.isEmpty(houseId)) {
                map.put("roomId", houseId);
            }
            map.put("communityId", getIntent().getStringExtra("communityId"));
            map.put("orgId", mCompanyInfo.getId() + "");

            try {
                FragmentManager fm = getSupportFragmentManager();
                RegisterResultFragment mRegisterResultFragment = RegisterResultFragment.newInstance(map, editName, mCompanyInfo.getOrgName(), false, isComplete);
                fm.beginTransaction().add(mRegisterResultFragment, "mRegisterResultFragment").commitAllowingStateLoss();
            } catch (Exception ignore) {
            }

        }

        // 二维码
        if (mQrCodeInfo != null) {
            // The scanned community becomes the current community before the tag is checked, and
            // qrCode and communityId replace any earlier values under those keys.
            PreferenceUtils.setCommunityId(mQrCodeInfo.getCommunityId());
            PreferenceUtils.setCommunityName(mQrCodeInfo.getCommunityName());

            map.put("qrCode", mQrCodeInfo.getQrCode());
            map.put("communityId", mQrCodeInfo.getCommunityId());

            if (mQrCodeInfo.getTagId().equals("1")) {

                // Tag "1" mirrors the organization path, taking roomId from the houseId extra when
                // present and passing true to RegisterResultFragment instead of false.
                String houseId = getIntent().getStringExtra("houseId");
                if (!TextUtils.isEmpty(houseId)) {
                    map.put("roomId", houseId);
                }
                try {
                    FragmentManager fm = getSupportFragmentManager();
                    RegisterResultFragment mRegisterResultFragment = RegisterResultFragment.newInstance(map, editName, mQrCodeInfo.getOrgName(), true, isComplete);
                    fm.beginTransaction().add(mRegisterResultFragment, "mRegisterResultFragment").commitAllowingStateLoss();
                } catch (Exception ignore) {
                }
            } else if (mQrCodeInfo.getTagId().equals("2")) {
                // Tag "2" needs an identity like the house path, but takes the room from the code
                // and sends through roomUserByCode.
                String houseId = mQrCodeInfo.getHouseId();
                String identify = txIdentifyView.getText().toString();
                if (TextUtils.isEmpty(identify)) {
                    ToastUtil.show(mContext, R.string.uama_user_choose_identity);
                    return;
                }
                map.put("roomId", houseId);
                map.put("role", String.valueOf(IdentifyChooseActivity.getUserIdentity(identify)));
                roomUserByCode(map);
            }
        }


    }

    /**
     * Everything happens only when a house is set, so with no house this returns with no request
     * and no message. The progress dialog opens before the call and closes in onEnd.
     */
    private void onSubmitOrg() {
        RegisterApplyOrgBody body = new RegisterApplyOrgBody();

        if (mHouseInfo != null) {
            String houseId = mHouseInfo.getHouseId();
            String identify = txIdentifyView.getText().toString();
            if (TextUtils.isEmpty(identify)) {
                ToastUtil.show(mContext, R.string.uama_user_choose_identity);
                return;
            }
            final String UserType = String.valueOf(IdentifyChooseActivity.getUserIdentity(identify));
            body.setUserType(UserType);
            body.setHouseId(houseId);
            body.setCommunityId(getIntent().getStringExtra("communityId"));

            String familyOrganizationId = getIntent().getStringExtra("FamilyOrganizationId");
            if (!TextUtils.isEmpty(familyOrganizationId)) {
                body.setOrgId(familyOrganizationId);
            }

            ProgressDialogUtils.showProgress(mContext);
            // On success the organization list opens with SINGLE_TOP, NEW_TASK and CLEAR_TOP, so
            // an existing instance is reused and screens above it are cleared, and this screen
            // finishes.
            AdvancedRetrofitHelper.enqueue(
                    mContext,
                    RetrofitManager.createService(UserService.class).registerApplyOrg(body),
                    new SimpleRetrofitCallback<BaseResp>() {
                        @Override
                        public void onSuccess(Call<BaseResp> call, BaseResp response) {
                            super.onSuccess(call, response);
                            ToastUtil.show(RegisterCompleteActivity.this, getString(R.string.uama_user_submit_success_tips));
                            ArouterUtils.startActivity("/uama_organization/MineOrganizationActivity",
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            finish();
                        }

                        @Override
                        public void onEnd(Call<BaseResp> call) {
                            super.onEnd(call);
                            ProgressDialogUtils.cancelProgress();
                        }
                    });

        }
    }

    /**
     * Posts the house registration map to perfectOwnerInfo. A success without data stops after
     * closing the dialog; otherwise the token and alias are saved before AutoLoginEvent is posted.
     * Errors go to the base callback, and onEnd closes the dialog as well.
     */
    private void roomUser(Map<String, String> map) {
        ProgressDialogUtils.showProgress(mContext);
        AdvancedRetrofitHelper.enqueue(
                mContext,
                RetrofitManager.createService(UserService.class).perfectOwnerInfo(map),
                new SimpleRetrofitCallback<LoginResp>() {
                    @Override
                    public void onSuccess(Call<LoginResp> call, LoginResp response) {
                        super.onSuccess(call, response);
                        ProgressDialogUtils.cancelProgress();
                        if (response.getData() == null) {
                            return;
                        }
                        PreferenceUtils.putToken(response.getData().getToken());
                        PreferenceUtils.putAlias(response.getData().getAlias());
                        ToastUtil.show(mContext, R.string.uama_user_submit_success_tips);
                        EventBus.getDefault().post(new AutoLoginEvent(isComplete));
                    }

                    @Override
                    public void onError(Call<LoginResp> call, String code, String message) {
                        super.onError(call, code, message);
                    }

                    @Override
                    public void onEnd(Call<LoginResp> call) {
                        super.onEnd(call);
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }

    /**
     * Same flow as roomUser for a house-type QR code, posting the map, which carries qrCode, to
     * userRegisterApplyOrgQrCode.
     */
    private void roomUserByCode(Map<String, String> map) {
        ProgressDialogUtils.showProgress(mContext);
        AdvancedRetrofitHelper.enqueue(
                mContext,
                RetrofitManager.createService(UserService.class).userRegisterApplyOrgQrCode(map),
                new SimpleRetrofitCallback<LoginResp>() {
                    @Override
                    public void onSuccess(Call<LoginResp> call, LoginResp response) {
                        super.onSuccess(call, response);
                        ProgressDialogUtils.cancelProgress();
                        if (response.getData() == null) {
                            return;
                        }
                        PreferenceUtils.putToken(response.getData().getToken());
                        PreferenceUtils.putAlias(response.getData().getAlias());
                        ToastUtil.show(mContext, R.string.uama_user_submit_success_tips);
                        EventBus.getDefault().post(new AutoLoginEvent(isComplete));
                    }

                    @Override
                    public void onError(Call<LoginResp> call, String code, String message) {
                        super.onError(call, code, message);
                    }

                    @Override
                    public void onEnd(Call<LoginResp> call) {
                        super.onEnd(call);
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }

    @OnClick(R2.id.relative_identify)
    public void chooseIdentify() {
        Bundle bundle = new Bundle();
        bundle.putString("title", mContext.getString(R.string.user_register_choose_identify));

        ArrayList<String> list = new ArrayList<>();
        list.add(mContext.getString(R.string.uama_user_owner));
        list.add(mContext.getString(R.string.uama_user_family_members));
        list.add(mContext.getString(R.string.uama_user_tenants));
        list.add(mContext.getString(R.string.uama_user_guest));
        list.add(mContext.getString(R.string.uama_user_partner));

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(txIdentifyView.getText().toString().trim())) {
                selectIndex = i;
                break;
            }
        }
        bundle.putStringArrayList("dataList", list);
        bundle.putInt("SELECT_INDEX", selectIndex);
        ArouterUtils.startActivityForResult("/uama_user/SelectListPageActivity", bundle, this, 1991);
    }

    @OnClick(R2.id.relative_project)
    public void chooseProject() {
        // The project cannot be changed on this page.
    }

    @OnClick(R2.id.relative_company)
    public void chooseCompany() {
        if (mQrCodeInfo != null) {
            return;
        }
        Bundle bundle = getIntent().getExtras();
        bundle.putBoolean("choose", true);
        bundle.putBoolean("isComplete", isComplete);
        ArouterUtils.startActivityForResult("/uama_user/ChooseCompanyActivity", bundle, this, 1993);
    }

    @OnClick(R2.id.layout_family)
    public void chooseFamily() {
        if (mQrCodeInfo != null) {
            return;
        }
        // Started without a request code, so the family choice does not come back through
        // onActivityResult here.
        Bundle bundle = getIntent().getExtras();
        bundle.putBoolean("choose", true);
        bundle.putBoolean("isComplete", isComplete);
        ArouterUtils.startActivity("/uama_user/ChooseFamilyActivity", bundle);
    }

    @OnClick(R2.id.relative_house)
    public void chooseHouse() {
        if (mQrCodeInfo != null) {
            return;
        }

        // onActivityResult has no case for request code 1994; this screen reads houseInfo only
        // from its launch intent and from onNewIntent.
        Bundle bundle = getIntent().getExtras();
        bundle.putBoolean("choose", true);
        bundle.putBoolean("isComplete", isComplete);

        ArouterUtils.startActivityForResult("/uama_organization/OrgChooseHouseSingleActivity", bundle, this, 1994);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are read whenever data is non-null, whatever the result code. 1993 replaces
        // mCompanyInfo, so the next submit uses the new organization; 1991 takes both the label
        // and its index.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 1993:
                    mCompanyInfo = (Organization) data.getSerializableExtra("Organization");
                    txCompanyView.setText(mCompanyInfo.getOrgName());
                    txCompanyView.setTextColor(Color.parseColor("#333333"));
                    break;
                case 1992:
                    ProjectInfo projectInfo = (ProjectInfo) data.getSerializableExtra("projectInfo");
                    txProjectView.setText(projectInfo.getCommunityName());
                    txProjectView.setTextColor(Color.parseColor("#333333"));
                    break;
                case 1991:
                    // A null identity leaves the shown label unchanged, while selectIndex still
                    // takes the returned index, or -1 when none is sent.
                    String choose_identify = data.getStringExtra("identity");
                    selectIndex = data.getIntExtra("SELECT_INDEX", -1);
                    if (choose_identify != null) {
                        txIdentifyView.setText(choose_identify);
                        txIdentifyView.setTextColor(Color.parseColor("#333333"));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.user_register_complete_activity;
    }

    @Override
    public String getBigTitle() {
        return mContext.getString(R.string.uama_user_submit_audit);
    }

    @Override
    public void onBackPressed() {
        // When launched with BACK_CHOOSE_PROJECT, back first opens RegisterActivity with
        // needJumpProject and then closes this screen as usual.
        if (getIntent().getBooleanExtra("BACK_CHOOSE_PROJECT", false)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("needJumpProject", true);
            ArouterUtils.startActivity("/uama_user/RegisterActivity", bundle);
        }
        super.onBackPressed();
    }
}
