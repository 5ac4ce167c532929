/*
 * Checks that the assistant's about screen names the app in both hint texts and that its back icon
 * closes it.
 */
package com.belvabex.xflc.voice;

import android.widget.TextView;

import com.braberel.R;
import com.braberel.host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class AssistantAboutActivityTest extends AppTest {

    @Test
    public void introducesTheAssistantByTheAppsNameAndBackCloses() {
        // Launched with no intent, so the screen needs no extras.
        AssistantAboutActivity screen = host.launch(AssistantAboutActivity.class, null);
        String nick = screen.getString(R.string.app_nick_name);
        // The app's short name comes from resources, so the check follows that string wherever it
        // is set.
        assertTrue(((TextView) screen.findViewById(R.id.tx_hint_top)).getText().toString().contains(nick));
        assertTrue(((TextView) screen.findViewById(R.id.tx_hint_two)).getText().toString().contains(nick));

        screen.findViewById(R.id.img_back).performClick();
        // Checked right after the tap with no wait, because back finishes the screen at once.
        assertTrue(screen.isFinishing());
    }
}
