/*
 * Shows a booking calendar for one item and returns the date the user picks. init reads the id and
 * any preselected MeetDateBean from the intent and requests the calendar days. On success, the
 * response is converted into months and handed to MeetCalendar, together with this activity as its
 * date listener and the preselected date. A tap on an available date sends that date back to the
 * caller and closes the screen.
 */
package com.belvabex.meet;

import android.content.Intent;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.R;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.Utils;
import com.belvabex.meet.base.TownActivity;
import com.belvabex.meet.bean.MeetCalendarDay;
import com.belvabex.meet.bean.MeetCalendarResp;
import com.belvabex.meet.bean.MeetDateBean;
import com.belvabex.meet.bean.MeetMonthDate;

import java.util.List;

import retrofit2.Call;

import uama.eagle.eye.util.StyleUtil;

public class MeetCalendarActivity extends TownActivity implements MeetCalendar.InterOnDateCheck {

    @BindView(R.id.meet_calender)
    MeetCalendar meetCalender;
    /**
     * Preselected date from the launching intent. It may be null, which MeetCalendar treats as no
     * selection.
     */
    private MeetDateBean meetDateBean;

    @Override
    protected void init() {
        StyleUtil.titleBackKey(this, getString(R.string.calendar));
        String id = getIntent().getStringExtra("id");
        meetDateBean = (MeetDateBean) getIntent().getSerializableExtra("meetDateBean");
        getData(id);
    }

    private void getData(String meetId) {
        showLoading();

        Call<SimpleListResp<MeetCalendarDay>> call = RetrofitManager.createService(ServiceService.class).getMeetCalendar(meetId);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleListResp<MeetCalendarDay>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<MeetCalendarDay>> call, SimpleListResp<MeetCalendarDay> response) {
                super.onSuccess(call, response);
                misLoading();
                // Null data leaves the calendar empty and the listener unregistered; the loading
                // indicator is already hidden above.
                if (response.getData() == null) {
                    return;
                }
                List<MeetMonthDate> allLists = Utils.getMeetAllLists(MeetCalendarResp.parse(response.getData()));

                meetCalender.setMeetMonthList(allLists);
                // The listener is set only after data arrives; no date cells exist before then to
                // be tapped.
                meetCalender.setInterOnDateCheck(MeetCalendarActivity.this);
                meetCalender.setCheckDate(meetDateBean);

            }

            @Override
            public void onError(Call<SimpleListResp<MeetCalendarDay>> call, String code, String msg) {
                super.onError(call, code, msg);
                misLoading();
                // Failures hide the loading indicator and show the server message.
                ToastUtil.show(mContext, msg);
            }
        });
    }

    @Override
    public void onCalenderClick(MeetDateBean meetDateBean) {
        // 日期选择回调
        Intent intent = new Intent();
        // The pick is returned with RESULT_OK under the same meetDateBean key this activity reads
        // its own preselected date from.
        intent.putExtra("meetDateBean", meetDateBean);
        setResult(RESULT_OK, intent);
        finish();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meet_calender;
    }
}
