/*
 * Adapts a list of Photos to the activity's ViewPager, one ImageView per page. It also listens to
 * the pager, so it can rewrite the index, title and description labels whenever a page is
 * selected. The constructor wires itself to the views of the already inflated layout. Nothing is
 * shown until show(), which installs the list, attaches the adapter and fills the labels for the
 * first page.
 */
package com.evnedor.pangbo.view.tuji;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.db.news.Photos;
import com.evnedor.pangbo.util.MyImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图集翻页（布局activity_tuji）：每页一张图片，下方显示“第几张/共几张”、图片标题和说明
 */
public class PhotoPager extends PagerAdapter implements ViewPager.OnPageChangeListener {

	/**
	 * These views are looked up once in the constructor and kept for the adapter's whole life.
	 */
	private Activity context;
	/**
	 * Starts empty so getCount is 0 even before show is called. show replaces it, never with null.
	 */
	private List<Photos> photos = new ArrayList<Photos>();
	private ViewPager viewPager;
	private TextView tv_index, tv_title, tv_desc;

	public PhotoPager(Activity context) {
		this.context = context;
		// findViewById returns views only after the activity has set the activity_tuji layout, so
		// the constructor depends on that order.
		viewPager = (ViewPager) context.findViewById(R.id.viewpager);
		tv_index = (TextView) context.findViewById(R.id.tv_tuji_index);
		tv_title = (TextView) context.findViewById(R.id.tv_tuji_title);
		tv_desc = (TextView) context.findViewById(R.id.tv_tuji_desc);
		viewPager.addOnPageChangeListener(this);
	}

	/**
	 * 显示图片，从第current张开始
	 */
	public void show(List<Photos> list, int current) {
		// A null list becomes an empty one, so getCount and onPageSelected never see null.
		photos = list == null ? new ArrayList<Photos>() : list;
		// Setting the adapter again makes the pager rebuild its pages from the new list.
		viewPager.setAdapter(this);
		// An out-of-range start falls back to page 0, e.g. current 7 with 5 photos shows photo 1.
		if (current < 0 || current >= photos.size()) {
			current = 0;
		}
		viewPager.setCurrentItem(current);
		// Labels are filled directly because setCurrentItem reports no selection when the page
		// does not change, as for page 0 right after setAdapter.
		onPageSelected(current);
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's key object is its ImageView itself, as returned by instantiateItem.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView iv = new ImageView(context);
		iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The image loader fetches by the photo's path and fills the view later, so pages appear
		// before their pictures load.
		ImageLoader.getInstance().displayImage(photos.get(position).getPicturePath(), iv,
				MyImageLoader.option());
		container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		return iv;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public void onPageSelected(int position) {
		// This guard covers the empty list: show calls this with position 0 and size 0, so all
		// three labels are cleared.
		if (position >= photos.size()) {
			tv_index.setText("");
			tv_title.setText("");
			tv_desc.setText("");
			return;
		}
		Photos p = photos.get(position);
		// Position is 0-based, so the third of five photos reads "3/5".
		tv_index.setText((position + 1) + "/" + photos.size());
		tv_title.setText(p.getPhotoTitle());
		tv_desc.setText(p.getPhotoDescription());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
