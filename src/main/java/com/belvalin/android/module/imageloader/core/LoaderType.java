/*
 * Kinds of image loader implementation; GLIDE is the only constant.
 */
package com.belvalin.android.module.imageloader.core;

/**
 * 图片加载实现的种类
 */

public enum LoaderType {
    GLIDE
}
