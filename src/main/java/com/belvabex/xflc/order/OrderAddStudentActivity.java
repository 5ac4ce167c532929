/*
 * Collects one member's details in a form, uploads a newly cropped portrait if there is one, then
 * creates or updates the member on the server. The intent extras decide the mode: a ChooseMember
 * under MemberUser means edit and pre-fills the form, while its absence means add. The UserType
 * extra decides which fields are shown and checked. Tapping the portrait opens an image picker,
 * and the first picked path goes to a crop screen. The cropped path then comes back as a
 * CropImageEvent, which needs the EventBus registration made in initialized and removed in
 * onDestroy. Submit runs checkInputValid, then uploadImage, then submit, then addMember or
 * editMember; on success an OrderSelectMemberEvent is posted and the screen finishes.
 */
package com.belvabex.xflc.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.domain.ChooseMember;
import com.braberel.net.service.OrderService;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.activity.CropImageEvent;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.FileUtil;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.RegUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.UserUtils;
import com.belvabex.common.view.ChooseEditMenu;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.xflc.order.event.OrderSelectMemberEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import uama.hangzhou.image.album.Matisse;

import utils.UpLoadImagesUtil;

/**
 * 添加学员页面
 */
@Route(path = "/uama_main/OrderAddStudentActivity")
public class OrderAddStudentActivity extends NormalBigTitleActivity {


    @BindView(R.id.iv_add_member_portrait)
    UamaImageView ivAddMemberPortrait;
    @BindView(R.id.cem_choose_user)
    ChooseEditMenu cemChooseUser;
    @BindView(R.id.sex)
    ChooseTwoView mSexView;
    @BindView(R.id.cem_choose_member_birthday)
    ChooseEditMenu cemChooseMemberBirthday;
    @BindView(R.id.tv_neighbour_activity_add_member_submit)
    TextView tvSubmit;
    @BindView(R.id.rl_add_member_portrait_group)
    RelativeLayout portraitGroup;

