/*
 * Drives an app update. checkUpdateInfo shows the prompt, and its confirm button calls
 * downloadApk. That method either installs an already complete file or streams the APK through the
 * shared OkHttp client while a horizontal progress dialog fills. The download callback runs off
 * the main thread and ends in finishDownload, which switches to the UI thread to close the dialog
 * and then either report failure or start installation. The downloaded byte count is saved so a
 * later attempt can skip the download.
 */
package com.telvafen.ihuanxiao.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Toast;

import com.telvafen.ihuanxiao.sharepreferences.SharePreferencesUtil;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载新版本apk并安装
 */
public class UpdateManger {

    private final Context mContext;
    private final String apkUrl;
    private final boolean force;
    /**
     * Stays null until the user confirms. downloadApk creates it for each download and
     * finishDownload dismisses it.
     */
    private ProgressDialog mProgressDialog;

    public UpdateManger(Context context, String apkUrl) {
        this(context, apkUrl, false);
    }

    public UpdateManger(Context context, String apkUrl, boolean force) {
        this.mContext = context;
        this.apkUrl = apkUrl;
        this.force = force;
    }

    /**
     * 提示有新版本
     */
    public void checkUpdateInfo() {
        AlertDialog dialog = new AlertDialog(mContext).builder()
                .setTitle("发现新版本")
                .setMsg(force ? "当前版本需要更新后才能继续使用" : "有最新的软件包，是否立即更新？")
                .setCancelable(!force)
                .setPositiveButton("立即更新", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadApk();
                    }
                });
        if (!force) {
            // The listener adds no action of its own.
            dialog.setNegativeButton("以后再说", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        dialog.show();
    }

    private File getApkFile() {
        // App-specific external downloads directory with a fixed file name, so each download
        // overwrites the previous file.
        return new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "ihuanxiao.apk");
    }

    private void downloadApk() {
        final File apkFile = getApkFile();
        // 已完整下载过则直接安装
        if (apkFile.exists() && apkFile.length() == SharePreferencesUtil.getAPKSize(mContext)) {
            installApk(apkFile);
            return;
        }
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMessage("正在下载更新");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        Request request = new Request.Builder().url(apkUrl).build();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finishDownload(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    finishDownload(null);
                    return;
                }
                // contentLength is -1 when the server sends no length. In that case the bar is
                // never advanced.
                long total = response.body().contentLength();
                long count = 0;
                try (InputStream is = response.body().byteStream();
                     FileOutputStream fos = new FileOutputStream(apkFile)) {
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        count += len;
                        if (total > 0) {
                            // Percent done: 500,000 of 2,000,000 bytes gives 25.
                            mProgressDialog.setProgress((int) (count * 100 / total));
                        }
                    }
                } catch (IOException e) {
                    // A read or write error reports failure and skips saving the size.
                    finishDownload(null);
                    return;
                }
                // The count is saved only after the whole body has been written. The length check
                // in downloadApk relies on that.
                SharePreferencesUtil.setAPKSize(mContext, (int) count);
                finishDownload(apkFile);
            }
        });
    }

    private void finishDownload(final File apkFile) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressDialog.dismiss();
                if (apkFile == null) {
                    Toast.makeText(mContext, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                } else {
                    installApk(apkFile);
                }
            }
        });
    }

    private void installApk(File apkFile) {
        // Shares the file as a content URI whose authority is the package name plus
        // ".fileprovider". FileProvider.getUriForFile throws if no provider with that authority
        // covers the path.
        Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the package installer open the content URI. NEW_TASK allows the
        // start from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mContext.startActivity(intent);
    }
}
