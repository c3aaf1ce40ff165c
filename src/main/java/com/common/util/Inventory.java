package com.common.util;

import java.util.HashMap;
import java.util.Map;

// The in-app purchases that the player owns, by SKU.
public class Inventory {

	private final Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

	void addPurchase(Purchase p) {
		mPurchaseMap.put(p.getSku(), p);
	}

	public Purchase getPurchase(String sku) {
		return mPurchaseMap.get(sku);
	}
}
