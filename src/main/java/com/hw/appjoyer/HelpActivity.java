package com.hw.appjoyer;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

/**
 * Help screen: a WebView showing the help page shipped in the assets.
 */
public class HelpActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		findViewById(R.id.iv_back).setOnClickListener(this);
		WebView webView = (WebView) findViewById(R.id.wv_help);
		webView.loadUrl("file:///android_asset/help.html");
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
