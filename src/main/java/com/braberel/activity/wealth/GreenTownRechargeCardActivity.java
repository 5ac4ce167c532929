/*
 * Lets the user type a recharge card number, groups it into blocks of four separated by spaces
 * while typing, and submits it once complete. initialized reads the optional orgId extra, attaches
 * the formatting watcher and wires the confirm button. The watcher also restyles that button once
 * the field holds 22 characters. onClick strips the four spaces and passes the remaining 18
 * characters to requestDataByCardNo. Its success callback shows a dialog that either clears the
 * field for another card or finishes with RESULT_OK.
 */
package com.braberel.activity.wealth;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.constants.UrlConstants;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.AfterSalesService;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.view.MessageDialog;
import com.belvabex.common.view.EditTextWithDel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;

@Route(path = "/uama_lift/GreenTownRechargeCardActivity")
public class GreenTownRechargeCardActivity extends BaseActivity implements View.OnClickListener {

    private static final String CHARS_MASK = "AAZZ aazz @@ww ##%%";
    private static final String NUMBERS_MASK = "dd DD 1234 5678 90";
    private static final String IBAN_MASK = "wwww wwww wwww wwww ww";

    @BindView(R.id.et_card_no)
    EditTextWithDel etCardNo;
    @BindView(R.id.btn_sure)
    Button btnSure;

    /**
     * Optional intent extra. Whether it is empty decides the payCategory sent with the request and
     * whether orgId is added to it.
     */
    private String orgId;

    @Override
    protected void setupViews() {
    }

    @Override
    protected void initialized() {
        setBitTitle(getString(R.string.recharge_by_card));
        orgId = getIntent().getStringExtra("orgId");
        bankCardNumAddSpace(etCardNo);
        btnSure.setOnClickListener(new MyOnClickListener(this));
    }

