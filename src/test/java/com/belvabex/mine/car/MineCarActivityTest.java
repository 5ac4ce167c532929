package com.belvabex.mine.car;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.host.ServerTest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MineCarActivityTest extends ServerTest {

    private static String plateAt(RecyclerView cars, int position) {
        return ((TextView) cars.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.plate)).getText().toString();
    }

    @Test
    public void anAddedCarIsListed() throws Exception {
        PreferenceUtils.putToken("stored-token");
        MineCarActivity list = host.launch(MineCarActivity.class, null);
        RecyclerView cars = list.findViewById(R.id.recycler_view);
        assertTrue(host.until(() -> cars.getAdapter().getItemCount() == 1));
        assertEquals("浙A12345", plateAt(cars, 0));

        ArouterUtils.startActivity("/uama_mine/MineCarAddActivity");
        host.pass(100);
        MineCarAddActivity add = (MineCarAddActivity) host.current();
        ((EditText) add.findViewById(R.id.plate)).setText("浙B88888");
        ((EditText) add.findViewById(R.id.type)).setText("月卡");
        ((TextView) add.findViewById(R.id.number)).setText("M0002");
        // what the community and brand pickers hand back
        EventBus.getDefault().post(new CarEvent("翠苑社区", "2001", "3001"));
        EventBus.getDefault().post(new CarEvent("丰田", "卡罗拉"));
        add.findViewById(R.id.submit).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        host.pass(2000);
        System.out.println("DBG toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " finishing=" + add.isFinishing()
            + " community=" + ((TextView) add.findViewById(R.id.community)).getText() + " brand=" + ((TextView) add.findViewById(R.id.brand)).getText());
        assertTrue(host.until(add::isFinishing));
        assertTrue(host.until(() -> cars.getAdapter().getItemCount() == 2));
        host.pass(100);
        assertEquals("浙B88888", plateAt(cars, 0));
        assertEquals("丰田-卡罗拉", ((TextView) cars.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.brand)).getText().toString());
    }
}
