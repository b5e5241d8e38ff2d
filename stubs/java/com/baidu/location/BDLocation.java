/*
 * Stand-in for the Baidu location SDK's BDLocation. The device's fix comes from the system
 * properties location.latitude, location.longitude and location.address, else a fixed sample.
 */
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String addrStr;

    BDLocation(double latitude, double longitude, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
    }

    static BDLocation deviceFix(boolean withAddress) {
        return new BDLocation(Double.parseDouble(System.getProperty("location.latitude", "30.5928")),
                Double.parseDouble(System.getProperty("location.longitude", "114.3055")),
                withAddress ? System.getProperty("location.address", "湖北省武汉市江岸区") : null);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
