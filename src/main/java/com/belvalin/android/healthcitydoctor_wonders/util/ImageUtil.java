/*
 * Loads a drawable resource into an ImageView with Glide bound to the application context, so the
 * request doesn't follow the activity's lifecycle.
 */
package com.belvalin.android.healthcitydoctor_wonders.util;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载，与模块库一样用 Glide 和应用上下文
 */
public class ImageUtil {

    public static void loadImage(Activity activity, ImageView imageView, int resId) {
        Glide.with(activity.getApplicationContext()).load(resId).into(imageView);
    }
}
