/*
 * Recursively empties the app's internal cache directory.
 */
package com.belvalin.android.module.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用缓存清理
 */

public class CacheUtil {

    /**
     * 删除应用缓存目录里的全部内容（目录本身保留）
     */
    public static void clear(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null for a missing or unreadable directory, and nothing is deleted
        // then.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Children are removed first because delete fails on a non-empty directory; a
                // failed delete is not reported.
                deleteContents(file);
            }
            file.delete();
        }
    }
}
