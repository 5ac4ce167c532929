/*
 * Collects a city and a branch point for an ETC card reservation, asks the server for bookable
 * times, and forwards everything to the order confirmation screen. The city and point choosers
 * both use request code 10. onActivityResult copies cityId, cityName, pointId and pointDesc from
 * either reply and shows the names. submit checks the two text views and calls queryTime, then
 * either opens a date-time picker or goes straight on. Both paths end in createBundle, which
 * reuses the incoming extras, including the ETCInfo from ETCActivity.
 */
package com.belvabex.butler.etc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.butler.R;
import com.belvabex.butler.R2;
import com.belvabex.butler.api.ButlerService;
import com.belvabex.butler.di.DaggerButlerComponent;
import com.belvabex.butler.etc.bean.ETCInfo;
import com.belvabex.butler.form.bean.QueryTimeResp;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.base.SimpleBigTitleHelper;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.BigTitleContainer;
import com.belvabex.common.view.DateTimePickerDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

@Route(path = "/uama_module_bulter/ETCBranchSiteActivity")
public class ETCBranchSiteActivity extends BaseActivity {

    /**
     * Set only by onActivityResult and null until the first reply; choiceSite and choiceCity pass
     * the values back to the choosers.
     */
    String cityId, cityName, pointId, pointDesc;
    @Inject
    ButlerService mService;
    @BindView(R2.id.site)
    TextView mSiteView;
    @BindView(R2.id.city)
    TextView mCityView;
    /**
     * Empty until submit replaces these with the server's lists when isOpenTime is "0".
     */
    private List<String> dateList = new ArrayList<>();
    private List<String> timeZeroList = new ArrayList<>();
    private List<String> timeNormalList = new ArrayList<>();


    @Override
    protected View getRootView() {
        BigTitleContainer bigTitle = new BigTitleContainer(this);
        new SimpleBigTitleHelper(bigTitle, getString(R.string.butler_etc_site_title), R.layout.butler_etc_branch_activity);
        return bigTitle;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }


    @Override
    protected void initialized() {
        // mService is assigned by this injection, so it is usable only after initialized has run.
        DaggerButlerComponent.builder().appComponent(AppUtils.getAppComponent())
                .build()
                .inject(this);
    }

    @OnClick(R2.id.site_layout)
    public void choiceSite() {
        Bundle bundle = new Bundle();
        // A branch can be chosen only after a city. Without a non-empty cityId and cityName a
        // toast is shown and no screen opens.
        if (cityId == null || cityName == null || cityId.isEmpty() || cityName.isEmpty()) {
            ToastUtil.show(mContext, R.string.butler_please_choose_city);
            return;
        }
        bundle.putString("cityId", cityId);
        bundle.putString("cityName", cityName);
        bundle.putString("fromType", "1");
        // The current point is passed only when both its id and description are non-empty, so the
        // first pick sends no pointId.
        if (null != pointId && pointDesc != null && !pointId.isEmpty() && !pointDesc.isEmpty()) {
            bundle.putString("pointId", pointId);
        }
        ArouterUtils.startActivityForResult("/uama_bulter/ChooseBranchActivity", bundle, this, 10);
        LotuseeAndUmengUtils.onV40Event(this,"etc_booking_outlets_click");
    }

    @OnClick(R2.id.city_layout)
    public void choiceCity() {
        Bundle bundle = new Bundle();
        // The current city is passed only when both its id and name are non-empty; fromType "1" is
        // sent either way.
        if (cityId != null && cityName != null && !cityId.isEmpty() && !cityName.isEmpty()) {
            bundle.putString("cityId", cityId);
            bundle.putString("cityName", cityName);
        }
        bundle.putString("fromType", "1");
        ArouterUtils.startActivityForResult("/uama_bulter/ChooseCityActivity", bundle, this, 10);
        LotuseeAndUmengUtils.onV40Event(this,"etc_booking_back_click");
    }

