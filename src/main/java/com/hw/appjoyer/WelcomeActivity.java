/*
 * Shows a splash image, then either a first-run intro pager or the main screen. onCreate builds
 * one clickable ImageView per drawable into the pager, then starts the splash animation after a 3
 * second delay. When the animation ends, the first launch reveals the pager and saves first_open
 * as "1", and later launches open MainActivity directly. In the pager, onPageSelected records the
 * current page, and a tap on the last page opens MainActivity.
 */
package com.hw.appjoyer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hw.appjoyer.adapter.ViewPagerAdapter;
import com.hw.appjoyer.utils.UserPreference;

import java.util.ArrayList;

public class WelcomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

	private ViewPager viewPager_welcome;
	
	/**
	 * This array sets the page order. Its last entry is the only page whose tap leaves the intro.
	 */
	private int[] imageResourceId = new int[] { R.drawable.welcome_1,
		                                        R.drawable.welcome_2, 
			                                    R.drawable.welcome_3, 
			                                    R.drawable.welcome_4};
	private ImageView splashImageView;
	private Animation splashAnimation;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		
		viewPager_welcome = (ViewPager)findViewById(R.id.viewpager_welcome);
		splashImageView = (ImageView)findViewById(R.id.main_splash);
		splashAnimation = AnimationUtils.loadAnimation(this, R.anim.splash_anim);
		splashAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// Any first_open value other than "1" counts as a first launch. Saving "1" here
				// makes the intro appear once.
				if(!UserPreference.getPreference(getApplicationContext(), UserPreference.first_open).equals("1")){
					splashImageView.setVisibility(View.GONE);
					viewPager_welcome.setVisibility(View.VISIBLE);
					UserPreference.savePreference(getApplicationContext(), UserPreference.first_open, "1");
				}else{
					startActivity(new Intent(getApplicationContext(), MainActivity.class));
					splashImageView.setVisibility(View.GONE);
					// Finishing removes the splash from the back stack, so Back does not return to
					// it.
					finish();
				}
			}
		});
		
		ArrayList<View> views = new ArrayList<View>();
		
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		for (int i = 0; i < imageResourceId.length; i++) {
			ImageView iv = new ImageView(this);
			iv.setLayoutParams(mParams);
			iv.setImageResource(imageResourceId[i]);

			iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// currentSelect starts at the int default 0. With four images, only a tap
					// while index 3 is selected proceeds.
					if (currentSelect == imageResourceId.length - 1) {
						startActivity(new Intent(getApplicationContext(), MainActivity.class));
						splashImageView.setVisibility(View.GONE);
						finish();
					}
				}

			});
			views.add(iv);
		}
		ViewPagerAdapter vpAdapter = new ViewPagerAdapter(views);
		viewPager_welcome.setAdapter(vpAdapter);
		viewPager_welcome.setOnPageChangeListener(this);
		startSplashAnim();
	}

	/**
	 * Written by onPageSelected and read by every page's click listener.
	 */
	private int currentSelect;
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int position) {
	   currentSelect = position;
	}
	
	private void startSplashAnim(){
		// The Handler is created on the main thread, so the runnable runs there. The static splash
		// shows for 3000 ms before the animation starts.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				splashImageView.startAnimation(splashAnimation);
			}
		}, 3000);
	}
}
