/*
 * Tab-style widget: an icon and a label that switch between a normal and a pressed image and text
 * color. Callers store both resource pairs with setImage and setTextColor, then setCurrentState or
 * setText repaint through changeStyle.
 */
package com.hw.appjoyer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hw.appjoyer.R;

/**
 * 改变图片和文字颜色的自定义view
 */
public class NagtiView extends RelativeLayout {

	/**
	 * These are the state codes setCurrentState accepts. The field starts at 0, which matches
	 * neither, so until a state is set only the text is applied.
	 */
	public final static int NORMAL = 11;
	public final static int PRESS = 12;
	private ImageView img;
	private TextView tv;
	private int currentState;
	private int normalResourceId;
	private int pressResourceId;
	private int textNormalColor;
	private int textPressColor;
	private String textString;

	public NagtiView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public NagtiView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public NagtiView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.nagti_view, this);
		img = (ImageView) findViewById(R.id.iv_nagti);
		tv = (TextView) findViewById(R.id.tv_nagti);
	}

	/**
	 * Only stores the ids and redraws nothing until setCurrentState or setText runs, so call this
	 * first.
	 */
	public void setImage(int normalResourceId, int pressResourceId) {
		this.normalResourceId = normalResourceId;
		this.pressResourceId = pressResourceId;
	}

	public void setTextColor(int textNormalColor, int textPressColor) {
		this.textNormalColor = textNormalColor;
		this.textPressColor = textPressColor;
	}

	public void setCurrentState(int state) {
		currentState = state;
		changeStyle();
	}

	public void setText(String text) {
		textString = text;
		changeStyle();
	}

	private void changeStyle() {
		// The text is always refreshed. The image and color change only for NORMAL or PRESS; any
		// other state keeps the previous look.
		tv.setText(textString);
		switch (currentState) {
		case NORMAL:
			img.setImageResource(normalResourceId);
			tv.setTextColor(textNormalColor);
			break;
		case PRESS:
			img.setImageResource(pressResourceId);
			tv.setTextColor(textPressColor);
			break;
		default:
			break;
		}
	}
}
