/*
 * Wraps one private SharedPreferences file in static getters and setters. initSharedPref must run
 * first. Lists are stored as single strings: SKUs are joined with commas and order ids are
 * uppercased and joined with "#::#". Each setter writes with commit, synchronously. The file also
 * holds the current item id, a pro flag and a reward counter.
 */
package com.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class MySharedPreference {

	public static final String unConsumedItems = "unconsumed_items";

	public final static String iabOrderIds = "iab_order_ids";
	
	public final static String isApplicationTypePro = "is_app_pro";
	
	public final static String currentItemKey = "current_sku_item";

	public static final String rewardCounter = "reward_counter";

	
	/**
	 * Null until initSharedPref runs; every other method dereferences it.
	 */
	private static SharedPreferences myPreference;
	
	public static void initSharedPref(Context inContext ) {
		
		
		myPreference = inContext.getSharedPreferences("com.example.prefs",
			      Context.MODE_PRIVATE);
	}

	public static boolean contains(String key) {
		
		return myPreference.contains(key);
		
	}
	
	public static int getCurrentItemId() {
		
		// Returns 0 when no id has been saved.
		return myPreference.getInt(currentItemKey, 0);
		
	}
	
	/**
	 * An empty stored string splits to one empty element, which the filter drops, so nothing saved
	 * yields an empty list; "a,,b" yields [a, b].
	 */
	public static ArrayList<String> getConsumedItems() {
		
		ArrayList<String> mItems = new ArrayList<String>();
		
		String unConsumedItemList = myPreference.getString(unConsumedItems, "");
		
		String[] splittedValues = unConsumedItemList.split(",");
		
		for(int i=0;i<splittedValues.length; i++){
			
			if(!splittedValues[i].equals("")){
				mItems.add(splittedValues[i]);
			}
		}
		
		return mItems;
		
	}
	
	public static ArrayList<String> getOrderIds() {

		ArrayList<String> mItems = new ArrayList<String>();

		String orderIdList = myPreference.getString(iabOrderIds, "");

		// updateOrderIds already stores ids uppercased, so the uppercasing here leaves them
		// unchanged.
		String[] splittedValues = orderIdList.split("#::#");

		for(int i = 0; i<splittedValues.length; i++){

			if(!splittedValues[i].equals(""))
				mItems.add(splittedValues[i].toUpperCase());
		}

		return mItems;

	}

	public static String getOrderIdsAsString() {

		String orderIdList = myPreference.getString(iabOrderIds, "");


		// For example, "A#::#B" becomes "A+B".
		orderIdList = orderIdList.replace("#::#", "+");

		return orderIdList;

	}
	
	/**
	 * [x, y] gives "x,y" and an empty list gives an empty string; an item containing a comma would
	 * read back as two items.
	 */
	public static void updateConsumedItems(ArrayList<String> inItems) {

		String unConsumedItemList = "";

		for(int i = 0; i<inItems.size(); i++){

			unConsumedItemList += inItems.get(i);

			if(i < (inItems.size() - 1))
				unConsumedItemList += ",";
		}
		
		System.out.println(" Update Consumed Items by user :: "+unConsumedItemList);

		SharedPreferences.Editor myEditor = myPreference.edit();

		myEditor.putString(unConsumedItems, unConsumedItemList);
		myEditor.commit();

	}
	
	public static void updateOrderIds(String inOrderId) {

		String separator = "#::#";

		String orderIds = myPreference.getString(iabOrderIds, "");

		// The first id gets no separator, so the string never starts with one; duplicate ids are
		// appended again.
		if(orderIds.equals(""))
			separator = "";

		orderIds += separator + inOrderId.toUpperCase();

		SharedPreferences.Editor myEditor = myPreference.edit();

		myEditor.putString(iabOrderIds, orderIds);
		myEditor.commit();

	}

	
	public static void setCurrentItemId(int x) {
		
		SharedPreferences.Editor myEditor = myPreference.edit();

		myEditor.putInt(currentItemKey, x);
		myEditor.commit();
		
	}
	
	public static void setIsApplicationPro(boolean inVal) {
		
		SharedPreferences.Editor myEditor = myPreference.edit();

		myEditor.putBoolean(isApplicationTypePro, inVal);
		myEditor.commit();
		
	}


	public static boolean isAppPro() {
		
		return myPreference.getBoolean(isApplicationTypePro, false);
	}
	
	public static void setRewardCounter(int inVal) {

		SharedPreferences.Editor myEditor = myPreference.edit();

		myEditor.putInt(rewardCounter, inVal);
		myEditor.commit();

	}


	public static int getRewardCounter() {

		return myPreference.getInt(rewardCounter, 0);
	}
	
}
