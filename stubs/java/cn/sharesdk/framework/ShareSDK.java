// Stand-in for ShareSDK (cn.sharesdk), which no registry serves: hands out the named platform.
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
