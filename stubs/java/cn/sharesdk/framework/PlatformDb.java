/* Stand-in for ShareSDK's PlatformDb: the signed-in user of one Platform, kept in memory only. */
package cn.sharesdk.framework;

public class PlatformDb {
    String userId;

    public String getUserId() {
        return userId;
    }
}
