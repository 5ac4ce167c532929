/*
 * Collects a family member's name, phone, sex, birthday and relation, then sends them to the
 * server. With no memberInfo it sends an add call; with memberInfo set it sends an update call and
 * offers delete in the title bar. The relation is picked on a separate list screen that answers
 * through EventBus, so the activity registers in initialized and unregisters in onDestroy.
 * Birthdays are picked in a dialog that refuses a later date within the current year. A successful
 * add, update or delete posts a family-type CompleteInfomationRefreshEvent and closes the screen.
 */
package com.belvabex.mine.complete;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.event.CompleteInfomationRefreshEvent;
import com.belvabex.common.event.StringListSelectEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.DayUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.BirthdayDateTimePickerDialog;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.FamilyMemberInfo;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

@Route(path = "/uama_mine/AddFamilyMembersActivity")
public class AddFamilyMembersActivity extends BaseActivity {

    @BindView(R2.id.title_bar)
    TitleBar titleBar;
    @BindView(R2.id.et_input_name)
    EditText etInputName;
    @BindView(R2.id.et_input_phone)
    EditText etInputPhone;
    @BindView(R2.id.choose_two)
    ChooseTwoView chooseTwo;
    @BindView(R2.id.tx_sex)
    TextView txSex;
    @BindView(R2.id.menu_item_birthday)
    CommonMenuItem menuItemBirthday;
    @BindView(R2.id.menu_item_relation)
    CommonMenuItem menuItemRelation;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Built in initialized, and every server call in this screen goes through it.
     */
    ApiService apiService;
    /**
     * Chooses the mode. Null means add; non-null means edit, which turns on delete and swaps the
     * add call for an update keyed by its family user id.
     */
    FamilyMemberInfo memberInfo;
    /**
     * Birthday text last read from or written to the birthday row, as a "-"-separated year, month
     * and day string.
     */
    private String birthTime;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_add_family_members_activity;
    }

    @Override
    protected void initialized() {
        // Must happen before the relation list screen can answer, since its choice arrives only as
        // a StringListSelectEvent.
        EventBus.getDefault().register(this);
        apiService = RetrofitManager.createService(ApiService.class);
        if (memberInfo == null) {
            titleBar.setTitle(mContext.getString(R.string.uama_mine_add_family_members));
            tvConfirm.setText(mContext.getString(R.string.uama_mine_confirm_submission));
        } else {
            // The delete action is wired only in edit mode, so deleteFamilyInfomation can rely on
            // memberInfo being non-null.
            titleBar.customStyleWithRightText(this, mContext.getString(R.string.uama_mine_edit_family_members), mContext.getString(R.string.uama_mine_delete), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteFamilyInfomation();
                }
            });
            tvConfirm.setText(mContext.getString(R.string.uama_mine_save));
        }

        chooseTwo.setTextSize(R.dimen.common_font_18);
        chooseTwo.setChooseText(mContext.getString(R.string.uama_mine_sex_man), mContext.getString(R.string.uama_mine_sex_woman));

    }

    /**
     * Deletes the member by its family user id. On success it shows a toast, tells listeners to
     * refresh the family list and finishes; errors are left to the base callback.
     */
    private void deleteFamilyInfomation() {
        Call<SimpleResp> call = apiService.deleteFamilyInfo(memberInfo.getFamilyUserId());
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp>() {
            @Override
            public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                super.onSuccess(call, response);
                ToastUtil.show(mContext, mContext.getString(R.string.uama_mine_submit_successfully));
                EventBus.getDefault().post(new CompleteInfomationRefreshEvent(CompleteInfomationRefreshEvent.refresh_type_family));
                finish();
            }

            @Override
            public void onError(Call<SimpleResp> call, BaseResp response) {
                super.onError(call, response);

            }
        });
    }

    /**
     * Dispatches the three bound click targets. Submit runs only after the name and phone checks
     * pass.
     */
    @OnClick({R2.id.menu_item_birthday, R2.id.menu_item_relation, R2.id.tv_confirm})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.menu_item_birthday) {
            showBirthdayDialog();
        } else if (view.getId() == R.id.menu_item_relation) {
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", mContext.getString(R.string.uama_mine_relations_with_owners));
            bundle.putString("SELECT_ITEM", menuItemRelation.getRightInfoTV());
            bundle.putSerializable("DATA_LIST", (Serializable) ListUtils.getListStringFormJson(this, "relationship.json"));
            // Action type 6 tags this request, and onDataChangeEvent ignores list selections
            // carrying any other type.
            bundle.putSerializable("ActionType", 6);
            ArouterUtils.startActivity("/uama_common/StringListActivity", bundle);
        } else if (view.getId() == R.id.tv_confirm) {
            String name = etInputName.getText().toString();
            String phone = etInputPhone.getText().toString();
            // The name needs at least 2 characters and the phone at least 11, so a 10-digit phone
            // shows the phone toast and nothing is sent. Only length is checked, not content.
            if (TextUtils.isEmpty(name) || name.length() < 2) {
                ToastUtil.show(mContext, mContext.getString(R.string.uama_mine_input_name));
                return;
            }
            if (TextUtils.isEmpty(phone) || phone.length() < 11) {
                ToastUtil.show(mContext, mContext.getString(R.string.uama_mine_input_phone_num));
                return;
            }
            // This comes after validation, so an invalid form still shows its toast. When it
            // returns true, nothing is sent.
            if (Tool.isFastDoubleClick()) {
                return;
            }
            AddOrEditeFamilyMembers();
        }
    }

    /**
     * Builds either addFamilyInfo or updateFamilyInfo from the current field values, reading
     * birthday and relation straight from the menu rows' right-hand text. On success it posts the
     * family refresh event and finishes.
     */
    private void AddOrEditeFamilyMembers() {
        Call<SimpleResp> call;
        if (memberInfo == null) {
            call = apiService.addFamilyInfo(etInputName.getText().toString(), etInputPhone.getText().toString(),
                    chooseTwo.getSexStr(), menuItemBirthday.getRightInfoTV(), menuItemRelation.getRightInfoTV());
        } else {
            call = apiService.updateFamilyInfo(memberInfo.getFamilyUserId(), etInputName.getText().toString(), etInputPhone.getText().toString()
                    , chooseTwo.getSexStr(), menuItemBirthday.getRightInfoTV(), menuItemRelation.getRightInfoTV());
        }

        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp>() {
            @Override
            public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                super.onSuccess(call, response);
                // memberInfo is read again at callback time to pick the add or the save message.
                ToastUtil.show(mContext, memberInfo == null ? mContext.getString(R.string.uama_mine_submit_successfully) : mContext.getString(R.string.uama_mine_save_successfully));
                EventBus.getDefault().post(new CompleteInfomationRefreshEvent(CompleteInfomationRefreshEvent.refresh_type_family));
                finish();
            }

            @Override
            public void onError(Call<SimpleResp> call, BaseResp response) {
                super.onError(call, response);
            }
        });
    }

    /**
     * Opens the birthday picker seeded from the row's current text. It writes the picked value
     * back unless it falls later in the current year than today.
     */
    public void showBirthdayDialog() {
        birthTime = menuItemBirthday.getRightInfoTV();
        int year = 0;
        int month = 0;
        int day = 0;
        if (!TextUtils.isEmpty(birthTime)) {
            // The shown value is split on "-" and read as year, month, day. With no value, all
            // three stay 0.
            String[] deliverTimes = birthTime.split("-");
            try {
                year = StringUtils.String2Int(deliverTimes[0]);
                month = StringUtils.String2Int(deliverTimes[1]);
                day = StringUtils.String2Int(deliverTimes[2]);
            } catch (ClassCastException e) {

            }
        }

        // The picker takes month, day and year in that order, unlike the year, month, day order of
        // the parsed string. With no prior value it gets three zeros.
        BirthdayDateTimePickerDialog pickerDialog = new BirthdayDateTimePickerDialog(this, false, month, day, year);
        pickerDialog.setOnDateTimeSetListener(new BirthdayDateTimePickerDialog.OnBirthDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, int month, int day, int year) {
                // DayUtils builds the text from year, month and day. The checks below read it by
                // fixed positions, the same layout as today's yyyy-MM-dd string: chars 0-4 are the
                // year, 5-7 the month and 8-10 the day.
                birthTime = DayUtils.getBirthdayEntime(year, month, day);
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                String todayYear = today.substring(0, 4);
                String deliverYear = birthTime.substring(0, 4);
                // Only dates in the current year are checked. A later month, or the same month
                // with a later day, shows a warning and leaves the row unchanged; any other year
                // passes without further checks.
                if (deliverYear.equals(todayYear)) {
                    if (Integer.valueOf(birthTime.substring(5, 7)) > Integer.valueOf(today.substring(5, 7))) {
                        ToastUtil.show(mContext, R.string.uama_mine_choose_birthday_warning);
                        return;
                    }
                    if (Integer.valueOf(birthTime.substring(5, 7)) == Integer.valueOf(today.substring(5, 7))) {
                        if (Integer.valueOf(birthTime.substring(8, 10)) > Integer.valueOf(today.substring(8, 10))) {
                            ToastUtil.show(mContext, R.string.uama_mine_choose_birthday_warning);
                            return;
                        }
                    }
                }
                // Reached only when none of the warnings above fired.
                menuItemBirthday.setRightInfoTV(birthTime);

            }
        });
        pickerDialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initialized, so the finished activity stops receiving
        // selection events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the relation chosen on the list screen. The type 6 check keeps selections made for
     * other screens out of the relation row.
     */
    @Subscribe
    public void onDataChangeEvent(StringListSelectEvent event) {
        if (event.actionType == 6) {
            menuItemRelation.setRightInfoTV(event.string);
        }
    }


}
