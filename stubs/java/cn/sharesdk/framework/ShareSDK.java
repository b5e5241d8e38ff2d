/*
 * Stand-in for ShareSDK's ShareSDK entry class (social sharing and sign-in, a service that cannot
 * run here). Each call hands out a new Platform of that name with nothing stored: no authorisation
 * is kept between calls.
 */
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
