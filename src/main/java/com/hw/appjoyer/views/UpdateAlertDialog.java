/*
 * Shows an update prompt that can't be closed. The constructor inflates update_alertdialog, fills
 * in the message and wires the button, and onCreate installs that view at full size as the
 * content. Back, outside touches and cancel are all blocked. The button starts an ACTION_VIEW
 * intent for the update URL and leaves the dialog open.
 */
package com.hw.appjoyer.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.hw.appjoyer.R;

public class UpdateAlertDialog extends AlertDialog implements
		android.view.View.OnClickListener {
	private Context mContext;

	private View mView;
	private TextView updateTextView;
	private Button updateButton;
	private String mUpdateUrl = "";

	public UpdateAlertDialog(Context context, String updateMessage,
			String updateUrl) {
		super(context, R.style.updatedialog);
		this.mContext = context;
		this.mUpdateUrl = updateUrl;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(R.layout.update_alertdialog, null);
		updateTextView = (TextView) mView.findViewById(R.id.update_log);
		updateButton = (Button) mView.findViewById(R.id.update_btn);
		
		updateTextView.setText(updateMessage);
		updateButton.setOnClickListener(this);

		setCancelable(false);
		setCanceledOnTouchOutside(false);
		// Consumes only the back key by returning true; other keys return false and are handled
		// normally.
		setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					return true;
				}
				return false;
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view was inflated without a parent, so full-size layout params are set here before
		// it becomes the content.
		mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		setContentView(mView);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.setData(Uri.parse(mUpdateUrl));
		mContext.startActivity(intent);
	}
}
