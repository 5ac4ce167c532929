/*
 * Stores a language code in preferences under "language" and applies it to the app's resources,
 * falling back to the device's default language when nothing is stored. Saving with
 * updateConfiguration does not change displayed text by itself; updateLanguageConfiguration must
 * run afterwards to rewrite the resources' locale.
 */
package com.belvabex.setting.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.belvabex.common.utils.PreferenceUtils;

import java.util.Locale;

/**
 * 描述：语言切换工具类
 */
public class LanguageUtil {

    public static void updateLanguageConfiguration(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = getLanguageLocale(context);
        resources.updateConfiguration(config, dm);
    }

    public static void updateConfiguration(Context act, String language) {

        PreferenceUtils.setPrefString(act, "language", language);
	}

    public static Locale getLanguageLocale(Context context) {
        // Builds the Locale from the language code alone, with no country or region.
        return new Locale(getLanguage(context));
    }

    public static String getLanguage(Context context) {
        return PreferenceUtils.getPrefString(context, "language", Locale.getDefault().getLanguage());
    }
}
