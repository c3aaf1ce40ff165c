/*
 * Binds to Play's in-app billing service when it is built, and offers three calls on that service:
 * start a purchase, list the owned purchases and consume one. The bind callback sets mService and
 * a disconnect clears it. Each call checks mService first and reports NOT_CONNECTED while it is
 * null, as when a call comes before the bind completes. A purchase that does start ends in the
 * caller Activity's onActivityResult, not in the listener. The query and consume calls make the
 * service call itself inside the runnable they post to the main thread.
 */
package com.common.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;

// Talks to Google Play's in-app billing service. The Async calls answer their
// listener later on the UI thread.
public class IabHelper {

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	static final int API_VERSION = 3;
	static final String ITEM_TYPE_INAPP = "inapp";
	static final String RESPONSE_CODE = "RESPONSE_CODE";
	/**
	 * One shared result that each call starts from, so any path that never reaches the service
	 * reports it; isSuccess holds only for 0, so -1 here and in the catch blocks counts as
	 * failure.
	 */
	static final IabResult NOT_CONNECTED = new IabResult(-1, "Billing service not connected");

	private final Context mContext;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Null until onServiceConnected runs and again after a disconnect.
	 */
	private IInAppBillingService mService;

	public IabHelper(Context ctx) {
		mContext = ctx;
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		// Naming the package makes the bind intent explicit, which bindService requires on current
		// Android.
		intent.setPackage("com.android.vending");
		ctx.bindService(intent, new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				mService = IInAppBillingService.Stub.asInterface(binder);
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				mService = null;
			}
		}, Context.BIND_AUTO_CREATE);
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String payload) {
		IabResult result = NOT_CONNECTED;
		if (mService != null) {
			try {
				Bundle buy = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku,
						ITEM_TYPE_INAPP, payload);
				int response = buy.getInt(RESPONSE_CODE);
				// Only a 0 answer is read for a BUY_INTENT; any other code goes to the listener as
				// a failure.
				if (response == 0) {
					PendingIntent pending = buy.getParcelable("BUY_INTENT");
					// On this path the listener is not called; the outcome comes back to act's
					// onActivityResult under requestCode.
					act.startIntentSenderForResult(pending.getIntentSender(), requestCode,
							new Intent(), 0, 0, 0);
					return;
				}
				// For example, a service that answers 1 for sku ec02 gives "Unable to buy item
				// ec02" with response 1.
				result = new IabResult(response, "Unable to buy item " + sku);
			} catch (Exception e) {
				result = new IabResult(-1, "Failed to start purchase of " + sku + ": " + e);
			}
		}
		// Failures reach the listener at once, on the caller's thread, with no Purchase.
		listener.onIabPurchaseFinished(result, null);
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// The listener always gets an Inventory, which is empty on any failure.
				Inventory inv = new Inventory();
				IabResult result = NOT_CONNECTED;
				if (mService != null) {
					try {
						Bundle owned = mService.getPurchases(API_VERSION,
								mContext.getPackageName(), ITEM_TYPE_INAPP, null);
						result = new IabResult(owned.getInt(RESPONSE_CODE), "Inventory query");
						// One malformed JSON string throws inside the loop, turning the whole
						// result into -1, while purchases added before it stay in inv.
						if (result.isSuccess())
							for (String json : owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST"))
								inv.addPurchase(new Purchase(json));
					} catch (Exception e) {
						result = new IabResult(-1, "Failed to read purchases: " + e);
					}
				}
				listener.onQueryInventoryFinished(result, inv);
			}
		});
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				IabResult result = NOT_CONNECTED;
				if (mService != null) {
					try {
						// The service finds the purchase by its token, so a purchase parsed
						// without one has an empty token.
						int response = mService.consumePurchase(API_VERSION,
								mContext.getPackageName(), purchase.getToken());
						result = new IabResult(response, "Consuming " + purchase.getSku());
					} catch (Exception e) {
						result = new IabResult(-1, "Failed to consume " + purchase.getSku() + ": " + e);
					}
				}
				// The purchase is handed back so the listener knows which item the result is for.
				listener.onConsumeFinished(purchase, result);
			}
		});
	}
}
