/*
 * Converts images to Base64 text and launches the system crop screen. bitmapToString(filePath)
 * first reads only the image bounds, picks a power-of-two sample size, decodes the smaller bitmap
 * and passes it to bitmaptoString for JPEG compression and encoding. getBitmapFromUri reads an
 * image from a content URI, and startPhotoZoom sends the cropped image to outputUri with the
 * result going to the calling Activity's onActivityResult.
 */
package com.telvafen.ihuanxiao.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片的压缩, Base64 编码与裁剪.
 */
public class BitmapUtil {
    /** 裁剪结果回到 onActivityResult 的请求码 */
    public static final int REQUEST_CROP = 12;

    /** Bitmap 压缩为 JPEG 后的 Base64 字符串 */
    public static String bitmaptoString(Bitmap bitmap) {
        if (bitmap == null) {
            // A null bitmap, such as a failed decode passed in from bitmapToString, gives an empty
            // string.
            return "";
        }
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bStream);
        // Base64.DEFAULT wraps the output with line breaks, unlike NO_WRAP.
        return Base64.encodeToString(bStream.toByteArray(), Base64.DEFAULT);
    }

    /** 图片文件缩小到宽高不超过 800 后的 Base64 字符串 */
    public static String bitmapToString(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int inSampleSize = 1;
        // The sample size doubles until both sides fit, e.g. 3000x2000: 2 gives 1500, 4 gives 750
        // and 500, so the image decodes at about 750x500.
        while (options.outWidth / inSampleSize > 800 || options.outHeight / inSampleSize > 800) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return bitmaptoString(BitmapFactory.decodeFile(filePath, options));
    }

    public static Bitmap getBitmapFromUri(Context context, Uri uri) throws FileNotFoundException {
        InputStream input = context.getContentResolver().openInputStream(uri);
        try {
            // decodeStream returns null for undecodable data; the finally block closes the stream
            // either way.
            return BitmapFactory.decodeStream(input);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** 打开系统裁剪, 1:1 输出到 outputUri, 结果请求码为 REQUEST_CROP */
    public static void startPhotoZoom(Context context, Uri uri, Uri outputUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The grant flags let the crop app read the source uri and write to outputUri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        // With return-data false the crop result is written to outputUri, not returned in the
        // intent extras.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        ((Activity) context).startActivityForResult(intent, REQUEST_CROP);
    }
}
