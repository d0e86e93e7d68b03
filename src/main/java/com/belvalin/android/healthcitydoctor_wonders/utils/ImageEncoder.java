/*
 * Reads all the bytes behind a Uri into memory and separately turns byte arrays into single-line
 * Base64 text, so callers run readFile and then encodeBase64.
 */
package com.belvalin.android.healthcitydoctor_wonders.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取图片并编码为 Base64
 */
public class ImageEncoder {

    public static byte[] readFile(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        // openInputStream can return null for some providers; turning that into an exception means
        // callers handle only IOException.
        if (in == null) {
            throw new FileNotFoundException(uri.toString());
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies 8 KB at a time; each read may return fewer bytes than the buffer holds, and
            // -1 marks the end of the stream.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * 不换行的 Base64 文本
     */
    public static String encodeBase64(byte[] data) {
        // NO_WRAP drops the line breaks the default flag adds every 76 characters, e.g. 3 bytes
        // become exactly 4 characters.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
