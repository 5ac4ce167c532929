/*
 * Shows the details of one car, such as community, plate, brand and model, card type and number,
 * colour, and start and end times, in read-only text views. The car from the fragment arguments
 * fills the views right away, and its id is kept. When a MineCarEvent with refresh set arrives on
 * the event bus, update fetches the car detail by that id, fills the views again, and passes the
 * new car to the hosting MineCarDetailActivity.
 */
package com.belvabex.mine.car;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.base.BaseFragment;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.Car;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MineCarInfoFragment extends BaseFragment {

    @BindView(R2.id.community)
    TextView mCommunity;
    @BindView(R2.id.plate)
    TextView mPlate;
    @BindView(R2.id.brand)
    TextView mBrand;
    @BindView(R2.id.type)
    TextView mType;
    @BindView(R2.id.number)
    TextView mNumber;
    @BindView(R2.id.color)
    TextView mColor;
    @BindView(R2.id.start_time)
    TextView mStartTime;
    @BindView(R2.id.end_time)
    TextView mEndTime;
    /**
     * Id of the car set in initialized; update sends it to getOwnerCarDetail, so update has to run
     * after initialized.
     */
    String carId;

    public static MineCarInfoFragment newInstance(Car car) {
        MineCarInfoFragment carInfoFragment = new MineCarInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("car", car);
        carInfoFragment.setArguments(bundle);
        return carInfoFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_car_info;
    }

    @Override
    protected void initialized() {
        // Reads the car stored by newInstance; without that argument this line throws.
        Car car = (Car) getArguments().getSerializable("car");
        carId = car.getId();
        updateView(car);
    }

    private void updateView(Car car) {
        // Every field falls back to the same placeholder text when its value is null or empty.
        mCommunity.setText(TextUtils.isEmpty(car.getCommunityName()) ? "未知":car.getCommunityName());
        mPlate.setText(TextUtils.isEmpty(car.getCarNum()) ? "未知":car.getCarNum());
        // Brand and model are joined with a dash, e.g. brand "A" and model "B" give "A-B", and
        // brand "A" with no model gives "A". An empty brand shows the placeholder even if a model
        // is set.
        mBrand.setText(TextUtils.isEmpty(car.getCarBrand()) ? "未知":car.getCarBrand() + (TextUtils.isEmpty(car.getCarModel()) ? "":("-"+ car.getCarModel())));
        mType.setText(TextUtils.isEmpty(car.getCardType()) ? "未知":car.getCardType());
        mNumber.setText(TextUtils.isEmpty(car.getCardNumSurface()) ? "未知":car.getCardNumSurface());
        mColor.setText(TextUtils.isEmpty(car.getCarColor()) ? "未知":car.getCarColor());
        mStartTime.setText(TextUtils.isEmpty(car.getHandleTime()) ? "未知":car.getHandleTime());
        mEndTime.setText(TextUtils.isEmpty(car.getExpireTime()) ? "未知":car.getExpireTime());
    }

    /**
     * Fetches the latest details for carId; a null response or null data leaves the view
     * unchanged, and no error handling is added beyond the default callback.
     */
    public void update() {
        ApiService apiService = RetrofitManager.createService(ApiService.class);
        AdvancedRetrofitHelper.enqueue(this, apiService.getOwnerCarDetail(carId), new SimpleRetrofitCallback<SimpleResp<Car>>() {
            @Override
            public void onSuccess(Call<SimpleResp<Car>> call, SimpleResp<Car> response) {
                if (response != null && response.getData() != null) {
                    Car car = response.getData();
                    // After refreshing its own views, it hands the car to the host activity; the
                    // cast means this fragment must be hosted by MineCarDetailActivity.
                    updateView(car);
                    ((MineCarDetailActivity) getActivity()).updateCar(car);
                }
            }
        });
    }
    /**
     * Runs on the main thread, so the request is started from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(MineCarEvent event) {
        if(event.refresh){
            update();
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so refresh events that arrive while the
        // fragment exists trigger update.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
