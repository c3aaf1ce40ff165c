/*
 * Shared string constants: an ads event category and action names for clicks on ads.
 */
package com.common;

public interface GlobalVariables
{
	public static final String PREF_KEY = "";
	
	String CATEGORY_ADS = "Ads";
	String ACTION_ADTAPSY_INTERSTITIAL = "AdtapsyInterstitialClicked";
	String ACTION_REVMOB_AD_CLICKED = "RevmobBannerClicked";
	String ACTION_GOOGLE_AD_CLICKED = "GoogleBannerClicked";
}
