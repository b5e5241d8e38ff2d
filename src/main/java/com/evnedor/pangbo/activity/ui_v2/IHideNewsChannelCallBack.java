/*
 * Relays hideNewsChannel to the HideNewsChannelCallBack last registered on one lazily created
 * shared instance, so V2_MainActivity's menu hide listener can reach a receiver it holds no
 * reference to.
 */
package com.evnedor.pangbo.activity.ui_v2;

/**
 * 隐藏栏目 接口
 *
 */
public class IHideNewsChannelCallBack {

	private static IHideNewsChannelCallBack iHideNewsChannelCallBack = null;
	
	private HideNewsChannelCallBack Callback;
	
	public static IHideNewsChannelCallBack getInstance(){
		if(iHideNewsChannelCallBack==null){
			iHideNewsChannelCallBack = new IHideNewsChannelCallBack();
		}
		return iHideNewsChannelCallBack;
	}
	
	
	/**
	 * 隐藏栏目
	 */
	public void hideNewsChannel(){
		// Requires setHideNewsChannelCallBack to have run first, since Callback starts null.
		Callback.hideNewsChannel();
	}
	
	/**
	 * 设置栏目代理
	 * @param Callback
	 */
	public void setHideNewsChannelCallBack(HideNewsChannelCallBack Callback){
		this.Callback = Callback;
	}
	
}
