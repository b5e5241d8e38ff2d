package com.evnedor.pangbo.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 自定义等待框：createDialog 设定提示文字，showDialog 显示，dismissDialog 关闭
 */
public class ZDYProgressDialog {

	private Context context;
	private ProgressDialog dialog;

	public ZDYProgressDialog(Context context) {
		this.context = context;
	}

	/**
	 * Each call builds a new ProgressDialog and drops the reference to the previous one. Until it
	 * is called, showDialog and dismissDialog do nothing.
	 */
	public void createDialog(String message) {
		dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		dialog.setCanceledOnTouchOutside(false);
	}

	public void showDialog() {
		// The isShowing checks make repeated show or dismiss calls harmless no-ops.
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	public void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public Dialog getDialog() {
		return dialog;
	}
}
