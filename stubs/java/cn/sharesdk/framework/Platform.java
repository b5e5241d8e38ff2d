/*
 * Stand-in for ShareSDK's Platform (one social network; a service that cannot run here). It
 * contacts nothing: share() completes at once, and showUser() signs in a sample WeChat-style user
 * (keys openid, nickname, headimgurl, sex; each value can be set by the system property
 * sharesdk.user.KEY) and completes with that user's info. Both answer through the listener, on
 * the main thread.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isValid() {
        return isAuthValid();
    }

    public boolean isAuthValid() {
        return db.userId != null;
    }

    public void removeAccount() {
        db.userId = null;
    }

    /** There is no client app to sign in through here, so the setting changes nothing. */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        complete(ACTION_SHARE, new HashMap<String, Object>());
    }

    public void showUser(String account) {
        HashMap<String, Object> user = new HashMap<String, Object>();
        String[][] sample = { { "openid", "oSample0000openid" }, { "nickname", "微信用户" },
                { "headimgurl", "http://wx.example/headimg/0.png" }, { "sex", "1" } };
        for (String[] kv : sample) {
            user.put(kv[0], System.getProperty("sharesdk.user." + kv[0], kv[1]));
        }
        db.userId = (String) user.get("openid");
        complete(ACTION_USER_INFOR, user);
    }

    private void complete(final int action, final HashMap<String, Object> res) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, action, res);
            }
        });
    }

    /** The content of one share; the stand-in shares it nowhere and keeps none of it. */
    public static class ShareParams {
        public void setTitle(String title) {
        }

        public void setTitleUrl(String titleUrl) {
        }

        public void setSiteUrl(String siteUrl) {
        }

        public void setUrl(String url) {
        }

        public void setText(String text) {
        }

        public void setImageUrl(String imageUrl) {
        }

        public void setImagePath(String imagePath) {
        }

        public void setSite(String site) {
        }

        public void setShareType(int shareType) {
        }
    }
}
