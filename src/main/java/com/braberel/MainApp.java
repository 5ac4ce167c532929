package com.braberel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import cn.com.uama.retrofitmanager.ApiStatusInterceptor;
import cn.com.uama.retrofitmanager.LMCache;
import cn.com.uama.retrofitmanager.OkHttpConfiguration;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.RetrofitProvider;
import cn.com.uama.retrofitmanager.SimpleOkHttpConfiguration;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.view.UamaImageViewConfig;
import com.belvabex.setting.utils.LanguageUtil;
import com.belvabex.user.api.CommonInterceptor;

import java.util.Collections;
import java.util.List;

import okhttp3.Interceptor;

/**
 * The app's Application: sets up networking, routing, image loading and the common context, then
 * starts InitIntentService, which sets up the SDKs off the main thread.
 */
public class MainApp extends Application {
    /** The eagle-eye camera key, fetched by the splash screen. */
    public static String EYE_KEY;

    private static MainApp instance;

    public static MainApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppUtils.getInstance().initAppContext(this, baseUrl(), baseUrl(), baseUrl().replaceAll("/+$", ""), getPackageName());
        initARouter();
        initNetRequest();
        UamaImageViewConfig.initialize(this);
        registerActivityLifecycleCallbacks(new LanguageApplier());
        startService(new Intent(this, InitIntentService.class));
    }

    /** Each screen, as it is created, shows the language chosen in MultiLanguageActivity (stored by LanguageUtil). */
    private static class LanguageApplier implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
            LanguageUtil.updateLanguageConfiguration(activity.getApplicationContext());
            LanguageUtil.updateLanguageConfiguration(activity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                LanguageUtil.updateLanguageConfiguration(activity.getApplicationContext());
                LanguageUtil.updateLanguageConfiguration(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /**
     * The server's address: the setting server_base_url, or the system property of that name. The
     * web pages are on it too; their address has no closing slash, as the pages' paths add one.
     */
    private String baseUrl() {
        return System.getProperty("server_base_url", getString(R.string.server_base_url));
    }

    private void initNetRequest() {
        RetrofitManager.init(new RetrofitProvider() {
            @Override
            public OkHttpConfiguration provideOkHttpConfig() {
                return new SimpleOkHttpConfiguration() {
                    @Override
                    public List<Interceptor> interceptors() {
                        return Collections.<Interceptor>singletonList(new CommonInterceptor());
                    }
                };
            }

            @Override
            public LMCache provideCache() {
                return null;
            }

            @Override
            public ApiStatusInterceptor provideApiStatusInterceptor() {
                return null;
            }

            @Override
            public String provideBaseUrl() {
                return baseUrl();
            }
        });
    }

    private void initARouter() {
        ARouter.openLog();
        ARouter.init(this);
    }
}
