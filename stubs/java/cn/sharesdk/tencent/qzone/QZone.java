// Stand-in for ShareSDK (cn.sharesdk), which no registry serves: the platform's name.
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
