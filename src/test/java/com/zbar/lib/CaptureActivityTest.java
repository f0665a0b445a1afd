/*
 * Feeds QR bitmaps straight to CaptureActivity.decodeBitmap in place of camera frames and checks
 * where each kind of code leads. Device codes are looked up, bound to the care person after
 * confirming, and open that device's screen. Links and unknown codes go to the scan result screen,
 * a blank frame is ignored, and a scan started for a result hands the code back. scanner opens the
 * activity with the care person's id, name and icon extras, as the health tab does. Tests replace
 * the bind answer to choose which device type comes back.
 */
package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.home.HealthCase;
import com.telvafen.ihuanxiao.activitys.home.ScanResultActivity;
import com.telvafen.ihuanxiao.activitys.inputBlood.InputBloodActivity;
import com.telvafen.ihuanxiao.activitys.medicineBox.DrugBoxRecordActivity;
import com.telvafen.ihuanxiao.activitys.wrist_watch.DeviceDetailsActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scanner as the health tab opens it for 妈妈, handed camera frames as bitmaps. */
public class CaptureActivityTest extends HealthCase {

    /**
     * Encodes the text as a 200x200 QR matrix, then copies it pixel by pixel into an ARGB bitmap,
     * black where a bit is set and white elsewhere, so the decoder gets an ordinary image.
     */
    private static Bitmap qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return b;
    }

    private CaptureActivity scanner() {
        return open(CaptureActivity.class, "extras:health_care_id", 1024, "extras:health_care_name", "妈妈", "extras:health_care_icon", "");
    }

    @Test
    public void meterCodeIsBoundToTheCarePersonAfterConfirming() throws Exception {
        PgyApplication.userInfo.getDefaulHealth().setBindXueyaji("false");
        CaptureActivity a = scanner();
        // decodeBitmap returns true once a code is found; settle lets the device query finish
        // before it is counted.
        assertTrue(a.decodeBitmap(qr("XY2018070522")));
        settle();
        // The query carries the scanned code as equipmentId, an empty serial number and type scan.
        assertEquals(1, requested("equipment/query {equipmentId=XY2018070522, serialNumber=, type=scan}"));
        confirm();
        // After confirming, the bind must send the code, the token and healthUserId 1024, set the
        // meter flag to "true", open blood input and finish the scanner.
        assertEquals(1, requested("member/equipmentAdd {equimentId=XY2018070522, token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, healthUserId=1024}"));
        assertEquals("true", PgyApplication.userInfo.getDefaulHealth().getBindXueyaji());
        assertEquals(InputBloodActivity.class.getName(), next());
        assertTrue(a.isFinishing());
    }

    @Test
    public void pillBoxCodeIsBoundAndOpensItsRecords() throws Exception {
        // The equipmentType in the bind answer selects the follow-up screen: zhinengyaohe opens
        // the box records, and zhinengwanbiao opens the device details.
        server.answers.put("/app/v53/member/equipmentAdd", "{\"success\":true,\"message\":\"绑定成功\",\"entity\":{\"equipmentType\":\"zhinengyaohe\"}}");
        PgyApplication.userInfo.getDefaulHealth().setBindYaohe(false);
        CaptureActivity a = scanner();
        a.decodeBitmap(qr("YH2019031599"));
        settle();
        confirm();
        assertTrue(PgyApplication.userInfo.getDefaulHealth().isBindYaohe());
        Intent it = nextIntent();
        assertEquals(DrugBoxRecordActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("YH2019031599", it.getStringExtra("extras:devices_to_devices_details_option"));
        assertEquals(1024, it.getIntExtra("extras:devices_to_devices_details_id", 0));
    }

    @Test
    public void watchCodeIsBoundAndOpensItsDetails() throws Exception {
        server.answers.put("/app/v53/member/equipmentAdd", "{\"success\":true,\"message\":\"绑定成功\",\"entity\":{\"equipmentType\":\"zhinengwanbiao\"}}");
        CaptureActivity a = scanner();
        a.decodeBitmap(qr("WB2019052099"));
        settle();
        confirm();
        // A bound watch is remembered by its serial on the default health user.
        assertEquals("WB2019052099", PgyApplication.userInfo.getDefaulHealth().getWanbiaoSn());
        Intent it = nextIntent();
        assertEquals(DeviceDetailsActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("zhinengwanbiao", it.getStringExtra("extras:devices_to_devices_details_type"));
    }

    @Test
    public void linkOpensInScanResult() throws Exception {
        CaptureActivity a = scanner();
        // A link skips the device query and goes straight to the result screen with the raw text,
        // with no settle needed.
        a.decodeBitmap(qr("https://www.example.com/care"));
        Intent it = nextIntent();
        assertEquals(ScanResultActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("https://www.example.com/care", it.getStringExtra("extras:scan_result"));
        assertEquals(0, requested("equipment/query"));
    }

    @Test
    public void unknownCodeIsShownAsText() throws Exception {
        // When the device query fails, the code is shown as plain text; the result screen is
        // opened from the very intent the scanner started.
        server.answers.put("/app/v53/equipment/query", "{\"success\":false,\"message\":\"设备不存在\"}");
        CaptureActivity a = scanner();
        a.decodeBitmap(qr("HELLO-123"));
        settle();
        Intent it = nextIntent();
        ScanResultActivity result = open(ScanResultActivity.class, it);
        assertEquals("HELLO-123", text(result, R.id.tv_scan_result));
        assertEquals("扫描结果", text(result, R.id.tv_title));
    }

    @Test
    public void frameWithoutCodeKeepsScanning() {
        CaptureActivity a = scanner();
        // A plain white frame holds no code, so decodeBitmap returns false and the scanner stays
        // open for the next frame.
        Bitmap blank = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        assertFalse(a.decodeBitmap(blank));
        assertFalse(a.isFinishing());
    }

    @Test
    public void startedForResultHandsTheCodeBack() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // setCallingActivity makes the scanner see a caller, so it must finish with the code in
        // extras:scan_result; request code 7 only marks the call as started for a result.
        caller.startActivityForResult(new Intent(caller, CaptureActivity.class).putExtra("extras:health_care_id", 1024), 7);
        Intent started = nextIntent();
        CaptureActivity a = Robolectric.buildActivity(CaptureActivity.class, started).setup().get();
        shadowOf(a).setCallingActivity(caller.getComponentName());
        a.decodeBitmap(qr("XY2018070522"));
        assertTrue(a.isFinishing());
        assertEquals("XY2018070522", shadowOf(a).getResultIntent().getStringExtra("extras:scan_result"));
    }
}
