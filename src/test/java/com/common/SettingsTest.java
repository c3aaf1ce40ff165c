/*
 * Tests stored settings through the static MySharedPreference calls, after an activity start has
 * set them up. Unset values read 0 or false. Values still hold after set-up runs again, the
 * delivered list keeps its order, and order ids are upper-cased and joined with plus signs.
 */
package com.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Saved settings, the delivered-items list and the order-id log.
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Before
	public void start() {
		// Building the activity runs onCreate, which sets up preferences before each test.
		Robolectric.buildActivity(ExampleActivity.class).setup();
	}

	@Test
	public void settingsSurviveAndUnsetOnesReadZero() {
		assertEquals(0, MySharedPreference.getCurrentItemId());
		assertFalse(MySharedPreference.isAppPro());
		assertEquals(0, MySharedPreference.getRewardCounter());
		// An unset counter reads 0 yet is absent, so contains can tell "never set" from 0.
		assertFalse(MySharedPreference.contains(MySharedPreference.rewardCounter));

		MySharedPreference.setCurrentItemId(3);
		MySharedPreference.setIsApplicationPro(true);
		MySharedPreference.setRewardCounter(7);

		// Setting up again from the application and then reading shows the values were stored, not
		// just held in memory.
		MySharedPreference.initSharedPref(RuntimeEnvironment.getApplication());
		assertEquals(3, MySharedPreference.getCurrentItemId());
		assertTrue(MySharedPreference.isAppPro());
		assertEquals(7, MySharedPreference.getRewardCounter());
		assertTrue(MySharedPreference.contains(MySharedPreference.rewardCounter));
	}

	@Test
	public void deliveredListReadsBackInOrderSkippingEmptyEntries() {
		MySharedPreference.updateConsumedItems(new ArrayList<String>(Arrays.asList("ec03", "", "ec01")));

		// The empty entry is dropped and the rest keep their saved order.
		assertEquals(Arrays.asList("ec03", "ec01"), MySharedPreference.getConsumedItems());
	}

	@Test
	public void orderIdsAreAppendedUpperCased() {
		MySharedPreference.updateOrderIds("gpa.1");
		MySharedPreference.updateOrderIds("gpa.2");

		assertEquals(Arrays.asList("GPA.1", "GPA.2"), MySharedPreference.getOrderIds());
		// The joined form puts "+" between entries, with none at the ends.
		assertEquals("GPA.1+GPA.2", MySharedPreference.getOrderIdsAsString());
	}
}
