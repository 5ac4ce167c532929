/*
 * Edits the invoice details of one order, taken from a list passed in the intent, as either a
 * personal or a company invoice. After validation and a confirm dialog, it posts the list on
 * EventBus and closes. initialized reads the list and index, picks the starting mode from the
 * stored invoice type, inflates both form stubs and fills them. setPersonShow switches forms and
 * refills them from eInvoiceBean. onViewClicked validates the input into that same object, and
 * setBtnSubmit stores it back in the list and publishes it.
 */
package com.belvabex.xflc.order.invoice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.StyleUtil;
import com.braberel.view.MessageDialog;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.LifeOrderInvoice;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.InputRegularUtils;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.happinesscommunity.processor.ActivityInject;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

@ActivityInject
@Route(path = "/uama_main/ElectronInvoiceActivity")
public class ElectronInvoiceActivity extends BaseActivity {


    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.choose_two_view)
    ChooseTwoView chooseTwoView;
    @BindView(R.id.stub_person)
    ViewStub stubPerson;
    @BindView(R.id.stub_company)
    ViewStub stubCompany;
    @BindView(R.id.edit_tel)
    EditText editTel;
    @BindView(R.id.edit_email)
    EditText editEmail;

    /**
     * This field and the six company fields below are not bound by ButterKnife. They stay null
     * until initialized inflates their stubs and looks them up.
     */
    EditText edit_person;

    EditText editCompanyName;
    EditText editIdentify;
    EditText editAddress;
    EditText editPhone;
    EditText editBank;
    EditText editBankAccount;
    @BindView(R.id.tx_tel)
    TextView tx_tel;
    @BindView(R.id.tx_email)
    TextView tx_email;

    /**
     * Holds the whole list received from the intent. The whole list, not just one entry, is posted
     * back when the user confirms.
     */
    private ArrayList<OrderListInfo> orderListInfos;
    /**
     * Sets the starting mode: true for a personal invoice, false for a company one.
     */
    private boolean isChoosePerson = true;
    private LifeOrderInvoice eInvoiceBean;
    /**
     * Index of the edited order in orderListInfos. It defaults to 0 when the intent has no
     * "position" extra.
     */
    private int position = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.electron_invoic_activity;
    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithRightText(this, getString(R.string.invoice_information_title), getString(R.string.invoice_rule), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "6");
                ArouterUtils.startActivity("/uama_main/ProtocolActivity", bundle);
            }
        });
        // Requires the list extra, an entry at position, and a non-null LifeOrderInvoice on that
        // entry. Each of these is dereferenced here without a check.
        orderListInfos = (ArrayList<OrderListInfo>) getIntent().getSerializableExtra("orderListInfos");
        position = getIntent().getIntExtra("position", 0);
        eInvoiceBean = orderListInfos.get(position).getLifeOrderInvoice();
        // Only the type "1" starts in personal mode. Any other value, including a null type,
        // starts in company mode.
        if ("1".equals(orderListInfos.get(position).getLifeOrderInvoice().getInvoiceType())) {
            isChoosePerson = true;
        } else {
            isChoosePerson = false;
        }
        chooseTwoView.setFocusable(false);
        // Changes are ignored while the view is disabled. A type of 1 switches to the personal
        // form, and any other value switches to the company form.
        chooseTwoView.addChosenChangeListener(new ChooseTwoView.ChosenChangeListener() {
            @Override
            public void change(int type) {
                if (!chooseTwoView.isEnabled()) {
                    return;
                }
                setPersonShow(type == 1);
            }
        });
        // Both stubs are inflated up front so every EditText exists in either mode. findViewById
        // can find their children only after inflate().
        stubCompany.inflate();
        editCompanyName = findViewById(R.id.edit_company_name);
        editIdentify = findViewById(R.id.edit_identify);
        editAddress = findViewById(R.id.edit_address);
        editPhone = findViewById(R.id.edit_phone);
        editBank = findViewById(R.id.edit_bank);
        editBankAccount = findViewById(R.id.edit_bank_account);

        stubPerson.inflate();
        edit_person = findViewById(R.id.edit_person);
        // This must come after both inflations, because it writes into fields from both stubs.
        setPersonShow(isChoosePerson);

    }

    /**
     * Unlike setEditText, this sets phone and email unconditionally, so an empty stored value
     * clears whatever is in those fields.
     */
    private void setOpenedUserInfo(LifeOrderInvoice lifeOrderInvoice) {
        chooseTwoView.setChoose(1);
        edit_person.setText(lifeOrderInvoice.getUserName());
        editTel.setText(lifeOrderInvoice.getUserPhone());
        editEmail.setText(lifeOrderInvoice.getUserEmail());
    }

    private void setOpenedCompanyInfo(final LifeOrderInvoice lifeOrderInvoice) {
        chooseTwoView.setChoose(2);
        setCompanyInfo(lifeOrderInvoice);

    }

    private void setPersonShow(boolean isPerson) {
        if (isPerson) {
            chooseTwoView.setChoose(1);
            // After inflation, ViewStub.setVisibility is passed on to the inflated layout, so
            // these two calls switch which form is on screen.
            stubPerson.setVisibility(View.VISIBLE);
            stubCompany.setVisibility(View.GONE);
            setOpenedUserInfo(eInvoiceBean);
        } else {
            chooseTwoView.setChoose(2);
            stubPerson.setVisibility(View.GONE);
            stubCompany.setVisibility(View.VISIBLE);
            setOpenedCompanyInfo(eInvoiceBean);
        }
    }

    @OnClick({R.id.btn_submit})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.btn_submit) {
            String name;
            // Fields are written into eInvoiceBean as each check passes. A later failure, such as
            // a missing taxpayer number, returns after the earlier values have already been set.
            if (1 == chooseTwoView.getChoose()) {
                name = edit_person.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(mContext, R.string.please_input_invoice_title);
                    return;
                }
                eInvoiceBean.setInvoiceTitle(name);
                eInvoiceBean.setUserName(name);
                eInvoiceBean.setInvoiceType("1");
            } else {
                eInvoiceBean.setInvoiceType("2");
                name = editCompanyName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(mContext, R.string.please_input_company_name);
                    return;
                }
                eInvoiceBean.setInvoiceTitle(name);
                eInvoiceBean.setCompanyName(name);
                String identify = editIdentify.getText().toString().trim();
                if (TextUtils.isEmpty(identify)) {
                    ToastUtil.show(mContext, R.string.please_input_taxpayer_id_number);
                    return;
                }
                eInvoiceBean.setTaxpayerNumber(identify);
                // The optional company fields overwrite stored values only when they are
                // non-empty, so clearing one of them keeps its previous value.
                name = editAddress.getText().toString().trim();
                if (!TextUtils.isEmpty(name)) {
                    eInvoiceBean.setRegisteredAddress(name);
                }
                name = editPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(name)) {
                    eInvoiceBean.setRegisteredPhone(name);
                }
                name = editBank.getText().toString().trim();
                if (!TextUtils.isEmpty(name)) {
                    eInvoiceBean.setBank(name);
                }
                name = editBankAccount.getText().toString().trim();
                if (!TextUtils.isEmpty(name)) {
                    eInvoiceBean.setBankAccount(name);
                }
            }
            // The phone is not trimmed and only its length is checked. "1380013800" (10
            // characters) is rejected, while any string of 11 or more characters passes.
            name = editTel.getText().toString();
            String email = editEmail.getText().toString().trim();
            if (TextUtils.isEmpty(name) || name.length() < 11) {
                ToastUtil.show(mContext, R.string.please_input_11_digit_invoice_receiver_phone_number);
                return;
            }
            // Email is optional: an empty value passes and is saved as an empty string, while a
            // non-empty value must pass InputRegularUtils.isEmail.
            if (!TextUtils.isEmpty(email) && !InputRegularUtils.isEmail(email)) {
                ToastUtil.show(mContext, R.string.please_input_correct_invoice_receiver_email);
                return;
            }
            eInvoiceBean.setUserPhone(name);
            eInvoiceBean.setUserEmail(email);
            setBtnSubmit(eInvoiceBean);
        }
    }

    private boolean isAcceptInfoLegal(LifeOrderInvoice eInvoiceBean) {
        String tel = editTel.getText().toString();
        String email = editEmail.getText().toString().trim();
        if (!TextUtils.isEmpty(tel) && tel.length() < 11) {
            ToastUtil.show(mContext, R.string.please_input_11_digit_invoice_receiver_phone_number);
            return false;
        }
        if (!TextUtils.isEmpty(email)) {
            if (!InputRegularUtils.isEmail(email)) {
                ToastUtil.show(mContext, R.string.please_input_correct_invoice_receiver_email);
                return false;
            }
            return true;
        }
        return true;
    }

    private void setCompanyInfo(LifeOrderInvoice lifeOrderInvoice) {
        if (lifeOrderInvoice == null) {
            return;
        }
        setEditText(editCompanyName, lifeOrderInvoice.getCompanyName());
        setEditText(editIdentify, lifeOrderInvoice.getTaxpayerNumber());
        setEditText(editAddress, lifeOrderInvoice.getRegisteredAddress());
        setEditText(editPhone, lifeOrderInvoice.getRegisteredPhone());
        setEditText(editBank, lifeOrderInvoice.getBank());
        setEditText(editBankAccount, lifeOrderInvoice.getBankAccount());
        setEditText(editTel, lifeOrderInvoice.getUserPhone());
        setEditText(editEmail, lifeOrderInvoice.getUserEmail());
    }

    /**
     * Null or empty values leave the field's current text untouched. Otherwise the text is set and
     * the cursor moves to its end.
     */
    private void setEditText(EditText editText, String value) {
        if (!TextUtils.isEmpty(value)) {
            editText.setText(value);
            editText.setSelection(editText.getText().length());
        }


    }

    private void setBtnSubmit(final LifeOrderInvoice lifeOrderInvoice) {
        MessageDialog.showDoubleConfirmDialog(mContext, getString(R.string.tips), getString(R.string.confirm_e_invoice_info_hint), getString(R.string.org_alter), getString(R.string.common_confirm2), new MessageDialog.DialogDoubleConfirmClickListener() {
            @Override
            public void confirm(int index) {
                // Only index 0 commits the changes. It replaces the invoice on the entry at
                // position, posts the whole list, and finishes. Any other index keeps the screen
                // open for further edits.
                if (index == 0) {
                    orderListInfos.get(position).setLifeOrderInvoice(lifeOrderInvoice);
                    EventBus.getDefault().post(new EventUtils.InvoiceEvent(orderListInfos));
                    ElectronInvoiceActivity.this.finish();
                }
            }
        });
    }


}
