/*
 * Shows and edits the signed-in user's base profile. A pull-to-refresh loads the server copy into
 * userBaseInfo, and setUserData fills the rows from it and from the current user held in
 * DataConstants. The submit button sends whatever the rows currently show. Picker rows open other
 * screens by route with a Bundle, and their choices come back as EventBus events that
 * onDataChangeEvent and changeNativePlace write into the rows. The actionType put in each Bundle
 * decides which row the returning event fills. isChangeData compares the rows against userBaseInfo
 * so a caller can tell whether edits are unsaved.
 */
package com.belvabex.mine.complete;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.event.SelectLocationEvent;
import com.belvabex.common.event.StringListSelectEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.UserUtils;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.EditMenuItem;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.UserBaseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * Implements the refresh listener so that both a user pull and the auto refresh started in
 * initialized go through onRefresh and reload the profile.
 */
public class BaseInfomationFragment extends BaseFragment implements UamaRefreshView.OnRefreshListener {
    @BindView(R2.id.tv_mine_info_name)
    TextView tvMineInfoName;
    @BindView(R2.id.tv_mine_info_rel_name)
    TextView tvMineInfoRelName;

    /**
     * Read-only rows whose right-hand text is set either from loaded data or from a picker result;
     * updateInfo and isChangeData read that text back.
     */
    @BindView(R2.id.cmi_now_address)
    CommonMenuItem cmiNowAddress;
    @BindView(R2.id.cmi_nation)
    CommonMenuItem cmiNation;
    @BindView(R2.id.cmi_marriage)
    CommonMenuItem cmiMarriage;
    @BindView(R2.id.cmi_education)
    CommonMenuItem cmiEducation;
    @BindView(R2.id.cmi_birthday)
    CommonMenuItem cmiBirthday;
    @BindView(R2.id.cmi_country)
    CommonMenuItem cmiCountry;
    @BindView(R2.id.cmi_native_place)
    CommonMenuItem cmiNativePlace;

    /**
     * Editable rows the user types into directly; setUserData fills them, and updateInfo and
     * isChangeData read them.
     */
    @BindView(R2.id.cmi_address)
    EditMenuItem cmiAddress;
    @BindView(R2.id.cmi_belong)
    EditMenuItem cmiBelong;
    @BindView(R2.id.cmi_sos)
    EditMenuItem cmiSos;
    @BindView(R2.id.cmi_sos_phone)
    EditMenuItem cmiSosPhone;
    @BindView(R2.id.scr_base_info)
    ScrollView scrBaseInfo;
    @BindView(R2.id.uamaRefreshView)
    UamaRefreshView uamaRefreshView;
    @BindView(R2.id.ll_go_real_name)
    LinearLayout llGoRealName;

    private ApiService apiService;
    /**
     * Last profile received from the server. It is the baseline isChangeData compares against, and
     * it stays null until a load returns data.
     */
    private UserBaseInfo userBaseInfo;
    /**
     * Cache of country names filled by getCountry, so the country picker only hits the network
     * while this list is empty.
     */
    private List<String> countryList;
    /**
     * 籍贯所选地区 id
     */
    private String areaId;

    @Override
    protected void initialized() {
        // The list must exist before any click, because the country row checks it with
        // CollectionUtils.hasData.
        countryList = new ArrayList<>();
        apiService = RetrofitManager.createService(ApiService.class);
        // Registered before the auto refresh so that picker events can be received from the start;
        // onDestroyView unregisters it.
        EventBus.getDefault().register(this);

        uamaRefreshView.addOnRefreshListener(this);
        // Triggers the first onRefresh, which is how the profile is loaded on entry.
        uamaRefreshView.autoRefreshData();
        // Gives initial focus to the current-address row rather than to one of the editable rows.
        cmiNowAddress.setFocusable(true);
        cmiNowAddress.setFocusableInTouchMode(true);
        cmiNowAddress.requestFocus();
    }

