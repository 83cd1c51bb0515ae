/*
 * Pages a ViewPager over a list of ready-made Views, where each page object is the View itself.
 * instantiateItem adds the view at that position to the container and returns it. destroyItem
 * removes it again, and isViewFromObject matches the two by identity.
 */
package com.cyriza.wanjia.user.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdpater extends PagerAdapter {
	private List<View> list;

	public ViewPagerAdpater(List<View> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(list.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView(list.get(position));
		return list.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE tells the ViewPager that no existing page keeps its place. A data-set
		// change therefore makes it remove and re-create the pages from the list.
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
