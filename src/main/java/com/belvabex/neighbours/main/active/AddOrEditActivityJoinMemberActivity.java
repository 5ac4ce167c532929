/*
 * Lets the user add a new participant to an activity sign-up, or edit or delete an existing one.
 * The bean passed under MemberUser decides the mode: null means add, otherwise edit. The canEdit*
 * helpers decide each field: every field is editable for a new or non-registered member, while a
 * registered member (userType 0) can only fill fields that are still blank. Saving runs
 * checkMemberInfo, then uploadImage (only when a cropped portrait exists), then submit, which
 * calls editApplyMember. Results go out on EventBus as a SelectMemberEvent: actionType 1 for
 * delete, 2 for edit, 3 for add. The portrait comes from picker, then crop screen, then
 * CropImageEvent; the relation comes from a list screen via ActivityApplyDetailEvent.
 */
package com.belvabex.neighbours.main.active;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.activity.CropImageEvent;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.ActivityApplyMemberBean;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.FileUtil;
import com.belvabex.common.utils.InputRegularUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.utils.TipAlertDialog;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.utils.UserUtils;
import com.belvabex.common.view.ChooseEditMenu;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.event.ActivityApplyDetailEvent;
import com.belvabex.neighbours.main.event.SelectMemberEvent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import uama.hangzhou.image.album.Matisse;

import utils.UpLoadImagesUtil;

@Route(path = "/uama_neighbour/AddOrEditActivityJoinMemberActivity")
public class AddOrEditActivityJoinMemberActivity extends NormalBigTitleActivity {
    /**
     * Intent extra key for the ActivityApplyMemberBean being edited; when the extra is absent the
     * screen works in add mode.
     */
    public static final String MemberUser = "MemberUser";
    private ActivityApplyMemberBean memberBean;
    /**
     * Set only in edit mode, true when the bean's userType is 0; in add mode it stays false, and
     * every canEdit* check returns true first on the null bean anyway.
     */
    private boolean isRegisterUser;
    @BindView(R2.id.iv_add_edit)
    ImageView ivAddEdit;
    @BindView(R2.id.iv_portrait)
    UamaImageView ivPortrait;
    @BindView(R2.id.rl_add_member_portrait_group)
    RelativeLayout portraitGroup;
    @BindView(R2.id.cem_choose_user)
    ChooseEditMenu cemChooseUser;
    @BindView(R2.id.cem_choose_member_id_card)
    ChooseEditMenu cemChooseIDCard;
    @BindView(R2.id.tv_sex)
    TextView tvSex;
    @BindView(R2.id.v_member_sex)
    ChooseTwoView mSexView;

    @BindView(R2.id.cem_choose_member_phone)
    ChooseEditMenu cemChoosePhone;
    @BindView(R2.id.cem_choose_member_birthday)
    ChooseEditMenu cemBirthday;
    @BindView(R2.id.cem_choose_member_connect)
    ChooseEditMenu cemChooseMemberConnect;
    @BindView(R2.id.tv_neighbour_activity_add_member_submit)
    TextView tvSubmit;

    /**
     * Local path of the cropped portrait delivered by CropImageEvent; when non-empty, uploadImage
     * must upload it before submit runs.
     */
    private String portraitCropPath;
    /**
     * Remote portrait address sent to the server; it starts as the bean's head picture in edit
     * mode and is replaced by the upload result.
     */
    private String portraitUrl;

    /**
     * Id of the chosen relation, "-1" until a selection event arrives; it is only sent as
     * SELECT_ITEM so the list screen can mark the current choice, while submit sends the relation
     * text.
     */
    private String connectId = "-1";
    private NeighboursApiService apiService;//网络请求
    /**
     * Read from the "ActivityType" extra, defaulting to true; true shows and requires birthday and
     * hides the ID card field, false does the reverse.
     */
    private boolean isNorMalActivityType = true;

    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(NeighboursApiService.class);
        mSexView.setTextSize(R.dimen.common_font_18);
        mSexView.setChooseText(getString(R.string.neighbours_member_male),getString(R.string.neighbours_member_female));