    @BindView(R.id.cem_choose_pass_card)
    ChooseEditMenu cemChoosePassCard;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.et_choose_card_id)
    EditTextWithDel etChooseCardId;
    @BindView(R.id.ll_card_id_group)
    LinearLayout llCardIdGroup;
    @BindView(R.id.tv_passcard_tip)
    TextView tvPasscardTip;


    /**
     * Null means add mode and non-null means edit mode. This one check drives both the title
     * choice in setViewData and the add/edit choice in submit.
     */
    private ChooseMember memberBean;
    private String portraitUrl = "";
    /**
     * Set only by onDataSynEvent. While it is null or empty, uploadImage skips the upload and
     * submits the current portraitUrl.
     */
    private String portraitCropPath;

    private OrderService orderServices;
    /**
     * Read from the UserType extra and defaulting to -1. A value other than 1 or 2 matches neither
     * branch in setViewData, so no title or visibility change is made, and checkInputValid runs
     * only the name check.
     */
    private int userType;
    /**
     * Intent extra keys read in initialized: MemberUser carries a serialized ChooseMember,
     * UserType an int.
     */
    public static final String MemberUser = "MemberUser";
    public static final String UserType = "UserType";


    @Override
    protected void initialized() {
        // The tip string is a format pattern filled with the app name.
        tvTip.setText(String.format(getString(R.string.order_detail_add_travel_tip), getString(R.string.app_name)));
        mSexView.setTextSize(R.dimen.common_font_18);
        mSexView.setChooseText("先生", "女士");
        memberBean = (ChooseMember) getIntent().getSerializableExtra(MemberUser);
        userType = getIntent().getIntExtra(UserType, -1);

        // The service is created before setViewData so it is ready for any submit that follows.
        orderServices = RetrofitManager.createService(OrderService.class);
        setViewData();
        EventBus.getDefault().register(this);
    }

    /**
     * Type 1 shows birthday and hides the ID card, passport and both tips; type 2 does the
     * reverse. Inside each type, the add or edit titles and button texts are chosen, and only edit
     * mode fills the form from memberBean.
     */
    private void setViewData() {
        if (userType == 1) {
            if (memberBean == null) {
                mBigTitleContainer.setBigTitle(getString(R.string.order_detail_add_student));
                tvSubmit.setText(R.string.neighbour_confirm_submit);
            } else {
                mBigTitleContainer.setBigTitle(getString(R.string.order_detail_edit_student));
                tvSubmit.setText(R.string.neighbour_save_text);
                setData();
            }
            llCardIdGroup.setVisibility(View.GONE);
            cemChoosePassCard.setVisibility(View.GONE);
            tvTip.setVisibility(View.GONE);
            cemChooseMemberBirthday.setVisibility(View.VISIBLE);
            tvPasscardTip.setVisibility(View.GONE);
        } else if (userType == 2) {
            if (memberBean == null) {
                mBigTitleContainer.setBigTitle(getString(R.string.order_detail_add_travel));
                tvSubmit.setText(R.string.neighbour_confirm_submit);
            } else {
                mBigTitleContainer.setBigTitle(getString(R.string.order_detail_edit_travel));
                tvSubmit.setText(R.string.neighbour_save_text);
                setData();
            }
            llCardIdGroup.setVisibility(View.VISIBLE);
            cemChoosePassCard.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.VISIBLE);
            cemChooseMemberBirthday.setVisibility(View.GONE);
            tvPasscardTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * portraitUrl takes the saved picture name, so an edit without a new crop sends the existing
     * portrait back unchanged.
     */
    private void setData() {
        portraitUrl = StringUtils.newString(memberBean.getHeadPicName());
        ivAddMemberPortrait.setImage(portraitUrl);
        cemChooseUser.setEditTextStr(StringUtils.newString(memberBean.getUserName()));
        cemChooseMemberBirthday.setTextStr(StringUtils.newString(memberBean.getBirthday()));
        etChooseCardId.setText(StringUtils.newString(memberBean.getCardNum()));
        cemChoosePassCard.setEditTextStr(StringUtils.newString(memberBean.getPassportNumber()));
        mSexView.setChoose(memberBean.getSex());
    }

    /**
     * Delivered on the main thread, so the image view can be updated directly. The cropped file
     * path is kept for uploadImage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CropImageEvent event) {
        if (event != null) {
            portraitCropPath = event.path;
            ivAddMemberPortrait.setLocalfileImage(portraitCropPath);
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast; only input that passes every
     * check reaches uploadImage. The name is always required. Birthday is required only for type
     * 1, and the card and passport rules apply only for type 2.
     */
    private void checkInputValid() {
        if (TextUtils.isEmpty(cemChooseUser.getEditTextStr())) {
            ToastUtil.show(mContext, R.string.activity_add_apply_member_name_tip);
            return;
        }
        if (userType == 1 && TextUtils.isEmpty(cemChooseMemberBirthday.getTextStr())) {
            ToastUtil.show(mContext, R.string.activity_add_apply_member_birthday_tip);
            return;
        }
        if (userType == 2) {
            // Under 18 characters fails at once. Otherwise the pattern needs exactly 18 digits, or
            // 17 digits followed by X or x; for example, seventeen digits then "x" passes, while a
            // 19-digit number fails.
            if ((etChooseCardId.getText().toString().length() < 18) ||
                    !RegUtils.match(etChooseCardId.getText().toString(),
                            "(^[0-9]{18}$)|(^[0-9]{17}(X|x)$)")) {
                ToastUtil.show(mContext, R.string.order_detail_card_num_hint);
                return;
            }
            // The passport is optional, but when filled it must be a letter followed by 7 or 8
            // letters or digits, so 8 or 9 characters in all. For example, "E12345678" passes and
            // "12345678" fails because it starts with a digit.
            if (!TextUtils.isEmpty(cemChoosePassCard.getEditTextStr()) && !RegUtils.match(cemChoosePassCard.getEditTextStr(), "^[A-Za-z][A-Za-z0-9]{7,8}$")) {
                ToastUtil.show(mContext, R.string.order_detail_passcard_hint);
                return;
            }
        }
        uploadImage();
    }

    /**
     * The progress dialog is shown before either path. It is dismissed in the upload error
     * callback or in the request's onEnd. Without a new crop, portraitUrl keeps its current value,
     * which starts as "", or as the saved picture when a member is edited.
     */
    private void uploadImage() {
        ProgressDialogUtils.showProgress(this, false);
        if (TextUtils.isEmpty(portraitCropPath)) {
            submit();
            return;
        }
        List<String> list = new ArrayList<>();
        list.add(portraitCropPath);
        // Only the single cropped path is uploaded under "head". On success the returned URL
        // replaces portraitUrl before submitting. On error only the dialog is closed;
        // portraitCropPath is kept, so the next submit tries the upload again.
        UpLoadImagesUtil.uploadImage(this, list, "head", new UpLoadImagesUtil.UploadListener() {

            @Override
            public void success(String url) {
                portraitUrl = url;

                submit();
            }

            @Override
            public void error(String message) {
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    /**
     * Chooses the request by mode; both requests read the form at call time, after any upload has
     * set portraitUrl.
     */
    private void submit() {
        if (memberBean == null) {
            addMember();
        } else {
            editMember();
        }

    }

    /**
     * Every field is read, including ones hidden for this user type, such as the birthday for type
     * 2 or the card and passport for type 1, and all are sent. The sex choice is sent as a string,
     * along with userType.
     */
    private void addMember() {
        String birthday = cemChooseMemberBirthday.getTextStr();
        String userName = cemChooseUser.getEditTextStr();
        int sex = mSexView.getChoose();
        String cardNum = etChooseCardId.getText().toString();
        String passportNumber = cemChoosePassCard.getEditTextStr();

        AdvancedRetrofitHelper.enqueue(this, orderServices.addApplyMember(birthday, cardNum,
                portraitUrl,
                passportNumber, String.valueOf(sex), userName, userType),
                new SimpleRetrofitCallback<SimpleResp<ChooseMember>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<ChooseMember>> call, SimpleResp<ChooseMember> response) {
                        super.onSuccess(call, response);
                        // The new member from the response is posted with actionType 3 so
                        // listeners elsewhere can take it. The crop directory's files are then
                        // removed, because the upload no longer needs them.
                        OrderSelectMemberEvent event = new OrderSelectMemberEvent();
                        event.memberBean = response.getData();
                        event.actionType = 3;
                        EventBus.getDefault().post(event);
                        File filePath = new File(Constants.cropFilePath);
                        if (filePath.exists()) {
                            FileUtil.deleteAllFiles(filePath);
                        }
                        ToastUtil.show(mContext, R.string.submit_success);
                        finish();
                    }

                    @Override
                    public void onError(Call<SimpleResp<ChooseMember>> call, String errorEvent, String message) {
                        super.onError(call, errorEvent, message);
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<ChooseMember>> call) {
                        super.onEnd(call);
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }

    /**
     * Same form read as addMember, but the member is identified by its join user id, and userType
     * is not sent.
     */
    private void editMember() {
        String birthday = cemChooseMemberBirthday.getTextStr();
        String userName = cemChooseUser.getEditTextStr();
        int sex = mSexView.getChoose();
        String cardNum = etChooseCardId.getText().toString();
        String passportNumber = cemChoosePassCard.getEditTextStr();

        AdvancedRetrofitHelper.enqueue(this, orderServices.editApplyMember(birthday, cardNum,
                portraitUrl,
                passportNumber, String.valueOf(sex), userName, memberBean.getJoinUserId()),
                new SimpleRetrofitCallback<SimpleResp<ChooseMember>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<ChooseMember>> call, SimpleResp<ChooseMember> response) {
                        super.onSuccess(call, response);
                        // Same success steps as an add, except that actionType 2 is posted.
                        OrderSelectMemberEvent event = new OrderSelectMemberEvent();
                        event.memberBean = response.getData();
                        event.actionType = 2;
                        EventBus.getDefault().post(event);
                        File filePath = new File(Constants.cropFilePath);
                        if (filePath.exists()) {
                            FileUtil.deleteAllFiles(filePath);
                        }
                        ToastUtil.show(mContext, R.string.submit_success);
                        finish();
                    }

                    @Override
                    public void onError(Call<SimpleResp<ChooseMember>> call, String errorEvent, String message) {
                        super.onError(call, errorEvent, message);
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<ChooseMember>> call) {
                        super.onEnd(call);
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }

    @OnClick({R.id.rl_add_member_portrait_group, R.id.cem_choose_member_birthday, R.id.tv_neighbour_activity_add_member_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_add_member_portrait_group:
                // The portrait group is disabled until onActivityResult turns it back on, so a
                // second tap can't open another picker. Request code 1943 is the one
                // onActivityResult matches.
                portraitGroup.setClickable(false);
                SelectImageUtils.goToChooseImageInActivity(this, 1, false, 1943);
                break;
            case R.id.cem_choose_member_birthday:
                // The current birthday text is passed in, and the chosen date is written back into
                // the same field.
                UserUtils.getBirthday(this, false, cemChooseMemberBirthday.getTextStr(), new UserUtils.ChangeBirthdayListener() {
                    @Override
                    public void birthday(String date) {
                        cemChooseMemberBirthday.setTextStr(date);
                    }
                });
                break;
            case R.id.tv_neighbour_activity_add_member_submit:
                // Input is validated first; nothing is sent if a check fails.
                checkInputValid();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Turned back on for any result, including a cancel, so the portrait can always be tapped
        // again.
        portraitGroup.setClickable(true);
        if (requestCode == 1943 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                List<String> mSelected = Matisse.obtainPathResult(data);
                // Only the first selected path goes to the crop screen, under the "PATH" key.
                if (CollectionUtils.hasData(mSelected)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("PATH", mSelected.get(0));
                    ArouterUtils.startActivity("/uama_common/ImageCropActivity", bundle);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initialized, so the destroyed activity no longer receives
        // crop events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getBigTitle() {
        // Returns null because setViewData sets the title directly on mBigTitleContainer.
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.order_add_student_activity;
    }
}
