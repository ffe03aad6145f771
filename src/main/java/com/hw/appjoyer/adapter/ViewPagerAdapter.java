package com.hw.appjoyer.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager adapter with one page per view of the given list (the guide pages of WelcomeActivity).
 */
public class ViewPagerAdapter extends PagerAdapter {

	/**
	 * The list is kept as given, not copied: the caller's changes change the pages, and need
	 * notifyDataSetChanged.
	 */
	private List<View> views;

	public ViewPagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the view itself as the page key, so identity is the match.
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A view already in a parent would throw here; the pager destroys a page before it is
		// instantiated again.
		container.addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}
}
