/*
 * Starts the system camera, the image picker and the crop screen for a result, and turns a
 * returned uri into a Bitmap or a file path. Each launcher casts the given Context to Activity, so
 * it must be one, and its result comes back to that activity's onActivityResult under the
 * requestCode passed in. The launchers can be chained: the uri from the camera or the picker can
 * be passed to cropImageUri, and getBitmapFromUri can then read the crop's output uri.
 */
package com.telvafen.ihuanxiao.Utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.InputStream;

/**
 * 拍照, 相册选图与裁剪.
 */
public class PhotoUtils {

    /** 拍照, 照片写入 imageUri */
    public static void takePicture(Context context, Uri imageUri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The write grant lets the camera app save into a content uri it does not own; with
        // EXTRA_OUTPUT set, the full picture goes to imageUri rather than into the result intent.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /** 从相册选图 */
    public static void openPic(Context context, int requestCode) {
        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any image MIME type is accepted; the chosen image's uri comes back as the result
        // intent's data.
        photoPickerIntent.setType("image/*");
        ((Activity) context).startActivityForResult(photoPickerIntent, requestCode);
    }

    /** 裁剪 orgUri, 结果写入 desUri */
    public static void cropImageUri(Context context, Uri orgUri, Uri desUri, int aspectX, int aspectY,
                                    int width, int height, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The read grant lets the crop app open orgUri, which may be a content uri owned by this
        // app.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(orgUri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX/aspectY fix the ratio of the crop frame and outputX/outputY the output size,
        // e.g. 1, 1, 300, 300 gives a square 300x300 picture.
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, desUri);
        // With return-data false the cropped image is written to desUri and is not carried back as
        // a Bitmap extra in the result.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /** 读取 uri 的图片, 失败返回 null */
    public static Bitmap getBitmapFromUri(Uri uri, Context mContext) {
        // try-with-resources closes the stream on both paths; an exception, such as a uri that
        // cannot be opened, gives null, and decodeStream itself returns null for data it cannot
        // decode.
        try (InputStream in = mContext.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** uri 对应的文件路径 (file 或 content uri) */
    public static String getPath(Context context, Uri uri) {
        // A file uri already holds the path, so no query is needed.
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uri.toString();
    }

    /** 外部存储是否可用 */
    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
