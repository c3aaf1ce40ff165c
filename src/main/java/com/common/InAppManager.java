package com.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.common.util.IabHelper;
import com.common.util.IabResult;
import com.common.util.Inventory;
import com.common.util.Purchase;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppManager {

	public static IabHelper mHelper;

	public static final String TAG = "Easter Crush";

	// We will store the no of gold purchased item in in-app
	public static ArrayList<String> listOfConsumedItems;

	// SKUs of the purchasable items
	private static String[] SKU_ITEM_ARRAY = { "ec01", "ec02", "ec03", "ec04",
			"DUMMY", "gems_10000", "gems_45000", "gems_100000" };

	// (arbitrary) request code for the purchase flow
	public static final int RC_REQUEST = 10001;

	private static Activity act;

	private static int CURRENT_ITEM_ID = -1;

	private static boolean enablesDebugLogging = true;

	private static boolean isItemConsumed;

	private static String CURRENT_ITEM_KEY = "";

	public static native void nativeUpdateGoldOrGemsOnPurchase(int amount);

	public static void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(act);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		Log.d(TAG, "Showing alert dialog: " + message);
		bld.create().show();
	}

	static void complain(String message) {
		Log.e(TAG, "**** TrivialDrive Error: " + message);
	}

	static void giveGoldOrGemsToUser(Purchase inPurchase, int inId) {

		// adding Item skus to unconsumed items
		listOfConsumedItems.add(inPurchase.getSku());
		MySharedPreference.updateConsumedItems(listOfConsumedItems);

		// call native function
		nativeUpdateGoldOrGemsOnPurchase(inId);
		// adding order ids to list
		MySharedPreference.updateOrderIds(inPurchase.getOrderId());
	}

	public static void initInApp(Activity inAct) {

		act = inAct;
		Log.d(TAG, "Creating IAB helper.");
		mHelper = new IabHelper(act);

		if (MySharedPreference.getCurrentItemId() > 0)
			CURRENT_ITEM_KEY = SKU_ITEM_ARRAY[MySharedPreference
					.getCurrentItemId() - 1];

		listOfConsumedItems = MySharedPreference.getConsumedItems();
		System.out.println("List of Consumed Items by user :: on create 1 :: "
				+ listOfConsumedItems);

	}

	public static void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + ","
				+ data);

		System.out.println("resultCode  :: " + resultCode);
		String purchaseDataStr = "";

		if (requestCode == RC_REQUEST && data != null) {
			// handle the purchase callback.
			int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
			String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
			String dataSignature = data
					.getStringExtra("INAPP_DATA_SIGNATURE");
			System.out.println("responseCode  :: " + responseCode);
			System.out.println("purchaseData  :: " + purchaseData);
			System.out.println("dataSignature  :: " + dataSignature);
			purchaseDataStr = purchaseData;
		}

		try {
			JSONObject jo = new JSONObject(purchaseDataStr);
			String sku = jo.getString("productId");

			alert("Your purchase in process, if you will not get successful response in 1 min then please quit the application and restart it again.");

		} catch (JSONException e) {
			alert("Failed to parse purchase data.");
			e.printStackTrace();
		}
	}

	public static void sendConsumptionRequestBeforePurchase() {
		act.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					mHelper.queryInventoryAsync(mGotInventoryListener);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	// Starts the purchase flow for a 1-based SKU index
	public static void startInAppPurchaseWithSku(final int inSkuIndexNum) {
		if (inSkuIndexNum <= SKU_ITEM_ARRAY.length) {

			CURRENT_ITEM_ID = inSkuIndexNum;

			CURRENT_ITEM_KEY = SKU_ITEM_ARRAY[inSkuIndexNum - 1];

			mHelper.launchPurchaseFlow(act, SKU_ITEM_ARRAY[inSkuIndexNum - 1],
					RC_REQUEST, mPurchaseFinishedListener, "");
		}
	}

	// Verifies the developer payload of a purchase; the payload is not checked, every purchase is accepted.
	static boolean verifyDeveloperPayload(Purchase p) {

		String payload = p.getDeveloperPayload();

		return true;
	}

	// Callback for when a purchase is finished
	static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d(TAG, "Purchase finished: " + result + ", purchase: "
					+ purchase);

			// if we were disposed of in the meantime, quit.
			if (mHelper == null)
				return;

			if (result.isFailure()) {
				complain("Error purchasing: " + result);
				setWaitScreen(false);
				return;
			}
			if (!verifyDeveloperPayload(purchase)) {
				complain("Error purchasing. Authenticity verification failed.");
				setWaitScreen(false);
				return;
			}

			Log.d(TAG, "Purchase successful.");

			giveGoldOrGemsToUser(purchase, CURRENT_ITEM_ID);

			System.out.println("User item consumed list :: 3 :: "
					+ listOfConsumedItems);

			Log.d(TAG, "Purchase is " + CURRENT_ITEM_KEY
					+ ". Starting consumption.");
			try {
				mHelper.queryInventoryAsync(mGotInventoryListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/* Listener that's called when we finish querying the items and
	subscriptions we own */
	static IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			Log.d(TAG, "Query inventory finished.");

			// Have we been disposed of in the meantime? If so, quit.
			if (mHelper == null)
				return;

			// Is it a failure?
			if (result.isFailure()) {
				complain("Failed to query inventory: " + result);
				return;
			}

			Log.d(TAG, "Query inventory was successful.");

			// extra check for clearing purchase list
			for (int i = listOfConsumedItems.size() - 1; i >= 0; i--) {

				Purchase purchase = inventory.getPurchase(listOfConsumedItems.get(i));

				if (purchase == null || !verifyDeveloperPayload(purchase))
					if (!listOfConsumedItems.get(0).equals("")) {
						listOfConsumedItems.remove(i);
					}
			}

			/*
			 * Check for items we own. Notice that for each purchase, we check
			 * the developer payload to see if it's correct! See
			 * verifyDeveloperPayload().
			 */

			System.out.println("User item consumed list :: 1 :: "
					+ listOfConsumedItems);
			MySharedPreference.updateConsumedItems(listOfConsumedItems);

			// loop check all items
			for (int i = 0; i < SKU_ITEM_ARRAY.length; i++) {

				Purchase purchase = inventory.getPurchase(SKU_ITEM_ARRAY[i]);
			
				if (purchase != null && verifyDeveloperPayload(purchase)) {

					Log.d(TAG, "We have " + SKU_ITEM_ARRAY[i]
							+ ". Consuming it.");

					if (!listOfConsumedItems.contains(SKU_ITEM_ARRAY[i])) {
						// sending Id as amount
						giveGoldOrGemsToUser(purchase, (i + 1));
					}

					mHelper.consumeAsync(
							inventory.getPurchase(SKU_ITEM_ARRAY[i]),
							mConsumeFinishedListener);
				}
			}

			System.out.println("User item consumed list :: 2 :: "
					+ listOfConsumedItems);

			Log.d(TAG, "Initial inventory query finished; enabling main UI.");

		}

	};

	// Called when consumption is complete
	static IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d(TAG, "Consumption finished. Purchase: " + purchase
					+ ", result: " + result);

			// if we were disposed of in the meantime, quit.
			if (mHelper == null)
				return;

			if (result.isSuccess()) {
				Log.d(TAG, "Consumption successful. Provisioning.");

				alert("We have process successfully for your purchase.");

				listOfConsumedItems.remove(purchase.getSku());

				MySharedPreference.updateConsumedItems(listOfConsumedItems);
			}

			else {
				complain("Error while consuming: " + result);
			}
			setWaitScreen(false);
			Log.d(TAG, "End consumption flow.");
		}
	};

	// No wait screen is shown.
	static void setWaitScreen(boolean set) {
	}

}
