/*
 * Stand-in for Tencent XG push's internal MessageManager, with the two report calls that the
 * project's ReportTask makes. There is no push service to report to, so they send nothing.
 */
package com.tencent.android.tpush.service.report;

import android.content.Context;

public class MessageManager {
    static void reportWithData(MessageManager manager, Context context, Object data) {
    }

    static void reportWithValue(MessageManager manager, Context context, long value) {
    }
}
