/*
 * Plain holder for two text fields, two buttons and one image, kept so the views are looked up
 * only once.
 */
package com.evnedor.pangbo.adapter.news;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

public class MyPopViewHolder {
	public EditText myself_logindialog_edit1;
	public EditText myself_logindialog_edit2;
	public Button myself_logindialog_btn1;
	public Button myself_logindialog_btn2;
	public ImageView myself_logindialog_cancel;
}
