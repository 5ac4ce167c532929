/*
 * Lets the user create a car record or edit an existing one, then sends it to the server for
 * review. initialized fills the form from an optional "car" extra and fetches the color list.
 * Community and brand picks arrive as CarEvent posts handled by updateInfo, which needs the
 * EventBus registration done in onCreate and undone in onDestroy. The color dialog and both date
 * pickers write the displayed text and also the state fields the pickers reopen at. submit checks
 * the form text, builds a parameter map from those fields and, after the user confirms, calls add
 * or update, then posts MineCarEvent and closes on a "true" reply.
 */
package com.belvabex.mine.car;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.Car;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * The route path lets other screens start this activity through ARouter by path rather than by
 * class.
 */
@Route(path  = "/uama_mine/MineCarAddActivity")
public class MineCarAddActivity extends BaseActivity {

    @BindView(R2.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R2.id.plate)
    EditTextWithDel mPlate;
    @BindView(R2.id.brand)
    TextView mBrand;
    @BindView(R2.id.community)
    TextView mCommunity;
    @BindView(R2.id.type)
    EditTextWithDel mType;
    @BindView(R2.id.number)
    TextView mNumber;
    @BindView(R2.id.color)
    TextView mColor;
    @BindView(R2.id.start_time)
    TextView mStartTime;
    @BindView(R2.id.end_time)
    TextView mEndTime;

    /**
     * Resolved in initialized: grey marks a view still showing the placeholder "请选择", black a view
     * holding a real value.
     */
    private int grey;

