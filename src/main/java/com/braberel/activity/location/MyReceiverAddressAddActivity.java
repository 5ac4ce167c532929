/*
 * Creates or edits a shipping address. With no addressInfo extra the form is pre-filled with the
 * current user's name and phone; otherwise it loads the stored address, and edit mode may offer a
 * delete action. The area text comes from a location picker started for result, which also returns
 * the area fields and coordinates. Submitting validates the form and sends everything in one
 * request, joining the area text and the detail with SEPARATOR; initialized() splits that string
 * back apart. Leaving through the back key or the back layout asks for confirmation when
 * isChangeAddress() reports edits.
 */
package com.braberel.activity.location;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.listen.MyDialogOnClickListener;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.HouseService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.dlg.DialogBuilder;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.FusionTextView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * description :添加|编辑 收货地址
 */
@Route(path = "/uama_main/MyReceiverAddressAddActivity")
public class MyReceiverAddressAddActivity extends BaseActivity {
    // 所选地址$#$详细地址 的分隔符
    public static final String SEPARATOR ="$#$";

    @BindView(R.id.et_name)
    EditTextWithDel etName;
    @BindView(R.id.et_tel)
    EditTextWithDel etTel;
    @BindView(R.id.choose_address_tv)
    TextView tvAddressCity;
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;
    @BindView(R.id.btn_submit)
    FusionTextView btnSubmit;
    @BindView(R.id.all_layout)
    LinearLayout allLayout;
    /**
     * Null in add mode; when set it marks edit mode and supplies the id used for updating or
     * deleting.
     */
    MyReceiverAddress addressInfo;

    /**
     * 经纬度
     */
    double longitude, latitude;
    private String title = "";
    // 选择的地址,要保存到服务器
    String AreaAddr = "";
    /**
     * Stays "" unless the edited address or the picker supplies a value.
     */
    String areaCode = "";

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_receiver_address_add;
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initialized() {
        addressInfo = (MyReceiverAddress)getIntent().getSerializableExtra("addressInfo");
        if (addressInfo == null) {
            //新增
            title = getString(R.string.location_add_location_address);
            setBitTitle(title);
            btnSubmit.setText(R.string.confirm_commit);
            etName.setText(DataConstants.getCurrentUser().getUserName());//设置默认昵称
            etName.setSelection(etName.length());
            etTel.setText(DataConstants.getCurrentUser().getMobileNum());
        } else {
            //编辑
            title = getString(R.string.location_edit_location_address);
            setBitTitle(title);
            btnSubmit.setText(R.string.save);
            // The delete action is added only when hasSelected is false or absent.
            boolean hasSelected = getIntent().getBooleanExtra("hasSelected", false);
            if (!hasSelected) {
                mTitleBar.customStyleWithRightText(MyReceiverAddressAddActivity.this, "", getString(R.string.location_del_address), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogBuilder.showDialog(mContext,
                                getString(R.string.tips),
                                getString(R.string.location_sure_del_address_hint),
                                mContext.getString(R.string.common_confirm),
                                new MyDialogOnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Deletion runs only after the user confirms; cancel just
                                        // closes the dialog.
                                        removeReceiveAddr(addressInfo.getAddrId());
                                    }
                                },
                                getString(R.string.common_cancel),
                                new MyDialogOnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                });
            }


            etName.setText(addressInfo.getReceiveUser());
            etName.setSelection(etName.length());
            etTel.setText(addressInfo.getPhone());
            longitude = StringUtils.stringToDouble(addressInfo.getLongitude());
            latitude = StringUtils.stringToDouble(addressInfo.getLatitude());
            if (!TextUtils.isEmpty(addressInfo.getAreaAddr())) {
                AreaAddr= addressInfo.getAreaAddr();
            }
            if (!TextUtils.isEmpty(addressInfo.getAreaCode())) {
                areaCode= addressInfo.getAreaCode();
            }

