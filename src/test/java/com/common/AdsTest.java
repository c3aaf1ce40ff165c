/*
 * Tests the ad set-up that ExampleActivity performs, on an xhdpi screen: the computed sizes, the
 * banner's place in the layout and the rectangle pop-up's position and scale.
 */
package com.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Ads set-up, footer banner and rectangle-ad pop-up, on an xhdpi screen.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class AdsTest {

	ExampleActivity activity;

	@Before
	public void start() {
		// Each test builds a new activity, whose onCreate initialises the tools and adds the
		// banner.
		activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
	}

	@Test
	public void setUpSizesAdsFromDensityAndLoadsThem() {
		CommonTools.initCommonTools(activity);
		// Loads are answered by runnables posted to the main looper, so both flags are expected
		// false until the looper runs.
		assertFalse(CommonTools.isBannerViewLoaded || CommonTools.isRectViewLoaded);

		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		assertEquals(metrics.widthPixels, CommonTools.SCREEN_WIDTH);
		// xhdpi is density 2, so these are 300, 250 and 50 doubled.
		assertEquals(600, CommonTools.RECT_ADMOB_WIDTH);
		assertEquals(500, CommonTools.RECT_ADMOB_HEIGHT);
		assertEquals(100, CommonTools.ADBANNER_HEIGHT);
		assertTrue(CommonTools.RATE_US_LINK.startsWith("market://"));

		// Running the main looper delivers the posted onAdLoaded callbacks.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(CommonTools.isBannerViewLoaded);
		assertTrue(CommonTools.isRectViewLoaded);
	}

	@Test
	public void footerBannerSitsAtTheBottomAndMovesToAnotherLayout() {
		ViewGroup strip = (ViewGroup) CommonTools.BANNER_ADMOB.getParent();
		assertSame(activity.layout, strip.getParent());
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) strip.getLayoutParams();
		assertEquals(CommonTools.ADBANNER_HEIGHT, params.height);
		// This margin puts the strip's bottom at the screen's bottom: a 1280-pixel screen gives
		// 1280 - 100 = 1180.
		assertEquals(CommonTools.SCREEN_HEIGHT - CommonTools.ADBANNER_HEIGHT, params.topMargin);

		RelativeLayout other = new RelativeLayout(activity);
		CommonTools.addBannerAdMob(other, activity);
		assertSame(other, CommonTools.BANNER_ADMOB.getParent().getParent());
		// The banner leaves its old strip when it moves, so that strip is left empty.
		assertEquals(0, strip.getChildCount());
	}

	@Test
	public void popUpCentresAndScalesTheRectangleAd() {
		AdMobPopUp popUp = new AdMobPopUp(activity, 0.5f, 0.25f);

		assertEquals(CommonTools.SCREEN_HEIGHT, popUp.getLayoutParams().height);
		assertSame(popUp, CommonTools.adView.getParent());
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) CommonTools.adView.getLayoutParams();
		// The 600-pixel ad is centred across the screen.
		assertEquals((CommonTools.SCREEN_WIDTH - 600) / 2, params.leftMargin);
		// The ad's centre sits at a quarter of the screen height: 0.25 of 1280 is 320, minus half
		// of 500 gives 70.
		assertEquals((int) (CommonTools.SCREEN_HEIGHT * 0.25f) - 250, params.topMargin);
		// For 1280 pixels of height: 1280 × 0.5 × 1.2 = 768, and 768 / 600 = 1.28.
		assertEquals(CommonTools.SCREEN_HEIGHT * 0.5f * 1.2f / 600, CommonTools.adView.getScaleX(), 1e-4);
	}
}