        // Must be read before setViewData, which picks add or edit mode from this value.
        memberBean = (ActivityApplyMemberBean) getIntent().getSerializableExtra(MemberUser);
        isNorMalActivityType = getIntent().getBooleanExtra("ActivityType",true);
        InputRegularUtils.setFilter(cemChooseUser.editTextWithDel, "chinese_english");
        if(isNorMalActivityType) {
            cemChooseIDCard.setVisibility(View.GONE);
            cemBirthday.setVisibility(View.VISIBLE);
        }else {
            cemChooseIDCard.setVisibility(View.VISIBLE);
            cemBirthday.setVisibility(View.GONE);
        }
        // Views are filled before registering, and the subscription is removed in onDestroy.
        setViewData();
        EventBus.getDefault().register(this);
    }

    @Override
    public String getBigTitle() {
        return null;
    }

    /**
     * Add mode hides the title-bar delete button. Edit mode shows delete only for non-registered
     * members, and fills the fields through setData.
     */
    private void setViewData() {
        if (memberBean == null) {
            mBigTitleContainer.setBigTitle(getString(R.string.activity_add_member));
            mTitleBar.rightTv.setVisibility(View.GONE);
            tvSubmit.setText(R.string.neighbour_confirm_submit);
        } else {
            isRegisterUser = memberBean.getUserType() == 0;
            mBigTitleContainer.setBigTitle(getString(R.string.activity_edit_member));
            mTitleBar.rightTv.setText(R.string.delete);
            mTitleBar.rightTv.setVisibility(isRegisterUser ? View.GONE : View.VISIBLE);
            tvSubmit.setText(R.string.neighbour_save_text);
            // Example: a registered member (userType 0) with state 1 gets no submit button, so the
            // screen is read-only; any other state keeps the save button.
            tvSubmit.setVisibility(memberBean.getState() == 1 && isRegisterUser ? View.GONE : View.VISIBLE);
            setData();
        }
        // The listener is attached in both modes, but it can only be reached where the button is
        // visible; deletion waits for confirmation in the tip dialog.
        mTitleBar.rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipAlertDialog.showTip(AddOrEditActivityJoinMemberActivity.this,
                        null,
                        null,
                        getString(R.string.activity_add_apply_member_delete_tip),
                        new SuccessListener() {
                            @Override
                            public void success() {
                                deleteApplyMember();
                            }
                        });
            }
        });
    }

    /**
     * For each field, an editable field gets an input prefilled from the bean, and a locked field
     * shows the bean's value as plain title text with the input hidden.
     */
    private void setData() {
        ivPortrait.setImage(memberBean.getHeadPicName());
        portraitUrl = memberBean.getHeadPicName();

        if (canEditPortrait()) {
            ivAddEdit.setVisibility(View.VISIBLE);
        } else {
            ivAddEdit.setVisibility(View.GONE);
        }

        if(canEditName()){
            cemChooseUser.setTitleValue("");
            cemChooseUser.showEditGroup(true);
            cemChooseUser.setEditTextStr(memberBean.getUserName());
        }else {
            cemChooseUser.setTitleValue(memberBean.getUserName());
            cemChooseUser.showEditGroup(false);
        }

        if(canEditPhone()){
            cemChoosePhone.setTitleValue("");
            cemChoosePhone.showEditGroup(true);
            cemChoosePhone.setEditTextStr(memberBean.getTelephone());
        }else {
            cemChoosePhone.setTitleValue(memberBean.getTelephone());
            cemChoosePhone.showEditGroup(false);
        }

        if(canEditSex()){
            tvSex.setText("");
            mSexView.setVisibility(View.VISIBLE);
            mSexView.setChoose(memberBean.getSex());
        }else {
            tvSex.setText(memberBean.getSexStr(this));
            mSexView.setVisibility(View.GONE);
        }

        if(canEditBirthday()){
            cemBirthday.setTitleValue("");
            cemBirthday.setTextStr(memberBean.getBirthday());
            cemBirthday.showEditGroup(true);
        }else {
            cemBirthday.setTitleValue(memberBean.getBirthday());
            cemBirthday.showEditGroup(false);
        }

        if(canEditConnect()){
            cemChooseMemberConnect.setTitleValue("");
            cemChooseMemberConnect.setTextStr(memberBean.getRelation());
            cemChooseMemberConnect.showEditGroup(true);
        }else {
            cemChooseMemberConnect.setTitleValue(memberBean.getRelation());
            cemChooseMemberConnect.showEditGroup(false);
        }

        // For the normal activity type this falls to the read-only branch, but the ID card view
        // was already hidden in initialized.
        if(!isNorMalActivityType && canEditIDCard()){
            cemChooseIDCard.setTitleValue("");
            cemChooseIDCard.setEditTextStr(memberBean.getCardNum());
            cemChooseIDCard.showEditGroup(true);
        }else {
            cemChooseIDCard.setTitleValue(memberBean.getCardNum());
            cemChooseIDCard.showEditGroup(false);
        }
    }

    /**
     * One handler for the four bound click targets, told apart by view id; each edit action checks
     * its canEdit* rule first.
     */
    @OnClick({R2.id.tv_neighbour_activity_add_member_submit, R2.id.cem_choose_member_birthday, R2.id.cem_choose_member_connect, R2.id.rl_add_member_portrait_group})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rl_add_member_portrait_group) {
            if (Tool.isFastDoubleClick()) {
                return;
            }
            if (!canEditPortrait()) {
                return;
            }
            // Blocks a second picker launch; onActivityResult makes the group clickable again
            // whatever the result.
            portraitGroup.setClickable(false);
            goToChooseImage();
        } else if (view.getId() == R.id.cem_choose_member_birthday) {
            if (!canEditBirthday()) {
                return;
            }
            // The flag is true only when the current user id is non-empty and equals the bean's
            // joinUserId, so it is false in add mode.
            UserUtils.getBirthday(this, !TextUtils.isEmpty(DataConstants.getCurrentUser().getUserId()) && memberBean != null && DataConstants.getCurrentUser().getUserId().equals(memberBean.getJoinUserId()),
                    cemBirthday.getTextStr(), new UserUtils.ChangeBirthdayListener() {
                @Override
                public void birthday(String birthday) {
                    cemBirthday.setTextStr(birthday);
                }
            });
        } else if (view.getId() == R.id.cem_choose_member_connect) {
            if (!canEditConnect()) {
                return;
            }
            Bundle bundle = new Bundle();
            // ActionType 3 is the value onDataSynEvent(ActivityApplyDetailEvent) checks to
            // recognise the answer from this list.
            bundle.putInt("ActionType", 3);
            bundle.putSerializable("DATA_LIST", (Serializable) ActivityApplyUtils.getMemberContact(this));
            bundle.putSerializable("SELECT_ITEM", connectId);
            bundle.putSerializable("TITLE", getString(R.string.neighbour_connect_with_me));
            ArouterUtils.startActivity("/uama_neighbour/SelectSimpleStringListActivity", bundle);
        } else if (view.getId() == R.id.tv_neighbour_activity_add_member_submit) {
            checkMemberInfo();
        }
    }

    /**
     * Handles the relation list result. The display text and connectId change together so the next
     * list launch preselects the same item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(ActivityApplyDetailEvent e) {
        if (e.actionType == 3) {
            cemChooseMemberConnect.setTextStr(e.simpleListBean.getName());
            connectId = e.simpleListBean.getId();
        }
    }

    /**
     * Receives the cropped image. Only the local path is stored; uploading waits until submission.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CropImageEvent e) {
        if (e != null) {
            portraitCropPath = e.path;
            ivPortrait.setLocalfileImage(portraitCropPath);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Example: a registered member with a stored head picture gets false and the portrait locks;
     * with an empty head picture it gets true and can be set once. The other canEdit* methods
     * follow the same rule for their own field.
     */
    private boolean canEditPortrait() {
        return memberBean == null || !isRegisterUser || TextUtils.isEmpty(memberBean.getHeadPicName());
    }

    private boolean canEditSex() {
        // Sex value 0 counts as unset here, so a registered member whose sex is 0 can still choose
        // one.
        return memberBean == null || !isRegisterUser || memberBean.getSex() == 0;
    }

    private boolean canEditName() {
        return memberBean == null || !isRegisterUser || TextUtils.isEmpty(memberBean.getUserName());
    }

    private boolean canEditPhone() {
        return memberBean == null || !isRegisterUser || TextUtils.isEmpty(memberBean.getTelephone());
    }

    private boolean canEditBirthday() {
        return memberBean == null || !isRegisterUser || TextUtils.isEmpty(memberBean.getBirthday());
    }

    private boolean canEditConnect() {
        return memberBean == null || !isRegisterUser || TextUtils.isEmpty(memberBean.getRelation());
    }

    private boolean canEditIDCard() {
        return memberBean == null || !isRegisterUser || TextUtils.isEmpty(memberBean.getCardNum());
    }

    /**
     * On success it posts a SelectMemberEvent with actionType 1 and the original bean so listeners
     * can remove it, then closes; the progress dialog is dismissed in onEnd, which covers both
     * success and error.
     */
    private void deleteApplyMember() {
        if (memberBean == null) {
            return;
        }
        ProgressDialogUtils.showProgress(this, false);
        AdvancedRetrofitHelper.enqueue(this, apiService.deleteApplyMember(memberBean.getJoinUserId()), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                SelectMemberEvent selectMemberEvent = new SelectMemberEvent();
                selectMemberEvent.actionType = 1;
                selectMemberEvent.memberBean = memberBean;
                EventBus.getDefault().post(selectMemberEvent);
                ToastUtil.show(mContext, R.string.delete_success);
                finish();
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                super.onEnd(call);
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure with a toast. Locked fields are skipped
     * because their values come from the bean.
     */
    private void checkMemberInfo() {
        //当头像可编辑时，判断头像为空
        if (canEditPortrait() && TextUtils.isEmpty(portraitUrl) && TextUtils.isEmpty(portraitCropPath)) {
            ToastUtil.show(mContext, R.string.activity_add_apply_member_portrait_tip);
            return;
        }
        // Only length is checked: a name must have at least 2 characters and a phone at least 11,
        // with no check on the characters themselves.
        if (canEditName() && cemChooseUser.getEditTextStr().length() < 2) {
            ToastUtil.show(mContext, R.string.activity_add_apply_member_name_tip);
            return;
        }
        if (canEditPhone() && cemChoosePhone.getEditTextStr().length() < 11) {
            ToastUtil.show(mContext, R.string.activity_add_apply_member_phone_tip);
            return;
        }
        if (isNorMalActivityType && canEditBirthday() && TextUtils.isEmpty(cemBirthday.getTextStr())) {
            ToastUtil.show(mContext, R.string.activity_add_apply_member_birthday_tip);
            return;
        }
        // The ID card is checked only for the non-normal type, which is also the only type where
        // the field is visible.
        if (!isNorMalActivityType && canEditIDCard()) {
            String idNo = cemChooseIDCard.getEditTextStr();
            // The isEmpty check is needed because justEnglishAndNumber accepts an empty string,
            // since its pattern uses *.
            if (TextUtils.isEmpty(idNo) || !justEnglishAndNumber(idNo)) {
                ToastUtil.show(mContext, R.string.neighbours_input_correct_id_no);
                return;
            }
        }
        if (canEditConnect() && TextUtils.isEmpty(cemChooseMemberConnect.getTextStr())) {
            ToastUtil.show(mContext, R.string.activity_add_apply_member_connect_tip);
            return;
        }
        // The dialog shown here is dismissed either by the upload error callback or by submit's
        // onEnd.
        ProgressDialogUtils.showProgress(this, false);
        uploadImage();
    }

    /**
     * With no new crop, the existing portraitUrl (possibly the bean's) is submitted directly;
     * otherwise the single cropped file is uploaded and its address replaces portraitUrl before
     * submit.
     */
    private void uploadImage() {
        if (TextUtils.isEmpty(portraitCropPath)) {
            submit();
            return;
        }
        List<String> filePaths = new ArrayList<>();
        filePaths.add(portraitCropPath);
        UpLoadImagesUtil.uploadImage(this, filePaths, "nei", new UpLoadImagesUtil.UploadListener() {
            @Override
            public void success(String url) {
                portraitUrl = url;
                submit();
            }

            @Override
            public void error(String msg) {
                // Only the dialog is closed; portraitCropPath is kept, so pressing submit again
                // retries the upload.
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    /**
     * Each value comes from its view when the field is editable, otherwise from the bean. Reading
     * memberBean in the locked branches cannot hit null, because every canEdit* returns true when
     * memberBean is null.
     */
    private void submit() {
        String name = canEditName() ? cemChooseUser.getEditTextStr() : memberBean.getUserName();
        int sex = canEditSex() ? mSexView.getChoose() : memberBean.getSex();
        String phone = canEditPhone() ? cemChoosePhone.getEditTextStr() : memberBean.getTelephone();
        String connect = canEditConnect() ? cemChooseMemberConnect.getTextStr() : memberBean.getRelation();
        String joinUserId = memberBean != null ? memberBean.getJoinUserId() : null;
        // new members are submitted as unregistered users
        int userType = memberBean != null ? memberBean.getUserType() : 1;
        // The field that does not apply to the current activity type is sent as an empty string.
        String birthday = "";
        String idNo = "";
        if(isNorMalActivityType) {
            birthday = canEditBirthday() ? cemBirthday.getTextStr() : memberBean.getBirthday();
        }else {
            idNo = canEditIDCard() ? cemChooseIDCard.getEditTextStr() : memberBean.getCardNum();
        }
        // Sex and userType go as strings; joinUserId is null in add mode.
        AdvancedRetrofitHelper.enqueue(AddOrEditActivityJoinMemberActivity.this,
                apiService.editApplyMember(birthday, portraitUrl, joinUserId, connect, String.valueOf(sex), phone, name, String.valueOf(userType),idNo), new SimpleRetrofitCallback<SimpleResp<ActivityApplyMemberBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<ActivityApplyMemberBean>> call, SimpleResp<ActivityApplyMemberBean> response) {
                        super.onSuccess(call, response);
                        SelectMemberEvent selectMemberEvent = new SelectMemberEvent();
                        selectMemberEvent.memberBean = response.getData();
                        // 3 tells listeners a member was added, 2 that an existing one was
                        // updated; the bean is the server's returned copy.
                        selectMemberEvent.actionType = memberBean == null ? 3 : 2;
                        EventBus.getDefault().post(selectMemberEvent);
                        // Deletes the crop cache directory after a successful save.
                        File          mFile = new File(Constants.cropFilePath);
                        if (mFile.exists()) {
                            FileUtil.deleteAllFiles(mFile);
                        }
                        ToastUtil.show(mContext, R.string.submit_success);
                        finish();
                    }

                    @Override
                    public void onError(Call<SimpleResp<ActivityApplyMemberBean>> call, String errorCode, String msg) {
                        super.onError(call, errorCode, msg);
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<ActivityApplyMemberBean>> call) {
                        super.onEnd(call);
                        ProgressDialogUtils.cancelProgress();
                    }
                });

    }

    private void goToChooseImage() {
        // Opens the picker for one image with request code 1943, which onActivityResult matches.
        SelectImageUtils.goToChooseImageInActivity(this, 1, false, 1943);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs before the result checks so the portrait stays tappable even after a cancel.
        portraitGroup.setClickable(true);
        //图片选取返回
        if (requestCode == 1943 && resultCode == RESULT_OK) {
            if (null != data) {
                List<String> mSelectPath = Matisse.obtainPathResult(data);
                if (CollectionUtils.hasData(mSelectPath)) {
                    Bundle bundle = new Bundle();
                    // Only the first chosen path is sent to the crop screen; its output comes back
                    // as a CropImageEvent.
                    bundle.putSerializable("PATH", mSelectPath.get(0));
                    ArouterUtils.startActivity("/uama_common/ImageCropActivity", bundle);
                }
            }
        }
    }

    /**
     * String.matches needs the whole string to match, so a single character other than an ASCII
     * letter or digit rejects the input.
     */
    private boolean justEnglishAndNumber(String str) {
        String regex = "[a-zA-Z0-9]*";
        return str.matches(regex);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.add_or_edit_join_member_activity;
    }
}
