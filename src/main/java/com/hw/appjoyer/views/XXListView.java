/*
 * Adds pull-to-refresh and load-more to a ListView, using an inflated header and footer. Touch
 * events track a drag that starts at the top of the list and move through DONE, PULL, RELEASE and
 * REFRESHING via setState, which sets the header's padding, arrow, spinner and tip. Scroll
 * callbacks record the first visible row for the touch code. They also start a load when the list
 * comes to rest at its last position. The owner ends both a refresh and a load with
 * onRefreshComplete.
 */
package com.hw.appjoyer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hw.appjoyer.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * ListView with a pull-to-refresh header and a load-more footer. A pull past the header's height
 * calls onRefresh(); reaching the last row while loading is enabled calls onLoad(). The owner
 * calls onRefreshComplete() when a reply arrives, which also ends a load.
 */
public class XXListView extends ListView implements AbsListView.OnScrollListener {

	private static final int DONE = 0;
	private static final int PULL = 1;
	private static final int RELEASE = 2;
	private static final int REFRESHING = 3;
	// The header moves one pixel for every three the finger moves.
	private static final int RATIO = 3;

	private View header;
	private ImageView arrow;
	private TextView tip;
	private TextView lastUpdate;
	private ProgressBar refreshing;
	private TextView loadFull;
	private TextView more;
	private ProgressBar loading;
	private TextView noData;

	/**
	 * Measured once in the constructor; a top padding of minus this height hides the header.
	 */
	private int headerHeight;
	private int startY;
	/**
	 * Set while a drag that began with the list at its top is being tracked; startY is the y where
	 * it began.
	 */
	private boolean isRecorded;
	private int state = DONE;
	private int firstVisibleItem;
	private boolean loadEnable = true;
	private boolean isLoading;

	private OnRefreshListener onRefreshListener;
	private OnLoadListener onLoadListener;

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadListener {
		void onLoad();
	}

	public XXListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		header = inflater.inflate(R.layout.pull_to_refresh_header, null);
		arrow = (ImageView) header.findViewById(R.id.arrow);
		tip = (TextView) header.findViewById(R.id.tip);
		lastUpdate = (TextView) header.findViewById(R.id.lastUpdate);
		refreshing = (ProgressBar) header.findViewById(R.id.refreshing);
		View footer = inflater.inflate(R.layout.listview_footer, null);
		loadFull = (TextView) footer.findViewById(R.id.loadFull);
		more = (TextView) footer.findViewById(R.id.more);
		loading = (ProgressBar) footer.findViewById(R.id.loading);
		noData = (TextView) footer.findViewById(R.id.noData);

		header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = header.getMeasuredHeight();
		setState(DONE);
		// The header and footer are added as unselectable views, but they still count in getCount
		// and in positions.
		addHeaderView(header, null, false);
		addFooterView(footer, null, false);
		setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	public void setOnLoadListener(OnLoadListener onLoadListener) {
		this.onLoadListener = onLoadListener;
	}

	public void setLoadEnable(boolean loadEnable) {
		this.loadEnable = loadEnable;
		updateFooter();
	}

	public void onRefreshComplete() {
		lastUpdate.setText(getContext().getString(R.string.lastUpdateTime,
				new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
		setState(DONE);
		isLoading = false;
		updateFooter();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int y = (int) ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (firstVisibleItem == 0) {
				isRecorded = true;
				startY = y;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// A drag that starts lower in the list is picked up once the list has scrolled to its
			// top, measured from that point.
			if (!isRecorded && firstVisibleItem == 0) {
				isRecorded = true;
				startY = y;
			}
			if (isRecorded && state != REFRESHING) {
				// Worked example: a finger 300 px below the start gives space 100, so with an 80
				// px header the padding becomes 20 and the state RELEASE. A finger 150 px below
				// gives 50, padding -30 and PULL.
				int space = (y - startY) / RATIO;
				if (space > 0) {
					header.setPadding(0, space - headerHeight, 0, 0);
					setState(space >= headerHeight ? RELEASE : PULL);
				} else if (state != DONE) {
					setState(DONE);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Only a release past the header's height refreshes, and a shorter pull snaps back;
			// REFRESHING lasts until onRefreshComplete.
			if (state == RELEASE) {
				setState(REFRESHING);
				if (onRefreshListener != null) {
					onRefreshListener.onRefresh();
				}
			} else if (state == PULL) {
				setState(DONE);
			}
			isRecorded = false;
			break;
		}
		// The event still goes to ListView, so the list scrolls as usual under the drag.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and footer, so the last position is the footer. A load
		// starts once the footer is visible and the list is idle, while no load or refresh is
		// running; isLoading keeps it to one load at a time.
		if (scrollState == SCROLL_STATE_IDLE && loadEnable && !isLoading
				&& state != REFRESHING && getLastVisiblePosition() == getCount() - 1) {
			isLoading = true;
			updateFooter();
			if (onLoadListener != null) {
				onLoadListener.onLoad();
			}
		}
	}

	private void setState(int newState) {
		state = newState;
		// PULL and RELEASE keep the padding that the touch code set.
		if (state == DONE) {
			header.setPadding(0, -headerHeight, 0, 0);
		} else if (state == REFRESHING) {
			header.setPadding(0, 0, 0, 0);
		}
		arrow.setVisibility(state == REFRESHING ? View.GONE : View.VISIBLE);
		arrow.setRotation(state == RELEASE ? 180 : 0);
		refreshing.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
		tip.setVisibility(state == REFRESHING ? View.GONE : View.VISIBLE);
		tip.setText(state == RELEASE ? R.string.release_to_refresh : R.string.pull_to_refresh);
	}

	/**
	 * The footer shows the spinner while loading, "more" while loading is enabled, and otherwise
	 * "load full" under the rows or "no data" when there are none.
	 */
	private void updateFooter() {
		// The adapter's count includes the header and footer views, so there are rows only when
		// the count exceeds them.
		boolean hasRows = getAdapter() != null
				&& getAdapter().getCount() > getHeaderViewsCount() + getFooterViewsCount();
		loading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
		more.setVisibility(!isLoading && loadEnable ? View.VISIBLE : View.GONE);
		loadFull.setVisibility(!isLoading && !loadEnable && hasRows ? View.VISIBLE : View.GONE);
		noData.setVisibility(!isLoading && !loadEnable && !hasRows ? View.VISIBLE : View.GONE);
	}
}
