/*
 * Relays hideMenu and backMenu to the single HideMenuCallBack registered on one lazily created
 * shared instance, so callers need no reference to the receiver.
 */
package com.evnedor.pangbo.activity.ui_v2;

/**
 * 隐藏站点 接口
 *
 */
public class IHideMenuCallBack {

	private static IHideMenuCallBack iHideMenuCallBack = null;
	
	private HideMenuCallBack Callback;
	
	public static IHideMenuCallBack getInstance(){
		if(iHideMenuCallBack==null){
			iHideMenuCallBack = new IHideMenuCallBack();
		}
		return iHideMenuCallBack;
	}
	
	/**
	 * 隐藏站点
	 */
	public void hideMenu(){
		// Requires setHideMenuCallback to have run first, since Callback starts null.
		Callback.hideMenu();
	}

	/**
	 * 显示站点
	 */
	public void backMenu() {
		Callback.backMenu();
	}

	/**
	 * 设置站点代理
	 * 
	 * @param Callback
	 */
	public void setHideMenuCallback(HideMenuCallBack Callback) {
		// Each call replaces the previously registered receiver.
		this.Callback = Callback;
	}

	
}
