/*
 * Builds one set of share parameters from a title, body, page link and logo, and sends it through
 * ShareSDK to the platform picked in a ShareDialog grid. oneShare opens the dialog. The picked
 * grid position calls one of the Share methods, which fills the single shared ShareParams and
 * calls share on that platform. Each method registers this object as the result listener, except
 * the text-message path. After a pick the dialog closes and a status notification is posted, which
 * a Handler removes one second later.
 */
package com.evnedor.share;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evnedor.pangbo.R;

import java.util.HashMap;

public class BaseShare implements PlatformActionListener{
	private Context mContext;
	private String	strTitle, strContent, strPageUrl, strLogoUrl;
	private ShareDialog shareDialog;
	
	/**
	 * Each input falls back when it is null, empty or one character long. The title falls back to
	 * a fixed text, the logo to a fixed icon URL, and the content to the raw title argument rather
	 * than the fallback, so content can still be empty. Only type "99" uses pageurl as given. Any
	 * other type builds the link from the guid: guid "ab12" gives the fixed share page URL ending
	 * in guid=ab12.
	 */
	public BaseShare(Context context, String title, String content,
			String pageurl, String logourl, String strType, String strGuid) {
		mContext = context;
		
		if (!TextUtils.isEmpty(title) && title.length() > 1) {
			strTitle = title;
		} else {
			strTitle = "示例资讯";
		}
		if (!TextUtils.isEmpty(content) && content.length() > 1) {
			strContent = content;
		} else {
			strContent=title;
		}
		if ("99".equals(strType)) {
			strPageUrl = pageurl;
		} else {
			strPageUrl = "http://share.example/Share/Shares.aspx?guid="+ strGuid;

		}
		if (!TextUtils.isEmpty(logourl) && logourl.length() > 1) {
			strLogoUrl = logourl;
		} else {
			strLogoUrl = "http://share.example/app/ic_launcher.png";
		}
	}
	/**
	 * Field initializers run before the constructor body, so this is ready despite where it sits.
	 * One instance serves every share method, and values set by an earlier call, such as setUrl or
	 * setImagePath, stay set for later ones.
	 */
	private Platform.ShareParams sp=new Platform.ShareParams();
	//分享到新浪微博
	public void ShareWeibo()
	{
		
		// This path uses the body text as the title instead of strTitle.
		sp.setTitle(strContent);
		if(!strPageUrl.isEmpty())
		{
			sp.setTitleUrl(strPageUrl);
			sp.setSiteUrl(strPageUrl);
			sp.setUrl(strPageUrl);
		}
		sp.setText(strContent);
		if(!strLogoUrl.isEmpty())
		{
			sp.setImageUrl(strLogoUrl);
		}
		sp.setSite(mContext.getString(R.string.app_name));
		
		Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
		sp.setShareType(Platform.SHARE_WEBPAGE);
		weibo.SSOSetting(true);
		weibo.setPlatformActionListener(this); // 设置分享事件回调
		// 执行分享
		weibo.share(sp);
	}
	//分享到QQ好友
	public void ShareQQ()
	{
		try {
			
			sp.setTitle(strTitle);
			if(!strPageUrl.isEmpty())
			{
				sp.setTitleUrl(strPageUrl);
				sp.setSiteUrl(strPageUrl);
			}
			sp.setText(strContent);
			// Here the page URL is copied into setUrl only when a logo is present, because it sits
			// under the logo check rather than the link check.
			if(!strLogoUrl.isEmpty())
			{
				sp.setImageUrl(strLogoUrl);
				sp.setUrl(strPageUrl);
			}
			sp.setSite(mContext.getString(R.string.app_name));
						
			
			sp.setShareType(Platform.SHARE_WEBPAGE);
			Platform qq = ShareSDK.getPlatform(QQ.NAME);
			qq.setPlatformActionListener(this);
			qq.share(sp); 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//分享到QQ空间
	public void ShareQQZone()
	{
		try {
			sp.setTitle(strTitle);
			if(!strPageUrl.isEmpty())
			{
				sp.setTitleUrl(strPageUrl);
				sp.setSiteUrl(strPageUrl);
			}
			sp.setText(strContent);
			if(!strLogoUrl.isEmpty())
			{
				sp.setImageUrl(strLogoUrl);
			}
			sp.setSite(mContext.getString(R.string.app_name));
			
			sp.setShareType(Platform.SHARE_WEBPAGE);
			Platform qzone = ShareSDK.getPlatform(QZone.NAME);
			qzone.setPlatformActionListener(this);
			qzone.share(sp);	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//分享到微信好友
	public void ShareWeiXin()
	{
		try {
			sp.setTitle(strTitle);
			if(!strPageUrl.isEmpty())
			{
				sp.setTitleUrl(strPageUrl);
				sp.setSiteUrl(strPageUrl);
				sp.setUrl(strPageUrl);
			}
			sp.setText(strContent);
			if(!strLogoUrl.isEmpty())
			{
				sp.setImageUrl(strLogoUrl);
			}
			sp.setSite(mContext.getString(R.string.app_name));
			
			sp.setShareType(Platform.SHARE_WEBPAGE);
			Platform wexin = ShareSDK.getPlatform(Wechat.NAME);
			wexin.setPlatformActionListener(this); // 设置分享事件回调
			// 执行分享
			wexin.share(sp);	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//分享到微信朋友圈
	public void ShareFriends()
	{
		try {
			
			sp.setTitle(strTitle);
			if(!strPageUrl.isEmpty())
			{
				sp.setTitleUrl(strPageUrl);
				sp.setSiteUrl(strPageUrl);
				sp.setUrl(strPageUrl);
			}
			sp.setText(strContent);
			if(!strLogoUrl.isEmpty())
			{
				sp.setImageUrl(strLogoUrl);
			}
			sp.setSite(mContext.getString(R.string.app_name));
			
			
			sp.setShareType(Platform.SHARE_WEBPAGE);
			Platform friends = ShareSDK.getPlatform(WechatMoments.NAME);
			friends.setPlatformActionListener(this); // 设置分享事件回调
			// 执行分享
			friends.share(sp);	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//分享到短信。。
	public void shareShortMessage(){
		try {
			
		sp.setTitle(strTitle);
		if(!strPageUrl.isEmpty())
		{
			sp.setTitleUrl(strPageUrl);
			sp.setSiteUrl(strPageUrl);
			sp.setUrl(strPageUrl);
			
		}
		// The link follows the body with nothing between them, so the message text itself carries
		// the URL.
		sp.setText(strContent+""+strPageUrl);
		if(!strLogoUrl.isEmpty())
		{
			sp.setImagePath(strLogoUrl);
			sp.setImageUrl(strLogoUrl);
		}
		sp.setSite(mContext.getString(R.string.app_name));
		
		
		sp.setShareType(Platform.SHARE_WEBPAGE);
		// This path registers no listener of its own, unlike the other five.
		Platform shortMessage = ShareSDK.getPlatform(ShortMessage.NAME);
		// 执行分享
		shortMessage.share(sp);	
	} catch (Exception e) {
		e.printStackTrace();
	}
	}
	@Override
	public void onCancel(Platform platform, int action) {
		Log.d("xf","-------" +action);
	}


	/**
	 * Runs for a finished share on any platform this object was registered with and shows a long
	 * toast.
	 */
	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		Toast.makeText(mContext, "分享成功" , Toast.LENGTH_LONG).show();
	}


	@Override
	public void onError(Platform platform, int action, Throwable t) {
		//分享失败。
		Log.d("xf", "" + t.getMessage());
	}
	
	/**
	 * Creating ShareDialog shows the popup at once, anchored on rootView. This method then wires
	 * the cancel button and grid picks.
	 */
	public void oneShare(View rootView){
		shareDialog = new ShareDialog(mContext, rootView);
		
		shareDialog.setCancelButtonOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				shareDialog.dismiss();
			}
		});
		shareDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String sharename = "";
				// Positions follow the order of ShareDialog's icon and label arrays, 0 through 5.
				// Any other position shares nothing but still dismisses and posts a notification
				// with an empty platform name.
				switch (position) {
				case 0:
					ShareFriends();
					sharename = "微信朋友圈";
					break;
				case 1:
					ShareWeiXin();
					sharename = "微信";
					break;
				case 2:
					ShareWeibo();
					sharename = "新浪微博";
					break;
				case 3:
					ShareQQZone();
					sharename = "QQ空间";
					break;
				case 4:
					ShareQQ();
					sharename = "QQ";
					break;	
				case 5:
					shareShortMessage();
					sharename = "短信";
					break;	
				default:
					break;
				}
				shareDialog.dismiss();
				showNotification(0, sharename + "分享操作正在后台进行...");
			}
		});
	
	}
	
	
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			nm.cancel(id);
		};
	};
	private NotificationManager nm;
	private int id;

	// cancelTime is not used; the notification is always cleared after one second
	private void showNotification(long cancelTime, String text) {
		try {
			Context context = mContext.getApplicationContext();
			nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// With a fixed id, each new notification replaces the last, and the cancel call clears
			// any that is still showing.
			id = 165191050;
			nm.cancel(id);

			Notification n = new Notification(R.drawable.ic_launcher, text,
					System.currentTimeMillis());

			PendingIntent pi = PendingIntent.getActivity(context, 0, new Intent(), 0);
			n.setLatestEventInfo(context, "分享操作正在后台进行...", text, pi);
			// FLAG_AUTO_CANCEL also removes the notification when the user taps it.
			n.flags = Notification.FLAG_AUTO_CANCEL;
			nm.notify(id, n);

			// The message code 1 is ignored by handleMessage; only the 1000 ms delay matters.
			handler.sendEmptyMessageDelayed(1, 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

}
