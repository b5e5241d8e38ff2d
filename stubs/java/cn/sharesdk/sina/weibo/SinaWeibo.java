/* Stand-in for ShareSDK's Sina Weibo platform: only its NAME, for ShareSDK.getPlatform. */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
