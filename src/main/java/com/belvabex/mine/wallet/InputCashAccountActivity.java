/*
 * Lets the user type or pick the account that a withdrawal goes to, offering a drop-down of up to
 * four accounts saved from earlier confirmations. initialized fills the field from the
 * "cemChoosePlatform" intent extra and loads the saved list from preferences. It builds one popup
 * from that list, and showHistoryAccount shows or hides the popup as focus and text change.
 * Tapping apply with a non-empty field opens a confirm dialog. On confirm, the text is posted as a
 * ToCashChooseAccountEvent, stored at the front of the history, and the screen finishes.
 */
package com.belvabex.mine.wallet;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.TipAlertDialog;
import com.belvabex.common.view.ChooseEditMenu;
import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.events.ToCashChooseAccountEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/uama_mine/InputCashAccountActivity")
public class InputCashAccountActivity extends BaseActivity {

    @BindView(R2.id.cem_input_account)
    ChooseEditMenu cemInputAccount;
    @BindView(R2.id.tv_to_cash_tip)
    TextView tvToCashTip;
    @BindView(R2.id.tv_title)
    TitleBar tvTitle;

    /**
     * Created once in initialized; until then it is null, which showHistoryAccount checks for.
     */
    private PopupWindow popupWindow;
    /**
     * The same list reference feeds the popup and is later changed and written back by
     * saveAccountToLocal, so it must be loaded before either runs.
     */
    private List<String> accountList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_cash_account;
    }

    @Override
    protected void initialized() {
        tvTitle.setTitle(R.string.mine_wallet_to_cash_account_hint1);
        // Moves focus to the tip view before the focus listener below is attached, so the edit
        // field does not start focused and the history popup stays hidden until the user taps the
        // field.
        clearEditTextFocus();
        String account = getIntent().getStringExtra("cemChoosePlatform");
        accountList = PreferenceUtils.getToCashAlipayAccount();
        cemInputAccount.editTextWithDel.setText(account);
        // Places the caret after the prefilled text.
        cemInputAccount.editTextWithDel.setSelection(account.length());
        cemInputAccount.editTextWithDel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    showHistoryAccount(true);
                }
            }
        });
        // Choosing a history entry replaces the field text and moves the caret to its end.
        popupWindow = ToCashAccountWindow.showAccountWindow(cemInputAccount, this, accountList, new ToCashAccountWindow.ChooseAccountListener() {
            @Override
            public void select(String account) {
                cemInputAccount.setEditTextStr(account);
                cemInputAccount.editTextWithDel.setSelection(account.length());
            }
        });

        cemInputAccount.editTextWithDel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field brings the history back and any typed character hides it; for
                // example, deleting the last character gives length 0 and shows the popup.
                showHistoryAccount(s.length() == 0);
            }
        });
    }

    @OnClick(R2.id.tv_input_account_apply)
    public void onViewClicked() {
        // TextUtils.isEmpty only checks length, so a field of spaces passes on to the confirm
        // dialog.
        if (TextUtils.isEmpty(cemInputAccount.editTextWithDel.getText().toString())) {
            ToastUtil.show(mContext, R.string.uama_mine_input_account);
        } else {
            String message = mContext.getString(R.string.uama_mine_account_check_tips);
            TipAlertDialog.showTip(this, getString(R.string.common_confirm), getString(R.string.common_cancel), message, new SuccessListener() {
                @Override
                public void success() {
                    // The account is read when the dialog is confirmed, not when apply was tapped.
                    // The event is posted before the history is saved and the activity finishes.
                    ToCashChooseAccountEvent event = new ToCashChooseAccountEvent();
                    event.account = cemInputAccount.editTextWithDel.getText().toString();
                    EventBus.getDefault().post(event);
                    saveAccountToLocal(event.account);
                    finish();
                }
            });
        }
    }

    private void showHistoryAccount(boolean show){
        // Does nothing unless the popup exists and CollectionUtils.hasData accepts the history
        // list, so an empty history never shows an empty drop-down.
        if(popupWindow !=null && CollectionUtils.hasData(accountList)){
            if(show){
               popupWindow.showAsDropDown(cemInputAccount,0,0);
            }else {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * 保存最近选择 的账户到本地
     * @param account
     */
    private void saveAccountToLocal(String account){
        // A duplicate is not saved again and keeps its old position in the list.
        if(accountList.contains(account)){
            return;
        }
        // Caps the history at four. With [a,b,c,d], saving e removes d at index 3, then inserts e
        // at the front, giving [e,a,b,c].
        if(accountList.size() == 4){
            accountList.remove(3);
        }
        accountList.add(0,account);
        // The whole list is serialized to JSON and replaces the stored value.
        PreferenceUtils.putToCashAlipayAccount(new Gson().toJson(accountList));
    }

    private void clearEditTextFocus(){
        // Makes the tip view focusable, including in touch mode, so it can hold focus away from
        // the edit field.
        tvToCashTip.requestFocus();
        tvToCashTip.setFocusable(true);
        tvToCashTip.setFocusableInTouchMode(true);
        tvToCashTip.requestFocusFromTouch();
    }
}
