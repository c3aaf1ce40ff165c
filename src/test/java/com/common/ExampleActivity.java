/*
 * Joins the library the way a game does: onCreate sets up preferences, then ads, then the layout
 * with its footer banner, then billing.
 */
package com.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

// The game's part, as a game joins the library: preferences, ads, footer banner and billing.
public class ExampleActivity extends Activity {

	RelativeLayout layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MySharedPreference.initSharedPref(this);
		CommonTools.initCommonTools(this);
		layout = new RelativeLayout(this);
		setContentView(layout);
		CommonTools.addBannerAdMob(layout, this);
		InAppManager.initInApp(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A purchase that starts finishes here, so this forward is needed to get purchase results
		// back to InAppManager.
		InAppManager.onActivityResult(requestCode, resultCode, data);
	}
}
