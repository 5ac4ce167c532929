package com.belvabex.mine.car;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.activity.neighbour.WorkRoomActivityTest;
import com.braberel.host.ServerTest;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MineCarActivityTest extends ServerTest {

    private static TextView itemText(RecyclerView cars, int position, int id) {
        return cars.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void anAddedCarIsListed() throws Exception {
        PreferenceUtils.putToken("stored-token");
        DataConstants.setUserInfoHistory(new Gson().fromJson("{\"userId\":\"1001\","
                + "\"ownerAsset\":{\"communityId\":\"2001\",\"communityName\":\"翠苑社区\",\"roomId\":\"3001\",\"isExamine\":1}}", UserInfo.class));
        MineCarActivity list = host.launch(MineCarActivity.class, null);
        RecyclerView cars = list.findViewById(R.id.recycler_view);
        assertTrue(host.until(() -> cars.getAdapter().getItemCount() == 1));
        assertEquals("浙A12345", itemText(cars, 0, R.id.plate).getText().toString());

        View addCar = WorkRoomActivityTest.shown(list.getWindow().getDecorView(), "添加车辆");
        assertTrue(addCar.getHeight() > 0 && addCar.performClick());
        assertTrue(host.until(() -> host.current() instanceof MineCarAddActivity));
        MineCarAddActivity add = (MineCarAddActivity) host.current();
        ((EditText) add.findViewById(R.id.plate)).setText("浙B88888");
        ((EditText) add.findViewById(R.id.type)).setText("月卡");
        ((TextView) add.findViewById(R.id.number)).setText("M0002");
        // what the community and brand pickers hand back
        EventBus.getDefault().post(new CarEvent("翠苑社区", "2001", "3001"));
        EventBus.getDefault().post(new CarEvent("丰田", "卡罗拉"));
        add.findViewById(R.id.submit).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(host.until(add::isFinishing));
        assertTrue(host.until(() -> cars.getAdapter().getItemCount() == 2));
        host.pass(100);
        assertEquals("浙B88888", itemText(cars, 0, R.id.plate).getText().toString());
        assertEquals("丰田-卡罗拉", itemText(cars, 0, R.id.brand).getText().toString());
        assertEquals("翠苑社区", itemText(cars, 0, R.id.community).getText().toString());
    }

    @Test
    public void aCarRowOpensItsDetailAndDeletesTheCar() throws Exception {
        PreferenceUtils.putToken("stored-token");
        MineCarActivity list = host.launch(MineCarActivity.class, null);
        RecyclerView cars = list.findViewById(R.id.recycler_view);
        assertTrue(host.until(() -> cars.getAdapter().getItemCount() == 1));
        assertTrue(((View) itemText(cars, 0, R.id.plate).getParent()).performClick());
        assertTrue(host.until(() -> host.current() instanceof MineCarDetailActivity));

        assertEquals("删除", itemText(cars, 0, R.id.delete).getText().toString());
        ((View) itemText(cars, 0, R.id.delete).getParent()).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.until(() -> cars.getVisibility() == View.GONE));
    }

    @Test
    public void theHouseTheServerGivesTheUserLetsHimAddACar() throws Exception {
        PreferenceUtils.setFirstEnter();
        PreferenceUtils.putToken("stored-token");
        PreferenceUtils.setCommunityId("2001");
        PreferenceUtils.setRoomId("3001");
        // the main screen's home takes the user and his house from the server
        host.launch(com.belvabex.home.MainActivity.class, null);
        assertTrue(host.until(() -> DataConstants.getCurrentUser().getOwnerAsset() != null));

        MineCarActivity list = host.launch(MineCarActivity.class, null);
        list.findViewById(R.id.add_car).performClick();
        assertTrue(host.until(() -> host.current() instanceof MineCarAddActivity));
    }
}
