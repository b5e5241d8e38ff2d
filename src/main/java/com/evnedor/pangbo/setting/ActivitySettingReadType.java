/*
 * Reading-mode picker: the three radio buttons' array positions 0 to 2 are the stored mode values.
 * The current mode is read through WutuSetting.getType(), and a click writes the clicked index to
 * SETTING/READTYPE and closes the screen.
 */
package com.evnedor.pangbo.setting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.base.BaseActivity;
import com.evnedor.pangbo.util.WutuSetting;

/**
 * 阅读模式：图文（0）、文本（1）、智能（2）。
 * 选中的模式存入设置文件 "SETTING" 的 int 键 "READTYPE"（WutuSetting.getType() 从这里读取），然后返回设置界面。
 */
public class ActivitySettingReadType extends BaseActivity {
	private SharedPreferences mSp;
	private RadioButton[] types;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_readtype);
		initeTitle();
		setTitle("阅读模式");
		mSp = getSharedPreferences("SETTING", MODE_PRIVATE);
		types = new RadioButton[] {
				(RadioButton) findViewById(R.id.read_type_img),
				(RadioButton) findViewById(R.id.read_type_text),
				(RadioButton) findViewById(R.id.read_type_intelligent) };
		for (RadioButton type : types) {
			type.setOnClickListener(this);
		}
		// 0 图文，1 文本，其余都是智能
		int type = WutuSetting.getType();
		// Any value except 0 and 1 checks the third button; for example, 7 shows 智能.
		types[type == 0 || type == 1 ? type : 2].setChecked(true);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		for (int i = 0; i < types.length; i++) {
			if (v == types[i]) {
				// commit rather than apply stores the new mode before finish returns to the
				// previous screen.
				mSp.edit().putInt("READTYPE", i).commit();
				finish();
			}
		}
	}
}
