package com.hw.appjoyer;

import android.os.Bundle;
import android.view.View;

/**
 * Contact screen: the support contacts, whose texts come from the layout's strings.
 */
public class ContactActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
		// The back arrow is the only view given this listener, so any click closes the screen.
		findViewById(R.id.iv_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
