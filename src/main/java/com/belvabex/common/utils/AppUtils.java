/*
 * Holds process-wide settings for the common library in a lazily created singleton. Static fields
 * keep the Application context, orgType and a cached Dagger component. The instance wraps one
 * ProjectConfig whose URLs and ids are written by the initAppContext and initProjectConfig
 * methods. initAppContext must run before getAppContext, getAppComponent, getApplicationName or
 * getStrByResId, because getAppContext throws while the context is null. It also records the
 * screen size in pixels for getWidth and getHeight.
 */
package com.belvabex.common.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.constant.OrgTypeEnum;
import com.belvabex.common.di.AppComponent;
import com.belvabex.common.di.AppModule;
import com.belvabex.common.di.DaggerAppComponent;

public class AppUtils {
    private int width;
    private int height;
    /**
     * Public static and set only by initAppContext here. Readers should go through getAppContext,
     * which fails loudly when the field is still unset.
     */
    public static Application context;

    /**
     * Read by the no-argument getOrgTypeEnum. It is assigned directly from outside this class,
     * since no setter is shown.
     */
    public static String orgType;
    private static AppComponent mAppComponent;

    private String lifeSearchHotFirstName;
    private ProjectConfig config;
    private static AppUtils instance;

    private AppUtils() {
        // ProjectConfig.getInstance() is captured once here, so every config setter and getter in
        // this class uses that same object.
        config = ProjectConfig.getInstance();
    }

    /**
     * Created lazily on the first call, and the same instance is returned afterwards.
     */
    public static AppUtils getInstance() {
        if (instance == null) {
            instance = new AppUtils();
        }
        return instance;
    }

    /**
     * 初始化 lib_common 的全局 Context
     */
    public void initAppContext(Application application, String ysbBaseUrl, String host,
                               String h5Url, String applicationId) {
        context = application;

        // This shorter overload leaves h5PayUrl, h5PublicUrl and sha_key at whatever ProjectConfig
        // already holds.
        config.v36BaseUrl = ysbBaseUrl;
        config.baseUrl = host;
        config.h5BaseUrl = h5Url;
        config.aplicationId = applicationId;
        // The size is read once at initialization, so width and height do not follow later
        // rotation or display changes.
        initWidthHeight(context);
    }

    /**
     * 初始化 lib_common 的全局 Context
     */
    public void initAppContext(Application application, String ysbBaseUrl, String host,
                               String h5Url, String h5PayUrl, String h5PublicUrl, String applicationId, String shaKey) {
        context = application;

        config.v36BaseUrl = ysbBaseUrl;
        config.baseUrl = host;
        config.h5BaseUrl = h5Url;
        config.h5PayUrl = h5PayUrl;
        config.h5PublicUrl = h5PublicUrl;
        config.aplicationId = applicationId;
        config.sha_key = shaKey;
        initWidthHeight(context);
    }

    public void initProjectConfig(String requestComm, String versionType, String communityCode) {
        config.requestComm = requestComm;
        config.versionType = versionType;
        config.communityCode = communityCode;
    }

    public String getWxAppId() {
        return config.wxAppId;
    }

    public void setWxAppId(String wxAppId) {
        config.wxAppId = wxAppId;
    }


    public ProjectConfig getConfig() {
        return config;
    }

    private void initWidthHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
    }

    public String getApplicationId() {
        return this.config.aplicationId;
    }


    public static Context getAppContext() {
        // A NullPointerException with an explicit message marks a call made before initAppContext.
        if (context == null) throw new NullPointerException("AppContext is null");
        else return context;
    }

    public static AppComponent getAppComponent() {
        // Built once on first use with the application context, then cached in a static field.
        // Calling it before initialization throws through getAppContext.
        if (mAppComponent == null) {
            mAppComponent = DaggerAppComponent.builder().appModule(new AppModule(getAppContext())).build();
        }
        return mAppComponent;
    }

    public String getBaseUrl() {
        return config.baseUrl;
    }

    public String getH5BaseUrl() {
        return config.h5BaseUrl;
    }

    public String getV36BaseUrl() {
        return config.v36BaseUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * 缓存生活搜索界面第一个搜索出来的 供大家都查看
     */
    public void setLifeSearchFirst(String typeName) {
        lifeSearchHotFirstName = typeName;
    }

    public String getH5PayUrl() {
        return config.h5PayUrl;
    }

    public String getLifeSearchHotFirstName() {
        // Returns an empty string instead of null until setLifeSearchFirst has stored a name.
        return lifeSearchHotFirstName == null ? "" : lifeSearchHotFirstName;
    }

    public static String getApplicationName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            // Reads this app's own label from the PackageManager, so the result comes from the
            // manifest, not from config.
            packageManager = getAppContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(getAppContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        String applicationName = (String) packageManager.getApplicationLabel(applicationInfo);
        return applicationName;
    }

    public static String getStrByResId(int strId) {
        return getAppContext().getString(strId);
    }

    /**
     * 是否不提示 审核中/审核失败 的弹框
     */
    public static Boolean isShowAddressExamineToast(Context context) {
        if (DataConstants.getUserAddressExamine() == 0) {

        } else if (DataConstants.getUserAddressExamine() == 2) {
            return false;
        }
        return false;
    }

    /**
     * Maps the static orgType through OrgTypeEnum.getEnum, so the result tracks whatever was last
     * written to that field.
     */
    public static OrgTypeEnum getOrgTypeEnum() {
        return OrgTypeEnum.getEnum(orgType);
    }

    public static OrgTypeEnum getOrgTypeEnum(String code) {
        return OrgTypeEnum.getEnum(code);
    }
}