    private int black;
    /**
     * Date the end-time picker opens at, with the month zero-based as in Calendar; it starts as
     * today and is replaced by a parsed expire time or by a pick.
     */
    private int endYear;
    private int endMonth;
    private int endDay;
    /**
     * Same as the end fields, but for the handle-time picker; a parsed handle time or a pick
     * replaces today's date.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    /**
     * Set from the edited car or from the latest community pick and sent as they are by submit;
     * they are never read back from the displayed community text.
     */
    String houseId;
    String communityId;
    /**
     * Brand and model sent as carBrand and carModel; the brand view shows them joined with "-",
     * but submit only checks that view for the placeholder.
     */
    String brandTxt1;
    String brandTxt2;
    private ApiService apiService;
    /**
     * Server color names shown as radio options; CreateDialog replaces a null list with an empty
     * one.
     */
    private List<String> colorList;
    /**
     * Index into colorList that is pre-checked in the color dialog. It stays -1, so no color is
     * pre-checked, when nothing matches.
     */
    private int colorIndex = -1;
    /**
     * Server id of the car being edited; it is sent as "id" only on update.
     */
    String id;
    /**
     * Set when a car extra is present, and makes submit call updateOwnerCar instead of
     * addOwnerCar.
     */
    boolean isEdit = false;
    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_car_add;
    }

    /**
     * Runs the form setup: colors, default dates, edit-mode filling, then the color request.
     */
    @Override
    protected void initialized() {
        mTitleBar.setTitle("新增车辆");
        apiService = RetrofitManager.createService(ApiService.class);
        grey = ContextCompat.getColor(this, com.belvabex.mine.R.color.common_color_font_gray);
        black = ContextCompat.getColor(this, com.belvabex.mine.R.color.common_color_font_black);
        // Both pickers default to today, so a new car opens each picker on the current day.
        Calendar c = Calendar.getInstance();
        endYear = c.get(Calendar.YEAR);
        endMonth = c.get(Calendar.MONTH);
        endDay = c.get(Calendar.DAY_OF_MONTH);
        startYear = c.get(Calendar.YEAR);
        startMonth = c.get(Calendar.MONTH);
        startDay = c.get(Calendar.DAY_OF_MONTH);
        // A non-null extra switches to edit mode; each view is filled from the car, with the
        // placeholder in grey wherever a value is empty.
        final Car car = (Car) getIntent().getSerializableExtra("car");
        if (car != null) {
            isEdit = true;
            id = car.getId();
            mTitleBar.setTitle("编辑车辆");
            mCommunity.setText(TextUtils.isEmpty(car.getCommunityName()) ? "请选择" : car.getCommunityName());
            mCommunity.setTextColor(TextUtils.isEmpty(car.getCommunityName()) ? grey : black);
            mPlate.setText(TextUtils.isEmpty(car.getCarNum()) ? "" : car.getCarNum());
            // Shows brand-model, or the brand alone when the model is empty; with no brand the
            // placeholder shows even if a model exists.
            mBrand.setText(TextUtils.isEmpty(car.getCarBrand()) ? "请选择" : car.getCarBrand() + (TextUtils.isEmpty(car.getCarModel()) ? "" : "-" + car.getCarModel()));
            mBrand.setTextColor(TextUtils.isEmpty(car.getCarBrand()) ? grey : black);
            mType.setText(TextUtils.isEmpty(car.getCardType()) ? "" : car.getCardType());
            mNumber.setText(TextUtils.isEmpty(car.getCardNumSurface()) ? "" : car.getCardNumSurface());
            mColor.setText(TextUtils.isEmpty(car.getCarColor()) ? "请选择" : car.getCarColor());
            mColor.setTextColor(TextUtils.isEmpty(car.getCarColor()) ? grey : black);
            mStartTime.setText(TextUtils.isEmpty(car.getHandleTime()) ? "请选择" : car.getHandleTime());
            mStartTime.setTextColor(TextUtils.isEmpty(car.getHandleTime()) ? grey : black);
            mEndTime.setText(TextUtils.isEmpty(car.getExpireTime()) ? "请选择" : car.getExpireTime());
            mEndTime.setTextColor(TextUtils.isEmpty(car.getExpireTime()) ? grey : black);
            // Puts the cursor after the existing plate text so typing appends.
            mPlate.setSelection(mPlate.getText().length());
            brandTxt1 = car.getCarBrand();
            brandTxt2 = car.getCarModel();
            communityId = car.getCommunityId();
            houseId = car.getHouseId();
            if(!TextUtils.isEmpty(car.getHandleTime())) {
                // Expects yyyy-MM-dd; any other number of parts is ignored and the picker stays on
                // today. The month part is reduced by one for Calendar, so "05" becomes 4. If a
                // later part fails to parse, earlier parts keep their new values.
                String [] dateArr = car.getHandleTime().split("-");
                if(dateArr.length ==3) {
                    try {
                        startYear = Integer.parseInt(dateArr[0]);
                        startMonth = Integer.parseInt(dateArr[1])-1;
                        startDay = Integer.parseInt(dateArr[2]);
                    }catch (NumberFormatException ex){
                    }
                }
            }
            if(!TextUtils.isEmpty(car.getExpireTime())) {
                String [] dateArr = car.getExpireTime().split("-");
                if(dateArr.length ==3) {
                    try {
                        endYear = Integer.parseInt(dateArr[0]);
                        endMonth = Integer.parseInt(dateArr[1])-1;
                        endDay = Integer.parseInt(dateArr[2]);
                    }catch (NumberFormatException ex){
                    }
                }
            }
        }

        // The request is asynchronous, so a color dialog opened before it returns lists no colors
        // and colorIndex stays -1.
        AdvancedRetrofitHelper.enqueue(this, apiService.getCarColorList(), new SimpleRetrofitCallback<SimpleListResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<String>> call, SimpleListResp<String> response) {
                // A null response leaves colorList as it was.
                if(response != null){
                    colorList = response.getData();
                    // In edit mode the first color equal to the car's color becomes pre-checked.
                    // If none matches, colorIndex stays -1.
                    if(car != null && colorList != null) {
                        int i=0;
                        for (String color : colorList) {
                            if (color != null && color.equals(car.getCarColor())) {
                                colorIndex = i;
                                break;
                            }
                            i++;
                        }
                    }
                }
            }
        });
    }

    @OnClick(R2.id.community_layout)
    public void chooseCommunity() {
        Bundle extras = new Bundle();
        extras.putString("communityId", communityId);
        ArouterUtils.startActivity("/uama_mine/MineCarChoseCommunityActivity", extras);
    }

    @OnClick(R2.id.brand_layout)
    public void chooseBrand() {
        // Passes the current brand and model so the chooser can start from them; a pick comes back
        // through updateInfo with number 1.
        Bundle extras = new Bundle();
        extras.putString("brand", brandTxt1);
        extras.putString("type", brandTxt2);
        ArouterUtils.startActivity("/uama_mine/MineCarChoseBrandActivity", extras);
    }

    @OnClick(R2.id.color_layout)
    public void chooseColor() {
        // A fresh dialog is built on each click so it reflects the current colorList and
        // colorIndex.
        CreateDialog().show();
    }

    @OnClick(R2.id.start_time_layout)
    public void chooseStartTime() {
        // Opens at startYear, startMonth and startDay, which hold the last pick or the parsed
        // handle time.
        DatePickerDialog dpd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Zero-pads month and day: monthOfYear 4 and dayOfMonth 9 give "...-05-09", the
                // same shape initialized splits on "-".
                String date = year + "-" + (((monthOfYear + 1) < 10) ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1)) + "-" + ((dayOfMonth < 10) ? ("0" + dayOfMonth) : dayOfMonth);
                mStartTime.setText(date);
                mStartTime.setTextColor(black);
                startYear = year;
                startMonth = monthOfYear;
                startDay = dayOfMonth;
            }
        }, startYear, startMonth, startDay);
        // The negative button is relabelled to clear the view back to the placeholder in grey; the
        // start fields keep their values, so reopening lands on the cleared date.
        dpd.setButton(DialogInterface.BUTTON_NEGATIVE, "清空", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mStartTime.setText("请选择");
                mStartTime.setTextColor(grey);
            }
        });


        // A handle time cannot be later than now, and the lower bound is a fixed parsed date.
        dpd.getDatePicker().setMaxDate(new Date().getTime());//设置最大时间
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            dpd.getDatePicker().setMinDate(sdf.parse("1970-01-01").getTime());//设置最小时间
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dpd.setTitle("选择办理时间");
        dpd.show();
    }


    @OnClick(R2.id.end_time_layout)
    public void chooseEndTime() {
        DatePickerDialog dpd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String date = year + "-" + (((monthOfYear + 1) < 10) ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1)) + "-" + ((dayOfMonth < 10) ? ("0" + dayOfMonth) : dayOfMonth);
                mEndTime.setText(date);
                mEndTime.setTextColor(black);
                endYear = year;
                endMonth = monthOfYear;
                endDay = dayOfMonth;
            }
        }, endYear, endMonth, endDay);
        dpd.setButton(DialogInterface.BUTTON_NEGATIVE, "清空", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mEndTime.setText("请选择");
                mEndTime.setTextColor(grey);
            }
        });

        // An expire time cannot be earlier than now, and the upper bound is a fixed parsed date.
        dpd.getDatePicker().setMinDate(new Date().getTime());//设置最小时间
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            dpd.getDatePicker().setMaxDate(sdf.parse("2100-12-31").getTime());//设置最大时间
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dpd.setTitle("选择到期时间");
        dpd.show();
    }

    @OnClick(R2.id.submit)
    public void submit() {
        String community = mCommunity.getText().toString().trim();
        // Checks the displayed text, so the placeholder counts as not chosen even though
        // communityId is what gets sent.
        if (TextUtils.isEmpty(community) || "请选择".equals(community)) {
            ToastUtil.show(mContext, "请选择所属园区");
            return;
        }

        //------车牌号------
        String plate = mPlate.getText().toString().trim();
        if(plate.length()==0){
            ToastUtil.show(mContext, "请输入车牌号");
            return;
        }

        //------车辆品牌------
        String brand = mBrand.getText().toString().trim();
        if (TextUtils.isEmpty(brand) || "请选择".equals(brand)) {
            ToastUtil.show(mContext, "请选择车辆品牌");
            return;
        }
        //------卡面类型------
        final String type = mType.getText().toString().trim();
        if (TextUtils.isEmpty(type)) {
            ToastUtil.show(mContext, "请输入卡面类型");
            return;
        }
        //------卡面编号------
        final String number = mNumber.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            ToastUtil.show(mContext, "请输入卡面编号");
            return;
        }
        //------车身颜色------
        final String color = mColor.getText().toString().trim();
        // The placeholder becomes an empty string, so the server receives "" for an unset color;
        // both dates below are handled the same way.
        final String finalColor = "请选择".equals(color) ? "" : color;
        //------办理时间------
        final String startTime = mStartTime.getText().toString().trim();
        final String finalStartTime = "请选择".equals(startTime) ? "" : startTime;
        //------到期时间------
        final String endTime = mEndTime.getText().toString().trim();
        final String finalEndTime = "请选择".equals(endTime) ? "" : endTime;
        // Keys are the request field names; brand and model come from brandTxt1 and brandTxt2, not
        // from the brand view's text.
        final Map map = new HashMap<>();
        map.put("communityId", communityId);
        map.put("houseId",houseId);
        map.put("carNum", plate);
        map.put("carBrand", brandTxt1);
        map.put("carModel", brandTxt2);
        map.put("cardType", type);
        map.put("cardNumSurface", number);
        map.put("carColor", finalColor);
        map.put("handleTime", finalStartTime);
        map.put("expireTime", finalEndTime);
        // userId is added only when a current user exists; otherwise the key is left out.
        if (DataConstants.getCurrentUser() != null) {
            map.put("userId", DataConstants.getCurrentUser().getUserId());
        }
        // Nothing is sent until the user confirms; the map and values are final so the button
        // listener can read them.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提交后，车辆信息将变成“待审核”状态。");
        builder.setMessage("");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                Call<SimpleResp<String>> call;
                if(isEdit){
                    // Only the update request carries the car id.
                    map.put("id", id);
                     call = apiService.updateOwnerCar(map);
                }else {
                     call = apiService.addOwnerCar(map);
                }
                AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<String>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                        // Only a data string equal to "true" counts as success: MineCarEvent(true)
                        // is posted and the screen closes. Any other reply leaves the form open
                        // with no message from this code.
                        if(response != null && response.getData()!= null && response.getData().equals("true")){
                            //发送总事件类型
                            EventBus.getDefault().post(new MineCarEvent(true));
                            finish();
                        }
                    }
                });
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(true);
        builder.create();
        // show() builds and shows its own dialog, so the result of create() above is not used.
        builder.show();
    }

    /**
     * Runs on the main thread because it changes views; events reach it only while registered,
     * between onCreate and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateInfo(CarEvent type) {
        //number---1(跳转选择品牌)    2(跳转选择园区)
        if (type.number == 1) {
            // An empty model shows the brand alone and stores "" as the model, so a model from an
            // earlier pick is not sent.
            if (TextUtils.isEmpty(type.type)) {
                mBrand.setText(type.brand);
                brandTxt2 = "";
            } else {
                mBrand.setText(type.brand + "-" + type.type);
                brandTxt2 = type.type;
            }
            mBrand.setTextColor(black);
            brandTxt1 = type.brand;
        } else if (type.number == 2) {
             // A community pick replaces both ids that submit sends.
             mCommunity.setTextColor(black);
            mCommunity.setText(type.communityName);
            communityId = type.communityId;
            houseId = type.houseId;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // 注销EventBus
        EventBus.getDefault().unregister(this);
        // Pairs with the register call in onCreate, so the bus holds no reference to this activity
        // once it is destroyed.
        super.onDestroy();
    }

    /**
     * Builds a single-choice dialog with one RadioButton per colorList entry; each button's view
     * id is its list index.
     */
    private AlertDialog CreateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择颜色");
        View v = LayoutInflater.from(this).inflate(R.layout.my_car_radio_group, null);
        RadioGroup radioGroup = (RadioGroup) v.findViewById(R.id.color_group);
        // With no colors loaded the dialog still opens, but it offers only the cancel button.
        if(colorList== null){
            colorList = new ArrayList<>();
        }
        int size = colorList.size();
        for (int i=0; i<size; i++) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setText(colorList.get(i));
            radioButton.setHeight(ConvertUtils.dip2px(this,40));
            radioButton.setTextColor(getResources().getColor(com.belvabex.mine.R.color.common_font_normal));
            // Using the index as the view id lets the checked id be mapped back to its button with
            // findViewById.
            radioButton.setId(i);
            radioButton.setPadding(ConvertUtils.dip2px(this,4),0,0,0);
            // Checked before the change listener is attached, so pre-checking does not close the
            // dialog.
            if (i == colorIndex){
                radioButton.setChecked(true);
            }
            radioGroup.addView(radioButton);
        }

        builder.setView(v);
        builder.setNegativeButton(com.belvabex.mine.R.string.common_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(true);
        final AlertDialog altDialog = builder.create();
        // Any pick closes the dialog at once, shows the color in black and records its index so
        // the next dialog pre-checks it.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                altDialog.dismiss();
                RadioButton radioButton = (RadioButton) radioGroup.findViewById(i);
                mColor.setText(radioButton.getText());
                mColor.setTextColor(black);
                int j=0;
                // Matches by text, so when colors repeat the first match is recorded.
                for (String color : colorList) {
                    if (!TextUtils.isEmpty(color) && color.equals(radioButton.getText())) {
                        colorIndex = j;
                        break;
                    }
                    j++;
                }
            }
        });

        return altDialog;
    }
}
