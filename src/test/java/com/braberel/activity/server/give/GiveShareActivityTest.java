package com.braberel.activity.server.give;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.braberel.R;
import com.braberel.domain.PayInfo;
import com.braberel.host.ServerTest;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class GiveShareActivityTest extends ServerTest {

    @Test
    public void sharingAGiftOffersTheShareMenuOnceTheServerGivesItsPage() throws Exception {
        PayInfo order = new Gson().fromJson("{\"orderId\":\"9401\",\"orderMoney\":\"0\"}", PayInfo.class);
        GiveShareActivity activity = host.launch(GiveShareActivity.class,
                new Intent().putExtra("orderInfo", order).putExtra("type", 1));
        activity.findViewById(R.id.btn_give_share).performClick();
        assertTrue(host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog menu = ShadowDialog.getLatestDialog();
        assertNotNull(menu.findViewById(R.id.share_weixin));
        assertTrue(host.until(() -> "https://share.example.com/give/9401".equals(activity.shareUrl)));
    }

    @Test
    public void theBackShowsItsArtAndCloses() throws Exception {
        PayInfo order = new Gson().fromJson("{\"orderId\":\"9401\",\"orderMoney\":\"0\"}", PayInfo.class);
        GiveShareActivity activity = host.launch(GiveShareActivity.class,
                new Intent().putExtra("orderInfo", order).putExtra("type", 1));
        ViewGroup back = activity.findViewById(R.id.layout_back);
        assertTrue(back.getChildCount() == 1 && ((ImageView) back.getChildAt(0)).getDrawable() != null && back.getChildAt(0).isShown());
        back.performClick();
        assertTrue(activity.isFinishing());
    }
}
