package com.hw.appjoyer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.hw.appjoyer.bean.PriceBean;
import com.hw.appjoyer.utils.UserPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

/** Countries and the US prices load by themselves; a picked country's prices; a reward opens the redeem screen. */
public class RewardsViewTest extends AppTest {

	/** The text of row i as the list draws it: "$5 Amazon Gift Card -30000". */
	static String row(ListView list, int i) {
		// A null convertView builds a fresh row, independent of what the list has laid out.
		View v = list.getAdapter().getView(i, null, list);
		return ((TextView) v.findViewById(R.id.rewards_itemname)).getText() + " "
				+ ((TextView) v.findViewById(R.id.rewards_point)).getText();
	}

	@Test
	public void loadsUsPricesPicksFilteredCountryAndOpensRedeem() throws Exception {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		AutoCompleteTextView country = (AutoCompleteTextView) a.findViewById(R.id.rewards_country);
		ListView list = (ListView) a.findViewById(R.id.rewards_listv);
		// Five countries, five US prices, and the user registered with 0 points.
		waitFor(() -> country.getAdapter().getCount() == 5 && list.getAdapter().getCount() == 5
				&& "0".equals(UserPreference.getPreference(a, UserPreference.userPoint)));
		MainActivityTest.settle(a); // repeated country or price replies of the start-up syncs
		assertEquals("United States", country.getAdapter().getItem(0));
		assertEquals("$1 PayPal -6000", row(list, 0));
		assertEquals("$5 Amazon Gift Card -30000", row(list, 2));

		// Tap the field, type part of a name: the dropdown holds only Canada, picked at position 0.
		country.performClick();
		country.setText("Cana");
		waitFor(() -> country.getAdapter().getCount() == 1);
		assertEquals("Canada", country.getAdapter().getItem(0));
		// The dropdown is a private field of the view, so it is reached by reflection.
		ListPopupWindow popup = ReflectionHelpers.getField(country, "mPopup");
		popup.performItemClick(0);
		waitFor(() -> list.getAdapter().getCount() == 3);
		assertEquals("Canada", country.getText().toString());
		assertEquals("$1 PayPal -5000", row(list, 0));
		assertEquals("$10 Amazon Gift Card -50000", row(list, 2));

		// Position and id are both 2, the $10 Amazon Gift Card row.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		Intent redeem = shadowOf(a).getNextStartedActivity();
		assertEquals(PayConfirmActivity.class.getName(), redeem.getComponent().getClassName());
		PriceBean bean = (PriceBean) redeem.getSerializableExtra("pBean");
		// Canada's prices carry CountryID 3; the extra holds the picked row's card and points.
		assertEquals("3 Amazon Gift Card 50000", bean.getCountryID() + " " + bean.getGoodsTypeName() + " " + bean.getPoint());

		// A price list that can't be had leaves the shown one.
		BackendServer.stop();
		country.performClick();
		country.setText("Germ");
		waitFor(() -> "Germany".equals(country.getAdapter().getItem(0)));
		popup.performItemClick(0);
		// The loading dialog closes on failure and the Canada rows stay.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("$1 PayPal -5000", row(list, 0));
	}
}
