/*
 * Shows a pageable list of money-exchange records. NetManagerImpl sends each request, and the
 * reply comes back to mHandler. loadData fetches rows 1 to 20 while the list is empty, onRefresh
 * refetches them, and onLoad asks for the next 20 rows. mHandler parses the reply into
 * ExchangeMoneyBean entries in moneyBeans, which both the adapter and the request offsets read.
 * Each row view formats one bean, colouring its status text and alternating the background.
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
import com.hw.appjoyer.bean.ExchangeMoneyBean;
import com.hw.appjoyer.http.ResponseBean;
import com.hw.appjoyer.netmanager.NetManagerImpl;
import com.hw.appjoyer.netmanager.NetManagerMsgCode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The view registers itself as both the refresh and load listener of its XXListView, so the list's
 * gestures call onRefresh and onLoad here.
 */
public class DetailItemView2 extends LinearLayout implements XXListView.OnRefreshListener,
		XXListView.OnLoadListener {

	private Context mContext;
	private XXListView mListView;
	private BaseAdapter mAdapter;
	private List<ExchangeMoneyBean> moneyBeans = new ArrayList<ExchangeMoneyBean>();
	/**
	 * Last row requested. It is reset to 20 on the first load and on refresh, and grows by 20 on
	 * each load-more, for example 20, then 40, then 60.
	 */
	private int currentID = 20;

	private NetManagerImpl netManager;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The progress indicator and the pull-to-refresh state end for every message, before
			// the message code is checked, so a failed parse still clears them.
			netManager.cancelProgress(mContext);
			mListView.onRefreshComplete();

			switch (msg.what) {
			case NetManagerMsgCode.USER_EXCHANGE_LIST:
				Bundle data = msg.getData();
				ResponseBean bean = (ResponseBean) data
						.getSerializable("result");
				try {
					// The result must be a JSON array of strings, each parsed by
					// ExchangeMoneyBean. A JSONException leaves rows added before the failure in
					// the list, but without the load-enable update and adapter notify.
					JSONArray jsa = new JSONArray(bean.getResult());
					if (jsa.length() > 0) {
						// Only a request for 20 rows clears the list. After a load-more (for
						// example currentID 40), the response, the rows after those shown, is
						// appended.
						if (currentID == 20) {
							moneyBeans.clear();
						}

						for (int i = 0; i < jsa.length(); i++) {
							ExchangeMoneyBean moneyBean = new ExchangeMoneyBean(
									jsa.getString(i));
							moneyBeans.add(moneyBean);
						}

						// Load-more stays enabled only while the list size equals the requested
						// count; a short page turns it off.
						mListView.setLoadEnable(moneyBeans.size() == currentID);
						mAdapter.notifyDataSetChanged();
					} else {
						// An empty reply keeps the current rows. After a load-more, currentID
						// stays 20 higher than the list size, so later replies compare against the
						// raised value.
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
	public DetailItemView2(Context context) {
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
		// Load-more is off until the handler sees a full page.
		mListView.setLoadEnable(false);

		netManager = new NetManagerImpl(context);
	}

	public void loadData() {
		if (moneyBeans.size() == 0) {
			// Resetting currentID here, as well as in onRefresh, means the first reply always
			// replaces the list, whatever currentID held before.
			currentID = 20;
			netManager.userExchangeMoneyList(mContext, mHandler, true, true,
					"1", String.valueOf(currentID));
		}
	}

	@Override
	public void onLoad() {
		currentID += 20;
		// The start index follows the rows actually held. With 20 rows, currentID becomes 40 and
		// the request is for rows 21 to 40.
		netManager.userExchangeMoneyList(mContext, mHandler, false, true,
				String.valueOf(moneyBeans.size() + 1), String.valueOf(currentID));
	}

	@Override
	public void onRefresh() {
		currentID = 20;
		netManager.userExchangeMoneyList(mContext, mHandler, false, true, "1",
				String.valueOf(currentID));
	}

	private class DetailItemAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return moneyBeans.size();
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
			// A new RecordItemView2 is built for every position, and convertView is never reused.
			return new RecordItemView2(position);
		}
	}

	private class RecordItemView2 extends LinearLayout {
		private TextView nameTextView;
		private TextView timeTextView;
		private TextView accounTextView;
		private TextView statusTextView;
		private TextView pointTextView;

		public RecordItemView2(int posi) {
			super(DetailItemView2.this.mContext);
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			inflater.inflate(R.layout.detail_record_itemview2, this);

			nameTextView = (TextView) findViewById(R.id.record_item2_name);
			timeTextView = (TextView) findViewById(R.id.record_item2_time);
			pointTextView = (TextView) findViewById(R.id.record_item2_money);
			statusTextView = (TextView) findViewById(R.id.record_item2_status);
			accounTextView = (TextView) findViewById(R.id.record_item2_acc);

			// The title joins "$", the yuanJia value and the goods type name with a space. The
			// point column is shown with a leading minus sign.
			nameTextView.setText("$" + moneyBeans.get(posi).getYuanJia() + " "
					+ moneyBeans.get(posi).getGoodsTypeName());
			timeTextView.setText(moneyBeans.get(posi).getCreationTime());
			pointTextView.setText("-" + moneyBeans.get(posi).getPoint());

			statusTextView.setText(moneyBeans.get(posi).getStatusName());
			// The status colour is blue for Success, green for Ing and red for Failure. Any other
			// name keeps the layout's colour. getStatusName() must not be null, since equals is
			// called on it.
			if (moneyBeans.get(posi).getStatusName().equals("Success")) {
				statusTextView.setTextColor(mContext.getResources().getColor(
						R.color.blue));

			} else if (moneyBeans.get(posi).getStatusName().equals("Ing")) {
				statusTextView.setTextColor(mContext.getResources().getColor(
						R.color.green));

			} else if (moneyBeans.get(posi).getStatusName().equals("Failure")) {
				statusTextView.setTextColor(mContext.getResources().getColor(
						R.color.red));
			}
			accounTextView.setText(moneyBeans.get(posi).getAccount());

			// Even positions are white and odd ones record_sel, giving striped rows.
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
