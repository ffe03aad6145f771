/*
 * Shows two record lists in a ViewPager, DetailItemView1 on page 0 and DetailItemView2 on page 1,
 * with a radio group acting as tabs. Checking a radio moves the pager. Selecting a page checks the
 * matching radio and makes that page's view load its data, so every visit to a page reloads it.
 */
package com.hw.appjoyer;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.hw.appjoyer.adapter.ViewPagerAdapter;
import com.hw.appjoyer.views.DetailItemView1;
import com.hw.appjoyer.views.DetailItemView2;

import java.util.ArrayList;
import java.util.List;

/**
 * Points detail: page 0 lists the offer downloads, page 1 the exchanges. The radio buttons and
 * the pager follow each other, and a page loads its records when it shows.
 */
public class DetailActivity extends BaseActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

	private RadioGroup mRadioGroup;
	private ViewPager mPager;
	private DetailItemView1 itemView1;
	private DetailItemView2 itemView2;
	private List<View> list = new ArrayList<View>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_activity);
		findViewById(R.id.detail_back).setOnClickListener(this);
		mRadioGroup = (RadioGroup) findViewById(R.id.detail_radiogroup);
		mPager = (ViewPager) findViewById(R.id.detail_viewpager);

		itemView1 = new DetailItemView1(this);
		itemView2 = new DetailItemView2(this);
		list.add(itemView1);
		list.add(itemView2);
		mPager.setAdapter(new ViewPagerAdapter(list));
		mPager.setOnPageChangeListener(this);
		// The first radio is checked before the listener is attached, so setup does not move the
		// pager.
		mRadioGroup.check(R.id.detail_rdbtn1);
		mRadioGroup.setOnCheckedChangeListener(this);
		// The pager reports no selection for its starting page 0, so the first list is loaded
		// here.
		itemView1.loadData();
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// onPageSelected checks the radio again, but checking the button that is already checked
		// raises no change, so the two listeners do not call each other in a loop.
		mPager.setCurrentItem(checkedId == R.id.detail_rdbtn1 ? 0 : 1);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		if (position == 0) {
			mRadioGroup.check(R.id.detail_rdbtn1);
			itemView1.loadData();
		} else {
			mRadioGroup.check(R.id.detail_rdbtn2);
			itemView2.loadData();
		}
	}
}