    /**
     * The watcher's three callbacks share state across one edit. beforeTextChanged records the old
     * length and space count, onTextChanged copies the new text and decides whether to reformat,
     * and afterTextChanged rebuilds the grouped text and the cursor.
     */
    protected void bankCardNumAddSpace(EditText mEditText) {
        mEditText.addTextChangedListener(new TextWatcher() {

            int beforeTextLength = 0;
            int onTextLength = 0;
            // The reformat sets this flag and then clears it. The setText in afterTextChanged
            // calls this watcher again while the flag is still true, so the nested onTextChanged
            // turns it false and the nested pass skips reformatting.
            boolean isChanged = false;

            int location = 0;// 记录光标的位置
            private char[] tempChar;
            // Holds the whole text captured in onTextChanged. beforeTextChanged empties it at the
            // start of each edit.
            private StringBuffer buffer = new StringBuffer();
            // Spaces counted in the text before the edit, compared with the spaces after
            // regrouping to shift the cursor.
            int konggeNumberB = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                // Text of three characters or fewer is left as typed, and so is an edit that keeps
                // the length unchanged.
                if ((onTextLength != beforeTextLength) && (onTextLength > 3)
                        && !isChanged) {
                    isChanged = true;
                } else
                    isChanged = false;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        konggeNumberB++;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    // Cursor position right after the edit, taken before the spaces are put back.
                    location = mEditText.getSelectionEnd();
                    int index = 0;
                    // Index does not advance after a deletion, so it stays on the character that
                    // slid into the freed slot and runs of adjacent spaces are all removed.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    // Regroup the digits in blocks of four separated by spaces
                    index = 0;
                    int konggeNumberC = 0;
                    // Positions 4, 9, 14 and 19 are checked against the growing buffer, so each
                    // insert already allows for the earlier spaces. For example,
                    // 123456789012345678 becomes 1234 5678 9012 3456 78, which is 22 characters.
                    while (index < buffer.length()) {
                        if (index == 4 || index == 9 || index == 14|| index == 19) {
                            konggeNumberC++;
                            buffer.insert(index, ' ');
                        }
                        index++;
                    }

                    // Moves the cursor right past the spaces that were added. Example: after 1234
                    // the user types 5 at the end, the selection is 5, old spaces 0 and new spaces
                    // 1, so the cursor lands at 6, after the new space.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Caps the field at 22 characters: four full groups plus two more characters.
                    if (str.length() >22) {
                        str = str.substring(0, 22);
                    }
                    // Clamps the cursor so setSelection gets an index inside the possibly
                    // shortened text.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }
                    mEditText.setText(str);
                    Editable etable = mEditText.getText();
                    Selection.setSelection(etable, location);
                    isChanged = false;
                }
                // Runs on every edit, reformatted or not. Exactly 22 characters gets the normal
                // button style, and any other length gets the failed style.
                if (mEditText.getText().length() == 22) {
                    btnSure.setBackgroundResource(R.drawable.common_bg_btn_noraml);
                    btnSure.setTextColor(ContextCompat.getColor(getContext(), R.color.common_font_normal));
                } else {
                    btnSure.setBackgroundResource(R.drawable.common_bg_btn_failed);
                    btnSure.setTextColor(ContextCompat.getColor(getContext(), R.color.font_white));
                }
            }
        });
    }

    /**
     * payCategory is "0" when there is no orgId. When an orgId is present it is "1" and orgId is
     * also sent.
     */
    private void requestDataByCardNo(String cardNo) {
        Map<String, String> params = new HashMap<>();
        params.put("cardNo", cardNo);
        params.put("payCategory", TextUtils.isEmpty(orgId) ? "0" : "1");
        if (!TextUtils.isEmpty(orgId)) {
            params.put("orgId", orgId);
        }
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(AfterSalesService.class).submitRechargeByCard(params),
                new SimpleRetrofitCallback<BaseResp>(){
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        super.onSuccess(call, response);
                        MessageDialog.showDoubleConfirmDialog(GreenTownRechargeCardActivity.this.mContext,
                                "",getString(R.string.recharge_success) ,
                                GreenTownRechargeCardActivity.this.mContext.getString(R.string.common_confirm),
                                getString(R.string.recharge_again), new MessageDialog.DialogDoubleConfirmClickListener() {
                                    @Override
                                    public void confirm(int index) {
                                         // Index 0 clears the field for another card and keeps the
                                         // screen open. Any other index returns RESULT_OK to the
                                         // caller and closes.
                                         if (index == 0) {
                                            etCardNo.setText("");
                                            return;
                                        }
                                        GreenTownRechargeCardActivity.this.setResult(RESULT_OK);
                                        GreenTownRechargeCardActivity.this.finish();
                                    }
                                });
                    }

                    @Override
                    public void onError(Call<BaseResp> call, String errCode, String errMsg) {
                        super.onError(call, errCode, errMsg);
                    }

                    @Override
                    public void onEnd(Call<BaseResp> call) {
                        super.onEnd(call);
                    }
                });
    }

    /**
     * Handles JSON replies. A status other than 100 shows the server msg, or a generic failure
     * text if msg is empty. A successful submitRechargeByCard reply shows the same recharge-again
     * dialog as requestDataByCardNo. Every path returns false.
     */
    @Override
    protected boolean requestSuccess(JSONObject jsonData, String url) {
        String msg = JSONHelper.getString(jsonData, "msg");
        int status = JSONHelper.getInt(jsonData, "status");
        if (status != 100) {
            MessageDialog.showSingleConfirmDialog(this, "",
                    TextUtils.isEmpty(msg) ? getString(R.string.request_failure) : msg,
                    mContext.getString(R.string.common_confirm), new MessageDialog.DialogConfirmClickListener() {
                        @Override
                        public void confirm() {
                        }
                    });
            return false;
        }

        String data = JSONHelper.getString(jsonData, "data");
        if (url.equals(UrlConstants.fomatUrl("treasure/submitRechargeByCard"))) {
            MessageDialog.showDoubleConfirmDialog(mContext,
                    "",getString(R.string.recharge_success) ,
                    mContext.getString(R.string.common_confirm),
                    getString(R.string.recharge_again), new MessageDialog.DialogDoubleConfirmClickListener() {
                        @Override
                        public void confirm(int index) {
                            if (index == 0) {
                                etCardNo.setText("");
                                return;
                            }
                            GreenTownRechargeCardActivity.this.setResult(RESULT_OK);
                            GreenTownRechargeCardActivity.this.finish();
                        }
                    });
        }

        return false;
    }

    @Override
    protected void requestFailure(String url) {
        super.requestFailure(url);
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.green_town_recharge_card_layout;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_sure) {
            // Anything shorter than the formatted 22 characters is ignored. Trimming means leading
            // or trailing spaces do not count toward the length.
            if (etCardNo.getText().toString().trim().length() < 22)
                return;
            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append(etCardNo.getText().toString());
            // Deletes the spaces from the highest position down so each deletion leaves the lower
            // positions in place. For example, 1234 5678 9012 3456 78 becomes 123456789012345678.
            strBuilder.deleteCharAt(19);
            strBuilder.deleteCharAt(14);
            strBuilder.deleteCharAt(9);
            strBuilder.deleteCharAt(4);
            requestDataByCardNo(strBuilder.toString());
            LotuseeAndUmengUtils.onV40Event(mContext,"mine_wallet_greentown_submit_click");

        }
    }
}
