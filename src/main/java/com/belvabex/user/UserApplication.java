/*
 * Sets up process-wide services when the app process starts: ARouter navigation, the Retrofit
 * configuration handed to RetrofitManager, an image view helper and the shared AppUtils context.
 * onCreate runs these in a fixed order, with routing first and networking second, so that later
 * code can navigate and create services from RetrofitManager.
 */
package com.belvabex.user;

import android.app.Application;

import cn.com.uama.retrofitmanager.ApiStatusInterceptor;
import cn.com.uama.retrofitmanager.LMCache;
import cn.com.uama.retrofitmanager.OkHttpConfiguration;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.RetrofitProvider;
import cn.com.uama.retrofitmanager.SimpleOkHttpConfiguration;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.view.UamaImageViewConfig;
import com.belvabex.user.api.CommonInterceptor;

import java.util.Collections;
import java.util.List;

import okhttp3.Interceptor;

public class UserApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        initARouter();
        initNetRequest();
        UamaImageViewConfig.initialize(this);
        AppUtils.getInstance().initAppContext(this, "","","","");
    }

    private void initNetRequest() {
        RetrofitManager.init(new RetrofitProvider() {
            @Override
            public OkHttpConfiguration provideOkHttpConfig() {
                return new SimpleOkHttpConfiguration(){
                    @Override
                    public List<Interceptor> interceptors() {
                        // CommonInterceptor is the only interceptor supplied, so requests sent
                        // with this configuration carry the session, device and time headers it
                        // adds.
                        return Collections.<Interceptor>singletonList(new CommonInterceptor());
                    }
                };
            }

            @Override
            public LMCache provideCache() {
                // No response cache is supplied.
                return null;
            }

            @Override
            public ApiStatusInterceptor provideApiStatusInterceptor() {
                // No API status interceptor is supplied.
                return null;
            }

            @Override
            public String provideBaseUrl() {
                // The service paths in UserUrlConstants are relative, so they resolve against this
                // base URL. It ends in a slash because Retrofit requires that for relative paths.
                return "http://192.168.20.63:7000/";
            }
        });
    }

    private void initARouter() {
        /* 开启调试模式 */
        ARouter.openDebug();
        /* 控制太台显示路由的调试信息 */
        ARouter.openLog();
        // The debug and log switches are set before init so that they apply to this
        // initialization.
        ARouter.init(this);
        AppUtils.getInstance().initAppContext(this, "","","","");
    }

}
