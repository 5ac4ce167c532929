/*
 * Collects a customer's name, phone, sex, job, car owner's name and plate number, then passes them
 * on to the identity screen. initialized() prefills sex, name and phone from the current user.
 * Tapping the job row opens a picker whose result, request 100 with result 224, fills mJob and
 * jobId. The floating button runs next(), which checks each field in order and stops with a toast
 * at the first failure. It then writes the values into the "etcInfo" parcelable taken from the
 * launching Intent and starts the identity screen with the same extras.
 */
package com.belvabex.butler.etc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.butler.R;
import com.belvabex.butler.R2;
import com.belvabex.butler.etc.bean.ETCInfo;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.base.SimpleBigTitleHelper;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.InputRegularUtils;
import com.belvabex.common.view.BigTitleContainer;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.EditTextWithDel;

@Route(path = "/uama_module_bulter/ETCCustomerInfoActivity")
public class ETCCustomerInfoActivity extends BaseActivity {

    @BindView(R2.id.name)
    EditTextWithDel mName;
    @BindView(R2.id.tel)
    EditTextWithDel mTel;
    @BindView(R2.id.sex)
    ChooseTwoView mSex;
    @BindView(R2.id.job)
    TextView mJob;
    @BindView(R2.id.owner)
    EditTextWithDel mOwner;
    @BindView(R2.id.plate)
    EditTextWithDel mPlate;

    /**
     * -1 means no job has been chosen yet; the value is sent to the picker as "jubId" and updated
     * from its result.
     */
    int jobId = -1;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View getRootView() {
        BigTitleContainer container = new BigTitleContainer(this);
        new SimpleBigTitleHelper(container, getString(R.string.butler_user_info), R.layout.butler_etc_info_activity);
        // The floating publish button serves as the "next" button: it is made visible, given a
        // green background and has its icon removed.
        container.getPublishBtn().setVisibility(View.VISIBLE);
        container.getPublishBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        container.getPublishBtn().setBackground(ContextCompat.getDrawable(this, R.mipmap.common_next_button_green));
        container.getPublishBtn().setImageDrawable(null);
        container.setFloatingViewStick(true);
        return container;
    }

    @Override
    protected void initialized() {

        mSex.setTextSize(R.dimen.common_font_18);
        mSex.setChooseText(getString(R.string.butler_sir), getString(R.string.butler_lady));

        // Fields are prefilled only when a current user exists; otherwise they start empty.
        UserInfo user = DataConstants.getCurrentUser();
        if (user != null) {
            mSex.setChoose(user.getSex());//性别
            mName.setText(user.getUserName());
            mTel.setText(user.getMobileNum());
        }

        mSex.addChosenChangeListener(new ChooseTwoView.ChosenChangeListener() {
            @Override
            public void change(int checked) {
                LotuseeAndUmengUtils.onV40Event(ETCCustomerInfoActivity.this, "etc_personal_information_sex_click");
            }
        });
    }

    void next() {
        String name = mName.getText().toString().trim();
        if (name.length() < 2 || name.length() > 10 || !justEnglishAndChinese(name)) {
            ToastUtil.show(mContext, R.string.butler_please_input_open_card_name);
            return;
        }
        String tel = mTel.getText().toString().trim();
        if (!InputRegularUtils.isPhoneNum(tel)) {
            ToastUtil.show(mContext, R.string.butler_input_phone);
            return;
        }
        // Job text equal to the placeholder string butler_etc_choice is treated the same as empty.
        String chooseStr = getString(R.string.butler_etc_choice);
        String job = mJob.getText().toString().trim();
        if (TextUtils.isEmpty(job) || chooseStr.equals(job)) {
            ToastUtil.show(mContext, R.string.butler_career);
            return;
        }
        String owner = mOwner.getText().toString().trim();
        if (owner.length() < 2 || owner.length() > 10 || !justEnglishAndChinese(owner)) {
            ToastUtil.show(mContext, R.string.butler_car_owner_name_hint);
            return;
        }

        String plate = mPlate.getText().toString().trim();
        // The plate needs at least 7 characters of letters, digits or those ideographs, with no
        // upper limit; "ABC1234" passes and "AB-1234" fails.
        if (plate.length() < 7 || !hasNoneSpecial(plate)) {
            ToastUtil.show(mContext, R.string.butler_right_car_number);
            return;
        }

        // The "etcInfo" parcelable comes from the launching Intent's extras; its fields are
        // overwritten and it goes back into the same Bundle, which is forwarded whole, so any
        // other extras pass through.
        Bundle extras = getIntent().getExtras();
        ETCInfo etcInfo = extras.getParcelable("etcInfo");
        etcInfo.setName(name);
        etcInfo.setTel(mTel.getText().toString().trim());
        // A choice of 1 maps to butler_man; any other value maps to butler_woman.
        etcInfo.setSex(getString(mSex.getChoose() == 1 ? R.string.butler_man : R.string.butler_woman));
        etcInfo.setJob(mJob.getText().toString().trim());
        etcInfo.setOwner(mOwner.getText().toString().trim());
        etcInfo.setPlate(mPlate.getText().toString().trim());
        extras.putParcelable("etcInfo", etcInfo);

        ArouterUtils.startActivity("/uama_module_bulter/ETCIdentityActivity", extras);
        LotuseeAndUmengUtils.onV40Event(this, "etc_personal_information_next_click");
    }

    private boolean justEnglishAndChinese(String content) {
        // The * also matches an empty string, so it is the length checks in next() that reject
        // empty input.
        String pattern = "[a-zA-Z\u4e00-\u9fa5]*";
        return content.matches(pattern);
    }

    private boolean hasNoneSpecial(String content) {
        String pattern = "[a-zA-Z0-9\u4e00-\u9fa5]*";
        return content.matches(pattern);
    }

    @OnClick(R2.id.job_layout)
    public void choiceJob() {
        Bundle bundle = new Bundle();
        // The same "jubId" key is read back in onActivityResult.
        bundle.putInt("jubId", jobId);
        ArouterUtils.startActivityForResult("/uama_bulter/ChooseJubActivity", bundle, this, 100);

        LotuseeAndUmengUtils.onV40Event(this, "etc_personal_information_job_click");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with result 224 is handled; the job name arrives under "cardName" and
        // its text is switched to black.
        if (requestCode == 100 && resultCode == 224) {
            jobId = data.getIntExtra("jubId", -1);
            mJob.setText(data.getStringExtra("cardName"));
            mJob.setTextColor(ContextCompat.getColor(this, R.color.common_color_font_black));
        }
    }
}