            if (!TextUtils.isEmpty(addressInfo.getDetailAddr())) {
                // The pattern is escaped because split takes a regex and $ is an anchor there.
                // "CityArea$#$Room 5" gives "CityArea" to the label and "Room 5" to the detail
                // field; text with no separator fills only the label.
                String[] addr_sub = addressInfo.getDetailAddr().split("\\$#\\$");
                if (addr_sub.length > 0) {
                    tvAddressCity.setText(addr_sub[0]);
                }

                if (addr_sub.length > 1) {
                    etAddressDetail.setText(addr_sub[1]);
                }
            }
        }

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ler_back);
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                // Double taps are dropped so a second dialog or finish is not triggered.
                if (Tool.isFastDoubleClick()) {
                    return;
                }

                if (isChangeAddress()) {
                    backDialog();
                } else {
                    finish();
                }
            }
        });
    }

    private void removeReceiveAddr(String addressId) {
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(HouseService.class).removeReceiveAddr(addressId), new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        super.onSuccess(call, response);
                        // Listeners are told through EditMyReceiverAddressEvent before the screen
                        // closes; on error only the base handler runs and the screen stays open.
                        ToastUtil.show(mContext, R.string.delete_success);
                        // 成功以后发个消息
                        EventBus.getDefault().post(new EventUtils.EditMyReceiverAddressEvent());
                        finish();
                    }

                    @Override
                    public void onError(Call<BaseResp> call, String code, String errMsg) {
                        super.onError(call, code, errMsg);
                    }
                });
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        if (paramKeyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (isChangeAddress()) {
                backDialog();
                // super is not called here, so the dialog alone decides whether the screen
                // finishes.
                return false;
            }
            finish();
        }
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    private boolean isChangeAddress() {
        // Built the same way as houseAddress in updateReceiveAddr, so an untouched edit form
        // equals the stored detailAddr.
        String detailAddr = tvAddressCity.getText().toString() + SEPARATOR + etAddressDetail.getText().toString();
        // In add mode only typed detail text counts as a change; a picked area or an edited name
        // alone does not.
        if (addressInfo == null && !TextUtils.isEmpty(etAddressDetail.getText().toString())) {
            return true;
        }
        if (addressInfo != null) {
            // Name and phone edits are not compared. A stored "A$#$B" with label "A" and detail
            // "B2" gives "A$#$B2", which differs, so the dialog appears.
            return !detailAddr.equals(addressInfo.getDetailAddr()) ? true : false;
        }

        return false;
    }


    /**
     * 提示对话框
     */
    private void backDialog() {
        // Confirm closes the screen and drops the edits; cancel keeps the form open.
        DialogBuilder.showDialog(this,
                getString(R.string.tips),
                getString(R.string.location_edit_dialog),
                mContext.getString(R.string.common_confirm),
                new MyDialogOnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                },
                getString(R.string.common_cancel),
                new MyDialogOnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 保存地址
     */
    private void updateReceiveAddr() {
        Map<String, String> params = new HashMap<>();
        params.put("areaAddress", AreaAddr);
        params.put("areaCode", areaCode);
        // addressId is sent only in edit mode.
        if (addressInfo != null) {
            params.put("addressId", addressInfo.getAddrId());
        }
        params.put("phone", etTel.getText().toString());
        params.put("name", etName.getText().toString());
        // Coordinates go as Java double strings, so an unset value is sent as "0.0".
        params.put("latitude", latitude+"");
        params.put("longitude", longitude+"");
        // Untrimmed text is sent, while validation in onClick checks trimmed lengths.
        params.put("houseAddress", tvAddressCity.getText().toString() + SEPARATOR + etAddressDetail.getText().toString());
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(HouseService.class).updateReceiveAddr(params), new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        super.onSuccess(call, response);
                        // 成功以后发个消息
                        EventBus.getDefault().post(new EventUtils.EditMyReceiverAddressEvent());
                        // RESULT_OK with no data reports the save to the caller; the event informs
                        // other subscribers.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Call<BaseResp> call, String code, String errMsg) {
                        super.onError(call, code, errMsg);
                    }

                    @Override
                    public void onEnd(Call<BaseResp> call) {
                        super.onEnd(call);
                    }
                });
    }

    @OnClick({R.id.btn_submit, R.id.choose_address_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                String name = etName.getText().toString().trim();
                String tel = etTel.getText().toString().trim();
                String addressDetail = etAddressDetail.getText().toString().trim();
                // The trimmed name must be 2 to 10 characters; the first failing check shows its
                // toast and stops the submit.
                if(name.length()>10 || name.length() < 2){
                    ToastUtil.show(mContext, R.string.real_fomat_wrong);
                    return;
                }
                // Only a minimum length is checked, with no upper limit and no digit check.
                if (tel.length() < 11) {
                    ToastUtil.show(mContext, R.string.uama_common_input_phone_num);
                    return;
                }

                if(TextUtils.isEmpty(tvAddressCity.getText())){
                    ToastUtil.show(mContext, R.string.location_chose_city_address);
                    return;
                }

                // The trimmed detail needs at least 5 characters.
                if(addressDetail.length() < 5){
                    ToastUtil.show(mContext, R.string.location_input_detail);
                    return;
                }

                updateReceiveAddr();
                break;
            case R.id.choose_address_tv:
                Bundle bundle = new Bundle();
                bundle.putString("title",title);
                // Request code 10 is matched in onActivityResult; the title goes along in the
                // bundle.
                ArouterUtils.startActivityForResult("/shushu_life/SelectLocationActivity",bundle,this,10);
                break;
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick keeps the previous area and coordinates.
        if(resultCode == RESULT_OK) {
            if (requestCode == 10) {
                String resultStr = data.getStringExtra("resultStr");
                AreaAddr = data.getStringExtra("AreaAddr");
                areaCode= data.getStringExtra("areaCode");
                // Missing coordinates default to 0.0 and replace the earlier values.
                longitude = data.getDoubleExtra("longitude", 0.0);
                latitude = data.getDoubleExtra("latitude", 0.0);
                // This label becomes the first part of houseAddress on save.
                tvAddressCity.setText(resultStr);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
