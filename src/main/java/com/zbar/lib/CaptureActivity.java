/*
 * Scans codes from the camera preview by requesting one preview frame at a time and decoding it
 * with a MultiFormatReader on a background HandlerThread. Any text found is handed back on the
 * main thread. A frame with no code re-arms the one-shot callback, so frames are decoded one after
 * another and never pile up in a queue. handleDecode accepts only the first result: it either
 * returns the result to a caller, opens the result page, or queries a device to bind to the person
 * passed in the intent. A successful bind updates the shared user info and opens a screen chosen
 * by the device type.
 */
package com.zbar.lib;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.StringUtils;
import com.telvafen.ihuanxiao.activitys.home.ScanResultActivity;
import com.telvafen.ihuanxiao.activitys.inputBlood.InputBloodActivity;
import com.telvafen.ihuanxiao.activitys.medicineBox.DrugBoxRecordActivity;
import com.telvafen.ihuanxiao.activitys.wrist_watch.DeviceDetailsActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.ScanDeviceEntity;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.zbar.lib.decode.Constants;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 扫一扫: 解码相机画面中的二维码/条码. 网址或非设备码显示在扫描结果页; 设备码查询后确认绑定给传入的关心的人;
 * 以 startActivityForResult 打开时把扫描结果 (extras:scan_result) 交回调用者.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Both come from intent extras in initView. careId is sent as healthUserId when binding, and
     * it is compared with the id of the default health entry.
     */
    private String careId;
    private String careName;
    /**
     * Non-null only between a successful surfaceCreated and surfaceDestroyed; the main-thread
     * runnables check it before re-arming.
     */
    private Camera camera;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private final Handler mainHandler = new Handler();
    /**
     * Shared by every decode call; decode resets it after each attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Set by the first accepted result so that later decodes are ignored. It is cleared only when
     * the device query fails, which lets scanning resume.
     */
    private boolean handled;

    @Override
    public int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    public void initView() {
        // String.valueOf accepts the extra whatever its boxed type and turns it into text; a
        // missing key becomes the text null.
        careId = String.valueOf(getIntent().getExtras().get("extras:health_care_id"));
        careName = getIntent().getStringExtra("extras:health_care_name");
        setTitle("扫一扫");
        ((SurfaceView) findViewById(R.id.capture_preview)).getHolder().addCallback(this);
        findViewById(R.id.capture_flashlight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the shared Constants.isWeakLight flag and applies torch or off to the
                // camera if one is open.
                Constants.isWeakLight = !Constants.isWeakLight;
                if (camera != null) {
                    Camera.Parameters p = camera.getParameters();
                    p.setFlashMode(Constants.isWeakLight ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(p);
                }
            }
        });
    }

    @Override
    public void initData() {
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        // decodeHandler must exist before the first preview frame arrives, since onPreviewFrame
        // posts to it.
        decodeHandler = new Handler(decodeThread.getLooper());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open returns null when there is no back-facing camera. That case, like any
            // other failure here, ends in the catch block and its toast.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // Requests only the next frame; later frames are requested only after a decode finds
            // nothing.
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            showToast("无法打开相机");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // The callbacks are cleared and camera is set to null, so results still being posted
            // see no camera and do not re-arm a released one.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        // The size is read here while the camera is still open; the decode runnable uses only the
        // copied width and height.
        final Camera.Size size = cam.getParameters().getPreviewSize();
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                // Decodes the whole frame with no cropping or mirroring; any exception inside
                // decode yields null.
                final String text = decode(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false));
                // Switches back to the main thread for handleDecode and the camera call.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (text != null) {
                            handleDecode(text);
                        } else if (camera != null) {
                            camera.setOneShotPreviewCallback(CaptureActivity.this);
                        }
                    }
                });
            }
        });
    }

    /** 解码一幅图像 (相册图片或一帧画面), 找到码时处理它 */
    public boolean decodeBitmap(Bitmap bitmap) {
        // Runs on the calling thread and copies the whole image into w*h ARGB ints, so a 1000 by
        // 1000 bitmap needs 4 MB.
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        String text = decode(new RGBLuminanceSource(w, h, pixels));
        if (text != null) {
            handleDecode(text);
        }
        // True when a code was found, even if handleDecode then ignored it because a result had
        // already been handled.
        return text != null;
    }

    private String decode(LuminanceSource source) {
        try {
            // HybridBinarizer turns the luminance into black and white before the reader tries its
            // formats. NotFoundException and any other failure become null.
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (Exception e) {
            return null;
        } finally {
            // reset clears the reader's state so that the next call starts fresh.
            reader.reset();
        }
    }

    public void handleDecode(String result) {
        if (handled) {
            return;
        }
        handled = true;
        // getCallingActivity is non-null only when this screen was started with
        // startActivityForResult, so the text goes back to the caller without further processing.
        if (getCallingActivity() != null) {
            setResult(RESULT_OK, new Intent().putExtra("extras:scan_result", result));
            finish();
        } else if (StringUtils.getCompleteUrl(result)) {
            showResult(result);
        } else {
            queryDevice(result);
        }
    }

    private void showResult(String result) {
        startActivity(new Intent(this, ScanResultActivity.class).putExtra("extras:scan_result", result));
        // Finishing here keeps the scanner off the back stack.
        finish();
    }

    private void queryDevice(final String code) {
        // The progress dialog is stopped in each callback below.
        startMyProgressDialog(this);
        OkHttpUtils.post().url(" https://api.example:8446/app/v53/equipment/query").tag(this)
                .addParams("equipmentId", code)
                .addParams("serialNumber", "")
                .addParams("type", "scan")
                .build().execute(new Callback<ScanDeviceEntity>() {
            @Override
            public ScanDeviceEntity parseNetworkResponse(Response response, int id) throws Exception {
                // Gson maps the whole response body onto ScanDeviceEntity.
                return new Gson().fromJson(response.body().string(), ScanDeviceEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                stopMyProgressDialog();
                showToast(R.string.result_error);
                // Clearing handled and re-arming the one-shot callback restarts scanning after a
                // network failure.
                handled = false;
                if (camera != null) {
                    camera.setOneShotPreviewCallback(CaptureActivity.this);
                }
            }

            @Override
            public void onResponse(ScanDeviceEntity response, int id) {
                stopMyProgressDialog();
                if (!response.isSuccess()) {
                    // A failed lookup shows the scanned text on the result page instead.
                    showResult(code);
                    return;
                }
                // handled stays true while the dialog is open and no new frame is requested, so
                // scanning stays paused until the user binds or cancels.
                new AlertDialog(CaptureActivity.this).builder()
                        .setMsg("将设备" + response.getEntity().getModel().getName() + "(" + response.getEntity().getSn() + ")绑定给关心的人-" + careName + "?")
                        .setPositiveButton("绑定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bindDevice(code);
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).show();
            }
        });
    }

    private void bindDevice(final String code) {
        startMyProgressDialog(this);
        // Sends the scanned code, the stored token and careId. Every outcome below ends with
        // finish.
        OkHttpUtils.post().url(" https://api.example:8446/app/v53/member/equipmentAdd").tag(this)
                .addParams("equimentId", code)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("healthUserId", careId)
                .build().execute(new Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                stopMyProgressDialog();
                showToast(R.string.result_error);
                finish();
            }

            @Override
            public void onResponse(String response, int id) {
                stopMyProgressDialog();
                JSONObject js;
                try {
                    // A body that is not JSON ends with the error toast and finish.
                    js = new JSONObject(response);
                } catch (Exception e) {
                    showToast(R.string.result_error);
                    finish();
                    return;
                }
                // The server's message is shown for both success and failure.
                showToast(js.optString("message"));
                JSONObject entity = js.optJSONObject("entity");
                Intent next = null;
                if (js.optBoolean("success") && entity != null) {
                    String type = entity.optString("equipmentType");
                    // setBinding applies to the default health entry on every successful bind. The
                    // per-device flags below change only when careId is that entry's id.
                    PgyApplication.userInfo.getDefaulHealth().setBinding("true");
                    // Each known equipmentType value picks a next screen. Any other value leaves
                    // next null, so the activity just finishes.
                    if ("zhinengyaohe".equals(type)) {
                        if (careId.equals(PgyApplication.userInfo.getDefaulHealth().getId())) {
                            PgyApplication.userInfo.getDefaulHealth().setBindYaohe(true);
                            PgyApplication.userInfo.getDefaulHealth().setYaoheSn(code);
                        }
                        // Integer.parseInt throws NumberFormatException if careId is not numeric
                        // text.
                        next = new Intent(CaptureActivity.this, DrugBoxRecordActivity.class)
                                .putExtra("extras:devices_to_devices_details_role", careName)
                                .putExtra("extras:devices_to_devices_details_id", Integer.parseInt(careId));
                    } else if ("xueyaji".equals(type)) {
                        // This device type also updates the member level name and the
                        // bought-product flag on the shared user info.
                        PgyApplication.userInfo.getEntity().getLevel().setName("365会员");
                        PgyApplication.userInfo.getEntity().setBoughtProduct(true);
                        if (careId.equals(PgyApplication.userInfo.getDefaulHealth().getId())) {
                            PgyApplication.userInfo.getDefaulHealth().setBindXueyaji("true");
                            PgyApplication.userInfo.getDefaulHealth().setXueyaSn(code);
                        }
                        next = new Intent(CaptureActivity.this, InputBloodActivity.class);
                    } else if ("zhinengwanbiao".equals(type)) {
                        if (careId.equals(PgyApplication.userInfo.getDefaulHealth().getId())) {
                            PgyApplication.userInfo.getDefaulHealth().setBindWanbiao(true);
                            PgyApplication.userInfo.getDefaulHealth().setWanbiaoSn(code);
                        }
                        next = new Intent(CaptureActivity.this, DeviceDetailsActivity.class)
                                .putExtra("extras:devices_to_devices_details_type", "zhinengwanbiao");
                    }
                }
                if (next != null) {
                    // Both extras go to every next screen, so each one receives the scanned code.
                    startActivity(next.putExtra("medicion_capture_info", "FirstCode")
                            .putExtra("extras:devices_to_devices_details_option", code));
                }
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // quit drops any decode runnables that have not run yet.
        decodeThread.quit();
        super.onDestroy();
    }
}
