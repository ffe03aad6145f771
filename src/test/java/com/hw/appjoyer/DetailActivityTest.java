/*
 * Drives DetailActivity against the in-JVM backend after seeding a registered device with offers
 * and exchanges. It checks the first page of each list and that a pull brings a new record to the
 * top. It then checks that scrolling to the end loads the remaining rows once each and marks the
 * list full, and that tabs and pager stay in step. The helpers lay the lists out at 480 by 800,
 * feed them touch events and read rows by building views through the adapter.
 */
package com.hw.appjoyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hw.appjoyer.views.DetailItemView1;
import com.hw.appjoyer.views.DetailItemView2;
import com.hw.appjoyer.views.XXListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The two record lists, radio buttons and pager in step, pull-to-refresh and load-more. */
public class DetailActivityTest extends AppTest {

	@Test
	public void bothListsLoadRefreshAndLoadTheNextRows() throws Exception {
		// Registers this device as user 10001, the user whom the offers and exchanges below credit
		// and charge.
		backend("show1.aspx", DEVICE_MAC);
		// Big is sent first, so it is the oldest download and ends up as the last row of the full
		// list.
		backend("offer_callback.aspx?UserID=10001&AppName=Big&Point=200000", null);
		for (int i = 1; i <= 24; i++) {
			backend("offer_callback.aspx?UserID=10001&AppName=App" + i + "&Point=" + i, null);
			backend("UserPointExchangeMoney.aspx?UserID=10001&CountryID=1&GoodsTypeID=0&yuanjia=1&xianjia=1"
					+ "&Account=acc" + i, DEVICE_MAC);
		}
		DetailActivity activity = Robolectric.buildActivity(DetailActivity.class).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.detail_viewpager);
		RadioGroup radios = (RadioGroup) activity.findViewById(R.id.detail_radiogroup);
		XXListView downloads = list(pager, DetailItemView1.class);
		// The first load shows 20 rows, newest first: App24 down to App5.
		waitFor(() -> rows(downloads, R.id.record_item1_name).size() == 20);
		assertEquals(expected("App", 24, 5), rows(downloads, R.id.record_item1_name));
		assertEquals("+24", row(downloads, 0, R.id.record_item1_point));

		// A new offer, then a pull past the header: the refresh brings it to the top.
		backend("offer_callback.aspx?UserID=10001&AppName=App25&Point=25", null);
		pull(downloads);
		waitFor(() -> "App25".equals(row(downloads, 0, R.id.record_item1_name)));
		// After the refresh the first 20 rows are App25 to App6, which leaves App5 to App1 and Big
		// for the next load.
		assertEquals(expected("App", 25, 6), rows(downloads, R.id.record_item1_name));

		// Scrolling to the end loads the rows after those shown, each once.
		scrollToEnd(downloads);
		List<String> all = expected("App", 25, 1);
		all.add("Big");
		assertEquals(all, rows(downloads, R.id.record_item1_name));
		assertFooterFull(downloads);

		// The exchanges tab pages in and loads its list; the pager back checks the other tab.
		activity.findViewById(R.id.detail_rdbtn2).performClick();
		assertEquals(1, pager.getCurrentItem());
		XXListView exchanges = list(pager, DetailItemView2.class);
		waitFor(() -> rows(exchanges, R.id.record_item2_acc).size() == 20);
		assertEquals(expected("acc", 24, 5), rows(exchanges, R.id.record_item2_acc));
		assertEquals("$1 PayPal", row(exchanges, 0, R.id.record_item2_name));
		assertEquals("-6000", row(exchanges, 0, R.id.record_item2_money));
		assertEquals("Ing", row(exchanges, 0, R.id.record_item2_status));

		backend("UserPointExchangeMoney.aspx?UserID=10001&CountryID=1&GoodsTypeID=0&yuanjia=1&xianjia=1"
				+ "&Account=acc25", DEVICE_MAC);
		pull(exchanges);
		waitFor(() -> "acc25".equals(row(exchanges, 0, R.id.record_item2_acc)));
		scrollToEnd(exchanges);
		assertEquals(expected("acc", 25, 1), rows(exchanges, R.id.record_item2_acc));
		assertFooterFull(exchanges);

		// Selecting page 0 checks the first radio through onPageSelected.
		pager.setCurrentItem(0);
		assertEquals(R.id.detail_rdbtn1, radios.getCheckedRadioButtonId());
		activity.findViewById(R.id.detail_back).performClick();
		assertTrue(activity.isFinishing());
	}

	private static XXListView list(ViewPager pager, Class<?> page) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			// ViewPagerAdapter inserts each page at child index 0, so the child order does not
			// follow the page order, and the page is found by its class instead.
			if (page.isInstance(pager.getChildAt(i))) {
				return (XXListView) pager.getChildAt(i).findViewById(R.id.detail_item_listv);
			}
		}
		throw new AssertionError("no page " + page);
	}

	/** Names from..to, newest first. */
	private static List<String> expected(String prefix, int from, int to) {
		List<String> names = new ArrayList<String>();
		for (int i = from; i >= to; i--) {
			names.add(prefix + i);
		}
		return names;
	}

	private static String row(XXListView list, int i, int textId) {
		// Positions count the header, so row i sits at getHeaderViewsCount() + i; each call builds
		// a fresh view without recycling one.
		View row = list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
		return ((TextView) row.findViewById(textId)).getText().toString();
	}

	private static List<String> rows(XXListView list, int textId) {
		List<String> texts = new ArrayList<String>();
		int n = list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
		for (int i = 0; i < n; i++) {
			texts.add(row(list, i, textId));
		}
		return texts;
	}

	private static void layout(XXListView list) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
	}

	/** The user's drag down from the top of the list, far past the header's height. */
	private static void pull(XXListView list) {
		// Going to the top and laying out makes the list report first visible item 0, which its
		// touch handling needs before it records the start of the drag.
		list.setSelection(0);
		layout(list);
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		// A down at y 10 and an up at 1000 give a header drag of (1000 - 10) / 3 = 330 px.
		for (int y = 50; y <= 1000; y += 50) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 1000, 0));
	}

	private static void scrollToEnd(XXListView list) throws Exception {
		layout(list);
		for (int i = 0; i < 20 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
			// Scrolls in steps until the footer is visible, at most 20 times.
			list.scrollListBy(700);
		}
		// No real fling takes place, so the idle state that starts a load is reported directly.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		View loading = footer(list).findViewById(R.id.loading);
		// The spinner shows as soon as the load starts, and it hides again when the reply's
		// onRefreshComplete runs.
		assertEquals(View.VISIBLE, loading.getVisibility());
		waitFor(() -> loading.getVisibility() == View.GONE);
	}

	private static View footer(XXListView list) {
		// The footer is the last adapter position, and the adapter returns the footer view itself
		// for it.
		return list.getAdapter().getView(list.getCount() - 1, null, list);
	}

	private static void assertFooterFull(XXListView list) {
		View footer = footer(list);
		// With loading disabled after the last page, the footer shows "load full" under the rows
		// instead of "more".
		assertEquals(View.VISIBLE, footer.findViewById(R.id.loadFull).getVisibility());
		assertEquals(View.GONE, footer.findViewById(R.id.more).getVisibility());
	}
}
