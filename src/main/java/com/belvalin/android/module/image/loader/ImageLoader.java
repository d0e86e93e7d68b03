/*
 * Process-wide single instance that keeps one configuration and passes image requests to its
 * strategy. init must run before load, and load also requires the requested type to match the
 * configured one.
 */
package com.belvalin.android.module.image.loader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.belvalin.android.module.image.config.ImageLoaderConfig;
import com.belvalin.android.module.image.request.ImageRequest;
import com.belvalin.android.module.imageloader.core.LoaderType;

/**
 * 图片加载入口（单例），按类型把请求交给配置的实现
 */

public class ImageLoader {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final ImageLoader INSTANCE = new ImageLoader();

    private Context appContext;
    private ImageLoaderConfig config;

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * 保存配置；Glide 尚未创建时以配置的大小作为它的磁盘缓存上限
     */
    public void init(Context context, ImageLoaderConfig config) {
        // Keeps the application context, so no activity is held beyond its own lifetime.
        this.appContext = context.getApplicationContext();
        this.config = config;
        // A disk cache is set only for the Glide type, with a positive size, and only if Glide
        // isn't already set up; the long size is narrowed to int, e.g. 262144000 for 250 MB.
        if (config.getLoaderType() == LoaderType.GLIDE && config.getCacheSize() > 0 && !Glide.isSetup()) {
            Glide.setup(new GlideBuilder(appContext)
                    .setDiskCache(new InternalCacheDiskCacheFactory(appContext, (int) config.getCacheSize())));
        }
    }

    public void load(ImageRequest request, LoaderType type) {
        // Before init, or with a different type, load throws rather than dropping the request
        // quietly.
        if (config == null || config.getLoaderType() != type) {
            throw new IllegalStateException("no image loader configured for " + type);
        }
        config.getStrategy().load(appContext, request);
    }
}
