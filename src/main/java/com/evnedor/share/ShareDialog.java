/*
 * Builds and shows a full-width popup with a grid of six share targets and a cancel button, sized
 * to the height WindowsUtils reports for the hosting activity. Creating an instance displays it.
 * The caller then attaches click handlers through the two setters and closes it with dismiss. The
 * position the item listener receives is the index into the parallel image and name arrays.
 */
package com.evnedor.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.base.BaseActivity;
import com.evnedor.pangbo.base.BaseFragmentActivity;
import com.evnedor.pangbo.util.WindowsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareDialog {
		private SimpleAdapter saImageItems;
		private GridView gridView;
		private View cancelButton;
		private PopupWindow pop;
		
		/**
		 * Parallel with name: entry i of each fills grid cell i, and BaseShare maps that same
		 * position to its share action. Reordering one array needs the same change in the other
		 * and in BaseShare.
		 */
		private int[] image={
				R.drawable.skyblue_logo_wechatmoments_checked, 
				R.drawable.skyblue_logo_wechat_checked, 
				R.drawable.skyblue_logo_sinaweibo_checked, 
				R.drawable.skyblue_logo_qzone_checked, 
				R.drawable.skyblue_logo_qq_checked,
				R.drawable.skyblue_logo_shortmessage_checked};
		private String[] name={"微信朋友圈","微信好友","新浪微博","QQ空间","QQ","短信"};
		
		
		@SuppressLint("InflateParams")
		public ShareDialog(Context context,View rootView) {
			// The context must be a BaseActivity or BaseFragmentActivity; anything else fails the
			// cast.
			if(context instanceof BaseActivity){
				WindowsUtils.getWindowSize((BaseActivity)context);
			}else{
				WindowsUtils.getWindowSize((BaseFragmentActivity)context);
			}
			// The height is read from this static field after getWindowSize has been given the
			// activity.
			int height = WindowsUtils.height;
			LayoutInflater mLayoutInflater = LayoutInflater.from(context);
			View mView = mLayoutInflater.inflate(R.layout.share_dialog,null);
			// pop is always null here in a new instance, so every dialog gets its own popup.
			if(pop == null){
				pop = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, height);
			}
			// A background together with focus lets the back key and outside touches close the
			// popup, not only the cancel button.
			pop.setBackgroundDrawable(new BitmapDrawable());
			pop.setFocusable(true);
			pop.showAtLocation(rootView, Gravity.CENTER, 0,0);
			gridView = (GridView) mView.findViewById(R.id.share_gridView);
			List<HashMap<String, Object>> shareList = new ArrayList<HashMap<String, Object>>();
			cancelButton = mView.findViewById(R.id.iv_cancel);
			
			// The loop runs over image.length, so name must have at least as many entries.
			for(int i = 0; i < image.length; i++){
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("ItemImage", image[i]);
				map.put("ItemText", name[i]);
				shareList.add(map);
			}
			// The two keys map in order to the item layout's image view and text view.
			saImageItems = new SimpleAdapter(context, shareList, R.layout.share_item, 
					  new String[] {"ItemImage","ItemText"}, 
					  new int[] {R.id.imageView1,R.id.textView1});
			gridView.setAdapter(saImageItems);
			startAnimation(context);
		}
	
		private void startAnimation(Context context){
			Animation mAnimation = AnimationUtils.loadAnimation(context,R.drawable.share_animation);
			gridView.startAnimation(mAnimation);
		}
		
		public void setOnItemClickListener(AdapterView.OnItemClickListener Listener){
			gridView.setOnItemClickListener(Listener);
		}
		
		public void setCancelButtonOnClickListener(View.OnClickListener Listener){
			cancelButton.setOnClickListener(Listener);
		}
		
		public void dismiss(){
			pop.dismiss();
		}
}
