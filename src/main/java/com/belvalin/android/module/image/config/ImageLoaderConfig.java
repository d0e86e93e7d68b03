/*
 * Immutable image-loader settings made through the Builder: the loader type and strategy are
 * required constructor arguments, and the cache size is optional.
 */
package com.belvalin.android.module.image.config;

import com.belvalin.android.module.image.ImageLoaderStrategy;
import com.belvalin.android.module.imageloader.core.LoaderType;

/**
 * 图片加载配置：加载类型、对应的实现、缓存大小（字节）
 */

public class ImageLoaderConfig {
    private final LoaderType loaderType;
    private final ImageLoaderStrategy strategy;
    private final long cacheSize;

    /**
     * Private, so the Builder is the only way to create a config.
     */
    private ImageLoaderConfig(Builder builder) {
        this.loaderType = builder.loaderType;
        this.strategy = builder.strategy;
        this.cacheSize = builder.cacheSize;
    }

    public LoaderType getLoaderType() {
        return loaderType;
    }

    public ImageLoaderStrategy getStrategy() {
        return strategy;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public static class Builder {
        private final LoaderType loaderType;
        private final ImageLoaderStrategy strategy;
        /**
         * Stays 0 unless setCacheSize is called; ImageLoader.init sets up a disk cache only when
         * the value is above 0.
         */
        private long cacheSize;

        public Builder(LoaderType loaderType, ImageLoaderStrategy strategy) {
            this.loaderType = loaderType;
            this.strategy = strategy;
        }

        /**
         * Returns the builder for chaining, e.g. new Builder(GLIDE,
         * strategy).setCacheSize(n).build().
         */
        public Builder setCacheSize(long cacheSize) {
            this.cacheSize = cacheSize;
            return this;
        }

        /**
         * Copies the builder's current values, so the same builder can produce more configs.
         */
        public ImageLoaderConfig build() {
            return new ImageLoaderConfig(this);
        }
    }
}
