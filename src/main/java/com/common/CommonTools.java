/*
 * Holds screen metrics, the two shared AdMob views, their load flags and link strings as static
 * state. initCommonTools must be called once with an Activity before anything else reads these
 * fields. It measures the display, converts dp ad sizes to pixels, resets the flags and creates,
 * then requests, the rectangle and banner ads. Listeners flip the load flags when an ad arrives,
 * and addBannerAdMob and AdMobPopUp move the shared views into whatever layout shows them.
 */
package com.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class CommonTools {

	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	public static int RECT_ADMOB_HEIGHT;
	public static int RECT_ADMOB_WIDTH;
	/**
	 * densityDpi of the display, used to turn dp sizes into pixels.
	 */
	private static int DENSITY;

	public static AdView adView;

	/**
	 * Set true only in the rect ad listener's onAdLoaded; a failed load leaves it false and
	 * nothing retries.
	 */
	public static boolean isRectViewLoaded;
	public static boolean isBannerViewLoaded;
	public static int isAdMobShowing;

	public static AdView BANNER_ADMOB;
	public static int ADBANNER_HEIGHT;

	// Banner add
	private final static String AD_FOOTER_BANNER_UNIT_ID = "ca-app-pub-0000000000000000/1111111111";
	private final static String AD_MIDDLE_BANNER_UNIT_ID = "ca-app-pub-0000000000000000/2222222222";

	public static String RATE_US_LINK;

	public static String FACEBOOK_LIKE_LINK;

	public static String GOOGLE_PLUS_LINK;

	public static String MORE_GAME_LINK;

	public static String AD_URL_LINK;


	public static boolean isBannerRevmobLoaded;

	public static void initCommonTools(Context context) {

		// The context is cast to Activity, so any other Context throws ClassCastException.
		SCREEN_WIDTH = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getWidth();
		SCREEN_HEIGHT = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getHeight();
		
		DENSITY = context.getResources().getDisplayMetrics().densityDpi;

		// Truncating integer division: densityDpi 480 gives 900x750 px, while 213 gives 399x332.
		RECT_ADMOB_WIDTH = (300 * DENSITY) / DisplayMetrics.DENSITY_DEFAULT;
		RECT_ADMOB_HEIGHT = (250 * DENSITY) / DisplayMetrics.DENSITY_DEFAULT;

		// Height of the 50 dp banner strip, 150 px at densityDpi 480.
		ADBANNER_HEIGHT = ( 50 * DENSITY) / DisplayMetrics.DENSITY_DEFAULT;
		
		isRectViewLoaded = false;
		isAdMobShowing = 0;

		isBannerViewLoaded = false;

		isBannerRevmobLoaded = false;

		RATE_US_LINK = "market://details?id=com.example.game.offline";

		GOOGLE_PLUS_LINK = "https://plus.google.com/u/0/000000000000000000000?hl=en";

		FACEBOOK_LIKE_LINK = "https://web.facebook.com/ExampleStudio-000000000000000/";

		MORE_GAME_LINK = "https://play.google.com/store/apps/developer?id=Example%20Studio&hl=en";

		AD_URL_LINK = "market://details?id=com.example.kids.alphabet.learning.offline";

		System.out.println("inside tools");

		// Each view is created before its load call, because the load methods dereference the
		// static views and would throw on null.
		initialiseBannerRevmob(context);
		initializeRectAdmob(context);
		loadRectAd();

		initialiseBannnerAdMob(context);
		loadBannerAdmob();
	}

	private static void initialiseBannerRevmob(Context context) {

	}

	private static void initialiseBannnerAdMob(Context context) {

		BANNER_ADMOB = new AdView(context);
		BANNER_ADMOB.setAdSize(AdSize.SMART_BANNER);
		BANNER_ADMOB.setAdUnitId(AD_FOOTER_BANNER_UNIT_ID);

		RelativeLayout.LayoutParams rlAdmobpParams = new RelativeLayout.LayoutParams(
				SCREEN_WIDTH, ADBANNER_HEIGHT );
		// The top margin is the screen height minus the banner height, which pins the banner to
		// the bottom edge.
		rlAdmobpParams.topMargin = SCREEN_HEIGHT - ADBANNER_HEIGHT;
		BANNER_ADMOB.setLayoutParams(rlAdmobpParams);

		BANNER_ADMOB.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				System.out.println("adbanner loaded");
				isBannerViewLoaded = true;
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
				System.out.println("calling onAdloaded");
			}
		});
	}

	/**
	 * initialiseBannnerAdMob must have run first; each call sends a fresh request on the same
	 * view.
	 */
	public static void loadBannerAdmob() {
		System.out.println("adbanner request sent");
		AdRequest adRequest = new AdRequest.Builder().build();
		BANNER_ADMOB.loadAd(adRequest);
	}

	public static void initializeRectAdmob(Context context) {

		adView = new AdView(context);
		adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
		adView.setAdUnitId(AD_MIDDLE_BANNER_UNIT_ID);

		adView.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				System.out.println("calling onAdloaded");
				isRectViewLoaded = true;
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
				System.out.println("calling onAdloaded");
			}
		});

	}

	public static void loadRectAd() {

		System.out.println("inside loadRectAd admob");

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		adView.setBackgroundColor(Color.BLACK);
		adView.setBackgroundColor(Color.TRANSPARENT);

	}

	/**
	 * Each call adds a new translucent bottom strip to v and moves the shared banner into it, so
	 * only the latest strip shows the banner.
	 */
	public static void addBannerAdMob(ViewGroup v, Context context) {

		RelativeLayout rlAdMob = new RelativeLayout(context);

		RelativeLayout.LayoutParams rlAdmobpParams = new RelativeLayout.LayoutParams(
				SCREEN_WIDTH, ADBANNER_HEIGHT );
		rlAdmobpParams.topMargin = SCREEN_HEIGHT - ADBANNER_HEIGHT;
		rlAdMob.setLayoutParams(rlAdmobpParams);
		rlAdMob.setBackgroundColor(Color.parseColor("#88000000"));
		v.addView(rlAdMob);
		rlAdMob.setGravity(Gravity.CENTER);

		if (BANNER_ADMOB.getParent() != null)
			((ViewGroup) BANNER_ADMOB.getParent()).removeView(BANNER_ADMOB);

		rlAdMob.addView(BANNER_ADMOB);
		
	}

}