    @OnClick({R2.id.ll_user_name_group,
            R2.id.cmi_nation,
            R2.id.cmi_marriage,
            R2.id.cmi_education,
            R2.id.cmi_birthday,
            R2.id.cmi_country,
            R2.id.cmi_native_place,
            R2.id.tv_info_submit
    })
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_user_name_group) {
            // Status 1 is the value for which setUserData shows the real-name label and hides the
            // prompt row, so the authentication screen opens only while that prompt is shown.
            if (DataConstants.getCurrentUser().getRealnameApproveStatus() != 1) {
                ArouterUtils.startActivity("/uama_main/AuthenticationActivity");
            }

        } else if (id == R.id.cmi_nation) {
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", mContext.getString(R.string.uama_mine_nation));
            bundle.putString("SELECT_ITEM", cmiNation.getRightInfoTV());
            bundle.putSerializable("DATA_LIST", (Serializable) ListUtils.getListStringFormJson(getContext(), "nation.json"));
            // ActionType 0 comes back in StringListSelectEvent and routes the chosen string to the
            // nation row; marriage uses 1, education 2, and country 4 in toCountryChoose.
            bundle.putSerializable("ActionType", 0);
            ArouterUtils.startActivity("/uama_common/StringListActivity", bundle);
        } else if (id == R.id.cmi_marriage) {
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", mContext.getString(R.string.uama_mine_marital_status));
            bundle.putString("SELECT_ITEM", cmiMarriage.getRightInfoTV());
            bundle.putSerializable("DATA_LIST", (Serializable) ListUtils.getListStringFormJson(getContext(), "marriage.json"));
            bundle.putSerializable("ActionType", 1);
            ArouterUtils.startActivity("/uama_common/StringListActivity", bundle);
        } else if (id == R.id.cmi_education) {
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", mContext.getString(R.string.uama_mine_educational_level));
            bundle.putString("SELECT_ITEM", cmiEducation.getRightInfoTV());
            bundle.putSerializable("DATA_LIST", (Serializable) ListUtils.getListStringFormJson(getContext(), "education.json"));
            bundle.putSerializable("ActionType", 2);
            ArouterUtils.startActivity("/uama_common/StringListActivity", bundle);
        } else if (id == R.id.cmi_birthday) {
            // The current birthday text is passed in as the starting value, and the listener
            // writes the picked date straight into the row.
            UserUtils.getBirthday(getContext(), true, cmiBirthday.getRightInfoTV(), new UserUtils.ChangeBirthdayListener() {
                @Override
                public void birthday(String birthday) {
                    cmiBirthday.setRightInfoTV(birthday);
                }
            });
        } else if (id == R.id.cmi_country) {
            // First click with an empty cache fetches the list, and getCountry opens the picker
            // itself once data arrives. Later clicks open it from the cache.
            if (CollectionUtils.hasData(countryList)) {
                toCountryChoose();
            } else {
                getCountry();
            }
        } else if (id == R.id.cmi_native_place) {
            Bundle bundle = new Bundle();
            // Passes the current areaId so the location picker can start from the stored native
            // place; its choice returns as a SelectLocationEvent.
            bundle.putInt("MAX_TAB_SIZE", 2);
            bundle.putString("areaId", areaId);
            ArouterUtils.startActivity("/shushu_life/MyAddressSelectWindow", bundle);
        } else if (id == R.id.tv_info_submit) {
            updateInfo();
        }
    }

    @Subscribe
    public void onDataChangeEvent(StringListSelectEvent event) {
        // Each branch matches an ActionType sent with a StringListActivity request; any other
        // value is ignored, so a new picker needs a new branch here.
        if (event.actionType == 0) {
            cmiNation.setRightInfoTV(event.string);
        } else if (event.actionType == 1) {
            cmiMarriage.setRightInfoTV(event.string);
        } else if (event.actionType == 2) {
            cmiEducation.setRightInfoTV(event.string);
        } else if (event.actionType == 4) {
            cmiCountry.setRightInfoTV(event.string);
        }
    }

    @Subscribe
    public void changeNativePlace(SelectLocationEvent event) {
        if (event != null) {
            // areaId is updated together with the displayed text, so updateInfo sends an id that
            // matches the shown native place.
            cmiNativePlace.setRightInfoTV(event.detail);
            areaId = event.getAreaId();
        }
    }

    private void getUserBaseInfo() {
        AdvancedRetrofitHelper.enqueue(this, apiService.getUserBaseData(),
                new SimpleRetrofitCallback<SimpleResp<UserBaseInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<UserBaseInfo>> call, SimpleResp<UserBaseInfo> response) {
                        if (response != null) {
                            // A null response leaves userBaseInfo as it was, so a failed reload
                            // keeps the previous baseline.
                            userBaseInfo = response.getData();
                            if (userBaseInfo != null) {
                                // Seeds areaId from the server so that a submit without a new
                                // native-place pick still sends the stored id.
                                areaId = userBaseInfo.getAreaId();
                            }
                        }
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<UserBaseInfo>> call) {
                        super.onEnd(call);
                        uamaRefreshView.refreshComplete();
                        // setUserData runs from onEnd rather than onSuccess. Because it returns
                        // early when userBaseInfo is null, the name, real-name state and current
                        // address are still filled when no profile data arrived.
                        setUserData();
                    }
                });

    }

    private void getCountry() {
        AdvancedRetrofitHelper.enqueue(this, apiService.getCountry(),
                new SimpleRetrofitCallback<SimpleListResp<String>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<String>> call, SimpleListResp<String> response) {
                        // Only a non-null list replaces the cache and opens the picker; a null
                        // list leaves the cache empty, so the next click fetches again.
                        if(response.getData()!=null){
                            countryList.clear();
                            countryList.addAll(response.getData());
                            toCountryChoose();
                        }
                    }

                    @Override
                    public void onError(Call<SimpleListResp<String>> call, String code, String msg) {
                        super.onError(call, code, msg);
                        // On failure the cache stays empty and the user sees a toast instead of
                        // the picker.
                        ToastUtil.show(mContext, R.string.uama_mine_get_country_waring);
                    }
                });
    }


    private void setUserData() {
        // These header fields come from the cached current user, not from the profile response, so
        // they are shown even when that response has no data.
        cmiNowAddress.setRightInfoTV(DataConstants.getCurrentUser().getOwnerAsset().toStringWithCommName());
        if (DataConstants.getCurrentUser().getRealnameApproveStatus() == 1) {
            tvMineInfoRelName.setVisibility(View.VISIBLE);
            llGoRealName.setVisibility(View.GONE);
        } else {
            tvMineInfoRelName.setVisibility(View.GONE);
            llGoRealName.setVisibility(View.VISIBLE);
        }
        tvMineInfoName.setText(DataConstants.getCurrentUser().getUserName());
        // Without server data the profile rows keep whatever they already show.
        if (userBaseInfo == null) {
            return;
        }
        cmiNation.setRightInfoTV(userBaseInfo.getNation());
        cmiMarriage.setRightInfoTV(userBaseInfo.getMaritalStatus());
        cmiEducation.setRightInfoTV(userBaseInfo.getEducationalLevel());
        cmiBirthday.setRightInfoTV(userBaseInfo.getBirthday());
        cmiCountry.setRightInfoTV(userBaseInfo.getCountry());
        cmiNativePlace.setRightInfoTV(userBaseInfo.getNativePlace());

        cmiAddress.setEditText(userBaseInfo.getAddress());
        cmiBelong.setEditText(userBaseInfo.getRegisteredResidence());
        cmiSos.setEditText(userBaseInfo.getEmergencyContact());
        cmiSosPhone.setEditText(userBaseInfo.getEmergencyPhone());

    }


    /**
     * Sends the values currently on screen, including areaId from the last pick or load.
     * userBaseInfo is not updated here, so isChangeData keeps comparing against the last loaded
     * copy until the next refresh.
     */
    private void updateInfo() {
        ProgressDialogUtils.showProgress(getContext(), mContext.getString(R.string.uama_mine_editing));
        AdvancedRetrofitHelper.enqueue(this, apiService.updateUserInfo(DataConstants.getCurrentUser().getUserId(),
                cmiNation.getRightInfoTV(),
                cmiMarriage.getRightInfoTV(),
                cmiEducation.getRightInfoTV(),
                cmiBirthday.getRightInfoTV(),
                cmiCountry.getRightInfoTV(),
                cmiNativePlace.getRightInfoTV(),
                cmiAddress.getEditText(),
                cmiBelong.getEditText(),
                cmiSos.getEditText(),
                cmiSosPhone.getEditText(),
                areaId), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                // The progress dialog opened above is closed on both success and error, so neither
                // path leaves it on screen.
                super.onSuccess(call, response);
                ToastUtil.show(mContext, getString(R.string.edit_success));
                ProgressDialogUtils.cancelProgress();
            }

            @Override
            public void onError(Call<BaseResp> call, String code, String msg) {
                super.onError(call, code, msg);
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the same fragment that every enqueue call here passes, ending its requests along
        // with the view.
        AdvancedRetrofitHelper.cancelCalls(this);
        // Pairs with the register call in initialized.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        getUserBaseInfo();
    }

    // 判断页面上的内容是否与已加载的资料不同
    public boolean isChangeData() {
        // Each level has two cases. With no loaded profile, a field passes only if it is empty.
        // With a profile, the field passes only if it equals the loaded value. Example:
        // userBaseInfo is null and the nation row shows text, so the first clause is false and the
        // method returns true. All ten fields must pass for the method to return false.
        if ((userBaseInfo != null || TextUtils.isEmpty(cmiNation.getRightInfoTV())) &&
                (userBaseInfo == null || userBaseInfo.getNation().equals(cmiNation.getRightInfoTV()))
               ) {
            if ((userBaseInfo != null || TextUtils.isEmpty(cmiMarriage.getRightInfoTV())) &&
                    (userBaseInfo == null || userBaseInfo.getMaritalStatus().equals(cmiMarriage.getRightInfoTV()))
                    ) {
                if ((userBaseInfo != null || TextUtils.isEmpty(cmiEducation.getRightInfoTV())) &&
                        (userBaseInfo == null || userBaseInfo.getEducationalLevel().equals(cmiEducation.getRightInfoTV()))
                        ) {
                    if ((userBaseInfo != null || TextUtils.isEmpty(cmiBirthday.getRightInfoTV())) &&
                            (userBaseInfo == null || userBaseInfo.getBirthday().equals(cmiBirthday.getRightInfoTV()))
                            ) {
                        if ((userBaseInfo != null || TextUtils.isEmpty(cmiCountry.getRightInfoTV())) &&
                                (userBaseInfo == null || userBaseInfo.getCountry().equals(cmiCountry.getRightInfoTV()))
                                ) {
                            if ((userBaseInfo != null || TextUtils.isEmpty(cmiNativePlace.getRightInfoTV())) &&
                                    (userBaseInfo == null || userBaseInfo.getNativePlace().equals(cmiNativePlace.getRightInfoTV()))
                                    ) {
                                if ((userBaseInfo != null || TextUtils.isEmpty(cmiAddress.getEditText())) &&
                                        (userBaseInfo == null || userBaseInfo.getAddress().equals(cmiAddress.getEditText()))
                                        ) {
                                    if ((userBaseInfo != null || TextUtils.isEmpty(cmiBelong.getEditText())) &&
                                            (userBaseInfo == null || userBaseInfo.getRegisteredResidence().equals(cmiBelong.getEditText()))
                                            ) {

                                        if ((userBaseInfo != null || TextUtils.isEmpty(cmiSos.getEditText())) &&
                                                (userBaseInfo == null || userBaseInfo.getEmergencyContact().equals(cmiSos.getEditText()))
                                                ) {
                                            if ((userBaseInfo != null || TextUtils.isEmpty(cmiSosPhone.getEditText())) &&
                                                    (userBaseInfo == null || userBaseInfo.getEmergencyPhone().equals(cmiSosPhone.getEditText()))
                                                    ) {
                                                return false;
                                            }

                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached as soon as any field fails its check.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_base_infomation;
    }


    /**
     * Opens the shared string-list screen over the cached countries, with ActionType 4 so the
     * chosen name lands in the country row.
     */
    private void toCountryChoose(){
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", mContext.getString(R.string.uama_mine_country));
        bundle.putString("SELECT_ITEM", cmiCountry.getRightInfoTV());
        bundle.putSerializable("DATA_LIST", (Serializable) countryList);
        bundle.putSerializable("ActionType", 4);
        ArouterUtils.startActivity("/uama_common/StringListActivity", bundle);
    }

}
