/*
 * Builds a WeChat SDK pay request from payment fields carried as Intent extras and sends it
 * through the SDK. initPay creates the API handle and request, copies the extras into fields, then
 * genPayReq fills the request and sendPayReq registers the app id and sends it.
 */
package com.telvafen.ihuanxiao.Utils;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class PayMethod {
    IWXAPI msgApi;
    PayReq req;
    StringBuffer sb;
    String appid, noncestr, package01, partnerid, prepayid, timestamp,sign;
    
    
    /**
     * initPay must be the entry point: it creates msgApi, req and sb, which genPayReq and
     * sendPayReq dereference. An extra that is absent arrives as null and is copied into the
     * request as null.
     */
    public void initPay(Context context, Intent it){
        msgApi = WXAPIFactory.createWXAPI(context, null);
        req = new PayReq();
        sb = new StringBuffer();
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        appid = it.getStringExtra("appid");
        noncestr = it.getStringExtra("noncestr");
        package01 = it.getStringExtra("package01");
        partnerid = it.getStringExtra("partnerid");
        prepayid = it.getStringExtra("prepayid");
        sign = it.getStringExtra("sign");
        timestamp = it.getStringExtra("timestamp");

        // Order matters here, because the request has to be filled before it is sent.
        genPayReq();

        sendPayReq();
    }


    private void genPayReq() {
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.packageValue = package01;
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.sign = sign;
        LogUtil.d("lyz", "req.sign---->"+req.sign);
        sb.append("sign\n" + req.sign + "\n\n");
    }

    private void sendPayReq() {
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        msgApi.sendReq(req);
    }

}
