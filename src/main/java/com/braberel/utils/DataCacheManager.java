/*
 * Stores a list of IconBean in the app's preferences as one JSON string under mine_app_history,
 * through one shared instance. setMineAppHistory writes the list, turning null into an empty list.
 * getMineAppHistory reads the string back and gives an empty list when nothing is stored or the
 * text can't be parsed.
 */
package com.braberel.utils;

import com.belvabex.common.entity.IconBean;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页数据缓存：把常用应用列表存进偏好设置，网络返回前先用缓存显示。
 */
public class DataCacheManager {
    private static final String MINE_APP_HISTORY = "mine_app_history";
    private static DataCacheManager instance;

    /**
     * Synchronized, so two threads calling this at the same time can't each make their own
     * instance.
     */
    public static synchronized DataCacheManager getInstance() {
        if (instance == null) {
            instance = new DataCacheManager();
        }
        return instance;
    }

    public void setMineAppHistory(List<IconBean> iconBeans) {
        PreferenceUtils.setPrefString(AppUtils.getAppContext(), MINE_APP_HISTORY,
                new Gson().toJson(iconBeans == null ? new ArrayList<IconBean>() : iconBeans));
    }

    /** 没有缓存时返回空列表 */
    public List<IconBean> getMineAppHistory() {
        String json = PreferenceUtils.getPrefString(AppUtils.getAppContext(), MINE_APP_HISTORY, "");
        List<IconBean> list = null;
        try {
            list = new Gson().fromJson(json, new TypeToken<List<IconBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Gson gives null for the empty default text, and the catch leaves list null on bad JSON,
        // so both cases end here as an empty list.
        return list == null ? new ArrayList<IconBean>() : list;
    }
}
