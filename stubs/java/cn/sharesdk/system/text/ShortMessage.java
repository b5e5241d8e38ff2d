/* Stand-in for ShareSDK's text message (SMS) platform: only its NAME, for ShareSDK.getPlatform. */
package cn.sharesdk.system.text;

public class ShortMessage {
    public static final String NAME = "ShortMessage";
}
