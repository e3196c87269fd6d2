/*
 * File helpers for picked or captured images. getBitmapFormUri is the main path: it reads the
 * image size without decoding the pixels, decodes at a power-of-two sample size, scales so the
 * long side is at most MAX_SIDE, lowers the JPEG quality until the output fits MAX_BYTES or
 * reaches MIN_QUALITY, and writes the result to a new file in the app cache. The other methods
 * stand alone: the camera folder path, a display name from a Uri, and a file size in bytes or as
 * text.
 */
package com.meltavan.immigrationwh.tools.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

/**
 * 图片工具：拍照路径、选中图片的文件名、压缩、文件大小
 */
public class ImageUtils {

    /**
     * 压缩后的最长边
     */
    private static final int MAX_SIDE = 1280;
    /**
     * 压缩后的目标大小（字节）
     */
    private static final int MAX_BYTES = 300 * 1024;
    private static final int MIN_QUALITY = 30;

    /**
     * 系统相机照片目录，以“/”结尾，目录不存在时创建
     */
    public static String getSystemPicturePath() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + "/";
    }

    /**
     * 图片的文件名
     *
     * @param type 1 返回带扩展名的文件名，其他值返回去掉扩展名的文件名
     */
    public static String getFileName(Context context, Uri uri, int type) {
        String name = null;
        // A content Uri is asked for its display name; any other scheme, or a query that finds no
        // row or fails, falls back to the last path segment.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        if (name == null) {
            name = "";
        }
        // The lastIndexOf > 0 check leaves names that begin with a dot or have no dot unchanged;
        // for example "scan.page.jpg" becomes "scan.page" while ".nomedia" stays whole.
        if (type != 1 && name.lastIndexOf('.') > 0) {
            name = name.substring(0, name.lastIndexOf('.'));
        }
        return name;
    }

    /**
     * 读取图片，按比例缩小到最长边不超过 MAX_SIDE，再压缩为 JPEG 存入缓存目录 pictures 下
     *
     * @return 压缩后文件的路径
     */
    public static String getBitmapFormUri(Activity ac, Uri uri) throws IOException {
        ContentResolver resolver = ac.getContentResolver();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream input = resolver.openInputStream(uri);
        if (input == null) {
            throw new IOException("cannot open " + uri);
        }
        try {
            BitmapFactory.decodeStream(input, null, bounds);
        } finally {
            input.close();
        }
        // With inJustDecodeBounds only outWidth and outHeight are filled in, and non-positive
        // values mean the stream could not be decoded as an image; the stream is opened a second
        // time below because this pass consumes it.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + uri);
        }

        // 2 的幂采样，先粗略缩小再精确缩放
        int sample = 1;
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        // For example, with a long side of 5000: at sample 1, 5000/2 = 2500 >= 1280, so sample
        // becomes 2; then 5000/4 = 1250 < 1280 stops the loop, and the image decodes at about
        // 2500.
        while (longSide / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        input = resolver.openInputStream(uri);
        if (input == null) {
            throw new IOException("cannot open " + uri);
        }
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(input, null, options);
        } finally {
            input.close();
        }
        if (bitmap == null) {
            throw new IOException("cannot decode " + uri);
        }
        int decodedLong = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (decodedLong > MAX_SIDE) {
            // The scale factor comes from the decoded size, which keeps the aspect ratio; for
            // example 2500x1875 becomes 1280x960, and Math.max(1, ...) keeps a very thin image
            // from getting a zero-length side.
            float scale = (float) MAX_SIDE / decodedLong;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            // createScaledBitmap can return the source object itself, which must not be recycled
            // while it is still the bitmap in use.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }

        // 质量从 90 逐步降低，直到不超过目标大小或到最低质量
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality steps through 90, 80 and down to 30, so there are at most seven compressions;
        // output still over MAX_BYTES at quality 30 is written anyway.
        while (baos.size() > MAX_BYTES && quality > MIN_QUALITY) {
            quality -= 10;
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        bitmap.recycle();

        File dir = new File(ac.getCacheDir(), "pictures");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = new FileOutputStream(file);
        try {
            baos.writeTo(fos);
            fos.flush();
        } finally {
            fos.close();
        }
        return file.getAbsolutePath();
    }

    /**
     * 文件大小（字节），文件不存在时为 0
     */
    public static long getFileSize(File file) {
        if (file != null && file.exists()) {
            return file.length();
        }
        return 0;
    }

    /**
     * 文件大小换算为 B、KB、MB、GB
     */
    public static String FormetFileSize(long fileS) {
        // Each unit boundary is a power of 1024, formatted with two decimals; for example 1536
        // gives 1.50KB and 1023 gives 1023B.
        DecimalFormat df = new DecimalFormat("#0.00");
        if (fileS < 1024) {
            return fileS + "B";
        } else if (fileS < 1024 * 1024) {
            return df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1024 * 1024 * 1024) {
            return df.format((double) fileS / (1024 * 1024)) + "MB";
        } else {
            return df.format((double) fileS / (1024 * 1024 * 1024)) + "GB";
        }
    }
}
