// Stand-in for ShareSDK (cn.sharesdk), which no registry serves: the platform's name.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
