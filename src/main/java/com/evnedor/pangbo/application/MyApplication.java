/*
 * Runs once per process before any screen. It publishes itself for static access, starts the image
 * loader, loads the saved font size and starts location updates. Each location fix then overwrites
 * the public coordinate and address fields, which other code reads directly.
 */
package com.evnedor.pangbo.application;

import android.app.Application;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口：初始化图片加载，保存定位结果和字号
 */
public class MyApplication extends Application {
	/** 字号：0 小，1 中，2 大 **/
	public static int FONTTYPE = 1;
	/** 定位得到的地址和经纬度 **/
	public String address = "";
	public double lontitude;
	public double latitude;
	private LocationClient mLocationClient;
	private static MyApplication instance;

	/** 当前的 Application，供没有 Context 的工具类读取设置 **/
	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, so getInstance returns null until onCreate has run.
		instance = this;
		ImageLoader.getInstance().init(
				ImageLoaderConfiguration.createDefault(this));
		// Uses 1 (medium) when no size has been saved yet.
		FONTTYPE = getSharedPreferences("SETTING", MODE_PRIVATE).getInt(
				"FONTSIZE", 1);
		startLocation();
	}

	private void startLocation() {
		mLocationClient = new LocationClient(this);
		mLocationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// A null fix is skipped and the previous values stay.
				if (location == null) {
					return;
				}
				lontitude = location.getLongitude();
				latitude = location.getLatitude();
				// The old address is kept when a fix comes without one, so it can belong to an
				// earlier fix than the coordinates.
				if (location.getAddrStr() != null) {
					address = location.getAddrStr();
				}
			}
		});
		LocationClientOption option = new LocationClientOption();
		// Coordinates arrive in the gcj02 system and are stored as given, without conversion.
		option.setCoorType("gcj02");
		option.setIsNeedAddress(true);
		mLocationClient.setLocOption(option);
		mLocationClient.start();
	}
}
