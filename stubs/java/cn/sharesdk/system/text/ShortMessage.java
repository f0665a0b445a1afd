// Stand-in for ShareSDK (cn.sharesdk), which no registry serves: the platform's name.
package cn.sharesdk.system.text;

public class ShortMessage {
    public static final String NAME = "ShortMessage";
}
