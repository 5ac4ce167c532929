/*
 * Launches the card chooser with cardId 7402 and waits for its two card styles. It opens the first
 * card's description page and returns to the same chooser. It then picks the second card and
 * checks that the chooser finishes with RESULT_OK and that its result intent carries that card's
 * name.
 */
package com.braberel.activity.server;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChooseCardActivityTest extends ServerTest {

    @Test
    public void showsACardsDescriptionAndReturnsTheCardChosen() throws Exception {
        ChooseCardActivity activity = host.launch(ChooseCardActivity.class, new Intent().putExtra("cardId", "7402"));
        final ListView cards = activity.findViewById(R.id.lv_card_style);
        assertTrue(host.until(() -> cards.getAdapter().getCount() == 2));

        View first = cards.getAdapter().getView(0, null, cards);
        assertEquals("记账卡", ((TextView) first.findViewById(R.id.tv_card_name)).getText().toString());
        // The description link inside a row opens CardInfoActivity titled with that card's name,
        // separately from choosing the row.
        first.findViewById(R.id.tv_card_about).performClick();
        assertTrue(host.until(() -> host.current() instanceof CardInfoActivity));
        assertEquals("记账卡", ((TextView) host.current().findViewById(R.id.title_text)).getText().toString());
        host.current().findViewById(R.id.ler_back).performClick();
        // The back control returns to the same chooser instance, and its list is then still
        // usable.
        assertTrue(host.until(() -> host.current() == activity));

        cards.performItemClick(cards.getAdapter().getView(1, null, cards), 1, 1);
        assertTrue(activity.isFinishing());
        // Robolectric's shadow exposes the code and intent that the activity passed to setResult.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals("储值卡", Shadows.shadowOf(activity).getResultIntent().getStringExtra("cardName"));
    }
}
