// Stand-in for the WeChat SDK, old API (com.tencent.mm.sdk), which no registry serves: WeChat's answer.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();
}
