/* Stand-in for Tencent XG push's XGPushClickedResult: the push that opened an activity. */
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private final String activityName;
    private final String customContent;

    XGPushClickedResult(String activityName, String customContent) {
        this.activityName = activityName;
        this.customContent = customContent;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [activityName=" + activityName + ", customContent="
                + customContent + "]";
    }
}
