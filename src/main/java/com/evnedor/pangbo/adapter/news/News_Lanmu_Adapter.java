/*
 * Feeds a view pager with prebuilt fragments and their tab titles, taken index by index from two
 * parallel lists that must match in length and order. When the pager asks for a page, the fragment
 * at that index gets its channel id as arguments, plus a logo when one is given.
 */
package com.evnedor.pangbo.adapter.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class News_Lanmu_Adapter extends FragmentPagerAdapter {

	List<Fragment> fragmentList = new ArrayList<Fragment>();
	List<Map<String, String>> fragmentnames = new ArrayList<Map<String, String>>();

	public News_Lanmu_Adapter(FragmentManager fm,
			List<Fragment> fragmentList, List<Map<String, String>> fragmentnames) {
		super(fm);
		this.fragmentList = fragmentList;
		this.fragmentnames = fragmentnames;
	}

	@Override
	public Fragment getItem(int position) {
		Bundle bundle=new Bundle(); 
        // Concatenating with "" turns a missing id into the text "null" rather than throwing.
        bundle.putString("lanmuid", fragmentnames.get(position).get("id")+"");
		// The logo argument is added only when the map has that key, so fragments without it get
		// no ChannelLogo entry at all.
		if (fragmentnames.get(position).containsKey("ChannelLogo")) {
			bundle.putString("ChannelLogo", fragmentnames.get(position).get("ChannelLogo")+"");
		}
        fragmentList.get(position).setArguments(bundle);
		return fragmentList.get(position);
	}
	
	@Override
	public int getCount() {
		// The page count comes from the fragment list alone, so the name list needs at least as
		// many entries or getItem and getPageTitle throw.
		return fragmentList.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {

		return fragmentnames.get(position).get("name");
	}


}
