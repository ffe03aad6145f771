/*
 * Shows a pageable list of app-download point records fetched from the server. loadData asks for
 * the first 20 rows, but only while the list is empty. The XXListView calls onRefresh and onLoad,
 * which send further requests through NetManagerImpl with mHandler as the reply target. mHandler
 * parses each reply into DownAppBean rows and either replaces or extends appBeans. The adapter
 * builds one row view per bean from that shared list.
 */
package com.hw.appjoyer.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hw.appjoyer.R;
import com.hw.appjoyer.bean.DownAppBean;
import com.hw.appjoyer.http.ResponseBean;
import com.hw.appjoyer.netmanager.NetManagerImpl;
import com.hw.appjoyer.netmanager.NetManagerMsgCode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Tab page that lists app-download point records in an XXListView, supporting pull-to-refresh and
 * load-more. A refresh asks for rows 1 to 20; each load-more asks for the next 20 rows.
 */
public class DetailItemView1 extends LinearLayout implements XXListView.OnRefreshListener,
		XXListView.OnLoadListener {

	private Context mContext;
	private XXListView mListView;
	private DetailItemAdapter mAdapter;
	private List<DownAppBean> appBeans = new ArrayList<DownAppBean>();
	/**
	 * Last row of the current request: 20 for the first page or a refresh, which replace the list,
	 * and 20 more on each load-more, whose rows are appended. Load-more stays enabled only while
	 * the list holds exactly this many rows.
	 */
	private int currentID = 20;
	
	private NetManagerImpl netManager;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// These two calls come before the switch, so the progress indicator and
			// pull-to-refresh state end for every message, including unknown codes and replies
			// that fail to parse.
			netManager.cancelProgress(mContext);
			mListView.onRefreshComplete();

			switch (msg.what) {
			case NetManagerMsgCode.USER_DOWNAPP_LIST:
				Bundle data = msg.getData();
				ResponseBean bean = (ResponseBean) data
						.getSerializable("result");
				try {
					// The result must be a JSON array of strings, and each string is handed to
					// DownAppBean. A JSONException keeps the rows added so far but skips the
					// load-enable update and the adapter notify.
					JSONArray jsa = new JSONArray(bean.getResult());
					if (jsa.length() > 0) {
						if (currentID == 20) {
							appBeans.clear();
						}

						for (int i = 0; i < jsa.length(); i++) {
							DownAppBean appBean = new DownAppBean(jsa
									.getString(i));
							appBeans.add(appBean);
						}

						// Example: after one load-more, currentID is 40. Twenty shown rows plus a
						// full page give 40, so load-more stays on. A page of 13 gives 33 and
						// turns it off.
						mListView.setLoadEnable(appBeans.size() == currentID);
						mAdapter.notifyDataSetChanged();
					} else {
						// An empty array leaves the list and load-enable state unchanged, although
						// a preceding onLoad has already raised currentID by 20.
						Toast.makeText(mContext, "Sorry,No Record~~~",
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			default:
				break;
			}
		};
	};

	@SuppressWarnings("deprecation")
	public DetailItemView1(Context context) {
		super(context);
		mContext = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.detail_itemview, this);

		mListView = (XXListView) findViewById(R.id.detail_item_listv);
		mAdapter = new DetailItemAdapter();

		mListView.setAdapter(mAdapter);
		mListView.setOnRefreshListener(this);
		mListView.setOnLoadListener(this);
		// Load-more starts off and is turned on by the handler only after a full first page
		// arrives.
		mListView.setLoadEnable(false);

		netManager = new NetManagerImpl(context);
	}

	public void loadData() {
		if (appBeans.size() == 0) {
			netManager.userDownAppPointList(mContext, mHandler, true, true, "1",
					"20");
		}
	}

	/**
	 * Requests the 20 rows after those shown.
	 */
	@Override
	public void onLoad() {
		currentID += 20;
		// With 20 rows shown, this asks for rows 21 to 40.
		netManager.userDownAppPointList(mContext, mHandler, false, true,
				String.valueOf(appBeans.size() + 1), String.valueOf(currentID));
	}

	@Override
	public void onRefresh() {
		// Resetting currentID to 20 makes the handler clear the list when this reply arrives,
		// instead of appending to it.
		currentID = 20;
		netManager.userDownAppPointList(mContext, mHandler, false, true, "1",
				"20");
	}

	private class DetailItemAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return appBeans.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is ignored, so every row is inflated anew from appBeans.
			return new DetailRecordItemView(position);
		}
	}

	private class DetailRecordItemView extends LinearLayout {
		private TextView nameTextView;
		private TextView timeTextView;
		private TextView accounTextView;
		private TextView statusTextView;
		private TextView pointTextView;

		/**
		 * posi must be below appBeans.size(). Even positions get a white background and odd ones
		 * record_sel.
		 */
		public DetailRecordItemView(int posi) {
			super(DetailItemView1.this.mContext);
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			inflater.inflate(R.layout.detail_record_itemview1, this);

			nameTextView = (TextView) findViewById(R.id.record_item1_name);
			timeTextView = (TextView) findViewById(R.id.record_item1_time);
			pointTextView = (TextView) findViewById(R.id.record_item1_point);

			nameTextView.setText(appBeans.get(posi).getAppName());
			timeTextView.setText(appBeans.get(posi).getCreationTime());
			pointTextView.setText("+" + appBeans.get(posi).getPoint());

			if (posi % 2 == 0) {
				setBackgroundColor(mContext.getResources().getColor(
						R.color.white));
			} else {
				setBackgroundColor(mContext.getResources().getColor(
						R.color.record_sel));
			}
		}
	}
}
