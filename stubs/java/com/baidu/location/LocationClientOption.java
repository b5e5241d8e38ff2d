/*
 * Stand-in for the Baidu location SDK's LocationClientOption. The stand-in fix carries an address
 * only when one is asked for; the other options change nothing here.
 */
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    boolean isNeedAddress;

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setTimeOut(int timeOut) {
    }
}
