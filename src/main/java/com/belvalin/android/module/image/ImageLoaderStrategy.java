package com.belvalin.android.module.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.belvalin.android.module.image.request.ImageRequest;

/**
 * 用 Glide 加载图片
 */

public class ImageLoaderStrategy {

    /**
     * 用 Application 上下文加载（不给 Activity 挂 Glide 的无界面 Fragment）
     */
    public void load(Context appContext, ImageRequest request) {
        Glide.with(appContext).load(request.getUrl()).into(request.getImageView());
    }
}
