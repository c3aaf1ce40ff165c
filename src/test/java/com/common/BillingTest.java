/*
 * Tests billing as ExampleActivity sets it up, against a billing service that answers every buy
 * request with code 1 and holds the owned purchases in a list filled by the test. Each test calls
 * start first, choosing whether the service can be bound and what the saved delivered list holds.
 * Credited amounts are read from ShadowNativeGame, and results are read from the log under
 * InAppManager.TAG or from the latest alert dialog.
 */
package com.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.BillingService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import game.ShadowNativeGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

// Billing set-up, buying, delivering owned items and the purchase result.
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

	/**
	 * A new service for each test; it can be bound only when start is given true.
	 */
	final BillingService play = new BillingService();
	ExampleActivity activity;

	@Before
	public void clearCredits() {
		// credited is static and so outlives each test; clearing it keeps counts from leaking
		// between tests.
		ShadowNativeGame.credited.clear();
	}

	// starts the example Activity, with Play's billing service installed as on a device or without it
	void start(boolean withPlay, String... deliveredItems) {
		MySharedPreference.initSharedPref(RuntimeEnvironment.getApplication());
		// The delivered list is saved before the activity starts, so its set-up sees it.
		MySharedPreference.updateConsumedItems(new ArrayList<String>(Arrays.asList(deliveredItems)));
		// Without this registration the bind finds no service and every billing call reports
		// NOT_CONNECTED.
		if (withPlay)
			shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
					new ComponentName("com.android.vending", "BillingService"), play);
		activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
	}

	static String log() {
		StringBuilder all = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(InAppManager.TAG))
			all.append(item.msg).append('\n');
		return all.toString();
	}

	static String alertMessage() {
		// Posted work must run first; if no dialog was shown, the shadow lookup fails.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void setUpRestoresDeliveredListAndUnpaidPurchaseFails() {
		start(true, "ec01", "ec03");
		assertEquals(Arrays.asList("ec01", "ec03"), InAppManager.listOfConsumedItems);

		InAppManager.startInAppPurchaseWithSku(2);
		// Index 2 is bought as ec02, and the service's code 1 appears in the logged result.
		assertTrue(log(), log().contains("Error purchasing: IabResult: Unable to buy item ec02 (response: 1)"));

		String before = log();
		InAppManager.startInAppPurchaseWithSku(9);
		// Index 9 adds no log line at all.
		assertEquals(before, log());
	}

	@Test
	public void ownedItemIsCreditedLoggedAndConsumedAndStaleEntriesDropped() {
		start(true, "ec01", "ec03");
		play.purchases.add("{\"productId\":\"ec02\",\"orderId\":\"gpa.42\",\"purchaseToken\":\"t2\"}");

		// The inventory query is posted; alertMessage runs the looper, and with it the whole chain
		// up to the alert.
		InAppManager.sendConsumptionRequestBeforePurchase();

		assertEquals("We have process successfully for your purchase.", alertMessage());
		assertEquals(Collections.singletonList(2), ShadowNativeGame.credited);
		// The lower-case order id gpa.42 is saved upper-cased.
		assertEquals(Collections.singletonList("GPA.42"), MySharedPreference.getOrderIds());
		assertTrue(play.purchases.isEmpty());
		List<String> delivered = MySharedPreference.getConsumedItems();
		// ec01 and ec03 were on the delivered list but are not owned, so the list ends empty.
		assertTrue(delivered.toString(), delivered.isEmpty());
	}

	@Test
	public void inventoryQueryFailsWithoutBillingService() {
		start(false);

		InAppManager.sendConsumptionRequestBeforePurchase();
		// Runs the posted query, which fails because no service was bound.
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(log(), log().contains("Failed to query inventory"));
	}

	@Test
	public void purchaseResultShowsInProcessOrParseFailure() {
		start(true);
		// A purchase JSON with only productId is accepted and shows the in-process alert; text
		// that is not JSON gives the parse-failure alert.
		Intent data = new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"ec02\"}");

		activity.onActivityResult(InAppManager.RC_REQUEST, Activity.RESULT_OK, data);
		assertTrue(alertMessage().startsWith("Your purchase in process"));

		activity.onActivityResult(InAppManager.RC_REQUEST, Activity.RESULT_OK,
				new Intent().putExtra("INAPP_PURCHASE_DATA", "not json"));
		assertEquals("Failed to parse purchase data.", alertMessage());
	}
}
