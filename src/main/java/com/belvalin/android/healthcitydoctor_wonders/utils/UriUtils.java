/*
 * Maps a Uri to a filesystem path: file Uris give their path directly, and any other scheme is
 * looked up in the MediaStore DATA column.
 */
package com.belvalin.android.healthcitydoctor_wonders.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 取 Uri 对应的文件路径
 */
public class UriUtils {

    /**
     * file:// 直接取路径；content:// 从 MediaStore 的 DATA 列查询；查不到时为 null
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // The resolver can return null, e.g. when no provider handles the Uri; that null goes
        // straight back to the caller.
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first row is read; getColumnIndexOrThrow throws if the DATA column is
            // missing, and the cursor still closes in finally.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(projection[0])) : null;
        } finally {
            cursor.close();
        }
    }
}
