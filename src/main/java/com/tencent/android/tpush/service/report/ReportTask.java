/*
 * Runnable that sends one report through MessageManager when run, with the report chosen by an
 * integer type fixed at construction.
 */
package com.tencent.android.tpush.service.report;

import android.content.Context;

import com.tencent.android.tpush.log.Logger;

class ReportTask implements Runnable
{

    /**
     * Passed as the first argument to MessageManager's static report methods.
     */
    final MessageManager messageManager;
    Context context;
    int reportType;

    /**
     * Only stores its arguments; no report is sent until run is called.
     */
    public ReportTask(MessageManager messagemanager, Context context, int reportType)
    {
        this.messageManager = messagemanager;
        this.context = context;
        this.reportType = reportType;
    }

    @Override
    public void run()
    {
        // Type 1 calls reportWithData with null data, and type 2 calls reportWithValue with -1.
        // Any other type only logs a warning and sends nothing.
        switch (this.reportType)
        {
            case 1:
                MessageManager.reportWithData(this.messageManager, this.context, null);
                break;
            case 2:
                MessageManager.reportWithValue(this.messageManager, this.context, -1L);
                break;
            default:
                Logger.warn("MessageManager", "unknown report type");
                break;
        }
    }

}
