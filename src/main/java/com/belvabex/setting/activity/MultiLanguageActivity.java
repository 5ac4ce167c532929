/*
 * Lets the user pick between Simplified Chinese and English. Each tap moves the check mark at
 * once. If the choice differs from the saved language, it saves and applies the new language and
 * restarts the main screen in a fresh task. The check marks are driven only by the language
 * string, both on first show and after a tap.
 */
package com.belvabex.setting.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.setting.R;
import com.belvabex.setting.utils.LanguageUtil;

import java.util.Locale;

@Route(path = "/setting/MultiLanguageActivity")
public class MultiLanguageActivity extends BaseActivity {

    /**
     * Handles both language rows. languageChanged becomes true only when the tapped language
     * differs from the saved one; tapping the current language just refreshes the check marks.
     */
    @OnClick({R.id.chinese, R.id.english})
    public void click(View v) {
        // Example: the saved language is "en" and the user taps the Chinese row. "zh" differs from
        // "en", so this becomes true and the restart path runs.
        boolean languageChanged = false;
        String currLanguage = LanguageUtil.getLanguage(mContext);
        // Defaults to the saved language, so an id outside the two cases leaves the view and the
        // configuration unchanged.
        String language = currLanguage;
        switch (v.getId()) {
            case R.id.chinese:
                if (!LanguageUtil.getLanguage(mContext).equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
                    languageChanged = true;
                }
                language = Locale.SIMPLIFIED_CHINESE.getLanguage();
                break;
            case R.id.english:
                if (!LanguageUtil.getLanguage(mContext).equals(Locale.ENGLISH.getLanguage())) {
                    languageChanged = true;
                }
                language = Locale.ENGLISH.getLanguage();
                break;
        }

        // The check marks are updated before any restart, so a repeat tap on the current row still
        // redraws them without touching the configuration.
        updateView(language);
        if (languageChanged) {
            // The chosen language is stored first, and the second call then applies the saved
            // language to the context. Swapping the order could apply the old value.
            LanguageUtil.updateConfiguration(mContext, language);
            LanguageUtil.updateLanguageConfiguration(mContext);

            restart();
        }
    }

    private void restart() {
        // NEW_TASK together with CLEAR_TASK removes every activity in the existing task, so no
        // screen keeps strings loaded under the previous locale.
        ArouterUtils.startActivity("/uama_main/MainActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.setting_multi_language;
    }

    @Override
    protected void initialized() {
        String language = LanguageUtil.getLanguage(this);
        updateView(language);
    }

    private void updateView(String language) {
        // Any value other than "zh" shows the English check, including languages that neither row
        // offers.
        if (language.equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
            findViewById(R.id.chinese_check).setVisibility(View.VISIBLE);
            findViewById(R.id.english_check).setVisibility(View.GONE);
        } else {
            findViewById(R.id.chinese_check).setVisibility(View.GONE);
            findViewById(R.id.english_check).setVisibility(View.VISIBLE);
        }
    }
}
