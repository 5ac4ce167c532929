/*
 * Checks the language screen. Chinese is checked by default, choosing English turns the settings
 * screen's labels into English, and a stored language preference of en checks English on launch.
 */
package com.belvabex.setting.activity;

import android.view.View;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.setting.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MultiLanguageActivityTest extends ServerTest {

    @Test
    public void chineseIsTheDefaultAndChoosingEnglishShowsEnglish() throws Exception {
        MultiLanguageActivity language = host.launch(MultiLanguageActivity.class, null);
        assertEquals(View.VISIBLE, language.findViewById(R.id.chinese_check).getVisibility());
        assertTrue(AppHost.describe(language).contains("简体中文"));

        language.findViewById(R.id.english).performClick();
        // pass(500) lets the choice take effect before another screen is launched.
        host.pass(500);

        String setting = AppHost.describe(host.launch(SettingActivity.class, null));
        // SettingActivity is launched fresh after the choice, so its labels show whether the
        // language applies to screens started later.
        assertTrue(setting, setting.contains("[Settings, Receive notifications, Language, Feedback, Log out]"));
    }

    @Test
    public void theStoredChoiceHoldsOnTheNextStart() {
        // Stores en under the language key before launch, as a previous choice would.
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "language", "en");

        MultiLanguageActivity language = host.launch(MultiLanguageActivity.class, null);
        assertEquals(View.VISIBLE, language.findViewById(R.id.english_check).getVisibility());
        assertTrue(AppHost.describe(language).contains("[Simplified Chinese, English]"));
    }
}
