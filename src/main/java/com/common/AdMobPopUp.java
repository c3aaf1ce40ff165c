/*
 * Shows the shared medium-rectangle ad from CommonTools on a full-screen transparent layer. The ad
 * is centred horizontally, its centre is placed at a given fraction of screen height, and it is
 * scaled to a given share of that height. CommonTools.initCommonTools must run first, because the
 * layout reads its screen sizes and its adView.
 */
package com.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class AdMobPopUp extends RelativeLayout implements View.OnClickListener {

	/**
	 * Share of screen height the scaled ad should fill; the constructor always overwrites this
	 * default.
	 */
	float heightInPercent = 0.432f;
	/**
	 * Fraction of screen height where the ad's centre sits; 0.5 centres it.
	 */
	float verticalPos = 0.5f;

	public AdMobPopUp(Context context, float heightPercent,float verticalPosition) {
		super(context);

		this.heightInPercent = heightPercent;

		this.verticalPos = verticalPosition;

		setBackgroundColor(Color.argb(180, 0, 0, 0));
		setBackgroundColor(Color.TRANSPARENT);

		initialisRectAd(context);
	}

	@SuppressLint("NewApi")
	public void initialisRectAd(Context context) {

		System.out.println(" calling inside initialisRectAd ");

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				CommonTools.SCREEN_WIDTH, CommonTools.SCREEN_HEIGHT);
		setLayoutParams(params);

		RelativeLayout rlBorder = new RelativeLayout(context);
		// The border box is 8% larger than the ad in each dimension, so 900x750 becomes 972x810,
		// and it is centred on the screen.
		RelativeLayout.LayoutParams rlBorderParams = new RelativeLayout.LayoutParams(
				(CommonTools.RECT_ADMOB_WIDTH * 108) / 100,
				(CommonTools.RECT_ADMOB_HEIGHT * 108) / 100);
		rlBorderParams.leftMargin = (CommonTools.SCREEN_WIDTH - (CommonTools.RECT_ADMOB_WIDTH * 108) / 100) / 2;
		rlBorderParams.topMargin = (CommonTools.SCREEN_HEIGHT - (CommonTools.RECT_ADMOB_HEIGHT * 108) / 100) / 2;
		rlBorder.setLayoutParams(rlBorderParams);
		rlBorder.setBackgroundColor(Color.rgb(182, 57, 10));
		rlBorder.setAlpha(0.0f);
		addView(rlBorder);

		// scale the ad so its width matches the requested share of the screen height
		float tempWidth = CommonTools.SCREEN_HEIGHT * heightInPercent * 6f / 5f;
		// 6/5 is the 300:250 ratio, so the scaled height comes to about SCREEN_HEIGHT *
		// heightInPercent: 1920 and 0.432 with width 900 give scale 1.106, about 829 px tall.
		float scale = tempWidth / CommonTools.RECT_ADMOB_WIDTH;

		rlBorder.setScaleX(scale);
		rlBorder.setScaleY(scale);

		RelativeLayout.LayoutParams rlAdmobpParams = new RelativeLayout.LayoutParams(
				CommonTools.RECT_ADMOB_WIDTH, CommonTools.RECT_ADMOB_HEIGHT);

		System.out.println("AdPopUp.java");
		System.out.println("Width : " + CommonTools.SCREEN_WIDTH);
		System.out.println("Height : " + CommonTools.SCREEN_HEIGHT);

		rlAdmobpParams.leftMargin = (CommonTools.SCREEN_WIDTH - CommonTools.RECT_ADMOB_WIDTH) / 2;
		// Scaling pivots on the view centre by default, so the centre stays at verticalPos after
		// setScale.
		rlAdmobpParams.topMargin = (int) (CommonTools.SCREEN_HEIGHT * verticalPos)
				- CommonTools.RECT_ADMOB_HEIGHT / 2;

		// The ad may still sit in an earlier popup; a View with a parent cannot be added again.
		if (CommonTools.adView.getParent() != null)
			((ViewGroup) CommonTools.adView.getParent())
					.removeView(CommonTools.adView);

		CommonTools.adView.setLayoutParams(rlAdmobpParams);

		CommonTools.adView.setScaleX(scale);
		CommonTools.adView.setScaleY(scale);

		addView(CommonTools.adView);
	}

	@Override
	public void onClick(View v) {
	}

}
