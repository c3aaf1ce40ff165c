/*
 * Parses one purchase JSON string once, in the constructor; the getters return the fields read
 * then, and toString returns the raw string.
 */
package com.common.util;

import org.json.JSONException;
import org.json.JSONObject;

// An in-app purchase, read from the purchase JSON that the billing service returns.
public class Purchase {

	private final String mSku;
	private final String mOrderId;
	private final String mDeveloperPayload;
	private final String mToken;
	private final String mOriginalJson;

	public Purchase(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		// productId is required: getString throws JSONException when it is absent, so no Purchase
		// is built.
		mSku = o.getString("productId");
		// optString gives "" for an absent key, so {"productId":"ec02"} builds with an empty order
		// id, payload and token.
		mOrderId = o.optString("orderId");
		mDeveloperPayload = o.optString("developerPayload");
		mToken = o.optString("purchaseToken");
		mOriginalJson = json;
	}

	public String getSku() {
		return mSku;
	}

	public String getOrderId() {
		return mOrderId;
	}

	public String getDeveloperPayload() {
		return mDeveloperPayload;
	}

	public String getToken() {
		return mToken;
	}

	@Override
	public String toString() {
		return "Purchase: " + mOriginalJson;
	}
}
