package com.belvalin.android.module;

import android.content.Context;

import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.PrettyFormatStrategy;

import com.tencent.bugly.crashreport.CrashReport;
import com.belvalin.android.module.entity.ConfigOption;
import com.belvalin.android.module.image.ImageLoaderStrategy;
import com.belvalin.android.module.image.config.ImageLoaderConfig;
import com.belvalin.android.module.image.loader.ImageLoader;
import com.belvalin.android.module.imageloader.core.LoaderType;
import com.belvalin.android.module.utils.LogPrinter;
import com.belvalin.android.module.utils.Logger;

/**
 * 方法入口
 * 用以绑定全局上下文及注册各个组件
 */

public class BaseModule {
    private final static String TAG = "BaseModule";

    private static class InstanceHolder {
        private static BaseModule instance = new BaseModule();
    }

    private BaseModule() {
    }

    public static BaseModule getInstance() {
        return InstanceHolder.instance;
    }

    private void initLogger(boolean enableDebug) {
        FormatStrategy config = PrettyFormatStrategy.newBuilder()
                .logStrategy(new LogPrinter())
                .build();
        com.orhanobut.logger.Logger.addLogAdapter(new DebugLogAdapter(this, config, enableDebug));
        Logger.setDebug(enableDebug);
    }

    private void initCrashReport(boolean enableDebug, String appId) {
        CrashReport.initCrashReport(BaseModuleApplication.getContext(), appId, enableDebug);
    }

    /**
     * 注册图片加载组件
     */
    private void initImageLoader() {
        ImageLoaderConfig imageConfig = new ImageLoaderConfig.Builder(LoaderType.GLIDE, new ImageLoaderStrategy())
                .setCacheSize(1024 * 1024 * 40L)
                .build();
        ImageLoader.getInstance().init(BaseModuleApplication.getContext(), imageConfig);
    }

    /**
     * 初始化上下文组件
     */
    @Deprecated
    public void initialize(Context context) {
        initializeWithOption(context, null);
    }

    /**
     * 初始化上下文组件
     */
    public void initializeWithOption(Context context, ConfigOption configOption) {
        Context applicationContext = context.getApplicationContext();
        BaseModuleApplication.checkNotNull(applicationContext, "application context is null!");
        BaseModuleApplication.appContext = applicationContext;
        if (configOption != null) {
            String baseUrl = configOption.getBaseUrl();
            BaseModuleApplication.checkNotNull(baseUrl, "base url is null!");
            BaseModuleApplication.baseUrl = baseUrl;
            BaseModuleApplication.debug = configOption.isDebug();
            initLogger(configOption.isDebug());
            initCrashReport(configOption.isDebug(), configOption.getBuglyAppId());
        }
        initImageLoader();
        Logger.log(TAG, "BaseModule initialize success~");
    }

}
