// Stand-in for Google Play's billing service: it answers unpaid. Every buy request is
// answered "user cancelled"; the owned purchases are a list that starts empty and that
// only test code fills; consuming removes the purchase with that token.
package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingService extends IInAppBillingService.Stub {

	public static final String RESPONSE_CODE = "RESPONSE_CODE";

	// purchase JSON of each owned item
	public final ArrayList<String> purchases = new ArrayList<String>();

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
			String developerPayload) {
		Bundle answer = new Bundle();
		answer.putInt(RESPONSE_CODE, 1);
		return answer;
	}

	@Override
	public Bundle getPurchases(int apiVersion, String packageName, String type,
			String continuationToken) {
		Bundle answer = new Bundle();
		answer.putInt(RESPONSE_CODE, 0);
		answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(purchases));
		return answer;
	}

	@Override
	public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		for (String json : purchases) {
			try {
				if (new JSONObject(json).optString("purchaseToken").equals(purchaseToken)) {
					purchases.remove(json);
					return 0;
				}
			} catch (JSONException e) {
				// not a purchase: skip it
			}
		}
		return 8;
	}
}
