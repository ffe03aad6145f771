/*
 * Shows a rewards page: a country picker above a list of items that can be redeemed for points.
 * Replies from NetManagerImpl arrive on mHandler, keyed by message code, and fill countryBeans and
 * countryNames or priceBeans, which the two adapters read. loadData starts the chain by fetching
 * countries once; the country reply then requests the prices for "United States", and picking
 * another country requests that country's prices. Tapping an item opens PayConfirmActivity with
 * its PriceBean. An exchange reply updates the stored point balance and shows a result dialog,
 * which needs the hosting Context to be a MainActivity.
 */
package com.hw.appjoyer.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hw.appjoyer.MainActivity;
import com.hw.appjoyer.PayConfirmActivity;
import com.hw.appjoyer.R;
import com.hw.appjoyer.bean.CountryBean;
import com.hw.appjoyer.bean.PriceBean;
import com.hw.appjoyer.http.ResponseBean;
import com.hw.appjoyer.netmanager.NetManagerImpl;
import com.hw.appjoyer.netmanager.NetManagerMsgCode;
import com.hw.appjoyer.utils.Loger;
import com.hw.appjoyer.utils.UserPreference;
import com.hw.appjoyer.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardsView extends LinearLayout implements View.OnClickListener {
	private NetManagerImpl netManager;
	/**
	 * Static, so it holds the context of the most recently built RewardsView; the handler,
	 * adapters and dialogs all use it.
	 */
	private static Context mContext;
	private ListView mListView;
	private AutoCompleteTextView mCompleteTextView;
	private ArrayAdapter<String> countryAdapter;
	private ReWardsAdapter mAdapter;

	/**
	 * Set by showInvalidDialg and showNoEnoughPointsDialg; their buttons dismiss whichever dialog
	 * this field holds when clicked.
	 */
	AlertDialog dialog = null;
	private List<PriceBean> priceBeans = new ArrayList<PriceBean>();
	private List<CountryBean> countryBeans = new ArrayList<CountryBean>();
	/**
	 * Starts empty so the dropdown has an adapter before any country reply arrives.
	 */
	private String[] countryNames = new String[0];
	/**
	 * Built without a Looper, so it runs on the thread that created the view; the lists and
	 * adapters are changed only here and in UI callbacks.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case NetManagerMsgCode.COUNTRY_LIST:
				ResponseBean responseBean = (ResponseBean) msg.getData()
						.getSerializable("result");
				// The list is cleared before parsing, so a JSONException partway through leaves
				// only the countries parsed so far, and countryNames keeps its new length with null
				// slots.
				countryBeans.clear();
				try {
					JSONArray jsa = new JSONArray(responseBean.getResult());
					// countryNames is sized to the reply and indexed in step with countryBeans, so
					// position i in the dropdown and countryBeans.get(i) describe the same
					// country.
					countryNames = new String[jsa.length()];
					for (int i = 0; i < jsa.length(); i++) {
						CountryBean bean = new CountryBean(jsa.getString(i));
						countryBeans.add(bean);
						countryNames[i] = bean.getName_en();
						Loger.d("result", bean.getName_cn());
						// Any entry named United States triggers a price request, so a price list
						// appears without the user picking a country.
						if (bean.getName_en().equals("United States")) {
							netManager.pricelist(mContext, mHandler, false,
									false, "", "", bean.getId() + "");
						}
					}
					// The adapter is rebuilt rather than updated, because the one made in the
					// constructor wraps the empty array that countryNames replaced.
					countryAdapter = new ArrayAdapter<String>(mContext,
							android.R.layout.simple_dropdown_item_1line,
							countryNames);
					mCompleteTextView.setAdapter(countryAdapter);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			// A price-list reply replaces the whole list; a reply without a price list leaves the
			// list as it was.
			case NetManagerMsgCode.PRICE_LIST:
				// Progress is cancelled before parsing, so it goes away even when the reply fails
				// to parse.
				netManager.cancelProgress(mContext);
				ResponseBean responseBean_priceList = (ResponseBean) msg
						.getData().getSerializable("result");
				try {
					JSONObject json = new JSONObject(
							responseBean_priceList.getResult());
					JSONArray jsa = json.getJSONArray("pricelist");
					priceBeans.clear();
					for (int i = 0; i < jsa.length(); i++) {
						PriceBean bean = new PriceBean(jsa.getString(i));
						priceBeans.add(bean);
					}
					mAdapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case NetManagerMsgCode.EXCHANGE_MONEY:
				netManager.cancelProgress(mContext);
				ResponseBean responseBean_ex = (ResponseBean) msg.getData()
						.getSerializable("result");
				Loger.d("tag", "ex----" + responseBean_ex.getResult());
				try {
					JSONObject json = new JSONObject(
							responseBean_ex.getResult());
					// For example, {"result":2,"point":"120"} gives "No Enough Points" and the
					// get-points dialog. The points are saved only on result 1.
					int result = json.getInt("result");
					// The "point" field arrives as a string and is parsed as a long; a reply that is
					// not JSON, or lacks a numeric point, shows "failed".
					long points = Long.parseLong(json.getString("point"));
					String tip = "failed";
					boolean success = false;
					switch (result) {
					case 1:
						tip = "Your application has been submitted.We will deal with as soom as possible";
						success = true;
						break;
					case 2:
						tip = "No Enough Points";
						break;
					case 3:
						tip = "exchange time limits";
						break;
					default:
						break;
					}
					if (success) {
						// 保存新的积分并弹出提示dialog
						UserPreference.savePreference(mContext,
								UserPreference.userPoint, points + "");

						String userpoint = points + "";
						// Casting mContext to MainActivity requires this view to be hosted there.
						// A balance of 1500 is shown as " 1500 credits", and Utils.changeFontSize
						// then sets it to size 40.
						MainActivity activity = (MainActivity) mContext;
						
						if (!userpoint.equals("") && userpoint != null) {
							activity.userPointView.setText(String.format(" %s credits", userpoint));
							Utils.changeFontSize(mContext, (Spannable)activity.userPointView.getText(),40);
						}
						
						// The title "Success!" replaces the dialog layout's own title.
						showInvalidDialg(tip, "Success!");
					} else if (result == 2) {
						// 金币不足，弹出提示dialog
						showNoEnoughPointsDialg(tip);
					} else {
						showInvalidDialg(tip,null);
					}
				} catch (JSONException | NumberFormatException e) {
					e.printStackTrace();
					// A reply that can't be parsed falls back to the plain failure dialog with the
					// layout's title.
					showInvalidDialg("failed", null);
				}
				break;

			}
		};
	};

	/**
	 * Inflates rewards_view into this layout and wires both lists and the country box. netManager
	 * is created last; nothing here sends a request, so loading starts with loadData.
	 */
	public RewardsView(Context context) {
		super(context);
		mContext = context;
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.rewards_view, this);
		mListView = (ListView) findViewById(R.id.rewards_listv);
		mCompleteTextView = (AutoCompleteTextView) findViewById(R.id.rewards_country);
		countryAdapter = new ArrayAdapter<String>(mContext,
				android.R.layout.simple_dropdown_item_1line, countryNames);
		mCompleteTextView.setAdapter(countryAdapter);
		mAdapter = new ReWardsAdapter();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(mContext,PayConfirmActivity.class);
				// getItemId returns the position, so id indexes priceBeans directly.
				intent.putExtra("pBean", priceBeans.get((int) id));
				mContext.startActivity(intent);
			}
		});
		// A tap on the text box opens the full dropdown through onClick, without any typing.
		mCompleteTextView.setOnClickListener(this);
		mCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A filtered dropdown reports the position among the filtered names, so the
				// picked name is looked up in countryNames, which is in step with countryBeans.
				position = Arrays.asList(countryNames).indexOf(countryAdapter.getItem(position));
				Log.d("result",
						"priceList:" + countryBeans.get(position).getId());
				netManager.pricelist(mContext, mHandler, true, true, "", "",
						countryBeans.get(position).getId() + "");
			}
		});
		netManager = new NetManagerImpl(context);
	}

	/**
	 * Sends the request only while no country is loaded, so calls after a successful reply do
	 * nothing. A reply that parsed no country leaves the list empty, and the next call tries
	 * again.
	 */
	public void loadData() {
		if (countryBeans.size() == 0) {
			netManager
					.countryList(mContext, mHandler, false, false, "", "", "0");
		}
	}

	@Override
	public void onClick(View v) {
		if (v == mCompleteTextView) {
			mCompleteTextView.showDropDown();
		}
	}

	/**
	 * Reads rows straight from priceBeans, so notifyDataSetChanged after each list change is what
	 * refreshes the screen.
	 */
	private class ReWardsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return priceBeans.size();
		}

		@Override
		public Object getItem(int position) {
			return priceBeans.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A row is inflated only when no recycled view is given. Its child views are kept in a
			// ViewHolder tag, so reused rows skip findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.rewards_itemview, null);
				holder.rewards_itemimg = (ImageView) convertView
						.findViewById(R.id.rewards_itemimg);
				holder.rewards_itemname = (TextView) convertView
						.findViewById(R.id.rewards_itemname);
				holder.rewards_point = (TextView) convertView
						.findViewById(R.id.rewards_point);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The goods type id, compared as a string, picks the item's icon.
			if ("0".equals(priceBeans.get(position).getGoodsTypeID())) {
				holder.rewards_itemimg.setImageResource(R.drawable.pay);
			} else if ("1".equals(priceBeans.get(position).getGoodsTypeID())) {
				holder.rewards_itemimg.setImageResource(R.drawable.am);
			} else if ("2".equals(priceBeans.get(position).getGoodsTypeID())) {
				holder.rewards_itemimg.setImageResource(R.drawable.egift);
			} else if ("4".equals(priceBeans.get(position).getGoodsTypeID())) {
				holder.rewards_itemimg.setImageResource(R.drawable.applebees);
			} else if ("5".equals(priceBeans.get(position).getGoodsTypeID())) {
				holder.rewards_itemimg.setImageResource(R.drawable.am3t);
			} else if ("6".equals(priceBeans.get(position).getGoodsTypeID())) {
				holder.rewards_itemimg.setImageResource(R.drawable.att);
			} else if ("7".equals(priceBeans.get(position).getGoodsTypeID())) {
				holder.rewards_itemimg.setImageResource(R.drawable.burgerking);
			} else if ("8".equals(priceBeans.get(position).getGoodsTypeID())) {
				holder.rewards_itemimg.setImageResource(R.drawable.dominos);
			} else if ("9".equals(priceBeans.get(position).getGoodsTypeID())) {
				holder.rewards_itemimg.setImageResource(R.drawable.facebook);
			} else if ("10".equals(priceBeans.get(position).getGoodsTypeID())) {
				holder.rewards_itemimg.setImageResource(R.drawable.fandango);
			} else if ("11".equals(priceBeans.get(position).getGoodsTypeID())) {
				holder.rewards_itemimg.setImageResource(R.drawable.itunes);
			} else if ("12".equals(priceBeans.get(position).getGoodsTypeID())) {
				holder.rewards_itemimg.setImageResource(R.drawable.skype);
			} else if ("13".equals(priceBeans.get(position).getGoodsTypeID())) {
				holder.rewards_itemimg.setImageResource(R.drawable.starbucks);
			} else if ("14".equals(priceBeans.get(position).getGoodsTypeID())) {
				holder.rewards_itemimg.setImageResource(R.drawable.xbox);
			}

			
			// The name line is rewards_itemformat filled with the price and the goods type name.
			// The cost gets a leading minus, so a point value of 500 shows as -500.
			holder.rewards_itemname.setText(String.format(
					mContext.getString(R.string.rewards_itemformat),
					priceBeans.get(position).getXianjia(),
					priceBeans.get(position).getGoodsTypeName()));
			holder.rewards_point.setText("-"+priceBeans.get(position).getPoint());

			return convertView;
		}

	}

	/**
	 * Holds one row's three views; it is stored as the row view's tag.
	 */
	public static class ViewHolder {
		public ImageView rewards_itemimg;
		public TextView rewards_itemname;
		public TextView rewards_point;
	}

	/**
	 * Shows the generic message dialog. A null or empty title keeps the layout's own title text.
	 */
	private void showInvalidDialg(String content,String title) {
		dialog = new AlertDialog.Builder(mContext).create();
		// The custom content is set after show(), once the dialog has built its own layout, so
		// invaliddialog replaces it.
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		// A ColorDrawable of 0 is fully transparent, so only the custom layout's own background
		// shows.
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setContentView(R.layout.invaliddialog);
		TextView msg = (TextView) window.findViewById(R.id.msg);
		msg.setText(content);
		TextView tx_title = (TextView) window.findViewById(R.id.title);
		if(!TextUtils.isEmpty(title)){
			tx_title.setText(title);
		}
		window.findViewById(R.id.btn_ok).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});
	}

	/**
	 * Shown for result code 2. Cancel closes the dialog; the get-points button switches
	 * MainActivity's ViewPager to its second page, index 1.
	 */
	private void showNoEnoughPointsDialg(String content) {
		dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setContentView(R.layout.noenopointdialog);
		window.findViewById(R.id.btn_cancle).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});
		window.findViewById(R.id.btn_getpoints).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// 切换到第二页
						MainActivity activity = (MainActivity) mContext;
						ViewPager viewPager = activity.getViewPager();
						// getViewPager may return null; in that case the dialog just closes.
						if (viewPager != null) {
							viewPager.setCurrentItem(1);
						}

						dialog.dismiss();
					}
				});
	}
	
	
	/**
	 * Collects an account and a first and last name for cashing out priceBean, then sends
	 * exchangeMoney. The local dialog shadows the field, so validation messages opened through
	 * showInvalidDialg leave this form open for correction.
	 */
	private void showExchangeMoneyDialog(final PriceBean priceBean){
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(0));
		// Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard reach the EditText fields in the
		// custom layout.
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setContentView(R.layout.getrewarddialog);
		final EditText edAccount = (EditText) window.findViewById(R.id.ed_paypal_account);
		final EditText edName = (EditText) window.findViewById(R.id.ed_name);
		final EditText edNameLast = (EditText) window.findViewById(R.id.ed_name_last);
		Button commit = (Button) window.findViewById(R.id.btn_commit);
		ImageButton close = (ImageButton) window.findViewById(R.id.close);
		TextView rewards_itemname = (TextView) window.findViewById(R.id.rewards_itemname);
		rewards_itemname.setText(String.format("$ %s Paypal", priceBean.getXianjia()));
		commit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
					String account = edAccount.getText().toString();
					String name = edName.getText().toString();
					String nameLast = edNameLast.getText().toString();
					if(TextUtils.isEmpty(account)){
						showInvalidDialg(mContext.getString(R.string.input_email), null);
						return ;
					}else if(TextUtils.isEmpty(nameLast)){
						showInvalidDialg(mContext.getString(R.string.input_name), null);
					}else if(TextUtils.isEmpty(name)){
						showInvalidDialg(mContext.getString(R.string.input_name), null);
					}else if(!Utils.isEmail(account)){
						showInvalidDialg(mContext.getString(R.string.invalid_email), null);
						return ;
					}else{
					// The form closes before the request goes out; the reply arrives as message
					// EXCHANGE_MONEY.
					dialog.dismiss();
					//发送请求
					netManager.exchangeMoney(mContext, mHandler, true, false, UserPreference.getPreference(mContext, UserPreference.userId),account, priceBean,name,nameLast);
				}
			}
		});
		
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(dialog!=null){
					dialog.dismiss();
				}
				
			}
		});
	}
}
