/*
 * Immutable pairing of a target ImageView and an image url, created only through its builder and
 * read by the loader strategy.
 */
package com.belvalin.android.module.image.request;

import android.widget.ImageView;

/**
 * 一次图片加载：把 url 的图片显示到 imageView
 */

public class ImageRequest {
    private final ImageView imageView;
    private final String url;

    /**
     * Private, so every request is made through ImageRequestBuilder.
     */
    private ImageRequest(ImageRequestBuilder builder) {
        this.imageView = builder.imageView;
        this.url = builder.url;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public String getUrl() {
        return url;
    }

    public static class ImageRequestBuilder {
        private final ImageView imageView;
        private final String url;

        /**
         * Neither value is checked here; a null view or url goes on to the loader unchanged.
         */
        public ImageRequestBuilder(ImageView imageView, String url) {
            this.imageView = imageView;
            this.url = url;
        }

        public ImageRequest build() {
            return new ImageRequest(this);
        }
    }
}