    /**
     * When the user confirms, the picked date and time go to createBundle together with the same
     * isOpenTime.
     */
    public void showDialog(List<String> dateList, List<String> timeZeroList, List<String> timeNormalList, final String isOpenTime) {
        DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(this, dateList,
                timeZeroList, timeNormalList);
        dateTimePickerDialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, String date, String time) {
                createBundle(date, time, isOpenTime);
            }
        });
        dateTimePickerDialog.show();
    }

    /**
     * Builds the confirmation bundle on the intent's own extras, so the values ETCActivity put
     * there, such as subCommunityId, selectedItem, moneyType and etcInfo, travel on. The etc
     * string joins label and mode, label and city, and label and site with semicolons. etcLeft
     * holds the butler_etc_item labels and etcRight holds mode, city and site in that order.
     */
    void createBundle(String date, String time, String isOpenTime) {
        //getIntent() 带进来的参数
        String city = mCityView.getText().toString().trim();
        String site = mSiteView.getText().toString().trim();
        Bundle bundle = getIntent().getExtras();
        ETCInfo etc = bundle.getParcelable("etcInfo");
        StringBuffer sb = new StringBuffer();
        sb.append(getString(R.string.butler_business_type)).append(etc.getMode()).append(";")
                .append(getString(R.string.butler_city_name)).append(city).append(";")
                .append(getString(R.string.butler_net_point_name)).append(site);

        bundle.putString("etc", sb.toString());
        bundle.putString("isOpenTime", isOpenTime);
        bundle.putString("orderDate", date);
        bundle.putString("orderTime", time);
        String[] leftItem = getResources().getStringArray(R.array.butler_etc_item);
        String[] rightItem = new String[]{etc.getMode(), city, site};
        bundle.putStringArray("etcLeft", leftItem);
        bundle.putStringArray("etcRight", rightItem);
        ArouterUtils.startActivity("/uama_bulter/OrderConfirmActivity",bundle);
    }

    @OnClick(R2.id.submit)
    public void submit() {
        String city_hint = getString(R.string.butler_etc_city);
        String city = mCityView.getText().toString().trim();
        // Text equal to the hint counts as unselected, so an untouched city row fails just like an
        // empty one.
        if (TextUtils.isEmpty(city) || city_hint.equals(city)) {
            ToastUtil.show(mContext, R.string.butler_etc_city);
            return;
        }

        String site_hint = getString(R.string.butler_etc_site);
        String site = mSiteView.getText().toString().trim();
        if (TextUtils.isEmpty(site) || site_hint.equals(site)) {
            ToastUtil.show(mContext, R.string.butler_etc_site);
            return;
        }

        LotuseeAndUmengUtils.onV40Event(this,"etc_booking_submit_click");

        SimpleRetrofitCallback<SimpleResp<QueryTimeResp>> retrofitCallback = new SimpleRetrofitCallback<SimpleResp<QueryTimeResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<QueryTimeResp>> call, SimpleResp<QueryTimeResp> response) {
                QueryTimeResp queryTimeResp = response.getData();
                // A response without data ends the callback silently.
                if (queryTimeResp == null) {
                    return;
                }
                String isOpenTime = queryTimeResp.getIsOpenTime();
                // "0", compared ignoring case, means a time must be picked. The picker opens only
                // when all three lists are non-empty; otherwise a service-time toast is shown. Any
                // other value, including null, skips the picker and calls createBundle with an
                // empty date and time.
                if ("0".equalsIgnoreCase(isOpenTime)) {
                    dateList = queryTimeResp.getDays();
                    timeZeroList = queryTimeResp.getTimeZero();
                    timeNormalList = queryTimeResp.getTimeNormal();
                    if (dateList.size() > 0 && timeZeroList.size() > 0 && timeNormalList.size() > 0) {
                        showDialog(dateList, timeZeroList, timeNormalList, isOpenTime);
                    } else {
                        ToastUtil.show(mContext, R.string.butler_serve_time_error);
                    }
                } else {
                    // Concatenating "" turns a null isOpenTime into the string "null".
                    createBundle("", "", isOpenTime + "");
                }
            }
        };
        AdvancedRetrofitHelper.enqueue(this, mService.queryTime(getIntent().getStringExtra("subCommunityId")), retrofitCallback);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // City and point replies share request code 10, so every reply overwrites all four fields.
        // A key missing from the returned bundle sets its field to null.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            cityId = bundle.getString("cityId");
            cityName = bundle.getString("cityName");
            pointId = bundle.getString("pointId");
            pointDesc = bundle.getString("pointDesc");

            mCityView.setText(cityName);
            mCityView.setTextColor(ContextCompat.getColor(this, R.color.common_color_font_black));

            mSiteView.setText(pointDesc);
            mSiteView.setTextColor(ContextCompat.getColor(this, R.color.common_color_font_black));
        }
    }
}
